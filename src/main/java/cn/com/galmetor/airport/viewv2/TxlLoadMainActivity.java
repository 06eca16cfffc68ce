/*
 * Runs the loading pick-out screen. The user binds up to three flight numbers and a working date,
 * sees the task list, and scans bags to mark them found, handed over or cancel-handled. The bound
 * flights and the date are kept in DynamicConfig under BIND_FLIGHTNO and CURRENT_DATE, and the
 * rows come from TxlLoadTaskManager, so changing either one clears the manager's tasks. The three
 * scan buttons open MipcaActivityCapture with a scan type, and MyHandler, published through
 * GlobalVar.txlloadmainHandler, handles WHAT_SCANSUC messages carrying that type and the scanned
 * content. Each scan stores a luggage record and a target state in two pending fields and sends a
 * progress report; message 100 later writes the state, time and staff onto that record and redraws
 * the list.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import java.util.Timer;
import java.util.TimerTask;

public class TxlLoadMainActivity extends SherlockActivity {
    private Button findlug_but;
    private Button confirmhand_but;
    private Button cancellug_but;
    private TextView currentDate_Txt;
    private EditText selInput1;
    private EditText selInput2;
    private EditText selInput3;
    private Button bind_but;
    private RelativeLayout searchInput_layout;
	private ListView findlugmainListView;
	private BaseAdapter findlugmainAdapter;
	/**
	 * Rows shown by LuggageAdapter; displayLuggageList replaces this reference with the manager's
	 * list, and the adapter reads the field on every call, so it sees the new list after
	 * notifyDataSetChanged.
	 */
	private ArrayList<WlLoadTxlTaskInfo> loadTxlTaskList;
	/**
	 * Periodic refresh timer, created only by startForUpdateBackground; it stays null until that
	 * method runs.
	 */
	private Timer updateTimer;
	
	/**
	 * Luggage record picked by the last scan, kept until message 100 applies wlLuggageState_Tmp to
	 * it; both are reset at the end of that handling.
	 */
	private WlLuggageInfo wlLuggageInfo_Tmp;
	/**
	 * Target state for the pending record: "FIN" for find, "HAD" for handover or "CAN" for cancel
	 * handling, matching the code sent in the progress report.
	 */
	private String wlLuggageState_Tmp;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_txlloadmain);
		
		// Publishes this screen's handler in a static slot, so code outside the activity can post
		// scan results and refresh requests here; onDestroy clears it again.
		GlobalVar.txlloadmainHandler = new MyHandler();
		
        // Order matters: findLugInit finds the views and creates the adapter, setListener builds
        // the listener objects, listenerEvent attaches them, and displayLuggageList needs the
        // adapter to exist.
        findLugInit(); 
        setListener();
        listenerEvent(); 
        displayLuggageList();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
		// Clearing the static handler stops later messages from reaching this finished activity.
		GlobalVar.txlloadmainHandler = null;
    }
    
    //创建item项的菜单，true要显示该菜单，flase不显示
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// No items are added; returning true still keeps the action bar menu, so the home/up
    	// button below can be used.
    	return true;
    }
    
    //当activity内置的item选项，的点击事件执行完毕后，会回调该方法
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	switch (item.getItemId())
    	{
    		// Up arrow in the action bar, enabled in findLugInit; it leaves with the same
    		// slide-out animation as the Back key.
    		case android.R.id.home:
    			//返回到上一个activity
    	        finish();
    			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
    			return true;
    		default:
    			return super.onOptionsItemSelected(item);
    	}
    }
    
    private void findLugInit()
    {
    	//在activity显示的标记
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        //实现标记的点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   
        
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));   
        
        // The title is wrapped in a span so it can be drawn white on the custom bar drawable.
        SpannableString msp = new SpannableString("挑行李");   
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
		getSupportActionBar().setTitle(msp);  
		
		findlug_but = (Button)findViewById(R.id.findlug_but);
		confirmhand_but = (Button)findViewById(R.id.confirmhand_but);
		cancellug_but = (Button)findViewById(R.id.cancellug_but);
		
		// 初始化ListView控件  
		findlugmainListView = (ListView) findViewById(R.id.findlugmainListView);  
		  
		// Starts as an empty list so the adapter can report a count of 0 before displayLuggageList
		// fills it.
		loadTxlTaskList = new ArrayList<WlLoadTxlTaskInfo>();  
		findlugmainAdapter = new LuggageAdapter(this);  
		findlugmainListView.setAdapter(findlugmainAdapter); 

		
		// 航班信息
		selInput1 = (EditText)findViewById(R.id.selInput1);
		selInput2 = (EditText)findViewById(R.id.selInput2);
		selInput3 = (EditText)findViewById(R.id.selInput3);
		bind_but = (Button)findViewById(R.id.bind_but);
		
        // 获取自定义标题的引用  
        View bulletinView = LayoutInflater.from(this).inflate(  
                R.layout.txlloadmain_bar, null);  
        // 把我们自定义的标题加入到actionbar中  
        getSupportActionBar().setCustomView(bulletinView);  
        // 表示使用自己定义的标题  
        getSupportActionBar().setDisplayShowCustomEnabled(true);  
		
		currentDate_Txt = (TextView)bulletinView.findViewById(R.id.currentDate_Txt);
		// The date label sits in the custom action bar view, not in the activity layout, so it is
		// looked up on bulletinView.
		currentDate_Txt.setText(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE"));
		String flightBindNo = DynamicConfig.getInstance().GetDynamicArg("BIND_FLIGHTNO");
		// An empty BIND_FLIGHTNO means no flight is bound: the inputs and the date stay editable
		// and the button offers binding; otherwise everything is locked in red and the button
		// offers unbinding.
		if ("".equals(flightBindNo))
		{
			this.selInput1.setEnabled(true);
			this.selInput2.setEnabled(true);
			this.selInput3.setEnabled(true);
			this.currentDate_Txt.setEnabled(true);
			this.currentDate_Txt.setBackgroundColor(0); 
			this.selInput1.setBackgroundColor(0); 
            this.selInput1.setText("");
			this.selInput2.setBackgroundColor(0); 
			this.selInput2.setText("");
			this.selInput3.setBackgroundColor(0); 
			this.selInput3.setText("");
			this.bind_but.setText("绑定");
		}
		else
		{
			this.selInput1.setEnabled(false);
			this.selInput2.setEnabled(false);
			this.selInput3.setEnabled(false);
			this.currentDate_Txt.setEnabled(false);
			this.currentDate_Txt.setBackgroundColor(0xffff0000); 
			this.selInput1.setBackgroundColor(0xffff0000); 
            // The stored value is the three inputs joined with "#". The -1 limit keeps trailing
            // empty parts, so "CA1##" splits into ["CA1", "", ""]; the length checks still cover a
            // stored value with fewer parts.
            String[] flightBindParts = flightBindNo.split("#", -1);
            this.selInput1.setText(flightBindParts[0]);
			this.selInput2.setBackgroundColor(0xffff0000); 
            this.selInput2.setText(flightBindParts.length > 1 ? flightBindParts[1] : "");
			this.selInput3.setBackgroundColor(0xffff0000); 
            this.selInput3.setText(flightBindParts.length > 2 ? flightBindParts[2] : "");
			this.bind_but.setText("解绑");
		}
    }
    
    /**
     * Runs UpdateTask at once and then every 30 seconds on the timer's own thread.
     */
    private void startForUpdateBackground()
    {
        updateTimer = new Timer();
        updateTimer.schedule(new UpdateTask(), 0, 30 * 1000);
    }
    
    private void stopForUpdateBackground()
    {
        // Needs startForUpdateBackground to have run first, because updateTimer is null until
        // then.
        updateTimer.cancel();
    }
	
	/**
     * 物理键盘点击响应函数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen with the slide animation, then falls through to the return
            // below, so the key counts as handled.
            case KeyEvent.KEYCODE_BACK:                 
                //返回
                finish();
    			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
            case KeyEvent.KEYCODE_HOME:
            // Home and Menu are swallowed; any other key reports not handled.
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
            	return false;
        }    
    }
     
    public void onAttachedToWindow()
    {    
    	super.onAttachedToWindow();
    }
     
    /**
     * 添加各控件监听器
     */
    private void setListener() {
        // The date label opens a picker. A picked date that differs from the stored CURRENT_DATE
        // clears every load task before the new date is saved.
        currentDate_Txt_cl = new OnClickListener() {
  
            @Override
            public void onClick(View v) 
            {
            	DatePickerDialog dateDialog = new DatePickerDialog(TxlLoadMainActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
  
                            public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                            	// monthOfYear is zero-based, so month index 0 is written as "01";
                            	// the result has the yyyy-MM-dd shape.
                            	String inputDateStr = String.format("%04d-%02d-%02d",year,monthOfYear + 1,dayOfMonth);
                            	currentDate_Txt.setText(inputDateStr);
                            	// The comparison runs before SetDynamicArg below, so it still sees
                            	// the old date.
                            	if (!inputDateStr.equals(DynamicConfig.getInstance().GetDynamicArg("CURRENT_DATE")))
                            	{
                            		//中间日期改变，需要清除所有任务
        							TxlLoadTaskManager.getInstance().ClearLoadTxlTask();
                            	}
                            	DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", inputDateStr);
                            }
  
                        }, Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            	dateDialog.setOnKeyListener(new OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) 
					{
						// Back returns false so the dialog can still close; the other listed keys
						// are swallowed while it is shown.
						switch (keyCode)
						{
							case KeyEvent.KEYCODE_BACK:                 //返回
								return false;
				            case KeyEvent.KEYCODE_HOME:
				            case KeyEvent.KEYCODE_MENU:
				            case KeyEvent.KEYCODE_CALL:
				            case KeyEvent.KEYCODE_STAR:
				            case KeyEvent.KEYCODE_SYM:
				                return true;
				            default:
				            	return false;
						}    
					}
				});
            	dateDialog.setCanceledOnTouchOutside(false);
                dateDialog.getWindow().setFlags(Integer.MIN_VALUE,  
                		Integer.MIN_VALUE);
                dateDialog.show();
            }
        };
        
        // Each scan button opens the same capture activity and differs only in the SCANTYPE_TITLE
        // extra; MyHandler uses that value to choose the find, handover or cancel branch.
        findlug_but_cl = new OnClickListener() {
            
            @Override
            public void onClick(View v) 
            {
            	Intent intent = new Intent();
            	intent.setClass(TxlLoadMainActivity.this, MipcaActivityCapture.class);
            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADFINDLUG");
                startActivity(intent);
            }
        };
        
        confirmhand_but_cl = new OnClickListener() {
            
            @Override
            public void onClick(View v) 
            {
            	Intent intent = new Intent();
            	intent.setClass(TxlLoadMainActivity.this, MipcaActivityCapture.class);
            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCIRMHAND");
                startActivity(intent);
            }
        };
        
        cancellug_but_cl = new OnClickListener() {
            
            @Override
            public void onClick(View v) 
            {
            	Intent intent = new Intent();
	        	intent.setClass(TxlLoadMainActivity.this, MipcaActivityCapture.class);
	        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_LOADCANCELUG");
                startActivity(intent);
            }
        };
        
        // Touching an input opens the on-screen keyboard dialog and tells onCreateDialog which
        // field to fill. Returning false lets the EditText still handle the touch.
        selInput1_tl = new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
            	Bundle b = new Bundle();
            	b.putInt("INPUT_SELECT", 1);
            	// showDialog keeps dialog id 1 after it is first built, so onCreateDialog, which
            	// binds the target field, runs again only after removeDialog(1).
            	showDialog(1, b);
            	
				return false;
            }
        };
        
        selInput2_tl = new OnTouchListener() {
  
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
            	Bundle b = new Bundle();
            	b.putInt("INPUT_SELECT", 2);
            	showDialog(1, b);
            	
				return false;
            }
        };
        
        selInput3_tl = new OnTouchListener() {
  
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
            	Bundle b = new Bundle();
            	b.putInt("INPUT_SELECT", 3);
            	showDialog(1, b);
            	
				return false;
            }
        };
        
        bind_but_cl = new OnClickListener() {
  
            @Override
            public void onClick(View v) 
            {
            	String selInput1_val = selInput1.getText().toString();
            	String selInput2_val = selInput2.getText().toString();
            	String selInput3_val = selInput3.getText().toString();
            	// At least one input must have 3 or more characters, and none may have just 1 or
            	// 2. Inputs "CA1", "", "" pass and give "CA1##". Inputs "CA1", "MU", "" are
            	// rejected by the inner check. Three empty inputs reach the outer else.
            	if ((selInput1_val != null && !"".equals(selInput1_val) && selInput1_val.length() >= 3)
            		|| (selInput2_val != null && !"".equals(selInput2_val) && selInput2_val.length() >= 3)
            		|| (selInput3_val != null && !"".equals(selInput3_val) && selInput3_val.length() >= 3))
            	{
            		if ((selInput1_val != null && selInput1_val.length() > 0 && selInput1_val.length() < 3)
                        		|| (selInput2_val != null && selInput2_val.length() > 0 && selInput2_val.length() < 3)
                        		|| (selInput3_val != null && selInput3_val.length() > 0 && selInput3_val.length() < 3))
                    {
                		Toast.makeText(getApplicationContext(), "请至少输入三位!", Toast.LENGTH_LONG).show();
                    	return;
                    }
                	//航班还没有绑定
                	String selInput_val = selInput1_val + "#" + selInput2_val + "#" + selInput3_val;
                	// The stored binding decides the action: empty means bind, non-empty means
                	// unbind. Either way the tasks are cleared because the task set depends on the
                	// bound flights.
                	if ("".equals(DynamicConfig.getInstance().GetDynamicArg("BIND_FLIGHTNO")))
                	{
                		DynamicConfig.getInstance().SetDynamicArg("BIND_FLIGHTNO", selInput_val);
                    	
                		selInput1.setEnabled(false);
                		selInput2.setEnabled(false);
                		selInput3.setEnabled(false);
                		currentDate_Txt.setEnabled(false);
                    	currentDate_Txt.setBackgroundColor(0xffff0000); 
                    	selInput1.setBackgroundColor(0xffff0000); 
                        selInput1.setText(selInput1_val);
                    	selInput2.setBackgroundColor(0xffff0000); 
                        selInput2.setText(selInput2_val);
                    	selInput3.setBackgroundColor(0xffff0000); 
                        selInput3.setText(selInput3_val);
                    	bind_but.setText("解绑");
            	        DynamicConfig.getInstance().SetDynamicArg("BIND_FLIGHTNO", selInput_val);
            	        //中间绑定改变，需要清除所有任务
						TxlLoadTaskManager.getInstance().ClearLoadTxlTask();
                		
                		//中间绑定航班号改变时，获取当前航班任务
                    	DynamicConfig.getInstance().SetDynamicArgBoolean("HTTPREQUEST_LOCK", true);
			            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
			            		.sendLoadTxlWorkTaskQuery(selInput_val), 1, TxlLoadMainActivity.this);
		                // The query asks for the bound flights' tasks. The list is not redrawn
		                // here, only later through displayLuggageList, for example when message
		                // 103 arrives.
		                sendTask.execute();
                	}
                	else
                	{
                		DynamicConfig.getInstance().SetDynamicArg("BIND_FLIGHTNO", "");
                    	
                		selInput1.setEnabled(true);
                		selInput2.setEnabled(true);
                		selInput3.setEnabled(true);
                		currentDate_Txt.setEnabled(true);
                    	currentDate_Txt.setBackgroundColor(0); 
                    	selInput1.setBackgroundColor(0); 
                    	selInput2.setBackgroundColor(0); 
                    	selInput3.setBackgroundColor(0); 
                    	bind_but.setText("绑定");
            	        DynamicConfig.getInstance().SetDynamicArg("BIND_FLIGHTNO", "");
            	        //中间绑定改变，需要清除所有任务
            	        TxlLoadTaskManager.getInstance().ClearLoadTxlTask();
            	        // After unbinding, the list is redrawn at once from the now-cleared
            	        // manager.
            	        displayLuggageList();
                	}
            	}
            	else
            	{
            		Toast.makeText(getApplicationContext(), "请至少输入三位!", Toast.LENGTH_LONG).show();
                	return;
            	}
            }
        };
    }
    
    private void listenerEvent() {
        // These listeners are built in setListener; calling this method first would attach null
        // listeners.
        currentDate_Txt.setOnClickListener(currentDate_Txt_cl);
        findlug_but.setOnClickListener(findlug_but_cl);
        confirmhand_but.setOnClickListener(confirmhand_but_cl);
        cancellug_but.setOnClickListener(cancellug_but_cl);
        selInput1.setOnTouchListener(selInput1_tl);
        selInput2.setOnTouchListener(selInput2_tl);
        selInput3.setOnTouchListener(selInput3_tl);
        bind_but.setOnClickListener(bind_but_cl);
    }
    
    private void displayLuggageList()
    {
    	// Takes the manager's current list and sorts it in place with SortList(38) before the
    	// adapter redraws.
    	loadTxlTaskList = TxlLoadTaskManager.getInstance().GetLoadTxlTaskList();
		Collections.sort(loadTxlTaskList, new SortList(38));
		findlugmainAdapter.notifyDataSetChanged();
    }

    /**
     * Only id 1 builds a dialog, the alphabetic keyboard; the shared setup after the switch
     * expects dialog to be non-null.
     */
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
        case 1:
            dialog = new Dialog(this, R.style.popDialog);
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            View view = LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg, null);
        	KeyBroadConfig keyBoardConfig = KeyBroadConfig.getInstance();
            // INPUT_SELECT comes from the touch listeners and picks which EditText the keyboard
            // writes to, with "确定" as its confirm label.
            int inputselect = args.getInt("INPUT_SELECT");
            if (inputselect == 1)
            {
            	keyBoardConfig.keyBoardABCConfig(this, view, selInput1, null, "确定");
            }
            else if (inputselect == 2)
            {
            	keyBoardConfig.keyBoardABCConfig(this, view, selInput2, null, "确定");
            }
            else if (inputselect == 3)
            {
            	keyBoardConfig.keyBoardABCConfig(this, view, selInput3, null, "确定");
            }
            dialog.setContentView(view);
            Display displayabc = this.getWindowManager().getDefaultDisplay();
            // Size is picked by screen width: up to 500 px gives 440x700, up to 800 px gives
            // 600x1000, up to 1100 px gives 850x1450, and wider screens keep the window's default
            // size. A 720 px display gets 600x1000.
            if (displayabc.getWidth() <= 500)
            {
                params.width = 440;
                params.height = 700;
            }
            else if (displayabc.getWidth() <= 800)
            {
            	params.width = 600;
                params.height = 1000;
            }
            else if (displayabc.getWidth() <= 1100)
            {
                params.width = 850;
                params.height = 1450;
            }
            dialog.getWindow().setAttributes(params);
            break;
        }
        
        dialog.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) 
			{
				switch (keyCode)
				{
					// Back removes the cached dialog so the next touch rebuilds it for the touched
					// field, then falls through to return true; the other listed keys are
					// swallowed.
					case KeyEvent.KEYCODE_BACK:                 //返回
						removeDialog(id);
		            case KeyEvent.KEYCODE_HOME:
		            case KeyEvent.KEYCODE_MENU:
		            case KeyEvent.KEYCODE_CALL:
		            case KeyEvent.KEYCODE_STAR:
		            case KeyEvent.KEYCODE_SYM:
		                return true;
		            default:
		            	return false;
				}    
			}
		});
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE,  
        		Integer.MIN_VALUE);
        dialog.show();
        return dialog;
    }
    
    /**
     * Draws one row per task from loadTxlTaskList, recycling row views through LuggageViewHolder.
     */
    class LuggageAdapter extends BaseAdapter 
    {  
        private LayoutInflater mInflater;  
        
        public LuggageAdapter(Context context) 
        {  
            this.mInflater = LayoutInflater.from(context);  
        } 

        @Override  
        public int getCount() 
        {  
            return loadTxlTaskList.size();  
        }  
      
        @Override  
        public Object getItem(int position) 
        {  
            return loadTxlTaskList.get(position);  
        }  
  
        @Override  
        public long getItemId(int position) 
        {  
            // Every row reports id 0; a row click carries the task id through its own listener
            // instead.
            return 0;  
        }  
    
        @Override  
        public View getView(int position, View convertView, ViewGroup parent) 
        {  
            LuggageViewHolder holder = null;  
            // New row views are inflated once and their subviews are cached in the tag; recycled
            // views reuse that holder.
            if (convertView == null) 
            {  
                holder = new LuggageViewHolder();    
                convertView = mInflater.inflate(R.layout.txlservicetask_list, null);   
                holder.flightNoText = (TextView)convertView.findViewById(R.id.flightNoText);   
                holder.flightEtdContentText = (TextView)convertView.findViewById(R.id.flightEtdContentText);   
                holder.taskTimeText = (TextView)convertView.findViewById(R.id.taskTimeText);   
                holder.totalnumText = (TextView)convertView.findViewById(R.id.totalnumText);   
                holder.acceptnumText = (TextView)convertView.findViewById(R.id.acceptnumText);   
                holder.findnumText = (TextView)convertView.findViewById(R.id.findnumText);   
                holder.handovernumText = (TextView)convertView.findViewById(R.id.handovernumText);    
                holder.cancelnumText = (TextView)convertView.findViewById(R.id.cancelnumText);    
                convertView.setTag(holder);  
            }
            else
            {  
                holder = (LuggageViewHolder)convertView.getTag();  
            }  
            // Positions past the current list leave the recycled view as it is.
            if (position < loadTxlTaskList.size())
            {
            	WlLoadTxlTaskInfo loadTxlTaskInfo = loadTxlTaskList.get(position);  
            	// Parity picks the background: position 3 gets the single-row selector and
            	// position 0 the double-row one.
            	if (position % 2 == 1)
            	{
            		//单数行背景
            		convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
            	}
            	else if (position % 2  == 0)
            	{
            		//双数行背景
            		convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
            	}
            	
            	
            	holder.flightNoText.setText(loadTxlTaskInfo.getFlightno());  
            	if (loadTxlTaskInfo.getEstimatetime() == null)
            	{
                	holder.flightEtdContentText.setText("");   
            	}
            	else
            	{
            		Date estimatetime = loadTxlTaskInfo.getEstimatetime();
                	// Estimated time is shown as hour:minute[day of month], so 9:05 on the 7th
                	// shows as "09:05[07]".
                	holder.flightEtdContentText.setText(String.format("%02d:%02d[%02d]", estimatetime.getHours(), estimatetime.getMinutes(), estimatetime.getDate())); 
            	}
            	// Launch time has no null check, unlike the estimated time, so each task is
            	// expected to carry one.
            	holder.taskTimeText.setText(String.format("%02d:%02d", loadTxlTaskInfo.getLaunchtime().getHours(), loadTxlTaskInfo.getLaunchtime().getMinutes()));
            	holder.totalnumText.setText(""+loadTxlTaskInfo.getTotalnum());

                holder.acceptnumText.setText(""+loadTxlTaskInfo.getAcceptnum());
                // Found count over bags still due, that is total minus launch-cancelled: 4 found
                // of 10 with 2 launch-cancelled shows "4/8".
                holder.findnumText.setText(loadTxlTaskInfo.getFindnum() + "/" + (loadTxlTaskInfo.getTotalnum() - loadTxlTaskInfo.getLaunchcancelnum()));  
                holder.handovernumText.setText(""+loadTxlTaskInfo.getHandovernum());
                // Cancel-handled count over launch-cancelled count.
                holder.cancelnumText.setText(loadTxlTaskInfo.getCancelnum() + "/" + loadTxlTaskInfo.getLaunchcancelnum());

                // The listener is set again on every bind, so a recycled row always opens the task
                // it now shows.
                convertView.setOnClickListener(new OnClickListener() {  
                    @Override  
                    public void onClick(View v) {
                    	//每行点击后跳转
                    	Intent intent = new Intent(TxlLoadMainActivity.this, TxlLoadTaskDetailActivity.class);
                        intent.putExtra("TASKID", loadTxlTaskInfo.getId());
                        intent.putExtra("FLIGHTNO", loadTxlTaskInfo.getFlightno());
			        	startActivity(intent);
			        	overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
                    }  
                });
            }
            return convertView;  
        }    
    } 
    
    /**
     * View cache stored as the row's tag so getView does not look up the subviews on each bind.
     */
    public final class LuggageViewHolder 
    {  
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
     * Built in setListener and attached in listenerEvent.
     */
    private OnClickListener currentDate_Txt_cl;
    private OnClickListener findlug_but_cl;
    private OnClickListener confirmhand_but_cl;
    private OnClickListener cancellug_but_cl;
    private OnTouchListener selInput1_tl,selInput2_tl,selInput3_tl;
    private OnClickListener bind_but_cl;
    
    private AdapterView.OnItemClickListener findlugmainListView_cl;
    
    /**
     * 更新后台数据
     */
    class UpdateTask extends TimerTask
    {
        public void run(){
        	// Runs on the timer thread. The joined string always holds two "#", so it is never
        	// null and has length at least 2. Length above 3 needs at least 2 input characters in
        	// total: "A##" is skipped and "AB##" is sent.
        	String flightno_bind = selInput1.getText().toString() + "#" 
            		+ selInput2.getText().toString() + "#"
            		+ selInput3.getText().toString();
			if (flightno_bind != null && flightno_bind.length() > 3)
			{
	            HTTPSendTask sendTask = new HTTPSendTask();
	            // The update request is posted in the background without a result being handled
	            // here.
	            sendTask.httpPostBackGround(MsgSendContent.getInstance().sendLoadTxlTaskUpdate(flightno_bind));
			}
       }
    } 
    
    class MyHandler extends Handler
    {
        public MyHandler() {
        }
        
        @Override 
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
        	//结束此activity
            if (msg.what == 20)
			{
	            finish();
			}
            else if (msg.what == GlobalVar.WHAT_SCANSUC)
            {
                //获取参数，此处为扫描条码内容
            	Bundle b = msg.getData();
            	String scanType = b.getString("SCANTYPE_TITLE");
            	// Handover: take the first record for the bag that is neither handed over nor
            	// launch-cancelled, and refuse it unless it has already been found.
            	if ("SCANTYPE_LOADCIRMHAND".equals(scanType))
            	{
            		 String scanContent = b.getString("SCAN_CONTENT");
            		 // One bag id can map to several luggage records, so each branch scans the
            		 // list in order and takes the first open record; a null list means the bag is
            		 // unknown.
            		 List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
            		 if (wlLuggageInfo_ListTmp != null)
            		 {
            		    //查找到的行李列表里依次找，直到找到没有关闭（交接、发起撤销）的
            			wlLuggageInfo_Tmp = null;
            			for(WlLuggageInfo lug_each : wlLuggageInfo_ListTmp)
						{
						    if (lug_each.getHandovertime() == null
						    	&& lug_each.getLaunchcanceltime() == null)
						    {
						    	wlLuggageInfo_Tmp = lug_each;
						    	break;
						    }
						}
	            		 if (wlLuggageInfo_Tmp == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
						
	     				if (wlLuggageInfo_Tmp != null && wlLuggageInfo_Tmp.getFindtime() == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "有未挑出行李，请先挑出！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
	     				// The report API takes arrays, so a single record is sent as one-element
	     				// id and description arrays.
	     				long [] id = new long[1];
	     				id[0] = wlLuggageInfo_Tmp.getId();
	     				String [] description = new String[1];
	     				description[0] = wlLuggageInfo_Tmp.getDescription();
	    				// The pending state is saved before sending, so message 100 knows what to
	    				// write onto wlLuggageInfo_Tmp.
	    				wlLuggageState_Tmp = "HAD";
	    		            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(
	    		            		id,description,"HAD")
	    		                    , 1, TxlLoadMainActivity.this);
	    		            sendTask.execute();
            		 }
            		 else
            		 {
            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
            		 }
            	}
            	else if ("SCANTYPE_LOADFINDLUG".equals(scanType))
            	{
            		 String scanContent = b.getString("SCAN_CONTENT");
            		 List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
            		 if (wlLuggageInfo_ListTmp != null)
            		 {
            		    //查找到的行李列表里依次找，直到找到未挑出且未发起撤销的
            			wlLuggageInfo_Tmp = null;
            			for(WlLuggageInfo lug_each : wlLuggageInfo_ListTmp)
						{
						    if (lug_each.getFindtime() == null
						    	&& lug_each.getLaunchcanceltime() == null)
						    {
						    	wlLuggageInfo_Tmp = lug_each;
						    	break;
						    }
						}
	            		 if (wlLuggageInfo_Tmp == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
						
	     				if (wlLuggageInfo_Tmp != null && wlLuggageInfo_Tmp.getAccepttime() == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "有未确认行李，请先确认！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
	     				long [] id = new long[1];
	     				id[0] = wlLuggageInfo_Tmp.getId();
	     				String [] description = new String[1];
	     				description[0] = wlLuggageInfo_Tmp.getDescription();
	    				wlLuggageState_Tmp = "FIN";
	    		            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(
	    		            		id,description,"FIN")
	    		                    , 1, TxlLoadMainActivity.this);
	    		            sendTask.execute();
            		 }
            		 else
            		 {
            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
            		 }
             	}
            	else if ("SCANTYPE_LOADCANCELUG".equals(scanType))
            	{
            		 String scanContent = b.getString("SCAN_CONTENT");
            		 List<WlLuggageInfo> wlLuggageInfo_ListTmp = TxlLoadTaskManager.getInstance().getLuggageInfoByBagId(scanContent);
            		 if (wlLuggageInfo_ListTmp != null)
            		 {
            		    //查找到的行李列表里依次找，直到找到未处理撤销的
            			wlLuggageInfo_Tmp = null;
            			for(WlLuggageInfo lug_each : wlLuggageInfo_ListTmp)
						{
						    if (lug_each.getDealcanceltime() == null)
						    {
						    	wlLuggageInfo_Tmp = lug_each;
						    	break;
						    }
						}
	            		 if (wlLuggageInfo_Tmp == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
						
	     				if (wlLuggageInfo_Tmp != null && wlLuggageInfo_Tmp.getLaunchcanceltime() == null)
	            		 {
	            			 Toast.makeText(getApplicationContext(), "行李没有发起撤销，请重新选择！", Toast.LENGTH_SHORT).show();
	            			 return;
	            		 }
	     				long [] id = new long[1];
	     				id[0] = wlLuggageInfo_Tmp.getId();
	     				String [] description = new String[1];
	     				description[0] = wlLuggageInfo_Tmp.getDescription();
	    				wlLuggageState_Tmp = "CAN";
	    		            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendServiceTxlReportProgress(
	    		            		id,description,"CAN")
	    		                    , 1, TxlLoadMainActivity.this);
	    		            sendTask.execute();
            		 }
            		 else
            		 {
            			 Toast.makeText(getApplicationContext(), "无此行李挑出任务，请核对！", Toast.LENGTH_SHORT).show();
            		 }
            	}
            }
            else if (msg.what == 103)
            {
            	displayLuggageList();
            }
            else if (msg.what == 100)
			{
   	    		wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
                //获取时间
   	    		Date luggageTime = null;
   	            if (msg.getData() != null)
   	            {
   	                // EXCUTETIME must look like yyyy-MM-dd HH:mm:ss. If it is missing or fails to
   	                // parse, luggageTime stays null and that null is what gets stored as the
   	                // record's time.
   	                String excuteTime = msg.getData().getString("EXCUTETIME");
   	                if (excuteTime != null)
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
   	    		String staffno = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
   	    		String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
   	    		String jobName = DynamicConfig.getInstance().GetDynamicArg("JOBNAME");
			    if ("FIN".equals(wlLuggageState_Tmp))
   	    		{
                	// The staff stub is "staffno,staffname,jobName"; the state picks which stub
                	// and time fields receive it and which message is shown.
                	wlLuggageInfo_Tmp.setFindstaffStub(staffno+","+staffname+","+jobName);
                	wlLuggageInfo_Tmp.setFindtime(luggageTime);
                	Toast.makeText(getApplicationContext(), "挑出行李:"+wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
   	    		}
			    else if ("HAD".equals(wlLuggageState_Tmp))
   	    		{
                	wlLuggageInfo_Tmp.setHandoverstaffStub(staffno+","+staffname+","+jobName);
                	wlLuggageInfo_Tmp.setHandovertime(luggageTime);
                	Toast.makeText(getApplicationContext(), "交接行李:"+wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
   	    		}
			    else if ("CAN".equals(wlLuggageState_Tmp))
   	    		{
                	wlLuggageInfo_Tmp.setDealcancelstaffStub(staffno+","+staffname+","+jobName);
                	wlLuggageInfo_Tmp.setDealcanceltime(luggageTime);
                	Toast.makeText(getApplicationContext(), "撤销行李:"+wlLuggageInfo_Tmp.getBagid(), Toast.LENGTH_SHORT).show();
   	    		}
   	    		//状态修改
			    wlLuggageInfo_Tmp.setBagstate(wlLuggageState_Tmp);
			    //任务的行李数量更新
            	TxlLoadTaskManager.getInstance().updateTaskNum(); 
            	displayLuggageList();
            	// Clearing the pending pair means a later message 100 needs a new scan before it
            	// can apply anything.
            	wlLuggageInfo_Tmp = null;
            	wlLuggageState_Tmp = "";
			}
        }
    }; 
}
