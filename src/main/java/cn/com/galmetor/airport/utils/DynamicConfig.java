/*
 * Process-wide store of runtime settings kept in three separate maps for strings, integers and
 * booleans, each with its own setter and getter pair. Setters drop null or empty keys and null
 * values, so every stored value is non-null and the getters can unwrap it directly. Getters return
 * a fixed fallback when a key is absent. The maps are independent, so a key set through the string
 * setter is not visible to the integer or boolean getter.
 */
package cn.com.galmetor.airport.utils;

import java.util.HashMap;

public class DynamicConfig {
	private static DynamicConfig instance = null;
	private HashMap<String, String> map = new HashMap<String, String>();
	private HashMap<String, Integer> mapInt = new HashMap<String, Integer>();
	private HashMap<String, Boolean> mapBoolean = new HashMap<String, Boolean>();

	private DynamicConfig() {
	}

	public static synchronized DynamicConfig getInstance() {
		if (instance == null) {
			instance = new DynamicConfig();
		}
		return instance;
	}

	public void SetDynamicArg(String argKey, String argValue) {
		if (argKey == null || "".equals(argKey))
			return;
		if (argValue == null)
			return;

		if (map.containsKey(argKey)) {
			map.remove(argKey);
			map.put(argKey, argValue);
		} else {
			map.put(argKey, argValue);

		}
		return;
	}

	public String GetDynamicArg(String argKey) {
		String ret = "";
		if (argKey == null || "".equals(argKey))
			return ret;
		if (map.containsKey(argKey))
			ret = map.get(argKey).toString();
		return ret;
	}

	public void SetDynamicArgInt(String argKey, Integer argValue) {
		if (argKey == null || "".equals(argKey))
			return;
		if (argValue == null)
			return;

		if (mapInt.containsKey(argKey)) {
			mapInt.remove(argKey);
			mapInt.put(argKey, argValue);
		} else {
			mapInt.put(argKey, argValue);

		}
		return;
	}

	/**
	 * Returns -1 when the key is null, empty or never set, so a stored -1 cannot be told apart
	 * from a missing setting.
	 */
	public int GetDynamicArgInt(String argKey) {
		int ret = -1;
		if (argKey == null || "".equals(argKey))
			return ret;
		if (mapInt.containsKey(argKey))
			ret = mapInt.get(argKey).intValue();
		return ret;
	}

	public void SetDynamicArgBoolean(String argKey, Boolean argValue) {
		if (argKey == null || "".equals(argKey))
			return;
		if (argValue == null)
			return;

		if (mapBoolean.containsKey(argKey)) {
			mapBoolean.remove(argKey);
			mapBoolean.put(argKey, argValue);
		} else {
			mapBoolean.put(argKey, argValue);

		}
		return;
	}

	/**
	 * Absent keys read as false, so switches such as SYSTEMSET_SOUND and SYSTEMSET_VIB used by
	 * MediaPlayManager stay off until set to true.
	 */
	public Boolean GetDynamicArgBoolean(String argKey) {
		boolean ret = false;
		if (argKey == null || "".equals(argKey))
			return ret;
		if (mapBoolean.containsKey(argKey))
			ret = mapBoolean.get(argKey).booleanValue();
		return ret;
	}
}
