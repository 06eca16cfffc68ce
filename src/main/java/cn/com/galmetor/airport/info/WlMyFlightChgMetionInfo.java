/*
 * Pairs a flight id with a list of change words; the list is stored as passed, not copied, and is
 * null until set.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlMyFlightChgMetionInfo {
	private String flightid;
	private ArrayList<String> changeWordList;

	public String getFlightid() {
		return flightid;
	}

	public void setFlightid(String flightid) {
		this.flightid = flightid;
	}

	public ArrayList<String> getChangeWordList() {
		return changeWordList;
	}

	public void setChangeWordList(ArrayList<String> changeWordList) {
		this.changeWordList = changeWordList;
	}
}
