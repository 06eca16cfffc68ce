/*
 * Singleton lookup table from uppercase distribution-state keywords to Chinese labels, built on
 * the first getInstance call; GetStateValue resolves a keyword and falls back to the empty string.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

public class DistributeStateMap {
	private static DistributeStateMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();

	private DistributeStateMap() {
		map.put("PREASSIGNED", "预分");
		map.put("DISTRIBUTE", "分配");
		map.put("PUBLISH", "发布");
		map.put("RECEIVE", "接收");
		map.put("ACCEPT", "接受");
		map.put("RESUSE", "拒绝");
		map.put("APPLY", "申请");
		map.put("INITIATE", "确认");
	}

	public static synchronized DistributeStateMap getInstance() {
		if (instance == null) {
			instance = new DistributeStateMap();
		}
		return instance;
	}	
	/**
	 * Matching is exact, so "publish" or " PUBLISH" return "" just like null or an unmapped key.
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
