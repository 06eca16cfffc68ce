/*
 * Handles a bulletin list reply. An expired token sends what 20 to the bulletin and main handlers.
 * Otherwise the JSON array is parsed into WlBulletinInfo items. While the app is in the background
 * or the screen is locked, each bulletin not yet known to BulletinListManager is posted as a
 * notification. The list is then added to the manager, and the bulletin, main and menu handlers
 * are told to refresh.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.BulletinInfo;
import cn.com.galmetor.airport.info.WlBulletinInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.NotificationTools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 公告信息收事处理
 * 
 */

public class MsgBulletin extends MsgBase {
	private BulletinInfo bulletinInfo;

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			// An expired-token reply is not parsed, and the stored bulletin list is left as it is.
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.bulletinHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.bulletinHandler.sendMessage(message);
				}
				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.mainHandler.sendMessage(message);
				}
			} else {
				// 解析公告信息列表
				Type BulletinListType = new TypeToken<ArrayList<WlBulletinInfo>>() {
				}.getType();
				Gson gson = new Gson();
				ArrayList<WlBulletinInfo> BulletinList = gson.fromJson(msg,
						BulletinListType);

				// In the foreground with the screen unlocked, no notification is posted and the
				// list is only stored.
				if (!NotificationTools.getInstance().isRunningForeground()
						|| NotificationTools.getInstance().isScreenLocked()) {

					if (BulletinList != null) {
						for (WlBulletinInfo wlBulletinInfo : BulletinList) {
							// This check reads the manager before the new list is added below, so
							// only ids the manager did not already hold raise a notification.
							if (!BulletinListManager.getInstance()
									.isListContainsBulletin(
											wlBulletinInfo.getId())) {
								NotificationTools.getInstance()
										.postBullNotification(wlBulletinInfo);
							}
						}
					}
				}

				// 公告信息列表设置入公告信息管理工具类
				BulletinListManager.getInstance().AddFlightMsgList(BulletinList);
				// The parsed list, null included, has already gone to the manager. The bulletin
				// screen gets WHAT_MSGBULLETIN, while the main and menu handlers below both get
				// WHAT_BULLREADREFRESH.
				if (GlobalVar.bulletinHandler != null) {
					Message messageBull = Message.obtain();
					messageBull.what = GlobalVar.WHAT_MSGBULLETIN;
					GlobalVar.bulletinHandler.sendMessage(messageBull);
				}

				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = GlobalVar.WHAT_BULLREADREFRESH;
					GlobalVar.mainHandler.sendMessage(message);
				}
				if (GlobalVar.fragMenuHandler != null) {
					Message message = Message.obtain();
					message.what = GlobalVar.WHAT_BULLREADREFRESH;
					GlobalVar.fragMenuHandler.sendMessage(message);
				}

			}
		}

	}

}
