/*
 * One detail row under a platform trailer: destination and department codes, piece count, weight,
 * volume, type, cabin and remark, plus a back-reference to the owning trailer. The static table
 * name lets callers name the row's table without an instance.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

/**
 * D_PLATFORMTRAILERDETAIL entity.
 * 
 */
public class FlightPlatformTrailerDetail implements Serializable {

	private static final long serialVersionUID = -3407304164145758588L;

	// Fields

	private long id;
	private String dest;
	private String dept;
	protected Integer PCS;
	protected Integer weight;
	/**
	 * Float, unlike the integer weight and piece count, so fractional volumes are kept.
	 */
	private Float volume;
	private String remark;
	private String type;
	protected String cabin;
	/**
	 * Back-reference only: setting it does not add this row to the trailer's detail set, so
	 * callers must keep both sides in step themselves.
	 */
	private FlightPlatformTrailer flightPlatformTrailer;

	// Property accessors

	public Float getVolume() {
		return volume;
	}

	public void setVolume(Float volume) {
		this.volume = volume;
	}

	public static String getTableName() {
		return "D_PLATFORMTRAILERDETAIL";
	}

	public String getDest() {
		return this.dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getDept() {
		return this.dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getPCS() {
		return PCS;
	}

	/**
	 * The parameter name differs from the field's, so the field is assigned without this.
	 */
	public void setPCS(Integer pCs) {
		PCS = pCs;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	/**
	 * @return the cabin
	 */
	public String getCabin() {
		return cabin;
	}

	/**
	 * @param cabin the cabin to set
	 */
	public void setCabin(String cabin) {
		this.cabin = cabin;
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

	public FlightPlatformTrailer getFlightPlatformTrailer() {
		return flightPlatformTrailer;
	}

	public void setFlightPlatformTrailer(FlightPlatformTrailer flightPlatformTrailer) {
		this.flightPlatformTrailer = flightPlatformTrailer;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
