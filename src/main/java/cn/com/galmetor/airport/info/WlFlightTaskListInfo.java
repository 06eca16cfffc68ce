/*
 * Mutable data holder for a flight pair at list level. It holds the a- and d-prefixed flight ids,
 * numbers, craft numbers, stands and gates, the isoffin value, the plan, alter and real in and off
 * times, and a list of WlFlightTaskListKeyServiceInfo entries. Its fields overlap those of
 * WlFlightTaskKeyListInfo, but no code here converts between the two, and each accessor just
 * returns or overwrites its field without checks.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightTaskListInfo {
	private String aflightid;
    private String aflightno;
    private String dflightid;
    private String dflightno;
    private String isoffin;
    
    private String acraftno;//飞机注册号
    /**
     * Set and read on its own; nothing ties it to acraftno, so the two may differ or either may be
     * null.
     */
    private String dcraftno;
    
    private String astands;
    private String dstands;
    private String bordinggates;
    private String arrivegate;
    
    /**
     * Times are stored as Strings with no parsing, so an empty or badly formed value passes
     * through unchanged.
     */
    private String planintime;
    private String alterintime;
    private String realintime;
    private String planofftime;
    private String alterofftime;
    private String realofftime;
    
    /**
     * Null until setKeyservices is called; there is no default empty list.
     */
    private ArrayList<WlFlightTaskListKeyServiceInfo> keyservices;


	public String getAflightid() {
        return aflightid;
    }
    public void setAflightid(String aflightid) {
        this.aflightid = aflightid;
    }
    public String getAflightno() {
        return aflightno;
    }
    public void setAflightno(String aflightno) {
        this.aflightno = aflightno;
    }
    public String getDflightid() {
        return dflightid;
    }
    public void setDflightid(String dflightid) {
        this.dflightid = dflightid;
    }
   
    
    /**
     * isoffin is a String, not a boolean, so any value the caller sets is kept as given.
     */
    public String getIsoffin() {
        return isoffin;
    }
    public void setIsoffin(String isoffin) {
        this.isoffin = isoffin;
    }
  
    public String getDflightno() {
        return dflightno;
    }
    public void setDflightno(String dflightno) {
        this.dflightno = dflightno;
    }
    
    
    
    
    public String getAcraftno() {
        return acraftno;
    }
    public void setAcraftno(String acraftno) {
        this.acraftno = acraftno;
    }
    public String getDcraftno() {
        return dcraftno;
    }
    public void setDcraftno(String dcraftno) {
        this.dcraftno = dcraftno;
    }
    
    
    
    public String getAstands() {
        return astands;
    }
    public void setAstands(String astands) {
        this.astands = astands;
    }
    public String getDstands() {
        return dstands;
    }
    public void setDstands(String dstands) {
        this.dstands = dstands;
    }
    public String getBordinggates() {
        return bordinggates;
    }
    public void setBordinggates(String bordinggates) {
        this.bordinggates = bordinggates;
    }
    public String getArrivegate() {
        return arrivegate;
    }
    public void setArrivegate(String arrivegate) {
        this.arrivegate = arrivegate;
    }
    
   
    
    
    
    
    /**
     * Hands back the stored list reference, so changes the caller makes to it show up in this
     * object.
     */
    public ArrayList<WlFlightTaskListKeyServiceInfo> getKeyservices() {
        return keyservices;
    }
    /**
     * Stores the given reference as is, so later changes to the caller's list are visible here
     * too.
     */
    public void setKeyservices(ArrayList<WlFlightTaskListKeyServiceInfo> keyservices) {
        this.keyservices = keyservices;
    }
    
    
	public String getPlanintime() {
		return planintime;
	}
	public void setPlanintime(String planintime) {
		this.planintime = planintime;
	}
	public String getAlterintime() {
		return alterintime;
	}
	public void setAlterintime(String alterintime) {
		this.alterintime = alterintime;
	}
	public String getRealintime() {
		return realintime;
	}
	public void setRealintime(String realintime) {
		this.realintime = realintime;
	}
	public String getPlanofftime() {
		return planofftime;
	}
	public void setPlanofftime(String planofftime) {
		this.planofftime = planofftime;
	}
	public String getAlterofftime() {
		return alterofftime;
	}
	public void setAlterofftime(String alterofftime) {
		this.alterofftime = alterofftime;
	}
	public String getRealofftime() {
		return realofftime;
	}
	public void setRealofftime(String realofftime) {
		this.realofftime = realofftime;
	}
	
    
    
}
