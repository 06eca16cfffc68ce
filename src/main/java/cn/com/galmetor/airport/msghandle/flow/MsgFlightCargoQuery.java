/*
 * Parses a JSON reply into a list of cargo transfers, stores it in the shared
 * FlightCargoTransferManager, and then sends what 121 to exactly one open cargo screen. The list
 * is stored before the message is sent, so the receiver can read it when 121 arrives.
 * TOKEN_OUTDATE skips parsing and sends what 20 to each of six handlers that is set. A null reply
 * does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTransferManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MsgFlightCargoQuery extends MsgBase {

	@Override
	public void HandleMsg(final String msgStr) {

		if(msgStr != null) {

			if("TOKEN_OUTDATE".equals(msgStr)) {
				// Unlike the 121 dispatch below, every handler that is set receives its own what
				// 20, not just the first.
				if(GlobalVar.flowInCargoLoadHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoLoadHandler.sendMessage(msg);
				}
				if(GlobalVar.flowInCargoCarryHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoCarryHandler.sendMessage(msg);
				}
				if(GlobalVar.flowInCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoHandoverHandler.sendMessage(msg);
				}
				if(GlobalVar.flowInCargoMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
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
				Type listType=new TypeToken<ArrayList<FlightCargoTransfer>>(){}.getType();
				// Date fields in the reply have to use the yyyy-MM-dd HH:mm:ss pattern for Gson to
				// parse them.
				Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				// There is no length guard here. Gson returns null for an empty string or JSON
				// null, and that null is passed to the manager as it is.
				List<FlightCargoTransfer> flightCargoTransferList=gson.fromJson(msgStr, listType);
				// The new list is handed to the manager with no clearList call first.
				FlightCargoTransferManager.getInstance().setFlightCargoTransferList(flightCargoTransferList);
				// The handlers are checked in the order load, carry, handover, cargo main, and
				// only the first one set gets 121. For example, with the load handler null and the
				// carry handler set, only carry is told. The flight detail and main handlers never
				// receive 121.
				if(GlobalVar.flowInCargoLoadHandler != null) {
					Message msg = Message.obtain();
					msg.what = 121;
					GlobalVar.flowInCargoLoadHandler.sendMessage(msg);
				}else if(GlobalVar.flowInCargoCarryHandler != null) {
					Message msg = Message.obtain();
					msg.what = 121;
					GlobalVar.flowInCargoCarryHandler.sendMessage(msg);
				}else if(GlobalVar.flowInCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 121;
					GlobalVar.flowInCargoHandoverHandler.sendMessage(msg);
				}else if(GlobalVar.flowInCargoMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 121;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}
			}    
		}
	}
}
