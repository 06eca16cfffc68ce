/*
 * Shows one flight's detail panel and a guard view with two expandable lists, key services and key
 * nodes, covering both the flight and its associated flight. onCreate reads the flight identity
 * from the Intent, binds views, builds and attaches listeners, and fills the detail panel from
 * FlightSearchListManager. It then starts a Timer that repeats the current guard query every 30
 * seconds. Requests go out through HTTPSendTask, and MyHandler, published in
 * GlobalVar.hisFlightDetailHandler while the activity lives, acts on numbered messages by
 * redrawing from the managers. Click handlers pass state to later replies through fields such as
 * keyServiceIdToSave, flightIdSaveForApplyTask, nodeId, applyType and specialType, so each request
 * sets them before it is sent.
 */
package cn.com.galmetor.airport.viewv2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlUserActorsInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.RightConfig;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.AdapterView;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.SortList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.TimerTask;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.utils.DistributeStateMap;
import java.util.Collection;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import android.text.InputType;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import java.util.Calendar;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceDetailManager;
import android.content.Intent;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;

/*
 * The message handler refreshes the flight key service and key node lists,
 * updates the action bar title and starts the task and apply flows.
 */
public class HisFlightDetailActivity extends SherlockActivity {
	
	//航班详情控件
	private LinearLayout flightdetail_in_layout = null;///< 航班详细信息显示面板
	private ScrollTextView providingState_in_content = null;///< 进港航班运行状态(正常、延误、取消、补班)底部刷新显示
	private ScrollTextView abnormalState_in_content = null;///< 进港航班异常状态(21备降、22转场、23折返、24转停机位、25重新分配停机位、26使用摆渡车、27变更机型、38备降后出港、39转场加油）底部刷新显示
	private ScrollTextView planLand_in_content = null;///< 进港航班计划降落时间
	private ScrollTextView alterLand_in_content = null;///< 进港航班更改降落时间 底部刷新显示
	
	/**
	 * Besides its text, displayFlightDetail switches this view's background between a highlight
	 * color and transparent. The choice comes from comparing the CDM time with the other changed
	 * landing time.
	 */
	private ScrollTextView alterCDMLand_in_content = null;///< 进港航班CDM更改降落时间 底部刷新显示
	
	private ScrollTextView realLand_in_content = null;///< 进港航班实际降落时间 
	private ScrollTextView craftNo_in_content = null;///< 进港航班机号
	private ScrollTextView craftType_in_content = null;///< 进港航班机型
	private ScrollTextView attribute_in_content = null;///< 进港航班属性（国际、国内） 底部刷新显示
	private ScrollTextView isOffIn_in_content = null;///< 进港航班进出港属性 底部刷新显示
	private ScrollTextView task_in_content = null;///< 进港航班性质（国际过站、国内过站、国内往返） 底部刷新显示
	private ScrollTextView belts_in_content = null;///< 进港航班行李转盘 底部刷新显示
	private ScrollTextView runway_in_content = null;///< 进港航班跑道底部刷新显示
	private ScrollTextView airline_in_content = null;///< 进港航班航线 底部刷新显示
	private ScrollTextView craftsite_in_content = null;///< 进港航班停机位 底部刷新显示
	private ScrollTextView arrivegate_in_content = null;///< 进港航班到达口 底部刷新显示
	
	/**
	 * Shown in place of the in panel. setDetailLayoutControl picks it for any in/off value other
	 * than 'A', including null. displayFlightDetail picks it only for 'D'.
	 */
	private LinearLayout flightdetail_off_layout = null;///< 航班详细信息显示面板（出港）
	private ScrollTextView providingState_off_content = null;///< 出港航班运行状态(正常、延误、取消、补班)底部刷新显示
	private ScrollTextView abnormalState_off_content = null;///< 出港航班异常状态(21备降、22转场、23折返、24转停机位、25重新分配停机位、26使用摆渡车、27变更机型、38备降后出港、39转场加油）底部刷新显示
	private ScrollTextView planLand_off_content = null;///< 出港航班计划起飞时间
	private ScrollTextView alterLand_off_content = null;///< 出港航班更改起飞时间 底部刷新显示
	private ScrollTextView realLand_off_content = null;///< 出港航班实际起飞时间
	private ScrollTextView craftNo_off_content = null;///< 出港航班机号
	private ScrollTextView craftType_off_content = null;///< 出港航班机型
	private ScrollTextView attribute_off_content = null;///< 出港航班属性（国际、国内） 底部刷新显示
	private ScrollTextView isOffIn_off_content = null;///< 出港航班进出港属性 底部刷新显示
	private ScrollTextView task_off_content = null;///< 出港航班性质（国际离站和过站、国内往返与过站、国内离站） 底部刷新显示
	private ScrollTextView luggageways_off_content = null;///< 出港航班值机岛 底部刷新显示
	private ScrollTextView runway_off_content = null;///< 出港航班跑道底部刷新数显示
	private ScrollTextView airline_off_content = null;///< 出港航班航线 底部刷新显示
	private ScrollTextView craftsite_off_content = null;///< 出港航班停机位 底部刷新显示
	private ScrollTextView bordinggate_off_content = null;///< 出港航班登机口 底部刷新显示
	
	//关键服务/关键保障节点页签控件
	private Button keyservice_but;//关键服务切换
	private Button keynode_but;//关键服务节点进度
	/**
	 * These listener objects are built in setListener and attached in listenerEvent. onCreate
	 * calls the two in that order, and attaching first would hand null listeners to the buttons.
	 */
	private View.OnClickListener keyservice_but_cl;
	private View.OnClickListener keynode_but_cl;
	
	//航班详情/监护页签控件
	private Button flight_but;//航班详情切换
	/**
	 * Visibility is set twice. flightDetailInit sets it from the FDNO right, and rightControl
	 * later sets it from the control-point list whenever user actors info exists. The later call
	 * decides the final state.
	 */
	private Button guard_but;//日常操作切换
	private View.OnClickListener flight_but_cl;
	private View.OnClickListener guard_but_cl;
	
	//保障值班控件
	private RelativeLayout flightTask_layout;
	private ExpandableListView flightKeyServiceList;	//航班关键服务列表
	// 航班关键节点
	private ExpandableListView flightKeyNodeList;	//航班关键服务节点进度列表
	private BaseExpandableListAdapter keyServiceAdapter;///< 关键服务保障状态主体列表适配器
	private BaseExpandableListAdapter keyNodeAdapter;
    // 保障节点列表
    // 航班关键节点
    private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList = null;
	//关键服务：
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList = null;
	
	//设置扩展列表的事件监听器
	private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;
	/**
	 * The four group listeners record expanded state per group position in keyServiceExpandMap and
	 * keyNodeExpandMap. Each adapter's getGroupView reads the map back and re-expands or collapses
	 * the group on every bind. The maps are keyed by list position, not by service or node id, so
	 * a reordered list keeps the expansion of whatever group lands at that position.
	 */
	private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;
	private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;
	private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;
	
	// 功能选择按钮组
	private LinearLayout fd_function_select;
	private LinearLayout splitline;
	
	//监护功能选择标识，默认为1航班详情页签选中
	private int detailSelectIndexNo;
	//保障值班功能中关键服务/关键保障节点选择标识，默认为1关键服务选中
	private int keySelectIndexNo;


	// 全程保障值班中，关键服务展开位置(默认值-1)
	private int saveServiceExpandPos = -1;
	// 全程保障值班中，关键保障节点展开位置(默认值-1)
	private int saveNodeExpandPos = -1; // 保存节点状态扩展位置
	// 关键服务是否展开
	private HashMap<Integer, Boolean> keyServiceExpandMap = new HashMap<Integer, Boolean>();
	// 关键保障节点是否展开
	private HashMap<Integer, Boolean> keyNodeExpandMap = new HashMap<Integer, Boolean>();
	
	// 查询标识
	// 是否可以查询航班重点保障服务List
	private boolean serviceQueryFlag = true;
	/**
	 * Cleared while dialog 11 or 28 is built and set back to true when those dialogs close by
	 * button or back key. While it is false, updateTaskAuto skips the timed node query.
	 * serviceQueryFlag above does the same for the key-service query and follows focus on the
	 * service-data and report input boxes.
	 */
	private boolean nodeQueryFlag = true;
	
	//定时更新后台任务
	private Timer updateTimer;
    /**
     * The luggage dialog's widgets live in fields because initLugageInputDetail binds them each
     * time dialog 21 is built. displayAddLugageList reads lugageaddlistView on every add.
     */
    private Button ok_but = null;
    private Button cancel_but = null;
	private ImageButton addlugage_but;
	
	private ListView lugageaddlistView;
	private EditText lugCodeInput;
    // 行李号添加列表
	private List<String> addLugageList;
	
	//异常设置相关
    private EditText abnormalInput_DlgTmp_Edit = null;
    /**
     * Target field for the abnormal-reason dialog (11). Confirm and Clear both write into it, so
     * it must be set before that dialog opens.
     */
    // 保存当前的输入框对象
    private EditText abnormalInput_Tmp_Edit = null;
    // 对话框相关控件
    private EditText sysTimeInput_Tmp_Edit = null;
	private boolean abnormalSelectFlag = true;
	private String abnormalCodeStr = "";       //报异常的code
	/**
	 * Set from the row's abnormal box when a node or abnormal report is committed. MyHandler reads
	 * it again when it appends the local history entry, so it must still hold the sent text when
	 * the reply is handled.
	 */
	private String abnormalNameStr = ""; // 异常处理输入的异常内容
	/**
	 * Shared by dialogs 23 and 25. Each rebinds it to the list of its own freshly inflated view,
	 * so it refers to whichever of the two was built last.
	 */
	private ListView abnormalBaseListView = null;
    // 异常原因列表
	private ArrayList<String> abnormalArrayList = null;
	
	//服务数据相关
	// 用于存放服务数据输入框控件的临时变量
	private EditText serviceDataInputTemp;
	// 服务数据反馈时使用的变量
	private String servicedatasid;     //提交数据标志
	/**
	 * servicedatasid and servicedatasvalue are set by the service-data commit click and read by
	 * MyHandler case 35 to patch the cached list. A second commit before the first reply is
	 * handled replaces the values that reply writes.
	 */
	private String servicedatasvalue;  //提交数据值
	// 用于存放重点保障中服务数据的下拉选择值的ArrayList
	private ArrayList<String> serviceDataSelectArrayList = null;
	
	/**
	 * Holds the actual time composed by the most recent node commit, as date, HH:mm and ':00', or
	 * empty when no time was entered.
	 */
	private String endTime;// Input 现在的时间
	/**
	 * Service id of the last service-data commit. MyHandler case 35 searches the fresh key-service
	 * list for it to find which service's data value to replace.
	 */
	private String keyServiceId;
	/**
	 * applayTaskFlightSelect, sendTxlServiceData, dialogs 13 and 21 and MyHandler case 42 all read
	 * this field. Every click that starts one of those flows assigns it first.
	 */
	private String keyServiceIdToSave;///< 保存关键服务选择的标识（含父keyid或子id）
	/**
	 * Key node of the last node commit or abnormal report. MyHandler cases 36 and 83 use it to
	 * find the node that gets a new history entry and to drop it from the back lists.
	 */
	private String nodeId;// Input 传入节点的ID
	/**
	 * Key service definitions taken once from the user's actor info in flightDetailInit.
	 * getProcessByKeyServiceId searches them to title the time blocks of a key-service row.
	 */
	private ArrayList<WlUserKeyServicesInfo> keyservices;
	//申请方式: 申请服务传递类型 A 或 S
	private String applyType = ""; // 申请发起的类型
	//如果是TXL的特殊处理
	private String specialType = ""; //按服务情况申请需要区别特殊类型
	
	/**
	 * Composite id, arrival flight id then departure flight id joined by '#'. MyHandler case 30
	 * builds it, and cases 32 and 98 pass it as FLIGHTID to the task screen.
	 */
	private String flightInOffIdStr = "";
	/**
	 * Combined flight-number label built next to flightInOffIdStr. It becomes the action bar title
	 * and is passed as FLIGHTNO to the task screen.
	 */
	private String flightInOffNoStr = "";
	/**
	 * Ids of key nodes whose back button was tapped. A listed node shows its commit controls again
	 * so it can be reported anew. The list is emptied by the key-node tab button, and MyHandler
	 * case 36 removes the reported node.
	 */
	private ArrayList<String> nodeIdHasBackArrayList = null;
	/**
	 * Same idea for the abnormal-report controls. The node back button adds the id to both lists,
	 * while the abnormal back button adds it only to this one. Case 83 removes the node after an
	 * abnormal report succeeds.
	 */
	private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;
	
	//航班信息
	private String flightIdStr = "";///< 当前航班标识
	private String flightIsOffInStr = "";///< 当前航班进出港属性
	private String flightNoStr = "";///< 当前航班航班号
	/**
	 * Empty or null when there is no associated flight. Many branches test for that and fall back
	 * to flightIdStr alone.
	 */
	private String asscFlightIdStr = "";///< 关联航班标识
	private String asscFlightNoStr = "";///< 关联航班航班号
	/**
	 * Only its first ten characters are compared with asscFlightExeDateStr, and only in
	 * applayTaskFlightSelect, to decide whether the user must pick the flight for an apply.
	 */
	private String flightExeDateStr = "";///< 当前航班执行日期
	private String asscFlightExeDateStr = "";///< 关联航班执行日期
	// 应用航班时，保存的id
	/**
	 * Flight id sent with key service detail queries and RW/RC reports.
	 */
	//请求任务服务的航班ID
	private String flightIdSaveForApplyTask = "";///< 当切换航班进行关键服务申请时保存的航班标识
	/**
	 * Bound each time showApplyTaskFlightListDlg inflates its dialog. It holds at most two rows:
	 * the current flight and the associated flight.
	 */
	private ListView applyTaskFlightListView = null;///< 切换航班进行关键服务申请
	
	
	/**
	 * Copies the flight identity from the Intent extras, then runs setup in a fixed order:
	 * widgets, listener objects, listener attachment, detail panel, rights, timer.
	 * displayFlightDetail overwrites flightIdStr, flightIsOffInStr and flightNoStr with the cached
	 * flight's values, so code after it sees those instead of the extras.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so the Sherlock action bar is styled when the
		// window is created.
		this.setTheme(R.style.Theme_Sherlock); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hisflightdetail);
		
		// The handler is published before any request can be sent, so every reply path finds it.
		// onDestroy clears it again.
		GlobalVar.hisFlightDetailHandler = new MyHandler();
		
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
		flightNoStr = getIntent().getStringExtra("FLIGHTNO");
		asscFlightIdStr = getIntent().getStringExtra("ASSCFLIGHTID");
		asscFlightNoStr = getIntent().getStringExtra("ASSCFLIGHTNO");
		// A missing associated flight number becomes '--' for labels, for example a title of
		// XY123/-- in MyHandler. asscFlightIdStr gets no default and stays null or empty, which
		// the id checks elsewhere rely on.
		if (asscFlightNoStr == null||"".equals(asscFlightNoStr)) {
			asscFlightNoStr = "--";
		}
		// The two execution dates may be null. applayTaskFlightSelect then applies the service's
		// own flight rule without offering a choice.
		flightExeDateStr = getIntent().getStringExtra("FLIGHTEXEDATE");
		asscFlightExeDateStr = getIntent().getStringExtra("ASSCFLIGHTEXEDATE");
		
		//初始化控件
		flightDetailInit();
		//初始化监听器
		setListener();
		//设置各控件监听器
		listenerEvent();
		//显示航班详情数据
		displayFlightDetail();
		
		//权限控制
		rightControl();
		//开始定时更新后台
		startForUpdateBackground();
		
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The handler is unpublished, so code reaching this screen through GlobalVar finds null
		// after destroy. The timer is cancelled next so no further timed queries run.
		GlobalVar.hisFlightDetailHandler = null;		
		
		//关闭定时后台更新任务
		stopForUpdateBackground();
	}

	/**
	 * Returns true without inflating any item, so the action bar offers only the up arrow
	 * configured in flightDetailInit.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return true;
	}
	
	/**
	 * The up arrow closes the screen with the same slide-out animation as the back key in
	 * onKeyDown. Other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retVal = true;
	    switch (item.getItemId()) {
	    	case android.R.id.home:
	    		finish();
	    		overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
	    		break;
	    	default:
	    		retVal = super.onOptionsItemSelected(item);
	    		break;
	    }
	    return retVal;
	}
	
	/**
	 * 初始化航班详情控件
	 */
	private void flightDetailInit()
	{
		// The home icon is hidden but the up arrow is kept, so taps arrive as android.R.id.home in
		// onOptionsItemSelected.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// The first title is the flight number drawn with a colored span. displayFlightDetail
		// replaces it with a plain title right after, and MyHandler later replaces that with the
		// combined or single number.
		SpannableString msp = new SpannableString(flightNoStr);
	    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#408ac9")), 0, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		
		flightdetail_in_layout = (LinearLayout) findViewById(R.id.flightdetail_in_layout);
		providingState_in_content = (ScrollTextView) findViewById(R.id.providingState_in_content);
		abnormalState_in_content = (ScrollTextView) findViewById(R.id.abnormalState_in_content);
		planLand_in_content = (ScrollTextView) findViewById(R.id.planLand_in_content);
		alterLand_in_content = (ScrollTextView) findViewById(R.id.alterLand_in_content);
		alterCDMLand_in_content = (ScrollTextView) findViewById(R.id.alterCDMLand_in_content);
		realLand_in_content = (ScrollTextView) findViewById(R.id.realLand_in_content);
		craftNo_in_content = (ScrollTextView) findViewById(R.id.craftNo_in_content);
		craftType_in_content = (ScrollTextView) findViewById(R.id.craftType_in_content);
		attribute_in_content = (ScrollTextView) findViewById(R.id.attribute_in_content);
		isOffIn_in_content = (ScrollTextView) findViewById(R.id.isOffIn_in_content);
		task_in_content = (ScrollTextView) findViewById(R.id.task_in_content);
		belts_in_content = (ScrollTextView) findViewById(R.id.belts_in_content);
		runway_in_content = (ScrollTextView) findViewById(R.id.runway_in_content);
		airline_in_content = (ScrollTextView) findViewById(R.id.airline_in_content);
		craftsite_in_content = (ScrollTextView) findViewById(R.id.craftsite_in_content);
		arrivegate_in_content = (ScrollTextView) findViewById(R.id.arrivegate_in_content);
		
		flightdetail_off_layout = (LinearLayout) findViewById(R.id.flightdetail_off_layout);
		providingState_off_content = (ScrollTextView) findViewById(R.id.providingState_off_content);
		abnormalState_off_content = (ScrollTextView) findViewById(R.id.abnormalState_off_content);
		planLand_off_content = (ScrollTextView) findViewById(R.id.planLand_off_content);
		alterLand_off_content = (ScrollTextView) findViewById(R.id.alterLand_off_content);
		realLand_off_content = (ScrollTextView) findViewById(R.id.realLand_off_content);
		craftNo_off_content = (ScrollTextView) findViewById(R.id.craftNo_off_content);
		craftType_off_content = (ScrollTextView) findViewById(R.id.craftType_off_content);
		attribute_off_content = (ScrollTextView) findViewById(R.id.attribute_off_content);
		isOffIn_off_content = (ScrollTextView) findViewById(R.id.isOffIn_off_content);
		task_off_content = (ScrollTextView) findViewById(R.id.task_off_content);
		luggageways_off_content = (ScrollTextView) findViewById(R.id.luggageways_off_content);
		runway_off_content = (ScrollTextView) findViewById(R.id.runway_off_content);
		airline_off_content = (ScrollTextView) findViewById(R.id.airline_off_content);
		craftsite_off_content = (ScrollTextView) findViewById(R.id.craftsite_off_content);
		bordinggate_off_content = (ScrollTextView) findViewById(R.id.bordinggate_off_content);
		
		keyservice_but = (Button) findViewById(R.id.keyservice_but);
		keynode_but = (Button) findViewById(R.id.keynode_but);
		
		// Counts visible tabs. The flight tab starts the count at 1, and the guard tab adds one
		// only when the FDNO right is nonzero. With only one tab left, the whole tab bar is
		// hidden.
		int rightNumtmp = 1;
		fd_function_select = (LinearLayout) findViewById(R.id.fd_function_select);

			flight_but = (Button) findViewById(R.id.flight_but);
			guard_but = (Button) findViewById(R.id.guard_but);
			// 权限控制
			if (RightConfig.getInstance().GetStateValue("FDNO").intValue() != 0) {
				rightNumtmp++;
				guard_but.setVisibility(View.VISIBLE);
			} else {
				guard_but.setVisibility(View.GONE);
			}
			
		if (rightNumtmp > 1) {
			fd_function_select.setVisibility(View.VISIBLE);
		} else {
			fd_function_select.setVisibility(View.GONE);
		}
		
		//航班任务布局
		flightTask_layout = (RelativeLayout) findViewById(R.id.flightTask_layout);
		
		flightKeyServiceList = (ExpandableListView) findViewById(R.id.flightKeyServiceList);
		flightKeyNodeList = (ExpandableListView) findViewById(R.id.flightKeyNodeList);
		// Key services start visible and key nodes hidden, matching keySelectIndexNo 1 set just
		// below.
		flightKeyServiceList.setVisibility(View.VISIBLE);
		flightKeyNodeList.setVisibility(View.GONE);
		
		// Empty lists are installed before the adapters are created, so getGroupCount returns 0
		// until the first query result arrives.
		listItem_flightKeyServiceList = new ArrayList<WlFlightKeyServiceInfo>();
		listItem_flightKeyNodeList = new ArrayList<WlFlightKeyNodeInfo>();
		
		//默认选中航班详情选项卡,关键服务显示
		setDetailSelectControl(1);
		// Selects the flight tab and the key-service list only in style and list visibility. Which
		// detail panel shows is decided by displayFlightDetail.
		setDetailKeySelectControl(1);
		// 初始化数据展示适配器
		keyServiceAdapter = new FliKeyServiceAdapter(this);
		// Both adapters read the activity's list fields directly rather than lists they own.
		// Redrawing therefore means replacing those fields and calling notifyDataSetChanged.
		flightKeyServiceList.setAdapter(keyServiceAdapter);

		keyNodeAdapter = new FliKeyNodeAdapter(this);
		flightKeyNodeList.setAdapter(keyNodeAdapter);
		
		//异常类型数据源
		abnormalArrayList = new ArrayList<String>();
		// The user's key service definitions are captured here once. getProcessByKeyServiceId
		// searches only this captured list.
		WlUserActorsInfo userActorInfo = UserActorsListManager.getInstance()
				.getUserActorsInfo();
		keyservices = userActorInfo.getKeyservices();
		
		// These lists start empty and are filled only by user actions: node and abnormal back
		// taps, and luggage entries.
		nodeIdHasBackArrayList = new ArrayList<String>();
		nodeIdAbnormalHasBackArrayList = new ArrayList<String>();
		addLugageList = new ArrayList<String>();
	}
	
	/**
	 * 设置航班详情布局显示控制
	 * @param showStr 1为航班详情 2为保障任务
	 */
	private void setDetailLayoutControl(int showStr)
	{
		// Mode 1 shows the in panel only for 'A' and the off panel for any other value, including
		// null, and hides the task layout. Mode 2 hides both panels and shows the task layout. Any
		// other value changes nothing.
		if (showStr == 1) {
			if ("A".equals(flightIsOffInStr)) {
				flightdetail_in_layout.setVisibility(View.VISIBLE);
				flightdetail_off_layout.setVisibility(View.GONE);
			} else {
				flightdetail_in_layout.setVisibility(View.GONE);
				flightdetail_off_layout.setVisibility(View.VISIBLE);
			}
			
			flightTask_layout.setVisibility(View.GONE);
		} else if (showStr == 2) {
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * 设置航班详情/监护页签选中样式
	 * @param selectflag 1为航班详情 2为监护
	 */
	private void setDetailSelectControl(int selectflag)
	{
		// Stored before the styling because updateTaskAuto sends its timed queries only while this
		// is 2.
		detailSelectIndexNo = selectflag;
		if (selectflag == 1) {			
			// The selected tab gets the accent color and size 20, the other white at size 18.
			// Values other than 1 or 2 record the index but leave the styling as it was.
			flight_but.setTextColor(0xff3ba3ca);
			flight_but.setTextSize(20);
			guard_but.setTextColor(0xffffffff);
			guard_but.setTextSize(18);
		} else if (selectflag == 2) {
			flight_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			guard_but.setTextColor(0xff3ba3ca);
			guard_but.setTextSize(20);
		}
		
	}
	
	
	/**
	 * 设置航班关键服务关键节点显示控制
	 * @param selectflag 1为关键服务 2为关键保障节点
	 */
	private void setDetailKeySelectControl(int selectflag)
	{
		// Besides the button backgrounds, this swaps which expandable list is visible. It also
		// records the choice that updateTaskAuto and the guard tab use to pick their query.
		if (selectflag == 1) {
			keySelectIndexNo = 1;
			keyservice_but.setBackgroundResource(R.drawable.button_blue_press);
			keynode_but.setBackgroundResource(R.drawable.button_blue_default);

			flightKeyServiceList.setVisibility(View.VISIBLE);
			flightKeyNodeList.setVisibility(View.GONE);
		} else if (selectflag == 2) {
			keySelectIndexNo = 2;
			keyservice_but.setBackgroundResource(R.drawable.button_blue_default);
			keynode_but.setBackgroundResource(R.drawable.button_blue_press);
			
			flightKeyServiceList.setVisibility(View.GONE);
			flightKeyNodeList.setVisibility(View.VISIBLE);
		}
		
	}
	

	/**
	 * 按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes with the slide-out animation, and Home and Menu are consumed with no
		// action. Every other key returns false without calling the superclass, so the activity
		// itself handles none of them.
		boolean bDown = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			bDown = true;
			break;
		case KeyEvent.KEYCODE_HOME:

			bDown = true;
			break;
		case KeyEvent.KEYCODE_MENU:

			bDown = true;
			break;
		}
		return bDown;
	}
	
	/**
	 * 设置各控件监听事件
	 */
	private void setListener()
	{
		//航班详情切换页签点击事件
		flight_but_cl = new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				// The flight tab only restores the detail panel for the current in/off value and
				// restyles the tabs. No request is sent.
				setDetailLayoutControl(1);
				setDetailSelectControl(1);
			}
		};
		
		//监护切换页签点击事件
		guard_but_cl = new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				// The guard tab does not switch panels itself. It resends the query for whichever
				// list was last chosen, and MyHandler switches to the guard layout when the result
				// message arrives.
				if (keySelectIndexNo == 1) {
					
					// The key-service query takes an arrival id first and a departure id second.
					// The current flight fills the slot matching its in/off value and the
					// associated flight fills the other. With 'A', user gets flightIdStr and opp
					// gets asscFlightIdStr; with 'D' it is the reverse. Any other value puts
					// asscFlightIdStr in both slots.
					String userFlightIdStr = "";
					String oppFlightIdStr = "";
					if ("A".equals(flightIsOffInStr))
					{
						userFlightIdStr = flightIdStr;
					}
					else
					{
						userFlightIdStr = asscFlightIdStr;
					}
					
					if ("D".equals(flightIsOffInStr))
					{
						oppFlightIdStr = flightIdStr;
					}
					else
					{
						oppFlightIdStr = asscFlightIdStr;
					}
					FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
					
					//发送关键服务查询请求
					HTTPSendTask task = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(userFlightIdStr, oppFlightIdStr, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, HisFlightDetailActivity.this);
					task.execute();
					
				} else if (keySelectIndexNo == 2) {
					
					// The node query sends only the current flight's id and direction. The join
					// flag passed to the node manager records whether an associated flight exists.
					if (asscFlightIdStr != null && !"".equals(asscFlightIdStr))
					{
						FlightKeyNodeListManager.getInstance().setJoin(true);
					}
					else
					{
						FlightKeyNodeListManager.getInstance().setJoin(false);
					}
					FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
					//发送关键保障节点查询请求
					HTTPSendTask task = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(), UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, HisFlightDetailActivity.this);
					task.execute();
				}

			}
		};
		
		//关键保障页签-关键服务切换点击事件
		keyservice_but_cl = new View.OnClickListener() {
			
			// The key-service button sends the same request as the guard tab with keySelectIndexNo
			// 1. It leaves the tab selection itself to MyHandler case 30.
			@Override
			public void onClick(View v) {
				//查询关键服务
				String userFlightIdStr = "";
				String oppFlightIdStr = "";
				if ("A".equals(flightIsOffInStr))
				{
					userFlightIdStr = flightIdStr;
				}
				else
				{
					userFlightIdStr = asscFlightIdStr;
				}
				
				if ("D".equals(flightIsOffInStr))
				{
					oppFlightIdStr = flightIdStr;
				}
				else
				{
					oppFlightIdStr = asscFlightIdStr;
				}
				FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
				
				//发送关键服务查询请求
				HTTPSendTask task = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(userFlightIdStr, oppFlightIdStr, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, HisFlightDetailActivity.this);
				task.execute();
				
			}
		};

		//关键保障页签-关键保障节点切换点击事件
		keynode_but_cl = new View.OnClickListener() {
			
			// The key-node button sends the node query. Unlike the guard tab, it first empties
			// both back lists, so every node returns to its plain state when the fresh list is
			// drawn.
			@Override
			public void onClick(View v) {
				//查询关键保障节点
				if (asscFlightIdStr != null && !"".equals(asscFlightIdStr))
				{
					FlightKeyNodeListManager.getInstance().setJoin(true);
				}
				else
				{
					FlightKeyNodeListManager.getInstance().setJoin(false);
				}
				
				nodeIdHasBackArrayList.clear();
				nodeIdAbnormalHasBackArrayList.clear();
				FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
				//发送关键保障节点查询请求
				HTTPSendTask task = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(), UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, HisFlightDetailActivity.this);
				task.execute();
				
			}
		};
		
		
		// 保障关键服务分组展开事件处理
		flightKeyServiceList_ogel = new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

				// Records expansion by position so FliKeyServiceAdapter.getGroupView can restore
				// it after each redraw. The collapse listener below writes false for the same key.
				keyServiceExpandMap.put(groupPosition, true);
			}
		};
		
		// 保障关键服务分组收缩事件处理
		flightKeyServiceList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

				keyServiceExpandMap.put(groupPosition, false);
			}
		};
		
		// 保障关键保障节点分组展开事件处理
		flightKeyNodeList_ogel = new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

				// Same bookkeeping for the key-node list. FliKeyNodeAdapter.getGroupView reads it
				// to decide expansion and whether to show the arrow or the child count.
				keyNodeExpandMap.put(groupPosition, true);
			}
		};

		// 保障关键保障节点分组收缩事件处理
		flightKeyNodeList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

				keyNodeExpandMap.put(groupPosition, false);
			}
		};
		
	}
	

	/**
	 * Attaches the listener objects that setListener built. Calling this earlier would attach
	 * nulls.
	 */
	private void listenerEvent(){

		flight_but.setOnClickListener(flight_but_cl);
		guard_but.setOnClickListener(guard_but_cl);
		keyservice_but.setOnClickListener(keyservice_but_cl);
		keynode_but.setOnClickListener(keynode_but_cl);
		
		flightKeyServiceList.setOnGroupExpandListener(flightKeyServiceList_ogel);	//航班关键服务列表
		flightKeyServiceList.setOnGroupCollapseListener(flightKeyServiceList_ogcl);
		flightKeyNodeList.setOnGroupExpandListener(flightKeyNodeList_ogel);			//航班关键服务节点进度列表
		flightKeyNodeList.setOnGroupCollapseListener(flightKeyNodeList_ogcl);
	}

	/**
	 * Runs after flightDetailInit. When actor info exists, its control-point list overrides the
	 * FDNO-based visibility of the guard tab. The tab bar visibility computed earlier from the tab
	 * count is not recomputed.
	 */
	private void rightControl(){
		if(UserActorsListManager.getInstance().getUserActorsInfo()!=null){
			if(UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints().contains("widget/FlightDetailActivity/guard_but")){
				guard_but.setVisibility(View.GONE);
			} else {
				guard_but.setVisibility(View.VISIBLE);
			}
		}
	}
	
	//收到消息即抛出异常，用于退出对话框显示时进入的Looper.loop()循环
	private static class MyLoopHandler extends Handler {
		
		/**
		 * Throwing here unwinds out of the nested Looper.loop() started by
		 * showApplyTaskFlightListDlg, and the empty catch there absorbs it. The handler is created
		 * inside a row click, so it posts to the main thread's looper that is spinning the nested
		 * loop.
		 */
		@Override
		public void handleMessage(Message mesg){ //覆盖父类的handleMessage方法
			throw new RuntimeException();
		}
	} 
	
	//定时刷新定时任务
	class UpdateTask extends TimerTask {
		/**
		 * Runs on the Timer's background thread, not the UI thread, every time the schedule fires.
		 */
		@Override
		public void run() {
			updateTaskAuto();
		}
	}
	
	/**
	 * The first run is immediate (delay 0) and then repeats every 30000 ms, i.e. 30 seconds. Only
	 * onCreate calls this, and onDestroy cancels the Timer it creates.
	 */
	private void startForUpdateBackground(){
		updateTimer = new Timer();
		updateTimer.schedule(new UpdateTask(), 0, 30000);
	}
	/**
	 * Timer.cancel stops future runs. A run already in progress is allowed to finish.
	 */
	private void stopForUpdateBackground(){
		updateTimer.cancel();
	}
	/**
	 * 显示航班信息 
	 */
	public void displayFlightDetail(){
		// Looks the flight up in FlightSearchListManager by the Intent id, then replaces
		// flightIdStr, flightIsOffInStr and flightNoStr with the cached record's values. From here
		// on the whole screen works with those values.
		WlFlightInfo flightInfo = FlightSearchListManager.getInstance().getFlightByFlightId(flightIdStr);
		flightIdStr = flightInfo.getFlightid();
		flightIsOffInStr = flightInfo.getIsoffin();
		flightNoStr = flightInfo.getFlightno();
		getSupportActionBar().setTitle(flightNoStr);
		
		// The panel is chosen from the cached record's in/off value. A value other than 'A' or 'D'
		// leaves both panels and all their text unchanged.
		if("A".equals(flightInfo.getIsoffin())){//进港航班
			flightdetail_in_layout.setVisibility(View.VISIBLE);
			flightdetail_off_layout.setVisibility(View.GONE);		

			providingState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			// Abnormal text is the mapped abnormal state, then a space and the diversion if
			// present, then a space and the reason. The space before the reason is added even when
			// the reason is null.
			abnormalState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+(flightInfo.getDiversion()==null?"":" "+flightInfo.getDiversion())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));

			// Each time prints as HH:mm[dd] from characters 11-16 and 8-10, which expects a
			// yyyy-MM-dd HH:mm:ss layout. A null or empty time leaves the view's previous text in
			// place, unlike the CDM field below, which is cleared.
			if(flightInfo.getScheduletime()!=null&&!"".equals(flightInfo.getScheduletime())){
				String flightTime = flightInfo.getScheduletime();
				if(flightTime.length() > 0){
					planLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					planLand_in_content.setText("");
				}
			}
			if(flightInfo.getAltertime()!=null&&!"".equals(flightInfo.getAltertime())){
				String flightTime = flightInfo.getAltertime();
				if(flightTime.length() > 0){
					alterLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					alterLand_in_content.setText("");
				}
			}
			
			//CDM变更降落时间
			if(flightInfo.getCdmalterintime()!=null && !"".equals(flightInfo.getCdmalterintime())){
				// The CDM changed time uses the same HH:mm[dd] format but is cleared when missing.
				alterCDMLand_in_content.setText(flightInfo.getCdmalterintime().substring(11, 16) + "[" + flightInfo.getCdmalterintime().substring(8, 10) + "]");
			}else{
				alterCDMLand_in_content.setText("");
			}
			//若CDM变更降落时间与AODB变更降落时间相差超过5分钟，或没有AODB变更降落时间，则该条CDM变更降落时间显示为红色背景
			String cdmAlterInTimeStr = flightInfo.getCdmalterintime();
			String aodbAlterInTimeStr = flightInfo.getAltertime();
			boolean isCdmAlterInTimeOverTime = false;
			if( cdmAlterInTimeStr != null && !"".equals(cdmAlterInTimeStr) ){
				if( aodbAlterInTimeStr != null && !"".equals(aodbAlterInTimeStr) ){
						long cdmAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(cdmAlterInTimeStr);
						long aodbAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(aodbAlterInTimeStr);
					if( cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1 && Math.abs( cdmAlterInTimeLong - aodbAlterInTimeLong ) > 300000 ){
						isCdmAlterInTimeOverTime = true;
					}
				}else{
					isCdmAlterInTimeOverTime = true;
				}
			}
			
			if(isCdmAlterInTimeOverTime){
				alterCDMLand_in_content.setBackgroundColor(Color.parseColor("#D92530"));
			}else{
				alterCDMLand_in_content.setBackgroundColor(Color.TRANSPARENT);
			}
			
			//实际降落时间变更
			if(flightInfo.getRealtime()!=null&&!"".equals(flightInfo.getRealtime())){
				String flightTime = flightInfo.getRealtime();
				if(flightTime.length() > 0){
					realLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					realLand_in_content.setText("");
				}
			}

			craftNo_in_content.setText(flightInfo.getCraftno());
			craftType_in_content.setText(flightInfo.getCrafttype());
			attribute_in_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			// The in/out label is a literal in each branch, not mapped from the record's value.
			isOffIn_in_content.setText("进");
			task_in_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			belts_in_content.setText(flightInfo.getBelt());
			runway_in_content.setText(flightInfo.getRunway());
			airline_in_content.setText(flightInfo.getRoute());
			craftsite_in_content.setText(flightInfo.getStands());
			arrivegate_in_content.setText(flightInfo.getArrivegate());
		}else if("D".equals(flightInfo.getIsoffin())){
			// The departure branch mirrors the arrival one but has no CDM field or highlight. It
			// shows check-in island and boarding gate instead of belt and arrival gate.
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.VISIBLE);		

			getSupportActionBar().setTitle(flightInfo.getFlightno());

			providingState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			// Same abnormal text rule as the arrival panel, including the extra space before a
			// null reason.
			abnormalState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+(flightInfo.getDiversion()==null?"":" "+flightInfo.getDiversion())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));

			if(flightInfo.getScheduletime()!=null&&!"".equals(flightInfo.getScheduletime())){
				String flightTime = flightInfo.getScheduletime();
				if(flightTime.length() > 0){
					planLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					planLand_off_content.setText("");
				}
			}
			if(flightInfo.getAltertime()!=null&&!"".equals(flightInfo.getAltertime())){
				String flightTime = flightInfo.getAltertime();
				if(flightTime.length() > 0){
					alterLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					alterLand_off_content.setText("");
				}
			}
			if(flightInfo.getRealtime()!=null&&!"".equals(flightInfo.getRealtime())){
				String flightTime = flightInfo.getRealtime();
				if(flightTime.length() > 0){
					realLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					realLand_off_content.setText("");
				}
			}
			craftNo_off_content.setText(flightInfo.getCraftno());
			craftType_off_content.setText(flightInfo.getCrafttype());
			attribute_off_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			isOffIn_off_content.setText("出");
			task_off_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			luggageways_off_content.setText(flightInfo.getLuggageways());
			runway_off_content.setText(flightInfo.getRunway());
			airline_off_content.setText(flightInfo.getRoute());
			craftsite_off_content.setText(flightInfo.getStands());
			bordinggate_off_content.setText(flightInfo.getBordinggate());
		}
	}

	/**
	 * 显示航班关键服务，并对每项关键服务的任务与数据排序
	 */
	private void displayFlightKeyService(){
		// Rebinds the adapter's data field to whatever list the manager returns and sorts it with
		// SortList(15). It then sorts each service's work tasks with SortList(17) and its service
		// data with SortList(31), and notifies the adapter.
		listItem_flightKeyServiceList = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
		Collections.sort(listItem_flightKeyServiceList, new SortList(15));
		if(listItem_flightKeyServiceList.size()>0){
			ListIterator<WlFlightKeyServiceInfo> itr = listItem_flightKeyServiceList.listIterator();
			while(itr.hasNext()){
				WlFlightKeyServiceInfo keyServiceTmp = itr.next();
				ArrayList<WlFlightKeyServiceTaskInfo> keyTaskList = keyServiceTmp.getWorktasks();
				if(keyTaskList!=null){
					// Children are shown tasks first, then service data. These two sorts therefore
					// decide the child order and the task numbers ('task 1', 'task 2') shown in
					// each group.
					Collections.sort(keyTaskList, new SortList(17));
					keyServiceTmp.setWorktasks(keyTaskList);
					itr.set(keyServiceTmp);
				}
				ArrayList<WlFlightKeyServiceDataInfo> keyDataList = keyServiceTmp.getServicedatas();
				if(keyDataList!=null){
					Collections.sort(keyDataList, new SortList(31));
					keyServiceTmp.setServicedatas(keyDataList);
					itr.set(keyServiceTmp);
				}
			}
		}
		// The adapter is notified whenever the list exists, even when it is empty.
		if(listItem_flightKeyServiceList!=null){
			keyServiceAdapter.notifyDataSetChanged();
		}
	}

	//*********************************************************************
	// Task任务相关方法
	//*********************************************************************
    
    /**
     * 确定关键服务申请所用的航班标识：
     * 当前航班与关联航班都存在且执行日期不同，并且关键服务同时定义了进出港属性与默认进出港属性时，弹出航班选择框；
     * 此时若关键服务不存在，则航班标识置空；
     * 其余情况按关键服务定义直接确定航班标识。
     */
    private void applayTaskFlightSelect(){
    	// Both execution date strings must have at least ten characters for the substring
    	// comparison. Whatever branch runs, the result lands in flightIdSaveForApplyTask, which
    	// every caller reads right after this method returns.
    	if(flightIdStr==null||"".equals(flightIdStr)||asscFlightIdStr==null||"".equals(asscFlightIdStr)||flightExeDateStr==null||asscFlightExeDateStr==null||flightExeDateStr.substring(0, 10).equals(asscFlightExeDateStr.substring(0, 10))){
        	flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);		
    	}else{
			WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceIdToSave);
			if(wlUserKeyServicesInfo==null){
				flightIdSaveForApplyTask = "";
			}else{
				String isOffInTmp = wlUserKeyServicesInfo.getIsoffin();
				String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();
				if(isOffInTmp==null||isDefaultTmp==null||"".equals(isOffInTmp)||"".equals(isDefaultTmp)){
		        	flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);		
				}else{
					// showApplyTaskFlightListDlg does not return until a row is picked, because it
					// spins a nested loop. That is how the chosen id is already stored when
					// control comes back here.
					showApplyTaskFlightListDlg();
				}
			}
    	}
    }
    
    /**
     * Builds a one- or two-row list: the current flight and, if present, the associated flight
     * with the opposite in/off value. It shows the rows in a dialog, then blocks in a nested
     * Looper.loop() so the caller waits for the choice. Picking a row stores its id, dismisses the
     * dialog and posts to a MyLoopHandler, whose exception ends the nested loop.
     */
    private void showApplyTaskFlightListDlg(){
		//加载内容数据，适配到ListView
		ArrayList<WlFlightInfo> applyTaskFlightSelectArray = new ArrayList<WlFlightInfo>();
		
		WlFlightInfo flightInfoTmp = new WlFlightInfo();
		flightInfoTmp.setFlightid(flightIdStr);
		flightInfoTmp.setFlightno(flightNoStr);
		flightInfoTmp.setIsoffin(flightIsOffInStr);
		applyTaskFlightSelectArray.add(flightInfoTmp);
		
		if(asscFlightIdStr!=null&&!"".equals(asscFlightIdStr)){
			WlFlightInfo flightInfoTmp1 = new WlFlightInfo();
			flightInfoTmp1.setFlightid(asscFlightIdStr);
			flightInfoTmp1.setFlightno(asscFlightNoStr);
			// The associated flight is given the opposite direction: 'D' when the current flight
			// is 'A', otherwise 'A'. The row label shows it as departure or arrival accordingly.
			if("A".equals(flightIsOffInStr))
				flightInfoTmp1.setIsoffin("D");
			else
				flightInfoTmp1.setIsoffin("A");
			
			applyTaskFlightSelectArray.add(flightInfoTmp1);
		}
		
		Collections.sort(applyTaskFlightSelectArray, new SortList(39));
		

		Dialog dialog = new Dialog(HisFlightDetailActivity.this,R.style.popDialog);
		WindowManager.LayoutParams params= dialog.getWindow().getAttributes(); //获取窗口对象 
		
        LayoutInflater inflaterFlight = LayoutInflater.from(HisFlightDetailActivity.this);
		View v_FlightChild = inflaterFlight.inflate(R.layout.abnormalbase_select_dlg,null);
        
		applyTaskFlightListView = (ListView)v_FlightChild.findViewById(R.id.abnormalBaseListView);
		final AppTaskFlightSelectAdapter listItemAdapterDataSelect = new AppTaskFlightSelectAdapter(applyTaskFlightSelectArray);
		applyTaskFlightListView.setAdapter(listItemAdapterDataSelect);
		applyTaskFlightListView.setOnItemClickListener(
    			new AdapterView.OnItemClickListener(){
    				@Override
    				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
    					WlFlightInfo wlFlightInfo = listItemAdapterDataSelect.getItem(arg2);
    					
    					flightIdSaveForApplyTask = wlFlightInfo.getFlightid();
    					
    					dialog.dismiss();
    					//发消息退出Looper.loop()循环
						MyLoopHandler mHandler = new MyLoopHandler(); 
						Message m = mHandler.obtainMessage();
						mHandler.sendMessage(m);
    				}
    			}
    		);	
        				
		dialog.setContentView(v_FlightChild);
    	Display displaydragselect = getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高     
    	// The window is sized by screen width: under 500 px gives 440x600, under 800 gives
    	// 600x900, under 1100 gives 850x1250. At 1100 or wider the window keeps its default size.
    	if(displaydragselect.getWidth()<500){
	    	params.width=440;  
	    	params.height = 600;
    	}else if(displaydragselect.getWidth()<800){
	    	params.width=600;  
	    	params.height = 900;
		}else if(displaydragselect.getWidth() < 1100){
	    	params.width=850;  
	    	params.height = 1250;
		}
        
        dialog.getWindow().setAttributes(params);	
        // Touching outside the window does not dismiss it, so the choice has to come from a row.
        dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		
			dialog.show();
			//阻塞等待选择，直到MyLoopHandler抛出异常退出循环
			try {
				// Looper.loop() on the main thread keeps dispatching events, including the row
				// click, until MyLoopHandler throws. The catch swallows that exception and any
				// other exception raised by code run inside the loop.
				Looper.loop();
			} catch (Exception e) {
			}
    }
    		
    /**
     * 根据关键服务标识，获取有效的航班标识：
     * 1、关键服务不存在时返回空；
     * 2、没有关联航班时，选择当前航班标识；
     * 3、定义了默认进出港属性时，选择与默认进出港属性相符的航班；
     * 4、否则选择与关键服务进出港属性相符的航班。
     */
    private String getFlightIdByKeyServiceId(String keyServiceId){
		// Example: a 'D' flight with an associated flight and default in/off 'A' yields
		// asscFlightIdStr. With no default and service in/off 'A', the same flight also yields
		// asscFlightIdStr. A value other than 'A' or 'D' in the deciding field leaves the result
		// empty.
		WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceId);
		String flightIdServiceStr = "";
		if(wlUserKeyServicesInfo==null){
			flightIdServiceStr = "";
		}else{
			String isOffInTmp = wlUserKeyServicesInfo.getIsoffin();
			String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();
			if(isDefaultTmp==null||"".equals(isDefaultTmp)){
				if(asscFlightIdStr==null||"".equals(asscFlightIdStr)){
					flightIdServiceStr = flightIdStr;
				}else{				
					if("A".equals(isOffInTmp)){
						if("A".equals(flightIsOffInStr)){
							flightIdServiceStr = flightIdStr;
						}else if("D".equals(flightIsOffInStr)){
							flightIdServiceStr = asscFlightIdStr;
						}
					} else if ("D".equals(isOffInTmp)){
						if("D".equals(flightIsOffInStr)){
							flightIdServiceStr = flightIdStr;
						}else if("A".equals(flightIsOffInStr)){
							flightIdServiceStr = asscFlightIdStr;
						}
					}
				}
			}else{
				if(asscFlightIdStr==null||"".equals(asscFlightIdStr)){
					flightIdServiceStr = flightIdStr;
				}else{
					if("A".equals(flightIsOffInStr)){
						if("A".equals(isDefaultTmp)){
							flightIdServiceStr = flightIdStr;
						}else if("D".equals(isDefaultTmp)){
							flightIdServiceStr = asscFlightIdStr;
						}
					} else if ("D".equals(flightIsOffInStr)){
						if("A".equals(isDefaultTmp)){
							flightIdServiceStr = asscFlightIdStr;
						}else if("D".equals(isDefaultTmp)){
							flightIdServiceStr = flightIdStr;
						}
					}
				}
			}
		}
		
		return flightIdServiceStr;
    }

	
    // 异常列表显示Adapter
	class AbnormalBaseAdapter extends ArrayAdapter<String> {
	    /**
	     * The list passed in becomes the adapter's backing list. Refilling abnormalArrayList in
	     * place, as initAbnormalNode does, therefore changes what dialog 23 shows.
	     */
	    public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp) {
	        super(HisFlightDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, abnormalListTmp);                
	    }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = super.getView(position, convertView, parent);
            // A holder is attached only to a view that super.getView has just inflated. A recycled
            // view already carries its holder in the tag.
            if (v != convertView && v != null) {
                final AbnormalBaseHolder holder = new AbnormalBaseHolder();
                holder.abnormalBaseText = (TextView) v
                        .findViewById(R.id.contentText);

                v.setTag(holder);
            }

            AbnormalBaseHolder holder = (AbnormalBaseHolder) v.getTag();

            String abnormalName = (String) getItem(position);

            holder.abnormalBaseText.setText(abnormalName);

            return v;
        }

	}
	

	
	
	/**
	 * Linear search of the captured key services by id. It returns the first match's process list,
	 * or null when keyservices is null or no id matches.
	 */
	private ArrayList<WlUserKeyServiceProcessInfo> getProcessByKeyServiceId(String keyServiceId){
		
		ArrayList<WlUserKeyServiceProcessInfo> keyServiceProcessList = null;
		
		if (keyservices != null)
		    {
			    for (WlUserKeyServicesInfo userKeyServicesInfo : keyservices)
			    	if (userKeyServicesInfo.getId().equals(keyServiceId))
			    	{
			    		keyServiceProcessList = userKeyServicesInfo.getProcesses();
			    		break;
			    	}
		    	}
		
		return keyServiceProcessList;
	}
	
	
	
	
	
	
	/**
	 * Rebinds the node adapter's data to the manager's list, sorts the nodes with SortList(13) and
	 * each node's history with SortList(8), then notifies the adapter. The group row treats the
	 * last entry of this sorted history as the latest, so the history sort decides which abnormal
	 * text a row shows.
	 */
	private void displayFlightKeyNode()
	{

		listItem_flightKeyNodeList = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
		Collections.sort(listItem_flightKeyNodeList, new SortList(13));
		
		if (listItem_flightKeyNodeList.size() > 0)
		{
	        ListIterator<WlFlightKeyNodeInfo> itr = listItem_flightKeyNodeList.listIterator();
	        while (itr.hasNext()) {
	        	WlFlightKeyNodeInfo keyNodeTmp = itr.next();
	        	ArrayList<WlHistoryNodesInfo> keyHistoryNodeList = keyNodeTmp.getHistorynodes();
	        	if (keyHistoryNodeList != null)
	        	{
	        	    Collections.sort(keyHistoryNodeList, new SortList(8));
	            	keyNodeTmp.setHistorynodes(keyHistoryNodeList);
	            	itr.set(keyNodeTmp);
	        	}
	        }
		}

	    keyNodeAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Refreshes only on the guard tab (detailSelectIndexNo 2 on this screen). keySelectIndexNo 1
	 * re-queries key services and 2 re-queries key nodes. Creating dialog 11 or 28 clears
	 * nodeQueryFlag, which stops the node query here.
	 */
	private void updateTaskAuto(){
        if (detailSelectIndexNo == 2)
		{
			if (keySelectIndexNo == 1)
			{
		        // The service query is skipped while serviceQueryFlag is false. Focus on a
		        // service-data box or a report input box sets it that way.
		        if (serviceQueryFlag == true)
		        {
		        	String aflightIdStr;
		        	String dflightIdStr;
		        	if ("A".equals(flightIsOffInStr))
		        		aflightIdStr = flightIdStr;
		        	else 
		        		aflightIdStr = asscFlightIdStr;
		        	
		        	if ("D".equals(flightIsOffInStr))
		        		dflightIdStr = flightIdStr;
		        	else 
		        		dflightIdStr = asscFlightIdStr;
		        	
		        	FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
		        	// The timed queries call httpPostBackGround directly on the Timer thread
		        	// instead of execute(). Any changes in the query arguments must match the
		        	// guard tab and button handlers.
		        	HTTPSendTask					sendTask = new HTTPSendTask();
					sendTask
					.httpPostBackGround(MsgSendContent.getInstance()
							.sendFlightKeyServiceQuery(aflightIdStr, dflightIdStr, 
	                		UserReferenceListManager.getInstance().getUserKeyServiceIdList(), 
	                		UserReferenceListManager.getInstance().getOtherKeyServiceIdList()));
		        }
			}
			else if (keySelectIndexNo == 2)
			{
		        if (nodeQueryFlag == true)
		        {
		        	
					HTTPSendTask					sendTask = new HTTPSendTask();
					sendTask
					.httpPostBackGround(MsgSendContent.getInstance()
							.sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, 
	                		UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
	                		UserReferenceListManager.getInstance().getOtherKeyNodeIdList()));
		        }
			}
		}
	}
	
	
	/**
	 * Runs only for the TXL flow, when MyHandler case 61 supplies the new task id. It takes the
	 * first service data marked 'W' in the saved key service and sends the collected luggage codes
	 * as that entry's value for the task. An empty code string sends nothing.
	 */
	private void sendTxlServiceData(String taskID)
	{
		
		if (specialType != null && "TXL".equals(specialType))
		{
			// the luggage codes go into the first writable service data of the key service
			ArrayList<WlUserKeyServiceServiceDataInfo> serviceDataList = UserKeyServiceListManager.getInstance().GetKeyService(keyServiceIdToSave).getServicedatas();
			if (serviceDataList != null)
			{
				for (WlUserKeyServiceServiceDataInfo userServiceDataInfo : serviceDataList)
				{
					if ("W".equals(userServiceDataInfo.getRecordtype()))
					{
						String[] servicedatasidArray = new String[1];
						String[] servicedatasvalueArray = new String[1];
						servicedatasidArray[0] = userServiceDataInfo.getId();
						// The luggage codes collected in dialog 21 come back from AddLugageManager
						// as one string.
						servicedatasvalueArray[0] = AddLugageManager.getInstance().getLugageCodeStr();
						if (!servicedatasvalueArray[0].equals(""))
						{
							HTTPSendTask sendTaskServiceData = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskProgressDataOnlyAct(
									taskID,
									userServiceDataInfo.getProcessid(),
									servicedatasidArray, 
									servicedatasvalueArray
									), 1, HisFlightDetailActivity.this);
							sendTaskServiceData.execute();
						}
						// The loop stops at the first 'W' entry whether or not anything was sent,
						// so later 'W' entries are not used.
						break;
					}
					
				}
			}
		}																				
	}
	
	
	
	/**
	 * Clears AddLugageManager each time dialog 21 is built, so codes from an earlier dialog do not
	 * carry over.
	 */
	private void initLugageInputDetail(View view) {
		AddLugageManager.getInstance().clearAddLugageList();
		ok_but = (Button) view.findViewById(R.id.ok_but);
		cancel_but = (Button) view.findViewById(R.id.cancel_but);
		addlugage_but = (ImageButton)view.findViewById(R.id.addlugage_but);
		lugCodeInput = (EditText) view.findViewById(R.id.lugCodeInput);
		lugageaddlistView = (ListView)view.findViewById(R.id.lugageaddlist);

		displayAddLugageList();
		
		addlugage_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// Empty input only shows a toast. The text is not trimmed, so a code made of
				// spaces is accepted.
				if ("".equals(lugCodeInput.getText().toString()))
				{
					Toast.makeText(getApplicationContext(), "请输入行李编号", Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					// After the add, the list view is rebuilt from the manager's collection rather
					// than appended to, and the input box is emptied for the next code.
					AddLugageManager.getInstance().addLugageSet(lugCodeInput.getText().toString());
					displayAddLugageList();
					lugCodeInput.setText("");
				}
			}
		});
		
		
		ok_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int lugageSize = AddLugageManager.getInstance().GetSize();
				// At least one code is required. The apply is sent with type 'S' right away. The
				// codes themselves follow later through sendTxlServiceData, once case 61 returns a
				// task id.
				if (lugageSize > 0)
				{
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
							flightIdSaveForApplyTask, 
							keyServiceIdToSave,
							EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
							"S"
							), 1, HisFlightDetailActivity.this);
					sendTask.execute();
					
					// removeDialog discards the cached dialog, so the next showDialog(21) builds
					// it again and clears the codes.
					removeDialog(21);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "请输入行李编号再确认！", Toast.LENGTH_LONG).show();
				}
			}
		});

		cancel_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				removeDialog(21);
			}
		});
	}
	
	
	/**
	 * Copies the manager's collection into addLugageList in its iteration order. A new adapter is
	 * set every time instead of notifying the old one.
	 */
	private void displayAddLugageList() {
		addLugageList.clear();
		Collection <String> collTmp;
		
		collTmp = AddLugageManager.getInstance().getLugageSet();
		for (String lugageStr:collTmp)
		{
			addLugageList.add(lugageStr);
		}
		
		lugageaddlistView.setAdapter(new AddLugageAdapter(this));
	}
	
	
	
	/**
	 * Builds each numbered dialog and also calls show() on it before returning. Every close path
	 * uses removeDialog, so each showDialog builds the dialog anew with fresh state. Dialogs 11
	 * and 28 pause the timed node query until they close.
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(final int id, Bundle bundle) {
		Dialog dialog = null;
		switch (id) {
		// Dialog 11 lets the user enter the abnormal reason for the node id given in the bundle.
		// showDialog(11) must be given a bundle carrying ABNORMALKEYNODEID, because getString is
		// called on it.
		case 11:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			
			nodeQueryFlag = false;
	    	LayoutInflater inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        View view = inflater.inflate(R.layout.abnormalnode_select_dlg, null);
	        initAbnormalNode(view, bundle.getString("ABNORMALKEYNODEID"));
	        
	        dialog.setContentView(view);
			
	        Display displayabc = getWindowManager().getDefaultDisplay();
	        // These thresholds use <=, unlike the < used by dialogs 23 and 25. A width of exactly
	        // 500 therefore gets 440x500 here, where the pick lists would use 600x900.
	        if (displayabc.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 500;
			}
	        else if (displayabc.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 800;
	        }
	        else if (displayabc.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 950;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		// Dialog 21 collects luggage codes for the TXL start flow. It is opened from dialog 13's
		// continue button or from MyHandler case 42.
		case 21:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.lugagecodeinput_dlg, null);
	        initLugageInputDetail(view);
			
	        dialog.setContentView(view);

	        Display displaydetail = getWindowManager().getDefaultDisplay();
	        if (displaydetail.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 700;
			}
	        else if (displaydetail.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 1000;
	        }
	        
	        else if (displaydetail.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 1450;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		// Dialog 13 lists the tasks already on this key service (staff name and mapped distribute
		// state) and asks whether to continue. Its title depends on applyType 'A' or 'S'; any
		// other value leaves no title.
		case 13:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			String[] items = getTaskListAdapterByKeyService();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					HisFlightDetailActivity.this);
			if ("A".equals(applyType))
			{
				builder.setTitle("是否继续申请？");
			} else if ("S".equals(applyType))
			{
				builder.setTitle("是否继续发起？");
			}
			
			// Tapping a listed task does nothing; the list is for information only.
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.setPositiveButton(R.string.goon,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Continue removes the dialog, passes keyServiceIdToSave to the service list
					// manager, and then follows the same branches as the empty-list path of case
					// 42. 'A' applies directly, and 'S' either opens dialog 21 for TXL or applies
					// with 'S'.
					removeDialog(id);
					
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
					
					if (applyType.equals("A"))
					{
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
								flightIdSaveForApplyTask,
								keyServiceIdToSave, 
								EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
								"A"
								), 1, HisFlightDetailActivity.this);
						sendTask.execute();
					}
					else if ("S".equals(applyType))
					{
						// A TXL start goes through dialog 21 first, and that dialog sends the
						// apply once codes are entered.
						if (specialType != null && "TXL".equals(specialType))
						{
                            showDialog(21);
							
						}
						else
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
									flightIdSaveForApplyTask,
									keyServiceIdToSave, 
									EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
									"S"
									), 1, HisFlightDetailActivity.this);
							sendTask.execute();
						}
						
					}
				}
			});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(13);
				}
			});
			dialog = builder.create();
			break;
		// Dialog 23 is the abnormal reason pick list that initAbnormalNode fills. The chosen text
		// goes into abnormalInput_DlgTmp_Edit, the edit box of the dialog 11 that opened it.
		case 23:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
	        
	        abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
	        final AbnormalBaseAdapter listItemAdapterAbnormalBase = new AbnormalBaseAdapter(abnormalArrayList);
	        abnormalBaseListView.setAdapter(listItemAdapterAbnormalBase);
	        abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position,
						long rowId) {
					abnormalInput_DlgTmp_Edit.setText(listItemAdapterAbnormalBase.getItem(position));
					removeDialog(23);
				}
        		
        	});

	        dialog.setContentView(view);

			Display displaydrag = getWindowManager().getDefaultDisplay();
	        if (displaydrag.getWidth() < 500)
			{
	            params.width = 440;
	            params.height = 600;
			}
	        else if (displaydrag.getWidth() < 800)
	        {
	            params.width = 600;
	            params.height = 900;
	        }
	        else if (displaydrag.getWidth() < 1100)
	        {
	            params.width = 850;
	            params.height = 1250;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		case 25:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			// Dialog 25 is built only when both serviceDataInputTemp and the preset list are set.
			// Otherwise the bare Dialog created above is returned and shown with no content view.
			if (serviceDataInputTemp != null && serviceDataSelectArrayList != null)
			{
				inflater = LayoutInflater.from(HisFlightDetailActivity.this);
		        view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
		        
		        abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
		        final AbnormalBaseAdapter listItemAdapterDataSelect = new AbnormalBaseAdapter(serviceDataSelectArrayList);
		        abnormalBaseListView.setAdapter(listItemAdapterDataSelect);
		        abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,
							long rowId) {
						serviceDataInputTemp.setText(listItemAdapterDataSelect.getItem(position));
						removeDialog(25);
					}
		        		
		        	});

		        dialog.setContentView(view);
		        
				Display displayservicedataselect = getWindowManager().getDefaultDisplay();
		        if (displayservicedataselect.getWidth() < 500)
				{
		            params.width = 440;
		            params.height = 600;
				}
		        else if (displayservicedataselect.getWidth() < 800)
		        {
		            params.width = 600;
		            params.height = 900;
		        }
		        
		        else if (displayservicedataselect.getWidth() < 1100)
		        {
		            params.width = 850;
		            params.height = 1250;
			    }
		        
		        dialog.getWindow().setAttributes(params);

			}
			break;
		// Dialog 28 is the time entry for a node's actual time. Like dialog 11, it pauses the
		// timed node query until closed.
		case 28:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			nodeQueryFlag = false;
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.systimeset_dlg, null);
	        initSystimeDlg(view);
	        dialog.setContentView(view);
				
	        Display displaySystime = getWindowManager().getDefaultDisplay();
	        if (displaySystime.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 440;
			}
	        else if (displaySystime.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 600;
	        }
	        else if (displaySystime.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 850;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		default:
		}
		
		// swallow hardware keys while the dialog is open; back also closes it
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean flag = true;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back restores the node query flag for dialogs 11 and 28, removes the dialog,
					// then falls through to the consumed keys. The listener therefore returns true
					// for it.
					if (id == 11 || id == 28) {
						nodeQueryFlag = true;
					}
					removeDialog(id);
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					break;
				// Keys other than the listed ones return false and go on to the dialog's normal
				// handling.
				default:
					flag = false;
					break;
				}
				return flag;
			}
		});
		
		// Touching outside does not close any of these dialogs, so closing goes through buttons,
		// rows or the back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		dialog.show();

		return dialog;
	}	
	
	/**
	 * Builds one label per queried task: staff name, two spaces, then the mapped distribute state.
	 * MyHandler case 42 opens dialog 13, the only caller, only when the list has entries.
	 */
	private String[] getTaskListAdapterByKeyService()
    {
		ArrayList<WlTaskQueryByKeyserviceInfo> taskList = TaskQueryByKeyServiceManager.getInstance().getTaskList();

	    ListIterator<WlTaskQueryByKeyserviceInfo> itr = taskList.listIterator();
	    

	    int i = 0;
	    
		String[] taskArray = new String[taskList.size()];
	    while (itr.hasNext()) { 
	    	WlTaskQueryByKeyserviceInfo taskInfo = itr.next();
	    	taskArray[i] = taskInfo.getStaffname() + "  " + DistributeStateMap.getInstance().GetStateValue(taskInfo.getDistributestate());
	    	i++;
	    }
	    
	    return taskArray;
    }

    /**
     * 系统时间设定对话框显示初始化
     *
     * @param dialogView
     */
    private void initSystimeDlg(View dialogView) {

        // 获取控件
        final EditText yearinput_edit = (EditText) dialogView
                .findViewById(R.id.yearinput_edit);

        final EditText monthinput_edit = (EditText) dialogView
                .findViewById(R.id.monthinput_edit);

        final EditText dayinput_edit = (EditText) dialogView
                .findViewById(R.id.dayinput_edit);

        final EditText timeinput_edit = (EditText) dialogView
                .findViewById(R.id.timeinput_edit);
        Button ok_but = (Button) dialogView.findViewById(R.id.ok_but);
        Button cancel_but = (Button) dialogView.findViewById(R.id.cancel_but);

        // The fields are prefilled from RET_SYSTIME read as yyyy-MM-dd HH:mm: year, month, day and
        // a four-digit HHmm. The same string supplies the day in the confirmed text, so it has to
        // be set whenever OK can be pressed.
        final String sysTimeStr = DynamicConfig.getInstance().GetDynamicArg(
                "RET_SYSTIME");

        if (sysTimeStr != null && !"".equals(sysTimeStr)) {
            yearinput_edit.setText(sysTimeStr.subSequence(0, 4));
            monthinput_edit.setText(sysTimeStr.subSequence(5, 7));
            dayinput_edit.setText(sysTimeStr.subSequence(8, 10));
            // Hours and minutes are joined without a colon, e.g. 14:05 becomes 1405. That is the
            // four-character form the OK handler checks.
            timeinput_edit.setText("" + sysTimeStr.subSequence(11, 13)
                    + sysTimeStr.subSequence(14, 16));
        }

        // 设定
        ok_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // 格式确认
                String sysTimeOnly = timeinput_edit.getText().toString();

                // 4位数字?
                if (sysTimeOnly.length() == 4) {
                    // Only exactly four characters are accepted. HH must be 00-23 and mm 00-59.
                    // Example: 0930 is written back as 09:30[dd], while 2400 fails the hour check
                    // and 1260 fails the minute check.
                    String hourStr = sysTimeOnly.substring(0, 2);
                    String minStr = sysTimeOnly.substring(2, 4);
                    if (Integer.valueOf(hourStr).intValue() >= 0
                            && Integer.valueOf(hourStr).intValue() <= 23
                            && Integer.valueOf(minStr).intValue() >= 0
                            && Integer.valueOf(minStr).intValue() <= 59) {
                        // 合法时间
                        sysTimeInput_Tmp_Edit.setText(""
                                + hourStr
                                + ":"
                                + minStr
                                + "["
                                + sysTimeStr.subSequence(8, 10)
                                + "]");
                    } else {
                        // 非法时间
                        Toast.makeText(HisFlightDetailActivity.this,
                                "时间格式不对，请重新输入!", 0).show();
                    }
                } else {
                    Toast.makeText(HisFlightDetailActivity.this,
                            "时间格式不对，请重新输入!", 0).show();
                }

                // The flag is restored and the dialog removed even after an invalid entry. Bad
                // input therefore closes the dialog with only a toast.
                nodeQueryFlag = true;
                // 关闭系统时间对话框
                removeDialog(28);
            }

        });

        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                nodeQueryFlag = true;
                removeDialog(28);
            }

        });
    }

    /**
     * 异常原因初始化
     *
     * @param dialogView
     */
    private void initAbnormalNode(View dialogView,
                                  final String abnormalKeyNodeId) {

        // 获取控件
        final RadioGroup abnormalreportmode = (RadioGroup) dialogView
                .findViewById(R.id.abnormalreportmode);
        final RadioButton abnormalselect_but = (RadioButton) dialogView
                .findViewById(R.id.abnormalselect_but);
        final RadioButton abnormalinput_but = (RadioButton) dialogView
                .findViewById(R.id.abnormalinput_but);
        final EditText abnormalinput_edit = (EditText) dialogView
                .findViewById(R.id.abnormalinput_edit);
        Button confirm_but = (Button) dialogView.findViewById(R.id.confirm_but);
        Button clear_but = (Button) dialogView.findViewById(R.id.clear_but);

        // In select mode the box is not focusable, so a touch opens the reason pick list instead
        // of a keyboard. In input mode the box is focusable and this listener does nothing.
        // Returning false lets the touch continue to the view either way.
        abnormalinput_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (abnormalinput_edit.isFocusable() == false) {

                    // 获取异常原因选择列表
                    List<WlAbnormalReasonNodeInfo> abnormalReasonSelectList = AbnormalReasonBaseManager
                            .getInstance().GetAbnormalNodeList(
                                    abnormalKeyNodeId);

                    // Reasons for this node are sorted with SortList(11) and shown as code, an
                    // enumeration comma and name. A null list only shows a toast asking for edit
                    // mode.
                    if (abnormalReasonSelectList != null) {

                        // 排序
                        Collections.sort(abnormalReasonSelectList, new SortList(
                                11));

                        ArrayList<String> abnormalArrayList = new ArrayList<String>();
                        // The field list is emptied and refilled in place because dialog 23's
                        // adapter is built on that same list object.
                        HisFlightDetailActivity.this.abnormalArrayList.clear();

                        for (WlAbnormalReasonNodeInfo abnormalNodeInfo : abnormalReasonSelectList) {
                            HisFlightDetailActivity.this.abnormalArrayList.add(abnormalNodeInfo.getCode() + "、"
                                    + abnormalNodeInfo.getName());
                        }

                        // Remembers which box dialog 23 should fill, since that dialog is built
                        // separately and reaches the box only through this field.
                        abnormalInput_DlgTmp_Edit = abnormalinput_edit;

                        Bundle b = new Bundle();
                        b.putString("ABNORMALKEYNODEID", abnormalKeyNodeId);
                        // 弹出异常原因选择对话框
                        showDialog(23, b);
                    } else {
                        Toast.makeText(HisFlightDetailActivity.this,
                                "没有可选项，请使用编辑模式！", 0).show();
                    }

                }
                return false;
            }
        });

        // 设定
        abnormalreportmode
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {

                        // On Android, setFocusable(false) also clears focusable-in-touch-mode,
                        // which is why input mode sets both flags back.
                        if (i == abnormalselect_but.getId()) {
                            abnormalinput_edit.setFocusable(false);
                        } else if (i == abnormalinput_but.getId()) {
                            // 设定可以输入
                            abnormalinput_edit.setFocusable(true);
                            abnormalinput_edit.setFocusableInTouchMode(true);
                        }
                    }

                });

        // 点击确定后的事件注册
        confirm_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirm copies the text unchanged into abnormalInput_Tmp_Edit, the group row's
                // abnormal box. Nothing is sent until that row's commit or abnormal commit button
                // is tapped.
                String abnormalStr = abnormalinput_edit.getText().toString();

                abnormalInput_Tmp_Edit.setText(abnormalStr);

                nodeQueryFlag = true;
                // 关闭异常原因输入对话框
                removeDialog(11);
            }

        });

        // 点击清除后的事件注册
        clear_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clear empties the row's box, restores the node query and closes the dialog, just
                // like confirm.
                abnormalInput_Tmp_Edit.setText("");

                nodeQueryFlag = true;
                removeDialog(11);
            }

        });
    }

    /**
     * Views of one history row, cached in the row's tag by FliKeyNodeAdapter.getChildView.
     */
    public final class FliKeyNodeChildHolder {
        public TextView keyNodeTimeTitle_list;
        public TextView keyNodeTimeText_list;
        public ScrollTextView keyNodeUserText_list;
        public TextView abnormal_title_Text;
        public TextView abnormal_content_Text;
        public RelativeLayout nodeTimeLayout;
        public RelativeLayout nodeAbnormalLayout;
    }

    /**
     * Caches the single text view of a pick-list row for AbnormalBaseAdapter.
     */
    public final class AbnormalBaseHolder {
        public TextView abnormalBaseText;
    }

    // 行李号添加注册Adapter
    class AddLugageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public AddLugageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads addLugageList directly. displayAddLugageList refills that list just before it
            // creates each adapter.
            return addLugageList.size();
        }

        @Override
        public Object getItem(int position) {
            return addLugageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddLugageViewHolder holder = null;

            if (convertView == null) {
                holder = new AddLugageViewHolder();
                convertView = mInflater.inflate(R.layout.lugageadd_list, null);
                holder.lugagecodeText = (TextView) convertView
                        .findViewById(R.id.lugagecodeText);
                convertView.setTag(holder);
            } else {
                holder = (AddLugageViewHolder) convertView.getTag();
            }

            holder.lugagecodeText.setText(addLugageList.get(position));

            return convertView;
        }
    }

    public final class AddLugageViewHolder {
        public TextView lugagecodeText;
    }

	// 航班关键节点信息
	/************* 关键节点条目Adapter ****************/
    class FliKeyNodeAdapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;

        public FliKeyNodeAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Groups are key nodes and children are each node's history entries in sorted order.
            // Ids are plain positions.
            return childPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Only called for positions below getChildrenCount, which is 0 when the history list
            // is null.
            return listItem_flightKeyNodeList.get(groupPosition)
                    .getHistorynodes().get(childPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            FliKeyNodeChildHolder fliKeyNodeChildHolder = null;

            if (convertView == null) {
                fliKeyNodeChildHolder = new FliKeyNodeChildHolder();
                convertView = mInflater
                        .inflate(R.layout.flightkeynodechild_list, null);

                fliKeyNodeChildHolder.keyNodeUserText_list = (ScrollTextView) convertView
                        .findViewById(R.id.keyNodeUserText);
                fliKeyNodeChildHolder.keyNodeTimeTitle_list = (TextView) convertView
                        .findViewById(R.id.keyNodeTimeTitle);
                fliKeyNodeChildHolder.keyNodeTimeText_list = (TextView) convertView
                        .findViewById(R.id.keyNodeTimeText);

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

            // 当前历史节点
            WlHistoryNodesInfo wlHistoryNodesInfo = listItem_flightKeyNodeList
                    .get(groupPosition).getHistorynodes().get(childPosition);

            fliKeyNodeChildHolder.keyNodeUserText_list.setText(wlHistoryNodesInfo.getReportuser());

            // set node abnormal data
            if ("".equals(wlHistoryNodesInfo.getAbnormalname())) {
                // Only an empty name hides the abnormal block. A null name takes the other branch,
                // which shows the block.
                fliKeyNodeChildHolder.nodeAbnormalLayout
                        .setVisibility(View.GONE);
            } else {
                //display
                fliKeyNodeChildHolder.nodeAbnormalLayout
                        .setVisibility(View.VISIBLE);
                //set data
                if (wlHistoryNodesInfo.getAbnormalcode() != null
                        && !"".equals(wlHistoryNodesInfo.getAbnormalcode())) {
                    // With a code the text reads [code]name; with no code it reads just the name.
                    fliKeyNodeChildHolder.abnormal_content_Text
                            .setText("["
                                    + wlHistoryNodesInfo.getAbnormalcode()
                                    + "]"
                                    + wlHistoryNodesInfo.getAbnormalname());
                } else {
                    fliKeyNodeChildHolder.abnormal_content_Text
                            .setText(wlHistoryNodesInfo.getAbnormalname());
                }

            }

            // set node time data
            if (wlHistoryNodesInfo.getEndtime() != null
                    && !"".equals(wlHistoryNodesInfo.getEndtime())) {
                // The end time prints as HH:mm[dd]. A row with no end time hides both the time
                // title and the value, and clears the text so a recycled view shows nothing stale.
                String endTime = wlHistoryNodesInfo.getEndtime();

                if (endTime.length() > 0) {
                    //display
                    fliKeyNodeChildHolder.keyNodeTimeTitle_list
                            .setVisibility(View.VISIBLE);
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setVisibility(View.VISIBLE);
                    //set data
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setText(""
                                    + endTime.substring(11, 16)
                                    + "["
                                    + endTime.substring(8, 10)
                                    + "]");

                } else {
                    //hide
                    fliKeyNodeChildHolder.keyNodeTimeTitle_list
                            .setVisibility(View.GONE);
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setVisibility(View.GONE);
                    //set data
                    fliKeyNodeChildHolder.keyNodeTimeText_list
                            .setText("");
                }
            } else {
                //hide
                fliKeyNodeChildHolder.keyNodeTimeTitle_list
                        .setVisibility(View.GONE);
                fliKeyNodeChildHolder.keyNodeTimeText_list
                        .setVisibility(View.GONE);
                //set data
                fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null history list counts as zero children, so the group shows neither the arrow
            // nor the count.
            return listItem_flightKeyNodeList.get(groupPosition).getHistorynodes() == null ? 0
                    : listItem_flightKeyNodeList.get(groupPosition)
                    .getHistorynodes().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listItem_flightKeyNodeList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listItem_flightKeyNodeList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

		// 获取当前组的这里也就是预计时间时对应的View
		@Override
		public View getGroupView(final int groupPosition,
				final boolean isExpanded, View convertView, ViewGroup parent) {
			final FliKeyNodeGroupHolder holder;
			if (convertView == null) {
				holder = new FliKeyNodeGroupHolder();
				convertView = mInflater.inflate(R.layout.flightkeynodegroup_list,
						null);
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
				// 取出holder
				holder = (FliKeyNodeGroupHolder) convertView.getTag();
			}
			// 设置是否展开
			boolean isExpand = true;
			// Expansion is reapplied from keyNodeExpandMap on every bind, because a redraw
			// rebuilds rows by position. A position with no entry is collapsed.
			if (HisFlightDetailActivity.this.keyNodeExpandMap
					.get(groupPosition) != null
					&& HisFlightDetailActivity.this.keyNodeExpandMap
							.get(groupPosition)) {
				flightKeyNodeList.expandGroup(groupPosition);
				isExpand = true;
			} else {
				flightKeyNodeList.collapseGroup(groupPosition);
				isExpand = false;
			}
			// The abnormal box takes no soft-keyboard input. Its text comes only from dialog 11,
			// which its click listener opens.
			holder.abnormal_Input.setInputType(InputType.TYPE_NULL);
			// 获取当前组的详细信息
			final WlFlightKeyNodeInfo wlFlightKeyNodeInfo = listItem_flightKeyNodeList
					.get(groupPosition);
			holder.keyNodeNameText_list.setText(wlFlightKeyNodeInfo.getName());
			// The plan time prints as HH:mm[dd]. The flag beside it, overtime or warning, is
			// chosen either from the history or from the clock.
			if (wlFlightKeyNodeInfo.getPlanendtime() != null
					&& !"".equals(wlFlightKeyNodeInfo.getPlanendtime())) {
				holder.keyNodePTimeInput_list.setText(wlFlightKeyNodeInfo
						.getPlanendtime().substring(11, 16)
						+ "["
						+ wlFlightKeyNodeInfo.getPlanendtime().substring(8, 10)
						+ "]");
				// Scans the history from its start and keeps the first entry with a non-empty end
				// time.
				final ArrayList<WlHistoryNodesInfo> lastHistoryNodeList = wlFlightKeyNodeInfo
						.getHistorynodes();
				String endTime = "";
				if (lastHistoryNodeList != null) {
					for (WlHistoryNodesInfo hisNodes : lastHistoryNodeList) {
						if (hisNodes.getEndtime() != null
								&& !"".equals(hisNodes.getEndtime())) {
							endTime = hisNodes.getEndtime();
							break;
						}
					}
				}
				// 如果计划时间<实际时间 显示超时
				if (lastHistoryNodeList != null
						&& lastHistoryNodeList.size() > 0) {
					// With history, overtime shows when that end time is at or after the plan,
					// comparing the first 19 characters as text. Example: a plan ending 10:00:00
					// and an end of 10:00:00 on the same day compare equal (result 0), so overtime
					// shows. An earlier end, or history without any end time, shows no flag.
					if (!"".equals(endTime)
							&& wlFlightKeyNodeInfo
									.getPlanendtime()
									.substring(0, 19)
									.compareTo(endTime.substring(0, 19)) <= 0) {
						holder.keyNodePTimeOvertime_list.setVisibility(View.VISIBLE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					} else {
						holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					}
				} else {
					// 与当前时间进行对比
					if (wlFlightKeyNodeInfo
							.getPlanendtime()
							.substring(0, 19)
							.compareTo(
									OperToolHelper.getInstance()
											.getCurrentTimeToSecond()
											.substring(0, 19)) <= 0) {
						// 显示超时
						holder.keyNodePTimeOvertime_list.setVisibility(View.VISIBLE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					} else {
						// 判断当前时间 显示预警
						String wirelessMin = wlFlightKeyNodeInfo
								.getWirelessminutes();
						// Without history and before the plan time, a warning shows once the clock
						// passes plan minus wirelessminutes. Example: plan 10:00 with 15 shows the
						// warning from 09:45 until 10:00, after which the overtime branch applies.
						// The value must be a whole number for Long.parseLong.
						if (wirelessMin != null && !wirelessMin.equals("")) {
							long planEndTime = OperToolHelper.getInstance()
									.getLongTimeByStr(
											wlFlightKeyNodeInfo
													.getPlanendtime());
							long warmTime = planEndTime
									- Long.parseLong(wirelessMin)
									* 60 * 1000;
							if (System.currentTimeMillis() > warmTime) {
								// 显示预警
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
				// With no plan time the label is '--:--' and neither flag shows.
				holder.keyNodePTimeInput_list.setText("--:--");
				holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
				holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
			}
			// 历史节点信息
			String realTimeStr = "";
			boolean isHasHisNodesFlag = false;
			final ArrayList<WlHistoryNodesInfo> historyNodesList = wlFlightKeyNodeInfo
					.getHistorynodes();
			if (historyNodesList != null && historyNodesList.size() > 0) {
				isHasHisNodesFlag = true;
				// Walks the history from the end and keeps the first end time it finds, which is
				// the latest entry that has one. That time becomes the row's actual time.
				for (int i = historyNodesList.size() - 1; i >= 0; i--) {
					WlHistoryNodesInfo wlHistoryNodesInfo = historyNodesList
							.get(i);
					if (wlHistoryNodesInfo.getEndtime() != null
							&& !"".equals(wlHistoryNodesInfo.getEndtime())) {
						if ("".equals(realTimeStr)) {
							String endTime = wlHistoryNodesInfo.getEndtime();
							if (endTime.length() > 0) {
								realTimeStr = endTime;
							}
						}
					}
				}
				// 只取最后一个节点信息
				WlHistoryNodesInfo wlHistoryNodesInfoLast = historyNodesList
						.get(historyNodesList.size() - 1);
				// 异常处理显示
				if (wlHistoryNodesInfoLast.getAbnormalname() != null
						&& !"".equals(wlHistoryNodesInfoLast.getAbnormalname())) {
					// The abnormal text comes from the last history entry only: [code]name when a
					// code exists, the bare name otherwise, and '---' when the entry has no name.
					if (wlHistoryNodesInfoLast.getAbnormalcode() != null
							&& !"".equals(wlHistoryNodesInfoLast
									.getAbnormalcode())) {
						holder.abnormal_Txt_Input.setText("["
								+ wlHistoryNodesInfoLast.getAbnormalcode()
								+ "]" + wlHistoryNodesInfoLast.getAbnormalname());
					} else {
						holder.abnormal_Txt_Input.setText(wlHistoryNodesInfoLast
								.getAbnormalname());
					}
				} else {
					holder.abnormal_Txt_Input.setText("---");
				}

				if (realTimeStr.length() > 0) {
					holder.keyNodeRTimeInput_list.setText(realTimeStr
							.substring(11, 16)
							+ "["
							+ realTimeStr.substring(8, 10) + "]");
				} else {
					holder.keyNodeRTimeInput_list.setText("--:--");
				}
			} else {
				holder.keyNodeRTimeInput_list.setText("--:--");
			}
			// 当前用户是否对此节点有权限
			if (UserReferenceListManager.getInstance().isUserKeyNodeContainsId(
					wlFlightKeyNodeInfo.getId())) {
				// 如果曾经点击了返回操作，它不显示确认状态
				if (isHasHisNodesFlag) {
					// 关键节点状态显示
					if (HisFlightDetailActivity.this.nodeIdHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						// A node that was put back shows its commit and abnormal controls again.
						// When the node allows time edits ('Y'), the editable time is prefilled
						// from RET_SYSTIME as HH:mm[dd] and the read-only time is hidden.
						holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
						holder.keyNodeBack_but_list.setVisibility(View.GONE);
						holder.abnormalCommit_but.setVisibility(View.VISIBLE);
						holder.abnormalBack_but.setVisibility(View.GONE);
						if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
							holder.keyNodeRTimeInput_Edit_list
									.setVisibility(View.VISIBLE);
							holder.keyNodeRTimeInput_list.setVisibility(View.GONE);
							String systime = DynamicConfig
									.getInstance().GetDynamicArg("RET_SYSTIME");
							holder.keyNodeRTimeInput_Edit_list.setText(systime
									.substring(11, 16)
									+ "["
									+ systime.substring(8, 10) + "]");
						} else {
							holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
							holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
						}
						holder.abnormal_Input.setVisibility(View.VISIBLE);
						holder.abnormal_Txt_Input.setVisibility(View.GONE);
					} else {
						// A node not put back shows the back button when it has an actual time and
						// the commit button when it does not. Its abnormal controls are read-only.
						if (realTimeStr != null && !"".equals(realTimeStr)) {
							holder.keyNodeCommit_but_list
									.setVisibility(View.GONE);
							holder.keyNodeBack_but_list
									.setVisibility(View.VISIBLE);
						} else {
							holder.keyNodeCommit_but_list
									.setVisibility(View.VISIBLE);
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

					// 异常处理状态显示
					if (HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						// The abnormal back list is applied last and overrides the abnormal
						// controls set above. A node listed only here gets an editable abnormal
						// box even though its node controls stay read-only.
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
					// A node the user holds that has no history yet starts fully in edit mode,
					// with the editable time when time edits are allowed.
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
						holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
						holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// 关键节点状态显示
				holder.keyNodeCommit_but_list.setVisibility(View.GONE);
				// Nodes outside the user's key node list are read-only: no buttons, the abnormal
				// text and the plain actual time.
				holder.keyNodeBack_but_list.setVisibility(View.GONE);
				holder.abnormalCommit_but.setVisibility(View.GONE);
				holder.abnormalBack_but.setVisibility(View.GONE);
				holder.abnormal_Input.setVisibility(View.GONE);
				holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);
				holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
				holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
			}
			holder.abnormal_Input.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Listeners are reassigned on every bind, so the captured holder, node and
					// group position match the row's current data.
					abnormalInput_Tmp_Edit = holder.abnormal_Input;
					Bundle b = new Bundle();
					b.putString("ABNORMALKEYNODEID",
							wlFlightKeyNodeInfo.getId());
					showDialog(11, b);

				}
			});
			holder.keyNodeRTimeInput_Edit_list
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The time box opens dialog 28, which writes the chosen HH:mm[dd] back
							// into this box.
							sysTimeInput_Tmp_Edit = holder.keyNodeRTimeInput_Edit_list;
							showDialog(28);
						}
					});
			holder.keyNodeBack_but_list.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Back on a node puts it into both back lists and redraws the list. MyHandler
					// case 36 removes it again after a successful report.
					if (!HisFlightDetailActivity.this.nodeIdHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					if (!HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					displayFlightKeyNode();
				}
			});
			holder.keyNodeCommit_but_list.setOnClickListener(new OnClickListener() {// 节点确认
						@Override
						public void onClick(View v) {
							// The actual time is built from RET_SYSTIME's first 11 characters
							// (date and space), the first five characters (HH:mm) of the time box,
							// and ':00'. Example: a box reading 09:30[dd] gives that date with
							// 09:30:00. An empty box sends an empty time.
							abnormalNameStr = holder.abnormal_Input.getText()
									.toString();
							String curTimeStr ="";
							// 用系统日期加上输入的时分作为实际时间
							if (holder.keyNodeRTimeInput_Edit_list.getText() != null
									&& !"".equals(holder.keyNodeRTimeInput_Edit_list
											.getText().toString())) {
								String sysTimeStr = DynamicConfig
										.getInstance()
										.GetDynamicArg("RET_SYSTIME");
								curTimeStr = sysTimeStr.substring(0, 11)
										+ holder.keyNodeRTimeInput_Edit_list
												.getText().subSequence(0, 5)
										+ ":00";
							}
							endTime = curTimeStr;
							nodeId = wlFlightKeyNodeInfo.getId();
							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
											.sendFlightKeyNodeAct(flightIdStr,
													nodeId, curTimeStr,
													abnormalCodeStr,
													abnormalNameStr), 1,HisFlightDetailActivity.this);
							sendTask.execute();
							// The group position is saved so MyHandler can re-expand this group
							// after the reply redraws the list. The box is emptied once the
							// request is handed off.
							saveNodeExpandPos = groupPosition;
							holder.abnormal_Input.setText("");
						}
					});
			holder.abnormalBack_but.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					displayFlightKeyNode();
				}
			});
			holder.abnormalCommit_but.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					abnormalNameStr = holder.abnormal_Input.getText()
							.toString();
					// An abnormal report needs non-empty text. It is sent without a time, and case
					// 83 later appends it to the history.
					if (abnormalNameStr == null
							|| "".equals(abnormalNameStr)) {
						Toast.makeText(getApplicationContext(), "备注不能为空！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					nodeId = wlFlightKeyNodeInfo.getId();
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance()
									.sendFlightKeyNodeAbnormalAct(flightIdStr,
											nodeId, abnormalCodeStr,
											abnormalNameStr), 1,HisFlightDetailActivity.this);
					sendTask.execute();
					saveNodeExpandPos = groupPosition;
					holder.abnormal_Input.setText("");
				}
			});
			// 没有数据隐藏
			if (getChildrenCount(groupPosition) == 0) {
				// No history hides both the count and the arrow. An expanded group shows the down
				// arrow, and a collapsed one shows the child count instead.
				holder.nodeNoText_list.setVisibility(View.GONE);
				holder.arrowImage_list.setVisibility(View.GONE);
			} else if (isExpand) {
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
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, so they are not stable across redraws.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
    }


    // 航班选择Adapter
    class AppTaskFlightSelectAdapter extends ArrayAdapter<WlFlightInfo> {
        /**
         * Rows use the same spinner_seftdefine_list layout as the abnormal pick list. The holder
         * is attached only to freshly inflated views.
         */
        public AppTaskFlightSelectAdapter(
                ArrayList<WlFlightInfo> areaSelectListTmp) {
            super(HisFlightDetailActivity.this,
                    R.layout.spinner_seftdefine_list,
                    R.id.contentText,
                    areaSelectListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = super.getView(position, convertView, parent);
            if (v != convertView && v != null) {
                final AppTaskFlightSelectHolder holder = new AppTaskFlightSelectHolder();
                holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);

                v.setTag(holder);
            }

            AppTaskFlightSelectHolder holder = (AppTaskFlightSelectHolder) v.getTag();

            String flightNoTmp = ((WlFlightInfo) getItem(position)).getFlightno();
            String isOffInTmp = ((WlFlightInfo) getItem(position)).getIsoffin();
            // Anything other than 'A' is labelled as departure.
            if ("A".equals(isOffInTmp)) {
                isOffInTmp = "进港";
            } else {
                isOffInTmp = "出港";
            }


            holder.areaSelectText.setText(flightNoTmp + "  " + isOffInTmp);

            return v;
        }
    }

    public final class AppTaskFlightSelectHolder {
        public TextView areaSelectText;
    }

	// 设置ListView Item组件
	public final class FliKeyNodeGroupHolder {
		public ScrollTextView keyNodeNameText_list; // 关键节点名称
		public TextView keyNodePTimeInput_list; // 关键节点预计时间
		public TextView keyNodeRTimeInput_list; // 关键节点实际时间
		public EditText keyNodeRTimeInput_Edit_list; // 关键节点实际时间输入，修改时间
		public TextView keyNodePTimeWarm_list; // 关键节点预警时间
		public TextView keyNodePTimeOvertime_list; // 关键节点超时时间
		public TextView abnormal_Txt_Input; // 异常处理UI的非输入状态
		public EditText abnormal_Input; // 异常处理中UI的输入框
		public Button abnormalCommit_but; // 异常处理Button
		public Button abnormalBack_but; // 异常处理放弃
		public ImageView keyNodeCommit_but_list; // 关键节点Button
		public ImageView keyNodeBack_but_list; // 关键节点放弃
		public TextView nodeNoText_list;
		public ImageView arrowImage_list;
		public RelativeLayout forthline_layout;
	}


	/**
	 * Groups are the flight's key services. Children are each service's work tasks followed by its
	 * service data, so a child position at or past the task count indexes into the service data.
	 */
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {
		private HashMap<Integer, View> groupViewMap = new HashMap<Integer, View>();
		private LayoutInflater mInflater;

		public FliKeyServiceAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// Children of a key-service group are its work tasks.
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return listItem_flightKeyServiceList.get(groupPosition)
					.getWorktasks().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			FliKeyServiceTaskChildViewHolder keyServiceTaskHolder;
			if (convertView == null) {
				keyServiceTaskHolder = new FliKeyServiceTaskChildViewHolder();
				convertView = mInflater.inflate(
						R.layout.flightkeyservicetaskchild_list, null);
				keyServiceTaskHolder.progressLayout_list = (RelativeLayout) convertView
						.findViewById(R.id.progressLayout);
				keyServiceTaskHolder.taskNameText_list = (TextView) convertView
						.findViewById(R.id.taskNameText);
				keyServiceTaskHolder.lastProcessNameText_list = (TextView) convertView
						.findViewById(R.id.lastProcessNameText);
				keyServiceTaskHolder.dispatchTimeText_list = (TextView) convertView
						.findViewById(R.id.dispatchTimeText);
				keyServiceTaskHolder.serviceDataLayout_list = (RelativeLayout) convertView
						.findViewById(R.id.serviceDataLayout);
				keyServiceTaskHolder.proSerDataNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.proSerDataNameText);
				keyServiceTaskHolder.proSerDataShowText_list = (TextView) convertView
						.findViewById(R.id.proSerDataShowText);
				keyServiceTaskHolder.proSerDataInput_list = (EditText) convertView
						.findViewById(R.id.proSerDataInput);
				keyServiceTaskHolder.proSerDataCommit_but_list = (Button) convertView
						.findViewById(R.id.proSerDataCommit_but);
				convertView.setTag(keyServiceTaskHolder);
			} else {
				keyServiceTaskHolder = (FliKeyServiceTaskChildViewHolder) convertView
						.getTag();
			}
			// taskSize splits child positions: below it is a task row, from it the service data at
			// childPosition - taskSize. Example: 2 tasks and 3 data give children 0-1 as tasks and
			// 2-4 as data 0-2.
			int taskSize;
			if (listItem_flightKeyServiceList.get(groupPosition).getWorktasks() == null) {
				taskSize = 0;
			} else {
				taskSize = listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().size();
			}

			if (childPosition < taskSize) {
				keyServiceTaskHolder.progressLayout_list
						.setVisibility(View.VISIBLE);
				keyServiceTaskHolder.serviceDataLayout_list
						.setVisibility(View.GONE);
				// Tasks are numbered from 1 by their position after sorting, not by any task id.
				keyServiceTaskHolder.taskNameText_list.setText("任务"
						+ (childPosition + 1));
				String processName;
				// Status text is the task's progress name if set. Otherwise ACCEPT and RESUSE map
				// to their labels in the normal color, and anything else shows the unprocessed
				// label in a different color.
				if (listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().get(childPosition).getTaskprogressname() != null
						&& !listItem_flightKeyServiceList.get(groupPosition)
								.getWorktasks().get(childPosition)
								.getTaskprogressname().equals("")) {
					processName = listItem_flightKeyServiceList.get(
							groupPosition).getWorktasks().get(childPosition)
							.getTaskprogressname();
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else if ("ACCEPT".equals(listItem_flightKeyServiceList.get(
						groupPosition).getWorktasks().get(childPosition)
						.getDistributestate())) {
					processName = "接受";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else if ("RESUSE".equals(listItem_flightKeyServiceList.get(
						groupPosition).getWorktasks().get(childPosition)
						.getDistributestate())) {
					processName = "拒绝";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else {
					processName = "未处理";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#FF0000"));
				}
				keyServiceTaskHolder.lastProcessNameText_list
						.setText(processName);
				if (listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().get(childPosition).getDispatchtime() != null
						&& !listItem_flightKeyServiceList.get(groupPosition)
								.getWorktasks().get(childPosition)
								.getDispatchtime().equals("")) {
					// The dispatch time shows only HH:mm (characters 11-16), without the day.
					keyServiceTaskHolder.dispatchTimeText_list
							.setText(listItem_flightKeyServiceList.get(
									groupPosition).getWorktasks().get(
									childPosition).getDispatchtime()
									.substring(11, 16));
				} else {
					keyServiceTaskHolder.dispatchTimeText_list.setText("");
				}
				// Tapping a task clears the cached task detail, then stores the flight that
				// getFlightIdByKeyServiceId picks for this service and the service id. It then
				// queries the task detail. MyHandler case 32 reads that manager's detail to decide
				// whether to open the task screen.
				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// 清空已有的任务信息
						FlightTaskDetailManager.getInstance()
								.clearFlightTaskDetailInfo();
						// 保存航班id
						FlightTaskDetailManager.getInstance().setFlightId(
								getFlightIdByKeyServiceId(listItem_flightKeyServiceList
										.get(groupPosition).getId()));

						// 保存保障服务id
						FlightTaskDetailManager.getInstance().setKeyServiceId(
								listItem_flightKeyServiceList.get(groupPosition)
										.getId());

						// 获取任务id
						String taskId = listItem_flightKeyServiceList.get(
								groupPosition).getWorktasks().get(childPosition)
								.getId();
						// 初始化与服务器交互类
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightTaskDetailQuery(taskId), 1,
								HisFlightDetailActivity.this);
						sendTask.execute();
					}
				});
			} else {
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.GONE);
				keyServiceTaskHolder.serviceDataLayout_list
						.setVisibility(View.VISIBLE);

				// 在此判断服务数据值的类型，并在服务数据输入框做特殊处理
				WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_flightKeyServiceList
						.get(groupPosition).getServicedatas()
						.get(childPosition - taskSize);
				// Input type and hint follow the data type. Date, DateTime and Boolean get no
				// keyboard because pickers fill them below. An unknown or null type gets plain
				// text input with no hint set here.
				final String editType = wlFlightKeyServiceDataInfo.getType();

				if (editType != null && editType.equals("Integer")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_NUMBER);
					keyServiceTaskHolder.proSerDataInput_list.setHint("数字");
				} else if (editType != null && editType.equals("Float")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("小数点数字");
				} else if (editType != null && editType.equals("Date")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("日期");
				} else if (editType != null && editType.equals("DateTime")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("时间");
				} else if (editType != null && editType.equals("String")) {
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_TEXT);
				} else if (editType != null && editType.equals("Boolean")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					// For Boolean, this second setHint replaces the first one.
					keyServiceTaskHolder.proSerDataInput_list.setHint("是/否");
				} else {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_TEXT);
				}

				keyServiceTaskHolder.proSerDataNameText_list
						.setText(listItem_flightKeyServiceList.get(groupPosition)
								.getServicedatas().get(childPosition - taskSize)
								.getName());

				// Focus on the box pauses the timed key-service query, and losing focus resumes
				// it.
				keyServiceTaskHolder.proSerDataInput_list
						.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								if (hasFocus) {
									serviceQueryFlag = false;
								} else {
									serviceQueryFlag = true;
								}
							}
						});

				// Any click listener left from an earlier bind of this recycled view is removed
				// before the type decides whether a new one is set.
				keyServiceTaskHolder.proSerDataInput_list.setOnClickListener(null);

				final String selectValue = wlFlightKeyServiceDataInfo
						.getSelectvalue();

				// Picker rows are Date, DateTime, Boolean, or any row with a preset selectvalue,
				// and in every case editType must be non-null. A preset list on a row with a null
				// type is not handled as a picker here.
				if (editType != null
						&& (editType.equals("Date") || editType
								.equals("DateTime")
								|| editType.equals("Boolean") || selectValue != null)) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					// The focus listener is already set, so serviceQueryFlag is restored after
					// this focus request.
					keyServiceTaskHolder.proSerDataInput_list.requestFocus();
					serviceQueryFlag = true;

					final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
					keyServiceTaskHolder.proSerDataInput_list
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									if (selectValue != null) {

										// Preset values are split on commas with no trimming. For
										// example 'a,b' becomes the two entries shown in dialog
										// 25.
										String[] selectValueArray = selectValue
												.split(",");
										serviceDataSelectArrayList = new ArrayList<String>();
										for (String selectElem : selectValueArray) {
											serviceDataSelectArrayList
													.add(selectElem);
										}
										// Remembers which box dialog 25 writes into before showing
										// it.
										serviceDataInputTemp = holder.proSerDataInput_list;
										showDialog(25);
									} else {

										if (editType != null
												&& editType.equals("Date")) {
											// Opens on today's date from Calendar. The result is
											// written as yyyy-MM-dd, with the picker's 0-based
											// month plus one.
											DatePickerDialog dateDialog = new DatePickerDialog(
													HisFlightDetailActivity.this,
													new DatePickerDialog.OnDateSetListener() {
														@Override
														public void onDateSet(
																DatePicker view,
																int year,
																int monthOfYear,
																int dayOfMonth) {
															// 时间格式--年-月-日，月份从0开始
															String inputDateStr = String
																	.format("%04d-%02d-%02d",
																			year,
																			monthOfYear + 1,
																			dayOfMonth);
															holder.proSerDataInput_list
																	.setText(inputDateStr);
														}
													}, Calendar.getInstance()
															.get(Calendar.YEAR),
													Calendar.getInstance().get(
															Calendar.MONTH),
													Calendar.getInstance().get(
															Calendar.DATE));

											dateDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															// These pickers consume Home, Call, Star, Sym and
															// Menu. Back is not listed, so it still dismisses
															// them normally.
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											dateDialog
													.setCanceledOnTouchOutside(false);
											dateDialog.getWindow().setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
											// 显示日期选择控件
											dateDialog.show();
										} else if (editType != null
												&& editType.equals("DateTime")) {
											// The false flag shows a 12-hour picker, but the
											// result is formatted from hourOfDay as 24-hour HH:mm.
											TimePickerDialog timeDialog = new TimePickerDialog(
													HisFlightDetailActivity.this,
													new TimePickerDialog.OnTimeSetListener() {
														@Override
														public void onTimeSet(
																TimePicker view,
																int hourOfDay,
																int minute) {
															String inputDateStr = String
																	.format("%02d:%02d",
																			hourOfDay,
																			minute);
															holder.proSerDataInput_list
																	.setText(inputDateStr);
														}
													},
													Calendar.getInstance().get(
															Calendar.HOUR_OF_DAY),
													Calendar.getInstance().get(
															Calendar.MINUTE),
													false);
											timeDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											timeDialog
													.setCanceledOnTouchOutside(false);
											timeDialog.getWindow()
													.setFlags(
															Integer.MIN_VALUE,
															Integer.MIN_VALUE);
											// 显示时间选择控件
											timeDialog.show();
										} else if (editType != null
												&& editType.equals("Boolean")) {
											// Writes the yes or no label into the box. The commit
											// click converts the label back to Y or N before
											// sending.
											AlertDialog alertDialog = new AlertDialog.Builder(
													HisFlightDetailActivity.this)
													.setTitle("选择")
													.setMessage(
															holder.proSerDataNameText_list
																	.getText())
													.setPositiveButton(
															"是",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	holder.proSerDataInput_list
																			.setText("是");
																}
															})
													.setNegativeButton(
															"否",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	holder.proSerDataInput_list
																			.setText("否");
																}
															}).show();

											alertDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											alertDialog
													.setCanceledOnTouchOutside(false);
											alertDialog
													.getWindow()
													.setFlags(
															Integer.MIN_VALUE,
															Integer.MIN_VALUE);
										}
									}	
								}
							});
				}
				
				String sdValue = listItem_flightKeyServiceList
						.get(groupPosition).getServicedatas()
						.get(childPosition - taskSize).getValue();
				String wlFlightKeyServiceChildInfoID = listItem_flightKeyServiceList
						.get(groupPosition).getId();
				// The edit box is offered only when all of these hold: the user holds this
				// service, its dispatch mode is A, M, RW, RC or R, and humanrestype is S, or G
				// with ISHEADMAN 'Y'. Even then, only while the data has no value. Otherwise the
				// value is shown read-only.
				if (UserReferenceListManager.getInstance()
						.isUserKeyServiceContainsId(
								wlFlightKeyServiceChildInfoID)
						&& UserKeyServiceListManager.getInstance()
								.GetKeyService(wlFlightKeyServiceChildInfoID)
								.getDispatchmode() != null
						&& (UserKeyServiceListManager.getInstance()
								.GetKeyService(wlFlightKeyServiceChildInfoID)
								.getDispatchmode().equals("A")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("M")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("RW")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("RC") || UserKeyServiceListManager
									.getInstance()
									.GetKeyService(
											wlFlightKeyServiceChildInfoID)
									.getDispatchmode().equals("R"))
						&& ("S"
								.equals(UserKeyServiceListManager
										.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getHumanrestype())
								|| (("G".equals(UserKeyServiceListManager
										.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getHumanrestype()) && ("Y"
										.equals(DynamicConfig.getInstance()
												.GetDynamicArg("ISHEADMAN"))))))) {
					if (sdValue != null && !"".equals(sdValue)) {
						keyServiceTaskHolder.proSerDataShowText_list
								.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataInput_list
								.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataCommit_but_list
								.setVisibility(View.GONE);

						// Display format: Date shows characters 5-10, DateTime shows characters
						// 11-16, and Boolean maps Y and N to the yes and no labels. Any other
						// value is shown unchanged.
						if (editType != null && editType.equals("Date")) {
							sdValue = sdValue.substring(5, 10);
						} else if (editType != null
								&& editType.equals("DateTime")) {
							sdValue = sdValue.substring(11, 16);
						} else if (editType != null
								&& editType.equals("Boolean")) {
							if ("Y".equals(sdValue)) {
								sdValue = "是";
							} else if ("N".equals(sdValue)) {
								sdValue = "否";
							}
						}

						keyServiceTaskHolder.proSerDataShowText_list
								.setText(sdValue);
					} else {
						keyServiceTaskHolder.proSerDataShowText_list.setText("");
						keyServiceTaskHolder.proSerDataShowText_list
								.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataInput_list
								.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataCommit_but_list
								.setVisibility(View.VISIBLE);
					}
				} else {
					keyServiceTaskHolder.proSerDataShowText_list
							.setVisibility(View.VISIBLE);
					keyServiceTaskHolder.proSerDataInput_list
							.setVisibility(View.GONE);
					keyServiceTaskHolder.proSerDataCommit_but_list
							.setVisibility(View.GONE);

					// The read-only branch leaves empty values unformatted and applies the same
					// format rules as above to the rest.
					if (sdValue == null || "".equals(sdValue)) {
						// 无值时不做格式转换
					} else if (editType != null && editType.equals("Date")) {
						sdValue = sdValue.substring(5, 10);
					} else if (editType != null && editType.equals("DateTime")) {
						sdValue = sdValue.substring(11, 16);
					} else if (editType != null && editType.equals("Boolean")) {
						if ("Y".equals(sdValue)) {
							sdValue = "是";
						} else if ("N".equals(sdValue)) {
							sdValue = "否";
						}
					}

					keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
				}

				final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
				final int taskCount = taskSize;
				keyServiceTaskHolder.proSerDataCommit_but_list
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// A commit needs non-empty text. Date appends the current time
								// string from character 10 on. DateTime wraps HH:mm between the
								// current string's first 11 characters and its tail from character
								// 16. Boolean labels go back to Y or N. Example: DateTime '09:30'
								// becomes today's date, a space, 09:30, then that tail.
								if (holder.proSerDataInput_list.getText()
										.length() > 0) {
									servicedatasid = listItem_flightKeyServiceList
											.get(groupPosition)
											.getServicedatas()
											.get(childPosition - taskCount)
											.getId();
									servicedatasvalue = holder.proSerDataInput_list
											.getText().toString();
									if (editType != null
											&& editType.equals("Date")) {
										servicedatasvalue += OperToolHelper
												.getInstance()
												.getCurrentTimeToMinSecondByZone()
												.substring(10);
									} else if (editType != null
											&& editType.equals("DateTime")) {
										servicedatasvalue = OperToolHelper
												.getInstance()
												.getCurrentTimeToMinSecondByZone()
												.substring(0, 11)
												+ servicedatasvalue
												+ OperToolHelper
														.getInstance()
														.getCurrentTimeToMinSecondByZone()
														.substring(16);
									} else if (editType != null
											&& editType.equals("Boolean")) {
										if ("是".equals(servicedatasvalue)) {
											servicedatasvalue = "Y";
										} else if ("否"
												.equals(servicedatasvalue)) {
											servicedatasvalue = "N";
										}
									}

									String[] servicedatasidArray = {servicedatasid};
									String[] servicedatasvalueArray = {servicedatasvalue};
									keyServiceId = listItem_flightKeyServiceList
											.get(groupPosition).getId();
									// The flight is chosen for keyServiceIdToSave, so it is set to
									// this service first; flightIdSaveForApplyTask is read just below.
									keyServiceIdToSave = keyServiceId;
									applayTaskFlightSelect();

									// The data is sent for the flight that applayTaskFlightSelect
									// just chose for this service. MyHandler case 35 then writes
									// servicedatasvalue into the cached list by keyServiceId and
									// servicedatasid.
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent
													.getInstance()
													.sendFlightServiceDataAct(
															flightIdSaveForApplyTask,
															listItem_flightKeyServiceList
																	.get(groupPosition)
																	.getId(),
															servicedatasidArray,
															servicedatasvalueArray),
											1, HisFlightDetailActivity.this);
									sendTask.execute();
								} else {
									Toast.makeText(getApplicationContext(),
											"请填写内容！", Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
			}
			return convertView;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// Task count plus service-data count, with null lists counting as zero.
			int nCount = 0;
			if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks() != null && listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size() > 0) {
				nCount = nCount + listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			}
			if(listItem_flightKeyServiceList.get(groupPosition).getServicedatas() != null && listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size() > 0) {
				nCount = nCount + listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size();
			}
			return nCount;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listItem_flightKeyServiceList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return listItem_flightKeyServiceList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
				ViewGroup parent) {
			
			FliKeyServiceGroupViewHolder keyServiceholder = null;
			
			if(convertView == null) {
				keyServiceholder = new FliKeyServiceGroupViewHolder();
				
		        convertView = mInflater.inflate(R.layout.flightkeyservicegroup_list, null);
		        
		        keyServiceholder.serviceNameText_list = (ScrollTextView) convertView.findViewById(R.id.serviceNameText);  //用来显示服务名称
		        
		        keyServiceholder.serviceLTime_list = (TextView) convertView.findViewById(R.id.serviceLTime_content_Text);
		        keyServiceholder.serviceSTime_list = (TextView) convertView.findViewById(R.id.serviceSTime_content_Text);
		        keyServiceholder.serviceETime_list = (TextView) convertView.findViewById(R.id.serviceETime_content_Text);
		        keyServiceholder.servicePLTime_list = (TextView) convertView.findViewById(R.id.servicePLTime_content_Text);
		        keyServiceholder.servicePSTime_list = (TextView) convertView.findViewById(R.id.servicePSTime_content_Text);
		        keyServiceholder.servicePETime_list = (TextView) convertView.findViewById(R.id.servicePETime_content_Text);
		        
		        //用来显示申请按钮
		        keyServiceholder.serviceApply_but_list = (Button) convertView.findViewById(R.id.serviceApply_but);
		        
		        keyServiceholder.serviceStateText_list_un = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_un);
		        keyServiceholder.serviceStateText_list_in = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_in);
		        keyServiceholder.serviceStateText_list_do = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_do);

		        keyServiceholder.arrowImage_list_layout = (LinearLayout)convertView.findViewById(R.id.arrowImage_layout);
		        keyServiceholder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);
		        keyServiceholder.secondline = (LinearLayout)convertView.findViewById(R.id.secondline);
		        keyServiceholder.thirdline = (RelativeLayout)convertView.findViewById(R.id.thirdline);
		        
		        
		        keyServiceholder.show_title_Text = (TextView)convertView.findViewById(R.id.show_title_Text);
		        keyServiceholder.show_Content_Text = (TextView)convertView.findViewById(R.id.show_Content_Text);
		        keyServiceholder.input_title_Text = (TextView)convertView.findViewById(R.id.input_title_Text);
		        keyServiceholder.input_Content_Text = (EditText)convertView.findViewById(R.id.input_Content_Text);

		        keyServiceholder.serviceLTime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceLTime_Layout);
		        keyServiceholder.serviceSTime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceSTime_Layout);
		        keyServiceholder.serviceETime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceETime_Layout);
		        keyServiceholder.fourthline_Layout = (LinearLayout)convertView.findViewById(R.id.fourthline);
		        
		        keyServiceholder.serviceLTitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceLTime_title_Text);
		        keyServiceholder.serviceSTitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceSTime_title_Text);
		        keyServiceholder.serviceETitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceETime_title_Text);
		        
		        
		        convertView.setTag(keyServiceholder);		        

			} else {
				keyServiceholder = (FliKeyServiceGroupViewHolder) convertView.getTag();
			}
			
			// Expansion is restored from keyServiceExpandMap on every bind, the same way as in the
			// node adapter.
			if(keyServiceExpandMap.get(groupPosition) != null && keyServiceExpandMap.get(groupPosition) == true) {
				flightKeyServiceList.expandGroup(groupPosition);
			}else{
				flightKeyServiceList.collapseGroup(groupPosition);
			}
			
			final WlFlightKeyServiceInfo wlFlightKeyServiceInfo = (WlFlightKeyServiceInfo) listItem_flightKeyServiceList.get(groupPosition);
			// Process names from the captured service definitions title the in-place, begin and
			// end time blocks further down.
			final ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = getProcessByKeyServiceId(wlFlightKeyServiceInfo.getId());
			
			keyServiceholder.serviceNameText_list.setText(wlFlightKeyServiceInfo.getName());
			
			final FliKeyServiceGroupViewHolder holder = keyServiceholder;
			
			// The apply button shows only for services the user holds with dispatch mode A, M, RW
			// or RC, and with humanrestype S, or G with ISHEADMAN 'Y'. R does not qualify here,
			// though it does allow the data edit box.
			if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceInfo.getId())) //用户此关键保障权利
			{
				if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null 
						&& (UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || 
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M") ||
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW") ||
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))) {

					if("S".equals(wlFlightKeyServiceInfo.getHumanrestype()) || ("G".equals(wlFlightKeyServiceInfo.getHumanrestype()) && "Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN")))) {
						keyServiceholder.serviceApply_but_list.setVisibility(View.VISIBLE);
						
						// The label carries meaning. A or M with specialflowcode BDC or TXL get
						// the start label, other A or M the apply label, and RW or RC the report
						// label. The click handler derives applyType from this text, so changing a
						// label changes the request.
						if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")) {
							String specialFlowCodeTmp = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
							if(specialFlowCodeTmp != null && ("BDC".equals(specialFlowCodeTmp) || "TXL".equals(specialFlowCodeTmp))) { // 特殊流程 申请按钮变成 发起
								keyServiceholder.serviceApply_but_list.setText("发起");
							}else {
								keyServiceholder.serviceApply_but_list.setText("申请");
							}
						}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW") ||
								UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC")) {
							keyServiceholder.serviceApply_but_list.setText("汇报");
						}
						
					}else {
						keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
					}
				}else {
					keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
				}
			}else {
				keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
			}
			

			//按任务情况
			final ArrayList<WlFlightKeyServiceTaskInfo> workTaskList = wlFlightKeyServiceInfo.getWorktasks();
			
			// Each task counts once. An end time means done, otherwise an in-place time means in
			// progress, otherwise not started. Example: tasks with an end, an in-place only, and
			// two with neither give 1 done, 1 in progress, 2 not started.
			int nUnCount = 0;
			int nInCount = 0;
			int nDoCount = 0;
			
			if(workTaskList !=  null && workTaskList.size() > 0){
				for(WlFlightKeyServiceTaskInfo workTask : workTaskList) {
					
					if(workTask.getEndtime() != null && !"".equals(workTask.getEndtime())) { //end时间不空，服务完成
						++nDoCount;
					}else if(workTask.getInplacetime() != null && !"".equals(workTask.getInplacetime())) { //in时间不空，正在保障
						++nInCount;
					}else { //还没执行
						++nUnCount;
					}
				}
			}
			
			//按任务情况汇报
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null 
					&& (UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || 
							UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M") ||
							UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RP")))
			{
				//设置未执行、正在执行、完成的信息
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				// Modes A, M and RP show the task counters and time blocks. RW shows the work-time
				// report line and RC the usage-count report line. The block further down then
				// settles the final line and arrow visibility.
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.serviceStateText_list_un.setText(nUnCount + ""); //未执行数
				keyServiceholder.serviceStateText_list_in.setText(nInCount + ""); //正在保障数
				keyServiceholder.serviceStateText_list_do.setText(nDoCount + ""); //完成数
				
				// A time block shows only when the service defines the matching process code:
				// INPLACE, BEGIN or END. With no process list, the blocks keep whatever visibility
				// the recycled view had.
				if(userKeyServiceProcessList != null) {
					boolean isHasLFlag = false;
					boolean isHasSFlag = false;
					boolean isHasEFlag = false;
					for(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo: userKeyServiceProcessList) {
						
						String processCode = userKeyServiceProcessInfo.getCode();
						if("INPLACE".equals(processCode)) {
							keyServiceholder.serviceLTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasLFlag = true;
						}else if("BEGIN".equals(processCode)) {
							keyServiceholder.serviceSTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasSFlag = true;
						}else if("END".equals(processCode)) {
							keyServiceholder.serviceETitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasEFlag = true;
						}
						
					}
					if(isHasLFlag) {
						keyServiceholder.serviceLTime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceLTime_Layout.setVisibility(View.GONE);
					}
					
					if(isHasSFlag) {
						keyServiceholder.serviceSTime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceSTime_Layout.setVisibility(View.GONE);
					}
					
					if(isHasEFlag) {
						keyServiceholder.serviceETime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceETime_Layout.setVisibility(View.GONE);
					}
										
				}
				
			    //设置各时间值
				String strTime;
				
				// Each time prints as HH:mm[dd], or '--:--' when missing.
				strTime = wlFlightKeyServiceInfo.getInplacetime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceLTime_list.setText(showText);
				} else {
					keyServiceholder.serviceLTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getBegintime();
				if(strTime != null && !"".equals(strTime)){
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceSTime_list.setText(showText);
				} else {
					keyServiceholder.serviceSTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getEndtime();
				if(strTime != null && !"".equals(strTime)){
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceETime_list.setText(showText);
				} else {
					keyServiceholder.serviceETime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanarrivetime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePLTime_list.setText(showText);
				} else {
					keyServiceholder.servicePLTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanbegintime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePSTime_list.setText(showText);
				} else {
					keyServiceholder.servicePSTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanendtime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePETime_list.setText(showText);
				} else {
					keyServiceholder.servicePETime_list.setText("--:--");
				}
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW"))
			{
				
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
			
				keyServiceholder.show_title_Text.setText("已汇报工时(分):");
				keyServiceholder.input_title_Text.setText("需汇报工时(分):");
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getWorktime()==null?"":wlFlightKeyServiceInfo.getWorktime());
				// Work time accepts decimal numbers. The shown value is the already reported work
				// time, or empty when null.
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				keyServiceholder.input_Content_Text.setHint("输入工时");
				// The typed value is cleared whenever the row is bound again.
				keyServiceholder.input_Content_Text.setText("");
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
			{
				
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
			
				keyServiceholder.show_title_Text.setText("已汇报次数(次):");
				keyServiceholder.input_title_Text.setText("需汇报次数(次):");
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getUsagecounter()==null?"":wlFlightKeyServiceInfo.getUsagecounter());
				// Usage counts accept whole numbers only.
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
				keyServiceholder.input_Content_Text.setHint("输入次数");
				keyServiceholder.input_Content_Text.setText("");
				
			}
			
			
			// This later block settles the lines and arrow. RP shows the counters with the tips
			// arrow and no fourth line. RW and RC show only the report line. R shows only the
			// arrow. Any other mode, including A, M and null, shows counters and the fourth line,
			// plus an expand arrow when there are children.
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
			{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.tips_enable);
				
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))) {
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "R".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
			}else
			{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				//设置“任务列表”“箭头显示
				if(getChildrenCount(groupPosition) == 0){
					// A group without children hides the arrow. Otherwise the arrow shows down or
					// right from isExpanded.
					keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
					keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
				}else{
					
					keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
					if(isExpanded) {
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
					}else{
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);						
					}	
				}
			}
			
			
			//关键保障点击
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// RP rows open service detail instead of expanding. The flight is chosen
					// first, possibly through the blocking picker, and the detail query is then
					// sent for it. Other modes toggle expansion using the isExpanded value
					// captured at bind time.
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
					{
						keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
						
						applayTaskFlightSelect();
						
						FlightKeyServiceDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceDetailQuery(flightIdSaveForApplyTask, wlFlightKeyServiceInfo.getId()), 1, HisFlightDetailActivity.this);
						sendTask.execute();
						
					}else {
						if(isExpanded) {
							flightKeyServiceList.collapseGroup(groupPosition);
						}else {
							flightKeyServiceList.expandGroup(groupPosition);
						}
					}
					
				}
			});
			
			//输入服务绑定“OnFocusChangeListener”事件:监听是否获取焦点
			keyServiceholder.input_Content_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					// Typing into the report box pauses the timed key-service query so a redraw
					// does not clear the box mid-entry.
					serviceQueryFlag = !hasFocus;
					
				}
			});

			//服务申请按钮
			keyServiceholder.serviceApply_but_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// RW and RC need a value, which is reported with the dispatch mode through
					// sendFlightServiceotherdataAct. Other modes set applyType from the button
					// label and query the existing tasks on this service. MyHandler case 42 then
					// shows dialog 13 or applies directly.
					if("".equals(holder.input_Content_Text.getText().toString()) && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())))
					{
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_SHORT).show();
					}else {
						// keyServiceIdToSave and the chosen flight are set before specialType,
						// applyType and the query, because the later apply in case 42 or dialog 13
						// reads all of them.
						keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
						applayTaskFlightSelect();
						specialType = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
						
						if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))) {
							if(!"".equals(holder.input_Content_Text.getText().toString())) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightServiceotherdataAct(flightIdSaveForApplyTask, wlFlightKeyServiceInfo.getId(), UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode(), holder.input_Content_Text.getText().toString()), 1, HisFlightDetailActivity.this);
								sendTask.execute();
							}
						}else {
							if("发起".equals(holder.serviceApply_but_list.getText())) {
								applyType = "S";
							}else if("申请".equals(holder.serviceApply_but_list.getText())) { //其它申请
								applyType = "A";
							}
							
							String aflightId;
							String dflightId;
							
							if("A".equals(flightIsOffInStr)) {
								aflightId = flightIdStr;
							}else {
								aflightId = asscFlightIdStr;
							}
							
							if("D".equals(flightIsOffInStr)) {
								dflightId = flightIdStr;
							}else {
								dflightId = asscFlightIdStr;
							}
							
							FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(wlFlightKeyServiceInfo.getId()));	
							FlightTaskDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
							
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskQueryByKeySerivce(aflightId, dflightId, keyServiceIdToSave), 1, HisFlightDetailActivity.this);
							sendTask.execute();
							
							// Saved so MyHandler case 30 can re-expand this group after the next
							// key-service redraw.
							saveServiceExpandPos = groupPosition;
						}
					}
				}
			});
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public boolean hasStableIds() { 
			return false;
		}
	}

	/**
	 * Views for one child row. A row holds both a task layout and a service-data layout and shows
	 * one of them, depending on the child position.
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		public TextView dispatchTimeText_list;
		public TextView lastProcessNameText_list;
		public Button proSerDataCommit_but_list;
		public EditText proSerDataInput_list;
		public ScrollTextView proSerDataNameText_list;
		public TextView proSerDataShowText_list;
		public RelativeLayout progressLayout_list;
		public RelativeLayout serviceDataLayout_list;
		public TextView taskNameText_list;
	}

	/**
	 * Created in onCreate on the UI thread, so every case runs there. Most cases first switch to
	 * the guard layout and the matching list, then redraw from the managers' data.
	 */
	class MyHandler extends Handler {
		public MyHandler() {}
    	
		@Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
            // Key services loaded: shows the guard tab with the service list, redraws it, builds
            // the combined id and title, restores the saved expanded group, and calls
            // AddTasktoMyFlight.
            case 30:
				setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(1);
				
    			//查询关键服务数据成功
				displayFlightKeyService();
    			
				// For an arrival the id is current#associated, and for a departure
				// associated#current, so in both cases the arrival id comes first.
				if("A".equals(flightIsOffInStr))
				{
					//来
					flightInOffIdStr = flightIdStr+"#"+asscFlightIdStr;
					// When both numbers share their first two characters, the second number drops
					// them. Example: XY123 with XY124 gives XY123/124, XY123 with ZW45 gives
					// XY123/ZW45, and XY123 with '--' gives XY123/--.
					if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null && !"".equals(asscFlightNoStr)
						&& flightNoStr.length()>1 && asscFlightNoStr.length()>1)
					{
						if(flightNoStr.substring(0,2).equals(asscFlightNoStr.substring(0,2)))
						{
							flightInOffNoStr = flightNoStr.substring(0,2)+flightNoStr.substring(2,flightNoStr.length())+"/"+asscFlightNoStr.substring(2,asscFlightNoStr.length());
						}
						else
						{
							flightInOffNoStr = flightNoStr+"/"+asscFlightNoStr;
						}

					}
					else
					{
					    flightInOffNoStr = flightNoStr+"/"+asscFlightNoStr;
					}
					
					SpannableString mspa = new SpannableString(flightInOffNoStr);
					mspa.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspa.length(), 33);
			          
	    			getSupportActionBar().setTitle(mspa);
				}
				else if("D".equals(flightIsOffInStr))
				{
					//走
					flightInOffIdStr = asscFlightIdStr+"#"+flightIdStr;
					if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null && !"".equals(flightNoStr)
							&& asscFlightNoStr.length()>1 && flightNoStr.length()>1)
					{
						if(asscFlightNoStr.substring(0,2).equals(flightNoStr.substring(0,2)))
						{
							flightInOffNoStr = asscFlightNoStr.substring(0,2)+asscFlightNoStr.substring(2,asscFlightNoStr.length())+"/"+flightNoStr.substring(2,flightNoStr.length());
						}
						else
						{
							flightInOffNoStr = asscFlightNoStr+"/"+flightNoStr;
						}
					}
					else
					{
					    flightInOffNoStr = asscFlightNoStr+"/"+flightNoStr;
					}
					SpannableString mspd = new SpannableString(flightInOffNoStr);
                    mspd.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspd.length(), 33);
			          
    			    getSupportActionBar().setTitle(mspd);
				}
				
				// The saved position is used once, then reset to -1 so later redraws do not expand
				// it again.
				if(saveServiceExpandPos!=-1)
				{
					flightKeyServiceList.expandGroup(saveServiceExpandPos);
					saveServiceExpandPos = -1;
				}
				MyFlightListManager.getInstance().AddTasktoMyFlight();
                break;
            // Key nodes loaded: shows the node list and sets the title to the flight number alone.
            case 31:
				setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
				//查询关键节点数据成功
				displayFlightKeyNode();
	    			
		        SpannableString msps = new SpannableString(flightNoStr);
		        
		        msps.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msps.length(), 33);
		          
				getSupportActionBar().setTitle(msps);
				
    			break;
            // Service data accepted: the value is replaced in the manager's list by keyServiceId
            // and servicedatasid, and the list is stored back and redrawn. The new value shows
            // without another query.
            case 35:
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(1);
            	
				ArrayList<WlFlightKeyServiceInfo> keyServiceListTmp = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
				
				ListIterator itr = keyServiceListTmp.listIterator();
				while(itr.hasNext())
				{
					WlFlightKeyServiceInfo keyServiceTmp = (WlFlightKeyServiceInfo)itr.next();
					if(keyServiceTmp.getId().equals(keyServiceId))
					{
						ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = keyServiceTmp.getServicedatas();
						ListIterator sditr = serviceDataListTmp.listIterator(); 
						while(sditr.hasNext())
						{
							WlFlightKeyServiceDataInfo serviceDataTmp = (WlFlightKeyServiceDataInfo)sditr.next();
							if(serviceDataTmp.getId().equals(servicedatasid))
							{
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
				displayFlightKeyService();
    			break;
            // Node report accepted: the node leaves both back lists and gets a history entry with
            // the staff name and the sent abnormal fields. The list is then stored back, redrawn,
            // and the saved group re-expanded.
            case 36:
            	nodeIdHasBackArrayList.remove(nodeId);
            	nodeIdAbnormalHasBackArrayList.remove(nodeId);
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
            	ArrayList<WlFlightKeyNodeInfo> keyNodeListTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				
				ListIterator nodeitr = keyNodeListTmp.listIterator();
				while(nodeitr.hasNext())
				{
					WlFlightKeyNodeInfo keyNodeTmp = (WlFlightKeyNodeInfo)nodeitr.next();
					if(keyNodeTmp.getId().equals(nodeId))
					{
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						//为上报的节点追加一条历史记录
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						// EXCUTETIME from the message bundle becomes the entry's end time, so
						// after the redraw the row shows it as the actual time.
						wlHistoryNodesInfoTmp.setEndtime(msg.getData()==null?"":msg.getData().getString("EXCUTETIME"));
						wlHistoryNodesInfoTmp.setReportuser(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")==null?"":(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")));
						
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						if(historyNodesListTmp == null)
						{
							historyNodesListTmp = new  ArrayList<WlHistoryNodesInfo>();
						}
						
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeitr.set(keyNodeTmp);
						break;
					}
				}
				
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListTmp);
				displayFlightKeyNode();
				
				if(saveNodeExpandPos!=-1)
				{
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
				
				break;
            // Opens the task screen unless the task detail's staff number is non-empty and differs
            // from CFG_STAFFNO. In that case only a toast shows.
            case 32:
            	//任务已被其他人领取时只提示
            	if(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno() != null
            			&& !"".equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())
            			&& !FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
            	{
            		Toast.makeText(getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT).show();
            	}
            	else
            	{
            		Intent intent = new Intent(HisFlightDetailActivity.this,FlightTaskActActivity.class);
            		intent.putExtra("FLIGHTID", flightInOffIdStr);
            		intent.putExtra("FLIGHTNO", flightInOffNoStr);
            		startActivity(intent);
            		overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
            	}
            	break;
            // Abnormal report accepted: like case 36, but the entry has no end time and only the
            // abnormal back list is cleared.
            case 83:
            	nodeIdAbnormalHasBackArrayList.remove(nodeId);
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
				
            	ArrayList<WlFlightKeyNodeInfo> keyNodeListAnTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				
				ListIterator nodeAnitr = keyNodeListAnTmp.listIterator();
				while(nodeAnitr.hasNext())
				{
					WlFlightKeyNodeInfo keyNodeTmp = (WlFlightKeyNodeInfo)nodeAnitr.next();
					if(keyNodeTmp.getId().equals(nodeId))
					{
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						//为上报异常的节点追加一条历史记录
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						wlHistoryNodesInfoTmp.setReportuser(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")==null?"":(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")));
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);

						if(historyNodesListTmp == null)
						{
							historyNodesListTmp = new  ArrayList<WlHistoryNodesInfo>();
						}
						
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeAnitr.set(keyNodeTmp);
						break;
					}
				}
				
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListAnTmp);
				displayFlightKeyNode();
				
				if(saveNodeExpandPos!=-1)
				{
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
				
				break;
			// Opens the key-service action screen with the forward slide animation.
			case 54:
            	Intent intent4 = new Intent(HisFlightDetailActivity.this,FlightKeyServiceActActivity.class);
            	startActivity(intent4);
            	overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
            	break;
            // A fresh iterator's hasNext or hasPrevious simply tests whether the task list is
            // non-empty.
            case 42:
            	ListIterator iter = TaskQueryByKeyServiceManager.getInstance().getTaskList().listIterator();
            	// With existing tasks, dialog 13 asks for confirmation. With none, the apply is
            	// sent at once, except that a TXL start opens dialog 21 first.
            	if(iter.hasNext() || iter.hasPrevious())
            	{
            		showDialog(13);
            	}
            	else
            	{
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
	            	
	            	if("A".equals(applyType))
	            	{
	    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask,keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"A"),1,HisFlightDetailActivity.this);
    		        	sendTask.execute();
    		        	
	            	}
	            	else if("S".equals(applyType))
	            	{
	            		if(specialType != null && "TXL".equals(specialType))
	            		{
	            			showDialog(21);
	            		}
	            		else
	            		{
		    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask,keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"S"),1,HisFlightDetailActivity.this);
		    		        sendTask.execute();
	            		}
	            	}
            	}
            	break;
            case 59:
            	Toast.makeText(getApplicationContext(), "请求收到，请等待审核！", Toast.LENGTH_LONG).show();
            	break; 
            // TASKID from the bundle drives the luggage code upload, and only for the TXL flow.
            case 61:
            	if(specialType != null && "TXL".equals(specialType))
            	{
            		String TXLTaskId = msg.getData().getString("TASKID");
            		
            		sendTxlServiceData(TXLTaskId);
            	}
            	break;
            // Cases 89 and 90 redraw the service or node list from the managers without switching
            // tabs.
            case 89:
            	displayFlightKeyService();
            	break;
            case 90:
            	displayFlightKeyNode();
            	break;
            // Opens the task screen without the staff check of case 32.
            case 98:
				Intent intent2 = new Intent(HisFlightDetailActivity.this,FlightTaskActActivity.class);
				intent2.putExtra("FLIGHTID", flightInOffIdStr);
				intent2.putExtra("FLIGHTNO", flightInOffNoStr);
	           	startActivity(intent2);
	           	overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
            // Re-queries key services with the same arrival and departure id choice as the guard
            // tab.
            case 57:
            	String flightQeuryService1;
            	if("A".equals(flightIsOffInStr))
            	{
            		flightQeuryService1 = flightIdStr;
            	}
            	else
            	{
            		flightQeuryService1 = asscFlightIdStr;
            	}

            	String flightQeuryService2;
            	if("D".equals(flightIsOffInStr))
            	{
            		flightQeuryService2 = flightIdStr;
            	}
            	else
            	{
            		flightQeuryService2 = asscFlightIdStr;
            	}
            		
    			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
    			HTTPSendTask sendTaskKeyService = new HTTPSendTask(MsgSendContent.getInstance()
    					.sendFlightKeyServiceQuery(flightQeuryService1,
    							flightQeuryService2,
    							UserReferenceListManager.getInstance()
    							.getUserKeyServiceIdList(),
    							UserReferenceListManager.getInstance()
    							.getOtherKeyServiceIdList()),1,HisFlightDetailActivity.this);	
    			sendTaskKeyService.execute();
            	break;
            // Closes the screen without the slide-out animation used by the back key.
            case 20:
            	finish();
            	break;
            default:
            	break;
            }
        }
	}
	

	/**
	 * 关键服务排序适配器
	 * 
	 */
	class KeyServiceSortAdapter extends ArrayAdapter<WlUserKeyServicesInfo> {
		/**
		 * Shows key service names in drag_only_listview_item rows. The holder is attached only to
		 * freshly inflated views.
		 */
		public KeyServiceSortAdapter(ArrayList<WlUserKeyServicesInfo> keyServiceBaseList) {
			super(HisFlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyServiceBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// A newly inflated row gets a holder attached to it
			if (v != convertView && v != null) {
				KeyServiceBaseHolder holder = new KeyServiceBaseHolder();
				
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}
			KeyServiceBaseHolder holder = (KeyServiceBaseHolder) v.getTag();
			WlUserKeyServicesInfo keyServiceBase = getItem(position);
			String keyServiceBaseName = keyServiceBase.getName();
			holder.textView.setText(keyServiceBaseName);			
			return v;
		}
	}
	
	public final class KeyServiceBaseHolder {
		public TextView textView;
	}

	/**
	 * 组视图所需要的类
	 * 
	 */
	public final class FliKeyServiceGroupViewHolder {
		public ImageView arrowImage_list;
		public LinearLayout arrowImage_list_layout;
		public ScrollTextView serviceNameText_list;
		public Button serviceApply_but_list;
		public TextView serviceSTime_list;
		public TextView serviceLTime_list;
		public TextView serviceETime_list;
		public ScrollTextView serviceSTitle_list;
		public ScrollTextView serviceLTitle_list;
		public ScrollTextView serviceETitle_list;
		public ScrollTextView serviceStateText_list_do;
		public ScrollTextView serviceStateText_list_un;
		public ScrollTextView serviceStateText_list_in;
		public TextView servicePSTime_list;
		public TextView servicePLTime_list;
		public TextView servicePETime_list;
		public LinearLayout secondline;
		public RelativeLayout thirdline;
		public LinearLayout fourthline_Layout;
		public TextView show_title_Text;
		public TextView show_Content_Text;
		public TextView input_title_Text;
		public EditText input_Content_Text;
		public LinearLayout serviceSTime_Layout;
		public LinearLayout serviceLTime_Layout;
		public LinearLayout serviceETime_Layout;
	}
	
}
