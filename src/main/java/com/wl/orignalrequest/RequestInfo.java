/*
 * Holds a request's URI and type plus either a JSON body or a parameter list, depending on which
 * constructor built it.
 */
package com.wl.orignalrequest;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.utils.OperToolHelper;

import java.util.ArrayList;

public class RequestInfo {
	private String uri = "";
	/**
	 * Stays null after the JSON constructor, so getParamsList can return null.
	 */
	private ArrayList<WlHttpParamsInfo> params = null;
	private String requestType = "";
	
	/**
	 * Stays empty after the parameter-list constructor unless setJsonRequest replaces it.
	 */
	private String jsonRequest = "";
	
	public RequestInfo(String uri, String jsonRequestStr, String requestType) {
		this.uri = uri;
		this.jsonRequest = jsonRequestStr;
		this.requestType = requestType;
	}
	
	public RequestInfo(String uri, ArrayList<WlHttpParamsInfo> params, String requestType) {
		this.uri = uri;
		this.params = params;
		this.requestType = requestType;
	}
	
	public String getURI(){
		return uri;
	}
	
	public String getParamsStr() {
		String tmp = "";
		// With no list, an empty string is returned without calling the helper.
		if(this.params != null)
			tmp = OperToolHelper.getInstance().getParamsToStr(this.params);
		return tmp;
	}
	
	public ArrayList<WlHttpParamsInfo> getParamsList() {
		return this.params;
	}
	
	public String getRequestType() {
		return requestType;
	}
	
	public String getJsonRequest() {
		return jsonRequest;
	}
	
	public void setJsonRequest(String jsonStr) {
		jsonRequest = jsonStr;
	}
}
