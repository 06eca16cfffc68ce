/*
 * Shows one flight's cargo transfer records, taken from FlightCargoTransferManager, as numbered
 * rows in an upper list, and the trailers of the selected record in a lower list. The selected
 * record lives in curFlightCargoTransfer and flightCargoTransferId, which row clicks, onCreate and
 * the handler all rewrite. The start button sends a driver update and the launch button sends a
 * handover time update for that id, each through an HTTPSendTask. The handler stored in GlobalVar
 * reloads the records and reselects by id on message 121, re-sends the flight query on 126 and
 * 127, and closes the screen on 20. onDestroy clears both the manager's list and that global
 * handler.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTransferManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class FlowInCargoCarryActivity extends SherlockActivity {
	private String flowNameStr;// 环节名字
	private String flightIdStr;// 航班id
	/**
	 * Only ever compared with "A": "A" selects the cargo handover time for display and update, and
	 * any other value, null included, selects the ground handover time.
	 */
	private String isOffInStr;// 航班离开卸机标记

	private ImageButton scan_but;
	private Button manualInput_but;
	private Button start_but;
	private Button launch_but;
	private ListView flowlist_carry_listview;
	private ListView transfer_listview;
	private TextView handoverTime_txt;

	private OnClickListener scan_but_cl;
	private OnClickListener start_but_cl;
	private OnClickListener launch_but_cl;

	private BaseAdapter trailerAdapter;
	private BaseAdapter listItemAdapterCargoSelect;

	private FlightCargoTransfer curFlightCargoTransfer;

	/**
	 * Always set together with curFlightCargoTransfer; the start and launch listeners send this id
	 * as a string.
	 */
	private long flightCargoTransferId;
	private LinearLayout handovertime_layout;

	/**
	 * Both adapters read these two fields on every getCount/getView rather than holding copies, so
	 * assigning a new list here changes what the rows show at the next redraw.
	 */
	List<FlightCargoTransfer> flightCargoTransferList = null;
	/**
	 * Row position drawn as pressed in the transfer list; it starts at 0 to match the first record
	 * chosen by default in onCreate, and -1 draws every row as default.
	 */
	private Integer selectMenuIndexNo = 0;
	List<FlightPlatformTrailer> flightPlatformTrailerList = null;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_incargo_carry);
		// 产生handler实例

		GlobalVar.flowInCargoCarryHandler = new MyHandler();

		flowNameStr = this.getIntent().getStringExtra("FLOWNAME");
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		isOffInStr = this.getIntent().getStringExtra("ISOFFIN");
		// init must come before listenerEvent and displaySelectList, because both use the views it
		// looks up.
		init();

		setListener();
		listenerEvent();
		// 加载货车队选择列表
		displaySelectList();
		// 如果当前航班下有装机指令，则默认显示第一个
		if (flightCargoTransferList != null && flightCargoTransferList.size() > 0) {
			// displaySelectList has just filled flightCargoTransferList, so the first record
			// becomes the default selection, matching selectMenuIndexNo = 0.
			start_but.setVisibility(View.VISIBLE);
			launch_but.setVisibility(View.VISIBLE);
			curFlightCargoTransfer = flightCargoTransferList.get(0);
			flightCargoTransferId = curFlightCargoTransfer.getId();
			// Start is offered only while the record has no driver id.
			if (curFlightCargoTransfer.getDriverId() == null) {
				start_but.setEnabled(true);
			} else {
				start_but.setEnabled(false);
			}
			// Launch is offered only while neither handover time is set; once either is set the
			// time is shown instead. For example, with isOffInStr "A" and only the ground time
			// set, the layout is visible but the text is empty, because the cargo time is null.
			if (curFlightCargoTransfer.getCargoHandoverTime() == null
					&& curFlightCargoTransfer.getGroundHandoverTime() == null) {
				launch_but.setVisibility(View.VISIBLE);
				handovertime_layout.setVisibility(View.GONE);
			} else {
				launch_but.setVisibility(View.GONE);
				handovertime_layout.setVisibility(View.VISIBLE);
				if ("A".equals(isOffInStr)) {
					Date handoverTime = curFlightCargoTransfer
							.getCargoHandoverTime();
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
					String handoverTimeString = (handoverTime == null) ? ""
							: formatter.format(handoverTime);
					handoverTime_txt.setText(handoverTimeString);
				} else {
					Date handoverTime = curFlightCargoTransfer
							.getGroundHandoverTime();
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
					String handoverTimeString = (handoverTime == null) ? ""
							: formatter.format(handoverTime);
					handoverTime_txt.setText(handoverTimeString);
				}
			}
			// The trailer set is copied into a list so the adapter can index it by position; row
			// order follows the set's iteration order.
			displayCargoList(new ArrayList(curFlightCargoTransfer
					.getFlightPlatformTrailers()));
		} else {
			start_but.setVisibility(View.GONE);
			launch_but.setVisibility(View.GONE);
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared manager list so the next screen does not see this flight's records.
		FlightCargoTransferManager.getInstance().clearList();
		GlobalVar.flowInCargoCarryHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bl = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			bl = true;
			break;
		default:
			bl = super.onOptionsItemSelected(item);
		}
		return bl;
	}

	private void init() {
		// 显示自定义的类标题栏
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// 设置actionbar的左边显示UP图标
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// 为ActionBar加载背景
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.top_drawable_bar));
		String flightNoTitle = FlightDetailManager.getInstance()
				.getFlightDetailInfo().getFlightno();

		// Title is the flow name, a dash and the flight number, all drawn white by the span
		// covering the whole string.
		SpannableString msp = new SpannableString(flowNameStr + "-"
				+ flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
				msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		View detailView = LayoutInflater.from(this).inflate(
				R.layout.flow_incargo_load_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		scan_but = (ImageButton) detailView.findViewById(R.id.scan_but);
		// Scan and manual input are hidden, though listenerEvent still attaches the scan listener.
		scan_but.setVisibility(View.GONE);
		manualInput_but = (Button) detailView.findViewById(R.id.manualInput_but);
		manualInput_but.setVisibility(View.GONE);
		start_but = (Button) findViewById(R.id.start_but);
		launch_but = (Button) findViewById(R.id.launch_but);
		flowlist_carry_listview = (ListView) findViewById(R.id.flow_incargo_carry_listview);
		transfer_listview = (ListView) findViewById(R.id.transfer_listview);
		handovertime_layout = (LinearLayout) findViewById(R.id.handovertime_layout);
		handoverTime_txt = (TextView) findViewById(R.id.handoverTime_txt);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bl = false;

		// Menu and Home are consumed with no action; Back closes the screen with the same slide as
		// the Up button; every other key returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			bl = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			bl = true;
			break;
		case KeyEvent.KEYCODE_HOME:
			bl = true;
			break;
		}
		return bl;
	}

	private void setListener() {
		scan_but_cl = new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(FlowInCargoCarryActivity.this,
						MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The capture screen is told what kind of scan to do; the handler's WHAT_SCANSUC
				// case checks for the same title string.
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_READCARID");
				startActivity(intent);
			}
		};

		start_but_cl = new OnClickListener() {
			public void onClick(View v) {
				// The staff id is read at click time, so it follows any change to the dynamic
				// config while the screen is open.
				String staffId = DynamicConfig.getInstance().GetDynamicArg(
						"CFG_STAFFID");
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendCargoDriverUpdate(
								String.valueOf(flightCargoTransferId), staffId),
						1,
						FlowInCargoCarryActivity.this);
				// 异步方式发起HTTP请求，带返回值
				sendTask.execute();
			}
		};
		launch_but_cl = new OnClickListener() {
			public void onClick(View v) {
				// The same isOffInStr test that picks which time is displayed picks which handover
				// time update is sent.
				if ("A".equals(isOffInStr)) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendCargoHandoverTimeUpdate(
									String.valueOf(flightCargoTransferId)),
							1,
							FlowInCargoCarryActivity.this);
					// 异步方式发起HTTP请求，带返回值
					sendTask.execute();
				} else {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendGroundHandoverTimeUpdate(
									String.valueOf(flightCargoTransferId)),
							1,
							FlowInCargoCarryActivity.this);
					// 异步方式发起HTTP请求，带返回值
					sendTask.execute();
				}

			}
		};
	}

	private void listenerEvent() {
		scan_but.setOnClickListener(scan_but_cl);

		start_but.setOnClickListener(start_but_cl);

		launch_but.setOnClickListener(launch_but_cl);

	}

	private void displayCargoList(List<FlightPlatformTrailer> flightPlatformTrailerList_val) {
		// A null list leaves the previous adapter and rows in place; otherwise a new adapter is
		// created on each call.
		if (flightPlatformTrailerList_val != null) {
			flightPlatformTrailerList = flightPlatformTrailerList_val;
			trailerAdapter = new FlowInCargoMainAdapter(
					FlowInCargoCarryActivity.this);
			flowlist_carry_listview.setAdapter(trailerAdapter);
		}
	}

	/**
	 * 显示可用任务列表
	 */
	private void displaySelectList() {
		// Re-reads the records from the manager and replaces the adapter each time, which also
		// redraws the pressed-row highlight after a click.
		flightCargoTransferList = FlightCargoTransferManager.getInstance()
				.getFlightCargoTransferListWithStaff();
		listItemAdapterCargoSelect = new FlightCargoSelectAdapter(this);
		transfer_listview.setAdapter(listItemAdapterCargoSelect);
	}

	class FlightCargoSelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlightCargoSelectAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightCargoTransferList.size();
		}

		@Override
		public Object getItem(int position) {
			return flightCargoTransferList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			FlightCargoSelectHolder holder = null;
			if (convertView == null) {
				holder = new FlightCargoSelectHolder();
				convertView = mInflater.inflate(R.layout.listcontent_list, null);
				holder.flightCargoSelectText = (TextView) convertView
						.findViewById(R.id.contentText);
				convertView.setTag(holder);
			} else {
				holder = (FlightCargoSelectHolder) convertView.getTag();
			}

			// Guards against a stale position if the list was replaced with a shorter one between
			// count and bind.
			if (position < flightCargoTransferList.size()) {

				if (selectMenuIndexNo == -1) {
					convertView
							.setBackgroundResource(R.drawable.button_blue_default);
				} else if (selectMenuIndexNo == position) {
					convertView
							.setBackgroundResource(R.drawable.button_blue_press);
				} else {
					convertView
							.setBackgroundResource(R.drawable.button_blue_default);

				}

				// A fresh listener is attached on each bind so that the captured position matches
				// the row currently shown by a recycled view.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						selectMenuIndexNo = position;
						// The record is taken from the list before displaySelectList reloads it,
						// so curFlightCargoTransfer may be an object from the earlier list.
						curFlightCargoTransfer = flightCargoTransferList
								.get(position);
						flightCargoTransferId = curFlightCargoTransfer.getId();
						Set<FlightPlatformTrailer> flightPlatformTrailerSet = curFlightCargoTransfer
								.getFlightPlatformTrailers();
						// Rebuilding the adapter here redraws the rows with the new
						// selectMenuIndexNo highlighted.
						displaySelectList();
						flightPlatformTrailerList = new ArrayList(
								flightPlatformTrailerSet);
						// Start and launch are shown only when the record has trailers; the
						// ArrayList is never null, so in practice only the empty check decides.
						if (flightPlatformTrailerList == null
								|| flightPlatformTrailerList.size() == 0) {
							start_but.setVisibility(View.GONE);
							launch_but.setVisibility(View.GONE);
						} else {
							start_but.setVisibility(View.VISIBLE);
							launch_but.setVisibility(View.VISIBLE);
						}
						// Launch stays enabled or disabled by cargostaffId, while start is set
						// again from driverId further down. For example, with cargostaffId set and
						// driverId null, launch ends disabled and start enabled.
						if (curFlightCargoTransfer.getCargostaffId() == null) {
							start_but.setEnabled(true);
							launch_but.setEnabled(true);
						} else {
							start_but.setEnabled(false);
							launch_but.setEnabled(false);
						}

						// As in onCreate, launch is offered only while neither handover time is
						// set, and isOffInStr picks which time is shown.
						if (curFlightCargoTransfer.getCargoHandoverTime() == null
								&& curFlightCargoTransfer.getGroundHandoverTime() == null) {
							launch_but.setVisibility(View.VISIBLE);
							handovertime_layout.setVisibility(View.GONE);
						} else {
							launch_but.setVisibility(View.GONE);
							handovertime_layout
									.setVisibility(View.VISIBLE);
							Date handoverTime = "A".equals(isOffInStr) ? curFlightCargoTransfer
									.getCargoHandoverTime() : curFlightCargoTransfer
									.getGroundHandoverTime();
							SimpleDateFormat formatter = new SimpleDateFormat(
									"HH:mm");
							String handoverTimeString = (handoverTime == null) ? ""
									: formatter.format(handoverTime);
							handoverTime_txt.setText(handoverTimeString);
						}

						displayCargoList(flightPlatformTrailerList);
						// Runs last, so driverId alone decides whether start is enabled.
						if (curFlightCargoTransfer.getDriverId() == null) {
							start_but.setEnabled(true);
						} else {
							start_but.setEnabled(false);
						}

					}
				});

				// Rows are labelled with a fixed prefix and a 1-based index, e.g. position 0 shows
				// 已发起1.
				holder.flightCargoSelectText.setText("已发起"
						+ (position + 1));

			}
			return convertView;
		}
	}

	public final class FlightCargoSelectHolder {
		public TextView flightCargoSelectText;
	}

	class FlowInCargoMainAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlowInCargoMainAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightPlatformTrailerList.size();
		}

		@Override
		public Object getItem(int position) {
			return flightPlatformTrailerList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FlowInCargoMainViewHolder holder = null;
			if (convertView == null) {
				holder = new FlowInCargoMainViewHolder();
				convertView = mInflater.inflate(R.layout.flow_incargo_load_list,
						null);
				holder.carCodeText = (TextView) convertView
						.findViewById(R.id.carCodeText);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.statusText);
				holder.cargoNumText = (TextView) convertView
						.findViewById(R.id.cargoNumText);
				holder.cargoWeightText = (TextView) convertView
						.findViewById(R.id.cargoWeightText);
				holder.completeTimeText = (TextView) convertView
						.findViewById(R.id.completeTimeText);
				holder.select_check = (ImageView) convertView
						.findViewById(R.id.select_check);
				convertView.setTag(holder);
			} else {
				holder = (FlowInCargoMainViewHolder) convertView.getTag();
			}
			
			if (position < flightPlatformTrailerList.size()) {
				
				FlightPlatformTrailer info = flightPlatformTrailerList.get(position);

				// Rows alternate backgrounds: odd positions use the single selector and even
				// positions the double selector.
				if (position % 2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				// The check image is hidden on every row; status and completion time are not
				// filled in here.
				holder.select_check.setVisibility(View.GONE);
				
				// The trailer code is stored in flowNameStr, replacing the flow name read in
				// onCreate; the action bar title was already built from it in init. A trailer
				// without a platform trailer shows an empty code.
				flowNameStr = (info.getPlatformTrailer() == null) ? ""
						: info.getPlatformTrailer().getCode();
				holder.carCodeText.setText(flowNameStr);
				// Piece count and weight are shown as whole numbers, and a null value shows 0.
				holder.cargoNumText
						.setText(String
								.valueOf((info.getPCS() == null) ? 0 : info.getPCS()
										.intValue()));
				holder.cargoWeightText
				.setText(String
						.valueOf((info.getWeight() != null) ? info
								.getWeight().intValue() : 0));
			}
			return convertView;
		}
	}

	public final class FlowInCargoMainViewHolder {
		public TextView carCodeText;
		public TextView statusText;
		public TextView cargoNumText;
		public TextView cargoWeightText;
		public TextView completeTimeText;
		public ImageView select_check;
	}

	class MyHandler extends Handler {
		public MyHandler() {
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// super.handleMessage runs first; each case then acts only on msg.what.
			switch (msg.what) {
			case 121:
				// Reloads the records from the manager; notifyDataSetChanged is enough for the
				// upper list because its adapter reads this field directly.
				flightCargoTransferList = FlightCargoTransferManager
						.getInstance().getFlightCargoTransferListWithStaff();
				listItemAdapterCargoSelect.notifyDataSetChanged();

				if (flightCargoTransferList != null
						&& flightCargoTransferList.size() > 0) {
					// Takes the id of the transfer shown before the refresh so the loop below can
					// swap in the reloaded object with the same id. If no id matches, the previous
					// object stays current. If no transfer was selected yet, the first reloaded
					// transfer is taken.
					if (curFlightCargoTransfer == null) {
						curFlightCargoTransfer = flightCargoTransferList.get(0);
					}
					flightCargoTransferId = curFlightCargoTransfer.getId();
					for (FlightCargoTransfer flightCargoTransfer : flightCargoTransferList) {
						if (flightCargoTransfer.getId() == flightCargoTransferId) {
							curFlightCargoTransfer=flightCargoTransfer;
							break;
						}
					}
					// Unlike a row click, start and launch are made visible here whether or not
					// the record has trailers.
					start_but.setVisibility(View.VISIBLE);
					launch_but.setVisibility(View.VISIBLE);
					if (curFlightCargoTransfer.getDriverId() == null) {
						start_but.setEnabled(true);
					} else {
						start_but.setEnabled(false);
					}
					if (curFlightCargoTransfer.getCargoHandoverTime() == null
							&& curFlightCargoTransfer.getGroundHandoverTime() == null) {
						launch_but.setVisibility(View.VISIBLE);
						handovertime_layout.setVisibility(View.GONE);
					} else {
						launch_but.setVisibility(View.GONE);
						handovertime_layout
								.setVisibility(View.VISIBLE);
						if ("A".equals(isOffInStr)) {
							Date handoverTime = curFlightCargoTransfer
									.getCargoHandoverTime();
							SimpleDateFormat formatter = new SimpleDateFormat(
									"HH:mm");
							String handoverTimeString = (handoverTime == null) ? ""
									: formatter.format(handoverTime);
							handoverTime_txt.setText(handoverTimeString);
						} else {
							Date handoverTime = curFlightCargoTransfer
									.getGroundHandoverTime();
							SimpleDateFormat formatter = new SimpleDateFormat(
									"HH:mm");
							String handoverTimeString = (handoverTime == null) ? ""
									: formatter.format(handoverTime);
							handoverTime_txt.setText(handoverTimeString);
						}
					}
					
					// Rebuilds the trailer list from the reselected record so the lower list
					// matches its current data.
					displayCargoList(new ArrayList(curFlightCargoTransfer.getFlightPlatformTrailers()));
				} else {
					// With no records left, only the buttons are hidden; the trailer rows and
					// handover time stay as they were.
					start_but.setVisibility(View.GONE);
					launch_but.setVisibility(View.GONE);
				}

				break;

			case GlobalVar.WHAT_SCANSUC:
				Bundle extras = msg.getData();

				String broadcastTitle = extras.getString("SCANTYPE_TITLE");
				if ("SCANTYPE_READCARID".equals(broadcastTitle)) {
					String scanCodeStr = extras.getString("SCAN_CONTENT");
				}
				break;

			// Sends the transfer query for this screen's flight id; case 126 below sends the same
			// request.
			case 127:
				HTTPSendTask sendTaskTime = new HTTPSendTask(
						MsgSendContent.getInstance()
								.sendFlightTransferQueryByFlight(flightIdStr),
						1,
						FlowInCargoCarryActivity.this);
				// 异步方式发起HTTP请求，带返回值
				sendTaskTime.execute();
				break;
			case 126:
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendFlightTransferQueryByFlight(
								flightIdStr), 1,
						FlowInCargoCarryActivity.this);
				// 异步方式发起HTTP请求，带返回值
				sendTask.execute();
				break;
			// Closes the screen without the slide animation used by Back and Up.
			case 20:
				finish();
				break;

			default:
				break;
			}

		}
	}
}
