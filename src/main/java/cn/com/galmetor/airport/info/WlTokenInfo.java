/*
 * Holds a token with the user and staff details returned beside it: codes, names, job name, the
 * isheadman flag, NFCCardNo and a list of WlUserActorsInfo.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlTokenInfo {
	private String token;
	private String usercode;
	private String username;
	private String staffid;
	private String staffno;
	private String staffname;
	private String jobname;
	private String isheadman;
	private String NFCCardNo;
	/**
	 * actors has no setter and stays null until filled from outside, so check it before looping.
	 */
	private ArrayList<WlUserActorsInfo> actors;

	public String getToken() {
		return token;
	}

	public String getUsercode() {
		return usercode;
	}

	public String getUsername() {
		return username;
	}

	public String getStaffid() {
		return staffid;
	}

	public String getStaffno() {
		return staffno;
	}

	public String getStaffname() {
		return staffname;
	}

	public String getJobname() {
		return jobname;
	}

	public String getIsheadman() {
		return isheadman;
	}

	public String getNFCCardNo() {
		return NFCCardNo;
	}

	public ArrayList<WlUserActorsInfo> getActors() {
		return actors;
	}
}
