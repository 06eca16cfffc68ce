/*
 * Holds a process-wide table from function codes to integer right levels, filled with defaults
 * when first created and read through GetStateValue. setRightConfigByURL takes a '#'-separated
 * string of 'code:level' pairs and adds or overwrites entries in the same map, so later lookups
 * see the changed levels.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

/**
 * 用户权限门户的单例模式
 *
 */
public class RightConfig {

	private static RightConfig instance = null;
	private HashMap<String, Integer> map = new HashMap<String, Integer>();

	private RightConfig() {
		/**
		 * 初始化默认
		 */
		map.put("FC", 2); // 航班计划信息
		map.put("FCTD", 2); // 航班计划信息TD
		map.put("FD", 2); // 航班动态信息
		
		map.put("FDTS", 1); // 登机开始
		map.put("FDGS", 1); // 登机结束
		map.put("FDNO", 2); // 值机信息
		map.put("FS", 2); // 位置共享信息
		
		map.put("FF", 1); // 遗留航班信息
		map.put("IM", 2); // 航班信息匹配
		map.put("BM", 1); // 报文信息
		map.put("SS", 2); // 系统状态
		           
		map.put("SSVS", 2); // 版本升级
		map.put("SSSC", 2); // 配载控制
		map.put("AB", 1); // 保障信息
	}

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls cannot build two
	 * maps.
	 */
	public static synchronized RightConfig getInstance() {
		if (instance == null) {
			instance = new RightConfig();
		}
		return instance;
	}

	public void setRightConfigByURL(String rentRight)
	{
		// Null or empty input leaves the defaults untouched.
		if(rentRight ==null || "".equals(rentRight))
		{
			return;
		}
		
		String []funcArray=rentRight.split("#");
		int size=funcArray.length;
		String keyCode="";
		for(int i=0;i<size;i++)
		{
			String [] kindFunc=funcArray[i].split(":");
			keyCode+=kindFunc[0];
			// A value that is not an integer throws NumberFormatException, and a pair without ':'
			// fails on kindFunc[1]; in both cases the pairs before it are already stored.
			map.put(keyCode, Integer.valueOf(kindFunc[1]));
		}
	}
	public Integer GetStateValue(String argKey) {
		// Null, empty or unknown codes give -1; for example "FDTS" gives 1 and "FC" gives 2 unless
		// they have been overwritten.
		Integer ret = -1;
		if (argKey != null && !"".equals(argKey)) {
			if (map.containsKey(argKey)) {
				ret = map.get(argKey);
			}
		}
		return ret;
	}
}
