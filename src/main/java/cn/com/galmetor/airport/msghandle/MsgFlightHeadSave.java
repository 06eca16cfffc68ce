/*
 * Relays the server's reply to a flight-head save as Android Handler messages to whichever screens
 * are registered in GlobalVar. A TOKEN_OUTDATE reply sends code 20 to each of the four handlers
 * that is set. Any other non-null reply sends code 22 to only the first set handler among history
 * search, search, add and main. When that first handler is a screen rather than main, the main
 * handler also gets code 38. A null reply sends nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 保存航班头
public class MsgFlightHeadSave extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// Token过期
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.flightSearchHandler != null) {
					// Each handler gets its own obtained Message, because one Message cannot be
					// queued twice.
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightSearchHandler.sendMessage(msg);
				}
				if (GlobalVar.flightHisSearchHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightHisSearchHandler.sendMessage(msg);
				}
				if (GlobalVar.flightAddHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.flightAddHandler.sendMessage(msg);
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			} else {
				// 航班头保存
				if(GlobalVar.flightHisSearchHandler != null){
					Message msg = Message.obtain();
					msg.what = 22;
					GlobalVar.flightHisSearchHandler.sendMessage(msg);
					if (GlobalVar.mainHandler != null) {
						Message headmsg = Message.obtain();
						headmsg.what = 38;
						GlobalVar.mainHandler.sendMessage(headmsg);
					}
				}else if(GlobalVar.flightSearchHandler != null){
					Message msg = Message.obtain();
					msg.what = 22;
					GlobalVar.flightSearchHandler.sendMessage(msg);
					if (GlobalVar.mainHandler != null) {
						Message headmsg = Message.obtain();
						headmsg.what = 38;
						GlobalVar.mainHandler.sendMessage(headmsg);
					}
				}else if(GlobalVar.flightAddHandler != null){
					Message msg = Message.obtain();
					msg.what = 22;
					GlobalVar.flightAddHandler.sendMessage(msg);
					if (GlobalVar.mainHandler != null) {
						Message headmsg = Message.obtain();
						headmsg.what = 38;
						GlobalVar.mainHandler.sendMessage(headmsg);
					}
				}else if(GlobalVar.mainHandler != null){
					Message msg = Message.obtain();
					msg.what = 22;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}
		}
	}

}
