/*
 * Sends what 128 with no payload to the handover handler for a reply in this cargo flow. The
 * token-expired text can reach five handlers, while a normal reply reaches only the handover
 * handler. Null input is ignored, and the reply is read only for the TOKEN_OUTDATE check.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgCargoUnloadTimeUpdate extends MsgBase {

	@Override
	public void HandleMsg(final String msgStr) {

		if(msgStr != null) {
			// An expired token sends what 20 to each of the five handlers below that is not null.
			if("TOKEN_OUTDATE".equals(msgStr)) {
				if(GlobalVar.flowInCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoHandoverHandler.sendMessage(msg);
				}
				if(GlobalVar.flowInCargoCarryHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoCarryHandler.sendMessage(msg);
				}
				if(GlobalVar.flowInCargoMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(msg);
				}
				if(GlobalVar.flightDetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(msg);
				}
				if(GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}else {
				// If the handover handler is not set, the reply is dropped and no other handler is
				// tried.
				if(GlobalVar.flowInCargoHandoverHandler != null) {
					Message msg = Message.obtain();
					msg.what = 128;
					GlobalVar.flowInCargoHandoverHandler.sendMessage(msg);
				}
			}
		}
	}
}
