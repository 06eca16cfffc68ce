/*
 * Parses a luggage pull flight query reply into the FlightCargoTaskManager singleton and then
 * tells one handler to refresh. The reply must be a JSON array of FlightCargoTask with dates
 * written as yyyy-MM-dd HH:mm:ss, and it replaces the stored list. The token marker instead sends
 * code 20 to four handlers, and a null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTaskManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MsgLugPullQueryByFlight extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (message != null) {
			if ("TOKEN_OUTDATE".equals(message)) {
				if (GlobalVar.flowLugPullDealHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugPullDealHandler.sendMessage(m);
				}
				if (GlobalVar.flowLugPullMainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugPullMainHandler.sendMessage(m);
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
				// The TypeToken carries the generic element type past erasure, so Gson builds
				// FlightCargoTask objects rather than generic maps. Malformed JSON throws from
				// fromJson before clearList runs, which leaves the stored list as it was.
				Type listType = new TypeToken<ArrayList<FlightCargoTask>>() {
				}.getType();
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				List<FlightCargoTask> flightCargoTaskList = gson.fromJson(
						message, listType);

				// The clearList call runs before the parsed list is handed to the manager.
				FlightCargoTaskManager
						.getInstance()
						.clearList();
				FlightCargoTaskManager
						.getInstance()
						.setFlightCargoTaskList(flightCargoTaskList);

				// Only one handler gets code 148: flowLugPullMainHandler when it is set, otherwise
				// flightDetailHandler. If both are null, no message is sent, though the list has
				// still been replaced.
				if (GlobalVar.flowLugPullMainHandler != null) {
					Message m = Message.obtain();
					m.what = 148;
					GlobalVar.flowLugPullMainHandler.sendMessage(m);
				} else if (GlobalVar.flightDetailHandler != null) {
					Message m = Message.obtain();
					m.what = 148;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
			}
		}
	}
}
