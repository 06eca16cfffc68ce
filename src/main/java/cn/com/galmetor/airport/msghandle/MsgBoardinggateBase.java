/*
 * Parses a reply holding a JSON array of strings into the boarding gate list kept by
 * BoardinggateBaseManager. It then sends what 77 to the login handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.infomanage.BoardinggateBaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgBoardinggateBase extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			Type BoardinggateBaseListType = new TypeToken<ArrayList<String>>() {}
					.getType();
			Gson gson = new Gson();
			ArrayList<String> BoardinggateBaseList = gson.fromJson(msg,
					BoardinggateBaseListType);

			// When parsing gives null, the manager is not called, so it keeps its previous list.
			if (BoardinggateBaseList != null) {
				BoardinggateBaseManager.getInstance().SetBoardinggateList(BoardinggateBaseList);
			}

			// This runs whatever the parse result, so the login steps continue.
			if (GlobalVar.loginHandler != null) {
				Message message = Message.obtain();
				message.what = 77;
				GlobalVar.loginHandler.sendMessage(message);
			}
		}

	}

}
