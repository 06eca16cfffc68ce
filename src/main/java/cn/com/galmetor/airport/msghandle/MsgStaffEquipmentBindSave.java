/*
 * Applies the single binding in a save reply to EquipmentBindManager and tells a screen with code
 * 95. The token-outdate marker sends code 20 to equipmentBindHandler only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlStaffEquipmentBindInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

/**
 * 保存工卡号和设备id的绑定关系 的消息处理类
 */
public class MsgStaffEquipmentBindSave extends MsgBase {

    public MsgStaffEquipmentBindSave() {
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
        }else {
            Gson gson = new Gson();
            // The reply is one JSON object, not an array. For an empty body Gson returns null, and
            // that null is passed to updateEquipmentBindByStaff as is.
            WlStaffEquipmentBindInfo bindInfo = gson.fromJson(data, WlStaffEquipmentBindInfo.class);
            EquipmentBindManager.getInstance().updateEquipmentBindByStaff(bindInfo);

            if(GlobalVar.equipmentBindHandler != null) {
                Message msg = Message.obtain();
                msg.what = 95;
                GlobalVar.equipmentBindHandler.sendMessage(msg);
            }else if(GlobalVar.mainHandler != null) {
	            EquipmentManager.getInstance().setCurrentBindEquipmenInfo();

                Message msg = Message.obtain();
                msg.what = 95;
                GlobalVar.mainHandler.sendMessage(msg);
            }
        }
    }

}
