/*
 * Parses a system configuration reply, a JSON array of WlConfigBean items, into ConfigManager. It
 * then sends what 105 to the login handler so the login sequence can take its next step.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlConfigBean;
import cn.com.galmetor.airport.infomanage.ConfigManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 系统配置信息查询
 * 
 */

public class MsgConfigQuery extends MsgBase {
	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {

			// 解析配置信息列表
			Type ConfigListType = new TypeToken<ArrayList<WlConfigBean>>() {
			}.getType();
			Gson gson = new Gson();
			ArrayList<WlConfigBean> ConfigList = gson.fromJson(msg,
					ConfigListType);

			// 配置信息列表不为空，设置入配置管理工具类
			if (ConfigList != null && ConfigList.size() > 0) {
				// A null parse and an empty array are both skipped, so ConfigManager keeps its
				// earlier map rather than being given an empty one.
				ConfigManager.getInstance().setListToMap(ConfigList);
			}

			// 向loginhandler发送消息，表明此步完成
			if (GlobalVar.loginHandler != null) {
				Message message = Message.obtain();
				message.what = 105;
				GlobalVar.loginHandler.sendMessage(message);
			}
		}

	}

}
