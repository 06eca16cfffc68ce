/*
 * Holds the shared list of airways and returns either the whole list or the entries whose code
 * contains a search text. Filtering writes into one reused list, so a filtered result from an
 * earlier call is emptied and refilled by the next filter call.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlAirwayInfo;

import java.util.ArrayList;

/**
 * 
 * 航路管理类
 */
public class AirwayBaseManager {
	private static AirwayBaseManager instance;
	private ArrayList<WlAirwayInfo> airwayList = null;
	/**
	 * Buffer reused by every filtered lookup.
	 */
	private ArrayList<WlAirwayInfo> airwayListFilt = null;

	
	private AirwayBaseManager(){
		airwayList = new ArrayList<WlAirwayInfo>();
		airwayListFilt = new ArrayList<WlAirwayInfo>();
	}
	
	public synchronized  static AirwayBaseManager getInstance(){
		
		if(instance == null){
			instance = new AirwayBaseManager();
		}
		return  instance;
	}



	/**
	 * 获取全局航路内容
	 * @return
	 */
	public ArrayList<WlAirwayInfo> getAirwayList(){
		return airwayList;
	}
	
	/**
	 * 获取过滤航路
	 * @return
	 */
	public ArrayList<WlAirwayInfo> getAirwayList(String airwayCode){
		airwayListFilt.clear();
		for(WlAirwayInfo airwayInfo : airwayList){
			// A null or empty code copies every airway into the result.
			if(null == airwayCode || airwayCode.equals("")){
				airwayListFilt.add(airwayInfo);
				continue;
			}
			// Only the search text is uppercased: "a1" becomes "A1" and matches "XA12", but a
			// stored code "xa12" would not match.
			if(airwayInfo.getCode().contains(airwayCode.toUpperCase())) {
				airwayListFilt.add(airwayInfo);
			}
		}
		return airwayListFilt;
	}

	/**
	 * 设置航路列表的内容
	 * @param airwayList
	 */
	public void setAirwayList(ArrayList<WlAirwayInfo> airwayList) {
		// Stores the reference, so clearAirwayList later empties the caller's list too.
		this.airwayList = airwayList;
	}

	/**
	 * 清空全局航路列表
	 */
	public void clearAirwayList(){
		airwayList.clear();
	}
	
}
