/*
 * Describes one piece of equipment by id, type id, name, number and department name, all strings
 * that stay null until set.
 */
package cn.com.galmetor.airport.info;

/**
 * 设备信息
 * 
 */
public class WlEquipmentInfo {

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

	// 所属部门
	private String departmentname;

	public String getDepartmentname() {
		return departmentname;
	}

	/**
	 * The department is held as a name only, with no id, so matching equipment to a department
	 * compares names.
	 */
	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

}
