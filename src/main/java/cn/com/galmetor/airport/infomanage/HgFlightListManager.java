/*
 * Keeps the shared list of WlHgFlightInfo records in one app-wide instance, which callers read and
 * replace through the getter and setter.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlHgFlightInfo;

import java.util.ArrayList;

/**
 * 行李交接班次列表缓存管理类
 */
public class HgFlightListManager {

	/**
	 * 单例变量
	 */
	private static HgFlightListManager instance = null;
	
	/**
	 * 行李交接航班信息
	 */
	private ArrayList<WlHgFlightInfo> lugHandoverList;
	
	/**
	 * 构造函数
	 */
	private HgFlightListManager(){
		// Starts empty so clearLugHandoverFlightInfo and the getter work before any set.
		lugHandoverList = new ArrayList<WlHgFlightInfo>();
	}
	
	/**
	 * 取单例
	 */
	public static synchronized HgFlightListManager getInstance()
	{
		if(instance == null)
		{
			instance = new HgFlightListManager();
		}
		return instance;
	}

	/**
	 * 获取行李交接航班信息
	 * 
	 * @return 行李交接航班信息
	 */
	public ArrayList<WlHgFlightInfo> getLugHandoverList() {
		// Returns the live list, not a copy.
		return lugHandoverList;
	}

	/**
	 * 设置行李交接航班信息
	 * 
	 * @param lugHandoverList 行李交接航班信息
	 */
	public void setLugHandoverList(ArrayList<WlHgFlightInfo> lugHandoverList) {
		// Replaces the reference; clearLugHandoverFlightInfo then clears this list, so it must not
		// be null.
		this.lugHandoverList = lugHandoverList;
	}
	
	/**
	 * 清空行李交接航班缓存信息
	 */
	public void clearLugHandoverFlightInfo()
	{
		// Empties the list in place, so every holder of the reference sees it empty.
		lugHandoverList.clear();
	}
	
	
}
