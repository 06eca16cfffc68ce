/*
 * Holds one shared, lazily created list of WlNewAFlightCargoHandover records. Callers replace it
 * with setList or extend it with AddFlightMsgList. They read it back as a shallow copy, as one
 * record by id, or grouped into trailers for one flight. Only getInstance is synchronized; the
 * other methods read and write cargoList without any lock.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.info.WlNewCargoTrailer;

import java.util.ArrayList;
import java.util.ListIterator;

public class NewAFlightCargoHandoverListManager {
	private static NewAFlightCargoHandoverListManager instance = null;
	
	/**
	 * Starts empty. setList may put null here, after which getList returns null and the other
	 * methods throw NullPointerException.
	 */
	private ArrayList<WlNewAFlightCargoHandover> cargoList = null;
	
	private NewAFlightCargoHandoverListManager()
	{
		cargoList = new ArrayList<WlNewAFlightCargoHandover>();
	}
	
	public static synchronized NewAFlightCargoHandoverListManager getInstance() {
		if(instance == null)
		{
			instance = new NewAFlightCargoHandoverListManager();
			
		}
		return instance;
	}
	
	public ArrayList<WlNewAFlightCargoHandover> getList()
	{
		// ArrayList.clone is shallow, so callers can add to or remove from the copy without
		// touching cargoList, but the record objects themselves are shared.
		return (cargoList != null?(ArrayList<WlNewAFlightCargoHandover>)cargoList.clone():null);
	}
	
	/**
	 * Builds one WlNewCargoTrailer per distinct pair of trailer code and trailer type among
	 * records passing the flight-id check, in order of first appearance. For example, records
	 * (T1,X), (T2,X), (T1,X) give two trailers, the first holding two records. Each group lookup
	 * is a linear scan, so cost grows with records times groups.
	 */
	public ArrayList<WlNewCargoTrailer> getNewCargoTrailer(Long flightId)
	{
		ArrayList<WlNewCargoTrailer> wlNewCaroTrailerList = new ArrayList<WlNewCargoTrailer>();
		for(WlNewAFlightCargoHandover elem : cargoList)
		{
			if(elem.getFlightId() == flightId)
			{
				boolean isFindFlag = false;
				for(WlNewCargoTrailer wlNewCargoTrailer : wlNewCaroTrailerList)
				{
					if(wlNewCargoTrailer.getTrailerCode().equals(elem.getTrailerCode()) && wlNewCargoTrailer.getTrailerType().equals(elem.getTrailerType()))
					{
						ArrayList<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverList = wlNewCargoTrailer.getWlNewAFlightCargoHandoverList();
						wlNewAFlightCargoHandoverList.add(elem);
						isFindFlag = true;
						break;
					}
				}
				// No existing group matched, so a new trailer starts with a one-element list;
				// later matching records are appended to that same list.
				if(!isFindFlag)
				{
					//不存在
					WlNewCargoTrailer wlNewCargoTrailerAdd = new WlNewCargoTrailer();
					wlNewCargoTrailerAdd.setTrailerType(elem.getTrailerType());
					wlNewCargoTrailerAdd.setTrailerCode(elem.getTrailerCode());
					ArrayList<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverListAdd = new ArrayList<WlNewAFlightCargoHandover>();
					wlNewAFlightCargoHandoverListAdd.add(elem);
					wlNewCargoTrailerAdd.setWlNewAFlightCargoHandoverList(wlNewAFlightCargoHandoverListAdd);
					wlNewCaroTrailerList.add(wlNewCargoTrailerAdd);
					
				}
			}
		}
		
		return wlNewCaroTrailerList;
	}
	
	public void setList(ArrayList<WlNewAFlightCargoHandover> cargoList)
	{
		// Keeps the caller's list object itself, so later AddFlightMsgList calls also change the
		// caller's list and the reverse.
		this.cargoList = cargoList;
	}
	
	public WlNewAFlightCargoHandover getInfo(Long id)
    {
    	// Scans a shallow copy and returns the first record whose id equals id numerically, or
    	// null if none does. id must not be null, because longValue is called on it.
    	ArrayList<WlNewAFlightCargoHandover> newConditionList = (ArrayList<WlNewAFlightCargoHandover>) (cargoList.clone());
    	ListIterator<WlNewAFlightCargoHandover> itr = newConditionList.listIterator();
    	while(itr.hasNext()) {
    		WlNewAFlightCargoHandover cargoElem = itr.next();
    		if(cargoElem.getId() == id.longValue())
    		{
    			return cargoElem;
    		}
    	}
    	return null;
    }
	
	public void AddFlightMsgList(WlNewAFlightCargoHandover wlNewAFlightCargoHandover)
    {
		// Appends with no duplicate-id check; when ids repeat, getInfo returns the earliest
		// matching record.
		cargoList.add(wlNewAFlightCargoHandover);
    }
	
}
