/*
 * Keeps the app-wide set of luggage handover records in memory, keyed by record id, and raises
 * notifications when records arrive or change status. A single shared instance comes from
 * getInstance. insertLugHandoverList merges each fetched batch, compares every record with the
 * stored one, and posts through NotificationTools unless the HTTPREQUEST_LOCK dynamic setting is
 * true. Readers get snapshot lists, either of all records or filtered by flight number, while
 * UpdateLuggageHandoverList and ClearLugHandoverList change the map without notifying.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.NotificationTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LuggageHandoverManager {
	
	  public static final String STATUS_PUBLISHED = "PUBLISHED" ;
	  public static final String STATUS_ACCEPTED =  "ACCEPTED" ;
	  public static final String STATUS_SUBMITTED = "SUBMITTED";
	
	  
	private static LuggageHandoverManager instance = null;
	private HashMap<Long, WlLuggageHandoverInfo> luggageHandoverMap = null;		///行李交接信息列表
	/**
	 * Maps each status code above to the label shown in status-change notifications.
	 */
	private HashMap<String, String> statusMap = null; 	//状态与显示名称对应表

	private LuggageHandoverManager()
	{
		luggageHandoverMap = new HashMap<Long, WlLuggageHandoverInfo>();
		statusMap = new HashMap<String, String>();
		statusMap.put(STATUS_PUBLISHED, "发起");
		statusMap.put(STATUS_ACCEPTED, "确认");
		statusMap.put(STATUS_SUBMITTED, "完成");
		
	}
	
	public static synchronized LuggageHandoverManager getInstance()
	{
		if(instance == null)
			instance = new LuggageHandoverManager();
		return instance;
	}
	
	/**
	 * Returns a new list built from the map's values, so later map changes do not alter it; its
	 * order follows the HashMap and is not stable.
	 */
	public ArrayList<WlLuggageHandoverInfo> GetLugHandoverList()
	{
		return luggageHandoverMap != null ? new ArrayList<WlLuggageHandoverInfo>(luggageHandoverMap.values()) : null;
	}
	
	///通过航班号查询行李交接单
	public ArrayList<WlLuggageHandoverInfo> GetLugHandoverListByFlightNo(String flightNo)
	{
		ArrayList<WlLuggageHandoverInfo> lugList = new ArrayList<WlLuggageHandoverInfo>();
		if(luggageHandoverMap != null){
			ArrayList<WlLuggageHandoverInfo>lugTmpList = new ArrayList<WlLuggageHandoverInfo>(luggageHandoverMap.values());
			Iterator<WlLuggageHandoverInfo> itor = lugTmpList.iterator();
			while(itor.hasNext()){
				WlLuggageHandoverInfo lugInfo = itor.next();
				// Matches by substring, so a query of '12' returns records for flights '5120' and
				// '1203'; an empty query returns every record.
				if(lugInfo.getFlightNo().contains(flightNo) || "".equals(flightNo)){
					lugList.add(lugInfo);
				}
			}
		}
		return lugList;
	} 
	
	public void insertLugHandoverList(ArrayList<WlLuggageHandoverInfo> lugHandoverList){
		if(lugHandoverList == null)
			return;
		// Taken once before the loop: when the map starts empty, the whole batch counts as the
		// initial load, and no 'new task' notification goes out, even for later records in that
		// same batch.
		boolean isMapZero = false;
		if(luggageHandoverMap.size() == 0)
			isMapZero = true;
		for(WlLuggageHandoverInfo luggageHandoverInfo : lugHandoverList){
			String flightNoTmp = luggageHandoverInfo.getFlightNo();
			
			WlLuggageHandoverInfo luggageHandoverInfoFromMap = luggageHandoverMap.get(luggageHandoverInfo.getId());
			String newContent ;
			if(luggageHandoverInfoFromMap == null ){
				luggageHandoverMap.put(luggageHandoverInfo.getId(), luggageHandoverInfo);
				newContent = "机号："+luggageHandoverInfo.getCraftNo()+" 机位："+luggageHandoverInfo.getCraftSite();
				if(!DynamicConfig.getInstance().GetDynamicArgBoolean("HTTPREQUEST_LOCK") && !isMapZero){
					NotificationTools.getInstance().postHandoverLugNotification(luggageHandoverInfo.getId(),luggageHandoverInfo.getStatus(), flightNoTmp+" "+luggageHandoverInfo.getDestination(), "新增任务", newContent);
				}
			}else {
				// An existing record triggers a notification only when its status code differs
				// from the stored one; the incoming record replaces the stored one either way.
				if(!luggageHandoverInfoFromMap.getStatus().equals(luggageHandoverInfo.getStatus()) ){
					newContent = " 机号："+luggageHandoverInfo.getCraftNo()+" 机位："+luggageHandoverInfo.getCraftSite();
					if(!DynamicConfig.getInstance().GetDynamicArgBoolean("HTTPREQUEST_LOCK")){
						NotificationTools.getInstance().postHandoverLugNotification(luggageHandoverInfo.getId(),luggageHandoverInfo.getStatus(), flightNoTmp+" "+luggageHandoverInfo.getDestination(), "状态："+statusMap.get(luggageHandoverInfo.getStatus()), newContent);
					}
				}
				luggageHandoverMap.put(luggageHandoverInfo.getId(), luggageHandoverInfo);//更新
			}
			
		}
	}
	
	public void ClearLugHandoverList()
	{
		if(luggageHandoverMap != null)
			luggageHandoverMap.clear();
	}
	
	/**
	 * Stores or replaces a record by id without any notification, unlike insertLugHandoverList.
	 */
	public void UpdateLuggageHandoverList(WlLuggageHandoverInfo luggageHandoverInfo){
		luggageHandoverMap.put(luggageHandoverInfo.getId(), luggageHandoverInfo);
	}

}
