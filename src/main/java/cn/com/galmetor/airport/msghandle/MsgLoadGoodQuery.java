/*
 * Parses the load and unload goods query reply, keeps only the detail of its first version record
 * in LoadGoodManager, then tells one screen with code 47. "TOKEN_OUTDATE" replies skip parsing and
 * send code 20 to each of five handlers that is registered. In the other path the manager is
 * cleared before any new list is set, and the notification follows the store, so the screen that
 * receives code 47 reads this reply's data.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlLoadGoodVersionInfo;
import cn.com.galmetor.airport.infomanage.LoadGoodManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 装卸货查询
 * LoadGoodQuery
 * */

public class MsgLoadGoodQuery extends MsgBase {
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
                    // Each quoted "null" is rewritten as an empty string before Gson sees the
                    // text; for example "remark":"null" becomes "remark":"".
                    info = info.replace("\"null\"", "\"\"");
                }
                ArrayList<WlLoadGoodVersionInfo> loadInfo;
                // The anonymous TypeToken subclass keeps ArrayList<WlLoadGoodVersionInfo> visible
                // to Gson at runtime.
                Type filiedType = new TypeToken<ArrayList<WlLoadGoodVersionInfo>>() {}.getType();
                Gson gson = new Gson();
                loadInfo = gson.fromJson(info, filiedType);
                // The clear is unconditional, so an empty array or a null parse leaves no older
                // goods behind.
                LoadGoodManager.getInstance().ClearGoodList();
                if (loadInfo != null && loadInfo.size() > 0) {
                    // Only element 0 is used. With three version records in the reply, records 1
                    // and 2 are parsed but ignored, and the getDetail result of record 0 becomes
                    // the goods list.
                    LoadGoodManager.getInstance().SetGoodList(loadInfo.get(0).getDetail());
                }

                // The priority order matches MsgFlightUnLoadingQuery: the cargo load detail screen
                // wins whenever its handler is registered, and only one handler receives code 47.
                if (GlobalVar.flowInCargoLoadDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.flowInCargoLoadDetailHandler.sendMessage(msg);
                } else if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                } else if (GlobalVar.flightMsgHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.flightMsgHandler.sendMessage(msg);
                } else if (GlobalVar.flightAddHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.flightAddHandler.sendMessage(msg);
                } else if (GlobalVar.flightSearchHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.flightSearchHandler.sendMessage(msg);
                } else if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 47;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
        }
    }

}
