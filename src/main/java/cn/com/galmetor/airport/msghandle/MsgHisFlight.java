/*
 * Loads historical flight query results. The JSON array is parsed into WlFlightInfo objects,
 * replaces the contents of the FlightSearchListManager singleton, and code 11 is sent to the
 * historical search handler. A "TOKEN_OUTDATE" reply sends code 20 to that handler and to main
 * instead.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 历史航班数据查询
 */
public class MsgHisFlight extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightHisSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightHisSearchHandler.sendMessage(msg);
                }
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }

            } else {
                ArrayList<WlFlightInfo> flightInfoList;
                Type filiedType = new TypeToken<ArrayList<WlFlightInfo>>() {
                }.getType();
                Gson gson = new Gson();
                flightInfoList = gson.fromJson(info, filiedType);
                // Clearing first makes the shared manager hold only this reply's flights, dropping
                // anything MsgFlights added to it earlier.
                FlightSearchListManager.getInstance().ClearFlightList();
                FlightSearchListManager.getInstance().addFlightList(flightInfoList);
                // Unlike MsgFlights, code 11 has no fallback to mainHandler, so without this
                // handler nobody is signalled.
                if (GlobalVar.flightHisSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    GlobalVar.flightHisSearchHandler.sendMessage(msg);
                }
            }

        }
    }
}
