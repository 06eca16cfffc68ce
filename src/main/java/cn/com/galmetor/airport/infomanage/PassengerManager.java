/*
 * Holds at most one WlPassengerInfo for the whole process in a lazily created singleton. The value
 * starts as null, setPassagerInfo replaces it, and clearPassagerInfo resets it to null. Only
 * getInstance is synchronized.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlPassengerInfo;

public class PassengerManager {
	private static PassengerManager instance = null;
	private WlPassengerInfo passagerInfo = null;
	
	private PassengerManager()
	{
		
	}
	
	public static synchronized PassengerManager getInstance() {
		if(instance == null)
		{
			instance = new PassengerManager();
			
		}
		return instance;
	}
	
	public WlPassengerInfo getPassagerInfo() {
		return passagerInfo;
	}
	public void setPassagerInfo(WlPassengerInfo passagerInfo) {
		this.passagerInfo = passagerInfo;
	}
	
	public void clearPassagerInfo()
	{
		passagerInfo = null;
	}
}
