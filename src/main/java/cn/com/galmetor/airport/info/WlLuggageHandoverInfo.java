/*
 * Holds one handover record for inbound cargo and mail as a plain mutable bean: flight identity
 * and timing, piece and weight totals, a list of special-cargo terms, and three parties (carrier,
 * receiver, planner), each with a staff number, a time, a remark and a display name. Each field
 * has one getter and setter pair with no validation, defaults or derived values, so every field
 * reads null until it is set. All dates and times are Strings, so the code that fills them decides
 * the format. Setters store references as given, so a caller that later changes the list passed to
 * setSpecification also changes what this object returns.
 */
package cn.com.galmetor.airport.info;

import java.util.List;

/**
 * <p>处理进港货邮特种交接单</p>
 */
public class WlLuggageHandoverInfo {

    /**
     * Record identifier, kept apart from flightId; being a Long, it stays null until assigned
     * rather than defaulting to 0.
     */
    private Long id;
    /**
     * 货邮特种运输指南ID
     */
    private Long flightId;
    /**
     * 航班编号
     */
    private String flightNo;
    /**
     * 飞机号
     */
    private String craftNo;
    /**
     * 停机位
     */
    private String craftSite;
    /**
     * 执行日期
     */
    private String excuteDate;
    /**
     * 计划起飞时间
     */
    private String planTime;
    /**
     * 预计起飞时间
     */
    private String alterTime;
    /**
     * 实际起飞时间
     */
    private String realTime;
    /**
     * 目 的 地
     */
    private String destination;
    /**
     * 状 态
     */
    private String status;
    /**
     * 航空货邮总件数
     */
    private Integer luggagePieces;

    /**
     * 航空货邮总重量
     */
    private Integer luggageWeight;
    /**
     * 特种货物（货运专用术语）
     */
    private List<String> specification;

    /**
     * 承运人提货后备注
     */
    private String sponsorRemark;
    /**
     * 承运人工号
     */
    private String sponsorNo;
    /**
     * 承运人提货时间
     */
    private String sponsoredTime;
    /**
     * 接收人工号
     */
    private String accepterNo;
    /**
     * 接收人提货时间
     */
    private String accepterTime;
    /**
     * 接收人备注
     */
    private String accepterRemark;
    /**
     * 板数
     */
    private Integer plateCount;

    /**
     * 拖车数量
     */
    private Integer trailerCount;
    /**
     * 收件量
     */
    private Integer receivePieces;
    /**
     * 晚到件数
     */
    private Integer latePieces;
    /**
     * 装机件数
     */
    private Integer loadingPieces;
    /**
     * 计划员
     */
    private String submitterNo;
    /**
     * 上报时间
     */
    private String submitTime;
    /**
     * 计划员备注
     */
    private String submitterRemark;

    /**
     * Display names kept alongside sponsorNo, accepterNo and submitterNo; nothing here keeps a
     * name and its number in step, so setting one never updates the other.
     */
    private String sponsorName;
    private String accepterName;
    private String submitterName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getCraftNo() {
        return craftNo;
    }

    public void setCraftNo(String craftNo) {
        this.craftNo = craftNo;
    }

    public String getCraftSite() {
        return craftSite;
    }

    public void setCraftSite(String craftSite) {
        this.craftSite = craftSite;
    }

    public String getExcuteDate() {
        return excuteDate;
    }

    public void setExcuteDate(String excuteDate) {
        this.excuteDate = excuteDate;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getAlterTime() {
        return alterTime;
    }

    public void setAlterTime(String alterTime) {
        this.alterTime = alterTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns an Integer that may be null; unboxing it straight into an int throws
     * NullPointerException, so callers summing pieces must check first.
     */
    public Integer getLuggagePieces() {
        return luggagePieces;
    }

    public void setLuggagePieces(Integer luggagePieces) {
        this.luggagePieces = luggagePieces;
    }

    /**
     * Same null rule as the piece count; no unit is attached or checked here.
     */
    public Integer getLuggageWeight() {
        return luggageWeight;
    }

    public void setLuggageWeight(Integer luggageWeight) {
        this.luggageWeight = luggageWeight;
    }

    /**
     * Returns the stored list itself, not a copy (unlike WlMyAirwayInfo.getMyairways), so adding
     * to the result changes this record.
     */
    public List<String> getSpecification() {
        return specification;
    }

    /**
     * Stores the caller's list reference; a null list is accepted and is returned as null.
     */
    public void setSpecification(List<String> specification) {
        this.specification = specification;
    }

    public String getSponsorRemark() {
        return sponsorRemark;
    }

    public void setSponsorRemark(String sponsorRemark) {
        this.sponsorRemark = sponsorRemark;
    }

    public String getSponsorNo() {
        return sponsorNo;
    }

    public void setSponsorNo(String sponsorNo) {
        this.sponsorNo = sponsorNo;
    }

    public String getSponsoredTime() {
        return sponsoredTime;
    }

    public void setSponsoredTime(String sponsoredTime) {
        this.sponsoredTime = sponsoredTime;
    }

    public String getAccepterNo() {
        return accepterNo;
    }

    public void setAccepterNo(String accepterNo) {
        this.accepterNo = accepterNo;
    }

    public String getAccepterTime() {
        return accepterTime;
    }

    public void setAccepterTime(String accepterTime) {
        this.accepterTime = accepterTime;
    }

    public String getAccepterRemark() {
        return accepterRemark;
    }

    public void setAccepterRemark(String accepterRemark) {
        this.accepterRemark = accepterRemark;
    }

    /**
     * Plate and trailer counts are independent Integers; no rule ties them to each other or to the
     * piece totals.
     */
    public Integer getPlateCount() {
        return plateCount;
    }

    public void setPlateCount(Integer plateCount) {
        this.plateCount = plateCount;
    }

    public Integer getTrailerCount() {
        return trailerCount;
    }

    public void setTrailerCount(Integer trailerCount) {
        this.trailerCount = trailerCount;
    }

    /**
     * No check relates receivePieces, latePieces, loadingPieces and luggagePieces; any consistency
     * between these counts has to come from the caller.
     */
    public Integer getReceivePieces() {
        return receivePieces;
    }

    public void setReceivePieces(Integer receivePieces) {
        this.receivePieces = receivePieces;
    }

    public Integer getLatePieces() {
        return latePieces;
    }

    public void setLatePieces(Integer latePieces) {
        this.latePieces = latePieces;
    }

    public Integer getLoadingPieces() {
        return loadingPieces;
    }

    public void setLoadingPieces(Integer loadingPieces) {
        this.loadingPieces = loadingPieces;
    }

    public String getSubmitterNo() {
        return submitterNo;
    }

    public void setSubmitterNo(String submitterNo) {
        this.submitterNo = submitterNo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitterRemark() {
        return submitterRemark;
    }

    public void setSubmitterRemark(String submitterRemark) {
        this.submitterRemark = submitterRemark;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getAccepterName() {
        return accepterName;
    }

    public void setAccepterName(String accepterName) {
        this.accepterName = accepterName;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }
}
