/*
 * Singleton holding flight table header text keyed by integer column key, plus a separate ordered
 * list of header titles; clearSet empties both together.
 */
package cn.com.galmetor.airport.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightHeaderMapManager {
	private static FlightHeaderMapManager instance = null;
	private HashMap<Integer, String> map = new HashMap<Integer, String>();
	private ArrayList<String> headerTitleList = new ArrayList<String>();

	private FlightHeaderMapManager() {
	}

	public static synchronized FlightHeaderMapManager getInstance() {
		if (instance == null) {
			instance = new FlightHeaderMapManager();
		}
		return instance;
	}

	public void recoverDefaultSet() {
	}

	public void clearSet() {
		map.clear();
		headerTitleList.clear();
	}

	/**
	 * A later call with the same key replaces the earlier text.
	 */
	public void setFlightHeader(Integer headerKey, String headerValue) {
		map.put(headerKey, headerValue);
	}

	public void addHeaderTitle(String name) {
		if (name == null) {
			return;
		}
		headerTitleList.add(name);
	}

	/**
	 * Returns null for keys never set or after clearSet; the title list is not consulted.
	 */
	public String getFlightHeader(Integer headerKey) {
		return map.get(headerKey);
	}
}
