/*
 * Handles a change notice. It parses a WlUpdateMessageInfo, and for each flag that is set it posts
 * a background HTTP request that queries that data set again. The flags are checked independently,
 * so one notice can start up to five requests. Work-task alarm strings are then added to
 * MyFlightListManager's flight message list. A non-empty server time is stored in DynamicConfig.
 * The reply TOKEN_OUTDATE posts code 20 to seven screen handlers and returns without parsing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlUpdateMessageInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.google.gson.Gson;

import java.util.Set;

public class MsgUpdateMessage extends MsgBase {
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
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
				if (GlobalVar.bulletinHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.bulletinHandler.sendMessage(msg);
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
				return;
			}
			
			Gson gson = new Gson();
			WlUpdateMessageInfo updateMessageInfo = gson.fromJson(msgStr, WlUpdateMessageInfo.class);
			
			// No result from httpPostBackGround is read in this method; it only starts each
			// request.
			if (updateMessageInfo.isFlight()) {
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightSearch());
			}
			
			if (updateMessageInfo.isWorktask()) {
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendFlightTaskListQuery());
			}
			
			if (updateMessageInfo.isWirelessnotice()) {
				HTTPSendTask sendTask = new HTTPSendTask();
				// The bulletin query is built from the highest id BulletinListManager currently
				// holds.
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendBulletin(BulletinListManager.getInstance().getMaxId()));
			}
			
			if (updateMessageInfo.isTxltask()) {
				// This refresh runs only when the dynamic arg TXL_TYPE equals this exact menu
				// path; any other value, or none, skips it even if the flag is set.
				if ("menulist/pickluggage/loaddispatch".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))) {
					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent.getInstance().sendTxlLugAllQuery());
				}
			}
			
			if (updateMessageInfo.isHgtask()) {
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendLugHandoverQuery());
			}
			
			Set<String> workTaskAlarmNoticeSet = updateMessageInfo.getWorkTaskAlarmNoticeSet();
			if (workTaskAlarmNoticeSet != null && workTaskAlarmNoticeSet.size() > 0) {
				for (String elem : workTaskAlarmNoticeSet) {
					// An alarm string containing '#' is treated as delimited fields; one without
					// '#' is taken as plain notice text.
					if (elem.contains("#")) {
						// The limit -1 keeps trailing empty fields. For example, "A#B#C#" splits
						// into four parts with the last one empty, so it passes the length check
						// below.
						String[] elemArray = elem.split("#", -1);
						// Parts 0 and 1 become the first two arguments, an empty string the third,
						// and parts 2 and 3 the last two. Extra parts are ignored, and strings
						// with fewer than four parts are dropped.
						if (elemArray.length >= 4) {
							MyFlightListManager.getInstance().AddFlightMsgList(elemArray[0], elemArray[1], "", elemArray[2], elemArray[3]);
						}
					} else {
						// The whole string becomes the last argument, with a fixed label as the
						// second and empty strings elsewhere.
						MyFlightListManager.getInstance().AddFlightMsgList("", "非航班", "", "", elem);
					}
				}
			}
			
			// A null or empty systime leaves the earlier RET_SYSTIME value in place.
			if (updateMessageInfo.getSystime() != null && !"".equals(updateMessageInfo.getSystime())) {
				DynamicConfig.getInstance().SetDynamicArg("RET_SYSTIME", updateMessageInfo.getSystime());
			}
			
		}
	}
}
