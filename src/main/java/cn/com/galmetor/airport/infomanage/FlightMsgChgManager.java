/*
 * Keeps one shared list of flight change messages, each with a read state of "U" for unread or "D"
 * after it is marked read. New messages go to the front of the list. isContainsUnRead scans a
 * clone for any "U", and UpdateAllMsgChgList sets every entry to "D" in place.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightMsgChgInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightMsgChgManager {
    private static FlightMsgChgManager instance = null;
    private ArrayList<WlFlightMsgChgInfo> flightMsgList = null;
    
    private FlightMsgChgManager() {
    	
    	flightMsgList = new ArrayList<WlFlightMsgChgInfo>();
    }
    	
    public static synchronized FlightMsgChgManager getInstance() {
        if (instance == null) {
        	
        	instance = new FlightMsgChgManager();
        	
        }

        return instance;
    }
    
    @SuppressWarnings("unchecked")
	public ArrayList<WlFlightMsgChgInfo> GetFlightMsgList() {
    
    	// The returned clone is a new list, but its elements are the stored message objects.
    	return (flightMsgList != null) ? (ArrayList<WlFlightMsgChgInfo>) flightMsgList.clone() : null;
    }
    
    public int GetFlightMsgSize() {
    	
    	return flightMsgList.size();
    }
    
    public void ClearFlightMsg() {
    	
    	flightMsgList.clear();
    }
    
    /**
     * 判断是否存在未读消息
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
	public boolean isContainsUnRead(){
    	
    	boolean flag = false;
    	
    	//获取未读消息
    	ListIterator<WlFlightMsgChgInfo> itr = ((ArrayList<WlFlightMsgChgInfo>)flightMsgList.clone()).listIterator();
        // Stops at the first "U" entry; an empty list gives false.
        while (itr.hasNext()) {
        	
        	WlFlightMsgChgInfo flightInfo = (WlFlightMsgChgInfo) itr.next();
        	
            if ("U".equals(flightInfo.getReadState())) {
            	
            	flag = true;
            	
            	break;
            }
        }
    	
    	return flag;
    }
    
    /**
     * 全部消息置成已读
     */
    public void UpdateAllMsgChgList() {
    	
    	ListIterator<WlFlightMsgChgInfo> itr = flightMsgList.listIterator();
        while (itr.hasNext()) {
        	
        	WlFlightMsgChgInfo msgInfoTmp = (WlFlightMsgChgInfo)itr.next();
        	// Changes the stored message object itself, so lists returned earlier by
        	// GetFlightMsgList see the "D" state too; set writes back the same reference.
        	msgInfoTmp.setReadState("D");
        	itr.set(msgInfoTmp);
        }
    }
    
    public void AddFlightMsgList(WlFlightMsgChgInfo flightMsgInfo) {
    	
		// A fresh iterator starts at index 0, so each new message becomes the first element.
		ListIterator<WlFlightMsgChgInfo> itr = flightMsgList.listIterator();
		itr.add(flightMsgInfo);
	}
}
