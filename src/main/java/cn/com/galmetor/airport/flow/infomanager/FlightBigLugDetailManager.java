/*
 * Holds at most one flight luggage task for the whole process, reached through a lazily created
 * singleton. A task stored by setFlightLuggageTask stays until it is overwritten or clear resets
 * the field. getFlightLuggageTask therefore returns null before the first set and after clear.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageTask;

public class FlightBigLugDetailManager {
	private static FlightBigLugDetailManager instance = null;
	/**
	 * @param flightLuggageTask 登机口大件行李任务
	 */
	private FlightLuggageTask flightLuggageTask = null;
	private FlightBigLugDetailManager() {
		
	}

	public synchronized static FlightBigLugDetailManager getInstance() {
		if (instance == null) {
			instance =  new FlightBigLugDetailManager();
		} 
		return instance;
	}
	
	/**获取登机口大件行李任务
	 * @return
	 */
	public FlightLuggageTask getFlightLuggageTask() {
		return flightLuggageTask;
	}
	/** 设置登机口大件行李任务
	 * @param flightLuggageTask
	 */
	public void setFlightLuggageTask(FlightLuggageTask flightLuggageTask) {
		this.flightLuggageTask = flightLuggageTask;
	}
	/**
	 * 清除缓存查询的登机口大件行李任务
	 */
	public void clear()
	{
		flightLuggageTask = null;
	}
}
