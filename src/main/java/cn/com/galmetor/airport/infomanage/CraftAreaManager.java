/*
 * Keeps one shared in-memory list of craft area records, created empty by the first getInstance
 * call and matched by getName. Lookups, removals and updates walk the list with an iterator and
 * act on the first record whose name matches. Callers get either a shallow copy or a newly
 * filtered list, while setCraftAreaList installs the caller's own list as the stored one. The
 * name-based methods expect the stored list to be non-null; only GetCraftAreaist, AddCraftAreaList
 * and ClearCraftAreaList check for null.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlCraftAreaInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class CraftAreaManager {
    private static CraftAreaManager instance = null;
    private ArrayList<WlCraftAreaInfo> craftAreaList = null;
    private CraftAreaManager() {
        craftAreaList = new ArrayList<WlCraftAreaInfo>();
    }
    public static synchronized CraftAreaManager getInstance() {
        if (instance == null) {
            instance = new CraftAreaManager() ;
        }
        return instance;
    }
    /**
     * Returns a shallow copy: adding or removing entries in the result leaves the stored list
     * alone, but the records themselves are shared.
     */
    public ArrayList<WlCraftAreaInfo> GetCraftAreaist() {
        return craftAreaList != null ? (ArrayList<WlCraftAreaInfo>) craftAreaList.clone(): null;
    }
    /**
     * name must be non-null, since equals is called on it; a record with a null name simply does
     * not match.
     */
    public boolean isContainName(String name){
        boolean ret = false;
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();
        while (itr.hasNext()) {
            WlCraftAreaInfo craftAreaInfoTemp = itr.next();
            if (name.equals(craftAreaInfoTemp.getName())) {
                ret = true;
                break;
            }
        }
        return ret;
    }
    /**
     * Builds a new list of the records whose names are not in removeList, keeping their order, and
     * leaves the stored list unchanged. For example, stored A, B, C with removeList [B] gives A,
     * C.
     */
    public ArrayList<WlCraftAreaInfo> getAfterRemoveCraftAreaList(ArrayList<String> removeList){
        ArrayList<WlCraftAreaInfo> craftAreaListTmp = new ArrayList<WlCraftAreaInfo>();
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();

        while (itr.hasNext()) {
            WlCraftAreaInfo craftAreaInfoTemp = itr.next();
            if(removeList.contains(craftAreaInfoTemp.getName())){
                continue;
            }
            craftAreaListTmp.add(craftAreaInfoTemp);
        }
        return craftAreaListTmp;
    }
    /**
     * Uses the same filter as getAfterRemoveCraftAreaList, but the result replaces the stored
     * list, so a list passed earlier to setCraftAreaList no longer sees later changes.
     */
    public void removeCraftAreaListByList(ArrayList<String> removeList){
        ArrayList<WlCraftAreaInfo> craftAreaListTmp = new ArrayList<WlCraftAreaInfo>();
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();
        while (itr.hasNext()) {
            WlCraftAreaInfo craftAreaInfoTemp = itr.next();
            if(removeList.contains(craftAreaInfoTemp.getName())){
                continue;
            }
            craftAreaListTmp.add(craftAreaInfoTemp);
        }
        craftAreaList = craftAreaListTmp;
    }
    public void setCraftAreaList(ArrayList<WlCraftAreaInfo> craftAreaList) {
        this.craftAreaList = craftAreaList;
    }
    public void AddCraftAreaList(WlCraftAreaInfo craftAreaInfo) {
        if((this.craftAreaList!=null)&&(craftAreaInfo!=null)) {
            this.craftAreaList.add(craftAreaInfo);
        }
    }
    public void ClearCraftAreaList() {
        if(this.craftAreaList!=null) {
            this.craftAreaList.clear();
        }
    }
    /**
     * Removes only the first record with this name; name must be non-null.
     */
    public void removeCraftAreaList(String name){
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();
        while (itr.hasNext()) {
            WlCraftAreaInfo craftAreaInfoTemp = itr.next();
            if(name.equals(craftAreaInfoTemp.getName())){
                itr.remove();
                break;
            }
        }
    }
    /**
     * Replaces the first record with the same name. count stays below the list size only when a
     * match ends the loop early. For example, a match at index 1 of 3 leaves count at 1; no match
     * leaves count at 3 with the iterator at the end, where add appends.
     */
    public void UpdateCraftAreaList(WlCraftAreaInfo craftAreaInfo) {
        int count=0;
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();
        while(itr.hasNext()) {
            WlCraftAreaInfo craftAreaInfoTmp = (WlCraftAreaInfo)itr.next();
            if(craftAreaInfoTmp.getName().equals(craftAreaInfo.getName())) {
                itr.set(craftAreaInfo);
                break;
            }
            count++;
        }
        // no entry with this name was found: append it
        if(count>=craftAreaList.size()) {
            itr.add(craftAreaInfo);
        }
    }

    public WlCraftAreaInfo GetCraftAreaInfo(String name) {
        WlCraftAreaInfo craftAreaInfoTemp = null;
        ListIterator<WlCraftAreaInfo> itr = craftAreaList.listIterator();
        while (itr.hasNext()) {
            craftAreaInfoTemp = itr.next();
            if (name.equals(craftAreaInfoTemp.getName())) {
                return craftAreaInfoTemp;
            }
        }
        return null;
    }
}
