/*
 * Pairs a CODE string with a WlLuggageMessageInfo MESSAGE, both readable only.
 */
package cn.com.galmetor.airport.info;

public class WlQueryLuggageMsgContent {
	private String CODE;
	private WlLuggageMessageInfo MESSAGE;

	public String getCODE() {
		return CODE;
	}

	public WlLuggageMessageInfo getMESSAGE() {
		return MESSAGE;
	}
}
