package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;

/**
 * D_Flight_LuggageReturn entity.
 * 
 */
public class FlightLuggageReturn implements Serializable {

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	// Fields
	private long id;
	/**
	 * Unlike the primitive id, which defaults to 0, flightId can be null.
	 */
	private Long flightId;

	private String notifier;
	private String remark;
	private String luggageReturnAddress;
	/**
	 * The getters and setters pass the Date references through as they are, so mutating a returned
	 * Date changes this entity.
	 */
	private Date notificationTime;
	private Date luggageReturnTime;
	/**
	 * The counts are boxed Integers and may be null; unboxing a null count into int throws
	 * NullPointerException.
	 */
	private Integer notificationLuggageNumber;
	private Integer luggageReturnNumber;
	/**
	 * staffId and staffStub are set separately and neither setter updates the other, so callers
	 * must keep them consistent.
	 */
	private Long staffId;
	private Staff staffStub;

	// Property accessors
	public static String getTableName() {
		// This is static, so the table name is available without an instance.
		return "D_Flight_LuggageReturn";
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
	 * @return the notifier
	 */
	public String getNotifier() {
		return notifier;
	}

	/**
	 * @param notifier the notifier to set
	 */
	public void setNotifier(String notifier) {
		this.notifier = notifier;
	}

	/**
	 * @return the notificationTime
	 */
	public Date getNotificationTime() {
		return notificationTime;
	}

	/**
	 * @param notificationTime the notificationTime to set
	 */
	public void setNotificationTime(Date notificationTime) {
		this.notificationTime = notificationTime;
	}

	/**
	 * @return the notificationLuggageNumber
	 */
	public Integer getNotificationLuggageNumber() {
		return notificationLuggageNumber;
	}

	/**
	 * @param notificationLuggageNumber the notificationLuggageNumber to set
	 */
	public void setNotificationLuggageNumber(Integer notificationLuggageNumber) {
		this.notificationLuggageNumber = notificationLuggageNumber;
	}

	/**
	 * @return the luggageReturnNumber
	 */
	public Integer getLuggageReturnNumber() {
		return luggageReturnNumber;
	}

	/**
	 * @param luggageReturnNumber the luggageReturnNumber to set
	 */
	public void setLuggageReturnNumber(Integer luggageReturnNumber) {
		this.luggageReturnNumber = luggageReturnNumber;
	}

	/**
	 * @return the staffStub
	 */
	public Staff getStaffStub() {
		return staffStub;
	}

	/**
	 * @param staffStub the staffStub to set
	 */
	public void setStaffStub(Staff staffStub) {
		this.staffStub = staffStub;
	}

	/**
	 * @return the staffId
	 */
	public Long getStaffId() {
		return staffId;
	}

	/**
	 * @param staffId the staffId to set
	 */
	public void setStaffId(Long staffId) {
		this.staffId = staffId;
	}

	/**
	 * @return the luggageReturnTime
	 */
	public Date getLuggageReturnTime() {
		return luggageReturnTime;
	}

	/**
	 * @param luggageReturnTime the luggageReturnTime to set
	 */
	public void setLuggageReturnTime(Date luggageReturnTime) {
		this.luggageReturnTime = luggageReturnTime;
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

	/**
	 * @return the luggageReturnAddress
	 */
	public String getLuggageReturnAddress() {
		return luggageReturnAddress;
	}

	/**
	 * @param luggageReturnAddress the luggageReturnAddress to set
	 */
	public void setLuggageReturnAddress(String luggageReturnAddress) {
		this.luggageReturnAddress = luggageReturnAddress;
	}

}
