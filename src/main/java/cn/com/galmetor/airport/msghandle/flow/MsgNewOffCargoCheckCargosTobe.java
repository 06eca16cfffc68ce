/*
 * Handles the reply to the query for cargo waiting to be checked. A TOKEN_OUTDATE reply sends code
 * 20 to each handler among check, inbound-main, flight-detail and main that is non-null. Any other
 * reply is deserialized into a map from string keys to WlNewDFlightCargoHandover lists. The map is
 * saved through the same NewDFlightCargoHandoverMapManager singleton that the other cargo queries
 * in this package write to, so those queries share one store. Code 168 is then sent to one waiting
 * handler.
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
 * 功能：待清查货物信息查询任务
 */
public class MsgNewOffCargoCheckCargosTobe extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// One Message is obtained per handler, because a single instance cannot be queued
				// on several handlers at the same time.
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoCheckHandler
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
				// Malformed JSON makes fromJson throw, which skips both the store and the
				// notification.
				Map<String, List<WlNewDFlightCargoHandover>> wlDFlightCargoHandoverMap = gson
						.fromJson(msg, type);

				// Storing comes first so the handler that receives code 168 finds this reply's map
				// already in the manager.
				NewDFlightCargoHandoverMapManager.getInstance().setCargoMap(
						wlDFlightCargoHandoverMap);

				// Only the first non-null handler in this chain is notified, in the order check,
				// pullback, inbound main. If the check handler is set, the pullback and
				// inbound-main handlers get nothing even when they are set too.
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 168; // 查询结果可用
					GlobalVar.newFlowDCHCargoCheckHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.newFlowDCHCargoPullbackHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 168; // 查询结果可用
					GlobalVar.newFlowDCHCargoPullbackHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.flowInCargoMainHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 168; // 查询结果可用
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
			}
		}
	}

}
