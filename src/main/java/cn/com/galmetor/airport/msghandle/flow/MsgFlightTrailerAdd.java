/*
 * Handles the reply to adding a flight trailer by signalling UI handlers held in GlobalVar; the
 * reply body is only compared, never parsed. A null reply does nothing. The exact string
 * TOKEN_OUTDATE sends code 20 to each of four handlers that is not null, and any other reply sends
 * code 123 to the load handler alone.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgFlightTrailerAdd extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowInCargoLoadHandler != null){
                    // Each handler gets its own Message from the pool, because a sent Message
                    // cannot be reused.
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }
                if(GlobalVar.flowInCargoMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoMainHandler.sendMessage(message);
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
                // When the load handler is null, a reply other than TOKEN_OUTDATE is dropped
                // without any notice.
                if(GlobalVar.flowInCargoLoadHandler != null){
                    Message message = Message.obtain();
                    message.what = 123;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }
            }
        }
    }
}
