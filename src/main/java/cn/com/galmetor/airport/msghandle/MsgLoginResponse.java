/*
 * Parses a login reply from JSON into WlTokenInfo and copies the user fields into the shared
 * DynamicConfig store. It then gives the actor list to UserActorsListManager and notifies the
 * login handler with code 1. Malformed JSON or a null result returns before anything is stored.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlTokenInfo;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MsgLoginResponse extends MsgBase {
	public MsgLoginResponse()
	{
		super();
	}
	@Override
	public void HandleMsg(String strmsgbody1) {
		Gson gson=new Gson();
		WlTokenInfo wti;
		try {
			wti=gson.fromJson(strmsgbody1, WlTokenInfo.class);
		} catch (JsonSyntaxException e) {
			return;
		}
		// Gson returns null for a null or empty body, so a reply without content stops here too.
		if(null==wti)
			return;
	    DynamicConfig.getInstance().SetDynamicArg("USERID", wti.getUsercode());
	    DynamicConfig.getInstance().SetDynamicArg("USERNAME", wti.getUsername());
	    DynamicConfig.getInstance().SetDynamicArg("STAFFNAME", wti.getStaffname());
	    DynamicConfig.getInstance().SetDynamicArg("JOBNAME", wti.getJobname());
	    DynamicConfig.getInstance().SetDynamicArg("ISHEADMAN", wti.getIsheadman());
	    DynamicConfig.getInstance().SetDynamicArg("BINDNFCCARDNO", wti.getNFCCardNo());
	    UserActorsListManager.getInstance().SetKeyActorList(wti.getActors());
	    if(null!=GlobalVar.loginHandler)
		{
			Message msg = Message.obtain();
			msg.what = 1;
			// These three values are stored only when a login handler is registered, and before
			// sending, so the handler can already read them when it processes code 1.
			DynamicConfig.getInstance().SetDynamicArg("CFG_TOKEN",wti.getToken());
			DynamicConfig.getInstance().SetDynamicArg("CFG_STAFFID",wti.getStaffid());
			DynamicConfig.getInstance().SetDynamicArg("CFG_STAFFNO",wti.getStaffno());
			GlobalVar.loginHandler.sendMessage(msg);
		}
	}
}
