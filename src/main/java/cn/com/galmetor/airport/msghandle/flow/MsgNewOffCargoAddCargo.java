/*
 * Routes a server reply string to Handler messages on the DCH side. TOKEN_OUTDATE sends what 20 to
 * newFlowDCHCargoLaunchHandler and the three shared handlers, where each is non-null. Any other
 * non-null reply sends what 159 to the DCH launch handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewOffCargoAddCargo extends MsgBase {

	public MsgNewOffCargoAddCargo(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// The three shared handlers get 20 from both the ACH and DCH senders, so they receive
			// the same code whichever flow is active.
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
				// If the DCH launch handler is null, the success result is dropped.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 159;
					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}
}
