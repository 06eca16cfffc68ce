/*
 * Sends what 108 to the system settings handler when an NFC card binding reply arrives. The reply
 * text is only checked for null.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 绑定NFC卡成功，只需返回结果成功与否 不需要数据
 */

public class MsgBindNfcCard extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if (GlobalVar.systemSetHandler != null) {
				Message message = Message.obtain();
				message.what = 108;
				GlobalVar.systemSetHandler.sendMessage(message);
			}
		}
	}

}
