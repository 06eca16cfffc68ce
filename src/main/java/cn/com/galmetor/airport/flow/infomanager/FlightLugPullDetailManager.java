/*
 * Holds a single flight cargo task for the process through a lazily created singleton.
 * setFlightCargoTask keeps the reference as given and getFlightCargoTask returns it. The getter
 * yields null before any set and after clear.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;

public class FlightLugPullDetailManager {
	private static FlightLugPullDetailManager instance = null;
	/**
	 * @param flightCargoTask 登机口大件行李任务
	 */
	private FlightCargoTask flightCargoTask = null;
	private FlightLugPullDetailManager() {
		
	}

	public synchronized static FlightLugPullDetailManager getInstance() {
		if (instance == null) {
			instance =  new FlightLugPullDetailManager();
		} 
		return instance;
	}
	
	/**获取登机口大件行李任务
	 * @return
	 */
	public FlightCargoTask getFlightCargoTask() {
		return flightCargoTask;
	}
	/** 设置登机口大件行李任务
	 * @param flightCargoTask
	 */
	public void setFlightCargoTask(FlightCargoTask flightCargoTask) {
		this.flightCargoTask = flightCargoTask;
	}
	/**
	 * 清除拉取的登机口大件行李任务
	 */
	public void clear()
	{
		flightCargoTask = null;
	}
}
