/*
 * Ignores a null response. The exact string TOKEN_OUTDATE sends what=20 to each of the four
 * handlers that is currently registered. Any other response sends what=40 only to the flight task
 * handler. The content of other responses is not inspected.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgAbnormalReasonTask extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr == null)
			return;

		if ("TOKEN_OUTDATE".equals(responseStr)) {
			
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
				msg.what = 40;
				GlobalVar.flightTaskActHandler.sendMessage(msg);
			}
		}

	}
}
