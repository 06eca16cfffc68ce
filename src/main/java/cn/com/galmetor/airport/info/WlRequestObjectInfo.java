/*
 * Wraps a single WlLugRequestInfo held in the field Lug.
 */
package cn.com.galmetor.airport.info;

public class WlRequestObjectInfo {
	private WlLugRequestInfo Lug;

	public WlLugRequestInfo getLug() {
		return Lug;
	}

	public void setLug(WlLugRequestInfo lug) {
		Lug = lug;
	}
}
