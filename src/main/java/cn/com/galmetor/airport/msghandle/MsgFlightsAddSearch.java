/*
 * Handles flight lookups made from the add flight screen. The JSON array becomes WlFlightInfo
 * objects kept by FlightAddSearchListManager, and code 17 tells flightAddHandler that they are
 * ready. "TOKEN_OUTDATE" skips parsing and sends code 20 to the add and main handlers.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 航班数据查询
 * FlightsAddSearch
 * */

public class MsgFlightsAddSearch extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightAddHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightAddHandler.sendMessage(msg);
                }

                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }

            } else {
                ArrayList<WlFlightInfo> flightInfoList;
                // The anonymous TypeToken subclass captures ArrayList<WlFlightInfo>, so Gson
                // builds typed elements even though generic types are erased.
                Type filiedType = new TypeToken<ArrayList<WlFlightInfo>>() {}.getType();
                Gson gson = new Gson();
                flightInfoList = gson.fromJson(info, filiedType);
                /**
                 * 航班数据管理器
                 * */
                FlightAddSearchListManager.getInstance().AddFlightList(flightInfoList);
                // Only the add screen is signalled. Without its handler the list is still stored,
                // but no screen is told.
                if (GlobalVar.flightAddHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 17;
                    GlobalVar.flightAddHandler.sendMessage(msg);
                }
            }

        }
    }
}
