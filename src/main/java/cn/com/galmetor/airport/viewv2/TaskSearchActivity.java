/*
 * Screen that searches flight tasks and shows the results as an expandable list, one group per
 * flight entry with its key service and one child per work task. Touching the input opens a custom
 * keyboard dialog. The search button, or message 82 to the handler, sends the query built by
 * sendTaskHisQuery and empties HisTaskSearchListManager; message 62 rebuilds the list from that
 * manager. Tapping a task, or a group holding exactly one task, stores flight ids and numbers in
 * fields and in FlightTaskDetailManager, then sends a detail query; message 32 reads them back to
 * open FlightTaskActActivity. MyHandler is published through GlobalVar while the activity lives.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.HisTaskSearchListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class TaskSearchActivity extends SherlockActivity{
	private EditText searchInput;
	private ExpandableListView taskList;
	/**
	 * Current search results, one entry per group. displayTaskSearchList replaces it, and every
	 * adapter method reads it directly, so the adapter reflects the latest assignment.
	 */
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList;
	/**
	 * Expanded state keyed by group position. The expand and collapse listeners fill it and
	 * getGroupView replays it. It is never cleared, so after a new search a position that was
	 * expanded earlier opens again.
	 */
	private HashMap<Integer, Boolean> taskListExpandMap = new HashMap<Integer, Boolean>();
	
	private String flightIdStr;
	private String flightNoStr;
	private ImageButton tasksearch_but;
	/**
	 * Arrival and departure flight ids joined as aId#dId, built on a task click and sent as the
	 * FLIGHTID extra when message 32 arrives. Null ids become empty, e.g. a null arrival id and
	 * departure id 42 give #42.
	 */
	private String flightInOffIdStr = "";
	/**
	 * Combined flight-number label built by the same task click and sent as the FLIGHTNO extra.
	 */
	private String flightInOffNoStr = "";
	
	public void onCreate(Bundle savedInstanceState) {
		
		// The theme has to be set before super.onCreate and setContentView so the inflated views
		// and the action bar use it.
		setTheme(R.style.Theme_Sherlock);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tasksearch);
		
		// Set before any dialog can be built, because onCreateDialog hands this handler to the
		// keyboard configuration.
		GlobalVar.taskSearchHandler = new MyHandler();
		
		this.searchTaskSearchInit();
		
		// setListener only builds the listener objects; listenerEvent must run after it, or null
		// listeners would be registered.
		this.setListener();
		
		this.listenerEvent();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Dropped so the global field no longer refers to this activity's handler once the
		// activity is destroyed.
		GlobalVar.taskSearchHandler = null;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Up navigation closes the screen with the same slide-out animation as the back key; other
		// items go to the superclass.
		boolean rc = true;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			break;
		default:
			rc = super.onOptionsItemSelected(item);
			break;
		}
		
		return rc;
	}
	
	private void searchTaskSearchInit() {

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

		// The title is wrapped in a span so it is drawn in white on the custom bar background.
		SpannableString msp = new SpannableString("任务查询");

		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
				0, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		searchInput = (EditText) findViewById(R.id.searchInput);
		// TYPE_NULL keeps the system soft keyboard from opening, so text is entered only through
		// the dialog keyboard shown on touch.
		searchInput.setInputType(EditorInfo.TYPE_NULL);
		
		taskList = (ExpandableListView) findViewById(R.id.worktasklist);
		
		tasksearch_but = (ImageButton) findViewById(R.id.tasksearch_but);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{  
		boolean rc = true;
		
		switch(keyCode)
		{  
		// Back finishes with a slide animation and then falls through to the break, so it returns
		// true like MENU and HOME, which are consumed with no action. Every other key returns
		// false without calling super.
		case KeyEvent.KEYCODE_BACK:  		
			finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			break;
		default:
			rc = false;
			break;		
		}
		
		return rc; 
	}  
	
	private OnTouchListener searchInput_tl;
	private OnClickListener tasksearch_but_cl;
	private void setListener(){
		searchInput_tl = new OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Each touch event requests dialog 1. Returning false lets the EditText still
				// handle the touch itself.
				showDialog(1);
				return false;
			}
		};
		
		tasksearch_but_cl = new OnClickListener() {
			public void onClick(View v) {
				// The query text is read from the input at click time, and the manager's list is
				// emptied right after the request is started. Handler case 82 performs the same
				// two steps.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendTaskHisQuery(searchInput.getText().toString()),
						1, TaskSearchActivity.this);
				sendTask.execute();
				HisTaskSearchListManager.getInstance().clearFlightTaskKeyList();
			}
		};
		
		taskList_ogel = new OnGroupExpandListener(){

			@Override
			public void onGroupExpand(int groupPosition) {
				// Recorded so getGroupView can replay the state when rows are rebuilt.
				taskListExpandMap.put(groupPosition, true);
			}
			
		};
		
		taskList_ogcl = new OnGroupCollapseListener(){

			@Override
			public void onGroupCollapse(int groupPosition) {
				taskListExpandMap.put(groupPosition, false);
			}
			
		};
		
	}
	
	private void listenerEvent(){
		searchInput.setOnTouchListener(searchInput_tl);
		taskList.setOnGroupExpandListener(taskList_ogel);
		taskList.setOnGroupCollapseListener(taskList_ogcl);
		tasksearch_but.setOnClickListener(tasksearch_but_cl);
	}
	
	private OnGroupCollapseListener taskList_ogcl;
	private OnGroupExpandListener taskList_ogel;
	
	protected Dialog onCreateDialog(final int id, Bundle b)
	{	
		Dialog dialog = null;
		
		switch (id) {
		case 1:
			// Only id 1 builds a dialog: the inflated ABC keyboard layout, which KeyBroadConfig
			// wires to write into searchInput, report to the task-search handler and label its
			// action key 搜索.
			dialog = new Dialog(this, R.style.popDialog);
			LayoutParams params = dialog.getWindow().getAttributes();		
			
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.keyboard_abc_dlg, null);		

			KeyBroadConfig.getInstance().keyBoardABCConfig(this, view, searchInput, GlobalVar.taskSearchHandler, "搜索");
			
			dialog.setContentView(view);

			// Dialog size is picked from display-width bands. A 720-px-wide display gets 600x1000,
			// and a display wider than 1100 px keeps the window's default size.
			Display displayabc = getWindowManager().getDefaultDisplay(); 
			
			if (displayabc.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			} else if (displayabc.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			} else if (displayabc.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			
			dialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}
		
		// Back removes the dialog so the next showDialog(1) creates a fresh one, then falls
		// through to return true. MENU, HOME, CALL, STAR and SYM are swallowed, and other keys are
		// passed on.
		dialog.setOnKeyListener(new OnKeyListener()
		{  
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)  
			{  
				boolean rc = true;
				
				switch(keyCode)
				{  
					case KeyEvent.KEYCODE_BACK:  		
						removeDialog(id);
						
					case KeyEvent.KEYCODE_MENU:
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_CALL:
					case KeyEvent.KEYCODE_STAR:
					case KeyEvent.KEYCODE_SYM:
						break;
					default:
						rc = false;
						break;		
				}
				
				return rc; 
			}  
		});
		
		// Touches outside the keyboard do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
				Integer.MIN_VALUE);

		dialog.show();

		return dialog;
	}
	
	private void displayTaskSearchList(){
		// Takes the manager's list as the new data source and sorts it in place: groups with
		// SortList(7) and each group's non-null task list with SortList(18). It then sets a new
		// adapter, so every row is rebuilt.
		listItem_flightTaskKeyList = HisTaskSearchListManager.getInstance().getFlightTaskKeyList();
		Collections.sort(listItem_flightTaskKeyList, new SortList(7));
		
		Iterator<WlFlightTaskKeyListInfo> itor = listItem_flightTaskKeyList.iterator();
		
		while (itor.hasNext())
		{
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = itor.next();
			ArrayList<WlFlightTaskListKeyTaskInfo> worklist = wlFlightTaskKeyListInfo.getWorktasks();
			
			// Groups without a task list stay unsorted; getChildrenCount treats them as having no
			// children.
			if (worklist != null) {
				Collections.sort(worklist, new SortList(18));
			}
		}
		
		taskList.setAdapter(new FliTaskListAdapter(TaskSearchActivity.this));
	}
	
	/**
	 * Adapter over listItem_flightTaskKeyList: groups are its entries and children are each
	 * entry's getWorktasks() list. Ids are plain positions, which is why hasStableIds returns
	 * false.
	 */
	class FliTaskListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater; // 动态布局映射
		
		public FliTaskListAdapter(Context context) {  
	        mInflater = LayoutInflater.from(context);  
	    }

		public Object getChild(int groupPosition, int childPosition) {
			
			return listItem_flightTaskKeyList.get(groupPosition).getWorktasks()
					.get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * When convertView is recycled, the holder stored in its tag is reused, so the
		 * findViewById lookups happen once per inflated row.
		 */
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			final FliTaskKeyChildViewHolder fliTaskKeyChildViewHolder;
			
			if (null == convertView) {
				fliTaskKeyChildViewHolder = new FliTaskKeyChildViewHolder();
				
				convertView = mInflater.inflate(R.layout.flighttaskkeychild_list, null);
				fliTaskKeyChildViewHolder.taskNameText_list = (TextView) convertView.findViewById(R.id.taskNameText);
				fliTaskKeyChildViewHolder.lastProcessNameText_list = (TextView) convertView.findViewById(R.id.lastProcessNameText);
				fliTaskKeyChildViewHolder.dispatchTimeText_list = (TextView) convertView.findViewById(R.id.dispatchTimeText);
				
				convertView.setTag(fliTaskKeyChildViewHolder);
			} else {
				fliTaskKeyChildViewHolder = (FliTaskKeyChildViewHolder) convertView.getTag();
			}
			
			final WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo = listItem_flightTaskKeyList.get(groupPosition).getWorktasks()
					.get(childPosition);
			// Children are labelled by their one-based position after sorting, e.g. the third task
			// reads 任务3.
			fliTaskKeyChildViewHolder.taskNameText_list.setText("任务" + (childPosition + 1));
			String lastProcessNameTmpValue = "";
			
			// The status text is chosen in this order: a non-empty progress name, then distribute
			// state ACCEPT or RESUSE, otherwise 未处理 in red. Every other case is grey. The colour
			// is set on each bind so a recycled red row is reset.
			if (wlFlightTaskListKeyTaskInfo.getTaskprogressname() != null && !wlFlightTaskListKeyTaskInfo.getTaskprogressname().equals(""))	{
				lastProcessNameTmpValue = wlFlightTaskListKeyTaskInfo.getTaskprogressname();
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
			} else if ("ACCEPT".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())) {
				lastProcessNameTmpValue = "接受";
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
			} else if ("RESUSE".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())) {
				lastProcessNameTmpValue = "拒绝";
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
			} else {
				lastProcessNameTmpValue = "未处理";
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#FF0000"));
			}
			
			fliTaskKeyChildViewHolder.lastProcessNameText_list.setText(lastProcessNameTmpValue);
			
			if (wlFlightTaskListKeyTaskInfo.getDispatchtime() != null && !wlFlightTaskListKeyTaskInfo.getDispatchtime().equals(""))	{
				// Takes characters 11 to 15; for a value laid out as yyyy-MM-dd HH:mm:ss that is
				// HH:mm. Non-empty values must therefore be at least 16 characters long.
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText(wlFlightTaskListKeyTaskInfo.getDispatchtime().substring(11, 16));
			} else {
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText("");
			}
			
			// A new listener is attached on every bind, capturing this row's group position and
			// task.
			convertView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {				
					
					// Isoffin A selects the arrival id and D the departure id for
					// FlightTaskDetailManager. Any other value leaves the flight id that was set
					// before untouched.
					if ("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin()))
					{
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getAflightid());
					}
					else if ("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin()))
					{
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getDflightid());
					}
					
					flightInOffIdStr = ((listItem_flightTaskKeyList.get(groupPosition).getAflightid() == null) ? "" :
						listItem_flightTaskKeyList.get(groupPosition).getAflightid())
						+ "#" + ((listItem_flightTaskKeyList.get(groupPosition).getDflightid() == null) ? "" :
							listItem_flightTaskKeyList.get(groupPosition).getDflightid());
					
					String aflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getAflightno();
					String dflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getDflightno();
					
					// Flight-number label: when both numbers have at least two characters and
					// share the first two, the two substrings rejoin the full arrival number and
					// the departure's prefix is dropped, e.g. AB123 and AB124 give AB123/124.
					// Otherwise both appear in full, e.g. AB123/CD45. If either is null, empty or
					// one character long, nulls become -- while empty strings stay empty.
					if ((aflightNoStr != null) && !"".equals(aflightNoStr) && (dflightNoStr != null) && !"".equals(dflightNoStr)
							&& (aflightNoStr.length() > 1) && (dflightNoStr.length() > 1))
					{
						if (aflightNoStr.substring(0, 2).equals(dflightNoStr.substring(0, 2)))
						{
							flightInOffNoStr = aflightNoStr.substring(0, 2) + aflightNoStr.substring(2, aflightNoStr.length())
							  	+ "/" + dflightNoStr.substring(2, dflightNoStr.length());
						}
						else
						{
							flightInOffNoStr = aflightNoStr + "/" + dflightNoStr;
						}
					}
					else
					{
						flightInOffNoStr = ((aflightNoStr == null) ? "--" : aflightNoStr) + "/" 
								+ ((dflightNoStr == null) ? "--" : dflightNoStr);
					}

					// All detail state is set before the query is sent, because message 32 reads
					// the manager and the two fields when it opens the detail screen.
					FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(wlFlightTaskListKeyTaskInfo.getId()), 1,
				    		TaskSearchActivity.this);
				    sendTask.execute();		
				}
			});

			return convertView;
		}
		
		public int getChildrenCount(int groupPosition) {
			// A null task list counts as zero children.
			ArrayList<WlFlightTaskListKeyTaskInfo> worktasks = listItem_flightTaskKeyList.get(groupPosition).getWorktasks();
			return (worktasks == null) ? 0 : worktasks.size();
		}

		public Object getGroup(int groupPosition) {
			return listItem_flightTaskKeyList.get(groupPosition);
		}

		public int getGroupCount() {
			return listItem_flightTaskKeyList.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			final FliTaskKeyGroupViewHolder fliTaskKeyGroupViewHolder;
			
			if (null == convertView) {
				fliTaskKeyGroupViewHolder = new FliTaskKeyGroupViewHolder();
				
				convertView = mInflater.inflate(R.layout.flighttaskkeygroup_list, null);
				fliTaskKeyGroupViewHolder.flightNoList_list = (ScrollTextView) convertView.findViewById(R.id.flightNoList);
				fliTaskKeyGroupViewHolder.craftSiteList_list = (ScrollTextView) convertView.findViewById(R.id.craftSiteList);
				fliTaskKeyGroupViewHolder.taskTypeList_list = (ScrollTextView) convertView.findViewById(R.id.taskTypeList);	
				fliTaskKeyGroupViewHolder.taskStateList_list_un = (ScrollTextView) convertView.findViewById(R.id.taskStateList_un);
				fliTaskKeyGroupViewHolder.taskStateList_list_in = (ScrollTextView) convertView.findViewById(R.id.taskStateList_in);
				fliTaskKeyGroupViewHolder.taskStateList_list_do = (ScrollTextView) convertView.findViewById(R.id.taskStateList_do);
				fliTaskKeyGroupViewHolder.flightTimeList_list = (ScrollTextView) convertView.findViewById(R.id.flightTimeList);				
				fliTaskKeyGroupViewHolder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);

				convertView.setTag(fliTaskKeyGroupViewHolder);
			} else {
				fliTaskKeyGroupViewHolder = (FliTaskKeyGroupViewHolder) convertView.getTag();
			}
			
			// Row backgrounds alternate: even positions (0, 2, ...) use the double selector and
			// odd ones the single selector.
			if (groupPosition%2 == 1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			}else if (groupPosition%2 == 0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}

			// Forces the list's expanded state to match taskListExpandMap on every bind; positions
			// absent from the map are collapsed.
			if ((taskListExpandMap.get(groupPosition) != null) && (taskListExpandMap.get(groupPosition) == true)) {
				taskList.expandGroup(groupPosition);
			} else {
				taskList.collapseGroup(groupPosition);
			}			
			
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = listItem_flightTaskKeyList.get(groupPosition);
	
			String aflightnoStr = wlFlightTaskKeyListInfo.getAflightno();
			String dflightnoStr = wlFlightTaskKeyListInfo.getDflightno();	
			String flightnoshow = "";
			
			// Same label rule as in the child click, except that in the fallback empty numbers
			// also become --, e.g. null and CD45 give --/CD45.
			if ((aflightnoStr != null) && !"".equals(aflightnoStr) && (dflightnoStr != null) && !"".equals(dflightnoStr)
					&& (aflightnoStr.length() > 1) && (dflightnoStr.length() > 1))
			{
				if (aflightnoStr.substring(0, 2).equals(dflightnoStr.substring(0, 2)))
				{
					flightnoshow = aflightnoStr.substring(0, 2) + aflightnoStr.substring(2, aflightnoStr.length())
						+ "/" + dflightnoStr.substring(2, dflightnoStr.length());
				}
				else
				{
					flightnoshow = aflightnoStr + "/" + dflightnoStr;
				}
			}
			else
			{
				flightnoshow = (((aflightnoStr == null) || "".equals(aflightnoStr)) ? "--" : aflightnoStr) + "/" 
						+ (((dflightnoStr == null) || "".equals(dflightnoStr)) ? "--" : dflightnoStr);
			}
					
			fliTaskKeyGroupViewHolder.flightNoList_list.setText(flightnoshow);
					
			String planInTmpStr = "";
			String planOffTmpStr = "";
			
			// The shown arrival time takes the real time if present, else the altered time, else
			// the planned time, because each later check overwrites the earlier one. The departure
			// time below follows the same order.
			if ((wlFlightTaskKeyListInfo.getPlanintime() != null) && !wlFlightTaskKeyListInfo.getPlanintime().equals("")) {
				planInTmpStr = wlFlightTaskKeyListInfo.getPlanintime();
			}
			
			if ((wlFlightTaskKeyListInfo.getAlterintime() != null) && !wlFlightTaskKeyListInfo.getAlterintime().equals("")) {
				planInTmpStr = wlFlightTaskKeyListInfo.getAlterintime();
			}
			
			if ((wlFlightTaskKeyListInfo.getRealintime() != null) && !wlFlightTaskKeyListInfo.getRealintime().equals("")) {
				planInTmpStr = wlFlightTaskKeyListInfo.getRealintime();
			}
			
			if ((planInTmpStr != null) && !planInTmpStr.equals("")) {
				// Formatted as characters 11–15 followed by characters 8–9 in brackets; for
				// yyyy-MM-dd HH:mm:ss that gives HH:mm[dd]. Missing times show --.
				planInTmpStr = planInTmpStr.substring(11,16) + "[" + planInTmpStr.substring(8,10) + "]";
			} else {
				planInTmpStr = "--";
			}
			
			if ((wlFlightTaskKeyListInfo.getPlanofftime() != null) && !wlFlightTaskKeyListInfo.getPlanofftime().equals("")) {
				planOffTmpStr = wlFlightTaskKeyListInfo.getPlanofftime();
			}
			
			if ((wlFlightTaskKeyListInfo.getAlterofftime() != null) && !wlFlightTaskKeyListInfo.getAlterofftime().equals("")) {
				planOffTmpStr = wlFlightTaskKeyListInfo.getAlterofftime();
			}
			
			if ((wlFlightTaskKeyListInfo.getRealofftime() != null) && !wlFlightTaskKeyListInfo.getRealofftime().equals("")) {
				planOffTmpStr = wlFlightTaskKeyListInfo.getRealofftime();
			}
			
			if ((planOffTmpStr != null) && !planOffTmpStr.equals("")) {
				planOffTmpStr = planOffTmpStr.substring(11,16) + "[" + planOffTmpStr.substring(8,10) + "]";
			} else {
				planOffTmpStr = "--";
			}
			
			fliTaskKeyGroupViewHolder.flightTimeList_list.setText(planInTmpStr + "/" + planOffTmpStr);	
			
			final String arrStand = wlFlightTaskKeyListInfo.getAstands();
			final String depStand = wlFlightTaskKeyListInfo.getDstands();
			String arrGate = wlFlightTaskKeyListInfo.getArrivegate();
			String borGate = wlFlightTaskKeyListInfo.getBordinggates();
			String standShow = "";
			String gateShow = "";
			
			// Stand text: equal stands collapse to one, both missing gives --, and one missing
			// gives arr/-- or --/dep, e.g. 12 and empty give 12/--.
			if ((arrStand != null) && !"".equals(arrStand) && (depStand != null) && !"".equals(depStand))
			{
				if (arrStand.equals(depStand))
				{
					standShow = arrStand;
				}
				else
				{
					standShow = arrStand + "/" + depStand;
				}
			}
			else if (((arrStand == null) || "".equals(arrStand)) && ((depStand == null) || "".equals(depStand)))
			{
				standShow = "--";
			}
			else if ((arrStand != null) && !"".equals(arrStand))
			{
				if ((depStand == null) || "".equals(depStand))
				{
					standShow = arrStand + "/" + "--";
				}
			}
			else
			{
				standShow = "--" + "/" + depStand;
			}

			if ((arrGate == null) || arrGate.equals("")) {
				arrGate = "--";
			}
			
			if ((borGate == null) || borGate.equals("")) {
				borGate = "--";
			}
			
			// Gates are appended in parentheses only when at least one is known, e.g. no arrival
			// gate and boarding gate 5 give (--/5).
			if (!arrGate.equals("--") || !borGate.equals("--")) {
				gateShow = "(" + arrGate + "/" + borGate + ")";
			}
			
			fliTaskKeyGroupViewHolder.craftSiteList_list.setText(standShow + gateShow);
			fliTaskKeyGroupViewHolder.taskTypeList_list.setText(wlFlightTaskKeyListInfo.getKeyservicename());
			
			final ArrayList<WlFlightTaskListKeyTaskInfo> workTaskList = wlFlightTaskKeyListInfo.getWorktasks();
			
			int unCount = 0;
			int inCount = 0;
			int doCount = 0;
			
			// Each task lands in exactly one counter, so the three counts sum to the task count. A
			// non-empty end time counts as done; otherwise an in-place or begin time counts as in
			// progress; otherwise the task is not started.
			if ((workTaskList != null) && (workTaskList.size() > 0)) {
				for (WlFlightTaskListKeyTaskInfo workTask : workTaskList) {
					
					if ((workTask.getEndtime() != null) && !workTask.getEndtime().equals(""))
					{
						++doCount;
					}
					else if (((workTask.getInplacetime() != null) && !workTask.getInplacetime().equals(""))
							|| ((workTask.getBegintime() != null) && !workTask.getBegintime().equals("")))
					{
						++inCount;
					}
					else
					{
						++unCount;
					}
				}
			}
			
			fliTaskKeyGroupViewHolder.taskStateList_list_un.setText("未:" + unCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_in.setText("正:" + inCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_do.setText("完:" + doCount);
			
			convertView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					
					// Groups with zero or several tasks toggle open or closed from the recorded
					// state. expandGroup and collapseGroup fire the listeners that update
					// taskListExpandMap.
					if ((workTaskList == null) || (workTaskList.size() != 1))
					{
						if ((taskListExpandMap.get(groupPosition) != null) && (taskListExpandMap.get(groupPosition) == true)) {
							taskList.collapseGroup(groupPosition);
						} else {
							taskList.expandGroup(groupPosition);
						}
					}
					else
					{
						if ("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin()))
						{
							FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getAflightid());					
						}
						else if ("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin()))
						{
							FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						}
						
						flightInOffIdStr = ((listItem_flightTaskKeyList.get(groupPosition).getAflightid() == null) ? "" :
							listItem_flightTaskKeyList.get(groupPosition).getAflightid())
							+ "#" + ((listItem_flightTaskKeyList.get(groupPosition).getDflightid() == null) ? "" :
								listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						
						String aflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getAflightno();
						String dflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getDflightno();
						
						if ((aflightNoStr != null) && !"".equals(aflightNoStr) && (dflightNoStr != null) && !"".equals(dflightNoStr)
								&& (aflightNoStr.length() > 1) && (dflightNoStr.length() > 1))
						{
							if (aflightNoStr.substring(0, 2).equals(dflightNoStr.substring(0, 2)))
							{
								flightInOffNoStr = aflightNoStr.substring(0, 2) + aflightNoStr.substring(2, aflightNoStr.length())
											+ "/" + dflightNoStr.substring(2, dflightNoStr.length());
							}
							else
							{
								flightInOffNoStr = aflightNoStr + "/" + dflightNoStr;
							}
						}
						else
						{
							flightInOffNoStr = ((aflightNoStr == null) ? "--" : aflightNoStr) + "/" 
									+ ((dflightNoStr == null) ? "--" : dflightNoStr);
						}
						
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
						
						// A single task opens its detail directly instead of expanding the group
						WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfoTmp 
						   = listItem_flightTaskKeyList.get(groupPosition).getWorktasks().get(0);
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(
								wlFlightTaskListKeyTaskInfoTmp.getId()), 1, TaskSearchActivity.this);
				        sendTask.execute();				
					}
				}
			});
				
			// The arrow image follows the isExpanded flag that the list passes in.
			if (isExpanded) {
				fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
	    	} else {
	    		fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detail);
	    	}

			return convertView;
		}
		
		public boolean hasStableIds() {
			return false;
		}
		
		/**
		 * Children are not selectable through the list; taps are handled by the click listener
		 * each child row sets on itself.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

	}
	
	public final class FliTaskKeyGroupViewHolder {		
		public ScrollTextView flightNoList_list;
		public ScrollTextView craftSiteList_list;
		public ScrollTextView taskTypeList_list;
		public ScrollTextView taskStateList_list_un;
		public ScrollTextView taskStateList_list_in;
		public ScrollTextView taskStateList_list_do;
		public ScrollTextView flightTimeList_list;
		public ImageView arrowImage_list;
	}
	
	public final class FliTaskKeyChildViewHolder {	
		public TextView taskNameText_list;
		public TextView lastProcessNameText_list;
		public TextView dispatchTimeText_list;
	}
	
	/**
	 * Dispatches messages by what. 62 rebuilds the result list, 32 opens the detail screen unless
	 * the task belongs to another staff number, 20 closes the screen, and 82 reruns the search
	 * with the current input. Other values are ignored.
	 */
	class MyHandler extends Handler
	{
		public MyHandler()
		{
			
		}
		
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			switch (msg.what)
			{
			case 62:
				displayTaskSearchList();
				break;
				
				//任务详情查询成功，跳转到任务详情页面	
			case 32:
			{
				// The detail is refused only when it carries a non-empty staff number that differs
				// from CFG_STAFFNO. An empty or matching number opens FlightTaskActActivity with
				// the id and number strings from the last task click.
				if ((FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno() != null) 
						&& !"".equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())
						&& !FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno()
						.equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
				{
		    		Toast toast = Toast.makeText(getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT);
		    		toast.show();
				}
				else
				{
					Intent intentA = new Intent(TaskSearchActivity.this, FlightTaskActActivity.class);
					
					intentA.putExtra("FLIGHTID", flightInOffIdStr);
					intentA.putExtra("FLIGHTNO", flightInOffNoStr);
					
					startActivity(intentA);
					
					overridePendingTransition(R.anim.activity_slide_right_to_left,
							R.anim.activity_hold);				
				}				
			}
				break;
				
			case 20:
				finish();
				break;
			// Same steps as the search button's click handler.
			case 82:
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendTaskHisQuery(searchInput.getText().toString()),
						1, TaskSearchActivity.this);
				sendTask.execute();
				HisTaskSearchListManager.getInstance().clearFlightTaskKeyList();
				break;
			}
		}
	}
}
