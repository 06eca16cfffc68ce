/*
 * Holds one cargo record as a serializable bean shaped like WlNewAFlightCargoHandover, except that
 * it records a destination airport instead of an origin and adds a confirmed time. Its fields
 * cover flight identity, ULD and waybill, weights and piece counts, five special-cargo code slots,
 * the trailer, the data source, and the creator, starter and driver with their times. Every field
 * has a plain getter and setter with no validation, defaults or derived values, so nulls and
 * arbitrary strings pass straight through. Instances fit the list types held by WlNewCargoTrailer
 * and WlNewDCargoBackTrailerKey.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;

public class WlNewDFlightCargoBack  implements Serializable {
	/**
	 * Java checks this value against the serialized stream on deserialization, so changing it
	 * makes earlier serialized instances of this class unreadable. Sharing the number with the
	 * other classes is harmless because the check is made per class.
	 */
	private static final long serialVersionUID = -3407304164145758588L;

	/**
	 * Matches the unknown entry in the cargoType notes, so equals against it identifies a record
	 * stored with that type string.
	 */
	public static final String CARGO_TYPE_UNKNOWN = "UNKNOWN";

	/**
	 * A primitive long, so an unset id reads as 0, never null, unlike flightId and the other boxed
	 * values.
	 */
	private long 	 id; 
	private Long     flightId;
	private String   ffid;
	/**
	 * Dates and times here are kept as strings with no parsing or format check, so whatever text
	 * is set is returned unchanged.
	 */
	private String   executeDate;
	private String   flightNo;
	private String   craftSite;
	// 货单版本    1-WL接口货单 2-配载货单
	private Integer  cargoVersion;   
	// 货物类型    	10 - 散货
	// 			 	20 - 联运IRREGULARCARGO
	// 			 	UNKNOWN - 未知 
	//			 	30 - 普货REGULARCARGO
	private String 	 cargoType;
	// 板箱号 IRREGULARCARGO/REGULARCARGO
	private String 	 uldSerialNo;
	// ULDTYPE IRREGULARCARGO/REGULARCARGO
	private String 	 uldType;  
	// 货物单号
	private String 	 cargoNo;  
	// 航空公司
	private String 	 airline;
	// 目的站
	private String 	 destinationAirport;
	// 自重
	private Double 	 tareWeight;                
	// 货物重量
	private Double 	 cargoWeight;
	// 邮件重量
	private Double 	 mailWeight;         
	// PIECES
	private Integer  pieces;  
	// 毛重
	private Double 	 grossWeight;
	// 毛体积
	private Double 	 grossVolume;
	// 舱位
	private String 	 cabin; 
	// 数量
	private Integer  specialCargoPieces;                   
	// 重量
	private Double   specialCargoWeight;   
	// 特货代码1
	private String   specialCargoCode1; 
	// 特货代码2
	private String   specialCargoCode2; 
	// 特货代码3
	private String   specialCargoCode3; 
	// 特货代码4
	private String   specialCargoCode4; 
	// 特货代码5
	private String   specialCargoCode5; 
	// 优先级
	private String   priority;   
	// 货物备注
	private String 	 cargoRemark;
	// 通道号
	private String   channelNo;
	// 车挂 
	private String   trailerType;
	// 车挂
	private String 	 trailerCode;
	// 数据来源0-来自接口推送
	// 		  1-手工登记
	//		  2-后台生成数据
	private String   dataSource;
	// 创建人
	private Long   creatorId;
	// 创建人
	private String   creatorName;
	// 创建时间
	private String   createdTime;
	// 开始人Id
	private Long   startorId;
	// 开始人
	private String   startorName;
	// 开始时间
	private String   startTime;
	// 选择的司机（驾驶员）ID
	private Long   driverStaffId;
	// 选择的司机（驾驶员）
	private String   driverName;
	// 接驾时间
	private String   driverReceiveTime;
	// 开始时间
	private String   driverStartTime;
	// 结束时间
	private String   driverEndTime;
	// 确认时间
	private String   confirmedTime;
	// 是否有数据库自动创建
	private Boolean autoCreate;
	
	  
 
	/**
	 * createdTime is not filled in automatically here and stays null unless a caller sets it.
	 */
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getTrailerCode() {
		return trailerCode;
	}
	public void setTrailerCode(String trailerCode) {
		this.trailerCode = trailerCode;
	}
	public long getId() {
		return id;
	}
	/**
	 * Takes a primitive, so handing in a null Long throws NullPointerException on unboxing.
	 */
	public void setId(long id) {
		this.id = id;
	}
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
	public void setCargoVersion(Integer cargoVersion) {
		this.cargoVersion = cargoVersion;
	}
	public String getCargoType() {
		return cargoType;
	}
	/**
	 * Accepts any string, because the codes listed on the field and CARGO_TYPE_UNKNOWN are not
	 * enforced. Compare with equals, since the codes are strings.
	 */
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
	/**
	 * destinationAirport stands where WlNewAFlightCargoHandover keeps departureAirport, so copying
	 * between the two classes has to map these two fields by hand.
	 */
	public void setDestinationAirport(String destinationAirport) {
		this.destinationAirport = destinationAirport;
	}
	public Double getTareWeight() {
		return tareWeight;
	}
	/**
	 * Tare, cargo, mail and gross weights are independent boxed Doubles. grossWeight is not
	 * derived from the others here, and any of them may be null.
	 */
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
	public Integer getPieces() {
		return pieces;
	}
	/**
	 * pieces is a boxed Integer that stays null until set, so check for null before doing
	 * arithmetic on the getter result.
	 */
	public void setPieces(Integer pieces) {
		this.pieces = pieces;
	}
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
	public String getSpecialCargoCode1() {
		return specialCargoCode1;
	}
	/**
	 * The five special-cargo code slots keep no order or uniqueness, so a code may repeat and an
	 * empty slot may precede a filled one.
	 */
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
	public String getDataSource() {
		return dataSource;
	}
	/**
	 * Stored as free text, so the 0, 1 and 2 source meanings noted on the field are not checked.
	 */
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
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
	/**
	 * Receive, start and end times for the driver are set one by one, with no check that they are
	 * in order.
	 */
	public void setDriverReceiveTime(String driverReceiveTime) {
		this.driverReceiveTime = driverReceiveTime;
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
	public String getConfirmedTime() {
		return confirmedTime;
	}
	/**
	 * confirmedTime is independent of the start and driver times, is not compared with them, and
	 * is null until set.
	 */
	public void setConfirmedTime(String confirmedTime) {
		this.confirmedTime = confirmedTime;
	}
	public Boolean getAutoCreate() {
		return autoCreate;
	}
	/**
	 * autoCreate may be null, so unboxing getAutoCreate directly into a boolean can throw
	 * NullPointerException.
	 */
	public void setAutoCreate(Boolean autoCreate) {
		this.autoCreate = autoCreate;
	} 
}
