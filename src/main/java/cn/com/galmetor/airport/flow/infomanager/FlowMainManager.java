/*
 * Holds one shared list of FlowMainInfo for the main page behind a lazily made singleton, so every
 * caller of getInstance reads and changes the same list.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlowMainInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面列表管理类
 *
 */
public class FlowMainManager {
    
    private static FlowMainManager instance = null;
    private List<FlowMainInfo> flowMainList = null;
    
    private FlowMainManager() {
        flowMainList = new ArrayList<FlowMainInfo>();
    }
    public synchronized static FlowMainManager getInstance(){
        if (instance ==null) {
            instance = new FlowMainManager();
        }
        return instance;
    }
    
    /**
     * Returns the live list, so changes a caller makes are seen by every other user of the
     * manager.
     */
    public List<FlowMainInfo> getFlowMainList() {
        return flowMainList;
    }
    /**
     * Keeps the reference as given; after a null is set, GetSize and clearList throw
     * NullPointerException.
     */
    public void setFlowMainList(List<FlowMainInfo> flowMainList) {
        this.flowMainList = flowMainList;
    }
    
    // 根据FlowMainManager数据集合会返回数据集合的大小
    public int GetSize()
    {
        return flowMainList.size();
    }
    public void clearList()
    {
        flowMainList.clear();
    }
}
