/*
 * Handles the reply to the user's flight query. An expired token sends code 20 to every registered
 * handler among the flight detail, history flight detail, bulletin, flight message, flight add,
 * flight search and main screens. Any other body is parsed as a JSON array of WlFlightInfo and
 * added to MyFlightListManager. The manager is then flagged with setLockFlag(true), and the main
 * screen is told with code 29.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgMyFlightQuery  extends MsgBase {
	public MsgMyFlightQuery()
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
			if(null!=GlobalVar.flightDetailHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.flightDetailHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.hisFlightDetailHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.hisFlightDetailHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.bulletinHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.bulletinHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.flightMsgHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.flightMsgHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.flightAddHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.flightAddHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.flightSearchHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.flightSearchHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
		Gson gson=new Gson();
		ArrayList<WlFlightInfo> flightMyList=gson.fromJson(strmsgbody1, listType);
		// The list is added and the lock flag is set before code 29 is sent, so the main handler
		// finds both already in place. Only the notification is handed to the handler's thread
		// through sendMessage; parsing and storing run on the calling thread.
		MyFlightListManager.getInstance().AddMyFlightQueryList(flightMyList);
		MyFlightListManager.getInstance().setLockFlag(true);
		if(null!=GlobalVar.mainHandler)
		{
			Message msg = Message.obtain();
			msg.what = 29;
			GlobalVar.mainHandler.sendMessage(msg);
		}
	}
}
