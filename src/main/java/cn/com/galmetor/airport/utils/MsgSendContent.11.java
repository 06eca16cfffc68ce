package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;

import com.google.gson.Gson;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds the request descriptors for the cargo task and inbound cargo screens. Every method
 * returns a RequestInfo made of three things: the server base address plus an endpoint path, an
 * ordered parameter list that always starts with "token", and a request tag that no other method
 * here reuses. Nothing is sent from this class.
 */
public class MsgSendContent
{

	// 确认装载位置
	public RequestInfo sendFlightCargoTaskConfirm(String flightCargoTaskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		// The token and server address are read from DynamicConfig on every call, so a changed
		// value takes effect on the next request built. They are not checked here, so an empty or
		// missing value goes into the request as it is.
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightCargoTaskId");
		parmInfo.setValue(flightCargoTaskId);
		params.add(parmInfo);

		// The URL is plain concatenation. If SERVERIP is "S", the result is
		// "S/mobile/flightcargotaskconfirm.do?". A SERVERIP that ends in "/" therefore gives a
		// double slash.
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/flightcargotaskconfirm.do?", params, "REQUEST_FLIGHTCARGOTASKCONFIRM");
		return info;

	}

	// 司机确认装运任务
	public RequestInfo sendFlightCargoTaskDriverAccept(String flightCargoTaskId, String driverId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightCargoTaskId");
		parmInfo.setValue(flightCargoTaskId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("driverId");
		parmInfo.setValue(driverId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/flightcargotaskdriveraccept.do?", params, "REQUEST_FLIGHTCARGOTASKDRIVERACCEPT");
		return info;

	}

	// 司机开始装运
	public RequestInfo sendFlightCargoTaskDriverStart(String flightCargoTaskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightCargoTaskId");
		parmInfo.setValue(flightCargoTaskId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/flightcargotaskdriverstart.do?", params, "REQUEST_FLIGHTCARGOTASKDRIVERSTART");
		return info;

	}

	// 司机结束装运
	public RequestInfo sendFlightCargoTaskDriverEnd(String flightCargoTaskId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightCargoTaskId");
		parmInfo.setValue(flightCargoTaskId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/flightcargotaskdriverend.do?", params, "REQUEST_FLIGHTCARGOTASKDRIVEREND");
		return info;

	}
	
	
	// 新流程记录
	public RequestInfo sendFlightTaskNewProcessRecord(String worktaskid,String serviceprocesscode){
		// The parameter keys here are all lower case (worktaskid, serviceprocesscode), unlike the
		// camelCase keys used elsewhere in this class. They must match the server exactly.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("worktaskid");
		parmInfo.setValue(worktaskid);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("serviceprocesscode");
		parmInfo.setValue(serviceprocesscode);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/reportnewprogress.do?", params, "REQUEST_FLIGHTTASKNEWPROCESSRECORD");
		return info;
	
	}

	
	//根据航班查询卸货列表
	public RequestInfo sendFlightUnLoadingQuery(String flightId){
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/flightunloadingquery.do?", params, "REQUEST_FLIGHTUNLOADINGQUERYBYFLIGHT");
		return info;
	}
	
	/*
	 * 新入库流程
	 * 
	 */
	public RequestInfo sendNewIncargoAllCargosQuery(String fltId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		// The caller's fltId is sent under the key "flightId", the same key the not-started query
		// uses.
		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(fltId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargoallcargosquery.do?", params, "REQUEST_NEWINCARGOALLCARGOSQUERY");
		return info;

	}
	
	/**
	 * Same shape as the all-cargos query, but it calls a different endpoint and uses a different
	 * tag.
	 */
	public RequestInfo sendNewIncargoNotStartCargosQuery(String flightId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargonotstartquery.do?", params, "REQUEST_NEWINCARGONOTSTARTQUERY");
		return info;
	}

	
	/**
	 * The caller supplies all three values as strings. Nothing here joins, splits or checks them.
	 */
	public RequestInfo sendNewIncargoTrailerAdd(String flightId, String trailerType, String trailerCodeStr){
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("trailerType");
		parmInfo.setValue(trailerType);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		// trailerCodeStr is sent unchanged under the plural key "trailerCodes". Any list format
		// has to be built by the caller.
		parmInfo.setKey("trailerCodes");
		parmInfo.setValue(trailerCodeStr);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargoaddtrailer.do?", params, "REQUEST_NEWINCARGOTRAILERADD");
		return info;
	}
	
	//添加货物
	public RequestInfo sendNewIncargoAddCargo(String fltId, WlNewAFlightCargoHandover handover){
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(fltId);
		params.add(parmInfo);

		// A new Gson instance is created for each call. Gson turns a null handover into the text
		// "null", so the request is still built and sent.
		Gson gson = new Gson();
		String handoverStr = gson.toJson(handover);
		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("cargoJson");
		parmInfo.setValue(handoverStr);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargoaddcargo.do?", params, "REQUEST_NEWINCARGOADDCARGO");
		return info;
		
	}
	
	//修改货物
	public RequestInfo sendNewIncargoChangeCargo(String flightId, String cargoIdStr, WlNewAFlightCargoHandover handover){
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		// cargoIdStr is sent unchanged, together with the serialized handover under "cargoJson".
		parmInfo.setKey("cargoIdStr");
		parmInfo.setValue(cargoIdStr);
		params.add(parmInfo);

		Gson gson = new Gson();
		String handoverStr = gson.toJson(handover);
		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("cargoJson");
		parmInfo.setValue(handoverStr);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargochangecargo.do?", params, "REQUEST_NEWINCARGOCHANGECARGO");
		return info;
	}
	
	//删除货物
	public RequestInfo sendNewIncargoDeleteCargo(String flightId, String cargoIdStr){
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("cargoIdStr");
		parmInfo.setValue(cargoIdStr);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargodeletecargo.do?", params, "REQUEST_NEWINCARGODELETECARGO");
		return info;
	}

	//装车
	public RequestInfo sendNewIncargoCargoToTrailer(String flightId, String trailerId, String cargoIds)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		// The trailerId argument goes out under the key "trailerSerialNo", not under a trailer id
		// key.
		parmInfo.setKey("trailerSerialNo");
		parmInfo.setValue(trailerId);
		params.add(parmInfo);
		
		parmInfo = new WlHttpParamsInfo();
		// cargoIds must already be a string in the format the server expects. Unlike the handover
		// objects, it is not serialized here. sendNewIncargoStart sends it under the same key.
		parmInfo.setKey("cargoIdsJson");
		parmInfo.setValue(cargoIds);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargocargototrailer.do?", params, "REQUEST_NEWINCARGOCARGOTOTRAILER");
		return info;

	}

	//开始
	public RequestInfo sendNewIncargoStart(String flightId, String cargoIds)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("cargoIdsJson");
		parmInfo.setValue(cargoIds);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargostart.do?", params, "REQUEST_NEWINCARGOSTART");
		return info;

	}
	
	/**
	 * The driver queries send the staff id taken from config along with the flight, not a
	 * caller-supplied one.
	 */
	public RequestInfo sendNewIncargoDriverInProgressCargosQuery(String flightId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);
		
		// The staff id comes from CFG_STAFFID at call time. Whatever staff id is stored in config
		// when the request is built is the one sent.
		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("staffIdStr");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(parmInfo);


		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargodriverinprogress.do?", params, "REQUEST_NEWINCARGODRIVERINPORGRESSQUERY");
		return info;
	}
	
	public RequestInfo sendNewIncargoDriverNotStartCargosQuery(String flightId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);
		
		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("staffIdStr");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(parmInfo);


		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargodrivernotstart.do?", params, "REQUEST_NEWINCARGODRIVERNOTSTARTQUERY");
		return info;
	
	}
	
	/**
	 * Unlike the in-progress and not-started driver queries, this one sends only the token and the
	 * flight id, with no staffIdStr.
	 */
	public RequestInfo sendNewIncargoDriverNoReceivedCargosQuery(String flightId)
	{
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(flightId);
		params.add(parmInfo);


		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargodrivernoreceive.do?", params, "REQUEST_NEWINCARGODRIVERNORECEIVEQUERY");
		return info;
	
	}
}
