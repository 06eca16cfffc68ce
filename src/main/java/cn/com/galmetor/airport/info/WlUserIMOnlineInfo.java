/*
 * Holds one messaging user with WlIMUserInfo's six fields plus a department code and name, all
 * read-only here.
 */
package cn.com.galmetor.airport.info;

public class WlUserIMOnlineInfo {
	private String userid;
	private String username;
	private String staffno;
	private String staffname;
	private String ip;
	private String type;
	/**
	 * With the department code and name, callers can group entries into WlIMDepartmentInfo lists.
	 */
	private String departmentcode;
	private String departmentname;

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getStaffno() {
		return staffno;
	}

	public String getStaffname() {
		return staffname;
	}

	public String getIp() {
		return ip;
	}

	public String getType() {
		return type;
	}

	public String getDepartmentcode() {
		return departmentcode;
	}

	public String getDepartmentname() {
		return departmentname;
	}
}
