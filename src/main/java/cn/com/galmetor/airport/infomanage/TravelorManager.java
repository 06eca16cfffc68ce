/*
 * Holds at most one passenger record for the whole program, reached through a singleton created on
 * first use; the record is null until setTravelorInfo is called, and null again after
 * clearTravelorInfo.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlTravelorInfo;

/**
 * 
 * 旅客管理器,用来保证只有一个旅客对象，方便获取数据
 *
 */
public class TravelorManager {
	private static TravelorManager instance = null;
	
	/**
	 * 旅客信息对象
	 */
	private WlTravelorInfo travelorInfo;
	
	//初始化接口防止多线程访问出现不同步的情况
	public synchronized static TravelorManager getInstance(){
		//单例模式
		if(instance==null){		
			instance=new TravelorManager();
		}
		return instance;
	}

	/**
	 * Package-private, so classes in this package can still build separate instances.
	 */
	TravelorManager() {
	}

	/**
	 * @return travelorInfo
	 */
	public WlTravelorInfo getTravelorInfo() {
		return travelorInfo;
	}

	/**
	 * @param travelorInfo 设置 travelorInfo
	 */
	public void setTravelorInfo(WlTravelorInfo travelorInfo) {
		this.travelorInfo = travelorInfo;
	}

	/**
	 * 将旅客信息置空
	 */
	public void clearTravelorInfo(){
		this.travelorInfo=null;
	}
}
