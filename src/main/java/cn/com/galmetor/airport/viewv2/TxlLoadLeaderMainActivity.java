/*
 * Lists the load tasks held by TxlLoadTaskManager and lets the user pick, hand over or cancel a
 * bag by scanning its code. onCreate builds the views and listeners, then fills the list; the
 * three buttons open MipcaActivityCapture with a scan-type extra, and scan results come back as
 * messages to MyHandler, which is published in GlobalVar for as long as the activity lives. A scan
 * branch chooses the matching WlLuggageInfo, keeps it and its new state ("FIN", "HAD" or "CAN") in
 * two fields and sends a progress report through HTTPSendTask. Message 100 then applies that
 * state, stamps time and staff, updates the counts and redraws. Those two fields carry the change
 * from scan to message 100, so they hold one pending change at a time.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlLoadTxlTaskInfo;
import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.infomanage.TxlLoadTaskManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 挑行李人员界面
 *
 */
public class TxlLoadLeaderMainActivity extends SherlockActivity {
	private RelativeLayout searchInput_layout;
	private EditText selInput;
	private ImageButton search_but;
	private TextView currentDate_Txt;
	
	private Button findlug_but;			//挑行李
	private Button confirmhand_but;		//确认交接
	private Button cancellug_but;		//撤销行李
	private ListView findlugmainListView;
	
	private BaseAdapter findlugmainAdapter;
	
	/**
	 * Backing list for LuggageAdapter; displayLuggageList replaces this reference with the
	 * manager's list, so the adapter always reads whatever the field points to at draw time.
	 */
	private ArrayList<WlLoadTxlTaskInfo> loadTxlTaskList;
	
	/**
	 * Bag chosen by the last scan branch, kept until message 100 applies the state and resets it
	 * to null.
	 */
	private WlLuggageInfo wlLuggageInfo_Tmp;
	/**
	 * State code sent in the last progress report ("FIN", "HAD" or "CAN"); message 100 uses it to
	 * pick which time and staff fields to set, then clears it to "".
	 */
	private String wlLuggageState_Tmp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txlloadleadermain);
		
		// Registered before the views are built so other components can post scan results and
		// refresh requests here; onDestroy sets it back to null.
		GlobalVar.txlloadleadermainHandler = new MyHandler();
		
		// Order matters: the views must exist before setListener builds listeners over them, and
		// listenerEvent only attaches what setListener created, so swapping the last two would
		// attach null listeners.
		findLugInit();
		setListener();
		listenerEvent();
		
		displayLuggageList();
		
	}	

	
	/**
	 * Drops the global handler reference so messages posted after the activity is gone no longer
	 * reach it.
	 */
	protected void onDestroy() {
		super.onDestroy();
		
		GlobalVar.txlloadleadermainHandler = null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the bar shows no menu items, only the up
		// arrow.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		// The up arrow closes the screen with the same slide-out animation as the back key.
		case android.R.id.home:
			finish();
			this.overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
			break;

		default:
            ret = super.onOptionsItemSelected(item);
			break;
		}	
		return ret;
	}
	
	private void findLugInit(){
		
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is wrapped in a span so it is drawn white on the custom bar background.
		SpannableString msp = new SpannableString("挑行李");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		findlug_but = (Button)findViewById(R.id.findlug_but);
		confirmhand_but = (Button)findViewById(R.id.confirmhand_but);
		cancellug_but = (Button)findViewById(R.id.cancellug_but);
		findlugmainListView = (ListView)findViewById(R.id.findlugmainListView);
		
		loadTxlTaskList = new ArrayList<WlLoadTxlTaskInfo>();
		findlugmainAdapter = new LuggageAdapter(this);
		findlugmainListView.setAdapter(findlugmainAdapter);
		
		// The bar's custom view holds the search field, search button and date label, so those are
		// looked up in this inflated view, not in the activity layout.
		View bulletinView = LayoutInflater.from(this).inflate(R.layout.txlloadleadermain_bar, null);
		getSupportActionBar().setCustomView(bulletinView);	
		getSupportActionBar().setDisplayShowCustomEnabled(true); 
		
		searchInput_layout = (RelativeLayout)bulletinView.findViewById(R.id.searchInput_layout);
		selInput = (EditText)bulletinView.findViewById(R.id.selInput);
		selInput.setVisibility(View.GONE);
		search_but = (ImageButton)bulletinView.findViewById(R.id.search_but);
		currentDate_Txt = (TextView)bulletinView.findViewById(R.id.currentDate_Txt);
		
		// The date label starts from the shared CURRENT_DATE setting, which the date picker also
		// writes.
		currentDate_Txt.setText(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // After finishing, control falls through to return true, so back is consumed like home and
        // menu; any other key returns false.
        case KeyEvent.KEYCODE_BACK:
        	finish();
        	this.overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
        case KeyEvent.KEYCODE_HOME:
        case KeyEvent.KEYCODE_MENU:
            return true;
        }

        return false;
	}
	
	/**
	 * Only defers to the superclass.
	 */
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
	}
	
	private void setListener(){
		
		currentDate_Txt_cl = new OnClickListener() {

			public void onClick(View v) {
				
				DatePickerDialog dateDialog = new DatePickerDialog(TxlLoadLeaderMainActivity.this, new OnDateSetListener() {
					
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// monthOfYear is zero-based, so month index 0 is printed as 01; the result
						// is zero-padded to yyyy-MM-dd to match the stored CURRENT_DATE string.
						String inputDateStr = String.format("%04d-%02d-%02d", year,monthOfYear+1,dayOfMonth);
						currentDate_Txt.setText(inputDateStr);
						// Picking a different day clears the manager's task list; picking the same
						// day keeps it. The new value is stored either way.
						if (!inputDateStr.equals(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"))) {
							TxlLoadTaskManager.getInstance().ClearLoadTxlTask();
						}
						DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", inputDateStr);
					}
				},  Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				
				// Swallows call, home, menu, star and sym keys while the picker is open; back and
				// others still reach the dialog.
				dateDialog.setOnKeyListener(new OnKeyListener() {
					
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						  switch (keyCode) {
						  	case KeyEvent.KEYCODE_CALL:
				        	case KeyEvent.KEYCODE_HOME:
				        	case KeyEvent.KEYCODE_MENU:
				        	case KeyEvent.KEYCODE_STAR:
				        	case KeyEvent.KEYCODE_SYM:
				            return true;
				        }
						return false;
					}
				});
				
				// Outside touches cannot dismiss the picker; together with the key filter it
				// closes only through its own buttons or back.
				dateDialog.setCanceledOnTouchOutside(false);
				dateDialog.getWindow().setFlags(0x80000000, 0x80000000);
			    dateDialog.show();
				

			}
		};

		selInput_tl = new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// Opens the letter keyboard dialog with id 1 on each touch event; returning false
				// lets the field still handle the touch.
				showDialog(1);
				return false;
			}
		};
		
		search_but_cl = new OnClickListener() {

			public void onClick(View v) {
				// Sends a query for all luggage; any reply is handled outside this class, not in
				// MyHandler's branches.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendTxlLugAllQuery(), 1,TxlLoadLeaderMainActivity.this);
		        sendTask.execute();
			}
		};
		
		// Each of the three scan buttons opens the same capture screen and differs only in the
		// SCANTYPE_TITLE extra, which comes back in the scan message and chooses the MyHandler
		// branch.
		findlug_but_cl = new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();
		        intent.setClass(TxlLoadLeaderMainActivity.this, MipcaActivityCapture.class);
		        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing capture screen in the task instead of
		        // stacking another.
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADFINDLUG");
		        startActivity(intent);	
			}
		};
		
		confirmhand_but_cl = new OnClickListener() {
			
			public void onClick(View v) {
				
				Intent intent = new Intent();
		        intent.setClass(TxlLoadLeaderMainActivity.this, MipcaActivityCapture.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCIRMHAND");
		        startActivity(intent);		

			}
		};
		
		cancellug_but_cl = new OnClickListener() {
			
			public void onClick(View v) {
				
				Intent intent = new Intent();
		        intent.setClass(TxlLoadLeaderMainActivity.this, MipcaActivityCapture.class);
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCANCELUG");
		        startActivity(intent);		
			}
		};
		
		
	}
	
	private void listenerEvent(){
		currentDate_Txt.setOnClickListener(currentDate_Txt_cl);
		findlug_but.setOnClickListener(findlug_but_cl);
		confirmhand_but.setOnClickListener(confirmhand_but_cl);
		cancellug_but.setOnClickListener(cancellug_but_cl);
		selInput.setOnTouchListener(selInput_tl);
		search_but.setOnClickListener(search_but_cl);
		
	}
	
	private void displayLuggageList(){

    	// Swaps in the manager's list, sorts it with SortList(38) and tells the adapter to redraw;
    	// called at start, on message 103 and after message 100.
    	loadTxlTaskList = TxlLoadTaskManager.getInstance().GetLoadTxlTaskList();
    	Collections.sort(loadTxlTaskList, new SortList(38));
    	findlugmainAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Listener fields filled by setListener and attached by listenerEvent; findlugmainListView_cl
	 * is never assigned here, because rows set their own click listeners in getView.
	 */
	private OnClickListener currentDate_Txt_cl;
	private OnTouchListener selInput_tl;
	private OnClickListener search_but_cl;
	
	private OnClickListener findlug_but_cl;	
	private OnClickListener confirmhand_but_cl;
	private OnClickListener cancellug_but_cl;
	private AdapterView.OnItemClickListener findlugmainListView_cl;
    
    /**
     * Builds dialog id 1, the letter keyboard bound to selInput by KeyBroadConfig with a "确定"
     * confirm key.
     */
    protected Dialog onCreateDialog(int id, Bundle args) {
    	Dialog dialog = null;
    	switch (id) {
    	case 1: {
    		dialog = new Dialog(this,R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

			View view = LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg, null);
			KeyBroadConfig.getInstance().keyBoardABCConfig(this, view, selInput, null, "确定");
			
			dialog.setContentView(view);
			Display displayabc = getWindowManager().getDefaultDisplay();
			// Window size follows screen width: 480 wide gives 440x700, 720 gives 600x1000, 1080
			// gives 850x1450; wider than 1100 keeps the window's own size.
			if (displayabc.getWidth()<= 500) {
				params.width = 440;
				params.height = 700;
			}else if (displayabc.getWidth()<= 800) {
				params.width = 600;
				params.height = 1000;
			}else if (displayabc.getWidth()<= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
    	}
    		break;
		}
    	final int mId = id;
    	dialog.setOnKeyListener(new OnKeyListener() {
			
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				  switch (keyCode) {
		        	// Back removes the dialog with removeDialog, so the next touch rebuilds it,
		        	// then falls through to return true like the other blocked keys.
		        	case KeyEvent.KEYCODE_BACK:
		        		removeDialog(mId);
				  	case KeyEvent.KEYCODE_CALL:
		        	case KeyEvent.KEYCODE_HOME:
		        	case KeyEvent.KEYCODE_MENU:
		        	case KeyEvent.KEYCODE_STAR:
		        	case KeyEvent.KEYCODE_SYM:
		            return true;
		        }
				return false;
			}
		});
		// Outside touches cannot dismiss the keyboard; it closes through back or its own keys.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
    	dialog.show();
		return dialog;	
    }
    
    /**
     * Draws one row per task in loadTxlTaskList, reusing row views through LuggageViewHolder.
     */
    class LuggageAdapter extends BaseAdapter{
    	
		private LayoutInflater mInflater;
		
		public LuggageAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
    	
		public int getCount() {
			return loadTxlTaskList.size();
		}
		
		public Object getItem(int position) {
			return loadTxlTaskList.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0; rows are told apart by position and by the task captured in
			// their click listener.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LuggageViewHolder holder = null;
   		 	// A new row is inflated and its text views cached in a holder stored as the tag;
   		 	// recycled rows read the holder back instead of calling findViewById again.
   		 	if (convertView == null) {
   		 		
   		 		holder = new LuggageViewHolder();
   		 		convertView = mInflater.inflate(R.layout.txlservicetask_list, null);
   		 		
   		 		holder.flightNoText = (TextView) convertView.findViewById(R.id.flightNoText); 
   		 		holder.flightEtdContentText = (TextView) convertView.findViewById(R.id.flightEtdContentText); 
   		 		holder.taskTimeText = (TextView) convertView.findViewById(R.id.taskTimeText); 
   		 		holder.totalnumText = (TextView) convertView.findViewById(R.id.totalnumText);
   		 		holder.acceptnumText = (TextView) convertView.findViewById(R.id.acceptnumText); 
   		 		holder.findnumText = (TextView) convertView.findViewById(R.id.findnumText); 
   		 		holder.handovernumText = (TextView) convertView.findViewById(R.id.handovernumText);
   		 		holder.cancelnumText = (TextView) convertView.findViewById(R.id.cancelnumText); 
   		 		
   		 		convertView.setTag(holder);
			}else {	 
				holder = (LuggageViewHolder)convertView.getTag();
			}	 
			// Guards against a position past the end of the list, in which case the row is
			// returned with its previous content.
			if(position < loadTxlTaskList.size()){
				final WlLoadTxlTaskInfo loadTxlTaskInfo = loadTxlTaskList.get(position);
				// Odd and even rows get different background selectors, so position 3 uses the
				// single style and 4 the double style.
				if (position%2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}else if (position%2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				holder.flightNoText.setText(loadTxlTaskInfo.getFlightno());
				if (loadTxlTaskInfo.getEstimatetime() == null) {
					holder.flightEtdContentText.setText("");
				}else {
					Date estimatetime = loadTxlTaskInfo.getEstimatetime();
					// Shows hours, minutes and day of month, so 9:05 on day 17 prints as
					// 09:05[17]; a null estimate leaves the field empty.
					holder.flightEtdContentText.setText(String.format( "%02d:%02d[%02d]", estimatetime.getHours(), estimatetime.getMinutes(),estimatetime.getDate()));
				}
				// Not zero-padded, so 9:05 prints as 9:5, unlike the estimate field above.
				holder.taskTimeText.setText(loadTxlTaskInfo.getLaunchtime().getHours()+":"+ loadTxlTaskInfo.getLaunchtime().getMinutes());
				holder.totalnumText.setText(loadTxlTaskInfo.getTotalnum()+"");
				holder.acceptnumText.setText(loadTxlTaskInfo.getAcceptnum()+"");
				holder.findnumText.setText(loadTxlTaskInfo.getFindnum()+"");
				holder.handovernumText.setText(loadTxlTaskInfo.getHandovernum()+"");
				holder.cancelnumText.setText(loadTxlTaskInfo.getCancelnum()+"");

				// A listener is set each time the row is bound, so a recycled row opens the task
				// it currently shows; the detail screen gets the task id and flight number.
				convertView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(TxlLoadLeaderMainActivity.this, TxlLoadLeaderDetailActivity.class);
						intent.putExtra("TASKID", loadTxlTaskInfo.getId());
						intent.putExtra("FLIGHTNO", loadTxlTaskInfo.getFlightno());
						startActivity(intent);	
						TxlLoadLeaderMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left,
												  	R.anim.activity_hold);
					}
				});	
			}
			return convertView;
		}		
    }
    
	/**
	 * Caches the eight text views of one row so recycled rows skip lookups.
	 */
	public final class LuggageViewHolder{
		public TextView flightNoText; 
		public TextView flightEtdContentText; 
		public TextView taskTimeText; 
		public TextView totalnumText;
		public TextView acceptnumText; 
		public TextView findnumText; 
		public TextView handovernumText;
		public TextView cancelnumText; 
	}
    
	class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// 20 closes the screen and 103 redraws the list from the manager.
			if (msg.what == 20) {
				finish();
			}else if (msg.what == 103) {
				displayLuggageList();
			}else if (msg.what == GlobalVar.WHAT_SCANSUC) { 
		        //扫描二维码/条形码回传   
		        Bundle bundle = msg.getData();  
		        String scanType = bundle.getString("SCANTYPE_TITLE");
		        // Handover: takes the first bag with this code that has no handover time and no
		        // cancel request, and refuses it unless it has already been picked.
		        if ("SCANTYPE_LOADCIRMHAND".equals(scanType)) {
					
		        	String scanContent = bundle.getString("SCAN_CONTENT");
		        	List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
					
			        if (wlLuggageInfo_ListTmp != null) {
			        	for (WlLuggageInfo lug_each : wlLuggageInfo_ListTmp) {
							if (lug_each.getHandovertime()== null && lug_each.getLaunchcanceltime() == null) {
								wlLuggageInfo_Tmp = lug_each;
								break;
							}
						}
			        	
			        	// With no match and no pending bag left in the field, the user is told
			        	// there is no task for this bag.
			        	if (wlLuggageInfo_Tmp == null) {
							Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
							return;
						}
						
						if (wlLuggageInfo_Tmp.getFindtime() == null) {
							Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
							wlLuggageInfo_Tmp = null;
							return;
						}
			
						// The report carries one id and one description with the new state;
						// message 100 completes the change.
						long[] id = new long[]{wlLuggageInfo_Tmp.getId()};
						String[] description = new String[]{wlLuggageInfo_Tmp.getDescription()};  
					    wlLuggageState_Tmp= "HAD";
					    
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, wlLuggageState_Tmp),1,TxlLoadLeaderMainActivity.this);
				        sendTask.execute();
			        }else {
			        	Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
			        }
				
					
				}else if ("SCANTYPE_LOADFINDLUG".equals(scanType)) {
					
					String scanContent = bundle.getString("SCAN_CONTENT");
					List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
						
				    if (wlLuggageInfo_ListTmp != null) {
				    	for (WlLuggageInfo lug_each : wlLuggageInfo_ListTmp) {
							if (lug_each.getFindtime()== null && lug_each.getLaunchcanceltime() == null) {
								wlLuggageInfo_Tmp = lug_each;
								break;
							}
						}
				    	if (wlLuggageInfo_Tmp == null) {
							Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
							return;
						}
						if (wlLuggageInfo_Tmp.getAccepttime() == null) {
							Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
							wlLuggageInfo_Tmp = null;
							return;
						}
						long[] id = new long[]{wlLuggageInfo_Tmp.getId()};
						String[] description = new String[]{wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp= "FIN";
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, wlLuggageState_Tmp),1,TxlLoadLeaderMainActivity.this);
						sendTask.execute();
				    }else {
				    	Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
				    }
				}else if ("SCANTYPE_LOADCANCELUG".equals(scanType)) {
					
					String scanContent = bundle.getString("SCAN_CONTENT");
					List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
						
				    if (wlLuggageInfo_ListTmp != null) {
				    	for (WlLuggageInfo lug_each : wlLuggageInfo_ListTmp) {
							if (lug_each.getDealcanceltime()== null) {
								wlLuggageInfo_Tmp = lug_each;
								break;
							}
						}
				    	if (wlLuggageInfo_Tmp == null) {
							Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
							return;
						}
						if (wlLuggageInfo_Tmp.getLaunchcanceltime() == null) {
							Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
							wlLuggageInfo_Tmp = null;
							return;
						}	
						long[] id = new long[]{wlLuggageInfo_Tmp.getId()};
						String[] description = new String[]{wlLuggageInfo_Tmp.getDescription()};
						wlLuggageState_Tmp= "CAN";
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id, description, wlLuggageState_Tmp),1,TxlLoadLeaderMainActivity.this);
						sendTask.execute();
				    }else {
				    	Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
				    }	
				}       
			}else if (msg.what == 100) {
				wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
				
				Date luggageTime = null;
				if (msg.getData() != null) {
					// EXCUTETIME is parsed as yyyy-MM-dd HH:mm:ss; if it is missing or does not
					// parse, luggageTime stays null and that null is stored as the action time.
					String excuteTime = msg.getData().getString("EXCUTETIME");
					if (excuteTime != null) {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						
						try {
							luggageTime = format.parse(excuteTime);
							
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}

				String staffid = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
				String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
				String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
				String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
				// The action's staff stub is written as "staffno,staffname,jobName" from the
				// shared config, next to its time, and a toast names the bag code.
				if ("FIN".equals(wlLuggageState_Tmp)) {
					wlLuggageInfo_Tmp.setFindstaffStub(staffno+","+staffname+","+jobName);
					wlLuggageInfo_Tmp.setFindtime(luggageTime);
					Toast.makeText(getApplicationContext(), "挑出行李:" +wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
				}else if ("HAD".equals(wlLuggageState_Tmp)) {
					wlLuggageInfo_Tmp.setHandoverstaffStub(staffno+","+staffname+","+jobName);
					wlLuggageInfo_Tmp.setHandovertime(luggageTime);
					Toast.makeText(getApplicationContext(), "交接行李:" +wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
				}else if ("CAN".equals(wlLuggageState_Tmp)) {
					wlLuggageInfo_Tmp.setDealcancelstaffStub(staffno+","+staffname+","+jobName);
					wlLuggageInfo_Tmp.setDealcanceltime(luggageTime);
					Toast.makeText(getApplicationContext(), "撤销行李:" +wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
				}

				wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
				
				// Counts are recomputed before the redraw so the totals in each row reflect the
				// bag just changed.
				TxlLoadTaskManager.getInstance().updateTaskNum();
				
				displayLuggageList();
				
				// Clearing both fields ends the pending change, so the next scan starts from an
				// empty selection.
				wlLuggageInfo_Tmp = null;
				wlLuggageState_Tmp = "";
			}
		}
	}

}
