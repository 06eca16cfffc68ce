/*
 * Holds one GPS fix on its way to the server. The coordinate setters take a value in decimal
 * degrees and store it in two forms at once: a scaled int for sending, and a double in
 * degrees*100+minutes form. All other fields are plain values that are set and read back
 * unchanged. Because each coordinate setter fills both of its fields in one call, the int and the
 * double always come from the same input.
 */
package cn.com.galmetor.airport.map;

import java.io.Serializable;

public class GPSData implements Serializable {
	private static final long serialVersionUID = 1539325821464452342L;
	/**
	 * Longitude is kept as degrees times 1,000,000 and latitude as degrees times 1,150,000. For
	 * example, 116.4 gives 116400000, which still fits in an int.
	 */
	private static final int SCALEX = 1000000;
	private static final int SCALEY = 1150000;
	private static final int SCALESPEED = 1;
	private String rawData;// 原始数据
	private String carNo;// 车辆编号
	private String carType;// 车辆类型
	private int jingDu;// 经度*百万
	private int weiDu;// 纬度*115万
	private double jingDuD;// 经度(度分格式)
	private double weiDuD;// 纬度(度分格式)
	private String speedToSend;// 速度单位公里/小时
	private float speedRaw;// 原始速度
	private String unkown;// 保留字段
	private String datetime;// 时间

	public String getRawData() {
		return rawData;
	}

	public String getCarNo() {
		return carNo;
	}

	public String getCarType() {
		return carType;
	}

	public int getJingDu() {
		return jingDu;
	}

	public int getWeiDu() {
		return weiDu;
	}

	public double getJingduD() {
		return jingDuD;
	}

	public double getWeiduD() {
		return weiDuD;
	}

	public String getSpeedToSend() {
		return speedToSend;
	}

	public String getUnkown() {
		return unkown;
	}

	public String getDateTime() {
		return datetime;
	}

	public void setRawData(String data) {
		rawData = data;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setJingDu(double jingdu) {
		jingDuD = DuToJinWei(jingdu);
		// The cast truncates toward zero, so any digits beyond the scale are dropped rather than
		// rounded.
		this.jingDu = (int) (jingdu * SCALEX);
	}

	public void setWeiDu(double weidu) {
		weiDuD = DuToJinWei(weidu);
		this.weiDu = (int) (weidu * SCALEY);
	}

	/**
	 * 把GPS得到的经度或者纬度(以度为单位)转换成 度*100 + 分 的形式
	 * 
	 * @param JinWeiDu
	 *            GPS经度或者纬度
	 * @return 转换后的经度或者纬度
	 */
	private double DuToJinWei(double JinWeiDu) {
		// Zero is returned directly, so an unset or zero coordinate maps to 0.
		if (0 == JinWeiDu) {
			return 0;
		} else {
			// miao is the seconds within the current minute: the fractional seconds plus the whole
			// seconds mod 60. Trace for 30.5 degrees: 109800 seconds, so miao=0, fen=1830%60=30,
			// du=(1830-30)/60=30, and the result is 30+0+3000=3030.0.
			double miao = ((JinWeiDu * 3600 - (int) (JinWeiDu * 3600)) 
					+ ((int) (JinWeiDu * 3600) % 60) );

			double fen = ((int) ((JinWeiDu * 3600 - miao) / 60) % 60);
			double du = ((((JinWeiDu * 3600 - miao) / 60) - fen) / 60) ;
			return fen + miao / 60 + du * 100;
		}

	}

	// 角度转化
	private double jingweiToDu(double jinwei) {
		// Reverses the degrees*100+minutes form, treating the fraction as part of a minute.
		// Example 3030.5: du=30, fen=30, miao=30 seconds, and the result is (108000+1800+30)/3600,
		// about 30.5083 degrees.
		int du_fen = (int) jinwei;
		int du = du_fen / 100;
		int fen = du_fen % 100;
		double miao = (jinwei - du_fen) * 60.0;
		return (du * 3600 + fen * 60 + miao) / 3600;
	}

	public void setSpeedToSend(String speedToSend) {
		this.speedToSend = speedToSend;
	}

	public void setUnkown(String unkown) {
		this.unkown = unkown;
	}

	public void setDateTime(String datetime) {
		this.datetime = datetime;
	}

	public float getSpeedRaw() {
		return speedRaw;
	}

	public void setSpeedRaw(float speedRaw) {
		this.speedRaw = speedRaw;
	}

}
