/*
 * Holds one cargo load row for a station and cabin: the cabin and its type as text, and two
 * counts.
 */
package cn.com.galmetor.airport.flow.info;

public class FlowInCargoLoadDetailInfo {
	private long id;
	private String station;
	private String cabin;
	private String cabinType;
	/**
	 * loadNum and leftNum are Integer, not int, so an unset count reads back as null rather than
	 * 0; callers must check before unboxing.
	 */
	private Integer loadNum;
	private Integer leftNum;

	public void setId(long id) {
		this.id = id;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public Integer getLoadNum() {
		return loadNum;
	}

	public void setLoadNum(Integer loadNum) {
		this.loadNum = loadNum;
	}

	public Integer getLeftNum() {
		return leftNum;
	}
}
