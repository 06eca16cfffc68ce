/*
 * Shows a searchable list of past flights. The user types a query through a custom keyboard dialog
 * and ticks one or more of three day checkboxes, and a search request for that query and date
 * range is sent through HTTPSendTask. When MyHandler receives message 11, displayFlightList reads
 * the results from FlightSearchListManager and turns each flight into one HashMap row.
 * FliSearchAdapter draws those rows in up to eight columns, whose keys come from
 * FlightHeaderMapManager. Columns are chosen and ordered in a drag-sort dialog, saved remotely and
 * applied locally on message 22; the header bar slides in on tap or fling and is hidden again by
 * message 84.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

public class SearchHisFlightActivity extends SherlockActivity{
	
	private EditText searchInput;
	private ListView flightListView;
	private ImageButton flisearch_but;
	/**
	 * Rows built by displayFlightList, one map per flight. FliSearchAdapter reads this list
	 * directly, so it must be refilled in place and then followed by notifyDataSetChanged rather
	 * than replaced.
	 */
	private ArrayList<HashMap<String, Object>> flightlistItem;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private LinearLayout flightHeaderLayout;
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;
	/**
	 * Number of checked headers, counted by displayHeaderTitle. A value above 4 shows the second
	 * header row and the second row of every list cell.
	 */
	private int headCount;
	private FliSearchAdapter fliSearchAdapter;
	private String inputStr;
	private String flightIdStr;
	/**
	 * Stays null until onCreateDialog builds dialog 5, so message 22 and getCheckedCount rely on
	 * that dialog having been built first.
	 */
	private FliHeaderAdapter listItemAdapterFlightHeader;
	/**
	 * Also set only when dialog 5 is built. FliHeaderAdapter.getView writes check marks into it,
	 * so that adapter works only while this field points at the dialog's list.
	 */
	private DragSortListView dragSortListView;
	
	private TextView firstdate_text;
	private TextView seconddate_text;
	private TextView thirddate_text;
    private CheckBox firstdate_cboxbut;
    private CheckBox seconddate_cboxbut;
    private CheckBox thirddate_cboxbut;
    private GestureDetector gestureDetector;
    
	/**
	 * Keys of the per-flight row maps; several are also used as intent extra names. Header codes
	 * from the column configuration are looked up in the same maps, so a column shows a value only
	 * when its code matches one of these keys or a key-node code.
	 */
	private final String FLIGHTID = "FLIGHTID";
	private final String ASSCFLIGHTID = "ASSCFLIGHTID";
	private final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
	private final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";
	private final String FLIGHTNO = "FLIGHTNO";
	private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
	private final String FLIGHTTIME = "FLIGHTTIME";
	private final String FLIGHTEXEDATE = "FLIGHTEXEDATE";
	private final String AODBALTERINTIME = "AODBALTERINTIME";
	private final String CDMALTERINTIME = "CDMALTERINTIME";
	private final String CDMALTERINTIMETOCOM = "CDMALTERINTIMETOCOM";
	private final String FLIGHTCRAFTNO = "FLIGHTCRAFTNO";
	private final String FLIGHTCRAFTSITE = "FLIGHTCRAFTSITE";
	private final String FLIGHTPROGRESSCODE = "FLIGHTPROGRESSCODE";
	private final String FLIGHTPROGRESSNAME = "FLIGHTPROGRESSNAME";
	private final String FLIGHTABNORMALCODE = "FLIGHTABNORMALCODE";
	private final String FLIGHTABNORMALNAME = "FLIGHTABNORMALNAME";
	private final String FLIGHTCRAFTTYPE = "FLIGHTCRAFTTYPE";
	private final String FLIGHTBELT = "FLIGHTBELT";
	private final String FLIGHTWAYS = "FLIGHTWAYS";
	private final String FLIGHTBORDINGGATE = "FLIGHTBORDINGGATE";
	private final String FLIGHTARRIVEGATE = "FLIGHTARRIVEGATE";
	private final String FLIGHTATTRIBUTE = "FLIGHTATTRIBUTE";
	private final String FLIGHTRUNWAY = "FLIGHTRUNWAY";
	
	/**
	 * Zero-based column that holds the progress text, or -1 when no shown column does. getView
	 * colours that column red when the row has an abnormal code and yellow otherwise.
	 */
	private int saveProgressStateIndex = -1;
	/**
	 * Zero-based column that holds the CDMALTERINTIME value, or -1 when it is not shown. getView
	 * sets that column's background from the time comparison.
	 */
	private int saveCDMAlterInTimeIndex = -1;
	
	/**
	 * Stays 0 until the first result list is drawn, so the adapter is attached once; later
	 * refreshes only notify it.
	 */
	private int refreshcount = 0;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView, so that the Sherlock action
		// bar and the inflated views use it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchhisflight);
		
		// The handler is published before anything else is set up, because the keyboard dialog and
		// the delayed hide threads reach the activity only through this global.
		GlobalVar.flightHisSearchHandler = new MyHandler();
		searchFlightInit();
		// setListener must run before listenerEvent: it creates the listener fields that
		// listenerEvent attaches, and in the other order null listeners would be set.
		setListener();
		listenerEvent();
		
		
		// Fills the header labels and the column indices from the stored header list, so the list
		// can be drawn as soon as results arrive.
		displayHeaderTitle();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the global makes the delayed hide threads, which check for null, post nothing
		// to this destroyed activity.
		GlobalVar.flightHisSearchHandler = null;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		// Returns true without adding any items; the action bar only shows its up arrow.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
    	switch (item.getItemId()) {
        // The up arrow closes the screen with the same exit animation as the back key.
        case android.R.id.home:    		
			finish();
			overridePendingTransition(
					R.anim.activity_hold,  
					R.anim.activity_slide_left_to_right); 
			ret = true;
        	break;
        default:
			ret = super.onOptionsItemSelected(item);
			break;			
    	}
		return ret;
	}
	
	/**
	 * Sets up the action bar with a white title, looks up every view, labels the three day
	 * checkboxes and starts with the header bar collapsed.
	 */
	private void searchFlightInit(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		SpannableString msp = new SpannableString("历史航班查询");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		searchInput = (EditText) findViewById(R.id.searchInput);
		// TYPE_NULL keeps the system soft keyboard from opening; text is typed through the custom
		// keyboard dialog that a touch opens instead.
		searchInput.setInputType(InputType.TYPE_NULL);
		flightListView = (ListView) findViewById(R.id.searchflightlist);
		flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);
		flightlistItem = new ArrayList<HashMap<String, Object>>();
		flightHeaderLayout = (LinearLayout) findViewById(R.id.flight_header);
		flight_header_1 = (LinearLayout) findViewById(R.id.flight_header_1);
		flight_header_2 = (LinearLayout) findViewById(R.id.flight_header_2);
		header_1 = (TextView) findViewById(R.id.header_1);
		header_2 = (TextView) findViewById(R.id.header_2);
		header_3 = (TextView) findViewById(R.id.header_3);
		header_4 = (TextView) findViewById(R.id.header_4);
		header_5 = (TextView) findViewById(R.id.header_5);
		header_6 = (TextView) findViewById(R.id.header_6);
		header_7 = (TextView) findViewById(R.id.header_7);
		header_8 = (TextView) findViewById(R.id.header_8);
		fliSearchAdapter = new FliSearchAdapter(SearchHisFlightActivity.this);
		
		firstdate_text = (TextView) findViewById(R.id.firstdate_text);
		seconddate_text = (TextView) findViewById(R.id.seconddate_text);
		thirddate_text = (TextView) findViewById(R.id.thirddate_text);
		
		// substring(5) drops the first five characters of each date for the label, while the full
		// string is what a search sends. For a string shaped yyyy-MM-dd, this leaves MM-dd.
		firstdate_text.setText(OperToolHelper.getInstance().get3YesDate().substring(5));
		seconddate_text.setText(OperToolHelper.getInstance().get2YesDate().substring(5));
		thirddate_text.setText(OperToolHelper.getInstance().get1YesDate().substring(5));
		
		firstdate_cboxbut = (CheckBox) findViewById(R.id.firstdate_cboxbut);
		seconddate_cboxbut = (CheckBox) findViewById(R.id.seconddate_cboxbut);
		thirddate_cboxbut = (CheckBox) findViewById(R.id.thirddate_cboxbut);
		flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);

		// The bar starts hidden and the collapsed strip is shown; a tap or a downward fling on the
		// strip reveals the bar.
		flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);
		// The detector receives events only through flight_header_hide_layout_tl and passes flings
		// to onGestureListener.
		gestureDetector = new GestureDetector(SearchHisFlightActivity.this,onGestureListener);
	}

	/**
	 * Back finishes the screen with the exit animation and then falls through into the home and
	 * menu case, so all three keys return true and are consumed. Any other key returns false, so
	 * default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(
					R.anim.activity_hold,  
					R.anim.activity_slide_left_to_right); 
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}
	
	/**
	 * Moves the dragged header within the adapter and then moves the list's check states the same
	 * way, so each check mark stays with its item. Example: drop(0, 2) on [A, B, C] removes A to
	 * give [B, C] and inserts it at 2 to give [B, C, A].
	 */
	private DragSortListView.DropListener onDrop=new DragSortListView.DropListener(){  
        @Override  
        public void drop(int from, int to) {  
        	WlFlightHeaderInfo item = listItemAdapterFlightHeader.getItem(from);
        	listItemAdapterFlightHeader.remove(item);
            listItemAdapterFlightHeader.insert(item, to);

            dragSortListView. moveCheckState(from , to);
        }   
    }; 
    
    /**
     * Only creates the listener objects and stores them in fields; listenerEvent attaches them
     * afterwards.
     */
    private void setListener(){
    	searchInput_tl = new OnTouchListener(){
    		@Override
			public boolean onTouch(View v, MotionEvent event) {						
				// Every touch event on the search box calls showDialog(1). Returning false lets
				// the EditText handle the touch as well.
				showDialog(1);
				return false;
			}
    	};
    	
    	flisearch_but_cl = new OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				// An empty query shows a toast, and neither the result list nor any request is
				// touched.
				if(searchInput.getText().length()<1){
					Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();	
				}else{	
					// Old results are cleared before the request is made, so a reply is not merged
					// with the previous search.
					FlightSearchListManager.getInstance().ClearFlightList();
					inputStr = searchInput.getText().toString();
					// The boxes are scanned from the oldest day to the newest: the first checked
					// box sets both start and end, and each later checked box only moves the end.
					// Example: with the first and third boxes checked, start is get3YesDate and
					// end is get1YesDate; with only the second box checked, both are get2YesDate.
					String startdateStr = "";
					String enddateStr = "";
					if(firstdate_cboxbut.isChecked()){
						startdateStr = OperToolHelper.getInstance().get3YesDate();
						enddateStr = OperToolHelper.getInstance().get3YesDate();
					}
					if(seconddate_cboxbut.isChecked()){
						if("".equals(startdateStr)){
							startdateStr = OperToolHelper.getInstance().get2YesDate();
							enddateStr = OperToolHelper.getInstance().get2YesDate();
						}else{
							enddateStr = OperToolHelper.getInstance().get2YesDate();
						}
					}
					if(thirddate_cboxbut.isChecked()){
						if("".equals(startdateStr)){
							startdateStr = OperToolHelper.getInstance().get1YesDate();
							enddateStr = OperToolHelper.getInstance().get1YesDate();
						}else{
							enddateStr = OperToolHelper.getInstance().get1YesDate();
						}
					}
					
					// With no box checked the start stays empty, so a toast is shown and no
					// request is sent.
					if("".equals(startdateStr)){
						Toast.makeText(getApplicationContext(), "请选择日期！", Toast.LENGTH_SHORT).show();	
					}else{
						// The request runs asynchronously through execute. This method does not
						// wait for it, and nothing in this block redraws the list.
						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendHisFlightSearch(startdateStr,enddateStr,inputStr),1,SearchHisFlightActivity.this);
				        sendTask.execute();
					}
			        
					
				}				
			}
		}; 
		

		// flightListView_icl is a field initializer, so it already exists when it is attached
		// here.
		flightListView.setOnItemClickListener(flightListView_icl);
		// A tap on the visible header bar opens dialog 5, where columns are chosen and ordered.
		flightHeaderLayout_cl = new OnClickListener() {
			@Override
			public void onClick(View arg0) {		
				showDialog(5);
			}
		};
		
		// Checking the first day while the third is checked also checks the second, so the ticked
		// days form one unbroken range, matching the single start-to-end range the search sends.
		firstdate_cboxbut_ocl = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked && thirddate_cboxbut.isChecked()){
					seconddate_cboxbut.setChecked(true);
				}
				
			}
		};
		
		// While the first and third days are both checked, the second is forced back on, so it
		// cannot be unticked between them. setChecked(true) on a box that is already checked
		// changes nothing, so this does not call itself again.
		seconddate_cboxbut_ocl = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(firstdate_cboxbut.isChecked() && thirddate_cboxbut.isChecked()){
					seconddate_cboxbut.setChecked(true);
				}
			}
		};
		
		// Mirrors the first checkbox rule: checking the third day while the first is checked also
		// checks the second.
		thirddate_cboxbut_ocl = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked && firstdate_cboxbut.isChecked()){
					seconddate_cboxbut.setChecked(true);
				}
				
			}
		};
		
		// A tap reveals the bar with a slide-down animation and starts a thread that posts message
		// 84 after ten seconds. Each tap starts its own thread, so several taps queue several hide
		// messages.
		flight_header_hide_layout_cl = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						SearchHisFlightActivity.this, R.anim.menu_slide_topdown));
				// hide the header again after 10 seconds
				new Thread(new Runnable(){
					@Override
					public void run() {
						try {
							Thread.sleep(10*1000);
							// The null check drops the message if onDestroy has cleared the
							// handler during the sleep.
							if(GlobalVar.flightHisSearchHandler != null){
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightHisSearchHandler.sendMessage(msg);
							}
							
						} catch (final Exception e) {
							e.printStackTrace();
						} 
						
					}
				}).start();
			}
		};
		
		flight_header_hide_layout_tl = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hands every touch on the collapsed strip to the gesture detector and returns its
				// result.
				return gestureDetector.onTouchEvent(event);
			}
		};
    }
    
	
	/**
	 * Attaches the listeners made in setListener. The list's item listener is attached in
	 * setListener itself.
	 */
	private void listenerEvent(){
		searchInput.setOnTouchListener(searchInput_tl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);
		
		firstdate_cboxbut.setOnCheckedChangeListener(firstdate_cboxbut_ocl);
		seconddate_cboxbut.setOnCheckedChangeListener(seconddate_cboxbut_ocl);
		thirddate_cboxbut.setOnCheckedChangeListener(thirddate_cboxbut_ocl);
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
	}
	
    /**
     * Builds dialog 1, the custom keyboard, or dialog 5, the column configuration. Each is sized
     * by screen width, and the back key calls removeDialog, so the next showDialog builds a new
     * instance.
     */
    @SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id, Bundle bundle)
    {
        Dialog dialog = null;
        // A final copy of the id, so the key listener below removes the dialog it belongs to.
        final int id_dlg = id;
		switch (id) {
        case 1:
        	dialog = new Dialog(SearchHisFlightActivity.this,R.style.popDialog);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            View  view= LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg,null);      
            // Connects the keyboard view to searchInput and to the handler. MyHandler's case 82
            // repeats the search-button logic, so a search can also be started by a message.
            KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,searchInput,GlobalVar.flightHisSearchHandler,"搜索");
            dialog.setContentView(view);
            Display displayabc = getWindowManager().getDefaultDisplay();
            // Width buckets: up to 500 gives 440x700, up to 800 gives 600x1000, and up to 1100
            // gives 850x1450; wider displays keep the window's own size. Example: a 720-wide
            // display gets 600x1000.
            if(displayabc.getWidth()<=500){
            	params.width = 440;
            	params.height = 700;
            }else if(displayabc.getWidth()<=800){
            	params.width = 600;
            	params.height = 1000;
            }else if(displayabc.getWidth()<=1100){
            	params.width = 850;
            	params.height = 1450;
            }
            dialog.getWindow().setAttributes(params);
            break;
        case 5:
        	dialog = new Dialog(this,R.style.popDialog);
        	WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
        	View  view1 = LayoutInflater.from(this).inflate(R.layout.flightheader_cfg_dlg,null);
        	// This list is filled nowhere else in the method; the dialog's content comes only from
        	// flightHeaderList.
        	ArrayList<HashMap<String, Object>> listItem_Header = new ArrayList<HashMap<String, Object>>();
    		listItem_Header.clear();
        	ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
        	Button ok_but = (Button) view1.findViewById(R.id.ok_but);
        	Button cancel_but = (Button) view1.findViewById(R.id.cancel_but);
        	dragSortListView = (DragSortListView) view1.findViewById(R.id.flightHeader_dragList);
        	dragSortListView.setDropListener(onDrop);
        	// The adapter is built on the list returned by getFlightHeaderList, so drags and
        	// toggles act on that list's items.
        	listItemAdapterFlightHeader = new FliHeaderAdapter(flightHeaderList);
        	dragSortListView.setAdapter(listItemAdapterFlightHeader);
        	
        	ok_but.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View arg0) {	
    				// At least one and at most eight headers must be checked, matching the eight
    				// column views.
    				int checkedTotal = getCheckedCount();
    				if(checkedTotal==0){
    					Toast.makeText(getApplicationContext(), "选择少于一个，请重新选择！", Toast.LENGTH_SHORT).show();	
    				}else if(checkedTotal>8){
    					Toast.makeText(getApplicationContext(), "选择不能超过8个，请重新选择！", Toast.LENGTH_SHORT).show();	
    				}else{
    					// Every header, checked or not, is sent in its current order. The dialog
    					// is removed right after the request starts, without waiting for any
    					// reply; local columns change only when message 22 is handled.
    					int size = listItemAdapterFlightHeader.getCount();
    		        	ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend= new ArrayList<WlFlightHeaderInfo>();
    		        	for (int i = 0; i < size; i++){
    		        		flightHeaderListtoSend.add((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(i));
    		        	}
    		        	Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();    
    		            Gson gson = new Gson();    
    		            String itemsStr = gson.toJson(flightHeaderListtoSend, listType);
    					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendFlightHeadSave(itemsStr),1,SearchHisFlightActivity.this);
                        sendTask.execute();
                        removeDialog(5);
    				}			
    				
    			}
    		}); 
        	
        	cancel_but.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View arg0) {	
    				removeDialog(5);
    			}
    		});
        	
        	dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                	// A tap flips the item's flag between "Y" and "N". The flag is what
                	// getCheckedCount, the save request and message 22 read.
                	if("Y".equals(((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(position)).getIschecked())){
                		((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(position)).setIschecked("N");
                	}else{
                		((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(position)).setIschecked("Y");
                	}
                 }
        	    }); 
        	
        	dialog.setContentView(view1);
            Display displaydrag = getWindowManager().getDefaultDisplay();
            // This dialog compares with < rather than <=, so a display exactly 500 wide gets
            // 600x1000 here but 440x700 for dialog 1. The largest bucket's height is 1350.
            if(displaydrag.getWidth()<500){
            	params1.width = 440;
            	params1.height = 700;
            }else if(displaydrag.getWidth()<800){
            	params1.width = 600;
            	params1.height = 1000;
            }else if(displaydrag.getWidth()<1100){
            	params1.width = 850;
            	params1.height = 1350;
            }
            dialog.getWindow().setAttributes(params1);
            break;
    	default:
	        break;
        }
        // Back removes the dialog and then falls through with the other listed keys, so all of
        // them are consumed. Any other key returns false and is handled normally.
        dialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
				boolean ret = true;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id_dlg);
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_MENU:	
				case KeyEvent.KEYCODE_CALL:	
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
					break;
				default:
					ret = false;	
					break;
				}
				return ret;
			}
		});
        // Touches outside the dialog do not cancel it; only the back key or its buttons close it.
        dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
                Integer.MIN_VALUE);
        dialog.show();
        return dialog;    
    }
	
    /**
     * Created in onCreate on the main thread, so it runs on the main looper. Messages posted from
     * background threads therefore run here on the UI thread.
     */
    class MyHandler extends Handler {
		public MyHandler() {
		}		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Redraws the result list from FlightSearchListManager.
			case 11:
				displayFlightList();
				break;
			case 20:
				finish();
				break;
			// Applies the configuration left in the dialog's adapter. It clears the labels, the
			// column map and the manager's header list, re-adds every header in dialog order, and
			// maps checked ones to columns 1 to 8 in order. Example: if only FLIGHTNO and then
			// FLIGHTTIME are checked, column 1 gets FLIGHTNO and column 2 gets FLIGHTTIME.
			case 22:
				int count = 0;
				header_1.setText("");
	            header_2.setText("");
	            header_3.setText("");
	            header_4.setText("");
	            header_5.setText("");
	            header_6.setText("");
	            header_7.setText("");
	            header_8.setText("");
	            FlightHeaderMapManager.getInstance().clearSet();
	            FlightHeaderSelectManager.getInstance().clearFlightHeaderList();
	            int size = listItemAdapterFlightHeader.getCount();
	            for (int i = 0; i < size; i++){
	            	WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(i);
	            	FlightHeaderSelectManager.getInstance().addFlightHeaderList(flightHeaderInfo);
	                if(flightHeaderInfo!=null && "Y".equals(flightHeaderInfo.getIschecked())){
	                	// contains() matches any code that includes the key. These indices are
	                	// only set here, never reset; displayHeaderTitle below resets and
	                	// recomputes them.
	                	if(flightHeaderInfo.getHeadcode().contains(FLIGHTPROGRESSNAME)){
							saveProgressStateIndex = count; 
						}
	                	if(flightHeaderInfo.getHeadcode().contains(CDMALTERINTIME)){
	                		saveCDMAlterInTimeIndex = count;
						}
						String code = flightHeaderInfo.getHeadcode();
	                	if(count==0){
	                		header_1.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(1, code);
	                	}else if(count==1){
	                		header_2.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(2, code);
	                	}else if(count==2){
	                		header_3.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(3, code);
	                	}else if(count==3){
	                		header_4.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(4, code);
	                	}else if(count==4){
	                		header_5.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(5, code);
	                	}else if(count==5){
	                		header_6.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(6, code);
	                	}else if(count==6){
	                		header_7.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(7, code);
	                	}else if(count==7){
	                		header_8.setText(flightHeaderInfo.getHeadname());
	                		FlightHeaderMapManager.getInstance().setFlightHeader(8, code);
	                	}
	                	count = count + 1;	
	                }
	            }
	    		// Recomputes the labels, headCount and both column indices from the manager's
	    		// list, and then redraws the rows with the new columns.
	    		displayHeaderTitle();
				displayFlightList();
				break;	
			// Hides the bar with a slide-up animation and shows the strip again. This runs even if
			// the bar is already hidden.
			case 84:
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						SearchHisFlightActivity.this, R.anim.menu_slide_topup));
				flightHeaderLayout.setVisibility(View.GONE);
				flight_header_hide_layout.setVisibility(View.VISIBLE);
				break;	
			// Repeats the search-button logic, including both toasts and the date range rules.
			case 82:
				if(searchInput.getText().length()<1){
					Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();	
				}else{	
					FlightSearchListManager.getInstance().ClearFlightList();
					inputStr = searchInput.getText().toString();
					String startdateStr = "";
					String enddateStr = "";
					if(firstdate_cboxbut.isChecked()){
						startdateStr = OperToolHelper.getInstance().get3YesDate();
						enddateStr = OperToolHelper.getInstance().get3YesDate();
					}
					if(seconddate_cboxbut.isChecked()){
						if("".equals(startdateStr)){
							startdateStr = OperToolHelper.getInstance().get2YesDate();
							enddateStr = OperToolHelper.getInstance().get2YesDate();
						}else{
							enddateStr = OperToolHelper.getInstance().get2YesDate();
						}
					}
					if(thirddate_cboxbut.isChecked()){
						if("".equals(startdateStr)){
							startdateStr = OperToolHelper.getInstance().get1YesDate();
							enddateStr = OperToolHelper.getInstance().get1YesDate();
						}else{
							enddateStr = OperToolHelper.getInstance().get1YesDate();
						}
					}
					
					if("".equals(startdateStr)){
						Toast.makeText(getApplicationContext(), "请选择日期！", Toast.LENGTH_SHORT).show();	
					}else{
						HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendHisFlightSearch(startdateStr,enddateStr,inputStr),1,SearchHisFlightActivity.this);
				        sendTask.execute();
					}
				}		
				break;
			default:
				break;
			}

		}

	}
    
    /**
     * Resets the labels, headCount and both indices, then walks the stored header list and gives
     * each checked header the next label. Checked headers past the eighth are still counted but
     * get no label.
     */
    private void displayHeaderTitle() {
    	ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
    	headCount = 0;
    	saveProgressStateIndex = -1;
    	saveCDMAlterInTimeIndex = -1;
    	header_1.setText("");
        header_2.setText("");
        header_3.setText("");
        header_4.setText("");
        header_5.setText("");
        header_6.setText("");
        header_7.setText("");
        header_8.setText("");
        while (itr.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = itr.next();
            if ("Y".equals(flightHeaderTmp.getIschecked())) {
            	// Progress is matched through three codes, because "FLIGHTALLINPROGRESSNAME" and
            	// "FLIGHTALLOUTPROGRESSNAME" do not contain "FLIGHTPROGRESSNAME". Message 22
            	// checks only the last one, which is why it calls this method afterwards.
            	if(flightHeaderTmp.getHeadcode().contains(FLIGHTPROGRESSNAME)
            			|| flightHeaderTmp.getHeadcode().contains("FLIGHTALLINPROGRESSNAME")
            			|| flightHeaderTmp.getHeadcode().contains("FLIGHTALLOUTPROGRESSNAME")){
					saveProgressStateIndex = headCount; 
				}
				if(flightHeaderTmp.getHeadcode().contains(CDMALTERINTIME)){
					saveCDMAlterInTimeIndex = headCount;
				}
            	if(headCount==0){
            		header_1.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==1){
            		header_2.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==2){
            		header_3.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==3){
            		header_4.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==4){
            		header_5.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==5){
            		header_6.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==6){
            		header_7.setText(flightHeaderTmp.getHeadname());
            	}else if(headCount==7){
            		header_8.setText(flightHeaderTmp.getHeadname());
            	}
            	headCount = headCount + 1;	
            }
            
		}
		
		// Five to eight checked headers show the second label row; one to four hide it.
		if(headCount>4){
			flight_header_2.setVisibility(View.VISIBLE);
		}else{
			flight_header_2.setVisibility(View.GONE);
		}
	}
    
    @SuppressWarnings("unchecked")
	private void displayFlightList() {
    	ArrayList<WlFlightInfo> searchFlightList = FlightSearchListManager.getInstance().GetFlightList();
    	if(searchFlightList!=null){
    		Collections.sort(searchFlightList,new SortList(0));
        	flightlistItem.clear();
    		ListIterator<WlFlightInfo> itr = searchFlightList.listIterator();
    		while (itr.hasNext()) {
    			WlFlightInfo flightInfo = itr.next();
    			HashMap<String, Object> flightMap = new HashMap<String, Object>();
    			flightMap.put(FLIGHTID, flightInfo.getFlightid());
    			flightMap.put(ASSCFLIGHTID, flightInfo.getAssociatedid());
    			flightMap.put(FLIGHTNO,flightInfo.getFlightno());
    			flightMap.put(FLIGHTISOFFIN,flightInfo.getIsoffin());
    			flightMap.put(ASSCFLIGHTNO,flightInfo.getAssociatedno());
    			flightMap.put(FLIGHTEXEDATE,flightInfo.getExecutedate());
    			flightMap.put(ASSCFLIGHTEXEDATE,flightInfo.getAssociateexecutedate());
    			// real time wins over altered time, altered time over scheduled time
    			String flightTime = "";
    			if(flightInfo.getScheduletime() != null && !flightInfo.getScheduletime().equals("")){
    				flightTime = flightInfo.getScheduletime();
    			}	
    			if(flightInfo.getAltertime() != null && !flightInfo.getAltertime().equals("")){
        			flightTime = flightInfo.getAltertime();
        			if("A".equals(flightInfo.getIsoffin())){
        				// The unaltered AODB time is stored only for arrivals ("A") with a
        				// non-empty alter time; getView compares it with the CDM time.
        				flightMap.put(AODBALTERINTIME,flightInfo.getAltertime());
        			}
        		}
    			if(flightInfo.getRealtime() != null && !flightInfo.getRealtime().equals("")){
        			flightTime = flightInfo.getRealtime();
        		}
    			// Any non-empty time must have at least 16 characters, or substring throws. For a
    			// string shaped yyyy-MM-dd HH:mm:ss, (11,16) gives HH:mm and (8,10) gives dd, so
    			// the cell reads HH:mm[dd].
    			if(flightTime.length()>0){   		
    				flightMap.put(FLIGHTTIME,flightTime.substring(11,16)+"["+flightTime.substring(8,10)+"]");
    			}
    			else{
    				flightMap.put(FLIGHTTIME,"");
    			}
    			
    			// CDMALTERINTIME holds the short display form and CDMALTERINTIMETOCOM the full
    			// string used for comparison. Both are empty for anything other than an arrival.
    			if(flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("") && "A".equals(flightInfo.getIsoffin())){
    				flightMap.put(CDMALTERINTIME,flightInfo.getCdmalterintime().substring(11,16)+"["+flightInfo.getCdmalterintime().substring(8,10)+"]");
    			}else{
    				flightMap.put(CDMALTERINTIME,"");
    			}
    			
    			if(flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("") && "A".equals(flightInfo.getIsoffin())){
    				flightMap.put(CDMALTERINTIMETOCOM,flightInfo.getCdmalterintime());
    			}else{
    				flightMap.put(CDMALTERINTIMETOCOM,"");
    			}
    			
    			flightMap.put(FLIGHTCRAFTTYPE, flightInfo.getCrafttype());
    			flightMap.put(FLIGHTCRAFTNO, flightInfo.getCraftno());
    			// getIsoffin must not be null here, because equals is called on the stored value.
    			// Values other than "A" and "D" leave FLIGHTCRAFTSITE absent, so that column shows
    			// empty.
    			if((flightMap.get(FLIGHTISOFFIN)).equals("A")){
    				flightMap.put(FLIGHTCRAFTSITE, flightInfo.getStands());
    			}
    			else if((flightMap.get(FLIGHTISOFFIN)).equals("D")){
    				flightMap.put(FLIGHTCRAFTSITE, flightInfo.getStands());
    			}
    			// The progress text is the mapped normal state, followed by a space and the mapped
    			// abnormal state when there is one. The abnormal code is also stored on its own,
    			// because its presence is what turns the column red.
    			String progressStr = "";
    			if(flightInfo.getNormalstate() != null && !flightInfo.getNormalstate().equals("")){
        			flightMap.put(FLIGHTPROGRESSCODE, flightInfo.getNormalstate());
        			progressStr += CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate());
        		}
    			if(flightInfo.getAbnormalstate() != null && !flightInfo.getAbnormalstate().equals("")){
        			flightMap.put(FLIGHTABNORMALCODE, flightInfo.getAbnormalstate());
        			progressStr += " ";
        			progressStr += CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate());
        		}
    			flightMap.put(FLIGHTPROGRESSNAME, progressStr);
    			
    			flightMap.put(FLIGHTBELT, flightInfo.getBelt());
    			flightMap.put(FLIGHTWAYS, flightInfo.getLuggageways());
    			flightMap.put(FLIGHTBORDINGGATE, flightInfo.getBordinggate());
    			flightMap.put(FLIGHTARRIVEGATE, flightInfo.getArrivegate());
    			// The raw attribute code is replaced by its display value before it is stored.
    			flightMap.put(FLIGHTATTRIBUTE, FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
    			flightMap.put(FLIGHTRUNWAY, flightInfo.getRunway());
    			
    			// Each key node's end time is stored under the node's own code, in the same short
    			// time form. A header whose code equals a node code can therefore show that time,
    			// and a node with no end time shows empty.
    			ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo.getFlightkeynodes();
    			if(flightkeynodes != null){
    				for(WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo: flightkeynodes){
    					String endTime = wlFlightKeyNodeInfo.getEndtime();
    					if(endTime != null && !"".equals(endTime)){
    						flightMap.put(wlFlightKeyNodeInfo.getCode(), endTime.substring(11,16)+"["+endTime.substring(8,10)+"]");
        				}else{
        					flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
        				}
        			}
    			}
    			flightlistItem.add(flightMap);
    		}
    		// The adapter is attached on the first draw, and later draws only notify it, so the
    		// list is not reset on every refresh.
    		if(refreshcount == 0){
    			flightListView.setAdapter(fliSearchAdapter);
    			refreshcount++;
    		}else{
    			fliSearchAdapter.notifyDataSetChanged();
    		}
    	}
	}
	private OnTouchListener searchInput_tl;
	private OnClickListener flisearch_but_cl;
	private OnCheckedChangeListener firstdate_cboxbut_ocl;
	private OnCheckedChangeListener seconddate_cboxbut_ocl;
	private OnCheckedChangeListener thirddate_cboxbut_ocl;
	private OnClickListener flightHeaderLayout_cl;
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private OnTouchListener flight_header_hide_layout_tl;
	/**
	 * Opens HisFlightDetailActivity for the tapped row, passing the flight's ids, number,
	 * execution dates and direction. The direction goes under the literal key "ISOFFIN", while the
	 * other extras use the row-map keys.
	 */
	private OnItemClickListener flightListView_icl = new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view,
                 int position, long id) {
             HashMap<String,Object> map = (HashMap<String,Object>)flightListView.getItemAtPosition(position);
             flightIdStr = (String) map.get(FLIGHTID);
             Intent intent = new Intent(SearchHisFlightActivity.this, HisFlightDetailActivity.class);
             intent.putExtra(FLIGHTID,flightIdStr);
             intent.putExtra("ISOFFIN",(String) map.get(FLIGHTISOFFIN));
             intent.putExtra(FLIGHTNO,(String) map.get(FLIGHTNO));
             intent.putExtra(ASSCFLIGHTID,(String) map.get(ASSCFLIGHTID));
             intent.putExtra(ASSCFLIGHTNO,(String) map.get(ASSCFLIGHTNO));
             intent.putExtra(FLIGHTEXEDATE,(String) map.get(FLIGHTEXEDATE));
             intent.putExtra(ASSCFLIGHTEXEDATE,(String) map.get(ASSCFLIGHTEXEDATE));
             SearchHisFlightActivity.this.startActivity(intent);
             SearchHisFlightActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold); 
         }

     };

    /**
     * Lists the column headers in dialog 5. super.getView creates or reuses the row, and the text
     * and check state are then taken from the item.
     */
    class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {

        public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> needReadList) {
            super(SearchHisFlightActivity.this, R.layout.drag_listview_item, R.id.flightHeaderChecked, needReadList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	View v = super.getView(position, convertView, parent);
        	FliHeaderHolder holder = null;
            // A holder is made only when super.getView returned a newly inflated view; a reused
            // view already carries one in its tag.
            if (v != convertView && v != null) {       
                holder = new FliHeaderHolder();
                CheckedTextView tv = (CheckedTextView) v.findViewById(R.id.flightHeaderChecked);
                holder.checkedTextView = tv;
                v.setTag(holder);
            }
            holder = (FliHeaderHolder) v.getTag();
            String headerName = ((WlFlightHeaderInfo)getItem(position)).getHeadname();
            holder.checkedTextView.setText(headerName);
            // The check mark is set on the list, not on the text view, so the list's check state
            // follows each item's "Y" flag.
            dragSortListView.setItemChecked(position, "Y".equals(((WlFlightHeaderInfo)getItem(position)).getIschecked()));
            return v;
        }
    }  
    
    public final class FliHeaderHolder {  
        public CheckedTextView checkedTextView;  
    }
    
    /**
     * Draws the rows in flightlistItem. Column keys, colours and row count are read from the
     * activity's fields at draw time, so a redraw picks up any change made to them.
     */
    class FliSearchAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        
        public FliSearchAdapter(Context context){
        	mInflater = LayoutInflater.from(context); 
        }
        
        @Override
        public int getCount() {
            return flightlistItem.size();
        }

        @Override
        public Object getItem(int position) {
            return flightlistItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	FliSearchViewHolder holder = null;
        	// The row layout is inflated only when there is no view to reuse, and its child views
        	// are cached in the tag.
        	if (convertView == null) {
        		holder = new FliSearchViewHolder();
                convertView = mInflater.inflate(R.layout.flightsearch_list, null);

                holder.fli_inOffList = (ImageView) convertView.findViewById(R.id.inOffList);
                holder.fli_oneList = (ScrollTextView) convertView.findViewById(R.id.oneList);
                holder.fli_twoList = (ScrollTextView) convertView.findViewById(R.id.twoList);
                holder.fli_threeList = (ScrollTextView) convertView.findViewById(R.id.threeList);
                holder.fli_fourList = (ScrollTextView) convertView.findViewById(R.id.fourList);
                holder.fli_fiveList = (ScrollTextView) convertView.findViewById(R.id.fiveList);
                holder.fli_sixList = (ScrollTextView) convertView.findViewById(R.id.sixList);
                holder.fli_sevenList = (ScrollTextView) convertView.findViewById(R.id.sevenList);
                holder.fli_eightList = (ScrollTextView) convertView.findViewById(R.id.eightList);
                holder.flight_layout_list1 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list1);
                holder.flight_layout_list2 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list2);

                convertView.setTag(holder);
            }else{
                holder = (FliSearchViewHolder)convertView.getTag();
            }
            // Rows whose position is out of range are returned as they are, without being filled.
            if(position<flightlistItem.size()){
            	if(headCount>4){
        			holder.flight_layout_list2.setVisibility(View.VISIBLE);
        		}else{
        			holder.flight_layout_list2.setVisibility(View.GONE);
        		}
            	// Only the column at saveProgressStateIndex is recoloured; when the index is -1 no
            	// column is touched.
            	String abnormalStateStr = (String) flightlistItem.get(position).get(FLIGHTABNORMALCODE);
            	if(abnormalStateStr!=null && !abnormalStateStr.equals("")){
    				if(saveProgressStateIndex==0){
    					holder.fli_oneList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==1){
    					holder.fli_twoList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==2){
    					holder.fli_threeList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==3){
    					holder.fli_fourList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==4){
    					holder.fli_fiveList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==5){
    					holder.fli_sixList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==6){
    					holder.fli_sevenList.setTextColor(Color.RED);
    				}else if(saveProgressStateIndex==7){
    					holder.fli_eightList.setTextColor(Color.RED);
    				}
    			}else{
    				if(saveProgressStateIndex==0){
    					holder.fli_oneList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==1){
    					holder.fli_twoList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==2){
    					holder.fli_threeList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==3){
    					holder.fli_fourList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==4){
    					holder.fli_fiveList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==5){
    					holder.fli_sixList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==6){
    					holder.fli_sevenList.setTextColor(Color.YELLOW);
    				}else if(saveProgressStateIndex==7){
    					holder.fli_eightList.setTextColor(Color.YELLOW);
    				}
    			}
            	String isOffInStr = (String) flightlistItem.get(position).get(FLIGHTISOFFIN);
        		if("A".equals(isOffInStr)){
        			holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_pressed);
        		}else if("D".equals(isOffInStr)){
        			holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_pressed);
        		}
        		if("A".equals(isOffInStr)){
        			// mark the CDM time when it differs from the AODB time by more than 5 minutes
    				String cdmAlterInTimeStr = (String) flightlistItem.get(position).get(CDMALTERINTIMETOCOM);
    				String aodbAlterInTimeStr = (String) flightlistItem.get(position).get(AODBALTERINTIME);
    				boolean isCdmAlterInTimeOverTime = false;
    				// CDM empty gives no mark. CDM set and AODB empty gives a mark. When both are
    				// set and parse to something other than -1, a gap above 300000 ms gives a
    				// mark. Example: a gap of 6 minutes is 360000 and marked; a gap of exactly 5
    				// minutes is 300000 and not marked.
    				if(cdmAlterInTimeStr!=null && !"".equals(cdmAlterInTimeStr)){
    					if(aodbAlterInTimeStr!=null && !"".equals(aodbAlterInTimeStr)){
    						long cdmAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(cdmAlterInTimeStr);
    						long aodbAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(aodbAlterInTimeStr);
    						if(cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1 && Math.abs(cdmAlterInTimeLong - aodbAlterInTimeLong)>300*1000){
    							isCdmAlterInTimeOverTime = true;
    						}
    					}else{
    						isCdmAlterInTimeOverTime = true;
    					}
    					
    				}
    				
    				if(isCdmAlterInTimeOverTime){
    					if(saveCDMAlterInTimeIndex==0){
        					holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==1){
        					holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==2){
        					holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==3){
        					holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==4){
        					holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==5){
        					holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==6){
        					holder.fli_sevenList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}else if(saveCDMAlterInTimeIndex==7){
        					holder.fli_eightList.setBackgroundColor(Color.parseColor("#CC0000"));
        				}
    				}else{
    					if(saveCDMAlterInTimeIndex==0){
        					holder.fli_oneList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==1){
        					holder.fli_twoList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==2){
        					holder.fli_threeList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==3){
        					holder.fli_fourList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==4){
        					holder.fli_fiveList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==5){
        					holder.fli_sixList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==6){
        					holder.fli_sevenList.setBackgroundColor(0);
        				}else if(saveCDMAlterInTimeIndex==7){
        					holder.fli_eightList.setBackgroundColor(0);
        				}
    				}    				
    			}else{
    				if(saveCDMAlterInTimeIndex==0){
    					holder.fli_oneList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==1){
    					holder.fli_twoList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==2){
    					holder.fli_threeList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==3){
    					holder.fli_fourList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==4){
    					holder.fli_fiveList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==5){
    					holder.fli_sixList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==6){
    					holder.fli_sevenList.setBackgroundColor(0);
    				}else if(saveCDMAlterInTimeIndex==7){
    					holder.fli_eightList.setBackgroundColor(0);
    				}
    			}
         
        		// Odd and even positions get different selectors, giving alternating row
        		// backgrounds.
        		if (position % 2 == 1) {
        			convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
        		} else if (position % 2 == 0) {
        			convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
        		}
        		// Each column's text is the row value under the code mapped to that column. A
        		// missing mapping or key yields null, which a TextView shows as empty.
        		holder.fli_oneList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(1)));
        		holder.fli_twoList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(2)));
    			holder.fli_threeList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(3)));
    			holder.fli_fourList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(4)));
    			holder.fli_fiveList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(5)));
    			holder.fli_sixList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(6)));
    			holder.fli_sevenList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(7)));
    			holder.fli_eightList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(8)));
    		}
            return convertView;
        }
    }  
    
    public final class FliSearchViewHolder {
        public ImageView fli_inOffList;
        public ScrollTextView fli_oneList;
        public ScrollTextView fli_twoList;
        public ScrollTextView fli_threeList;
        public ScrollTextView fli_fourList;
        public ScrollTextView fli_fiveList;
        public ScrollTextView fli_sixList;
        public ScrollTextView fli_sevenList;
        public ScrollTextView fli_eightList;
        public LinearLayout flight_layout_list1;
        public LinearLayout flight_layout_list2;
    }  
    
    /**
     * Counts headers flagged "Y" in the dialog adapter, skipping null items. An empty adapter
     * gives 0, which the OK button rejects.
     */
    private int getCheckedCount() {
        int size = listItemAdapterFlightHeader.getCount();
        int count = 0;
        for (int i = 0; i < size; i++) {
        	WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo) listItemAdapterFlightHeader.getItem(i);
            if (flightHeaderInfo!=null && "Y".equals(flightHeaderInfo.getIschecked())) {
                ++count;
            }
        }
        return count;
    }
    
    // a downward fling shows the header, which hides itself again after 10 seconds
    private OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() { 
        @Override 
        public boolean onFling(MotionEvent e1, MotionEvent e2, 
                float velocityX, float velocityY) { 
            // Only the vertical distance decides. Any fling with a positive y, meaning the finger
            // moved down, shows the bar whatever its length or horizontal drift.
            float x = e2.getX() - e1.getX(); 
            float y = e2.getY() - e1.getY(); 
            
            if (y > 0){ 
            	flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						SearchHisFlightActivity.this, R.anim.menu_slide_topdown));
				// Like the tap handler, this starts a thread that sleeps ten seconds and then
				// posts message 84 if the handler is still published.
				new Thread(new Runnable(){
             		@Override
	                 public void run() {
	                     try {
	                         Thread.sleep(10*1000);
	                         if(GlobalVar.flightHisSearchHandler != null){
	                        	 Message msg = Message.obtain();
							     msg.what = 84;
							     GlobalVar.flightHisSearchHandler.sendMessage(msg);
	                         }
							 
	                     } catch (final Exception e) {
	                         e.printStackTrace();
	                     } 
	                 }
             }).start();
            } 
            // Returns true for every fling, so the gesture detector reports each fling as handled.
            return true; 
        } 
    }; 
    
    
}
