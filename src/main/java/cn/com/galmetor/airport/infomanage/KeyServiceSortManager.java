/*
 * Stores key service codes with their index numbers in a shared map that callers fill, query,
 * count and clear. On request it turns the entries into WlKeyServiceSortInfo objects.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlKeyServiceSortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 关键服务列表缓存管理类
 */
public class KeyServiceSortManager {

    /**
     * 单例变量
     */
    private static KeyServiceSortManager instance = null;

    /**
     * 关键服务各变量值缓存Map
     */
    private HashMap<String, String> keyServiceSortMap = null;

    /**
     * 构造函数
     */
    private KeyServiceSortManager() {
        // Starts empty, so getSize returns 0 before any put.
        keyServiceSortMap  = new HashMap<String, String>();
    }

    /**
     * 返回单例实例
     *
     * @return 单例变量
     */
    public static synchronized KeyServiceSortManager getInstance(){
        // Lazy creation inside a synchronized method, so one map is shared app-wide.
        if(instance == null){
            instance = new KeyServiceSortManager();
        }
        return instance;
    }

    /**
     * 向Map中增加数据
     *
     * @param key 键
     * @param value 值
     */
    public void putKeyServiceSortMap(String key,String value){
        // A repeated key overwrites its earlier value rather than adding a second entry.
        keyServiceSortMap.put(key, value);
    }

    /**
     * 根据键取Map中的值
     *
     * @param key 键
     * @return 值
     */
    public String getValueByKey(String key){
        // Returns null when the key is absent, including after clearMap.
        return keyServiceSortMap.get(key);
    }

    /**
     * 清空Map中内容
     */
    public void clearMap(){
        keyServiceSortMap.clear();
    }

    /**
     * 返回Map中的记录数
     *
     * @return 记录数
     */
    public int getSize(){
        // Counts distinct keys, since overwrites do not add entries.
        return keyServiceSortMap.size();
    }

    /**
     * 根据Map取节点
     *
     * @return 关键服务排序列表List
     */
    public ArrayList<WlKeyServiceSortInfo> getListByHashMap(){
        // Creates new objects on each call, with code taken from the key and indexno from the
        // value. The list order is the HashMap's iteration order, not insertion or numeric order,
        // so callers must sort it if order matters.
        ArrayList<WlKeyServiceSortInfo> list = new ArrayList<WlKeyServiceSortInfo>();
        Iterator<Map.Entry<String, String>> iter = keyServiceSortMap.entrySet().iterator();
        while (iter.hasNext()) {
            WlKeyServiceSortInfo wlKeyServiceSortInfo = new WlKeyServiceSortInfo();
            Map.Entry<String, String> entry = iter.next();
            wlKeyServiceSortInfo.setCode(entry.getKey());
            wlKeyServiceSortInfo.setIndexno(entry.getValue());
            list.add(wlKeyServiceSortInfo);
        }
        return list;
    }

}
