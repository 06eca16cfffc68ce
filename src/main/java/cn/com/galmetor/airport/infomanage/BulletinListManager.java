/*
 * Keeps the shared bulletin list in step with the latest fetched batch and tracks read state,
 * where "U" means unread and "D" means read. AddFlightMsgList merges each incoming bulletin by id
 * through AddBulletinList, then deleteInValidMsg removes every stored bulletin missing from that
 * batch. deleteFlag remembers such a removal so isContainsUnRead reports true until
 * UpdateAllBulletinList marks everything read. Several readers walk a clone so they see a
 * snapshot.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlBulletinInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class BulletinListManager {
	
	private static BulletinListManager instance;
	/**
	 * Set when a sync removes bulletins; reset at the start of each sync and when all are marked
	 * read.
	 */
	private boolean deleteFlag = false;
	private ArrayList<WlBulletinInfo> bulletinList =null;
	
	private BulletinListManager(){
		
		bulletinList = new ArrayList<WlBulletinInfo>();
	}
	
	public synchronized  static BulletinListManager getInstance(){
		
		if(instance == null){
			instance = new BulletinListManager();
		}
		return  instance;
	}
	
	/**
	 * 获取公告列表大小
	 * @return 公告列表大小
	 */
	public int getBulletinListSize() {
		return bulletinList.size();
	}
	
	/**
	 * 获得公告列表的内容
	 * @return 
	 */
	public ArrayList<WlBulletinInfo> GetBulletinList(){
		return bulletinList != null ? (ArrayList<WlBulletinInfo>) bulletinList.clone() : null;
	}
	
	/**
	 * 根据Id获得公告Info
	 * @param bulletinId 公告编号
	 * @return WlBulletinInfo
	 */
	public WlBulletinInfo GetBulletinInfo(String bulletinId){
		ListIterator<WlBulletinInfo> itr = bulletinList.listIterator();
		WlBulletinInfo bulletinInfoTemp =null;
		while (itr.hasNext()) {
			bulletinInfoTemp = itr.next();
			if (bulletinInfoTemp.getId().compareTo(bulletinId) == 0) {
				return bulletinInfoTemp;
			}
		}
		return null;
	}
	
	/**
	 * 在公告列表中增加公告
	 * @param bulletinInfo 要增加的公告信息
	 */
	public void AddBulletinList(WlBulletinInfo bulletinInfo){
		ListIterator<WlBulletinInfo> itr = bulletinList.listIterator();
		WlBulletinInfo bullTmp;
		int count = 0;
		while(itr.hasNext()) {
			bullTmp = itr.next();
			// count grows once per non-matching entry, so it reaches the list size only if no id
			// matched.
			if(!bullTmp.getId().equals(bulletinInfo.getId())) {
				count++;
				continue;
			} else {
				// 如果列表中存在该公告，则判断该公告内容是否有修改过，如有则置为未读，反之依然为
				// 已读
				if(!bullTmp.getScreen_name().equals(bulletinInfo.getScreen_name())
						|| !bullTmp.getContent().equals(bulletinInfo.getContent()))
				{
					bullTmp.setReadState("U");
				}
				bullTmp.setScreen_name(bulletinInfo.getScreen_name());
				bullTmp.setContent(bulletinInfo.getContent());
				bullTmp.setCreate_date(bulletinInfo.getCreate_date());
				// Writes back the same object at the position last returned by next.
				itr.set(bullTmp);
				break;
			}
		}
		// Example: with 3 stored and no match, count is 3 and the bulletin is appended, since the
		// iterator sits at the end; a match at index 1 leaves count at 1 and nothing is added. An
		// empty list always appends.
		if(count >= bulletinList.size())
		{
			bulletinInfo.setReadState("U");
			itr.add(bulletinInfo);
		}
	}
	
	/**
	 * 在公告列表中增加最新的公告列表 
	 * @param bulletinAddList
	 */
	public void AddFlightMsgList(ArrayList<WlBulletinInfo> bulletinAddList)
	{
		// Clears the previous sync's removal marker before this sync sets it again.
		deleteFlag = false;
		ListIterator<WlBulletinInfo> itr = bulletinAddList.listIterator();
		while(itr.hasNext())
		{
			WlBulletinInfo bulletinTmp = itr.next();
			AddBulletinList(bulletinTmp);
		}
		// Runs after merging, so bulletins just added survive because they are in the batch; an
		// empty batch removes every stored bulletin.
		deleteInValidMsg(bulletinAddList);
	}
	
	/**
	 * 删除过期的公告
	 * @param bulletinAddList 
	 */
	private void deleteInValidMsg(ArrayList<WlBulletinInfo> bulletinAddList) {
		ListIterator<WlBulletinInfo> itr = bulletinList.listIterator();
		WlBulletinInfo bulletinTmp;
		while(itr.hasNext())
		{
			bulletinTmp = itr.next();
			// Linear scan of the batch for each stored bulletin, so cost grows with both sizes.
			if(!isListContainsBulletin(bulletinTmp.getId(), bulletinAddList))
			{
				// Removal through the iterator keeps the traversal valid.
				itr.remove();
				deleteFlag = true;
			}
		}
	}
	
	/**
	 * 判断列表中是否存在Id相同的公告信息
	 * @param bulletinId 公告ID
	 * @return 是否存在
	 */
	public boolean isListContainsBulletin(String bulletinId) {
		ListIterator<WlBulletinInfo> itr = bulletinList.listIterator();
		boolean flag = false;
		WlBulletinInfo bulletinTmp;
		while(itr.hasNext())
		{
			bulletinTmp = itr.next();
			if(bulletinId.equals(bulletinTmp.getId()))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	private boolean isListContainsBulletin(String bulletinId, ArrayList<WlBulletinInfo> bulletinAddList) {
		ListIterator<WlBulletinInfo> itr = bulletinAddList.listIterator();
		boolean flag = false;
		WlBulletinInfo bulletinTmp;
		while(itr.hasNext())
		{
			bulletinTmp = itr.next();
			if(bulletinId.equals(bulletinTmp.getId()))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * 判断公告列表中是否存在未读公告
	 * @return true 含有未读公告 false 不含有
	 */
	public boolean isContainsUnRead() {
		// Iterates a shallow copy so concurrent list changes do not disturb the scan.
		ListIterator<WlBulletinInfo> itr = ((ArrayList<WlBulletinInfo>) bulletinList.clone()).listIterator();
		boolean flag = false;
		while (itr.hasNext()) {
			if("U".equals(itr.next().getReadState()))
			{
				flag = true;
				break;
			}
		}
		// Also true when a bulletin was removed since the last mark-as-read.
		return flag || deleteFlag;
	}
	
	/**
	 * 将所有公告均置为已读公告
	 */
	public void UpdateAllBulletinList() {
		ListIterator<WlBulletinInfo> itr = bulletinList.listIterator();
		WlBulletinInfo bulletinInfoTmp;
		while (itr.hasNext()) {
			bulletinInfoTmp = itr.next();
			// Marks each bulletin read; together with the deleteFlag reset this makes
			// isContainsUnRead false.
			bulletinInfoTmp.setReadState("D");
			itr.set(bulletinInfoTmp);
		}
		deleteFlag = false;	
	}
	
	/**
	 * 获得未读公告个数
	 * @return int 未读公告个数
	 */
	public int getBullNo() {
		ListIterator<WlBulletinInfo> itr = ((ArrayList<WlBulletinInfo>) bulletinList.clone()).listIterator();
		int count = 0;
		while (itr.hasNext()) {
			if("U".equals(itr.next().getReadState()))
			{
				count++;
			}
		}	
		return count;
	}
	
	/**
	 * 获得公告列表中的最大值
	 * @return 最大值
	 */
	public String getMaxId() {
		// Ids are compared as numbers, so "10" beats "9". Starting from "0" makes an empty list
		// return "0".
		String maxId = "0";
		ListIterator<WlBulletinInfo> itr = ((ArrayList<WlBulletinInfo>) bulletinList.clone()).listIterator();
		WlBulletinInfo bulletinInfoTmp;
		while (itr.hasNext()) {
			bulletinInfoTmp = itr.next();
			// An id that is not a number throws NumberFormatException.
			if (Long.parseLong(bulletinInfoTmp.getId()) > Long.parseLong(maxId)) {
				maxId = bulletinInfoTmp.getId();				
			}
		}
		return maxId;
	}
	
	/**
	 * 清空列表
	 */
	public void ClearBulletinList(){
		// Leaves deleteFlag as it was.
		bulletinList.clear();
	}
}
