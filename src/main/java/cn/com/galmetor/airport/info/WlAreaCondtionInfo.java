/*
 * Holds a single id string that can only be read here.
 */
package cn.com.galmetor.airport.info;

public class WlAreaCondtionInfo {
	private String id;

	public String getId() {
		return id;
	}
}
