package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

// Builds request objects for the flight luggage handover endpoints: each method collects the
// form parameters for one call and returns them wrapped in a RequestInfo that points at the
// matching server URL.
public class MsgSendContent {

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

		// A fresh list is made for each call, so two RequestInfo objects never share a parameter
		// list. Parameters are added in a fixed order, starting with the token, and arguments are
		// stored as given, with no null, empty or numeric check.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		// The token is read from DynamicConfig on every call rather than kept in a field. A
		// request built after the config value changes carries the new token, but one built
		// earlier keeps the old value.
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		// Every count and weight is passed as a String. Formatting and validating the numbers is
		// left to the caller and the server.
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

		// Station is sent only by this create call. The update calls below take no station,
		// flights or isOffin, so those fields cannot be changed through them.
		WlHttpParamsInfo stationParam = new WlHttpParamsInfo();
		stationParam.setKey("station");
		stationParam.setValue(station);
		httpParamsList.add(stationParam);
		
		// The request tag is "REQUEST_LUGHANDOVERNEW" without the "2" of the method and URL. It is
		// the third RequestInfo argument, separate from the address, so renaming the endpoint does
		// not change it.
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

		// This older update sends only the id, initiator, luggage count and weight. The extended
		// update with the express, animal, VIP and crew counts is sendLugHandoverUpdate2.
		ArrayList<WlHttpParamsInfo> httpParamsList = new ArrayList<WlHttpParamsInfo>();

		WlHttpParamsInfo token = new WlHttpParamsInfo();
		token.setKey("token");
		token.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
		httpParamsList.add(token);

		// The handover id comes from the caller, and an empty or null id is sent unchanged.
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

		// This sends the same fields as sendLugHandoverNew2 except flights, isOffin and station.
		// In their place it sends flightLuggageHandoverId to name the record to change. Keys must
		// stay spelled as in the create call so both endpoints read the same names.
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

		// This reuses the tag "REQUEST_LUGHANDOVERUPDATE" from sendLugHandoverUpdate while posting
		// to a different URL. Code that tells the two calls apart by tag alone cannot distinguish
		// them, so changing either tag changes both sides of that match.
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

		// Cancel and cancel-confirm build identical parameter lists. They differ only in URL and
		// tag, so the endpoint alone decides which step runs.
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

		// The receiving side reports actualLuggageNumber and platesNumber, which the sender calls
		// do not send. The VIP and priority counts reuse the sender's key names.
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

	
}
