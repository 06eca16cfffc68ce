/*
 * Shows the luggage pick-out tasks for the date held in DynamicConfig "CURRENT_DATE", split by a
 * radio group into unfinished and finished tasks, and lets staff scan a bag to confirm its
 * handover or cancel its pick-out. The task list comes from the TxlServiceTaskManager singleton;
 * displayLuggageList filters and sorts it into serviceTxlTaskListtoShow, which LuggageAdapter
 * reads. Scan buttons open a capture screen tagged with a scan type, and MyHandler, published
 * through GlobalVar.servicefindlugHandler, reacts to scan-success messages by sending a progress
 * report. Between sending that report and handling message code 100, the scanned bag and its new
 * state are held in wlLuggageInfo_Tmp and wlLuggageState_Tmp.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlServiceTxlTaskInfo;
import cn.com.galmetor.airport.infomanage.TxlServiceTaskManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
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
import java.util.Timer;
import java.util.TimerTask;

public class ServiceFindLugActivity extends SherlockActivity {

	private ImageButton refresh_but;
	private TextView currentDate_Txt;
	private Button launchlug_but;
	
	
	private Button confirmhand_but; //确认交接
	private Button confirmrehand_but; //确认返还
	private Button cancellug_but; //撤销行李
	private RadioGroup finishstate_select;
	private RadioButton unfinish_but;
	private RadioButton finished_but;
	
	
	private ListView findlugmainListView;
	private BaseAdapter findlugmainAdapter;
	
	/**
	 * Filtered and sorted copy of the manager's task list that the adapter reads; it is cleared
	 * and refilled in place so the adapter keeps the same list reference.
	 */
	private ArrayList<WlServiceTxlTaskInfo> serviceTxlTaskListtoShow;
	private int finishstate = 0; //0-未完成 1-已完成
	

	private View.OnClickListener refresh_but_cl;
	private View.OnClickListener currentDate_Txt_cl;
	private AdapterView.OnItemClickListener findlugmainListView_cl;
	private View.OnClickListener confirmhand_but_cl;
	private View.OnClickListener confirmrehand_but_cl; 	
	private View.OnClickListener cancellug_but_cl;
	private View.OnClickListener launchlug_but_cl;
	
	private RadioGroup.OnCheckedChangeListener finishstate_select_Listener;
	
	
	private Timer updateTimer;
	
	/**
	 * Bag chosen by the last scan whose progress report is in flight; the message 100 branch
	 * applies the result to it and then resets it to null.
	 */
	private WlLuggageInfo wlLuggageInfo_Tmp;
	/**
	 * State code ("AHA" for handover, "LAC" for cancel) sent with the pending report, read back in
	 * the message 100 branch to pick which fields to stamp.
	 */
	private String wlLuggageState_Tmp;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findluggage);
        
        // The handler is published before the views are built so that other code can post scan and
        // refresh messages to this screen; onDestroy removes it again.
        GlobalVar.servicefindlugHandler = new MyHandler();
        // Order matters: findLugInit binds the views and the adapter, setListener builds the
        // listener objects, and listenerEvent attaches them, so each step needs the one before it.
        findLugInit();
        setListener();
        listenerEvent();
        // First fill of the list, using the default unfinished filter (finishstate 0).
        displayLuggageList();
    }
	
	//启动后台更新计时器
	@SuppressWarnings("unused")
	private void startForUpdateBackground()
	{
		// First run is immediate (delay 0), then one run every 20000 ms, so one background update
		// request every 20 seconds on the Timer's own thread.
		updateTimer = new Timer();
		updateTimer.schedule(new UpdateTask(),         		
        		0,
        		20000);
	}
	
	//停止后台更新计时器
	@SuppressWarnings("unused")
	private void stopForUpdateBackground()
	{
		updateTimer.cancel();
	}
	
	/**
	 * Timer job that posts a task-update request in the background; it runs off the UI thread, so
	 * it must not touch views.
	 */
	class UpdateTask extends TimerTask{
		public void run() {     	
			
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendServiceTxlTaskUpdate());
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global reference so it no longer points at this destroyed activity's handler.
		GlobalVar.servicefindlugHandler = null;
	}
	

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added shows an empty options menu; only the action bar's up
        // arrow is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // The up arrow closes the screen with the same slide-out animation as the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
    
    private void findLugInit() {
    
        getSupportActionBar().setDisplayShowHomeEnabled(false);//hide logo
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//show up arrow

        Drawable drawable = getResources().getDrawable(R.drawable.top_drawable_bar);
        getSupportActionBar().setBackgroundDrawable(drawable);
        
        
        // Fixed title text, coloured white across its whole length (span from 0 to msp.length()).
        SpannableString msp = new SpannableString("\u6311\u884c\u674e");
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);
        confirmhand_but = (Button) findViewById(R.id.confirmhand_but);
        confirmrehand_but = (Button)findViewById(R.id.confirmrehand_but);
        cancellug_but = (Button)findViewById(R.id.cancellug_but);
        
        
        finishstate_select = (RadioGroup) findViewById(R.id.finishstate_select);
        unfinish_but = (RadioButton) findViewById(R.id.unfinish_but);
        finished_but = (RadioButton) findViewById(R.id.finished_but);
        launchlug_but = (Button) findViewById(R.id.launchlug_but);
        
        findlugmainListView = (ListView) findViewById(R.id.findlugmainListView);
        
        // The list must exist before the adapter is created, because getCount reads it directly.
        serviceTxlTaskListtoShow = new ArrayList<WlServiceTxlTaskInfo>();
        findlugmainAdapter = new LuggageAdapter(this);
        findlugmainListView.setAdapter(findlugmainAdapter);
        
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The custom action bar view holds the date text and the refresh button, so both are
        // looked up in bulletinView rather than the activity layout.
        View bulletinView = (View) mInflater.inflate(R.layout.servicefindlug_bar, null);
        getSupportActionBar().setCustomView(bulletinView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        currentDate_Txt = (TextView) bulletinView.findViewById(R.id.currentDate_Txt);
        //获取当前日期
        currentDate_Txt.setText(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
        refresh_but = (ImageButton) bulletinView.findViewById(R.id.refresh_but);
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Back closes the screen and then falls through to the next cases, so back, home and
            // menu all return true and are consumed here.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_MENU:
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    
    /**
     * Builds every listener object; it only creates them, and listenerEvent attaches them
     * afterwards.
     */
    private void setListener()
    {
    	refresh_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Manual refresh sends a work-task query through an HTTPSendTask tied to this
            	// activity.
            	HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlWorkTaskQuery(), 1, ServiceFindLugActivity.this);
            	sendTask.execute();
            	
            }
        };
        
        
        // Tapping the date opens a date picker; choosing a date changes the shared "CURRENT_DATE"
        // setting.
        currentDate_Txt_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
            	
            	
            	DatePickerDialog dateDialog;
            	

            	// The picker starts on today's date from Calendar, not on the date currently
            	// shown.
            	dateDialog = new DatePickerDialog(
            			ServiceFindLugActivity.this,
            			new DatePickerDialog.OnDateSetListener(){

            				public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {            							
            					// DatePicker months count from zero, so monthOfYear 0 gives "01";
            					// year, month and day are zero-padded into yyyy-MM-dd.
            					String inputDateStr = String.format("%04d-%02d-%02d", year, monthOfYear+1, dayOfMonth);
               					currentDate_Txt.setText(inputDateStr);
               					
               					
               					// Compared before the new value is stored below, so the task list
               					// is cleared only when the chosen date differs from the stored
               					// one.
               					if (!inputDateStr.equals(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE")))
               					{
               						//日期变更了，清空任务列表
               						TxlServiceTaskManager.getInstance().ClearServiceTxlTask();
               					}
               					DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", inputDateStr);
            					
            				}
            			}, 
            			Calendar.getInstance().get(Calendar.YEAR),
            			Calendar.getInstance().get(Calendar.MONTH),
            			Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

            	// Swallows the home, call, star, sym and menu keys while the picker is open;
            	// returning true consumes them, and other keys get default handling.
            	dateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            		public boolean onKey(DialogInterface dialog, int keyCode,android.view.KeyEvent event) {
            			boolean ret = false;
            			switch (keyCode) {
            				case KeyEvent.KEYCODE_HOME:
            				case KeyEvent.KEYCODE_CALL:
            				case KeyEvent.KEYCODE_STAR:
            				case KeyEvent.KEYCODE_SYM:
            				case KeyEvent.KEYCODE_MENU:
            					ret = true;
            					break;
            				default:
            					break;
            			}
            			return ret;
            		}
            	});
            	// The picker can only be closed through its own buttons or the back key, not by
            	// touching outside it.
            	dateDialog.setCanceledOnTouchOutside(false);
            	dateDialog.getWindow().setFlags(Integer.MIN_VALUE, 
            			Integer.MIN_VALUE);
            	dateDialog.show();
            }
        };
        
        
        // The three scan buttons differ only in the SCANTYPE_TITLE value; MyHandler branches on
        // the same key and values when a scan-success message arrives.
        confirmhand_but_cl = new OnClickListener(){ //确认交接
        		public void onClick(View v) {
        			Intent intent = new Intent();
        			intent.setClass(ServiceFindLugActivity.this, MipcaActivityCapture.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			// With FLAG_ACTIVITY_CLEAR_TOP, an existing capture activity in the task is
        			// reused and the activities above it are closed.
        			intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_CIRMHAND");
        			startActivity(intent);
                     			
        		}
        	};
        
        confirmrehand_but_cl = new OnClickListener(){ //确认返还
    		public void onClick(View v) {
    			Intent intent = new Intent();
    			intent.setClass(ServiceFindLugActivity.this, MipcaActivityCapture.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_CIRMREHAND");
    			startActivity(intent);
                 			
    		}
    	};
    	
    	cancellug_but_cl = new OnClickListener(){ //撤销行李
    		public void onClick(View v) {
    			Intent intent = new Intent();
    			intent.setClass(ServiceFindLugActivity.this, MipcaActivityCapture.class);
    			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_CANCELUG");
    			startActivity(intent);
                 			
    		}
    	};
    	
    	// Opens the screen for starting a new pick-out plan, sliding in from the right.
    	launchlug_but_cl = new OnClickListener(){ //计划发起
    		public void onClick(View v) {
    			
    			startActivity(new Intent(ServiceFindLugActivity.this, TxlServiceLaunchActivity.class));
                overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
                 			
    		}
    	};
      
       // Maps the checked radio button to finishstate and rebuilds the list; any other checked id
       // keeps the old value but still redraws.
       finishstate_select_Listener = new OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if (checkedId == unfinish_but.getId()) {
					finishstate = 0;					
				} else if (checkedId == finished_but.getId()) {
					finishstate = 1;
				}
			
				displayLuggageList();
				
			}};
    
    }
    
    
    /**
     * Attaches the listeners; it must run after setListener, or each view would get a null
     * listener.
     */
    private void listenerEvent()
    {

    	refresh_but.setOnClickListener(refresh_but_cl);
    	currentDate_Txt.setOnClickListener(currentDate_Txt_cl);
    	confirmhand_but.setOnClickListener(confirmhand_but_cl);
    	confirmrehand_but.setOnClickListener(confirmrehand_but_cl);
    	cancellug_but.setOnClickListener(cancellug_but_cl);
    	launchlug_but.setOnClickListener(launchlug_but_cl);
    	finishstate_select.setOnCheckedChangeListener(finishstate_select_Listener);
    }
    
  
    /**
     * Rebuilds the displayed list from the manager's current tasks; it is called at start, on
     * filter change and on message codes 99 and 100.
     */
    private void displayLuggageList() {
    	
    	//按完成状态筛选任务列表
    	ArrayList<WlServiceTxlTaskInfo> serviceTxlTaskList = TxlServiceTaskManager.getInstance().GetServiceTxlTaskList();
    	// Emptied first, so a null task list from the manager leaves an empty screen.
    	serviceTxlTaskListtoShow.clear();
    	if (serviceTxlTaskList != null) {
    	for (WlServiceTxlTaskInfo wlServiceTxlTaskInfo : serviceTxlTaskList ) {  
		
    		// finishstate 1 keeps only completed tasks and 0 keeps only uncompleted ones; a task
    		// lands in exactly one of the two views.
    		if (finishstate == 1 && wlServiceTxlTaskInfo.isCompleted() ) {
    			serviceTxlTaskListtoShow.add(wlServiceTxlTaskInfo);			}
    		else if (finishstate == 0 && ! wlServiceTxlTaskInfo.isCompleted()) 
    		{
    			serviceTxlTaskListtoShow.add(wlServiceTxlTaskInfo);
    		}
		  
    	}
      }
    	
    	// Sorted with the project's SortList comparator, built with the argument 35.
    	Collections.sort(serviceTxlTaskListtoShow, new SortList(35));
    	
    	// Tells the ListView to re-read getCount and getView after the in-place refill.
    	findlugmainAdapter.notifyDataSetChanged();
	}
    
    
    /**
     * Adapter over serviceTxlTaskListtoShow that reuses row views through LuggageViewHolder.
     */
    class LuggageAdapter extends BaseAdapter {
    	private LayoutInflater mInflater;
        public LuggageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        public int getCount() {
            // Reads the outer field on each call, so the count follows displayLuggageList's
            // refills.
            return serviceTxlTaskListtoShow.size();
        }
        public Object getItem(int position) {
            return serviceTxlTaskListtoShow.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row is inflated and its text views cached in a holder only when no recycled view
         * is given; otherwise the holder comes from the view's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
        	LuggageViewHolder holder;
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
            } else {
            	holder = (LuggageViewHolder)convertView.getTag();
            }
            
            // Guards against a position beyond the current list size; in that case the row is
            // returned unchanged.
            if(position < serviceTxlTaskListtoShow.size()) {
            	
            	final WlServiceTxlTaskInfo serviceTxlTaskInfo = serviceTxlTaskListtoShow.get(position);
            	// Rows alternate backgrounds: odd positions get the single selector, even ones the
            	// double selector.
            	if(position%2 ==1) {
        			convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
        			} else if(position%2 ==0) {
        				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
        			}
            	holder.flightNoText.setText(serviceTxlTaskInfo.getFlightno());
            	
            	if (serviceTxlTaskInfo.getEstimatetime() == null)
            	{
            		holder.flightEtdContentText.setText("");
            	}
            	else {
            		Date estimatetime = serviceTxlTaskInfo.getEstimatetime();
            		// Formats hour, minute and day of month, e.g. 9, 5 and 7 give "09:05[07]"; a
            		// null estimate leaves the text empty.
            		holder.flightEtdContentText.setText(String.format("%02d:%02d[%02d]", estimatetime.getHours(), estimatetime.getMinutes(), estimatetime.getDate()));
            	}
            	holder.taskTimeText.setText( String.format("%02d:%02d", serviceTxlTaskInfo.getLaunchtime().getHours(), 
            		serviceTxlTaskInfo.getLaunchtime().getMinutes()));
            	holder.totalnumText.setText(serviceTxlTaskInfo.getTotalnum()+"");
            	holder.acceptnumText.setText(serviceTxlTaskInfo.getAcceptnum()+"");
            	// Found count over the total minus launch-cancelled bags, e.g. findnum 3, totalnum
            	// 10, launchcancelnum 2 gives "3/8".
            	holder.findnumText.setText(serviceTxlTaskInfo.getFindnum()+"/"+(serviceTxlTaskInfo.getTotalnum()-serviceTxlTaskInfo.getLaunchcancelnum()));
            	holder.handovernumText.setText(serviceTxlTaskInfo.getHandovernum()+"");
            	// Cancelled count over launch-cancelled count, e.g. 1 and 2 give "1/2".
            	holder.cancelnumText.setText(serviceTxlTaskInfo.getCancelnum()+"/"+serviceTxlTaskInfo.getLaunchcancelnum());
            	
            	// The listener is set on every bind, so a recycled row opens the task it now shows
            	// rather than the one it was first built for.
            	convertView.setOnClickListener(new OnClickListener(){

    				@Override
    				public void onClick(View v) {
    					Intent i = new Intent(ServiceFindLugActivity.this, TxlServiceTaskDetailActivity.class);
    					i.putExtra("TASKID", serviceTxlTaskInfo.getId());
    					i.putExtra("FLIGHTNO", serviceTxlTaskInfo.getFlightno());
    					startActivity(i);
    		            overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
    				}
            		
            	});
            }
            
            return convertView;
        }
    }
    	
    	   
    
    /**
     * Caches a row's eight text views so recycled rows skip findViewById.
     */
    public final class LuggageViewHolder {
    	public TextView flightNoText;
    	public TextView flightEtdContentText;
    	public TextView taskTimeText;
    	public TextView totalnumText;
    	public TextView acceptnumText;
    	public TextView findnumText;
        public TextView handovernumText;
        public TextView cancelnumText;
     }
    
    
    
    /**
     * Receives messages posted to GlobalVar.servicefindlugHandler: code 20 closes the screen, a
     * scan success starts a progress report, 99 redraws, and 100 applies a report result.
     */
    class MyHandler extends Handler {
    	public MyHandler() {
        }
    	
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		if (msg.what == 20) {
    			finish();
    		
    		} else if (msg.what == GlobalVar.WHAT_SCANSUC) {
				// The bundle carries the scan type the capture screen was opened with and the
				// scanned bag code.
				Bundle bundle = msg.getData();
				String scanType = bundle.getString("SCANTYPE_TITLE");
				
				// Confirm-handover scan: finds the bag's entries and reports the first one that
				// has no launch cancel time.
				if("SCANTYPE_CIRMHAND".equals(scanType)) {					
					String scanContent = bundle.getString("SCAN_CONTENT");

					// One bag code can match several luggage entries, so a list is returned.
					List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlServiceTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
					
					if (wlLuggageInfo_ListTmp != null ) {
						boolean isFlag = false;
						// The first entry with no launch cancel time wins and is stored in the
						// shared field for the message 100 branch.
						for (WlLuggageInfo lug_each : wlLuggageInfo_ListTmp) {
							if (lug_each.getLaunchcanceltime() == null) {
								isFlag = true;
								wlLuggageInfo_Tmp = lug_each;
								break;
							}
						}
					
					// An empty result means no pick-out task holds this bag; a toast is shown and
					// nothing is sent.
					if (wlLuggageInfo_ListTmp.isEmpty()) {
						Toast.makeText(getApplicationContext(),"\u65e0\u6b64\u884c\u674e\u6311\u51fa\u4efb\u52a1\uff0c\u8bf7\u6838\u5bf9\uff01",Toast.LENGTH_SHORT).show();
						
						return ;
					}
					
					// Entries exist but all of them have a launch cancel time, so a different
					// toast is shown and nothing is sent.
					if (isFlag == false) {
						Toast.makeText(getApplicationContext(),"\u6b64\u884c\u674e\u5df2\u786e\u8ba4\u4ea4\u63a5!",Toast.LENGTH_SHORT).show();
						return ;
					}
					
					//向服务器回告行李进度
					long id[] = new long[1];
					// The report call takes arrays, so the single bag's id and description are
					// wrapped as one-element arrays.
					id[0] = wlLuggageInfo_Tmp.getId();
					String description[] = new String[1];
					description[0] = wlLuggageInfo_Tmp.getDescription();
					// Stored before sending so the message 100 branch knows this was a handover.
					wlLuggageState_Tmp = "AHA";
					// Sends the "AHA" progress report for the chosen bag through an HTTPSendTask
					// tied to this activity.
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id,description,"AHA"), 1, ServiceFindLugActivity.this);
        			sendTask.execute();
	            
		            
				
					} else {
						// A null result from the manager is treated like an unknown bag.
						Toast.makeText(getApplicationContext(),"\u65e0\u6b64\u884c\u674e\u6311\u51fa\u4efb\u52a1\uff0c\u8bf7\u6838\u5bf9\uff01",Toast.LENGTH_SHORT).show();
						return ;
					}					
				}
				
				
				else if("SCANTYPE_CIRMREHAND".equals(scanType))	{
					// Return-confirm scans only show the scanned code in a toast; no report is
					// sent.
					String scanContent = bundle.getString("SCAN_CONTENT");
					Toast.makeText(getApplicationContext(),"\u626b\u7801\u7801\uff1a"+scanContent,Toast.LENGTH_SHORT).show();
				} else if("SCANTYPE_CANCELUG".equals(scanType))	{

					// Cancel scan: same lookup and first-uncancelled choice as handover, but
					// reports state "LAC".
					String scanContent = bundle.getString("SCAN_CONTENT");
					List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlServiceTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
					
					if (wlLuggageInfo_ListTmp != null ) {
						boolean isFlag = false;
						// Like the handover branch, picks the first entry with no launch cancel
						// time and keeps it in the shared field.
						for (WlLuggageInfo lug_each : wlLuggageInfo_ListTmp) {
							if (lug_each.getLaunchcanceltime() == null) {
								isFlag = true;
								wlLuggageInfo_Tmp = lug_each;
								break;
							}
						}
					
					if (wlLuggageInfo_Tmp == null) {
						Toast.makeText(getApplicationContext(),"\u65e0\u6b64\u884c\u674e\u6311\u51fa\u4efb\u52a1\uff0c\u8bf7\u6838\u5bf9\uff01",Toast.LENGTH_SHORT).show();
						
						return ;
					}
					
					// Every matching entry already has a launch cancel time, so cancelling again
					// is refused.
					if (isFlag == false) {
						Toast.makeText(getApplicationContext(),"\u6b64\u884c\u674e\u5df2\u53d1\u8d77\u64a4\u9500!",Toast.LENGTH_SHORT).show();
						return ;
					}
					
					//向服务器回告行李进度
					long id[] = new long[1];
					id[0] = wlLuggageInfo_Tmp.getId();
					String description[] = new String[1];
					description[0] = wlLuggageInfo_Tmp.getDescription();
					// Stored before sending so the message 100 branch stamps the cancel fields.
					wlLuggageState_Tmp = "LAC";
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(id,description,"LAC"), 1, ServiceFindLugActivity.this);
        			sendTask.execute();
	            
		            
				
					} else {
						Toast.makeText(getApplicationContext(),"\u65e0\u6b64\u884c\u674e\u6311\u51fa\u4efb\u52a1\uff0c\u8bf7\u6838\u5bf9\uff01",Toast.LENGTH_SHORT).show();
						return ;
					}		
					
				}
				
				
    			
    		} else if (msg.what == 99) {
    			// Code 99 only redraws the list from the manager's current data.
    			displayLuggageList();
    			
    		} else if (msg.what == 100) { //挑出回告 返回
    			// Without a pending bag from a scan there is nothing to apply, so the message is
    			// ignored.
    			if (wlLuggageInfo_Tmp == null) {
    				return;
    			}
    			
    			// The state sent in the report becomes the bag's local state.
    			wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
				
				// The time stays null if the bundle has no "EXCUTETIME" or its text fails to parse
				// as yyyy-MM-dd HH:mm:ss; in both cases a null time is stored below.
				Date luggageTime = null;
				if (msg.getData() != null)
				{
					String excuteTime = msg.getData().getString("EXCUTETIME");
					if (excuteTime != null) {
						// A new SimpleDateFormat is built on each message, and it is used only on
						// this handler's thread.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							luggageTime = format.parse(excuteTime);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}				
				}
    			
				
    			DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID");
				// Staff number, name and job are joined with commas into the stub stored on the
				// bag, e.g. "A1,Li,Driver".
				String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
				String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
				String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
    			 
    			// "AHA" stamps the handover staff and time, "LAC" stamps the launch cancel staff
    			// and time; any other state stamps neither.
    			if ("AHA".equals(wlLuggageState_Tmp))
    			{
					wlLuggageInfo_Tmp.setCfmhandoverstaffStub(staffno+","+staffname+","+jobName);
					wlLuggageInfo_Tmp.setCfmhandovertime(luggageTime);
					Toast.makeText(getApplicationContext(),"\u786e\u8ba4\u4ea4\u63a5:"+wlLuggageInfo_Tmp.getBagid(),Toast.LENGTH_SHORT).show();
				}
				else if ("LAC".equals(wlLuggageState_Tmp))
				{
					wlLuggageInfo_Tmp.setLaunchcancelstaffStub(staffno+","+staffname+","+jobName);
					wlLuggageInfo_Tmp.setLaunchcanceltime(luggageTime);
					Toast.makeText(getApplicationContext(),"\u53d1\u8d77\u64a4\u9500:"+wlLuggageInfo_Tmp.getBagid(),Toast.LENGTH_SHORT).show();
				}
				
				wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
    			
    			// Task counts are recomputed from the updated bag before the list is redrawn, so
    			// the counts shown in the rows reflect the change.
    			TxlServiceTaskManager.getInstance().updateTaskNum();
    			displayLuggageList();
    			
    			// Clears the pending bag and state, so a repeated code 100 without a new scan
    			// returns early.
    			wlLuggageInfo_Tmp = null;
    			wlLuggageState_Tmp = "";
    			
    		}
    		
    			
    	}
    }      
}
