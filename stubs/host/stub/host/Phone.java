/*
 * Stand-in for the phone that runs the app: Robolectric is the host here, and this class does the
 * part of the phone that Robolectric leaves out. It launches the launcher activity of the manifest,
 * follows every activity the app starts (explicit, or an action resolved through the manifest) with
 * a back stack, starts and stops the services the app starts, runs the main looper and the
 * background work until the app is quiet, opens the screen of a tapped notification, and hands the
 * app what its devices would (an NFC tag, a location). System screens are reported, not opened.
 */
package stub.host;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.com.galmetor.airport.utils.DynamicConfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class Phone {

	/** The background executor of AsyncTask, watched so that settle() knows when the app is quiet. */
	private static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(4, 16, 10, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	public final Application app;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();
	/** System screens and intents that the phone would show but that are not the app's. */
	public final List<Intent> systemScreens = new ArrayList<Intent>();
	private long lastClock = System.currentTimeMillis();
	private final java.util.Set<Thread> threadsAtBoot = new java.util.HashSet<Thread>();

	private Phone() {
		threadsAtBoot.addAll(Thread.getAllStackTraces().keySet());
		app = RuntimeEnvironment.getApplication();
		freshProcess();
		ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		Shadows.shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Shadows.shadowOf(app).grantPermissions("android.permission.CAMERA",
				"android.permission.ACCESS_FINE_LOCATION");
		// a phone has an ANDROID_ID; Robolectric leaves it unset
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a1c2b7d9e4a60");
		tasks();
	}

	/**
	 * A phone starts the app in a new process, while the tests of a run share one class loader: the
	 * app's singletons (a static field "instance" of the class's own type) are dropped, so that each
	 * boot starts them empty, as a new process would.
	 */
	private void freshProcess() {
		ClassLoader cl = Phone.class.getClassLoader();
		String pkg = "cn/com/galmetor/airport";
		try {
			for (java.net.URL root : Collections.list(cl.getResources(pkg))) {
				if (!"file".equals(root.getProtocol())) {
					continue;
				}
				java.nio.file.Path base = java.nio.file.Paths.get(root.toURI());
				try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(base)) {
					for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
						String rel = base.relativize(f).toString().replace(java.io.File.separatorChar, '/');
						if (!rel.endsWith(".class") || rel.contains("$")) {
							continue;
						}
						String name = (pkg + "/" + rel.substring(0, rel.length() - 6)).replace('/', '.');
						try {
							Class<?> c = Class.forName(name, false, cl);
							for (Field fd : c.getDeclaredFields()) {
								int m = fd.getModifiers();
								if ("instance".equals(fd.getName()) && fd.getType() == c && java.lang.reflect.Modifier.isStatic(m)
										&& !java.lang.reflect.Modifier.isFinal(m)) {
									fd.setAccessible(true);
									fd.set(null, null);
								}
							}
						} catch (Throwable e) {
							// a class that can't be loaded here holds no singleton of this run
						}
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Turns the phone on with the app's server settings pointing at host:port (stored the way the
	 * login screen's config dialog stores them), the luggage-system lookup too, and launches the
	 * launcher activity.
	 */
	public static Phone boot(String serverAddr) {
		Phone p = new Phone();
		SharedPreferences.Editor e = p.app.getSharedPreferences("LoginSet_Pref", Context.MODE_PRIVATE).edit();
		e.putString("Pref_NetAddr", serverAddr);
		e.putString("PREF_PRIVATENETADDR", serverAddr);
		e.putString("PREF_FTPNETADDR", serverAddr.split(":")[0]);
		e.putString("PREF_CURRENTNETTYPE", "NET_PUBLIC");
		e.commit();
		// the luggage-system lookup's address (a setting the app reads and never sets; unset, a fixed address)
		DynamicConfig.getInstance().SetDynamicArg("LUGSERVERIP", "http://" + serverAddr);
		p.launch(p.app.getPackageManager().getLaunchIntentForPackage(p.app.getPackageName()));
		return p;
	}

	/** Turns the phone off: every activity and service of the app is destroyed. */
	public void off() {
		while (!stack.isEmpty()) {
			ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		for (ServiceController<? extends Service> c : services.values()) {
			c.destroy();
		}
		services.clear();
		endThreads();
	}

	/**
	 * The app's process ends with the phone, and with it the threads the app started (its timers,
	 * polling and socket loops), which a test run's shared JVM would otherwise keep.
	 */
	@SuppressWarnings("deprecation")
	private void endThreads() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t == Thread.currentThread() || threadsAtBoot.contains(t)) {
				continue;
			}
			boolean app = "java.util.TimerThread".equals(t.getClass().getName());
			for (StackTraceElement e : t.getStackTrace()) {
				app |= e.getClassName().startsWith("cn.com.galmetor.airport.");
			}
			if (app) {
				t.interrupt();
				try {
					t.stop();
				} catch (UnsupportedOperationException e) {
					// newer JVMs only interrupt
				}
			}
		}
	}

	/** The activity on top of the back stack, or null. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public List<Activity> activities() {
		List<Activity> out = new ArrayList<Activity>();
		for (ActivityController<? extends Activity> c : stack) {
			out.add(c.get());
		}
		return out;
	}

	/** Starts an intent as the phone would, then lets the app run until quiet. */
	public void launch(Intent intent) {
		startActivity(intent);
		settle();
	}

	private void startActivity(Intent intent) {
		tasks();
		PackageManager pm = app.getPackageManager();
		ComponentName cn = intent.getComponent();
		if (cn == null) {
			ResolveInfo ri = pm.resolveActivity(intent, 0);
			cn = ri == null || !app.getPackageName().equals(ri.activityInfo.packageName) ? null
					: new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		ActivityInfo info = null;
		try {
			info = cn == null ? null : pm.getActivityInfo(cn, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
		}
		if (info == null) {
			systemScreens.add(intent);
			System.out.println("[phone] system screen asked for: " + intent);
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		intent.setComponent(cn);
		ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
				|| (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			int at = -1;
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass() == cls) {
					at = i;
				}
			}
			if (at >= 0) {
				while (stack.size() > at + 1) {
					ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
					c.pause().stop().destroy();
				}
				top = stack.get(at);
				if (!singleTop) {
					stack.remove(at);
					top.pause().stop().destroy();
					top = null;
				}
			}
		}
		if (top != null && top.get().getClass() == cls && singleTop) {
			top.pause();
			top.newIntent(intent);
			top.resume();
			return;
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		if (top != null) {
			top.pause();
		}
		stack.add(c);
		try {
			c.setup();
		} catch (RuntimeException e) {
			stack.remove(c);
			if (top != null) {
				top.resume();
			}
			throw e;
		}
		if (top != null) {
			top.saveInstanceState(new Bundle()).stop();
		}
		createSurfaces(c.get().getWindow().getDecorView());
	}

	/** The window is shown: as a device does, the surface of each SurfaceView in it is made. */
	private static void createSurfaces(View v) {
		if (v instanceof SurfaceView) {
			SurfaceHolder holder = ((SurfaceView) v).getHolder();
			for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(
					Shadows.shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
				cb.surfaceCreated(holder);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				createSurfaces(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * Runs the app until it is quiet: the main looper (its clock kept to real time), the
	 * activities and services it starts or finishes, and its background work.
	 */
	public void settle() {
		int quiet = 0;
		long end = System.currentTimeMillis() + 20000;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			boolean busy = step();
			if (BACKGROUND.getActiveCount() > 0 || !BACKGROUND.getQueue().isEmpty()) {
				busy = true;
			}
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(busy ? 20 : 60);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Lets the given real time pass, with the app running. */
	public void pass(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			step();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		settle();
	}

	private boolean step() {
		boolean busy = false;
		long now = System.currentTimeMillis();
		ShadowLooper main = ShadowLooper.shadowMainLooper();
		if (!main.isIdle()) {
			busy = true;
		}
		main.idleFor(Math.max(0, now - lastClock), TimeUnit.MILLISECONDS);
		lastClock = now;
		ShadowApplication sa = Shadows.shadowOf(app);
		Intent i;
		while ((i = sa.getNextStartedActivity()) != null) {
			startActivity(i);
			busy = true;
		}
		while ((i = sa.getNextStartedService()) != null) {
			startService(i);
			busy = true;
		}
		while ((i = sa.getNextStoppedService()) != null) {
			ServiceController<? extends Service> c = services.remove(serviceName(i));
			if (c != null) {
				c.destroy();
			}
			busy = true;
		}
		for (int k = stack.size() - 1; k >= 0; k--) {
			ActivityController<? extends Activity> c = stack.get(k);
			if (c.get().isFinishing()) {
				boolean wasTop = k == stack.size() - 1;
				stack.remove(k);
				if (wasTop) {
					c.pause();
					if (!stack.isEmpty()) {
						stack.get(stack.size() - 1).restart().start().postResume().resume();
					}
				}
				c.stop().destroy();
				busy = true;
			}
		}
		tasks();
		return busy;
	}

	/** The running tasks the phone reports: the app's back stack, else the home screen. */
	private void tasks() {
		ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
		t.topActivity = stack.isEmpty() ? new ComponentName("com.android.launcher", "com.android.launcher.Launcher")
				: top().getComponentName();
		t.baseActivity = stack.isEmpty() ? t.topActivity : stack.get(0).get().getComponentName();
		t.numActivities = Math.max(1, stack.size());
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		Shadows.shadowOf(am).setTasks(Collections.singletonList(t));
	}

	private String serviceName(Intent i) {
		if (i.getComponent() != null) {
			return i.getComponent().getClassName();
		}
		ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
		return ri == null ? null : ri.serviceInfo.name;
	}

	private void startService(Intent i) {
		String name = serviceName(i);
		if (name == null) {
			System.out.println("[phone] no service for " + i);
			return;
		}
		ServiceController<? extends Service> c = services.get(name);
		try {
			if (c == null) {
				c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
				services.put(name, c);
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		c.withIntent(i).startCommand(0, services.size());
	}

	/** The running service of that class, or null. */
	public Service service(Class<? extends Service> cls) {
		ServiceController<? extends Service> c = services.get(cls.getName());
		return c == null ? null : c.get();
	}

	/** Presses a key on the top activity, or on its shown dialog, which has the key focus (down and up), the way the phone hands it over. */
	public void press(int keyCode) {
		Dialog d = new Screen(this).dialog();
		android.view.Window.Callback a = d != null ? d : top();
		a.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				KeyEvent.ACTION_DOWN, keyCode, 0));
		a.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				KeyEvent.ACTION_UP, keyCode, 0));
		settle();
	}

	public void back() {
		press(KeyEvent.KEYCODE_BACK);
	}

	/** Locks the screen: the top activity goes to the background and the keyguard is up. */
	public void lock() {
		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		Shadows.shadowOf(km).setinRestrictedInputMode(true);
		Shadows.shadowOf(km).setKeyguardLocked(true);
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		settle();
	}

	/** Unlocks the screen: the top activity comes back. */
	public void unlock() {
		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		Shadows.shadowOf(km).setinRestrictedInputMode(false);
		Shadows.shadowOf(km).setKeyguardLocked(false);
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).restart().start().postResume().resume();
		}
		settle();
	}

	/** The notifications the app has posted, oldest first. */
	public List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return Shadows.shadowOf(nm).getAllNotifications();
	}

	/** Taps notification n: its PendingIntent is sent. */
	public void tapNotification(int n) throws PendingIntent.CanceledException {
		PendingIntent pi = notifications().get(n).contentIntent;
		Intent i = Shadows.shadowOf(pi).getSavedIntent();
		launch(new Intent(i).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Holds an NDEF tag with this id (hex) to the phone: it goes to the activity that enabled
	 * foreground dispatch, else to the activity whose manifest filter takes TAG_DISCOVERED. The tag
	 * stays in range (connecting to it succeeds) until "off" takes it away (PhoneNfcLink).
	 */
	public void nfc(String hexId) throws Exception {
		if ("off".equals(hexId)) {
			PhoneNfcLink.held = null;
			return;
		}
		byte[] id = new byte[hexId.length() / 2];
		for (int k = 0; k < id.length; k++) {
			id[k] = (byte) Integer.parseInt(hexId.substring(2 * k, 2 * k + 2), 16);
		}
		// SDK 35's form takes a cookie as well
		Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
				.invoke(null, id, new int[] {TagTechnology.NDEF}, new Bundle[] {new Bundle()}, 0L);
		PhoneNfcLink.held = tag;
		ShadowNfcAdapter nfc = Shadows.shadowOf(NfcAdapter.getDefaultAdapter(app));
		if (nfc.getEnabledActivity() != null && nfc.getEnabledActivity() == top()) {
			// foreground dispatch: the phone sends the activity's PendingIntent with the tag filled in
			nfc.getIntent().send(app, 0, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
					.putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
			settle();
		} else {
			launch(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Shows the camera a QR code holding this text: the open camera of the top activity gets one
	 * preview frame (NV21) with the code drawn by ZXing's encoder.
	 */
	public void scan(String text) throws Exception {
		Activity a = top();
		Camera cam = null;
		for (Class<?> c = a.getClass(); c != null && cam == null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == Camera.class) {
					f.setAccessible(true);
					cam = (Camera) f.get(a);
				}
			}
		}
		if (cam == null) {
			throw new IllegalStateException("no camera open on " + a.getClass().getSimpleName());
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
		byte[] frame = new byte[w * h * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				frame[y * w + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		Shadows.shadowOf(cam).invokePreviewCallback(frame);
		settle();
	}

	/** The GPS receiver reports this position. */
	public void location(double latitude, double longitude) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(System.currentTimeMillis());
		// the phone's clock since boot, by which the location manager spaces the fixes it delivers
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		l.setAccuracy(5);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Shadows.shadowOf(lm).simulateLocation(l);
		settle();
	}
}
