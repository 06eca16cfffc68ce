/*
 * Holds one shared list of luggage handover records behind a lazily created singleton. The field
 * starts as an empty list, and the setter swaps in the caller's list by reference, so changes made
 * through either side are shared.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;

import java.util.ArrayList;
import java.util.List;

public class FlightLugHandoverManager {
	private static FlightLugHandoverManager instance = null;
	/**
	 * @param flightLuggageHandoverList 调运行李交接列表
	 */
	private List<FlightLuggageHandover> flightLuggageHandoverList = new ArrayList<FlightLuggageHandover>();
	private FlightLugHandoverManager() {
		
	}

	public synchronized static FlightLugHandoverManager getInstance() {
		if (instance == null) {
			instance =  new FlightLugHandoverManager();
		} 
		return instance;
	}
	
	/**获取调运行李交接列表
	 * @return
	 */
	public  List<FlightLuggageHandover> getFlightLuggageHandoverList() {
		return flightLuggageHandoverList;
	}
	/** 设置调运行李交接列表
	 * @param flightLuggageHandoverList
	 */
	public void setFlightLuggageHandoverList(
			List<FlightLuggageHandover> flightLuggageHandoverList) {
		this.flightLuggageHandoverList = flightLuggageHandoverList;
	}
	/**
	 * 清除调运行李交接列表
	 */
	public void clear()
	{
		// Unlike the empty list the field starts with, this sets the field to null.
		// getFlightLuggageHandoverList returns null from then on until a new list is set.
		flightLuggageHandoverList = null;
	}
}
