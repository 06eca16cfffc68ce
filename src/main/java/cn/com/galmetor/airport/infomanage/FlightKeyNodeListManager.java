/*
 * Holds one shared list of flight key nodes, plus an in/out filter string (isOffIn) and a join
 * flag, and merges the user's key node definitions from UserKeyNodeListManager into that list.
 * Callers load the dynamic list with SetFlightList, set isOffIn and isJoin, then call
 * margeDynAndUserKeyNode. For each user node, the merge either updates or removes matching entries
 * through UpdateFlightKeyNodeByUserKeyNode, or appends a new entry through
 * AddFlightKeyNodeByUserKeyNode. Lookups match entries by id string and scan the list linearly.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 航班关键节点管理类
 *
 */
public class FlightKeyNodeListManager {
	private static FlightKeyNodeListManager instance=null;
	/**
	 * Null only after SetFlightList(null); GetFlightKeyNodeList then returns null, while the
	 * methods that iterate the list throw NullPointerException.
	 */
	private ArrayList<WlFlightKeyNodeInfo> flightKeyNodeList=null;
	/**
	 * Compared with each user node's isoffin during the merge, so it must hold a value before
	 * margeDynAndUserKeyNode runs.
	 */
	private String isOffIn;
	private boolean isJoin;

	private FlightKeyNodeListManager() {
		flightKeyNodeList = new ArrayList<WlFlightKeyNodeInfo>();
	}
	
	public static synchronized FlightKeyNodeListManager getInstance(){
		if(instance==null){
			instance = new FlightKeyNodeListManager();
		}
		return instance;
	}
	
	public String getIsOffIn() {
		return isOffIn;
	}

	public void setIsOffIn(String isOffIn) {
		this.isOffIn = isOffIn;
	}

	public boolean isJoin() {
		return isJoin;
	}

	public void setJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}

	public ArrayList<WlFlightKeyNodeInfo> GetFlightKeyNodeList(){
		if(flightKeyNodeList!=null){
			// Shallow copy: the list belongs to the caller, but the node objects are shared with
			// this manager.
			return (ArrayList<WlFlightKeyNodeInfo>) flightKeyNodeList.clone();
		}else{
			return null;
		}
	}
	
	public void SetFlightList(ArrayList<WlFlightKeyNodeInfo> flightKeyNodeList){
		// Stores the caller's list, not a copy.
		this.flightKeyNodeList=flightKeyNodeList;
	}
	
	public void AddFlightList(WlFlightKeyNodeInfo flightKeyNodeInfo){
		// A fresh listIterator stands before index 0, so add inserts at the front;
		// AddFlightKeyNodeByUserKeyNode appends instead.
		ListIterator<WlFlightKeyNodeInfo> itr = flightKeyNodeList.listIterator();
		itr.add(flightKeyNodeInfo);
	}
	
	
	/**
	 * 将默认和自定义关键节点合并为一个
	 * 合并原理：
	 * 如果动态数据包含自定义包含的节点，用自定义覆盖
	 * 否则按需要将自定义节点加入航班关键节点列表
	 */
	public void margeDynAndUserKeyNode(){
		ArrayList<WlUserKeyNodeInfo> userKeyNodes = UserKeyNodeListManager.getInstance().GetKeyNodeList();
		
		ListIterator<WlUserKeyNodeInfo> itr = userKeyNodes.listIterator();
		WlUserKeyNodeInfo userKeyNodeTmp=null;
		
		while(itr.hasNext()){
			userKeyNodeTmp = itr.next();
			// An id already in the list is updated when the user node's isoffin contains isOffIn
			// as a substring or its defaultisoffin is non-empty. isOffIn must be set first, because
			// contains(null) throws NullPointerException. Otherwise the node goes through the add
			// rules below.
			if(isFlightKeyNodeContainsId(userKeyNodeTmp.getId())&&(userKeyNodeTmp.getIsoffin().contains(isOffIn)||(userKeyNodeTmp.getDefaultisoffin()!=null&&!"".equals(userKeyNodeTmp.getDefaultisoffin())))){
				UpdateFlightKeyNodeByUserKeyNode(userKeyNodeTmp);
			}else{
				// This branch is reached when the id is absent, or when it is present with an
				// empty defaultisoffin and an isoffin not containing isOffIn. In the second case
				// isoffin cannot equal isOffIn, so nothing is added and ids are not duplicated.
				// Both isJoin branches apply the same rule: add when defaultisoffin is non-empty
				// or isoffin equals isOffIn.
				if(isJoin){
					//如果等于空不进行包含判断
					if(userKeyNodeTmp.getDefaultisoffin()!=null&&!"".equals(userKeyNodeTmp.getDefaultisoffin())){
						AddFlightKeyNodeByUserKeyNode(userKeyNodeTmp);
					}else{
						if(userKeyNodeTmp.getIsoffin().equals(isOffIn)){
							AddFlightKeyNodeByUserKeyNode(userKeyNodeTmp);
						}
					}
				}else{
					if(userKeyNodeTmp.getDefaultisoffin()!=null&&!"".equals(userKeyNodeTmp.getDefaultisoffin())){
						AddFlightKeyNodeByUserKeyNode(userKeyNodeTmp);
					}else{
						if(userKeyNodeTmp.getIsoffin().equals(isOffIn)){
							AddFlightKeyNodeByUserKeyNode(userKeyNodeTmp);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * 对航班关键节点信息原先已有信息根据指定用户关键节点更新
	 * @param userKeyNodeTmp
	 */
	private void UpdateFlightKeyNodeByUserKeyNode(WlUserKeyNodeInfo userKeyNodeTmp){
		// A matching entry is overwritten in place (code, name, canmodifytime) and the method
		// returns at the first update; itr.set puts back the same object.
		ListIterator<WlFlightKeyNodeInfo> itr = flightKeyNodeList.listIterator();
		WlFlightKeyNodeInfo flightKeyNodeTmp=null;
		
		while(itr.hasNext()){
			flightKeyNodeTmp = itr.next();
			if(flightKeyNodeTmp.getId().equals(userKeyNodeTmp.getId())){
				//如果进港和出港信息需要进行并集查询
				if(isJoin){
					if(userKeyNodeTmp.getDefaultisoffin()!=null&&!"".equals(userKeyNodeTmp.getDefaultisoffin())){
						//直接直接取代
						flightKeyNodeTmp.setCode(userKeyNodeTmp.getCode());
						flightKeyNodeTmp.setName(userKeyNodeTmp.getName());
						flightKeyNodeTmp.setCanmodifytime(userKeyNodeTmp.getCanmodifytime());
						itr.set(flightKeyNodeTmp);
						return;
					}else{
						//进行进出港过滤查询
						if(userKeyNodeTmp.getIsoffin().equals(isOffIn)){
							//直接直接取代
							flightKeyNodeTmp.setCode(userKeyNodeTmp.getCode());
							flightKeyNodeTmp.setName(userKeyNodeTmp.getName());
							flightKeyNodeTmp.setCanmodifytime(userKeyNodeTmp.getCanmodifytime());
							itr.set(flightKeyNodeTmp);
							return;
						}else{
							//对动态数据中航班关键节点删除
							itr.remove();
						}
					}
				}else{
					if(userKeyNodeTmp.getDefaultisoffin()!=null&&!"".equals(userKeyNodeTmp.getDefaultisoffin())){
						//直接直接取代
						flightKeyNodeTmp.setCode(userKeyNodeTmp.getCode());
						flightKeyNodeTmp.setName(userKeyNodeTmp.getName());
						flightKeyNodeTmp.setCanmodifytime(userKeyNodeTmp.getCanmodifytime());
						itr.set(flightKeyNodeTmp);
						return;
					}else{
						//进行进出港过滤查询
						if(userKeyNodeTmp.getIsoffin().equals(isOffIn)){
							//直接直接取代
							flightKeyNodeTmp.setCode(userKeyNodeTmp.getCode());
							flightKeyNodeTmp.setName(userKeyNodeTmp.getName());
							flightKeyNodeTmp.setCanmodifytime(userKeyNodeTmp.getCanmodifytime());
							itr.set(flightKeyNodeTmp);
							return;
						}else{
							//对动态数据中航班关键节点删除
							itr.remove();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 将用户自定义关键节点信息根据需要增加到现有航班关键节点列表中
	 * @param userKeyNodeTmp
	 */
	private void AddFlightKeyNodeByUserKeyNode(WlUserKeyNodeInfo userKeyNodeTmp){
		// Only nodes that can be reported or queried become entries; others are skipped even when
		// the merge rules select them.
		if("Y".equals(userKeyNodeTmp.getCanreport())||"Y".equals(userKeyNodeTmp.getCanquery())){
			WlFlightKeyNodeInfo flightKeyNodeInfo = new WlFlightKeyNodeInfo();
			flightKeyNodeInfo.setId(userKeyNodeTmp.getId());
			flightKeyNodeInfo.setCode(userKeyNodeTmp.getCode());
			flightKeyNodeInfo.setName(userKeyNodeTmp.getName());
			flightKeyNodeInfo.setCanmodifytime(userKeyNodeTmp.getCanmodifytime());
			flightKeyNodeList.add(flightKeyNodeInfo);
		}
	}
	
	/**
	 * 检查航班关键节点列表是否包含ID
	 * @param id
	 * @return
	 */
	public boolean isFlightKeyNodeContainsId(String id){
		ListIterator<WlFlightKeyNodeInfo> itr = flightKeyNodeList.listIterator();
		WlFlightKeyNodeInfo flightKeyNodeTmp=null;
		
		while(itr.hasNext()){
			flightKeyNodeTmp = itr.next();
			if(flightKeyNodeTmp.getId().equals(id)){
				return true;
			}
		}
		return false;
	}
	
	public void UpdateFlightList(WlFlightKeyNodeInfo flightKeyNodeInfo){
		// Replaces the first entry with the same id by the given object; when none matches, the
		// list is left unchanged and nothing is added.
		ListIterator<WlFlightKeyNodeInfo> itr = flightKeyNodeList.listIterator();
		WlFlightKeyNodeInfo flightKeyNodeTmp=null;
		
		while(itr.hasNext()){
			flightKeyNodeTmp = itr.next();
			if(flightKeyNodeTmp.getId().equals(flightKeyNodeInfo.getId())){
				itr.set(flightKeyNodeInfo);
				break;
			}
		}
	}

	public int getFlightKeyNodeSize(){
		return flightKeyNodeList.size();
	}
	
	public void ClearFlightKeyNodeList(){
		flightKeyNodeList.clear();
	}
	
	/**
	 * 判断航班关键节点列表是否存在
	 */
	public boolean FlightKeyNodeListExist(){
		if(!flightKeyNodeList.isEmpty()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 获得指定航班关键节点对象
	 * @param id
	 * @return
	 */
	public WlFlightKeyNodeInfo GetFlightKeyNodeInfo(String id){
		// Searches a shallow copy, so the returned node is the same object the list holds.
		// compareTo == 0 here is plain string equality, and null is returned when no id matches.
		final ArrayList<WlFlightKeyNodeInfo> dupFlightKeyNodeList = (ArrayList<WlFlightKeyNodeInfo>) flightKeyNodeList.clone();
		ListIterator<WlFlightKeyNodeInfo> itr = dupFlightKeyNodeList.listIterator();
		
		WlFlightKeyNodeInfo flightKeyNodeInfoTemp=null;
		while(itr.hasNext()){
			flightKeyNodeInfoTemp = itr.next();
			if(flightKeyNodeInfoTemp.getId().compareTo(id) == 0){
				return flightKeyNodeInfoTemp;
			}
		}
		return null;
	}
	
	
}
