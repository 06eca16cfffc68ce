/*
 * Plain holder for an id, an incoming cargo type code and name, and a status string, with no
 * checks in any accessor. Unlike the entity classes beside it, it is not Serializable and its id
 * is a boxed Long.
 */
package cn.com.galmetor.airport.flow.info;

public class FlowLugHandoverMainInfo {

	private Long id;

	private String inCargoTypeCode;

	private String inCargoTypeName;

	private String status;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getInCargoTypeCode() {
		return inCargoTypeCode;
	}

	public void setInCargoTypeCode(String inCargoTypeCode) {
		this.inCargoTypeCode = inCargoTypeCode;
	}

	public String getInCargoTypeName() {
		return inCargoTypeName;
	}

	public void setInCargoTypeName(String inCargoTypeName) {
		this.inCargoTypeName = inCargoTypeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
