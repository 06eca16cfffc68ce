/*
 * Relays a server reply for this message type to the screen handlers kept in GlobalVar, without
 * parsing or storing anything. A TOKEN_OUTDATE reply is broadcast as code 20 to each of four
 * handlers that is set. Any other non-null reply goes as code 35 to only one of three handlers,
 * and only the task handler also gets the reply text.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgFlightKeyServiceTaskProgressFinish extends MsgBase{
    public void HandleMsg(String msg){
        if (msg != null){
            if ("TOKEN_OUTDATE".equals(msg)){
                if (GlobalVar.flightTaskActHandler != null){
                    // A new Message is obtained for each handler because one Message instance
                    // cannot sit in two handler queues at once.
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.flightTaskActHandler.sendMessage(msg1);
                }
                if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.hisFlightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
            else{
                // The else-if chain sends code 35 to one handler only, chosen in this order: task
                // screen, detail, history detail. If none is set, the reply is dropped.
                if (GlobalVar.flightTaskActHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 35;
                    Bundle b = new Bundle();
                    // The whole reply string goes under key EXCUTETIME. The two fallback branches
                    // attach no data.
                    b.putString("EXCUTETIME", msg);
                    msg1.setData(b);
                    GlobalVar.flightTaskActHandler.sendMessage(msg1);
                }
                else if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 35;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                else if (GlobalVar.hisFlightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 35;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
                }
            }
        }
    }
}
