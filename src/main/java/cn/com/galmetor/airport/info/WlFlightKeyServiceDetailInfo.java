/*
 * Holds one service record's id, its three actual times and its WlFlightKeyServiceDataInfo
 * entries. These are the same five fields WlFlightKeyServiceInfo has, without that class's plan
 * times, tasks and counters. Values pass through unchanged; the list is shared by reference and
 * null until set.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightKeyServiceDetailInfo {
	private String id;//保障ID
	private String inplacetime;//到位时间
	private String begintime;//开始时间	
	private String endtime;//结束时间	
	private ArrayList<WlFlightKeyServiceDataInfo> servicedatas;//任务消息	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public ArrayList<WlFlightKeyServiceDataInfo> getServicedatas() {
		return servicedatas;
	}
	public void setServicedatas(ArrayList<WlFlightKeyServiceDataInfo> servicedatas) {
		this.servicedatas = servicedatas;
	}
	

}
