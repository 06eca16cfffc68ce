package cn.com.galmetor.airport.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the app's log: while started, logcat writes it to files/log.txt (rotated at 1 MB, one
 * old file kept).
 */
public class LogService extends Service {

	private Process logProcess = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		String logPath = new File(getFilesDir(), "log.txt").getAbsolutePath();
		try {
			logProcess = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time", "-f", logPath, "-r", "1024", "-n", "1" });
		} catch (IOException e) {
			Log.d("LogService", "logcat启动失败");
		}
	}

	@Override
	public void onDestroy() {
		if (logProcess != null) {
			logProcess.destroy();
		}
	}
}
