/*
 * Keeps one process-wide list of followed flights and turns each server refresh of that list into
 * readable change messages. AddMyFlightQueryList diffs the stored list against the incoming one
 * through produceFlightMsg while the stored list still holds the previous refresh.
 * produceFlightMsg writes messages through AddFlightMsgList and marks the changed fields in
 * FlightUpdateMetionManager, and only after the diff are the list contents replaced. A
 * java.util.Timer started by startWarmTimer runs warmMessageTask to write warning and overdue
 * messages for key nodes that have not run, and keeps a per-flight warning mark. UI handlers held
 * in GlobalVar are told about changes through Message codes 28, 29 and 106. Most readers iterate a
 * clone of flightList, while the add, update and clear methods change it in place.
 */
package cn.com.galmetor.airport.infomanage;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.info.WlFlightMsgChgInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.NotificationTools;
import cn.com.galmetor.airport.utils.OperToolHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only getInstance can create the object, because the constructor is private. The list, the lock
 * flag and the warning map and flag outlive any single caller. warmMessageTask writes the warning
 * map and flag on the timer thread, and callers on other threads read them.
 */
public class MyFlightListManager {
	/**
	 * Set on the first getInstance call and never reset, so the followed list and the timer stay
	 * alive across screens.
	 */
	private static MyFlightListManager instance = null;
	/**
	 * Never assigned null in this class. ClearFlightList and AddMyFlightQueryList empty it in
	 * place. deleteMyFlightList instead points it at a new list object, so a clone taken before
	 * that keeps the old contents.
	 */
	private ArrayList<WlFlightInfo> flightList = null;
    // 当前航班对象
    private WlFlightInfo flightInfo  = null;
    // 是否锁定
    private boolean lockFlag = false;

	  //保存预警提醒状态
	 private boolean isSaveWarm = false;
	 // 航班关注：保持预警提醒状态
	 private HashMap<Long, String> warmFlightMap = new HashMap<Long, String>();

	   //关注航班预警提醒定时器
	private Timer warmTimer;

	/**
	 * Allocates the list up front, so every method can dereference flightList without a null
	 * check.
	 */
	private MyFlightListManager(){
		flightList = new ArrayList<WlFlightInfo>();
	}

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * cannot create two instances.
     */
    public static synchronized MyFlightListManager getInstance(){
        if(instance == null)
            instance =  new MyFlightListManager();
        return instance ;
    }

    /*
     * 启动关注预警定时器
     * */
    public void startWarmTimer()
    {
    	// A fresh Timer is made on each call because ClearFlightList cancels the previous one, and
    	// a cancelled Timer accepts no new tasks.
    	warmTimer = new Timer();
    	// The first run comes after 5000 ms, then about every 45000 ms. Timer.schedule measures
    	// each delay from the actual start of the previous run, so a slow run pushes later runs
    	// back.
    	warmTimer.schedule(new warmMessageTask(), 5000, 45000);
    }

    /*
     * 取得当前航班对象
     * */
    public WlFlightInfo getFlightInfo() {
		// Returns the reference stored by the last setFlightInfo call, or null if none was made.
		// The object is shared with the caller.
		return flightInfo;
	}

    /*
     * 设置当前航班对象
     * */
	public void setFlightInfo(WlFlightInfo flightInfoVal) {
		// Stores the reference as given without checking the followed list, so the current flight
		// need not be one of the followed flights.
		this.flightInfo = flightInfoVal;
	}

	/*
	 * 返回我的关注航班列表
	 * */
	public ArrayList<WlFlightInfo> GetFlightList(){
		// ArrayList.clone is shallow. The caller can sort or trim the returned list without
		// touching flightList. The WlFlightInfo objects are the same instances held here, so
		// editing one edits the stored flight.
		@SuppressWarnings("unchecked")
		ArrayList<WlFlightInfo> flightListClone = flightList!=null?(ArrayList<WlFlightInfo>)flightList.clone() : null;
		return flightListClone;
	}

	/*
	 * 返回我的关注航班Id列表
	 * */
	public ArrayList<String> GetFlightIdList(){
		// Ids come out in list order, one per entry. An id present twice, which AddFlightList
		// allows, appears twice.
		ArrayList<String> flightIdList = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
		while(itr_q.hasNext()){
			WlFlightInfo flightTmp =  itr_q.next();
			flightIdList.add(flightTmp.getFlightid());
		}
		return flightIdList;
	}

	/*
	 * 返回我的关注航班Id列表(航班动画过滤)
	 * */
	public ArrayList<String> GetFlightIdAfterFilterList(){
		// Builds the ids used by the flight animation. A flight with a running task is kept. An
		// arrival with no progress state is dropped. A landed arrival whose linked flight has
		// departed or is cancelled is dropped. A departure that has departed or is cancelled is
		// dropped. Everything else is kept, including flights whose direction is neither A nor D.
		ArrayList<String> flightIdList = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
		while(itr_q.hasNext()){
			WlFlightInfo flightTmp =  itr_q.next();
			// 这个航班正在执行任务
			if(FlightTaskKeyListManager.getInstance().isHasFlightId(flightTmp.getFlightid())){
				 flightIdList.add(flightTmp.getFlightid());
				 continue;
			}
			if("A".equals(flightTmp.getIsoffin()))
			{
				// An arrival whose progress state is null or empty is hidden. Null and empty are
				// treated alike.
				if(flightTmp.getNormalstate() == null || "".equals(flightTmp.getNormalstate()))
					continue;
				//处理降落状态航班：
				if(flightTmp.getNormalstate()!=null &&
						flightTmp.getNormalstate().equals("ARR")) {
					// The linked flight is looked up only among the followed flights. If it is not
					// followed, reFlightInfo is null and the landed arrival stays. Example: an ARR
					// arrival linked to a followed DEP departure is dropped. The same arrival with
					// the departure not followed is kept.
					WlFlightInfo reFlightInfo = GetReFlightInfo(flightTmp.getAssociatedid());
					if(reFlightInfo!=null
							&& (reFlightInfo.getNormalstate()!=null &&
			                reFlightInfo.getNormalstate().equals("DEP")
			                || reFlightInfo.getAbnormalstate()!=null &&
			                reFlightInfo.getAbnormalstate().equals("CAN")))
						continue;
				}
			}//end A
			else if("D".equals(flightTmp.getIsoffin()))
			{
				// A departure in state DEP or CAN is hidden. Any other normal state, null
				// included, keeps it.
				if(flightTmp.getNormalstate() != null &&
						flightTmp.getNormalstate().equals("DEP")
				   || flightTmp.getNormalstate() != null &&
						   flightTmp.getNormalstate().equals("CAN"))
					continue;
			}//end D
			flightIdList.add(flightTmp.getFlightid());
		}
		return flightIdList;
	}

	/*
	 * 返回我的关注航班Id列表(跳转航班过滤)
	 * */
	public ArrayList<String> GetFlightIdAfterDepFilterList(){
		// Looser than GetFlightIdAfterFilterList. Flights with a running task are always kept, and
		// only departures whose progress state is DEP are dropped. Arrivals and cancelled
		// departures stay in the list.
		ArrayList<String> flightIdList = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
		while(itr_q.hasNext()){
			WlFlightInfo flightTmp =  itr_q.next();
			// 这个航班正在执行任务
			if(FlightTaskKeyListManager.getInstance().isHasFlightId(flightTmp.getFlightid())){
				 flightIdList.add(flightTmp.getFlightid());
				 continue;
			}
			if("D".equals(flightTmp.getIsoffin()))
			{
				if(flightTmp.getNormalstate()!=null && flightTmp.getNormalstate().equals("DEP"))
					continue;
			}//end D
			flightIdList.add(flightTmp.getFlightid());
		}
		return flightIdList;
	}

	/*
	 * 增加我的航班关注列表
	 * */
	public void  AddFlightList(WlFlightInfo flightInfo){
		// A new ListIterator is positioned before index 0, so add inserts at the front. Example:
		// adding C to [A, B] gives [C, A, B]. There is no duplicate check, so adding a flight
		// already present leaves two entries.
		ListIterator<WlFlightInfo> itr_q = flightList.listIterator();
		itr_q.add(flightInfo);
	}

	/*
	 * 修改我的航班关注列表
	 * */
	public void  UpdateFlightList(WlFlightInfo flightInfo){
		// count is the number of entries passed without a match. It equals the list size only when
		// the loop ran to the end without finding the id.
		int count=0;
		ListIterator<WlFlightInfo> itr_q = flightList.listIterator();
		while(itr_q.hasNext()){
			WlFlightInfo flightTmp = itr_q.next();
			if(flightTmp.getFlightid().equals(flightInfo.getFlightid()))
			{
				// set replaces the entry just returned by next, so the updated flight keeps its
				// position.
				itr_q.set(flightInfo);
				break;
			}
			count++;
		}
		// After a full pass the iterator sits at the end, so add appends there. Example: a list of
		// 3 with no match gives count 3 ≥ 3, so the flight is appended. A match at index 1 leaves
		// count at 1, so nothing is appended. An empty list gives 0 ≥ 0, so the flight is
		// appended.
		if(count>=flightList.size())
			itr_q.add(flightInfo);
	}

	/*
	 * 我的航班关注列表大小
	 * */
	public int getFlightSize(){
		return flightList.size();
	}

	/*
	 * 清空我的航班关注列表
	 * */
	public void ClearFlightList(){
	    // 停止
		if(warmTimer!=null)
			warmTimer.cancel();

		// Warning marks are dropped with the flights. Because the timer was cancelled,
		// getFlightWarmType returns null for every id until startWarmTimer is called again and a
		// run completes.
		warmFlightMap.clear();
		flightList.clear();
	}

	/*
	 * 我的航班关注列表存在性
	 * */
	public boolean FlightListExist(){
		return !flightList.isEmpty();
	}

	/*
	 * 返回进离港航班对应航班信息
	 * */
    public WlFlightInfo  GetReFlightInfo(String reflightId)
    {
    	// Returns the first followed flight whose id equals reflightId, or null when none matches.
    	// For Strings, compareTo returning 0 means the two are equal. GetFlightIdAfterFilterList
    	// uses this to find the flight linked to an arrival.
    	@SuppressWarnings("unchecked")
    	ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
        while (itr_q.hasNext())
        {
        	WlFlightInfo flightInfoTemp= itr_q.next();
            if (flightInfoTemp.getFlightid().compareTo(reflightId) == 0)
            {
                return flightInfoTemp;
            }
        }
        return null;
    }

    /*
     * 返回某个航班信息
     * */
    public WlFlightInfo  GetFlightInfo(String flightId)
    {
    	// Linear search over a copy that returns the first match or null. AddMyFlightList and
    	// compareAndAddMyFlightChgList treat null as "not followed yet".
    	@SuppressWarnings("unchecked")
		ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
        while (itr_q.hasNext())
        {
        	WlFlightInfo flightInfoTemp= itr_q.next();
            if (flightInfoTemp.getFlightid().equals(flightId))
            {
                return flightInfoTemp;
            }
        }
        return null;
    }

    /*
     * 增加航班关注数据
     * */
	public void  AddMyFlightList(ArrayList<String> myFlightIdList){
    	// A null argument is ignored. Ids already followed are skipped, and ids that
    	// FlightAddSearchListManager does not know are dropped without notice.
    	if(myFlightIdList!=null)
		{
			ListIterator<String> itr = myFlightIdList.listIterator();
			while(itr.hasNext()){
				String flightIdTemp = itr.next();
				// Accepted flights are appended at once, so an id repeated in the input is found
				// here on its second occurrence and is not added twice.
				if(GetFlightInfo(flightIdTemp) == null)
				{
				    WlFlightInfo flightInfo = FlightAddSearchListManager.getInstance().GetFlightInfo(flightIdTemp);
					// Appends at the end, unlike AddFlightList, which inserts at the front.
					if(flightInfo != null)
				       flightList.add(flightInfo);
				}
			}
		}
	}

	/*
     * 删除航班关注数据
     * */
	public void deleteMyFlightList(ArrayList<String> myFlightIdList){
		// The result keeps only the flights whose ids are in myFlightIdList and drops all others.
		// Example: followed [A, B, C] with argument [B] becomes [B]. The order follows the current
		// list, not the argument.
		@SuppressWarnings("unchecked")
		ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
		ArrayList<WlFlightInfo> newFlightList = new ArrayList<WlFlightInfo>();
		while(itr_q.hasNext()){
			WlFlightInfo flightInfoTmp =  itr_q.next();
			if(myFlightIdList.contains(flightInfoTmp.getFlightid()))
				newFlightList.add(flightInfoTmp);
		}
		// flightList is pointed at a new list object rather than cleared and refilled in place.
		flightList = newFlightList;
	}

	/*
     * 从服务器返回的数据更新航班关注数据
     * */
	public void  AddMyFlightQueryList(ArrayList<WlFlightInfo> myFlightList){
    	// A null refresh changes nothing. The message count is read before and after
    	// produceFlightMsg, and that diff must run before flightList is cleared. Clearing first
    	// would make every flight look newly followed and hide all field changes.
    	if(myFlightList!=null)
    	{
    		//消息存量之前个数
    		int oldSize = FlightMsgChgManager.getInstance().GetFlightMsgSize();
            //生成关注变化消息
    		produceFlightMsg(flightList, myFlightList);
            //消息存量变化时长度
    		int newSize = FlightMsgChgManager.getInstance().GetFlightMsgSize();

    		// 关注航班重新填充
			flightList.clear();
			// The incoming flights are copied one by one into the same list object, which was
			// emptied just above. The WlFlightInfo objects themselves are shared with the caller's
			// list.
			ListIterator<WlFlightInfo> itr_q = myFlightList.listIterator();
			while(itr_q.hasNext()){
				WlFlightInfo flightTemp =  itr_q.next();
				flightList.add(flightTemp);
			}

			// Code 28 goes to both handlers only when the stored message count changed. A refresh
			// whose changes produce no message does not notify either handler.
			if(newSize!=oldSize)
			{
				// 背景颜色变化
				if (GlobalVar.flightMsgHandler != null) {
					Message msg = Message.obtain();
					msg.what = 28;
					GlobalVar.flightMsgHandler.sendMessage(msg);
				}
				// 底部信息中心提醒
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 28;
					GlobalVar.mainHandler.sendMessage(msg);
				}
			}
    	}
	}

	/*
     * 比较变化生成航班动态
     * */
	private void produceFlightMsg(ArrayList<WlFlightInfo> oldFlightList, ArrayList<WlFlightInfo> newFlightList){

		// 新数据的处理
		ListIterator<WlFlightInfo> itr_q = newFlightList.listIterator();
		// For each incoming flight, it is either reported as newly followed or compared field by
		// field with the stored flight of the same id. oldFlightList is the live flightList, so
		// the caller must not change it until this returns.
		while(itr_q.hasNext()){
			WlFlightInfo flightNew =  itr_q.next();
			ListIterator<WlFlightInfo> itr_r =  oldFlightList.listIterator();
			// With no previous flights, every incoming flight counts as newly followed. The
			// message is written only when the ISAUTOCONCERNCHECKED setting is on, and no field
			// marks are made in that case.
			if(oldFlightList == null || oldFlightList.size() == 0){
				// 生成关注根据变化的消息内容  新增关注航班
				if(DynamicConfig.getInstance().GetDynamicArgBoolean("ISAUTOCONCERNCHECKED")){
				    // 组装变更内容
				    String content = "新增关注航班" + flightNew.getFlightno() + "机位" + flightNew.getStands();
				    // 生成数据
				    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
					         		flightNew.getIsoffin(), content);
				}
				continue;
			}

			// 不匹配的老航班个数
			int count = 0;
			// count is the number of old flights passed without a match. It reaches
			// oldFlightList.size() only when the id is absent, and the check after the loop relies
			// on that.
			while(itr_r.hasNext()){
				WlFlightInfo flightOld = itr_r.next();
				// Field checks run only for the first old flight with the same id. The CZ filter's
				// continue resumes this inner search, not the outer loop, so the matched flight
				// yields no messages and count is not incremented for it. count then ends below
				// the size, so the flight is not reported as new either. Example: three old
				// flights with the CZ match at index 1 give count 2, not 3.
				if(flightNew.getFlightid().equals(flightOld.getFlightid()))
				{
					// 如过滤CZ航班
				    if(!FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTCZCHANGE") &&
				       flightNew.getFlightno().startsWith("CZ"))
					     continue;
				    // 航班变化是否需要显示
				    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTNO")){
				        // Each group checks its own message type, so any mix of types can be
				        // enabled. Every message written here is paired with a field mark in
				        // FlightUpdateMetionManager.
				        if(!flightNew.getFlightno().equals(flightOld.getFlightno())){
				             String content = "航班号由" + flightOld.getFlightno() + "变为" + flightNew.getFlightno();
				             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
					         		flightNew.getIsoffin(), content);
					         FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTNO");
				        }
				    }
				    //航班时刻变化是否需要显示
				    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTTIME")){
				    	// The four time cases form one else-if chain, so a flight gets at most one
				    	// time message per refresh. A newly set real time therefore hides any
				    	// alter-time change in the same refresh. Direction A gets landing wording
				    	// and D gets takeoff wording. For any other direction no message is
				    	// written, but the FLIGHTTIME mark is still set.
				    	if((flightOld.getRealtime()== null || "".equals(flightOld.getRealtime())) &&
				    	   (flightNew.getRealtime()!=null && !"".equals(flightNew.getRealtime())))
				    	{
				    		    if("A".equals(flightNew.getIsoffin()))
				    	        {
				    	             // substring(11,16) takes characters 11 to 15, which is the
				    	             // HH:mm part of a value laid out as yyyy-MM-dd HH:mm:ss. A
				    	             // value shorter than 16 characters throws
				    	             // StringIndexOutOfBoundsException.
				    	             String content = "航班" + flightNew.getFlightno() + "实际降落时间为" + flightNew.getRealtime().substring(11,16);
				    	             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				    		         		flightNew.getIsoffin(), content);
				    	        }
				    	        else if("D".equals(flightNew.getIsoffin()))
				    	        {
				    	        	String content = "航班" + flightNew.getFlightno() + "实际起飞时间为" + flightNew.getRealtime().substring(11,16);
				   	                AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				   		         		flightNew.getIsoffin(), content);
				    	        }
				    		    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTTIME");
				    	}//如果新增变更时间
				    	else if((flightOld.getAltertime()==null || "".equals(flightOld.getAltertime()))&&
				    	    (flightNew.getAltertime()!=null && !flightNew.getAltertime().equals("")))
			    	    {

			    		    if("A".equals(flightNew.getIsoffin()))
			    	        {
			    	             // Reached only when the real time did not newly appear. This
			    	             // branch covers an alter time that went from null or empty to a
			    	             // value.
			    	             String content = "航班" + flightNew.getFlightno() + "变更降落时间为" + flightNew.getAltertime().substring(11,16);
			    	             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			    		         		flightNew.getIsoffin(), content);
			    	        }
			    	        else if("D".equals(flightNew.getIsoffin()))
			    	        {
			    	        	String content = "航班" + flightNew.getFlightno() + "变更起飞时间为" + flightNew.getAltertime().substring(11,16);
			   	                AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			    	        }
			    		    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTTIME");
			    	    }//如果取消变更时间
				    	else if((flightNew.getAltertime()==null || "".equals(flightNew.getAltertime()))&&
					    	    (flightOld.getAltertime()!=null && !"".equals(flightOld.getAltertime())))
				    	{

			    			 if("A".equals(flightNew.getIsoffin()))
			    	         {
			    	             // The removed time is read from the old record, because the new
			    	             // one is null or empty.
			    	             String content = "航班" + flightNew.getFlightno() + "取消变更降落时间" + flightOld.getAltertime().substring(11,16);
			    	             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			    		         		flightNew.getIsoffin(), content);
			    	         }
			    	         else if("D".equals(flightNew.getIsoffin()))
			    	         {
			    	        	String content = "航班" + flightNew.getFlightno() + "取消变更起飞时间" + flightOld.getAltertime().substring(11,16);
			   	                AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			    	         }

			    			 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTTIME");
				    	}//如果变更时间变更
				    	else if((flightOld.getAltertime() != null && flightNew.getAltertime() != null)&&
				    			(!flightNew.getAltertime().equals(flightOld.getAltertime())))
				    	{
				    		if("A".equals(flightNew.getIsoffin()))
				    	     {
				    	        // Covers both values present and different. An empty old value
				    	        // with a filled new one was already handled by the "added" branch,
				    	        // and a filled old value with an empty new one by the "removed"
				    	        // branch.
				    	        String content = "航班" + flightNew.getFlightno() + "变更降落时间由" + flightOld.getAltertime().substring(11,16) +
		                                      "变为" + flightNew.getAltertime().substring(11,16);
				    	        AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
					         		flightNew.getIsoffin(), content);
				    	     }
				    	     else if("D".equals(flightNew.getIsoffin()))
				    	     {
				    	    	String content = "航班" + flightNew.getFlightno() + "变更起飞时间由" + flightOld.getAltertime().substring(11,16) +
                                        	      "变为" + flightNew.getAltertime().substring(11,16);
				    	        AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				   		         	flightNew.getIsoffin(), content);
				    	     }
					    	FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTTIME");
				    	}
				    }//航班时刻变化判断

				    //航班CDM预计到达时间变化
				    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("CDMALTERINTIME")){
				    	//如果新增CDM预计到达时间
				    	if((flightOld.getCdmalterintime()==null || "".equals(flightOld.getCdmalterintime()))&&
				    	    (flightNew.getCdmalterintime()!=null && !flightNew.getCdmalterintime().equals("")))
			    	    {
			    		    if("A".equals(flightNew.getIsoffin()))
			    	        {
			    	             // CDM estimated-arrival changes are reported only for arrivals.
			    	             // Unlike the time group, the mark is set inside the A branch, so
			    	             // departures get neither a message nor a mark.
			    	             String content = "航班" + flightNew.getFlightno() + "CDM预计到达时间为" + flightNew.getCdmalterintime().substring(11,16);
			    	             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			    		         		flightNew.getIsoffin(), content);
							     FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "CDMALTERINTIME");
			    	        }
			    	    }//如果取消CDM预计到达时间
				    	else if((flightNew.getCdmalterintime()==null || "".equals(flightNew.getCdmalterintime()))&&
					    	    (flightOld.getCdmalterintime()!=null && !"".equals(flightOld.getCdmalterintime())))
				    	{
			    			 if("A".equals(flightNew.getIsoffin()))
			    	         {
			    	             String content = "航班" + flightNew.getFlightno() + "取消CDM预计到达时间" + flightOld.getCdmalterintime().substring(11,16);
			    	             AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			    		         		flightNew.getIsoffin(), content);
							   FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "CDMALTERINTIME");
			    	         }
				    	}//如果CDM预计到达时间变更
				    	else if((flightOld.getCdmalterintime() != null && flightNew.getCdmalterintime() != null)&&
				    			(!flightNew.getCdmalterintime().equals(flightOld.getCdmalterintime())))
				    	{
				    		if("A".equals(flightNew.getIsoffin()))
				    	     {
				    	        // Both CDM values are present and differ, so the old and new HH:mm
				    	        // parts are both quoted.
				    	        String content = "航班" + flightNew.getFlightno() + "CDM预计到达时间由" + flightOld.getCdmalterintime().substring(11,16) +
		                                      "变为" + flightNew.getCdmalterintime().substring(11,16);
				    	        AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
					         		flightNew.getIsoffin(), content);
							    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "CDMALTERINTIME");
				    	     }
				    	}
				    }//CDM预计到达时间判断

				    //航班机型变化是否需要显示
				    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTCRAFTTYPE"))
				    	if(flightNew.getCrafttype()!=null && flightOld.getCrafttype()!=null){
					        // Craft type is compared only when both sides are non-null, so a type
					        // that appears or disappears is not reported. An empty string on one
					        // side against a value on the other does count as a change.
					        if(!flightNew.getCrafttype().equals(flightOld.getCrafttype())){
					             String content = "航班" + flightNew.getFlightno() + "机型由" + flightOld.getCrafttype() +
					                                 "变为" + flightNew.getCrafttype();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			   	                  FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTCRAFTTYPE");
				            }
				  }

			    //机号变化是否需要显示
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTCRAFTNO"))
			    	if(flightNew.getCraftno()!=null && flightOld.getCraftno()!=null){
				        // The registration follows the same rule: null on either side skips the
				        // check.
				        if(!flightNew.getCraftno().equals(flightOld.getCraftno())){
				             String content = "航班" + flightNew.getFlightno() + "机号由" + flightOld.getCraftno() +
				                                 "变为" + flightNew.getCraftno();
		   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
		   		         		flightNew.getIsoffin(), content);
		   	                FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTCRAFTNO");
			            }
				    }

				 //机位变化是否需要显示
				if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTCRAFTSITE")){
					//取消机位情况
					if((flightOld.getStands() != null && !"".equals(flightOld.getStands())) &&
					   (flightNew.getStands() == null || "".equals(flightNew.getStands())))
					{
						  // Stand changes use three exclusive cases. Removed means old set and new
						  // null or empty. Assigned means old null or empty and new set.
						  // Reassigned means both non-null and different. Example: old null and
						  // new empty match no case, so no message is written.
						  String content = "航班" + flightNew.getFlightno() + "取消机位" + flightOld.getStands();
						  // The stand argument passed to AddFlightMsgList is the new value, which
						  // is null or empty in this case. The removed stand appears only in the
						  // message text.
						  AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						  FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTCRAFTSITE");
					}//分配机位情况
					else if((flightOld.getStands() == null || "".equals(flightOld.getStands())) &&
					        (flightNew.getStands() != null && !"".equals(flightNew.getStands())))
					{
						 String content = "航班" + flightNew.getFlightno() + "分配机位为" + flightNew.getStands();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTCRAFTSITE");
					}//重新分配机位情况
					else if((flightOld.getStands() != null && flightNew.getStands() != null) &&
							(!flightOld.getStands().equals(flightNew.getStands())))
					{
						String content = "航班" + flightNew.getFlightno() + "机位由" + flightOld.getStands() +
					                 "变为" + flightNew.getStands();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			   	                FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTCRAFTSITE");
					}
				}

			    // 登机口情况
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTBOARDINGGATE"))
				{
					// Boarding gate, baggage belt and baggage chute below each follow the same
					// three-case pattern as the stand.
					if((flightOld.getBordinggate() != null && !"".equals(flightOld.getBordinggate())) &&
					   (flightNew.getBordinggate() == null || "".equals(flightNew.getBordinggate())))
					{
						  String content = "航班" + flightNew.getFlightno() + "取消登机口" + flightOld.getBordinggate();
						  AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						  FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBOARDINGGATE");
					}
					else if((flightOld.getBordinggate() == null || "".equals(flightOld.getBordinggate())) &&
					        (flightNew.getBordinggate() != null && !"".equals(flightNew.getBordinggate())))
					{
						 String content = "航班" + flightNew.getFlightno() + "分配登机口为" + flightNew.getBordinggate();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBOARDINGGATE");
					}
					else if((flightOld.getBordinggate() != null && flightNew.getBordinggate() != null) &&
							(!flightOld.getBordinggate().equals(flightNew.getBordinggate())))
					{
						String content = "航班" + flightNew.getFlightno() + "登机口由" + flightOld.getBordinggate() +
					                 "变为" + flightNew.getBordinggate();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			   	                 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBOARDINGGATE");
					}
				}

			    // 行李转盘情况
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTBELT"))
				{
					if((flightOld.getBelt() != null && !"".equals(flightOld.getBelt())) &&
					   (flightNew.getBelt() == null || "".equals(flightNew.getBelt())))
					{
						  String content = "航班" + flightNew.getFlightno() + "取消行李转盘" + flightOld.getBelt();
						  // Like every message in this method, the belt message carries the
						  // flight's new stand in the craftsite argument, not the belt.
						  AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						  FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBELT");
					}//取消行李转盘
					else if((flightOld.getBelt() == null || "".equals(flightOld.getBelt())) &&
					        (flightNew.getBelt() != null && !"".equals(flightNew.getBelt())))
					{
						 String content = "航班" + flightNew.getFlightno() + "分配行李转盘为" + flightNew.getBelt();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBELT");
					}
					else if((flightOld.getBelt() != null && flightNew.getBelt() != null) &&
							(!flightOld.getBelt().equals(flightNew.getBelt())))
					{
						String content = "航班" + flightNew.getFlightno() + "行李转盘由" + flightOld.getBelt() +
					                 "变为" + flightNew.getBelt();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			   	                 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTBELT");
					}
				}

			    // 行李滑槽变化
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTWAYS"))
				{
					if((flightOld.getLuggageways() != null && !"".equals(flightOld.getLuggageways())) &&
					   (flightNew.getLuggageways() == null || "".equals(flightNew.getLuggageways())))
					{
						  String content = "航班" + flightNew.getFlightno() + "取消行李滑槽" + flightOld.getLuggageways();
						  AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						  FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTWAYS");
					}
					else if((flightOld.getLuggageways() == null || "".equals(flightOld.getLuggageways())) &&
					        (flightNew.getLuggageways() != null && !"".equals(flightNew.getLuggageways())))
					{
						 String content = "航班" + flightNew.getFlightno() + "分配行李滑槽为" + flightNew.getLuggageways();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTWAYS");
					}
					else if((flightOld.getLuggageways() != null && flightNew.getLuggageways() != null) &&
							(!flightOld.getLuggageways().equals(flightNew.getLuggageways())))
					{
						String content = "航班" + flightNew.getFlightno() + "行李滑槽由" + flightOld.getLuggageways() +
					                 "变为" + flightNew.getLuggageways();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
			   	                 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTWAYS");
					}
				}
			    // 航班进展状态
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTPROGRESSNAME"))
				{
					// The progress state has only "set" and "changed" cases, so a state falling
					// back to null or empty is not reported. CProgressStateMap turns both the old
					// and new codes into display text.
					if((flightOld.getNormalstate() == null || "".equals(flightOld.getNormalstate())) &&
					        (flightNew.getNormalstate() != null && !"".equals(flightNew.getNormalstate())))
					{
						 String content = "航班" + flightNew.getFlightno() + "进展状态为" + CProgressStateMap.getInstance().GetStateValue(flightNew.getNormalstate());
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTPROGRESSNAME");
					}
					else if((flightOld.getNormalstate() != null && flightNew.getNormalstate() != null) &&
							(!flightOld.getNormalstate().equals(flightNew.getNormalstate())))
					{
						String content = "航班" + flightNew.getFlightno() + "进展状态由" + CProgressStateMap.getInstance().GetStateValue(flightOld.getNormalstate()) +
					                 "变为" + CProgressStateMap.getInstance().GetStateValue(flightNew.getNormalstate());
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
								 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTPROGRESSNAME");
					}
				}
			    // 航班异常状态
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTABNORMALSTATE"))
				{
					// The abnormal state follows the same two-case rule as the progress state,
					// with the same display lookup.
					if((flightOld.getAbnormalstate() == null || "".equals(flightOld.getAbnormalstate())) &&
					        (flightNew.getAbnormalstate() != null && !"".equals(flightNew.getAbnormalstate())))
					{
						 String content = "航班" + flightNew.getFlightno() + "异常状态为" + CProgressStateMap.getInstance().GetStateValue(flightNew.getAbnormalstate());
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTABNORMALSTATE");
					}
					else if((flightOld.getAbnormalstate() != null && flightNew.getAbnormalstate() != null) &&
							(!flightOld.getAbnormalstate().equals(flightNew.getAbnormalstate())))
					{
						String content = "航班" + flightNew.getFlightno() + "异常状态由" + CProgressStateMap.getInstance().GetStateValue(flightOld.getAbnormalstate()) +
					                 "变为" + CProgressStateMap.getInstance().GetStateValue(flightNew.getAbnormalstate());
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
								FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTABNORMALSTATE");
					}
				}
			    // 跑道情况
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTRUNWAY"))
				{
					// The runway and, below it, the arrival gate also have only "set" and
					// "changed" cases. No message is written when the value is removed.
					if((flightOld.getRunway() == null || "".equals(flightOld.getRunway())) &&
					        (flightNew.getRunway() != null && !"".equals(flightNew.getRunway())))
					{
						 String content = "航班" + flightNew.getFlightno() + "跑道为" + flightNew.getRunway();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTRUNWAY");
					}
					else if((flightOld.getRunway() != null && flightNew.getRunway() != null) &&
							(!flightOld.getRunway().equals(flightNew.getRunway())))
					{
						String content = "航班" + flightNew.getFlightno() + "跑道由" + flightOld.getRunway() +
					                 "变为" + flightNew.getRunway();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
								 FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTRUNWAY");
					}
				}

			    // 到达口
			    if(FlightMsgTypeManager.getInstance().isMsgTypeCheck("FLIGHTARRIVEGATE"))
				{
					if((flightOld.getArrivegate() == null || "".equals(flightOld.getArrivegate())) &&
					        (flightNew.getArrivegate() != null && !"".equals(flightNew.getArrivegate())))
					{
						 String content = "航班" + flightNew.getFlightno() + "到达口为" + flightNew.getArrivegate();
						 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 flightNew.getIsoffin(), content);
						FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTARRIVEGATE");
					}
					else if((flightOld.getArrivegate() != null && flightNew.getArrivegate() != null) &&
							(!flightOld.getArrivegate().equals(flightNew.getArrivegate())))
					{
						String content = "航班" + flightNew.getFlightno() + "到达口由" + flightOld.getArrivegate() +
					                 "变为" + flightNew.getArrivegate();
			   	                 AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
			   		         		flightNew.getIsoffin(), content);
								FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), "FLIGHTARRIVEGATE");
					}
				}

			    // 自定义关键节点处理
			    ArrayList<WlUserKeyNodeInfo> userkeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
			    // For each user-defined key node, the node's code doubles as its message type.
			    // Each flight's list is searched for the first node with that code, so any later
			    // nodes with the same code are ignored.
			    for(WlUserKeyNodeInfo wlUserKeyNodeInfo : userkeyNodeList)
				{
					if(FlightMsgTypeManager.getInstance().isMsgTypeCheck(wlUserKeyNodeInfo.getCode()))
					{
						ArrayList<WlFlightKeyNodeShowInfo> oldFlightKeyNodeList = flightOld.getFlightkeynodes();
						ArrayList<WlFlightKeyNodeShowInfo> newFlightKeyNodeList = flightNew.getFlightkeynodes();

						WlFlightKeyNodeShowInfo oldFlightKeyNodeInfo = null;
						WlFlightKeyNodeShowInfo newFlightKeyNodeInfo = null;

						for(WlFlightKeyNodeShowInfo wlFlightKeyNodeShowInfoTmp : oldFlightKeyNodeList){
							if(wlUserKeyNodeInfo.getCode().equals(wlFlightKeyNodeShowInfoTmp.getCode()))
							{
								oldFlightKeyNodeInfo = wlFlightKeyNodeShowInfoTmp;
								break;
							}
						}

						for(WlFlightKeyNodeShowInfo wlFlightKeyNodeShowInfoTmp : newFlightKeyNodeList){
							if(wlUserKeyNodeInfo.getCode().equals(wlFlightKeyNodeShowInfoTmp.getCode()))
							{
								newFlightKeyNodeInfo = wlFlightKeyNodeShowInfoTmp;
								break;
							}
						}
						//第一种情况，新增
					    if(newFlightKeyNodeInfo != null && oldFlightKeyNodeInfo == null)
					    {
					    	//关键节点存在执行时间，就显示消息
					    	if(newFlightKeyNodeInfo.getEndtime() != null && !"".equals(newFlightKeyNodeInfo.getEndtime()))
					    	{
					    		// A node that newly appears is reported only if it already has an
					    		// end time. A new node without one stays silent, and a later
					    		// refresh that fills the time is caught by the "time added" case
					    		// further down.
					    		String content = "航班" + flightNew.getFlightno() + wlUserKeyNodeInfo.getName() +
			                                       "为" + newFlightKeyNodeInfo.getEndtime().substring(11,16);
			                    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 	 flightNew.getIsoffin(), content);
			                    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), wlUserKeyNodeInfo.getCode());
					    	}
					    }
					    //第二种情况，取消关键节点
					    else if(newFlightKeyNodeInfo == null && oldFlightKeyNodeInfo != null)
					    {
					    	// A node that vanished is reported only if it had an end time, and
					    	// that old time is quoted.
					    	if(oldFlightKeyNodeInfo.getEndtime() != null && !"".equals(oldFlightKeyNodeInfo.getEndtime()))
					    	{
					    		String content = "航班" + flightNew.getFlightno() + "取消" + wlUserKeyNodeInfo.getName() +
	                                    oldFlightKeyNodeInfo.getEndtime().substring(11,16);
			                    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
		        	                    flightNew.getIsoffin(), content);
			                    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), wlUserKeyNodeInfo.getCode());
					    	}
					    }
					    //第三种情况，关键节点修改
					    else if(newFlightKeyNodeInfo != null && oldFlightKeyNodeInfo != null)
					    {
					    	//第一种情况，都存在，并且修改不同
					    	if(newFlightKeyNodeInfo.getEndtime() != null && !"".equals(newFlightKeyNodeInfo.getEndtime()) &&
					    	   oldFlightKeyNodeInfo.getEndtime() != null && !"".equals(oldFlightKeyNodeInfo.getEndtime()) &&
					    	   !oldFlightKeyNodeInfo.getEndtime().equals(newFlightKeyNodeInfo.getEndtime()))
					        {
					    		// When the node exists on both sides, the code reports a changed
					    		// end time, a newly filled one or a cleared one. Both empty or
					    		// both equal produces nothing.
					    		String content = "航班" + flightNew.getFlightno() + wlUserKeyNodeInfo.getName() + "由" +
			                                     oldFlightKeyNodeInfo.getEndtime().substring(11,16) +
			                                     "变为" + newFlightKeyNodeInfo.getEndtime().substring(11,16);
					    		AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				        	                    flightNew.getIsoffin(), content);
					    		FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), wlUserKeyNodeInfo.getCode());
					        }//第二种情况，新增执行时间
					    	else if(newFlightKeyNodeInfo.getEndtime() != null && !"".equals(newFlightKeyNodeInfo.getEndtime()) &&
					    	   (oldFlightKeyNodeInfo.getEndtime() == null || "".equals(oldFlightKeyNodeInfo.getEndtime())))
					    	{
					    		String content = "航班" + flightNew.getFlightno() + wlUserKeyNodeInfo.getName() +
                                                 "为" + newFlightKeyNodeInfo.getEndtime().substring(11,16);
			                    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
				                 	 flightNew.getIsoffin(), content);
			                    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), wlUserKeyNodeInfo.getCode());
					    	}//第三种情况，执行时间取消
					    	else if(oldFlightKeyNodeInfo.getEndtime() != null && !"".equals(oldFlightKeyNodeInfo.getEndtime()) &&
				    	   	  (newFlightKeyNodeInfo.getEndtime() == null || "".equals(newFlightKeyNodeInfo.getEndtime())))
					    	{
					    		String content = "航班" + flightNew.getFlightno() + "取消" + wlUserKeyNodeInfo.getName() +
	                                 oldFlightKeyNodeInfo.getEndtime().substring(11,16);
			                    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
		        	                    flightNew.getIsoffin(), content);
			                    FlightUpdateMetionManager.getInstance().addFlightFieldUpdateMap(flightNew.getFlightid(), wlUserKeyNodeInfo.getCode());
					    	}
					    }

					}
				}//关键节点循环
			  // Ends the search over old flights once the match is handled, which leaves count
			  // below the list size.
			  break;
				}
				count++;
			}//老航班信息循环

			// An id missing from the old list means a newly followed flight, announced only when
			// ISAUTOCONCERNCHECKED is on. Example: old [A, B] and incoming C give count 2 == 2, so
			// the message is written.
			if(count == oldFlightList.size()){
				// 生成关注根据变化的消息内容  新增关注航班
				if(DynamicConfig.getInstance().GetDynamicArgBoolean("ISAUTOCONCERNCHECKED")){
				    String content = "新增关注航班" + flightNew.getFlightno() + "机位" + flightNew.getStands();
				    AddFlightMsgList(flightNew.getFlightid(), flightNew.getFlightno(), flightNew.getStands(),
					         		flightNew.getIsoffin(), content);
				}
			}
		}//新数据循环
	}

	/*
	 * 添加一条航班动态信息
	 * */
	public void AddFlightMsgList(String flightId, String flightNo, String craftsite, String isOffIn, String content){
		// Every change and warning message passes through here, on whichever thread calls it.
		// Warning messages come from the timer thread.
		WlFlightMsgChgInfo wlFlightMsgChgInfo = new WlFlightMsgChgInfo();
		wlFlightMsgChgInfo.setFlightId(flightId);
		wlFlightMsgChgInfo.setFlightNo(flightNo);
		wlFlightMsgChgInfo.setIsOffIn(isOffIn);
		wlFlightMsgChgInfo.setCraftsite(craftsite);
		wlFlightMsgChgInfo.setContent(content);
		// Stamped with the local time from OperToolHelper when the message is built, not with the
		// time of the flight event.
		wlFlightMsgChgInfo.setCreateTime(OperToolHelper.getInstance().getCurrentHMTime());
		// New entries start with read state U.
		wlFlightMsgChgInfo.setReadState("U");
        // The message is stored before any notification is posted. A system notification follows
        // only when the app is not in the foreground or the screen is locked.
        FlightMsgChgManager.getInstance().AddFlightMsgList(wlFlightMsgChgInfo);
        // 如果应用不在前台运行或者锁屏，生成通知提示
        if(!NotificationTools.getInstance().isRunningForeground() ||
        	NotificationTools.getInstance().isScreenLocked()){
          NotificationTools.getInstance().postFlightMsgNotification(flightNo, craftsite, content);
        }
	}

	/*
	 * 比较数据生成关注航班日志信息
	 * */
	public void compareAndAddMyFlightChgList(ArrayList<WlFlightInfo> newFlightList){
		// Marks go to MyFlightChgMetionManager, separate from the FlightUpdateMetionManager marks
		// set by produceFlightMsg. This method writes no messages.
		WlFlightInfo flightOld = null;

		// Compares the new data with flightList, so it runs before flightList is refilled. A field
		// counts as changed only when the new value is non-null and differs from the old one. For
		// time, any of alter, schedule or real time qualifies. Normal and abnormal state both map
		// to FLIGHTPROGRESSNAME.
		ListIterator<WlFlightInfo> itr_q = newFlightList.listIterator();
		while(itr_q.hasNext()){
			WlFlightInfo flightNew =  itr_q.next();
			// 根据Id取出以前的航班信息
			flightOld = GetFlightInfo(flightNew.getFlightid());
			// Flights not currently followed are skipped, so a newly followed flight gets no marks
			// here.
			if(flightOld != null)
			{
			   // 航班号
			   if(flightNew.getFlightno()!=null && !flightNew.getFlightno().equals(flightOld.getFlightno()))
				   MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTNO");
			   // 时刻
			   if(( flightNew.getAltertime()!=null &&
					  !flightNew.getAltertime().equals(flightOld.getAltertime())) ||
                  (flightNew.getScheduletime()!=null &&
  					  !flightNew.getScheduletime().equals(flightOld.getScheduletime())) ||
                  (flightNew.getRealtime()!=null &&
                  !flightNew.getRealtime().equals(flightOld.getRealtime())))
			   {
					 // Example: schedule and alter times equal the old ones but the real time goes
					 // from null to a value, so FLIGHTTIME is marked.
					 MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTTIME");
			   }
			   // 机号
			   if(flightNew.getCraftno()!=null && !flightNew.getCraftno().equals(flightOld.getCraftno()))
				   MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTCRAFTNO");
			   // 机型
			   if(flightNew.getCrafttype()!=null && !flightNew.getCrafttype().equals(flightOld.getCrafttype()))
				   MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTCRAFTTYPE");
			   // 机位
			   if(flightNew.getStands()!=null && !flightNew.getStands().equals(flightOld.getStands()))
				   MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTCRAFTSITE");
			   // 状态
			   if((flightNew.getNormalstate()!=null && !flightNew.getNormalstate().equals(flightOld.getNormalstate())) ||
				  (flightNew.getAbnormalstate()!=null && !flightNew.getAbnormalstate().equals(flightOld.getAbnormalstate())))
				   MyFlightChgMetionManager.getInstance().AddMyFlightChgWord(flightNew.getFlightid(), "FLIGHTPROGRESSNAME");
			}
		}//新数据循环
	 }

	/**
	 * Picks the most precise time available, because each later non-empty field overwrites the
	 * earlier one: real beats alter, which beats schedule. Example: schedule and alter set with
	 * real empty returns the alter time. Returns an empty string when the flight is not followed
	 * or none of the three times is set.
	 */
	public String getReadTimeByFlightId(String flightId) {
		String flightTime = "";
		ListIterator<WlFlightInfo> itr_t = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();
		while(itr_t.hasNext()){
			WlFlightInfo flightTmp =  itr_t.next();
			if(flightTmp.getFlightid().equals(flightId)) {
				if(flightTmp.getScheduletime()!=null &&
						  !"".equals(flightTmp.getScheduletime()))
					flightTime = flightTmp.getScheduletime();
				if(flightTmp.getAltertime()!=null &&
						  !"".equals(flightTmp.getAltertime()))
					flightTime = flightTmp.getAltertime();
				if(flightTmp.getRealtime()!=null &&
						  !"".equals(flightTmp.getRealtime()))
					flightTime = flightTmp.getRealtime();
				// Stops at the first flight with the id.
				break;
			}
		}
		return flightTime;
	}

	/**
	 * 向我的航班关注列表添加任务关注航班Id
	 */
	public void AddTasktoMyFlight(){
		// 任务锁定的时候才向我的关注里面添加任务
		if(lockFlag)
		{
			// 得到我的航班关注列表
			ArrayList<String> myFlighIdList = getInstance().GetFlightIdList();
			// 得到有任务的航班Id
			ArrayList<String> taskFlightIdList = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
			// Does nothing unless setLockFlag(true) was called. myFlighIdList is a fresh list
			// built by GetFlightIdList, so adding task ids to it leaves flightList unchanged. Only
			// the server is told, through the background POST below.
			boolean isAdd = false;
			ListIterator<String> itr = taskFlightIdList.listIterator();
			while(itr.hasNext()){
				String flightIdStr = itr.next();
				// Ids already present are skipped. A task id repeated in taskFlightIdList is
				// therefore added only once, because its first copy is already in the list.
				if(!myFlighIdList.contains(flightIdStr))
				{
					myFlighIdList.add(flightIdStr);
					isAdd = true;
				}
			}
			// 向关注航班列表增加任务航班
			if(isAdd)
			{
				// Sends the complete id list, existing follows plus the new task flights, and only
				// when at least one id was added.
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightsAdd(myFlighIdList));
			}
		}
	}

	public boolean isLockFlag() {
		return lockFlag;
	}

	/**
	 * Only AddTasktoMyFlight reads this flag, and setting it does not add task flights by itself.
	 */
	public void setLockFlag(boolean lockFlag) {
		this.lockFlag = lockFlag;
	}

	public String getFlightWarmType(Long flightIdLong)
	{
		// Returns O when some key node of the flight was overdue in the last timer run, W when one
		// was only inside its warning window, and null otherwise. Keys are Long, so the id must be
		// passed as a Long. The map is emptied at the start of each run and by ClearFlightList.
		return warmFlightMap.get(flightIdLong);
	}

	 /*
	 * 预警提醒任务
	 * */
    class warmMessageTask extends TimerTask{

		/**
		 * Runs on the Timer thread. When the GUARDWARM message type is off, it returns before
		 * clearing the map, so the previous marks and isSaveWarm stay as they were.
		 */
		@Override
		public void run() {
			//首先进行预警判断
			if(!FlightMsgTypeManager.getInstance().isMsgTypeCheck("GUARDWARM"))
                return;

			// Marks are rebuilt from scratch on each run, so a flight whose node was executed
			// loses its mark on the next run.
			warmFlightMap.clear();

			// Set when any flight had a warning or overdue node during this run.
			boolean isWarm  = false;

			long currentTimeLong ;
			long pTimeLong;
			long wirelessMins;

			// The clone lets refresh code change flightList while this loop walks the copy.
			@SuppressWarnings("unchecked")
			ListIterator<WlFlightInfo> itr_q = ((ArrayList<WlFlightInfo>)flightList.clone()).listIterator();

			//时刻得到当前时间毫秒格式
        	currentTimeLong = System.currentTimeMillis();

			// The current time was read once before this loop, so all flights are judged against
			// the same instant.
			while(itr_q.hasNext()){
				// Per-flight flags. When the mark is stored below, overdue outranks warning.
				boolean isInWarm      = false;
				boolean isInOverTime  = false;
				WlFlightInfo flightInfoToWarm =  itr_q.next();

				ArrayList<WlFlightKeyNodeShowInfo> flightKeyNodeList = flightInfoToWarm.getFlightkeynodes();

			    // 防止为空情况
				if(flightKeyNodeList == null)
					continue;

				// Only nodes that are in the user's reference list, have no end time yet and have
				// a planned time are checked.
				int size = flightKeyNodeList.size();
				for(int i=0;i<size;i++)
				{
				    // 关键节点循环
					WlFlightKeyNodeShowInfo keyNodeShowInfo = flightKeyNodeList.get(i);
				    if(!UserReferenceListManager.getInstance().isUserKeyNodeContainsId(keyNodeShowInfo.getKeynodeID()))
				    	continue;

				    // 执行时间存在的情况，跳过
				    if(keyNodeShowInfo.getEndtime() != null && !"".equals(keyNodeShowInfo.getEndtime()))
					   continue;

				    // 计划执行时间
				    if(keyNodeShowInfo.getPtime() == null || "".equals(keyNodeShowInfo.getPtime()))
				    	continue;

				    // 转换时间，统一折换时间为毫秒制式
				    pTimeLong = OperToolHelper.getInstance().getLongTimeByStr(keyNodeShowInfo.getPtime());

				    // 取预警提醒分钟数
				    wirelessMins = Long.valueOf(keyNodeShowInfo.getWmins())*60*1000;

				    // 进入预警提醒
				    if(currentTimeLong > (pTimeLong - wirelessMins) && currentTimeLong <= pTimeLong)
				    {
				    	 // The warning window is (planned − wmins minutes, planned]. Example:
				    	 // planned 10:30 with wmins 15 gives 15×60×1000 = 900000 ms, so 10:20
				    	 // writes a warning, 10:31 writes an overdue message and 10:10 writes
				    	 // nothing. A message is added on every run while the condition holds, so
				    	 // an unexecuted node produces a new message each period.
				    	 String content = "预警：航班" + flightInfoToWarm.getFlightno() + " " + keyNodeShowInfo.getName() +
	                               " 没执行，请及时执行！";
						 AddFlightMsgList(flightInfoToWarm.getFlightid(), flightInfoToWarm.getFlightno(), flightInfoToWarm.getStands(),
					        	      flightInfoToWarm.getIsoffin(), content);
						 isInWarm  = true;
						 isWarm    = true;
				    }//超时状态
				    else if(currentTimeLong > pTimeLong)
					{
						// Once the planned time has passed, the node is reported as overdue on
						// every run until it gets an end time.
						String content = "超时：航班" + flightInfoToWarm.getFlightno() + " " + keyNodeShowInfo.getName() +
					                        " 没执行，请及时执行！";
					    AddFlightMsgList(flightInfoToWarm.getFlightid(), flightInfoToWarm.getFlightno(), flightInfoToWarm.getStands(),
					        	      flightInfoToWarm.getIsoffin(), content);
					    isInOverTime  = true;
					    isWarm        = true;
					}
				}
				// An overdue node anywhere on the flight gives O even if other nodes are only
				// warning. Flight ids must parse as long, or Long.parseLong throws
				// NumberFormatException.
				if(isInOverTime){
					warmFlightMap.put(Long.parseLong(flightInfoToWarm.getFlightid()), "O");
				}
				else if(isInWarm){
					warmFlightMap.put(Long.parseLong(flightInfoToWarm.getFlightid()), "W");
				}

			}//主循环，航班列表循环
			//预警提醒设置
			if(isWarm)
		    {
		      // A run with any warning sends code 28 to the flight message handler and 106 to the
		      // main handler. A run with no warnings sends neither.
		      if (GlobalVar.flightMsgHandler != null) {
					Message msg = Message.obtain();
					msg.what = 28;
					GlobalVar.flightMsgHandler.sendMessage(msg);
			  }//航班动态更新操作

		      if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 106;
					GlobalVar.mainHandler.sendMessage(msg);
		      }
		    }

			//保存状态
		    if(isSaveWarm !=  isWarm)
		    {
		       // Code 29 is sent only when the overall warning state flips, in either direction.
		       // Example: runs giving false, true, true, false send 29 on the second and fourth
		       // runs.
		       if (GlobalVar.mainHandler != null) {
		    	   Message msg = Message.obtain();
		    	   msg.what = 29;
		    	   GlobalVar.mainHandler.sendMessage(msg);
		       }
		    }

		    // Saved after the comparison, so the next run compares against this run's result. It
		    // starts false, so a first run with no warnings sends nothing.
		    isSaveWarm  = isWarm;
		}
    }
}
