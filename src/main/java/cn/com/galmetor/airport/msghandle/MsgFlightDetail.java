/*
 * Handles the flight detail reply. An expired token sends what 20 to every flight-related handler
 * that is set, plus the main handler. Any other reply is parsed into a WlFlightDetailInfo, which
 * replaces the detail held by FlightDetailManager. Then exactly one screen handler is told with
 * what 25.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightDetailInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgFlightDetail extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			// The expired-token case broadcasts to all eight handlers that are set, unlike the
			// success path below, which reaches only one.
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.flightTaskActHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightTaskActHandler.sendMessage(message);
				}
				if (GlobalVar.keyserviceActHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.keyserviceActHandler.sendMessage(message);
				}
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
			}else{

			// The parsed bean is stored even when it is null, since nothing checks it before the
			// set.
			Gson gson = new Gson();
			WlFlightDetailInfo flightDetailbean = gson.fromJson(msg,
					WlFlightDetailInfo.class);

			// Clearing before setting means the manager holds only this reply's detail.
			FlightDetailManager.getInstance().clearFlightDetailInfo();
			FlightDetailManager.getInstance().setFlightDetailInfo(
					flightDetailbean);

			// Exactly one handler receives what 25: the first non-null one in this order: flight
			// task, key service, detail, flight message, add, search, main. Reordering this chain
			// changes which screen refreshes when several are alive. When none is set, the detail
			// is still stored but no handler is told.
			if (GlobalVar.flightTaskActHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.flightTaskActHandler.sendMessage(message);
			} else if (GlobalVar.keyserviceActHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.keyserviceActHandler.sendMessage(message);
			} else if (GlobalVar.flightDetailHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.flightDetailHandler.sendMessage(message);
			} else if (GlobalVar.flightMsgHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.flightMsgHandler.sendMessage(message);
			} else if (GlobalVar.flightAddHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.flightAddHandler.sendMessage(message);
			} else if (GlobalVar.flightSearchHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.flightSearchHandler.sendMessage(message);
			}else if (GlobalVar.mainHandler != null) {
				Message message = Message.obtain();
				message.what = 25;
				GlobalVar.mainHandler.sendMessage(message);
			}
			}
		}

	}

}
