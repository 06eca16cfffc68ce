/*
 * Handles a handover list reply. An expired token sends code 20 to each registered handler among
 * the service launch, handover main and main screens. Otherwise the body is parsed as a JSON array
 * of WlLuggageHandoverInfo and passed to LuggageHandoverManager.insertLugHandoverList, and then
 * one screen is notified.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.infomanage.LuggageHandoverManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgLuggageHandoverListQuery extends MsgBase {
	public MsgLuggageHandoverListQuery()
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
	        // The TypeToken keeps the element type at run time, so Gson builds
	        // WlLuggageHandoverInfo objects rather than plain maps.
	        Type listType = new TypeToken<ArrayList<WlLuggageHandoverInfo>>(){}.getType();
			Gson gson=new Gson();
	        ArrayList<WlLuggageHandoverInfo> wlhiList=(ArrayList<WlLuggageHandoverInfo>) gson.fromJson(strmsgbody1, listType);
	        LuggageHandoverManager.getInstance().insertLugHandoverList(wlhiList);
	        // The service launch screen gets code 109 and takes precedence. The handover main
	        // screen gets code 110 only when the service launch handler is not registered.
	        if(null!=GlobalVar.hgservicelaunchHandler)
	        {
				Message msg = Message.obtain();
				msg.what = 109;
				GlobalVar.hgservicelaunchHandler.sendMessage(msg);
	        }else if(null!=GlobalVar.hgloadmainHandler)
	        {
				Message msg = Message.obtain();
				msg.what = 110;
				GlobalVar.hgloadmainHandler.sendMessage(msg);
	        }
		}
	}

}
