/*
 * Singleton table translating numeric flight attribute codes from 2400 to 2404 into Chinese
 * labels, looked up through GetCodeValue.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

public class FlightAttributeCodeMap {
	private static FlightAttributeCodeMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();

	private FlightAttributeCodeMap() {
		map.put("2400", "航班属性");
		map.put("2401", "国际");
		map.put("2402", "地区");
		map.put("2403", "国内");
		map.put("2404", "混合");
	}

	public static synchronized FlightAttributeCodeMap getInstance() {
		if (instance == null) {
			instance = new FlightAttributeCodeMap();
		}
		return instance;
	}	
	/**
	 * Keys are compared as strings, so "02401" does not match "2401"; misses, null and empty input
	 * all return "".
	 */
	public String GetCodeValue(String argKey) {
		String ret = "";
		if (argKey == null || "".equals(argKey))
			return ret;
		if (map.containsKey(argKey))
			ret = map.get(argKey).toString();
		return ret;
	}

}
