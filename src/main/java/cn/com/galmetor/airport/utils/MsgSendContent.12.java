package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;

import com.google.gson.Gson;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the RequestInfo objects for the incargo and offcargo mobile endpoints. Nothing is sent
 * here and the class holds no state, so one instance can serve every call. Each URL is SERVERIP
 * plus a path ending in "?", and the third RequestInfo argument is the request tag.
 */
public class MsgSendContent {

	/**
	 * Queries one flight. It sends token, flightId and the staff id read from CFG_STAFFID.
	 */
	public RequestInfo sendNewIncargoOtherCargosQuery(String flightId)
	{
		// The parameters go in a list, so they keep the order they are added in, with token always
		// first.
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		// Each parameter gets a new WlHttpParamsInfo because the list holds references. Setting a
		// new key and value on the same object would overwrite the entry already added.
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);				
		// Config values are looked up each time a request is built and are not cached in this
		// class. A change to SERVERIP, CFG_TOKEN or CFG_STAFFID therefore applies to the next
		// request built.
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargoothercargos.do?",params,"REQUEST_NEWINCARGODRIVEROTHERQUERY");
		return rfi;
	}

	public RequestInfo sendNewIncargoDriverFinishedQuery(String flightId)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);				
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargodriverfinished.do?",params,"REQUEST_NEWINCARGODRIVERFNISHEDQUERY");
		return rfi;
	}

	/**
	 * cargoIdsJson is passed through as given and is neither checked nor serialized here, so the
	 * caller must supply the JSON text. Besides the staff id, this call also sends the staff name
	 * from STAFFNAME.
	 */
	public RequestInfo sendNewIncargoDriverHandover(String flightId, String cargoIdsJson)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdsJson");
		whpi.setValue(cargoIdsJson);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffNameStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		params.add(whpi);			
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargodriverhandover.do?",params,"REQUEST_NEWINCARGODRIVERHANDOVER");
		return rfi;
	}
	
	/**
	 * Sends the same five parameters as sendNewIncargoDriverHandover, only to a different path.
	 */
	public RequestInfo sendNewIncargoDriverStart(String flightId, String cargoIdsJson)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdsJson");
		whpi.setValue(cargoIdsJson);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffNameStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		params.add(whpi);			
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargodriverstart.do?",params,"REQUEST_NEWINCARGODRIVERHANDOVER");
		return rfi;
	}
	
	/**
	 * Sends the same five parameters as the handover and start calls, to
	 * newincargodriverreceived.do.
	 */
	public RequestInfo sendNewIncargoDriverReceive(String flightId, String cargoIdsJson)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdsJson");
		whpi.setValue(cargoIdsJson);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffNameStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargodriverreceived.do?",params,"REQUEST_NEWINCARGODRIVERRECEIVE");
		return rfi;
	}
	
	/**
	 * The offcargo queries send only token and flightId, with no staff id.
	 */
	public RequestInfo sendNewOffcargoAllCargosQuery(String flightId)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargoallcargosquery.do?",params,"REQUEST_NEWOFFCARGOALLCARGOSQUERY");
		return rfi;
	}
	
	public RequestInfo sendNewOffcargoNotStartCargosQuery(String flightId)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargonotstartquery.do?",params,"REQUEST_NEWOFFCARGONOTSTARTQUERY");
		return rfi;
	}
	
	/**
	 * trailerType and trailerCodes are forwarded as the strings given. Any format for several
	 * codes is up to the caller.
	 */
	public RequestInfo sendNewOffcargoTrailerAdd(String flightId,String trailerType,String trailerCodes)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("trailerType");
		whpi.setValue(trailerType);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("trailerCodes");
		whpi.setValue(trailerCodes);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargoaddtrailer.do?",params,"REQUEST_NEWOFFCARGOTRAILERADD");
		return rfi;
	}
	
	/**
	 * The cargo object is turned into JSON here. The id lists in the other methods are instead
	 * passed in by callers as JSON text.
	 */
	public RequestInfo sendNewOffcargoAddCargo(String flightId,WlNewDFlightCargoHandover dfch)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		Gson gson = new Gson();
		// Gson serializes a null dfch as the text "null", so the cargoJson parameter is still
		// sent. Under Gson's default settings, fields that are null are left out of the JSON.
		String msgContent = gson.toJson(dfch);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoJson");
		whpi.setValue(msgContent);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargoaddcargo.do?",params,"REQUEST_NEWOFFCARGOADDCARGO");
		return rfi;
	}

	/**
	 * cargoIdStr names the cargo to change. dfch carries its new values and is serialized the same
	 * way as in sendNewOffcargoAddCargo.
	 */
	public RequestInfo sendNewOffcargoChangeCargo(String flightId, String cargoIdStr, WlNewDFlightCargoHandover dfch)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdStr");
		whpi.setValue(cargoIdStr);
		params.add(whpi);
		Gson gson = new Gson();
		String msgContent = gson.toJson(dfch);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoJson");
		whpi.setValue(msgContent);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargochangecargo.do?",params,"REQUEST_NEWOFFCARGOCHANGECARGO");
		return rfi;		
	}
	
	/**
	 * Sends only the id of the cargo to delete, with no cargo body.
	 */
	public RequestInfo sendNewOffcargoDeleteCargo(String flightId,String cargoIdStr)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdStr");
		whpi.setValue(cargoIdStr);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargodeletecargo.do?",params,"REQUEST_NEWOFFCARGODELETECARGO");
		return rfi;		
	}

	/**
	 * trailerSerialNo picks the trailer, and cargoIdsJson lists the cargo put on it, as JSON text
	 * from the caller.
	 */
	public RequestInfo sendNewOffcargoCargoToTrailer(String flightId, String trailerSerialNo, String cargoIdsJson)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("trailerSerialNo");
		whpi.setValue(trailerSerialNo);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdsJson");
		whpi.setValue(cargoIdsJson);
		params.add(whpi);

		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargocargototrailer.do?",params,"REQUEST_NEWOFFCARGOCARGOTOTRAILER");
		return rfi;			
	}
		
	public RequestInfo sendNewOffcargoStart(String flightId, String cargoIdsJson)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoIdsJson");
		whpi.setValue(cargoIdsJson);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargostart.do?",params,"REQUEST_NEWOFFCARGOSTART");
		return rfi;			
	}

	/**
	 * This is the only offcargo request that also sends staffIdStr.
	 */
	public RequestInfo sendNewOffcargoDriverInProgressCargosQuery(String flightId)
	{
		List<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);	
		whpi = new WlHttpParamsInfo();
		whpi.setKey("staffIdStr");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
		params.add(whpi);			
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargodriverinprogress.do?",params,"REQUEST_NEWOFFCARGODRIVERINPORGRESSQUERY");
		return rfi;
	}

}
