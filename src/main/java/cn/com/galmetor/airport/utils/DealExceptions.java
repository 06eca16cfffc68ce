/*
 * Singleton that receives Throwables through dealException and tells SocketException instances
 * apart by type.
 */
package cn.com.galmetor.airport.utils;

import java.net.SocketException;

public class DealExceptions {
	private static DealExceptions instance = null;

	public synchronized static DealExceptions getInstance() {
		if (instance == null) {
			instance = new DealExceptions();
		}
		return instance;
	}

	/**
	 * The instanceof test also matches any subclass of SocketException.
	 */
	public void dealException(Throwable exceptionCause) {
		if(exceptionCause instanceof SocketException){
			
		}
	}
	
	private void dealUnresolvedAddressException(){
		
	}
}
