/*
 * Parses a reply that is a JSON object mapping string keys to lists of WlNewDFlightCargoBack,
 * stores it in the NewDFlightCargoBackMapManager singleton, and posts code 163 to
 * newFlowDCPCargoLaunchHandler. The token marker instead sends code 20 to four handlers, and a
 * null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoBackMapManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MsgNewBackOffCargoAllCargosQuery extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (null != message) {
			if ("TOKEN_OUTDATE".equals(message)) {
				// Each of the four handlers is checked for null separately and gets its own
				// Message.
				if (null != GlobalVar.newFlowDCPCargoLaunchHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(m);
				}
				if (null != GlobalVar.flowInCargoMainHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(m);
				}
				if (null != GlobalVar.flightDetailHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
				if (null != GlobalVar.mainHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.mainHandler.sendMessage(m);
				}
			} else {
				Type mapType = new TypeToken<Map<String, List<WlNewDFlightCargoBack>>>() {
				}.getType();
				// This plain Gson keeps the library's default date handling, unlike the luggage
				// queries, which set yyyy-MM-dd HH:mm:ss. Malformed JSON throws from fromJson
				// before anything is stored.
				Gson gson = new Gson();
				Map<String, List<WlNewDFlightCargoBack>> cargoMap = gson
						.fromJson(
								message,
								mapType);

				// The map is stored with no clear step first, and it is stored even when no
				// handler below is set to hear about it.
				NewDFlightCargoBackMapManager
						.getInstance()
						.setCargoMap(cargoMap);

				// On success, only newFlowDCPCargoLaunchHandler is told. The in-cargo main, flight
				// detail and main handlers get nothing.
				if (null != GlobalVar.newFlowDCPCargoLaunchHandler) {
					Message m = Message.obtain();
					m.what = 163;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(m);
				}
			}
		}
	}
}
