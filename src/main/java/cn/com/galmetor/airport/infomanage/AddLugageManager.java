/*
 * Collects luggage codes in a shared set, so adding the same code twice keeps one copy, and
 * reports their count or joins them into one comma-separated string. setLugageSet swaps in the
 * caller's set, which later add, count and clear calls then act on.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.HashSet;
import java.util.Set;

public class AddLugageManager {
	private static AddLugageManager instance;
	private Set<String> lugageSet = null;
	
	private AddLugageManager(){
		lugageSet = new HashSet<String>();
	}
	public synchronized static AddLugageManager getInstance(){
		if(instance == null){
			instance = new AddLugageManager();
		}
			return  instance;
	}
	
	/**
	 * @return the lugageSet
	 */
	public Set<String> getLugageSet() {
		return lugageSet;
	}

	/**
	 * @param lugageSet the lugageSet to set
	 */
	public void setLugageSet(Set<String> lugageSet) {
		this.lugageSet = lugageSet;
	}
	
	public void addLugageSet(String lugageSetStr)
	{
		lugageSet.add(lugageSetStr);
	}
	
	/**
	 * 获取已经添加的行李条数
	 * @return
	 */
	public int GetSize()
	{
		return lugageSet.size();
	}
	
	/**
	 * 获取行李条码以逗号隔开
	 * @return
	 */
	public String getLugageCodeStr() {
		String reStr = "";
		for (String lugageCodeTmp : lugageSet) {
			// Order follows HashSet iteration, not the order codes were added.
			reStr += "," + lugageCodeTmp;
		}
		// Drops the leading comma: codes A1 and B2 build ",A1,B2" and return "A1,B2"; an empty set
		// returns "".
		if(!"".equals(reStr)) {
			reStr = reStr.substring(1);
		}
		return reStr;
	}
	
	/**
	 * 清除列表中所有的元素
	 */
	public void clearAddLugageList()
	{
		lugageSet.clear();
	}
}
