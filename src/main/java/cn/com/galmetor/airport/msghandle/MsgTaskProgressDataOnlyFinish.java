/*
 * Reports the reply for submittable task data as a message code without parsing its body. Any
 * non-null reply other than the marker sends code 56 to keyserviceActHandler alone.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 获取可提交任务数据 的消息处理类
 */
public class MsgTaskProgressDataOnlyFinish extends MsgBase {
	public MsgTaskProgressDataOnlyFinish() {
	}

	@Override
	public void HandleMsg(String data) {
		if(data == null) {
			return;
		}

		// The marker sends code 20 to each non-null handler among keyserviceActHandler,
		// flightDetailHandler, hisFlightDetailHandler and mainHandler. An if/else replaces the
		// early return used elsewhere.
		if("TOKEN_OUTDATE".equals(data)) {
			// 返回数据异常，token失效
			if(GlobalVar.keyserviceActHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.keyserviceActHandler.sendMessage(msg);
			}
			if(GlobalVar.flightDetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}
			if(GlobalVar.hisFlightDetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}
			if(GlobalVar.mainHandler != null){
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.mainHandler.sendMessage(msg);
			}

		} else {
			if(GlobalVar.keyserviceActHandler != null) {
				Message msg = Message.obtain();
				msg.what = 56;
				GlobalVar.keyserviceActHandler.sendMessage(msg);
			}
		}

	}
}
