/*
 * Holds one flight-related text message as five string fields: an id, the internal flight id, the
 * flight number, the content and a time. Every field starts as an empty string, so a fresh object
 * returns "" from each getter rather than null; a setter stores whatever it is given, null
 * included. The accessors use capitalised Get/Set names, which do not match the lowercase get/set
 * pattern that JavaBeans introspection looks for.
 */
package cn.com.galmetor.airport.info;

/**
 * 航班短信信息
 * 
 */
public class AlterMsgInfo {
	// 短信ID
	private String msgId = "";

	// 航班编号
	private String msgFlightId = "";

	// 航班号
	private String msgFlightNo = "";

	// 短信内容
	private String msgcontent = "";

	// 短信时间
	private String msgTime = "";

	/*******************************************************************************************************************************************************************************************
	 * 短信ID setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgId() {
		// Returns "" if SetMsgId has not been called, because the field initialiser supplies that
		// value.
		return msgId;
	}

	/**
	 * No check is made, so an empty or null id is stored as is, and any comparison on it is left
	 * to the caller.
	 */
	public void SetMsgId(String msgIdVal) {
		this.msgId = msgIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 航班编号 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgFlightId() {
		return msgFlightId;
	}

	public void SetMsgFlightId(String msgFlightIdVal) {
		this.msgFlightId = msgFlightIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 短信时间 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgTime() {
		return msgTime;
	}

	/**
	 * The time is kept as plain text; nothing here parses or validates it, so sorting messages by
	 * it is a string comparison.
	 */
	public void SetMsgTime(String msgTimeVal) {
		this.msgTime = msgTimeVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 航班号 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgFlightNo() {
		return msgFlightNo;
	}

	public void SetMsgFlightNo(String msgFlightNoVal) {
		this.msgFlightNo = msgFlightNoVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 短信内容 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgContent() {
		return msgcontent;
	}

	/**
	 * Writes the field spelled msgcontent, whose lowercase spelling differs from the accessor
	 * names.
	 */
	public void SetMsgContent(String msgcontentVal) {
		this.msgcontent = msgcontentVal;
	}
}
