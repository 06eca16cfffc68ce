/*
 * Handles the reply to the query for cargo not yet cleared at a temporary unloading point. If the
 * reply equals TOKEN_OUTDATE, code 20 goes to each of four global handlers that is set. Any other
 * reply is parsed with Gson into a map from string keys to lists of WlNewDFlightCargoHandover.
 * That map is stored in the NewDFlightCargoHandoverMapManager singleton, and then code 167 is sent
 * to newFlowDCHCargoCheckHandler. A null reply does nothing.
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
 * 功能：临时卸货点清查未卸清货物信息查询
 */
public class MsgNewOffCargoCheckCargosQuery extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// Each non-null handler is told on its own, so several open screens can react to
				// the same expiry. Each handler gets a separate Message from the pool because one
				// Message instance cannot sit in two queues at once.
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.newFlowDCHCargoCheckHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flowInCargoMainHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flowInCargoMainHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.flightDetailHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flightDetailHandler.sendMessage(handlerMsg);
				}
				if (GlobalVar.mainHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.mainHandler.sendMessage(handlerMsg);
				}
			} else {
				Type type = new TypeToken<Map<String, List<WlNewDFlightCargoHandover>>>(){}.getType();
				Gson gson = new Gson();
				// fromJson throws on malformed JSON, so in that case nothing is stored, no handler
				// is messaged, and the exception reaches the caller of HandleMsg.
				Map<String, List<WlNewDFlightCargoHandover>> wlDFlightCargoHandoverMap = gson
						.fromJson(msg, type);
				
				// The map is stored before the handler is messaged, so when the check handler
				// later processes code 167 on its looper it reads this reply's data.
				NewDFlightCargoHandoverMapManager.getInstance().setCargoMap(wlDFlightCargoHandoverMap);
				
				if (GlobalVar.newFlowDCHCargoCheckHandler != null) {
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 167; // 查询结果可用
					GlobalVar.newFlowDCHCargoCheckHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
	

}
