/*
 * Holds one shared list of flights found by a search, starting empty. Getters hand out shallow
 * copies, and updates and lookups match entries by flight id. GetFlightInfo searches over a copy,
 * so it works on a fixed snapshot of the list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightInfo;

import java.util.ArrayList;
import java.util.ListIterator;

//航班计划 航班增台 查询到的航班列表
public class FlightAddSearchListManager {

	private static FlightAddSearchListManager instance = null;

	private ArrayList<WlFlightInfo> flightList = null;

	private FlightAddSearchListManager() {
		flightList = new ArrayList<WlFlightInfo>();
	}

	public static synchronized FlightAddSearchListManager getInstance() {

		if (instance == null) {
			instance = new FlightAddSearchListManager();
		}

		return instance;
	}
	
	private void initFlightData(){
        WlFlightInfo flightInfo = new WlFlightInfo();
        flightInfo.setFlightid("16768");
        flightInfo.setAssociatedid("16780");
        flightInfo.setFlightno("MU2314");
        flightInfo.setIsoffin("D");
        flightInfo.setCraftno("6217");
        flightInfo.setStands("213");
        flightInfo.setNormalstate("CKO");
        flightInfo.setCrafttype("320");
        flightInfo.setScheduletime("2014-08-12 12:31");
        flightInfo.setAltertime("2014-08-12 12:31");
        flightInfo.setAttribute("2403");
        flightInfo.setTask("正班");
        flightInfo.setBelt("B03");
        flightInfo.setRoute("广州-成都-西宁");
		flightList.add(flightInfo);

        flightInfo = new WlFlightInfo();
        flightInfo.setFlightid("16768");
        flightInfo.setAssociatedid("16780");
        flightInfo.setFlightno("CA2314");
        flightInfo.setIsoffin("A");
        flightInfo.setCraftno("6217");
        flightInfo.setStands("213");
        flightInfo.setNormalstate("CKO");
        flightInfo.setCrafttype("320");
        flightInfo.setScheduletime("2014-08-12 12:31");
        flightInfo.setAltertime("2014-08-12 12:31");
        flightInfo.setAttribute("2403");
        flightInfo.setTask("正班");
        flightInfo.setBelt("B03");
        flightInfo.setRoute("重庆-成都-广州");
        flightList.add(flightInfo);

	}

	public ArrayList<WlFlightInfo> GetFlightList() {
		return flightList != null ? (ArrayList<WlFlightInfo>) flightList.clone() : null;
	}

	/**
	 * Stores the caller's list itself, so the caller and this manager share it from then on.
	 */
	public void SetFlightList(ArrayList<WlFlightInfo> flightList) {
		this.flightList = flightList;
	}

	/**
	 * Appends all given flights at the end, keeping their order; the argument must be non-null.
	 */
	public void AddFlightList(ArrayList<WlFlightInfo> flightList) {
		this.flightList.addAll(flightList);
	}

	/**
	 * A new list iterator starts at index 0, so this inserts the flight at the front of the list,
	 * not at the end.
	 */
	public void AddFlightList(WlFlightInfo flightInfo) {
		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		itr.add(flightInfo);
	}

	/**
	 * Replaces the first flight with the same flight id, and adds nothing if none matches. Every
	 * stored flight needs a non-null flight id, since equals is called on it.
	 */
	public void UpdateFlightList(WlFlightInfo flightInfo) {
		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		while (itr.hasNext()) {
			WlFlightInfo flightTmp = (WlFlightInfo) itr.next();
			if (flightTmp.getFlightid().equals(flightInfo.getFlightid())) {
				itr.set(flightInfo);
				break;
			}
		}
	}

	public int getFlightSize() {
		return flightList.size();
	}

	public void ClearFlightList() {
		flightList.clear();
	}

	public boolean FlightListExist() {
		return !flightList.isEmpty();
	}

	/**
	 * A compareTo result of 0 means the ids are equal, so this returns the first flight with this
	 * id, or null if there is none. flightId must be non-null.
	 */
	public WlFlightInfo GetFlightInfo(String flightId) {
		ListIterator<WlFlightInfo> itr = ((ArrayList<WlFlightInfo>) flightList.clone()).listIterator();

		while (itr.hasNext()) {
			WlFlightInfo flightInfoTemp;
			flightInfoTemp = (WlFlightInfo) itr.next();
			if (flightInfoTemp.getFlightid().compareTo(flightId) == 0)
				return flightInfoTemp;
		}
		return null;
	}
}
