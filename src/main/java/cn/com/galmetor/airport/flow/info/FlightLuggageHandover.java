/*
 * Holds one luggage handover as a mutable, serializable bean. Most counts come in pairs, a
 * declared figure such as luggageNumber and an actual one such as actualLuggageNumber, next to
 * groups for the initiator, the receiving side and a rollback. The class only stores values: it
 * never computes totals, compares declared with actual figures, or orders the timestamps, so
 * callers must keep those consistent.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;

public class FlightLuggageHandover implements Serializable{

	/**
	 * Serialization compares this number per class when reading an instance back; changing it
	 * makes earlier serialized handovers unreadable.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	/**
	 * Returns a fixed table name string; no member of this class calls it.
	 */
	public static String getTableName() {
		return "D_FLIGHT_LUGGAGEHANDOVER";
	}

	/**
	 * Primitive, so it reads 0 until set, while the Long ids below read null when unset.
	 */
	private long id;
	/**
	 * Plain Strings, with no check on their content or format.
	 */
	private String isOffIn ;
	private String flights ;
	private Date launchTime;
	/**
	 * The initiator is kept both as a Staff object and as initiatorId; the setters are
	 * independent, so one can change without the other.
	 */
	private Staff initiatorStub;
	private Long initiatorId;
	/**
	 * Declared figures; each has an actual counterpart further down, and the two are never
	 * compared here, so a shortfall such as luggageNumber 120 against actualLuggageNumber 118
	 * shows only to code that reads both.
	 */
	private Integer luggageNumber;
	private Integer weight;
	private Integer actualLuggageNumber;
	private Integer platesNumber;
	private Integer vipLuggageNumber;
	private Integer priorityLuggageNumber;
	/**
	 * Receiving side: handoverTime, receiverStub and receiverId have separate setters, so
	 * recording a handover needs all three set by the caller.
	 */
	private Date handoverTime;
	private Staff receiverStub;
	private Long receiverId;
	private String remark;
	/**
	 * Rollback group of count, staff in both forms, and time; nothing sets or clears these
	 * together.
	 */
	private Integer rollbackNumber;
	private Staff rollbackStub;
	private Long rollbackId;
	private Date rollbackTime;
	private String station;
	private Integer expressLuggage;
	private Integer expressLuggageWeight;
	private Integer animalNumber;
	/**
	 * Stored, not derived: with weight 300 and expressLuggageWeight 20, totalWeight stays null
	 * until setTotalWeight is called, and nothing checks that it equals 320.
	 */
	private Integer totalWeight;
	private Integer aircrewNumber;
	private Integer travelerNumber;
	/**
	 * Actual counterparts of the declared figures above, each null until set; actualTotalWeight
	 * likewise is not summed from actualWeight and actualExpressLuggageWeight.
	 */
	private Integer actualWeight;
	private Integer actualExpressLuggage;
	private Integer actualExpressLuggageWeight;
	private Integer actualAnimalNumber;
	private Integer actualVipLuggageNumber;
	private Integer actualPriorityLuggageNumber;
	private Integer actualTotalWeight;
	/**
	 * This count and the transfer, quarantine and VIP-room counts below have no declared/actual
	 * pair; like every Integer here they read null until set, so unboxing an unset one throws
	 * NullPointerException.
	 */
	private Integer lateLuggageNumber;
	/**
	 * Extra free-text fields beside remark; the class gives no meaning to which one holds what.
	 */
	private String remark2;
	private String remark3;
	private Integer transferLuggageNumber;
	private Integer quarantineLuggageNumber;
	private Integer vipRoomLuggageNumber;
	
	/**
	 * Accessors run in a different order from the field list, starting with the express and animal
	 * fields; each still reads or writes only its own field.
	 */
	public Integer getExpressLuggage() {
		return expressLuggage;
	}
	public void setExpressLuggage(Integer expressLuggage) {
		this.expressLuggage = expressLuggage;
	}
	public Integer getExpressLuggageWeight() {
		return expressLuggageWeight;
	}
	public void setExpressLuggageWeight(Integer expressLuggageWeight) {
		this.expressLuggageWeight = expressLuggageWeight;
	}
	public Integer getAnimalNumber() {
		return animalNumber;
	}
	public void setAnimalNumber(Integer animalNumber) {
		this.animalNumber = animalNumber;
	}
	public Integer getTotalWeight() {
		return totalWeight;
	}
	public void setTotalWeight(Integer totalWeight) {
		this.totalWeight = totalWeight;
	}
	public Integer getAircrewNumber() {
		return aircrewNumber;
	}
	public void setAircrewNumber(Integer aircrewNumber) {
		this.aircrewNumber = aircrewNumber;
	}
	public Integer getTravelerNumber() {
		return travelerNumber;
	}
	public void setTravelerNumber(Integer travelerNumber) {
		this.travelerNumber = travelerNumber;
	}
	public Integer getActualWeight() {
		return actualWeight;
	}
	public void setActualWeight(Integer actualWeight) {
		this.actualWeight = actualWeight;
	}
	public Integer getActualExpressLuggage() {
		return actualExpressLuggage;
	}
	public void setActualExpressLuggage(Integer actualExpressLuggage) {
		this.actualExpressLuggage = actualExpressLuggage;
	}
	public Integer getActualExpressLuggageWeight() {
		return actualExpressLuggageWeight;
	}
	public void setActualExpressLuggageWeight(Integer actualExpressLuggageWeight) {
		this.actualExpressLuggageWeight = actualExpressLuggageWeight;
	}
	public Integer getActualAnimalNumber() {
		return actualAnimalNumber;
	}
	public void setActualAnimalNumber(Integer actualAnimalNumber) {
		this.actualAnimalNumber = actualAnimalNumber;
	}
	public Integer getActualVipLuggageNumber() {
		return actualVipLuggageNumber;
	}
	public void setActualVipLuggageNumber(Integer actualVipLuggageNumber) {
		this.actualVipLuggageNumber = actualVipLuggageNumber;
	}
	public Integer getActualPriorityLuggageNumber() {
		return actualPriorityLuggageNumber;
	}
	public void setActualPriorityLuggageNumber(Integer actualPriorityLuggageNumber) {
		this.actualPriorityLuggageNumber = actualPriorityLuggageNumber;
	}
	public Integer getActualTotalWeight() {
		return actualTotalWeight;
	}
	public void setActualTotalWeight(Integer actualTotalWeight) {
		this.actualTotalWeight = actualTotalWeight;
	}
	public Integer getLateLuggageNumber() {
		return lateLuggageNumber;
	}
	public void setLateLuggageNumber(Integer lateLuggageNumber) {
		this.lateLuggageNumber = lateLuggageNumber;
	}
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public String getRemark3() {
		return remark3;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getIsOffIn() {
		return isOffIn;
	}
	public void setIsOffIn(String isOffIn) {
		this.isOffIn = isOffIn;
	}
	public String getFlights() {
		return flights;
	}
	public void setFlights(String flights) {
		this.flights = flights;
	}
	public Date getLaunchTime() {
		return launchTime;
	}
	public void setLaunchTime(Date launchTime) {
		this.launchTime = launchTime;
	}
	public Staff getInitiatorStub() {
		return initiatorStub;
	}
	public void setInitiatorStub(Staff initiatorStub) {
		this.initiatorStub = initiatorStub;
	}
	public Long getInitiatorId() {
		return initiatorId;
	}
	public void setInitiatorId(Long initiatorId) {
		this.initiatorId = initiatorId;
	}
	public Integer getLuggageNumber() {
		return luggageNumber;
	}
	public void setLuggageNumber(Integer luggageNumber) {
		this.luggageNumber = luggageNumber;
	}
	public Integer getWeight() {
		return weight;
	}
	public void setWeight(Integer weight) {
		this.weight = weight;
	}
	public Integer getActualLuggageNumber() {
		return actualLuggageNumber;
	}
	public void setActualLuggageNumber(Integer actualLuggageNumber) {
		this.actualLuggageNumber = actualLuggageNumber;
	}
	public Integer getPlatesNumber() {
		return platesNumber;
	}
	public void setPlatesNumber(Integer platesNumber) {
		this.platesNumber = platesNumber;
	}
	public Integer getVipLuggageNumber() {
		return vipLuggageNumber;
	}
	public void setVipLuggageNumber(Integer vipLuggageNumber) {
		this.vipLuggageNumber = vipLuggageNumber;
	}
	public Integer getPriorityLuggageNumber() {
		return priorityLuggageNumber;
	}
	public void setPriorityLuggageNumber(Integer priorityLuggageNumber) {
		this.priorityLuggageNumber = priorityLuggageNumber;
	}
	public Date getHandoverTime() {
		return handoverTime;
	}
	public void setHandoverTime(Date handoverTime) {
		this.handoverTime = handoverTime;
	}
	public Staff getReceiverStub() {
		return receiverStub;
	}
	public void setReceiverStub(Staff receiverStub) {
		this.receiverStub = receiverStub;
	}
	public Long getReceiverId() {
		return receiverId;
	}
	public void setReceiverId(Long receiverId) {
		this.receiverId = receiverId;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getRollbackNumber() {
		return rollbackNumber;
	}
	public void setRollbackNumber(Integer rollbackNumber) {
		this.rollbackNumber = rollbackNumber;
	}
	public Staff getRollbackStub() {
		return rollbackStub;
	}
	public void setRollbackStub(Staff rollbackStub) {
		this.rollbackStub = rollbackStub;
	}
	public Long getRollbackId() {
		return rollbackId;
	}
	public void setRollbackId(Long rollbackId) {
		this.rollbackId = rollbackId;
	}
	public Date getRollbackTime() {
		return rollbackTime;
	}
	public void setRollbackTime(Date rollbackTime) {
		this.rollbackTime = rollbackTime;
	}
	public String getStation() {
		return station;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public Integer getTransferLuggageNumber() {
		return transferLuggageNumber;
	}
	public void setTransferLuggageNumber(Integer transferLuggageNumber) {
		this.transferLuggageNumber = transferLuggageNumber;
	}
	public Integer getQuarantineLuggageNumber() {
		return quarantineLuggageNumber;
	}
	public void setQuarantineLuggageNumber(Integer quarantineLuggageNumber) {
		this.quarantineLuggageNumber = quarantineLuggageNumber;
	}
	public Integer getVipRoomLuggageNumber() {
		return vipRoomLuggageNumber;
	}
	public void setVipRoomLuggageNumber(Integer vipRoomLuggageNumber) {
		this.vipRoomLuggageNumber = vipRoomLuggageNumber;
	}
	
}
