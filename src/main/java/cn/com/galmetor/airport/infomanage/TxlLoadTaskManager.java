/*
 * Keeps the in-memory set of loading tasks, each a WlLoadTxlTaskInfo stored by its id in a
 * HashMap, behind one lazily created instance. insertLoadTxlTaskMapByList merges incoming task
 * lists into that map. It compares each bag against what is already held and posts notifications
 * for new bags, newly found bags, cancel requests and cancel confirmations, unless the
 * HTTPREQUEST_LOCK flag is set. The lookup methods walk the tasks' luggage lists and match on bag
 * id, optionally limited to one task id. updateNum is called on a task after each seed or merge of
 * its list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlLoadTxlTaskInfo;
import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.NotificationTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TxlLoadTaskManager {

	/**
	 * Shared instance, created by the first getInstance call and returned to every later caller.
	 */
	private static TxlLoadTaskManager instance = null;
	/**
	 * Tasks keyed by task id; an incoming task whose id is already present is merged into the
	 * stored object rather than held twice.
	 */
	private HashMap<Long,WlLoadTxlTaskInfo> loadTxlTaskMap = null;
	
	private TxlLoadTaskManager() {
		loadTxlTaskMap = new HashMap<Long,WlLoadTxlTaskInfo>();
	}
	
	/**
	 * synchronized so two threads calling at once cannot each build an instance; only this
	 * creation step is serialized, not the map methods.
	 */
	public synchronized static TxlLoadTaskManager getInstance() {
		if(instance == null) {
			instance = new TxlLoadTaskManager();
		}
		return instance;
	}
	
	/**
	 * Empties the map and seeds it with a single task holding two luggage records; the second has
	 * launch-cancel and deal-cancel times 10 and 22 seconds after now, so both cancel stages are
	 * filled in.
	 */
	public void init() {
		//添加初始化装车传送任务
		loadTxlTaskMap.clear();
		WlLoadTxlTaskInfo loadTxlTaskInfo = new WlLoadTxlTaskInfo();
		loadTxlTaskInfo.setFlightno("CA1231");
		loadTxlTaskInfo.setEstimatetime(new Date(System.currentTimeMillis()-10000));
		loadTxlTaskInfo.setEstimatetime(new Date(System.currentTimeMillis()));
		loadTxlTaskInfo.setLaunchtime(new Date(System.currentTimeMillis()));
		ArrayList<WlLuggageInfo> luggageList = new ArrayList<WlLuggageInfo>();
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
		luggageList.add(luggageInfo1);
		loadTxlTaskInfo.setLuggageList(luggageList);
		// updateNum is called once the list is attached, the same order the merge below uses.
		loadTxlTaskInfo.updateNum();
		loadTxlTaskMap.put(loadTxlTaskInfo.getId(), loadTxlTaskInfo);
	}
	
	/**
	 * Re-runs updateNum on every stored task, skipping null values, without adding or removing
	 * entries.
	 */
	public void updateTaskNum() {
		if(loadTxlTaskMap == null) {
			return;
		}
		Iterator<Map.Entry<Long, WlLoadTxlTaskInfo>> iter = loadTxlTaskMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Long, WlLoadTxlTaskInfo> entry = (Map.Entry<Long, WlLoadTxlTaskInfo>)iter.next();
			WlLoadTxlTaskInfo wlLoadTxlTaskInfo = (WlLoadTxlTaskInfo)entry.getValue();
			if(wlLoadTxlTaskInfo != null) {
				wlLoadTxlTaskInfo.updateNum();
			}
		}
	}
	
	/**
	 * Returns a new list of the current tasks, so callers can iterate or change it without
	 * touching the map; the task objects themselves are shared, and order follows HashMap
	 * iteration, not insertion.
	 */
	public ArrayList<WlLoadTxlTaskInfo> GetLoadTxlTaskList() {
	    return (loadTxlTaskMap!=null)? new ArrayList<WlLoadTxlTaskInfo>(loadTxlTaskMap.values()): null;
	}
	
	/**
	 * The long id is boxed for the lookup; null means no task with that id.
	 */
	public WlLoadTxlTaskInfo getLoadTxlTaskInfoById(long id) {
		return (loadTxlTaskMap!=null)? loadTxlTaskMap.get(id): null;
	}
	
	public int GetloadTxlTaskSize() {
		return loadTxlTaskMap.size();
	}

	public void ClearLoadTxlTask() {
		loadTxlTaskMap.clear();
	}

	//装车从装车任务集合中插入行李箱到地图中
	public void insertLoadTxlTaskMapByList(ArrayList<WlLoadTxlTaskInfo> loadTxlTaskList) {
		// A null list is ignored; otherwise each task is merged on its own and gets its own batch
		// of notifications.
		if(loadTxlTaskList == null)
			return;
		for(WlLoadTxlTaskInfo loadTxlTaskInfo: loadTxlTaskList) {
			String flightNoTmp = loadTxlTaskInfo.getFlightno();
			// Each string collects bag ids, each followed by a slash, e.g. two new bags 11 and 12
			// give "11/12/"; an empty string later means nothing to notify for that kind.
			String newContent = "";
			String findContent = "";
			String cancelContent = "";
			String confirmCancelContent = "";
			WlLoadTxlTaskInfo loadTxlTaskInfoFromMap = loadTxlTaskMap.get(loadTxlTaskInfo.getId());
			// Unknown task id: the incoming object itself is stored and every bag it carries
			// counts as new.
			if(loadTxlTaskInfoFromMap == null) {
				loadTxlTaskInfo.updateNum();
				loadTxlTaskMap.put(loadTxlTaskInfo.getId(), loadTxlTaskInfo);
				//需要提示
				List<WlLuggageInfo> luggageInfoList = loadTxlTaskInfo.getLuggagelist();
				if(luggageInfoList != null) {
					for(WlLuggageInfo lugTemp : luggageInfoList) {
						newContent += (lugTemp.getBagid() + "/");
					}
				}
			} else {
				//更新相关的数据
				if(loadTxlTaskInfoFromMap.getLuggagelist() != null) {
					//需要与原有比较出来不同的值
					List<WlLuggageInfo> luggageList = loadTxlTaskInfoFromMap.getLuggagelist();
					List<WlLuggageInfo> luggageListNew = loadTxlTaskInfo.getLuggagelist();
					if(luggageListNew != null) {
						// For each incoming bag the stored list is scanned; on a bag-id match only
						// transitions where a time was null before and is set now are reported, so
						// a bag already found or cancelled is not reported again.
						for(WlLuggageInfo lugInfoTmpNew : luggageListNew) {
							// count tallies stored bags that did not match and reaches the list
							// size only when the scan ends without a break, e.g. a stored list of
							// 3 with no match gives count 3 and the bag is new; an empty stored
							// list gives 0 == 0, also new. An incoming bag with a null id never
							// matches and so is reported as new.
							int count = 0;
							for(WlLuggageInfo lugInfoTmp : luggageList) {
								if(lugInfoTmpNew.getBagid() != null && lugInfoTmpNew.getBagid().equals(lugInfoTmp.getBagid())) {
									if(lugInfoTmp.getFindtime() == null && lugInfoTmpNew.getFindtime() != null) {
										findContent += lugInfoTmpNew.getBagid() + "/";
									}
									//是否存在撤销事件发生
									if(lugInfoTmp.getLaunchcanceltime() == null && lugInfoTmpNew.getLaunchcanceltime() != null) {
										cancelContent += lugInfoTmpNew.getBagid() + "/";
									}
									//确认撤销事件
									if(lugInfoTmp.getDealcanceltime() == null && lugInfoTmpNew.getDealcanceltime() != null) {
										confirmCancelContent += lugInfoTmpNew.getBagid() + "/";
									}
									break;
								} else {
									count++;
								}
							}
							if(count == luggageList.size()) {
								//新来的一条数据 需要提示
								newContent += (lugInfoTmpNew.getBagid() + "/");
							}
						}
					}
					loadTxlTaskInfoFromMap.setLuggageList(luggageListNew);
				} else {
					//列表中没有行李条目
					List<WlLuggageInfo> luggageInfoList = loadTxlTaskInfo.getLuggagelist();
					if(luggageInfoList != null) {
						for(WlLuggageInfo lugTemp : luggageInfoList) {
							newContent += (lugTemp.getBagid() + "/");
						}
					}
				}
				// Existing task: the stored object stays in the map and only its estimate time,
				// launch time, lugways and luggage list are taken from the incoming one before its
				// counts are refreshed.
				loadTxlTaskInfoFromMap.setEstimatetime(loadTxlTaskInfo.getEstimatetime());
				loadTxlTaskInfoFromMap.setLaunchtime(loadTxlTaskInfo.getLaunchtime());
				loadTxlTaskInfoFromMap.setLugways(loadTxlTaskInfo.getLugways());
				loadTxlTaskInfoFromMap.setLuggageList(loadTxlTaskInfo.getLuggagelist());
				//更新对应值
				loadTxlTaskInfoFromMap.updateNum();
			}
			// Notifications go out only while the HTTPREQUEST_LOCK dynamic flag is false; the map
			// is updated either way. New and found bags use postFindLugNotification, cancel
			// requests and confirmations use postCancelLugNotification, each tagged with the
			// task's flight number.
			if(!DynamicConfig.getInstance().GetDynamicArgBoolean("HTTPREQUEST_LOCK")) {
				if(!"".equals(newContent))
					NotificationTools.getInstance().postFindLugNotification(flightNoTmp, "行李查找请求", newContent);
				if(!"".equals(findContent))
					NotificationTools.getInstance().postFindLugNotification(flightNoTmp, "行李已挑出", findContent);
				if(!"".equals(cancelContent))
					NotificationTools.getInstance().postCancelLugNotification(flightNoTmp, "撤销行李请求", cancelContent);
				if(!"".equals(confirmCancelContent))
					NotificationTools.getInstance().postCancelLugNotification(flightNoTmp, "查找撤销确认", confirmCancelContent);
			}
		}
	}
	
	/**
	 * Collects every bag whose id equals bagid across all tasks; one bag id can appear in several
	 * tasks, so several entries may come back. The result is empty, not null, when nothing
	 * matches, and bagid must be non-null since equals is called on it.
	 */
	public List<WlLuggageInfo> getLuggageInfoByBagId(String bagid) {
		List<WlLuggageInfo> lugList = new ArrayList<WlLuggageInfo>();
		if(loadTxlTaskMap == null) {
			return lugList;
		}
		Iterator<Map.Entry<Long, WlLoadTxlTaskInfo>> iter = loadTxlTaskMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Long, WlLoadTxlTaskInfo> entry = (Map.Entry<Long, WlLoadTxlTaskInfo>)iter.next();
			WlLoadTxlTaskInfo wlLoadTxlTaskInfo = (WlLoadTxlTaskInfo)entry.getValue();
			if(wlLoadTxlTaskInfo != null) {
				List<WlLuggageInfo> luggageList = wlLoadTxlTaskInfo.getLuggagelist();
				if(luggageList != null) {
					Iterator<WlLuggageInfo> itor = luggageList.iterator();
					while(itor.hasNext()) {
						WlLuggageInfo wlLuggageInfo = itor.next();
						if(bagid.equals(wlLuggageInfo.getBagid())) {
							lugList.add(wlLuggageInfo);
						}
					}
				}
			}
		}
		return lugList;
	}
	
	/**
	 * Scans the entries for the task whose id equals taskid, then returns the first bag in its
	 * list with a matching id, or null if either is absent.
	 */
	public WlLuggageInfo getLuggageInfoByBagIdAndTaskId(long taskid, String bagid) {
		if(loadTxlTaskMap == null) {
			return null;
		}
		Iterator<Map.Entry<Long, WlLoadTxlTaskInfo>> iter = loadTxlTaskMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Long, WlLoadTxlTaskInfo> entry = (Map.Entry<Long, WlLoadTxlTaskInfo>)iter.next();
			WlLoadTxlTaskInfo wlLoadTxlTaskInfo = (WlLoadTxlTaskInfo)entry.getValue();
			if(wlLoadTxlTaskInfo != null && wlLoadTxlTaskInfo.getId() == taskid) {
				//taskid相同
				List<WlLuggageInfo> luggageList = wlLoadTxlTaskInfo.getLuggagelist();
				if(luggageList != null) {
					Iterator<WlLuggageInfo> itor = luggageList.iterator();
					while(itor.hasNext()) {
						WlLuggageInfo wlLuggageInfo = itor.next();
						if(bagid.equals(wlLuggageInfo.getBagid())) {
							return wlLuggageInfo;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Every requested id is tested against each bag, so an id listed twice in bagids adds the same
	 * bag twice; bagids and its elements must be non-null.
	 */
	public List<WlLuggageInfo> getLuggageInfoListByBagId(ArrayList<String> bagids) {
		List<WlLuggageInfo> reLuggageList = new ArrayList<WlLuggageInfo>();
		if(loadTxlTaskMap == null) {
			return reLuggageList;
		}
		Iterator<Map.Entry<Long, WlLoadTxlTaskInfo>> iter = loadTxlTaskMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Long, WlLoadTxlTaskInfo> entry = (Map.Entry<Long, WlLoadTxlTaskInfo>)iter.next();
			WlLoadTxlTaskInfo wlLoadTxlTaskInfo = (WlLoadTxlTaskInfo)entry.getValue();
			if(wlLoadTxlTaskInfo != null) {
				List<WlLuggageInfo> luggageList = wlLoadTxlTaskInfo.getLuggagelist();
				if(luggageList != null) {
					Iterator<WlLuggageInfo> itor = luggageList.iterator();
					while(itor.hasNext()) {
						WlLuggageInfo wlLuggageInfo = itor.next();
						for(String bagid : bagids) {
							if(bagid.equals(wlLuggageInfo.getBagid())) {
								reLuggageList.add(wlLuggageInfo);
							}
						}
					}
				}
			}
		}
		return reLuggageList;
	}
	
	/**
	 * Same matching as getLuggageInfoListByBagId but limited to the task whose id equals taskid;
	 * an unknown task id gives an empty list.
	 */
	public List<WlLuggageInfo> getLuggageInfoListByBagIdAndTaskId(long taskid, ArrayList<String> bagids) {
		List<WlLuggageInfo> reLuggageList = new ArrayList<WlLuggageInfo>();
		if(loadTxlTaskMap == null) {
			return reLuggageList;
		}
		Iterator<Map.Entry<Long, WlLoadTxlTaskInfo>> iter = loadTxlTaskMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Long, WlLoadTxlTaskInfo> entry = (Map.Entry<Long, WlLoadTxlTaskInfo>)iter.next();
			WlLoadTxlTaskInfo wlLoadTxlTaskInfo = (WlLoadTxlTaskInfo)entry.getValue();
			if(wlLoadTxlTaskInfo != null && wlLoadTxlTaskInfo.getId() == taskid) {
				//taskid相同
				List<WlLuggageInfo> luggageList = wlLoadTxlTaskInfo.getLuggagelist();
				if(luggageList != null) {
					Iterator<WlLuggageInfo> itor = luggageList.iterator();
					while(itor.hasNext()) {
						WlLuggageInfo wlLuggageInfo = itor.next();
						for(String bagid : bagids) {
							if(bagid.equals(wlLuggageInfo.getBagid())) {
								reLuggageList.add(wlLuggageInfo);
							}
						}
					}
				}
			}
		}
		return reLuggageList;
	}
}
