/*
 * Shows the big-luggage tasks of one flight as a clickable list. The list comes from the singleton
 * FlightLuggageTaskManager and is sorted with SortList(44). onCreate reads the intent extras and
 * normalises the job name from DynamicConfig. It then builds the action bar with a launch button
 * and fills the list. A MyHandler stored in GlobalVar lets other code send message 144 to reload
 * the list or 20 to close the screen, and onDestroy clears both that handler and the manager's
 * list. Tapping a row hands its task to FlightBigLugDetailManager and opens the detail screen.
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

import cn.com.galmetor.airport.flow.info.FlightLuggageTask;
import cn.com.galmetor.airport.flow.info.Staff;
import cn.com.galmetor.airport.flow.infomanager.FlightBigLugDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLuggageTaskManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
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

public class FlowBigLugMainActivity extends SherlockActivity {
	
	/**
	 * 发射操作入口按钮
	 */
	private Button launch_but;
	
	/**
	 * 大件列表控件
	 */
	private ListView flow_biglug_main_listview;
	
	/**
	 * Flight id from the intent; it is forwarded unchanged to both the launch and the detail
	 * screens.
	 */
	private String flightIdStr ;
	
	private BaseAdapter flightBigLugAdapter;
	
	private String flightIsOffInStr;
	
	private String flowNameStr;
	
	/**
	 * Null when the config has no JOBNAME. Otherwise it is either the normalised keyword or the
	 * raw configured value.
	 */
	private String jobName;
	
	/**
	 * Shared by displayList and the adapter. The adapter reads this field on every call, so it
	 * must be non-null before the adapter is set.
	 */
	List<FlightLuggageTask> flightLuggageTaskList = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//自定义ActionBar样式,必须设置在super.onCreate（）方法前面，否则不能生效
		 setTheme(com.actionbarsherlock.R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_biglug_main);
		// new Handler() binds to the looper of the thread running onCreate, so handleMessage runs
		// on the UI thread and may touch views.
		GlobalVar.flowBigLugMainHandler = new MyHandler();
		
		flightIsOffInStr = this.getIntent().getStringExtra("ISOFFIN");
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		flowNameStr = this.getIntent().getStringExtra("FLOWNAME");
		//获取JOBNAME
		jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
		// For example, a job containing "装卸" becomes "装卸". A name containing both keywords becomes
		// "装卸" because that check comes first.
		if(jobName != null){
			// 按关键字归并岗位名称
			if(jobName.contains("装卸")){
				jobName = "装卸";
			}else if(jobName.contains("服务")){
				jobName = "服务";
			} 
		}
		
		// Order matters: init finds launch_but and the list view, and setListener creates the
		// listener that listenerEvent attaches. displayList needs the list view from init.
		init();
		this.setListener();
		this.listenerEvent();
		this.displayList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	//清空数据缓存
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlightLuggageTaskManager.getInstance().clearList();
		// Drops the global reference so it no longer points at the handler of this destroyed
		// activity.
		GlobalVar.flowBigLugMainHandler = null;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// Assumes FlightDetailManager already holds this flight's detail, because the result is
		// dereferenced directly. A flow name "X" and flight number "AB123" give the title
		// "X-AB123".
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		SpannableString msp =new SpannableString(flowNameStr+"-"+flightNoTitle);  
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		View detailView = LayoutInflater.from(this).inflate(R.layout.flow_button_bar, null);     
		getSupportActionBar().setCustomView(detailView);  
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		launch_but = (Button)detailView.findViewById(R.id.launch_but);
		// 如果是装卸工使用，则隐藏发射按钮
		if("装卸".equals(jobName)){
			launch_but.setVisibility(View.GONE);
		} else if("航服".equals(jobName)){
			launch_but.setVisibility(View.VISIBLE);
		}
		flow_biglug_main_listview = (ListView)findViewById(R.id.flow_biglug_main_listview);
	}
	
	//HOME健和菜单键触发的事件 
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
	      
    // Menu, home and back are consumed by returning true, and every other key returns false. Back
    // finishes with the same slide animation as the up button.
    boolean flag =false;    
	    switch (keyCode) {    

	    case KeyEvent.KEYCODE_MENU:    
	      flag = true;    
	      break;    
	    case KeyEvent.KEYCODE_HOME:    
	    	flag = true;    
	      break;    
	    case KeyEvent.KEYCODE_BACK: 
	    	finish();
	    	this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
	    	flag = true;
	    	break;
	    } 
	    return flag;    
	  } 
	
	private View.OnClickListener launch_but_cl;
	
	private void setListener(){
		
		// Created here but only takes effect once listenerEvent attaches it to launch_but.
		launch_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FlowBigLugMainActivity.this, FlowBigLugLaunchActivity.class);
				intent.putExtra("FLIGHTID", flightIdStr);
				FlowBigLugMainActivity.this.startActivity(intent);
				FlowBigLugMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
			}
		};
	}
	
	private void listenerEvent(){
		this.launch_but.setOnClickListener(launch_but_cl);
	}
	
	//显示列表
    private void displayList(){
    	// Runs at creation and on message 144, and installs a fresh adapter each time. A null list
    	// becomes an empty one, so getCount returns 0. The sort reorders the list instance the
    	// manager returned.
    	flightLuggageTaskList = FlightLuggageTaskManager.getInstance().getFlightLuggageTaskList();
    	if(flightLuggageTaskList == null)
    		flightLuggageTaskList = new ArrayList<FlightLuggageTask>();
    	
    	Collections.sort(flightLuggageTaskList, new SortList(44));
    	flightBigLugAdapter = new FlowBigLugAdapter(this);
    	
    	flow_biglug_main_listview.setAdapter(flightBigLugAdapter);
    }
    
	class MyHandler extends Handler{
		
		public MyHandler() {
			
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// 144 rebuilds the list from the manager and 20 closes this screen. Any other code is
			// ignored.
			case 144:
				displayList();
				break;
			case 20:
				FlowBigLugMainActivity.this.finish();				
				break;
			}
		}
	}

	
	class FlowBigLugAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FlowBigLugAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightLuggageTaskList.size();
		}

		@Override
		public Object getItem(int position) {
			return flightLuggageTaskList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 自定义视图 
			FlowBigLugViewHolder holder = null; 
			// Recycled rows reuse the holder stored in the tag, so the three views are looked up
			// only once per inflated row.
			if (convertView == null) {

				holder = new FlowBigLugViewHolder();
				// 获取列表项布局文件的视图
				convertView = mInflater.inflate(R.layout.flow_biglug_list, null); 

				// 获取控件对象	
				holder.taskNameTxt = (ScrollTextView) convertView.findViewById(R.id.bagname_txt);
				holder.launchinfo_txt = (ScrollTextView) convertView.findViewById(R.id.launchinfo_txt);
				holder.dealinfo_txt = (ScrollTextView) convertView.findViewById(R.id.dealinfo_txt);
				convertView.setTag(holder);
			} else {
				holder = (FlowBigLugViewHolder)convertView.getTag(); 
			}
			// 设置文字 
			if(position < flightLuggageTaskList.size()){
				final FlightLuggageTask info = flightLuggageTaskList.get(position);
				
				//动态改变ListView奇偶行的不同颜色
				if(position%2 == 1){
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} 
				else if(position%2 == 0){
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}				
				// The label is 1-based and follows the sorted order. Because it is sent as
				// TASKNAME, a re-sort can give the same task a different name.
				holder.taskNameTxt.setText("任务" + (position+1)); 
				
				// Cleared first because a recycled row may still show the previous task's text.
				// The text stays empty unless both a launch time and an initiator exist.
				holder.launchinfo_txt.setText("");
				Date launchTime = info.getLaunchTime();
				if(launchTime != null){
					Staff staff = info.getInitiatorStub();
					if(staff != null){
						holder.launchinfo_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(launchTime) + " " + staff.getName() + "(" + staff.getStaffNo() + ")");
					}
				}
				
				// Prefers end over start over receive time. For example, start set and end null
				// gives the start time.
				Date dealTime = null;
				if(info.getEndTime() != null){
					dealTime = info.getEndTime();
				} else if(info.getStartTime() != null){
					dealTime = info.getStartTime();
				} else if(info.getReceiveTime() != null){
					dealTime = info.getReceiveTime();
				}
				
				holder.dealinfo_txt.setText("");
				if(dealTime != null){
					Staff staff = info.getReceiverStub();
					if(staff != null){
						holder.dealinfo_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(dealTime) + " " + staff.getName() + "(" + staff.getStaffNo() + ")");
					}					
				}
				// A final copy is needed for the inner listener. Because the listener is re-set on
				// every bind, it reads the label of the task this row currently shows.
				final FlowBigLugViewHolder holder1 = holder; 
				
				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The detail screen gets the task through this singleton rather than
						// through the intent.
						FlightBigLugDetailManager.getInstance().setFlightLuggageTask(info);
						Intent intent = new Intent(FlowBigLugMainActivity.this, FlowBigLugDetailActivity.class);
						intent.putExtra("FLIGHTID", flightIdStr);
						intent.putExtra("TASKNAME", holder1.taskNameTxt.getText());
						intent.putExtra("JOBNAME", jobName);
						FlowBigLugMainActivity.this.startActivity(intent);
						FlowBigLugMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
						
					}
				});
			}
			return convertView;
		}

	}
	
	/**
	 * Caches the three text views of a row so getView avoids repeated findViewById calls.
	 */
	public final class FlowBigLugViewHolder{
		public ScrollTextView taskNameTxt;
		public ScrollTextView launchinfo_txt;
		public ScrollTextView dealinfo_txt;
	}

	public String getFlightIdStr() {
		return flightIdStr;
	}


	/**
	 * Replaces the id later sent with both the launch and detail intents.
	 */
	public void setFlightIdStr(String flightIdStr) {
		this.flightIdStr = flightIdStr;
	}
}
