/*
 * Forwards the outcome of a luggage pull driver-accept call as a what-code on GlobalVar handlers.
 * Apart from matching the token marker, the reply content is ignored, and a null reply is ignored
 * entirely.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLugPullDriverAccept extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (message != null) {
			if ("TOKEN_OUTDATE".equals(message)) {
				// Token expiry fans out code 20 to the same four handlers the other luggage pull
				// replies use, skipping any that are null. Each handler gets its own obtained
				// Message.
				if (GlobalVar.flowLugPullDealHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugPullDealHandler.sendMessage(m);
				}
				if (GlobalVar.flowLugPullMainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugPullMainHandler.sendMessage(m);
				}
				if (GlobalVar.flightDetailHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
				if (GlobalVar.mainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.mainHandler.sendMessage(m);
				}
			} else {
				// Otherwise code 154 reaches flowLugPullDealHandler alone.
				if (GlobalVar.flowLugPullDealHandler != null) {
					Message m = Message.obtain();
					m.what = 154;
					GlobalVar.flowLugPullDealHandler.sendMessage(m);
				}
			}
		}
	}
}
