/*
 * Holds one flight's detail record as String properties: each setter stores its argument and the
 * matching getter returns it unchanged, with nothing checked, parsed or derived in between. Every
 * field is null until its setter is called, so readers must handle null for any value that was not
 * filled. The fields are the same as WlFlightInfo's except fullAirline, which only this class has.
 * WlFlightInfo's sharing, agreement, execution-date, key-node and associated-flight fields are
 * absent here. The two classes share no supertype, so moving data between them means copying each
 * property by hand.
 */
package cn.com.galmetor.airport.info;

public class WlFlightDetailInfo {
	private String flightid;//航班ID
	/**
	 * Held as a plain String, not as a link to another object of this class, so nothing here keeps
	 * it consistent with the associated flight's own record.
	 */
	private String associatedid;//关联航班ID	
	private String associatedno;	
	private String task;//任务
	private String attribute;	
	private String flightno;	
	private String isoffin;	
	private String crafttype;	
	private String craftno;	
	private String stands;	
	private String diversion;	
	private String belt;	
	private String arrivegate;	
	private String luggageways;	
	private String bordinggate;	
	private String normalstate;	
	private String abnormalstate;
	private String abnormalreason;
	private String route;	
	/**
	 * scheduletime, altertime, realtime and cdmalterintime are kept as raw strings with no date
	 * parsing or format check. Ordering or arithmetic on them needs parsing by the caller, and a
	 * plain String compare only orders them correctly if every value uses the same fixed-width
	 * format.
	 */
	private String scheduletime;	
	private String altertime;	
	private String realtime;		
	private String cdmalterintime;	
	private String runway;	
	/**
	 * Unlike the other fields this name is camel case; under JavaBeans naming its getter and
	 * setter still give the property name fullAirline.
	 */
	private String fullAirline;
	public String getFlightid() {
		return flightid;
	}
	public void setFlightid(String flightid) {
		this.flightid = flightid;
	}
	
	public String getAssociatedid() {
		return associatedid;
	}
	public void setAssociatedid(String associatedid) {
		this.associatedid = associatedid;
	}
	public String getAssociatedno() {
		return associatedno;
	}
	public void setAssociatedno(String associatedno) {
		this.associatedno = associatedno;
	}
	public String getTask() {
		return task;
	}
	public void setTask(String task) {
		this.task = task;
	}
	public String getAttribute() {
		return attribute;
	}
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	public String getFlightno() {
		return flightno;
	}
	public void setFlightno(String flightno) {
		this.flightno = flightno;
	}
	public String getIsoffin() {
		return isoffin;
	}
	public void setIsoffin(String isoffin) {
		this.isoffin = isoffin;
	}
	public String getCrafttype() {
		return crafttype;
	}
	public void setCrafttype(String crafttype) {
		this.crafttype = crafttype;
	}
	public String getCraftno() {
		return craftno;
	}
	public void setCraftno(String craftno) {
		this.craftno = craftno;
	}
	public String getStands() {
		return stands;
	}
	public void setStands(String stands) {
		this.stands = stands;
	}
	public String getDiversion() {
		return diversion;
	}
	public void setDiversion(String diversion) {
		this.diversion = diversion;
	}
	public String getBelt() {
		return belt;
	}
	public void setBelt(String belt) {
		this.belt = belt;
	}
	public String getArrivegate() {
		return arrivegate;
	}
	public void setArrivegate(String arrivegate) {
		this.arrivegate = arrivegate;
	}
	public String getLuggageways() {
		return luggageways;
	}
	public void setLuggageways(String luggageways) {
		this.luggageways = luggageways;
	}
	public String getBordinggate() {
		return bordinggate;
	}
	public void setBordinggate(String bordinggate) {
		this.bordinggate = bordinggate;
	}
	public String getNormalstate() {
		return normalstate;
	}
	public void setNormalstate(String normalstate) {
		this.normalstate = normalstate;
	}
	public String getAbnormalstate() {
		return abnormalstate;
	}
	public void setAbnormalstate(String abnormalstate) {
		this.abnormalstate = abnormalstate;
	}
	public String getAbnormalreason() {
		return abnormalreason;
	}
	public void setAbnormalreason(String abnormalreason) {
		this.abnormalreason = abnormalreason;
	}
	public String getRoute() {
		return route;
	}
	public void setRoute(String route) {
		this.route = route;
	}
	public String getScheduletime() {
		return scheduletime;
	}
	public void setScheduletime(String scheduletime) {
		this.scheduletime = scheduletime;
	}
	public String getAltertime() {
		return altertime;
	}
	public void setAltertime(String altertime) {
		this.altertime = altertime;
	}
	public String getRealtime() {
		return realtime;
	}
	public void setRealtime(String realtime) {
		this.realtime = realtime;
	}
	public String getCdmalterintime() {
		return cdmalterintime;
	}
	public void setCdmalterintime(String cdmalterintime) {
		this.cdmalterintime = cdmalterintime;
	}
	public String getRunway() {
		return runway;
	}
	public void setRunway(String runway) {
		this.runway = runway;
	}
	public String getFullAirline() {
		return fullAirline;
	}
	public void setFullAirline(String fullAirline) {
		this.fullAirline = fullAirline;
	}


	
	
}
