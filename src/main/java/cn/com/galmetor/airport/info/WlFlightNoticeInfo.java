/*
 * Holds one notice entry as strings: indexno, staff number and name, time and content, all read
 * through getters only.
 */
package cn.com.galmetor.airport.info;

public class WlFlightNoticeInfo {
	private String indexno;
	private String staffno;
	private String staffname;
	private String time;
	private String content;

	public String getIndexno() {
		return indexno;
	}

	public String getStaffno() {
		return staffno;
	}

	public String getStaffname() {
		return staffname;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
