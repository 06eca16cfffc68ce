/*
 * Relays the task-status push for the flight-task screen. TOKEN_OUTDATE sends code 20 to each set
 * flight-task, detail, history detail and main handler. Any other non-null value is sent with code
 * 153, under the key EXCUTETIME, to the flight-task handler only. That value is dropped when the
 * flight-task handler is unset.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 保障服务任务状态数据
public class MsgFlightKeyServiceProgressNewFinish extends MsgBase {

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
				if (GlobalVar.flightTaskActHandler != null) {
					Message msg = Message.obtain();
					msg.what = 153;
					Bundle b = new Bundle();
					// The raw string is passed along unparsed for the receiving screen to read
					// from the Bundle.
					b.putString("EXCUTETIME", msgStr);
					msg.setData(b);
					GlobalVar.flightTaskActHandler.sendMessage(msg);
				}
			}
		}
	}

}
