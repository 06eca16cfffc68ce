/*
 * Keeps one shared list of unloading goods behind a lazily created singleton. Callers add goods,
 * replace a good by id, look one up by id and read the count. GetGoodList and GetGoodInfo work on
 * shallow copies of the list, while the add and update methods change the stored list.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightUnLoading;

import java.util.ArrayList;
import java.util.ListIterator;

/** 卸货流程退台
 * 
 */
public class FlightUnLoadingManager {

	private static FlightUnLoadingManager instance = null;

	/**
	 * @param goodList 货物列表
	 */
	private ArrayList<FlightUnLoading> goodList = null;
	
	private FlightUnLoadingManager() {
		goodList = new ArrayList<FlightUnLoading>();
	}

	public synchronized static FlightUnLoadingManager getInstance() {
		if (instance == null) {
			instance = new FlightUnLoadingManager();
		}
		return instance;
	}

	private void initGoodData() {
	}
	/**
	 * 获取货物列表
	 * 
	 * @return 货物列表
	 */
	public ArrayList<FlightUnLoading> GetGoodList() {
		// ArrayList.clone copies the list but not the elements, so callers can reorder or remove
		// entries without touching the stored list, while edits to an element are shared.
		return goodList != null ? (ArrayList<FlightUnLoading>) goodList.clone() : null;
	}
	/**
	 * 设置货物列表
	 * 
	 * @param goodList 货物列表
	 */
	public void SetGoodList(ArrayList<FlightUnLoading> goodList) {
		this.goodList = goodList;
	}
	/**
	 * 添加货物
	 * 
	 * @param flightInfo 货物
	 */
	public void AddGoodList(FlightUnLoading flightInfo) {
		// A fresh list iterator sits before index 0, so add puts each new good at the front.
		// Adding A and then B gives the order B, A.
		ListIterator<FlightUnLoading> itr = goodList.listIterator();
		itr.add(flightInfo);
	}

	/**
	 * 更新货物列表
	 * 
	 * @param goodInfo
	 *            货物信息
	 */
	public void UpdateGoodList(FlightUnLoading goodInfo) {
		ListIterator<FlightUnLoading> itr = goodList.listIterator();
		while(itr.hasNext()) {
			FlightUnLoading goodtTmp = itr.next();
			// Replaces only the first good whose id matches and stops. If no id matches, the list
			// is left unchanged.
			if(goodtTmp.getId() == goodInfo.getId()) {
				itr.set(goodInfo);
				break;
			}
		}
	}
	/**
	 * 获取货物数量
	 * 
	 * @return int货物数量
	 */
	public int getFlightSize() {
		return goodList.size();
	}
	/**
	 * 清空货物列表,返回登录界面调用
	 */
	public void ClearGoodList() {
		// This is the only method here that checks for a null list. getFlightSize, GoodListExist
		// and the add, update and lookup methods need goodList to be non-null.
		if(goodList != null)
			goodList.clear();
	}
	/**
	 * 判断货物列表是否非空
	 * @return
	 */
	public boolean GoodListExist() {
		return !goodList.isEmpty();
	}
	
    /**
     * 根据货物ID获取货物信息
     * 
     * @return 货物信息
     */
	public FlightUnLoading GetGoodInfo(long goodId) {
		// Searches a shallow copy, so the returned good is the same object held in the stored
		// list. The method returns null when no id matches.
		ArrayList<FlightUnLoading> mGoodList = (ArrayList<FlightUnLoading>) goodList.clone();
		ListIterator<FlightUnLoading> itr = mGoodList.listIterator();
		while (itr.hasNext()) {
			FlightUnLoading goodInfoTemp = itr.next();
			if (goodId == goodInfoTemp.getId()) {
				return goodInfoTemp;
			}
		}
			return null;
	}
	
}
