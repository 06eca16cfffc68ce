/*
 * Holds a flight id, a flight number, an airline and an excuteDate string, all readable only;
 * nothing here sets them.
 */
package cn.com.galmetor.airport.info;

public class WlHgFlightInfo {
	private String flightId;
	private String flightNo;
	private String airline;
	private String excuteDate;

	public String getFlightId() {
		return flightId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getAirline() {
		return airline;
	}

	public String getExcuteDate() {
		return excuteDate;
	}
}
