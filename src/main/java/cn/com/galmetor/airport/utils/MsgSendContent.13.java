package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;

import com.google.gson.Gson;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds request objects for the off-cargo and back-off-cargo flight operations,
 * each pairing a server endpoint with its form parameters.
 */
public class MsgSendContent {

	/**
	 * Builds the not-started cargo query for one flight from token, flightId and staffIdStr.
	 * Token, staff id and server address are read from DynamicConfig each time a request is built.
	 * A change to them applies to requests built afterwards, not to ones already returned.
	 */
	public RequestInfo sendNewOffcargoDriverNotStartCargosQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("staffIdStr");
        param3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param3);   
        
      
        // The endpoint is built by plain concatenation, so SERVERIP must hold the scheme and host
        // with no trailing slash, or the address gets a double slash before "mobile". If the
        // lookup returns null, Java concatenation puts the text "null" at the front of the
        // address. Every method below builds its address the same way.
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodrivernotstart.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERNOTSTARTQUERY");
        return requestInfo;
    }
	
	/**
	 * Unlike the not-started and finished queries, this one sends only token and flightId, with no
	 * staff id.
	 */
	public RequestInfo sendNewOffcargoDriverNoReceivedCargosQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodrivernoreceive.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERNORECEIVEQUERY");
        return requestInfo;
    }
	
	/**
	 * Sends the same three fields as the not-started query; only the endpoint and request name
	 * differ.
	 */
	public RequestInfo sendNewOffcargoOtherCargosQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("staffIdStr");
        param3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param3);   
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargoothercargos.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVEROTHERQUERY");
        return requestInfo;
    }
	
	public RequestInfo sendNewOffcargoDriverFinishedQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("staffIdStr");
        param3.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param3);   
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodriverfinished.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERFNISHEDQUERY");
        return requestInfo;
    }
	
	
	/**
	 * cargoIdsJson is forwarded unchanged, so the caller must pass text that is already
	 * JSON-encoded. Nothing here checks it, and a null is stored as given. Handover, start and
	 * receive all send the same five fields in the same order.
	 */
	public RequestInfo sendNewOffcargoDriverHandover(final String flightId, final String cargoIdsJson) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoIdsJson");
        param3.setValue(cargoIdsJson);
        params.add(param3);   
        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        
        param4.setKey("staffIdStr");
        param4.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param4);   
        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        
        param5.setKey("staffNameStr");
        // The staff name comes from the STAFFNAME key. The token and staff id come from keys with
        // the CFG_ prefix.
        param5.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
        params.add(param5);
        
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodriverhandover.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERHANDOVER");
        return requestInfo;
    }
	
	/**
	 * Same fields as the handover request; only the endpoint differs.
	 */
	public RequestInfo sendNewOffcargoDriverStart(final String flightId, final String cargoIdsJson) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoIdsJson");
        param3.setValue(cargoIdsJson);
        params.add(param3);   
        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        
        param4.setKey("staffIdStr");
        param4.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param4);   
        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        
        param5.setKey("staffNameStr");
        param5.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
        params.add(param5);
        
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodriverstart.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERHANDOVER");
        return requestInfo;
    }
	
	public RequestInfo sendNewOffcargoDriverReceive(final String flightId, final String cargoIdsJson) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoIdsJson");
        param3.setValue(cargoIdsJson);
        params.add(param3);   
        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        
        
        
        param4.setKey("staffIdStr");
        param4.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param4);   
        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        
        param5.setKey("staffNameStr");
        param5.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
        params.add(param5);
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodriverreceived.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERRECEIVE");
        return requestInfo;
    }
	
	/**
	 * Both cargoIdsJson and checkResultsJson are forwarded unchanged. Nothing here checks that
	 * they are JSON or that they line up with each other.
	 */
	public RequestInfo sendNewOffcargoCheckCargos(final String flightId, final String cargoIdsJson, final String checkResultsJson) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoIdsJson");
        param3.setValue(cargoIdsJson);
        params.add(param3);   
        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        
        param4.setKey("checkResultsJson");
        param4.setValue(checkResultsJson);
        params.add(param4);          
        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        
        param5.setKey("staffIdStr");
        param5.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"));
        params.add(param5);   
        WlHttpParamsInfo param6 = new WlHttpParamsInfo();
        
        param6.setKey("staffNameStr");
        param6.setValue(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
        params.add(param6);
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargocheckcargos.do?", params, 
    		"REQUEST_NEWOFFCARGOCHECKCARGOS");
        return requestInfo;
    }
	
	/**
	 * Sends only token and flightId; no staff fields.
	 */
	public RequestInfo sendNewOffcargoCheckCargosQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargocheckcargosquery.do?", params, 
    		"REQUEST_NEWOFFCARGOCHECKCARGOSQUERY");
        return requestInfo;
    }
	
	/**
	 * Sends only token and flightId; no staff fields.
	 */
	public RequestInfo sendNewOffcargoCheckCargosTobe(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargocheckcargostobe.do?", params, 
    		"REQUEST_NEWOFFCARGOCHECKCARGOSTOBE");
        return requestInfo;
    }
	
	
	/**
	 * Back offcargo related.
	 */
	
	public RequestInfo sendNewBackOffcargoAllCargosQuery(final String flightId) {
        // The back-off queries send only token and flightId, with no staff id or name.
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newbackoffcargoallcargosquery.do?", params, 
    		"REQUEST_NEWBACKOFFCARGOALLCARGOSQUERY");
        return requestInfo;
    }
	
	public RequestInfo sendNewBackOffcargoNotStartCargosQuery(final String flightId) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newbackoffcargonotstartquery.do?", params, 
    		"REQUEST_NEWBACKOFFCARGONOTSTARTQUERY");
        return requestInfo;
    }
	
	/**
	 * trailerType and trailerCodes are forwarded as given. Several codes must already be joined
	 * into one string by the caller. Unlike the off-cargo actions, no staff id or name is sent.
	 */
	public RequestInfo sendNewBackOffcargoTrailerAdd(final String flightId, final String trailerType, final String trailerCodes) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("trailerType");
        param3.setValue(trailerType);
        params.add(param3);   
        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        
        param4.setKey("trailerCodes");
        param4.setValue(trailerCodes);
        params.add(param4);  
        
      
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newbackoffcargoaddtrailer.do?", params, 
    		"REQUEST_NEWBACKOFFCARGOTRAILERADD");
        return requestInfo;
    }
	
	/**
	 * The whole cargo object travels as one JSON field, cargoJson, rather than as separate form
	 * fields. No staff fields are sent.
	 */
	public RequestInfo sendNewBackOffcargoAddCargo(final String flightId, WlNewDFlightCargoBack cargoInfo) {
        ArrayList<WlHttpParamsInfo> params = new ArrayList<>(); 
        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("token");
        param1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(param1);
        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        params.add(param2);
        
        // Json encode.
        Gson gson = new Gson();
        // Gson writes a null cargoInfo as the literal text "null" rather than failing, so the
        // server gets that string. Fields left null on the object are left out of the JSON under
        // Gson's default settings.
        String cargoJson = gson.toJson(cargoInfo);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoJson");
        param3.setValue(cargoJson);
        params.add(param3); 
        
      
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newbackoffcargoaddcargo.do?", params, 
    		"REQUEST_NEWBACKOFFCARGOADDCARGO");
        return requestInfo;
    }
	
	
	
}
