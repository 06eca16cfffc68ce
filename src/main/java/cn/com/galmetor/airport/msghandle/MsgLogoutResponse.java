/*
 * Turns a logout reply into a message for the main screen's handler: code 20 when the token has
 * expired, and code 15 for any other non-null body. A null body sends nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLogoutResponse extends MsgBase {
	public MsgLogoutResponse()
	{
		super();
	}
	@Override
	public void HandleMsg(String strmsgbody1) {
		//通信失败或无数据,不做处理
		if(strmsgbody1==null)
		{
			return;
		}
		//TOKEN已过期,关闭所有页面并注销到登录界面,提示重新登录
		if(("TOKEN_OUTDATE").equals(strmsgbody1))
		{
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		if(null!=GlobalVar.mainHandler)
		{
			Message msg=Message.obtain();
			msg.what=15;//跳转到登录界面
			GlobalVar.mainHandler.sendMessage(msg);
		}
	}
}
