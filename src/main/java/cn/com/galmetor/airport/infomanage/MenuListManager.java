/*
 * Builds the menu entries shown to the logged-in user and remembers which entry is selected.
 * refreshList must run before GetMenuList returns anything other than null. It reads the user's
 * control points from UserActorsListManager and leaves out each entry whose control point string
 * is present. Entries keep a fixed order, and the selected menu id is stored separately through
 * setCurrentMenuId.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.MenuListInfo;
import cn.com.galmetor.airport.view.R;

import java.util.ArrayList;

public class MenuListManager {
	
		private ArrayList<MenuListInfo> menuList = null;			// 菜单数据，每个菜单中包括了图片ID，菜单ID，菜单名字
		private static MenuListManager instance = null;
		private MenuListManager()
		{
			;
		}
		
		public static synchronized MenuListManager getInstance()
		{
			if(instance == null)
				instance = new MenuListManager();
			return instance;
		}
		
		/**
		 * Discards the previous list on each call; if no user actor info is loaded, the list ends
		 * up empty rather than null.
		 */
		public void refreshList()
		{
			menuList = new ArrayList<MenuListInfo>();
			if(UserActorsListManager.getInstance().getUserActorsInfo() != null){
				ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
				// A listed control point hides its entry. Example: with 'menulist/im' and
				// 'menulist/bulletin' present, the full order 15, 13, 4, 17, 5, 18, 14, 16, 8, 9,
				// 6, 7 becomes 15, 13, 17, 18, 14, 16, 8, 9, 6, 7, which is ten entries.
				if(!controlpoints.contains("menulist/searchflight")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(15);
					menuListInfo.setMenuDrawableId(R.drawable.ico_hisflightsearch);
					menuListInfo.setMenuName("历史航班查询");
					menuList.add(menuListInfo);			
				}
				
				if(!controlpoints.contains("widget/MainActivity/worktask_but")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(13);
					menuListInfo.setMenuDrawableId(R.drawable.ico_tasksearch);
					menuListInfo.setMenuName("任务查询");
					menuList.add(menuListInfo);			
				}
				
				if(!controlpoints.contains("menulist/im")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(4);
					menuListInfo.setMenuDrawableId(R.drawable.ico_im);
					menuListInfo.setMenuName("即时通信");
					menuList.add(menuListInfo);	
				}
				
				if(!controlpoints.contains("menulist/pickluggage")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(17);
					menuListInfo.setMenuDrawableId(R.drawable.ico_flug);
					menuListInfo.setMenuName("挑行李");
					menuList.add(menuListInfo);			
				}
				
				if(!controlpoints.contains("menulist/bulletin")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(5);
					menuListInfo.setMenuDrawableId(R.drawable.ico_bulletin);
					menuListInfo.setMenuName("公告消息");
					menuList.add(menuListInfo);			
				}
				
				if(!controlpoints.contains("menulist/handluggage")){
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(18);
					menuListInfo.setMenuDrawableId(R.drawable.ico_handover);
					menuListInfo.setMenuName("行李交接");
					menuList.add(menuListInfo);			
				}
				
					// Entries 14 and 16 are added for every user, with no control point check.
					MenuListInfo menuListInfo = new MenuListInfo();
					menuListInfo.setMenuId(14);
					menuListInfo.setMenuDrawableId(R.drawable.ico_guardset);
					menuListInfo.setMenuName("保障区域设置");
					menuList.add(menuListInfo);			
					
					
					MenuListInfo menuListInfo1 = new MenuListInfo();
					menuListInfo1.setMenuId(16);
					menuListInfo1.setMenuDrawableId(R.drawable.ico_equipment);
					menuListInfo1.setMenuName("设备绑定设置");
					menuList.add(menuListInfo1);			
					
				
				// Entry 8 is likewise added with no control point check.
				MenuListInfo menuListInfo2 = new MenuListInfo();
				menuListInfo2.setMenuId(8);
				menuListInfo2.setMenuDrawableId(R.drawable.ico_pwd);
				menuListInfo2.setMenuName("密码修改");
				menuList.add(menuListInfo2);			
				
				
				if(!controlpoints.contains("menulist/synflight")){
					MenuListInfo menuListInfo3 = new MenuListInfo();
					menuListInfo3.setMenuId(9);
					menuListInfo3.setMenuDrawableId(R.drawable.ico_synflight);
					menuListInfo3.setMenuName("远端同步");
					menuList.add(menuListInfo3);			
				}
				
				if(!controlpoints.contains("menulist/systemset")){
					MenuListInfo menuListInfo3 = new MenuListInfo();
					menuListInfo3.setMenuId(6);
					menuListInfo3.setMenuDrawableId(R.drawable.ico_set);
					menuListInfo3.setMenuName("系统/用户设置");
					menuList.add(menuListInfo3);			
				}
				 
				// Entry 7 is always added last, so it always ends the list.
				MenuListInfo menuListInfo3 = new MenuListInfo();
				menuListInfo3.setMenuId(7);
				menuListInfo3.setMenuDrawableId(R.drawable.ico_about);
				menuListInfo3.setMenuName("关于");
				menuList.add(menuListInfo3);			
			}
			
		}
		
		/**
		 * Hands out a shallow copy, so callers can reorder or drop entries without touching the
		 * stored list; the entry objects themselves are shared.
		 */
		public ArrayList<MenuListInfo> GetMenuList()
		{
			return menuList != null ? (ArrayList<MenuListInfo>) menuList.clone() : null;
		}
		
		//记录当前选中的MenuId
		private int menuID;
		
		//当前选择MenuId的保存
		public void setCurrentMenuId(int menuID){
			this.menuID = menuID;
		}
		//当前选择MenuId的获取
		public int getCurrentMenuId(){
			// Returns 0 until setCurrentMenuId is first called; refreshList does not reset it.
			return menuID;
		}

}
