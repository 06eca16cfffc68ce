/*
 * Records one binding between a service and a piece of equipment: a binding id, the service id and
 * name, and the equipment id, type id, name and number. No field has an initialiser, so every
 * getter returns null until its setter runs. The four equipment fields repeat those of
 * WlEquipmentInfo, but the two classes share no type, so values move between them field by field.
 */
package cn.com.galmetor.airport.info;

/**
 * 设备与服务的绑定关系信息
 * 
 */
public class WlEquipmentBindInfo {

	// 绑定关系ID
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	// 服务ID
	private String keyserviceid;

	public String getKeyserviceid() {
		return keyserviceid;
	}

	/**
	 * The service name is stored apart from the id; setting one leaves the other unchanged.
	 */
	public void setKeyserviceid(String keyserviceid) {
		this.keyserviceid = keyserviceid;
	}

	// 服务名称
	private String keyservicename;

	public String getKeyservicename() {
		return keyservicename;
	}

	public void setKeyservicename(String keyservicename) {
		this.keyservicename = keyservicename;
	}

	// 设备ID
	private String equipmentid;

	public String getEquipmentid() {
		return equipmentid;
	}

	public void setEquipmentid(String equipmentid) {
		this.equipmentid = equipmentid;
	}

	// 地服设备类型ID
	private String equipmenttypeid;

	public String getEquipmenttypeid() {
		return equipmenttypeid;
	}

	public void setEquipmenttypeid(String equipmenttypeid) {
		this.equipmenttypeid = equipmenttypeid;
	}

	// 设备车名称
	private String equipmentname;

	public String getEquipmentname() {
		return equipmentname;
	}

	public void setEquipmentname(String equipmentname) {
		this.equipmentname = equipmentname;
	}

	// 设备车号
	private String equipmentno;

	public String getEquipmentno() {
		return equipmentno;
	}

	public void setEquipmentno(String equipmentno) {
		this.equipmentno = equipmentno;
	}

}
