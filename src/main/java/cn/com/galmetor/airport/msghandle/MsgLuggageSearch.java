/*
 * Handles a luggage search reply. An expired token sends code 20 to whichever of the txl service
 * launch, find-luggage and main handlers are registered. Otherwise the cached list in
 * TxlServiceSearchLugListManager is cleared and refilled from the parsed reply when it holds
 * results. The txl service launch screen is then told with code 101.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlQueryLuggageMsg;
import cn.com.galmetor.airport.infomanage.TxlServiceSearchLugListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgLuggageSearch extends MsgBase {
	public MsgLuggageSearch()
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
			//将结果中所有的null替换成本地使用的""
			if(strmsgbody1!=null)
			{
		        // The list is cleared before parsing, so a reply without results, or with a CODE
		        // other than "1", leaves it empty rather than holding the previous search. Code
		        // 101 is still sent in that case.
		        strmsgbody1=strmsgbody1.replace("\"null\"", "\"\"");
		        TxlServiceSearchLugListManager.getInstance().clear();
			}
			Gson gson=new Gson();
			WlQueryLuggageMsg wlQueryLuggageMsg=gson.fromJson(strmsgbody1, WlQueryLuggageMsg.class);
			// Results are kept only when the reply's CODE is "1" and its LUGGUGEDATA list has at
			// least one entry.
			if(wlQueryLuggageMsg!=null&&wlQueryLuggageMsg.getQueryluggugemsg()!=null&&wlQueryLuggageMsg.getQueryluggugemsg().getCODE().equals("1")&&wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE()!=null&&wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA()!=null&&wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA().size()>0)
			{
				TxlServiceSearchLugListManager.getInstance().setLuggageListFromSearch(wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA());
			}
	        if(null!=GlobalVar.txlservicelaunchHandler)
	        {
				Message msg = Message.obtain();
				msg.what = 101;
				GlobalVar.txlservicelaunchHandler.sendMessage(msg);
	        }
		}
	}
}
