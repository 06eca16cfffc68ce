/*
 * Holds one shared, lazily created list of WlNewDFlightCargoHandover records. The list is replaced
 * through setList and grown through AddFlightMsgList. It is read as a shallow copy, by record id,
 * or as per-trailer groups for one flight. Only getInstance takes a lock; the rest of the methods
 * touch cargoList unsynchronized.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewCargoTrailer;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;

import java.util.ArrayList;
import java.util.ListIterator;

public class NewDFlightCargoHandoverListManager {
private static NewDFlightCargoHandoverListManager instance = null;
	
	/**
	 * Initially empty. A null set through setList makes getList return null, while the other
	 * methods throw NullPointerException.
	 */
	private ArrayList<WlNewDFlightCargoHandover> cargoList = null;
	
	private NewDFlightCargoHandoverListManager()
	{
		cargoList = new ArrayList<WlNewDFlightCargoHandover>();
	}
	
	public static synchronized NewDFlightCargoHandoverListManager getInstance() {
		if(instance == null)
		{
			instance = new NewDFlightCargoHandoverListManager();
			
		}
		return instance;
	}
	
	public ArrayList<WlNewDFlightCargoHandover> getList()
	{
		// A shallow copy: the caller gets its own list but shares the record objects.
		return (cargoList != null?(ArrayList<WlNewDFlightCargoHandover>)cargoList.clone():null);
	}
	
	/**
	 * Collects records passing the flight-id check into one WlNewCargoTrailer per trailer code and
	 * trailer type pair, in first-appearance order. For example, (T1,X), (T2,X), (T2,X) give T1
	 * with one record and T2 with two. The group search is linear per record.
	 */
	public ArrayList<WlNewCargoTrailer> getNewCargoTrailer(Long flightId)
	{
		ArrayList<WlNewCargoTrailer> wlNewCaroTrailerList = new ArrayList<WlNewCargoTrailer>();
		for(WlNewDFlightCargoHandover elem : cargoList)
		{
			if(elem.getFlightId() == flightId)
			{
				boolean isFindFlag = false;
				for(WlNewCargoTrailer wlNewCargoTrailer : wlNewCaroTrailerList)
				{
					if(wlNewCargoTrailer.getTrailerCode().equals(elem.getTrailerCode()) && wlNewCargoTrailer.getTrailerType().equals(elem.getTrailerType()))
					{
						ArrayList<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverList = wlNewCargoTrailer.getWlNewDFlightCargoHandoverList();
						wlNewDFlightCargoHandoverList.add(elem);
						isFindFlag = true;
						break;
					}
				}
				// Opens a new group for an unseen code and type pair; its list is the one later
				// matches append to.
				if(!isFindFlag)
				{
					//不存在
					WlNewCargoTrailer wlNewCargoTrailerAdd = new WlNewCargoTrailer();
					wlNewCargoTrailerAdd.setTrailerType(elem.getTrailerType());
					wlNewCargoTrailerAdd.setTrailerCode(elem.getTrailerCode());
					ArrayList<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverListAdd = new ArrayList<WlNewDFlightCargoHandover>();
					wlNewDFlightCargoHandoverListAdd.add(elem);
					wlNewCargoTrailerAdd.setWlNewDFlightCargoHandoverList(wlNewDFlightCargoHandoverListAdd);
					wlNewCaroTrailerList.add(wlNewCargoTrailerAdd);
					
				}
			}
		}
		
		return wlNewCaroTrailerList;
	}
	
	public void setList(ArrayList<WlNewDFlightCargoHandover> cargoList)
	{
		// Stores the given list by reference, so it and the managed list stay the same object.
		this.cargoList = cargoList;
	}
	
	public WlNewDFlightCargoHandover getInfo(Long id)
    {
    	// Iterates over a shallow copy and returns the first record whose id equals id
    	// numerically, or null if none matches. A null id throws NullPointerException.
    	ArrayList<WlNewDFlightCargoHandover> newConditionList = (ArrayList<WlNewDFlightCargoHandover>) (cargoList.clone());
    	ListIterator<WlNewDFlightCargoHandover> itr = newConditionList.listIterator();
    	while(itr.hasNext()) {
    		WlNewDFlightCargoHandover cargoElem = itr.next();
    		if(cargoElem.getId() == id.longValue())
    		{
    			return cargoElem;
    		}
    	}
    	return null;
    }
	
	public void AddFlightMsgList(WlNewDFlightCargoHandover wlNewAFlightCargoHandover)
    {
		// Duplicate ids are accepted; getInfo then returns whichever was added first.
		cargoList.add(wlNewAFlightCargoHandover);
    }
}
