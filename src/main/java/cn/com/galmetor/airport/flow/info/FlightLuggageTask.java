package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * D_Flight_LuggageTask entity.
 * 
 */

public class FlightLuggageTask implements Serializable {
	/**
	 * This value only has to match serialized forms of this class, so it may equal the UID of
	 * another class.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	// Fields

	private long id;
	private String luggageTaskType;
	/**
	 * No order among launchTime, receiveTime, startTime and endTime is enforced, and any of them
	 * may be null.
	 */
	private Date launchTime;
	/**
	 * initiatorId and initiatorStub, like receiverId and receiverStub, are set separately; neither
	 * setter updates its partner.
	 */
	private Long initiatorId;
	private Date receiveTime;
	private Long receiverId;
	private Date startTime;
	private Date endTime;
	private Long flightId;
	private String remark;
	private Staff initiatorStub;
	private Staff receiverStub;
	private Set<FlightLuggageDetail> flightLuggageDetails;

	/**
	 * This returns the live set held by this task, not a copy; it is null until
	 * setFlightLuggageDetails is called.
	 */
	public Set<FlightLuggageDetail> getFlightLuggageDetails() {
		return this.flightLuggageDetails;
	}

	public void setFlightLuggageDetails(Set<FlightLuggageDetail> flightLuggageDetails) {
		this.flightLuggageDetails = flightLuggageDetails;
	}

	/**
	 * setLuggageTaskType does not check its argument against these two values, so any string, or
	 * null, can be stored.
	 */
	public static String luggageTaskType_addLuggage = "addLuggage";

	public static String luggageTaskType_pickLuggage = "pickLuggage";

	// Property accessors
	public static String getTableName() {
		return "D_Flight_LuggageTask";
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @return the luggageTaskType
	 */
	public String getLuggageTaskType() {
		return luggageTaskType;
	}

	/**
	 * @param luggageTaskType the luggageTaskType to set
	 */
	public void setLuggageTaskType(String luggageTaskType) {
		this.luggageTaskType = luggageTaskType;
	}

	/**
	 * @return the launchTime
	 */
	public Date getLaunchTime() {
		return launchTime;
	}

	/**
	 * @param launchTime the launchTime to set
	 */
	public void setLaunchTime(Date launchTime) {
		this.launchTime = launchTime;
	}

	/**
	 * @return the initiatorStub
	 */
	public Staff getInitiatorStub() {
		return initiatorStub;
	}

	/**
	 * @param initiatorStub the initiatorStub to set
	 */
	public void setInitiatorStub(Staff initiatorStub) {
		this.initiatorStub = initiatorStub;
	}

	/**
	 * @return the initiatorId
	 */
	public Long getInitiatorId() {
		return initiatorId;
	}

	/**
	 * @param initiatorId the initiatorId to set
	 */
	public void setInitiatorId(Long initiatorId) {
		this.initiatorId = initiatorId;
	}

	/**
	 * @return the receiveTime
	 */
	public Date getReceiveTime() {
		return receiveTime;
	}

	/**
	 * @param receiveTime the receiveTime to set
	 */
	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	/**
	 * @return the receiverStub
	 */
	public Staff getReceiverStub() {
		return receiverStub;
	}

	/**
	 * @param receiverStub the receiverStub to set
	 */
	public void setReceiverStub(Staff receiverStub) {
		this.receiverStub = receiverStub;
	}

	/**
	 * @return the receiverId
	 */
	public Long getReceiverId() {
		return receiverId;
	}

	/**
	 * @param receiverId the receiverId to set
	 */
	public void setReceiverId(Long receiverId) {
		this.receiverId = receiverId;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the flightId
	 */
	public Long getFlightId() {
		return flightId;
	}

	/**
	 * @param flightId the flightId to set
	 */
	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
