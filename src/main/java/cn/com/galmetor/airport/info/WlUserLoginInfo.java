/*
 * Holds a user number and login time, both starting as empty strings rather than null.
 */
package cn.com.galmetor.airport.info;

/**
 * 保存用户登陆信息并且能够传递给后台的对象
 */
public class WlUserLoginInfo {
	private String userNo = "";
	private String loginTime = "";
	/**
	 * Setters can still store null, which the getters then return.
	 */
	public String GetUserNo(){	return this.userNo;	}
	public void SetUserNo(String userNo){	this.userNo = userNo;	}
	public String GetLoginTime(){	return this.loginTime;	}
	public void SetLoginTime(String loginTime){	this.loginTime = loginTime;	}
}
