/*
 * Relays the end of the key-service other-data push. TOKEN_OUTDATE sends code 20 to each of six
 * GlobalVar handlers that is set. Any other non-null value sends code 57 to the detail handler, or
 * to the history detail handler if the detail handler is unset. In that case the message, add,
 * search and main handlers get nothing. A null value sends nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 保障服务其他数据推送完毕
public class MsgFlightKeyServiceOtherDataFinish extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// Token过期
			if ("TOKEN_OUTDATE".equals(msgStr)) {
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
				if (GlobalVar.flightMsgHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightMsgHandler.sendMessage(msg);
				}
				if (GlobalVar.flightAddHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightAddHandler.sendMessage(msg);
				}
				if (GlobalVar.flightSearchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightSearchHandler.sendMessage(msg);
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// The reply text itself is not used; only its arrival triggers the notice.
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 57;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.hisFlightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 57;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}
			}
		}
	}

}
