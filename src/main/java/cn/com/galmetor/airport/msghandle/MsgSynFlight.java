/*
 * Handles the flight-sync reply only for the token-outdate marker, posting code 20 to mainHandler.
 * Any other reply is ignored here: it is neither parsed nor stored.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 航班动态同步 的消息处理类
 */
public class MsgSynFlight extends MsgBase {

    public MsgSynFlight() {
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
    }

}
