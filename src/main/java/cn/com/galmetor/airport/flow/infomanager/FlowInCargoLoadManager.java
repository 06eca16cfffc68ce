/*
 * Holds the in-station cargo loading entries for the main page in one shared list behind a lazily
 * created singleton. The setter stores the given list by reference, and GetSize and clearList act
 * on whichever list is held at the time.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlowInCargoLoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty in the constructor, so GetSize returns 0 until entries are added through
 * the getter or a list is set.
 */
public class FlowInCargoLoadManager {
	private static FlowInCargoLoadManager instance = null;
	/**
	 * @param flowMainList 站内调运货运装卸主页面操作数据
	 */
	private List<FlowInCargoLoadInfo> flowMainList = null;
	private FlowInCargoLoadManager() {
		flowMainList  = new ArrayList<FlowInCargoLoadInfo>();
	}

	public synchronized static FlowInCargoLoadManager getInstance() {
		if (instance == null) {
			instance =  new FlowInCargoLoadManager();
		} 
		return instance;
	}
	
	/**获取站内调运货运装卸主页面操作数据
	 * @return
	 */
	public List<FlowInCargoLoadInfo> getFlowMainList() {
		return flowMainList;
	}
	/** 设置站内调运货运装卸主页面操作数据
	 * @param flowMainList
	 */
	public void setFlowMainList(List<FlowInCargoLoadInfo> flowMainList) {
		this.flowMainList = flowMainList;
	}
	public int GetSize()
	{
		return flowMainList.size();
	}
	public void clearList()
	{
		flowMainList.clear();
	}
}
