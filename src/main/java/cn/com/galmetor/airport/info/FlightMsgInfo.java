/*
 * Holds one pushed flight message: a sequence id, the internal flight id it belongs to, the
 * content, a creation time and a read state, all strings defaulting to "". Accessor names do not
 * always match field names; GetFlightMsgId and SetFlightMsgId work on the msgId field. Setters
 * store their argument without checks.
 */
package cn.com.galmetor.airport.info;

/**
 * 航班推送信息
 * 
 */
public class FlightMsgInfo {

	/**
	 * The empty constructor leaves every field at the "" given by its initialiser.
	 */
	public FlightMsgInfo() {
	}

	// 短信序列
	private String msgId = "";

	// 内部航班编号
	private String flightId = "";

	// 短信内容
	private String msgContent = "";

	// 发送的时间
	private String createTime = "";

	// 阅读状态
	private String readState = "";

	/*******************************************************************************************************************************************************************************************
	 * 序列 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetFlightMsgId() {
		return msgId;
	}

	public void SetFlightMsgId(String msgIdVal) {
		this.msgId = msgIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 内部航班编号 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetFlightId() {
		return flightId;
	}

	/**
	 * The message is tied to a flight only through this matching text; no FlightInfo object is
	 * held.
	 */
	public void SetFlightId(String flightIdVal) {
		this.flightId = flightIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 短信内容 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetMsgContent() {
		return msgContent;
	}

	public void SetMsgContent(String msgContentVal) {
		this.msgContent = msgContentVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 发送时间 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetCreateTime() {
		return createTime;
	}

	/**
	 * The creation time is opaque text; ordering by it is a string comparison, which matches time
	 * order only if every value uses one fixed format.
	 */
	public void SetCreateTime(String createTimeVal) {
		this.createTime = createTimeVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 阅读状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetReadState() {
		return readState;
	}

	/**
	 * The read state is a free string; the values meaning read or unread are not defined in this
	 * class.
	 */
	public void SetReadState(String readStateVal) {
		this.readState = readStateVal;
	}
}
