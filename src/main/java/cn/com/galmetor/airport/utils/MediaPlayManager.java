/*
 * Plays short alert sounds and vibrations, each gated by a boolean switch read from DynamicConfig.
 * setContext must be called before either play method, since both use the stored Context. Sound
 * names are looked up in a table of raw audio resources, and one MediaPlayer field is reused by
 * releasing the previous player before creating the next.
 */
package cn.com.galmetor.airport.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import cn.com.galmetor.airport.view.R;

import java.util.HashMap;

public class MediaPlayManager {
	private static MediaPlayManager instance = null;
	private MediaPlayer mMediaPlayer = null;
	private Context context = null;
	private HashMap<String, Integer> mediaMap = new HashMap<String, Integer>();

	private MediaPlayManager() {
		mediaMap.put("MEDIA_FLICHGMSG", R.raw.message);
		mediaMap.put("MEDIA_WARMMSG", R.raw.shake_match);
		mediaMap.put("MEDIA_LUGMSG", R.raw.luggage);
	}

	public synchronized static MediaPlayManager getInstance() {
		if (instance == null) {
			instance = new MediaPlayManager();
		}
		return instance;
	}

	/**
	 * playType should be one of the three registered names; a new call stops and releases any clip
	 * still playing, so alerts never overlap.
	 */
	public void playMedia(String playType) {
		if (!DynamicConfig.getInstance().GetDynamicArgBoolean("SYSTEMSET_SOUND"))
			return;
		try { 
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = MediaPlayer.create(context, mediaMap.get(playType));		 
		} catch (IllegalStateException e) { 
			e.printStackTrace();
		}				
		// MediaPlayer.create returns null when the player cannot be prepared, so start is only
		// called on success.
		if(mMediaPlayer != null){		 
		  mMediaPlayer.start();
		}
	}	 

	public void playVibrate() {
		if (!DynamicConfig.getInstance().GetDynamicArgBoolean("SYSTEMSET_VIB"))
			return;

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Off/on durations in ms, played once (no repeat)
		long[] pattern = { 100L, 400L, 100L, 400L };
		vibrator.vibrate(pattern, -1);
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
