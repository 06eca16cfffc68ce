/*
 * Holds one flight's record: the flight's own String properties, a second group of stands and time
 * values for its associated flight, two execution dates and a list of key-node entries. Each
 * setter stores its argument as given and each getter returns it unchanged, with no validation,
 * parsing or copying. Every field is null until set. The associated-flight values are separate
 * fields: associatedid, associatedno, associateexecutedate and the ass-prefixed fields. Nothing
 * here keeps them in step with the associated flight's own record, so whoever fills the object
 * must set both sides.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightInfo {
	
	private String flightid;//航班ID
	private String associatedid;//关联航班ID	
	private String associatedno;	
	private String task;//任务
	private String attribute;	
	private String flightno;
	/**
	 * Held as one String; no splitting into a list is done here.
	 */
	private String shareflightno;//共享航班号	
	private String isoffin;	
	private String crafttype;	
	private String craftno;	
	private String stands;	
	private String belt;	
	private String luggageways;	
	private String bordinggate;	
	private String normalstate;		
	private String arrivegate;	
	private String abnormalstate;
	private String abnormalreason;
	private String route;	
	private String diversion;//变更航线
	/**
	 * The time fields are raw strings with no parsing or format check, so any ordering or
	 * difference between them has to be computed by the caller after parsing.
	 */
	private String scheduletime;	
	private String altertime;	
	private String realtime;		
	private String cdmalterintime;	
	private String runway;
	/**
	 * A String rather than a boolean, so the values it takes and their meaning are set by whoever
	 * writes it; null means it was never set.
	 */
	private String isagree;	//同意不同意
	/**
	 * Stored as its own String beside scheduletime; nothing derives one from the other, so each
	 * must be set separately.
	 */
	private String executedate;//执行日期
	private String associateexecutedate;
	/**
	 * Stored by reference: the getter hands back the same ArrayList the setter received. Adding to
	 * or clearing it through either side changes what this object holds, and the field is null
	 * rather than empty until set.
	 */
	private ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes;
	
	/**
	 * These five fields repeat stands, scheduletime, altertime, realtime and cdmalterintime for
	 * the flight named by associatedid, so one object carries both flights' values side by side.
	 * Filling this object does not update either flight's own record.
	 */
	private String assstands;//关联航班机位
	private String assscheduletime;//关联航班计划时间	
	private String assaltertime;//关联航班变更时间
	private String assrealtime;
	private String asscdmalterintime;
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
	public String getShareflightno() {
		return shareflightno;
	}
	public void setShareflightno(String shareflightno) {
		this.shareflightno = shareflightno;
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
	public String getBelt() {
		return belt;
	}
	public void setBelt(String belt) {
		this.belt = belt;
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
	public String getArrivegate() {
		return arrivegate;
	}
	public void setArrivegate(String arrivegate) {
		this.arrivegate = arrivegate;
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
	public String getDiversion() {
		return diversion;
	}
	public void setDiversion(String diversion) {
		this.diversion = diversion;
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
	public String getIsagree() {
		return isagree;
	}
	public void setIsagree(String isagree) {
		this.isagree = isagree;
	}
	public ArrayList<WlFlightKeyNodeShowInfo> getFlightkeynodes() {
		return flightkeynodes;
	}
	public void setFlightkeynodes(ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes) {
		this.flightkeynodes = flightkeynodes;
	}
	public String getAssstands() {
		return assstands;
	}
	public void setAssstands(String assstands) {
		this.assstands = assstands;
	}
	public String getAssscheduletime() {
		return assscheduletime;
	}
	public void setAssscheduletime(String assscheduletime) {
		this.assscheduletime = assscheduletime;
	}
	public String getAssaltertime() {
		return assaltertime;
	}
	public void setAssaltertime(String assaltertime) {
		this.assaltertime = assaltertime;
	}
	public String getAssrealtime() {
		return assrealtime;
	}
	public void setAssrealtime(String assrealtime) {
		this.assrealtime = assrealtime;
	}
	public String getAsscdmalterintime() {
		return asscdmalterintime;
	}
	public void setAsscdmalterintime(String asscdmalterintime) {
		this.asscdmalterintime = asscdmalterintime;
	}
	//执行日期字段
	public String getExecutedate() {
		return executedate;
	}
	public void setExecutedate(String executedate) {
		this.executedate = executedate;
	}
	//协同航班执行日期字段
	public String getAssociateexecutedate() {
		return associateexecutedate;
	}
	public void setAssociateexecutedate(String associateexecutedate) {
		this.associateexecutedate = associateexecutedate;
	}

	
}
