/*
 * Handles a JSON cargo reply. It sends the widest expiry notice in this package: what 20 goes to
 * each non-null handler among six, namely the launch, handover and pullback handlers plus the
 * three shared ones. Any other reply is parsed into a map from string keys to lists of
 * WlNewAFlightCargoHandover and stored in NewAFlightCargoHandoverMapManager. Then what 157 goes to
 * one handler. This reply and the driver cargo query reply both write into that same store, so
 * whichever reply is handled last decides what it holds.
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

public class MsgNewInCargoNotStartQuery extends MsgBase {

	public MsgNewInCargoNotStartQuery(){
		
	}
	@Override
	public void HandleMsg(String retStr) {
		if (retStr != null) {
			// Unlike the other senders, this branch also reaches the handover and pullback
			// handlers, so every screen of this flow that is open gets 20.
			if ("TOKEN_OUTDATE".equals(retStr)) {
				/* Token过期，应该登出系统 */
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoLaunchHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoHandoverHandler
							.sendMessage(msg);// 发送tokenoutdate信息
				}
				if (GlobalVar.newFlowACHCargoPullbackHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoPullbackHandler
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
				// Gson is built on each call. A reply that is not valid JSON for this map type
				// makes fromJson throw here, and the store is then left holding its old contents.
				Gson gson = new Gson();
				/* 收到的对应的Json格式的字符串 */
				/* 反序列化即可 */
				Map<String, List<WlNewAFlightCargoHandover>> newCargoMap = gson
						.fromJson(retStr, newACHCargoMapType);
				
				/* 取出 Map 发给系统 */
				NewAFlightCargoHandoverMapManager.getInstance().setCargoMap(newCargoMap);
				// The store is set before the send, so the handler that receives 157 already finds
				// the new map. The else-if chain means only one handler is told: launch if
				// present, else pullback, else flowInCargoMainHandler.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 157;

					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
				}
				else if(GlobalVar.newFlowACHCargoPullbackHandler != null){
					Message msg = Message.obtain();
					msg.what = 157;

					GlobalVar.newFlowACHCargoPullbackHandler.sendMessage(msg);
				}
				else if(GlobalVar.flowInCargoMainHandler != null){
					Message msg = Message.obtain();
					msg.what = 157;

					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}
			}
		}
	}
}
