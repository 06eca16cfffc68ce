/*
 * Holds one process step as strings: id, code, name, indexno and executetime.
 */
package cn.com.galmetor.airport.info;

public class WlFlightKeyServiceDetailProcessInfo {
	/**
	 * id can be written but not read back through this class.
	 */
	private String id;
	private String code;
	private String name;
	/**
	 * indexno is text, so if it is compared as a string, "10" sorts before "9".
	 */
	private String indexno;
	private String executetime;

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIndexno() {
		return indexno;
	}

	public void setIndexno(String indexno) {
		this.indexno = indexno;
	}

	public String getExecutetime() {
		return executetime;
	}

	public void setExecutetime(String executetime) {
		this.executetime = executetime;
	}
}
