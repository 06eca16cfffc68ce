package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightDetailInfo;
import cn.com.galmetor.airport.info.WlPassengerInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.PassengerManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.Iterator;

public class FlightDetailActivity extends SherlockActivity {

	private ScrollTextView abnormalState_in_content;
	private ScrollTextView abnormalState_off_content;
	private ScrollTextView airline_in_content;
	private ScrollTextView airline_off_content;
	private ScrollTextView alterCDMLand_in_content;
	private ScrollTextView alterLand_in_content;
	private ScrollTextView alterLand_off_content;
	private ScrollTextView arrivegate_in_content;
	private ScrollTextView attribute_in_content;
	private ScrollTextView attribute_off_content;
	private ScrollTextView belts_in_content;
	private ScrollTextView bordinggate_off_content;
	private ScrollTextView craftNo_in_content;
	private ScrollTextView craftNo_off_content;
	private ScrollTextView craftType_in_content;
	private ScrollTextView craftType_off_content;
	private ScrollTextView craftsite_in_content;
	private ScrollTextView craftsite_off_content;
	private ExpandableListView flightKeyNodeList;
	private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;
	private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;
	private ExpandableListView flightKeyServiceList;
	private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;
	private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;
	private Button flight_but;
	private View.OnClickListener flight_but_cl;
	private LinearLayout flightdetail_in_layout;
	private LinearLayout flightdetail_off_layout;
	private Button flightnotice_but;
	private View.OnClickListener flightnotice_but_cl;
	private ImageButton flightnotice_refresh_but;
	private View.OnClickListener flightnotice_refresh_but_cl;
	private Button flightnotice_send_but;
	private View.OnClickListener flightnotice_send_but_cl;
	private EditText flightnoticecontent_edit;
	private TextWatcher flightnoticecontent_edit_tw;
	private Button flow_but;
	private View.OnClickListener flow_but_cl;
	private ListView flowlist_main;
	private AdapterView.OnItemClickListener flowlist_main_icl;
	private ListView goodListView;
	private AdapterView.OnItemClickListener goodListView_icl;
	private Button guard_but;
	private View.OnClickListener guard_but_cl;
	private View.OnClickListener inoff_switch_but_cl;
	private ScrollTextView isOffIn_in_content;
	private ScrollTextView isOffIn_off_content;
	private Button keynode_but;
	private View.OnClickListener keynode_but_cl;
	private Button keyservice_but;
	private View.OnClickListener keyservice_but_cl;
	private Button keysort_but;
	private View.OnClickListener keysort_but_cl;
	private Button load_but;
	private View.OnClickListener load_but_cl;
	private ScrollTextView luggageways_off_content;
	private ScrollTextView planLand_in_content;
	private ScrollTextView planLand_off_content;
	private ScrollTextView providingState_in_content;
	private ScrollTextView providingState_off_content;
	private ScrollTextView realLand_in_content;
	private ScrollTextView realLand_off_content;
	private ImageButton refresh_but;
	private View.OnClickListener refresh_but_cl;
	private ScrollTextView runway_in_content;
	private ScrollTextView runway_off_content;
	private ScrollTextView task_in_content;
	private ScrollTextView task_off_content;
	private TextView travelor_babynoseatlocation_content;
	private TextView travelor_babynoseatnumber_content;
	private Button travelor_but;
	private View.OnClickListener travelor_but_cl;
	private TextView travelor_fcwy_content;
	private TextView travelor_luggagenumber_content;
	private TextView travelor_luggageweight_content;
	private TextView travelor_risepassenger_content;
	private TextView travelor_specialdealnumber_content;
	private TextView travelor_specialdealseat_content;
	private TextView travelor_specialpassenger_content;
	private TextView travelor_totalnumber_content;
	private TextView travelor_typenumber_content;
	private TextView travelor_unitpeoplenumber_content;
	private TextView travelor_vip_content;
	private String flightIdStr;
	private String flightIsOffInStr;
	private String asscFlightIdStr;
	private String flightNoStr;
	private String asscFlightNoStr;
	private String fullAirlineStr;

	private Button               inoff_switch_but;
	private ProgressBar          inoff_switch_Pro;

	private CheckBox             firstPage_cboxbut;
	private View.OnClickListener firstPage_cboxbut_cl;

	/**
	 * Registers whatever each listener field holds at call time. The views and listeners must be
	 * assigned before this call, and assigning a listener field later does not re-register it.
	 */
	private void listenerEvent()
	{
		inoff_switch_but  .setOnClickListener(inoff_switch_but_cl);
		refresh_but       .setOnClickListener(refresh_but_cl);
		flight_but        .setOnClickListener(flight_but_cl);
		travelor_but      .setOnClickListener(travelor_but_cl);
		load_but          .setOnClickListener(load_but_cl);
		guard_but         .setOnClickListener(guard_but_cl);
		keyservice_but    .setOnClickListener(keyservice_but_cl);
		keynode_but       .setOnClickListener(keynode_but_cl);

		goodListView      .setOnItemClickListener(goodListView_icl);

		firstPage_cboxbut .setOnClickListener(firstPage_cboxbut_cl);

		flightKeyServiceList.setOnGroupExpandListener(flightKeyServiceList_ogel);
		flightKeyServiceList.setOnGroupCollapseListener(flightKeyServiceList_ogcl);
		flightKeyNodeList.setOnGroupExpandListener(flightKeyNodeList_ogel);
		flightKeyNodeList.setOnGroupCollapseListener(flightKeyNodeList_ogcl);

		flightnotice_but.setOnClickListener(flightnotice_but_cl);
		flightnotice_send_but.setOnClickListener(flightnotice_send_but_cl);
		flightnoticecontent_edit.addTextChangedListener(flightnoticecontent_edit_tw);
		flightnotice_refresh_but.setOnClickListener(flightnotice_refresh_but_cl);
		keysort_but.setOnClickListener(keysort_but_cl);
		flowlist_main.setOnItemClickListener(flowlist_main_icl);
		flow_but.setOnClickListener(flow_but_cl);
	}


	private ArrayList<WlUserKeyServicesInfo> keyservices;

	/**
	 * Returns the processes of the first key service whose id equals keyServiceId. Returns null
	 * when the list is not loaded or nothing matches. Every entry must have a non-null id.
	 */
	private ArrayList<WlUserKeyServiceProcessInfo> getProcessByKeyServiceId(String keyServiceId)
	{
		if (keyservices != null){
			for(WlUserKeyServicesInfo kssi : keyservices)
			{
				if (kssi.getId().equals(keyServiceId))
					return kssi.getProcesses();
			}
		}
		return null;
	}



	/**
	 * Checks the first-page box when the saved first-page choice names the page that is currently
	 * shown.
	 */
	public void displayCheckBox()
	{
		SharedPreferences sp = FlightDetailActivity.this.getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE);

		// The choice is stored per user, keyed by the USERID dynamic argument. With no stored
		// entry, "1" is used, which matches detail page 1.
		String selectInfo = sp.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
        String[] selectArr = selectInfo.split("-");

		// The box is cleared first so that any combination not matched below leaves it unchecked.
		this.firstPage_cboxbut.setChecked(false);

		// The stored value has the form "detail" or "detail-key", for example "4-2". For detail
		// page 4, the key sub-page must match too, so "4-2" checks the box only when
		// keySelectIndexNo is 2. A stored value starting with "4" needs a part after "-", or
		// selectArr[1] throws.
		if ("4".equals(selectArr[0]) && detailSelectIndexNo == 4)
		{
			if ("1".equals(selectArr[1]) && keySelectIndexNo == 1)
				this.firstPage_cboxbut.setChecked(true);
			else if ("2".equals(selectArr[1]) && keySelectIndexNo == 2)
				this.firstPage_cboxbut.setChecked(true);
		}
		else if ("1".equals(selectArr[0]) && detailSelectIndexNo == 1)
			this.firstPage_cboxbut.setChecked(true);
		else if ("2".equals(selectArr[0]) && detailSelectIndexNo == 2)
			this.firstPage_cboxbut.setChecked(true);
		else if ("3".equals(selectArr[0]) && detailSelectIndexNo == 3)
			this.firstPage_cboxbut.setChecked(true);
		else if ("5".equals(selectArr[0]) && detailSelectIndexNo == 5)
			this.firstPage_cboxbut.setChecked(true);
		else if ("6".equals(selectArr[0]) && detailSelectIndexNo == 6)
			this.firstPage_cboxbut.setChecked(true);
	}

	/**
	 * Index of the detail page currently shown, compared with the saved first-page choice in
	 * displayCheckBox.
	 */
	private int detailSelectIndexNo;
	/**
	 * Sub-page index that only counts when detailSelectIndexNo is 4.
	 */
	private int keySelectIndexNo;

	/**
	 * Fills the arrival layout for isoffin "A" and the departure layout for "D". For any other
	 * value only the cached ids and the title change, and both layouts keep their current
	 * visibility.
	 */
	public void displayFlightDetail()
	{

		WlFlightDetailInfo flightInfo = FlightDetailManager.getInstance().getFlightDetailInfo();

		// These fields are cached so later actions can use the current flight and its associated
		// flight without fetching the detail again.
		flightIdStr                 = flightInfo.getFlightid();
		flightIsOffInStr            = flightInfo.getIsoffin();
		asscFlightIdStr             = flightInfo.getAssociatedid();
		flightNoStr                 = flightInfo.getFlightno();
		asscFlightNoStr             = flightInfo.getAssociatedno();
		fullAirlineStr              = flightInfo.getRoute();

		// The title is wrapped in a span so it is drawn in white, whatever the action bar's own
		// text colour is.
		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		// The unload/load label and the switch text follow the flight direction. The switch is
		// labelled with the direction it leads to.
		if ("A".equals(flightInfo.getIsoffin()))
		{
			this.flightdetail_in_layout.setVisibility(View.VISIBLE);
			this.flightdetail_off_layout.setVisibility(View.GONE);

			inoff_switch_but.setText(R.string.changedepart);
			load_but.setText(R.string.unload);

			providingState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			// The diversion, when present, gets its own leading space. A space always comes before
			// the abnormal reason, even when the reason is null.
			abnormalState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate()) +
											 (flightInfo.getDiversion() == null ? "" : " " +flightInfo.getDiversion()) + " "+ (flightInfo.getAbnormalreason() == null ? "" : flightInfo.getAbnormalreason())  );

			// Timestamps are expected as "yyyy-MM-dd HH:mm...", so characters 11 to 16 give the
			// clock time and 8 to 10 the day, shown as "HH:mm[dd]". Any non-empty value shorter
			// than 16 characters throws StringIndexOutOfBoundsException. When the value is null or
			// empty, the field keeps whatever text it showed before.
			if (flightInfo.getScheduletime() != null && ! "".equals(flightInfo.getScheduletime()))
			{
				String flightTime = flightInfo.getScheduletime();
				if (flightTime.length() > 0)
					planLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					planLand_in_content.setText("");
			}

			if (flightInfo.getAltertime() != null && ! "".equals(flightInfo.getAltertime()))
			{
				String flightTime = flightInfo.getAltertime();
				if (flightTime.length() > 0)
					alterLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					alterLand_in_content.setText("");
			}

			// Unlike the other time fields, the CDM time is cleared when missing. This keeps an
			// old value from showing beside a reset background.
			if (flightInfo.getCdmalterintime() != null && ! "".equals(flightInfo.getCdmalterintime()))
			{
				alterCDMLand_in_content.setText(flightInfo.getCdmalterintime().substring(11, 16) + "[" + flightInfo.getCdmalterintime().substring(8,10) + "]");
			}
			else
			{
				alterCDMLand_in_content.setText("");
			}

			String  cdmAlterInTimeStr   = flightInfo.getCdmalterintime();
			String  aodbAlterInTimeStr  = flightInfo.getAltertime();
			boolean isCdmAlterInTimeOverTime = false;

			if (cdmAlterInTimeStr != null && ! "".equals(cdmAlterInTimeStr))
			{
				if (aodbAlterInTimeStr != null && ! "".equals(aodbAlterInTimeStr))
				{
					long cdmAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(cdmAlterInTimeStr);
					long aodbAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(aodbAlterInTimeStr);

					// A result of -1 from either parse skips the comparison and leaves the flag
					// false.
					if (cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1)
					{
						// CDM estimated time differs from the AODB estimated time by more than 5 minutes
						if (Math.abs(cdmAlterInTimeLong-aodbAlterInTimeLong) > 1000*60*5)
						{
							isCdmAlterInTimeOverTime = true;
						}
					}
				}
				else
				{
					// a CDM time without an AODB time is flagged as well
					isCdmAlterInTimeOverTime = true;
				}
			}

			// Both branches set the background, so a flag from an earlier refresh does not stay on
			// this reused view.
			if (isCdmAlterInTimeOverTime)
			{
				alterCDMLand_in_content.setBackgroundColor(Color.parseColor("#D92530"));
			}
			else
			{
				alterCDMLand_in_content.setBackgroundColor(Color.TRANSPARENT);
			}
		
			if (flightInfo.getRealtime() != null && ! "".equals(flightInfo.getRealtime()))
			{
				String flightTime = flightInfo.getRealtime();
				if (flightTime.length() > 0)
					realLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					realLand_in_content.setText("");
			}
			craftNo_in_content.setText(flightInfo.getCraftno());
			craftType_in_content.setText(flightInfo.getCrafttype());
			attribute_in_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			// Fixed direction label for the arrival layout.
			isOffIn_in_content.setText("\u8fdb");

			// The in/out switch is offered only when there is an associated flight to switch to.
			// The progress bar is hidden in both cases, ending any switch in progress.
			if (flightInfo.getAssociatedid() != null && ! "".equals(flightInfo.getAssociatedid()))
			{
				inoff_switch_but.setText(R.string.changedepart);
				inoff_switch_but.setVisibility(View.VISIBLE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}
			else
			{
				inoff_switch_but.setVisibility(View.GONE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}

			this.task_in_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			this.belts_in_content.setText(flightInfo.getBelt());
			this.runway_in_content.setText(flightInfo.getRunway());
			this.airline_in_content.setText(flightInfo.getRoute());
			this.craftsite_in_content.setText(flightInfo.getStands());
			this.arrivegate_in_content.setText(flightInfo.getArrivegate());

		}
		else if ("D".equals(flightInfo.getIsoffin()))
		{
			this.flightdetail_in_layout.setVisibility(View.GONE);
			this.flightdetail_off_layout.setVisibility(View.VISIBLE);

			inoff_switch_but.setText(R.string.changearrive);
			load_but.setText(R.string.load);

			// Sets the same white title again from the flight number.
			SpannableString mspd = new SpannableString(flightInfo.getFlightno());
			mspd.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,mspd.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			getSupportActionBar().setTitle(mspd);

			providingState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			abnormalState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate()) + (flightInfo.getDiversion() == null ? "" : " "+ flightInfo.getDiversion()) + " " + (flightInfo.getAbnormalreason() == null ? "" : flightInfo.getAbnormalreason() ));

			if (flightInfo.getScheduletime() != null && ! "".equals(flightInfo.getScheduletime()))
			{
				String flightTime = flightInfo.getScheduletime();
				if (flightTime.length() > 0)
					planLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					planLand_off_content.setText("");
			}

			if (flightInfo.getAltertime() != null && ! "".equals(flightInfo.getAltertime()))
			{
				String flightTime = flightInfo.getAltertime();
				if (flightTime.length() > 0)
					alterLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					alterLand_off_content.setText("");
			}

			if (flightInfo.getRealtime() != null && ! "".equals(flightInfo.getRealtime()))
			{
				String flightTime = flightInfo.getRealtime();
				if (flightTime.length() > 0)
					realLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8,10) + "]");
				else
					realLand_off_content.setText("");

			}
			craftNo_off_content.setText(flightInfo.getCraftno());
			craftType_off_content.setText(flightInfo.getCrafttype());
			attribute_off_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));

			// Fixed direction label for the departure layout.
			isOffIn_off_content.setText("\u51fa");
			if (flightInfo.getAssociatedid() != null && ! "".equals(flightInfo.getAssociatedid()))
			{
				inoff_switch_but.setText(R.string.changearrive);
				inoff_switch_but.setVisibility(View.VISIBLE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}
			else
			{
				inoff_switch_but.setVisibility(View.GONE);
				inoff_switch_Pro.setVisibility(View.GONE);
			}

			this.task_off_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			this.luggageways_off_content.setText(flightInfo.getLuggageways());
			this.runway_off_content.setText(flightInfo.getRunway());
			this.airline_off_content.setText(flightInfo.getRoute());
			this.craftsite_off_content.setText(flightInfo.getStands());
			this.bordinggate_off_content.setText(flightInfo.getBordinggate());

		}
	}

	/**
	 * Refreshes only the cached ids, the title and the switch label, and leaves every detail field
	 * as it was. fullAirlineStr is not updated here.
	 */
	private void displayFlightDetailTitle() {

		WlFlightDetailInfo flightInfo = FlightDetailManager.getInstance().getFlightDetailInfo();

		flightIdStr                 = flightInfo.getFlightid();
		flightIsOffInStr            = flightInfo.getIsoffin();
		asscFlightIdStr             = flightInfo.getAssociatedid();
		flightNoStr                 = flightInfo.getFlightno();
		asscFlightNoStr             = flightInfo.getAssociatedno();

		SpannableString msp = new SpannableString(flightNoStr);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),0,msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		// For any isoffin other than "A" or "D", the switch keeps its previous text.
		if ("A".equals(flightInfo.getIsoffin()))
			inoff_switch_but.setText(R.string.changedepart);
		else if ("D".equals(flightInfo.getIsoffin()))
			inoff_switch_but.setText(R.string.changearrive);


	}

	/**
	 * When no passenger info is loaded, every passenger field keeps its previous text.
	 */
	public void displayPassenger()
	{
		WlPassengerInfo passengerInfo = PassengerManager.getInstance().getPassagerInfo();
		if (passengerInfo != null)
		{

			this.travelor_totalnumber_content.setText(passengerInfo.getTotalnumber());
			this.travelor_typenumber_content.setText(passengerInfo.getPci());
			this.travelor_luggagenumber_content.setText(passengerInfo.getLuggagenumber());
			this.travelor_luggageweight_content.setText(passengerInfo.getLuggageweight());

			this.travelor_fcwy_content.setText(passengerInfo.getFcwy());
			this.travelor_vip_content.setText(passengerInfo.getVip());
			this.travelor_specialpassenger_content.setText(passengerInfo.getSpecialpassenger());
			this.travelor_risepassenger_content.setText(passengerInfo.getRisepassenger());
			this.travelor_specialdealnumber_content.setText(passengerInfo.getSpecialdealnumber());
			this.travelor_specialdealseat_content.setText(passengerInfo.getSpecialdealseat());
			this.travelor_babynoseatnumber_content.setText(passengerInfo.getBabynoseatnumber());
			this.travelor_babynoseatlocation_content.setText(passengerInfo.getBabynoseatlocation());
			this.travelor_unitpeoplenumber_content.setText(passengerInfo.getUnitpeoplenumber());

		}
	}

}
