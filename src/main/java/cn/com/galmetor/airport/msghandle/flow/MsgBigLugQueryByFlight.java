/*
 * Replaces the shared flight luggage task list with the one parsed from a JSON reply, then sends
 * what 144 to the open screens. The TOKEN_OUTDATE text skips parsing and sends what 20 to each of
 * four handlers that is set. FlightLuggageTaskManager is the shared state. It is cleared and
 * refilled before any message goes out, so handlers that read it on 144 see the new list.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightLuggageTask;
import cn.com.galmetor.airport.flow.infomanager.FlightLuggageTaskManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MsgBigLugQueryByFlight extends MsgBase {

	@Override
	public void HandleMsg(final String msgStr) {

		if(msgStr != null) {
			if("TOKEN_OUTDATE".equals(msgStr)) {
				if(GlobalVar.flowBigLugDealHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowBigLugDealHandler.sendMessage(msg);
				}
				if(GlobalVar.flowBigLugMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowBigLugMainHandler.sendMessage(msg);
				}
				if(GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}
				if(GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}else {
				Type listType=new TypeToken<ArrayList<FlightLuggageTask>>(){}.getType();
				// Date fields in the JSON have to match yyyy-MM-dd HH:mm:ss for Gson to read them
				// into dates.
				Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				List<FlightLuggageTask> flightLuggageTaskList=gson.fromJson(msgStr, listType);
				// Texts shorter than five characters, such as "[]" (2) or "null" (4, for which
				// Gson returns null), are replaced by an empty list, so those replies store an
				// empty list rather than null.
				if(msgStr.length() < 5) {
					flightLuggageTaskList = new ArrayList<FlightLuggageTask>();
				}  
				// Clearing comes before the new list is set, and both come before any handler is
				// told.
				FlightLuggageTaskManager.getInstance().clearList();
				FlightLuggageTaskManager.getInstance().setFlightLuggageTaskList(flightLuggageTaskList);
				if(GlobalVar.flowBigLugDealHandler != null) {
					Message msg = Message.obtain();
					msg.what = 144;
					GlobalVar.flowBigLugDealHandler.sendMessage(msg);
				}
				// Only one of these two handlers gets 144: the flight detail handler is used only
				// when the main handler is null. The deal handler above is told on its own,
				// whatever these two are.
				if(GlobalVar.flowBigLugMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 144;
					GlobalVar.flowBigLugMainHandler.sendMessage(msg);
				}else if(GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 144;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}            }    
		}
	}
}
