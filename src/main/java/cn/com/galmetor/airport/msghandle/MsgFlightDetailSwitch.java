/*
 * Handles the reply to switching the shown flight detail. An expired token sends what 20 to six
 * handlers, each only if it is set. Any other reply is parsed into a WlFlightDetailInfo. A
 * non-null result replaces the detail in FlightDetailManager and sends what 53 to the detail
 * handler. A null result sends what 58 instead.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightDetailInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgFlightDetailSwitch extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			// This broadcast leaves out the flight task and key service handlers, which
			// MsgFlightDetail does include.
			if ("TOKEN_OUTDATE".equals(msg)) {

				if (GlobalVar.flightDetailHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(message);
				}
				if (GlobalVar.bulletinHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.bulletinHandler.sendMessage(message);
				}
				if (GlobalVar.flightMsgHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightMsgHandler.sendMessage(message);
				}
				if (GlobalVar.flightAddHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightAddHandler.sendMessage(message);
				}
				if (GlobalVar.flightSearchHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightSearchHandler.sendMessage(message);
				}
				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.mainHandler.sendMessage(message);
				}
			} else {

				Gson gson = new Gson();
				WlFlightDetailInfo flightDetailbean = gson.fromJson(msg,
						WlFlightDetailInfo.class);

				// A null parse, as Gson gives for an empty reply, leaves the stored detail
				// untouched and takes the what 58 branch below.
				if (flightDetailbean != null) {

					FlightDetailManager.getInstance().clearFlightDetailInfo();
					FlightDetailManager.getInstance().setFlightDetailInfo(
							flightDetailbean);

					// Only the detail handler is told, so a switch does not refresh the other
					// screens.
					if (GlobalVar.flightDetailHandler != null) {
						Message message = Message.obtain();
						message.what = 53;
						GlobalVar.flightDetailHandler.sendMessage(message);
					}
				} else {
					if (GlobalVar.flightDetailHandler != null) {
						Message message = Message.obtain();
						message.what = 58;
						GlobalVar.flightDetailHandler.sendMessage(message);
					}
				}
			}

		}
	}
}
