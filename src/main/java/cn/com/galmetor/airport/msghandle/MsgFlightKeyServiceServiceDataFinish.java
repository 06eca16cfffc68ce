/*
 * Relays the end of the key-service data push. TOKEN_OUTDATE sends code 20 to each of five
 * GlobalVar handlers that is set. Any other non-null value sends code 35 to the flight-task
 * handler when it is set. Separately, it sends one more message: code 55 to the key-service
 * handler, or else code 35 to the detail handler, or else code 35 to the history detail handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 保障服务数据推送完毕
public class MsgFlightKeyServiceServiceDataFinish extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// Token过期
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.flightTaskActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightTaskActHandler.sendMessage(msg);
				}
				if (GlobalVar.keyserviceActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.keyserviceActHandler.sendMessage(msg);
				}
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}
				if (GlobalVar.hisFlightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// This send is not part of the else-if chain below, so the flight-task handler and
				// one of the other three handlers can both be notified by the same reply.
				if (GlobalVar.flightTaskActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 35;
					GlobalVar.flightTaskActHandler.sendMessage(msg);
				}
				// The key-service screen gets its own code, 55, while the detail fallbacks reuse
				// 35.
				if (GlobalVar.keyserviceActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 55;
					GlobalVar.keyserviceActHandler.sendMessage(msg);
				}else if(GlobalVar.flightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 35;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.hisFlightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 35;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}
			}
		}
	}

}
