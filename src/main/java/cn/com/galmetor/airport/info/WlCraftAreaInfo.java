/*
 * Holds a name, a type and a content string with plain getters and setters; any value, null
 * included, is stored unchanged.
 */
package cn.com.galmetor.airport.info;

public class WlCraftAreaInfo {
	private String name;
	private String type;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
