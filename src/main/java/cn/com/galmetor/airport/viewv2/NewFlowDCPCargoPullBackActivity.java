/*
 * Shows a flight's pulled-back cargo as an expandable list grouped by trailer key, with a spinner
 * that picks one of five status queries for that flight. Picking a spinner entry or pressing
 * refresh sends the matching HTTPSendTask request. A handler published in GlobalVar redraws the
 * list when message 157 or 164 arrives and closes the screen on message 20. Each redraw takes the
 * grouped list from NewDFlightCargoBackMapManager and keeps group expansion in cargoExpandSet,
 * keyed by group key, so it survives the list being replaced. Tapping a cargo row stores that item
 * in a shared field and opens dialog 41, a read-only detail view built from it.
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

import cn.com.galmetor.airport.info.WlNewDCargoBackTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoBackMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewFlowDCPCargoPullBackActivity extends SherlockActivity {

	/**
	 * Intent extras read once in onCreate: the flow name and direction feed the action bar title,
	 * and the flight id is passed to every status query.
	 */
	private String flowNameStr;
	private String flightIdStr;
	/**
	 * Direction code; "D" gives the departure wording, while "A", null or any other value falls
	 * back to the arrival wording.
	 */
	private String isOffInStr;

	private Button refresh_but;
	private ExpandableListView cargoListView;
	/**
	 * Reads wlNewCargoTrailerKeyList on every call, so displayDFlightCargoBackList can swap that
	 * list and then only needs notifyDataSetChanged.
	 */
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	List<WlNewDCargoBackTrailerKey> wlNewCargoTrailerKeyList; // 外层货物托盘对象
	private Spinner selType;

	private AdapterView.OnItemSelectedListener selType_spinner_listener;
	private View.OnClickListener refresh_but_cl;

	/**
	 * Keys of the groups shown expanded; getGroupView applies this set on every bind, so expansion
	 * follows the key rather than the row position when the list is replaced.
	 */
	private Set<String> cargoExpandSet = new HashSet<String>();
	/**
	 * When true, the next displayDFlightCargoBackList adds every group key to cargoExpandSet so
	 * that all groups open once; the flag is cleared after that redraw and raised again when the
	 * spinner changes.
	 */
	private boolean isExpandedTotelFlag = true;

	/**
	 * Spinner index of the active status query, 0 to 4; the refresh button reads it to resend the
	 * same query.
	 */
	private int currentState = 0;

	/**
	 * Item that dialog 41 shows; a row click must assign it before calling showDialog, so that
	 * onCreateDialog reads the tapped item.
	 */
	private WlNewDFlightCargoBack wlNewDFlightCargoBackToUpdate = new WlNewDFlightCargoBack();

	/** Called when the activity is first created.  */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_newflowcargo_pullbacklist);

		// Published before the views are built so outside code can post redraw or close messages;
		// onDestroy sets it back to null.
		GlobalVar.newFlowDCPCargoPullbackHandler = new MyHandler();

		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		isOffInStr = getIntent().getStringExtra("ISOFFIN");

		// Order matters: init creates the views and adapter, setListener builds the listeners,
		// listenerEvent attaches them, and only then is the current list drawn.
		init();
		setListener();
		listenerEvent();
		// Draws whatever the manager holds now, which also uses up the expand-all flag on this
		// first draw.
		displayDFlightCargoBackList();

	}

	/**
	 * This hook is called whenever the menu button is pressed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No items are added; returning true still lets the options menu be shown.
		return true; /* True for the Menu to be shown */
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference, so the finished activity can no longer be reached or
		// redrawn through GlobalVar.
		GlobalVar.newFlowDCPCargoPullbackHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnFlag = true;
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				finish();
				// Called right after finish so that the closing screen uses the slide-to-right
				// exit animation instead of the default one.
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				break;

			default:
				// Any other item goes to the base class, whose result is returned unchanged.
				returnFlag = super.onOptionsItemSelected(item);
				break;
		}

		return returnFlag;
	}

	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		// 在ActionBar里设置返回图标
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

		// The flight number comes from the shared FlightDetailManager singleton, so that flight
		// must already be loaded there when this screen opens.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();

		String isOffInCn = "进港";
		if ("A".equals(isOffInStr)) {
			isOffInCn = "进港";
		} else if ("D".equals(isOffInStr)) {
			isOffInCn = "出港";
		}

		// The direction word is joined straight onto the flight number with no space between them,
		// and the white span covers the whole string from 0 to its length.
		SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn + flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(msp);

		getSupportActionBar().setDisplayShowCustomEnabled(true);

		// Starts empty so the adapter can report zero groups before the first draw.
		wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoBackTrailerKey>();

		refresh_but = (Button) findViewById(R.id.refresh_but);

		cargoListView = (ExpandableListView) findViewById(R.id.cargoList);

		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);

		selType = (Spinner) findViewById(R.id.selType);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide animation and then falls through into the Home case, so it
		// is consumed like Home and Menu; every other key returns false and is not handled here.
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				finish();
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);

			case KeyEvent.KEYCODE_HOME: {

				flag = true;

				break;
			}
			case KeyEvent.KEYCODE_MENU: {
				flag = true;

				break;
			}
			default: {
				flag = false;
				break;
			}
		}
		return flag;
	}

	/**
	 * Created on the main thread in onCreate, so messages posted to it run on the UI thread, where
	 * the adapter may be refreshed.
	 */
	class MyHandler extends Handler {
		public MyHandler() {}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Codes 157 and 164 take the same path: reread the manager's list and redraw.
				case 157:
				case 164:

					displayDFlightCargoBackList();// 显示货单列表
					break;

				case 20: {

					// Code 20 closes the screen without the slide animation that back and Up use.
					NewFlowDCPCargoPullBackActivity.this.finish();

					break;
				}

			}

		}

	}

	/**
	 * Groups are the trailer-key entries of wlNewCargoTrailerKeyList and children are each entry's
	 * cargo list; ids are plain positions and hasStableIds is false, so the list view does not
	 * rely on ids staying the same across changes.
	 */
	class CargoAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		public CargoAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Reads the group's cargo list directly; for a null list getChildrenCount reports 0, so
		 * the list view asks for no children of that group.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList().get(childPosition);
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			CargoChildHolder cargoChildHolder;

			// View-holder reuse: a new row is inflated and its views are looked up once, and
			// recycled rows get them back from the tag.
			if (convertView == null) {
				cargoChildHolder = new CargoChildHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);
				cargoChildHolder.item_check = (ImageView) convertView.findViewById(R.id.item_check);

				cargoChildHolder.goodCode_content = (ScrollTextView) convertView.findViewById(R.id.goodCode_content);
				cargoChildHolder.uld_content = (ScrollTextView) convertView.findViewById(R.id.uld_content);// 横向滚动的TextView
				cargoChildHolder.weight_content = (ScrollTextView) convertView.findViewById(R.id.weight_content);// 横向滚动的TextView
				cargoChildHolder.volumn_content = (ScrollTextView) convertView.findViewById(R.id.volumn_content);// 横向滚动的TextView
				cargoChildHolder.loadDescript_content = (ScrollTextView) convertView.findViewById(R.id.loadDescript_content);// 横向滚动的TextView

				convertView.setTag(cargoChildHolder);

			} else {
				cargoChildHolder = (CargoChildHolder) convertView.getTag();

			}

			// Stripes by position inside the group: odd children (1, 3, ...) get the single
			// selector and even ones (0, 2, ...) the double one.
			if (childPosition % 2 == 1) {

				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);

			} else if (childPosition % 2 == 0) {

				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);

			}
			final WlNewDFlightCargoBack wlNewCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList()
					.get(childPosition);

			// 显示设定
			cargoChildHolder.goodCode_content.setText(wlNewCargoHandover.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewCargoHandover.getUldType());

			// intValue drops the fraction of each weight, so 120.8 shows as 120, and a missing
			// weight shows "--"; the cell reads cargo/mail/gross, such as 120/--/300 when the mail
			// weight is null.
			String cargoWeightStr = "--";
			if (wlNewCargoHandover.getCargoWeight() != null) {
				cargoWeightStr = wlNewCargoHandover.getCargoWeight().intValue() + "";
			}

			String mailWeightStr = "--";
			if (wlNewCargoHandover.getMailWeight() != null) {
				mailWeightStr = wlNewCargoHandover.getMailWeight().intValue() + "";
			}

			String grossWeightStr = "--";
			if (wlNewCargoHandover.getGrossWeight() != null) {
				grossWeightStr = wlNewCargoHandover.getGrossWeight().intValue() + "";
			}

			cargoChildHolder.weight_content.setText(cargoWeightStr + "/" + mailWeightStr + "/" + grossWeightStr);

			// A missing volume shows a single dash rather than the double dash used for the other
			// cells.
			cargoChildHolder.volumn_content.setText(wlNewCargoHandover.getGrossVolume() == null ? "-" : wlNewCargoHandover.getGrossVolume()
					.intValue()
					+ "");

			// Codes 1 to 4 become a number-and-label text; any other non-null code is shown
			// unchanged, and null becomes "--" below.
			String priorityStr = wlNewCargoHandover.getPriority();
			if ("1".equals(priorityStr)) {
				priorityStr = "1.先装";
			} else if ("2".equals(priorityStr)) {
				priorityStr = "2.后装";
			} else if ("3".equals(priorityStr)) {
				priorityStr = "3.实配";
			} else if ("4".equals(priorityStr)) {
				priorityStr = "4.预拉";

			}

			// Priority and remark share one cell, separated by a bar, and each falls back to "--"
			// when null.
			cargoChildHolder.loadDescript_content.setText((priorityStr == null ? "--" : priorityStr) + "|"
					+ (wlNewCargoHandover.getCargoRemark() == null ? "--" : wlNewCargoHandover.getCargoRemark()));

			// The check icon is hidden on every child row; a tap opens the details instead of
			// selecting the row.
			cargoChildHolder.item_check.setVisibility(View.GONE);

			// The listener captures the final item this recycled row shows at bind time, and it is
			// replaced on each bind, so a tap always opens the cargo currently displayed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wlNewDFlightCargoBackToUpdate = wlNewCargoHandover;

					// Dialog 41 is built in onCreateDialog from the field set just above; the
					// cancel and back handlers call removeDialog, so the next tap rebuilds the
					// dialog for the new item instead of reusing a cached one.
					showDialog(41);
				}
			});

			return convertView;
		}// getChildView() complete

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {

			// Children report as not selectable, so taps are handled only by the row click
			// listener set in getChildView.
			return false;
		}

		public int getChildrenCount(int groupPosition) {
			// A group whose cargo list is null counts as having no children.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList() == null ? 0 : wlNewCargoTrailerKeyList.get(
					groupPosition).getWlNewDFlightCargoBackList().size();
		}

		public Object getGroup(int groupPosition) {
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		public int getGroupCount() {
			return wlNewCargoTrailerKeyList.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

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

			// The check icon is hidden on every group row.
			cargoGroupHolder.item_check.setVisibility(View.GONE);
			final WlNewDCargoBackTrailerKey wlNewDCargoBackTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);

			// Expansion is reapplied from cargoExpandSet on every bind, so each group keeps its
			// state by key after the list is replaced or reordered.
			if (cargoExpandSet.contains(wlNewDCargoBackTrailerKey.getKey())) {
				cargoListView.expandGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detaildown);
			} else {
				cargoListView.collapseGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detail);
			}

			final CargoGroupHolder holder = cargoGroupHolder;
			// This listener takes the group row's tap in place of the list view's default toggle,
			// so the arrow icon, the expanded state and cargoExpandSet all change together.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cargoListView.isGroupExpanded(groupPosition)) {
						holder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
						cargoExpandSet.remove(wlNewDCargoBackTrailerKey.getKey());
					} else {
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
						cargoExpandSet.add(wlNewDCargoBackTrailerKey.getKey());
					}

				}
			});

			// 显示设定
			cargoGroupHolder.name_text.setText(wlNewDCargoBackTrailerKey.getKey());

			// The add button is hidden in every group on this screen.
			cargoGroupHolder.addItem_but.setVisibility(View.GONE);

			return convertView;
		}

		@Override
		public boolean hasStableIds() {

			return false;
		}

	}

	// ViewHolder，优化Listview
	public final class CargoGroupHolder {
		public ImageView item_check;
		public TextView name_text;
		public ImageButton addItem_but;
		public ImageView arrowImage;
	}

	/**
	 * Holds a child row's views; every text cell is a ScrollTextView.
	 */
	public final class CargoChildHolder {
		public ImageView item_check;
		// 调整好间距的TextView
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;

	}

	/**
	 * Only builds the two listeners; listenerEvent attaches them afterwards.
	 */
	private void setListener() {

		selType_spinner_listener = new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long id) {
				// A new status choice resets expansion: the set is emptied and the flag raised, so
				// the next redraw opens every group of the new result.
				isExpandedTotelFlag = true;
				cargoExpandSet.clear();

				currentState = index;

				// Indexes 0 to 4 each send a different status query for flightIdStr; any other
				// index sends nothing.
				if (currentState == 0) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr),
							1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 1) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverNoReceivedCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 2) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverNotStartCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 3) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverInProgressCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 4) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverFinishedQuery(flightIdStr),
							1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		};

		// Resends the query for the current spinner index without touching expansion state, so a
		// refresh keeps the groups the user opened or closed.
		refresh_but_cl = new View.OnClickListener() {
			public void onClick(View v) {

				if (currentState == 0) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr),
							1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 1) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverNoReceivedCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 2) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverNotStartCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 3) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverInProgressCargosQuery(
							flightIdStr), 1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				} else if (currentState == 4) {

					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewBackOffcargoDriverFinishedQuery(flightIdStr),
							1, NewFlowDCPCargoPullBackActivity.this);
					sendTask.execute();

				}

			}
		};

	}

	private void listenerEvent() {
		// Android normally reports a spinner's initial selection once it is laid out, so attaching
		// this listener also triggers the first query.
		selType.setOnItemSelectedListener(selType_spinner_listener);

		refresh_but.setOnClickListener(refresh_but_cl);

	}

	/**
	 * Only id 41 builds a dialog: a read-only cargo detail view filled from
	 * wlNewDFlightCargoBackToUpdate.
	 */
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;

		switch (id) {
			case 41: {
				dialog = new Dialog(NewFlowDCPCargoPullBackActivity.this, R.style.popDialog);
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

				LayoutInflater flater = LayoutInflater.from(NewFlowDCPCargoPullBackActivity.this);

				View dilogView = flater.inflate(R.layout.newflow_addgood_dlg, null);

				// 底部button
				final Button addgood_delete_but = (Button) dilogView.findViewById(R.id.delete_but);
				// Delete, OK and scan are hidden and every input is disabled or made unclickable,
				// leaving cancel or back as the ways to close the dialog.
				addgood_delete_but.setVisibility(View.GONE); // 设置不可见
				Button addgood_ok_but = (Button) dilogView.findViewById(R.id.ok_but);
				addgood_ok_but.setVisibility(View.GONE); // 设置不可见
				final Button addgood_cancel_but = (Button) dilogView.findViewById(R.id.cancel_but);

				// 标题
				final TextView addgood_title = (TextView) dilogView.findViewById(R.id.addgood_title);

				// 输入字段
				final EditText goodType_content = (EditText) dilogView.findViewById(R.id.goodType_content);
				goodType_content.setEnabled(false);
				final EditText uldType_content = (EditText) dilogView.findViewById(R.id.uldType_content);
				uldType_content.setClickable(false);
				final EditText goodCode_edit = (EditText) dilogView.findViewById(R.id.goodCode_edit);
				goodCode_edit.setClickable(false);
				final EditText goodAirway_edit = (EditText) dilogView.findViewById(R.id.goodAirway_edit);
				goodAirway_edit.setClickable(false);
				final EditText goodWeight_edit = (EditText) dilogView.findViewById(R.id.goodWeight_edit);
				goodWeight_edit.setClickable(false);
				final EditText mailWeight_edit = (EditText) dilogView.findViewById(R.id.mailWeight_edit);
				mailWeight_edit.setClickable(false);
				final EditText goodCount_edit = (EditText) dilogView.findViewById(R.id.goodCount_edit);
				goodCount_edit.setClickable(false);
				final EditText volume_edit = (EditText) dilogView.findViewById(R.id.volume_edit);
				volume_edit.setClickable(false);
				final TextView terminalStation_text = (TextView) dilogView.findViewById(R.id.terminalStation_text);
				terminalStation_text.setText("始发航站");
				final EditText terminalStation_edit = (EditText) dilogView.findViewById(R.id.terminalStation_edit);
				terminalStation_edit.setClickable(false);
				final EditText class_edit = (EditText) dilogView.findViewById(R.id.class_edit);
				class_edit.setClickable(false);
				final Spinner priority_spinner = (Spinner) dilogView.findViewById(R.id.priority_spinner);
				priority_spinner.setEnabled(false);
				final EditText remark_edit = (EditText) dilogView.findViewById(R.id.remark_edit);
				remark_edit.setClickable(false);
				final EditText specialcode1_edit = (EditText) dilogView.findViewById(R.id.specialcode1_edit);
				specialcode1_edit.setClickable(false);
				final EditText specialcode2_edit = (EditText) dilogView.findViewById(R.id.specialcode2_edit);
				specialcode2_edit.setClickable(false);
				final EditText specialcode3_edit = (EditText) dilogView.findViewById(R.id.specialcode3_edit);
				specialcode3_edit.setClickable(false);
				final EditText specialcode4_edit = (EditText) dilogView.findViewById(R.id.specialcode4_edit);
				specialcode4_edit.setClickable(false);
				final EditText specialcode5_edit = (EditText) dilogView.findViewById(R.id.specialcode5_edit);
				specialcode5_edit.setClickable(false);
				final EditText specialCount_edit = (EditText) dilogView.findViewById(R.id.specialCount_edit);
				specialCount_edit.setClickable(false);
				final EditText specialWeight_edit = (EditText) dilogView.findViewById(R.id.specialWeight_edit);
				specialWeight_edit.setClickable(false);
				final RadioGroup goodagreeset_rg = (RadioGroup) dilogView.findViewById(R.id.agreeset_rg);
				goodagreeset_rg.setEnabled(false);
				final RadioButton goodradioPlate_but = (RadioButton) dilogView.findViewById(R.id.radioPlate_but);
				goodradioPlate_but.setClickable(false);
				final RadioButton goodradioBox_but = (RadioButton) dilogView.findViewById(R.id.radioBox_but);
				goodradioBox_but.setClickable(false);
				final RadioButton goodradioBase_but = (RadioButton) dilogView.findViewById(R.id.radioBase_but);
				goodradioBase_but.setClickable(false);
				final EditText plateCode_edit = (EditText) dilogView.findViewById(R.id.plateCode_edit);
				plateCode_edit.setClickable(false);

				ImageButton goodcodeScan_but = (ImageButton) dilogView.findViewById(R.id.codeScan_but);
				goodcodeScan_but.setVisibility(View.GONE); // 设置不可见

				TextView datafrom_text = (TextView) dilogView.findViewById(R.id.datafrom_text);
				TextView createTime_text = (TextView) dilogView.findViewById(R.id.createTime_text);
				TextView handLauncher_text = (TextView) dilogView.findViewById(R.id.handLauncher_text);
				TextView launchTime_text = (TextView) dilogView.findViewById(R.id.launchTime_text);
				TextView carryDriver_text = (TextView) dilogView.findViewById(R.id.carryDriver_text);
				TextView reciveTime_text = (TextView) dilogView.findViewById(R.id.reciveTime_text);
				TextView carryStartTime_text = (TextView) dilogView.findViewById(R.id.carryStartTime_text);
				TextView carryEndTime_text = (TextView) dilogView.findViewById(R.id.carryEndTime_text);

				if (wlNewDFlightCargoBackToUpdate != null) {
					addgood_title.setText("查看明细");
					goodType_content.setText(wlNewDFlightCargoBackToUpdate.getCargoType());
					uldType_content.setText(wlNewDFlightCargoBackToUpdate.getUldType());
					goodCode_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoNo());
					goodAirway_edit.setText(wlNewDFlightCargoBackToUpdate.getAirline());

					// Two fixed decimals, so 12.5 shows as 12.50; null numbers leave the field
					// empty rather than showing dashes as the list does.
					DecimalFormat df = new DecimalFormat("0.00");

					goodWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoWeight() == null ? "" : df
							.format(wlNewDFlightCargoBackToUpdate.getCargoWeight()));
					mailWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getMailWeight() == null ? "" : df
							.format(wlNewDFlightCargoBackToUpdate.getMailWeight()));
					goodCount_edit.setText(wlNewDFlightCargoBackToUpdate.getPieces() == null ? "" : wlNewDFlightCargoBackToUpdate.getPieces()
							+ "");
					volume_edit.setText(wlNewDFlightCargoBackToUpdate.getGrossVolume() == null ? "" : df.format(wlNewDFlightCargoBackToUpdate
							.getGrossVolume()));
					terminalStation_edit.setText(wlNewDFlightCargoBackToUpdate.getDestinationAirport());
					class_edit.setText(wlNewDFlightCargoBackToUpdate.getCabin());

					String priorityStr = wlNewDFlightCargoBackToUpdate.getPriority();
					if (priorityStr != null) {
						// Priority codes start at 1 while spinner positions start at 0, so code
						// "3" selects position 2; a null code leaves the spinner at its default.
						priority_spinner.setSelection(Integer.valueOf(priorityStr) - 1);
					}

					remark_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoRemark());
					specialcode1_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode1());
					specialcode2_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode2());
					specialcode3_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode3());
					specialcode4_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode4());
					specialcode5_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode5());
					specialCount_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoPieces() == null ? "" : wlNewDFlightCargoBackToUpdate
							.getSpecialCargoPieces()
							+ "");
					specialWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoWeight() == null ? "" : df
							.format(wlNewDFlightCargoBackToUpdate.getSpecialCargoWeight()));

					String trailerType = wlNewDFlightCargoBackToUpdate.getTrailerType();

					// Trailer type B, X or D checks the matching radio button; any other value
					// leaves none of them checked.
					if ("B".equals(trailerType)) {
						goodradioPlate_but.setChecked(true);
					} else if ("X".equals(trailerType)) {
						goodradioBox_but.setChecked(true);
					} else if ("D".equals(trailerType)) {
						goodradioBase_but.setChecked(true);
					}

					plateCode_edit.setText(wlNewDFlightCargoBackToUpdate.getTrailerCode());

					datafrom_text.setText(wlNewDFlightCargoBackToUpdate.getDataSource());
					createTime_text.setText(wlNewDFlightCargoBackToUpdate.getCreatedTime());
					handLauncher_text.setText(wlNewDFlightCargoBackToUpdate.getStartorName());
					launchTime_text.setText(wlNewDFlightCargoBackToUpdate.getStartTime());

					carryDriver_text.setText(wlNewDFlightCargoBackToUpdate.getDriverName());
					reciveTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverReceiveTime());
					carryStartTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverStartTime());
					carryEndTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverEndTime());

				}

				addgood_cancel_but.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// Calls removeDialog rather than dismiss, so the activity drops its cached
						// dialog and the next row tap builds a new one.
						removeDialog(41);

					}
				});

				dialog.setContentView(dilogView);

				Display gooddisplaySystime = getWindowManager().getDefaultDisplay();

				// Size steps by screen width: up to 500 gives 440 by 740, up to 800 gives 600 by
				// 1000 and up to 1100 gives 850 by 1450, so a 720-wide screen gets 600 by 1000;
				// wider screens keep the window's default size.
				if (gooddisplaySystime.getWidth() <= 500) {

					lp.width = 440;
					// dialog的高
					lp.height = 740;
				} else if (gooddisplaySystime.getWidth() <= 800) {
					lp.width = 600;

					lp.height = 1000;
				} else if (gooddisplaySystime.getWidth() <= 1100) {
					lp.width = 850;

					lp.height = 1450;
				}

				dialog.getWindow().setAttributes(lp);
				break;
			}

		}

		// Back removes the dialog and then falls through into the Home case; Back, Home, Call,
		// Star, Sym and Menu are consumed, and other keys are passed on.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean returnFlag = false;

				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK: {
						removeDialog(id);
					}
					case KeyEvent.KEYCODE_HOME: {

						returnFlag = true;
						break;
					}
					case KeyEvent.KEYCODE_CALL: {

						returnFlag = true;
						break;
					}
					case KeyEvent.KEYCODE_STAR: {

						returnFlag = true;
						break;
					}
					case KeyEvent.KEYCODE_SYM: {

						returnFlag = true;
						break;
					}
					case KeyEvent.KEYCODE_MENU: {

						returnFlag = true;
						break;
					}
					default: {
						returnFlag = false;
						break;
					}
				}
				return returnFlag;
			}
		});
		// Touches outside the dialog do not close it, so it stays open until cancel or back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();

		return dialog;
	}

	private void displayDFlightCargoBackList() {

		// Takes whatever grouped list the manager holds now; the adapter reads this field, so
		// replacing it and notifying is enough to redraw.
		wlNewCargoTrailerKeyList = NewDFlightCargoBackMapManager.getInstance().getCargoMapDisplay();
		if (wlNewCargoTrailerKeyList != null) {
			// On the first draw after creation or after a spinner change, every key is added and
			// all groups open; clearing the flag afterwards lets later redraws keep the user's
			// choices.
			if (isExpandedTotelFlag) {
				for (WlNewDCargoBackTrailerKey wlNewDCargoBackTrailerKey : wlNewCargoTrailerKeyList) {
					cargoExpandSet.add(wlNewDCargoBackTrailerKey.getKey());
				}
			}

			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			isExpandedTotelFlag = false;
		} else {
			// A null result shows an empty list instead of leaving the previous groups on screen.
			wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoBackTrailerKey>();
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
		}
	}

}
