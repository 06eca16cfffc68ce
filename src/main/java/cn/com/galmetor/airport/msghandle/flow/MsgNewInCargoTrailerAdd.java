/*
 * Routes a server reply string to Handler messages. TOKEN_OUTDATE sends what 20 to each of four
 * non-null global handlers. Any other non-null reply sends what 156 to
 * newFlowACHCargoLaunchHandler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoTrailerAdd extends MsgBase {

	public MsgNewInCargoTrailerAdd(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// Exact, case-sensitive match. A reply that differs from TOKEN_OUTDATE in any way is
			// treated as success.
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
				// No data is attached to the 156 message, so the launch handler learns only that
				// some non-expiry reply arrived.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 156;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}

}
