/*
 * Mutable data holder for one task in the worktasks list of WlFlightTaskKeyListInfo. It holds an
 * id, a progress code and name, actual dispatch, in-place, begin and end times, and planned
 * arrive, begin and end times. It also holds a distribute state, an abnormal code and name, and
 * further task attributes. All values are Strings, and each accessor just returns or overwrites
 * its field, with no validation.
 */
package cn.com.galmetor.airport.info;

public class WlFlightTaskListKeyTaskInfo {
	private String id;
    /**
     * Code and name are separate fields, so nothing keeps taskprogressname in step with
     * taskprogresscode; the same holds for abnormalcode and abnormalname.
     */
    private String taskprogresscode;
    private String taskprogressname;
    /**
     * Actual times sit beside the planned times below; this class neither compares them nor checks
     * their order.
     */
    private String dispatchtime;
    private String inplacetime;
    private String begintime;
    private String endtime;
    
    private String planarrivetime;
    private String planbegintime;
    private String planendtime;
    private String distributestate;
    
    
    private String abnormalcode;
    private String abnormalname;
    
    /**
     * Flag-like values such as isprivate and distributestate are Strings, so any text the caller
     * sets is kept as given.
     */
    private String isprivate;
    private String humanresource;
    
    /**
     * newTypeTask is a String like the rest, not a boolean.
     */
    private String newTypeTask;
    
    /**
     * taskName and taskLabel are package-private, so classes in this package can set them without
     * the setters.
     */
    String taskName;
    /**
     * Independent of the taskLabel field of WlFlightTaskKeyListInfo; no code here copies one to
     * the other.
     */
    String taskLabel;
    
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTaskprogresscode() {
        return taskprogresscode;
    }
    public void setTaskprogresscode(String taskprogresscode) {
        this.taskprogresscode = taskprogresscode;
    }
    public String getTaskprogressname() {
        return taskprogressname;
    }
    public void setTaskprogressname(String taskprogressname) {
        this.taskprogressname = taskprogressname;
    }
    public String getDispatchtime() {
        return dispatchtime;
    }
    public void setDispatchtime(String dispatchtime) {
        this.dispatchtime = dispatchtime;
    }
    public String getInplacetime() {
        return inplacetime;
    }
    public void setInplacetime(String inplacetime) {
        this.inplacetime = inplacetime;
    }
    public String getBegintime() {
        return begintime;
    }
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
   
   
    public String getPlanarrivetime() {
        return planarrivetime;
    }
    public void setPlanarrivetime(String planarrivetime) {
        this.planarrivetime = planarrivetime;
    }
    public String getPlanbegintime() {
        return planbegintime;
    }
    public void setPlanbegintime(String planbegintime) {
        this.planbegintime = planbegintime;
    }
    public String getPlanendtime() {
        return planendtime;
    }
    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }
    public String getDistributestate() {
        return distributestate;
    }
    public void setDistributestate(String distributestate) {
        this.distributestate = distributestate;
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
    public String getIsprivate() {
        return isprivate;
    }
    public void setIsprivate(String isprivate) {
        this.isprivate = isprivate;
    }
    public String getHumanresource() {
        return humanresource;
    }
    public void setHumanresource(String humanresource) {
        this.humanresource = humanresource;
    }
	public String getNewTypeTask() {
		return newTypeTask;
	}
	public void setNewTypeTask(String newTypeTask) {
		this.newTypeTask = newTypeTask;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getTaskLabel() {
		return taskLabel;
	}
	public void setTaskLabel(String taskLabel) {
		this.taskLabel = taskLabel;
	}
    
    
    
}
