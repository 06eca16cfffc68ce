/*
 * Ignores a null response. TOKEN_OUTDATE sends what=20 to the flight search and main handlers. Any
 * other reply sends what=75 to the flight search, flight add and main handlers. Each handler is
 * skipped if it is not registered, and the reply text is not examined further.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgAirwaySave extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr == null)
			return;

		if ("TOKEN_OUTDATE".equals(responseStr)) {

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

			if (GlobalVar.flightSearchHandler != null) {
				Message msg = Message.obtain();
				msg.what = 75;
				GlobalVar.flightSearchHandler.sendMessage(msg);
			}

			if (GlobalVar.flightAddHandler != null) {
				Message msg = Message.obtain();
				msg.what = 75;
				GlobalVar.flightAddHandler.sendMessage(msg);
			}

			if (GlobalVar.mainHandler != null) {
				Message msg = Message.obtain();
				msg.what = 75;
				GlobalVar.mainHandler.sendMessage(msg);
			}
		}
	}
}
