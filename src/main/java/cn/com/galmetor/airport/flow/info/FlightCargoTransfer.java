/*
 * Holds one transfer record as a mutable, serializable bean: the flights it covers as a single
 * string, an isOffIn flag string, timestamps for launch, load, unload, in-place and two handovers,
 * the staff taking part, and the Set of FlightPlatformTrailer entries it includes. Each accessor
 * only reads or writes one field; nothing orders the timestamps or checks that related fields are
 * set together.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 货源类
 */
public class FlightCargoTransfer implements Serializable{

	/**
	 * Serialization compares this number per class when reading an instance back; changing it
	 * makes earlier serialized transfers unreadable.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	/**
	 * Unlike the other table names in these classes, this one is in mixed case; the string is
	 * returned exactly as written.
	 */
	public static String getTableName() {
		return "D_FlightCargoTransfer";
	}

	/**
	 * Loader, driver and cargo staff each appear twice, as a Long id here and as a Staff object
	 * below; the two are independent fields, so a caller that sets one must also set the other to
	 * keep them in step.
	 */
	private Long loaderId;
	private Long driverId ;
	private Long cargostaffId ;
	/**
	 * Primitive, so it reads 0 until set, while every other id here is a Long that reads null.
	 */
	private long id;
	/**
	 * Stored as free text; no accessor restricts it to particular values.
	 */
	private String isOffIn;
	private Date groundHandoverTime;
	private Date cargoHandoverTime;
	private Date launchTime;
	private Date unloadTime;
	private Date loadTime;
	private Staff loaderStub;
	private Staff driverStub;
	private Staff cargostaffStub;
	private Staff initiatorStub;
	private Long initiatorId;
	/**
	 * All flights for the transfer sit in one String; this class neither splits nor validates it.
	 */
	private String flights;
	private String remark;
	private Date inplaceTime;
	/**
	 * Stored and returned by reference, so changes made through getFlightPlatformTrailers alter
	 * this transfer's own set.
	 */
	private Set<FlightPlatformTrailer> flightPlatformTrailers ;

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

	public Date getGroundHandoverTime() {
		return groundHandoverTime;
	}

	public void setGroundHandoverTime(Date groundHandoverTime) {
		this.groundHandoverTime = groundHandoverTime;
	}

	public Date getCargoHandoverTime() {
		return cargoHandoverTime;
	}

	public void setCargoHandoverTime(Date cargoHandoverTime) {
		this.cargoHandoverTime = cargoHandoverTime;
	}

	public Date getLaunchTime() {
		return launchTime;
	}

	public void setLaunchTime(Date launchTime) {
		this.launchTime = launchTime;
	}

	public Date getUnloadTime() {
		return unloadTime;
	}

	public void setUnloadTime(Date unloadTime) {
		this.unloadTime = unloadTime;
	}

	public Date getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(Date loadTime) {
		this.loadTime = loadTime;
	}

	public Staff getLoaderStub() {
		return loaderStub;
	}

	public void setLoaderStub(Staff loaderStub) {
		this.loaderStub = loaderStub;
	}

	public Staff getDriverStub() {
		return driverStub;
	}

	public void setDriverStub(Staff driverStub) {
		this.driverStub = driverStub;
	}

	public Staff getCargostaffStub() {
		return cargostaffStub;
	}

	public void setCargostaffStub(Staff cargostaffStub) {
		this.cargostaffStub = cargostaffStub;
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

	public String getFlights() {
		return flights;
	}

	public void setFlights(String flights) {
		this.flights = flights;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getLoaderId() {
		return loaderId;
	}

	public void setLoaderId(Long loaderId) {
		this.loaderId = loaderId;
	}

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public Long getCargostaffId() {
		return cargostaffId;
	}

	public void setCargostaffId(Long cargostaffId) {
		this.cargostaffId = cargostaffId;
	}

	public Date getInplaceTime() {
		return inplaceTime;
	}

	public void setInplaceTime(Date inplaceTime) {
		this.inplaceTime = inplaceTime;
	}

	public Set<FlightPlatformTrailer> getFlightPlatformTrailers() {
		return flightPlatformTrailers;
	}

	public void setFlightPlatformTrailers(
			Set<FlightPlatformTrailer> flightPlatformTrailers) {
		this.flightPlatformTrailers = flightPlatformTrailers;
	}

	
}
