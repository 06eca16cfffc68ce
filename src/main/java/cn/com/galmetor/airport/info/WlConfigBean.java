/*
 * Holds one key and value pair, both only readable here.
 */
package cn.com.galmetor.airport.info;

public class WlConfigBean {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
