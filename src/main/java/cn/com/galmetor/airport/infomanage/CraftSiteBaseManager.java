/*
 * Holds one shared list of craft site strings, created empty by the first getInstance call.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.ArrayList;

public class CraftSiteBaseManager
{
    private static CraftSiteBaseManager instance=null;
    private ArrayList<String> craftsiteList = null;

    private CraftSiteBaseManager() {
        craftsiteList = new ArrayList<String>();
    }

    public static synchronized CraftSiteBaseManager getInstance() {
        if (instance==null) {
            instance = new CraftSiteBaseManager() ;
        }
        return instance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by any caller, including
     * clearCraftSiteBaseList, are seen by all callers.
     */
    public ArrayList<String> GetCraftSiteBaseList() {
        return craftsiteList;
    }

    public void SetCraftSiteBaseList(ArrayList<String> craftsiteList) {
        this.craftsiteList = craftsiteList;
    }

    public void clearCraftSiteBaseList(){
        craftsiteList.clear();
    }
}
