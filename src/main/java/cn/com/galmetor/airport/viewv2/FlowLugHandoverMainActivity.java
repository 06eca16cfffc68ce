/*
 * Shows a per-flight screen of baggage-handover actions and opens a detail screen for the one the
 * user taps. The flight id, airline, direction and flow name come from the launching intent.
 * displayList() fills the list that the adapter reads, which is owned by
 * FlowLugHandoverMainManager, based on the configured job name. A row tap sends a query through
 * HTTPSendTask and records the chosen action code in selectTypeStr. When MyHandler later receives
 * message 135 through GlobalVar, it uses that field to pick the detail screen, so the click and
 * the reply share this state.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlowLugHandoverMainInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowLugHandoverMainManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * Activity whose handler is published in GlobalVar for the lifetime between onCreate and
 * onDestroy.
 */
public class FlowLugHandoverMainActivity extends SherlockActivity {
	/**
	 * Same list instance the manager returns; the adapter reads it directly, so items added here
	 * show up on the next refresh.
	 */
	List<FlowLugHandoverMainInfo> flowMainList;
	private String flightIdStr;
	private String fullAirlineStr;
	private String flightIsOffInStr;
	private String flowNameStr;
	private ListView flowlist_main_listview;
	/**
	 * Action code of the most recent row tap, read when the reply message 135 arrives; null until
	 * a row is tapped.
	 */
	private String selectTypeStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lughandover_main);
		
		// Registered before any request is sent, so replies and refresh or finish messages can
		// reach this instance.
		GlobalVar.flowLugHandoverMainHandler = new MyHandler();
		
		// Extras are read before init() because the action bar title built there concatenates
		// flowNameStr.
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		fullAirlineStr = getIntent().getStringExtra("FULLAIRLINE");
		flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		
		init();
		setListener();
		listenerEvent();
		displayList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that messages posted after the screen is gone are not routed to a finished
		// activity.
		GlobalVar.flowLugHandoverMainHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right); 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// The flight number for the title comes from the FlightDetailManager singleton, not from
		// this activity's extras.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		
		SpannableString msp = new SpannableString(flowNameStr + "-"+ flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		flowlist_main_listview = (ListView) findViewById(R.id.flow_lughandover_main_listview);
		
	}
	
	/**
	 * Back has no break, so it finishes with the slide animation and then falls into the shared
	 * return true. Menu and Home are consumed without action, and every other key returns false so
	 * default handling applies.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			return true;
		}
		return false;
	}
	
	private void setListener(){
	}
	
	private void listenerEvent(){
		
	}

	/**
	 * If the JOBNAME config value is null, nothing runs, including attaching an adapter. Otherwise
	 * the manager list is cleared and rebuilt on every call, so repeated refreshes do not
	 * duplicate rows.
	 */
	private void displayList(){
		String jobNameStr =DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
		if (jobNameStr != null){
			FlowLugHandoverMainManager.getInstance().clearList();
			flowMainList  = FlowLugHandoverMainManager.getInstance().getFlowMainList();
			// Only direction "D" adds rows; any other direction leaves the cleared list empty. The
			// three keyword checks are independent, so one job name can yield several rows. For
			// example, a name matching the third keyword also matches the second check and gets
			// both DONE and RETURN.
			if ("D".equals(flightIsOffInStr)){//出港行李交接
				if (jobNameStr.contains("航服")){
					FlowLugHandoverMainInfo checkDutyInfo1 = new FlowLugHandoverMainInfo();
					checkDutyInfo1.setId(Long.parseLong("0"));
					checkDutyInfo1.setInCargoTypeCode("LAUNCH");
					checkDutyInfo1.setInCargoTypeName("发起出港行李交接");
					checkDutyInfo1.setStatus("UNDEAL");
					flowMainList.add(checkDutyInfo1);
				}
				if (jobNameStr.contains("行李房") || jobNameStr.contains("装卸")){
					FlowLugHandoverMainInfo checkDutyInfo1 = new FlowLugHandoverMainInfo();
					checkDutyInfo1.setId(Long.parseLong("0"));
					checkDutyInfo1.setInCargoTypeCode("DONE");
					checkDutyInfo1.setInCargoTypeName("行李房确认");
					checkDutyInfo1.setStatus("UNDEAL");
					flowMainList.add(checkDutyInfo1);
				}
				if (jobNameStr.contains("装卸")){
					FlowLugHandoverMainInfo checkDutyInfo1 = new FlowLugHandoverMainInfo();
					checkDutyInfo1.setId(Long.parseLong("0"));
					checkDutyInfo1.setInCargoTypeCode("RETURN");
					checkDutyInfo1.setInCargoTypeName("行李超载");
					checkDutyInfo1.setStatus("UNDEAL");
					flowMainList.add(checkDutyInfo1);
				}
			}
			// A new adapter is created on each rebuild, including refreshes triggered by message
			// 134.
			flowlist_main_listview.setAdapter(new FlowLugHandoverMainAdapter(this));
		}
	}
	
	class FlowLugHandoverMainAdapter extends BaseAdapter { 
		private LayoutInflater mInflater;
		
		public FlowLugHandoverMainAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return flowMainList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return flowMainList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are identified by position and their type code, not by
			// this id.
			return 0;
		}
		
		@SuppressWarnings("static-access")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Standard holder pattern: a fresh row is inflated and tagged with its holder, and a
			// recycled row reuses the tagged holder, avoiding repeated findViewById.
			FlowLugHandoverMainViewHolder holder=null;
			if (convertView == null) {
				holder = new FlowLugHandoverMainViewHolder(); 
				convertView = mInflater.inflate(R.layout.flow_lughandover_main_list, null);

				holder.handoverTypeText = (TextView)convertView.findViewById(R.id.handoverTypeText);
				holder.statusText = (TextView)convertView.findViewById(R.id.statusText);
				
				convertView.setTag(holder);
			}else {
				holder = (FlowLugHandoverMainViewHolder)convertView.getTag(); 
			}

			if (position < flowMainList.size()) {
				final FlowLugHandoverMainInfo info = flowMainList.get(position); 
				
				// Rows alternate backgrounds: position 0 uses the double selector, 1 the single, 2
				// the double again.
				if (position%2 == 1) { 
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector); 
				}else if (position%2 == 0){
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector); 
				}
				
				flowNameStr = info.getInCargoTypeName();
				holder.handoverTypeText.setText(flowNameStr);
				
				// UNDEAL, null, empty and COMPLETE all show an empty status label.
				if ("UNDEAL".equals(info.getStatus())||
						(info.getStatus() == null||info.getStatus().equals(""))){
					holder.statusText.setText("");
				}else if ("COMPLETE".equals(info.getStatus())){
					holder.statusText.setText("");
				}
				
				// The listener captures this row's info, so each tap acts on the row it was bound
				// for, even after the view is recycled.
				convertView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// All three branches send the same query built from the flight id with
						// request code 1. They differ only in the code stored in selectTypeStr,
						// which decides the screen opened when message 135 arrives.
						if ("LAUNCH".equals(info.getInCargoTypeCode())){
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendLugHandoverQuery(flightIdStr), 1, FlowLugHandoverMainActivity.this);
							sendTask.execute();
							selectTypeStr = "LAUNCH";
						}else if ("DONE".equals(info.getInCargoTypeCode())){
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendLugHandoverQuery(flightIdStr), 1, FlowLugHandoverMainActivity.this);
							sendTask.execute();
							selectTypeStr = "DONE";
						}else if ("RETURN".equals(info.getInCargoTypeCode())){
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendLugHandoverQuery(flightIdStr), 1, FlowLugHandoverMainActivity.this);
							sendTask.execute();
							selectTypeStr = "RETURN";
						}
					}
				});
			}
			return convertView;
		}
	}
	
	/**
	 * Holds the two text views of one row so recycled rows skip view lookups.
	 */
	public final class FlowLugHandoverMainViewHolder { 
		public TextView handoverTypeText;
		public TextView statusText;
	}
	
	class MyHandler extends Handler {
		public MyHandler(){
		}
		@Override 
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			
			// 134 rebuilds the list, 20 closes this screen, and 135 opens the detail screen for
			// the last tapped action. Other codes are ignored.
			switch(msg.what){
			case 134:
				displayList();
				break;
			case 20:
				FlowLugHandoverMainActivity.this.finish();
				break;
			case 135:
				// Each branch forwards the flight extras plus the action code as GOINDETAILTYPE
				// and a matching screen title as FLOWNAME. If no row has been tapped,
				// selectTypeStr is null and nothing opens.
				if ("LAUNCH".equals(selectTypeStr)){
					Intent intent = new Intent();
					intent.setClass(FlowLugHandoverMainActivity.this,
							FlowLugHandoverListShowActivity.class);
					intent.putExtra("FLIGHTID", flightIdStr);
					intent.putExtra("FULLAIRLINE", fullAirlineStr);
					intent.putExtra("GOINDETAILTYPE", "LAUNCH");
					intent.putExtra("ISOFFIN", flightIsOffInStr);
					intent.putExtra("FLOWNAME", "航服填写交接");
					
					startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold); 
				}else if ("DONE".equals(selectTypeStr)){
					Intent intent = new Intent();
					intent.setClass(FlowLugHandoverMainActivity.this,
							FlowLugHandoverListShowActivity.class);
					intent.putExtra("FLIGHTID", flightIdStr);
					intent.putExtra("FULLAIRLINE", fullAirlineStr);
					intent.putExtra("GOINDETAILTYPE", "DONE");
					intent.putExtra("ISOFFIN", flightIsOffInStr);
					intent.putExtra("FLOWNAME", "行李房确认");
					
					startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold); 
				}else if ("RETURN".equals(selectTypeStr)){
					Intent intent = new Intent();
					intent.setClass(FlowLugHandoverMainActivity.this,
							FlowLugHandoverListShowActivity.class);
					intent.putExtra("FLIGHTID", flightIdStr);
					intent.putExtra("FULLAIRLINE", fullAirlineStr);
					intent.putExtra("GOINDETAILTYPE", "RETURN");
					intent.putExtra("ISOFFIN", flightIsOffInStr);
					intent.putExtra("FLOWNAME", "行李超载");
					
					startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold); 
				}
				break;
			}
		}
	}
}
