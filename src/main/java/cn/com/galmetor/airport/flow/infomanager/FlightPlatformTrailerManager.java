/*
 * Holds a single flight platform trailer for the whole process through a lazily created singleton.
 * The setter stores the reference, and the getter returns it, or null before the first set and
 * after clear.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;

public class FlightPlatformTrailerManager {
	private static FlightPlatformTrailerManager instance = null;
	/**
	 * @param flightPlatformTrailer 散货板车
	 */
	private FlightPlatformTrailer flightPlatformTrailer = null;
	private FlightPlatformTrailerManager() {
		
	}

	public synchronized static FlightPlatformTrailerManager getInstance() {
		if (instance == null) {
			instance =  new FlightPlatformTrailerManager();
		} 
		return instance;
	}
	
	/**获取散货板车
	 * @return
	 */
	public FlightPlatformTrailer getFlightPlatformTrailer() {
		return flightPlatformTrailer;
	}
	/** 设置散货板车
	 * @param flightPlatformTrailer
	 */
	public void setFlightPlatformTrailer(FlightPlatformTrailer flightPlatformTrailer) {
		this.flightPlatformTrailer = flightPlatformTrailer;
	}
	/**
	 * 清除散货板车
	 */
	public void clear()
	{
		flightPlatformTrailer = null;
	}
}
