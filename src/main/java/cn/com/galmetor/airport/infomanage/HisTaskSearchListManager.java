/*
 * Caches key-service rows for a history task query, in a singleton separate from the live task
 * cache, using the same flattening: each key service of a flight becomes one row when it keeps at
 * least one work task not in the INITIATE state. It tracks no task counts and plays no alerts. It
 * copies the flight's plan, alter and real times into every row, but never the key service's own
 * plan begin/end times or task label. The two lookups walk a shallow clone of the list, while
 * changeToFlightTaskKeyList and clearFlightTaskKeyList change the cached list itself.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 历史任务查询列表缓存管理类
 * 
 */
public class HisTaskSearchListManager {

	/**
	 * 单例变量
	 */
	private static HisTaskSearchListManager instance = null;
	
	/**
	 * 航班任务关键服务表信息
	 */
	private ArrayList<WlFlightTaskKeyListInfo> flightTaskKeyList;
	
	/**
	 * 构造函数
	 */
	private HisTaskSearchListManager(){
		// Starts empty so the queries can run before the first conversion.
		flightTaskKeyList = new ArrayList<WlFlightTaskKeyListInfo>();
	}
	
	/**
	 * 取单例
	 */
	public static synchronized HisTaskSearchListManager getInstance()
	{
		if(instance == null)
		{
			instance = new HisTaskSearchListManager();
		}
		return instance;
	}

	/**
	 * 获取航班任务关键服务列表
	 * 
	 * @return 航班任务页面关键服务信息
	 */
	public ArrayList<WlFlightTaskKeyListInfo> getFlightTaskKeyList() {
		// Returns the live list, not a copy.
		return flightTaskKeyList;
	}

	/**
	 * 设置航班任务关键服务列表
	 * 
	 * @param flightTaskKeyList 航班任务页面关键服务信息
	 */
	public void setFlightTaskKeyList(ArrayList<WlFlightTaskKeyListInfo> flightTaskKeyList) {
		// Replaces the reference that every other method reads; it must not be null.
		this.flightTaskKeyList = flightTaskKeyList;
	}

	/**
	 * 改变异步消息接受到的航班任务列表信息对象
	 * 
	 * @param flightTaskList 航班任务列表
	 */
	public void changeToFlightTaskKeyList(ArrayList<WlFlightTaskListInfo> flightTaskList) {
		
		
		// Appends to existing rows rather than replacing them, so clearFlightTaskKeyList must run
		// before loading a new query result.
		for (WlFlightTaskListInfo wlFlightTaskListInfo : flightTaskList) { // wlFlightTaskListInfo是取出的一个航班对象
			
			for (WlFlightTaskListKeyServiceInfo wlFlightTaskListKeyServiceInfo : wlFlightTaskListInfo.getKeyservices()) {
				
				// One row per key service, each carrying the same flight fields.
				WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = new WlFlightTaskKeyListInfo();
				
				wlFlightTaskKeyListInfo.setAflightid(wlFlightTaskListInfo.getAflightid());
				wlFlightTaskKeyListInfo.setDflightid(wlFlightTaskListInfo.getDflightid());
				wlFlightTaskKeyListInfo.setAflightno(wlFlightTaskListInfo.getAflightno());
				wlFlightTaskKeyListInfo.setDflightno(wlFlightTaskListInfo.getDflightno());
				wlFlightTaskKeyListInfo.setAstands(wlFlightTaskListInfo.getAstands());
				wlFlightTaskKeyListInfo.setDstands(wlFlightTaskListInfo.getDstands());
				wlFlightTaskKeyListInfo.setBordinggates(wlFlightTaskListInfo.getBordinggates());
				wlFlightTaskKeyListInfo.setArrivegate(wlFlightTaskListInfo.getArrivegate());
				wlFlightTaskKeyListInfo.setIsoffin(wlFlightTaskListInfo.getIsoffin());
				
				wlFlightTaskKeyListInfo.setKeyserviceid(wlFlightTaskListKeyServiceInfo.getId());
				wlFlightTaskKeyListInfo.setKeyservicename(wlFlightTaskListKeyServiceInfo.getName());
				
				wlFlightTaskKeyListInfo.setPlanintime(wlFlightTaskListInfo.getPlanintime());
				wlFlightTaskKeyListInfo.setAlterintime(wlFlightTaskListInfo.getAlterintime());
				wlFlightTaskKeyListInfo.setRealintime(wlFlightTaskListInfo.getRealintime());
				wlFlightTaskKeyListInfo.setPlanofftime(wlFlightTaskListInfo.getPlanofftime());
				wlFlightTaskKeyListInfo.setAlterofftime(wlFlightTaskListInfo.getAlterofftime());
				wlFlightTaskKeyListInfo.setRealofftime(wlFlightTaskListInfo.getRealofftime());
				
				// Keeps only tasks whose distribute state is not INITIATE; a null state is kept,
				// since the constant is the receiver of equals.
				ArrayList<WlFlightTaskListKeyTaskInfo> workTaskFiltList = new ArrayList<WlFlightTaskListKeyTaskInfo>();
				for(WlFlightTaskListKeyTaskInfo taskListKeyTaskInfo : wlFlightTaskListKeyServiceInfo.getWorktasks())
				{
					
					if(!"INITIATE".equals(taskListKeyTaskInfo.getDistributestate()))
					{
						workTaskFiltList.add(taskListKeyTaskInfo);
					}
				}
				// A key service whose tasks are all INITIATE, or that has no tasks, adds no row.
				if(workTaskFiltList.size() > 0)
				{
					wlFlightTaskKeyListInfo.setWorktasks(workTaskFiltList);
					flightTaskKeyList.add(wlFlightTaskKeyListInfo);//将此航班对象存入航班list
				}			
			}
		}

	}
	
	/**
	 * Returns true when any row's Aflightid or Dflightid equals flightIdStr; null ids in a row are
	 * skipped, and a null flightIdStr never matches, because the row ids are the receivers of
	 * equals.
	 */
	public boolean isHasFlightId(String flightIdStr)
	{

		// Iterates a shallow clone, so edits made to the cache during the walk do not disturb it.
		ListIterator<WlFlightTaskKeyListInfo> itr = ((ArrayList<WlFlightTaskKeyListInfo>)flightTaskKeyList.clone()).listIterator();
		boolean flag = false;
		while (itr.hasNext()) 
		{ 
			WlFlightTaskKeyListInfo flightTaskInfoTemp = itr.next(); 
			if((flightTaskInfoTemp.getAflightid() != null && flightTaskInfoTemp.getAflightid().equals(flightIdStr))
					|| (flightTaskInfoTemp.getDflightid() != null && flightTaskInfoTemp.getDflightid().equals(flightIdStr)))
			{
				flag = true;
				break;
			}
			
		}
		return flag;
		
	}
	
	/**
	 * Picks one id per row by its Isoffin value: "A" adds Aflightid, "D" adds Dflightid, and any
	 * other value adds nothing. For example, a row with Isoffin "D" and both ids set contributes
	 * only Dflightid. Duplicates are kept, and a null id on the chosen side is added as null.
	 */
	public ArrayList<String> getTaskFlightIdStr()
	{
		
		ArrayList<String> flightIdList = new ArrayList<String>();
		
		ListIterator<WlFlightTaskKeyListInfo> itr = ((ArrayList<WlFlightTaskKeyListInfo>)flightTaskKeyList.clone()).listIterator();
		while (itr.hasNext()) 
		{ 
			WlFlightTaskKeyListInfo flightTaskInfoTemp = itr.next(); 
			if("A".equals(flightTaskInfoTemp.getIsoffin()))
			{
				flightIdList.add(flightTaskInfoTemp.getAflightid());
			}
			else if("D".equals(flightTaskInfoTemp.getIsoffin()))
			{
				flightIdList.add(flightTaskInfoTemp.getDflightid());
			}
		}
		return flightIdList;
		
	}
	
	/**
	 * Clears in place, so holders of the list reference see it empty.
	 */
	public void clearFlightTaskKeyList() {
		flightTaskKeyList.clear();
	}
	
}
