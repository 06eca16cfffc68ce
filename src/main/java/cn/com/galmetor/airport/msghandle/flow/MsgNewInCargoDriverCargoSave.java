/*
 * Routes a server reply string to Handler messages. TOKEN_OUTDATE sends what 20 to each of four
 * non-null handlers, starting with newFlowACHCargoHandoverHandler. Any other non-null reply sends
 * what 165 to that same handover handler only.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoDriverCargoSave extends MsgBase {

	public MsgNewInCargoDriverCargoSave(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// A null reply sends nothing. The handover handler, not the launch handler, is the one
			// told here.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoHandoverHandler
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
				// The reply body is never inspected, so any non-expiry text, even an error
				// message, is reported as 165.
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 165;
					GlobalVar.newFlowACHCargoHandoverHandler.sendMessage(msg);
				}
			}
		}
	}
}
