/*
 * Takes the work task alarm query reply, saves the raw text as a dynamic configuration value and
 * notifies the system settings screen with code 172. A "TOKEN_OUTDATE" reply is not stored and
 * instead sends code 20 to the settings and main handlers.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 提醒工作时间查询
 * FlightWorkTaskAlarmQuery
 * */

public class MsgFlightWorkTaskAlarmQuery extends MsgBase {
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
                // The reply is stored exactly as received, without parsing, under the key
                // FLIGHTWAORKTASKALARM, so anything that reads this key gets the server text
                // unchanged.
                DynamicConfig.getInstance().SetDynamicArg("FLIGHTWAORKTASKALARM", info);

                if (GlobalVar.systemSetHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 172;
                    GlobalVar.systemSetHandler.sendMessage(msg);
                }
            }
        }
    }
}
