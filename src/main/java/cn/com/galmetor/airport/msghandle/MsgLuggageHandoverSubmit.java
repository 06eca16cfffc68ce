/*
 * Handles the reply to a luggage handover submit. A null body is dropped. An expired token sends
 * code 20 to each registered handler among the handover detail, handover main and main screens.
 * Any other body goes to the handover detail handler as code 116, with the body under the key
 * "EXCUTETIME".
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLuggageHandoverSubmit extends MsgBase {
	public MsgLuggageHandoverSubmit()
	{
		super();
	}
	@Override
	public void HandleMsg(String strmsgbody1) {
		//通信失败,不做处理
		if(strmsgbody1==null)
		{
			return;
		}
		//TOKEN已过期,关闭所有页面并注销到登录界面,提示重新登录
		if(("TOKEN_OUTDATE").equals(strmsgbody1))
		{
			if(null!=GlobalVar.hgdetailfromstateHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.hgdetailfromstateHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.hgloadmainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.hgloadmainHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		if(null!=GlobalVar.hgdetailfromstateHandler)
		{
			Message msg = Message.obtain();
			msg.what = 116;
			Bundle b=new Bundle();
			b.putString("EXCUTETIME", strmsgbody1);
			msg.setData(b);
			GlobalVar.hgdetailfromstateHandler.sendMessage(msg);
		}
	}
}
