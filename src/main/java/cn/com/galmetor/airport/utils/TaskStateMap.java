/*
 * Maps one-letter task states to their Chinese labels and keeps the ordered chain A, L, S, E used
 * to step to the previous or next state. Both tables are filled once in the private constructor
 * and shared through the lazily created singleton. The step methods only know the four chained
 * states.
 */
package cn.com.galmetor.airport.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * 任务单状态信息的单例模式
 * 
 */
public class TaskStateMap {

	private static TaskStateMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();
	private ArrayList<String> stateList = new ArrayList<String>();

	private TaskStateMap() {
		/**
		 * 初始化问题字段
		 */
		map.put("D", "未处理");
		map.put("A", "接受");
		map.put("R", "拒绝");
		map.put("L", "到位");
		map.put("S", "开始");
		map.put("E", "结束");
		map.put("G", "分发");
		map.put("C", "取消");

		// Order matters here: GetPreState and GetNextState walk this list, so D, R, G and C have
		// no neighbours.
		stateList.add("A");
		stateList.add("L");
		stateList.add("S");
		stateList.add("E");
	}

	public static synchronized TaskStateMap getInstance() {
		if (instance == null) {
			instance = new TaskStateMap();
		}
		return instance;
	}

	/**
	 * 根据任务单的状态值，获取状态信息
	 * 
	 * @param argKey
	 * @return
	 */
	public String GetTaskFieldArg(String argKey) {
		// Null, empty or unknown keys give an empty string; "R" gives 拒绝.
		String ret = "";
		if (argKey != null && !"".equals(argKey)) {
			if (map.containsKey(argKey)) {
				ret = map.get(argKey).toString();
			}
		}
		return ret;
	}

	/**
	 * 根据当前状态值获取上一个状态信息
	 * @param curState
	 * @return
	 */
	public String GetPreState(String curState) {
		String ret = "";
		ListIterator<String> itr = stateList.listIterator();
		while (itr.hasNext()) {
			String stateTmp = itr.next();
			// A null curState never matches, so the method returns an empty string.
			if (stateTmp.equals(curState)) {
				// next() has already moved past the match, so this first previous() only steps
				// back over it, and the second previous() reads the element before. For "S" at
				// index 2 that yields "L"; for "A" nothing precedes it and the result stays empty.
				itr.previous();
				if (itr.hasPrevious()) {
					ret = itr.previous();
				}
				break;
			}
		}
		return ret;
	}

	/**
	 * 根据当前状态值获取下一个状态信息
	 * @param curState
	 * @return
	 */
	public String GetNextState(String curState) {
		String ret = "";
		ListIterator<String> itr = stateList.listIterator();
		while (itr.hasNext()) {
			String stateTmp = itr.next();
			if (stateTmp.equals(curState)) {
				// For "S" this returns "E"; the last state "E" has no successor and returns an
				// empty string.
				if (itr.hasNext()) {
					ret = itr.next();
				}
				break;
			}
		}
		return ret;
	}
	
}
