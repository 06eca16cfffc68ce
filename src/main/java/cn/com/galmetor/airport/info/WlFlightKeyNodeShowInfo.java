/*
 * Holds one key node as strings: keynodeID, code, name, ptime, endtime and wmins, read through
 * getters only.
 */
package cn.com.galmetor.airport.info;

public class WlFlightKeyNodeShowInfo {
	private String keynodeID;
	private String code;
	private String name;
	/**
	 * The times stay unparsed strings here.
	 */
	private String ptime;
	private String endtime;
	private String wmins;

	public String getKeynodeID() {
		return keynodeID;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPtime() {
		return ptime;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getWmins() {
		return wmins;
	}
}
