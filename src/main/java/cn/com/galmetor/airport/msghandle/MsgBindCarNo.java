/*
 * Reports a car plate binding reply to the one screen waiting for it, with what 79. The reply text
 * is only checked for null, never read.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 登录或者航班保障业务中绑定车牌号，只需返回结果成功与否 不需要数据
 */

public class MsgBindCarNo extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if (GlobalVar.loginHandler != null) {
				Message message = Message.obtain();
				message.what = 79;
				GlobalVar.loginHandler.sendMessage(message);
			} else if (GlobalVar.flightTaskActHandler != null) {
				Message message = Message.obtain();
				message.what = 79;
				GlobalVar.flightTaskActHandler.sendMessage(message);
			}
		}

	}

}
