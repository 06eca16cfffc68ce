/*
 * Drives the main screen: a sliding-menu activity whose action-bar radio group switches between
 * followed flights, work tasks and flight search, plus numbered dialogs for search input, column
 * headers, filters and airline presets. User actions build requests with MsgSendContent and run
 * them as HTTPSendTask. Numbered messages reaching MyHandler, installed as GlobalVar.mainHandler
 * in onCreate and cleared in onDestroy, redraw lists from singleton managers or open other
 * screens. Adapters style columns by headCount, saveProgressStateIndex and
 * saveCDMAlterInTimeIndex, so a header pass must run before any drawing. Searches carry a page
 * counter, refreshcount, reset to 0 for each new search. NFC tags arriving by foreground dispatch
 * start an equipment lookup, and a timer probes the bound tag.
 */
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
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.SlidingMenu;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.FlightUpdateMetionManager;
import cn.com.galmetor.airport.infomanage.MyFlightChgMetionManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.utils.SortList;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import java.util.Collections;
import java.util.ListIterator;
import android.app.Dialog;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.ViewGroup;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlServiceAreaInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.ServiceAreaManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.lang.reflect.Type;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import java.util.Iterator;
import cn.com.galmetor.airport.info.WlMyFlightChgMetionInfo;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import android.widget.CheckedTextView;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import android.os.Handler;
import cn.com.galmetor.airport.info.WlEquipmentInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightMsgChgManager;

/**
 * Inherits the sliding-menu behaviour from SlidingFragmentActivity, so toggle() opens or closes
 * the left menu fragment set up in SlideMenuInit. The home button, a menu selection (message 2)
 * and the logout prompt (message 5) all call it.
 */
public class MainActivity extends SlidingFragmentActivity {

	/**
	 * Null on devices without NFC. onResume and onPause test it before touching foreground
	 * dispatch, and MainInit only shows a toast in that case, so the rest of the screen works
	 * without tags.
	 */
	private NfcAdapter nfcAdapter;
	/**
	 * Points back at this same activity class with request code 0. It is the foreground-dispatch
	 * target, so discovered tags come back to this instance through onNewIntent.
	 */
	private PendingIntent mPendingIntent;
	/**
	 * Created in onCreate with a 0 ms delay and a 15000 ms period running NfcBindCheck, and
	 * cancelled in onDestroy. Its task runs on the timer's own thread, not the UI thread.
	 */
	private Timer nfcConnectTimer;
	/**
	 * Edit mode of the followed-flight list. The edit and cancel buttons and message 27 each flip
	 * it rather than set it, so each of those paths assumes it is leaving the opposite state.
	 * While true, FliConcernAdapter puts a removal checkbox in place of the fourth column for
	 * flights that have no key task.
	 */
	private boolean isEdit = false;
	/**
	 * Receives touches from the collapsed search-header strip; its fling listener expands the
	 * search header bar.
	 */
	private GestureDetector gestureSearchDetector;
	private RadioGroup main_function_select;
	/**
	 * Switches panes and sends the refresh request for the pane shown; built in setListener and
	 * attached in listenerEvent.
	 */
	private RadioGroup.OnCheckedChangeListener main_function_select_ccl;
	//myairway case manager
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
	/**
	 * Number of checked headers counted by the last header pass; displayHeaderTitle and
	 * displaySearchHeaderTitle both write it. Above 4, the second row of header labels and the
	 * second row of every list row are shown. Example: 6 checked headers show both rows, with
	 * slots 7 and 8 left blank.
	 */
	private int headCount;
	
	/**
	 * The menu fragment placed into R.id.menu_frame behind the content; created once in
	 * SlideMenuInit and never replaced.
	 */
	protected MainMenuFragment agsMainMenuFragment;
	private Button allselect_but; //方案选择-全选
	private View.OnClickListener allselect_but_cl;
	private Button allunselect_but; //方案选择-取消全选
	private View.OnClickListener allunselect_but_cl;
	
	// 刷新任务保障任务列表
	//关键保障任务列表
	// 任务保障航班列表
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList; // Flight task listings
	/**
	 * The work-task pane; shown when worktask_but is checked, and rightControl may show it at
	 * start-up.
	 */
	private RelativeLayout worktask_layout;
	private RadioButton worktask_but;
	private RadioButton conternflight_but;
	private RadioButton searchflight_but;
	
	/**
	 * The collapsed strip shown while the followed-flight header bar is hidden. A click or a
	 * downward fling on it expands the bar, and message 84 collapses it again after ten seconds.
	 */
	private LinearLayout flight_header_hide_layout; //最上方条形
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	/**
	 * Collapsed strip for the search pane's header bar, with the same expand and auto-collapse
	 * cycle as flight_header_hide_layout.
	 */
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
	/**
	 * Opens dialog 5, the header chooser, when the expanded header bar is tapped.
	 */
	private View.OnClickListener flightHeaderLayout_cl;
	// 航班筛选自定义标题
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
	// 航班查询自定义标题
	private TextView headersearch_1; 										//航班头部信息-1
	private TextView headersearch_2; 										//航班头部信息-2
	private TextView headersearch_3; 										//航班头部信息-3
	private TextView headersearch_4; 										//航班头部信息-4
	private TextView headersearch_5; 										//航班头部信息-5
	private TextView headersearch_6; 										//航班头部信息-6
	private TextView headersearch_7; 										//航班头部信息-7
	private TextView headersearch_8; 										//航班头部信息-8
	//flight header
	private FliHeaderAdapter listItemAdapterFlightHeader;
	/**
	 * Reassigned every time dialog 5 is built. onDrop and FliHeaderAdapter reach the list
	 * currently on screen through this field, so both rely on the dialog having been created.
	 */
	private DragSortListView dragSortListView;						//拖动ListView组件
	private AdapterView.OnItemClickListener dragSortListView_icl;
	
	
	/**
	 * 航班任务菜单返回组/孩字显示
	 */
	private ExpandableListView taskList;							//航班任务菜单组件
	/**
	 * Record each group's expanded state in taskListExpandMap by group position.
	 */
	private ExpandableListView.OnGroupCollapseListener taskList_ogcl;
	private ExpandableListView.OnGroupExpandListener taskList_ogel;
	/**
	 * Popup content for the search-history dropdown. It is inflated once in MainInit and handed to
	 * every new PopupWindow, so the same view and list are reused each time the dropdown opens.
	 */
	private View v_Child;
	/**
	 * The expanded state of each group is keyed by the group's position.
	 */
	// task List status map
	private HashMap<Integer, Boolean> taskListExpandMap = new HashMap<Integer, Boolean>();
	
	/**
	 * Starts at -1, which is outside any valid list position.
	 */
	// 记录已选标头中新状态的位置
	private int saveProgressStateIndex = -1;
	/**
	 * Starts at -1, which is outside any valid list position.
	 */
	// 记录CDM航班时刻调整标头的位置
	private int saveCDMAlterInTimeIndex = -1;
	/**
	 * Page counter sent as a string in every search request. New searches (button, direction
	 * change, record replay, area or time pick, message 82) reset it to 0, and pull-up loading
	 * adds 1. displayFlightList rebinds the adapter only when it is 0, so later pages update the
	 * list in place.
	 */
	private int refreshcount = 0;
	
	/*---------------------待值机航班	Begin----------------------------*/
	private ListView flightListView;									//待值机航班ListView控件        
	private AdapterView.OnItemClickListener flightListView_icl;
	// 航班显示列表
	private ArrayList<HashMap<String, Object>> flightlistItem;			//航班ListView赋值需要的
	/**
	 * Set to PULL_FROM_END in MainInit, so only the pull-up callback of flightRefreshListView_orl
	 * fires; its inner ListView is flightSearchListView.
	 */
	private PullToRefreshListView flightRefreshListView;				//待值机航班下拉刷新控件
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	/**
	 * A FliConcernAdapter reading flightlistItem; displayMyFlightList refills that list and then
	 * notifies this adapter.
	 */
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
	/**
	 * Row maps for the search list, keyed by field codes such as FLIGHTNO and by key-node codes.
	 * Rebuilt by displayFlightList and read by position in FliSearchAdapter and in the search item
	 * click.
	 */
	private ArrayList<HashMap<String, Object>> flightSearchlistItem;	//航班搜索
	/**
	 * Created in MainInit but set on flightSearchListView only when the first page of results is
	 * shown.
	 */
	private FliSearchAdapter fliSearchAdapter;
	private ListView flightSearchListView;
	private AdapterView.OnItemClickListener flightSearchListView_icl;
	//每个航班加入到我的方案里面要使用到的
	//flight detail
	private String flightIdStr;
	/**
	 * With flightIdStr above and the five fields below, holds the last flight tapped in either
	 * list. The detail branch of MyHandler copies these into the FlightDetailActivity intent, so
	 * each tap stores them before its query is sent.
	 */
	private String flightNoStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String flightExeDateStr;
	private String asscFlightExeDateStr;
	private String saveAreaId = "";				//保存选择区域的id
	/**
	 * type#content string of the area picked in dialog 32 or restored from a history record; it
	 * fills the craft-site slot of the query while the spinner is in mode 4.
	 */
	private String saveSearchCraftSites = "";
	
	/**
	 * Id of the time period picked in dialog 31 or restored from a history record; reset when the
	 * spinner moves to mode 5 and sent in the time slot of the query.
	 */
	private String saveTimestampId = "";  //保存选择时间戳操作类型的id
	/**
	 * Direction filter for flight search: 0 sends "W", 1 "A", 2 "D".
	 */
	//0,1,2
	private int inoutflightstate = 0;
	//点击搜索时的下拉框状态
	/**
	 * 0 to 3 are text-query modes, each filling a different request slot. 4 searches by saved
	 * craft sites and 5 by saved time period.
	 */
	//0,1,2,3,4,5
	private int flisearchspinner_state = 0; 
	/*---------------------航班搜索	End----------------------------*/
		
	private String flightIsOffInStr;                  //航班进出港状态
	
	/**
	 * Area label in the follow-edit pane. Touching it opens dialog 6, and it is disabled and
	 * greyed while auto-follow is on.
	 */
	private ScrollTextView areaselectText; 		//方案选择界面的区域选择组件
	private View.OnTouchListener areaselectText_tl;
	/**
	 * Shared by dialogs 6 and 27; whichever of them was built last owns it.
	 */
	private ListView areaSelectListView = null;
	private ArrayList<String> areaSelectArrayList = null;
	private ScrollTextView serviceAreaselectText;
	private View.OnTouchListener serviceAreaselectText_tl;
	
	//flight list search 
	private LinearLayout search_flight_layout;
	private LinearLayout flight_search_header_1;
	private LinearLayout flight_search_header_2;
	
	/*---------------------我的方案	Begin----------------------------*/
	private BaseExpandableListAdapter myTaskAdapter; // 任务Adapter
	/*---------------------我的方案	End----------------------------*/
	
	
	/*---------------------航班搜索记录	Begin----------------------------*/
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	/*---------------------航班搜索记录	End----------------------------*/
	
	private String inputStr;
	/**
	 * Receives touches from flight_header_hide_layout; a downward fling expands the
	 * followed-flight header bar.
	 */
	private GestureDetector gestureDetector;
	
	/**
	 * Y or N from the include/exclude radio pair in dialog 24. It is preset from the stored case
	 * and copied into any case that is applied or saved.
	 */
	private String isInclude;  //我的航班返回是否已经包括航班状态
	
	//航班进离港Id,包含进港航班Id与离港航班Id 如：1111#2222 注意：若航班为空，则也用#分割，左为#：上一截站，右为#下一截站。
	// Arrival and departure flight ids, joined with "#"
	private String flightInOffIdStr = "";
	//航班进离港No，左为进港航班号，右为离港航班号，如AA####/BB####
	// Landing and takeoff numbers for display
	private String flightInOffNoStr = "";
	/*---------------------区域选择	Begin----------------------------*/
	private String curServiceName = "";				//当前选择地服部门
	/*---------------------区域选择	End----------------------------*/
	
	/*---------------------编辑航班		Begin----------------------------*/
	private CheckBox autoconcern_cboxbut;	//自动关注复选框
	/**
	 * Turns auto-follow on or off; its body in setListener checks the area label first.
	 */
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
	// 关注的航班进出性质1进2出0全部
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
	/**
	 * Label in dialog 33 echoing the picked range end; the end adapter updates it on each tap.
	 */
	private ScrollTextView searchrangeEndText;
	// 航班运行信息查询范围起始名称
	private String saveFliRangeStartName;            //保存搜索起始地点的名字
	/**
	 * Picked name of the range end; written to FLISEARCHRANGE_PREF only when dialog 33's OK is
	 * pressed.
	 */
	private String saveFliRangeEndName;            //保存搜索结束地点的名字
	//航班查询范围对应的航班
	private ArrayList<WlFlightSearchRangeInfo> searchRangeStartList;            //存储范围起始地点的列表
	/**
	 * Reloaded from FlightSearchRangeManager and sorted every time dialog 33 is built.
	 */
	private ArrayList<WlFlightSearchRangeInfo> searchRangeEndList;            //存储范围结束地点的列表
	private BaseAdapter fliSearchRangeStartAdapter;
	/**
	 * Created in dialog 33; its rows call notifyDataSetChanged on it after a tap to move the
	 * highlight.
	 */
	private BaseAdapter fliSearchRangeEndAdapter;
	//航班运行信息查询范围起始编码
	private String saveFliRangeStartCode ;            //保存搜索起始地点的代码
	/**
	 * Must be non-null before the range adapters draw, since they call equals on it; dialog 33
	 * fills it from preferences before binding them.
	 */
	private String saveFliRangeEndCode ;            //保存搜索结束地点的代码
	//是否过滤筛选
	private CheckBox isfilt_cboxbut;  //是否启用航班搜索筛选
	/**
	 * Empty when the ALL entry of dialog 6 is picked, otherwise type#content of the chosen area.
	 * It is sent with the auto-follow query and cached in DynamicConfig as AUTOCONCERNAREA.
	 */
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
	// 航线结构缓存数据
	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
	// 选择的航线列表缓存
	private ArrayList<String> airwayCheckList = new ArrayList<String>();
	/*---------------------航班搜索条件筛选	End----------------------------*/
	private String currentMyAirwayCase;              //当前选中我所有航空公司设置的方案id
	/**
	 * AirwayCaseSelectAdapter over airwayCaseList. Message 75 checks it for null to know whether
	 * dialog 24 has ever been built before touching the spinner.
	 */
	private BaseAdapter airwayCaseAdapter;           //我设置的方案
	//我设置的方案
	private ArrayList<String> airwayCaseList; // 方案列表缓存
	/**
	 * Control points act as a deny list: when a key is present the matching widget or feature is
	 * hidden, and when absent it is shown.
	 */
	private ArrayList<String> controlpoints;               //保存区域位置
	/**
	 * Flight ids used by edit mode. Row checkboxes add or remove ids, the remove button sends the
	 * list in a cancel request, and message 27 deletes those ids locally. Edit and "unselect all"
	 * refill it from GetFlightIdList, while "select all" removes every id whose flight has no key
	 * task.
	 */
	private ArrayList<String> flightCheckList;
	//搜索记录弹出框
	private PopupWindow pop = null;
	//标识是否搜索记录搜索
	private boolean isRecordSearch = false; //是否重新搜记录
	/**
	 * Name typed in dialog 36; message 75 looks it up in the refreshed case list to select the new
	 * case in the spinner.
	 */
	private String myAirwayInputName = ""; //我的航空公司输入的名字
	/**
	 * I (save under a name, dialog 36), W (apply, dialog 24 OK) or D (delete). Message 75 reads it
	 * to decide which dialog to close and how to refresh the case spinner, so it is set before
	 * each save request is sent.
	 */
	private String myCaseSaveType = ""; //我的方案保存的类型
	/**
	 * -1 means no case is chosen. Dialogs 24 and 36 check it before indexing airwayCaseList, and
	 * indexOf misses also produce -1.
	 */
	private int myCaseSelectPostion = -1; //我的方案选择的位置
	/**
	 * Order matters. The handler is installed first so messages posted during set-up have a
	 * receiver; SlideMenuInit and MainInit find the views that setListener's listeners use and
	 * listenerEvent attaches; both header passes then fix headCount and the column indexes before
	 * any list is drawn; rightControl runs after the listeners are attached, so its checks fire
	 * them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme must be applied before super.onCreate and setContentView, because views take
		// the theme active when they are inflated.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		GlobalVar.mainHandler = new MyHandler();					//主界面都以此消息处理为准

		SlideMenuInit();
		MainInit();
		
		setListener();												//设置控件的监听器
		listenerEvent();
		// Both passes write headCount and the two index fields; the search pass runs second, so
		// its values are the ones both adapters start with.
		displayHeaderTitle();										//设置头部航班基础信息条的初始值
		displaySearchHeaderTitle();										//设置头部航班基础信息条的初始值
		// Applies the user's control points, which may check a pane button and show its layout.
		rightControl();
		readSystemSet();

		// 定时检测NFC绑定设备的连接状态
		nfcConnectTimer = new Timer();
		// The first probe runs at once, then one every 15000 ms until onDestroy cancels the timer.
		nfcConnectTimer.schedule(new NfcBindCheck(), 0, 15000);
		
		MyFlightListManager.getInstance().startWarmTimer();
			
		MediaPlayManager.getInstance().setContext(this);
		
		FlightTaskKeyListManager.getInstance().setFirst(true);
		startService(new Intent(this, SynDataService.class));	//启动同步数据服务
		
		UDPRecvSendThread.getInstance().startThread();
		
		// Pushes the saved range codes into FlightSearchRangeManager before any search or dialog
		// reads them.
		FlightSearchRangeInit();
		
		initGPS();
	}
	
	/**
	 * Probes the bound NFC device on the timer thread. It acts only while a device is bound and a
	 * tag is remembered; a tag without NDEF support is skipped. Any exception from connect counts
	 * as lost contact: the GPS service is stopped and the binding cleared, so later runs return at
	 * the first check until a new bind.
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
							// Connect and close straight away; the probe only checks that the tag
							// still answers and leaves it closed for the next run.
							ndef.connect();
							if (ndef.isConnected()) 
							{
								ndef.close();
							}
							
						} 
						catch (Exception e) 
						{
							// stopGPS only sends a stop intent, so calling it from the timer
							// thread touches no views.
							MainActivity.this.stopGPS();
							
							//设备绑定失败信息处理	
							EquipmentManager.getInstance().cleanCurrentBindEquipmenInfo();
						}
					}
				}
			}
			
		}
	}
	
	
	
	/**
	 * Foreground dispatch is enabled here and disabled in onPause, as Android requires. With null
	 * filters and tech lists every discovered tag is routed to this activity while it is in front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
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
		// Besides stopping the timer and the sync service, clearing GlobalVar.mainHandler makes
		// the ten-second header threads skip posting message 84 once the activity is gone.
		super.onDestroy();
		
		nfcConnectTimer.cancel();
		
		// 停止同步数据
		stopService(new Intent(this, SynDataService.class));
		
		GlobalVar.mainHandler = null;
	}
	
	/**
	 * 启用GPS配置时，若GPS未打开则提示用户前往设置
	 */
	private void initGPS()
	{
		// Both conditions must hold: the hand_gpsenable config value is exactly Y and the gps
		// provider is off. The positive button opens the system location settings, and the neutral
		// button only dismisses.
		if ("Y".equals(ConfigManager.getInstance().GetStateValue("hand_gpsenable"))
				&& !((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps"))
		{
			Toast.makeText(this, "请打开GPS", Toast.LENGTH_SHORT).show();
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage("请打开GPS");
			dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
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
	
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
	{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
            // Only the vertical difference decides: a fling that ends lower than it started (y >
            // 0) expands the bar, and any other fling is consumed with no effect.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (y > 0) 
            {// 向下滑动时显示头部信息，10秒后发消息收起
            	flightHeaderLayout.setVisibility(View.VISIBLE);
            	flight_header_hide_layout.setVisibility(View.GONE);
            	flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topdown));
            	// A plain thread sleeps ten seconds and then posts message 84, which MyHandler
            	// handles by collapsing the header bar of the visible pane. Each expansion starts
            	// its own thread, so two quick expansions post two collapses.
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
            
            // Returning true marks the fling as consumed.
            return true;
        }
    };
    
    private GestureDetector.OnGestureListener onGestureSearchListener = new GestureDetector.SimpleOnGestureListener()
	{
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
        {
		    float x = e2.getX() - e1.getX();
		    float y = e2.getY() - e1.getY();
		    // Same rule as the followed-flight listener but for the search header bar; the delayed
		    // message 84 collapses it only if the search pane is the visible one and the followed
		    // pane is not.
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
				// Called when a row is dropped in dialog 5. ArrayAdapter.remove and insert change
				// the list the adapter was built with, so the new order lives in that list, and
				// moveCheckState moves the row's check mark with it. Example: dropping row 0 at
				// position 3 shifts rows 1 to 3 up by one.
				@Override
				public void drop(int from, int to) 
				{
					//获取被拖动的item
					WlFlightHeaderInfo item = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(from);
					
					listItemAdapterFlightHeader.remove(item);		//移除被拖动的item
					listItemAdapterFlightHeader.insert(item,to);	//根据目的位置值，即移动后要插入的位置，将item加入到ListView中
				
					dragSortListView.moveCheckState(from, to);
				}
				
			};
		
	// 开启GPS采集服务
	private void startGPS() {
		// Starts the GPS collection service by its action string; MyHandler's message 95 branch,
		// reached after a device bind, calls this.
		Intent gpsService = new Intent();
		gpsService.setAction("cn.com.galmetor.gps.generate");
		startService(gpsService);
	}

	// 关闭GPS采集服务
	private void stopGPS() {
		// Stops the same service by action string; NfcBindCheck calls this when the tag can no
		// longer be reached.
		Intent gpsService = new Intent();
		gpsService.setAction("cn.com.galmetor.gps.generate");
		stopService(gpsService);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtnVal = true;

		// The logo (home) button opens or closes the sliding menu; all other items go to the
		// superclass and its result is returned.
		switch (item.getItemId()) {
		// 菜单列表
		case android.R.id.home:
			toggle();
			break;
		default:
			rtnVal = super.onOptionsItemSelected(item);
		}
		
		return rtnVal;
	}
	
	// 读取航班查询范围配置，并调用FlightSearchRangeManager进行初始化
	private void FlightSearchRangeInit() {
		// The manager's range list is set up first, then the saved start and end codes are pushed
		// into it. When a key is missing the defaults 001PREARR15 and 999DEPARTED are used, the
		// same defaults dialog 33 reads.
		FlightSearchRangeManager.getInstance().initFlightSearchRange();
		
		SharedPreferences setPref = this.getSharedPreferences("FLISEARCHRANGE_PREF", Context.MODE_PRIVATE);
		
		// 航班查询起始状态
		String preStartCode = setPref.getString("PREF_FLIRANGE_STARTCODE", "001PREARR15");
		FlightSearchRangeManager.getInstance().setStartCode(preStartCode);
		
		// 航班查询终止状态
		String preEndCode = setPref.getString("PREF_FLIRANGE_ENDCODE", "999DEPARTED");
		FlightSearchRangeManager.getInstance().setEndCode(preEndCode);
	}

	// 滑动菜单初始化
	private void SlideMenuInit() {
		// The behind view must exist before the fragment transaction targets R.id.menu_frame.
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		agsMainMenuFragment = new MainMenuFragment();
		t.replace(R.id.menu_frame, agsMainMenuFragment);
		t.commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// A fade degree of 0.35 partly dims the content as the menu slides over it;
		// TOUCHMODE_FULLSCREEN lets a swipe anywhere on the content open the menu.
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	// 主页面初始化
	private void MainInit() {
		// 设置左上角菜单单选列表
		getSupportActionBar().setLogo(R.drawable.menulist);
		// With the home button enabled, taps on the logo reach onOptionsItemSelected as
		// android.R.id.home.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// An empty SpannableString as title leaves only the logo and the custom view; several
		// MyHandler branches later swap the logo to show unread tips.
		SpannableString msp = new SpannableString(""); 
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getSupportActionBar().setTitle(msp);
		
		// 设置功能选择按钮组
		View v = LayoutInflater.from(this).inflate(R.layout.main_bar, null);
		// The pane radio group and the message button live in this custom action-bar view, which
		// is why they are looked up in v instead of the activity layout.
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);       

		flightListView = (ListView)findViewById(R.id.concernflightlist);
		flightlistItem = new ArrayList<HashMap<String, Object>>();
		
		main_function_select = (RadioGroup) v.findViewById(R.id.main_function_select);
		conternflight_but = (RadioButton) v.findViewById(R.id.conternflight_but);
		worktask_but = (RadioButton) v.findViewById(R.id.worktask_but);
		searchflight_but = (RadioButton) v.findViewById(R.id.searchflight_but);
		concern_flight_layout= (RelativeLayout) findViewById(R.id.concern_flight_layout);
		worktask_layout = (RelativeLayout)findViewById(R.id.worktask_layout);
		search_flight_layout = (LinearLayout)findViewById(R.id.search_flight_layout);
		message_but = (ImageButton) v.findViewById(R.id.message_but);
		addflight_but = (ImageButton) findViewById(R.id.addflight_but);		
		edit_but = (Button) findViewById(R.id.edit_but);	
		clear_but = (Button) findViewById(R.id.clear_but);	
		// isEdit is still false at this point, so the button starts with the edit label.
		if(isEdit) {
			edit_but.setText(R.string.finish);
		} else {
			edit_but.setText(R.string.edit);
		}
		
		worktasklist = (ListView) findViewById(R.id.worktasklist);

		flightHeaderLayout = (LinearLayout)findViewById(R.id.flight_header);
		flight_header_1 = (LinearLayout)findViewById(R.id.flight_header_1);
		flight_header_2 = (LinearLayout)findViewById(R.id.flight_header_2);
		header_1 = (TextView) findViewById(R.id.header_1);
		header_2 = (TextView) findViewById(R.id.header_2);
		header_3 = (TextView) findViewById(R.id.header_3);
		header_4 = (TextView) findViewById(R.id.header_4);
		header_5 = (TextView) findViewById(R.id.header_5);
		header_6 = (TextView) findViewById(R.id.header_6);
		header_7 = (TextView) findViewById(R.id.header_7);
		header_8 = (TextView) findViewById(R.id.header_8);
		// Starts as the ids of all followed flights.
		flightCheckList = MyFlightListManager.getInstance().GetFlightIdList();
		concern_add_layout = (LinearLayout) findViewById(R.id.concern_add_layout);
		concern_remove_layout = (LinearLayout) findViewById(R.id.concern_remove_layout);
		concern_arrdep_select = (RadioGroup) findViewById(R.id.concern_arrdep_select);
		concern_allflight_but = (RadioButton) findViewById(R.id.concern_allflight_but);
		concern_arrflight_but = (RadioButton) findViewById(R.id.concern_arrflight_but);
		concern_depflight_but = (RadioButton) findViewById(R.id.concern_depflight_but);
		concern_searchrange_but = (Button)findViewById(R.id.concern_searchrange_but);
		cancel_but = (Button) findViewById(R.id.cancel_but);	
		allselect_but = (Button) findViewById(R.id.allselect_but);	
		allunselect_but = (Button) findViewById(R.id.allunselect_but);	
		remove_but = (Button) findViewById(R.id.remove_but);	
		// Same id as worktasklist above; ExpandableListView is a ListView, so both fields point at
		// one view, and the expandable adapter set below is the one it uses.
		taskList = (ExpandableListView) findViewById(R.id.worktasklist);
		myflight_refresh_but = (ImageButton) findViewById(R.id.myflight_refresh_but);
		mytask_refresh_but = (ImageButton) findViewById(R.id.mytask_refresh_but);
		listItem_flightTaskKeyList = new ArrayList<WlFlightTaskKeyListInfo>();
		myFlightAdapter = new FliConcernAdapter(this);
		flightListView.setAdapter(myFlightAdapter);
		
		myTaskAdapter = new FliTaskListAdapter(this);
		taskList.setAdapter(myTaskAdapter);
		
		autoconcern_cboxbut = (CheckBox) findViewById(R.id.autoconcern_cboxbut);
		areaselectText = (ScrollTextView)findViewById(R.id.areaselectText);
		serviceAreaselectText= (ScrollTextView)findViewById(R.id.currentServiceAreaselectText);
		
		// Auto-follow always starts off when the screen is created, matching the unticked box.
		DynamicConfig.getInstance().SetDynamicArgBoolean("ISAUTOCONCERNCHECKED", false);
		flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
		// The followed-flight header bar starts collapsed with its strip visible; the search
		// header bar below starts the same way.
		flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);
		
		gestureDetector = new GestureDetector(this, onGestureListener);
		
		flightFiltCfg_but = (Button) findViewById(R.id.flightFiltCfg_but);
		airwayFiltCfg_but = (Button) findViewById(R.id.airwayFiltCfg_but);
		
		searchrange_but = (Button)findViewById(R.id.searchrange_but);
		
		flisearch_pinner = (Spinner) findViewById(R.id.selType);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.flightsearch, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		flisearch_pinner.setAdapter(adapter);
		
		searchInput = (EditText) findViewById(R.id.searchInput);
		// TYPE_NULL keeps the soft keyboard away. Text arrives from the custom keyboard dialog 1
		// or from the pickers in dialogs 31 and 32, all opened by searchInput's touch listener.
		searchInput.setInputType(InputType.TYPE_NULL);
		
		flisearch_dropdown_but = (Button)findViewById(R.id.flisearch_dropdown_but);
		
		arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
		allflight_but = (RadioButton) findViewById(R.id.allflight_but);
		arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
		depflight_but = (RadioButton) findViewById(R.id.depflight_but);
		flightRefreshListView= (PullToRefreshListView)findViewById(R.id.searchflightlist);
		flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The inner ListView takes the adapter and the item-click listener; the pull-to-refresh
		// wrapper only handles the pull gesture.
		flightSearchListView = flightRefreshListView.getRefreshableView();
		flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);		
		flightSearchlistItem = new ArrayList<HashMap<String, Object>>();
		flightSearchHeaderLayout = (LinearLayout)findViewById(R.id.flightsearch_header);
		flight_search_header_1 = (LinearLayout)findViewById(R.id.flightsearch_header_1);
		flight_search_header_2 = (LinearLayout)findViewById(R.id.flightsearch_header_2);
		headersearch_1 = (TextView) findViewById(R.id.headersearch_1);
		headersearch_2 = (TextView) findViewById(R.id.headersearch_2);
		headersearch_3 = (TextView) findViewById(R.id.headersearch_3);
		headersearch_4 = (TextView) findViewById(R.id.headersearch_4);
		headersearch_5 = (TextView) findViewById(R.id.headersearch_5);
		headersearch_6 = (TextView) findViewById(R.id.headersearch_6);
		headersearch_7 = (TextView) findViewById(R.id.headersearch_7);
		headersearch_8 = (TextView) findViewById(R.id.headersearch_8);
		
		fliSearchAdapter = new FliSearchAdapter(this);
		
		isfilt_cboxbut = (CheckBox)findViewById(R.id.isfilt_cboxbut);
		
		flight_search_header_hide_layout = (LinearLayout) findViewById(R.id.flightsearch_header_hide);
		flight_search_header_hide_layout.setVisibility(View.VISIBLE);
		flightSearchHeaderLayout.setVisibility(View.GONE);
		
		gestureSearchDetector = new GestureDetector(this, onGestureSearchListener);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		v_Child = inflater.inflate(R.layout.flisearchrecordlistview, null);
		flisearchrecordListView = (ListView) v_Child.findViewById(R.id.flisearchrecordList);
		
		//NFC Adapter
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// Without NFC the screen works but no tags arrive; with NFC switched off the user is also
		// sent to the system NFC settings.
		if (nfcAdapter == null) {
			Toast.makeText(MainActivity.this, "设备不支持NFC",
					Toast.LENGTH_SHORT).show();
		} else if (!nfcAdapter.isEnabled()) {
			Toast.makeText(MainActivity.this, "请在系统设置中先启用NFC功能！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			startActivity(intent);
		}
		
		mPendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, getClass()), 0);
	}
	
	@Override
    public void onNewIntent(Intent intent) {
        // Only the three tag-discovery actions are handled; any other new intent is ignored.
        String action = intent.getAction();
        
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
        	Tag nfcTag = (Tag)intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        	if(nfcTag != null){
        		// The tag's id bytes become a lowercase hex string; a missing or empty id yields
        		// null and the tag is dropped.
        		byte[] addr_byte = nfcTag.getId();
        		String addr_val = bytesToHexString(addr_byte);
        		if(addr_val != null && addr_val.length() > 0) {
        			// Stored before the query so NfcBindCheck can probe this tag once a binding
        			// exists.
        			EquipmentManager.getInstance().setCurrentTag(nfcTag);
        			// The hex id is sent as an equipment query; the binding itself is saved in
        			// MyHandler's message 104 branch from EquipmentManager's equipment info.
        			HTTPSendTask eqTask = new HTTPSendTask(MsgSendContent.getInstance()
		    				.sendEquipmentQueryByNfc(addr_val), 1, this);
        			eqTask.execute();
        		}
        	}
        }
    }
	
	/**
	 * Writes each byte as two lowercase hex digits, high nibble first. Example: {0x04, 0xA1, 0xFF}
	 * gives 04a1ff. The mask after >>> 4 drops the sign extension, so a negative byte such as -1
	 * still yields ff. Null or empty input returns null, which onNewIntent treats as no id.
	 */
	private String bytesToHexString(byte[] src){
	    StringBuilder stringBuilder = new StringBuilder("");  
	    if (src == null || src.length <= 0) {  
	        return null;  
	    }  
	    char[] buffer = new char[2];  
	    for (int i = 0; i < src.length; i++) {  
	        buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
	        buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
	        System.out.println(buffer);
	        // append(char[]) copies the buffer's two characters, so reusing one buffer across
	        // iterations is harmless.
	        stringBuilder.append(buffer);
	    }  
	    return stringBuilder.toString();  
	}
	
	// 读取设置参数
	private void readSystemSet() {
		// Both switches default to on when never saved, and are copied into DynamicConfig for
		// other code to read.
		SharedPreferences setPref = this.getSharedPreferences("SYSTEMSET_PREF", Context.MODE_PRIVATE);
		
		// 震动
		boolean vibState = setPref.getBoolean("PREF_VIB", true);
		DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_VIB", vibState);
		
		// 提示音
		boolean soundState = setPref.getBoolean("PREF_SOUND", true);
		DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_SOUND", soundState);
	}
	
	//根据权限表为按钮赋视图
	private void rightControl() {
		// Nothing changes when no user info has been loaded.
		if(UserActorsListManager.getInstance().getUserActorsInfo() != null){
			controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
			// If both pane buttons are allowed, both setChecked(true) calls run and the later one,
			// followed flights, ends up checked. Because listenerEvent already ran, each check
			// fires main_function_select_ccl, which switches panes and sends that pane's query.
			if(!controlpoints.contains("widget/MainActivity/worktask_but")){
				worktask_but.setVisibility(View.VISIBLE);
				worktask_but.setChecked(true);
				worktask_layout.setVisibility(View.VISIBLE);
			}else{
				worktask_but.setVisibility(View.GONE);
				worktask_layout.setVisibility(View.GONE);
			}
			if(!controlpoints.contains("widget/MainActivity/conternflight_but")){
				conternflight_but.setVisibility(View.VISIBLE);
				concern_flight_layout.setVisibility(View.VISIBLE);
				conternflight_but.setChecked(true);
			}else{
				conternflight_but.setVisibility(View.GONE);
				concern_flight_layout.setVisibility(View.GONE);
			}
			
			if(!controlpoints.contains("widget/MainActivity/message_but")){
				message_but.setVisibility(View.VISIBLE);
			}else{
				message_but.setVisibility(View.GONE);
			}
			
			//权限表控制保障地点和行李服务站
			if(!controlpoints.contains("menulist/pickluggage/service")) {
				// Each allowed luggage role overwrites TXL_TYPE, so when several are allowed the
				// last one in this order (service, load, loaddispatch) is kept; CURRENT_DATE is
				// set from getYesDate on every write.
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/service");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			if(!controlpoints.contains("menulist/pickluggage/load")) {
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/load");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			if(!controlpoints.contains("menulist/pickluggage/loaddispatch")) {
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/loaddispatch");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			
		}
	}
    
//添加监听
    private void setListener()
    {
    	// setListener only fills listener fields; listenerEvent attaches them, so it must run
    	// afterwards and after MainInit has found the views. Here, choosing followed flights or
    	// work tasks sends a fresh query for that pane each time, while choosing search only
    	// switches visibility and waits for the user.
    	main_function_select_ccl=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
				// Opens the flight message screen with a slide-in animation; the button's icon is
				// swapped by messages 28 and 106.
				startActivity(new Intent(MainActivity.this,FlightMsgActivity.class));
				// 设置activity之间的切换动画
	            overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
			}

    	};
    	addflight_but_cl=new OnClickListener()
    	{
    		@Override
			public void onClick(View v) {
    			// Adding flights is allowed only while MyFlightListManager's lock flag is set;
    			// otherwise the user is asked to refresh the followed list first.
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
				// Enters edit mode: shows the remove toolbar, refills flightCheckList with every
				// followed id and redraws so rows show their checkboxes.
				isEdit=!isEdit;
	    		concern_add_layout.setVisibility(View.GONE);
	    		concern_remove_layout.setVisibility(View.VISIBLE);
	    		// initial
	    		flightCheckList.clear();
	    		flightCheckList=MyFlightListManager.getInstance().GetFlightIdList();
	    		displayMyFlightList();
			}

    	};
    	flightHeaderLayout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Tapping the expanded header bar opens dialog 5, the header chooser.
				showDialog(5);
			}

    	};
    	cancel_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Leaves edit mode without sending anything; flightCheckList keeps its contents
				// until the next edit refills it.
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
				// Removes from flightCheckList each followed flight that has no key task; flights
				// with tasks stay. The adapter draws each row's checkbox from this membership.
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
				// After clear(), a fresh list from GetFlightIdList replaces the field, so every
				// followed id is back in it.
				flightCheckList.clear();
				flightCheckList=MyFlightListManager.getInstance().GetFlightIdList();
				displayMyFlightList();
			}

    	};
    	remove_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Confirming sends the cancel request with the current flightCheckList; the local
				// removal happens later in message 27.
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
				// The key listener swallows Home, Back, Call, Star, Sym and Menu, and outside
				// touches are turned off, so this dialog closes only through its two buttons.
				dialog.setOnKeyListener(new OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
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
				// Clears the change mentions kept for followed flights and redraws the list.
				MyFlightChgMetionManager.getInstance().ClearMyFlightChgList();
				displayMyFlightList();
			}

    	};
    	//清除航班更新提示信息
    	myflight_refresh_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Clearing the update map first removes the update backgrounds, so after the
				// refresh only fields changed since then are marked.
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
				// The map is keyed by group position at the time of the event; getGroupView
				// re-applies it whenever groups are redrawn.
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
				// Turning auto-follow on needs an area label; with none the box is unticked again.
				// Otherwise the auto-follow query goes out with saveCraftSites (empty for the ALL
				// entry), the area and the on state are cached, and the area label is locked until
				// the box is cleared.
				if(autoconcern_cboxbut.isChecked())
				{
					if(areaselectText.getText().equals(""))
					{
						Toast.makeText(getApplicationContext(), "请选择区域！", Toast.LENGTH_SHORT).show();
						autoconcern_cboxbut.setChecked(false);
					}else
					{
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
				// Runs for every touch event the label receives and returns false, so the view
				// still handles the touch; showDialog reuses dialog 6 while it exists.
				showDialog(6);
				return false;
			}

    	};
    	serviceAreaselectText_tl=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Asks the server for service areas on touch; MyHandler's message 80 branch opens
				// dialog 27 when the area list is non-empty.
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendServiceAreaQuery(),1,MainActivity.this);
				sendTask.execute();
				return false;
			}

    	};

    	flight_header_hide_layout_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Same expand and ten-second auto-collapse as a downward fling on the strip.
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
				// The detector's onFling decides whether to expand; its return value tells the
				// view whether the touch was consumed.
				return gestureDetector.onTouchEvent(event);
			}

    	};

    	concern_arrdep_select_Listener=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Only filters locally: 1 hides departures, 2 hides arrivals, 0 shows all, and no
				// request is sent.
				if(i==concern_allflight_but.getId())
				{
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
				// Opens the range dialog from the follow pane; the search pane's range button
				// opens the same dialog 33.
				showDialog(33);
			}
    	};


    	searchInput_tl=new OnTouchListener()
    	{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Text modes 0 to 3 open the custom keyboard dialog 1. Mode 4 opens the area
				// picker 32 only when areas exist, otherwise it tells the user to add one from the
				// main menu. Mode 5 opens the time-period picker 31.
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
				// The spinner position is the search mode itself, so the order of
				// R.array.flightsearch must match modes 0 to 5.
				flisearchspinner_state=arg2;
				// isRecordSearch is true only between a history-record tap and the next
				// displayFlightList, so a replayed record keeps its text while a manual spinner
				// change empties the box.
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
					// Moving into area or time mode forgets the earlier pick id for that mode.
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
    			// Starts a new search: the result list in FlightSearchListManager is emptied and
    			// the page counter reset, so displayFlightList will rebind the adapter.
    			FlightSearchListManager.getInstance().ClearFlightList();
    			inputStr=searchInput.getText().toString();
    			refreshcount=0;
    			// Every mode sends the 13 arguments of sendFlightSearch: four saved filter flags,
    			// a direction letter (W all, A arrivals, D departures, from inoutflightstate), six
    			// value slots of which only the mode's slot is filled (flight no, craft no, stand,
    			// gate, craft sites, time id), the page and the filter checkbox. Example: mode 2,
    			// input 205, arrivals gives ("A", "", "", "205", "", "", "", "0", checked) after
    			// the flags.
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
    			{
    				// In area mode the box shows the chosen area's name, so an empty box means
    				// nothing was picked; the request sends saveSearchCraftSites, not the text.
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
    			{
    				// In time mode the box shows the period's name and the request sends
    				// saveTimestampId.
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
    	arrdep_select_Listener=new RadioGroup.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// A direction change re-runs the current search from page 0 with the new direction
				// letter, using the text now in the box.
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
				// The row map comes from flightSearchlistItem through FliSearchAdapter.getItem.
				HashMap<String, Object> map=(HashMap<String, Object>)flightSearchListView.getItemAtPosition(arg2);
				String isAgree=(String)map.get("ISAGREE");
				//非协作的且保障方式不是“保障协作”
				if("N".equals(isAgree)&&!"NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
				{
					//do nothing
				}else{
					flightIdStr=(String)map.get("FLIGHTID");
					flightIsOffInStr=(String)map.get("FLIGHTISOFFIN");
					asscFlightIdStr=(String)map.get("ASSCFLIGHTID");
					flightNoStr=(String)map.get("FLIGHTNO");
					asscFlightNoStr=(String)map.get("ASSCFLIGHTNO");
					flightExeDateStr=(String)map.get("FLIGHTEXEDATE");
					asscFlightExeDateStr=(String)map.get("ASSCFLIGHTEXEDATE");
	    			//点击航班查看，根据该用户的用户类型，跳转到相应页面
	    			SharedPreferences reader = getSharedPreferences("FIRSTPAGE_PREF", 0);
	    			// FIRSTPAGE_PREF holds, per user id, which page a flight tap opens, as role or
	    			// role-sub, default 1. The first part picks the query: 4 key services or
	    			// nodes, 2 passengers, 3 loading, 5 notices, each only when the user lacks the
	    			// matching control point; anything else resets the value to 1 and asks for the
	    			// plain detail. Example: 4-2 sends a key-node query.
	    			String selects[]=reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1").split("-");
	    			ArrayList<String> controlpoints=UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
	    			if("4".equals(selects[0])
	    					&&!controlpoints.contains("widget/FlightDetailActivity/guard_but"))//保障用户
	    			{
	    				if("1".equals(selects[1])){
		    				// Arrival and departure ids follow the tapped flight's direction.
		    				// Example: an arrival with id 11 linked to departure 22 gives in 11
		    				// and out 22; tapping departure 22 linked to 11 gives the same pair.
		    				String flightIdInStr=("A".equals(flightIsOffInStr))?flightIdStr:asscFlightIdStr;
		    				String flightIdOffStr=("D".equals(flightIsOffInStr))?flightIdStr:asscFlightIdStr;
		    				//航班保障主表参数设置
		    				FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
		    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(flightIdInStr,flightIdOffStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
		    						UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),1,MainActivity.this);
		    				sendTask.execute();
	    				}else if("2".equals(selects[1])){
	    					// The join flag tells the key-node manager whether a linked flight
	    					// exists.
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
	    				// Arrivals ask for the unloading list; every other flight asks for the
	    				// loading list.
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
	    				String maxIndexNo=FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
	    				// With no notice index known for this flight, index 0 is sent.
	    				maxIndexNo=(maxIndexNo==null)?"0":maxIndexNo;
	    				FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
	    				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,maxIndexNo),1,MainActivity.this);
	    				sendTask.execute();
	    			}else{
	        			//默认进入航班信息页面
	    				SharedPreferences.Editor editor = getSharedPreferences("FIRSTPAGE_PREF", 0).edit();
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
				// Tapping the expanded search header bar opens the same header chooser, dialog 5.
				showDialog(5);
			}

    	};
    	flightFiltCfg_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Opens dialog 18, the per-user search filter settings.
				showDialog(18);
			}

    	};
    	//航线过滤
    	airwayFiltCfg_but_cl=new OnClickListener()
    	{

			@Override
			public void onClick(View v) {
				// Opens dialog 24 for airline include/exclude presets.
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
			// Never called while the list is in PULL_FROM_END mode.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Formats the current time with date, time and abbreviations for the last-loaded
				// label.
				String str=DateUtils.formatDateTime(MainActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
				flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");//刷新时
				flightRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 下来达到一定距离时，显示的提示
				flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 释放时显示的提示
		        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"+str);
		        // Loads the next page of the last search: inputStr and the mode are those of that
		        // search, and the manager's result list is not cleared here, unlike a new search,
		        // before the request for page refreshcount goes out.
		        refreshcount++;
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
				// History records are sorted with SortList(33) and only the first eight are kept
				// for the popup; eight or fewer are shown whole. A null list opens nothing.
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
						flightSearchRecordList.clear();
						flightSearchRecordList=flightSearchRecordListTmp;
					}
					flisearchrecordListView.setItemsCanFocus(true);
		            flisearchrecordListView.setAdapter(new FliSearchRecordAdapter(MainActivity.this));
		            // A new PopupWindow wraps the shared v_Child each time; being focusable, it
		            // takes touch and key input while open.
		            pop=new PopupWindow(v_Child,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		            pop.setTouchable(true);
		            pop.setFocusable(true);
		            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		            int measuredHeight = (wm.getDefaultDisplay().getWidth()/2-pop.getWidth()/2-flisearch_dropdown_but.getWidth())-3;
		            // Giving the popup a background drawable lets it close on outside touches and
		            // Back, which PopupWindow needs on older Android versions.
		            pop.setBackgroundDrawable(new BitmapDrawable());
		            // Drops down below the search box, shifted 2 px to the right.
		            pop.showAsDropDown(searchInput, 2, 0);
				}
			}

    	};
    }
	
	/**
	 * Reads a per-user flag from NOONR_PREF (default true) and sends it as Y or N; dialog 18
	 * writes it.
	 */
	private String getIsNoOnr()
	{
		//get NO ONR user select from SharedPreference , NOONR_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("NOONR_PREF", Context.MODE_PRIVATE);  
		boolean isnoonrSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		String retStr = isnoonrSelect?"Y":"N";
		return retStr;
	}
	
	/**
	 * Same pattern with ISDEP_PREF, default Y.
	 */
	private String getIsDep()
	{
		//get departure user select from SharedPreference , ISDEP_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("ISDEP_PREF", Context.MODE_PRIVATE);  
		boolean isdepSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		String retStr = isdepSelect?"Y":"N";
		return retStr;
	}

	/**
	 * The arrival window code saved by dialog 18: 1, 2, 4, 8 or N, with 4 when nothing is stored
	 * for this user.
	 */
	private String getIsArr()
	{
		//get arrival param user select from SharedPreference , ARRPARAM_PREF default get "4"
		SharedPreferences pref = this.getSharedPreferences("ARRPARAM_PREF", Context.MODE_PRIVATE);  
		return pref.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "4");
	}
	
	/**
	 * Same pattern with NOAGREE_PREF, default Y.
	 */
	private String getIsNoAgree() {
		//get NO AGREE user select from SharedPreference , NOAGREE_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("NOAGREE_PREF", Context.MODE_PRIVATE);  
		boolean isnoagreeSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		String retStr = isnoagreeSelect?"Y":"N";
		return retStr;
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Home are swallowed; Back asks about logout through dialog 10 instead of closing
		// the screen; other keys return false.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_MENU: 
			return true;
		case KeyEvent.KEYCODE_HOME:        	
			return true;
		case KeyEvent.KEYCODE_BACK:        	
			// ask before exiting
			showDialog(10);
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Attaches the listener objects built by setListener; a listener field still null at this
	 * point would leave its view without a listener.
	 */
	private void listenerEvent(){
		main_function_select.setOnCheckedChangeListener(main_function_select_ccl);
		message_but.setOnClickListener(message_but_cl);
		addflight_but.setOnClickListener(addflight_but_cl);
		edit_but.setOnClickListener(edit_but_cl);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);
		cancel_but.setOnClickListener(cancel_but_cl);
		allselect_but.setOnClickListener(allselect_but_cl);
		allunselect_but.setOnClickListener(allunselect_but_cl);
		remove_but.setOnClickListener(remove_but_cl);
		clear_but.setOnClickListener(clear_but_cl);
		myflight_refresh_but.setOnClickListener(myflight_refresh_but_cl);
		mytask_refresh_but.setOnClickListener(mytask_refresh_but_cl);
		taskList.setOnGroupExpandListener(taskList_ogel);
		taskList.setOnGroupCollapseListener(taskList_ogcl);
		autoconcern_cboxbut.setOnClickListener(autoconcern_cboxbut_cl);
		areaselectText.setOnTouchListener(areaselectText_tl);
		serviceAreaselectText.setOnTouchListener(serviceAreaselectText_tl);
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
		concern_arrdep_select.setOnCheckedChangeListener(concern_arrdep_select_Listener);
		concern_searchrange_but.setOnClickListener(concern_searchrange_but_cl);
		searchInput.setOnTouchListener(searchInput_tl);
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightSearchListView.setOnItemClickListener(flightSearchListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);	
		flightSearchHeaderLayout.setOnClickListener(flightSearchHeaderLayout_cl);
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		searchrange_but.setOnClickListener(searchrange_but_cl);
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);		
		flight_search_header_hide_layout.setOnClickListener(flight_search_header_hide_layout_cl);
		flight_search_header_hide_layout.setOnTouchListener(flight_search_header_hide_layout_tl);
		flisearch_dropdown_but.setOnClickListener(flisearch_dropdown_but_cl);	
	}

	
	
	// 区域选择操作
	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {

		/**
		 * Rows use spinner_seftdefine_list with its contentText view; getView replaces
		 * ArrayAdapter's default text with the area's name.
		 */
		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ArrayAdapter builds or reuses the row; a freshly inflated row differs from
			// convertView and gets a holder tag, while a reused row already carries one.
			View v = super.getView(position, convertView, parent);
			if (v != convertView && v != null) {
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
				v.setTag(holder);

			}

			AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
			String areaSelectName = getItem(position).getName();
			// Overwrites the toString text ArrayAdapter wrote with the area's name.
			holder.areaSelectText.setText(areaSelectName);
			return v;
		}
	}
	
	/**
	 * 选择项名称列表
	 */
	class ServiceAreaSelectAdapter extends ArrayAdapter<WlServiceAreaInfo>
	{
		public ServiceAreaSelectAdapter(ArrayList<WlServiceAreaInfo> areaSelectList) 
		{
			//父类会为每个选择项(data内容)看参数了new一个TextView，这里构造函数的第四个参数几为父类新new的TextView的ID
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectList);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			
			//每个convertView都会缓存起来复用，当该方法被第一次执行时convertView内没有缓存的控件对象，则应该新建一个新的holder实例存放新建的控件对象，并且存入缓存
			//在新建holder对象时，第一次getView先实例化holder，把TextView放进去，convertView就有了内容，convertView就不是原来的null，之后就进行相应的赋值
			if (view!= convertView && view!=null) 
			{
				ServiceAreaSelectHolder holder = new ServiceAreaSelectHolder();
				holder.areaSelectText = (TextView)view.findViewById(R.id.contentText);
				
				view.setTag(holder);
			}
			
			//获取该convertView下缓存的Holder控件对象，接下来进行赋值。Tag是Object类型，可以包含任何类型的内容，在用的时候进行强转就OK
			ServiceAreaSelectHolder holder = (ServiceAreaSelectHolder)view.getTag();
			String areaSelectNamePara = getItem(position).getName();
			holder.areaSelectText.setText(areaSelectNamePara);
			
			return view;
		}
	}
	
	
	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo>
	{
		public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectList) 
		{
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectList);
					
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			
			if (view != convertView && view!=null)
			{
				TimestampSelectHolder mHolder = new TimestampSelectHolder();
				mHolder.timestampNameText = (TextView)view.findViewById(R.id.contentText);
				
				view.setTag(mHolder);
			}
			
			TimestampSelectHolder mHolder = (TimestampSelectHolder)view.getTag();
			String timeStampSelectName = (getItem(position)).getName();
			mHolder.timestampNameText.setText(timeStampSelectName);
			
			return view;
		}
	}

	/**
	 * Builds each dialog the first time showDialog asks for its id; Android caches it afterwards,
	 * so dialogs that must show fresh data are closed with removeDialog, forcing a rebuild next
	 * time. Every case falls through to the shared tail, which blocks some hardware keys, turns
	 * off outside-touch cancel and shows the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id, final Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new Dialog(this, R.style.popDialog);
			// Layout params are read first, sized by screen width below, and applied after
			// setContentView.
			WindowManager.LayoutParams pa_abc = dialog.getWindow().getAttributes();
			LayoutInflater inflaterabc = LayoutInflater.from(this);
			View viewabc = inflaterabc.inflate(R.layout.keyboard_abc_dlg, null);
			// Wires the keyboard's keys to write into searchInput and to talk to the main handler;
			// the last argument is the action key's label.
			KeyBroadConfig.getInstance().keyBoardABCConfig(this, viewabc,
					searchInput, GlobalVar.mainHandler, "搜索");
			dialog.setContentView(viewabc);
			Display display_abc = getWindowManager().getDefaultDisplay();
			// Size by screen width: up to 500 gives 440x700, up to 800 gives 600x1000, up to 1100
			// gives 850x1450; wider screens keep the default size. Example: a 720 px wide screen
			// gets 600x1000.
			if (display_abc.getWidth() <= 500) {
				pa_abc.width = 440;
				pa_abc.height = 700;
			} else if (display_abc.getWidth() <= 800) {
				pa_abc.width = 600;
				pa_abc.height = 1000;
			} else if (display_abc.getWidth() <= 1100) {
				pa_abc.width = 850;
				pa_abc.height = 1450;
			}
			dialog.getWindow().setAttributes(pa_abc);
			break;

		case 6:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_ds = dialog.getWindow().getAttributes();
			LayoutInflater inflater_ds = LayoutInflater.from(this);
			View view_ds = inflater_ds.inflate(R.layout.abnormalbase_select_dlg,
					null);
			areaSelectListView = (ListView) view_ds
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager
					.getInstance().GetCraftAreaist();
			// An extra ALL entry is added to the area list before sorting, so the user can follow
			// every area at once.
			WlCraftAreaInfo craftAreaInfo = new WlCraftAreaInfo();
			craftAreaInfo.setName("*全部区域");
			craftAreaInfo.setType("ALL");
			craftAreaList.add(craftAreaInfo);

			Collections.sort(craftAreaList, new SortList(23));

			final AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(
					craftAreaList);
			areaSelectListView.setAdapter(listItemAdapterDataSelect);
			areaSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSelect
									.getItem(position);

							areaselectText.setText(wlCraftAreaInfo.getName());
							// ALL clears saveCraftSites, so the auto-follow query carries an empty
							// area; any other entry stores type#content, for example type T with
							// content 12 gives T#12.
							if ("ALL".equals(wlCraftAreaInfo.getType())) {
								saveCraftSites = "";
							} else {
								saveCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
							}
							// Removing rather than dismissing makes the next touch rebuild the
							// list with current areas.
							removeDialog(6);
						}
					});

			dialog.setContentView(view_ds);
			Display display_ds = getWindowManager().getDefaultDisplay();
			// Same width ladder as dialog 1 but with strict comparisons and other heights: under
			// 500 gives 440x600, under 800 gives 600x900, under 1100 gives 850x1250.
			if (display_ds.getWidth() < 500) {
				pa_ds.width = 440;
				pa_ds.height = 600;
			} else if (display_ds.getWidth() < 800) {
				pa_ds.width = 600;
				pa_ds.height = 900;
			} else if (display_ds.getWidth() < 1100) {
				pa_ds.width = 850;
				pa_ds.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_ds);
			break;
			
		case 31:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_timestampdata = dialog.getWindow().getAttributes();
			LayoutInflater inflater_timestampdatadlg = LayoutInflater
					.from(this);
			View view_timestampdata = inflater_timestampdatadlg.inflate(
					R.layout.abnormalbase_select_dlg, null);
			timestampSelectListView = (ListView) view_timestampdata
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlTimeStampInfo> timeStampList = TimeStampManager
					.getInstance().getTimestampList();

			Collections.sort(timeStampList, new SortList(30));

			final TimestampSelectAdapter listItemAdapterTimestampSearchSelect = new TimestampSelectAdapter(
					timeStampList);
			timestampSelectListView
					.setAdapter(listItemAdapterTimestampSearchSelect);
			timestampSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlTimeStampInfo wlTimestampInfo = (WlTimeStampInfo) listItemAdapterTimestampSearchSelect
									.getItem(position);

							// The entry with an empty id clears the box; both branches store the
							// id, and an empty box then fails the length check of later mode-5
							// searches.
							if ("".equals(wlTimestampInfo.getId())) {
								searchInput.setText("");
								saveTimestampId = wlTimestampInfo.getId();
							} else {
								searchInput.setText(wlTimestampInfo.getName());
								saveTimestampId = wlTimestampInfo.getId();
							}
							removeDialog(31);
							FlightSearchListManager.getInstance().ClearFlightList();
							refreshcount = 0;
							// The search runs straight away only if the spinner is still in time
							// mode; otherwise the pick is just stored.
							if(flisearchspinner_state == 5){
								if(inoutflightstate == 0){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}else if(inoutflightstate == 1){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}else if(inoutflightstate == 2){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}
							}
							
						}
					});

			dialog.setContentView(view_timestampdata);
			Display display_timestampdata = getWindowManager()
					.getDefaultDisplay();
			if (display_timestampdata.getWidth() < 500) {
				pa_timestampdata.width = 440;
				pa_timestampdata.height = 600;
			} else if (display_timestampdata.getWidth() < 800) {
				pa_timestampdata.width = 600;
				pa_timestampdata.height = 900;
			} else if (display_timestampdata.getWidth() < 1100) {
				pa_timestampdata.width = 850;
				pa_timestampdata.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_timestampdata);
			break;
			
		case 27:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_serviceselectdata = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_serviceselectdata = LayoutInflater
					.from(this);
			View view_serviceselectdata = inflater_serviceselectdata.inflate(
					R.layout.abnormalbase_select_dlg, null);
			areaSelectListView = (ListView) view_serviceselectdata
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlServiceAreaInfo> serviceAreaList = ServiceAreaManager
					.getInstance().GetServiceAreaList();

			Collections.sort(serviceAreaList, new SortList(26));

			final ServiceAreaSelectAdapter listItemAdapterServiceAreaSelect = new ServiceAreaSelectAdapter(
					serviceAreaList);
			areaSelectListView
					.setAdapter(listItemAdapterServiceAreaSelect);
			areaSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlServiceAreaInfo wlServiceAreaInfo = (WlServiceAreaInfo) listItemAdapterServiceAreaSelect
									.getItem(position);


							// Kept so message 81 can show it on the label; nothing else changes
							// locally until then.
							curServiceName = wlServiceAreaInfo.getName();
							

							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent.getInstance().sendServiceAreaReport(
											wlServiceAreaInfo.getId()), 1,
									MainActivity.this);
							// Reports the chosen service area; MyHandler's message 81 branch
							// copies curServiceName onto the label.
							sendTask.execute();
							
							removeDialog(27);
						}
					});

			dialog.setContentView(view_serviceselectdata);
			Display display_serviceselectdata = getWindowManager()
					.getDefaultDisplay();
			if (display_serviceselectdata.getWidth() < 500) {
				pa_serviceselectdata.width = 440;
				pa_serviceselectdata.height = 600;
			} else if (display_serviceselectdata.getWidth() < 800) {
				pa_serviceselectdata.width = 600;
				pa_serviceselectdata.height = 900;
			} else if (display_serviceselectdata.getWidth() < 1100) {
				pa_serviceselectdata.width = 850;
				pa_serviceselectdata.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_serviceselectdata);
			break;

		case 5:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_flightheader = dialog.getWindow().getAttributes();
			LayoutInflater inflaterflightheader = LayoutInflater.from(this);
			View viewflightheader = inflaterflightheader.inflate(
					R.layout.flightheader_cfg_dlg, null);

			final ArrayList<WlFlightHeaderInfo> flightHeaderListtoSave = new ArrayList<WlFlightHeaderInfo>();
			flightHeaderListtoSave.clear();

			// The adapter edits the list object getFlightHeaderList returned; message 22 later
			// rebuilds FlightHeaderSelectManager from the adapter's order.
			final ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
					.getInstance().getFlightHeaderList();

			Button ok_but = (Button) viewflightheader.findViewById(R.id.ok_but);
			Button cancel_but = (Button) viewflightheader
					.findViewById(R.id.cancel_but);

			dragSortListView = (DragSortListView) viewflightheader
					.findViewById(R.id.flightHeader_dragList);

			dragSortListView.setOnItemClickListener(dragSortListView_icl);
			dragSortListView.setDropListener(onDrop);

			listItemAdapterFlightHeader = new FliHeaderAdapter(flightHeaderList);

			dragSortListView.setAdapter(listItemAdapterFlightHeader);

			ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Between 1 and 8 checked headers are accepted, matching the eight header
					// slots. Example: 9 checked shows the too-many toast and keeps the dialog
					// open.
					int checkedTotal = getCheckedCount();
					if (checkedTotal == 0) {
						
						Toast toast = Toast.makeText(getApplicationContext(),
								"选择少于一个，请重新选择！",
								Toast.LENGTH_SHORT);

						toast.show();

					} else if(checkedTotal <= 8){
						// The whole list goes out in its current drag order, checked and unchecked
						// alike, as JSON.
						int size = listItemAdapterFlightHeader.getCount();
						ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend = new ArrayList<WlFlightHeaderInfo>();
						for (int i = 0; i < size; i++) {
							flightHeaderListtoSend
									.add((WlFlightHeaderInfo) listItemAdapterFlightHeader
											.getItem(i));
						}
						Type listType = new TypeToken<ArrayList<WlFlightInfo>>() {
						}.getType();
						Gson gson = new Gson();
						String itemsStr = gson.toJson(
								flightHeaderListtoSend, listType);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendFlightHeadSave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
						// The dialog is removed right after sending; message 22 later reads
						// listItemAdapterFlightHeader, which outlives the dialog.
						removeDialog(5);
					}else{
						Toast toast = Toast.makeText(getApplicationContext(),
								"选择不能超过8个，请重新选择！",
								Toast.LENGTH_SHORT);

						toast.show();
					}
				}
			});

			cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(5);
				}
			});

			// Replaces the listener set above; a tap flips the model's Ischecked between Y and N,
			// and FliHeaderAdapter mirrors that state onto the list's check marks.
			dragSortListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							if ("Y"
									.equals(((WlFlightHeaderInfo) listItemAdapterFlightHeader
											.getItem(position)).getIschecked())) {
								((WlFlightHeaderInfo) listItemAdapterFlightHeader
										.getItem(position))
										.setIschecked("N");
							} else {
								((WlFlightHeaderInfo) listItemAdapterFlightHeader
										.getItem(position))
										.setIschecked("Y");
							}

						}
					});

			dialog.setContentView(viewflightheader);
			Display displayselectsites = getWindowManager()
					.getDefaultDisplay();
			// Under 500 gives 440x700, under 800 gives 600x1000, under 1100 gives 850x1350.
			if (displayselectsites.getWidth() < 500) {
				pa_flightheader.width = 440;
				pa_flightheader.height = 700;
			} else if (displayselectsites.getWidth() < 800) {
				pa_flightheader.width = 600;
				pa_flightheader.height = 1000;
			} else if (displayselectsites.getWidth() < 1100) {
				pa_flightheader.width = 850;
				pa_flightheader.height = 1350;
			}
			dialog.getWindow().setAttributes(pa_flightheader);

			break;

		case 8:
			AlertDialog.Builder vub = new AlertDialog.Builder(this);
			vub.setTitle("软件升级");
			vub.setMessage("有新版本可以使用了，确定更新吗？");
			vub.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// Opens the package installer on an APK file in external storage; the
							// negative button only removes the dialog.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse("file:///sdcard/CAACSRIUPDATE/data"
									+ File.separator
									+ "BigHandTerminal.apk"),
									"application/vnd.android.package-archive");
							startActivity(intent);

						}
					});
			vub.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(8);
						}
					});
			dialog = vub.create();
			break;

		case 10:
			AlertDialog.Builder qsb = new AlertDialog.Builder(this);
			qsb.setTitle("注销");
			qsb.setMessage("确定注销吗？");
			qsb.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Logout sends its request and leaves at once, opening the login
							// screen and finishing without waiting for an answer.
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendLogoutParam(), 1,
									MainActivity.this);
							sendTask.execute();
							startActivity(new Intent(MainActivity.this,
									LoginActivity.class));
							finish();

						}
					});
			qsb.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog = qsb.create();
			dialog.show();
			break;

		case 14:
			AlertDialog.Builder qsb2 = new AlertDialog.Builder(this);
			qsb2.setTitle("警告！");
			qsb2.setMessage("该操作可能会暂时影响其余用户，确定进行吗？");
			qsb2.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// After the warning is confirmed, a flight sync request is sent and
							// the dialog removed so it is rebuilt next time.
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendSynFlight(), 1,
									MainActivity.this);
							sendTask.execute();
							removeDialog(14);

						}
					});
			qsb2.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(14);
						}
					});
			dialog = qsb2.create();
			dialog.show();
			break;

		case 33:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_searchrangeselect = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_searchrangeselect = LayoutInflater
					.from(this);
			View view_searchrangeselect = inflater_searchrangeselect.inflate(
					R.layout.flight_searchrange_dlg, null);
			
			Button searchrange_ok_but = (Button) view_searchrangeselect
					.findViewById(R.id.searchrange_ok_but);
			Button searchrange_cancel_but = (Button) view_searchrangeselect
					.findViewById(R.id.searchrange_cancel_but);

			searchrangeStartText = (ScrollTextView) view_searchrangeselect.findViewById(R.id.searchrangeStartText);
			searchrangeEndText = (ScrollTextView) view_searchrangeselect.findViewById(R.id.searchrangeEndText);
			
			ListView searchrangeStartlistview = (ListView) view_searchrangeselect
					.findViewById(R.id.searchrangeStartlistview);

			ListView searchrangeEndlistview = (ListView) view_searchrangeselect
					.findViewById(R.id.searchrangeEndlistview);

			// Both lists come from the same manager call and are sorted the same way.
			searchRangeStartList = FlightSearchRangeManager.getInstance()
					.GetFlightSearchRangeList();
			Collections.sort(searchRangeStartList, new SortList(34));

			searchRangeEndList = FlightSearchRangeManager.getInstance()
					.GetFlightSearchRangeList();
			Collections.sort(searchRangeEndList, new SortList(34));
			
			SharedPreferences fliSearchRangeReader = getSharedPreferences(
					"FLISEARCHRANGE_PREF", MODE_PRIVATE);
			// Preferences win over memory: each build reloads the saved codes and names, with the
			// same defaults as FlightSearchRangeInit, and pushes them into the manager, so picks
			// left by a cancelled dialog are discarded here.
			String saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
					.getString("PREF_FLIRANGE_STARTCODE", "001PREARR15");
			saveFliRangeStartCode = saveFlightSearchRangeStartCodeTmp; 
			FlightSearchRangeManager.getInstance().setStartCode(saveFliRangeStartCode);
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
						.getString("PREF_FLIRANGE_ENDCODE", "999DEPARTED");
			saveFliRangeEndCode = saveFlightSearchRangeStartCodeTmp; 
			FlightSearchRangeManager.getInstance().setEndCode(saveFliRangeEndCode);
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
						.getString("PREF_FLIRANGE_STARTNAME", "到达前15分");
			FlightSearchRangeManager.getInstance().setStartName(saveFlightSearchRangeStartCodeTmp);
			saveFliRangeStartName = saveFlightSearchRangeStartCodeTmp;
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
					.getString("PREF_FLIRANGE_ENDNAME", "起飞");
			FlightSearchRangeManager.getInstance().setEndName(saveFlightSearchRangeStartCodeTmp);
			saveFliRangeEndName = saveFlightSearchRangeStartCodeTmp;

			searchrangeStartText.setText(FlightSearchRangeManager.getInstance().getStartName());
			searchrangeEndText.setText(FlightSearchRangeManager.getInstance().getEndName());

			fliSearchRangeStartAdapter = new FliSearchRangeStartAdapter(this);
			
			searchrangeStartlistview
					.setAdapter(fliSearchRangeStartAdapter);
			
			fliSearchRangeStartAdapter.notifyDataSetChanged();
			
			fliSearchRangeEndAdapter = new FliSearchRangeEndAdapter(this);
			searchrangeEndlistview
					.setAdapter(fliSearchRangeEndAdapter);
			
			fliSearchRangeEndAdapter.notifyDataSetChanged();

			
			// OK saves the picked codes and names to preferences and updates the manager's codes;
			// names go only to preferences, so the manager's names catch up the next time the
			// dialog is built.
			searchrange_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
						SharedPreferences.Editor editor = getSharedPreferences("FLISEARCHRANGE_PREF", MODE_PRIVATE).edit();
						editor.putString("PREF_FLIRANGE_STARTCODE", saveFliRangeStartCode);
						editor.commit();
						FlightSearchRangeManager.getInstance().setStartCode(saveFliRangeStartCode);
						editor.putString("PREF_FLIRANGE_ENDCODE", saveFliRangeEndCode);
						editor.commit();
						FlightSearchRangeManager.getInstance().setEndCode(saveFliRangeEndCode);
						editor.putString("PREF_FLIRANGE_STARTNAME", saveFliRangeStartName);
						editor.commit();
						editor.putString("PREF_FLIRANGE_ENDNAME", saveFliRangeEndName);
						editor.commit();
						
						removeDialog(33);
				}
			});

			searchrange_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cancel saves nothing; the picked fields keep their values until the next
					// build reloads them.
					removeDialog(33);
				}
			});

			dialog.setContentView(view_searchrangeselect);
			Display displaySearchRange = getWindowManager()
					.getDefaultDisplay();
			if (displaySearchRange.getWidth() < 500) {
				pa_searchrangeselect.width = 440;
				pa_searchrangeselect.height = 750;
			} else if (displaySearchRange.getWidth() < 800) {
				pa_searchrangeselect.width = 600;
				pa_searchrangeselect.height = 950;
			} else if (displaySearchRange.getWidth() < 1100) {
				pa_searchrangeselect.width = 850;
				pa_searchrangeselect.height = 1150;
			}
			dialog.getWindow().setAttributes(pa_searchrangeselect);

			break;

		case 18:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_fliechtfilt_cfg = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_fliechtfilt_cfg = LayoutInflater.from(this);
			View view_fliechtfilt_cfg = inflater_fliechtfilt_cfg.inflate(
					R.layout.flight_filtcfg_dlg, null);
			Button filt_ok_but = (Button) view_fliechtfilt_cfg
					.findViewById(R.id.ok_but);
			Button filt_cancel_but = (Button) view_fliechtfilt_cfg
					.findViewById(R.id.cancel_but);
			
			final CheckBox noonr_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.noonr_cboxbut);
			final CheckBox isdep_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.isdep_cboxbut);
			
			
			final RadioGroup group = (RadioGroup) view_fliechtfilt_cfg.findViewById(R.id.arr_ex_rg);
			final RadioButton ex_30m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_30m_but);
			final RadioButton ex_60m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_60m_but);
			final RadioButton ex_120m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_120m_but);
			final RadioButton ex_240m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_240m_but);
			final RadioButton in_arr_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.in_arr_but);
			
			LinearLayout isagree_layout = (LinearLayout) view_fliechtfilt_cfg
					.findViewById(R.id.isagree_layout);
			final CheckBox isagree_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.isagree_cboxbut);
			
			// Each control starts from the per-user values that getIsNoOnr, getIsDep, getIsArr and
			// getIsNoAgree send with every search.
			SharedPreferences noOnRReader = getSharedPreferences(
					"NOONR_PREF", MODE_PRIVATE);
			boolean isNoOnRtmp = noOnRReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			noonr_cboxbut.setChecked(isNoOnRtmp);
			SharedPreferences isDepReader = getSharedPreferences(
					"ISDEP_PREF", MODE_PRIVATE);
			boolean isUnDeptmp = isDepReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			isdep_cboxbut.setChecked(isUnDeptmp);
			
			SharedPreferences arrparamReader = getSharedPreferences(
					"ARRPARAM_PREF", MODE_PRIVATE);
			String arrparamtmp = arrparamReader
					.getString(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							"4");
			// Stored codes 1, 2, 4, 8 and N map to the five radio buttons in that order; any other
			// value leaves none checked.
			if("1".equals(arrparamtmp)){
				ex_30m_but.setChecked(true);
			}else if("2".equals(arrparamtmp)){
				ex_60m_but.setChecked(true);
			}else if("4".equals(arrparamtmp)){
				ex_120m_but.setChecked(true);
			}else if("8".equals(arrparamtmp)){
				ex_240m_but.setChecked(true);
			}else if("N".equals(arrparamtmp)){
				in_arr_but.setChecked(true);
			}
			
			SharedPreferences noAgreeReader = getSharedPreferences(
					"NOAGREE_PREF", MODE_PRIVATE);
			boolean isnoAgreetmp = noAgreeReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			isagree_cboxbut.setChecked(isnoAgreetmp);
			// The cooperation option is hidden when AGREESET_CFG is NOAGREE, the same setting that
			// makes all search rows tappable.
			if("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))){
				isagree_layout.setVisibility(View.GONE);
			}else{
				isagree_layout.setVisibility(View.VISIBLE);
			}
			
			// Writes all four per-user values back with one commit each; with no radio checked the
			// arrival code saved is the empty string.
			filt_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = getSharedPreferences("NOONR_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), noonr_cboxbut.isChecked());
					editor.commit();
					
					editor = getSharedPreferences("ISDEP_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isdep_cboxbut.isChecked());
					editor.commit();
					
					editor = getSharedPreferences("ARRPARAM_PREF", MODE_PRIVATE).edit();
					String arrparamSave = "";
					if(ex_30m_but.isChecked()){
						arrparamSave = "1";
					}else if(ex_60m_but.isChecked()){
						arrparamSave = "2";
					}else if(ex_120m_but.isChecked()){
						arrparamSave = "4";
					}else if(ex_240m_but.isChecked()){
						arrparamSave = "8";
					}else if(in_arr_but.isChecked()){
						arrparamSave = "N";
					}
					editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), arrparamSave);
					editor.commit();
					
					editor = getSharedPreferences("NOAGREE_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isagree_cboxbut.isChecked());
					editor.commit();
					removeDialog(18);
				}
			});
			
			filt_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(18);
				}
			});
			dialog.setContentView(view_fliechtfilt_cfg);
			Display displayfilt = getWindowManager().getDefaultDisplay();
			if (displayfilt.getWidth() < 500) {
				pa_fliechtfilt_cfg.width = 440;
				pa_fliechtfilt_cfg.height = 750;
			} else if (displayfilt.getWidth() < 800) {
				pa_fliechtfilt_cfg.width = 600;
				pa_fliechtfilt_cfg.height = 950;
			} else if (displayfilt.getWidth() < 1100) {
				pa_fliechtfilt_cfg.width = 850;
				pa_fliechtfilt_cfg.height = 1150;
			}
			dialog.getWindow().setAttributes(pa_fliechtfilt_cfg);
			break;

		case 32:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_areaselecsearcht = dialog.getWindow().getAttributes();
			LayoutInflater inflater_areaselecsearcth = LayoutInflater.from(this);
			View view_areaselecsearcht = inflater_areaselecsearcth.inflate(
					R.layout.abnormalbase_select_dlg, null);
			areaSelectSearchListView = (ListView) view_areaselecsearcht
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlCraftAreaInfo> craftAreaSearchList = CraftAreaManager
					.getInstance().GetCraftAreaist();
			
			// Unlike dialog 6, no ALL entry is added here, so a concrete area is always picked.
			Collections.sort(craftAreaSearchList, new SortList(23));

			final AreaSelectAdapter listItemAdapterDataSearchSelect = new AreaSelectAdapter(
					craftAreaSearchList);
			areaSelectSearchListView.setAdapter(listItemAdapterDataSearchSelect);
			areaSelectSearchListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSearchSelect
									.getItem(position);

							searchInput.setText(wlCraftAreaInfo.getName());
							// The box shows the area's name while the request carries
							// type#content.
							saveSearchCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
							removeDialog(32);
							FlightSearchListManager.getInstance().ClearFlightList();
							refreshcount = 0;
							// As in dialog 31, the search runs straight away only if the spinner
							// is in area mode.
							if(flisearchspinner_state == 4){
								if (searchInput.getText().length() < 1) {
									
									Toast toast = Toast.makeText(getApplicationContext(),
											"请选择区域",
											Toast.LENGTH_SHORT);

									toast.show();
									
								} else{
									if(inoutflightstate == 0){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}else if(inoutflightstate == 1){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}else if(inoutflightstate == 2){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}
								}
							}	
						}
					});

			dialog.setContentView(view_areaselecsearcht);
			Display display_ds2 = getWindowManager().getDefaultDisplay();
			if (display_ds2.getWidth() < 500) {
				pa_areaselecsearcht.width = 440;
				pa_areaselecsearcht.height = 600;
			} else if (display_ds2.getWidth() < 800) {
				pa_areaselecsearcht.width = 600;
				pa_areaselecsearcht.height = 900;
			} else if (display_ds2.getWidth() < 1100) {
				pa_areaselecsearcht.width = 850;
				pa_areaselecsearcht.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_areaselecsearcht);
			break;

		case 24:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_airwayconfig = dialog.getWindow().getAttributes();
			LayoutInflater inflaterairwayconfig = LayoutInflater.from(this);
			View viewairwayconfig = inflaterairwayconfig.inflate(
					R.layout.airwayconfig_dlg, null);

			caseselect_spin = (Spinner) viewairwayconfig.findViewById(R.id.caseselect_spin);
			airwayCaseAdapter = new AirwayCaseSelectAdapter(this);
		
			Button casesave_but = (Button) viewairwayconfig
					.findViewById(R.id.casesave_but);
			Button casedel_but = (Button) viewairwayconfig
					.findViewById(R.id.casedel_but);
			
			
			// Case names are sorted before the spinner is bound, and the current case's name, or
			// the empty string when there is none, is looked up to preselect it; a name not found
			// gives -1.
			this.airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
			Collections.sort(this.airwayCaseList, new SortList(40));			
			caseselect_spin.setAdapter(airwayCaseAdapter);
			
			WlMyAirwayCaseInfo currentMyAirwayCaseInfo = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo();
			this.currentMyAirwayCase = currentMyAirwayCaseInfo == null?"":MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getName();
			
			this.myCaseSelectPostion = this.airwayCaseList.indexOf(currentMyAirwayCase);
			caseselect_spin.setSelection(this.myCaseSelectPostion);				
			airwayCaseAdapter.notifyDataSetChanged();			
			
			final RadioGroup airwaymode = (RadioGroup) viewairwayconfig.findViewById(R.id.airwaymode);
			final RadioButton airwayinclude_but = (RadioButton) viewairwayconfig.findViewById(R.id.airwayinclude_but);
			final RadioButton airwayexclude_but = (RadioButton) viewairwayconfig.findViewById(R.id.airwayexclude_but);
			Button airwayok_but = (Button) viewairwayconfig.findViewById(R.id.airwayok_but);
			Button airwaycancel_but = (Button) viewairwayconfig.findViewById(R.id.airwaycancel_but);
			Button allselect_but = (Button) viewairwayconfig
					.findViewById(R.id.allselect_but);
			Button allcancel_but = (Button) viewairwayconfig
					.findViewById(R.id.allcancel_but);
			final EditText airwaySearchInput = (EditText) viewairwayconfig
					.findViewById(R.id.airwaysearchInput);
			
			final ListView airwaylist = (ListView) viewairwayconfig
					.findViewById(R.id.airwaylist);
			final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);	
			airwaylist.setAdapter(airwayAdapter);
			
			WlMyAirwayInfo wlMyAirwayInfo = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null?null:
						MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
			
			// A stored case whose isinclude is not Y selects exclude; no case, or Y, selects
			// include.
			if(wlMyAirwayInfo != null && !wlMyAirwayInfo.getIsinclude().equals("Y")){
				airwayinclude_but.setChecked(false);
				airwayexclude_but.setChecked(true);
				isInclude = "N";
			}else{
				airwayinclude_but.setChecked(true);
				airwayexclude_but.setChecked(false);
				isInclude = "Y";
			}
			
			if(wlMyAirwayInfo != null){
				// When a case exists, airwayCheckList becomes the case's own list object, so ticks
				// act on that list; without a case the existing list is cleared.
				airwayCheckList = wlMyAirwayInfo.getMyairways();				
			}else{
				this.airwayCheckList.clear();
			}
			
			// The full airline list is loaded and sorted; typing in the search box replaces it
			// with a filtered list.
			airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
			if (airwayBaseList != null) {
				Collections.sort(airwayBaseList, new SortList(25));
				airwayAdapter.notifyDataSetChanged();
			}
			
			airwaymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  		  
                @Override
                public void onCheckedChanged(RadioGroup airwaymode, int checkedId) {   
                    if(checkedId == airwayinclude_but.getId()){  
                    	isInclude = "Y";
                    }else if(checkedId == airwayexclude_but.getId()){  
                    	isInclude = "N";	
                    }  
                }  
            });  
		
			caseselect_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Picking a case reloads its include mode and airline codes; a case without
					// airline info keeps the current ticks.
					if(airwayCaseList.get(position)!= null){
						
						myCaseSelectPostion = position;
						
						WlMyAirwayCaseInfo myAirwayCaseInfo = MyAirwayCaseManager.getInstance().GetMyAirwayCaseInfo(airwayCaseList.get(myCaseSelectPostion));
						WlMyAirwayInfo wlMyAirwayInfo = myAirwayCaseInfo==null?null:
							myAirwayCaseInfo.getMyAirwayInfo();
						
						if(wlMyAirwayInfo != null && !wlMyAirwayInfo.getIsinclude().equals("Y")){
							airwayinclude_but.setChecked(false);
							airwayexclude_but.setChecked(true);
							isInclude = "N";
						}else{
							airwayinclude_but.setChecked(true);
							airwayexclude_but.setChecked(false);
							isInclude = "Y";
						}
						
						if(wlMyAirwayInfo != null){
							airwayCheckList = wlMyAirwayInfo.getMyairways();					
						}
						airwayAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
		     });
			
			// Saving under a name goes through dialog 36.
			casesave_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialog(36);
				}
			});
			
			casedel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Deleting removes the case locally first, then sends the whole remaining case
					// list as JSON with save type D; message 75 then refreshes the spinner.
					String selectItem = null;
					if(myCaseSelectPostion > -1 && airwayCaseList.size() > myCaseSelectPostion){
						selectItem = airwayCaseList.get(myCaseSelectPostion);
					}
					if(selectItem!= null){
						MyAirwayCaseManager.getInstance().DelMyAirwayCaseList(selectItem);
						ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
						Gson gson = new Gson();
						String itemsStr = gson.toJson(myAirwayCaseList, listType);
						myCaseSaveType = "D";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
					}
					
				}
			});
			
			airwayok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Applies the current ticks as the selected case, or a nameless one when none
					// is selected, marks it current, and serializes every case.
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
				    myAirwayInfo.setIsinclude(isInclude);
				    myAirwayInfo.setMyairways(airwayCheckList);
				    WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
				    String name = "";
				    if(airwayCaseList != null && myCaseSelectPostion > -1 && airwayCaseList.size() > myCaseSelectPostion){
				    	name = airwayCaseList.get(myCaseSelectPostion);
				    }				   
				    myAirwayCaseInfo.setName(name);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("Y");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
					Gson gson = new Gson();
					String itemsStr = gson.toJson(myAirwayCaseList, listType);
					// Payloads longer than 3500 characters are refused with a toast and nothing is
					// sent; 3500 or fewer go out with save type W.
					if(itemsStr!=null&&itemsStr.length()>3500){
						Toast sendErrtoast = Toast.makeText(
								getApplicationContext(),
								"设置失败，请减少方案！", 1);
						sendErrtoast.show();
					}else{
						myCaseSaveType = "W";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
						
					}				 
				}
			});
			
			airwaycancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 removeDialog(24);
				}
			});

			allselect_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Adds the codes of the airlines currently listed, which after a search are
					// only the filtered ones; codes already present are not added twice.
					for(WlAirwayInfo airwayInfo : airwayBaseList){
						if(!airwayCheckList.contains(airwayInfo.getCode())){
							airwayCheckList.add(airwayInfo.getCode());
						}
					}
					airwayAdapter.notifyDataSetChanged();
				}
			});

			allcancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					airwayCheckList.clear();
					airwayAdapter.notifyDataSetChanged();
				}
			});	
			
			airwaySearchInput.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// On touch-down the box gives up focus; returning false lets the EditText
					// still handle the touch.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.clearFocus();
					}
					return false;
				}
			});

			airwaySearchInput.addTextChangedListener(new TextWatcher() {

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					// Each text change fetches the airline list filtered by the text and redraws;
					// a null result leaves the previous list on screen.
					airwayBaseList = AirwayBaseManager.getInstance().getAirwayList(s.toString());
					if (airwayBaseList != null) {
						Collections.sort(airwayBaseList, new SortList(25));
						airwayAdapter.notifyDataSetChanged();
						
					}

				}

			});
			
			dialog.setContentView(viewairwayconfig);
			Display displayAirayfilt = getWindowManager().getDefaultDisplay();
			if (displayAirayfilt.getWidth() < 500) {
				pa_airwayconfig.width = 440;
				pa_airwayconfig.height = 750;
			} else if (displayAirayfilt.getWidth() < 800) {
				pa_airwayconfig.width = 600;
				pa_airwayconfig.height = 950;
			} else if (displayAirayfilt.getWidth() < 1100) {
				pa_airwayconfig.width = 850;
				pa_airwayconfig.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_airwayconfig);
			break;
		case 36:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_systimename = dialog.getWindow().getAttributes();
			LayoutInflater inflater_systimename = LayoutInflater.from(this);
			View view_systimename = inflater_systimename.inflate(
					R.layout.inputname_dlg, null);
			final EditText nameinput_edit = (EditText) view_systimename.findViewById(R.id.nameinput_edit);
			Button name_ok_but = (Button) view_systimename.findViewById(R.id.ok_but);
			Button name_cancel_but = (Button) view_systimename.findViewById(R.id.cancel_but);
			String inputContent = "";
			// The name box starts with the selected case's name so a save can overwrite it, or
			// empty when no case is selected.
			if(myCaseSelectPostion != -1 && this.airwayCaseList.get(myCaseSelectPostion) != null){
				inputContent = this.airwayCaseList.get(myCaseSelectPostion);
			}
			nameinput_edit.setText(inputContent);
			nameinput_edit.setSelection(inputContent.length());
			name_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				    WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
				    myAirwayInfo.setIsinclude(isInclude);
				    myAirwayInfo.setMyairways(airwayCheckList);
				    WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					// Saves the current ticks under the typed name with currentCase N; the same
					// 3500-character limit applies, and on success message 75 closes this dialog.
					myAirwayInputName = nameinput_edit.getText().toString();
				    myAirwayCaseInfo.setName(myAirwayInputName);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("N");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
					Gson gson = new Gson();
					String itemsStr = gson.toJson(myAirwayCaseList, listType);
					if(itemsStr!=null&&itemsStr.length()>3500){
						removeDialog(36);
						Toast sendErrtoast = Toast.makeText(
								getApplicationContext(),
								"保存失败，请减少方案！", 1);
						sendErrtoast.show();
					}else{
						myCaseSaveType = "I";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
					}	
				}
			});
			
			name_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(36);
				}
			});
			
			dialog.setContentView(view_systimename);
			Display display_systime = getWindowManager().getDefaultDisplay();
			// Up to 500 gives 440x440, up to 800 gives 600x600, up to 1100 gives 850x850.
			if (display_systime.getWidth() <= 500) {
				pa_systimename.width = 440;
				pa_systimename.height = 440;
			} else if (display_systime.getWidth() <= 800) {
				pa_systimename.width = 600;
				pa_systimename.height = 600;
			} else if (display_systime.getWidth() <= 1100) {
				pa_systimename.width = 850;
				pa_systimename.height = 850;
			}
			dialog.getWindow().setAttributes(pa_systimename);
			break;
		}
		// Back is not in this list, so these dialogs can still be closed with Back, unlike the
		// remove confirmation, which also blocks it.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
					return true;
				case KeyEvent.KEYCODE_CALL:
					return true;
				case KeyEvent.KEYCODE_STAR:
					return true;
				case KeyEvent.KEYCODE_SYM:
					return true;
				case KeyEvent.KEYCODE_MENU:
					return true;
				}
				return false;
			}
		});
		// Outside touches never dismiss these dialogs.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
				Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}

	// 获取选中表头的数量
	private int getCheckedCount() {
		// Counts headers whose Ischecked is Y; null entries are skipped.
		int count = 0;
		int len = this.listItemAdapterFlightHeader.getCount();
		for (int i = 0; i < len; i++) {
			WlFlightHeaderInfo tmpInfo = this.listItemAdapterFlightHeader
					.getItem(i);
			if (tmpInfo == null)
				continue;
			if (tmpInfo.getIschecked().equals("Y")) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Rebuilds the followed-flight header bar from FlightHeaderSelectManager. headCount and both
	 * indexes are reset first, so each call starts clean; checked headers fill header_1 to
	 * header_8 in list order, and headCount keeps counting past eight even though no label is
	 * left. Example: checked headers at list positions 0, 2 and 5 fill header_1 to header_3, and
	 * headCount ends at 3.
	 */
	private void displayHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		headCount = 0;
		saveProgressStateIndex = -1;
		saveCDMAlterInTimeIndex = -1;
		header_1.setText("");
		header_2.setText("");
		header_3.setText("");
		header_4.setText("");
		header_5.setText("");
		header_6.setText("");
		header_7.setText("");
		header_8.setText("");
		while (itr.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = itr.next();
			if ("Y".equals(flightHeaderTmp.getIschecked())) {

				// Indexes count only checked headers, so they match column positions, not
				// positions in the full header list. If several headers match, the last one wins.
				// If none matches, the index stays -1.
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")) // 记录CDM航班时刻调整表头的位置
					saveCDMAlterInTimeIndex = headCount;
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME"))
					saveProgressStateIndex = headCount; // 记录已选标头中新状态的位置

				// headCount is the column slot here: the first checked header goes to header_1,
				// the second to header_2, and so on.
				if (headCount == 0)
					header_1.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 1)
					header_2.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 2)
					header_3.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 3)
					header_4.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 4)
					header_5.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 5)
					header_6.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 6)
					header_7.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 7)
					header_8.setText(flightHeaderTmp.getHeadname());
				headCount += 1;

			}

		}
		if (headCount > 4) {
			flight_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * Same pass for the search header bar. Both passes write the same shared fields, so whichever
	 * runs last decides headCount and the column indexes used by both adapters.
	 */
	private void displaySearchHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		headCount = 0;
		saveProgressStateIndex = -1;
		saveCDMAlterInTimeIndex = -1;
		headersearch_1.setText("");
		headersearch_2.setText("");
		headersearch_3.setText("");
		headersearch_4.setText("");
		headersearch_5.setText("");
		headersearch_6.setText("");
		headersearch_7.setText("");
		headersearch_8.setText("");

		while (itr.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = itr.next();
			if ("Y".equals(flightHeaderTmp.getIschecked())) {
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME"))
					saveProgressStateIndex = headCount; // 记录已选标头中新状态的位置
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")) // 记录CDM航班时刻调整标头的位置
					saveCDMAlterInTimeIndex = headCount;
				if (headCount == 0)
					headersearch_1.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 1)
					headersearch_2.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 2)
					headersearch_3.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 3)
					headersearch_4.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 4)
					headersearch_5.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 5)
					headersearch_6.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 6)
					headersearch_7.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 7)
					headersearch_8.setText(flightHeaderTmp.getHeadname());
				headCount += 1;
			}

		}
		if (headCount > 4) {
			flight_search_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_search_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds flightSearchlistItem from FlightSearchListManager's results: sorts them, drops rows
	 * outside the direction filter (mode 1 keeps only A, mode 2 only D), and turns each flight
	 * into a map keyed by field codes. It also clears isRecordSearch, so the next manual spinner
	 * change empties the search box. A null result list leaves the screen as it was.
	 */
	private void displayFlightList() {
		isRecordSearch = false;
		final ArrayList<WlFlightInfo> searchFlightList = FlightSearchListManager
				.getInstance().GetFlightList();
		if (searchFlightList != null) {

			Collections.sort(searchFlightList, new SortList(0));

			flightSearchlistItem.clear();
			final ListIterator<WlFlightInfo> itr = searchFlightList
					.listIterator();
			while (itr.hasNext()) {
				final WlFlightInfo flightInfo = itr.next();
				if ((inoutflightstate == 1 && !"A".equals(flightInfo
						.getIsoffin()))
						|| (inoutflightstate == 2 && !"D".equals(flightInfo
								.getIsoffin())))
					continue;

				// 生成航班列表数据
				HashMap<String, Object> flightMap = new HashMap<String, Object>();
				flightMap.put("FLIGHTID", flightInfo.getFlightid()); // 航班ID
				flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid()); // 关联航班id
				flightMap.put("ASSCFLIGHTEXEDATE",
						flightInfo.getAssociateexecutedate()); // 关联航班执行日期
				flightMap.put("FLIGHTNO", flightInfo.getFlightno()); // 航班号
				flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno()); // 共享号
				flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate()); // 执行日期
				flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin()); // 到离标志
				flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno()); // 关联航班
				// Later assignments win, so the time shown is the real one if present, else the
				// changed one, else the scheduled one.
				String flightTimeToCom = ""; // 优先取实际时刻，其次变更时刻，最后计划时刻
				if (flightInfo.getScheduletime() != null
						&& !flightInfo.getScheduletime().equals(""))
					flightTimeToCom = flightInfo.getScheduletime();
				if (flightInfo.getAltertime() != null
						&& !flightInfo.getAltertime().equals("")) {
					flightTimeToCom = flightInfo.getAltertime();
					if ("A".equals(flightInfo.getIsoffin()))
						flightMap.put("AODBALTERINTIME",
								flightInfo.getAltertime());
				}
				if (flightInfo.getRealtime() != null
						&& !flightInfo.getRealtime().equals(""))
					flightTimeToCom = flightInfo.getRealtime();
				// Positions 11 to 16 and 8 to 10 are taken, which for a yyyy-MM-dd HH:mm:ss value
				// are hour:minute and day, giving HH:mm[dd]. With no time at all the cell is
				// empty.
				if (flightTimeToCom.length() > 0)
					flightMap.put("FLIGHTTIME", flightTimeToCom.substring(11, 16)
							+ "[" + flightTimeToCom.substring(8, 10) + "]");
				else
					flightMap.put("FLIGHTTIME", "");

				// The CDM time is shown only for arrivals; CDMALTERINTIMETOCOM keeps the raw value
				// for the five-minute comparison in the adapter.
				if (flightInfo.getCdmalterintime() != null
						&& !flightInfo.getCdmalterintime().equals("")
						&& "A".equals(flightInfo.getIsoffin()))
					flightMap
							.put("CDMALTERINTIME",
									flightInfo.getCdmalterintime().substring(
											11, 16)
											+ "["
											+ flightInfo.getCdmalterintime()
													.substring(8, 10) + "]");
				else
					flightMap.put("CDMALTERINTIME", "");
				if (flightInfo.getCdmalterintime() != null
						&& !flightInfo.getCdmalterintime().equals("")
						&& "A".equals(flightInfo.getIsoffin()))
					flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
				else
					flightMap.put("CDMALTERINTIMETOCOM", "");
				flightMap.put("FLIGHTCRAFTTYPE", flightInfo.getCrafttype()); // 机型
				flightMap.put("FLIGHTCRAFTNO", flightInfo.getCraftno()); // 机号
				// Arrivals and departures both take the stand; a flight with any other direction
				// value gets no FLIGHTCRAFTSITE key, so that column stays empty.
				if (flightMap.get("FLIGHTISOFFIN").equals("A"))
					flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands()); // 机位
				else if (flightMap.get("FLIGHTISOFFIN").equals("D"))
					flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands()); // 机位

				// 状态改为中文
				String normaltmpstr = "";
				// Status text is the normal state's name, then a space and the abnormal state's
				// name; with only an abnormal state it starts with a space. FLIGHTABNORMALCODE is
				// set only when an abnormal state exists, and the adapter uses it to turn the
				// status column red.
				if (flightInfo.getNormalstate() != null
						&& !flightInfo.getNormalstate().equals("")) {
					flightMap.put("FLIGHTPROGRESSCODE",
							flightInfo.getNormalstate()); // 普遍码
					normaltmpstr = normaltmpstr
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getNormalstate());
				}
				if (flightInfo.getAbnormalstate() != null
						&& !flightInfo.getAbnormalstate().equals("")) {
					flightMap.put("FLIGHTABNORMALCODE",
							flightInfo.getAbnormalstate()); // 异常码
					normaltmpstr = normaltmpstr
							+ " "
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getAbnormalstate());
				}
				flightMap.put("FLIGHTPROGRESSNAME", normaltmpstr); // 状态名称
				flightMap.put("FLIGHTBELT", flightInfo.getBelt()); // 行李转盘
				flightMap.put("FLIGHTWAYS", flightInfo.getLuggageways()); // 行李道
				flightMap.put("FLIGHTBORDINGGATE", flightInfo.getBordinggate()); // 登机口
				flightMap.put("FLIGHTARRIVEGATE", flightInfo.getArrivegate()); // 到达口

				flightMap.put("FLIGHTATTRIBUTE", FlightAttributeCodeMap
						.getInstance().GetCodeValue(
								flightInfo.getAttribute()));
				// 跑道
				flightMap.put("FLIGHTRUNWAY", flightInfo.getRunway());
				flightMap.put("ISAGREE", flightInfo.getIsagree());
				ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo
						.getFlightkeynodes();
				// Each key node becomes its own map key, so a header whose code is a node code
				// shows that node's end time in its column.
				if (flightkeynodes != null) {
					for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
						String endTime = wlFlightKeyNodeInfo
								.getEndtime();
						if (endTime != null && !"".equals(endTime))
							flightMap.put(wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						else
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
					}
				}
				flightSearchlistItem.add(flightMap);
			}
			// The first page binds the adapter, which scrolls to the top; later pages only notify,
			// keeping the scroll position.
			if (refreshcount == 0) {
				flightSearchListView.setAdapter(fliSearchAdapter);
			} else {
				fliSearchAdapter.notifyDataSetChanged();
			}
		}
	}

	// 刷新本用航班列表
	private void displayMyFlightList() {
		// 航班列表排序
		ArrayList<WlFlightInfo> flightList = MyFlightListManager.getInstance().GetFlightList();
		// Same mapping as displayFlightList for followed flights, plus the linked flight's stand
		// and time and key-node warnings. The direction filter here removes the opposite side:
		// mode 1 drops D and mode 2 drops A, so flights with any other direction value always
		// stay.
		Collections.sort(flightList, new SortList(0));
		flightlistItem.clear();

		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		while (itr.hasNext()) {
			WlFlightInfo flightInfo = (WlFlightInfo) itr.next();
			if ((concern_inoutflightstate == 1 && "D".equals(flightInfo.getIsoffin()))
					|| (concern_inoutflightstate == 2 && "A".equals(flightInfo.getIsoffin()))) {
				continue;
			}

			HashMap<String, Object> flightMap = new HashMap<String, Object>();

			flightMap.put("FLIGHTID", flightInfo.getFlightid());
			flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
			flightMap.put("ASSCFLIGHTEXEDATE", flightInfo.getAssociateexecutedate());

			flightMap.put("FLIGHTNO", flightInfo.getFlightno());
			flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno());
			flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate());
			flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
			flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
			String flightTime = "";
			if (flightInfo.getScheduletime() != null && !flightInfo.getScheduletime().equals("")) {
				flightTime = flightInfo.getScheduletime();
			}
			if (flightInfo.getAltertime() != null && !flightInfo.getAltertime().equals("")) {
				flightTime = flightInfo.getAltertime();
				if ("A".equals(flightInfo.getIsoffin())) {
					flightMap.put("AODBALTERINTIME", flightInfo.getAltertime());
				}
			}
			if (flightInfo.getRealtime() != null && !flightInfo.getRealtime().equals("")) {
				flightTime = flightInfo.getRealtime();
			}
			if (flightTime.length() > 0) {
				flightMap.put("FLIGHTTIME", flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
			} else {
				flightMap.put("FLIGHTTIME", "");
			}

			// The linked flight's time uses the same priority: real, then changed, then scheduled.
			String assflightTime = "";
			if (flightInfo.getAssscheduletime() != null && !flightInfo.getAssscheduletime().equals("")) {
				assflightTime = flightInfo.getAssscheduletime();
			}
			if (flightInfo.getAssaltertime() != null && !flightInfo.getAssaltertime().equals("")) {
				assflightTime = flightInfo.getAssaltertime();
			}
			if (flightInfo.getAssrealtime() != null && !flightInfo.getAssrealtime().equals("")) {
				assflightTime = flightInfo.getAssrealtime();
			}
			if (assflightTime.length() > 0) {
				flightMap.put("ASSFLIGHTTIME", assflightTime.substring(11, 16) + "[" + assflightTime.substring(8, 10) + "]");
			} else {
				flightMap.put("ASSFLIGHTTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				flightMap.put("CDMALTERINTIME", flightInfo.getCdmalterintime().substring(11, 16) + "["
						+ flightInfo.getCdmalterintime().substring(8, 10) + "]");
			} else {
				flightMap.put("CDMALTERINTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
			} else {
				flightMap.put("CDMALTERINTIMETOCOM", "");
			}

			flightMap.put("FLIGHTCRAFTTYPE", flightInfo.getCrafttype());
			flightMap.put("FLIGHTCRAFTNO", flightInfo.getCraftno());
			if (("A").equals(flightMap.get("FLIGHTISOFFIN"))) {
				flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands());
			} else if (("D").equals(flightMap.get("FLIGHTISOFFIN"))) {
				flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands());
			}

			flightMap.put("ASSFLIGHTCRAFTSITE", flightInfo.getAssstands());

			String progressStr = "";
			if (flightInfo.getNormalstate() != null && !flightInfo.getNormalstate().equals("")) {
				flightMap.put("FLIGHTPROGRESSCODE", flightInfo.getNormalstate());
				progressStr += CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate());
			}
			if (flightInfo.getAbnormalstate() != null && !flightInfo.getAbnormalstate().equals("")) {
				flightMap.put("FLIGHTABNORMALCODE", flightInfo.getAbnormalstate());
				progressStr += " " + CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate());
			}

			flightMap.put("FLIGHTPROGRESSNAME", progressStr);
			flightMap.put("FLIGHTBELT", flightInfo.getBelt());
			flightMap.put("FLIGHTWAYS", flightInfo.getLuggageways());
			flightMap.put("FLIGHTBORDINGGATE", flightInfo.getBordinggate());
			flightMap.put("FLIGHTARRIVEGATE", flightInfo.getArrivegate());
			flightMap.put("FLIGHTATTRIBUTE", FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			flightMap.put("FLIGHTRUNWAY", flightInfo.getRunway());

			// 关键节点
			String endTime = "";
			// Each key-node cell is decided in this order: an actual end time shows as HH:mm[dd],
			// with a 告 suffix when the planned time is not later than the actual one; without an
			// actual time, a plan already reached shows 超时告警; otherwise a plan inside the node's
			// warning minutes shows 超时预警; else the cell is empty.
			String p_endTime = "";
			ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo.getFlightkeynodes();
			if (flightkeynodes != null) {
				for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
					endTime = wlFlightKeyNodeInfo.getEndtime();
					p_endTime = wlFlightKeyNodeInfo.getPtime();
					if (endTime != null && !"".equals(endTime)) {
						// 判断实际时间与计划时间的关系，决定在时间后加标记
						flightMap.put(
								wlFlightKeyNodeInfo.getCode(),
								endTime.substring(11, 16) + "[" + endTime.substring(8, 10) + "]");
						// 实际时间(判断实际时间与计划时间的关系)
						if (p_endTime != null && !"".equals(p_endTime)) {
							// The first 19 characters are compared as strings, which orders
							// correctly only because both values share one fixed-width layout.
							if (p_endTime.substring(0, 19).compareTo(
									endTime.substring(0, 19)) <= 0) {
								flightMap.put(
										wlFlightKeyNodeInfo.getCode(),
										endTime.substring(11, 16) + "["
												+ endTime.substring(8, 10)
												+ "]告");
							} else {
								flightMap.put(
										wlFlightKeyNodeInfo.getCode(),
										endTime.substring(11, 16) + "["
												+ endTime.substring(8, 10)
												+ "]");
							}
						} else {
							// 只有实际时间(判断实际时间与计划时间的关系)
							flightMap.put(
									wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						}
					} else {
						// 计划时间(判断当前时间与节点时间与预警时间的关系)
						if (p_endTime != null && !"".equals(p_endTime)) {
							String currentTime = OperToolHelper.getInstance().getCurrentTimeToSecond();
							if (p_endTime.substring(0, 19).compareTo(currentTime.substring(0, 19)) <= 0) {
								flightMap
										.put(wlFlightKeyNodeInfo.getCode(), "超时告警");
							} else {
								String wirelessMin = wlFlightKeyNodeInfo.getWmins();
								if (wirelessMin != null && !wirelessMin.equals("")) {
									long realendTime = OperToolHelper
											.getInstance().getLongTimeByStr(
													p_endTime);
									// The warning window is wmins minutes before the plan.
									// Example: wmins 15 and a plan of 10:00 give 15·60·1000 =
									// 900000 ms, so the warning shows from 09:45 until the plan
									// time, after which the overdue text takes over. An empty
									// wmins leaves the cell empty.
									long wirelessTime = Long
											.parseLong(wirelessMin) * 60 * 1000;
									long warmTime = realendTime - wirelessTime;
									long toDayLong = System
											.currentTimeMillis();
									if (toDayLong > warmTime) {
										flightMap.put(
												wlFlightKeyNodeInfo.getCode(),
												"超时预警");
									} else {
										flightMap.put(
												wlFlightKeyNodeInfo.getCode(), "");
									}
								} else {
									flightMap
											.put(wlFlightKeyNodeInfo.getCode(), "");
								}
							}
						}else{
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
						}

					}
				}
			}

			flightlistItem.add(flightMap);
		}
		// Only notifies; the adapter was bound once in MainInit.
		myFlightAdapter.notifyDataSetChanged();

	}

	/**
	 * Refreshes the work-task pane: shows a tip icon on the pane button while new tasks exist,
	 * takes FlightTaskKeyListManager's group list, sorts the groups and each group's tasks, and
	 * notifies the expandable adapter.
	 */
	private void displayTaskGuardList() {
		if (FlightTaskKeyListManager.getInstance().isHasNewTask()) {
			Drawable newdrawableRight = getResources().getDrawable(R.drawable.tips_new);
			newdrawableRight.setBounds(0, 0, newdrawableRight.getMinimumWidth(),
					newdrawableRight.getMinimumHeight());
			worktask_but.setCompoundDrawables(null, null, newdrawableRight, null);
		} else {
			worktask_but.setCompoundDrawables(null, null, null, null);
		}
		// The field is replaced by the list the manager returns, and the adapter reads this field
		// on every call.
		listItem_flightTaskKeyList = FlightTaskKeyListManager.getInstance().getFlightTaskKeyList();

		Collections.sort(listItem_flightTaskKeyList, new SortList(7));
		// 任务排序
		Iterator<WlFlightTaskKeyListInfo> itor = listItem_flightTaskKeyList.iterator();
		while (itor.hasNext()) {
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = itor.next();
			ArrayList<WlFlightTaskListKeyTaskInfo> worklist = wlFlightTaskKeyListInfo.getWorktasks();
			if (worklist != null) {
				Collections.sort(worklist, new SortList(18));
			}
		}
		myTaskAdapter.notifyDataSetChanged();
	}
	
	/**
     * 航班列表适配器
     */
    class FliConcernAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliConcernAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 返回ListView中Item的个数
		@Override
		public int getCount() {
			return flightlistItem.size();
		}

		// 返回ListView中特定的Item
		@Override
		public Object getItem(int position) {
			return flightlistItem.get(position);
		}

		// 返回ListView中特定的Item的ID
		@Override
		public long getItemId(int position) {
			return 0;
		}

        /**
         * Draws one followed-flight row. Styling is redone for every row because rows are
         * recycled: striping, second row by headCount, status colour, warning icon, CDM highlight,
         * update highlight and edit checkbox. The eight cells show the row map's values for the
         * field codes held in FlightHeaderMapManager slots 1 to 8.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FliConcernViewHolder holder;
            if (convertView == null) {
				holder = new FliConcernViewHolder();
				convertView = mInflater.inflate(R.layout.flightconcern_list, null);
				holder.fli_inOffList = (ImageView)convertView.findViewById(R.id.inOffList);
				/**第1个*/
				holder.fli_oneList =(ScrollTextView) convertView.findViewById(R.id.oneList);
				/**第2个*/
				holder.fli_twoList =(ScrollTextView) convertView.findViewById(R.id.twoList);
				/**第3个*/
				holder.fli_threeList =(ScrollTextView) convertView.findViewById(R.id.threeList);
				/**第4个*/
				holder.fli_fourList =(ScrollTextView) convertView.findViewById(R.id.fourList);
				/**第5个*/
				holder.fli_fiveList =(ScrollTextView) convertView.findViewById(R.id.fiveList);
				/**第6个*/
				holder.fli_sixList =(ScrollTextView) convertView.findViewById(R.id.sixList);
				/**第7个*/
				holder.fli_sevenList =(ScrollTextView) convertView.findViewById(R.id.sevenList);
				/**第8个*/
				holder.fli_eightList =(ScrollTextView) convertView.findViewById(R.id.eightList);
				holder.remove_check = (ImageView)convertView.findViewById(R.id.remove_check);
				
				holder.flight_layout_list1 = (LinearLayout)convertView.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout)convertView.findViewById(R.id.flight_layout_list2);
				
					//关联航班信息
				holder.assflight_layout = (LinearLayout)convertView.findViewById(R.id.assflight_layout);
				holder.ass_flightno = (ScrollTextView)convertView.findViewById(R.id.ass_flightno);
				holder.ass_flightstands = (ScrollTextView)convertView.findViewById(R.id.ass_flightstands);
				holder.ass_flighttime = (ScrollTextView)convertView.findViewById(R.id.ass_flighttime);
				
                convertView.setTag(holder);
            } else {
				holder =(FliConcernViewHolder) convertView.getTag();
            }
            
            if (position < flightlistItem.size())
            {
            	//奇数
            	if ((position % 2) == 1) {
            		// Odd and even positions get different selectors, striping the list.
            		convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
            	} else if ((position % 2) == 0) {//偶数
            		convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
            	}
            	
                //取得航班变化动态信息
                WlMyFlightChgMetionInfo mMetioninfo = MyFlightChgMetionManager.getInstance().GetMyFlightChgInfo((String) flightlistItem.get(position).get("FLIGHTID"));
                ArrayList<String> changewordlist = new ArrayList<String>();
                if (mMetioninfo != null) {
                	changewordlist = MyFlightChgMetionManager.getInstance().GetMyFlightChgInfo((String) flightlistItem.get(position).get("FLIGHTID")).getChangeWordList();
                }
                
                if (headCount > 4) {
                	holder.flight_layout_list2.setVisibility(View.VISIBLE);
                } else {
                	holder.flight_layout_list2.setVisibility(View.GONE);
                }

                // An abnormal code turns the status column red, otherwise yellow; only the column
                // at saveProgressStateIndex is touched, so -1 colours nothing.
                String flightAbnormal = (String) flightlistItem.get(position).get("FLIGHTABNORMALCODE");
                if ((flightAbnormal != null) && !flightAbnormal.equals("")) {
                	if ((saveProgressStateIndex == 0))
                		holder.fli_oneList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 1))
                		holder.fli_twoList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 2))
                		holder.fli_threeList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 3))
                		holder.fli_fourList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 4))
                		holder.fli_fiveList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 5))
                		holder.fli_sixList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 6))
                		holder.fli_sevenList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 7))
                		holder.fli_eightList.setTextColor(Color.RED);
                } else {
                	if ((saveProgressStateIndex == 0))
                		holder.fli_oneList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 1))
                		holder.fli_twoList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 2))
                		holder.fli_threeList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 3))
                		holder.fli_fourList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 4))
                		holder.fli_fiveList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 5))
                		holder.fli_sixList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 6))
                		holder.fli_sevenList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 7))
                		holder.fli_eightList.setTextColor(Color.YELLOW);
                }
                
				// The warning icon is chosen by the warm type looked up with the flight id parsed
				// as a long: none or empty shows the plain arrow, W the warning arrow, O the
				// overdue arrow, and any other value leaves the icon the recycled row had.
				String isOffInStr = (String) flightlistItem.get(position)
						.get("FLIGHTISOFFIN");
				
				//航班预警信息
				if ("A".equals(isOffInStr)) {
					//无预警信息
					if ((MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))) == null) || "".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_pressed);
					} else if ("W".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//预警信息
						//添加预警图标
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_warm);
					} else if ("O".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//超时
						//添加超时图标
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_over);
					}
				} else if ("D".equals(isOffInStr)) {
					//无预警信息
					if ((MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))) == null) || "".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_pressed);
					} else if ("W".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//预警信息
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_warm);
					} else if ("O".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//超时
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_over);
					}
				}

				
				boolean isHighlight = false;
				// For arrivals the CDM column turns #CC0000 when a CDM time exists and either
				// there is no AODB changed time or the two differ by more than 300000 ms. Example:
				// times seven minutes apart differ by 420000 and are highlighted; three minutes
				// apart (180000) are not. A time that fails to parse (-1) never highlights.
				if ("A".equals(isOffInStr)) {
					//如果为进港航班
					String inOffOpenStr = (String) flightlistItem.get(position).get("CDMALTERINTIMETOCOM");//通告时间
					String inOffUpdateStr = (String) flightlistItem.get(position).get("AODBALTERINTIME");//更新时间
					if ((inOffOpenStr != null) && !"".equals(inOffOpenStr)) {
						if (inOffUpdateStr == null) {
							isHighlight = true;
						} else {
							if ("".equals(inOffUpdateStr)) {
								isHighlight = true;
							} else {
								//转换成时间戳，并比较前2者差,大于5分钟，突出显示
								long inOffOpenLong = OperToolHelper.getInstance().getLongTimeByStr(inOffOpenStr);
								long inOffUpdateLong = OperToolHelper.getInstance().getLongTimeByStr(inOffUpdateStr);
								if ((inOffOpenLong != -1) && (inOffUpdateLong != -1)) {
									long diffLong = Math.abs(inOffOpenLong-inOffUpdateLong);
									if (diffLong > 300000L) {
										isHighlight = true;
									}
								}
							}
						}
					}
					
					if (isHighlight) {
	            		if ((saveCDMAlterInTimeIndex == 0)) {
	            			holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 1)) {
	            			holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 2)) {
	            			holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 3)) {
	            			holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 4)) {
	            			holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 5)) {
	            			holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 6)) {
	            			holder.fli_sevenList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 7)) {
	            			holder.fli_eightList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}						
					} else {
	            		if ((saveCDMAlterInTimeIndex == 0)) {
	            			holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 1)) {
	            			holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 2)) {
	            			holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 3)) {
	            			holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 4)) {
	            			holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 5)) {
	            			holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 6)) {
	            			holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 7)) {
	            			holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
	            		}						
					}
					
					// The linked-flight line is hidden for arrivals and shown for all other rows
					// with the linked number, stand and time.
					holder.assflight_layout.setVisibility(View.GONE);
				} else {
					if (saveCDMAlterInTimeIndex == 0) {
	        			holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 1) {
	        			holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 2) {
	        			holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 3) {
	        			holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 4) {
	        			holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 5) {
	        			holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 6) {
	        			holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 7) {
	        			holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);						
					}

					holder.assflight_layout.setVisibility(View.VISIBLE);
					//关联航班信息
					holder.ass_flightno.setText((String) flightlistItem.get(position).get("ASSCFLIGHTNO"));
					holder.ass_flightstands.setText((String) flightlistItem.get(position).get("ASSFLIGHTCRAFTSITE"));
					holder.ass_flighttime.setText((String) flightlistItem.get(position).get("ASSFLIGHTTIME"));
				}

				// Slot n of FlightHeaderMapManager names the field code for column n; a code
				// missing from the row map leaves that cell empty.
				holder.fli_oneList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(1)));
				holder.fli_twoList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(2)));
				holder.fli_threeList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(3)));
				holder.fli_fourList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(4)));
				holder.fli_fiveList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(5)));
				holder.fli_sixList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(6)));
				holder.fli_sevenList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(7)));
				holder.fli_eightList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(8)));
				
				//处理更新内容
				ArrayList<String> updateList = FlightUpdateMetionManager.getInstance().getFlightFieldListByFlightId((String) flightlistItem.get(position).get("FLIGHTID"));
				// A field listed as updated for this flight gets the #457CDB background; otherwise
				// the background is cleared unless this column is the CDM column, so the highlight
				// set above survives.
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(1))) {
					holder.fli_oneList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 0) {
					holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(2))) {
					holder.fli_twoList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 1) {
					holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(3))) {
					holder.fli_threeList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 2) {
					holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(4))) {
					holder.fli_fourList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 3) {
					holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(5))) {
					holder.fli_fiveList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 4) {
					holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(6))) {
					holder.fli_sixList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 5) {
					holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(7))) {
					holder.fli_sevenList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 6) {
					holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(8))) {
					holder.fli_eightList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 7) {
					holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				// Outside edit mode, and for flights that have a key task, the fourth column shows
				// normally; other flights in edit mode swap that column for the checkbox, whose
				// image depends on whether the id is in flightCheckList.
				if (isEdit == false) {
					holder.remove_check.setVisibility(View.GONE);
					holder.fli_fourList.setVisibility(View.VISIBLE);
				} else {
					if (FlightTaskKeyListManager.getInstance().isHasFlightId((String) flightlistItem.get(position).get("FLIGHTID"))) {
						holder.remove_check.setVisibility(View.GONE);
						holder.fli_fourList.setVisibility(View.VISIBLE);
					} else {
						holder.remove_check.setVisibility(View.VISIBLE);
						//第4列位置改为显示checkbox
						holder.fli_fourList.setVisibility(View.GONE);
						holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
						if (flightCheckList.contains((String) flightlistItem.get(position).get("FLIGHTID")))
							holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
						else
							holder.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
					}
				}
				
				final FliConcernViewHolder holder1 = holder;
				
				holder.remove_check.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The id is read at click time, so the toggle acts on whatever flight now
						// sits at this position.
						String flightIdStr = (String) flightlistItem.get(position).get("FLIGHTID");
						if (flightCheckList.contains(flightIdStr)) {
							holder1.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
							flightCheckList.remove(flightIdStr);
						} else {
							holder1.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
							flightCheckList.add(flightIdStr);
						}
					}
				});
				
				
				// Same routing as a tap in the search list, using this row's fields and
				// FIRSTPAGE_PREF; see flightSearchListView_icl. Rows here have no cooperation
				// check.
				convertView.setOnClickListener(new View.OnClickListener(){
					//点击事件关键按钮
					@Override
					public void onClick(View v) {
						//FLIGHTISOFFIN航班进离港标识A：进港航班 D：离港航班
						flightIdStr = (String) flightlistItem.get(position).get("FLIGHTID");
						flightIsOffInStr = (String) flightlistItem.get(position).get("FLIGHTISOFFIN");
						asscFlightIdStr = (String) flightlistItem.get(position).get("ASSCFLIGHTID");
						flightNoStr = (String) flightlistItem.get(position).get("FLIGHTNO");
						asscFlightNoStr = (String) flightlistItem.get(position).get("ASSCFLIGHTNO");
						flightExeDateStr = (String) flightlistItem.get(position).get("FLIGHTEXEDATE");
						asscFlightExeDateStr = (String) flightlistItem.get(position).get("ASSCFLIGHTEXEDATE");
						
						//为空的话，默认航班详情
						//判断航班关键操作Tag，如果已标识为航班关键操作，按指定航班详情显示，如果没标识，清空，按航班列表航班详情显示
						SharedPreferences keysharedPreferences = getSharedPreferences("FIRSTPAGE_PREF",MODE_PRIVATE);
						String keyStr = keysharedPreferences.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
						String[] valueArray = keyStr.split("-");
						
						//按功能显示
						ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
						if ((("4".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/guard_but"))) ) {
							//查询航班保障节点
							if ("1".equals(valueArray[1])) {
								//离港航班，出港航班ID取航班ID,进港航班ID取关联航班ID
								String inID;
								if ("A".equals(flightIsOffInStr)) {//如果是进港，取进港的ID
									inID = flightIdStr;
								} else {
									inID = asscFlightIdStr;
								}
								
								String outID;
								if ("D".equals(flightIsOffInStr)) {//如果是离港，取离港的ID
									outID = flightIdStr;
								} else {
									outID = asscFlightIdStr;
								}
								
								FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(inID, outID, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, MainActivity.this);
								mMethodTask.execute();
							} else if ("2".equals(valueArray[1])) {
								//关联航班操作
								if ((asscFlightIdStr != null) && !asscFlightIdStr.equals("")) {
									FlightKeyNodeListManager.getInstance().setJoin(true);
								} else {
									FlightKeyNodeListManager.getInstance().setJoin(false);
								}
								FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
								
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(), UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, MainActivity.this);
								mMethodTask.execute();
								
							}
						}  else if ((("2".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/travelor_but")))) {
							//查询航班旅客信息
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr), 1, MainActivity.this);
							mMethodTask.execute();
						} else if ((("3".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/load_but")))) {
							if ("A".equals(flightIsOffInStr)) {
								//查询航班卸机清单
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr), 1, MainActivity.this);
								mMethodTask.execute();
							} else {
								//查询航班装机清单
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr), 1, MainActivity.this);
								mMethodTask.execute();
							}
						} else if ((("5".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")))) {
							String flightIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
							if (flightIndexNo == null)
								flightIndexNo = "0"; 
							//写下当前航班ID,提交后台查询通告信息使用
							FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, flightIndexNo), 1, MainActivity.this);
							mMethodTask.execute();
						} else {//默认航班详情
							
							//强制显示航班详情
							SharedPreferences preferences = getSharedPreferences("FIRSTPAGE_PREF",MODE_PRIVATE);
							android.content.SharedPreferences.Editor editor = preferences.edit();
							//将首页设置重置为默认值
							editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
							editor.commit();
							
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr), 1, MainActivity.this);
							mMethodTask.execute();
						}
					}
				});
            }
            
            return convertView;
        }

	}

	/**
	 * Holds the text view of an area row so recycled rows skip findViewById.
	 */
	public final class AreaSelectHolder {
		public TextView areaSelectText;
	}

	

	
	/**
	 * Lists airlines from airwayBaseList for dialog 24; each row's checkbox image follows whether
	 * its code is in airwayCheckList.
	 */
	class AirwayBaseAdapter extends BaseAdapter {
		/**
		 * 得到一个LayoutInflater对象用来导入布局
		 */
		private LayoutInflater mInflater;

		public AirwayBaseAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 返回ListView中Item的个数
		@Override
		public int getCount() {
			return airwayBaseList.size();
		}

		// 返回ListView中特定的Item
		@Override
		public Object getItem(int position) {
			return airwayBaseList.get(position);
		}

		// 返回ListView中特定的Item的ID
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AirwayBaseHolder holder = null;
			if (convertView == null) {
				holder = new AirwayBaseHolder();
				convertView = mInflater.inflate(R.layout.airway_list, null);
				holder.airwaylist_code = (TextView) convertView.findViewById(R.id.airwaylist_code);
				holder.airwaylist_name = (ScrollTextView) convertView.findViewById(R.id.airwaylist_name);
				holder.add_check = (ImageView) convertView.findViewById(R.id.add_check);

				convertView.setTag(holder);
			} else {
				holder = (AirwayBaseHolder) convertView.getTag();
			}
			// The bound check guards a redraw that arrives after the list was swapped for a
			// shorter filtered one.
			if (position < airwayBaseList.size()) {
				final WlAirwayInfo wlAirwayInfo = airwayBaseList.get(position);
				holder.airwaylist_code.setText(wlAirwayInfo.getCode());
				holder.airwaylist_name.setText(wlAirwayInfo.getName());
				if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
					holder.add_check.setImageResource(R.drawable.checkbox_selected_selector);
				} else {
					holder.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				final AirwayBaseHolder holder1 = holder;
				// Only the checkbox toggles the airline; the image is changed directly, so the
				// list need not be redrawn.
				holder.add_check.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) { // 切换航线选中状态
						if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
							holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
							airwayCheckList.remove(wlAirwayInfo.getCode());
						} else {
							holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
							airwayCheckList.add(wlAirwayInfo.getCode());
						}
					}
				});
				// The empty row listener makes the row absorb taps without changing anything.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			return convertView;
		}
	}

	public final class AirwayBaseHolder {
		public TextView airwaylist_code;
		public ScrollTextView airwaylist_name;
		public ImageView add_check;
	}

	
	
	// 方案选择操作
	public class AirwayCaseSelectAdapter extends BaseAdapter {
		/**
		 * Fills the case spinner from airwayCaseList by position; getItem returns null, so callers
		 * read names from airwayCaseList directly.
		 */
		private LayoutInflater mInflater;

		public AirwayCaseSelectAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return airwayCaseList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AirwayCaseSelectHolder holder = null;
			if (convertView == null) {
				holder = new AirwayCaseSelectHolder();
				convertView = mInflater.inflate(R.layout.spinner_scrolltextview, null);
				holder.select_txt = (ScrollTextView) convertView.findViewById(R.id.select_txt);
				convertView.setTag(holder);
			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}
			String airwayCaseSelectStr = airwayCaseList.get(position);
			holder.select_txt.setText(airwayCaseSelectStr);
			return convertView;

		}

	}

	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}
	/**
	 * 航班ViewHolder，用于滑动加载时，提速
	 */
	public final class FliConcernViewHolder {
		/**
		 * Holds the views of a followed-flight row: the direction icon, eight value cells, the
		 * linked-flight line, the edit checkbox and the two row layouts.
		 */
		public ImageView fli_inOffList;
		/**第1个*/
		public ScrollTextView fli_oneList;
		/**第2个*/
		public ScrollTextView fli_twoList;
		/**第3个*/
		public ScrollTextView fli_threeList;
		/**第4个*/
		public ScrollTextView fli_fourList;
		/**第5个*/
		public ScrollTextView fli_fiveList;
		/**第6个*/
		public ScrollTextView fli_sixList;
		/**第7个*/
		public ScrollTextView fli_sevenList;
		/**第8个*/
		public ScrollTextView fli_eightList;
		
		/**关联航班开始*/
		//航班号
		public ScrollTextView ass_flightno;
		//机位号
		public ScrollTextView ass_flightstands;
		//时间
		public ScrollTextView ass_flighttime;
		//关联航班
		public LinearLayout assflight_layout;
		/**关联航班结束*/
		
		public ImageView remove_check;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
	}
	
	public final class FliSearchViewHolder {
		public ImageView fli_inOffList;
		public ScrollTextView fli_oneList;
		public ScrollTextView fli_twoList;
		public ScrollTextView fli_threeList;
		public ScrollTextView fli_fourList;
		public ScrollTextView fli_fiveList;
		public ScrollTextView fli_sixList;
		public ScrollTextView fli_sevenList;
		public ScrollTextView fli_eightList;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
	}

	public final class FliSearchRangeStartHolder {
		public ScrollTextView searchrangelistText;
	}

	/**
	 * Draws search rows with the same column rules as FliConcernAdapter, minus warning icons, edit
	 * checkboxes and update highlights, plus cooperation shading.
	 */
	class FliSearchAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliSearchAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightSearchlistItem.size();
		}

		@Override
		public Object getItem(int position) {
			return flightSearchlistItem.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchViewHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchViewHolder();
				convertView = mInflater
						.inflate(R.layout.flightsearch_list, null);
				holder.fli_inOffList = (ImageView) convertView
						.findViewById(R.id.inOffList);
				holder.fli_oneList = (ScrollTextView) convertView
						.findViewById(R.id.oneList);
				holder.fli_twoList = (ScrollTextView) convertView
						.findViewById(R.id.twoList);
				holder.fli_threeList = (ScrollTextView) convertView
						.findViewById(R.id.threeList);
				holder.fli_fourList = (ScrollTextView) convertView
						.findViewById(R.id.fourList);
				holder.fli_fiveList = (ScrollTextView) convertView
						.findViewById(R.id.fiveList);
				holder.fli_sixList = (ScrollTextView) convertView
						.findViewById(R.id.sixList);
				holder.fli_sevenList = (ScrollTextView) convertView
						.findViewById(R.id.sevenList);
				holder.fli_eightList = (ScrollTextView) convertView
						.findViewById(R.id.eightList);
				holder.flight_layout_list1 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list2);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchViewHolder) convertView.getTag();
			}
			// Second-row visibility follows headCount, as in the followed list.
			if (position < flightSearchlistItem.size()) {
				if(headCount > 4){
					holder.flight_layout_list2.setVisibility(android.view.View.VISIBLE);
				}else{
					holder.flight_layout_list2.setVisibility(android.view.View.GONE);
				}
				
				// 判断是否异常
				String abnormalStateStr = (String) flightSearchlistItem.get(
						position).get("FLIGHTABNORMALCODE");
				if (abnormalStateStr != null
						&& !abnormalStateStr.equals("")) {
					if (saveProgressStateIndex == 0) {
						holder.fli_oneList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 1) {
						holder.fli_twoList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 2) {
						holder.fli_threeList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList.setTextColor(Color.RED);
					}
				} else {

					if (saveProgressStateIndex == 0) {
						holder.fli_oneList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 1) {
						holder.fli_twoList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 2) {
						holder.fli_threeList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList.setTextColor(Color.YELLOW);
					}
				}

				// 进港/离港图标
				String isOffInStr = (String) flightSearchlistItem.get(position)
						.get("FLIGHTISOFFIN");
				// Direction icons are fixed here; no warm-type lookup is made for search results.
				if ("A".equals(isOffInStr)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_down_pressed);
				} else if ("D".equals(isOffInStr)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_up_pressed);
				}

				// 到达航班，cdm修订到场时间是否大于5分钟，如是则变色
				if ("A".equals(isOffInStr)) {
					// Same five-minute CDM comparison as the followed list, applied only to
					// arrivals.
					String cdmAlterInTimeStr = (String) flightSearchlistItem
							.get(position).get("CDMALTERINTIMETOCOM");
					String aodbAlterInTimeStr = (String) flightSearchlistItem
							.get(position).get("AODBALTERINTIME");

					boolean isCdmAlterInTimeOverTime = false;

					if (cdmAlterInTimeStr != null
							&& !"".equals(cdmAlterInTimeStr)) {
						if (aodbAlterInTimeStr == null
								|| "".equals(aodbAlterInTimeStr)) {
							isCdmAlterInTimeOverTime = true;
						} else {
							// 有实效，判断
							long cdmAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											cdmAlterInTimeStr);
							long aodbAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											aodbAlterInTimeStr);

							if (cdmAlterInTimeLong != -1
									&& aodbAlterInTimeLong != -1) {
								if (Math.abs(cdmAlterInTimeLong
										- aodbAlterInTimeLong) > 300000L) {
									isCdmAlterInTimeOverTime = true;
								}
							}
						}
					}

					if (isCdmAlterInTimeOverTime) {
						if (saveCDMAlterInTimeIndex == 0) {
							holder.fli_oneList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						}
					} else {
						if (saveCDMAlterInTimeIndex == 0) {
							// A colour of 0 is fully transparent, the same as Color.TRANSPARENT in
							// the followed list.
							holder.fli_oneList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(0);
						}
					}
				} else {
					if (saveCDMAlterInTimeIndex == 0) {
						holder.fli_oneList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 1) {
						holder.fli_twoList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 2) {
						holder.fli_threeList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 3) {
						holder.fli_fourList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 4) {
						holder.fli_fiveList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 5) {
						holder.fli_sixList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 6) {
						holder.fli_sevenList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 7) {
						holder.fli_eightList.setBackgroundColor(0);
					}
				}


				//判断是否显示禁止协同航班
				if("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))){
					// When AGREESET_CFG is NOAGREE every row is striped. Otherwise only ISAGREE Y
					// rows are striped and N rows get the fixed 0x44666666 colour, the same rows
					// the item click ignores; a row with neither value keeps the background it
					// had.
					if (position % 2 == 1) {
						convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
					} else if (position % 2 == 0) {
						convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
					}
				}else{
					String isAgree = (String) flightSearchlistItem.get(position).get("ISAGREE");
					//设置背景色
					if("Y".equals(isAgree)){
						if (position % 2 == 1) {
							convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
						} else if (position % 2 == 0) {
							convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
						}
					}else if("N".equals(isAgree)){
						convertView.setBackgroundColor(0x44666666);
					}
				}
				// Column text comes from the row map by the code in FlightHeaderMapManager slots 1
				// to 8, as in the followed list.
				holder.fli_oneList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(1))));
				holder.fli_twoList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(2))));
				holder.fli_threeList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(3))));
				holder.fli_fourList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(4))));
				holder.fli_fiveList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(5))));
				holder.fli_sixList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(6))));
				holder.fli_sevenList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(7))));
				holder.fli_eightList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(8))));
			}
			return convertView;
		}
	}

	/**
	 * Lists range entries in dialog 33 for picking the range end; the row whose code equals
	 * saveFliRangeEndCode gets the #457CDB highlight.
	 */
	public class FliSearchRangeEndAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliSearchRangeEndAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return searchRangeStartList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchRangeStartHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRangeStartHolder();
				convertView = mInflater.inflate(
						R.layout.flight_searchrange_list, null);
				holder.searchrangelistText = (ScrollTextView) convertView
						.findViewById(R.id.searchrangelistText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRangeStartHolder) convertView.getTag();
			}
			final WlFlightSearchRangeInfo flightSearchRecordInfo = searchRangeStartList
					.get(position);
			holder.searchrangelistText.setText(flightSearchRecordInfo.getName());

			// saveFliRangeEndCode is filled from preferences before this adapter is created, so
			// equals is called on a non-null value.
			if (saveFliRangeEndCode
					.equals(flightSearchRecordInfo.getCode())) {
				convertView.setBackgroundColor(Color.parseColor("#457CDB"));
			} else {
				convertView.setBackgroundColor(0);
			}
			// A tap stores the end code and name, updates the label and redraws to move the
			// highlight; nothing is saved until OK.
			holder.searchrangelistText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveFliRangeEndCode = flightSearchRecordInfo
							.getCode();
					saveFliRangeEndName = flightSearchRecordInfo
							.getName();
					searchrangeEndText.setText(saveFliRangeEndName);
					fliSearchRangeEndAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	public final class FliSearchRangeEndHolder {
		public ScrollTextView searchrangelistText;
	}

	// 适配器
	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {
		// 初始化项目
		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> HeaderList) {
			// ArrayAdapter keeps the given list and changes it in place on remove and insert,
			// which is how onDrop reorders the headers.
			super(MainActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, HeaderList);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// 初始化适配器控件
			View v = super.getView(position, convertView, parent);
			// A freshly built row gets a holder tag; a reused row already has one.
			if (v != convertView && v != null) {
				FliHeaderHolder holder = new FliHeaderHolder();
				holder.checkedTextView = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				v.setTag(holder);
			}

			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String headerName = ((WlFlightHeaderInfo) getItem(position))
					.getHeadname();

			holder.checkedTextView.setText(headerName);

			// The list's checked state is set from the model each time a row is drawn, so a tap's
			// toggle shows once the row redraws.
			dragSortListView.setItemChecked(
					position,
					"Y".equals(((WlFlightHeaderInfo) getItem(position))
							.getIschecked()));

			return v;
		}
	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}
	/*关键保障任务  Child中的控件*/
	public final class FliTaskKeyChildViewHolder{
		public TextView taskNameText_list;//任务名称
		//调度时间
		public TextView dispatchTimeText_list;//派发时间
		//最后处理进程
		public TextView lastProcessNameText_list;//上一节点名称
	}
	
	//搜索范围列表适配器
	public class FliSearchRangeStartAdapter extends BaseAdapter {
		/**
		 * Inflater for the range-start rows.
		 */
		private LayoutInflater mInflater;
		public FliSearchRangeStartAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return searchRangeStartList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Same as the end adapter but for the range start: the highlight follows
		 * saveFliRangeStartCode and a tap updates the start code, name and label.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchRangeStartHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRangeStartHolder();
				convertView = mInflater.inflate(R.layout.flight_searchrange_list, null);
				holder.searchrangelistText = (ScrollTextView) convertView.findViewById(R.id.searchrangelistText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRangeStartHolder) convertView.getTag();
			}

			final WlFlightSearchRangeInfo flightSearchRecordInfo = searchRangeStartList.get(position);
			holder.searchrangelistText.setText(flightSearchRecordInfo.getName());
			if (saveFliRangeStartCode.equals(flightSearchRecordInfo.getCode())) {
				convertView.setBackgroundColor(Color.parseColor("#457CDB"));
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			
			holder.searchrangelistText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveFliRangeStartCode = flightSearchRecordInfo.getCode();
					saveFliRangeStartName = flightSearchRecordInfo.getName();
					searchrangeStartText.setText(saveFliRangeStartName);
					fliSearchRangeStartAdapter.notifyDataSetChanged();
				}
			});
			
			return convertView;
		}
	}
	
	//搜索记录
	public class FliSearchRecordAdapter extends BaseAdapter {
		/**
		 * Inflater for the history rows.
		 */
		private LayoutInflater mInflater;
		public FliSearchRecordAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return flightSearchRecordList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Shows each saved search's text; tapping a row replays that search.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchRecordHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRecordHolder();
				convertView = mInflater.inflate(R.layout.flisearchrecordlist, null);
				holder.fliSearchRecordText = (TextView) convertView.findViewById(R.id.fliSearchRecordText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRecordHolder) convertView.getTag();
			}

			final WlFlightSearchRecordInfo flightSearchRecordInfo = flightSearchRecordList.get(position);
			holder.fliSearchRecordText.setText(flightSearchRecordInfo.getSearchContent());
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final int recordType = flightSearchRecordInfo.getSearchType();
					final String recordContent = flightSearchRecordInfo.getSearchContent();
					
					// Replay sets the mode and restores the saved id for area and time records
					// before sending. isRecordSearch makes the spinner listener, which
					// setSelection may trigger, put inputStr back in the box instead of clearing
					// it.
					isRecordSearch = true;
					flisearchspinner_state = recordType;
					flisearch_pinner.setSelection(recordType);
					
					if(recordType == 4){//区域记录
						saveSearchCraftSites = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}else if(recordType == 5){//时间段记录
						saveTimestampId = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}
					FlightSearchListManager.getInstance().ClearFlightList();
					inputStr = recordContent;
					// Same request table as the search button, with page 0 and the current
					// direction filter.
					refreshcount = 0;

					if (flisearchspinner_state == 0) {//航班号
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", 
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", 
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 1) {//机号
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 2) {//桥位
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "",  
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", 
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", 
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 3) {//公司
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 4) {//区域
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择区域",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 5) {//时间段
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择时间段",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					}

					// The popup is dismissed and dropped; the next dropdown tap builds a new one.
					pop.dismiss();
					pop = null;
				}
			});
			
			return convertView;
		}
	}
	public final class FliSearchRecordHolder {
		public TextView fliSearchRecordText;
	}
	

	
	/**
	 *  关键保障List适配器控制
	 */
	class FliTaskListAdapter extends BaseExpandableListAdapter{
		private LayoutInflater mInflater;
		public FliTaskListAdapter(Context context) {
			this.mInflater=LayoutInflater.from(context);
		}

		/**
		 * Groups are task groups from listItem_flightTaskKeyList and children their work tasks,
		 * both looked up by position; a group's worktasks list must be non-null for its children
		 * to be counted or drawn.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			ArrayList<WlFlightTaskListKeyTaskInfo> workTask = listItem_flightTaskKeyList.get(groupPosition).getWorktasks();
			return workTask.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			FliTaskKeyChildViewHolder fliTaskKeyChildViewHolder = null;
			
			if(convertView==null){
				fliTaskKeyChildViewHolder=new FliTaskKeyChildViewHolder();
				convertView=mInflater.inflate(R.layout.flighttaskkeychild_list, null);	
				fliTaskKeyChildViewHolder.taskNameText_list=(TextView) convertView.findViewById(R.id.taskNameText);
				fliTaskKeyChildViewHolder.lastProcessNameText_list=(TextView) convertView.findViewById(R.id.lastProcessNameText);
				fliTaskKeyChildViewHolder.dispatchTimeText_list=(TextView) convertView.findViewById(R.id.dispatchTimeText);
				convertView.setTag(fliTaskKeyChildViewHolder);
			}else{
				fliTaskKeyChildViewHolder = (FliTaskKeyChildViewHolder)convertView.getTag();
			}
			
			
			final WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo = listItem_flightTaskKeyList.get(groupPosition).getWorktasks().get(childPosition);
			
			// Children are labelled by position, so the first one shows 任务1.
			String taskName=new StringBuilder().append("任务").append(childPosition+1).toString();
			fliTaskKeyChildViewHolder.taskNameText_list.setText(taskName);
			
			// The last step shown is the task's progress name when set, in grey; otherwise ACCEPT
			// and RESUSE distribution states show their words in grey, and anything else shows the
			// not-processed text in red.
			String lastProcessName = "";
			if(wlFlightTaskListKeyTaskInfo.getTaskprogressname()!=null&&!wlFlightTaskListKeyTaskInfo.getTaskprogressname().equals("")){
				lastProcessName=wlFlightTaskListKeyTaskInfo.getTaskprogressname();
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
			}else{
				if("ACCEPT".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())){
					lastProcessName="接受";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
				}else if("RESUSE".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())){
					lastProcessName="拒绝";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
				}else{
					lastProcessName="未处理";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#FF0000"));//红色
				}
			}
			fliTaskKeyChildViewHolder.lastProcessNameText_list.setText(lastProcessName);
			
			if(wlFlightTaskListKeyTaskInfo.getDispatchtime()!=null&&!wlFlightTaskListKeyTaskInfo.getDispatchtime().equals("")){
				// Only HH:mm, positions 11 to 16, of the dispatch time is shown.
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText(wlFlightTaskListKeyTaskInfo.getDispatchtime().substring(11, 16));
			}else{
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText("");
			}
			
			// Opening a task: the flight id stored for the detail follows the group's direction,
			// flightInOffIdStr becomes arrivalId#departureId with missing ids empty (only a
			// departure 22 gives #22), and flightInOffNoStr the display pair. Message 32 later
			// passes both to FlightTaskActActivity.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转至详情页面
					if("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())){//进港
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getAflightid());//保存跳转至详情页面的航班Id
					}else if("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())){//离港
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getDflightid());//保存跳转至详情页面的航班Id
					}
					flightInOffIdStr=new StringBuilder().append(listItem_flightTaskKeyList.get(groupPosition).getAflightid()==null?"":listItem_flightTaskKeyList.get(groupPosition).getAflightid()).append("#").append(listItem_flightTaskKeyList.get(groupPosition).getDflightid()==null?"":listItem_flightTaskKeyList.get(groupPosition).getDflightid()).toString();//航班进离港Id
					//处理航班显示信息信息
					String a_flightNO_showStr=listItem_flightTaskKeyList.get(groupPosition).getAflightno();//进港航班展示内容
					String d_flightNO_showStr=listItem_flightTaskKeyList.get(groupPosition).getDflightno();//离港航班展示内容
					// When both numbers exist, are longer than one character and share their first
					// two characters, the prefix is written once: XX101 and XX202 give XX101/202.
					// Otherwise both are joined as they are, with -- for a null one.
					if(a_flightNO_showStr==null||"".equals(a_flightNO_showStr)||d_flightNO_showStr==null||"".equals(d_flightNO_showStr)||a_flightNO_showStr.length()<=1||d_flightNO_showStr.length()<=1){
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr==null?"--":a_flightNO_showStr).append("/").append(d_flightNO_showStr==null?"--":d_flightNO_showStr).toString();//航班进离港No
					}else if(a_flightNO_showStr.substring(0, 2).equals(d_flightNO_showStr.substring(0, 2))){
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr.substring(0, 2)).append(a_flightNO_showStr.substring(2, a_flightNO_showStr.length())).append("/").append(d_flightNO_showStr.substring(2, d_flightNO_showStr.length())).toString();//航班进离港No
					}else{
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr).append("/").append(d_flightNO_showStr).toString();//航班进离港No
					}
					FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
					HTTPSendTask httpsendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(wlFlightTaskListKeyTaskInfo.getId(), wlFlightTaskListKeyTaskInfo.getNewTypeTask()),1,MainActivity.this);
					httpsendTask.execute(new Void[]{});//开启详情数据查询任务
				}
			});
			return convertView;
		}

		

		@Override
		public int getChildrenCount(int groupPosition) {
			ArrayList<WlFlightTaskListKeyTaskInfo> workTask = listItem_flightTaskKeyList.get(groupPosition).getWorktasks();
			return workTask.size();
		}


		@Override
		public Object getGroup(int groupPosition) {
			return listItem_flightTaskKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return listItem_flightTaskKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Group ids are positions, matching hasStableIds false below.
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			FliTaskKeyGroupViewHolder fliTaskKeyGroupViewHolder = null; 
			if (convertView == null) {
				fliTaskKeyGroupViewHolder = new FliTaskKeyGroupViewHolder();
				convertView = mInflater.inflate(R.layout.flighttaskkeygroup_list,
						null);
				fliTaskKeyGroupViewHolder.flightNoList_list = (ScrollTextView) convertView
						.findViewById(R.id.flightNoList);
				fliTaskKeyGroupViewHolder.craftSiteList_list = (ScrollTextView) convertView
						.findViewById(R.id.craftSiteList);
				fliTaskKeyGroupViewHolder.taskTypeList_list = (ScrollTextView) convertView
						.findViewById(R.id.taskTypeList);
				fliTaskKeyGroupViewHolder.taskStateList_list_un = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_un); 
				fliTaskKeyGroupViewHolder.taskStateList_list_in = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_in); 
				fliTaskKeyGroupViewHolder.taskStateList_list_do = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_do);
				
				fliTaskKeyGroupViewHolder.flightTimeList_list = (ScrollTextView) convertView
						.findViewById(R.id.flightTimeList);
		
				fliTaskKeyGroupViewHolder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);
				
				convertView.setTag(fliTaskKeyGroupViewHolder);
			} else { 
				fliTaskKeyGroupViewHolder = (FliTaskKeyGroupViewHolder) convertView.getTag(); 
			}
			
			// Odd and even groups get different selectors, striping the list.
			if (groupPosition % 2 == 1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (groupPosition % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
			
			
			// Re-applies the remembered expand state whenever the group is drawn, so recycled
			// group views keep it.
			if (taskListExpandMap.get(groupPosition) != null && taskListExpandMap.get(groupPosition) == true) {
				taskList.expandGroup(groupPosition);	
			} else {
				taskList.collapseGroup(groupPosition);	
			}
			
			
			
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = listItem_flightTaskKeyList.get(groupPosition);
			
			// Flight No. (arrival/departure)
			String aflightnoStr = wlFlightTaskKeyListInfo.getAflightno();
			String dflightnoStr = wlFlightTaskKeyListInfo.getDflightno();
			
			String flightnoshow = "";
			// Same prefix compression as the child click, but empty numbers also show as --.
			if (aflightnoStr == null || "".equals(aflightnoStr) || dflightnoStr == null || "".equals(dflightnoStr) || (2 > aflightnoStr.length()) || (2 > dflightnoStr.length())) {
				flightnoshow = (aflightnoStr == null || "".equals(aflightnoStr))?"--":aflightnoStr;
				flightnoshow = flightnoshow + "/" + ((dflightnoStr == null || "".equals(dflightnoStr))?"--":dflightnoStr);
			} else {
				if (aflightnoStr.substring(0, 2).equals(dflightnoStr.substring(0, 2))) {
					flightnoshow = aflightnoStr.substring(0, 2) + aflightnoStr.substring(2, aflightnoStr.length()) + "/" + dflightnoStr.substring(2, dflightnoStr.length());
				} else {
					flightnoshow = aflightnoStr + "/" + dflightnoStr;
				}
			}
			fliTaskKeyGroupViewHolder.flightNoList_list.setText(flightnoshow);		
			
			// Landing or takeoff time[date]
			String flightInTmpStr = "";
			String flightOffTmpStr = "";
			// Times use the same priority as the flight lists, real over changed over planned,
			// formatted HH:mm[dd], or -- when absent.
			if (wlFlightTaskKeyListInfo.getPlanintime() != null && !wlFlightTaskKeyListInfo.getPlanintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getPlanintime();
			}
			if (wlFlightTaskKeyListInfo.getAlterintime() != null && !wlFlightTaskKeyListInfo.getAlterintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getAlterintime();
			}
			if (wlFlightTaskKeyListInfo.getRealintime() != null && !wlFlightTaskKeyListInfo.getRealintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getRealintime();
			}
			if (flightInTmpStr != null && !flightInTmpStr.equals("")) {
				flightInTmpStr = flightInTmpStr.substring(11, 16) +
					   	"[" + flightInTmpStr.substring(8, 10) + "]";
			} else {
				flightInTmpStr = "--";
			}

			if (wlFlightTaskKeyListInfo.getPlanofftime() != null && !wlFlightTaskKeyListInfo.getPlanofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getPlanofftime();
			}
			if (wlFlightTaskKeyListInfo.getAlterofftime() != null && !wlFlightTaskKeyListInfo.getAlterofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getAlterofftime();
			}
			if (wlFlightTaskKeyListInfo.getRealofftime() != null && !wlFlightTaskKeyListInfo.getRealofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getRealofftime();
			}
			if (flightOffTmpStr != null && !flightOffTmpStr.equals("")) {
				flightOffTmpStr = flightOffTmpStr.substring(11, 16) +
					   	"[" + flightOffTmpStr.substring(8, 10) + "]";
			} else {
				flightOffTmpStr = "--";
			}
			
			
			// A group with neither flight number is a task without a flight; it shows the task's
			// planned start and end as S: and E:, with --:-- for a missing value.
			if (aflightnoStr == null && dflightnoStr == null) {
				// No flight: show the planned start and end time of the task
				String planBeginTime = wlFlightTaskKeyListInfo.getPlanBeginTime();
				String planEndTime = wlFlightTaskKeyListInfo.getPlanEndTime();
				if(planBeginTime != null){
					planBeginTime = planBeginTime.substring(11, 16) + "[" + planBeginTime.substring(8, 10) + "]";
				}else{
					planBeginTime = "--:--";			
				}
				if(planEndTime != null){
					planEndTime = planEndTime.substring(11, 16) + "[" + planEndTime.substring(8, 10) + "]";
				}else{
					planEndTime = "--:--";			
				}
				fliTaskKeyGroupViewHolder.flightTimeList_list.setText("S: " + planBeginTime
					+  " E:" + planEndTime);
			} else {
				fliTaskKeyGroupViewHolder.flightTimeList_list.setText(flightInTmpStr + "/" + flightOffTmpStr);
			}

			
			//Parking position/(landing and takeoff gates)
			String arrStand = wlFlightTaskKeyListInfo.getAstands();
			String depStand = wlFlightTaskKeyListInfo.getDstands();
	
			String arrivegate = wlFlightTaskKeyListInfo.getArrivegate();
			String boardinggates = wlFlightTaskKeyListInfo.getBordinggates();
			
			String standShow = "";
			String gateShow = "";
			// Stands: equal stands show once (12 and 12 give 12), different ones as 12/15, a
			// missing side as 12/-- or --/15, and none as --. Gates are added in brackets only
			// when at least one is known, for example (G1/--).
			if (arrStand != null && !"".equals(arrStand) && depStand != null && !"".equals(depStand)) {
				if (arrStand.equals(depStand)) {
					standShow = arrStand;
				} else {
					standShow = arrStand + "/" + depStand;
				}
			} else if ((arrStand != null && !"".equals(arrStand)) || (depStand != null && !"".equals(depStand))) {
				if (arrStand != null && !"".equals(arrStand)) {
					if (depStand == null || "".equals(depStand)) {
						standShow = arrStand + "/--";
					}
				} else {
					standShow = "--" + "/" + depStand;
				}
			} else {
				standShow = "--";
			}
			
			if (arrivegate == null || arrivegate.equals("")) {
				arrivegate = "--";
			}
			
			if (boardinggates == null || boardinggates.equals("")) {
				boardinggates = "--";
			}
			
			if (!arrivegate.equals("--") || !boardinggates.equals("--")) {
				gateShow = "(" + arrivegate + "/" + boardinggates + ")";
			}
			
			// shows parking position
			if (aflightnoStr == null && dflightnoStr == null) {
				// Taskless groups show the task label instead of stand and gate.
				fliTaskKeyGroupViewHolder.craftSiteList_list.setText(wlFlightTaskKeyListInfo.getTaskLabel());
			} else {
				fliTaskKeyGroupViewHolder.craftSiteList_list.setText(standShow + gateShow);
			}
		
			fliTaskKeyGroupViewHolder.taskTypeList_list.setText(wlFlightTaskKeyListInfo.getKeyservicename());
			
			final ArrayList<WlFlightTaskListKeyTaskInfo> workTaskList = wlFlightTaskKeyListInfo.getWorktasks();
			// Statistics on the completion of a work task
			int unCount = 0;
			int inCount = 0;
			int doCount = 0;
			// Each work task is counted once: an end time means done, else an in-place or begin
			// time means in progress, else not started.
			if (workTaskList != null && workTaskList.size() > 0) {
				for (WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo : workTaskList) {
					if (wlFlightTaskListKeyTaskInfo.getEndtime() != null && !wlFlightTaskListKeyTaskInfo.getEndtime().equals("")) {
						doCount++;
					} else if ((wlFlightTaskListKeyTaskInfo.getInplacetime() != null && !wlFlightTaskListKeyTaskInfo.getInplacetime().equals("")) ||
							(wlFlightTaskListKeyTaskInfo.getBegintime() != null && !wlFlightTaskListKeyTaskInfo.getBegintime().equals(""))) {
						inCount++;
					} else {
						unCount++;
					}
				}
			}
			// Not started, in progress, completed
			fliTaskKeyGroupViewHolder.taskStateList_list_un.setText("未:" + unCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_in.setText("正:" + inCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_do.setText("完:" + doCount);
			
			// Click the line item binding event
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// If there is only one work task in that flight, go to the flight task detail
					if (workTaskList != null && workTaskList.size() == 1) {
						// flight id
				
						if ("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())) {
							FlightTaskDetailManager.getInstance().setFlightId(
									listItem_flightTaskKeyList.get(groupPosition).getAflightid());
						} else if ("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())) {
							FlightTaskDetailManager.getInstance().setFlightId(
									listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						} 


						flightInOffIdStr = (listItem_flightTaskKeyList.get(groupPosition).getAflightid() == null?"":
							listItem_flightTaskKeyList.get(groupPosition).getAflightid())
							+ "#" + 
							(listItem_flightTaskKeyList.get(groupPosition).getDflightid() == null?"":
								listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						
						
						String aflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getAflightno();
						String dflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getDflightno();
						if (aflightNoStr == null || "".equals(aflightNoStr) || dflightNoStr == null || "".equals(dflightNoStr) || (2 > aflightNoStr.length()) || (2 > dflightNoStr.length())) {
							flightInOffNoStr = (aflightNoStr == null?"--":aflightNoStr) + "/" + (dflightNoStr == null?"--":dflightNoStr);
						} else {
							if (aflightNoStr.substring(0, 2).equals(dflightNoStr.substring(0, 2))) {
								flightInOffNoStr = aflightNoStr.substring(0, 2) + aflightNoStr.substring(2, aflightNoStr.length()) + "/" + dflightNoStr.substring(2, dflightNoStr.length());
							} else {
								flightInOffNoStr = aflightNoStr + "/" + dflightNoStr;
							}
						}
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
						
						// First work task of the group
						WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfoTmp =
							listItem_flightTaskKeyList.get(groupPosition).getWorktasks().get(0);
						// Go to flight mission details
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendFlightTaskDetailQuery(
										wlFlightTaskListKeyTaskInfoTmp.getId(),
										wlFlightTaskListKeyTaskInfoTmp.getNewTypeTask()),
										1, MainActivity.this);
						sendTask.execute();
					} else {
						if (taskListExpandMap.get(groupPosition) != null && taskListExpandMap.get(groupPosition) == true) {
							taskList.collapseGroup(groupPosition);	
						} else {
							taskList.expandGroup(groupPosition);
						}
						
					}
				}
			});
			
			// The arrow reflects the expanded state the list passes in.
			if (isExpanded) {
				fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
				
			} else {
				fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detail);
				
			}
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, which shift when the list changes.
			return false;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows handle taps with their own click listener instead of list selection.
			return false;
		}

		
	}

	

	/*关键保障任务  Group中的控件*/
	public final class FliTaskKeyGroupViewHolder { 
		public ScrollTextView taskStateList_list_un;// 未处理
		public ScrollTextView taskStateList_list_in;//进行中
		public ScrollTextView taskStateList_list_do;//完成
		public ScrollTextView flightTimeList_list;// 航班动态时间
		public ScrollTextView flightNoList_list;//  航班动态进港班号&离港班号
		public ScrollTextView craftSiteList_list;// 机位
		public ScrollTextView  taskTypeList_list;// 任务类型
		public ImageView arrowImage_list;
	}
	
	
	/**
	 * Created in onCreate on the UI thread, so its no-argument constructor binds it to the main
	 * looper and every branch may touch views. Each message code selects one branch below.
	 */
	class MyHandler extends Handler
	{

		public MyHandler() {
		}
	    // 该方法接受消息并处理消息
	    @Override 
	    public void handleMessage(Message msg)
	    {
	        super.handleMessage(msg);
	        // Collapses the header bar of whichever list pane is visible; with the task pane
	        // showing nothing happens.
	        if(msg.what == 84)
	        {
	        	if(concern_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	        		flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topup));
	        		flightHeaderLayout.setVisibility(View.GONE);

	        		flight_header_hide_layout.setVisibility(View.VISIBLE);
	        	}
	        	else if(search_flight_layout.getVisibility() == View.VISIBLE)
	        	{

	        		flightSearchHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topup));
	        		flightSearchHeaderLayout.setVisibility(View.GONE);

	        		flight_search_header_hide_layout.setVisibility(View.VISIBLE);
	        	}

	        }	        
	        else if(msg.what == 5)
	        {
	        	// Toggles the sliding menu and asks about logout.
	        	MainActivity.this.toggle();
	        	showDialog(10);
	        }
	        else if(msg.what == 11)
	        {
	      	   try
	           {
	            Thread.sleep(1000);
	           }
	           catch(InterruptedException e)
	     	  {
	     		  e.printStackTrace();
	     	  }
	      	 // Ends the pull-up spinner, then stores non-empty search text as a history record
	      	 // with its mode, time and, for modes 4 and 5, the saved sites or time id, before
	      	 // drawing the results.
	      	 flightRefreshListView.onRefreshComplete();
	      	 if(searchInput.getText() == null ||("").equals(searchInput.getText().toString()))
	  		{

	  		}
	  		else
	  		{
	  			WlFlightSearchRecordInfo fliSearchRecordInfo = new WlFlightSearchRecordInfo();
	  			fliSearchRecordInfo.setSearchType(flisearchspinner_state);
	  			fliSearchRecordInfo.setSearchContent(searchInput.getText().toString());
	  			if( flisearchspinner_state == 4 )
	  			{
	  				fliSearchRecordInfo.setSaveCraftSitesAndTime(saveSearchCraftSites);
	  			}
	  			else if( flisearchspinner_state == 5 )
	  			{
	  				fliSearchRecordInfo.setSaveCraftSitesAndTime(saveTimestampId);
	  			}
	  			fliSearchRecordInfo.setSearchTime(System.currentTimeMillis());

	  			FlightSearchRecordManager.getInstance().insertRecord(fliSearchRecordInfo);  				
	  		}
	        	displayFlightList();
	        }
	        else if(msg.what == 2)
	        {
	        	MainActivity.this.toggle();
	           	
	        	// The menu id in the bundle picks the screen to open; an id not listed only
	        	// toggles the menu.
	        	final Bundle b = msg.getData();
	            final int menuID = b.getInt("MENU_ID_SELECT");

	            if(menuID == 2)
	            {
	            	 startActivity(new Intent(MainActivity.this, SearchFlightActivity.class));	
	                 MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 15)
	            {
	            	 startActivity(new Intent(MainActivity.this, SearchHisFlightActivity.class));	
	                 MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 3)
	            {
	            	startActivity(new Intent(MainActivity.this, TravelorActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 5)
	            {
	            	startActivity(new Intent(MainActivity.this, BulletinActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 6)
	            {
	            	startActivity(new Intent(MainActivity.this, SystemSetActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 8)
	            {
	            	startActivity(new Intent(MainActivity.this, ModifyPwdActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 7)
	            {
	            	startActivity(new Intent(MainActivity.this, AboutActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 13)						
	            {
	            	startActivity(new Intent(MainActivity.this, TaskSearchActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }	    
	            else if(menuID == 4)	
	            {
	            	// Sends the online-user query; MyHandler's message 65 branch opens the user
	            	// list screen.
	            	HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendUserIMOnlineQuery(),1,MainActivity.this);
	        		sendTask.execute();	            	
	            }	 
	            else if(menuID == 9)
	            {
		        	showDialog(14);	            	
	            }
	            else if(menuID == 14)
	            {
		        	//展示crafttypes	            	
	            	startActivity(new Intent(MainActivity.this, CraftAreaActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 16)
	            {
	            	startActivity(new Intent(MainActivity.this, EquipmentBindActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 17)
	            {
	            	// Both luggage screens can start one after the other when both are allowed,
	            	// and TXL_TYPE ends as the later one's type.
	            	ArrayList<String> controlpoints= UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();


	            	if(!controlpoints.contains("menulist/pickluggage/service"))  
	            	{
		            	startActivity(new Intent(MainActivity.this, ServiceFindLugActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	                

		                DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/service");
	            	}
	            	if(!controlpoints.contains("menulist/pickluggage/load"))  	            	
	            	{
		            	startActivity(new Intent(MainActivity.this, TxlLoadMainActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	  
		                
		                DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/load");	                
	            	}
	            	           		
	            }	     
	            else if(menuID == 18)
	            {
	            	// Same pattern for the hand-luggage screens with HG_TYPE.
	            	ArrayList<String> controlpoints= UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();


	            	if(!controlpoints.contains("menulist/handluggage/service"))  
	            	{
		            	startActivity(new Intent(MainActivity.this, HgServiceLaunchActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	   
		                
		                DynamicConfig.getInstance().SetDynamicArg("HG_TYPE", "menulist/handluggage/service");
	            	}
	            	if(!controlpoints.contains("menulist/handluggage/load"))  	
	            	{
		            	startActivity(new Intent(MainActivity.this, HgLoadMainActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	   
		                
		                DynamicConfig.getInstance().SetDynamicArg("HG_TYPE", "menulist/handluggage/load");
	            	}
	            	           		
	            }
	            else if(menuID == 19)
				{
					startActivity(new Intent(MainActivity.this, FlowMainActivity.class));	
				    MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	            		
				}
	        	     	
	        }
 	       else if(msg.what == 34)
 	       {

 	    	   displayTaskGuardList();

 	       }	       
	        else if(msg.what == 15)
	        {
	        	// Clears the saved token and stays on this screen.
	        	final SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("TOKENSET_PREF",MODE_PRIVATE).edit();
	             
	        	editor.putString("PREF_TOKEN", "");

	        	editor.commit();  	        	    		
	        }	    
	        else if(msg.what == 20)
	        {
	        	// Clears the saved token, opens the login screen and finishes this one.
	        	final SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("TOKENSET_PREF",MODE_PRIVATE).edit();
	             
	        	editor.putString("PREF_TOKEN", "");

	        	editor.commit();   
	        	
	        	startActivity(new Intent(MainActivity.this, LoginActivity.class));
	        	MainActivity.this.finish();   	        		        	
	        }	 
	        else if(msg.what == 22)
	        {
	        	// Applies the header dialog's result. FlightHeaderSelectManager is rebuilt from
	        	// the adapter's order, unchecked headers included, and checked ones are assigned
	        	// to FlightHeaderMapManager slots 1 to 8 with labels on the visible bar. The other
	        	// bar's pass then runs and overwrites headCount and the column indexes before the
	        	// lists are redrawn.
	        	if(concern_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	    			//初始化
	    			int i = 0;
	        		header_1.setText("");
	        		header_2.setText("");
	        		header_3.setText("");
	        		header_4.setText("");
	        		header_5.setText("");
	        		header_6.setText("");
	        		header_7.setText("");
	        		header_8.setText("");

	        		FlightHeaderMapManager.getInstance().clearSet();

	        		FlightHeaderSelectManager.getInstance().clearFlightHeaderList();

	    			//flight header	    			
		        	final int size = listItemAdapterFlightHeader.getCount();
		        	// i counts only checked headers, so it is the column position; checked headers
		        	// beyond the eighth get no slot.
		        	for (int j = 0; j < size; j++) {

		        		WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(j);

		        		FlightHeaderSelectManager.getInstance().addFlightHeaderList(flightHeaderInfo);	        		

		        		if(flightHeaderInfo != null)
		        		{
		        			if("Y".equals(flightHeaderInfo.getIschecked()))
			        		{
		        				if(flightHeaderInfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
		        				{
		        					saveProgressStateIndex = i;
		        				}
		        				if(flightHeaderInfo.getHeadcode().contains("CDMALTERINTIME"))
		        				{
		        					saveCDMAlterInTimeIndex = i;
		        				}		        				
				        		String code = flightHeaderInfo.getHeadcode();
				        		if(i == 0)
				        		{
				        			header_1.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(1, code);
				        		}
				        		else if(i==1)
					        	{
				        			header_2.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(2, code);
					        	}
				        		else if(i==2)
					        	{
				        			header_3.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(3, code);
					        	}
				        		else if(i==3)
					        	{
				        			header_4.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(4, code);
					        	}
				        		else if(i==4)
					        	{
				        			header_5.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(5, code);
					        	}
				        		else if(i==5)
					        	{
				        			header_6.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(6, code);
					        	}
				        		else if(i==6)
					        	{
				        			header_7.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(7, code);
					        	}
				        		else if(i==7)
					        	{
				        			header_8.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(8, code);
					        	}	        		
				        		i = i + 1;
			        		}	        			
		        		}	        			        		     		        		        			        			        		
					}       	
			   		displaySearchHeaderTitle();
			   		
			   		displayMyFlightList();	 
			   		
			   		displayFlightList();
	        	}
	        	else if(search_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	    			//初始化
	    			int i = 0;
	    			headersearch_1.setText("");
	    			headersearch_2.setText("");
	    			headersearch_3.setText("");
	    			headersearch_4.setText("");
	    			headersearch_5.setText("");
	    			headersearch_6.setText("");
	    			headersearch_7.setText("");
	    			headersearch_8.setText("");

	        		FlightHeaderMapManager.getInstance().clearSet();

	        		FlightHeaderSelectManager.getInstance().clearFlightHeaderList();

	    			//flight header	    			
		        	final int size = listItemAdapterFlightHeader.getCount();
		        	for (int j = 0; j < size; j++) {

		        		WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(j);

		        		FlightHeaderSelectManager.getInstance().addFlightHeaderList(flightHeaderInfo);		

		        		if(flightHeaderInfo != null)
		        		{
		        			if("Y".equals(flightHeaderInfo.getIschecked()))
			        		{
		        				if(flightHeaderInfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
		        				{
		        					saveProgressStateIndex = i;
		        				}
		        				if(flightHeaderInfo.getHeadcode().contains("CDMALTERINTIME"))
		        				{
		        					saveCDMAlterInTimeIndex = i;
		        				}
				        		String code = flightHeaderInfo.getHeadcode();
				        		if(i == 0)
				        		{
				        			headersearch_1.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(1, code);
				        		}
				        		else if(i==1)
					        	{
				        			headersearch_2.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(2, code);
					        	}
				        		else if(i==2)
					        	{
				        			headersearch_3.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(3, code);
					        	}
				        		else if(i==3)
					        	{
				        			headersearch_4.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(4, code);
					        	}
				        		else if(i==4)
					        	{
				        			headersearch_5.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(5, code);
					        	}
				        		else if(i==5)
					        	{
				        			headersearch_6.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(6, code);
					        	}
				        		else if(i==6)
					        	{
				        			headersearch_7.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(7, code);
					        	}
				        		else if(i==7)
					        	{
				        			headersearch_8.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(8, code);
					        	}	        	
				        		i = i + 1;
			        		}	        			
		        		}	
					}       	
		   		
			   		displayHeaderTitle();
			   		
			   		displayFlightList();
	        	}
	        }
	        else if(msg.what == 23)
	        {
		   		 //发送航班关注信息到服务器	
		   		 HTTPSendTask sendTask = new HTTPSendTask();
		   		 // Sends the followed-flight query in the background without a result task.
		   		 sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightSearch());

	        }		     
	        else if(msg.what == 27)
	        {
	        	// After the cancel request is confirmed, edit mode is flipped, the selected ids
	        	// are removed locally and the list redrawn.
	        	isEdit = !isEdit;
	        	concern_add_layout.setVisibility(View.VISIBLE);
	        	concern_remove_layout.setVisibility(View.GONE);

	        	 MyFlightListManager.getInstance().deleteMyFlightList(flightCheckList);
	        	 displayMyFlightList();

	        }
	        else if(msg.what == 29)
	        {
	        	displayMyFlightList();
	        }
	        else if(msg.what == 38)
	        {
		   		 // Redraws both header bars and both lists.
		   		 displayHeaderTitle();
		   		
		   		 displayMyFlightList();
		   		 
		   		 displaySearchHeaderTitle();
		   		
		   		 displayFlightList();	        	
	        }   
	        else if(msg.what == 32)
	        {
	        	// When the task already has a staff number different from CFG_STAFFNO, the user is
	        	// told someone else took it; an empty, matching or missing number opens
	        	// FlightTaskActActivity with the id and number pair stored when the task was
	        	// tapped.
	        	if((FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno()!=null))
	        	{
	        		if(!("").equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())
	        				&& 
	        			!FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
	        		{
	        			Toast.makeText(getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT).show();
	        		}
	        		else
	        		{
				        Intent intent = new Intent(MainActivity.this, FlightTaskActActivity.class);
				        intent.putExtra("FLIGHTID", flightInOffIdStr);
				        intent.putExtra("FLIGHTNO", flightInOffNoStr);
				          
				        startActivity(intent);	
				        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	        		}
	        	}
	        	else
	        	{
			        Intent intent = new Intent(MainActivity.this, FlightTaskActActivity.class);
			        intent.putExtra("FLIGHTID", flightInOffIdStr);
			        intent.putExtra("FLIGHTNO", flightInOffNoStr);
			          
			        startActivity(intent);	
			        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	            	
	        	}


	        }   
	        else if(msg.what == 25
	        		|| msg.what == 45
	        		|| msg.what == 47
	        		|| msg.what == 48
	        		|| msg.what == 30
	        		|| msg.what == 31
	        		|| msg.what == 86)
	        {	        		       
		        // All seven codes open the same detail screen using whatever flight fields were last
		        // stored. Those fields must be set before any of these messages is sent.
		        Intent intent = new Intent(MainActivity.this, FlightDetailActivity.class);
		        intent.putExtra("FLIGHTID", flightIdStr);
		        intent.putExtra("ISOFFIN",flightIsOffInStr);

		        intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
		        intent.putExtra("FLIGHTNO", flightNoStr);
		        intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
		        
		        intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
		        intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);

		        startActivity(intent);
		        
		        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	        }  
	        else if(msg.what == GlobalVar.WHAT_BULLREADREFRESH)
	        {
	        	// Unread bulletins swap the menu logo for the tip version and play a sound and
	        	// vibration; none restores the plain logo.
	        	if(BulletinListManager.getInstance().isContainsUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();
	        	}
	        	else
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}
	        }
	        else if(msg.what == 28)  
	        {
	        	// Same for flight change messages, shown on the message button.
	        	if(FlightMsgChgManager.getInstance().isContainsUnRead())
	        	{
	        		message_but.setImageResource(R.drawable.message_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();			
	        	}
	        	else
	        	{
	        		message_but.setImageResource(R.drawable.message);
	        	}
	        }
	        else if(msg.what == 106)  
	        {
	        	// Like message 28 but with the warning sound, and the followed list is redrawn
	        	// either way so warning icons update.
	        	if(FlightMsgChgManager.getInstance().isContainsUnRead())
	        	{
	        		message_but.setImageResource(R.drawable.message_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_WARMMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();

					displayMyFlightList();
	        	}
	        	else
	        	{
	        		message_but.setImageResource(R.drawable.message);

	        		displayMyFlightList();
	        	}
	        }
	        else if(msg.what == 66)  
	        {
	        	// Unread chat swaps the menu logo and alerts; otherwise the plain logo returns.
	        	if(ChatContentManager.getInstance().isContainUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	            	           						
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG");
					
					MediaPlayManager.getInstance().playVibrate();	            						
					
	        	}
	        	else
	        	{
	        	  MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}
	        }	      
	        else if(msg.what == 64)  
	        {
	        	// Offers the upgrade dialog 8.
	        	showDialog(8);
	        }	 
	        else if(msg.what == 65)  
	        {
		        Intent intent = new Intent(MainActivity.this, UserIMListActivity.class);
		        startActivity(intent);	  
		        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	        		
	        }
	        else if(msg.what == 67)  
	        {
	        	// The tip logo shows when there is no chat map, an empty one, or unread chat.
	        	if((ChatContentManager.getInstance().getChatMap()==null) || ((ChatContentManager.getInstance().getChatMap()).size() == 0) || ChatContentManager.getInstance().isContainUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	        	}
	        	else
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}       	
	        }
	        else if(msg.what == 78)  
	        {
        		// Re-queries the followed flights with a result task.
        		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendMyFlightSearch(),1,MainActivity.this);
        		sendTask.execute();	        		        		
	        }
	        else if(msg.what == 80)
	        {
	        	// Dialog 27 opens only when service areas exist; otherwise the user is told none
	        	// are configured.
	        	if(ServiceAreaManager.getInstance().GetServiceAreaList().size() > 0)
	        	{
			        showDialog(27);  
	        	}
	        	else
	        	{
	        		Toast.makeText(MainActivity.this.getApplicationContext(), "没有可选的服务区域，请管理员配置~", Toast.LENGTH_SHORT).show();
	        	}
	        }
	        else if(msg.what == 81)
	        {
	        	// Shows the service area name stored when it was picked in dialog 27.
	        	serviceAreaselectText.setText(curServiceName);
	        }
	        else if(msg.what == 75)
	        {
        		MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
	        	
	        	if("I".equals(myCaseSaveType))
	        	{
	        		MainActivity.this.removeDialog(36);

            		Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();

            		if(airwayCaseAdapter != null)   
            		{
            			airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
            			// sort list
            			Collections.sort(airwayCaseList, new SortList(40));
        		
                		myCaseSelectPostion = airwayCaseList.indexOf(myAirwayInputName);

                		
                		caseselect_spin.setSelection(myCaseSelectPostion);
            		}      		
            }
	        	else if("W".equals(myCaseSaveType))
	        	{
	        		MainActivity.this.removeDialog(24);

                	Toast.makeText(getApplicationContext(), "设置成功！", Toast.LENGTH_SHORT).show();
	        	}
	        	else if("D".equals(myCaseSaveType))
	        	{
	        		Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
	        		
	            	airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
	            	Collections.sort(airwayCaseList, new SortList(40));      		
	           	
	            	
	            	currentMyAirwayCase = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null ? "" :
	            		MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getName(); 
	        		myCaseSelectPostion = airwayCaseList.indexOf(currentMyAirwayCase);
	        		
	        		caseselect_spin.setSelection(myCaseSelectPostion);	        		
	        	}   
	        }    
	        else if(msg.what == 82) 
	        {
	        	// Re-runs the current search from page 0 with the same request table as the search
	        	// button.
	        	FlightSearchListManager.getInstance().ClearFlightList();
	        	
			inputStr = searchInput.getText().toString();
			refreshcount = 0;	 
			if(flisearchspinner_state == 0)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 1)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 2)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}							
			}
			else if(flisearchspinner_state == 3)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 4)
			{
				if(inputStr.length() < 1)
				{
	      		Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 5)
			{
				if(inputStr.length() < 1)
				{
	      		Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}	 
	        }	  
	        else if(msg.what == 104)  
	        {
				// Binding equipment: its type is mapped to a key-service id; with a mapping the
				// bind is saved on the server, without one the user is told they lack permission.
				// Missing equipment or type does nothing.
				final WlEquipmentInfo equipmentInfo = EquipmentManager.getInstance().getEquipmentInfo();
				if(equipmentInfo != null)
				{
					final String equipmentTypeIdBind = equipmentInfo.getEquipmenttypeid();
					if(equipmentTypeIdBind != null)
					{
						String keyserviceidBind = EquipmentBindManager.getInstance().getKeyServiceIdByTypeId(equipmentTypeIdBind);
						
						if(keyserviceidBind != null)
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendEquipmentBindSave(keyserviceidBind,equipmentInfo.getEquipmenttypeid(),equipmentInfo.getEquipmentno()),1,MainActivity.this);
							sendTask.execute();	
						}
						else
						{
							Toast.makeText(getApplicationContext(), "无此设备的权限!", Toast.LENGTH_SHORT).show(); 	
						}									
					}								
				}            	
            } 
	        else if(msg.what == 95)  
	        {
		        // After a bind succeeds, GPS collection starts; NfcBindCheck stops it again if the
		        // tag is lost.
		        startGPS();
		        
		        Toast.makeText(MainActivity.this, "设备绑定成功！", Toast.LENGTH_SHORT).show();
	        }           
	    }

	}
	
	public final class ServiceAreaSelectHolder
	{
		public TextView areaSelectText;
	}
	
	public final class TimestampSelectHolder
	{
		public TextView timestampNameText;
	}
}
