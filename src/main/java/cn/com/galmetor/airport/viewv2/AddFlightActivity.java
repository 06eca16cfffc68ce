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

public class AddFlightActivity extends SherlockActivity {

	private Button concern_but;
	private View.OnClickListener concern_but_cl;

	private int inoutflightstate = 1;// 0表示进港，1表示出港

	private Spinner flisearch_pinner;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	private EditText selInput;
	private View.OnTouchListener selInput_tl;
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	private Button allselect_but;
	private View.OnClickListener allselect_but_cl;
	private Button allunselect_but;
	private View.OnClickListener allunselect_but_cl;
	private RelativeLayout concern_function_select;
	private LinearLayout flightHeaderLayout;
	private View.OnClickListener flightHeaderLayout_cl;
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;

	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private PullToRefreshListView flightRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private ArrayList<HashMap<String, Object>> flightlistItem;

	private FliHeaderAdapter listItemAdapterFlightHeader;

	private ArrayList<String> flightCheckList;

	private Button cancel_but;
	private View.OnClickListener cancel_but_cl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;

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

	private Spinner caseselect_spin;

	private boolean isConcern = false;

	private DragSortListView dragSortListView;
	private AdapterView.OnItemClickListener dragSortListView_icl;

	/** 航班查询条件 */
	private Button flightFiltCfg_but;
	private View.OnClickListener flightFiltCfg_but_cl;

	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;

	private String flightIdStr;
	private String flightNoStr;
	private String flightExeDateStr;

	private String inputStr;

	private String flightIsOffInStr;

	private String isInclude;

	private int headCount;
	private CheckBox isfilt_cboxbut;

	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;

	private GestureDetector gestureDetector;

	private Button flisearch_dropdown_but;
	private View.OnClickListener flisearch_dropdown_but_cl;

	private View v_Child;
	private ListView flisearchrecordListView;
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	private FliSearchAdapter fliSearchAdapter;
	private int flisearchspinner_state = 0;// 0-普通查询
											// 1-记录查询

	private int saveProgressStateIndex = -1;
	private int saveCDMAlterInTimeIndex = -1;

	private String saveAreaId = "";
	private String saveCraftSites = "";
	private String saveTimestampId = "";

	private int refreshcount = 0;

	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
	private ArrayList<String> airwayCheckList = new ArrayList<String>();

	private ArrayList<WlFlightInfo> searchFlightList;
	private BaseAdapter airwayCaseAdapter;
	private ListView areaSelectListView = null;
	private ListView timestampSelectListView = null;
	private ArrayList<String> areaSelectArrayList = null;
	private PopupWindow pop = null;

	private boolean isRecordSearch = false;

	private Button airwayFiltCfg_but;
	private View.OnClickListener airwayFiltCfg_but_cl;
	private String myAirwayInputName = "";

	private String myCaseSaveType = "";
	private String currentMyAirwayCase;// 存储当前选取的航路

	private ArrayList<String> airwayCaseList;

	private int myCaseSelectPostion = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 主题需在 super.onCreate 之前设置
		this.setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addflight);
		// The handler is published globally so the delayed header thread can reach this activity.
		// onDestroy clears it again.
		GlobalVar.flightAddHandler = new MyHandler();

		searchFlightInit();
		setListener();
		listenerEvent();

		displayHeaderTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, the delayed header thread finds null and posts nothing.
		GlobalVar.flightAddHandler = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added. Returning true still counts the menu as created.
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow leaves the page with the same animation as the back key.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void searchFlightInit() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Enabling up-navigation is what makes android.R.id.home reach onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 确认返回键
		getSupportActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.top_drawable_bar));

		SpannableString msp = new SpannableString("添加关注");// 显示style定标题
		// The span covers characters 0 to 4, which is exactly the four characters of the title. A
		// shorter title makes setSpan throw, and a longer one leaves the extra characters
		// uncoloured.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		LayoutInflater inflater = LayoutInflater.from(this);

		// 将布局文件流入到View中
		View concernView = inflater.inflate(R.layout.addflight_bar, null);
		// These buttons live in the action bar view, so they are looked up there and not through
		// the activity's findViewById.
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
		// With no input type, the soft keyboard does not open for typing in this box.
		selInput.setInputType(InputType.TYPE_NULL);

		// 进出按钮
		arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
		arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
		depflight_but = (RadioButton) findViewById(R.id.depflight_but);

		// 航班列表
		flightRefreshListView = (PullToRefreshListView) findViewById(R.id.addflightlist);
		// 仅支持上拉
		flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	
		// Adapters and item clicks belong on this inner ListView, not on the pull-to-refresh
		// wrapper.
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

		flightCheckList = MyFlightListManager.getInstance().GetFlightIdList();

		// 航班查询栏
		concern_function_select = (RelativeLayout) findViewById(R.id.concern_function_select);

		fliSearchAdapter = new FliSearchAdapter(this);

		isfilt_cboxbut = (CheckBox) findViewById(R.id.isfilt_cboxbut);

		flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
		// The page starts with the header collapsed. A downward fling swaps these two
		// visibilities.
		flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);

		// onGestureListener is a field initializer, so it is already set when onCreate runs.
		gestureDetector = new GestureDetector(this, onGestureListener);

		flisearch_dropdown_but = (Button) findViewById(R.id.flisearch_dropdown_but);

		// Inflated without a parent, so the root's layout parameters apply only once the view is
		// attached somewhere.
		v_Child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.flisearchrecordlistview, null);
		flisearchrecordListView = (ListView) v_Child
				.findViewById(R.id.flisearchrecordList);

	}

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
				// Each downward fling starts its own thread, so several flings queue several
				// collapse messages. The first one to arrive can collapse a header that was
				// reopened less than 10 seconds earlier.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10 * 1000);
							// The handler is cleared in onDestroy, so a sleep that ends after the
							// activity has closed sends nothing.
							if (GlobalVar.flightAddHandler != null) {
								Message msg = Message.obtain();
								// The comment above calls this the collapse notice; 84 has to stay
								// equal to the value the handler collapses the header on.
								msg.what = 84;
								GlobalVar.flightAddHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							// If the sleep is interrupted, no message is sent and the header stays
							// expanded until the next fling.
							e.printStackTrace();
						}
					}
				}).start();
			}
			return true;
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Home are consumed and do nothing. Any other key returns false without going to
		// the superclass.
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
			// Back finishes on key down instead of going through the default back handling.
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		}
		return b;
	}

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {

			// The item is taken out and put back at its final position. For example, moving index
			// 1 to 3 in A,B,C,D gives A,C,D,B.
			WlFlightHeaderInfo item = (WlFlightHeaderInfo) listItemAdapterFlightHeader
					.getItem(from);
			listItemAdapterFlightHeader.remove(item);
			listItemAdapterFlightHeader.insert(item, to);
			// Checked states are moved the same way, so each check mark stays with its item and
			// not with its old row index.
			dragSortListView.moveCheckState(from, to);

		}
	};

}
