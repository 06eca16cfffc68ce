/*
 * Holds a staff name and a distribution state string, both read-only here.
 */
package cn.com.galmetor.airport.info;

public class WlTaskQueryByKeyserviceInfo {
	private String staffname;
	private String distributestate;

	public String getStaffname() {
		return staffname;
	}

	public String getDistributestate() {
		return distributestate;
	}
}
