/*
 * Keeps one shared list of flight messages keyed by id, each with a read state of "U" or "D".
 * Batches passed to the list overload of AddFlightMsgList are marked "U" and upserted one by one:
 * a known id is replaced where it sits, and a new id is appended. getFliChgNo counts the "U"
 * entries, and UpdateAllFlightMsgList marks them all "D". Lookups and counts run on shallow
 * clones, while updates change the stored list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightMsgInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightMsgListManager {
    private static FlightMsgListManager instance = null;
    private ArrayList<WlFlightMsgInfo> flightMsgList = null;
    
    private FlightMsgListManager() {
    	
    	flightMsgList = new ArrayList<WlFlightMsgInfo>();
    }
    	
    public static synchronized FlightMsgListManager getInstance() {
        if (instance == null) {
        	
        	instance = new FlightMsgListManager();
        	
        }

        return instance;
    }
    
    @SuppressWarnings("unchecked")
	public ArrayList<WlFlightMsgInfo> GetFlightMsgList() {
    
    	return (flightMsgList != null) ? (ArrayList<WlFlightMsgInfo>) flightMsgList.clone() : null;
    }
    
    /**
	 * 获取航班信息
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public WlFlightMsgInfo GetFlightMsgInfo(String flightMsgId) {

		WlFlightMsgInfo flightMsgInfoTemp = null;

		// Linear scan for the first id that compares equal to zero; returns null if there is no
		// match or the list is empty.
		ListIterator<WlFlightMsgInfo> itr = ((ArrayList<WlFlightMsgInfo>) flightMsgList.clone()).listIterator();
		while (itr.hasNext()) {
			flightMsgInfoTemp = itr.next();
			if (flightMsgInfoTemp.getId().compareTo(flightMsgId) == 0) {
				return flightMsgInfoTemp;
			}
		}

		return null;
	}
    
    /**
     * 更新航班信息
     * 
     * @param flightMsgInfo
     */
	public void UpdateFlightMsgList(WlFlightMsgInfo flightMsgInfo) {

		ListIterator<WlFlightMsgInfo> itr = flightMsgList.listIterator();
		int count = 0;
		while (itr.hasNext()) {
			WlFlightMsgInfo flightInfoTmp = itr.next();
			if (flightInfoTmp.getId().equals(flightMsgInfo.getId())) {
				itr.set(flightMsgInfo);
				break;
			}
			count++;
		}
		// No match leaves count equal to the size, so the message is appended at the end; with 2
		// entries and no match, count is 2. The add runs after the loop, when the iterator is no
		// longer used.
		if (count >= flightMsgList.size()) {
			flightMsgList.add(flightMsgInfo);
		}
	}

	/**
	 * 全部设置已读
	 */
	public void UpdateAllFlightMsgList() {

		ListIterator<WlFlightMsgInfo> itr = flightMsgList.listIterator();
		while (itr.hasNext()) {
			WlFlightMsgInfo flightInfoTmp = itr.next();
			// Sets the shared message objects to "D", so clones handed out earlier show the
			// change.
			flightInfoTmp.setReadState("D");
			itr.set(flightInfoTmp);
		}
	}
	
	/**
	 * 取航班变动条数
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
    public int getFliChgNo() {
		int count = 0;
		// Counts "U" entries in a clone; states U, D, U give 2, and an entry with a null state is
		// not counted.
		ListIterator<WlFlightMsgInfo> itr = ((ArrayList<WlFlightMsgInfo>)flightMsgList.clone()).listIterator();
		while (itr.hasNext()) {
			WlFlightMsgInfo flightInfo = itr.next();
			String fLightInfoRead = flightInfo.getReadState();
			if ("U".equals(fLightInfoRead)) {
				count++;
			}
		}
		
		return count;
	}
	
	public void AddFlightMsgList(WlFlightMsgInfo flightMsgInfo) {
    	
		// The single-message add inserts at index 0 and keeps the message's read state, unlike the
		// batch path, which appends and forces "U".
		ListIterator<WlFlightMsgInfo> itr = flightMsgList.listIterator();
		itr.add(flightMsgInfo);
	}

	/**
	 * 增加航班信息
	 * 
	 * @param flightMsgAddList
	 */
	public void AddFlightMsgList(ArrayList<WlFlightMsgInfo> flightMsgAddList) {

		ListIterator<WlFlightMsgInfo> itr = flightMsgAddList.listIterator();
		while (itr.hasNext()) {
			WlFlightMsgInfo flightMsgTmp = itr.next();
			// Each incoming message is marked unread before the upsert, which overwrites whatever
			// state it carried on the caller's own object.
			flightMsgTmp.setReadState("U");
			
			UpdateFlightMsgList(flightMsgTmp);	
		}
	}
}
