/*
 * Relays the end of the key-service task-status push. TOKEN_OUTDATE sends code 20 to each set
 * key-service, detail, history detail and main handler. Any other non-null value is sent with code
 * 56, under the key EXCUTETIME, to the key-service handler only. That value is dropped when the
 * key-service handler is unset.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 保障服务任务状态数据推送完毕
public class MsgFlightKeyServiceProgressFinish extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// Token过期
			if ("TOKEN_OUTDATE".equals(msgStr)) {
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
				if (GlobalVar.keyserviceActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 56;
					Bundle b = new Bundle();
					// The string is forwarded as it is; no parsing happens here.
					b.putString("EXCUTETIME", msgStr);
					msg.setData(b);
					GlobalVar.keyserviceActHandler.sendMessage(msg);
				}
			}
		}
	}

}
