/*
 * Turns the reply to the in-cargo cargo-to-trailer request into what codes for handlers held in
 * GlobalVar. TOKEN_OUTDATE posts 20 to each registered handler among four. Any other non-null
 * reply posts 158 to the ACH launch handler.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewInCargoCargoToTrailer extends MsgBase{

	@Override
	public void HandleMsg(String result) {
		if (result != null) {

			if ("TOKEN_OUTDATE".equals(result)) {

				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);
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

				// Code 158 is also what the back-off cargo-to-trailer reply posts, but that one
				// goes to the DCP launch handler instead.
				if (GlobalVar.newFlowACHCargoLaunchHandler != null) {

					Message msg = Message.obtain();
					msg.what = 158;
					GlobalVar.newFlowACHCargoLaunchHandler.sendMessage(msg);

				} 			
				
			}

		}

	}
}
