/*
 * Keeps one shared list of flight platform trailers behind a lazily created singleton. The list
 * starts empty and the setter replaces it by reference.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;

import java.util.ArrayList;
import java.util.List;

public class FlightPlatformTrailerListTmpManager {
	private static FlightPlatformTrailerListTmpManager instance = null;
	/**
	 * @param flightPlatformTrailerList 散货板车
	 */
	private List<FlightPlatformTrailer> flightPlatformTrailerList = null;
	private FlightPlatformTrailerListTmpManager() {
		flightPlatformTrailerList  = new ArrayList<FlightPlatformTrailer>();
	}
	public synchronized static FlightPlatformTrailerListTmpManager getInstance() {
		if (instance == null) {
			instance =  new FlightPlatformTrailerListTmpManager();
		} 
		return instance;
	}
	
	/**获取散货板车列表
	 * @return
	 */
	public List<FlightPlatformTrailer> getFlightPlatformTrailerList() {
		// A null field is answered with a new empty list that is not stored, so trailers added to
		// that returned list are lost.
		return flightPlatformTrailerList==null? new ArrayList<FlightPlatformTrailer>():flightPlatformTrailerList;
	}
	/** 设置散货板车列表
	 * @param flightPlatformTrailerList
	 */
	public void setFlightPlatformTrailerList(
			List<FlightPlatformTrailer> flightPlatformTrailerList) {
		this.flightPlatformTrailerList = flightPlatformTrailerList;
	}
	/**
	 * 清除散货板车任务列表
	 */
	public void clearList()
	{
		// Unlike the getter, this acts on the field with no null check, so it needs a non-null
		// list. After setFlightPlatformTrailerList(null), this call throws NullPointerException.
		flightPlatformTrailerList.clear();
	}
}
