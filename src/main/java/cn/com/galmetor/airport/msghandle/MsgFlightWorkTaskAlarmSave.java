/*
 * Handles the reply to saving alarm work time points. The reply body is only compared with
 * "TOKEN_OUTDATE"; on a match, code 20 goes to the settings and main handlers.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 航班信息提醒工作时间点保存
 * FlightWorkTaskAlarmSave
 * */

public class MsgFlightWorkTaskAlarmSave extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.systemSetHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.systemSetHandler.sendMessage(msg);
                }
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            } else {
                // Any other non-null reply counts as finished and sends code 171 to the system
                // settings screen alone. If that screen has no handler, the reply has no effect.
                if (GlobalVar.systemSetHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 171;
                    GlobalVar.systemSetHandler.sendMessage(msg);
                }
            }
        }
    }
}
