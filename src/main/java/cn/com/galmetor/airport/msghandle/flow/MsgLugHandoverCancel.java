/*
 * Handles the reply to cancelling a luggage handover. A null reply does nothing. The exact string
 * TOKEN_OUTDATE sends code 20 to each non-null handler among the handover launch, handover main,
 * flight detail and main handlers. Any other reply sends code 138 to the handover launch handler
 * only.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLugHandoverCancel extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowLugHandoverLaunchHandler != null){
                    // Each target gets its own pooled Message, because one Message cannot sit in
                    // two queues.
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverLaunchHandler.sendMessage(message);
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
                // The cancel result goes to the launch handler, not to the done handler used by
                // the confirm replies.
                if(GlobalVar.flowLugHandoverLaunchHandler != null){
                    Message message = Message.obtain();
                    message.what = 138;
                    GlobalVar.flowLugHandoverLaunchHandler.sendMessage(message);
                }
            }
        }
    }
}
