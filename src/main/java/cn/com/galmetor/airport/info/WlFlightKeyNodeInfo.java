/*
 * Holds one key node of a flight: its identifiers, plan end time, agreement flag, minute count and
 * history entries, all stored and returned unchanged by plain getters and setters. Fields start
 * null, and every time, count and flag is a String, so no range or format is enforced here.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightKeyNodeInfo {
	private String id;
	private String code;//代码
	private String name;//名称	
	private String isagreement;
	private String planendtime;//计划完成时间	
	private String wirelessminutes;//无线分钟数
	/**
	 * Stored by reference: the getter returns the same list the setter took, so changes made
	 * through either side affect this node.
	 */
	private ArrayList<WlHistoryNodesInfo> historynodes;//历史节点	
	private String canmodifytime;//可否修改时间
	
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
	public String getIsagreement() {
		return isagreement;
	}
	public void setIsagreement(String isagreement) {
		this.isagreement = isagreement;
	}
	public String getPlanendtime() {
		return planendtime;
	}
	public void setPlanendtime(String planendtime) {
		this.planendtime = planendtime;
	}
	public String getWirelessminutes() {
		return wirelessminutes;
	}
	public void setWirelessminutes(String wirelessminutes) {
		this.wirelessminutes = wirelessminutes;
	}
	public ArrayList<WlHistoryNodesInfo> getHistorynodes() {
		return historynodes;
	}
	public void setHistorynodes(ArrayList<WlHistoryNodesInfo> historynodes) {
		this.historynodes = historynodes;
	}
	public String getCanmodifytime() {
		return canmodifytime;
	}
	public void setCanmodifytime(String canmodifytime) {
		this.canmodifytime = canmodifytime;
	}
	
	
}
