/*
 * Records, per flight id, the names of fields reported as changed, so later code can look up which
 * fields changed for a given flight. Entries build up across addFlightFieldUpdateMap calls until
 * clearFlightFieldUpdateMap empties the whole map.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 航班任务单例变化更新管理类
 */
public class FlightUpdateMetionManager {

    /**
     * 航班任务实例对象
     */
    private static FlightUpdateMetionManager instance = null;

    /**
     * 航班任务更新“航班Id”+“更新字段”Map
     */
    private HashMap<String, ArrayList<String>> flightFieldUpdateMap = null;

    /**
     * 构造函数
     */
    private FlightUpdateMetionManager()
    {
        flightFieldUpdateMap = new HashMap<String, ArrayList<String>>();
    }

    /**
     * 按需获取单例对象
     *
     * @return 单例对象
     */
    public static synchronized FlightUpdateMetionManager getInstance()
    {
        if(instance == null)
        {
            instance = new FlightUpdateMetionManager();
        }
        return instance;
    }

    /**
     * 向Map中增加值
     *
     * @param flightid 航班Id
     * @param flightvalue 字段
     */
    public void addFlightFieldUpdateMap(String flightid, String flightvalue)
    {
        // The first add for an id creates its list; later adds append, and duplicates are kept.
        // For example, adding ("F1","gate") twice gives ["gate","gate"].
        ArrayList<String> flightFieldList = flightFieldUpdateMap.get(flightid);
        if(flightFieldList == null)
        {
            flightFieldList = new ArrayList<String>();
            flightFieldList.add(flightvalue);
            flightFieldUpdateMap.put(flightid, flightFieldList);
        }
        else
        {
            flightFieldList.add(flightvalue);
        }
    }

    /**
     * 根据航班Id获取变化字段列表
     *
     * @param flightid 航班Id
     * @return 变化字段列表
     */
    public ArrayList<String> getFlightFieldListByFlightId(String flightid)
    {
        // Returns the live list, so a caller's edits change the cache; returns null for an id
        // never added or after the map is cleared.
        return flightFieldUpdateMap.get(flightid);
    }

    /**
     * 清空Map
     */
    public void clearFlightFieldUpdateMap()
    {
        flightFieldUpdateMap.clear();
    }
}
