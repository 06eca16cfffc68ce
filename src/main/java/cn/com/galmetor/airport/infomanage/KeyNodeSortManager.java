/*
 * Stores key node codes with their index numbers in a shared map, and turns them into
 * WlKeyNodeSortInfo objects on request.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlKeyNodeSortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 关键节点列表缓存管理类
 * 
 */
public class KeyNodeSortManager {

	/**
	 * 单例变量
	 */
	private static KeyNodeSortManager instance = null;
	
	/**
	 * 关键节点各变量值缓存
	 */
	private HashMap<String, String> keyNodeSortMap = null;
	
	/**
	 * 构造函数
	 */
	private KeyNodeSortManager()
	{
		// Starts empty, so getSize is 0 and getValueByKey returns null until data is put.
		keyNodeSortMap  = new HashMap<String, String>();
	}
	
	/**
	 * 取单例实例
	 * 
	 * @return 单例实例
	 */
	public static synchronized KeyNodeSortManager getInstance()
	{
		if(instance == null){
			instance = new KeyNodeSortManager();
		}	
		return instance;
	}
	
	/**
	 * 添加数据信息
	 * 
	 * @param key 关键信息
	 * @param value key对应的value
	 */
	public void putKeyNodeSortMap(String key, String value)
	{
		// Putting an existing key overwrites its earlier value, so each code keeps only its latest
		// index number.
		keyNodeSortMap.put(key, value);
		
	}
	
	/**
	 * 根据key获取value
	 * 
	 * @param key 关键信息
	 * @return key对应的value
	 */
	public String getValueByKey(String key)
	{
		// Returns null for a key that was never put or that has been cleared.
		return keyNodeSortMap.get(key);
	}
	
	/**
	 * 清空Map
	 */
	public void clearMap()
	{
		keyNodeSortMap.clear();
	}
	
	/**
	 * 获取数据信息长度
	 * 
	 * @return 数据信息长度
	 */
	public int getSize()
	{
		return keyNodeSortMap.size();
	}
	
	/**
	 * 从HashMap中取节点
	 * 
	 * @return 节点
	 */
	public ArrayList<WlKeyNodeSortInfo> getListByHashMap()
	{
		// Builds a fresh list on each call, with one object per entry (code from the key, indexno
		// from the value). The order follows HashMap iteration, not insertion order or index
		// number, so callers that need a sorted order must sort the list.
		ArrayList<WlKeyNodeSortInfo> list = new ArrayList<WlKeyNodeSortInfo>();
		Iterator<Map.Entry<String, String>> iter = keyNodeSortMap.entrySet().iterator();
		while (iter.hasNext()) 
		{
			WlKeyNodeSortInfo wlKeyNodeSortInfo = new WlKeyNodeSortInfo();
			Map.Entry<String, String> entry = iter.next();
			wlKeyNodeSortInfo.setCode(entry.getKey());
			wlKeyNodeSortInfo.setIndexno(entry.getValue());
			list.add(wlKeyNodeSortInfo);
		}
		return list;
	}
	
}
