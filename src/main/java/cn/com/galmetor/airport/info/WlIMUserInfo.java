/*
 * Holds one messaging user: user id and name, staff number and name, an ip string and a type, all
 * with plain accessors.
 */
package cn.com.galmetor.airport.info;

public class WlIMUserInfo {
	private String userid;
	private String username;
	private String staffno;
	private String staffname;
	/**
	 * ip is not validated here; OperToolHelper.isIP can test it for the dotted IPv4 form, such as
	 * 192.168.1.10.
	 */
	private String ip;
	private String type;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStaffno() {
		return staffno;
	}

	public void setStaffno(String staffno) {
		this.staffno = staffno;
	}

	public String getStaffname() {
		return staffname;
	}

	public void setStaffname(String staffname) {
		this.staffname = staffname;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
