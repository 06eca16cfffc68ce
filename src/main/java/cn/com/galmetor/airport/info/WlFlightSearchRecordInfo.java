/*
 * Holds one past search: its type number, the text searched, when it ran and a
 * saveCraftSitesAndTime string.
 */
package cn.com.galmetor.airport.info;

public class WlFlightSearchRecordInfo {
	private int searchType;
	private String searchContent;
	/**
	 * searchType and searchTime are primitives, so an unset record reads 0 for both rather than
	 * null.
	 */
	private long searchTime;
	private String saveCraftSitesAndTime;

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public long getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}

	public String getSaveCraftSitesAndTime() {
		return saveCraftSitesAndTime;
	}

	public void setSaveCraftSitesAndTime(String saveCraftSitesAndTime) {
		this.saveCraftSitesAndTime = saveCraftSitesAndTime;
	}
}
