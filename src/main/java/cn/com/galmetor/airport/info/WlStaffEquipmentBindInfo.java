/*
 * Holds an id, a keyserviceid, and an equipment id and number as strings; nothing links or
 * validates them here.
 */
package cn.com.galmetor.airport.info;

public class WlStaffEquipmentBindInfo {
	/**
	 * id is a String, unlike the long ids of the other records.
	 */
	private String id;
	private String keyserviceid;
	private String equipmentid;
	private String equipmentno;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getKeyserviceid() {
		return keyserviceid;
	}
	public void setKeyserviceid(String keyserviceid) {
		this.keyserviceid = keyserviceid;
	}
	public String getEquipmentid() {
		return equipmentid;
	}
	public void setEquipmentid(String equipmentid) {
		this.equipmentid = equipmentid;
	}
	public String getEquipmentno() {
		return equipmentno;
	}
	public void setEquipmentno(String equipmentno) {
		this.equipmentno = equipmentno;
	}
	
}
