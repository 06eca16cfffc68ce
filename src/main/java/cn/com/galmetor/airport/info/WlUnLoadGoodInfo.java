package cn.com.galmetor.airport.info;

public class WlUnLoadGoodInfo {
	private String stationdeparture;//机场出发
	private String goodssign;//板车箱标识
	private String goodstype;//货物类型
	private String uldnumber;//板或箱号
	private String trailernumber;//拖车编号
	/**
	 * These three weights are independent strings; nothing here sums net and unit weight into
	 * allweight or parses them, so a blank or non-numeric value is stored as given.
	 */
	private String plateboxweight;//板/箱重量
	private String net;//净重
	private String allweight;//总重量
	/**
	 * The count and volume are text as well, so a value such as "12" is not checked to be a whole
	 * number or positive.
	 */
	private String piecenumber;//件数
	private String volume;//体积
	private String platetype;//板箱型
	private String priority;//优先级
	private String shippingspace;//运输空间
	/**
	 * Special cargo markers use five fixed slots instead of a collection; a sixth marker has
	 * nowhere to go, and unused slots stay null.
	 */
	private String specialgoods1;//特殊货物1
	private String specialgoods2;//特殊货物2
	private String specialgoods3;//特殊货物3
	private String specialgoods4;//特殊货物4
	private String specialgoods5;//特殊货物5
	private String goodsremark;//货物备注
	
	
	/**
	 * All accessors below store and return the reference unchanged, with no trimming or null
	 * replacement.
	 */
	public String getStationdeparture() {
		return stationdeparture;
	}
	public void setStationdeparture(String stationdeparture) {
		this.stationdeparture = stationdeparture;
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
