/*
 * Passes a flight-message type save result on to the UI without reading the reply body.
 * TOKEN_OUTDATE goes as code 20 to the flight-message and main handlers, each if set. Any other
 * non-null reply sends code 44 to the flight-message handler only, and nothing happens when that
 * handler is null. Null input does nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgFlightMsgTypeSave extends MsgBase{
    public MsgFlightMsgTypeSave(){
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
                if (GlobalVar.flightMsgHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 44;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
            }
        }
    }
}
