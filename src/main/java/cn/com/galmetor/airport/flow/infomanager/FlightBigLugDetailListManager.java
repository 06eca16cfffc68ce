/*
 * Keeps one shared, in-memory list of flight luggage detail records that callers add to, search
 * and delete from by barcode. getInstance lazily creates the single instance, and every other
 * method works on the list that instance holds. setFlightLuggageDetails stores the given list by
 * reference, so later adds, deletes and clear act on the caller's own list object.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightLuggageDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlightBigLugDetailListManager {
	private static FlightBigLugDetailListManager instance = null;
	/**
	 * @param flightLuggageDetails 登机口大件行李清单列表
	 */
	private List<FlightLuggageDetail> flightLuggageDetails = null;
	private FlightBigLugDetailListManager() {
		flightLuggageDetails  = new ArrayList<FlightLuggageDetail>();
	}

	public synchronized static FlightBigLugDetailListManager getInstance() {
		if (instance == null) {
			instance =  new FlightBigLugDetailListManager();
		} 
		return instance;
	}
	
	public void add(FlightLuggageDetail flightLuggageDetail)
	{
		flightLuggageDetails.add(flightLuggageDetail);
	}
	/**
	 * Scans in list order and returns true at the first record whose barcode equals bagCode, or
	 * false for an empty list; equals is called on each record's barcode, so every stored barcode
	 * must be non-null.
	 */
	public boolean hasBagCode(String bagCode)
	{
		Iterator<FlightLuggageDetail> itor = flightLuggageDetails.iterator();
		while(itor.hasNext())
		{
			FlightLuggageDetail flightLuggageDetail = itor.next();
			if(flightLuggageDetail.getBarcode().equals(bagCode))
				return true;
		}
		return false;
	}
	/**
	 * Removes only the first matching record and then stops. Because add does not reject
	 * duplicates, two records with barcode X need two calls before hasBagCode(X) returns false.
	 */
	public void delByBagCode(String bagCode)
	{
		Iterator<FlightLuggageDetail> itor = flightLuggageDetails.iterator();
		while(itor.hasNext())
		{
			FlightLuggageDetail flightLuggageDetail = itor.next();
			if(flightLuggageDetail.getBarcode().equals(bagCode))
			{
				itor.remove();
				break;
			}
		}
	}
	/**获得飞机大件行李清单列表
	 * @return
	 */
	public List<FlightLuggageDetail> getFlightLuggageDetails() {
		return flightLuggageDetails;
	}
	/** 设置飞机大件行李清单列表
	 * @param flightLuggageDetails
	 */
	public void setFlightLuggageDetails(
			List<FlightLuggageDetail> flightLuggageDetails) {
		this.flightLuggageDetails = flightLuggageDetails;
	}
	public int GetSize()
	{
		return flightLuggageDetails.size();
	}
	public void clear()
	{
		flightLuggageDetails.clear();
	}
}
