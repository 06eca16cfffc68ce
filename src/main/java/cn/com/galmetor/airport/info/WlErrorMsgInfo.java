/*
 * Holds an error message text that callers read through getMessage.
 */
package cn.com.galmetor.airport.info;

public class WlErrorMsgInfo {
	private String message;

	public String getMessage() {
		return message;
	}
}
