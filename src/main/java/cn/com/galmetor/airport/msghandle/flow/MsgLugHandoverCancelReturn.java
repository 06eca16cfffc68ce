/*
 * Handles the reply to cancelling a luggage handover return. A null reply does nothing. The exact
 * string TOKEN_OUTDATE sends code 20 to each non-null handler among the handover return, handover
 * main, flight detail and main handlers. Any other reply sends code 1401 to the handover return
 * handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLugHandoverCancelReturn extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowLugHandoverReturnHandler != null){
                    // Every send uses a new pooled Message, as a Message is owned by the queue
                    // once sent.
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverReturnHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverMainHandler.sendMessage(message);
                }
                if(GlobalVar.flightDetailHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(message);
                }
                if(GlobalVar.mainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.mainHandler.sendMessage(message);
                }
            } else {
                // Success goes only to the return handler; the other three handlers are not told.
                if(GlobalVar.flowLugHandoverReturnHandler != null){
                    Message message = Message.obtain();
                    message.what = 1401;
                    GlobalVar.flowLugHandoverReturnHandler.sendMessage(message);
                }
            }
        }
    }
}
