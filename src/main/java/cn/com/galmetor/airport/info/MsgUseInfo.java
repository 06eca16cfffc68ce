/*
 * Stores one commonly used message as a code and its text, both strings that start as "" and are
 * replaced unchecked by their setters.
 */
package cn.com.galmetor.airport.info;

/**
 * 常用短信信息
 * 
 */
public class MsgUseInfo {

	// 编号
	private String msgCode = "";

	// 常用短信内容
	private String msgContent = "";

	/*******************************************************************************************************************************************************************************************
	 * 编号 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgCode() {
		return msgCode;
	}

	/**
	 * Nothing here keeps codes unique; if two objects share a code, any lookup by code must decide
	 * which one wins.
	 */
	public void SetMsgCode(String msgCodeVal) {
		this.msgCode = msgCodeVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 常用短信内容 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgContent() {
		return msgContent;
	}

	/**
	 * The content is kept verbatim, with no length or blank check.
	 */
	public void SetMsgContent(String msgContentVal) {
		this.msgContent = msgContentVal;
	}
}
