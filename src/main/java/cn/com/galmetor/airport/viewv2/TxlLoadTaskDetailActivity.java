/*
 * Shows the luggage items of one loading task for a flight in a pull-to-refresh list, and lets the
 * user move them through the accept, find, hand-over and cancel steps, either by batch buttons on
 * checked rows or by scanning a bag barcode. The list is read from TxlLoadTaskManager by the task
 * id from the launching intent; displayLuggageList swaps it into lugList, seeds
 * descriptionSaveMap, sorts it and refreshes LuggageAdapter. Each action puts the items it targets
 * in luggageListTmp and the state code in wlLuggageState_Tmp before starting an HTTPSendTask.
 * MyHandler, published through GlobalVar while the screen lives, applies that pending state to
 * those items when a message with what 100 arrives, then clears the selection and reloads. A
 * dialog edits '#'-joined descriptions held per luggage id.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlLoadTxlTaskInfo;
import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.TxlLoadTaskManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;
import cn.com.galmetor.airport.utils.TxlStateMap;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
* @Title: TxlLoadTaskDetailActivity.java 
* @Description: 装车任务详细界面
*/
public class TxlLoadTaskDetailActivity extends SherlockActivity {
	private String flightNoStr;				// 航班号
	/**
	 * Read from the "TASKID" extra, or 0 when the extra is missing; every lookup in
	 * TxlLoadTaskManager uses it.
	 */
	private long taskId;					// 人员任务ID

	private Button allaccept_but;											// 全部确认按钮
	private Button findlug_but;												// 批量挑出按钮
	private Button handover_but;											// 批量交接按钮
	private Button confirmcancel_but;										// 批量确认撤销按钮
	private View.OnClickListener allaccept_but_cl; 							// 全部确认事件
	private View.OnClickListener findlug_but_cl; 							// 批量挑出事件
	private View.OnClickListener handover_but_cl;							// 批量交接事件
	private View.OnClickListener confirmcancel_but_cl;						// 批量确认撤销事件
	
	private List<WlLuggageInfo> lugList;									// 行李列表信息
	private PullToRefreshListView lugRefreshListView;						// 行李信息列表控件
	private ListView lugListView;											// 行李信息列表原始控件
	private PullToRefreshBase.OnRefreshListener2<ListView> lugRefreshListView_orl;			// 行李刷新事件

	private BaseAdapter lugAdapter;											// 行李适配器
	
	private Button scanfindlug_but;											// 扫码挑出按钮
	private Button scanhandover_but;										// 扫码交接按钮
	private Button scancancellug_but;										// 扫码确认撤销按钮
	
	private View.OnClickListener scanfindlug_but_cl;						// 扫码挑出事件
	private View.OnClickListener scanhandover_but_cl;						// 扫码交接事件
	private View.OnClickListener scancancellug_but_cl;						// 扫码确认撤销事件
	
	/**
	 * Bag ids (strings) of the checked rows. It is kept in step with descriptionCheckMap by the
	 * row checkbox listener, and both are cleared after a what-100 message is applied.
	 */
	private ArrayList<String> lugCheckList = new ArrayList<String>();						// 行李选择库
	/**
	 * Luggage id to description for the checked rows, copied from descriptionSaveMap at the moment
	 * a row is checked. The batch find, hand-over and cancel requests take their ids and
	 * descriptions from here, not from lugCheckList.
	 */
	private HashMap<Long, String> descriptionCheckMap = new HashMap<Long, String>();		// 行李描述选择库
	/**
	 * Luggage id of the row whose description dialog is open. The description text click sets it
	 * just before showDialog(35), and the dialog reads it when built and again when OK saves.
	 */
	public long idSave_bag;												// 临时行李ID
	/**
	 * Description per luggage id as '#'-joined entries. It is seeded on each reload without
	 * overwriting existing keys, replaced by the dialog's OK button, read by the list rows, and
	 * written back into the item when a request is applied.
	 */
	private HashMap<Long, String> descriptionSaveMap = new HashMap<Long, String>();			// 行李描述全部库
	
	/**
	 * Items the pending request will change when the what-100 message arrives. A batch that fails
	 * its state checks sets it to null, and a rejected scan leaves it empty, so that message then
	 * changes nothing.
	 */
	private List<WlLuggageInfo> luggageListTmp = new ArrayList<WlLuggageInfo>();			// 行李临时交接列表信息
	/**
	 * One of "ACC", "FIN", "HAD" or "CAN" while a request is pending. The what-100 branch picks
	 * which time and staff fields to fill from it, then resets it to "".
	 */
	private String wlLuggageState_Tmp;														// 行李状态临时变量
	
	/**
	 * Entries shown in the description dialog, shared with LugageDespAdapter. It is created in
	 * findLugInit, so the dialog code relies on that having run first.
	 */
	private List<String> lugageDespList;				// 行李描述内容
	
	@Override 
	public void onCreate(Bundle savedInstanceState){
		this.setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txlloadtaskdetail);
		// Registered before the list is built so scan results and request messages posted through
		// GlobalVar can reach this screen; onDestroy clears it again.
		GlobalVar.txllaodtaskdetailHandler = new MyHandler();
		taskId = getIntent().getLongExtra("TASKID",0);
		flightNoStr = getIntent().getStringExtra("FLIGHTNO");
		
		// The loader must be initialised before LuggageAdapter.getView calls displayImage for the
		// thumbnails.
		initImageLoader(getApplicationContext());
		
		// Order matters: findLugInit creates the views and lists, setListener builds the listener
		// objects, and listenerEvent attaches them. Swapping the last two would attach null
		// listeners. displayLuggageList needs lugAdapter from findLugInit.
		findLugInit();				// 初始化
		setListener();				// 事件初始化
		listenerEvent();			// 注册事件
		
		displayLuggageList();		// 更新行李列表
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the shared handler reference set in onCreate before the loader singleton is
		// stopped and its disk and memory caches are emptied.
		GlobalVar.txllaodtaskdetailHandler = null;
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}
	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) {
		Dialog dialog = null;		
		switch (id) {
		// 打开行李描述对话框
		case 35:
			dialog = new Dialog(this,R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			View view = LayoutInflater.from(this).inflate(R.layout.luggagedescription_dlg, null);
			initLuggageDescirptionDlg(view);
			dialog.setContentView(view);
			
			Display displaydetail = getWindowManager().getDefaultDisplay(); 

			// Size is chosen from the display width. For example, a 720-pixel-wide display falls
			// in the second band and gets 600 by 1000. A display wider than 1100 keeps the
			// window's default attributes.
			if(displaydetail.getWidth() <= 500)
			{
				params.width = 440;
				params.height = 700;
			}
			else if(displaydetail.getWidth() <= 800)
			{
				params.width = 600;
				params.height = 1000;
			}
			else if(displaydetail.getWidth() <= 1100)
			{
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}
		
		// Back removes the dialog and then reaches the shared return true, so the key is consumed.
		// The other listed keys are consumed with no action, which keeps the dialog open for them.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				switch(keyCode){
	    			case KeyEvent.KEYCODE_BACK:
	    				TxlLoadTaskDetailActivity.this.removeDialog(id);
	    			case KeyEvent.KEYCODE_HOME:
	    			case KeyEvent.KEYCODE_CALL:
	    			case KeyEvent.KEYCODE_STAR:
	    			case KeyEvent.KEYCODE_SYM:
	    			case KeyEvent.KEYCODE_MENU:
	    				return true;
	    			default:
	    				return false;
    				}
			}
		});
		
		// Touches outside the window do not close it, so only the buttons and the back key end the
		// dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		dialog.show();
		
		return dialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) { 
        // The up arrow enabled in findLugInit leaves the screen with the same slide animation as
        // the back key in onKeyDown.
        case android.R.id.home:
        	finish();
        	overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
        	return true;
        }
        return super.onOptionsItemSelected(item); 
	}
	/**
	* @Title: initLuggageDescirptionDlg 
	* @Description: 初始化行李描述对话框
	* @param view
	*/
	private void initLuggageDescirptionDlg(View view)
	{
		AddLugageManager.getInstance().clearAddLugageList();
		Button ok_but = (Button) view.findViewById(R.id.ok_but);
		Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
		ImageButton addlugagedesp_but = (ImageButton) view.findViewById(R.id.addlugagedesp_but);
		
		final EditText lugDespInput = (EditText) view.findViewById(R.id.lugDespInput);
		final ListView lugagedespaddlist = (ListView)view.findViewById(R.id.lugagedespaddlist);
		
		// May be null for an item with no saved description, and the entry list then starts empty.
		final String descriptonSave_Tmp = descriptionSaveMap.get(idSave_bag);
		
		displayAddLugageDespList(lugagedespaddlist,descriptonSave_Tmp);
		
		addlugagedesp_but.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Empty input only shows a hint; nothing is added.
				if("".equals(lugDespInput.getText().toString()))
				{
					Toast.makeText(getApplicationContext(), "请输入描述", Toast.LENGTH_LONG).show();
				}
				else
				{
					String despShown = "";
					// Joins the current entries with a trailing '#'. For example, ["a","b"]
					// becomes "a#b#", adding input "c" gives "a#b#c", and displayAddLugageDespList
					// splits that back into three entries.
					for(String despStrElem : lugageDespList)
					{
						despShown += despStrElem+"#";
					}
					// An empty list joins to "" and a list holding one empty entry joins to "#".
					// In both cases the new input alone becomes the whole list.
					if("".equals(despShown) || "#".equals(despShown))
					{
						displayAddLugageDespList(lugagedespaddlist,lugDespInput.getText().toString());
					}
					else
					{
						// Rebuilds the shown list from the entries already shown, with the new
						// entry added after a '#'.
						displayAddLugageDespList(lugagedespaddlist,(despShown+lugDespInput.getText().toString()));
					}
					// Clears the field so the next entry starts blank.
					lugDespInput.setText("");
				}
			}
		});
		
		ok_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// At least one entry is required before saving.
				if(lugageDespList.size()>0)
				{
					String despStr = "";
					for(String despStrElem : lugageDespList)
					{
						despStr += despStrElem+"#";
					}
					// Drops the trailing separator, so "a#b#" is stored as "a#b".
					despStr = despStr.substring(0,despStr.length()-1);
					// Only the screen-side copy changes here; it is written into the luggage item
					// only when a request for that item is applied in MyHandler.
					descriptionSaveMap.put(idSave_bag, despStr);
					
					// 更新行李列表
					lugAdapter.notifyDataSetChanged();
					// removeDialog, not dismiss, so the next showDialog(35) runs onCreateDialog
					// again and builds the dialog for the current idSave_bag instead of reusing
					// the cached one.
					removeDialog(35);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "请添加描述确认！", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		cancel_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				removeDialog(35);
			}
		});
	}
	
	/**
	* @Title: displayAddLugageDespList 
	* @Description: 显示行李描述列表内容
	* @param listView
	* @param descriptonSave_Val 
	*/
	private void displayAddLugageDespList(ListView listView,String descriptonSave_Val)
	{
		// Refills the shared list in place because LugageDespAdapter reads lugageDespList
		// directly. For example, "a#b" gives ["a","b"], and null leaves it empty.
		lugageDespList.clear();
		if(descriptonSave_Val!=null)
		{
			for(String lugageStr: descriptonSave_Val.split("#"))
			{
				lugageDespList.add(lugageStr);
			}
		}
		// A new adapter is set on every call, so the list view redraws from the refilled entries.
		listView.setAdapter(new LugageDespAdapter(this));
	}
	
	
	/**
	* @Title: findLugInit 
	* @Description: 初始化
	*/
	private void findLugInit(){
		// 设置标题栏
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is the flight number from the intent, shown in white.
		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getSupportActionBar().setTitle(msp);
		
		allaccept_but = (Button) findViewById(R.id.allaccept_but);		
		findlug_but = (Button) findViewById(R.id.findlug_but);
		handover_but = (Button) findViewById(R.id.handover_but);
		confirmcancel_but = (Button) findViewById(R.id.confirmcancel_but);
		
		// 获取行李列表控件
		lugRefreshListView = (PullToRefreshListView)findViewById(R.id.txlLoadTaskDetailListView);
		// Only pulling from the top starts a refresh, which is why onPullUpToRefresh does nothing.
		lugRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lugListView = lugRefreshListView.getRefreshableView();
		
		// 行李列表初始化,创建适配器
		lugList = new ArrayList<WlLuggageInfo>();
		
		lugAdapter = new LuggageAdapter(this);
		lugListView.setAdapter(lugAdapter);
		
		// 初始化标题栏
		View bulletinView = LayoutInflater.from(this).inflate(R.layout.txlloadtaskdetail_bar, null);
		getSupportActionBar().setCustomView(bulletinView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		scanfindlug_but = (Button)bulletinView.findViewById(R.id.scanfindlug_but);
		scanhandover_but = (Button)bulletinView.findViewById(R.id.scanhandover_but);
		scancancellug_but = (Button)bulletinView.findViewById(R.id.scancancellug_but);
		
		// Created last in the init step; the description dialog clears and fills this same
		// instance.
		lugageDespList = new ArrayList<String>();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME and MENU are consumed, and back finishes with the slide animation. Other keys
		// return false and go to default handling.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_MENU:
				break;
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				break;
			default:
				return false;
		}
		return true;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	/**
	* @Title: setListener 
	* @Description: 事件初始化
	*/
	private void setListener(){
		// 行李项刷新
		lugRefreshListView_orl= new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Label text for the current date and time, shown as the last load time.
				String refreshlabel = DateUtils.formatDateTime(
						TxlLoadTaskDetailActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_ABBREV_ALL);
				lugRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载");
				lugRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"下拉刷新");
				lugRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel("最后加载时间:" + refreshlabel);
				// Requests the task data for this flight. The list stays in its refreshing state
				// until a message with what 103 reaches MyHandler, which ends the animation and
				// reloads.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
						.sendLoadTxlWorkTaskQuery(flightNoStr),1,TxlLoadTaskDetailActivity.this);
				sendTask.execute();
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		};
		
		// Each scan button opens MipcaActivityCapture with its own SCANTYPE_TITLE value. MyHandler
		// branches on the same strings under WHAT_SCANSUC, so the two sides must match exactly.
		scanfindlug_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TxlLoadTaskDetailActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADFINDDETAILLUG");
				startActivity(intent);		
			}
		};
		
		scanhandover_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TxlLoadTaskDetailActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCIRMDETAILHAND");
				startActivity(intent);		
			}
		};
		
		scancancellug_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TxlLoadTaskDetailActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCANCEDETAILLUG");
				startActivity(intent);		
			}
		};
		// 全部确认按钮
		allaccept_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 实时取得航班对应行李列表
				WlLoadTxlTaskInfo loadTxlTaskInfo = TxlLoadTaskManager.getInstance().getLoadTxlTaskInfoById(taskId);
				lugList = loadTxlTaskInfo.getLuggagelist();
				
				// A rejected batch can leave the field null, so it is recreated rather than
				// cleared.
				if(luggageListTmp == null)
				{
					luggageListTmp = new ArrayList<WlLuggageInfo>();
				}
				else
				{
					luggageListTmp.clear();
				}

				// Only items without an accept time are sent. For example, with 5 items of which 2
				// are accepted, 3 ids go out.
				for(WlLuggageInfo luggageInfo : lugList)
				{
					if(luggageInfo.getAccepttime() == null)
					{
						luggageListTmp.add(luggageInfo);
					}
				}
				
				// When every item is already accepted, nothing is sent and no state is left
				// pending.
				if(luggageListTmp.size()>0)
				{
					long[] ids = new long[luggageListTmp.size()];
					String[] descriptions = new String[luggageListTmp.size()];
					int i=0;
					for(WlLuggageInfo luggageInfo : luggageListTmp)
					{
						ids[i] = luggageInfo.getId();
						// Sends the description held on the item itself, not the one edited in
						// descriptionSaveMap.
						descriptions[i] = luggageInfo.getDescription();
						i++;
					}
					// Set before the request starts so the what-100 branch knows to fill the
					// accept fields.
					wlLuggageState_Tmp = "ACC";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids, descriptions, "ACC"),1,TxlLoadTaskDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		
		// 批量挑出按钮
		findlug_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(lugCheckList.size() == 0)
				{
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				
				// Resolves the checked bag ids to luggage items of this task.
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);
				
				if(luggageListTmp != null)
				{
					// Every item must be accepted and not yet found. The first one that fails
					// shows a hint, nulls the pending list and stops, so nothing is sent.
					for(WlLuggageInfo luggageInfoTmp:luggageListTmp)
					{
						if(luggageInfoTmp.getAccepttime() == null)
						{
							Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
						else if(luggageInfoTmp.getFindtime() != null)
						{
							Toast.makeText(getApplicationContext(), "有挑出行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
					}
				}
				
				// The id and description arrays are filled from the same map entry at the same
				// index, so each pair stays aligned whatever order the HashMap gives.
				if(descriptionCheckMap != null && descriptionCheckMap.size() > 0)
				{
					Iterator iter = descriptionCheckMap.entrySet().iterator();
					long ids[] = new long[descriptionCheckMap.size()];
					String descriptions[] = new String[descriptionCheckMap.size()];
					int i=0;
					while(iter.hasNext())
					{
						Map.Entry entry = (Map.Entry)iter.next();
						ids[i]=(Long)entry.getKey();
						descriptions[i]=(String) entry.getValue();
						i++;
					}
					
					// Marks the pending request as a find, so the what-100 branch fills the find
					// time and staff fields.
					wlLuggageState_Tmp = "FIN";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids,descriptions,"FIN"),1,TxlLoadTaskDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		
		// 批量交接按钮
		handover_but_cl= new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(lugCheckList.size() == 0)
				{
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);	
				
				if(luggageListTmp != null)
				{
					// Hand-over needs every item already found and not yet handed over. Any
					// failure stops the batch as in the find button.
					for(WlLuggageInfo luggageInfoTmp:luggageListTmp)
					{
						if(luggageInfoTmp.getFindtime() == null)
						{
							Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
						else if(luggageInfoTmp.getHandovertime() != null)
						{
							Toast.makeText(getApplicationContext(), "有交接行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
					}
				}
				
				if(descriptionCheckMap != null && descriptionCheckMap.size() > 0)
				{
					Iterator iter = descriptionCheckMap.entrySet().iterator();
					long ids[] = new long[descriptionCheckMap.size()];
					String descriptions[] = new String[descriptionCheckMap.size()];
					int i=0;
					while(iter.hasNext())
					{
						Map.Entry entry = (Map.Entry)iter.next();
						ids[i]=(Long)entry.getKey();
						descriptions[i]=(String) entry.getValue();
						i++;
					}
					
					// Marks the pending request as a hand-over, so the what-100 branch fills the
					// hand-over time and staff fields.
					wlLuggageState_Tmp = "HAD";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids,descriptions,"HAD"),1,TxlLoadTaskDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		
		// 批量确认撤销按钮
		confirmcancel_but_cl= new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(lugCheckList.size() == 0)
				{
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);	
				
				if(luggageListTmp != null)
				{
					for(WlLuggageInfo luggageInfoTmp:luggageListTmp)
					{
						// Confirming a cancel needs a launched cancel that is not yet dealt with
						// on every item.
						if(luggageInfoTmp.getLaunchcanceltime() == null)
						{
							Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
						else if(luggageInfoTmp.getDealcanceltime() != null)
						{
							Toast.makeText(getApplicationContext(), "有撤销行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
					}
				}
				
				if(descriptionCheckMap != null && descriptionCheckMap.size() > 0)
				{
					Iterator iter = descriptionCheckMap.entrySet().iterator();
					long ids[] = new long[descriptionCheckMap.size()];
					String descriptions[] = new String[descriptionCheckMap.size()];
					int i=0;
					while(iter.hasNext())
					{
						Map.Entry entry = (Map.Entry)iter.next();
						ids[i]=(Long)entry.getKey();
						descriptions[i]=(String) entry.getValue();
						i++;
					}
					
					// Marks the pending request as a cancel confirmation, so the what-100 branch
					// fills the dealt-cancel fields.
					wlLuggageState_Tmp = "CAN";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids,descriptions,"CAN"),1,TxlLoadTaskDetailActivity.this);
					sendTask.execute();
				}
			}
		};
	}
	
	/**
	* @Title: listenerEvent 
	* @Description: 注册事件
	*/
	private void listenerEvent() {
		// Attaches the listeners built in setListener, so it must run after it.
		lugRefreshListView.setOnRefreshListener(lugRefreshListView_orl);
		scanfindlug_but.setOnClickListener(scanfindlug_but_cl);
		scanhandover_but.setOnClickListener(scanhandover_but_cl);
		scancancellug_but.setOnClickListener(scancancellug_but_cl);
		
		allaccept_but.setOnClickListener(allaccept_but_cl);
		findlug_but.setOnClickListener(findlug_but_cl);
		handover_but.setOnClickListener(handover_but_cl);
		confirmcancel_but.setOnClickListener(confirmcancel_but_cl);
	}
	
	/**
	* @Title: displayLuggageList 
	* @Description: 更新行李列表界面
	*/
	private void displayLuggageList() {
		// 实时取得航班对应行李列表
		WlLoadTxlTaskInfo loadTxlTaskInfo = TxlLoadTaskManager.getInstance().getLoadTxlTaskInfoById(taskId);
		// Takes the manager's current list object, replacing the one the adapter reads.
		lugList = loadTxlTaskInfo.getLuggagelist();
		for(WlLuggageInfo luggageInfo : lugList)
		{
			// Filled from the manager's items on reload; a description already held for the same
			// id, such as one entered here and not yet sent, is kept.
			if(!descriptionSaveMap.containsKey(luggageInfo.getId()))
				descriptionSaveMap.put(luggageInfo.getId(), luggageInfo.getDescription());
		}
		
		// 行李排序
		Collections.sort(lugList, new SortList(36));

		lugAdapter.notifyDataSetChanged();
	}
	
	/**
	* @Title: initImageLoader 
	* @Description: 初始化图片加载器参数
	* @param context 
	*/
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// Loader threads run below normal priority, files are named by MD5, and the disk cache is
		// capped at 50 MB. LIFO order loads the most recently requested images, the rows now on
		// screen, first.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}
	
	/**
	 * @Description: 图片加载监听事件
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so it is shared by every listener and outlives this activity.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Fades an image in only the first time its URI is shown. For example, a row
				// scrolled back into view shows its cached image without the animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * 
	* @ClassName: MyHandler 
	* @Description: 界面布局处理Handler
	 */
	class MyHandler extends Handler
	{
		public MyHandler()
		{

		}
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// A message with what 20 closes the screen.
			if(msg.what == 20)
			{
				finish();
			}
			else if(msg.what == GlobalVar.WHAT_SCANSUC)
			{
				Bundle b = msg.getData();
				String scanType=b.getString("SCANTYPE_TITLE");
				// Each scan branch applies, to the one scanned bag, the same state checks as the
				// matching batch button, and sends a single-item request.
				if("SCANTYPE_LOADCIRMDETAILHAND".equals(scanType))
				{
					String scanContent = b.getString("SCAN_CONTENT");
					
					// Reset before the lookup, so a rejected scan leaves an empty pending list and
					// a later what-100 message changes nothing.
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null)
					{
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getFindtime() == null)
					{
						// A bag must be found before it can be handed over.
						Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getHandovertime() != null)
					{
						Toast.makeText(getApplicationContext(), "此行李已交接!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						luggageListTmp.add(wlLuggageInfo_Tmp);
						
						long id[] = {wlLuggageInfo_Tmp.getId()};
						String description[] = {wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp = "HAD";
						// Sends the description on the item, then waits for the what-100 message
						// to record the hand-over.
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id,description,"HAD"),1,TxlLoadTaskDetailActivity.this);
						sendTask.execute();
					}
				}
				else if("SCANTYPE_LOADFINDDETAILLUG".equals(scanType))
				{
					String scanContent = b.getString("SCAN_CONTENT");
					
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null)
					{
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getAccepttime() == null)
					{
						// A bag must be accepted before it can be found.
						Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getFindtime() != null)
					{
						Toast.makeText(getApplicationContext(), "此行李已挑出!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						luggageListTmp.add(wlLuggageInfo_Tmp);
						
						long id[] = {wlLuggageInfo_Tmp.getId()};
						String description[] = {wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp = "FIN";
						// Same flow as the hand-over scan, but it records a find.
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id,description,"FIN"),1,TxlLoadTaskDetailActivity.this);
						sendTask.execute();
					}
				}
				else if("SCANTYPE_LOADCANCEDETAILLUG".equals(scanType))
				{
					String scanContent = b.getString("SCAN_CONTENT");
					
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null)
					{
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getLaunchcanceltime() == null)
					{
						// Only a bag with a launched cancel can have its cancel confirmed.
						Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
					}
					else if(wlLuggageInfo_Tmp.getDealcanceltime() != null)
					{
						Toast.makeText(getApplicationContext(), "此行李已撤销!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						luggageListTmp.add(wlLuggageInfo_Tmp);
						
						long id[] = {wlLuggageInfo_Tmp.getId()};
						String description[] = {wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp = "CAN";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id,description,"CAN"),1,TxlLoadTaskDetailActivity.this);
						sendTask.execute();
					}
				}
			}
			else if(msg.what == 100)
			{
				// Applies the state recorded in wlLuggageState_Tmp to every item the last request
				// targeted.
				if(luggageListTmp != null)
				{
					for(WlLuggageInfo luggageInfoTmp:luggageListTmp)
					{
						luggageInfoTmp.setBagstate(wlLuggageState_Tmp);
						Date luggageTime = null;
						
						// The time comes from the "EXCUTETIME" string in "yyyy-MM-dd HH:mm:ss"
						// form. If it is missing or does not parse, the step time is set to null,
						// so the row shows no time and later checks treat the step as not done.
						if(msg.getData()!=null)
						{
							String excuteTime = msg.getData().getString("EXCUTETIME");
							if(excuteTime!=null)
							{
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
								try {
									luggageTime = format.parse(excuteTime);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
						
						DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
						// The stub is stored as "number,name,job", matching the adapter, which
						// shows field 1 as the name and field 2 as the department.
						String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
						String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
						if("FIN".equals(wlLuggageState_Tmp))
						{
							luggageInfoTmp.setFindstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setFindtime(luggageTime);
							Toast.makeText(getApplicationContext(), "挑出行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						}
						else if("HAD".equals(wlLuggageState_Tmp))
						{
							luggageInfoTmp.setHandoverstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setHandovertime(luggageTime);
							Toast.makeText(getApplicationContext(), "交接行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						}
						else if("CAN".equals(wlLuggageState_Tmp))
						{
							luggageInfoTmp.setDealcancelstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setDealcanceltime(luggageTime);
							Toast.makeText(getApplicationContext(), "撤销行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						}
						else if("ACC".equals(wlLuggageState_Tmp))
						{
							// Accept updates the item without a toast, unlike the other three
							// states.
							luggageInfoTmp.setAcceptstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setAccepttime(luggageTime);
						}
						// Writes the description kept on this screen, now sent, back into the item.
						luggageInfoTmp.setDescription(descriptionSaveMap.get(luggageInfoTmp.getId()));
						luggageInfoTmp.setBagstate(wlLuggageState_Tmp);
						// 更新当前任务状态
						TxlLoadTaskManager.getInstance().updateTaskNum();
					}
					// The selection is cleared before the reload so every checkbox redraws as
					// unchecked.
					lugCheckList.clear();
					descriptionCheckMap.clear();
					displayLuggageList();
					// Cleared so a later message cannot reapply the same state.
					wlLuggageState_Tmp = "";
				}
			}
			else if(msg.what == 103)
			{
				try {
					// Waits one second on the main thread, where this handler was created in
					// onCreate, before ending the pull animation and reloading the list.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				lugRefreshListView.onRefreshComplete();
				displayLuggageList();
			}
		}
	}
	
	/**
	* @ClassName: LugageDespAdapter 
	* @Description:  行李描述适配器
	*/
	class LugageDespAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		public LugageDespAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {

			// Counts the shared lugageDespList, which displayAddLugageDespList refills before
			// setting this adapter.
			return lugageDespList.size();
		}

		@Override
		public Object getItem(int position) {
			return lugageDespList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LugageDespViewHolder holder = null;
			
			// Inflates a row only when no recycled view is given, and keeps its text view in the
			// tag for reuse.
			if(convertView == null)
			{
				holder = new LugageDespViewHolder();
				convertView = mInflater.inflate(R.layout.luggagedesp_list, null);
				holder.luggagedesp_txt = (ScrollTextView)convertView.findViewById(R.id.luggagedesp_txt);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (LugageDespViewHolder)convertView.getTag();
			}
			
			holder.luggagedesp_txt.setText(lugageDespList.get(position));
			
			return convertView;
		}
	}
	
	/**
	* @ClassName: LugageDespViewHolder 
	* @Description: 行李描述控件类
	*/
	public final class LugageDespViewHolder{
		public ScrollTextView luggagedesp_txt;
	}
	
	/**
	 * 
	* @ClassName: LuggageAdapter 
	* @Description: 行李列表适配器
	 */
	class LuggageAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		
		private DisplayImageOptions options;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		
		public LuggageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			// Stub, empty and error images cover the loading, missing-URL and failed cases. Images
			// are cached in memory and on disk and drawn with rounded corners of radius 20.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(20))// 圆角
			.build();
		}
		
		@Override
		public int getCount() {

			return lugList.size();
		}

		@Override
		public Object getItem(int position) {
			return lugList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageViewHolder holder = null;
			
			if(convertView == null)
			{
				holder = new LuggageViewHolder();
				convertView = mInflater.inflate(R.layout.txlluggagedetail_list, null);
				// 行李照片
				holder.luggage_small_img = (ImageView)convertView.findViewById(R.id.luggage_small_img);
				// 行李描述
				holder.descipt_txt = (ScrollTextView)convertView.findViewById(R.id.descipt_txt);
				// 行李条码号
				holder.bagid_txt = (ScrollTextView)convertView.findViewById(R.id.bagid_txt);
				// 行李状态
				holder.bagstate_txt = (ScrollTextView)convertView.findViewById(R.id.bagstate_txt);
				// 行李选择
				holder.select_check = (ImageView)convertView.findViewById(R.id.select_check);
				// 行李所属人中文名
				holder.psrname_txt = (ScrollTextView)convertView.findViewById(R.id.psrname_txt);
				// 行李去往终点
				holder.destination_txt = (ScrollTextView)convertView.findViewById(R.id.destination_txt);
				// 行李乘机信息
				holder.launchinfo_txt = (ScrollTextView)convertView.findViewById(R.id.launchinfo_txt);
				// 正常项布局
				holder.normal_layout = (LinearLayout)convertView.findViewById(R.id.normal_layout);
				// 确认信息
				holder.acceptinfo_txt = (ScrollTextView)convertView.findViewById(R.id.acceptinfo_txt);
				// 挑出信息
				holder.findinfo_txt = (ScrollTextView)convertView.findViewById(R.id.findinfo_txt);
				// 交接信息
				holder.handoverinfo_txt = (ScrollTextView)convertView.findViewById(R.id.handoverinfo_txt);
				// 取消项布局
				holder.cancel_layout = (LinearLayout)convertView.findViewById(R.id.cancel_layout);
				// 撤销发起信息
				holder.cancelinfo_txt = (ScrollTextView)convertView.findViewById(R.id.cancelinfo_txt);
				// 撤销交接信息
				holder.dealcancel_txt = (ScrollTextView)convertView.findViewById(R.id.dealcancel_txt);

				convertView.setTag(holder);
			}
			else
			{
				holder = (LuggageViewHolder)convertView.getTag();
			}
			
			// Guards against a position past the current lugList, in which case the recycled view
			// is returned unfilled.
			if(position < lugList.size())
			{
				// Odd and even rows get different background selectors.
				if (position % 2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				final WlLuggageInfo luggageInfo = lugList.get(position);
				
				ImageLoader.getInstance().displayImage(luggageInfo.getBagthumbnail(), holder.luggage_small_img, options, animateFirstListener);
				
				// 展示大图
				holder.luggage_small_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TxlLoadTaskDetailActivity.this,StandardImageProgrammatic.class);
						intent.putExtra("IMAGEURL", luggageInfo.getBagoriginpic());
						startActivity(intent);
					}
				});
				
				// 行李描述
				String descriptionStr = descriptionSaveMap.get(luggageInfo.getId());
				if(descriptionStr == null || descriptionStr.equals(""))
				{
					holder.descipt_txt.setText("描述");
				}
				else
				{
					String[] descriptionStrs = descriptionStr.split("#");
					holder.descipt_txt.setText("("+descriptionStrs.length+")"+descriptionStrs[descriptionStrs.length-1]);
				}
				holder.bagid_txt.setText(luggageInfo.getBagid());
				holder.bagstate_txt.setText(TxlStateMap.getInstance().GetStateValue(luggageInfo.getBagstate()));
				
				String nameShow = luggageInfo.getPsrchnname();

				// Falls back to the English name when the Chinese name is missing or empty. The
				// boarding number is appended in brackets.
				if(luggageInfo.getPsrchnname() == null || luggageInfo.getPsrchnname().equals(""))
				{
					nameShow = luggageInfo.getPsrengname();
				}
				if(nameShow != null)
				{
					holder.psrname_txt.setText(nameShow + "(" +luggageInfo.getBoardnum()+")");
				}
				
				holder.destination_txt.setText(luggageInfo.getDestination());
				
				// Shows "HH:mm department(name)" from the launch time and stub. For example, stub
				// "n,x,y" shows "y(x)" after the time, and missing stub fields show as blank.
				if(luggageInfo.getLaunchtime() != null)
				{
					Date time_val = luggageInfo.getLaunchtime();
					
					String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
					String nameStr = ""; 
					String departmentStr = ""; 
					
					String[] info_val = null;
					if(luggageInfo.getLaunchstaffStub() != null)
					{
						info_val = luggageInfo.getLaunchstaffStub().split(",");
						if(info_val.length>1)
						{
							nameStr = info_val[1];
						}
						if(info_val.length>2)
						{
							departmentStr = info_val[2];
						}
					}
					holder.launchinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
				}
				
				// Rows in state "LAC" or "CAN" show the cancel layout with its two times; every
				// other state shows the accept, find and hand-over layout.
				if("LAC".equals(luggageInfo.getBagstate()) || "CAN".equals(luggageInfo.getBagstate()))
				{
					if(luggageInfo.getLaunchcanceltime() != null)
					{
						Date time_val = luggageInfo.getLaunchcanceltime();
						
						String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
						String nameStr = ""; 
						String departmentStr = ""; 
						
						String[] info_val = null;
						if(luggageInfo.getLaunchcancelstaffStub() != null)
						{
							info_val = luggageInfo.getLaunchcancelstaffStub().split(",");
							if(info_val.length>1)
							{
								nameStr = info_val[1];
							}
							if(info_val.length>2)
							{
								departmentStr = info_val[2];
							}
						}
						holder.cancelinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					}
					
					if(luggageInfo.getDealcanceltime() != null)
					{
						Date time_val = luggageInfo.getDealcanceltime();
						
						String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
						String nameStr = ""; 
						String departmentStr = ""; 
						
						String[] info_val = null;
						if(luggageInfo.getDealcancelstaffStub() != null)
						{
							info_val = luggageInfo.getDealcancelstaffStub().split(",");
							if(info_val.length>1)
							{
								nameStr = info_val[1];
							}
							if(info_val.length>2)
							{
								departmentStr = info_val[2];
							}
						}
						holder.dealcancel_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					}
					
					holder.normal_layout.setVisibility(View.GONE);
					holder.cancel_layout.setVisibility(View.VISIBLE);
				}
				else
				{
					// Cleared first because a recycled view may still hold text from another row,
					// and each field is refilled only when its time is set.
					holder.acceptinfo_txt.setText("");
					holder.findinfo_txt.setText("");
					holder.handoverinfo_txt.setText("");
					if(luggageInfo.getAccepttime() != null)
					{
						Date time_val = luggageInfo.getAccepttime();
						
						String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
						String nameStr = ""; 
						String departmentStr = ""; 
						
						String[] info_val = null;
						if(luggageInfo.getAcceptstaffStub() != null)
						{
							info_val = luggageInfo.getAcceptstaffStub().split(",");
							if(info_val.length>1)
							{
								nameStr = info_val[1];
							}
							if(info_val.length>2)
							{
								departmentStr = info_val[2];
							}
						}
						holder.acceptinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					}
					if(luggageInfo.getFindtime() != null)
					{
						Date time_val = luggageInfo.getFindtime();
						
						String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
						String nameStr = ""; 
						String departmentStr = ""; 
						String[] info_val = null; 
						
						if(luggageInfo.getFindstaffStub() != null)
						{
							info_val = luggageInfo.getFindstaffStub().split(",");
							if(info_val.length>1)
							{
								nameStr = info_val[1];
							}
							if(info_val.length>2)
							{
								departmentStr = info_val[2];
							}
						}
						
						holder.findinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					}
					
					if(luggageInfo.getHandovertime() != null)
					{
						Date time_val = luggageInfo.getHandovertime();
						
						String timeStr = String.format("%02d:%02d", time_val.getHours(),time_val.getMinutes());
						String nameStr = ""; 
						String departmentStr = ""; 
						String[] info_val = null; 
						
						if(luggageInfo.getHandoverstaffStub() != null)
						{
							info_val = luggageInfo.getHandoverstaffStub().split(",");
							if(info_val.length>1)
							{
								nameStr = info_val[1];
							}
							if(info_val.length>2)
							{
								departmentStr = info_val[2];
							}
						}
						
						holder.handoverinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					}
					
					holder.normal_layout.setVisibility(View.VISIBLE);
					holder.cancel_layout.setVisibility(View.GONE);
				}
				
				// The checkbox image follows lugCheckList by bag id, so it survives view recycling
				// and each reload.
				if(lugCheckList.contains(luggageInfo.getBagid()))
				{
					holder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
				}
				else
				{
					holder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				
				// Records which item the dialog edits before showing it, since onCreateDialog
				// reads idSave_bag.
				holder.descipt_txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						idSave_bag = luggageInfo.getId();
						showDialog(35);
					}
				});
				
				// Final copy so the click listener can change this row's checkbox image.
				final LuggageViewHolder holder1 = holder;
				holder.select_check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						final String bagId = luggageInfo.getBagid();
						// The toggle keeps the two selection stores in step: the bag id goes in
						// lugCheckList, and the luggage id goes in descriptionCheckMap with its
						// description as saved at that moment.
						if(lugCheckList.contains(bagId))
						{
							holder1.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
							lugCheckList.remove(bagId);
							descriptionCheckMap.remove(luggageInfo.getId());
						}
						else
						{
							holder1.select_check.setImageResource(R.drawable.checkbox_selected_selector);
							lugCheckList.add(bagId);
							descriptionCheckMap.put(luggageInfo.getId(), descriptionSaveMap.get(luggageInfo.getId()));
						}
					}
				});
				
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
					}
				});	
			}
			return convertView;
		}
	}
	/**
	 * 
	* @ClassName: LuggageViewHolder 
	* @Description: 行李控件类
	 */
	public final class LuggageViewHolder{
		// 行李照片
		public ImageView luggage_small_img;
		// 行李描述
		public ScrollTextView descipt_txt;
		// 行李条码号
		public ScrollTextView bagid_txt;
		// 行李状态
		public ScrollTextView bagstate_txt;
		// 行李选择
		public ImageView select_check;
		// 行李所属人中文名
		public ScrollTextView psrname_txt;
		// 行李去往终点
		public ScrollTextView destination_txt;
		// 行李乘机信息
		public ScrollTextView launchinfo_txt;
		// 正常项布局
		private LinearLayout normal_layout;
		// 确认信息
		public ScrollTextView acceptinfo_txt;
		// 挑出信息
		public ScrollTextView findinfo_txt;
		// 交接信息
		public ScrollTextView handoverinfo_txt;
		// 取消项布局
		private LinearLayout cancel_layout;
		// 撤销发起信息
		public ScrollTextView cancelinfo_txt;
		// 撤销交接信息
		public ScrollTextView dealcancel_txt;
	}
}
