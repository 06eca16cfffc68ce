/*
 * Shows one flight, and its linked arrival or departure when there is one, on six pages chosen by
 * detailSelectIndexNo: flight facts, passengers, load or unload, key services and key nodes,
 * notices, and handling flows. Buttons and list rows send HTTPSendTask queries, and results are
 * drawn when MyHandler, which onCreate publishes through GlobalVar, receives a numbered message
 * and calls a display method that reads the matching manager singleton. A Timer re-sends the
 * current page's query every 30 seconds, but skips the key-service or key-node query while
 * serviceQueryFlag or nodeQueryFlag is cleared for input. The two expandable adapters keep
 * expansion state in maps, build per-row apply, report and commit controls, and open numbered
 * dialogs built in onCreateDialog. The start page comes from a per-user SharedPreferences entry
 * that the first-page checkbox writes.
 */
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
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import cn.com.galmetor.airport.info.WlUserActorsInfo;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.utils.RightConfig;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import android.content.Context;
import cn.com.galmetor.airport.info.WlFlightDetailInfo;
import cn.com.galmetor.airport.info.WlPassengerInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.PassengerManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.OperToolHelper;
import java.util.Iterator;
import cn.com.galmetor.airport.flow.infomanager.FlightUnLoadingManager;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlLoadGoodInfo;
import cn.com.galmetor.airport.infomanage.LoadGoodManager;
import cn.com.galmetor.airport.utils.SortList;
import java.util.Collections;
import java.util.ListIterator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;
import cn.com.galmetor.airport.flow.info.FlowMainInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowMainManager;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import java.util.Set;
import android.app.AlertDialog;
import android.content.DialogInterface;
import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;
import cn.com.galmetor.airport.infomanage.KeyNodeSortManager;
import cn.com.galmetor.airport.infomanage.KeyServiceSortManager;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import cn.com.galmetor.airport.utils.DistributeStateMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import java.util.TimerTask;
import android.text.InputType;
import android.widget.ImageView;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import java.util.Calendar;
import android.annotation.SuppressLint;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceDetailManager;
import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;

/*
 * Holds the flight key-node and key-service adapters and their view holders,
 * which build the expandable lists for flight key services.
 */
@SuppressLint("InlinedApi")
public class FlightDetailActivity extends SherlockActivity{
	//控件-头部
	private TextView header_1;
	//控件-航班
	private ScrollTextView task_in_content;
	private ScrollTextView attribute_in_content;
    private ScrollTextView airline_in_content; // 航空公司
	private ScrollTextView craftNo_in_content;
    private ScrollTextView craftType_in_content; // 机型
    private ScrollTextView craftsite_in_content; // 机位
    private ScrollTextView belts_in_content; // 行李转盘
    private ScrollTextView arrivegate_in_content; // 到站
    private ScrollTextView runway_in_content; // 跑道
	private ScrollTextView planLand_in_content;
	private ScrollTextView realLand_in_content;
	private ScrollTextView isOffIn_in_content;
	private ScrollTextView providingState_in_content;
	private ScrollTextView abnormalState_in_content;
	private ScrollTextView alterLand_in_content;
	private ScrollTextView alterCDMLand_in_content;
	private ScrollTextView task_off_content;
	private ScrollTextView attribute_off_content;
    private ScrollTextView airline_off_content; // 航空公司
	private ScrollTextView craftNo_off_content;
    private ScrollTextView craftType_off_content; // 机型
    private ScrollTextView craftsite_off_content; // 机位
    private ScrollTextView luggageways_off_content; // 行李柜台
    private ScrollTextView bordinggate_off_content; // 登机口
    private ScrollTextView runway_off_content; // 跑道
	private ScrollTextView planLand_off_content;
	private ScrollTextView realLand_off_content;
	private ScrollTextView isOffIn_off_content;
	private ScrollTextView providingState_off_content;
	private ScrollTextView abnormalState_off_content;
	private ScrollTextView alterLand_off_content;
  /**
   * Its TextWatcher enables the send button only while the text is non-empty, and MyHandler case
   * 85 empties it again after a notice has been sent.
   */
  private EditText flightnoticecontent_edit;// 航班动态内容
	/**
	 * Created in setListener and attached in listenerEvent, so the notice box has no watcher until
	 * onCreate has run both of them in that order.
	 */
	private TextWatcher flightnoticecontent_edit_tw;
	/**
	 * Found again each time initLugageInputDetail inflates dialog 21, so it always points at the
	 * code box of the luggage dialog that is currently open.
	 */
	private EditText lugCodeInput;
	/**
	 * Set to the tapped key-node row's time field just before dialog 28 opens; the dialog's OK
	 * button writes "hh:mm[DD]" into whichever field this holds at that moment.
	 */
	private EditText sysTimeInput_Tmp_Edit; // 系统时间 临时存放
	//控件-旅客
	private TextView travelor_vip_content;
	/**
	 * The passenger fields are filled by displayPassenger straight from WlPassengerInfo getters,
	 * one getter per view, with no formatting or unit conversion applied.
	 */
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
	/**
	 * The key-node list shares page 4 with the key-service list; setDetailKeySelectControl makes
	 * exactly one of the two visible and records which in keySelectIndexNo.
	 */
	private ExpandableListView flightKeyNodeList;
	//控件-主按钮
  private CheckBox firstPage_cboxbut;// 设为首页勾选框
	/**
	 * Tab buttons for pages 1 to 6; setDetailSelectControl recolours and enlarges the selected
	 * one, and rightControl may hide some of them by user control point.
	 */
	private Button flight_but;
	private Button flightnotice_but;
	private Button load_but;
	private Button travelor_but;
	private Button guard_but;
	private Button flow_but;
	/**
	 * Plus button inside dialog 21, bound in initLugageInputDetail; each press adds the typed code
	 * to AddLugageManager and rebuilds the visible luggage list.
	 */
	private ImageButton addlugage_but;
	private Button keynode_but;
	/**
	 * Sub-tabs of page 4; setDetailKeySelectControl gives the selected one the pressed background
	 * and the other the default background.
	 */
	private Button keyservice_but;
	//控件-右按钮
  private Button flightnotice_send_but;// 航班动态发送
	/**
	 * Notice refresh asks only for notices after the highest index already cached for this flight,
	 * starting from "0" when none are cached.
	 */
	private ImageButton flightnotice_refresh_but;
	/**
	 * Hidden as soon as flightDetailInit finds it, but still wired to refresh_but_cl, which
	 * re-queries whichever page detailSelectIndexNo names.
	 */
	private ImageButton refresh_but;
	//控件-发送申请弹出窗口控件
	// 添加行李对话框上的按钮
	private Button ok_but;
	private Button cancel_but;

	// 按钮控件-动态
    private Button keysort_but; // 排序按钮

	//按钮点击事件
	private View.OnClickListener firstPage_cboxbut_cl;
	/**
	 * Every listener field here is created in setListener and attached to its view in
	 * listenerEvent; none of them takes effect until onCreate has run both.
	 */
	private View.OnClickListener flight_but_cl;
  private View.OnClickListener flightnotice_but_cl;// 航班动态
  private View.OnClickListener flightnotice_refresh_but_cl;// 航班动态刷新
  private View.OnClickListener flightnotice_send_but_cl;// 航班动态发送
	private View.OnClickListener flow_but_cl;
	private View.OnClickListener guard_but_cl;
	/**
	 * Asks for the linked flight's detail; when that detail is displayed, displayFlightDetail
	 * overwrites flightIdStr and asscFlightIdStr, so the two flights swap roles on this screen.
	 */
	private View.OnClickListener inoff_switch_but_cl;
	private View.OnClickListener keynode_but_cl;
	private View.OnClickListener keyservice_but_cl;
  private View.OnClickListener keysort_but_cl;// 关键节点服务关键排序
	private View.OnClickListener load_but_cl;
	private View.OnClickListener refresh_but_cl;
	private View.OnClickListener travelor_but_cl;
	//列表点击事件
  private AdapterView.OnItemClickListener flowlist_main_icl;// 流程菜单单击事件
	/**
	 * Opens LoadGoodActivity for the tapped cargo row, passing the row map's GOODID and the
	 * current direction letter.
	 */
	private AdapterView.OnItemClickListener goodListView_icl;

	//列表集合
	private List<String> addLugageList; // 已添加行李编码列表
	/**
	 * Replaced wholesale by displayunload from FlightUnLoadingManager; FlightUnLoadingAdapter
	 * reads this field directly on every getCount and getView call.
	 */
	private List<FlightUnLoading> flightUnLoadingList;

	//布局-头部
		//航班
			private RelativeLayout flightTask_layout;
			/**
			 * Each of these page layouts is toggled only by setDetailLayoutControl, which shows
			 * one page and hides all the others.
			 */
			private RelativeLayout flightNotice_layout;
  /**
   * Rows come from listItem_flowmain, rebuilt by displayFlowMainList; a tap is handled by
   * flowlist_main_icl according to the row's FLOWID.
   */
  private ListView flowlist_main;// 流程菜单
			private LinearLayout fd_function_select; 
			/**
			 * Divider beside the direction-switch button in the action bar; shown and hidden
			 * together with that button in flightDetailInit.
			 */
			private LinearLayout splitline;
		//***动态功能布局***
    private LinearLayout flightdetail_in_layout; // 进港
    /**
     * Departure detail block; setDetailLayoutControl(1) and displayFlightDetail show it instead of
     * the arrival block when the direction is not "A".
     */
    private LinearLayout flightdetail_off_layout; // 出港
			//离港布局
				private RelativeLayout load_layout;
				private RelativeLayout flow_layout;
				/**
				 * Arrival unload table; displayunload sets a fresh FlightUnLoadingAdapter on it
				 * each time new data is drawn.
				 */
				private ListView unloadinglistView;
			//进港布局
				private RelativeLayout load_in_layout;
				/**
				 * Passenger page; visible only for page index 2.
				 */
				private RelativeLayout travelor_layout;
				//增加行李
					private ListView lugageaddlistView;
		
		//行李		
			private Button inoff_switch_but;
			/**
			 * Progress indicator next to the switch button; displayFlightDetail hides it in every
			 * branch it takes.
			 */
			private ProgressBar inoff_switch_Pro;
  /**
   * Cargo rows for departures; displayload sets a new GoodListAdapter on it after rebuilding
   * goodListViewItem.
   */
  private ListView goodListView; // 货物任务列表
			/**
			 * One map per cargo row, keyed by the same string literals as the GOOD and STATION
			 * constants below; GoodListAdapter casts every value to String.
			 */
			private ArrayList<HashMap<String, Object>> goodListViewItem;
			
		//FD
			private DragSortListView dragSortKeyServiceSortListView;
	// for keyservice and keynode sort
			private DragSortListView dragSortKeyNodeSortListView;

			// 变动监测定时器
	// 后台自动更新变量声明
			private Timer updateTimer;
	// 录入系统时间
	private String endTime; // 保存请求下一环节用的时间

			// 工单项列表集合
			private List<WlFlightNoticeInfo> flightNoticeContentList = new ArrayList<WlFlightNoticeInfo>();
			/**
			 * Bound once in flightDetailInit; displayFlightNotice replaces flightNoticeContentList
			 * and only calls notifyDataSetChanged, because the adapter reads that field on every
			 * call.
			 */
			private BaseAdapter flightNoticeAdapter;

  /**
   * Read from the clicked row's FLOWID entry, which displayFlowMainList fills with a Long id
   * between 0 and 5; the click listener branches on that value.
   */
  private Long flowNameId;// 当前点击的流程id
			// 保存的流程名称
  private String flowNameStr;// 当前点击的流程名字
			// 保存的流程类型
  private String flowTypeStr;// 当前点击的流程类型
			/**
			 * Key names that match the string literals put into and read from the flow row maps.
			 */
			private final String FLOWID = "FLOWID";
			private final String FLOWTYPE = "FLOWTYPE";
			private final String FLOWNAME = "FLOWNAME";
			
			/**
			 * Key names that match the string literals displayload puts into each cargo row map
			 * and GoodListAdapter reads back.
			 */
			private final String GOODID = "GOODID";
			private final String GOODTYPE = "GOODTYPE";
			private final String GOODTRAILER = "GOODTRAILER";
			private final String GOODSHIPSPACE = "GOODSHIPSPACE";
			private final String GOODSPECIAL1 = "GOODSPECIAL1";
			private final String ALLWEIGHT = "ALLWEIGHT";
			private final String STATION = "STATION";
			
			//航班
	private ArrayList<HashMap<String, Object>> listItem_flowmain; // 航班流程项目列表填充内容
			//行李
			//离港
	// 关键节点列表
    // 航班关键节点列表视图
			private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
			/**
			 * FliKeyNodeAdapter reads listItem_flightKeyNodeList on every call, so replacing that
			 * list and notifying this adapter is enough to redraw the node page.
			 */
			private BaseExpandableListAdapter keyNodeAdapter;
	/**
	 * Replaced by displayFlightKeyService from FlightKeyServiceListManager, then sorted in place
	 * with its tasks and service data before the adapter is told to redraw.
	 */
	private ArrayList<WlFlightKeyServiceInfo> 	listItem_flightKeyServiceList; //保障项目列表
			/**
			 * FliKeyServiceAdapter reads listItem_flightKeyServiceList on every call rather than
			 * holding its own copy.
			 */
			private BaseExpandableListAdapter keyServiceAdapter;
			//进港
			private ArrayList<WlUserKeyServicesInfo> keyservices;
			/**
			 * Built fresh for each showing of dialog 29; onKeyServiceSortDrop reorders it and the
			 * OK button reads its final order.
			 */
			private KeyServiceSortAdapter listItemAdapterKeyServiceSort;
			
		//GUARD
	// For save operation user selected		
			// "A": apply, "S": send.
			private String applyType = "";
	/**
	 * Only "TXL" changes behaviour: a send then opens the luggage input dialog (21).
	 */
			// 保存是哪个保障工作开始的
			private String specialType = "";
			/**
			 * Id and value of the service data item last submitted from a child row; MyHandler
			 * case 35 writes this value into the cached service data that has this id.
			 */
			private String servicedatasid;
			private String servicedatasvalue;
			/**
			 * Built fresh for each showing of dialog 30; onKeyNodeSortDrop reorders it and that
			 * dialog's OK button reads its order.
			 */
			private KeyNodeSortAdapter listItemAdapterKeyNodeSort;
			
			//服务点浮动树的点击事件
  private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;// 航班关键服务总list
  /**
   * These group listeners only record expand or collapse in the two expand maps; getGroupView
   * reads the maps to restore each group on every redraw.
   */
  private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;// 航班关键服务总list
  private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;// 航班关键节点总list
  private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;// 航班关键节点总list
	/**
	 * Group position of the item last applied for.
	 */
			//记录选中并展开的保障服务项目序号
			private int saveServiceExpandPos = -1;
			/**
			 * Same rule as saveServiceExpandPos but for key nodes: set by the node commit buttons,
			 * used and reset to -1 by MyHandler cases 36 and 83 after they redraw.
			 */
			private int saveNodeExpandPos = -1;
			//键盘输入框
	private EditText serviceDataInputTemp = null;
			//计算流程选择框索引
	/**
	 * Index of the detail page currently shown, compared with the saved first-page choice in
	 * displayCheckBox.
	 */
	// 航班基本信息显示
  private int detailSelectIndexNo;// 当前选择的详情项,从1开始
			//航班信息
			// 主航班id
			// 当前航班ID
			// 航班的ID
			private String flightIdStr = "";
			// 进出港标志A/D
			// 故障航班的进出港
			private String flightIsOffInStr = "";
			// 关联ID
			// 关联航班id
			// 关联航班ID
			private String asscFlightIdStr = "";
			/**
			 * Flight number shown in the title; the join with asscFlightNoStr builds "AB123/456"
			 * when the first two characters match and "AB123/CD456" otherwise.
			 */
			private String flightNoStr = "";
			private String asscFlightNoStr = "";
			/**
			 * Execution dates; applayTaskFlightSelect compares their first 10 characters to decide
			 * whether the two linked flights fall on different days.
			 */
			private String flightExeDateStr = "";
			private String asscFlightExeDateStr = "";
			// 航班号全称
			private String fullAirlineStr = "";

		//-----------进离港切换-------------//
		private boolean abnormalSelectFlag = true;
    /**
     * Starts empty; the node report and abnormal report send it, and MyHandler cases 36 and 83
     * copy it into the history entry they append.
     */
    private String abnormalCodeStr = ""; // 不正常程度代码
    /**
     * Set from the row's abnormal input when a node commit button is pressed, then copied into the
     * new history entry by case 36 or 83.
     */
    private String abnormalNameStr = ""; // 不正常原因
		
		//----节点点击暂存-----//
		private String keyServiceId;
	// for key service task apply and record duration
	private String keyServiceIdToSave;// 保存当前操作服务的ID，TXL使用
	/**
	 * Sub-page index that only counts when detailSelectIndexNo is 4.
	 */
	// 当前选择关键节点或关键服务，1-关键服务，2-关键节点
	// 标记当前选择项,关键服务还是关键节点 1：关键服务 2：关键节点
	private int keySelectIndexNo = 0;
		/**
		 * Node id of the last commit; cases 36 and 83 remove it from the back lists and append a
		 * history entry to the node with this id.
		 */
		private String nodeId;
		
		// 关键服务分组展开状态
	/**
	 * Keyed by group position: true means expanded. An absent key is treated as collapsed.
	 */
		//标记保障项目是否展开
		private HashMap<Integer,Boolean> keyServiceExpandMap = new HashMap<Integer,Boolean>();
		// 关键节点分组展开状态
		private HashMap<Integer,Boolean> keyNodeExpandMap = new HashMap<Integer,Boolean>();
	/**
	 * Cleared while a report input field holds focus.
	 */
		//标注是否进入保障项目查询
		private boolean serviceQueryFlag = true;
	// for sort dialog operate parameter
	// 是否启动关键服务和关键节点的查询判断
		private boolean nodeQueryFlag = true;
		
		//异常事件-----
		private ListView abnormalBaseListView = null;
	// for abnormal select
		// 异常原因暂存
		private ArrayList<String> abnormalArrayList = null;
	// for data select in service duration
		private ArrayList<String> serviceDataSelectArrayList = null;
	/**
	 * The key-node row's abnormal field that dialog 11's confirm and clear buttons write into; set
	 * just before dialog 11 is shown.
	 */
	private EditText abnormalInput_Tmp_Edit; // 异常原因，暂存
	// for abnormal node
	// 异常原因，暂存
	private EditText abnormalInput_DlgTmp_Edit = null;
		/**
		 * "arrivalId#departureId", built in MyHandler case 30; for a departure F1 linked to F2 it
		 * is "F2#F1". Passed as FLIGHTID to FlightTaskActActivity.
		 */
		private String flightInOffIdStr = "";
		/**
		 * Joined flight numbers with the arrival first, built in displayLayoutSelect or case 30;
		 * passed as FLIGHTNO to FlightTaskActActivity.
		 */
		private String flightInOffNoStr = "";
		// 关键节点id备注列表，如果点击了返回，那么加到这里，需要重新输入，没有滞留
		//已收报完成的节点ID集合
		private ArrayList<String> nodeIdHasBackArrayList = null;
		// 关键节点异常id备注列表，如果点击了返回，那么加到这里，需要重新输入，没有滞留
		//已收报异常的节点ID集合
		private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;
	// flight info	
	/**
	 * Sent as the flight id with every service data submit, so it must be set before any commit
	 * button is pressed.
	 */
		//创建任务标识
		private String flightIdSaveForApplyTask = "";
		/**
		 * List inside the flight-choice dialog built by showApplyTaskFlightListDlg; a tap sets
		 * flightIdSaveForApplyTask and ends the dialog's wait.
		 */
		private ListView applyTaskFlightListView = null;
		
		
	/**
	 * Order matters: the theme is set before super.onCreate, views are looked up before
	 * listenerEvent attaches listeners to them, displayLayoutSelect draws the saved start page
	 * from cached manager data, and the 30-second refresh timer starts last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flightdetail);
		// Handler is created on the main thread here and cleared in onDestroy; every numbered
		// message it receives redraws or navigates this activity.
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
		// With "--" in place of a missing linked number, the title join still yields e.g.
		// "AB123/--" because "--" has two characters and never matches the prefix.
		if(asscFlightNoStr == null || "".equals(asscFlightNoStr)){
			asscFlightNoStr = "--";
		}
		//航班执行日期
		flightExeDateStr = this.getIntent().getStringExtra("FLIGHTEXEDATE");
		//关联航班执行日期
		asscFlightExeDateStr = this.getIntent().getStringExtra("ASSCFLIGHTEXEDATE");
		// flightDetailInit must come first: setDetailSelectControl and setDetailKeySelectControl,
		// called inside it, and listenerEvent afterwards all touch the views it looks up.
		flightDetailInit();
		setListener();
		listenerEvent();
		//默认显示航班布局
		displayLayoutSelect();
		//Right按钮控制
		rightControl();

		// First run happens at once (delay 0), then every 30 seconds on the Timer's own thread.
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

	/**
	 * Cancelling the timer stops further background queries once the activity is destroyed; the
	 * global handler reference is cleared just before.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalVar.flightDetailHandler = null;
		stopForUpdateBackground();
	}

	// region Options Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu is empty; the action bar's up
		// arrow is handled in onOptionsItemSelected.
		return true;
	}

	/**
	 * The up arrow closes the screen with the same slide animation as the back key in onKeyDown;
	 * other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// endregion
	
	class KeyNodeSortAdapter extends ArrayAdapter<WlUserKeyNodeInfo> {
		/**
		 * Backs the drag list in dialog 30; ArrayAdapter inflates drag_only_listview_item and the
		 * list's order is what the OK button saves as the new key-node order.
		 */
		public KeyNodeSortAdapter(ArrayList<WlUserKeyNodeInfo> keyNodeBaseList) {
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyNodeBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// super.getView reuses convertView when it can; a returned view that differs from
			// convertView was freshly inflated and needs a holder attached.
			View v = super.getView(position, convertView, parent);

			if (v != convertView && v != null) {

				KeyNodeBaseHolder holder = new KeyNodeBaseHolder();
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}

			// Every view reaching this line carries a holder, either just attached or kept from
			// when it was first inflated.
			KeyNodeBaseHolder holder = (KeyNodeBaseHolder) v.getTag();
			String keyNodeBaseName = getItem(position).getName();
			holder.textView.setText(keyNodeBaseName);

			return v;
		}

	}
	/**
	 * Backs the drag list in dialog 29 with the same holder pattern as KeyNodeSortAdapter, showing
	 * each key service's name.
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
	 * Moves the dragged item by removing it and inserting it at the drop index; for [A,B,C] with
	 * from 0 and to 2 the result is [B,C,A].
	 */
	private DragSortListView.DropListener onKeyServiceSortDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			WlUserKeyServicesInfo item = listItemAdapterKeyServiceSort
					.getItem(from);

			listItemAdapterKeyServiceSort.remove(item);
			listItemAdapterKeyServiceSort.insert(item, to);
		}
	};
	
	/**
	 * Same remove-then-insert move for key nodes; the adapter notifies the list after each change,
	 * so the dragged row appears in its new place.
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

    /**
     * Looks up every view this screen uses, puts a custom view in the action bar, and sets
     * defaults (key-service sub-page, page 1 highlight, empty lists); later methods assume these
     * fields are set.
     */
    private void flightDetailInit() {
        // 标题栏
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // 左侧添加一个默认的返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.top_drawable_bar));
        // 显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Title text is wrapped in a white colour span over its full length; the same wrapping is
        // repeated wherever the title changes later.
        SpannableString msp = new SpannableString(flightNoStr);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);

        // 导入自定义View
        View detailView = LayoutInflater.from(this).inflate(R.layout.flight_detail_bar, null);
        // 给ActionBar添加View
        getSupportActionBar().setCustomView(detailView);
        // 设置actionBar显示自定义view
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // These controls live in the custom action-bar view, so they are looked up on detailView
        // rather than on the activity layout.
        inoff_switch_but = (Button) detailView.findViewById(R.id.inoff_switch_but);
        inoff_switch_Pro = (ProgressBar) detailView.findViewById(R.id.inoff_switch_Pro);
        refresh_but = (ImageButton) detailView.findViewById(R.id.refresh_but);
        refresh_but.setVisibility(View.GONE);
        firstPage_cboxbut = (CheckBox) detailView.findViewById(R.id.firstPage_cboxbut);
        splitline = (LinearLayout) detailView.findViewById(R.id.splitline);
        // The direction switch appears only when a linked flight id exists; its label names the
        // other direction, so an arrival offers a switch to departure.
        if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
            inoff_switch_but.setVisibility(View.VISIBLE);
            splitline.setVisibility(View.VISIBLE);
            if (flightIsOffInStr != null && "A".equals(flightIsOffInStr)) {
                inoff_switch_but.setText(R.string.changedepart);
            } else {
                inoff_switch_but.setText(R.string.changearrive);
            }
        } else {
            inoff_switch_but.setVisibility(View.GONE);
            splitline.setVisibility(View.GONE);
        }

        // 航班信息
        // 进港
        flightdetail_in_layout = (LinearLayout) this.findViewById(R.id.flightdetail_in_layout);
        providingState_in_content = (ScrollTextView) this
                .findViewById(R.id.providingState_in_content); // 执行状态
        abnormalState_in_content = (ScrollTextView) this
                .findViewById(R.id.abnormalState_in_content); // 异常状态
        planLand_in_content = (ScrollTextView) this.findViewById(R.id.planLand_in_content); // 计划落地
        alterLand_in_content = (ScrollTextView) this.findViewById(R.id.alterLand_in_content); // 预警落地
        alterCDMLand_in_content = (ScrollTextView) this
                .findViewById(R.id.alterCDMLand_in_content);
        realLand_in_content = (ScrollTextView) this.findViewById(R.id.realLand_in_content); // 实际落地
        craftNo_in_content = (ScrollTextView) this.findViewById(R.id.craftNo_in_content);
        craftType_in_content = (ScrollTextView) this.findViewById(R.id.craftType_in_content); // 机型
        attribute_in_content = (ScrollTextView) this.findViewById(R.id.attribute_in_content);
        isOffIn_in_content = (ScrollTextView) this.findViewById(R.id.isOffIn_in_content);
        task_in_content = (ScrollTextView) this.findViewById(R.id.task_in_content);
        belts_in_content = (ScrollTextView) this.findViewById(R.id.belts_in_content); // 行李转盘
        runway_in_content = (ScrollTextView) this.findViewById(R.id.runway_in_content); // 跑道
        airline_in_content = (ScrollTextView) this.findViewById(R.id.airline_in_content); // 航空公司
        craftsite_in_content = (ScrollTextView) this.findViewById(R.id.craftsite_in_content); // 机位
        arrivegate_in_content = (ScrollTextView) this.findViewById(R.id.arrivegate_in_content); // 到站

        // 出港
        flightdetail_off_layout = (LinearLayout) this.findViewById(R.id.flightdetail_off_layout);
        providingState_off_content = (ScrollTextView) this
                .findViewById(R.id.providingState_off_content); // 执行状态
        abnormalState_off_content = (ScrollTextView) this
                .findViewById(R.id.abnormalState_off_content); // 异常状态
        planLand_off_content = (ScrollTextView) this.findViewById(R.id.planLand_off_content); // 计划起飞
        alterLand_off_content = (ScrollTextView) this.findViewById(R.id.alterLand_off_content); // 预警起飞
        realLand_off_content = (ScrollTextView) this.findViewById(R.id.realLand_off_content); // 实际起飞
        craftNo_off_content = (ScrollTextView) this.findViewById(R.id.craftNo_off_content);
        craftType_off_content = (ScrollTextView) this.findViewById(R.id.craftType_off_content); // 机型
        attribute_off_content = (ScrollTextView) this.findViewById(R.id.attribute_off_content);
        isOffIn_off_content = (ScrollTextView) this.findViewById(R.id.isOffIn_off_content);
        task_off_content = (ScrollTextView) this.findViewById(R.id.task_off_content);
        luggageways_off_content = (ScrollTextView) this.findViewById(R.id.luggageways_off_content); // 行李柜台
        runway_off_content = (ScrollTextView) this.findViewById(R.id.runway_off_content); // 跑道
        airline_off_content = (ScrollTextView) this.findViewById(R.id.airline_off_content); // 航空公司
        craftsite_off_content = (ScrollTextView) this.findViewById(R.id.craftsite_off_content); // 机位
        bordinggate_off_content = (ScrollTextView) this.findViewById(R.id.bordinggate_off_content); // 登机口

        // 旅客信息
        travelor_totalnumber_content = (TextView) this.findViewById(R.id.totalnumber); // 总数
        travelor_typenumber_content = (TextView) this.findViewById(R.id.typenumber); // 仓位
        travelor_luggagenumber_content = (TextView) this.findViewById(R.id.luggage_number); // 行李件数
        travelor_luggageweight_content = (TextView) this.findViewById(R.id.luggage_weight); // 行李重量
        travelor_fcwy_content = (TextView) this.findViewById(R.id.fcwy); // 候补旅客数
        travelor_vip_content = (TextView) this.findViewById(R.id.vip); // VIP
        travelor_specialpassenger_content = (TextView) this.findViewById(R.id.specialpassenger); // 特殊旅客数
        travelor_risepassenger_content = (TextView) this.findViewById(R.id.risepassenger); // 升舱旅客数
        travelor_specialdealnumber_content = (TextView) this.findViewById(R.id.specialdealnumber); // 需特殊处理旅客数
        travelor_specialdealseat_content = (TextView) this.findViewById(R.id.specialdealseat); // 需特殊处理旅客座位号
        travelor_babynoseatnumber_content = (TextView) this.findViewById(R.id.babynoseatnumber); // 婴儿未占座旅客数
        travelor_babynoseatlocation_content = (TextView) this
                .findViewById(R.id.babynoseatlocation); // 婴儿座位位置
        travelor_unitpeoplenumber_content = (TextView) this.findViewById(R.id.unitpeoplenumber); // 团体旅客数
       
        // 功能按钮
        keyservice_but = (Button) this.findViewById(R.id.keyservice_but); // 关键事件
        keynode_but = (Button) this.findViewById(R.id.keynode_but); // 关键节点
        flightnotice_but = (Button) this.findViewById(R.id.flightnotice_but); // 航班消息
        flow_but = (Button) this.findViewById(R.id.flow_but); // 流媒体信息
        fd_function_select = (LinearLayout) this.findViewById(R.id.fd_function_select);
        flight_but = (Button) this.findViewById(R.id.flight_but); // 航班详情
        travelor_but = (Button) this.findViewById(R.id.travelor_but); // 旅客信息
        load_but = (Button) this.findViewById(R.id.load_but); // 装卸详细
        // The load tab reads as unload for arrivals; setDetailLayoutControl and
        // displayFlightDetail apply the same rule again later.
        if (flightIsOffInStr != null && "A".equals(flightIsOffInStr)) {
            load_but.setText(R.string.unload);
        } else {
            load_but.setText(R.string.load);
        }
        guard_but = (Button) this.findViewById(R.id.guard_but); // 保障
        // Counts visible tab buttons, starting at 1 for the flight tab; the bar is shown only when
        // another button joins it. With FDNO at 0 the count stays 1 and the bar is hidden, though
        // rightControl may later make the guard button visible again.
        int btnNum = 1; //功能按钮数量

        // 航空公司保障
        if(RightConfig.getInstance().GetStateValue("FDNO").intValue()!=0){ 
            btnNum++;
            guard_but.setVisibility(View.VISIBLE);
        }else{
            guard_but.setVisibility(View.GONE);
        }
        //按钮栏的显示
        if(btnNum>1){
            fd_function_select.setVisibility(View.VISIBLE);
        }else{
            fd_function_select.setVisibility(View.GONE);
        }
        
        // 保障任务
        flightTask_layout = (RelativeLayout) this.findViewById(R.id.flightTask_layout);
        // 旅客信息
        travelor_layout = (RelativeLayout) this.findViewById(R.id.travelor_layout);
        goodListView = (ListView) this.findViewById(R.id.goodlist);
        goodListViewItem = new ArrayList<HashMap<String, Object>>();
        load_layout = (RelativeLayout) this.findViewById(R.id.load_out_layout); // 装卸详细---出港布局
        load_in_layout = (RelativeLayout) this.findViewById(R.id.load_in_layout); // 装卸详细---进港布局
        // 航班消息
        flightNotice_layout = (RelativeLayout) this.findViewById(R.id.flightNotice_layout);
        flow_layout = (RelativeLayout) this.findViewById(R.id.flow_layout);
        flightnoticelistView = (ListView) this.findViewById(R.id.flightnoticelistView);
        flightnoticecontent_edit = (EditText) this.findViewById(R.id.flightnoticecontent_edit);
        flightnotice_send_but = (Button) this.findViewById(R.id.flightnotice_send_but);
        flightnotice_refresh_but = (ImageButton) this.findViewById(R.id.flightnotice_refresh_but);
        keysort_but = (Button) this.findViewById(R.id.keysort_but);
        // Bound once here; displayFlightNotice only swaps the list field and notifies, because the
        // adapter reads that field on every call.
        flightNoticeAdapter = new FlightNoticeAdapter(this);
        flightnoticelistView.setAdapter(flightNoticeAdapter);
        // 关键事件 / 关键节点列表
        flightKeyServiceList = (ExpandableListView) this.findViewById(R.id.flightKeyServiceList);
        flightKeyNodeList = (ExpandableListView) this.findViewById(R.id.flightKeyNodeList);
        // Page 4 opens on key services by default; setDetailKeySelectControl(1) below sets the
        // same state and records keySelectIndexNo.
        flightKeyServiceList.setVisibility(View.VISIBLE);
        flightKeyNodeList.setVisibility(View.GONE);
        listItem_flightKeyServiceList = new ArrayList<WlFlightKeyServiceInfo>();
        listItem_flightKeyNodeList = new ArrayList<WlFlightKeyNodeInfo>();
        addLugageList = new ArrayList<String>();
        header_1 = (TextView) this.findViewById(R.id.header_1);
        // Both calls set state as well as looks: detailSelectIndexNo becomes 1 and
        // keySelectIndexNo becomes 1 before displayLayoutSelect reads the saved start page.
        setDetailSelectControl(1);
        setDetailKeySelectControl(1);
        // Adapters are created after both lists are set, because their getGroupCount reads those
        // list fields directly.
        keyServiceAdapter = new FliKeyServiceAdapter(this);
        flightKeyServiceList.setAdapter(keyServiceAdapter);
        keyNodeAdapter = new FliKeyNodeAdapter(this);
        flightKeyNodeList.setAdapter(keyNodeAdapter);
        abnormalArrayList = new ArrayList<String>();
        // The current user's key-service definitions, kept in keyservices for
        // getProcessByKeyServiceId to find step names by service id.
        WlUserActorsInfo userActorInfo = UserActorsListManager.getInstance().getUserActorsInfo();
        keyservices = userActorInfo.getKeyservices();
        nodeIdHasBackArrayList = new ArrayList<String>();
        nodeIdAbnormalHasBackArrayList = new ArrayList<String>();
        flowlist_main = (ListView) this.findViewById(R.id.flow_main_list); // 媒体列表
        listItem_flowmain = new ArrayList<HashMap<String, Object>>();
        // 装卸详细
        unloadinglistView = (ListView) this.findViewById(R.id.unloadinglist);
        goodListViewItem = new ArrayList<HashMap<String, Object>>();
    }

    // 按用户权限控制功能按钮的显示
    private void rightControl() {
        if (UserActorsListManager.getInstance().getUserActorsInfo() != null) {
            ArrayList<String> controlpoints = UserActorsListManager.getInstance()
                    .getUserActorsInfo().getControlpoints();
            if (!controlpoints.contains("widget/FlightDetailActivity/travelor_but")) {
                travelor_but.setVisibility(View.VISIBLE);
            } else {
                travelor_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/load_but")) {
                load_but.setVisibility(View.VISIBLE);
            } else {
                load_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/guard_but")) {
                guard_but.setVisibility(View.VISIBLE);
            } else {
                guard_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")) {
                flightnotice_but.setVisibility(View.GONE);
            } else {
                flightnotice_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/flow_but")) {
                flow_but.setVisibility(View.VISIBLE);
            } else {
                flow_but.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Menu and home are swallowed, back closes with a slide animation, and every other key returns
     * false without being passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_HOME:
            return true;
        case KeyEvent.KEYCODE_BACK:
            FlightDetailActivity.this.finish();
            // 加动画
            this.overridePendingTransition(R.anim.activity_hold,
                    R.anim.activity_slide_left_to_right);
            return true;
        }
        return false;
    }

  /**
   * Only creates listener objects; listenerEvent attaches them. Most tab listeners just send a
   * query, and the page switches when MyHandler receives the reply.
   */
  private void setListener() {

    // 设为首页
    firstPage_cboxbut_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Checking stores the current page for this user as "N", or "4-S" on page 4 (e.g. "4-2" on
        // key nodes). Unchecking is undone at once, so a tap never clears the saved page.
        if (firstPage_cboxbut.isChecked()) {

          String selectIndex = null;

          if (detailSelectIndexNo == 4) {

            selectIndex = detailSelectIndexNo + "-" + keySelectIndexNo;

          } else {

            selectIndex = detailSelectIndexNo + "";
          }

          SharedPreferences preferences = getSharedPreferences("FIRSTPAGE_PREF", 0);
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), selectIndex);
          editor.commit();

        } else {

          firstPage_cboxbut.setChecked(true);
        }
      }

    };

    // 进出港切换
    inoff_switch_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Asks for the linked flight's detail; displayFlightDetail later loads the new identity
        // fields from the manager, so this screen then describes the other flight.
        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSwitchDetail(
            asscFlightIdStr), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 刷新
    refresh_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Same page-by-page query as the tab buttons and the background timer, chosen by
        // detailSelectIndexNo and, on page 4, by keySelectIndexNo.
        if (detailSelectIndexNo == 1) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (detailSelectIndexNo == 2) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(
              flightIdStr), 1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (detailSelectIndexNo == 3) {

          if ("A".equals(flightIsOffInStr)) {

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(
                flightIdStr), 1, FlightDetailActivity.this);
            httpSendTask.execute();

          } else {

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
                1, FlightDetailActivity.this);
            httpSendTask.execute();
          }

        } else if (detailSelectIndexNo == 4) {

          if (keySelectIndexNo == 1) {

            // The first argument always gets the arrival id and the second the departure id: an
            // arrival F1 linked to F2 sends (F1, F2), a departure F1 sends (F2, F1).
            String outFlightId = null;

            if ("A".equals(flightIsOffInStr)) {

              outFlightId = flightIdStr;

            } else {

              outFlightId = asscFlightIdStr;
            }

            String inFlightId = null;

            if ("D".equals(flightIsOffInStr)) {

              inFlightId = flightIdStr;

            } else {

              inFlightId = asscFlightIdStr;
            }

            // The flight pair and direction are stored in the manager before the key-service query
            // goes out.
            FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(
                outFlightId, inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
                UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
                1, FlightDetailActivity.this);
            httpSendTask.execute();

          } else if (keySelectIndexNo == 2) {

            // The node manager is told whether a linked flight exists and which direction this
            // flight has before nodes are queried.
            if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
              FlightKeyNodeListManager.getInstance().setJoin(true);
            } else {
              FlightKeyNodeListManager.getInstance().setJoin(false);
            }
            FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(
                flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
                UserReferenceListManager.getInstance().getOtherKeyNodeIdList()),
                1, FlightDetailActivity.this);
            httpSendTask.execute();
          }
        }
      }
    };

    // 航班信息
    flight_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr),
            1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 旅客
    travelor_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr),
            1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 货物
    load_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        // Arrivals query unloading data and all other flights query loaded goods; the replies are
        // drawn by MyHandler cases 48 and 47 respectively.
        if ("A".equals(flightIsOffInStr)) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance()
              .sendFlightUnLoadingQuery(flightIdStr), 1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();
        }

      }
    };

    // 关键服务/关键节点
    guard_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        // Re-sends the query for whichever page-4 sub-tab was last selected; nothing is sent if
        // keySelectIndexNo is neither 1 nor 2.
        if (keySelectIndexNo == 1) {

          String outFlightId = null;

          if ("A".equals(flightIsOffInStr)) {

            outFlightId = flightIdStr;

          } else {

            outFlightId = asscFlightIdStr;
          }

          String inFlightId = null;

          if ("D".equals(flightIsOffInStr)) {

            inFlightId = flightIdStr;

          } else {

            inFlightId = asscFlightIdStr;
          }

          FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(
              outFlightId, inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
              UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (keySelectIndexNo == 2) {

          if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
            FlightKeyNodeListManager.getInstance().setJoin(true);
          } else {
            FlightKeyNodeListManager.getInstance().setJoin(false);
          }
          FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,
              flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
              UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1,
              FlightDetailActivity.this);
          httpSendTask.execute();
        }
      }
    };

    // 关键服务
    keyservice_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Same arrival-first id pair as the refresh button, so the reply covers both halves of a
        // linked turnaround.
        String outFlightId = null;

        if ("A".equals(flightIsOffInStr)) {

          outFlightId = flightIdStr;

        } else {

          outFlightId = asscFlightIdStr;
        }

        String inFlightId = null;

        if ("D".equals(flightIsOffInStr)) {

          inFlightId = flightIdStr;

        } else {

          inFlightId = asscFlightIdStr;
        }

        FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(outFlightId,
            inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
            UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1,
            FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 关键节点
    keynode_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
          FlightKeyNodeListManager.getInstance().setJoin(true);
        } else {
          FlightKeyNodeListManager.getInstance().setJoin(false);
        }

        // Clearing both back lists puts every node row back into its default controls before the
        // fresh node data is drawn.
        nodeIdHasBackArrayList.clear();
        nodeIdAbnormalHasBackArrayList.clear();

        FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,
            flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
            UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1,
            FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 货物列表
    goodListView_icl = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list's item is the row map built in displayload; its GOODID becomes the GOODID extra
        // for LoadGoodActivity.
        HashMap<String, Object> itemData = (HashMap<String, Object>) goodListView.getItemAtPosition(position);

        Intent intent = new Intent(FlightDetailActivity.this, LoadGoodActivity.class);
        intent.putExtra("GOODID", (String) itemData.get("GOODID"));
        intent.putExtra("ISOFFIN", flightIsOffInStr);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
      }

    };

    // 关键服务 -> 分组展开
    flightKeyServiceList_ogel = new ExpandableListView.OnGroupExpandListener() {

      @Override
      public void onGroupExpand(int groupPosition) {

        // Recording expansion lets getGroupView re-expand or collapse each group on every redraw,
        // keeping the state across data refreshes.
        keyServiceExpandMap.put(groupPosition, true);
      }
    };

    // 关键服务 -> 分组收起
    flightKeyServiceList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

      @Override
      public void onGroupCollapse(int groupPosition) {

        keyServiceExpandMap.put(groupPosition, false);
      }
    };

    // 关键节点 -> 分组展开
    flightKeyNodeList_ogel = new ExpandableListView.OnGroupExpandListener() {

      @Override
      public void onGroupExpand(int groupPosition) {

        keyNodeExpandMap.put(groupPosition, true);
      }
    };

    // 关键节点 -> 分组收起
    flightKeyNodeList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

      @Override
      public void onGroupCollapse(int groupPosition) {

        keyNodeExpandMap.put(groupPosition, false);
      }
    };

    // 航班动态
    flightnotice_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Sends the highest notice index already cached for this flight, or "0" when nothing is
        // cached, and marks this flight as current in the notice manager.
        String index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);

        if (index == null) {

          index = "0";
        }

        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,
            index), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 航班动态发送
    flightnotice_send_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        String staffname_fn = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
        String staffno_fn = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
        String content_fn = flightnoticecontent_edit.getText().toString();
        String index = null;
        // Unlike the query buttons, an empty cached index also falls back to "0"; the typed text
        // and the user's staff name and number go with the message.
        if (FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr) != null
            && !"".equals(FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr))) {
          index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
        } else {
          index = "0";
        }

        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeMsg(flightIdStr,
            staffname_fn, staffno_fn, content_fn, index), 1, FlightDetailActivity.this);
        httpSendTask.setContainsDialog(false);
        httpSendTask.execute();
      }
    };

    // 航班动态内容为空时禁用发送按钮
    flightnoticecontent_edit_tw = new TextWatcher() {

      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      // Runs after every edit: the send button is disabled exactly when the box is empty,
      // including after MyHandler case 85 clears it.
      public void afterTextChanged(Editable arg0) {

        if (arg0.toString().equals("")) {
          flightnotice_send_but.setEnabled(false);
        } else {
          flightnotice_send_but.setEnabled(true);
        }
      }
    };

    // 航班动态 ->刷新
    flightnotice_refresh_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        String index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);

        if (index == null) {

          index = "0";
        }

        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,
            index), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 关键排序
    keysort_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Opens the drag-sort dialog for the current sub-page: 29 for key services, 30 for key
        // nodes.
        if (keySelectIndexNo == 1) {

          showDialog(29);

        } else if (keySelectIndexNo == 2) {

          showDialog(30);
        }
      }
    };

    // 流程菜单
    flowlist_main_icl = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // FLOWID holds the Long id set in displayFlowMainList. Ids 0 and 5 open the cargo flow, 1
        // opens luggage handover with the full route, and 2, 3 and 4 only send a query from here.
        HashMap<String, Object> itemData = (HashMap<String, Object>) flowlist_main.getItemAtPosition(position);

        flowNameId = (Long) itemData.get("FLOWID");
        flowTypeStr = (String) itemData.get("FLOWTYPE");
        flowNameStr = (String) itemData.get("FLOWNAME");

        if (flowNameId == 0) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowInCargoMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 5) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowInCargoMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 1) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowLugHandoverMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("FULLAIRLINE", fullAirlineStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 2) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugReturnQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (flowNameId == 3) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (flowNameId == 4) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(
              flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn), 1,
              FlightDetailActivity.this);
          httpSendTask.execute();
        }
      }
    };

    // 流程
    flow_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Unlike the other tabs this switches pages locally, with no network request, because the
        // flow list is built from the user's job name.
        setDetailLayoutControl(6);
        setDetailSelectControl(6);
        displayCheckBox();
        displayFlowMainList();
      }
    };

  }

	/**
	 * Must run after flightDetailInit, which finds the views, and after setListener, which creates
	 * the listeners; both are called in that order in onCreate.
	 */
	private void listenerEvent()
	{
		inoff_switch_but  .setOnClickListener(inoff_switch_but_cl);
		refresh_but       .setOnClickListener(refresh_but_cl);
		flight_but        .setOnClickListener(flight_but_cl);
		travelor_but      .setOnClickListener(travelor_but_cl);
		load_but          .setOnClickListener(load_but_cl);
		guard_but         .setOnClickListener(guard_but_cl);
		keyservice_but    .setOnClickListener(keyservice_but_cl);
		keynode_but       .setOnClickListener(keynode_but_cl);

		goodListView      .setOnItemClickListener(goodListView_icl);

		firstPage_cboxbut .setOnClickListener(firstPage_cboxbut_cl);

		flightKeyServiceList.setOnGroupExpandListener(flightKeyServiceList_ogel);
		flightKeyServiceList.setOnGroupCollapseListener(flightKeyServiceList_ogcl);
		flightKeyNodeList.setOnGroupExpandListener(flightKeyNodeList_ogel);
		flightKeyNodeList.setOnGroupCollapseListener(flightKeyNodeList_ogcl);

		flightnotice_but.setOnClickListener(flightnotice_but_cl);
		flightnotice_send_but.setOnClickListener(flightnotice_send_but_cl);
		flightnoticecontent_edit.addTextChangedListener(flightnoticecontent_edit_tw);
		flightnotice_refresh_but.setOnClickListener(flightnotice_refresh_but_cl);
		keysort_but.setOnClickListener(keysort_but_cl);
		flowlist_main.setOnItemClickListener(flowlist_main_icl);
		flow_but.setOnClickListener(flow_but_cl);
	}

	/**
	 * Linear search of the user's key services by id; returns null when the user has none or no id
	 * matches, and getGroupView then leaves the step titles as they are.
	 */
	private ArrayList<WlUserKeyServiceProcessInfo> getProcessByKeyServiceId(String keyServiceId)
	{
		if (keyservices != null){
			for(WlUserKeyServicesInfo kssi : keyservices)
			{
				if (kssi.getId().equals(keyServiceId))
					return kssi.getProcesses();
			}
		}
		return null;
	}



	/**
	 * Checks the first-page box only when the saved choice names the page now shown, and for page
	 * 4 also the current sub-page: saved "4-2" checks on key nodes, not on key services. A missing
	 * entry defaults to "1".
	 */
	public void displayCheckBox()
	{
		SharedPreferences sp = FlightDetailActivity.this.getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE);

		String selectInfo = sp.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
        String[] selectArr = selectInfo.split("-");

		this.firstPage_cboxbut.setChecked(false);

		if ("4".equals(selectArr[0]) && detailSelectIndexNo == 4)
		{
			if ("1".equals(selectArr[1]) && keySelectIndexNo == 1)
				this.firstPage_cboxbut.setChecked(true);
			else if ("2".equals(selectArr[1]) && keySelectIndexNo == 2)
				this.firstPage_cboxbut.setChecked(true);
		}
		else if ("1".equals(selectArr[0]) && detailSelectIndexNo == 1)
			this.firstPage_cboxbut.setChecked(true);
		else if ("2".equals(selectArr[0]) && detailSelectIndexNo == 2)
			this.firstPage_cboxbut.setChecked(true);
		else if ("3".equals(selectArr[0]) && detailSelectIndexNo == 3)
			this.firstPage_cboxbut.setChecked(true);
		else if ("5".equals(selectArr[0]) && detailSelectIndexNo == 5)
			this.firstPage_cboxbut.setChecked(true);
		else if ("6".equals(selectArr[0]) && detailSelectIndexNo == 6)
			this.firstPage_cboxbut.setChecked(true);
	}

	/**
	 * Reloads the identity fields from the manager's detail, which may differ from the intent's
	 * after a direction switch, then fills the arrival or departure block.
	 */
	public void displayFlightDetail()
	{

		WlFlightDetailInfo flightInfo = FlightDetailManager.getInstance().getFlightDetailInfo();

		flightIdStr                 = flightInfo.getFlightid();
		flightIsOffInStr            = flightInfo.getIsoffin();
		asscFlightIdStr             = flightInfo.getAssociatedid();
		flightNoStr                 = flightInfo.getFlightno();
		asscFlightNoStr             = flightInfo.getAssociatedno();
		fullAirlineStr              = flightInfo.getRoute();

		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		if ("A".equals(flightInfo.getIsoffin()))
		{
			this.flightdetail_in_layout.setVisibility(View.VISIBLE);
			this.flightdetail_off_layout.setVisibility(View.GONE);

			inoff_switch_but.setText(R.string.changedepart);
			load_but.setText(R.string.unload);

			// State text is the mapped abnormal state, then " diversion" when present, then a
			// space and the reason when present; with neither it is the state followed by one
			// space.
			providingState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			abnormalState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate()) +
											 (flightInfo.getDiversion() == null ? "" : " " +flightInfo.getDiversion()) + " "+ (flightInfo.getAbnormalreason() == null ? "" : flightInfo.getAbnormalreason())  );

			// Timestamps are read by position: characters 11 to 15 give hh:mm and 8 to 9 the day,
			// so "YYYY-MM-DD hh:mm:ss" is shown as "hh:mm[DD]".
			if (flightInfo.getScheduletime() != null && ! "".equals(flightInfo.getScheduletime()))
			{
				String flightTime = flightInfo.getScheduletime();
				if (flightTime.length() > 0)
					planLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					planLand_in_content.setText("");
			}

			if (flightInfo.getAltertime() != null && ! "".equals(flightInfo.getAltertime()))
			{
				String flightTime = flightInfo.getAltertime();
				if (flightTime.length() > 0)
					alterLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					alterLand_in_content.setText("");
			}

			if (flightInfo.getCdmalterintime() != null && ! "".equals(flightInfo.getCdmalterintime()))
			{
				alterCDMLand_in_content.setText(flightInfo.getCdmalterintime().substring(11, 16) + "[" + flightInfo.getCdmalterintime().substring(8,10) + "]");
			}
			else
			{
				alterCDMLand_in_content.setText("");
			}

			// Flags the CDM estimate in red when it differs from the AODB estimate by more than 5
			// minutes: 10:00 against 10:06 is flagged, 10:00 against 10:05 is not. A time the
			// parser returns as -1 disables the comparison.
			String  cdmAlterInTimeStr   = flightInfo.getCdmalterintime();
			String  aodbAlterInTimeStr  = flightInfo.getAltertime();
			boolean isCdmAlterInTimeOverTime = false;

			if (cdmAlterInTimeStr != null && ! "".equals(cdmAlterInTimeStr))
			{
				if (aodbAlterInTimeStr != null && ! "".equals(aodbAlterInTimeStr))
				{
					long cdmAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(cdmAlterInTimeStr);
					long aodbAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(aodbAlterInTimeStr);

					if (cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1)
					{
						// CDM estimated time differs from the AODB estimated time by more than 5 minutes
						if (Math.abs(cdmAlterInTimeLong-aodbAlterInTimeLong) > 1000*60*5)
						{
							isCdmAlterInTimeOverTime = true;
						}
					}
				}
				else
				{
					// a CDM time without an AODB time is flagged as well
					isCdmAlterInTimeOverTime = true;
				}
			}

			if (isCdmAlterInTimeOverTime)
			{
				alterCDMLand_in_content.setBackgroundColor(Color.parseColor("#D92530"));
			}
			else
			{
				alterCDMLand_in_content.setBackgroundColor(Color.TRANSPARENT);
			}
		
			if (flightInfo.getRealtime() != null && ! "".equals(flightInfo.getRealtime()))
			{
				String flightTime = flightInfo.getRealtime();
				if (flightTime.length() > 0)
					realLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					realLand_in_content.setText("");
			}
			craftNo_in_content.setText(flightInfo.getCraftno());
			craftType_in_content.setText(flightInfo.getCrafttype());
			attribute_in_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			isOffIn_in_content.setText("\u8fdb");

			// The switch button follows the freshly loaded linked id: shown with the
			// switch-to-departure label when one exists, hidden otherwise.
			if (flightInfo.getAssociatedid() != null && ! "".equals(flightInfo.getAssociatedid()))
			{
				inoff_switch_but.setText(R.string.changedepart);
				inoff_switch_but.setVisibility(View.VISIBLE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}
			else
			{
				inoff_switch_but.setVisibility(View.GONE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}

			this.task_in_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			this.belts_in_content.setText(flightInfo.getBelt());
			this.runway_in_content.setText(flightInfo.getRunway());
			this.airline_in_content.setText(flightInfo.getRoute());
			this.craftsite_in_content.setText(flightInfo.getStands());
			this.arrivegate_in_content.setText(flightInfo.getArrivegate());

		}
		else if ("D".equals(flightInfo.getIsoffin()))
		{
			this.flightdetail_in_layout.setVisibility(View.GONE);
			this.flightdetail_off_layout.setVisibility(View.VISIBLE);

			inoff_switch_but.setText(R.string.changearrive);
			load_but.setText(R.string.load);

			// Departure branch sets the title again from the detail's own flight number, already
			// equal to flightNoStr after the assignments above.
			SpannableString mspd = new SpannableString(flightInfo.getFlightno());
			mspd.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,mspd.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getSupportActionBar().setTitle(mspd);

			providingState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			abnormalState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate()) + (flightInfo.getDiversion() == null ? "" : " "+ flightInfo.getDiversion()) + " " + (flightInfo.getAbnormalreason() == null ? "" : flightInfo.getAbnormalreason() ));

			if (flightInfo.getScheduletime() != null && ! "".equals(flightInfo.getScheduletime()))
			{
				String flightTime = flightInfo.getScheduletime();
				if (flightTime.length() > 0)
					planLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					planLand_off_content.setText("");
			}

			if (flightInfo.getAltertime() != null && ! "".equals(flightInfo.getAltertime()))
			{
				String flightTime = flightInfo.getAltertime();
				if (flightTime.length() > 0)
					alterLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					alterLand_off_content.setText("");
			}

			if (flightInfo.getRealtime() != null && ! "".equals(flightInfo.getRealtime()))
			{
				String flightTime = flightInfo.getRealtime();
				if (flightTime.length() > 0)
					realLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					realLand_off_content.setText("");

			}
			craftNo_off_content.setText(flightInfo.getCraftno());
			craftType_off_content.setText(flightInfo.getCrafttype());
			attribute_off_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));

			isOffIn_off_content.setText("\u51fa");
			if (flightInfo.getAssociatedid() != null && ! "".equals(flightInfo.getAssociatedid()))
			{
				inoff_switch_but.setText(R.string.changearrive);
				inoff_switch_but.setVisibility(View.VISIBLE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}
			else
			{
				inoff_switch_but.setVisibility(View.GONE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}

			this.task_off_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			this.luggageways_off_content.setText(flightInfo.getLuggageways());
			this.runway_off_content.setText(flightInfo.getRunway());
			this.airline_off_content.setText(flightInfo.getRoute());
			this.craftsite_off_content.setText(flightInfo.getStands());
			this.bordinggate_off_content.setText(flightInfo.getBordinggate());

		}
	}

	/**
	 * Updates only identity fields, title and switch label from the cached detail; MyHandler case
	 * 53 calls it before sending the start page's query. Unlike displayFlightDetail it leaves
	 * fullAirlineStr unchanged.
	 */
	private void displayFlightDetailTitle() {

		WlFlightDetailInfo flightInfo = FlightDetailManager.getInstance().getFlightDetailInfo();

		flightIdStr                 = flightInfo.getFlightid();
		flightIsOffInStr            = flightInfo.getIsoffin();
		asscFlightIdStr             = flightInfo.getAssociatedid();
		flightNoStr                 = flightInfo.getFlightno();
		asscFlightNoStr             = flightInfo.getAssociatedno();

		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		if ("A".equals(flightInfo.getIsoffin()))
			inoff_switch_but.setText(R.string.changedepart);
		else if ("D".equals(flightInfo.getIsoffin()))
			inoff_switch_but.setText(R.string.changearrive);


	}

	/**
	 * Nothing changes when the manager has no passenger info, so the page keeps whatever it showed
	 * before.
	 */
	public void displayPassenger()
	{
		WlPassengerInfo passengerInfo = PassengerManager.getInstance().getPassagerInfo();
		if (passengerInfo != null)
		{

			this.travelor_totalnumber_content.setText(passengerInfo.getTotalnumber());
			this.travelor_typenumber_content.setText(passengerInfo.getPci());
			this.travelor_luggagenumber_content.setText(passengerInfo.getLuggagenumber());
			this.travelor_luggageweight_content.setText(passengerInfo.getLuggageweight());

			this.travelor_fcwy_content.setText(passengerInfo.getFcwy());
			this.travelor_vip_content.setText(passengerInfo.getVip());
			this.travelor_specialpassenger_content.setText(passengerInfo.getSpecialpassenger());
			this.travelor_risepassenger_content.setText(passengerInfo.getRisepassenger());
			this.travelor_specialdealnumber_content.setText(passengerInfo.getSpecialdealnumber());
			this.travelor_specialdealseat_content.setText(passengerInfo.getSpecialdealseat());
			this.travelor_babynoseatnumber_content.setText(passengerInfo.getBabynoseatnumber());
			this.travelor_babynoseatlocation_content.setText(passengerInfo.getBabynoseatlocation());
			this.travelor_unitpeoplenumber_content.setText(passengerInfo.getUnitpeoplenumber());

		}
	}
	
	/**
	 * The station column header and each row's STATION value follow the direction: arrivals show
	 * the current station, departures the destination, and any other letter leaves both unset.
	 */
	public void displayload(){
	    if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
	    	header_1.setText("始发站");
	    }else if(flightIsOffInStr != null && "D".equals(flightIsOffInStr)){
	    	header_1.setText("目的站");
	    }
	    ArrayList<WlLoadGoodInfo> goodList = LoadGoodManager.getInstance().GetGoodList();		
		if(goodList != null){
		    // Sorted before rows are built, so the row order on screen follows SortList(12).
		    Collections.sort(goodList, new SortList(12));
	        goodListViewItem.clear();
		    ListIterator<WlLoadGoodInfo> itr = goodList.listIterator();
		    while (itr.hasNext()) { 
		    	 WlLoadGoodInfo goodInfo = itr.next();
		    	 HashMap<String, Object> goodMap = new HashMap<String, Object>();
		        
		    	 goodMap.put("GOODID", goodInfo.getId());//编号
		    	 goodMap.put("GOODTYPE", goodInfo.getGoodstype());//类型
		    	 
		    	 goodMap.put("GOODSHIPSPACE", goodInfo.getShippingspace());//货舱
		    	 goodMap.put("GOODTRAILER", goodInfo.getTrailernumber());//拖车编号
		    	 goodMap.put("GOODSPECIAL1", goodInfo.getSpecialgoods1());//特殊货物

		    	 if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
		    	     goodMap.put("STATION", goodInfo.getCurrentstation());//当前站
		    	 }else if(flightIsOffInStr != null && "D".equals(flightIsOffInStr)){
		    		 goodMap.put("STATION", goodInfo.getDestination());//目的地
		    	 }
		    	 
		    	 goodMap.put("ALLWEIGHT", goodInfo.getAllweight());//本航班重量 
		    	 
		         goodListViewItem.add(goodMap);
		     }
		     
		     // A new adapter is set on each call rather than notifying the old one; the adapter
		     // reads goodListViewItem, just rebuilt above.
		     goodListView.setAdapter(new GoodListAdapter(this));
		}
	}
	
	/**
	 * The adapter created here reads flightUnLoadingList on every call, so this field must be set
	 * before the adapter is attached.
	 */
	public void displayunload(){
		
		flightUnLoadingList = FlightUnLoadingManager.getInstance().GetGoodList();
		
		unloadinglistView.setAdapter(new FlightUnLoadingAdapter(this));
	
	}
	
	// The per-user preference holds the start page as "page" or "page-subpage"
	private void displayLayoutSelect(){
		// Draws the saved start page from cached manager data without sending any query; the box
		// is checked for the saved page. For "4-1" it sets page 4, sub-page 1, a joined
		// arrival/departure title, and the key-service list.
		SharedPreferences reader = getSharedPreferences("FIRSTPAGE_PREF", 0);
		String[] selects = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1").split("-");
		firstPage_cboxbut.setChecked(false);
		detailSelectIndexNo = 1;
		// parseInt on the first part picks the tab highlight and layout; an entry of "4" with no
		// sub-page part reaches selects[1] below.
		setDetailSelectControl(Integer.parseInt(selects[0]));
		setDetailLayoutControl(Integer.parseInt(selects[0]));
		if("4".equals(selects[0])){
			setDetailKeySelectControl(Integer.parseInt(selects[1]));
			detailSelectIndexNo = 4;
			if("1".equals(selects[1])){
				keySelectIndexNo = 1;
				firstPage_cboxbut.setChecked(true);
				if("A".equals(flightIsOffInStr)){
					// Same join as MyHandler case 30: "AB123" with "AB456" becomes "AB123/456";
					// "AB123" with "CD456" becomes "AB123/CD456". Departures put the linked number
					// first.
					if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null
							&& !"".equals(asscFlightNoStr) && flightNoStr.length() > 1 && asscFlightNoStr.length() > 1){
						//same airline prefix: show it only once
						if(flightNoStr.substring(0, 2).equals(asscFlightNoStr.substring(0, 2))){
							flightInOffNoStr = flightNoStr.substring(0, 2) + flightNoStr.substring(2, flightNoStr.length())
									+ "/" + asscFlightNoStr.substring(2, asscFlightNoStr.length());
						}else{
							flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
						}
					}else{
						flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
					}
					SpannableString msp = new SpannableString(flightInOffNoStr);
					msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
					getSupportActionBar().setTitle(msp);
				}else if("D".equals(flightIsOffInStr)){
					if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null
							&& !"".equals(flightNoStr) && asscFlightNoStr.length() > 1 && flightNoStr.length() > 1){
						if(asscFlightNoStr.substring(0, 2).equals(flightNoStr.substring(0, 2))){
							flightInOffNoStr = asscFlightNoStr.substring(0, 2) + asscFlightNoStr.substring(2, asscFlightNoStr.length())
									+ "/" + flightNoStr.substring(2, flightNoStr.length());
						}else{
							flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
						}
					}else{
						flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
					}
					SpannableString msp = new SpannableString(flightInOffNoStr);
					msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
					getSupportActionBar().setTitle(msp);
				}
				displayFlightKeyService();
			}else if("2".equals(selects[1])){
				keySelectIndexNo = 2;
				firstPage_cboxbut.setChecked(true);
				SpannableString msp = new SpannableString(flightNoStr);
				msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
				getSupportActionBar().setTitle(msp);
				displayFlightKeyNode();
			}
		}else if("1".equals(selects[0])){
			detailSelectIndexNo = 1;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlightDetail();
		}else if("2".equals(selects[0])){
			detailSelectIndexNo = 2;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayPassenger();
		}else if("3".equals(selects[0])){
			detailSelectIndexNo = 3;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			if("A".equals(flightIsOffInStr)){
				displayunload();
			}else if("D".equals(flightIsOffInStr)){
				displayload();
			}
		}else if("5".equals(selects[0])){
			detailSelectIndexNo = 5;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlightNotice();
		}else if("6".equals(selects[0])){
			detailSelectIndexNo = 6;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlowMainList();
		}
	}
	
	/**
	 * Highlights the tab for the index and enlarges it to size 20 against 18 for the rest. It also
	 * sets detailSelectIndexNo, which the refresh timer, the refresh button and displayCheckBox
	 * read; indices outside 1 to 6 only change that field.
	 */
	private void setDetailSelectControl(int index){
		detailSelectIndexNo = index;
		if(index == 1){
			flight_but.setTextColor(0xff3ba3ca);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(20);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 2){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xff3ba3ca);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(20);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 3){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xff3ba3ca);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(20);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 4){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xff3ba3ca);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(20);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 5){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xff3ba3ca);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(20);
			flow_but.setTextSize(18);
		}else if(index == 6){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xff3ba3ca);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(20);
		}
	}
	
	/**
	 * Shows exactly one page block for indices 1 to 6; pages 1 and 3 pick the arrival or departure
	 * variant from flightIsOffInStr. Callers pair it with setDetailSelectControl, since this
	 * method does not set detailSelectIndexNo.
	 */
	private void setDetailLayoutControl(int index){
		
		if(index == 1){
			if("A".equals(flightIsOffInStr)){
			    flightdetail_in_layout.setVisibility(View.VISIBLE);
			    flightdetail_off_layout.setVisibility(View.GONE);
			}else{
				flightdetail_in_layout.setVisibility(View.GONE);
			    flightdetail_off_layout.setVisibility(View.VISIBLE);
			}
			
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 2){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.VISIBLE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 3){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			if("A".equals(flightIsOffInStr)){
				load_in_layout.setVisibility(View.VISIBLE);
                load_layout.setVisibility(View.GONE);
			}else{
				load_layout.setVisibility(View.VISIBLE);
			    load_in_layout.setVisibility(View.GONE);
			}
			
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 4){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.VISIBLE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 5){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.VISIBLE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 6){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.VISIBLE);
		}
		
		// The load tab label is refreshed on every call, so it follows the direction even after a
		// switch.
		if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
		    this.load_but.setText(R.string.unload);//装载按钮设置为"卸载"
	    }else{
		    this.load_but.setText(R.string.load);//装载按钮设置为"装载"	    
	    }
		
		
	}
	
	
	/**
	 * Selects the page-4 sub-list: 1 for key services, 2 for key nodes. The index is stored in
	 * keySelectIndexNo, which the timer and the sort button read; other values change nothing.
	 */
	private void setDetailKeySelectControl(int index){
		
		if(index == 1){
			keySelectIndexNo = 1;
		    keyservice_but.setBackgroundResource(R.drawable.button_blue_press);
		    keynode_but.setBackgroundResource(R.drawable.button_blue_default);
		    flightKeyServiceList.setVisibility(View.VISIBLE);
		    flightKeyNodeList.setVisibility(View.GONE);
		}else if(index == 2){	
			keySelectIndexNo = 2;	
			keyservice_but.setBackgroundResource(R.drawable.button_blue_default);
		    keynode_but.setBackgroundResource(R.drawable.button_blue_press);
		    flightKeyServiceList.setVisibility(View.GONE);
		    flightKeyNodeList.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sorts services with SortList(15), each service's tasks with SortList(17) and its service
	 * data with SortList(31), so group and child positions in the adapter follow these orders. The
	 * adapter is notified only when at least one service came back.
	 */
	private void displayFlightKeyService(){
		
		listItem_flightKeyServiceList = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
		Collections.sort(listItem_flightKeyServiceList, new SortList(15));
		//排列子节点		
		if(listItem_flightKeyServiceList.size()>0){
			ListIterator<WlFlightKeyServiceInfo> itr = listItem_flightKeyServiceList.listIterator();	            	
    	    while (itr.hasNext()) { 
    	    	WlFlightKeyServiceInfo keyServiceTmp = itr.next();
    	    	ArrayList<WlFlightKeyServiceTaskInfo> keyTaskList = keyServiceTmp.getWorktasks();
    	    	if(keyTaskList != null){
    	    		Collections.sort(keyTaskList, new SortList(17));
        	    	keyServiceTmp.setWorktasks(keyTaskList);
        	    	// itr.set writes back the same object that was sorted in place, so the list
        	    	// keeps identical entries.
        	    	itr.set(keyServiceTmp);
    	    	}
    	    	
    	    	ArrayList<WlFlightKeyServiceDataInfo> keyDataList = keyServiceTmp.getServicedatas();
    	    	if(keyDataList != null){
    	    		Collections.sort(keyDataList, new SortList(31));
        	    	keyServiceTmp.setServicedatas(keyDataList);
        	    	itr.set(keyServiceTmp);
    	    	}
    	    }
		}
		
		if(listItem_flightKeyServiceList != null && listItem_flightKeyServiceList.size() > 0){
			keyServiceAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Sorts nodes with SortList(13) and each node's history with SortList(8); unlike the service
	 * version this always notifies the adapter, even for an empty list.
	 */
	private void displayFlightKeyNode(){
		
		listItem_flightKeyNodeList = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
		Collections.sort(listItem_flightKeyNodeList, new SortList(13));
		//排列子节点		
		if(listItem_flightKeyNodeList.size()>0){
			ListIterator<WlFlightKeyNodeInfo> itr = listItem_flightKeyNodeList.listIterator();	            	
    	    while (itr.hasNext()) { 
    	    	WlFlightKeyNodeInfo keyNodeTmp = itr.next();
    	    	ArrayList<WlHistoryNodesInfo> keyHistoryNodeList = keyNodeTmp.getHistorynodes();
    	    	if(keyHistoryNodeList != null){
    	    		Collections.sort(keyHistoryNodeList, new SortList(8));
        	    	keyNodeTmp.setHistorynodes(keyHistoryNodeList);
        	    	itr.set(keyNodeTmp);
    	    	}
    	    }
		}
		
		keyNodeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Fetches this flight's cached notices and notifies the adapter that reads them;
	 * FlightNoticeAdapter treats a null list as empty.
	 */
	private void displayFlightNotice(){
		flightNoticeContentList = FlightNoticeManager.getInstance().GetFlightNoticeListByID(this.flightIdStr);
		flightNoticeAdapter.notifyDataSetChanged();
	}

/**
 * Builds the flow menu from the JOBNAME keywords: arrivals get only flow 0, departures up to six
 * flows with ids 0 to 5. The keyword tested in every departure condition unlocks all six. The
 * manager's list is cleared and refilled in place, and a null JOBNAME returns at once.
 */
private void displayFlowMainList(){// 根据岗位从flowmain获取本岗位流程
	 String jobName = DynamicConfig.getInstance()
	   .GetDynamicArg("JOBNAME");
	 if(jobName==null){
	         return;
	 }
	 List<FlowMainInfo> flowMainList = FlowMainManager.getInstance().getFlowMainList();
	 UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
	 flowMainList.clear();
	 // 根据状态和岗位显示流程，进出港二选一，行李服务区分
		if ("A".equals(flightIsOffInStr)) {
			if(jobName.contains("装卸")){
				FlowMainInfo infomA = new FlowMainInfo();
				infomA.setId(0L);
				infomA.setName("进港货物交接");
				flowMainList.add(infomA);
			}
		} else if ("D".equals(flightIsOffInStr)) {
			if(jobName.contains("装卸") 
					|| jobName.contains("物流")
					|| jobName.contains("交接")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(0L);
				infomD.setName("出港货物交接");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(5L);
				infomD.setName("出港货物拉回");
				flowMainList.add(infomD);
			}
			if(jobName.contains("航服") 
					|| jobName.contains("装卸")
					|| jobName.contains("行李房")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(1L);
				infomD.setName("出港行李交接");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(2L);
				infomD.setName("旅客行李退运");
				flowMainList.add(infomD);
			}
			if(jobName.contains("航服") 
					|| jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(3L);
				infomD.setName("加超大行李");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")
					|| jobName.contains("物流")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(4L);
				infomD.setName("出港拉货");
				flowMainList.add(infomD);
			}
		}
		 // Each row map carries FLOWID as the Long id and FLOWNAME, which flowlist_main_icl and
		 // FlowMainAdapter read back.
		 listItem_flowmain.clear();
		 
		 ListIterator<FlowMainInfo> Itr = flowMainList.listIterator();
			while (Itr.hasNext()) {
				 FlowMainInfo aFlowMainInfo  = (FlowMainInfo) Itr.next();
				 HashMap<String, Object> map = new HashMap<String, Object>();
				 map.put("FLOWID", aFlowMainInfo.getId());
				 map.put("FLOWNAME", aFlowMainInfo.getName());
				 listItem_flowmain.add(map);
			}
		 flowlist_main.setAdapter(new FlowMainAdapter(this));
}
/**
 * Chooses the flight a key service works on. The service's default direction, or its own direction
 * when no default is set, picks the flight with that direction. Example: on arrival F1 linked to
 * F2, a "D" service gets F2. No linked flight gives flightIdStr, an unknown service "", an
 * unmatched letter "".
 */
private  String getFlightIdByKeyServiceId(String keyServiceId){
	String flightIdServiceStr = "";
	WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceId);
	if(wlUserKeyServicesInfo == null){
		flightIdServiceStr = "";
	}else{
		String isOffInTmp = wlUserKeyServicesInfo.getIsoffin(); // 服务作业处理类型
		String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();// 默认的航班出港，进港
		// 根据服务作业处理类型和默认的航班出港，进港，来确定航班id
		if(isDefaultTmp == null || "".equals(isDefaultTmp)){
			if(asscFlightIdStr != null && !("".equals(asscFlightIdStr))){
				if("A".equals(isOffInTmp)){
					if("A".equals(flightIsOffInStr)){
						flightIdServiceStr = flightIdStr;
					}else if("D".equals(flightIsOffInStr)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}else if("D".equals(isOffInTmp)){
					if("D".equals(flightIsOffInStr)){
						flightIdServiceStr = flightIdStr;
					}else if("A".equals(flightIsOffInStr)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}
			}else{
				flightIdServiceStr = flightIdStr;
			}
		}else{
			if(asscFlightIdStr != null && !("".equals(asscFlightIdStr))){
				if("A".equals(flightIsOffInStr)){
					if("A".equals(isDefaultTmp)){
						flightIdServiceStr = flightIdStr;
					}else if("D".equals(isDefaultTmp)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}else if("D".equals(flightIsOffInStr)){
					if("A".equals(isDefaultTmp)){
						flightIdServiceStr = asscFlightIdStr;
					}else if("D".equals(isDefaultTmp)){
						flightIdServiceStr = flightIdStr;
					}
				}
			}else{
				flightIdServiceStr = flightIdStr;
			}			
		}
	}
	return flightIdServiceStr;
}	//getFlightIdByKeyServiceId
/**
 * Sets flightIdSaveForApplyTask. A missing flight or linked id, a missing date, or equal execution
 * dates uses getFlightIdByKeyServiceId. On different days, a service with both directions set lets
 * the user choose in a dialog, and this call waits until a row is tapped.
 */
private void applayTaskFlightSelect(){
	// 判断航班计划时间是否跨天
	if(flightIdStr == null || "".equals(flightIdStr) ||
		 asscFlightIdStr == null || "".equals(asscFlightIdStr) || 
		 flightExeDateStr == null || asscFlightExeDateStr == null ||flightExeDateStr.substring(0,10).equals(asscFlightExeDateStr.substring(0,10))){
	     flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);
	}else{ // 跨天
		WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceIdToSave);
		if(wlUserKeyServicesInfo == null){
			flightIdSaveForApplyTask = "";
		}else{
			String isOffInTmp = wlUserKeyServicesInfo.getIsoffin(); // 服务作业处理类型
			String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();// 默认的航班出港，进港
			if(isOffInTmp != null && isDefaultTmp != null && !"".equals(isOffInTmp) && !("".equals(isDefaultTmp))){
                 showApplyTaskFlightListDlg();
			}else{
				flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);
			}
		}
	}

}

/**
 * Offers this flight and, if linked, the other one labelled with the opposite direction, sorted
 * with SortList(39). It then runs a nested Looper.loop so the caller resumes only after a row is
 * tapped and flightIdSaveForApplyTask is set.
 */
private void showApplyTaskFlightListDlg(){
	   ArrayList<WlFlightInfo> applyTaskFlightSelectArray = new ArrayList<WlFlightInfo>();
	    // 加载数据
	    WlFlightInfo flightInfoTmp = new WlFlightInfo();
	    flightInfoTmp.setFlightid(flightIdStr);
	    flightInfoTmp.setFlightno(flightNoStr);
	    flightInfoTmp.setIsoffin(flightIsOffInStr);
	    applyTaskFlightSelectArray.add(flightInfoTmp);
	    if (asscFlightIdStr != null && !("".equals(asscFlightIdStr))) {
			WlFlightInfo flightInfoTmp1 = new WlFlightInfo();
			flightInfoTmp1.setFlightid(asscFlightIdStr);
			flightInfoTmp1.setFlightno(asscFlightNoStr);
			if ("A".equals(flightIsOffInStr)) {
				flightInfoTmp1.setIsoffin("D");
			} else {
				flightInfoTmp1.setIsoffin("A");
			}
			applyTaskFlightSelectArray.add(flightInfoTmp1);
		}

		Collections.sort(applyTaskFlightSelectArray, new SortList(
				39)); //排序
		// 创建一个定制的对话框
		final Dialog dialog = new Dialog(this, R.style.popDialog);
		final WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
		LayoutInflater inflaterFlightChild = LayoutInflater.from(this);
		// 引入窗口配置文件
		final View v_FlightChild = inflaterFlightChild.inflate(
				R.layout.abnormalbase_select_dlg, null);
		// 绑定ListView数据项
		applyTaskFlightListView = (ListView) v_FlightChild
				.findViewById(R.id.abnormalBaseListView);
		
		// 生成适配器，数组===》ListItem
		final AppTaskFlightSelectAdapter listItemAdapterDataSelect = new AppTaskFlightSelectAdapter(
				applyTaskFlightSelectArray); // 创建适配器

		// 绑定适配器
		applyTaskFlightListView.setAdapter(listItemAdapterDataSelect);

		applyTaskFlightListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						WlFlightInfo wlFlightInfo = (WlFlightInfo) listItemAdapterDataSelect
								.getItem(arg2);
						flightIdSaveForApplyTask = wlFlightInfo.getFlightid();
						dialog.dismiss();// 退出dialog
                        
						// 让阻塞中的消息循环抛出异常，从而结束模态等待
						final MyLoopHandler mHandler = new MyLoopHandler();
						Message m = mHandler.obtainMessage();
						mHandler.sendMessage(m);
					}
				});

		// 对话框设置界面
		dialog.setContentView(v_FlightChild);
        // 动态调整尺寸
		Display displaydragselect = getWindowManager().getDefaultDisplay();
		// Fixed size bands by screen width: under 500 gives 440x600, under 800 gives 600x900,
		// under 1100 gives 850x1250. A width of 720 gives 600x900, and 1100 or more keeps the
		// default size.
		if(displaydragselect.getWidth() < 500){
			params.width = 440;
			params.height = 600;
		}else if(displaydragselect.getWidth() < 800){
			params.width = 600;
			params.height = 900;
		}else if(displaydragselect.getWidth() < 1100){
			params.width = 850;
			params.height = 1250;
		}
		dialog.getWindow().setAttributes(params);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
		        Integer.MIN_VALUE);
		dialog.show();
		// 阻塞等待用户选择，直到 MyLoopHandler 抛出异常
		try {
			// The RuntimeException thrown by MyLoopHandler ends this loop; it is caught and
			// ignored here, and control returns to applayTaskFlightSelect.
			Looper.loop();
		} catch (Exception ex) {
		}
}

/**
 * Built on the main thread inside the row click, so its message is handled by the loop started in
 * showApplyTaskFlightListDlg, and handling it throws to leave that loop.
 */
private static class MyLoopHandler extends Handler {
	@Override
	public void handleMessage(Message mesg) {
		throw new RuntimeException();
	}
}
 /**
  * Binds dialog 21 and starts it with an empty luggage set. OK sends the "S" apply only when at
  * least one code was added; for TXL, MyHandler case 61 later sends the codes through
  * sendTxlServiceData. Removing the dialog makes the next showing rebuild it and clear the set
  * again.
  */
 private void initLugageInputDetail(View view){
	 AddLugageManager.getInstance().clearAddLugageList();
	 ok_but = (Button) view.findViewById(R.id.ok_but);
	 cancel_but = (Button) view.findViewById(R.id.cancel_but);
	 addlugage_but = (ImageButton) view.findViewById(R.id.addlugage_but);
	 lugCodeInput = (EditText) view.findViewById(R.id.lugCodeInput);
	 lugageaddlistView = (ListView) view.findViewById(R.id.lugageaddlist); 
	 displayAddLugageList();
		addlugage_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty code only shows a toast. Otherwise the code goes into the manager's
				// set, the list is redrawn, and the box is cleared for the next scan.
				if("".equals(lugCodeInput.getText().toString())){
					Toast.makeText(getApplicationContext(), "请输入行李编号", Toast.LENGTH_LONG).show();
				}else{
		            AddLugageManager.getInstance().addLugageSet(lugCodeInput.getText().toString());
					displayAddLugageList();
					lugCodeInput.setText("");
				}
			}
		});

		ok_but
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						// Codes already in the set count here; the apply uses the flight chosen
						// earlier and the equipment bound to the same key service.
						int lugageSize = AddLugageManager.getInstance().GetSize();
				       // The request uses flightIdSaveForApplyTask, the flight chosen for the apply.
				       if(lugageSize > 0){
				    	    HTTPSendTask sendTask = new HTTPSendTask(
				    				MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"S"), 1,FlightDetailActivity.this);
				    		sendTask.execute();
						 removeDialog(21);
				       }  else{
				   		Toast.makeText(getApplicationContext(), "请输入行李编号再确认！", Toast.LENGTH_LONG).show();  
				       }
					}
				});
		
		cancel_but
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeDialog(21);
			}
		});
	 
 }
 /**
  * Copies the manager's Set into addLugageList, so a code added twice appears once; the row order
  * follows the set's iteration order.
  */
 private void displayAddLugageList(){
  addLugageList.clear();
	 Set<String>  addLugageSet = AddLugageManager.getInstance().getLugageSet();
	 Iterator<String> Itr = addLugageSet.iterator();
		while (Itr.hasNext()) {
			 String aLugageInfo  = (String) Itr.next();
			 addLugageList.add(aLugageInfo);
		}
		lugageaddlistView.setAdapter(new AddLugageAdapter(this));
}


	/**
	 * Plain text list rows used by dialog 23 for abnormal reasons and by dialog 25 for
	 * service-data choices, with the same holder pattern as the sort adapters.
	 */
	class AbnormalBaseAdapter extends ArrayAdapter<String>
	{

		public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp)
		{
			super(FlightDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, abnormalListTmp);
		}
		
		// 每个convertView都会调用此方法，获得当前所需要的view样式
	    public View getView(int position, View convertView, ViewGroup parent) {            
           View v = super.getView(position, convertView, parent);

           if (v != convertView && v != null) {
        	   
        	AbnormalBaseHolder holder = new AbnormalBaseHolder();
              
            // Cache the views            
      	    holder.abnormalBaseText = (TextView) v.findViewById(R.id.contentText);
            v.setTag(holder);      
        
          }  	    
          AbnormalBaseHolder holder = (AbnormalBaseHolder) v.getTag();    
          
          String abnormalName = getItem(position);
          holder.abnormalBaseText.setText(abnormalName);
            
          return v;
    	}
		
	}
	
	/**
	 * Builds the numbered dialogs and shows each one itself. Every close path calls removeDialog,
	 * so a later showDialog rebuilds it from current fields. Dialogs 11 and 28 clear nodeQueryFlag
	 * to pause node refresh while open.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle)
	{
		Dialog dialog = null;
		LayoutInflater inflater = null;
		WindowManager.LayoutParams lp = null;
		View view = null;
		Display display;
		
		switch (id)
		{
		
		
		// Service data select
		case 25:
			
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			
			// Content is built only when a target field and a choice list were set by a
			// service-data row click; otherwise the dialog opens empty.
			if ((serviceDataInputTemp != null) && (serviceDataSelectArrayList != null))
			{
				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
				
				final AbnormalBaseAdapter listItemAdapterDataSelect = new AbnormalBaseAdapter(serviceDataSelectArrayList);
				abnormalBaseListView.setAdapter(listItemAdapterDataSelect);
					
				abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
					{					
				        // The chosen text goes into the row's input, and the user then presses
				        // that row's commit button to send it.
				        serviceDataInputTemp.setText(listItemAdapterDataSelect.getItem(arg2));
						
						removeDialog(25);
					}
				});

				dialog.setContentView(view);

				display = getWindowManager().getDefaultDisplay();
				
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 600;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 900;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1250;
					}
				dialog.getWindow().setAttributes(lp);
			}
			break;	
			
		// for lugage input detail
		case 21:

			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);

			view = inflater.inflate(R.layout.lugagecodeinput_dlg, null);

			initLugageInputDetail(view);
			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			// These bands use <= where dialog 25 uses <, so a width of exactly 500 gets 440x700
			// here but 600x900 there.
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 700;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 1000;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 1450;
			}
			dialog.getWindow().setAttributes(lp);

			break;

		
		case 11:
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			nodeQueryFlag = false;

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.abnormalnode_select_dlg, null);
			// The bundle from showDialog(11, data) names the node, so initAbnormalNode can load
			// that node's reason list.
			initAbnormalNode(view, bundle.getString("ABNORMALKEYNODEID"));
			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 500;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 800;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 950;
			}

			dialog.getWindow().setAttributes(lp);

			break;
		case 28:
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			nodeQueryFlag = false;

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.systimeset_dlg, null);
			
			initSystimeDlg(view);			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 440;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 600;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 850;
			}
		
			dialog.getWindow().setAttributes(lp);

			break;
			// for task select by service same service case		
		case 13:
			// Lists the tasks already open for the service as "staff  state" lines; tapping a line
			// does nothing, and only the two buttons act.
			String[] taskArray = null;
			lp = new Dialog(this, R.style.popDialog).getWindow().getAttributes();

			taskArray = getTaskListAdapterByKeyService();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// applyType comes from the group's button label: "A" for apply, "S" for send;
			// MyHandler case 42 opens this dialog when tasks already exist.
			if ("A".equals(applyType))
				builder.setTitle("是否继续申请？");
			else if ("S".equals(applyType))
				builder.setTitle("是否继续发起？");

			builder.setItems(taskArray, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{

				}
			});

			// Set the action buttons
			builder.setPositiveButton(R.string.goon, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					
					removeDialog(13);

					// Continue does what case 42 does when no task exists: an "A" apply is sent at
					// once; an "S" send opens luggage dialog 21 for TXL and is sent directly
					// otherwise.
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
			
					
					// If apply
					if (applyType.equals("A"))
					{						
						HTTPSendTask httpSend = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "A"), 1,
								FlightDetailActivity.this);
						httpSend.execute();
					}
					//If send
					else
					if ("S".equals(applyType))
					{
						// If special type, show the special case dialog
						if ((specialType != null) && (("TXL".equals(specialType))))
						{
							showDialog(21);
						}
						else
							{
								HTTPSendTask httpSend = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "S"), 1,
										FlightDetailActivity.this);
								httpSend.execute();
							}
					}

				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					removeDialog(13);
				}
			});

			dialog = builder.create();
			break;

		case 23:

			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
			abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			
			// Picking a reason copies the "code、name" text into dialog 11's input field, which
			// stays open for confirm or clear.
			final AbnormalBaseAdapter listItemAdapterAbnormalBase = new AbnormalBaseAdapter(abnormalArrayList);
			abnormalBaseListView.setAdapter(listItemAdapterAbnormalBase);
				
			abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{					
			        abnormalInput_DlgTmp_Edit.setText(listItemAdapterAbnormalBase.getItem(arg2));
					
					removeDialog(23);
				}
			});

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() < 500)
			{
				lp.width = 440;
				lp.height = 600;				
			}
			else
				if (display.getWidth() < 800)
				{
					lp.width = 600;
					lp.height = 900;
				}
				else if (display.getWidth() < 1100)
				{
					lp.width = 850;
					lp.height = 1250;
				}
			dialog.getWindow().setAttributes(lp);

			break;
			

		case 29:
				dialog = new Dialog(this, R.style.popDialog);
				lp = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keyservicesort_cfg_dlg, null);

				// User key services are sorted with SortList(28) before display; the OK button
				// saves each service's code with its final position.
				ArrayList<WlUserKeyServicesInfo> userKeyServicesList = UserKeyServiceListManager.getInstance().GetKeyServiceList();
				Collections.sort(userKeyServicesList, new SortList(28));
				
				
				Button ok_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
				
				dragSortKeyServiceSortListView = (DragSortListView) view.findViewById(R.id.keyservicesort_dragList);	
				dragSortKeyServiceSortListView.setDropListener(onKeyServiceSortDrop);		

				listItemAdapterKeyServiceSort = new KeyServiceSortAdapter(userKeyServicesList);
				dragSortKeyServiceSortListView.setAdapter(listItemAdapterKeyServiceSort);
								
				
			  	ok_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						 // Positions are saved as strings starting at "0": services ordered X, Y,
						 // Z are stored as X→"0", Y→"1", Z→"2" after the map is cleared.
						 int size = listItemAdapterKeyServiceSort.getCount();
				          
				         KeyServiceSortManager.getInstance().clearMap();
						 for(int i = 0; i < size; i++)
						 {
							 WlUserKeyServicesInfo elem = listItemAdapterKeyServiceSort.getItem(i);
							 KeyServiceSortManager.getInstance().putKeyServiceSortMap(elem.getCode(), i+"");				 					
						 }
								
							Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
							
							Gson gson = new Gson();
							
							// The manager's list is serialized to JSON with Gson and posted
							// together with the user's id.
							String itemsStr = gson.toJson(KeyServiceSortManager.getInstance().getListByHashMap(), listType);
						
							
							HTTPSendTask httpSend7 = new HTTPSendTask(MsgSendContent.getInstance().sendKeyServiceSortSave(itemsStr, UserActorsListManager.getInstance().getUserActorsInfo().getId()), 1, FlightDetailActivity.this);
						    httpSend7.execute();
						    
							removeDialog(29);
						
					}});
			  	
			  	cancel_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
					  	removeDialog(29);
					
				}});
							 			

				dialog.setContentView(view);
                                              
				display = getWindowManager().getDefaultDisplay();
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 700;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 1000;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1350;
					}
					dialog.getWindow().setAttributes(lp);

				break;
			
			case 30:
				dialog = new Dialog(this, R.style.popDialog);
				lp = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keynodesort_cfg_dlg, null);

				// Same flow as dialog 29 for key nodes: sorted with SortList(29), reordered by
				// drag, and saved as code→position pairs with the user id.
				ArrayList<WlUserKeyNodeInfo> userKeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
				
				Collections.sort(userKeyNodeList, new SortList(29));
				
				
				Button ok_keynode_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_keynode_but = (Button) view.findViewById(R.id.cancel_but);

				dragSortKeyNodeSortListView = (DragSortListView) view.findViewById(R.id.keynodesort_dragList);	
				dragSortKeyNodeSortListView.setDropListener(onKeyNodeSortDrop);		
				
				listItemAdapterKeyNodeSort = new KeyNodeSortAdapter(userKeyNodeList);
				dragSortKeyNodeSortListView.setAdapter(listItemAdapterKeyNodeSort);
								
				ok_keynode_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						 int size = listItemAdapterKeyNodeSort.getCount();
				          
				         KeyNodeSortManager.getInstance().clearMap();
						 for(int i = 0; i < size; i++)
						 {
							 WlUserKeyNodeInfo elem = listItemAdapterKeyNodeSort.getItem(i);
							 KeyNodeSortManager.getInstance().putKeyNodeSortMap(elem.getCode(), i+"");				 
						 }
							
						 Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
							
						 Gson gson = new Gson();
							
						 String itemsStr = gson.toJson(KeyNodeSortManager.getInstance().getListByHashMap(), listType);
								
							
							HTTPSendTask httpSend8 = new HTTPSendTask(MsgSendContent.getInstance().sendKeyNodeSortSave(itemsStr, UserActorsListManager.getInstance().getUserActorsInfo().getId()), 1, FlightDetailActivity.this);
						    httpSend8.execute();
						
						removeDialog(30);
								
					
					}});
			  	
			  	cancel_keynode_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
					  	removeDialog(30);
					
				}});
							 			

				dialog.setContentView(view);

				display = getWindowManager().getDefaultDisplay();
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 700;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 1000;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1350;
					}
					dialog.getWindow().setAttributes(lp);

				break;

			default:
				dialog = null;
				break;
		}

		// Back removes the dialog and, for 11 and 28, resumes the node refresh; it then falls
		// through to the shared case and is consumed. Home, call, star, sym and menu are swallowed
		// too.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{

				switch (keyCode)
				{
					case KeyEvent.KEYCODE_BACK:
						removeDialog(id);
						if (id == 11 || id == 28)
						{
							nodeQueryFlag = true;
						}
						// back key is consumed as well
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_CALL:
					case KeyEvent.KEYCODE_STAR:
					case KeyEvent.KEYCODE_SYM:
					case KeyEvent.KEYCODE_MENU:
						return true;
					default:
						return false;
				}
			}
		});

		// Outside touches cannot cancel these dialogs, so they close only through their buttons or
		// the back key.
		dialog.setCanceledOnTouchOutside(false);
	    dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();

		return dialog;
	}
	
	/**
	 * One line per task, "staff name, two spaces, mapped distribution state", in the manager's
	 * list order; the array always has the same length as the task list.
	 */
	private String[] getTaskListAdapterByKeyService()
	{
		ArrayList<WlTaskQueryByKeyserviceInfo> taskList = TaskQueryByKeyServiceManager.getInstance().getTaskList();
		String taskTemp = "";

		int i = 0;
		ListIterator<WlTaskQueryByKeyserviceInfo> itr = taskList.listIterator();

		String[] taskArray = new String[taskList.size()];
		
		while (itr.hasNext())
		{
			WlTaskQueryByKeyserviceInfo taskInfo = (WlTaskQueryByKeyserviceInfo) itr.next();
			taskTemp = taskInfo.getStaffname() + "  " + DistributeStateMap.getInstance().GetStateValue(taskInfo.getDistributestate());	
			taskArray[i] = taskTemp;
			i++;
		}
		
		return taskArray;
	}


	/**
	 * 航班关键节点页面的childlayout视图结构控件
	 */
	public final class FliKeyNodeChildHolder {
		// 上报人
		public ScrollTextView keyNodeUserText_list;
		// 上报时间
		public TextView keyNodeTimeTitle_list;
		public TextView keyNodeTimeText_list;
		// 异常原因
		public TextView abnormal_title_Text;
		public TextView abnormal_content_Text;
		/**
		 * The time and abnormal layouts of a history row are shown or hidden per entry in
		 * getChildView.
		 */
		public RelativeLayout nodeTimeLayout;
		public RelativeLayout nodeAbnormalLayout;
	}

	/**
	 * Groups are key nodes and children are each node's history entries. The adapter reads
	 * listItem_flightKeyNodeList on every call, so displayFlightKeyNode only needs to replace that
	 * list and notify.
	 */
	class FliKeyNodeAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		public FliKeyNodeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * 功能 获得childview的Id
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * 功能 获得列项的数据
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return listItem_flightKeyNodeList.get(groupPosition)
					.getHistorynodes().get(childPosition);
		}

		/**
		 * 功能 获取列项的数量
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public int getChildrenCount(int groupPosition) {
			// A node with no history list counts as having no children, which makes getGroupView
			// hide its count and arrow.
			return listItem_flightKeyNodeList.get(groupPosition)
					.getHistorynodes() == null ? 0 : listItem_flightKeyNodeList
					.get(groupPosition).getHistorynodes().size();
		}

		/**
		 * 功能 获得大项的数据
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public Object getGroup(int groupPosition) {
			return listItem_flightKeyNodeList.get(groupPosition);
		}

		/**
		 * 功能 获取大项的数量
		 */
		public int getGroupCount() {
			return listItem_flightKeyNodeList.size();
		}

		/**
		 * 功能 获得Group的Id
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * 功能 获得childview的视图
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 * @param isLastChild
		 *            是否是最后一个列项
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Shows reporter, abnormal reason with the code in brackets when present, and report
			// time as "hh:mm[DD]"; the abnormal row is hidden when the reported name is empty.
			FliKeyNodeChildHolder fliKeyNodeChildHolder;
			if (convertView == null) {
				fliKeyNodeChildHolder = new FliKeyNodeChildHolder();
				convertView = mInflater
						.inflate(R.layout.flightkeynodechild_list, null);

				// 上报人
				fliKeyNodeChildHolder.keyNodeUserText_list = (ScrollTextView) convertView
						.findViewById(R.id.keyNodeUserText);
				// 上报时间
				fliKeyNodeChildHolder.keyNodeTimeTitle_list = (TextView) convertView
						.findViewById(R.id.keyNodeTimeTitle);
				fliKeyNodeChildHolder.keyNodeTimeText_list = (TextView) convertView
						.findViewById(R.id.keyNodeTimeText);
				// 异常原因
				fliKeyNodeChildHolder.abnormal_title_Text = (TextView) convertView
						.findViewById(R.id.abnormal_title_Text);
				fliKeyNodeChildHolder.abnormal_content_Text = (TextView) convertView
						.findViewById(R.id.abnormal_content_Text);
				fliKeyNodeChildHolder.nodeTimeLayout = (RelativeLayout) convertView
						.findViewById(R.id.nodeTimeLayout);
				fliKeyNodeChildHolder.nodeAbnormalLayout = (RelativeLayout) convertView
						.findViewById(R.id.nodeAbnormalLayout);
				convertView.setTag(fliKeyNodeChildHolder);
			} else {
				fliKeyNodeChildHolder = (FliKeyNodeChildHolder) convertView
						.getTag();
			}

			WlHistoryNodesInfo wlHistoryNodesInfo = (WlHistoryNodesInfo) listItem_flightKeyNodeList
					.get(groupPosition).getHistorynodes().get(childPosition);
			// 上报人
			fliKeyNodeChildHolder.keyNodeUserText_list
					.setText(wlHistoryNodesInfo.getReportuser());

			// 异常原因
			if ("".equals(wlHistoryNodesInfo.getAbnormalname())) {
				fliKeyNodeChildHolder.nodeAbnormalLayout
						.setVisibility(RelativeLayout.GONE);
			} else {
				fliKeyNodeChildHolder.nodeAbnormalLayout
						.setVisibility(RelativeLayout.VISIBLE);
				// 异常原因编号存在，显示[]
				if (wlHistoryNodesInfo.getAbnormalcode() != null
						&& !"".equals(wlHistoryNodesInfo.getAbnormalcode())) {
					fliKeyNodeChildHolder.abnormal_content_Text.setText("["
							+ wlHistoryNodesInfo.getAbnormalcode() + "]"
							+ wlHistoryNodesInfo.getAbnormalname());
				} else {
					fliKeyNodeChildHolder.abnormal_content_Text
							.setText(wlHistoryNodesInfo.getAbnormalname());
				}
			}

			// 上报时间
			if (wlHistoryNodesInfo.getEndtime() != null
					&& !"".equals(wlHistoryNodesInfo.getEndtime())) {
				String endTime = wlHistoryNodesInfo.getEndtime();
				if (endTime.length() > 0) {
					fliKeyNodeChildHolder.keyNodeTimeTitle_list
							.setVisibility(RelativeLayout.VISIBLE);
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setVisibility(RelativeLayout.VISIBLE);
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setText(endTime.substring(11, 16) + "["
									+ endTime.substring(8, 10) + "]");
				} else {
					fliKeyNodeChildHolder.keyNodeTimeTitle_list
							.setVisibility(RelativeLayout.GONE);
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setVisibility(RelativeLayout.GONE);
					fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
				}
			} else {
				fliKeyNodeChildHolder.keyNodeTimeTitle_list
						.setVisibility(RelativeLayout.GONE);
				fliKeyNodeChildHolder.keyNodeTimeText_list
						.setVisibility(RelativeLayout.GONE);
				fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
			}

			return convertView;
		}

        /**
         * Builds one node row. It restores expansion from keyNodeExpandMap, shows planned and
         * actual times with overtime or warning marks, chooses commit or back controls from the
         * user's nodes and the two back lists, and wires the report buttons.
         */
        public View getGroupView(final int groupPosition,
                boolean isExpanded, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls to findViewById() on each row.
            final FliKeyNodeGroupHolder holder;

            // When convertView is not null, we can reuse it directly,
            // there is no need to re-inflate it.
            // We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                holder = new FliKeyNodeGroupHolder();
                convertView = mInflater.inflate(
                        R.layout.flightkeynodegroup_list, null);

                // Creates a ViewHolder and store references to the
                // children views we want to bind data to.
                holder.keyNodeNameText_list = (ScrollTextView) convertView
                        .findViewById(R.id.keyNodeNameText);

                holder.keyNodePTimeInput_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_content_Text);
                holder.keyNodeRTimeInput_list = (TextView) convertView
                        .findViewById(R.id.nodeRTime_content_Text);
                holder.keyNodeRTimeInput_Edit_list = (EditText) convertView
                        .findViewById(R.id.nodeRTime_content_Edit);
                holder.keyNodePTimeWarm_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_warm_Text);
                holder.keyNodePTimeOvertime_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_overtime_Text);

                holder.abnormal_Txt_Input = (TextView) convertView
                        .findViewById(R.id.abnormal_Input_Txt);
                holder.abnormal_Input = (EditText) convertView
                        .findViewById(R.id.abnormal_Input);
                holder.abnormalCommit_but = (Button) convertView
                        .findViewById(R.id.abnormalCommit_but);
                holder.abnormalBack_but = (Button) convertView
                        .findViewById(R.id.abnormalBack_but);

                holder.keyNodeCommit_but_list = (ImageView) convertView
                        .findViewById(R.id.keyNodeCommit_but);
                holder.keyNodeBack_but_list = (ImageView) convertView
                        .findViewById(R.id.keyNodeBack_but);

                holder.nodeNoText_list = (TextView) convertView
                        .findViewById(R.id.nodeNoText);
                holder.arrowImage_list = (ImageView) convertView
                        .findViewById(R.id.arrowImage);

                holder.forthline_layout = (RelativeLayout) convertView
                        .findViewById(R.id.thirdline);

                convertView.setTag(holder);

            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (FliKeyNodeGroupHolder) convertView.getTag();
            }

            // 将子项目展开
            boolean isMeneberExpand = false;
            // Re-applies the stored state on every redraw, so a node list rebuilt after a refresh
            // keeps the groups the user had open.
            if (keyNodeExpandMap.get(groupPosition) != null
                    && keyNodeExpandMap.get(groupPosition)) {
                flightKeyNodeList.expandGroup(groupPosition);
                isMeneberExpand = true;
            } else {
                flightKeyNodeList.collapseGroup(groupPosition);
                isMeneberExpand = false;
            }

            // No soft keyboard for this field; tapping it opens dialog 11 instead, which fills it
            // through abnormalInput_Tmp_Edit.
            holder.abnormal_Input.setInputType(InputType.TYPE_NULL);

            final WlFlightKeyNodeInfo wlFlightKeyNodeInfo = listItem_flightKeyNodeList
                    .get(groupPosition);
            holder.keyNodeNameText_list.setText((wlFlightKeyNodeInfo.getName()));

            // 预计时间
            ArrayList<WlHistoryNodesInfo> wlHistoryNodesInfoList = null;
            if (wlFlightKeyNodeInfo.getPlanendtime() != null
                    && !"".equals(wlFlightKeyNodeInfo.getPlanendtime())) {
                // 设置预计完成时间
                holder.keyNodePTimeInput_list.setText(wlFlightKeyNodeInfo
                        .getPlanendtime().substring(11, 16)
                        + "["
                        + wlFlightKeyNodeInfo.getPlanendtime()
                                .substring(8, 10) + "]");
                // 查询是否已经实际完成
                wlHistoryNodesInfoList = wlFlightKeyNodeInfo.getHistorynodes() == null
                        ? new ArrayList<WlHistoryNodesInfo>()
                        : wlFlightKeyNodeInfo.getHistorynodes();
                // Finds the latest end time by comparing the first 19 characters as strings, which
                // works because all these timestamps share one fixed-width format.
                String endTimeStr = "";
                for (WlHistoryNodesInfo hisNodes : wlHistoryNodesInfoList) {
                    if (hisNodes.getEndtime() != null
                            && !"".equals(hisNodes.getEndtime())) {
                        if ("".equals(endTimeStr)
                                || endTimeStr.substring(0, 19).compareTo(
                                        hisNodes.getEndtime().substring(0, 19)) < 0) {
                            endTimeStr = hisNodes.getEndtime();
                        }
                    }
                }
                // With history: overtime shows when the plan time is at or before the latest end.
                // No history: overtime shows once the plan time has passed, and a warning shows
                // from wirelessminutes before it, e.g. plan 10:30 with 15 gives a warning from
                // 10:15.
                if (wlHistoryNodesInfoList != null
                        && wlHistoryNodesInfoList.size() > 0) {

                    // 判断是否在预计完成之前已实际完成，一直未实际完成的话，判断已预计完成时间，那么显示预计完成超时
                    if (!"".equals(endTimeStr) && (wlFlightKeyNodeInfo
                            .getPlanendtime().substring(0, 19).compareTo(
                                    endTimeStr.substring(0, 19)) <= 0)) {
                        // 预计完成超时
                        holder.keyNodePTimeOvertime_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    } else {
                        holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    }
                } else {
                    if (wlFlightKeyNodeInfo.getPlanendtime().substring(0, 19)
                            .compareTo(
                                    OperToolHelper.getInstance()
                                            .getCurrentTimeToSecond().substring(0, 19)) <= 0) {
                        // 预计完成超时
                        holder.keyNodePTimeOvertime_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    } else {
                        // 判断是否进入预警阶段
                        String wirelessMin = wlFlightKeyNodeInfo
                                .getWirelessminutes();
                        if (wirelessMin != null && !wirelessMin.equals("")) {
                            long warmTime = OperToolHelper
                                    .getInstance().getLongTimeByStr(wlFlightKeyNodeInfo.getPlanendtime())
                                    - Long.parseLong(wirelessMin) * 60 * 1000;
                            if (System.currentTimeMillis() > warmTime) {
                                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                                holder.keyNodePTimeWarm_list.setVisibility(View.VISIBLE);
                            } else {
                                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                                holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                            }
                        } else {
                            holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                            holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // 没有预计时间
                holder.keyNodePTimeInput_list.setText("--:--");
                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);

                holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
            }

            // 实际时间
            boolean isHasHisNodesFlag = false;
            String realTimeStr = "";
            // Scanning from the end keeps the last entry with a non-empty end time as the actual
            // time; a node with history but no end time shows "--:--".
            wlHistoryNodesInfoList = wlFlightKeyNodeInfo.getHistorynodes();
            if (wlHistoryNodesInfoList != null
                    && wlHistoryNodesInfoList.size() > 0) {
                isHasHisNodesFlag = true;
                for (int index = wlHistoryNodesInfoList.size() - 1; index >= 0; index--) {
                    WlHistoryNodesInfo wlHistoryNodesInfo = wlHistoryNodesInfoList
                            .get(index);
                    if (wlHistoryNodesInfo.getEndtime() != null
                            && !"".equals(wlHistoryNodesInfo.getEndtime())
                            && "".equals(realTimeStr)) {
                        String endTime = wlHistoryNodesInfo.getEndtime();
                        if (endTime.length() > 0) {
                            realTimeStr = endTime;
                        }
                    }
                }
                // 最后一条记录的异常信息
                WlHistoryNodesInfo wlHistoryNodesInfoLast = wlHistoryNodesInfoList
                        .get(wlHistoryNodesInfoList.size() - 1);
                if (wlHistoryNodesInfoLast.getAbnormalname() != null
                        && !"".equals(wlHistoryNodesInfoLast.getAbnormalname())) {
                    // 设置异常信息
                    if (wlHistoryNodesInfoLast.getAbnormalcode() != null
                            && !"".equals(wlHistoryNodesInfoLast
                                    .getAbnormalcode())) {
                        holder.abnormal_Txt_Input.setText("["
                                + wlHistoryNodesInfoLast.getAbnormalcode() + "]"
                                + wlHistoryNodesInfoLast.getAbnormalname());

                    } else {
                        holder.abnormal_Txt_Input
                                .setText(wlHistoryNodesInfoLast.getAbnormalname());
                    }
                } else {
                    holder.abnormal_Txt_Input.setText("---");
                }
                if (realTimeStr.length() > 0) {
                    // 设置实际完成时间
                    holder.keyNodeRTimeInput_list.setText(realTimeStr.substring(
                            11, 16)
                            + "["
                            + realTimeStr.substring(8, 10) + "]");
                } else {
                    // 设置实际时间为空
                    holder.keyNodeRTimeInput_list.setText("--:--");
                }
            } else {
                // 设置实际时间为空
                holder.keyNodeRTimeInput_list.setText("--:--");
            }

            // Nodes outside the user's list are read-only. The user's nodes without history, or
            // with a back press recorded, show commit controls with an editable time when
            // canmodifytime is "Y". Other nodes with history show back buttons, and the abnormal
            // area follows nodeIdAbnormalHasBackArrayList.
            if (UserReferenceListManager.getInstance()
                    .isUserKeyNodeContainsId(wlFlightKeyNodeInfo.getId())) {
                if (isHasHisNodesFlag) {
                    // 如果节点没有实际记录以备注按钮为主，如果有实际记录，那么以返回按钮为主，判断如果以备注没有返回，那么保留备注状态，否则返回
                    if ((nodeIdHasBackArrayList.contains(wlFlightKeyNodeInfo
                            .getId()))) {
                        // 设置提交按钮可见
                        holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                        holder.keyNodeBack_but_list.setVisibility(View.GONE);

                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);

                        if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
                            holder.keyNodeRTimeInput_Edit_list
                                    .setVisibility(View.VISIBLE);
                            holder.keyNodeRTimeInput_list
                                    .setVisibility(View.GONE);
                            // The editable time is prefilled as "hh:mm[DD]" from the server time
                            // held in RET_SYSTIME.
                            String systime = DynamicConfig.getInstance()
                                    .GetDynamicArg("RET_SYSTIME");
                            holder.keyNodeRTimeInput_Edit_list.setText(systime
                                    .substring(11, 16)
                                    + "["
                                    + systime.substring(8, 10) + "]");
                        } else {
                            holder.keyNodeRTimeInput_Edit_list
                                    .setVisibility(View.GONE);
                            holder.keyNodeRTimeInput_list
                                    .setVisibility(View.VISIBLE);
                        }

                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormal_Txt_Input.setVisibility(View.GONE);
                    } else {
                        if (realTimeStr != null && !"".equals(realTimeStr)) {

                            // 设置返回按钮可见
                            holder.keyNodeCommit_but_list.setVisibility(View.GONE);
                            holder.keyNodeBack_but_list.setVisibility(View.VISIBLE);
                        } else {
                            // 设置提交按钮可见
                            holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                            holder.keyNodeBack_but_list.setVisibility(View.GONE);
                        }

                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);

                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);

                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.GONE);
                        holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
                    }

                    // 异常原因的输入，没有判断依据，全部根据异常原因类型判断，如果已按异常备注，那么进行输入状态，否则返回原始状态
                    if (nodeIdAbnormalHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);
                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormal_Txt_Input.setVisibility(View.GONE);
                    } else {
                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);
                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 设置提交按钮可见
                    holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                    holder.keyNodeBack_but_list.setVisibility(View.GONE);

                    holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                    holder.abnormalBack_but.setVisibility(View.GONE);

                    holder.abnormal_Input.setVisibility(View.VISIBLE);
                    holder.abnormal_Txt_Input.setVisibility(View.GONE);

                    if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodeRTimeInput_list.setVisibility(View.GONE);

                        String systime = DynamicConfig.getInstance()
                                .GetDynamicArg("RET_SYSTIME");
                        holder.keyNodeRTimeInput_Edit_list.setText(systime
                                .substring(11, 16)
                                + "["
                                + systime.substring(8, 10) + "]");
                    } else {
                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.GONE);
                        holder.keyNodeRTimeInput_list
                                .setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // 设置提交按钮不可见
                holder.keyNodeCommit_but_list.setVisibility(View.GONE);
                holder.keyNodeBack_but_list.setVisibility(View.GONE);
                holder.abnormalCommit_but.setVisibility(View.GONE);
                holder.abnormalBack_but.setVisibility(View.GONE);

                holder.abnormal_Input.setVisibility(View.GONE);
                holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);

                holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
                holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
            }

            // 设置输入异常说明事件
            holder.abnormal_Input.setOnClickListener(new View.OnClickListener() {
                // Remembers which row's field dialog 11 must fill and passes the node id so the
                // dialog lists that node's reasons.
                public void onClick(View view) {
                    abnormalInput_Tmp_Edit = holder.abnormal_Input;

                    Bundle data = new Bundle();
                    data.putString("ABNORMALKEYNODEID",
                            wlFlightKeyNodeInfo.getId());
                    showDialog(11, data);
                }
            });

            // 设置输入实际时间事件
            holder.keyNodeRTimeInput_Edit_list
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            sysTimeInput_Tmp_Edit = holder.keyNodeRTimeInput_Edit_list;
                            showDialog(28);
                        }
                    });

            // 控制回退按钮
            holder.keyNodeBack_but_list.setOnClickListener(new View.OnClickListener() {

                // Back adds the node to both lists, then a redraw puts the row into commit mode so
                // the user can report it again.
                public void onClick(View view) {

                    // 是否已进行了备注
                    if (!nodeIdHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        nodeIdHasBackArrayList.add(wlFlightKeyNodeInfo.getId());
                    }

                    if (!nodeIdAbnormalHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        nodeIdAbnormalHasBackArrayList
                                .add(wlFlightKeyNodeInfo.getId());
                    }

                    displayFlightKeyNode();
                }
            });

            // 控制进行提交
            holder.keyNodeCommit_but_list.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    abnormalNameStr = holder.abnormal_Input.getText().toString();

                    String curTimeStr = "";
                    if (holder.keyNodeRTimeInput_Edit_list.getText() != null
                            && !"".equals(holder.keyNodeRTimeInput_Edit_list
                                    .getText().toString())) {
                        String sysTimeStr = DynamicConfig
                                .getInstance()
                                .GetDynamicArg("RET_SYSTIME");
                        // Builds the report time from the server date and the edited hh:mm:
                        // "hh:mm[DD]" becomes "YYYY-MM-DD hh:mm:00". The bracketed day is ignored,
                        // and an empty field sends an empty time.
                        curTimeStr = sysTimeStr.substring(0, 11)
                                + holder.keyNodeRTimeInput_Edit_list.getText()
                                        .subSequence(0, 5) + ":00";
                    }
                    endTime = curTimeStr;
                    nodeId = wlFlightKeyNodeInfo.getId();
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
                            .getInstance().sendFlightKeyNodeAct(flightIdStr,
                                    nodeId, curTimeStr, abnormalCodeStr,
                                    abnormalNameStr), 1, FlightDetailActivity.this);
                    sendTask.execute();

                    // The group position is kept so case 36 can re-expand it after redrawing; the
                    // input is cleared before the reply arrives.
                    saveNodeExpandPos = groupPosition;
                    holder.abnormal_Input.setText("");
                }
            });

            // 控制异常回退按钮
            holder.abnormalBack_but
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {

                            // 是否已进行了备注
                            if (!nodeIdAbnormalHasBackArrayList
                                    .contains(wlFlightKeyNodeInfo.getId())) {
                                nodeIdAbnormalHasBackArrayList
                                        .add(wlFlightKeyNodeInfo.getId());
                            }
                            displayFlightKeyNode();
                        }
                    });

            // 控制进行提交
            holder.abnormalCommit_but
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {

                            abnormalNameStr = holder.abnormal_Input.getText()
                                    .toString();

                            // An abnormal report needs non-empty text; on success case 83 appends
                            // a history entry without an end time.
                            if (abnormalNameStr != null
                                    && !"".equals(abnormalNameStr)) {

                                nodeId = wlFlightKeyNodeInfo.getId();
                                HTTPSendTask sendTask = new HTTPSendTask(
                                        MsgSendContent.getInstance()
                                                .sendFlightKeyNodeAbnormalAct(
                                                        flightIdStr, nodeId,
                                                        abnormalCodeStr,
                                                        abnormalNameStr), 1, FlightDetailActivity.this);
                                sendTask.execute();

                                saveNodeExpandPos = groupPosition;
                                holder.abnormal_Input.setText("");
                            } else {
                                Toast.makeText(getApplicationContext(), "备注不能为空！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            // Leaf nodes show neither count nor arrow; collapsed groups show their child count and
            // expanded groups the down arrow.
            if (getChildrenCount(groupPosition) == 0) {// 叶子结点的设置
                holder.nodeNoText_list.setVisibility(View.GONE);
                holder.arrowImage_list.setVisibility(View.GONE);
            } else {
                if (isMeneberExpand) {
                    holder.nodeNoText_list.setVisibility(View.GONE);
                    holder.arrowImage_list.setVisibility(View.VISIBLE);
                    holder.arrowImage_list
                            .setBackgroundResource(R.drawable.detaildown);
                } else {
                    holder.nodeNoText_list.setVisibility(View.VISIBLE);
                    holder.arrowImage_list.setVisibility(View.GONE);
                    holder.nodeNoText_list.setText(""
                            + getChildrenCount(groupPosition));
                }
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {

            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            // Child rows are not selectable; the service adapter's task rows react through their
            // own click listener instead.
            return false;
        }
	}
	

	/**
	 * 系统时间输入对话框设置
	 * 
	 * @return 无
	 */
	private void initSystimeDlg(View view) {
		// Fills the fields from RET_SYSTIME by position. OK accepts exactly four digits with hour
		// 0–23 and minute 0–59, writing "hh:mm[DD]" with the system day ("0930" gives "09:30[DD]",
		// "930" is refused). Either way the dialog closes and node refresh resumes.
		final EditText yearinput_edit = (EditText) view
				.findViewById(R.id.yearinput_edit);
		final EditText monthinput_edit = (EditText) view
				.findViewById(R.id.monthinput_edit);
		final EditText dayinput_edit = (EditText) view
				.findViewById(R.id.dayinput_edit);
		final EditText timeinput_edit = (EditText) view
				.findViewById(R.id.timeinput_edit);
		Button ok_but = (Button) view.findViewById(R.id.ok_but);
		Button cancel_but = (Button) view.findViewById(R.id.cancel_but);

		// 从系统参数中取出系统时间
		final String sysTimeStr = DynamicConfig.getInstance().GetDynamicArg(
				"RET_SYSTIME");
		if (sysTimeStr != null && !"".equals(sysTimeStr)) {
			yearinput_edit.setText(sysTimeStr.subSequence(0, 4));
			monthinput_edit.setText(sysTimeStr.subSequence(5, 7));
			dayinput_edit.setText(sysTimeStr.subSequence(8, 10));
			timeinput_edit.setText("" + sysTimeStr.subSequence(11, 13)
					+ sysTimeStr.subSequence(14, 16));
		}

		ok_but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String sysTimeOnly = timeinput_edit.getText().toString();
				if (sysTimeOnly.length() == 4) {
					String hourStr = sysTimeOnly.substring(0, 2);
					String minStr = sysTimeOnly.substring(2, 4);
					if (Integer.valueOf(hourStr) >= 0
							&& Integer.valueOf(hourStr) <= 23
							&& Integer.valueOf(minStr) >= 0
							&& Integer.valueOf(minStr) <= 59) {
						sysTimeInput_Tmp_Edit.setText(hourStr + ":" + minStr
								+ "[" + sysTimeStr.subSequence(8, 10) + "]");
					} else {
						Toast.makeText(FlightDetailActivity.this, "时间格式不对，请重新输入!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(FlightDetailActivity.this, "时间格式不对，请重新输入!",
							Toast.LENGTH_SHORT).show();
				}
				nodeQueryFlag = true;
				FlightDetailActivity.this.removeDialog(28);
			}
		});
		cancel_but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nodeQueryFlag = true;
				FlightDetailActivity.this.removeDialog(28);
			}
		});
	}

	/**
	 * 关键节点异常上报对话框
	 * 
	 * @return 无
	 */
	private void initAbnormalNode(View view, final String abnormalKeyNodeId) {
		// Select mode makes the field unfocusable, so a touch loads this node's reasons sorted
		// with SortList(11) as "code、name" strings and opens dialog 23. Edit mode lets the user
		// type. Confirm copies the text to the node row, clear empties it, and both resume node
		// refresh.
		final RadioGroup abnormalreportmode = (RadioGroup) view
				.findViewById(R.id.abnormalreportmode);
		final RadioButton abnormalselect_but = (RadioButton) view
				.findViewById(R.id.abnormalselect_but);
		final RadioButton abnormalinput_but = (RadioButton) view
				.findViewById(R.id.abnormalinput_but);
		final EditText abnormalinput_edit = (EditText) view
				.findViewById(R.id.abnormalinput_edit);
		Button confirm_but = (Button) view.findViewById(R.id.confirm_but);
		Button clear_but = (Button) view.findViewById(R.id.clear_but);

		abnormalinput_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (abnormalinput_edit.isFocusable() == false) {
					// 从数据库中装载异常原因列表
					List<WlAbnormalReasonNodeInfo> abnormalReasonSelectList = AbnormalReasonBaseManager
							.getInstance().GetAbnormalNodeList(
									abnormalKeyNodeId);
					if (abnormalReasonSelectList != null) {
						// 排序
						Collections.sort(abnormalReasonSelectList,
								new SortList(11));
						ArrayList<WlAbnormalReasonNodeInfo> abnormalListTmp = new ArrayList<WlAbnormalReasonNodeInfo>();
						abnormalArrayList.clear();
						for (WlAbnormalReasonNodeInfo abnormalNodeInfo : abnormalReasonSelectList) {
							abnormalArrayList.add(abnormalNodeInfo.getCode()
									+ "、" + abnormalNodeInfo.getName());
						}

						abnormalInput_DlgTmp_Edit = abnormalinput_edit;
						// 弹窗选择异常项目
						Bundle bundle = new Bundle();
						bundle.putString("ABNORMALKEYNODEID", abnormalKeyNodeId);
						FlightDetailActivity.this.showDialog(23,
								bundle);
					} else {
						Toast.makeText(FlightDetailActivity.this,
								"没有可选项，请使用编辑模式！", Toast.LENGTH_SHORT).show();
					}
				}
				// Returning false lets the touch continue to the field's normal handling after the
				// picker has been opened.
				return false;
			}
		});

		abnormalreportmode
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == abnormalselect_but.getId()) {
							// 选择模式，使异常原因输入框不可编辑
							abnormalinput_edit.setFocusable(false); // 输入框不可编辑
						}
						// 编辑
						else if (checkedId == abnormalinput_but.getId()) {
							// 编辑模式，使输入框可编辑
							abnormalinput_edit.setFocusable(true);
							abnormalinput_edit.setFocusableInTouchMode(true); // 设置触摸激活编辑
						}
					}
				});

		confirm_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String abnormalStr = abnormalinput_edit.getText().toString();
				abnormalInput_Tmp_Edit.setText(abnormalStr);
				nodeQueryFlag = true;
				// 返回主页面
				FlightDetailActivity.this.removeDialog(11);
			}
		});
		clear_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				abnormalInput_Tmp_Edit.setText("");
				nodeQueryFlag = true;
				// 返回主页面
				FlightDetailActivity.this.removeDialog(11);
			}
		});
	}

	/*************************************************************************************************************************************/
	/**************************************************** 自动更新工作区 start ********************************************************/
	/*************************************************************************************************************************************/
	/**
	 * 开始背景更新
	 * 
	 * @return 无
	 */
	private void startForUpdateBackground() {
		// Repeats every 30 seconds on the Timer's background thread, starting at once; each run
		// posts a query without any progress dialog.
		updateTimer = new Timer();
		updateTimer.schedule(new UpdateTask(), 0, 30 * 1000);
	}

	/**
	 * 停止背景更新
	 * 
	 * @return 无
	 */
	private void stopForUpdateBackground() {
		// Timer.cancel stops later runs; a run already in progress is allowed to finish.
		updateTimer.cancel();
	}

	class UpdateTask extends TimerTask {
		/**
		 * Sends the query for the current page in the background: flight detail, passengers,
		 * unload or load, key services (arrival id first) or key nodes. Pages 5 and 6 send
		 * nothing, and page-4 queries are skipped while the matching query flag is cleared for
		 * input or a dialog.
		 */
		public void run() {
			/****** 启动数据更新操作 ************/
			FlightDetailActivity.this.updateTaskAuto();
		}
	}

	/**
	 * 启动更新操作
	 * 
	 * @return 无
	 */
	private void updateTaskAuto() {
		// 查询当前航班信息
		if (detailSelectIndexNo == 1) {
			// 发送查询航班状态
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance()
					.sendFlightDetail(flightIdStr));
		} else if (detailSelectIndexNo == 2) {
			// 发送查询航班人员列表
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance()
					.sendFlightPassengerQuery(flightIdStr));
		} else if (detailSelectIndexNo == 3) {
			if ("A".equals(flightIsOffInStr)) {// 进港
				// 发送查询行李卸机
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendFlightUnLoadingQuery(flightIdStr));
			}
			// 出港航班查询行李装机
			else {
				// 发送装机子类消息
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendLoadGoodQuery(flightIdStr));
			}
		}
		// 关键服务
		else if (detailSelectIndexNo == 4) {
			// 当前任务为关键服务时
			if (keySelectIndexNo == 1) {
				// Cleared while a service input field has focus, so the 30-second refresh does not
				// redraw rows under the user's typing.
				if (serviceQueryFlag == true) {
					// 发送查询消息
					// 如果当前的航班是出港，则进港号是关联ID
					String aflightIdStr = "A".equals(flightIsOffInStr) ? flightIdStr
							: asscFlightIdStr;
					String departFlightIdStr = "D".equals(flightIsOffInStr) ? flightIdStr
							: asscFlightIdStr;

					FlightKeyServiceListManager.getInstance().setParam(
							flightIdStr, asscFlightIdStr, flightIsOffInStr);

					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent
							.getInstance()
							.sendFlightKeyServiceQuery(
									aflightIdStr,
									departFlightIdStr,
									UserReferenceListManager.getInstance()
											.getUserKeyServiceIdList(),
									UserReferenceListManager.getInstance()
											.getOtherKeyServiceIdList()));
				}
			}
			// 关键节点更新
			else if (keySelectIndexNo == 2) {
				if (nodeQueryFlag == true) {
					// 发送查询消息
					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent
							.getInstance()
							.sendFlightKeyNodeQuery(
									flightIdStr,
									flightIsOffInStr,
									UserReferenceListManager.getInstance()
											.getUserKeyNodeIdList(),
									UserReferenceListManager.getInstance()
											.getOtherKeyNodeIdList()));
				}
			}
		}
	}

	/*************************************************************************************************************************************/
	/**************************************************** 自动更新工作区 end **********************************************************/
	/*************************************************************************************************************************************/

	/**
	 * 添加TXL保障记录使用
	 * 
	 * @return 无
	 */
	private void sendTxlServiceData(String taskID) {
		// For TXL only, sends the luggage codes as the value of the service's first "W" record
		// data item, against the task id from MyHandler case 61. An empty code string sends
		// nothing, and later "W" items are never used.
		if (specialType != null) {
			if ("TXL".equals(specialType)) {
				ArrayList<WlUserKeyServiceServiceDataInfo> serviceDataList = UserKeyServiceListManager
						.getInstance().GetKeyService(keyServiceIdToSave)
						.getServicedatas();

				if (serviceDataList != null) {
					for (WlUserKeyServiceServiceDataInfo userServiceDataInfo : serviceDataList) {
						if ("W".equals(userServiceDataInfo.getRecordtype())) {
							// 定义字段ID
							String[] servicedatasidArray = new String[1];
							// 定义字段值
							String[] servicedatasvalueArray = new String[1];

							servicedatasidArray[0] = userServiceDataInfo
									.getId();

							// 当前记录的行李编码
							servicedatasvalueArray[0] = AddLugageManager
									.getInstance().getLugageCodeStr();

							// 发送此字段
							if (!servicedatasvalueArray[0].equals("")) {
								HTTPSendTask sendTaskServiceData = new HTTPSendTask(
										MsgSendContent
												.getInstance()
												.sendFlightTaskProgressDataOnlyAct(
														taskID,
														userServiceDataInfo
																.getProcessid(),
														servicedatasidArray,
														servicedatasvalueArray),
										1, this);
								sendTaskServiceData.execute();
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 行李条码信息列表类
	 */
	public final class AddLugageViewHolder {
		/**
		 * Holds the single text view of a luggage code row in dialog 21.
		 */
		public TextView lugagecodeText; // 行李编码
	}

	/**
	 * 行李条码信息显示表适配器
	 */
	class AddLugageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Reads addLugageList on every call, so displayAddLugageList must refill that list before
		 * setting a new adapter.
		 */
		public AddLugageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return addLugageList.size();
		}

		public Object getItem(int position) {
			return addLugageList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			AddLugageViewHolder lugageHolder = null;
			if (convertView == null) {
				lugageHolder = new AddLugageViewHolder();
				convertView = mInflater.inflate(R.layout.lugageadd_list, null);
				lugageHolder.lugagecodeText = (TextView) convertView
						.findViewById(R.id.lugagecodeText); // 行李番号
				convertView.setTag(lugageHolder);
			} else {
				lugageHolder = (AddLugageViewHolder) convertView.getTag();
			}
			String lugagecodeStr = addLugageList.get(position);
			lugageHolder.lugagecodeText.setText(lugagecodeStr);
			return convertView;
		}
	}

	/**
	 * 异常原因定义类
	 */
	public final class AbnormalBaseHolder {
		/**
		 * Holds the single text view of a row in the reason or choice list of dialogs 23 and 25.
		 */
		public TextView abnormalBaseText;
	}

	/**
	 * 航班选择页面对应的listview视图结构控件
	 */
	public final class AppTaskFlightSelectHolder {
		/**
		 * Holds the text view of a row in the flight-choice dialog.
		 */
		public TextView areaSelectText;
	}

	/**
	 * 航班选择页面listview的数据适配器
	 */
	class AppTaskFlightSelectAdapter extends ArrayAdapter<WlFlightInfo> {
		/**
		 * Shows "flight number, two spaces, direction label"; "A" gets the arrival label and every
		 * other value, null included, the departure label.
		 */
		public AppTaskFlightSelectAdapter(
				ArrayList<WlFlightInfo> areaSelectListTmp) {
			super(FlightDetailActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					areaSelectListTmp);
		}

		// 每个convertView都会调用此方法，获得当前所需要的view样式
		public View getView(int position, View convertView, ViewGroup parent) {
			final View v = super.getView(position, convertView, parent);
			if (v != convertView && v != null) {
				// 把Holder内传入v
				AppTaskFlightSelectHolder appTaskFlightSelectHolder = new AppTaskFlightSelectHolder();
				appTaskFlightSelectHolder.areaSelectText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(appTaskFlightSelectHolder);
			}

			AppTaskFlightSelectHolder appTaskFlightSelectHolder = (AppTaskFlightSelectHolder) v
					.getTag();
			String flightNoTmp = getItem(position).getFlightno();
			String isOffInTmp = getItem(position).getIsoffin();
			// 进港/出港
			if ("A".equals(isOffInTmp)) {
				isOffInTmp = "进港";
			} else {
				isOffInTmp = "出港";
			}
			appTaskFlightSelectHolder.areaSelectText.setText(flightNoTmp
					+ "  " + isOffInTmp);
			return v;
		}
	}

    /**
     * Caches the views of one key-node group row; getGroupView changes their visibility and text
     * on every bind.
     */
    public final class FliKeyNodeGroupHolder {
        public ScrollTextView keyNodeNameText_list;
        public TextView keyNodePTimeInput_list;
        public TextView keyNodeRTimeInput_list;
        public EditText keyNodeRTimeInput_Edit_list;
        public TextView keyNodePTimeWarm_list;
        public TextView keyNodePTimeOvertime_list;
        public EditText abnormal_Input;
        public TextView abnormal_Txt_Input;
        public Button abnormalCommit_but;
        public Button abnormalBack_but;
        public ImageView keyNodeCommit_but_list;
        public ImageView keyNodeBack_but_list;
        public TextView nodeNoText_list;
        public ImageView arrowImage_list;
        public RelativeLayout forthline_layout;
    }

	/*
	 * 重点服务信息
	 */
    class FliKeyServiceAdapter extends BaseExpandableListAdapter{

        private LayoutInflater mInflater;
        private HashMap<Integer, View> groupViewMap = new HashMap<Integer, View>();

        /**
         * Groups are key services; each group's children are its work tasks followed by its
         * service data. With 2 tasks and 3 data items, children 0 and 1 are tasks and children 2
         * to 4 are data items 0 to 2.
         */
        public FliKeyServiceAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

		/**
		 * Child positions below the task count draw task rows; positions from the task count
		 * upward draw service-data rows, using childPosition minus the task count as the data
		 * index.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			FliKeyServiceTaskChildViewHolder keyServiceTaskHolder;
			
			if(convertView == null)
			{
				keyServiceTaskHolder = new FliKeyServiceTaskChildViewHolder();
				
				convertView = mInflater.inflate(R.layout.flightkeyservicetaskchild_list, null);
				
				keyServiceTaskHolder.progressLayout_list = (RelativeLayout)convertView.findViewById(R.id.progressLayout);
				keyServiceTaskHolder.taskNameText_list = (TextView)convertView.findViewById(R.id.taskNameText);
				keyServiceTaskHolder.lastProcessNameText_list = (TextView)convertView.findViewById(R.id.lastProcessNameText);
				keyServiceTaskHolder.dispatchTimeText_list = (TextView)convertView.findViewById(R.id.dispatchTimeText);
				
				keyServiceTaskHolder.serviceDataLayout_list = (RelativeLayout)convertView.findViewById(R.id.serviceDataLayout);
				keyServiceTaskHolder.proSerDataNameText_list = (ScrollTextView)convertView.findViewById(R.id.proSerDataNameText);
				keyServiceTaskHolder.proSerDataShowText_list = (TextView)convertView.findViewById(R.id.proSerDataShowText);
				keyServiceTaskHolder.proSerDataInput_list = (EditText)convertView.findViewById(R.id.proSerDataInput);
				keyServiceTaskHolder.proSerDataCommit_but_list = (Button)convertView.findViewById(R.id.proSerDataCommit_but);
				
				convertView.setTag(keyServiceTaskHolder);
			}else
			{
				keyServiceTaskHolder = (FliKeyServiceTaskChildViewHolder)convertView.getTag();
			}
			
			int taskSize = listItem_flightKeyServiceList.get(groupPosition).getWorktasks()==null?0:
				listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			
			if(childPosition < taskSize)
			{
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.VISIBLE);
				keyServiceTaskHolder.serviceDataLayout_list.setVisibility(View.GONE);
				
				keyServiceTaskHolder.taskNameText_list.setText("任务"+(childPosition+1));
				
				String processName;
				
				// Status text is the task's progress name, else a label for ACCEPT or RESUSE; any
				// other task shows the unhandled label in red.
				if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname()!=null&&
						!listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname().equals(""))
				{
					processName = listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname();
					
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else if("ACCEPT".equals(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDistributestate()))
				{
					processName = "接受";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else if("RESUSE".equals(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDistributestate()))
				{
					processName = "拒绝";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else
				{
					processName = "未处理";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#FF0000"));
				}
				
				keyServiceTaskHolder.lastProcessNameText_list.setText(processName);
				
				if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime()!=null&&
						!listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime().equals(""))
				{
					keyServiceTaskHolder.dispatchTimeText_list.setText(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime().substring(11,16));
				}else
				{
					keyServiceTaskHolder.dispatchTimeText_list.setText("");
				}
				
				// Clears old task detail, stores the service's flight from
				// getFlightIdByKeyServiceId and the service id, then queries the task's detail.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FlightTaskDetailManager.getInstance().clearFlightTaskDetailInfo();
						
						FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId()));
						
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId());
						
						String taskId = listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getId();
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(taskId), 1, FlightDetailActivity.this);
						
						sendTask.execute();
					}
				});
			}else
			{
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.GONE);
				keyServiceTaskHolder.serviceDataLayout_list.setVisibility(View.VISIBLE);
				
				WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize);
				String editType = wlFlightKeyServiceDataInfo.getType();
				// Input type and hint follow the data type; Date, DateTime and Boolean get no
				// keyboard because a picker fills them.
				if(editType!=null&&editType.equals("Integer"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("数字");
				}else if(editType!=null&&editType.equals("Float"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("小数点数字");
				}else if(editType!=null&&editType.equals("Date"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("日期");
				}else if(editType!=null&&editType.equals("DateTime"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("时间");
				}else if(editType!=null&&editType.equals("String"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_TEXT);
				}else if(editType!=null&&editType.equals("Boolean"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("是/否");
				}else
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				
				keyServiceTaskHolder.proSerDataNameText_list.setText(listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize).getName());
				
				// Focus on a data input pauses the key-service refresh, and losing focus resumes
				// it.
				keyServiceTaskHolder.proSerDataInput_list.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)
						{
							serviceQueryFlag = false;
						}else
						{
							serviceQueryFlag = true;
						}
					}
				});
				
				// Clears any click listener left on a reused row, because only picker-type rows
				// get one below.
				keyServiceTaskHolder.proSerDataInput_list.setOnClickListener(null);
				
				final String selectValue = wlFlightKeyServiceDataInfo.getSelectvalue();
				
				if(editType!=null&&(editType.equals("Date")||editType.equals("DateTime")||editType.equals("Boolean")||selectValue!=null))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.requestFocus();
					// The focus listener paused the key-service refresh; a picker row resumes it.
					serviceQueryFlag = true;
					
					final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
					
					keyServiceTaskHolder.proSerDataInput_list.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A select value wins over the type: "a,b,c" becomes three choices in
							// dialog 25, which writes the chosen one into this row's field.
							if(selectValue!=null)
							{
								String[] selectArray = null;
								
								selectArray = selectValue.split(",");
								
								serviceDataSelectArrayList = new ArrayList<String>();
								
								for(String selectElem : selectArray)
									serviceDataSelectArrayList.add(selectElem);
								
								serviceDataInputTemp = holder.proSerDataInput_list;
								
								showDialog(25);
								
							}else if(editType!=null&&editType.equals("Date"))
							{
								DatePickerDialog dateDialog = new DatePickerDialog(FlightDetailActivity.this,
										new DatePickerDialog.OnDateSetListener() {
											
											@Override
											public void onDateSet(DatePicker view, int year,
													int monthOfYear, int dayOfMonth) {
												// The picker's month is 0-based, so 1 is added; the
												// field receives "YYYY-MM-DD" with zero padding.
												String inputDateStr = String.format("%04d-%02d-%02d", year,monthOfYear+1,dayOfMonth);
												holder.proSerDataInput_list.setText(inputDateStr);
											}
										}  , Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), 
										Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
								
								dateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
									@Override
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
										default:
											break;
										}	
										return false;
									}
								});
								dateDialog.setCanceledOnTouchOutside(false);
								// window flag 0x80000000
								dateDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
								dateDialog.show();
								
							}else if(editType!=null&&editType.equals("DateTime"))
							{
								// Passing false asks for a 12-hour picker, but the field receives
								// "hh:mm" from the 24-hour hourOfDay value.
								TimePickerDialog timeDialog = new TimePickerDialog(FlightDetailActivity.this,
										new TimePickerDialog.OnTimeSetListener() {
											
											@Override
											public void onTimeSet(TimePicker view, int hourOfDay,
													int minute) {
												String inputDateStr = String.format("%02d:%02d", hourOfDay,minute);
												holder.proSerDataInput_list.setText(inputDateStr);
											}
										}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
										Calendar.getInstance().get(Calendar.MINUTE), false);
								
								timeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									
									@Override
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
										default:
											break;
										}	
										return false;
									}
								});
								timeDialog.setCanceledOnTouchOutside(false);
								timeDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
								timeDialog.show();
								
							}else if(editType!=null&&editType.equals("Boolean"))
							{
								// The field gets one of two literal answers, which the commit
								// button turns into "Y" or "N".
								AlertDialog alertDialog = new AlertDialog.Builder(FlightDetailActivity.this)
								.setTitle("选择").setMessage(holder.proSerDataNameText_list.getText()).setPositiveButton("是", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										holder.proSerDataInput_list.setText("是");
									}
								}).setNegativeButton("否", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										holder.proSerDataInput_list.setText("否");
									}
								}).show();
								
								alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									
									@Override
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
										default:
											break;
										}	
										return false;
									}
								});
								alertDialog.setCanceledOnTouchOutside(false);
								alertDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
							}
						}
					});
				}
				
				// Editable only when the service is the user's, its dispatch mode is A, M, RW, RC
				// or R, and its staffing type is "S", or "G" for a head man. Editable rows with a
				// stored value show it read-only, and empty ones show input and commit.
				String sdValue = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize).getValue();
				
				String wlFlightKeyServiceChildInfoID = listItem_flightKeyServiceList.get(groupPosition).getId();
        		
        		//判断用户是否具备该待办值班人员，是且是关键服务，且可进行编辑服务数据
        		if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceChildInfoID)&&
        				(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode()!=null&&
        						(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("A")||
        		        				UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("M")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("RW")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("RC")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("R"))&&
						("S".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getHumanrestype())||
								(("G".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getHumanrestype()))&&
										"Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN"))))))
				{
					if(sdValue!=null&&!"".equals(sdValue))
					{
						keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.GONE);
						
						if(editType!=null&&editType.equals("Date"))
						{
							// Stored values are shortened by position: dates to characters 5 to 9
							// (MM-DD), date-times to 11 to 15 (hh:mm), booleans Y and N to the
							// literal answers.
							sdValue = sdValue.substring(5,10);
						}else if(editType!=null&&editType.equals("DateTime"))
						{
							sdValue = sdValue.substring(11,16);
						}else if(editType!=null&&editType.equals("Boolean"))
						{
							if("Y".equals(sdValue)){
								
								sdValue = "是";
							}else if("N".equals(sdValue)){
								
								sdValue = "否";
							}
						}
						
						keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
					}else
					{
						keyServiceTaskHolder.proSerDataShowText_list.setText("");
						keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.VISIBLE);
					}
				}else
				{
					keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);
					keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.GONE);
					keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.GONE);
					
					if(sdValue!=null&&editType!=null&&editType.equals("Date"))
					{
						sdValue = sdValue.substring(5,10);
					}else if(sdValue!=null&&editType!=null&&editType.equals("DateTime"))
					{
						sdValue = sdValue.substring(11,16);
					}else if(editType!=null&&editType.equals("Boolean"))
					{
						if("Y".equals(sdValue)){
							
							sdValue = "是";
						}else if("N".equals(sdValue)){
							
							sdValue = "否";
						}
					}
					
					keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
				}
				
				final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
				
				final int i = taskSize;
				
				keyServiceTaskHolder.proSerDataCommit_but_list.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Dates gain the current time, and times gain today's date and seconds:
						// with now "YYYY-MM-DD HH:MM:SS", input "hh:mm" becomes "YYYY-MM-DD
						// hh:mm:SS". keyServiceId and the servicedatas fields are kept for
						// MyHandler case 35.
						if(holder.proSerDataInput_list.getText().length()>0){
							servicedatasid = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - i).getId();
							servicedatasvalue = holder.proSerDataInput_list.getText().toString();
							
							if(editType!=null&&editType.equals("Date"))
							{
								servicedatasvalue += OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(10);
							}else if(editType!=null&&editType.equals("DateTime"))
							{
								servicedatasvalue = OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(0,11)+servicedatasvalue+
										OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(16);
							}else if(editType!=null&&editType.equals("Boolean"))
							{
								if("是".equals(servicedatasvalue)){
									servicedatasvalue = "Y";
								}else if("否".equals(servicedatasvalue)){
									servicedatasvalue = "N";
								}
							}
							
							String[] servicedatasidArray = new String[] {servicedatasid};
							String[] servicedatasvalueArray = new String[] {servicedatasvalue};
							
							keyServiceId = listItem_flightKeyServiceList.get(groupPosition).getId();
							
		        			HTTPSendTask sendTask = new HTTPSendTask(
		        					MsgSendContent.getInstance().sendFlightServiceDataAct(getFlightIdByKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId()), listItem_flightKeyServiceList.get(groupPosition).getId(), 
		        					servicedatasidArray, servicedatasvalueArray), 1, FlightDetailActivity.this);
		        			
		        			sendTask.execute();
						}else
						{
							Toast.makeText(getApplicationContext(), "请填写内容！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			
			return convertView;
		}

	// 子项由服务任务和服务数据两部分组成
	@Override
		public int getChildrenCount(int groupPosition) 
		{
			// Sums both parts: a service with 2 tasks and 3 service data items reports 5 children,
			// and missing lists count as zero.
			int counts =0;
			if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks()!=null)
			{
				counts+=listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			}
			if(listItem_flightKeyServiceList.get(groupPosition).getServicedatas()!=null)
			{
				counts+=listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size();
			}
			return counts;
		}

		@Override
		public Object getGroup(int groupPosition) 
		{
			return listItem_flightKeyServiceList.get(groupPosition);
		}

		@Override
		public int getGroupCount() 
		{
			return listItem_flightKeyServiceList.size();
		}

		@Override
		public long getGroupId(int groupPosition) 
		{
			return groupPosition;
		}
		
		/**
		 * Builds one service row. It restores expansion, sets the apply, send or report button
		 * from dispatch mode and special flow code, counts tasks as waiting, in place or done, and
		 * fills step titles and times. It also wires group clicks and the button.
		 */
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
	
			final FliKeyServiceGroupViewHolder keyServiceholder;

			if (convertView == null) {
				keyServiceholder = new FliKeyServiceGroupViewHolder();
				convertView = mInflater.inflate(R.layout.flightkeyservicegroup_list, null);
				
				keyServiceholder.serviceNameText_list = ((ScrollTextView) convertView.findViewById(R.id.serviceNameText));
				keyServiceholder.serviceLTime_list = ((TextView) convertView.findViewById(R.id.serviceLTime_content_Text));
				keyServiceholder.serviceSTime_list = ((TextView) convertView.findViewById(R.id.serviceSTime_content_Text));
				keyServiceholder.serviceETime_list = ((TextView) convertView.findViewById(R.id.serviceETime_content_Text));
				keyServiceholder.servicePLTime_list = ((TextView) convertView.findViewById(R.id.servicePLTime_content_Text));
				keyServiceholder.servicePSTime_list = ((TextView) convertView.findViewById(R.id.servicePSTime_content_Text));
				keyServiceholder.servicePETime_list = ((TextView) convertView.findViewById(R.id.servicePETime_content_Text));
				keyServiceholder.serviceApply_but_list = ((Button) convertView.findViewById(R.id.serviceApply_but));
				keyServiceholder.serviceStateText_list_un = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_un));
				keyServiceholder.serviceStateText_list_in = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_in));
				keyServiceholder.serviceStateText_list_do = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_do));
				keyServiceholder.arrowImage_list_layout =   ((LinearLayout) convertView.findViewById(R.id.arrowImage_layout));
				keyServiceholder.arrowImage_list = ((ImageView) convertView.findViewById(R.id.arrowImage));
				
				keyServiceholder.secondline =   ((LinearLayout) convertView.findViewById(R.id.secondline));
				
				keyServiceholder.thirdline =   ((RelativeLayout) convertView.findViewById(R.id.thirdline));
				keyServiceholder.show_title_Text = ((TextView) convertView.findViewById(R.id.show_title_Text));
				keyServiceholder.show_Content_Text = ((TextView) convertView.findViewById(R.id.show_Content_Text));
				keyServiceholder.input_title_Text = ((TextView) convertView.findViewById(R.id.input_title_Text));
				keyServiceholder.input_Content_Text = ((EditText) convertView.findViewById(R.id.input_Content_Text));

				keyServiceholder.serviceLTime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceLTime_Layout));
				keyServiceholder.serviceSTime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceSTime_Layout));
				keyServiceholder.serviceETime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceETime_Layout));
				
				keyServiceholder.fourthline_Layout = ((LinearLayout) convertView.findViewById(R.id.fourthline));
				
				keyServiceholder.serviceLTitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceLTime_title_Text));
				keyServiceholder.serviceSTitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceSTime_title_Text));
				keyServiceholder.serviceETitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceETime_title_Text));
			
				convertView.setTag(keyServiceholder);
				
			} else {
				keyServiceholder = (FliKeyServiceGroupViewHolder) convertView.getTag();
				
			}
			
			if(keyServiceExpandMap.get(groupPosition)!=null&&keyServiceExpandMap.get(groupPosition))
			{
				flightKeyServiceList.expandGroup(groupPosition);
			}
			else
			{
				flightKeyServiceList.collapseGroup(groupPosition);
			}
			
			final WlFlightKeyServiceInfo wlFlightKeyServiceInfo = listItem_flightKeyServiceList.get(groupPosition);
			final ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = getProcessByKeyServiceId(wlFlightKeyServiceInfo.getId());
			
			//保障项目名称
			keyServiceholder.serviceNameText_list.setText(wlFlightKeyServiceInfo.getName());
			
			
			
			
			
    		// The button appears for the user's services with mode A, M, RW or RC and staffing
    		// "S", or "G" for a head man; mode R, editable in child rows, never gets it.
    		if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceInfo.getId())
    				&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null
    				&&(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
    				&&("S".equals(wlFlightKeyServiceInfo.getHumanrestype()) 
    						||("G".equals(wlFlightKeyServiceInfo.getHumanrestype()) 
    								&& "Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN"))))){
    			keyServiceholder.serviceApply_but_list.setVisibility(View.VISIBLE);
    			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M"))
    			{
    				String specialFlowCodeTmp =UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode(); 
    				// A or M services with special flow BDC or TXL read as send ("S" on press),
    				// other A or M as apply ("A"), RW and RC as report.
    				if(specialFlowCodeTmp!=null && ("BDC".equals(specialFlowCodeTmp) || "TXL".equals(specialFlowCodeTmp))){
    					keyServiceholder.serviceApply_but_list.setText("发起");
    				}
    				else{
    					keyServiceholder.serviceApply_but_list.setText("申请");
    				}
    				
    			}
    			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC")){
    				keyServiceholder.serviceApply_but_list.setText("汇报");
    			}
    		}
    		else
    		{
    			keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
    		}
			
			
			ArrayList<WlFlightKeyServiceTaskInfo> workTaskList = wlFlightKeyServiceInfo.getWorktasks();
			int unCount = 0,inCount = 0,doCount = 0;
			//任务数目
			if(workTaskList != null && workTaskList.size()>0){
	        	// A task with an end time counts as done; without one it counts as in place when
	        	// it has an in-place time, otherwise as waiting. Three tasks (ended, in place,
	        	// neither) give 1/1/1.
	        	for(WlFlightKeyServiceTaskInfo workTask : workTaskList){
	        		if(workTask.getEndtime() == null || "".equals(workTask.getEndtime())){
		        		if(workTask.getInplacetime() == null || "".equals(workTask.getInplacetime())){
		        			unCount ++;
		        		}
		        		else {
		        			inCount ++;
		        		}
	        		}
	        		else{
	        			doCount ++;
	        		}
	        	}
			}
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RP"))){
				
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				
				keyServiceholder.serviceStateText_list_un.setText(new StringBuilder().append(unCount).toString());
		        keyServiceholder.serviceStateText_list_in.setText(new StringBuilder().append(inCount).toString());
		        keyServiceholder.serviceStateText_list_do.setText(new StringBuilder().append(doCount).toString());
		        
		        
				// Each time row appears only when the service's process list has the matching step
				// code (INPLACE, BEGIN or END), titled with that step's name.
				if(userKeyServiceProcessList!=null)
				{
					boolean isHasLFlag = false;
					boolean isHasSFlag = false;
					boolean isHasEFlag = false;
					
					for(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo:userKeyServiceProcessList)
					{
						if ("INPLACE".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceLTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasLFlag = true;
						}
						else if ("BEGIN".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceSTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasSFlag = true;
						}
						else if ("END".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceETitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasEFlag = true;
						}
					}
					//是否包含其中某些步骤
					if(isHasLFlag)
					{
						keyServiceholder.serviceLTime_Layout.setVisibility(View.VISIBLE);//显示
					}else{
						keyServiceholder.serviceLTime_Layout.setVisibility(View.GONE);//隐藏
					}
			
					if(isHasSFlag)
					{
						keyServiceholder.serviceSTime_Layout.setVisibility(View.VISIBLE);
					}else{
						keyServiceholder.serviceSTime_Layout.setVisibility(View.GONE);
					}
			
					if(isHasEFlag)
					{
						keyServiceholder.serviceETime_Layout.setVisibility(View.VISIBLE);
					}else{
						keyServiceholder.serviceETime_Layout.setVisibility(View.GONE);
					}
				}
			
				if(wlFlightKeyServiceInfo.getInplacetime()!=null && !"".equals(wlFlightKeyServiceInfo.getInplacetime()))
					keyServiceholder.serviceLTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getInplacetime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getInplacetime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceLTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getBegintime()!=null && !"".equals(wlFlightKeyServiceInfo.getBegintime()))
					keyServiceholder.serviceSTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getBegintime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getBegintime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceSTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getEndtime()!=null && !"".equals(wlFlightKeyServiceInfo.getEndtime()))
					keyServiceholder.serviceETime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getEndtime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getEndtime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceETime_list.setText("--:--");
			
				if(wlFlightKeyServiceInfo.getPlanarrivetime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanarrivetime()))
					keyServiceholder.servicePLTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanarrivetime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanarrivetime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.servicePLTime_list.setText("--:--");
			
				if(wlFlightKeyServiceInfo.getPlanbegintime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanbegintime()))
					keyServiceholder.servicePSTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanbegintime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanbegintime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.servicePSTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getPlanendtime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanendtime()))
					keyServiceholder.servicePETime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanendtime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanendtime().substring(8, 10)).append("]").toString());
				else 
					keyServiceholder.servicePETime_list.setText("--:--");
			
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")){
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				keyServiceholder.show_title_Text.setText("已汇报工时(分):");
				keyServiceholder.input_title_Text.setText("需汇报工时(分):");
				
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getWorktime()==null?"":wlFlightKeyServiceInfo.getWorktime());
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				keyServiceholder.input_Content_Text.setHint("输入工时");
				keyServiceholder.input_Content_Text.setText("");
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				keyServiceholder.show_title_Text.setText("已汇报次数(次):");
				keyServiceholder.input_title_Text.setText("需汇报次数(次):");
				
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getUsagecounter()==null?"":wlFlightKeyServiceInfo.getUsagecounter());
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
				keyServiceholder.input_Content_Text.setHint("输入次数");
				keyServiceholder.input_Content_Text.setText("");
			}
			
			// Final layout by mode: RP shows the second line and a tips arrow, RW or RC the report
			// line only, R the arrow alone. Other modes show lines two and four, with an arrow
			// only when the group has children.
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.tips_enable);
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && "R".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);//隐藏
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
			}
			else{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);//隐藏
				
				if(getChildrenCount(groupPosition)==0){
					keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
					keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
				}
				else{
					keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
					//箭头
					if(isExpanded)
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
					else
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
				}
				
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// RP services skip expansion: the flight is chosen (possibly waiting on the
					// selection dialog), then the service detail is queried for that flight. Other
					// groups toggle using isExpanded as it was when the row was drawn.
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&"RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
						keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
						applayTaskFlightSelect();
						
						FlightKeyServiceDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
						FlightKeyServiceDetailManager.getInstance().setFlightId(flightIdSaveForApplyTask);
						
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent
									.getInstance()
									.sendFlightKeyServiceDetailQuery(
											flightIdSaveForApplyTask,
											wlFlightKeyServiceInfo.getId()
									),1,FlightDetailActivity.this
							);
						sendTask.execute();
					}
					else if(isExpanded){
						flightKeyServiceList.collapseGroup(groupPosition);
					}
					else{
						flightKeyServiceList.expandGroup(groupPosition);
					}
				}
			});
			
			// Focus in the report field pauses the key-service refresh so the typed value is not
			// redrawn away.
			keyServiceholder.input_Content_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					serviceQueryFlag = !hasFocus;
				}
			});
			
			final FliKeyServiceGroupViewHolder holder = keyServiceholder;
			
			keyServiceholder.serviceApply_but_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// RW and RC reports with empty input stop here with a toast before any state
					// is changed.
					if(("".equals(holder.input_Content_Text.getText().toString())) && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))){
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_SHORT).show();
						return;
					}
					
					keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
					
					// Must run before the sends below, since it sets flightIdSaveForApplyTask and
					// may block until the user picks a flight.
					applayTaskFlightSelect();
					
					specialType = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
					
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))){
						if(!"".equals(holder.input_Content_Text.getText().toString())){
							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent
									.getInstance()
									.sendFlightServiceotherdataAct(
											flightIdSaveForApplyTask,
											wlFlightKeyServiceInfo.getId(),
											UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode(),
											holder.input_Content_Text.getText().toString()
										),1,FlightDetailActivity.this);
							
							sendTask.execute();
						}
					}
					else {
						// applyType changes only for the two labels; the task query below is
						// answered in MyHandler case 42, which applies at once when no task exists
						// and otherwise shows dialog 13.
						if("发起".equals(holder.serviceApply_but_list.getText())){
							applyType="S";
						}
						else if("申请".equals(holder.serviceApply_but_list.getText())){
							applyType = "A";
						}
						String aflightIdStr;
						String dflightIdStr;
						if("A".equals(flightIsOffInStr)){
							aflightIdStr= flightIdStr;
						}
						else{
							aflightIdStr= asscFlightIdStr;
						}
						if("D".equals(flightIsOffInStr)){
							dflightIdStr= flightIdStr;
						}
						else{
							dflightIdStr= asscFlightIdStr;
						}
						FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(
								listItem_flightKeyServiceList.get(groupPosition).getId()));
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId());
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent
								.getInstance()
								.sendFlightTaskQueryByKeySerivce(
										aflightIdStr,
										dflightIdStr,
										keyServiceIdToSave
										
									),1,FlightDetailActivity.this
								);
						sendTask.execute();
						saveServiceExpandPos = groupPosition;
					}
				}
			});
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

    }
	
	/**
	 * Each child row has a task part and a service-data part; getChildView shows one and hides the
	 * other.
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		
		public RelativeLayout progressLayout_list;
		public TextView taskNameText_list;
		public TextView lastProcessNameText_list;
		public TextView dispatchTimeText_list;
		
		public RelativeLayout serviceDataLayout_list;
        public ScrollTextView proSerDataNameText_list;
        public TextView proSerDataShowText_list;
        public EditText proSerDataInput_list;
        public Button proSerDataCommit_but_list;

	}

	/**
	 * Caches the views of one key-service group row; getGroupView sets their text and visibility
	 * on every bind.
	 */
	public final class FliKeyServiceGroupViewHolder {
		public ScrollTextView serviceNameText_list;
		public ScrollTextView serviceStateText_list_do;
		public ScrollTextView serviceStateText_list_in;
		public ScrollTextView serviceStateText_list_un;
		public Button serviceApply_but_list;
		public LinearLayout arrowImage_list_layout;
		public LinearLayout secondline, fourthline_Layout;
		public RelativeLayout thirdline;
		public ImageView arrowImage_list;
		public TextView input_title_Text;
		public EditText input_Content_Text;
		public TextView show_title_Text;
		public TextView show_Content_Text;
		public TextView servicePSTime_list;
		public TextView serviceSTime_list, servicePLTime_list;
		public ScrollTextView serviceSTitle_list;
		public LinearLayout serviceSTime_Layout;
		public TextView servicePETime_list;
		public TextView serviceETime_list;
		public ScrollTextView serviceETitle_list;
		public LinearLayout serviceETime_Layout;
		public TextView serviceLTime_list;
		public ScrollTextView serviceLTitle_list;
		public LinearLayout serviceLTime_Layout;
	}

	/*
	 * 飞行通知
	 */
	class FlightNoticeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Alternates row backgrounds by position parity and shows sender as "name(number)" with
		 * the time's hh:mm; a null list counts as empty.
		 */
		public FlightNoticeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return flightNoticeContentList == null ? 0 : flightNoticeContentList
					.size();
		}

		public Object getItem(int position) {
			return flightNoticeContentList == null ? null
					: flightNoticeContentList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlightNoticeViewHolder holder;
			if (convertView == null) {

				holder = new FlightNoticeViewHolder();

				convertView = mInflater.inflate(R.layout.flightnotice_list,
						null);
				holder.sender_text = (TextView) convertView
						.findViewById(R.id.sender_text);
				holder.send_time_text = (TextView) convertView
						.findViewById(R.id.send_time_text);
				holder.send_content_text = (TextView) convertView
						.findViewById(R.id.send_content_text);

				convertView.setTag(holder);

			} else {
				holder = (FlightNoticeViewHolder) convertView.getTag();
			}
			if (flightNoticeContentList != null
					&& position < flightNoticeContentList.size()) {
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}

				WlFlightNoticeInfo wlFlightNoticeInfo = flightNoticeContentList
						.get(position);
				holder.sender_text.setText(wlFlightNoticeInfo.getStaffname()
						+ "(" + wlFlightNoticeInfo.getStaffno() + ")");
				holder.send_time_text.setText(wlFlightNoticeInfo.getTime()
						.substring(11, 16));
				holder.send_content_text.setText(wlFlightNoticeInfo
						.getContent());

			}

			return convertView;
		}

	}

	/**
	 * Holds the sender, time and content views of one notice row.
	 */
	public final class FlightNoticeViewHolder {
		public TextView sender_text;
		public TextView send_time_text;
		public TextView send_content_text;
	}

	/*
	 * 航班卸机时的卸货信息
	 */
	class FlightUnLoadingAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Each row shows one destination's cabin, cargo, mail and luggage weights; a null number
		 * shows as an empty string.
		 */
		public FlightUnLoadingAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return flightUnLoadingList.size();
		}

		public Object getItem(int position) {
			return flightUnLoadingList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlightUnLoadingViewHolder holder;
			if (convertView == null) {

				holder = new FlightUnLoadingViewHolder();

				convertView = mInflater.inflate(R.layout.flightunloadlist_list,
						null);

				holder.dest_content = (ScrollTextView) convertView
						.findViewById(R.id.dest_content);
				holder.cabinWeight1 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight1);
				holder.cabinWeight2 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight2);
				holder.cabinWeight3 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight3);
				holder.cabinWeight4 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight4);
				holder.cabinWeight5 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight5);
				holder.cargoWeight = (ScrollTextView) convertView
						.findViewById(R.id.cargoWeight);
				holder.mailWeight = (ScrollTextView) convertView
						.findViewById(R.id.mailWeight);
				holder.luggageWeight = (ScrollTextView) convertView
						.findViewById(R.id.luggageWeight);
				holder.luggage = (ScrollTextView) convertView
						.findViewById(R.id.luggage);
				holder.other = (ScrollTextView) convertView
						.findViewById(R.id.other);
				holder.unload_remark = (TextView) convertView
						.findViewById(R.id.unload_remark);
				convertView.setTag(holder);

			} else {
				holder = (FlightUnLoadingViewHolder) convertView.getTag();
			}
			if (position < flightUnLoadingList.size()) {
				FlightUnLoading flightUnLoading = flightUnLoadingList
						.get(position);
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}

				holder.dest_content.setText(flightUnLoading.getDest());
				holder.cabinWeight1
						.setText(flightUnLoading.getCabinWeight1() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight1()));
				holder.cabinWeight2
						.setText(flightUnLoading.getCabinWeight2() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight2()));
				holder.cabinWeight3
						.setText(flightUnLoading.getCabinWeight3() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight3()));
				holder.cabinWeight4
						.setText(flightUnLoading.getCabinWeight4() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight4()));
				holder.cabinWeight5
						.setText(flightUnLoading.getCabinWeight5() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight5()));
				holder.cargoWeight
						.setText(flightUnLoading.getCargoWeight() == null ? ""
								: String.valueOf(flightUnLoading
										.getCargoWeight()));
				holder.mailWeight
						.setText(flightUnLoading.getMailWeight() == null ? ""
								: String.valueOf(flightUnLoading.getMailWeight()));
				holder.luggageWeight
						.setText(flightUnLoading.getLuggageWeight() == null ? ""
								: String.valueOf(flightUnLoading
										.getLuggageWeight()));
				holder.luggage
						.setText(flightUnLoading.getLuggage() == null ? ""
								: String.valueOf(flightUnLoading.getLuggage()));
				holder.other.setText(flightUnLoading.getOther());

				holder.unload_remark.setText(flightUnLoading.getRemark());
			}

			return convertView;
		}

	}

	/**
	 * Holds one unload row's views; FlightUnLoadingAdapter fills each from the matching
	 * FlightUnLoading getter.
	 */
	public final class FlightUnLoadingViewHolder {
		public ScrollTextView dest_content;
		public ScrollTextView cabinWeight1;
		public ScrollTextView cabinWeight2;
		public ScrollTextView cabinWeight3;
		public ScrollTextView cabinWeight4;
		public ScrollTextView cabinWeight5;
		public ScrollTextView cargoWeight;
		public ScrollTextView mailWeight;
		public ScrollTextView luggageWeight;
		public ScrollTextView luggage;
		public ScrollTextView other;
		public TextView unload_remark;
	}

	/*
	 * 航班基础流程
	 */
	class FlowMainAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Shows each flow's FLOWNAME with alternating backgrounds; the click listener reads the
		 * same row maps through getItemAtPosition.
		 */
		public FlowMainAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listItem_flowmain.size();
		}

		public Object getItem(int position) {
			return listItem_flowmain.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlowMainViewHolder holder;
			if (convertView == null) {

				holder = new FlowMainViewHolder();

				convertView = mInflater.inflate(R.layout.flow_main_list, null);
				holder.flowMainContentText = (TextView) convertView
						.findViewById(R.id.flowMainContentText);
				convertView.setTag(holder);

			} else {
				holder = (FlowMainViewHolder) convertView.getTag();
			}
			if (position < listItem_flowmain.size()) {
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				holder.flowMainContentText.setText((String) listItem_flowmain
						.get(position).get("FLOWNAME"));
			}

			return convertView;
		}

	}

	public final class FlowMainViewHolder {
		public TextView flowMainContentText;
	}

	/*
	 * 货运单
	 */
	class GoodListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		/**
		 * Shows each cargo row map's string values with their own alternating selectors; getItem
		 * returns the map, which goodListView_icl reads.
		 */
		public GoodListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return goodListViewItem.size();
		}

		public Object getItem(int position) {
			return goodListViewItem.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GoodListViewHolder holder;
			if (convertView == null) {

				holder = new GoodListViewHolder();

				convertView = mInflater.inflate(
						R.layout.flightgoodlist_list, null);
				holder.stationList = (ScrollTextView) convertView
						.findViewById(R.id.stationList);
				holder.goodShipSpaceList = (ScrollTextView) convertView
						.findViewById(R.id.goodshipspaceList);
				holder.goodTypeList = (ScrollTextView) convertView
						.findViewById(R.id.goodstypeList);
				holder.goodTrailerList = (ScrollTextView) convertView
						.findViewById(R.id.goodTrailerList);
				holder.allWeightList = (ScrollTextView) convertView
						.findViewById(R.id.allweightList);
				holder.specialList = (ScrollTextView) convertView
						.findViewById(R.id.goodSpecialList);

				convertView.setTag(holder);

			} else {
				holder = (GoodListViewHolder) convertView.getTag();
			}
			if (position < goodListViewItem.size()) {
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.good_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.good_item_double_selector);
				}
				holder.stationList.setText((String) goodListViewItem
						.get(position).get("STATION"));
				holder.goodShipSpaceList
						.setText((String) goodListViewItem.get(position).get(
								"GOODSHIPSPACE"));
				holder.goodTypeList.setText((String) goodListViewItem.get(
						position).get("GOODTYPE"));
				holder.goodTrailerList.setText((String) goodListViewItem.get(
						position).get("GOODTRAILER"));
				holder.allWeightList.setText((String) goodListViewItem.get(
						position).get("ALLWEIGHT"));
				holder.specialList.setText((String) goodListViewItem.get(
						position).get("GOODSPECIAL1"));
			}

			return convertView;
		}

	}

	public final class GoodListViewHolder {
		public ScrollTextView stationList;
		public ScrollTextView goodShipSpaceList;
		public ScrollTextView goodTypeList;
		public ScrollTextView goodTrailerList;
		public ScrollTextView allWeightList;
		public ScrollTextView specialList;
	}

	/*
	 * 关键节点名称排序Adapter
	 */
	public final class KeyNodeBaseHolder {
		/**
		 * Holds the name view of one row in the key-node sort list.
		 */
		public TextView textView;
	}

	/*
	 * 重点服务名称排序Adapter
	 */
	public final class KeyServiceBaseHolder {
		/**
		 * Holds the name view of one row in the key-service sort list.
		 */
		public TextView textView;
	}

	/**
	 * Created in onCreate, so messages run on the main thread. Each what-code switches pages,
	 * redraws from managers, patches cached data after a submit, or opens the next screen.
	 */
	class MyHandler extends Handler {

		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Detail reply: shows page 1 and draws it; case 25 does the same and also refreshes
			// the checkbox and title.
			case 10:
				setDetailLayoutControl(1);
    			setDetailSelectControl(1);
    			displayFlightDetail();
    			break;
    		case 20:
    			FlightDetailActivity.this.finish();
    			break;
    		case 25:
    			setDetailLayoutControl(1);
    			setDetailSelectControl(1);
    			displayCheckBox();
    			displayFlightDetail();
    			SpannableString msppm = new SpannableString(flightNoStr);
    			msppm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msppm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(msppm);
    			break;
    		// Key-service reply: shows sub-page 1, draws it, and builds the joined id as
    		// "arrival#departure" and the joined number. It re-expands the group last applied for,
    		// then calls AddTasktoMyFlight.
    		case 30:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(1);
    			displayCheckBox();
    			displayFlightKeyService();
    			
    			if("A".equals(flightIsOffInStr)){
    				flightInOffIdStr = flightIdStr + "#" + asscFlightIdStr;
    				if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr.length() > 1 && asscFlightNoStr.length() > 1){
    					if(flightNoStr.substring(0, 2).equals(asscFlightNoStr.substring(0, 2))){
    						flightInOffNoStr = flightNoStr.substring(0,2) + flightNoStr.substring(2, flightNoStr.length()) + "/" + asscFlightNoStr.substring(2, asscFlightNoStr.length());
	    				}else{
	    					flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
	    				}
    				}else{
    					flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
    				}
    				
    				SpannableString mspbm = new SpannableString(flightInOffNoStr);
    				mspbm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspbm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspbm); 
    			}else if("D".equals(flightIsOffInStr)){
    				flightInOffIdStr = asscFlightIdStr + "#" + flightIdStr;
    				if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr.length() > 1 && flightNoStr.length() > 1){
    					if(asscFlightNoStr.substring(0, 2).equals(flightNoStr.substring(0, 2))){
    	    				flightInOffNoStr = asscFlightNoStr.substring(0,2) + asscFlightNoStr.substring(2, asscFlightNoStr.length()) + "/" + flightNoStr.substring(2, flightNoStr.length());
    					}else{
    						flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;  						
    					}
    				}else{
    					flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
    				}
    				
    				SpannableString mspdm = new SpannableString(flightInOffNoStr);
    				mspdm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspdm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspdm); 
    			}
    			if(saveServiceExpandPos != -1){
    				flightKeyServiceList.expandGroup(saveServiceExpandPos);
    				saveServiceExpandPos = -1;
    			}
    			
    			MyFlightListManager.getInstance().AddTasktoMyFlight();
    			break;
    		case 31:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			displayCheckBox();
    			displayFlightKeyNode();
    			
    			SpannableString mspndm = new SpannableString(flightNoStr);
        		mspndm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspndm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspndm); 

    			break;
    		// A task already held by another staff number only shows a toast; one with no staff
    		// number, or the user's own, opens the task screen with the joined id and number.
    		case 32:
    			if(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno() != null && !"".equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())){
    				if(!FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"))){
    					Toast toast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT);
    	    			toast.show();
    				}else{
    					Intent intent = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
        				intent.putExtra("FLIGHTID", flightInOffIdStr);
        				intent.putExtra("FLIGHTNO", flightInOffNoStr);
        				FlightDetailActivity.this.startActivity(intent);
        				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
    				}
    			}else{
    				Intent intent = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
    				intent.putExtra("FLIGHTID", flightInOffIdStr);
    				intent.putExtra("FLIGHTNO", flightInOffNoStr);
    				FlightDetailActivity.this.startActivity(intent);
    				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
    			} 				
    			break;
    		// Applies a confirmed service-data submit locally: the stored value is written into
    		// the cached data item, the list is saved back, and the page redrawn without a new
    		// query.
    		case 35:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(1);
    			
    			ArrayList<WlFlightKeyServiceInfo> keyServiceListTmp = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
				ListIterator<WlFlightKeyServiceInfo> itr = keyServiceListTmp.listIterator();
				while(itr.hasNext()){
					WlFlightKeyServiceInfo keyServiceTmp = itr.next();
					if(keyServiceTmp.getId().equals(FlightDetailActivity.this.keyServiceId)){
						ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = keyServiceTmp.getServicedatas();
						ListIterator<WlFlightKeyServiceDataInfo> sditr = serviceDataListTmp.listIterator();
						while(sditr.hasNext()){
							WlFlightKeyServiceDataInfo serviceDataTmp = sditr.next();
							if(serviceDataTmp.getId().equals(servicedatasid)){
								serviceDataTmp.setValue(servicedatasvalue);
								sditr.set(serviceDataTmp);
								break;
							}
						}
						keyServiceTmp.setServicedatas(serviceDataListTmp);
						itr.set(keyServiceTmp);
						break;
					}
				}
				FlightKeyServiceListManager.getInstance().SetFlightKeyServiceList(keyServiceListTmp);
				FlightDetailActivity.this.displayFlightKeyService();
    			break;
    		// A node report succeeded: the node leaves both back lists and gets a history entry
    		// with EXCUTETIME (or "" when no data bundle), the staff name and abnormal fields;
    		// then the saved group is re-expanded.
    		case 36:
    			nodeIdHasBackArrayList.remove(nodeId); 
    			nodeIdAbnormalHasBackArrayList.remove(nodeId); 
    			
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			
    			ArrayList<WlFlightKeyNodeInfo> keyNodeListTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				ListIterator<WlFlightKeyNodeInfo> nodeitr = keyNodeListTmp.listIterator();
				while(nodeitr.hasNext()){
					WlFlightKeyNodeInfo keyNodeTmp = nodeitr.next();
					if(keyNodeTmp.getId().equals(FlightDetailActivity.this.nodeId)){
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						String excuteTime;
						if(msg.getData() == null){
							excuteTime = "";
						}else{
							excuteTime = msg.getData().getString("EXCUTETIME");
						}
						wlHistoryNodesInfoTmp.setEndtime(excuteTime);
						
						String reportUser;
						if(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME") == null){
							reportUser = "";
						}else{
							reportUser = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						}
						wlHistoryNodesInfoTmp.setReportuser(reportUser);
						
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						if(historyNodesListTmp == null){
							historyNodesListTmp = new ArrayList<WlHistoryNodesInfo>();
						}
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeitr.set(keyNodeTmp);
						break;
					}	
				}
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListTmp);
				FlightDetailActivity.this.displayFlightKeyNode();
				if(saveNodeExpandPos != -1){
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
    			break;
    		// Answer to the task query by service: with no open task, an apply or send goes out at
    		// once (TXL send via dialog 21); otherwise dialog 13 asks whether to continue.
    		case 42:
    			if(TaskQueryByKeyServiceManager.getInstance().getTaskList().size() == 0){
    				FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
    				if("A".equals(applyType)){
    					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "A"), 1, FlightDetailActivity.this);
		    			sendTask.execute();
    				}else if("S".equals(applyType)){
    					if(specialType == null || !"TXL".equals(specialType)){
    						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "S"), 1, FlightDetailActivity.this);
		    				sendTask.execute();
    					}else{
    						showDialog(21);
    					}
    				}

    			}else{
    				showDialog(13);
    			}   			
    			break;
    		// Passenger, load and unload replies each switch to their page, refresh the checkbox,
    		// draw the data and reset the title.
    		case 45:
    			setDetailLayoutControl(2);
    			setDetailSelectControl(2);
    			displayCheckBox();
    			displayPassenger();
    			
    			SpannableString mspnm = new SpannableString(flightNoStr);
        		mspnm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspnm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspnm); 
    			break;
    		case 47:
    			setDetailLayoutControl(3);
    			setDetailSelectControl(3);
    			displayCheckBox();
    			displayload();
    			
    			SpannableString mspnlm = new SpannableString(flightNoStr);
        		mspnlm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspnlm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspnlm);
    			break;
    		case 48:
    			setDetailLayoutControl(3);
    			setDetailSelectControl(3);
    			displayCheckBox();
    			displayunload();
    			
    			SpannableString mspunm = new SpannableString(flightNoStr);
        		mspunm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspunm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspunm); 
    			
    			break;
    		// Redraws whichever page is current from cached manager data, without sending a query.
    		case 52:
    			if(detailSelectIndexNo == 1){
    				displayFlightDetail();
	       		 }else if(detailSelectIndexNo == 2){
	       			 displayPassenger();
	       		 }else if(detailSelectIndexNo == 3){
	       			 if("A".equals(flightIsOffInStr)){
	       				 displayunload();
	       			 }else if("D".equals(flightIsOffInStr)){
	       				 displayload();
	       			 }
	       		 }else if(detailSelectIndexNo == 4){
	       			if(keySelectIndexNo == 1){
	    				 displayFlightKeyService();
	    			}else if(keySelectIndexNo == 2){
	    				displayFlightKeyNode();
	    			}
	       		 }else if(detailSelectIndexNo == 5){
	       			 displayFlightNotice();
	       		 }else if(detailSelectIndexNo == 6){
	       			 displayFlowMainList();
	       		 }
    			break;
    		// Re-opens the saved start page. Pages 4, 2, 3 and 5 send their query, and their
    		// replies switch the page; page 1 draws from cache, and page 6 switches at once.
    		case 53:
    			SharedPreferences reader = FlightDetailActivity.this.getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE);
    			String layoutSelect = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
    			String[] selects = layoutSelect.split("-");
    			detailSelectIndexNo = 1;

    			if("4".equals(selects[0])){
    				displayFlightDetailTitle();
    				 if("1".equals(selects[1])){
             			String aflightIdStr;
             			if("A".equals(flightIsOffInStr)){
             				aflightIdStr = flightIdStr;
             			}else{
             				aflightIdStr = asscFlightIdStr;
             			}
             			String dflightIdStr;
             			if("D".equals(flightIsOffInStr)){
             				dflightIdStr = flightIdStr;
             			}else{
             				dflightIdStr = asscFlightIdStr;
             			}
             			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
             			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(aflightIdStr,dflightIdStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, FlightDetailActivity.this);
             			sendTask.execute();
             		}else if("2".equals(selects[1])){
             			if(asscFlightIdStr != null && !"".equals(asscFlightIdStr)){
         					FlightKeyNodeListManager.getInstance().setJoin(true);
         				}else{
         					FlightKeyNodeListManager.getInstance().setJoin(false);
         				}
         				FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
             			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,flightIsOffInStr,UserReferenceListManager.getInstance().getUserKeyNodeIdList(),UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, FlightDetailActivity.this);
             			sendTask.execute();
             		}
	    		}else if("1".equals(selects[0])){
            		setDetailLayoutControl(1);
        			setDetailSelectControl(1);
        			displayCheckBox();
        			displayFlightDetail();
            	}else if("2".equals(selects[0])){
            		displayFlightDetailTitle();
            		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr), 1, FlightDetailActivity.this);
					sendTask.execute();
                }else if("3".equals(selects[0])){
                	displayFlightDetailTitle();
                	if("A".equals(flightIsOffInStr)){
                		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr), 1, FlightDetailActivity.this);
						sendTask.execute();
                	}else{
                		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr), 1, FlightDetailActivity.this);
						sendTask.execute();
                	}
                }else if("5".equals(selects[0])){
                	displayFlightDetailTitle();
                	String maxIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
                	if(maxIndexNo == null){
                		maxIndexNo = "0";
                	}
                	HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, maxIndexNo), 1, FlightDetailActivity.this);
					sendTask.execute();
                }else if("6".equals(selects[0])){
                	displayFlightDetailTitle();
                	setDetailLayoutControl(6);
        			setDetailSelectControl(6);
        			displayCheckBox();
        			displayFlowMainList();
        			
        			SpannableString mspf = new SpannableString(flightNoStr);
    				mspf.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    				FlightDetailActivity.this.getSupportActionBar().setTitle(mspf);
                }
    			break;
    		// Opens the key-service detail screen; the RP group click set its flight and service
    		// ids beforehand.
    		case 54:
    			Intent intent = new Intent(FlightDetailActivity.this,FlightKeyServiceActActivity.class);
				FlightDetailActivity.this.startActivity(intent);
				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		// Re-sends the key-service query with the arrival id first, reusing the pair stored by
    		// setParam.
    		case 57:
    				String aflightIdStr;
        			if("A".equals(flightIsOffInStr)){
        				aflightIdStr = flightIdStr;
        			}else{
        				aflightIdStr = asscFlightIdStr;
        			}
        			String dflightIdStr;
        			if("D".equals(flightIsOffInStr)){
        				dflightIdStr = flightIdStr;
        			}else{
        				dflightIdStr = asscFlightIdStr;
        			}
        			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
        			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(aflightIdStr,dflightIdStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, FlightDetailActivity.this);
        			sendTask.execute();
        			break;
    		// Cases 58 and 59 only show long toasts with a fixed message.
    		case 58:
    			Toast toast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "没有对应航班！", Toast.LENGTH_LONG);
    			toast.show();
    			break;
    		case 59:
    			Toast successtoast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "请求收到，请等待审核！", Toast.LENGTH_LONG);
    			successtoast.show();
    			break;
    		// Carries the created task id in TASKID; only TXL sends follow up with the luggage
    		// codes.
    		case 61:
    			if(specialType != null && "TXL".equals(specialType)){
    				sendTxlServiceData(msg.getData().getString("TASKID"));
    			}
    			break;
    		// Abnormal-only report succeeded: like case 36, but only the abnormal back list is
    		// cleared and the new history entry has no end time.
    		case 83:
    			nodeIdAbnormalHasBackArrayList.remove(nodeId);
    			
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			
    			ArrayList<WlFlightKeyNodeInfo> keyNodeListAnTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				ListIterator<WlFlightKeyNodeInfo> nodeAnitr = keyNodeListAnTmp.listIterator();
				while(nodeAnitr.hasNext()){
					WlFlightKeyNodeInfo keyNodeTmp = nodeAnitr.next();
					if(keyNodeTmp.getId().equals(nodeId)){
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						
						String reportUser;
						if(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME") == null){
							reportUser = "";
						}else{
							reportUser = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						}
						wlHistoryNodesInfoTmp.setReportuser(reportUser);
						
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						if(historyNodesListTmp == null){
							historyNodesListTmp = new ArrayList<WlHistoryNodesInfo>();
						}
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeAnitr.set(keyNodeTmp);
						break;
					}	
				}
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListAnTmp);
				FlightDetailActivity.this.displayFlightKeyNode();
				if(saveNodeExpandPos != -1){
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
    			break;
    		// Notice sent: the input is emptied, which disables the send button, and the cached
    		// notices are redrawn.
    		case 85:
    			flightnoticecontent_edit.setText("");
    			displayFlightNotice();
    			break;
    		// Notice reply: shows page 5, refreshes the checkbox, draws the cached notices and
    		// resets the title.
    		case 86:
    			setDetailLayoutControl(5);
    			setDetailSelectControl(5);
    			displayCheckBox();
    			displayFlightNotice();
    			SpannableString mspsn = new SpannableString(flightNoStr);
    			mspsn.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspsn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(mspsn);
    			break;
    		// Cases 89 and 90 redraw the service or node list from the manager without switching
    		// pages.
    		case 89:
    			displayFlightKeyService();
    			break;
    		case 90:
    			displayFlightKeyNode();
    			break;
    		// Opens the task screen with the joined id and number built in case 30, without
    		// checking who holds the task.
    		case 98:
    			Intent intentJA = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
				intentJA.putExtra("FLIGHTID", flightInOffIdStr);
				intentJA.putExtra("FLIGHTNO", flightInOffNoStr);
				FlightDetailActivity.this.startActivity(intentJA);
				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		// Shows the flow page like the flow button, built again from the current job name.
    		case 117:
    			setDetailLayoutControl(6);
    			setDetailSelectControl(6);
    			displayCheckBox();
    			displayFlowMainList();
    			
    			SpannableString mspft = new SpannableString(flightNoStr);
				mspft.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(mspft);
    			break;
    		// Cases 141, 144 and 148 open the return, oversize-luggage and cargo-pull flow
    		// screens, passing the flow name kept from the last flow-menu tap.
    		case 141:
    			Intent intentReturn = new Intent(FlightDetailActivity.this,FlowLugReturnMainActivity.class);
    			intentReturn.putExtra("FLIGHTID",flightIdStr);
    			intentReturn.putExtra("ISOFFIN", flightIsOffInStr);
    			intentReturn.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentReturn);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 144:
    			Intent intentBigLug = new Intent(FlightDetailActivity.this,FlowBigLugMainActivity.class);
    			intentBigLug.putExtra("FLIGHTID",flightIdStr);
    			intentBigLug.putExtra("ISOFFIN", flightIsOffInStr);
    			intentBigLug.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentBigLug);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 148:
    			Intent intentLugPull = new Intent(FlightDetailActivity.this,FlowLugPullMainActivity.class);
    			intentLugPull.putExtra("FLIGHTID",flightIdStr);
    			intentLugPull.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentLugPull);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		default:
    			 break; 
			}
		}
	}
}
