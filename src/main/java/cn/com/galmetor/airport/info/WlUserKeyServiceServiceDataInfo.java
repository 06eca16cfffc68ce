/*
 * Holds one data item as strings: id, name, datatype, processid, recordtype and selectvalue,
 * readable only; nothing here checks that they agree.
 */
package cn.com.galmetor.airport.info;

public class WlUserKeyServiceServiceDataInfo {
	private String id;
	private String name;
	private String datatype;
	private String processid;
	private String recordtype;
	private String selectvalue;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDatatype() {
		return datatype;
	}

	public String getProcessid() {
		return processid;
	}

	public String getRecordtype() {
		return recordtype;
	}

	public String getSelectvalue() {
		return selectvalue;
	}
}
