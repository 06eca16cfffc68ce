/*
 * Builds the form that launches a new luggage handover task or edits an existing one, then sends
 * it to the server through HTTPSendTask and MsgSendContent. onCreate wires everything in a fixed
 * order: init finds the views, setListener builds the listeners, listenerEvent attaches them, and
 * then the form is filled, either from LuggageHandoverDetailManager or by sending a detail query.
 * Fields are not typed into directly: touching one opens a keyboard dialog (id 1 or 2) or a
 * selection dialog (id 37 for flights, 38 for destinations), all built in onCreateDialog. Messages
 * posted to the handler stored in GlobalVar drive the rest: they close the screen, send a flight
 * query, open the flight list or redraw the form. The chosen flight is kept in sel_flightId and
 * sel_flightNo, and the submit button checks them against the flight number field before sending.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlHgFlightInfo;
import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.infomanage.HgFlightListManager;
import cn.com.galmetor.airport.infomanage.LuggageHandoverDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HgServiceLaunchDetailActivity extends SherlockActivity 
{
	
	/**
	 * Filled by the ABC keyboard dialog (id 1) or by a pick in the flight list; its text is also
	 * the query sent on message 82.
	 */
	private EditText flightNo_content = null;
	private View.OnTouchListener  flightNo_content_tl = null;

	/**
	 * Set only by code, from the first 10 characters of a flight's execute date; it has no touch
	 * listener.
	 */
	private EditText flightExecDate_content = null;
	
	private EditText flightTerminal_content = null;
	private View.OnTouchListener  flightTerminal_content_tl = null;
	private EditText flightLugNum_content = null;
	private View.OnTouchListener  flightLugNum_content_tl = null;
	
	private EditText flightLugWeight_content = null;
	private View.OnTouchListener  flightLugWeight_content_tl = null;
	private EditText flightLugVIP_content = null;
	private View.OnTouchListener  flightLugVIP_content_tl = null;
	private EditText flightLugFast_content = null;
	private View.OnTouchListener  flightLugFast_content_tl = null;
	private EditText flightLugCrew_content = null;
	private View.OnTouchListener  flightLugCrew_content_tl = null;
	private EditText flightLugAni_content = null;
	private View.OnTouchListener  flightLugAni_content_tl = null;	
	private EditText othercontent_edit = null;
	
	/**
	 * Set each time dialog 37 is built; it holds the flight list shown in that dialog.
	 */
	private ListView flightSelectListView = null;
	
	private ListView destinationSelectListView = null;
	
	private RadioButton launch_but = null;
	private View.OnClickListener launch_but_cl = null;
	
	/**
	 * Destinations parsed from the chosen flight's airline. Dialog 38 builds its adapter on this
	 * same list, so it must be filled before that dialog is created.
	 */
	private ArrayList<String> destinationList = new ArrayList<String>();

	/**
	 * "LIST_TYPE" or "NOTIFICATION_TYPE" means edit mode. Any other value, including null when the
	 * extra is missing, means a new task.
	 */
	private String comeFromType = "";
	
	/**
	 * Stays empty for a new task. displayHandGoodDetail sets it to the stored task id, and it is
	 * the first argument of the launch request.
	 */
	private String taskIdStr = "";
	
	/**
	 * The flight id sent with the request. It is set only by a pick in dialog 37 or by
	 * displayHandGoodDetail, and submit refuses to send while it is empty.
	 */
	private String sel_flightId = "";
	
	/**
	 * The flight number text at the moment sel_flightId was set. Submit compares it with the
	 * current field, so editing the number after a pick forces a new pick.
	 */
	private String sel_flightNo = "";
	
	/**
	 * Created on the UI thread in onCreate, so it handles messages on that thread's Looper. Each
	 * branch below matches one msg.what value.
	 */
	class MyHandler extends Handler 
	{
		public MyHandler() 
		{
		}

		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			
			if(msg.what == 20)
			{
				HgServiceLaunchDetailActivity.this.finish();
			}
			else if(msg.what == 82)
			{
				// Dialog 1 is removed, not just hidden, so the next touch on the flight number
				// field builds a fresh keyboard. The query then sends whatever text the field
				// holds right now.
				removeDialog(1);
				
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverFlightQuery(flightNo_content.getText().toString()),1,HgServiceLaunchDetailActivity.this);
				sendTask.execute();					
			}			
			else if(msg.what == 114)
			{
				// Dialog 37 is removed after a pick and on back, so each time it is shown it is
				// rebuilt from the current flight list.
				showDialog(37);
				
			}	
			else if(msg.what == 112)
			{
				// Same closing slide as the home button and the back key.
				finish();					
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);				
			}
			else if(msg.what == 111)
			{
				// Redraws only when the manager holds a detail; displayHandGoodDetail checks for
				// null again itself.
				WlLuggageHandoverInfo WlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				if(WlLuggageHandoverInfo !=null)
				{
					//更新界面
					displayHandGoodDetail();
				}
			}			
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// The theme has to be set before super.onCreate and setContentView, or it will not apply
    	// to the inflated views.
    	setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hgservicelaunchdetail);
        
        // Publishes this activity's handler so other code can post the messages above. onDestroy
        // clears it again.
        GlobalVar.hgservicelaunchdetailHandler = new MyHandler(); 
        
        comeFromType = getIntent().getStringExtra("COMEFROMTYPE");
        
        // The order matters: listenerEvent attaches the listeners setListener builds to the views
        // init finds. If it ran first, each setOnTouchListener would receive null.
        init();        
    	setListener();
    	listenerEvent(); 
    	
		// In list mode the detail is already in the manager, so the form is filled straight away.
		if("LIST_TYPE".equals(comeFromType))
		{
			 //加载行李交接详细信息
			displayHandGoodDetail();
		}
		else if("NOTIFICATION_TYPE".equals(comeFromType))
		{
			//从后台获取交接详细信息
			Long handOverId = getIntent().getLongExtra("HANDOVERID", -1L);
			// This path does not fill the form itself. Message 111 is the handler branch that
			// calls displayHandGoodDetail. An id that is missing from the intent is sent as -1.
			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverDetailQueryByTaskId(handOverId),1,HgServiceLaunchDetailActivity.this);
			sendTask.execute();	
		}
    }
    
    @Override
	protected void onDestroy() 
    {
    	super.onDestroy();

    	// Clears the shared reference set in onCreate, so the destroyed activity's handler can no
    	// longer be reached through GlobalVar.
    	GlobalVar.hgservicelaunchdetailHandler = null; 
		
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Returns true without adding items, so the action bar shows only the custom view and the
        // up arrow.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	boolean result = true;
    	
    	switch(item.getItemId()) 
    	{
    	// The up arrow enabled in init closes the screen with the same slide animation as the back
    	// key.
    	case android.R.id.home:
    		finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
    		break;
    	default:
    		result = super.onOptionsItemSelected(item);
    	}
    	
        return result;
    }
    /**
     * Sets up the action bar with a white title and the custom bar view that holds the submit
     * button, then finds the form fields. It reads comeFromType, so onCreate must set that field
     * first.
     */
    private void init()
    {
        getSupportActionBar().setDisplayShowHomeEnabled(false);    	
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// ForegroundColorSpan colours the whole title from 0 to its length, so the text shows
		// white on the custom bar drawable.
		SpannableString msp = new SpannableString("发起");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0 , msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 				
		getSupportActionBar().setTitle(msp); 
		
        View hdView = LayoutInflater.from(this).inflate(R.layout.hgservicedetail_bar, null);
        getSupportActionBar().setCustomView(hdView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        launch_but = (RadioButton)hdView.findViewById(R.id.launch_but);
        
        // Both edit sources label the button "修改" (modify); a new task shows "发起" (launch). The
        // same listener serves both.
        if("LIST_TYPE".equals(comeFromType)||"NOTIFICATION_TYPE".equals(comeFromType))
        {
        	launch_but.setText("修改");
        }
        else
        {
        	launch_but.setText("发起");
        }
        
        flightNo_content = (EditText)findViewById(R.id.flightNo_content);
        flightExecDate_content = (EditText)findViewById(R.id.flightExecDate_content);
        flightTerminal_content = (EditText)findViewById(R.id.flightTerminal_content);
        flightLugNum_content = (EditText)findViewById(R.id.flightLugNum_content);
        flightLugWeight_content = (EditText)findViewById(R.id.flightLugWeight_content);
        flightLugVIP_content = (EditText)findViewById(R.id.flightLugVIP_content);
        flightLugFast_content = (EditText)findViewById(R.id.flightLugFast_content);
        flightLugCrew_content = (EditText)findViewById(R.id.flightLugCrew_content);
        flightLugAni_content = (EditText)findViewById(R.id.flightLugAni_content);
        othercontent_edit = (EditText)findViewById(R.id.othercontent_edit);
		
		// This runs on every onCreate, before any flight query is sent from this screen.
		HgFlightListManager.getInstance().clearLugHandoverFlightInfo();
		
	
    }
    
    /**
     * Back finishes the screen with the slide animation. Home and menu are consumed. Any other key
     * returns false, and super.onKeyDown is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		boolean result = true;
		switch(keyCode) 
		{
    	default:
    		result = false;
    		break;
    	// There is no break here, so back falls through and also returns true.
    	case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
    	case KeyEvent.KEYCODE_HOME:
    	case KeyEvent.KEYCODE_MENU:
    		result = true;
    		break;
		}
    	return result;
    }
    @Override
    public void onAttachedToWindow()
    {
    	super.onAttachedToWindow();

    }    

	/**
	 * Each touch listener opens the dialog for its field. They run on every touch event, not only
	 * a tap, and return false so the EditText still handles the event.
	 */
	private void setListener()
	{			
		flightNo_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示ABC键盘				
				showDialog(1);				
				
				// Dialog 1 is not removed first here. A dialog that is still cached is shown again
				// as it is, already bound to flightNo_content.
				return false;
			}
		};
		
		// Opens the destination list. Before any flight is picked, destinationList is empty, so
		// the list has no rows.
		flightTerminal_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示目的站选择框
				showDialog(38);				
				
				return false;
			}
		};	
		
		flightLugNum_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_PIECES");
				// removeDialog drops the cached dialog 2 so that onCreateDialog runs again with
				// this bundle. Without it, the keyboard would stay bound to whichever count field
				// first opened it.
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};	
		
		flightLugWeight_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_WEIGHT");
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};	
		flightLugVIP_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_VIP");
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};			
		flightLugFast_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_FAST");
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};			
		flightLugCrew_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_CREW");
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};			
		flightLugAni_content_tl = new View.OnTouchListener()
		{	
			public boolean onTouch(View v, MotionEvent event)
			{
				//显示数字键盘				
				Bundle b = new Bundle();

				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_ANI");
				removeDialog(2);
				
				showDialog(2,b);				
				
				return false;
			}
		};	
		// Checks the inputs in a fixed order and shows a toast for the first one that fails. Only
		// when all pass does it build the specification string and send the launch request.
		launch_but_cl = new View.OnClickListener() 
		{
            @Override
            public void onClick(View v) 
            {
				//发送修改[发起]请求
            	if("".equals(flightNo_content.getText().toString()))
            	{
            		//有些信息没有输入
            		Toast.makeText(HgServiceLaunchDetailActivity.this, "请输入航班号", Toast.LENGTH_SHORT).show();
            	}
            	else if("".equals(sel_flightId) || !flightNo_content.getText().toString().equals(sel_flightNo))
            	{
            		// This catches two cases: no flight was picked, or the number was edited after
            		// picking. For example, pick "CZ3101", then type over it, and the toast asks
            		// for a pick again.
            		Toast.makeText(HgServiceLaunchDetailActivity.this, "请选择航班", Toast.LENGTH_SHORT).show();
            	}
            	else if("".equals(flightTerminal_content.getText().toString()))
            	{
            		//有些信息没有输入
            		Toast.makeText(HgServiceLaunchDetailActivity.this, "请选择目的站", Toast.LENGTH_SHORT).show();
            	}
            	else if("".equals(flightLugNum_content.getText().toString()))
            	{
            		//有些信息没有输入
            		Toast.makeText(HgServiceLaunchDetailActivity.this, "请输入行李数量", Toast.LENGTH_SHORT).show();
            	}           
            	else
            	{
                	// Only non-empty counts are added, each as "label:value#". For example, VIP 2
                	// and crew 1 give "VIP:2#机组:1#". displayHandGoodDetail reads these labels
                	// back.
                	String specificationStr = "";
                	if(!"".equals(flightLugVIP_content.getText().toString()))
                	{
                		specificationStr += "VIP:" + flightLugVIP_content.getText() + "#";
                	}
                	if(!"".equals(flightLugFast_content.getText().toString()))
                	{
                		specificationStr += "速运:" + flightLugFast_content.getText() + "#";
                	}
                	if(!"".equals(flightLugCrew_content.getText().toString()))
                	{
                		specificationStr += "机组:" + flightLugCrew_content.getText() + "#";
                	}
                	if(!"".equals(flightLugAni_content.getText().toString()))
                	{
                		specificationStr += "小动物:" + flightLugAni_content.getText() + "#";
                	}
            		//发送发起任务请求
    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverLaunch(taskIdStr, 
    																										                              sel_flightId,
    																																	  flightTerminal_content.getText().toString(), 
    																																	  flightLugNum_content.getText().toString(), 
    																																	  flightLugWeight_content.getText().toString(), 
    																																	  specificationStr, 
    																																	  othercontent_edit.getText().toString()),
    				                                                                                                               1,HgServiceLaunchDetailActivity.this);
    				// The same request serves launch and modify; an empty taskIdStr is what
    				// separates a new task.
    				sendTask.execute();  		
            	}
            }
        };		       
	}
	
	/**
	 * Attaches the listeners; it needs both init and setListener to have run. The date field gets
	 * no listener.
	 */
	private void listenerEvent()
	{			
		flightNo_content.setOnTouchListener(flightNo_content_tl);
		flightTerminal_content.setOnTouchListener(flightTerminal_content_tl);
		flightLugNum_content.setOnTouchListener(flightLugNum_content_tl);
		flightLugWeight_content.setOnTouchListener(flightLugWeight_content_tl);
		flightLugVIP_content.setOnTouchListener(flightLugVIP_content_tl);
		flightLugFast_content.setOnTouchListener(flightLugFast_content_tl);
		flightLugCrew_content.setOnTouchListener(flightLugCrew_content_tl);
		flightLugAni_content.setOnTouchListener(flightLugAni_content_tl);
		launch_but.setOnClickListener(launch_but_cl);
	}
	
	/**
	 * Copies the manager's handover detail into the form and into the state fields that submit
	 * relies on. It does nothing when the manager holds no detail.
	 */
	private void displayHandGoodDetail()
	{
		WlLuggageHandoverInfo wlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
		
		if(wlLuggageHandoverInfo != null)
		{

			// Setting taskIdStr and sel_flightId here puts the form in modify mode, and submit
			// passes its flight check without a new pick.
			taskIdStr = String.valueOf(wlLuggageHandoverInfo.getId());
			sel_flightId = String.valueOf(wlLuggageHandoverInfo.getFlightId());
            flightNo_content.setText(wlLuggageHandoverInfo.getFlightNo());
            // Read back from the field so it matches exactly the text that submit compares.
            sel_flightNo = flightNo_content.getText().toString();
            // Keeps the first 10 characters of the execute date. A date shorter than 10 characters
            // throws StringIndexOutOfBoundsException.
            flightExecDate_content.setText(wlLuggageHandoverInfo.getExcuteDate().subSequence(0, 10));
            flightTerminal_content.setText(wlLuggageHandoverInfo.getDestination());
            flightLugNum_content.setText(""+wlLuggageHandoverInfo.getLuggagePieces());
            // A null weight leaves the field empty rather than showing "null".
            flightLugWeight_content.setText(wlLuggageHandoverInfo.getLuggageWeight() == null ? "" : ""+wlLuggageHandoverInfo.getLuggageWeight());
            
            List<String> subRemarkList = wlLuggageHandoverInfo.getSpecification();
            
            if(subRemarkList != null)
            {
            	Iterator it = subRemarkList.iterator();
            	
            	while(it.hasNext())
            	{
            		// Each element is matched by the label it contains, in the order VIP, 速运, 机组,
            		// 小动物. An element that matches none is ignored.
            		String subRemarkElem = (String)it.next();	
            		if(subRemarkElem.contains("VIP"))
            		{
            			// The text after the first ':' becomes the count. For example, "VIP:2"
            			// gives "2". An element with no ':' or no value leaves the field
            			// unchanged.
            			String[] elemArray = subRemarkElem.split(":");
            			
            			if(elemArray.length > 1)
            			{
            				flightLugVIP_content.setText(elemArray[1]);
            			}
            		}
            		else if(subRemarkElem.contains("速运"))
            		{
            			String[] elemArray = subRemarkElem.split(":");
            			
            			if(elemArray.length > 1)
            			{
            				flightLugFast_content.setText(elemArray[1]);
            			}         			
            		}
            		else if(subRemarkElem.contains("机组"))
            		{
            			String[] elemArray = subRemarkElem.split(":");
            			
            			if(elemArray.length > 1)
            			{
            				flightLugCrew_content.setText(elemArray[1]);
            			}      			
            		}
            		else if(subRemarkElem.contains("小动物"))
            		{
            			String[] elemArray = subRemarkElem.split(":");
            			
            			if(elemArray.length > 1)
            			{
            				flightLugAni_content.setText(elemArray[1]);
            			}      			
            		}
            	}
            	
            } 
            
			// The remark is set last, after the specification fields.
			othercontent_edit.setText(wlLuggageHandoverInfo.getSponsorRemark());
		}		
	}

	
	
	/**
	 * Builds one of four dialogs by id, sizes it by screen width, installs a shared key handler
	 * and shows it. The bundle is used only by id 2 to choose which count field the number
	 * keyboard writes to.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) 
	{
		Dialog dialog = null;
		
		switch(id)
		{
		case 1:			
			{
				// The ABC keyboard writes into flightNo_content. It receives the shared handler
				// and the "搜索" (search) label.
				dialog = new Dialog(this,R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				LayoutInflater inflater = LayoutInflater.from(this); 			
				View view = inflater.inflate(R.layout.keyboard_abc_dlg, null); 	
				
				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view, flightNo_content, GlobalVar.hgservicelaunchdetailHandler, "搜索");
																																																
				dialog.setContentView(view);
				
				//按屏幕宽度设定对话框尺寸
				Display displayabc = HgServiceLaunchDetailActivity.this.getWindowManager().getDefaultDisplay();
				
				// The size is chosen by display width: 720 px falls into the second branch, giving
				// 600 x 1000. Displays wider than 1100 keep the window's default size.
				if(displayabc.getWidth() <= 500)
				{
					params.width = 440;
					params.height= 700;	
				}
				else if(displayabc.getWidth() <= 800)
				{
					params.width = 600;
					params.height= 1000;	
				}
				else if(displayabc.getWidth() <= 1100)
				{
					params.width = 850;
					params.height= 1450;	
				}
				
				dialog.getWindow().setAttributes(params);
	
			}
			break;
		case 2:
			{
				// Uses the same layout as the ABC keyboard, but configures it as digits-only for
				// the field named in the bundle. An unknown key leaves the keyboard unbound.
				dialog = new Dialog(this,R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				LayoutInflater inflater = LayoutInflater.from(this); 			
				View view = inflater.inflate(R.layout.keyboard_abc_dlg, null); 	
				
				//设置数字键盘弹出对话框
				if("BUNDLE_VALUE_PIECES".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugNum_content);
				}
				else if("BUNDLE_VALUE_WEIGHT".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugWeight_content);
				}	
				else if("BUNDLE_VALUE_VIP".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugVIP_content);
				}	
				else if("BUNDLE_VALUE_FAST".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugFast_content);
				}	
				else if("BUNDLE_VALUE_CREW".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugCrew_content);
				}	
				else if("BUNDLE_VALUE_ANI".equals(b.get("BUNDLE_KEY")))
				{
					KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugAni_content);
				}	

				dialog.setContentView(view);
				
				//按屏幕宽度设定对话框尺寸
				Display display123 = HgServiceLaunchDetailActivity.this.getWindowManager().getDefaultDisplay();
				
				if(display123.getWidth() <= 500)
				{
					params.width = 440;
					params.height= 700;	
				}
				else if(display123.getWidth() <= 800)
				{
					params.width = 600;
					params.height= 1000;	
				}
				else if(display123.getWidth() <= 1100)
				{
					params.width = 850;
					params.height= 1450;	
				}
				
				dialog.getWindow().setAttributes(params);				
			}
			break;			
			
		case 37:
			{
				// The flight list: picking a row fills the flight fields and derives the
				// destination from the flight's airline.
				dialog = new Dialog(this,R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				LayoutInflater inflater = LayoutInflater.from(this); 			
				View view = inflater.inflate(R.layout.abnormalbase_select_dlg, null); 	
				
				TextView btnText = (TextView)view.findViewById(R.id.flightheader_title); 	
				
				btnText.setText("请选择航班！");
				
				flightSelectListView = (ListView)view.findViewById(R.id.abnormalBaseListView);

				// Sorts the list returned by the manager in place before the adapter wraps it.
				ArrayList<WlHgFlightInfo> hgFlightList = HgFlightListManager.getInstance().getLugHandoverList();
				
				//对航班列表排序
				Collections.sort(hgFlightList,new SortList(42));
				
				final FlightSelectAdapter listItemAdapterDataSelect = new FlightSelectAdapter(hgFlightList);

				flightSelectListView.setAdapter(listItemAdapterDataSelect);

				flightSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
			        @Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							                int position, long rowId)
			        {
			        	WlHgFlightInfo wlHgFlightInfo = (WlHgFlightInfo)listItemAdapterDataSelect.getItem(position);
			        	
			        	// Sets the flight id and number together, which is the pair submit checks.
			        	sel_flightId = wlHgFlightInfo.getFlightId();
			        	
			        	flightNo_content.setText(wlHgFlightInfo.getFlightNo());
			        	sel_flightNo = flightNo_content.getText().toString();
			        	
			        	flightExecDate_content.setText(wlHgFlightInfo.getExcuteDate().subSequence(0, 10));
			        	
			        	//获取航线中CAN之后的目的站				        	
			        	String airlineStr = wlHgFlightInfo.getAirline();
			        	
						if(airlineStr != null&&!airlineStr.equals(""))
						{
							// Only the text after the first "CAN" is used. For example,
							// "PEK-CAN-SHA-CTU" gives "-SHA-CTU", which becomes "SHA-CTU" once its
							// first character is dropped. An airline ending in "CAN" yields one
							// piece, so no destination is set.
							String[] stationlines = airlineStr.split("CAN");
							if(stationlines != null&&stationlines.length > 1)
							{
								String deslines = stationlines[1];
								if(!deslines.equals(""))
								{
									String[] destinations = deslines.substring(1).split("-");
									// One destination fills the field directly. Several, such as
									// SHA and CTU, are copied into destinationList and offered in
									// dialog 38.
									if(destinations.length == 1)
									{
										//刷新目的站点
										flightTerminal_content.setText(destinations[0]);
									}
									else if(destinations.length > 1)
									{
										//弹出目的站点选择框
										destinationList.clear();
																					
										//刷新目的站点
										for(String destinationElem : destinations)
										{
											destinationList.add(destinationElem);
										}
									
										// This runs before removeDialog(37), so the destination
										// list is built from the list just filled.
										showDialog(38);									
									}
								}
								
							}
						}
									
						// Removed, not dismissed, so the next message 114 rebuilds the list from
						// the manager.
						removeDialog(37);	
			        }	  	        
			     });      
				
				dialog.setContentView(view);
				
				Display displaydragselect = HgServiceLaunchDetailActivity.this.getWindowManager().getDefaultDisplay();
				
				// These are strict comparisons, unlike the keyboards: a display exactly 500 wide
				// gets 600 x 900, not 440 x 600.
				if(displaydragselect.getWidth() < 500)
				{
					params.width = 440;
					params.height= 600;	
				}
				else if(displaydragselect.getWidth() < 800)
				{
					params.width = 600;
					params.height= 900;	
				}
				else if(displaydragselect.getWidth() < 1100)
				{
					params.width = 850;
					params.height= 1250;	
				}
				
				dialog.getWindow().setAttributes(params);
			}
			break;
			
		case 38:
			{
				dialog = new Dialog(this,R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				LayoutInflater inflater = LayoutInflater.from(this); 			
				View view = inflater.inflate(R.layout.abnormalbase_select_dlg, null); 	
				
				TextView btnText = (TextView)view.findViewById(R.id.flightheader_title); 	
				
				btnText.setText("请选择目的站！");
				
				destinationSelectListView = (ListView)view.findViewById(R.id.abnormalBaseListView);

				// The adapter wraps destinationList itself, which is filled before this dialog is
				// created.
				final DestinationSelectAdapter listItemAdapterDestinationSelect = new DestinationSelectAdapter(destinationList);

				destinationSelectListView.setAdapter(listItemAdapterDestinationSelect);

				destinationSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
			        @Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							                int position, long rowId)
			        {
			        	String desnationStr = (String)listItemAdapterDestinationSelect.getItem(position);
			        	
			        	flightTerminal_content.setText(desnationStr);
			        	
				    	// Removing the dialog makes the next showDialog(38) rebuild it from the
				    	// current destinationList.
				    	removeDialog(38);	
			        }	  	        
			     });      
						

				dialog.setContentView(view);
				
				Display displayDesSelect = HgServiceLaunchDetailActivity.this.getWindowManager().getDefaultDisplay();
				
				// A square size, chosen by the same strict width comparisons as the flight list.
				if(displayDesSelect.getWidth() < 500)
				{
					params.width = 440;
					params.height= 440;	
				}
				else if(displayDesSelect.getWidth() < 800)
				{
					params.width = 600;
					params.height= 600;	
				}
				else if(displayDesSelect.getWidth() < 1100)
				{
					params.width = 850;
					params.height= 850;	
				}
				
				dialog.getWindow().setAttributes(params);
			}
			break;
		}		
					
		// Home, call, star, sym and menu are swallowed while a dialog is open. Back removes the
		// dialog, so a keyboard shown again is built for the touched field; other keys pass through.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				boolean result = true;
				
				switch(keyCode) {
		    	default:
		    		result = false;
		    		break;
		    	case KeyEvent.KEYCODE_BACK:
		    		removeDialog(id);
		    		break;
		    	case KeyEvent.KEYCODE_HOME:
		    	case KeyEvent.KEYCODE_CALL:
		    	case KeyEvent.KEYCODE_STAR:
		    	case KeyEvent.KEYCODE_SYM:
		    	case KeyEvent.KEYCODE_MENU:
		    		result = true;
		    		break;
				}
		    	
		    	
		    	return result;

			}
		});
		
		// A touch outside does not close any of these dialogs; only a pick or the back key does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		
		// onCreateDialog shows the dialog itself as well as returning it to the caller.
		dialog.show();
		
		return dialog;

	}	    
	////***********************************************航班列表*********************************************
	class FlightSelectAdapter extends ArrayAdapter<WlHgFlightInfo>
	{
		/**
		 * Wraps the flight list, showing the flight number and part of the execute date in each
		 * row.
		 */
		public FlightSelectAdapter(ArrayList<WlHgFlightInfo> flightSelectListTmp)
		{
			super(HgServiceLaunchDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, flightSelectListTmp);	
						
		}
		
		/**
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The ArrayAdapter inflates or reuses the row and sets contentText from toString();
			// the code below then replaces that text.
			View v = super.getView(position, convertView, parent);
			
			// A new holder is made only when the adapter inflated a new row. A reused row keeps
			// the holder it already has.
			if (v != convertView && v != null)
			{
				FlightSelectHolder holder = new FlightSelectHolder();

				holder.flightSelectText = (TextView)v.findViewById(R.id.contentText);

				v.setTag(holder);
			}
			
			FlightSelectHolder holder = (FlightSelectHolder)v.getTag();
			// The row shows the number, three spaces, then characters 5 to 9 of the date; for a
			// yyyy-MM-dd date that is the MM-dd part. It needs a date of at least 10 characters.
			String flightSelectName = ((WlHgFlightInfo)getItem(position)).getFlightNo() + "   " 
					                  + ((WlHgFlightInfo)getItem(position)).getExcuteDate().substring(5, 10);

			holder.flightSelectText.setText(flightSelectName);

			return v;
		}
	}	
	/**
	 * Caches the row's text view in the row tag, so rows are not searched again.
	 */
	public final class FlightSelectHolder
	{				
		public TextView  flightSelectText;
	}	
	
	//***********************************************目的站选择***************************************************
	class DestinationSelectAdapter extends ArrayAdapter<String>
	{
		/**
		 * Shows destinationList as plain text rows; it wraps the list, so the list's contents at
		 * build time are what appear.
		 */
		public DestinationSelectAdapter(ArrayList<String> flightSelectListTmp)
		{
			super(HgServiceLaunchDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, flightSelectListTmp);	
						
		}
		/**
		 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are reused in the same way as in FlightSelectAdapter.
			View v = super.getView(position, convertView, parent);
			
			if (v != convertView && v != null)
			{
				DestinationSelectHolder holder = new DestinationSelectHolder();

				holder.flightSelectText = (TextView)v.findViewById(R.id.contentText);

				v.setTag(holder);
			}
			
			DestinationSelectHolder holder = (DestinationSelectHolder)v.getTag();
			// The destination string is shown exactly as parsed from the airline.
			String flightSelectName = (String)getItem(position);

			holder.flightSelectText.setText(flightSelectName);

			return v;
		}
	}	
	/**
	 * Used only by DestinationSelectAdapter; it has the same single text field as
	 * FlightSelectHolder.
	 */
	public final class DestinationSelectHolder
	{				
		public TextView  flightSelectText;
	}			
}
