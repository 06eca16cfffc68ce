/*
 * Holds one position report: longitude, latitude, speed and direction as strings, plus flightid,
 * staff, carno, cartype and cardep.
 */
package cn.com.galmetor.airport.info;

public class WlGpsInfo {
	/**
	 * Coordinates and speed are kept as text, so no numeric range or format is checked here; every
	 * field can only be set.
	 */
	private String longitude;
	private String latitude;
	private String speed;
	private String direction;
	private String flightid;
	private String staff;
	private String carno;
	private String cartype;
	private String cardep;

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setFlightid(String flightid) {
		this.flightid = flightid;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public void setCardep(String cardep) {
		this.cardep = cardep;
	}
}
