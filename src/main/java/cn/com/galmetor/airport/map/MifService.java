/*
 * Runs as an Android service that turns each location update into a UDP JSON packet. onCreate
 * starts a background HandlerThread, reads the target ip and port from ConfigManager, then picks a
 * location provider, pushes the last known fix and registers the listener. Each non-null fix is
 * stored in mLocation, copied into DynamicConfig as LON_SAVE/LAT_SAVE, and posts an empty message.
 * The handler thread then reads mLocation into a GPSData and sends it. Clients that bind get the
 * service object itself through MifBinder, for example to call getLocation.
 */
package cn.com.galmetor.airport.map;

import android.app.Service;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import cn.com.galmetor.airport.info.WlGpsInfo;
import cn.com.galmetor.airport.infomanage.ConfigManager;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MifService extends Service {
	private static final String TAG = "MifService";
	// 联网发送GPS数据端口
	private static final int SERVER_GPS_COLLECTOR_PORT = 61001;
	// 联网发送GPS违规数据端口
	private static final int SERVER_GPS_VIOLATION_PORT = 61004;
	/**
	 * This is evaluated once, when the class loads, so a later change to SERVERIP is not reflected
	 * in this constant.
	 */
	private static final String SERVER_HOST = DynamicConfig.getInstance()
			.GetDynamicArg("SERVERIP");
	private ServiceHandler mServiceHandler;
	private HandlerThread thread;
	/**
	 * Written by the listener on the thread that called requestLocationUpdates, and read on the
	 * handler thread. getData therefore uses whichever fix is newest when the message is
	 * processed.
	 */
	private Location mLocation;
	private String flightId = "";// 航班ID
	private LocationManager locationManager;
	private final LocationListener locationListener = new LocationListener() {
		/**
		 * 当地理位置改变 时
		 */
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		/**
		 * 当关闭的时候
		 */
		@Override
		public void onProviderDisabled(String provider) {
			// Null is ignored by updateWithNewLocation, so when the provider is disabled the last
			// fix stays in place and nothing is sent.
			updateWithNewLocation(null);
		}

		/**
		 * 当开启的时候
		 */
		@Override
		public void onProviderEnabled(String provider) {
		}

		/**
		 * 当状态改变的时候
		 */
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	/**
	 * ipStr and portInt are filled in onCreate before doGPSData runs, so they are set before any
	 * send can happen.
	 */
	private int portInt;
	private String ipStr;

	/**
	 * Returning the outer instance only works for clients in the same process.
	 */
	public class MifBinder extends Binder {
		public MifService getService() {
			return MifService.this;
		}
	}

	private final MifBinder mBinder = new MifBinder();
	private int playAreaCount = 0;
	private int playSpeedCount = 0;
	private int violationCount = 0;
	private String uuid = "";

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d(TAG, "service unbind!");
		return super.onUnbind(intent);
	}

	private final class ServiceHandler extends Handler {
		BufferedReader bufferedReader = null;

		public ServiceHandler(Looper looper) {
			super(looper);
		}

		// 获取数据
		private void getData(GPSData gpsData) {
			// mLocation is non-null here because messages are posted only after a non-null fix has
			// been stored. getSpeed is in m/s, so multiplying by 3.6 gives km/h; for example, 10
			// m/s becomes 36.0.
			gpsData.setJingDu(mLocation.getLongitude());
			gpsData.setWeiDu(mLocation.getLatitude());
			gpsData.setSpeedToSend(String.valueOf(mLocation.getSpeed() * 3.6f));
			gpsData.setSpeedRaw(mLocation.getSpeed() * 3.6f);
		}

		// 发送GPS数据
		private void sendGPSData(GPSData theData) {
			DatagramSocket ds = null;
			try {
				// 用于处理信息
				String longitude = String.valueOf(theData.getJingDu());// 经度
				String latitude = String.valueOf(theData.getWeiDu());// 纬度
				String speed = theData.getSpeedToSend();// 速度
				String direction = "";
				String flightid = "";
				String staff = DynamicConfig.getInstance().GetDynamicArg(
						"STAFFNAME");// 操作人
				// Each of the three equipment fields checks for a bound equipment separately and
				// falls back to an empty string when there is none.
				String carno = (EquipmentManager.getInstance()
						.getCurrentBindEquipmentInfo() == null) ? ""
						: EquipmentManager.getInstance()
								.getCurrentBindEquipmentInfo().getEquipmentno();

				String cartype = (EquipmentManager.getInstance()
						.getCurrentBindEquipmentInfo() == null) ? ""
						: EquipmentManager.getInstance()
								.getCurrentBindEquipmentInfo()
								.getEquipmentname();

				String cardep = (EquipmentManager.getInstance()
						.getCurrentBindEquipmentInfo() == null) ? ""
						: EquipmentManager.getInstance()
								.getCurrentBindEquipmentInfo()
								.getDepartmentname();

				WlGpsInfo gpsInfo = new WlGpsInfo();
				gpsInfo.setLongitude(longitude);// 经度
				gpsInfo.setLatitude(latitude);// 纬度
				gpsInfo.setSpeed(speed);// 速度
				gpsInfo.setDirection(direction);// 方向
				gpsInfo.setFlightid(flightid);// 航班ID
				gpsInfo.setStaff(staff);// 操作人
				gpsInfo.setCarno(carno);// 车号
				gpsInfo.setCartype(cartype);// 车类型
				gpsInfo.setCardep(cardep);// 车辆部门
				// The WlGpsInfo object is serialized with Gson and encoded as GB2312. It goes out
				// as a single datagram to ipStr:portInt, with direction and flight id always
				// empty.
				Gson gson = new Gson();
				String sendStr = gson.toJson(gpsInfo);
				ds = new DatagramSocket();
				InetAddress addr = InetAddress.getByName(ipStr);
				byte[] data;
				data = sendStr.getBytes("gb2312");
				DatagramPacket packet = new DatagramPacket(data, data.length,
						addr, portInt);
				ds.send(packet);
				Log.d("ssss", "sssss" + sendStr+ DynamicConfig.getInstance()
						.GetDynamicArg("SERVERIP"));
				ds.close();
			} catch (SocketException e) {
				if (ds != null)
					ds.close();
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block closes the socket on every path, including the exception
				// paths.
				if (ds != null)
					ds.close();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// 获取GPS位置数据
			GPSData gpsData = new GPSData();
			getData(gpsData);
			sendGPSData(gpsData);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 启动线程以进行GPS消息读取
		thread = new HandlerThread("Start", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		// getLooper waits until the started thread has prepared its looper, so the handler is
		// always bound to a live queue.
		Looper mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
		// The no-argument MyHandler binds to the looper of the thread running onCreate.
		GlobalVar.mifServiceHandler = new MyHandler();
		ipStr = ConfigManager.getInstance().GetStateValue("gps_ip");
		// A missing or non-numeric gps_port throws NumberFormatException here, which aborts
		// onCreate.
		portInt = Integer.valueOf(ConfigManager.getInstance().GetStateValue(
				"gps_port"));
		// This must come after the handler, ip and port are set up, because it may send a fix
		// immediately.
		doGPSData();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onstartcommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (thread != null) {
			// quit drops any messages still queued, so fixes that are pending at shutdown are not
			// sent.
			thread.quit();
		}
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
	}

	// 开启GPS
	private void doGPSData() {
		String serviceName = Service.LOCATION_SERVICE;
		// 位置管理器
		locationManager = (LocationManager) getSystemService(serviceName);

		// 查找到服务信息
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_MEDIUM); // 中等功耗
		criteria.setSpeedRequired(true);

		// With enabledOnly set to true, null means no provider is enabled. In that case no
		// listener is registered and the service never sends anything.
		String provider = locationManager.getBestProvider(criteria, true); // 获取GPS信息
		if (provider == null) {
			return;
		}

		// 默认，5s GPS同步一次
		String minTimeStr = ConfigManager.getInstance().GetStateValue(
				"hand_gpsfrequency");
		// The frequency is in seconds and multiplied by 1000 below. The default of 5 gives 5000
		// ms, and "10" gives 10000 ms. A non-numeric value throws NumberFormatException.
		long minTimeLong = 5;
		if (minTimeStr != null && (!"".equals(minTimeStr))) {
			minTimeLong = Long.valueOf(minTimeStr);
		}
		// The last known location may be null; in that case nothing is sent until the first real
		// update arrives.
		Location location = locationManager.getLastKnownLocation(provider); // 通过GPS获取位置
		updateWithNewLocation(location);
		locationManager.requestLocationUpdates(provider, 1000 * minTimeLong, 0,
				locationListener);// 设置监听器，自动更新的最小距离间隔为0米

	}

	/**
	 * 更新数据
	 */
	private void updateWithNewLocation(Location location) {
		if (location != null) {
			mLocation = location;
			// 改变经纬度
			DynamicConfig.getInstance().SetDynamicArg("LON_SAVE",
					"" + mLocation.getLongitude()); // 经度
			DynamicConfig.getInstance().SetDynamicArg("LAT_SAVE",
					"" + mLocation.getLatitude()); // 纬度
			// Only a signal is queued here; the handler reads mLocation when the message runs.
			mServiceHandler.sendEmptyMessage(0); // 发送GPS数据
		}
	}

	public Location getLocation() {
		return this.mLocation;
	}

	public String getCurrentDateTimeStr() {
		// A new formatter is created on each call, producing local time such as 2000-01-31
		// 08:05:09.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * handleMessage only defers to Handler's default, so messages sent to
	 * GlobalVar.mifServiceHandler have no effect here.
	 */
	class MyHandler extends Handler {
		private String parkingPosition;

		public MyHandler() {
		}

		public MyHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}

}
