/*
 * Holds a single flight luggage handover record for the whole process through a lazily created
 * singleton. setFlightLuggageHandover stores the reference as given, and getFlightLuggageHandover
 * returns it. The getter yields null before the first set and again after clear resets the field.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;

public class FlightLugHandoverDetailManager {
	private static FlightLugHandoverDetailManager instance = null;
	/**
	 * @param flightLuggageHandover 航班行李交接任务
	 */
	private FlightLuggageHandover flightLuggageHandover = null;
	private FlightLugHandoverDetailManager() {
		
	}

	public synchronized static FlightLugHandoverDetailManager getInstance() {
		if (instance == null) {
			instance =  new FlightLugHandoverDetailManager();
		} 
		return instance;
	}
	
	/**获取航班行李交接任务
	 * @return
	 */
	public FlightLuggageHandover getFlightLuggageHandover() {
		return flightLuggageHandover;
	}
	/** 设置航班行李交接任务
	 * @param flightLuggageHandover
	 */
	public void setFlightLuggageHandover(FlightLuggageHandover flightLuggageHandover) {
		this.flightLuggageHandover = flightLuggageHandover;
	}
	/**
	 * 清除缓存查询的航班行李交接任务
	 */
	public void clear()
	{
		flightLuggageHandover = null;
	}
}
