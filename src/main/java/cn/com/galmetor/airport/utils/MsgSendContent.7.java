package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlLugRequestInfo;
import cn.com.galmetor.airport.info.WlRequestObjectInfo;

import com.google.gson.Gson;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds the RequestInfo objects for the mobile endpoints and sends nothing itself. Every method
 * reads SERVERIP, and where used CFG_TOKEN, from DynamicConfig at call time, so a config change
 * affects only requests built after it. Each method pairs one path with its own tag string.
 */
public class MsgSendContent {
	
	
	/**
	 * 传送带进度
	 */
	public RequestInfo sendServiceTxlReportProgress(long[] id,String []description,String currentstate) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		// The token is always the first entry. The list keeps insertion order, so parameter order
		// follows the add calls.
		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		// The value is read fresh on each call. Before a login has stored a token, this sends
		// whatever DynamicConfig returns for CFG_TOKEN.
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		// Adds one "id" entry per array element, so the key repeats. An empty array adds no entry,
		// and a null array throws NullPointerException at length.
		for (int i = 0; i < id.length; i++) {
			WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
			paramsInfo1.setKey("id");
			// Long to decimal text, for example 42 becomes "42".
			paramsInfo1.setValue(""+id[i]);
			httpParams.add(paramsInfo1);
		}
		
		// All descriptions are appended after all ids rather than interleaved with them. The two
		// array lengths are never compared, so three ids and one description produce four separate
		// entries.
		for (int i = 0; i < description.length; i++) {
			WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
			paramsInfo2.setKey("description");
			paramsInfo2.setValue(description[i]);
			httpParams.add(paramsInfo2);
		}
		
		
		WlHttpParamsInfo paramsInfo3 = new WlHttpParamsInfo();
		paramsInfo3.setKey("currentstate");
		paramsInfo3.setValue(currentstate);
		httpParams.add(paramsInfo3);
		
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txlreportprogress.do?", 
				httpParams,
				"REQUEST_TXLREPORTPROGRESS");
		
		return requestInfo;
	}
	
	/**
	 * 传送带发车操作
	 */
	
	public RequestInfo sendServiceTxlLaunch(String content) {
		// content is sent as a single opaque value under "content"; its format is left to the
		// caller.
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("content");
		paramsInfo1.setValue(content);
		httpParams.add(paramsInfo1);
		
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txlluggagelaunch.do?", 
				httpParams,
				"REQUEST_TXLLUGGAGELAUNCH");
		
		return requestInfo;
	}
	
	/**
	 * 传送带任务更新操作
	 */
	public RequestInfo sendServiceTxlTaskUpdate() {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/servicetxltaskupdate.do?",
				httpParams, 
				"REQUEST_SERVICETXLTASKUPDATE");
		
		return requestInfo;
	}
	
	
	/**
	 * 装机任务更新
	 */
	public RequestInfo sendLoadTxlTaskUpdate(String flightno) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/loadtxltaskupdate.do?", 
				httpParams,
				"REQUEST_LOADTXLTASKUPDATE");
		
		return requestInfo;
	}
	
	
    
	/**
	 * NFC登录（已绑定NFC卡的人员使用）
	 */
	public RequestInfo sendUserQueryByNfc(String nfccode) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		// Unlike the other requests, this one carries no token parameter; only the card code and
		// login type are sent.
		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("nfccode");
		paramsInfo.setValue(nfccode);
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("logintype");
		// The login type is always the fixed value "F" for this path.
		paramsInfo1.setValue("F");
		httpParams.add(paramsInfo1);
		
		// This is a side effect at build time. LOGIN_TYPE becomes NFC as soon as the request
		// object exists, whether or not it is ever sent or the login succeeds.
		DynamicConfig.getInstance().SetDynamicArg("LOGIN_TYPE", "NFC");
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/login.do?",
				httpParams, 
				"REQUEST_LOGIN");

		return requestInfo;
	}
	
	/**
	 * 发送配置查询请求
	 */
	public RequestInfo sendConfigQuery() {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/configquery.do?",
				httpParams,
				"REQUEST_CONFIGQUERY");

		return requestInfo;
	}
	
	/**
	 * 通过临时提交的航班号，板箱号，行李号查询运输行李。
	 * @param flightno 航班号
	 * @param boardno 板箱号
	 * @param bagid 行李号
	 */
	public RequestInfo sendServiceTxlSearch(String flightno,String boardno, String bagid, String flightdate) {
		WlLugRequestInfo lug = new WlLugRequestInfo();
		lug.setSUSER("YOUR_USER");
		lug.setSPASSWORD("YOUR_PASSWORD");
		lug.setSBOARDNO(boardno);
		lug.setSLUGCODE(bagid);
		lug.setSFLID(flightno);
		lug.setDFLIGHTDATE(flightdate);
		
		// The lug fields are wrapped in an outer object, so the JSON has one nested "lug" object
		// rather than top-level fields.
		WlRequestObjectInfo woi = new WlRequestObjectInfo();
		woi.setLug(lug);
		
		// This request sends a JSON body built by Gson instead of a key/value list. By default
		// Gson leaves out null fields, so a null board number, bag id, flight number or date is
		// absent from the body rather than sent as null.
		Gson gson = new Gson();
		String requestContent = gson.toJson(woi);

		// The address is fixed here and does not use SERVERIP, so changing the configured server
		// does not redirect this query.
		RequestInfo requestInfo = new RequestInfo(
				"http://172.16.170.70:8080/webservice/services/QueryluggageData2?",
				requestContent,
				"REQUEST_TXLLUGGAGEQUERY");

		return requestInfo;
	}
	
	/**
	 * 发送NFC绑定请求
	 */
	public RequestInfo sendNfcBind(String nfccardno) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("nfccardno");
		paramsInfo1.setValue(nfccardno);
		httpParams.add(paramsInfo1);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/bindnfccardno.do?",
				httpParams,
				"REQUEST_NFCBIND");

		return requestInfo;
	}
	
	/**
	 * 查询待接手任务及已完成任务。
	 */
	public RequestInfo sendLugHandoverQuery() {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandovertaskquery.do?",
				httpParams,
				"REQUEST_LUGHANDOVERLISTQUERY");

		return requestInfo;
	}
	
	
	/**
	 * 查询行李交接任务详细信息。
	 * @param id 任务id
	 */
	public RequestInfo sendLugHandoverDetailQueryByTaskId(Long id) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("id");
		// String concatenation turns a null Long into the text "null" instead of throwing, so a
		// missing id reaches the server as that word.
		paramsInfo1.setValue(""+id);
		httpParams.add(paramsInfo1);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandovertaskdetail.do?",
				httpParams,
				"REQUEST_LUGHANDOVERDETAILQUERY");

		return requestInfo;
	}
	

	/**
	 * 行李交接任务航班查询
	 * @param flightNo 航班号
	 */
	public RequestInfo sendLugHandoverFlightQuery(String flightNo) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		// The key uses camelCase "flightNo", unlike the lowercase keys of the older endpoints. Key
		// text must match exactly as written.
		paramsInfo1.setKey("flightNo");
		paramsInfo1.setValue(flightNo);
		httpParams.add(paramsInfo1);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandoverflightquery.do?",
				httpParams,
				"REQUEST_LUGHANDOVERDFLIGHTQUERY");

		return requestInfo;
	}
	
	
	/**
	 * 发布行李交接任务
	 */
	public RequestInfo sendLugHandoverLaunch(String id,String flightId,
			String destinationAirport,String luggagePieces,
			String luggageWeight,String specification,String sponsorRemark) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("id");
		paramsInfo1.setValue(id);
		httpParams.add(paramsInfo1);
		
		WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
		paramsInfo2.setKey("flightId");
		paramsInfo2.setValue(flightId);
		httpParams.add(paramsInfo2);
		
		WlHttpParamsInfo paramsInfo3 = new WlHttpParamsInfo();
		paramsInfo3.setKey("destinationAirport");
		paramsInfo3.setValue(destinationAirport);
		httpParams.add(paramsInfo3);
		
		WlHttpParamsInfo paramsInfo4 = new WlHttpParamsInfo();
		paramsInfo4.setKey("luggagePieces");
		paramsInfo4.setValue(luggagePieces);
		httpParams.add(paramsInfo4);
		
		WlHttpParamsInfo paramsInfo5 = new WlHttpParamsInfo();
		paramsInfo5.setKey("luggageWeight");
		paramsInfo5.setValue(luggageWeight);
		httpParams.add(paramsInfo5);
		
		WlHttpParamsInfo paramsInfo6 = new WlHttpParamsInfo();
		paramsInfo6.setKey("specification");
		paramsInfo6.setValue(specification);
		httpParams.add(paramsInfo6);
		
		WlHttpParamsInfo paramsInfo7 = new WlHttpParamsInfo();
		paramsInfo7.setKey("sponsorRemark");
		paramsInfo7.setValue(sponsorRemark);
		httpParams.add(paramsInfo7);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandovertaskpublish.do?",
				httpParams,
				"REQUEST_LUGHANDOVERDTASKPUBLISH");

		return requestInfo;
	}
	
	/**
	 * 接收行李交接任务
	 * @param id 任务id
	 */
	public RequestInfo sendLugHandoverAccept(String id) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("id");
		paramsInfo1.setValue(id);
		httpParams.add(paramsInfo1);

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandovertaskaccept.do?",
				httpParams,
				"REQUEST_LUGHANDOVERDTASKACCEPT");

		return requestInfo;
	}
	
	
	
	/**
	 * 完成行李交接任务
	 */
	public RequestInfo sendLugHandoverSubmit(String id,String plateCount,
			String trailerCount,String receivePieces,
			String latePieces,String loadingPieces, String submitterRemark) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("id");
		paramsInfo1.setValue(id);
		httpParams.add(paramsInfo1);
		
		WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
		paramsInfo2.setKey("plateCount");
		paramsInfo2.setValue(plateCount);
		httpParams.add(paramsInfo2);
		
		WlHttpParamsInfo paramsInfo3 = new WlHttpParamsInfo();
		paramsInfo3.setKey("trailerCount");
		paramsInfo3.setValue(trailerCount);
		httpParams.add(paramsInfo3);
		
		WlHttpParamsInfo paramsInfo4 = new WlHttpParamsInfo();
		paramsInfo4.setKey("receivePieces");
		paramsInfo4.setValue(receivePieces);
		httpParams.add(paramsInfo4);
		
		WlHttpParamsInfo paramsInfo5 = new WlHttpParamsInfo();
		paramsInfo5.setKey("latePieces");
		paramsInfo5.setValue(latePieces);
		httpParams.add(paramsInfo5);
		
		WlHttpParamsInfo paramsInfo6 = new WlHttpParamsInfo();
		paramsInfo6.setKey("loadingPieces");
		paramsInfo6.setValue(loadingPieces);
		httpParams.add(paramsInfo6);
		
		WlHttpParamsInfo paramsInfo7 = new WlHttpParamsInfo();
		paramsInfo7.setKey("submitterRemark");
		paramsInfo7.setValue(submitterRemark);
		httpParams.add(paramsInfo7);
		
		

		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/luggagehandovertaskfinish.do?",
				httpParams,
				"REQUEST_LUGHANDOVERDTASKSUBMIT");

		return requestInfo;
	}
	
	
	
	

	/**
	 * 根据航班id和板车编号查询运输任务
	 * @param flightId 航班id
	 * @param chCodeLabel 板车编号
	 */
	public RequestInfo sendFlightTransferQueryByFlightAndLabel(String flightId,String chCodeLabel) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("flightId");
		paramsInfo1.setValue(flightId);
		httpParams.add(paramsInfo1);
		
		WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
		// The key is "codeLabel", not the parameter name.
		paramsInfo2.setKey("codeLabel");
		paramsInfo2.setValue(chCodeLabel);
		httpParams.add(paramsInfo2);
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flighttrailerquerybyflightandlabel.do?",
				httpParams,
				"REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDLABEL");

		return requestInfo;
	}
	
	
	/**
	 * 根据运输代码查询运输任务
	 * @param flightId 航班id
	 * @param chCode 运输代码
	 */
	public RequestInfo sendFlightTransferQueryByFlightAndCode(String flightId,String chCode) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("flightId");
		paramsInfo1.setValue(flightId);
		httpParams.add(paramsInfo1);
		
		WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
		// The key is "code", not the parameter name.
		paramsInfo2.setKey("code");
		paramsInfo2.setValue(chCode);
		httpParams.add(paramsInfo2);
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flighttrailerquerybyflightandcode.do?",
				httpParams,
				"REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDCODE");

		return requestInfo;
	}
	
	/**
	 * 发车操作
	 * @param flightIds 航班id集合
	 * @param adAttr 选择的到达航班属性的id
	 * @param staffId 选择的运输任务提交者id
	 * @param content 扩展字段
	 */
	public RequestInfo sendLaunchInCargoFlow(String flightIds,String adAttr, String staffId, String content) {
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("flightIds");
		paramsInfo1.setValue(flightIds);
		httpParams.add(paramsInfo1);
		
		WlHttpParamsInfo paramsInfo2 = new WlHttpParamsInfo();
		paramsInfo2.setKey("adAttr");
		paramsInfo2.setValue(adAttr);
		httpParams.add(paramsInfo2);
		
		WlHttpParamsInfo paramsInfo3 = new WlHttpParamsInfo();
		paramsInfo3.setKey("staffId");
		paramsInfo3.setValue(staffId);
		httpParams.add(paramsInfo3);
		
		WlHttpParamsInfo paramsInfo4 = new WlHttpParamsInfo();
		paramsInfo4.setKey("content");
		paramsInfo4.setValue(content);
		httpParams.add(paramsInfo4);
		
		RequestInfo requestInfo = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flowincargolaunch.do?",
				httpParams,
				"REQUEST_FLOWINCARGOLAUNCH");

		return requestInfo;
	}
	
}
