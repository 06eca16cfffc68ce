/*
 * Holds a message entry for one user: user id and name, staff number, type, ip, content, time and
 * an unread count.
 */
package cn.com.galmetor.airport.info;

public class WlImMsgInfo {
	private String userid;
	private String username;
	private String staffno;
	private String type;
	private String ip;
	private String content;
	/**
	 * time is plain text, compared or parsed only by callers.
	 */
	private String time;
	/**
	 * unreadNum is an int, so a new entry starts at 0 unread; nothing here stops it going negative
	 * or keeps it in step with any message list.
	 */
	private int unreadNum;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(int unreadNum) {
		this.unreadNum = unreadNum;
	}
}
