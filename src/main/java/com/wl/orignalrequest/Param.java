/*
 * A name/value pair with setters only; it is one entry in a RequestObject's parameter list.
 */
package com.wl.orignalrequest;

public class Param {
	private String name;
	private String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
