/*
 * Shows one flight's key service as two tabs: a list of process steps with their reported times,
 * and a list of service data fields. The user can report a step or submit a field value to the
 * server. onCreate publishes a MyHandler through GlobalVar, finds the views, wires the tab and
 * flight-detail buttons, then fills both lists from the detail held by
 * FlightKeyServiceDetailManager. Each report, submission or detail request starts an HTTPSendTask.
 * MyHandler acts on incoming messages by their what code: it writes times or values into the
 * shared detail object using the processcode or servicedatasid/servicedatasvalue fields stored
 * before sending, rebuilds the affected list, or opens the flight detail dialog.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlFlightDetailInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDetailInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDetailProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceDetailManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Activity hosting both tabs. Its list fields are what the adapters read, so whenever a list field
 * is replaced a new adapter is attached as well, as displayFlightKeyServiceAct and
 * displayKeyServiceDataList do.
 */
public class FlightKeyServiceActActivity extends SherlockActivity{

	/**
	 * Container of the process tab; after setTaskLayoutControl runs with 1 or 2, exactly one of
	 * this and servicedata_in_layout is visible.
	 */
	private RelativeLayout process_in_layout;
	
	private RelativeLayout servicedata_in_layout;
	
	private View.OnClickListener process_but_cl;
	
	private View.OnClickListener data_but_cl;
	
	private View.OnClickListener flightDetail_but_cl;
	
	private Button process_but;
	
	private Button data_but;
	
	private Button flightDetail_but;
	
	private ListView keyserviceActList;
	
	private ListView serviceDataList;
	
	/**
	 * Detail of the current flight's key service, fetched again from FlightKeyServiceDetailManager
	 * by each display method rather than kept up to date here.
	 */
	private WlFlightKeyServiceDetailInfo wlFlightKeyServiceDetailInfo;
	
	/**
	 * Rows of the process tab, built anew on every displayFlightKeyServiceAct call and read by
	 * FliKeyServiceDetailAdapter on each getCount, getItem and getView.
	 */
	private ArrayList<WlFlightKeyServiceDetailProcessInfo> listItem_flightKeyServiceProcessList;
	
	/**
	 * Rows of the data tab, taken from the detail's getServicedatas and read by
	 * FliKeyServiceDataAdapter.
	 */
	private ArrayList<WlFlightKeyServiceDataInfo> listItem_flightKeyServiceDataList;
	
	/**
	 * Code of the step whose report the user last confirmed. It is set just before the request is
	 * sent and read when message 56 or 153 arrives; only INPLACE, BEGIN and END lead to a stored
	 * time.
	 */
	private String processcode;
	
	private String processtime;
	
	/**
	 * Id and value of the last submitted data field. They are set in the commit click, then
	 * applied and cleared by handler message 55, so a second submission before that message
	 * overwrites the first.
	 */
	private String servicedatasid;
	
	private String servicedatasvalue;
	
	private HashMap<String, HashMap<String, String>> keyServiceProcessMap=new HashMap<String, HashMap<String, String>>();
	
	/**
	 * Order matters here: the handler is published before anything can send a request,
	 * flightKeyServiceActInit must find the buttons before setListener and listenerEvent attach
	 * listeners to them, and both lists are filled last from the manager's current detail.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView, so the inflated layout
		// and the action bar are built with it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyserviceact);
		GlobalVar.keyserviceActHandler=new MyHandler();
		flightKeyServiceActInit();
		setListener();
		listenerEvent();
		displayFlightKeyServiceAct();
		displayKeyServiceDataList();
	}
	
	@Override  
	protected void onDestroy() {
		super.onDestroy();
		// With the global reference cleared, code that posts through
		// GlobalVar.keyserviceActHandler finds null once this activity is gone, instead of
		// reaching a finished screen.
		GlobalVar.keyserviceActHandler=null;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items leaves the options menu empty.
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
        switch (item.getItemId()) 
        {
           // The action bar's up arrow closes the screen with the same slide animation that the
           // back key uses in onKeyDown.
           case android.R.id.home:
               finish();
               overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
               result = true;
               break;
           default:
               result = super.onOptionsItemSelected(item);
        }

        return result;		
	}
	
	private void flightKeyServiceActInit()
	{
		// Replaces the home icon with an up arrow and installs the act_bar custom view.
		// flightDetail_but is looked up in that view because it lives in the action bar, not in
		// the content layout.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
		getSupportActionBar().setTitle("服务执行");
		
		View actView = LayoutInflater.from(this).inflate(R.layout.act_bar, null);
		getSupportActionBar().setCustomView(actView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		flightDetail_but = (Button) actView.findViewById(R.id.flightDetail_but);
        
		keyserviceActList = (ListView) findViewById(R.id.serviceActList);
		serviceDataList = (ListView) findViewById(R.id.servicedatalist);
		
		process_but = (Button) findViewById(R.id.process_but);
        data_but = (Button) findViewById(R.id.data_but);
        
        process_in_layout = (RelativeLayout) findViewById(R.id.process_in_layout);
        servicedata_in_layout = (RelativeLayout) findViewById(R.id.servicedata_in_layout);
        
        // The screen always opens on the process tab.
        setTaskLayoutControl(1);
        setTaskSelectControl(1);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
        switch(keyCode)
        {
	        // Home and menu are consumed so they do nothing on this screen; any key other than
	        // these and back returns false and is left to the system.
	        case KeyEvent.KEYCODE_HOME:
	        case KeyEvent.KEYCODE_MENU:	        
					result = true;
	        		break;
	                
	        case KeyEvent.KEYCODE_BACK:
	            	finish();
	            	overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
	                result =true;
	                break;
	                
	        default:
	        		result = false;
       }

       return result;
    }
	
	private void setListener()
	{
		process_but_cl=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					setTaskLayoutControl(1);
					setTaskSelectControl(1);
			}
		};
		
		data_but_cl=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					setTaskLayoutControl(2);
					setTaskSelectControl(2);
			}
		};
		
		flightDetail_but_cl=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requests the detail of the flight whose id FlightKeyServiceDetailManager holds.
				// Dialog 19, opened by handler message 25, shows whatever FlightDetailManager then
				// holds.
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(FlightKeyServiceDetailManager.getInstance().getFlightId()),1,FlightKeyServiceActActivity.this);
				sendTask.execute();
			}
		};
	}
	
	private void listenerEvent()
	{
		process_but.setOnClickListener(process_but_cl);
		data_but.setOnClickListener(data_but_cl);
		flightDetail_but.setOnClickListener(flightDetail_but_cl);
	}
	
	private void setTaskLayoutControl(int tab)
	{
		// Tab 1 shows the process list and tab 2 the data list; any other value leaves visibility
		// unchanged.
		if(tab == 1 ){
			process_in_layout.setVisibility(View.VISIBLE);
			servicedata_in_layout.setVisibility(View.GONE);
		}else if(tab == 2){
			process_in_layout.setVisibility(View.GONE);
			servicedata_in_layout.setVisibility(View.VISIBLE);
		}
	}
	
	private void setTaskSelectControl(int tab)
	{
		// Gives the chosen tab its pressed drawable and the accent text colour, and resets the
		// other button to its default drawable. As with setTaskLayoutControl, values other than 1
		// or 2 do nothing.
		if(tab == 1 ){
			process_but.setBackgroundResource(R.drawable.button_blue_left_press);
			process_but.setTextColor(0xfffec84f);
			data_but.setBackgroundResource(R.drawable.button_blue_middle_default);
			data_but.setTextColor(0xffffffff);
		}else if(tab == 2){
			process_but.setBackgroundResource(R.drawable.button_blue_left_default);
			process_but.setTextColor(0xffffffff);
			data_but.setBackgroundResource(R.drawable.button_blue_middle_press);
			data_but.setTextColor(0xfffec84f);
		}
	}
	
	private void displayFlightKeyServiceAct()
	{
		// Rows come from the user's process definitions for this key service, not from the detail
		// itself; the detail supplies only the three recorded times.
		wlFlightKeyServiceDetailInfo=FlightKeyServiceDetailManager.getInstance().getFlightKeyServiceDetailInfo();
		listItem_flightKeyServiceProcessList=new  ArrayList<WlFlightKeyServiceDetailProcessInfo>();;
		
		String inplaceTimeStr=wlFlightKeyServiceDetailInfo.getInplacetime();
		String beginTimeStr=wlFlightKeyServiceDetailInfo.getBegintime();
		String endTimeStr=wlFlightKeyServiceDetailInfo.getEndtime();
		
		// GetKeyService looks up the user's definition by the detail's id, and its process list
		// decides which rows exist and in what order before sorting.
		WlUserKeyServicesInfo wlUserKeyServicesInfo=UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceDetailInfo.getId());
		ArrayList<WlUserKeyServiceProcessInfo> userProcessList=wlUserKeyServicesInfo.getProcesses();
		Iterator<WlUserKeyServiceProcessInfo> itor=userProcessList.iterator();
		while(itor.hasNext())
		{
			WlUserKeyServiceProcessInfo wlUserKeyServiceProcessInfo=itor.next();
			WlFlightKeyServiceDetailProcessInfo wlFlightKeyServiceDetailProcessInfo=new WlFlightKeyServiceDetailProcessInfo();
			wlFlightKeyServiceDetailProcessInfo.setId(wlUserKeyServiceProcessInfo.getId());
			wlFlightKeyServiceDetailProcessInfo.setCode(wlUserKeyServiceProcessInfo.getCode());
			wlFlightKeyServiceDetailProcessInfo.setName(wlUserKeyServiceProcessInfo.getName());
			wlFlightKeyServiceDetailProcessInfo.setIndexno(wlUserKeyServiceProcessInfo.getIndexNo());
			// Only steps coded INPLACE, BEGIN or END receive a time. A step with any other code
			// keeps executetime unset, so its row shows --:-- and a commit icon.
			if("INPLACE".equals(wlUserKeyServiceProcessInfo.getCode())){
				wlFlightKeyServiceDetailProcessInfo.setExecutetime(inplaceTimeStr);
			}else if("BEGIN".equals(wlUserKeyServiceProcessInfo.getCode())){
				wlFlightKeyServiceDetailProcessInfo.setExecutetime(beginTimeStr);
			}else if("END".equals(wlUserKeyServiceProcessInfo.getCode())){
				wlFlightKeyServiceDetailProcessInfo.setExecutetime(endTimeStr);
			}
			listItem_flightKeyServiceProcessList.add(wlFlightKeyServiceDetailProcessInfo);
		}
		
		if(listItem_flightKeyServiceProcessList!=null)
		{
			// Sorting happens before the adapter is attached, so row positions, and the item each
			// commit click reports, follow the sorted order.
			Collections.sort(listItem_flightKeyServiceProcessList, new SortList(14));
			keyserviceActList.setAdapter(new FliKeyServiceDetailAdapter(this));
		}
	}
	
	private void displayKeyServiceDataList()
	{
		wlFlightKeyServiceDetailInfo=FlightKeyServiceDetailManager.getInstance().getFlightKeyServiceDetailInfo();
		// When the list is null or empty, no adapter is set, so an adapter attached by an earlier
		// call stays in place.
		listItem_flightKeyServiceDataList = wlFlightKeyServiceDetailInfo.getServicedatas();
		if(listItem_flightKeyServiceDataList!=null && listItem_flightKeyServiceDataList.size() > 0 )
		{
			serviceDataList.setAdapter(new FliKeyServiceDataAdapter(this));
		}
	}
	
	/**
	 * Created with the no-argument constructor inside onCreate, so it runs on the main thread's
	 * looper and may touch views directly.
	 */
	class MyHandler extends Handler {
		
	    public MyHandler() {
	    }

	    @Override
	    public void handleMessage(Message msg)
	    {
	    	super.handleMessage(msg);
	    	
	        switch(msg.what) {
	        	
	        	// Message 25 opens the flight detail dialog. showDialog calls onCreateDialog with
	        	// id 19 only when no such dialog is kept, and removeDialog is what drops it.
	        	case 25:
                    
	        		FlightKeyServiceActActivity.this.showDialog(19);

	        		break;
	        		
	        	// Message 20 closes the activity.
	        	case 20:
	        		finish();
	        		break;
	        		

	            // Messages 56 and 153 record the reported step's time. processcode, stored when
	            // the user confirmed, picks which of the three time fields receives the EXCUTETIME
	            // string from the message data, with an empty string stored when getData yields
	            // null.
	            case 56:
	            case 153:
	            	WlFlightKeyServiceDetailInfo wlFlightKeyServiceDetailInfoProTmp=FlightKeyServiceDetailManager.getInstance().getFlightKeyServiceDetailInfo();
	            	if("INPLACE".equals(processcode)){
	            		wlFlightKeyServiceDetailInfoProTmp.setInplacetime(msg.getData()==null?"":msg.getData().getString("EXCUTETIME"));
	            	}else if("BEGIN".equals(processcode)){
	            		wlFlightKeyServiceDetailInfoProTmp.setBegintime(msg.getData()==null?"":msg.getData().getString("EXCUTETIME"));
	            	}else if("END".equals(processcode)){
	            		wlFlightKeyServiceDetailInfoProTmp.setEndtime(msg.getData()==null?"":msg.getData().getString("EXCUTETIME"));
	            	}
	            	
	            	// The modified detail is handed back to the manager before the rebuild,
	            	// because displayFlightKeyServiceAct reads the detail from the manager. The
	            	// rebuild reruns the code-to-time mapping, so the reported row shows its HH:mm
	            	// and hides the commit icon.
	            	FlightKeyServiceDetailManager.getInstance().setFlightKeyServiceDetailInfo(wlFlightKeyServiceDetailInfoProTmp);
	            	
	            	displayFlightKeyServiceAct();
	            	
	                break;
	                
	            // Message 55 applies the pending data submission. The first field whose id equals
	            // servicedatasid takes servicedatasvalue and both pending fields are cleared; if
	            // no id matches, nothing changes and the pending values stay.
	            case 55: 
	            		WlFlightKeyServiceDetailInfo wlFlightKeyServiceDetailInfoTmp=FlightKeyServiceDetailManager.getInstance().getFlightKeyServiceDetailInfo();
	            		ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp=wlFlightKeyServiceDetailInfoTmp.getServicedatas();
	            		Iterator<WlFlightKeyServiceDataInfo> itor = serviceDataListTmp.iterator();
	            		while(itor.hasNext())
	            		{
	            			WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo=itor.next();
	            			if(wlFlightKeyServiceDataInfo.getId().equals(servicedatasid))
	            			{
	            				wlFlightKeyServiceDataInfo.setValue(servicedatasvalue);
	            				servicedatasid="";
	            				servicedatasvalue="";
	            				break;
	            			}
	            		}
		
	            		// Rebinding through displayKeyServiceDataList makes the updated row show
	            		// its value read-only, with its input and commit button hidden.
	            		FlightKeyServiceDetailManager.getInstance().setFlightKeyServiceDetailInfo(wlFlightKeyServiceDetailInfoTmp);
		          		displayKeyServiceDataList();
	
	                break;

	        	default:
	                break;
	        }		        
	    }
	  }
	
	/**
	 * Only id 19 is built here: a popDialog-styled window holding the flight detail. It is filled
	 * once, by initFlightDetail at creation time, which is why both the back key and the ok button
	 * call removeDialog, so the next showDialog builds it again from fresh data.
	 */
	@Override  
    protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;
		 
	    switch(id) 
	    {
	    	case 19:
	    		dialog = new Dialog(this, R.style.popDialog);
	            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
	            LayoutInflater inflater = LayoutInflater.from(this);
	            View view = inflater.inflate(R.layout.flight_detail_dlg, null);
	            initFlightDetail(view);
	            dialog.setContentView(view);
	            Display displaydetail = getWindowManager().getDefaultDisplay();
	            
	            // Dialog size steps with screen width in pixels. For example, a 720-pixel-wide
	            // display falls in the second band and gets 600 by 1000; displays wider than 1100
	            // keep the window's existing size.
	            if(displaydetail.getWidth() <= 500)
	            {
	            	params.width = 440;
	            	params.height = 700;
	            }
	            else if(displaydetail.getWidth() <= 800 )
	            {
	            	params.width = 600;
	            	params.height = 1000;
	            }
	            else if(displaydetail.getWidth() <= 1100 )
	            {
	            	params.width = 850;
	            	params.height = 1150;
	            }
	            
	            dialog.getWindow().setAttributes(params);
	            break;
	    }
	    	
	    // Back removes the dialog and also consumes the key; home, call, star, sym and menu are
	    // swallowed, and every other key is handled normally.
	    dialog.setOnKeyListener(new Dialog.OnKeyListener() {
	            @Override
	            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	                boolean result;
	                switch(keyCode)
	                {
	                	case KeyEvent.KEYCODE_BACK:
	                		removeDialog(id);
	                		// falls through: the key is consumed as well
	                	case KeyEvent.KEYCODE_HOME:
	                	case KeyEvent.KEYCODE_CALL:
	                	case KeyEvent.KEYCODE_STAR:
	                	case KeyEvent.KEYCODE_SYM:
	                	case KeyEvent.KEYCODE_MENU:
	                		result = true;
	                		break;
	                	default:
	                		result = false;
	                }
	                return result;
	            }
       });
   
       // Touches outside the window do not dismiss it, so it closes only through back or the ok
       // button.
       dialog.setCanceledOnTouchOutside(false);
   
       dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
       dialog.show();
  
       return dialog;		  
	}
	
	/**
	 * Fills the detail dialog from FlightDetailManager's current flight; with no flight, only the
	 * ok listener is set. Isoffin picks the half: A fills and shows the arrival layout, D the
	 * departure layout, and any other value leaves both layouts as inflated with only the flight
	 * number set.
	 */
	private void initFlightDetail(View view)
	{
		TextView flightno_content;
		RelativeLayout flightdetail_in_layout;
		RelativeLayout flightdetail_off_layout;
		
		flightno_content = (TextView) view.findViewById(R.id.flightno_content);
		
		//进港
		flightdetail_in_layout = (RelativeLayout) view.findViewById(R.id.flightdetail_in_layout);
		TextView shareFlight_in_content = (TextView) view.findViewById(R.id.shareFlight_in_content);
		TextView providingState_in_content = (TextView) view.findViewById(R.id.providingState_in_content);
		TextView abnormalState_in_content = (TextView) view.findViewById(R.id.abnormalState_in_content);
		TextView planLand_in_content = (TextView) view.findViewById(R.id.planLand_in_content);
		TextView alterLand_in_content = (TextView) view.findViewById(R.id.alterLand_in_content);
		TextView realLand_in_content = (TextView) view.findViewById(R.id.realLand_in_content);
		TextView craftNo_in_content = (TextView) view.findViewById(R.id.craftNo_in_content);
		TextView craftType_in_content = (TextView) view.findViewById(R.id.craftType_in_content);
		TextView attribute_in_content = (TextView) view.findViewById(R.id.attribute_in_content);
		TextView isOffIn_in_content = (TextView) view.findViewById(R.id.isOffIn_in_content);
		
		TextView task_in_content = (TextView) view.findViewById(R.id.task_in_content);
		TextView belts_in_content = (TextView) view.findViewById(R.id.belts_in_content);
		TextView runway_in_content = (TextView) view.findViewById(R.id.runway_in_content);
		TextView airline_in_content = (TextView) view.findViewById(R.id.airline_in_content);
		TextView craftsite_in_content = (TextView) view.findViewById(R.id.craftsite_in_content);
		TextView arrivegate_in_content = (TextView) view.findViewById(R.id.arrivegate_in_content);

		//出港
		flightdetail_off_layout = (RelativeLayout) view.findViewById(R.id.flightdetail_off_layout);
		TextView shareFlight_off_content = (TextView) view.findViewById(R.id.shareFlight_off_content);
		TextView providingState_off_content = (TextView) view.findViewById(R.id.providingState_off_content);
		TextView abnormalState_off_content = (TextView) view.findViewById(R.id.abnormalState_off_content);
		TextView planLand_off_content = (TextView) view.findViewById(R.id.planLand_off_content);
		TextView alterLand_off_content = (TextView) view.findViewById(R.id.alterLand_off_content);
		TextView realLand_off_content = (TextView) view.findViewById(R.id.realLand_off_content);
		TextView craftNo_off_content = (TextView) view.findViewById(R.id.craftNo_off_content);
		TextView craftType_off_content = (TextView) view.findViewById(R.id.craftType_off_content);
		TextView attribute_off_content = (TextView) view.findViewById(R.id.attribute_off_content);
		TextView isOffIn_off_content = (TextView) view.findViewById(R.id.isOffIn_off_content);
		
		TextView task_off_content = (TextView) view.findViewById(R.id.task_off_content);
		TextView luggageways_off_content = (TextView) view.findViewById(R.id.luggageways_off_content);
		TextView runway_off_content = (TextView) view.findViewById(R.id.runway_off_content);
		TextView airline_off_content = (TextView) view.findViewById(R.id.airline_off_content);
		TextView craftsite_off_content = (TextView) view.findViewById(R.id.craftsite_off_content);
		TextView bordinggate_off_content = (TextView) view.findViewById(R.id.bordinggate_off_content);
		
		Button ok_but = (Button) view.findViewById(R.id.ok_but);

		
		ok_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removing rather than dismissing discards the dialog, so the next message 25
				// rebuilds it from current data.
				removeDialog(19);
			}
		});
		
		WlFlightDetailInfo flightInfo=FlightDetailManager.getInstance().getFlightDetailInfo();
		
		if( null != flightInfo )
        {
		  flightno_content.setText(flightInfo.getFlightno());
		  
		  // 进港
		  if( "A".equals(flightInfo.getIsoffin()) )
		  {
			  flightdetail_in_layout.setVisibility(View.VISIBLE);
			  flightdetail_off_layout.setVisibility(View.GONE);

			  shareFlight_in_content.setText("--");
			  providingState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			  // The abnormal state text is followed by a space and the reason, and a null reason
			  // adds nothing after the space.
			  abnormalState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));
			  
			  //预计落地
			  if( flightInfo.getScheduletime() != null && !flightInfo.getScheduletime().equals("") )
			  {
				  // Times are cut by fixed position. For a string laid out as yyyy-MM-dd HH:mm...,
				  // indices 11 to 16 give HH:mm and 8 to 10 give dd, displayed as HH:mm[dd]; any
				  // non-empty value must therefore have at least 16 characters.
				  String flightTime=flightInfo.getScheduletime();
				  if( flightTime.length() > 0 )
				  {
					  planLand_in_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  planLand_in_content.setText("");
				  }
			  }			  
			  
			  //变更落地
			  if( flightInfo.getAltertime() != null && !flightInfo.getAltertime().equals("") )
			  {
				  String flightTime=flightInfo.getAltertime();
				  if( flightTime.length() > 0 )
				  {	
					  alterLand_in_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  alterLand_in_content.setText("");
				  }
			  }
			  
			  //实际落地
			  if( flightInfo.getRealtime() != null && !flightInfo.getRealtime().equals("") )
			  {
				  String flightTime=flightInfo.getRealtime();
				  if( flightTime.length() > 0 )
				  {	
					  realLand_in_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  realLand_in_content.setText("");
				  }
			  }
			  
			  
			  craftNo_in_content.setText(flightInfo.getCraftno());
			  craftType_in_content.setText(flightInfo.getCrafttype());
			  attribute_in_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			  isOffIn_in_content.setText("进");
			  
			  task_in_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			  belts_in_content.setText(flightInfo.getBelt());
			  runway_in_content.setText(flightInfo.getRunway());
			  airline_in_content.setText(flightInfo.getRoute());
			  craftsite_in_content.setText(flightInfo.getStands());
			  arrivegate_in_content.setText(flightInfo.getArrivegate());
		  }
		  
		  else
		  if( "D".equals(flightInfo.getIsoffin()) )
		  {
			  flightdetail_in_layout.setVisibility(View.GONE);
			  flightdetail_off_layout.setVisibility(View.VISIBLE);
			  
			  // Only the departure branch also puts the flight number into the action bar title.
			  getSupportActionBar().setTitle(flightInfo.getFlightno());

			  shareFlight_off_content.setText("--");
			  providingState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			  abnormalState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));
			  
			  //预计落地
			  if( flightInfo.getScheduletime() != null && !flightInfo.getScheduletime().equals("") )
			  {
				  // The departure half slices its three time fields exactly as the arrival half
				  // does.
				  String flightTime=flightInfo.getScheduletime();
				  if( flightTime.length() > 0 )
				  {
					  planLand_off_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  planLand_off_content.setText("");
				  }
			  }			  
			  
			  //变更落地
			  if( flightInfo.getAltertime() != null && !flightInfo.getAltertime().equals("") )
			  {
				  String flightTime=flightInfo.getAltertime();
				  if( flightTime.length() > 0 )
				  {	
					  alterLand_off_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  alterLand_off_content.setText("");
				  }
			  }
			  
			  //实际落地
			  if( flightInfo.getRealtime() != null && !flightInfo.getRealtime().equals("") )
			  {
				  String flightTime=flightInfo.getRealtime();
				  if( flightTime.length() > 0 )
				  {	
					  realLand_off_content.setText(flightTime.substring(11, 16)+"["+flightTime.substring(8, 10)+"]");
				  }
				  else
				  {
					  realLand_off_content.setText("");
				  }
			  }
			  
			  
			  craftNo_off_content.setText(flightInfo.getCraftno());
			  craftType_off_content.setText(flightInfo.getCrafttype());
			  attribute_off_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			  isOffIn_off_content.setText("出");
			  
			  task_off_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			  luggageways_off_content.setText(flightInfo.getLuggageways());
			  runway_off_content.setText(flightInfo.getRunway());
			  airline_off_content.setText(flightInfo.getRoute());
			  craftsite_off_content.setText(flightInfo.getStands());
			  bordinggate_off_content.setText(flightInfo.getBordinggate());
		  }
		}
	}
	
	/**
	 * Reads the activity's process list field on every call instead of holding its own reference;
	 * displayFlightKeyServiceAct replaces that field and attaches a fresh adapter together.
	 */
	class FliKeyServiceDetailAdapter extends BaseAdapter
    {
    	private LayoutInflater mInflater;
    	
    	
    	public FliKeyServiceDetailAdapter(Context context)
    	{
    		mInflater=LayoutInflater.from(context);
    	}

		@Override
		public int getCount() {
			return listItem_flightKeyServiceProcessList.size(); 
		}
		
		@Override
		public Object getItem(int position) {
			return listItem_flightKeyServiceProcessList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int groupPosition, View convertView, ViewGroup parent) {
			final FliKeyServiceProcessViewHolder keyTaskProcessholder;
			// A row view is inflated only when none is recycled. Its child views are cached in a
			// holder stored in the view's tag, so recycled rows skip findViewById.
			if (convertView==null)
			{
				keyTaskProcessholder=new FliKeyServiceProcessViewHolder();
				convertView=mInflater.inflate(R.layout.flightkeyservicetaskprocessgroup_list, null);
				
				keyTaskProcessholder.progressNameText_list = (TextView) convertView.findViewById(R.id.progressNameText);
				keyTaskProcessholder.progressTimeText_list = (TextView) convertView.findViewById(R.id.progressTimeText);
				keyTaskProcessholder.progressCommit_but_list = (ImageView) convertView.findViewById(R.id.progressCommit_but);
				keyTaskProcessholder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);
				convertView.setTag(keyTaskProcessholder);
			}
			else
			{
				keyTaskProcessholder=(FliKeyServiceProcessViewHolder)convertView.getTag();
			}
				
			//显示数据
			keyTaskProcessholder.arrowImage_list.setVisibility(View.GONE);
			final WlFlightKeyServiceDetailProcessInfo wlFlightKeyServiceDetailProcessInfo=listItem_flightKeyServiceProcessList.get(groupPosition);
			keyTaskProcessholder.progressNameText_list.setText(wlFlightKeyServiceDetailProcessInfo.getName());

			
			// A step with a time shows characters 11 to 16 of it, the HH:mm part of a yyyy-MM-dd
			// HH:mm layout, and hides its commit icon. A step without a time shows --:-- and
			// offers the icon, so a step can be reported only while it has no time.
			if(wlFlightKeyServiceDetailProcessInfo.getExecutetime()!=null && !wlFlightKeyServiceDetailProcessInfo.getExecutetime().equals(""))
			{
				keyTaskProcessholder.progressTimeText_list.setText(wlFlightKeyServiceDetailProcessInfo.getExecutetime().subSequence(11, 16));
				keyTaskProcessholder.progressCommit_but_list.setVisibility(View.GONE);
			}
			else
			{
				keyTaskProcessholder.progressTimeText_list.setText("--:--");
				keyTaskProcessholder.progressCommit_but_list.setVisibility(View.VISIBLE);
			}

			// The listener is set on every bind, so a recycled row always reports the item now
			// bound to it, which the final local captures.
			keyTaskProcessholder.progressCommit_but_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Dialog progress_dialog=new Dialog(FlightKeyServiceActActivity.this, R.style.popDialog);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(FlightKeyServiceActActivity.this);
					builder.setTitle("提示");
					builder.setMessage("确定汇报<"+wlFlightKeyServiceDetailProcessInfo.getName()+">吗？");
					builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// processcode must be set before sending, because the handler's
								// 56/153 case reads it to decide which time field the response
								// fills.
								processcode = wlFlightKeyServiceDetailProcessInfo.getCode();

								HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightServiceProgressAct(FlightKeyServiceDetailManager.getInstance().getFlightId(),FlightKeyServiceDetailManager.getInstance().getKeyServiceId(),processcode),1,FlightKeyServiceActActivity.this);
								sendTask.execute();
							}
						});
						
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						
					progress_dialog = builder.create();
						
					// While the confirmation is open, home, menu, call, star and sym are
					// swallowed, and back still cancels it as usual.
					progress_dialog.setOnKeyListener(new Dialog.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								boolean result;
								switch(keyCode)
								{
								        case KeyEvent.KEYCODE_HOME:
								        case KeyEvent.KEYCODE_MENU:
								        case KeyEvent.KEYCODE_CALL:
								        case KeyEvent.KEYCODE_STAR:
								        case KeyEvent.KEYCODE_SYM:
								        	result = true;
								        	break;
								        	
						             default:
						            	 result = false;
								}

					       return result;
							}
					});
						
					progress_dialog.setCanceledOnTouchOutside(false);
						
					progress_dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
					progress_dialog.show();
				}
			});
			
			return convertView;
    	}
    }
	
	  /**
	   * Child views of one process row, cached in the row view's tag.
	   */
	  public final class FliKeyServiceProcessViewHolder
	   {
	   		public TextView progressNameText_list;
	   		public TextView progressTimeText_list;
	   		public ImageView arrowImage_list;
	   		public ImageView progressCommit_but_list;
	   }
	   
	/**
	 * Binds service data rows. A row with a stored value shows that value read-only; a row with an
	 * empty value shows an input, shaped by the field's type string, and a commit button that
	 * sends the entered value.
	 */
	class FliKeyServiceDataAdapter extends BaseAdapter
    {
    	private LayoutInflater mInflater;

    	public FliKeyServiceDataAdapter(Context context)
    	{
    		mInflater=LayoutInflater.from(context);
    	}

		@Override
		public int getCount() {
			return listItem_flightKeyServiceDataList.size(); 
		}
		
		@Override
		public Object getItem(int position) {
			return listItem_flightKeyServiceDataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

		   	final FliKeyServiceDataViewHolder holder;
			if (convertView==null)
			{
				holder=new FliKeyServiceDataViewHolder();
				convertView = mInflater.inflate(R.layout.flightkeyservicedatachild_list, null);
				
				holder.proSerDataNameText_list =(TextView)convertView.findViewById(R.id.proSerDataNameText);
				holder.proSerDataShowText_list =(TextView)convertView.findViewById(R.id.proSerDataShowText);
				
				holder.proSerDataInput_list =(EditText)convertView.findViewById(R.id.proSerDataInput);
	            	
	        	holder.proSerDataCommit_but_list =(Button)convertView.findViewById(R.id.proSerDataCommit_but);
	        
				convertView.setTag(holder);
			}
			else
			{
				holder=(FliKeyServiceDataViewHolder)convertView.getTag();
			}

            /**
			  	List:
				String
				Integer
				Float
				Date
				DateTime
				Boolean
      		*/

			final String editType=listItem_flightKeyServiceDataList.get(position).getType();
			// The type string selects keyboard and hint. A null or unlisted type sets neither, so
			// a recycled view keeps the input type and hint it had for its previous row.
			if(editType != null && editType.equals("Integer"))
			{
				holder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER);
				holder.proSerDataInput_list.setHint("数字");
			}
			else
			if(editType != null && editType.equals("Float"))
			{
				holder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				holder.proSerDataInput_list.setHint("小数点数字");
			}
			else			
			if(editType != null && editType.equals("Date"))
			{
				holder.proSerDataInput_list.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
				holder.proSerDataInput_list.setHint("日期");
			}
			else		
			if(editType != null && editType.equals("DateTime"))
			{
				// TYPE_NULL stops the field from taking typed text, so its value comes from the
				// picker that the click listener opens.
				holder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
				holder.proSerDataInput_list.setHint("时间");
			}
			else	
			if(editType != null && editType.equals("String"))
			{
				holder.proSerDataInput_list.setHint("文本");
				holder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			else		
			if(editType != null && editType.equals("Boolean"))
			{
				holder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
				holder.proSerDataInput_list.setHint("文本");
				// The second setHint replaces the first, so the visible hint is 是/否.
				holder.proSerDataInput_list.setHint("是/否");
			}
			
           final WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo=listItem_flightKeyServiceDataList.get(position);
               holder.proSerDataNameText_list.setText(wlFlightKeyServiceDataInfo.getName());
               
               // Picker listeners are attached only to Date, DateTime and Boolean rows. Other rows
               // clear the listener below, because a recycled view may still carry a picker
               // listener from the type it showed before.
               if(editType != null && ( editType.equals("Date") || editType.equals("DateTime") || editType.equals("Boolean") ))
			  {
					holder.proSerDataInput_list.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
						   if(editType != null && editType.equals("Date"))
						   {
							   // The picker opens on today's date and writes the choice
							   // zero-padded as four-digit year, two-digit month and two-digit day
							   // joined by hyphens.
							   DatePickerDialog dateDialog=new DatePickerDialog( FlightKeyServiceActActivity.this, new DatePickerDialog.OnDateSetListener() 
							            {
							               @Override
							               public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
							               {
											   // monthOfYear is zero-based
											   String inputDateStr=String.format("%04d-%02d-%02d", year ,monthOfYear + 1, dayOfMonth); 
											   holder.proSerDataInput_list.setText(inputDateStr);
							               }
							            }, Calendar.getInstance().get(Calendar.YEAR),// 传入年份
							                Calendar.getInstance().get(Calendar.MONTH), // 传入月份
							                Calendar.getInstance().get(Calendar.DATE));  // 传入天数（当前）
								            
							   dateDialog.setOnKeyListener(new Dialog.OnKeyListener() {
										@Override
										public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
												boolean result;
												switch(keyCode)
												{
													        case KeyEvent.KEYCODE_HOME:
													        case KeyEvent.KEYCODE_MENU:
													        case KeyEvent.KEYCODE_CALL:
													        case KeyEvent.KEYCODE_STAR:
													        case KeyEvent.KEYCODE_SYM:
													        	result = true;
													        	break;
											             default:
											            	 result = false;
												}

                                      return result;
										}
								});
									
								dateDialog.setCanceledOnTouchOutside(false);
									
								dateDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
								dateDialog.show();  
						   }
						   else
						   if(editType != null && editType.equals("DateTime"))
						   {
							   // Opens on the current hour and minute with is24HourView false, and
							   // writes the choice as HH:mm using the 24-hour hourOfDay; for
							   // example, hour 9 and minute 5 give 09:05.
							   TimePickerDialog timeDialog=new TimePickerDialog( FlightKeyServiceActActivity.this, new TimePickerDialog.OnTimeSetListener() {  
								      
						                @Override
						                public void onTimeSet(TimePicker view, int hourOfDay,  
						                        int minute) {  
						                	
												   String inputDateStr=String.format("%02d:%02d", hourOfDay ,minute); 
												   holder.proSerDataInput_list.setText(inputDateStr);
						                }  
						            },Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
						            Calendar.getInstance().get(Calendar.MINUTE), false); 
							                
								      timeDialog.setOnKeyListener(new Dialog.OnKeyListener() {
											@Override
											public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
												boolean result;
												switch(keyCode)
												{
													        case KeyEvent.KEYCODE_HOME:
													        case KeyEvent.KEYCODE_MENU:
													        case KeyEvent.KEYCODE_CALL:
													        case KeyEvent.KEYCODE_STAR:
													        case KeyEvent.KEYCODE_SYM:
													        	result = true;
													        	break;
											             default:
											            	 result = false;
												}

						                   return result;
											}
									  });
										
									timeDialog.setCanceledOnTouchOutside(false);
										
									timeDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
									timeDialog.show();  
						   }
						   else
						   if(editType != null && editType.equals("Boolean"))
						   {
							   // Boolean rows put 是 or 否 into the input; the commit click later
							   // turns these into Y and N before sending.
							   AlertDialog alertDialog=new AlertDialog.Builder(FlightKeyServiceActActivity.this)
					             .setTitle("选择")
					             .setMessage(wlFlightKeyServiceDataInfo.getName())
					             .setPositiveButton("是", new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialog, int which) {
					            	   holder.proSerDataInput_list.setText("是");
					            	   }
					            })
					             .setNegativeButton("否", new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialog, int which) {
					            	   holder.proSerDataInput_list.setText("否");
					               }
					            }).show();
						   
						   
							 alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										boolean result;
										switch(keyCode)
										{
												        case KeyEvent.KEYCODE_HOME:
												        case KeyEvent.KEYCODE_MENU:
												        case KeyEvent.KEYCODE_CALL:
												        case KeyEvent.KEYCODE_STAR:
												        case KeyEvent.KEYCODE_SYM:
												        	result = true;
												        	break;
										             default:
										            	 result = false;
										}

								         return result;
									}
								});
									
								alertDialog.setCanceledOnTouchOutside(false);
									
								alertDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
						   }
						}
                  });
              }
               else
              {
					holder.proSerDataInput_list.setOnClickListener(null);
              }
           

               // A non-empty stored value marks the field as done: the input and commit button are
               // hidden, and the value is shown, trimmed according to its type.
               String value=wlFlightKeyServiceDataInfo.getValue();
    	    
	           if(value!=null && !value.equals(""))
	           {
	        	   holder.proSerDataShowText_list.setVisibility(View.VISIBLE);
	        	   holder.proSerDataInput_list.setVisibility(View.GONE);
	        	   
	        	   // Date values show characters 5 to 10 and DateTime values 11 to 16, which for a
	        	   // yyyy-MM-dd HH:mm:ss layout are MM-dd and HH:mm. Boolean Y and N show as 是 and
	        	   // 否, and any other Boolean value is shown as stored.
	        	   if(editType != null && editType.equals("Date"))
				   {
	        		   value=value.substring(5, 10);
				   }
				   else
				   if(editType != null && editType.equals("DateTime"))
				   {
					   value=value.substring(11, 16);
				   }
				   else
				   if(editType != null && editType.equals("Boolean"))
				   {	
					   if("Y".equals(value))
					   {
						   value="是";
					   }
					   else if("N".equals(value))
					   {
						   value="否";
					   }
				   }
	        	  
				   holder.proSerDataShowText_list.setText(value);

	        	   holder.proSerDataCommit_but_list.setVisibility(View.GONE);
	           }
	           else
	           {
	        	   holder.proSerDataShowText_list.setVisibility(View.GONE);
	        	   holder.proSerDataInput_list.setVisibility(View.VISIBLE);
	        	   // Text typed for another item is dropped when the row view now shows a different item.
	        	   if(!wlFlightKeyServiceDataInfo.getId().equals(holder.proSerDataInput_list.getTag()))
	        	   {
	        		   holder.proSerDataInput_list.setText("");
	        	   }
	        	   // The tag records which item's id this input currently belongs to, and the
	        	   // check above compares against it.
	        	   holder.proSerDataInput_list.setTag(wlFlightKeyServiceDataInfo.getId());
	        	   
	        	   holder.proSerDataCommit_but_list.setVisibility(View.VISIBLE);
	           }
	           
	           // Empty input only shows a toast. Otherwise the id and the converted value are
	           // stored in the activity fields that handler message 55 later applies, then sent as
	           // one-element arrays.
	           holder.proSerDataCommit_but_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(holder.proSerDataInput_list.getText().length() > 0)
	           		{
						   servicedatasid=listItem_flightKeyServiceDataList.get(position).getId();
						   servicedatasvalue=holder.proSerDataInput_list.getText().toString();
						   
						   if(editType != null && editType.equals("Date"))
						   {
							   // A picked date is ten characters long. It gets the current-time
							   // string from index 10 appended, so when that string is laid out as
							   // date then time, the value sent is the chosen day with the current
							   // time of day.
							   servicedatasvalue +=OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(10);
						   }
						   else
						   if(editType != null && editType.equals("DateTime"))
						   {
							   // Keeps the first 11 characters of the current-time string (its
							   // date and separator), inserts the picked HH:mm, and appends that
							   // string's remainder from index 16, so the value sent is today's
							   // date at the chosen hour and minute.
							   servicedatasvalue = OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(0, 11) + servicedatasvalue + OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(16);
						   }
						   else
						   if(editType != null && editType.equals("Boolean"))
						   {	
							   // Boolean input is sent as Y or N; any other text is sent
							   // unchanged.
							   if("是".equals(servicedatasvalue))
							   {
								   servicedatasvalue = "Y";
							   }
							   else if("否".equals(servicedatasvalue))
							   {
								   servicedatasvalue = "N";
							   }
						   }
							   
						   // The request takes parallel arrays of ids and values, each with one
						   // element here because every commit sends a single field.
						   String[] servicedatasidArray={servicedatasid};
						   String[] servicedatasvalueArray={servicedatasvalue};
						   
						   HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightServiceDataAct(FlightKeyServiceDetailManager.getInstance().getFlightId(),FlightKeyServiceDetailManager.getInstance().getKeyServiceId(),servicedatasidArray,servicedatasvalueArray),1,FlightKeyServiceActActivity.this);
						   sendTask.execute();
	           		}
					else
					{
						Toast.makeText(getApplicationContext(), "请填写内容！", Toast.LENGTH_SHORT).show();
					}
				}
             });
	           
	           return convertView; 
		}
    }
	  
	   /**
	    * Child views of one service data row, cached in the row view's tag;
	    * proSerDataShowText_list and proSerDataInput_list are never visible together once a row is
	    * bound.
	    */
	   public final class  FliKeyServiceDataViewHolder
	   {
	   		public TextView proSerDataNameText_list;
	   		public TextView proSerDataShowText_list;
	   		
	   		public EditText proSerDataInput_list;
	   		
           public Button proSerDataCommit_but_list;
	   }
}
