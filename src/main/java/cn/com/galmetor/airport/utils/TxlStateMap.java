/*
 * Translates pass-order state codes into Chinese display text through a single lazily created map.
 * The public constants are both the keys stored in the map and the codes callers compare against,
 * so GetStateValue accepts any of them and returns the label registered for it.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

/**
 * 通行令的单例模式
 * 
 */
public class TxlStateMap {

	private static TxlStateMap instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();

	public static final String LAU = "LAU"; //未确认
	public static final String LAC = "LAC"; //撤销请求中
	public static final String ACC = "ACC"; //查找中
	public static final String FIN = "FIN"; //已挑出
	public static final String HAD = "HAD"; //已交接
	public static final String CAN = "CAN"; //确认撤销
	public static final String AHA = "AHA"; //确认交接
	public static final String HBA = "HBA"; //重新放回
	public static final String AUF = "AUF"; //前场未找到
	public static final String LUF = "LUF"; //地库未找到
	public static final String BUF = "BUF"; //都未找到
	/**
	 * Each constant is registered here; a new code needs both a constant and a map entry to get a
	 * label.
	 */
	private TxlStateMap() {
		/**
		 * 初始化问题字段
		 */
		map.put(LAU, "未确认");
		map.put(LAC, "撤销请求中");
		map.put(ACC, "查找中");
		map.put(FIN, "已挑出");
		map.put(HAD, "已交接");
		map.put(CAN, "确认撤销");
		map.put(AHA, "确认交接");
		map.put(HBA, "重新放回");
		map.put(AUF, "前场未找到");
		map.put(LUF, "地库(滑槽下)未找到");
		map.put(BUF, "都未找到");

	}

	public static synchronized TxlStateMap getInstance() {
		if (instance == null) {
			instance = new TxlStateMap();
		}
		return instance;
	}

	/**
	 * 根据通行令的状态值，获取状态信息
	 * 
	 * @param argKey
	 * @return
	 */
	public String GetStateValue(String argKey) {
		// Null, empty or unregistered codes yield an empty string rather than null; "FIN" yields
		// 已挑出.
		String ret = "";
		if (argKey != null && !"".equals(argKey)) {
			if (map.containsKey(argKey)) {
				ret = map.get(argKey).toString();
			}
		}
		return ret;
	}

}
