/*
 * Holds one shared, lazily created map from string keys to lists of WlNewAFlightCargoHandover
 * records. Callers load it through setCargoMap or by writing through getCargoMap. It is read back
 * as key/list pairs for display, as the list under one exact key, or as the list under the first
 * key containing a fixed substring, optionally filtered by cargo number. Every reader checks the
 * map for null; only getInstance is synchronized.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewACargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewAFlightCargoHandoverMapManager {
	
	private static NewAFlightCargoHandoverMapManager instance = null;
	
	/**
	 * Replaced wholesale by setCargoMap, which may store null; the list readers then return empty
	 * lists and getInfo returns null.
	 */
	private Map<String, List<WlNewAFlightCargoHandover>> cargoMap = null;
	
	private NewAFlightCargoHandoverMapManager()
	{
		cargoMap = new HashMap<String, List<WlNewAFlightCargoHandover>>();
	}
	
	public static synchronized NewAFlightCargoHandoverMapManager getInstance() {
		if(instance == null)
		{
			instance = new NewAFlightCargoHandoverMapManager();
			
		}
		return instance;
	}
	
	public Map<String, List<WlNewAFlightCargoHandover>> getCargoMap()
	{
		// Returns the live map, not a copy, so edits made through it are seen by every later call.
		return cargoMap;
	}
	
	/**
	 * Produces one WlNewACargoHandTrailerKey per entry, in the map's iteration order. Each one
	 * wraps the entry's own list rather than a copy, so edits to a wrapped list reach the map.
	 */
	public List<WlNewACargoHandTrailerKey> getCargoMapDisplay()
	{
		List<WlNewACargoHandTrailerKey> list;
		if(cargoMap != null)
		{
			list = new ArrayList<WlNewACargoHandTrailerKey>();
			for(Map.Entry<String, List<WlNewAFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				WlNewACargoHandTrailerKey wlNewCargoTrailerKey = new WlNewACargoHandTrailerKey();
				wlNewCargoTrailerKey.setKey(entry.getKey());
				wlNewCargoTrailerKey.setWlNewAFlightCargoHandoverList(entry.getValue());
				list.add(wlNewCargoTrailerKey);
			}
			
			return list;
		}
		else
		{
			list = new ArrayList<WlNewACargoHandTrailerKey>();
		}
		
		return list;
	}
	
	public List<WlNewAFlightCargoHandover> getAllUnknowCargoList()
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewAFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				// If several keys contain the substring, the one picked depends on iteration
				// order. The list returned is the map's own, not a copy.
				if(entry.getKey().contains("未知"))
				{
					List<WlNewAFlightCargoHandover> returnCargoList = entry.getValue();
					return returnCargoList;
				}
			}
			
		}
		else
		{
			return new ArrayList<WlNewAFlightCargoHandover>();
		}
		// Reached when no key contains the substring; the new empty list is not stored, so
		// additions to it are lost.
		return new ArrayList<WlNewAFlightCargoHandover>();
	}
	
	/**
	 * Same key search as getAllUnknowCargoList, but returns a new list holding only records whose
	 * cargo number contains code. For example, code "12" keeps "A1234" and "120" but not "B21".
	 * Records with a null cargo number are skipped.
	 */
	public List<WlNewAFlightCargoHandover> getAllUnknowCargoListByCode(String code)
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewAFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				if(entry.getKey().contains("未知"))
				{
					List<WlNewAFlightCargoHandover> returnCargoList = new ArrayList<WlNewAFlightCargoHandover>();
					List<WlNewAFlightCargoHandover> cargoList = entry.getValue();
					Iterator<WlNewAFlightCargoHandover> itor = cargoList.iterator();
					while(itor.hasNext())
					{
						WlNewAFlightCargoHandover elem = itor.next();
						if(elem.getCargoNo() != null)
						{
							if(elem.getCargoNo().contains(code))
							{
								returnCargoList.add(elem);
							}
						}
					}
					return returnCargoList;
				}
			}
			
		}
		else
		{
			return new ArrayList<WlNewAFlightCargoHandover>();
		}
		return new ArrayList<WlNewAFlightCargoHandover>();
	}
	
	public void setCargoMap(Map<String, List<WlNewAFlightCargoHandover>> cargoMap)
	{
		this.cargoMap = cargoMap;
	}
	
	public List<WlNewAFlightCargoHandover> getInfo(String key)
    {
		// Exact-key lookup that returns null both when the key is absent and when the map itself
		// is null.
		return cargoMap != null?cargoMap.get(key):null;
    }
}
