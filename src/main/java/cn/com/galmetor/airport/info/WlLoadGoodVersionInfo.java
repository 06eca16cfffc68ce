/*
 * Wraps a detail list of WlLoadGoodInfo, null until filled from outside.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;

public class WlLoadGoodVersionInfo {
	private ArrayList<WlLoadGoodInfo> detail;

	public ArrayList<WlLoadGoodInfo> getDetail() {
		return detail;
	}
}
