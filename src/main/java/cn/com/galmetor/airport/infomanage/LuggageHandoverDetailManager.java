/*
 * Holds at most one WlLuggageHandoverInfo detail record for the whole app.
 * setLugHandoverDetailInfo stores it, getLugHandoverDetailInfo returns that same object, and
 * clearLugHandoverDetailInfo drops it.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;

/**
 * 行李交接明细缓存管理类
 */
public class LuggageHandoverDetailManager {

	/**
	 * 单例变量
	 */
	private static LuggageHandoverDetailManager instance = null;
	
	/**
	 * 行李交接明细航班信息
	 */
	private WlLuggageHandoverInfo lugHandoverDetailInfo = null;
	
	/**
	 * 构造函数
	 */
	private LuggageHandoverDetailManager(){
	}
	
	/**
	 * 取单例
	 */
	public static synchronized LuggageHandoverDetailManager getInstance()
	{
		if(instance == null)
		{
			instance = new LuggageHandoverDetailManager();
		}
		return instance;
	}

	/**
	 * 从缓存获取行李交接明细航班信息
	 * 
	 * @return lugHandoverDetailInfo
	 */
	public WlLuggageHandoverInfo getLugHandoverDetailInfo() {
		// Returns null before the first set and after a clear.
		return lugHandoverDetailInfo;
	}

	/**
	 * 设置行李交接明细航班信息到缓存
	 * 
	 * @param lugHandoverDetailInfo 行李交接明细航班信息
	 */
	public void setLugHandoverDetailInfo(WlLuggageHandoverInfo lugHandoverDetailInfo) {
		this.lugHandoverDetailInfo = lugHandoverDetailInfo;
	}
	
	/**
	 * 清空行李交接明细航班缓存信息
	 */
	public void clearLugHandoverDetailInfo()
	{
		// Drops only the cache's reference; callers already holding the object keep it.
		lugHandoverDetailInfo = null;
	}
	
}
