/*
 * Bundles five boolean update flags, a time string, an alarm text and a set of notice strings into
 * one state object. The flags start false and the strings null, while the notice set starts as an
 * empty set that callers can add to through its getter.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

/**
 * Groups an actor's id and name with its key services, key nodes and control point strings. The
 * three lists are null until their setters are called.
 */
public class WlUserActorsInfo {
	private String id;
	private String name;
	/**
	 * The getters return these lists themselves, so changes made through a returned list show up
	 * in this object.
	 */
	private ArrayList<WlUserKeyServicesInfo> keyservices;
	private ArrayList<WlUserKeyNodeInfo> keynodes;
	private ArrayList<String> controlpoints;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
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
	public ArrayList<String> getControlpoints() {
		return controlpoints;
	}
	public void setControlpoints(ArrayList<String> controlpoints) {
		this.controlpoints = controlpoints;
	}
	
	
}
