/*
 * Shows one luggage-pull cargo task for a flight and lets the user launch it, confirm it, or, as a
 * driver, accept, start and finish the pull. onCreate reads the flight id and task name from the
 * intent, binds the views, builds and attaches the click listeners, then calls display, which
 * reads the current task from the FlightLugPullDetailManager singleton and the job name from
 * DynamicConfig to choose which controls appear. Each button sends a request through HTTPSendTask.
 * Result messages come back through the MyHandler published in GlobalVar, which closes the screen,
 * queries the flight's tasks again and clears the manager's task. onDestroy also clears the
 * manager and unpublishes the handler.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.flow.infomanager.FlightLugPullDetailManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * 拉货任务的处理界面
 */

public class FlowLugPullDealActivity extends SherlockActivity {
	
	/**
	 * Driver buttons inside lugpull_layout; display enables each one according to which driver
	 * timestamps the task already has.
	 */
	private Button acceptpull_but;		//接单
	private Button startpull_but;		//发车
	private Button endpull_but;		//到位
	
	/**
	 * Shared launch/confirm button; what a click does depends on button_state, not on the label
	 * text.
	 */
	private Button deal_but;		//发起/确认按钮
	private EditText trailerNumberText;		//斗号
	private EditText tareNumberText;		//板号
	private EditText contourNumberText;		//箱号
	private EditText weightText;		//重量
	private EditText reason_edit;		//理由编辑内容
	private ScrollTextView trailerNumber_content;		//斗
	private ScrollTextView tareNumber_content;			//板
	private ScrollTextView contourNumber_content;		//箱
	private ScrollTextView weight_content;			//重量
	private LinearLayout lugpull_layout;			//司机操作区
	private String taskName;
	
	/**
	 * Holds "LAU" (launch) or "CON" (confirm), set by display. It stays null if the job name is
	 * missing, and then deal_but clicks do nothing.
	 */
	private String button_state;			//按钮类型，决定了逻辑的行为类和显示界面和赋值
	private String flightIdStr;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lugpull_deal);

		// Published before any request is sent, so result messages for this screen can reach it.
		// onDestroy sets it back to null.
		GlobalVar.flowLugPullDealHandler = new MyHandler();
		
		//获取航班的id
		this.flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		// Used only as the prefix of the action bar title.
		this.taskName = this.getIntent().getStringExtra("TASKNAME");
		
		// Order matters: init must find the views before listenerEvent attaches listeners to them.
		// setListener must build the listeners first, or setOnClickListener would receive null and
		// the buttons would do nothing. display also needs the bound views.
		init();
		setListener();
		listenerEvent();
		
		//将变量进行赋值
		display();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the bar has no menu items; only the up arrow
		// is handled, in onOptionsItemSelected.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the task this screen worked on, so the next screen opened does not read stale data
		// from the singleton.
		FlightLugPullDetailManager.getInstance().clear();
		GlobalVar.flowLugPullDealHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		// The up arrow closes the screen with the same slide animation as the back key and the
		// handler's result cases.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;

	}
	
	private void init()
	{
		// 显示返回图标
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//设置列表导航栏的背景色
		getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.top_drawable_bar));

		//设置航班号的标题
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		// Title is taskName, a dash and the flight number, with a white span over the whole
		// string. If the intent had no TASKNAME, string concatenation renders it as "null".
		SpannableString msp = new SpannableString(taskName + "-" + flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
				msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		
		deal_but = (Button)this.findViewById(R.id.deal_but);				//发起
		trailerNumberText = (EditText)this.findViewById(R.id.trailerNumberText);
		tareNumberText = (EditText)this.findViewById(R.id.tareNumberText);
		contourNumberText = (EditText)this.findViewById(R.id.contourNumberText);
		weightText = (EditText)this.findViewById(R.id.weightText);
		reason_edit = (EditText)this.findViewById(R.id.reason_edit);
		trailerNumber_content = (ScrollTextView)this.findViewById(R.id.trailerNumber_content);
		tareNumber_content = (ScrollTextView)this.findViewById(R.id.tareNumber_content);
		contourNumber_content = (ScrollTextView)this.findViewById(R.id.contourNumber_content);
		weight_content = (ScrollTextView)this.findViewById(R.id.weight_content);
		lugpull_layout = (LinearLayout)this.findViewById(R.id.lugpull_layout);
		
		acceptpull_but = (Button)this.findViewById(R.id.acceptpull_but);
		startpull_but = (Button)this.findViewById(R.id.startpull_but);
		endpull_but = (Button)this.findViewById(R.id.endpull_but);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {

		// Back closes the screen with the slide animation. Execution continues into the home case,
		// which also reports the key as consumed.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			result = true;
		case KeyEvent.KEYCODE_HOME:
			result = true;
			break;

		// Menu is consumed so nothing else reacts to it.
		case KeyEvent.KEYCODE_MENU:
			result = true;
			break;
		}

		return result;
	}

	private View.OnClickListener deal_but_cl;
	private View.OnClickListener acceptpull_but_cl;		//接单按钮监听器。司机
	private View.OnClickListener startpull_but_cl;		//拉货开始按钮监听器。司机
	private View.OnClickListener endpull_but_cl;		//拉货结束按钮监听器。司机
	private void setListener()
	{
		deal_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Launch path: the trailer, tare, contour and weight fields must all be non-empty.
				// The reason field may be blank. If any one of the four is empty, only the toast
				// is shown and no request is sent.
				if("LAU".equals(button_state))		//任务发起
				{
					//斗，板，箱，重量都需要填值，不能为空
					
					if(!"".equals(trailerNumberText.getText().toString())
							&& !"".equals(tareNumberText.getText().toString())
							&& !"".equals(contourNumberText.getText().toString())
							&& !"".equals(weightText.getText().toString()))
					{
						//这四个编辑的数据需要传递
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskLaunch(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn,
								DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"),
								reason_edit.getText().toString(), 
								trailerNumberText.getText().toString(),
								tareNumberText.getText().toString(),
								contourNumberText.getText().toString(),
								weightText.getText().toString()),
								1, FlowLugPullDealActivity.this);
						
						// Send type 1 with this activity as context. The outcome arrives later as
						// a message to MyHandler, not as a return value here.
						sendTask.execute(new Void[0]);
					}
					else		//提醒用户不为空
					{
						Toast.makeText(getApplicationContext(), "斗，板，箱，重量至少有一项不能为空", Toast.LENGTH_SHORT).show();
					}

				}
				else if("CON".equals(button_state))		//任务确认
				{
					// Confirm path sends only the task id. It relies on display having seen a
					// non-null task, because "CON" is set only after that check.
					FlightCargoTask flightCargoTask = FlightLugPullDetailManager.getInstance().getFlightCargoTask();
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskConfirm(String.valueOf(flightCargoTask.getId())),
							1, FlowLugPullDealActivity.this);
					sendTask.execute(new Void[0]);
				}
				
			}
		};
		
		//接单的点击事件
		acceptpull_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Accept sends the task id plus the staff id from DynamicConfig. Start and end
				// below send only the task id.
				FlightCargoTask flightCargoTask = FlightLugPullDetailManager.getInstance().getFlightCargoTask();
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskDriverAccept(String.valueOf(flightCargoTask.getId()),
						DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")), 
						1, FlowLugPullDealActivity.this);
				sendTask.execute(new Void[0]);
			}
		};
		
		//拉货开始的点击事件
		startpull_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//需要将任务的id传递过来
				FlightCargoTask flightCargoTask = FlightLugPullDetailManager.getInstance().getFlightCargoTask();
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskDriverStart(String.valueOf(flightCargoTask.getId())),
						1, FlowLugPullDealActivity.this);
				sendTask.execute(new Void[0]);
			}
		};
		
		//拉货结束的点击事件
		endpull_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//需要将任务的id传递过来
				FlightCargoTask flightCargoTask = FlightLugPullDetailManager.getInstance().getFlightCargoTask();
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskDriverEnd(String.valueOf(flightCargoTask.getId())),
						1, FlowLugPullDealActivity.this);
				sendTask.execute(new Void[0]);
			}
		};
	}

	/**
	 * Binds each prebuilt listener to its button; must run after both init and setListener.
	 */
	private void listenerEvent()
	{
		acceptpull_but.setOnClickListener(acceptpull_but_cl);
		deal_but.setOnClickListener(deal_but_cl);
		startpull_but.setOnClickListener(startpull_but_cl);
		endpull_but.setOnClickListener(endpull_but_cl);
	}

	
	//将所有的变量赋值，并根据岗位和任务状态调整显示
	private void display()
	{
		// Without a job name nothing is configured: button_state stays null and the layout's
		// default visibility remains.
		String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
		if(jobName == null)
			return;
		
		// Set before the null-task check, so with no task the shared button still launches on
		// click.
		button_state = "LAU";
		
		//获取当前的cargoTask
		FlightCargoTask flightCargoTask = FlightLugPullDetailManager.getInstance().getFlightCargoTask();
		if(flightCargoTask == null)
			return;
		
		//任务未发起时显示发起界面，否则显示确认界面
		if(flightCargoTask.getLaunchTime() == null)
		{
			// No launch time yet: show the four editable inputs and hide their read-only copies.
			// Only a job name containing "装卸" keeps the launch button visible, and for that job
			// the driver area is hidden.
			button_state = "LAU";
			deal_but.setText("发起");
			deal_but.setVisibility(View.VISIBLE);
			trailerNumberText.setVisibility(View.VISIBLE);
			tareNumberText.setVisibility(View.VISIBLE);
			contourNumberText.setVisibility(View.VISIBLE);
			weightText.setVisibility(View.VISIBLE);
			reason_edit.setEnabled(true);
			trailerNumber_content.setVisibility(View.GONE);
			tareNumber_content.setVisibility(View.GONE);
			contourNumber_content.setVisibility(View.GONE);
			weight_content.setVisibility(View.GONE);
			
			//根据岗位判断发起按钮和司机操作区是否显示
			if(jobName.contains("装卸"))
			{
				deal_but.setVisibility(View.VISIBLE);
				lugpull_layout.setVisibility(View.GONE);
			}
			else
			{
				// Other jobs in the launch state lose the launch button, but lugpull_layout keeps
				// whatever visibility the layout gave it.
				deal_but.setVisibility(View.GONE);
			}
		}
		else
		{
			//司机还未完成拉货
			if(flightCargoTask.getDriverStartTime() == null || flightCargoTask.getDriverEndTime() == null)
			{
				//发车到位界面
				if(jobName.contains("物流"))
				{
					deal_but.setVisibility(View.GONE);		//任务的发起按钮了
					lugpull_layout.setVisibility(View.VISIBLE);
				}
				else if(jobName.contains("装卸"))
				{
					deal_but.setVisibility(View.GONE);		//任务的发起按钮了
					lugpull_layout.setVisibility(View.GONE);
				}
				else
				{
					lugpull_layout.setVisibility(View.GONE);
				}
				
				
				// Accept stays enabled as long as the end time is unset. It does not look at any
				// accept timestamp.
				if(flightCargoTask.getDriverEndTime() == null)
				{
					acceptpull_but.setEnabled(true);
				}
				else
				{
					acceptpull_but.setEnabled(false);
				}
				
				// Example: start time set and end time null gives accept enabled, start disabled
				// and end enabled.
				if(flightCargoTask.getDriverStartTime() == null)
				{
					//开始
					startpull_but.setEnabled(true);
				}
				else
				{
					startpull_but.setEnabled(false);
				}
				
				if(flightCargoTask.getDriverEndTime() == null)
				{
					//结束
					endpull_but.setEnabled(true);
				}
				else
				{
					endpull_but.setEnabled(false);
				}

			}
			else
			{
				// Both driver timestamps are present, so only "装卸" jobs see the button, which is
				// relabelled to confirm below.
				if(jobName.contains("装卸"))
				{
					deal_but.setVisibility(View.VISIBLE);
					lugpull_layout.setVisibility(View.GONE);
				}
				else
				{
					deal_but.setVisibility(View.GONE);
				}
			}
			
			
			// Every launched task reaches this point, whatever the driver timestamps. The inputs
			// switch to read-only text, and a click now sends a confirm.
			button_state = "CON";
			deal_but.setText("确认");
			
			trailerNumberText.setVisibility(View.GONE);
			tareNumberText.setVisibility(View.GONE);
			contourNumberText.setVisibility(View.GONE);
			weightText.setVisibility(View.GONE);
			reason_edit.setEnabled(false);
			
			
			
			trailerNumber_content.setVisibility(View.VISIBLE);
			tareNumber_content.setVisibility(View.VISIBLE);
			contourNumber_content.setVisibility(View.VISIBLE);
			weight_content.setVisibility(View.VISIBLE);
			
			//赋值
			trailerNumber_content.setText((flightCargoTask.getTrailerNumber() == null || "".equals(flightCargoTask.getTrailerNumber())) ? "0" : ("" + flightCargoTask.getTrailerNumber()));
			tareNumber_content.setText((flightCargoTask.getTareNumber() == null || "".equals(flightCargoTask.getTareNumber())) ? "0" : ("" + flightCargoTask.getTareNumber()));
			contourNumber_content.setText((flightCargoTask.getContourNumber() == null || "".equals(flightCargoTask.getContourNumber())) ? "0" : ("" + flightCargoTask.getContourNumber()));
			weight_content.setText((flightCargoTask.getWeight() == null || "".equals(flightCargoTask.getWeight())) ? "0" : ("" + flightCargoTask.getWeight()));
			// The reason field is disabled above, so the stored reason is shown but cannot be
			// edited.
			reason_edit.setText(flightCargoTask.getReason());
		}
	}
	
	
	
	/**
	 * Handles result messages posted to GlobalVar.flowLugPullDealHandler. The cases are chosen by
	 * msg.what, and codes it does not list are ignored.
	 */
	class MyHandler extends Handler {

		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			int msgId = msg.what;

			switch (msgId) {
			// Code 20 only closes the screen. It sends no refresh query and leaves the manager's
			// task in place.
			case 20:
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
			}
			
			break;
			
			// Each success case closes this screen, sends a query for the flight's tasks of the
			// same cargo type so the list can refresh, clears the current task and shows a toast.
			// The query uses this activity as context even though finish has already been called.
			case 149:		//发起
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				
				//刷新视图
				HTTPSendTask sendTaskLau = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn),
						1, FlowLugPullDealActivity.this);
				sendTaskLau.execute(new Void[0]);
				
				
				//清除当前任务数据
				FlightLugPullDetailManager.getInstance().clear();
				Toast.makeText(getApplicationContext(), "任务发起成功", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
			//任务确认信息
			case 150:		//确认
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				
				//刷新视图
				HTTPSendTask sendTaskCon = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn),
						1, FlowLugPullDealActivity.this);
				sendTaskCon.execute(new Void[0]);
				
				//清除当前任务数据
				FlightLugPullDetailManager.getInstance().clear();
				Toast.makeText(getApplicationContext(), "任务确认成功", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
			// Driver start succeeded; same close, refresh and clear sequence as above.
			case 151:		//司机发起拉货
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				
				//刷新视图
				HTTPSendTask sendTaskStart = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn),
						1, FlowLugPullDealActivity.this);
				sendTaskStart.execute(new Void[0]);
				
				//清除当前任务数据
				FlightLugPullDetailManager.getInstance().clear();
				Toast.makeText(getApplicationContext(), "司机拉货开始", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
			// Driver end succeeded; same close, refresh and clear sequence as above.
			case 152:		//司机拉货结束
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				
				//刷新视图
				HTTPSendTask sendTaskEnd = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn),
						1, FlowLugPullDealActivity.this);
				sendTaskEnd.execute(new Void[0]);
				
				//清除当前任务数据
				FlightLugPullDetailManager.getInstance().clear();
				Toast.makeText(getApplicationContext(), "司机拉货结束", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
			// Driver accept succeeded; same close, refresh and clear sequence as above.
			case 154:		//司机接单
			{
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				
				//刷新视图
				HTTPSendTask sendTaskAccept = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn),
						1, FlowLugPullDealActivity.this);
				sendTaskAccept.execute(new Void[0]);
				
				//清除当前任务数据
				FlightLugPullDetailManager.getInstance().clear();
				Toast.makeText(getApplicationContext(), "司机接单", Toast.LENGTH_SHORT).show();
			}
			
			break;
			
			// Unlisted message ids leave the screen open and its state unchanged.
			default:
				break;
			}
		}
	}
	
	
}
