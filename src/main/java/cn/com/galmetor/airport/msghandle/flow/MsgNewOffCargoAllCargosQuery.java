/*
 * Handles a JSON cargo reply for the DCH side. TOKEN_OUTDATE sends what 20 to each of four
 * non-null handlers. Any other reply is parsed into a map of WlNewDFlightCargoHandover lists and
 * stored before the send. The 163 message has no object attached, so its receiver must read the
 * map back from the manager singleton.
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

/**
 * Parses the off-cargo query reply into NewDFlightCargoHandoverMapManager, the store the
 * departure screens read, and sends 163.
 */
public class MsgNewOffCargoAllCargosQuery extends MsgBase {

	public MsgNewOffCargoAllCargosQuery(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// Only this exact string skips parsing. Every other non-null reply is handed to Gson.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCHCargoLaunchHandler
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
			} else {
				/* 取数据 */
				/* 动态获取类的实际类型，初始化时记得使用此写法哦 */
				Type newDCHCargoMapType = new TypeToken<Map<String, List<WlNewDFlightCargoHandover>>>() {
				}.getType();
				// The TypeToken above keeps the full Map type for Gson. If the JSON is malformed,
				// fromJson throws, and both the store update and the 163 send are skipped.
				Gson gson = new Gson();
				/* 收到的对应的Json格式的字符串 */
				/* 反序列化即可 */
				Map<String, List<WlNewDFlightCargoHandover>> newCargoMap = gson
						.fromJson(retStr, newDCHCargoMapType);
				
				/* 取出 Map 发给系统 */
				NewDFlightCargoHandoverMapManager.getInstance().setCargoMap(newCargoMap);
				// There is no fallback chain here as there is in the ACH queries. If the launch
				// handler is null, the map is stored, but no handler is told.
				if (GlobalVar.newFlowDCHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 163;

					GlobalVar.newFlowDCHCargoLaunchHandler.sendMessage(msg);
				}
			}
		}
	}
}
