/*
 * A named request holding a list of Param entries. setParams keeps the caller's list itself, not a
 * copy.
 */
package com.wl.orignalrequest;

import java.util.List;

public class RequestObject {
	private String name;
	private List<Param> params;

	public void setName(String name) {
		this.name = name;
	}

	public void setParams(List<Param> params) {
		this.params = params;
	}
}
