/*
 * Passes on a reply for this flow by sending what 146, with no payload, to the deal handler if it
 * is set. The reply is read only to check for TOKEN_OUTDATE, which sends what 20 to each of four
 * handlers that is set. Null input does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgBigLugStartEnd extends MsgBase {

	@Override
	public void HandleMsg(final String msgStr) {

		if(msgStr != null) {
			if("TOKEN_OUTDATE".equals(msgStr)) {
				if(GlobalVar.flowBigLugDealHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowBigLugDealHandler.sendMessage(msg);
				}
				if(GlobalVar.flowBigLugMainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowBigLugMainHandler.sendMessage(msg);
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
				// With no deal handler set, a normal reply is dropped without notice.
				if(GlobalVar.flowBigLugDealHandler != null) {
					Message msg = Message.obtain();
					msg.what = 146;
					GlobalVar.flowBigLugDealHandler.sendMessage(msg);
				}    
			}
		}
	}
}
