/*
 * Turns the reply to the back-off cargo start request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four, launch first. Any other
 * non-null reply posts 162 to the launch handler alone, without reading the reply.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoStart extends MsgBase {

	@Override
	public void HandleMsg(String result) {
		
		if (result != null) {

			// The reply must equal TOKEN_OUTDATE exactly. Any other text is treated like the
			// success case below.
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
					msg.what = 162;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
				}
											
			}
			
		}

	}
}
