/*
 * Pairs a String key with a list of WlNewAFlightCargoHandover entries, as a Serializable holder
 * that grouping code can fill and pass along.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.List;

public class WlNewACargoHandTrailerKey implements Serializable {

    /**
     * Fixed serialVersionUID, so serialized forms stay readable after recompiles that keep the
     * fields compatible.
     */
    private static final long serialVersionUID = -3407304164145758588L;
    private String key;
    /**
     * Serialization succeeds only if the list implementation and each element in it are
     * serializable too.
     */
    private List<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored list itself; null until set, and changes made through it change this
     * object.
     */
    public List<WlNewAFlightCargoHandover> getWlNewAFlightCargoHandoverList() {
        return wlNewAFlightCargoHandoverList;
    }

    public void setWlNewAFlightCargoHandoverList(List<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverList) {
        this.wlNewAFlightCargoHandoverList = wlNewAFlightCargoHandoverList;
    }
}
