/*
 * Handles a single key-service detail reply. TOKEN_OUTDATE sends code 20 to each set detail,
 * history detail and main handler. Any other non-null reply is parsed as one JSON object into a
 * WlFlightKeyServiceDetailInfo, stored in the FlightKeyServiceDetailManager singleton and merged.
 * Code 54 then goes to the detail handler, or to the history detail handler if the detail handler
 * is unset.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightKeyServiceDetailInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

// 保障服务详情
public class MsgFlightKeyServiceDetail extends MsgBase {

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
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// 保障服务详情
				Gson gson = new Gson();
				// The reply is one object, not an array, so the class literal is enough and no
				// TypeToken is needed. Malformed JSON throws here, before the stored detail is
				// cleared.
				WlFlightKeyServiceDetailInfo flightKeyServiceDetailInfo = gson.fromJson(msgStr, WlFlightKeyServiceDetailInfo.class);
				FlightKeyServiceDetailManager.getInstance().clearFlightKeyServiceDetailInfo();
				FlightKeyServiceDetailManager.getInstance().setFlightKeyServiceDetailInfo(flightKeyServiceDetailInfo);
				FlightKeyServiceDetailManager.getInstance().margeData();
				// Only one screen is told, and the detail handler takes precedence over history
				// detail.
				if (GlobalVar.flightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 54;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				} else if(GlobalVar.hisFlightDetailHandler != null){
					Message msg = Message.obtain();
					msg.what = 54;
					GlobalVar.hisFlightDetailHandler.sendMessage(msg);
				}
			}
		}
	}

}
