package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Each method here returns a RequestInfo for one server endpoint. The token from DynamicConfig is
 * always the first parameter, and the URL is SERVERIP plus a path ending in "?".
 */
public class MsgSendContent {

	/**
	 * Builds the flight list query. With isFiltFlag false, the caller's isNoOnr, isdep and isarr
	 * are ignored and sent as "N". isnoagree always goes out as "O" first, and the agreement
	 * branch may add more entries. The trailing fields (isoffin through refreshcount) are appended
	 * the same way in both cases, after the filter entries.
	 */
	public RequestInfo sendFlightAddSearch(String isNoOnr,String isdep,String isarr,String isnoagree,String isoffin,String flightNo,String craftno,String stand,String boardinggate,String craftsites,String timestamp,String refreshcount, boolean isFiltFlag){
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		// The token is read from DynamicConfig on every call, so a changed token takes effect on
		// the next request built.
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		if(isFiltFlag == true){
			WlHttpParamsInfo Params6 = new WlHttpParamsInfo();
			Params6.setKey("isnoonr");
			Params6.setValue(isNoOnr);
			AryParams.add(Params6);
			
			WlHttpParamsInfo Params7 = new WlHttpParamsInfo();
			Params7.setKey("isdep");
			Params7.setValue(isdep);
			AryParams.add(Params7);
			
			WlHttpParamsInfo Params8 = new WlHttpParamsInfo();
			Params8.setKey("isarr");
			Params8.setValue(isarr);
			AryParams.add(Params8);
			
			String agreecfg = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
			
			// AGREESET_CFG picks the id source. Empty or DEPARTMENT uses the user's own key
			// service and key node lists, FLIGHT uses the "other" lists, and NOAGREE sends only
			// isnoagree "O" with no ids. Any other value adds neither isnoagree nor ids.
			if("".equals(agreecfg) || "DEPARTMENT".equals(agreecfg)){
				WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
				Params3.setKey("isnoagree");
				Params3.setValue(isnoagree);
				AryParams.add(Params3);
				
				ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getUserKeyServiceIdList();
				
				// Each id becomes its own entry under the same key "keyserviceid", so the key
				// repeats once per id. An empty list adds nothing.
				for(String userkeyserviceid : userkeyserviceids){
					WlHttpParamsInfo Params4 = new WlHttpParamsInfo();
					Params4.setKey("keyserviceid");
					Params4.setValue(userkeyserviceid);
					AryParams.add(Params4);
				}
				
				ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getUserKeyNodeIdList();
				
				// Same repeated-key rule for "keynodeid"; keep it after the service ids so the
				// entry order stays the same.
				for(String userkeynodeid : userkeyNodeids){
					WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
					Params5.setKey("keynodeid");
					Params5.setValue(userkeynodeid);
					AryParams.add(Params5);
				}
				
			}else if("FLIGHT".equals(agreecfg)){
				WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
				Params3.setKey("isnoagree");
				Params3.setValue(isnoagree);
				AryParams.add(Params3);
				
				ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getOtherKeyServiceIdList();
				
				for(String userkeyserviceid : userkeyserviceids){
					WlHttpParamsInfo Params4 = new WlHttpParamsInfo();
					Params4.setKey("keyserviceid");
					Params4.setValue(userkeyserviceid);
					AryParams.add(Params4);
				}
				
				ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getOtherKeyNodeIdList();
				
				for(String userkeynodeid : userkeyNodeids){
					WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
					Params5.setKey("keynodeid");
					Params5.setValue(userkeynodeid);
					AryParams.add(Params5);
				}
				
			}else if("NOAGREE".equals(agreecfg)){
				WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
				Params3.setKey("isnoagree");
				Params3.setValue("O");
				AryParams.add(Params3);
			}
			
			// GetCurrentMyAirwayCaseInfo() is called twice: once for the null check and once to
			// read from. When there is no current case, no airway entry is sent.
			WlMyAirwayInfo myairwayinfo = (MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null)?null:MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
			if(myairwayinfo != null){
				// The airway entry is added only when the list has items. Its value is
				// getIsinclude(), then "#", then the list's toString() text, so the server must
				// split on the first "#".
				if(myairwayinfo.getMyairways().size()>0){
					StringBuilder myAirWayParamBuilder = new StringBuilder();
					myAirWayParamBuilder.append(myairwayinfo.getIsinclude()).append("#").append(myairwayinfo.getMyairways().toString());
					
					WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
					Params5.setKey("airway");
					Params5.setValue(myAirWayParamBuilder.toString());
					AryParams.add(Params5);
				}
			}
			
		}else{
			// In this branch the order is isnoonr, isarr, isdep, while the filtered branch sends
			// isnoonr, isdep, isarr. Keep that in mind if the server reads by position.
			WlHttpParamsInfo Params6 = new WlHttpParamsInfo();
			Params6.setKey("isnoonr");
			Params6.setValue("N");
			AryParams.add(Params6);
			
			WlHttpParamsInfo Params7 = new WlHttpParamsInfo();
			Params7.setKey("isarr");
			Params7.setValue("N");
			AryParams.add(Params7);
			
			WlHttpParamsInfo Params8 = new WlHttpParamsInfo();
			Params8.setKey("isdep");
			Params8.setValue("N");
			AryParams.add(Params8);
			
			WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
			Params3.setKey("isnoagree");
			Params3.setValue("O");
			AryParams.add(Params3);
			
			// The same AGREESET_CFG rules as the filtered branch apply here. The airway entry is
			// never added without filtering.
			String agreecfg = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
			
			if("".equals(agreecfg) || "DEPARTMENT".equals(agreecfg)){
				WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
				Params5.setKey("isnoagree");
				Params5.setValue(isnoagree);
				AryParams.add(Params5);
				
				ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getUserKeyServiceIdList();
				
				for(String userkeyserviceid : userkeyserviceids){
					WlHttpParamsInfo Params4 = new WlHttpParamsInfo();
					Params4.setKey("keyserviceid");
					Params4.setValue(userkeyserviceid);
					AryParams.add(Params4);
				}
				
				ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getUserKeyNodeIdList();
				
				for(String userkeynodeid : userkeyNodeids){
					WlHttpParamsInfo Params17 = new WlHttpParamsInfo();
					Params17.setKey("keynodeid");
					Params17.setValue(userkeynodeid);
					AryParams.add(Params17);
				}
				
			}else if("FLIGHT".equals(agreecfg)){
				WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
				Params5.setKey("isnoagree");
				Params5.setValue(isnoagree);
				AryParams.add(Params5);
				
				ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getOtherKeyServiceIdList();
				
				for(String userkeyserviceid : userkeyserviceids){
					WlHttpParamsInfo Params4 = new WlHttpParamsInfo();
					Params4.setKey("keyserviceid");
					Params4.setValue(userkeyserviceid);
					AryParams.add(Params4);
				}
				
				ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getOtherKeyNodeIdList();
				
				for(String userkeynodeid : userkeyNodeids){
					WlHttpParamsInfo Params17 = new WlHttpParamsInfo();
					Params17.setKey("keynodeid");
					Params17.setValue(userkeynodeid);
					AryParams.add(Params17);
				}
			}else if("NOAGREE".equals(agreecfg)){
				WlHttpParamsInfo Params5 = new WlHttpParamsInfo();
				Params5.setKey("isnoagree");
				Params5.setValue("O");
				AryParams.add(Params5);
			}
		}
		
		
		// These fields are passed through unchanged, including null or empty values from the
		// caller.
		WlHttpParamsInfo Params9 = new WlHttpParamsInfo();
		Params9.setKey("isoffin");
		Params9.setValue(isoffin);
		AryParams.add(Params9);
		
		
		WlHttpParamsInfo Params10 = new WlHttpParamsInfo();
		Params10.setKey("flightno");
		Params10.setValue(flightNo);
		AryParams.add(Params10);
		
		WlHttpParamsInfo Params11 = new WlHttpParamsInfo();
		Params11.setKey("craftno");
		Params11.setValue(craftno);
		AryParams.add(Params11);
		
		WlHttpParamsInfo Params12 = new WlHttpParamsInfo();
		Params12.setKey("stand");
		Params12.setValue(stand);
		AryParams.add(Params12);
		
		WlHttpParamsInfo Params13 = new WlHttpParamsInfo();
		Params13.setKey("boardinggate");
		Params13.setValue(boardinggate);
		AryParams.add(Params13);
		
		WlHttpParamsInfo Params14 = new WlHttpParamsInfo();
		Params14.setKey("craftsites");
		Params14.setValue(craftsites);
		AryParams.add(Params14);
		
		
		WlHttpParamsInfo Params15 = new WlHttpParamsInfo();
		Params15.setKey("timestamp");
		Params15.setValue(timestamp);
		AryParams.add(Params15);
		
		WlHttpParamsInfo Params16 = new WlHttpParamsInfo();
		Params16.setKey("refreshcount");
		Params16.setValue(refreshcount);
		AryParams.add(Params16);
		
		// The third argument is the tag that names this request; it must match what response
		// handling expects for this endpoint.
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightquery.do?", AryParams,
						"REQUEST_FLIGHTADDQUERY");

		return MsgSend;
	}
	
	

	

	/**
	 * Only the token is sent, so the result depends on the user the token belongs to.
	 */
	public RequestInfo sendFlightHeadQuery() {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightheadtitlequery.do?", AryParams,
						"REQUEST_FLIGHTHEADQUERY");

		return MsgSend;
	}
	
	

	public RequestInfo sendFlightWorkAlarmQuery() {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightworktaskalarmquery.do?", AryParams,
						"REQUEST_FLIGHTWORKTASKALARMQUERY");

		return MsgSend;
	}
	
	

	/**
	 * actorid selects whose key service order is returned; it is sent as given.
	 */
	public RequestInfo sendKeyServiceSortQuery(String actorid) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("actorid");
		Params2.setValue(actorid);
		AryParams.add(Params2);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/keyservicesortquery.do?", AryParams,
						"REQUEST_KEYSERVICESORTQUERY");

		return MsgSend;
	}
	
	

	/**
	 * Same as the key service query, but for key nodes.
	 */
	public RequestInfo sendKeyNodeSortQuery(String actorid) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("actorid");
		Params2.setValue(actorid);
		AryParams.add(Params2);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/keynodesortquery.do?", AryParams,
						"REQUEST_KEYNODESORTQUERY");

		return MsgSend;
	}
	
	

	/**
	 * item is sent unchanged; its format is whatever the save endpoint accepts.
	 */
	public RequestInfo sendFlightHeadSave(String item) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("item");
		Params2.setValue(item);
		AryParams.add(Params2);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightheadtitlesave.do?", AryParams,
						"REQUEST_FLIGHTHEADSAVE");

		return MsgSend;
	}
	
	

	public RequestInfo sendFlightWorkTaskAlarmSave(String item) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("item");
		Params2.setValue(item);
		AryParams.add(Params2);
		
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightworktaskalarmsave.do?", AryParams,
						"REQUEST_FLIGHTWORKTASKALARMSAVE");

		return MsgSend;
	}
	
	

	/**
	 * item is the order to store and actorid is whose order it is; both go out unchanged after the
	 * token.
	 */
	public RequestInfo sendKeyServiceSortSave(String item,String actorid) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("item");
		Params2.setValue(item);
		AryParams.add(Params2);
		
		WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
		Params3.setKey("actorid");
		Params3.setValue(actorid);
		AryParams.add(Params3);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/keyservicesortsave.do?", AryParams,
						"REQUEST_KEYSERVICESORTSAVE");

		return MsgSend;
	}
	
	

	/**
	 * Key node counterpart of the key service save, with the same parameter order.
	 */
	public RequestInfo sendKeyNodeSortSave(String item,String actorid) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("item");
		Params2.setValue(item);
		AryParams.add(Params2);
		
		WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
		Params3.setKey("actorid");
		Params3.setValue(actorid);
		AryParams.add(Params3);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/keynodesortsave.do?", AryParams,
						"REQUEST_KEYNODESORTSAVE");

		return MsgSend;
	}
	
	
	
	/**
	 * Token-only query; the matching save sends the chosen item back under "item".
	 */
	public RequestInfo sendFlightMsgTypeQuery() {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightmsgtypequery.do?", AryParams,
						"REQUEST_FLIGHTMSGTYPEQUERY");

		return MsgSend;
	}
	
	public RequestInfo sendFlightMsgTypeSave(String item) {
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		WlHttpParamsInfo Params2 = new WlHttpParamsInfo();
		Params2.setKey("item");
		Params2.setValue(item);
		AryParams.add(Params2);
		
		
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightmsgtypesave.do?", AryParams,
						"REQUEST_FLIGHTMSGTYPESAVE");

		return MsgSend;
	}
	
	
	
}
