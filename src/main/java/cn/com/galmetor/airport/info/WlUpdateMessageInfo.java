/*
 * Each instance is a mutable record for one unloaded cargo item, with every field, including
 * weights, piece count and volume, held as a String behind a plain getter and setter. No method
 * parses, checks or computes anything, so a value comes back exactly as it was stored, and a field
 * stays null until its setter is called. The net weight, unit weight and total weight are separate
 * fields, and no code here keeps them consistent. Any numeric meaning or unit comes from whoever
 * fills and reads the object.
 */
package cn.com.galmetor.airport.info;

import java.util.HashSet;
import java.util.Set;

public class WlUpdateMessageInfo {
	/**
	 * These flags are false until a setter turns them on; the class never clears them.
	 */
	private boolean flight;
	private boolean worktask;
	private boolean wirelessnotice;
	private boolean txltask;//同行令任务
	private boolean hgtask;//互馈任务
	private String systime;
	private String workTaskAlarmContent;//工作任务指令 的 报警信息的内容   格式如：["航班号;指令标识;报警信息","航班号;指令标识;报警信息"]
	/**
	 * Being a HashSet, the collection keeps each distinct notice string once, so adding the same
	 * text twice leaves one entry.
	 */
	private Set<String> workTaskAlarmNoticeSet = new HashSet<String>();//工作任务指令的通知内容，防止重置
	
	public boolean isFlight() {
		return flight;
	}
	public void setFlight(boolean flight) {
		this.flight = flight;
	}
	public boolean isWorktask() {
		return worktask;
	}
	public void setWorktask(boolean worktask) {
		this.worktask = worktask;
	}
	public boolean isWirelessnotice() {
		return wirelessnotice;
	}
	public void setWirelessnotice(boolean wirelessnotice) {
		this.wirelessnotice = wirelessnotice;
	}
	public boolean isTxltask() {
		return txltask;
	}
	public void setTxltask(boolean txltask) {
		this.txltask = txltask;
	}
	public boolean isHgtask() {
		return hgtask;
	}
	public void setHgtask(boolean hgtask) {
		this.hgtask = hgtask;
	}
	public String getSystime() {
		return systime;
	}
	public void setSystime(String systime) {
		this.systime = systime;
	}
	public String getWorkTaskAlarmContent() {
		return workTaskAlarmContent;
	}
	public void setWorkTaskAlarmContent(String workTaskAlarmContent) {
		this.workTaskAlarmContent = workTaskAlarmContent;
	}
	/**
	 * Returns the live set rather than a copy, so a caller that adds or removes entries changes
	 * this object's state.
	 */
	public Set<String> getWorkTaskAlarmNoticeSet() {
		return workTaskAlarmNoticeSet;
	}
	/**
	 * Keeps the caller's set itself, so later changes to that set show up here; passing null makes
	 * the getter return null.
	 */
	public void setWorkTaskAlarmNoticeSet(Set<String> workTaskAlarmNoticeSet) {
		this.workTaskAlarmNoticeSet = workTaskAlarmNoticeSet;
	}
	
	
}
