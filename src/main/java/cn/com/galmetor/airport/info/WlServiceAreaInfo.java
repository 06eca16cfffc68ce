/*
 * Holds an id and a name, both only readable here.
 */
package cn.com.galmetor.airport.info;

public class WlServiceAreaInfo {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
