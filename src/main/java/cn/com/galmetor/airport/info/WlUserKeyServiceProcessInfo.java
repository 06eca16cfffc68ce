/*
 * Holds one process step's id, code, name and indexNo, all strings read through getters only.
 */
package cn.com.galmetor.airport.info;

public class WlUserKeyServiceProcessInfo {
	private String id;
	private String code;
	private String name;
	private String indexNo;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getIndexNo() {
		return indexNo;
	}
}
