/*
 * Routes a password-change reply to the screens. An expired token sends code 20. Any other
 * non-null body sends code 24 to the password screen and code 15 to the main screen. Each message
 * goes out only if that handler is registered.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgModifyPwd extends MsgBase {
	public MsgModifyPwd()
	{
		super();
	}
	@Override
	public void HandleMsg(String strmsgbody1) {
		//通信失败或无数据,不做处理
		if(strmsgbody1==null)
		{
			return;//直接返回,不跳转
		}
		//TOKEN已过期,跳转到登录界面
		if(("TOKEN_OUTDATE").equals(strmsgbody1))
		{
			if(null!=GlobalVar.modifyPwdHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.modifyPwdHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		if(null!=GlobalVar.modifyPwdHandler)
		{
			Message msg = Message.obtain();
			msg.what =24;  //跳转到登录
			GlobalVar.modifyPwdHandler.sendMessage(msg);
		}
		if(null!=GlobalVar.mainHandler)
		{
			Message msg = Message.obtain();
			msg.what = 15;//跳转到登录界面
			GlobalVar.mainHandler.sendMessage(msg);
		}
	}
}
