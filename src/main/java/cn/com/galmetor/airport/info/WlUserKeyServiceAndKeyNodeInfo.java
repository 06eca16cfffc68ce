/*
 * Pairs a list of key services with a list of key nodes, using the same two list types as the
 * actor record but without its id or name.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlUserKeyServiceAndKeyNodeInfo {
	private ArrayList<WlUserKeyServicesInfo> keyservices;
	private ArrayList<WlUserKeyNodeInfo> keynodes;
	
	/**
	 * Both lists are null until set, and the getters hand back the stored lists themselves.
	 */
	public ArrayList<WlUserKeyServicesInfo> getKeyservices() {
		return keyservices;
	}
	public void setKeyservices(ArrayList<WlUserKeyServicesInfo> keyservices) {
		this.keyservices = keyservices;
	}
	public ArrayList<WlUserKeyNodeInfo> getKeynodes() {
		return keynodes;
	}
	public void setKeynodes(ArrayList<WlUserKeyNodeInfo> keynodes) {
		this.keynodes = keynodes;
	}
	
}
