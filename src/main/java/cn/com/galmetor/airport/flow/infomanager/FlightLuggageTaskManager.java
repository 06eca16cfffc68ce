/*
 * Caches flight luggage tasks in one process-wide list behind a lazily created singleton. Callers
 * install the list with setFlightLuggageTaskList, which keeps the given reference, then find tasks
 * by id, count them or empty the cache.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightLuggageTaskManager {
	private static FlightLuggageTaskManager instance = null;
	/**
	 * @param flightLuggageTaskList 拉取POST任务成功后的本地缓存
	 */
	private List<FlightLuggageTask> flightLuggageTaskList = null;
	private FlightLuggageTaskManager() {
		flightLuggageTaskList  = new ArrayList<FlightLuggageTask>();
	}

	public synchronized static FlightLuggageTaskManager getInstance() {
		if (instance == null) {
			instance =  new FlightLuggageTaskManager();
		} 
		return instance;
	}
	
	/**
	 * @return 获取拉取POST任务列表
	 */
	public List<FlightLuggageTask> getFlightLuggageTaskList() {
		return flightLuggageTaskList;
	}

	/**
	 * 根据任务id获取POST任务
	 * @param FlightTaskId
	 * @return
	 */
	public FlightLuggageTask getFlightLuggageTaskById(long FlightTaskId) {
		Iterator<FlightLuggageTask> iterator = flightLuggageTaskList.iterator();
		while (iterator.hasNext()) {
			FlightLuggageTask task = iterator.next();
			if (task.getId() == FlightTaskId)
				return task;
		}

		return null;
	}

	/** 设置拉取POST任务列表
	 * @param flightLuggageTaskList
	 */
	public void setFlightLuggageTaskList(List<FlightLuggageTask> flightLuggageTaskList) {
		this.flightLuggageTaskList = flightLuggageTaskList;
	}
	/**
	 * @return 获取拉取POST任务数量
	 */
	public int GetSize()
	{
		return flightLuggageTaskList.size();
	}
	/**
	 * 清除本地缓存
	 */
	public void clearList()
	{
		// Empties the stored list object itself rather than replacing it, so any list passed in
		// through the setter is emptied for its owner as well.
		flightLuggageTaskList.clear();
	}
}
