/*
 * Parses the abnormal-reason JSON and replaces both the service and node reason lists in
 * AbnormalReasonBaseManager. It then notifies the login handler with what=39, whether or not
 * parsing produced data.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlAbnormalReasonBaseInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgAbnormalReasonBase extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		Gson gson = new Gson();
		WlAbnormalReasonBaseInfo abnormalReasonInfo = gson
				.fromJson(responseStr, WlAbnormalReasonBaseInfo.class);

		// Gson returns null for null or empty input; then the old lists are kept, but the
		// notification below is still sent.
		if (abnormalReasonInfo != null) {
			AbnormalReasonBaseManager.getInstance().ClearAbnormalReasonList();
			AbnormalReasonBaseManager.getInstance().setAbnormalServiceList(
					abnormalReasonInfo.getServiceabnormalreason());
			AbnormalReasonBaseManager.getInstance().setAbnormalNodeList(
					abnormalReasonInfo.getNodeabnormalreason());
		}

		if (GlobalVar.loginHandler != null) {
			Message msg = Message.obtain();
			msg.what = 39;
			GlobalVar.loginHandler.sendMessage(msg);
		}
	}
}
