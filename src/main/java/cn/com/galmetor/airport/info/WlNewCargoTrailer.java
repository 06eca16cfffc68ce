/*
 * Bundles a trailer code and type with three lists of cargo records: WlNewAFlightCargoHandover,
 * WlNewDFlightCargoBack and WlNewDFlightCargoHandover entries. The class only carries data, and
 * each list stays null until set.
 */
package cn.com.galmetor.airport.info;

import java.io.Serializable;
import java.util.ArrayList;

public class WlNewCargoTrailer implements Serializable {

	private static final long serialVersionUID = -3407304164145758588L;

	private String 	 trailerCode;
	private String 	 trailerType; 
	
	/**
	 * Nothing here checks that the records in these lists carry this object's trailerCode or
	 * trailerType, so keeping them consistent is up to whoever fills the lists.
	 */
	private ArrayList<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverList;
	
	//起飞后联运
	private ArrayList<WlNewDFlightCargoBack> wlNewDFlightCargoBackList;
	
	private ArrayList<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverList;
 
 
	public String getTrailerCode() {
		return trailerCode;
	}


	public void setTrailerCode(String trailerCode) {
		this.trailerCode = trailerCode;
	}


	public String getTrailerType() {
		return trailerType;
	}


	public void setTrailerType(String trailerType) {
		this.trailerType = trailerType;
	}


	/**
	 * Returns the stored list itself rather than a copy, so adding or removing elements through
	 * the result changes this trailer's contents.
	 */
	public ArrayList<WlNewAFlightCargoHandover> getWlNewAFlightCargoHandoverList() {
		return wlNewAFlightCargoHandoverList;
	}


	public void setWlNewAFlightCargoHandoverList(ArrayList<WlNewAFlightCargoHandover> wlNewAFlightCargoHandoverList) {
		this.wlNewAFlightCargoHandoverList = wlNewAFlightCargoHandoverList;
	}


	public ArrayList<WlNewDFlightCargoBack> getWlNewDFlightCargoBackList() {
		return wlNewDFlightCargoBackList;
	}


	public void setWlNewDFlightCargoBackList(ArrayList<WlNewDFlightCargoBack> wlNewDFlightCargoBackList) {
		this.wlNewDFlightCargoBackList = wlNewDFlightCargoBackList;
	}


	public ArrayList<WlNewDFlightCargoHandover> getWlNewDFlightCargoHandoverList() {
		return wlNewDFlightCargoHandoverList;
	}


	public void setWlNewDFlightCargoHandoverList(ArrayList<WlNewDFlightCargoHandover> wlNewDFlightCargoHandoverList) {
		this.wlNewDFlightCargoHandoverList = wlNewDFlightCargoHandoverList;
	}
 
}
