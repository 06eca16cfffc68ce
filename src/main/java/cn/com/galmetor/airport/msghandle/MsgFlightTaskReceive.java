/*
 * Acts on the flight task receive reply only when it is "TOKEN_OUTDATE", sending message code 20
 * to each of four registered Handlers that is not null. Every other reply, including null, has no
 * effect.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgFlightTaskReceive extends MsgBase{
    @Override
    public void HandleMsg(String info) {
        // Calling equals on the literal means a null info simply fails the test instead of
        // throwing, so no separate null check is needed.
        if("TOKEN_OUTDATE".equals(info)) {
            if (GlobalVar.flightTaskActHandler != null) {
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.flightTaskActHandler.sendMessage(msg);
            }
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
        }
    }
}
