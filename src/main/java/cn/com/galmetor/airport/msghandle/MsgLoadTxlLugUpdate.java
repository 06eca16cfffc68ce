/*
 * Answers a reply that begins with "Y" by sending a work-task query for the bound flight number;
 * every other reply, including null and "TOKEN_OUTDATE", is ignored.
 */
package cn.com.galmetor.airport.msghandle;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;

public class MsgLoadTxlLugUpdate extends MsgBase {
	public MsgLoadTxlLugUpdate()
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
		//TOKEN已过期,不做处理
		if(("TOKEN_OUTDATE").equals(strmsgbody1))
		{
			return;
		}
		if(strmsgbody1.startsWith("Y"))
		{
			// A bound flight number of three characters or fewer, such as "CA1", stops here, while
			// "CA123" (five characters) goes on to the query.
			if(DynamicConfig.getInstance().GetDynamicArg("BIND_FLIGHTNO").length()<=3)
			{
				return;
			}
			HTTPSendTask mngLoadTxlLugUpd=new HTTPSendTask();
			com.wl.orignalrequest.RequestInfo strCntLoadTxlLugUpd=MsgSendContent.getInstance().sendLoadTxlWorkTaskQuery(DynamicConfig.getInstance().GetDynamicArg("BIND_FLIGHTNO"));
			mngLoadTxlLugUpd.httpPostBackGround(strCntLoadTxlLugUpd);
		}
	}
}
