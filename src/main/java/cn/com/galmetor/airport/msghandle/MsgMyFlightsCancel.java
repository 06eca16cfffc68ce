/*
 * Handles the reply to cancelling one of the user's flights without parsing its body; it only
 * checks for the token-outdate marker and posts a message code to mainHandler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 我的航班取消 的消息处理类
 */
public class MsgMyFlightsCancel extends MsgBase {

    public MsgMyFlightsCancel() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.mainHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.mainHandler.sendMessage(msg);
            }
            return;
        }

        // Any non-null reply other than the marker is treated as done and posts code 27.
        if(GlobalVar.mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = 27;
            GlobalVar.mainHandler.sendMessage(msg);
        }
    }
}
