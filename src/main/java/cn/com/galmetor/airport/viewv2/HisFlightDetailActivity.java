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

/**
 * Detail screen for one flight and its associated flight. It has a flight-detail tab and a guard
 * tab, and the guard tab switches between key services and key nodes.
 */
public class HisFlightDetailActivity extends SherlockActivity {
	
	//航班详情控件
	private LinearLayout flightdetail_in_layout;
	private ScrollTextView providingState_in_content,
	 abnormalState_in_content,planLand_in_content,
	 alterLand_in_content,alterCDMLand_in_content,realLand_in_content,
	 craftNo_in_content,craftType_in_content,attribute_in_content,
	 isOffIn_in_content,task_in_content, belts_in_content,runway_in_content,
	 airline_in_content, craftsite_in_content, arrivegate_in_content;
	
	private LinearLayout flightdetail_off_layout;
	private ScrollTextView providingState_off_content,abnormalState_off_content,
	 planLand_off_content,alterLand_off_content,realLand_off_content,
	 craftNo_off_content,craftType_off_content,attribute_off_content,
	 isOffIn_off_content,task_off_content,luggageways_off_content,
	 runway_off_content, airline_off_content, craftsite_off_content,bordinggate_off_content;
	
	//关键服务/关键保障节点页签控件
	private Button keyservice_but;
	private Button keynode_but;
	private View.OnClickListener keyservice_but_cl;
	private View.OnClickListener keynode_but_cl;
	
	//航班详情/监护页签控件
	private Button flight_but;
	private Button guard_but;
	private View.OnClickListener flight_but_cl;
	private View.OnClickListener guard_but_cl;
	
	//保障值班控件
	private RelativeLayout flightTask_layout;
	private ExpandableListView flightKeyServiceList;
	private ExpandableListView flightKeyNodeList;
	private BaseExpandableListAdapter keyServiceAdapter;
	private BaseExpandableListAdapter keyNodeAdapter;
	private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	
	//设置扩展列表的事件监听器
	private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;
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
	private int saveNodeExpandPos = -1;
	// 关键服务是否展开
	private HashMap<Integer, Boolean> keyServiceExpandMap = new HashMap<Integer, Boolean>();
	// 关键保障节点是否展开
	private HashMap<Integer, Boolean> keyNodeExpandMap = new HashMap<Integer, Boolean>();
	
	// 查询标识
	private boolean serviceQueryFlag = true;
	private boolean nodeQueryFlag = true;
	
	//定时更新后台任务
	private Timer updateTimer;
	private Button ok_but;
	private Button cancel_but;
	private ImageButton addlugage_but;
	
	private ListView lugageaddlistView;
	private EditText lugCodeInput;
	private List<String> addLugageList;
	
	//异常设置相关
	private EditText abnormalInput_DlgTmp_Edit;
	private EditText abnormalInput_Tmp_Edit;
	private EditText sysTimeInput_Tmp_Edit;
	private boolean abnormalSelectFlag = true;
	private String abnormalCodeStr = "";
	private String abnormalNameStr = "";
	private ListView abnormalBaseListView = null;
	private ArrayList<String> abnormalArrayList = null;
	
	//服务数据相关
	private EditText serviceDataInputTemp;
	private String servicedatasid;
	private String servicedatasvalue;
	private ArrayList<String> serviceDataSelectArrayList = null;
	
	private String endTime;
	private String keyServiceId;
	private String keyServiceIdToSave;
	private String nodeId;
	private ArrayList<WlUserKeyServicesInfo> keyservices;
	private String applyType = "";
	private String specialType = "";
	
	private String flightInOffIdStr = "";
	private String flightInOffNoStr = "";
	private ArrayList<String> nodeIdHasBackArrayList = null;
	private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;
	
	//航班信息
	private String flightIdStr = "";
	private String flightIsOffInStr = "";
	private String flightNoStr = "";
	private String asscFlightIdStr = "";
	private String asscFlightNoStr = "";
	private String flightExeDateStr = "";
	private String asscFlightExeDateStr = "";
	private String flightIdSaveForApplyTask = "";
	private ListView applyTaskFlightListView = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setTheme(R.style.Theme_Sherlock); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hisflightdetail);
		
		// Set before any listener can send a query and cleared again in onDestroy.
		GlobalVar.hisFlightDetailHandler = new MyHandler();
		
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
		flightNoStr = getIntent().getStringExtra("FLIGHTNO");
		asscFlightIdStr = getIntent().getStringExtra("ASSCFLIGHTID");
		asscFlightNoStr = getIntent().getStringExtra("ASSCFLIGHTNO");
		// A missing or empty associated flight number becomes "--". The associated flight id keeps
		// its raw value and may still be null or empty.
		if (asscFlightNoStr == null||"".equals(asscFlightNoStr)) {
			asscFlightNoStr = "--";
		}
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
		// Pairs with onCreate: the handler published there is cleared and the update timer
		// stopped.
		super.onDestroy();
		GlobalVar.hisFlightDetailHandler = null;		
		
		//关闭定时后台更新任务
		stopForUpdateBackground();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Returns true without adding items, so the menu holds no entries.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retVal = true;
	    switch (item.getItemId()) {
	    	// Up in the action bar behaves like the back key.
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
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		SpannableString msp = new SpannableString(flightNoStr);
	    // The span covers the whole title, from 0 to its length.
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
		
		// Counts the visible tabs, starting at 1 for the flight tab. The selection bar is shown
		// only when the guard tab is allowed too, since a single tab offers no choice.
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
		// The service list starts visible and the node list hidden, matching key-select state 1.
		flightKeyServiceList.setVisibility(View.VISIBLE);
		flightKeyNodeList.setVisibility(View.GONE);
		
		listItem_flightKeyServiceList = new ArrayList<WlFlightKeyServiceInfo>();
		listItem_flightKeyNodeList = new ArrayList<WlFlightKeyNodeInfo>();
		
		//默认选中航班详情选项卡,关键服务显示
		setDetailSelectControl(1);
		setDetailKeySelectControl(1);
		// 初始化数据展示适配器
		keyServiceAdapter = new FliKeyServiceAdapter(this);
		flightKeyServiceList.setAdapter(keyServiceAdapter);

		keyNodeAdapter = new FliKeyNodeAdapter(this);
		flightKeyNodeList.setAdapter(keyNodeAdapter);
		
		//异常类型数据源
		abnormalArrayList = new ArrayList<String>();
		WlUserActorsInfo userActorInfo = UserActorsListManager.getInstance()
				.getUserActorsInfo();
		keyservices = userActorInfo.getKeyservices();
		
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
		// Values other than 1 and 2 leave every layout as it is.
		if (showStr == 1) {
			// Only "A" picks the arrival layout; any other value, null included, shows the
			// departure layout.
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
		// Stored even when the value is neither 1 nor 2, in which case no tab style changes.
		detailSelectIndexNo = selectflag;
		if (selectflag == 1) {			
			// The selected tab gets text colour 0xff3ba3ca at 20sp, the other white at 18sp.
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
		// keySelectIndexNo changes only for 1 or 2; other values change nothing.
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
		boolean bDown = false;
		switch (keyCode)
		{
		// Leaves with the same slide animation as the action bar home button.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			bDown = true;
			break;
		// HOME and MENU are consumed and do nothing. Keys not listed return false without reaching
		// the superclass.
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
				setDetailLayoutControl(1);
				setDetailSelectControl(1);
			}
		};
		
		//监护切换页签点击事件
		guard_but_cl = new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				// Which query is sent follows keySelectIndexNo, so this tab reloads whichever key
				// list was last chosen; a value other than 1 or 2 sends nothing.
				if (keySelectIndexNo == 1) {
					
					String userFlightIdStr = "";
					String oppFlightIdStr = "";
					// The arrival leg is the user flight and the departure leg the opposite
					// flight. With direction "A", flight 100 and associated 200 give user 100,
					// opposite 200; with "D" they give user 200, opposite 100. Any other
					// direction, null included, puts the associated id in both.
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
					// The manager gets this flight pair and direction before the request goes out.
					FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
					
					//发送关键服务查询请求
					HTTPSendTask task = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(userFlightIdStr, oppFlightIdStr, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, HisFlightDetailActivity.this);
					task.execute();
					
				} else if (keySelectIndexNo == 2) {
					
					// Join is set only when an associated flight id is present; a null and an
					// empty id both give false.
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
				
				// A node query from this tab always starts with both returned-node lists empty;
				// the node query from the guard tab leaves them as they are.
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

				// Records state by position only, so after the list is reloaded a position may
				// refer to a different group.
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
	
}
