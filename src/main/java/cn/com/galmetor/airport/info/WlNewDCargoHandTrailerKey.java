/*
 * Pairs a caller-supplied string key with a list of WlNewDFlightCargoHandover records. Nothing
 * computes the key from the records, and the list is stored and returned as the same reference,
 * null until set.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.List;

public class WlNewDCargoHandTrailerKey implements Serializable {

	private static final long serialVersionUID = -3407304164145758588L;

	private String key;

	// 起飞后散货
	private List<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverList;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<WlNewDFlightCargoHandover> getWlNewDFlightCargoHandoverList() {
		return wlNewDFlightCargoHandoverList;
	}

	public void setWlNewDFlightCargoHandoverList(List<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverList) {
		this.wlNewDFlightCargoHandoverList = wlNewDFlightCargoHandoverList;
	}

}
