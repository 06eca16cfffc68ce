package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlServiceAreaInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Process-wide singleton holding WlServiceAreaInfo items; obtain it only through getInstance.
 */
public class ServiceAreaManager {

	private static ServiceAreaManager instance = null;
	
	private ArrayList<WlServiceAreaInfo> serviceAreaList = null;
	
	private ServiceAreaManager()
	{
		serviceAreaList = new ArrayList<WlServiceAreaInfo>();
	}
	
	public static synchronized ServiceAreaManager getInstance() {
		if(instance == null)
		{
			instance = new ServiceAreaManager();
			
		}
		return instance;
	}
	//Get a copy of the managed service area list
	public ArrayList<WlServiceAreaInfo> GetServiceAreaList()
	{
		// The copy is shallow: item objects are shared. Null only after SetServiceAreaList(null).
		return (serviceAreaList != null?(ArrayList<WlServiceAreaInfo>)serviceAreaList.clone():null);
	}
	
	//Sets the managed service area list
	public void SetServiceAreaList(ArrayList<WlServiceAreaInfo> serviceAreaList)
	{
		// Keeps the caller's list itself, not a copy.
		this.serviceAreaList = serviceAreaList;
	}
	
	//Add a service area to the managed service area list
	public void AddAreaConditionList(WlServiceAreaInfo serviceAreaInfo)
    {
		// The area is silently dropped when the list has been set to null.
		if(serviceAreaList != null)
		{
			if(serviceAreaList != null)
			{
				
				serviceAreaList.add(serviceAreaInfo);
			}
		}
    }
	
	//Clear the managed service area list
	public void ClearList()
	{
		if(serviceAreaList != null)
		{
			serviceAreaList.clear();
		}
	}
	
	//Find a service area in the managed list by its ID
	public WlServiceAreaInfo GetServiceAreaInfo(String id)
    {
    	// Walks the live list and returns the first match, or null; every item id must be non-null
    	// for compareTo.
    	ListIterator<WlServiceAreaInfo> itr = serviceAreaList.listIterator();
    	while(itr.hasNext()) {
    		WlServiceAreaInfo serviceAreaInfoTemp = itr.next();
    		if(serviceAreaInfoTemp.getId().compareTo(id) == 0)
    		{
    			return serviceAreaInfoTemp;
    		}
    	}
    	return null;
    }
	
	
}
