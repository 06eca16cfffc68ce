/*
 * Shows one flight's cargo handover items grouped under trailer keys in an expandable list. The
 * user can tick single items or whole groups and send them to be started, and can open dialogs to
 * add trailers, add, edit or delete one cargo item, and attach unknown cargo to a trailer. Group
 * data comes from the NewAFlightCargoHandoverMapManager singleton, and every change goes out
 * through an HTTPSendTask. MyHandler, published in GlobalVar for the activity's lifetime, reloads
 * the list or re-sends the not-started query when it receives matching messages. Ticked ids live
 * in activity-level sets shared by the two adapters and the button listeners, and dialogs are
 * built through the showDialog/onCreateDialog path, with removeDialog forcing a fresh build on
 * each opening.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlNewACargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewAFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen for one flight within one flow, named by the FLOWCODE, FLOWNAME and FLIGHTID intent
 * extras. All UI state is kept in fields so that the inner adapters, the handler and the dialog
 * listeners read and change the same objects.
 */
public class NewFlowACHCargoLaunchActivity extends SherlockActivity
{
	private ExpandableListView cargoListView;
	private CheckBox shownolaunch_cboxbut;
	private Button addBox_but;
	private Button addGood_but;
	private Button launchHand_but;
	/**
	 * Used only in this class through flightIdStr and flowNameStr; the flow code is read from the
	 * intent but not passed on by the shown code.
	 */
	private String flowCodeStr;// 流程编码
	private String flowNameStr;// 流程名称
	/**
	 * Passed as the first argument of every request this screen sends, so each query, add, change,
	 * delete and start targets this flight.
	 */
	private String flightIdStr;// 航班ID

	/**
	 * Assigned only when dialog 40 is built; MyHandler writes scan text into it.
	 */
	private EditText codeinput_edit;
	/**
	 * Assigned only when dialog 41 is built; MyHandler writes scan text into it and the save
	 * handler reads it as the trailer code.
	 */
	private EditText plateCode_edit;
	/**
	 * Typed as the base class but always a CargoAdapter; other code only calls
	 * notifyDataSetChanged on it.
	 */
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	/**
	 * Group list that CargoAdapter reads on every call; displayAFlightCargoHandoverList replaces
	 * the reference instead of copying into it, so the adapter must keep reading this field rather
	 * than a private copy.
	 */
	List<WlNewACargoHandTrailerKey> wlNewCargoTrailerKeyList;

	/**
	 * Keys of the groups to show expanded. getGroupView expands or collapses each group to match
	 * this set on every bind, so the set, not the list view, decides expansion and must change
	 * together with expandGroup and collapseGroup.
	 */
	private Set<String> cargoExpandSet = new HashSet<String>();// 用于列表展开收缩标识

	/**
	 * Backing list for UnknowCargoAdapter in dialog 42; set to the manager's full unknown list
	 * when the dialog is built and to a filtered list as the code box changes, with a null result
	 * replaced by an empty list.
	 */
	private List<WlNewAFlightCargoHandover> unknowCargoList = new ArrayList<WlNewAFlightCargoHandover>();
	private Set<Long> unknowCargIdToLoadSet = new HashSet<Long>();// 待加入板车的未知货单ID

	/**
	 * Item that dialog 41 edits; null means dialog 41 opens in add mode. When set by a child row
	 * click it is the very object held in the displayed list, so saving writes into that row's
	 * object before any reply. It starts as an empty object, which is why the add button sets it
	 * to null first.
	 */
	private WlNewAFlightCargoHandover wlNewAFlightCargoHandoverToUpdate = new WlNewAFlightCargoHandover(); // 待修改明细
	/**
	 * Ids of cargo ticked for starting, written by both child and group tick boxes and read by
	 * CargoAdapter to draw each child box.
	 */
	private Set<Long> readyToStartCargoIdSet = new HashSet<Long>();// 用于待开提交ID
	/**
	 * Keys of groups whose header box is ticked. A header tick adds all of that group's child ids
	 * to readyToStartCargoIdSet, and the header icon is drawn only from this set.
	 */
	private Set<String> readyToStartCargoParentKeySet = new HashSet<String>();// 用于待开提交父key

	/**
	 * Order matters here: the theme is set before super.onCreate and setContentView, the handler
	 * is published before any request is sent, and init must find the views before setListener
	 * builds the listeners and listenerEvent attaches them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newflowcargo_launchlist);

		// Publishing the handler lets code outside this class post scan results and request
		// outcomes to this screen; onDestroy clears it again.
		GlobalVar.newFlowACHCargoLaunchHandler = new MyHandler();

		flowCodeStr = getIntent().getStringExtra("FLOWCODE");
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		// A missing extra leaves the field null, and that null is then passed into every request
		// built for this flight.
		flightIdStr = getIntent().getStringExtra("FLIGHTID"); // 航班Id

		init();
		setListener();
		listenerEvent();

		// Draws whatever the manager already holds; because isExpandedTotelFlag starts true, every
		// group of this first load is expanded.
		displayAFlightCargoHandoverList();// 根据map显示
	}

	/**
	 * Returns true without inflating anything, so the action bar shows only the up arrow enabled
	 * in init.
	 */
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{

		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared after super.onDestroy so that anything posting through GlobalVar afterwards
		// finds null instead of the handler of a finished screen.
		GlobalVar.newFlowACHCargoLaunchHandler = null;
	}

	/**
	 * The up arrow behaves like Back in onKeyDown: finish, then slide this screen out to the
	 * right; any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		boolean ret = false;
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	/**
	 * Builds the action bar and finds the list and buttons. The title joins the flow name, a word
	 * chosen from the flight detail's isoffin value and the flight number; for flow name "X",
	 * isoffin "D" and flight "AB123" it reads "X 出港AB123". Any isoffin other than "A" or "D",
	 * including null, keeps the default "进港".
	 */
	private void init()
	{
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		String isOffInStr = FlightDetailManager.getInstance().getFlightDetailInfo().getIsoffin();
		String isOffInCn = "进港";

		if ("A".equals(isOffInStr))
		{
			isOffInCn = "进港";
		}
		else if ("D".equals(isOffInStr))
		{
			isOffInCn = "出港";
		}

		SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn + flightNoTitle);
		// Paints the whole title white by spanning from 0 to the full length.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		shownolaunch_cboxbut = (CheckBox) findViewById(R.id.shownolaunch_cboxbut);
		addBox_but = (Button) findViewById(R.id.addBox_but);
		addGood_but = (Button) findViewById(R.id.addGood_but);
		launchHand_but = (Button) findViewById(R.id.launchHand_but);

		// Starts empty so getGroupCount returns zero until displayAFlightCargoHandoverList
		// replaces the list.
		wlNewCargoTrailerKeyList = new ArrayList<WlNewACargoHandTrailerKey>();
		cargoListView = (ExpandableListView) findViewById(R.id.cargoList);
		// The adapter is attached once here; later redraws only call notifyDataSetChanged on it.
		wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);

	}

	/**
	 * 设置按键功能监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes with the slide animation and then falls through to the shared return true,
		// so Back, Menu and Home are all consumed; every other key returns false without calling
		// the superclass.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			return true;
		}
		return false;
	}

	/**
	 * Created in setListener and attached in listenerEvent; kept as fields so the two steps can
	 * run separately.
	 */
	private View.OnClickListener shownolaunch_cboxbut_cl;
	private View.OnClickListener addBox_but_cl;
	private View.OnClickListener addGood_but_cl;
	private View.OnClickListener launchHand_but_cl;

	/**
	 * 设置click监听
	 */
	private void setListener()
	{
		// The check box chooses the query: checked asks only for not-started cargo, unchecked asks
		// for all cargo. Both branches clear cargoExpandSet and raise isExpandedTotelFlag, so the
		// next list load expands every group again.
		shownolaunch_cboxbut_cl = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (shownolaunch_cboxbut.isChecked())
				{
					isExpandedTotelFlag = true;
					cargoExpandSet.clear();
					// Only sends the query; the list is redrawn later, when MyHandler receives a
					// message that calls displayAFlightCargoHandoverList.
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoNotStartCargosQuery(
							flightIdStr), 1, NewFlowACHCargoLaunchActivity.this);
					sendTask.execute();
				}
				else
				{
					isExpandedTotelFlag = true;
					cargoExpandSet.clear();
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoAllCargosQuery(flightIdStr),
							1, NewFlowACHCargoLaunchActivity.this);
					sendTask.execute();
				}
			}
		};

		addBox_but_cl = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Dialog 40 collects trailer codes and a trailer type.
				showDialog(40);
			}
		};

		addGood_but_cl = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Null switches dialog 41 to add mode; without it the dialog would open on the
				// last edited item.
				wlNewAFlightCargoHandoverToUpdate = null;
				showDialog(41);
			}
		};
		launchHand_but_cl = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Nothing is sent while no cargo is ticked; the user only gets a toast.
				if (readyToStartCargoIdSet == null || readyToStartCargoIdSet.size() == 0)
				{
					Toast.makeText(getApplicationContext(), "请选择要交接的货物", Toast.LENGTH_SHORT).show();
					return;
				}

				// Gson writes the id set as a JSON array, so ids 5 and 9 become "[5,9]" or
				// "[9,5]", since a HashSet keeps no fixed order.
				Type listType = new TypeToken<Set<Long>>()
				{
				}.getType();
				Gson gson = new Gson();
				String haveInputCodeStr = gson.toJson((Set<Long>) readyToStartCargoIdSet, listType);
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoStart(flightIdStr, haveInputCodeStr),
						1, NewFlowACHCargoLaunchActivity.this);
				sendTask.execute();
				// Both selection sets are cleared as soon as the request starts rather than when
				// it succeeds, and the redraw then shows every box unticked.
				readyToStartCargoIdSet.clear();
				readyToStartCargoParentKeySet.clear();
				wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			}
		};
	}

	/**
	 * 事件监听
	 */
	private void listenerEvent()
	{
		// Must run after setListener, because before that all four listener fields are still null.
		shownolaunch_cboxbut.setOnClickListener(shownolaunch_cboxbut_cl);
		addBox_but.setOnClickListener(addBox_but_cl);
		addGood_but.setOnClickListener(addGood_but_cl);
		launchHand_but.setOnClickListener(launchHand_but_cl);
	}

	/**
	 * 根据NewAFlightCargoHandoverMapManager来进行map显示
	 */
	private boolean isExpandedTotelFlag = true;

	/**
	 * Reloads the grouped list from the manager and redraws it. If the manager returns null,
	 * nothing changes and the flag stays set, so a later successful load still expands all.
	 * Otherwise, when the flag is set, every group key is added to cargoExpandSet before the
	 * redraw; clearing the flag afterwards lets later reloads keep the groups the user collapsed.
	 */
	private void displayAFlightCargoHandoverList()
	{

		// The field is replaced here before the null check, so a null result also becomes the
		// adapter's list.
		wlNewCargoTrailerKeyList = NewAFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
		if (wlNewCargoTrailerKeyList != null)
		{
			if (isExpandedTotelFlag)
			{
				for (WlNewACargoHandTrailerKey wlNewACargoHandTrailerKey : wlNewCargoTrailerKeyList)
				{
					cargoExpandSet.add(wlNewACargoHandTrailerKey.getKey());
				}
			}

			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			isExpandedTotelFlag = false;
		}
	}

	/**
	 * Created on the main thread in onCreate, so messages run on the UI thread and may touch
	 * views. It dispatches on msg.what: two scan codes fill dialog fields, one set of codes
	 * re-sends the not-started query, two codes reload the list from the manager, and 20 closes
	 * the screen.
	 */
	class MyHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Bundle b = null;
			switch (msg.what)
			{
			// 板车扫码返回
			case GlobalVar.WHAT_SCANSUC1:
				// Only a scan whose bundle carries the title SCANTYPE_NEWINCARGOLAUNCHCODE changes
				// the trailer code box; others are ignored.
				b = msg.getData();
				String scanType = b.getString("SCANTYPE_TITLE");

				if ("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType))
				{
					String scanContent = b.getString("SCAN_CONTENT");
					codeinput_edit.setText(scanContent);
				}
				break;
			// 货物明细扫码返回
			case GlobalVar.WHAT_SCANSUC2:
				// Same check as the trailer scan, but the text goes into dialog 41's trailer code
				// box.
				b = msg.getData();
				String scanType1 = b.getString("SCANTYPE_TITLE");

				if ("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType1))
				{
					String scanContent = b.getString("SCAN_CONTENT");
					plateCode_edit.setText(scanContent);
				}
				break;
			// 重新查询未交接货物
			case 156:
			// Each of these codes sends the not-started query for this flight whatever the check
			// box state is.
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoNotStartCargosQuery(flightIdStr),
						1, NewFlowACHCargoLaunchActivity.this);
				sendTask.execute();
				break;
			// 刷新货物列表
			case 157:
			// These codes only redraw from the manager's current data; no request is sent.
			case 163:
				displayAFlightCargoHandoverList();
				break;
			// 返回上层页面
			case 20:
				// Closes the screen without the slide animation used by Back and the up arrow.
				finish();
				break;
			}
		}
	}

	/**
	 * Builds dialog 40 (add trailers), 41 (add or edit one cargo item) or 42 (attach unknown cargo
	 * to a trailer), then adds shared key handling, blocks outside touches and shows it. The
	 * framework keeps the returned dialog under its id, so each close path calls removeDialog(id)
	 * to make the next showDialog rebuild from the current fields. Only ids 40, 41 and 42 are
	 * handled.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle b)
	{
		Dialog dialog = null;
		LayoutInflater inflater = null;
		View view = null;
		WindowManager.LayoutParams params;

		switch (id)
		{
		case 40:
			// All three dialogs use the popDialog style and a freshly inflated layout; params is
			// read before the content is set and written back after sizing.
			dialog = new Dialog(this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.newflow_addbox_dlg, null);// 获得布局文件
			final RadioGroup agreeset_rg = (RadioGroup) view.findViewById(R.id.agreeset_rg);
			final RadioButton radioPlate_but = (RadioButton) view.findViewById(R.id.radioPlate_but);
			final RadioButton radioBox_but = (RadioButton) view.findViewById(R.id.radioBox_but);
			final RadioButton radioBase_but = (RadioButton) view.findViewById(R.id.radioBase_but);

			// Plate is preselected and its id stored now because the group listener only fires on
			// a later change.
			radioPlate_but.setChecked(true);
			// Without this seed, checkedIdSave would keep the choice from a previous opening of
			// this dialog.
			checkedIdSave = radioPlate_but.getId();
			// Stored in a field, not a local, so MyHandler can write scan results into it.
			codeinput_edit = (EditText) view.findViewById(R.id.codeinput_edit);
			ImageButton codeScan_but = (ImageButton) view.findViewById(R.id.codeScan_but);
			ImageButton addCode_but = (ImageButton) view.findViewById(R.id.addCode_but);
			final EditText haveInputCode_edit = (EditText) view.findViewById(R.id.haveInputCode_edit);
			Button name_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button name_cancel_but = (Button) view.findViewById(R.id.cancel_but);

			agreeset_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					checkedIdSave = checkedId;
				}
			});

			// Opens the scanner screen tagged SCANTYPE_NEWINCARGOLAUNCH1 with startActivity, not
			// for a result.
			codeScan_but.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setClass(NewFlowACHCargoLaunchActivity.this, MipcaActivityCapture.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_NEWINCARGOLAUNCH1");
					startActivity(intent);
				}
			});
			addCode_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// 获取已输入的板车号记录，并加入到已输入记录里
					String haveRecord = haveInputCode_edit.getText().toString();
					// Each tap appends the typed code and a semicolon, so adding "B1" and then
					// "B2" gives "B1;B2;"; an empty input box still appends a lone ";".
					haveRecord = haveRecord + codeinput_edit.getText().toString() + ";";
					haveInputCode_edit.setText(haveRecord);
					codeinput_edit.setText("");
				}

			});

			// Sends the collected code string with one type letter picked from checkedIdSave: B
			// for the plate button, X for the box button, D for the base button. If checkedIdSave
			// matches none of them, the type is sent as an empty string.
			name_ok_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String haveInputCodeStr = haveInputCode_edit.getText().toString();
					// Only an empty list of collected codes is rejected, and the dialog stays
					// open.
					if (haveInputCodeStr == null || haveInputCodeStr.length() <= 0)
					{
						Toast.makeText(getApplicationContext(), "请加入编号", Toast.LENGTH_SHORT).show();
					}
					else
					{
						String trailerType = "";
						// 板车
						if (checkedIdSave == radioPlate_but.getId())
						{

							trailerType = "B";
						}
						// 箱体
						else if (checkedIdSave == radioBox_but.getId())
						{

							trailerType = "X";
						}
						// 底盘
						else if (checkedIdSave == radioBase_but.getId())

						{

							trailerType = "D";
						}

						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoTrailerAdd(flightIdStr,
								trailerType, haveInputCodeStr), 1, NewFlowACHCargoLaunchActivity.this);
						sendTask.execute();
						// Closed as soon as the request starts, without waiting for its reply.
						removeDialog(40);
					}

				}
			});

			name_cancel_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					removeDialog(40);
				}
			});

			dialog.setContentView(view);

			// Size is picked from the display width in pixels: up to 500 gives 440x640, up to 800
			// gives 600x800, up to 1100 gives 850x1150; a wider display keeps the window's own
			// size. A 720-pixel display, for example, gets 600x800.
			Display displaySystime = getWindowManager().getDefaultDisplay();
			if (displaySystime.getWidth() <= 500)
			{
				params.width = 440;
				params.height = 640;
			}
			else if (displaySystime.getWidth() <= 800)
			{
				params.width = 600;
				params.height = 800;
			}
			else if (displaySystime.getWidth() <= 1100)
			{
				params.width = 850;
				params.height = 1150;
			}

			dialog.getWindow().setAttributes(params);
			break;
		case 41:// 添加或修改货物明细
			// Dialog 41 has one layout for both modes; wlNewAFlightCargoHandoverToUpdate decides
			// which mode is filled in.
			dialog = new Dialog(this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.newflow_addgood_dlg, null);// 获得布局文件
			Button addgood_delete_but = (Button) view.findViewById(R.id.delete_but);
			Button addgood_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button addgood_cancel_but = (Button) view.findViewById(R.id.cancel_but);

			TextView addgood_title = (TextView) view.findViewById(R.id.addgood_title);
			final EditText goodType_content = (EditText) view.findViewById(R.id.goodType_content);
			final EditText uldType_content = (EditText) view.findViewById(R.id.uldType_content);
			final EditText goodCode_edit = (EditText) view.findViewById(R.id.goodCode_edit);
			final EditText goodAirway_edit = (EditText) view.findViewById(R.id.goodAirway_edit);
			final EditText goodWeight_edit = (EditText) view.findViewById(R.id.goodWeight_edit);
			final EditText mailWeight_edit = (EditText) view.findViewById(R.id.mailWeight_edit);
			final EditText goodCount_edit = (EditText) view.findViewById(R.id.goodCount_edit);
			final EditText volume_edit = (EditText) view.findViewById(R.id.volume_edit);

			TextView terminalStation_text = (TextView) view.findViewById(R.id.terminalStation_text);
			// The label text is set in code at build time, for both add and edit mode.
			terminalStation_text.setText("始发航站");
			final EditText terminalStation_edit = (EditText) view.findViewById(R.id.terminalStation_edit);
			final EditText class_edit = (EditText) view.findViewById(R.id.class_edit);

			final Spinner priority_spinner = (Spinner) view.findViewById(R.id.priority_spinner);
			final EditText remark_edit = (EditText) view.findViewById(R.id.remark_edit);

			final EditText specialcode1_edit = (EditText) view.findViewById(R.id.specialcode1_edit);
			final EditText specialcode2_edit = (EditText) view.findViewById(R.id.specialcode2_edit);
			final EditText specialcode3_edit = (EditText) view.findViewById(R.id.specialcode3_edit);
			final EditText specialcode4_edit = (EditText) view.findViewById(R.id.specialcode4_edit);
			final EditText specialcode5_edit = (EditText) view.findViewById(R.id.specialcode5_edit);
			final EditText specialCount_edit = (EditText) view.findViewById(R.id.specialCount_edit);
			final EditText specialWeight_edit = (EditText) view.findViewById(R.id.specialWeight_edit);

			final RadioGroup group1 = (RadioGroup) view.findViewById(R.id.agreeset_rg);
			final RadioButton goodradioPlate_but = (RadioButton) view.findViewById(R.id.radioPlate_but);
			final RadioButton goodradioBox_but = (RadioButton) view.findViewById(R.id.radioBox_but);
			final RadioButton goodradioBase_but = (RadioButton) view.findViewById(R.id.radioBase_but);

			// Kept in a field so MyHandler can fill it from a scan.
			plateCode_edit = (EditText) view.findViewById(R.id.plateCode_edit);
			ImageButton goodcodeScan_but = (ImageButton) view.findViewById(R.id.codeScan_but);

			TextView datafrom_text = (TextView) view.findViewById(R.id.datafrom_text);
			TextView createTime_text = (TextView) view.findViewById(R.id.createTime_text);
			TextView handLauncher_text = (TextView) view.findViewById(R.id.handLauncher_text);
			TextView launchTime_text = (TextView) view.findViewById(R.id.launchTime_text);
			TextView carryDriver_text = (TextView) view.findViewById(R.id.carryDriver_text);
			TextView reciveTime_text = (TextView) view.findViewById(R.id.reciveTime_text);
			TextView carryStartTime_text = (TextView) view.findViewById(R.id.carryStartTime_text);
			TextView carryEndTime_text = (TextView) view.findViewById(R.id.carryEndTime_text);

			// 修改状态
			if (wlNewAFlightCargoHandoverToUpdate != null)
			{
				// Edit mode: every field is filled from the item, numbers are shown with two
				// decimals so a weight of 12.5 appears as "12.50", and null numbers show as empty
				// boxes.
				addgood_title.setText("修改明细");
				addgood_ok_but.setText("修改");
				addgood_delete_but.setVisibility(View.VISIBLE);

				goodType_content.setText(wlNewAFlightCargoHandoverToUpdate.getCargoType());
				uldType_content.setText(wlNewAFlightCargoHandoverToUpdate.getUldType());
				goodCode_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCargoNo());
				goodAirway_edit.setText(wlNewAFlightCargoHandoverToUpdate.getAirline());
				DecimalFormat df = new DecimalFormat("0.00");
				goodWeight_edit
						.setText(wlNewAFlightCargoHandoverToUpdate.getCargoWeight() == null ? "" : df
								.format(wlNewAFlightCargoHandoverToUpdate.getCargoWeight()));
				mailWeight_edit.setText(wlNewAFlightCargoHandoverToUpdate.getMailWeight() == null ? "" : df
						.format(wlNewAFlightCargoHandoverToUpdate.getMailWeight()));
				goodCount_edit.setText(wlNewAFlightCargoHandoverToUpdate.getPieces() == null ? ""
						: wlNewAFlightCargoHandoverToUpdate.getPieces() + "");
				volume_edit.setText(wlNewAFlightCargoHandoverToUpdate.getGrossVolume() == null ? "" : df
						.format(wlNewAFlightCargoHandoverToUpdate.getGrossVolume()));
				terminalStation_edit.setText(wlNewAFlightCargoHandoverToUpdate.getDepartureAirport());
				class_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCabin());

				String priorityStr = wlNewAFlightCargoHandoverToUpdate.getPriority();
				if (priorityStr != null)
				{
					// Spinner positions start at zero, so priority "3" selects index 2.
					priority_spinner.setSelection(Integer.valueOf(priorityStr) - 1);
				}

				remark_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCargoRemark());

				specialcode1_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode1());
				specialcode2_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode2());
				specialcode3_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode3());
				specialcode4_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode4());
				specialcode5_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode5());
				specialCount_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoPieces() == null ? ""
						: wlNewAFlightCargoHandoverToUpdate.getSpecialCargoPieces() + "");
				specialWeight_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoWeight() == null ? "" : df
						.format(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoWeight()));

				// Only B, X or D checks a radio button; any other value leaves the checks as the
				// layout set them.
				String trailerType = wlNewAFlightCargoHandoverToUpdate.getTrailerType();
				if ("B".equals(trailerType))
				{
					goodradioPlate_but.setChecked(true);
				}
				else if ("X".equals(trailerType))
				{
					goodradioBox_but.setChecked(true);
				}
				else if ("D".equals(trailerType))
				{
					goodradioBase_but.setChecked(true);
				}

				plateCode_edit.setText(wlNewAFlightCargoHandoverToUpdate.getTrailerCode());
				datafrom_text.setText(wlNewAFlightCargoHandoverToUpdate.getDataSource());
				createTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getCreatedTime());

				handLauncher_text.setText(wlNewAFlightCargoHandoverToUpdate.getStartorName());

				launchTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getStartTime());

				carryDriver_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverName());
				reciveTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverReceiveTime());
				carryStartTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverStartTime());
				carryEndTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverEndTime());

			}
			else
			// 添加状态
			{
				// Add mode hides delete, since there is no stored item whose id could be sent.
				addgood_title.setText("添加明细");
				addgood_ok_but.setText("新增");
				addgood_delete_but.setVisibility(View.GONE);
			}

			priority_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{

					// Keeps only the text before the first dot of the chosen item, so an item
					// reading "2.后装" stores "2". prioritySelect is an activity field, so it keeps
					// the last choice from any earlier opening.
					TextView selectView = (TextView) arg1;
					prioritySelect = selectView.getText().toString();
					if (prioritySelect != null || prioritySelect.length() > 0)
					{
						String[] priorityArray = prioritySelect.split("\\.");
						prioritySelect = priorityArray[0];
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0)
				{

				}
			});
			// Same scanner as dialog 40 but tagged SCANTYPE_NEWINCARGOLAUNCH2.
			goodcodeScan_but.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setClass(NewFlowACHCargoLaunchActivity.this, MipcaActivityCapture.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_NEWINCARGOLAUNCH2");
					startActivity(intent);
				}
			});

			// Asks for confirmation in a separate AlertDialog and removes dialog 41 at once. The
			// confirm handler still works because removing the dialog leaves
			// wlNewAFlightCargoHandoverToUpdate set, and its id is what the delete request sends.
			addgood_delete_but.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(NewFlowACHCargoLaunchActivity.this);
					builder.setTitle("系统提示");
					builder.setMessage("确定删除所选货物吗？");
					builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoDeleteCargo(flightIdStr,
									String.valueOf(wlNewAFlightCargoHandoverToUpdate.getId())), 1,
									NewFlowACHCargoLaunchActivity.this);
							sendTask.execute();
						}
					});

					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{

						}
					});
					final AlertDialog dialog = builder.create();
					// The confirmation consumes Back, Home, Call, Star, Sym and Menu, and outside
					// touches are off, so only its two buttons close it.
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
					{
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						{
							switch (keyCode)
							{
							case KeyEvent.KEYCODE_HOME:
							case KeyEvent.KEYCODE_BACK:
							case KeyEvent.KEYCODE_CALL:
							case KeyEvent.KEYCODE_STAR:
							case KeyEvent.KEYCODE_SYM:
							case KeyEvent.KEYCODE_MENU:
								return true;
							default:

							}

							return false;
						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
					dialog.show();
					removeDialog(41);
				}
			});
			// Only cargo type is required. Each number box left empty becomes null; any other text
			// is parsed, so "12.5" in weight stores 12.5 while "12,5" raises
			// NumberFormatException, which shows a toast and returns with the dialog still open.
			addgood_ok_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (goodType_content.getText().toString() == null || goodType_content.getText().toString().equals(""))
					{
						Toast.makeText(getApplicationContext(), "请输入货物类型", Toast.LENGTH_SHORT).show();
					}
					else
					{
						try
						{
						// 新增
						if (wlNewAFlightCargoHandoverToUpdate == null)
						{
							// Add mode builds a fresh object, so nothing in the displayed list
							// changes until a reload.
							WlNewAFlightCargoHandover wlNewAFlightCargoHandoverToSave = new WlNewAFlightCargoHandover();
							wlNewAFlightCargoHandoverToSave.setCargoType(goodType_content.getText().toString());
							wlNewAFlightCargoHandoverToSave.setUldType(uldType_content.getText().toString());
							wlNewAFlightCargoHandoverToSave.setCargoNo(goodCode_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setAirline(goodAirway_edit.getText().toString());
							String goodWeight = goodWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setCargoWeight("".equals(goodWeight) ? null : Double
									.parseDouble(goodWeight));
							String mailWeight = mailWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setMailWeight("".equals(mailWeight) ? null : Double
									.parseDouble(mailWeight));
							String pieces = goodCount_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setPieces("".equals(pieces) ? null : Integer.parseInt(pieces));
							String volume = volume_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setGrossVolume("".equals(volume) ? null : Double.parseDouble(volume));
							wlNewAFlightCargoHandoverToSave.setDepartureAirport(terminalStation_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setCabin(class_edit.getText().toString());
							// Uses the activity-wide last spinner choice, which starts at "1".
							wlNewAFlightCargoHandoverToSave.setPriority(prioritySelect);

							wlNewAFlightCargoHandoverToSave.setCargoRemark(remark_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());

							String specialPieces = specialCount_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setSpecialCargoPieces("".equals(specialPieces) ? null : Integer
									.parseInt(specialPieces));
							String specialWeight = specialWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setSpecialCargoWeight("".equals(specialWeight) ? null : Double
									.parseDouble(specialWeight));

							wlNewAFlightCargoHandoverToSave.setTrailerCode(plateCode_edit.getText().toString());
							// The trailer type is set only when one radio button is checked;
							// otherwise the new object keeps whatever its own default is.
							if (goodradioPlate_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("B");
							}
							else if (goodradioBox_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("X");
							}
							else if (goodradioBase_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("D");
							}

							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoAddCargo(flightIdStr,
									wlNewAFlightCargoHandoverToSave), 1, NewFlowACHCargoLaunchActivity.this);
							sendTask.execute();

						}
						else
						// 修改
						{
							// Edit mode writes into the same object the list row shows, so the
							// row's values change before the server replies.
							WlNewAFlightCargoHandover wlNewAFlightCargoHandoverToSave = wlNewAFlightCargoHandoverToUpdate;
							wlNewAFlightCargoHandoverToSave.setCargoType(goodType_content.getText().toString());
							wlNewAFlightCargoHandoverToSave.setUldType(uldType_content.getText().toString());
							wlNewAFlightCargoHandoverToSave.setCargoNo(goodCode_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setAirline(goodAirway_edit.getText().toString());
							String goodWeight = goodWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setCargoWeight("".equals(goodWeight) ? null : Double
									.parseDouble(goodWeight));
							String mailWeight = mailWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setMailWeight("".equals(mailWeight) ? null : Double
									.parseDouble(mailWeight));
							String pieces = goodCount_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setPieces("".equals(pieces) ? null : Integer.parseInt(pieces));
							String volume = volume_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setGrossVolume("".equals(volume) ? null : Double.parseDouble(volume));
							wlNewAFlightCargoHandoverToSave.setDepartureAirport(terminalStation_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setCabin(class_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setPriority(prioritySelect);

							wlNewAFlightCargoHandoverToSave.setCargoRemark(remark_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
							wlNewAFlightCargoHandoverToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());

							String specialPieces = specialCount_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setSpecialCargoPieces("".equals(specialPieces) ? null : Integer
									.parseInt(specialPieces));
							String specialWeight = specialWeight_edit.getText().toString();
							wlNewAFlightCargoHandoverToSave.setSpecialCargoWeight("".equals(specialWeight) ? null : Double
									.parseDouble(specialWeight));

							wlNewAFlightCargoHandoverToSave.setTrailerCode(plateCode_edit.getText().toString());
							if (goodradioPlate_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("B");
							}
							else if (goodradioBox_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("X");
							}
							else if (goodradioBase_but.isChecked())
							{
								wlNewAFlightCargoHandoverToSave.setTrailerType("D");
							}

							// Sends the item's id as a string together with the whole edited
							// object.
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoChangeCargo(flightIdStr,
									String.valueOf(wlNewAFlightCargoHandoverToSave.getId()), wlNewAFlightCargoHandoverToSave),
									1, NewFlowACHCargoLaunchActivity.this);
							sendTask.execute();

						}

						}
						catch (NumberFormatException e)
						{
							Toast.makeText(getApplicationContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
							return;
						}

						// Reached only when every parse succeeded; a number error returns earlier
						// and keeps the dialog.
						removeDialog(41);
					}

				}
			});

			addgood_cancel_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					removeDialog(41);
				}
			});

			dialog.setContentView(view);
			// Dialog 41 uses taller sizes: up to 500 pixels gives 440x740, up to 800 gives
			// 600x1000, up to 1100 gives 850x1450.
			Display gooddisplaySystime = getWindowManager().getDefaultDisplay();
			if (gooddisplaySystime.getWidth() <= 500)
			{
				params.width = 440;
				params.height = 740;
			}
			else if (gooddisplaySystime.getWidth() <= 800)
			{
				params.width = 600;
				params.height = 1000;
			}
			else if (gooddisplaySystime.getWidth() <= 1100)
			{
				params.width = 850;
				params.height = 1450;
			}

			dialog.getWindow().setAttributes(params);
			break;
		// Needs the bundle passed by showDialog(42, b) from a group's add button; its TRAILTITLE
		// value is both the dialog title and the trailer identifier sent with the ticked ids.
		case 42:// 添加货物到板车
			dialog = new Dialog(this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.newflow_addcargodetail_dlg, null);// 获得布局文件
			TextView trailer_title = (TextView) view.findViewById(R.id.trailer_title);
			// The captured title is used later inside the OK listener, so it must be read here
			// while the bundle is at hand.
			String trailTitle = b.getString("TRAILTITLE");
			trailer_title.setText(trailTitle);

			final EditText cargodetailgoodCode_edit = (EditText) view.findViewById(R.id.goodCode_edit);

			ListView cargoList = (ListView) view.findViewById(R.id.cargoList);

			Button addcargodetail_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button addcargodetail_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			final BaseAdapter unknowCargoAdapter = new UnknowCargoAdapter(this);
			cargoList.setAdapter(unknowCargoAdapter);

			// Loads the full unknown list after creating the adapter; the adapter reads the field,
			// so the notify below is enough to show it.
			unknowCargoList = NewAFlightCargoHandoverMapManager.getInstance().getAllUnknowCargoList();
			unknowCargoAdapter.notifyDataSetChanged();

			addcargodetail_ok_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// unknowCargIdToLoadSet belongs to the activity. Ticks survive cancelling and
					// reopening this dialog and are sent together.
					if (unknowCargIdToLoadSet == null || unknowCargIdToLoadSet.size() == 0)
					{
						Toast.makeText(getApplicationContext(), "请选择货物", Toast.LENGTH_SHORT).show();
					}
					else
					{

						Type listType = new TypeToken<Set<Long>>()
						{
						}.getType();
						Gson gson = new Gson();
						// Serialized the same way as the start request: a JSON array of ids in set
						// order.
						String haveInputCodeStr = gson.toJson((Set<Long>) unknowCargIdToLoadSet, listType);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendNewIncargoCargoToTrailer(flightIdStr,
								trailTitle, haveInputCodeStr), 1, NewFlowACHCargoLaunchActivity.this);
						sendTask.execute();
						unknowCargIdToLoadSet.clear();
						removeDialog(42);
					}

				}
			});

			addcargodetail_cancel_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					removeDialog(42);
				}
			});

			// Clears focus on press and returns false, so the touch still reaches the box's normal
			// handling.
			cargodetailgoodCode_edit.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
					{
						v.clearFocus(); // 按下时清除输入框焦点
					}
					return false;
				}
			});

			/**
			 * 监听编码输入框
			 */
			cargodetailgoodCode_edit.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Each edit replaces the list with the manager's matches for the typed code; a
					// null result becomes an empty list so getCount stays valid. Ticks survive
					// filtering because they are stored as ids, not in the rows.
					unknowCargoList = NewAFlightCargoHandoverMapManager.getInstance().getAllUnknowCargoListByCode(s.toString());
					if (unknowCargoList == null)
					{
						unknowCargoList = new ArrayList<WlNewAFlightCargoHandover>();
					}
					unknowCargoAdapter.notifyDataSetChanged();

				}
			});

			dialog.setContentView(view);
			Display addCargoDetailDisplay = getWindowManager().getDefaultDisplay();
			// Dialog 42 is slightly wider: up to 500 pixels gives 460x740, up to 800 gives
			// 630x1000, up to 1100 gives 890x1550.
			if (addCargoDetailDisplay.getWidth() <= 500)
			{
				params.width = 460;
				params.height = 740;
			}
			else if (addCargoDetailDisplay.getWidth() <= 800)
			{
				params.width = 630;
				params.height = 1000;
			}
			else if (addCargoDetailDisplay.getWidth() <= 1100)
			{
				params.width = 890;
				params.height = 1550;
			}

			dialog.getWindow().setAttributes(params);
			break;
		}

		// Back removes the dialog for this id and falls through to be consumed along with Home,
		// Call, Star, Sym and Menu; other keys return false and reach the dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				switch (keyCode)
				{
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id);
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					return true;
				default:

				}

				return false;
			}
		});

		// Outside touches do not close the dialog, leaving its buttons and Back as the only ways
		// out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}

	/**
	 * Last priority digit chosen in dialog 41's spinner; sent with every add or change.
	 */
	private String prioritySelect = "1";// 用于选择作业优先级
	/**
	 * View id of the radio button last chosen in dialog 40, compared against the three button ids
	 * when sending.
	 */
	int checkedIdSave;

	/**
	 * Cargo adapter
	 */
	class CargoAdapter extends BaseExpandableListAdapter
	{
		/**
		 * Expandable adapter over wlNewCargoTrailerKeyList: each group is one trailer key and its
		 * children are that key's cargo items. It reads the activity fields directly, so replacing
		 * the list and calling notifyDataSetChanged is enough to redraw.
		 */
		private LayoutInflater mInflater;

		public CargoAdapter(Context context)
		{
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			// Ids are plain positions, which hasStableIds below reports as unstable.
			return childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList().get(childPosition);
		}

		/**
		 * Reuses the row through its holder, fills the cargo fields and sets the tick box and row
		 * click. Listeners are set again on every bind because a reused row may now show a
		 * different item.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			final CargoChildHolder holder;
			if (convertView == null)
			{
				holder = new CargoChildHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);

				holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
				holder.goodCode_content = (ScrollTextView) convertView.findViewById(R.id.goodCode_content);
				holder.uld_content = (ScrollTextView) convertView.findViewById(R.id.uld_content);
				holder.weight_content = (ScrollTextView) convertView.findViewById(R.id.weight_content);
				holder.volumn_content = (ScrollTextView) convertView.findViewById(R.id.volumn_content);
				holder.loadDescript_content = (ScrollTextView) convertView.findViewById(R.id.loadDescript_content);

				convertView.setTag(holder);
			}
			else
			{
				holder = (CargoChildHolder) convertView.getTag();
			}

			// Rows alternate backgrounds: odd positions get the single selector and even positions
			// the double one.
			if (childPosition % 2 == 1)
			{
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			}
			else if (childPosition % 2 == 0)
			{
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}

			final WlNewAFlightCargoHandover wlNewAFlightCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition)
					.getWlNewAFlightCargoHandoverList().get(childPosition);

			holder.goodCode_content.setText(wlNewAFlightCargoHandover.getCargoNo());
			holder.uld_content.setText(wlNewAFlightCargoHandover.getUldType());

			// Weights show as cargo/mail/gross, with decimals dropped by intValue, so 12.7, null
			// and 30.0 show as "12/--/30".
			String cargoWeightStr = "--";
			if (wlNewAFlightCargoHandover.getCargoWeight() != null)
			{
				cargoWeightStr = wlNewAFlightCargoHandover.getCargoWeight().intValue() + "";
			}
			String mailWeightStr = "--";
			if (wlNewAFlightCargoHandover.getMailWeight() != null)
			{
				mailWeightStr = wlNewAFlightCargoHandover.getMailWeight().intValue() + "";
			}
			String grossWeightStr = "--";
			if (wlNewAFlightCargoHandover.getGrossWeight() != null)
			{
				grossWeightStr = wlNewAFlightCargoHandover.getGrossWeight().intValue() + "";
			}
			holder.weight_content.setText(cargoWeightStr + "/" + mailWeightStr + "/" + grossWeightStr);
			// Volume is cut to a whole number the same way, and null shows a single "-".
			holder.volumn_content.setText(wlNewAFlightCargoHandover.getGrossVolume() == null ? "-" : wlNewAFlightCargoHandover
					.getGrossVolume().intValue() + "");
			// Codes 1 to 4 gain a label, so "2" shows as "2.后装"; other non-null values show
			// unchanged, null shows "--", and the remark follows after "|".
			String priorityStr = wlNewAFlightCargoHandover.getPriority();
			if ("1".equals(priorityStr))
			{
				priorityStr = "1.先装";
			}
			else if ("2".equals(priorityStr))
			{
				priorityStr = "2.后装";
			}
			else if ("3".equals(priorityStr))
			{
				priorityStr = "3.实配";
			}
			else if ("4".equals(priorityStr))
			{
				priorityStr = "4.预拉";
			}
			holder.loadDescript_content.setText((priorityStr == null ? "--" : priorityStr) + "|"
					+ (wlNewAFlightCargoHandover.getCargoRemark() == null ? "--" : wlNewAFlightCargoHandover.getCargoRemark()));

			// The tick image always comes from readyToStartCargoIdSet, so a redraw shows the true
			// selection even on a reused row.
			if (readyToStartCargoIdSet.contains(wlNewAFlightCargoHandover.getId()))
			{
				holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}
			else
			{
				holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}

			// The box is shown only while the item has no startor id; hiding it does not remove an
			// id already in the set.
			if (wlNewAFlightCargoHandover.getStartorId() == null)
			{
				holder.item_check.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.item_check.setVisibility(View.GONE);
			}
			// Toggles this item's id and swaps the image directly, without a full redraw and
			// without touching the group's header key.
			holder.item_check.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (readyToStartCargoIdSet.contains(wlNewAFlightCargoHandover.getId()))
					{
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						readyToStartCargoIdSet.remove(wlNewAFlightCargoHandover.getId());
					}
					else
					{
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoIdSet.add(wlNewAFlightCargoHandover.getId());
					}
				}
			});

			// Tapping a row opens dialog 41 in edit mode for this exact list object.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					wlNewAFlightCargoHandoverToUpdate = wlNewAFlightCargoHandover;
					showDialog(41);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			// A group with a null item list counts as having no children.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList() == null ? 0
					: wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList().size();
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return wlNewCargoTrailerKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount()
		{
			return wlNewCargoTrailerKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		/**
		 * Each bind forces the group's expanded state to match cargoExpandSet, and a header click
		 * changes the view and the set together, so the two stay in step across redraws.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{
			final CargoGroupHolder holder;
			if (convertView == null)
			{
				holder = new CargoGroupHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_list, null);
				holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
				holder.name_text = (TextView) convertView.findViewById(R.id.name_text);
				holder.addItem_but = (ImageButton) convertView.findViewById(R.id.addItem_but);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrowImage);
				convertView.setTag(holder);
			}
			else
			{
				holder = (CargoGroupHolder) convertView.getTag();
			}

			final WlNewACargoHandTrailerKey wlNewACargoHandTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);

			if (cargoExpandSet.contains(wlNewACargoHandTrailerKey.getKey()))
			{
				cargoListView.expandGroup(groupPosition);
				holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
			}
			else
			{
				cargoListView.collapseGroup(groupPosition);
				holder.arrowImage.setBackgroundResource(R.drawable.detail);
			}

			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (cargoListView.isGroupExpanded(groupPosition))
					{
						holder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
						cargoExpandSet.remove(wlNewACargoHandTrailerKey.getKey());
					}
					else
					{
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
						cargoExpandSet.add(wlNewACargoHandTrailerKey.getKey());
					}
				}
			});

			holder.name_text.setText(wlNewACargoHandTrailerKey.getKey());

			// The add button is hidden for keys containing "未知", so unknown cargo can only be
			// attached to other groups.
			if (wlNewACargoHandTrailerKey.getKey().contains("未知"))
			{
				holder.addItem_but.setVisibility(View.GONE);
			}
			else
			{
				holder.addItem_but.setVisibility(View.VISIBLE);
			}
			// Opens dialog 42 with this group's key as TRAILTITLE.
			holder.addItem_but.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Bundle b = new Bundle();
					b.putString("TRAILTITLE", wlNewACargoHandTrailerKey.getKey());
					showDialog(42, b);
				}
			});

			// The header tick comes only from readyToStartCargoParentKeySet, not from which child
			// ids are ticked.
			if (readyToStartCargoParentKeySet.contains(wlNewACargoHandTrailerKey.getKey()))
			{
				holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}
			else
			{
				holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
			// Ticking a header adds all its child ids and its key, and unticking removes them; the
			// full redraw afterwards updates the child boxes to match.
			holder.item_check.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (readyToStartCargoParentKeySet.contains(wlNewACargoHandTrailerKey.getKey()))
					{
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						List<WlNewAFlightCargoHandover> list = wlNewACargoHandTrailerKey.getWlNewAFlightCargoHandoverList();

						if (list != null)
						{
							for (WlNewAFlightCargoHandover elem : list)
							{
								readyToStartCargoIdSet.remove(elem.getId());
							}
						}
						readyToStartCargoParentKeySet.remove(wlNewACargoHandTrailerKey.getKey());

					}
					else
					{
						List<WlNewAFlightCargoHandover> list = wlNewACargoHandTrailerKey.getWlNewAFlightCargoHandoverList();
						if (list != null)
						{
							for (WlNewAFlightCargoHandover elem : list)
							{
								readyToStartCargoIdSet.add(elem.getId());

							}
						}
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoParentKeySet.add(wlNewACargoHandTrailerKey.getKey());

					}
					wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		@Override
		public boolean hasStableIds()
		{
			// Ids are positions, which change when the list is replaced.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			// Children are not selectable; taps are handled by the row's own click listener.
			return false;
		}
	}

	/**
	 * Holds the child row's views so reused rows skip findViewById.
	 */
	public final class CargoChildHolder
	{
		public ImageView item_check;// 勾选框
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
	}

	/**
	 * Holds the group header's views so reused headers skip findViewById.
	 */
	public final class CargoGroupHolder
	{
		public ImageView arrowImage; // 展开图标图标
		public ImageView item_check;// 勾选框
		public TextView name_text;
		public ImageButton addItem_but;
	}

	/**
	 * Unknown cargo adapter
	 */
	class UnknowCargoAdapter extends BaseAdapter
	{
		/**
		 * List adapter for dialog 42 over unknowCargoList, reusing the child row layout; ticks go
		 * to unknowCargIdToLoadSet.
		 */
		private LayoutInflater mInflater;

		public UnknowCargoAdapter(Context context)
		{
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			return unknowCargoList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return unknowCargoList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final UnknowCargoHolder holder;
			if (convertView == null)
			{
				holder = new UnknowCargoHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);

				holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
				holder.goodCode_content = (ScrollTextView) convertView.findViewById(R.id.goodCode_content);
				holder.uld_content = (ScrollTextView) convertView.findViewById(R.id.uld_content);
				holder.weight_content = (ScrollTextView) convertView.findViewById(R.id.weight_content);
				holder.volumn_content = (ScrollTextView) convertView.findViewById(R.id.volumn_content);
				holder.loadDescript_content = (ScrollTextView) convertView.findViewById(R.id.loadDescript_content);

				convertView.setTag(holder);
			}
			else
			{
				holder = (UnknowCargoHolder) convertView.getTag();
			}

			// Guards against a position beyond the current list; such a row keeps its old content.
			if (position < unknowCargoList.size())
			{
				final WlNewAFlightCargoHandover wlNewAFlightCargoHandover = unknowCargoList.get(position);
				// The id is captured per bind so the listener toggles the item shown at that
				// moment.
				final Long cargoId = wlNewAFlightCargoHandover.getId();
				if (unknowCargIdToLoadSet.contains(cargoId))
				{
					holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
				}
				else
				{
					holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				holder.item_check.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (unknowCargIdToLoadSet.contains(cargoId))
						{
							holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
							unknowCargIdToLoadSet.remove(cargoId);
						}
						else
						{
							holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
							unknowCargIdToLoadSet.add(cargoId);
						}
					}
				});

				holder.goodCode_content.setText(wlNewAFlightCargoHandover.getCargoNo());
				holder.uld_content.setText(wlNewAFlightCargoHandover.getUldType());

				String cargoWeightStr = "--";
				if (wlNewAFlightCargoHandover.getCargoWeight() != null)
				{
					cargoWeightStr = wlNewAFlightCargoHandover.getCargoWeight().intValue() + "";
				}
				String mailWeightStr = "--";
				if (wlNewAFlightCargoHandover.getMailWeight() != null)
				{
					mailWeightStr = wlNewAFlightCargoHandover.getMailWeight().intValue() + "";
				}
				String grossWeightStr = "--";
				if (wlNewAFlightCargoHandover.getGrossWeight() != null)
				{
					grossWeightStr = wlNewAFlightCargoHandover.getGrossWeight().intValue() + "";
				}
				holder.weight_content.setText(cargoWeightStr + "/" + mailWeightStr + "/" + grossWeightStr);
				holder.volumn_content.setText(wlNewAFlightCargoHandover.getGrossVolume() == null ? "-" : wlNewAFlightCargoHandover
						.getGrossVolume().intValue() + "");

				// Unlike the main list, the priority code is shown raw, so priority 2 with no
				// remark shows "2|--".
				holder.loadDescript_content.setText((wlNewAFlightCargoHandover.getPriority() == null ? "--" : wlNewAFlightCargoHandover
						.getPriority()) + "|"
						+ (wlNewAFlightCargoHandover.getCargoRemark() == null ? "--" : wlNewAFlightCargoHandover.getCargoRemark()));

			}

			return convertView;
		}

	}

	/**
	 * Same fields as CargoChildHolder, kept as a separate type for the unknown list rows.
	 */
	public final class UnknowCargoHolder
	{
		public ImageView item_check;// 勾选框
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
	}
}
