/*
 * Parses the unloading service query reply into FlightUnLoading objects, stores them in the
 * FlightUnLoadingManager singleton and tells one screen with message code 48. A null reply is
 * ignored. "TOKEN_OUTDATE" sends code 20 to every registered handler among five. Any other reply
 * is rewritten, deserialized with Gson, written to the manager and then announced. The manager is
 * cleared before the new list is set, so a screen that reads it after code 48 sees only this
 * reply's rows.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightUnLoading;
import cn.com.galmetor.airport.flow.infomanager.FlightUnLoadingManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 拆卸服务查询
 * FlightUnLoadingQuery
 * */

public class MsgFlightUnLoadingQuery extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
                if (GlobalVar.flightMsgHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightMsgHandler.sendMessage(msg);
                }
                if (GlobalVar.flightAddHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightAddHandler.sendMessage(msg);
                }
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
                if (info != null) {
                    // Each quoted "null" becomes an empty string before parsing, for example
                    // {"name":"null"} turns into {"name":""}, so such string fields arrive as
                    // empty text instead of the word null.
                    info = info.replace("\"null\"", "\"\"");
                }
                // The anonymous TypeToken subclass keeps the ArrayList element type at runtime,
                // which Gson needs in order to build FlightUnLoading objects instead of generic
                // maps.
                Type filiedType = new TypeToken<ArrayList<FlightUnLoading>>() {}.getType();
                Gson gson = new Gson();
                ArrayList<FlightUnLoading> filed = gson.fromJson(info, filiedType);
                // Clearing happens before the size check. An empty array, or an empty reply that
                // Gson returns as null, therefore leaves the manager empty instead of keeping an
                // older list.
                FlightUnLoadingManager.getInstance().ClearGoodList();
                if (filed != null && filed.size() > 0) {
                    FlightUnLoadingManager.getInstance().SetGoodList(filed);
                }

                // Only the first non-null handler in this order receives code 48: cargo load
                // detail, flight detail, flight message, flight add, flight search, then main.
                if (GlobalVar.flowInCargoLoadDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.flowInCargoLoadDetailHandler.sendMessage(msg);
                } else if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                } else if (GlobalVar.flightMsgHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.flightMsgHandler.sendMessage(msg);
                } else if (GlobalVar.flightAddHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.flightAddHandler.sendMessage(msg);
                } else if (GlobalVar.flightSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.flightSearchHandler.sendMessage(msg);
                } else if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 48;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
        }
    }
}
