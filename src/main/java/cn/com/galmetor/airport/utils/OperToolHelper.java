package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * Time strings use the server's layouts: "yyyy-MM-dd HH:mm:ss" for a time, "yyyy-MM-dd" for a
 * date, "HH:mm" for a clock time shown in lists.
 */
public class OperToolHelper {
	private static OperToolHelper instance = null;

	private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String HM_FORMAT = "HH:mm";
	private static final Pattern IP_PATTERN = Pattern.compile(
			"((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

	private OperToolHelper() {
	}

	public static synchronized OperToolHelper getInstance() {
		if (instance == null) {
			instance = new OperToolHelper();
		}
		return instance;
	}

	// 当前时间 yyyy-MM-dd HH:mm:ss
	public String getCurrentTimeToSecond() {
		return new SimpleDateFormat(DATETIME_FORMAT).format(new Date());
	}

	// 当前时间 yyyy-MM-dd HH:mm:ss（聊天消息时间）
	public String getCurrentTimeToMinSecond() {
		return new SimpleDateFormat(DATETIME_FORMAT).format(new Date());
	}

	/**
	 * The current time moved by GlobalVar.ZONE_STR hours, as "yyyy-MM-dd HH:mm:ss". With the zone
	 * "0" it is the device's local time.
	 */
	public String getCurrentTimeToMinSecondByZone() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(GlobalVar.ZONE_STR));
		return new SimpleDateFormat(DATETIME_FORMAT).format(calendar.getTime());
	}

	// 当前时间 HH:mm
	public String getCurrentHMTime() {
		return new SimpleDateFormat(HM_FORMAT).format(new Date());
	}

	// 昨天的日期 yyyy-MM-dd
	public String getYesDate() {
		return getDateBefore(1);
	}

	// 前1天的日期 yyyy-MM-dd
	public String get1YesDate() {
		return getDateBefore(1);
	}

	// 前2天的日期 yyyy-MM-dd
	public String get2YesDate() {
		return getDateBefore(2);
	}

	// 前3天的日期 yyyy-MM-dd
	public String get3YesDate() {
		return getDateBefore(3);
	}

	private String getDateBefore(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat(DATE_FORMAT).format(calendar.getTime());
	}

	/**
	 * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or -1 when the text is null, empty or not
	 * such a time.
	 */
	public long getLongTimeByStr(String timeStr) {
		if (timeStr == null || "".equals(timeStr)) {
			return -1;
		}
		try {
			return new SimpleDateFormat(DATETIME_FORMAT).parse(timeStr).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	// yyyy-MM-dd 转为日期，无法转换时返回null
	public Date getDateByStr(String dateStr) {
		if (dateStr == null || "".equals(dateStr)) {
			return null;
		}
		try {
			return new SimpleDateFormat(DATE_FORMAT).parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
	}

	// yyyy-MM-dd HH:mm:ss 转为日期，无法转换时返回null
	public Date getDateTimeByStr(String dateTimeStr) {
		if (dateTimeStr == null || "".equals(dateTimeStr)) {
			return null;
		}
		try {
			return new SimpleDateFormat(DATETIME_FORMAT).parse(dateTimeStr);
		} catch (ParseException e) {
			return null;
		}
	}

	// 日期转为 HH:mm，日期为空时返回空串
	public String getHHMMTimeFromDate(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(HM_FORMAT).format(date);
	}

	/**
	 * The first IPv4 address of this device that is not a loopback address, or "" when there is
	 * none.
	 */
	public String getIpAddr() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 是否为IPv4地址（如 192.168.1.10）
	public boolean isIP(String ipStr) {
		return IP_PATTERN.matcher(ipStr).matches();
	}

	/**
	 * The parameters as "key1=value1&key2=value2", values URL-encoded in UTF-8.
	 */
	public String getParamsToStr(ArrayList<WlHttpParamsInfo> params) {
		StringBuilder sb = new StringBuilder();
		for (WlHttpParamsInfo param : params) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(param.getKey()).append("=");
			try {
				sb.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
