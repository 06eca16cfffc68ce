/*
 * Handles the key-service list reply. On TOKEN_OUTDATE it sends code 20 to each of six GlobalVar
 * handlers that is set. Otherwise it parses the JSON array into WlFlightKeyServiceInfo objects,
 * then replaces and merges the list in the FlightKeyServiceListManager singleton. After that it
 * notifies one screen with code 30. The manager is updated before the message is posted, so the
 * receiving screen sees the merged list. A null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

// 保障服务
public class MsgFlightKeyService extends MsgBase {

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
				// 保障服务
				Type listType = new TypeToken<ArrayList<WlFlightKeyServiceInfo>>() {
				}.getType();
				Gson gson = new Gson();
				// Malformed JSON makes Gson throw JsonSyntaxException here, before the stored list
				// is cleared, leaving the previous list in the manager.
				ArrayList<WlFlightKeyServiceInfo> list = gson.fromJson(msgStr, listType);
				// Clear, set, then merge: the merge works on the list that was just set.
				FlightKeyServiceListManager.getInstance().ClearFlightKeyServiceList();
				FlightKeyServiceListManager.getInstance().SetFlightKeyServiceList(list);
				FlightKeyServiceListManager.getInstance().margeDynAndUserKeyService();
				// Only the first set handler in this order gets code 30: detail, history detail,
				// message, add, search, main.
				if (GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.hisFlightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}else if(GlobalVar.flightMsgHandler != null){
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.flightMsgHandler.sendMessage(msg);
				}else if(GlobalVar.flightAddHandler != null){
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.flightAddHandler.sendMessage(msg);
				}else if(GlobalVar.flightSearchHandler != null){
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.flightSearchHandler.sendMessage(msg);
				}else if(GlobalVar.mainHandler != null){
					Message msg = Message.obtain();
					msg.what = 30;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}
		}
	}

}
