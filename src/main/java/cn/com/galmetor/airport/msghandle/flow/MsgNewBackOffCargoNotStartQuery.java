/*
 * Handles the reply to the back-off not-started cargo query. A success reply is parsed by Gson
 * into a map of string keys to WlNewDFlightCargoBack lists and stored in the
 * NewDFlightCargoBackMapManager singleton, then announced with 157 to one handler. TOKEN_OUTDATE
 * instead posts 20 to each registered handler among six, including the handover and pullback
 * handlers, and a null reply is ignored.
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

public class MsgNewBackOffCargoNotStartQuery extends MsgBase {

	@Override
	public void HandleMsg(String result) {
		
		if (result != null) {
			if ("TOKEN_OUTDATE".equals(result)) {

				// Unlike the success path, this branch notifies every non-null handler rather than
				// only the first one.
				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
				}
				
				if (GlobalVar.newFlowDCPCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoHandoverHandler.sendMessage(msg);

				}
				
				if (GlobalVar.newFlowDCPCargoPullbackHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoPullbackHandler.sendMessage(msg);

				}

				if (GlobalVar.flowInCargoMainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}

				if (GlobalVar.flightDetailHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}

				if (GlobalVar.mainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// The TypeToken subclass keeps the full generic type for Gson. Malformed JSON
				// throws out of this method before the map is stored.
				Type cargoType = new TypeToken<Map<String, List<WlNewDFlightCargoBack>>>() {
				}.getType();

				Gson gson = new Gson();

				Map<String, List<WlNewDFlightCargoBack>> func = gson.fromJson(
						result, cargoType);

				// The map is stored before the message is sent, so the receiving handler can read
				// it when it runs.
				NewDFlightCargoBackMapManager.getInstance().setCargoMap(func);

				// The priority is launch, then pullback, then in-cargo main. For example, with
				// launch null and pullback set, only pullback gets 157.
				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 157;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);

				}
				
				else if (GlobalVar.newFlowDCPCargoPullbackHandler != null) {

					Message msg = Message.obtain();
					msg.what = 157;
					GlobalVar.newFlowDCPCargoPullbackHandler.sendMessage(msg);

				} 
				
				else if (GlobalVar.flowInCargoMainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 157;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
					
				} 				

			}
		}

	}

}
