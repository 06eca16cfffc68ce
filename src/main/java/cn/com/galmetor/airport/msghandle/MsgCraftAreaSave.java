/*
 * Handles the craft area save reply. An expired token sends what 20 to the craft area and main
 * handlers. Any other reply sends what 71 to a single screen.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 机位填报保存
 * */
public class MsgCraftAreaSave extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.craftAreaHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.craftAreaHandler.sendMessage(message);
				}
				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.mainHandler.sendMessage(message);
				}

			} else {
				// The add screen's handler takes precedence. The craft area list handler hears of
				// the save only when no add handler is set.
				if (GlobalVar.craftAreaAddHandler != null) {
					Message message = Message.obtain();
					message.what = 71;
					GlobalVar.craftAreaAddHandler.sendMessage(message);
				} else if (GlobalVar.craftAreaHandler != null) {
					Message message = Message.obtain();
					message.what = 71;
					GlobalVar.craftAreaHandler.sendMessage(message);
				}
			}
		}
	}
}
