/*
 * Keeps one shared, ordered list of flight table column options and mirrors the checked ones into
 * FlightHeaderMapManager. Each option has a code, a display name and a Y/N checked flag. On the
 * first getInstance call the list is built from fourteen fixed columns, followed by one unchecked
 * column per user key node from UserKeyNodeListManager. initFlightHeaderManager and
 * setFlightHeaderList both end by calling setFlightHeaderMap, but the plain add and clear methods
 * change only the list, so the header map stays stale until setFlightHeaderMap runs.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 
 * 航班头部管理类
 *
 */
public class FlightHeaderSelectManager {
	private static FlightHeaderSelectManager instance=null;
	/**
	 * Order matters: setFlightHeaderMap numbers checked entries by their position in this list.
	 */
	private ArrayList<WlFlightHeaderInfo> flightHeaderList=null;
	
	/**
	 * The list is built right away, so it includes only the user key nodes that
	 * UserKeyNodeListManager holds at the first getInstance call; call initFlightHeaderManager
	 * again to pick up later ones.
	 */
	private FlightHeaderSelectManager() {
		flightHeaderList = new ArrayList<WlFlightHeaderInfo>();
		initFlightHeaderManager();
	}
	
	public static synchronized FlightHeaderSelectManager getInstance(){
		if(instance==null){
			instance = new FlightHeaderSelectManager();
		}
		return instance;
	}
	
	public void initFlightHeaderManager(){
		// Clearing first makes a repeated call rebuild the list instead of appending a second
		// copy.
		flightHeaderList.clear();
		
		// Exactly eight fixed columns start checked (FLIGHTNO, FLIGHTTIME, the three aircraft
		// columns, CDMALTERINTIME, FLIGHTPROGRESSNAME, FLIGHTBORDINGGATE), which fills the eight
		// header positions in setFlightHeaderMap.
		WlFlightHeaderInfo flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTNO");
		flightHeaderInfo.setHeadname("航班号");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);

		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("SHAREFLIGHTNO");
		flightHeaderInfo.setHeadname("共享航班");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);

		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTTIME");
		flightHeaderInfo.setHeadname("起抵时间");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTCRAFTTYPE");
		flightHeaderInfo.setHeadname("机型");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTCRAFTNO");
		flightHeaderInfo.setHeadname("机号");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTCRAFTSITE");
		flightHeaderInfo.setHeadname("机位");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("CDMALTERINTIME");
		flightHeaderInfo.setHeadname("CDM预到");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTPROGRESSNAME");
		flightHeaderInfo.setHeadname("状态");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTBELT");
		flightHeaderInfo.setHeadname("转盘");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTWAYS");
		flightHeaderInfo.setHeadname("滑槽");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTBORDINGGATE");
		flightHeaderInfo.setHeadname("登机口");
		flightHeaderInfo.setIschecked("Y");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTARRIVEGATE");
		flightHeaderInfo.setHeadname("到达口");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTATTRIBUTE");
		flightHeaderInfo.setHeadname("属性");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);
		
		flightHeaderInfo = new WlFlightHeaderInfo();
		flightHeaderInfo.setHeadcode("FLIGHTRUNWAY");
		flightHeaderInfo.setHeadname("跑道");
		flightHeaderInfo.setIschecked("N");
		flightHeaderList.add(flightHeaderInfo);
		
		ArrayList<WlUserKeyNodeInfo> userkeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
		
		// User key nodes go after the fixed columns, unchecked, with the node code used as the
		// column code.
		for(WlUserKeyNodeInfo userKeyNodeInfoTmp:userkeyNodeList){
			flightHeaderInfo = new WlFlightHeaderInfo();
			flightHeaderInfo.setHeadcode(userKeyNodeInfoTmp.getCode());
			flightHeaderInfo.setHeadname(userKeyNodeInfoTmp.getName());
			flightHeaderInfo.setIschecked("N");
			flightHeaderList.add(flightHeaderInfo);
		}
		
		//加入头部选项数据
		setFlightHeaderMap();
	}
	
	public ArrayList<WlFlightHeaderInfo> getFlightHeaderList(){
		// ArrayList.clone is shallow, so callers get their own list but share the element objects;
		// setting ischecked on a returned element changes this list too, though the map only
		// follows after setFlightHeaderMap.
		return (ArrayList<WlFlightHeaderInfo>) flightHeaderList.clone();
	}
	
	public int getFlightHeaderListSize(){
		final ArrayList<WlFlightHeaderInfo> dupList = (ArrayList<WlFlightHeaderInfo>) flightHeaderList.clone();
		return dupList.size();
	}
	
	public void setFlightHeaderList(ArrayList<WlFlightHeaderInfo> flightHeaderList) {
		// Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
		// through here.
		this.flightHeaderList = flightHeaderList;
		
		//加入头部选项数据
		setFlightHeaderMap();
	}
	
	/**
	 * Leaves FlightHeaderMapManager untouched; call setFlightHeaderMap after refilling.
	 */
	public void clearFlightHeaderList(){
		flightHeaderList.clear();
	}
	
	/**
	 * Null entries are dropped, and non-null ones are appended without updating the header map.
	 */
	public void addFlightHeaderList(WlFlightHeaderInfo flightHeaderInfo){
		if(flightHeaderInfo!=null){
			flightHeaderList.add(flightHeaderInfo);
		}
	}
	
	public void setFlightHeaderMap(){
		
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();

		WlFlightHeaderInfo flightHeaderTmp=null;
		String headerCode="";
		int count=0;
		// Clearing before the loop means that an empty list, or one with nothing checked, leaves
		// the map empty.
		FlightHeaderMapManager.getInstance().clearSet();
		
		while (itr.hasNext()) { 
			flightHeaderTmp=itr.next();
			if("Y".equals(flightHeaderTmp.getIschecked())){
				headerCode=flightHeaderTmp.getHeadcode();
				FlightHeaderMapManager.getInstance().addHeaderTitle(flightHeaderTmp.getHeadname());
				
				// count counts checked entries only. With the default list, FLIGHTNO gets 1,
				// FLIGHTTIME gets 2 (SHAREFLIGHTNO is skipped) and FLIGHTBORDINGGATE gets 8. A
				// ninth or later checked entry still adds its title but gets no position.
				if(count==0){
					FlightHeaderMapManager.getInstance().setFlightHeader(1, headerCode);
				}else if(count==1){
					FlightHeaderMapManager.getInstance().setFlightHeader(2, headerCode);
				}else if(count==2){
					FlightHeaderMapManager.getInstance().setFlightHeader(3, headerCode);
				}else if(count==3){
					FlightHeaderMapManager.getInstance().setFlightHeader(4, headerCode);
				}else if(count==4){
					FlightHeaderMapManager.getInstance().setFlightHeader(5, headerCode);
				}else if(count==5){
					FlightHeaderMapManager.getInstance().setFlightHeader(6, headerCode);
				}else if(count==6){
					FlightHeaderMapManager.getInstance().setFlightHeader(7, headerCode);
				}else if(count==7){
					FlightHeaderMapManager.getInstance().setFlightHeader(8, headerCode);
				}
				
				count++;
			}
		}
	}
}
