/*
 * Holds a code, a name and a keyserviceid string, each only readable; nothing here sets them.
 */
package cn.com.galmetor.airport.info;

public class WlAbnormalReasonServiceInfo {
	private String code;
	private String name;
	private String keyserviceid;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getKeyserviceid() {
		return keyserviceid;
	}
}
