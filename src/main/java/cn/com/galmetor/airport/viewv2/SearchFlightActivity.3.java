package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import cn.com.galmetor.airport.utils.DynamicConfig;

import com.actionbarsherlock.app.SherlockActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchFlightActivity extends SherlockActivity {
	private LinearLayout flightHeaderLayout;//查询条件布局
	private View.OnClickListener flightHeaderLayout_cl;
	
	//*****************************
	//动态头部过滤器
	private Spinner flisearch_pinner;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	//*****************************
	
	private Button flightFiltCfg_but;//航班结果过滤设置按钮
	private Button airwayFiltCfg_but;//航路结果过滤设置按钮
	private View.OnClickListener flightFiltCfg_but_cl;
	private View.OnClickListener airwayFiltCfg_but_cl;
	
	//下拉刷新加载的控件
	private PullToRefreshListView flightRefreshListView;//下拉刷新控件
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;//下拉/更多加载监听
	
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;

	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;
	private EditText searchInput;
	private View.OnTouchListener searchInput_tl;

	/**
	 * Each filter is stored per user, keyed by the dynamic USERID argument. A missing entry counts
	 * as selected, so a new user gets "Y".
	 */
	private String getIsNoOnr ()
	{
		SharedPreferences settings = getSharedPreferences("NOONR_PREF",
				Context.MODE_PRIVATE);
		boolean noonrSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = noonrSelect ? "Y" : "N";
		return retStr;
	}
	private String getIsDep(){
		SharedPreferences settings = getSharedPreferences("ISDEP_PREF",
				Context.MODE_PRIVATE);
		boolean isdepSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = isdepSelect ? "Y" : "N";
		return retStr;
		
	}
	
	/**
	 * Unlike the other filters, this one holds a string rather than a flag, and falls back to "4"
	 * when unset.
	 */
	private String getIsArr(){
		SharedPreferences settings = getSharedPreferences("ARRPARAM_PREF",
				Context.MODE_PRIVATE);
		return settings.getString(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), "4");
	}
	
	private String getIsNoAgree(){
		SharedPreferences settings = getSharedPreferences("NOAGREE_PREF",
				Context.MODE_PRIVATE);
		boolean isnoagreeSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		String retStr = isnoagreeSelect ? "Y" : "N";
		return retStr;
	}
	
	/**
	 * Both flags are read under the same user key, but from two separate preference files.
	 */
	private String getAirwayFilt(){
		String retStr = "";
		SharedPreferences settings = getSharedPreferences("CZAIRWAY_PREF",
				Context.MODE_PRIVATE);
		boolean czSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		settings = getSharedPreferences("NOCZAIRWAY_PREF",
				Context.MODE_PRIVATE);
		boolean noczSelect = settings.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		
		// The four branches cover every combination of the two flags, so the empty initial value
		// is never returned. With nothing stored, both flags default to true, which gives "A".
		if(czSelect && !noczSelect){//选择南航
			retStr = "C";
		}else if(!czSelect && noczSelect){//选择其他航空
			retStr = "O";
		}else if(czSelect && noczSelect){//选择所有航空
			retStr = "A";
		}else if(!czSelect && !noczSelect){//都不选
			retStr = "N";
		}
		
		return retStr;
	}
	
	/**
	 * 绑定所有控件监听事件
	 */
	private void listenerEvent ()
	{
		/*
		 * 注册
		 */
		searchInput.setOnTouchListener(searchInput_tl);
		// The listener fields must be assigned before this runs. A null field leaves its widget
		// with no listener.
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightListView.setOnItemClickListener(flightListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		
		//头部过滤器选择监听
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);//点击查询条件布局
		//航班控制过滤按钮
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		//航路控制过滤按钮
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		//下拉刷新监听
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);
		// This view gets both a click and a touch listener. If the touch listener consumes the
		// event, the click listener is not called.
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
	}
}
