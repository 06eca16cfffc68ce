package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlChatContentInfo;
import cn.com.galmetor.airport.info.WlChatContentListObjectInfo;
import cn.com.galmetor.airport.info.WlImMsgInfo;
import cn.com.galmetor.airport.info.WlUserIMOnlineInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.SortList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * IM对话内容Manager
 *         
 */
public class ChatContentManager {

	private static ChatContentManager instance;
	/**
	 * Keyed by staffno. Each entry holds that conversation's messages, username, userId and last
	 * viewed time.
	 */
	private HashMap<String, WlChatContentListObjectInfo> chatMap = new HashMap<String, WlChatContentListObjectInfo>();
	
	private ChatContentManager(){
		
	}
	
	public synchronized static ChatContentManager getInstance(){
		if(instance == null){
			instance = new ChatContentManager();
		}
		return  instance;
	}
	
	
	/**
	 * 获得对话内容
	 * @param staffno
	 * @return
	 */
	public List<WlChatContentInfo> GetChatContentList(String staffno){
		// Never returns null. When the entry has a list, that stored list is returned and sorted
		// in place, so the sort also reorders the stored messages.
		List<WlChatContentInfo> list = null;
		WlChatContentListObjectInfo wlChatContentListObjectInfo = chatMap.get(staffno);
		if (wlChatContentListObjectInfo == null) { 
			list = new ArrayList<WlChatContentInfo>();
		}
		else
		{
			list = chatMap.get(staffno).getChatContentList();
			if (list != null) {
				//进行排序，按照Time升序排序。
				Collections.sort(list,new SortList(21)); 
			}
			else {
				list = new ArrayList<WlChatContentInfo>();
			}
		}
		return list;
	}
	

	/**
	 * 设定对话内容
	 * @param staffno
	 * @param wlChatContentInfo
	 */
	public void SetChatContentInfo(String staffno,String userId,String username,WlChatContentInfo wlChatContentInfo){
		List<WlChatContentInfo> chatList = null;
		WlChatContentListObjectInfo wlChatContentListObjectInfo = chatMap.get(staffno);
		// The first message for a staffno creates the entry with this username and userId. Later
		// calls only append and never update them.
		if(wlChatContentListObjectInfo == null){
			List<WlChatContentInfo> chatListTmp = new ArrayList<WlChatContentInfo>();
			chatListTmp.add(wlChatContentInfo);
			wlChatContentListObjectInfo = new WlChatContentListObjectInfo();
			wlChatContentListObjectInfo.setChatContentList(chatListTmp);
			wlChatContentListObjectInfo.setUsername(username);
			wlChatContentListObjectInfo.setUserId(userId);
			chatMap.put(staffno, wlChatContentListObjectInfo);
		}else
		{
			chatList = chatMap.get(staffno).getChatContentList();
			if(chatList != null) {
				chatList.add(wlChatContentInfo);
			}else {
				List<WlChatContentInfo> chatList1 = new ArrayList<WlChatContentInfo>();
				chatList1.add(wlChatContentInfo);
				wlChatContentListObjectInfo.setChatContentList(chatList1);
			}
		}
	}
	
	/**
	 * Replaces the whole entry with a new object. The previous username, userId and last viewed
	 * time are not carried over.
	 */
	public void SetChatContentList(String staffno,List<WlChatContentInfo> ChatContentList){
		WlChatContentListObjectInfo wlChatContentListObjectInfo = new WlChatContentListObjectInfo();
		wlChatContentListObjectInfo.setChatContentList(ChatContentList);
		chatMap.put(staffno, wlChatContentListObjectInfo);
	}
	
	/**
	 * 设置对话最后浏览时间
	 * @param staffno
	 */
	public void SetChatContentLastTime(String staffno)
	{
		WlChatContentListObjectInfo wlChatContentListObjectInfo = chatMap.get(staffno);
		if(wlChatContentListObjectInfo != null)
		{
			// Message times are compared with this value as strings, so both must use the same
			// time format for compareTo to order them.
			wlChatContentListObjectInfo.setLastTime(OperToolHelper.getInstance().getCurrentTimeToMinSecond());
		}
 	}
	
	/**
	 * 清空map的内容
	 */
	public void ClearChatList(){
		chatMap.clear();
	}
	
	/**
	 * 获取全局chatMap对象
	 * @return
	 */
	public HashMap<String, WlChatContentListObjectInfo> getChatMap(){
		return chatMap;
	}
	
	/**
	 * 获取进行对话的人的列表信息
	 * @return List<WlImMsgInfo> 进行对话人的信息
	 */
	public List<WlImMsgInfo> getImMsgList(String content)
	{
		List<WlImMsgInfo> wlImMsgList = new ArrayList<WlImMsgInfo>(); //定义要返回的ImMsg信息列表
		Iterator<Map.Entry<String, WlChatContentListObjectInfo>> iter = chatMap.entrySet().iterator();
		WlImMsgInfo wlImMsgInfo;
		while(iter.hasNext())
		{
			Map.Entry<String, WlChatContentListObjectInfo> entry = iter.next();
			wlImMsgInfo = new WlImMsgInfo(); //定义要添加到列表中的ImMsg单个信息内容
			String staffno = entry.getKey();
			// Placeholders used when no name or id is known.
			String username = "--";
			String userId = "";
			WlUserIMOnlineInfo userOnlineInfo = UserIMOnlineListManager.getInstance().getUserImOnlineByStaffno(staffno);
			if(userOnlineInfo == null)
			{
				WlChatContentListObjectInfo contListInfo = entry.getValue();
				if (contListInfo != null) {
					username = contListInfo.getUsername();
					userId = contListInfo.getUserId();
				}
					
				if("".equals(username))
				{
					username = "--";
					userId = "";
				}
				wlImMsgInfo.setStaffno(staffno);
				wlImMsgInfo.setUsername(username);
				wlImMsgInfo.setUserid(userId);
				wlImMsgInfo.setType("C");
				wlImMsgInfo.setIp("");
			}
			else
			{
				if("W".equals(userOnlineInfo.getType()))
				{
					username = userOnlineInfo.getStaffname();
				}
				else if("C".equals(userOnlineInfo.getType()))
				{
					username = userOnlineInfo.getUsername();
				}
				if("".equals(username))
				{
					username = "--";
				}
				wlImMsgInfo.setStaffno(staffno);
				wlImMsgInfo.setUsername(username);
				wlImMsgInfo.setUserid(userOnlineInfo.getUserid());
				wlImMsgInfo.setType(userOnlineInfo.getType());
				wlImMsgInfo.setIp(userOnlineInfo.getIp());
			}
			
			WlChatContentListObjectInfo wlChatContentListObjectInfo = entry.getValue();
			List<WlChatContentInfo> wlChatContentList = wlChatContentListObjectInfo.getChatContentList();
			if(wlChatContentList != null)
			{
				//进行排序
				Collections.sort(wlChatContentList,new SortList(21));
				int count = 0;
				for(WlChatContentInfo wlChatContentInfoEach : wlChatContentList)
				{
					// A message counts as unread when no last viewed time is set, or when its time
					// is strictly later than it. Messages with a null staffno or from the user's
					// own CFG_STAFFNO are not counted.
					if((wlChatContentListObjectInfo.getLastTime() == null || wlChatContentListObjectInfo.getLastTime().equals("")) 
						|| (wlChatContentInfoEach.getTime().compareTo(wlChatContentListObjectInfo.getLastTime()) > 0)) //位于此次时间段以内
					{
						if((wlChatContentInfoEach.getStaffno() != null) && (!wlChatContentInfoEach.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"))))//不是自己打出的消息
						{
							count ++;
						}
					}
				}
				wlImMsgInfo.setUnreadNum(count);
				//取最后一条消息
				if (wlChatContentList.size() > 0) {
					WlChatContentInfo wlChatContentInfo = wlChatContentList.get(wlChatContentList.size()-1);
					wlImMsgInfo.setContent(wlChatContentInfo.getContent());
					wlImMsgInfo.setTime(wlChatContentInfo.getTime());
				}
			}
			// An empty filter keeps every entry. Otherwise an entry is kept only if its username
			// or staffno contains the text.
			if(!"".equals(content))
			{
				if((wlImMsgInfo.getUsername() == null || !wlImMsgInfo.getUsername().contains(content)) 
						&& (wlImMsgInfo.getStaffno() == null || !wlImMsgInfo.getStaffno().contains(content)))
				{
					continue;
				}
			}
			//过滤Staffno为自己工号的项目
			if (wlImMsgInfo.getStaffno() == null || 
					wlImMsgInfo.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"))) {
				continue;
			}
			wlImMsgList.add(wlImMsgInfo);
		}
		//对列表进行排序
		Collections.sort(wlImMsgList,new SortList(22));
		return wlImMsgList;
	}
	
	/**
	 * 判断是否含有未读信息
	 * @return
	 */
	public boolean isContainUnRead()
	{
		// Sorts each stored message list in place as a side effect.
		List<WlImMsgInfo> wlImMsgList = new ArrayList<WlImMsgInfo>(); //定义要返回的ImMsg信息列表
		Iterator<Map.Entry<String, WlChatContentListObjectInfo>> iter = chatMap.entrySet().iterator();
		WlImMsgInfo wlImMsgInfo;
		while(iter.hasNext())
		{
			Map.Entry<String, WlChatContentListObjectInfo> entry = iter.next();
			wlImMsgInfo = new WlImMsgInfo(); //定义要添加到列表中的ImMsg单个信息内容
			String staffno = entry.getKey();
			WlUserIMOnlineInfo userOnlineInfo = UserIMOnlineListManager.getInstance().getUserImOnlineByStaffno(staffno);
			if(userOnlineInfo == null)
			{
				// A peer missing from the online list counts as unread straight away, whatever its
				// messages.
				return true;
			}
			else
			{
				String username = "--";
				if("W".equals(userOnlineInfo.getType()))
				{
					username = userOnlineInfo.getStaffname();
				}
				else if("C".equals(userOnlineInfo.getType()))
				{
					username = userOnlineInfo.getUsername();
				}
				if("".equals(username))
				{
					username = "--";
				}
				wlImMsgInfo.setStaffno(staffno);
				wlImMsgInfo.setUsername(username);
				wlImMsgInfo.setUserid(userOnlineInfo.getUserid());
				wlImMsgInfo.setType(userOnlineInfo.getType());
				wlImMsgInfo.setIp(userOnlineInfo.getIp());
			}			
			WlChatContentListObjectInfo wlChatContentListObjectInfo = entry.getValue();
			List<WlChatContentInfo> wlChatContentList = wlChatContentListObjectInfo.getChatContentList();
			if(wlChatContentList != null)
			{
				//进行排序，按照Time升序排序。
				Collections.sort(wlChatContentList,new SortList(21)); 
				int count = 0;
				for(WlChatContentInfo wlChatContentInfoEach : wlChatContentList)
				{
					if((wlChatContentListObjectInfo.getLastTime() == null || wlChatContentListObjectInfo.getLastTime().equals(""))
						|| (wlChatContentInfoEach.getTime().compareTo(wlChatContentListObjectInfo.getLastTime()) > 0)) //位于此次时间段以内
					{
						if((wlChatContentInfoEach.getStaffno() != null) && (!wlChatContentInfoEach.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))) //不是自己打出的消息
						{
							count ++;
						}
					}
				}
				// Returns on the first conversation that has any unread message.
				if(count > 0)
				{
					return true;
				}
			}
			wlImMsgList.add(wlImMsgInfo);
		}
		return false;
	}
}
