/*
 * Shows one flight's cargo handover records as a read-only list, grouped into expandable sections,
 * with a spinner that picks which of five server queries fills it. Picking a spinner entry or
 * pressing refresh sends the query for the current state through HTTPSendTask. The handler stored
 * in GlobalVar, on message 157 or 164, re-reads the grouped list from
 * NewAFlightCargoHandoverMapManager and redraws it. Tapping a child row remembers that record and
 * opens dialog 41, a detail form with every input disabled. Closing the dialog removes it, so the
 * next tap builds it again from the newly chosen record.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlNewACargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewAFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Flight number comes from FlightDetailManager, while flow name, flight id and the
 * arrival/departure flag come from intent extras read in onCreate before init uses them.
 */
public class NewFlowACHCargoPullBackActivity extends SherlockActivity {

	private Spinner selType;
	private ExpandableListView cargoListView;

	private Button refresh_but;

	private AdapterView.OnItemSelectedListener selType_spinner_listener;
	private View.OnClickListener refresh_but_cl;

	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	/**
	 * The adapter reads this field on every call, so assigning a new list to it and notifying the
	 * adapter is enough to change what is shown.
	 */
	List<WlNewACargoHandTrailerKey> wlNewCargoTrailerKeyList;
	/**
	 * When true, the next successful display expands every group and then clears it. Spinner
	 * changes set it back to true; refresh does not, so a refresh keeps the user's own expand and
	 * collapse choices.
	 */
	private boolean isExpanded = true;

	/**
	 * Holds the spinner position, 0 to 4, and each value chooses a different query; positions
	 * above 4 send nothing.
	 */
	private int currentState = 0; // 当前页面状态,默认为未装载
	private String flowNameStr;
	private String flightIdStr;
	private String isOffInStr;

	/**
	 * Set by a child row click just before showDialog(41); onCreateDialog copies its fields into
	 * the form.
	 */
	private WlNewAFlightCargoHandover wlNewAFlightCargoHandoverToUpdate = new WlNewAFlightCargoHandover(); // 查看明细用

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newflowcargo_pullbacklist);

		// Registered before any query is sent, so results that arrive while the activity is alive
		// can reach MyHandler; onDestroy clears it again.
		GlobalVar.newFlowACHCargoPullbackHandler = new MyHandler();

		flowNameStr = this.getIntent().getStringExtra("FLOWNAME");
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		isOffInStr = this.getIntent().getStringExtra("ISOFFIN");

		// Order matters: init finds the views and creates the list and adapter, setListener builds
		// the listeners, listenerEvent attaches them to those views, and only then can the list be
		// displayed.
		init();
		setListener();
		listenerEvent();
		// Shows whatever the map manager already holds, before any new query has answered.
		displayAFlightCargoHandoverList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the action bar offers only the up arrow handled below.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops later messages from reaching an activity that has already finished.
		GlobalVar.newFlowACHCargoPullbackHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handle = false;
		switch (item.getItemId()) {
		// The up arrow closes the page with the same slide-out animation as the back key.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			handle = true;
			break;
		default:
			handle = super.onOptionsItemSelected(item);
		}
		return handle;
	}

	private void init() {

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.top_drawable_bar));
		String flightNoTitle = FlightDetailManager.getInstance()
				.getFlightDetailInfo().getFlightno();
		// Any ISOFFIN value other than "D", including null, falls back to the arrival label. For
		// example, flow name F, ISOFFIN "D" and flight number N give the title "F 出港N".
		String isOffInCn = "进港";
		if ("A".equals(isOffInStr)) {
			isOffInCn = "进港";
		} else if ("D".equals(isOffInStr)) {
			isOffInCn = "出港";
		}
		SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn
				+ flightNoTitle);
		// The span colours the whole title white, from index 0 to its length.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
				msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		// Starts empty so the adapter reports zero groups until the first display assigns the
		// manager's list.
		wlNewCargoTrailerKeyList = new ArrayList<WlNewACargoHandTrailerKey>();
		refresh_but = (Button) this.findViewById(R.id.refresh_but);
		cargoListView = (ExpandableListView) this.findViewById(R.id.cargoList);
		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
		selType = (Spinner) this.findViewById(R.id.selType);
	}

	/**
	 * 手机本身的事件监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		switch (keyCode) {
		// Back closes the page and then falls through to the next cases, so it is reported as
		// handled like menu and home, which are swallowed and do nothing.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			handle = true;
			break;
		}
		return handle;
	}

	/**
	 * 状态选择与刷新按钮的监听，按当前状态查询列表
	 */
	private void setListener() {
		// Android normally calls onItemSelected once when the spinner is first laid out, so the
		// query for position 0 is also sent at startup.
		selType_spinner_listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Reset so that the list from the newly chosen query opens with all groups
				// expanded.
				isExpanded = true;
				currentState = position;
				// Each branch differs only in the MsgSendContent builder, and each one passes the
				// flight id from the intent.
				if (currentState == 0) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendNewIncargoNotStartCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 1) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverNoReceivedCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 2) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverNotStartCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 3) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverInProgressCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 4) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendNewIncargoDriverFinishedQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};

		// Repeats the query for the state the spinner last selected, without touching isExpanded.
		refresh_but_cl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentState == 0) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendNewIncargoNotStartCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 1) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverNoReceivedCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 2) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverNotStartCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 3) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance()
							.sendNewIncargoDriverInProgressCargosQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 4) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendNewIncargoDriverFinishedQuery(
									flightIdStr), 1,
							NewFlowACHCargoPullBackActivity.this);
					sendTask.execute();
				}
			}
		};
	}

	private void listenerEvent() {

		// Attached here and not in setListener, because setListener only builds the listener
		// objects.
		selType.setOnItemSelectedListener(selType_spinner_listener);
		refresh_but.setOnClickListener(refresh_but_cl);

	}

	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) {
		// Only id 41 is built. The switch leaves dialog null for any other id.
		Dialog dialog = null;
		WindowManager.LayoutParams params;
		Display gooddisplaySystime;
		LayoutInflater inflater;
		View view;
		switch (id) {

		case 41:
			// 只读的明细对话框
			dialog = new Dialog(this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.newflow_addgood_dlg, null);

			// The delete, OK and scan buttons are hidden, so cancel and back are the only ways out
			// of the form.
			Button addgood_delete_but = (Button) view
					.findViewById(R.id.delete_but);
			addgood_delete_but.setVisibility(View.GONE);
			Button addgood_ok_but = (Button) view.findViewById(R.id.ok_but);
			addgood_ok_but.setVisibility(View.GONE);
			Button addgood_cancel_but = (Button) view
					.findViewById(R.id.cancel_but);
			TextView addgood_title = (TextView) view
					.findViewById(R.id.addgood_title);
			EditText goodType_content = (EditText) view
					.findViewById(R.id.goodType_content);
			// The type field is disabled, and the other inputs are made non-clickable; the
			// spinner, radio group and scan button are also disabled or hidden.
			goodType_content.setEnabled(false);
			EditText uldType_content = (EditText) view
					.findViewById(R.id.uldType_content);
			uldType_content.setClickable(false);
			EditText goodCode_edit = (EditText) view
					.findViewById(R.id.goodCode_edit);
			goodCode_edit.setClickable(false);
			EditText goodAirway_edit = (EditText) view
					.findViewById(R.id.goodAirway_edit);
			goodAirway_edit.setClickable(false);

			EditText goodWeight_edit = (EditText) view
					.findViewById(R.id.goodWeight_edit);
			goodWeight_edit.setClickable(false);
			EditText mailWeight_edit = (EditText) view
					.findViewById(R.id.mailWeight_edit);
			mailWeight_edit.setClickable(false);
			EditText goodCount_edit = (EditText) view
					.findViewById(R.id.goodCount_edit);
			goodCount_edit.setClickable(false);
			EditText volume_edit = (EditText) view
					.findViewById(R.id.volume_edit);
			volume_edit.setClickable(false);

			TextView terminalStation_text = (TextView) view
					.findViewById(R.id.terminalStation_text);
			// The station label is rewritten to 始发航站 because the field is filled from
			// getDepartureAirport below.
			terminalStation_text.setText("始发航站");
			EditText terminalStation_edit = (EditText) view
					.findViewById(R.id.terminalStation_edit);
			terminalStation_edit.setClickable(false);

			EditText class_edit = (EditText) view.findViewById(R.id.class_edit);
			class_edit.setClickable(false);
			Spinner priority_spinner = (Spinner) view
					.findViewById(R.id.priority_spinner);
			priority_spinner.setEnabled(false);
			EditText remark_edit = (EditText) view.findViewById(R.id.remark_edit);
			remark_edit.setClickable(false);
			EditText specialcode1_edit = (EditText) view
					.findViewById(R.id.specialcode1_edit);
			specialcode1_edit.setClickable(false);
			EditText specialcode2_edit = (EditText) view
					.findViewById(R.id.specialcode2_edit);
			specialcode2_edit.setClickable(false);
			EditText specialcode3_edit = (EditText) view
					.findViewById(R.id.specialcode3_edit);
			specialcode3_edit.setClickable(false);
			EditText specialcode4_edit = (EditText) view
					.findViewById(R.id.specialcode4_edit);
			specialcode4_edit.setClickable(false);
			EditText specialcode5_edit = (EditText) view
					.findViewById(R.id.specialcode5_edit);
			specialcode5_edit.setClickable(false);
			EditText specialCount_edit = (EditText) view
					.findViewById(R.id.specialCount_edit);
			specialCount_edit.setClickable(false);
			EditText specialWeight_edit = (EditText) view
					.findViewById(R.id.specialWeight_edit);
			specialWeight_edit.setClickable(false);

			RadioGroup goodagreeset_rg = (RadioGroup) view
					.findViewById(R.id.agreeset_rg);
			goodagreeset_rg.setEnabled(false);
			RadioButton goodradioPlate_but = (RadioButton) view
					.findViewById(R.id.radioPlate_but);
			goodradioPlate_but.setClickable(false);
			RadioButton goodradioBox_but = (RadioButton) view
					.findViewById(R.id.radioBox_but);
			goodradioBox_but.setClickable(false);
			RadioButton goodradioBase_but = (RadioButton) view
					.findViewById(R.id.radioBase_but);
			goodradioBase_but.setClickable(false);
			EditText plateCode_edit = (EditText) view
					.findViewById(R.id.plateCode_edit);
			plateCode_edit.setClickable(false);
			ImageButton goodcodeScan_but = (ImageButton) view
					.findViewById(R.id.codeScan_but);
			goodcodeScan_but.setVisibility(View.GONE);
			TextView datafrom_text = (TextView) view
					.findViewById(R.id.datafrom_text);
			TextView createTime_text = (TextView) view
					.findViewById(R.id.createTime_text);
			TextView handLauncher_text = (TextView) view
					.findViewById(R.id.handLauncher_text);
			TextView launchTime_text = (TextView) view
					.findViewById(R.id.launchTime_text);
			TextView carryDriver_text = (TextView) view
					.findViewById(R.id.carryDriver_text);
			TextView reciveTime_text = (TextView) view
					.findViewById(R.id.reciveTime_text);
			TextView carryStartTime_text = (TextView) view
					.findViewById(R.id.carryStartTime_text);
			TextView carryEndTime_text = (TextView) view
					.findViewById(R.id.carryEndTime_text);

			if (wlNewAFlightCargoHandoverToUpdate != null) {
				// 显示所选航空货的信息
				addgood_title.setText("查看明细"); 
				goodType_content.setText(wlNewAFlightCargoHandoverToUpdate
						.getCargoType());
				uldType_content.setText(wlNewAFlightCargoHandoverToUpdate
						.getUldType());
				goodCode_edit.setText(wlNewAFlightCargoHandoverToUpdate
						.getCargoNo());
				goodAirway_edit.setText(wlNewAFlightCargoHandoverToUpdate
						.getAirline());
				// Decimal weights and volumes are shown with two places, for example 12.5 as
				// "12.50". Null values become empty text, while piece counts are printed as they
				// are.
				DecimalFormat df = new DecimalFormat("0.00");
				goodWeight_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getCargoWeight() == null ? "" : df
								.format(wlNewAFlightCargoHandoverToUpdate
										.getCargoWeight()));
				mailWeight_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getMailWeight() == null ? "" : df
								.format(wlNewAFlightCargoHandoverToUpdate
										.getMailWeight()));
				goodCount_edit
						.setText(wlNewAFlightCargoHandoverToUpdate.getPieces() == null ? ""
								: ""
										+ wlNewAFlightCargoHandoverToUpdate
												.getPieces());
				volume_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getGrossVolume() == null ? "" : df
								.format(wlNewAFlightCargoHandoverToUpdate
										.getGrossVolume()));

				terminalStation_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getDepartureAirport());
				class_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCabin());
				String priorityStr = wlNewAFlightCargoHandoverToUpdate
						.getPriority();
				// The stored priority is counted from 1 and the spinner from 0, so "3" selects
				// position 2; a value that is not an integer would throw NumberFormatException
				// here.
				if (priorityStr != null) {
					priority_spinner.setSelection(Integer.valueOf(priorityStr)
							.intValue() - 1);
				}
				remark_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getCargoRemark());
				specialcode1_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoCode1());
				specialcode2_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoCode2());
				specialcode3_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoCode3());
				specialcode4_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoCode4());
				specialcode5_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoCode5());
				specialCount_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoPieces() == null ? ""
								: ""
										+ wlNewAFlightCargoHandoverToUpdate
												.getSpecialCargoPieces());
				specialWeight_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getSpecialCargoWeight() == null ? "" : df
								.format(wlNewAFlightCargoHandoverToUpdate
										.getSpecialCargoWeight()));

				String trailerType = wlNewAFlightCargoHandoverToUpdate
						.getTrailerType();
				// Trailer type "B" checks the plate button, "X" the box button and "D" the base
				// button; any other value, or null, leaves all three unchecked.
				if ("B".equals(trailerType)) {
					goodradioPlate_but.setChecked(true);
				} else if ("X".equals(trailerType)) {
					goodradioBox_but.setChecked(true);
				} else if ("D".equals(trailerType)) {
					goodradioBase_but.setChecked(true);
				}

				plateCode_edit
						.setText(wlNewAFlightCargoHandoverToUpdate
								.getTrailerCode());

				// 固定只读部分
				datafrom_text.setText(wlNewAFlightCargoHandoverToUpdate
						.getDataSource());
				createTime_text.setText(wlNewAFlightCargoHandoverToUpdate
						.getCreatedTime());
				handLauncher_text
						.setText(wlNewAFlightCargoHandoverToUpdate.getStartorName());
				launchTime_text.setText(wlNewAFlightCargoHandoverToUpdate
						.getStartTime());
				carryDriver_text.setText(wlNewAFlightCargoHandoverToUpdate
						.getDriverName());
				reciveTime_text
						.setText(wlNewAFlightCargoHandoverToUpdate.getDriverReceiveTime());
				carryStartTime_text
						.setText(wlNewAFlightCargoHandoverToUpdate.getDriverStartTime());
				carryEndTime_text
						.setText(wlNewAFlightCargoHandoverToUpdate.getDriverEndTime());
			}

			// removeDialog, unlike dismiss, makes the activity forget the dialog, so the next
			// showDialog(41) rebuilds it with the next record's data.
			addgood_cancel_but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removeDialog(41);
				}
			});

			dialog.setContentView(view);
			gooddisplaySystime = this.getWindowManager().getDefaultDisplay();
			// The window size is fixed by screen width: 480 gives 440 by 740, 720 gives 600 by
			// 1000, and 1080 gives 850 by 1450. Wider screens keep the dialog's default size.
			if (gooddisplaySystime.getWidth() <= 500) {
				params.width = 440;
				params.height = 740;
			} else if (gooddisplaySystime.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			} else if (gooddisplaySystime.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
			break;
		}
		// Back removes the dialog for the same rebuild reason as cancel, then falls through. Menu,
		// call, star, sym and home are swallowed so they do nothing while the dialog is open.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean handle = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id);
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_HOME:
					handle = true;
					break;
				}

				return handle;
			}
		});
		// Touches outside the dialog do not close it, so it can only close through cancel or back,
		// and both of those remove it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		dialog.show();
		return dialog;
	}

	/**
	 * 从缓存读取列表并刷新显示，首次显示时展开所有分组
	 */
	private void displayAFlightCargoHandoverList() {
		// Takes the manager's current list by reference. If the manager returns null, the field
		// and the screen keep the previous list.
		wlNewCargoTrailerKeyList = NewAFlightCargoHandoverMapManager
				.getInstance().getCargoMapDisplay();

		if (wlNewCargoTrailerKeyList != null) {
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();

			// Expansion uses the group count after notify, so groups added by this refresh are
			// opened too.
			if (isExpanded) {
				for (int i = 0; i < wlNewCargoTrailerKeyAdapter.getGroupCount(); i++) {
					cargoListView.expandGroup(i);
				}
				isExpanded = false;
			}
		}

	}

	/**
	 * Maps wlNewCargoTrailerKeyList onto the ExpandableListView. Each WlNewACargoHandTrailerKey is
	 * a group that shows getKey(), and its handover list gives the child rows.
	 */
	class CargoAdapter extends BaseExpandableListAdapter {

		// 定义Inflater,加载我们自定义的布局。
		private LayoutInflater mInflater;

		public CargoAdapter(Context context) {
			// 初始化布局器
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions and hasStableIds returns false, so ids are not kept across
			// data changes.
			return childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// Unlike getChildrenCount, this does not guard against a null child list.
			return wlNewCargoTrailerKeyList.get(groupPosition)
					.getWlNewAFlightCargoHandoverList().get(childPosition);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			CargoChildHolder cargoChildHolder;

			// View-holder pattern: views are looked up once when a row is inflated and are reached
			// through the tag when the row is reused.
			if (convertView == null) {
				cargoChildHolder = new CargoChildHolder();
				// 获得convertView视图。
				convertView = mInflater.inflate(
						R.layout.newflow_cargo_sublist, null);
				cargoChildHolder.item_check = (ImageView) convertView
						.findViewById(R.id.item_check);
				cargoChildHolder.goodCode_content = (ScrollTextView) convertView
						.findViewById(R.id.goodCode_content);
				cargoChildHolder.uld_content = (ScrollTextView) convertView
						.findViewById(R.id.uld_content);
				cargoChildHolder.weight_content = (ScrollTextView) convertView
						.findViewById(R.id.weight_content);
				cargoChildHolder.volumn_content = (ScrollTextView) convertView
						.findViewById(R.id.volumn_content);
				cargoChildHolder.loadDescript_content = (ScrollTextView) convertView
						.findViewById(R.id.loadDescript_content);
				convertView.setTag(cargoChildHolder);
			} else {
				cargoChildHolder = (CargoChildHolder) convertView.getTag();

			}

			// 交替行色
			if (childPosition % 2 == 1) {
				// Odd child positions get the single selector and even positions the double one;
				// the group's position plays no part.
				convertView
						.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (childPosition % 2 == 0) {
				convertView
						.setBackgroundResource(R.drawable.flight_item_double_selector);
			}

			final WlNewAFlightCargoHandover wlNewAFlightCargoHandover = wlNewCargoTrailerKeyList
					.get(groupPosition).getWlNewAFlightCargoHandoverList()
					.get(childPosition);
			cargoChildHolder.goodCode_content.setText(wlNewAFlightCargoHandover
					.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewAFlightCargoHandover
					.getUldType());
			// Weights are truncated to whole numbers and joined as cargo/mail/gross. For example
			// 12.7, null and 30 show as "12/--/30".
			String cargoWeightStr = "--";
			if (wlNewAFlightCargoHandover.getCargoWeight() != null) {
				cargoWeightStr = wlNewAFlightCargoHandover.getCargoWeight()
						.intValue()
						+ "";
			}
			String mailWeightStr = "--";
			if (wlNewAFlightCargoHandover.getMailWeight() != null) {
				mailWeightStr = wlNewAFlightCargoHandover.getMailWeight()
						.intValue()
						+ "";
			}
			String grossWeightStr = "--";
			if (wlNewAFlightCargoHandover.getGrossWeight() != null) {
				grossWeightStr = wlNewAFlightCargoHandover.getGrossWeight()
						.intValue()
						+ "";
			}
			cargoChildHolder.weight_content.setText(cargoWeightStr + "/"
					+ mailWeightStr + "/" + grossWeightStr);
			// A null volume shows a single dash, unlike the double dash used for weights; 3.9
			// shows as "3".
			cargoChildHolder.volumn_content
					.setText(wlNewAFlightCargoHandover.getGrossVolume() == null ? "-"
							: wlNewAFlightCargoHandover.getGrossVolume()
									.intValue()
									+ "");
			// Codes "1" to "4" become numbered load labels. Any other non-null code is shown as it
			// stands, and null becomes "--" below.
			String priorityStr = wlNewAFlightCargoHandover.getPriority();
			if ("1".equals(priorityStr)) {
				priorityStr = "1.先装";
			} else if ("2".equals(priorityStr)) {
				priorityStr = "2.后装";
			} else if ("3".equals(priorityStr)) {
				priorityStr = "3.实配";
			} else if ("4".equals(priorityStr)) {
				priorityStr = "4.预拉";
			}
			if (priorityStr == null) {
				priorityStr = "--";
			}
			// Shown as priority|remark, for example "2.后装|--" when there is no remark.
			cargoChildHolder.loadDescript_content.setText(priorityStr
					+ "|"
					+ (wlNewAFlightCargoHandover.getCargoRemark() == null ? "--"
							: wlNewAFlightCargoHandover.getCargoRemark()));

			// The checkbox image is hidden because this screen is view-only.
			cargoChildHolder.item_check.setVisibility(View.GONE);

			// A new listener is set on every bind so that a reused row opens the record it
			// currently shows, not the one it was first inflated for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wlNewAFlightCargoHandoverToUpdate = wlNewAFlightCargoHandover;
					showDialog(41);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// A group whose handover list is null counts as having no children.
			return wlNewCargoTrailerKeyList.get(groupPosition)
					.getWlNewAFlightCargoHandoverList() == null ? 0
					: wlNewCargoTrailerKeyList.get(groupPosition)
							.getWlNewAFlightCargoHandoverList().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			// Relies on the field never being null; displayAFlightCargoHandoverList only assigns
			// lists that are not null.
			return wlNewCargoTrailerKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			final CargoGroupHolder cargoGroupHolder;

			if (convertView == null) {
				cargoGroupHolder = new CargoGroupHolder();
				// 获得convertView视图。
				convertView = mInflater.inflate(R.layout.newflow_cargo_list,
						null);
				cargoGroupHolder.item_check = (ImageView) convertView
						.findViewById(R.id.item_check);
				cargoGroupHolder.name_text = (TextView) convertView
						.findViewById(R.id.name_text);
				cargoGroupHolder.addItem_but = (ImageButton) convertView
						.findViewById(R.id.addItem_but);
				cargoGroupHolder.arrowImage = (ImageView) convertView
						.findViewById(R.id.arrowImage);
				convertView.setTag(cargoGroupHolder);
			} else {
				cargoGroupHolder = (CargoGroupHolder) convertView.getTag();
			}
			// The group checkbox and the add button below are hidden, which keeps the group row as
			// a plain header that expands and collapses.
			cargoGroupHolder.item_check.setVisibility(View.GONE);
			final CargoGroupHolder holder = cargoGroupHolder;
			// The row handles its own click, toggling expansion and swapping the arrow image
			// between detaildown when open and detail when closed.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The open or closed state is read from the list view, not from the isExpanded
					// parameter, so the toggle follows the list's real state.
					if (!cargoListView.isGroupExpanded(groupPosition)) {
						holder.arrowImage
								.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
					} else {
						holder.arrowImage
								.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
					}
				}
			});
			WlNewACargoHandTrailerKey wlNewACargoHandTrailerKey = wlNewCargoTrailerKeyList
					.get(groupPosition);
			cargoGroupHolder.name_text.setText(wlNewACargoHandTrailerKey
					.getKey());
			cargoGroupHolder.addItem_but.setVisibility(View.GONE);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Reported as unstable because ids are positions that shift whenever the cached list
			// is replaced.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child clicks are handled by the listener set on each row in getChildView, not
			// through list selection.
			return false;
		}

	}

	/**
	 * Holds a child row's view references; the row stores it with setTag.
	 */
	public final class CargoChildHolder {
		public ImageView item_check;
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
	}

	/**
	 * Holds a group row's view references. arrowImage is the one the group click listener changes
	 * later.
	 */
	public final class CargoGroupHolder {
		public ImageView item_check;
		public TextView name_text;
		public ImageButton addItem_but;
		public ImageView arrowImage;
	}

	/**
	 * Runs on the thread that created it in onCreate, which is the UI thread, so it can touch the
	 * adapter and views directly.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Both 157 and 164 lead to the same re-read of the cached list, and isExpanded decides
			// whether all groups are opened.
			case 157:
			case 164: // 刷新列表显示
				displayAFlightCargoHandoverList();
				break;

			// Finishing here also runs onDestroy, which removes this handler from GlobalVar.
			case 20: // 出错时关闭页面
				finish();
				break;
			}
		}
	}

}
