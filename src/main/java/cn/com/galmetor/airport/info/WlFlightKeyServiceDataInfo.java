/*
 * Holds one data item of a key service as strings: id, name, type, the current value and
 * selectvalue, each with plain accessors.
 */
package cn.com.galmetor.airport.info;

public class WlFlightKeyServiceDataInfo {
	private String id;
	private String name;
	private String type;
	private String value;
	/**
	 * Nothing here checks that value agrees with type or with selectvalue.
	 */
	private String selectvalue;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSelectvalue() {
		return selectvalue;
	}

	public void setSelectvalue(String selectvalue) {
		this.selectvalue = selectvalue;
	}
}
