/*
 * Handles the reply to saving a task-equipment binding without reading its body.
 * flightTaskActHandler gets code 20 for the token-outdate marker and code 97 for any other
 * non-null reply. Nothing is sent when that handler is null.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 保存任务和设备绑定关系 的消息处理类
 */
public class MsgTaskEquipmentBindUpdate extends MsgBase {
    public MsgTaskEquipmentBindUpdate() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.flightTaskActHandler != null) {
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.flightTaskActHandler.sendMessage(msg);
            }
            return;
        }

        if(GlobalVar.flightTaskActHandler != null) {
            Message msg = Message.obtain();
            msg.what = 97;
            GlobalVar.flightTaskActHandler.sendMessage(msg);
        }
    }
}
