/*
 * Builds request descriptions for the mobile server. Most public methods collect their arguments,
 * plus values read at call time from DynamicConfig, into an ordered list of WlHttpParamsInfo
 * key/value pairs. These values are the token under CFG_TOKEN, the server base under SERVERIP, and
 * for some calls staff, position or date entries. The method joins the base to a fixed
 * /mobile/...do? path and wraps list and URL with a request name in a RequestInfo. Six methods
 * instead produce a RequestObject through buildRequest, which turns a HashMap into Param entries.
 * Nothing here sends or parses anything. Config must hold the token and server base before
 * token-bearing builders run, because each builder reads them when it is called.
 */
package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import com.wl.orignalrequest.RequestInfo;
import com.wl.orignalrequest.RequestObject;

import java.util.ArrayList;
import java.util.HashMap;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.info.WlLugRequestInfo;
import cn.com.galmetor.airport.info.WlRequestObjectInfo;
import com.google.gson.Gson;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;
import java.util.List;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;
import com.wl.orignalrequest.Param;
import java.util.Iterator;
import java.util.Map;

/**
 * Apart from netAddrStr the class keeps no state of its own. Each builder reads DynamicConfig and
 * the list managers afresh, so two calls with the same arguments can yield different requests once
 * config or lists change between them.
 */
public class MsgSendContent {

    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static MsgSendContent instance = null;

    /**
     * Free-form address text kept on the singleton. It starts as an empty string and changes only
     * through setNetAddrStr.
     */
    private String netAddrStr = "";

    /**
     * Private so that the only instance is the one handed out by getInstance.
     */
    private MsgSendContent() {

    }

    /**
     * synchronized makes the null check and the assignment one step under the class lock, so two
     * threads calling at once still get the same single object.
     */
    public static synchronized MsgSendContent getInstance() {

        if (instance == null) {
            instance = new MsgSendContent();
        }

        return instance;
    }

    public String getNetAddrStr() {
        return netAddrStr;
    }

    public void setNetAddrStr(String netAddrStr) {
        this.netAddrStr = netAddrStr;
    }

    /**
     * Passes null, so buildRequest sets only the name REQUEST_PARAMETER and never calls setParams.
     * The params field keeps whatever a new RequestObject starts with.
     */
    public RequestObject sendSystemParamRequest() {
        return buildRequest("REQUEST_PARAMETER", null);
    }

    /**
     * Same shape as sendSystemParamRequest but named NOTICE: no map, so no setParams call.
     */
    public RequestObject sendBulletinRequest() {
        return buildRequest("NOTICE", null);
    }

    /**
     * Car and staff ids come from DynamicConfig under CARID and EMPLOYEEID when this runs, not
     * when the singleton was made. Because they go through a HashMap, the two params can come out
     * of buildRequest in either order.
     */
    public RequestObject sendTaskRequest() {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("carId", DynamicConfig.getInstance()
                .GetDynamicArg("CARID"));
        dataMap.put("staffId", DynamicConfig.getInstance()
                .GetDynamicArg("EMPLOYEEID"));
        return buildRequest("CARTASK", dataMap);
    }

    /**
     * Five caller values go into a HashMap under fixed keys and become Param entries named
     * REQUEST_FLIGHTDETAILQUERY. A null argument stays in the map as a null value and is handed on
     * to Param.setValue unchanged.
     */
    public RequestObject sendFlightDetailSearch(String flightNo,
                                                String craftNo, String craftSite, String areaNo, String flightId) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("flightNo", flightNo);
        dataMap.put("craftNo", craftNo);
        dataMap.put("craftSite", craftSite);
        dataMap.put("areaNo", areaNo);
        dataMap.put("flightId", flightId);
        return buildRequest("REQUEST_FLIGHTDETAILQUERY", dataMap);
    }

    /**
     * Same five keys as sendFlightDetailSearch; only the name differs. REQUEST_FLIGHTQUERY is also
     * the name that the list-based sendFlightSearch uses.
     */
    public RequestObject sendFlightSearchOld(String flightNo,
                                             String craftNo, String craftSite, String areaNo, String flightId) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("flightNo", flightNo);
        dataMap.put("craftNo", craftNo);
        dataMap.put("craftSite", craftSite);
        dataMap.put("areaNo", areaNo);
        dataMap.put("flightId", flightId);
        return buildRequest("REQUEST_FLIGHTQUERY", dataMap);
    }

    /**
     * Passes an empty map rather than null, so buildRequest does call setParams, with an empty
     * list. This is unlike sendSystemParamRequest, which leaves params unset.
     */
    public RequestObject sendFlightDynamic() {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        return buildRequest("REQUEST_FLIGHT", dataMap);
    }

    /**
     * Login carries no token, only the three caller values in the order username, password,
     * logintype. sendUserQueryByNfc builds a request for the same login.do path under the same
     * REQUEST_LOGIN name.
     */
    public RequestInfo sendLoginParam(String userStr, String passwordStr, String logintype) {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("username");
        wlHttpParamsInfo.setValue(userStr);
        params.add(wlHttpParamsInfo);

        WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
        wlHttpParamsInfo1.setKey("password");
        wlHttpParamsInfo1.setValue(passwordStr);
        params.add(wlHttpParamsInfo1);

        WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
        wlHttpParamsInfo2.setKey("logintype");
        wlHttpParamsInfo2.setValue(logintype);
        params.add(wlHttpParamsInfo2);

        // The SERVERIP value is joined to the path exactly as stored, with no separator added or
        // trimmed, so the stored base must not end in a slash of its own.
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/login.do?", params, "REQUEST_LOGIN");

        return requestInfo;
    }

    /**
     * Sends the stored token, the client address and a fixed equipmenttype of H, in that order, to
     * updatemessagequery.do.
     */
    public RequestInfo sendUpdateMessageQuery() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
        wlHttpParamsInfo1.setKey("clientip");
        // The address is fetched from OperToolHelper on every call, so a network change between
        // calls shows up in the next request built.
        wlHttpParamsInfo1.setValue(OperToolHelper.getInstance().getIpAddr());
        params.add(wlHttpParamsInfo1);

        WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
        wlHttpParamsInfo2.setKey("equipmenttype");
        wlHttpParamsInfo2.setValue("H");
        params.add(wlHttpParamsInfo2);

        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/updatemessagequery.do?", params,
                "REQUEST_UPDATEMESSAGE");

        return requestInfo;
    }

    /**
     * Token-only request to userkeyserviceandnodequery.do. The token is read here, so building
     * this before login gives whatever CFG_TOKEN holds at that moment.
     */
    public RequestInfo sendUserKeyQuery() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/userkeyserviceandnodequery.do?", params,
                "REQUEST_USERKEY");

        return requestInfo;
    }

    /**
     * Sends the current token to logout.do. Building the request does not change CFG_TOKEN; the
     * token stays stored until something else overwrites it.
     */
    public RequestInfo sendLogoutParam() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/logout.do?", params, "REQUEST_LOGOUT");
        return requestInfo;
    }

    /**
     * Token-only request to areaquerycondition.do under REQUEST_AREACONDITION.
     */
    public RequestInfo sendAreaCondition() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/areaquerycondition.do?", params,
                "REQUEST_AREACONDITION");

        return requestInfo;
    }

    /**
     * Builds the main flight list query. The output is the token, then filter flags whose source
     * depends on isFiltFlag, then agreement and reference-id params chosen by the AGREESET_CFG
     * setting, then an optional airway param, then the fixed tail of search fields. The order of
     * adds is the order of the list handed to RequestInfo. Reference ids are read from
     * UserReferenceListManager at call time, so the request reflects whatever lists are loaded
     * when it is built.
     */
    public RequestInfo sendFlightSearch(String isNoOnr, String isdep, String isarr, String isnoagree, String isoffin,
                                        String flightNo, String craftno,
                                        String stand, String boardinggate,
                                        String craftsites, String timestamp,
                                        String refreshcount, boolean isFiltFlag) {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        // The token is read once into a local and used for the first param only.
        String tokenValue = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
        wlHttpParamsInfo.setValue(tokenValue);
        params.add(wlHttpParamsInfo);

        // When isFiltFlag is true the caller's isnoonr, isarr and isdep go out as given. When
        // false all three are forced to N, isnoagree follows a different rule and no airway param
        // is added.
        if (isFiltFlag) {
            WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
            wlHttpParamsInfo1.setKey("isnoonr");
            wlHttpParamsInfo1.setValue(isNoOnr);
            params.add(wlHttpParamsInfo1);

            WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
            wlHttpParamsInfo3.setKey("isarr");
            wlHttpParamsInfo3.setValue(isarr);
            params.add(wlHttpParamsInfo3);

            WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
            wlHttpParamsInfo4.setKey("isdep");
            wlHttpParamsInfo4.setValue(isdep);
            params.add(wlHttpParamsInfo4);

            // The agreement setting picks what follows. Empty or DEPARTMENT sends the caller's
            // isnoagree plus the user's own key service and node ids. FLIGHT sends the caller's
            // isnoagree plus the other lists. NOAGREE sends isnoagree O with no ids. Any other
            // value sends neither isnoagree nor ids.
            String agreeSet = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
            if ("".equals(agreeSet) || "DEPARTMENT".equals(agreeSet)) {
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue(isnoagree);
                params.add(wlHttpParamsInfo2);

                // One keyserviceid param per list entry, in list order, all under the same key. An
                // empty list adds nothing and a repeated id is sent twice.
                ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getUserKeyServiceIdList();
                for (String userkeyserviceid : userkeyserviceids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keyserviceid");
                    wlHttpParamsInfo5.setValue(userkeyserviceid);
                    params.add(wlHttpParamsInfo5);
                }
                // Node ids follow all service ids, so a list with services S1, S2 and node N1
                // yields keyserviceid S1, keyserviceid S2, keynodeid N1.
                ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getUserKeyNodeIdList();
                for (String userkeynodeid : userkeyNodeids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keynodeid");
                    wlHttpParamsInfo5.setValue(userkeynodeid);
                    params.add(wlHttpParamsInfo5);
                }
            } else if ("FLIGHT".equals(agreeSet)) {
                // FLIGHT mode differs from DEPARTMENT only in its source lists:
                // getOtherKeyServiceIdList and getOtherKeyNodeIdList instead of the user's own.
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue(isnoagree);
                params.add(wlHttpParamsInfo2);

                ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getOtherKeyServiceIdList();
                for (String userkeyserviceid : userkeyserviceids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keyserviceid");
                    wlHttpParamsInfo5.setValue(userkeyserviceid);
                    params.add(wlHttpParamsInfo5);
                }
                ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getOtherKeyNodeIdList();
                for (String userkeynodeid : userkeyNodeids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keynodeid");
                    wlHttpParamsInfo5.setValue(userkeynodeid);
                    params.add(wlHttpParamsInfo5);
                }
            } else if ("NOAGREE".equals(agreeSet)) {
                // In NOAGREE mode the caller's isnoagree argument is ignored and O is sent in its
                // place.
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue("O");
                params.add(wlHttpParamsInfo2);
            }

            // GetCurrentMyAirwayCaseInfo is called twice, once to test for null and once to read
            // from. A missing current case means info is null and no airway param is sent.
            WlMyAirwayInfo info = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo() == null ?
                    null :
                    MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
            // Only a non-empty airway set adds a param. Its value is isinclude, a # sign, then the
            // set's toString text. With isinclude Y and a standard list holding A1 and B2 this
            // gives Y#[A1, B2].
            if (info != null && info.getMyairways().size() > 0) {
                String airway = info.getIsinclude() + "#" + info.getMyairways().toString();
                WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
                wlHttpParamsInfo6.setKey("airway");
                wlHttpParamsInfo6.setValue(airway);
                params.add(wlHttpParamsInfo6);
            }
        } else {
            // Unfiltered mode sends isnoonr, isarr and isdep all as N whatever the caller passed,
            // in the order isnoonr, isarr, isdep.
            WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
            wlHttpParamsInfo1.setKey("isnoonr");
            wlHttpParamsInfo1.setValue("N");
            params.add(wlHttpParamsInfo1);

            WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
            wlHttpParamsInfo3.setKey("isarr");
            wlHttpParamsInfo3.setValue("N");
            params.add(wlHttpParamsInfo3);

            WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
            wlHttpParamsInfo4.setKey("isdep");
            wlHttpParamsInfo4.setValue("N");
            params.add(wlHttpParamsInfo4);


            // The agreement setting is read again in this branch. isnoagree is N for empty,
            // DEPARTMENT and FLIGHT, and O for NOAGREE; the id lists follow as in the filtered
            // branch. Any other setting adds neither.
            String agreeSet = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
            if ("".equals(agreeSet) || "DEPARTMENT".equals(agreeSet)) {
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue("N");
                params.add(wlHttpParamsInfo2);

                ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getUserKeyServiceIdList();
                for (String userkeyserviceid : userkeyserviceids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keyserviceid");
                    wlHttpParamsInfo5.setValue(userkeyserviceid);
                    params.add(wlHttpParamsInfo5);
                }
                ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getUserKeyNodeIdList();
                for (String userkeynodeid : userkeyNodeids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keynodeid");
                    wlHttpParamsInfo5.setValue(userkeynodeid);
                    params.add(wlHttpParamsInfo5);
                }
            } else if ("FLIGHT".equals(agreeSet)) {
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");

                wlHttpParamsInfo2.setValue("N");
                params.add(wlHttpParamsInfo2);

                ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getOtherKeyServiceIdList();
                for (String userkeyserviceid : userkeyserviceids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keyserviceid");
                    wlHttpParamsInfo5.setValue(userkeyserviceid);
                    params.add(wlHttpParamsInfo5);
                }
                ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getOtherKeyNodeIdList();
                for (String userkeynodeid : userkeyNodeids) {

                    WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
                    wlHttpParamsInfo5.setKey("keynodeid");
                    wlHttpParamsInfo5.setValue(userkeynodeid);
                    params.add(wlHttpParamsInfo5);
                }
            } else if ("NOAGREE".equals(agreeSet)) {
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue("O");
                params.add(wlHttpParamsInfo2);
            }
        }

        // Both branches meet here. isoffin and the free-text search fields are sent exactly as
        // passed, null or empty included, always in this order after the filter and id params.
        WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
        wlHttpParamsInfo5.setKey("isoffin");
        wlHttpParamsInfo5.setValue(isoffin);
        params.add(wlHttpParamsInfo5);

        WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
        wlHttpParamsInfo2.setKey("flightno");
        wlHttpParamsInfo2.setValue(flightNo);
        params.add(wlHttpParamsInfo2);

        WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
        wlHttpParamsInfo3.setKey("craftno");
        wlHttpParamsInfo3.setValue(craftno);
        params.add(wlHttpParamsInfo3);

        WlHttpParamsInfo wlHttpParamsInfoStand = new WlHttpParamsInfo();
        wlHttpParamsInfoStand.setKey("stand");
        wlHttpParamsInfoStand.setValue(stand);
        params.add(wlHttpParamsInfoStand);

        WlHttpParamsInfo wlHttpParamsInfoBoardinggate = new WlHttpParamsInfo();
        wlHttpParamsInfoBoardinggate.setKey("boardinggate");
        wlHttpParamsInfoBoardinggate.setValue(boardinggate);
        params.add(wlHttpParamsInfoBoardinggate);

        WlHttpParamsInfo wlHttpParamsInfoCraftsites = new WlHttpParamsInfo();
        wlHttpParamsInfoCraftsites.setKey("craftsites");
        wlHttpParamsInfoCraftsites.setValue(craftsites);
        params.add(wlHttpParamsInfoCraftsites);

        WlHttpParamsInfo wlHttpParamsInfoTimeStamp = new WlHttpParamsInfo();
        wlHttpParamsInfoTimeStamp.setKey("timestamp");
        wlHttpParamsInfoTimeStamp.setValue(timestamp);
        params.add(wlHttpParamsInfoTimeStamp);

        WlHttpParamsInfo wlHttpParamsInfoRefreshcount = new WlHttpParamsInfo();
        wlHttpParamsInfoRefreshcount.setKey("refreshcount");
        wlHttpParamsInfoRefreshcount.setValue(refreshcount);
        params.add(wlHttpParamsInfoRefreshcount);

        // The path flightquery.do is shared with sendMyFlightSearch and sendFlightAddSearch. Only
        // the request name REQUEST_FLIGHTQUERY sets this one apart.
        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/flightquery.do?", params,
                "REQUEST_FLIGHTQUERY");

        return requestInfo;
    }

    /**
     * History search sends the token and three caller values without checks. The date strings go
     * out in whatever format the caller chose.
     */
    public RequestInfo sendHisFlightSearch(String startdate, String enddate, String flightNo) {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
        wlHttpParamsInfo1.setKey("startdate");
        wlHttpParamsInfo1.setValue(startdate);
        params.add(wlHttpParamsInfo1);

        WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
        wlHttpParamsInfo2.setKey("enddate");
        wlHttpParamsInfo2.setValue(enddate);
        params.add(wlHttpParamsInfo2);

        WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
        wlHttpParamsInfo3.setKey("flightno");
        wlHttpParamsInfo3.setValue(flightNo);
        params.add(wlHttpParamsInfo3);

        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/hisflightquery.do?", params,
                "REQUEST_HISFLIGHTQUERY");

        return requestInfo;
    }

    /**
     * Reuses flightquery.do with a single fixed filter, isconcern Y, and none of the search fields
     * sendFlightSearch sends. REQUEST_MYFLIGHTQUERY is its name.
     */
    public RequestInfo sendMyFlightSearch() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
        wlHttpParamsInfo1.setKey("isconcern");
        wlHttpParamsInfo1.setValue("Y");
        params.add(wlHttpParamsInfo1);

        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/flightquery.do?", params,
                "REQUEST_MYFLIGHTQUERY");

        return requestInfo;
    }

	/**
	 * Follows the same pattern as sendFlightSearch on the same flightquery.do path, under the name
	 * REQUEST_FLIGHTADDQUERY. In the filtered branch isdep is added before isarr, the opposite
	 * order to sendFlightSearch.
	 */
	public RequestInfo sendFlightAddSearch(String isNoOnr,String isdep,String isarr,String isnoagree,String isoffin,String flightNo,String craftno,String stand,String boardinggate,String craftsites,String timestamp,String refreshcount, boolean isFiltFlag){
		ArrayList<WlHttpParamsInfo> AryParams = new ArrayList<WlHttpParamsInfo>();
		
		WlHttpParamsInfo Params1 = new WlHttpParamsInfo();
		Params1.setKey("token");
		Params1.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		AryParams.add(Params1);
		
		// Comparing to true is the same test as isFiltFlag alone: caller flags when set, fixed N
		// flags otherwise.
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
			
			// The agreement setting is read here only in the filtered branch; the else branch
			// reads it separately further down.
			String agreecfg = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
			
			if("".equals(agreecfg) || "DEPARTMENT".equals(agreecfg)){
				WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
				Params3.setKey("isnoagree");
				Params3.setValue(isnoagree);
				AryParams.add(Params3);
				
				// Empty or DEPARTMENT setting: the user's own key service ids, one param each,
				// followed by the user's own node ids.
				ArrayList<String> userkeyserviceids = UserReferenceListManager.getInstance().getUserKeyServiceIdList();
				
				for(String userkeyserviceid : userkeyserviceids){
					WlHttpParamsInfo Params4 = new WlHttpParamsInfo();
					Params4.setKey("keyserviceid");
					Params4.setValue(userkeyserviceid);
					AryParams.add(Params4);
				}
				
				ArrayList<String> userkeyNodeids = UserReferenceListManager.getInstance().getUserKeyNodeIdList();
				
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
				
				// FLIGHT setting: the other key service and node id lists replace the user's own,
				// with the same one-param-per-entry rule.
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
				// NOAGREE setting sends O for isnoagree whatever the caller passed, and adds no
				// ids.
				WlHttpParamsInfo Params3 = new WlHttpParamsInfo();
				Params3.setKey("isnoagree");
				Params3.setValue("O");
				AryParams.add(Params3);
			}
			
			// A null current airway case leaves myairwayinfo null, and the nested checks below
			// then skip the airway param.
			WlMyAirwayInfo myairwayinfo = (MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null)?null:MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
			if(myairwayinfo != null){
				// Only a non-empty airway set is sent. The StringBuilder gives the same
				// isinclude#list text as the concatenation in sendFlightSearch.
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
			// Unfiltered mode fixes isnoonr, isarr and isdep at N.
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
			
			// The agreement setting again decides which reference id lists follow, with the same
			// empty, DEPARTMENT, FLIGHT and NOAGREE cases as the filtered branch.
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
		
		
		// The shared tail after both branches: isoffin and the search fields, in the same order as
		// sendFlightSearch.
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
		
		// Same URL as sendFlightSearch; the request name is the only difference between the two
		// results.
		RequestInfo MsgSend = new RequestInfo(
				DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
						+ "/mobile/flightquery.do?", AryParams,
						"REQUEST_FLIGHTADDQUERY");

		return MsgSend;
	}
	
	

	

	/**
	 * Token-only query to flightheadtitlequery.do, named REQUEST_FLIGHTHEADQUERY.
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
	
	

	/**
	 * Token-only query to flightworktaskalarmquery.do.
	 */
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
	 * Sends the token and the caller's actorid, unchecked, to keyservicesortquery.do.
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
	 * Node counterpart of sendKeyServiceSortQuery: the same two params sent to
	 * keynodesortquery.do.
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
	 * item is sent as one opaque string. Whatever structure it needs must be built by the caller,
	 * since nothing here splits or encodes it.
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
	
	

	/**
	 * Same shape as sendFlightHeadSave, sending a caller-built item string to
	 * flightworktaskalarmsave.do.
	 */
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
	 * Sends the token, then item, then actorid to keyservicesortsave.do. The order matches the
	 * list built here, not the argument order.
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
	 * Node counterpart of sendKeyServiceSortSave, with the same three params sent to
	 * keynodesortsave.do.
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
	 * Token-only query to flightmsgtypequery.do.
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
	
	/**
	 * Saves a caller-built item string to flightmsgtypesave.do.
	 */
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
	/**
	 * Adds one flightids param per list element after the token. An empty list sends only the
	 * token. A null list makes the for-each throw NullPointerException before any request is
	 * built.
	 */
	public RequestInfo sendMyFlightsAdd(ArrayList<String> flightidsArray)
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
						"REQUEST_MYFLIGHTSADD");
		
		return requestInfo;
	}
	
	/**
	 * Body and path match sendMyFlightsAdd. Only the name REQUEST_AUTOMYFLIGHTSADD differs, so the
	 * two can be told apart by name alone.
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
	 * Parameters and path match sendMyFlightsAdd exactly, and no param marks the call as a cancel.
	 * Only the request name REQUEST_MYFLIGHTSCANCEL differs.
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
	 * Sends the token with the old and new password strings as given to changepassword.do. Nothing
	 * here compares or checks them.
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
	 * Sends the token and a single flightid to flightquerydetail.do under
	 * REQUEST_FLIGHTDETAILQUERY.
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
	 * Same path and params as sendFlightDetail; only the name REQUEST_FLIGHTDETAILSWITCHQUERY
	 * differs.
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
	 * Targets passengerquery.do, the path sendFlightPassengerQuery also uses, but under the name
	 * REQUEST_FLIGHTTRAVELORS rather than REQUEST_FLIGHTPASSAGER.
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
	 * Sends both arrival and departure flight ids, then one userkeyserviceid param per entry of
	 * the first list and one otherkeyserviceid per entry of the second. Both lists must be
	 * non-null for the for-each loops.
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
	 * Sends the token, flightid and keyserviceid to flightkeyservicedetailquery.do.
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
	 * Node ids are filtered before sending. An id goes out only when the in/off state that
	 * UserKeyNodeListManager reports for it contains isOffIn. User ids go under userkeynodeid and
	 * other ids under otherkeynodeid.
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
			// The state is looked up per id on every call. An id whose state does not contain
			// isOffIn is silently dropped rather than reported.
			if(UserKeyNodeListManager.getInstance().getFlightInOffState(userkeynodeid).contains(isOffIn))
			{
				WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
				wlHttpParamsInfo2.setKey("userkeynodeid");
				wlHttpParamsInfo2.setValue(userkeynodeid);
				params.add(wlHttpParamsInfo2);
			}
		}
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
	 * Token-only query to usertaskquery.do.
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
	 * Sends the task id under the key worktaskid to receiveworktask.do.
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
	 * Differs from sendFlightTaskReceive only in the path receivenewworktask.do. It keeps the same
	 * REQUEST_FLIGHTTASKRECEIVE name.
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
	 * The task id goes under taskid here, unlike the worktaskid key used by the receive builders.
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
	 * Overload that adds newTypeTask after taskid on the same path and under the same name as the
	 * one-argument form.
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
	 * Sends taskid and taskhuman to robtask.do.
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
	 * Sends flight, key service, equipment and apply type as given, in that order, to
	 * usertaskapply.do.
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
	/**
	 * @description 航班任务信息查询
	 * @return
	 */
	public RequestInfo sendFlightTaskQueryByKeySerivce(String aflightId,String dflightId,String keyServiceId)
	{
		// Sends arrival and departure flight ids plus a key service id to
		// alltaskquerybykeyservice.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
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
		// Sends progress for a work task: token, task and process ids, all service data ids, then
		// all values. After those come the credentials and the stored position. Both arrays must
		// be non-null.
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

		// Ids and values go out as two separate runs of repeated keys, all ids first. Any pairing
		// between them can only be by position, so both arrays should be in the same order.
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
		
		// The caller's username and password travel with the progress report, after the service
		// data.
		WlHttpParamsInfo wlHttpParamsInfo4 = new WlHttpParamsInfo();
		wlHttpParamsInfo4.setKey("username");
		wlHttpParamsInfo4.setValue(username);
		params.add(wlHttpParamsInfo4);
		
		WlHttpParamsInfo wlHttpParamsInfo5 = new WlHttpParamsInfo();
		wlHttpParamsInfo5.setKey("password");
		wlHttpParamsInfo5.setValue(password);
		params.add(wlHttpParamsInfo5);

		// Longitude and latitude are whatever LON_SAVE and LAT_SAVE hold when this runs. The
		// stored values are sent as they are, however old.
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
		// Like sendFlightTaskProgressAct but with no username or password, sent to
		// reportprogressservicedata.do under REQUEST_TASKPROGRESSDATA.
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

		// Same id-then-value layout as the full progress report: every servicedatasid first, then
		// every servicedatasvalue.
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
		// Reports a key service step by sending flightid, keyserviceid and processcode to
		// reportserviceprogress.do.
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
	
	
	public RequestInfo sendFlightServiceotherdataAct(String flightid, String keyserviceid,String dispatchmodetype, String servicedatavalue)
	{
		// Sends the dispatch mode and one service data value for a flight and key service to
		// reportserviceotherdata.do.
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
		// Sends flight and key service ids followed by the service data ids and then the values,
		// as two repeated-key runs. There are no credentials and no position.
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

		// Null arrays make these loops throw NullPointerException, so callers with no data should
		// pass empty arrays.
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
		// Completes a key node with end time and abnormal code and name, then adds the stored
		// longitude and latitude.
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
		// Like sendFlightKeyNodeAct without endtime, sent to finishnodeabnormal.do.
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
		// Sends the token and the caller's indexno to flightupdate.do.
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
		// Sends the token and maxid to noticequery.do under REQUEST_BULLETIN. This is a different
		// request from the RequestObject built by sendBulletinRequest.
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
		// Token-only query to abnormalreasonquery.do.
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
	
    /**
     * 发送航班任务异常原因报告信息
     */
    public RequestInfo sendFlightTaskAbnormalReason(String worktaskid, String abnormalcode, String abnormalname)
    {
        // Reports a task abnormality with worktaskid, abnormalcode and abnormalname.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	// parms is pointed at a fresh object before each add. Setting key and value on the old one
    	// instead would change the entry already in the list.
    	parms = new WlHttpParamsInfo();
    	parms.setKey("worktaskid");
    	parms.setValue(worktaskid);
    	lstParams.add(parms);
      
    	parms = new WlHttpParamsInfo();
    	parms.setKey("abnormalcode");
    	parms.setValue(abnormalcode);
    	lstParams.add(parms);

    	parms = new WlHttpParamsInfo();
    	parms.setKey("abnormalname");
    	parms.setValue(abnormalname);
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/reporttaskabnormalreason.do" + "?", lstParams, "REQUEST_ABNORMALREASONTASK");
    	return request;
    }
    
 
    
    /**
     * 同步航班信息
     */
    public RequestInfo sendSynFlight()
    {
        // Token-only request to synflight.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/synflight.do" + "?", lstParams, "REQUEST_SYNFLIGHT");
    	return request;
    }
    
    /**
     * 发送航班旅客查询请求
     */
    public RequestInfo sendFlightPassengerQuery(String flightid)
    {
        // Uses passengerquery.do, as sendTravelors does, but names the request
        // REQUEST_FLIGHTPASSAGER.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/passengerquery.do" + "?", lstParams, "REQUEST_FLIGHTPASSAGER");
    	return request;
    }
    
    
    /**
     * 发送历史任务查询请求
     */
    public RequestInfo sendTaskHisQuery(String flightno)
    {
        // Sends the token and a flight number to usertaskhisquery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightno");
    	parms.setValue(flightno);
    	lstParams.add(parms);

    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/usertaskhisquery.do" + "?", lstParams, "REQUEST_TASKHISSEARCH");
    	return request;
    }
    
    /**
     * 1.装卸货物报告查询
     */    
    public RequestInfo sendReportGoodQuery(String flightid)
    {
        // Sends the token and flightid to reportgood.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/reportgood.do" + "?", lstParams, "REQUEST_REPORTGOOD");
    	return request;
    }
    
    
    /**
     * 2.航班装货查询
     */    
    public RequestInfo sendLoadGoodQuery(String flightid)
    {
        // Sends the token and flightid to loadgood.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/loadgood.do" + "?", lstParams, "REQUEST_LOADGOOD");
    	return request;
    }
    
    
    /**
     * 3.机坪作业区域查询
     */    
    public RequestInfo sendServiceAreaQuery()
    {
        // Token-only query to servicecraftareaquery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/servicecraftareaquery.do" + "?", lstParams, "REQUEST_SERVICEAREAQUERY");
    	return request;
    }   
    
    /**
     * 4.机坪作业区域上报
     */    
    public RequestInfo sendServiceAreaReport(String id)
    {
        // Reports an area by sending its id as given to servicecraftareareport.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("id");
    	parms.setValue(id);
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/servicecraftareareport.do" + "?", lstParams, "REQUEST_SERVICEAREAREPORT");
    	return request;
    }
        
    
    /**
     * 5.用户IM在线用户查询
     */    
    public RequestInfo sendUserIMOnlineQuery()
    {
        // Token-only query to userimonline.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/userimonline.do" + "?", lstParams, "REQUEST_USERIMONLINE");
    	return request;
    }       
       
    
    
    /**
     * 6.设备确认接口
     */    
    public RequestInfo sendDeviceConfirm(String userStr,String passwordStr)
    {
        // Like sendLoginParam, sends credentials with no token, but to deviceconfirm.do and
        // without logintype.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("username");
    	parms.setValue(userStr);
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("password");
    	parms.setValue(passwordStr);
    	lstParams.add(parms);
    	   	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/deviceconfirm.do" + "?", lstParams, "REQUEST_DEVICECONFIRM");
    	return request;
    }        
        
    /**
     * 7.航班卸货查询
     */    
    public RequestInfo sendUnLoadGoodQuery(String flightid)
    {
        // Sends the token and flightid to unloadgood.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/unloadgood.do" + "?", lstParams, "REQUEST_UNLOADGOOD");
    	return request;
    }   
    
    
    /**
     * 8.约机配置信息查询
     */    
    public RequestInfo sendAgreeSetQuery()
    {
        // Token-only query to agreesetquery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/agreesetquery.do" + "?", lstParams, "REQUEST_AGREESETQUERY");
    	return request;
    }  
    
    
    
    /**
     * 9.约机时间配置信息保存
     */    
    public RequestInfo sendAgreeSetSave(String item)
    {
        // Saves a caller-built item string to agreesetsave.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/agreesetsave.do" + "?", lstParams, "REQUEST_AGREESETSAVE");
    	return request;
    }
    
    
    /**
     * 10.上机坪区域信息设置查询
     */    
    public RequestInfo sendCraftAreaQuery()
    {
        // Token-only query to craftareaquery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftareaquery.do" + "?", lstParams, "REQUEST_CRAFTAREAQUERY");
    	return request;
    }        
    
    
    /**
     * 11.上机坪区域信息设置保存
     */    
    public RequestInfo sendCraftAreaSave(String item)
    {
        // Saves a caller-built item string to craftareasave.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftareasave.do" + "?", lstParams, "REQUEST_CRAFTAREASAVE");
    	return request;
    }        
    
    
    /**
     * 12.基地信息查询
     */    
    public RequestInfo sendCraftBaseQuery()
    {
        // Token-only query to craftsitebasequery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftsitebasequery.do" + "?", lstParams, "REQUEST_CRAFTSITEBASEQUERY");
    	return request;
    }
    
    
    /**
     * 13.登机口信息查询
     */    
    public RequestInfo sendBoardinggateBaseQuery()
    {
        // Token-only query to boardinggatebasequery.do, named REQUEST_BOARDINGGATE.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/boardinggatebasequery.do" + "?", lstParams, "REQUEST_BOARDINGGATE");
    	return request;
    }
    
    
    /**
     * 14.转盘信息查询
     */    
    public RequestInfo sendBeltsBaseQuery()
    {
        // Token-only query to beltsbasequery.do, named REQUEST_BELTS.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/beltsbasequery.do" + "?", lstParams, "REQUEST_BELTS");
    	return request;
    }
    
    
    /**
     * 15.航路信息查询
     */    
    public RequestInfo sendAirwayBaseQuery()
    {
        // Token-only query to airwaybasequery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/airwaybasequery.do" + "?", lstParams, "REQUEST_AIRWAYBASEQUERY");
    	return request;
    }
    
    
    /**
     * 16.航路信息设置查询 
     */    
    public RequestInfo sendAirwayQuery()
    {
        // Token-only query to myairwayquery.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/myairwayquery.do" + "?", lstParams, "REQUEST_AIRWAYQUERY");
    	return request;
    }
    
    
    /**
     * 17.航路信息设置保存 
     */    
    public RequestInfo sendAirwaySave(String item)
    {
        // Saves a caller-built item string to airwaysave.do.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/airwaysave.do" + "?", lstParams, "REQUEST_AIRWAYSAVE");
    	return request;
    }
	/**
	 * 
	 * 描述：自拟选项请求数据封装
	 * @param item
	 * @return
	 */
	public RequestInfo sendAutoConcernQuery(String item)
	{
		// Collects the token, item, an optional airway filter, a comma-joined list of task flight
		// ids and the current start and end codes, then targets autoconcern.do.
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
		WlMyAirwayInfo currentMyAirwayInfo =MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo() == null ? 
								null: MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
		// No airway param when there is no current case or its airway set is empty; the format
		// gives isinclude, #, then the set's text.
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
		// The flight ids come from FlightTaskKeyListManager when this runs. A null or empty list
		// leaves taskflight as the empty string.
		ArrayList<String> flightIds = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
		if (flightIds != null && flightIds.size() > 0)
		{
			// Joins ids with commas: 101, 102, 103 gives 101,102,103. Because the test is whether
			// taskflight is still empty, a leading empty id is absorbed and the next id starts the
			// text.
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
		// taskflight is sent even when empty, so the key is present in every request this method
		// builds.
		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("taskflight");
		wlHttpParamsInfo.setValue(taskflight);
		params.add(wlHttpParamsInfo);

		// 航班范围配置
		wlHttpParamsInfo = new WlHttpParamsInfo();
		// Start and end codes are read from FlightSearchRangeManager as they stand when this runs.
		wlHttpParamsInfo.setKey("startcode");
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getStartCode());
		params.add(wlHttpParamsInfo);

		wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("endcode");
		wlHttpParamsInfo.setValue(FlightSearchRangeManager.getInstance().getEndCode());
		params.add(wlHttpParamsInfo);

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
		// Body matches sendAutoConcernQuery, on the same autoconcern.do path. Only the name
		// REQUEST_AUTOCONCERNBACK differs.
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
		ArrayList<String> flightIds = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
		if (flightIds != null && flightIds.size() > 0)
		{
			// Same comma joining as in sendAutoConcernQuery: ids A and B give A,B, and a missing
			// list gives an empty value.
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
		// Sends the token and carno to bindecarno.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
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
		// Sends flight, sender name and number, text and the caller's current maximum index to
		// flightnoticesend.do. None of them is checked here.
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
		wlHttpParamsInfo5.setKey("maxindexno");
		wlHttpParamsInfo5.setValue(maxindexno);
		params.add(wlHttpParamsInfo5);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/flightnoticesend.do" + "?",
				params, "REQUEST_FLIGHTNOTICESEND");

		return info;
	}
	
	public RequestInfo sendFlightNoticeQuery(String flightid, String indexno)
	{
		// Sends flightid and indexno to flightnoticequery.do.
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
		// Token-only query to equipmentbindquery.do.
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
		// Binds equipment by sending keyserviceid, equipmenttypeid and equipmentno to
		// equipmentbindsave.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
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
		// Sends worktaskid with the new equipment type and number to taskequipmentbindupdate.do.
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
		// Sends the binding id to equipmentbinddelete.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);

		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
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
		// Sends the scanned nfccode to nfcequipmentquery.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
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
		// Adds the date stored under CURRENT_DATE. The server sees that stored text, not the
		// device clock at send time.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
		wlHttpParamsInfo1.setKey("currentdate");
		wlHttpParamsInfo1.setValue(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		params.add(wlHttpParamsInfo1);
		
		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/txlworktaskquery.do" + "?",
				params, "REQUEST_SERVICETXLWORKTASKQUERY");

		return info;
	}
	
	/**
	 * Sends the token and CURRENT_DATE to txllugallquery.do. The request name
	 * REQUEST_LOADTXLFLIGHTQUERY is the same one sendLoadTxlWorkTaskQuery uses.
	 */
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
		// Sends flightno and the stored CURRENT_DATE to txlluggageflightquery.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
		wlHttpParamsInfo.setKey("token");
		String strToken = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
		wlHttpParamsInfo.setValue(strToken);
		params.add(wlHttpParamsInfo);
		
		WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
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
	
	
	/**
	 * 传送带进度
	 */
	public RequestInfo sendServiceTxlReportProgress(long[] id,String []description,String currentstate) {
		// Sends every id, then every description, then currentstate. Both arrays must be non-null;
		// they need not match in length, since each loop runs over its own array.
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		// Each primitive id becomes its decimal text through concatenation, so 42 becomes 42.
		for (int i = 0; i < id.length; i++) {
			WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
			paramsInfo1.setKey("id");
			paramsInfo1.setValue(""+id[i]);
			httpParams.add(paramsInfo1);
		}
		
		// A null element inside description is passed to setValue as null rather than skipped.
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
		// Sends the caller's content string as is to txlluggagelaunch.do.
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
		// Token-only request to servicetxltaskupdate.do.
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
		// Sends only the token to loadtxltaskupdate.do under REQUEST_LOADTXLTASKUPDATE.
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
		// Logs in by card: sends nfccode and logintype F, with no token, to the same login.do path
		// and REQUEST_LOGIN name as password login.
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("nfccode");
		paramsInfo.setValue(nfccode);
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("logintype");
		paramsInfo1.setValue("F");
		httpParams.add(paramsInfo1);
		
		// Building this request already writes NFC to LOGIN_TYPE in DynamicConfig. The change
		// sticks even if the request is never sent.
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
		// Token-only query to configquery.do.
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
		// Unlike the other builders, this one sends a JSON body to a separate luggage service. It
		// fills a WlLugRequestInfo with fixed account fields and the caller's board, bag, flight
		// and date values, then wraps it in WlRequestObjectInfo.
		WlLugRequestInfo lug = new WlLugRequestInfo();
		lug.setSUSER("YOUR_USER");
		lug.setSPASSWORD("YOUR_PASSWORD");
		lug.setSBOARDNO(boardno);
		lug.setSLUGCODE(bagid);
		lug.setSFLID(flightno);
		lug.setDFLIGHTDATE(flightdate);
		
		WlRequestObjectInfo woi = new WlRequestObjectInfo();
		woi.setLug(lug);
		
		// Gson serializes the wrapper, lug inside, into one string. With default settings Gson
		// leaves out fields whose value is null.
		Gson gson = new Gson();
		String requestContent = gson.toJson(woi);

		// The base comes from LUGSERVERIP unless that value is exactly the empty string, in which
		// case a built-in base is used. The JSON string takes the place of a parameter list.
		RequestInfo requestInfo = new RequestInfo(
				("".equals(DynamicConfig.getInstance().GetDynamicArg("LUGSERVERIP")) ? "http://172.16.170.70:8080" : DynamicConfig.getInstance().GetDynamicArg("LUGSERVERIP")) + "/webservice/services/QueryluggageData2?",
				requestContent,
				"REQUEST_TXLLUGGAGEQUERY");

		return requestInfo;
	}
	
	/**
	 * 发送NFC绑定请求
	 */
	public RequestInfo sendNfcBind(String nfccardno) {
		// Sends the token and nfccardno to bindnfccardno.do.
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
		// Token-only query to luggagehandovertaskquery.do. The one-argument overload of the same
		// name targets a different path.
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
		// Takes a boxed Long and converts it to text by concatenation.
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
		paramsInfo1.setKey("id");
		// Concatenation turns 7 into 7 and a null id into the four letters null, which are then
		// sent as the value.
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
		// The flight number goes under the camel-case key flightNo, unlike the lower-case flightno
		// used by older builders.
		ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo paramsInfo = new WlHttpParamsInfo();
		paramsInfo.setKey("token");
		paramsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParams.add(paramsInfo);
		
		WlHttpParamsInfo paramsInfo1 = new WlHttpParamsInfo();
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
		// Publishes a handover by sending seven caller strings after the token, in declaration
		// order, with no number checks on pieces or weight.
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
		// Sends the task id to luggagehandovertaskaccept.do.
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
		// Finishes a handover by sending id, the count fields and submitterRemark as given to
		// luggagehandovertaskfinish.do.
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
		// chCodeLabel is sent under the key codeLabel, alongside flightId.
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
		// chCode is sent under the key code, alongside flightId.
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
		// flightIds is a single string, so joining several ids into it is the caller's job. It
		// goes out with adAttr, staffId and content.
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
	/**
	 * The URL is built before the params here. The trailer JSON comes in already serialized and is
	 * sent as one param.
	 */
	public RequestInfo sendFlightTrailerAdd(String flightPlatformTrailerJson){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flowtraileradd.do?";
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
		
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERADD");
		return requestInfo;	
	}
	
	/**
	 * Same shape as sendFlightTrailerAdd, sending already serialized JSON to flowtrailerupdate.do.
	 */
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
	 * Sends flightPlatformTrailersId to flowtrailerdelete.do.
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
	
	
	
	/**
	 * Sends flightId to flowincargoquery.do under REQUEST_FLIGHTTRAILERQUERYBYFLIGHT.
	 */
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
	
	
	/**
	 * Sends codeLabel alone, with no flight id, to platformtrailerquerybylabel.do.
	 */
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
	
	/**
	 * Sends code alone to platformtrailerquerybycode.do.
	 */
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
	
	
	/**
	 * Sends flightId to flightplatformtrailersquerybyflight.do.
	 */
	public RequestInfo sendFlightTrailersQueryByFlight(String flightId){
		String url=DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/flightplatformtrailersquerybyflight.do?";
		ArrayList<WlHttpParamsInfo> params=new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo Param=null;
		Param=new WlHttpParamsInfo();
		Param.setKey("token");
		Param.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));			
		params.add(Param);
		// A new object is made before the flightId key is set, so the token entry added above
		// stays unchanged.
		Param=new WlHttpParamsInfo();
		
		
		Param.setKey("flightId");
		Param.setValue(flightId);			
		params.add(Param);
		RequestInfo requestInfo=new RequestInfo(url, params,"REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT");
		return requestInfo;	
	}
	
	
	/**
	 * Assigns a driver by sending the transfer id and staffId to cargodriverupdate.do.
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
	 * Sends only the transfer id to cargohandovertimeupdate.do.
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
	
	/**
	 * Sends only the transfer id, to groundhandovertimeupdate.do, under the same
	 * REQUEST_CARGOHANDOVERTIMEUPDATE name as sendCargoHandoverTimeUpdate.
	 */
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
	
	
	/**
	 * Sends the transfer id and staffId to cargocargostaffupdate.do.
	 */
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
	
	/**
	 * Sends the transfer id and staffId to cargoloaderupdate.do.
	 */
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
	
	/**
	 * Sends only the transfer id to cargounloadtimeupdate.do.
	 */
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
	
	/**
	 * Sends only the transfer id to cargoloadtimeupdate.do.
	 */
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
	
	public RequestInfo sendFlightTrailerRemarkUpdate(String flightPlatformTrailerId,String remark){
		
		// Sends a trailer id and a free-text remark to cargotrailerremarkupdate.do.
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
	
	/**
	 * Overload of the no-argument sendLugHandoverQuery, but with a different path,
	 * flightlughandoverquerybyflight.do, and a different name.
	 */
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
	
	public RequestInfo sendLugHandoverNew(String flights,String isOffin,String initiatorId,String luggageNumber,String weight){
		// Sends flights, isOffin, initiator and the luggage count and weight as given to
		// flightlughandovernew.do.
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

	/**
	 * 转港二次交接新接口
	 * @param flights
	 * @param isOffin
	 * @param initiatorId
	 * @param luggageNumber
	 * @param weight
	 * @param expressLuggage
	 * @param expressLuggageWeight
	 * @param animalNumber
	 * @param vipLuggageNumber
	 * @param priorityLuggageNumber
	 * @param totalWeight
	 * @param quarantineLuggageNumber
	 * @param transferLuggageNumber
	 * @param vipRoomLuggageNumber
	 * @param aircrewNumber
	 * @param travelerNumber
	 * @param remark
	 * @param station
	 * @return
	 */
	public RequestInfo sendLugHandoverNew2(String flights, String isOffin,
			String initiatorId, String luggageNumber, String weight,
			String expressLuggage, String expressLuggageWeight,
			String animalNumber, String vipLuggageNumber,
			String priorityLuggageNumber, String totalWeight,
			String quarantineLuggageNumber, String transferLuggageNumber,
			String vipRoomLuggageNumber, String aircrewNumber, String travelerNumber, String remark, String station) {

		// Sends the token and all eighteen caller strings, in declaration order, to
		// flightlughandovernew2.do. It reuses the REQUEST_LUGHANDOVERNEW name of
		// sendLugHandoverNew.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo flightsParam = new WlHttpParamsInfo();
		flightsParam.setKey("flights");
		flightsParam.setValue(flights);
		httpParamsList.add(flightsParam);

		WlHttpParamsInfo isOffinParam = new WlHttpParamsInfo();
		isOffinParam.setKey("isOffin");
		isOffinParam.setValue(isOffin);
		httpParamsList.add(isOffinParam);

		WlHttpParamsInfo initiatorIdParam = new WlHttpParamsInfo();
		initiatorIdParam.setKey("initiatorId");
		initiatorIdParam.setValue(initiatorId);
		httpParamsList.add(initiatorIdParam);

		WlHttpParamsInfo numberParam = new WlHttpParamsInfo();
		numberParam.setKey("luggageNumber");
		numberParam.setValue(luggageNumber);
		httpParamsList.add(numberParam);

		WlHttpParamsInfo weightParam = new WlHttpParamsInfo();
		weightParam.setKey("weight");
		weightParam.setValue(weight);
		httpParamsList.add(weightParam);

		WlHttpParamsInfo expressLuggageParam = new WlHttpParamsInfo();
		expressLuggageParam.setKey("expressLuggage");
		expressLuggageParam.setValue(expressLuggage);
		httpParamsList.add(expressLuggageParam);

		WlHttpParamsInfo expressLuggageWeightParam = new WlHttpParamsInfo();
		expressLuggageWeightParam.setKey("expressLuggageWeight");
		expressLuggageWeightParam.setValue(expressLuggageWeight);
		httpParamsList.add(expressLuggageWeightParam);

		WlHttpParamsInfo animalNumberParam = new WlHttpParamsInfo();
		animalNumberParam.setKey("animalNumber");
		animalNumberParam.setValue(animalNumber);
		httpParamsList.add(animalNumberParam);

		WlHttpParamsInfo vipLuggageNumberParam = new WlHttpParamsInfo();
		vipLuggageNumberParam.setKey("vipLuggageNumber");
		vipLuggageNumberParam.setValue(vipLuggageNumber);
		httpParamsList.add(vipLuggageNumberParam);

		WlHttpParamsInfo priorityLuggageNumberParam = new WlHttpParamsInfo();
		priorityLuggageNumberParam.setKey("priorityLuggageNumber");
		priorityLuggageNumberParam.setValue(priorityLuggageNumber);
		httpParamsList.add(priorityLuggageNumberParam);

		WlHttpParamsInfo totalWeightParam = new WlHttpParamsInfo();
		totalWeightParam.setKey("totalWeight");
		totalWeightParam.setValue(totalWeight);
		httpParamsList.add(totalWeightParam);

		WlHttpParamsInfo quarantineLuggageNumberParam = new WlHttpParamsInfo();
		quarantineLuggageNumberParam.setKey("quarantineLuggageNumber");
		quarantineLuggageNumberParam.setValue(quarantineLuggageNumber);
		httpParamsList.add(quarantineLuggageNumberParam);

		WlHttpParamsInfo transferLuggageNumberParam = new WlHttpParamsInfo();
		transferLuggageNumberParam.setKey("transferLuggageNumber");
		transferLuggageNumberParam.setValue(transferLuggageNumber);
		httpParamsList.add(transferLuggageNumberParam);

		WlHttpParamsInfo vipRoomLuggageNumberParam = new WlHttpParamsInfo();
		vipRoomLuggageNumberParam.setKey("vipRoomLuggageNumber");
		vipRoomLuggageNumberParam.setValue(vipRoomLuggageNumber);
		httpParamsList.add(vipRoomLuggageNumberParam);
		
		WlHttpParamsInfo aircrewNumberParam = new WlHttpParamsInfo();
		aircrewNumberParam.setKey("aircrewNumber");
		aircrewNumberParam.setValue(aircrewNumber);
		httpParamsList.add(aircrewNumberParam);
		
		WlHttpParamsInfo travelerNumberParam = new WlHttpParamsInfo();
		travelerNumberParam.setKey("travelerNumber");
		travelerNumberParam.setValue(travelerNumber);
		httpParamsList.add(travelerNumberParam);

		WlHttpParamsInfo remarkParam = new WlHttpParamsInfo();
		remarkParam.setKey("remark");
		remarkParam.setValue(remark);
		httpParamsList.add(remarkParam);

		WlHttpParamsInfo stationParam = new WlHttpParamsInfo();
		stationParam.setKey("station");
		stationParam.setValue(station);
		httpParamsList.add(stationParam);
		
		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandovernew2.do?",
				httpParamsList, "REQUEST_LUGHANDOVERNEW");

		return requestInfo;
	}

	/**
	 * 转港二次交接修改
	 * 
	 * @param flightLuggageHandoverId
	 * @param initiatorId
	 * @param luggageNumber
	 * @param weight
	 * @return
	 */
	public RequestInfo sendLugHandoverUpdate(String flightLuggageHandoverId,
			String initiatorId, String luggageNumber, String weight) {

		// Sends the handover id, initiator, count and weight to flightlughandoverupdate.do.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo idParam = new WlHttpParamsInfo();
		idParam.setKey("flightLuggageHandoverId");
		idParam.setValue(flightLuggageHandoverId);
		httpParamsList.add(idParam);

		WlHttpParamsInfo initiatorIdParam = new WlHttpParamsInfo();
		initiatorIdParam.setKey("initiatorId");
		initiatorIdParam.setValue(initiatorId);
		httpParamsList.add(initiatorIdParam);

		WlHttpParamsInfo numberParam = new WlHttpParamsInfo();
		numberParam.setKey("luggageNumber");
		numberParam.setValue(luggageNumber);
		httpParamsList.add(numberParam);

		WlHttpParamsInfo weightParam = new WlHttpParamsInfo();
		weightParam.setKey("weight");
		weightParam.setValue(weight);
		httpParamsList.add(weightParam);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandoverupdate.do?",
				httpParamsList, "REQUEST_LUGHANDOVERUPDATE");

		return requestInfo;
	}

	/**
	 * 转港二次交接交接修改
	 * @param initiatorId
	 * @return
	 */
	public RequestInfo sendLugHandoverUpdate2(String flightLuggageHandoverId,
			String initiatorId, String luggageNumber, String weight,
			String expressLuggage, String expressLuggageWeight,
			String animalNumber, String vipLuggageNumber,
			String priorityLuggageNumber, String totalWeight,
			String quarantineLuggageNumber, String transferLuggageNumber,
			String vipRoomLuggageNumber, String aircrewNumber, String travelerNumber, String remark) {

		// Extended update: the same leading four values as sendLugHandoverUpdate, then the extra
		// counts and remark. It goes to flightlughandoverupdate2.do under the shared
		// REQUEST_LUGHANDOVERUPDATE name.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo idParam = new WlHttpParamsInfo();
		idParam.setKey("flightLuggageHandoverId");
		idParam.setValue(flightLuggageHandoverId);
		httpParamsList.add(idParam);

		WlHttpParamsInfo initiatorIdParam = new WlHttpParamsInfo();
		initiatorIdParam.setKey("initiatorId");
		initiatorIdParam.setValue(initiatorId);
		httpParamsList.add(initiatorIdParam);

		WlHttpParamsInfo numberParam = new WlHttpParamsInfo();
		numberParam.setKey("luggageNumber");
		numberParam.setValue(luggageNumber);
		httpParamsList.add(numberParam);

		WlHttpParamsInfo weightParam = new WlHttpParamsInfo();
		weightParam.setKey("weight");
		weightParam.setValue(weight);
		httpParamsList.add(weightParam);

		WlHttpParamsInfo expressLuggageParam = new WlHttpParamsInfo();
		expressLuggageParam.setKey("expressLuggage");
		expressLuggageParam.setValue(expressLuggage);
		httpParamsList.add(expressLuggageParam);

		WlHttpParamsInfo expressLuggageWeightParam = new WlHttpParamsInfo();
		expressLuggageWeightParam.setKey("expressLuggageWeight");
		expressLuggageWeightParam.setValue(expressLuggageWeight);
		httpParamsList.add(expressLuggageWeightParam);

		WlHttpParamsInfo animalNumberParam = new WlHttpParamsInfo();
		animalNumberParam.setKey("animalNumber");
		animalNumberParam.setValue(animalNumber);
		httpParamsList.add(animalNumberParam);

		WlHttpParamsInfo vipLuggageNumberParam = new WlHttpParamsInfo();
		vipLuggageNumberParam.setKey("vipLuggageNumber");
		vipLuggageNumberParam.setValue(vipLuggageNumber);
		httpParamsList.add(vipLuggageNumberParam);

		WlHttpParamsInfo priorityLuggageNumberParam = new WlHttpParamsInfo();
		priorityLuggageNumberParam.setKey("priorityLuggageNumber");
		priorityLuggageNumberParam.setValue(priorityLuggageNumber);
		httpParamsList.add(priorityLuggageNumberParam);

		WlHttpParamsInfo totalWeightParam = new WlHttpParamsInfo();
		totalWeightParam.setKey("totalWeight");
		totalWeightParam.setValue(totalWeight);
		httpParamsList.add(totalWeightParam);

		WlHttpParamsInfo quarantineLuggageNumberParam = new WlHttpParamsInfo();
		quarantineLuggageNumberParam.setKey("quarantineLuggageNumber");
		quarantineLuggageNumberParam.setValue(quarantineLuggageNumber);
		httpParamsList.add(quarantineLuggageNumberParam);

		WlHttpParamsInfo transferLuggageNumberParam = new WlHttpParamsInfo();
		transferLuggageNumberParam.setKey("transferLuggageNumber");
		transferLuggageNumberParam.setValue(transferLuggageNumber);
		httpParamsList.add(transferLuggageNumberParam);

		WlHttpParamsInfo vipRoomLuggageNumberParam = new WlHttpParamsInfo();
		vipRoomLuggageNumberParam.setKey("vipRoomLuggageNumber");
		vipRoomLuggageNumberParam.setValue(vipRoomLuggageNumber);
		httpParamsList.add(vipRoomLuggageNumberParam);
		
		WlHttpParamsInfo aircrewNumberParam = new WlHttpParamsInfo();
		aircrewNumberParam.setKey("aircrewNumber");
		aircrewNumberParam.setValue(aircrewNumber);
		httpParamsList.add(aircrewNumberParam);
		
		WlHttpParamsInfo travelerNumberParam = new WlHttpParamsInfo();
		travelerNumberParam.setKey("travelerNumber");
		travelerNumberParam.setValue(travelerNumber);
		httpParamsList.add(travelerNumberParam);

		WlHttpParamsInfo remarkParam = new WlHttpParamsInfo();
		remarkParam.setKey("remark");
		remarkParam.setValue(remark);
		httpParamsList.add(remarkParam);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandoverupdate2.do?",
				httpParamsList, "REQUEST_LUGHANDOVERUPDATE");

		return requestInfo;
	}

	/**
	 * 转港二次交接取消
	 * 
	 * @param flightLuggageHandoverId
	 * @return
	 */
	public RequestInfo sendLugHandoverCancel(String flightLuggageHandoverId) {

		// Sends only the handover id to flightlughandovercancel.do.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo idParam = new WlHttpParamsInfo();
		idParam.setKey("flightLuggageHandoverId");
		idParam.setValue(flightLuggageHandoverId);
		httpParamsList.add(idParam);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandovercancel.do?",
				httpParamsList, "REQUEST_LUGHANDOVERCANCEL");

		return requestInfo;
	}

	/**
	 * 转港二次交接取消确认
	 * 
	 * @param flightLuggageHandoverId
	 * @return
	 */
	public RequestInfo sendLugHandoverCancelConfirm(
			String flightLuggageHandoverId) {

		// Sends only the handover id to flightlughandovercancelconfirm.do.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo idParam = new WlHttpParamsInfo();
		idParam.setKey("flightLuggageHandoverId");
		idParam.setValue(flightLuggageHandoverId);
		httpParamsList.add(idParam);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandovercancelconfirm.do?",
				httpParamsList, "REQUEST_LUGHANDOVERCANCELCONFIRM");

		return requestInfo;
	}

	/**
	 * 转港二次 交接接收
	 * 
	 * @param flightLuggageHandoverId
	 * @param receiverId
	 * @param actualLuggageNumber
	 * @param platesNumber
	 * @param vipLuggageNumber
	 * @param priorityLuggageNumber
	 * @return
	 */
	public RequestInfo sendLugHandoverConfirm(String flightLuggageHandoverId,
			String receiverId, String actualLuggageNumber,
			String platesNumber, String vipLuggageNumber,
			String priorityLuggageNumber) {

		// Sends the handover id, receiver and four counts as given to flightlughandoverconfirm.do.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		WlHttpParamsInfo idParam = new WlHttpParamsInfo();
		idParam.setKey("flightLuggageHandoverId");
		idParam.setValue(flightLuggageHandoverId);
		httpParamsList.add(idParam);

		WlHttpParamsInfo receiverIdParam = new WlHttpParamsInfo();
		receiverIdParam.setKey("receiverId");
		receiverIdParam.setValue(receiverId);
		httpParamsList.add(receiverIdParam);

		WlHttpParamsInfo actualLuggageNumberParam = new WlHttpParamsInfo();
		actualLuggageNumberParam.setKey("actualLuggageNumber");
		actualLuggageNumberParam.setValue(actualLuggageNumber);
		httpParamsList.add(actualLuggageNumberParam);

		WlHttpParamsInfo platesNumberParam = new WlHttpParamsInfo();
		platesNumberParam.setKey("platesNumber");
		platesNumberParam.setValue(platesNumber);
		httpParamsList.add(platesNumberParam);

		WlHttpParamsInfo vipLuggageNumberParam = new WlHttpParamsInfo();
		vipLuggageNumberParam.setKey("vipLuggageNumber");
		vipLuggageNumberParam.setValue(vipLuggageNumber);
		httpParamsList.add(vipLuggageNumberParam);

		WlHttpParamsInfo priorityLuggageNumberParam = new WlHttpParamsInfo();
		priorityLuggageNumberParam.setKey("priorityLuggageNumber");
		priorityLuggageNumberParam.setValue(priorityLuggageNumber);
		httpParamsList.add(priorityLuggageNumberParam);

		RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance()
				.GetDynamicArg("SERVERIP") + "/mobile/flightlughandoverconfirm.do?",
				httpParamsList, "REQUEST_LUGHANDOVERCONFIRM");

		return requestInfo;
	}

    public RequestInfo sendLugHandoverConfirm2(String flightLuggageHandoverId, String receiverId,
                                               String acluggageNumber, String acweight, String acexpressLuggage,
                                               String acexpressLuggageWeight,
                                               String acanimalNumber, String acvipLuggageNumber,
                                               String acpriorityLuggageNumber,
                                               String actotalWeight, String platesNumber,
                                               String lateLuggageNumber, String remark2) {
        // The server base is read once into a local at the start. A config change during the call
        // would not split one request across two bases.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageHandoverId");
        param1.setValue(flightLuggageHandoverId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("receiverId");
        param2.setValue(receiverId);
        httpParams.add(param2);

        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("acluggageNumber");
        param3.setValue(acluggageNumber);
        httpParams.add(param3);

        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        param4.setKey("acweight");
        param4.setValue(acweight);
        httpParams.add(param4);

        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        param5.setKey("acexpressLuggage");
        param5.setValue(acexpressLuggage);
        httpParams.add(param5);

        WlHttpParamsInfo param6 = new WlHttpParamsInfo();
        param6.setKey("acexpressLuggageWeight");
        param6.setValue(acexpressLuggageWeight);
        httpParams.add(param6);

        WlHttpParamsInfo param7 = new WlHttpParamsInfo();
        param7.setKey("acanimalNumber");
        param7.setValue(acanimalNumber);
        httpParams.add(param7);

        WlHttpParamsInfo param8 = new WlHttpParamsInfo();
        param8.setKey("acvipLuggageNumber");
        param8.setValue(acvipLuggageNumber);
        httpParams.add(param8);

        WlHttpParamsInfo param9 = new WlHttpParamsInfo();
        param9.setKey("acpriorityLuggageNumber");
        param9.setValue(acpriorityLuggageNumber);
        httpParams.add(param9);

        WlHttpParamsInfo param10 = new WlHttpParamsInfo();
        param10.setKey("actotalWeight");
        param10.setValue(actotalWeight);
        httpParams.add(param10);

        WlHttpParamsInfo param11 = new WlHttpParamsInfo();
        param11.setKey("platesNumber");
        param11.setValue(platesNumber);
        httpParams.add(param11);

        WlHttpParamsInfo param12 = new WlHttpParamsInfo();
        param12.setKey("lateLuggageNumber");
        param12.setValue(lateLuggageNumber);
        httpParams.add(param12);

        WlHttpParamsInfo param13 = new WlHttpParamsInfo();
        param13.setKey("remark2");
        param13.setValue(remark2);
        httpParams.add(param13);

        // Uses the confirm2 path but keeps the REQUEST_LUGHANDOVERCONFIRM name of
        // sendLugHandoverConfirm.
        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlughandoverconfirm2.do?", httpParams,
                "REQUEST_LUGHANDOVERCONFIRM");
        return requestInfo;
    }

    public RequestInfo sendLugHandoverCancelReturn(String flightLuggageHandoverId) {
        // Sends the handover id to flightlughandovercancelrollback.do under
        // REQUEST_LUGHANDOVERCANCELRETURN.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageHandoverId");
        param1.setValue(flightLuggageHandoverId);
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlughandovercancelrollback.do?", httpParams,
                "REQUEST_LUGHANDOVERCANCELRETURN");
        return requestInfo;
    }

    public RequestInfo sendLugHandoverReturn(String flightLuggageHandoverId,
                                             String returnId, String returnLuggageNumber,
                                             String remark) {
        // Sends the handover id, returner, returned count and remark to
        // flightlughandoverreturn.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageHandoverId");
        param1.setValue(flightLuggageHandoverId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("returnId");
        param2.setValue(returnId);
        httpParams.add(param2);

        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("returnLuggageNumber");
        param3.setValue(returnLuggageNumber);
        httpParams.add(param3);

        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        param4.setKey("remark");
        param4.setValue(remark);
        httpParams.add(param4);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlughandoverreturn.do?", httpParams,
                "REQUEST_LUGHANDOVERRETURN");
        return requestInfo;
    }

    public RequestInfo sendLugReturnQuery(String flightId) {
        // Sends flightId to flightlugreturnquerybyflight.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightId");
        param1.setValue(flightId);
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlugreturnquerybyflight.do?", httpParams,
                "REQUEST_LUGRETURNQUERYBYFLIGHT");
        return requestInfo;
    }

    public RequestInfo sendBigLugQuery(String flightId) {
        // Sends flightId to flightbiglugquerybyflight.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightId");
        param1.setValue(flightId);
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbiglugquerybyflight.do?", httpParams,
                "REQUEST_BIGLUGQUERYBYFLIGHT");
        return requestInfo;
    }

    public RequestInfo sendLugReturnReturn(String flightLuggageReturnId,
                                           String luggageReturnNumber, String staffId,
                                           String remark) {
        // Sends the return id, count, staffId and remark to flightlugreturnreturn.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageReturnId");
        param1.setValue(flightLuggageReturnId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("luggageReturnNumber");
        param2.setValue(luggageReturnNumber);
        httpParams.add(param2);

        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("staffId");
        param3.setValue(staffId);
        httpParams.add(param3);

        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        param4.setKey("remark");
        param4.setValue(remark);
        httpParams.add(param4);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlugreturnreturn.do?", httpParams,
                "REQUEST_LUGRETURNRETURN");
        return requestInfo;
    }

    public RequestInfo sendLugReturnCancel(String flightLuggageReturnId) {
        // Sends only the return id to flightlugreturncancel.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageReturnId");
        param1.setValue(flightLuggageReturnId);
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlugreturncancel.do?", httpParams,
                "REQUEST_LUGRETURNCANCEL");
        return requestInfo;
    }

    public RequestInfo sendBigLugReceive(long flightLuggageTaskId, String staffId) {
        // The task id is a primitive long, so it is always turned into digits, never null.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageTaskId");
        param1.setValue(String.valueOf(flightLuggageTaskId));
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("staffId");
        // staffId is already a String, so String.valueOf leaves it unchanged, except that a null
        // becomes the text null.
        param2.setValue(String.valueOf(staffId));
        httpParams.add(param2);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbiglugreceive.do?", httpParams,
                "REQUEST_BIGLUGRECEIVE");
        return requestInfo;
    }

    public RequestInfo sendBigLugStart(long flightLuggageTaskId) {
        // Sends the long task id, as digits, to flightbiglugstart.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageTaskId");
        param1.setValue(String.valueOf(flightLuggageTaskId));
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbiglugstart.do?", httpParams,
                "REQUEST_BIGLUGSTART");
        return requestInfo;
    }

    public RequestInfo sendBigLugEnd(long flightLuggageTaskId) {
        // Sends the long task id, as digits, to flightbiglugend.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageTaskId");
        param1.setValue(String.valueOf(flightLuggageTaskId));
        httpParams.add(param1);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbiglugend.do?", httpParams,
                "REQUEST_BIGLUGEND");
        return requestInfo;
    }

    public RequestInfo sendBigLugLaunch(String staffId, String flightId,
                                        String luggageDetailJson) {
        // Sends staff, flight and a caller-built luggage detail JSON string to
        // flightbigluglaunch.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("staffId");
        param1.setValue(staffId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("flightId");
        param2.setValue(flightId);
        httpParams.add(param2);

        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("luggageDetailJson");
        param3.setValue(luggageDetailJson);
        httpParams.add(param3);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbigluglaunch.do?", httpParams,
                "REQUEST_BIGLUGLAUNCH");
        return requestInfo;
    }

    public RequestInfo sendFlightCargoTaskQueryByFlight(String flightId,
                                                        String cargoTaskType) {
        // Sends flightId and cargoTaskType to flightcargotaskquerybyflightandtype.do.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightId");
        param1.setValue(flightId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("cargoTaskType");
        param2.setValue(cargoTaskType);
        httpParams.add(param2);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightcargotaskquerybyflightandtype.do?", httpParams,
                "REQUEST_FLIGHTCARGOTASKQUERYBYFLIGHTANDTYPE");
        return requestInfo;
    }

    public RequestInfo sendFlightCargoTaskLaunch(String flightId,
                                                 String cargoTaskType, String initiatorId,
                                                 String reason, String trailerNumber,
                                                 String tareNumber, String contourNumber,
                                                 String weight) {
        // Sends eight caller strings, task type through weight, after the token. The count and
        // weight values are not parsed or checked here.
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightId");
        param1.setValue(flightId);
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("cargoTaskType");
        param2.setValue(cargoTaskType);
        httpParams.add(param2);

        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("initiatorId");
        param3.setValue(initiatorId);
        httpParams.add(param3);

        WlHttpParamsInfo param4 = new WlHttpParamsInfo();
        param4.setKey("reason");
        param4.setValue(reason);
        httpParams.add(param4);

        WlHttpParamsInfo param5 = new WlHttpParamsInfo();
        param5.setKey("trailerNumber");
        param5.setValue(trailerNumber);
        httpParams.add(param5);

        WlHttpParamsInfo param6 = new WlHttpParamsInfo();
        param6.setKey("tareNumber");
        param6.setValue(tareNumber);
        httpParams.add(param6);

        WlHttpParamsInfo param7 = new WlHttpParamsInfo();
        param7.setKey("contourNumber");
        param7.setValue(contourNumber);
        httpParams.add(param7);

        WlHttpParamsInfo param8 = new WlHttpParamsInfo();
        param8.setKey("weight");
        param8.setValue(weight);
        httpParams.add(param8);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightcargotasklaunch.do?", httpParams,
                "REQUEST_FLIGHTCARGOTASKLAUNCH");
        return requestInfo;
    }

	// 确认装载位置
	public RequestInfo sendFlightCargoTaskConfirm(String flightCargoTaskId)
	{
		// Sends only flightCargoTaskId to flightcargotaskconfirm.do.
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
				+ "/mobile/flightcargotaskconfirm.do?", params, "REQUEST_FLIGHTCARGOTASKCONFIRM");
		return info;

	}

	// 司机确认装运任务
	public RequestInfo sendFlightCargoTaskDriverAccept(String flightCargoTaskId, String driverId)
	{
		// Sends the task id and driverId to flightcargotaskdriveraccept.do.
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
		// Sends the task id to flightcargotaskdriverstart.do.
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
		// Sends the task id to flightcargotaskdriverend.do.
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
		// Sends worktaskid and serviceprocesscode to reportnewprogress.do.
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
		// Sends flightId to flightunloadingquery.do.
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
		// The argument fltId is sent under the key flightId.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(fltId);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargoallcargosquery.do?", params, "REQUEST_NEWINCARGOALLCARGOSQUERY");
		return info;

	}
	
	public RequestInfo sendNewIncargoNotStartCargosQuery(String flightId)
	{
		// Sends flightId to newincargonotstartquery.do.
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

	
	public RequestInfo sendNewIncargoTrailerAdd(String flightId, String trailerType, String trailerCodeStr){
		// trailerCodeStr goes under the key trailerCodes as one string, so joining several codes
		// into it is the caller's job.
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
		parmInfo.setKey("trailerCodes");
		parmInfo.setValue(trailerCodeStr);
		params.add(parmInfo);

		RequestInfo info = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")
				+ "/mobile/newincargoaddtrailer.do?", params, "REQUEST_NEWINCARGOTRAILERADD");
		return info;
	}
	
	//添加货物
	public RequestInfo sendNewIncargoAddCargo(String fltId, WlNewAFlightCargoHandover handover){
		// Serializes the handover object with Gson into the cargoJson param. A null handover makes
		// Gson produce the text null.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("token");
		parmInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(parmInfo);

		parmInfo = new WlHttpParamsInfo();
		parmInfo.setKey("flightId");
		parmInfo.setValue(fltId);
		params.add(parmInfo);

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
		// Sends flightId, cargoIdStr and the Gson text of the handover to
		// newincargochangecargo.do.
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
		// Sends flightId and cargoIdStr to newincargodeletecargo.do.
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
		// The trailerId argument is sent under the key trailerSerialNo, and cargoIds under
		// cargoIdsJson.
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
		parmInfo.setKey("trailerSerialNo");
		parmInfo.setValue(trailerId);
		params.add(parmInfo);
		
		parmInfo = new WlHttpParamsInfo();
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
		// Sends flightId and the cargo id JSON to newincargostart.do.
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
	
	public RequestInfo sendNewIncargoDriverInProgressCargosQuery(String flightId)
	{
		// Adds staffIdStr from CFG_STAFFID, so the query is tied to whoever is stored as the
		// current staff.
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
				+ "/mobile/newincargodriverinprogress.do?", params, "REQUEST_NEWINCARGODRIVERINPORGRESSQUERY");
		return info;
	}
	
	public RequestInfo sendNewIncargoDriverNotStartCargosQuery(String flightId)
	{
		// Sends flightId and the stored CFG_STAFFID to newincargodrivernotstart.do.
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
	
	public RequestInfo sendNewIncargoDriverNoReceivedCargosQuery(String flightId)
	{
		// Unlike the neighbouring driver queries, this one sends no staffIdStr, only the token and
		// flightId.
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

	public RequestInfo sendNewIncargoOtherCargosQuery(String flightId)
	{
		// Sends flightId and the stored staff id to newincargoothercargos.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newincargoothercargos.do?",params,"REQUEST_NEWINCARGODRIVEROTHERQUERY");
		return rfi;
	}

	public RequestInfo sendNewIncargoDriverFinishedQuery(String flightId)
	{
		// Sends flightId and the stored staff id to newincargodriverfinished.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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

	public RequestInfo sendNewIncargoDriverHandover(String flightId, String cargoIdsJson)
	{
		// Sends the stored staff id and the STAFFNAME value along with the flight and cargo ids.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewIncargoDriverStart(String flightId, String cargoIdsJson)
	{
		// Same five params as sendNewIncargoDriverHandover, sent to newincargodriverstart.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewIncargoDriverReceive(String flightId, String cargoIdsJson)
	{
		// Sends flight, cargo ids, staff id and staff name to newincargodriverreceived.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewOffcargoAllCargosQuery(String flightId)
	{
		// Sends flightId to newoffcargoallcargosquery.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
		// Sends flightId to newoffcargonotstartquery.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewOffcargoTrailerAdd(String flightId,String trailerType,String trailerCodes)
	{
		// Sends flightId, trailerType and the caller-joined trailerCodes string to
		// newoffcargoaddtrailer.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewOffcargoAddCargo(String flightId,WlNewDFlightCargoHandover dfch)
	{
		// Serializes the departure cargo handover with Gson into cargoJson.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
		WlHttpParamsInfo whpi = new WlHttpParamsInfo();
		whpi.setKey("token");
		whpi.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		params.add(whpi);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("flightId");
		whpi.setValue(flightId);
		params.add(whpi);
		Gson gson = new Gson();
		String msgContent = gson.toJson(dfch);
		whpi = new WlHttpParamsInfo();
		whpi.setKey("cargoJson");
		whpi.setValue(msgContent);
		params.add(whpi);
		RequestInfo rfi = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP")+"/mobile/newoffcargoaddcargo.do?",params,"REQUEST_NEWOFFCARGOADDCARGO");
		return rfi;
	}

	public RequestInfo sendNewOffcargoChangeCargo(String flightId, String cargoIdStr, WlNewDFlightCargoHandover dfch)
	{
		// Sends flightId, cargoIdStr and the Gson text of dfch to newoffcargochangecargo.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
	
	public RequestInfo sendNewOffcargoDeleteCargo(String flightId,String cargoIdStr)
	{
		// Sends flightId and cargoIdStr to newoffcargodeletecargo.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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

	public RequestInfo sendNewOffcargoCargoToTrailer(String flightId, String trailerSerialNo, String cargoIdsJson)
	{
		// Sends flightId, trailerSerialNo and cargoIdsJson to newoffcargocargototrailer.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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
		// Sends flightId and cargoIdsJson to newoffcargostart.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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

	public RequestInfo sendNewOffcargoDriverInProgressCargosQuery(String flightId)
	{
		// Sends flightId and the stored CFG_STAFFID to newoffcargodriverinprogress.do.
		ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();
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

	public RequestInfo sendNewOffcargoDriverNotStartCargosQuery(final String flightId) {
        // Sends flightId and the stored staff id to newoffcargodrivernotstart.do.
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
        
      
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodrivernotstart.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERNOTSTARTQUERY");
        return requestInfo;
    }
	
	public RequestInfo sendNewOffcargoDriverNoReceivedCargosQuery(final String flightId) {
        // Sends only the token and flightId, with no staff id, to newoffcargodrivernoreceive.do.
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
	
	public RequestInfo sendNewOffcargoOtherCargosQuery(final String flightId) {
        // Sends flightId and the stored staff id to newoffcargoothercargos.do.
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
        // Sends flightId and the stored staff id to newoffcargodriverfinished.do.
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
	
	
	public RequestInfo sendNewOffcargoDriverHandover(final String flightId, final String cargoIdsJson) {
        // Sends the cargo ids together with the stored staff id and STAFFNAME to
        // newoffcargodriverhandover.do.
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
        
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newoffcargodriverhandover.do?", params, 
    		"REQUEST_NEWOFFCARGODRIVERHANDOVER");
        return requestInfo;
    }
	
	public RequestInfo sendNewOffcargoDriverStart(final String flightId, final String cargoIdsJson) {
        // Same five params as sendNewOffcargoDriverHandover, sent to newoffcargodriverstart.do.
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
        // Sends flight, cargo ids, staff id and staff name to newoffcargodriverreceived.do.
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
	
	public RequestInfo sendNewOffcargoCheckCargos(final String flightId, final String cargoIdsJson, final String checkResultsJson) {
        // Sends both the cargo ids and the caller-built check results JSON, followed by the stored
        // staff id and name.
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
	
	public RequestInfo sendNewOffcargoCheckCargosQuery(final String flightId) {
        // Sends flightId to newoffcargocheckcargosquery.do.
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
	
	public RequestInfo sendNewOffcargoCheckCargosTobe(final String flightId) {
        // Sends flightId to newoffcargocheckcargostobe.do.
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
        // Sends flightId to newbackoffcargoallcargosquery.do.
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
        // Sends flightId to newbackoffcargonotstartquery.do.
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
	
	public RequestInfo sendNewBackOffcargoTrailerAdd(final String flightId, final String trailerType, final String trailerCodes) {
        // Sends flightId, trailerType and trailerCodes to newbackoffcargoaddtrailer.do.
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
	
	public RequestInfo sendNewBackOffcargoAddCargo(final String flightId, WlNewDFlightCargoBack cargoInfo) {
        // Serializes the back cargo record with Gson into cargoJson. Fields left null are skipped
        // under Gson's default settings.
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
        String cargoJson = gson.toJson(cargoInfo);
        WlHttpParamsInfo param3 = new WlHttpParamsInfo();
        param3.setKey("cargoJson");
        param3.setValue(cargoJson);
        params.add(param3); 
        
      
        
        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/newbackoffcargoaddcargo.do?", params, 
    		"REQUEST_NEWBACKOFFCARGOADDCARGO");
        return requestInfo;
    }

	/**
	 * 新工作人员修改货物
	 * @param flightId
	 * @param cargoIdStr
	 * @param wlNewDFlightCargo
	 * @return
	 */
	public RequestInfo sendNewBackOffcargoChangeCargo(String flightId,String cargoIdStr, WlNewDFlightCargoBack wlNewDFlightCargo) {
		// Sends flightId, cargoIdStr and the Gson text of the record, in that order.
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
		String cargoStr = gson.toJson(wlNewDFlightCargo);
		WlHttpParamsInfo wlHttpParamsInfo3 = new WlHttpParamsInfo();
		wlHttpParamsInfo3.setKey("cargoJson");
		wlHttpParamsInfo3.setValue(cargoStr);
		list.add(wlHttpParamsInfo3);
		
		// The URL is built from the stored base and the path appended with +=. The result is the
		// same as the one-expression form used elsewhere.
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
		// Sends flightId and cargoIdStr to newbackoffcargodeletecargo.do.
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
		// Sends flightId, trailerSerialNo and cargoIdsJson to newbackoffcargocargototrailer.do.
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
	
	public RequestInfo sendNewBackOffcargoStart(String flightId , String cargoIdsJson) {
		// Sends flightId and cargoIdsJson to newbackoffcargostart.do.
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
		// Adds the stored CFG_STAFFID as staffIdStr after flightId.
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
		// Sends flightId and the stored staff id to newbackoffcargodrivernotstart.do.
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
		// Sends no staff id, only the token and flightId.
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
		// Sends flightId and the stored staff id to newbackoffcargoothercargos.do.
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
		// Sends flightId and the stored staff id to newbackoffcargodriverfinished.do.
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
		// Sends flight and cargo ids, then the stored staff id and STAFFNAME, to
		// newbackoffcargodriverhandover.do.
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
		// Same params as sendNewBackOffcargoDriverHandover, sent to newbackoffcargodriverstart.do.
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
		// Sends flight, cargo ids, staff id and staff name to newbackoffcargodriverreceived.do.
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
		// Sends the token and flightId to newbackoffcargoimport.do.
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
	 * Turns a name and an optional string map into a RequestObject: the name is always set, and
	 * each map entry becomes one Param with the same name and value. A null map leaves params
	 * unset, while an empty map sets an empty list.
	 */
	public RequestObject buildRequest(String format, HashMap<String, String> objData) {
		// This local shadows the static singleton field of the same name. The singleton is not
		// touched, and every call gets a new object.
		RequestObject instance = new RequestObject();
		try {
			instance.setName(format);
			// A null map skips param building entirely, so setParams is never called for callers
			// that pass null.
			if (null != objData ) {
				List<Param> paramlist = new ArrayList<Param>();
				// HashMap iteration order is unspecified. With carId and staffId put in that
				// order, the Param list may come out as staffId then carId.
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
			// Any exception while filling is printed and then swallowed. The object is still
			// returned, with the name and whatever was set before the failure.
			e.printStackTrace();
		}
		return instance;
	}
}
