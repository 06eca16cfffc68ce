/*
 * Holds a code, a name and a keynodeid string, each only readable; nothing here sets them.
 */
package cn.com.galmetor.airport.info;

public class WlAbnormalReasonNodeInfo {
	private String code;
	private String name;
	private String keynodeid;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getKeynodeid() {
		return keynodeid;
	}
}
