/*
 * Turns the reply to the back-off driver cargo save request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four, starting with the
 * handover handler. Any other non-null reply posts 165 to the handover handler, whatever the reply
 * says.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoDriverCargoSave extends MsgBase {

	@Override
	public void HandleMsg(String result) {
		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowDCPCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowDCPCargoHandoverHandler.sendMessage(msg);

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

				// No other handler is tried, so with the handover handler null the reply has no
				// effect.
				if (GlobalVar.newFlowDCPCargoHandoverHandler != null) {

					Message msg = Message.obtain();
					msg.what = 165;
					GlobalVar.newFlowDCPCargoHandoverHandler.sendMessage(msg);

				}

			}

		}
	}
}
