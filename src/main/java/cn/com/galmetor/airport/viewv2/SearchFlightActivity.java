package cn.com.galmetor.airport.viewv2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobeta.android.dslv.DragSortListView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Flight search screen: it registers itself in GlobalVar.flightSearchHandler while it exists and
 * clears that reference in onDestroy.
 */
public class SearchFlightActivity extends SherlockActivity{
	
	private Button airwayFiltCfg_but;
	private View.OnClickListener airwayFiltCfg_but_cl;
	private Button flightFiltCfg_but;
	private View.OnClickListener flightFiltCfg_but_cl;
	private Spinner flisearch_pinner;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	private EditText searchInput;
	private View.OnTouchListener searchInput_tl;
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private CheckBox isfilt_cboxbut;
	private RadioButton allflight_but;
	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	private PullToRefreshListView flightRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;
	private FliSearchAdapter fliSearchAdapter;
	private ArrayList<HashMap<String,Object>> flightlistItem;	
	private int flisearchspinner_state = 0;
	
	private LinearLayout flightHeaderLayout;
	private View.OnClickListener flightHeaderLayout_cl;
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	
	private int saveProgressStateIndex=-1;
	private int saveCDMAlterInTimeIndex=-1;
	private String flightIdStr;
	private String saveAreaId="";
	private String saveCraftSites="";
	private String inputStr;
	private String flightIsOffInStr;
	private String flightNoStr;
	private String flightExeDateStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;
	private String isInclude;
	private String saveTimestampId="";
	
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private DragSortListView dragSortListView;
	private AdapterView.OnItemClickListener dragSortListView_icl;
	private GestureDetector gestureDetector;
	
	private int refreshcount = 0;  
    private int headCount;
    private int inoutflightstate = 0;
	
	private ArrayList<WlAirwayInfo> airwayBaseList = new ArrayList<WlAirwayInfo>();
    private ArrayList<String> airwayCheckList = new ArrayList<String>();
    private BaseAdapter airwayCaseAdapter;
    private ArrayList<String> airwayCaseList;
    private String currentMyAirwayCase;
    private ListView areaSelectListView = null;
    private ArrayList<String> areaSelectArrayList = null;
    private ListView timestampSelectListView = null;
    private String myCaseSaveType = "";
    
    private final String FLIGHTID = "FLIGHTID";
    private final String ASSCFLIGHTID = "ASSCFLIGHTID";
    private final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
    private final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";
    private final String FLIGHTNO = "FLIGHTNO";
    private final String FLIGHTEXEDATE = "FLIGHTEXEDATE";
    private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
    private final String FLIGHTTIME = "FLIGHTTIME";
    private final String AODBALTERINTIME = "AODBALTERINTIME";
    private final String CDMALTERINTIMETOCOM = "CDMALTERINTIMETOCOM";
    private final String CDMALTERINTIME = "CDMALTERINTIME";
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
    private final String ISAGREE = "ISAGREE";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// The theme must be set before super.onCreate, or it will not apply to this window.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_searchflight);

		// The handler is registered before the views and listeners are set up, so anything they
		// post through GlobalVar can reach it.
		GlobalVar.flightSearchHandler = new MyHandler();
		searchFlightInit();
		setListener();		
		listenerEvent();
		displayHeaderTitle();
   	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared handler lets the fling timer thread see that this screen is gone and
		// skip its send.
		GlobalVar.flightSearchHandler = null;
	}
	
	@Override  
    public boolean onCreateOptionsMenu(Menu menu) {  	  
        // No menu items are added; returning true only keeps the (empty) options menu enabled.
        return true;  
    }  

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {  
        // The action bar up arrow closes the screen with the same slide-out animation as the back
        // key.
        case android.R.id.home:  
        	finish();
        	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right); 
	        	ret = true;
            break;  
        default: 
        	ret = super.onOptionsItemSelected(item);
            break;
		}  
		return ret;
	}
	
	private void searchFlightInit(){
		// The home icon is hidden, but the up arrow stays, because home-as-up is enabled.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));		
		
		SpannableString msp = new SpannableString("航班查询");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		View searchView = LayoutInflater.from(this).inflate(R.layout.flight_search_bar, null);
		getSupportActionBar().setCustomView(searchView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		// These two buttons live in the custom action bar view, so they are looked up in
		// searchView; the other views come from the activity layout.
		flightFiltCfg_but = (Button) searchView.findViewById(R.id.flightFiltCfg_but);
		airwayFiltCfg_but = (Button) searchView.findViewById(R.id.airwayFiltCfg_but);
		flisearch_pinner = (Spinner) findViewById(R.id.selType);          
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.flightsearch, R.layout.spinner_textview);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        flisearch_pinner.setAdapter(adapter);
        
        searchInput = (EditText) findViewById(R.id.searchInput);
        // TYPE_NULL keeps the soft keyboard from opening when this field gets focus.
        searchInput.setInputType(InputType.TYPE_NULL);
        arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
        allflight_but = (RadioButton) findViewById(R.id.allflight_but);
        arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
        depflight_but = (RadioButton) findViewById(R.id.depflight_but);
        flightRefreshListView = (PullToRefreshListView) findViewById(R.id.searchflightlist);
        // Only pulling up at the end of the list triggers a refresh; pulling down at the top does
        // nothing.
        flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        flightListView = flightRefreshListView.getRefreshableView();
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
               
        fliSearchAdapter = new FliSearchAdapter(this);
        
        isfilt_cboxbut = (CheckBox) findViewById(R.id.isfilt_cboxbut);
        
        flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
        // The flight header starts hidden, with the small hide layout shown in its place; a
        // downward fling swaps them.
        flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);
		
		// onGestureListener is a field initializer, so it is already set by the time onCreate
		// runs.
		gestureDetector = new GestureDetector(SearchFlightActivity.this, onGestureListener);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        switch (keyCode) {  
        case KeyEvent.KEYCODE_MENU:  
            break;  
        // Menu and home are consumed here and do nothing; any key not listed returns false without
        // calling super.
        case KeyEvent.KEYCODE_HOME:  
            break;  
        case KeyEvent.KEYCODE_BACK:  
        	// Back closes the screen directly, using the same exit animation as the up arrow.
        	finish();
        	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right); 
        	break;  
        default:  
        	return false;
        }  
        return true;  
    }

	// A downward fling shows the flight header; it is hidden again after 10 seconds
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			// Only a fling with a downward component counts; upward flings are ignored but still
			// consumed by the final return true.
			if (y > 0) {
				flightHeaderLayout.setVisibility(View.VISIBLE);
		        flight_header_hide_layout.setVisibility(View.GONE);
		        
		        flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						SearchFlightActivity.this, R.anim.menu_slide_topdown)); 
		        
		        // Each downward fling starts its own timer thread, so several quick flings send
		        // several messages.
		        new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10000);
							// The handler is checked after the sleep; if onDestroy ran during
							// those 10 seconds it is null and nothing is sent.
							if (GlobalVar.flightSearchHandler != null){
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightSearchHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
		        }).start();
			}
			// The fling is always reported as handled, whatever its direction.
			return true;
		}
	};
	
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// The item is removed before it is reinserted, so 'to' indexes the shorter list.
			// Example: moving 2 to 5 in 7 items leaves 6 items, and the item lands at index 5.
			WlFlightHeaderInfo item = listItemAdapterFlightHeader.getItem(from);
			listItemAdapterFlightHeader.remove(item);
			listItemAdapterFlightHeader.insert(item, to);
			// Moving the check state as well keeps each checkbox with its row after the reorder.
			dragSortListView.moveCheckState(from, to);
		}
	};

}
