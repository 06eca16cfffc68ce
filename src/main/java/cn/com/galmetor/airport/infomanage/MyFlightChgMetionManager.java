/*
 * Tracks, for each flight id, the list of change words the user wants followed for that flight.
 * Entries are kept in one shared list. AddMyFlightChgWord adds a word to a flight's entry,
 * creating the entry if the flight has none, and UpdateMyFlightChgList replaces or appends a whole
 * entry. Readers get copies of the list, or single entries looked up by flight id.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlMyFlightChgMetionInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class MyFlightChgMetionManager { 
/**
 * 需要跟踪的航班变更 流程
 * */
	private static MyFlightChgMetionManager instance = null;
	private ArrayList<WlMyFlightChgMetionInfo> flightChgWordList = null;
	private MyFlightChgMetionManager()
	{
		flightChgWordList = new ArrayList<WlMyFlightChgMetionInfo>();
	}
	
	public static synchronized MyFlightChgMetionManager getInstance()
	{
		if(instance == null)
			instance = new MyFlightChgMetionManager();
		return instance;
	}
	
	public ArrayList<WlMyFlightChgMetionInfo> GetMyFlightChgList()
	{
		return flightChgWordList != null ? (ArrayList<WlMyFlightChgMetionInfo>)flightChgWordList.clone() : null;
	}
	
	/**
	 * A fresh ListIterator starts before the first element, so add inserts at index 0: new entries
	 * go to the front, with no check for an existing entry with the same flight id.
	 */
	public void AddMyFlightChgList(WlMyFlightChgMetionInfo flightChgInfo)
	{
		ListIterator<WlMyFlightChgMetionInfo> itr = flightChgWordList.listIterator();
		itr.add(flightChgInfo);
	} 
	public void UpdateMyFlightChgList(WlMyFlightChgMetionInfo flightChgInfo)
	{
		ListIterator<WlMyFlightChgMetionInfo> itr = flightChgWordList.listIterator();
		int count = 0;
		while(itr.hasNext())
		{
			WlMyFlightChgMetionInfo flightTmp = itr.next();
			if(flightTmp.getFlightid().equals(flightChgInfo.getFlightid()))
			{
				itr.set(flightChgInfo);
				break;
			}
			count++;
		}
		
		// count equals the size only when no flight id matched; the iterator is then at the end,
		// so the entry is appended.
		if(count >= flightChgWordList.size()){
			itr.add(flightChgInfo);
		}
	}
	public void AddMyFlightChgWord(String flightId, String wordName)
	{
		ListIterator<WlMyFlightChgMetionInfo> itr = flightChgWordList.listIterator();
		int count = 0;
		while(itr.hasNext())
		{ 
			WlMyFlightChgMetionInfo flightChgTmp = itr.next();
			if(flightChgTmp.getFlightid().equals(flightId))
			{
				ArrayList<String> wordList = flightChgTmp.getChangeWordList();
				// Words stay unique within a flight; adding one already present changes nothing.
				if(!wordList.contains(wordName))
					wordList.add(wordName);
				flightChgTmp.setChangeWordList(wordList);
				itr.set(flightChgTmp);
				break;
			}
			count++;
		}
		 
		//此航班没有关注流程列表
		if(count >= flightChgWordList.size())
		{
			ArrayList<String> wordList = new ArrayList<String>();
			wordList.add(wordName);
			WlMyFlightChgMetionInfo wlMyFlightChgMetionInfo = new WlMyFlightChgMetionInfo();
			wlMyFlightChgMetionInfo.setFlightid(flightId);
			wlMyFlightChgMetionInfo.setChangeWordList(wordList);
			itr.add( wlMyFlightChgMetionInfo);
		}
		 
	}
	
	/**
	 * 返回需要关注流程的航班数量
	 * **/
	public int getMyFlightChgSize(){
		return flightChgWordList.size();
	}
	
	public void ClearMyFlightChgList()
	{
		flightChgWordList.clear();
	}
	/**
	 * 判断需要关注流程的航班列表是否有数据
	 * 不为空 true 为空为false
	 * */
	public boolean isMyFlightChgListExist(){
		return !flightChgWordList.isEmpty();
	}
	
	public WlMyFlightChgMetionInfo GetMyFlightChgInfo(String flightId)
	{
		// Searches a copy of the list, but the entry returned is still the stored object, so edits
		// to it change the tracked data.
		ListIterator<WlMyFlightChgMetionInfo> itr = ((ArrayList<WlMyFlightChgMetionInfo>)flightChgWordList.clone()).listIterator();
		while(itr.hasNext())
		{
			WlMyFlightChgMetionInfo flightInfoTemp = itr.next();
			if(flightInfoTemp.getFlightid().compareTo(flightId) == 0)
			{
				return flightInfoTemp;
			}
		}
		return null;
	}
	
}
