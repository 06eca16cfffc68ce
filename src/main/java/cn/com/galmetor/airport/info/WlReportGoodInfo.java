/*
 * Holds one goods report line, all as text, through plain getters and setters, with no parsing,
 * defaults or checks between fields.
 */
package cn.com.galmetor.airport.info;

public class WlReportGoodInfo {

	private String destination;
	private String goodssign;
	private String goodstype;
	/**
	 * Case count is a String; a caller that needs a number must parse it and handle null or
	 * non-numeric text.
	 */
	private String casesnumber;
	/**
	 * skinweight, buggageweight, net and allweight are independent strings, so net and allweight
	 * are not derived from the others and a caller can store totals that do not add up.
	 */
	private String skinweight;
	private String buggageweight;
	private String net;
	private String allweight;
	private String volume;
	/**
	 * Container and trailer numbers are separate fields; setting one does not require or clear the
	 * other.
	 */
	private String containernumber;
	private String trailernumber;
	/**
	 * Priority is text with no ordering rule enforced here.
	 */
	private String priority;
	private String loadingplace;
	/**
	 * Four special goods slots are filled independently; nothing requires slot 1 to be set before
	 * slot 2.
	 */
	private String specialgoods1;
	private String specialgoods2;
	private String specialgoods3;
	private String specialgoods4;
	/**
	 * Remark text is stored unchanged and may be null.
	 */
	private String goodsremark;
	
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getGoodssign() {
		return goodssign;
	}
	public void setGoodssign(String goodssign) {
		this.goodssign = goodssign;
	}
	public String getGoodstype() {
		return goodstype;
	}
	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}
	public String getCasesnumber() {
		return casesnumber;
	}
	public void setCasesnumber(String casesnumber) {
		this.casesnumber = casesnumber;
	}
	public String getSkinweight() {
		return skinweight;
	}
	public void setSkinweight(String skinweight) {
		this.skinweight = skinweight;
	}
	public String getBuggageweight() {
		return buggageweight;
	}
	public void setBuggageweight(String buggageweight) {
		this.buggageweight = buggageweight;
	}
	public String getNet() {
		return net;
	}
	public void setNet(String net) {
		this.net = net;
	}
	public String getAllweight() {
		return allweight;
	}
	public void setAllweight(String allweight) {
		this.allweight = allweight;
	}
	public String getVolume() {
		return volume;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public String getContainernumber() {
		return containernumber;
	}
	public void setContainernumber(String containernumber) {
		this.containernumber = containernumber;
	}
	public String getTrailernumber() {
		return trailernumber;
	}
	public void setTrailernumber(String trailernumber) {
		this.trailernumber = trailernumber;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getLoadingplace() {
		return loadingplace;
	}
	public void setLoadingplace(String loadingplace) {
		this.loadingplace = loadingplace;
	}
	public String getSpecialgoods1() {
		return specialgoods1;
	}
	public void setSpecialgoods1(String specialgoods1) {
		this.specialgoods1 = specialgoods1;
	}
	public String getSpecialgoods2() {
		return specialgoods2;
	}
	public void setSpecialgoods2(String specialgoods2) {
		this.specialgoods2 = specialgoods2;
	}
	public String getSpecialgoods3() {
		return specialgoods3;
	}
	public void setSpecialgoods3(String specialgoods3) {
		this.specialgoods3 = specialgoods3;
	}
	public String getSpecialgoods4() {
		return specialgoods4;
	}
	public void setSpecialgoods4(String specialgoods4) {
		this.specialgoods4 = specialgoods4;
	}
	public String getGoodsremark() {
		return goodsremark;
	}
	public void setGoodsremark(String goodsremark) {
		this.goodsremark = goodsremark;
	}
	
}
