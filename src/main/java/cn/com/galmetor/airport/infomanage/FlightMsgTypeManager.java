/*
 * Keeps the shared set of flight message types, each with a code, a display name and a checked
 * flag, in an insertion-ordered map keyed by code. initFlightMsgTypeManager rebuilds the map from
 * fifteen fixed types plus one type per user key node from UserKeyNodeListManager, all checked
 * "Y". The constructor runs it, so only key nodes present at the first getInstance call are
 * included. clearFlightMsgTypeList runs it again, which resets the checked flags and picks up the
 * key node list as it then stands. setFlightMsgTypeList merges edited entries back by code, and
 * isMsgTypeCheck reports whether a code is present and checked.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightMsgTypeInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;

public class FlightMsgTypeManager {
    private static FlightMsgTypeManager instance = null;

    /**
     * A LinkedHashMap, so getFlightMsgTypeList returns the types in the order they were first put;
     * putting a code that is already present keeps its old position.
     */
    private LinkedHashMap<String, WlFlightMsgTypeInfo> flightMsgTypeMap = new LinkedHashMap<String, WlFlightMsgTypeInfo>();
    
    private FlightMsgTypeManager() {
    	
    	initFlightMsgTypeManager();
    }
    	
    public static synchronized FlightMsgTypeManager getInstance() {
        if (instance == null) {
        	
        	instance = new FlightMsgTypeManager();
        	
        }

        return instance;
    }
    
    public void initFlightMsgTypeManager(){
    	
    	// Clearing first makes this a full reset: codes added only through setFlightMsgTypeList
    	// are dropped, and every flag goes back to "Y".
    	flightMsgTypeMap.clear();
    	
    	// The fixed types go in first and in this order, so they lead the returned list.
    	WlFlightMsgTypeInfo flightMsgTypeInfo = new WlFlightMsgTypeInfo();
    	flightMsgTypeInfo.setHeadcode("GUARDWARM");
    	flightMsgTypeInfo.setHeadname("保障预警");
    	flightMsgTypeInfo.setIschecked("Y");
    	
    	// The key is the same string as the headcode; isMsgTypeCheck compares the two.
    	flightMsgTypeMap.put("GUARDWARM", flightMsgTypeInfo);
    	
      	WlFlightMsgTypeInfo flightMsgTypeInfo1 = new WlFlightMsgTypeInfo();
      	flightMsgTypeInfo1.setHeadcode("FLIGHTCZCHANGE");
      	flightMsgTypeInfo1.setHeadname("包含CZ变更");
      	flightMsgTypeInfo1.setIschecked("Y");
    	
    	flightMsgTypeMap.put("FLIGHTCZCHANGE", flightMsgTypeInfo1);
    	
     	WlFlightMsgTypeInfo flightMsgTypeInfo2 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo2.setHeadcode("FLIGHTNO");
     	flightMsgTypeInfo2.setHeadname("航班号");
     	flightMsgTypeInfo2.setIschecked("Y");
    	
    	flightMsgTypeMap.put("FLIGHTNO", flightMsgTypeInfo2);
    	
     	WlFlightMsgTypeInfo flightMsgTypeInfo3 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo3.setHeadcode("CDMALTERINTIME");
     	flightMsgTypeInfo3.setHeadname("CDM预到");
     	flightMsgTypeInfo3.setIschecked("Y");
     	
    	flightMsgTypeMap.put("CDMALTERINTIME", flightMsgTypeInfo3);
    	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo4 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo4.setHeadcode("FLIGHTTIME");
     	flightMsgTypeInfo4.setHeadname("起抵时间");
     	flightMsgTypeInfo4.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTTIME", flightMsgTypeInfo4);
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo5 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo5.setHeadcode("FLIGHTCRAFTTYPE");
     	flightMsgTypeInfo5.setHeadname("机型");
     	flightMsgTypeInfo5.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTCRAFTTYPE", flightMsgTypeInfo5);
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo6 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo6.setHeadcode("FLIGHTCRAFTNO");
     	flightMsgTypeInfo6.setHeadname("机号");
     	flightMsgTypeInfo6.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTCRAFTNO", flightMsgTypeInfo6);
     	

     	WlFlightMsgTypeInfo flightMsgTypeInfo7 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo7.setHeadcode("FLIGHTCRAFTSITE");
     	flightMsgTypeInfo7.setHeadname("机位");
     	flightMsgTypeInfo7.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTCRAFTSITE", flightMsgTypeInfo7);
     	

     	WlFlightMsgTypeInfo flightMsgTypeInfo8 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo8.setHeadcode("FLIGHTBOARDINGGATE");
     	flightMsgTypeInfo8.setHeadname("登机口");
     	flightMsgTypeInfo8.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTBOARDINGGATE", flightMsgTypeInfo8);
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo9 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo9.setHeadcode("FLIGHTARRIVEGATE");
     	flightMsgTypeInfo9.setHeadname("到达口");
     	flightMsgTypeInfo9.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTARRIVEGATE", flightMsgTypeInfo9);
     	
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo10 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo10.setHeadcode("FLIGHTBELT");
     	flightMsgTypeInfo10.setHeadname("行李转盘");
     	flightMsgTypeInfo10.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTBELT", flightMsgTypeInfo10);
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo11 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo11.setHeadcode("FLIGHTWAYS");
     	flightMsgTypeInfo11.setHeadname("行李滑槽");
     	flightMsgTypeInfo11.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTWAYS", flightMsgTypeInfo11);
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo12 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo12.setHeadcode("FLIGHTRUNWAY");
     	flightMsgTypeInfo12.setHeadname("跑道");
     	flightMsgTypeInfo12.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTRUNWAY", flightMsgTypeInfo12);
     	
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo13 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo13.setHeadcode("FLIGHTPROGRESSNAME");
     	flightMsgTypeInfo13.setHeadname("进展状态");
     	flightMsgTypeInfo13.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTPROGRESSNAME", flightMsgTypeInfo13);
     	
     	WlFlightMsgTypeInfo flightMsgTypeInfo14 = new WlFlightMsgTypeInfo();
     	flightMsgTypeInfo14.setHeadcode("FLIGHTABNORMALSTATE");
     	flightMsgTypeInfo14.setHeadname("异常状态");
     	flightMsgTypeInfo14.setIschecked("Y");
     	
    	flightMsgTypeMap.put("FLIGHTABNORMALSTATE", flightMsgTypeInfo14);
     	
    	//关键节点
    	ArrayList<WlUserKeyNodeInfo> userkeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
    	// Adds one type per key node, keyed by the node's code. A node whose code matches a fixed
    	// code replaces that entry but keeps its place, and of two nodes with the same code only
    	// the later one remains.
    	for (WlUserKeyNodeInfo wlUserKeyNodeInfo : userkeyNodeList) {
    		      	
    		WlFlightMsgTypeInfo flightMsgTypeInfo15 = new WlFlightMsgTypeInfo();
    		flightMsgTypeInfo15.setHeadcode(wlUserKeyNodeInfo.getCode());
    		flightMsgTypeInfo15.setHeadname(wlUserKeyNodeInfo.getName());
    		flightMsgTypeInfo15.setIschecked("Y");
    		  	
    		flightMsgTypeMap.put(wlUserKeyNodeInfo.getCode(), flightMsgTypeInfo15);  	
    	}

    }
    
    public ArrayList<WlFlightMsgTypeInfo> getFlightMsgTypeList(){
    	
    	// Builds a new list on each call, but its elements are the map's own objects, so changing
    	// a returned element's checked flag changes the stored state.
    	return new ArrayList<WlFlightMsgTypeInfo>(flightMsgTypeMap.values());
    }
    
    public int getFlightMsgTypeListSize(){
    	
    	// 15 fixed types plus key-node codes not among them; 3 key nodes with new, distinct codes
    	// give 18.
    	return flightMsgTypeMap.size();
    }
    
    public void setFlightMsgTypeList(ArrayList<WlFlightMsgTypeInfo> flightMsgTypeList){
    	
    	// Merges by headcode: a matching code is overwritten and a new code is appended. Codes
    	// missing from the argument keep their entries, and an empty list changes nothing.
    	ListIterator<WlFlightMsgTypeInfo> itr = flightMsgTypeList.listIterator();
        while (itr.hasNext()) {
        	
        	WlFlightMsgTypeInfo flightMsgTypeInfo = (WlFlightMsgTypeInfo) itr.next();
        	
        	flightMsgTypeMap.put(flightMsgTypeInfo.getHeadcode(), flightMsgTypeInfo);
        }
    }
    
    public void clearFlightMsgTypeList(){
    	
    	// Resets by rebuilding, so afterwards the map holds the fixed types with "Y" again instead
    	// of being empty.
    	initFlightMsgTypeManager();
    }
    
    /**
     * 判断消息类型是否勾选
     * 
     * @param msgType
     * @return
     */
    public boolean isMsgTypeCheck(String msgType){
    	
    	boolean flag = false;

        // True only when the code is present, its stored headcode equals it, and its flag is
        // exactly "Y". After a reset "FLIGHTNO" gives true; after merging a FLIGHTNO entry with
        // flag "N" it gives false; an unknown code gives false.
        WlFlightMsgTypeInfo flightMsgTypeTmp = flightMsgTypeMap.get(msgType);
		if (flightMsgTypeTmp != null && flightMsgTypeTmp.getHeadcode().equals(msgType) && "Y".equals(flightMsgTypeTmp.getIschecked())) {

			flag = true;
		}    	
    	
    	return flag;
    }
}
