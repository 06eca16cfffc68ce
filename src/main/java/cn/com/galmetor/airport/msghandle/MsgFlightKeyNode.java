/*
 * Handles the key-node list reply. On TOKEN_OUTDATE it sends code 20 to each of six GlobalVar
 * handlers that is set. Otherwise it parses the JSON array into WlFlightKeyNodeInfo objects,
 * replaces and merges the list held by the FlightKeyNodeListManager singleton, and then notifies
 * one screen with code 31. The manager is updated before any message is posted, so the screen that
 * receives code 31 can read the new list. A null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// 活动节点
public class MsgFlightKeyNode extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// Token过期
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}
				if (GlobalVar.hisFlightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}
				if (GlobalVar.flightMsgHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightMsgHandler.sendMessage(msg);
				}
				if (GlobalVar.flightAddHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightAddHandler.sendMessage(msg);
				}
				if (GlobalVar.flightSearchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightSearchHandler.sendMessage(msg);
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// 活动节点
				Type listType = new TypeToken<ArrayList<WlFlightKeyNodeInfo>>() {
				}.getType();
				Gson gson = new Gson();
				// Malformed JSON makes Gson throw JsonSyntaxException here, before the stored list
				// is cleared, so the previous list stays in place.
				ArrayList<WlFlightKeyNodeInfo> list = gson.fromJson(msgStr,
						listType);
				// Clear, set, then merge: the merge works on the list that was just set.
				FlightKeyNodeListManager.getInstance().ClearFlightKeyNodeList();
				FlightKeyNodeListManager.getInstance().SetFlightList(list);
				FlightKeyNodeListManager.getInstance().margeDynAndUserKeyNode();
				// Only the first set handler in this order is told: detail, history detail,
				// message, add, search, main.
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.hisFlightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.flightMsgHandler != null){
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.flightMsgHandler.sendMessage(msg);
				}else if(GlobalVar.flightAddHandler != null){
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.flightAddHandler.sendMessage(msg);
				}else if(GlobalVar.flightSearchHandler != null){
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.flightSearchHandler.sendMessage(msg);
				}else if(GlobalVar.mainHandler != null){
					Message msg = Message.obtain();
					msg.what = 31;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}
		}
	}

}
