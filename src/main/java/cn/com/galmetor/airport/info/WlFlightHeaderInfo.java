/*
 * Holds a header code, a display name and a checked flag; WlFlightMsgTypeInfo reuses it unchanged.
 */
package cn.com.galmetor.airport.info;

public class WlFlightHeaderInfo {
	private String headcode;
	private String headname;
	/**
	 * ischecked is a string, not a boolean, so callers compare its text.
	 */
	private String ischecked;

	public String getHeadcode() {
		return headcode;
	}

	public void setHeadcode(String headcode) {
		this.headcode = headcode;
	}

	public String getHeadname() {
		return headname;
	}

	public void setHeadname(String headname) {
		this.headname = headname;
	}

	public String getIschecked() {
		return ischecked;
	}

	public void setIschecked(String ischecked) {
		this.ischecked = ischecked;
	}
}
