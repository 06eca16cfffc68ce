/*
 * Holds one shared list of special-passenger task records behind a singleton created on first use;
 * callers read the live list, swap it for another with setTaskList, or empty it with
 * clearTaskList.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;

import java.util.ArrayList;

/**
 * 特殊旅客任务列表信息管理类
 * 
 * 
 */
public class TaskQueryByKeyServiceManager {

	private static TaskQueryByKeyServiceManager instance = null;

	// 单例模式
	private TaskQueryByKeyServiceManager() {

	}

	/**
	 * 单例新建实例
	 * 
	 * @return 管理实例
	 */
	public static synchronized TaskQueryByKeyServiceManager getInstance() {
		if (instance == null) {
			instance = new TaskQueryByKeyServiceManager();
		}
		return instance;
	}

	/**
	 * 特殊旅客任务信息list
	 */
	private ArrayList<WlTaskQueryByKeyserviceInfo> taskList = new ArrayList<WlTaskQueryByKeyserviceInfo>();

	/**
	 * @return taskList
	 */
	public ArrayList<WlTaskQueryByKeyserviceInfo> getTaskList() {
		return taskList;
	}

	/**
	 * @param taskList
	 *            设置 taskList
	 */
	public void setTaskList(ArrayList<WlTaskQueryByKeyserviceInfo> taskList) {
		this.taskList = taskList;
	}

	/**
	 * 清空taskList
	 */
	public void clearTaskList() {
		// Clears whichever list is held, so a list handed to setTaskList is emptied for its other
		// holders too.
		taskList.clear();
	}
}
