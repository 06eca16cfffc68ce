/*
 * Collects the luggage handover figures for one flight and sends them to the server, either as a
 * new handover or as an edit of the existing one, depending on the GOINDETAILTYPE extra. onCreate
 * reads the intent extras, then init builds the action bar and the station list, setListener
 * creates the listeners, listenerEvent attaches them, and display fills the form. The launch and
 * cancel buttons send requests through HTTPSendTask, and the nested handler, published in
 * GlobalVar, either closes the screen or sends a fresh handover query. The handover being edited
 * or cancelled is shared through FlightLugHandoverDetailManager, and the handover list held by
 * FlightLugHandoverManager is cleared before update, cancel and teardown.
 */
package cn.com.galmetor.airport.viewv2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FlowLugHandoverLaunchActivity extends SherlockActivity {
	private String flowNameStr;
	private String flightIdStr;
	private String fullAirline;
	/**
	 * Holds "GOINDETAILTYPE_NEW" or "GOINDETAILTYPE_UPDATE"; init, display and the launch listener
	 * all branch on it, and any other value leaves the form empty and makes the launch button send
	 * nothing.
	 */
	private String goInDetailType;
	
	private Button cancel_but;
	private Button launch_but;
	
	private ScrollTextView lugnum_content;
	private ScrollTextView lugweight_content;
	private ScrollTextView explugnum_content;
	private ScrollTextView explugweight_content;
	private ScrollTextView animalnum_content;
	private ScrollTextView viplugnum_content;
	private ScrollTextView prioritylugnum_content;
	private ScrollTextView totallugweight_content;
	private ScrollTextView isolatelugnum_content;
	private ScrollTextView transitlugnum_content;
	private ScrollTextView viproomlugnum_content;
	private ScrollTextView aircrewlugnum_content;
	private ScrollTextView travelernum_content;
	private ScrollTextView remark_content;
	
	private EditText lugnumText;
	private EditText lugweightText;
	private EditText explugnumText;
	private EditText explugweightText;
	private EditText animalnumText;
	private EditText viplugnumText;
	private EditText prioritylugnumText;
	private EditText totallugweightText;
	private EditText isolatelugnumText;
	private EditText transitlugnumText;
	private EditText viproomlugnumText;
	private EditText aircrewlugnumText;
	private EditText travelernumText;
	private EditText remarkText;
	
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener launch_but_cl;
	
	private Spinner selAirlineSpinner;
	private AdapterView.OnItemSelectedListener selAirlineSpinner_spinner_listener;
	
	/**
	 * Station chosen in the spinner; it stays null while stationList is empty, and only the
	 * new-handover request sends it.
	 */
	private String selectStation;
	
	/**
	 * Created on the main thread in onCreate and stored in GlobalVar, so code outside the activity
	 * can reach it by message code until onDestroy sets the global back to null.
	 */
	class MyHandler extends Handler{
		public MyHandler(){
		}
		
		@Override
	    public void	handleMessage(Message msg){
			super.handleMessage(msg);
			HTTPSendTask sendTask;
			
			switch(msg.what){
			// Codes 20 and 135 both close the screen with the same slide-out animation used by the
			// back key and the up button.
			case 20:
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				break;

			case 135:
				finish();
				overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				break;
			// acknowledgements of new / update / cancel: reload the handover list
			case 136:{
				// Each query is built from flightIdStr, so the reload always targets the flight
				// this screen was opened for.
				sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(flightIdStr),1,FlowLugHandoverLaunchActivity.this);
		    	sendTask.execute();
				}
				break;
			case 137:{
				sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(flightIdStr),1,FlowLugHandoverLaunchActivity.this);
		    	sendTask.execute();
				}
				break;
			case 138:{
				sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverQuery(flightIdStr),1,FlowLugHandoverLaunchActivity.this);
		    	sendTask.execute();
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_lughandover_launch);

		// Published before init and display run, so the handler is reachable as soon as the first
		// request is sent.
		GlobalVar.flowLugHandoverLaunchHandler = new MyHandler();
		
		flowNameStr = getIntent().getStringExtra("FLOWNAME");
		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		fullAirline = getIntent().getStringExtra("FULLAIRLINE");
		goInDetailType = getIntent().getStringExtra("GOINDETAILTYPE");
		
		init();
		setListener();
		listenerEvent();
		display();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items; the action bar buttons come from the custom
		// view attached in init.
		return true;
	}
	

	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		// Empties the shared handover list when the screen goes away, and drops the global handler
		// so nothing posts to a destroyed activity.
		FlightLugHandoverManager.getInstance().clear();
		
		GlobalVar.flowLugHandoverLaunchHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			bRet = true;
			finish();
			overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
			break;
		default:
			bRet = super.onOptionsItemSelected(item);
			break;
		}
		return bRet;
	}
	
	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// Calls getFlightno directly on the result, so the flight detail must already be loaded
		// into FlightDetailManager before this screen opens.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		
		// String.valueOf turns a missing FLOWNAME extra into the text "null"; the title reads flow
		// name, a dash, then the flight number, all coloured white by the span.
		SpannableString msp = new SpannableString(new StringBuilder(String.valueOf(flowNameStr)).append("-").append(flightNoTitle).toString());
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		getSupportActionBar().setTitle(msp);
		
		// The two buttons live in this inflated bar rather than the content layout, so they are
		// looked up on detailView, not on the activity.
		View detailView = LayoutInflater.from(this).inflate(R.layout.flow_2button_bar , null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		cancel_but = (Button) detailView.findViewById(R.id.cancel_but);
		launch_but = (Button) detailView.findViewById(R.id.done_but);
		
		// In both known modes the cancel button is hidden, so it is reachable only when
		// goInDetailType matches neither value.
		if ("GOINDETAILTYPE_NEW".equals(goInDetailType)) {
			launch_but.setText("发起");
			cancel_but.setVisibility(View.GONE);
		}
		else if ("GOINDETAILTYPE_UPDATE".equals(goInDetailType)) {
			launch_but.setText("修改");
			cancel_but.setVisibility(View.GONE);
		}
		
		lugnum_content = (ScrollTextView) findViewById(R.id.lugnum_content);
		lugweight_content = (ScrollTextView) findViewById(R.id.lugweight_content);
		explugnum_content = (ScrollTextView) findViewById(R.id.explugnum_content);
		explugweight_content = (ScrollTextView) findViewById(R.id.explugweight_content);
		animalnum_content = (ScrollTextView) findViewById(R.id.animalnum_content);
		viplugnum_content = (ScrollTextView) findViewById(R.id.viplugnum_content);
		prioritylugnum_content = (ScrollTextView) findViewById(R.id.prioritylugnum_content);
		totallugweight_content = (ScrollTextView) findViewById(R.id.totallugweight_content);
		isolatelugnum_content = (ScrollTextView) findViewById(R.id.isolatelugnum_content);
		transitlugnum_content = (ScrollTextView) findViewById(R.id.transitlugnum_content);
		viproomlugnum_content = (ScrollTextView) findViewById(R.id.viproomlugnum_content);
		aircrewlugnum_content = (ScrollTextView) findViewById(R.id.aircrewlugnum_content);
		travelernum_content = (ScrollTextView) findViewById(R.id.travelernum_content);
		remark_content = (ScrollTextView) findViewById(R.id.remark_content);
		
		lugnumText = (EditText) findViewById(R.id.lugnumText);
		lugweightText = (EditText) findViewById(R.id.lugweightText);
		explugnumText = (EditText) findViewById(R.id.explugnumText);
		explugweightText = (EditText) findViewById(R.id.explugweightText);
		animalnumText = (EditText) findViewById(R.id.animalnumText);
		viplugnumText = (EditText) findViewById(R.id.viplugnumText);
		prioritylugnumText = (EditText) findViewById(R.id.prioritylugnumText);
		totallugweightText = (EditText) findViewById(R.id.totallugweightText);
		isolatelugnumText = (EditText) findViewById(R.id.isolatelugnumText);
		transitlugnumText = (EditText) findViewById(R.id.transitlugnumText);
		viproomlugnumText = (EditText) findViewById(R.id.viproomlugnumText);
		aircrewlugnumText = (EditText) findViewById(R.id.aircrewlugnumText);
		travelernumText = (EditText) findViewById(R.id.travelernumText);
		remarkText = (EditText) findViewById(R.id.remarkText);
		
		selAirlineSpinner = (Spinner) findViewById(R.id.selAirline);
		
		String[] airline = null;
		// A null FULLAIRLINE leaves airline null, so the loop is skipped and the spinner stays
		// empty.
		if (fullAirline !=null) {
			airline = fullAirline.split("-");
		}
		
		// only the stations after CAN are offered for selection
		if (airline != null) {
			// The flag is tested before it is set, so the CAN entry itself is never added; for
			// "PEK-CAN-SHA-HKG" the list becomes SHA, HKG, and a route with no CAN gives an empty
			// list.
			boolean isMeetCan = false;
			for(String elem : airline) {
				if (isMeetCan)
					stationList.add(elem);
				if (elem.equals("CAN") || elem.equals("广州")) 
					isMeetCan = true;
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);  
        // 设置下拉列表的风格  
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // The adapter holds the stations in stationList order, which lets the selection listener
        // index stationList with the adapter position.
        adapter.addAll(stationList);
        selAirlineSpinner.setAdapter(adapter);  
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event){  
	    switch(keyCode){  
	        case KeyEvent.KEYCODE_MENU:  
	            return true;  
	        case KeyEvent.KEYCODE_HOME:  
	            return true;  
	        case KeyEvent.KEYCODE_BACK:
	            finish();
	    		overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
	            return true;
	    }  
	    // Keys other than menu, home and back return false here without reaching the superclass
	    // handler.
	    return false;  
	}
	
	/**
	 * Initialised as part of object construction, before onCreate runs, so init can add to it even
	 * though it is declared further down.
	 */
	List<String> stationList = new ArrayList<String>();
	
	private void setListener() {
		cancel_but_cl = new View.OnClickListener() {  
			
            @Override  
            public void onClick(View v) {  
            	// Reads the handover last stored in the detail manager; its id is turned into text
            	// with String.valueOf before being sent.
            	FlightLuggageHandover domain = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
				String id = String.valueOf(domain.getId());
				
				// Clears the cached list before sending, so it stays empty until the reload
				// triggered by the acknowledgement fills it again.
				FlightLugHandoverManager.getInstance().clear();
				
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverCancel(id),1,FlowLugHandoverLaunchActivity.this);
				sendTask.execute();
            }  
        };  
        
		launch_but_cl = new View.OnClickListener() {  
			
            @Override  
            public void onClick(View v) {
            	
            	if ("GOINDETAILTYPE_NEW".equals(goInDetailType)) {
    				// The staff id comes from the dynamic config and the flag "D" is passed as is;
    				// each field is sent exactly as typed, so a blank box sends an empty string.
    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverNew2(flightIdStr,"D"
							,DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")
							,lugnumText.getText().toString()
							,lugweightText.getText().toString()
							,explugnumText.getText().toString()
							,explugweightText.getText().toString()
							,animalnumText.getText().toString()
							,viplugnumText.getText().toString()
							,prioritylugnumText.getText().toString()
							,totallugweightText.getText().toString()
							,isolatelugnumText.getText().toString()
							,transitlugnumText.getText().toString()
							,viproomlugnumText.getText().toString()
							,aircrewlugnumText.getText().toString()
							,travelernumText.getText().toString()
							,remarkText.getText().toString()
							,selectStation),1,FlowLugHandoverLaunchActivity.this);
    				sendTask.execute();
    			} else if ("GOINDETAILTYPE_UPDATE".equals(goInDetailType)) {
    			
    				// An edit sends the stored handover id and no station, which matches display
    				// disabling the spinner in this mode.
    				FlightLuggageHandover domain = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
    				String id = String.valueOf(domain.getId());
    				
    				FlightLugHandoverManager.getInstance().clear();
    				
    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverUpdate2(id
    						,DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")
							,lugnumText.getText().toString()
							,lugweightText.getText().toString()
							,explugnumText.getText().toString()
							,explugweightText.getText().toString()
							,animalnumText.getText().toString()
							,viplugnumText.getText().toString()
							,prioritylugnumText.getText().toString()
							,totallugweightText.getText().toString()
							,isolatelugnumText.getText().toString()
							,transitlugnumText.getText().toString()
							,viproomlugnumText.getText().toString()
							,aircrewlugnumText.getText().toString()
							,travelernumText.getText().toString()
							,remarkText.getText().toString()),1,FlowLugHandoverLaunchActivity.this);
    				sendTask.execute();
    			}
            }  
        };
        
        selAirlineSpinner_spinner_listener = new AdapterView.OnItemSelectedListener() {  
            @Override  
            public void onItemSelected(AdapterView<?> arg0, View arg1,  
                    int pos, long id) {  
            	// pos is an adapter position, valid for stationList because the adapter was filled
            	// from it in the same order.
            	selectStation = stationList.get(pos);
            }  
            @Override  
            public void onNothingSelected(AdapterView<?> arg0) {  
                // do nothing  
            }  
        };
	}
	
	/**
	 * Must run after init and setListener, since it needs both the views and the listener objects
	 * to exist.
	 */
	private void listenerEvent() {
		this.cancel_but.setOnClickListener(cancel_but_cl);
		this.launch_but.setOnClickListener(launch_but_cl);
		
		selAirlineSpinner.setOnItemSelectedListener(selAirlineSpinner_spinner_listener);
	}
	
	private void display() {
		if ("GOINDETAILTYPE_NEW".equals(goInDetailType)) {
			
			// Preselects the first station so selectStation is set even if the user never touches
			// the spinner; with an empty list it stays null.
			if (stationList.size() > 0) {
				selectStation = stationList.get(0);
				selAirlineSpinner.setSelection(0);
			}
			
			lugnumText.setText("");
			lugweightText.setText("");
			explugnumText.setText("");
			explugweightText.setText("");
			animalnumText.setText("");
			viplugnumText.setText("");
			prioritylugnumText.setText("");
			totallugweightText.setText("");
			isolatelugnumText.setText("");
			transitlugnumText.setText("");
			viproomlugnumText.setText("");
			aircrewlugnumText.setText("");
			travelernumText.setText("");
			remarkText.setText("");
    	}
    	else if ("GOINDETAILTYPE_UPDATE".equals(goInDetailType)) {
    		FlightLuggageHandover domain = FlightLugHandoverDetailManager.getInstance().getFlightLuggageHandover();
    		
    		String stationStr = domain.getStation();
    		
    		// indexOf returns -1 for a station not in the route, which is mapped to the first
    		// entry; for stations SHA, HKG and stored station HKG, pos becomes 1.
    		int pos = 0;
    		if (stationStr != null)
    			pos = stationList.indexOf(stationStr);
    		
    		if (pos < 0) 
    			pos = 0;
    		
    		selAirlineSpinner.setSelection(pos);
    		// The size check keeps get from failing on an empty list, leaving selectStation null
    		// in that case.
    		if (stationList.size() > 0)
    			selectStation = stationList.get(pos);
    		
    		// The station cannot be changed while editing, which is why the update request does
    		// not carry it.
    		selAirlineSpinner.setEnabled(false);
    		
			// Each stored value that is null shows as an empty box, and any other value shows as
			// its String.valueOf text, so a luggage number of 12 displays as "12".
			lugnumText.setText(domain.getLuggageNumber() == null ? "" : String.valueOf(domain.getLuggageNumber()));
			lugweightText.setText(domain.getWeight() == null ? "" : String.valueOf(domain.getWeight()));
			explugnumText.setText(domain.getExpressLuggage() == null ? "" : String.valueOf(domain.getExpressLuggage()));
			explugweightText.setText(domain.getExpressLuggageWeight() == null ? "" : String.valueOf(domain.getExpressLuggageWeight()));
			animalnumText.setText(domain.getAnimalNumber() == null ? "" : String.valueOf(domain.getAnimalNumber()));
			viplugnumText.setText(domain.getVipLuggageNumber() == null ? "" : String.valueOf(domain.getVipLuggageNumber()));
			prioritylugnumText.setText(domain.getPriorityLuggageNumber() == null ? "" : String.valueOf(domain.getPriorityLuggageNumber()));
			totallugweightText.setText(domain.getTotalWeight() == null ? "" : String.valueOf(domain.getTotalWeight()));
			isolatelugnumText.setText(domain.getQuarantineLuggageNumber() == null ? "" : String.valueOf(domain.getQuarantineLuggageNumber()));
			transitlugnumText.setText(domain.getTransferLuggageNumber() == null ? "" : String.valueOf(domain.getTransferLuggageNumber()));
			viproomlugnumText.setText(domain.getVipRoomLuggageNumber() == null ? "" : String.valueOf(domain.getVipRoomLuggageNumber()));
			aircrewlugnumText.setText(domain.getAircrewNumber() == null ? "" : String.valueOf(domain.getAircrewNumber()));
			travelernumText.setText(domain.getTravelerNumber() == null ? "" : String.valueOf(domain.getTravelerNumber()));
			remarkText.setText(domain.getRemark() == null ? "" : String.valueOf(domain.getRemark()));
    	}
	}
}
