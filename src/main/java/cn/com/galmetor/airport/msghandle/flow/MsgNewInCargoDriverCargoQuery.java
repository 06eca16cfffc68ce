/*
 * Handles a reply that carries cargo data as JSON. TOKEN_OUTDATE sends what 20 to each non-null
 * handler among four. Any other reply is parsed into a map from string keys to lists of
 * WlNewAFlightCargoHandover and stored in the NewAFlightCargoHandoverMapManager singleton. Then
 * what 164 goes to one handler. The message carries no object, so whoever handles 164 must read
 * the map from that singleton.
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

public class MsgNewInCargoDriverCargoQuery extends MsgBase {

	public MsgNewInCargoDriverCargoQuery(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// Only this exact string counts as expiry; everything else is handed to Gson as JSON.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoHandoverHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}

				if (GlobalVar.flowInCargoMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);// 发送tokenoutdate信息
				}
			} 
			else {
				/* 取数据 */
				/* 动态获取类的实际类型，初始化时记得使用此写法哦 */
				Type newACHCargoMapType = new TypeToken<Map<String, List<WlNewAFlightCargoHandover>>>() {
				}.getType();
				// The anonymous TypeToken subclass keeps the generic Map type that erasure would
				// drop. If the JSON is malformed, fromJson throws a JsonSyntaxException that is
				// not caught here, so setCargoMap and the 164 send are both skipped.
				Gson gson = new Gson();
				/* 收到的对应的Json格式的字符串 */
				/* 反序列化即可 */
				Map<String, List<WlNewAFlightCargoHandover>> newCargoMap = gson
						.fromJson(retStr, newACHCargoMapType);
				
				/* 取出 Map 发给系统 */
				NewAFlightCargoHandoverMapManager.getInstance().setCargoMap(newCargoMap);
				// Only the first non-null handler in this order gets 164. For example, with both
				// handover and pullback registered, only handover is told. With none registered,
				// the map is still stored, but nobody is told.
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 164;

					GlobalVar.newFlowACHCargoHandoverHandler.sendMessage(msg);
				}
				else if(GlobalVar.newFlowACHCargoPullbackHandler != null){
					Message msg = Message.obtain();
					msg.what = 164;

					GlobalVar.newFlowACHCargoPullbackHandler.sendMessage(msg);
				}
				else if(GlobalVar.flowInCargoMainHandler != null){
					Message msg = Message.obtain();
					msg.what = 164;

					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}
			}
		}
	}
}
