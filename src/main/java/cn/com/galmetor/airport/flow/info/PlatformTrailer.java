/*
 * Holds one code string; being Serializable, it can travel in an Intent or Bundle extra.
 */
package cn.com.galmetor.airport.flow.info;

import java.io.Serializable;

public class PlatformTrailer implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
