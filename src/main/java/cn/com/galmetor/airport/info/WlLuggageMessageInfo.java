/*
 * Wraps a list of WlLuggageSearchInfo entries under one upper-case property as returned bag data.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

/**
 * 行李信息封装类
 *
 */
public class WlLuggageMessageInfo {
    /** 返回行李信息集合 */
    private ArrayList<WlLuggageSearchInfo> LUGGUGEDATA;

    /**
     * Returns the stored ArrayList itself, or null if it was never set.
     */
    public ArrayList<WlLuggageSearchInfo> getLUGGUGEDATA() {
        return LUGGUGEDATA;
    }

    public void setLUGGUGEDATA(ArrayList<WlLuggageSearchInfo> lUGGUGEDATA) {
        LUGGUGEDATA = lUGGUGEDATA;
    }
}
