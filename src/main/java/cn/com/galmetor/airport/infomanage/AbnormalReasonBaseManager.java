/*
 * Holds delay-reason records in one shared in-memory instance, grouped into two maps so callers
 * can fetch every record for a given service id or node id. The set methods append to the groups
 * already present rather than replacing them, so reloading data needs ClearAbnormalReasonList
 * first or records appear twice. Lookups hand back the stored list itself, and null when a key has
 * no records.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.info.WlAbnormalReasonServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**    
 * 延误原因
 *     
 */
public class AbnormalReasonBaseManager {
	/**
	 * Created lazily by getInstance and kept for the life of the class loader.
	 */
	private static AbnormalReasonBaseManager instance;

	/**
	 * Keys are getKeyserviceid values; each list keeps records in the order they were added.
	 */
	private HashMap<String, List<WlAbnormalReasonServiceInfo>> abnormalServiceMap = null;
	/**
	 * Keys are getKeynodeid values, grouped the same way as the service map.
	 */
	private HashMap<String,List<WlAbnormalReasonNodeInfo>> abnormalNodeMap = null;

	private AbnormalReasonBaseManager() {
		abnormalServiceMap = new HashMap<String, List<WlAbnormalReasonServiceInfo>>();
		abnormalNodeMap = new HashMap<String, List<WlAbnormalReasonNodeInfo>>();
	}

	/**
	 * Synchronized so two threads making the first call cannot create two instances.
	 */
	public synchronized static AbnormalReasonBaseManager getInstance() {
		if (instance == null) {
			instance = new AbnormalReasonBaseManager();
		}
		return instance;
	}
	
	//根据keyserviceid获得延误原因
	public List<WlAbnormalReasonServiceInfo> GetAbnormalServiceList(String id){
		// Returns the live list, so edits by the caller change the stored group; null when the id
		// was never loaded.
		return abnormalServiceMap.get(id);
	}
	
	//根据keynodeid获得延误原因
	public List<WlAbnormalReasonNodeInfo> GetAbnormalNodeList(String id){
		return abnormalNodeMap.get(id);
	}

	/**
	 * 设置abnormalservice列表
	 * @param AbnormalServiceList 要设置的列表
	 */
	public void setAbnormalServiceList(List<WlAbnormalReasonServiceInfo> AbnormalServiceList){
		// A null argument throws NullPointerException here.
		Iterator<WlAbnormalReasonServiceInfo> itor = AbnormalServiceList.iterator();
		while(itor.hasNext()){
			WlAbnormalReasonServiceInfo wlAbnormalReasonServiceInfo = itor.next();
			// Example: records r1 and r2 with key "A" and r3 with key "B" give A -> [r1, r2] and B
			// -> [r3].
			List<WlAbnormalReasonServiceInfo> abnormalServiceListTemp = abnormalServiceMap.get(wlAbnormalReasonServiceInfo.getKeyserviceid());
			if(abnormalServiceListTemp == null){
				abnormalServiceListTemp = new ArrayList<WlAbnormalReasonServiceInfo>();
			}
			abnormalServiceListTemp.add(wlAbnormalReasonServiceInfo);
			// Needed only when a new list was made; for an existing group it stores the same list
			// again.
			abnormalServiceMap.put(wlAbnormalReasonServiceInfo.getKeyserviceid(), abnormalServiceListTemp);
		}
	}
	

	/**
	 * 设置abnormalnode列表
	 * @param abnormalNodeList 要设置的列表
	 */
	public void setAbnormalNodeList(List<WlAbnormalReasonNodeInfo> abnormalNodeList){
		Iterator<WlAbnormalReasonNodeInfo> itor = abnormalNodeList.iterator();
		while(itor.hasNext()){
			WlAbnormalReasonNodeInfo wlAbnormalReasonNodeInfo = itor.next();
			// Same grouping as setAbnormalServiceList, keyed by node id instead.
			List<WlAbnormalReasonNodeInfo> abnormalNodeListTemp = abnormalNodeMap.get(wlAbnormalReasonNodeInfo.getKeynodeid());
			if(abnormalNodeListTemp == null){
				abnormalNodeListTemp = new ArrayList<WlAbnormalReasonNodeInfo>();
			}
			abnormalNodeListTemp.add(wlAbnormalReasonNodeInfo);
			abnormalNodeMap.put(wlAbnormalReasonNodeInfo.getKeynodeid(), abnormalNodeListTemp);
		}
	}
	
	public  void ClearAbnormalReasonList(){
		if (abnormalServiceMap!=null) {
			// Clearing keeps the map objects, so the set methods can refill them afterwards.
			abnormalServiceMap.clear();
		}
		
		if (abnormalNodeMap!=null) {
			abnormalNodeMap.clear();
		}
		
	}
}
