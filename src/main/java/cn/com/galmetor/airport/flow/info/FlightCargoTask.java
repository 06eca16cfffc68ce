/*
 * Holds one cargo task as a mutable, serializable record: who launched it and when, its flight by
 * flightId, its type, confirmation and driver times, summary counts and weight, and the Set of
 * FlightCargoDetail rows beneath it. Each accessor reads or writes one field directly, with no
 * checks, defaults or copying, so callers keep the fields consistent.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 货源类
 */
public class FlightCargoTask implements Serializable{

	/**
	 * Java serialization checks this number when reading an instance back, so changing it makes
	 * previously serialized FlightCargoTask objects unreadable; the check is per class, so the
	 * same value elsewhere has no effect here.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	/**
	 * Returns a fixed table name string; no member of this class calls it.
	 */
	public static String getTableName() {
		return "D_FLIGHT_CARGOTASK";
	}
	/**
	 * Primitive, so it reads 0 until set, while the other ids are Long and read null when unset.
	 */
	private long id;
	/**
	 * The initiator is held twice, as a Staff object and as initiatorId; setting one never updates
	 * the other.
	 */
	private Staff initiatorStub;
	private Long initiatorId;
	private Long flightId;
	private String cargoTaskType;
	private Date launchTime;
	private Date confirmTime;
	private String reason;
	private String remark;
	/**
	 * Integer fields stay null until set, so unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer weight;
	private Integer tareNumber;
	private Integer contourNumber;
	/**
	 * The getter returns this same Set, so adding or removing elements through it changes this
	 * task directly.
	 */
	private Set<FlightCargoDetail> flightCargoDetails;
	private Integer trailerNumber;
	private Date driverStartTime;
	private Date driverEndTime;
	private Staff driverStub;

	/**
	 * The three type values named in this class; cargoTaskType is a plain String, and
	 * setCargoTaskType accepts any value, including null.
	 */
	public static String cargoTaskType_outFlightCargoReturn = "outFlightCargoReturn";
	public static String cargoTaskType_inFlightCargoHandover = "inFlightCargoHandover";
	public static String cargoTaskType_outFlightCargoHandover = "outFlightCargoHandover";
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public Long getFlightId() {
		return flightId;
	}
	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}
	public String getCargoTaskType() {
		return cargoTaskType;
	}
	public void setCargoTaskType(String cargoTaskType) {
		this.cargoTaskType = cargoTaskType;
	}
	public Date getLaunchTime() {
		return launchTime;
	}
	public void setLaunchTime(Date launchTime) {
		this.launchTime = launchTime;
	}
	public Date getConfirmTime() {
		return confirmTime;
	}
	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getWeight() {
		return weight;
	}
	public void setWeight(Integer weight) {
		this.weight = weight;
	}
	public Integer getTareNumber() {
		return tareNumber;
	}
	public void setTareNumber(Integer tareNumber) {
		this.tareNumber = tareNumber;
	}
	public Integer getContourNumber() {
		return contourNumber;
	}
	public void setContourNumber(Integer contourNumber) {
		this.contourNumber = contourNumber;
	}
	public Set<FlightCargoDetail> getFlightCargoDetails() {
		return flightCargoDetails;
	}
	public void setFlightCargoDetails(Set<FlightCargoDetail> flightCargoDetails) {
		this.flightCargoDetails = flightCargoDetails;
	}
	public Integer getTrailerNumber() {
		return trailerNumber;
	}
	public void setTrailerNumber(Integer trailerNumber) {
		this.trailerNumber = trailerNumber;
	}
	public Date getDriverStartTime() {
		return driverStartTime;
	}
	public void setDriverStartTime(Date driverStartTime) {
		this.driverStartTime = driverStartTime;
	}
	public Date getDriverEndTime() {
		return driverEndTime;
	}
	public void setDriverEndTime(Date driverEndTime) {
		this.driverEndTime = driverEndTime;
	}
	public Staff getDriverStub() {
		return driverStub;
	}
	public void setDriverStub(Staff driverStub) {
		this.driverStub = driverStub;
	}	

}
