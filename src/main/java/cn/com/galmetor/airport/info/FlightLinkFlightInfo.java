/*
 * Pairs an arrival FlightInfo with a departure FlightInfo and adds a string used for ordering.
 * None of the three fields has an initialiser, so each reads null until its setter is called, and
 * callers must check the flights for null before using them.
 */
package cn.com.galmetor.airport.info;

/**
 * 关联航班信息
 * 
 */
public class FlightLinkFlightInfo {
	// 进港
	private FlightInfo arrFlight;

	// 离港
	private FlightInfo depFlight;

	// 排序时间
	private String orderTime;

	public FlightInfo getArrFlight() {
		return arrFlight;
	}

	public void setArrFlight(FlightInfo arrFlight) {
		this.arrFlight = arrFlight;
	}

	public FlightInfo getDepFlight() {
		return depFlight;
	}

	public void setDepFlight(FlightInfo depFlight) {
		this.depFlight = depFlight;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

}
