package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.fragment.MainMenuFragment;
import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.infomanage.ConfigManager;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.service.SynDataService;
import cn.com.galmetor.airport.transport.UDPRecvSendThread;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MediaPlayManager;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobeta.android.dslv.DragSortListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends SlidingFragmentActivity {

	private NfcAdapter nfcAdapter;
	private PendingIntent mPendingIntent;
	private Timer nfcConnectTimer;
	/**
	 * Starts out of edit mode.
	 */
	private boolean isEdit = false;
	private GestureDetector gestureSearchDetector;
	private RadioGroup main_function_select;
	private RadioGroup.OnCheckedChangeListener main_function_select_ccl;
	private Spinner caseselect_spin;				//方案选择
	private Button edit_but;						//方案编辑
	private View.OnClickListener edit_but_cl;
	private Button cancel_but;						//方案编辑-取消
	private View.OnClickListener cancel_but_cl;
	private ImageButton addflight_but;				//方案编辑-添加航班
	private View.OnClickListener addflight_but_cl;
	private Button remove_but;						//方案编辑-删除航班
	private View.OnClickListener remove_but_cl;
	private Button clear_but;						//方案编辑-清空航班
	private View.OnClickListener clear_but_cl;
	private ListView flisearchrecordListView; //航班搜索的记录列表
	private int headCount;
	
	protected MainMenuFragment agsMainMenuFragment;
	private Button allselect_but; //方案选择-全选
	private View.OnClickListener allselect_but_cl;
	private Button allunselect_but; //方案选择-取消全选
	private View.OnClickListener allunselect_but_cl;
	
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList;
	private RelativeLayout worktask_layout;
	private RadioButton worktask_but;
	private RadioButton conternflight_but;
	private RadioButton searchflight_but;
	
	private LinearLayout flight_header_hide_layout; //最上方条形
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	private LinearLayout flight_search_header_hide_layout;
	private View.OnClickListener flight_search_header_hide_layout_cl;
	private View.OnTouchListener flight_search_header_hide_layout_tl;
	/**
	 * 设置顶部航班基础信息协议解析所需变量
	 */
	private final String TASKID = "taskid";
	private final String CRAFTNO = "craftno";
	private final String CRAFTSITE = "craftsite";
	private final String WORKNAME = "workname";
	private final String TASKTYPE = "TASKTYPE";
	private final String TASKSTATE = "taskstate";
	private final String FLIGHTEXEDATE = "FLIGHTEXEDATE";
	private final String FLIGHTID = "FLIGHTID";
	private final String ASSCFLIGHTID = "ASSCFLIGHTID";
	private final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";
	private final String FLIGHTNO = "FLIGHTNO";
	private final String SHAREFLIGHTNO = "SHAREFLIGHTNO";
	private final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
	private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
	private final String FLIGHTTIME = "FLIGHTTIME";
	private final String ASSFLIGHTTIME = "ASSFLIGHTTIME";
	private final String AODBALTERINTIME = "AODBALTERINTIME";
	private final String CDMALTERINTIME = "CDMALTERINTIME";
	private final String CDMALTERINTIMETOCOM = "CDMALTERINTIMETOCOM";
	private final String FLIGHTCRAFTNO = "FLIGHTCRAFTNO";
	private final String FLIGHTCRAFTSITE = "FLIGHTCRAFTSITE";
	private final String ASSFLIGHTCRAFTSITE = "ASSFLIGHTCRAFTSITE";
	private final String FLIGHTPROGRESSCODE = "FLIGHTPROGRESSCODE";
	private final String FLIGHTPROGRESSNAME = "FLIGHTPROGRESSNAME";
	private final String FLIGHTABNORMALCODE = "FLIGHTABNORMALCODE";
	private final String FLIGHTABNORMALNAME = "FLIGHTABNORMALNAME";
	private final String FLIGHTCRAFTTYPE = "FLIGHTCRAFTTYPE";
	private final String FLIGHTBELT = "FLIGHTBELT";
	private final String FLIGHTWAYS = "FLIGHTWAYS";
	private final String FLIGHTBORDINGGATE = "FLIGHTBORDINGGATE";
	private final String FLIGHTARRIVEGATE = "FLIGHTARRIVEGATE";
	private final String FLIGHTATTRIBUTE = "FLIGHTATTRIBUTE";
	private final String FLIGHTRUNWAY = "FLIGHTRUNWAY";
	private final String ISAGREE = "ISAGREE";
	
	/**
	 * 设置顶部航班基础信息条显示
	 */
	private LinearLayout flightHeaderLayout; 						//航班头部信息布局
	private View.OnClickListener flightHeaderLayout_cl;
	private TextView header_1; 										//航班头部信息-1
	private TextView header_2; 										//航班头部信息-2
	private TextView header_3; 										//航班头部信息-3
	private TextView header_4; 										//航班头部信息-4
	private TextView header_5; 										//航班头部信息-5
	private TextView header_6; 										//航班头部信息-6
	private TextView header_7; 										//航班头部信息-7
	private TextView header_8; 										//航班头部信息-8
	private LinearLayout flightSearchHeaderLayout;                 //航班头部信息布局
	private View.OnClickListener flightSearchHeaderLayout_cl;
	private TextView headersearch_1; 										//航班头部信息-1
	private TextView headersearch_2; 										//航班头部信息-2
	private TextView headersearch_3; 										//航班头部信息-3
	private TextView headersearch_4; 										//航班头部信息-4
	private TextView headersearch_5; 										//航班头部信息-5
	private TextView headersearch_6; 										//航班头部信息-6
	private TextView headersearch_7; 										//航班头部信息-7
	private TextView headersearch_8; 										//航班头部信息-8
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private DragSortListView dragSortListView;						//拖动ListView组件
	private AdapterView.OnItemClickListener dragSortListView_icl;
	
	
	/**
	 * 航班任务菜单返回组/孩字显示
	 */
	private ExpandableListView taskList;							//航班任务菜单组件
	private ExpandableListView.OnGroupCollapseListener taskList_ogcl;
	private ExpandableListView.OnGroupExpandListener taskList_ogel;
	private View v_Child;
	/**
	 * The expanded state of each group is keyed by the group's position.
	 */
	private HashMap<Integer, Boolean> taskListExpandMap = new HashMap<Integer, Boolean>();
	
	/**
	 * Starts at -1, which is outside any valid list position.
	 */
	private int saveProgressStateIndex = -1;
	/**
	 * Starts at -1, which is outside any valid list position.
	 */
	private int saveCDMAlterInTimeIndex = -1;
	private int refreshcount = 0;
	
	/*---------------------待值机航班	Begin----------------------------*/
	private ListView flightListView;									//待值机航班ListView控件        
	private AdapterView.OnItemClickListener flightListView_icl;
	private ArrayList<HashMap<String, Object>> flightlistItem;			//航班ListView赋值需要的
	private PullToRefreshListView flightRefreshListView;				//待值机航班下拉刷新控件
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private BaseAdapter myFlightAdapter;
	/*---------------------待值机航班	End----------------------------*/
	
	/*---------------------我的任务	Begin----------------------------*/
	private ListView worktasklist;									//我的任务ListView控件
	/*---------------------我的任务	End----------------------------*/
	
	/*---------------------航班搜索	Begin----------------------------*/
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private RadioButton allflight_but;
	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	private ArrayList<HashMap<String, Object>> flightSearchlistItem;	//航班搜索
	private FliSearchAdapter fliSearchAdapter;
	private ListView flightSearchListView;
	private AdapterView.OnItemClickListener flightSearchListView_icl;
	//每个航班加入到我的方案里面要使用到的
	private String flightIdStr;
	private String flightNoStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String flightExeDateStr;
	private String asscFlightExeDateStr;
	private String saveAreaId = "";				//保存选择区域的id
	private String saveSearchCraftSites = "";
	
	private String saveTimestampId = "";  //保存选择时间戳操作类型的id
	private int inoutflightstate = 0;
	//点击搜索时的下拉框状态
	private int flisearchspinner_state = 0; 
	/*---------------------航班搜索	End----------------------------*/
		
	private String flightIsOffInStr;                  //航班进出港状态
	
	private ScrollTextView areaselectText; 		//方案选择界面的区域选择组件
	private View.OnTouchListener areaselectText_tl;
	private ListView areaSelectListView = null;
	private ArrayList<String> areaSelectArrayList = null;
	private ScrollTextView serviceAreaselectText;
	private View.OnTouchListener serviceAreaselectText_tl;
	
	private LinearLayout search_flight_layout;
	private LinearLayout flight_search_header_1;
	private LinearLayout flight_search_header_2;
	
	/*---------------------我的方案	Begin----------------------------*/
	private BaseExpandableListAdapter myTaskAdapter;
	/*---------------------我的方案	End----------------------------*/
	
	
	/*---------------------航班搜索记录	Begin----------------------------*/
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	/*---------------------航班搜索记录	End----------------------------*/
	
	private String inputStr;
	private GestureDetector gestureDetector;
	
	private String isInclude;  //我的航班返回是否已经包括航班状态
	
	private String flightInOffIdStr = "";
	private String flightInOffNoStr = "";
	/*---------------------区域选择	Begin----------------------------*/
	private String curServiceName = "";				//当前选择地服部门
	/*---------------------区域选择	End----------------------------*/
	
	/*---------------------编辑航班		Begin----------------------------*/
	private CheckBox autoconcern_cboxbut;	//自动关注复选框
	private View.OnClickListener autoconcern_cboxbut_cl;
	private RadioGroup concern_arrdep_select; //进出删除
	private RadioGroup.OnCheckedChangeListener concern_arrdep_select_Listener;
	private RadioButton concern_allflight_but; //整个航班
	private RadioButton concern_arrflight_but; //进港航班
	private RadioButton concern_depflight_but; //出港航班
	private Button concern_searchrange_but; //搜索航班范围
	private View.OnClickListener concern_searchrange_but_cl;
	private RelativeLayout concern_flight_layout; //带编辑框选择航班等的
	private LinearLayout concern_remove_layout;    //带移除的布局
	private LinearLayout concern_add_layout;	  //带编辑的布局
	private int concern_inoutflightstate = 0;
	/*---------------------编辑航班		End----------------------------*/
	
	/*---------------------消息推送相关内容	Begin-----------------------------*/
	//消息按钮
	private ImageButton message_but;
	private View.OnClickListener message_but_cl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;
	/*---------------------消息推送相关内容	End-----------------------------*/
	
	
	/*---------------------航班搜索记录相关内容	Begin-----------------------------*/
	private Button searchrange_but;			//航班条件搜索
	private View.OnClickListener searchrange_but_cl;
	private Button flisearch_dropdown_but; //下拉框
	private View.OnClickListener flisearch_dropdown_but_cl;
	private EditText searchInput;			//航班信息输入
	private View.OnTouchListener searchInput_tl;
	private Spinner  flisearch_pinner;    //航班搜索下拉框
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	/*---------------------航班搜索记录相关内容	End-----------------------------*/
	
	/*---------------------刷新航班  Begin----------------------------*/
	//刷新
	private ImageButton myflight_refresh_but;
	private View.OnClickListener myflight_refresh_but_cl;
	private ImageButton mytask_refresh_but;
	private View.OnClickListener mytask_refresh_but_cl;
	/*---------------------刷新航班  End----------------------------*/
	
	
	/*---------------------航班搜索范围选择	Begin----------------------------*/
	private ScrollTextView searchrangeStartText;
	private ScrollTextView searchrangeEndText;
	private String saveFliRangeStartName;            //保存搜索起始地点的名字
	private String saveFliRangeEndName;            //保存搜索结束地点的名字
	//航班查询范围对应的航班
	private ArrayList<WlFlightSearchRangeInfo> searchRangeStartList;            //存储范围起始地点的列表
	private ArrayList<WlFlightSearchRangeInfo> searchRangeEndList;            //存储范围结束地点的列表
	private BaseAdapter fliSearchRangeStartAdapter;
	private BaseAdapter fliSearchRangeEndAdapter;
	private String saveFliRangeStartCode ;            //保存搜索起始地点的代码
	private String saveFliRangeEndCode ;            //保存搜索结束地点的代码
	private CheckBox isfilt_cboxbut;  //是否启用航班搜索筛选
	private String saveCraftSites;
	/*---------------------航班搜索范围选择	End----------------------------*/
	
	
	/*---------------------航班搜索条件筛选	Begin----------------------------*/
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;		
	private Button flightFiltCfg_but;   //所有航班设置
	private View.OnClickListener flightFiltCfg_but_cl;
	private Button airwayFiltCfg_but;   //选中某个航空公司所有航班设置
	private View.OnClickListener airwayFiltCfg_but_cl;
	/*---------------------航班搜索条件筛选	End----------------------------*/
		
	
	/*---------------------航班搜索条件筛选	Begin----------------------------*/
	private ListView timestampSelectListView = null;
	private ArrayList<String> areaSelectArraySearchList = null;
	private ListView areaSelectSearchListView = null;
	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
	private ArrayList<String> airwayCheckList = new ArrayList<String>();
	/*---------------------航班搜索条件筛选	End----------------------------*/
	private String currentMyAirwayCase;              //当前选中我所有航空公司设置的方案id
	private BaseAdapter airwayCaseAdapter;           //我设置的方案
	private ArrayList<String> airwayCaseList;               //我设置的方案
	private ArrayList<String> controlpoints;               //保存区域位置
	private ArrayList<String> flightCheckList;
	private PopupWindow pop = null;
	private boolean isRecordSearch = false; //是否重新搜记录
	private String myAirwayInputName = ""; //我的航空公司输入的名字
	private String myCaseSaveType = ""; //我的方案保存的类型
	private int myCaseSelectPostion = -1; //我的方案选择的位置
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme has to be set before super.onCreate and setContentView, or the inflated layout
		// will not pick it up.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The handler is published before any timer, service or thread below is started, so the
		// first messages they post have somewhere to go.
		GlobalVar.mainHandler = new MyHandler();					//主界面都以此消息处理为准

		SlideMenuInit();
		MainInit();
		
		setListener();												//设置控件的监听器
		listenerEvent();
		displayHeaderTitle();										//设置头部航班基础信息条的初始值
		displaySearchHeaderTitle();										//设置头部航班基础信息条的初始值
		rightControl();
		readSystemSet();

		// 定时检测NFC绑定设备的连接状态
		nfcConnectTimer = new Timer();
		// The first check runs at once, then every 15000 ms (15 s). It runs on the Timer's own
		// thread, not the UI thread.
		nfcConnectTimer.schedule(new NfcBindCheck(), 0, 15000);
		
		MyFlightListManager.getInstance().startWarmTimer();
			
		MediaPlayManager.getInstance().setContext(this);
		
		FlightTaskKeyListManager.getInstance().setFirst(true);
		startService(new Intent(this, SynDataService.class));	//启动同步数据服务
		
		UDPRecvSendThread.getInstance().startThread();
		
		FlightSearchRangeInit();
		
		initGPS();
	}
	
	/**
	 * Probes the tag of the bound device by opening and closing an Ndef connection. Any exception
	 * from the probe counts as a lost binding. Nothing happens while no device is bound or no tag
	 * is held.
	 */
	class NfcBindCheck extends TimerTask
	{
		@Override
		public void run() 
		{
			//只有绑定成功后才处理连接检测操作
			if(EquipmentManager.getInstance().getCurrentBindEquipmentInfo() != null)
			{
				Tag tag = EquipmentManager.getInstance().getCurrentTag();
				Ndef ndef = null;
				
				if(tag != null)
				{
					ndef = Ndef.get(tag);
					if(ndef != null)
					{
						try 
						{
							ndef.connect();
							if (ndef.isConnected()) 
							{
								// Closing releases the tag, so the next probe 15 s later can
								// connect again.
								ndef.close();
							}
							
						} 
						catch (Exception e) 
						{
							// GPS is stopped before the binding is cleared. Both calls run on the
							// timer thread.
							MainActivity.this.stopGPS();
							
							//设备绑定失败信息处理	
							EquipmentManager.getInstance().cleanCurrentBindEquipmenInfo();
						}
					}
				}
			}
			
		}
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Foreground dispatch is turned on only while resumed and only when an adapter exists. It
		// is paired with the disable call in onPause, because dispatch may only be active while
		// the activity is in the foreground.
		if(nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
		}
    }
	
	@Override
	public void onPause() {
		super.onPause();
		
		if(nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Cancelling stops further checks, but a run already in progress still finishes.
		nfcConnectTimer.cancel();
		
		// 停止同步数据
		stopService(new Intent(this, SynDataService.class));
		
		// Clearing the handler makes the delayed header threads skip their message once the
		// activity is gone.
		GlobalVar.mainHandler = null;
	}
	
	/**
	 * 启用GPS配置时，若GPS未打开则提示用户前往设置
	 */
	private void initGPS()
	{
		// Putting the constant first means a missing config value simply counts as not enabled.
		// The prompt appears only when the config asks for GPS and the "gps" provider is off.
		if ("Y".equals(ConfigManager.getInstance().GetStateValue("hand_gpsenable"))
				&& !((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps"))
		{
			Toast.makeText(this, "请打开GPS", Toast.LENGTH_SHORT).show();
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("请打开GPS");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// This action opens the system location settings screen. Request code 0 is
					// passed with it.
					Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
					MainActivity.this.startActivityForResult(intent, 0);
				}
			});
			dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.dismiss();
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Only a downward fling (end Y greater than start Y) expands the header. The method always
	 * returns true, so upward and sideways flings are consumed as well.
	 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
	{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (y > 0) 
            {// 向下滑动时显示头部信息，10秒后发消息收起
            	flightHeaderLayout.setVisibility(View.VISIBLE);
            	flight_header_hide_layout.setVisibility(View.GONE);
            	flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topdown));
            	// Every downward fling starts its own thread. Two flings within 10 s therefore
            	// post two collapse messages.
            	new Thread(new Runnable()
        		{
        			@Override
        			public void run()
        			{
        				try
        				{
        					// The 10 s wait runs off the UI thread, and the view change goes back
        					// through the handler.
        					Thread.sleep(10000);

        					// The handler is null after onDestroy, so a wait that outlives the
        					// activity sends nothing.
        					if(GlobalVar.mainHandler != null)
        					{
        						Message msg = Message.obtain();
        						msg.what = 84;

        						GlobalVar.mainHandler.sendMessage(msg);
        					}

        				} catch (Exception e)
        				{
        					e.printStackTrace();
        				}
        			}
        		}).start();
			}
            
            return true;
        }
    };
    
    /**
     * Same rule as the main header listener, applied to the search header: downward fling only,
     * always consumed, one thread and one delayed message per fling.
     */
    private GestureDetector.OnGestureListener onGestureSearchListener = new GestureDetector.SimpleOnGestureListener()
	{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
		    float x = e2.getX() - e1.getX();
		    float y = e2.getY() - e1.getY();
		    if (y > 0) 
		    {// 向下滑动时显示头部信息，10秒后发消息收起
		    	flightSearchHeaderLayout.setVisibility(View.VISIBLE);
		    	flight_search_header_hide_layout.setVisibility(View.GONE);
		    	flightSearchHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topdown));
		    	new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							Thread.sleep(10000);
		
							if(GlobalVar.mainHandler != null)
							{
								Message msg = Message.obtain();
								msg.what = 84;
		
								GlobalVar.mainHandler.sendMessage(msg);
							}
		
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}

			return true;
		}
	};
               
	/**
	 * 实现拖动ListView组件的DragListener接口
	 */
	private DragSortListView.DropListener onDrop =
			new DragSortListView.DropListener()
			{
				@Override
				public void drop(int from, int to) 
				{
					//获取被拖动的item
					WlFlightHeaderInfo item = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(from);
					
					listItemAdapterFlightHeader.remove(item);		//移除被拖动的item
					listItemAdapterFlightHeader.insert(item,to);	//根据目的位置值，即移动后要插入的位置，将item加入到ListView中
				
					// Moves the checked flags along with the row, so a checked row stays checked
					// at its new position.
					dragSortListView.moveCheckState(from, to);
				}
				
			};
}
