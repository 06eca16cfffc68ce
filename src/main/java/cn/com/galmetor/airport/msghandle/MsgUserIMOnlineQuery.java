/*
 * Replaces the cached online-user data with a JSON array from the server and tells a screen to
 * refresh. The reply TOKEN_OUTDATE instead posts code 20 to the online-user handler and to the
 * main handler, and returns.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlUserIMOnlineInfo;
import cn.com.galmetor.airport.infomanage.UserIMOnlineListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgUserIMOnlineQuery extends MsgBase {
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.userIMOnlineHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.userIMOnlineHandler.sendMessage(msg);
				}
				
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
				
				return;
			}
			
			String ret = msgStr;
			if (msgStr != null) {
				// Every quoted "null" becomes an empty string before parsing. For example,
				// {"name":"null"} becomes {"name":""}, while an unquoted JSON null is left as it
				// is.
				ret = msgStr.replace("\"null\"", "\"\"");
			}
			
			Type listType = new TypeToken<ArrayList<WlUserIMOnlineInfo>>(){}.getType();
			Gson gson = new Gson();
			ArrayList<WlUserIMOnlineInfo> userImOnlineList = gson.fromJson(ret, listType);
			
			// The department list is cleared first; then the same parsed list is handed to both
			// the department setter and the flat-list setter.
			UserIMOnlineListManager.getInstance().clearIMDepartmentList();
			UserIMOnlineListManager.getInstance().setDepartmentImOnlineList(userImOnlineList);
			
			UserIMOnlineListManager.getInstance().setWlUserIMOnlineList(userImOnlineList);
			
			// Code 65 goes only to the online-user handler, and to mainHandler only if that
			// handler is null.
			if (GlobalVar.userIMOnlineHandler != null) {
				Message msg = Message.obtain();
				msg.what = 65;
				GlobalVar.userIMOnlineHandler.sendMessage(msg);
			} else if (GlobalVar.mainHandler != null) {
				Message msg = Message.obtain();
				msg.what = 65;
				GlobalVar.mainHandler.sendMessage(msg);
			}
		}
	}
}
