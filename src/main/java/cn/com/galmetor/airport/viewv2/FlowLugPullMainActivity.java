/*
 * Shows the cargo-pull tasks of one flight as a striped list and opens FlowLugPullDealActivity,
 * either to start a new pull or to work on a tapped task. onCreate reads the flight id and flow
 * name from the launching Intent and reduces the configured job name to a role. It then builds the
 * action bar, wires the launch button and binds the list, in that order. The list comes from
 * FlightCargoTaskManager and is sorted before display, and a Handler published in GlobalVar lets
 * other code rebuild the list or close this activity. The selected task reaches the detail screen
 * through FlightLugPullDetailManager, not through the Intent.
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

import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.flow.info.Staff;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTaskManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugPullDetailManager;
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

/**
 * 拉货任务主界面
 *
 */
public class FlowLugPullMainActivity extends SherlockActivity {
	/**
	 * Read by the adapter on every getCount and getView call; it is non-null once displayList has
	 * run, because a null from the manager is replaced by an empty list.
	 */
	List<FlightCargoTask> flightCargoTaskList=null;
	private BaseAdapter flightLugPullAdapter;
	private String flightIsOffInStr,flightIdStr,flowNameStr, jobName;	
	private ListView flow_lugpull_main_listview;
	private Button launch_but;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_flow_lugpull_main);
		// Published so other code can post to this screen; onDestroy sets it back to null.
		GlobalVar.flowLugPullMainHandler =new MyHandler();	
		
		Intent intent = getIntent();
		flightIsOffInStr=intent.getStringExtra("ISOFFIN");//判断进离港		
		flightIdStr=intent.getStringExtra("FLIGHTID");
		flowNameStr=intent.getStringExtra("FLOWNAME");
		// The configured job name is reduced to one role keyword. "装卸" is tested first, so a name
		// containing both keywords becomes "装卸", and a name containing neither is kept unchanged.
		// A null name skips the check, and the launch button then stays hidden.
		jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
		if(jobName != null) {
			if(jobName.contains("装卸")) {
				jobName = "装卸";
			} else if(jobName.contains("服务")) {
				jobName = "服务";
			}
		}
		// Order matters: init assigns launch_but and the list view, setListener creates
		// launch_but_cl, listenerEvent attaches it, and displayList needs the list view. Running
		// them in another order would dereference a null view or leave the button without its
		// listener.
		init();
		setListener();
		listenerEvent();
		displayList();				
	}
	
	/**
	 * Returning true allows the options menu without adding any items; only the home arrow enabled
	 * in init is handled.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
		
	/**
	 * Clears FlightLuggageTaskManager's list and drops the GlobalVar handler, so later posts
	 * through GlobalVar find null instead of this finished activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlightLuggageTaskManager.getInstance().clearList();
		GlobalVar.flowLugPullMainHandler = null;
	}
	
	/**
	 * The up arrow closes the screen with the same slide-out animation as the back key; other
	 * items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean returnValue = true;
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		
		return returnValue;
	}
	private void init(){		
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is the flow name, a dash and the flight number from FlightDetailManager, drawn
		// white over its whole length. For example, flow "拉货" and flight "X101" give "拉货-X101".
		String flightNoTitle=FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();		
		SpannableString msp = new SpannableString(flowNameStr+"-"+flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		//发起拉货按钮		
		LayoutInflater inflater = LayoutInflater.from(FlowLugPullMainActivity.this);
		// The custom bar view carries the launch button, which is shown only for the "装卸" role, so
		// other roles can only open existing tasks.
		View detailView=inflater.inflate(R.layout.flow_button_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		launch_but=(Button) detailView.findViewById(R.id.launch_but);
		if("装卸".equals(jobName)) {
			launch_but.setVisibility(View.VISIBLE);
		} else {
			launch_but.setVisibility(View.GONE);
		}
		flow_lugpull_main_listview=(ListView) findViewById(R.id.flow_lugpull_main_listview);
	}
	
	/**
	 * Back finishes with the slide animation and then falls through into the HOME and MENU cases,
	 * so it returns true and is consumed like those two keys; all other keys return false.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  switch (keyCode) {
	   // 返回按钮
	   case KeyEvent.KEYCODE_BACK:
	    finish();
	    overridePendingTransition(R.anim.activity_hold,
				R.anim.activity_slide_left_to_right);
	   case KeyEvent.KEYCODE_HOME:
	   // 菜单按钮
	   case KeyEvent.KEYCODE_MENU:
	    return true;
	   default:
	    break;
	  }

	  return false;
	 }
	
	/**
	 * 设置按钮点击
	 */
	private void setListener(){
		// Clears the shared detail manager before opening the deal screen, so that screen starts
		// with no selected task, and TASKNAME "发起拉货" marks a new pull. Unlike a row tap, this path
		// passes no JOBNAME extra.
		launch_but_cl =new View.OnClickListener() {				
			@Override
			public void onClick(View v) {	
				FlightLugPullDetailManager.getInstance().clear();	
				Intent intent =new Intent(FlowLugPullMainActivity.this,FlowLugPullDealActivity.class);
				intent.putExtra("FLIGHTID", flightIdStr);
				intent.putExtra("TASKNAME", "发起拉货");
				FlowLugPullMainActivity.this.startActivity(intent);
				FlowLugPullMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
			}
		};	
	}
	/**
	 * Created in setListener and attached in listenerEvent; it is null until setListener runs.
	 */
	private View.OnClickListener  launch_but_cl;	
	private void listenerEvent() {
		launch_but.setOnClickListener(launch_but_cl);
	}

	/**
	 * Rebuilds everything on each call: it reloads the manager's list, sorts that list in place
	 * with SortList(45) and sets a fresh adapter. This makes it the refresh path for MyHandler as
	 * well.
	 */
	private void displayList(){		
		flightCargoTaskList=FlightCargoTaskManager.getInstance().getFlightCargoTaskList();
		if(flightCargoTaskList == null) {
			flightCargoTaskList = new ArrayList<>();
		}
		Collections.sort(flightCargoTaskList,new SortList(45));
		flightLugPullAdapter=new FlowLugPullAdapter(FlowLugPullMainActivity.this);
		flow_lugpull_main_listview.setAdapter(flightLugPullAdapter);
	}	
	/**
	 * 拉货列表BaseAdapter
	 *
	 */
	class FlowLugPullAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public FlowLugPullAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
	
		/**
		 * Count and items always read the outer flightCargoTaskList, so the adapter created after
		 * a reload sees the newly loaded list.
		 */
		@Override
		public int getCount() {		
			return flightCargoTaskList.size();
		}

		@Override
		public Object getItem(int position) {			
			return flightCargoTaskList.get(position);
		}

		@Override
		public long getItemId(int position) {			
			return 0;
		}

		/**
		 * Rows are reused through a holder kept in the view tag. A fresh row is inflated and its
		 * eleven text views are looked up once; a recycled row gets its holder back from getTag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {				
			final FlowLugPullViewHolder holder;
			
			final FlightCargoTask info;
			
			if (convertView == null) {
				holder = new FlowLugPullViewHolder();				
				convertView = mInflater.inflate(R.layout.flow_lugpull_list, null);				
				holder.taskNameTxt=(ScrollTextView) convertView.findViewById(R.id.bagname_txt);
				holder.staff_txt=(ScrollTextView) convertView.findViewById(R.id.staff_txt);
				holder.trailerNumber_txt=(ScrollTextView) convertView.findViewById(R.id.trailerNumber_txt);	
				holder.tareNumber_txt=(ScrollTextView) convertView.findViewById(R.id.tareNumber_txt);	
				holder.contourNumber_txt=(ScrollTextView) convertView.findViewById(R.id.contourNumber_txt);	
				holder.weightNumber_txt=(ScrollTextView) convertView.findViewById(R.id.weightNumber_txt);	
				holder.launchTime_txt=(ScrollTextView) convertView.findViewById(R.id.launchTime_txt);	
				holder.startPullTime_txt=(ScrollTextView) convertView.findViewById(R.id.startPullTime_txt);	
				holder.endPullTime_txt=(ScrollTextView) convertView.findViewById(R.id.endPullTime_txt);	
				holder.confirmTime_txt=(ScrollTextView) convertView.findViewById(R.id.confirmTime_txt);	
				holder.reason_txt=(ScrollTextView) convertView.findViewById(R.id.reason_txt);	
				
				convertView.setTag(holder);
			} else {
				holder = (FlowLugPullViewHolder) convertView.getTag();
			}

			// If the position is past the end of the list, the row is returned unfilled.
			if (position < flightCargoTaskList.size()) {				
				
				info = flightCargoTaskList.get(position);				
				// Rows are striped by parity: position 0 gets the double selector, position 1 the
				// single one, and so on.
				if ((position%2)==1) {					
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if ((position%2)==0) {					
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				// The label is one-based, so position 0 shows "任务1". A row tap sends this same
				// label as TASKNAME.
				holder.taskNameTxt.setText("任务"+(position+1));
				Staff staff = info.getInitiatorStub();
				// Shown as the name followed by the staff number in parentheses; for example, name
				// "A" and number "007" give "A(007)".
				holder.staff_txt.setText(staff.getName() + "(" + staff.getStaffNo()+")");//行李拉货人
				
				// A count or weight that is null or empty shows "0"; any other value is shown
				// through string concatenation.
				holder.trailerNumber_txt.setText((info.getTrailerNumber() == null || "".equals(info.getTrailerNumber())) ? "0" : info.getTrailerNumber()+"");
				holder.tareNumber_txt.setText((info.getTareNumber() == null || "".equals(info.getTareNumber())) ? "0" : info.getTareNumber()+"");
				holder.contourNumber_txt.setText((info.getContourNumber() == null || "".equals(info.getContourNumber())) ? "0" : info.getContourNumber()+"");
				holder.weightNumber_txt.setText((info.getWeight() == null || "".equals(info.getWeight())) ? "0" : info.getWeight()+"");
				//拉货时间
				Date launchTime=info.getLaunchTime();
				if (launchTime!=null) {
					holder.launchTime_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(launchTime));
				} else {
					holder.launchTime_txt.setText("");
				}
				//开始拉货时间
				Date startPullTime=info.getDriverStartTime();	
				if (startPullTime!=null) {
					holder.startPullTime_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(startPullTime));
				} else {
					holder.startPullTime_txt.setText("");
				}
				//拉货结束时间
				Date endPullTime=info.getDriverEndTime();	
				if (endPullTime!=null) {
					holder.endPullTime_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(endPullTime));
				} else {
					holder.endPullTime_txt.setText("");
				}
				//确认释放行李时间
				Date confirmTime=info.getConfirmTime();
				if (confirmTime!=null) {
					holder.confirmTime_txt.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(confirmTime));
				} else {
					holder.confirmTime_txt.setText("");
				}
				holder.reason_txt.setText(info.getReason()); 
				
				//列表点击(修改)
				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {						
						FlightLugPullDetailManager.getInstance().setFlightCargoTask(info);
						Intent intent  =new Intent(FlowLugPullMainActivity.this, FlowLugPullDealActivity.class);
						intent.putExtra("FLIGHTID", flightIdStr);
						intent.putExtra("TASKNAME", holder.taskNameTxt.getText());
						intent.putExtra("JOBNAME", jobName);
						FlowLugPullMainActivity.this.startActivity(intent);	
						FlowLugPullMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
					}					
				});
			}
			return convertView;
		}
		
	}
	
	/**
	 * 定义拉货控件类
	 *
	 */
	public final class FlowLugPullViewHolder{
		public ScrollTextView taskNameTxt; //任务名称
		public ScrollTextView staff_txt; //派工人名称
		public ScrollTextView trailerNumber_txt; //拖车数量
		public ScrollTextView tareNumber_txt; //皮重数量
		public ScrollTextView contourNumber_txt; //行李数量 外形大
		public ScrollTextView weightNumber_txt; //重量，kg
		public ScrollTextView launchTime_txt; //拉货时间
		public ScrollTextView startPullTime_txt; //开始拉货时间
		public ScrollTextView endPullTime_txt; //拉货结束时间
		public ScrollTextView confirmTime_txt; //确认释放行李时间
		public ScrollTextView reason_txt; //原因
	}
	
	/**
	 * Runs messages posted through GlobalVar.flowLugPullMainHandler on the thread that created it
	 * in onCreate. what 20 closes the screen, what 148 reloads and re-sorts the list through
	 * displayList, and all other values are ignored.
	 */
	class MyHandler extends Handler {
		public MyHandler(){}		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {				
			case 20:
				finish();
				break;
			
			case 148:
				displayList();				
				break;			
		
			default:
				break;
			}
		}
	}
	
	/**
	 * Exposes the flight id read from the "FLIGHTID" extra; setting it changes the id sent by
	 * later launches and row taps.
	 */
	public String getFlightIdStr() {
		return flightIdStr;
	}
	public void setFlightIdStr(String flightIdStr) {
		this.flightIdStr = flightIdStr;
	}

}
