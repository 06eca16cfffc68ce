/*
 * Caches flight cargo tasks in one process-wide list held by a lazily created singleton. Callers
 * install a list with setFlightCargoTaskList, which keeps the given reference, then look tasks up
 * by id, read the count or empty the cache. clearList empties that same list object, so a list
 * handed in through the setter is emptied for its owner too.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightCargoTaskManager {
	private static FlightCargoTaskManager instance = null;
	/**
	 * @param flightCargoTaskList 同步POST任务成功后的本地缓存
	 */
	private List<FlightCargoTask> flightCargoTaskList = null;
	private FlightCargoTaskManager() {
		flightCargoTaskList  = new ArrayList<FlightCargoTask>();
	}

	public synchronized static FlightCargoTaskManager getInstance() {
		if (instance == null) {
			instance =  new FlightCargoTaskManager();
		} 
		return instance;
	}
	/**
	 * 根据任务id获取POST任务
	 * @return
	 */
	public FlightCargoTask getFlightLuggageTaskById(long FlightTaskId) {
		Iterator<FlightCargoTask> iterator = flightCargoTaskList.iterator();
		while (iterator.hasNext()) {
			FlightCargoTask task = iterator.next();
			if (task.getId() == FlightTaskId)
				return task;
		}

		return null;
	}
	/**
	 * @return 获取POST任务列表
	 */
	public List<FlightCargoTask> getFlightCargoTaskList() {
		return flightCargoTaskList;
	}

	/** 设置POST任务列表
	 * @param flightCargoTaskList
	 */
	public void setFlightCargoTaskList(List<FlightCargoTask> flightCargoTaskList) {
		this.flightCargoTaskList = flightCargoTaskList;
	}
	/**
	 * @return 获取POST任务数量
	 */
	public int GetSize()
	{
		return flightCargoTaskList.size();
	}
	/**
	 * 清除本地缓存
	 */
	public void clearList()
	{
		flightCargoTaskList.clear();
	}
}
