/*
 * Routes a server reply string to Handler messages. TOKEN_OUTDATE sends what 20 to
 * newFlowDCHCargoCheckHandler and the three shared handlers, where each is non-null. Any other
 * non-null reply sends what 166 to the check handler only.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewOffCargoCheckCargos extends MsgBase {

	public MsgNewOffCargoCheckCargos(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// This sender targets the check handler rather than the DCH launch handler, so an open
			// launch screen is not told of expiry from here.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCHCargoCheckHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}

				if (GlobalVar.flowInCargoMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);// 发送tokenoutdate信息
				}
			} else {
				// The reply content is not inspected. With a null check handler, the 166 result is
				// simply lost.
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					Message msg = Message.obtain();
					msg.what = 166;
					GlobalVar.newFlowDCHCargoCheckHandler.sendMessage(msg);
				}
			}
		}
	}
}
