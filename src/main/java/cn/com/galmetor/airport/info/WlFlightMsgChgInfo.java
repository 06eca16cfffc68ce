/*
 * Holds one flight change message as strings: flightId, flightNo, isOffIn, craftsite, the content
 * text, its creation time and the read state.
 */
package cn.com.galmetor.airport.info;

public class WlFlightMsgChgInfo {
	private String flightId;
	private String flightNo;
	/**
	 * isOffIn and readState are strings rather than booleans, so their meaning rests on the values
	 * callers put in.
	 */
	private String isOffIn;
	private String craftsite;
	private String content;
	/**
	 * createTime is stored as raw text; OperToolHelper.getLongTimeByStr can turn a "yyyy-MM-dd
	 * HH:mm:ss" value into milliseconds.
	 */
	private String createTime;
	private String readState;

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getIsOffIn() {
		return isOffIn;
	}

	public void setIsOffIn(String isOffIn) {
		this.isOffIn = isOffIn;
	}

	public String getCraftsite() {
		return craftsite;
	}

	public void setCraftsite(String craftsite) {
		this.craftsite = craftsite;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getReadState() {
		return readState;
	}

	public void setReadState(String readState) {
		this.readState = readState;
	}
}
