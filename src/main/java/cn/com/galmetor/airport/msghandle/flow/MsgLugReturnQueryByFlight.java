/*
 * Parsing happens only for non-null replies other than the token marker. The body must be a JSON
 * array of FlightLuggageReturn with dates formatted as yyyy-MM-dd HH:mm:ss. Token expiry posts
 * code 20, and a successfully stored list posts code 141. FlightLugReturnListManager is a
 * singleton, so the list it holds is shared beyond this handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightLuggageReturn;
import cn.com.galmetor.airport.flow.infomanager.FlightLugReturnListManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the stored luggage return list with the server's JSON array and notifies the screens.
 * Token expiry reaches the return screen, main, flight detail and home.
 */
public class MsgLugReturnQueryByFlight extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (message != null) {
			if ("TOKEN_OUTDATE".equals(message)) {
				if (GlobalVar.flowLugReturnReturnHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugReturnReturnHandler.sendMessage(m);
				}
				if (GlobalVar.flowLugReturnMainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugReturnMainHandler.sendMessage(m);
				}
				if (GlobalVar.flightDetailHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
				if (GlobalVar.mainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.mainHandler.sendMessage(m);
				}
			} else {
				// The TypeToken keeps ArrayList<FlightLuggageReturn> as the target type despite
				// erasure. If the JSON is malformed, fromJson throws here, and the stored list
				// stays untouched because clear has not yet run.
				Type listType = new TypeToken<ArrayList<FlightLuggageReturn>>() {
				}.getType();
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				List<FlightLuggageReturn> flightLuggageReturnList = gson
						.fromJson(message, listType);

				// The manager is cleared first and only then given the new list, so the two calls
				// must stay in this order.
				FlightLugReturnListManager
						.getInstance()
						.clear();
				FlightLugReturnListManager
						.getInstance()
						.setFlightLuggageReturnList(flightLuggageReturnList);

				// flowLugReturnReturnHandler gets code 141 whenever it is set, whatever happens in
				// the branch below.
				if (GlobalVar.flowLugReturnReturnHandler != null) {
					Message m = Message.obtain();
					m.what = 141;
					GlobalVar.flowLugReturnReturnHandler.sendMessage(m);
				}
				// flowLugReturnMainHandler takes priority over flightDetailHandler, so with both
				// set only the main handler gets 141. At most two handlers hear of the new list,
				// for example return plus main.
				if (GlobalVar.flowLugReturnMainHandler != null) {
					Message m = Message.obtain();
					m.what = 141;
					GlobalVar.flowLugReturnMainHandler.sendMessage(m);
				} else if (GlobalVar.flightDetailHandler != null) {
					Message m = Message.obtain();
					m.what = 141;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
			}
		}
	}
}
