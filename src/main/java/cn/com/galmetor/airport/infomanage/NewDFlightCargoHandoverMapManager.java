/*
 * Holds one shared, lazily created map from string keys to lists of WlNewDFlightCargoHandover
 * records. It is filled via setCargoMap or through the live map that getCargoMap returns. Reads
 * give display wrappers per key, the list under an exact key, or the list under the first key
 * containing a fixed substring, optionally filtered by cargo number. The readers tolerate a null
 * map; only getInstance is synchronized.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewDCargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewDFlightCargoHandoverMapManager {
	
	private static NewDFlightCargoHandoverMapManager instance = null;
	
	/**
	 * Swapped wholesale by setCargoMap; null is allowed, and then the list readers return empty
	 * lists and getInfo returns null.
	 */
	private Map<String, List<WlNewDFlightCargoHandover>> cargoMap = null;
	
	private NewDFlightCargoHandoverMapManager()
	{
		cargoMap = new HashMap<String, List<WlNewDFlightCargoHandover>>();
	}
	
	public static synchronized NewDFlightCargoHandoverMapManager getInstance() {
		if(instance == null)
		{
			instance = new NewDFlightCargoHandoverMapManager();
			
		}
		return instance;
	}
	
	public Map<String, List<WlNewDFlightCargoHandover>> getCargoMap()
	{
		// Gives out the map itself, so callers can change the shared state directly.
		return cargoMap;
	}
	
	/**
	 * Builds one WlNewDCargoHandTrailerKey per map entry in iteration order. Each wrapper holds
	 * the entry's actual list, so changes through a wrapper alter the map's data.
	 */
	public List<WlNewDCargoHandTrailerKey> getCargoMapDisplay()
	{
		List<WlNewDCargoHandTrailerKey> list;
		if(cargoMap != null)
		{
			list = new ArrayList<WlNewDCargoHandTrailerKey>();
			for(Map.Entry<String, List<WlNewDFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				WlNewDCargoHandTrailerKey wlNewCargoTrailerKey = new WlNewDCargoHandTrailerKey();
				wlNewCargoTrailerKey.setKey(entry.getKey());
				wlNewCargoTrailerKey.setWlNewDFlightCargoHandoverList(entry.getValue());
				list.add(wlNewCargoTrailerKey);
			}
			
			return list;
		}
		else
		{
			list = new ArrayList<WlNewDCargoHandTrailerKey>();
		}
		
		return list;
	}
	
	public List<WlNewDFlightCargoHandover> getAllUnknowCargoList()
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewDFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				// With more than one matching key, iteration order decides which list is returned;
				// that list is the stored one, not a copy.
				if(entry.getKey().contains("未知"))
				{
					List<WlNewDFlightCargoHandover> returnCargoList = entry.getValue();
					return returnCargoList;
				}
			}
			
		}
		else
		{
			return new ArrayList<WlNewDFlightCargoHandover>();
		}
		// Falls through to here when no key contains the substring; the returned empty list is
		// detached from the map.
		return new ArrayList<WlNewDFlightCargoHandover>();
	}
	
	/**
	 * Locates the same list as getAllUnknowCargoList and returns a new list of only those records
	 * whose cargo number contains code. For example, code "AB" keeps "XAB1" and "AB" but not
	 * "A-B". Records without a cargo number are skipped.
	 */
	public List<WlNewDFlightCargoHandover> getAllUnknowCargoListByCode(String code)
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewDFlightCargoHandover>> entry : cargoMap.entrySet())
			{
				if(entry.getKey().contains("未知"))
				{
					List<WlNewDFlightCargoHandover> returnCargoList = new ArrayList<WlNewDFlightCargoHandover>();
					List<WlNewDFlightCargoHandover> cargoList = entry.getValue();
					Iterator<WlNewDFlightCargoHandover> itor = cargoList.iterator();
					while(itor.hasNext())
					{
						WlNewDFlightCargoHandover elem = itor.next();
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
			return new ArrayList<WlNewDFlightCargoHandover>();
		}
		return new ArrayList<WlNewDFlightCargoHandover>();
	}
	
	public void setCargoMap(Map<String, List<WlNewDFlightCargoHandover>> cargoMap)
	{
		this.cargoMap = cargoMap;
	}
	
	public List<WlNewDFlightCargoHandover> getInfo(String key)
    {
		// Direct key lookup; null means either no such key or no map.
		return cargoMap != null?cargoMap.get(key):null;
    }
	
}
