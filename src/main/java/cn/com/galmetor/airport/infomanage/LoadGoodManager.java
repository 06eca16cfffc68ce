/*
 * Keeps the shared list of WlLoadGoodInfo goods and supports inserting items, replacing an item by
 * Goodssign and looking one up by id. GetGoodList and GetGoodInfo read shallow copies of the list,
 * while AddGoodList, UpdateGoodList and ClearGoodList change the cached list itself.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLoadGoodInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 货物缓存管理类
 *
 */
public class LoadGoodManager {

	/**
	 * 单例变量
	 */
	private static LoadGoodManager instance = null;
	
	/**
	 * 货物列表对象
	 */
	private ArrayList<WlLoadGoodInfo> goodList = null;
	
	/**
	 * 构造函数
	 */
	private LoadGoodManager(){
		// Starts empty, so size and existence checks work before any set.
		goodList = new ArrayList<WlLoadGoodInfo>();	
	}
	
	/**
	 * 获取实例
	 * 
	 * @return 单例实例对象
	 */
	public static synchronized LoadGoodManager getInstance()
	{
		if(instance == null)
		{
			instance = new LoadGoodManager();
		}
		
		return instance;
	}
	
	/**
	 * 初始化货物数据（空实现）
	 */
	private void initGoodData() {
	}
	
	/**
	 * 获取货物列表
	 * 
	 * @return 货物列表
	 */
	public ArrayList<WlLoadGoodInfo> GetGoodList()
	{
		// The shallow copy protects the list's structure but not the items, which stay shared;
		// returns null only if a null list was set.
		return goodList != null ?(ArrayList<WlLoadGoodInfo>)goodList.clone() : null;
	}
	
	/**
	 * 设置货物列表
	 * 
	 * @param goodList 货物列表
	 */
	public void SetGoodList(ArrayList<WlLoadGoodInfo> goodList)
	{
		this.goodList = goodList;
	}
	
	/**
	 * 添加货物列表
	 * 
	 * @param flightInfo 货物对象
	 */
	public void AddGoodList(WlLoadGoodInfo flightInfo)
	{
		// A fresh list iterator sits at position 0, so the item is inserted at the front; adding A
		// and then B gives [B, A].
		ListIterator<WlLoadGoodInfo> itr = goodList.listIterator();
		itr.add(flightInfo);
	}
	
	/**
	 * 更新货物信息
	 * 
	 * @param goodInfo 货物对象
	 */
	public void UpdateGoodList(WlLoadGoodInfo goodInfo)
	{
		ListIterator<WlLoadGoodInfo> itr = goodList.listIterator();
		while (itr.hasNext()) 
		{
			WlLoadGoodInfo goodtTmp = itr.next();
			// Replaces only the first item with an equal Goodssign and does nothing if none
			// matches; cached items must have a non-null Goodssign.
			if(goodtTmp.getGoodssign().equals(goodInfo.getGoodssign()))
			{
				itr.set(goodInfo);
				break;
			}
		}
	}
	
	/**
	 * 获取货物列表数量
	 * 
	 * @return 货物列表数量
	 */
	public int getFlightSize()
	{
		return goodList.size();
	}
	
	/**
	 * 清空货物列表
	 */
	public void ClearGoodList()
	{
		// Guards against a null list set through SetGoodList.
		if(goodList != null)
			goodList.clear();
	}
	
	/**
	 * 判断货物列表是否非空
	 * 
	 * @return 货物列表是否非空
	 */
	public boolean GoodListExist()
	{
		return !goodList.isEmpty();
	}
	
	public WlLoadGoodInfo GetGoodInfo(String goodId)
	{
		// Returns the first item whose id equals goodId; a null goodId or no match returns null.
		ListIterator<WlLoadGoodInfo> itr = ((ArrayList<WlLoadGoodInfo>)goodList.clone()).listIterator();		
		while (itr.hasNext()) 
		{ 
			WlLoadGoodInfo goodInfoTemp = itr.next();
			if(goodId != null && goodId.equals(goodInfoTemp.getId()))
			{
				return goodInfoTemp;
			}
		}
		return null;	
	}
	
}
