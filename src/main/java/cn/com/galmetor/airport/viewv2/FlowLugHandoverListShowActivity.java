/*
 * Shows one flight's luggage handovers as a list and sends the user from it to the screens for
 * launching, updating, confirming or pulling back a handover. onCreate reads the flow name, flight
 * id, airline, in/out flag and detail subtype from the intent, then builds the action bar, wires
 * the launch button and fills the list from the handover manager singleton. The subtype decides
 * whether the launch button shows and which screen a row tap opens, while the other extras are
 * passed on unchanged. A handler stored in GlobalVar lets messages rebuild the list or close the
 * screen, and onDestroy clears both that field and the manager's list.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;
import cn.com.galmetor.airport.flow.info.Staff;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 行李交接
 */
public class FlowLugHandoverListShowActivity extends SherlockActivity {

	/**
	 * Lives in the custom action bar view, so it is only non-null after init has inflated that
	 * view and looked it up.
	 */
	private Button launch_but;
	/**
	 * Built in setListener and attached in listenerEvent, so setListener has to run first or a
	 * null listener would be attached.
	 */
	private View.OnClickListener launch_but_cl;
	
	//航班行李交接列表
	List<FlightLuggageHandover> flightLugHandoverList = null;
	//航班ID
	private String flightIdStr;
	//航空公司+航班号
	private String fullAirline;
	private ListView flowlist_lughandover_listview;
	/**
	 * Replaced by a new adapter on every displayList call, including refreshes triggered through
	 * the handler.
	 */
	private BaseAdapter flightLugHandoverAdapter;
	/**
	 * Never read here except to be forwarded as the ISOFFIN extra to whichever screen is opened
	 * next.
	 */
	private String flightIsOffInStr;
	//流程名称
	private String flowNameStr;
	//流程子类型
	private String flowSubType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lughandover_listshow);
		// Created on the main thread inside onCreate, so the no-argument Handler binds to the main
		// looper and handleMessage can touch views.
		GlobalVar.flowLugHandoverListShowHandler = new MyHandler();
		
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		fullAirline = getIntent().getStringExtra("FULLAIRLINE");
		flowSubType = getIntent().getStringExtra("GOINDETAILTYPE");
		
		// init must come before listenerEvent and displayList, because it finds the launch button
		// and the list view they use.
		init();
		setListener();
		listenerEvent();
		
		displayList();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared handover list and drops the global handler so the static field no
		// longer points at this destroyed activity.
		FlightLugHandoverManager.getInstance().clear();
		GlobalVar.flowLugHandoverListShowHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenu) {
		boolean b = true;
		switch (paramMenu.getItemId()) {
		case android.R.id.home:
			// The up arrow closes the screen with the same slide-out animation as the back key.
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			b = super.onOptionsItemSelected(paramMenu);
			break;
		}
		return b;
	}
	
	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// The title uses the flight number held by FlightDetailManager, not the FULLAIRLINE extra,
		// e.g. flow name "行李交接" and flight "CA123" give "行李交接-CA123" in white.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();

		SpannableString msp = new SpannableString(flowNameStr + '-' + flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
				msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		View detailView = LayoutInflater.from(this).inflate(
				R.layout.flow_incargo_loaddetail_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		launch_but = (Button) detailView.findViewById(R.id.done_but);
		launch_but.setText("发起");
		// Only LAUNCH shows and DONE hides the button; any other subtype, such as RETURN, leaves
		// the visibility the layout was inflated with.
		if("LAUNCH".equals(flowSubType)){
			launch_but.setVisibility(View.VISIBLE);
		}else if("DONE".equals(flowSubType)){
			launch_but.setVisibility(View.GONE);
		}
		
		flowlist_lughandover_listview = (ListView) findViewById(R.id.flowlist_lughandover_listview);
	}
	
	/*Android键盘响应事件*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		// Back finishes the screen and then falls through into the menu and home case, so it also
		// returns true and the key is consumed.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			b = true;
			break;
		default:
			break;
		}
		return b;
	}
	
	/**
	 * 界面按键信息
	 */
	private void setListener() {
		launch_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the detail manager so no row chosen earlier is still held there when the
				// new-handover screen opens in NEW mode.
				FlightLugHandoverDetailManager.getInstance().clear();
				Intent intent = new Intent(FlowLugHandoverListShowActivity.this, FlowLugHandoverLaunchActivity.class);
				intent.putExtra("GOINDETAILTYPE", "GOINDETAILTYPE_NEW");
				
				intent.putExtra("FLIGHTID", flightIdStr);
				intent.putExtra("FULLAIRLINE", fullAirline);
				intent.putExtra("ISOFFIN", flightIsOffInStr);
				intent.putExtra("FLOWNAME", "发起行李交接");
				
				startActivity(intent);
				overridePendingTransition(R.anim.activity_slide_right_to_left,
						R.anim.activity_hold);
			}
		};
	}
	
	/**
	 * 设置界面按键监听器
	 */
	private void listenerEvent() {
		launch_but.setOnClickListener(launch_but_cl);
	}
	
	/**
	 * 设置界面显示内容
	 */
	private void displayList(){
		/*获取航班行李交接信息的列表*/
		flightLugHandoverList = FlightLugHandoverManager.getInstance().getFlightLuggageHandoverList();
		
		// A missing list becomes an empty one so getCount returns 0 instead of failing.
		if(flightLugHandoverList==null)
			flightLugHandoverList = new ArrayList<FlightLuggageHandover>();
		// Sorts the manager's list in place with the SortList comparator before the adapter reads
		// it, so row positions follow that order.
		Collections.sort(flightLugHandoverList, new SortList(43));
		flightLugHandoverAdapter = new FlowLugHandoverAdapter(FlowLugHandoverListShowActivity.this);
		flowlist_lughandover_listview.setAdapter(flightLugHandoverAdapter);
	}
	
	/**
	 * 列表项视图缓存
	 */
	public final class FlowLugHandoverViewHolder {
		
		//标题
		public TextView stationTitle;
		//发起单位和人员的layout
		public RelativeLayout serviceLayout;
		//发起人员
		public TextView serviceStaffTitle;
		//发起时间
		public TextView serviceTimeTitle;
		//接收单位和人员的layout
		public RelativeLayout handoverLayout;
		//接收单位和人员
		public TextView handoverStaffTitle;
		//接收时间
		public TextView handoverTimeTitle;
		//拉回单位和人员的layout
		public RelativeLayout returnLayout;
		//拉回单位和人员
		public TextView returnStaffTitle;
		//拉回时间
		public TextView returnTimeTitle;
		//描述内容
		public ScrollTextView descript_content;
	}
	
	/**
	 * 航班行李交接列表适配器
	 */
	class FlowLugHandoverAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FlowLugHandoverAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's field on each call, so a refresh that swaps the list is picked
			// up by the adapter built alongside it.
			return flightLugHandoverList.size();
		}

		@Override
		public Object getItem(int position) {
			return flightLugHandoverList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row identity is by position only.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FlowLugHandoverViewHolder holder = null;
			
			// A recycled row reuses the holder stored in its tag, avoiding repeated findViewById
			// lookups.
			if (convertView == null) {
				holder = new FlowLugHandoverViewHolder();
				convertView = mInflater.inflate(R.layout.flow_lughandover_listshow_list, null);
				//标题
				holder.stationTitle = (TextView) convertView.findViewById(R.id.stationTitle);
				//发起单位和人员的layout
				holder.serviceLayout = (RelativeLayout) convertView.findViewById(R.id.serviceLayout);
				//发起人员
				holder.serviceStaffTitle = (TextView) convertView.findViewById(R.id.serviceStaffTitle);
				//发起时间
				holder.serviceTimeTitle = (TextView) convertView.findViewById(R.id.serviceTimeTitle);
				//接收单位和人员的layout
				holder.handoverLayout = (RelativeLayout) convertView.findViewById(R.id.handoverLayout);
				//接收单位和人员
				holder.handoverStaffTitle = (TextView) convertView.findViewById(R.id.handoverStaffTitle);
				//接收时间
				holder.handoverTimeTitle = (TextView) convertView.findViewById(R.id.handoverTimeTitle);
				//拉回单位和人员的layout
				holder.returnLayout = (RelativeLayout) convertView.findViewById(R.id.returnLayout);
				//拉回单位和人员
				holder.returnStaffTitle = (TextView) convertView.findViewById(R.id.returnStaffTitle);
				//拉回时间
				holder.returnTimeTitle = (TextView) convertView.findViewById(R.id.returnTimeTitle);
				//描述内容
				holder.descript_content = (ScrollTextView) convertView.findViewById(R.id.descript_content);
				
				convertView.setTag(holder);
			} else {
				holder = (FlowLugHandoverViewHolder) convertView.getTag();
			}

			// Guards against a position beyond the list; such a row is returned unbound.
			if (position < flightLugHandoverList.size()) {
				final FlightLuggageHandover info = flightLugHandoverList.get(position);
				// Alternates backgrounds by position: rows 0, 2, 4 get the double selector and
				// rows 1, 3, 5 the single one.
				if (position % 2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				//放标题
				holder.stationTitle.setText(info.getStation());
				
				//设置发起信息  发起人和发起时间
				if(info.getInitiatorId()==null){
					// No initiator id hides the whole initiator block; with an id but no staff
					// stub the block is shown but its texts are not set in this call.
					holder.serviceLayout.setVisibility(View.GONE);
				}else{
					holder.serviceLayout.setVisibility(View.VISIBLE);
					Staff staff = info.getInitiatorStub();
					if(staff!=null){
						holder.serviceStaffTitle.setText(staff.getName());
						Date date = info.getLaunchTime();
						holder.serviceTimeTitle.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(date));
					}
				}
				
				//接收人  接收时间
				if(info.getReceiverId()==null){
					holder.handoverLayout.setVisibility(View.GONE);
				}else{
					// Same rule as the initiator block, keyed on the receiver id and using the
					// handover time.
					holder.handoverLayout.setVisibility(View.VISIBLE);
					Staff staff = info.getReceiverStub();
					if(staff!=null){
						holder.handoverStaffTitle.setText(staff.getName());
						Date date = info.getHandoverTime();
						holder.handoverTimeTitle.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(date));
					}
				}
				
				//拉回人 拉回时间
				if(info.getRollbackId()==null){
					holder.returnLayout.setVisibility(View.GONE);
				}else{
					// Same rule again, keyed on the rollback id and using the rollback time.
					holder.returnLayout.setVisibility(View.VISIBLE);
					Staff staff = info.getRollbackStub();
					if(staff!=null){
						holder.returnStaffTitle.setText(staff.getName());
						Date date =  info.getRollbackTime();
						holder.returnTimeTitle.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(date));
					}
				}
				
				// Each of the seven counts shows "--" when null, e.g. luggage 10, weight null and
				// the rest 0 give "行李数: 10 重量: -- 板数: 0 ..." on one line.
				String descriptContent = "";
				// 放入行李总数
				if(info.getLuggageNumber() == null){
					descriptContent += "行李数: --";
				}else{
					descriptContent += "行李数: " + info.getLuggageNumber();
				}
				
				// 重量
				if(info.getWeight() == null){
					descriptContent += " 重量: --";
				}else{
					descriptContent += " 重量: " + info.getWeight();
				}
				
				// 板数
				if(info.getPlatesNumber() == null){
					descriptContent += " 板数: --";
				}else{
					descriptContent += " 板数: " + info.getPlatesNumber();
				}
				
				//实际行李数
				if(info.getActualLuggageNumber() == null){
					descriptContent += " 实际行李数: --";
				}else{
					descriptContent += " 实际行李数: " + info.getActualLuggageNumber();
				}
				
				//VIP行李
				if(info.getVipLuggageNumber() == null){
					descriptContent += " VIP行李: --";
				}else{
					descriptContent += " VIP行李: " + info.getVipLuggageNumber();
				}
				
				//优先行李
				if(info.getPriorityLuggageNumber() == null){
					descriptContent += " 优先行李: --";
				}else{
					descriptContent += " 优先行李: " + info.getPriorityLuggageNumber();
				}
				
				//拉回行李
				if(info.getRollbackNumber() == null){
					descriptContent += " 拉回行李: --";
				}else{
					descriptContent += " 拉回行李: " + info.getRollbackNumber();
				}
				
				holder.descript_content.setText(descriptContent);
				
				// A fresh listener is set on every bind so a recycled view always opens the record
				// for its current position, captured as the final info.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View paramView) {
						
						// The tapped record is handed to the detail manager before the next screen
						// starts, for all three subtypes alike.
						FlightLugHandoverDetailManager.getInstance().setFlightLuggageHandover(info);
						
						// LAUNCH opens the launch screen in UPDATE mode, DONE opens the
						// confirmation screen and RETURN the pull-back screen; any other subtype
						// only stores the record.
						if("LAUNCH".equals(flowSubType)){
							Intent intent = new Intent(FlowLugHandoverListShowActivity.this,FlowLugHandoverLaunchActivity.class);
							
							intent.putExtra("GOINDETAILTYPE", "GOINDETAILTYPE_UPDATE");
							intent.putExtra("FLIGHTID", flightIdStr);
							intent.putExtra("FULLAIRLINE", fullAirline);
							intent.putExtra("ISOFFIN", flightIsOffInStr);
							intent.putExtra("FLOWNAME", "更新行李交接");
							
							startActivity(intent);
							overridePendingTransition(R.anim.activity_slide_right_to_left,
									R.anim.activity_hold);
						}else if("DONE".equals(flowSubType)){
							Intent intentDone = new Intent(FlowLugHandoverListShowActivity.this,FlowLugHandoverDoneActivity.class);
							
							intentDone.putExtra("FLIGHTID", flightIdStr);
							intentDone.putExtra("FULLAIRLINE", fullAirline);
							intentDone.putExtra("ISOFFIN", flightIsOffInStr);
							intentDone.putExtra("FLOWNAME", "交接员确认");
							
							startActivity(intentDone);
							overridePendingTransition(R.anim.activity_slide_right_to_left,
									R.anim.activity_hold);
						} else if("RETURN".equals(flowSubType)){
							Intent intentDone = new Intent(FlowLugHandoverListShowActivity.this,FlowLugHandoverReturnActivity.class);
							
							intentDone.putExtra("FLIGHTID", flightIdStr);
							intentDone.putExtra("FULLAIRLINE", fullAirline);
							intentDone.putExtra("ISOFFIN", flightIsOffInStr);
							intentDone.putExtra("FLOWNAME", "行李超载拉回");
							
							startActivity(intentDone);
							overridePendingTransition(R.anim.activity_slide_right_to_left,
									R.anim.activity_hold);
						}
					}
				});
			}
			return convertView;
		}

	}
	
	public String getFlightIdStr() {
		return flightIdStr;
	}

	public void setFlightIdStr(String flightIdStr) {
		this.flightIdStr = flightIdStr;
	}
	
	class MyHandler extends Handler {

		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Message 135 reloads and re-sorts the list with a new adapter, and message 20 closes
			// the screen; other codes are ignored.
			case 135:
				displayList();
				break;
			case 20:
				finish();
				break;
			}
		}
	}
}
