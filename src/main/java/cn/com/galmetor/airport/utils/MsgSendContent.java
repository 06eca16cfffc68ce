package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import com.wl.orignalrequest.RequestInfo;
import com.wl.orignalrequest.RequestObject;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgSendContent {

    /**
     * Created lazily by getInstance(). That method is synchronized so concurrent first calls
     * cannot create two instances.
     */
    private static MsgSendContent instance = null;

    private String netAddrStr = "";

    private MsgSendContent() {

    }

    /**
     * Returns the single shared instance, creating it on first use.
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

    public RequestObject sendSystemParamRequest() {
        return buildRequest("REQUEST_PARAMETER", null);
    }

    public RequestObject sendBulletinRequest() {
        return buildRequest("NOTICE", null);
    }

    /**
     * carId and staffId are read from DynamicConfig on every call, so a change to CARID or
     * EMPLOYEEID applies to the next request.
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
     * Sends all five identifiers under the "REQUEST_FLIGHTDETAILQUERY" tag. A null argument is put
     * into the map as a null value.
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
     * Same parameters as sendFlightDetailSearch, but under "REQUEST_FLIGHTQUERY", the same tag the
     * RequestInfo built by sendFlightSearch carries.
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
     * Passes an empty map, whereas the parameterless requests above pass null.
     */
    public RequestObject sendFlightDynamic() {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        return buildRequest("REQUEST_FLIGHT", dataMap);
    }

    /**
     * This is the only request here that sends no token; it carries the username, password and
     * login type instead. SERVERIP is read at call time, so a changed server address applies to
     * the next login.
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

        RequestInfo requestInfo = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/login.do?", params, "REQUEST_LOGIN");

        return requestInfo;
    }

    /**
     * Sends the token, the device IP from OperToolHelper, and a fixed equipmenttype of "H".
     */
    public RequestInfo sendUpdateMessageQuery() {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        wlHttpParamsInfo.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
        params.add(wlHttpParamsInfo);

        WlHttpParamsInfo wlHttpParamsInfo1 = new WlHttpParamsInfo();
        wlHttpParamsInfo1.setKey("clientip");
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
     * Sends only the token. The key service and node ids that sendFlightSearch attaches come from
     * UserReferenceListManager's lists.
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
     * Sends the token held in CFG_TOKEN at the moment of the call.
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
     * Token-only query, sent to areaquerycondition.do.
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
     * Builds the main flight query. With isFiltFlag false, the caller's isNoOnr, isdep, isarr and
     * isnoagree are ignored and each is sent as "N", and no airway parameter is added. The search
     * fields from isoffin onward are sent in both modes, always after the mode-dependent ones.
     */
    public RequestInfo sendFlightSearch(String isNoOnr, String isdep, String isarr, String isnoagree, String isoffin,
                                        String flightNo, String craftno,
                                        String stand, String boardinggate,
                                        String craftsites, String timestamp,
                                        String refreshcount, boolean isFiltFlag) {

        ArrayList<WlHttpParamsInfo> params = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo wlHttpParamsInfo = new WlHttpParamsInfo();
        wlHttpParamsInfo.setKey("token");
        String tokenValue = DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
        wlHttpParamsInfo.setValue(tokenValue);
        params.add(wlHttpParamsInfo);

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

            // AGREESET_CFG selects which id lists are attached. An empty value is treated the same
            // as "DEPARTMENT". Any value other than "", "DEPARTMENT", "FLIGHT" or "NOAGREE" adds
            // neither isnoagree nor any key ids.
            String agreeSet = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
            if ("".equals(agreeSet) || "DEPARTMENT".equals(agreeSet)) {
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue(isnoagree);
                params.add(wlHttpParamsInfo2);

                // Each id becomes its own "keyserviceid" entry, so the key repeats once per id.
                // For example, three ids give three entries. An empty list adds none and still
                // leaves isnoagree in place.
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
                WlHttpParamsInfo wlHttpParamsInfo2 = new WlHttpParamsInfo();
                wlHttpParamsInfo2.setKey("isnoagree");
                wlHttpParamsInfo2.setValue("O");
                params.add(wlHttpParamsInfo2);
            }

            // The current case is fetched twice. The null check guards only the first fetch, so a
            // case that turns null between the two calls is not covered.
            WlMyAirwayInfo info = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo() == null ?
                    null :
                    MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
            // The airway parameter is sent only when at least one airway is set. Its value is
            // getIsinclude(), then "#", then the airway collection's toString().
            if (info != null && info.getMyairways().size() > 0) {
                String airway = info.getIsinclude() + "#" + info.getMyairways().toString();
                WlHttpParamsInfo wlHttpParamsInfo6 = new WlHttpParamsInfo();
                wlHttpParamsInfo6.setKey("airway");
                wlHttpParamsInfo6.setValue(airway);
                params.add(wlHttpParamsInfo6);
            }
        } else {
            // Unfiltered mode: these flags are fixed at "N" so the caller's filter values never
            // reach the server.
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


            // Same AGREESET_CFG switch as the filtered branch. The only difference is that
            // isnoagree is "N" here instead of the caller's value.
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

        // The caller's value is sent unchanged in both modes. Unlike the filter flags above, it is
        // never forced to "N".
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

        // The URL is rebuilt from SERVERIP on every call. Parameters go in list order: token,
        // mode-dependent flags and ids, optional airway, then the search fields.
        RequestInfo requestInfo = new RequestInfo(
                DynamicConfig.getInstance().GetDynamicArg(
                        "SERVERIP")
                        + "/mobile/flightquery.do?", params,
                "REQUEST_FLIGHTQUERY");

        return requestInfo;
    }

    /**
     * Dates and flight number are passed through as given; no format or range check is made here.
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
     * Uses the same flightquery.do endpoint as sendFlightSearch. It differs only in sending the
     * fixed "isconcern" = "Y" and in the "REQUEST_MYFLIGHTQUERY" tag.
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
}
