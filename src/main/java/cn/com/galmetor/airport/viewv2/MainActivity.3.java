package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.FlightUpdateMetionManager;
import cn.com.galmetor.airport.infomanage.MyFlightChgMetionManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Main screen with three panels: followed flights, work tasks and flight search. Each panel's
 * network work goes through HTTPSendTask with this activity as the context, so results come back
 * to code outside this method.
 */
public class MainActivity extends SlidingFragmentActivity {
    private View.OnClickListener addflight_but_cl;
    private View.OnClickListener airwayFiltCfg_but_cl;
    private RadioButton allflight_but;
    private View.OnClickListener allselect_but_cl;
    private View.OnClickListener allunselect_but_cl;
    private ScrollTextView areaselectText;
    private View.OnTouchListener areaselectText_tl;
    private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
    private RadioButton arrflight_but;
    private String asscFlightExeDateStr;
    private String asscFlightIdStr;
    private String asscFlightNoStr;
    private CheckBox autoconcern_cboxbut;
    private View.OnClickListener autoconcern_cboxbut_cl;
    private View.OnClickListener cancel_but_cl;
    private View.OnClickListener clear_but_cl;
    private LinearLayout concern_add_layout;
    private RadioButton concern_allflight_but;
    private RadioGroup.OnCheckedChangeListener concern_arrdep_select_Listener;
    private RadioButton concern_arrflight_but;
    private RadioButton concern_depflight_but;
    private RelativeLayout concern_flight_layout;
    private LinearLayout concern_remove_layout;
    private View.OnClickListener concern_searchrange_but_cl;
    private RadioButton conternflight_but;
    private ArrayList<String> controlpoints;
    private RadioButton depflight_but;
    private View.OnClickListener edit_but_cl;
    private ArrayList<String> flightCheckList;
    private String flightExeDateStr;
    private View.OnClickListener flightFiltCfg_but_cl;
    private LinearLayout flightHeaderLayout;
    private View.OnClickListener flightHeaderLayout_cl;
    private String flightIdStr;
    private String flightIsOffInStr;
    private String flightNoStr;
    private PullToRefreshListView flightRefreshListView;
    private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
    private LinearLayout flightSearchHeaderLayout;
    private View.OnClickListener flightSearchHeaderLayout_cl;
    private ListView flightSearchListView;
    private AdapterView.OnItemClickListener flightSearchListView_icl;
    private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
    private LinearLayout flight_header_hide_layout;
    private View.OnClickListener flight_header_hide_layout_cl;
    private View.OnTouchListener flight_header_hide_layout_tl;
    private LinearLayout flight_search_header_hide_layout;
    private View.OnClickListener flight_search_header_hide_layout_cl;
    private View.OnTouchListener flight_search_header_hide_layout_tl;
    private View.OnClickListener flisearch_but_cl;
    private Button flisearch_dropdown_but;
    private View.OnClickListener flisearch_dropdown_but_cl;
    private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
    private ListView flisearchrecordListView;
    private GestureDetector gestureDetector;
    private GestureDetector gestureSearchDetector;
    private String inputStr;
    private CheckBox isfilt_cboxbut;
    private RadioGroup.OnCheckedChangeListener main_function_select_ccl;
    private View.OnClickListener message_but_cl;
    private View.OnClickListener myflight_refresh_but_cl;
    private View.OnClickListener mytask_refresh_but_cl;
    private View.OnClickListener remove_but_cl;
    private String saveCraftSites;
    private EditText searchInput;
    private View.OnTouchListener searchInput_tl;
    private LinearLayout search_flight_layout;
    private RadioButton searchflight_but;
    private View.OnClickListener searchrange_but_cl;
    private View.OnTouchListener serviceAreaselectText_tl;
    private ExpandableListView.OnGroupCollapseListener taskList_ogcl;
    private ExpandableListView.OnGroupExpandListener taskList_ogel;
    private View v_Child;
    private RadioButton worktask_but;
    private RelativeLayout worktask_layout;
    private boolean isEdit = false;
    private HashMap<Integer, Boolean> taskListExpandMap;
    private int concern_inoutflightstate;
    private int inoutflightstate;
    private int flisearchspinner_state;
    private String saveAreaId;
    private String saveSearchCraftSites;
    private String saveTimestampId;
    private int refreshcount;
    private PopupWindow pop;
    private boolean isRecordSearch;
    
//添加监听
    private void setListener()
    {
    	// setListener only builds the listener objects and stores them in fields. Nothing is
    	// attached to a view here, so the attaching code must run after this method, or it will
    	// attach nulls.
    	main_function_select_ccl=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Showing a panel hides the other two. The followed-flight and work-task panels
				// send a fresh query every time they are selected. The search panel sends nothing
				// until the user searches.
				if(i==conternflight_but.getId())
				{
					concern_flight_layout.setVisibility(View.VISIBLE);
					worktask_layout.setVisibility(View.GONE);
					search_flight_layout.setVisibility(View.GONE);
					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendMyFlightSearch(),1,MainActivity.this);
					sendTask.execute();
				}else if(i==worktask_but.getId())
				{
					concern_flight_layout.setVisibility(View.GONE);
		 			worktask_layout.setVisibility(View.VISIBLE);
		 			search_flight_layout.setVisibility(View.GONE);
					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskListQuery(),1,MainActivity.this);
					sendTask.execute();
				}else if(i==searchflight_but.getId())
				{
					concern_flight_layout.setVisibility(View.GONE);
		 			worktask_layout.setVisibility(View.GONE);
		 			search_flight_layout.setVisibility(View.VISIBLE);
		 		}
			}
    	};

    	message_but_cl=new OnClickListener()
    	{
    	    @Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,FlightMsgActivity.class));
				// 设置activity之间的切换动画
	            overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
			}

    	};
    	addflight_but_cl=new OnClickListener()
    	{
    		@Override
			public void onClick(View v) {
    			// A flight may only be added while the followed-flight list manager reports its
    			// lock flag. Otherwise a toast asks the user to refresh the followed flights
    			// first.
    			if(MyFlightListManager.getInstance().isLockFlag())
    			{
    				startActivity(new Intent(MainActivity.this,AddFlightActivity.class));
    				// 设置activity之间的切换动画
    	            overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
    			}else
    			{
    				Toast.makeText(getApplicationContext(), "请刷新关注航班后再试！", Toast.LENGTH_SHORT).show();
    			}
    		}
    	};
    	edit_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Edit and cancel both flip isEdit rather than set it, so the two buttons must
				// stay paired. Two edit taps in a row would leave isEdit false with the remove
				// layout still showing.
				isEdit=!isEdit;
	    		concern_add_layout.setVisibility(View.GONE);
	    		concern_remove_layout.setVisibility(View.VISIBLE);
	    		// initial
	    		flightCheckList.clear();
	    		// Entering edit mode fills the check list with every followed flight id. The field
	    		// then refers to the list returned by the manager, not the list that was just
	    		// cleared.
	    		flightCheckList=MyFlightListManager.getInstance().GetFlightIdList();
	    		displayMyFlightList();
			}

    	};
    	flightHeaderLayout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				showDialog(5);
			}

    	};
    	cancel_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				isEdit=!isEdit;
	    		concern_add_layout.setVisibility(View.VISIBLE);
	    		concern_remove_layout.setVisibility(View.GONE);
	    		displayMyFlightList();
			}

    	};
    	allselect_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// For every followed flight that has no entry in the task key list, its id is
				// dropped from flightCheckList. Flights that have task entries keep whatever state
				// they had.
				ArrayList<WlFlightInfo> flightList=MyFlightListManager.getInstance().GetFlightList();
				ListIterator<WlFlightInfo> itr=flightList.listIterator();
				while(itr.hasNext()){
					WlFlightInfo flightInfo=itr.next();
					if(!FlightTaskKeyListManager.getInstance().isHasFlightId(flightInfo.getFlightid()))
					{
						flightCheckList.remove(flightInfo.getFlightid());
					}
				}
				displayMyFlightList();
			}

    	};
    	allunselect_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				flightCheckList.clear();
				// This does the same as entering edit mode: the check list again holds every
				// followed flight id.
				flightCheckList=MyFlightListManager.getInstance().GetFlightIdList();
				displayMyFlightList();
			}

    	};
    	remove_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("系统提示");
				builder.setMessage("确定删除所选航班吗？");
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog,int which) {
						HTTPSendTask sendTask=
								new HTTPSendTask(MsgSendContent.getInstance().sendMyFlightsCancel(flightCheckList),1,MainActivity.this);
						sendTask.execute();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog,int which) {

					}

				});
				AlertDialog dialog=builder.create();
				dialog.setOnKeyListener(new OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						// Returning true consumes these keys, so back, menu and the other listed
						// keys cannot close the dialog. Together with
						// setCanceledOnTouchOutside(false), only the two buttons close it.
						boolean ret=false;
						switch(keyCode)
						{
						case KeyEvent.KEYCODE_HOME://HOME键
						case KeyEvent.KEYCODE_BACK://返回键
						case KeyEvent.KEYCODE_CALL://拨号键
						case KeyEvent.KEYCODE_STAR://星号键
						case KeyEvent.KEYCODE_SYM://符号键
						case KeyEvent.KEYCODE_MENU://菜单键
							ret=true;
							break;
						}
						return ret;
					}

				});
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
				dialog.show();
			}

    	};
    	clear_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Clears the stored change markers, then redraws so the markers disappear from the
				// list at once.
				MyFlightChgMetionManager.getInstance().ClearMyFlightChgList();
				displayMyFlightList();
			}

    	};
    	//清除航班更新提示信息
    	myflight_refresh_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Update markers are cleared before the new query goes out, so fields changed by
				// this refresh are the only ones marked afterwards.
				FlightUpdateMetionManager.getInstance().clearFlightFieldUpdateMap();
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendMyFlightSearch(),1,MainActivity.this);
				sendTask.execute();
			}

    	};
    	mytask_refresh_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskListQuery(),1,MainActivity.this);
				sendTask.execute();
			}

    	};
    	taskList_ogel=new OnGroupExpandListener()
    	{

			@Override
			public void onGroupExpand(int groupPosition) {
				// Expansion state is keyed by group position, not by task. If the group order
				// changes, the stored flags apply to whichever group now sits at that position.
				taskListExpandMap.put(groupPosition, true);
			}

    	};
    	taskList_ogcl=new OnGroupCollapseListener()
    	{

			@Override
			public void onGroupCollapse(int groupPosition) {
				taskListExpandMap.put(groupPosition, false);
			}

    	};
    	autoconcern_cboxbut_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				if(autoconcern_cboxbut.isChecked())
				{
					// Auto-follow needs an area. Without area text the box is unchecked again and
					// nothing is sent or cached.
					if(areaselectText.getText().equals(""))
					{
						Toast.makeText(getApplicationContext(), "请选择区域！", Toast.LENGTH_SHORT).show();
						autoconcern_cboxbut.setChecked(false);
					}else
					{
						// The query is sent and the area is cached under AUTOCONCERNAREA. While
						// auto-follow is on, the area text is disabled so it cannot drift from the
						// cached value. Unchecking re-enables it, but leaves AUTOCONCERNAREA as it
						// was.
						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendAutoConcernQuery(saveCraftSites),1,MainActivity.this);
						sendTask.execute();
						DynamicConfig.getInstance().SetDynamicArg("AUTOCONCERNAREA",saveCraftSites);
						// cache auto configure
						DynamicConfig.getInstance().SetDynamicArgBoolean("ISAUTOCONCERNCHECKED", true);
						areaselectText.setEnabled(false);
						areaselectText.setTextColor(Color.GRAY);
					}
				}else{
					// cache auto configure
					DynamicConfig.getInstance().SetDynamicArgBoolean("ISAUTOCONCERNCHECKED", false);
					areaselectText.setEnabled(true);
					areaselectText.setTextColor(Color.YELLOW);
				}
			}

    	};
    	areaselectText_tl=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the view still handle the touch. This runs for each touch
				// event the view delivers, not once per tap.
				showDialog(6);
				return false;
			}

    	};
    	serviceAreaselectText_tl=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A new service-area query is sent for every touch event received, because this
				// listener does not filter by action.
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendServiceAreaQuery(),1,MainActivity.this);
				sendTask.execute();
				return false;
			}

    	};

    	flight_header_hide_layout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// The header slides in, and a new thread posts message 84 to the main handler 10
				// seconds later. GlobalVar.mainHandler is read only after the sleep, so if it is
				// null then, no message is sent. Each click starts its own thread, so three clicks
				// within 10 seconds post three messages.
				flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topdown));
				//10秒后向主线程发送消息84
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							Thread.sleep(10*1000);
							if(GlobalVar.mainHandler!=null)
							{
								Message msg=Message.obtain();
								msg.what=84;
								GlobalVar.mainHandler.sendMessage(msg);
							}
				        }catch(Exception e){
				            e.printStackTrace();
				        }
					}
				}).start();
			}

    	};
    	flight_header_hide_layout_tl=new OnTouchListener()
    	{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The hidden-header strip passes its touches to gestureDetector, so swipe handling
				// depends on that detector existing before any touch arrives.
				return gestureDetector.onTouchEvent(event);
			}

    	};

    	concern_arrdep_select_Listener=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if(i==concern_allflight_but.getId())
				{
					// Only the followed-flight list is filtered here, with 0 for all, 1 for
					// arrivals and 2 for departures. No request is sent; displayMyFlightList
					// redraws from the data already held.
					concern_inoutflightstate=0;
				}else if(i==concern_arrflight_but.getId())
				{
					concern_inoutflightstate=1;
				}else if(i==concern_depflight_but.getId())
				{
					concern_inoutflightstate=2;
				}
				displayMyFlightList();
			}
    	};

    	concern_searchrange_but_cl=new OnClickListener()
    	{
			@Override
			public void onClick(View v) {
				showDialog(33);
			}
    	};


    	searchInput_tl=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The dialog depends on the search type: types 0 to 3 open one dialog, 4 opens the
				// area dialog and 5 opens the time-period dialog. The area dialog opens only if at
				// least one support area exists; otherwise a toast points the user to the main
				// menu.
				if(flisearchspinner_state==0||flisearchspinner_state==1||flisearchspinner_state==2||flisearchspinner_state==3)
				{
					showDialog(1);
				}else if(flisearchspinner_state==4){
					//判断是否已添加保障区域
					ArrayList<WlCraftAreaInfo> craftAreaList=CraftAreaManager.getInstance().GetCraftAreaist();
					if(craftAreaList.size()>0)
					{
						showDialog(32);
					}else
					{
						Toast.makeText(getApplicationContext(),"请在主菜单中添加保障区域！", Toast.LENGTH_SHORT).show();
					}

				}else if(flisearchspinner_state==5){
					showDialog(31);
				}

				return false;
			}

    	};
    	flisearch_spinner_listener=new OnItemSelectedListener()
    	{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The spinner position is stored directly as the search type. The hints below show
				// the order: 0 flight number, 1 aircraft number, 2 stand, 3 gate, 4 area, 5 time
				// period. Reordering the spinner items changes which search slot every type uses.
				flisearchspinner_state=arg2;
				// For a search replayed from history, the stored inputStr is kept in the box.
				// Otherwise changing the type empties the box.
				if(isRecordSearch)
				{
					searchInput.setText(inputStr);
				}else
				{
					searchInput.setText("");
				}

				if(flisearchspinner_state==0)
				{
					searchInput.setHint("输入航班号");
				}else if(flisearchspinner_state==1)
				{
					searchInput.setHint("输入机号");
				}else if(flisearchspinner_state==2)
				{
					searchInput.setHint("输入机位");
				}else if(flisearchspinner_state==3)
				{
					searchInput.setHint("输入登机口");
				}else if(flisearchspinner_state==4)
				{
					searchInput.setHint("选择区域");
					// Picking the area type clears saveAreaId, and picking the time type clears
					// saveTimestampId. saveSearchCraftSites is not cleared here, so an area search
					// can still send the last chosen sites.
					saveAreaId="";
				}else if(flisearchspinner_state==5)
				{
					searchInput.setHint("选择时间段");
					saveTimestampId="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

    	};
    	flisearch_but_cl=new OnClickListener()
    	{
    		@Override
			public void onClick(View v) {
    			// A new search empties the old results and restarts paging at 0. Later pull-ups
    			// then request 1, 2 and so on from this point.
    			FlightSearchListManager.getInstance().ClearFlightList();
    			inputStr=searchInput.getText().toString();
    			refreshcount=0;
    			if(flisearchspinner_state==0)
    			{//航班号
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						// sendFlightSearch takes the search value by position: direction, then
    						// flight number, aircraft number, stand, gate, area sites and time
    						// period. After that come the page and the filter checkbox. Direction
    						// is "W" for all, "A" for arrivals and "D" for departures, matching
    						// inoutflightstate 0, 1 and 2. Only the slot for the current type is
    						// filled; the rest are empty strings.
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
							"W",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
				    	    sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
     				   	    sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
     				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==1)
    			{//机号
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
     				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
     				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==2)
    			{//机位
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    				sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==3)
    			{//登机口
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==4)
    			{
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						// Area and time searches send saveSearchCraftSites or saveTimestampId,
    						// not the typed text. The text box only shows the chosen value.
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==5)
    			{
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}

			}
    	};
    	arrdep_select_Listener=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Changing the arrival/departure choice reruns the current search from page 0, so
				// the list always matches the chosen direction.
				if(i==allflight_but.getId())
				{
					inoutflightstate=0;
				}else if(i==arrflight_but.getId())
				{
					inoutflightstate=1;
				}else if(i==depflight_but.getId())
				{
					inoutflightstate=2;
				}

				FlightSearchListManager.getInstance().ClearFlightList();
				inputStr=searchInput.getText().toString();
				refreshcount=0;
				if(flisearchspinner_state==0)
    			{//航班号
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==1)
    			{//机号
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==2)
    			{//机位
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==3)
    			{//登机口
    				if(inputStr.length()<0)
				  	{
				  		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==4)
    			{//区域
    				// Here area and time searches need at least one character in the box. With an
    				// empty box, a toast asks for a selection and nothing is sent.
    				if(inputStr.length()<1)
				  	{
				  		Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}else if(flisearchspinner_state==5)
    			{//时间
    				if(inputStr.length()<1)
				  	{
				  		Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
    				}else{
    					if(inoutflightstate==0)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==1)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}else if(inoutflightstate==2)
    					{
    						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
    			    		"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
    				   		sendTask.execute();
    					}
    				}
    			}

			}
    	};

    	flightSearchListView_icl=new OnItemClickListener()
    	{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each list row is a HashMap with string values, read by the keys below.
				HashMap<String, Object> map=(HashMap<String, Object>)flightSearchListView.getItemAtPosition(arg2);
				String isAgree=(String)map.get("ISAGREE");
				//非协作的且保障方式不是“保障协作”
				if("N".equals(isAgree)&&!"NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
				{
					//do nothing
				}else{
					// The clicked flight's ids are kept in fields, so they must be set before any
					// of the queries below go out.
					flightIdStr=(String)map.get("FLIGHTID");
					flightIsOffInStr=(String)map.get("FLIGHTISOFFIN");
					asscFlightIdStr=(String)map.get("ASSCFLIGHTID");
					flightNoStr=(String)map.get("FLIGHTNO");
					asscFlightNoStr=(String)map.get("ASSCFLIGHTNO");
					flightExeDateStr=(String)map.get("FLIGHTEXEDATE");
					asscFlightExeDateStr=(String)map.get("ASSCFLIGHTEXEDATE");
	    			//点击航班查看，根据该用户的用户类型，跳转到相应页面
	    			SharedPreferences reader = getSharedPreferences("FIRSTPAGE_PREF", 0);
	    			// The first-page preference for this user is stored as "type-subtype" and
	    			// defaults to "1". The first part picks the page; for type "4", the second
	    			// part picks service view "1" or node view "2".
	    			String selects[]=reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1").split("-");
	    			ArrayList<String> controlpoints=UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
	    			// A listed control point makes its page unavailable to the user. The check
	    			// then falls through to the default detail page.
	    			if("4".equals(selects[0])
	    					&&!controlpoints.contains("widget/FlightDetailActivity/guard_but"))//保障用户
	    			{
	    				// If the subtype is neither "1" nor "2", this branch sends nothing.
	    				if("1".equals(selects[1])){
		    				// For an arrival ("A"), the inbound id is the flight's own id and the
		    				// outbound id is its associated flight's. For any other value, the
		    				// inbound id is the associated flight's. Example: a "D" flight 200
		    				// with associated flight 100 gives inbound 100 and outbound 200.
		    				String flightIdInStr=("A".equals(flightIsOffInStr))?flightIdStr:asscFlightIdStr;
		    				String flightIdOffStr=("D".equals(flightIsOffInStr))?flightIdStr:asscFlightIdStr;
		    				//航班保障主表参数设置
		    				FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
		    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(flightIdInStr,flightIdOffStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
		    						UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),1,MainActivity.this);
		    				sendTask.execute();
	    				}else if("2".equals(selects[1])){
	    					// The node view is joined only when an associated flight id is present
	    					// and not empty.
	    					if(asscFlightIdStr!=null&&!asscFlightIdStr.equals(""))
		    					FlightKeyNodeListManager.getInstance().setJoin(true);
		    				else
		    					FlightKeyNodeListManager.getInstance().setJoin(false);
		    				FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
		    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().
		    						sendFlightKeyNodeQuery(flightIdStr,flightIsOffInStr,UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
		    								UserReferenceListManager.getInstance().getOtherKeyNodeIdList()),1,MainActivity.this);
		    				sendTask.execute();
	    				}
	    			}else if("2".equals(selects[0])
	    					&&!controlpoints.contains("widget/FlightDetailActivity/travelor_but"))//值机用户
	    			{
	    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr),1,MainActivity.this);
		    			sendTask.execute();
	    			}else if("3".equals(selects[0])
	    					&&!controlpoints.contains("widget/FlightDetailActivity/load_but"))//装卸用户
	    			{
	    				// Arrivals open the unloading query; every other value opens the loading
	    				// query.
	    				if("A".equals(flightIsOffInStr)){//进港航班
	    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr),1,MainActivity.this);
	    					sendTask.execute();
	    				}else{
	    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),1,MainActivity.this);
	    					sendTask.execute();
	    				}
	    			}else if("5".equals(selects[0])
	    					&&!controlpoints.contains("widget/FlightDetailActivity/flightnotice_but"))//通告用户
	    			{
	    				String mflightIndexmo=FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
	    				// With no notice index stored for this flight, the query starts from "0".
	    				mflightIndexmo=(mflightIndexmo==null)?"0":mflightIndexmo;
	    				FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
	    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,mflightIndexmo),1,MainActivity.this);
	    				sendTask.execute();
	    			}else{
	        			//默认进入航班信息页面
	    				SharedPreferences.Editor editor = getSharedPreferences("FIRSTPAGE_PREF", 0).edit();
			    		// Reaching the default page overwrites the stored choice with "1", so
			    		// later clicks open the detail page until the choice is set again.
			    		editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
			    		editor.commit();
	    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr),1,MainActivity.this);
		    			sendTask.execute();
	    			}
				}
			}
    	};
    	flightSearchHeaderLayout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				showDialog(5);
			}

    	};
    	flightFiltCfg_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				showDialog(18);
			}

    	};
    	//航线过滤
    	airwayFiltCfg_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				showDialog(24);
			}

    	};
    	searchrange_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				showDialog(33);
			}

    	};

    	flightRefreshListView_orl=new OnRefreshListener2<ListView>()
    	{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String str=DateUtils.formatDateTime(MainActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");//刷新时
				flightRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 下来达到一定距离时，显示的提示
				flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 释放时显示的提示
		        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"+str);
		        // The page number goes up by one per pull-up and is sent as a string. After a
		        // search it is 0, so the first pull-up asks for "1". It uses the inputStr saved by
		        // the last search, not the current box text, so pages stay consistent with page 0.
		        refreshcount++;
		        // Unlike a new search, loading more does not check the input and does not clear
		        // the existing results. New rows are added to the results already shown.
		        if(flisearchspinner_state==0)
    			{//航班号
    				if(inoutflightstate==0)
    				{
    		    		HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}else if(flisearchspinner_state==1)
    			{//机号
    				if(inoutflightstate==0)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}else if(flisearchspinner_state==2)
    			{//机位
    				if(inoutflightstate==0)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}else if(flisearchspinner_state==3)
    			{//登机口
    				if(inoutflightstate==0)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}else if(flisearchspinner_state==4)
    			{//区域
    				if(inoutflightstate==0)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}else if(flisearchspinner_state==5)
    			{//时间
    				if(inoutflightstate==0)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==1)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}else if(inoutflightstate==2)
    				{
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),
			    		"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
		    			sendTask.execute();
    				}
    			}
			}
    	};
    	flight_search_header_hide_layout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// This does the same as the flight header, for the search header: slide in, then
				// message 84 is posted after 10 seconds.
				flightSearchHeaderLayout.setVisibility(View.VISIBLE);
				flight_search_header_hide_layout.setVisibility(View.GONE);
				flightSearchHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topdown));
				//10秒后向主线程发送消息84
				new Thread(new Runnable(){
					@Override
					public void run() {
						try{
							Thread.sleep(10*1000);
							if(GlobalVar.mainHandler!=null)
							{
								Message msg=Message.obtain();
								msg.what=84;
								GlobalVar.mainHandler.sendMessage(msg);
							}
				        }catch(Exception e){
				            e.printStackTrace();
				        }
					}
				}).start();
			}

    	};
    	flight_search_header_hide_layout_tl=new OnTouchListener()
    	{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureSearchDetector.onTouchEvent(event);
			}

    	};

    	flisearch_dropdown_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Nothing is shown if the history manager returns null. An empty list still opens
				// the popup.
				flightSearchRecordList=FlightSearchRecordManager.getInstance().getFlightSearchRecordList();
				if(flightSearchRecordList!=null)
				{
					//添加排序操作
					Collections.sort(flightSearchRecordList, new SortList(33));
					ArrayList<WlFlightSearchRecordInfo> flightSearchRecordListTmp=new ArrayList<WlFlightSearchRecordInfo>();
					if(flightSearchRecordList.size()>8)
					{
						for(int i=0;i<8;i++)
						{
							flightSearchRecordListTmp.add(flightSearchRecordList.get(i));
						}
						// The sorted list is cleared and the field is pointed at the 8-item copy.
						// The adapter built next reads that copy.
						flightSearchRecordList.clear();
						flightSearchRecordList=flightSearchRecordListTmp;
					}
					flisearchrecordListView.setItemsCanFocus(true);
		            flisearchrecordListView.setAdapter(new FliSearchRecordAdapter(MainActivity.this));
		            // A new popup is created on every tap, sized to its content and made focusable
		            // so it takes touches. It opens under the search box, offset by 2 pixels to
		            // the right.
		            pop=new PopupWindow(v_Child,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		            pop.setTouchable(true);
		            pop.setFocusable(true);
		            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		            int measuredHeight = (wm.getDefaultDisplay().getWidth()/2-pop.getWidth()/2-flisearch_dropdown_but.getWidth())-3;
		            // A background drawable is set on the popup, which lets a touch outside close
		            // it.
		            pop.setBackgroundDrawable(new BitmapDrawable());
		            pop.showAsDropDown(searchInput, 2, 0);
				}
			}

    	};
    }
}
