/*
 * Keeps checked-luggage records grouped by work task id, with each group keyed by luggage code so
 * a code appears once per task. Records arrive whole through AddTXLLugageListByWorkId, or as a
 * comma-separated code string through parseLugageStrToList, which creates records whose finish
 * flag is "N". Counts and lists are then read per task, and removeTXLLugageListByWorkId drops a
 * task's whole group.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlTXLLugageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 托运行李管理类
 * 
 */
public class TXLLugageManager {

	private static TXLLugageManager instance = null;

	/**
	 * 存储不同工作任务的托运行李信息 key:workTaskId;value:行李号和托运行李信息
	 */
	private Map<String, Map<String, WlTXLLugageInfo>> worklugageMap = null;

	private TXLLugageManager() {
		worklugageMap = new HashMap<String, Map<String, WlTXLLugageInfo>>();
	}

	// 初始化接口防止多线程访问出现不同步的情况
	public static synchronized TXLLugageManager getInstance() {
		if (instance == null) {
			instance = new TXLLugageManager();
		}
		return instance;
	}

	/**
	 * 根据工作任务id获取托运行李列表
	 * 
	 * @param workTaskId
	 * @return
	 */
	public ArrayList<WlTXLLugageInfo> GetTXLLugageListByWorkId(
			String workTaskId) {
		// Returns a fresh list of the group's values in hash order, or null rather than an empty
		// list for a task with no group.
		Map<String, WlTXLLugageInfo> lugageMap = worklugageMap.get(workTaskId);
		if (lugageMap != null) {
			return new ArrayList<WlTXLLugageInfo>(lugageMap.values());
		} else {
			return null;
		}
	}

	/**
	 * 添加托运行李信息
	 * 
	 * @param workTaskId
	 * @param lugageInfo
	 */
	public void AddTXLLugageListByWorkId(String workTaskId,
			WlTXLLugageInfo lugageInfo) {
		Map<String, WlTXLLugageInfo> lugageMap = worklugageMap.get(workTaskId);
		if (lugageMap != null) {
			// A record with the same luggage code replaces the earlier one; the group map is
			// created on the first add for a task.
			lugageMap.put(lugageInfo.getLugageCode(), lugageInfo);
		} else {
			Map<String, WlTXLLugageInfo> lugageMap1 = new HashMap<String, WlTXLLugageInfo>();
			lugageMap1.put(lugageInfo.getLugageCode(), lugageInfo);
			worklugageMap.put(workTaskId, lugageMap1);
		}
	}
	
	/**
	 * 解析字符串添加托运行李信息
	 * @param workTaskId
	 * @param lugageStr
	 */
	public void parseLugageStrToList(String workTaskId,String lugageStr){
		// The group is looked up once before the loop, so codes already stored are skipped and
		// keep their finish flag. If no group existed yet, a code repeated within one string is
		// added twice, the second replacing the first under the same key. Example: stored {A1} and
		// input "A1,B2" add only B2, with finish flag "N".
		Map<String, WlTXLLugageInfo> lugageMap = worklugageMap.get(workTaskId);
		if(lugageStr!=null && !"".equals(lugageStr)){
			if(lugageStr.contains(",")){
				String[] lugageArray = lugageStr.split(",");
				for(String lugageCodeTmp : lugageArray){
					if(lugageMap==null || !lugageMap.containsKey(lugageCodeTmp)){
						WlTXLLugageInfo wlTXLLugageInfo = new WlTXLLugageInfo();
						wlTXLLugageInfo.setLugageCode(lugageCodeTmp);
						wlTXLLugageInfo.setIsFinished("N");
						AddTXLLugageListByWorkId(workTaskId, wlTXLLugageInfo);
					}
				}
			}else{
				if(lugageMap==null || !lugageMap.containsKey(lugageStr)){
					WlTXLLugageInfo wlTXLLugageInfo = new WlTXLLugageInfo();
					wlTXLLugageInfo.setLugageCode(lugageStr);
					wlTXLLugageInfo.setIsFinished("N");
					AddTXLLugageListByWorkId(workTaskId, wlTXLLugageInfo);
				}
			}
		}
	}

	/**
	 * 获取指定任务托运行李的总数
	 * 
	 * @param workTaskId
	 * @return
	 */
	public int GetSizeByWorkId(String workTaskId) {
		int reInt = 0;
		Map<String, WlTXLLugageInfo> lugageMap = worklugageMap.get(workTaskId);
		if (lugageMap != null) {
			reInt = lugageMap.size();
		} 
		return reInt;
	}

	/**
	 * 查询未提取的行李数
	 * 
	 * @param workTaskId
	 * @return
	 */
	public int getUnTXLCount(String workTaskId) {
		int reInt = 0;
		Map<String, WlTXLLugageInfo> lugageMap = worklugageMap.get(workTaskId);
		if (lugageMap != null) {
			ArrayList<WlTXLLugageInfo> wlTxlListTmp = new ArrayList<WlTXLLugageInfo>(
					lugageMap.values());
			for (WlTXLLugageInfo info : wlTxlListTmp) {
				// Only records whose finish flag is exactly "N" count; a null flag or any other
				// value is not counted.
				if ("N".equals(info.getIsFinished())) {
					reInt++;
				}
			}
		} 
		return reInt;
	}
	
	/**
	 * 移除指定工作的托运行李信息
	 * @param workTaskId
	 */
	public void removeTXLLugageListByWorkId(String workTaskId){
		worklugageMap.remove(workTaskId);
	}

}
