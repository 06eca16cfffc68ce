/*
 * Holds one system parameter as a code/value pair of strings, each defaulting to "".
 */
package cn.com.galmetor.airport.info;

/**
 * 系统参数
 * 
 */
public class SystemInfo {

	// 标识
	private String code = "";

	// 值
	private String value = "";

	/*******************************************************************************************************************************************************************************************
	 * 标识 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetCode() {
		return code;
	}

	/**
	 * The code acts as the key, but nothing in this class checks that it is non-empty or unique.
	 */
	public void SetCode(String codeVal) {
		this.code = codeVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 值 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetValue() {
		return value;
	}

	/**
	 * The value is held as text, so numeric parameters have to be parsed by the reader, and the ""
	 * default is not a valid number.
	 */
	public void SetValue(String valueVal) {
		this.value = valueVal;
	}
}
