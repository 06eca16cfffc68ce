/*
 * Holds the in-station cargo main page entries in one shared list behind a lazily created
 * singleton. The setter stores the caller's list by reference, so clearList empties that same list
 * object.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlowInCargoMainInfo;

import java.util.ArrayList;
import java.util.List;

public class FlowInCargoMainManager {
	private static FlowInCargoMainManager instance = null;
	/**
	 * @param flowMainList 站内调运货运主页面操作数据
	 */
	private List<FlowInCargoMainInfo> flowMainList = null;
	private FlowInCargoMainManager() {
		flowMainList  = new ArrayList<FlowInCargoMainInfo>();
	}

	public synchronized static FlowInCargoMainManager getInstance() {
		if (instance == null) {
			instance =  new FlowInCargoMainManager();
		} 
		return instance;
	}
	
	/**获取站内调运货运主页面操作数据
	 * @return
	 */
	public List<FlowInCargoMainInfo> getFlowMainList() {
		return flowMainList;
	}
	/** 设置站内调运货运主页面操作数据
	 * @param flowMainList
	 */
	public void setFlowMainList(List<FlowInCargoMainInfo> flowMainList) {
		this.flowMainList = flowMainList;
	}
	/**
	 * GetSize and clearList call the held list directly, so both need a non-null list from the
	 * setter.
	 */
	public int GetSize()
	{
		return flowMainList.size();
	}
	public void clearList()
	{
		flowMainList.clear();
	}
}
