package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.flow.info.FlightUnLoading;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mobeta.android.dslv.DragSortListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Detail screen for one flight. The flight, the associated flight and their execution dates come
 * from the starting Intent.
 */
public class FlightDetailActivity extends SherlockActivity{
	//控件-头部
	private TextView header_1;
	//控件-航班
	private ScrollTextView task_in_content;
	private ScrollTextView attribute_in_content;
	private ScrollTextView airline_in_content;
	private ScrollTextView craftNo_in_content;
	private ScrollTextView craftType_in_content;
	private ScrollTextView craftsite_in_content;
	private ScrollTextView belts_in_content;
	private ScrollTextView arrivegate_in_content;
	private ScrollTextView runway_in_content;
	private ScrollTextView planLand_in_content;
	private ScrollTextView realLand_in_content;
	private ScrollTextView isOffIn_in_content;
	private ScrollTextView providingState_in_content;
	private ScrollTextView abnormalState_in_content;
	private ScrollTextView alterLand_in_content;
	private ScrollTextView alterCDMLand_in_content;
	private ScrollTextView task_off_content;
	private ScrollTextView attribute_off_content;
	private ScrollTextView airline_off_content;
	private ScrollTextView craftNo_off_content;
	private ScrollTextView craftType_off_content;
	private ScrollTextView craftsite_off_content;
	private ScrollTextView luggageways_off_content;
	private ScrollTextView bordinggate_off_content;
	private ScrollTextView runway_off_content;
	private ScrollTextView planLand_off_content;
	private ScrollTextView realLand_off_content;
	private ScrollTextView isOffIn_off_content;
	private ScrollTextView providingState_off_content;
	private ScrollTextView abnormalState_off_content;
	private ScrollTextView alterLand_off_content;
	private EditText flightnoticecontent_edit;
	private TextWatcher flightnoticecontent_edit_tw;
	private EditText lugCodeInput;
	private EditText sysTimeInput_Tmp_Edit;
	//控件-旅客
	private TextView travelor_vip_content;
	private TextView travelor_risepassenger_content;
	private TextView travelor_luggagenumber_content;
	private TextView travelor_luggageweight_content;
	private TextView travelor_specialpassenger_content;
	private TextView travelor_fcwy_content;
	private TextView travelor_babynoseatnumber_content;
	private TextView travelor_babynoseatlocation_content;
	private TextView travelor_totalnumber_content;
	private TextView travelor_specialdealnumber_content;
	private TextView travelor_specialdealseat_content;
	private TextView travelor_unitpeoplenumber_content;
	private TextView travelor_typenumber_content;
	//控件-列表
	private ListView flightnoticelistView;
	//控件-FD
	private ExpandableListView flightKeyServiceList;
	private ExpandableListView flightKeyNodeList;
	//控件-主按钮
	private CheckBox firstPage_cboxbut;
	private Button flight_but;
	private Button flightnotice_but;
	private Button load_but;
	private Button travelor_but;
	private Button guard_but;
	private Button flow_but;
	private ImageButton addlugage_but;
	private Button keynode_but;
	private Button keyservice_but;
	//控件-右按钮
	private Button flightnotice_send_but;
	private ImageButton flightnotice_refresh_but;
	private ImageButton refresh_but;
	//控件-发送申请弹出窗口控件
	private Button ok_but;
	private Button cancel_but;

	// 按钮控件-动态
	private Button keysort_but;

	//按钮点击事件
	private View.OnClickListener firstPage_cboxbut_cl;
	private View.OnClickListener flight_but_cl;
	private View.OnClickListener flightnotice_but_cl;
	private View.OnClickListener flightnotice_refresh_but_cl;
	private View.OnClickListener flightnotice_send_but_cl;
	private View.OnClickListener flow_but_cl;
	private View.OnClickListener guard_but_cl;
	private View.OnClickListener inoff_switch_but_cl;
	private View.OnClickListener keynode_but_cl;
	private View.OnClickListener keyservice_but_cl;
	private View.OnClickListener keysort_but_cl;
	private View.OnClickListener load_but_cl;
	private View.OnClickListener refresh_but_cl;
	private View.OnClickListener travelor_but_cl;
	//列表点击事件
	private AdapterView.OnItemClickListener flowlist_main_icl;
	private AdapterView.OnItemClickListener goodListView_icl;

	//列表集合
	private List<String> addLugageList;
	private List<FlightUnLoading> flightUnLoadingList;

	//布局-头部
		//航班
			private RelativeLayout flightTask_layout;
			private RelativeLayout flightNotice_layout;
			private ListView flowlist_main;
			private LinearLayout fd_function_select; 
			private LinearLayout splitline;
		//***动态功能布局***
			private LinearLayout flightdetail_in_layout;
			private LinearLayout flightdetail_off_layout;
			//离港布局
				private RelativeLayout load_layout;
				private RelativeLayout flow_layout;
				private ListView unloadinglistView;
			//进港布局
				private RelativeLayout load_in_layout;
				private RelativeLayout travelor_layout;
				//增加行李
					private ListView lugageaddlistView;
		
		//行李		
			private Button inoff_switch_but;
			private ProgressBar inoff_switch_Pro;
			private ListView goodListView;
			private ArrayList<HashMap<String, Object>> goodListViewItem;
			
		//FD
			private DragSortListView dragSortKeyServiceSortListView;
			private DragSortListView dragSortKeyNodeSortListView;

			// 变动监测定时器
			private Timer updateTimer;
			private String endTime;

			// 工单项列表集合
			private List<WlFlightNoticeInfo> flightNoticeContentList = new ArrayList<WlFlightNoticeInfo>();
			private BaseAdapter flightNoticeAdapter;

			private Long flowNameId;
			// 保存的流程名称
			private String flowNameStr;
			// 保存的流程类型
			private String flowTypeStr;
			private final String FLOWID = "FLOWID";
			private final String FLOWTYPE = "FLOWTYPE";
			private final String FLOWNAME = "FLOWNAME";
			
			private final String GOODID = "GOODID";
			private final String GOODTYPE = "GOODTYPE";
			private final String GOODTRAILER = "GOODTRAILER";
			private final String GOODSHIPSPACE = "GOODSHIPSPACE";
			private final String GOODSPECIAL1 = "GOODSPECIAL1";
			private final String ALLWEIGHT = "ALLWEIGHT";
			private final String STATION = "STATION";
			
			//航班
			private ArrayList<HashMap<String, Object>> listItem_flowmain;
			//行李
			//离港
			private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
			private BaseExpandableListAdapter keyNodeAdapter;
			private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
			private BaseExpandableListAdapter keyServiceAdapter;
			//进港
			private ArrayList<WlUserKeyServicesInfo> keyservices;
			private KeyServiceSortAdapter listItemAdapterKeyServiceSort;
			
		//GUARD
			private String applyType = "";
			private String specialType = "";
			private String servicedatasid;
			private String servicedatasvalue;
			private KeyNodeSortAdapter listItemAdapterKeyNodeSort;
			
			//服务点浮动树的点击事件
			private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;
			private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;
			private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;
			private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;
			/**
			 * -1 means no group is currently recorded as expanded.
			 */
			private int saveServiceExpandPos = -1;
			private int saveNodeExpandPos = -1;
			//键盘输入框
			private EditText serviceDataInputTemp;
			//计算流程选择框索引
			private int detailSelectIndexNo;
			//航班信息
			private String flightIdStr = "";
			private String flightIsOffInStr = "";
			private String asscFlightIdStr = "";
			private String flightNoStr = "";
			private String asscFlightNoStr = "";
			private String flightExeDateStr = "";
			private String asscFlightExeDateStr = "";
			private String fullAirlineStr = "";

		//-----------进离港切换-------------//
		private boolean abnormalSelectFlag = true;
		private String abnormalCodeStr = "";
		private String abnormalNameStr = "";
		
		//----节点点击暂存-----//
		private String keyServiceId;
		private String keyServiceIdToSave;
		private int keySelectIndexNo;
		private String nodeId;
		
		private HashMap<Integer,Boolean> keyServiceExpandMap = new HashMap<Integer,Boolean>();
		private HashMap<Integer,Boolean> keyNodeExpandMap = new HashMap<Integer,Boolean>();
		private boolean serviceQueryFlag = true;
		private boolean nodeQueryFlag = true;
		
		//异常事件-----
		private ListView abnormalBaseListView = null;
		private ArrayList<String> abnormalArrayList = null;
		private ArrayList<String> serviceDataSelectArrayList = null;
		private EditText abnormalInput_Tmp_Edit;
		private EditText abnormalInput_DlgTmp_Edit;
		private String flightInOffIdStr = "";
		private String flightInOffNoStr = "";
		private ArrayList<String> nodeIdHasBackArrayList = null;
		private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;
		private String flightIdSaveForApplyTask = "";
		private ListView applyTaskFlightListView = null;
		
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView. ActionBarSherlock
		// needs a Sherlock theme on the window before its action bar is built.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flightdetail);
		// Other code reaches this screen through this global handler. It is set here and cleared
		// in onDestroy, so it only points at a live instance of this screen.
		GlobalVar.flightDetailHandler = new MyHandler();
		//获取航班ID
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		//航班进离港标记
		flightIsOffInStr = this.getIntent().getStringExtra("ISOFFIN");
		//关联航班ID
		asscFlightIdStr = this.getIntent().getStringExtra("ASSCFLIGHTID");
		//航班号
		flightNoStr = this.getIntent().getStringExtra("FLIGHTNO");
		//关联航班号
		asscFlightNoStr = this.getIntent().getStringExtra("ASSCFLIGHTNO");
		// A missing or empty associated flight number is shown as "--". getStringExtra returns
		// null for an absent key, so the other extras read here can replace the "" defaults with
		// null.
		if(asscFlightNoStr == null || "".equals(asscFlightNoStr)){
			asscFlightNoStr = "--";
		}
		//航班执行日期
		flightExeDateStr = this.getIntent().getStringExtra("FLIGHTEXEDATE");
		//关联航班执行日期
		asscFlightExeDateStr = this.getIntent().getStringExtra("ASSCFLIGHTEXEDATE");
		flightDetailInit();
		setListener();
		listenerEvent();
		//默认显示航班布局
		displayLayoutSelect();
		//Right按钮控制
		rightControl();

		// Started last, after the views and listeners are in place. onDestroy stops it again.
		startForUpdateBackground();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before the background update is stopped. Any later lookup of the global then
		// finds null rather than this finished screen.
		GlobalVar.flightDetailHandler = null;
		stopForUpdateBackground();
	}

	// region Options Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true shows the menu without inflating any items. Only the action bar home
		// button is handled below.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		switch (item.getItemId()) {
		// android.R.id.home is the action bar home/up button. It closes the screen.
		case android.R.id.home:
			this.finish();
			// Must follow finish() directly so the exit uses this slide animation and not the
			// default one.
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// endregion
	
	class KeyNodeSortAdapter extends ArrayAdapter<WlUserKeyNodeInfo> {
		/**
		 * Shows each key node's getName() in the name_text view of drag_only_listview_item.
		 */
		public KeyNodeSortAdapter(ArrayList<WlUserKeyNodeInfo> keyNodeBaseList) {
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyNodeBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			// ArrayAdapter returns a new view only when it could not reuse convertView. Only such
			// a view needs a holder attached. A recycled view already carries one from an earlier
			// call.
			if (v != convertView && v != null) {

				KeyNodeBaseHolder holder = new KeyNodeBaseHolder();
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}

			// The tag is always a KeyNodeBaseHolder here, because every view this adapter creates
			// gets one above.
			KeyNodeBaseHolder holder = (KeyNodeBaseHolder) v.getTag();
			String keyNodeBaseName = getItem(position).getName();
			holder.textView.setText(keyNodeBaseName);

			return v;
		}

	}
	/**
	 * Same pattern as KeyNodeSortAdapter, for key services. The list passed in is the one the
	 * adapter reorders on drop.
	 */
	class KeyServiceSortAdapter extends ArrayAdapter<WlUserKeyServicesInfo> {
		public KeyServiceSortAdapter(
				ArrayList<WlUserKeyServicesInfo> keyServiceBaseList) {
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyServiceBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			// A new holder is created only for a freshly inflated view. Recycled rows keep their
			// holder.
			if (v != convertView && v != null) {

				KeyServiceBaseHolder holder = new KeyServiceBaseHolder();
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}

			KeyServiceBaseHolder holder = (KeyServiceBaseHolder) v.getTag();

			String keyServiceBaseName = getItem(position).getName();

			holder.textView.setText(keyServiceBaseName);

			return v;
		}

	}
	
	/**
	 * Moves the dragged entry by removing it and inserting it again. "to" is its index in the
	 * final list. For [A,B,C], drop(0,2) gives [B,C] after remove, then [B,C,A] after insert.
	 * ArrayAdapter refreshes the list after each change.
	 */
	private DragSortListView.DropListener onKeyServiceSortDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// Read before remove, because after removal the index "from" refers to a different
			// entry.
			WlUserKeyServicesInfo item = listItemAdapterKeyServiceSort
					.getItem(from);

			listItemAdapterKeyServiceSort.remove(item);
			listItemAdapterKeyServiceSort.insert(item, to);
		}
	};
	
	/**
	 * Same remove-then-insert move as the service list, applied to the key node adapter. For
	 * [A,B,C], drop(2,0) gives [C,A,B].
	 */
	private DragSortListView.DropListener onKeyNodeSortDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			WlUserKeyNodeInfo item = listItemAdapterKeyNodeSort
					.getItem(from);

			listItemAdapterKeyNodeSort.remove(item);
			listItemAdapterKeyNodeSort.insert(item, to);
		}
	};
}
