/*
 * Holds a name and a staff number with getters only; being Serializable, it fits Intent extras.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

public class Staff implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String staffNo;

	public String getName() {
		return name;
	}

	public String getStaffNo() {
		return staffNo;
	}
}
