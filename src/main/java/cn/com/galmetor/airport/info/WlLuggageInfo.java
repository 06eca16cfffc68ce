/*
 * Holds the state of one piece of baggage as a Serializable bean: its identity and pictures,
 * flight and carousel details, passenger names, and a time plus staff number for each handling
 * step (sent, send cancelled, accepted, found, handed over, cancelled, confirmed). The bag state
 * is a plain field set by callers; nothing here derives it from the timestamps. The Date getters
 * and setters share the stored Date objects rather than copying them. Instances appear as list
 * elements in WlLuggageLaunchInfo.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so every field must be serializable too; String, Date and long all are.
 */
public class WlLuggageInfo implements Serializable {
    /**
     * Primitive long, so an unassigned id reads 0 and cannot be told apart from a real id of 0.
     */
    private long id;
    /** 行李编号 */
    private String bagid;
    /** 发出时间 */
    private Date launchtime;
    /** 操作人员ID */
    private long launchsstaffId;
    /** 发出操作人员工号 */
    private String launchstaffStub;
    /** 撤销发出时间 */
    private Date launchcanceltime;
    /** 取消人员工号 */
    private String launchcancelstaffStub;
    /** 人员接收时间 */
    private Date accepttime;
    /** 人员接收工号 */
    private String acceptstaffStub;
    /** 人员发现时间 */
    private Date findtime;
    /** 人员发现工号 */
    private String findstaffStub;
    /** 行李交接时间 */
    private Date handovertime;
    /** 行李领取工号 */
    private String handoverstaffStub;
    /** 取消时间 */
    private Date dealcanceltime;
    /** 取消处理人员 */
    private String dealcancelstaffStub;
    /** 确认交接时间 */
    private Date cfmhandovertime;
    /** 确认交接人员 */
    private String cfmhandoverstaffStub;
    /** 行李状态，取决于最新的流程环节 */
    private String bagstate;
    /** 缩略图路径 */
    private String bagthumbnail;
    /** 原图路径 */
    private String bagoriginpic;
    /** 航班号 */
    private String flightno;
    /** 到站时间 */
    private Date estimatetime;
    /** 目的地 */
    private String destination;
    /** 执行日期 */
    private Date excutedate;
    /** 转盘编号 */
    private String lugways;
    /** 登机号 */
    private String boardnum;
    /** 乘机人英文姓名 */
    private String psrengname;
    /** 乘机人中文姓名 */
    private String psrchnname;
    /** 描述 */
    private String description;

    /**
     * Returns the primitive id; never null, 0 when unset.
     */
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getBagid() {
        return bagid;
    }
    public void setBagid(String bagid) {
        this.bagid = bagid;
    }
    /**
     * Returns the stored Date object itself; calling setTime on the result changes this record's
     * launch time.
     */
    public Date getLaunchtime() {
        return launchtime;
    }
    /**
     * Keeps the caller's Date reference, so later changes to that Date show through this getter.
     */
    public void setLaunchtime(Date launchtime) {
        this.launchtime = launchtime;
    }
    /**
     * Primitive long like id: 0 when no staff member has been set.
     */
    public long getLaunchsstaffId() {
        return launchsstaffId;
    }
    public void setLaunchsstaffId(long launchsstaffId) {
        this.launchsstaffId = launchsstaffId;
    }
    public String getLaunchstaffStub() {
        return launchstaffStub;
    }
    public void setLaunchstaffStub(String launchstaffStub) {
        this.launchstaffStub = launchstaffStub;
    }
    public Date getLaunchcanceltime() {
        return launchcanceltime;
    }
    public void setLaunchcanceltime(Date launchcanceltime) {
        this.launchcanceltime = launchcanceltime;
    }
    public String getLaunchcancelstaffStub() {
        return launchcancelstaffStub;
    }
    public void setLaunchcancelstaffStub(String launchcancelstaffStub) {
        this.launchcancelstaffStub = launchcancelstaffStub;
    }
    public Date getAccepttime() {
        return accepttime;
    }
    public void setAccepttime(Date accepttime) {
        this.accepttime = accepttime;
    }
    public String getAcceptstaffStub() {
        return acceptstaffStub;
    }
    public void setAcceptstaffStub(String acceptstaffStub) {
        this.acceptstaffStub = acceptstaffStub;
    }
    public Date getFindtime() {
        return findtime;
    }
    public void setFindtime(Date findtime) {
        this.findtime = findtime;
    }
    public String getFindstaffStub() {
        return findstaffStub;
    }
    public void setFindstaffStub(String findstaffStub) {
        this.findstaffStub = findstaffStub;
    }
    public Date getHandovertime() {
        return handovertime;
    }
    public void setHandovertime(Date handovertime) {
        this.handovertime = handovertime;
    }
    public String getHandoverstaffStub() {
        return handoverstaffStub;
    }
    public void setHandoverstaffStub(String handoverstaffStub) {
        this.handoverstaffStub = handoverstaffStub;
    }
    public Date getDealcanceltime() {
        return dealcanceltime;
    }
    public void setDealcanceltime(Date dealcanceltime) {
        this.dealcanceltime = dealcanceltime;
    }
    public String getDealcancelstaffStub() {
        return dealcancelstaffStub;
    }
    public void setDealcancelstaffStub(String dealcancelstaffStub) {
        this.dealcancelstaffStub = dealcancelstaffStub;
    }
    public Date getCfmhandovertime() {
        return cfmhandovertime;
    }
    public void setCfmhandovertime(Date cfmhandovertime) {
        this.cfmhandovertime = cfmhandovertime;
    }
    public String getCfmhandoverstaffStub() {
        return cfmhandoverstaffStub;
    }
    public void setCfmhandoverstaffStub(String cfmhandoverstaffStub) {
        this.cfmhandoverstaffStub = cfmhandoverstaffStub;
    }
    /**
     * Returns whatever was last set; the timestamps above are not consulted, so bagstate and the
     * step times can disagree unless callers update both.
     */
    public String getBagstate() {
        return bagstate;
    }
    public void setBagstate(String bagstate) {
        this.bagstate = bagstate;
    }
    public String getBagthumbnail() {
        return bagthumbnail;
    }
    public void setBagthumbnail(String bagthumbnail) {
        this.bagthumbnail = bagthumbnail;
    }
    public String getBagoriginpic() {
        return bagoriginpic;
    }
    public void setBagoriginpic(String bagoriginpic) {
        this.bagoriginpic = bagoriginpic;
    }
    public String getFlightno() {
        return flightno;
    }
    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }
    /**
     * Held as a Date, while WlLuggageSearchInfo keeps its dates and times as Strings.
     */
    public Date getEstimatetime() {
        return estimatetime;
    }
    public void setEstimatetime(Date estimatetime) {
        this.estimatetime = estimatetime;
    }
    public String getDestination() {
        return destination;
    }
    public void setDestination(String destination) {
        this.destination = destination;
    }
    /**
     * A full Date, so any time-of-day part stays stored unless the caller truncates it before
     * setting.
     */
    public Date getExcutedate() {
        return excutedate;
    }
    public void setExcutedate(Date excutedate) {
        this.excutedate = excutedate;
    }
    public String getLugways() {
        return lugways;
    }
    public void setLugways(String lugways) {
        this.lugways = lugways;
    }
    public String getBoardnum() {
        return boardnum;
    }
    public void setBoardnum(String boardnum) {
        this.boardnum = boardnum;
    }
    public String getPsrengname() {
        return psrengname;
    }
    public void setPsrengname(String psrengname) {
        this.psrengname = psrengname;
    }
    public String getPsrchnname() {
        return psrchnname;
    }
    public void setPsrchnname(String psrchnname) {
        this.psrchnname = psrchnname;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
