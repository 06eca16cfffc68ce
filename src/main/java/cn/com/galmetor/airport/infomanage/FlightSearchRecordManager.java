/*
 * Keeps one shared, process-wide list of flight search records, created lazily by getInstance
 * under a class lock. insertRecord keeps each pair of search type and content in the list at most
 * once.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightSearchRecordManager {
	private static FlightSearchRecordManager instance = null;
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList = null;
	
	private FlightSearchRecordManager()
	{
		this.flightSearchRecordList = new ArrayList<WlFlightSearchRecordInfo>();		
	}
	
	public static synchronized FlightSearchRecordManager getInstance()
	{
		if(FlightSearchRecordManager.instance == null)
		{
			FlightSearchRecordManager.instance = new FlightSearchRecordManager();
		}
		return FlightSearchRecordManager.instance;		
	} 
	
	@SuppressWarnings("unchecked")
	public ArrayList<WlFlightSearchRecordInfo> getFlightSearchRecordList() {
		// ArrayList.clone is shallow, so callers may add or remove entries without changing this
		// list, but they share the record objects.
		return (ArrayList<WlFlightSearchRecordInfo>) this.flightSearchRecordList.clone();
	}

	public void setFlightSearchRecordList(
			ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList) {
		this.flightSearchRecordList = flightSearchRecordList;
	}

	public void clear()
	{
		this.flightSearchRecordList.clear();
	}
	
	public void insertRecord(WlFlightSearchRecordInfo flightSearchRecordInfo)
	{
		ListIterator<WlFlightSearchRecordInfo> itr = this.flightSearchRecordList.listIterator();
		// count ends at the matching index after a break, or at the list size when nothing
		// matches, and only the second case appends. For example, three records and no match give
		// 3 >= 3 and an add, while a match at index 1 gives 1 and only replaces. An empty list
		// always appends.
		int count = 0;
		while (itr.hasNext()) {
			WlFlightSearchRecordInfo recordTmp= itr.next();
			if(flightSearchRecordInfo.getSearchType() ==  recordTmp.getSearchType())
			{
				if(flightSearchRecordInfo.getSearchContent().equals(recordTmp.getSearchContent()) )
				{
					itr.set(flightSearchRecordInfo);
					break;
				}
			}
			count++;
		}
		if( count >= this.flightSearchRecordList.size() ) {
			this.flightSearchRecordList.add(flightSearchRecordInfo);
		}
	}
}
