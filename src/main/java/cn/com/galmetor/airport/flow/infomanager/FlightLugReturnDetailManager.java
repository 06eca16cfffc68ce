/*
 * Holds a single luggage return task for the process through a lazily created singleton. The
 * setter keeps the reference as given and the getter returns it. The getter yields null before the
 * first set and after clear.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageReturn;

public class FlightLugReturnDetailManager {
	private static FlightLugReturnDetailManager instance = null;
	/**
	 * @param flightLuggageReturn 行李返回任务
	 */
	private FlightLuggageReturn flightLuggageReturn = null;
	private FlightLugReturnDetailManager() {
		
	}

	public synchronized static FlightLugReturnDetailManager getInstance() {
		if (instance == null) {
			instance =  new FlightLugReturnDetailManager();
		} 
		return instance;
	}
	public FlightLuggageReturn getFlightLuggageReturn() {
		return flightLuggageReturn;
	}
	public void setFlightLuggageReturn(FlightLuggageReturn flightLuggageReturn) {
		this.flightLuggageReturn = flightLuggageReturn;
	}
	/**
	 * 清除行李返回任务
	 */
	public void clear()
	{
		flightLuggageReturn = null;
	}
}
