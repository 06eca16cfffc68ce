/*
 * Holds one chat message as strings: staffno, username, sendid, the message text and its time.
 */
package cn.com.galmetor.airport.info;

public class WlChatContentInfo {
	private String staffno;
	/**
	 * username and sendid can be set but not read back through this class.
	 */
	private String username;
	private String sendid;
	private String content;
	private String time;

	public String getStaffno() {
		return staffno;
	}

	public void setStaffno(String staffno) {
		this.staffno = staffno;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSendid(String sendid) {
		this.sendid = sendid;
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
}
