/*
 * Parses a server reply into flight messages, hands them to FlightMsgListManager, and then signals
 * the UI through GlobalVar handlers. TOKEN_OUTDATE is not parsed; it goes as code 20 to the
 * flight-message handler and to the main handler, each if set. Any other non-null reply is read as
 * a JSON array and appended with AddFlightMsgList. Code 28 then goes to the flight-message
 * handler, or to the main handler if that one is null.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightMsgInfo;
import cn.com.galmetor.airport.infomanage.FlightMsgListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgFlightMsg extends MsgBase{
    public MsgFlightMsg(){
        super();
    }

    public void HandleMsg(String msg){
        if (msg != null){
            if ("TOKEN_OUTDATE".equals(msg)){
                if (GlobalVar.flightMsgHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
                if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
            else{
                // The anonymous TypeToken subclass keeps the ArrayList<WlFlightMsgInfo> element
                // type that erasure would otherwise lose, so Gson builds WlFlightMsgInfo objects
                // and not generic maps.
                final Type listType = new TypeToken<ArrayList<WlFlightMsgInfo>>(){}.getType();
                Gson gson = new Gson();
                ArrayList<WlFlightMsgInfo> aryFlightMsg = gson.fromJson(msg,listType);

                // The store is updated before any handler is signalled, so whichever screen
                // handles code 28 already sees the new entries.
                FlightMsgListManager.getInstance().AddFlightMsgList(aryFlightMsg);

                if (GlobalVar.flightMsgHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 28;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
                else if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 28;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
        }
    }
}
