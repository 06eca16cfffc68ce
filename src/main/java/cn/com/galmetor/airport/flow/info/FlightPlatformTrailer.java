/*
 * Holds one trailer's record for a flight: the trailer it refers to, the owning flight id, piece
 * count and weight, two handover timestamps, a remark, a link to a cargo-transfer record and the
 * set of detail rows. Every member is a plain getter or setter with no checks, so null, zero or
 * negative values pass through unchanged.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * D_PLATFORMTRAILER entity.
 */

public class FlightPlatformTrailer implements Serializable {
	private static final long serialVersionUID = -3407304164145758588L;
	/**
	 * Primitive long, so an id that was never assigned reads as 0 rather than null, unlike the
	 * wrapper-typed fields below.
	 */
	private long id;
	private PlatformTrailer platformTrailer;
	private Long flightId;
	/**
	 * Protected rather than private, so subclasses and classes in this package can reach it
	 * without going through the getter.
	 */
	protected Integer PCS;
	protected Integer weight;
	private Date groundHandoverTime;
	private FlightCargoTransfer flightCargoTransfer;
	private Date cargoHandoverTime;
	private String remark;
	private Set<FlightPlatformTrailerDetail> flightPlatformTrailerDetails;

	/**
	 * Returns the stored set itself, so a caller that adds or removes entries changes this
	 * trailer's details directly; it stays null until a set is assigned.
	 */
	public Set<FlightPlatformTrailerDetail> getFlightPlatformTrailerDetails() {
		return this.flightPlatformTrailerDetails;
	}

	public void setFlightPlatformTrailerDetails(
			Set<FlightPlatformTrailerDetail> flightPlatformTrailerDetails) {
		this.flightPlatformTrailerDetails = flightPlatformTrailerDetails;
	}

	public FlightPlatformTrailer() {
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public PlatformTrailer getPlatformTrailer() {
		return this.platformTrailer;
	}

	public void setPlatformTrailer(PlatformTrailer platformTrailer) {
		this.platformTrailer = platformTrailer;
	}

	public Long getFlightId() {
		return this.flightId;
	}

	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	public Integer getPCS() {
		return this.PCS;
	}

	public void setPCS(Integer PCS) {
		this.PCS = PCS;
	}

	public Integer getWeight() {
		return this.weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public Date getGroundHandoverTime() {
		return this.groundHandoverTime;
	}

	public void setGroundHandoverTime(Date groundHandoverTime) {
		this.groundHandoverTime = groundHandoverTime;
	}

	public Date getCargoHandoverTime() {
		return this.cargoHandoverTime;
	}

	public void setCargoHandoverTime(Date cargoHandoverTime) {
		this.cargoHandoverTime = cargoHandoverTime;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public FlightCargoTransfer getFlightCargoTransfer() {
		return flightCargoTransfer;
	}

	public void setFlightCargoTransfer(FlightCargoTransfer flightCargoTransfer) {
		this.flightCargoTransfer = flightCargoTransfer;
	}

}
