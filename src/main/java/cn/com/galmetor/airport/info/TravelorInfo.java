/*
 * Holds passenger counts for one flight, keyed by its internal flight id: a total and four
 * category counts. All counts are strings defaulting to "", so arithmetic needs parsing, and
 * nothing here checks that the parts add up to the total.
 */
package cn.com.galmetor.airport.info;

/**
 * 旅客实体类
 * 
 */
public class TravelorInfo {

	// 航班内部编号
	private String flightId = "";

	// 旅客总数
	private String totalNum = "";

	// 贵宾旅客数
	private String vvipNum = "";

	// vip旅客数
	private String vipNum = "";

	// 一般旅客数
	private String normalNum = "";

	// 特殊旅客数
	private String specialNum = "";

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getVvipNum() {
		return vvipNum;
	}

	public void setVvipNum(String vvipNum) {
		this.vvipNum = vvipNum;
	}

	public String getVipNum() {
		return vipNum;
	}

	public void setVipNum(String vipNum) {
		this.vipNum = vipNum;
	}

	public String getNormalNum() {
		return normalNum;
	}

	public void setNormalNum(String normalNum) {
		this.normalNum = normalNum;
	}

	public String getSpecialNum() {
		return specialNum;
	}

	public void setSpecialNum(String specialNum) {
		this.specialNum = specialNum;
	}

}
