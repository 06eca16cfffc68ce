/*
 * Keeps the flat list of online IM users and builds from it a list grouped by department for
 * display. setWlUserIMOnlineList stores the flat list by reference. filtUserIMOnline then rebuilds
 * the department grouping from it, keeping entries that match a search text and skipping the local
 * staff number read from DynamicConfig. setDepartmentImOnlineList instead appends a given list
 * into the grouping without clearing it. Lookups by staff number read the flat list, except
 * getUserImUserByStaffNo, which reads the grouping and so finds only users already placed there.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlIMDepartmentInfo;
import cn.com.galmetor.airport.info.WlIMUserInfo;
import cn.com.galmetor.airport.info.WlUserIMOnlineInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserIMOnlineListManager
{

    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static UserIMOnlineListManager instance = null;

    /**
     * Departments, each holding its own user list; rebuilt by filtUserIMOnline and extended by
     * setDepartmentImOnlineList.
     */
    private List<WlIMDepartmentInfo> wlImDepartmentList;
    /**
     * Holds the very list object last passed to setWlUserIMOnlineList, not a copy of it.
     */
    private List<WlUserIMOnlineInfo> wlUserIMOnlineList;

    private UserIMOnlineListManager()
    {
        this.wlImDepartmentList = new ArrayList<WlIMDepartmentInfo>();
        this.wlUserIMOnlineList = new ArrayList<WlUserIMOnlineInfo>();
    }

    public static synchronized UserIMOnlineListManager getInstance()
    {
        if (instance == null)
        {
            instance = new UserIMOnlineListManager();
        }
        return instance;
    }
    
    /**
     * Despite its name, returns the live department grouping rather than the flat online list, so
     * changes the caller makes alter this manager's state.
     */
    public List<WlIMDepartmentInfo> getUserIMOnlineList()
    {
        return this.wlImDepartmentList;
    }

    /**
     * Scans departments in order and each one's users in order, and returns the first user whose
     * staff number equals staffNO. A department without a user list is skipped, and a null staffNO
     * always yields null.
     */
    public WlIMUserInfo getUserImUserByStaffNo(String staffNO)
    {
        WlIMUserInfo wlIMUserInfo = null;
        Iterator<WlIMDepartmentInfo> itor = this.wlImDepartmentList.iterator();
        while (itor.hasNext())
        {
            WlIMDepartmentInfo wlIMDepartmentInfo = itor.next();
            List<WlIMUserInfo> wlImUserList = wlIMDepartmentInfo.getUserImList();
            if(null == wlImUserList)
            {
                continue;
            }
            Iterator<WlIMUserInfo> itorUser = wlImUserList.iterator();
            while (itorUser.hasNext())
            {
                wlIMUserInfo = itorUser.next();
                if (staffNO != null && staffNO.equals(wlIMUserInfo.getStaffno()))
                {
                    return wlIMUserInfo;
                }
                
            }
        }

        return null;
    }
    
    public void setWlUserIMOnlineList(List<WlUserIMOnlineInfo> wlUserIMOnlineList)
    {
        this.wlUserIMOnlineList = wlUserIMOnlineList;
    }

    /**
     * Appends each entry into the grouping without clearing it first, so calling twice with the
     * same list duplicates users. Entries with a null staff number are kept here, unlike in
     * filtUserIMOnline, and the flat list is left unchanged.
     */
    public void setDepartmentImOnlineList(ArrayList<WlUserIMOnlineInfo> wlUserIMOnlineList)
    {
        if (wlUserIMOnlineList != null)
        {
            WlUserIMOnlineInfo wlUserIMOnlineInfo;
            Iterator<WlUserIMOnlineInfo> itor = wlUserIMOnlineList.iterator();
            while (itor.hasNext())
            {
                wlUserIMOnlineInfo = itor.next();
                // 本人账号不显示
                if (wlUserIMOnlineInfo.getStaffno() != null
                        && wlUserIMOnlineInfo.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
                {
                    continue;
                }
                this.addUserIMOnlineToDepartmentList(wlUserIMOnlineInfo);
            }
        }
    }
    
    /**
     * Rebuilds the grouping from the flat list. An empty content shows every entry. Otherwise an
     * entry stays only if its username or staff number contains content as a substring: content
     * "12" keeps staff number "A123", but drops "A456" unless its username contains "12".
     */
    public void filtUserIMOnline(String content)
    {
        // Cleared first so that each search starts from an empty grouping instead of adding to the
        // previous result.
        this.wlImDepartmentList.clear();
        
        if (this.wlUserIMOnlineList != null)
        {
            WlUserIMOnlineInfo wlUserIMOnlineInfo;

            Iterator<WlUserIMOnlineInfo> itor = this.wlUserIMOnlineList.iterator();
            while (itor.hasNext())
            {
                wlUserIMOnlineInfo = itor.next();

                // 根据查询过滤条件进行部分显示
                if (!"".equals(content)
                        && ((wlUserIMOnlineInfo.getUsername() == null || !wlUserIMOnlineInfo.getUsername().contains(
                                content)) && (wlUserIMOnlineInfo.getStaffno() == null || !wlUserIMOnlineInfo
                                .getStaffno().contains(content))))
                {
                    continue;
                }

                // 无工号及本人账号不显示
                if (wlUserIMOnlineInfo.getStaffno() == null
                        || wlUserIMOnlineInfo.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
                {
                    continue;
                }

                this.addUserIMOnlineToDepartmentList(wlUserIMOnlineInfo);
            }
        }
    }

    /**
     * Adds one user to the department whose code equals the user's department code, creating that
     * department when none matches. count tallies the departments passed without a match, so it
     * equals the list size only when the loop found nothing. With departments [A, B], a user of B
     * stops the loop at count 1, while a user of C leaves count at 2 and a new department C is
     * appended. An empty grouping gives count 0, equal to size 0, so the first user always creates
     * a department.
     */
    private void addUserIMOnlineToDepartmentList(WlUserIMOnlineInfo wlUserIMOnlineInfo)
    {
        int count = 0;

        Iterator<WlIMDepartmentInfo> itor = wlImDepartmentList.iterator();
        while (itor.hasNext())
        {
            WlIMDepartmentInfo wlIMDepartmentInfo = itor.next();
            if (wlUserIMOnlineInfo.getDepartmentcode().equals(wlIMDepartmentInfo.getDepartmentcode()))
            {
                List<WlIMUserInfo> wlIMUserList = wlIMDepartmentInfo.getUserImList();
                WlIMUserInfo wlIMUserInfo = null;
                // A new WlIMUserInfo is built field by field, so the grouping holds its own
                // objects rather than the flat list's entries.
                wlIMUserInfo = new WlIMUserInfo();
                wlIMUserInfo.setUserid(wlUserIMOnlineInfo.getUserid());
                wlIMUserInfo.setUsername(wlUserIMOnlineInfo.getUsername());
                wlIMUserInfo.setStaffno(wlUserIMOnlineInfo.getStaffno());
                wlIMUserInfo.setStaffname(wlUserIMOnlineInfo.getStaffname());
                wlIMUserInfo.setIp(wlUserIMOnlineInfo.getIp());
                wlIMUserInfo.setType(wlUserIMOnlineInfo.getType());
                // The break keeps count below the list size, which is what suppresses the
                // new-department branch below.
                wlIMUserList.add(wlIMUserInfo);
                break;
            }
            else
            {
                count++;
            }
        }

        // 没有添加过该部门的成员，则需要添加部门
        if (count == this.wlImDepartmentList.size())
        {
            WlIMUserInfo wlIMUserInfo = new WlIMUserInfo();
            wlIMUserInfo.setUserid(wlUserIMOnlineInfo.getUserid());
            wlIMUserInfo.setUsername(wlUserIMOnlineInfo.getUsername());
            wlIMUserInfo.setStaffno(wlUserIMOnlineInfo.getStaffno());
            wlIMUserInfo.setStaffname(wlUserIMOnlineInfo.getStaffname());
            wlIMUserInfo.setIp(wlUserIMOnlineInfo.getIp());
            wlIMUserInfo.setType(wlUserIMOnlineInfo.getType());
            List<WlIMUserInfo> wlIMUserList = new ArrayList<WlIMUserInfo>();
            wlIMUserList.add(wlIMUserInfo);

            // The new department takes its code and name from this user's entry.
            WlIMDepartmentInfo wlIMDepartmentInfo = new WlIMDepartmentInfo();
            wlIMDepartmentInfo.setDepartmentcode(wlUserIMOnlineInfo.getDepartmentcode());
            wlIMDepartmentInfo.setDepartmentname(wlUserIMOnlineInfo.getDepartmentname());
            wlIMDepartmentInfo.setUserImList(wlIMUserList);
            wlImDepartmentList.add(wlIMDepartmentInfo);
        }

    }

    /**
     * Returns the display name of the first entry with this staff number whose type is "W" (its
     * staffname) or "C" (its username). Matching entries of any other type are passed over, and ""
     * is returned when nothing qualifies or no flat list is set.
     */
    public String getNameByStaffno(String staffno)
    {
        if (this.wlUserIMOnlineList != null)
        {
            WlUserIMOnlineInfo wlUserIMOnlineInfo;

            Iterator<WlUserIMOnlineInfo> itor = this.wlUserIMOnlineList.iterator();
            while (itor.hasNext())
            {
                wlUserIMOnlineInfo = itor.next();

                if (wlUserIMOnlineInfo.getStaffno() != null && wlUserIMOnlineInfo.getStaffno().equals(staffno))
                {
                    if ("W".equals(wlUserIMOnlineInfo.getType()))
                    {
                        return wlUserIMOnlineInfo.getStaffname();
                    }
                    else if ("C".equals(wlUserIMOnlineInfo.getType()))
                    {
                        return wlUserIMOnlineInfo.getUsername();
                    }
                }
            }
        }

        return "";
    }

    /**
     * Returns the first flat-list entry with this staff number, or null when none matches or no
     * flat list is set.
     */
    public WlUserIMOnlineInfo getUserImOnlineByStaffno(String staffno)
    {
        if (this.wlUserIMOnlineList != null)
        {
            WlUserIMOnlineInfo wlUserIMOnlineInfo;

            Iterator<WlUserIMOnlineInfo> itor = this.wlUserIMOnlineList.iterator();
            while (itor.hasNext())
            {
                wlUserIMOnlineInfo = itor.next();

                if (wlUserIMOnlineInfo.getStaffno() != null && wlUserIMOnlineInfo.getStaffno().equals(staffno))
                {
                    return wlUserIMOnlineInfo;
                }
            }
        }

        return null;
    }

    /**
     * Returns the IP of the first flat-list entry with this staff number, or "" when none matches.
     */
    public String getIPByStaffno(String staffno)
    {
        if (this.wlUserIMOnlineList != null)
        {
            WlUserIMOnlineInfo wlUserIMOnlineInfo;

            Iterator<WlUserIMOnlineInfo> itor = this.wlUserIMOnlineList.iterator();
            while (itor.hasNext())
            {
                wlUserIMOnlineInfo = itor.next();

                if (wlUserIMOnlineInfo.getStaffno() != null && wlUserIMOnlineInfo.getStaffno().equals(staffno))
                {
                    return wlUserIMOnlineInfo.getIp();
                }
            }
        }

        return "";
    }

    /**
     * Empties both lists in place. Because the flat list is held by reference, this also empties
     * the list last passed to setWlUserIMOnlineList.
     */
    public void clearIMDepartmentList()
    {
        this.wlImDepartmentList.clear();
        if (this.wlUserIMOnlineList != null)
        {
            this.wlUserIMOnlineList.clear();
        }
    }

}
