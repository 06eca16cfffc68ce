/*
 * Handles the reply to the query for cargo that has not yet been sent out on departure. A
 * TOKEN_OUTDATE reply reaches the most screens of any handler in this package: code 20 goes to
 * each non-null handler among launch, handover, pullback, inbound-main, flight-detail and main.
 * Any other reply is parsed into a map from string keys to WlNewDFlightCargoHandover lists and
 * stored in the shared NewDFlightCargoHandoverMapManager. Code 157 then goes to the first
 * available of the launch, pullback and inbound-main handlers.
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
 * 功能：起飞未发货物信息查询任务
 */
public class MsgNewOffCargoNotStartQuery extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// Each non-null handler receives a separately obtained Message, because a single
				// Message cannot be in two queues.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoLaunchHandler
							.sendMessage(handlerMsg);
				}
				// The handover handler is told of expiry here, but it is not among the handlers
				// that receive the query result below.
				if (GlobalVar.newFlowDCHCargoHandoverHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoHandoverHandler
							.sendMessage(handlerMsg);
				}
				if (GlobalVar.newFlowDCHCargoPullbackHandler != null) {
					// 消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoPullbackHandler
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
				// Malformed JSON makes fromJson throw, so nothing is stored and no result code is
				// sent.
				Map<String, List<WlNewDFlightCargoHandover>> wlDFlightCargoHandoverMap = gson
						.fromJson(msg, type);

				// The map is saved before notifying, so the receiver of code 157 reads this
				// reply's cargo from the manager.
				NewDFlightCargoHandoverMapManager.getInstance().setCargoMap(
						wlDFlightCargoHandoverMap);

				// Only one handler is notified: launch if set, else pullback, else inbound main.
				// If all three are null, the map is stored but no one is told.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 157; // 查询结果可用
					GlobalVar.newFlowDCHCargoLaunchHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.newFlowDCHCargoPullbackHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 157; // 查询结果可用
					GlobalVar.newFlowDCHCargoPullbackHandler
							.sendMessage(handlerMsg);
				} else if (GlobalVar.flowInCargoMainHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg
							.what = 157; // 查询结果可用
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
}
