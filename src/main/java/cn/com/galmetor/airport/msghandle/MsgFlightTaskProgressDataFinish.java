/*
 * Relays the reply to a flight task progress request to the flight detail screens that have a
 * registered Handler; nothing in the reply is parsed or stored. A null reply is ignored. The reply
 * "TOKEN_OUTDATE" sends message code 20 to every one of the three handlers that is not null. Any
 * other reply sends code 60 to one detail screen only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgFlightTaskProgressDataFinish extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            // Each handler gets its own Message from Message.obtain, because one Message instance
            // cannot be queued on two handlers at once.
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
                if (GlobalVar.hisFlightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg);
                }
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            } else {
                // The else-if picks a single receiver: when both detail handlers exist, only
                // flightDetailHandler gets code 60.
                if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 60;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                } else if (GlobalVar.hisFlightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 60;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg);
                }
            }
        }
    }
}
