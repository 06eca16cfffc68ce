/*
 * Shows the bags of one load task, chosen by the "TASKID" and "FLIGHTNO" intent extras, in a
 * pull-to-refresh list, and lets the user accept every unaccepted bag, mark checked or scanned
 * bags as found, handed over or cancel-dealt, and edit each bag's '#'-joined description in a
 * dialog. Each action checks the bags' timestamps, puts the target state in wlLuggageState_Tmp and
 * the affected bags in luggageListTmp, then sends an HTTPSendTask. MyHandler, published through
 * GlobalVar, applies message 100 by stamping those bags with the state, time and staff, clearing
 * the selection and redrawing through displayLuggageList. Descriptions live in descriptionSaveMap
 * keyed by numeric bag id, and checked rows are tracked in both lugCheckList (by bag id string)
 * and descriptionCheckMap (by numeric id).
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
import android.view.View.OnClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

public class TxlLoadLeaderDetailActivity extends SherlockActivity {
	private PullToRefreshListView lugRefreshListView;
	private ListView lugListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> lugRefreshListView_orl;
	private BaseAdapter lugAdapter;
	private List<WlLuggageInfo> lugList;
	
	/**
	 * Bag id strings of the checked rows. The checkbox listener keeps it in step with
	 * descriptionCheckMap, and both are cleared together after message 100.
	 */
	private ArrayList<String> lugCheckList = new ArrayList<String>();
	/**
	 * Bags of the request now in flight. A failed check sets it to null, so a later message 100
	 * changes nothing.
	 */
	private List<WlLuggageInfo> luggageListTmp = new ArrayList<WlLuggageInfo>();
	private Button scanfindlug_but;
	private Button scanhandover_but;
	private Button scancancellug_but;
	
	private Button allaccept_but;
	private Button findlug_but;
	private Button handover_but;
	private Button confirmcancel_but;
	private OnClickListener scanfindlug_but_cl;
	private OnClickListener scanhandover_but_cl;
	private OnClickListener scancancellug_but_cl;
	private OnClickListener allaccept_but_cl;
	private OnClickListener findlug_but_cl;
	private OnClickListener handover_but_cl;
	private OnClickListener confirmcancel_but_cl;
	
	/**
	 * Task whose bags are shown. The default is 0 when the intent has no "TASKID" extra.
	 */
	private long taskId;
	private String flightNoStr;
	
	/**
	 * State code of the request now in flight ("ACC", "FIN", "HAD" or "CAN"). It is set just
	 * before sending, read by message 100 and reset to an empty string afterwards.
	 */
	private String wlLuggageState_Tmp;
	/**
	 * Numeric bag id mapped to its description as it was when the row was checked. Later edits in
	 * the dialog are not copied here until the row is unchecked and checked again.
	 */
	private HashMap<Long, String> descriptionCheckMap = new HashMap<Long, String>();//被选中的行李描述
	
	/**
	 * Numeric id of the bag whose description cell was last tapped. It is read by the dialog build
	 * and by its OK button.
	 */
	public long idSave_bag;
	
	/**
	 * Current description per numeric bag id, with parts joined by '#'. displayLuggageList fills
	 * only the missing keys, so dialog edits survive a refresh.
	 */
	private HashMap<Long, String> descriptionSaveMap = new HashMap<Long, String>();//行李描述
	
	/**
	 * Working list of description parts shown in the open dialog. LugageDespAdapter reads it
	 * directly.
	 */
	private List<String> lugageDespList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the action bar and views are built with it.
		setTheme(R.style.Theme_Sherlock);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txlloadtaskdetail);
		
		// The handler is published before anything else so scan results and replies can reach this
		// screen.
		GlobalVar.txllaodleadertaskdetailHandler = new MyHandler();
		taskId = this.getIntent().getLongExtra("TASKID", 0);
		
		// flightNoStr must be read before findLugInit, which uses it as the action bar title.
		flightNoStr = this.getIntent().getStringExtra("FLIGHTNO");
		
		initImageLoader(getApplicationContext());
		// The order matters: findLugInit finds the buttons and creates the adapter, setListener
		// builds the listeners, listenerEvent wires them, and only then is the list filled.
		findLugInit();
		setListener();
		listenerEvent();
		displayLuggageList();
	}
	/**
	 * Drops the static handler reference set in onCreate, then stops the shared ImageLoader and
	 * empties its disk and memory caches.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalVar.txllaodleadertaskdetailHandler = null;
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	
	/**
	 * Builds dialog 35, the description editor for bag idSave_bag. Because the callers use
	 * removeDialog rather than dismiss, each showDialog(35) rebuilds it and re-reads idSave_bag.
	 */
	protected Dialog onCreateDialog(int id, Bundle args) {
		final Dialog dialog;
		switch (id){
		
			
			case 35://行李描述编辑框
				dialog = new Dialog(this,R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				View view;  
				LayoutInflater inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.luggagedescription_dlg, null);
				initLuggageDescirptionDlg(view);
				dialog.setContentView(view);
				
				// The size is chosen by display width. A width of 720 falls in the second bucket
				// and gives 600 by 1000; widths above 1100 keep the default window attributes.
				Display displaydetail = this.getWindowManager().getDefaultDisplay();
				if(displaydetail.getWidth() <= 500) {
					params.width = 440;
					params.height = 700;
				} else if(displaydetail.getWidth() <= 800) {
					params.width = 600;
					params.height = 1000;
				} else if (displaydetail.getWidth()<=1100){
					params.width = 850;
					params.height = 1450;
				}
				
				dialog.getWindow().setAttributes(params);
				
				break;
			default:
				dialog = null;
				break;
			
		}
		// Back removes the dialog and then falls through to return true. Home, call, star, sym and
		// menu are swallowed, and every other key is passed on.
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:// 攔截事件  

					removeDialog(id);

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
		// Touching outside does not close the dialog, so it ends only through OK, Cancel or Back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE); 
		dialog.show();
		return dialog;
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * The home/up arrow leaves the screen with the same slide animation as the Back key.
	 */
	@Override    
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		default:			
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	/**
	 * 描述对话框
	 * @param view
	 */
	private void initLuggageDescirptionDlg(View view) {
		// The dialog starts from the saved description of idSave_bag split on '#'. The add button
		// appends one part and OK joins the parts back into descriptionSaveMap.
		AddLugageManager.getInstance().clearAddLugageList();
		
		final Button ok_but;
		final Button cancel_but;
		ImageButton addlugagedesp_but;
		final EditText lugDespInput;
		
		final ListView lugagedespaddlist;
		
		
		ok_but = (Button)view.findViewById(R.id.ok_but);
		cancel_but = (Button)view.findViewById(R.id.cancel_but);
		
		addlugagedesp_but = (ImageButton)view.findViewById(R.id.addlugagedesp_but);
		lugDespInput = (EditText)view.findViewById(R.id.lugDespInput);
		lugagedespaddlist = (ListView)view.findViewById(R.id.lugagedespaddlist);
		
		// The saved value may be null for a bag that has no description. In that case the list
		// starts empty.
		final String descriptonSave_Tmp = descriptionSaveMap.get(idSave_bag);
		
		displayAddLugageDespList(lugagedespaddlist, descriptonSave_Tmp);
		
		addlugagedesp_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty input only shows a toast, so no empty part is ever added here.
				if("".equals(lugDespInput.getText().toString())) {
					Toast.makeText(getApplicationContext(), "请输入描述", Toast.LENGTH_LONG).show();
				} else {
					// The current parts are rejoined and the new one appended, then everything is
					// re-split. For example, parts ["torn"] plus input "wet" become "torn#wet",
					// which is shown as two rows.
					String despCurrent = TextUtils.join("#", lugageDespList);
					if(despCurrent==null || "".equals(despCurrent)) {
						displayAddLugageDespList(lugagedespaddlist, lugDespInput.getText().toString());
					} else {
						displayAddLugageDespList(lugagedespaddlist, despCurrent+"#"+lugDespInput.getText().toString());
					}
					
					lugDespInput.setText("");
				}
				
			}
			
		});
		
		ok_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// OK with no parts only shows a toast, so the dialog stays open and the saved
				// description is unchanged.
				if(lugageDespList.size() <= 0) {
					Toast.makeText(getApplicationContext(), "请添加描述确认！", Toast.LENGTH_LONG).show();
				} else {
					// The parts are joined with a trailing '#', which is then cut off. For
					// example, ["torn","wet"] gives "torn#wet#" and then "torn#wet". The list is
					// known to be non-empty here, so the substring cannot go negative.
					String despStr = "";
					for(String despStrElem : lugageDespList) {
						despStr += despStrElem+"#";
					}
					despStr = despStr.substring(0, despStr.length()-1);
					descriptionSaveMap.put(idSave_bag, despStr);
					lugAdapter.notifyDataSetChanged();
					// removeDialog both closes the dialog and discards it, so the next
					// showDialog(35) rebuilds it for the newly chosen bag.
					removeDialog(35);
				}
			}
			
		});
		
		cancel_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeDialog(35);
			}
		});
	
	 
	
	}
	
	

	/**
	 * Refills lugageDespList from a '#'-joined string and sets a fresh adapter on the dialog list.
	 * A null value leaves the list empty; String.split drops trailing empty parts, so "a#" yields
	 * only "a".
	 */
	private void displayAddLugageDespList(ListView listView, String descriptonSave_Val) {
		lugageDespList.clear();
		if(descriptonSave_Val != null) {
			String [] lugageStrList = descriptonSave_Val.split("#"); 
			for(String lugageStr: lugageStrList) {
				lugageDespList.add(lugageStr);
			}
		}
		
		listView.setAdapter(new LugageDespAdapter(this));
	}
	
	/**
	 * Sets up the action bar (white flight-number title, up arrow and a custom bar holding the
	 * three scan buttons), finds the four bottom buttons and binds the bag list to LuggageAdapter.
	 */
	private void findLugInit() {
		//标题
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.top_drawable_bar));
		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.getSupportActionBar().setTitle(msp);
		
		allaccept_but = (Button)findViewById(R.id.allaccept_but);
		findlug_but = (Button)findViewById(R.id.findlug_but);
		handover_but = (Button)findViewById(R.id.handover_but);
		confirmcancel_but = (Button)findViewById(R.id.confirmcancel_but);
		
		lugRefreshListView = (PullToRefreshListView) findViewById(R.id.txlLoadTaskDetailListView);
		// Only pulling from the top is enabled, so onPullUpToRefresh is never triggered.
		lugRefreshListView.setMode(Mode.PULL_FROM_START);
		lugListView = lugRefreshListView.getRefreshableView();
		// This list starts empty until displayLuggageList replaces it with the task's bag list.
		// The adapter always reads the current field value.
		lugList = new ArrayList<WlLuggageInfo>();
		lugAdapter = new LuggageAdapter(this);
		lugListView.setAdapter(lugAdapter);
		
		View bulletinView = LayoutInflater.from(this).inflate(R.layout.txlloadtaskdetail_bar, null);
		this.getSupportActionBar().setCustomView(bulletinView);
		this.getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		scanfindlug_but = (Button)bulletinView.findViewById(R.id.scanfindlug_but);
		scanhandover_but = (Button)bulletinView.findViewById(R.id.scanhandover_but);
		scancancellug_but = (Button)bulletinView.findViewById(R.id.scancancellug_but);
		
		// This list is created here, before any dialog can open, because displayAddLugageDespList
		// calls clear on it without a null check.
		lugageDespList = new ArrayList<String>();
	}
	
	/**
	 * Back finishes with the slide animation. Menu and Home are consumed, and any other key
	 * returns false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		        return true;
		    case KeyEvent.KEYCODE_MENU:
		    case KeyEvent.KEYCODE_HOME:
		        return true;
		}
		return false;
	}
	
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	}
	
	/**
	 * Builds the pull-to-refresh listener and all seven button listeners. listenerEvent attaches
	 * them, so this must run first.
	 */
	private void setListener() {
		lugRefreshListView_orl = new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The time of this pull is formatted with the abbreviated date and time and shown
				// as the last-updated label.
				String refreshTime = DateUtils.formatDateTime(
						TxlLoadLeaderDetailActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
								
				lugRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				lugRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				lugRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"+refreshTime);
				
				// Sends a task query for this flight. The spinner is ended in MyHandler's message
				// 103 branch, which also redraws.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadTxlWorkTaskQuery(flightNoStr), 1, TxlLoadLeaderDetailActivity.this);
				sendTask.execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				
			}
				
		};
		
		// The three scan buttons each start the capture activity with a different SCANTYPE_TITLE
		// value. MyHandler switches on the same strings, so these values must match its branches.
		scanfindlug_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				//调用图像扫描界面
				Intent intent = new Intent();
				 intent.setClass(TxlLoadLeaderDetailActivity.this, MipcaActivityCapture.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADFINDDETAILLUG");
				 startActivity(intent);
			}
			
		};
		
		scanhandover_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				 intent.setClass(TxlLoadLeaderDetailActivity.this, MipcaActivityCapture.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCIRMDETAILHAND");
				 startActivity(intent);
			}
			
		};
		
		scancancellug_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				 intent.setClass(TxlLoadLeaderDetailActivity.this, MipcaActivityCapture.class);
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCANCEDETAILLUG");
				 startActivity(intent);
			}
			
		};
		
		// Sends "ACC" for every bag of the task that has no accept time. No selection is needed,
		// and nothing is sent when all bags are already accepted.
		allaccept_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				WlLoadTxlTaskInfo loadTxlTaskInfo = TxlLoadTaskManager.getInstance().getLoadTxlTaskInfoById(taskId);
				// lugList is replaced by the task's current list before it is scanned. The adapter
				// reads this same field.
				lugList = loadTxlTaskInfo.getLuggagelist();
				
				// luggageListTmp is reused rather than replaced when it exists. A previous failed
				// check may have left it null.
				if(luggageListTmp == null) {
					luggageListTmp = new ArrayList<WlLuggageInfo>();
				} else {
					luggageListTmp.clear();
				}
				for(WlLuggageInfo luggageInfo : lugList) {
					if(luggageInfo.getAccepttime()==null) {
						luggageListTmp.add(luggageInfo);
					}
				}
				
				if(luggageListTmp.size() > 0) {
					long [] ids = new long[luggageListTmp.size()];
					String [] descriptions = new String[luggageListTmp.size()];
					
					int i=0;
					for(WlLuggageInfo luggageInfo : luggageListTmp) {
						ids[i] = luggageInfo.getId();
						// For accept, the bag's own description is sent, not the one held in
						// descriptionSaveMap. Message 100 then overwrites the bag's description
						// from the map.
						descriptions[i] = luggageInfo.getDescription();
						i++;
					}
					wlLuggageState_Tmp = "ACC";
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids, descriptions, "ACC"), 1, TxlLoadLeaderDetailActivity.this);
					sendTask.execute();
				}
				
			}
			
		};
		
		// Marks the checked bags as found. Each one must already be accepted and not yet found;
		// one failing bag aborts the whole batch.
		findlug_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty selection only shows a toast. Because descriptionCheckMap is empty then
				// too, no request is sent further down.
				if(lugCheckList.size()==0) {
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				// luggageListTmp is replaced by the manager's bags for the checked ids. Message
				// 100 will stamp exactly these. A null result skips the checks below.
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);
				
				if(luggageListTmp!=null) {
					for(WlLuggageInfo luggageInfoTmp : luggageListTmp) {
						if(luggageInfoTmp.getAccepttime()==null) {
							Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
						if(luggageInfoTmp.getFindtime()!=null) {
							Toast.makeText(getApplicationContext(), "有挑出行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
					}
				}
				
				
				// The ids and descriptions sent come from descriptionCheckMap, not from
				// luggageListTmp. The two describe the same rows because the checkbox listener
				// updates both.
				if(descriptionCheckMap!=null&&descriptionCheckMap.size()>0) {
					Iterator<?> it = descriptionCheckMap.entrySet().iterator();
					
					// A HashMap has no set order, so ids[i] and descriptions[i] are filled from
					// the same entry to keep each pair aligned.
					long [] ids = new long[descriptionCheckMap.size()];
					String [] descriptions = new String[descriptionCheckMap.size()];
					
					int i=0;
			        while (it.hasNext()) {
			            Map.Entry pairs = (Map.Entry)it.next();
			            ids[i] = (Long) pairs.getKey();
			            descriptions[i] = (String)pairs.getValue();
			            i++;
			        }
					
			        wlLuggageState_Tmp = "FIN";
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids, descriptions, "FIN"), 1, TxlLoadLeaderDetailActivity.this);
					sendTask.execute();
				}
			}
			
		};
		// Marks the checked bags as handed over. Each must already be found and not yet handed
		// over, with the same abort-on-first-failure rule as findlug_but_cl.
		handover_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(lugCheckList.size()==0) {
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);
				
				if(luggageListTmp!=null) {
					for(WlLuggageInfo luggageInfoTmp : luggageListTmp) {
						if(luggageInfoTmp.getFindtime()==null) {
							Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
						if(luggageInfoTmp.getHandovertime()!=null) {
							Toast.makeText(getApplicationContext(), "有交接行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
					}
				}
				
				if(descriptionCheckMap!=null&&descriptionCheckMap.size()>0) {
					Iterator<?> it = descriptionCheckMap.entrySet().iterator();
					
					long [] ids = new long[descriptionCheckMap.size()];
					String [] descriptions = new String[descriptionCheckMap.size()];
					
					int i=0;
			        while (it.hasNext()) {
			            Map.Entry pairs = (Map.Entry)it.next();
			            ids[i] = (Long) pairs.getKey();
			            descriptions[i] = (String)pairs.getValue();
			            i++;
			        }
			        wlLuggageState_Tmp = "HAD";
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids, descriptions, "HAD"), 1, TxlLoadLeaderDetailActivity.this);
					sendTask.execute();
				}
			}
			
		};
		// Confirms cancellation for the checked bags. Each must have a cancel launch time and no
		// cancel-dealt time yet.
		confirmcancel_but_cl = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(lugCheckList.size()==0) {
					Toast.makeText(getApplicationContext(), "请选择对应的行李!！", Toast.LENGTH_SHORT).show();
				}
				luggageListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoListByBagIdAndTaskId(taskId, lugCheckList);
				
				if(luggageListTmp!=null) {
					for(WlLuggageInfo luggageInfoTmp : luggageListTmp) {
						if(luggageInfoTmp.getLaunchcanceltime()==null) {
							Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
						if(luggageInfoTmp.getDealcanceltime()!=null) {
							Toast.makeText(getApplicationContext(), "有撤销行李，请重新选择！", Toast.LENGTH_SHORT).show();
							luggageListTmp = null;
							return ;
						}
					}
				}
				
				if(descriptionCheckMap!=null&&descriptionCheckMap.size()>0) {
					
					Iterator<?> it = descriptionCheckMap.entrySet().iterator();
					
					long [] ids = new long[descriptionCheckMap.size()];
					String [] descriptions = new String[descriptionCheckMap.size()];
					
					int i=0;
			        while (it.hasNext()) {
			            Map.Entry pairs = (Map.Entry)it.next();
			            ids[i] = (Long) pairs.getKey();
			            descriptions[i] = (String)pairs.getValue();
			            i++;
			        }
			        wlLuggageState_Tmp = "CAN";
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(ids, descriptions, "CAN"), 1, TxlLoadLeaderDetailActivity.this);
					sendTask.execute();
				}
			}
			
		};

	}
	
	/**
	 * Attaches the listeners built in setListener. Those fields are null until setListener has
	 * run.
	 */
	private void listenerEvent() {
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
	 * Re-reads the bags from TxlLoadTaskManager and fills descriptionSaveMap from each
	 * getDescription() where it holds none for that bag yet, so a dialog edit not yet sent is kept.
	 * It then sorts and redraws.
	 */
	private void displayLuggageList() {
		WlLoadTxlTaskInfo loadTxlTaskInfo = TxlLoadTaskManager.getInstance().getLoadTxlTaskInfoById(taskId);
		lugList = loadTxlTaskInfo.getLuggagelist();
		
		for(WlLuggageInfo luggageInfo : lugList) {
			// a description already held here, such as one entered and not yet sent, is kept
			if(!descriptionSaveMap.containsKey(luggageInfo.getId()))
				descriptionSaveMap.put(luggageInfo.getId(), luggageInfo.getDescription());
		}
		
		// The list is sorted in place and then redrawn. The sort order is defined by SortList with
		// argument 36.
		Collections.sort(lugList, new SortList(36));
		lugAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Configures the shared ImageLoader once per onCreate: priority NORM_PRIORITY-2 (3), one
	 * cached size per image in memory, disk file names made from the MD5 of the URI, and a disk
	 * cache of 50*1024*1024 = 52,428,800 bytes.
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you may tune some of them,
		// or you can create default configuration by
		//  ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
		// LIFO handles the newest display request first, so rows just scrolled into view load
		// before ones already scrolled away.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs(); // Remove for release app
	
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}
	
	/**
	 * Shows the parts of the description being edited. getCount and getView read the outer
	 * lugageDespList directly, so a new adapter is set each time that list is rebuilt.
	 */
	class LugageDespAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		
		public LugageDespAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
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
			if(convertView == null) {
				holder = new LugageDespViewHolder();
				convertView = mInflater.inflate(R.layout.luggagedesp_list, null);
				holder.luggagedesp_txt = (ScrollTextView)convertView.findViewById(R.id.luggagedesp_txt);
				convertView.setTag(holder);
			} else {
				holder = (LugageDespViewHolder)convertView.getTag();
			}
			
			holder.luggagedesp_txt.setText(lugageDespList.get(position));
			
			return convertView;
		}
		
	}
	
	public final class LugageDespViewHolder {
		public ScrollTextView luggagedesp_txt;
	}
	
	/**
	 * Draws one bag row: a thumbnail that opens the full picture, the description summary, ids,
	 * passenger, destination, the staff/time lines, and a checkbox bound to lugCheckList.
	 */
	class LuggageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * One listener instance is shared by all rows. Its set of already shown URIs is static.
		 */
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private DisplayImageOptions options;
		
		public LuggageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			// Images use placeholder drawables while loading, for an empty URI and on failure.
			// They are cached in memory and on disk, rotated per EXIF data, and drawn with rounded
			// corners of 20.
			options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
	        .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
	        .showImageOnFail(R.drawable.ic_error) // resource or drawable
	        .cacheInMemory(true)
	        .cacheOnDisk(true)
	        .considerExifParams(true)
	        .displayer(new RoundedBitmapDisplayer(20))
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

		/**
		 * Recycles row views through LuggageViewHolder. Every field is set on each pass, because a
		 * reused view still holds the previous bag's values.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageViewHolder holder = null;
			final int trueP = position;
			
			if (convertView == null) {
				holder = new LuggageViewHolder();
				convertView = mInflater.inflate(R.layout.txlluggagedetail_list, null);
				holder.luggage_small_img = (ImageView)convertView.findViewById(R.id.luggage_small_img);
				holder.descipt_txt = (ScrollTextView)convertView.findViewById(R.id.descipt_txt);
				holder.bagid_txt = (ScrollTextView)convertView.findViewById(R.id.bagid_txt);
				holder.bagstate_txt = (ScrollTextView)convertView.findViewById(R.id.bagstate_txt);
				holder.select_check = (ImageView)convertView.findViewById(R.id.select_check);
				holder.psrname_txt = (ScrollTextView)convertView.findViewById(R.id.psrname_txt);
				holder.destination_txt = (ScrollTextView)convertView.findViewById(R.id.destination_txt);
				holder.launchinfo_txt = (ScrollTextView)convertView.findViewById(R.id.launchinfo_txt);
				holder.normal_layout = (LinearLayout)convertView.findViewById(R.id.normal_layout);
				holder.acceptinfo_txt = (ScrollTextView)convertView.findViewById(R.id.acceptinfo_txt);
				holder.findinfo_txt = (ScrollTextView)convertView.findViewById(R.id.findinfo_txt);
				holder.handoverinfo_txt = (ScrollTextView)convertView.findViewById(R.id.handoverinfo_txt);
				holder.cancel_layout = (LinearLayout)convertView.findViewById(R.id.cancel_layout);
				holder.cancelinfo_txt = (ScrollTextView)convertView.findViewById(R.id.cancelinfo_txt);
				holder.dealcancel_txt = (ScrollTextView)convertView.findViewById(R.id.dealcancel_txt);
				convertView.setTag(holder);
			} else {
				holder = (LuggageViewHolder)convertView.getTag();
			}
			
			final LuggageViewHolder capturedHolder = holder;
			// Positions at or past the list size leave the recycled view as it was.
			if(trueP < lugList.size()) {
				// Rows alternate backgrounds by position: position 0 gets the double selector and
				// position 1 the single one.
				if(trueP%2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (trueP%2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				// luggageInfo is final so the click listeners below act on the bag of this row,
				// even after the view is recycled for another position.
				final WlLuggageInfo luggageInfo = lugList.get(trueP);
				
				ImageLoader.getInstance().displayImage(luggageInfo.getBagthumbnail(), holder.luggage_small_img,
						options, animateFirstListener);
				holder.luggage_small_img.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TxlLoadLeaderDetailActivity.this, StandardImageProgrammatic.class);
						intent.putExtra("IMAGEURL", luggageInfo.getBagoriginpic());
						startActivity(intent);
					}
					
				});
				
				// The summary shows the part count and the last part. For example, "torn#wet" is
				// shown as "(2)wet"; a null or empty value shows the placeholder label.
				String descriptionStr = descriptionSaveMap.get(luggageInfo.getId());
				if(descriptionStr!=null && !descriptionStr.equals("")) {
					String[] descriptionStrs = descriptionStr.split("#");
					holder.descipt_txt.setText("("+descriptionStrs.length+")"+descriptionStrs[descriptionStrs.length-1]);
				} else {
					holder.descipt_txt.setText("描述");
				}
				holder.bagid_txt.setText(luggageInfo.getBagid());
				holder.bagstate_txt.setText(TxlStateMap.getInstance().GetStateValue(luggageInfo.getBagstate()));
				// The Chinese name is used unless it is null or empty, in which case the English
				// name is used. The boarding number is appended in brackets, for example
				// "Name(12)". A missing name gives an empty text.
				String nameShow = luggageInfo.getPsrchnname();
				if(luggageInfo.getPsrchnname()==null || luggageInfo.getPsrchnname().equals("")) {
					nameShow = luggageInfo.getPsrengname();
				}
				if(nameShow!=null) {
					holder.psrname_txt.setText(nameShow+"("+luggageInfo.getBoardnum()+")");
				} else {
					holder.psrname_txt.setText("");
				}
				holder.destination_txt.setText(luggageInfo.getDestination());
				
				if(luggageInfo.getLaunchtime()!=null) {
					Date time_val = luggageInfo.getLaunchtime();
					// Times are shown as two-digit hours and minutes in the default time zone. For
					// example, 8 h 5 min gives "08:05".
					String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
					String nameStr = "";
					String departmentStr = "";
					if(luggageInfo.getLaunchstaffStub()!=null) {
						// Staff stubs are comma-separated, with the name at index 1 and the
						// department at index 2, matching how message 100 writes them
						// (staffno,staffname,jobName). For example, "A,B,C" shows as "08:05 C(B)";
						// missing parts become empty.
						String [] info_val = luggageInfo.getLaunchstaffStub().split(",");
						if(info_val.length>1) {
							nameStr = info_val[1];
						}
						if(info_val.length>2) {
							departmentStr = info_val[2];
						}
					}
					holder.launchinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
				} else {
					holder.launchinfo_txt.setText("");
				}
				
				// Bags in state "LAC" or "CAN" show only the cancel launch and cancel-dealt lines.
				// All other bags show the accept, find and handover lines instead.
				if("LAC".equals(luggageInfo.getBagstate())||"CAN".equals(luggageInfo.getBagstate())) {
					if(luggageInfo.getLaunchcanceltime()!=null) {
						Date time_val = luggageInfo.getLaunchcanceltime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						if(luggageInfo.getLaunchcancelstaffStub()!=null) {
							String [] info_val = luggageInfo.getLaunchcancelstaffStub().split(",");
							if(info_val.length>1) {
								nameStr = info_val[1];
							}
							if(info_val.length>2) {
								departmentStr = info_val[2];
							}
						}
						holder.cancelinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					} else {
						holder.cancelinfo_txt.setText("");
					}
					
					if(luggageInfo.getDealcanceltime()!=null) {
						Date time_val = luggageInfo.getDealcanceltime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						if(luggageInfo.getDealcancelstaffStub()!=null) {
							String [] info_val = luggageInfo.getDealcancelstaffStub().split(",");
							if(info_val.length>1) {
								nameStr = info_val[1];
							}
							if(info_val.length>2) {
								departmentStr = info_val[2];
							}
						}
						holder.dealcancel_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					} else {
						holder.dealcancel_txt.setText("");
					}
					
					holder.normal_layout.setVisibility(View.GONE);
					holder.cancel_layout.setVisibility(View.VISIBLE);
				} else {
					if(luggageInfo.getAccepttime()!=null) {
						Date time_val = luggageInfo.getAccepttime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						if(luggageInfo.getAcceptstaffStub()!=null) {
							String [] info_val = luggageInfo.getAcceptstaffStub().split(",");
							if(info_val.length>1) {
								nameStr = info_val[1];
							}
							if(info_val.length>2) {
								departmentStr = info_val[2];
							}
						}
						holder.acceptinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					} else {
						holder.acceptinfo_txt.setText("");
					}
					if(luggageInfo.getFindtime()!=null) {
						Date time_val = luggageInfo.getFindtime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						if(luggageInfo.getFindstaffStub()!=null) {
							String [] info_val = luggageInfo.getFindstaffStub().split(",");
							if(info_val.length>1) {
								nameStr = info_val[1];
							}
							if(info_val.length>2) {
								departmentStr = info_val[2];
							}
						}
						holder.findinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					} else {
						holder.findinfo_txt.setText("");
					}
					if(luggageInfo.getHandovertime()!=null) {
						Date time_val = luggageInfo.getHandovertime();
						String timeStr = String.format("%02d:%02d", time_val.getHours(), time_val.getMinutes());
						String nameStr = "";
						String departmentStr = "";
						if(luggageInfo.getHandoverstaffStub()!=null) {
							String [] info_val = luggageInfo.getHandoverstaffStub().split(",");
							if(info_val.length>1) {
								nameStr = info_val[1];
							}
							if(info_val.length>2) {
								departmentStr = info_val[2];
							}
						}
						holder.handoverinfo_txt.setText(timeStr+" "+departmentStr+"("+nameStr+")");
					} else {
						holder.handoverinfo_txt.setText("");
					}
					holder.normal_layout.setVisibility(View.VISIBLE);
					holder.cancel_layout.setVisibility(View.GONE);
				}
				
				// The checkbox image is set from lugCheckList on every bind, so a recycled view
				// never keeps another bag's checked state.
				if(lugCheckList.contains(luggageInfo.getBagid())) {
					holder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
				} else {
					holder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				
				// Tapping the description stores this bag's id and opens dialog 35, which is
				// rebuilt for that id.
				holder.descipt_txt.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						idSave_bag = luggageInfo.getId();
						showDialog(35);
					}
					
				});
				
				// Toggles this bag in both lugCheckList and descriptionCheckMap. The image is
				// changed directly through capturedHolder instead of redrawing the list.
				holder.select_check.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						String bagId = luggageInfo.getBagid();
						if(lugCheckList.contains(bagId)) {
							capturedHolder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
							lugCheckList.remove(bagId);
							descriptionCheckMap.remove(luggageInfo.getId());
							
						} else {
							capturedHolder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
							lugCheckList.add(bagId);
							
							// Copies the description as it stands now. A later dialog edit reaches
							// the request only after the bag is unchecked and checked again, or
							// through message 100.
							descriptionCheckMap.put(luggageInfo.getId(), descriptionSaveMap.get(luggageInfo.getId()));
						}
					}
					
				});
				
				convertView.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
					}
					
				});
			}
			
			
			return convertView;
		}
		
	}
	
	
	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. Later loads of
	 * the same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so it outlives this activity and tolerates calls from loader
		 * threads. Entries are only ever added.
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

	/**
	 * Holds the views of one bag row so getView skips findViewById on reused rows.
	 */
	public final class LuggageViewHolder {
		public ImageView luggage_small_img;
		public ScrollTextView descipt_txt;
		public ScrollTextView bagid_txt;
		public ScrollTextView bagstate_txt;
		public ImageView select_check;
		public ScrollTextView psrname_txt;
		public ScrollTextView destination_txt;
		public ScrollTextView launchinfo_txt;
		private LinearLayout normal_layout;
		public ScrollTextView acceptinfo_txt;
		public ScrollTextView findinfo_txt;
		public ScrollTextView handoverinfo_txt;
		private LinearLayout cancel_layout;
		public ScrollTextView cancelinfo_txt;
		public ScrollTextView dealcancel_txt;
	}
	
	
	
	/**
	 * Receives messages posted through GlobalVar. It has no explicit Looper, so it runs on the
	 * thread that created it in onCreate.
	 */
	class MyHandler extends Handler {
		
		public MyHandler() {
			
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 20 closes the screen.
			if(msg.what==20) {
				finish();
			} else if (msg.what==GlobalVar.WHAT_SCANSUC) {//扫描结果
				// Scan results carry the SCANTYPE_TITLE tag set by the scan buttons and the
				// scanned bag id in SCAN_CONTENT.
				Bundle scanSet = msg.getData();
				String scanType = scanSet.getString("SCANTYPE_TITLE");
				
				// Each scan branch looks up one bag, checks the same preconditions as the matching
				// button, and sends a request for that single bag.
				if("SCANTYPE_LOADCIRMDETAILHAND".equals(scanType)) {//挑出行李交接
					String scanContent = scanSet.getString("SCAN_CONTENT");
					// A fresh empty list is set before the checks. A failed scan therefore leaves
					// an empty batch, and a later message 100 stamps no bags.
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null) {
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					} else {
						if(wlLuggageInfo_Tmp.getFindtime()==null) {
							Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
						} else if(wlLuggageInfo_Tmp.getHandovertime()!=null) {
							Toast.makeText(getApplicationContext(), "此行李已交接!", Toast.LENGTH_SHORT).show();
						} else {
							luggageListTmp.add(wlLuggageInfo_Tmp);
							long []id = new long[]{wlLuggageInfo_Tmp.getId()};
							String []description = new String[]{wlLuggageInfo_Tmp.getDescription()};
							wlLuggageState_Tmp = "HAD";
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, "HAD"), 1, TxlLoadLeaderDetailActivity.this);
							sendTask.execute();
						}
					}
					
				} else if("SCANTYPE_LOADFINDDETAILLUG".equals(scanType)) {//行李挑出
					String scanContent = scanSet.getString("SCAN_CONTENT");
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null) {
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					} else {
						// A bag can be found only after it has been accepted, and only once.
						if(wlLuggageInfo_Tmp.getAccepttime()==null) {
							Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
						} else if(wlLuggageInfo_Tmp.getFindtime()!=null) {
							Toast.makeText(getApplicationContext(), "此行李已挑出!", Toast.LENGTH_SHORT).show();
						} else {
							luggageListTmp.add(wlLuggageInfo_Tmp);
							long []id = new long[]{wlLuggageInfo_Tmp.getId()};
							String []description = new String[]{wlLuggageInfo_Tmp.getDescription()};
							wlLuggageState_Tmp = "FIN";
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, "FIN"), 1, TxlLoadLeaderDetailActivity.this);
							sendTask.execute();
						}
					}
					
				} else if("SCANTYPE_LOADCANCEDETAILLUG".equals(scanType)) {//撤销行李
					String scanContent = scanSet.getString("SCAN_CONTENT");
					luggageListTmp = new ArrayList<WlLuggageInfo>();
					WlLuggageInfo wlLuggageInfo_Tmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagIdAndTaskId(taskId, scanContent);
					if(wlLuggageInfo_Tmp==null) {
						Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
					} else {
						// A cancel can be dealt with only after one was launched, and only once.
						if(wlLuggageInfo_Tmp.getLaunchcanceltime()==null) {
							Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
						} else if(wlLuggageInfo_Tmp.getDealcanceltime()!=null) {
							Toast.makeText(getApplicationContext(), "此行李已撤销!", Toast.LENGTH_SHORT).show();
						} else {
							luggageListTmp.add(wlLuggageInfo_Tmp);
							long []id = new long[]{wlLuggageInfo_Tmp.getId()};
							String []description = new String[]{wlLuggageInfo_Tmp.getDescription()};
							wlLuggageState_Tmp = "CAN";
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, "CAN"), 1, TxlLoadLeaderDetailActivity.this);
							sendTask.execute();
						}
					}
					
				}
			} else if (msg.what == 100) {
				
				// Applies the pending request to each bag in luggageListTmp: its state, the time
				// from EXCUTETIME, and a staff stub built from the configuration values.
				if(luggageListTmp!=null) {
					for(WlLuggageInfo luggageInfoTmp : luggageListTmp) {
						
						luggageInfoTmp.setBagstate(wlLuggageState_Tmp);
						Date luggageTime = null;
						if(msg.getData()!=null) {
							String excuteTime = msg.getData().getString("EXCUTETIME");
							if(excuteTime!=null) {
								// EXCUTETIME is parsed as "yyyy-MM-dd HH:mm:ss". A missing or
								// unparseable value leaves luggageTime null, and that null is
								// stored as the bag's time.
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								
							    try {
							            luggageTime = format.parse(excuteTime);
							   } catch (ParseException e) {
							            e.printStackTrace();
							    }
							}
						}
						
						DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
						// The staff stub is written as staffno,staffname,jobName, so getView reads
						// the name at index 1 and the job at index 2.
						String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
						String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
						// Only the time and stub for the pending state are written. For "ACC" no
						// toast is shown, unlike the other three states.
						if("FIN".equals(wlLuggageState_Tmp)) {
							luggageInfoTmp.setFindstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setFindtime(luggageTime);
							Toast.makeText(getApplicationContext(), "挑出行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						} else if("HAD".equals(wlLuggageState_Tmp)) {
							luggageInfoTmp.setHandoverstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setHandovertime(luggageTime);
							Toast.makeText(getApplicationContext(), "交接行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						} else if("CAN".equals(wlLuggageState_Tmp)) {
							luggageInfoTmp.setDealcancelstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setDealcanceltime(luggageTime);
							Toast.makeText(getApplicationContext(), "撤销行李:"+luggageInfoTmp.getBagid(), Toast.LENGTH_SHORT).show();
						} else if("ACC".equals(wlLuggageState_Tmp)) {
							luggageInfoTmp.setAcceptstaffStub(staffno+","+staffname+","+jobName);
							luggageInfoTmp.setAccepttime(luggageTime);
						}
						
						// Copies the description held in descriptionSaveMap, now sent, onto the bag.
						luggageInfoTmp.setDescription(descriptionSaveMap.get(luggageInfoTmp.getId()));
						luggageInfoTmp.setBagstate(wlLuggageState_Tmp);
			            
			            // This runs once per stamped bag, after that bag's fields are updated.
			            TxlLoadTaskManager.getInstance().updateTaskNum();
					}
					// The selection is dropped after each applied request, so the next batch
					// starts empty.
					lugCheckList.clear();
					descriptionCheckMap.clear();
					
					
					
					// displayLuggageList keeps the descriptions held in descriptionSaveMap, so the
					// ones just written stay shown.
					displayLuggageList();
					// Resetting the state makes a repeated message 100 write an empty state rather
					// than reapply the last one.
					wlLuggageState_Tmp = "";
				}
				
			} else if (msg.what == 103) {
				// The one-second wait runs on the handler's thread before the spinner stops and
				// the list is re-read from TxlLoadTaskManager.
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

}
