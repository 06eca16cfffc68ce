package cn.com.galmetor.airport.viewv2;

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

// Activity for adding flights. Holds the view and listener fields, attaches those
// listeners to their views, and reads saved preference flags as short status strings.
public class AddFlightActivity extends SherlockActivity
{
	private EditText selInput;
	private View.OnTouchListener selInput_tl;
	private PullToRefreshListView flightRefreshListView;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private RadioGroup arrdep_select;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private ListView flightListView;
	private AdapterView.OnItemClickListener flightListView_icl;
	private ImageButton flisearch_but;
	private View.OnClickListener flisearch_but_cl;
	private Spinner flisearch_pinner;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	private LinearLayout flightHeaderLayout;
	private View.OnClickListener flightHeaderLayout_cl;
	private Button concern_but;
	private View.OnClickListener concern_but_cl;
	private Button cancel_but;
	private View.OnClickListener cancel_but_cl;
	private Button allselect_but;
	private View.OnClickListener allselect_but_cl;
	private Button allunselect_but;
	private View.OnClickListener allunselect_but_cl;
	private Button flightFiltCfg_but;
	private View.OnClickListener flightFiltCfg_but_cl;
	private Button airwayFiltCfg_but;
	private View.OnClickListener airwayFiltCfg_but_cl;
	private LinearLayout flight_header_hide_layout;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	private Button flisearch_dropdown_but;
	private View.OnClickListener flisearch_dropdown_but_cl;

	/**
	 * Every view and listener field must already be assigned before this runs; a null view here
	 * throws NullPointerException.
	 */
	private void listenerEvent()
	{
		selInput.setOnTouchListener(selInput_tl);
		arrdep_select.setOnCheckedChangeListener(arrdep_select_Listener);
		flightListView.setOnItemClickListener(flightListView_icl);
		flisearch_but.setOnClickListener(flisearch_but_cl);
		flisearch_pinner.setOnItemSelectedListener(flisearch_spinner_listener);
		flightHeaderLayout.setOnClickListener(flightHeaderLayout_cl);
		concern_but.setOnClickListener(concern_but_cl);
		cancel_but.setOnClickListener(cancel_but_cl);
		allselect_but.setOnClickListener(allselect_but_cl);
		allunselect_but.setOnClickListener(allunselect_but_cl);
		flightFiltCfg_but.setOnClickListener(flightFiltCfg_but_cl);
		airwayFiltCfg_but.setOnClickListener(airwayFiltCfg_but_cl);
		flightRefreshListView.setOnRefreshListener(flightRefreshListView_orl);
		// This layout takes both a click and a touch listener.
		flight_header_hide_layout.setOnClickListener(flight_header_hide_layout_cl);
		flight_header_hide_layout.setOnTouchListener(flight_header_hide_layout_tl);
		flisearch_dropdown_but.setOnClickListener(flisearch_dropdown_but_cl);
	}

	private String getIsNoOnr()
	{
		SharedPreferences reader = getSharedPreferences("NOONR_PREF",
				MODE_PRIVATE);
		// An unset flag reads as true, so a user who never saved this choice gets "Y". The same
		// default applies to the other boolean readers.
		boolean noonrSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return noonrSelect ? "Y" : "N";
	}

	private String getIsDep()
	{
		SharedPreferences reader = getSharedPreferences("ISDEP_PREF",
				MODE_PRIVATE);
		boolean isdepSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return isdepSelect ? "Y" : "N";
	}

	private String getIsArr()
	{
		SharedPreferences reader = getSharedPreferences("ARRPARAM_PREF",
				MODE_PRIVATE);
		// Unlike the other readers this one returns the stored string as is, falling back to "4"
		// when nothing is saved for the user.
		return reader.getString(DynamicConfig.getInstance().GetDynamicArg(
				"USERID"), "4");
	}

	private String getIsNoAgree()
	{
		SharedPreferences reader = this.getSharedPreferences("NOAGREE_PREF",
				MODE_PRIVATE);
		boolean isnoagreeSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);
		return isnoagreeSelect ? "Y" : "N";
	}

	private String getAirwayFilt()
	{
		String retStr = "";
		boolean czSelect = false;
		boolean noczSelect = false;
		SharedPreferences reader = getSharedPreferences("CZAIRWAY_PREF",
				MODE_PRIVATE);
		// Each flag lives in its own preference file but under the same key, the "USERID" value
		// from DynamicConfig, so choices are kept per user.
		czSelect = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg(
				"USERID"), true);
		reader = getSharedPreferences("NOCZAIRWAY_PREF", MODE_PRIVATE);
		noczSelect = reader.getBoolean(DynamicConfig.getInstance()
				.GetDynamicArg("USERID"), true);

		// Both flags default to true when never saved, so a user with no stored choice gets "A".
		// The four branches cover every combination, so the empty start value is never returned.
		if (czSelect && !noczSelect)
		{
			retStr = "C";
		} else if (!czSelect && noczSelect)
		{
			retStr = "O";
		} else if (czSelect && noczSelect)
		{
			retStr = "A";
		} else if (!czSelect && !noczSelect)
		{
			retStr = "N";
		}
		return retStr;
	}

}
