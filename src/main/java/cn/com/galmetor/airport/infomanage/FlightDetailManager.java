/*
 * Holds a single flight detail record in one shared, lazily created instance. The record is null
 * until setFlightDetailInfo is called and again after clearFlightDetailInfo, so callers of the
 * getter must handle null.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightDetailInfo;

public class FlightDetailManager {
    private static FlightDetailManager instance=null;
    private WlFlightDetailInfo flightDetailInfo = null;
    private FlightDetailManager(){

    }
    public static synchronized FlightDetailManager getInstance(){
        if(instance==null){
            instance = new FlightDetailManager() ;
        }
        return instance;
    }

    public WlFlightDetailInfo getFlightDetailInfo() {
        return flightDetailInfo;
    }

    public void setFlightDetailInfo(WlFlightDetailInfo flightDetailInfo) {
        this.flightDetailInfo = flightDetailInfo;
    }

    public void clearFlightDetailInfo(){
        this.flightDetailInfo = null;
    }

}
