/*
 * Replaces the task list in TaskQueryByKeyServiceManager with the parsed reply. It then tells
 * flightDetailHandler, or if that is absent hisFlightDetailHandler, with code 42. The
 * token-outdate marker sends code 20 to each of flightDetailHandler, hisFlightDetailHandler and
 * mainHandler that is present.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 获取关键服务信息  的消息处理类
 */
public class MsgTaskQueryByKeyService extends MsgBase {

	public MsgTaskQueryByKeyService() {
	}

	@Override
	public void HandleMsg(String data) {
		if(data == null) {
			return;
		}

		if("TOKEN_OUTDATE".equals(data)) {
			// 返回数据异常，token失效
			if(GlobalVar.flightDetailHandler != null){
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}

			if(GlobalVar.hisFlightDetailHandler != null){
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}

			if(GlobalVar.mainHandler != null){
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}

		Type type = new TypeToken<ArrayList<WlTaskQueryByKeyserviceInfo>>() {}.getType();
		Gson gson = new Gson();
		ArrayList<WlTaskQueryByKeyserviceInfo> taskInfoList = gson.fromJson(data, type);
		// clearTaskList runs even when parsing gave null, for example on an empty body, or an
		// empty list. setTaskList then receives that value as is.
		TaskQueryByKeyServiceManager.getInstance().clearTaskList();
		TaskQueryByKeyServiceManager.getInstance().setTaskList(taskInfoList);

		// The else if makes the two detail screens exclusive: with both registered, only
		// flightDetailHandler gets 42. mainHandler never receives 42.
		if(GlobalVar.flightDetailHandler != null){
			Message msg = Message.obtain();
			msg.what = 42;
			GlobalVar.flightDetailHandler.sendMessage(msg);
		}
		else if(GlobalVar.hisFlightDetailHandler != null){
			Message msg = Message.obtain();
			msg.what = 42;
			GlobalVar.hisFlightDetailHandler.sendMessage(msg);
		}

	}

}
