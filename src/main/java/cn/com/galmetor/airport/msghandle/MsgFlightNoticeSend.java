/*
 * Handles the reply to sending a flight notice. The reply is parsed as a list of
 * WlFlightNoticeInfo, merged into FlightNoticeManager when non-empty, and the flight detail
 * handler is told with code 85. A TOKEN_OUTDATE reply instead goes as code 20 to each of five
 * handlers that is set: flight detail, flight message, flight add, flight search and main.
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

public class MsgFlightNoticeSend extends MsgBase {
    public void HandleMsg(String msg){
        // There is no separate null check. A null msg fails this test and reaches the parse
        // branch, where Gson returns null for null input, so only code 85 is sent.
        if ("TOKEN_OUTDATE".equals(msg))
        {
            if (GlobalVar.flightDetailHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.flightDetailHandler.sendMessage(msg1);
            }
            if (GlobalVar.flightMsgHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.flightMsgHandler.sendMessage(msg1);
            }
            if (GlobalVar.flightAddHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.flightAddHandler.sendMessage(msg1);
            }
            if (GlobalVar.flightSearchHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.flightSearchHandler.sendMessage(msg1);
            }

            if (GlobalVar.mainHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
        else
        {
            final Type listType = new TypeToken<ArrayList<WlFlightNoticeInfo>>(){}.getType();
            Gson gson = new Gson();
            ArrayList<WlFlightNoticeInfo> aryFlightNotice = gson.fromJson(msg,listType);
            if (aryFlightNotice != null && aryFlightNotice.size() > 0)
                FlightNoticeManager.getInstance().addFlightNoticeMap(aryFlightNotice);
            // Only the detail handler is told. With it unset, the notices are still stored but no
            // screen is signalled.
            if (GlobalVar.flightDetailHandler != null)
            {
                Message msg1 = Message.obtain();
                msg1.what = 85;
                GlobalVar.flightDetailHandler.sendMessage(msg1);
            }
        }
    }
}
