/*
 * Singleton lookup table from three-letter flight progress codes to Chinese display labels, filled
 * once when getInstance first builds it and read only through GetStateValue.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

public class CProgressStateMap {
	private static CProgressStateMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();

	private CProgressStateMap() {
		map.put("BOR", "登机");
		map.put("ARR", "到达");
		map.put("POK", "登机结束");
		map.put("TBR", "过站登机");
		map.put("DEP", "起飞");
		map.put("ONR", "前方起飞");
		map.put("NST", "到下站");
		map.put("CKI", "正在值机");
		map.put("CKO", "值机截止");
		map.put("LBD", "催促登机");
		map.put("DLY", "延误");
		map.put("CAN", "取消");
		map.put("ALT", "备降");
		map.put("RTN", "返航");
		map.put("CGT", "换登");
		map.put("BAK", "滑回");

	}
	public static synchronized CProgressStateMap getInstance() {
		if (instance == null) {
			instance = new CProgressStateMap();
		}
		return instance;
	}		
	/**
	 * Returns the label for an exact, case-sensitive code, or the empty string for null, empty or
	 * unknown codes, so callers never get null; "dly" or "XYZ" both give "".
	 */
	public String GetStateValue(String argKey) {
		String ret = "";
		if (argKey == null || "".equals(argKey))
			return ret;
		if (map.containsKey(argKey))
			ret = map.get(argKey).toString();
		return ret;
	}

	

	
}
