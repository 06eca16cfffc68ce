/*
 * Holds one shared list of luggage return tasks behind a lazily created singleton. The list starts
 * empty, and the setter replaces it with the caller's list by reference.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageReturn;

import java.util.ArrayList;
import java.util.List;

public class FlightLugReturnListManager {
	private static FlightLugReturnListManager instance = null;
	/**
	 * @param flightLuggageReturnList 行李返回任务列表
	 */
	private List<FlightLuggageReturn> flightLuggageReturnList = new ArrayList<FlightLuggageReturn>();
	private FlightLugReturnListManager() {
		
	}

	public synchronized static FlightLugReturnListManager getInstance() {
		if (instance == null) {
			instance =  new FlightLugReturnListManager();
		} 
		return instance;
	}
	public List<FlightLuggageReturn> getFlightLuggageReturnList() {
		return flightLuggageReturnList;
	}
	public void setFlightLuggageReturnList(List<FlightLuggageReturn> flightLuggageReturnList) {
		this.flightLuggageReturnList = flightLuggageReturnList;
	}
	/**
	 * 清除行李返回任务列表
	 */
	public void clear()
	{
		// This sets the field to null instead of emptying it, so getFlightLuggageReturnList
		// returns null until a new list is set.
		flightLuggageReturnList = null;
	}
}
