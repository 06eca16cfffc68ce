/*
 * Handles the reply to adding a flight. An expired token sends code 20 to whichever of the flight
 * add and main handlers are registered. Otherwise it sends a new my-flight query and notifies one
 * screen with code 23.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

public class MsgMyFlightsAdd extends MsgBase {
	public MsgMyFlightsAdd()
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
			if(null!=GlobalVar.flightAddHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.flightAddHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		//添加成功后重新获取我的航班列表
		HTTPSendTask myFlightInfoQuery=new HTTPSendTask();
		myFlightInfoQuery.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightSearch());
		// Code 23 goes to the flight add screen when it is registered and falls back to the main
		// screen only otherwise. The re-query is sent first, whether or not either handler is
		// registered.
		if(null!=GlobalVar.flightAddHandler)
		{
			Message msg = Message.obtain();
			msg.what =23;
			GlobalVar.flightAddHandler.sendMessage(msg);
		}else if(null!=GlobalVar.mainHandler)
		{
			Message msg = Message.obtain();
			msg.what =23;
			GlobalVar.mainHandler.sendMessage(msg);
		}
	}
}
