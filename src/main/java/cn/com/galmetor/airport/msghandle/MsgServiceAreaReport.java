/*
 * Handles the reply to an area entry or exit report without reading its body. mainHandler gets
 * code 20 for the token-outdate marker and code 81 for any other non-null reply.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 出入区域上报 的消息处理类
 */
public class MsgServiceAreaReport extends MsgBase {
    public MsgServiceAreaReport() {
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

        if(GlobalVar.mainHandler != null){
            Message msg = Message.obtain();
            msg.what = 81;
            GlobalVar.mainHandler.sendMessage(msg);
        }
    }

}
