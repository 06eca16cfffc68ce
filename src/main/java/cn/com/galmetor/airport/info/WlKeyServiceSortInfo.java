/*
 * Holds an indexno and a code as Strings; callers decide whether indexno is compared as text or as
 * a number.
 */
package cn.com.galmetor.airport.info;

public class WlKeyServiceSortInfo {
	private String indexno;
	private String code;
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
