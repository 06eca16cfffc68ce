/*
 * Holds one key service of a flight with its plan and actual times, dispatch and staffing values,
 * and two nested lists. One list holds work tasks (WlFlightKeyServiceTaskInfo), the other service
 * messages (WlFlightKeyServiceDataInfo). Each getter returns exactly what its setter stored, with
 * nothing validated, parsed or copied, and every field is null until set. Each plan time has an
 * actual counterpart: planarrivetime/inplacetime, planbegintime/begintime and planendtime/endtime.
 * Nothing here ties or orders them, so any comparison is left to callers.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightKeyServiceInfo {
	private String id;
	private String code;//代码
	private String name;//名称
	private String dispatchmode;//调度方式	
	private String planarrivetime;//计划到位时间
	private String planbegintime;//计划开始时间	
	private String planendtime;//计划完成时间	
	private String inplacetime;//到位时间	
	private String begintime;//开始时间	
	private String endtime;//完成时间	
	private String isagreement;//是否同意	
	/**
	 * worktime and usagecounter are Strings, not numbers, so summing or incrementing them requires
	 * parsing first, and a malformed value is not caught here.
	 */
	private String worktime;//工作时长
	private String usagecounter;//使用计数
	private String humanrestype;//人力类型	
	/**
	 * Both lists are stored and returned by reference, so tasks or messages added through a
	 * getter's result become part of this service. A null list means it was never set, which is
	 * distinct from an empty one.
	 */
	private ArrayList<WlFlightKeyServiceTaskInfo> worktasks;//工作任务	
	private ArrayList<WlFlightKeyServiceDataInfo> servicedatas;//任务消息	
	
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPlanarrivetime() {
		return planarrivetime;
	}
	public void setPlanarrivetime(String planarrivetime) {
		this.planarrivetime = planarrivetime;
	}
	
	
    public String getDispatchmode() {
		return dispatchmode;
	}
	public void setDispatchmode(String dispatchmode) {
		this.dispatchmode = dispatchmode;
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
	public String getIsagreement() {
		return isagreement;
	}
	public void setIsagreement(String isagreement) {
		this.isagreement = isagreement;
	}
	public ArrayList<WlFlightKeyServiceTaskInfo> getWorktasks() {
		return worktasks;
	}
	public void setWorktasks(ArrayList<WlFlightKeyServiceTaskInfo> worktasks) {
		this.worktasks = worktasks;
	}
	public ArrayList<WlFlightKeyServiceDataInfo> getServicedatas() {
		return servicedatas;
	}
	public void setServicedatas(ArrayList<WlFlightKeyServiceDataInfo> servicedatas) {
		this.servicedatas = servicedatas;
	}
	public String getWorktime() {
		return worktime;
	}
	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}
	public String getUsagecounter() {
		return usagecounter;
	}
	public void setUsagecounter(String usagecounter) {
		this.usagecounter = usagecounter;
	}
	public String getHumanrestype() {
		return humanrestype;
	}
	public void setHumanrestype(String humanrestype) {
		this.humanrestype = humanrestype;
	}
	
	

}
