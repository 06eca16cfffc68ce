/*
 * Handles the reply to the query for cargo on a driver's loaded flight. A TOKEN_OUTDATE reply
 * sends code 20 to whichever of the handover, inbound-main, flight-detail and main handlers are
 * non-null. Any other reply is parsed into a map from string keys to lists of
 * WlNewDFlightCargoHandover. The map is placed in the NewDFlightCargoHandoverMapManager singleton
 * shared with the other cargo queries here, and then code 164 goes to one handler chosen by a
 * fixed priority.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/*
 * 功能：司机装货航班货物查询任务
 */
public class MsgNewOffCargoDriverCargoQuery extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// A fresh Message is obtained per handler because the same instance cannot be
				// enqueued twice.
				if (GlobalVar.newFlowDCHCargoHandoverHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoHandoverHandler
							.sendMessage(handlerMsg);
				}
				if (GlobalVar.flowInCargoMainHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flightDetailHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flightDetailHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.mainHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.mainHandler.sendMessage(handlerMsg);
				}
			} else {
				Type type = new TypeToken<Map<String, List<WlNewDFlightCargoHandover>>>() {
				}.getType();
				Gson gson = new Gson();
				// fromJson throws on malformed JSON, so neither the manager nor any handler is
				// touched in that case.
				Map<String, List<WlNewDFlightCargoHandover>> wlDFlightCargoHandoverMap = gson
						.fromJson(msg, type);

				// The map must be in the manager before code 164 is queued, because the receiver
				// reads the result from there, not from the message.
				NewDFlightCargoHandoverMapManager.getInstance().setCargoMap(
						wlDFlightCargoHandoverMap);

				// Priority is handover, then pullback, then inbound main, and only the first
				// non-null one is messaged. For example, with handover null and both others set,
				// only pullback gets code 164.
				if (GlobalVar.newFlowDCHCargoHandoverHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 164; // 查询结果可用
					GlobalVar.newFlowDCHCargoHandoverHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.newFlowDCHCargoPullbackHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 164; // 查询结果可用
					GlobalVar.newFlowDCHCargoPullbackHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.flowInCargoMainHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 164; // 查询结果可用
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
}
