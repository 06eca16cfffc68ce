/*
 * Ignores a null response. TOKEN_OUTDATE sends what=20 to the system settings and main handlers.
 * Any other reply counts as a successful save and sends what=69 to the system settings handler
 * only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgAgreeSetSave extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr == null)
			return;

		if ("TOKEN_OUTDATE".equals(responseStr)) {
			
			// 登陆超时
			if (GlobalVar.systemSetHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.systemSetHandler.sendMessage(msg);
			}

			if (GlobalVar.mainHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.mainHandler.sendMessage(msg);
			}
		} else {
			// 同意设置保存成功
			if (GlobalVar.systemSetHandler != null) {
				Message msg = Message.obtain();
				msg.what = 69;
				GlobalVar.systemSetHandler.sendMessage(msg);
			}
		}
	}
}
