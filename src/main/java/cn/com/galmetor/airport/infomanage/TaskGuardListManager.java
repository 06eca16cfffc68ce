/*
 * Keeps the in-memory list of guard tasks, each linked to a FlightInfo, and answers lookups by
 * task id, flight id, stand and task state. There are two lists: the live list that every lookup
 * reads, and a temporary list that AddOneTask, ClearTaskGuardList and getTaskGuardSize use instead
 * while the temp flag is true. copyTaskGuarList replaces the live list with a shallow copy of the
 * temporary one, so tasks loaded while the flag is set reach the lookups only after that call. The
 * flag stays set until setTempFlag(false). Matches by task id or flight id take the first hit in
 * list order, unless a method sorts a copy first.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.FlightInfo;
import cn.com.galmetor.airport.info.TaskGuardInfo;
import cn.com.galmetor.airport.utils.SortList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;

public class TaskGuardListManager {
	// 单例模式
	private static TaskGuardListManager instance = null;
	// 任务列表
	private ArrayList<TaskGuardInfo> taskGuardList = null;
	/**
	 * Reused result buffer for GetTaskIdByFlightId; each call clears and refills it, so a list
	 * returned earlier changes too.
	 */
	private ArrayList<TaskGuardInfo> taskGuardListByFlight = null;
	// 临时任务列表
	private ArrayList<TaskGuardInfo> taskGuardTempList = null;
	/**
	 * When true, add, clear and size work on taskGuardTempList; every other method ignores the
	 * flag and reads taskGuardList.
	 */
	private boolean tempFlag = false;

	private TaskGuardListManager() {
		taskGuardList = new ArrayList<TaskGuardInfo>();
		taskGuardTempList = new ArrayList<TaskGuardInfo>();
		taskGuardListByFlight = new ArrayList<TaskGuardInfo>();
	}
	
	//标志操作的是临时数据还是正式数据
	public boolean getTempFlag(){
		return tempFlag;
	}
	public void setTempFlag(boolean flag){
		tempFlag = flag;
	}

	// 初始化接口防止多线程访问出现不同步的情况
	public static synchronized TaskGuardListManager getInstance() {
		if (instance == null) {
			instance = new TaskGuardListManager();
		}
		return instance;
	}

	/**
	 * 获取当前任务列表中任务的综合状态
	 * 0：存在D状态的任务
	 * 1：存在A状态的任务
	 * 2：存在E或C状态的任务
	 * 3：其它
	 * 
	 * @return int
	 */
	public int getCurrentTaskState() {
		// Scans the live list and keeps the best-ranked state found. D gives 0 and ends the scan,
		// A gives 1, E or C gives 2, and anything else, including an empty list, leaves 3.
		// Example: states C then A give 2, then 1.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		int reState = 3;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			String curState = taskTmp.GetTaskState();
			if (curState != null) {
				if ("D".equals(curState)) {
					reState = 0;
					break;
				} else if ("A".equals(curState)) {
					if (reState > 1) {
						reState = 1;
					}
				} else if ("E".equals(curState) || "C".equals(curState)) {
					if (reState > 2) {
						reState = 2;
					}
				}
			}
		}
		return reState;
	}

	/**
	 * 获取任务列表的副本
	 * 
	 * @return 任务列表
	 */
	public ArrayList<TaskGuardInfo> GetTaskGuardList() {
		if (taskGuardList != null) {
			// ArrayList.clone is shallow: callers may reorder or resize the copy, but it holds the
			// same TaskGuardInfo objects the manager holds.
			return (ArrayList<TaskGuardInfo>) taskGuardList.clone();
		} else {
			return null;
		}
	}
	
	/**
	 * 获取任务列表的大小
	 * @return
	 */
	public int getTaskGuardSize(){
		int count = 0;
		if(tempFlag){
			count = taskGuardTempList.size();
		}else{
			count = taskGuardList.size();
		}
		return count;
	}
	
	/**
	 * 复制临时任务列表
	 */
	public void copyTaskGuarList(){
		// Later changes to the temporary list do not reach this copy, though the task objects
		// themselves are shared.
		taskGuardList = (ArrayList<TaskGuardInfo>) taskGuardTempList.clone();
	}

	/**
	 * 添加一条任务信息，按照taskId检查列表中是否有相同数据，
	 * 如果存在将信息覆盖，否则追加到列表末尾
	 */
	public void AddOneTask(TaskGuardInfo taskGuardInfo) {
		if(tempFlag){
			ListIterator<TaskGuardInfo> itr = taskGuardTempList.listIterator();
			TaskGuardInfo taskTmp;
			int count = 0;
			while(itr.hasNext()){
				taskTmp = itr.next();
				if (taskTmp.GetTaskId().equals(taskGuardInfo.GetTaskId())) {
					itr.set(taskGuardInfo);
					break;
				}
				count++;
			}
			// count equals the number of items passed. It reaches the list size only when no task
			// id matched, and then the iterator sits at the end, so add appends. On a match count
			// stays below size and nothing is added.
			if (count >= taskGuardTempList.size()) {
				itr.add(taskGuardInfo);
			}
		}else{
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		int count = 0;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetTaskId().equals(taskGuardInfo.GetTaskId())) {
				itr.set(taskGuardInfo);
				break;
			}
			count++;
		}
		// Same replace-or-append rule on the live list; on an empty list count and size are both
		// 0, so the task is appended.
		if (count >= taskGuardList.size()) {
			itr.add(taskGuardInfo);
		}
		}
	}

	/**
	 * 清空任务列表
	 */
	public void ClearTaskGuardList() {
		if(tempFlag){
			taskGuardTempList.clear();
		}else{
			taskGuardList.clear();
		}
	}

	/**
	 * 根据任务更新任务列表
	 * 
	 * @param taskGuardInfo
	 */
	public void UpdateTaskGuardListByTask(TaskGuardInfo taskGuardInfo) {

		// Only an existing task with the same id is replaced; an unknown task is not added.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetTaskId().equals(taskGuardInfo.GetTaskId())) {
				itr.set(taskGuardInfo);
				break;
			}
		}
	}

	/**
	 * 根据航班更新任务列表
	 * 
	 * @param flightInfo
	 */
	public void UpdateTaskGuardListByFlight(FlightInfo flightInfo) {

		// Every task of the flight gets the new FlightInfo, not only the first one; set writes
		// back the same object.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetFlightInfo().getFlightId()
					.equals(flightInfo.getFlightId())) {
				taskTmp.SetFlightInfo(flightInfo);
				itr.set(taskTmp);
			}
		}
	}

	/**
	 * 查询任务列表是否不为空
	 * 
	 * @return 是否存在任务
	 */
	public boolean TaskListExist() {
		return !(taskGuardList.isEmpty());
	}

	/**
	 * 根据任务的ID获得该任务信息
	 */
	public TaskGuardInfo GetTaskInfo(String taskId) {

		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			// compareTo gives 0 for equal strings; the first task with that id wins.
			if ((taskGuardInfoTemp.GetTaskId()).compareTo(taskId) == 0) {
				return taskGuardInfoTemp;
			}
		}
		return null;
	}

	/**
	 * 将某一任务设置为未弹出任务
	 */
	public void SetUnPop(String taskId) {
		// Clears the pop flag on the first matching task, so GetUnDoneTaskInfo no longer offers
		// it.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetTaskId().equals(taskId)) {
				taskTmp.setIsPop(false);
				itr.set(taskTmp);
				break;
			}
		}
	}

	/**
	 * 根据航班的ID获得该航班
	 */
	public FlightInfo GetFlightInfoByFlightId(String flightId) {

		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			// Returns the flight from the first task, in list order, that belongs to that flight
			// id.
			if ((taskGuardInfoTemp.GetFlightInfo().getFlightId())
					.compareTo(flightId) == 0) {
				return taskGuardInfoTemp.GetFlightInfo();
			}
		}
		return null;
	}

	/**
	 * 判断当前的机位是否在任务列表中已经存在任务
	 */
	public boolean isCraftSiteViolate(String craftSiteStr) {

		// True as soon as any task's flight has the given craft site, whatever the task state.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		boolean retVal = false;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if (taskGuardInfoTemp.GetFlightInfo().getCraftSite()
					.equals(craftSiteStr)) {

				retVal = true;
				break;
			}
		}
		return retVal;
	}

	/**
	 * 根据航班的ID获得与该航班相关的任务列表
	 */
	public ArrayList<TaskGuardInfo> GetTaskIdByFlightId(String flightId) {

		taskGuardListByFlight.clear();
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ((taskGuardInfoTemp.GetFlightInfo().getFlightId())
					.compareTo(flightId) == 0) {
				taskGuardListByFlight.add(taskGuardInfoTemp);
			}
		}
		return taskGuardListByFlight;
	}

	/**
	 * 根据航班号与任务状态选取该航班的非E、C、R状态任务的ID
	 */
	public String GetUnDoneTaskInfoByFlightId(String flightId) {

		// Returns the id of the first task of the flight whose state is not E, C or R; when there
		// is none it returns "" rather than null.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ((taskGuardInfoTemp.GetFlightInfo().getFlightId())
					.compareTo(flightId) == 0
					&& !"E".equals(taskGuardInfoTemp.GetTaskState())
					&& !"C".equals(taskGuardInfoTemp.GetTaskState())
					&& !"R".equals(taskGuardInfoTemp.GetTaskState())) {
				return taskGuardInfoTemp.GetTaskId();
			}
		}
		return "";
	}

	/**
	 * 按排序后的顺序选取第一个分配状态为G、任务状态为D且需要弹出的任务
	 */
	public TaskGuardInfo GetUnDoneTaskInfo() {

		ArrayList<TaskGuardInfo> taskGuardListClone = (ArrayList<TaskGuardInfo>) taskGuardList
				.clone();
		// Sorting a clone with SortList(1) searches in that comparator's order and leaves the live
		// list's order untouched.
		Collections.sort(taskGuardListClone, new SortList(1));
		ListIterator<TaskGuardInfo> itr;
		itr = taskGuardListClone.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			// All three must hold: distribute state G, task state D and the pop flag still set.
			if ("G".equals(taskGuardInfoTemp.GetDistributeState())
					&& "D".equals(taskGuardInfoTemp.GetTaskState())
					&& taskGuardInfoTemp.getIsPop()) {
				return taskGuardInfoTemp;
			}
		}
		return null;
	}

	/**
	 * 根据航班的ID获得该航班的未处理任务
	 */
	public TaskGuardInfo GetUnDealTaskInfoByFlightId(String flightId) {

		ArrayList<TaskGuardInfo> taskGuardListClone = (ArrayList<TaskGuardInfo>) taskGuardList
				.clone();
		// First task of the flight in state D, taken in the same sorted order as
		// GetUnDoneTaskInfo.
		Collections.sort(taskGuardListClone, new SortList(1));
		ListIterator<TaskGuardInfo> itr;
		itr = taskGuardListClone.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ("D".equals(taskGuardInfoTemp.GetTaskState())
					&& (taskGuardInfoTemp.GetFlightInfo().getFlightId())
							.compareTo(flightId) == 0) {
				return taskGuardInfoTemp;
			}
		}
		return null;
	}

	/**
	 * 根据航班的ID获得该航班已经接收的任务
	 */
	public TaskGuardInfo GetApplyTaskInfoByFlightId(String flightId) {

		ArrayList<TaskGuardInfo> taskGuardListClone = (ArrayList<TaskGuardInfo>) taskGuardList
				.clone();
		// Same sorted search as above, but for a task already in state A.
		Collections.sort(taskGuardListClone, new SortList(1));
		ListIterator<TaskGuardInfo> itr;
		itr = taskGuardListClone.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ("A".equals(taskGuardInfoTemp.GetTaskState())
					&& (taskGuardInfoTemp.GetFlightInfo().getFlightId())
							.compareTo(flightId) == 0) {
				return taskGuardInfoTemp;
			}
		}
		return null;
	}

	/**
	 * 根据航班的ID获得该航班中有多少任务
	 * 
	 * @param flightId
	 * @return 任务个数
	 */
	public int GetTaskCountByFlightId(String flightId) {

		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		int count = 0;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ((taskGuardInfoTemp.GetFlightInfo().getFlightId())
					.compareTo(flightId) == 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 根据航班的ID获得该航班的任务
	 * 
	 * @param flightId
	 * @return 任务信息
	 */
	public TaskGuardInfo GetTaskInfoByFlightId(String flightId) {

		// Unlike the sorted lookups, this returns the first task of the flight in list order,
		// whatever its state.
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			if ((taskGuardInfoTemp.GetFlightInfo().getFlightId())
					.compareTo(flightId) == 0) {
				return taskGuardInfoTemp;
			}
		}
		return null;
	}

	/**
	 * 根据任务从列表中删除该任务
	 */
	public void DeleteTaskByTask(TaskGuardInfo taskGuardInfo) {

		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetTaskId().equals(taskGuardInfo.GetTaskId())) {
				// Removal goes through the iterator and the loop stops at once, so at most one
				// task is removed.
				itr.remove();
				break;
			}
		}
	}

	/**
	 * 根据航班数据将该航班的第一个任务更新航班信息并置为C状态
	 */
	public void DeleteTaskByFlight(FlightInfo flightInfo) {

		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskTmp;
		while (itr.hasNext()) {
			taskTmp = itr.next();
			if (taskTmp.GetFlightInfo().getFlightId()
					.equals(flightInfo.getFlightId())) {
				// The task stays in the list: only the first task of the flight gets the new
				// FlightInfo and state C. getCurrentTaskState then ranks it 2, and
				// GetUnDoneTaskInfoByFlightId skips it.
				taskTmp.SetFlightInfo(flightInfo);
				taskTmp.SetTaskState("C");
				itr.set(taskTmp);
				break;
			}
		}
	}

	/**
	 * 获取当前新任务的个数
	 * 
	 * @return
	 */
	public int getNewTaskNo() {
		int count = 0;
		ListIterator<TaskGuardInfo> itr = taskGuardList.listIterator();
		TaskGuardInfo taskGuardInfoTemp;
		while (itr.hasNext()) {
			taskGuardInfoTemp = itr.next();
			// Counts tasks with distribute state G and task state D, A, L or S. Example: tasks
			// G/D, G/E and H/A give a count of 1.
			if ("G".equals(taskGuardInfoTemp.GetDistributeState())
					&& ("D".equals(taskGuardInfoTemp.GetTaskState())
							|| "A".equals(taskGuardInfoTemp.GetTaskState())
							|| "L".equals(taskGuardInfoTemp.GetTaskState()) || "S"
								.equals(taskGuardInfoTemp.GetTaskState()))) {
				count++;
			}
		}
		return count;
	}
}
