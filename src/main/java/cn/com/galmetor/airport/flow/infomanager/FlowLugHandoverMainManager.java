/*
 * Holds the flight luggage handover main page entries in one shared list behind a lazily created
 * singleton. The setter keeps the caller's list by reference, and GetSize and clearList act on
 * whatever list is held.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlowLugHandoverMainInfo;

import java.util.ArrayList;
import java.util.List;

public class FlowLugHandoverMainManager {
	private static FlowLugHandoverMainManager instance = null;
	/**
	 * @param flowMainList 航班行李交接主页面操作数据
	 */
	private List<FlowLugHandoverMainInfo> flowMainList = null;
	private FlowLugHandoverMainManager() {
		flowMainList  = new ArrayList<FlowLugHandoverMainInfo>();
	}

	public synchronized static FlowLugHandoverMainManager getInstance() {
		if (instance == null) {
			instance =  new FlowLugHandoverMainManager();
		} 
		return instance;
	}
	
	/**获取航班行李交接主页面操作数据
	 * @return
	 */
	public List<FlowLugHandoverMainInfo> getFlowMainList() {
		return flowMainList;
	}
	/** 设置航班行李交接主页面操作数据
	 * @param flowMainList
	 */
	public void setFlowMainList(List<FlowLugHandoverMainInfo> flowMainList) {
		this.flowMainList = flowMainList;
	}
	public int GetSize()
	{
		return flowMainList.size();
	}
	/**
	 * This empties the list object in place instead of replacing it, so any list passed in through
	 * setFlowMainList is emptied for its owner too.
	 */
	public void clearList()
	{
		flowMainList.clear();
	}
}
