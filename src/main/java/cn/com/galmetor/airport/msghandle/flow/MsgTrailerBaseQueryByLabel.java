/*
 * Handles the reply to a trailer ledger lookup by label. TOKEN_OUTDATE sends code 20 to each
 * non-null handler among load, inbound-main, flight-detail and main. Any other reply is parsed as
 * a single PlatformTrailer object, not a map. That object is stored in the PlatformTrailerManager
 * singleton, and then code 120 is sent to flowInCargoLoadHandler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.PlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.PlatformTrailerManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

/*
 * 功能：挂车台账信息查询任务
 */
public class MsgTrailerBaseQueryByLabel extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				// Each handler that is set gets a fresh Message, because one Message cannot sit in
				// two queues.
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
				// fromJson throws on malformed JSON, so in that case nothing is stored and no code
				// is sent.
				PlatformTrailer platformTrailer = gson.fromJson(msg, PlatformTrailer.class);
				// Storing before notifying lets the load handler read this trailer from the
				// manager when it handles code 120.
				PlatformTrailerManager.getInstance().setPlatformTrailer(platformTrailer);
				
				if (GlobalVar.flowInCargoLoadHandler != null) {
					//消息体封装
					Message handlerMsg = Message.obtain();
					handlerMsg.what = 120; // 查询结果可用
					GlobalVar.flowInCargoLoadHandler.sendMessage(handlerMsg);
				}
			}
		}
	}
}
