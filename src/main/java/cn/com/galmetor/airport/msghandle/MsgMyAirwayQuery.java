/*
 * Handles a reply listing the user's airway cases. An expired token sends code 20 to whichever of
 * the login and main handlers are registered. Otherwise the body is parsed as a JSON array of
 * WlMyAirwayCaseInfo and stored in MyAirwayCaseManager, and code 76 goes to the login handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgMyAirwayQuery  extends MsgBase {
	public MsgMyAirwayQuery()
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
			if(null!=GlobalVar.loginHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.loginHandler.sendMessage(msg);
			}
			if(null!=GlobalVar.mainHandler)
			{
				Message msg = Message.obtain();
				msg.what = 20;//跳转到登录界面
				GlobalVar.mainHandler.sendMessage(msg);
			}
			return;
		}
		Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
		Gson gson=new Gson();
		ArrayList<WlMyAirwayCaseInfo> myaircaseList=gson.fromJson(strmsgbody1, listType);
		// Gson returns null for an empty body, so the stored list keeps its previous contents in
		// that case, while code 76 is still sent.
		if(myaircaseList!=null)
		{
			MyAirwayCaseManager.getInstance().setMyAirwayCaseFinalList(myaircaseList);
		}
		if(null!=GlobalVar.loginHandler)
		{
			Message msg = Message.obtain();
			msg.what = 76;
			GlobalVar.loginHandler.sendMessage(msg);
		}
	}

}
