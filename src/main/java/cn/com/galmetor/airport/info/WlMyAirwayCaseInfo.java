/*
 * Pairs a name and a current-case String with one WlMyAirwayInfo object. The nested object is
 * stored by reference, so changes to it through another holder show here.
 */
package cn.com.galmetor.airport.info;

public class WlMyAirwayCaseInfo {
    private String name;
    private WlMyAirwayInfo  myAirwayInfo;
    private String currentCase;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WlMyAirwayInfo getMyAirwayInfo() {
        return myAirwayInfo;
    }

    /**
     * Stores the reference; later changes to that WlMyAirwayInfo's own fields remain visible
     * through getMyAirwayInfo.
     */
    public void setMyAirwayInfo(WlMyAirwayInfo myAirwayInfo) {
        this.myAirwayInfo = myAirwayInfo;
    }

    public String getCurrentCase() {
        return currentCase;
    }

    public void setCurrentCase(String currentCase) {
        this.currentCase = currentCase;
    }
}
