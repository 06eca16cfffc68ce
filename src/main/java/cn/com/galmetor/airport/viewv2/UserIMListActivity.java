/*
 * Shows an instant-messaging screen with two switchable lists: recent conversations from
 * ChatContentManager and online users grouped by department from UserIMOnlineListManager. A
 * RadioGroup picks which list is visible and sets selectIndex, which the search button reads to
 * decide whether to re-query conversations or filter online users. MyHandler is published through
 * GlobalVar.userIMOnlineHandler from onCreate until onDestroy, so code holding that handler can
 * post message 65 or 66 to refresh the lists. The display methods replace the list fields and then
 * notify the adapters, which read those fields directly, and tapping any row opens
 * UserChatActivity with the peer's details as extras.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlIMDepartmentInfo;
import cn.com.galmetor.airport.info.WlIMUserInfo;
import cn.com.galmetor.airport.info.WlImMsgInfo;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.infomanage.UserIMOnlineListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MediaPlayManager;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UserIMListActivity extends SherlockActivity{
	
	private RadioGroup im_select;
	private RadioButton im_msg_but;
	private RadioButton im_contact_but;
	private ImageButton refresh_but;
	private EditText searchInput;
	
	private ListView userimMsglist;
	private ExpandableListView userimlist;
	/**
	 * Backing data for UserImMsgListAdapter; displayUserIMMSgList replaces the whole reference, so
	 * the adapter must always read this field rather than keep its own copy.
	 */
	private List<WlImMsgInfo> wlImMsgList = new ArrayList<WlImMsgInfo>(); 
	
	/**
	 * Backing data for UserIMListAdapter, one entry per department group with its users as
	 * children; replaced and re-sorted by displayUserIMList.
	 */
	private List<WlIMDepartmentInfo> wlIMDepartmentList = new ArrayList<WlIMDepartmentInfo>();
	private BaseExpandableListAdapter userImListAdapter; 
	private BaseAdapter userImMsgListAdapter;
	
	private ImageButton flisearch_but;
	
	private View.OnClickListener refresh_but_cl;
	private ExpandableListView.OnGroupExpandListener taskList_ogel;    //展开
	private ExpandableListView.OnGroupCollapseListener taskList_ogcl;  //关闭
	private View.OnClickListener flisearch_but_cl;	
	private RadioGroup.OnCheckedChangeListener im_select_Listener;
	private ScrollTextView departmentNameList;
    private TextView userOnlineNumberTxt;
    
    /**
     * 0 while the conversation list is shown, 1 while the contact list is shown; it starts at 0 to
     * match the initial visibility set in userIMListInit.
     */
    private int selectIndex = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userim);
        
        // The handler is built on the thread running onCreate, the main thread, so handleMessage
        // and the list refreshes it triggers run on the UI thread.
        GlobalVar.userIMOnlineHandler = new MyHandler();   
        
        // Order matters: views and adapters must exist before setListener builds listeners that
        // use them, and listenerEvent attaches those listeners to the views.
        userIMListInit();
        setListener();
        listenerEvent();
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// Both lists are reloaded on every resume, so returning from a chat shows updated
    	// conversation and unread data.
    	displayUserIMMSgList();
    	displayUserIMList();
    }
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();  
    	// Clears the global reference so posted messages no longer reach this finished activity or
    	// its views.
    	GlobalVar.userIMOnlineHandler = null;
    }
	
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar gets an empty options menu.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {       	
        boolean ret;
        switch (item.getItemId())
        {         
                // The up arrow behaves like the back key in onKeyDown: finish, then slide out to
                // the right.
                case android.R.id.home:
                	finish();
        			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                    ret = true;
                    break;
                   
                default:
                    ret = super.onOptionsItemSelected(item);
        }      
        return ret;
       
    }	
	
	private void userIMListInit(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		SpannableString msp = new SpannableString("即时通信");
    	msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		// The refresh button lives in this inflated custom action-bar view, so it has to be looked
		// up through userImView rather than the activity layout.
		View userImView = LayoutInflater.from (this).inflate(R.layout.userim_bar, null);
		getSupportActionBar().setCustomView(userImView);     
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		im_select = (RadioGroup) findViewById(R.id.im_select);
		im_msg_but = (RadioButton) findViewById(R.id.im_msg_but);
		im_contact_but = (RadioButton) findViewById(R.id.im_contact_but);
		
		refresh_but = (ImageButton) userImView.findViewById(R.id.refresh_but);
		searchInput = (EditText) findViewById(R.id.searchInput);
		
		userimMsglist = (ListView) findViewById(R.id.userimMsglist);
		userimlist = (ExpandableListView) findViewById(R.id.userimlist);
		
		departmentNameList = (ScrollTextView) findViewById(R.id.departmentNameList);
		userOnlineNumberTxt = (TextView) findViewById(R.id.userOnlineNumberTxt);
		
		userImListAdapter = new UserIMListAdapter(this);
        userimlist.setAdapter(userImListAdapter);
        userImMsgListAdapter = new UserImMsgListAdapter(this);
        userimMsglist.setAdapter(userImMsgListAdapter);   
		
		flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);
		
		// Starts on the conversation list with the contact list hidden, matching selectIndex 0.
		userimMsglist.setVisibility(View.VISIBLE);
		userimlist.setVisibility(View.GONE);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK: // 返回键  
    		finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;   
    	// Menu and Home fall through to the same case and are consumed by returning true; every
    	// other key returns false instead of calling super.
    	case KeyEvent.KEYCODE_MENU: // 设置键		
        case KeyEvent.KEYCODE_HOME: // Home键
    		return true;   

        default:
			return false;
		}	
    }
	
    private void setListener(){ 
    	refresh_but_cl = new View.OnClickListener() {
			public void onClick(View v) {
				// Sends the online-user query built by MsgSendContent asynchronously; nothing is
				// redrawn here, the lists change only when displayUserIMList runs again, for
				// example through handler message 65.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendUserIMOnlineQuery(),1,UserIMListActivity.this);
				sendTask.execute();				
			}	
		};		
    	
    	// Both group listeners are empty, so expanding or collapsing only triggers the
    	// ExpandableListView's own behaviour, including the arrow redraw in getGroupView.
    	taskList_ogel =new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {	
			}
    	};

		taskList_ogcl =new ExpandableListView.OnGroupCollapseListener() {
				
			public void onGroupCollapse(int groupPosition) {		 	
			}
		};		
		
		flisearch_but_cl = new View.OnClickListener() {
			public void onClick(View v) {
				// The search text filters conversations inside displayUserIMMSgList itself, while
				// for contacts the manager is filtered first and displayUserIMList then reads its
				// filtered result.
				if(selectIndex == 0){
					displayUserIMMSgList();
				}else if(selectIndex == 1){
					UserIMOnlineListManager.getInstance().filtUserIMOnline(searchInput.getText().toString());
					displayUserIMList();
				}				
			}	
		};
		
		im_select_Listener = new RadioGroup.OnCheckedChangeListener() {
	        @Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
	            if (checkedId == im_msg_but.getId()) {
	        		userimMsglist.setVisibility(View.VISIBLE);
	        		userimlist.setVisibility(View.GONE);
	    			searchInput.setVisibility(View.GONE);
	    			searchInput.setVisibility(View.VISIBLE);
	    			// Clearing the search text before displayUserIMMSgList means the conversation
	    			// query runs with an empty search string after a tab switch.
	    			searchInput.setText("");
					displayUserIMMSgList();
					selectIndex = 0;
	            }else if(checkedId == im_contact_but.getId()){	            	
	        		userimMsglist.setVisibility(View.GONE);
	        		userimlist.setVisibility(View.VISIBLE);
	        		searchInput.setVisibility(View.GONE);
	        		searchInput.setVisibility(View.VISIBLE);
	    			// The text is cleared, but the manager's online list is not re-filtered here,
	    			// so displayUserIMList shows whatever the manager currently holds.
	    			searchInput.setText("");
					displayUserIMList();
					selectIndex = 1;
				}
	        }
		};
    }
    
    private void listenerEvent(){       	
    	refresh_but.setOnClickListener(refresh_but_cl);
		userimlist.setOnGroupExpandListener(taskList_ogel);
		userimlist.setOnGroupCollapseListener(taskList_ogcl);		
		flisearch_but.setOnClickListener(flisearch_but_cl);
		im_select.setOnCheckedChangeListener(im_select_Listener);
    }
    
    public void displayUserIMMSgList(){
    	// ChatContentManager receives the current search text, so this same method serves both the
    	// plain refresh and the search button.
    	wlImMsgList = ChatContentManager.getInstance().getImMsgList(searchInput.getText().toString());    	
		userImMsgListAdapter.notifyDataSetChanged();    	
    }
    
    public void displayUserIMList(){
    	wlIMDepartmentList = UserIMOnlineListManager.getInstance().getUserIMOnlineList();
		
		// Sorts departments in place on the list returned by the manager, then sorts each
		// department's users, so the adapter's group and child positions follow these two orders.
		Collections.sort(wlIMDepartmentList, new SortList(19)); 	
		Iterator<WlIMDepartmentInfo> itor = wlIMDepartmentList.iterator();
		while(itor.hasNext()){
			WlIMDepartmentInfo wlIMDepartmentInfo = itor.next();			
			List<WlIMUserInfo> imUserlist  = wlIMDepartmentInfo.getUserImList();
			// Departments without a user list are skipped here, and the adapter treats them as
			// having zero children.
			if(imUserlist != null){
				Collections.sort(imUserlist, new SortList(20));
			}
		}
		userImListAdapter.notifyDataSetChanged();   	
    }
    
	/**
	 * Message 65 refreshes both lists; message 66 also plays the MEDIA_FLICHGMSG sound and
	 * vibrates, but refreshes only the conversation list.
	 */
	class MyHandler extends Handler {
		
		public MyHandler() {		
		
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);			
			switch (msg.what) {
				case 65:					
					displayUserIMMSgList();
					displayUserIMList();									
				    break;
				case 66:
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG");
					MediaPlayManager.getInstance().playVibrate();
					displayUserIMMSgList();	
				    break;
				default:
					break;
			}
		}		
	}	

	/**
	 * Groups are departments and children are their users, both read live from wlIMDepartmentList;
	 * ids are just positions because hasStableIds returns false.
	 */
	class UserIMListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;

		public UserIMListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// 组视图
			UserIMListGroupViewHolder userIMListGroupViewHolder = null;
			// View-holder pattern: a new row is inflated only when there is no recycled view, and
			// the holder stored in the tag saves repeated findViewById calls.
			if (convertView == null) {
				userIMListGroupViewHolder = new UserIMListGroupViewHolder();
				convertView = mInflater.inflate(R.layout.userimgroup_list,
						null);
				
				userIMListGroupViewHolder.departmentNameList = (ScrollTextView) convertView
						.findViewById(R.id.departmentNameList);
				userIMListGroupViewHolder.userOnlineNumberTxt_list = (TextView) convertView
						.findViewById(R.id.userOnlineNumberTxt);			
				userIMListGroupViewHolder.arrowImage_list = (ImageView) convertView
						.findViewById(R.id.arrowImage);
				convertView.setTag(userIMListGroupViewHolder);
			} else {
				userIMListGroupViewHolder = (UserIMListGroupViewHolder) convertView.getTag();
			}	
			
			// Alternating backgrounds: even positions such as 0 and 2 get the double selector, odd
			// positions such as 1 and 3 get the single selector.
			if (groupPosition % 2 == 1) {				
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (groupPosition % 2 == 0) {				
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}			
			WlIMDepartmentInfo wlIMDepartmentInfo = (WlIMDepartmentInfo) wlIMDepartmentList.get(groupPosition);			
			userIMListGroupViewHolder.departmentNameList.setText(wlIMDepartmentInfo.getDepartmentname());			
			// The count shown is the size of the department's user list, or "0" when that list is
			// null.
			userIMListGroupViewHolder.userOnlineNumberTxt_list.setText(wlIMDepartmentInfo.getUserImList()==null?"0":String.valueOf(wlIMDepartmentInfo.getUserImList().size()));
			// The arrow is chosen on every bind because recycled views may come from groups with
			// the other expansion state.
			if (isExpanded) {
				userIMListGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
			} else {
				userIMListGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detail);
			}
			return convertView;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return wlIMDepartmentList.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return wlIMDepartmentList.get(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			List<WlIMUserInfo> userImList = wlIMDepartmentList.get(groupPosition).getUserImList();
			// A null user list counts as zero children, which keeps getChild and getChildView from
			// being called on it.
			return userImList == null ? 0 : userImList.size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return wlIMDepartmentList.get(groupPosition).getUserImList().get(childPosition);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// 子视图
			UserIMListChildViewHolder userIMListChildViewHolder = null;
			if (convertView == null) {
				userIMListChildViewHolder = new UserIMListChildViewHolder();
				convertView = mInflater
						.inflate(R.layout.userimchild_list, null);				
				
				userIMListChildViewHolder.taskNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.taskNameText);
				convertView.setTag(userIMListChildViewHolder);
			} else {
				userIMListChildViewHolder = (UserIMListChildViewHolder) convertView.getTag();
			}
			
			 final WlIMUserInfo wlIMUserInfo = wlIMDepartmentList.get(groupPosition).getUserImList().get(childPosition);
			 
			 // Both a real null and the literal string "null" become an empty username, and the
			 // change is written into the WlIMUserInfo object in the list, not just the label.
			 if(wlIMUserInfo.getUsername()==null || "null".equals(wlIMUserInfo.getUsername())){
				 wlIMUserInfo.setUsername("");
			 }
			 
			 // Label rule: type W shows the staff name, type C shows the username, the type
			 // follows in brackets and a non-empty staff number is added in parentheses; for type
			 // C, username "abc" and staff number "007" the label is "abc[C](007)", and any other
			 // type gives an empty label.
			 String taskNameStr = "";			
			 if(wlIMUserInfo.getStaffno()!=null && !"".equals(wlIMUserInfo.getStaffno())){
				 if("W".equals(wlIMUserInfo.getType())){
					 taskNameStr +=wlIMUserInfo.getStaffname()+"["+wlIMUserInfo.getType()+"]"
						+"("+wlIMUserInfo.getStaffno()+")";						
				 } else if("C".equals(wlIMUserInfo.getType())){
					 taskNameStr +=wlIMUserInfo.getUsername()+"["+wlIMUserInfo.getType()+"]"
								+"("+wlIMUserInfo.getStaffno()+")";
				 }					
			 } else {
				 if("W".equals(wlIMUserInfo.getType())){
					 taskNameStr +=wlIMUserInfo.getStaffname()+"["+wlIMUserInfo.getType()+"]";					
				 } else if("C".equals(wlIMUserInfo.getType())){
					 taskNameStr +=wlIMUserInfo.getUsername()+"["+wlIMUserInfo.getType()+"]";
				 }
			 }
			userIMListChildViewHolder.taskNameText_list.setText(taskNameStr);			
			
			// A new listener is set on every bind so that a recycled row opens the chat of the
			// user it now shows, captured in the final wlIMUserInfo.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(UserIMListActivity.this, UserChatActivity.class);
					intent.putExtra("CFG_STAFFNO", wlIMUserInfo.getStaffno());
					intent.putExtra("USERID", wlIMUserInfo.getUserid());
					// USERNAME follows the same W/C rule as the label; for any other type the
					// extra is not set.
					if("W".equals(wlIMUserInfo.getType())){
						 intent.putExtra("USERNAME", wlIMUserInfo.getStaffname());							
					 } else if("C".equals(wlIMUserInfo.getType())){
						 intent.putExtra("USERNAME", wlIMUserInfo.getUsername());
					 }
					intent.putExtra("CHATIP", wlIMUserInfo.getIp());
					intent.putExtra("CHATCLIENTTYPE", wlIMUserInfo.getType());
					UserIMListActivity.this.startActivity(intent);
					UserIMListActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				}
			});
			
			return convertView;
		}
	}
	
	/**
	 * 存放组视图相关控件
	 * 
	 */
	public final class UserIMListGroupViewHolder {		
		public ScrollTextView departmentNameList;
		public TextView userOnlineNumberTxt_list;
		public ImageView arrowImage_list;
	}

	/**
	 * 存放子视图相关控件
	 * 
	 */
	public final class UserIMListChildViewHolder {
		public ScrollTextView taskNameText_list;		
	}

	/**
	 * Flat list of conversations read live from wlImMsgList; getItemId returns 0 for every row.
	 */
	class UserImMsgListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public UserImMsgListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return wlImMsgList.size();
		}

		@Override
		public Object getItem(int position) {
			return wlImMsgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}		
		

		public View getView(int position, View convertView, ViewGroup parent) {
			UserImMsgViewHolder holder = null;
			if (convertView == null) {
				holder = new UserImMsgViewHolder();
				convertView = mInflater.inflate(R.layout.userimmsg_list, null);
				holder.taskNameText = (ScrollTextView) convertView
						.findViewById(R.id.taskNameText);
				holder.lastTimeText = (TextView) convertView
						.findViewById(R.id.lastTimeText);
				holder.lastContentText = (TextView) convertView
						.findViewById(R.id.lastContentText);
				holder.newMsgNoText = (TextView) convertView
						.findViewById(R.id.newMsgNoText);

				convertView.setTag(holder);
			} else {
				holder = (UserImMsgViewHolder) convertView.getTag();
			}

			// When the position is past the end of the list, the view is returned without being
			// rebound or given a listener.
			if (position < wlImMsgList.size()) {
				if (position % 2 == 1) {					
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				final WlImMsgInfo wlImMsgInfo =  wlImMsgList.get(position);
				
				String taskNameStr = "";	
				// Unlike the contact list, the username is always used regardless of type,
				// followed by the type in brackets and, when non-empty, the staff number in
				// parentheses.
				if(wlImMsgInfo.getStaffno()!=null && !"".equals(wlImMsgInfo.getStaffno())){
					 taskNameStr +=wlImMsgInfo.getUsername()+"["+wlImMsgInfo.getType()+"]"
								+"("+wlImMsgInfo.getStaffno()+")";					
				 } else {						 
					 taskNameStr +=wlImMsgInfo.getUsername()+"["+wlImMsgInfo.getType()+"]";						
				 }
				 
				holder.taskNameText.setText(taskNameStr);
				// Shows characters at indexes 11 to 15 of the time string, five characters;
				// getTime must return at least 16 characters or substring throws
				// StringIndexOutOfBoundsException.
				holder.lastTimeText.setText(wlImMsgInfo.getTime().substring(11, 16));
				holder.lastContentText.setText(wlImMsgInfo.getContent());
				
				// The unread badge is shown only for counts above zero and hidden otherwise, which
				// also resets recycled rows that last showed a badge.
				if(wlImMsgInfo.getUnreadNum() > 0){
					holder.newMsgNoText.setText(String.valueOf(wlImMsgInfo.getUnreadNum()));
					holder.newMsgNoText.setVisibility(View.VISIBLE);
				}else{
					holder.newMsgNoText.setVisibility(View.GONE);
				}				
				
				convertView.setOnClickListener(new View.OnClickListener() { 
		           
		                    @Override     
		                    public void onClick(View v) {                    	
				              Intent intent = new Intent(UserIMListActivity.this, UserChatActivity.class);
				              intent.putExtra("CFG_STAFFNO", wlImMsgInfo.getStaffno());
				              intent.putExtra("USERID", wlImMsgInfo.getUserid());
				              // USERNAME here is always the username, whereas the contact list
				              // sends the staff name for type W.
				              intent.putExtra("USERNAME", wlImMsgInfo.getUsername());
				              intent.putExtra("CHATIP", wlImMsgInfo.getIp());
				              intent.putExtra("CHATCLIENTTYPE", wlImMsgInfo.getType());				               
				              UserIMListActivity.this.startActivity(intent);
				              UserIMListActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
		                    }     
		                });
			} 
			return convertView;
		}
	}
	
	/**
	 * Holds the four views of a conversation row so getView can rebind recycled rows without
	 * looking them up again.
	 */
	public final class UserImMsgViewHolder {
		public ScrollTextView taskNameText;
		public TextView lastTimeText;
		public TextView lastContentText;
		public TextView newMsgNoText;
	}
	
}
