package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

/**
 * Plain serializable holder for one row of the table named by getTableName. It has no equals or
 * hashCode, so two details with equal fields are still separate members of a Set, such as the one
 * FlightCargoTask holds.
 */
public class FlightCargoDetail implements Serializable {
	
	/**
	 * This value is fixed, so a field can be added and older serialized details still read, with
	 * the new field at its default. Changing this value or a field's type makes them unreadable.
	 */
	private static final long serialVersionUID = 9081229277988257144L;

	public static String getTableName(){
		   	return "D_FLIGHT_CARGODETAIL" ;
	}	
	
	
	/**
	 * This is a primitive long, so an unset id reads as 0 rather than null.
	 */
	protected long id;
	
	
	/**
	 * This is also primitive, so a detail never given a task id reports 0, unlike the wrapper
	 * fields below.
	 */
	protected long flightCargoTaskId;
	
	
	protected String airportCode;
	
	
	protected String destinationAirport;
	
	
	protected String cargoId;
	
	
	protected String categoryCode;
	
	
	protected String uldSerialNo;
	
	
	protected String trailerNo;
	
	
	/**
	 * The numeric fields are wrappers and stay null until set. Unboxing a null one into int or
	 * float throws NullPointerException. No weight is derived here: with tareWeight 50 and
	 * netWeight 200, grossWeight stays null.
	 */
	protected Integer tareWeight;
	
	
	protected Integer netWeight;
	
	
	protected Float grossVolume ;
	
	
	protected Integer grossWeight ;
	
	
	/**
	 * The name is upper case. The JavaBeans introspector keeps a name whose first two letters are
	 * capitals, so the bean property is "PCS", not "pCS".
	 */
	protected Integer PCS ;
	
	
	protected String contourCode ;
	
	
	protected Integer priority ;
	
	protected String cabin ;
	
	/**
	 * These use the same capitalised naming as PCS, so the properties are "SPLC1" to "SPLC5".
	 */
	protected String SPLC1 ;
	
	protected String SPLC2 ;
	
	protected String SPLC3 ;
	
	protected String SPLC4 ;
	
	protected String SPLC5 ;
	
	protected String cargoRemark;
	
	
	
	
	
	
	
	
	
	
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
	 * @return the flightCargoTaskId
	 */
	public long getFlightCargoTaskId() {
		return flightCargoTaskId;
	}


	/**
	 * @param flightCargoTaskId the flightCargoTaskId to set
	 */
	public void setFlightCargoTaskId(long flightCargoTaskId) {
		this.flightCargoTaskId = flightCargoTaskId;
	}


	/**
	 * @return the airportCode
	 */
	public String getAirportCode() {
		return airportCode;
	}


	/**
	 * @param airportCode the airportCode to set
	 */
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}


	/**
	 * @return the destinationAirport
	 */
	public String getDestinationAirport() {
		return destinationAirport;
	}


	/**
	 * @param destinationAirport the destinationAirport to set
	 */
	public void setDestinationAirport(String destinationAirport) {
		this.destinationAirport = destinationAirport;
	}


	/**
	 * @return the cargoId
	 */
	public String getCargoId() {
		return cargoId;
	}


	/**
	 * @param cargoId the cargoId to set
	 */
	public void setCargoId(String cargoId) {
		this.cargoId = cargoId;
	}


	/**
	 * @return the categoryCode
	 */
	public String getCategoryCode() {
		return categoryCode;
	}


	/**
	 * @param categoryCode the categoryCode to set
	 */
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}


	/**
	 * @return the uldSerialNo
	 */
	public String getUldSerialNo() {
		return uldSerialNo;
	}


	/**
	 * @param uldSerialNo the uldSerialNo to set
	 */
	public void setUldSerialNo(String uldSerialNo) {
		this.uldSerialNo = uldSerialNo;
	}


	/**
	 * @return the trailerNo
	 */
	public String getTrailerNo() {
		return trailerNo;
	}


	/**
	 * @param trailerNo the trailerNo to set
	 */
	public void setTrailerNo(String trailerNo) {
		this.trailerNo = trailerNo;
	}


	/**
	 * @return the tareWeight
	 */
	public Integer getTareWeight() {
		return tareWeight;
	}


	/**
	 * @param tareWeight the tareWeight to set
	 */
	public void setTareWeight(Integer tareWeight) {
		this.tareWeight = tareWeight;
	}


	/**
	 * @return the netWeight
	 */
	public Integer getNetWeight() {
		return netWeight;
	}


	/**
	 * @param netWeight the netWeight to set
	 */
	public void setNetWeight(Integer netWeight) {
		this.netWeight = netWeight;
	}


	/**
	 * @return the grossVolume
	 */
	public Float getGrossVolume() {
		return grossVolume;
	}


	/**
	 * @param grossVolume the grossVolume to set
	 */
	public void setGrossVolume(Float grossVolume) {
		this.grossVolume = grossVolume;
	}


	/**
	 * @return the grossWeight
	 */
	public Integer getGrossWeight() {
		return grossWeight;
	}


	/**
	 * @param grossWeight the grossWeight to set
	 */
	public void setGrossWeight(Integer grossWeight) {
		this.grossWeight = grossWeight;
	}


	/**
	 * @return the pCS
	 */
	public Integer getPCS() {
		return PCS;
	}


	/**
	 * @param pCS the pCS to set
	 */
	public void setPCS(Integer pCS) {
		// The parameter differs from the field only in case, so no this qualifier is needed.
		// Renaming it to the field's exact name would turn this into a self-assignment.
		PCS = pCS;
	}


	/**
	 * @return the contourCode
	 */
	public String getContourCode() {
		return contourCode;
	}


	/**
	 * @param contourCode the contourCode to set
	 */
	public void setContourCode(String contourCode) {
		this.contourCode = contourCode;
	}


	/**
	 * @return the priority
	 */
	public Integer getPriority() {
		return priority;
	}


	/**
	 * @param priority the priority to set
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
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
	 * @return the sPLC1
	 */
	public String getSPLC1() {
		return SPLC1;
	}


	/**
	 * @param sPLC1 the sPLC1 to set
	 */
	public void setSPLC1(String sPLC1) {
		SPLC1 = sPLC1;
	}


	/**
	 * @return the sPLC2
	 */
	public String getSPLC2() {
		return SPLC2;
	}


	/**
	 * @param sPLC2 the sPLC2 to set
	 */
	public void setSPLC2(String sPLC2) {
		SPLC2 = sPLC2;
	}


	/**
	 * @return the sPLC3
	 */
	public String getSPLC3() {
		return SPLC3;
	}


	/**
	 * @param sPLC3 the sPLC3 to set
	 */
	public void setSPLC3(String sPLC3) {
		SPLC3 = sPLC3;
	}


	/**
	 * @return the sPLC4
	 */
	public String getSPLC4() {
		return SPLC4;
	}


	/**
	 * @param sPLC4 the sPLC4 to set
	 */
	public void setSPLC4(String sPLC4) {
		SPLC4 = sPLC4;
	}


	/**
	 * @return the sPLC5
	 */
	public String getSPLC5() {
		return SPLC5;
	}


	/**
	 * @param sPLC5 the sPLC5 to set
	 */
	public void setSPLC5(String sPLC5) {
		SPLC5 = sPLC5;
	}


	/**
	 * @return the cargoRemark
	 */
	public String getCargoRemark() {
		return cargoRemark;
	}


	/**
	 * @param cargoRemark the cargoRemark to set
	 */
	public void setCargoRemark(String cargoRemark) {
		this.cargoRemark = cargoRemark;
	}
	
	
	
	
	
	
	
	
}
