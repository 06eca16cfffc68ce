/*
 * Handles the reply to removing a staff-equipment binding without reading its body.
 * equipmentBindHandler gets code 20 for the token-outdate marker and code 96 for any other
 * non-null reply. Nothing is sent when that handler is null.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 取消设备人员绑定关系 的消息处理类
 */
public class MsgStaffEquipmentBindDelete extends MsgBase{

    public MsgStaffEquipmentBindDelete() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.equipmentBindHandler != null) {
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.equipmentBindHandler.sendMessage(msg);
            }
            return;
        }

        if(GlobalVar.equipmentBindHandler != null) {
            Message msg = Message.obtain();
            msg.what = 96;
            GlobalVar.equipmentBindHandler.sendMessage(msg);
        }
    }

}
