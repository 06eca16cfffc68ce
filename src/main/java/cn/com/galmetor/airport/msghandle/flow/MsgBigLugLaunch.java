/*
 * Routes a reply string for this flow to UI handlers held in GlobalVar. The exact text
 * TOKEN_OUTDATE sends what 20 to each of four handlers that is set. Any other non-null text sends
 * what 147 to the launch handler alone, and a null string does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgBigLugLaunch extends MsgBase {

	@Override
	public void HandleMsg(final String msgStr) {

		if(msgStr != null) {
			if("TOKEN_OUTDATE".equals(msgStr)) {
				if(GlobalVar.flowBigLugLaunchHandler != null) {
					// Each handler gets its own Message from the pool, because one Message
					// instance cannot sit in two queues at once.
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flowBigLugLaunchHandler.sendMessage(msg);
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
				// If the launch handler is null, the reply is dropped without any message being
				// sent.
				if(GlobalVar.flowBigLugLaunchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 147;
					GlobalVar.flowBigLugLaunchHandler.sendMessage(msg);
				}
			}    
		}
	}
}
