/*
 * Routes one server reply string to Handler messages. When the reply is exactly TOKEN_OUTDATE,
 * what 20 goes to each of four global handlers that is non-null. Any other non-null reply is taken
 * as success and sends what 160 to newFlowACHCargoLaunchHandler only, without reading the reply
 * body.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoChangeCargo extends MsgBase {

	public MsgNewInCargoChangeCargo(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		// A null reply is dropped, so no handler hears anything at all.
		if (retStr != null) {
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					// Each handler gets its own pooled Message, because a Message that is already
					// queued cannot be sent a second time.
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoLaunchHandler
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
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 160;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}

}
