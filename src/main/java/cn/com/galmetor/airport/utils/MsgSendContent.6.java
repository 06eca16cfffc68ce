package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds the RequestInfo objects for the mobile endpoints. Nothing is sent here. Every request
 * puts the token first, and its base address is read from SERVERIP when the method runs, so a
 * changed server address is used by the next request built.
 */
public class MsgSendContent
{
	/**
	 * 
	 * 描述：自拟选项请求数据封装
	 * @param item
	 * @return
	 */
	public RequestInfo sendAutoConcernQuery(String item)
	{
		// Parameters are added in a fixed order: token, item, then airway only if present, then
		// taskflight, startcode and endcode. The list keeps that order.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		// 请求参数中包含的选项
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		// The token is read fresh on every call, so a token replaced in DynamicConfig is used by
		// the next request without rebuilding anything.
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);

		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("item");
		wlHttpParamsInfo.setValue(item);
		params.add(wlHttpParamsInfo);

		// 关注配置信息
		WlMyAirwayInfo currentMyAirwayInfo =MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo() == null ? 
								null: MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
		// The airway parameter is left out entirely when there is no current case or its list is
		// empty. This differs from taskflight, which is always sent.
		if (currentMyAirwayInfo != null && currentMyAirwayInfo.getMyairways().size() > 0)
		{
			// The value is the include flag, a '#', then the list's own toString() text. If the
			// list is a standard java.util list holding A and B with flag 1, this gives "1#[A,
			// B]", brackets and spaces included.
			String airwayInfo = String.format("%s#%s", currentMyAirwayInfo.getIsinclude(), currentMyAirwayInfo.getMyairways().toString());
			wlHttpParamsInfo = new WlHttpParamsInfo();
			wlHttpParamsInfo.setKey("airway");
			wlHttpParamsInfo.setValue(airwayInfo);
			params.add(wlHttpParamsInfo);
		}

		// 关注的航班
		String taskflight = "";
		ArrayList<String> flightIds = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
		if (flightIds != null && flightIds.size() > 0)
		{
			// Joins the ids with commas and no spaces. For example, ids A, B and C give "A,B,C". A
			// null or empty id list leaves the value as "".
			for (String taskFlightTmp : flightIds)
			{
				// An empty result so far means nothing has been taken yet. So an empty id at the
				// front is dropped, and the next id becomes the first entry.
				if ("".equals(taskflight))
				{
					taskflight = taskFlightTmp;
				} else
				{
					taskflight = String.format("%s,%s", taskflight, taskFlightTmp);
				}
			}
		}
		// taskflight is always added, even as an empty string, so the server always receives the
		// key.
		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("taskflight");
		wlHttpParamsInfo.setValue(taskflight);
		params.add(wlHttpParamsInfo);

		// 航班范围配置
		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("startcode");
		// The start and end codes are read from FlightSearchRangeManager at build time. A range
		// changed later is not reflected in a request already built.
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getStartCode());
		params.add(wlHttpParamsInfo);

		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("endcode");
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getEndCode());
		params.add(wlHttpParamsInfo);

		// The address ends with "?" as given. The params list is passed separately.
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/autoconcern.do" + "?", params,
				"REQUEST_AUTOCONCERN");

		return info;
	}
	
	/**
	 * 
	 * 描述：自拟选项变更请求参数
	 * @param item
	 * @return
	 */
	public RequestInfo sendAutoConcernBackQuery(String item)
	{
		// Builds the same parameters in the same order as sendAutoConcernQuery.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		// 请求参数中包含的选项
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);

		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("item");
		wlHttpParamsInfo.setValue(item);
		params.add(wlHttpParamsInfo);

		// 关注配置信息
		WlMyAirwayInfo currentMyAirwayInfo = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo() == null ? 
								null: MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
		if (currentMyAirwayInfo != null && currentMyAirwayInfo.getMyairways().size() > 0)
		{
			String airwayInfo = String.format("%s#%s", currentMyAirwayInfo.getIsinclude(), currentMyAirwayInfo.getMyairways().toString());
			wlHttpParamsInfo = new WlHttpParamsInfo();
			wlHttpParamsInfo.setKey("airway");
			wlHttpParamsInfo.setValue(airwayInfo);
			params.add(wlHttpParamsInfo);
		}

		// 关注的航班
		String taskflight = "";
		// Uses the same comma join as sendAutoConcernQuery. For example, ids A and B give "A,B",
		// and no ids give "".
		ArrayList<String> flightIds = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
		if (flightIds != null && flightIds.size() > 0)
		{
			for (String taskFlightTmp : flightIds)
			{
				if ("".equals(taskflight))
				{
					taskflight = taskFlightTmp;
				} else
				{
					taskflight = String.format("%s,%s", taskflight, taskFlightTmp);
				}
			}
		}
		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("taskflight");
		wlHttpParamsInfo.setValue(taskflight);
		params.add(wlHttpParamsInfo);

		// 航班范围配置
		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("startcode");
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getStartCode());
		params.add(wlHttpParamsInfo);

		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("endcode");
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getEndCode());
		params.add(wlHttpParamsInfo);

		// The endpoint and parameters are identical to sendAutoConcernQuery. The tag
		// REQUEST_AUTOCONCERNBACK is the only thing that tells the two requests apart.
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/autoconcern.do" + "?", params,
				"REQUEST_AUTOCONCERNBACK");

		return info;
	}
	
	/**
	 * 
	 * 描述：车辆绑定请求参数
	 * @param carno
	 * @return
	 */
	public RequestInfo sendBindCarNo(String carno)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		// Sends carno exactly as passed. Null or blank values are not checked here.
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("carno");
		wlHttpParamsInfo1.setValue(carno);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/bindecarno.do" + "?",
				params, "REQUEST_BINDCARNO");

		return info;
	}
	
	/**
	 * 
	 * 描述：航班通知条发送请求
	 * @param flightid 航班ID
	 * @param staffname 发送人员姓名
	 * @param staffno 发送人员编号
	 * @param content 通知条内容
	 * @param maxindexno 当前最大通知条编号
	 * @return
	 */
	public RequestInfo sendFlightNoticeMsg(String flightid, String staffname, String staffno, String content, String maxindexno)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("staffname");
		wlHttpParamsInfo2.setValue(staffname);
		params.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("staffno");
		wlHttpParamsInfo3.setValue(staffno);
		params.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("content");
		wlHttpParamsInfo4.setValue(content);
		params.add(wlHttpParamsInfo4);
		
		WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
		// maxindexno is passed as a String and added as given, with no numeric check.
		wlHttpParamsInfo5.setKey("maxindexno");
		wlHttpParamsInfo5.setValue(maxindexno);
		params.add(wlHttpParamsInfo5);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flightnoticesend.do" + "?",
				params, "REQUEST_FLIGHTNOTICESEND");

		return info;
	}
	
	/**
	 * Builds a notice query for one flight. It sends the token, flightid and indexno, each passed
	 * through unchanged.
	 */
	public RequestInfo sendFlightNoticeQuery(String flightid, String indexno)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightid");
		wlHttpParamsInfo1.setValue(flightid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("indexno");
		wlHttpParamsInfo2.setValue(indexno);
		params.add(wlHttpParamsInfo2);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flightnoticequery.do" + "?",
				params, "REQUEST_FLIGHTNOTICEQUERY");

		return info;
	}
	
	
	/**
	 * 
	 * 描述：设备绑定查询发送请求
	 * @return
	 */
	public RequestInfo sendEquipmentBindQuery()
	{
		// Sends only the token, so the bindings returned are selected by the token alone.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/equipmentbindquery.do" + "?",
				params, "REQUEST_EQUIPMENTBIND");

		return info;
	}
	
	/**
	 * 
	 * 描述：手持遥控机绑定设备信息
	 * @param keyserviceid
	 * @param equipmenttypeid
	 * @param equipmentno
	 * @return
	 */
	public RequestInfo sendEquipmentBindSave(String keyserviceid, String equipmenttypeid, String equipmentno)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		// Parameters are added in argument order after the token: keyserviceid, equipmenttypeid,
		// equipmentno.
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("keyserviceid");
		wlHttpParamsInfo1.setValue(keyserviceid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("equipmenttypeid");
		wlHttpParamsInfo2.setValue(equipmenttypeid);
		params.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("equipmentno");
		wlHttpParamsInfo3.setValue(equipmentno);
		params.add(wlHttpParamsInfo3);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/equipmentbindsave.do" + "?",
				params, "REQUEST_EQUIPMENTBINDSAVE");

		return info;
	}
	
	/**
	 * 描述：绑定新的车辆之后，同步修改正在进行中的任务
	 * 
	 * @param worktaskid
	 * @param equipmenttypeid
	 * @param equipmentno
	 * @return
	 */
	public RequestInfo sendTaskEquipmentBindUpdate(String worktaskid, String equipmenttypeid, String equipmentno)
	{
		// Takes the same equipment pair as sendEquipmentBindSave, but keyed by worktaskid instead
		// of keyserviceid.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("worktaskid");
		wlHttpParamsInfo1.setValue(worktaskid);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("equipmenttypeid");
		wlHttpParamsInfo2.setValue(equipmenttypeid);
		params.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("equipmentno");
		wlHttpParamsInfo3.setValue(equipmentno);
		params.add(wlHttpParamsInfo3);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/taskequipmentbindupdate.do" + "?",
				params, "REQUEST_TASKEQUIPMENTBINDUPDATE");

		return info;
	}

	/**
	 * 描述：删除设备绑定
	 * 
	 * @param id
	 * @return
	 */
	public RequestInfo sendEquipmentBindDelete(String id)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		// The key is the bare name "id", holding the binding id given by the caller.
		wlHttpParamsInfo1.setKey("id");
		wlHttpParamsInfo1.setValue(id);
		params.add(wlHttpParamsInfo1);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/equipmentbinddelete.do" + "?",
				params, "REQUEST_EQUIPMENTBINDDELETE");

		return info;
	}
	
	/**
	 * 
	 * 描述：车辆编码查询车辆信息
	 * @param nfccode
	 * @return
	 */
	public RequestInfo sendEquipmentQueryByNfc(String nfccode)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		// nfccode is sent unchanged. The lookup by code is done by the endpoint.
		wlHttpParamsInfo1.setKey("nfccode");
		wlHttpParamsInfo1.setValue(nfccode);
		params.add(wlHttpParamsInfo1);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/nfcequipmentquery.do" + "?",
				params, "REQUEST_EQUIPMENTQUERYBYNFC");

		return info;
	}
	
	/**
	 * 描述：地服车辆任务列表
	 * @return
	 */
	public RequestInfo sendServiceTxlWorkTaskQuery()
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("currentdate");
		// currentdate comes from the CURRENT_DATE value in DynamicConfig, not from the device
		// clock. Whatever that value holds at build time is what gets sent.
		wlHttpParamsInfo1.setValue(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		params.add(wlHttpParamsInfo1);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txlworktaskquery.do" + "?",
				params, "REQUEST_SERVICETXLWORKTASKQUERY");

		return info;
	}
	
	public RequestInfo sendTxlLugAllQuery()
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("currentdate");
		// Uses the same CURRENT_DATE source as sendServiceTxlWorkTaskQuery, read when the request
		// is built.
		wlHttpParamsInfo1.setValue(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		params.add(wlHttpParamsInfo1);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txllugallquery.do" + "?",
				params, "REQUEST_LOADTXLFLIGHTQUERY");

		return info;
	}
	
	/**
	 * 描述：根据航班查询行李任务
	 * @param flightno
	 * @return
	 */
	public RequestInfo sendLoadTxlWorkTaskQuery(String flightno)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		// flightno is placed before currentdate. Both are sent as plain strings.
		wlHttpParamsInfo1.setKey("flightno");
		wlHttpParamsInfo1.setValue(flightno);
		params.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("currentdate");
		wlHttpParamsInfo2.setValue(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		params.add(wlHttpParamsInfo2);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txlluggageflightquery.do" + "?",
				params, "REQUEST_LOADTXLFLIGHTQUERY");

		return info;
	}
}
