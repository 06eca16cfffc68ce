/*
 * Turns the reply to the back-off trailer add request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four. Any other non-null
 * reply posts 156 to the launch handler alone.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoTrailerAdd extends MsgBase {

	@Override
	public void HandleMsg(String result) {

		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {
				
				// Each handler is checked on its own, so a null one is skipped without stopping
				// the posts to the rest.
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
					msg.what = 156;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);

				} 
				
			}

		}

	}

}
