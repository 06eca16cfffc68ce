package cn.com.galmetor.airport.viewv2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.fragment.MainMenuFragment;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.view.MenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends SlidingFragmentActivity  {
	private ImageButton addflight_but;
	protected MainMenuFragment agsMainMenuFragment;
	private Button airwayFiltCfg_but;
	private RadioButton allflight_but;
	private Button allselect_but;
	private Button allunselect_but;
	private ScrollTextView areaselectText;
	private RadioGroup arrdep_select;
	private RadioButton arrflight_but;
	private CheckBox autoconcern_cboxbut;
	private Button cancel_but;
	private Button clear_but;
	private LinearLayout concern_add_layout;
	private RadioButton concern_allflight_but;
	private RadioGroup concern_arrdep_select;
	private RadioButton concern_arrflight_but;
	private RadioButton concern_depflight_but;
	private RelativeLayout concern_flight_layout;
	private LinearLayout concern_remove_layout;
	private Button concern_searchrange_but;
	private RadioButton conternflight_but;
	private ArrayList<String> controlpoints;
	private RadioButton depflight_but;
	private Button edit_but;
	private FliSearchAdapter fliSearchAdapter;
	private ArrayList<String> flightCheckList;
	private Button flightFiltCfg_but;
	private LinearLayout flightHeaderLayout;
	private ListView flightListView;
	private PullToRefreshListView flightRefreshListView;
	private LinearLayout flightSearchHeaderLayout;
	private ListView flightSearchListView;
	private ArrayList<HashMap<String, Object>> flightSearchlistItem;
	private LinearLayout flight_header_1;
	private LinearLayout flight_header_2;
	private LinearLayout flight_header_hide_layout;
	private LinearLayout flight_search_header_1;
	private LinearLayout flight_search_header_2;
	private LinearLayout flight_search_header_hide_layout;
	private ArrayList<HashMap<String, Object>> flightlistItem;
	private ImageButton flisearch_but;
	private Button flisearch_dropdown_but;
	private Spinner flisearch_pinner;
	private ListView flisearchrecordListView;
	private GestureDetector gestureDetector;
	private GestureDetector gestureSearchDetector;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private TextView headersearch_1;
	private TextView headersearch_2;
	private TextView headersearch_3;
	private TextView headersearch_4;
	private TextView headersearch_5;
	private TextView headersearch_6;
	private TextView headersearch_7;
	private TextView headersearch_8;
	private CheckBox isfilt_cboxbut;
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList;
	private PendingIntent mPendingIntent;
	private RadioGroup main_function_select;
	private ImageButton message_but;
	private BaseAdapter myFlightAdapter;
	private BaseExpandableListAdapter myTaskAdapter;
	private ImageButton myflight_refresh_but;
	private ImageButton mytask_refresh_but;
	private NfcAdapter nfcAdapter;
	private Button remove_but;
	private EditText searchInput;
	private LinearLayout search_flight_layout;
	private RadioButton searchflight_but;
	private Button searchrange_but;
	private ScrollTextView serviceAreaselectText;
	private ExpandableListView taskList;
	private View v_Child;
	private RadioButton worktask_but;
	private RelativeLayout worktask_layout;
	private ListView worktasklist;
	private boolean isEdit = false;
	private GestureDetector.OnGestureListener onGestureListener;
		
	// 开启GPS采集服务
	private void startGPS() {
		// An implicit intent matched by action; stopGPS() must use the same action string, or
		// stopService will not reach the same service.
		Intent gpsService = new Intent();
		gpsService.setAction("cn.com.galmetor.gps.generate");
		startService(gpsService);
	}

	// 关闭GPS采集服务
	private void stopGPS() {
		Intent gpsService = new Intent();
		gpsService.setAction("cn.com.galmetor.gps.generate");
		stopService(gpsService);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtnVal = true;

		// The home (logo) item opens or closes the sliding menu; every other item is passed to the
		// superclass, and its return value is returned.
		switch (item.getItemId()) {
		// 菜单列表
		case android.R.id.home:
			toggle();
			break;
		default:
			rtnVal = super.onOptionsItemSelected(item);
		}
		
		return rtnVal;
	}
	
	// 读取航班查询范围配置，并调用FlightSearchRangeManager进行初始化
	private void FlightSearchRangeInit() {
		FlightSearchRangeManager.getInstance().initFlightSearchRange();
		
		// Any saved start/end codes are applied after initFlightSearchRange(), so they override
		// whatever that call sets; the defaults below are used only when nothing has been saved
		// under these keys.
		SharedPreferences setPref = this.getSharedPreferences("FLISEARCHRANGE_PREF", Context.MODE_PRIVATE);
		
		// 航班查询起始状态
		String preStartCode = setPref.getString("PREF_FLIRANGE_STARTCODE", "001PREARR15");
		FlightSearchRangeManager.getInstance().setStartCode(preStartCode);
		
		// 航班查询终止状态
		String preEndCode = setPref.getString("PREF_FLIRANGE_ENDCODE", "999DEPARTED");
		FlightSearchRangeManager.getInstance().setEndCode(preEndCode);
	}

	// 滑动菜单初始化
	private void SlideMenuInit() {
		// The menu fragment fills R.id.menu_frame inside the behind view, so that view must be set
		// before the transaction is committed.
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		agsMainMenuFragment = new MainMenuFragment();
		t.replace(R.id.menu_frame, agsMainMenuFragment);
		t.commit();

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 0.35 is the fade applied to the behind menu while it slides; full-screen touch mode lets
		// a swipe anywhere on the content open it.
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	// 主页面初始化
	private void MainInit() {
		// 设置左上角菜单单选列表
		getSupportActionBar().setLogo(R.drawable.menulist);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		// The span covers the whole string, which is empty here, so the title is blank.
		SpannableString msp = new SpannableString(""); 
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		getSupportActionBar().setTitle(msp);
		
		// 设置功能选择按钮组
		View v = LayoutInflater.from(this).inflate(R.layout.main_bar, null);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);       

		flightListView = (ListView)findViewById(R.id.concernflightlist);
		flightlistItem = new ArrayList<HashMap<String, Object>>();
		
		main_function_select = (RadioGroup) v.findViewById(R.id.main_function_select);
		conternflight_but = (RadioButton) v.findViewById(R.id.conternflight_but);
		worktask_but = (RadioButton) v.findViewById(R.id.worktask_but);
		searchflight_but = (RadioButton) v.findViewById(R.id.searchflight_but);
		concern_flight_layout= (RelativeLayout) findViewById(R.id.concern_flight_layout);
		worktask_layout = (RelativeLayout)findViewById(R.id.worktask_layout);
		search_flight_layout = (LinearLayout)findViewById(R.id.search_flight_layout);
		message_but = (ImageButton) v.findViewById(R.id.message_but);
		addflight_but = (ImageButton) findViewById(R.id.addflight_but);		
		edit_but = (Button) findViewById(R.id.edit_but);	
		clear_but = (Button) findViewById(R.id.clear_but);	
		// The label follows the current isEdit flag, so re-running this init keeps the button text
		// consistent with the mode.
		if(isEdit) {
			edit_but.setText(R.string.finish);
		} else {
			edit_but.setText(R.string.edit);
		}
		
		worktasklist = (ListView) findViewById(R.id.worktasklist);

		flightHeaderLayout = (LinearLayout)findViewById(R.id.flight_header);
		flight_header_1 = (LinearLayout)findViewById(R.id.flight_header_1);
		flight_header_2 = (LinearLayout)findViewById(R.id.flight_header_2);
		header_1 = (TextView) findViewById(R.id.header_1);
		header_2 = (TextView) findViewById(R.id.header_2);
		header_3 = (TextView) findViewById(R.id.header_3);
		header_4 = (TextView) findViewById(R.id.header_4);
		header_5 = (TextView) findViewById(R.id.header_5);
		header_6 = (TextView) findViewById(R.id.header_6);
		header_7 = (TextView) findViewById(R.id.header_7);
		header_8 = (TextView) findViewById(R.id.header_8);
		flightCheckList = MyFlightListManager.getInstance().GetFlightIdList();
		concern_add_layout = (LinearLayout) findViewById(R.id.concern_add_layout);
		concern_remove_layout = (LinearLayout) findViewById(R.id.concern_remove_layout);
		concern_arrdep_select = (RadioGroup) findViewById(R.id.concern_arrdep_select);
		concern_allflight_but = (RadioButton) findViewById(R.id.concern_allflight_but);
		concern_arrflight_but = (RadioButton) findViewById(R.id.concern_arrflight_but);
		concern_depflight_but = (RadioButton) findViewById(R.id.concern_depflight_but);
		concern_searchrange_but = (Button)findViewById(R.id.concern_searchrange_but);
		cancel_but = (Button) findViewById(R.id.cancel_but);	
		allselect_but = (Button) findViewById(R.id.allselect_but);	
		allunselect_but = (Button) findViewById(R.id.allunselect_but);	
		remove_but = (Button) findViewById(R.id.remove_but);	
		// The same view id is also looked up above as worktasklist; ExpandableListView extends
		// ListView, so both casts succeed on one view.
		taskList = (ExpandableListView) findViewById(R.id.worktasklist);
		myflight_refresh_but = (ImageButton) findViewById(R.id.myflight_refresh_but);
		mytask_refresh_but = (ImageButton) findViewById(R.id.mytask_refresh_but);
		listItem_flightTaskKeyList = new ArrayList<WlFlightTaskKeyListInfo>();
		myFlightAdapter = new FliConcernAdapter(this);
		flightListView.setAdapter(myFlightAdapter);
		
		myTaskAdapter = new FliTaskListAdapter(this);
		taskList.setAdapter(myTaskAdapter);
		
		autoconcern_cboxbut = (CheckBox) findViewById(R.id.autoconcern_cboxbut);
		areaselectText = (ScrollTextView)findViewById(R.id.areaselectText);
		serviceAreaselectText= (ScrollTextView)findViewById(R.id.currentServiceAreaselectText);
		
		// Auto-concern is reset to unchecked every time the main page is initialised.
		DynamicConfig.getInstance().SetDynamicArgBoolean("ISAUTOCONCERNCHECKED", false);
		flight_header_hide_layout = (LinearLayout) findViewById(R.id.flight_header_hide);
		// Both headers start collapsed: only the hide layout is shown and the full header is gone.
		flight_header_hide_layout.setVisibility(View.VISIBLE);
		flightHeaderLayout.setVisibility(View.GONE);
		
		// The detector keeps the listener the field holds at this moment; assigning
		// onGestureListener afterwards does not reach this detector or gestureSearchDetector.
		gestureDetector = new GestureDetector(this, onGestureListener);
		
		flightFiltCfg_but = (Button) findViewById(R.id.flightFiltCfg_but);
		airwayFiltCfg_but = (Button) findViewById(R.id.airwayFiltCfg_but);
		
		searchrange_but = (Button)findViewById(R.id.searchrange_but);
		
		flisearch_pinner = (Spinner) findViewById(R.id.selType);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.flightsearch, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		flisearch_pinner.setAdapter(adapter);
		
		searchInput = (EditText) findViewById(R.id.searchInput);
		// TYPE_NULL keeps the soft keyboard from opening for this field.
		searchInput.setInputType(InputType.TYPE_NULL);
		
		flisearch_dropdown_but = (Button)findViewById(R.id.flisearch_dropdown_but);
		
		arrdep_select = (RadioGroup) findViewById(R.id.arrdep_select);
		allflight_but = (RadioButton) findViewById(R.id.allflight_but);
		arrflight_but = (RadioButton) findViewById(R.id.arrflight_but);
		depflight_but = (RadioButton) findViewById(R.id.depflight_but);
		flightRefreshListView= (PullToRefreshListView)findViewById(R.id.searchflightlist);
		// Refresh is triggered only by pulling at the bottom of the search list.
		flightRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		flightSearchListView = flightRefreshListView.getRefreshableView();
		flisearch_but = (ImageButton) findViewById(R.id.flisearch_but);		
		flightSearchlistItem = new ArrayList<HashMap<String, Object>>();
		flightSearchHeaderLayout = (LinearLayout)findViewById(R.id.flightsearch_header);
		flight_search_header_1 = (LinearLayout)findViewById(R.id.flightsearch_header_1);
		flight_search_header_2 = (LinearLayout)findViewById(R.id.flightsearch_header_2);
		headersearch_1 = (TextView) findViewById(R.id.headersearch_1);
		headersearch_2 = (TextView) findViewById(R.id.headersearch_2);
		headersearch_3 = (TextView) findViewById(R.id.headersearch_3);
		headersearch_4 = (TextView) findViewById(R.id.headersearch_4);
		headersearch_5 = (TextView) findViewById(R.id.headersearch_5);
		headersearch_6 = (TextView) findViewById(R.id.headersearch_6);
		headersearch_7 = (TextView) findViewById(R.id.headersearch_7);
		headersearch_8 = (TextView) findViewById(R.id.headersearch_8);
		
		fliSearchAdapter = new FliSearchAdapter(this);
		
		isfilt_cboxbut = (CheckBox)findViewById(R.id.isfilt_cboxbut);
		
		flight_search_header_hide_layout = (LinearLayout) findViewById(R.id.flightsearch_header_hide);
		flight_search_header_hide_layout.setVisibility(View.VISIBLE);
		flightSearchHeaderLayout.setVisibility(View.GONE);
		
		gestureSearchDetector = new GestureDetector(this, onGestureListener);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		v_Child = inflater.inflate(R.layout.flisearchrecordlistview, null);
		flisearchrecordListView = (ListView) v_Child.findViewById(R.id.flisearchrecordList);
		
		//NFC Adapter
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// A null adapter means the device has no NFC; a disabled adapter is still non-null, and
		// the user is sent to the system NFC settings.
		if (nfcAdapter == null) {
			Toast.makeText(MainActivity.this, "设备不支持NFC",
					Toast.LENGTH_SHORT).show();
		} else if (!nfcAdapter.isEnabled()) {
			Toast.makeText(MainActivity.this, "请在系统设置中先启用NFC功能！",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
			startActivity(intent);
		}
		
		// The intent points back at this same activity class; request code and flags are both 0.
		mPendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, getClass()), 0);
	}
	
	@Override
    public void onNewIntent(Intent intent) {
        String action = intent.getAction();
        
        // Any of the three NFC discovery actions is handled the same way; other intents are
        // ignored.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
        	Tag nfcTag = (Tag)intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        	if(nfcTag != null){
        		byte[] addr_byte = nfcTag.getId();
        		String addr_val = bytesToHexString(addr_byte);
        		// A query is sent only for a tag with a non-empty ID. The tag is stored in
        		// EquipmentManager before the request goes out.
        		if(addr_val != null && addr_val.length() > 0) {
        			EquipmentManager.getInstance().setCurrentTag(nfcTag);
        			HTTPSendTask eqTask = new HTTPSendTask(MsgSendContent.getInstance()
		    				.sendEquipmentQueryByNfc(addr_val), 1, this);
        			eqTask.execute();
        		}
        	}
        }
    }
	
	/**
	 * Returns lowercase hex, two characters per byte, e.g. {0x0A, (byte)0xFF} gives "0aff";
	 * returns null for a null or empty array.
	 */
	private String bytesToHexString(byte[] src){
	    StringBuilder stringBuilder = new StringBuilder("");  
	    if (src == null || src.length <= 0) {  
	        return null;  
	    }  
	    char[] buffer = new char[2];  
	    for (int i = 0; i < src.length; i++) {  
	        // The byte is sign-extended to int before the shift, so the mask is what keeps only
	        // the high nibble: (byte)0xFF is -1, -1 >>> 4 is 0x0FFFFFFF, and & 0x0F gives 15, 'f'.
	        buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
	        buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
	        System.out.println(buffer);
	        stringBuilder.append(buffer);
	    }  
	    return stringBuilder.toString();  
	}
	
	// 读取设置参数
	private void readSystemSet() {
		SharedPreferences setPref = this.getSharedPreferences("SYSTEMSET_PREF", Context.MODE_PRIVATE);
		
		// 震动
		boolean vibState = setPref.getBoolean("PREF_VIB", true);
		DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_VIB", vibState);
		
		// 提示音
		boolean soundState = setPref.getBoolean("PREF_SOUND", true);
		DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_SOUND", soundState);
	}
	
	//根据权限表为按钮赋视图
	private void rightControl() {
		// With no actor info, visibility is left as the layout defines it and none of the dynamic
		// args below are set.
		if(UserActorsListManager.getInstance().getUserActorsInfo() != null){
			controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
			// A control point present in the list hides the item; absent means shown.
			if(!controlpoints.contains("widget/MainActivity/worktask_but")){
				worktask_but.setVisibility(View.VISIBLE);
				worktask_but.setChecked(true);
				worktask_layout.setVisibility(View.VISIBLE);
			}else{
				worktask_but.setVisibility(View.GONE);
				worktask_layout.setVisibility(View.GONE);
			}
			// Checked after worktask_but, so when both are shown this one ends up checked if they
			// share the same RadioGroup.
			if(!controlpoints.contains("widget/MainActivity/conternflight_but")){
				conternflight_but.setVisibility(View.VISIBLE);
				concern_flight_layout.setVisibility(View.VISIBLE);
				conternflight_but.setChecked(true);
			}else{
				conternflight_but.setVisibility(View.GONE);
				concern_flight_layout.setVisibility(View.GONE);
			}
			
			if(!controlpoints.contains("widget/MainActivity/message_but")){
				message_but.setVisibility(View.VISIBLE);
			}else{
				message_but.setVisibility(View.GONE);
			}
			
			//权限表控制保障地点和行李服务站
			if(!controlpoints.contains("menulist/pickluggage/service")) {
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/service");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			if(!controlpoints.contains("menulist/pickluggage/load")) {
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/load");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			if(!controlpoints.contains("menulist/pickluggage/loaddispatch")) {
				DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/loaddispatch");
				DynamicConfig.getInstance().SetDynamicArg("CURRENT_DATE", OperToolHelper.getInstance().getYesDate());
			}
			
		}
	}
}
