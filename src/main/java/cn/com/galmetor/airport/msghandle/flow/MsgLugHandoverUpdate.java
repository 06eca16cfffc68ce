/*
 * Maps the server's reply to a luggage handover update into what-codes on GlobalVar handlers
 * without reading the reply body. A null reply is ignored.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLugHandoverUpdate extends MsgBase {

	@Override
	public void HandleMsg(String message) {

		if (message != null) {
			if ("TOKEN_OUTDATE".equals(message)) {
				// A token-outdated reply sends code 20 to four handlers in turn:
				// flowLugHandoverLaunchHandler, flowLugHandoverMainHandler, flightDetailHandler
				// and mainHandler. Each null handler is skipped, and each send gets its own pooled
				// Message.
				if (GlobalVar.flowLugHandoverLaunchHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugHandoverLaunchHandler.sendMessage(m);
				}
				if (GlobalVar.flowLugHandoverMainHandler != null) {
					Message m = Message.obtain();
					m.what = 20;
					GlobalVar.flowLugHandoverMainHandler.sendMessage(m);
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
				// Every other non-null reply posts code 137 to flowLugHandoverLaunchHandler only.
				// If that handler is null, the reply is dropped.
				if (GlobalVar.flowLugHandoverLaunchHandler != null) {
					Message m = Message.obtain();
					m.what = 137;
					GlobalVar.flowLugHandoverLaunchHandler.sendMessage(m);
				}
			}
		}
	}
}
