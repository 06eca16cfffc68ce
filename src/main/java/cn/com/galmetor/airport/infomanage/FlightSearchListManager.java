/*
 * Keeps one shared list of flight search results, matched by flight id. Callers can replace the
 * list outright, append a batch, insert one flight at the front, or replace the entry with the
 * same id. getFlightByFlightId scans the stored list, while GetFlightInfo and GetFlightList use
 * shallow clones.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightSearchListManager {
	private static FlightSearchListManager instance = null;
	private ArrayList<WlFlightInfo> flightList = null;

	private FlightSearchListManager() {

		flightList = new ArrayList<WlFlightInfo>();
	}

	public static synchronized FlightSearchListManager getInstance() {
		if (instance == null) {
			instance = new FlightSearchListManager();
		}
		return instance;
	}

	private void initFlightData() {
	}

	@SuppressWarnings("unchecked")
	public ArrayList<WlFlightInfo> GetFlightList() {

		return (flightList != null) ? (ArrayList<WlFlightInfo>) flightList
				.clone() : null;
	}

	/**
	 * 设置航班信息
	 */
	public void SetFlightList(ArrayList<WlFlightInfo> flightList) {

		// Stores the caller's list itself, so later calls here change that list. After null is
		// passed, size, existence, lookup, update and add calls throw, GetFlightList returns null
		// and ClearFlightList does nothing.
		this.flightList = flightList;
	}

	/**
	 * 增加航班信息
	 * 
	 * @param flightList
	 */
	public void addFlightList(ArrayList<WlFlightInfo> flightList) {

		// Appends the batch at the end, in the batch's order.
		this.flightList.addAll(flightList);
	}

	/**
	 * 增加航班
	 * 
	 * @param flightInfo
	 */
	public void AddFlightList(WlFlightInfo flightInfo) {

		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		// A fresh iterator inserts at index 0, so the new flight comes first.
		itr.add(flightInfo);
	}

	/**
	 * 获取航班信息
	 * 
	 * @return
	 */
	public WlFlightInfo getFlightByFlightId(String flightId) {

		// Scans the stored list for the first equal id and returns null if none matches;
		// GetFlightInfo finds the same flight by scanning a clone.
		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		while (itr.hasNext()) {

			WlFlightInfo flightTmp = itr.next();
			if(flightTmp.getFlightid().equals(flightId)){
				
				return flightTmp;
			}
		}
		
		return null;
	}

	/**
	 * 更新航班信息
	 * 
	 * @param flightInfo
	 */
	public void UpdateFlightList(WlFlightInfo flightInfo) {

		// Only replaces: a flight whose id is not in the list is dropped without being added.
		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		while (itr.hasNext()) {
			WlFlightInfo flightTmp = (WlFlightInfo) itr.next();
			if (flightTmp.getFlightid().equals(flightInfo.getFlightid())) {
				itr.set(flightInfo);

				break;
			}
		}
	}

	/**
	 * 获取航班列表长度
	 * 
	 * @return
	 */
	public int getFlightSize() {

		return flightList.size();
	}

	/**
	 * 清空航班列表
	 */
	public void ClearFlightList() {
		// The null check lets clear run even after SetFlightList(null).
		if(flightList != null){
			flightList.clear();
		}
	}

	/**
	 * 判断航班列表是否存在任务
	 * 
	 * @return
	 */
	public boolean FlightListExist() {

		return !flightList.isEmpty();
	}

	/**
	 * 获取航班信息
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public WlFlightInfo GetFlightInfo(String flightId) {

		WlFlightInfo flightInfoTemp = null;

		ListIterator<WlFlightInfo> itr = ((ArrayList<WlFlightInfo>) flightList
				.clone()).listIterator();
		while (itr.hasNext()) {
			flightInfoTemp = (WlFlightInfo) itr.next();
			if (flightInfoTemp.getFlightid().compareTo(flightId) == 0) {
				return flightInfoTemp;
			}
		}

		return null;
	}
}
