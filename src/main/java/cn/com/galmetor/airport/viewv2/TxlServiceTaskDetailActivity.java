/*
 * Shows the luggage of one service task, picked by the task id passed in the Intent, and lets the
 * user report progress on it with the state codes "AHA" and "LAC". Rows are chosen with
 * checkboxes, or a single bag is chosen by scanning it with the capture activity. Each row's
 * '#'-separated description can be edited in a dialog before it is sent. The shared state flows in
 * one direction. The checkbox handlers fill lugCheckList and descriptionCheckMap, and the dialog
 * writes descriptionSaveMap. A send records luggageListTmp and wlLuggageState_Tmp, and MyHandler
 * later applies that pair to the local luggage objects and redraws the list.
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
import android.text.TextUtils;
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

import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlServiceTxlTaskInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.TxlServiceTaskManager;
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

public class TxlServiceTaskDetailActivity extends SherlockActivity{
	
	private String				flightNoStr;
	/**
	 * Read from the TASKID extra, or 0 when the extra is absent. It selects the task whose luggage
	 * is listed and limits scanned-bag lookups to that task.
	 */
	private long				taskId;
	private List<WlLuggageInfo> lugList;
	private BaseAdapter 		lugAdapter;
	/**
	 * Numeric id of the row whose description dialog is being built. The row's click handler sets
	 * it just before showDialog(35), and the dialog reads it when it is built and when OK is
	 * pressed.
	 */
	public long					idSave_bag;
	private ArrayList<String> 	lugCheckList = new ArrayList<String>();		//bag ids of the selected luggage
	private HashMap<Long, String>descriptionCheckMap = new HashMap<Long, String>();	//descriptions of the selected luggage
	private List<String> 		lugageDespList;				//description entries shown in the dialog
	/**
	 * Luggage that the pending progress report applies to. A failed check sets it to null or
	 * leaves it as an empty list, so a later message 100 updates no luggage.
	 */
	private List<WlLuggageInfo> luggageListTmp;
	/**
	 * State code sent with the pending report. Message 100 writes it into each luggage object and
	 * then resets it to "".
	 */
	private String 				wlLuggageState_Tmp;
	private HashMap<Long, String>descriptionSaveMap = new HashMap<Long, String>();	//luggage id -> description
	
	private ListView 						lugListView;
	private PullToRefreshListView			lugRefreshListView;
	private Button 							confirmhandover_but;
	private Button 							launchcancel_but;
	private PullToRefreshBase.OnRefreshListener2<ListView>		lugRefreshListView_orl;
	private View.OnClickListener				confirmhandover_but_cl;
	private View.OnClickListener				launchcancel_but_cl;
	private Button	scanhandover_but;
	private Button	scancancellug_but;	
	private View.OnClickListener scanhandover_but_cl;
	private View.OnClickListener scancancellug_but_cl;
	
	/**
	 * The steps run in a fixed order. findLugInit needs flightNoStr for the title, listenerEvent
	 * attaches the listeners that setListener creates, and displayLuggageList needs the adapter
	 * that findLugInit creates.
	 */
	public void onCreate(Bundle arg0) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(arg0);
		setContentView(R.layout.activity_txlservicetaskdetail);
		
		// The handler is kept in a shared static field. onDestroy sets it back to null when this
		// screen goes away.
		GlobalVar.txlservicetaskdetailHandler = new MyHandler();
		 
		taskId = getIntent().getLongExtra("TASKID", 0);
		flightNoStr = getIntent().getStringExtra("FLIGHTNO");
		initImageLoader(getApplicationContext());
		
		findLugInit();
		setListener();
		listenerEvent();
		displayLuggageList();

	}
	
	/**
	 * Stops the shared ImageLoader and empties both of its caches, so a later onCreate loads every
	 * image again.
	 */
	protected void onDestroy() {
		
		super.onDestroy();
		GlobalVar.txlservicetaskdetailHandler = null;
		//clear image caches
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
		
	}

	/**
	 * Returns true without adding any items. The Up arrow in the action bar is still handled by
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		
		switch (itemId) {
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	private void findLugInit(){
		
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
        // Paints the whole flight number white by spanning from index 0 to its length.
        SpannableString msp = new SpannableString(flightNoStr);
    	msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	getSupportActionBar().setTitle(msp);
    	
		confirmhandover_but = (Button)findViewById(R.id.confirmhandover_but);
		launchcancel_but = (Button)findViewById(R.id.launchcancel_but);
		lugRefreshListView = (PullToRefreshListView)findViewById(R.id.txlServiceTaskDetailListView);
		
		// Only pulling down from the top refreshes, and onPullUpToRefresh is left empty.
		lugRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		lugListView = lugRefreshListView.getRefreshableView();
		// Starts as an empty list, so the adapter shows no rows until displayLuggageList replaces
		// this field with the task's list.
		lugList = new ArrayList<WlLuggageInfo>();
		lugAdapter = new LuggageAdapter(this);
		lugListView.setAdapter(lugAdapter);
		
		//custom action bar view with the scan buttons
		View bulletinView = LayoutInflater.from(this).inflate(R.layout.txlservicedetail_bar, null);
		getSupportActionBar().setCustomView(bulletinView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		scanhandover_but = (Button)bulletinView.findViewById(R.id.scanhandover_but);
		scancancellug_but = (Button)bulletinView.findViewById(R.id.scancancellug_but);
		
    	lugageDespList = new ArrayList<String>();
		
	}
	/**
	 * BACK finishes with the slide animation and then falls through to return true. HOME and MENU
	 * are consumed, and every other key returns false without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			return true;
		default:
			return false;
		}
	}
	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
	
	/**
	 * Only creates the listener objects. listenerEvent attaches them, so it must run after this
	 * method.
	 */
	private void setListener(){
		
		lugRefreshListView_orl = (new PullToRefreshBase.OnRefreshListener2<ListView>(){
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(TxlServiceTaskDetailActivity.this, System
						.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_ABBREV_ALL);
				
				lugRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				lugRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				lugRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
				// Sends a task query. The refresh animation keeps running until MyHandler's branch
				// for message 99 calls onRefreshComplete and redraws the list.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlWorkTaskQuery(),
															1, TxlServiceTaskDetailActivity.this);
				sendTask.execute();
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		
		confirmhandover_but_cl = new View.OnClickListener(){

			// The checks use the selected bag ids in lugCheckList. The request is built from
			// descriptionCheckMap, which the row checkbox keeps in step with lugCheckList.
			public void onClick(View v) {
				
				
				if(lugCheckList.size() == 0){
					
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				
				}
				// Any one selected bag that fails a check rejects the whole selection: a toast is
				// shown, luggageListTmp is cleared and no request is sent.
				luggageListTmp = TxlServiceTaskManager.getInstance().getLuggageInfoListByBagId(lugCheckList);
				if(luggageListTmp != null){

					Iterator<WlLuggageInfo> itor = luggageListTmp.iterator();
					while(itor.hasNext()){
						
						WlLuggageInfo luggageInfoTmp = itor.next();
						//cancelled luggage cannot be confirmed
						if(luggageInfoTmp.getLaunchcanceltime() != null){

							Toast.makeText(getApplicationContext(), "有撤销行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
						//luggage must be handed over first
						if(luggageInfoTmp.getHandovertime() == null){

							Toast.makeText(getApplicationContext(), "行李还未交接，无法确认！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}	
					}
				}
		
				// A request is sent only when at least one row is checked.
				if(descriptionCheckMap != null && descriptionCheckMap.size()>0){
					
					Iterator iter = descriptionCheckMap.entrySet().iterator();
					// The two arrays are parallel, so index i pairs an id with its description.
					// For example, {7:"a#b", 9:null} yields ids [7,9] and descriptions
					// ["a#b",null], in the map's iteration order.
					long[] ids = new long[descriptionCheckMap.size()];
					String[] descriptions = new String[descriptionCheckMap.size()];
					int i = 0;
					while(iter.hasNext()){
						
						Map.Entry entry = (Map.Entry)iter.next();  
						ids[i] = (Long) entry.getKey(); 
						descriptions[i] = (String) entry.getValue();
						i++;
					}
					
					// The state is stored before the send, because message 100 reads it to update
					// the luggage in luggageListTmp.
					wlLuggageState_Tmp = "AHA";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().
								sendServiceTxlReportProgress(ids, descriptions, "AHA"),
								1, TxlServiceTaskDetailActivity.this);
					sendTask.execute();
				}
			}
			
		};
		
		launchcancel_but_cl = new View.OnClickListener(){

			// Mirrors the confirm button but sends "LAC". A bag fails the check here if it already
			// has a confirm-handover time or a launch-cancel time.
			public void onClick(View v) {
				
				if(lugCheckList.size() == 0){
					
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				luggageListTmp = TxlServiceTaskManager.getInstance().getLuggageInfoListByBagId(lugCheckList);
				if(luggageListTmp != null){
					
					Iterator<WlLuggageInfo> itor = luggageListTmp.iterator();
					while(itor.hasNext()){
						
						WlLuggageInfo luggageInfoTmp = itor.next();
						//confirmed luggage cannot be cancelled
						if(luggageInfoTmp.getCfmhandovertime() != null){
							
							Toast.makeText(getApplicationContext(), "包含不可撤销行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}
						//already cancelled
						if(luggageInfoTmp.getLaunchcanceltime() != null){

							Toast.makeText(getApplicationContext(), "有撤销行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return;
						}	
					}
				}
		
				if(descriptionCheckMap != null && descriptionCheckMap.size()>0){
					
					Iterator iter = descriptionCheckMap.entrySet().iterator();
					long[] ids = new long[descriptionCheckMap.size()];
					String[] descriptions = new String[descriptionCheckMap.size()];
					int i = 0;
					while(iter.hasNext()){
						
						Map.Entry entry = (Map.Entry)iter.next();  
						ids[i] = (Long) entry.getKey(); 
						descriptions[i] = (String) entry.getValue();
						i++;
					}
					
					wlLuggageState_Tmp = "LAC";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().
								sendServiceTxlReportProgress(ids, descriptions, "LAC"),
								1, TxlServiceTaskDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		scanhandover_but_cl = new View.OnClickListener(){

			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.setClass(TxlServiceTaskDetailActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// MyHandler's scan branch reads back this SCANTYPE_TITLE value to decide between
				// the confirm path and the cancel path.
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_CIRMDETAILHAND");
				
				startActivity(intent);
			}
		};
		
		scancancellug_but_cl = new View.OnClickListener(){

			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(TxlServiceTaskDetailActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_CANCEDETAILLUG");
				startActivity(intent);
			}
		};
	}
	
	/**
	 * Must run after findLugInit and setListener, because it uses both the views and the listener
	 * objects.
	 */
	private void listenerEvent(){
		
		lugRefreshListView.setOnRefreshListener(lugRefreshListView_orl);
		confirmhandover_but.setOnClickListener(confirmhandover_but_cl);
		launchcancel_but.setOnClickListener(launchcancel_but_cl);
		scanhandover_but.setOnClickListener(scanhandover_but_cl);
		scancancellug_but.setOnClickListener(scancancellug_but_cl);
	}
	
	/**
	 * Reloads the task from the manager by taskId and takes its luggage list as the adapter's
	 * data. It then adds a description to descriptionSaveMap only for luggage ids the map does not
	 * hold yet.
	 */
	private void displayLuggageList(){
		
		WlServiceTxlTaskInfo serviceTxlTaskInfo = TxlServiceTaskManager.getInstance()
														.getServiceTxlTaskInfoById(taskId);
		lugList = serviceTxlTaskInfo.getLuggagelist();
		for(WlLuggageInfo luggageInfo : lugList){
			
			// Filled from the luggage objects on load; a description already held in this map,
			// such as one entered here and not yet sent, is kept on reload.
			if(!descriptionSaveMap.containsKey(luggageInfo.getId()))
				descriptionSaveMap.put(luggageInfo.getId(), luggageInfo.getDescription());
		}

		// Sorts the list in place and then tells the adapter to rebind every visible row.
		Collections.sort(lugList, new SortList(36));
		lugAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Only id 35, the description dialog, is built here. The dialog's content depends on
	 * idSave_bag at the time it is built.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		
		Dialog dialog = null;
		
		switch(id){
			case 35:
				dialog = new Dialog(TxlServiceTaskDetailActivity.this, R.style.popDialog);
				
				// These params are changed in place and written back with setAttributes. The size
				// is chosen by screen width: up to 500 gives 440x700, up to 800 gives 600x1000,
				// and up to 1100 gives 850x1450. A 720-pixel-wide screen therefore gets 600x1000,
				// and screens wider than 1100 keep the default size.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				View view = LayoutInflater.from(TxlServiceTaskDetailActivity.this).
															inflate(R.layout.luggagedescription_dlg, null);
				initLuggageDescirptionDlg(view);
				dialog.setContentView(view);
				
				//get display
				Display displaydetail  = this.getWindowManager().getDefaultDisplay();
				//size the dialog by screen width
				if(displaydetail.getWidth() <= 500){
					params.width = 440;
					params.height = 700;
				}else if(displaydetail.getWidth() <= 800){
					params.width = 600;
					params.height = 1000;
				}else if(displaydetail.getWidth() <= 1100){
					params.width = 850;
					params.height = 1450;
				}
				
				
				dialog.getWindow().setAttributes(params);
				
				break;
		default:
				break;
		}	
		// BACK, HOME, CALL, STAR, SYM and MENU are consumed while the dialog is open. Other keys
		// return false and go on to the dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Uses removeDialog rather than dismiss, so the next showDialog(35) builds the
					// dialog again and reads the current idSave_bag. BACK then falls through to
					// the consumed keys.
					removeDialog(id);
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					break;
				default:
					return false;
				}
				return true;
			}
		});
		
		// With touches outside ignored, only OK, Cancel or BACK close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}
	
	/**
	 * Wires the add, OK and cancel buttons. All three edit the shared lugageDespList, and only OK
	 * writes the result back to descriptionSaveMap.
	 */
	private void initLuggageDescirptionDlg(View view){
		
		// Empties the list held by AddLugageManager each time the dialog is built.
		AddLugageManager.getInstance().clearAddLugageList();
		
		Button ok_but = (Button)view.findViewById(R.id.ok_but);
		Button cancel_but = (Button)view.findViewById(R.id.cancel_but);
		ImageButton addlugagedesp_but = (ImageButton)view.findViewById(R.id.addlugagedesp_but);
		final EditText lugDespInput = (EditText)view.findViewById(R.id.lugDespInput);
		final ListView lugagedespaddlist = (ListView)view.findViewById(R.id.lugagedespaddlist);
		
		//description saved for the luggage the dialog was opened for
		final String descriptonSave_Tmp = descriptionSaveMap.get(idSave_bag);
		// The saved description is read once, when the dialog is built. The add button extends
		// the entries now listed; for saved "a#b", adding "c" then "d" lists a, b, c, d.
		displayAddLugageDespList(lugagedespaddlist, descriptonSave_Tmp);
		
		addlugagedesp_but.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {

				String lugageDespStrTmp = "" ;
				
				// Empty input is rejected with a toast and nothing is added.
				if("".equals(lugDespInput.getText().toString())){
					
					Toast.makeText(getApplicationContext(), "请输入描述", Toast.LENGTH_LONG).show();
					
				}else{
					
					if(lugageDespList.size() > 0){
						
						// The new entry is added by joining the current entries, appending the
						// input and splitting the result again. Input that contains '#' therefore
						// becomes several entries, so "x#y" adds both x and y.
						lugageDespStrTmp = TextUtils.join("#", lugageDespList) + "#" + lugDespInput.getText().toString();
						displayAddLugageDespList(lugagedespaddlist, lugageDespStrTmp);
						
					}else{
						
						lugageDespStrTmp = lugDespInput.getText().toString();
						displayAddLugageDespList(lugagedespaddlist, lugageDespStrTmp);
					}

					lugDespInput.setText("");
					
				}
			}
		});
		
		ok_but.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
			
				// At least one entry is required, and an empty list only shows a toast.
				if(lugageDespList.size() > 0){

					String despStr = "";
					for(String despStrElem : lugageDespList){
						
						despStr += despStrElem + "#";
					}
					// Drops the trailing '#' left by the loop: entries [a, b] build "a#b#", which
					// becomes "a#b".
					despStr = despStr.substring(0, despStr.length()-1);
					descriptionSaveMap.put(idSave_bag, despStr);
					// Updates descriptionCheckMap only when the row is already checked, so editing
					// the description never selects a row.
					if(descriptionCheckMap.containsKey(idSave_bag)){
						descriptionCheckMap.put(idSave_bag, despStr);
					}
					lugAdapter.notifyDataSetChanged();
					
					removeDialog(35);
					
				}else{
					
					Toast.makeText(getApplicationContext(), "请添加描述确认！", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		cancel_but.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Closes the dialog without touching descriptionSaveMap, so entries added in this
				// session are discarded.
				removeDialog(35);
			}
		});
		
	}
	
	//split a '#'-separated description into the dialog list
	private void displayAddLugageDespList(ListView listView, String descriptonSave_Val){
		
		// Rebuilds the shared list from the string. A null string leaves the list empty, and split
		// drops trailing empty pieces, so "a#b#" gives [a, b] while "" gives one empty entry.
		lugageDespList.clear();
		
		if(descriptonSave_Val != null){
			
			String[] lugageStrList = descriptonSave_Val.split("#");
			for(String lugageStr : lugageStrList){
			
				lugageDespList.add(lugageStr);
			}
		}
		
		// Each call sets a fresh adapter on the dialog's list, and that adapter reads
		// lugageDespList directly.
		listView.setAdapter(new LugageDespAdapter(this));
	}
	
	/**
	 * Configures the shared ImageLoader singleton. Its worker threads run two steps below normal
	 * priority, memory keeps one size per image, disk files are named by MD5 of the URI, and the
	 * disk cache is capped at 50 MiB.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO order loads the most recently requested image first, which favours the rows the
		// user has just scrolled to.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}
	
	/**
	 * Shows the entries of the description being edited. It reads the outer lugageDespList on
	 * every call, so rebuilding that list and setting a new adapter is enough to refresh the view.
	 */
	class LugageDespAdapter extends BaseAdapter{
		
		private LayoutInflater mInflater;
		
		public LugageDespAdapter(Context context){
			
			mInflater = LayoutInflater.from(context);
		}
		
		public int getCount() {
			
			return lugageDespList.size();
		}

		public Object getItem(int position) {

			return lugageDespList.get(position);
		}

		public long getItemId(int position) {

			// Every row reports id 0. Rows are identified by position.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LugageDespViewHolder holder;
			if (convertView == null) {
				
				holder = new LugageDespViewHolder();
				
				convertView = mInflater.inflate(R.layout.luggagedesp_list, null);
				holder.luggagedesp_txt = (ScrollTextView)convertView.findViewById(R.id.luggagedesp_txt);
				
				convertView.setTag(holder);
			} else {
				holder = (LugageDespViewHolder) convertView.getTag();
			}
			
			holder.luggagedesp_txt.setText(lugageDespList.get(position));
			
			return convertView;
		}
	}
	
	public final class LugageDespViewHolder{

		public ScrollTextView luggagedesp_txt;
	}
	
	/**
	 * Binds one row per luggage in lugList. A row shows the thumbnail, the description summary,
	 * the bag id, the mapped state, the passenger, the destination and either the normal timeline
	 * block or the cancel timeline block.
	 */
	class LuggageAdapter extends BaseAdapter {
		
		private DisplayImageOptions options;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private LayoutInflater mInflater;
		
		public LuggageAdapter(Context context){
			
			mInflater = LayoutInflater.from(context);
			
			// Stub, empty and error drawables cover loading, an empty URI and a failed load.
			// Images are cached in memory and on disk, EXIF orientation is applied, and corners
			// are rounded with radius 20.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(20))
			.build();
			
		}

		public int getCount() {
			return lugList.size();
		}

		public Object getItem(int position) {
			return lugList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Recycled rows reuse their holder from the view tag. Every field, image and listener is
		 * therefore set again on each bind, so a row never keeps data from the luggage it showed
		 * before.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageViewHolder holder;
			
			if (convertView == null) {
				
				holder = new LuggageViewHolder();
				
				convertView = mInflater.inflate(R.layout.txlluggagedetail_list, null);
				holder.luggage_small_img = (ImageView)convertView.findViewById(R.id.luggage_small_img);
				holder.descipt_txt= (ScrollTextView)convertView.findViewById(R.id.descipt_txt);
				holder.bagid_txt = (ScrollTextView)convertView.findViewById(R.id.bagid_txt);
				holder.bagstate_txt= (ScrollTextView)convertView.findViewById(R.id.bagstate_txt);
				holder.select_check= (ImageView)convertView.findViewById(R.id.select_check);
				holder.psrname_txt= (ScrollTextView)convertView.findViewById(R.id.psrname_txt);

				holder.destination_txt= (ScrollTextView)convertView.findViewById(R.id.destination_txt);
				holder.launchinfo_txt= (ScrollTextView)convertView.findViewById(R.id.launchinfo_txt);
			    
				holder.normal_layout = (LinearLayout)convertView.findViewById(R.id.normal_layout);
				holder.acceptinfo_txt = (ScrollTextView)convertView.findViewById(R.id.acceptinfo_txt);
				holder.findinfo_txt = (ScrollTextView)convertView.findViewById(R.id.findinfo_txt);
				holder.handoverinfo_txt = (ScrollTextView)convertView.findViewById(R.id.handoverinfo_txt);
				
				holder.cancel_layout = (LinearLayout)convertView.findViewById(R.id.cancel_layout);
				holder.cancelinfo_txt = (ScrollTextView)convertView.findViewById(R.id.cancelinfo_txt);
				holder.dealcancel_txt = (ScrollTextView)convertView.findViewById(R.id.dealcancel_txt);
				
				convertView.setTag(holder);
			} else {
				holder = (LuggageViewHolder) convertView.getTag();
			}
			
			// Rows outside lugList are returned unbound.
			if(position < lugList.size()){
				
				// Alternates backgrounds: odd positions get the single selector and even positions
				// get the double selector.
				if(position % 2 ==1){

					convertView.setBackgroundResource(R.drawable.flight_item_single_selector); 
				}else if(position % 2 == 0){

					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);  
				}
				
				final WlLuggageInfo luggageInfo = lugList.get(position);
				// Thumbnails load asynchronously into the recycled ImageView. The listener fades
				// each URI in only the first time it is displayed.
				ImageLoader.getInstance().displayImage(luggageInfo.getBagthumbnail(), holder.luggage_small_img, options, animateFirstListener);
				//open the full-size picture
				holder.luggage_small_img.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						
						Intent intent = new Intent(TxlServiceTaskDetailActivity.this, StandardImageProgrammatic.class);
						intent.putExtra("IMAGEURL", luggageInfo.getBagoriginpic());
						startActivity(intent);
					}
				});
			
				//show entry count and the latest description entry
				String descriptionStr = descriptionSaveMap.get(luggageInfo.getId());
				// Reads descriptionSaveMap, not the luggage object, so an unsent edit shows at
				// once. It shows the entry count and the last entry: "a#b#c" shows as "(3)c".
				if(descriptionStr != null && !descriptionStr.equals("")){
				
					String[] descriptionStrs = descriptionStr.split("#");
					holder.descipt_txt.setText("("+ descriptionStrs.length + ")" + descriptionStrs[descriptionStrs.length-1]);
				}else{
					
					holder.descipt_txt.setText("描述");
				}
				
				holder.bagid_txt.setText(luggageInfo.getBagid());
				holder.bagstate_txt.setText(TxlStateMap.getInstance().GetStateValue(luggageInfo.getBagstate()));
				
				String nameShow = luggageInfo.getPsrchnname();
				// Uses getPsrchnname, or getPsrengname when that is null or empty. The board
				// number goes in parentheses, and the cell is blank when both names are null.
				if((luggageInfo.getPsrchnname() == null) || (luggageInfo.getPsrchnname().equals(""))){
					nameShow = luggageInfo.getPsrengname();
				}

				if(nameShow != null){
					holder.psrname_txt.setText(nameShow + "(" + luggageInfo.getBoardnum() + ")");
				}else{
					holder.psrname_txt.setText("");
				}
				
				holder.destination_txt.setText(luggageInfo.getDestination());
				
				if(luggageInfo.getLaunchtime() != null){
					Date time_val = luggageInfo.getLaunchtime();
					// Shows only the hour and minute from the deprecated Date getters, which use
					// the device's default time zone.
					String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
					
					String nameStr = "";
					String departmentStr = "";
					
					if(luggageInfo.getLaunchstaffStub() != null){
						
						//staff stub format: number,name,job
						String[] info_val = luggageInfo.getLaunchstaffStub().split(",");
					
						// Index 1 holds the name and index 2 the job. Stub "07,A,B" at 08:05 shows
						// "08:05 B(A)", and stub "07" shows "08:05 ()".
						if(info_val.length > 1){
							nameStr= info_val[1];
						}
						if(info_val.length > 2){
							
							departmentStr= info_val[2];
						}
					}

					holder.launchinfo_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
				}else{
					holder.launchinfo_txt.setText("");
				}
				
				// States "LAC" and "CAN" hide the normal block and show the launch-cancel and
				// deal-cancel lines instead. All other states show the accept, find and
				// confirm-handover lines.
				if("LAC".equals(luggageInfo.getBagstate())
						|| "CAN".equals(luggageInfo.getBagstate())){
					
					if(luggageInfo.getLaunchcanceltime() != null){
		
						Date time_val = luggageInfo.getLaunchcanceltime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						
						if(luggageInfo.getLaunchcancelstaffStub() != null){
							
							String[] info_val = luggageInfo.getLaunchcancelstaffStub().split(",");
							
							if(info_val.length > 1){
								nameStr= info_val[1];
							}
							if(info_val.length > 2){
								
								departmentStr= info_val[2];
							}
						}

						holder.cancelinfo_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
					}else{
						holder.cancelinfo_txt.setText("");
					}
					if(luggageInfo.getDealcanceltime() != null){
						
						Date time_val = luggageInfo.getDealcanceltime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						
						if(luggageInfo.getDealcancelstaffStub() != null){
							
							String[] info_val = luggageInfo.getDealcancelstaffStub().split(",");
							
							if(info_val.length > 1){
								nameStr= info_val[1];
							}
							if(info_val.length > 2){
								
								departmentStr= info_val[2];
							}
						}

						holder.dealcancel_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
					}else{
						holder.dealcancel_txt.setText("");
					}
					
					holder.normal_layout.setVisibility(View.GONE);
					holder.cancel_layout.setVisibility(View.VISIBLE);
				}else{
					
					if(luggageInfo.getAccepttime() != null){
	
						Date time_val = luggageInfo.getAccepttime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						
						if(luggageInfo.getAcceptstaffStub() != null){
							
							String[] info_val = luggageInfo.getAcceptstaffStub().split(",");
							
							if(info_val.length > 1){
								nameStr= info_val[1];
							}
							if(info_val.length > 2){
								
								departmentStr= info_val[2];
							}
						}

						holder.acceptinfo_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
					}else{
						holder.acceptinfo_txt.setText("");
					}
					if(luggageInfo.getFindtime() != null){
						
						Date time_val = luggageInfo.getFindtime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						
						if(luggageInfo.getFindstaffStub() != null){
							
							String[] info_val = luggageInfo.getFindstaffStub().split(",");
							
							if(info_val.length > 1){
								nameStr= info_val[1];
							}
							if(info_val.length > 2){
								
								departmentStr= info_val[2];
							}
						}

						holder.findinfo_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
					}else{
						holder.findinfo_txt.setText("");
					}
					if(luggageInfo.getCfmhandovertime() != null){
						
						Date time_val = luggageInfo.getCfmhandovertime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						
						if(luggageInfo.getCfmhandoverstaffStub() != null){
							
							String[] info_val = luggageInfo.getCfmhandoverstaffStub().split(",");
							
							if(info_val.length > 1){
								nameStr= info_val[1];
							}
							if(info_val.length > 2){
								
								departmentStr= info_val[2];
							}
						}

						holder.handoverinfo_txt.setText(timeStr+" "+departmentStr+"(" + nameStr + ")");
					}else{
						holder.handoverinfo_txt.setText("");
					}
					
					holder.normal_layout.setVisibility(View.VISIBLE);
					holder.cancel_layout.setVisibility(View.GONE);
				}
				
				// The checkbox image is set from lugCheckList, matched by bag id, on every bind,
				// so a recycled view never keeps the mark of another row.
				if(lugCheckList.contains(luggageInfo.getBagid())){
					
					holder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
				}else{
					
					holder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				
				// Records which luggage the dialog is for before showDialog builds it from
				// idSave_bag.
				holder.descipt_txt.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						
						idSave_bag = luggageInfo.getId();
						showDialog(35);
					}
				});
				
				final LuggageViewHolder selectHolder = holder;
				// Toggles lugCheckList and descriptionCheckMap together and swaps the image
				// directly without rebinding the list. The description is copied from
				// descriptionSaveMap at the moment the row is checked.
				holder.select_check.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						
						String bagId = luggageInfo.getBagid();
						if(lugCheckList.contains(bagId)){
							selectHolder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
							lugCheckList.remove(bagId);
							descriptionCheckMap.remove(luggageInfo.getId());
						}else{
							selectHolder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
							lugCheckList.add(bagId);
							// The description is captured when the row is checked and updated
							// when the dialog saves a new one for a checked row. lugCheckList
							// holds bag ids while descriptionCheckMap is keyed by the numeric
							// luggage id, and both change together here.
							descriptionCheckMap.put(luggageInfo.getId(), descriptionSaveMap.get(luggageInfo.getId()));
						}
					}
				});
				
				// An empty listener, so tapping the body of the row does nothing.
				convertView.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
					}
				});
			} 
						
			return convertView;
		}
	}

	/**
	 * normal_layout and cancel_layout are the two alternative blocks that getView shows or hides
	 * according to the bag state.
	 */
	public final class LuggageViewHolder{
		
		private LinearLayout normal_layout;
		public ImageView 	luggage_small_img;
		public ScrollTextView descipt_txt;
		public ScrollTextView bagid_txt;
		public ScrollTextView bagstate_txt;
		public ScrollTextView psrname_txt;
		public ScrollTextView destination_txt;
		public ScrollTextView launchinfo_txt;
		public ScrollTextView acceptinfo_txt;
		public ScrollTextView findinfo_txt;
		public ScrollTextView handoverinfo_txt;
		public ImageView 	select_check;
		
		private LinearLayout cancel_layout;
		public ScrollTextView cancelinfo_txt;
		public ScrollTextView dealcancel_txt;
	}
	
    /**
     * Runs on the thread that created it, which is the UI thread in onCreate, so it can touch
     * views directly. It branches on msg.what.
     */
    class MyHandler extends Handler { 
    	public MyHandler() { 
    	} 
    	@Override 
    	public void handleMessage(Message msg) { 
    		super.handleMessage(msg); 
        	// Message 20 closes this screen.
        	if(msg.what == 20){

        		finish();
        	}  
        	else if(msg.what == GlobalVar.WHAT_SCANSUC){
    			
        		//scan result
        		Bundle data = msg.getData();
        		String scanType = data.getString("SCANTYPE_TITLE");
        		// The confirm scan looks up the scanned bag id within this task only. A bag with a
        		// confirm-handover time already set, or with no handover time, is rejected with a
        		// toast.
        		if("SCANTYPE_CIRMDETAILHAND".equals(scanType)){
        			
        			String scanContent = data.getString("SCAN_CONTENT");
        			// Starts a fresh list for each scan. In the not-found and already-confirmed
        			// branches it stays empty, so a later message 100 changes no luggage.
        			luggageListTmp = new ArrayList<WlLuggageInfo>();
        			WlLuggageInfo wlLuggageInfo_Tmp = TxlServiceTaskManager.getInstance().
        					getLuggageInfoDetailByBagId(taskId, scanContent);
        			
        			if(wlLuggageInfo_Tmp == null){
        				
        				Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
        			
        			}else if(wlLuggageInfo_Tmp.getCfmhandovertime() != null){

	        					Toast.makeText(getApplicationContext(), "此行李已交接!", Toast.LENGTH_SHORT).show();
						
	        		}else if(wlLuggageInfo_Tmp.getHandovertime() == null){
						
	        			Toast.makeText(getApplicationContext(), "行李还未交接，无法确认！", Toast.LENGTH_SHORT).show();
						luggageListTmp = null;
						
	        		}else{
	        			
						luggageListTmp.add(wlLuggageInfo_Tmp);
						long[] id = {wlLuggageInfo_Tmp.getId()};
						// Unlike the buttons, a scan sends the description stored on the luggage
						// object rather than one edited in the dialog.
						String[] description = {wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp = "AHA";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().
								sendServiceTxlReportProgress(id, description, "AHA"),
								1, TxlServiceTaskDetailActivity.this);
						sendTask.execute();
						
	        		}
        			
        		}else if("SCANTYPE_CANCEDETAILLUG".equals(scanType)){
        			
        			String scanContent = data.getString("SCAN_CONTENT");
        			// The cancel scan rejects a bag with a confirm-handover time or a
        			// launch-cancel time. On each rejection the list stays empty.
        			luggageListTmp = new ArrayList<WlLuggageInfo>();
        			WlLuggageInfo wlLuggageInfo_Tmp = TxlServiceTaskManager.getInstance().
													getLuggageInfoDetailByBagId(taskId, scanContent);
        			
        			if(wlLuggageInfo_Tmp == null){
        				
        				Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
        			
        			}else if(wlLuggageInfo_Tmp.getCfmhandovertime() != null){

	        			Toast.makeText(getApplicationContext(), "此行李不可撤销!", Toast.LENGTH_SHORT).show();

	        		}else if(wlLuggageInfo_Tmp.getLaunchcanceltime() != null){

	        					Toast.makeText(getApplicationContext(), "此行李已撤销!", Toast.LENGTH_SHORT).show();
						
	        		}else{
	        			
						luggageListTmp.add(wlLuggageInfo_Tmp);
						long[] id = {wlLuggageInfo_Tmp.getId()};
						String[] description = {wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp = "LAC";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().
								sendServiceTxlReportProgress(id, description, "LAC"),
								1, TxlServiceTaskDetailActivity.this);
						sendTask.execute();
						
	        		}
        		}
        		
            //progress report succeeded: update the local luggage data
    		}else if(msg.what == 100){
    			
    			// Applies the pending state to each luggage in luggageListTmp. Nothing happens
    			// when luggageListTmp is null, and in that case the current selection is kept.
    			if(luggageListTmp != null){

					Iterator<WlLuggageInfo> itor = luggageListTmp.iterator();
	    			while(itor.hasNext()){
	    				
	    				WlLuggageInfo luggageInfoTmp = itor.next();
	    				luggageInfoTmp.setBagstate(wlLuggageState_Tmp);

						Date luggageTime = null;
						if(msg.getData() != null){
							String excuteTime = msg.getData().getString("EXCUTETIME");
							if(excuteTime != null){
								// EXECUTETIME is parsed in the default time zone. A missing or
								// unparsable value leaves the time null, and the adapter then
								// shows an empty line for that step.
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
								try { 							  
									luggageTime = format.parse(excuteTime);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
										
						DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
						// The stub is built as staffno,staffname,jobName. This matches the order
						// the adapter splits on, so jobName is shown as the department and
						// staffname in parentheses.
						String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
						String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
						
						if("AHA".equals(wlLuggageState_Tmp)){
							
							luggageInfoTmp.setCfmhandoverstaffStub(staffno + "," + staffname + "," + jobName);
							luggageInfoTmp.setCfmhandovertime(luggageTime);
							
						}else if("LAC".equals(wlLuggageState_Tmp)){
							
							luggageInfoTmp.setLaunchcancelstaffStub(staffno + "," + staffname + "," + jobName);
							luggageInfoTmp.setLaunchcanceltime(luggageTime);
						}
						
						luggageInfoTmp.setBagstate(wlLuggageState_Tmp);
						// The edited description, now sent, is copied into the luggage object.
						luggageInfoTmp.setDescription(descriptionSaveMap.get(luggageInfoTmp.getId()));
						
						// Called once for each updated luggage, not once per report.
						TxlServiceTaskManager.getInstance().updateTaskNum();
	    			}

	    			// Clears the selection, then reloads from the manager and redraws, so every
	    			// checkbox is unmarked afterwards.
	    			lugCheckList.clear();
					descriptionCheckMap.clear();
					displayLuggageList();
					wlLuggageState_Tmp = "";
    			}
            //task list refreshed
    		}else if(msg.what == 99) {

    			// Waits one second on this handler's thread before ending the refresh animation
    			// and redrawing from the manager.
    			try {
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
	 * Fades an image in over 500 ms only the first time its URI finishes loading. Any later load
	 * of the same URI is shown without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it is shared by every adapter and every recreation of this
		 * screen for the life of the process. URIs are added and never removed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
