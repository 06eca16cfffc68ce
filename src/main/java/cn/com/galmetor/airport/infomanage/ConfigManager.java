/*
 * Holds configuration key/value pairs in one shared instance. setListToMap loads them from a list
 * of config beans, and GetStateValue reads one value back as a string, returning "" for a null,
 * empty or unknown key.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConfigManager {
    private static ConfigManager instance=null;
    private HashMap<String,String> map;
    private ConfigManager(){
        map = new HashMap<String,String>();
    }
    public static synchronized ConfigManager getInstance(){
        if(instance==null){
            instance = new ConfigManager() ;
        }
        return instance;
    }

    /**
     * A null list leaves the current entries in place. Otherwise the old entries are dropped
     * first, and when keys repeat the later bean wins.
     */
    public void setListToMap(ArrayList<WlConfigBean> configList){
        if(configList!=null) {
            map.clear();
            Iterator<WlConfigBean> itor = configList.iterator();
            while(itor.hasNext()){
                WlConfigBean configBean = itor.next();
                map.put(configBean.getKey(),configBean.getValue());
            }
        }
    }

    public String GetStateValue(String argKey) {
        String ret = "";
        if(argKey!=null&&!"".equals(argKey)) {
            if (map.get(argKey) != null) {
                ret = map.get(argKey).toString();
            }
        }
        return ret;
    }
}
