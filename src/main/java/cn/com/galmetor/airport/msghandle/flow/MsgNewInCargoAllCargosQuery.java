/*
 * Handles the reply to the in-cargo all cargos query. A success reply is parsed by Gson into a map
 * from string keys to WlNewAFlightCargoHandover lists and stored in the
 * NewAFlightCargoHandoverMapManager singleton, then announced with 163 to the ACH launch handler.
 * TOKEN_OUTDATE posts 20 to each registered handler among four, and a null reply is ignored.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.NewAFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MsgNewInCargoAllCargosQuery extends MsgBase {

	@Override
	public void HandleMsg(String result) {
		if (result != null) {
			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoHandoverHandler.sendMessage(msg);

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
				// The TypeToken subclass carries the generic map type to Gson. Bad JSON throws
				// here, and then nothing is stored or sent.
				Type cargoType = new TypeToken<Map<String, List<WlNewAFlightCargoHandover>>>() {
				}.getType();
				Gson gson = new Gson();
				// 将json类型转换为对象
				Map<String, List<WlNewAFlightCargoHandover>> func = gson
						.fromJson(result, cargoType);
				NewAFlightCargoHandoverMapManager.getInstance().setCargoMap(
						func);

				// The map was stored above whether or not this handler is set, so the store
				// happens even when no one is told.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 163;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);

				}
			}
		}

	}

}
