/*
 * Holds one key service in a task list: id, name, planned begin and end time, a label and its
 * WlFlightTaskListKeyTaskInfo tasks.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightTaskListKeyServiceInfo {
	private String id;
	private String name;
	private String planbegintime;
	private String planendtime;
	private String taskLabel;
	/**
	 * worktasks has no setter and stays null until filled from outside, so check it before
	 * looping.
	 */
	private ArrayList<WlFlightTaskListKeyTaskInfo> worktasks;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPlanbegintime() {
		return planbegintime;
	}

	public String getPlanendtime() {
		return planendtime;
	}

	public String getTaskLabel() {
		return taskLabel;
	}

	public ArrayList<WlFlightTaskListKeyTaskInfo> getWorktasks() {
		return worktasks;
	}
}
