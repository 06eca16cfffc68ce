/*
 * Handles the reply to a lookup of a trailer's link to a flight, by flight and label.
 * TOKEN_OUTDATE sends code 20 to each non-null handler among load, inbound-main, flight-detail and
 * main. Any other reply is parsed as one FlightPlatformTrailer. FlightPlatformTrailerManager is
 * cleared and then given that object, and only then is code 119 sent to flowInCargoLoadHandler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.FlightPlatformTrailerManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

/*
 * 功能：挂车关联信息查询任务
 */
public class MsgTrailerQueryByFlightAndLabel extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// Every handler that is set gets its own Message, since one instance cannot be
				// queued on two handlers.
				if (GlobalVar.flowInCargoLoadHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 20; // 令牌过期
					GlobalVar.flowInCargoLoadHandler.sendMessage(handlerMsg);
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
				Gson gson = new Gson();
				// A parse failure throws here, before clear is called, so the manager keeps its
				// previous state and no code is sent.
				FlightPlatformTrailer flightPlatformTrailer = gson.fromJson(msg, FlightPlatformTrailer.class);
				// clear runs before the new record is set, so whatever the manager held from an
				// earlier lookup is reset on each successful reply.
				FlightPlatformTrailerManager.getInstance().clear();
				FlightPlatformTrailerManager.getInstance().setFlightPlatformTrailer(flightPlatformTrailer);
				
				// The load handler is notified only after the manager holds the new record, so it
				// reads this reply when it handles code 119.
				if (GlobalVar.flowInCargoLoadHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 119; // 查询结果可用
					GlobalVar.flowInCargoLoadHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
}
