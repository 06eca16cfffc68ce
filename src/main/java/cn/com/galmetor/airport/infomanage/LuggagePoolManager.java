/*
 * Holds the luggage pool: one shared list of luggage records, together with the flight number and
 * the execution date string it relates to. Callers reach it through getInstance, add records
 * singly or in bulk, look them up or remove them by bag id, and read the live list directly.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLuggageInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 行李池存储行李*/
public class LuggagePoolManager 
{ 
	private static LuggagePoolManager instance = null;
	private ArrayList<WlLuggageInfo> luggageList = null; //行李信息列表
	private String flightNo = ""; 
	private String excuteDataStr = ""; //执行日期
	private LuggagePoolManager()
	{
		luggageList = new ArrayList<WlLuggageInfo>();
	};
	
	
	public static synchronized LuggagePoolManager getInstance()
	{
		if(instance == null)
			instance = new LuggagePoolManager();
		return instance; 
	}
	
	public void init(){
		
	}
	
	public String getFlightNo(){
		return flightNo;
	}
	
	public void setFlightNo(String flightNo){
		this.flightNo = flightNo;
	}
	
	public String getExcuteDataStr(){
		return excuteDataStr;
	}
	public void setExcuteDataStr(String excuteDataStr){
		this.excuteDataStr = excuteDataStr;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up here.
	 */
	public ArrayList<WlLuggageInfo> getLuggageList(){
		return luggageList;
	}
	/**
	 * A null list is accepted; the add methods then do nothing and getListSize reports 0.
	 */
	public void setLuggageList(ArrayList<WlLuggageInfo> luggageList){
		this.luggageList = luggageList;
	}
	
	public void addLuggageList(WlLuggageInfo luggageInfo){
		if(luggageList != null)
			luggageList.add(luggageInfo);
	}
	
	public void addLuggageListByList(ArrayList<WlLuggageInfo> luggageList_val){
		if(luggageList != null)
			luggageList.addAll(luggageList_val);
	}
	
	/**
	 * Removes only the first record whose id matches; further records with the same id stay in the
	 * pool.
	 */
	public void deleteLuggageByBagId(long id){
		ListIterator<WlLuggageInfo> itr = luggageList.listIterator();
		while(itr.hasNext()){
			WlLuggageInfo luggageTmp = itr.next();
			if(id == luggageTmp.getId()){
				itr.remove();
				break;
			}
		}
	}
	
	public boolean isContainBagId(long id){
		ListIterator<WlLuggageInfo> itr = luggageList.listIterator();
		while(itr.hasNext()){
			WlLuggageInfo luggageTmp = itr.next();
			if(id == luggageTmp.getId()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取行李池的行李总数*/
	public int getListSize(){
		return luggageList != null ? luggageList.size() : 0;
	}
	
	public void clear(){
		if(luggageList != null)
			luggageList.clear();
	}

}
