/*
 * Records what is unloaded from one flight for one destination: five separate cabin weights,
 * cargo, mail and luggage weights, a separate luggage value, and free-text other and remark
 * fields. The class only stores values and computes no totals, so any sum across the cabin weights
 * or categories is left to the caller, who must also handle nulls since every numeric field is a
 * nullable Integer.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

/**
 * D_FLIGHT_UNLOADING entity.
 * 
 */
public class FlightUnLoading implements Serializable {

	private static final long serialVersionUID = -5997333299141416842L;

	// Fields

	private long id;
	private Long flightId;
	private String dest;
	/**
	 * Five fixed slots rather than a collection; another cabin would need a new field plus its own
	 * getter and setter.
	 */
	private Integer cabinWeight1;
	private Integer cabinWeight2;
	private Integer cabinWeight3;
	private Integer cabinWeight4;
	private Integer cabinWeight5;
	private Integer cargoWeight;
	private Integer mailWeight;
	private Integer luggageWeight;
	/**
	 * Kept apart from luggageWeight; the accessors read and write the two independently.
	 */
	private Integer luggage;
	private String other;
	private String remark;

	// Constructors

	/** default constructor */
	public FlightUnLoading() {
	}

	// Property accessors

	public static String getTableName() {
		// Static, so the table name is available without creating an instance.
		return "D_FLIGHT_UNLOADING";
	}

	public Integer getLuggage() {
		return luggage;
	}

	public void setLuggage(Integer luggage) {
		this.luggage = luggage;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getFlightId() {
		return this.flightId;
	}

	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	public String getDest() {
		return this.dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public Integer getCabinWeight1() {
		return cabinWeight1;
	}

	public void setCabinWeight1(Integer cabinWeight1) {
		this.cabinWeight1 = cabinWeight1;
	}

	public Integer getCabinWeight2() {
		return this.cabinWeight2;
	}

	public void setCabinWeight2(Integer cabinWeight2) {
		this.cabinWeight2 = cabinWeight2;
	}

	public Integer getCabinWeight3() {
		return this.cabinWeight3;
	}

	public void setCabinWeight3(Integer cabinWeight3) {
		this.cabinWeight3 = cabinWeight3;
	}

	public Integer getCabinWeight4() {
		return this.cabinWeight4;
	}

	public void setCabinWeight4(Integer cabinWeight4) {
		this.cabinWeight4 = cabinWeight4;
	}

	public Integer getCabinWeight5() {
		return this.cabinWeight5;
	}

	public void setCabinWeight5(Integer cabinWeight5) {
		this.cabinWeight5 = cabinWeight5;
	}

	public Integer getCargoWeight() {
		return this.cargoWeight;
	}

	public void setCargoWeight(Integer cargoWeight) {
		this.cargoWeight = cargoWeight;
	}

	public Integer getMailWeight() {
		return this.mailWeight;
	}

	public void setMailWeight(Integer mailWeight) {
		this.mailWeight = mailWeight;
	}

	public Integer getLuggageWeight() {
		return this.luggageWeight;
	}

	public void setLuggageWeight(Integer luggageWeight) {
		this.luggageWeight = luggageWeight;
	}

	public String getOther() {
		return this.other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
