/*
 * Holds one shared, settable list of FlightTaskObjInfo objects for the whole app; the list starts
 * null and exists only after setFlightTaskList is called.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.FlightTaskObjInfo;

import java.util.ArrayList;

/**
 * 航班任务列表单例管理类
 */
public class FlightTaskListManager {

	/**
	 * 航班任务列表客户端信息列表
	 */
	private ArrayList<FlightTaskObjInfo> flightTaskList;
	
	/**
	 * 单例变量
	 */
	private static FlightTaskListManager instance = null;
	
	/**
	 * 构造函数
	 */
	private FlightTaskListManager(){}
	
	/**
	 * 获取实例
	 * 
	 * @return 单例实例
	 */
	public static synchronized FlightTaskListManager getInstance()
	{
		// Lazy creation inside a synchronized method, so only one instance is ever built.
		if(instance == null)
		{
			instance = new FlightTaskListManager();
		}
		return instance;
	}
	
	/**
	 * 获取航班任务列表
	 * 
	 * @return 航班任务列表对象
	 */
	public ArrayList<FlightTaskObjInfo> getFlightTaskList() {
		// Returns the live list, or null before any set and after clearFlightTaskList.
		return flightTaskList;
	}

	/**
	 * 设置航班任务列表
	 * 
	 * @param flightTaskList 航班任务列表对象
	 */
	public void setFlightTaskList(ArrayList<FlightTaskObjInfo> flightTaskList) {
		this.flightTaskList = flightTaskList;
	}
	
	/**
	 * 清空航班任务列表
	 */
	public void clearFlightTaskList()
	{
		// Empties the list object itself, which other holders of that reference also see, then
		// drops the reference so the getter returns null.
		flightTaskList.clear();
		flightTaskList = null;
	}
}
