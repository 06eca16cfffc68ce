/*
 * Parses a reply holding a JSON array of strings into the belts list kept by BeltsBaseManager. It
 * then sends what 93 to the login handler to mark this step done.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.infomanage.BeltsBaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgBeltsBase extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			Type BeltsBaseListType = new TypeToken<ArrayList<String>>() {}
					.getType();
			Gson gson = new Gson();
			ArrayList<String> BeltsBaseList = gson.fromJson(msg,
					BeltsBaseListType);

			if (BeltsBaseList != null) {
				BeltsBaseManager.getInstance().SetBeltsList(BeltsBaseList);
			}

			// The login handler is told even when parsing gives null, so the login sequence goes
			// on without belt data.
			if (GlobalVar.loginHandler != null) {
				Message message = Message.obtain();
				message.what = 93;
				GlobalVar.loginHandler.sendMessage(message);
			}
		}

	}

}
