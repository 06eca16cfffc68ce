/*
 * Searches flights by typed flight number, aircraft number, stand or boarding gate, or by a picked
 * area or time slot, for the inbound or the outbound direction. It lets the user tick results and
 * add them to their own flight list, and it edits list columns, search filters and saved airway
 * cases through dialogs. onCreate runs searchFlightInit, then setListener, then listenerEvent, and
 * that order is required because listenerEvent attaches the fields that setListener fills. Every
 * search clears FlightAddSearchListManager, resets refreshcount to 0 and sends an HTTPSendTask.
 * MyHandler, published in GlobalVar.flightAddHandler, then gets message 17 and rebuilds
 * flightlistItem through displayFlightList for FliSearchAdapter. Fields such as
 * flisearchspinner_state, inoutflightstate, inputStr, saveCraftSites, saveTimestampId and
 * refreshcount carry the current query between the search button, the direction radio group,
 * pull-up paging, the record popup and the handler.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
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
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateUtils;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Toast;
import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;
import java.util.Collections;
import java.util.ListIterator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.RadioGroup.OnCheckedChangeListener;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Iterator;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.OperToolHelper;
import android.os.Handler;
import android.content.Intent;

// Activity for adding flights. Holds the view and listener fields, attaches those
// listeners to their views, and reads saved preference flags as short status strings.
public class AddFlightActivity extends SherlockActivity {

	/**
	 * Action-bar button with two roles, chosen by isConcern. The first tap enters selection mode
	 * and its text becomes "完成". The next tap sends flightCheckList with sendMyFlightsAdd, and
	 * handler message 23 then closes the screen.
	 */
	private Button concern_but;
	private View.OnClickListener concern_but_cl;

	/** in/out flight state - In:1 Out:2 */
	// 表示进出港状态，1为进港航班，2为出港航班
	private int inoutflightstate = 1;// 0表示进港，1表示出港

	/**
	 * Search-type spinner. Its position 0 to 5 is copied into flisearchspinner_state, and that
	 * value decides which argument slot of sendFlightAddSearch receives the query.
	 */
	private Spinner flisearch_pinner;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	/**
	 * Query box. Its input type is TYPE_NULL, so no system keyboard opens. A touch opens dialog 1
	 * (custom keyboard), dialog 6 (area list) or dialog 31 (time-slot list), depending on the
	 * search type.
	 */
	private EditText selInput;
	private View.OnTouchListener selInput_tl;
	/**
	 * Arrival/departure group. Changing it sets inoutflightstate to 1 or 2 and reruns the current
	 * query at once in the new direction.
	 */
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	private Button allselect_but;
	private View.OnClickListener allselect_but_cl;
	private Button allunselect_but;
	private View.OnClickListener allunselect_but_cl;
	/**
	 * Bar holding the cancel, select-all and unselect-all buttons. concern_but makes it visible on
	 * entering selection mode, and cancel_but hides it again.
	 */
	private RelativeLayout concern_function_select;
	/**
	 * Expanded column-header block. It alternates with flight_header_hide_layout: the fling
	 * handler and the strip's click show this one, and handler message 84 shows the strip again.
	 */
	private LinearLayout flightHeaderLayout;
	private View.OnClickListener flightHeaderLayout_cl;
	private LinearLayout flight_header_1;
	/**
	 * Second header row, for columns five to eight. displayHeaderTitle shows it only when more
	 * than four columns are checked.
	 */
	private LinearLayout flight_header_2;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;

	/**
	 * Inner ListView of flightRefreshListView. The row click listener and FliSearchAdapter are
	 * attached to this view, not to the pull-to-refresh wrapper.
	 */
	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private PullToRefreshListView flightRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
    /**
     * One map per visible flight row, keyed by the same strings as the constants below and by
     * key-node codes. displayFlightList rebuilds it in full, and FliSearchAdapter reads it by
     * position.
     */
    private ArrayList<HashMap<String, Object>> flightlistItem;// Data list

	/**
	 * Adapter over the header choices in dialog 5. It stays null until that dialog is first built.
	 * getCheckedCount, the drop listener and handler message 22 all read it, so message 22 depends
	 * on dialog 5 having been opened.
	 */
	private FliHeaderAdapter listItemAdapterFlightHeader;

	/**
	 * Flight ids ticked in selection mode. It starts from MyFlightListManager's id list, the row
	 * checkboxes and select-all/unselect-all edit it, and concern_but's second tap sends it.
	 */
	private ArrayList<String> flightCheckList;

	private Button cancel_but;
	private View.OnClickListener cancel_but_cl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;

	/**
	 * Map-key names for a row in flightlistItem. displayFlightList and the row click write and
	 * read the same text as literals, so a renamed key must change in both places.
	 */
	private final String FLIGHTID = "FLIGHTID";
	private final String ASSCFLIGHTID = "ASSCFLIGHTID";
	private final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
	private final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";
	private final String FLIGHTNO = "FLIGHTNO";
	private final String SHAREFLIGHTNO = "SHAREFLIGHTNO";
	private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
	private final String FLIGHTTIME = "FLIGHTTIME";
	private final String FLIGHTEXEDATE = "FLIGHTEXEDATE";
	private final String AODBALTERINTIME = "AODBALTERINTIME";
	private final String CDMALTERINTIME = "CDMALTERINTIME";
	private final String CDMALTERINTIMETOCOM = "CDMALTERINTIMETOCOM";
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
	 * Case spinner in airway dialog 24. Handler message 75 also sets its selection after a save or
	 * a delete.
	 */
	private Spinner caseselect_spin;

	/**
	 * This decides whether rows show the selection checkbox in place of the fourth column.
	 */
	// Is to add to concern flight
	private boolean isConcern = false;

	/**
	 * Drag list in header dialog 5. FliHeaderAdapter sets its per-row checked state on each bind,
	 * and onDrop moves that state along with the item.
	 */
	private DragSortListView dragSortListView;
	private AdapterView.OnItemClickListener dragSortListView_icl;

	/** 航班查询条件 */
	private Button flightFiltCfg_but;
	private View.OnClickListener flightFiltCfg_but_cl;

	/**
	 * Associated flight id, number and date of the last clicked row. They are saved on click and
	 * copied into the FlightDetailActivity Intent when a detail reply message arrives.
	 */
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;

	/**
	 * Id, number and execute date of the last clicked row. They are used both in the queries sent
	 * on click and in the later Intent.
	 */
	private String flightIdStr;
	private String flightNoStr;
	private String flightExeDateStr;

	/**
	 * Query text frozen when a search starts. Pull-up paging reuses it, so later pages follow the
	 * first query even if the box has been edited since.
	 */
	private String inputStr;

	/**
	 * Direction code ("A" or "D") of the clicked row. It picks the load or unload query and the
	 * key-service id order, and it is passed on as ISOFFIN.
	 */
	private String flightIsOffInStr;

	/**
	 * Include/exclude mode of the airway case being edited in dialog 24. It is set from the stored
	 * case or from the radio group, and it is written into every case the dialog saves.
	 */
	private String isInclude; // Y:in,N:ex

	/** flight header count */
	private int headCount;
	/**
	 * Filter checkbox. Its checked state is the last argument of every sendFlightAddSearch call in
	 * this class.
	 */
	private CheckBox isfilt_cboxbut;

	/**
	 * Collapsed header strip. Taps and downward flings on it expand flightHeaderLayout.
	 */
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;

	/**
	 * Detects flings on the collapsed strip and passes them to onGestureListener.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Opens the recent-search popup below the query box.
	 */
	private Button flisearch_dropdown_but;
	private View.OnClickListener flisearch_dropdown_but_cl;

	/**
	 * Popup content view, inflated once. Each tap on the dropdown builds a new PopupWindow around
	 * this same view.
	 */
	private View v_Child;
	private ListView flisearchrecordListView;
	/**
	 * Recent searches shown in the popup, sorted and cut to at most eight entries when the
	 * dropdown is opened. FliSearchRecordAdapter reads this field directly.
	 */
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	/**
	 * Row adapter for flightlistItem. It is created once and attached whenever refreshcount is 0.
	 */
	private FliSearchAdapter fliSearchAdapter;
	// 4:area 5:time
	private int flisearchspinner_state = 0;// 0-普通查询
											// 1-记录查询

	/** flight progress state index */
	private int saveProgressStateIndex = -1;
	/**cdm alter InTime**/
    // Save the value of the column index
	private int saveCDMAlterInTimeIndex = -1;

	/**
	 * Area id. It is cleared when the spinner moves to area search.
	 */
	private String saveAreaId = "";
	// 存储区域的值
	private String saveCraftSites = "";
	// 存储时间段ID的值
	private String saveTimestampId = "";

	/** refresh count */
	private int refreshcount = 0;

	/**
	 * Airways listed in dialog 24. The search box replaces this whole list, and AirwayBaseAdapter
	 * reads the field on every call.
	 */
	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
	/**before check list*/
	private ArrayList<String> airwayCheckList = new ArrayList<String>();

	/** flight search list */
	private ArrayList<WlFlightInfo> searchFlightList;
	/**
	 * Adapter for caseselect_spin. Handler message 75 checks it for null to know whether dialog 24
	 * has been built.
	 */
	private BaseAdapter airwayCaseAdapter;
	private ListView areaSelectListView = null;
	private ListView timestampSelectListView = null;
	private ArrayList<String> areaSelectArrayList = null;
	// 定义一个PopupWindow
	private PopupWindow pop = null;

	//是否为记录查询模式
	private boolean isRecordSearch = false;

	/**
	 * Action-bar button that opens airway dialog 24.
	 */
	private Button airwayFiltCfg_but;
	private View.OnClickListener airwayFiltCfg_but_cl;
	/**
	 * Name typed in dialog 36. Handler message 75 uses it to select the newly saved case in the
	 * spinner.
	 */
	private String myAirwayInputName = "";

	/**
	 * Which airway save is pending: "I" for save-as in dialog 36, "W" for OK in dialog 24, "D" for
	 * delete. It is set just before sendAirwaySave, and handler message 75 reads it to choose the
	 * follow-up.
	 */
	private String myCaseSaveType = "";
	/**
	 * Name of the current airway case, or "" when there is none. It is used to find the spinner
	 * position.
	 */
	private String currentMyAirwayCase;// 存储当前选取的航路

	/** airway case list */
	private ArrayList<String> airwayCaseList;

	/**
	 * Spinner position of the selected airway case. It is -1 when nothing matches, because indexOf
	 * returns -1 for a missing name.
	 */
	private int myCaseSelectPostion = -1;

	/**
	 * Sets the theme before super.onCreate and publishes the handler before any view or request
	 * can post to it. Then it builds views, creates listeners, attaches them, and finally fills
	 * the header labels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 主题需在 super.onCreate 之前设置
		this.setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addflight);
		GlobalVar.flightAddHandler = new MyHandler();

		searchFlightInit();
		setListener();
		listenerEvent();

		displayHeaderTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the handler after destruction. The ten-second header threads check for null
		// before sending message 84, so a pending timer sends nothing once the screen is gone.
		GlobalVar.flightAddHandler = null;
	}

	/**
	 * Reports the menu as shown without inflating any items. Only the home/up item is handled
	 * below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	/**
	 * Up navigation finishes with the same slide-out animation that the back key uses in
	 * onKeyDown.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds the action bar and its custom view, looks up every widget and the adapters needed
	 * before listeners exist. It also loads the current followed-flight ids and starts with the
	 * header collapsed.
	 */
	private void searchFlightInit() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 确认返回键
		getSupportActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.top_drawable_bar));

		SpannableString msp = new SpannableString("添加关注");// 显示style定标题
		// Colours characters 0 to 3, which are the whole four-character title "添加关注", white.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		LayoutInflater inflater = LayoutInflater.from(this);

		// 将布局文件流入到View中
		View concernView = inflater.inflate(R.layout.addflight_bar, null);
		getSupportActionBar().setCustomView(concernView);// 设置自定义Bar布局
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		flightFiltCfg_but = (Button) concernView
				.findViewById(R.id.flightFiltCfg_but);
		airwayFiltCfg_but = (Button) concernView
				.findViewById(R.id.airwayFiltCfg_but);
		concern_but = (Button) concernView.findViewById(R.id.concern_but);

		// 查询类型选择
		flisearch_pinner = (Spinner) findViewById(R.id.selType);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.flightsearch,
						R.layout.spinner_textview);

		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		flisearch_pinner.setAdapter(adapter);

		// 查询条件输入框
		selInput = (EditText) findViewById(R.id.selInput);
		// TYPE_NULL keeps the system keyboard closed, so input comes only from the custom keyboard
		// dialog or from the area and time-slot pickers.
		selInput.setInputType(InputType.TYPE_NULL);

		// 进出按钮
		arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
		arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
		depflight_but = (RadioButton) findViewById(R.id.depflight_but);

		// 航班列表
		flightRefreshListView = (PullToRefreshListView) findViewById(R.id.addflightlist);
		// 仅支持上拉
		flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	
		// Pull-up paging is enabled only at the list end; onPullDownToRefresh below is empty
		// because PULL_FROM_END never triggers it.
		flightListView = flightRefreshListView.getRefreshableView();

		// 搜索按钮
		flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);

		flightlistItem = new ArrayList<HashMap<String, Object>>();

		cancel_but = (Button) findViewById(R.id.cancel_but);
		allselect_but = (Button) findViewById(R.id.allselect_but);
		allunselect_but = (Button) findViewById(R.id.allunselect_but);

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

		// Pre-ticks flights the user already follows, so they show as selected when selection mode
		// opens.
		flightCheckList = MyFlightListManager.getInstance().GetFlightIdList();

		// 航班查询栏
		concern_function_select = (RelativeLayout) findViewById(R.id.concern_function_select);

		fliSearchAdapter = new FliSearchAdapter(this);

		isfilt_cboxbut = (CheckBox) findViewById(R.id.isfilt_cboxbut);

		flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
		// Starts collapsed: the thin strip is shown and the full header hidden, until a tap or
		// downward fling expands it.
		flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);

		// The detector uses onGestureListener, which is assigned when the field is initialised; it
		// already exists because field initialisers run before onCreate.
		gestureDetector = new GestureDetector(this, onGestureListener);

		flisearch_dropdown_but = (Button) findViewById(R.id.flisearch_dropdown_but);

		// Inflated with no parent because it becomes the content of a PopupWindow rather than part
		// of the activity layout.
		v_Child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.flisearchrecordlistview, null);
		flisearchrecordListView = (ListView) v_Child
				.findViewById(R.id.flisearchrecordList);

	}

	/**
	 * Expands the header on any fling whose end point is lower than its start. For example, a
	 * start y of 100 and an end y of 160 give y = 60, which is greater than 0, so the header
	 * opens. An upward fling gives a negative y and leaves the header alone. The method returns
	 * true in both cases, so the detector treats every fling as consumed.
	 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			// 下滑时展开表头，10秒后通知收起
			if (y > 0) {
				flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						AddFlightActivity.this, R.anim.menu_slide_topdown));
				// A background thread waits 10 × 1000 = 10000 ms and then posts message 84, which
				// collapses the header on the handler's thread. Each expand starts its own thread,
				// so two quick expands post two collapse messages.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10 * 1000);
							if (GlobalVar.flightAddHandler != null) {
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightAddHandler.sendMessage(msg);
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
	 * Menu and home are swallowed, and back finishes with the slide-out animation. Any other key
	 * returns false without calling super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			b = true;
			break;
		case KeyEvent.KEYCODE_HOME:
			b = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			b = true;
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		}
		return b;
	}

	/**
	 * Moves a header choice from one position to another by removing it and inserting it at the
	 * target index. moveCheckState keeps the list's checked marks on the same items. For example,
	 * dropping item 0 at 2 moves the first header to third place, and its tick goes with it.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {

			WlFlightHeaderInfo item = (WlFlightHeaderInfo) listItemAdapterFlightHeader
					.getItem(from);
			listItemAdapterFlightHeader.remove(item);
			listItemAdapterFlightHeader.insert(item, to);
			dragSortListView.moveCheckState(from, to);

		}
	};

	/**
	 * Creates every listener object, but attaches none of them; listenerEvent does that and must
	 * run afterwards.
	 */
	private void setListener() {
		// Picks the input dialog by search type. Types 0 to 3 open the custom keyboard (dialog 1).
		// Type 4 opens the area list (dialog 6) only when CraftAreaManager has at least one area,
		// and shows a toast otherwise. Type 5 opens the time-slot list (dialog 31). Returning
		// false lets the EditText still handle the touch.
		selInput_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (flisearchspinner_state == 0 || flisearchspinner_state == 1
						|| flisearchspinner_state == 2
						|| flisearchspinner_state == 3) {
					showDialog(1);
				} else if (flisearchspinner_state == 4) {
					ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager
							.getInstance().GetCraftAreaist();

					if (craftAreaList.size() > 0) {

						showDialog(6);

					} else {
						Toast.makeText(getApplicationContext(),
								"请在主菜单中添加保障区域！", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (flisearchspinner_state == 5) {

					showDialog(31);
				}
				return false;
			}

		};

		// Records the chosen search type and resets the box with a matching hint.
		flisearch_spinner_listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// 记录当前选择的记录状态
				flisearchspinner_state = arg2;

				// Spinner下拉一次，文本框内容刷新一次

				if (isRecordSearch == true) {
					// When a search record set the spinner, the box shows the record's text.
					// Otherwise it is emptied, so text typed for one search type is not sent as
					// another. displayFlightList sets isRecordSearch back to false.
					selInput.setText(inputStr);
				} else {
					selInput.setText("");
				}

				if (flisearchspinner_state == 0) {

					selInput.setHint("输入航班号");
				} else if (flisearchspinner_state == 1) {

					selInput.setHint("输入机号");
				} else if (flisearchspinner_state == 2) {

					selInput.setHint("输入机位");
				} else if (flisearchspinner_state == 3) {
					selInput.setHint("输入登机口");
				} else if (flisearchspinner_state == 4) {
					selInput.setHint("选择区域");
					// Entering area search drops the previous area id; saveCraftSites, which the
					// query actually sends, is replaced only when an area is picked in dialog 6.
					saveAreaId = "";
				} else if (flisearchspinner_state == 5) {
					selInput.setHint("选择时间段");
					// Entering time-slot search drops the previous slot id, so a search sends no
					// stale slot until dialog 31 picks a new one.
					saveTimestampId = "";
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		};

		// Starts a new search from the box text. Direction 1 sends "A" and direction 2 sends "D".
		// The next six arguments are flight number, aircraft number, stand, gate, area string and
		// time-slot id, and only the slot matching the search type is filled; the rest are "".
		// Then come the page number and the filter flag.
		flisearch_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 清除列表
				FlightAddSearchListManager.getInstance().ClearFlightList();
				// Snapshots the query here so that pull-up paging repeats exactly this search.
				inputStr = selInput.getText().toString();

				// Page 0 also tells displayFlightList to set the adapter again rather than only
				// notify it.
				refreshcount = 0;

				// For example, stand search (type 2) for departures sends "D", "", "", inputStr,
				// "", "", "", "0" and the checkbox state.
				if (flisearchspinner_state == 0) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}
				} else if (flisearchspinner_state == 2) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
					} else if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					if (selInput.getText().length() < 0) {

						Toast.makeText(getApplicationContext(),
								"请选择区域",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {

						// Area search sends saveCraftSites, set in dialog 6, instead of the box
						// text; the box only holds the area's display name.
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请选择时间段",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}
		};

		// Switches direction and reruns the current query at page 0. The argument layout is the
		// same as for the search button.
		arrdep_select_Listener = new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {

				// Any id other than the two buttons leaves inoutflightstate as it was, but the
				// query below still runs.
				if (arg1 == arrflight_but.getId()) {
					inoutflightstate = 1;
				} else if (arg1 == depflight_but.getId()) {
					inoutflightstate = 2;
				}
				// 清除列表
				FlightAddSearchListManager.getInstance().ClearFlightList();
				// Takes the box text again, so a direction change searches whatever the box holds
				// now.
				inputStr = selInput.getText().toString();
				refreshcount = 0;

				if (flisearchspinner_state == 0) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}
				} else if (flisearchspinner_state == 2) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
					} else if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					// Area and time-slot searches here run only once a name has been put in the
					// box by the pickers (length of at least 1); otherwise a toast asks for a
					// choice.
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择区域",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(),
								"请选择时间段",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}

		};

		// Opens a flight from a row. The row is allowed when its ISAGREE is not "N", or when
		// AGREESET_CFG is "NOAGREE". The row's ids are saved first, then a preference picks which
		// query to send; the reply message then opens FlightDetailActivity through the handler.
		flightListView_icl = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row object is the HashMap built in displayFlightList, so the keys read below
				// must match the ones written there.
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) flightListView
				.getItemAtPosition(position);

				String agreeNo = (String) map.get("ISAGREE");
				if (!"N".equals(agreeNo)
						|| "NOAGREE".equals(DynamicConfig.getInstance()
								.GetDynamicArg("AGREESET_CFG"))) {
					flightIdStr = (String) map.get("FLIGHTID");
					flightIsOffInStr = (String) map.get("FLIGHTISOFFIN");
					asscFlightIdStr = (String) map.get("ASSCFLIGHTID");
					flightNoStr = (String) map.get("FLIGHTNO");
					asscFlightNoStr = (String) map.get("ASSCFLIGHTNO");
					flightExeDateStr = (String) map.get("FLIGHTEXEDATE");
					asscFlightExeDateStr = (String) map.get("ASSCFLIGHTEXEDATE");
					// 读取用户的首页设置，先判断权限条件
					SharedPreferences userfirstPreferences = getSharedPreferences(
							"FIRSTPAGE_PREF", Context.MODE_PRIVATE);
					// The stored value is keyed by user id and defaults to "1". It is split on
					// "-": the first part picks the detail page and, for "4", the second part
					// picks the sub-query. For example, "4-2" gives flag = ["4","2"], which runs
					// the key-node query.
					String userMatchId = userfirstPreferences.getString(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							"1");
					String[] flag = userMatchId.split("-");

					// 航班详情界面控制点
					ArrayList<String> controlPointsList = UserActorsListManager
							.getInstance().getUserActorsInfo()
							.getControlpoints();
					// Each branch runs only when its control point is absent from the user's
					// control-point list. When it is present, the case falls to the final else and
					// the plain detail query is sent.
					if ("4".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/guard_but")) {
						if ("1".equals(flag[1])) {
							String checkFlightIdStr1;
							String checkFlightIdStr2;

							// checkFlightIdStr1 always holds the arrival-side id and
							// checkFlightIdStr2 the departure-side id. For an "A" row they are
							// (own id, associated id); for a "D" row they are (associated id, own
							// id).
							if ("A"
									.equals(flightIsOffInStr)) {
								checkFlightIdStr1 = flightIdStr;
							} else {
								checkFlightIdStr1 = asscFlightIdStr;
							}
							if ("D"
									.equals(flightIsOffInStr)) {
								checkFlightIdStr2 = flightIdStr;
							} else {
								checkFlightIdStr2 = asscFlightIdStr;
							}

							// Stores the ids and the direction in FlightKeyServiceListManager
							// before the query is sent.
							FlightKeyServiceListManager.getInstance().setParam(
									flightIdStr, asscFlightIdStr,
									flightIsOffInStr);

							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightKeyServiceQuery(
											checkFlightIdStr1,
											checkFlightIdStr2,
											UserReferenceListManager
											.getInstance()
											.getUserKeyServiceIdList(),
											UserReferenceListManager
											.getInstance()
											.getOtherKeyServiceIdList()),
											1, AddFlightActivity.this);
							httpSendTask.execute();

						} else if ("2".equals(flag[1])) {
							// 判断联程航班是否存在
							if (asscFlightIdStr != null
									&& !asscFlightIdStr.equals("")) {
								// Join is set only when a non-empty associated flight id exists.
								FlightKeyNodeListManager.getInstance()
								.setJoin(true);
							} else {
								FlightKeyNodeListManager.getInstance()
								.setJoin(false);
							}

							FlightKeyNodeListManager.getInstance().setIsOffIn(
									flightIsOffInStr);

							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightKeyNodeQuery(
											flightIdStr,
											flightIsOffInStr,
											UserReferenceListManager
											.getInstance()
											.getUserKeyNodeIdList(),
											UserReferenceListManager
											.getInstance()
											.getOtherKeyNodeIdList()),
											1, AddFlightActivity.this);
							httpSendTask.execute();
						}

					}
					else if ("2".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/travelor_but")) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
								.sendFlightPassengerQuery(flightIdStr), 1,
								AddFlightActivity.this);
						httpSendTask.execute();
					}
					else if ("3".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/load_but")) {
						// 进港航班查询卸载信息
						if ("A".equals(flightIsOffInStr)) {
							// Arrivals ask for unloading data; every other direction value asks
							// for loading data.
							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightUnLoadingQuery(
											flightIdStr), 1,
											AddFlightActivity.this);
							httpSendTask.execute();
						} else
							// 其余航班查询装载信息
						{
							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendLoadGoodQuery(flightIdStr), 1,
									AddFlightActivity.this);
							httpSendTask.execute();
						}

					} else if ("5".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/flightnotice_but")) {

						// A flight with no stored notice index sends "0" as the starting index.
						String maxIndexNo = FlightNoticeManager.getInstance()
								.getMaxIndexNoById(flightIdStr);

						if (maxIndexNo == null) {
							maxIndexNo = "0";
						}

						FlightNoticeManager.getInstance().setCurFlightId(
								flightIdStr);

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
								.sendFlightNoticeQuery(flightIdStr,
										maxIndexNo), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					} else {

						// The fallback also rewrites the preference to "1", so later clicks go
						// straight to the plain detail query until the setting is changed again.
						SharedPreferences userinfoPreferences = getSharedPreferences(
								"FIRSTPAGE_PREF", Context.MODE_PRIVATE);

						SharedPreferences.Editor myeditor = userinfoPreferences
								.edit();
						myeditor.putString(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"), "1");
						myeditor.commit();
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightDetail(
										flightIdStr), 1, AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}

		};

		// Tapping the expanded header opens header dialog 5.
		flightHeaderLayout_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(5);
			}

		};

		// Toggles selection mode. Entering it reloads the ticks from MyFlightListManager, shows
		// the function bar and redraws so rows show checkboxes. In selection mode a tap sends the
		// whole tick list; leaving the mode is done by cancel_but or by message 23.
		concern_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!isConcern) {
					flightCheckList.clear();
					flightCheckList = MyFlightListManager.getInstance()
							.GetFlightIdList();

					// Here isConcern is always false beforehand, so this sets it to true.
					isConcern = isConcern ? false : true;
					concern_but.setText("完成");

					concern_function_select.setVisibility(View.VISIBLE);
					displayFlightList();
				} else {

					HTTPSendTask httpSendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendMyFlightsAdd(
									flightCheckList), 1, AddFlightActivity.this);
					httpSendTask.execute();
				}
			}
		};

		// Leaves selection mode, hides the bar, restores the button text and redraws the rows
		// without checkboxes. Ticks made so far stay in flightCheckList.
		cancel_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				isConcern = isConcern ? false : true;
				concern_function_select.setVisibility(View.GONE);
				concern_but.setText("关注");
				displayFlightList();
			}
		};

		// Adds every id in searchFlightList that is not already ticked. That list holds all
		// fetched flights, including those displayFlightList hid because they are in the other
		// direction. The redraw then shows the new ticks.
		allselect_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ListIterator<WlFlightInfo> itr = searchFlightList
						.listIterator();
				while (itr.hasNext()) {
					WlFlightInfo flightInfo = itr.next();
					if (!flightCheckList.contains(flightInfo.getFlightid())) {
						flightCheckList.add(flightInfo.getFlightid());
					}
				}
				displayFlightList();
			}
		};

		// Resets the ticks to what GetFlightIdList returns rather than to an empty list, then
		// redraws.
		allunselect_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flightCheckList.clear();
				flightCheckList = MyFlightListManager.getInstance()
						.GetFlightIdList();

				displayFlightList();
			}
		};

		// Opens filter dialog 18. Its settings take effect on the next search, because getIsNoOnr,
		// getIsDep, getIsArr and getIsNoAgree read them on each call.
		flightFiltCfg_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(18);
			}
		};

		// Opens airway dialog 24.
		airwayFiltCfg_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(24);
			}
		};

		// Paging listener. Pull-down does nothing because only PULL_FROM_END is enabled.
		flightRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			// Loads the next page of the last query. It updates the loading labels, raises
			// refreshcount by one and resends with inputStr and the saved ids. Unlike a new search
			// it does not clear FlightAddSearchListManager. For example, after a search at page 0
			// the first pull sends "1" and the second sends "2".
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(AddFlightActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

				flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载");
				flightRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"上拉加载更多");
				flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始加载");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后加载时间:" + label);

				// Since refreshcount is no longer 0, displayFlightList only notifies the existing
				// adapter, so the list keeps its scroll position.
				refreshcount += 1;

				if (flisearchspinner_state == 0) {

					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}

				} else if (flisearchspinner_state == 1) {
					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 2) {

					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {

					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}
		};

		// Tap on the collapsed strip, with the same expand and ten-second collapse steps as a
		// downward fling.
		flight_header_hide_layout_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils
						.loadAnimation(AddFlightActivity.this,
								R.anim.menu_slide_topdown));

				// 10秒后通知隐藏航班表头
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// Each tap starts its own timer thread; message 84 is posted only if
							// the handler is still registered.
							Thread.sleep(10000L);

							if (GlobalVar.flightAddHandler != null) {
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightAddHandler.sendMessage(msg);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}).start();
			}
		};

		// Passes strip touches to the gesture detector and returns its result, so flings are
		// consumed.
		flight_header_hide_layout_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		// Shows up to eight recent searches in a popup under the query box. Records are sorted
		// with SortList(33) and cut to the first eight; for example, 11 records leave 8. When the
		// manager returns null, no popup opens.
		flisearch_dropdown_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flightSearchRecordList = FlightSearchRecordManager
				.getInstance().getFlightSearchRecordList();
				if (flightSearchRecordList != null) {
					Collections.sort(flightSearchRecordList, new SortList(
							33));

					// 只保留前8条搜索记录
					ArrayList<WlFlightSearchRecordInfo> flightSearchRecordListTmp = new ArrayList<WlFlightSearchRecordInfo>();
					if (flightSearchRecordList.size() > 8) {

						for (int i = 0; i < 8; i++) {
							flightSearchRecordListTmp
							.add(flightSearchRecordList.get(i));
						}

						flightSearchRecordList.clear();
						flightSearchRecordList = flightSearchRecordListTmp;

					}

					// Lets the record rows take focus so each one's click listener gets the taps.
					flisearchrecordListView.setItemsCanFocus(true);

					flisearchrecordListView
					.setAdapter(new FliSearchRecordAdapter(AddFlightActivity.this));

					// 创建一个PopupWindow对象
					pop = new PopupWindow(v_Child, LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					// 设置弹出窗口可触摸并获得焦点
					pop.setTouchable(true);
					// A focusable popup takes input ahead of the activity until it is dismissed.
					pop.setFocusable(true);

					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

					int xoff = wm.getDefaultDisplay().getWidth()
							/ 2
							- pop.getWidth()
							/ 2
							- flisearch_dropdown_but.getWidth()
							- 3;

					// The background drawable lets the popup close on touches outside it or on
					// back.
					pop.setBackgroundDrawable(new BitmapDrawable());
					// Anchors the popup under selInput, 2 px to the right. A record click later
					// dismisses it and sets pop to null.
					pop.showAsDropDown(selInput, 2, 0);
				}

			}

		};

	}

	/**
	 * Attaches the listeners built in setListener. It must run after setListener and after
	 * searchFlightInit, because it reads both the widget fields and the listener fields.
	 */
	private void listenerEvent()
	{
		selInput.setOnTouchListener(selInput_tl);
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightListView.setOnItemClickListener(flightListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);
		concern_but.setOnClickListener(concern_but_cl);
		cancel_but.setOnClickListener(cancel_but_cl);
		allselect_but.setOnClickListener(allselect_but_cl);
		allunselect_but.setOnClickListener(allunselect_but_cl);
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
		flisearch_dropdown_but.setOnClickListener(flisearch_dropdown_but_cl);
	}

	/**
	 * Reads the NOONR_PREF flag for the current user, as written by dialog 18, and returns "Y" or
	 * "N". An unset flag defaults to true, so a new user sends "Y".
	 */
	private String getIsNoOnr()
	{
		SharedPreferences reader = getSharedPreferences("NOONR_PREF",
				MODE_PRIVATE);
		boolean noonrSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return noonrSelect ? "Y" : "N";
	}

	/**
	 * Same pattern for ISDEP_PREF: true, or unset, gives "Y".
	 */
	private String getIsDep()
	{
		SharedPreferences reader = getSharedPreferences("ISDEP_PREF",
				MODE_PRIVATE);
		boolean isdepSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return isdepSelect ? "Y" : "N";
	}

	/**
	 * Returns the stored arrival code as is: "1", "2", "4", "8" or "N", as written by dialog 18's
	 * radio buttons. It defaults to "4", the value that selects ex_120m_but.
	 */
	private String getIsArr()
	{
		SharedPreferences reader = getSharedPreferences("ARRPARAM_PREF",
				MODE_PRIVATE);
		return reader.getString(DynamicConfig.getInstance().GetDynamicArg(
				"USERID"), "4");
	}

	/**
	 * Same pattern for NOAGREE_PREF: true, or unset, gives "Y".
	 */
	private String getIsNoAgree()
	{
		SharedPreferences reader = this.getSharedPreferences("NOAGREE_PREF",
				MODE_PRIVATE);
		boolean isnoagreeSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return isnoagreeSelect ? "Y" : "N";
	}

	/**
	 * Combines two per-user flags into one letter. C-only gives "C", non-C-only gives "O", both
	 * give "A", and neither gives "N". Both flags default to true, so a user with no stored
	 * settings gets "A".
	 */
	private String getAirwayFilt()
	{
		String retStr = "";
		boolean czSelect = false;
		boolean noczSelect = false;
		SharedPreferences reader = getSharedPreferences("CZAIRWAY_PREF",
				MODE_PRIVATE);
		czSelect = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg(
				"USERID"), true);
		reader = getSharedPreferences("NOCZAIRWAY_PREF", MODE_PRIVATE);
		noczSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);

		if (czSelect && !noczSelect)
		{
			retStr = "C";
		} else if (!czSelect && noczSelect)
		{
			retStr = "O";
		} else if (czSelect && noczSelect)
		{
			retStr = "A";
		} else if (!czSelect && !noczSelect)
		{
			retStr = "N";
		}
		return retStr;
	}

	/**
	 * Builds the dialog for an id, adds a shared key listener, blocks outside-touch cancel and
	 * shows it before returning it. Each case sizes the window from the screen width in bands
	 * below 500, 800 and 1100 px; on wider screens the dialog keeps the size from the popDialog
	 * style. Dialogs are closed with removeDialog, so the next showDialog builds a new one with
	 * fresh data.
	 */
	protected Dialog onCreateDialog(int id, Bundle b) {
		Dialog dialog;

		WindowManager.LayoutParams params;

		View view;
		LayoutInflater inflater;
		switch (id) {
			// Custom letter keyboard. KeyBroadConfig gets selInput and this screen's handler, so
			// key presses can edit the box and post messages here.
			case 1:

				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keyboard_abc_dlg, null);

				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,
						selInput, GlobalVar.flightAddHandler, "搜索");


				dialog.setContentView(view);

				Display displayabc = getWindowManager().getDefaultDisplay();

				// For example, a 720 px wide screen is not below 500 but is below 800, so the
				// dialog gets 600 × 1000.
				if (displayabc.getWidth() < 500) {
					params.width = 440;
					params.height = 700;
				} else if (displayabc.getWidth() < 800) {
					params.width = 600;
					params.height = 1000;
				} else if (displayabc.getWidth() < 1100) {
					params.width = 850;
					params.height = 1400;
				}

				dialog.getWindow().setAttributes(params);
				break;
			// Header-column dialog: a drag list of every header choice with tick toggles, and an
			// OK button that saves the order and the ticks.
			case 5:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.flightheader_cfg_dlg, null);

				ArrayList<WlFlightHeaderInfo> tempFlightHeaderList = new ArrayList<WlFlightHeaderInfo>();
				tempFlightHeaderList.clear();
				tempFlightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
				Button ok_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
				dragSortListView = (DragSortListView) view
						.findViewById(R.id.flightHeader_dragList);
				dragSortListView.setOnItemClickListener(dragSortListView_icl);
				dragSortListView.setDropListener(onDrop);
				// The adapter is kept in a field, because message 22 later reads the final order
				// and ticks from it after the dialog is gone.
				listItemAdapterFlightHeader = new FliHeaderAdapter(
						tempFlightHeaderList);
				dragSortListView.setAdapter(listItemAdapterFlightHeader);

				// OK accepts between 1 and 8 ticked columns, matching the eight column slots in a
				// row. For example, nine ticks show the "cannot exceed 8" toast and keep the
				// dialog open. Otherwise every item, ticked or not, is sent in its current order,
				// and the dialog closes.
				ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						int total = getCheckedCount();
						if (total == 0) {
							Toast.makeText(getApplicationContext(),
									"选择少于一个，请重新选择！",
									Toast.LENGTH_SHORT).show();
						} else if (total > 8) {
							Toast.makeText(getApplicationContext(),
									"选择不能超过8个，请重新选择！",
									Toast.LENGTH_SHORT).show();
						} else {
							int count = listItemAdapterFlightHeader.getCount();
							ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend = new ArrayList<WlFlightHeaderInfo>();
							for (int i = 0; i < count; i++) {
								flightHeaderListtoSend
										.add((WlFlightHeaderInfo) listItemAdapterFlightHeader
												.getItem(i));
							}
							Type listType = new TypeToken<ArrayList<WlFlightInfo>>() {
							}.getType();
							Gson gson = new Gson();

							String itemsStr = gson.toJson(
									flightHeaderListtoSend, listType);

							HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
									MsgSendContent.getInstance()
											.sendFlightHeadSave(itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskRefreshSub.execute();
							// Only the dialog is removed; listItemAdapterFlightHeader stays set
							// for the reply handled in message 22.
							removeDialog(5);
						}
					}

				});
				cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(5);
					}

				});
				// This listener replaces the one set a few lines up. A tap flips the item's
				// ischecked between "Y" and "N", and getCheckedCount and message 22 read that
				// value.
				dragSortListView.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if("Y".equals(((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).getIschecked())){
							((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).setIschecked("N");
							
						}else{
							((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).setIschecked("Y");
						}						
					}

				});


				dialog.setContentView(view);

				Display displaydrag = getWindowManager().getDefaultDisplay();

				if (displaydrag.getWidth() < 500) {
					params.width = 440;
					params.height = 700;
				} else if (displaydrag.getWidth() < 800) {
					params.width = 600;
					params.height = 1000;
				} else if (displaydrag.getWidth() < 1100) {
					params.width = 850;
					params.height = 1450;
				}

				dialog.getWindow().setAttributes(params);
				break;

			// Airway-case dialog. It loads the sorted case names and the current case's mode and
			// airway codes, then wires the case spinner, save, delete, OK, cancel, select-all,
			// clear-all and a live airway search box.
			case 24:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.airwayconfig_dlg, null);
				caseselect_spin = (Spinner) view
						.findViewById(R.id.caseselect_spin);
				airwayCaseAdapter = new AirwayCaseSelectAdapter(this);

				Button casesave_but = (Button) view
						.findViewById(R.id.casesave_but);
				Button casedel_but = (Button) view
						.findViewById(R.id.casedel_but);

				airwayCaseList = MyAirwayCaseManager.getInstance()
						.GetMyAirwayCaseNameList();
				Collections.sort(airwayCaseList, new SortList(40));

				caseselect_spin.setAdapter(airwayCaseAdapter);

				// An absent current case gives "", which indexOf does not find in the name list,
				// so the position becomes -1.
				currentMyAirwayCase = MyAirwayCaseManager.getInstance()
						.GetCurrentMyAirwayCaseInfo() == null ? "" : MyAirwayCaseManager
						.getInstance().GetCurrentMyAirwayCaseInfo().getName();

				myCaseSelectPostion = airwayCaseList
						.indexOf(currentMyAirwayCase);

				caseselect_spin.setSelection(myCaseSelectPostion);
				airwayCaseAdapter.notifyDataSetChanged();

				RadioGroup airwaymode = (RadioGroup) view
						.findViewById(R.id.airwaymode);
				final RadioButton airwayinclude_but = (RadioButton) view
						.findViewById(R.id.airwayinclude_but);
				final RadioButton airwayexclude_but = (RadioButton) view
						.findViewById(R.id.airwayexclude_but);
				Button airwayok_but = (Button) view
						.findViewById(R.id.airwayok_but);
				Button airwaycancel_but = (Button) view
						.findViewById(R.id.airwaycancel_but);
				Button allselect_but = (Button) view
						.findViewById(R.id.allselect_but);
				Button allcancel_but = (Button) view
						.findViewById(R.id.allcancel_but);
				EditText airwaysearchInput = (EditText) view
						.findViewById(R.id.airwaysearchInput);

				ListView airwaylist = (ListView) view
						.findViewById(R.id.airwaylist);

				final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);

				airwaylist.setAdapter(airwayAdapter);

				final WlMyAirwayInfo wlMyAirwayInfo = (MyAirwayCaseManager
						.getInstance().GetCurrentMyAirwayCaseInfo() == null ? null
						: MyAirwayCaseManager.getInstance()
								.GetCurrentMyAirwayCaseInfo()
								.getMyAirwayInfo());

				// Exclude mode ("N") is used only when a current case exists and its flag is not
				// "Y"; otherwise the dialog opens in include mode.
				if (wlMyAirwayInfo != null
						&& !wlMyAirwayInfo.getIsinclude().equals("Y")) {
					airwayinclude_but.setChecked(false);
					airwayexclude_but.setChecked(true);
					isInclude = "N";
				} else {
					airwayinclude_but.setChecked(true);
					airwayexclude_but.setChecked(false);
					isInclude = "Y";
				}

				// From here the checkbox edits act on the list returned by getMyairways. With no
				// current case, airwayCheckList keeps the ticks it already holds.
				if (wlMyAirwayInfo != null)
					airwayCheckList = wlMyAirwayInfo.getMyairways();

				// Sorting with SortList(25) happens before the notify, so rows appear in sorted
				// order.
				airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
				if (airwayBaseList != null) {
					Collections.sort(airwayBaseList, new SortList(25));
					airwayAdapter.notifyDataSetChanged();
				}

				OnCheckedChangeListener mChangeRadio = new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == airwayinclude_but.getId()) {
							isInclude = "Y";
						} else if (checkedId == airwayexclude_but.getId()) {
							isInclude = "N";
						}
					}
				};

				airwaymode.setOnCheckedChangeListener(mChangeRadio);

				// Choosing a case in the spinner loads that case's mode and airway codes into the
				// dialog and redraws the list.
				caseselect_spin
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								if (airwayCaseList.get(arg2) != null) {
									myCaseSelectPostion = arg2;

									WlMyAirwayCaseInfo myAirwayCaseInfo = MyAirwayCaseManager
											.getInstance()
											.GetMyAirwayCaseInfo(airwayCaseList
													.get(myCaseSelectPostion));
									final WlMyAirwayInfo wlMyAirwayInfo = (myAirwayCaseInfo == null ? null
											: myAirwayCaseInfo.getMyAirwayInfo());

									if (wlMyAirwayInfo != null
											&& !wlMyAirwayInfo.getIsinclude()
													.equals("Y")) {
										airwayinclude_but.setChecked(false);
										airwayexclude_but.setChecked(true);
										isInclude = "N";
									} else {
										airwayinclude_but.setChecked(true);
										airwayexclude_but.setChecked(false);
										isInclude = "Y";
									}

									if (wlMyAirwayInfo != null)
										airwayCheckList = wlMyAirwayInfo
												.getMyairways();

									airwayAdapter.notifyDataSetChanged();
								}
							}

							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				// Opens name dialog 36 to save the current ticks as a named case.
				casesave_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showDialog(36);
					}
				});

				// Deletes the selected case from MyAirwayCaseManager, serialises the remaining
				// cases with Gson and sends them. "D" makes message 75 reload the names and
				// reselect the current case.
				casedel_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// nothing to delete when no case is selected
						if (myCaseSelectPostion < 0
								|| myCaseSelectPostion >= airwayCaseList.size()) {
							return;
						}
						// When the position is -1 or past the end, the click returns before this
						// point, so nothing is deleted or sent.
						String selectItem = airwayCaseList
								.get(myCaseSelectPostion);
						if (selectItem != null) {
							MyAirwayCaseManager.getInstance()
									.DelMyAirwayCaseList(selectItem);
							ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
									.getInstance().GetMyAirwayCaseList();
							Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
							}.getType();
							Gson gson = new Gson();

							String itemsStr = gson.toJson(listTosave, listType);
							myCaseSaveType = "D";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}
				});

				// Makes the edited ticks and mode the current case, marked "Y", under the selected
				// case's name, or "" when none is selected. It then serialises all cases and sends
				// them. "W" makes message 75 close this dialog.
				airwayok_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
						myAirwayInfo.setIsinclude(isInclude);
						myAirwayInfo.setMyairways(airwayCheckList);

						WlMyAirwayCaseInfo wlMyAirwayCaseInfo = new WlMyAirwayCaseInfo();
						String caseName = "";
						if (airwayCaseList != null
								&& myCaseSelectPostion > -1
								&& airwayCaseList.size() > myCaseSelectPostion) {
							caseName = airwayCaseList.get(myCaseSelectPostion);
						}
						wlMyAirwayCaseInfo.setName(caseName);
						wlMyAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);

						wlMyAirwayCaseInfo.setCurrentCase("Y");
						MyAirwayCaseManager.getInstance()
								.SetCurrentMyAirwayCaseInfo(wlMyAirwayCaseInfo);

						ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
								.getInstance().GetMyAirwayCaseList();

						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
						}.getType();
						Gson gson = new Gson();

						String itemsStr = gson.toJson(listTosave, listType);
						// JSON longer than 3500 characters is not sent; the toast asks for fewer
						// cases and the dialog stays open.
						if (itemsStr != null && itemsStr.length() > 3500) {
							Toast.makeText(getApplicationContext(),
									"设置失败，请减少方案！",
									Toast.LENGTH_LONG).show();
						} else {
							myCaseSaveType = "W";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}
				});

				airwaycancel_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						removeDialog(24);
					}
				});

				// Ticks every airway in airwayBaseList, which is the list currently shown. After a
				// search only the matching airways are added, and existing ticks are kept without
				// duplicates.
				allselect_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Iterator<WlAirwayInfo> iterator = airwayBaseList
								.iterator();
						WlAirwayInfo temp;
						while (iterator.hasNext()) {

							temp = iterator.next();
							if (!airwayCheckList.contains(temp.getCode())) {
								airwayCheckList.add(temp.getCode());
							}
						}
						airwayAdapter.notifyDataSetChanged();
					}
				});

				allcancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						airwayCheckList.clear();
						airwayAdapter.notifyDataSetChanged();
					}
				});

				// A touch-down clears focus from the search box. Returning false lets the box
				// still handle the touch.
				airwaysearchInput.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.clearFocus();
						}
						return false;
					}
				});
				airwaysearchInput.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Each edit fetches the airways matching the typed text, sorts them and
					// redraws the list. Ticks for airways that are filtered out stay in
					// airwayCheckList.
					public void afterTextChanged(Editable s) {
						airwayBaseList = AirwayBaseManager.getInstance()
								.getAirwayList(s.toString());
						if (airwayBaseList != null) {
							Collections.sort(airwayBaseList, new SortList(25));
							airwayAdapter.notifyDataSetChanged();
						}
					}
				});

				dialog.setContentView(view);

				Display displayAirayfilt = getWindowManager()
						.getDefaultDisplay();

				if (displayAirayfilt.getWidth() < 500) {
					params.width = 440;
					params.height = 750;
				} else if (displayAirayfilt.getWidth() < 800) {
					params.width = 600;
					params.height = 950;
				} else if (displayAirayfilt.getWidth() < 1100) {
					params.width = 850;
					params.height = 1150;
				}

				dialog.getWindow().setAttributes(params);
				break;

			// Name dialog for save-as, pre-filled with the selected case name, or empty when the
			// position is -1.
			case 36:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.inputname_dlg, null);
				final EditText nameinput_edit = (EditText) view
						.findViewById(R.id.nameinput_edit);
				Button name_ok_but = (Button) view.findViewById(R.id.ok_but);
				Button name_cancel_but = (Button) view
						.findViewById(R.id.cancel_but);
				String inputContent = (myCaseSelectPostion == -1 || airwayCaseList
						.get(myCaseSelectPostion) == null) ? "" : airwayCaseList
						.get(myCaseSelectPostion);
				nameinput_edit.setText(inputContent);
				nameinput_edit.setSelection(inputContent.length());
				name_ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
						myAirwayInfo.setIsinclude(isInclude);
						myAirwayInfo.setMyairways(airwayCheckList);

						WlMyAirwayCaseInfo wlMyAirwayCaseInfo = new WlMyAirwayCaseInfo();

						myAirwayInputName = nameinput_edit.getText()
								.toString();

						wlMyAirwayCaseInfo.setName(myAirwayInputName);
						wlMyAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);

						// Save-as marks the new case "N", while OK in dialog 24 marks its case
						// "Y".
						wlMyAirwayCaseInfo.setCurrentCase("N");

						MyAirwayCaseManager.getInstance()
								.SetCurrentMyAirwayCaseInfo(wlMyAirwayCaseInfo);
						ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
								.getInstance().GetMyAirwayCaseList();

						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
						}.getType();
						Gson gson = new Gson();

						String itemsStr = gson.toJson(listTosave, listType);
						// The same 3500-character limit applies. Here an oversized list closes the
						// name dialog before the toast; otherwise "I" is set and message 75 closes
						// it and selects the saved name.
						if (itemsStr != null && itemsStr.length() > 3500) {
							removeDialog(36);
							Toast.makeText(getApplicationContext(),
									"保存失败，请减少方案！",
									Toast.LENGTH_LONG).show();
						} else {

							myCaseSaveType = "I";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}

				});
				name_cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(36);
					}
				});

				dialog.setContentView(view);

				Display displaySystime = getWindowManager().getDefaultDisplay();

				// The bands here use <=, so a screen exactly 500 px wide gets 440 × 440, while the
				// other dialogs treat 500 as the middle band.
				if (displaySystime.getWidth() <= 500) {
					params.width = 440;
					params.height = 440;
				} else if (displaySystime.getWidth() <= 800) {
					params.width = 600;
					params.height = 600;
				} else if (displaySystime.getWidth() <= 1100) {
					params.width = 850;
					params.height = 850;
				}

				dialog.getWindow().setAttributes(params);
				break;
			// Area picker. Choosing an area writes its name into the box, stores the area string,
			// closes the dialog and, in area-search mode, starts a new page-0 search at once.
			case 6:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				areaSelectListView = (ListView) view
						.findViewById(R.id.abnormalBaseListView);

				ArrayList<WlCraftAreaInfo> tempDataList = CraftAreaManager
						.getInstance().GetCraftAreaist();

				// Sorts the list returned by CraftAreaManager with SortList(23) before wrapping it
				// in the adapter.
				Collections.sort(tempDataList, new SortList(23));
				final AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(
						tempDataList);
				areaSelectListView.setAdapter(listItemAdapterDataSelect);

				areaSelectListView
						.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSelect
										.getItem(arg2);
								selInput.setText(wlCraftAreaInfo.getName());
								// The sent area string is type, "#" and content. For example, type
								// "T" and content "C" give "T#C". A search record stores this same
								// string so a repeated search sends it unchanged.
								saveCraftSites = wlCraftAreaInfo.getType()
										+ "#" + wlCraftAreaInfo.getContent();
								removeDialog(6);
								FlightAddSearchListManager.getInstance()
										.ClearFlightList();
								refreshcount = 0;
								// The name was just written, so the length check passes unless the
								// area's name is empty.
								if (flisearchspinner_state == 4) {
									if (selInput.getText().length() < 1) {
										Toast.makeText(
												getApplicationContext(),
												"请选择区域", Toast.LENGTH_SHORT)
												.show();
									} else {
										if (inoutflightstate == 1) {
											HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightAddSearch(
																	getIsNoOnr(),
																	getIsDep(),
																	getIsArr(),
																	getIsNoAgree(),
																	"A",
																	"",
																	"",
																	"",
																	"",
																	saveCraftSites,
																	"",
																	String.valueOf(refreshcount),
																	isfilt_cboxbut
																			.isChecked()),
													1,
													AddFlightActivity.this);
											sendTaskRefreshSub.execute();
										} else if (inoutflightstate == 2) {
											HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightAddSearch(
																	getIsNoOnr(),
																	getIsDep(),
																	getIsArr(),
																	getIsNoAgree(),
																	"D",
																	"",
																	"",
																	"",
																	"",
																	saveCraftSites,
																	"",
																	String.valueOf(refreshcount),
																	isfilt_cboxbut
																			.isChecked()),
													1,
													AddFlightActivity.this);
											sendTaskRefreshSub.execute();
										}
									}
								}
							}

						});

				dialog.setContentView(view);

				Display displaydragselect = getWindowManager()
						.getDefaultDisplay();

				if (displaydragselect.getWidth() < 500) {
					params.width = 440;
					params.height = 600;
				} else if (displaydragselect.getWidth() < 800) {
					params.width = 600;
					params.height = 900;
				} else if (displaydragselect.getWidth() < 1100) {
					params.width = 850;
					params.height = 1250;
				}

				dialog.getWindow().setAttributes(params);

				break;
			// Time-slot picker. An entry whose id is "" empties the box and clears the slot id;
			// any other entry shows its name and stores its id. Either way the dialog closes, the
			// list is cleared and a time-slot search starts at page 0 for the current direction.
			case 31:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				timestampSelectListView = (ListView) view
						.findViewById(R.id.abnormalBaseListView);

				ArrayList<WlTimeStampInfo> tempTimestampList = TimeStampManager
						.getInstance().getTimestampList();

				Collections.sort(tempTimestampList, new SortList(30));
				final TimestampSelectAdapter listItemAdapterTimestampSelect = new TimestampSelectAdapter(
						tempTimestampList);
				timestampSelectListView
						.setAdapter(listItemAdapterTimestampSelect);

				timestampSelectListView
						.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								WlTimeStampInfo wlTimestampInfo = (WlTimeStampInfo) listItemAdapterTimestampSelect
										.getItem(arg2);
								if ("".equals(wlTimestampInfo.getId())) {
									selInput.setText("");
									saveTimestampId = wlTimestampInfo.getId();
								} else {
									selInput.setText(wlTimestampInfo.getName());
									saveTimestampId = wlTimestampInfo.getId();
								}
								removeDialog(31);
								FlightAddSearchListManager.getInstance()
										.ClearFlightList();
								refreshcount = 0;
								if (flisearchspinner_state == 5) {
									if (inoutflightstate == 0) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"W",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									} else if (inoutflightstate == 1) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"A",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									} else if (inoutflightstate == 2) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"D",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									}
								}
							}
						});

				dialog.setContentView(view);

				Display displayTimestampselect = getWindowManager()
						.getDefaultDisplay();

				if (displayTimestampselect.getWidth() < 500) {
					params.width = 440;
					params.height = 600;
				} else if (displayTimestampselect.getWidth() < 800) {
					params.width = 600;
					params.height = 900;
				} else if (displayTimestampselect.getWidth() < 1100) {
					params.width = 850;
					params.height = 1250;
				}

				dialog.getWindow().setAttributes(params);
				break;

			// Filter dialog. It loads four per-user settings into its widgets, using the same
			// defaults as the getters (true, and "4" for the arrival code). OK writes them back
			// and closes without starting a new search.
			case 18:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.flight_filtcfg_dlg, null);
				Button filt_ok_but = (Button) view.findViewById(R.id.ok_but);
				Button filt_cancel_but = (Button) view
						.findViewById(R.id.cancel_but);
				final CheckBox noonr_cboxbut = (CheckBox) view
						.findViewById(R.id.noonr_cboxbut);
				final CheckBox isdep_cboxbut = (CheckBox) view
						.findViewById(R.id.isdep_cboxbut);
				RadioGroup rg = (RadioGroup) view.findViewById(R.id.arr_ex_rg);
				final RadioButton ex_30m_but = (RadioButton) view
						.findViewById(R.id.ex_30m_but);
				final RadioButton ex_60m_but = (RadioButton) view
						.findViewById(R.id.ex_60m_but);
				final RadioButton ex_120m_but = (RadioButton) view
						.findViewById(R.id.ex_120m_but);
				final RadioButton ex_240m_but = (RadioButton) view
						.findViewById(R.id.ex_240m_but);
				final RadioButton in_arr_but = (RadioButton) view
						.findViewById(R.id.in_arr_but);
				final CheckBox isagree_cboxbut = (CheckBox) view
						.findViewById(R.id.isagree_cboxbut);

				SharedPreferences noonr_read = getSharedPreferences(
						"NOONR_PREF", 0);
				boolean isonr = noonr_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				noonr_cboxbut.setChecked(isonr);

				SharedPreferences isdep_read = getSharedPreferences(
						"ISDEP_PREF", 0);
				boolean isondep = isdep_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				isdep_cboxbut.setChecked(isondep);

				SharedPreferences arr_read = getSharedPreferences(
						"ARRPARAM_PREF", 0);
				String arrStr = arr_read.getString(DynamicConfig.getInstance()
						.GetDynamicArg("USERID"), "4");
				// Stored code to radio button: "1" selects ex_30m, "2" ex_60m, "4" ex_120m, "8"
				// ex_240m and "N" in_arr. Any other stored value leaves the group as the layout
				// set it.
				if ("1".equals(arrStr)) {
					ex_30m_but.setChecked(true);
				} else if ("2".equals(arrStr)) {
					ex_60m_but.setChecked(true);
				} else if ("4".equals(arrStr)) {
					ex_120m_but.setChecked(true);
				} else if ("8".equals(arrStr)) {
					ex_240m_but.setChecked(true);
				} else if ("N".equals(arrStr)) {
					in_arr_but.setChecked(true);
				}

				SharedPreferences isagree_read = getSharedPreferences(
						"NOAGREE_PREF", 0);
				boolean isagreeSP = isagree_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				isagree_cboxbut.setChecked(isagreeSP);

				filt_ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						SharedPreferences noonr_read = getSharedPreferences(
								"NOONR_PREF", 0);
						Editor noonr_edit = noonr_read.edit();
						noonr_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								noonr_cboxbut.isChecked());
						noonr_edit.commit();

						SharedPreferences isdep_read = getSharedPreferences(
								"ISDEP_PREF", 0);
						Editor isdep_edit = isdep_read.edit();
						isdep_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								isdep_cboxbut.isChecked());
						isdep_edit.commit();

						SharedPreferences arr_read = getSharedPreferences(
								"ARRPARAM_PREF", 0);
						Editor arr_edit = arr_read.edit();
						// With none of the five buttons checked, "" is stored, and getIsArr will
						// later return that "" instead of its default.
						String arrStr = "";
						if (ex_30m_but.isChecked()) {
							arrStr = "1";
						} else if (ex_60m_but.isChecked()) {
							arrStr = "2";
						} else if (ex_120m_but.isChecked()) {
							arrStr = "4";
						} else if (ex_240m_but.isChecked()) {
							arrStr = "8";
						} else if (in_arr_but.isChecked()) {
							arrStr = "N";
						}
						arr_edit.putString(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"), arrStr);
						arr_edit.commit();

						SharedPreferences isagree_read = getSharedPreferences(
								"NOAGREE_PREF", 0);
						Editor isagree_edit = isagree_read.edit();
						isagree_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								isagree_cboxbut.isChecked());
						isagree_edit.commit();

						removeDialog(18);
					}

				});
				filt_cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(18);
					}

				});

				dialog.setContentView(view);

				Display displayfilt = getWindowManager().getDefaultDisplay();

				if (displayfilt.getWidth() < 500) {
					params.width = 440;
					params.height = 750;
				} else if (displayfilt.getWidth() < 800) {
					params.width = 600;
					params.height = 950;
				} else if (displayfilt.getWidth() < 1100) {
					params.width = 850;
					params.height = 1150;
				}

				dialog.getWindow().setAttributes(params);
				break;

			default:
				dialog = null;
				break;
		}

		// Copies the id into a final local so the key listener can remove the right dialog.
		final int _dialogId = id;
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				boolean result = false;

				switch (keyCode) {
					// Back removes the dialog and then falls through, so it also returns true.
					// Home, menu, star, call and sym are only swallowed; all other keys return
					// false and keep their usual handling.
					case KeyEvent.KEYCODE_BACK:
						removeDialog(_dialogId);
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_MENU:

					case KeyEvent.KEYCODE_STAR:
					case KeyEvent.KEYCODE_CALL:

					case KeyEvent.KEYCODE_SYM:
						result = true;
						break;
				}

				return result;
			}

		});
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setFlags(0x80000000, 0x80000000);

		// The dialog is shown here, inside onCreateDialog, as well as by the platform's showDialog
		// handling.
		dialog.show();
		return dialog;
	}

	/**
	 * Area list adapter. ArrayAdapter inflates or reuses the row; a newly inflated row gets a
	 * holder in its tag, and a reused row already has one. Each row shows the area's name instead
	 * of its toString.
	 */
	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {
		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(AddFlightActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v == convertView || v == null) { // recycled or null
			} else { // new view
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(holder);
			}
			AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
			String areaSelectName = getItem(position).getName();
			holder.areaSelectText.setText(areaSelectName);
			return v;
		}
	}

	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
	    public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp) {
	      super(AddFlightActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectListTmp);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	      // The base class fills contentText by toString first, and the name is then written over
	      // it.
	      View v = super.getView(position, convertView, parent);

	      // A newly inflated row gets its holder; a recycled row already carries one.
	      if (v != convertView && v != null) {
			TimestampSelectHolder holder = new TimestampSelectHolder();
			holder.timestampNameText = ((TextView) v.findViewById(R.id.contentText));
	
			v.setTag(holder);
	      }
	      TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
	      String timeStampSelectName = getItem(position).getName();
	      holder.timestampNameText.setText(timeStampSelectName);
	      return v;
	    }
	}
	
		
	/**
	 * Counts the ticked header choices in the dialog's adapter, skipping null items. For example,
	 * ten choices with three marked "Y" return 3; OK in dialog 5 uses the count to enforce the 1
	 * to 8 limit.
	 */
	private int getCheckedCount() {
		int count = 0;
		int allCount = listItemAdapterFlightHeader.getCount();
		for(int i=0;i<allCount;i++) {
			WlFlightHeaderInfo itemHeader = listItemAdapterFlightHeader
			.getItem(i);
			if(itemHeader==null) continue;
			if("Y".equals(itemHeader.getIschecked())) count++;
		}
		return count;
	}

	/**
	 * show flight list header
	 */
	private void displayHeaderTitle() {
		// Fills the eight header labels from the stored choices in list order: the k-th ticked
		// choice goes to label k. It also notes which slot holds progress state and which holds
		// CDM alter time, for FliSearchAdapter's colours. For example, if the progress code is the
		// second ticked choice, saveProgressStateIndex becomes 1.
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		// Recounted from zero on each call. The two saved indexes are reset too, so they stay
		// -1 when no matching header is checked.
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
			// if header is choiced
			if ("Y".equals(flightHeaderTmp.getIschecked())) {
				// if header is flight progress
				if (flightHeaderTmp.getHeadcode().contains("FLIGHTPROGRESSNAME")||
					flightHeaderTmp.getHeadcode().contains("FLIGHTALLINPROGRESSNAME")||
					flightHeaderTmp.getHeadcode().contains("FLIGHTALLOUTPROGRESSNAME")) {
					// The match uses contains, so any code holding one of these substrings counts.
					// If several ticked codes match, the last one wins.
					saveProgressStateIndex = headCount;
				}
				//if header is cdm alter in time
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")){
					saveCDMAlterInTimeIndex=headCount;
				}
				
				// Only the first eight ticked choices get labels. headCount still counts every
				// ticked choice, and the adapter compares that count with 4.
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
		// For example, five ticked columns give headCount 5, which is more than 4, so the second
		// header row is shown.
		if (headCount>4){
			flight_header_2.setVisibility(View.VISIBLE);
		}else{
			flight_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * show flight list addFlightList
	 */
	private void displayFlightList() {
		// Turns the fetched flights into row maps for FliSearchAdapter. It sorts with SortList(0),
		// skips flights not in the selected direction and formats the times. The adapter is set
		// again on page 0 and only notified on later pages. It does nothing when the manager
		// returns null.
		isRecordSearch = false;
		// get search addFlightList
		searchFlightList = FlightAddSearchListManager.getInstance().GetFlightList();
		if (searchFlightList != null) {
			// sort list
			Collections.sort(searchFlightList, new SortList(0));
			// The map list is rebuilt from the whole fetched list on each call, so paging shows
			// earlier pages again followed by the new rows.
			flightlistItem.clear();
			ListIterator<WlFlightInfo> itr = searchFlightList.listIterator();
			while (itr.hasNext()) {
				WlFlightInfo flightInfo = itr.next();
				// in
				if (inoutflightstate == 1
						&& !"A".equals(flightInfo.getIsoffin())) {
					// Direction 1 keeps only "A" rows, and direction 2 keeps only "D" rows.
					continue;
				}
				// out
				if (inoutflightstate == 2
						&& !"D".equals(flightInfo.getIsoffin())) {
					continue;
				}
				// map
				HashMap<String, Object> flightMap = new HashMap<String, Object>();
				// flight id
				flightMap.put("FLIGHTID", flightInfo.getFlightid());
				// association id
				flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
				// flight no
				flightMap.put("FLIGHTNO", flightInfo.getFlightno());
				// share flight no
				flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno());
				// flight exe date
				flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate());
				// in/out
				flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
				// association no
				flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
				// association flight exe date
				flightMap.put("ASSCFLIGHTEXEDATE",
						flightInfo.getAssociateexecutedate());
				// flightTime display scheduleTime -> the alterTime
				// -> relTime
				// -parentheses (day)
				String flightTime = "";
				// The shown time is the last non-empty of scheduled, altered and real time, so
				// real time beats altered, and altered beats scheduled.
				if (flightInfo.getScheduletime() != null
						&& !"".equals(flightInfo.getScheduletime())) {
					flightTime = flightInfo.getScheduletime();
				}
				
				if (flightInfo.getAltertime() != null
						&& !flightInfo.getAltertime().equals("")) {
					flightTime = flightInfo.getAltertime();
					//aodb time
					if("A".equals(flightInfo.getIsoffin())){
						// The raw altered time of arrivals is kept for the CDM comparison in
						// getView.
						flightMap.put("AODBALTERINTIME",
								flightInfo.getAltertime());
					}
					
				}
				
						
				if (flightInfo.getRealtime() != null
						&& !"".equals(flightInfo.getRealtime())) {
					flightTime = flightInfo.getRealtime();
				}
				
							
				
				// Characters 11 to 15 and 8 to 9 are taken, so a value laid out as yyyy-MM-dd
				// HH:mm:ss is shown as "HH:mm[dd]". The value must be at least 16 characters long.
				if (flightTime.length() > 0) {
					flightMap.put("FLIGHTTIME", flightTime
							.substring(11, 16)
							+ "[" + flightTime.substring(8, 10)+"]");
				} else {
					flightMap.put("FLIGHTTIME", "");
				}
				//cdm alter in time
				if (flightInfo.getCdmalterintime()!=null&&!flightInfo.getCdmalterintime().equals("")&&"A".equals(flightInfo.getIsoffin())){
					// Only arrivals get a CDM alter time, formatted like FLIGHTTIME; other rows
					// get "".
					flightMap.put("CDMALTERINTIME", flightInfo.getCdmalterintime().substring(11,16)+"["+flightInfo.getCdmalterintime().substring(8,10)+"]");
				}else{
					flightMap.put("CDMALTERINTIME","");
				}
				//raw cdm alter in time for comparison
				if (flightInfo.getCdmalterintime()!=null&&!flightInfo.getCdmalterintime().equals("")&&"A".equals(flightInfo.getIsoffin())){
					// Unformatted copy of the same value, which getView parses and compares with
					// AODBALTERINTIME.
					flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
				}else{
					flightMap.put("CDMALTERINTIMETOCOM","");
				}
				
				// craftType display
				flightMap.put("FLIGHTCRAFTTYPE",
						flightInfo.getCrafttype());
				// craftNo display
				flightMap
						.put("FLIGHTCRAFTNO", flightInfo.getCraftno());
				// if in flight
				if ("A".equals(flightMap
						.get("FLIGHTISOFFIN"))) {
					// gate display
					flightMap.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
					// If out fly
				} else if ("D".equals(flightMap
						.get("FLIGHTISOFFIN"))){
					// gate display
					flightMap.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
				}
				// progress
				String progressStr = "";
				// normalState
				if (flightInfo.getNormalstate() != null
						&& !"".equals(flightInfo.getNormalstate())) {
					// The code is kept as well as the name; FLIGHTABNORMALCODE below is what makes
					// getView use red text.
					flightMap.put("FLIGHTPROGRESSCODE", flightInfo
							.getNormalstate());
					progressStr += CProgressStateMap.getInstance()
							.GetStateValue(flightInfo.getNormalstate());
				}
				// abnormalState
				if (flightInfo.getAbnormalstate() != null
						&& !"".equals(flightInfo.getAbnormalstate())) {
					flightMap.put("FLIGHTABNORMALCODE", flightInfo
							.getAbnormalstate());
					// The names are joined with a space. Normal name A and abnormal name B give "A
					// B"; an abnormal state alone gives " B", with a leading space.
					progressStr += " "
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getAbnormalstate());
				}
				// progress display
				flightMap.put("FLIGHTPROGRESSNAME", progressStr);
				// belt display
				flightMap.put("FLIGHTBELT", flightInfo.getBelt());
				// luggageways display
				flightMap.put("FLIGHTWAYS", flightInfo
						.getLuggageways());
				// boarding gate
				flightMap.put("FLIGHTBORDINGGATE", flightInfo
						.getBordinggate());
				// arrive gate
				flightMap.put("FLIGHTARRIVEGATE", flightInfo
						.getArrivegate());
				// attribute
				flightMap.put("FLIGHTATTRIBUTE",
						FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
				// runWay
				flightMap.put("FLIGHTRUNWAY",
						flightInfo.getRunway());
				// isAgree
				flightMap.put("ISAGREE", flightInfo.getIsagree());
				// add key node info
				ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo
						.getFlightkeynodes();
				// Each key node's code becomes its own map key, so a header choice whose code
				// names a key node shows that node's end time as "HH:mm[dd]", or "" when there is
				// none.
				if (flightkeynodes != null) {
					for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
						String endTime = wlFlightKeyNodeInfo.getEndtime();
						if (endTime != null && !"".equals(endTime)) {
							flightMap.put(wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						} else {
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
						}
					}
				}
				
				flightlistItem.add(flightMap);
			}
			// Page 0 sets the adapter again, which redraws the list from the top; later pages only
			// notify, so the scroll position is kept.
			if (refreshcount == 0) {
				flightListView.setAdapter(fliSearchAdapter);
			} else {
				fliSearchAdapter.notifyDataSetChanged();
			}
		}
	}

		
	/**
	 * Add airway selected adapter
	 */
	public class AirwayCaseSelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Spinner adapter over airwayCaseList. It reads the field on every call, so message 75 can
		 * replace the list and the spinner shows the new names.
		 */
		public AirwayCaseSelectAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return airwayCaseList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item object; selection code reads names from airwayCaseList by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Standard holder reuse: a new row is inflated with its ScrollTextView, a reused row gives
		 * back its holder, and the case name is written on each bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AirwayCaseSelectHolder holder = null;
			if (convertView == null) {
				holder = new AirwayCaseSelectHolder();
				convertView = mInflater.inflate(
						R.layout.spinner_scrolltextview, null);
				holder.select_txt = (ScrollTextView) convertView
						.findViewById(R.id.select_txt);
				convertView.setTag(holder);
			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}
			// get case select str
			String airwayCaseSelectStr = airwayCaseList.get(position);
			holder.select_txt.setText(airwayCaseSelectStr);
			return convertView;
		}
	}

	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}

	/**
	 * Add airway list adapter
	 */
	class AirwayBaseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Row adapter for the airway list in dialog 24. It reads airwayBaseList and
		 * airwayCheckList on each call, so replacing either field and notifying redraws the list.
		 */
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
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AirwayBaseHolder holder = null;
			if (convertView == null) {

				holder = new AirwayBaseHolder();
				convertView = mInflater.inflate(R.layout.airway_list,
						null);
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

			// Skips filling when the position is past the current list, returning the row
			// unchanged.
			if (position < airwayBaseList.size()) {
				final WlAirwayInfo wlAirwayInfo = airwayBaseList.get(position);
				holder.airwaylist_code.setText(wlAirwayInfo.getCode());
				holder.airwaylist_name.setText(wlAirwayInfo.getName());
				// The tick icon follows membership of the row's code in airwayCheckList.
				if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
					holder.add_check
							.setImageResource(R.drawable.checkbox_selected_selector);
				} else {
					holder.add_check
							.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				final AirwayBaseHolder holder1 = holder;
				// Tapping the tick toggles the code in airwayCheckList and changes this row's icon
				// directly, without a full redraw. The listener is made again on every bind, so it
				// always acts on the airway now shown in the row.
				holder.add_check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// if air ways records contains code
						if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
							holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
							airwayCheckList.remove(wlAirwayInfo.getCode());
						} else {
							holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
							airwayCheckList.add(wlAirwayInfo.getCode());
						}
					}
				});
				// The row gets a click listener that does nothing, so taps on the row body change
				// nothing; only the tick toggles selection.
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

	public final class AreaSelectHolder {
		public TextView areaSelectText;
	}

	/**
	 * Add flight check list adapter
	 */
	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {

		/**
		 * Header-choice adapter for dialog 5. The row text is the head name, and the list's
		 * checked state is set from each item's ischecked flag.
		 */
		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> headerList) {
			super(AddFlightActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, headerList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v == convertView || v == null) { // recycled or null
			} else { // new view
				FliHeaderHolder holder = new FliHeaderHolder();
				CheckedTextView tv = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				holder.checkedTextView = tv;

				v.setTag(holder);
			}
			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String headerName = getItem(position).getHeadname();
			holder.checkedTextView.setText(headerName);
			// Setting the checked state from ischecked on every bind keeps the list's ticks in
			// step with the data after drags and toggles.
			dragSortListView.setItemChecked(position, "Y"
					.equals(getItem(position).getIschecked()));
			return v;
		}
	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}
    
	// 列表选中的holder
    public final class FliSearchViewHolder
    {
        /**
         * Row views: the direction arrow, eight column text views filled in slot order, the
         * selection tick and the two column rows.
         */
        public ImageView fli_inOffList;

        public ScrollTextView fli_oneList;

        public ScrollTextView fli_twoList;

        public ScrollTextView fli_threeList;

        public ScrollTextView fli_fourList;

        public ScrollTextView fli_fiveList;

        public ScrollTextView fli_sixList;

        public ScrollTextView fli_sevenList;

        public ScrollTextView fli_eightList;

        public ImageView add_check;
        
        public LinearLayout flight_layout_list1;

        public LinearLayout flight_layout_list2;
    }
    
    // Flight query adapter
    class FliSearchAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;

        public FliSearchAdapter(Context context)
        {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // Row count is the current size of flightlistItem, which displayFlightList rebuilds.
            return flightlistItem.size();
        }

        @Override
        public Object getItem(int position)
        {
            return flightlistItem.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Binds one flight row. It colours the progress column and the CDM column, sets the
         * direction arrow and the row background, fills the eight columns from the configured
         * header keys, and shows the selection tick in selection mode.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            FliSearchViewHolder holder;
            
            final int thisPosition = position;
            
            // Standard holder reuse: every view is looked up once per inflated row and kept in its
            // tag.
            if (convertView == null)
            {
                holder = new FliSearchViewHolder();

                // Get the view by xml layout
                convertView = mInflater.inflate(R.layout.flightaddsearch_list, null);

                // Find the image control
                holder.fli_inOffList = (ImageView) convertView.findViewById(R.id.inOffList);

                // Query information
                holder.fli_oneList = (ScrollTextView) convertView.findViewById(R.id.oneList);

                holder.fli_twoList = (ScrollTextView) convertView.findViewById(R.id.twoList);

                holder.fli_threeList = (ScrollTextView) convertView.findViewById(R.id.threeList);

                holder.fli_fourList = (ScrollTextView) convertView.findViewById(R.id.fourList);

                holder.fli_fiveList = (ScrollTextView) convertView.findViewById(R.id.fiveList);
                
                holder.fli_sixList = (ScrollTextView) convertView.findViewById(R.id.sixList);
                
                holder.fli_sevenList = (ScrollTextView) convertView.findViewById(R.id.sevenList);

                holder.fli_eightList = (ScrollTextView) convertView.findViewById(R.id.eightList);
                
                holder.flight_layout_list1 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list1);
                
                holder.flight_layout_list2 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list2);
                
                holder.add_check = (ImageView) convertView.findViewById(R.id.add_check);
                
                convertView.setTag(holder);

            } else
            {
                holder = (FliSearchViewHolder) convertView.getTag();
            }

            if (position < flightlistItem.size())
            {
                // Abnormal flights get red text in the progress state column, others yellow
                String abnormalStateStr = (String) flightlistItem.get(position).get("FLIGHTABNORMALCODE");
                
                if (abnormalStateStr != null && !"".equals(abnormalStateStr))
                {
                    // saveProgressStateIndex picks which of the eight columns is coloured; at -1
                    // no column is touched.
                    if (saveProgressStateIndex == 0)
                    {
                        holder.fli_oneList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 1)
                    {
                        holder.fli_twoList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 2)
                    {
                        holder.fli_threeList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 3)
                    {
                        holder.fli_fourList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 4)
                    {
                        holder.fli_fiveList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 5)
                    {
                        holder.fli_sixList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 6)
                    {
                        holder.fli_sevenList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 7)
                    {
                        holder.fli_eightList.setTextColor(Color.RED);
                    }
                } else
                {
                    
                    if (saveProgressStateIndex == 0)
                    {
                        holder.fli_oneList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 1)
                    {
                        holder.fli_twoList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 2)
                    {
                        holder.fli_threeList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 3)
                    {
                        holder.fli_fourList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 4)
                    {
                        holder.fli_fiveList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 5)
                    {
                        holder.fli_sixList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 6)
                    {
                        holder.fli_sevenList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 7)
                    {
                        holder.fli_eightList.setTextColor(Color.YELLOW);
                    }
                }

                // "A" rows get the down arrow and "D" rows the up arrow; any other value leaves
                // the arrow as it was on the reused row.
                String isOffInStr = (String) flightlistItem.get(position).get("FLIGHTISOFFIN");

                if ("A".equals(isOffInStr))
                {
                    holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_pressed);
                } else if ("D".equals(isOffInStr))
                {
                    holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_pressed);
                }

                // Determine the CDM alter in time is over AODB initiative alter in time of five minutes
                if ("A".equals(isOffInStr))
                {
                    String cdmAlterInTimeStr = (String) flightlistItem.get(position)
                            .get("CDMALTERINTIMETOCOM");
                    String aodbAlterInTimeStr = (String) flightlistItem.get(position).get("AODBALTERINTIME");

                    // The CDM column turns red (#CC0000) when an arrival has a CDM alter time and
                    // either no AODB alter time, or both parse and differ by more than 300000 ms,
                    // which is five minutes. For example, 10:08 against 10:00 is 480000 ms, so it
                    // is red; 10:03 against 10:00 is 180000 ms, so it is transparent. If either
                    // time fails to parse (-1), the column stays transparent.
                    boolean isCdmAlterInTimeOverTime = false;

                    if (cdmAlterInTimeStr != null && !"".equals(cdmAlterInTimeStr))
                    {
                        if (aodbAlterInTimeStr != null && !"".equals(aodbAlterInTimeStr))
                        {
                            long cdmAlterInTimeLong = OperToolHelper.getInstance()
                                    .getLongTimeByStr(cdmAlterInTimeStr);
                            long aodbAlterInTimeLong = OperToolHelper.getInstance()
                                    .getLongTimeByStr(aodbAlterInTimeStr);

                            if (cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1)
                            {
                                if (Math.abs(cdmAlterInTimeLong - aodbAlterInTimeLong) > 300000L)
                                {
                                    isCdmAlterInTimeOverTime = true;
                                }
                            }

                        } else
                        {
                            isCdmAlterInTimeOverTime = true;
                        }
                    }

                    if (isCdmAlterInTimeOverTime)
                    {
                        if (saveCDMAlterInTimeIndex == 0)
                        {
                            holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 1)
                        {
                            holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 2)
                        {
                            holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 3)
                        {
                            holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 4)
                        {
                            holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 5)
                        {
                            holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 6)
                        {
                            holder.fli_sevenList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 7)
                        {
                            holder.fli_eightList.setBackgroundColor(Color.parseColor("#CC0000"));
                        }
                    } else
					// Within five minutes, the column background is transparent
                    {
                        if (saveCDMAlterInTimeIndex == 0)
                        {
                            holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 1)
                        {
                            holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 2)
                        {
                            holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 3)
                        {
                            holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 4)
                        {
                            holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 5)
                        {
                            holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 6)
                        {
                            holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 7)
                        {
                            holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else
				// If the flight to leave, so the two column background color
                // displayed as transparent
                {
                    // Departures and rows without a direction always reset the CDM column to
                    // transparent, so a reused row does not keep an earlier red.
                    if (saveCDMAlterInTimeIndex == 0)
                    {
                        holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 1)
                    {
                        holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 2)
                    {
                        holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 3)
                    {
                        holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 4)
                    {
                        holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 5)
                    {
                        holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 6)
                    {
                        holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 7)
                    {
                        holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                
                // With the NOAGREE setting every row alternates two selectors by position parity;
                // for example, position 3 is odd and gets the single selector. Otherwise agreed
                // rows alternate the same way, rows marked "N" get a translucent grey fill, and
                // any other value leaves the reused row's background.
                if ("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
                {
                    if (position % 2 == 1)
                    {
                        convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                    } else if (position % 2 == 0)
                    {
                        convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                    }
                } else
                {
                    String isAgree = (String) flightlistItem.get(position).get("ISAGREE");
                    
                    if ("Y".equals(isAgree))
                    {
                        if (position % 2 == 1)
                        {
                            convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                        } else if (position % 2 == 0)
                        {
                            convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                        }
                    } else if ("N".equals(isAgree))
                    {
                        convertView.setBackgroundColor(0x44666666);
                    }
                }
                
                // Set the header information, dynamic configured
                if (headCount > 4)
                {
                    // The second column row follows the same rule as the header: it is visible
                    // only with more than four checked columns.
                    holder.flight_layout_list2.setVisibility(View.VISIBLE);
                } else
                {
                    holder.flight_layout_list2.setVisibility(View.GONE);
                }
                
                // FlightHeaderMapManager maps slot n (1 to 8) to a key in the row map. A slot with
                // no matching key gets null from the map.
                holder.fli_oneList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(1)));
                holder.fli_twoList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(2)));
                holder.fli_threeList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(3)));
                holder.fli_fourList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(4)));
                holder.fli_fiveList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(5)));
                holder.fli_sixList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(6)));
                holder.fli_sevenList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(7)));
                holder.fli_eightList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(8)));
                
                // Outside selection mode the tick is hidden and column four is shown.
                if (!isConcern)
                {
                    holder.add_check.setVisibility(View.GONE);
                    holder.fli_fourList.setVisibility(View.VISIBLE);
                } else
                {
                    // In selection mode, rows with ISAGREE "Y", or any row under the NOAGREE
                    // setting, show the tick in place of column four. Rows marked "N" keep column
                    // four, and any other value keeps the reused row's visibility.
                    String isAgree = (String) flightlistItem.get(position).get("ISAGREE");
                    
                    if ("Y".equals(isAgree) || "NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
                    {
                        holder.add_check.setVisibility(View.VISIBLE);
                        holder.fli_fourList.setVisibility(View.GONE);
                    } else if ("N".equals(isAgree))
                    {
                        holder.add_check.setVisibility(View.GONE);
                        holder.fli_fourList.setVisibility(View.VISIBLE);
                    }
                    
                    // The tick image shows whether this row's flight id is in flightCheckList.
                    if (flightCheckList.contains((String)flightlistItem.get(position).get("FLIGHTID")))
                    {
                        holder.add_check.setImageResource(R.drawable.checkbox_selected_selector);
                    }else
                    {
                        holder.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
                    }
                }
                
                final FliSearchViewHolder holder1 = holder;
                
                // Tapping the tick adds or removes the flight id, taken through the position
                // captured at bind time, and changes the icon at once.
                holder.add_check.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v)
                    {
                        
                        String flightId = (String) flightlistItem.get(thisPosition).get("FLIGHTID");
                        
                        if (flightCheckList.contains(flightId))
                        {
                            holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
                            flightCheckList.remove(flightId);
                        }else
                        {
                            holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
                            flightCheckList.add(flightId);
                        }
                    }
                    
                });
                
            }
            
            return convertView;
        }
        
    }
	

	public class FliSearchRecordAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FliSearchRecordAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Counts the trimmed record list built when the popup opened.
			return flightSearchRecordList.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Binds one recent search. A tap on it reruns that search exactly and closes the popup.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FliSearchRecordHolder holder;
			if (convertView == null) {
				holder = new FliSearchRecordHolder();
				convertView = mInflater.inflate(R.layout.flisearchrecordlist,
						null);

				holder.fliSearchRecordText = (TextView) convertView
						.findViewById(R.id.fliSearchRecordText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRecordHolder) convertView.getTag();
			}

			final WlFlightSearchRecordInfo flightSearchRecordInfo = (WlFlightSearchRecordInfo) flightSearchRecordList
					.get(position);

			holder.fliSearchRecordText.setText(flightSearchRecordInfo
					.getSearchContent());

			// 点击搜索记录后按记录的类型和内容重新查询
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					String searhContent = flightSearchRecordInfo
							.getSearchContent();
					int searhType = flightSearchRecordInfo.getSearchType();
					// isRecordSearch makes the spinner listener write inputStr into the box
					// instead of clearing it; inputStr is set from the record below.
					isRecordSearch = true;
					flisearchspinner_state = searhType;
					flisearch_pinner.setSelection(searhType);
					// Area and time-slot records bring back their stored id string, so the rerun
					// sends the same area or slot even though the box shows only a name.
					if(searhType == 4){
						saveCraftSites = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}else if(searhType == 5){
						saveTimestampId = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}
					// Same start as a new search: the old results are cleared and paging restarts
					// at 0.
					FlightAddSearchListManager.getInstance().ClearFlightList();
					inputStr = searhContent;
					refreshcount = 0;
					HTTPSendTask exesend;
					if (flisearchspinner_state == 0) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											inputStr, "", "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();

						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											inputStr, "", "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();

						}

					} else if (flisearchspinner_state == 1) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", inputStr, "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", inputStr, "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}

					} else if (flisearchspinner_state == 2) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", inputStr, "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", inputStr, "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					} else if (flisearchspinner_state == 3) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", inputStr, "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", inputStr, "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					} else if (flisearchspinner_state == 4) {
						// 按区域搜索
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择区域",
									Toast.LENGTH_SHORT).show();
							return;
						} if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", "", saveCraftSites, "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", "", saveCraftSites, "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}

					} else if (flisearchspinner_state == 5) {
						// 时间段搜索
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择时间段",
									Toast.LENGTH_SHORT).show();
							return;
						} if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", "", "", saveTimestampId,
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", "", "", saveTimestampId,
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					}
					// The popup is dismissed after the request is sent; a search type outside 0 to
					// 5 sends nothing but still closes it.
					pop.dismiss();
					pop = null;
				}
			});
			return convertView;
		}
	}

	// 搜索记录列表项的holder
	public final class FliSearchRecordHolder {
		public TextView fliSearchRecordText;
	}

	/**
	 * Receives this screen's messages on the thread that created it, the thread running onCreate.
	 * It is the only place that redraws after a search reply, closes the screen after an add, or
	 * applies saved header and airway settings.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Search reply. After a one-second pause on the handler's thread it ends the pull-up
			// spinner, saves a search record when the box is not empty and redraws the list.
			case 17:// 查询航班完成
			{
				WlFlightSearchRecordInfo fliSearchRecordInfo;

				try {// 等待1秒钟
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				flightRefreshListView.onRefreshComplete();
				// The record stores the search type, the box text, the area or slot id for types 4
				// and 5, and the current time. Popup records are sorted by SortList(33) when
				// shown.
				if (selInput.getText() != null
						&& !"".equals(selInput.getText().toString())) {
					fliSearchRecordInfo = new WlFlightSearchRecordInfo();
					fliSearchRecordInfo.setSearchType(flisearchspinner_state);
					fliSearchRecordInfo.setSearchContent(selInput.getText()
							.toString());
					if (flisearchspinner_state == 4) {
						fliSearchRecordInfo
								.setSaveCraftSitesAndTime(saveCraftSites);
					} else if (flisearchspinner_state == 5) {
						fliSearchRecordInfo
								.setSaveCraftSitesAndTime(saveTimestampId);
					}
					fliSearchRecordInfo.setSearchTime(System
							.currentTimeMillis());
					FlightSearchRecordManager.getInstance().insertRecord(
							fliSearchRecordInfo);
				}

				displayFlightList();
			}
				break;
			case 19:
				finish();
				break;
			case 20:
				finish();
				break;
			// Sent by the ten-second timers: it slides the full header up and shows the collapsed
			// strip again.
			case 84:// 隐藏表头
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						AddFlightActivity.this, R.anim.menu_slide_topup));
				flightHeaderLayout.setVisibility(View.GONE);
				flight_header_hide_layout.setVisibility(View.VISIBLE);
				break;
			// Applies the header choices saved from dialog 5. It rebuilds
			// FlightHeaderSelectManager's list in the dialog's order and maps the first eight
			// ticked codes to slots 1 to 8. Then displayHeaderTitle recomputes headCount and both
			// special-column indexes from that list, and the rows are redrawn. It needs
			// listItemAdapterFlightHeader, so dialog 5 must have been opened.
			case 22: { // 表头设置完成
				int index = 0;
				header_1.setText("");
				header_2.setText("");
				header_3.setText("");
				header_4.setText("");
				header_5.setText("");
				header_6.setText("");
				header_7.setText("");
				header_8.setText("");
				FlightHeaderMapManager.getInstance().clearSet();
				FlightHeaderSelectManager.getInstance()
						.clearFlightHeaderList();
				// The slot mapping follows the dialog's order after drags, so column n in each row
				// shows the n-th ticked code.
				int size = listItemAdapterFlightHeader.getCount();
				for (int i = 0; i < size; i++) {
					WlFlightHeaderInfo tempTFHInfo = listItemAdapterFlightHeader
							.getItem(i);
					FlightHeaderSelectManager.getInstance()
							.addFlightHeaderList(tempTFHInfo);
					if (tempTFHInfo != null
							&& "Y".equals(tempTFHInfo.getIschecked())) {
						// This check looks only for "FLIGHTPROGRESSNAME". displayHeaderTitle,
						// called below, then matches the three progress codes and sets the final
						// index.
						if (tempTFHInfo.getHeadcode().contains(
								"FLIGHTPROGRESSNAME")) {
							saveProgressStateIndex = index;// 保存航班状态的位置
						}
						if (tempTFHInfo.getHeadcode().contains("CDMALTERINTIME")) {
							saveCDMAlterInTimeIndex = index;// 保存CDMALTERINTIME的位置
						}
						String code = tempTFHInfo.getHeadcode();
						if (index == 0) {
							header_1.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(1, code);
						} else if (index == 1) {
							header_2.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(2, code);
						} else if (index == 2) {
							header_3.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(3, code);
						} else if (index == 3) {
							header_4.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(4, code);
						} else if (index == 4) {
							header_5.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(5, code);
						} else if (index == 5) {
							header_6.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(6, code);
						} else if (index == 6) {
							header_7.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(7, code);
						} else if (index == 7) {
							header_8.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(8, code);
						}
						index++;
					}
				}
				displayHeaderTitle();
				displayFlightList();
			}
				break;
			case 25:
			case 30:
			case 31:
			case 45:
			case 47:
			case 48:
			// Detail replies open FlightDetailActivity with the ids saved at row click; the extra
			// "ISOFFIN" carries flightIsOffInStr.
			case 86: {
				Intent intent = new Intent(AddFlightActivity.this,
						FlightDetailActivity.class);
				intent.putExtra("FLIGHTID", flightIdStr);
				intent.putExtra("ISOFFIN", flightIsOffInStr);
				intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
				intent.putExtra("FLIGHTNO", flightNoStr);
				intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
				intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
				intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_slide_right_to_left,
						R.anim.activity_hold);
			}
				break;
			// Reruns the current query from the box text at page 0 with the same argument layout
			// as the search button. Area and time-slot searches still need a name in the box.
			case 82: // 切换条件更改
				FlightAddSearchListManager.getInstance().ClearFlightList();
				inputStr = selInput.getText().toString();
				refreshcount = 0;
				if (flisearchspinner_state == 0) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", inputStr, "", "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", inputStr, "", "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", inputStr, "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", inputStr, "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 2) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", inputStr,
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", inputStr,
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "",
										inputStr, "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "",
										inputStr, "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 4) {// 地理区域
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择区域",
								Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "", "",
										saveCraftSites, "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "", "",
										saveCraftSites, "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 5) {// 时间区段
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择时间段",
								Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "", "",
										"", saveTimestampId,
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "", "",
										"", saveTimestampId,
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				}
				break;
			// After the add request, this closes the screen and hides the selection bar. It then
			// tells the main screen's handler, when one is registered, by sending message 23 to
			// it.
			case 23:
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				concern_function_select.setVisibility(View.GONE);
				// 通知主页面
				if(GlobalVar.mainHandler != null){
					Message msgMain = Message.obtain();
					msgMain.what = 23;
					GlobalVar.mainHandler.sendMessage(msgMain);
				}
				break;
			// Reply to an airway save. It first calls copyMyAirwayCaseList on the manager, then
			// acts on myCaseSaveType. "I" closes the name dialog and, if dialog 24 exists, reloads
			// the sorted names and selects the new name. "W" closes dialog 24. "D" reloads the
			// names and selects the current case, or -1 when it is gone.
			case 75: {
				MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
				if ("I".equals(myCaseSaveType)) {// 保存
					removeDialog(36);
					Toast.makeText(getApplicationContext(), "保存成功！",
							Toast.LENGTH_SHORT).show();
					if (airwayCaseAdapter != null) {
						airwayCaseList = MyAirwayCaseManager.getInstance()
								.GetMyAirwayCaseNameList();
						Collections.sort(airwayCaseList, new SortList(
								40));
						myCaseSelectPostion = airwayCaseList
								.indexOf(myAirwayInputName);
						caseselect_spin.setSelection(myCaseSelectPostion);
					}
				} else if ("W".equals(myCaseSaveType)) {// 设为默认
					removeDialog(24);
					Toast.makeText(getApplicationContext(), "设置成功！",
							Toast.LENGTH_SHORT).show();
				} else if ("D".equals(myCaseSaveType)) {// 删除
					Toast.makeText(getApplicationContext(), "删除成功！",
							Toast.LENGTH_SHORT).show();
					airwayCaseList = MyAirwayCaseManager.getInstance()
							.GetMyAirwayCaseNameList();
					Collections.sort(airwayCaseList, new SortList(
							40));
					currentMyAirwayCase = MyAirwayCaseManager.getInstance()
							.GetCurrentMyAirwayCaseInfo() == null ? ""
							: MyAirwayCaseManager.getInstance()
									.GetCurrentMyAirwayCaseInfo().getName();
					myCaseSelectPostion = airwayCaseList
							.indexOf(currentMyAirwayCase);
					caseselect_spin.setSelection(myCaseSelectPostion);
				}
			}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Holder for a time-slot row's name view, kept in the row's tag.
	 */
	public final class TimestampSelectHolder {

		public TextView timestampNameText;
	}

}
