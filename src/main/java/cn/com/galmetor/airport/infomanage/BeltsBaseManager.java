/*
 * Keeps one shared list of baggage belt names; the getter returns the live list, so changes by any
 * caller are seen by all, and SetBeltsList swaps in the caller's list by reference.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.ArrayList;

/**
 * 行李转盘管理类
 */
public class BeltsBaseManager {
	private static BeltsBaseManager instance = null;
	private ArrayList<String> beltsList = null;
	
	private BeltsBaseManager(){
		beltsList = new ArrayList<String>();
	}
	
	public synchronized  static BeltsBaseManager getInstance(){
		
		if(instance == null){
			instance = new BeltsBaseManager();
		}
		return  instance;
	}
	
	/**
	 * 获取行李转盘列表
	 * @return
	 */
	public ArrayList<String> GetBeltsBaseList(){
		return beltsList;
	}
	
	public void SetBeltsList(ArrayList<String> beltsList) {
		this.beltsList = beltsList;
	}
	
	public void clearBeltsBaseList(){
		// Empties whatever list was last set, including one passed in by a caller.
		beltsList.clear();
	}

}
