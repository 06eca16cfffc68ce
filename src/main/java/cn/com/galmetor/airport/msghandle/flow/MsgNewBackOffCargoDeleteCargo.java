/*
 * Turns the server reply to the back-off delete-cargo request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four. Any other non-null
 * reply, whatever its content, posts 161 to the launch handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoDeleteCargo extends MsgBase{

	@Override
	public void HandleMsg(String result) {
		
		if (result != null) {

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
				
				// When the launch handler is null, the reply is dropped with no other effect.
				if (GlobalVar.newFlowDCPCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 161;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(msg);
					
				} 			
				
			}
			
		}

	}

}
