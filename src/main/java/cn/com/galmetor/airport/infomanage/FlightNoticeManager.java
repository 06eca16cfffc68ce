/*
 * Caches flight notices per flight id, together with an index number recorded from each flight's
 * latest added batch. Callers set curFlightId first, then pass batches to addFlightNoticeMap. That
 * method files each batch under the current id and sorts the flight's list with SortList(27).
 * GetFlightNoticeListByID and getMaxIndexNoById read the results back, and clear empties both
 * maps.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.utils.SortList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FlightNoticeManager {
    private static FlightNoticeManager instance = null;

    /**
     * Maps a flight id to its sorted notice list; the lists stored here are handed out directly.
     */
    private HashMap<String, ArrayList<WlFlightNoticeInfo>> flightNoticeMap = null;

    /**
     * Maps a flight id to the index number taken from its most recent batch.
     */
    private HashMap<String, String> flightNoticeIndexNoMap = null;

    /**
     * Starts as the empty string, so batches added before setCurFlightId are filed under that key.
     */
    private String curFlightId = "";

    private FlightNoticeManager() {

        flightNoticeMap = new HashMap<String, ArrayList<WlFlightNoticeInfo>>();

        flightNoticeIndexNoMap = new HashMap<String, String>();
    }

    public static synchronized FlightNoticeManager getInstance() {
        if (instance == null) {

            instance = new FlightNoticeManager();

        }

        return instance;
    }

    public HashMap<String, String> getFlightNoticeIndexNoMap() {
        return flightNoticeIndexNoMap;
    }

    public void setFlightNoticeIndexNoMap(HashMap<String, String> flightNoticeIndexNoMap) {
        // Replaces the map reference itself, so later index writes go into the caller's map.
        this.flightNoticeIndexNoMap = flightNoticeIndexNoMap;
    }

    public ArrayList<WlFlightNoticeInfo> GetFlightNoticeListByID(String flightId) {
        // Returns the cached list itself, or null for an id that has no notices.
        return flightNoticeMap.get(flightId);
    }

    public String getCurFlightId() {
        return curFlightId;
    }

    public void setCurFlightId(String curFlightId) {
        this.curFlightId = curFlightId;
    }

    public void addFlightNoticeMap(ArrayList<WlFlightNoticeInfo> flightNoticeListToAdd) {

        // The batch must not be empty: both branches read its last element, and get(-1) throws
        // IndexOutOfBoundsException.
        ArrayList<WlFlightNoticeInfo> flightNoticeList = flightNoticeMap.get(curFlightId);

        if (flightNoticeList == null) {
            //排序
            Collections.sort(flightNoticeListToAdd, new SortList(27));

            // For a flight's first batch, the caller's list is sorted in place and stored as is,
            // so its index number comes from the last notice in sort order.
            flightNoticeMap.put(curFlightId, flightNoticeListToAdd);

            flightNoticeIndexNoMap.put(
                    curFlightId, flightNoticeListToAdd.get(flightNoticeListToAdd.size() - 1).getIndexno());

        } else {

            // Later batches are appended and the whole list is re-sorted; the index number is read
            // from the last element of the batch as passed in, which was not sorted.
            flightNoticeList.addAll(flightNoticeListToAdd);
            //排序
            Collections.sort(flightNoticeList, new SortList(27));

            flightNoticeMap.put(curFlightId, flightNoticeList);

            flightNoticeIndexNoMap.put(
                    curFlightId, flightNoticeListToAdd.get(flightNoticeListToAdd.size() - 1).getIndexno());
        }
    }

    public String getMaxIndexNoById(String flightid) {

        // Returns null for a flight with no batch added since the last clear.
        return flightNoticeIndexNoMap.get(flightid);
    }

    public void clear() {
        flightNoticeIndexNoMap.clear();
        flightNoticeMap.clear();
    }

}
