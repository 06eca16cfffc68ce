/*
 * Parses a JSON array of area conditions, replaces the list in AreaConditionManager, and sends
 * what=16 to the login handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlAreaCondtionInfo;
import cn.com.galmetor.airport.infomanage.AreaConditionManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgAreaCondition extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		// 保存区域条件信息
		Type type = new TypeToken<ArrayList<WlAreaCondtionInfo>>() {
		}.getType();
		Gson gson = new Gson();
		// There is no null check on the response. Null or empty input parses to null, which is
		// passed on after the existing list has already been cleared.
		ArrayList<WlAreaCondtionInfo> areaList = gson.fromJson(responseStr, type);
		AreaConditionManager.getInstance().ClearAreaCondtionList();
		AreaConditionManager.getInstance().SetAreaConditionList(areaList);
		if (GlobalVar.loginHandler != null) {
			Message msg = Message.obtain();
			msg.what = 16;
			GlobalVar.loginHandler.sendMessage(msg);
		}
	}
}
