/*
 * Merges flight notices from a server reply into FlightNoticeManager and wakes one screen to show
 * them. A TOKEN_OUTDATE reply goes as code 20 to the flight detail handler and the main handler,
 * each if set. Other non-null replies are parsed as a JSON array of WlFlightNoticeInfo, and a
 * non-empty result is added with addFlightNoticeMap. Code 86 then goes to a single handler chosen
 * by a fixed priority.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgFlightNoticeQuery extends MsgBase {
    public void HandleMsg(String msg){
        if (msg != null){
            if ("TOKEN_OUTDATE".equals(msg)){
                if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
            else{
                final Type listType = new TypeToken<ArrayList<WlFlightNoticeInfo>>(){}.getType();
                Gson gson = new Gson();
                ArrayList<WlFlightNoticeInfo> aryFlightNotice = gson.fromJson(msg,listType);

                // A null or empty list skips the manager call, so nothing is added, but code 86 is
                // still sent below.
                if (aryFlightNotice != null && aryFlightNotice.size() > 0){
                    FlightNoticeManager.getInstance().addFlightNoticeMap(aryFlightNotice);
                }

                // The priority is flight detail, flight message, flight add, flight search, then
                // main. Only the first non-null handler gets code 86. For example, with just the
                // search and main handlers set, only search receives it.
                if (GlobalVar.flightDetailHandler != null)
                {
                    Message msg1 = Message.obtain();
                    msg1.what = 86;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                else if (GlobalVar.flightMsgHandler != null)
                {
                    Message msg1 = Message.obtain();
                    msg1.what = 86;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
                else if (GlobalVar.flightAddHandler != null)
                {
                    Message msg1 = Message.obtain();
                    msg1.what = 86;
                    GlobalVar.flightAddHandler.sendMessage(msg1);
                }
                else if (GlobalVar.flightSearchHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 86;
                    GlobalVar.flightSearchHandler.sendMessage(msg1);
                }
                else if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 86;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
        }
    }
}
