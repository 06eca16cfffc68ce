/*
 * Handles the reply to an automatic add of my flights. An expired-token reply sends what 20 to the
 * flight-add and main handlers, each only if it is set. Any other non-null reply starts two
 * background HTTP posts that query my flights and the flight task list again.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

/**
 * 自动添加我的航班后，重新查询我的航班和航班任务列表
 */
public class MsgAutoMyFlightsAdd extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.flightAddHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.flightAddHandler.sendMessage(message);
				}
				if (GlobalVar.mainHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.mainHandler.sendMessage(message);
				}
			} else {
				// Each query goes out on its own HTTPSendTask instance, and the two posts are
				// started back to back without waiting for either reply.
				HTTPSendTask hSendTask = new HTTPSendTask();
				hSendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendMyFlightSearch());
				
				HTTPSendTask HSendTask = new HTTPSendTask();
				HSendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendFlightTaskListQuery());
			}
		}

	}

}
