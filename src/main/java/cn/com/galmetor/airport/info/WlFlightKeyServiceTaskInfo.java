/*
 * Holds one work task under a key service: its progress code and name, staff and equipment
 * numbers, dispatch and distribution values, plan and actual times, an abnormal code and name, and
 * three nested lists. Progress steps go in progresses. servicedatas and dispatchdatas are two
 * separate lists of the same WlFlightKeyServiceDataInfo type, so an entry added to one does not
 * appear in the other. A WlUserKeyServicesInfo object can be attached through keyService. Values
 * pass through getters and setters unchanged and start as null; nothing is validated or derived.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightKeyServiceTaskInfo {
	private String id;
	private String taskprogresscode;//工作任务节点代码	
	private String staffno;//人员编号
	private String isprivate;//是否私有的	
	private String distributestate;//是否派发状态	
	private String specialflowcode;//特殊进度值	
	/**
	 * These three actual times pair with planarrivetime, planbegintime and planendtime below. They
	 * are separate raw strings, and nothing here checks that one is set before another or that
	 * they fall in order.
	 */
	private String inplacetime;//到位时间	
	private String begintime;//开始时间	
	private String endtime;//结束时间	
	private String planarrivetime;//计划到位时间
	private String planbegintime;//计划开始时间
	private String planendtime;//计划结束时间
	private String taskprogressname;//工作任务节点名称
	private String dispatchtime;//调度时间
	/**
	 * abnormalcode and abnormalname are set independently, so nothing keeps the name matching the
	 * code.
	 */
	private String abnormalcode;//差异性编号
	private String abnormalname;//差异性名称	
	private ArrayList<WlFlightKeyServiceTaskProcessInfo> progresses;//工作进程
	private ArrayList<WlFlightKeyServiceDataInfo> servicedatas;//任务消息
	/**
	 * Kept as a single String; no parsing into a list or object is done here.
	 */
	private String humanresource;
	/**
	 * A different list from servicedatas even though both use WlFlightKeyServiceDataInfo. Lists
	 * are kept by reference, so changing a getter's result changes this task.
	 */
	private ArrayList<WlFlightKeyServiceDataInfo> dispatchdatas;

	//任务相关
	String taskName;//任务名称
	/**
	 * taskName and taskLabel have default package access, not private, so other classes in this
	 * package can read or assign them directly without going through the getters and setters.
	 */
	String taskLabel;//任务标签
	private String equipmentno;//设备号
	private WlUserKeyServicesInfo keyService;
	/**
	 * A String flag rather than a boolean, so its accepted values are whatever writers use; null
	 * means it was never set.
	 */
	private String newTypeTask;//是否新式样保障任务
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getTaskLabel() {
		return taskLabel;
	}
	public void setTaskLabel(String taskLabel) {
		this.taskLabel = taskLabel;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTaskprogresscode() {
		return taskprogresscode;
	}
	public void setTaskprogresscode(String taskprogresscode) {
		this.taskprogresscode = taskprogresscode;
	}
	public String getStaffno() {
		return staffno;
	}
	public void setStaffno(String staffno) {
		this.staffno = staffno;
	}
	public String getIsprivate() {
		return isprivate;
	}
	public void setIsprivate(String isprivate) {
		this.isprivate = isprivate;
	}
	public String getDistributestate() {
		return distributestate;
	}
	public void setDistributestate(String distributestate) {
		this.distributestate = distributestate;
	}
	public String getSpecialflowcode() {
		return specialflowcode;
	}
	public void setSpecialflowcode(String specialflowcode) {
		this.specialflowcode = specialflowcode;
	}
	public String getInplacetime() {
		return inplacetime;
	}
	public void setInplacetime(String inplacetime) {
		this.inplacetime = inplacetime;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getPlanarrivetime() {
		return planarrivetime;
	}
	public void setPlanarrivetime(String planarrivetime) {
		this.planarrivetime = planarrivetime;
	}
	public String getPlanbegintime() {
		return planbegintime;
	}
	public void setPlanbegintime(String planbegintime) {
		this.planbegintime = planbegintime;
	}
	public String getPlanendtime() {
		return planendtime;
	}
	public void setPlanendtime(String planendtime) {
		this.planendtime = planendtime;
	}
	public String getTaskprogressname() {
		return taskprogressname;
	}
	public void setTaskprogressname(String taskprogressname) {
		this.taskprogressname = taskprogressname;
	}
	public String getDispatchtime() {
		return dispatchtime;
	}
	public void setDispatchtime(String dispatchtime) {
		this.dispatchtime = dispatchtime;
	}
	public String getAbnormalcode() {
		return abnormalcode;
	}
	public void setAbnormalcode(String abnormalcode) {
		this.abnormalcode = abnormalcode;
	}
	public String getAbnormalname() {
		return abnormalname;
	}
	public void setAbnormalname(String abnormalname) {
		this.abnormalname = abnormalname;
	}
	public ArrayList<WlFlightKeyServiceTaskProcessInfo> getProgresses() {
		return progresses;
	}
	public void setProgresses(ArrayList<WlFlightKeyServiceTaskProcessInfo> progresses) {
		this.progresses = progresses;
	}
	public ArrayList<WlFlightKeyServiceDataInfo> getServicedatas() {
		return servicedatas;
	}
	public void setServicedatas(ArrayList<WlFlightKeyServiceDataInfo> servicedatas) {
		this.servicedatas = servicedatas;
	}
	public String getHumanresource() {
		return humanresource;
	}
	public void setHumanresource(String humanresource) {
		this.humanresource = humanresource;
	}
	public ArrayList<WlFlightKeyServiceDataInfo> getDispatchdatas() {
		return dispatchdatas;
	}
	public void setDispatchdatas(ArrayList<WlFlightKeyServiceDataInfo> dispatchdatas) {
		this.dispatchdatas = dispatchdatas;
	}
	public String getEquipmentno() {
		return equipmentno;
	}
	public void setEquipmentno(String equipmentno) {
		this.equipmentno = equipmentno;
	}
	public WlUserKeyServicesInfo getKeyService() {
		return keyService;
	}
	public void setKeyService(WlUserKeyServicesInfo keyService) {
		this.keyService = keyService;
	}
	public String getNewTypeTask() {
		return newTypeTask;
	}
	public void setNewTypeTask(String newTypeTask) {
		this.newTypeTask = newTypeTask;
	}

}
