/*
 * Keeps one shared in-memory map of luggage-search service tasks, keyed by task id, and merges
 * incoming task lists into it. insertServiceTxlTaskMapByList compares each incoming task with the
 * stored one, bag by bag id. It collects bags that are newly added, or that newly gained a find,
 * launch-cancel or deal-cancel time, and posts one notification per non-empty group unless the
 * HTTPREQUEST_LOCK dynamic flag is set. The lookup methods scan every task's luggage list for
 * matching bag ids. init replaces the map contents with one fixed sample task holding two bags.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlServiceTxlTaskInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.NotificationTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 功    能:行李查找服务处理类
 */
public class TxlServiceTaskManager {
	
	private static TxlServiceTaskManager instance = null;
	/**
	 * Created once in the constructor and never reassigned in this class, so the null checks below
	 * always take the non-null branch.
	 */
	private HashMap<Long, WlServiceTxlTaskInfo> ServiceTxlTaskMap = null;

	private TxlServiceTaskManager(){
		ServiceTxlTaskMap = new HashMap<Long, WlServiceTxlTaskInfo>();
	}
	
	/**
	 * Lazy singleton; the method is synchronized so concurrent first calls still create a single
	 * instance, but the map methods themselves take no lock.
	 */
	public static synchronized TxlServiceTaskManager getInstance(){
		if(instance == null){
			instance = new TxlServiceTaskManager();
		}
		return instance;
	}
	
	//初始化
	public void init() {
    	// Everything stored earlier, including tasks from insertServiceTxlTaskMapByList, is
    	// discarded here.
    	ServiceTxlTaskMap.clear();
    	WlServiceTxlTaskInfo serviceTxlTaskInfo = new WlServiceTxlTaskInfo();
    	serviceTxlTaskInfo.setId(1001L);
    	serviceTxlTaskInfo.setFlightno("CA1231");
    	serviceTxlTaskInfo.setEstimatetime(new Date(System.currentTimeMillis() - 10000));
    	serviceTxlTaskInfo.setEstimatetime(new Date(System.currentTimeMillis()));
    	serviceTxlTaskInfo.setLaunchtime(new Date(System.currentTimeMillis()));
    	ArrayList<WlLuggageInfo> luggageList = new ArrayList<WlLuggageInfo>();
    	WlLuggageInfo luggageInfo = new WlLuggageInfo();
    	luggageInfo.setId(100101L);
    	luggageInfo.setBagid("1234567890");
    	luggageInfo.setBagstate("ACC");
    	luggageInfo.setPsrchnname("ZHOUPING");
    	luggageInfo.setBoardnum("008");
    	luggageInfo.setDestination("乌鲁木齐");
    	luggageInfo.setLaunchtime(new Date(System.currentTimeMillis()));
    	luggageInfo.setLaunchstaffStub("303001,周雪,值机");
    	luggageInfo.setAccepttime(new Date(System.currentTimeMillis()));
    	luggageInfo.setAcceptstaffStub("303002,孙立华,地库");
    	luggageInfo.setDescription("红色，皮质");
    	luggageList.add(luggageInfo);
    	
    	luggageInfo = new WlLuggageInfo();
    	luggageInfo.setId(100102L);
    	luggageInfo.setBagid("1234567891");
    	luggageInfo.setBagstate("CAN");
    	luggageInfo.setPsrchnname("HUANGLEI");
    	luggageInfo.setBoardnum("108");
    	luggageInfo.setDestination("乌鲁木齐");
    	luggageInfo.setLaunchtime(new Date(System.currentTimeMillis()));
    	luggageInfo.setLaunchstaffStub("303001,周雪,值机");
    	luggageInfo.setAccepttime(new Date(System.currentTimeMillis()));
    	luggageInfo.setAcceptstaffStub("303002,孙立华,地库");
    	luggageInfo.setLaunchcanceltime((new Date(System.currentTimeMillis() + 10000)));
    	luggageInfo.setLaunchcancelstaffStub("303003,刘建国,值机");
    	luggageInfo.setDealcanceltime(new Date(System.currentTimeMillis() + 22000));
    	luggageInfo.setDealcancelstaffStub("303002,孙立华,地库");
    	luggageInfo.setDescription("白色，皮质");
    	luggageList.add(luggageInfo);
    	serviceTxlTaskInfo.setLuggageList(luggageList);
    	// Counts are recomputed from the luggage list, so this must come after setLuggageList.
    	serviceTxlTaskInfo.updateNum();
    	ServiceTxlTaskMap.put(serviceTxlTaskInfo.getId(), serviceTxlTaskInfo);
    }
	
	//取出当前保存的服务
    public ArrayList<WlServiceTxlTaskInfo> GetServiceTxlTaskList(){    	
    	if (ServiceTxlTaskMap != null) {
    		// The returned list is new, so adding to or removing from it leaves the map unchanged,
    		// but its elements are the stored task objects themselves.
    		return new ArrayList<WlServiceTxlTaskInfo>(ServiceTxlTaskMap.values());
    	}else{
    		return null;
    	}
    }

    //获取指定ID的行李服务(对于的航班)
    public WlServiceTxlTaskInfo getServiceTxlTaskInfoById(long id){
    	if (ServiceTxlTaskMap != null) {
    		return ServiceTxlTaskMap.get(id);
    	}else{
    		return null;
    	}
    }
    
    //取出当前Map中保存的服务数量
    public int GetServiceTxlTaskSize(){
    	return ServiceTxlTaskMap.size();
    }
    
    //清除Map中的所有服务
    public void ClearServiceTxlTask(){
    	ServiceTxlTaskMap.clear();
    }
    
    //根据取得的列表插入列表
    public void insertServiceTxlTaskMapByList(ArrayList<WlServiceTxlTaskInfo> serviceTxlTaskList){
    	// A null list is ignored.
    	if (serviceTxlTaskList == null) {
    		return;
		}
    	
    	for (WlServiceTxlTaskInfo serviceTxlTaskInfo : serviceTxlTaskList) {
			String flightNoTmp = serviceTxlTaskInfo.getFlightno();
			// Each of these four strings collects bag ids, each followed by "/" (bags A and B give
			// "A/B/"); a string left empty means no notification for that category.
			String newContent = "";
			String findContent = "";
			String cancelContent = "";
			String confirmCancelContent = "";
			WlServiceTxlTaskInfo serviceTxlTaskInfoFromMap = ServiceTxlTaskMap.get(serviceTxlTaskInfo.getId());
			//新增行李服务请求
			if (serviceTxlTaskInfoFromMap == null) {	
				serviceTxlTaskInfo.updateNum();
				ServiceTxlTaskMap.put(serviceTxlTaskInfo.getId(), serviceTxlTaskInfo);
		    	List<WlLuggageInfo> luggageInfoList = serviceTxlTaskInfo.getLuggagelist();	
		    	if (luggageInfoList != null) {
		    		for (WlLuggageInfo lugTemp : luggageInfoList) {
		    			newContent = newContent + lugTemp.getBagid() + "/";
					}	
				}
			}else{
				//处理行李服务请求
				//无行李不处理，先判断似乎否有行李，然后先甄别重复行李和新增行李
				if (serviceTxlTaskInfoFromMap.getLuggagelist() == null) {
					List<WlLuggageInfo> luggageInfoList = serviceTxlTaskInfo.getLuggagelist();	
			    	if (luggageInfoList != null) {
			    		for (WlLuggageInfo lugTemp : luggageInfoList) {
			    			newContent = newContent + lugTemp.getBagid() + "/";
						}	
			    	}
				}else{
					List<WlLuggageInfo> luggageList = serviceTxlTaskInfoFromMap.getLuggagelist();
					List<WlLuggageInfo> luggageListNew = serviceTxlTaskInfo.getLuggagelist();
					// A null incoming list is treated as empty, so the task yields no bag events.
					for (WlLuggageInfo lugInfoTmpNew : luggageListNew != null ? luggageListNew : new ArrayList<WlLuggageInfo>()) {
						// count is the number of stored bags passed without a match. Example: with
						// 3 stored bags and no match it reaches 3, which equals size, so the bag
						// is new; a match at index 1 breaks with count 1.
						int count = 0;
						for (WlLuggageInfo lugInfoTmp:luggageList) {
							// An incoming bag with a null bag id never matches, so it is always
							// reported as new.
							if (lugInfoTmpNew.getBagid() != null && lugInfoTmpNew.getBagid().equals(lugInfoTmp.getBagid())) {
								
								//行李挑出						
								if (lugInfoTmp.getFindtime() == null && lugInfoTmpNew.getFindtime() != null) {
									findContent = findContent + lugInfoTmpNew.getBagid() + "/";
								}
								
								//申请撤销行李
								if (lugInfoTmp.getLaunchcanceltime() == null && lugInfoTmpNew.getLaunchcanceltime() != null) {
									cancelContent = cancelContent + lugInfoTmpNew.getBagid() + "/";
								}

								//确认查找撤销
								if (lugInfoTmp.getDealcanceltime() == null && lugInfoTmpNew.getDealcanceltime() != null) {
									confirmCancelContent = confirmCancelContent + lugInfoTmpNew.getBagid() + "/";
								}
								break;
							}
							
							count++;
						}
						if (count == luggageList.size()) {
							newContent = newContent + lugInfoTmpNew.getBagid() + "/";
						}
					}
				}
				// The stored task takes the incoming times, ways and whole luggage list, so the
				// next merge compares against this batch. Stored bags missing from the incoming
				// list are dropped without any notification, and the flight number is not copied.
				serviceTxlTaskInfoFromMap.setEstimatetime(serviceTxlTaskInfo.getEstimatetime());
				serviceTxlTaskInfoFromMap.setLaunchtime(serviceTxlTaskInfo.getLaunchtime());
				serviceTxlTaskInfoFromMap.setLugways(serviceTxlTaskInfo.getLugways());
				serviceTxlTaskInfoFromMap.setLuggageList(serviceTxlTaskInfo.getLuggagelist());
				serviceTxlTaskInfoFromMap.updateNum();
			}
			// With the flag on, the map is still updated but this task's notifications are
			// skipped.
			if (DynamicConfig.getInstance().GetDynamicArgBoolean("HTTPREQUEST_LOCK")) {
				continue;
			}
			if (!"".equals(newContent)) {
				// New and picked-out bags go through postFindLugNotification; both cancel
				// categories go through postCancelLugNotification.
				NotificationTools.getInstance().postFindLugNotification(flightNoTmp, "行李查找请求", newContent);
			} 
			if (!"".equals(findContent)) {
				NotificationTools.getInstance().postFindLugNotification(flightNoTmp, "行李已挑出", findContent);
			}
			if (!"".equals(cancelContent)) {
				NotificationTools.getInstance().postCancelLugNotification(flightNoTmp, "撤销行李请求", cancelContent);
			}
			if (!"".equals(confirmCancelContent)) {
				NotificationTools.getInstance().postCancelLugNotification(flightNoTmp, "查找撤销确认", confirmCancelContent);
			}	
		}
    }	
    
    //更新各服务的行李数量
    public void updateTaskNum(){
    	// Recomputes each stored task's counts from its current luggage list; null map values are
    	// skipped.
    	if (ServiceTxlTaskMap != null) {
    		Iterator<Entry<Long, WlServiceTxlTaskInfo>> iter = ServiceTxlTaskMap.entrySet().iterator();  
    		while (iter.hasNext()) {
                Entry<Long, WlServiceTxlTaskInfo> entry = iter.next();
                WlServiceTxlTaskInfo	wlServiceTxlTaskInfo = entry.getValue();
                if (wlServiceTxlTaskInfo != null) {
                	wlServiceTxlTaskInfo.updateNum();
				}                
            }   
		}
    }   
    
    //根据行李编号查询所有服务中的相关行李信息
    public List<WlLuggageInfo> getLuggageInfoByBagId(String bagId){    	
    	// Collects every bag with this id across all tasks, so one id stored under several tasks
    	// gives several entries; the result is empty, never null, when nothing matches. bagId must
    	// not be null.
    	List<WlLuggageInfo> lugList = new ArrayList<WlLuggageInfo>();
    	if (ServiceTxlTaskMap != null) {
    		Iterator<Entry<Long, WlServiceTxlTaskInfo>> iter = ServiceTxlTaskMap.entrySet().iterator();  
    		while (iter.hasNext()) {
                Entry<Long, WlServiceTxlTaskInfo> entry = iter.next();
                WlServiceTxlTaskInfo	wlServiceTxlTaskInfo = entry.getValue();
                if (wlServiceTxlTaskInfo != null) {
                	List<WlLuggageInfo> luggageList = wlServiceTxlTaskInfo.getLuggagelist();
                	if (luggageList != null) {
						Iterator<WlLuggageInfo> itor = luggageList.iterator();
						while(itor.hasNext()){
							WlLuggageInfo wlLuggageInfo = itor.next();
							if (bagId.equals(wlLuggageInfo.getBagid())) {
								lugList.add(wlLuggageInfo);
							}		
						}
					}
				}                
            }
    		return lugList;
		}else{
			return lugList;
		}
    }
    
    //更具行李编号查询相关查找行李的详细信息
    public WlLuggageInfo getLuggageInfoDetailByBagId(long taskid, String bagId){        	
    	// Entries are scanned and matched on each task's own id rather than looked up by map key;
    	// the first bag in that task with an equal bag id is returned, or null if there is none.
    	if (ServiceTxlTaskMap != null) {
    		Iterator<Entry<Long, WlServiceTxlTaskInfo>> iter = ServiceTxlTaskMap.entrySet().iterator();  
    		while (iter.hasNext()) {
                Entry<Long, WlServiceTxlTaskInfo> entry = iter.next();
                WlServiceTxlTaskInfo	wlServiceTxlTaskInfo = entry.getValue();
                if (wlServiceTxlTaskInfo != null) {
                	if (wlServiceTxlTaskInfo.getId()==taskid) {
                		List<WlLuggageInfo> luggageList = wlServiceTxlTaskInfo.getLuggagelist();
                    	if (luggageList != null) {
    						Iterator<WlLuggageInfo> itor = luggageList.iterator();
    						while(itor.hasNext()){
    							WlLuggageInfo wlLuggageInfo = itor.next();
    							
    							if (bagId.equals(wlLuggageInfo.getBagid())) {
    								return wlLuggageInfo;
    							}		
    						}
                    	}
					}					
				}                
            }
    	}
    	return null;
    }
    
  //根据行李编号列表查询相关行李信息
    public List<WlLuggageInfo> getLuggageInfoListByBagId(ArrayList<String> bagIds){    	
    	// Each bag is tested against every id in bagIds and added once per equal id, so an id
    	// repeated in the input repeats its bags in the result. bagIds must not be null.
    	List<WlLuggageInfo> reLuggageList = new ArrayList<WlLuggageInfo>();
    	if (ServiceTxlTaskMap != null) {
    		Iterator<Entry<Long, WlServiceTxlTaskInfo>> iter = ServiceTxlTaskMap.entrySet().iterator();  
    		while (iter.hasNext()) {
                Entry<Long, WlServiceTxlTaskInfo> entry = iter.next();
                WlServiceTxlTaskInfo	wlServiceTxlTaskInfo = entry.getValue();
                if (wlServiceTxlTaskInfo != null) {
                	List<WlLuggageInfo> luggageList = wlServiceTxlTaskInfo.getLuggagelist();
                	if (luggageList != null) {
						Iterator<WlLuggageInfo> itor = luggageList.iterator();
						while(itor.hasNext()){
							WlLuggageInfo wlLuggageInfo = itor.next();
							for (String bagId : bagIds) {
								if (bagId.equals(wlLuggageInfo.getBagid())) {
									reLuggageList.add(wlLuggageInfo);
								}
							}							
						}
					}
				}                
            }
    		return reLuggageList;
		}else{
			return reLuggageList;
		}
    }
}
