/*
 * Relays the end of a key-node abnormal-change push. TOKEN_OUTDATE sends code 20 to each set
 * detail, history detail and main handler. Any other value, null included, sends code 83 to the
 * detail handler, or to the history detail handler if the detail handler is unset.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

// 活动节点异动推送完毕
public class MsgFlightKeyNodeAbnormalFinish extends MsgBase {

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
				msg.what = 83;
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}else if(GlobalVar.hisFlightDetailHandler != null){
				Message msg = Message.obtain();
				msg.what = 83;
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}
		}
	}

}
