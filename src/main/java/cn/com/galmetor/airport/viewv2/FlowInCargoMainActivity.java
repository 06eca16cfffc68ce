/*
 * Shows the cargo handover steps for one flight and opens the next screen for the step the user
 * picks. The intent supplies the flight id, the A/D flag, the flow id (0 or 5) and the flow name.
 * displayList fills FlowInCargoMainManager's shared list from those values and from the JOBNAME
 * setting in DynamicConfig. Tapping a row sends an HTTP query and records the row's type code and
 * name. Messages handled by MyHandler, which is registered in GlobalVar from onCreate to
 * onDestroy, then read those recorded fields to pick and start the matching activity.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlowInCargoMainInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowInCargoMainManager;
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
 * 
 * 进出港货物交接主流程界面
 */
public class FlowInCargoMainActivity extends SherlockActivity {
	/**
	 * 存放货物类型对象的列表
	 */
	List<FlowInCargoMainInfo> flowMainList;
	/**
	 * List bound in init and given a fresh FlowInCargoMainAdapter on each displayList call.
	 */
	private ListView Flowlist_main_listview;
	private ImageButton scan_but;
	private View.OnClickListener scan_but_cl;
	/**
	 * flightIsOffInStr is the ISOFFIN extra and is only acted on when it is "A" or "D".
	 * selectTypeStr is empty until a row is tapped; the tap sets it to that row's type code, and
	 * message cases 157 and 168 read it.
	 */
	private String flightIsOffInStr,selectTypeStr;
	/**
	 * flowNameStr starts as the FLOWNAME extra used for the title. A row tap replaces it, so later
	 * screens receive the tapped step's name.
	 */
	private String flightIdStr,flowNameStr;
	/**
	 * Boxed from getLongExtra with -1 as the default. Only 0 and 5 produce rows in displayList or
	 * navigation in the handler; any other value gives an empty list and no screen changes.
	 */
	private Long flowId;
	
	//处理发往GlobalVar.flowInCargoMainHandler的消息，根据结果跳转界面
	class MyHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dispatches on the message code. 20 closes the screen, 118 rebuilds the list, 124
			// sends a transfer query for the flight, and 157, 164 and 168 open follow-up screens.
			switch(msg.what){
			
			case 20:
				finish();
				break;
				
			case 118:
				displayList();
				
				break;
				
            case 124:
				
				// Sends the flight transfer query for flightIdStr with mode 1, using this activity
				// as the task's context.
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlight(flightIdStr), 1,FlowInCargoMainActivity.this);
				sendTask.execute();
				
				break;
			// Picks the launch or pull-back screen from flowId, the A/D flag and the tapped type.
			// For example, flowId 0 with "D" and "NEWFLOW_CARGO_BACK" opens
			// NewFlowDCHCargoPullBackActivity. A NEWFLOW_CARGO_CARRY or CHECK selection matches no
			// branch here, so nothing opens.
			case 157: 
				
				if(flowId == 0){
					if("A".equals(flightIsOffInStr)){
						if("NEWFLOW_CARGO_LAUNCH".equals(selectTypeStr)){
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowACHCargoLaunchActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							// Slides the new screen in from the right while this one holds still.
							// The back paths use the reverse pair of animations.
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
							
						}else if("NEWFLOW_CARGO_BACK".equals(selectTypeStr)){
							// 跳转到A交接、拉回界面
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowACHCargoPullBackActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
						}
				
					}else if("D".equals(flightIsOffInStr)){
						if("NEWFLOW_CARGO_LAUNCH".equals(selectTypeStr)){
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowDCHCargoLaunchActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
							
						}else if("NEWFLOW_CARGO_BACK".equals(selectTypeStr)){
							
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowDCHCargoPullBackActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
							
						}
					}
				}else if(flowId == 5){
					if("D".equals(flightIsOffInStr)){
						if("NEWFLOW_CARGO_LAUNCH".equals(selectTypeStr)){
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowDCPCargoLaunchActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
							
						}else if("NEWFLOW_CARGO_BACK".equals(selectTypeStr)){
							// 跳转到D转运、拉回界面
							
							Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowDCPCargoPullBackActivity.class);
							intent.putExtra("FLIGHTID",flightIdStr);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", flowNameStr);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
						}
					}
					
				}
				break;
				
            // Unlike case 157, this case ignores selectTypeStr and chooses only by flowId and the
            // A/D flag. Under flowId 5, only "D" opens a screen (NewFlowDCPCargoBackActivity).
            case 164:
				
				// 如果是A
				if(flowId == 0){
					if("A".equals(flightIsOffInStr)){   	
						Intent intent = new Intent(FlowInCargoMainActivity.this, NewFlowACHCargoHandActivity.class);
						intent.putExtra("FLIGHTID",flightIdStr);
						intent.putExtra("ISOFFIN", flightIsOffInStr);
						intent.putExtra("FLOWNAME", flowNameStr);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
						
			   	    // 如果是D
					}else if("D".equals(flightIsOffInStr)){
						Intent intent = new Intent(FlowInCargoMainActivity.this, NewFlowDCHCargoHandActivity.class);
						intent.putExtra("FLIGHTID",flightIdStr);
						intent.putExtra("ISOFFIN", flightIsOffInStr);
						intent.putExtra("FLOWNAME", flowNameStr);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
					}
				}else if(flowId == 5){
					if("D".equals(flightIsOffInStr)){
						Intent intent2 = new Intent(FlowInCargoMainActivity.this, NewFlowDCPCargoBackActivity.class);
						intent2.putExtra("FLIGHTID",flightIdStr);
						intent2.putExtra("ISOFFIN", flightIsOffInStr);
						intent2.putExtra("FLOWNAME", flowNameStr);
						startActivity(intent2);
						overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
					}
				}
				
				break;
				
			// Opens the check screen only for a departure ("D") flight whose last tapped row was
			// NEWFLOW_CARGO_CHECK, which is the one row that sends the check query.
			case 168:
				
                if("D".equals(flightIsOffInStr)){
                	
					if("NEWFLOW_CARGO_CHECK".equals(selectTypeStr)){
						
						Intent intent=new Intent(FlowInCargoMainActivity.this,NewFlowDCHCargoCheckActivity.class);
						intent.putExtra("FLIGHTID",flightIdStr);
						intent.putExtra("ISOFFIN", flightIsOffInStr);
						intent.putExtra("FLOWNAME", flowNameStr);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
				
					}
				}
				
				break;
			} 
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the Sherlock action bar styling applies when
		// the window is created.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_flow_incargo_main);
		
		// Replaces whatever handler GlobalVar held, so messages go to the most recently created
		// instance of this screen.
		GlobalVar.flowInCargoMainHandler=new MyHandler();
		
		flightIdStr=getIntent().getStringExtra("FLIGHTID");
		flightIsOffInStr=getIntent().getStringExtra("ISOFFIN");
		// Missing FLOWID yields -1, which leaves the list empty.
		flowId=getIntent().getLongExtra("FLOWID",-1L);
		flowNameStr=getIntent().getStringExtra("FLOWNAME");
		
		// init must run before displayList: it builds the title from the intent's FLOWNAME before
		// a row click overwrites flowNameStr.
		init();
		setListener();
		listenerEvent();
		// The first fill of the list happens here. After that, message 118 refreshes it.
		displayList();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu is empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
			// The action bar up arrow behaves like the back key: it finishes with the slide-out
			// animation.
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// The flight number comes from the FlightDetailManager singleton, so a flight detail must
		// already be loaded there. The title then reads "<flow name>-<flight no>".
		String flightNoTitle=FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		
		 //设置字体颜色
		SpannableString  msp = new SpannableString(flowNameStr+"-"+flightNoTitle);
		// The white span covers the whole title, from index 0 to its length.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0 , msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		Flowlist_main_listview=(ListView) findViewById(R.id.flow_incargo_main_listview);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation. Menu and home are consumed and do nothing.
		// Every other key returns false, so it is reported as not handled here.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:			
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				return true;
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_HOME:
				return true;
		}
		
		return false;
	}
	
	private void setListener(){
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global handler reference so that GlobalVar no longer points at this destroyed
		// activity.
		GlobalVar.flowInCargoMainHandler = null;
	}
	
	private void listenerEvent(){
    	
    }
	
	//根据JobName显示流程节点
	private void displayList(){
		
		 // The rows depend on the user's job name. If it is null, the method returns before
		 // clearing the list or setting an adapter, so the screen keeps whatever it showed before.
		 String jobNameStr=DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
		 if (jobNameStr == null)return;
		
		// Clears the manager's list first so that repeated calls, such as from message 118, do not
		// append duplicate rows.
		FlowInCargoMainManager.getInstance().clearList();
		
		// Keeps a reference to the manager's own list. Rows added below are therefore visible
		// through FlowInCargoMainManager too.
		flowMainList=FlowInCargoMainManager.getInstance().getFlowMainList();
		
		//所列出的选项由当前专业才决定
		
		if(flowId == 0){
			if("A".equals(flightIsOffInStr)){
				
			    // For arrivals, all three rows (LAUNCH, CARRY, BACK) share the same "装卸" test, so
			    // they appear together or not at all.
			    if(jobNameStr.contains("装卸")){
			    	//进港A航站,发起
					FlowInCargoMainInfo info=new FlowInCargoMainInfo();
					info.setId(0L);
					
					info.setInCargoTypeCode("NEWFLOW_CARGO_LAUNCH");
					info.setInCargoTypeName("进港货物交接-发起");
					info.setStatus("UNDEAL");
					
					info.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info);
				}
				
				if(jobNameStr.contains("装卸")){
					//进港A航站,司机
					FlowInCargoMainInfo info2=new FlowInCargoMainInfo();
					info2.setId(0L);
					info2.setInCargoTypeCode("NEWFLOW_CARGO_CARRY");
					info2.setInCargoTypeName("进港货物交接-司机");
					info2.setStatus("UNDEAL");
					info2.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info2);
				}
				
				if(jobNameStr.contains("装卸")){
					//进港A航站，盘点
					FlowInCargoMainInfo info3=new FlowInCargoMainInfo();
					info3.setId(0L);
					
					info3.setInCargoTypeCode("NEWFLOW_CARGO_BACK");
					info3.setInCargoTypeName("进港货物交接-货物盘点");
					info3.setStatus("UNDEAL");
					info3.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info3);
				}
				
		    }else if("D".equals(flightIsOffInStr)){
		    	
				if(jobNameStr.contains("物流")){
					//离港货物交接,发起
					FlowInCargoMainInfo info=new FlowInCargoMainInfo();
					info.setId(0L);
					info.setInCargoTypeCode("NEWFLOW_CARGO_LAUNCH");
					info.setInCargoTypeName("离港港货物交接-发起");
					info.setStatus("UNDEAL");
					info.setContent("A车（30件）、B车（24件）");
					flowMainList.add(info);
				}
				
				if(jobNameStr.contains("交接")){
					//离港A航站,交接
					FlowInCargoMainInfo info2=new FlowInCargoMainInfo();
					info2.setId(0L);
					info2.setInCargoTypeCode("NEWFLOW_CARGO_CHECK");
					info2.setInCargoTypeName("离港货物交接-交接");
					info2.setStatus("UNDEAL");
					info2.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info2);
				}
				
				if(jobNameStr.contains("装卸")){
					
				//离港A航站，司机
				FlowInCargoMainInfo info3=new FlowInCargoMainInfo();
				info3.setId(0L);
				info3.setInCargoTypeCode("NEWFLOW_CARGO_CARRY");
				info3.setInCargoTypeName("离港货物交接-司机");
				info3.setStatus("UNDEAL");
				info3.setContent("A车（30件）、B车（24件）");
				
				flowMainList.add(info3);
				
				//离港A航站,盘点
				FlowInCargoMainInfo info4=new FlowInCargoMainInfo();
				info4.setId(0L);
				info4.setInCargoTypeCode("NEWFLOW_CARGO_BACK");
				info4.setInCargoTypeName("离港货物交接-盘点");
				info4.setStatus("UNDEAL");
				info4.setContent("A车（30件）、B车（24件）");
				
				flowMainList.add(info4);
				
				}
				
		    }
	    }else if(flowId == 5){
	    	
	    	// For flowId 5, only departures with a "装卸" job name get rows: LAUNCH, CARRY and BACK.
	    	if("D".equals(flightIsOffInStr)){
				if(jobNameStr.contains("装卸")){
					//出港货物拉回,发起
					FlowInCargoMainInfo info=new FlowInCargoMainInfo();
					info.setId(0L);
					info.setInCargoTypeCode("NEWFLOW_CARGO_LAUNCH");
					info.setInCargoTypeName("出港货物拉回-发起");
					info.setStatus("UNDEAL");
					info.setContent("A车（30件）、B车（24件）");
					flowMainList.add(info);
					
					//出港A航站，司机
					FlowInCargoMainInfo info2=new FlowInCargoMainInfo();
					info2.setId(0L);
					info2.setInCargoTypeCode("NEWFLOW_CARGO_CARRY");
					info2.setInCargoTypeName("出港货物拉回-司机");
					info2.setStatus("UNDEAL");
					info2.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info2);
					
					//出港A航站,盘点
					FlowInCargoMainInfo info3=new FlowInCargoMainInfo();
					info3.setId(0L);
					info3.setInCargoTypeCode("NEWFLOW_CARGO_BACK");
					info3.setInCargoTypeName("出港货物拉回-盘点");
					info3.setStatus("UNDEAL");
					info3.setContent("A车（30件）、B车（24件）");
					
					flowMainList.add(info3);
				}
	    	}
	    }
		
		// A new adapter is built on every call instead of notifying the old one. It reads
		// flowMainList directly, so it shows the list as it was just rebuilt.
		Flowlist_main_listview.setAdapter(new FlowInCargoMainAdapter(this));
	}
	
	class FlowInCargoMainAdapter extends BaseAdapter{
		private LayoutInflater mInflater;

		public FlowInCargoMainAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Counts the activity's current flowMainList, not a copy taken when the adapter was
			// built.
			return flowMainList.size();
		}

		@Override
		public Object getItem(int position) {
			return flowMainList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0. Rows are told apart only by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			FlowInCargoMainViewHolder holder;
			// Uses the view holder pattern: a row view is inflated once and then reused, with its
			// three TextViews cached in the view's tag.
			if(convertView==null){
				holder = new FlowInCargoMainViewHolder();
				// Inflated with a null parent, so layout parameters from the root of the row
				// layout are not applied by the parent.
				convertView = mInflater.inflate(R.layout.flow_incargo_main_list, null);
				
				holder.inCargoTypeText= (TextView) convertView.findViewById(R.id.inCargoTypeText);
				holder.statusText= (TextView) convertView.findViewById(R.id.statusText);
				holder.contextText= (TextView) convertView.findViewById(R.id.contextText);
				
				convertView.setTag(holder);
			}else{
				holder = (FlowInCargoMainViewHolder) convertView.getTag();
			}
			
			// Guards against a position beyond the list. In that case the recycled view is
			// returned unchanged.
			if(position < flowMainList.size()){
				final FlowInCargoMainInfo info=flowMainList.get(position);
				// Alternates backgrounds: odd positions get the single selector and even positions
				// the double selector. For example, rows 0, 1, 2 get double, single, double.
				if(position % 2 == 1){
					//设置整个resource
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}else if(position % 2 == 0){
					//设置整个resource
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				// A bind leaves the activity-wide flowNameStr alone. Each click branch sets it so
				// that FLOWNAME carries the tapped row's name.
				holder.inCargoTypeText.setText(info.getInCargoTypeName());
				
				// "UNDEAL".equals goes first and the null test comes before
				// getStatus().equals(""), so a null status never reaches a method call. Both
				// branches blank the status text.
				if("UNDEAL".equals(info.getStatus())||info.getStatus()==null||info.getStatus().equals("")){
					holder.statusText.setText("");
				}else if("COMPLETE".equals(info.getStatus())){
					holder.statusText.setText("");
				}
				
				// Concatenating with an empty string turns a null content into the text "null".
				holder.contextText.setText(info.getContent()+"");
				
				// A new listener is attached on every bind. This replaces the one left on a
				// recycled view and captures this position's info.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Each tap sends the query that matches the row's type and flight
						// direction, then records the type code and row name. Message cases 157,
						// 164 and 168 read those fields to decide which screen to open.
						if(flowId == 0){
							
		                     // 如果是A交接
						  if("A".equals(flightIsOffInStr)){
							
								if("NEWFLOW_CARGO_LAUNCH".equals(info.getInCargoTypeCode())){
									
									//获取流程暂定货物
									HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
									sendTask.execute();					
						    		
									selectTypeStr="NEWFLOW_CARGO_LAUNCH";
									flowNameStr=info.getInCargoTypeName();
							
								}else if("NEWFLOW_CARGO_CARRY".equals(info.getInCargoTypeCode())){
									// 获取司机运输中的货物
									HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoDriverInProgressCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
									sendTask.execute();
									
									selectTypeStr="NEWFLOW_CARGO_CARRY";
									flowNameStr=info.getInCargoTypeName();
									
								}else if("NEWFLOW_CARGO_BACK".equals(info.getInCargoTypeCode())){
									
									HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
									sendTask.execute();			
									
									selectTypeStr="NEWFLOW_CARGO_BACK";
									flowNameStr=info.getInCargoTypeName();
									
								}
								
		                     // 如果是D交接
						  }else if("D".equals(flightIsOffInStr)){
							
							  if("NEWFLOW_CARGO_LAUNCH".equals(info.getInCargoTypeCode())){
								  
								  //获取流程暂定货物
								  HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								  sendTask.execute();					
				    		
								  selectTypeStr="NEWFLOW_CARGO_LAUNCH";
								  
								  flowNameStr=info.getInCargoTypeName();
				        			
							  }else if("NEWFLOW_CARGO_CHECK".equals(info.getInCargoTypeCode())){
								  
								  // The check query pairs with message case 168, which opens the
								  // check screen only when selectTypeStr is NEWFLOW_CARGO_CHECK.
								  HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1,FlowInCargoMainActivity.this);
								  sendTask.execute();					
								  
									selectTypeStr="NEWFLOW_CARGO_CHECK";
									flowNameStr=info.getInCargoTypeName();
									
							  }else if("NEWFLOW_CARGO_CARRY".equals(info.getInCargoTypeCode())){
								  
								  HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoDriverInProgressCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								  sendTask.execute();
				    		
								  selectTypeStr="NEWFLOW_CARGO_CARRY";
								  flowNameStr=info.getInCargoTypeName();
				        			
							  }else if("NEWFLOW_CARGO_BACK".equals(info.getInCargoTypeCode())){

								  HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								  sendTask.execute();					
				    		
								  selectTypeStr="NEWFLOW_CARGO_BACK";
								  flowNameStr=info.getInCargoTypeName();
							  }
							 
						  }
							
						}else if(flowId == 5){
							
		                     // 如果是D交接
						  if("D".equals(flightIsOffInStr)){
							  
							if("NEWFLOW_CARGO_LAUNCH".equals(info.getInCargoTypeCode())){

								//获取流程出港暂定货物
								HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								sendTask.execute();					
								
								selectTypeStr="NEWFLOW_CARGO_LAUNCH";
								flowNameStr=info.getInCargoTypeName();
								
							}else if("NEWFLOW_CARGO_CARRY".equals(info.getInCargoTypeCode())){
								
								HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverInProgressCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								sendTask.execute();	
								
								selectTypeStr="NEWFLOW_CARGO_CARRY";
								flowNameStr=info.getInCargoTypeName();
								
							}else if("NEWFLOW_CARGO_BACK".equals(info.getInCargoTypeCode())){
							
								//获取流程出港暂定货物
								HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr), 1,FlowInCargoMainActivity.this);
								sendTask.execute();					
												   		
								selectTypeStr="NEWFLOW_CARGO_BACK";
								flowNameStr=info.getInCargoTypeName();
							}
							 
						  }
						}
					}
				});
			}
			return convertView;
		}
		
	}

	/**
	 * Holds the three TextViews of one row view and is stored in the view's tag for reuse.
	 */
	public final class FlowInCargoMainViewHolder {
		public TextView inCargoTypeText,statusText,contextText;
    }
	
}
