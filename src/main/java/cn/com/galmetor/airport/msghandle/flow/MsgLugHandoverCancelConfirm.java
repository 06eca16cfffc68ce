/*
 * Handles the reply to confirming a luggage handover cancellation, reporting to handlers stored in
 * GlobalVar. A null reply is ignored. The exact string TOKEN_OUTDATE sends code 20 to the handover
 * done, handover main, flight detail and main handlers when they are set. Every other reply sends
 * code 140 to the handover done handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLugHandoverCancelConfirm extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowLugHandoverDoneHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverDoneHandler.sendMessage(message);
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
                // The reply body is not parsed, so any text other than TOKEN_OUTDATE leads to code
                // 140. Nothing is sent when the done handler is null.
                if(GlobalVar.flowLugHandoverDoneHandler != null){
                    Message message = Message.obtain();
                    message.what = 140;
                    GlobalVar.flowLugHandoverDoneHandler.sendMessage(message);
                }
            }
        }
    }
}
