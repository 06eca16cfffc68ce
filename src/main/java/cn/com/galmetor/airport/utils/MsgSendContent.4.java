package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds one RequestInfo per server call and sends nothing itself. Each request lists the token
 * first, then that call's own parameters in a fixed order, and targets SERVERIP plus a path ending
 * in "?". Config values are read on every call, so a changed token, server address or stored
 * position applies to the next request built.
 */
public class MsgSendContent
{
	/**
	 * @description 航班任务信息查询
	 * @return
	 */
	public RequestInfo sendFlightTaskQueryByKeySerivce(String aflightId,String dflightId,String keyServiceId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		// CFG_TOKEN is read when the request is built, not when it is sent. A request built before
		// the token changes keeps the old value.
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("aflightid");
		wlHttpParamsInfo1.setValue(aflightId);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("dflightid");
		wlHttpParamsInfo2.setValue(dflightId);
		params.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("keyserviceid");
		wlHttpParamsInfo3.setValue(keyServiceId);
		params.add(wlHttpParamsInfo3);

		// The URL is plain concatenation, so a SERVERIP ending in "/" gives a double slash before
		// "mobile". The last argument is the request name, and each method here uses a different
		// one, so a new method needs its own.
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/alltaskquerybykeyservice.do?", params,
				"REQUEST_FLIGHTTASKQUERYBYKEYSERIVCE");
		return requestInfo;
	}
	
	/**
	 * @description 航班任务进度提交
	 * @param worktaskid
	 * @param processesid
	 * @param servicedatasidArray
	 * @param servicedatasvalueArray
	 * @return
	 */
	public RequestInfo sendFlightTaskProgressAct(String worktaskid,
			String processesid, String[] servicedatasidArray,
			String[] servicedatasvalueArray, String username, String password)
	{
		// Reports progress for one work task and process, with the service data pairs, the user's
		// credentials and the stored position.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("worktaskid");
		wlHttpParamsInfo1.setValue(worktaskid);
		params.add(wlHttpParamsInfo1);

		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("processesid");
		wlHttpParamsInfo2.setValue(processesid);
		params.add(wlHttpParamsInfo2);

		// All ids are added before any value. With ids {a, b} and values {1, 2} the list reads
		// servicedatasid=a, servicedatasid=b, servicedatasvalue=1, servicedatasvalue=2. The nth id
		// matches the nth value only by position, so both arrays must have the same length and
		// order. A null array throws NullPointerException here, and an empty one adds no entries.
		for (String servicedatasid : servicedatasidArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasid");
			wlHttpParamsInfo3.setValue(servicedatasid);
			params.add(wlHttpParamsInfo3);
		}

		for (String servicedatasvalue : servicedatasvalueArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasvalue");
			wlHttpParamsInfo3.setValue(servicedatasvalue);
			params.add(wlHttpParamsInfo3);
		}
		
		// username and password follow the service data, after both loops, so their place in the
		// list does not depend on the array sizes.
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("username");
		wlHttpParamsInfo4.setValue(username);
		params.add(wlHttpParamsInfo4);
		
		WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
		wlHttpParamsInfo5.setKey("password");
		wlHttpParamsInfo5.setValue(password);
		params.add(wlHttpParamsInfo5);

		// Longitude and latitude are the values last stored under LON_SAVE and LAT_SAVE, not a
		// fresh reading. They are always appended after every other parameter.
		WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
		wlHttpParamsInfo6.setKey("longitude");
		wlHttpParamsInfo6.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LON_SAVE"));
		params.add(wlHttpParamsInfo6);
		
		WlHttpParamsInfo wlHttpParamsInfo7 = new WlHttpParamsInfo();
		wlHttpParamsInfo7.setKey("latitude");
		wlHttpParamsInfo7.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LAT_SAVE"));
		params.add(wlHttpParamsInfo7);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/reportprogress.do?", params,
				"REQUEST_FLIGHTTASKPROGRESSFINISH");
		return requestInfo;
	}
	/**
	 * @description 航班任务进度数据采集提交
	 * @param worktaskid
	 * @param processesid
	 * @param servicedatasidArray
	 * @param servicedatasvalueArray
	 * @return
	 */
	public RequestInfo sendFlightTaskProgressDataOnlyAct(String worktaskid,
			String processesid, String[] servicedatasidArray,
			String[] servicedatasvalueArray) {
		// Same layout as sendFlightTaskProgressAct, but without username and password, and it goes
		// to a separate path.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("worktaskid");
		wlHttpParamsInfo1.setValue(worktaskid);
		params.add(wlHttpParamsInfo1);

		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("processesid");
		wlHttpParamsInfo2.setValue(processesid);
		params.add(wlHttpParamsInfo2);

		// The ids are added first and the values second, by position, as in
		// sendFlightTaskProgressAct, with the same length and null rules.
		for (String servicedatasid : servicedatasidArray) {
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasid");
			wlHttpParamsInfo3.setValue(servicedatasid);
			params.add(wlHttpParamsInfo3);
		}
		for (String servicedatasvalue : servicedatasvalueArray) {
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasvalue");
			wlHttpParamsInfo3.setValue(servicedatasvalue);
			params.add(wlHttpParamsInfo3);
		}

		WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
		wlHttpParamsInfo6.setKey("longitude");
		wlHttpParamsInfo6.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LON_SAVE"));
		params.add(wlHttpParamsInfo6);

		WlHttpParamsInfo wlHttpParamsInfo7 = new WlHttpParamsInfo();
		wlHttpParamsInfo7.setKey("latitude");
		wlHttpParamsInfo7.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LAT_SAVE"));
		params.add(wlHttpParamsInfo7);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/reportprogressservicedata.do?", params,
				"REQUEST_TASKPROGRESSDATA");
		return requestInfo;
	}

	/**
	 * @description 航班关键服务进度提交
	 * @param flightid
	 * @param keyserviceid
	 * @param processcode
	 * @return
	 */
	public RequestInfo sendFlightServiceProgressAct(String flightid, String keyserviceid, String processcode)
	{
		// Reports a process code for one key service of a flight. No position is attached, unlike
		// the node reports.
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

		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("processcode");
		wlHttpParamsInfo3.setValue(processcode);
		params.add(wlHttpParamsInfo3);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/reportserviceprogress.do?", params,
				"REQUEST_FLIGHTKEYSERVICEPROGRESSFINISH");
		return requestInfo;
	}
	
	
	/**
	 * Reports a single service data value with a dispatchmodetype for one key service. Unlike the
	 * array variants, no servicedatasid goes with the value and no position is attached.
	 */
	public RequestInfo sendFlightServiceotherdataAct(String flightid, String keyserviceid,String dispatchmodetype, String servicedatavalue)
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

		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("dispatchmodetype");
		wlHttpParamsInfo3.setValue(dispatchmodetype);
		params.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("servicedatavalue");
		wlHttpParamsInfo4.setValue(servicedatavalue);
		params.add(wlHttpParamsInfo4);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/reportserviceotherdata.do?", params,
				"REQUEST_FLIGHTKEYSERVICEOTHERDATAFINISH");
		return requestInfo;
	}
	
	
	
	/**
	 * @description 航班关键服务数据提交
	 * @param flightid
	 * @param keyserviceid
	 * @param servicedatasidArray
	 * @param servicedatasvalueArray
	 * @return
	 */
	public RequestInfo sendFlightServiceDataAct(String flightid, String keyserviceid, String[] servicedatasidArray,
			String[] servicedatasvalueArray)
	{
		// Key service data is sent as id and value pairs without any position.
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

		// The ids come first and the values second, as in sendFlightTaskProgressAct, so both
		// arrays must be non-null and equally long.
		for (String servicedatasid : servicedatasidArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasid");
			wlHttpParamsInfo3.setValue(servicedatasid);
			params.add(wlHttpParamsInfo3);
		}

		for (String servicedatasvalue : servicedatasvalueArray)
		{
			WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
			wlHttpParamsInfo3.setKey("servicedatasvalue");
			wlHttpParamsInfo3.setValue(servicedatasvalue);
			params.add(wlHttpParamsInfo3);
		}

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/reportservicedata.do?", params,
				"REQUEST_FLIGHTSERVICEDATAFINISH");
		return requestInfo;
	}
	
	/**
	 * @description 航班关键节点提交
	 * @param flightid
	 * @param nodeid
	 * @return
	 */
	public RequestInfo sendFlightKeyNodeAct(String flightid, String nodeid, String endtime, String abnormalcode, String abnormalname)
	{
		// endtime, abnormalcode and abnormalname are passed through unchanged, so any format the
		// server needs must already be applied by the caller.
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
		wlHttpParamsInfo2.setKey("nodeid");
		wlHttpParamsInfo2.setValue(nodeid);
		params.add(wlHttpParamsInfo2);

		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("endtime");
		wlHttpParamsInfo3.setValue(endtime);
		params.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("abnormalcode");
		wlHttpParamsInfo4.setValue(abnormalcode);
		params.add(wlHttpParamsInfo4);
		
		WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
		wlHttpParamsInfo5.setKey("abnormalname");
		wlHttpParamsInfo5.setValue(abnormalname);
		params.add(wlHttpParamsInfo5);

		WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
		wlHttpParamsInfo6.setKey("longitude");
		wlHttpParamsInfo6.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LON_SAVE"));
		params.add(wlHttpParamsInfo6);
		
		WlHttpParamsInfo wlHttpParamsInfo7 = new WlHttpParamsInfo();
		wlHttpParamsInfo7.setKey("latitude");
		wlHttpParamsInfo7.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LAT_SAVE"));
		params.add(wlHttpParamsInfo7);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/finishnode.do?", params,
				"REQUEST_FLIGHTKEYNODEFINISH");
		return requestInfo;
	}
	
	/**
	 * @description 航班关键节点异常提交
	 * @param flightid
	 * @param nodeid
	 * @return
	 */
	public RequestInfo sendFlightKeyNodeAbnormalAct(String flightid, String nodeid, String abnormalcode, String abnormalname)
	{
		// Same as sendFlightKeyNodeAct without endtime, and it goes to its own path.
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
		wlHttpParamsInfo2.setKey("nodeid");
		wlHttpParamsInfo2.setValue(nodeid);
		params.add(wlHttpParamsInfo2);

		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("abnormalcode");
		wlHttpParamsInfo3.setValue(abnormalcode);
		params.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("abnormalname");
		wlHttpParamsInfo4.setValue(abnormalname);
		params.add(wlHttpParamsInfo4);

		WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
		wlHttpParamsInfo5.setKey("longitude");
		wlHttpParamsInfo5.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LON_SAVE"));
		params.add(wlHttpParamsInfo5);
		
		WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
		wlHttpParamsInfo6.setKey("latitude");
		wlHttpParamsInfo6.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"LAT_SAVE"));
		params.add(wlHttpParamsInfo6);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/finishnodeabnormal.do?", params,
				"REQUEST_FLIGHTKEYNODEABNORMALFINISH");
		return requestInfo;
	}
	
	/**
	 * @description 航班动态查询
	 * @return
	 */
	public RequestInfo sendFlightMsg(String indexno)
	{
		// Carries only the token and indexno.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("indexno");
		wlHttpParamsInfo1.setValue(indexno);
		params.add(wlHttpParamsInfo1);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/flightupdate.do?", params,
				"REQUEST_FLIGHTMSG");
		return requestInfo;
	}
	/**
	 * @description 公告通信查询
	 * @return
	 */
	public RequestInfo sendBulletin(String maxid)
	{
		// Carries only the token and maxid. maxid is passed through as given.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("maxid");
		wlHttpParamsInfo1.setValue(maxid);
		params.add(wlHttpParamsInfo1);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/noticequery.do?", params,
				"REQUEST_BULLETIN");
		return requestInfo;
	}
	
	

	/**
	 * @description 更新异常原因库
	 * @return
	 */
	public RequestInfo sendAbnormalReasonBase()
	{
		// Carries only the token. The request has no parameters of its own.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg(
				"CFG_TOKEN"));
		params.add(wlHttpParamsInfo);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP")
				+ "/mobile/abnormalreasonquery.do?", params,
				"REQUEST_ABNORMALREASONBASE");
		return requestInfo;
	}
}
