/*
 * Screen for recording a new luggage return, or updating or cancelling an existing one, for one
 * flight. It fills the deal number and remark fields, then sends a return or cancel command
 * through HTTPSendTask. The record it acts on comes from the shared FlightLugReturnDetailManager
 * singleton, and onDestroy clears that record. While the screen is alive, messages posted to the
 * handler stored in GlobalVar close it or trigger a fresh luggage return query for the flight. The
 * GOINDETAILTYPE intent extra selects between the new and update button layouts and field
 * contents.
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
import android.widget.Button;
import android.widget.EditText;

import cn.com.galmetor.airport.flow.info.FlightLuggageReturn;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugReturnDetailManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * 处理行李退运
 */
public class FlowLugReturnReturnActivity extends SherlockActivity {
	private String flightIdStr;//航班号ID
	private EditText dealnumText;//处理单号文本框
	private EditText remarkText;//备注文本框
	private Button cancel_but;//删除按钮
	private Button return_but;//退运按钮
	
	private String goInDetailType;//详情类型
	
	public FlowLugReturnReturnActivity(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//android4.0风格标题栏
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lugreturn_return);
		//设置全局handler
		GlobalVar.flowLugReturnReturnHandler = new MyHandler();
		
		//获取航班ID
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		//获取详情类型
		goInDetailType = this.getIntent().getStringExtra("GOINDETAILTYPE");
		
		// The order matters: init looks up the buttons and text fields, setListener builds the
		// click listeners, listenerEvent attaches them to those buttons, and display writes into
		// the fields.
		init();
		setListener();
		listenerEvent();
		display();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
		
	}
	
	@Override
	protected void onDestroy() {
		// Clearing the shared record means a screen opened later has to load a fresh luggage
		// return before reading it.
		super.onDestroy();
		//清空行李退运
		FlightLugReturnDetailManager.getInstance().clear();
		//清空全局handler
		GlobalVar.flowLugReturnReturnHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation closes the screen with the same slide-out animation as the back key,
			// so both exits look alike.
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	
	private void init()
	{
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		//获取航班号
    	String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
    	//设置actionbar标题文字风格
		SpannableString msp = new SpannableString("处理行李退运-"+flightNoTitle);
		// The white span covers the whole title, prefix and flight number together, from 0 to
		// msp.length().
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		getSupportActionBar().setTitle(msp);
		
		
		//根据详情类型初始化按钮值
		LayoutInflater inflater = LayoutInflater.from(this);
		// Both buttons live in this action bar custom view, not in the activity layout, so they
		// must be looked up on detailView.
		View detailView = inflater.inflate(R.layout.flow_2button_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		cancel_but = (Button)detailView.findViewById(R.id.cancel_but);
		cancel_but.setText("删除");
		
		return_but = (Button)detailView.findViewById(R.id.done_but);
		// GOINDETAILTYPE must be present, since equals is called on it here. Any value other than
		// the two known types leaves the done button's text and the delete button's visibility as
		// the layout defines them.
		if(goInDetailType.equals("GOINDETAILTYPE_NEW"))
		{
			cancel_but.setVisibility(View.GONE);
			return_but.setText("行李退运");
		}else if(goInDetailType.equals("GOINDETAILTYPE_UPDATE"))
		{
			cancel_but.setVisibility(View.VISIBLE);
			return_but.setText("更新");
		}
		
		dealnumText = (EditText)findViewById(R.id.dealnumText);
		remarkText = (EditText)findViewById(R.id.remarkText);
		

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		switch (keyCode) {
		// With no break, the back key falls through and is reported as consumed after the screen
		// closes.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			//返回键关闭界面后同样消费该事件
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;
		// Returning false without calling super leaves every other key unhandled by this activity.
		default:
			ret = false;
		}
		return ret;
	}
	
	/**
	 * 设置监听
	 */
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener return_but_cl;
	private void setListener() {
		// 点击删除按钮
		cancel_but_cl = new View.OnClickListener() {
			public void onClick(View v) {
				FlightLuggageReturn flightLuggageReturn = FlightLugReturnDetailManager.getInstance().getFlightLuggageReturn();
				// Both buttons take the record id from the detail manager at click time, so a
				// record must already be loaded there, even in new mode.
				String flightLuggageReturnId = String.valueOf(flightLuggageReturn.getId());
				//清空行李交接
				FlightLugHandoverManager.getInstance().clear();
				//发送流程命令
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
						.sendLugReturnCancel(flightLuggageReturnId), 1, FlowLugReturnReturnActivity.this);
				sendTask.execute();
			}
		};
		
		// 点击退运按钮
		return_but_cl = new View.OnClickListener() {
			public void onClick(View v) {
				FlightLuggageReturn flightLuggageReturn = FlightLugReturnDetailManager.getInstance().getFlightLuggageReturn();
				String flightLuggageReturnId = String.valueOf(flightLuggageReturn.getId());
				//清空行李交接
				FlightLugHandoverManager.getInstance().clear();
				//获取处理单号
				String dealNum = dealnumText.getText().toString();
				//获取员工ID
				String staffId = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
				//获取备注
				String remark = remarkText.getText().toString();
				//发送流程命令
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
						.sendLugReturnReturn(flightLuggageReturnId,dealNum,staffId,remark), 1, FlowLugReturnReturnActivity.this);
				sendTask.execute();
			}
		};
		
	}
	
	/**
	 * 监听执行
	 */
	private void listenerEvent() {
		cancel_but.setOnClickListener(cancel_but_cl);
		return_but.setOnClickListener(return_but_cl);
	}

	
	private void display()
	{
		// Comparing with the constant first means a null type matches neither branch and leaves
		// both fields unchanged.
		if("GOINDETAILTYPE_NEW".equals(goInDetailType))
		{
			dealnumText.setText("");
			remarkText.setText("");	
		}
		else if("GOINDETAILTYPE_UPDATE".equals(goInDetailType))
		{
			FlightLuggageReturn flightLuggageReturn = FlightLugReturnDetailManager.getInstance().getFlightLuggageReturn();
			
			// The deal number field is filled from the record's luggage return address value.
			dealnumText.setText(flightLuggageReturn.getLuggageReturnAddress());
			// A null remark is shown as an empty field rather than as the text "null".
			remarkText.setText(flightLuggageReturn.getRemark()==null?"":String.valueOf(flightLuggageReturn.getRemark()));
			
		}
		
		
	}
	
	/**
	 * 界面更新
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created in onCreate on the main thread, so these cases run on the UI
			// thread and can finish the activity directly.
			switch (msg.what) {
			
			// Codes 20 and 141 both close the screen with the slide-out animation.
			case 20:
				//关闭界面
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				break;
			case 141:
				//关闭界面
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				break;
			// Codes 142 and 143 both re-send the luggage return query for the flight id taken from
			// the intent.
			case 142:
				//流程查询
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
						.sendLugReturnQuery(flightIdStr), 1, FlowLugReturnReturnActivity.this);
				sendTask.execute();
					
				break;
			case 143:
				//流程查询
				HTTPSendTask sendTask1 = new HTTPSendTask(MsgSendContent.getInstance()
						.sendLugReturnQuery(flightIdStr), 1, FlowLugReturnReturnActivity.this);
				sendTask1.execute();
				break;
			default:
				break;
			}

		}
	}
	
	
}
