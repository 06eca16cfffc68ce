/*
 * Shows a pull-to-refresh list of luggage handover records, lets the user filter it by flight
 * number through a custom on-screen keyboard dialog, and opens detail screens. onCreate publishes
 * a MyHandler through GlobalVar, builds the views, wires listeners and sends the first query
 * through HTTPSendTask; the list is only built when the handler receives code 109.
 * luggageHandoverList is the state shared by the search button, the handler and the adapter. It is
 * replaced rather than edited, and the adapter reads the field on every call. Row clicks send a
 * detail query, and handler code 111 then opens the screen that matches the record's status.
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
import android.widget.RadioButton;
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

/**
 * 
 * @ClassName: HgServiceLaunchActivity 
 * @Description: v2.0行李发站行李发送主界面Activity
 *
 */
public class HgServiceLaunchActivity extends SherlockActivity{
	/**
	 * 声明未接收的状态常量
	 */
	public static final String STATUS_PUBLISHED = "PUBLISHED";
	/**
	 * 声明接收未完成的状态常量
	 */
	public static final String STATUS_ACCEPTED = "ACCEPTED";
	/**
	 * 声明接收完成的状态常量
	 */
	public static final String STATUS_SUBMITTED = "SUBMITTED";
	/**
	 * 搜索输入条
	 */
	private EditText searchInput;
	/**
	 * 搜索按钮
	 */
	private ImageButton search_but;
	/**
	 * 发起服务
	 */
	private RadioButton launch_but;
	/**
	 * 行李交接列表
	 */
	private PullToRefreshListView handGoodRefreshListView;
	/**
	 * 剔除PullToRefresh的ListView
	 */
	private ListView handGoodListView;
	/**
	 * 行李交接ArrayList
	 */
	private ArrayList<WlLuggageHandoverInfo> luggageHandoverList = new ArrayList<WlLuggageHandoverInfo>();
	/**
	 * 行李交接适配器
	 */
	private LuggageHandoverViewAdapter luggageHandoverViewAdapter;
	
	/**
	 * These listener fields are created in setListener and attached in listenerEvent, so
	 * setListener must run first or null listeners would be attached.
	 */
	private View.OnTouchListener searchInput_tl;
	private View.OnClickListener launch_but_cl;
	private View.OnClickListener search_but_cl;
	private PullToRefreshBase.OnRefreshListener2<ListView> handGoodRefreshListView_orl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the Sherlock action bar
		// theme is in force when the layout is inflated.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hgservicelaunch);
        //为全局静态Handler赋值
		GlobalVar.hgservicelaunchHandler = new MyHandler();
		// init must run before setListener and listenerEvent, because both use the views it looks
		// up.
		init();
		setListener();
		listenerEvent();
		// The shared DynamicConfig flag is set to true just before the first query is sent.
		DynamicConfig.getInstance().SetDynamicArgBoolean("HTTPREQUEST_LOCK", true);
		// Until handler code 109 arrives, the adapter is still null, the list shows nothing and a
		// search only replaces the list field.
		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(), 1,HgServiceLaunchActivity.this);
		sendTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the global handler means later posts through GlobalVar find null instead of
		// reaching this finished activity.
		GlobalVar.hgservicelaunchHandler = null;
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are inflated; returning true still lets the action bar show, and the home-up
		// arrow is handled in onOptionsItemSelected.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnBol;
		switch(item.getItemId()){
		// The up arrow closes the screen with the same slide animation as the back key in
		// onKeyDown.
		case android.R.id.home:
			this.finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			returnBol = true;
			break;
		default:returnBol = super.onOptionsItemSelected(item);
		}
		return returnBol;
	}

	/**
	 * 
	 * @Title: init 
	 * @Description: 初始化
	 * @return void
	 */
	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is wrapped in a span so it is drawn in white regardless of the theme's title
		// colour.
		SpannableString msp=new SpannableString("行李交接");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		//初始化搜索条、按钮控件
		View hdView = LayoutInflater.from(this).inflate(R.layout.hgservice_bar,null);
		getSupportActionBar().setCustomView(hdView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		searchInput = (EditText)hdView.findViewById(R.id.searchInput);
		search_but = (ImageButton)hdView.findViewById(R.id.search_but);
		launch_but = (RadioButton)hdView.findViewById(R.id.launch_but);
		handGoodRefreshListView = (PullToRefreshListView)findViewById(R.id.handGoodListView);
		// Only pulling from the top is enabled, so onPullUpToRefresh is never triggered.
		handGoodRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The adapter is attached to this inner ListView, not to the pull-to-refresh wrapper.
		handGoodListView = handGoodRefreshListView.getRefreshableView();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnBol;
		switch(keyCode){
		// Key code 3 (home) and the menu key are consumed and do nothing; back closes the screen;
		// every other key returns false.
		case 3:
		case KeyEvent.KEYCODE_MENU:
			returnBol = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			returnBol = true;
			break;
		default:returnBol = false;
		}
		return returnBol;
	}


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	/**
	 * 
	 * @Title: setListener 
	 * @Description: 设置监听事件
	 * @return void
	 */
	private void setListener(){
		searchInput_tl = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the search field opens the keyboard dialog with id 1. Returning
				// false lets the EditText still receive the touch.
				showDialog(1);
				return false;
			}
		};
		launch_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HgServiceLaunchActivity.this,HgServiceLaunchDetailActivity.class);
				// DESTINATION_TYPE marks a new launch; the handler's code 111 branch opens the
				// same screen with LIST_TYPE for an existing record.
				intent.putExtra("COMEFROMTYPE", "DESTINATION_TYPE");
				startActivity(intent);
				overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
			}
		};
		search_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The manager's list for the typed flight number replaces the field, and it is
				// sorted with the same SortList(41) used for the full list.
				luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverListByFlightNo(searchInput.getText().toString());
				//使用集合工具类对arrayList排序
				Collections.sort(luggageHandoverList,new SortList(41));
				// notifyDataSetChanged is enough here because getCount and getView read the field
				// itself; before the first 109 message there is no adapter to notify.
				if(luggageHandoverViewAdapter != null) luggageHandoverViewAdapter.notifyDataSetChanged();
			}
		};
		
		handGoodRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView> (){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(
						HgServiceLaunchActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
			
				// The pull labels are set on every pull, before the query is sent again.
				handGoodRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				handGoodRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				handGoodRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				// This sends the same query as onCreate; the refresh spinner keeps running until
				// handler code 109 calls onRefreshComplete.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(), 1,HgServiceLaunchActivity.this);
				sendTask.execute();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		};
		
	}
	/**
	 * 
	 * @Title: listenerEvent 
	 * @Description: 设置Listener事件
	 * @return void
	 */
	private void listenerEvent(){
		searchInput.setOnTouchListener(searchInput_tl);
		launch_but.setOnClickListener(launch_but_cl);
		search_but.setOnClickListener(search_but_cl);
		handGoodRefreshListView.setOnRefreshListener(handGoodRefreshListView_orl);
	}
	
	/**
	 * 
	 * @Title: displayHandGoodList 
	 * @Description: 布局显示交接列表
	 * @return void
	 */
	private void displayHandGoodList(){
		// Each call replaces the list and attaches a new adapter, which becomes the one the search
		// paths notify.
		luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverList();
		//使用集合工具类对arrayList排序
		Collections.sort(luggageHandoverList,new SortList(41));
		luggageHandoverViewAdapter = new LuggageHandoverViewAdapter(HgServiceLaunchActivity.this);
		handGoodListView.setAdapter(luggageHandoverViewAdapter);
	}
	
	@Override
	protected Dialog onCreateDialog(int id,Bundle args) {
		//声明对话框
		Dialog dialog = null;
		//当前对话框布局
		View view;
		//对话框窗口参数
		WindowManager.LayoutParams params = null;
		// Only dialog id 1 is built; its layout is the letter keyboard bound to searchInput.
		switch(id){
		case 1:
			//初始化对话框
			dialog = new Dialog(this,R.style.popDialog);
			//获取窗口参数
			params = dialog.getWindow().getAttributes();
			view = LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg, null);
			//调用键盘设置类设置键盘
			KeyBroadConfig.getInstance().keyBoardABCConfig(HgServiceLaunchActivity.this, view, searchInput, GlobalVar.hgservicelaunchHandler,"搜索");
			dialog.setContentView(view);
			//获得显示对象
			Display displayabc = getWindowManager().getDefaultDisplay();
			//根据屏幕分辨率设置窗口大小
			if(displayabc.getWidth() <= 500){
				params.width = 440;
				params.height = 700;
			}else if(displayabc.getWidth() <= 800){
				params.width = 600;
				params.height = 1000;
			}else if(displayabc.getWidth() <= 1100){
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
			break;
		}
		
		// While the keyboard dialog is open, home (3), menu, star, sym and key code 5 (call) are
		// consumed; other keys, including back, keep their normal handling.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				boolean returnBol;
				switch(keyCode){
				case 3://HOME
				case KeyEvent.KEYCODE_MENU:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case 5:
					returnBol = true;
					break;
				default:returnBol = false;
				}
				return returnBol;
			}
		});
		
		dialog.setCanceledOnTouchOutside(false);
		// The flag value and mask are both Integer.MIN_VALUE, so only the highest window flag bit
		// is set and the others are left unchanged.
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		// The dialog is shown here as well as being returned to the framework.
		dialog.show();
		return dialog;
	}
	
	/**
	 * 
	 * @ClassName:  LuggageHandoverViewHolder  
	 * @Description: 行李交接列表线轴类 
	 *
	 */
	public final class LuggageHandoverViewHolder {
		public LinearLayout firstline;
		public ScrollTextView flightInfoText;
		public TextView flightTime_Text;
		public TextView flightDestination_Text;
		public TextView flightHGStatus_Text;
		public LinearLayout secondline;
		public TextView luggagePiecesContent_Text;
		public TextView luggageWeightContent_Text;
		public LinearLayout thirdline;
		public TextView plateContent_Text;
		public TextView trailerContent_Text;
		public TextView rllContent_Text;
		public LinearLayout fourthline;
		public TextView remarkContent_Text;
	}
	
	/**
	 * 
	 * @ClassName:  LuggageHandoverViewAdapter  
	 * @Description: 行李交接列表适配器类
	 *
	 */
	class LuggageHandoverViewAdapter extends BaseAdapter {
		/**
		 * 布置加载器
		 */
		private LayoutInflater mInflater;
		/**
		 * 行李交接适配器
		 */
		public LuggageHandoverViewAdapter(Context context) {
			// The inflater comes from the context passed in, which is the activity in
			// displayHandGoodList.
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// Reading the field on each call means a reassigned list is picked up after
			// notifyDataSetChanged without building a new adapter.
			return luggageHandoverList.size();
		}
		@Override
		public Object getItem(int position) {
			return luggageHandoverList.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageHandoverViewHolder luggageHandovertViewHolder;
			// A fresh row and holder are built only when the list has no recycled view to offer;
			// otherwise the holder is read back from the tag.
			if (convertView == null) {
				luggageHandovertViewHolder = new LuggageHandoverViewHolder();
				convertView = mInflater.inflate(R.layout.hgmain_list, null);
				
				luggageHandovertViewHolder.firstline = (LinearLayout)convertView.findViewById(R.id.firstline);
				luggageHandovertViewHolder.flightInfoText = (ScrollTextView)convertView.findViewById(R.id.flightInfoText);
				luggageHandovertViewHolder.flightTime_Text = (TextView)convertView.findViewById(R.id.flightTime_Text);
				luggageHandovertViewHolder.flightDestination_Text = (TextView)convertView.findViewById(R.id.flightDestination_Text);
				luggageHandovertViewHolder.flightHGStatus_Text = (TextView)convertView.findViewById(R.id.flightHGStatus_Text);
				luggageHandovertViewHolder.secondline = (LinearLayout)convertView.findViewById(R.id.secondline);
				luggageHandovertViewHolder.luggagePiecesContent_Text = (TextView)convertView.findViewById(R.id.luggagePiecesContent_Text);
				luggageHandovertViewHolder.luggageWeightContent_Text = (TextView)convertView.findViewById(R.id.luggageWeightContent_Text);
				luggageHandovertViewHolder.thirdline = (LinearLayout)convertView.findViewById(R.id.thirdline);
				luggageHandovertViewHolder.plateContent_Text = (TextView)convertView.findViewById(R.id.plateContent_Text);
				luggageHandovertViewHolder.trailerContent_Text = (TextView)convertView.findViewById(R.id.trailerContent_Text);
				luggageHandovertViewHolder.rllContent_Text = (TextView)convertView.findViewById(R.id.rllContent_Text);
				luggageHandovertViewHolder.fourthline = (LinearLayout)convertView.findViewById(R.id.fourthline);
				luggageHandovertViewHolder.remarkContent_Text = (TextView)convertView.findViewById(R.id.remarkContent_Text);
				
				convertView.setTag(luggageHandovertViewHolder);
			} else {
				luggageHandovertViewHolder = (LuggageHandoverViewHolder)convertView.getTag();
			}
			// The position is checked against the current list, so a stale position leaves the row
			// without new content instead of indexing past the end.
			if(position < luggageHandoverList.size()){
				final WlLuggageHandoverInfo luggageHandoverInfo  = luggageHandoverList.get(position);
				// Odd positions get the single selector and even positions the double one, giving
				// alternating row backgrounds.
				if(position % 2 == 1){
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}else if(position % 2 == 0){
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				String flightNoStr = luggageHandoverInfo.getFlightNo();
				String craftNoStr;
				String craftSiteStr;
				// Blank or null aircraft number and stand both become "--". For example, flight
				// XX100 with no aircraft number and stand 12 shows "XX100/--/12".
				if(luggageHandoverInfo.getCraftNo() == null || luggageHandoverInfo.getCraftNo().equals("")){
					craftNoStr = "--";
				}else {
					craftNoStr = luggageHandoverInfo.getCraftNo();
				}
				if(luggageHandoverInfo.getCraftSite() == null || luggageHandoverInfo.getCraftSite().equals("")){
					craftSiteStr = "--";
				}else {
					craftSiteStr = luggageHandoverInfo.getCraftSite();
				}
				//航班信息
				luggageHandovertViewHolder.flightInfoText.setText(flightNoStr + "/" + craftNoStr + "/" + craftSiteStr);
				// Each later non-empty time overrides the earlier one, so actual time beats
				// changed time and changed time beats planned time.
				String flightTime = "";
				if(luggageHandoverInfo.getPlanTime() != null && !"".equals(luggageHandoverInfo.getPlanTime())){
					flightTime = luggageHandoverInfo.getPlanTime();
				}
				if(luggageHandoverInfo.getAlterTime() != null && !luggageHandoverInfo.getAlterTime().equals("")){
					flightTime = luggageHandoverInfo.getAlterTime();
				}
				if(luggageHandoverInfo.getRealTime() != null && !luggageHandoverInfo.getRealTime().equals("")){
					flightTime = luggageHandoverInfo.getRealTime();
				}
				
				if(flightTime.length() > 0){
					// The time must have at least 16 characters in the form yyyy-MM-dd HH:mm;
					// characters 11 to 16 give the hour and minute and 8 to 10 the day, so
					// "yyyy-MM-dd 09:35:00" shows "09:35|dd".
					luggageHandovertViewHolder.flightTime_Text.setText(flightTime.substring(11, 16) + "|" +  flightTime.substring(8, 10));
				}else {
					luggageHandovertViewHolder.flightTime_Text.setText("--:--");
				}
				// A null or empty destination is shown as "---".
				luggageHandovertViewHolder.flightDestination_Text.setText((luggageHandoverInfo.getDestination() == null || luggageHandoverInfo.getDestination().equals(""))?"---":luggageHandoverInfo.getDestination());
				
				// Published records show a red status and hide the third line, which holds plate,
				// trailer and piece counts that only submitted records fill.
				if(STATUS_PUBLISHED.equals(luggageHandoverInfo.getStatus())){//未接收
					luggageHandovertViewHolder.flightHGStatus_Text.setText("发起");//交接状态
					luggageHandovertViewHolder.flightHGStatus_Text.setTextColor(Color.parseColor("#ff0000"));
					luggageHandovertViewHolder.thirdline.setVisibility(View.GONE);
					luggageHandovertViewHolder.luggagePiecesContent_Text.setText(""+luggageHandoverInfo.getLuggagePieces());
					luggageHandovertViewHolder.luggageWeightContent_Text.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" :""+luggageHandoverInfo.getLuggageWeight());
					List<String> specilList = luggageHandoverInfo.getSpecification();
					if(specilList ==null || specilList.size() == 0){
						luggageHandovertViewHolder.remarkContent_Text.setText(luggageHandoverInfo.getSponsorRemark());
					}else {
						String specilStr = "";
						// Specification entries are joined with a space after each one before the
						// remark. For example, ["A","B"] with sponsor remark "R" gives "A B " + "
						// " + "R", which is "A B   R".
						for(String specilElem: specilList){
							specilStr += specilElem + " ";
						}
						luggageHandovertViewHolder.remarkContent_Text.setText(specilStr + "  " + (luggageHandoverInfo.getSponsorRemark() == null ? "":luggageHandoverInfo.getSponsorRemark()));
					}
				}else if(STATUS_ACCEPTED.equals(luggageHandoverInfo.getStatus())){//接收未完成
					// Accepted records show a yellow status and, like published ones, keep the
					// third line hidden.
					luggageHandovertViewHolder.flightHGStatus_Text.setText("确认");
					luggageHandovertViewHolder.flightHGStatus_Text.setTextColor(Color.parseColor("#ffff00"));
					luggageHandovertViewHolder.thirdline.setVisibility(View.GONE);
					luggageHandovertViewHolder.luggagePiecesContent_Text.setText(""+luggageHandoverInfo.getLuggagePieces());
					luggageHandovertViewHolder.luggageWeightContent_Text.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" :""+luggageHandoverInfo.getLuggageWeight());
					List<String> specilList = luggageHandoverInfo.getSpecification();
					if(specilList ==null || specilList.size() == 0){
						luggageHandovertViewHolder.remarkContent_Text.setText(luggageHandoverInfo.getSponsorRemark() == null ? "" :luggageHandoverInfo.getSponsorRemark());
					}else {
						String specilStr = "";
						for(String specilElem: specilList){
							specilStr += specilElem + " ";
						}
						luggageHandovertViewHolder.remarkContent_Text.setText(specilStr + "  " + (luggageHandoverInfo.getSponsorRemark() == null ? "":luggageHandoverInfo.getSponsorRemark()));
					}
				}else if(STATUS_SUBMITTED.equals(luggageHandoverInfo.getStatus())){//接收完成
					// Submitted records show a white status and reveal the third line with plate,
					// trailer and piece counts.
					luggageHandovertViewHolder.flightHGStatus_Text.setText("完成");
					luggageHandovertViewHolder.flightHGStatus_Text.setTextColor(Color.parseColor("#ffffff"));
					luggageHandovertViewHolder.thirdline.setVisibility(View.VISIBLE);
					luggageHandovertViewHolder.luggagePiecesContent_Text.setText(""+luggageHandoverInfo.getLuggagePieces());
					luggageHandovertViewHolder.luggageWeightContent_Text.setText(luggageHandoverInfo.getLuggageWeight() == null ? "" :""+luggageHandoverInfo.getLuggageWeight());
					luggageHandovertViewHolder.plateContent_Text.setText(luggageHandoverInfo.getPlateCount() == null ? "" :""+luggageHandoverInfo.getPlateCount());
					luggageHandovertViewHolder.trailerContent_Text.setText(luggageHandoverInfo.getTrailerCount() == null ? "" :""+luggageHandoverInfo.getTrailerCount());
					// Received, late and loading pieces are joined with "/" and a null count
					// becomes "-". For example, 10, null and 8 show "10/-/8".
					luggageHandovertViewHolder.rllContent_Text.setText((luggageHandoverInfo.getReceivePieces() == null ? "-" :""+luggageHandoverInfo.getReceivePieces()) + "/" + (luggageHandoverInfo.getLatePieces() == null ? "-" :""+luggageHandoverInfo.getLatePieces()) + "/" + (luggageHandoverInfo.getLoadingPieces() == null ? "-" :""+luggageHandoverInfo.getLoadingPieces()));
					List<String> specilList = luggageHandoverInfo.getSpecification();
					if(specilList ==null || specilList.size() == 0){
						// Submitted rows append the submitter's remark after the sponsor's remark,
						// with nulls shown as empty text.
						luggageHandovertViewHolder.remarkContent_Text.setText((luggageHandoverInfo.getSponsorRemark() == null ? "" :luggageHandoverInfo.getSponsorRemark()) + " " + (luggageHandoverInfo.getSubmitterRemark() == null ? "" :luggageHandoverInfo.getSubmitterRemark()));
					}else {
						String specilStr = "";
						for(String specilElem: specilList){
							specilStr += specilElem + " ";
						}
						luggageHandovertViewHolder.remarkContent_Text.setText(specilStr + (luggageHandoverInfo.getSponsorRemark() == null ? "":luggageHandoverInfo.getSponsorRemark()) + "   " + (luggageHandoverInfo.getSubmitterRemark() == null ? "" :luggageHandoverInfo.getSubmitterRemark()));
					}
				}
				
				// The click listener is set again on every bind, so a recycled row queries the
				// record it now shows. The reply is handled by handler code 111.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverDetailQueryByTaskId(luggageHandoverInfo.getId()), 1,HgServiceLaunchActivity.this);
						sendTask.execute();
					}
				});
			}
			return convertView;
		}
	}
	
	/**
	 * Built in onCreate on the main thread with the no-argument Handler constructor, so its
	 * messages run on the main looper and may touch views.
	 */
	class MyHandler extends Handler{
		public MyHandler(){
		}
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Code 20 closes the screen.
			if(msg.what == 20){
				HgServiceLaunchActivity.this.finish();
			}else if(msg.what == 109){
				// Code 109 ends the pull-to-refresh indicator, then reloads, sorts and rebinds the
				// full list.
				handGoodRefreshListView.onRefreshComplete();
				displayHandGoodList();
			}else if(msg.what == 82){
				// Code 82 repeats the search button's filter-and-sort using the current search
				// text.
				luggageHandoverList = LuggageHandoverManager.getInstance().GetLugHandoverListByFlightNo(searchInput.getText().toString());
				//使用集合工具类对arrayList排序
				Collections.sort(luggageHandoverList,new SortList(41));
				if(luggageHandoverViewAdapter != null) luggageHandoverViewAdapter.notifyDataSetChanged();
			}else if(msg.what == 111){
				// Code 111 reads the detail record stored by LuggageHandoverDetailManager; if it
				// is null, nothing opens.
				WlLuggageHandoverInfo detailInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				if(detailInfo != null){
					// Only a published record opens the launch detail screen with LIST_TYPE; any
					// other status opens HgDetailFromStateActivitiy.
					if(STATUS_PUBLISHED.equals(detailInfo.getStatus())){//未接收,进入编辑状态
						Intent intent = new Intent(HgServiceLaunchActivity.this,HgServiceLaunchDetailActivity.class);
						intent.putExtra("COMEFROMTYPE", "LIST_TYPE");
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
					}else {
						Intent intent = new Intent(HgServiceLaunchActivity.this,HgDetailFromStateActivitiy.class);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
					}
				}
			}
		}
	}
}
