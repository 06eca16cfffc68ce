/*
 * Holds the single key service detail in use, together with its flight and key service ids. It
 * cuts that detail's service data down to what the user's key service definition from
 * UserKeyServiceListManager allows. keyServiceId and flightKeyServiceDetailInfo must be set before
 * margeData, which dereferences the detail and rewrites its servicedatas in place; flightId is
 * only stored and returned here.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDetailInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 航班关键服务详情管理类
 *
 */
public class FlightKeyServiceDetailManager {
	private static FlightKeyServiceDetailManager instance=null;
	private WlFlightKeyServiceDetailInfo flightKeyServiceDetailInfo=null;
	private String flightId;
	private String keyServiceId;
	
	private FlightKeyServiceDetailManager() {
	}
	
	public static synchronized FlightKeyServiceDetailManager getInstance(){
		if(instance==null){
			instance = new FlightKeyServiceDetailManager();
		}
		return instance;
	}
	
	public WlFlightKeyServiceDetailInfo getFlightKeyServiceDetailInfo() {
		return flightKeyServiceDetailInfo;
	}
	
	public void setFlightKeyServiceDetailInfo(
			WlFlightKeyServiceDetailInfo flightKeyServiceDetailInfo) {
		this.flightKeyServiceDetailInfo = flightKeyServiceDetailInfo;
	}
	
	public void clearFlightKeyServiceDetailInfo(){
		this.flightKeyServiceDetailInfo = null;
	}
	
	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getKeyServiceId() {
		return keyServiceId;
	}

	public void setKeyServiceId(String keyServiceId) {
		this.keyServiceId = keyServiceId;
	}

	/**
	 * 合并动态和自定义服务详情数据，用户自定义数据优先合并
	 * 合并次序：
	 * 1、用户自定义数据中有，动态数据也有的存入。用户自定义数据为准
	 * 2、用户自定义数据中有，动态数据没有的存入，用户自定义数据为准
	 * 3、用户自定义数据中没有，动态数据有的，不存入
	 */
	public void margeData(){
		// Only the first user key service whose id equals keyServiceId is used; if none matches,
		// the detail stays as it was.
		ArrayList<WlUserKeyServicesInfo> userKeyServices = UserKeyServiceListManager.getInstance().GetKeyServiceList();
		for(WlUserKeyServicesInfo userKeyServicesInfo:userKeyServices){
			
			if(userKeyServicesInfo.getId().equals(keyServiceId)){
				// A fresh result list, so dynamic entries that no user data selects are dropped
				// when it replaces servicedatas.
				ArrayList<WlFlightKeyServiceDataInfo> keyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
				//第一阶段合并
				ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = userKeyServicesInfo.getServicedatas();
				if(userKeyServiceServiceDataList!=null){
					for(WlUserKeyServiceServiceDataInfo userKeyServiceServiceData:userKeyServiceServiceDataList){


						// Re-read on each pass; it is still the original dynamic list until the
						// replacement at the end.
						ArrayList<WlFlightKeyServiceDataInfo> serviceDynServiceDataList = flightKeyServiceDetailInfo.getServicedatas();

						ListIterator<WlFlightKeyServiceDataInfo> itrserviceDynData = serviceDynServiceDataList.listIterator();
						
						int dyncount=0;
						while(itrserviceDynData.hasNext()){

							WlFlightKeyServiceDataInfo flightkeyServiceDataTmp = itrserviceDynData.next();

							if(flightkeyServiceDataTmp.getId().equals(userKeyServiceServiceData.getId())){
								//剔除流程操作数据
								if("S".equals(userKeyServiceServiceData.getRecordtype())){
									if(userKeyServiceServiceData.getProcessid()==null||"".equals(userKeyServiceServiceData.getProcessid())){
										//动态数据和用户自定义数据都包含的数据
										flightkeyServiceDataTmp.setType(userKeyServiceServiceData.getDatatype());
										flightkeyServiceDataTmp.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
										keyServiceDataList.add(flightkeyServiceDataTmp);
										break;
									}
								}
							}

							// break skips this increment, so a dyncount below the size means a
							// match was stored. Example: with three dynamic entries, a match at
							// index 1 leaves dyncount at 1 and nothing new is built. No match
							// gives 3, so a new entry is built, and an empty dynamic list gives 0
							// >= 0, which likewise builds one.
							dyncount++;
						}
						if(dyncount>=serviceDynServiceDataList.size()){
							if("S".equals(userKeyServiceServiceData.getRecordtype())){
								if(userKeyServiceServiceData.getProcessid()==null||"".equals(userKeyServiceServiceData.getProcessid())){
									//用户自定义数据中有，动态数据中没有的数据
									WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
									flightKeyServiceData.setId(userKeyServiceServiceData.getId());
									flightKeyServiceData.setName(userKeyServiceServiceData.getName());
									flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
									flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
									keyServiceDataList.add(flightKeyServiceData);
								}
							}
						}
					}
				}
				// This replacement happens even when the user service has no service data, which
				// leaves an empty list.
				flightKeyServiceDetailInfo.setServicedatas(keyServiceDataList);
				break;
			}

		}
	}
}
