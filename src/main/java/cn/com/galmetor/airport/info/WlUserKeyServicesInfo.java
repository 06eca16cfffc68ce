/*
 * Describes one key service: its identifiers, dispatch mode, equipment fields, nested process and
 * service data lists, and the same four text permission settings as a key node. Every field is a
 * String or an ArrayList reference that stays null until set. The getters and setters do no
 * validation or copying, so the nested lists are shared with the caller.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlUserKeyServicesInfo {
	private String id;
	private String code;
	private String specialflowcode;
	private String dispatchmode;
	private String name;
	private String equipmenttypeid;
	/**
	 * The existing note says that only one of humanrestype and equipmentname is filled, but no
	 * setter enforces this; both fields accept any value, including both set at once.
	 */
	private String humanrestype;//[选位]人力资源的类型 [选位]设备类型,如果为[人]人力资源类型，那么此字段就为空，同样的道理，如果是[位]设备人力资源类型，后面的字段equipmentname就为空
	private String equipmentname;//[选位]只在设备人力资源类型中有用，比如北脾位/南衔位。即服务的对象的名称，有了这名称，就需要匹配对象的方向了。
	/**
	 * These nested lists come back from their getters as the same objects, so callers that change
	 * them change this service.
	 */
	private ArrayList<WlUserKeyServiceProcessInfo> processes;
	private ArrayList<WlUserKeyServiceServiceDataInfo> servicedatas;
	
	/**
	 * As in the key node record, these are strings that no code here reads as booleans, and
	 * defaultisoffin does not feed isoffin.
	 */
	private String canquery;
	private String canreport;
	private String isoffin;
	private String defaultisoffin;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getSpecialflowcode() {
		return specialflowcode;
	}
	public void setSpecialflowcode(String specialflowcode) {
		this.specialflowcode = specialflowcode;
	}
	public String getDispatchmode() {
		return dispatchmode;
	}
	public void setDispatchmode(String dispatchmode) {
		this.dispatchmode = dispatchmode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEquipmenttypeid() {
		return equipmenttypeid;
	}
	public void setEquipmenttypeid(String equipmenttypeid) {
		this.equipmenttypeid = equipmenttypeid;
	}
	public ArrayList<WlUserKeyServiceProcessInfo> getProcesses() {
		return processes;
	}
	public void setProcesses(ArrayList<WlUserKeyServiceProcessInfo> processes) {
		this.processes = processes;
	}
	public ArrayList<WlUserKeyServiceServiceDataInfo> getServicedatas() {
		return servicedatas;
	}
	public void setServicedatas(ArrayList<WlUserKeyServiceServiceDataInfo> servicedatas) {
		this.servicedatas = servicedatas;
	}
	public String getCanquery() {
		return canquery;
	}
	public void setCanquery(String canquery) {
		this.canquery = canquery;
	}
	public String getCanreport() {
		return canreport;
	}
	public void setCanreport(String canreport) {
		this.canreport = canreport;
	}
	public String getIsoffin() {
		return isoffin;
	}
	public void setIsoffin(String isoffin) {
		this.isoffin = isoffin;
	}
	public String getDefaultisoffin() {
		return defaultisoffin;
	}
	public void setDefaultisoffin(String defaultisoffin) {
		this.defaultisoffin = defaultisoffin;
	}
	/**
	 * These accessors come after the others, but they work on the equipment fields declared near
	 * the top.
	 */
	public String getHumanrestype() {
		return humanrestype;
	}
	public void setHumanrestype(String humanrestype) {
		this.humanrestype = humanrestype;
	}
	public String getEquipmentname() {
		return equipmentname;
	}
	public void setEquipmentname(String equipmentname) {
		this.equipmentname = equipmentname;
	}
	
	
}
