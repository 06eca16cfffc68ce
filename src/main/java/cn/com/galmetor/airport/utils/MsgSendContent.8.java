package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds RequestInfo objects for the server's /mobile endpoints, one method per endpoint. Each
 * method follows the same pattern: a URL from SERVERIP, a token parameter first, then the method's
 * own parameters in a fixed order. No argument is checked; null or empty values are passed on
 * unchanged.
 */
public class MsgSendContent 
{
	/**
	 * The JSON string is forwarded as one parameter value; its content is not parsed or validated
	 * here.
	 */
	public RequestInfo sendFlightTrailerAdd(String flightPlatformTrailerJson){
		// SERVERIP is joined to the path with no separator handling. A value ending in "/" gives
		// "//mobile/...", and if GetDynamicArg returns null, Java string concatenation yields
		// "null/mobile/flowtraileradd.do?".
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flowtraileradd.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		// A fresh WlHttpParamsInfo is needed for every pair because the list keeps references;
		// reusing one instance and calling setKey again would overwrite the entry already added.
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		// The token is re-read from DynamicConfig on every call, so a changed CFG_TOKEN applies to
		// the next request built. It is always the first entry in every parameter list of this
		// class.
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightPlatformTrailerJson");
		Param.setValue(flightPlatformTrailerJson);			
		params.add(Param);
		
		// The URL keeps its trailing "?" but carries no query pairs; the key/value pairs travel
		// separately in params. This method only builds the request object and sends nothing.
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERADD");
		return requestInfo;	
	}
	
	public RequestInfo sendFlightTrailerUpdate(String flightPlatformTrailerJson){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flowtrailerupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightPlatformTrailerJson");
		Param.setValue(flightPlatformTrailerJson);			
		params.add(Param);
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERUPDATE");
		return requestInfo;	
	}
	
	
	/**
	 * The key here is the plural "flightPlatformTrailersId", while sendFlightTrailerRemarkUpdate
	 * uses the singular "flightPlatformTrailerId". Keys are sent exactly as written, so they must
	 * not be normalised across methods.
	 */
	public RequestInfo sendFlightTrailerDelete(String flightPlatformTrailersId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flowtrailerdelete.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightPlatformTrailersId");
		Param.setValue(flightPlatformTrailersId);			
		params.add(Param);
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERDELETE");
		return requestInfo;	
	}
	
	
	
	public RequestInfo sendFlightTransferQueryByFlight(String flightId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flowincargoquery.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightId");
		Param.setValue(flightId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERQUERYBYFLIGHT");
		return requestInfo;	
	}
	
	
	public RequestInfo sendPlatformTrailerQueryByLabel(String codeLabel){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/platformtrailerquerybylabel.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("codeLabel");
		Param.setValue(codeLabel);			
		params.add(Param);
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_PLATFORMTRAILERQUERYBYLABEL");
		return requestInfo;	
	}
	
	public RequestInfo sendPlatformTrailerQueryByCode(String code){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/platformtrailerquerybycode.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("code");
		Param.setValue(code);			
		params.add(Param);
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_PLATFORMTRAILERQUERYBYCODE");
		return requestInfo;	
	}
	
	
	public RequestInfo sendFlightTrailersQueryByFlight(String flightId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flightplatformtrailersquerybyflight.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		
		
		Param.setKey("flightId");
		Param.setValue(flightId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT");
		return requestInfo;	
	}
	
	
	/**
	 * The staff id follows the transfer id. The loader and cargo-staff update methods build the
	 * same two pairs and differ only in URL and request name.
	 */
	public RequestInfo sendCargoDriverUpdate(String flightCargoTransferId,String staffId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargodriverupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("staffId");
		Param.setValue(staffId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGODRIVERUPDATE");
		return requestInfo;	
	}
	
	
	/**
	 * Only the transfer id is sent. No time value is supplied from this side, and the same applies
	 * to the other time-update methods.
	 */
	public RequestInfo sendCargoHandoverTimeUpdate(String flightCargoTransferId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargohandovertimeupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOHANDOVERTIMEUPDATE");
		return requestInfo;	
	}
	
	public RequestInfo sendGroundHandoverTimeUpdate(String flightCargoTransferId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/groundhandovertimeupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOHANDOVERTIMEUPDATE");
		return requestInfo;	
	}
	
	
	public RequestInfo sendCargoCargoStaffUpdate(String flightCargoTransferId,String staffId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargocargostaffupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("staffId");
		Param.setValue(staffId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOCARGOSTAFFUPDATE");
		return requestInfo;	
	}
	
	public RequestInfo sendCargoLoaderUpdate(String flightCargoTransferId,String staffId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargoloaderupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("staffId");
		Param.setValue(staffId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOLOADERUPDATE");
		return requestInfo;	
	}
	
	public RequestInfo sendCargoUnloadTimeUpdate(String flightCargoTransferId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargounloadtimeupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOUNLOADTIMEUPDATE");
		return requestInfo;	
	}
	
	public RequestInfo sendCargoLoadTimeUpdate(String flightCargoTransferId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargoloadtimeupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("flightCargoTransferId");
		Param.setValue(flightCargoTransferId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOLOADTIMEUPDATE");
		return requestInfo;	
	}
	
	/**
	 * The remark is passed as given, so an empty string is sent as an empty value rather than
	 * being omitted.
	 */
	public RequestInfo sendFlightTrailerRemarkUpdate(String flightPlatformTrailerId,String remark){
		
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/cargotrailerremarkupdate.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("flightPlatformTrailerId");
		Param.setValue(flightPlatformTrailerId);			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("remark");
		Param.setValue(remark);			
		params.add(Param);
		
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_CARGOTRAILERREMARKUPDATE");
		return requestInfo;	
	}
	
	public RequestInfo sendLugHandoverQuery(String flightId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flightlughandoverquerybyflight.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("flightId");
		Param.setValue(flightId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_LUGHANDOVERQUERYBYFLIGHT");
		return requestInfo;	
	}
	
	/**
	 * Every value, including luggageNumber and weight, is passed as a String. Any numeric
	 * formatting is left to the caller, and the five pairs follow the token in the order listed.
	 */
	public RequestInfo sendLugHandoverNew(String flights,String isOffin,String initiatorId,String luggageNumber,String weight){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flightlughandovernew.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("flights");
		Param.setValue(flights);			
		params.add(Param);
		Param=new WlHttpParamsInfo();
		Param.setKey("isOffin");
		Param.setValue(isOffin);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("initiatorId");
		Param.setValue(initiatorId);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("luggageNumber");
		Param.setValue(luggageNumber);			
		params.add(Param);
		
		Param=new WlHttpParamsInfo();
		Param.setKey("weight");
		Param.setValue(weight);			
		params.add(Param);
		
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_LUGHANDOVERNEW");
		return requestInfo;	
	}
	
	
	
	
}
