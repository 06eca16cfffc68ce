/*
 * Pairs a code with an indexno, both Strings, so any ordering by indexno depends on how callers
 * compare it.
 */
package cn.com.galmetor.airport.info;

public class WlKeyNodeSortInfo {
	private String code;
	private String indexno;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getIndexno() {
		return indexno;
	}
	public void setIndexno(String indexno) {
		this.indexno = indexno;
	}
	

}
