/*
 * Shows a read-only summary of one flight's luggage handover and lets the user send a luggage
 * return with a count and a reason. onCreate reads the flow name, flight id and full route from
 * the intent. It then calls init to build the action bar and the station list, setListener to
 * create the callbacks, listenerEvent to attach them, and display to fill the fields from the
 * handover cached in FlightLugHandoverDetailManager. Pressing done clears the
 * FlightLugHandoverManager cache and sends the return through HTTPSendTask. MyHandler, published
 * through GlobalVar, reacts to later messages by closing the screen or re-querying the flight's
 * handovers.
 */
package cn.com.galmetor.airport.viewv2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FlowLugHandoverReturnActivity extends SherlockActivity {
	
	private String flowNameStr = null;
	private String flightIdStr = null;
	private String goInDetailType = null;
	/**
	 * Dash-separated route of the flight; init splits it to build stationList, and a null value
	 * leaves the list empty.
	 */
	private String fullAirline;		//航班全航段
	
	private Button cancel_but;
	private Button done_but;
	
	private ScrollTextView lugnum_content;
	private ScrollTextView lugweight_content;
	private ScrollTextView lugnum2_content;
	private ScrollTextView platesnum_content;
	private ScrollTextView prioritynum_content;
    private ScrollTextView vipnum_content;
    private ScrollTextView laprioritynum_content;
    private ScrollTextView lavipnum_content;
    
    private EditText lugretnumText;
	private EditText lugretreasonText;
	private Spinner selAirlineSpinner;
	/**
	 * Kept in step with the spinner by the selection listener and by display.
	 */
	private String selectStation;						//用户选择的站点
	/**
	 * Same order as the spinner adapter, so a spinner position indexes this list directly.
	 */
	List<String> stationList;
	
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener done_but_cl;
	private AdapterView.OnItemSelectedListener selAirlineSpinner_spinner_listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the window is built with
		// the Sherlock theme.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lughandover_return);
		
		// Handler() binds to the looper of the creating thread, here the main thread, so
		// handleMessage may touch views.
		GlobalVar.flowLugHandoverReturnHandler = new MyHandler();		//获取当前界面的handler对象
		
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		goInDetailType = getIntent().getStringExtra("GOINDETAILTYPE");
		fullAirline = getIntent().getStringExtra("FULLAIRLINE");
		
		// Order matters: init finds the views and fills stationList, which listenerEvent and
		// display then rely on.
		init();
		setListener();
		listenerEvent();
		display();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the action bar shows no option items.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Dropped on every exit; the static handler is nulled too so nothing outside keeps this
		// finished activity.
		FlightLugHandoverManager.getInstance().clear();				//在退出该界面的时候，清空该缓存
		GlobalVar.flowLugHandoverReturnHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up acts exactly like the back key, closing with the same slide-out animation.
			FlowLugHandoverReturnActivity.this.finish();
			
			FlowLugHandoverReturnActivity.this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	private void init() {
		//设置标题
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));		//设置action bar的背景图片
		
    	// Needs FlightDetailManager to already hold the flight details; the title reads flow name,
    	// dash, flight number, forced to white.
    	String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
    	SpannableString msp = new SpannableString(flowNameStr + "-" + flightNoTitle);
    	msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	//设置标题的文字颜色
		getSupportActionBar().setTitle(msp);	//设置标题
		
		//把这个自定义的view布局，设置到action bar上面
		View detailView = LayoutInflater.from(this).inflate(R.layout.flow_2button_bar, null); 
		
		// The custom bar layout supplies both cancel_but and done_but, so the buttons are looked
		// up in detailView rather than the content view.
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		cancel_but = (Button)detailView.findViewById(R.id.cancel_but);
		cancel_but.setVisibility(View.GONE);		//不显示取消按钮
		
		done_but = (Button)detailView.findViewById(R.id.done_but);
		done_but.setText("完成");

		
		lugnum_content = (ScrollTextView)findViewById(R.id.lugnum_content);
		lugweight_content = (ScrollTextView)findViewById(R.id.lugweight_content);
		lugnum2_content = (ScrollTextView)findViewById(R.id.lugnum2_content);
		platesnum_content = (ScrollTextView)findViewById(R.id.platesnum_content);
		prioritynum_content = (ScrollTextView)findViewById(R.id.prioritynum_content);
	    vipnum_content = (ScrollTextView)findViewById(R.id.vipnum_content);
	    laprioritynum_content = (ScrollTextView)findViewById(R.id.laprioritynum_content);
	    lavipnum_content = (ScrollTextView)findViewById(R.id.lavipnum_content);
	    
	    lugretnumText = (EditText)findViewById(R.id.lugretnumText);
	    lugretreasonText = (EditText)findViewById(R.id.lugretreasonText);
	    selAirlineSpinner = (Spinner)findViewById(R.id.selAirline);     //航段的下拉框
	    stationList = new ArrayList<String>();          //航段站点列表
	    
	    //根据全航段的值，计算获取其后面的站点
	    String[] airlineList = null;
	    
	    if (fullAirline != null) {
	    	airlineList = fullAirline.split("-");
	    }
	    
	    if (airlineList != null) {
	    	boolean isMeetCan = false;

    		for (String stationElem: airlineList) {
    			// The flag is set after this check, so the CAN station itself is skipped:
    			// "AAA-CAN-BBB-CCC" gives [BBB, CCC]. A route without CAN or 广州 gives an empty
    			// list, and repeated names are kept.
    			if (isMeetCan == true)		//该站点已经找到CAN了，后面的站点都要添加到链表中
    				stationList.add(stationElem);		//添加站点到链表中
    			
    			if (stationElem.equals("CAN")  ||  stationElem.equals("广州")) {
    				isMeetCan = true;
    			}
    		}
	    }
		
		//给spinner添加数据
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
	    // The adapter is filled from stationList in one step, keeping positions aligned with the
	    // list.
	    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		adapter.addAll(stationList);
		selAirlineSpinner.setAdapter(adapter);
	}
	
	//监听手机上的物理按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
			// Back finishes the screen, then falls through into the MENU/HOME case, which also
			// returns true. MENU and HOME are consumed with no action. Any other key returns false
			// without calling super.
			case KeyEvent.KEYCODE_BACK:
				FlowLugHandoverReturnActivity.this.finish();
				
				FlowLugHandoverReturnActivity.this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				ret = true;
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_HOME:
				ret = true;
				break;
			default:
				break;
		}
		return ret;
	}
	
	private void setListener() {
		
		cancel_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handover comes from the detail manager cache that display also reads; only
				// its id is sent.
				FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
				String flightLuggageHandoverId = String.valueOf(flightLuggageHandover.getId());
				
				FlightLugHandoverManager.getInstance().clear();				//撤销操作的时候要清空
				
				// The cancel request carries the handover id alone.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverCancelReturn(flightLuggageHandoverId), 1, FlowLugHandoverReturnActivity.this);
				sendTask.execute();		//启动发送消息
			}
			
		};
		
		done_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
				String flightLuggageHandoverId = String.valueOf(flightLuggageHandover.getId());
				
				FlightLugHandoverManager.getInstance().clear();				//点击完成按钮的时候，也要清空
				
				// Sends the handover id, the staff id from DynamicConfig, and the raw text of the
				// count and reason fields, which are not checked here.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverReturn(
						flightLuggageHandoverId,
						DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"),
						lugretnumText.getText().toString(),
						lugretreasonText.getText().toString()), 
							1, FlowLugHandoverReturnActivity.this);
				sendTask.execute();		//启动发送消息
			}
			
		};
		
		selAirlineSpinner_spinner_listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Valid only while the adapter and stationList hold the same items.
				selectStation = stationList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			
		};
	}
	
	private void listenerEvent() {
		cancel_but.setOnClickListener(cancel_but_cl);
		done_but.setOnClickListener(done_but_cl);
		
		selAirlineSpinner.setOnItemSelectedListener(selAirlineSpinner_spinner_listener);
	}
	
	private void display() {
		FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
		
		// If the stored station is null or missing from stationList, position 0 is used. For
		// example, station "CCC" on [BBB, CCC] selects 1, while "DDD" falls back to 0.
		String station = flightLuggageHandover.getStation();		//获取站点
		int stationPos;
		if (station == null) {
			stationPos = 0;
		} else {
			stationPos = stationList.indexOf(station);		//找到站点的位置
		}
		
		// indexOf returns -1 for an absent station, so this clamps it to the first entry.
		if (stationPos < 0)
			stationPos = 0;
		
		selAirlineSpinner.setSelection(stationPos);
		
		// Guards the empty list, where get(0) would throw; selectStation is then null.
		selectStation = stationList.isEmpty() ? null : stationList.get(stationPos);
		// The station is fixed to the stored one, so the spinner only displays it.
		selAirlineSpinner.setEnabled(false);
		
		// Each nullable count is shown as an empty string when null, otherwise as its
		// String.valueOf text.
		lugnum_content.setText(flightLuggageHandover.getLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getLuggageNumber()));
		lugnum2_content.setText(flightLuggageHandover.getActualLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getActualLuggageNumber()));
		lugweight_content.setText(flightLuggageHandover.getWeight() == null ? "" : String.valueOf(flightLuggageHandover.getWeight()));
		laprioritynum_content.setText(flightLuggageHandover.getPriorityLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getPriorityLuggageNumber()));
		lavipnum_content.setText(flightLuggageHandover.getVipLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getVipLuggageNumber()));
		platesnum_content.setText(flightLuggageHandover.getPlatesNumber() == null ? "" : String.valueOf(flightLuggageHandover.getPlatesNumber()));
		prioritynum_content.setText(flightLuggageHandover.getActualPriorityLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getActualPriorityLuggageNumber()));
		vipnum_content.setText(flightLuggageHandover.getActualVipLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover.getActualVipLuggageNumber()));
		
		// The editable return count starts from the stored rollback number, so done resends it
		// unless the user edits it.
		lugretnumText.setText(flightLuggageHandover.getRollbackNumber() == null ? "" : String.valueOf(flightLuggageHandover.getRollbackNumber()));		//回退数量
	}
	
	class MyHandler extends Handler {
		
		public MyHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Codes 20 and 135 close the screen with the back animation. Codes 1391 and 1401 send
			// a fresh handover query for flightIdStr. All other codes are ignored.
			switch (msg.what) {
			case 20:
			case 135:
			{
				FlowLugHandoverReturnActivity.this.finish();
				
				FlowLugHandoverReturnActivity.this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				
				break;
			}
			case 1391:
			case 1401:
			{
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(flightIdStr), 1, FlowLugHandoverReturnActivity.this);
				sendTask.execute();		//启动发送消息
				
				break;
			}
			default:
				break;
			}
		}
	}
}
