/*
 * Tracks one ground-service task: its id, a vehicle id, the FlightInfo it serves, a work name,
 * task, dispatch and send states, two times, a send counter, a service id and a flag for showing a
 * reminder. String fields start as "", the counter at 0, the flag at true and the flight reference
 * at null. The FlightInfo is held by reference, so changes made to that flight elsewhere show up
 * here. Accessor naming is mixed: the service id and flag use lowercase get/set, the rest
 * capitalised Get/Set.
 */
package cn.com.galmetor.airport.info;

/**
 * 任务保障信息
 */
public class TaskGuardInfo {

	/**
	 * The body is empty; the field initialisers still run as part of construction, including the
	 * one for isPop declared further down.
	 */
	public TaskGuardInfo() {

	}

	// 任务执行ID
	private String taskId = ""; // 任务执行ID

	// 车辆ID
	private String carId = ""; // 车辆ID

	// 航班
	private FlightInfo flightInfo = null;

	// 工作名称
	private String workName = "";

	// 任务状态
	private String taskState = "";

	// 派遣状态
	private String distributeState = "";

	// 发出状态
	private String sendState = "";

	// 执行时间
	private String executeTime = "";

	// 时间
	private String time = "";

	// 任务发送次数
	private int sendTimes = 0;

	// 服务ID
	private String keyService = "";

	/**
	 * Returns true for a new object because isPop is initialised to true; its declaration after
	 * these methods does not matter, since all initialisers finish before any call on the
	 * constructed object.
	 */
	public boolean getIsPop() {
		return isPop;
	}

	public void setIsPop(boolean isPop) {
		this.isPop = isPop;
	}

	// 是否弹出提醒
	private boolean isPop = true;

	/**
	 * The service id has a lowercase accessor pair, unlike most members here.
	 */
	public String getKeyService() {
		return keyService;
	}

	public void setKeyService(String keyService) {
		this.keyService = keyService;
	}

	/*******************************************************************************************************************************************************************************************
	 * 任务执行ID setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetTaskId() {
		return taskId;
	}

	public void SetTaskId(String taskIdVal) {
		this.taskId = taskIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 车辆ID setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetCarId() {
		return carId;
	}

	public void SetCarId(String carIdVal) {
		this.carId = carIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 航班信息 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public FlightInfo GetFlightInfo() {
		// Returns null until SetFlightInfo is called, so callers must check before reading flight
		// fields through it.
		return flightInfo;
	}

	/**
	 * Stores the reference itself, so one FlightInfo can be shared by several tasks.
	 */
	public void SetFlightInfo(FlightInfo flightInfoVal) {
		this.flightInfo = flightInfoVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 工作名称 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetWorkName() {
		return workName;
	}

	public void SetWorkName(String workNameVal) {
		this.workName = workNameVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 任务状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetTaskState() {
		return taskState;
	}

	/**
	 * The task, dispatch and send states are independent strings; setting one does not move the
	 * others, and no allowed values are defined here.
	 */
	public void SetTaskState(String taskStateVal) {
		this.taskState = taskStateVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 派遣状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetDistributeState() {
		return distributeState;
	}

	public void SetDistributeState(String distributeStateVal) {
		this.distributeState = distributeStateVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 发出状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetSendState() {
		return sendState;
	}

	public void SetSendState(String sendStateVal) {
		this.sendState = sendStateVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 执行时间 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetExecuteTime() {
		return executeTime;
	}

	/**
	 * The execution time and the separate time field are both plain text, with no relation
	 * enforced between them.
	 */
	public void SetExecuteTime(String executeTimeVal) {
		this.executeTime = executeTimeVal;
	}

	public String GetTime() {
		return time;
	}

	public void SetTime(String timeVal) {
		this.time = timeVal;
	}

	public int GetTaskSendTimes() {
		return sendTimes;
	}

	/**
	 * Overwrites the counter rather than adding to it, so recording a send means reading
	 * GetTaskSendTimes, adding one and writing back; a task sent twice holds 2, and the next send
	 * must store 3.
	 */
	public void SetTaskSendTimes(int count) {
		sendTimes = count;
	}
}
