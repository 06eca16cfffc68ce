/*
 * Handles the reply to the back-off driver cargo query. On success it parses the JSON into a map
 * from string keys to lists of WlNewDFlightCargoBack and stores it in the
 * NewDFlightCargoBackMapManager singleton, then posts 164 to one handler. A TOKEN_OUTDATE reply
 * instead posts 20 to each registered handler among four, and a null reply is ignored.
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

public class MsgNewBackOffCargoDriverCargoQuery extends MsgBase {

	@Override
	public void HandleMsg(String result) {

		if (result != null) {
			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowDCPCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoHandoverHandler.sendMessage(msg);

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
				// The anonymous TypeToken subclass keeps the full generic map type that Gson
				// needs. A plain Map.class would lose the element type of the lists.
				Type cargoType = new TypeToken<Map<String, List<WlNewDFlightCargoBack>>>() {
				}.getType();
				Gson gson = new Gson();

				Map<String, List<WlNewDFlightCargoBack>> func = gson.fromJson(
						result, cargoType);
				// The map is stored before any message is sent, so the handler finds the new data
				// when it runs.
				NewDFlightCargoBackMapManager.getInstance().setCargoMap(func);

				// Only the first non-null handler in the order handover, pullback, in-cargo main
				// gets 164. For example, with handover and pullback both set, pullback gets
				// nothing.
				if (GlobalVar.newFlowDCPCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 164;
					GlobalVar.newFlowDCPCargoHandoverHandler.sendMessage(msg);

				} else if (GlobalVar.newFlowDCPCargoPullbackHandler != null) {

					Message msg = Message.obtain();
					msg.what = 164;
					GlobalVar.newFlowDCPCargoPullbackHandler.sendMessage(msg);

				} else if (GlobalVar.flowInCargoMainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 164;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);

				}

			}
		}

	}
}
