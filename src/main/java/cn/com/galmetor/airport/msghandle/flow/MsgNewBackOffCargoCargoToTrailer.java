/*
 * Turns the server reply to the back-off cargo-to-trailer request into what codes posted to
 * handlers held in GlobalVar. A TOKEN_OUTDATE reply posts 20 to each of four handlers that is
 * registered. Any other non-null reply posts 158 to the launch handler alone, and a null reply is
 * ignored.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoCargoToTrailer extends MsgBase {

	@Override
	public void HandleMsg(String result) {

		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					// Each handler gets its own Message, since one Message instance cannot be
					// queued twice.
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
					msg.what = 158;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
				
				}

			}

		}

	}
}
