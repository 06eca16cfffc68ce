/*
 * Parses a JSON array of airways into AirwayBaseManager and then sends what=74 to the login
 * handler. A null response does nothing at all, and no message is sent.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgAirwayBase extends MsgBase {
	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr != null) {
			// 保存航路
			Type type = new TypeToken<ArrayList<WlAirwayInfo>>() {
			}.getType();
			Gson gson = new Gson();
			ArrayList<WlAirwayInfo> airwayList = gson.fromJson(responseStr, type);
			// When parsing yields null, the stored list is left as it was, but what=74 is still
			// sent. An input of "[]" replaces the list with an empty one.
			if (airwayList != null) {
				AirwayBaseManager.getInstance().setAirwayList(airwayList);
			}
			if (GlobalVar.loginHandler != null) {
				Message msg = Message.obtain();
				msg.what = 74;
				GlobalVar.loginHandler.sendMessage(msg);
			}
		}
	}
}
