/*
 * Parses the reply into key services and key nodes, loads each list into its own manager, runs
 * dealReferences, and then posts code 37 to the login handler. dealReferences is called only after
 * both lists are set. The reply TOKEN_OUTDATE posts code 20 to the login handler and skips the
 * rest.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlUserKeyServiceAndKeyNodeInfo;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgUserKeyServiceAndNode extends MsgBase {
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.loginHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.loginHandler.sendMessage(msg);
				}
				return;
			}
			
			Gson gson = new Gson();
			WlUserKeyServiceAndKeyNodeInfo userKeyInfo = gson.fromJson(msgStr, WlUserKeyServiceAndKeyNodeInfo.class);
			UserKeyServiceListManager.getInstance().SetKeyServiceList(userKeyInfo.getKeyservices());
			UserKeyNodeListManager.getInstance().SetKeyNodeList(userKeyInfo.getKeynodes());
			// This call comes after both setters, so it runs with the key service and key node
			// lists that were just stored.
			UserReferenceListManager.getInstance().dealReferences();
			
			// Code 37 is posted only if a login handler is registered; the lists are stored either
			// way.
			if (GlobalVar.loginHandler != null) {
				Message msg = Message.obtain();
				msg.what = 37;
				GlobalVar.loginHandler.sendMessage(msg);
			}
		}
	}
}
