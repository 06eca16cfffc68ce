/*
 * Holds a luggage code and a finished marker, both as strings.
 */
package cn.com.galmetor.airport.info;

public class WlTXLLugageInfo {
	private String lugageCode;
	/**
	 * isFinished is text, not a boolean, so its values are whatever callers store.
	 */
	private String isFinished;
	public String getLugageCode() {
		return lugageCode;
	}
	public void setLugageCode(String lugageCode) {
		this.lugageCode = lugageCode;
	}
	public String getIsFinished() {
		return isFinished;
	}
	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}
}
