/*
 * Turns the reply to the back-off cargo import request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four. Otherwise code 166
 * reaches the launch handler only when the reply text contains true.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoImport extends MsgBase {

	@Override
	public void HandleMsg(String result) {

		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
				}

				if (GlobalVar.flowInCargoMainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}

				if (GlobalVar.flightDetailHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}

				if (GlobalVar.mainHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {

				// This is a substring test, not JSON parsing. A reply such as {"success":true}
				// passes, while a reply without that word posts nothing at all.
				if (result.contains("true")) {

					if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

						Message msg = Message.obtain();
						msg.what = 166;
						GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);

					}

				}

			}

		}

	}

}
