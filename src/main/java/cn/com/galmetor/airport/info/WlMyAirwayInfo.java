/*
 * Holds a String flag and a list of airway Strings. Reads return a copy of the list while writes
 * keep the caller's reference.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlMyAirwayInfo {
    private String isinclude;
    private ArrayList<String> myairways;

    public String getIsinclude() {
        return isinclude;
    }

    public void setIsinclude(String isinclude) {
        this.isinclude = isinclude;
    }

    /**
     * Returns a shallow clone so callers cannot add or remove entries in the stored list; the
     * Strings are immutable, so the copy is fully independent. A null list gives null.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<String> getMyairways() {
        if (this.myairways == null) {
            return null;
        }
        return (ArrayList<String>) this.myairways.clone();
    }

    /**
     * Keeps the caller's list without copying, so changes the caller makes afterwards still reach
     * the stored list, even though the getter hands out copies.
     */
    public void setMyairways(ArrayList<String> myairways) {
        this.myairways = myairways;
    }
}
