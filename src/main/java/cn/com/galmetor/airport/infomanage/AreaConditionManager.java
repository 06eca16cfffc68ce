/*
 * Keeps the shared list of area-condition records, lets callers add one record at a time or
 * replace the whole list, and finds a record by id. Reads go through a copy of the list, so
 * callers cannot change which records are stored, though the records themselves are shared. A null
 * list passed to SetAreaConditionList makes add and clear do nothing and the id lookup throw.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlAreaCondtionInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class AreaConditionManager {
	
	private static AreaConditionManager instance;
	private ArrayList<WlAreaCondtionInfo> areaConditionList =null;
	
	/**
	 *   初始化时要初始化arealist
	 */
	private AreaConditionManager()
	{
		areaConditionList = new ArrayList<WlAreaCondtionInfo>();

	}

    public synchronized static AreaConditionManager getInstance(){
		
		if(instance == null){
			instance = new AreaConditionManager();
		}
		return  instance;
	}


	/**
	 * 获得当前区域情况列表
	 * @return 区域情况列表的副本
	 */
	public ArrayList<WlAreaCondtionInfo> GetAreaConditionList(){
		// clone copies the list but not its records, so changes to a returned record are visible
		// in the stored one.
		return areaConditionList != null ? (ArrayList<WlAreaCondtionInfo>) areaConditionList.clone() : null;
	}

	/**
	 * 设置区域列表
	 * @param areaConditionList 区域列表
	 */
	public void SetAreaConditionList(ArrayList<WlAreaCondtionInfo> areaConditionList){
		this.areaConditionList = areaConditionList;
	}
	
	/**
	 * 增加情况列表
	 * @param areaConditionInfo 要增加的区域信息
	 */
	public void AddAreaConditionList(WlAreaCondtionInfo areaConditionInfo){
		// Null records are skipped silently.
		if(areaConditionList != null && areaConditionInfo != null){
			areaConditionList.add(areaConditionInfo);
		}
	}
	
	/**
	 * 清空情况列表
	 */
	public  void ClearAreaCondtionList(){
		if (areaConditionList!=null) {
			areaConditionList.clear();
		}
	}
	
	public WlAreaCondtionInfo GetAreaCondtionInfo(String id){
		ListIterator<WlAreaCondtionInfo> itr = areaConditionList.listIterator();
		WlAreaCondtionInfo areaConditonInfoTemp =null;
			while (itr.hasNext()) {
		    	areaConditonInfoTemp = itr.next();
		    	// compareTo returning 0 means the strings are equal; the first match in list order
		    	// is returned, and a null id throws once the list is non-empty.
		    	if (areaConditonInfoTemp.getId().compareTo(id) == 0) {
		    		return areaConditonInfoTemp;
				}
		    }
		return null; //如果没有找到，返回null
	}
  }
