/*
 * Holds one piece of luggage as a serializable bean: serial number, barcode, boarding number,
 * passenger name, an image string and an outId, tied to its parent task by flightLuggageTaskId.
 * Each accessor stores or returns one field unchanged.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

/**
 * 行李信息类
 */
public class FlightLuggageDetail implements Serializable{

	private static final long serialVersionUID = -3407304164145758588L;

	public static String getTableName() {
		return "D_Flight_LuggageDetail";
	}

	private long id;
	/**
	 * A nullable Long, unlike id, so a detail can exist with no task assigned; the link is by id
	 * only, not by object reference.
	 */
	private Long flightLuggageTaskId;
	private String serialNo;
	private String barcode;
	private String passengerName;
	/**
	 * Kept as a String; the class neither loads nor checks what it refers to.
	 */
	private String luggageImg;
	private String boardingNumber;
	private String outId;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Long getFlightLuggageTaskId() {
		return flightLuggageTaskId;
	}
	public void setFlightLuggageTaskId(Long flightLuggageTaskId) {
		this.flightLuggageTaskId = flightLuggageTaskId;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getLuggageImg() {
		return luggageImg;
	}
	public void setLuggageImg(String luggageImg) {
		this.luggageImg = luggageImg;
	}
	public String getBoardingNumber() {
		return boardingNumber;
	}
	public void setBoardingNumber(String boardingNumber) {
		this.boardingNumber = boardingNumber;
	}
	public String getOutId() {
		return outId;
	}
	public void setOutId(String outId) {
		this.outId = outId;
	}
	
}
