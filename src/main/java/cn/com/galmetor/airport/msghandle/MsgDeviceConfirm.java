/*
 * Sends what 51 to the login handler for any reply, null included, since the argument is never
 * examined.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 
 * 设备确认
 */
public class MsgDeviceConfirm extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (GlobalVar.loginHandler != null) {
			Message message = Message.obtain();
			message.what = 51;
			GlobalVar.loginHandler.sendMessage(message);
		}

	}

}
