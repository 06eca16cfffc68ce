/*
 * Shows a flight's cargo handover items in a two-level list, grouped under keys, and lets the user
 * switch among six work-state filters, each with its own query for the flight id passed in the
 * intent. Choosing a spinner entry or pressing refresh builds the query for the current state and
 * runs it as an HTTPSendTask. The list is redrawn in onCreate and whenever MyHandler receives
 * message 157, 164 or 168; each time it re-reads the grouped list from
 * NewDFlightCargoHandoverMapManager. Tapping a child row records that item in a field and opens
 * dialog 41, a read-only detail form filled from that field. The handler is published through
 * GlobalVar for the activity's lifetime and cleared in onDestroy, and message 20 closes the
 * screen.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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

import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlNewDCargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoHandoverMapManager;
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

public class NewFlowDCHCargoPullBackActivity extends SherlockActivity {

	private ExpandableListView cargoListView; // 货物列表视图

	/**
	 * Groups shown by CargoAdapter. The adapter reads this field on every call, so
	 * displayDFlightCargoHandoverList swaps the displayed data by replacing this reference.
	 */
	List<WlNewDCargoHandTrailerKey> wlNewCargoTrailerKeyList;
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	private Button refresh_but;
	/**
	 * When true, the next list load that finds data expands every group once and then clears this
	 * flag. Spinner changes set it back to true but the refresh button does not, so a refresh
	 * keeps whatever groups the user collapsed.
	 */
	private boolean isExpanded = true;
	private Spinner selType;
	private AdapterView.OnItemSelectedListener selType_spinner_listener;

	/**
	 * Spinner position of the selected filter, 0 to 5, which the refresh button reuses to repeat
	 * the same query; any other value sends nothing.
	 */
	private int currentState = 0;
	private String flowNameStr; // 流程阶段
	private String isOffInStr; // 进出港
	private String flightIdStr; // 航班ID
	/**
	 * Item that dialog 41 shows. It starts as an empty object, so the dialog's null check passes
	 * even before any row is tapped; a child click overwrites it just before showDialog.
	 */
	private WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToUpdate = new WlNewDFlightCargoHandover();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newflowcargo_dchpullbacklist);

		// Set first, so messages for this screen can reach it as soon as the activity exists. The
		// handler is created here on the main thread, so handleMessage runs there too.
		GlobalVar.newFlowDCHCargoPullbackHandler = new MyHandler();
		// Intent extras: the flow stage name for the title, the flight id for every query, and the
		// direction code.
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		isOffInStr = getIntent().getStringExtra("ISOFFIN");
		// Order matters: init finds the views, setListener builds the listener objects, and
		// listenerEvent attaches them; attaching before setListener would install null listeners.
		// The spinner's first selection callback, which Android delivers after layout, sends the
		// query for state 0.
		init();
		setListener();
		listenerEvent();
		displayDFlightCargoHandoverList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true with no items, so the action bar shows only the up arrow.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the shared field no longer points at this destroyed activity's handler.
		GlobalVar.newFlowDCHCargoPullbackHandler = null;
	}

	// 标题栏事件处理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home: {
			this.finish();
			// Same exit animation as the back key in onKeyDown.
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			result = true;
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is the flow name, a space, the direction label and the flight number with no
		// separator. Any isOffInStr other than "D", null included, gets the arrival label.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		// 设置标题
		String isOffInCn = "进港";
		if ("A".equals(isOffInStr)) {
			isOffInCn = "进港";
		} else if ("D".equals(isOffInStr)) {
			isOffInCn = "出港";
		}
		SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn + flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoHandTrailerKey>();
		refresh_but = (Button) findViewById(R.id.refresh_but);

		cargoListView = (ExpandableListView) findViewById(R.id.cargoList);
		// The adapter is bound while the list is still empty; getGroupCount returns 0 until
		// displayDFlightCargoHandoverList fills the list.
		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
		selType = (Spinner) findViewById(R.id.selType);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 系统默认事件，如果需要处理系统事件可单独设置
		boolean result = false;
		switch (keyCode) {
		// Back closes the screen with the same slide as the action-bar up button.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			result = true;
			break;
		// HOME and MENU are consumed here and do nothing.
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	// 事件处理
	private View.OnClickListener refresh_but_cl;

	private void setListener() {
		// Each spinner position maps to one MsgSendContent query for the same flight id, and each
		// is sent as an HTTPSendTask with type 1 and this activity. The refresh listener below
		// repeats the same mapping, so a new state has to be added in both places.
		selType_spinner_listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Re-arms expand-all so the groups of the newly chosen state open when its result
				// is displayed.
				isExpanded = true;
				currentState = position;
				if (currentState == 0) {// 未接单
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1,
							NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 1) {// 待装车
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1,
							NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 2) {// 已接单(等待司机接单)
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNoReceivedCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 3) {// 待作业(司机已接单等待开始作业)
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverNotStartCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 4) {// 作业中
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverInProgressCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 5) {// 完成
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverFinishedQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		// Re-sends the query for currentState and leaves isExpanded untouched.
		refresh_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentState == 0) {// 未接单
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoNotStartCargosQuery(flightIdStr), 1,
							NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 1) {// 待装车
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1,
							NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 2) {// 已接单(等待司机接单)
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
							.sendNewOffcargoDriverNoReceivedCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 3) {// 待作业(司机已接单等待开始作业)
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverNotStartCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 4) {// 作业中
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverInProgressCargosQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				} else if (currentState == 5) {// 完成
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewOffcargoDriverFinishedQuery(flightIdStr),
							1, NewFlowDCHCargoPullBackActivity.this);
					sendTask.execute();
				}
			}

		};

	}

	// 事件处理
	private void listenerEvent() {
		selType.setOnItemSelectedListener(selType_spinner_listener);
		refresh_but.setOnClickListener(refresh_but_cl);
	}

	// 对话框接口
	@Override
	protected Dialog onCreateDialog(final int id, Bundle bundle) {
		final Dialog dialog;
		// Only id 41 builds a dialog, reached through showDialog(41) from a child row click.
		switch (id) {
		case 41: {// 货物明细
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.newflow_addgood_dlg, null);

			// The delete, OK and scan controls are hidden and the inputs disabled or made
			// non-clickable, turning the shared add-goods layout into a read-only view.
			Button addgood_delete_but = (Button) view.findViewById(R.id.delete_but);
			addgood_delete_but.setVisibility(View.GONE);
			Button addgood_ok_but = (Button) view.findViewById(R.id.ok_but);
			addgood_ok_but.setVisibility(View.GONE);
			Button addgood_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			TextView addgood_title = (TextView) view.findViewById(R.id.addgood_title);
			EditText goodType_content = (EditText) view.findViewById(R.id.goodType_content);
			goodType_content.setEnabled(false);
			EditText uldType_content = (EditText) view.findViewById(R.id.uldType_content);
			uldType_content.setClickable(false);
			EditText goodCode_edit = (EditText) view.findViewById(R.id.goodCode_edit);
			goodCode_edit.setClickable(false);
			EditText goodAirway_edit = (EditText) view.findViewById(R.id.goodAirway_edit);
			goodAirway_edit.setClickable(false);
			EditText goodWeight_edit = (EditText) view.findViewById(R.id.goodWeight_edit);
			goodWeight_edit.setClickable(false);
			EditText mailWeight_edit = (EditText) view.findViewById(R.id.mailWeight_edit);
			mailWeight_edit.setClickable(false);
			EditText goodCount_edit = (EditText) view.findViewById(R.id.goodCount_edit);
			goodCount_edit.setClickable(false);
			EditText volume_edit = (EditText) view.findViewById(R.id.volume_edit);
			volume_edit.setClickable(false);
			TextView terminalStation_text = (TextView) view.findViewById(R.id.terminalStation_text);
			terminalStation_text.setText("始发航站");
			EditText terminalStation_edit = (EditText) view.findViewById(R.id.terminalStation_edit);
			terminalStation_edit.setClickable(false);
			EditText class_edit = (EditText) view.findViewById(R.id.class_edit);
			class_edit.setClickable(false);
			Spinner priority_spinner = (Spinner) view.findViewById(R.id.priority_spinner);
			priority_spinner.setEnabled(false);
			EditText remark_edit = (EditText) view.findViewById(R.id.remark_edit);
			remark_edit.setClickable(false);
			EditText specialcode1_edit = (EditText) view.findViewById(R.id.specialcode1_edit);
			specialcode1_edit.setClickable(false);
			EditText specialcode2_edit = (EditText) view.findViewById(R.id.specialcode2_edit);
			specialcode2_edit.setClickable(false);
			EditText specialcode3_edit = (EditText) view.findViewById(R.id.specialcode3_edit);
			specialcode3_edit.setClickable(false);
			EditText specialcode4_edit = (EditText) view.findViewById(R.id.specialcode4_edit);
			specialcode4_edit.setClickable(false);
			EditText specialcode5_edit = (EditText) view.findViewById(R.id.specialcode5_edit);
			specialcode5_edit.setClickable(false);
			EditText specialCount_edit = (EditText) view.findViewById(R.id.specialCount_edit);
			specialCount_edit.setClickable(false);
			EditText specialWeight_edit = (EditText) view.findViewById(R.id.specialWeight_edit);
			specialWeight_edit.setClickable(false);

			final RadioGroup goodagreeset_rg = (RadioGroup) view.findViewById(R.id.agreeset_rg);
			goodagreeset_rg.setEnabled(false);
			RadioButton goodradioPlate_but = (RadioButton) view.findViewById(R.id.radioPlate_but);
			goodradioPlate_but.setClickable(false);
			RadioButton goodradioBox_but = (RadioButton) view.findViewById(R.id.radioBox_but);
			goodradioBox_but.setClickable(false);
			RadioButton goodradioBase_but = (RadioButton) view.findViewById(R.id.radioBase_but);
			goodradioBase_but.setClickable(false);
			EditText plateCode_edit = (EditText) view.findViewById(R.id.plateCode_edit);
			plateCode_edit.setClickable(false);
			ImageButton goodcodeScan_but = (ImageButton) view.findViewById(R.id.codeScan_but);
			goodcodeScan_but.setVisibility(View.GONE);

			TextView datafrom_text = (TextView) view.findViewById(R.id.datafrom_text);
			TextView createTime_text = (TextView) view.findViewById(R.id.createTime_text);
			TextView handLauncher_text = (TextView) view.findViewById(R.id.handLauncher_text);
			TextView launchTime_text = (TextView) view.findViewById(R.id.launchTime_text);
			TextView carryDriver_text = (TextView) view.findViewById(R.id.carryDriver_text);
			TextView reciveTime_text = (TextView) view.findViewById(R.id.reciveTime_text);
			TextView carryStartTime_text = (TextView) view.findViewById(R.id.carryStartTime_text);
			TextView carryEndTime_text = (TextView) view.findViewById(R.id.carryEndTime_text);
			if (wlNewDFlightCargoHandoverToUpdate != null) {
				addgood_title.setText("查看明细");
				goodType_content.setText(wlNewDFlightCargoHandoverToUpdate.getCargoType());
				uldType_content.setText(wlNewDFlightCargoHandoverToUpdate.getUldType());
				goodCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoNo());
				goodAirway_edit.setText(wlNewDFlightCargoHandoverToUpdate.getAirline());
				// Weights and volume are shown with two decimals, so 12.5 shows as 12.50, and null
				// leaves the field empty. Piece counts are appended as-is.
				DecimalFormat df = new DecimalFormat("0.00");
				goodWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoWeight() == null ? ""
						: df.format(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()));
				mailWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getMailWeight() == null ? ""
						: df.format(wlNewDFlightCargoHandoverToUpdate.getMailWeight()));
				goodCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getPieces() == null ? ""
						: wlNewDFlightCargoHandoverToUpdate.getPieces() + "");
				volume_edit.setText(wlNewDFlightCargoHandoverToUpdate.getGrossVolume() == null ? ""
						: df.format(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()));
				terminalStation_edit.setText(wlNewDFlightCargoHandoverToUpdate.getDestinationAirport());
				class_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCabin());
				String priorityStr = wlNewDFlightCargoHandoverToUpdate.getPriority();
				if (priorityStr != null) {
					// The priority string is one-based while spinner positions are zero-based, so
					// "3" selects position 2.
					priority_spinner.setSelection(Integer.valueOf(priorityStr) - 1);
				}
				remark_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoRemark());
				specialcode1_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode1());
				specialcode2_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode2());
				specialcode3_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode3());
				specialcode4_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode4());
				specialcode5_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode5());
				specialCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces() == null ? ""
						: wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces() + "");
				specialWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight() == null ? ""
						: df.format(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()));

				String trailerType = wlNewDFlightCargoHandoverToUpdate.getTrailerType();
				// The trailer type letter picks a radio button: B plate, X box, D base. Any other
				// value leaves all three unchecked.
				if ("B".equals(trailerType)) {
					goodradioPlate_but.setChecked(true);
				} else if ("X".equals(trailerType)) {
					goodradioBox_but.setChecked(true);
				} else if ("D".equals(trailerType)) {
					goodradioBase_but.setChecked(true);
				}
				plateCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getTrailerCode());

				datafrom_text.setText(wlNewDFlightCargoHandoverToUpdate.getDataSource());
				createTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getCreatedTime());
				handLauncher_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartorName());
				launchTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartTime());
				carryDriver_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverName());
				reciveTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverReceiveTime());
				carryStartTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverStartTime());
				carryEndTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverEndTime());
			}

			addgood_cancel_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// removeDialog discards the cached dialog, so the next showDialog(41) runs
					// onCreateDialog again and fills it from the newly tapped item. A plain
					// dismiss would let the framework reuse the old contents.
					removeDialog(id);
				}
			});
			dialog.setContentView(view);
			Display gooddisplaySystime = getWindowManager().getDefaultDisplay();
			// 按屏幕宽度设置对话框大小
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

		default:
			dialog = null;
		}
		// Back removes rather than dismisses the dialog, for the same reason as the cancel button,
		// and the other listed keys are swallowed.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean result = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					NewFlowDCHCargoPullBackActivity.this.removeDialog(id);
					result = true;
					break;
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					result = true;
					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});
		// Touches outside do not close it, so only cancel or back end the view.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}

	private void displayDFlightCargoHandoverList() {
		// Reads the list the map manager currently holds instead of parsing a response here. It is
		// called from onCreate and from the handler after each result message.
		wlNewCargoTrailerKeyList = NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
		if (wlNewCargoTrailerKeyList != null) {
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
		} else {
			return;
		}
		// 首次显示时展开所有组
		if (isExpanded) {
			// Expands groups 0 through getGroupCount() - 1 only on the first display after
			// isExpanded was set, then clears the flag so later reloads keep the user's choices.
			for (int i = 0; i < wlNewCargoTrailerKeyAdapter.getGroupCount(); i++) {
				cargoListView.expandGroup(i);
			}
			isExpanded = false;
		}

	}

	/**
	 * View holder for a child row, stored in the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	public final class CargoChildHolder {
		public ImageView item_check; // 是否选中
		public ScrollTextView uld_content; // uld类型
		public ScrollTextView goodCode_content; // 货物单号
		public ScrollTextView volumn_content; // 体积
		public ScrollTextView weight_content; // 货物重量/邮件重量/毛重
		public ScrollTextView loadDescript_content; // 装载说明
	}

	/**
	 * Holder for a group row, kept in the row's tag the same way.
	 */
	public final class CargoGroupHolder {
		public TextView name_text;
		public ImageButton addItem_but;
		public ImageView item_check;
		public ImageView arrowImage;

	}

	/**
	 * Each key in wlNewCargoTrailerKeyList is a group, and its handover list supplies the
	 * children. Ids are plain positions and hasStableIds is false.
	 */
	class CargoAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		public CargoAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			CargoChildHolder cargoChildHolder;
			// Inflates the row and builds the holder only for a fresh row; a recycled row brings
			// its holder in the tag.
			if (convertView == null) {
				cargoChildHolder = new CargoChildHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);
				cargoChildHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
				cargoChildHolder.goodCode_content = (ScrollTextView) convertView.findViewById(R.id.goodCode_content);
				cargoChildHolder.uld_content = (ScrollTextView) convertView.findViewById(R.id.uld_content);
				cargoChildHolder.weight_content = (ScrollTextView) convertView.findViewById(R.id.weight_content);
				cargoChildHolder.volumn_content = (ScrollTextView) convertView.findViewById(R.id.volumn_content);
				cargoChildHolder.loadDescript_content = (ScrollTextView) convertView
						.findViewById(R.id.loadDescript_content);
				convertView.setTag(cargoChildHolder);
			} else {
				cargoChildHolder = (CargoChildHolder) convertView.getTag();
			}
			// The background alternates by child index within the group: 0, 2 and 4 use the double
			// selector, 1, 3 and 5 the single one, and the count restarts in each group.
			if (childPosition % 2 == 1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (childPosition % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}

			// 货物信息
			final WlNewDFlightCargoHandover wlNewDFlightCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition)
					.getWlNewDFlightCargoHandoverList().get(childPosition);
			cargoChildHolder.goodCode_content.setText(wlNewDFlightCargoHandover.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewDFlightCargoHandover.getUldType());

			// Weights are cut to whole numbers by intValue and shown as cargo/mail/gross, with
			// "--" for a missing value: cargo 1234.7, mail null and gross 1500.2 give
			// "1234/--/1500".
			String cargoWeightStr = "--";
			if (wlNewDFlightCargoHandover.getCargoWeight() != null) {
				cargoWeightStr = wlNewDFlightCargoHandover.getCargoWeight().intValue() + "";
			}
			String mailWeightStr = "--";
			if (wlNewDFlightCargoHandover.getMailWeight() != null) {
				mailWeightStr = wlNewDFlightCargoHandover.getMailWeight().intValue() + "";
			}
			String grossWeightStr = "--";
			if (wlNewDFlightCargoHandover.getGrossWeight() != null) {
				grossWeightStr = wlNewDFlightCargoHandover.getGrossWeight().intValue() + "";
			}
			cargoChildHolder.weight_content.setText(cargoWeightStr + "/" + mailWeightStr + "/" + grossWeightStr);
			// Volume is truncated the same way, but a missing volume shows a single dash.
			cargoChildHolder.volumn_content.setText(
					wlNewDFlightCargoHandover.getGrossVolume() == null ? "-" : "" + wlNewDFlightCargoHandover.getGrossVolume().intValue());
			String priorityStr = wlNewDFlightCargoHandover.getPriority();
			// Codes 1 to 4 get a label, any other non-null code is shown unchanged, and null
			// becomes "--". The result is joined to the remark with "|", so code 2 with no remark
			// shows "2.后装|--".
			if ("1".equals(priorityStr)) {
				priorityStr = "1.先装";
			} else if ("2".equals(priorityStr)) {
				priorityStr = "2.后装";
			} else if ("3".equals(priorityStr)) {
				priorityStr = "3.实配";

			} else if ("4".equals(priorityStr)) {
				priorityStr = "4.预拉";

			}
			cargoChildHolder.loadDescript_content.setText(
					(priorityStr == null ? "--" : priorityStr) + "|" + (wlNewDFlightCargoHandover.getCargoRemark() == null
							? "--" : wlNewDFlightCargoHandover.getCargoRemark()));
			// Selection marks are hidden because rows here are view-only.
			cargoChildHolder.item_check.setVisibility(View.GONE);

			// The click stores this row's item before showDialog, so onCreateDialog reads the
			// right one. The listener is set again on every bind because rows are recycled across
			// positions.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					wlNewDFlightCargoHandoverToUpdate = wlNewDFlightCargoHandover;
					showDialog(41);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group whose handover list is null counts as having no children.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList() == null ? 0
					: wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return wlNewCargoTrailerKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			CargoGroupHolder cargoGroupHolder;
			if (convertView == null) {
				cargoGroupHolder = new CargoGroupHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_list, null);
				cargoGroupHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
				cargoGroupHolder.name_text = (TextView) convertView.findViewById(R.id.name_text);
				cargoGroupHolder.addItem_but = (ImageButton) convertView.findViewById(R.id.addItem_but);
				cargoGroupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImage);
				convertView.setTag(cargoGroupHolder);
			} else {
				cargoGroupHolder = (CargoGroupHolder) convertView.getTag();
			}

			cargoGroupHolder.item_check.setVisibility(View.GONE);
			final CargoGroupHolder holder = cargoGroupHolder;
			// Groups are toggled here by hand. The arrow drawable is set from the group's state
			// when the row is bound and changed again on a tap.
			cargoGroupHolder.arrowImage.setBackgroundResource(isExpanded ? R.drawable.detaildown : R.drawable.detail);
			// The row's own click listener takes the tap, so the arrow and the group's expanded
			// state are changed together here.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 更换折叠标记
					if (cargoListView.isGroupExpanded(groupPosition)) {
						holder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
					} else {
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
					}
				}
			});
			WlNewDCargoHandTrailerKey wlNewACargoHandTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);
			// Group header text is the key value.
			cargoGroupHolder.name_text.setText(wlNewACargoHandTrailerKey.getKey());
			cargoGroupHolder.addItem_but.setVisibility(View.GONE);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children report not selectable, but taps still reach the click listener set on each
			// row in getChildView.
			return false;
		}
	}

	// Handler消息处理类
	class MyHandler extends Handler {
		public MyHandler() {
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 157, 164 and 168 all reload the list from the map manager, 20 closes the
			// activity, and any other code is ignored.
			switch (msg.what) {
			case 157:
			case 164:
			case 168: {
				displayDFlightCargoHandoverList();
				break;
			}
			case 20: {
				finish();
				break;
			}
			default:
				break;
			}
		}
	}
}
