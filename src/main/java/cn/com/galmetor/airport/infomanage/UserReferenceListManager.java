/*
 * Caches four id lists derived from the key node and key service managers: the ids the user can
 * report, and the ids the user can only query. dealReferences refreshes all four at once and must
 * run after those managers have been given their lists. Until it runs the lists are empty, and the
 * setters can overwrite any of them directly.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.ArrayList;

public class UserReferenceListManager
{

	private static UserReferenceListManager instance = null;

	private ArrayList<String> userKeyServiceIdList = new ArrayList<String>();
	private ArrayList<String> otherKeyServiceIdList = new ArrayList<String>();
	private ArrayList<String> userKeyNodeIdList = new ArrayList<String>();
	private ArrayList<String> otherKeyNodeIdList = new ArrayList<String>();

	private UserReferenceListManager()
	{

	}

	public static synchronized UserReferenceListManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserReferenceListManager();
		}
		return instance;
	}

	// 处理用户既可查询又可上报的状态，只可查询的状态
	public void dealReferences()
	{

		// Each call takes freshly built lists, so lists obtained earlier from the getters keep
		// their old contents.
		userKeyNodeIdList = UserKeyNodeListManager.getInstance().getUserKeyNodeIdList();
		otherKeyNodeIdList = UserKeyNodeListManager.getInstance().getOtherKeyNodeIdList();
		userKeyServiceIdList = UserKeyServiceListManager.getInstance().getUserKeyServiceIdList();
		otherKeyServiceIdList = UserKeyServiceListManager.getInstance().getOtherKeyServiceIdList();


	}

	public ArrayList<String> getUserKeyServiceIdList()
	{
		return userKeyServiceIdList;
	}

	public void setUserKeyServiceIdList(ArrayList<String> userKeyServiceIdList)
	{
		this.userKeyServiceIdList = userKeyServiceIdList;
	}

	public ArrayList<String> getOtherKeyServiceIdList()
	{
		return otherKeyServiceIdList;
	}

	public void setOtherKeyServiceIdList(ArrayList<String> otherKeyServiceIdList)
	{
		this.otherKeyServiceIdList = otherKeyServiceIdList;
	}

	public ArrayList<String> getUserKeyNodeIdList()
	{
		return userKeyNodeIdList;
	}

	public void setUserKeyNodeIdList(ArrayList<String> userKeyNodeIdList)
	{
		this.userKeyNodeIdList = userKeyNodeIdList;
	}

	public ArrayList<String> getOtherKeyNodeIdList()
	{
		return otherKeyNodeIdList;
	}

	public void setOtherKeyNodeIdList(ArrayList<String> otherKeyNodeIdList)
	{
		this.otherKeyNodeIdList = otherKeyNodeIdList;
	}

	/**
	 * Checks only the reportable service ids, so an id that is query-only returns false.
	 */
	public boolean isUserKeyServiceContainsId(String id)
	{
		return this.userKeyServiceIdList.contains(id);
	}

	/**
	 * Same check against the reportable node ids; query-only node ids also return false.
	 */
	public boolean isUserKeyNodeContainsId(String id)
	{
		return this.userKeyNodeIdList.contains(id);
	}

}
