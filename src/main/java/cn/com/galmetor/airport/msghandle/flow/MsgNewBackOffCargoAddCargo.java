/*
 * Turns the reply to an add-cargo request into what-codes on GlobalVar handlers. The body is only
 * compared with the token marker, and a null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgNewBackOffCargoAddCargo extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (null != message) {
			if ("TOKEN_OUTDATE".equals(message)) {
				// Token expiry posts code 20 to newFlowDCPCargoLaunchHandler,
				// flowInCargoMainHandler, flightDetailHandler and mainHandler, skipping any that
				// are null and obtaining one Message per send.
				if (null != GlobalVar.newFlowDCPCargoLaunchHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(m);
				}
				if (null != GlobalVar.flowInCargoMainHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowInCargoMainHandler.sendMessage(m);
				}
				if (null != GlobalVar.flightDetailHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flightDetailHandler.sendMessage(m);
				}
				if (null != GlobalVar.mainHandler) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.mainHandler.sendMessage(m);
				}
			} else {
				// Every other non-null reply sends code 159 to newFlowDCPCargoLaunchHandler only.
				if (null != GlobalVar.newFlowDCPCargoLaunchHandler) {
					Message m = Message.obtain();
					m.what = 159;
					GlobalVar.newFlowDCPCargoLaunchHandler.sendMessage(m);
				}
			}
		}
	}
}
