/*
 * Groups the WlIMUserInfo users of one department under its code and name.
 */
package cn.com.galmetor.airport.info;

import java.util.List;

public class WlIMDepartmentInfo {
	private String departmentcode;
	private String departmentname;
	/**
	 * userImList is stored as passed, not copied, and stays null until setUserImList is called, so
	 * callers must check it before iterating.
	 */
	private List<WlIMUserInfo> userImList;

	public String getDepartmentcode() {
		return departmentcode;
	}

	public void setDepartmentcode(String departmentcode) {
		this.departmentcode = departmentcode;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public List<WlIMUserInfo> getUserImList() {
		return userImList;
	}

	public void setUserImList(List<WlIMUserInfo> userImList) {
		this.userImList = userImList;
	}
}
