package cn.com.galmetor.airport.viewv2;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import cn.com.galmetor.airport.JobTest;

/**
 * Every screen of the manifest opens over a loaded flight detail and finds its views: no screen
 * fails for want of a resource (a layout, a view of the class it is cast to, a drawable, …).
 * Screens that need more state than a flight detail fail otherwise; their jobs' tests open them.
 */
public class AllScreensTest extends JobTest {

	@Test
	public void everyScreenOpens() throws Exception {
		login("1001", "123456");
		screen.pick("concernflightlist", "1");
		List<String> failed = new ArrayList<String>();
		for (ActivityInfo a : phone.app.getPackageManager().getPackageInfo(phone.app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities) {
			Intent i = new Intent().setClassName(phone.app, a.name).putExtra("FLIGHTID", "10002")
					.putExtra("FLIGHTNO", "CA1502").putExtra("ISOFFIN", "D").putExtra("FLOWNAME", "出港行李交接")
					.putExtra("TASKID", 1L).putExtra("FLOWID", 1L).putExtra("HANDOVERID", 1L)
					.putExtra("IMAGEURL", "http://127.0.0.1:" + server.port() + "/images/none.png");
			try {
				phone.launch(i);
				if (!phone.top().getClass().getName().equals(a.name)) {
					failed.add(a.name + " is not shown");
				}
				phone.top().finish();
				phone.settle();
			} catch (Throwable e) {
				for (Throwable t = e; t != null; t = t.getCause()) {
					if (t instanceof Resources.NotFoundException || t instanceof InflateException
							|| t instanceof ClassCastException) {
						failed.add(a.name + ": " + e);
					}
				}
			}
		}
		assertTrue(failed.toString(), failed.isEmpty());
	}
}
