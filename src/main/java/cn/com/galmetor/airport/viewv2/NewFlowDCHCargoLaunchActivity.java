/*
 * Shows one flight's cargo, grouped by trailer key in an expandable list, and sends handover
 * requests for it. The user can tick single cargo rows or whole trailer groups and start a
 * handover for the ticked ids, add trailers or boxes, add, edit or delete cargo records, and move
 * unknown cargo onto a trailer. Rows are read from the NewDFlightCargoHandoverMapManager
 * singleton, and every change is sent as an HTTPSendTask. Replies and scanner results arrive as
 * messages on MyHandler, which is published through GlobalVar; it either re-queries or redraws
 * from the manager. The selection sets, the expanded-key set and the cargo being edited are
 * activity fields shared by the dialogs, the adapters and the handler.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlNewDCargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Managed dialogs 40, 41 and 42 are built in onCreateDialog. Each one removes itself when it
 * closes, so the next showDialog call builds it again with fresh inputs.
 */
public class NewFlowDCHCargoLaunchActivity extends SherlockActivity {
	private CheckBox shownolaunch_cboxbut;//是否只显示未交接货物
	private Button addBox_but;
	private Button addGood_but;
	private Button launchHand_but;
	private ExpandableListView cargoListView;
	/**
	 * Groups of cargo keyed by trailer. displayDFlightCargoHandoverList replaces the whole list,
	 * and CargoAdapter reads the field on every call, so it must not be null while the list view
	 * can ask for rows. init seeds it with an empty list.
	 */
	List<WlNewDCargoHandTrailerKey> wlNewCargoTrailerKeyList;
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	/**
	 * Holds trailer keys rather than group positions, so a group stays expanded after a reload
	 * even when its position in the list has moved. getGroupView expands or collapses each group
	 * by checking this set.
	 */
	private Set<String> cargoExpandSet = new HashSet<String>();//货物展开Map
	/**
	 * Written by the expand and collapse listeners and keyed by group position, so an entry
	 * describes whatever group sits at that position now.
	 */
	private HashMap<Integer,Boolean> cargoExpandMap = new HashMap<Integer,Boolean>();//货物展开Map
	private String flightIdStr;//航班ID
	private String flowCodeStr;//流程编号
	private String flowNameStr;//流程名称
	private EditText codeinput_edit;//编号
	private EditText plateCode_edit;//明细板车编号
	/**
	 * Backs UnknowCargoAdapter, which calls size() and get() on it directly. Dialog 42 and its
	 * filter box replace this reference and then notify the adapter.
	 */
	private List<WlNewDFlightCargoHandover> unknowCargoList = new ArrayList<WlNewDFlightCargoHandover>();
	/**
	 * Cleared each time dialog 42 is built. Rows toggle ids in and out, and confirm sends the set
	 * as JSON.
	 */
	private Set<Long> unknowCargIdToLoadSet = new HashSet<Long>();//待配载的未知货物清单
	/**
	 * Decides the mode of dialog 41. Null means add mode; a value means edit mode for that cargo.
	 * A child-row tap sets it to the row's own object and the add button sets it to null, in both
	 * cases before showDialog(41).
	 */
	private WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToUpdate = new WlNewDFlightCargoHandover();
	/**
	 * Filled by child checkboxes and by group checkboxes, which add or remove every child id at
	 * once. The launch button sends it and then empties it.
	 */
	private Set<Long> readyToStartCargoIdSet = new HashSet<Long>();//待交接的货物id清单ID
	/**
	 * Only the group checkbox handler and the launch button change this set. Ticking a single
	 * child never adds its trailer key here.
	 */
	private Set<String> readyToStartCargoParentKeySet = new HashSet<String>();//待交接的板车编号清单ID
	private OnClickListener shownolaunch_cboxbut_cl;
	private OnClickListener addBox_but_cl;
	private OnClickListener addGood_but_cl;
	private OnClickListener launchHand_but_cl;
	private OnGroupCollapseListener cargoListView_ogcl;
	private OnGroupExpandListener cargoListView_ogel;
	/**
	 * When true, the next display adds every trailer key to cargoExpandSet so all groups open. The
	 * display then clears it, so later redraws keep the user's choices. Both query paths behind
	 * the checkbox set it again.
	 */
	private boolean isExpandedTotelFlag = true;//是否全部展开标识
	/**
	 * Priority code taken from the spinner text up to its first dot, e.g. "2.后装" gives "2". Every
	 * dialog 41 instance shares this field, and the add and edit paths both save it.
	 */
	private String prioritySelect = "1";
	int checkedIdSave;//保存板车类型选择值
	@Override
	public void onCreate(Bundle savedInstanceState) {
			// The theme is set before super.onCreate so the Sherlock action bar styles apply when
			// the layout is inflated.
			setTheme(R.style.Theme_Sherlock);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_newflowcargo_launchlist);
			// Publishes a handler created on the main thread. Messages posted to it therefore run
			// on the UI thread, where they may touch views. onDestroy clears it.
			GlobalVar.newFlowDCHCargoLaunchHandler = new MyHandler();
			flowCodeStr = getIntent().getStringExtra("FLOWCODE");
			flowNameStr = getIntent().getStringExtra("FLOWNAME");
			flightIdStr = getIntent().getStringExtra("FLIGHTID");
			// Order matters. init creates the views and the adapter, setListener builds the
			// listener objects, listenerEvent attaches them, and only then is the cached list
			// drawn. If listenerEvent ran before setListener, null listeners would be attached.
			init();
			setListener();
			listenerEvent();
			// Draws whatever the manager already holds; no query is sent here. With
			// isExpandedTotelFlag still true, every group opens on first display.
			displayDFlightCargoHandoverList();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu exists but stays empty.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the global reference so nothing reaches a finished activity through GlobalVar.
		GlobalVar.newFlowDCHCargoLaunchHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handles the Up arrow enabled in init. It closes the screen with the same slide animation
		// as the Back key.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		String isOffInStr = FlightDetailManager.getInstance().getFlightDetailInfo().getIsoffin();
		// Defaults to the inbound label, so any isoffin value other than "D" is shown as inbound.
		String isOffInCn = "进港";
		if("A".equals(isOffInStr)){
			isOffInCn = "进港";
		} else if("D".equals(isOffInStr)){
			isOffInCn= "出港";
		}
		// Title is flow name, a space, the direction label and the flight number, e.g. "X
		// 出港AB123", drawn white across its full length.
		SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn +flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		shownolaunch_cboxbut = (CheckBox)findViewById(R.id.shownolaunch_cboxbut);
		addBox_but = (Button)findViewById(R.id.addBox_but);
		addGood_but = (Button)findViewById(R.id.addGood_but);
		launchHand_but = (Button)findViewById(R.id.launchHand_but);
		wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoHandTrailerKey>();
		cargoListView = (ExpandableListView)findViewById(R.id.cargoList);
		// The adapter is attached while the list is still empty, so the first layout shows zero
		// groups until displayDFlightCargoHandoverList runs.
		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// After finishing, Back falls through to the shared return true, so Back, Menu and Home
		// are all consumed. Any other key returns false without calling super.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			return true;
		}
		return false;
	}
	
	/**
	 * 方法作用及功能说明 ： 控件事件监听
	 */ 
	private void setListener() {
		//是否显示未交接货物监听事件
		shownolaunch_cboxbut_cl = new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Both branches reset expansion so the reloaded list opens fully. Checked queries
				// only cargo not yet started; unchecked queries all cargo. The reply is not read
				// here. The list is redrawn only when displayDFlightCargoHandoverList runs, which
				// MyHandler does for message 157 or 163.
				if(shownolaunch_cboxbut.isChecked()){
					isExpandedTotelFlag = true;
					cargoExpandSet.clear();
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1, NewFlowDCHCargoLaunchActivity.this);
					sendTask.execute();
				} else {
					isExpandedTotelFlag = true;
					cargoExpandSet.clear();
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoAllCargosQuery(flightIdStr), 1, NewFlowDCHCargoLaunchActivity.this);
					sendTask.execute();
				}
			}
		};
		//加箱
		addBox_but_cl = new OnClickListener(){

			@Override
			public void onClick(View v) {
				// showDialog builds dialog 40 through onCreateDialog only when no dialog with that
				// id is kept. Its buttons call removeDialog, so each opening starts with empty
				// fields.
				showDialog(40);
			}
		};
		//新增货物
		addGood_but_cl = new OnClickListener(){
			@Override
			public void onClick(View v) {
				//点击增加时候，订单时null
				wlNewDFlightCargoHandoverToUpdate = null;
				// The field must be set before this call, because onCreateDialog reads it while
				// choosing between add mode and edit mode.
				showDialog(41);
			}
		};
		//发起交接
		launchHand_but_cl = new OnClickListener(){
			@Override
			public void onClick(View v) {
				// With nothing ticked, a toast appears and no request is sent.
				if(readyToStartCargoIdSet==null || readyToStartCargoIdSet.size()==0){
					Toast.makeText(getApplicationContext(), "请选择要交接的货物", Toast.LENGTH_SHORT).show();
					return; 
				}
				Type listType = new TypeToken<Set<Long>>(){}.getType();
				Gson gson = new Gson();
				// Writes the ids as a JSON array, e.g. ids 12 and 40 give "[12,40]" or "[40,12]";
				// a HashSet fixes no order.
				String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType);	
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoStart(flightIdStr,haveInputCodeStr), 1, NewFlowDCHCargoLaunchActivity.this);
				sendTask.execute();
				// The selection is cleared right after the send, not on a reply, so every checkbox
				// shows unticked whatever the request's outcome. notifyDataSetChanged redraws the
				// rows with the emptied sets.
				readyToStartCargoIdSet.clear();
				readyToStartCargoParentKeySet.clear();
				wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			}
		};
		//group展开
		cargoListView_ogel = new OnGroupExpandListener(){
			@Override
			public void onGroupExpand(int position) {
				// Keyed by position, so entries are not moved when groups are reloaded in another
				// order.
				cargoExpandMap.put(position, true);
			}
		};
		//group折叠 
		cargoListView_ogcl = new OnGroupCollapseListener(){
			@Override
			public void onGroupCollapse(int position) {
				cargoExpandMap.put(position, false);
			}
		};
	}
	
	/**
	 * 方法作用及功能说明 ： 注册监听事件
	 */ 
	private void listenerEvent() {
		// Attaches the objects built in setListener, which must therefore have run first.
		shownolaunch_cboxbut.setOnClickListener(shownolaunch_cboxbut_cl);
		addBox_but.setOnClickListener(addBox_but_cl);
		addGood_but.setOnClickListener(addGood_but_cl);
		launchHand_but.setOnClickListener(launchHand_but_cl);
		cargoListView.setOnGroupExpandListener(cargoListView_ogel);
		cargoListView.setOnGroupCollapseListener(cargoListView_ogcl);
	}
	
	/**
	 * 方法作用及功能说明 ： 显示初始化加载数据
	 */ 
	private void displayDFlightCargoHandoverList() {
		// Takes the manager's current grouped list and uses that reference as the adapter's data.
		wlNewCargoTrailerKeyList = NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
		// A null result leaves the previous list, the expansion set and the expand-all flag as
		// they were.
		if(wlNewCargoTrailerKeyList!=null){
			if(isExpandedTotelFlag){
				// Seeds expansion with every trailer key. getGroupView then opens each group whose
				// key is in the set.
				for(WlNewDCargoHandTrailerKey wlNewDCargoHandTrailerKey : wlNewCargoTrailerKeyList){
					cargoExpandSet.add(wlNewDCargoHandTrailerKey.getKey());
				}
			}
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			// Cleared only after a non-null list was drawn, so expand-all is applied once per
			// reload request.
			isExpandedTotelFlag = false;
		}
	}
	
	/**
	 * 方法作用及功能说明 ： Dialog创建函数
	 */ 
	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		// Only ids 40, 41 and 42 build a dialog. The steps after the switch, such as the key
		// listener, outside-touch rule and show, apply to whichever dialog was built.
		Dialog dialog  = null;
		WindowManager.LayoutParams params = null;
		LayoutInflater inflater = null;
		View view;
		switch(id){
			//加车/箱
			case 40:
				dialog  = new Dialog(this,R.style.popDialog);
				// The window attributes are read now and written back after the width and height
				// are set below.
				params=dialog.getWindow().getAttributes();
				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.newflow_addbox_dlg, null);

				RadioGroup agreeset_rg = (RadioGroup)view.findViewById(R.id.agreeset_rg);//选择板车
				final RadioButton radioPlate_but = (RadioButton)view.findViewById(R.id.radioPlate_but);
				final RadioButton radioBox_but = (RadioButton)view.findViewById(R.id.radioBox_but);
				final RadioButton radioBase_but = (RadioButton)view.findViewById(R.id.radioBase_but);
				// Plate is the default. checkedIdSave is seeded by hand because the change
				// listener fires only when the user picks another button.
				radioPlate_but.setChecked(true);//设置默认选项
				checkedIdSave = radioPlate_but.getId();
				codeinput_edit = (EditText)view.findViewById(R.id.codeinput_edit);//编号
				ImageButton codeScan_but = (ImageButton)view.findViewById(R.id.codeScan_but);//扫描,跳转
				ImageButton addCode_but  = (ImageButton)view.findViewById(R.id.addCode_but);//将编号加入
				final EditText haveInputCode_edit = (EditText)view.findViewById(R.id.haveInputCode_edit);//已输入编号
				Button name_ok_but = (Button)view.findViewById(R.id.ok_but);//确定
				Button name_cancel_but = (Button)view.findViewById(R.id.cancel_but);//取消
				
				agreeset_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Remembers the picked radio id for the confirm handler, which compares it
						// against each button's id.
						checkedIdSave = checkedId;
					}
				});
				
				// Opens the scanner with a scan-type tag. The result comes back to MyHandler as
				// WHAT_SCANSUC1, which fills codeinput_edit only when the returned type equals the
				// value it checks for.
				codeScan_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(NewFlowDCHCargoLaunchActivity.this, MipcaActivityCapture.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_NEWINCARGOLAUNCH1");
						startActivity(intent);
					}
				});
				
				addCode_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String haveRecord = haveInputCode_edit.getText().toString();
						// Appends the typed code and a semicolon, e.g. "" then "A1" gives "A1;",
						// and a second add of "B2" gives "A1;B2;". An empty input still appends a
						// lone ";".
						haveRecord = haveRecord + codeinput_edit.getText().toString() + ";";
						haveInputCode_edit.setText(haveRecord);
						codeinput_edit.setText("");
					}
				});
				
				name_ok_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String haveInputCodeStr = haveInputCode_edit.getText().toString();
						// getText().toString() returns a non-null string, so in practice only the
						// length test decides this.
						if(haveInputCodeStr==null || haveInputCodeStr.length()<=0){
							Toast.makeText(getApplicationContext(), "请加入编号", Toast.LENGTH_SHORT).show();
							return; 
						}
						//用选择的id处理逻辑
						String trailerType = "";
						// Maps the remembered radio id to a type letter: plate "B", box "X", base
						// "D". If none matches, an empty type string is sent.
						if(checkedIdSave == radioPlate_but.getId()){
							trailerType = "B";
						} else if(checkedIdSave == radioBox_but.getId()){
							trailerType = "X";
						} else if(checkedIdSave == radioBase_but.getId()){
							trailerType = "D";
						}
						// Sends the flight id, the type letter and the whole semicolon list in one
						// request.
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoTrailerAdd(flightIdStr,trailerType,haveInputCodeStr), 1, NewFlowDCHCargoLaunchActivity.this);
						sendTask.execute();
						
						// removeDialog dismisses the dialog and forgets it, so the next add-box
						// click builds a fresh one.
						removeDialog(40);
					}
				});
				name_cancel_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						removeDialog(40);
					}
				});
				

				dialog.setContentView(view);
				Display displaySystime = getWindowManager().getDefaultDisplay();  

				// Sizes by screen width bands: up to 500 gives 440x640, up to 800 gives 600x800,
				// up to 1100 gives 850x1150. A 720-wide screen gets 600x800, and screens wider
				// than 1100 keep the window's default size.
				if(displaySystime.getWidth() <= 500){
					params.width = 440;
					params.height = 640;
				} else if(displaySystime.getWidth() <= 800){
					params.width = 600;
					params.height = 800;
				}
				else if(displaySystime.getWidth()<=1100){
					params.width = 850;
					params.height = 1150;
				}
				dialog.getWindow().setAttributes(params);
				break;
			//新增货物
			case 41:
				// The same layout serves both add and edit. Mode depends only on whether
				// wlNewDFlightCargoHandoverToUpdate is null at build time.
				dialog  = new Dialog(this,R.style.popDialog);
				params=dialog.getWindow().getAttributes();
				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.newflow_addgood_dlg, null);
				
				Button addgood_delete_but = (Button)view.findViewById(R.id.delete_but);
				Button addgood_ok_but = (Button)view.findViewById(R.id.ok_but);
				Button addgood_cancel_but = (Button)view.findViewById(R.id.cancel_but);
				TextView addgood_title = (TextView)view.findViewById(R.id.addgood_title);
				final EditText goodType_content = (EditText)view.findViewById(R.id.goodType_content);
				final EditText uldType_content = (EditText)view.findViewById(R.id.uldType_content);
				final EditText goodCode_edit = (EditText)view.findViewById(R.id.goodCode_edit);
				final EditText goodAirway_edit = (EditText)view.findViewById(R.id.goodAirway_edit);
				final EditText goodWeight_edit = (EditText)view.findViewById(R.id.goodWeight_edit);
				final EditText mailWeight_edit = (EditText)view.findViewById(R.id.mailWeight_edit);
				final EditText goodCount_edit = (EditText)view.findViewById(R.id.goodCount_edit);
				final EditText volume_edit = (EditText)view.findViewById(R.id.volume_edit);
				TextView terminalStation_text = (TextView)view.findViewById(R.id.terminalStation_text);
				terminalStation_text.setText("目的航站");
				final EditText terminalStation_edit = (EditText)view.findViewById(R.id.terminalStation_edit);
				final EditText class_edit = (EditText)view.findViewById(R.id.class_edit);
				Spinner priority_spinner = (Spinner)view.findViewById(R.id.priority_spinner);
				final EditText remark_edit = (EditText)view.findViewById(R.id.remark_edit);
				final EditText specialcode1_edit = (EditText)view.findViewById(R.id.specialcode1_edit);
				final EditText specialcode2_edit = (EditText)view.findViewById(R.id.specialcode2_edit);
				final EditText specialcode3_edit = (EditText)view.findViewById(R.id.specialcode3_edit);
				final EditText specialcode4_edit = (EditText)view.findViewById(R.id.specialcode4_edit);
				final EditText specialcode5_edit = (EditText)view.findViewById(R.id.specialcode5_edit);
				final EditText specialCount_edit = (EditText)view.findViewById(R.id.specialCount_edit);
				final EditText specialWeight_edit = (EditText)view.findViewById(R.id.specialWeight_edit);
				RadioGroup group1 = (RadioGroup)view.findViewById(R.id.agreeset_rg);//选择板车
				final RadioButton goodradioPlate_but = (RadioButton)view.findViewById(R.id.radioPlate_but);
				final RadioButton goodradioBox_but = (RadioButton)view.findViewById(R.id.radioBox_but);
				final RadioButton goodradioBase_but = (RadioButton)view.findViewById(R.id.radioBase_but);
				plateCode_edit = (EditText)view.findViewById(R.id.plateCode_edit);
				ImageButton goodcodeScan_but = (ImageButton)view.findViewById(R.id.codeScan_but);
				TextView datafrom_text = (TextView)view.findViewById(R.id.datafrom_text);
				TextView createTime_text = (TextView)view.findViewById(R.id.createTime_text);
				TextView handLauncher_text = (TextView)view.findViewById(R.id.handLauncher_text);
				TextView launchTime_text = (TextView)view.findViewById(R.id.launchTime_text);
				TextView carryDriver_text = (TextView)view.findViewById(R.id.carryDriver_text);
				TextView reciveTime_text = (TextView)view.findViewById(R.id.reciveTime_text);
				TextView carryStartTime_text = (TextView)view.findViewById(R.id.carryStartTime_text);
				TextView carryEndTime_text = (TextView)view.findViewById(R.id.carryEndTime_text);
				//属于修改
				if(wlNewDFlightCargoHandoverToUpdate!= null){
					addgood_title.setText("修改明细");
					addgood_ok_but.setText("修改");
					addgood_delete_but.setVisibility(View.VISIBLE);
					goodType_content.setText(wlNewDFlightCargoHandoverToUpdate.getCargoType());
					uldType_content.setText(wlNewDFlightCargoHandoverToUpdate.getUldType());
					goodCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoNo());
					goodAirway_edit.setText(wlNewDFlightCargoHandoverToUpdate.getAirline());
					// Decimal fields show two places, e.g. 12.5 becomes "12.50". Null numeric
					// fields show as empty text, which the save path turns back into null.
					DecimalFormat df = new DecimalFormat("0.00");
					goodWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()));
					mailWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getMailWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getMailWeight()));
					goodCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getPieces()==null?"":(wlNewDFlightCargoHandoverToUpdate.getPieces()+""));
					volume_edit.setText(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()));
					terminalStation_edit.setText(wlNewDFlightCargoHandoverToUpdate.getDestinationAirport());
					class_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCabin());
					String priorityStr = wlNewDFlightCargoHandoverToUpdate.getPriority();
					if(priorityStr!=null){
						// Priority codes map to spinner indexes by subtracting one, e.g. "3"
						// selects index 2. The stored value must be a number string for
						// Integer.valueOf to parse it.
						priority_spinner.setSelection(Integer.valueOf(priorityStr) - 1);
					}
					remark_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoRemark());
					specialcode1_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode1());
					specialcode2_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode2());
					specialcode3_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode3());
					specialcode4_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode4());
					specialcode5_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode5());
					specialCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces()==null?"":(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces()+""));
					specialWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()));
					//设置板车类型的显示
					String trailerType = wlNewDFlightCargoHandoverToUpdate.getTrailerType();
					// Ticks the radio button matching the stored letter. Any other value leaves
					// the layout's default choice.
					if("B".equals(trailerType)){
						goodradioPlate_but.setChecked(true);
					}
					else if("X".equals(trailerType)){
						goodradioBox_but.setChecked(true);
					}
					else if("D".equals(trailerType)){
						goodradioBase_but.setChecked(true);
					}
					// The remaining fields fill read-only text views from the record: source,
					// creation time, handover starter, start time, driver and transport times.
					plateCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getTrailerCode());
					datafrom_text.setText(wlNewDFlightCargoHandoverToUpdate.getDataSource());
					createTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getCreatedTime());
					handLauncher_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartorName());
					launchTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartTime());
					carryDriver_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverName());
					reciveTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverReceiveTime());
					carryStartTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverStartTime());
					carryEndTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverEndTime());
				} else {//点击新增
					addgood_title.setText("添加明细");
					addgood_ok_but.setText("新增");
					addgood_delete_but.setVisibility(View.GONE);//新增时候需要将删除去除
					
				}
				
				// Saves the chosen item's code into the shared prioritySelect field, which both
				// save branches store on the cargo.
				priority_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
					@Override
					public void onItemSelected(AdapterView<?> parent, View selectedView,
							int position, long rowId) {
						TextView selectView = (TextView)selectedView;
						prioritySelect = selectView.getText().toString();
						if(prioritySelect ==null && prioritySelect.length()<=0){
							return;
						}
						// Splits on a literal dot and keeps the part before it, e.g. "4.预拉" gives
						// "4"; text without a dot is kept whole.
						String[] priorityArray = prioritySelect.split("\\.");
						prioritySelect = priorityArray[0];
					}
				});
				
				// Scanning for the trailer code returns to MyHandler as WHAT_SCANSUC2, which
				// writes the result into plateCode_edit.
				goodcodeScan_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(NewFlowDCHCargoLaunchActivity.this, MipcaActivityCapture.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_NEWINCARGOLAUNCH2");
						startActivity(intent);
					}
				});
				
				// The delete button is visible only in edit mode, so the record id read in the
				// confirm handler comes from the cargo being edited.
				addgood_delete_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(NewFlowDCHCargoLaunchActivity.this);
						builder.setTitle("系统提示");
						builder.setMessage("确定删除所选货物吗？");
						builder.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								// Sends the delete for the edited cargo's id as a string; no local
								// list is changed here.
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoDeleteCargo(flightIdStr,String.valueOf(wlNewDFlightCargoHandoverToUpdate.getId())), 1, NewFlowDCHCargoLaunchActivity.this);
								sendTask.execute();
							}
						});
						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
							}
						});
						AlertDialog dialog = builder.create();
						// Swallows these keys so the confirmation closes only through its two
						// buttons.
						dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
							@Override
							public boolean onKey(DialogInterface dialogInterface,int keyCode, KeyEvent event){
								switch(keyCode){
									case KeyEvent.KEYCODE_HOME:
									case KeyEvent.KEYCODE_BACK:
									case KeyEvent.KEYCODE_CALL:
									case KeyEvent.KEYCODE_STAR:
									case KeyEvent.KEYCODE_SYM:
									case KeyEvent.KEYCODE_MENU:
										return true;
								}
								return false;
							}
						});
						// Outside taps are ignored as well, so the user must pick confirm or
						// cancel.
						dialog.setCanceledOnTouchOutside(false);
						dialog.getWindow().setFlags(0x80000000, 0x80000000);
						dialog.show();
						// The edit dialog is removed as soon as the confirmation appears, so
						// choosing cancel there does not bring it back.
						removeDialog(41);
					}
				});
				
				addgood_ok_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Cargo type is the only required field; all other text may stay empty.
						if(goodType_content.getText().toString()==null || goodType_content.getText().toString().equals("")){
							Toast.makeText(getApplicationContext(), "请输入货物类型", Toast.LENGTH_SHORT).show();
							return; 
						}
						try{
							// Runs a parse over every non-empty numeric field before anything is
							// built or changed. One bad value aborts the whole save, e.g. weight
							// "12.a" shows the toast and sends nothing. Empty fields are allowed
							// here and become null below.
							String[] doubleTexts = {goodWeight_edit.getText().toString(), mailWeight_edit.getText().toString(), volume_edit.getText().toString(), specialWeight_edit.getText().toString()};
							for(String t : doubleTexts){
								if(!"".equals(t)){
									Double.parseDouble(t);
								}
							}
							String[] intTexts = {goodCount_edit.getText().toString(), specialCount_edit.getText().toString()};
							for(String t : intTexts){
								if(!"".equals(t)){
									Integer.parseInt(t);
								}
							}
						} catch(NumberFormatException e){
							Toast.makeText(getApplicationContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
							return;
						}
						// Null means add mode: a new object is filled and sent, and no id is set
						// on it.
						if(wlNewDFlightCargoHandoverToUpdate==null){
							WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToSave = new WlNewDFlightCargoHandover();//存储信息
							wlNewDFlightCargoHandoverToSave.setCargoType(goodType_content.getText().toString());
							wlNewDFlightCargoHandoverToSave.setUldType(uldType_content.getText().toString());
							wlNewDFlightCargoHandoverToSave.setCargoNo(goodCode_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setAirline(goodAirway_edit.getText().toString());
							String goodWeight = goodWeight_edit.getText().toString();
							// Empty text becomes null, other text is parsed, e.g. "8.5" gives 8.5.
							// These parses cannot fail because the same strings passed the check
							// above.
							wlNewDFlightCargoHandoverToSave.setCargoWeight(("".equals(goodWeight))?null:Double.parseDouble(goodWeight));
							String mailWeight = mailWeight_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setMailWeight(("".equals(mailWeight))?null:Double.parseDouble(mailWeight));
							String pieces = goodCount_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setPieces(("".equals(pieces))?null:Integer.parseInt(pieces));
							String volume = volume_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setGrossVolume(("".equals(volume))?null:Double.parseDouble(volume));
							wlNewDFlightCargoHandoverToSave.setDestinationAirport(terminalStation_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setCabin(class_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setPriority(prioritySelect);
							wlNewDFlightCargoHandoverToSave.setCargoRemark(remark_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());
							String specialPieces = specialCount_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setSpecialCargoPieces(("".equals(specialPieces))?null:Integer.parseInt(specialPieces));
							String specialWeight = specialWeight_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setSpecialCargoWeight(("".equals(specialWeight))?null:Double.parseDouble(specialWeight));
							wlNewDFlightCargoHandoverToSave.setTrailerCode(plateCode_edit.getText().toString());
							// Type letter comes from whichever radio is ticked. If none is ticked,
							// no type is set on the new object.
							if(goodradioPlate_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("B");
							} else if(goodradioBox_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("X");
							} else if(goodradioBase_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("D");
							}
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoAddCargo(flightIdStr, wlNewDFlightCargoHandoverToSave),1, NewFlowDCHCargoLaunchActivity.this);
							sendTask.execute();
						}
						//修改
						else{
							// Edit mode writes straight into the object taken from the expanded
							// list's row, so that list entry holds the new values before any reply
							// arrives.
							WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToSave = wlNewDFlightCargoHandoverToUpdate;//存储信息
							wlNewDFlightCargoHandoverToSave.setCargoType(goodType_content.getText().toString());
							wlNewDFlightCargoHandoverToSave.setUldType(uldType_content.getText().toString());
							wlNewDFlightCargoHandoverToSave.setCargoNo(goodCode_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setAirline(goodAirway_edit.getText().toString());
							String goodWeight = goodWeight_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setCargoWeight(("".equals(goodWeight))?null:Double.parseDouble(goodWeight));
							String mailWeight = mailWeight_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setMailWeight(("".equals(mailWeight))?null:Double.parseDouble(mailWeight));
							String pieces = goodCount_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setPieces(("".equals(pieces))?null:Integer.parseInt(pieces));
							String volume = volume_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setGrossVolume(("".equals(volume))?null:Double.parseDouble(volume));
							wlNewDFlightCargoHandoverToSave.setDestinationAirport(terminalStation_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setCabin(class_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setPriority(prioritySelect);
							wlNewDFlightCargoHandoverToSave.setCargoRemark(remark_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
							wlNewDFlightCargoHandoverToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());
							String specialPieces = specialCount_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setSpecialCargoPieces(("".equals(specialPieces))?null:Integer.parseInt(specialPieces));
							String specialWeight = specialWeight_edit.getText().toString();
							wlNewDFlightCargoHandoverToSave.setSpecialCargoWeight(("".equals(specialWeight))?null:Double.parseDouble(specialWeight));
							wlNewDFlightCargoHandoverToSave.setTrailerCode(plateCode_edit.getText().toString());
							// If no radio is ticked, the previous trailer type stays on the edited
							// object.
							if(goodradioPlate_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("B");
							} else if(goodradioBox_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("X");
							} else if(goodradioBase_but.isChecked()){
								wlNewDFlightCargoHandoverToSave.setTrailerType("D");
							}
							// The change request carries the record's id as a string beside the
							// whole updated object.
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoChangeCargo(flightIdStr,String.valueOf(wlNewDFlightCargoHandoverToSave.getId()),wlNewDFlightCargoHandoverToSave),1, NewFlowDCHCargoLaunchActivity.this);
							sendTask.execute();
						}
						
						// Runs in both modes, so the dialog closes as soon as a request has been
						// sent.
						removeDialog(41);
					}
				});
				
				addgood_cancel_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						removeDialog(41);
					}
				});
				dialog.setContentView(view);
				//设置dialog的大小
				Display gooddisplaySystime = getWindowManager().getDefaultDisplay();  

				if(gooddisplaySystime.getWidth() <= 500){
					params.width = 440;
					params.height = 740;
				} else if(gooddisplaySystime.getWidth() <= 800){
					params.width = 600;
					params.height = 1000;
				}
				else if(gooddisplaySystime.getWidth()<=1100){
					params.width = 850;
					params.height = 1450;
				}
				dialog.getWindow().setAttributes(params);
				break;
			//设置未知货物的输入
			case 42:
				// Lists unknown cargo so the user can tick items and place them on the trailer
				// whose key opened this dialog.
				dialog = new Dialog(this,R.style.popDialog);
				params=dialog.getWindow().getAttributes();
				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.newflow_addcargodetail_dlg, null);

				TextView trailer_title = (TextView)view.findViewById(R.id.trailer_title);//板车名称
				// The bundle is required here. The group's add button supplies TRAILTITLE, and the
				// same key is sent as the target trailer on confirm.
				final String trailTitle = bundle.getString("TRAILTITLE");
				trailer_title.setText(trailTitle);
				EditText cargodetailgoodCode_edit = (EditText)view.findViewById(R.id.goodCode_edit);//货物编号
				ListView cargoList = (ListView)view.findViewById(R.id.cargoList);
				Button addcargodetail_ok_but = (Button)view.findViewById(R.id.ok_but);//确定
				Button addcargodetail_cancel_but  = (Button)view.findViewById(R.id.cancel_but);//取消
				// Ticks from an earlier opening are dropped before the list is shown.
				unknowCargIdToLoadSet.clear();
				final BaseAdapter unknowCargoAdapter = new UnknowCargoAdapter(this);
				cargoList.setAdapter(unknowCargoAdapter);
				// The field is replaced after the adapter is attached; the adapter reads the field
				// on each call, so notifying it shows the new list.
				unknowCargoList = NewDFlightCargoHandoverMapManager.getInstance().getAllUnknowCargoList();
				unknowCargoAdapter.notifyDataSetChanged();
				
				addcargodetail_ok_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Picked ids live in an activity field that is cleared each time this
						// dialog is built.
						if(unknowCargIdToLoadSet==null || unknowCargIdToLoadSet.size()==0){
							Toast.makeText(getApplicationContext(), "请选择货物", Toast.LENGTH_SHORT).show();
							return; 
						}
						Type listType = new TypeToken<Set<Long>>(){}.getType();
						Gson gson = new Gson();
						String haveInputCodeStr = gson.toJson(unknowCargIdToLoadSet, listType);	
						// Sends the flight id, the trailer key and the ticked ids as a JSON array,
						// e.g. "[5,9]".
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCargoToTrailer(flightIdStr, trailTitle, haveInputCodeStr), 1, NewFlowDCHCargoLaunchActivity.this);
						sendTask.execute();
						removeDialog(42);
					}
				});
				addcargodetail_cancel_but.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						removeDialog(42);
					}
				});
				//触摸下就去处理键盘隐藏问题
				cargodetailgoodCode_edit.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Clears focus on press but returns false, so the EditText still handles
						// the touch itself.
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							v.clearFocus();
						}
						return false;
					}
				});
				cargodetailgoodCode_edit.addTextChangedListener(new TextWatcher(){
					@Override
					public void onTextChanged(CharSequence s, int start,int before, int count) {
					}
					@Override
					public void beforeTextChanged(CharSequence s, int start,int count, int after) {
					}
					@Override
					public void afterTextChanged(Editable s) {
						//获得筛选后的结果
						unknowCargoList = NewDFlightCargoHandoverMapManager.getInstance().getAllUnknowCargoListByCode(s.toString());
						// A null filter result becomes an empty list, because the adapter calls
						// size() on this field.
						if(unknowCargoList==null){
							unknowCargoList = new ArrayList<WlNewDFlightCargoHandover>();
						} 
						// Ticks live in unknowCargIdToLoadSet, so ids ticked before filtering stay
						// ticked when those rows show again.
						unknowCargoAdapter.notifyDataSetChanged();
					}
				});
				
				dialog.setContentView(view);
				//设置dialog的大小
				Display addCargoDetailDisplay = getWindowManager().getDefaultDisplay();  
				// Same width bands as the other dialogs but a bit larger: up to 500 gives 460x740,
				// up to 800 gives 630x1000, up to 1100 gives 890x1550.
				if(addCargoDetailDisplay.getWidth() <= 500){
					params.width = 460;
					params.height = 740;
				} else if(addCargoDetailDisplay.getWidth() <= 800){
					params.width = 630;
					params.height = 1000;
				}
				else if(addCargoDetailDisplay.getWidth()<=1100){
					params.width = 890;
					params.height = 1550;
				}
				dialog.getWindow().setAttributes(params);
				break;
			default: 
				break;
		}
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialogInterface,int keyCode, KeyEvent event){
				// Back removes this dialog and falls through to return true. Home, Call, Star, Sym
				// and Menu are swallowed with no action, and any other key goes on to normal
				// handling.
				switch(keyCode){
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id); 
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					return true;
				}
				return false;
			}
		});
		// With outside taps ignored, the dialog closes only through its own buttons or Back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		// The dialog is shown while it is being built, and the same instance is returned for the
		// activity to manage.
		dialog.show();
		return dialog;
	}
	
	/**
	 * 表作用及功能说明 ： 未知货物适配器
	 */ 
	class UnknowCargoAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		/**
		 * The adapter keeps no list of its own. Each call reads unknowCargoList and
		 * unknowCargIdToLoadSet from the activity.
		 */
		public UnknowCargoAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return unknowCargoList.size();
		}

		@Override
		public Object getItem(int position) {
			return unknowCargoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			UnknowCargoHolder holder; 
			// Inflates a row and its holder only when there is no recycled view; a recycled row
			// brings its holder back through the tag.
			if (convertView == null) {
				holder = new UnknowCargoHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);
				holder.item_check = (ImageView)convertView.findViewById(R.id.item_check);
				holder.goodCode_content = (ScrollTextView)convertView.findViewById(R.id.goodCode_content);
				holder.uld_content = (ScrollTextView)convertView.findViewById(R.id.uld_content);
				holder.weight_content = (ScrollTextView)convertView.findViewById(R.id.weight_content);
				holder.volumn_content = (ScrollTextView)convertView.findViewById(R.id.volumn_content);
				holder.loadDescript_content = (ScrollTextView)convertView.findViewById(R.id.loadDescript_content);
				convertView.setTag(holder);
			}else{
				holder = (UnknowCargoHolder)convertView.getTag();
			}
			// Skips binding when the position is past the current list, leaving the recycled row's
			// old content.
			if(position < unknowCargoList.size()){
				final WlNewDFlightCargoHandover wlNewDFlightCargoHandover = unknowCargoList.get(position);
				final Long cargoId = wlNewDFlightCargoHandover.getId();
				// The tick icon follows set membership, so a recycled row shows the right state
				// for its new cargo.
				if(unknowCargIdToLoadSet.contains(cargoId)){
					holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
				} else {
					holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				final UnknowCargoHolder holder1 = holder;
				// A tap flips the icon and the set together, without a full notify; cargoId is
				// captured per bind, so a recycled row toggles the id it was last bound to.
				holder.item_check.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if(unknowCargIdToLoadSet.contains(cargoId)){
							holder1.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
							unknowCargIdToLoadSet.remove(cargoId);
						} else {
							holder1.item_check.setImageResource(R.drawable.checkbox_selected_selector);
							unknowCargIdToLoadSet.add(cargoId);
						}
					}
				});
				holder.goodCode_content.setText(wlNewDFlightCargoHandover.getCargoNo());
				holder.uld_content.setText(wlNewDFlightCargoHandover.getUldType());
				String cargoWeightStr = "--";
				if(wlNewDFlightCargoHandover.getCargoWeight()!=null){
					// Weights are cut to whole numbers by intValue and joined as cargo/mail/gross.
					// Missing parts show "--", e.g. 12.9, null and 30.0 give "12/--/30".
					cargoWeightStr =  (wlNewDFlightCargoHandover.getCargoWeight().intValue()+"") ;
				}
				String mailWeightStr = "--";
				if(wlNewDFlightCargoHandover.getMailWeight()!=null){
					mailWeightStr =  (wlNewDFlightCargoHandover.getMailWeight().intValue()+"") ;
				}
				String grossWeightStr = "--";
				if(wlNewDFlightCargoHandover.getGrossWeight()!=null){
					grossWeightStr =  (wlNewDFlightCargoHandover.getGrossWeight().intValue()+"") ;
				}
				holder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
				// Volume is also cut to a whole number, with a single "-" when missing.
				holder.volumn_content.setText(wlNewDFlightCargoHandover.getGrossVolume()==null?"-":(wlNewDFlightCargoHandover.getGrossVolume().intValue()+""));
				// Shows priority and remark as "priority|remark", with "--" for each missing part.
				// The priority here is the raw code, not the labelled text used in the main list.
				holder.loadDescript_content.setText((wlNewDFlightCargoHandover.getPriority()==null?"--":wlNewDFlightCargoHandover.getPriority())+"|"+
						(wlNewDFlightCargoHandover.getCargoRemark()==null?"--":wlNewDFlightCargoHandover.getCargoRemark()));
			}
			return convertView;	
		}
	}
	
	/**
	 * Caches the row's views so getView does not search the layout again for recycled rows.
	 */
	public final class UnknowCargoHolder {
		public ImageView item_check;
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
	}
	
	/**
	 * 表作用及功能说明 ： 货物适配器
	 */ 
	class CargoAdapter extends BaseExpandableListAdapter{
		private LayoutInflater mInflater;
		public CargoAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
		}
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			CargoChildHolder cargoChildHolder; 
			if (convertView == null) {
				cargoChildHolder = new CargoChildHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);
				cargoChildHolder.item_check = (ImageView)convertView.findViewById(R.id.item_check);
				cargoChildHolder.goodCode_content = (ScrollTextView)convertView.findViewById(R.id.goodCode_content);
				cargoChildHolder.uld_content = (ScrollTextView)convertView.findViewById(R.id.uld_content);
				cargoChildHolder.weight_content = (ScrollTextView)convertView.findViewById(R.id.weight_content);
				cargoChildHolder.volumn_content = (ScrollTextView)convertView.findViewById(R.id.volumn_content);
				cargoChildHolder.loadDescript_content = (ScrollTextView)convertView.findViewById(R.id.loadDescript_content);
				convertView.setTag(cargoChildHolder);
			}else{
				cargoChildHolder = (CargoChildHolder)convertView.getTag();
			}
			// Odd rows get the single background and even rows the double one, so the rows
			// alternate inside each group.
			if (childPosition % 2 == 1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			}else if (childPosition % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
			// The child list is read fresh from the group on each bind, so it reflects the latest
			// list the activity holds.
			final WlNewDFlightCargoHandover wlNewDFlightCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
			cargoChildHolder.goodCode_content.setText(wlNewDFlightCargoHandover.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewDFlightCargoHandover.getUldType());
			String cargoWeightStr = "--";
			if(wlNewDFlightCargoHandover.getCargoWeight()!=null){
				cargoWeightStr =  (wlNewDFlightCargoHandover.getCargoWeight().intValue()+"");
			}
			String mailWeightStr = "--";
			if(wlNewDFlightCargoHandover.getMailWeight()!=null){
				mailWeightStr =  (wlNewDFlightCargoHandover.getMailWeight().intValue()+"") ;
			}
			String grossWeightStr = "--";
			if(wlNewDFlightCargoHandover.getGrossWeight()!=null){
				grossWeightStr =  (wlNewDFlightCargoHandover.getGrossWeight().intValue()+"") ;
			}
			cargoChildHolder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
			cargoChildHolder.volumn_content.setText(wlNewDFlightCargoHandover.getGrossVolume()==null?"-":(wlNewDFlightCargoHandover.getGrossVolume().intValue()+""));
			
			// Codes 1 to 4 get their labelled text, e.g. "2" shows "2.后装". Any other non-null code
			// is shown unchanged, and null shows "--".
			String priorityStr =  wlNewDFlightCargoHandover.getPriority();
			if("1".equals(priorityStr)){ 
				priorityStr = "1.先装";
			} else if("2".equals(priorityStr)){
				priorityStr = "2.后装";
			} else if("3".equals(priorityStr)){
				priorityStr = "3.实配";
			} else if("4".equals(priorityStr)){
				priorityStr = "4.预拉";
			}

			cargoChildHolder.loadDescript_content.setText((priorityStr==null?"--":priorityStr)+"|"+
					(wlNewDFlightCargoHandover.getCargoRemark()==null?"--":wlNewDFlightCargoHandover.getCargoRemark()));
			// The tick icon reflects readyToStartCargoIdSet, so group toggles show on children
			// after the notify in the group handler.
			if(readyToStartCargoIdSet.contains(wlNewDFlightCargoHandover.getId())){
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			} else {
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
			
			// The checkbox appears only for cargo with no startor id. Cargo with a startor id
			// cannot be ticked from its row.
			if(wlNewDFlightCargoHandover.getStartorId()==null){
				cargoChildHolder.item_check.setVisibility(View.VISIBLE);
			} else {
				cargoChildHolder.item_check.setVisibility(View.GONE);
			}
			final CargoChildHolder holder = cargoChildHolder;
			// Flips the icon and the id in the set without a notify, so the group checkbox and
			// readyToStartCargoParentKeySet stay as they were.
			cargoChildHolder.item_check.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(readyToStartCargoIdSet.contains(wlNewDFlightCargoHandover.getId())){
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						readyToStartCargoIdSet.remove(wlNewDFlightCargoHandover.getId());
					} else {
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoIdSet.add(wlNewDFlightCargoHandover.getId());
					}
				}
			});
			// Tapping the row, outside its checkbox, opens dialog 41 in edit mode on this exact
			// object.
			convertView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					//修改
					wlNewDFlightCargoHandoverToUpdate = wlNewDFlightCargoHandover;
					showDialog(41);
				}
			});
			return convertView;		
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A trailer whose cargo list is null counts as having zero children.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList()==null?0:wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return wlNewCargoTrailerKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			CargoGroupHolder cargoGroupHolder;
			if(convertView==null){
				cargoGroupHolder = new CargoGroupHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_list,null);
				cargoGroupHolder.item_check = (ImageView)convertView.findViewById(R.id.item_check);
				cargoGroupHolder.name_text = (TextView)convertView.findViewById(R.id.name_text);//标题
				cargoGroupHolder.addItem_but = (ImageButton)convertView.findViewById(R.id.addItem_but);//加货
				cargoGroupHolder.arrowImage = (ImageView)convertView.findViewById(R.id.arrowImage);//图标
				convertView.setTag(cargoGroupHolder);
			}else {
				cargoGroupHolder = (CargoGroupHolder)convertView.getTag();
			}
			//展开组的管理
			final WlNewDCargoHandTrailerKey wlNewDCargoHandTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);
			// Expansion is decided by key on every bind, so the open state follows the trailer key
			// when groups change position.
			if(cargoExpandSet.contains(wlNewDCargoHandTrailerKey.getKey())){
				cargoListView.expandGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detaildown);
			} else {
				cargoListView.collapseGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detail);
			}
			
			final CargoGroupHolder holder = cargoGroupHolder;
			convertView.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Asks the list for the live state, then updates the arrow, the list and
					// cargoExpandSet together, so the next bind keeps the same state.
					if(cargoListView.isGroupExpanded(groupPosition)){
						holder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
						//保存信息收起
						cargoExpandSet.remove(wlNewDCargoHandTrailerKey.getKey());
					} else {
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
						//保存信息展开
						cargoExpandSet.add(wlNewDCargoHandTrailerKey.getKey());
					}
				}
			});
			// The trailer key serves as the group's label and as its identity in the expansion and
			// selection sets.
			cargoGroupHolder.name_text.setText(wlNewDCargoHandTrailerKey.getKey());
			
			//板车名称包含未知时，隐藏添加按钮
			if(wlNewDCargoHandTrailerKey.getKey().contains("未知")){
				cargoGroupHolder.addItem_but.setVisibility(View.GONE);
			} else {
				cargoGroupHolder.addItem_but.setVisibility(View.VISIBLE);
			}
			
			// Opens dialog 42 for this trailer, passing its key in the bundle that onCreateDialog
			// reads as TRAILTITLE.
			cargoGroupHolder.addItem_but.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("TRAILTITLE", wlNewDCargoHandTrailerKey.getKey());
					showDialog(42,bundle);
				}
			});
			
			// The group tick shows only whether the key was ticked through this checkbox; ticking
			// each child one by one does not set it.
			if(readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())){
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			} else {
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
			
			cargoGroupHolder.item_check.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Unticking removes every child id of the group, including ids ticked one by
					// one before. Ticking adds every child id, including cargo whose checkbox is
					// hidden.
					if(readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())){
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						
						//去除板车的明细对象
						List<WlNewDFlightCargoHandover> list = wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if(list!=null){
							for(WlNewDFlightCargoHandover elem:list){
								readyToStartCargoIdSet.remove(elem.getId());
							}
						}
						readyToStartCargoParentKeySet.remove(wlNewDCargoHandTrailerKey.getKey());
					} else {
						//添加板车的明细对象
						List<WlNewDFlightCargoHandover> list = wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if(list!=null){
							for(WlNewDFlightCargoHandover elem:list){
								readyToStartCargoIdSet.add(elem.getId());
							}
						}
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoParentKeySet.add(wlNewDCargoHandTrailerKey.getKey());
					}
					// Redraws the whole list so every child checkbox picks up the changed id set.
					wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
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
			// Children cannot be selected; the row's own click listener opens the edit dialog
			// instead.
			return false;
		}
	}
	
	/**
	 * Caches the group row's views: tick, title, add-cargo button and expand arrow.
	 */
	public final class CargoGroupHolder {
		public ImageView item_check;
		public TextView name_text;
		public ImageButton addItem_but;
		public ImageView arrowImage;
	}
	
	/**
	 * Caches the child row's views; it has the same fields as UnknowCargoHolder and uses the same
	 * row layout.
	 */
	public final class CargoChildHolder {
		public ImageView item_check;
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
	}
	
	/**
	 * Receives results of requests sent from this screen and scanner results. The no-argument
	 * Handler constructor binds it to the looper of the thread that creates it, the main thread
	 * here.
	 */
	class MyHandler extends Handler{
		public MyHandler(){
			
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 20:
					finish();
					break;
				//重新查询未交接货物
				case 156:
				case 158:
				case 159:
				case 160:
				case 161:
				case 162:
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1, NewFlowDCHCargoLaunchActivity.this);
					sendTask.execute();
					break;
				// These results redraw from the manager's current data without sending a new
				// request.
				case 157:
				case 163:
					displayDFlightCargoHandoverList();
					break;
				//加箱，扫描回来的标签
				case GlobalVar.WHAT_SCANSUC1:
					Bundle bundle2 = msg.getData();
					String scanType2 = bundle2.getString("SCANTYPE_TITLE");
					// Accepts the scan only when the returned type matches. codeinput_edit is the
					// field of the most recently built add-box dialog.
					if("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType2)){
						String scanContent = bundle2.getString("SCAN_CONTENT");
						codeinput_edit.setText(scanContent);
					}
					break;
				//明细修改，扫描回来的标签
				case GlobalVar.WHAT_SCANSUC2:
					Bundle bundle1 = msg.getData();
					String scanType1 = bundle1.getString("SCANTYPE_TITLE");
					// The same type check guards the trailer-code field of the most recently built
					// cargo dialog.
					if("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType1)){
						String scanContent = bundle1.getString("SCAN_CONTENT");
						plateCode_edit.setText(scanContent);
					}
					break;
				default:
					break;
			}
		}
	}
}
