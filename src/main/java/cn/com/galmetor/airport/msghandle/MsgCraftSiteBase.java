/*
 * Parses a reply holding a JSON array of strings into the craft site list kept by
 * CraftSiteBaseManager. It then sends what 72 to the login handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.infomanage.CraftSiteBaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgCraftSiteBase extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			Type CraftSiteBaseListType = new TypeToken<ArrayList<String>>() {}
					.getType();
			Gson gson = new Gson();
			ArrayList<String> CraftSiteBaseList = gson.fromJson(msg,
					CraftSiteBaseListType);

			if (CraftSiteBaseList != null) {
				CraftSiteBaseManager.getInstance().SetCraftSiteBaseList(CraftSiteBaseList);
			}

			// This is sent whatever the parse result, so the login sequence moves on even with no
			// site list.
			if (GlobalVar.loginHandler != null) {
				Message message = Message.obtain();
				message.what = 72;
				GlobalVar.loginHandler.sendMessage(message);
			}
		}

	}

}
