/*
 * Groups the bags of one flight for sending: flight number, arrival time, execution date and
 * carousel number at flight level, plus a list of WlLuggageInfo entries. Each WlLuggageInfo
 * carries its own copies of these flight fields, and nothing here keeps the two levels consistent.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class WlLuggageLaunchInfo implements Serializable{
    /**
     * Fixed serialVersionUID, so serialized data keeps matching this class across recompiles as
     * long as field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /** 航班号 */
    private String flightno;
    /** 到站时间 */
    private Date estimatetime;
    /** 执行日期 */
    private Date excutedate;
    /** 分拣转盘编号 */
    private String lugways;
    /** 行李对象列表 */
    private List<WlLuggageInfo> luggagelist;
    
    public String getFlightno() {
        return flightno;
    }
    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }
    public Date getEstimatetime() {
        return estimatetime;
    }
    public void setEstimatetime(Date estimatetime) {
        this.estimatetime = estimatetime;
    }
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
    /**
     * Returns the stored list reference; changes made through it change this object, and it is
     * null until setLuggagelist is called.
     */
    public List<WlLuggageInfo> getLuggagelist() {
        return luggagelist;
    }
    public void setLuggagelist(List<WlLuggageInfo> luggagelist) {
        this.luggagelist = luggagelist;
    }
}
