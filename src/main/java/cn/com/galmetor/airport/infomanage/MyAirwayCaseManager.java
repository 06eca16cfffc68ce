/*
 * Manages the user's saved airway cases with two lists: a committed final list and a staging list
 * where edits are prepared. Each edit method first rebuilds the staging list as a copy of the
 * final list, so only the latest edit is staged. copyMyAirwayCaseList then commits it. Name
 * lookups, the current case and the name list all read the final list, while GetMyAirwayCaseList
 * returns a copy of the staging list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class MyAirwayCaseManager {
	private static MyAirwayCaseManager instance = null;
	
	private ArrayList<WlMyAirwayCaseInfo> myAirwayCaseFinalList;	//我的航线方案列表中最终列表
	/**
	 * The copies are shallow: element objects are shared with the final list. Field changes made
	 * while staging, such as case info or the current flag, are therefore seen through the final
	 * list at once, while added or removed entries wait for copyMyAirwayCaseList.
	 */
	private ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList;		//我的航线方案列表中各种操作暂存列表

	private MyAirwayCaseManager()
	{	
		myAirwayCaseFinalList = new ArrayList<WlMyAirwayCaseInfo>();
		myAirwayCaseList = new ArrayList<WlMyAirwayCaseInfo>();
	}
	
	public static synchronized MyAirwayCaseManager getInstance()
	{
		if(instance == null)
			instance = new MyAirwayCaseManager();
		return instance;
	}
	
	public int getMyAirwayCaseListSize()
	{
		return myAirwayCaseFinalList.size();
	}
	
	public ArrayList<WlMyAirwayCaseInfo> GetMyAirwayCaseList()
	{
		return myAirwayCaseList != null ? (ArrayList<WlMyAirwayCaseInfo>)myAirwayCaseList.clone() : null;
	}
	
	public ArrayList<WlMyAirwayCaseInfo> getMyAirwayCaseFinalList() {
		return myAirwayCaseFinalList;
	}

	public void setMyAirwayCaseFinalList(
			ArrayList<WlMyAirwayCaseInfo> myAirwayCaseFinalList) {
		this.myAirwayCaseFinalList = myAirwayCaseFinalList;
	}

	public ArrayList<String> GetMyAirwayCaseNameList()
	{
		ArrayList<String> myAirwayCaseNameList = new ArrayList<String>();
		
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseFinalList.listIterator();
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseInfoTemp = itr.next();
			myAirwayCaseNameList.add(myAirwayCaseInfoTemp.getName());
		}
		
		return myAirwayCaseNameList;
	}
	
	public WlMyAirwayCaseInfo GetMyAirwayCaseInfo(String name)
	{
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseFinalList.listIterator();
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseInfoTemp = itr.next();
			if(myAirwayCaseInfoTemp.getName().compareTo(name) == 0)
			{
				return myAirwayCaseInfoTemp;
			}
		}
		return null;
	}
	
	public WlMyAirwayCaseInfo GetCurrentMyAirwayCaseInfo()
	{
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseFinalList.listIterator();
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseInfoTemp = itr.next();
			// Returns the first case flagged 'Y', or null if none is flagged.
			if("Y".equals(myAirwayCaseInfoTemp.getCurrentCase()))
			{
				return myAirwayCaseInfoTemp;
			}
		}
		return null;
	}
 
	public void SetCurrentMyAirwayCaseInfo(WlMyAirwayCaseInfo myAirwayCaseInfo)
	{
		myAirwayCaseList = (ArrayList<WlMyAirwayCaseInfo>) myAirwayCaseFinalList.clone();
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseList.listIterator();
		boolean flag = false;
		// Every entry with the same name is flagged 'Y' and given the new case info, and all
		// others are flagged 'N'. When no name matches, the given object is appended as passed,
		// without its flag being set here.
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseTmp = itr.next();
			if(myAirwayCaseTmp.getName().equals(myAirwayCaseInfo.getName()))
			{
				myAirwayCaseTmp.setMyAirwayInfo(myAirwayCaseInfo.getMyAirwayInfo());
				myAirwayCaseTmp.setCurrentCase("Y");
				flag = true;
			}
			else
				myAirwayCaseTmp.setCurrentCase("N");
		}
		
		if(!flag)
			itr.add(myAirwayCaseInfo);
	}
	
	public void AddMyAirwayCaseList(WlMyAirwayCaseInfo myAirwayCaseInfo)
	{
		myAirwayCaseList = (ArrayList<WlMyAirwayCaseInfo>) myAirwayCaseFinalList.clone();
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseList.listIterator();
		int count = 0;
		
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseTmp = itr.next();
			if(myAirwayCaseTmp.getName().equals(myAirwayCaseInfo.getName()))
			{
				myAirwayCaseTmp.setMyAirwayInfo(myAirwayCaseInfo.getMyAirwayInfo());
				break;
			}
			count++;
		}
		// count reaches the list size only when the loop ran out without a match; a match at the
		// last index breaks before counting, which leaves count one short. In the no-match case
		// the iterator sits at the end, so add appends.
		if(count >= myAirwayCaseList.size())
		{
			itr.add(myAirwayCaseInfo);
		}
	}
	
	public void DelMyAirwayCaseList(String name)
	{
		myAirwayCaseList = (ArrayList<WlMyAirwayCaseInfo>)myAirwayCaseFinalList.clone();
		ListIterator<WlMyAirwayCaseInfo> itr = myAirwayCaseList.listIterator();
		
		boolean isMyCaseFlag = false;
		while(itr.hasNext())
		{
			WlMyAirwayCaseInfo myAirwayCaseTmp = itr.next();
			if(name.equals(myAirwayCaseTmp.getName()))
			{
				if("Y".equals(myAirwayCaseTmp.getCurrentCase()))
					isMyCaseFlag = true;
				itr.remove();
				break;
			}
		}
		// Example: deleting the current case B from [A, B, C] leaves [A, C], with A flagged 'Y'.
		if(isMyCaseFlag && myAirwayCaseList.size() > 0)	//当删除当前的航线方案，把剩余第一个方案设为当前方案
			myAirwayCaseList.get(0).setCurrentCase("Y");

	}

	public void copyMyAirwayCaseList()
	{
		myAirwayCaseFinalList = (ArrayList<WlMyAirwayCaseInfo>)myAirwayCaseList.clone();
	}

	public void ClearMyAirwayCaseList()
	{
		myAirwayCaseList.clear();
		myAirwayCaseFinalList.clear();
	}
}
