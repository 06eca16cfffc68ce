/*
 * Tracks a luggage task for a flight: it holds a luggage list and keeps per-stage counts plus a
 * completion flag in step with that list. updateNum recounts the list, writes each counter that
 * changed, and records the changed counter names in updateFieldList for a caller to persist. The
 * caller then calls clearUpdateFieldList. Plain setters bypass that bookkeeping, so updateNum must
 * run after the list changes for the counts and flag to hold.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WlServiceTxlTaskInfo {
	private long id;
	private String flightno;
	private Date estimatetime;
	private Date excutedate;
	private Date launchtime;
	private String lugways;
	private int totalnum;
	private int acceptnum;
	private int findnum;
	private int handovernum;
	private int launchcancelnum;
	private int cancelnum;
	/**
	 * Starts false and is recomputed on every updateNum call; setCompleted can override it until
	 * the next call.
	 */
	private boolean isCompleted = false;
	
	/**
	 * Names of counters changed since the last clear; a counter that changes in two updateNum
	 * calls without a clear between them appears twice.
	 */
	private List<String> updateFieldList = new ArrayList<String>();

	/**
	 * Counts items with a non-null accept, find, handover, launch cancel, deal cancel and
	 * confirmed handover time. Changed counters are written back and named in updateFieldList.
	 * Completion is true when totalnum is at most cancelled plus confirmed handovers: for example,
	 * 5 items with 2 cancelled and 3 confirmed give 5 <= 5, so the task is complete.
	 */
	public void updateNum(){
		int total = 0;
		int accept = 0;
		int find = 0;
		int handover = 0;
		int launchcancel = 0;
		int cancel = 0;
		// The confirmed handover count feeds only the completion test and is never stored in a
		// field or reported in updateFieldList.
		int cfmhandover = 0;
		// A null list leaves every count at zero, so the recount then reads as all counters
		// dropping to zero.
		if(luggagelist != null){
			total = luggagelist.size();
			for(WlLuggageInfo item:luggagelist){
				if(item.getAccepttime() != null){
					accept++;
				}
				if(item.getFindtime() != null){
					find++;
				}
				if(item.getHandovertime() != null){
					handover++;
				}
				if(item.getLaunchcanceltime() != null){
					launchcancel++;
				}
				if(item.getDealcanceltime() != null){
					cancel++;
				}
				if(item.getCfmhandovertime() != null){
					cfmhandover++;
				}
			}
		}
		// With a null updateFieldList the stored counters are left untouched, so the completion
		// test below uses the old totalnum and cancelnum.
		if(updateFieldList != null){
			if(total != totalnum){
				updateFieldList.add("totalnum");
				totalnum = total;
			}
			if(accept != acceptnum){
				updateFieldList.add("acceptnum");
				acceptnum = accept;
			}
			if(find != findnum){
				updateFieldList.add("findnum");
				findnum = find;
			}
			if(handover != handovernum){
				updateFieldList.add("handovernum");
				handovernum = handover;
			}
			if(launchcancel != launchcancelnum){
				updateFieldList.add("launchcancelnum");
				launchcancelnum = launchcancel;
			}
			if(cancel != cancelnum){
				updateFieldList.add("cancelnum");
				cancelnum = cancel;
			}
		}
		// An empty list gives 0 <= 0, so a task with no luggage is marked complete. An item
		// counted as both cancelled and confirmed adds to both sides of the sum, which the <=
		// comparison allows.
		if(totalnum <= (cancelnum + cfmhandover)){
			isCompleted = true;
		}else{
			isCompleted = false;
		}
	}
	
	/**
	 * Call after persisting the fields that updateNum reported; without it, names from earlier
	 * calls remain and repeat.
	 */
	public void clearUpdateFieldList(){
		if(updateFieldList != null){
			updateFieldList.clear();
		}
	}
	
	private List<WlLuggageInfo> luggagelist;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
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
	public Date getLaunchtime() {
		return launchtime;
	}
	public void setLaunchtime(Date launchtime) {
		this.launchtime = launchtime;
	}
	public String getLugways() {
		return lugways;
	}
	public void setLugways(String lugways) {
		this.lugways = lugways;
	}
	public int getTotalnum() {
		return totalnum;
	}
	/**
	 * Counter setters write the field directly, without recording the change in updateFieldList;
	 * the next updateNum overwrites them from the list.
	 */
	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}
	public int getAcceptnum() {
		return acceptnum;
	}
	public void setAcceptnum(int acceptnum) {
		this.acceptnum = acceptnum;
	}
	public int getFindnum() {
		return findnum;
	}
	public void setFindnum(int findnum) {
		this.findnum = findnum;
	}
	public int getHandovernum() {
		return handovernum;
	}
	public void setHandovernum(int handovernum) {
		this.handovernum = handovernum;
	}
	public int getLaunchcancelnum() {
		return launchcancelnum;
	}
	public void setLaunchcancelnum(int launchcancelnum) {
		this.launchcancelnum = launchcancelnum;
	}
	public int getCancelnum() {
		return cancelnum;
	}
	public void setCancelnum(int cancelnum) {
		this.cancelnum = cancelnum;
	}
	public List<String> getUpdateFieldList() {
		return updateFieldList;
	}
	/**
	 * Setting null disables counter writes in updateNum, while the completion flag is still
	 * recomputed.
	 */
	public void setUpdateFieldList(List<String> updateFieldList) {
		this.updateFieldList = updateFieldList;
	}
	public List<WlLuggageInfo> getLuggagelist() {
		return luggagelist;
	}
	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * reach this task on the next updateNum.
	 */
	public void setLuggageList(List<WlLuggageInfo> luggagelist) {
		this.luggagelist = luggagelist;
	}
	public boolean isCompleted() {
		return isCompleted;
	}
	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}
}
