/*
 * Handles the craft area query reply. An expired token sends what 20 to the login and main
 * handlers. Otherwise the JSON array of WlCraftAreaInfo items is stored in CraftAreaManager, and
 * the login handler gets what 70.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 机位填报查询
 * */
public class MsgCraftAreaQuery extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			// The expired-token branch parses nothing, so the stored craft area list stays as it
			// was.
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.loginHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.loginHandler.sendMessage(message);
				}
				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.mainHandler.sendMessage(message);
				}

			} else {
				Type CraftAreaListType = new TypeToken<ArrayList<WlCraftAreaInfo>>() {
				}.getType();
				Gson gson = new Gson();
				ArrayList<WlCraftAreaInfo> CraftAreaList = gson.fromJson(msg,
						CraftAreaListType);

				// A null parse skips the store, but the login handler still gets what 70 below, so
				// the login steps carry on.
				if (CraftAreaList != null) {
					CraftAreaManager.getInstance().setCraftAreaList(
							CraftAreaList);
				}

				// 通知loginhandler机位填报查询完成
				if (GlobalVar.loginHandler != null) {
					Message message = Message.obtain();
					message.what = 70;
					GlobalVar.loginHandler.sendMessage(message);
				}
			}
		}
	}
}
