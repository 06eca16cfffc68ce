/*
 * Keeps one shared, process-wide list of flight search range options and the currently chosen
 * start and end of the range. getInstance creates the single instance lazily under a class lock.
 * The constructor starts with an empty list and sets the range to the first and last fixed
 * options. initFlightSearchRange fills the list with six fixed options followed by the user's key
 * nodes. Callers then read or replace the list and the chosen bounds through the accessors.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;

import java.util.ArrayList;

public class FlightSearchRangeManager {
	private static FlightSearchRangeManager instance = null;
	/**
	 * The three-digit prefixes run from 001 to 005 and then 999, so comparing these codes as
	 * strings gives the same order as the list built in initFlightSearchRange.
	 */
	private final String PREARR15 = "001PREARR15";    //到达前15分
	private final String ARRED = "002ARRED";    //到达
	private final String AFTARR15 = "003AFTARR15";   //到达后15分
	private final String AFTARR30 = "004AFTARR30";   //到达后30分
	private final String AFTARR60 = "005AFTARR60";   //到达后60分
	private final String DEPARTED = "999DEPARTED";  //起飞
	/**
	 * The constructor creates this list empty, and in this class only initFlightSearchRange adds
	 * to it.
	 */
	private ArrayList<WlFlightSearchRangeInfo> flightSearchRangeList = null;
	private String startCode = "";
	private String endCode = "";
	private String startName = "";
	private String endName = "";
	
	/**
	 * Each default bound pairs a code with the same display name that initFlightSearchRange gives
	 * that code, so start and end match list entries before any selection is made.
	 */
	private FlightSearchRangeManager()
	{
		this.flightSearchRangeList = new ArrayList<WlFlightSearchRangeInfo>();	
		this.startCode = PREARR15;
		this.endCode = DEPARTED;
		this.startName = "到达前15分";
		this.endName = "起飞";
	}
	public static synchronized FlightSearchRangeManager getInstance()
	{
		if(FlightSearchRangeManager.instance == null)
		{
			FlightSearchRangeManager.instance = new FlightSearchRangeManager();
		}
		return FlightSearchRangeManager.instance;	
	}    
	
	/**
	 * Entries are appended to whatever the list already holds, so a second call without
	 * clearFlightSearchRangeList first adds the six fixed entries again. The six fixed options run
	 * from PREARR15 to DEPARTED, then one entry follows per key node in the order
	 * UserKeyNodeListManager returns them, copying only code and name.
	 */
	public void initFlightSearchRange(){
		
		WlFlightSearchRangeInfo flightSearchRangeInfo1 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo1.setCode(PREARR15);
		flightSearchRangeInfo1.setName("到达前15分");
		this.flightSearchRangeList.add(flightSearchRangeInfo1);
		
		WlFlightSearchRangeInfo flightSearchRangeInfo2 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo2.setCode(ARRED);
		flightSearchRangeInfo2.setName("到达");
		this.flightSearchRangeList.add(flightSearchRangeInfo2);
		
		WlFlightSearchRangeInfo flightSearchRangeInfo3 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo3.setCode(AFTARR15);
		flightSearchRangeInfo3.setName("到达后15分");
		this.flightSearchRangeList.add(flightSearchRangeInfo3);
		
		WlFlightSearchRangeInfo flightSearchRangeInfo4 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo4.setCode(AFTARR30);
		flightSearchRangeInfo4.setName("到达后30分");
		this.flightSearchRangeList.add(flightSearchRangeInfo4);
		
		WlFlightSearchRangeInfo flightSearchRangeInfo5 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo5.setCode(AFTARR60);
		flightSearchRangeInfo5.setName("到达后60分");
		this.flightSearchRangeList.add(flightSearchRangeInfo5);
		
		WlFlightSearchRangeInfo flightSearchRangeInfo6 = new WlFlightSearchRangeInfo();
		flightSearchRangeInfo6.setCode(DEPARTED);
		flightSearchRangeInfo6.setName("起飞");
		this.flightSearchRangeList.add(flightSearchRangeInfo6);
		
		// Key nodes come after DEPARTED, so with two key nodes the list has eight entries and the
		// key nodes sit at index 6 and 7.
		ArrayList<WlUserKeyNodeInfo> userkeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
		for(WlUserKeyNodeInfo wlUserKeyNodeInfo : userkeyNodeList)
		{
			WlFlightSearchRangeInfo flightSearchRangeInfo = new WlFlightSearchRangeInfo();
			flightSearchRangeInfo.setCode(wlUserKeyNodeInfo.getCode());
			flightSearchRangeInfo.setName(wlUserKeyNodeInfo.getName());
			this.flightSearchRangeList.add(flightSearchRangeInfo);
		}
	}
	
	/**
	 * This returns the live list, not a copy, so a caller's changes show up for every other user
	 * of this instance.
	 */
	public ArrayList<WlFlightSearchRangeInfo> GetFlightSearchRangeList()	{
		return this.flightSearchRangeList;
	}	
	
	public void SetFlightSearchRangeList( ArrayList<WlFlightSearchRangeInfo> flightSearchRangeList )	{
		this.flightSearchRangeList = flightSearchRangeList;
	}
	
	public void clearFlightSearchRangeList()	{
		this.flightSearchRangeList.clear();
	}
	
	public String getStartCode() {
		return startCode;
	}
	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}
	public String getEndCode() {
		return endCode;
	}
	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}
	public String getStartName() {
		return startName;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	public String getEndName() {
		return endName;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
}
