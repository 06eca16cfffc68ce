/*
 * Describes one key node by id, code and name, plus four permission or state settings kept as
 * Strings. No method here interprets these settings as true or false; each value is stored and
 * returned as given, and starts null.
 */
package cn.com.galmetor.airport.info;

public class WlUserKeyNodeInfo {
	private String id;
	private String code;
	private String name;
	/**
	 * These switches are text rather than booleans, so whatever encoding the caller uses passes
	 * through unchecked.
	 */
	private String canquery;
	private String canreport;
	private String isoffin;
	/**
	 * Nothing links defaultisoffin to isoffin; setting one leaves the other unchanged.
	 */
	private String canmodifytime;
	private String defaultisoffin;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCanquery() {
		return canquery;
	}
	public void setCanquery(String canquery) {
		this.canquery = canquery;
	}
	public String getCanreport() {
		return canreport;
	}
	public void setCanreport(String canreport) {
		this.canreport = canreport;
	}
	public String getIsoffin() {
		return isoffin;
	}
	public void setIsoffin(String isoffin) {
		this.isoffin = isoffin;
	}
	
	public String getCanmodifytime() {
		return canmodifytime;
	}
	public void setCanmodifytime(String canmodifytime) {
		this.canmodifytime = canmodifytime;
	}
	public String getDefaultisoffin() {
		return defaultisoffin;
	}
	public void setDefaultisoffin(String defaultisoffin) {
		this.defaultisoffin = defaultisoffin;
	}
	
}
