/*
 * Singleton table mapping two-letter flight task codes to short Chinese labels, filled once in the
 * constructor and read through GetCodeValue.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

public class FlightTaskCodeMap {
	private static FlightTaskCodeMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();

	/**
	 * Each code is put once, so no later entry overwrites an earlier one; some labels repeat under
	 * different codes, so the table cannot be reversed to a unique code.
	 */
	private FlightTaskCodeMap() {
		map.put("AA", "邮政");
		map.put("AN", "备降");
		map.put("AV", "熟练");
		map.put("BF", "播种");
		map.put("BW", "专机");
		map.put("BY", "表演");
		map.put("CB", "加班");
		map.put("DY", "带飞");
		map.put("FJ", "检验");
		map.put("GX", "磁测");
		map.put("HF", "航摄");
		map.put("HG", "货包");
		map.put("HY", "货加");
		map.put("HZ", "货班");
		map.put("JB", "班专");
		map.put("JS", "经停");
		map.put("JZ", "救灾");
		map.put("KL", "本训");
		map.put("LW", "旅包");
		map.put("MX", "鱼苗");
		map.put("NM", "调机");
		map.put("OF", "急救");
		map.put("PA", "灭火");
		map.put("PF", "单飞");
		map.put("QC", "农化");
		map.put("QU", "摩发");
		map.put("RN", "返航");
		map.put("RW", "日航");
		map.put("RZ", "试航");
		map.put("SF", "试飞");
		map.put("SQ", "视察");
		map.put("TH", "通航");
		map.put("TW", "地航");
		map.put("TY", "通用");
		map.put("UB", "采矿");
		map.put("UH", "公务");
		map.put("VU", "降雨");
		map.put("WA", "转场");
		map.put("WZ", "正班");
		map.put("XL", "训练");
		map.put("XX", "测试");
		map.put("YH", "夜航");
		map.put("ZP", "补班");
		map.put("ZZ", "全部");

		map.put("ZX", "要加");
		map.put("TQ", "测试");
		map.put("XF", "校飞");

	}

	public static synchronized FlightTaskCodeMap getInstance() {
		if (instance == null) {
			instance = new FlightTaskCodeMap();
		}
		return instance;
	}	
	/**
	 * Lookup is case-sensitive and exact; lowercase, null, empty or unknown codes all yield ""
	 * rather than null.
	 */
	public String GetCodeValue(String argKey) {
		String ret = "";
		if (argKey == null || "".equals(argKey))
			return ret;
		if (map.containsKey(argKey))
			ret = map.get(argKey).toString();
		return ret;
	}
	

}
