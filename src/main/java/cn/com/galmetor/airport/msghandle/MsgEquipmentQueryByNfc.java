/*
 * Parses a device lookup reply into a WlEquipmentInfo and stores it in EquipmentManager. It then
 * sends what 104 to the main handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlEquipmentInfo;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

/**
 * 根据NFC号查询设备信息
 * 
 */

public class MsgEquipmentQueryByNfc extends MsgBase {
	@Override
	public void HandleMsg(String msg) {

		if (msg != null) {
			Gson gson = new Gson();
			WlEquipmentInfo info = gson
					.fromJson(msg, WlEquipmentInfo.class);

			// Because the clear comes first, a reply that parses to null still wipes the previous
			// device, and the null is then passed to setEquipmentInfo.
			EquipmentManager.getInstance().clearEquipmentInfo();
			EquipmentManager.getInstance().setEquipmentInfo(info);

			// 通知main设备查询完成
			if (GlobalVar.mainHandler != null) {
				Message message = Message.obtain();
				message.what = 104;
				GlobalVar.mainHandler.sendMessage(message);
			}

		}

	}

}
