/*
 * Adds one text content field to what FlowLugHandoverMainInfo already holds.
 */
package cn.com.galmetor.airport.flow.info;

public class FlowInCargoMainInfo extends FlowLugHandoverMainInfo {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
