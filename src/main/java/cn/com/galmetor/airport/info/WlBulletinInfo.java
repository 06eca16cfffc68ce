/*
 * Holds one bulletin as strings; BulletinActivity shows screen_name as the row title, content as
 * its body and create_date as its time.
 */
package cn.com.galmetor.airport.info;

public class WlBulletinInfo {
	private String id;
	private String content;
	/**
	 * create_date is kept as the raw text it arrived as; no date parsing happens here.
	 */
	private String create_date;
	private String screen_name;
	private String readState;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getReadState() {
		return readState;
	}

	public void setReadState(String readState) {
		this.readState = readState;
	}
}
