/*
 * Handles the reply to a luggage launch request. An expired token sends code 20 to each registered
 * handler among the txl service launch, find-luggage and main screens. Any other body is reported
 * to the txl service launch handler as code 102, with a booking number under "LUGGAGENO".
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgLuggageLaunch extends MsgBase {
	public MsgLuggageLaunch()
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
			if(null!=GlobalVar.txlservicelaunchHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.txlservicelaunchHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.servicefindlugHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.servicefindlugHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}else
		{
			// The booking number is the text after a leading "WARM", so "WARM12345" yields
			// "12345". A body without that prefix leaves it empty, and the empty string is still
			// sent.
			String BookingNo="";//预订行李的编号
			if(strmsgbody1.startsWith("WARM"))
			{
				BookingNo=strmsgbody1.substring(4);
			}
	        if(null!=GlobalVar.txlservicelaunchHandler)
	        {
				Message msg = Message.obtain();
				msg.what = 102;
				Bundle b=new Bundle();
				b.putString("LUGGAGENO", BookingNo);
				msg.setData(b);
				GlobalVar.txlservicelaunchHandler.sendMessage(msg);
	        }
		}
	}
}
