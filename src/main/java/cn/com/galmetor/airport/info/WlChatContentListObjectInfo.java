/*
 * Groups a list of WlChatContentInfo messages under a user id, a user name and a last-time string.
 */
package cn.com.galmetor.airport.info;

import java.util.List;

public class WlChatContentListObjectInfo {
	private String userId;
	private String username;
	private String lastTime;
	/**
	 * The list is stored as passed, not copied, so changes made through the caller's reference
	 * show here; it is null until set.
	 */
	private List<WlChatContentInfo> chatContentList;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public List<WlChatContentInfo> getChatContentList() {
		return chatContentList;
	}

	public void setChatContentList(List<WlChatContentInfo> chatContentList) {
		this.chatContentList = chatContentList;
	}
}
