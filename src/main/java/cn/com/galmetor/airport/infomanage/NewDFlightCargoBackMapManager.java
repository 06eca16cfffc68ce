/*
 * Holds one shared, lazily created map from string keys to lists of WlNewDFlightCargoBack records.
 * The map is loaded via setCargoMap or through the live map from getCargoMap. Readers return
 * key/list wrappers for display, the list under an exact key, or the list under the first key
 * containing a fixed substring, optionally narrowed by cargo number. Each reader handles a null
 * map; only getInstance is synchronized.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlNewDCargoBackTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewDFlightCargoBackMapManager {

	private static NewDFlightCargoBackMapManager instance = null;
	
	/**
	 * setCargoMap can replace this with any map or with null; with null, the list readers return
	 * empty lists and getInfo returns null.
	 */
	private Map<String, List<WlNewDFlightCargoBack>> cargoMap = null;
	
	private NewDFlightCargoBackMapManager()
	{
		cargoMap = new HashMap<String, List<WlNewDFlightCargoBack>>();
	}
	
	public static synchronized NewDFlightCargoBackMapManager getInstance() {
		if(instance == null)
		{
			instance = new NewDFlightCargoBackMapManager();
			
		}
		return instance;
	}
	
	public Map<String, List<WlNewDFlightCargoBack>> getCargoMap()
	{
		// The live map is handed out, so writes through it change what every later read sees.
		return cargoMap;
	}
	
	/**
	 * Wraps each entry in a WlNewDCargoBackTrailerKey, in HashMap iteration order unless another
	 * map was set. The wrapped lists are the map's own, not copies.
	 */
	public List<WlNewDCargoBackTrailerKey> getCargoMapDisplay()
	{
		List<WlNewDCargoBackTrailerKey> list;
		if(cargoMap != null)
		{
			list = new ArrayList<WlNewDCargoBackTrailerKey>();
			for(Map.Entry<String, List<WlNewDFlightCargoBack>> entry : cargoMap.entrySet())
			{
				WlNewDCargoBackTrailerKey wlNewCargoTrailerKey = new WlNewDCargoBackTrailerKey();
				wlNewCargoTrailerKey.setKey(entry.getKey());
				wlNewCargoTrailerKey.setWlNewDFlightCargoBackList(entry.getValue());
				list.add(wlNewCargoTrailerKey);
			}
			
			return list;
		}
		else
		{
			list = new ArrayList<WlNewDCargoBackTrailerKey>();
		}
		
		return list;
	}
	
	public List<WlNewDFlightCargoBack> getAllUnknowCargoList()
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewDFlightCargoBack>> entry : cargoMap.entrySet())
			{
				// The first key in iteration order that contains the substring wins, and its
				// stored list is returned directly.
				if(entry.getKey().contains("未知"))
				{
					List<WlNewDFlightCargoBack> returnCargoList = entry.getValue();
					return returnCargoList;
				}
			}
			
		}
		else
		{
			return new ArrayList<WlNewDFlightCargoBack>();
		}
		// No key matched; a new empty list is returned and is not stored anywhere.
		return new ArrayList<WlNewDFlightCargoBack>();
	}
	
	/**
	 * Finds the same list as getAllUnknowCargoList, then copies into a new list only the records
	 * whose cargo number contains code. For example, code "7" keeps "77A" and "B70" but not "B61".
	 * A null cargo number is skipped.
	 */
	public List<WlNewDFlightCargoBack> getAllUnknowCargoListByCode(String code)
	{
		if(cargoMap != null)
		{
			for(Map.Entry<String, List<WlNewDFlightCargoBack>> entry : cargoMap.entrySet())
			{
				if(entry.getKey().contains("未知"))
				{
					List<WlNewDFlightCargoBack> returnCargoList = new ArrayList<WlNewDFlightCargoBack>();
					List<WlNewDFlightCargoBack> cargoList = entry.getValue();
					Iterator<WlNewDFlightCargoBack> itor = cargoList.iterator();
					while(itor.hasNext())
					{
						WlNewDFlightCargoBack elem = itor.next();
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
			return new ArrayList<WlNewDFlightCargoBack>();
		}
		return new ArrayList<WlNewDFlightCargoBack>();
	}
	
	public void setCargoMap(Map<String, List<WlNewDFlightCargoBack>> cargoMap)
	{
		this.cargoMap = cargoMap;
	}
	
	public List<WlNewDFlightCargoBack> getInfo(String key)
    {
		// Returns null for a missing key as well as for a null map.
		return cargoMap != null?cargoMap.get(key):null;
    }
	
	
}
