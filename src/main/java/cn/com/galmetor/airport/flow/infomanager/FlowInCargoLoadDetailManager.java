/*
 * Builds and holds the in-station cargo load detail entries for the main page in one shared list
 * behind a lazily created singleton. setFlowMainListFromGoodList rebuilds the list from basic
 * goods info. The plain setter swaps in a caller's list by reference, and clearList empties
 * whichever list is currently held.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlowInCargoLoadDetailInfo;
import cn.com.galmetor.airport.info.WlLoadGoodInfo;

import java.util.ArrayList;
import java.util.List;

public class FlowInCargoLoadDetailManager {
	private static FlowInCargoLoadDetailManager instance = null;
	/**
	 * @param flowMainList 站内调运货运详情主页面操作数据
	 */
	private List<FlowInCargoLoadDetailInfo> flowMainList = null;
	private FlowInCargoLoadDetailManager() {
		flowMainList  = new ArrayList<FlowInCargoLoadDetailInfo>();
	}

	public synchronized static FlowInCargoLoadDetailManager getInstance() {
		if (instance == null) {
			instance =  new FlowInCargoLoadDetailManager();
		} 
		return instance;
	}
	
	/**获取站内调运货运详情主页面操作数据
	 * @return
	 */
	public List<FlowInCargoLoadDetailInfo> getFlowMainList() {
		return flowMainList;
	}
	/** 设置站内调运货运详情主页面操作数据
	 * @param flowMainList
	 */
	public void setFlowMainList(List<FlowInCargoLoadDetailInfo> flowMainList) {
		this.flowMainList = flowMainList;
	}
	
	/**
	 * 从货物基本信息初始化货物装卸详情数据
	 * @param goodList
	 */
	public void setFlowMainListFromGoodList(List<WlLoadGoodInfo> goodList) {
		// Clearing first makes this a full replacement rather than an append. If the held list
		// came from setFlowMainList, that caller's list is emptied and refilled.
		clearList();
		for (WlLoadGoodInfo wlLoadGoodInfo : goodList) {
			FlowInCargoLoadDetailInfo flowInCargoMainInfo = new FlowInCargoLoadDetailInfo();
			// Each entry gets id 0 and copies destination, shipping space and goods type into
			// station, cabin and cabin type. Three goods therefore give three entries in the same
			// order.
			flowInCargoMainInfo.setId(0L);
			flowInCargoMainInfo.setStation(wlLoadGoodInfo.getDestination());
			flowInCargoMainInfo.setCabin(wlLoadGoodInfo.getShippingspace());
			flowInCargoMainInfo.setCabinType(wlLoadGoodInfo.getGoodstype());
			flowMainList.add(flowInCargoMainInfo);
		}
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
