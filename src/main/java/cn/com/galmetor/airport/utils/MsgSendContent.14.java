package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;

import com.google.gson.Gson;
import com.wl.orignalrequest.Param;
import com.wl.orignalrequest.RequestInfo;
import com.wl.orignalrequest.RequestObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the RequestInfo for each departure cargo endpoint but sends nothing. Every request puts
 * the CFG_TOKEN value first and flightId second, and the URL is the SERVERIP value plus a fixed
 * path. All config values are read again on each call, so a changed token or server is picked up
 * by the next request built, while one already built keeps the old values.
 */
public class MsgSendContent {

	/**
	 * 新工作人员修改货物
	 * @param flightId
	 * @param cargoIdStr
	 * @param wlNewDFlightCargo
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoChangeCargo(String flightId,String cargoIdStr, WlNewDFlightCargoBack wlNewDFlightCargo) {
		// An ArrayList keeps insertion order, so the parameters stay in the order they are added:
		// token, flightId, cargoIdStr, cargoJson.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2=new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdStr");
		wlHttpParamsInfo2.setValue(cargoIdStr);
		list.add(wlHttpParamsInfo2);

		Gson gson = new Gson();
		// Gson leaves out null fields by default, and a null cargo object becomes the
		// four-character text "null", not an empty value, so the server always gets some
		// cargoJson.
		String cargoStr = gson.toJson(wlNewDFlightCargo);
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("cargoJson");
		wlHttpParamsInfo3.setValue(cargoStr);
		list.add(wlHttpParamsInfo3);
		
		// The path added below starts with a slash and ends with "?", so SERVERIP must hold the
		// scheme, host and port with no trailing slash, or the URL gets a double slash.
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		
		urlStr += "/mobile/newbackoffcargochangecargo.do?" ;
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGOCHANGECARGO");
		return ri;
	}
	
	/**
	 * 新工作人员删除货物
	 * @param flightId
	 * @param cargoIdStr
	 */
	public RequestInfo sendNewBackOffcargoDeleteCargo(String flightId,String cargoIdStr) {
		// The delete request has the same keys as the modify request but no cargoJson, so
		// cargoIdStr alone picks the cargo.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2=new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdStr");
		wlHttpParamsInfo2.setValue(cargoIdStr);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodeletecargo.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODELETECARGO");
		return ri;
	}
	
	/**
	 * 航班离港货物固定到车上
	 * @param flightId
	 * @param trailerSerialNo
	 * @param cargoIdsJson
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoCargoToTrailer(String flightId , String trailerSerialNo , String cargoIdsJson) {
		// Both trailerSerialNo and cargoIdsJson are passed through as given. The caller must
		// already have cargoIdsJson in JSON form, because nothing here serializes or checks it.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("trailerSerialNo");
		wlHttpParamsInfo2.setValue(trailerSerialNo);
		list.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("cargoIdsJson");
		wlHttpParamsInfo3.setValue(cargoIdsJson);
		list.add(wlHttpParamsInfo3);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargocargototrailer.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGOCARGOTOTRAILER");
		return ri;
	}
	
	/**
	 * Sends the flight and an already serialized cargo id list to the start endpoint with the
	 * token. Unlike the driver start below, it adds no staff id or name.
	 */
	public RequestInfo sendNewBackOffcargoStart(String flightId , String cargoIdsJson) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdsJson");
		wlHttpParamsInfo2.setValue(cargoIdsJson);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargostart.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGOSTART");
		return ri;
	}
	
	/**
	 * 轿车司机进行中
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverInProgressCargosQuery(String flightId) {
		// The driver queries, apart from the not-received one, send the configured staff id along
		// with the flight. The server therefore gets the flight together with the staff id held in
		// config.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("staffIdStr");
		String staffIdStr = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
		wlHttpParamsInfo2.setValue(staffIdStr);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodriverinprogress.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERINPORGRESSQUERY");
		return ri;
	}
	
	/**
	 * 轿车司机未开始
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverNotStartCargosQuery(String flightId) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("staffIdStr");
		String staffIdStr = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
		wlHttpParamsInfo2.setValue(staffIdStr);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodrivernotstart.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERNOTSTARTQUERY");
		return ri;
	}
	
	/**
	 * 轿车司机未接收
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverNoReceivedCargosQuery(String flightId) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);

		
		// Unlike the other driver queries here, this one sends only token and flightId, with no
		// staffIdStr.
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodrivernoreceive.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERNORECEIVEQUERY");
		return ri;
	}
	
	/**
	 * 轿车司机其他
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoOtherCargosQuery(String flightId) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("staffIdStr");
		String staffIdStr = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
		wlHttpParamsInfo2.setValue(staffIdStr);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargoothercargos.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVEROTHERQUERY");
		return ri;
	}
	
	/**
	 * 轿车已完成
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverFinishedQuery(String flightId) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("staffIdStr");
		String staffIdStr = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
		wlHttpParamsInfo2.setValue(staffIdStr);
		list.add(wlHttpParamsInfo2);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodriverfinished.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERFNISHEDQUERY");
		return ri;
	}
	
	/**
	 * 交接
	 * @param flightId
	 * @param cargoIdsJson
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverHandover(String flightId,String cargoIdsJson) {
		// Handover, driver start and driver receive send the same five parameters: token,
		// flightId, cargoIdsJson, staffIdStr and staffNameStr. Only the path and the request tag
		// differ.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdsJson");
		wlHttpParamsInfo2.setValue(cargoIdsJson);
		list.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("staffIdStr");
		// Staff id and name come from config, not from the caller, so they hold whatever
		// CFG_STAFFID and STAFFNAME contain when the request is built.
		wlHttpParamsInfo3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		list.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("staffNameStr");
		wlHttpParamsInfo4.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		list.add(wlHttpParamsInfo4);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodriverhandover.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERHANDOVER");
		return ri;
	}
	
	/**
	 * 轿车司机开始
	 * @param flightId
	 * @param cargoIdsJson
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverStart(String flightId,String cargoIdsJson) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdsJson");
		wlHttpParamsInfo2.setValue(cargoIdsJson);
		list.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("staffIdStr");
		wlHttpParamsInfo3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		list.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("staffNameStr");
		wlHttpParamsInfo4.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		list.add(wlHttpParamsInfo4);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodriverstart.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERHANDOVER");
		return ri;
	}
	
	/**
	 * 轿车司机接收
	 * @param flightId
	 * @param cargoIdsJson
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoDriverReceive(String flightId , String cargoIdsJson) {
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);
		
		WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
		wlHttpParamsInfo2.setKey("cargoIdsJson");
		wlHttpParamsInfo2.setValue(cargoIdsJson);
		list.add(wlHttpParamsInfo2);
		
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("staffIdStr");
		wlHttpParamsInfo3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		list.add(wlHttpParamsInfo3);
		
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("staffNameStr");
		wlHttpParamsInfo4.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		list.add(wlHttpParamsInfo4);
		
		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargodriverreceived.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGODRIVERRECEIVE");
		return ri;
	}
	
	
	/**
	 * 导入离港运单
	 * @param flightId
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoImport(String flightId) {
		// Sends only the token and flightId, so the import endpoint gets no cargo or staff data
		// from this side.
		ArrayList<WlHttpParamsInfo> list=new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo wlHttpParamsInfo=new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String tokenStr = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(tokenStr);
		list.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1=new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("flightId");
		wlHttpParamsInfo1.setValue(flightId);
		list.add(wlHttpParamsInfo1);

		String urlStr = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
		urlStr += "/mobile/newbackoffcargoimport.do?";
		RequestInfo ri = new RequestInfo(urlStr, list , "REQUEST_NEWBACKOFFCARGOIMPORT");
		return ri;
	}
	
	/**
	 * Copies each map entry into a Param named after the key. HashMap iteration order is
	 * unspecified, so the params may come out in any order, not the order they were put in. A null
	 * map leaves params unset rather than empty, and an empty map gives an empty list.
	 */
	public RequestObject buildRequest(String format, HashMap<String, String> objData) {
		RequestObject instance = new RequestObject();
		try {
			instance.setName(format);
			if (null != objData ) {
				List<Param> paramlist = new ArrayList<Param>();
				Iterator<Map.Entry<String, String>> iterator = objData.entrySet().iterator();
				while(iterator.hasNext()) {
					Map.Entry<String, String> ent = iterator.next();
					Param param = new Param();
					param.setName(ent.getKey());
					param.setValue(ent.getValue());
					paramlist.add(param);
				}
				instance.setParams(paramlist);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

}
