/*
 * Stores the agreement settings string from the server and tells the login handler with what=68.
 * The exact string TOKEN_OUTDATE instead sends what=20, and null is ignored.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgAgreeSetQuery extends MsgBase {

	@Override
	public void HandleMsg(String responseStr) {
		if (responseStr == null)
			return;

		if ("TOKEN_OUTDATE".equals(responseStr)) {
			
			// 登陆超时
			if (GlobalVar.loginHandler != null) {
				Message msg = Message.obtain();
				msg.what = 20;
				GlobalVar.loginHandler.sendMessage(msg);
			}
		} else {
			
			//去掉最后的逗号
			String agreeStr = "";
			// This drops the last character whatever it is; for example, "Y,Y,N," becomes "Y,Y,N".
			// An empty response stays empty, which avoids substring(0,-1).
			if(! responseStr.equals("")) {
				agreeStr = responseStr.substring(0,responseStr.length()-1);
			} 
			//保存字符串为动态变量，形如：Y,Y,N,N,Y,
			DynamicConfig.getInstance().SetDynamicArg("AGREESET_CFG",agreeStr);
			
			if (GlobalVar.loginHandler != null) {
				Message msg = Message.obtain();
				msg.what = 68;
				GlobalVar.loginHandler.sendMessage(msg);
			}
		}
	}
}
