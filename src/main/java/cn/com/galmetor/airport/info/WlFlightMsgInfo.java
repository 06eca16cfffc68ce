/*
 * Holds a message id, readable only, and a read state that can be changed.
 */
package cn.com.galmetor.airport.info;

public class WlFlightMsgInfo {
	private String id;
	private String readState;

	public String getId() {
		return id;
	}

	public String getReadState() {
		return readState;
	}

	public void setReadState(String readState) {
		this.readState = readState;
	}
}
