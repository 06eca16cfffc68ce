/*
 * Ignores a null response. TOKEN_OUTDATE sends what=20 to each of the seven screen handlers that
 * is registered. Otherwise, a "Y" anywhere in the reply sends what=78 to the main handler and
 * leaves the follow-up to it. This differs from the back-query handler, which posts the search
 * itself.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgAutoConcernFlightQuery extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr == null)
			return;

		if ("TOKEN_OUTDATE".equals(responseStr)) {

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

			if (GlobalVar.bulletinHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.bulletinHandler.sendMessage(msg);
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
			// This is a substring test, so any "Y" qualifies; for example, "N,Y" sends what=78,
			// while "N" sends nothing.
			if (responseStr.contains("Y")) {

				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 78;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}
		}
	}
}
