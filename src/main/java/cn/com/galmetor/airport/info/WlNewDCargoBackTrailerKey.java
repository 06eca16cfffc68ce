/*
 * Pairs a caller-supplied string key with a list of WlNewDFlightCargoBack records. The key is not
 * derived from the list, and the list is stored and returned as the same reference, null until
 * set.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.List;

public class WlNewDCargoBackTrailerKey implements Serializable {

	private static final long serialVersionUID = -3407304164145758588L;

	private String key;

	// 起飞后联运
	private List<WlNewDFlightCargoBack> wlNewDFlightCargoBackList;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<WlNewDFlightCargoBack> getWlNewDFlightCargoBackList() {
		return wlNewDFlightCargoBackList;
	}

	public void setWlNewDFlightCargoBackList(List<WlNewDFlightCargoBack> wlNewDFlightCargoBackList) {
		this.wlNewDFlightCargoBackList = wlNewDFlightCargoBackList;
	}

}
