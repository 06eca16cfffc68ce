/*
 * Shows one flight's luggage handover record and lets the user enter actual figures, then sends
 * them to the server as the handover confirmation. onCreate reads the flow name, flight id, entry
 * type and route from the intent. It then runs, in order, init (action bar, views, station list),
 * setListener (builds the listeners), listenerEvent (attaches them) and display (fills the views).
 * display needs both the views and stationList from init, so it must come last. Done and cancel
 * hand a message to HTTPSendTask. Replies come back through the handler published in GlobalVar,
 * which either sends a new handover query or closes the screen.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.galmetor.airport.R;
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

public class FlowLugHandoverDoneActivity extends SherlockActivity {

	private Button cancel_but = null;
	private Button done_but = null;

	/**
	 * Read-only planned figures, filled from the stored handover record in display.
	 */
	private ScrollTextView lugnum_content = null;
	private ScrollTextView lugweight_content = null;
	private ScrollTextView explugnum_content = null;
	private ScrollTextView explugweight_content = null;
	private ScrollTextView animalnum_content = null;
	private ScrollTextView viplugnum_content = null;
	private ScrollTextView prioritylugnum_content = null;
	private ScrollTextView totallugweight_content = null;

	/**
	 * Editable actual figures, pre-filled in display and read back as raw text when the done
	 * button is pressed.
	 */
	private EditText aclugnumText = null;
	private EditText aclugweightText = null;
	private EditText acexplugnumText = null;
	private EditText acexplugweightText = null;
	private EditText acanimalnumText = null;
	private EditText acviplugnumText = null;
	private EditText acprioritylugnumText = null;
	private EditText actotallugweightText = null;
	private EditText platesnumText = null;
	private EditText latelugnumText = null;
	private EditText remark2Text = null;

	private Spinner selAirlineSpinner = null;

	private String goInDetailType; // 从哪个activity进入

	private String flightIdStr = null; // 航班ID
	private String flowNameStr = null; // 航班状态名字
	/**
	 * Stations that come after CAN/广州 on the route. The spinner adapter is built from this list,
	 * so spinner positions and list indexes match one to one.
	 */
	List<String> stationList;
	private String fullAirline = null;

	// 定义点击取消超链接事件
	private OnClickListener cancel_but_cl = null;
	// 定义点击完成交接事件
	private OnClickListener done_but_cl = null;
	// 选择航站
	private OnItemSelectedListener selAirlineSpinner_spinner_listener = null;
	/**
	 * Station currently chosen in the spinner. It is set by display and by the spinner listener,
	 * and is null when stationList is empty.
	 */
	private String selectStation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the Sherlock action bar and views are created
		// with it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flow_lughandover_done);

		// The handler is published globally before any request is sent, so replies to sends from
		// this screen can reach it.
		GlobalVar.flowLugHandoverDoneHandler = new MyHandler();

		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");

		goInDetailType = getIntent().getStringExtra("GOINDETAILTYPE");
		fullAirline = getIntent().getStringExtra("FULLAIRLINE");

		init();
		setListener();
		listenerEvent();

		// 显示详细信息
		display();
	}

	/**
	 * Returns true without adding items, so the menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Note do not display menu
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared handover list data. It also drops the global handler so it no longer
		// points at this finished activity.
		FlightLugHandoverManager.getInstance().clear();
		GlobalVar.flowLugHandoverDoneHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;

		switch (item.getItemId()) {
		// The home id is the up arrow enabled in init. It closes the screen with the same
		// slide-out animation used by back.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	private void init() {
		// 添加返回按钮
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// 添加背景
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is "<flow name>-<flight number>", for example "Handover-CA1234", drawn in
		// white over the custom bar background.
		String flightNoTitle = FlightDetailManager.getInstance()
				.getFlightDetailInfo().getFlightno();
		SpannableString msp = new SpannableString(flowNameStr + "-"
				+ flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
				msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		View detailView = LayoutInflater.from(this).inflate(
				R.layout.flow_2button_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		cancel_but = (Button) detailView.findViewById(R.id.cancel_but);
		// The cancel button is hidden, so the done button is the only action shown in the bar.
		cancel_but.setVisibility(View.GONE);
		done_but = (Button) detailView.findViewById(R.id.done_but);
		done_but.setText("完成交接");

		lugnum_content = (ScrollTextView) findViewById(R.id.lugnum_content);
		lugweight_content = (ScrollTextView) findViewById(R.id.lugweight_content);
		explugnum_content = (ScrollTextView) findViewById(R.id.explugnum_content);
		explugweight_content = (ScrollTextView) findViewById(R.id.explugweight_content);
		animalnum_content = (ScrollTextView) findViewById(R.id.animalnum_content);
		viplugnum_content = (ScrollTextView) findViewById(R.id.viplugnum_content);
		prioritylugnum_content = (ScrollTextView) findViewById(R.id.prioritylugnum_content);
		totallugweight_content = (ScrollTextView) findViewById(R.id.totallugweight_content);

		aclugnumText = (EditText) findViewById(R.id.aclugnumText);
		aclugweightText = (EditText) findViewById(R.id.aclugweightText);
		acexplugnumText = (EditText) findViewById(R.id.acexplugnumText);
		acexplugweightText = (EditText) findViewById(R.id.acexplugweightText);
		acanimalnumText = (EditText) findViewById(R.id.acanimalnumText);
		acviplugnumText = (EditText) findViewById(R.id.acviplugnumText);
		acprioritylugnumText = (EditText) findViewById(R.id.acprioritylugnumText);
		actotallugweightText = (EditText) findViewById(R.id.actotallugweightText);
		platesnumText = (EditText) findViewById(R.id.platesnumText);
		latelugnumText = (EditText) findViewById(R.id.latelugnumText);
		remark2Text = (EditText) findViewById(R.id.remark2Text);

		selAirlineSpinner = (Spinner) findViewById(R.id.selAirline);
		stationList = new ArrayList<String>();
		String[] streas = null;
		// The route is split on "-" and only stations after CAN or 广州 are kept, not the hub
		// itself. For example, "PEK-CAN-SZX-HAK" gives [SZX, HAK]. A route with no hub, or with
		// the hub last, gives an empty list.
		if (fullAirline != null)
			streas = fullAirline.split("-");
		if (streas != null) {
			boolean flagCan = false;
			for (String str : streas) {
				if (flagCan)
					stationList.add(str);
				//当fullairline中包含CAN或广州时，表示该航线包含广州，因此后续的航站可以选择
				if (str.equals("CAN") || str.equals("广州"))
					flagCan = true;
			}
		}
		// The adapter copies stationList in the same order, which keeps the spinner position equal
		// to the list index.
		ArrayAdapter<String> stationAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		stationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		stationAdapter.addAll(stationList);
		selAirlineSpinner.setAdapter(stationAdapter);
	}

	@Override
	// 返回按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;
		switch (keyCode) {
		// Back has no break, so after finishing it falls into the home/menu case and returns true
		// to consume the key. Home and menu are consumed with no action. Other keys return false
		// without calling super.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);

		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			flag = true;
			break;
		default:
			break;

		}
		return flag;
	}

	private void setListener() {

		// 定义点击取消超链接事件
		cancel_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends a cancel confirmation for the current record's id. The id is taken before
				// the shared list data is cleared. The result is handled by MyHandler.
				FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager
						.getInstance().getFlightLuggageHandover();
				String flightLuggageHandoverId = String
						.valueOf(flightLuggageHandover.getId());
				// 清除数据
				FlightLugHandoverManager.getInstance().clear();

				// 放入后台发送
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendLugHandoverCancelConfirm(
								flightLuggageHandoverId), 1,
						FlowLugHandoverDoneActivity.this);
				sendTask.execute();

			}
		};

		done_but_cl = new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The record id is read before clearing. The staff id comes from dynamic config,
				// and each actual figure is sent as the literal field text, so an empty field is
				// sent as "".
				FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager
						.getInstance().getFlightLuggageHandover();
				String flightLuggageHandoverId = String
						.valueOf(flightLuggageHandover.getId());
				// 清除数据
				FlightLugHandoverManager.getInstance().clear();

				// 放入后台发送
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendLugHandoverConfirm2(
								flightLuggageHandoverId,
								DynamicConfig.getInstance().GetDynamicArg(
										"CFG_STAFFID"),
								aclugnumText.getText().toString(),
								aclugweightText.getText().toString(),
								acexplugnumText.getText().toString(),
								acexplugweightText.getText().toString(),
								acanimalnumText.getText().toString(),
								acviplugnumText.getText().toString(),
								acprioritylugnumText.getText().toString(),
								actotallugweightText.getText().toString(),
								platesnumText.getText().toString(),
								latelugnumText.getText().toString(),
								remark2Text.getText().toString()), 1,
						FlowLugHandoverDoneActivity.this);
				sendTask.execute();
			}

		};

		selAirlineSpinner_spinner_listener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position indexes stationList directly, because the adapter was built from that
				// list in the same order.
				selectStation = stationList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		};
	}

	private void listenerEvent() {
		cancel_but.setOnClickListener(cancel_but_cl);
		done_but.setOnClickListener(done_but_cl);
		selAirlineSpinner.setOnItemSelectedListener(selAirlineSpinner_spinner_listener);
	}

	private void display() {
		// Uses the same record that the done listener later reads for its id, so both act on one
		// handover.
		FlightLuggageHandover flightLuggageHandover = FlightLugHandoverDetailManager
				.getInstance().getFlightLuggageHandover();
		String tmpStation = flightLuggageHandover.getStation();
		int stationPos;
		// A null station, or one not found in stationList (indexOf gives -1), falls back to
		// position 0. For example, with [SZX, HAK] and station "HAK", the position is 1, while
		// "XYZ" gives 0.
		if (tmpStation == null) {
			stationPos = 0;
		} else
			stationPos = stationList.indexOf(tmpStation);
		if (stationPos < 0)
			stationPos = 0;
		selAirlineSpinner.setSelection(stationPos);
		// 航线中CAN之后没有航站时列表为空
		selectStation = stationList.isEmpty() ? null : stationList.get(stationPos);
		// The spinner is locked, so the station shown is the one stored on the record, or the
		// first listed.
		selAirlineSpinner.setEnabled(false);
		
		// Each field shows an empty string when the record value is null, and otherwise its
		// String.valueOf form.
		lugnum_content.setText(flightLuggageHandover.getLuggageNumber() == null ? ""
				: String.valueOf(flightLuggageHandover.getLuggageNumber()));
		lugweight_content.setText(flightLuggageHandover.getWeight() == null ? ""
				: String.valueOf(flightLuggageHandover.getWeight()));
		explugnum_content.setText(flightLuggageHandover
				.getExpressLuggage() == null ? "" : String
				.valueOf(flightLuggageHandover.getExpressLuggage()));
		explugweight_content.setText(flightLuggageHandover
				.getExpressLuggageWeight() == null ? "" : String
				.valueOf(flightLuggageHandover.getExpressLuggageWeight()));
		animalnum_content.setText(flightLuggageHandover
				.getAnimalNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getAnimalNumber()));
		viplugnum_content.setText(flightLuggageHandover
				.getVipLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getVipLuggageNumber()));
		prioritylugnum_content.setText(flightLuggageHandover
				.getPriorityLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getPriorityLuggageNumber()));
		totallugweight_content.setText(flightLuggageHandover
				.getTotalWeight() == null ? "" : String.valueOf(flightLuggageHandover
				.getTotalWeight()));

		// Actual values are pre-filled the same way, so an unchanged field sends back the stored
		// value, or "" if it was null.
		aclugnumText.setText(flightLuggageHandover
				.getActualLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualLuggageNumber()));
		aclugweightText.setText(flightLuggageHandover
				.getActualWeight() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualWeight()));
		acexplugnumText.setText(flightLuggageHandover
				.getActualExpressLuggage() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualExpressLuggage()));
		acexplugweightText.setText(flightLuggageHandover
				.getActualExpressLuggageWeight() == null ? "" : String
				.valueOf(flightLuggageHandover
						.getActualExpressLuggageWeight()));
		acanimalnumText.setText(flightLuggageHandover
				.getActualAnimalNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualAnimalNumber()));
		acviplugnumText.setText(flightLuggageHandover
				.getActualVipLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualVipLuggageNumber()));
		acprioritylugnumText.setText(flightLuggageHandover
				.getActualPriorityLuggageNumber() == null ? "" : String
				.valueOf(flightLuggageHandover
						.getActualPriorityLuggageNumber()));
		actotallugweightText.setText(flightLuggageHandover
				.getActualTotalWeight() == null ? "" : String.valueOf(flightLuggageHandover
				.getActualTotalWeight()));
		platesnumText.setText(flightLuggageHandover
				.getPlatesNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getPlatesNumber()));
		platesnumText.setText(flightLuggageHandover
				.getPlatesNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getPlatesNumber()));
		latelugnumText.setText(flightLuggageHandover
				.getLateLuggageNumber() == null ? "" : String.valueOf(flightLuggageHandover
				.getLateLuggageNumber()));
		remark2Text.setText(flightLuggageHandover.getRemark2() == null ? ""
				: String.valueOf(flightLuggageHandover.getRemark2()));

	}

	/**
	 * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
	 * looper and may touch views and finish the activity.
	 */
	class MyHandler extends Handler {
		public MyHandler() {

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Codes 139 and 140 both send a fresh handover query for this flight, using the id
			// from the intent.
			case 139:
			case 140: // 重新发出查询请求
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendLugHandoverQuery(flightIdStr), 1,
						FlowLugHandoverDoneActivity.this);
				sendTask.execute();
				break;

			// Code 135 closes the screen with the same slide-out animation as back.
			case 135:
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				break;

			// Code 20 closes the screen in the same way as 135.
			case 20:
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				break;

			default:
				break;
			}
		}
	}
}
