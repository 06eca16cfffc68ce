/*
 * Holds one process-wide string-to-string map of system parameters, created on the first
 * getInstance call and shared by every caller; values are stored with AddSystemInfo, read one at a
 * time or as the whole map, and dropped together by ClearSystemMap.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.HashMap;

/**
 * 系统全局配置数据管理
 * 
 */
public class SystemListManager {

	private static SystemListManager instance = null;
	// 全局配置Map存储每次应用调用的时候所需的数据
	private HashMap<String, String> systemMap = null;

	private SystemListManager() {
		systemMap = new HashMap<String, String>();
	}

	// 初始化接口防止多线程访问出现不同步的情况
	public static synchronized SystemListManager getInstance() {
		if (instance == null) {
			instance = new SystemListManager();
		}
		return instance;
	}

	/**
	 * 添加系统参数
	 * 
	 * @param key
	 *            参数项key
	 * @param value
	 *            参数值
	 */
	public void AddSystemInfo(String key, String value) {
		systemMap.put(key, value);
	}

	/**
	 * 获得系统参数
	 * 
	 * @param key
	 *            参数项key
	 * @return 参数值
	 */
	public String GetSystemInfo(String key) {
		// An absent key or an empty map gives "" rather than null, so callers need no null check
		// for unknown keys.
		String reValue = "";
		if (systemMap != null && systemMap.size() > 0) {
			if (systemMap.containsKey(key)) {
				reValue = systemMap.get(key);
			}
		}
		return reValue;
	}

	/**
	 * 获得当前所有的系统参数
	 * 
	 * @return 系统参数Map
	 */
	public HashMap<String, String> GetSystemMap() {
		if (systemMap != null) {
			return this.systemMap;
		} else {
			return null;
		}
	}
	
	/**
	 * 清空SystemMap
	 */
	public void ClearSystemMap(){
		this.systemMap.clear();
	}

}
