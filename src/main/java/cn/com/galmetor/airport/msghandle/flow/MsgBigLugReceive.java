/*
 * Forwards a reply for this flow to the deal handler as what 145, with the raw reply text in
 * msg.obj; nothing is parsed here. The exact text TOKEN_OUTDATE instead sends what 20 to each of
 * four handlers that is set, and a null reply is ignored.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgBigLugReceive extends MsgBase {

    @Override
    public void HandleMsg(final String msgStr) {

        if(msgStr != null) {
            if("TOKEN_OUTDATE".equals(msgStr)) {
                if(GlobalVar.flowBigLugDealHandler != null) {
                    // Message.obtain hands out a pooled Message, so each handler is given a
                    // separate instance.
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flowBigLugDealHandler.sendMessage(msg);
                }
                if(GlobalVar.flowBigLugMainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flowBigLugMainHandler.sendMessage(msg);
                }
                if(GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
                if(GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }else {
                if(GlobalVar.flowBigLugDealHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 145;
                    // Only this path attaches a payload; the receiver has to parse the string
                    // itself.
                    msg.obj = msgStr;
                    GlobalVar.flowBigLugDealHandler.sendMessage(msg);
                }
            }
        }
    }
}
