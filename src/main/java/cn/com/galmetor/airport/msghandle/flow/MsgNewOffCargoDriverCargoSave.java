/*
 * Converts the reply to a save of a driver's unloaded cargo into a notification, without reading
 * the reply's body. TOKEN_OUTDATE sends code 20 to each non-null handler among handover,
 * inbound-main, flight-detail and main. Any other non-null reply sends code 165 to
 * newFlowDCHCargoHandoverHandler only.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

/*
 * 功能：司机装货航班卸货货物信息保存任务
 */
public class MsgNewOffCargoDriverCargoSave extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// Each handler gets its own pooled Message, since one Message cannot be queued on
				// two handlers.
				if (GlobalVar.newFlowDCHCargoHandoverHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoHandoverHandler
							.sendMessage(handlerMsg);
				}
				if (GlobalVar.flowInCargoMainHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flightDetailHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flightDetailHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.mainHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.mainHandler.sendMessage(handlerMsg);
				}
			} else {
				// Any reply other than TOKEN_OUTDATE is taken as a finished save, and it is
				// silently dropped when the handover handler is null.
				if (GlobalVar.newFlowDCHCargoHandoverHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 165; // 保存完成
					GlobalVar.newFlowDCHCargoHandoverHandler.sendMessage(handlerMsg);
				}
			}
				
		}
	}

}
