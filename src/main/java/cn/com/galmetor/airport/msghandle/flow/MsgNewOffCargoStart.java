/*
 * Maps the reply to a request to start the new cargo departure task onto a screen notification,
 * without parsing the reply. TOKEN_OUTDATE sends code 20 to each non-null handler among launch,
 * inbound-main, flight-detail and main. Any other non-null reply sends code 162 to
 * newFlowDCHCargoLaunchHandler alone.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

/*
 * 功能：新货物信息起飞任务
 */
public class MsgNewOffCargoStart extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// A separate Message is obtained per handler because one instance cannot be queued
				// twice.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flowInCargoMainHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flightDetailHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flightDetailHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.mainHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.mainHandler.sendMessage(handlerMsg);
				}
			} else {
				// Every reply other than TOKEN_OUTDATE is treated as success, and it is discarded
				// when the launch handler is null.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 162; // 起飞完成
					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
}
