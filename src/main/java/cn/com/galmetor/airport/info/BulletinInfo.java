/*
 * Carries one bulletin as five string fields: id, time, content, a bulletin state and a read
 * state. Each field is private, starts as "", and changes only through its setter, which stores
 * the argument unchecked, so null can replace the empty default. The two state fields are plain
 * strings with no allowed values defined here, so callers must agree on the codes they write and
 * compare.
 */
package cn.com.galmetor.airport.info;

/**
 * 公告信息
 * 
 */
public class BulletinInfo {

	/**
	 * The body is empty, but the field initialisers run as part of construction, so a new object
	 * has all five fields equal to "".
	 */
	public BulletinInfo() {
	}

	// 公告代号
	private String bulletinId = "";

	// 公告时间
	private String bulletinTime = "";

	// 公告内容
	private String bulletinContent = "";

	// 公告状态
	private String bulletinState = "";

	// 阅读状态
	private String readState = "";

	/*******************************************************************************************************************************************************************************************
	 * 公告代号 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetBulletinId() {
		return bulletinId;
	}

	public void SetBulletinId(String bulletinIdVal) {
		this.bulletinId = bulletinIdVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 公告时间 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetBulletinTime() {
		return bulletinTime;
	}

	/**
	 * The time is stored as given text with no parsing, so ordering bulletins by it compares
	 * strings, which matches time order only when all values share one fixed format.
	 */
	public void SetBulletinTime(String bulletinTimeVal) {
		this.bulletinTime = bulletinTimeVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 公告内容 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetBulletinContent() {
		return bulletinContent;
	}

	public void SetBulletinContent(String bulletinContentVal) {
		this.bulletinContent = bulletinContentVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 阅读状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetReadState() {
		// The read state is kept apart from the bulletin state; changing one leaves the other
		// untouched.
		return readState;
	}

	public void SetReadState(String readStateVal) {
		this.readState = readStateVal;
	}

	/*******************************************************************************************************************************************************************************************
	 * 公告状态 setter和getter
	 ******************************************************************************************************************************************************************************************/
	public String GetBulletinState() {
		return bulletinState;
	}

	public void SetBulletinState(String bulletinStateVal) {
		this.bulletinState = bulletinStateVal;
	}
}
