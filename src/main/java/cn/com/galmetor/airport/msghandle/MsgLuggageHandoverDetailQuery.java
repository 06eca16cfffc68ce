/*
 * Handles a handover detail reply. An expired token sends code 20 to each registered handler among
 * the service launch, handover main and main screens. Otherwise the JSON body is parsed into one
 * WlLuggageHandoverInfo and stored in LuggageHandoverDetailManager before any screen is told.
 * Storing first lets the notified screen read the new detail when it handles code 111.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.infomanage.LuggageHandoverDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgLuggageHandoverDetailQuery extends MsgBase {
	public MsgLuggageHandoverDetailQuery()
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
			if(null!=GlobalVar.hgservicelaunchHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.hgservicelaunchHandler.sendMessage(msg);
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
		}else
		{
			Gson gson=new Gson();
			WlLuggageHandoverInfo wlhi=gson.fromJson(strmsgbody1, WlLuggageHandoverInfo.class);
			LuggageHandoverDetailManager.getInstance().setLugHandoverDetailInfo(wlhi);
			// Only the first registered handler in this order receives code 111: service launch
			// detail, detail from state, service launch, then handover main. If none is
			// registered, the detail is still stored.
			if(null!=GlobalVar.hgservicelaunchdetailHandler)
			{
				Message msg = Message.obtain();
				msg.what = 111;
				GlobalVar.hgservicelaunchdetailHandler.sendMessage(msg);
			}else if(null!=GlobalVar.hgdetailfromstateHandler)
			{
				Message msg = Message.obtain();
				msg.what = 111;
				GlobalVar.hgdetailfromstateHandler.sendMessage(msg);
			}else if(null!=GlobalVar.hgservicelaunchHandler)
			{
				Message msg = Message.obtain();
				msg.what = 111;
				GlobalVar.hgservicelaunchHandler.sendMessage(msg);
			}else if(null!=GlobalVar.hgloadmainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 111;
				GlobalVar.hgloadmainHandler.sendMessage(msg);
			}
		}
	}
}
