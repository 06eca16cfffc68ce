/*
 * Wraps a single WlQueryLuggageMsgContent held in the field Queryluggugemsg.
 */
package cn.com.galmetor.airport.info;

public class WlQueryLuggageMsg {
	private WlQueryLuggageMsgContent Queryluggugemsg;

	public WlQueryLuggageMsgContent getQueryluggugemsg() {
		return Queryluggugemsg;
	}

	public void setQueryluggugemsg(WlQueryLuggageMsgContent queryluggugemsg) {
		Queryluggugemsg = queryluggugemsg;
	}
}
