/*
 * Supplies a fixed list of time-slot choices for picking a period of the day. The constructor
 * fills it once through initTimeStampManager, and getTimestampList returns that same list. Changes
 * callers make to the list stay until initTimeStampManager runs again.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlTimeStampInfo;

import java.util.ArrayList;

/**
 * 时间戳相关信息管理类
 * 
 */
public class TimeStampManager {

	private static TimeStampManager instance = null;

	// 时间戳list
	private ArrayList<WlTimeStampInfo> timeStampList = null;

	// 单例模式
	private TimeStampManager() {
		timeStampList = new ArrayList<WlTimeStampInfo>();
		initTimeStampManager();
	}

	/**
	 * 单例模式
	 * 
	 * @return 管理实例
	 */
	public static synchronized TimeStampManager getInstance() {
		if (instance == null) {
			instance = new TimeStampManager();
		}
		return instance;
	}

	/**
	 * 初始化时间戳
	 */
	public void initTimeStampManager() {
		// Clearing first makes a repeat call rebuild the same eleven entries instead of appending
		// a second set.
		timeStampList.clear();
		WlTimeStampInfo wlTimeStampInfo = new WlTimeStampInfo();
		// The first entry, labelled for all periods, comes before the numbered slots.
		wlTimeStampInfo.setId("");
		wlTimeStampInfo.setName("全部");
		timeStampList.add(wlTimeStampInfo);
		WlTimeStampInfo wlTimeStampInfo1 = new WlTimeStampInfo();
		// Slot ids run in time order: "0" is before 7:00, "1" to "8" are the two-hour blocks from
		// 7:00 to 23:00, and "9" is after 23:00. Example: 10:30 falls in "9:00-11:00", id "2".
		wlTimeStampInfo1.setId("0");
		wlTimeStampInfo1.setName("7:00以前");
		timeStampList.add(wlTimeStampInfo1);
		WlTimeStampInfo wlTimeStampInfo2 = new WlTimeStampInfo();
		wlTimeStampInfo2.setId("1");
		wlTimeStampInfo2.setName("7:00-9:00");
		timeStampList.add(wlTimeStampInfo2);
		WlTimeStampInfo wlTimeStampInfo3 = new WlTimeStampInfo();
		wlTimeStampInfo3.setId("2");
		wlTimeStampInfo3.setName("9:00-11:00");
		timeStampList.add(wlTimeStampInfo3);
		WlTimeStampInfo wlTimeStampInfo4 = new WlTimeStampInfo();
		wlTimeStampInfo4.setId("3");
		wlTimeStampInfo4.setName("11:00-13:00");
		timeStampList.add(wlTimeStampInfo4);
		WlTimeStampInfo wlTimeStampInfo5 = new WlTimeStampInfo();
		wlTimeStampInfo5.setId("4");
		wlTimeStampInfo5.setName("13:00-15:00");
		timeStampList.add(wlTimeStampInfo5);
		WlTimeStampInfo wlTimeStampInfo6 = new WlTimeStampInfo();
		wlTimeStampInfo6.setId("5");
		wlTimeStampInfo6.setName("15:00-17:00");
		timeStampList.add(wlTimeStampInfo6);
		WlTimeStampInfo wlTimeStampInfo7 = new WlTimeStampInfo();
		wlTimeStampInfo7.setId("6");
		wlTimeStampInfo7.setName("17:00-19:00");
		timeStampList.add(wlTimeStampInfo7);
		WlTimeStampInfo wlTimeStampInfo8 = new WlTimeStampInfo();
		wlTimeStampInfo8.setId("7");
		wlTimeStampInfo8.setName("19:00-21:00");
		timeStampList.add(wlTimeStampInfo8);
		WlTimeStampInfo wlTimeStampInfo9 = new WlTimeStampInfo();
		wlTimeStampInfo9.setId("8");
		wlTimeStampInfo9.setName("21:00-23:00");
		timeStampList.add(wlTimeStampInfo9);
		WlTimeStampInfo wlTimeStampInfo10 = new WlTimeStampInfo();
		wlTimeStampInfo10.setId("9");
		wlTimeStampInfo10.setName("23:00以后");
		timeStampList.add(wlTimeStampInfo10);
	}

	/**
	 * 返回时间戳list
	 * 
	 * @return timestamplist
	 */
	public ArrayList<WlTimeStampInfo> getTimestampList() {
		// Returns the stored list itself, not a copy.
		return timeStampList;
	}
}
