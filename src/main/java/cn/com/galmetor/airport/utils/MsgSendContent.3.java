package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Request-building methods that assemble a token plus call-specific parameters and wrap them
 * in a RequestInfo for flight subscriptions, passwords, flight details, tasks and key services.
 */
public class MsgSendContent
{
	/**
	 * Subscribes the given flights. The token is always the first parameter, here and in every
	 * other request built by this class.
	 */
	public RequestInfo sendMyFlightsAdd(ArrayList<String> flightidsArray)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		// The token is read from DynamicConfig on every call, so a changed CFG_TOKEN is used by
		// the next request built.
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		// Each id becomes its own "flightids" entry, so the key repeats. For example, ["A","B"]
		// gives token, flightids=A, flightids=B. An empty list sends only the token, and a null
		// list throws NullPointerException here.
		for (String flightids : flightidsArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
			wlHttpParamsInfo1.setKey("flightids");
			wlHttpParamsInfo1.setValue(flightids);
			params.add(wlHttpParamsInfo1);
		}


		// The URL is SERVERIP joined directly to the path. For example, if SERVERIP is "<server>",
		// the URL is "<server>/mobile/flightsubscribe.do?". A trailing slash on SERVERIP would
		// double the slash, and a null SERVERIP would turn into the text "null".
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightsubscribe.do?", params,
						"REQUEST_MYFLIGHTSADD");
		
		return requestInfo;
	}
	
	/**
	 * Uses the same endpoint and the same parameters as sendMyFlightsAdd. Only the tag passed to
	 * RequestInfo differs.
	 */
	public RequestInfo sendAutoMyFlightsAdd(ArrayList<String> flightidsArray)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		for (String flightids : flightidsArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
			wlHttpParamsInfo1.setKey("flightids");
			wlHttpParamsInfo1.setValue(flightids);
			params.add(wlHttpParamsInfo1);
		}

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightsubscribe.do?", params,
						"REQUEST_AUTOMYFLIGHTSADD");
		return requestInfo;
	}
	
	/**
	 * Sends one "flightids" entry per id, in list order, after the token.
	 */
	public RequestInfo sendMyFlightsCancel(ArrayList<String> flightidsArray)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		for (String flightids : flightidsArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
			wlHttpParamsInfo1.setKey("flightids");
			wlHttpParamsInfo1.setValue(flightids);
			params.add(wlHttpParamsInfo1);
		}

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
						+ "/mobile/flightsubscribe.do?", params,
						"REQUEST_MYFLIGHTSCANCEL");
		return requestInfo;
	}
	
	
	
	
	
	
	
	
	/**
	 * Sends the current password and the new one as separate parameters, in that order, after the
	 * token.
	 */
	public RequestInfo sendModifyPwd(String originPwd, String newPwd)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("originpassword");
		wlHttpParamsInfo1.setValue(originPwd);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("newpassword");
		wlHttpParamsInfo2.setValue(newPwd);
		params.add(wlHttpParamsInfo2);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
				+ "/mobile/changepassword.do?",
				params, "REQUEST_MODIFYPWD");
		return requestInfo;
	}

	
	/**
	 * Queries one flight by "flightid".
	 */
	public RequestInfo sendFlightDetail(String flightid)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightquerydetail.do?",
						params, "REQUEST_FLIGHTDETAILQUERY");
		return requestInfo;
	}
	
	/**
	 * Uses the same endpoint and parameters as sendFlightDetail. Only the tag differs.
	 */
	public RequestInfo sendFlightSwitchDetail(String flightid)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightquerydetail.do?",
						params, "REQUEST_FLIGHTDETAILSWITCHQUERY");
		return requestInfo;
	}
	
	/**
	 * Queries passengers for one flight by "flightid".
	 */
	public RequestInfo sendTravelors(String flightid)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/passengerquery.do?",
						params, "REQUEST_FLIGHTTRAVELORS");
		return requestInfo;
	}
	
	/**
	 * Builds a key-service query for an arrival/departure flight pair. The order is token,
	 * aflightid, dflightid, then every user service id, then every other service id. A null list
	 * throws NullPointerException, and an empty list adds nothing.
	 */
	public RequestInfo sendFlightKeyServiceQuery(String aflightid, String dflightid,ArrayList<String> userkeyserviceids,ArrayList<String> otherkeyserviceids)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("aflightid");
		wlHttpParamsInfo1.setValue(aflightid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("dflightid");
		wlHttpParamsInfo2.setValue(dflightid);
		params.add(wlHttpParamsInfo2);
		
		// The user service ids go in before any "otherkeyserviceid" entries. Each id is a separate
		// entry under the same key.
		for (String userkeyserviceid : userkeyserviceids)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("userkeyserviceid");
			wlHttpParamsInfo3.setValue(userkeyserviceid);
			params.add(wlHttpParamsInfo3);
		}
		for (String otherkeyserviceid : otherkeyserviceids)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("otherkeyserviceid");
			wlHttpParamsInfo3.setValue(otherkeyserviceid);
			params.add(wlHttpParamsInfo3);
		}
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightkeyservicequery.do?",
						params, "REQUEST_FLIGHTKEYSERVICEQUERY");
		return requestInfo;
	}
	
	/**
	 * Sends flightid and keyserviceid after the token.
	 */
	public RequestInfo sendFlightKeyServiceDetailQuery(String flightid, String keyserviceid)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("keyserviceid");
		wlHttpParamsInfo2.setValue(keyserviceid);
		params.add(wlHttpParamsInfo2);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightkeyservicedetailquery.do?",
						params, "REQUEST_FLIGHTKEYSERVICEDETAILQUERY");
		return requestInfo;
	}
	
	/**
	 * Builds a key-node query for one flight. The user node ids come first and the other node ids
	 * after them, each group in list order. A null list throws NullPointerException at its loop,
	 * and an empty list adds no node parameters.
	 */
	public RequestInfo sendFlightKeyNodeQuery(String flightid, String isOffIn,ArrayList<String> userkeyNodeids, ArrayList<String> otherkeyNodeids)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		for (String userkeynodeid : userkeyNodeids)
		{
			// Each node id is sent only if its in/off state from UserKeyNodeListManager contains
			// isOffIn. Ids that fail are dropped without notice, so the request can carry nothing
			// beyond token and flightid.
			if(UserKeyNodeListManager.getInstance().getFlightInOffState(userkeynodeid).contains(isOffIn))
			{
				WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
				wlHttpParamsInfo2.setKey("userkeynodeid");
				wlHttpParamsInfo2.setValue(userkeynodeid);
				params.add(wlHttpParamsInfo2);
			}
		}
		// The other node ids use the same in/off filter as the user node ids above.
		for (String otherkeynodeid : otherkeyNodeids)
		{
			if(UserKeyNodeListManager.getInstance().getFlightInOffState(otherkeynodeid).contains(isOffIn))
			{
				WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
				wlHttpParamsInfo2.setKey("otherkeynodeid");
				wlHttpParamsInfo2.setValue(otherkeynodeid);
				params.add(wlHttpParamsInfo2);
			}
		}
		

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/flightkeynodequery.do?",
						params, "REQUEST_FLIGHTKEYNODEQUERY");
		return requestInfo;
	}
	
	/**
	 * Only the token is sent, so the server decides which task list comes back.
	 */
	public RequestInfo sendFlightTaskListQuery()
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
				+ "/mobile/usertaskquery.do?", params,
				"REQUEST_FLIGHTTASKLISTQUERY");
		return requestInfo;
	}
	
	/**
	 * Sends the task id under "worktaskid", whereas the detail and rob requests use "taskid".
	 */
	public RequestInfo sendFlightTaskReceive(String taskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("worktaskid");
		wlHttpParamsInfo1.setValue(taskId);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
				+ "/mobile/receiveworktask.do?", params,
				"REQUEST_FLIGHTTASKRECEIVE");
		return requestInfo;
	}
	
	/**
	 * Uses a different endpoint from sendFlightTaskReceive but passes the same tag,
	 * "REQUEST_FLIGHTTASKRECEIVE". Anything keyed on the tag cannot tell the two apart.
	 */
	public RequestInfo sendFlightTaskNewReceive(String taskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("worktaskid");
		wlHttpParamsInfo1.setValue(taskId);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
				+ "/mobile/receivenewworktask.do?", params,
				"REQUEST_FLIGHTTASKRECEIVE");
		return requestInfo;
	}
	
	/**
	 * Sends the token followed by "taskid".
	 */
	public RequestInfo sendFlightTaskDetailQuery(String taskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("taskid");
		wlHttpParamsInfo1.setValue(taskId);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/usertaskdetailquery.do?",
				params, "REQUEST_FLIGHTTASKDETAILQUERY");
		return requestInfo;
	}
	
	/**
	 * Uses the same endpoint and tag as the one-argument overload, with "newTypeTask" added after
	 * "taskid".
	 */
	public RequestInfo sendFlightTaskDetailQuery(String taskId, String newTypeTask)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("taskid");
		wlHttpParamsInfo1.setValue(taskId);
		params.add(wlHttpParamsInfo1);

		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("newTypeTask");
		wlHttpParamsInfo2.setValue(newTypeTask);
		params.add(wlHttpParamsInfo2);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
				"SERVERIP")
				+ "/mobile/usertaskdetailquery.do?",
				params, "REQUEST_FLIGHTTASKDETAILQUERY");
		return requestInfo;
	}
	
	/**
	 * Sends taskid and then taskhuman after the token.
	 */
	public RequestInfo sendFlightTaskDetailRob(String taskId, String taskhuman)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("taskid");
		wlHttpParamsInfo1.setValue(taskId);
		params.add(wlHttpParamsInfo1);
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("taskhuman");
		wlHttpParamsInfo2.setValue(taskhuman);
		params.add(wlHttpParamsInfo2);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/robtask.do?",
						params, "REQUEST_ROBTASK");
		return requestInfo;
	}

	/**
	 * The parameters always go in this order: token, flightid, keyserviceid, equipmentid,
	 * applytype. Each argument is set as given, even when it is null.
	 */
	public RequestInfo sendFlightTaskApply(String flightId, String keyServiceId,String equipmentid,String applytype)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightId);
		params.add(wlHttpParamsInfo1);
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("keyserviceid");
		wlHttpParamsInfo2.setValue(keyServiceId);
		params.add(wlHttpParamsInfo2);
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("equipmentid");
		wlHttpParamsInfo3.setValue(equipmentid);
		params.add(wlHttpParamsInfo3);
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("applytype");
		wlHttpParamsInfo4.setValue(applytype);
		params.add(wlHttpParamsInfo4);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg(
						"SERVERIP")
						+ "/mobile/usertaskapply.do?",
						params, "REQUEST_FLIGHTTASKAPPLY");
		return requestInfo;
	}

	
	
}
