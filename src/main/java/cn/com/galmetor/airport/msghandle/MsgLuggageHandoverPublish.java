/*
 * Handles the reply to publishing a luggage handover. An expired token sends code 20 to each
 * registered handler among the service launch detail, service launch, handover main and main
 * screens. Any other body is parsed as a JSON array of WlLuggageHandoverInfo and inserted through
 * LuggageHandoverManager. It is then announced as code 112 to the service launch detail handler
 * alone.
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

public class MsgLuggageHandoverPublish extends MsgBase {
	public MsgLuggageHandoverPublish()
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
			if(null!=GlobalVar.hgservicelaunchdetailHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.hgservicelaunchdetailHandler.sendMessage(msg);
			}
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
	        // The TypeToken carries the generic element type to Gson. Insertion happens before the
	        // notification, so the screen already sees the inserted entries when code 112 arrives.
	        Type listType = new TypeToken<ArrayList<WlLuggageHandoverInfo>>(){}.getType();
			Gson gson=new Gson();
	        ArrayList<WlLuggageHandoverInfo> wlhiList=(ArrayList<WlLuggageHandoverInfo>) gson.fromJson(strmsgbody1, listType);
	        LuggageHandoverManager.getInstance().insertLugHandoverList(wlhiList);
	        if(null!=GlobalVar.hgservicelaunchdetailHandler)
	        {
				Message msg = Message.obtain();
				msg.what = 112;
				GlobalVar.hgservicelaunchdetailHandler.sendMessage(msg);
	        }
		}
	}
}
