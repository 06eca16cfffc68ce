/*
 * Holds the shared task list for the current user; the list stays null until setFlightTaskList is
 * called, and is null again after clearFlightTaskList.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.MyTaskObjInfo;

import java.util.ArrayList;

/**
 *  管理计划信息
 * */
public class MyTaskListManager {
	
	private static MyTaskListManager instance = null;
	private ArrayList<MyTaskObjInfo> myTaskList;
	private MyTaskListManager(){}
	
	public static synchronized MyTaskListManager getInstance()
	{
		if(instance == null)
		{
			instance = new MyTaskListManager();
		}
		return instance;
	}

	public ArrayList<MyTaskObjInfo> getFlightTaskList() {
		return myTaskList;
	}

	public void setFlightTaskList(ArrayList<MyTaskObjInfo> myTaskList) {
		this.myTaskList = myTaskList;
	}
	
	/**
	 * Empties the list object itself, so references obtained from getFlightTaskList also become
	 * empty, then drops it.
	 */
	public void clearFlightTaskList(){
		myTaskList.clear();
		myTaskList = null;
	}
}
