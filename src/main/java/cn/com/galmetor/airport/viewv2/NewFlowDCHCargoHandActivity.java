/*
 * Shows one flight's cargo handover records in an expandable list, grouped under a string key, and
 * lets the user act on them in batches according to one of four progress states picked with radio
 * buttons. Switching state, refreshing or ticking the header checkbox sends a query through
 * HTTPSendTask. The list is redrawn only when displayDFlightCargoHandoverList runs, which happens
 * in onCreate and when the Handler published in GlobalVar receives message 164. Chosen records
 * live in two shared sets, record ids and group keys, which the adapter reads to draw checkmarks.
 * The action button sends the id set as JSON to the request that matches the current state.
 * Tapping a record opens read-only detail dialog 41.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import cn.com.galmetor.airport.utils.DynamicConfig;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds the state shared by the listeners, the adapter and the handler: the current progress
 * state, the two selection sets, the set of expanded group keys and the record whose details
 * dialog 41 shows. All of these are used only on the UI thread.
 */
public class NewFlowDCHCargoHandActivity extends SherlockActivity {
	
	/*Header*/
	private CheckBox selectAll_cboxbut;
	/**
	 * Its checked button decides concern_cargoprogressstate, and that state decides which query is
	 * sent, what the action button does and whether checkboxes are shown.
	 */
	private RadioGroup concern_cargoprogress_select;
	private RadioButton waitHand_but;
	private RadioButton waitStart_but;
	private RadioButton waitRecive_but;
	private RadioButton other_but;
	/**
	 * One button serves states 0 to 2, with its label and its request picked by
	 * concern_cargoprogressstate; in state 3 it is hidden.
	 */
	private Button handover_but;
    private Button refresh_but;
    private ExpandableListView cargoListView;
    
    /*组件事件*/
    //选定所有的装载单
    private View.OnClickListener selectAll_cboxbut_cl;
    //生产状态选择事件
    private RadioGroup.OnCheckedChangeListener concern_cargoprogress_select_Listener;
    //更新生产状态或发送
    private View.OnClickListener handover_but_cl;
    //刷新
    private View.OnClickListener refresh_but_cl;
    
	/*Data Structure*/
    List<WlNewDCargoHandTrailerKey> wlNewCargoTrailerKeyList;
	/**
	 * Reads wlNewCargoTrailerKeyList on every call, so changing the list must be followed by
	 * notifyDataSetChanged before the view asks for any position.
	 */
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	
    /*流程信息*/
	//流程名称
	private String flowNameStr;
	//航班ID
	private String flightIdStr;
	//进出港标识
	private String isOffInStr;
	
	//是否全部展开
	private boolean isExpandedTotelFlag;
	
    //0代表等待交接（司运入），1代表等待开始（司运执行中），2代表等待接单（司运未反馈），3代表其他
	private int concern_cargoprogressstate;
	
    //存储装载单的id，用于批量开始装载单
 	private Set<Long> readyToStartCargoIdSet;
 	
 	//存储父键值，用于表示该父装载单是否已选择
 	private Set<String> readyToStartCargoParentKeySet;
 	
 	//记录托盘，器材的展开状态（key）
 	private Set<String> cargoExpandSet;
 	
 	//需要查看明细的配载信息
 	private WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToUpdate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, because views inflated
		// earlier would not use it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_newflowcargo_handoverlist);
		
		// All sets must exist before the adapter first draws, because getGroupView and
		// getChildView query them with no null checks.
		cargoExpandSet = new HashSet<String>();
		concern_cargoprogressstate = 0;
		isExpandedTotelFlag = true;
		readyToStartCargoIdSet = new HashSet<Long>();
		readyToStartCargoParentKeySet = new HashSet<String>();
		// Starts as an empty record so dialog 41 always has an object to read, even before any row
		// has been tapped.
		wlNewDFlightCargoHandoverToUpdate = new WlNewDFlightCargoHandover();
		
		//Initial Handler
		GlobalVar.newFlowDCHCargoHandoverHandler = new MyHandler();
		
		//获取传递进来的流程参数
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		// Flight id used as the argument of every query and action request sent from this screen.
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		// Only "A" and "D" are told apart in the title; any other value, null included, keeps the
		// default label.
		isOffInStr = getIntent().getStringExtra("ISOFFIN");
			
		/*组件初始化*/
		init();
		
		/*组件建立关联*/
		setListener();
		
		/*事件监听*/
    	listenerEvent();
		
		// Shows whatever the manager already holds and sends no query here; the radio listener
		// only sends one when the checked button changes.
		displayDFlightCargoHandoverList();
	}
	
	@Override
    protected void onDestroy() {
	    // Clears the global reference set in onCreate, so this destroyed activity can no longer be
	    // reached through GlobalVar.
	    super.onDestroy();
	    
	    //initial Handler
	    GlobalVar.newFlowDCHCargoHandoverHandler = null;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the bar shows only the home-as-up arrow handled
		// below.
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle item selection
        switch (item.getItemId()) {
        // Up arrow in the action bar: closes the screen the same way the back key does.
        case android.R.id.home:
        	//Close current form
    		finish();
        	
        	// Called after finish so the closing screen slides out instead of using the default
        	// transition.
        	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
    /**
     * Must run before setListener and listenerEvent, because those read the widget fields assigned
     * here, and before the first display, which needs the adapter.
     */
    private void init() {
    	//Initial action bar
		getSupportActionBar().setDisplayShowHomeEnabled(false);  
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);  
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));  
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		String isIOStr = "进港";
		// Picks the arrival or departure label for the title; for example "D" selects the
		// departure text, while null or any unknown code keeps the arrival text set just above.
		if ("A".equals(isOffInStr)) {
			isIOStr = "进港";
		} else if ("D".equals(isOffInStr)) {
			isIOStr = "出港";
		}
		// The title is the flow name, a space, the direction label and the flight number with no
		// gap, for example flow "X", departure, flight "AB123" gives "X " + label + "AB123".
		SpannableString msp = new SpannableString(flowNameStr + " " + isIOStr + flightNoTitle);  
		// Colours the whole title white across 0 to length.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		//Initial view
        selectAll_cboxbut = (CheckBox) this.findViewById(R.id.selectall_cboxbut);
	    concern_cargoprogress_select = (RadioGroup) this.findViewById(R.id.concern_cargoprogress_select);
	    waitHand_but = (RadioButton) this.findViewById(R.id.waitHand_but);
	    waitStart_but = (RadioButton) this.findViewById(R.id.waitStart_but);
	    waitRecive_but = (RadioButton) this.findViewById(R.id.waitRecive_but);
	    other_but = (RadioButton) this.findViewById(R.id.other_but);
		handover_but = (Button) this.findViewById(R.id.handover_but);
	    refresh_but = (Button) this.findViewById(R.id.refresh_but);
	    
    	//Show cargo all information
    	wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoHandTrailerKey>();
		// The list starts empty so the adapter can report zero groups before the first display
		// call replaces it.
		cargoListView = (ExpandableListView) this.findViewById(R.id.cargoList);
		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
	}
    
	/**
	 * Back closes the screen with the slide animation; home and menu are consumed and do nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		// Back has no return of its own and falls through here, so it is also reported as
		// consumed.
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			return true;
		}
		// Any other key is left to the system.
		return false;
	}
    
	/**
	 * Pulls the current grouped list from NewDFlightCargoHandoverMapManager and prepares selection
	 * and expansion before the redraw. In state 3 it may filter out others' records; in states 0
	 * to 2 it selects everything that was loaded. It also expands every group the first time it
	 * runs after a state change.
	 */
	private void displayDFlightCargoHandoverList() {
		//获取界面显示的集装单
		wlNewCargoTrailerKeyList = NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay(); 
		// With a null list nothing changes, and isExpandedTotelFlag stays true, so the next list
		// to arrive is still fully expanded.
		if(null!=wlNewCargoTrailerKeyList){
			//查询其他装载单的时候，如果选中本人，需要过滤出本人的装载单信息显示
			if (concern_cargoprogressstate == 3) {
				if(selectAll_cboxbut.isChecked()){
					//只选择本人
					Iterator<WlNewDCargoHandTrailerKey> itorPar = wlNewCargoTrailerKeyList.iterator();
					while(itorPar.hasNext()) {
						WlNewDCargoHandTrailerKey parentElem = itorPar.next();
						List<WlNewDFlightCargoHandover> list = parentElem.getWlNewDFlightCargoHandoverList();
						if(null!=list){
							Iterator<WlNewDFlightCargoHandover> itor = list.iterator();   
							while(itor.hasNext()) { 
								WlNewDFlightCargoHandover wlNewDFlightCargoHandover = itor.next();  
								// Compares the CFG_STAFFID setting, parsed as a Long for each
								// record, with the record's driver staff id. A record whose driver
								// id is null never matches and is removed.
								if (!Long.valueOf(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")).equals(wlNewDFlightCargoHandover.getDriverStaffId())) {
									itor.remove();
								}
							}   
							// A group left with no records after filtering is removed too, so no
							// empty headers are shown.
							if (null==list || list.size()==0) {
								itorPar.remove();
							}
						}
					}
				}
			} else {
				//将图中所有的装载单id都记录下来
				readyToStartCargoIdSet.clear();
				int parentPos = 0;
				for (WlNewDCargoHandTrailerKey parentElem : wlNewCargoTrailerKeyList) {
					List<WlNewDFlightCargoHandover> list = parentElem.getWlNewDFlightCargoHandoverList();
					if (null != list) {
						for (WlNewDFlightCargoHandover childElem : list) {
							readyToStartCargoIdSet.add(childElem.getId());
						}
					}
					// Group keys are only added here, never cleared, so a key marked in an earlier
					// load stays in the set.
					readyToStartCargoParentKeySet.add(parentElem.getKey());
					parentPos++;
				}
			}
			
			//需要时默认设置所有子项为展开状态
			if (isExpandedTotelFlag) {
				for(WlNewDCargoHandTrailerKey wlNewDCargoHandTrailerKey : wlNewCargoTrailerKeyList){
					cargoExpandSet.add(wlNewDCargoHandTrailerKey.getKey());
				}
			}
			
			//刷新列表
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			// Reset after the first display that had a list, so later reloads in the same state
			// keep the groups the user has collapsed.
			isExpandedTotelFlag = false;
		}
		
	}

	/**
	 * Builds the four listeners; listenerEvent attaches them afterwards, so this must run first.
	 */
	private void setListener() {
    	//在状态下选定此状态下的所有装载单
    	selectAll_cboxbut_cl = new View.OnClickListener(){
    		
    		@Override
    		public void onClick(View v) {
    			// In state 3 ticking or unticking does not change a selection. Instead it sends
    			// the query again, and the filter in displayDFlightCargoHandoverList applies the
    			// new checkbox value when the reply is shown, with all groups expanded again.
    			if (concern_cargoprogressstate == 3) {
    				//查询其他装载单信息重新发送新的查询请求
    				isExpandedTotelFlag = true;
    				cargoExpandSet.clear();
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoOtherCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else {
			        //选择所有界面需要显示的装载单或取消选择
	    			if (selectAll_cboxbut.isChecked()) {
						//将图中所有的装载单id都记录下来
						wlNewCargoTrailerKeyList = NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
				 		if (null != wlNewCargoTrailerKeyList) {
				 			int parentPos = 0;
							for (WlNewDCargoHandTrailerKey parentElem : wlNewCargoTrailerKeyList) {
								List<WlNewDFlightCargoHandover> list = parentElem.getWlNewDFlightCargoHandoverList();
								if (null != list) {
									for (WlNewDFlightCargoHandover childElem : list) {
										readyToStartCargoIdSet.add(childElem.getId());
									}
								}
								readyToStartCargoParentKeySet.add(parentElem.getKey());
								parentPos++;
							}
				 		}
					} else {
						//取消全部选择
						readyToStartCargoParentKeySet.clear();
						readyToStartCargoIdSet.clear();
					}
		    	}
    			// Redraws so the checkmarks match the sets just changed, in every branch.
    			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
    		}
    		
    	};
    	
    	//生产状态选择
        concern_cargoprogress_select_Listener = new RadioGroup.OnCheckedChangeListener(){
        	
            @Override 
            public void onCheckedChanged(RadioGroup radioGroup,int i){
            	//状态切换时清空各种记录
            	isExpandedTotelFlag = true;
            	cargoExpandSet.clear();
            	readyToStartCargoIdSet.clear();
            	// setChecked does not fire the checkbox's OnClickListener, so no extra query is
            	// sent from here. In state 3 this means the screen starts filtered to the user's
            	// own records.
            	selectAll_cboxbut.setChecked(true);
  				// Tells the buttons apart by comparing the checked id i with each button's view
  				// id.
  				if(i==waitHand_but.getId()){
  					//当待交接状态时需要进行装载单批量交接动作
  					concern_cargoprogressstate = 0;
					handover_but.setText("交接");
					handover_but.setVisibility(View.VISIBLE);
					selectAll_cboxbut.setText("全选");
					
					//发送消息查询该航班下配载人员在进行中的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverInProgressCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
  				} else if(i==waitStart_but.getId()){
  					//当等待开始状态时需要进行装载单批量开始动作
  					concern_cargoprogressstate = 1;
					handover_but.setText("开始");
					handover_but.setVisibility(View.VISIBLE);
					selectAll_cboxbut.setText("全选");
  					
					//发送消息查询该航班下配载人员在未开始的集装单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNotStartCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
  				} else if(i==waitRecive_but.getId()){
  					//当等待接单状态时需要进行装载单批量接单动作
  					concern_cargoprogressstate = 2;
					handover_but.setText("接单");
					handover_but.setVisibility(View.VISIBLE);
					selectAll_cboxbut.setText("全选");
					
					//发送消息查询该航班下配载人员在未接单的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNoReceivedCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
  				} else if(i==other_but.getId()){
  					//其他状态包含接单标志，开始标志，结束标志为灰色不能点选中上者
  					concern_cargoprogressstate = 3;
  					selectAll_cboxbut.setText("仅看本人的数据");
  					// State 3 is view-only: the action button is hidden and the adapter disables
  					// all checkboxes.
  					handover_but.setVisibility(View.GONE);
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoOtherCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
  				}
            }
        };
            
         //生产状态更新
        handover_but_cl = new View.OnClickListener(){
        	
            @Override 
            public void onClick(View v){
            	//当等待交接状态时需要进行装载单批量交接动作
            	if(concern_cargoprogressstate == 0){
            		//发送需要交接的装载单
            		if (readyToStartCargoIdSet == null || readyToStartCargoIdSet.size() == 0) {
            			Toast.makeText(getApplicationContext(), "请选择要交接的货物", Toast.LENGTH_SHORT).show();
            		} else {
	            		// Serialises the id set as a JSON array; ids 5 and 9 become "[5,9]", in
	            		// the HashSet's own order, which is not fixed.
	            		Type listType = new TypeToken<Set<Long>>(){}.getType();
		                Gson gson = new Gson();
		                String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType);
		                
		                //发送单据号码将单据更改为交接状态
	    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
	    						.sendNewOffcargoDriverHandover(flightIdStr,haveInputCodeStr), 1, NewFlowDCHCargoHandActivity.this);	
	    				sendTask.execute();
            		}
            		
            	} else if (concern_cargoprogressstate == 1) {
            		//当等待开始状态时需要进行装载单批量开始动作
            		//发送需要开始的装载单
            		if (readyToStartCargoIdSet == null || readyToStartCargoIdSet.size() == 0) {
            			Toast.makeText(getApplicationContext(), "请选择要开始的货物", Toast.LENGTH_SHORT).show();
            		} else {
	            		Type listType = new TypeToken<Set<Long>>(){}.getType();
		                Gson gson = new Gson();
		                String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType);
		                
		                //发送单据号码将单据变为开始状态
	    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
	    						.sendNewOffcargoDriverStart(flightIdStr,haveInputCodeStr), 1, NewFlowDCHCargoHandActivity.this);	
	    				sendTask.execute();
            		}
            		
				} else if(concern_cargoprogressstate == 2){
            		//当等待接单状态时需要进行装载单批量接单动作
            		//发送需要接单的装载单
            		if (readyToStartCargoIdSet == null || readyToStartCargoIdSet.size() == 0) {
            			Toast.makeText(getApplicationContext(), "请选择要接单的货物", Toast.LENGTH_SHORT).show();
            		} else {
	            		Type listType = new TypeToken<Set<Long>>(){}.getType();
		                Gson gson = new Gson();
		                String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType);
		                
		                //发送单据号码将单据变为接单状态
	    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
	    						.sendNewOffcargoDriverReceive(flightIdStr,haveInputCodeStr), 1, NewFlowDCHCargoHandActivity.this);	
	    				sendTask.execute();
            		}
            	}
            }
        };
        
        //刷新
       refresh_but_cl = new View.OnClickListener(){
        	
            @Override 
            public void onClick(View v){
            	if (concern_cargoprogressstate == 0) {
            		//发送消息查询该航班下配载人员在进行中的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverInProgressCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 1) {
					//发送消息查询该航班下配载人员在未开始的集装单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNotStartCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 2) {
					//发送消息查询该航班下配载人员在未接单的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNoReceivedCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 3) {
					//重新发送查询申请
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoOtherCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				}
            }
        };
	}

	/**
	 * Attaches the listeners built in setListener; they are still null if setListener has not run.
	 */
	private void listenerEvent(){
	    //对应到readyToStartCargoIdSet
    	selectAll_cboxbut.setOnClickListener(selectAll_cboxbut_cl);
    	concern_cargoprogress_select.setOnCheckedChangeListener(concern_cargoprogress_select_Listener);
    	
    	handover_but.setOnClickListener(handover_but_cl);
    	
    	refresh_but.setOnClickListener(refresh_but_cl);
	}
	
	/**
	 * Builds dialog 41 (read-only detail of wlNewDFlightCargoHandoverToUpdate) or dialog 42. Each
	 * is sized by screen width, made to ignore outside touches and shown before it is returned.
	 */
	@Override
    protected Dialog onCreateDialog(final int id, Bundle b) {
	    Dialog dialog = null;
	    switch(id) {
	       // Reuses the add-goods layout as a viewer: the delete, ok and scan buttons are hidden
	       // and the inputs are made unclickable or disabled, leaving only cancel.
	       case 41:
	    	   dialog = new Dialog(this,R.style.popDialog);
	    		//set layout for dialog
	    	   WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	    		
	    	    LayoutInflater inflater = LayoutInflater.from(this);  
	    	    View view=inflater.inflate(R.layout.newflow_addgood_dlg,null); 
				Button addgood_delete_but = (Button)view.findViewById(R.id.delete_but);
				addgood_delete_but.setVisibility(View.GONE);
				Button addgood_ok_but = (Button)view.findViewById(R.id.ok_but);
				addgood_ok_but.setVisibility(View.GONE);
				Button addgood_cancel_but = (Button)view.findViewById(R.id.cancel_but);
				TextView addgood_title = (TextView)view.findViewById(R.id.addgood_title);
				EditText goodType_content = (EditText)view.findViewById(R.id.goodType_content);
				goodType_content.setEnabled(false);
				EditText uldType_content = (EditText)view.findViewById(R.id.uldType_content);
				uldType_content.setClickable(false);
				EditText goodCode_edit = (EditText)view.findViewById(R.id.goodCode_edit);
				goodCode_edit.setClickable(false);
				EditText goodAirway_edit = (EditText)view.findViewById(R.id.goodAirway_edit);
				goodAirway_edit.setClickable(false);
				EditText goodWeight_edit = (EditText)view.findViewById(R.id.goodWeight_edit);
				goodWeight_edit.setClickable(false);
				EditText mailWeight_edit = (EditText)view.findViewById(R.id.mailWeight_edit);
				mailWeight_edit.setClickable(false);
				EditText goodCount_edit = (EditText)view.findViewById(R.id.goodCount_edit);
				goodCount_edit.setClickable(false);
				EditText volume_edit = (EditText)view.findViewById(R.id.volume_edit);
				volume_edit.setClickable(false);
				TextView terminalStation_text = (TextView)view.findViewById(R.id.terminalStation_text);
				terminalStation_text.setText("始发航站");
				EditText terminalStation_edit = (EditText)view.findViewById(R.id.terminalStation_edit);
				terminalStation_edit.setClickable(false);
				EditText class_edit = (EditText)view.findViewById(R.id.class_edit);
				class_edit.setClickable(false);
				Spinner priority_spinner = (Spinner)view.findViewById(R.id.priority_spinner);
				priority_spinner.setEnabled(false);
				EditText remark_edit = (EditText)view.findViewById(R.id.remark_edit);
				remark_edit.setClickable(false);
				EditText specialcode1_edit = (EditText)view.findViewById(R.id.specialcode1_edit);
				specialcode1_edit.setClickable(false);
				EditText specialcode2_edit = (EditText)view.findViewById(R.id.specialcode2_edit);
				specialcode2_edit.setClickable(false);
				EditText specialcode3_edit = (EditText)view.findViewById(R.id.specialcode3_edit);
				specialcode3_edit.setClickable(false);
				EditText specialcode4_edit = (EditText)view.findViewById(R.id.specialcode4_edit);
				specialcode4_edit.setClickable(false);
				EditText specialcode5_edit = (EditText)view.findViewById(R.id.specialcode5_edit);
				specialcode5_edit.setClickable(false);
				EditText specialCount_edit = (EditText)view.findViewById(R.id.specialCount_edit);
				specialCount_edit.setClickable(false);
				EditText specialWeight_edit = (EditText)view.findViewById(R.id.specialWeight_edit);
				specialWeight_edit.setClickable(false);
				RadioGroup goodagreeset_rg = (RadioGroup)view.findViewById(R.id.agreeset_rg);
				goodagreeset_rg.setEnabled(false);
				RadioButton goodradioPlate_but = (RadioButton)view.findViewById(R.id.radioPlate_but);
				goodradioPlate_but.setClickable(false);
				RadioButton goodradioBox_but = (RadioButton)view.findViewById(R.id.radioBox_but);
				goodradioBox_but.setClickable(false);
				RadioButton goodradioBase_but = (RadioButton)view.findViewById(R.id.radioBase_but);
				goodradioBase_but.setClickable(false);
				EditText plateCode_edit = (EditText)view.findViewById(R.id.plateCode_edit);
				plateCode_edit.setClickable(false);
				ImageButton goodcodeScan_but = (ImageButton)view.findViewById(R.id.codeScan_but);
				goodcodeScan_but.setVisibility(View.GONE);
				TextView datafrom_text = (TextView)view.findViewById(R.id.datafrom_text);
				TextView createTime_text = (TextView)view.findViewById(R.id.createTime_text);
				TextView handLauncher_text = (TextView)view.findViewById(R.id.handLauncher_text);
				TextView launchTime_text = (TextView)view.findViewById(R.id.launchTime_text);
				TextView carryDriver_text = (TextView)view.findViewById(R.id.carryDriver_text);
				TextView reciveTime_text = (TextView)view.findViewById(R.id.reciveTime_text);
				TextView carryStartTime_text = (TextView)view.findViewById(R.id.carryStartTime_text);
				TextView carryEndTime_text = (TextView)view.findViewById(R.id.carryEndTime_text);
				
				// Fills every field from the record chosen in getChildView; fields with a null
				// value get "" so no old text is left behind.
				if(wlNewDFlightCargoHandoverToUpdate != null) {
					addgood_title.setText("查看明细");
					goodType_content.setText(wlNewDFlightCargoHandoverToUpdate.getCargoType());
					uldType_content.setText(wlNewDFlightCargoHandoverToUpdate.getUldType());
					goodCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoNo());
					goodAirway_edit.setText(wlNewDFlightCargoHandoverToUpdate.getAirline());
					// Weights and volume are shown with two decimals, for example 12.5 becomes
					// "12.50"; piece counts are plain integers.
					DecimalFormat df = new DecimalFormat("0.00"); 
					goodWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoWeight() == null ? "" : df.format(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()));
					mailWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getMailWeight() == null ? "" : df.format(wlNewDFlightCargoHandoverToUpdate.getMailWeight()));
					goodCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getPieces() == null ? "" : wlNewDFlightCargoHandoverToUpdate.getPieces() + "");
					volume_edit.setText(wlNewDFlightCargoHandoverToUpdate.getGrossVolume() == null ? "" : df.format(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()));
					terminalStation_edit.setText(wlNewDFlightCargoHandoverToUpdate.getDestinationAirport());
					class_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCabin());
					String priorityStr = wlNewDFlightCargoHandoverToUpdate.getPriority();
					if (priorityStr != null) {
						// The priority is stored as a 1-based code string and the spinner is
						// 0-based, so "1" selects item 0 and "4" selects item 3.
						priority_spinner.setSelection(Integer.valueOf(priorityStr) - 1);
					}
					remark_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoRemark());
					specialcode1_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode1());
					specialcode2_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode2());
					specialcode3_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode3());
					specialcode4_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode4());
					specialcode5_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode5());
					specialCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces() == null ? "" : wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces() + "");
					specialWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight() == null ? "" : df.format(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()));
					String trailerType = wlNewDFlightCargoHandoverToUpdate.getTrailerType();
					// Maps the trailer type code to one of three radio buttons; any other code
					// leaves all three unchecked.
					if ("B".equals(trailerType)) {
						goodradioPlate_but.setChecked(true);
					} else if ("X".equals(trailerType)) {
						goodradioBox_but.setChecked(true);
					} else if ("D".equals(trailerType)) {
						goodradioBase_but.setChecked(true);
					}
					plateCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getTrailerCode());
					datafrom_text.setText(wlNewDFlightCargoHandoverToUpdate.getDataSource());
					createTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getCreatedTime());
					handLauncher_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartorName());
					launchTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartTime());
					carryDriver_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverName());
					reciveTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverReceiveTime());
					carryStartTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverStartTime());
					carryEndTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverEndTime());
				}
				// removeDialog, not dismiss, discards the built dialog, so the next showDialog(41)
				// rebuilds it with the newly tapped record.
				addgood_cancel_but.setOnClickListener(new View.OnClickListener(){  
					@Override
					public void onClick(View v){
						//取消
						removeDialog(41);
					}
				});
				
	        	dialog.setContentView(view);
				
				//get system resolution
				Display gooddisplaySystime = getWindowManager().getDefaultDisplay();
				// Sets the window size in steps of screen width, for example a 720-pixel-wide
				// screen gives 600 by 1000. Above 1100 pixels the window keeps its default size.
				if(gooddisplaySystime.getWidth() <= 500) {
					params.width = 440;
					params.height = 740;
				} else if(gooddisplaySystime.getWidth() <= 800) {
					params.width = 600;
					params.height = 1000;
				} else if(gooddisplaySystime.getWidth() <= 1100) {
					params.width = 850;
					params.height = 1450;
				}
				        
				dialog.getWindow().setAttributes(params);
	        	break;
	       // Dialog 42 inflates the cargo detail layout; both of its buttons only remove the
	       // dialog.
	       case 42:
	    	   dialog = new Dialog(this,R.style.popDialog);
	    		//set layout for dialog
	    	   WindowManager.LayoutParams params2 = dialog.getWindow().getAttributes();
	    		
	    	    LayoutInflater inflater2 = LayoutInflater.from(this);  
	    	    View view2=inflater2.inflate(R.layout.newflow_addcargodetail_dlg,null); 
	    	    
	    	    EditText text = (EditText)view2.findViewById(R.id.goodCode_edit);
	    	    ListView view3 = (ListView)view2.findViewById(R.id.cargoList);
				Button addcargodetail_ok_but = (Button)view2.findViewById(R.id.ok_but); 
				Button addcargodetail_cancel_but = (Button)view2.findViewById(R.id.cancel_but); 
				addcargodetail_ok_but.setOnClickListener(new View.OnClickListener(){  
					@Override
					public void onClick(View v){
						//关闭
						removeDialog(42);
					}
				});
				addcargodetail_cancel_but.setOnClickListener(new View.OnClickListener(){  
					@Override
					public void onClick(View v){
						//取消
						removeDialog(42);
					}
				});
				
	        	dialog.setContentView(view2);
				
				//get systems' resolution
				Display addCargoDetailDisplay = getWindowManager().getDefaultDisplay();
				// Same width steps as dialog 41, but each size here is square.
				if(addCargoDetailDisplay.getWidth() <= 500) {
					params2.width = 440;
					params2.height = 440;
				} else if(addCargoDetailDisplay.getWidth() <= 800) {
					params2.width = 600;
					params2.height = 600;
				} else if(addCargoDetailDisplay.getWidth() <= 1100) {
					params2.width = 850;
					params2.height = 850;
				}
				        
				dialog.getWindow().setAttributes(params2);
	        	break;
	    }
	    
	    // Disable keys used to operate the UI
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch(keyCode){
				case KeyEvent.KEYCODE_BACK:
					//Return to previous page
					removeDialog(id);
			    case KeyEvent.KEYCODE_HOME:
			    case KeyEvent.KEYCODE_CALL:
			    case KeyEvent.KEYCODE_STAR:
			    case KeyEvent.KEYCODE_SYM:
			    case KeyEvent.KEYCODE_MENU:	
			      return true;
				}
				// Other keys pass through to the dialog as usual.
				return false;
			}
		});
	    //if so the pop Dialog will not vanish
	    dialog.setCanceledOnTouchOutside(false);
	    
	    dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		
		dialog.show();
	    return dialog;    
	}
	
    /**
     * Caches the views of one group row in the row's tag, so a recycled row skips the findViewById
     * calls.
     */
    public final class CargoGroupHolder{  
        public ImageView item_check;
        public TextView name_text;  
        public ImageButton addItem_but; 
        public ImageView arrowImage;
    } 
    
    /**
     * The same view cache for one record row.
     */
    public final class CargoChildHolder{  
        public ImageView item_check;
        public ScrollTextView goodCode_content;
        public ScrollTextView uld_content;
        public ScrollTextView weight_content;
        public ScrollTextView volumn_content;
        public ScrollTextView loadDescript_content;
    }     
	
	/**
	 * Groups are the keyed entries of wlNewCargoTrailerKeyList and children are each entry's
	 * records. Checkmarks come from the two selection sets, group expansion from cargoExpandSet,
	 * and which checkboxes are enabled from concern_cargoprogressstate.
	 */
	class CargoAdapter extends BaseExpandableListAdapter {
		
		private LayoutInflater mInflater;

		public CargoAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are only positions and hasStableIds returns false, so the view cannot follow a
			// record once the list is reloaded.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			CargoChildHolder cargoChildHolder;
			// A recycled row keeps its old holder. Every field, icon and listener is set again
			// below, so nothing from the previous record carries over.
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
			} else {
				cargoChildHolder = (CargoChildHolder)convertView.getTag();
			}
			
			// Odd and even child positions get different backgrounds, giving rows that alternate
			// within each group.
			if(childPosition%2==1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (childPosition%2==0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
			
			// Reads the record straight from the shared list, so the list must not change between
			// notifyDataSetChanged and this call.
			final WlNewDFlightCargoHandover wlNewDFlightCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
			cargoChildHolder.goodCode_content.setText(wlNewDFlightCargoHandover.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewDFlightCargoHandover.getUldType());
			// Weights are cut to whole numbers with intValue, not rounded, and a missing one shows
			// "--"; for example 12.7, null and 30.2 give "12/--/30".
			String cargoWeightStr = "--";
			if (wlNewDFlightCargoHandover.getCargoWeight() != null) {
				cargoWeightStr = wlNewDFlightCargoHandover.getCargoWeight().intValue() + "";
			}
			String mailWeightStr = "--";
			if (wlNewDFlightCargoHandover.getMailWeight() != null) {
				mailWeightStr = wlNewDFlightCargoHandover.getMailWeight().intValue() + "";
			}
			String grossWeightStr = "--";
			if (wlNewDFlightCargoHandover.getGrossWeight() != null) {
				grossWeightStr = wlNewDFlightCargoHandover.getGrossWeight().intValue() + "";
			}
			cargoChildHolder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
			// A missing volume shows a single "-", unlike the "--" used for weights.
			cargoChildHolder.volumn_content.setText(wlNewDFlightCargoHandover.getGrossVolume() == null ? "-" : wlNewDFlightCargoHandover.getGrossVolume().intValue()+"");
			// Codes "1" to "4" gain a descriptive label after the digit; any other value is shown
			// as it is, and null becomes "--" below.
			String priorityStr = wlNewDFlightCargoHandover.getPriority();
			if("1".equals(priorityStr))
				priorityStr = "1.先装";
			else if("2".equals(priorityStr))
				priorityStr = "2.后装";
			else if("3".equals(priorityStr))
				priorityStr = "3.实配";
			else if("4".equals(priorityStr))
				priorityStr = "4.预拉";
			cargoChildHolder.loadDescript_content.setText((priorityStr == null ? "--" : priorityStr)+"|"+(wlNewDFlightCargoHandover.getCargoRemark() == null ? "--" : wlNewDFlightCargoHandover.getCargoRemark()));            
			
        	//设置选择状态
			if(readyToStartCargoIdSet.contains(wlNewDFlightCargoHandover.getId())) {
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			} else {
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);	
			}
			
            // In state 3 the checkbox becomes a disabled progress marker. Its colour follows the
            // furthest step reached, checked in order: driver end time, then start time, then
            // receive time, then a starter id, otherwise the first colour.
            if (concern_cargoprogressstate == 3) {
            	//其它状态不允许勾选动作
            	cargoChildHolder.item_check.setEnabled(false);
				if (wlNewDFlightCargoHandover.getDriverEndTime() != null) {
					cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color5);
				} else if (wlNewDFlightCargoHandover.getDriverStartTime()!= null) {
					cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color4);
				} else if (wlNewDFlightCargoHandover.getDriverReceiveTime()!= null) {
					cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color3);
				} else if (wlNewDFlightCargoHandover.getStartorId() != null) {
					cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color2);
				} else {
					cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color1);
				}
				cargoChildHolder.item_check.setVisibility(View.VISIBLE);
            } else {
            	// In states 0 to 2 the checkbox is hidden once the timestamp of that state's step
            	// is non-empty, so a record already past that step cannot be ticked. Its id can
            	// still be in the set from a select-all, though.
            	cargoChildHolder.item_check.setEnabled(true);
            	cargoChildHolder.item_check.setVisibility(View.VISIBLE);
            	if (concern_cargoprogressstate == 0) {
        			//进行中
            		if (wlNewDFlightCargoHandover.getDriverEndTime() != null && !wlNewDFlightCargoHandover.getDriverEndTime().equals("")) {
            			//已完成交接无法在执行交接动作
            			cargoChildHolder.item_check.setVisibility(View.GONE);
					}
        		} else if (concern_cargoprogressstate == 1) {
        			//未开始
        			if (wlNewDFlightCargoHandover.getDriverStartTime() != null && !wlNewDFlightCargoHandover.getDriverStartTime().equals("")) {
            			//已开始无法在执行开始动作
            			cargoChildHolder.item_check.setVisibility(View.GONE);
					}
				} else if (concern_cargoprogressstate == 2) {
					//未接单
					if (wlNewDFlightCargoHandover.getDriverReceiveTime() != null && !wlNewDFlightCargoHandover.getDriverReceiveTime().equals("")) {
                		//已接单无法执行接单动作
                		cargoChildHolder.item_check.setVisibility(View.GONE);
					}
				}
            }
            
            // A final copy lets the click listener below reach this row's holder.
            final CargoChildHolder holder = cargoChildHolder;
			// Toggles one record's id and its icon at once without a full redraw; the group's
			// checkmark and key are left as they are.
			cargoChildHolder.item_check.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(readyToStartCargoIdSet.contains(wlNewDFlightCargoHandover.getId())) {
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						readyToStartCargoIdSet.remove(wlNewDFlightCargoHandover.getId());
					} else {
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoIdSet.add(wlNewDFlightCargoHandover.getId());
					}
				}
				
			});
			
			// Clicks on the whole row open the detail dialog, because isChildSelectable returns
			// false and the list's own child click is not used.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wlNewDFlightCargoHandoverToUpdate = wlNewDFlightCargoHandover;
		            showDialog(41);
				}
				
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group whose record list is null counts as having no children.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList() == null ? 0 : wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
		}

		@Override 
		public Object getGroup(int groupPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return wlNewCargoTrailerKeyList.size();
		}

		/**
		 * Restores the group's expansion from cargoExpandSet on every draw. Keys, not positions,
		 * are tracked, so a group stays open across reloads even if its position changes.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			CargoGroupHolder cargoGroupHolder; 
			if (convertView == null) {
				cargoGroupHolder = new CargoGroupHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_list, null);
				cargoGroupHolder.item_check = (ImageView)convertView.findViewById(R.id.item_check);
				cargoGroupHolder.name_text = (TextView)convertView.findViewById(R.id.name_text);
				cargoGroupHolder.addItem_but = (ImageButton) convertView.findViewById(R.id.addItem_but); 
				cargoGroupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImage);
				convertView.setTag(cargoGroupHolder);
			} else {
				cargoGroupHolder = (CargoGroupHolder)convertView.getTag();
			}
			
			final WlNewDCargoHandTrailerKey wlNewDCargoHandTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);
			if(cargoExpandSet.contains(wlNewDCargoHandTrailerKey.getKey())) {
				cargoListView.expandGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detaildown); 
			} else {
				cargoListView.collapseGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detail); 
			}
			//set arrow change
			final CargoGroupHolder holder = cargoGroupHolder;
			// Toggles the group and records the change in cargoExpandSet, so the next redraw does
			// not undo what the user chose.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(cargoListView.isGroupExpanded(groupPosition)) {
						holder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
						cargoExpandSet.remove(wlNewDCargoHandTrailerKey.getKey());
					}else{
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
						cargoExpandSet.add(wlNewDCargoHandTrailerKey.getKey());
					}
				}
				
			});
			
			// The group header shows only the group key.
			cargoGroupHolder.name_text.setText(wlNewDCargoHandTrailerKey.getKey());
			
			//禁用添加按钮
			cargoGroupHolder.addItem_but.setVisibility(View.GONE);
			
			// In state 3 the group checkbox is hidden, because nothing can be selected there.
			if (concern_cargoprogressstate == 3) {
				//其他状态不允许勾选
				cargoGroupHolder.item_check.setVisibility(View.GONE);
			}else{
				cargoGroupHolder.item_check.setVisibility(View.VISIBLE);           	
			}
			
        	//设置选择状态
			if(readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())) {
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			} else {
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);	
			}
			
			// Ticking a group adds all of its record ids and its key, and unticking removes them.
			// Record ticks made one by one inside the group are overridden.
			cargoGroupHolder.item_check.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if (readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())) {
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						List<WlNewDFlightCargoHandover> list = wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if (null != list) {
							for (WlNewDFlightCargoHandover elem : list) {
								readyToStartCargoIdSet.remove(elem.getId());
							}
						}
						readyToStartCargoParentKeySet.remove(wlNewDCargoHandTrailerKey.getKey());
					} else {
						List<WlNewDFlightCargoHandover> list = wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if (null != list) {
							for (WlNewDFlightCargoHandover elem : list) {
								readyToStartCargoIdSet.add(elem.getId());
							}
						}
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoParentKeySet.add(wlNewDCargoHandTrailerKey.getKey());
					}
					// A full redraw is needed here so that every child row of the group picks up
					// its new checkmark.
					wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
				}
				
			});
			
			return convertView;
		}

		/**
		 * Children are not selectable in the list sense; taps are handled by the row's own click
		 * listener set in getChildView.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
	}
	
    /**
     * Published through GlobalVar in onCreate and cleared in onDestroy. It runs on the thread that
     * created it, the UI thread, so its cases can touch views and the shared sets directly.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }
 
        @Override
        public void handleMessage(Message msg) {
           super.handleMessage(msg);
           switch(msg.what) {
           // Message 20 closes the screen.
           case 20:
        	   finish();
        	   break;
           // Message 164 redraws the list from the manager's current data.
           case 164:
        	    //显示指定航班的装载信息
        	    displayDFlightCargoHandoverList();
        	   break;
           // Message 165 sends the current state's query again, the same as the refresh button.
           case 165:
        	    if (concern_cargoprogressstate == 0) {
            		//发送消息查询该航班下配载人员在进行中的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverInProgressCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 1) {
					//发送消息查询该航班下配载人员在未开始的集装单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNotStartCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 2) {
					//发送消息查询该航班下配载人员在未接单的装载单信息
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNoReceivedCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				} else if (concern_cargoprogressstate == 3) {
					//重新发送其他装载单的查询请求
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoOtherCargosQuery(flightIdStr), 1, NewFlowDCHCargoHandActivity.this);	
					sendTask.execute();
				}
        	   break;
           }
       }
    }
}
