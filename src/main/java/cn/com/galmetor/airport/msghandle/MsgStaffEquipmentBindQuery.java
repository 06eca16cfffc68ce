/*
 * Refreshes staff-to-equipment bindings from a query reply. EquipmentBindManager first runs
 * margeDynAndEquipmentBind, then applies each parsed WlStaffEquipmentBindInfo through
 * updateEquipmentBindByStaff. Code 94 goes to loginHandler if present, otherwise to
 * equipmentBindHandler. The token-outdate marker sends code 20 to loginHandler only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlStaffEquipmentBindInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 查询工卡号和设备id的绑定关系 的消息处理类
 */
public class MsgStaffEquipmentBindQuery extends MsgBase{

    public MsgStaffEquipmentBindQuery() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.loginHandler != null) {
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.loginHandler.sendMessage(msg);
            }
            return;
        }

        Type type = new TypeToken<ArrayList<WlStaffEquipmentBindInfo>>() {}.getType();
        Gson gson = new Gson();

        // This runs before parsing, so it happens even when the reply holds no bindings, or when
        // fromJson later throws on a malformed body.
        EquipmentBindManager.getInstance().margeDynAndEquipmentBind();

        ArrayList<WlStaffEquipmentBindInfo> bindInfoList = gson.fromJson(data, type);
        if (bindInfoList != null && bindInfoList.size() > 0) {
            for(WlStaffEquipmentBindInfo bindInfo : bindInfoList) {
                EquipmentBindManager.getInstance().updateEquipmentBindByStaff(bindInfo);
            }
        }

        // The return keeps equipmentBindHandler from also getting 94 while loginHandler is
        // registered.
        if(GlobalVar.loginHandler != null) {
            Message msg = Message.obtain();
            msg.what = 94;
            GlobalVar.loginHandler.sendMessage(msg);
            return;
        }

        if(GlobalVar.equipmentBindHandler != null) {
            Message msg = Message.obtain();
            msg.what = 94;
            GlobalVar.equipmentBindHandler.sendMessage(msg);
        }
    }

}
