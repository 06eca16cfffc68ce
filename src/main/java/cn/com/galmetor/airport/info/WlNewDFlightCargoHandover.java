/*
 * Holds one cargo handover record for a flight as a serializable bean: flight keys, unit load
 * device and trailer details, weights, piece counts, up to five special cargo codes, and the ids,
 * names and times of the people who create, start, drive and check it. Each field is a private
 * value reached only through its own getter and setter. Nothing is validated, defaulted or
 * derived, so callers keep related fields consistent. Every field except id is a wrapper or String
 * and stays null until set, which lets callers tell an absent value from zero or false.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;

public class WlNewDFlightCargoHandover implements Serializable{
	/**
	 * Fixed so that serialized instances keep deserializing after compatible edits to the class;
	 * changing the number makes previously serialized records fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3407304164145758588L;
	
	/**
	 * Shared cargo type value for callers to assign or compare against; setCargoType takes any
	 * string, so cargoType is not limited to this value and is null until set.
	 */
	public final static String CARGO_TYPE_UNKNOWN = "UNKNOWN";
	
	/**
	 * 交接单Id号*/
	private long id;
	/**
	 * 航班Id号*/
	private Long flightId;
	/**
	 * 航班唯一标识*/
	private String ffid;
	/**
	 * 飞行日期*/
	private String executeDate;
	/**
	 * 航班号 */
	private String flightNo;
	/**
	 * 机位号 */
	private String craftSite;
	/**
	 * 交接单版本号 */
	private Integer cargoVersion;
	/**
	 * 交接单类型 */
	private String cargoType;
	/**
	 * 板箱序列号 */
	private String uldSerialNo;
	
	/**
	 * 板箱类型 */
	private String uldType;
	/**
	 * 交接单号 */
	private String cargoNo;
	/**
	 * 航空公司 */
	private String airline;
	/**
	 * 目的站 */
	private String destinationAirport;
	/**
	 * 皮重 */
	private Double tareWeight;
	/**
	 * 货邮重量 */
	private Double cargoWeight;
	/**
	 * 邮件重量 */
	private Double mailWeight;
	/**
	 * 件数 */
	private Integer pieces;
	/**
	 * 总重量 */
	private Double grossWeight;
	/**
	 * 总体积 */
	private Double grossVolume;
	/**
	 * 舱位 */
	private String cabin;
	/**
	 * 特货件数 */
	private Integer specialCargoPieces;
	/**
	 * 特货重量 */
	private Double specialCargoWeight;
	/**
	 * 特货编码1 */
	private String specialCargoCode1;
	/**
	 * 特货编码2 */
	private String specialCargoCode2;
	/**
	 * 特货编码3
	 * */
	private String specialCargoCode3;
	/**
	 * 特货编码4
	 * */
	private String specialCargoCode4;
	/**
	 * 特货编码5
	 * */
	private String specialCargoCode5;
	/**
	 * 优先级
	 * */
	private String priority;
	/**
	 * 备注 */
	private String cargoRemark;
	/**
	 * 渠道 */
	private String channelNo;
	/**
	 * 拖车类型 */
	private String trailerType;
	/**
	 * 拖车号 */
	private String trailerCode;
	/**
	 * 数据来源 */
	private String dataSource;
	/**
	 * 制单人ID */
	private Long creatorId;
	/**
	 * 制单人名 */
	private String creatorName;
	/**
	 * 始发人ID */
	private Long startorId;
	/**
	 * 始发人名 */
	private String startorName;
	/**
	 * 始发时间 */
	private String startTime;
	/**
	 * 司机ID */
	private Long driverStaffId;
	/**
	 * 司机名 */
	private String driverName;
	/**
	 * 接受时间 */
	private String driverReceiveTime;
	/**
	 * 检查员ID */
	private Long checkerId;
	/**
	 * 检查员名 */
	private String checkerName;
	/**
	 * 检查结果 */
	private String checkResult;
	/**
	 * 检查时间 */
	private String checkTime;
	/**
	 * 开始执行时间 */
	private String driverStartTime;
	/**
	 * 完成时间 */
	private String driverEndTime;
	
	/**
	 * 是否自动生成 */
	private Boolean autoCreate;
	/**
	 * Creation time kept as text like the other time fields; the class neither parses it nor
	 * checks its format, so any string, including an empty one, is stored as given.
	 */
	private String createdTime;
	
	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * id is the only primitive field, so a record whose id was never set reports 0 rather than
	 * null; callers cannot use null to tell a new record from a stored one.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Unlike id, flightId is a Long and may be null when the handover is not yet tied to a flight.
	 */
	public Long getFlightId() {
		return flightId;
	}

	public void setFlightId(Long flightId) {
		this.flightId = flightId;
	}

	public String getFfid() {
		return ffid;
	}

	public void setFfid(String ffid) {
		this.ffid = ffid;
	}

	public String getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(String executeDate) {
		this.executeDate = executeDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getCraftSite() {
		return craftSite;
	}

	public void setCraftSite(String craftSite) {
		this.craftSite = craftSite;
	}

	public Integer getCargoVersion() {
		return cargoVersion;
	}

	/**
	 * The version is stored exactly as passed; nothing here increments or compares it, so any
	 * versioning rule lives with the caller.
	 */
	public void setCargoVersion(Integer cargoVersion) {
		this.cargoVersion = cargoVersion;
	}

	public String getCargoType() {
		return cargoType;
	}

	public void setCargoType(String cargoType) {
		this.cargoType = cargoType;
	}

	public String getUldSerialNo() {
		return uldSerialNo;
	}

	public void setUldSerialNo(String uldSerialNo) {
		this.uldSerialNo = uldSerialNo;
	}

	public String getUldType() {
		return uldType;
	}

	public void setUldType(String uldType) {
		this.uldType = uldType;
	}

	public String getCargoNo() {
		return cargoNo;
	}

	public void setCargoNo(String cargoNo) {
		this.cargoNo = cargoNo;
	}

	public String getAirline() {
		return airline;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public String getDestinationAirport() {
		return destinationAirport;
	}

	public void setDestinationAirport(String destinationAirport) {
		this.destinationAirport = destinationAirport;
	}

	/**
	 * Weights are nullable Doubles; a null means unknown and differs from 0.0, and unboxing a null
	 * into a primitive double throws a NullPointerException.
	 */
	public Double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(Double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public Double getCargoWeight() {
		return cargoWeight;
	}

	public void setCargoWeight(Double cargoWeight) {
		this.cargoWeight = cargoWeight;
	}

	public Double getMailWeight() {
		return mailWeight;
	}

	public void setMailWeight(Double mailWeight) {
		this.mailWeight = mailWeight;
	}

	/**
	 * Total piece count, kept apart from specialCargoPieces; neither setter checks that the
	 * special count stays within this one.
	 */
	public Integer getPieces() {
		return pieces;
	}

	public void setPieces(Integer pieces) {
		this.pieces = pieces;
	}

	/**
	 * Gross weight is stored as given and is not computed from tare, cargo and mail weight, so,
	 * for example, tare 100.0, cargo 500.0 and mail 50.0 can sit beside any gross value a caller
	 * sets.
	 */
	public Double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(Double grossWeight) {
		this.grossWeight = grossWeight;
	}

	public Double getGrossVolume() {
		return grossVolume;
	}

	public void setGrossVolume(Double grossVolume) {
		this.grossVolume = grossVolume;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	/**
	 * Null and 0 mean different things here: null is unknown, 0 is a record with no special
	 * pieces.
	 */
	public Integer getSpecialCargoPieces() {
		return specialCargoPieces;
	}

	public void setSpecialCargoPieces(Integer specialCargoPieces) {
		this.specialCargoPieces = specialCargoPieces;
	}

	public Double getSpecialCargoWeight() {
		return specialCargoWeight;
	}

	public void setSpecialCargoWeight(Double specialCargoWeight) {
		this.specialCargoWeight = specialCargoWeight;
	}

	/**
	 * The five special cargo code slots are independent fields; nothing requires filling them in
	 * order, so code 3 may be set while codes 1 and 2 stay null.
	 */
	public String getSpecialCargoCode1() {
		return specialCargoCode1;
	}

	public void setSpecialCargoCode1(String specialCargoCode1) {
		this.specialCargoCode1 = specialCargoCode1;
	}

	public String getSpecialCargoCode2() {
		return specialCargoCode2;
	}

	public void setSpecialCargoCode2(String specialCargoCode2) {
		this.specialCargoCode2 = specialCargoCode2;
	}

	public String getSpecialCargoCode3() {
		return specialCargoCode3;
	}

	public void setSpecialCargoCode3(String specialCargoCode3) {
		this.specialCargoCode3 = specialCargoCode3;
	}

	public String getSpecialCargoCode4() {
		return specialCargoCode4;
	}

	public void setSpecialCargoCode4(String specialCargoCode4) {
		this.specialCargoCode4 = specialCargoCode4;
	}

	public String getSpecialCargoCode5() {
		return specialCargoCode5;
	}

	public void setSpecialCargoCode5(String specialCargoCode5) {
		this.specialCargoCode5 = specialCargoCode5;
	}

	/**
	 * Priority is free text, so any ordering between values has to be imposed by the code that
	 * reads it.
	 */
	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getCargoRemark() {
		return cargoRemark;
	}

	public void setCargoRemark(String cargoRemark) {
		this.cargoRemark = cargoRemark;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getTrailerType() {
		return trailerType;
	}

	public void setTrailerType(String trailerType) {
		this.trailerType = trailerType;
	}

	public String getTrailerCode() {
		return trailerCode;
	}

	public void setTrailerCode(String trailerCode) {
		this.trailerCode = trailerCode;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Each person appears as an id and name pair set through separate setters; nothing keeps the
	 * pair in step, so an id can change while the old name stays.
	 */
	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public Long getStartorId() {
		return startorId;
	}

	public void setStartorId(Long startorId) {
		this.startorId = startorId;
	}

	public String getStartorName() {
		return startorName;
	}

	public void setStartorName(String startorName) {
		this.startorName = startorName;
	}

	/**
	 * The start, receive, check, driver start and end times are plain strings with no ordering
	 * check; a driver end time earlier than the start time is stored without complaint.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Long getDriverStaffId() {
		return driverStaffId;
	}

	public void setDriverStaffId(Long driverStaffId) {
		this.driverStaffId = driverStaffId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverReceiveTime() {
		return driverReceiveTime;
	}

	public void setDriverReceiveTime(String driverReceiveTime) {
		this.driverReceiveTime = driverReceiveTime;
	}

	public Long getCheckerId() {
		return checkerId;
	}

	public void setCheckerId(Long checkerId) {
		this.checkerId = checkerId;
	}

	public String getCheckerName() {
		return checkerName;
	}

	public void setCheckerName(String checkerName) {
		this.checkerName = checkerName;
	}

	/**
	 * The check result is text with no fixed set of values here; checkerId, checkerName and
	 * checkTime are filled on their own.
	 */
	public String getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getDriverStartTime() {
		return driverStartTime;
	}

	public void setDriverStartTime(String driverStartTime) {
		this.driverStartTime = driverStartTime;
	}

	public String getDriverEndTime() {
		return driverEndTime;
	}

	public void setDriverEndTime(String driverEndTime) {
		this.driverEndTime = driverEndTime;
	}

	/**
	 * Returns the wrapper, so a record where the flag was never set yields null, and using it
	 * directly in an if statement unboxes it and throws a NullPointerException.
	 */
	public Boolean getAutoCreate() {
		return autoCreate;
	}

	public void setAutoCreate(Boolean autoCreate) {
		this.autoCreate = autoCreate;
	}

	
}
