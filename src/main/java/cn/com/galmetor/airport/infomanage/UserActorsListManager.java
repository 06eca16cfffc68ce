/*
 * Singleton that holds a list of followed-person records, plus one separate current record with
 * its own getter and setter. Lookups walk the list linearly by id.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlUserActorsInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 功    能:关注人员列表管理类
 */
public class UserActorsListManager {
	private static UserActorsListManager instance = null;
	private ArrayList<WlUserActorsInfo> userActorList = null;
	private WlUserActorsInfo userActorsInfo = null;

	//构造函数
	private UserActorsListManager(){
		userActorList = new ArrayList<WlUserActorsInfo>();
	}	
	
	//获取实例
	public static synchronized UserActorsListManager getInstance(){
		if(instance == null){
			instance = new UserActorsListManager();
		}
		return instance;
	}
	
	//取得size
	public int getListSize(){
		return userActorList.size();
	}
	
	//取得keyActorInfo的列表
	public ArrayList<WlUserActorsInfo>  GetActorList(){
		// Shallow clone: the list is new but shares its element objects; null is returned only
		// after SetKeyActorList(null).
		return userActorList != null?(ArrayList<WlUserActorsInfo>) userActorList.clone():null;
	}
	
	//更具id，查找相应的关注人员
	public WlUserActorsInfo  GetActor(String id){
		ListIterator<WlUserActorsInfo> itr = userActorList.listIterator(); 
	    while(itr.hasNext()){
	    	WlUserActorsInfo KeyActorInfoTemp = itr.next();
	    	// Each stored entry must have a non-null id for this comparison.
	    	if (KeyActorInfoTemp.getId().compareTo(id) == 0) {
	    		return KeyActorInfoTemp;
			}
	    }
		return null;
	}
	
	//设置关注人员列表
	public void SetKeyActorList(ArrayList<WlUserActorsInfo> userActorList){
		// The caller's list itself is kept, not a copy, so later changes on either side are
		// shared, and ClearList empties the caller's list too.
		this.userActorList = userActorList;
	}
	
	//取得列表中关注人员的id列表
	public ArrayList<String>  getKeyActorIdList(){
		ListIterator<WlUserActorsInfo> itr = userActorList.listIterator(); 
		 ArrayList<String> idList = new ArrayList<String>();
	    while(itr.hasNext()){
	    	WlUserActorsInfo KeyActorInfoTemp = itr.next();
	    	idList.add(KeyActorInfoTemp.getId());
	    }
		return idList;
	}

	public WlUserActorsInfo getUserActorsInfo() {
		return userActorsInfo;
	}

	public void setUserActorsInfo(WlUserActorsInfo userActorsInfo) {
		this.userActorsInfo = userActorsInfo;
	}
	
	public void ClearList(){
		userActorList.clear();
	}
}
