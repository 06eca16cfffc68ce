/*
 * Routes a server reply string to Handler messages. TOKEN_OUTDATE sends what 20 to each of four
 * non-null global handlers. Any other non-null reply sends what 162 to
 * newFlowACHCargoLaunchHandler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoStart extends MsgBase {

	public MsgNewInCargoStart(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		// A null reply ends the method with no message sent.
		if (retStr != null) {
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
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
				// Success is judged only by the reply not being TOKEN_OUTDATE; the body is
				// ignored.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 162;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}
}
