/*
 * Holds one flight's details as a flat set of string fields: identifiers, scheduled, planned,
 * adjusted and actual times, aircraft and station data, paired status codes and names, gate,
 * baggage belt, a task count, a linked flight id and a delete flag. It declares the same fields as
 * FlightInfo but is not related to it by type, so moving data between the two means copying each
 * field by hand. Every field starts as "" and each setter stores its argument unchanged. No method
 * here checks or converts any value.
 */
package cn.com.galmetor.airport.info;

/**
 * Because nothing is inherited from or shared with FlightInfo, a field added to one class has to
 * be added to the other to keep them in step.
 */
public class FlightDetailInfo {

	/**
	 * The field initialisers run inside this empty constructor, so every field reads "" right
	 * after construction.
	 */
	public FlightDetailInfo() {
	}

	// 内部航班号
	private String flightId = "";

	// 航班号
	private String flightNo = "";

	// 共享航班
	private String shareFlightStr = "";

	// 计划离站
	private String takeOffTime = "";

	// 计划到站
	private String landInTime = "";

	// 进出港类型名称
	private String attribute = "";

	// 航班机型
	private String craftType = "";

	// 进出港类型
	private String isOffIn = "";

	// 飞机位置
	private String craftSite = "";

	// 飞机编号
	private String craftNo = "";

	// 起点站
	private String startStation = "";

	// 终点站
	private String terminalStation = "";

	// 航空公司
	private String airline = "";

	// 飞行状态代码
	private String progressStateCode = "";

	// 飞行状态名称
	private String progressStateName = "";

	// 过站状态代码
	private String abnormalStateCode = "";

	// 过站状态名称
	private String abnormalStateName = "";

	// 延误原因
	private String abnormalReason = "";

	// 登机口
	private String boardingGates = "";

	// 行李转盘
	private String lugageBelt = "";

	// 保障状态
	private String flightTaskCode = "";

	// 保障状态名称
	private String flightTaskName = "";

	// 预达
	private String planLandTime = "";

	// 调整到达
	private String alterLandTime = "";

	// 实达
	private String realLandTime = "";

	// 预起
	private String planTakeOffTime = "";

	// 调整起飞
	private String alterTakeOffTime = "";

	// 实起
	private String realTakeOffTime = "";

	// 任务数量
	private String task = "";

	// 关联航班内部航班号
	private String reFlightId = "";

	// 是否删除标识
	private String isDelete = "";

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getShareFlightStr() {
		return shareFlightStr;
	}

	public void setShareFlightStr(String shareFlightStr) {
		this.shareFlightStr = shareFlightStr;
	}

	public String getTakeOffTime() {
		return takeOffTime;
	}

	/**
	 * 计划离站时间
	 */
	public void setTakeOffTime(String takeOffTime) {
		// Only this field is written; planTakeOffTime, alterTakeOffTime and realTakeOffTime are
		// separate fields and are not updated by this call.
		this.takeOffTime = takeOffTime;
	}

	public String getLandInTime() {
		return landInTime;
	}

	/**
	 * 计划到站时间
	 */
	public void setLandInTime(String landInTime) {
		this.landInTime = landInTime;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getCraftType() {
		return craftType;
	}

	public void setCraftType(String craftType) {
		this.craftType = craftType;
	}

	public String getIsOffIn() {
		return isOffIn;
	}

	/**
	 * The arrival/departure type is a string, not a boolean, so tests on it must compare strings;
	 * attribute holds the matching name and is set separately.
	 */
	public void setIsOffIn(String isOffIn) {
		this.isOffIn = isOffIn;
	}

	public String getCraftSite() {
		return craftSite;
	}

	public void setCraftSite(String craftSite) {
		this.craftSite = craftSite;
	}

	public String getCraftNo() {
		return craftNo;
	}

	public void setCraftNo(String craftNo) {
		this.craftNo = craftNo;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getTerminalStation() {
		return terminalStation;
	}

	public void setTerminalStation(String terminalStation) {
		this.terminalStation = terminalStation;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getProgressStateCode() {
		return progressStateCode;
	}

	/**
	 * The code and name of the flight state live in separate fields, and setting one does not
	 * change the other, so callers set both to keep them consistent.
	 */
	public void setProgressStateCode(String progressStateCode) {
		this.progressStateCode = progressStateCode;
	}

	public String getProgressStateName() {
		return progressStateName;
	}

	public void setProgressStateName(String progressStateName) {
		this.progressStateName = progressStateName;
	}

	public String getAbnormalStateCode() {
		return abnormalStateCode;
	}

	public void setAbnormalStateCode(String abnormalStateCode) {
		this.abnormalStateCode = abnormalStateCode;
	}

	public String getAbnormalStateName() {
		return abnormalStateName;
	}

	public void setAbnormalStateName(String abnormalStateName) {
		this.abnormalStateName = abnormalStateName;
	}

	public String getAbnormalReason() {
		return abnormalReason;
	}

	public void setAbnormalReason(String abnormalReason) {
		this.abnormalReason = abnormalReason;
	}

	public String getBoardingGates() {
		return boardingGates;
	}

	public void setBoardingGates(String boardingGates) {
		this.boardingGates = boardingGates;
	}

	public String getLugageBelt() {
		return lugageBelt;
	}

	public void setLugageBelt(String lugageBelt) {
		this.lugageBelt = lugageBelt;
	}

	public String getFlightTaskCode() {
		return flightTaskCode;
	}

	public void setFlightTaskCode(String flightTaskCode) {
		this.flightTaskCode = flightTaskCode;
	}

	public String getFlightTaskName() {
		return flightTaskName;
	}

	public void setFlightTaskName(String flightTaskName) {
		this.flightTaskName = flightTaskName;
	}

	public String getPlanLandTime() {
		return planLandTime;
	}

	public void setPlanLandTime(String planLandTime) {
		// Planned, adjusted and actual landing times are three independent strings; nothing
		// enforces an order among them or requires any to be filled.
		this.planLandTime = planLandTime;
	}

	public String getAlterLandTime() {
		return alterLandTime;
	}

	public void setAlterLandTime(String alterLandTime) {
		this.alterLandTime = alterLandTime;
	}

	public String getRealLandTime() {
		return realLandTime;
	}

	public void setRealLandTime(String realLandTime) {
		this.realLandTime = realLandTime;
	}

	public String getPlanTakeOffTime() {
		return planTakeOffTime;
	}

	public void setPlanTakeOffTime(String planTakeOffTime) {
		this.planTakeOffTime = planTakeOffTime;
	}

	public String getAlterTakeOffTime() {
		return alterTakeOffTime;
	}

	public void setAlterTakeOffTime(String alterTakeOffTime) {
		this.alterTakeOffTime = alterTakeOffTime;
	}

	public String getRealTakeOffTime() {
		return realTakeOffTime;
	}

	public void setRealTakeOffTime(String realTakeOffTime) {
		this.realTakeOffTime = realTakeOffTime;
	}

	public String getTask() {
		return task;
	}

	/**
	 * The task count is kept as text; numeric use needs parsing, and Integer.parseInt on the ""
	 * default throws NumberFormatException.
	 */
	public void setTask(String task) {
		this.task = task;
	}

	public String getReFlightId() {
		return reFlightId;
	}

	/**
	 * Stores another flight's internal id; the link holds only by matching this string against
	 * that flight's flightId.
	 */
	public void setReFlightId(String reFlightId) {
		this.reFlightId = reFlightId;
	}

	public String getIsDelete() {
		return isDelete;
	}

	/**
	 * The delete flag is a string, so its meaning depends on the values callers agree to write;
	 * the "" default is neither a set nor a cleared flag.
	 */
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
}
