/*
 * Mutable data holder for one history record: an end time, a report end time, an abnormal code and
 * name, and a report user, all Strings with plain getters and setters.
 */
package cn.com.galmetor.airport.info;

public class WlHistoryNodesInfo {
	/**
	 * endtime and reportendtime are separate fields; nothing here relates one to the other or
	 * checks their format.
	 */
	private String endtime;
    private String reportendtime;
    private String abnormalcode;
    private String abnormalname;
    private String reportuser;
    
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getReportendtime() {
        return reportendtime;
    }
    public void setReportendtime(String reportendtime) {
        this.reportendtime = reportendtime;
    }
    public String getAbnormalcode() {
        return abnormalcode;
    }
    public void setAbnormalcode(String abnormalcode) {
        this.abnormalcode = abnormalcode;
    }
    public String getAbnormalname() {
        return abnormalname;
    }
    public void setAbnormalname(String abnormalname) {
        this.abnormalname = abnormalname;
    }
    public String getReportuser() {
        return reportuser;
    }
    public void setReportuser(String reportuser) {
        this.reportuser = reportuser;
    }
    
}
