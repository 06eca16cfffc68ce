/*
 * Holds one set of passenger and baggage figures, all as text, through plain getters and setters
 * with no checks or conversions.
 */
package cn.com.galmetor.airport.info;

/**
 * Every field is a String, counts and weights included, so callers parse numbers themselves and
 * must handle null or non-numeric text.
 */
public class WlPassengerInfo {
	private String evcd;
	/**
	 * Totals, luggage counts and weights arrive as text; a value such as "12" is not checked
	 * against luggagenumber or any other field.
	 */
	private String totalnumber;
	private String pci;
	private String luggagenumber;
	private String luggageweight;
	/**
	 * evcd, pci and fcwy are kept exactly as set, with no format enforced by this class.
	 */
	private String fcwy;
	private String vip;
	private String specialpassenger;
	private String risepassenger;
	/**
	 * The special deal number and seat, like the infant count and location below, are separate
	 * strings, so a count can be set without a matching location and the class raises no error.
	 */
	private String specialdealnumber;
	private String specialdealseat;
	private String babynoseatnumber;
	private String babynoseatlocation;
	private String unitpeoplenumber;
	public String getEvcd() {
		return evcd;
	}
	public void setEvcd(String evcd) {
		this.evcd = evcd;
	}
	public String getTotalnumber() {
		return totalnumber;
	}
	public void setTotalnumber(String totalnumber) {
		this.totalnumber = totalnumber;
	}
	public String getPci() {
		return pci;
	}
	public void setPci(String pci) {
		this.pci = pci;
	}
	public String getLuggagenumber() {
		return luggagenumber;
	}
	public void setLuggagenumber(String luggagenumber) {
		this.luggagenumber = luggagenumber;
	}
	public String getLuggageweight() {
		return luggageweight;
	}
	public void setLuggageweight(String luggageweight) {
		this.luggageweight = luggageweight;
	}
	public String getFcwy() {
		return fcwy;
	}
	public void setFcwy(String fcwy) {
		this.fcwy = fcwy;
	}
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getSpecialpassenger() {
		return specialpassenger;
	}
	public void setSpecialpassenger(String specialpassenger) {
		this.specialpassenger = specialpassenger;
	}
	public String getRisepassenger() {
		return risepassenger;
	}
	public void setRisepassenger(String risepassenger) {
		this.risepassenger = risepassenger;
	}
	public String getSpecialdealnumber() {
		return specialdealnumber;
	}
	public void setSpecialdealnumber(String specialdealnumber) {
		this.specialdealnumber = specialdealnumber;
	}
	public String getSpecialdealseat() {
		return specialdealseat;
	}
	public void setSpecialdealseat(String specialdealseat) {
		this.specialdealseat = specialdealseat;
	}
	public String getBabynoseatnumber() {
		return babynoseatnumber;
	}
	public void setBabynoseatnumber(String babynoseatnumber) {
		this.babynoseatnumber = babynoseatnumber;
	}
	public String getBabynoseatlocation() {
		return babynoseatlocation;
	}
	public void setBabynoseatlocation(String babynoseatlocation) {
		this.babynoseatlocation = babynoseatlocation;
	}
	public String getUnitpeoplenumber() {
		return unitpeoplenumber;
	}
	public void setUnitpeoplenumber(String unitpeoplenumber) {
		this.unitpeoplenumber = unitpeoplenumber;
	} 
	
}
