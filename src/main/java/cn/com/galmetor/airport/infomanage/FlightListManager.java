/*
 * Holds one process-wide pair of flight lists, a main list and a temporary one, plus one selected
 * flight. tempFlag decides whether adds, size queries and clears act on the temporary list or the
 * main list. Updates, lookups and the existence check always use the main list. A caller can fill
 * the temporary list while tempFlag is true, then call copyFlightList to make a shallow copy of it
 * the new main list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.FlightInfo;
import cn.com.galmetor.airport.info.FlightLinkFlightInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightListManager {
    private static FlightListManager instance = null;
    /**
     * Main list; the target of updates and lookups whatever tempFlag says.
     */
    private ArrayList<FlightInfo> flightList = null;
    /**
     * Temporary list; it receives adds and clears only while tempFlag is true.
     */
    private ArrayList<FlightInfo> flightTempList = null;
    private ArrayList<FlightLinkFlightInfo> flightLinkFlightList = null;
    /**
     * A single selected flight kept for callers through its getter and setter; no list method
     * reads or changes it.
     */
    private FlightInfo flightInfo = null;
    /**
     * False by default, so writes go to the main list until a caller sets the flag.
     */
    private boolean tempFlag = false;

    private FlightListManager() {
        flightList = new ArrayList<FlightInfo>();
        flightTempList = new ArrayList<FlightInfo>();
        flightLinkFlightList = new ArrayList<FlightLinkFlightInfo>();
    }

    /**
     * Lazily creates the one shared instance; only this factory is synchronized, none of the list
     * methods are.
     */
    public static synchronized FlightListManager getInstance() {
        if (instance == null) {
            instance = new FlightListManager();
        }
        return instance;
    }

    public boolean getTempFlag() {
        return this.tempFlag;
    }

    public void setTempFlag(boolean flag) {
        this.tempFlag = flag;
    }

    public FlightInfo getFlightInfo() {
        return this.flightInfo;
    }

    public void setFlightInfo(FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<FlightInfo> GetFlightList() {
        // Returns a shallow clone: the returned list is separate from the stored one, but its
        // FlightInfo objects are shared.
        return (flightList != null) ? (ArrayList<FlightInfo>) flightList.clone() : null;
    }



    /**
     * 增加航班
     *
     * @param flightInfo
     */
    public void AddFlightList(FlightInfo flightInfo) {
        // listIterator() starts at index 0, so add inserts at the front: adding C to [A, B] gives
        // [C, A, B].
        ListIterator<FlightInfo> itr = null;
        if (tempFlag) {
            itr = flightTempList.listIterator();
            itr.add(flightInfo);
        } else {
            itr = flightList.listIterator();
            itr.add(flightInfo);
        }
    }

    /**
     * 更新航班信息
     *
     * @param flightInfo
     */
    public void UpdateFlightList(FlightInfo flightInfo) {
        // Counts the entries passed over without an id match.
        int count = 0;
        ListIterator<FlightInfo> itr = flightList.listIterator();
        while (itr.hasNext()) {
            FlightInfo flightTmp = (FlightInfo) itr.next();
            if (flightTmp.getFlightId().equals(flightInfo.getFlightId())) {
                itr.set(flightInfo);
                break;
            }
            count++;
        }
        // With no match, count equals the size and the iterator sits past the last element, so add
        // appends; with 3 entries and no match, count is 3 and the flight becomes the fourth. A
        // match breaks early with count below the size, so nothing is added.
        if (count >= flightList.size()) {
            itr.add(flightInfo);
        }
    }

    /**
     * 获取航班列表长度
     *
     * @return
     */
    public int getFlightSize() {
        int count = 0;
        if (tempFlag) {
            count = flightTempList.size();
        } else {
            count = flightList.size();
        }
        return count;

    }

    /**
     * 复制航班列表
     */
    @SuppressWarnings("unchecked")
    public void copyFlightList() {
        // The main list becomes a shallow clone of the temporary list, so later adds or clears on
        // the temporary list leave the new main list as it is.
        flightList = (ArrayList<FlightInfo>) flightTempList.clone();
    }


    /**
     * 清空航班列表
     */
    public void ClearFlightList() {
        if (tempFlag) {
            flightTempList.clear();
        } else {
            flightList.clear();
        }
    }

    /**
     * 判断航班列表是否存在任务
     *
     * @return
     */
    public boolean FlightListExist() {
        // Checks the main list even while tempFlag is true.
        return !flightList.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public FlightInfo GetReFlightInfo(String reflightId) {
        FlightInfo flightInfoTemp = null;
        // Scans a clone in order and returns the first flight whose id compares equal to zero, or
        // null if none does; GetFlightInfo gives the same result.
        ListIterator<FlightInfo> itr = ((ArrayList<FlightInfo>) flightList.clone()).listIterator();
        while (itr.hasNext()) {
            flightInfoTemp = (FlightInfo) itr.next();
            if (flightInfoTemp.getFlightId().compareTo(reflightId) == 0) {
                return flightInfoTemp;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public FlightInfo GetFlightInfo(String flightId) {
        FlightInfo flightInfoTemp = null;
        ListIterator<FlightInfo> itr = ((ArrayList<FlightInfo>) flightList.clone()).listIterator();
        while (itr.hasNext()) {
            flightInfoTemp = (FlightInfo) itr.next();
            if (flightInfoTemp.getFlightId().compareTo(flightId) == 0) {
                return flightInfoTemp;
            }
        }
        return null;
    }


}
