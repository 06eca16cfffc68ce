/*
 * Holds one shared, lazily created list of WlNewDFlightCargoBack records. setList replaces the
 * list and AddFlightMsgList appends to it. Reads return a shallow copy, a single record by id, or
 * the records of one flight grouped per trailer. Only getInstance is synchronized; the other
 * methods use cargoList without locking.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewCargoTrailer;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;

import java.util.ArrayList;
import java.util.ListIterator;

public class NewDFlightCargoBackListManager {
	private static NewDFlightCargoBackListManager instance = null;
	
	/**
	 * Begins empty. If setList stores null, getList returns null while the other methods throw
	 * NullPointerException.
	 */
	private ArrayList<WlNewDFlightCargoBack> cargoList = null;
	
	private NewDFlightCargoBackListManager()
	{
		cargoList = new ArrayList<WlNewDFlightCargoBack>();
	}
	
	public static synchronized NewDFlightCargoBackListManager getInstance() {
		if(instance == null)
		{
			instance = new NewDFlightCargoBackListManager();
			
		}
		return instance;
	}
	
	public ArrayList<WlNewDFlightCargoBack> getList()
	{
		// The copy is shallow: list changes stay local to the caller, but the records are the same
		// objects.
		return (cargoList != null?(ArrayList<WlNewDFlightCargoBack>)cargoList.clone():null);
	}
	
	/**
	 * Groups records passing the flight-id check by trailer code together with trailer type,
	 * keeping groups in first-seen order. For example, (T1,X), (T1,Y), (T1,X) give two trailers,
	 * because the type differs; the first trailer gets two records. Each record triggers a linear
	 * scan of the groups built so far.
	 */
	public ArrayList<WlNewCargoTrailer> getNewCargoTrailer(Long flightId)
	{
		ArrayList<WlNewCargoTrailer> wlNewCaroTrailerList = new ArrayList<WlNewCargoTrailer>();
		for(WlNewDFlightCargoBack elem : cargoList)
		{
			if(elem.getFlightId() == flightId)
			{
				boolean isFindFlag = false;
				for(WlNewCargoTrailer wlNewCargoTrailer : wlNewCaroTrailerList)
				{
					if(wlNewCargoTrailer.getTrailerCode().equals(elem.getTrailerCode()) && wlNewCargoTrailer.getTrailerType().equals(elem.getTrailerType()))
					{
						ArrayList<WlNewDFlightCargoBack> wlNewDFlightCargoBackList = wlNewCargoTrailer.getWlNewDFlightCargoBackList();
						wlNewDFlightCargoBackList.add(elem);
						isFindFlag = true;
						break;
					}
				}
				// No group matched, so a trailer is created with a fresh one-record list that
				// later matches will extend.
				if(!isFindFlag)
				{
					//不存在
					WlNewCargoTrailer wlNewCargoTrailerAdd = new WlNewCargoTrailer();
					wlNewCargoTrailerAdd.setTrailerType(elem.getTrailerType());
					wlNewCargoTrailerAdd.setTrailerCode(elem.getTrailerCode());
					ArrayList<WlNewDFlightCargoBack> wlNewDFlightCargoBackListAdd = new ArrayList<WlNewDFlightCargoBack>();
					wlNewDFlightCargoBackListAdd.add(elem);
					wlNewCargoTrailerAdd.setWlNewDFlightCargoBackList(wlNewDFlightCargoBackListAdd);
					wlNewCaroTrailerList.add(wlNewCargoTrailerAdd);
					
				}
			}
		}
		
		return wlNewCaroTrailerList;
	}
	
	public void setList(ArrayList<WlNewDFlightCargoBack> cargoList)
	{
		// The caller's list object becomes the managed list, so changes on either side are visible
		// to the other.
		this.cargoList = cargoList;
	}
	
	public WlNewDFlightCargoBack getInfo(Long id)
    {
    	// Searches a shallow copy and returns the first record with a numerically equal id, or
    	// null. Passing a null id throws, because longValue is called on it.
    	ArrayList<WlNewDFlightCargoBack> newConditionList = (ArrayList<WlNewDFlightCargoBack>) (cargoList.clone());
    	ListIterator<WlNewDFlightCargoBack> itr = newConditionList.listIterator();
    	while(itr.hasNext()) {
    		WlNewDFlightCargoBack cargoElem = itr.next();
    		if(cargoElem.getId() == id.longValue())
    		{
    			return cargoElem;
    		}
    	}
    	return null;
    }
	
	public void AddFlightMsgList(WlNewDFlightCargoBack wlNewAFlightCargoHandover)
    {
		// Appends without checking ids; with duplicate ids, getInfo finds the earliest record.
		cargoList.add(wlNewAFlightCargoHandover);
    }
	
	
}
