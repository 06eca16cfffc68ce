/*
 * Holds the user's list of key service status entries and answers lookups and id filters over it,
 * through one lazily created shared instance. SetKeyServiceList replaces the list by reference and
 * GetKeyServiceList hands out a shallow copy. UserReferenceListManager.dealReferences reads the
 * two id lists built here, so those lists reflect only what was set before that call.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 关键保障状态列表
 */
public class UserKeyServiceListManager
{

	private static UserKeyServiceListManager instance = null;
	private ArrayList<WlUserKeyServicesInfo> userKeyServiceList = null;

	private UserKeyServiceListManager()
	{
		userKeyServiceList = new ArrayList<WlUserKeyServicesInfo>();
	}

	public static synchronized UserKeyServiceListManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserKeyServiceListManager();
		}
		return instance;
	}

	public int getListSize()
	{
		return userKeyServiceList.size();
	}

	public ArrayList<WlUserKeyServicesInfo> GetKeyServiceList()
	{
		return userKeyServiceList != null ? (ArrayList<WlUserKeyServicesInfo>) userKeyServiceList.clone() : null;
	}

	// 更新保障状态列表
	public void SetKeyServiceList(ArrayList<WlUserKeyServicesInfo> userKeyServiceList)
	{
		this.userKeyServiceList = userKeyServiceList;
	}

	// 取保障状态
	public WlUserKeyServicesInfo GetKeyService(String id)
	{
		// flag separates a real match from the last entry left in keyServiceInfoTemp after a full
		// scan. compareTo needs non-null ids on both sides.
		ListIterator<WlUserKeyServicesInfo> itr = null;
		WlUserKeyServicesInfo keyServiceInfoTemp = null;
		boolean flag = false;
		itr = userKeyServiceList.listIterator();
		while (itr.hasNext())
		{
			keyServiceInfoTemp = itr.next();
			if (keyServiceInfoTemp.getId().compareTo(id) == 0)
			{
				flag = true;
				break;
			}
		}
		if (flag)
		{
			return keyServiceInfoTemp;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Ids whose canreport is exactly "Y", kept in list order.
	 */
	public ArrayList<String> getUserKeyServiceIdList()
	{
		ListIterator<WlUserKeyServicesInfo> itr = null;
		WlUserKeyServicesInfo KeyServiceInfoTemp = null;
		itr = userKeyServiceList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyServiceInfoTemp = itr.next();
			if ("Y".equals(KeyServiceInfoTemp.getCanreport()))
			{
				idList.add(KeyServiceInfoTemp.getId());
			}

		}

		return idList;
	}

	/**
	 * Ids with canreport "N" and canquery "Y"; entries with any other pair of flag values fall
	 * into neither this list nor getUserKeyServiceIdList.
	 */
	public ArrayList<String> getOtherKeyServiceIdList()
	{
		ListIterator<WlUserKeyServicesInfo> itr = null;
		WlUserKeyServicesInfo KeyServiceInfoTemp = null;
		itr = userKeyServiceList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyServiceInfoTemp = itr.next();
			if ("N".equals(KeyServiceInfoTemp.getCanreport()) && "Y".equals(KeyServiceInfoTemp.getCanquery()))
			{
				idList.add(KeyServiceInfoTemp.getId());
			}

		}

		return idList;
	}

	/**
	 * Stops at the first matching id, so with repeated ids the first entry's isoffin is returned;
	 * "" is returned when none matches, and a null keyServiceId throws.
	 */
	public String getFlightInOffState(String keyServiceId)
	{
		String retState = "";

		ListIterator<WlUserKeyServicesInfo> itr = null;
		WlUserKeyServicesInfo KeyServiceInfoTemp = null;
		itr = userKeyServiceList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyServiceInfoTemp = itr.next();
			if (keyServiceId.equals(KeyServiceInfoTemp.getId()))
			{
				retState = KeyServiceInfoTemp.getIsoffin();
				break;
			}

		}

		return retState;
	}

	/**
	 * Same search as GetKeyService but calls equals on the argument, so a null argument throws
	 * here while an entry with a null stored id is simply skipped.
	 */
	public WlUserKeyServicesInfo getUserKeyServicesInfo(String keyServiceId)
	{
		ListIterator<WlUserKeyServicesInfo> itr = null;
		WlUserKeyServicesInfo KeyServiceInfoTemp = null;
		itr = userKeyServiceList.listIterator();
		ArrayList<String> idList = new ArrayList<String>();
		while (itr.hasNext())
		{
			KeyServiceInfoTemp = itr.next();
			if (keyServiceId.equals(KeyServiceInfoTemp.getId()))
			{
				return KeyServiceInfoTemp;
			}

		}

		return null;
	}

	/**
	 * 清空
	 */
	public void ClearList()
	{
		// Empties the held list in place, which also empties a list the caller passed to
		// SetKeyServiceList, but not copies already taken from GetKeyServiceList.
		userKeyServiceList.clear();
	}

}
