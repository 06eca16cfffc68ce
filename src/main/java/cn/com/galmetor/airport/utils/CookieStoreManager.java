/*
 * Process-wide holder for one Apache HttpClient CookieStore, so code that sets it and code that
 * reads it later share the same cookies.
 */
package cn.com.galmetor.airport.utils;

public class CookieStoreManager {
	private static CookieStoreManager instance = null;
	private org.apache.http.client.CookieStore cookieStore;

	public synchronized static CookieStoreManager getInstance() {
		if (instance == null) {
			instance = new CookieStoreManager();
		}
		return instance;
	}

	private CookieStoreManager() {
	}

	/**
	 * Returns null until setCookieStore has been called.
	 */
	public org.apache.http.client.CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(org.apache.http.client.CookieStore cs) {
		this.cookieStore = cs;
	}
}
