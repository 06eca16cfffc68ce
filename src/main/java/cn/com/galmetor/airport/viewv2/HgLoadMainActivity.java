/*
 * Shows the luggage handover list and lets the user search it by flight number or open a
 * handover's detail. onCreate registers a MyHandler in GlobalVar and fires an HTTPSendTask query.
 * Replies come back as numbered messages to that handler, which rebuilds luggageHandoverList from
 * LuggageHandoverManager, sorts it and feeds LuggageHandoverViewAdapter. The adapter reads the
 * luggageHandoverList field on every call, so reassigning the field and then notifying the adapter
 * is enough to refresh the rows. Tapping a row sends a detail query, and message 111 opens the
 * detail screen once LuggageHandoverDetailManager holds a result.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.infomanage.LuggageHandoverDetailManager;
import cn.com.galmetor.airport.infomanage.LuggageHandoverManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HgLoadMainActivity extends SherlockActivity {

	/**
	 * Status values compared against WlLuggageHandoverInfo.getStatus() in getView to choose the
	 * label, colour and which row lines show.
	 */
	public static final String STATUS_PUBLISHED = "PUBLISHED";
	public static final String STATUS_SUBMITTED = "SUBMITTED";
	public static final String STATUS_ACCEPTED = "ACCEPTED";

	private EditText searchInput;
	private ImageButton search_but;
	private View.OnTouchListener searchInput_tl;
	private View.OnClickListener search_but_cl;
	private PullToRefreshListView handGoodRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> handGoodRefreshListView_orl;
	private ListView handGoodListView;
	/**
	 * Starts empty and is replaced, never mutated in place, by each query or search result; the
	 * adapter always reads the current field value.
	 */
	private ArrayList<WlLuggageHandoverInfo> luggageHandoverList = new ArrayList<WlLuggageHandoverInfo>();
	private LuggageHandoverViewAdapter luggageHandoverViewAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hgservicelaunch);
		// The handler is published before init and before any dialog is built, because
		// onCreateDialog passes GlobalVar.hgloadmainHandler to KeyBroadConfig and other code posts
		// results to it.
		GlobalVar.hgloadmainHandler = new MyHandler();
		init();

		// setListener must run before listenerEvent, since listenerEvent attaches the listener
		// objects that setListener creates; reversed, the views would be given null listeners.
		setListener();
		listenerEvent();

		// The dynamic flag is set before the initial list query is sent.
		DynamicConfig.getInstance().SetDynamicArgBoolean("HTTPREQUEST_LOCK", true);
		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(), 1, this);
		sendTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the global reference means later messages have no handler to reach, so a
		// finished activity is not touched.
		GlobalVar.hgloadmainHandler = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are inflated, so the options menu stays empty while menu creation still counts
		// as handled.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar Up button closes the screen with the same slide animation as the back
		// key.
		case android.R.id.home:
			HgLoadMainActivity.this.finish();
			HgLoadMainActivity.this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void init() {

		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

		// 设置标题文字样式
		SpannableString msp = new SpannableString("行李交接");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		// The custom bar layout supplies the search field and button, so they are looked up in
		// hdView rather than in the activity content.
		View hdView = LayoutInflater.from(this).inflate(R.layout.hgload_bar, null);
		getSupportActionBar().setCustomView(hdView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		searchInput = (EditText)hdView.findViewById(R.id.searchInput);
		search_but = (ImageButton)hdView.findViewById(R.id.search_but);
		handGoodRefreshListView = (PullToRefreshListView)this.findViewById(R.id.handGoodListView);
		// Only pull-down refresh is enabled, so onPullUpToRefresh is never reached in this mode.
		handGoodRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		handGoodListView = handGoodRefreshListView.getRefreshableView();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// There is no return here: after finishing, control falls through to return true, so
			// back is consumed like home and menu.
			HgLoadMainActivity.this.finish();
			HgLoadMainActivity.this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			return true;
		default:
			break;
		}
		// Every other key is reported as unhandled.
		return false;

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void setListener() {
		searchInput_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch event calls showDialog(1), and Android reuses the dialog built on
				// the first call; returning false lets the EditText still process the touch
				// itself.
				showDialog(1);
				return false;
			}
		};

		search_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获得查找结果
				luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverListByFlightNo(searchInput.getText().toString());
				// The adapter reads the reassigned field, so notifying it shows the filtered list;
				// before the first result arrives the adapter is null and only the field changes.
				Collections.sort(luggageHandoverList, new SortList(41));
				// 刷新航班交接list
				if (luggageHandoverViewAdapter != null) {
					luggageHandoverViewAdapter.notifyDataSetChanged();
				}
			}
		};

		handGoodRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(HgLoadMainActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// The labels are reset on each pull, then the same list query as onCreate is sent;
				// message 110 later ends the refresh animation.
				handGoodRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				handGoodRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				handGoodRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(), 1, HgLoadMainActivity.this);
				sendTask.execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		};

	}

	private void listenerEvent() {
		searchInput.setOnTouchListener(searchInput_tl);
		search_but.setOnClickListener(search_but_cl);
		handGoodRefreshListView.setOnRefreshListener(handGoodRefreshListView_orl);
	}

	/**
	 * Builds a new adapter on each call instead of notifying the old one, so the list view shows
	 * the freshly sorted manager data even if the adapter did not exist yet.
	 */
	private void displayHandGoodList() {

		//get refreshed data
		luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverList();
		Collections.sort(luggageHandoverList, new SortList(41));

		//Adapter

		luggageHandoverViewAdapter = new LuggageHandoverViewAdapter(HgLoadMainActivity.this);
		handGoodListView.setAdapter(luggageHandoverViewAdapter);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

		Dialog dialog = null;
		View view = null;
		Display displayabc = null;
		WindowManager.LayoutParams params = null;
		switch (id) {
		case 1:
			// 搜索键盘对话框
			dialog = new Dialog(this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			view = LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg, null);
			KeyBroadConfig.getInstance().keyBoardABCConfig(HgLoadMainActivity.this, view, searchInput, GlobalVar.hgloadmainHandler, "搜索");
			dialog.setContentView(view);
			displayabc = this.getWindowManager().getDefaultDisplay();
			// Picks the keyboard dialog size from the screen width: for example, a width of 720
			// falls in the second band and gives 600 by 1000. Screens wider than 1100 keep the
			// window's default size.
			if (displayabc.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			}
			else if (displayabc.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			}
			else if (displayabc.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}

		// Star, call, sym, home and menu keys are swallowed while the keyboard dialog is open;
		// every other key goes on to the dialog as usual.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {

				case KeyEvent.KEYCODE_STAR:
					return true;
				case KeyEvent.KEYCODE_CALL:
					return true;
				case KeyEvent.KEYCODE_SYM:
					return true;
				case KeyEvent.KEYCODE_HOME:
					return true;
				case KeyEvent.KEYCODE_MENU:
					return true;
				default:
					return false;
				}
			}
		});
		// Touches outside the dialog do not dismiss it, so it closes only through its own controls
		// or the back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();

		return dialog;
	}

	class MyHandler extends Handler {
		public MyHandler() {}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Message 20 closes the screen without the slide animation used by back and Up.
			if (msg.what == 20) {
				HgLoadMainActivity.this.finish();
			}
			else if (msg.what == 110) {
				// 行李交接列表
				handGoodRefreshListView.onRefreshComplete();
				// Ending the refresh first stops the pull-to-refresh spinner, then the list is
				// rebuilt from the manager's latest data.
				displayHandGoodList();
			}
			else if (msg.what == 82) {
				// 获得查找结果
				luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverListByFlightNo(searchInput.getText().toString());
				// Unlike the search button path, this calls the adapter without a null check, so
				// it relies on a 110 message having built the adapter first.
				Collections.sort(luggageHandoverList, new SortList(41));
				// 刷新航班交接list
				luggageHandoverViewAdapter.notifyDataSetChanged();
			}
			else if (msg.what == 111) {
				// 行李交接详情（依据行李交接任务的ID）
				WlLuggageHandoverInfo detailInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				// Navigation happens only when the detail manager holds a result; a null detail
				// leaves the list screen as it is.
				if (detailInfo != null) {
					// 跳转到详情页
					Intent intent = new Intent(HgLoadMainActivity.this, HgDetailFromStateActivitiy.class);
					// The extra tells HgDetailFromStateActivitiy that it was opened from this
					// list.
					intent.putExtra("COMEFROMTYPE", "LIST_TYPE");
					startActivity(intent);
					HgLoadMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				}
			}
		}
	}

	class LuggageHandoverViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public LuggageHandoverViewAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return luggageHandoverList.size();
		}

		@Override
		public Object getItem(int position) {
			return luggageHandoverList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so list code cannot tell rows apart by id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageHandoverViewHolder holder;
			// Recycled rows reuse their holder from the view tag, so findViewById runs only once
			// per inflated row.
			if (convertView == null) {
				holder = new LuggageHandoverViewHolder();
				convertView = mInflater.inflate(R.layout.hgmain_list, null);
				holder.firstline = (LinearLayout)convertView.findViewById(R.id.firstline);
				holder.flightInfoText = (ScrollTextView)convertView.findViewById(R.id.flightInfoText);
				holder.flightTime_Text = (TextView)convertView.findViewById(R.id.flightTime_Text);
				holder.flightDestination_Text = (TextView)convertView.findViewById(R.id.flightDestination_Text);
				holder.flightHGStatus_Text = (TextView)convertView.findViewById(R.id.flightHGStatus_Text);

				holder.secondline = (LinearLayout)convertView.findViewById(R.id.secondline);
				holder.luggagePiecesContent_Text = (TextView)convertView.findViewById(R.id.luggagePiecesContent_Text);
				holder.luggageWeightContent_Text = (TextView)convertView.findViewById(R.id.luggageWeightContent_Text);

				holder.thirdline = (LinearLayout)convertView.findViewById(R.id.thirdline);
				holder.plateContent_Text = (TextView)convertView.findViewById(R.id.plateContent_Text);
				holder.trailerContent_Text = (TextView)convertView.findViewById(R.id.trailerContent_Text);
				holder.rllContent_Text = (TextView)convertView.findViewById(R.id.rllContent_Text);

				holder.fourthline = (LinearLayout)convertView.findViewById(R.id.fourthline);
				holder.remarkContent_Text = (TextView)convertView.findViewById(R.id.remarkContent_Text);

				convertView.setTag(holder);

			}
			else {
				holder = (LuggageHandoverViewHolder)convertView.getTag();
			}
			// Guards against positions past the current list, for example when the list is swapped
			// between a count and a bind; such rows are returned without binding.
			if (position < luggageHandoverList.size()) {
				final WlLuggageHandoverInfo luggageHandoverInfo = (WlLuggageHandoverInfo)luggageHandoverList.get(position);

				// Position 0 gets the double selector and position 1 the single one, giving
				// alternating row backgrounds.
				if (position % 2 == 1) {//奇数行背景
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}
				else if (position % 2 == 0) {//偶数行背景
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}

				String flightNoStr = luggageHandoverInfo.getFlightNo();
				String craftNoStr = "";
				String craftSiteStr = "";
				// Empty or null aircraft number and stand both show as "--", so the line reads
				// like "flightNo/--/--".
				if (luggageHandoverInfo.getCraftNo() == null || luggageHandoverInfo.getCraftNo().equals("")) {
					craftNoStr = "--";
				}
				else {
					craftNoStr = luggageHandoverInfo.getCraftNo();
				}
				if (luggageHandoverInfo.getCraftSite() == null || luggageHandoverInfo.getCraftSite().equals("")) {
					craftSiteStr = "--";
				}
				else {
					craftSiteStr = luggageHandoverInfo.getCraftSite();
				}

				holder.flightInfoText.setText(flightNoStr + "/" + craftNoStr + "/" + craftSiteStr);//航班机号机位
				String flightTime = "";
				// Later checks overwrite earlier ones, so real time beats changed time, which
				// beats planned time.
				if (luggageHandoverInfo.getPlanTime() != null && !"".equals(luggageHandoverInfo.getPlanTime())) {
					flightTime = luggageHandoverInfo.getPlanTime();
				}
				if (luggageHandoverInfo.getAlterTime() != null && !luggageHandoverInfo.getAlterTime().equals("")) {
					flightTime = luggageHandoverInfo.getAlterTime();
				}
				if (luggageHandoverInfo.getRealTime() != null && !luggageHandoverInfo.getRealTime().equals("")) {
					flightTime = luggageHandoverInfo.getRealTime();
				}
				if (flightTime.length() > 0) {
					// Needs at least 16 characters: for text laid out as yyyy-MM-dd HH:mm...,
					// substring(11,16) is HH:mm and substring(8,10) is dd, giving "HH:mm|dd".
					holder.flightTime_Text.setText(flightTime.substring(11, 16) + "|" + flightTime.substring(8, 10));
				}//时间
				else {
					holder.flightTime_Text.setText("--:--");
				}
				holder.flightDestination_Text
						.setText(luggageHandoverInfo.getDestination() == null || luggageHandoverInfo.getDestination().equals("") ? "---"
								: luggageHandoverInfo.getDestination());//目的地
				// Red label, with the plate/trailer line hidden, since those counts appear only
				// for submitted handovers.
				if (STATUS_PUBLISHED.equals(luggageHandoverInfo.getStatus())) {
					holder.flightHGStatus_Text.setText("发起");
					holder.flightHGStatus_Text.setTextColor(Color.parseColor("#ff0000"));
					holder.thirdline.setVisibility(View.GONE);
					holder.luggagePiecesContent_Text.setText("" + luggageHandoverInfo.getLuggagePieces());
					holder.luggageWeightContent_Text
							.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" : ("" + luggageHandoverInfo.getLuggageWeight()));

					final List<String> specilList = luggageHandoverInfo.getSpecification();
					String specilStr = "";
					if (specilList != null && specilList.size() != 0) {
						// Each spec is followed by one space and then two more spaces come before
						// the sponsor remark: specs A and B with remark x give "A B   x".
						for (String specilElem : specilList) {
							specilStr += specilElem + " ";
						}
						holder.remarkContent_Text.setText(specilStr + "  "
								+ (luggageHandoverInfo.getSponsorRemark() == null ? "" : luggageHandoverInfo.getSponsorRemark()));
					}
					else {
						// Unlike the accepted branch, a null sponsor remark is passed straight to
						// setText here.
						holder.remarkContent_Text.setText(luggageHandoverInfo.getSponsorRemark());
					}

				}
				else if (STATUS_ACCEPTED.equals(luggageHandoverInfo.getStatus())) {
					// Yellow label; the layout matches the published case except that a null
					// sponsor remark shows as empty text.
					holder.flightHGStatus_Text.setText("确认");
					holder.flightHGStatus_Text.setTextColor(Color.parseColor("#ffff00"));
					holder.thirdline.setVisibility(View.GONE);
					holder.luggagePiecesContent_Text.setText("" + luggageHandoverInfo.getLuggagePieces());
					holder.luggageWeightContent_Text
							.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" : ("" + luggageHandoverInfo.getLuggageWeight()));

					final List<String> specilList = luggageHandoverInfo.getSpecification();
					String specilStr = "";
					if (specilList != null && specilList.size() != 0) {
						for (String specilElem : specilList) {
							specilStr += specilElem + " ";
						}
						holder.remarkContent_Text.setText(specilStr + "  "
								+ (luggageHandoverInfo.getSponsorRemark() == null ? "" : luggageHandoverInfo.getSponsorRemark()));
					}
					else {
						holder.remarkContent_Text
								.setText(luggageHandoverInfo.getSponsorRemark() == null ? "" : luggageHandoverInfo.getSponsorRemark());
					}
				}
				else if (STATUS_SUBMITTED.equals(luggageHandoverInfo.getStatus())) {
					holder.flightHGStatus_Text.setText("完成");
					holder.flightHGStatus_Text.setTextColor(Color.parseColor("#ffffff"));
					// The third line is made visible again because a recycled row may have hidden
					// it for another status.
					holder.thirdline.setVisibility(View.VISIBLE);
					holder.luggagePiecesContent_Text.setText("" + luggageHandoverInfo.getLuggagePieces());
					holder.luggageWeightContent_Text
							.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" : ("" + luggageHandoverInfo.getLuggageWeight()));

					holder.plateContent_Text
							.setText(luggageHandoverInfo.getPlateCount() == null ? "" : ("" + luggageHandoverInfo.getPlateCount()));
					holder.trailerContent_Text.setText(luggageHandoverInfo.getTrailerCount() == null ? "" : ("" + luggageHandoverInfo
							.getTrailerCount()));
					// Shows received/late/loading pieces with "-" for each null: received 10, late
					// null, loading 8 gives "10/-/8".
					holder.rllContent_Text.setText((luggageHandoverInfo.getReceivePieces() == null ? "-" : ("" + luggageHandoverInfo
							.getReceivePieces()))
							+ "/"
							+ (luggageHandoverInfo.getLatePieces() == null ? "-" : ("" + luggageHandoverInfo.getLatePieces()))
							+ "/"
							+ (luggageHandoverInfo.getLoadingPieces() == null ? "-" : ("" + luggageHandoverInfo.getLoadingPieces())));

					final List<String> specilList = luggageHandoverInfo.getSpecification();
					String specilStr = "";
					if (specilList != null && specilList.size() != 0) {
						for (String specilElem : specilList) {
							specilStr += specilElem + " ";
						}
						// The submitted remark joins specs, the sponsor remark, three spaces and
						// the submitter remark, with nulls shown as empty.
						holder.remarkContent_Text.setText(specilStr
								+ (luggageHandoverInfo.getSponsorRemark() == null ? "" : luggageHandoverInfo.getSponsorRemark()) + "   "
								+ (luggageHandoverInfo.getSubmitterRemark() == null ? "" : (luggageHandoverInfo.getSubmitterRemark())));
					}
					else {
						holder.remarkContent_Text.setText((luggageHandoverInfo.getSponsorRemark() == null ? "" : luggageHandoverInfo
								.getSponsorRemark()) + " " + (luggageHandoverInfo.getSubmitterRemark() == null ? "" : luggageHandoverInfo.getSubmitterRemark()));
					}

				}
				// A new listener is attached on every bind so that it captures this position's
				// item; its detail query is answered asynchronously and not through this method.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 获得航班交接的详细信息，根据航班交接表的ID
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
								.sendLugHandoverDetailQueryByTaskId(luggageHandoverInfo.getId()), 1, HgLoadMainActivity.this);
						sendTask.execute();
					}
				});
			}
			return convertView;
		}
	}

	// 用来维护行李交接信息
	public final class LuggageHandoverViewHolder {
		// firstline
		public ScrollTextView flightInfoText;
		/**
		 * Fields are grouped by the four row lines they are looked up from in getView.
		 */
		public TextView flightTime_Text;
		public TextView flightDestination_Text;
		public TextView flightHGStatus_Text;
		// secondline
		public TextView luggagePiecesContent_Text;
		public TextView luggageWeightContent_Text;
		// thirdline
		public TextView plateContent_Text;
		public TextView trailerContent_Text;
		public TextView rllContent_Text;
		// fourthline
		public TextView remarkContent_Text;

		/**
		 * thirdline is the only container whose visibility getView changes, which it does by
		 * status.
		 */
		public LinearLayout firstline;
		public LinearLayout secondline;
		public LinearLayout thirdline;
		public LinearLayout fourthline;
	}

}
