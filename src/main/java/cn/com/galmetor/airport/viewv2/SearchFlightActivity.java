package cn.com.galmetor.airport.viewv2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobeta.android.dslv.DragSortListView;
import java.util.ArrayList;
import java.util.HashMap;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.SortList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Collections;
import android.widget.ImageView;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.ScrollTextView;
import java.util.ListIterator;
import android.os.Handler;
import android.widget.CheckedTextView;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.OperToolHelper;
import android.content.Intent;

/**
 * Extends the ActionBarSherlock activity so getSupportActionBar can host the custom bar holding
 * the two filter buttons; all widgets, listeners and search state live in fields of this single
 * instance and are touched only from the main thread, apart from the timer threads that post back
 * through the handler.
 */
public class SearchFlightActivity extends SherlockActivity{
	
	private Button airwayFiltCfg_but;//航路结果过滤设置按钮
	/**
	 * Each listener field is created in setListener and attached to its widget in listenerEvent,
	 * so setListener must run first or the widgets would be given null listeners.
	 */
	private View.OnClickListener airwayFiltCfg_but_cl;
	private Button flightFiltCfg_but;//航班结果过滤设置按钮
	private View.OnClickListener flightFiltCfg_but_cl;
	//*****************************
	//动态头部过滤器
	private Spinner flisearch_pinner;
	/**
	 * Records the chosen spinner position in flisearchspinner_state, which decides both which
	 * picker a touch on the input opens and which query slot of sendFlightSearch carries the
	 * value.
	 */
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	//*****************************
	private EditText searchInput;
	private View.OnTouchListener searchInput_tl;
	/**
	 * Its change listener rewrites inoutflightstate and immediately reruns the current search from
	 * page 0 in the new direction.
	 */
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
    //进港航班是否执行
	private CheckBox isfilt_cboxbut;
	private RadioButton allflight_but;
	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	//下拉刷新加载的控件
	private PullToRefreshListView flightRefreshListView;//下拉刷新控件
	/**
	 * Only onPullUpToRefresh does any work, because the list is put in PULL_FROM_END mode and the
	 * pull-down callback is empty.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;//下拉/更多加载监听
	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;
	private FliSearchAdapter fliSearchAdapter;
	/**
	 * One map per visible flight, rebuilt by displayFlightList from the manager's cached list and
	 * read by FliSearchAdapter; keys are fixed strings such as "FLIGHTNO" plus any key-node codes,
	 * and a column shows the value stored under the header code mapped to its slot.
	 */
	private ArrayList<HashMap<String, Object>> flightlistItem; // flight listView数组
	/**
	 * Spinner position from 0 to 5. In sendFlightSearch the search value goes into the sixth,
	 * seventh, eighth or ninth argument for positions 0 to 3, saveCraftSites into the tenth for 4
	 * and saveTimestampId into the eleventh for 5; positions 0 to 3 open keyboard dialog 1 on
	 * touch, 4 opens area dialog 6 and 5 opens time dialog 31.
	 */
	private int flisearchspinner_state = 0;
	
	/**
	 * Shown and hidden in tandem with flight_header_hide_layout, so at any moment one of the two
	 * is visible: a tap or downward fling on the strip shows this layout and handler message 84
	 * swaps them back.
	 */
	private LinearLayout flightHeaderLayout;//查询条件布局
	private View.OnClickListener flightHeaderLayout_cl;
	/**
	 * The second header row and the second row of each list item are shown only when more than
	 * four headers are checked, as counted in headCount.
	 */
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;
	/**
	 * Header captions filled in order of the checked headers by displayHeaderTitle and by handler
	 * message 22; each refresh first blanks all eight so an unchecked column does not keep an old
	 * caption.
	 */
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	
	/**
	 * Zero-based column of the checked progress-name header, or -1 when none is checked;
	 * FliSearchAdapter paints that column's text red when the row carries an abnormal code and
	 * yellow otherwise. Example: checked headers FLIGHTNO then FLIGHTPROGRESSNAME give 1, so the
	 * second column is colored.
	 */
	private int saveProgressStateIndex=-1;
	// 由于当前自定义listview变色是重写了getView方法，再滑动时由于刷新，将该值保存并在getView方法中判断该值，设置对应控件的颜色
	private int saveCDMAlterInTimeIndex=-1;
	/**
	 * These identifiers are copied from the tapped row and kept here so that MyHandler can put
	 * them into the FlightDetailActivity intent when the follow-up reply arrives; a second tap
	 * before that reply overwrites them.
	 */
	private String flightIdStr;
	private String saveAreaId="";
    //查询下拉框状态
    //"航班号"，"机号"，"机位"，"登机口"，"区域","时间段"
	private String saveCraftSites="";
	/**
	 * Snapshot of the input text taken when a search starts; pull-up pages reuse this snapshot
	 * instead of re-reading the box, so text edited without searching does not leak into later
	 * pages of the old search.
	 */
	private String inputStr;
	private String flightIsOffInStr;
	private String flightNoStr;
	private String flightExeDateStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;
	/**
	 * "Y" for include mode and "N" for exclude mode in the airway dialog; it is seeded from the
	 * current case when dialog 24 opens and copied into every WlMyAirwayInfo built by the OK and
	 * save-as buttons.
	 */
	private String isInclude;
	/**
	 * Id of the time-slot entry picked in dialog 31, sent in the eleventh sendFlightSearch
	 * argument when the spinner is at position 5; an entry whose id is "" also blanks the input
	 * text.
	 */
	private String saveTimestampId="";
	
	/**
	 * Created only when header dialog 5 is built, and it outlives removeDialog(5) because this
	 * field keeps it; handler message 22 reads it, so 22 relies on dialog 5 having been opened at
	 * least once.
	 */
	private FliHeaderAdapter listItemAdapterFlightHeader;
	/**
	 * Replaced every time dialog 5 is built; FliHeaderAdapter.getView writes check marks into
	 * whichever instance is stored here.
	 */
	private DragSortListView dragSortListView;
	private AdapterView.OnItemClickListener dragSortListView_icl;
	/**
	 * Built in searchFlightInit around onGestureListener and fed only by the touch listener on the
	 * collapsed header strip.
	 */
	private GestureDetector gestureDetector;
	
	/**
	 * Page index sent as a string in every search. A new search sets it to 0 and displayFlightList
	 * then calls setAdapter; each pull-up adds 1 before sending, so after a search and two pulls
	 * the requests carry "0", "1" and "2", and later pages only call notifyDataSetChanged.
	 */
	private int refreshcount = 0;  
	/**
	 * Number of checked headers counted by displayHeaderTitle; any value above 4 makes both the
	 * header and each list item show their second row.
	 */
	private int headCount;// 航班列表头数量
    /**
     * Direction filter, kept in step with the radio group. 0 sends "W", 1 sends "A" and 2 sends
     * "D" as the direction code of every search request. It starts at 0.
     */
	//进出港状态
    private int inoutflightstate = 0;
    //进出岗航班选择 全部航班 0 进港航班 1
    // 出港航班 2
	
	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
    /**
     * Airway codes currently ticked in dialog 24; when a current case exists it is reassigned to
     * that case's getMyairways list, and the select-all, clear-all and per-row check handlers add
     * and remove codes here.
     */
    private ArrayList<String> airwayCheckList = new ArrayList<String>();
    /**
     * Spinner adapter over airwayCaseList; MyHandler calls notifyDataSetChanged on it after a
     * save-as or delete reply if it has been created.
     */
    private BaseAdapter airwayCaseAdapter;
    private ArrayList<String> airwayCaseList;
    /**
     * Name of the case marked current in MyAirwayCaseManager, or "" when there is none; the OK
     * button of dialog 24 saves under this name and dialog 36 pre-fills its input with it.
     */
    private String currentMyAirwayCase;
  //区域选择
    private ListView areaSelectListView = null;
    private ArrayList<String> areaSelectArrayList = null;
    //时刻基础数据选择
    private ListView timestampSelectListView = null;
    /**
     * Set to "W", "D" or "I" by the OK, delete and save-as buttons just before sendAirwaySave;
     * handler message 75 reads it to decide which dialog to close, which message to show and
     * whether to refresh the case spinner.
     */
    private String myCaseSaveType = "";
    
    /**
     * Key names of the per-flight row maps; displayFlightList and the row click listener spell the
     * same strings as literals, and a header code in FlightHeaderMapManager must equal one of
     * these keys or a key-node code for its column to show text.
     */
    private final String FLIGHTID = "FLIGHTID";
    private final String ASSCFLIGHTID = "ASSCFLIGHTID";
    private final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
    private final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";
    private final String FLIGHTNO = "FLIGHTNO";
    private final String FLIGHTEXEDATE = "FLIGHTEXEDATE";
    private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
    private final String FLIGHTTIME = "FLIGHTTIME";
    private final String AODBALTERINTIME = "AODBALTERINTIME";
    private final String CDMALTERINTIMETOCOM = "CDMALTERINTIMETOCOM";
    private final String CDMALTERINTIME = "CDMALTERINTIME";
    private final String FLIGHTCRAFTNO = "FLIGHTCRAFTNO";
    private final String FLIGHTCRAFTSITE = "FLIGHTCRAFTSITE";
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
	 * Order matters: the theme must be set before super.onCreate, the handler is published before
	 * anything can post to it, listeners are created before listenerEvent attaches them, and
	 * displayHeaderTitle runs last because it writes into header views found during init.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_searchflight);

		// The handler is created on the main thread, so its handleMessage also runs there; the
		// header timer threads in this class and the keyboard wired up in dialog 1 reach the
		// activity through this global field.
		GlobalVar.flightSearchHandler = new MyHandler();
		searchFlightInit();
		setListener();		
		listenerEvent();
		displayHeaderTitle();
   	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the global lets pending header timers see null and skip their message once the
		// screen is gone.
		GlobalVar.flightSearchHandler = null;
	}
	
	/**
	 * Returns true without adding items, so the options menu contributes nothing; the up arrow is
	 * handled in onOptionsItemSelected.
	 */
	@Override  
    public boolean onCreateOptionsMenu(Menu menu) {  	  
        return true;  
    }  

	/**
	 * The action bar up arrow closes the screen with the same slide-out animation as the back key
	 * in onKeyDown; any other item goes to the superclass.
	 */
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {  
        case android.R.id.home:  
        	finish();
        	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right); 
	        	ret = true;
            break;  
        default: 
        	ret = super.onOptionsItemSelected(item);
            break;
		}  
		return ret;
	}
	
	/**
	 * Finds every widget and configures the action bar; it must run before setListener and
	 * listenerEvent, which read and attach to these fields, and it leaves the full header hidden
	 * behind the collapsed strip.
	 */
	private void searchFlightInit(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));		
		
		// The title is wrapped in a white ForegroundColorSpan so it reads against the custom bar
		// drawable set just above.
		SpannableString msp = new SpannableString("航班查询");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		View searchView = LayoutInflater.from(this).inflate(R.layout.flight_search_bar, null);
		getSupportActionBar().setCustomView(searchView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		flightFiltCfg_but = (Button) searchView.findViewById(R.id.flightFiltCfg_but);
		airwayFiltCfg_but = (Button) searchView.findViewById(R.id.airwayFiltCfg_but);
		// Entries come from the flightsearch array, and their order must match the six branches
		// keyed on flisearchspinner_state; on first layout the spinner reports position 0 to its
		// listener, which sets the initial hint.
		flisearch_pinner = (Spinner) findViewById(R.id.selType);          
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.flightsearch, R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        flisearch_pinner.setAdapter(adapter);
        
        searchInput = (EditText) findViewById(R.id.searchInput);
        // TYPE_NULL keeps the system keyboard from opening; text reaches this field only through
        // the custom keyboard in dialog 1 or through the area and time-slot pickers.
        searchInput.setInputType(InputType.TYPE_NULL);
        arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
        allflight_but = (RadioButton) findViewById(R.id.allflight_but);
        arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
        depflight_but = (RadioButton) findViewById(R.id.depflight_but);
        flightRefreshListView = (PullToRefreshListView) findViewById(R.id.searchflightlist);
        // Only pulling from the end is enabled, so the control works as a "load next page" gesture
        // and never as a refresh of page 0.
        flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        flightListView = flightRefreshListView.getRefreshableView();
        flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);
        // Created before the adapter because FliSearchAdapter reads this field directly for its
        // count and rows.
        flightlistItem = new ArrayList<HashMap<String, Object>>();
        
        flightHeaderLayout = (LinearLayout) findViewById(R.id.flight_header);
		flight_header_1 = (LinearLayout) findViewById(R.id.flight_header_1);
		flight_header_2 = (LinearLayout) findViewById(R.id.flight_header_2);
        header_1 = (TextView) findViewById(R.id.header_1);
        header_2 = (TextView) findViewById(R.id.header_2);
        header_3 = (TextView) findViewById(R.id.header_3);
        header_4 = (TextView) findViewById(R.id.header_4);
        header_5 = (TextView) findViewById(R.id.header_5);
        header_6 = (TextView) findViewById(R.id.header_6);
        header_7 = (TextView) findViewById(R.id.header_7);
        header_8 = (TextView) findViewById(R.id.header_8);
               
        fliSearchAdapter = new FliSearchAdapter(this);
        
        isfilt_cboxbut = (CheckBox) findViewById(R.id.isfilt_cboxbut);
        
        flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
        // Starting state: the thin strip is visible and the full header is gone until the user
        // taps or flings the strip.
        flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);
		
		gestureDetector = new GestureDetector(SearchFlightActivity.this, onGestureListener);
	}
	
	/**
	 * Back closes the screen with the slide animation; menu and home are reported as handled and
	 * do nothing; every other key returns false without calling super, so the activity's default
	 * handling of those keys is not run.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_MENU:  
            break;  
        case KeyEvent.KEYCODE_HOME:  
            break;  
        case KeyEvent.KEYCODE_BACK:  
        	finish();
        	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right); 
        	break;  
        default:  
        	return false;
        }  
        return true;  
    }

	// A downward fling shows the flight header; it is hidden again after 10 seconds
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Only the vertical displacement between the start and end events matters here.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			// Screen y grows downward, so a positive difference means a downward fling of any
			// length or speed; an upward fling changes nothing but is still reported as handled.
			if (y > 0) {
				flightHeaderLayout.setVisibility(View.VISIBLE);
		        flight_header_hide_layout.setVisibility(View.GONE);
		        
		        flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						SearchFlightActivity.this, R.anim.menu_slide_topdown)); 
		        
		        // The timer thread sleeps 10000 ms and then posts message 84, which hides the
		        // header again; each fling starts its own thread, so after several flings in a row
		        // the header hides ten seconds after the first one.
		        new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10000);
							// The null check covers the case where onDestroy cleared the handler
							// while this thread was sleeping.
							if (GlobalVar.flightSearchHandler != null){
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightSearchHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		        }).start();
			}
			return true;
		}
	};
	
	/**
	 * Keeps the adapter order and the list's checked flags in step after a drag: the item is taken
	 * out at its old position and inserted at the new one, then moveCheckState shifts the check
	 * marks the same way.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// The item must be fetched before remove, since removal shifts every later position
			// down by one.
			WlFlightHeaderInfo item = listItemAdapterFlightHeader.getItem(from);
			listItemAdapterFlightHeader.remove(item);
			listItemAdapterFlightHeader.insert(item, to);
			dragSortListView.moveCheckState(from, to);
		}
	};

    /**
     * Builds every listener object; nothing is attached here, listenerEvent does that afterwards.
     */
    private void setListener() {
        //查询下拉输入框事件管理
        searchInput_tl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every touch event, not only the first press; calling showDialog again
                // with the same id reuses the dialog the activity already holds until removeDialog
                // drops it. Returning false lets the EditText handle the touch as well.
                if (flisearchspinner_state == 0 ||
                        flisearchspinner_state == 1 ||
                        flisearchspinner_state == 2 ||
                        flisearchspinner_state == 3) {
                    showDialog(1);
                } else if (flisearchspinner_state == 4) {
                    //区域
                    ArrayList<WlCraftAreaInfo> crft_area_ilst = CraftAreaManager.getInstance().GetCraftAreaist();
                    // The area dialog is opened only when at least one area exists in
                    // CraftAreaManager; otherwise a toast asks the user to add one from the main
                    // menu.
                    if (crft_area_ilst.size() > 0) {
                        showDialog(6);
                    } else {
                        Toast.makeText(getApplicationContext(), "请在主菜单中添加保障区域！", Toast.LENGTH_SHORT).show();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    showDialog(31);
                }
                return false;
            }
        };
        //查询下拉选择框事件管理
        flisearch_spinner_listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The input is cleared on every change of criterion so a value typed for one field
                // is never sent in another field's slot.
                flisearchspinner_state = position;
                searchInput.setText("");
                if (flisearchspinner_state == 0) {
                    //航班号
                    searchInput.setHint("请输入航班号");
                } else if (flisearchspinner_state == 1) {
                    //机号
                    searchInput.setHint("请输入机号");
                } else if (flisearchspinner_state == 2) {
                    //机位
                    searchInput.setHint("请输入机位");
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    searchInput.setHint("请输入登机口");
                } else if (flisearchspinner_state == 4) {
                    //区域
                    searchInput.setHint("请选择区域");
                    // Positions 4 and 5 also reset their saved id, so the cleared input and the
                    // empty-input checks require a fresh pick before a search runs.
                    saveAreaId = "";
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    searchInput.setHint("请选择时间段");
                    saveTimestampId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        //航班号查询 机尾查询按钮点击事件
        flisearch_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached result list is emptied before the request so a reply replaces earlier
                // results rather than adding to them; the text is snapshotted into inputStr and
                // the page reset to 0.
                FlightSearchListManager.getInstance().ClearFlightList();

                inputStr = searchInput.getText().toString();
                refreshcount = 0;
                // Each branch sends the four filter preferences, a direction code from
                // inoutflightstate, six query slots with only one filled, the page and the
                // checkbox. Example: state 2, direction 1 and input "215" send "A", "", "", "215",
                // "", "", "", "0".
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //航班数据显示点击事件管理
        flightListView_icl = new AdapterView.OnItemClickListener() {

            // Reads the tapped row's map; rows flagged ISAGREE "N" are ignored unless the dynamic
            // AGREESET_CFG setting equals "NOAGREE", in which case every row can be opened.
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 所选航班是否在当前用户的查看权限范围之内，如果不是就什么都不做
                HashMap<String, Object> map = (HashMap<String, Object>) flightListView.getItemAtPosition(position);

                String isAgree = (String) map.get("ISAGREE");
                if ("N".equals(isAgree) && !"NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))) {
                    return;
                }

                //航班ID
                flightIdStr = (String) map.get("FLIGHTID");
                //进出港标志
                flightIsOffInStr = (String) map.get("FLIGHTISOFFIN");
                //关联航班ID
                asscFlightIdStr = (String) map.get("ASSCFLIGHTID");
                // These values are kept in fields because the detail screen is started later by
                // MyHandler, not here.
                flightNoStr = (String) map.get("FLIGHTNO");
                asscFlightNoStr = (String) map.get("ASSCFLIGHTNO");
                //航班日期
                flightExeDateStr = (String) map.get("FLIGHTEXEDATE");
                //关联航班日期
                asscFlightExeDateStr = (String) map.get("ASSCFLIGHTEXEDATE");

                // FIRSTPAGE_PREF stores one string per user id, split on "-": the first part
                // chooses which query to send, and for "4" the second part picks service ("1") or
                // key node ("2"). The default "1" matches no branch and ends in the plain detail
                // request.
                SharedPreferences ums = getSharedPreferences("FIRSTPAGE_PREF", 0);
                String is_first_str = ums.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
                String[] is_first_ar = is_first_str.split("-");
                // Each branch also requires that the user's control points do not contain the
                // matching FlightDetailActivity entry; when they do, control drops to the final
                // branch, which resets the preference to "1".
                ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
                if ("4".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/guard_but")) {
                    if ("1".equals(is_first_ar[1])) {
                        // The arrival leg is the row itself when it is an "A" flight and its
                        // associated flight otherwise; the departure leg is chosen the other way
                        // round. Example: a "D" row with id X and associated id Y gives up Y and
                        // down X.
                        String upFlightId;
                        if ("A".equals(flightIsOffInStr)) {
                            upFlightId = flightIdStr;
                        } else {
                            upFlightId = asscFlightIdStr;
                        }
                        String downFlightId;
                        if ("D".equals(flightIsOffInStr)) {
                            downFlightId = flightIdStr;
                        } else {
                            downFlightId = asscFlightIdStr;
                        }
                        // The manager is given both ids and the direction before the request, so
                        // they are already set when the reply is handled.
                        FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

                        // 请求数据
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightKeyServiceQuery(upFlightId, downFlightId,
                                        UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
                                        UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if ("2".equals(is_first_ar[1])) {
                        // A missing or empty associated id marks the flight as standalone; any
                        // other value marks it as joined with its paired leg.
                        if (asscFlightIdStr == null || asscFlightIdStr.equals("")) {
                            FlightKeyNodeListManager.getInstance().setJoin(false);
                        } else {
                            FlightKeyNodeListManager.getInstance().setJoin(true);
                        }
                        FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr,
                                        UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
                                        UserReferenceListManager.getInstance().getOtherKeyNodeIdList()),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if ("2".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/travelor_but")) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr),
                            1, SearchFlightActivity.this);
                    sendTask.execute();
                } else if ("3".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/load_but")) {
                    // Arrival rows ask for unloading data and every other row asks for loading
                    // data, both keyed by the row's flight id.
                    if ("A".equals(flightIsOffInStr)) {
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else {
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if ("5".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")) {
                    // 获得当前最大的序号
                    String maxIndexNo;
                    // When no notice index is cached for this flight the request carries "0", so
                    // it always sends a number.
                    maxIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
                    if (maxIndexNo == null) {
                        maxIndexNo = "0";
                    }
                    FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, maxIndexNo),
                            1, SearchFlightActivity.this);
                    sendTask.execute();
                } else {
                    //记住用户首次选择
                    SharedPreferences.Editor editor = getSharedPreferences("FIRSTPAGE_PREF", 0).edit();
                    editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
                    editor.commit();

                    //航班详情展示数据发送
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr), 1, SearchFlightActivity.this);
                    sendTask.execute();
                }
            }
        };

        //刷新层点击后显示条件选择层
        flightHeaderLayout_cl = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the expanded header opens the column chooser, dialog 5.
                showDialog(5);
            }
        };

        //进出港航班查询过滤配置按钮点击事件管理
        flightFiltCfg_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the flight filter preference dialog, 18; the saved values are read again
                // at each later request.
                showDialog(18);
            }
        };
        // 区域列表查询过滤配置按钮点击事件管理
        airwayFiltCfg_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the airway case configuration dialog, 24.
                showDialog(24);
            }
        };

        //进出岗航班选择管理
        arrdep_select_Listener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button ids are compared at callback time, so the mapping 0, 1, 2 follows
                // whichever radio is checked, and displayFlightList also filters rows locally by
                // the same state.
                if (checkedId == allflight_but.getId()) {
                    //全部
                    inoutflightstate = 0;
                } else if (checkedId == arrflight_but.getId()) {
                    //进港
                    inoutflightstate = 1;
                } else if (checkedId == depflight_but.getId()) {
                    //出港
                    inoutflightstate = 2;
                }
                // After updating the direction the listener runs the same branches as the search
                // button: list cleared, input snapshotted, page reset to 0 and the request sent in
                // the new direction.
                FlightSearchListManager.getInstance().ClearFlightList();
                inputStr = searchInput.getText().toString();
                refreshcount = 0;
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //刷新位置显示数据监听事件
        flightRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Before the next page is requested the loading labels are updated and the
                // last-load time is formatted from the current clock with abbreviated date and
                // time.
                String label = DateUtils.formatDateTime(SearchFlightActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                flightRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                // 追加多数据
                refreshcount++;
                // Pull-up has no empty-input check and reuses inputStr from the last search, so it
                // always continues that search with the page already incremented; saveCraftSites
                // and saveTimestampId are read afresh.
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //点击隐藏层后显示条件选择层
        flight_header_hide_layout_cl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same effect as a downward fling: the header slides in and a separate timer hides
                // it again after ten seconds.
                flightHeaderLayout.setVisibility(View.VISIBLE);
                flight_header_hide_layout.setVisibility(View.GONE);
                flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(SearchFlightActivity.this, R.anim.menu_slide_topdown));

                // 创建一个线程,10秒后向flightSearchHandler发送消息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(10 * 1000);
                            if (GlobalVar.flightSearchHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = 84;
                                GlobalVar.flightSearchHandler.sendMessage(msg1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        };

        //进行滑动手势监视
        flight_header_hide_layout_tl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hands every touch on the strip to the gesture detector so a downward fling there
                // opens the header.
                return gestureDetector.onTouchEvent(event);
            }
        };
    }

	/**
	 * Reads this user's boolean from NOONR_PREF, true when never saved, and maps it to "Y" or "N"
	 * for the first argument of sendFlightSearch.
	 */
	private String getIsNoOnr ()
	{
		SharedPreferences settings = getSharedPreferences("NOONR_PREF",
				Context.MODE_PRIVATE);
		boolean noonrSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = noonrSelect ? "Y" : "N";
		return retStr;
	}
	/**
	 * Same pattern against ISDEP_PREF: a missing value counts as true and gives "Y".
	 */
	private String getIsDep(){
		SharedPreferences settings = getSharedPreferences("ISDEP_PREF",
				Context.MODE_PRIVATE);
		boolean isdepSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = isdepSelect ? "Y" : "N";
		return retStr;
		
	}
	
	/**
	 * Returns the string dialog 18 saved for this user, one of "1", "2", "4", "8" or "N", or "4"
	 * when nothing was saved, which matches the radio dialog 18 checks for "4".
	 */
	private String getIsArr(){
		SharedPreferences settings = getSharedPreferences("ARRPARAM_PREF",
				Context.MODE_PRIVATE);
		return settings.getString(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), "4");
	}
	
	/**
	 * Same pattern against NOAGREE_PREF; the value feeds the fourth argument of each search.
	 */
	private String getIsNoAgree(){
		SharedPreferences settings = getSharedPreferences("NOAGREE_PREF",
				Context.MODE_PRIVATE);
		boolean isnoagreeSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = isnoagreeSelect ? "Y" : "N";
		return retStr;
	}
	
	/**
	 * Combines the two airline booleans of this user into one code; both default to true, so a
	 * user with no saved choice gets "A".
	 */
	private String getAirwayFilt(){
		String retStr = "";
		SharedPreferences settings = getSharedPreferences("CZAIRWAY_PREF",
				Context.MODE_PRIVATE);
		boolean czSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		settings = getSharedPreferences("NOCZAIRWAY_PREF",
				Context.MODE_PRIVATE);
		boolean noczSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		// The four branches cover the whole truth table: only the first flag gives "C", only the
		// second gives "O", both give "A" and neither gives "N".
		if(czSelect && !noczSelect){//选择南航
			retStr = "C";
		}else if(!czSelect && noczSelect){//选择其他航空
			retStr = "O";
		}else if(czSelect && noczSelect){//选择所有航空
			retStr = "A";
		}else if(!czSelect && !noczSelect){//都不选
			retStr = "N";
		}
		
		return retStr;
	}
	
	/**
	 * 绑定所有控件监听事件
	 */
	private void listenerEvent ()
	{
		/*
		 * 注册
		 */
		searchInput.setOnTouchListener(searchInput_tl);
		// Every listener field built in setListener is attached here; the collapsed strip gets
		// both a click and a touch listener so it reacts to taps and to flings.
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightListView.setOnItemClickListener(flightListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		
		//头部过滤器选择监听
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);//点击查询条件布局
		//航班控制过滤按钮
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		//航路控制过滤按钮
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		//下拉刷新监听
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
	}

    /**
     * Lists WlCraftAreaInfo items for dialog 6 with the row layout and text id passed to the
     * ArrayAdapter constructor, showing each area's name.
     */
    class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {
        public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
            super(SearchFlightActivity.this,R.layout.spinner_seftdefine_list,R.id.contentText,areaSelectListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            // A holder is attached only when super.getView inflated a new row; a recycled row
            // already carries its holder as its tag.
            if (v != convertView && v != null) {
                AreaSelectHolder holder = new AreaSelectHolder();
                holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
                v.setTag(holder);
            }

            AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
            // Overwrites the text the ArrayAdapter set from toString, so the row shows the area
            // name instead.
            String areaSelectName = getItem(position).getName();
            holder.areaSelectText.setText(areaSelectName);

            return v;
        }
    }

    /**
     * Same pattern as AreaSelectAdapter, for the WlTimeStampInfo entries shown in dialog 31.
     */
    class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
		
		public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp){
			super(SearchFlightActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			// A newly inflated row gets a holder; a recycled row already has one
			if (v != convertView && v != null) {
				TimestampSelectHolder holder = new TimestampSelectHolder();

				holder.timestampNameText = (TextView) v
						.findViewById(R.id.contentText);

				v.setTag(holder);
			}

			// The tag is guaranteed here because new rows get a holder above and recycled rows
			// were tagged when first created.
			TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
			WlTimeStampInfo info = getItem(position);
			String timeStampSelectName = info.getName();
			holder.timestampNameText.setText(timeStampSelectName);

			return v;
		}

	}
	/**
	 * Builds the managed dialog for the given id, wires its buttons, sizes its window by screen
	 * width and shows it before returning. The activity keeps the result until removeDialog is
	 * called, which every dialog here does on close, so each opening rebuilds the dialog with
	 * fresh data.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) {
		Dialog dlg = null;
		final WindowManager.LayoutParams params;
		final View view;
		LayoutInflater mLayoutInflater = null;
		switch (id) {
		
		// pop input
		case 1:
			// Keyboard dialog; its size steps with screen width, for example a 720 pixel wide
			// screen falls in the second step and gets 600 by 1000, and screens wider than 1100
			// keep the window's default size.
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.keyboard_abc_dlg, null);
			// The keyboard writes into searchInput and gets the search handler; handler message 82
			// runs the same search as the search button with the current text.
			KeyBroadConfig.getInstance().keyBoardABCConfig(this,view, searchInput, GlobalVar.flightSearchHandler,"搜索");
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displayabc = getWindowManager().getDefaultDisplay();
	    	if(displayabc.getWidth()<=500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 700;	    		
	    	}
	    	else if(displayabc.getWidth()<=800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 1000;	    		
	    	}
	    	else if(displayabc.getWidth()<=1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1450;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;
		// Column chooser: the list from FlightHeaderSelectManager feeds a drag-sortable list whose
		// order and check marks the user edits and OK sends to the server.
		case 5: // flight header config
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.flightheader_cfg_dlg, null);
			
			// 初始化航班表头基础数据
			ArrayList<WlFlightHeaderInfo> flightHeaderListTmp = new ArrayList<WlFlightHeaderInfo>();
			flightHeaderListTmp.clear();
			flightHeaderListTmp = FlightHeaderSelectManager.getInstance().getFlightHeaderList();		
			
			Button ok_but = (Button) view.findViewById(R.id.ok_but);
			Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
			
			dragSortListView = (DragSortListView) view.findViewById(R.id.flightHeader_dragList);
			// onDrop keeps adapter order and checked flags moving together when an item is
			// dragged.
			dragSortListView.setDropListener(onDrop);
			
			// The adapter wraps the list returned by the manager, so remove and insert in onDrop
			// act on that list object.
			listItemAdapterFlightHeader = new FliHeaderAdapter(flightHeaderListTmp);
			dragSortListView.setAdapter(listItemAdapterFlightHeader);
			
			ok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {					
					// Between one and eight headers must be checked, because the list row has
					// exactly eight column views; zero or more than eight only shows a toast and
					// keeps the dialog open.
					int checkedTotal=getCheckedCount();
					if (checkedTotal==0) {
					    Toast.makeText(getApplicationContext(), "选择少于一个，请重新选择！",Toast.LENGTH_SHORT).show();

					}
					else if(checkedTotal>8)
					{
						Toast.makeText(getApplicationContext(), "选择不能超过8个，请重新选择！",Toast.LENGTH_SHORT).show();
					}
					else //选择有效
					{
						// The whole list is sent in its current order, checked and unchecked
						// alike, so the saved order also keeps the unused columns.
						int size = listItemAdapterFlightHeader.getCount();
						ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend =new ArrayList<WlFlightHeaderInfo>();
						for (int i=0;i<size;i++){
							flightHeaderListtoSend.add((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(i));
						}
						
						Type listType=new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
				        Gson gson = new Gson();
				        String itemsStr = gson.toJson(flightHeaderListtoSend, listType);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightHeadSave(itemsStr),1,SearchFlightActivity.this);
						sendTask.execute(); 
						// The dialog is dropped right after sending, but
						// listItemAdapterFlightHeader still holds the edited list, which handler
						// message 22 reads to rebuild the columns.
						removeDialog(5);
					}	

				}
				
			});
			
			cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(5);		
				}
				
			});
			
			dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {					
				    // Toggles the model flag between "Y" and "N"; FliHeaderAdapter.getView pushes
				    // the flag back into the list's check marks when rows are redrawn.
				    if("Y".equals(listItemAdapterFlightHeader.getItem(arg2).getIschecked()))
				    {
				    	listItemAdapterFlightHeader.getItem(arg2).setIschecked("N");
				    }
				    else
				    {
				    	listItemAdapterFlightHeader.getItem(arg2).setIschecked("Y");
				    }
				}
			});
			
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displaydrag = getWindowManager().getDefaultDisplay();
	    	if(displaydrag.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 700;	    		
	    	}
	    	else if(displaydrag.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 1000;	    		
	    	}
	    	else if(displaydrag.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1350;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;

		// Area picker: the areas are sorted in place with SortList(23) before display.
		case 6:
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.abnormalbase_select_dlg, null);
			areaSelectListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager.getInstance().GetCraftAreaist();
			Collections.sort(craftAreaList,new SortList(23));
			AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(craftAreaList);
			areaSelectListView.setAdapter(listItemAdapterDataSelect);
			areaSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				    WlCraftAreaInfo wlCraftAreaInfo = listItemAdapterDataSelect.getItem(arg2);
					searchInput.setText(wlCraftAreaInfo.getName());
					// The search value is the area's type and content joined by "#"; for type "S"
					// and content "101,102" it becomes "S#101,102".
					saveCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
					// The dialog is removed before the search so the next touch builds a fresh
					// picker.
					removeDialog(6);
					FlightSearchListManager.getInstance().ClearFlightList();
					refreshcount=0;
					// The search runs only while the spinner still sits on the area criterion, and
					// the text was just set to the area name, so the empty check passes unless the
					// name is empty.
					if(flisearchspinner_state==4){
						if(searchInput.getText().length()<1){
							Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
						}else{
							if(inoutflightstate==0){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
							}
							else if(inoutflightstate==1){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
								 }
							else if(inoutflightstate==2){
								HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
								SearchFlightActivity.this); 
						  sendTask.execute();
							}
						}
					}
				}
			});
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displaydragselect = getWindowManager().getDefaultDisplay();
	    	// The picker dialogs use strict "<" thresholds, so a screen exactly 500 pixels wide
	    	// falls in the middle step here but in the first step for dialogs 1 and 36.
	    	if(displaydragselect.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 600;	    		
	    	}
	    	else if(displaydragselect.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 900;			    		
	    	}
	    	else if(displaydragselect.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1250;		    		
	    	}
			dlg.getWindow().setAttributes(params);
			break; 
			
		// Filter preference dialog: each control starts from this user's saved value, and OK
		// writes all four values back without starting a new search, so they take effect on the
		// next request.
		case 18	: //航班列表过滤器显示设置
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.flight_filtcfg_dlg, null);
			
			Button filt_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button filt_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			final CheckBox noonr_cboxbut = (CheckBox) view.findViewById(R.id.noonr_cboxbut);
			final CheckBox isdep_cboxbut = (CheckBox) view.findViewById(R.id.isdep_cboxbut);
			RadioGroup group =(RadioGroup)view.findViewById(R.id.arr_ex_rg);
			final RadioButton ex_30m_but = (RadioButton) view.findViewById(R.id.ex_30m_but);
			final RadioButton ex_60m_but = (RadioButton) view.findViewById(R.id.ex_60m_but);
			final RadioButton ex_120m_but = (RadioButton) view.findViewById(R.id.ex_120m_but);
			final RadioButton ex_240m_but = (RadioButton) view.findViewById(R.id.ex_240m_but);
			final RadioButton in_arr_but = (RadioButton) view.findViewById(R.id.in_arr_but);
			
			LinearLayout isagree_layout = (LinearLayout)view.findViewById(R.id.isagree_layout);
			final CheckBox isagree_cboxbut = (CheckBox)view.findViewById(R.id.isagree_cboxbut);

			// 读出状态并显示
			SharedPreferences reader = getSharedPreferences("NOONR_PREF",0);
			// Missing values read as true, matching the defaults used by getIsNoOnr, getIsDep and
			// getIsNoAgree, so the dialog shows what the requests would send.
			boolean issave = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			noonr_cboxbut.setChecked(issave);
			
			reader = getSharedPreferences("ISDEP_PREF",0);
			issave = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			isdep_cboxbut.setChecked(issave);
			
			reader = getSharedPreferences("ARRPARAM_PREF",0);
			String issavestr = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "4");
			// The saved string selects one radio; an unknown value leaves every radio unchecked.
			if("1".equals(issavestr)){
				ex_30m_but.setChecked(true);
			}else if("2".equals(issavestr)){
				ex_60m_but.setChecked(true);
			}else if("4".equals(issavestr)){
				ex_120m_but.setChecked(true);
			}else if("8".equals(issavestr)){
				ex_240m_but.setChecked(true);
			}else if("N".equals(issavestr)){
				in_arr_but.setChecked(true);
			}
			
			reader = getSharedPreferences("NOAGREE_PREF",0);
			issave= reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			isagree_cboxbut.setChecked(issave);
			
			// When AGREESET_CFG is "NOAGREE" the agreement checkbox row is hidden, but its saved
			// value is still written back by OK.
			String agreeset = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
			if("NOAGREE".equals(agreeset)){
				isagree_layout.setVisibility(View.GONE);
			}else{
				isagree_layout.setVisibility(View.VISIBLE);
			}
			
			filt_ok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					SharedPreferences prefs = getSharedPreferences("NOONR_PREF", 0);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), noonr_cboxbut.isChecked());
					editor.commit();
					
					prefs = getSharedPreferences("ISDEP_PREF", 0);
					editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isdep_cboxbut.isChecked());
					editor.commit();
					
					prefs = getSharedPreferences("ARRPARAM_PREF", 0);
					editor = prefs.edit();
					// If no radio is checked the saved string stays "", and getIsArr then returns
					// "" because the key now exists.
					String save ="";
					if(ex_30m_but.isChecked()){
						save = "1";
					}else if(ex_60m_but.isChecked()){
						save = "2";
					}else if(ex_120m_but.isChecked()){
						save = "4";
					}else if(ex_240m_but.isChecked()){
						save = "8";
					}else if(in_arr_but.isChecked()){
						save = "N";
					}
					editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), save);
					editor.commit();
					
					prefs = getSharedPreferences("NOAGREE_PREF", 0);
					editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isagree_cboxbut.isChecked());
					editor.commit();
					
					// The dialog closes only after all four values are committed.
					removeDialog(18);
				}
				
			});
			
			filt_cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(18);		
				}
				
			});
			
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displayfilt = getWindowManager().getDefaultDisplay();
	    	if(displayfilt.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 750;	    		
	    	}
	    	else if(displayfilt.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 950;	    		
	    	}
	    	else if(displayfilt.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1150;	
	    	}
			dlg.getWindow().setAttributes(params);			
			break;
		// Airway case dialog: a spinner of case names, an include or exclude mode, a searchable
		// airway checklist, save-as, delete and OK; delete, OK and save-as each send the whole
		// case list and leave the outcome to handler message 75.
		case 24	: //机位任务 航路配置窗口
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.airwayconfig_dlg, null);
			final Spinner caseselect_spin =(Spinner)view.findViewById(R.id.caseselect_spin);
			
			airwayCaseAdapter= new AirwayCaseSelectAdapter(this);
			Button casesave_but = (Button)view.findViewById(R.id.casesave_but);
			Button casedel_but = (Button)view.findViewById(R.id.casedel_but);
			// Case names are sorted in place with SortList(40) before the spinner is bound, so the
			// position found next is taken from the sorted order.
			airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
			Collections.sort(airwayCaseList,new SortList(40));
			// Uses "" when no case is marked current, which is also the name the OK button saves
			// under.
			currentMyAirwayCase = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null?"":MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getName();
			int posInt = airwayCaseList.indexOf(currentMyAirwayCase);
			caseselect_spin.setAdapter(airwayCaseAdapter);
			caseselect_spin.setSelection(posInt);
			airwayCaseAdapter.notifyDataSetChanged();
			final RadioGroup airwaymode = (RadioGroup)view.findViewById(R.id.airwaymode);
			final RadioButton airwayinclude_but = (RadioButton)view.findViewById(R.id.airwayinclude_but);
			final RadioButton airwayexclude_but = (RadioButton)view.findViewById(R.id.airwayexclude_but);
			Button airwayok_but = (Button)view.findViewById(R.id.airwayok_but);
			Button airwaycancel_but = (Button)view.findViewById(R.id.airwaycancel_but);
			Button allselect_but = (Button)view.findViewById(R.id.allselect_but);
			Button allcancel_but = (Button)view.findViewById(R.id.allcancel_but);
			final EditText airwaysearchInput =(EditText)view.findViewById(R.id.airwaysearchInput);
			ListView airwaylist = (ListView)view.findViewById(R.id.airwaylist);
			// The adapter reads airwayBaseList and airwayCheckList at draw time, so reassigning
			// either field and calling notifyDataSetChanged is enough to refresh it.
			final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);
			airwaylist.setAdapter(airwayAdapter);
			WlMyAirwayInfo wlMyAirwayInfo =  MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()!=null?MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo():null;
			// Exclude mode is chosen only when a current case exists and its flag is anything but
			// "Y"; with no case the dialog starts in include mode.
			if(wlMyAirwayInfo!=null&&!(wlMyAirwayInfo.getIsinclude().equals("Y"))){
				airwayinclude_but.setChecked(false);
				airwayexclude_but.setChecked(true);
				isInclude = "N";
			}else{
				airwayinclude_but.setChecked(true);
				airwayexclude_but.setChecked(false);
				isInclude = "Y";
			}
			if(wlMyAirwayInfo!=null){
				airwayCheckList = wlMyAirwayInfo.getMyairways();
			}
			//载入航路列表
			airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
			// The list is sorted with SortList(25) only when the manager returns one; otherwise
			// the old list remains.
			if(airwayBaseList!=null){
				Collections.sort(airwayBaseList,new SortList(25));
				airwayAdapter.notifyDataSetChanged();
			}
			// The radio choice is written to isInclude right away, and the buttons below read
			// isInclude when they build a case.
			airwaymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					if(i == airwayinclude_but.getId()){
						isInclude = "Y";
					}else if(i == airwayexclude_but.getId()){
						isInclude = "N";
					}					
				}
				
			});
			casesave_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// Save-as opens the name dialog on top of this one; dialog 36 builds the case
					// from the same isInclude and airwayCheckList.
					showDialog(36);
				}});
			casedel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// Deletion is skipped when the spinner reports no selected item; otherwise the
					// named case is removed from the manager and the remaining list is sent with
					// type "D".
					String selectItem = (String)caseselect_spin.getSelectedItem();
					if(selectItem!=null){
						//perform delete
						MyAirwayCaseManager.getInstance().DelMyAirwayCaseList(selectItem);
						ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
						Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
				        Gson gson = new Gson();
				        String itemsStr = gson.toJson(myAirwayCaseList, listType);
				        myCaseSaveType = "D";
				        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
						sendTask.execute(); 						
					}
				}});
			airwayok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// OK stores the edited mode and codes under the current case name, marks it
					// current and sends the full list with type "W"; the dialog stays open until
					// message 75 arrives.
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
					myAirwayInfo.setIsinclude(isInclude);
					myAirwayInfo.setMyairways(airwayCheckList);
					WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					myAirwayCaseInfo.setName(currentMyAirwayCase);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("Y");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					//extra : send to server
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
			        Gson gson = new Gson();
			        String itemsStr = gson.toJson(myAirwayCaseList, listType);
			        myCaseSaveType = "W";
			        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
					sendTask.execute(); 
				}});
			airwaycancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					removeDialog(24);		
				}
				
			});
			allselect_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Adds the codes of the airways currently listed, skipping any already ticked,
					// so after a text filter only the matching airways are added.
					for (WlAirwayInfo airwayInfo : airwayBaseList) {
						if(!airwayCheckList.contains(airwayInfo.getCode())){
							airwayCheckList.add(airwayInfo.getCode());
						}
					}
					airwayAdapter.notifyDataSetChanged();
				}});
			allcancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Clears every tick, including codes hidden by the current text filter.
					airwayCheckList.clear();
					airwayAdapter.notifyDataSetChanged();
					
				}});
			airwaysearchInput.setOnTouchListener(new View.OnTouchListener() { 
		    @Override
			    public boolean onTouch(View v, MotionEvent event) { 
		    	// Focus is dropped on each press and false is returned, so the EditText still
		    	// receives the touch.
		    	if(event.getAction() == MotionEvent.ACTION_DOWN){ 
		    		
		    	    v.clearFocus(); // 释放焦点
		    	     
		    	}
		       return false; 

		    }  
		    });
			airwaysearchInput.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Every text change reloads the list filtered by the typed text and sorts it
					// again; ticks survive filtering because they are kept by code in
					// airwayCheckList.
					airwayBaseList = AirwayBaseManager.getInstance().getAirwayList(s.toString());
					if(airwayBaseList!=null){
						Collections.sort(airwayBaseList,new SortList(25));
						airwayAdapter.notifyDataSetChanged();
					}
				}
			});
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displayAirayfilt = getWindowManager().getDefaultDisplay();
	    	if(displayAirayfilt.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 750;	    		
	    	}
	    	else if(displayAirayfilt.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 950;	    		
	    	}
	    	else if(displayAirayfilt.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1150;	
	    	}
			dlg.getWindow().setAttributes(params);			
			break;
		// Time-slot picker: the timestamps are sorted in place with SortList(30), and picking one
		// sets the input text and saveTimestampId before a new search from page 0.
		case 31:	//点击航班列表时刻显示的时刻选择 时刻
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.abnormalbase_select_dlg, null);
			timestampSelectListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			ArrayList<WlTimeStampInfo> timeStampList = TimeStampManager.getInstance().getTimestampList();
			Collections.sort(timeStampList,new SortList(30));
			TimestampSelectAdapter listItemAdapterTimestampSelect = new TimestampSelectAdapter(timeStampList);
			timestampSelectListView.setAdapter(listItemAdapterTimestampSelect);
			timestampSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					WlTimeStampInfo wlTimestampInfo = listItemAdapterTimestampSelect.getItem(arg2);
					// An entry with an empty id blanks the input text, so a later press of the
					// search button shows the choose-a-time-slot toast instead of searching.
					if("".equals(wlTimestampInfo.getId()))
					{
						searchInput.setText("");
						saveTimestampId = wlTimestampInfo.getId();
					}
					else
					{
					searchInput.setText(wlTimestampInfo.getName());
					saveTimestampId = wlTimestampInfo.getId();
					}
					removeDialog(31);
					FlightSearchListManager.getInstance().ClearFlightList();
					refreshcount=0;
					// This path has no empty-input check, so picking the empty-id entry still
					// sends a search with an empty time-slot slot while the spinner is at 5.
					if(flisearchspinner_state==5){//点击航班列表时刻显示的时刻选择 时刻
							if(inoutflightstate==0){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
							}
							else if(inoutflightstate==1){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
								 }
							else if(inoutflightstate==2){
								HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
								SearchFlightActivity.this); 
						  sendTask.execute();
							}
						}
				}
			});
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displayTimestampselect = getWindowManager().getDefaultDisplay();
	    	if(displayTimestampselect.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 600;	    		
	    	}
	    	else if(displayTimestampselect.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 900;			    		
	    	}
	    	else if(displayTimestampselect.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1250;		    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;
		// Name dialog for save-as: pre-filled with the current case name, and OK builds a case
		// from the typed name, isInclude and airwayCheckList, hands it to the manager and sends
		// the whole case list with type "I".
		case 36:
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.inputname_dlg, null);
			final EditText nameinput_edit = (EditText)view.findViewById(R.id.nameinput_edit);
			Button name_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button name_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			nameinput_edit.setText(currentMyAirwayCase);
			name_ok_but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    
					//提交
					
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
					myAirwayInfo.setIsinclude(isInclude);
					myAirwayInfo.setMyairways(airwayCheckList);
					WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					myAirwayCaseInfo.setName(nameinput_edit.getText().toString());
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					// Unlike the OK button of dialog 24, this case is built with its current flag
					// set to "N".
					myAirwayCaseInfo.setCurrentCase("N");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					//extra : send to server
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
			        Gson gson = new Gson();
			        String itemsStr = gson.toJson(myAirwayCaseList, listType);
			        myCaseSaveType = "I";
			        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
					sendTask.execute(); 	
				}
			});
			
			name_cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(36);		
				}
				
			});
			
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displaySystime = getWindowManager().getDefaultDisplay();
	    	// The name dialog uses square sizes, for example 600 by 600 on a screen 600 to 800
	    	// pixels wide.
	    	if(displaySystime.getWidth()<=500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 440;	    		
	    	}
	    	else if(displaySystime.getWidth()<=800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 600;	    		
	    	}
	    	else if(displaySystime.getWidth()<=1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 850;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;

			
		default:
			break;

		}
		// Back removes the dialog and then falls through to the next labels, so it is also
		// reported as consumed; home, call, star, sym and menu are swallowed, and every other key
		// goes on to the dialog.
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean consumed =false;
				switch(keyCode)
				{
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id);
				case KeyEvent.KEYCODE_HOME: 
				case KeyEvent.KEYCODE_CALL: 
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					consumed = true;
					break;
				default:
					break;
				}
				
				return consumed;
			}
		});
		// Touches outside the window do not close the dialog; only its buttons or the back key do.
		dlg.setCanceledOnTouchOutside(false);// 弹窗 outside
		dlg.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dlg.show();
		return dlg;
	}



	/**
	 * 得到已选择表头的个数
	 */
	private int getCheckedCount() {
		// Counts headers whose flag is "Y", skipping null items; the OK button of dialog 5 accepts
		// counts from 1 to 8.
		int count = 0;
		int cnt = listItemAdapterFlightHeader.getCount();
		for (int i = 0; i < cnt; i++) {
			WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo) listItemAdapterFlightHeader
					.getItem(i);
			if (flightHeaderInfo != null
					&& "Y".equals(flightHeaderInfo.getIschecked())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 显示表头标题内容
	 */
	private void displayHeaderTitle() {
		// Walks the manager's header list in order and gives the checked ones the captions
		// header_1 to header_8, recording the progress and CDM column positions on the way; a
		// ninth or later checked header still raises headCount but gets no caption.
		ArrayList<WlFlightHeaderInfo> flightHeaderListTmp = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr3 = flightHeaderListTmp
				.listIterator();
		// All derived state is reset first, so a header unchecked since the last call no longer
		// keeps its caption, color or background position.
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
		while (itr3.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = (WlFlightHeaderInfo) itr3
					.next();
			if (("Y").equals(flightHeaderTmp.getIschecked())) {
				// Three header codes mark the progress column here, while handler message 22
				// matches only "FLIGHTPROGRESSNAME" when it sets the same index before calling
				// this method.
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME")) {
					saveProgressStateIndex = headCount;
				}
				// 保存CDM更改时间列的索引
				if (flightHeaderTmp.getHeadcode().contains(
						"CDMALTERINTIME")) {
					// The match is a substring test, so a code such as "CDMALTERINTIMETOCOM" would
					// also mark this column.
					saveCDMAlterInTimeIndex = headCount;
				}
				if (headCount == 0) {
					header_1.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 1) {
					header_2.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 2) {
					header_3.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 3) {
					header_4.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 4) {
					header_5.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 5) {
					header_6.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 6) {
					header_7.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 7) {
					header_8.setText(flightHeaderTmp.getHeadname());
				}
				headCount++;
			}

		}

		// Example: five checked headers give headCount 5, so the second header row appears; four
		// or fewer hide it.
		if (headCount > 4) {
			flight_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示航班数据
	 */
	private void displayFlightList() {

		// Rebuilds flightlistItem from the manager's cached list; when the manager returns null
		// nothing is cleared and the list keeps showing its old rows.
		ArrayList<WlFlightInfo> searchFlightList = FlightSearchListManager
				.getInstance().GetFlightList();
		if(searchFlightList!=null){

		// The cached list itself is sorted in place with SortList(0) before it is copied into
		// rows.
		Collections.sort(searchFlightList, new SortList(0));
		flightlistItem.clear();
		ListIterator<WlFlightInfo> itr = searchFlightList
				.listIterator();

		// Direction state 1 keeps only "A" flights and state 2 only "D" flights; state 0 keeps
		// every flight whatever its flag.
		while (itr.hasNext()) {
			WlFlightInfo flightInfo = (WlFlightInfo) itr.next();
			// 判断出入港状态
			if (((inoutflightstate == 1) && (!"A".equals(flightInfo.getIsoffin())))
					|| ((inoutflightstate == 2) && (!"D".equals(flightInfo
							.getIsoffin())))) {
				continue;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("FLIGHTID", flightInfo.getFlightid());
			map.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
			// 航班号
			map.put("FLIGHTNO", flightInfo.getFlightno());
			map.put("FLIGHTEXEDATE",
					flightInfo.getExecutedate());
			// 出入港
			map.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
			// 关联航班号
			map.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
			map.put("ASSCFLIGHTEXEDATE",
					flightInfo.getAssociateexecutedate());

			// The shown time is the last non-empty of scheduled, changed and real time, so real
			// time wins over changed time and changed time over scheduled time.
			String temptime = "";
			// 计划时间
			if (flightInfo.getScheduletime() != null
					&& !flightInfo.getScheduletime().equals("")) {
				temptime = flightInfo.getScheduletime();
			}
			// 更改时间
			if (flightInfo.getAltertime() != null
					&& !flightInfo.getAltertime().equals("")) {
				temptime = flightInfo.getAltertime();

				// 如果是进港航班，保存更改时间
				if ("A".equals(flightInfo.getIsoffin())) {
					map.put("AODBALTERINTIME",
							flightInfo.getAltertime());
				}
			}

			if (flightInfo.getRealtime() != null
					&& !flightInfo.getRealtime().equals("")) {
				temptime = flightInfo.getRealtime();
			}

			// The time string must have at least 16 characters in the "yyyy-MM-dd HH:mm" layout:
			// characters 11 to 15 give the clock and 8 to 9 the day, so day 07 at 09:35 becomes
			// "09:35[07]".
			if (temptime.length() > 0) {
				String tempStr = temptime.substring(11, 16)
						+ "["
						+ temptime.substring(8,
								10) + "]";

				map.put("FLIGHTTIME", tempStr);
			} else {
				map.put("FLIGHTTIME", "");
			}

			// The CDM time is set only for arrivals; the display form goes under CDMALTERINTIME
			// and the raw string under CDMALTERINTIMETOCOM for the five-minute comparison in
			// FliSearchAdapter.
			if (flightInfo.getCdmalterintime() != null
					&& !flightInfo.getCdmalterintime()
							.equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				map.put("CDMALTERINTIME",
						(flightInfo
								.getCdmalterintime()
								.substring(11, 16)
								+ "["
								+ flightInfo.getCdmalterintime()
										.substring(
												8,
												10))
								+ "]");
			} else {
				map.put("CDMALTERINTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null
					&& !flightInfo.getCdmalterintime()
							.equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				map.put("CDMALTERINTIMETOCOM",
						flightInfo
								.getCdmalterintime());
			} else {
				map.put("CDMALTERINTIMETOCOM", "");
			}

			// 机型
			map.put("FLIGHTCRAFTTYPE",
					flightInfo.getCrafttype());
			// 机号
			map.put("FLIGHTCRAFTNO",
					flightInfo.getCraftno());
			// 机位
			if (map.get("FLIGHTISOFFIN").equals("A")) {
				// The stand is stored only for rows flagged "A" or "D"; any other flag leaves
				// FLIGHTCRAFTSITE absent from the map.
				map.put("FLIGHTCRAFTSITE",
						flightInfo.getStands());
			} else {
				if (map.get("FLIGHTISOFFIN").equals(
						"D")) {
					map.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
				}
			}

			// 航班状态

			String stateTmp = "";
			// The progress text is the normal state's label, then a space and the abnormal state's
			// label when there is one; a non-empty abnormal code also makes FliSearchAdapter paint
			// the progress column red.
			if (flightInfo.getNormalstate() != null
					&& !flightInfo.getNormalstate().equals("")) {
				map.put("FLIGHTPROGRESSCODE",
						flightInfo.getNormalstate());
				stateTmp += CProgressStateMap
						.getInstance().GetStateValue(
								flightInfo.getNormalstate());
			}
			if (flightInfo.getAbnormalstate() != null
					&& !flightInfo.getAbnormalstate().equals("")) {
				map.put("FLIGHTABNORMALCODE",
						flightInfo.getAbnormalstate());
				stateTmp += (" " + CProgressStateMap
						.getInstance().GetStateValue(
								flightInfo
										.getAbnormalstate()));
			}
			map.put("FLIGHTPROGRESSNAME", stateTmp);

			map.put("FLIGHTBELT",
					flightInfo.getBelt());
			map.put("FLIGHTWAYS",
					flightInfo.getLuggageways());
			map.put("FLIGHTBORDINGGATE",
					flightInfo.getBordinggate());
			map.put("FLIGHTARRIVEGATE",
					flightInfo.getArrivegate());
			// The attribute code is stored translated through FlightAttributeCodeMap, not as the
			// raw code.
			map.put("FLIGHTATTRIBUTE",
					FlightAttributeCodeMap
							.getInstance().GetCodeValue(
									flightInfo.getAttribute()));
			map.put("FLIGHTRUNWAY",
					flightInfo.getRunway());
			// 默契标志
			map.put("ISAGREE",
					flightInfo.getIsagree());

			// Each key node adds an entry under its own code, formatted like the flight time, so a
			// header whose code equals a node code shows that node's end time; a node with no end
			// time shows "".
			ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo.getFlightkeynodes();
			if (flightkeynodes != null) {
				for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
					String endTime = wlFlightKeyNodeInfo.getEndtime();
					if (endTime != null && !"".equals(endTime)) {
						map.put(wlFlightKeyNodeInfo.getCode(), endTime
								.substring(11, 16)
								+ "["
								+ endTime.substring(8,
										10) + "]");
					} else {
						map.put(wlFlightKeyNodeInfo.getCode(), "");
					}
				}
			}
			// Only flights that passed the direction filter are added, so flightlistItem can be
			// shorter than the cached list.
			flightlistItem.add(map);
		}

		// 填充适配器
		if (refreshcount == 0) {
			// Page 0 rebinds the adapter, which also scrolls back to the top; later pages only
			// notify, so the list keeps its scroll position while new rows appear below.
			flightListView.setAdapter(fliSearchAdapter);
		} else {
			fliSearchAdapter.notifyDataSetChanged();
		}
		}

	}

	/**
	 * Rows of the airway checklist in dialog 24; it reads the activity's airwayBaseList and
	 * airwayCheckList fields live instead of keeping copies.
	 */
	class AirwayBaseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AirwayBaseAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return airwayBaseList.size();
		}

		@Override
		public Object getItem(int position) {

			return airwayBaseList.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Rows are recycled through the holder stored as the view's tag, so only the first
			// inflation looks up the child views.
			final AirwayBaseHolder holder;

			if (convertView == null) {
				holder = new AirwayBaseHolder();

				convertView = mInflater.inflate(R.layout.airway_list, null);
				holder.airwaylist_code = (TextView) convertView
						.findViewById(R.id.airwaylist_code);
				holder.airwaylist_name = (ScrollTextView) convertView
						.findViewById(R.id.airwaylist_name);
				holder.add_check = (ImageView) convertView
						.findViewById(R.id.add_check);

				convertView.setTag(holder);

			} else {
				holder = (AirwayBaseHolder) convertView.getTag();
			}

			// Guards against a position past the current list, which can be shorter after the text
			// filter replaces it.
			if (position < airwayBaseList.size()) {

				final WlAirwayInfo wlAirwayInfo = airwayBaseList.get(position);

				holder.airwaylist_code.setText(wlAirwayInfo.getCode());
				holder.airwaylist_name.setText(wlAirwayInfo.getName());

				// The image shows the tick state of this code each time the row is bound, because
				// a recycled row may still show another airway's state.
				if (airwayCheckList.contains(wlAirwayInfo.getCode())) {

					holder.add_check
							.setImageResource(R.drawable.checkbox_selected_selector);
				} else {

					holder.add_check
							.setImageResource(R.drawable.checkbox_unselect_selector);
				}

				// A new listener is set on every bind so it always refers to the airway now in
				// this row; it flips both the image and the code's membership in airwayCheckList.
				holder.add_check.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {

						if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
							holder.add_check
									.setImageResource(R.drawable.checkbox_unselect_selector);
							airwayCheckList.remove(wlAirwayInfo.getCode());

						} else {
							holder.add_check
									.setImageResource(R.drawable.checkbox_selected_selector);
							airwayCheckList.add(wlAirwayInfo.getCode());
						}

					}

				});

				// An empty click listener makes the row itself clickable, so only the check image
				// changes the selection.
				convertView.setOnClickListener(new View.OnClickListener() {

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

	/**
	 * Drop-down of saved case names for dialog 24; the row count and texts come from
	 * airwayCaseList at draw time.
	 */
	public class AirwayCaseSelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AirwayCaseSelectAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return airwayCaseList.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final AirwayCaseSelectHolder holder;

			if (convertView == null)

			{

				holder = new AirwayCaseSelectHolder();

				convertView = mInflater.inflate(
						R.layout.spinner_scrolltextview, null);

				holder.select_txt = (ScrollTextView) convertView
						.findViewById(R.id.select_txt);

				convertView.setTag(holder);

			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}

			// The text is taken straight from airwayCaseList by position, after the list was
			// sorted when dialog 24 was built.
			final String airwayCaseSelectStr = airwayCaseList.get(position);

			holder.select_txt.setText(airwayCaseSelectStr);

			return convertView;
		}
	}


	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}

	public final class AreaSelectHolder {
		public TextView areaSelectText;
	}

	public final class FliSearchViewHolder {
		public ImageView fli_inOffList;// 到离港
		public ScrollTextView fli_oneList;// 主列表第一列
		public ScrollTextView fli_twoList;// 主列表第二列
		public ScrollTextView fli_threeList;// 主列表第三列
		public ScrollTextView fli_fourList;// 主列表第四列
		public ScrollTextView fli_fiveList;// 主列表第五列
		public ScrollTextView fli_sixList;// 主列表第六列
		public ScrollTextView fli_sevenList;// 主列表第七列
		public ScrollTextView fli_eightList;// 主列表第八列
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;// 列数大于4时显示
	}

	/**
	 * Runs on the main thread where it was created and dispatches on msg.what; any code that
	 * reaches GlobalVar.flightSearchHandler drives this screen through these cases.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch(msg.what){
			case 25:
			case 30:
			case 31:
			case 45:
			case 47:
			case 48:
			case 86:
			case 117:
		        // Any of these codes opens the detail screen with the identifiers stored by the
		        // last row tap, using the slide-in animation.
		        Intent intent = new Intent(SearchFlightActivity.this,FlightDetailActivity.class );
		        intent.putExtra("FLIGHTID", flightIdStr);
		        intent.putExtra("ISOFFIN", flightIsOffInStr);
		        intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
		        intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
		        intent.putExtra("FLIGHTNO", flightNoStr);
		        intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
		        intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);
		        startActivity(intent );
		        overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold );
				break;
			case 20:
				// Message 20 closes the screen.
				finish();
				break;
				
			case 75:	
				// Message 75 follows an airway case save; the case list is copied first, then
				// myCaseSaveType decides what closes: "I" closes the name dialog and refreshes the
				// case spinner, "W" closes dialog 24, and "D" closes dialog 24 and refreshes the
				// spinner.
				MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
		        if ("I".equals(myCaseSaveType)){
					removeDialog(36);
					Toast.makeText(getApplicationContext(), "\u4fdd\u5b58\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		            if (airwayCaseAdapter!=null)airwayCaseAdapter.notifyDataSetChanged();
		        }else if ("W".equals(myCaseSaveType)){
		        	removeDialog(24);
					Toast.makeText(getApplicationContext(), "\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		        	
		        }else if ("D".equals(myCaseSaveType)){
					removeDialog(24);
					Toast.makeText(getApplicationContext(), "\u5220\u9664\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		            if (airwayCaseAdapter!=null)airwayCaseAdapter.notifyDataSetChanged();
		        }				
				break;
			case 82:
				// Message 82 runs the same search as the search button: cached list cleared, input
				// snapshotted, page reset to 0 and one request sent for the current criterion and
				// direction.
				FlightSearchListManager.getInstance().ClearFlightList();
				inputStr=searchInput.getText().toString();
				refreshcount=0;
				if (flisearchspinner_state==0){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==1){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
			
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",	
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",	
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",		
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}

				
					}					
				}else if (flisearchspinner_state==2){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
					
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",		
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",			
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",					
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					}	
				}else if (flisearchspinner_state==3){			
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==4){	
					if (inputStr.length()<1){
						Toast.makeText(getApplicationContext(), "\u8bf7\u9009\u62e9\u533a\u57df", Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==5){	
					if (inputStr.length()<1){
						Toast.makeText(getApplicationContext(), "\u8bf7\u9009\u62e9\u65f6\u95f4\u6bb5", Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					}					
				}

				break;
			case 84:
				// Message 84 ends the ten-second header display: the header slides up and the
				// collapsed strip returns.
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(SearchFlightActivity.this, R.anim.menu_slide_topup));
				flightHeaderLayout.setVisibility(View.GONE);
				flight_header_hide_layout.setVisibility(View.VISIBLE);			
				break;	
			case 22:
				// Message 22 applies the column edit from dialog 5: the manager's header list and
				// column map are rebuilt from the adapter's order, slots 1 to 8 get the checked
				// header codes, and the captions and rows are redrawn.
				int spinCount = 0;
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
				// listItemAdapterFlightHeader must exist here, which holds only after dialog 5 has
				// been built at least once.
				int count = listItemAdapterFlightHeader.getCount();			
				for(int k=0;k<count;k++){
					WlFlightHeaderInfo selectFlightHeaderinfo = listItemAdapterFlightHeader.getItem(k);
					// Every header, checked or not, goes back into the manager in adapter order,
					// so the next dialog 5 and displayHeaderTitle see the dragged order.
					FlightHeaderSelectManager.getInstance().addFlightHeaderList(selectFlightHeaderinfo);
					if (null != selectFlightHeaderinfo && 
							"Y".equals(selectFlightHeaderinfo.getIschecked())) {
				
						if(selectFlightHeaderinfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
							saveProgressStateIndex = spinCount;
						if(selectFlightHeaderinfo.getHeadcode().contains("CDMALTERINTIME"))
							saveCDMAlterInTimeIndex = spinCount;	
						String head = selectFlightHeaderinfo.getHeadcode();					
						if(spinCount == 0) {
							header_1.setText(selectFlightHeaderinfo.getHeadname());
							// FlightHeaderMapManager slots are numbered from 1 while spinCount
							// starts at 0; FliSearchAdapter reads slots 1 to 8 to pick each
							// column's map key.
							FlightHeaderMapManager.getInstance().setFlightHeader(1, head);
						}else if(spinCount == 1){
							header_2.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(2, head);
						}else if(spinCount == 2){
							header_3.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(3, head);
						}else if(spinCount == 3){
							header_4.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(4, head);
						}else if(spinCount == 4){
							header_5.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(5, head);
						}else if(spinCount == 5){
							header_6.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(6, head);
						}else if(spinCount == 6){
							header_7.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(7, head);
						}else if(spinCount == 7){
							header_8.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(8, head);
						}
						spinCount++;
					}else{
						continue;
					}
				}			
				// displayHeaderTitle then recomputes captions, headCount and both column indices
				// from the list just rebuilt, so its values replace the ones set in the loop
				// above.
				displayHeaderTitle();
				displayFlightList();
				break;
			case 11:
				try {
					// Message 11 pauses the main thread for one second before ending the pull-up
					// indicator and redrawing the rows from the cached list.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				flightRefreshListView.onRefreshComplete();
				displayFlightList();
				break;	
			
			default:
				break;

			}
		}			
	}

	/**
	 * Draws one flight row: column texts come from the row map under the header code of each slot,
	 * and the progress column's text color, the CDM column's background, the direction icon and
	 * the row background are set from the row's flags.
	 */
	class FliSearchAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Every visual property set here is set on both branches where a branch applies, because
		 * recycled rows would otherwise keep the color or background of the flight they showed
		 * before.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchViewHolder holder;
			if (convertView == null) {

				holder = new FliSearchViewHolder();

				convertView = mInflater.inflate(
						R.layout.flightsearch_list, null);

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

				holder.flight_layout_list1 = (LinearLayout) convertView
						.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout) convertView
						.findViewById(R.id.flight_layout_list2);

				convertView.setTag(holder);

			} else {
				holder = (FliSearchViewHolder) convertView.getTag();
			}

			if (position < flightlistItem.size()) {
				// The second row of columns follows the same rule as the header, visible only when
				// more than four headers are checked.
				if (headCount > 4) {
					holder.flight_layout_list2.setVisibility(View.VISIBLE);
				} else {
					holder.flight_layout_list2.setVisibility(View.GONE);
				}
				// 根据异常代码判断字体颜色
				String flightCode = (String) flightlistItem.get(
						position).get("FLIGHTABNORMALCODE");
				// A non-empty abnormal code makes the progress column red; otherwise it is yellow.
				// Nothing is recolored when saveProgressStateIndex is -1.
				if (flightCode != null && !flightCode.equals("")) {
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
						holder.fli_threeList
								.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList
								.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList
								.setTextColor(Color.YELLOW);
					}
				}

				// 设置到离港图标

				String isOffIn = (String) flightlistItem.get(
						position).get("FLIGHTISOFFIN");

				// Arrivals get the down icon and departures the up icon; any other flag leaves the
				// icon the recycled row already had.
				if ("A".equals(isOffIn)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_down_pressed);
				} else if ("D".equals(isOffIn)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_up_pressed);
				}

				// 进港航班CDM到达时间与AODB到达时间相差超过5分钟或AODB时间为空时背景设为红色
				if ("A".equals(isOffIn)) {
					String alterInTimeStr = (String) flightlistItem.get(
							position).get("CDMALTERINTIMETOCOM");
					String aodbAlterInTime = (String) flightlistItem
							.get(position).get("AODBALTERINTIME");
					// For arrivals the CDM column turns red when a CDM time exists and the changed
					// time is empty, or when both parse and differ by more than 300000 ms.
					// Example: CDM 10:00 and changed 10:06 differ by 360000 ms, so the column
					// turns red; 10:04 would not.
					boolean red = false;
					if (alterInTimeStr != null && !"".equals(alterInTimeStr)) {
						if (aodbAlterInTime != null && !"".equals(aodbAlterInTime)) {

							long alterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											alterInTimeStr);
							long aodbAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											aodbAlterInTime);
							// A value of -1 from either parse counts as unparseable, and then the
							// column is not marked red.
							if (alterInTimeLong != -1
									&& aodbAlterInTimeLong != -1) {
								if (Math.abs(alterInTimeLong - aodbAlterInTimeLong) > 1000 * 60 * 5) {
									red = true;
								}
							}
						} else {
							red = true;
						}
					}
					if (red) {
						if (saveCDMAlterInTimeIndex == 0) {
							holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList
									.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList
									.setBackgroundColor(Color.parseColor("#CC0000"));
						}
					} else {
						// Clearing to color 0 removes a red background left on a recycled row.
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
							holder.fli_sevenList
									.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(0);
						}
					}
				} else {
					// 非进港背景设为默认颜色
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

				// With AGREESET_CFG set to "NOAGREE" every row alternates the odd and even
				// selectors by position; otherwise only "Y" rows alternate and "N" rows get a
				// translucent grey fill.
				if ("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg(
						"AGREESET_CFG"))) {
					if (position % 2 == 1) {
						convertView
								.setBackgroundResource(R.drawable.flight_item_single_selector);
					} else if (position % 2 == 0) {
						convertView
								.setBackgroundResource(R.drawable.flight_item_double_selector);
					}
				} else {
					String flag_isagree = (String) flightlistItem.get(
							position).get("ISAGREE");
					if ("Y".equals(flag_isagree)) {
						if (position % 2 == 1) {
							convertView
									.setBackgroundResource(R.drawable.flight_item_single_selector);
						} else if (position % 2 == 0) {
							convertView
									.setBackgroundResource(R.drawable.flight_item_double_selector);
						}
					} else if ("N".equals(flag_isagree)) {

						convertView.setBackgroundColor(0x44666666);
					}
				}
				// Slot n shows whatever the row map holds under the header code stored for slot n,
				// such as FLIGHTTIME or a key-node code.
				holder.fli_oneList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(1)));
				holder.fli_twoList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(2)));

				holder.fli_threeList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(3)));
				holder.fli_fourList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(4)));
				holder.fli_fiveList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(5)));
				holder.fli_sixList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(6)));
				holder.fli_sevenList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(7)));
				holder.fli_eightList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(8)));

			}
			return convertView;
		}

		/**
		 * The inflater comes from the context passed in, which is this activity.
		 */
		public FliSearchAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * The count follows flightlistItem directly, so notifyDataSetChanged after
		 * displayFlightList is enough to show new pages.
		 */
		public int getCount() {
			return flightlistItem.size();
		}

		public Object getItem(int position) {
			return flightlistItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}

	/**
	 * Backs the drag-sortable column list in dialog 5; each row is a CheckedTextView whose check
	 * mark follows the header's "Y" flag.
	 */
	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// As in the other ArrayAdapter subclasses, only a newly inflated row gets a holder
			// tag.
			if (v != convertView && v != null) {
				FliHeaderHolder holder = new FliHeaderHolder();
				CheckedTextView tv = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				holder.checkedTextView = tv;
				v.setTag(holder);
			}
			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String name = getItem(position).getHeadname();
			holder.checkedTextView.setText(name);

			// The list's checked state is set from the model on every bind because
			// DragSortListView keeps its own check flags apart from the WlFlightHeaderInfo items.
			dragSortListView.setItemChecked(position, "Y"
					.equals(getItem(position).getIschecked()));

			return v;
		}

		/**
		 * The adapter is bound to the list it is given, so edits through it change the list
		 * obtained from FlightHeaderSelectManager in dialog 5.
		 */
		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> heads) {
			super(SearchFlightActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, heads);
		}
	}
	
	public final class TimestampSelectHolder {
		public TextView timestampNameText;
	}

}
