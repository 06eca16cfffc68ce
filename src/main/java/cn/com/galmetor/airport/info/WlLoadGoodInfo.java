/*
 * Mutable data holder for one goods item. It holds an id, current station and destination, goods
 * sign and type, uldnumber and trailernumber, and weights. It also holds a piece count, volume,
 * plate type, priority, shipping space, five special goods slots and a remark. Every value is a
 * String with a plain getter and setter, so nothing here parses numbers, checks units or relates
 * one field to another.
 */
package cn.com.galmetor.airport.info;

public class WlLoadGoodInfo {	
	
	/**
	 * id is a String here, unlike the long id of WlLoadTxlTaskInfo.
	 */
	private String  id;          
	private String  currentstation;  
	private String  destination;
	private String  goodssign;
	
	private String  goodstype;
	private String  uldnumber;
	
	private String  trailernumber;
	/**
	 * Weights are Strings; allweight is not computed from plateboxweight and netweight here, so
	 * the three are as consistent as the caller makes them.
	 */
	private String  plateboxweight;
	
	private String  netweight;
	private String  allweight;
	
	/**
	 * piecenumber and volume are Strings too, so a non-numeric or empty value is stored without
	 * error.
	 */
	private String  piecenumber;
	private String  volume;
	
	private String  platetype;
	/**
	 * priority is kept as text, so comparing two items by it needs the caller to parse it.
	 */
	private String  priority;
	private String  shippingspace;

	/**
	 * Five fixed slots rather than a list: a sixth special goods value has no field, and unused
	 * slots stay null unless set.
	 */
	private String  specialgoods1;
	private String  specialgoods2;
	private String  specialgoods3;
	private String  specialgoods4;
	private String  specialgoods5;
	
	/**
	 * Free text; no length limit or trimming is applied.
	 */
	private String  goodsremark;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCurrentstation() {
		return currentstation;
	}
	public void setCurrentstation(String currentstation) {
		this.currentstation = currentstation;
	}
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
	public String getUldnumber() {
		return uldnumber;
	}
	public void setUldnumber(String uldnumber) {
		this.uldnumber = uldnumber;
	}
	public String getTrailernumber() {
		return trailernumber;
	}
	public void setTrailernumber(String trailernumber) {
		this.trailernumber = trailernumber;
	}
	public String getPlateboxweight() {
		return plateboxweight;
	}
	public void setPlateboxweight(String plateboxweight) {
		this.plateboxweight = plateboxweight;
	}
	public String getNetweight() {
		return netweight;
	}
	public void setNetweight(String netweight) {
		this.netweight = netweight;
	}
	public String getAllweight() {
		return allweight;
	}
	public void setAllweight(String allweight) {
		this.allweight = allweight;
	}
	public String getPiecenumber() {
		return piecenumber;
	}
	public void setPiecenumber(String piecenumber) {
		this.piecenumber = piecenumber;
	}
	public String getVolume() {
		return volume;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public String getPlatetype() {
		return platetype;
	}
	public void setPlatetype(String platetype) {
		this.platetype = platetype;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getShippingspace() {
		return shippingspace;
	}
	public void setShippingspace(String shippingspace) {
		this.shippingspace = shippingspace;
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
	public String getSpecialgoods5() {
		return specialgoods5;
	}
	public void setSpecialgoods5(String specialgoods5) {
		this.specialgoods5 = specialgoods5;
	}
	public String getGoodsremark() {
		return goodsremark;
	}
	public void setGoodsremark(String goodsremark) {
		this.goodsremark = goodsremark;
	}

	
}
