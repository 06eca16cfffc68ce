/*
 * Routes a server reply string to Handler messages. TOKEN_OUTDATE sends what 20 to each of four
 * non-null global handlers. Any other non-null reply sends what 161 to
 * newFlowACHCargoLaunchHandler, whatever the reply holds.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoDeleteCargo extends MsgBase {

	public MsgNewInCargoDeleteCargo(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// The match is exact and case-sensitive, so a reply that merely contains TOKEN_OUTDATE
			// falls through to the success branch.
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
				// If the launch handler is null when the reply arrives, the 161 result is lost,
				// and nothing stores it for later.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 161;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}
}
