/*
 * Deserializes a flight list reply into WlFlightInfo objects and passes them to the
 * FlightSearchListManager singleton. It then signals code 11 to the flight search screen, or to
 * the main screen when no search handler is registered. "TOKEN_OUTDATE" replies are not parsed and
 * send code 20 to both handlers that exist.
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
 * 航班数据
 */
public class MsgFlights extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightSearchHandler.sendMessage(msg);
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
                // No ClearFlightList call comes before this, unlike MsgHisFlight, which clears the
                // same manager before adding.
                FlightSearchListManager.getInstance().addFlightList(flightInfoList);
                // Code 11 goes to one screen only, and the search handler takes precedence over
                // main.
                if (GlobalVar.flightSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    GlobalVar.flightSearchHandler.sendMessage(msg);
                } else if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 11;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }

        }
    }
}
