/*
 * Keeps one login record per user number, shared through a lazily created instance. AddLoginInfo
 * inserts or replaces a record, GetUserList exposes the live list, and SetUserList swaps in a
 * whole new list.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlUserLoginInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 用户登陆列表信息
 */
public class UserLoginListManager
{

	private static UserLoginListManager instance = null;
	private ArrayList<WlUserLoginInfo> userList = null;

	private UserLoginListManager()
	{
		userList = new ArrayList<WlUserLoginInfo>();
	}

	public static synchronized UserLoginListManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserLoginListManager();
		}
		return instance;
	}

	/**
	 * Replaces, at the same position, the first record whose GetUserNo equals the new one's, and
	 * otherwise appends. A user number therefore appears at most once when records are added only
	 * through this method.
	 */
	public void AddLoginInfo(WlUserLoginInfo loginInfo)
	{
		boolean isexist = false;
		ListIterator<WlUserLoginInfo> itr = null;
		WlUserLoginInfo loginTmp = null;

		itr = userList.listIterator();
		while (itr.hasNext())
		{
			loginTmp = itr.next();
			if (loginTmp.GetUserNo().equals(loginInfo.GetUserNo()))
			{
				itr.set(loginInfo);
				isexist = true;
				break;
			}
		}

		if (false == isexist)
		{
			userList.add(loginInfo);
		}

	}

	/**
	 * Returns the held list itself rather than a copy.
	 */
	public ArrayList<WlUserLoginInfo> GetUserList()
	{
		return userList != null ? userList : null;
	}

	public void SetUserList(ArrayList<WlUserLoginInfo> userListVal)
	{
		// A different old list is emptied before the swap, so a reference obtained earlier from
		// GetUserList ends up empty.
		if (userList != userListVal)
		{
			userList.clear();
		}
		userList = userListVal;
	}

	/**
	 * 清空
	 */
	public void ClearUserList()
	{
		userList.clear();
	}
}
