/*
 * Routes a server reply string to Handler messages on the DCH side. TOKEN_OUTDATE sends what 20 to
 * each of four non-null handlers, headed by newFlowDCHCargoLaunchHandler. Any other non-null reply
 * sends what 158 to that launch handler alone.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewOffCargoCargoToTrailer extends MsgBase {

	public MsgNewOffCargoCargoToTrailer(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// A null reply sends nothing. The reply body is never parsed in either branch.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCHCargoLaunchHandler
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
				// Each send uses a fresh pooled Message, so that it never clashes with one still
				// queued.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 158;
					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}
}
