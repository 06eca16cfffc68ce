/*
 * Turns the server reply to the back-off change-cargo request into what codes posted to handlers
 * held in GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four. Any other
 * non-null reply posts 160 to the launch handler, and the reply's content is never checked.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoChangeCargo extends MsgBase {

	@Override
	public void HandleMsg(String result) {

		if (result != null) {

			// Only an exact, case-sensitive match counts, and null never reaches this test because
			// of the outer check.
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

				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 160;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
				}

			}

		}

	}
}
