/*
 * Routes a server reply string to Handler messages on the DCH side. TOKEN_OUTDATE sends what 20 to
 * each of four non-null handlers. Any other non-null reply sends what 160 to
 * newFlowDCHCargoLaunchHandler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewOffCargoChangeCargo extends MsgBase {

	public MsgNewOffCargoChangeCargo(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// Exact match only. Any other non-null text is reported as success without being read.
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
				// The ACH change sender uses the same what 160, but it sends to
				// newFlowACHCargoLaunchHandler. The target handler, not the code, tells the two
				// apart.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 160;
					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}

}
