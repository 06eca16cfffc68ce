/*
 * Holds a luggage list built from search results, behind one lazily created instance.
 * setLuggageListFromSearch turns search rows into WlLuggageInfo records and appends them, dropping
 * rows whose luggage code was already seen in the same call. getLuggageList hands out a shallow
 * copy, setLuggageList replaces the held list outright, and clear empties it.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlLuggageSearchInfo;
import cn.com.galmetor.airport.utils.OperToolHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TxlServiceSearchLugListManager {
	private static TxlServiceSearchLugListManager instance = null;
	/**
	 * The list read through getLuggageList and appended to by setLuggageListFromSearch.
	 */
	private ArrayList<WlLuggageInfo> luggageList = null;
	
	private TxlServiceSearchLugListManager() {
		luggageList = new ArrayList<WlLuggageInfo>();
	}
	
	public synchronized static TxlServiceSearchLugListManager getInstance() {
		if(instance == null) {
			instance = new TxlServiceSearchLugListManager();
		}
		return instance;
	}
	
	/**
	 * Replaces the list with a fresh one holding two luggage records on different flights; the
	 * second has both cancel times filled in, 10 and 22 seconds after now.
	 */
	public void init() {
		//执行初始化
		luggageList = new ArrayList<WlLuggageInfo>();
		WlLuggageInfo luggageInfo = new WlLuggageInfo();
		luggageInfo.setId(100101);
		luggageInfo.setBagid("1234567890");
		luggageInfo.setBagstate("ACC");
		luggageInfo.setPsrchnname("ZHOUPING");
		luggageInfo.setBoardnum("008");
		luggageInfo.setDestination("乌鲁木齐");
		luggageInfo.setLaunchtime(new Date(System.currentTimeMillis()));
		luggageInfo.setLaunchstaffStub("303001,冯晓,值机");
		luggageInfo.setAccepttime(new Date(System.currentTimeMillis()));
		luggageInfo.setAcceptstaffStub("303002,吴立华,地库");
		luggageInfo.setDescription("红色，皮质");
		luggageInfo.setFlightno("CA1234");
		luggageList.add(luggageInfo);
		WlLuggageInfo luggageInfo1 = new WlLuggageInfo();
		luggageInfo1.setId(100102);
		luggageInfo1.setBagid("1234567891");
		luggageInfo1.setBagstate("CAN");
		luggageInfo1.setPsrchnname("LINHAI");
		luggageInfo1.setBoardnum("108");
		luggageInfo1.setDestination("乌鲁木齐");
		luggageInfo1.setLaunchtime(new Date(System.currentTimeMillis()));
		luggageInfo1.setLaunchstaffStub("303001,冯晓,值机");
		luggageInfo1.setAccepttime(new Date(System.currentTimeMillis()));
		luggageInfo1.setAcceptstaffStub("303002,吴立华,地库");
		luggageInfo1.setLaunchcanceltime(new Date(System.currentTimeMillis() + 10000));
		luggageInfo1.setLaunchcancelstaffStub("303003,郑文涛,值机");
		luggageInfo1.setDealcanceltime(new Date(System.currentTimeMillis() + 22000));
		luggageInfo1.setDealcancelstaffStub("303002,吴立华,地库");
		luggageInfo1.setDescription("白色，皮质");
		luggageInfo1.setFlightno("MH1234");
		luggageList.add(luggageInfo1);
	}
	
	public ArrayList<WlLuggageInfo> getLuggageList() {
		// clone copies the list but not the records: adding or removing entries in the result
		// leaves this list alone, while edits to a record are seen by both.
		return (ArrayList<WlLuggageInfo>) luggageList.clone(); //返回副本
	}

	public void setLuggageList(ArrayList<WlLuggageInfo> luggageList) {
		// Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
		// up here.
		this.luggageList = luggageList;
	}
	
	/**
	 * Appends to the current list without clearing it, so repeated calls accumulate; call clear
	 * first to start fresh.
	 */
	public void setLuggageListFromSearch(ArrayList<WlLuggageSearchInfo> luggageSearchList) {
		List<String> lugListTmp = new ArrayList<String>();
		for(WlLuggageSearchInfo luggageSearchElem: luggageSearchList) {
			// Deduplication covers only this call, since lugListTmp starts empty each time, so a
			// code already held from an earlier call is added again. The first row for a code
			// wins, e.g. rows with codes A, B, A yield records for A and B.
			if(!lugListTmp.contains(luggageSearchElem.getSLUGCODE())) {
				WlLuggageInfo luggageInfo = new WlLuggageInfo();
				luggageInfo.setId(luggageSearchElem.getSID());
				luggageInfo.setBagid(luggageSearchElem.getSLUGCODE());
				luggageInfo.setBagthumbnail(luggageSearchElem.getSPHOTOURL_THUMB());
				luggageInfo.setBagoriginpic(luggageSearchElem.getSPHOTOURL());
				luggageInfo.setFlightno(luggageSearchElem.getSFLID());
				// The flight ETD and flight date strings are parsed by OperToolHelper into a
				// date-time and a date respectively.
				luggageInfo.setEstimatetime(OperToolHelper.getInstance().getDateTimeByStr(luggageSearchElem.getDFLIGHTETD()));
				luggageInfo.setDestination(luggageSearchElem.getSFIGHTDEST());
				luggageInfo.setExcutedate(OperToolHelper.getInstance().getDateByStr(luggageSearchElem.getDFLIGHTDATE()));
				luggageInfo.setLugways(luggageSearchElem.getSRUNNER());
				luggageInfo.setBoardnum(luggageSearchElem.getSBOARDNO());
				luggageInfo.setPsrengname(luggageSearchElem.getSPASSENGER_EN());
				luggageInfo.setPsrchnname(luggageSearchElem.getSPASSENGER_CN());
				lugListTmp.add(luggageSearchElem.getSLUGCODE());
				luggageList.add(luggageInfo);
			}
		}
		lugListTmp.clear();
	}
	
	public void clear() {
		luggageList.clear();
	}
}
