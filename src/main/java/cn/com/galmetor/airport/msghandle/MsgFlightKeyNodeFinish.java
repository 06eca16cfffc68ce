/*
 * Relays the end of a key-node push. TOKEN_OUTDATE sends code 20 to each set detail, history
 * detail and main handler. Any other value, null included, sends code 36 to the detail handler, or
 * to the history detail handler if the detail handler is unset.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 活动节点推送完毕
public class MsgFlightKeyNodeFinish extends MsgBase {

	@Override
	public void HandleMsg(String msgStr) {
		// Token过期
		if ("TOKEN_OUTDATE".equals(msgStr)) {
			if (GlobalVar.flightDetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}
			if (GlobalVar.hisFlightDetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}
			if (GlobalVar.mainHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.mainHandler.sendMessage(msg);
			}
		} else {
			if (GlobalVar.flightDetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 36;
				Bundle b = new Bundle();
				// The raw reply string is passed along unparsed under the key EXCUTETIME, for the
				// receiving screen to read from the Message's Bundle.
				b.putString("EXCUTETIME", msgStr);
				msg.setData(b);
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}else if(GlobalVar.hisFlightDetailHandler != null){
				Message msg = Message.obtain();
				msg.what = 36;
				Bundle b = new Bundle();
				b.putString("EXCUTETIME", msgStr);
				msg.setData(b);
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}
		}
	}

}
