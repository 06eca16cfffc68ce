package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Main screen activity: holds the main screen views and their listeners,
 * reads per-user yes/no and value preferences, and handles hardware keys.
 */
public class MainActivity extends SlidingFragmentActivity{
	
	private RadioGroup main_function_select;
	private ImageButton message_but;
	private ImageButton addflight_but;
	private Button edit_but;
	private LinearLayout flightHeaderLayout;
	private Button cancel_but;
	private Button allselect_but;
	private Button allunselect_but;
	private Button remove_but;
	private Button clear_but;
	private ImageButton myflight_refresh_but;
	private ImageButton mytask_refresh_but;
	private ExpandableListView taskList;
	private CheckBox autoconcern_cboxbut;
	private ScrollTextView areaselectText;
	private ScrollTextView serviceAreaselectText;
	private LinearLayout flight_header_hide_layout;
	private RadioGroup concern_arrdep_select;
	private Button concern_searchrange_but;
	private EditText searchInput;
	private RadioGroup arrdep_select;
	private ListView flightSearchListView;
	private ImageButton flisearch_but;
	private Spinner flisearch_pinner;
	private LinearLayout flightSearchHeaderLayout;
	private Button flightFiltCfg_but;
	private Button airwayFiltCfg_but;
	private Button searchrange_but;
	private PullToRefreshListView flightRefreshListView;
	private LinearLayout flight_search_header_hide_layout;
	private Button flisearch_dropdown_but;
	
	private RadioGroup.OnCheckedChangeListener 	main_function_select_ccl;
	private View.OnClickListener 				message_but_cl;
	private View.OnClickListener addflight_but_cl;
	private View.OnClickListener edit_but_cl;
	private View.OnClickListener flightHeaderLayout_cl;
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener allselect_but_cl;
	private View.OnClickListener allunselect_but_cl;
	private View.OnClickListener remove_but_cl;
	private View.OnClickListener clear_but_cl;
	private View.OnClickListener myflight_refresh_but_cl;
	private View.OnClickListener mytask_refresh_but_cl;
	private ExpandableListView.OnGroupExpandListener taskList_ogel;
	private ExpandableListView.OnGroupCollapseListener taskList_ogcl;
	private View.OnClickListener autoconcern_cboxbut_cl;
	private View.OnTouchListener areaselectText_tl;
	private View.OnTouchListener serviceAreaselectText_tl;
	private View.OnClickListener flight_header_hide_layout_cl;
	private RadioGroup.OnCheckedChangeListener concern_arrdep_select_Listener;
	private View.OnClickListener concern_searchrange_but_cl;
	private View.OnTouchListener searchInput_tl;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private AdapterView.OnItemClickListener flightSearchListView_icl;
	private View.OnClickListener flisearch_but_cl;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	private View.OnClickListener flightSearchHeaderLayout_cl;
	private View.OnClickListener flightFiltCfg_but_cl;
	private View.OnClickListener airwayFiltCfg_but_cl;
	private View.OnClickListener searchrange_but_cl;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private View.OnClickListener flight_search_header_hide_layout_cl;
	private View.OnTouchListener flight_search_header_hide_layout_tl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	private View.OnClickListener flisearch_dropdown_but_cl;
	
	/**
	 * Returns "Y" or "N", never null, because getBoolean always falls back to true.
	 */
	private String getIsNoOnr()
	{
		//get NO ONR user select from SharedPreference , NOONR_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("NOONR_PREF", Context.MODE_PRIVATE);  
		// The key is the current user's id, so users on one device keep separate choices in the
		// same file. A user with no stored choice gets true.
		boolean isnoonrSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		// Callers get the choice as "Y"/"N" rather than a boolean; the default true gives "Y".
		String retStr = isnoonrSelect?"Y":"N";
		return retStr;
	}
	
	private String getIsDep()
	{
		//get departure user select from SharedPreference , ISDEP_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("ISDEP_PREF", Context.MODE_PRIVATE);  
		boolean isdepSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		String retStr = isdepSelect?"Y":"N";
		return retStr;
	}

	private String getIsArr()
	{
		//get arrival param user select from SharedPreference , ARRPARAM_PREF default get "4"
		SharedPreferences pref = this.getSharedPreferences("ARRPARAM_PREF", Context.MODE_PRIVATE);  
		// Stored as a string, not a boolean, so it can hold more than two values. When this user
		// has stored nothing, the result is "4".
		return pref.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "4");
	}
	
	/**
	 * Same per-user pattern as getIsNoOnr, but kept in its own preference file, so the two choices
	 * never share a key.
	 */
	private String getIsNoAgree() {
		//get NO AGREE user select from SharedPreference , NOAGREE_PREF default get Y
		SharedPreferences pref = this.getSharedPreferences("NOAGREE_PREF", Context.MODE_PRIVATE);  
		boolean isnoagreeSelect = pref.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
		String retStr = isnoagreeSelect?"Y":"N";
		return retStr;
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity's default handling does not run for it.
		switch (keyCode)
		{
		// Swallowed so the menu key has no effect on this screen.
		case KeyEvent.KEYCODE_MENU: 
			return true;
		case KeyEvent.KEYCODE_HOME:        	
			return true;
		case KeyEvent.KEYCODE_BACK:        	
			// ask before exiting
			showDialog(10);
			return true;
		default:
			// Other keys are reported as unhandled without going through super.onKeyDown.
			return false;
		}
	}
	
	/**
	 * Every view and listener field must already be assigned before this runs. A null view throws
	 * here, and a null listener leaves that view with no handler.
	 */
	private void listenerEvent(){
		main_function_select.setOnCheckedChangeListener(main_function_select_ccl);
		message_but.setOnClickListener(message_but_cl);
		addflight_but.setOnClickListener(addflight_but_cl);
		edit_but.setOnClickListener(edit_but_cl);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);
		cancel_but.setOnClickListener(cancel_but_cl);
		allselect_but.setOnClickListener(allselect_but_cl);
		allunselect_but.setOnClickListener(allunselect_but_cl);
		remove_but.setOnClickListener(remove_but_cl);
		clear_but.setOnClickListener(clear_but_cl);
		myflight_refresh_but.setOnClickListener(myflight_refresh_but_cl);
		mytask_refresh_but.setOnClickListener(mytask_refresh_but_cl);
		taskList.setOnGroupExpandListener(taskList_ogel);
		taskList.setOnGroupCollapseListener(taskList_ogcl);
		autoconcern_cboxbut.setOnClickListener(autoconcern_cboxbut_cl);
		areaselectText.setOnTouchListener(areaselectText_tl);
		serviceAreaselectText.setOnTouchListener(serviceAreaselectText_tl);
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		// This view has both a click and a touch listener. The touch listener sees the event
		// first, and if it returns true, the click listener is not called.
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
		concern_arrdep_select.setOnCheckedChangeListener(concern_arrdep_select_Listener);
		concern_searchrange_but.setOnClickListener(concern_searchrange_but_cl);
		searchInput.setOnTouchListener(searchInput_tl);
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightSearchListView.setOnItemClickListener(flightSearchListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);	
		flightSearchHeaderLayout.setOnClickListener(flightSearchHeaderLayout_cl);
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		searchrange_but.setOnClickListener(searchrange_but_cl);
		// Uses the two-way refresh listener, so pull-down and pull-up each have their own
		// callback.
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);		
		flight_search_header_hide_layout.setOnClickListener(flight_search_header_hide_layout_cl);
		// Same click plus touch pairing as flight_header_hide_layout, so the same ordering rule
		// applies.
		flight_search_header_hide_layout.setOnTouchListener(flight_search_header_hide_layout_tl);
		flisearch_dropdown_but.setOnClickListener(flisearch_dropdown_but_cl);	
	}

	
}
