package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

// Builds the request objects for luggage handover, luggage return, big luggage and flight cargo task messages.
public class MsgSendContent {

    /**
     * Builds the confirm request for a luggage handover. The counts and weights arrive as strings
     * and are passed on without parsing. Their format, and what an empty or null value means, is
     * left to the caller and the server.
     */
    public RequestInfo sendLugHandoverConfirm2(String flightLuggageHandoverId, String receiverId,
                                               String acluggageNumber, String acweight, String acexpressLuggage,
                                               String acexpressLuggageWeight,
                                               String acanimalNumber, String acvipLuggageNumber,
                                               String acpriorityLuggageNumber,
                                               String actotalWeight, String platesNumber,
                                               String lateLuggageNumber, String remark2) {
        // SERVERIP is read on every call and not cached, so a changed config applies to the next
        // request built. The path is joined by plain concatenation. SERVERIP therefore has to
        // carry the scheme and host with no trailing slash, or the URL ends up with "//mobile".
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        // The token is also read fresh on every call and is always the first entry in the list.
        // Every builder in this class repeats this step in the same position.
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

        // The key strings above have to match the server's field names exactly. This one uses
        // "remark2", while the return builders use "remark". The third argument is the tag for
        // this request, and each builder passes a different one.
        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlughandoverconfirm2.do?", httpParams,
                "REQUEST_LUGHANDOVERCONFIRM");
        return requestInfo;
    }

    /**
     * Cancels a luggage handover by its id. Only the token and that id are sent.
     */
    public RequestInfo sendLugHandoverCancelReturn(String flightLuggageHandoverId) {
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

        // The path says rollback while the tag says CANCELRETURN. They are separate literals, so
        // renaming one does not change the other.
        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightlughandovercancelrollback.do?", httpParams,
                "REQUEST_LUGHANDOVERCANCELRETURN");
        return requestInfo;
    }

    /**
     * Records luggage handed back from a handover, with who returned it, how many pieces and a
     * free-text remark. The remark key here is "remark", not "remark2".
     */
    public RequestInfo sendLugHandoverReturn(String flightLuggageHandoverId,
                                             String returnId, String returnLuggageNumber,
                                             String remark) {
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

    /**
     * Queries luggage returns for one flight. The flightId text is passed as given, including when
     * it is empty or null.
     */
    public RequestInfo sendLugReturnQuery(String flightId) {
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

    /**
     * Queries big luggage for one flight. It has the same shape as the return query above and
     * differs only in path and tag.
     */
    public RequestInfo sendBigLugQuery(String flightId) {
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

    /**
     * Same shape as the handover return builder. The difference is that it is keyed by a luggage
     * return id and carries a staffId instead of a returnId.
     */
    public RequestInfo sendLugReturnReturn(String flightLuggageReturnId,
                                           String luggageReturnNumber, String staffId,
                                           String remark) {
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

    /**
     * Cancels a luggage return by its id. Only the token and that id are sent.
     */
    public RequestInfo sendLugReturnCancel(String flightLuggageReturnId) {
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

    /**
     * Takes the task id as a long, unlike the String ids used elsewhere, so callers holding a text
     * id must convert it before calling.
     */
    public RequestInfo sendBigLugReceive(long flightLuggageTaskId, String staffId) {
        String pServerIp = DynamicConfig.getInstance().GetDynamicArg("SERVERIP");
        ArrayList<WlHttpParamsInfo> httpParams = new ArrayList<WlHttpParamsInfo>();

        WlHttpParamsInfo param0 = new WlHttpParamsInfo();
        param0.setKey("token");
        param0.setValue(DynamicConfig.getInstance()
                .GetDynamicArg("CFG_TOKEN"));
        httpParams.add(param0);

        WlHttpParamsInfo param1 = new WlHttpParamsInfo();
        param1.setKey("flightLuggageTaskId");
        // The long id is sent as decimal text, so 1024 becomes "1024" and -5 becomes "-5". No
        // range check is made, so zero or negative ids are sent unchanged.
        param1.setValue(String.valueOf(flightLuggageTaskId));
        httpParams.add(param1);

        WlHttpParamsInfo param2 = new WlHttpParamsInfo();
        param2.setKey("staffId");
        // String.valueOf on a String returns the same text, but a null staffId becomes the
        // four-letter text "null" here. Every other builder in this class passes a null value
        // through as it is.
        param2.setValue(String.valueOf(staffId));
        httpParams.add(param2);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbiglugreceive.do?", httpParams,
                "REQUEST_BIGLUGRECEIVE");
        return requestInfo;
    }

    /**
     * Marks a big luggage task as started. It takes the same long task id as the receive and end
     * builders.
     */
    public RequestInfo sendBigLugStart(long flightLuggageTaskId) {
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

    /**
     * Marks a big luggage task as ended. It differs from the start builder only in path and tag,
     * so the two are easy to swap by mistake.
     */
    public RequestInfo sendBigLugEnd(long flightLuggageTaskId) {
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

    /**
     * luggageDetailJson goes out as one raw string value. It is not parsed or checked here, so
     * malformed or empty text reaches the server exactly as given.
     */
    public RequestInfo sendBigLugLaunch(String staffId, String flightId,
                                        String luggageDetailJson) {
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
        // The key name "luggageDetailJson" is sent literally. The text is not escaped or wrapped
        // here, so any encoding of special characters depends on how the request is later sent.
        param3.setKey("luggageDetailJson");
        param3.setValue(luggageDetailJson);
        httpParams.add(param3);

        RequestInfo requestInfo = new RequestInfo(
                pServerIp + "/mobile/flightbigluglaunch.do?", httpParams,
                "REQUEST_BIGLUGLAUNCH");
        return requestInfo;
    }

    /**
     * Both flightId and cargoTaskType are sent as given. The launch builder below uses the same
     * two keys, so a change to either key name has to be made in both places.
     */
    public RequestInfo sendFlightCargoTaskQueryByFlight(String flightId,
                                                        String cargoTaskType) {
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

    /**
     * All eight inputs are strings sent without conversion or checks. Weight, trailer, tare and
     * contour numbers keep whatever format the caller supplies, and nulls are passed through.
     */
    public RequestInfo sendFlightCargoTaskLaunch(String flightId,
                                                 String cargoTaskType, String initiatorId,
                                                 String reason, String trailerNumber,
                                                 String tareNumber, String contourNumber,
                                                 String weight) {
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

}
