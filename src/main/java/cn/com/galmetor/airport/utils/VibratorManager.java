/*
 * Vibrates the device in a short fixed pattern when the SYSTEMSET_VIB setting read through
 * DynamicConfig is true. A single shared instance holds the Context, which setContext must supply
 * before playVibrator runs, and the Vibrator obtained from it.
 */
package cn.com.galmetor.airport.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorManager {
	// 播放器单例模式
    private static VibratorManager instance = null;
    private Vibrator mVibratorPlayer = null;
    /**
     * Must be set before playVibrator is called with the setting on; a null context throws
     * NullPointerException there, which the IllegalStateException handler does not catch.
     */
    private Context context = null;

    private VibratorManager() {
    }

    // 单例模式
    public static synchronized VibratorManager getInstance() {
        if (instance == null) 
        {
            instance = new VibratorManager();
        }
        return instance;
    }

    // 播放Vibrator
    public void playVibrator() 
    {
    	/* 若保持振动开关关闭，关闭振动提示 */
    	if(DynamicConfig.getInstance().GetDynamicArgBoolean("SYSTEMSET_VIB"))
    	{
	        try
	        {
	            if (mVibratorPlayer != null) 
	            {
	                // Any vibration still running from a previous call is stopped before the
	                // service is fetched again.
	                mVibratorPlayer.cancel();
	                mVibratorPlayer = null;
	            }
	            mVibratorPlayer = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	        }
	        catch (IllegalStateException e)
	        {
	            e.printStackTrace();
	        }
	
	        // check vibrator
	        if (mVibratorPlayer != null)
	        {
	            // Millisecond durations alternating off and on, starting with a 100 ms wait: two
	            // 500 ms pulses over 1200 ms in total.
	            long[] pattern = { 100, 500, 100, 500 }; // 停止 开启 停止 开启
	            // A repeat index of -1 plays the pattern once instead of looping from that index.
	            mVibratorPlayer.vibrate(pattern, -1); // 只set一次否则会一直vibrate
	        }
    	}
    }
    
    /**
     * 设置context
     * @param context
     */
    public void setContext(Context context)
    {
    	this.context = context;
    }
}
