/*
 * Caches the flattened key-service rows shown for flight tasks, and plays a sound and vibration
 * alert when a refresh brings more tasks than before. changeToFlightTaskKeyList turns each
 * incoming flight into one row per key service that still has work tasks outside the INITIATE
 * state, and appends those rows to the shared list. clearFlightTaskKeyList records how many tasks
 * the list held before emptying it, and the next changeToFlightTaskKeyList compares against that
 * number, so call clear first and change second. The isFirst flag keeps the very first load from
 * alerting.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.utils.MediaPlayManager;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 航班任务关键服务列表缓存管理类
 */
public class FlightTaskKeyListManager {

    /**
     * 单例变量
     */
    private static FlightTaskKeyListManager instance = null;

    /**
     * 是否是第一次获取数据
     */
    private boolean isFirst = true;

    /**
     * 记录前一次任务数量，用于判断是否新增任务
     */
    private int currentTaskNum = 0;

    /**
     * 航班任务关键服务表信息
     */
    private ArrayList<WlFlightTaskKeyListInfo> flightTaskKeyList;

    /**
     * 构造函数
     */
    private FlightTaskKeyListManager() {
        // Starts empty so changeToFlightTaskKeyList and the queries can run before any setter is
        // called.
        flightTaskKeyList = new ArrayList<WlFlightTaskKeyListInfo>();
    }

    /**
     * 取单例
     */
    public static synchronized FlightTaskKeyListManager getInstance() {

        // Lazy creation inside a synchronized method, so two threads cannot build two instances.
        if (instance == null) {
            instance = new FlightTaskKeyListManager();
        }

        return instance;
    }

    /**
     * @return the isFirst
     */
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * @param isFirst the isFirst to set
     */
    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * @return the flightTaskKeyList
     */
    public ArrayList<WlFlightTaskKeyListInfo> getFlightTaskKeyList() {
        // Returns the live list, not a copy, so a caller that changes it changes the cache every
        // other method here reads.
        return flightTaskKeyList;
    }

    /**
     * @param flightTaskKeyList the flightTaskKeyList to set
     */
    public void setFlightTaskKeyList(ArrayList<WlFlightTaskKeyListInfo> flightTaskKeyList) {
        // Replaces the list reference; later changeToFlightTaskKeyList calls append to the new
        // list, and it must not be null because every other method iterates it.
        this.flightTaskKeyList = flightTaskKeyList;
    }

    /**
     * 改变异步消息接受到的航班任务列表信息对象
     *
     * @param flightTaskList 航班任务列表
     */
    public void changeToFlightTaskKeyList(ArrayList<WlFlightTaskListInfo> flightTaskList) {

        // Totals every work task kept across all flights in this call; it is compared with
        // currentTaskNum once all flights are processed.
        int count = 0;
        // Rows are appended to whatever the cache already holds, so clearFlightTaskKeyList must
        // run first or earlier rows stay in the list.
        for (WlFlightTaskListInfo wlFlightTaskListInfo : flightTaskList) { // wlFlightTaskListInfo是取出的一个航班对象

            for (WlFlightTaskListKeyServiceInfo wlFlightTaskListKeyServiceInfo : wlFlightTaskListInfo
                    .getKeyservices()) {

                // One row per key service, so a flight with three key services can yield up to
                // three rows that all carry the same flight fields.
                WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = new WlFlightTaskKeyListInfo();

                wlFlightTaskKeyListInfo.setAflightid(wlFlightTaskListInfo.getAflightid());
                wlFlightTaskKeyListInfo.setAflightno(wlFlightTaskListInfo.getAflightno());
                wlFlightTaskKeyListInfo.setDflightid(wlFlightTaskListInfo.getDflightid());
                wlFlightTaskKeyListInfo.setDflightno(wlFlightTaskListInfo.getDflightno());
                wlFlightTaskKeyListInfo.setPlanintime(wlFlightTaskListInfo.getPlanintime());
                wlFlightTaskKeyListInfo.setAlterintime(wlFlightTaskListInfo.getAlterintime());
                wlFlightTaskKeyListInfo.setRealintime(wlFlightTaskListInfo.getRealintime());
                wlFlightTaskKeyListInfo.setPlanofftime(wlFlightTaskListInfo.getPlanofftime());
                wlFlightTaskKeyListInfo.setAlterofftime(wlFlightTaskListInfo.getAlterofftime());
                wlFlightTaskKeyListInfo.setRealofftime(wlFlightTaskListInfo.getRealofftime());
                wlFlightTaskKeyListInfo.setAstands(wlFlightTaskListInfo.getAstands());
                wlFlightTaskKeyListInfo.setDstands(wlFlightTaskListInfo.getDstands());
                wlFlightTaskKeyListInfo.setBordinggates(wlFlightTaskListInfo.getBordinggates());
                wlFlightTaskKeyListInfo.setArrivegate(wlFlightTaskListInfo.getArrivegate());
                wlFlightTaskKeyListInfo.setIsoffin(wlFlightTaskListInfo.getIsoffin());

                wlFlightTaskKeyListInfo.setKeyserviceid(wlFlightTaskListKeyServiceInfo.getId());
                wlFlightTaskKeyListInfo.setKeyservicename(wlFlightTaskListKeyServiceInfo.getName());

                // Plan begin/end times and the task label come from the key service only when the
                // flight has neither Aflightid nor Dflightid; otherwise these row fields are left
                // unset.
                if (wlFlightTaskListInfo.getAflightid() == null
                        && wlFlightTaskListInfo.getDflightid() == null) {
                    wlFlightTaskKeyListInfo.setPlanBeginTime(wlFlightTaskListKeyServiceInfo
                            .getPlanbegintime());
                    wlFlightTaskKeyListInfo.setPlanEndTime(wlFlightTaskListKeyServiceInfo
                            .getPlanendtime());
                    wlFlightTaskKeyListInfo.setTaskLabel(wlFlightTaskListKeyServiceInfo
                            .getTaskLabel());
                }

                ArrayList<WlFlightTaskListKeyTaskInfo> workTaskFiltList = new ArrayList<WlFlightTaskListKeyTaskInfo>();
                for (WlFlightTaskListKeyTaskInfo taskListKeyTaskInfo : wlFlightTaskListKeyServiceInfo
                        .getWorktasks()) {

                    // INITIATE tasks are dropped; a null distribute state is kept, because the
                    // constant is the receiver of equals.
                    if (!"INITIATE".equals(taskListKeyTaskInfo.getDistributestate())) {

                        count ++;
                        workTaskFiltList.add(taskListKeyTaskInfo);
                    }
                }
                // A key service with no tasks, or with only INITIATE tasks, produces no row.
                if (workTaskFiltList.size() > 0) {

                    wlFlightTaskKeyListInfo.setWorktasks(workTaskFiltList);
                    flightTaskKeyList.add(wlFlightTaskKeyListInfo);
                }
            }
        }
        // Example: the cache held 3 tasks when it was last cleared, so currentTaskNum is 3; 4 kept
        // tasks here trigger the alert, and 3 or fewer do not. While isFirst is true, no count
        // triggers it.
        if (count > currentTaskNum
                && !isFirst) {

            //告警声音、震动
            MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG");
            MediaPlayManager.getInstance().playVibrate();
        }
        // Cleared only after the check, so only the first call stays silent.
        isFirst = false;

    }

    /**
     * 取当前缓存中的任务数
     *
     * @return 任务个数
     */
    public int getCurrentTaskNum() {

        // Counts non-null work tasks in every cached row; clearFlightTaskKeyList stores this value
        // as the baseline for the next alert check.
        int count = 0;
        for (WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo : flightTaskKeyList) {
            for(WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo
                    : wlFlightTaskKeyListInfo.getWorktasks()) {

                if (wlFlightTaskListKeyTaskInfo != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 判断任务列表中是否包含传入的任务Id
     *
     * @param taskIdStr 待检索任务Id
     * @return 是否包含
     */
    public boolean isContainTaskId(String taskIdStr) {

        boolean flag = false;
        // The label lets the first match exit both loops at once; taskIdStr must not be null,
        // since it is the receiver of equals.
        liLoop :
        for (WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo : flightTaskKeyList) {
            for (WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo : wlFlightTaskKeyListInfo.getWorktasks()) {

                if (wlFlightTaskListKeyTaskInfo != null) {

                    if (taskIdStr.equals(wlFlightTaskListKeyTaskInfo.getId())) {
                        flag = true;
                        break liLoop;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 检索本地缓存中是否包含指定的航班Id
     *
     * @param flightIdStr 待检索航班Id
     * @return 是否包含
     */
    public boolean isHasFlightId(String flightIdStr) {

        // Walks a shallow clone, so changes made to the cached list during the walk do not disturb
        // it; the row objects themselves are shared. flightIdStr must not be null.
        ListIterator<WlFlightTaskKeyListInfo> itr = ((ArrayList<WlFlightTaskKeyListInfo>)flightTaskKeyList.clone()).listIterator();
        boolean flag = false;
        while (itr.hasNext())
        {
            WlFlightTaskKeyListInfo flightTaskInfoTemp = itr.next();
            // A row matches if either its Aflightid or its Dflightid equals the given id.
            if(flightTaskInfoTemp != null && (flightIdStr.equals(flightTaskInfoTemp.getAflightid()) || flightIdStr.equals(flightTaskInfoTemp.getDflightid())))
            {
                flag = true;
                break;
            }

        }
        return flag;

    }

    /**
     * 获取本地缓存的全部航班Id列表
     *
     * @return 本地缓存的全部航班Id列表
     */
    public ArrayList<String> getTaskFlightIdStr() {

        // Each row adds its Aflightid and its Dflightid when they are non-null, so a flight that
        // spans several rows adds its ids once per row; duplicates are kept.
        ArrayList<String> flightIdList = new ArrayList<String>();

        ListIterator<WlFlightTaskKeyListInfo> itr = ((ArrayList<WlFlightTaskKeyListInfo>)flightTaskKeyList.clone()).listIterator();
        while (itr.hasNext())
        {
            WlFlightTaskKeyListInfo flightTaskInfoTemp = itr.next();
            if(flightTaskInfoTemp.getAflightid() != null)
            {
                flightIdList.add(flightTaskInfoTemp.getAflightid());
            }
            if(flightTaskInfoTemp.getDflightid() != null)
            {
                flightIdList.add(flightTaskInfoTemp.getDflightid());
            }
        }
        return flightIdList;

    }

    /**
     * 清空航班任务列表
     */
    public void clearFlightTaskKeyList() {
        // The baseline is captured before clearing; captured after, it would always be 0, and any
        // non-empty refresh would alert.
        currentTaskNum = getCurrentTaskNum();
        flightTaskKeyList.clear();
    }

    /**
     * 是否有新增任务
     *
     * @return 是否有新增任务
     */
    public boolean isHasNewTask() {

        boolean flag = false;
        // Stops at the first non-null task whose distribute state is PUBLISH.
        for (WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo : flightTaskKeyList) {
            for(WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo
                    : wlFlightTaskKeyListInfo.getWorktasks()) {

                if (wlFlightTaskListKeyTaskInfo != null
                        && "PUBLISH".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())) {
                    flag = true;
                    break;
                }
            }
            // Carries the inner break out to the outer loop.
            if (flag) {
                break;
            }
        }
        return flag;
    }

}
