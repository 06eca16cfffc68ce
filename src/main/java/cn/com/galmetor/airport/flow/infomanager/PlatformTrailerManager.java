/*
 * Holds at most one current PlatformTrailer in a lazily made singleton, so all callers of
 * getInstance share it; it stays null until set and again after clear.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.PlatformTrailer;

public class PlatformTrailerManager {
    private static PlatformTrailerManager instance = null;
    private PlatformTrailer platformTrailer = null;
    private PlatformTrailerManager() {
    }
    /**
     * synchronized so that concurrent first calls still create only one manager.
     */
    public static synchronized PlatformTrailerManager getInstance(){
        if(instance == null){
            instance = new PlatformTrailerManager();
        }
        return instance;
    }
    public PlatformTrailer getPlatformTrailer() {
        return platformTrailer;
    }
    public void setPlatformTrailer(PlatformTrailer platformTrailer) {
        this.platformTrailer = platformTrailer;
    }
    public void clear()
    {
            platformTrailer = null;
    }
}
