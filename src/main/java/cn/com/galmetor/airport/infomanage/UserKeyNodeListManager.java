/*
 * Holds the list of key nodes configured for the user and answers lookups and id filters over it,
 * through one lazily created shared instance. SetKeyNodeList replaces the list by reference, and
 * UserReferenceListManager.dealReferences reads the two id lists derived from it.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 关键节点列表
 */
public class UserKeyNodeListManager
{

	private static UserKeyNodeListManager instance = null;
	private ArrayList<WlUserKeyNodeInfo> userKeyNodeList = null;

	private UserKeyNodeListManager()
	{
		userKeyNodeList = new ArrayList<WlUserKeyNodeInfo>();
	}

	public static synchronized UserKeyNodeListManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserKeyNodeListManager();
		}
		return instance;
	}

	public int getListSize()
	{
		return userKeyNodeList.size();
	}

	/**
	 * Returns a shallow copy: the caller may reorder or resize it freely, but the
	 * WlUserKeyNodeInfo objects are the same ones held here.
	 */
	public ArrayList<WlUserKeyNodeInfo> GetKeyNodeList()
	{
		return userKeyNodeList != null ? (ArrayList<WlUserKeyNodeInfo>) userKeyNodeList.clone() : null;
	}

	// 取关键节点
	public WlUserKeyNodeInfo GetKeyNode(String id)
	{
		// flag records whether the loop stopped on a match, because KeyNodeInfoTemp still holds
		// the last entry after a full scan with no match. Ids are compared with compareTo, so the
		// argument and every stored id must be non-null.
		ListIterator<WlUserKeyNodeInfo> itr = null;
		WlUserKeyNodeInfo KeyNodeInfoTemp = null;
		boolean flag = false;
		itr = userKeyNodeList.listIterator();
		while (itr.hasNext())
		{
			KeyNodeInfoTemp = itr.next();
			if (KeyNodeInfoTemp.getId().compareTo(id) == 0)
			{
				flag = true;
				break;
			}
		}
		if (flag)
		{
			return KeyNodeInfoTemp;
		}
		else
		{
			return null;
		}
	}

	// 更新关键节点列表
	public void SetKeyNodeList(ArrayList<WlUserKeyNodeInfo> userKeyNodeList)
	{
		this.userKeyNodeList = userKeyNodeList;
	}

	/**
	 * Ids of nodes whose canreport is exactly "Y", in list order.
	 */
	public ArrayList<String> getUserKeyNodeIdList()
	{
		ListIterator<WlUserKeyNodeInfo> itr = null;
		WlUserKeyNodeInfo KeyNodeInfoTemp = null;
		itr = userKeyNodeList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyNodeInfoTemp = itr.next();
			if ("Y".equals(KeyNodeInfoTemp.getCanreport()))
			{
				idList.add(KeyNodeInfoTemp.getId());
			}

		}

		return idList;
	}

	/**
	 * Ids of nodes with canreport "N" and canquery "Y". A node with any other canreport value, or
	 * with "N" and a canquery other than "Y", appears in neither this list nor
	 * getUserKeyNodeIdList.
	 */
	public ArrayList<String> getOtherKeyNodeIdList()
	{
		ListIterator<WlUserKeyNodeInfo> itr = null;
		WlUserKeyNodeInfo KeyNodeInfoTemp = null;
		itr = userKeyNodeList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyNodeInfoTemp = itr.next();
			if ("N".equals(KeyNodeInfoTemp.getCanreport()) && "Y".equals(KeyNodeInfoTemp.getCanquery()))
			{
				idList.add(KeyNodeInfoTemp.getId());
			}

		}

		return idList;
	}

	/**
	 * The loop does not stop at a match, so with repeated ids the last matching entry's isoffin
	 * wins; "" is returned when no id matches.
	 */
	public String getFlightInOffState(String keyNodeId)
	{
		String retState = "";

		ListIterator<WlUserKeyNodeInfo> itr = null;
		WlUserKeyNodeInfo KeyNodeInfoTemp = null;
		itr = userKeyNodeList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyNodeInfoTemp = itr.next();
			if (keyNodeId.equals(KeyNodeInfoTemp.getId()))
			{
				retState = KeyNodeInfoTemp.getIsoffin();
			}

		}

		return retState;
	}

	/**
	 * 清空
	 */
	public void ClearList()
	{
		// Empties the held list in place, which also empties a list the caller passed to
		// SetKeyNodeList.
		userKeyNodeList.clear();
	}
}
