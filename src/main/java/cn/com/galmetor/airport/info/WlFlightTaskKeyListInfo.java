/*
 * Mutable data holder for one key service of a flight pair. It holds the a- and d-prefixed flight
 * ids, numbers, stands and gates, and the plan, alter and real in and off times. It also holds the
 * key service id and name, a plan begin and end time, a task label, and the list of
 * WlFlightTaskListKeyTaskInfo tasks under that service. Every getter returns its field and every
 * setter overwrites it, with no checks, parsing or copying, so each value is whatever the filling
 * code put there.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlFlightTaskKeyListInfo {
	/**
	 * All time values here are plain Strings, so their format is set by whoever fills the object,
	 * and nothing in this class compares or parses them.
	 */
	private String aflightid;
    private String aflightno;
    private String dflightid;
    private String dflightno;
    private String astands;
    private String dstands;
    private String planintime;
    private String alterintime;
    private String realintime;
    private String planofftime;
    private String alterofftime;
    private String realofftime;
    private String bordinggates;
    private String arrivegate;
    private String isoffin;
    private String keyserviceid;
    private String keyservicename;
    /**
     * These two are protected rather than private, so subclasses and classes in this package can
     * change them without going through the setters.
     */
    protected String planBeginTime;
    protected String planEndTime;
    /**
     * Package-private: code in cn.com.galmetor.airport.info can read or write it directly as well
     * as through getTaskLabel and setTaskLabel.
     */
    String taskLabel;
    /**
     * Null until setWorktasks is called; no default empty list is created.
     */
    private ArrayList<WlFlightTaskListKeyTaskInfo> worktasks;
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
    public String getDflightno() {
        return dflightno;
    }
    public void setDflightno(String dflightno) {
        this.dflightno = dflightno;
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
    public String getIsoffin() {
        return isoffin;
    }
    public void setIsoffin(String isoffin) {
        this.isoffin = isoffin;
    }
    public String getKeyserviceid() {
        return keyserviceid;
    }
    public void setKeyserviceid(String keyserviceid) {
        this.keyserviceid = keyserviceid;
    }
    public String getKeyservicename() {
        return keyservicename;
    }
    public void setKeyservicename(String keyservicename) {
        this.keyservicename = keyservicename;
    }
    /**
     * Returns the stored list itself, so a caller that adds or removes tasks changes this object's
     * contents.
     */
    public ArrayList<WlFlightTaskListKeyTaskInfo> getWorktasks() {
        return worktasks;
    }
    public void setWorktasks(ArrayList<WlFlightTaskListKeyTaskInfo> worktasks) {
        this.worktasks = worktasks;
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
	public String getTaskLabel() {
		return taskLabel;
	}
	public void setTaskLabel(String taskLabel) {
		this.taskLabel = taskLabel;
	}
	public String getPlanBeginTime() {
		return planBeginTime;
	}
	public void setPlanBeginTime(String planBeginTime) {
		this.planBeginTime = planBeginTime;
	}
	public String getPlanEndTime() {
		return planEndTime;
	}
	public void setPlanEndTime(String planEndTime) {
		this.planEndTime = planEndTime;
	}
    
}
