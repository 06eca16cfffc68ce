/*
 * Turns the reply to the in-cargo add cargo request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to the ACH handover handler and to the three shared handlers
 * when they are registered. Any other non-null reply posts 159 to the ACH launch handler, not to
 * the handover one.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoAddCargo extends MsgBase{

	@Override
	public void HandleMsg(String result) {

		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {
				
				if (GlobalVar.newFlowACHCargoHandoverHandler != null) {
				
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoHandoverHandler.sendMessage(msg);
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
				
				// The reply body is not read, so any reply other than TOKEN_OUTDATE leads to this
				// post.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 159;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);

				} 				
				
			}

		}

	}
}
