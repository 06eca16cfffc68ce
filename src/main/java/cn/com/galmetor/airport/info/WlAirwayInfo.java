/*
 * Holds a code and a name, both only readable here.
 */
package cn.com.galmetor.airport.info;

public class WlAirwayInfo {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
