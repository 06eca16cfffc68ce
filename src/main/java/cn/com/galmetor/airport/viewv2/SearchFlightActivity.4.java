package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts the flight search screen. onCreateDialog builds its pop-up dialogs by id: 1 keyboard, 5
 * flight header setup, 6 area pick, 18 list filter, 24 airway setup, 31 timestamp pick, 36 case
 * name.
 */
public class SearchFlightActivity extends SherlockActivity {
	/**
	 * Searches started from the area (6) and timestamp (31) dialogs only run when this is 4 or 5
	 * respectively. inoutflightstate picks the direction sent with them: 0 gives "W", 1 gives "A",
	 * 2 gives "D", and any other value sends nothing.
	 */
	private int flisearchspinner_state;
	private EditText searchInput;
	//进出港状态
		private int inoutflightstate = 0; 
    /**
     * Kept as type + "#" + content of the chosen area, e.g. type 1 and content 2 give "1#2".
     */
    private String saveCraftSites;
    /**
     * Id of the chosen timestamp entry. It may be "", which also clears the search box.
     */
    private String saveTimestampId;
    
	private CheckBox isfilt_cboxbut;
   
       
 
    /**
     * Reset to 0 and sent as a string whenever a new area or timestamp is picked, so each new
     * selection starts from 0.
     */
    private int refreshcount;
    
  //区域选择
    private ListView areaSelectListView;
    //时刻基础数据选择
    private ListView  timestampSelectListView;

    /**
     * Renders area entries by name in the shared spinner_seftdefine_list row layout.
     */
    class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {
        public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
            super(SearchFlightActivity.this,R.layout.spinner_seftdefine_list,R.id.contentText,areaSelectListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            // The holder is attached only to a view the base adapter has just inflated. A recycled
            // convertView already carries one from its first use.
            if (v != convertView && v != null) {
                AreaSelectHolder holder = new AreaSelectHolder();
                holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
                v.setTag(holder);
            }

            AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
            String areaSelectName = getItem(position).getName();
            holder.areaSelectText.setText(areaSelectName);

            return v;
        }
    }

    /**
     * Same row handling as AreaSelectAdapter, for timestamp entries.
     */
    class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
        public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp) {
            super(SearchFlightActivity.this,R.layout.spinner_seftdefine_list,R.id.contentText,timeStampSelectListTmp);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            if (v != convertView && v != null) {
                TimestampSelectHolder holder = new TimestampSelectHolder();
                holder.timestampNameText = (TextView) v.findViewById(R.id.contentText);
                v.setTag(holder);
            }

            TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
            String timeStampSelectName = getItem(position).getName();
            holder.timestampNameText.setText(timeStampSelectName);

            return v;
        }
    }

	private DragSortListView dragSortListView;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private DragSortListView.DropListener onDrop;
	private ArrayList<String> airwayCheckList;
	private ArrayList<WlAirwayInfo> airwayBaseList;
	private BaseAdapter airwayCaseAdapter;
	/**
	 * "Y" or "N", changed by the include/exclude radio group and copied into every case saved from
	 * dialogs 24 and 36.
	 */
	private String isInclude;
	private String currentMyAirwayCase;
	private ArrayList<String> airwayCaseList;
	/**
	 * Records which path started the airway case upload: "D" delete, "W" confirm current, "I" save
	 * under a typed name.
	 */
	private String myCaseSaveType;
	/**
	 * Every branch ends with removeDialog, not dismiss. That drops the managed dialog, so the next
	 * showDialog(id) calls this method again and rebuilds it from current data.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) {
		Dialog dlg = null;
		final WindowManager.LayoutParams params;
		final View view;
		LayoutInflater mLayoutInflater = null;
		switch (id) {
		
		// pop input
		case 1:
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.keyboard_abc_dlg, null);
			KeyBroadConfig.getInstance().keyBoardABCConfig(this,view, searchInput, GlobalVar.flightSearchHandler,"搜索");
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displayabc = getWindowManager().getDefaultDisplay();
	    	// Window size steps with screen width. Here a width of exactly 500, 800 or 1100 falls
	    	// in the smaller band, while dialogs 5, 6, 18, 24 and 31 use strict "<". Above 1100
	    	// the window keeps its default size.
	    	if(displayabc.getWidth()<=500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 700;	    		
	    	}
	    	else if(displayabc.getWidth()<=800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 1000;	    		
	    	}
	    	else if(displayabc.getWidth()<=1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1450;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;
		case 5: // flight header config
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.flightheader_cfg_dlg, null);
			
			// 初始化航班表头基础数据
			ArrayList<WlFlightHeaderInfo> flightHeaderListTmp = new ArrayList<WlFlightHeaderInfo>();
			flightHeaderListTmp.clear();
			flightHeaderListTmp = FlightHeaderSelectManager.getInstance().getFlightHeaderList();		
			
			Button ok_but = (Button) view.findViewById(R.id.ok_but);
			Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
			
			dragSortListView = (DragSortListView) view.findViewById(R.id.flightHeader_dragList);
			dragSortListView.setDropListener(onDrop);
			
			// The adapter's item order is the order the user leaves after dragging. That order is
			// what gets uploaded.
			listItemAdapterFlightHeader = new FliHeaderAdapter(flightHeaderListTmp);
			dragSortListView.setAdapter(listItemAdapterFlightHeader);
			
			ok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {					
					// Valid only for 1 to 8 checked headers inclusive: 0 or 9 shows a toast and
					// keeps the dialog open.
					int checkedTotal=getCheckedCount();
					if (checkedTotal==0) {
					    Toast.makeText(getApplicationContext(), "选择少于一个，请重新选择！",Toast.LENGTH_SHORT).show();

					}
					else if(checkedTotal>8)
					{
						Toast.makeText(getApplicationContext(), "选择不能超过8个，请重新选择！",Toast.LENGTH_SHORT).show();
					}
					else //选择有效
					{
						// Walks the adapter rather than the source list, so the dragged order is
						// what is sent.
						int size = listItemAdapterFlightHeader.getCount();
						ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend =new ArrayList<WlFlightHeaderInfo>();
						for (int i=0;i<size;i++){
							flightHeaderListtoSend.add((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(i));
						}
						
						Type listType=new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
				        Gson gson = new Gson();
				        String itemsStr = gson.toJson(flightHeaderListtoSend, listType);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightHeadSave(itemsStr),1,SearchFlightActivity.this);
						sendTask.execute(); 
						removeDialog(5);
					}	

				}
				
			});
			
			cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(5);		
				}
				
			});
			
			dragSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {					
				    // Flips the flag. Any value other than "Y", including null, becomes "Y".
				    if("Y".equals(listItemAdapterFlightHeader.getItem(arg2).getIschecked()))
				    {
				    	listItemAdapterFlightHeader.getItem(arg2).setIschecked("N");
				    }
				    else
				    {
				    	listItemAdapterFlightHeader.getItem(arg2).setIschecked("Y");
				    }
				}
			});
			
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displaydrag = getWindowManager().getDefaultDisplay();
	    	if(displaydrag.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 700;	    		
	    	}
	    	else if(displaydrag.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 1000;	    		
	    	}
	    	else if(displaydrag.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1350;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;

		case 6:
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.abnormalbase_select_dlg, null);
			areaSelectListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager.getInstance().GetCraftAreaist();
			Collections.sort(craftAreaList,new SortList(23));
			AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(craftAreaList);
			areaSelectListView.setAdapter(listItemAdapterDataSelect);
			areaSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				    WlCraftAreaInfo wlCraftAreaInfo = listItemAdapterDataSelect.getItem(arg2);
					searchInput.setText(wlCraftAreaInfo.getName());
					// Stored before the dialog is removed and the list cleared, because the
					// request below reads it.
					saveCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
					removeDialog(6);
					// The old results are cleared first so rows from the previous area are not
					// mixed with the new response.
					FlightSearchListManager.getInstance().ClearFlightList();
					refreshcount=0;
					if(flisearchspinner_state==4){
						// Reached only if the chosen area's name is empty, since the box was just
						// set to that name.
						if(searchInput.getText().length()<1){
							Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
						}else{
							if(inoutflightstate==0){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
							}
							else if(inoutflightstate==1){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
								 }
							else if(inoutflightstate==2){
								HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
								SearchFlightActivity.this); 
						  sendTask.execute();
							}
						}
					}
				}
			});
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displaydragselect = getWindowManager().getDefaultDisplay();
	    	if(displaydragselect.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 600;	    		
	    	}
	    	else if(displaydragselect.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 900;			    		
	    	}
	    	else if(displaydragselect.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1250;		    		
	    	}
			dlg.getWindow().setAttributes(params);
			break; 
			
		case 18	: //航班列表过滤器显示设置
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.flight_filtcfg_dlg, null);
			
			Button filt_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button filt_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			final CheckBox noonr_cboxbut = (CheckBox) view.findViewById(R.id.noonr_cboxbut);
			final CheckBox isdep_cboxbut = (CheckBox) view.findViewById(R.id.isdep_cboxbut);
			RadioGroup group =(RadioGroup)view.findViewById(R.id.arr_ex_rg);
			final RadioButton ex_30m_but = (RadioButton) view.findViewById(R.id.ex_30m_but);
			final RadioButton ex_60m_but = (RadioButton) view.findViewById(R.id.ex_60m_but);
			final RadioButton ex_120m_but = (RadioButton) view.findViewById(R.id.ex_120m_but);
			final RadioButton ex_240m_but = (RadioButton) view.findViewById(R.id.ex_240m_but);
			final RadioButton in_arr_but = (RadioButton) view.findViewById(R.id.in_arr_but);
			
			LinearLayout isagree_layout = (LinearLayout)view.findViewById(R.id.isagree_layout);
			final CheckBox isagree_cboxbut = (CheckBox)view.findViewById(R.id.isagree_cboxbut);

			// 读出状态并显示
			SharedPreferences reader = getSharedPreferences("NOONR_PREF",0);
			// Each filter setting is stored per user, keyed by the USERID value in its own
			// preference file. A setting never saved defaults to on.
			boolean issave = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			noonr_cboxbut.setChecked(issave);
			
			reader = getSharedPreferences("ISDEP_PREF",0);
			issave = reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			isdep_cboxbut.setChecked(issave);
			
			reader = getSharedPreferences("ARRPARAM_PREF",0);
			// Codes map to buttons: "1" 30 min, "2" 60 min, "4" 120 min (the default), "8" 240
			// min, "N" the in_arr button. Any other stored value leaves no button checked.
			String issavestr = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "4");
			if("1".equals(issavestr)){
				ex_30m_but.setChecked(true);
			}else if("2".equals(issavestr)){
				ex_60m_but.setChecked(true);
			}else if("4".equals(issavestr)){
				ex_120m_but.setChecked(true);
			}else if("8".equals(issavestr)){
				ex_240m_but.setChecked(true);
			}else if("N".equals(issavestr)){
				in_arr_but.setChecked(true);
			}
			
			reader = getSharedPreferences("NOAGREE_PREF",0);
			issave= reader.getBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), true);
			isagree_cboxbut.setChecked(issave);
			
			String agreeset = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
			// The agree checkbox is hidden when AGREESET_CFG is "NOAGREE". Its stored value is
			// still written on save.
			if("NOAGREE".equals(agreeset)){
				isagree_layout.setVisibility(View.GONE);
			}else{
				isagree_layout.setVisibility(View.VISIBLE);
			}
			
			filt_ok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					SharedPreferences prefs = getSharedPreferences("NOONR_PREF", 0);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), noonr_cboxbut.isChecked());
					editor.commit();
					
					prefs = getSharedPreferences("ISDEP_PREF", 0);
					editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isdep_cboxbut.isChecked());
					editor.commit();
					
					prefs = getSharedPreferences("ARRPARAM_PREF", 0);
					editor = prefs.edit();
					// Stays "" if no radio button is checked. Reloading "" then checks none.
					String save ="";
					if(ex_30m_but.isChecked()){
						save = "1";
					}else if(ex_60m_but.isChecked()){
						save = "2";
					}else if(ex_120m_but.isChecked()){
						save = "4";
					}else if(ex_240m_but.isChecked()){
						save = "8";
					}else if(in_arr_but.isChecked()){
						save = "N";
					}
					editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), save);
					editor.commit();
					
					prefs = getSharedPreferences("NOAGREE_PREF", 0);
					editor = prefs.edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isagree_cboxbut.isChecked());
					editor.commit();
					
					removeDialog(18);
				}
				
			});
			
			filt_cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(18);		
				}
				
			});
			
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displayfilt = getWindowManager().getDefaultDisplay();
	    	if(displayfilt.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 750;	    		
	    	}
	    	else if(displayfilt.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 950;	    		
	    	}
	    	else if(displayfilt.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1150;	
	    	}
			dlg.getWindow().setAttributes(params);			
			break;
		case 24	: //机位任务 航路配置窗口
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.airwayconfig_dlg, null);
			final Spinner caseselect_spin =(Spinner)view.findViewById(R.id.caseselect_spin);
			
			airwayCaseAdapter= new AirwayCaseSelectAdapter(this);
			Button casesave_but = (Button)view.findViewById(R.id.casesave_but);
			Button casedel_but = (Button)view.findViewById(R.id.casedel_but);
			airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
			Collections.sort(airwayCaseList,new SortList(40));
			// An empty name is used when no current case exists. indexOf then gives -1 unless the
			// list holds "".
			currentMyAirwayCase = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null?"":MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getCurrentCase();
			int posInt = airwayCaseList.indexOf(currentMyAirwayCase);
			caseselect_spin.setSelection(posInt);
			caseselect_spin.setAdapter(airwayCaseAdapter);
			airwayCaseAdapter.notifyDataSetChanged();
			final RadioGroup airwaymode = (RadioGroup)view.findViewById(R.id.airwaymode);
			final RadioButton airwayinclude_but = (RadioButton)view.findViewById(R.id.airwayinclude_but);
			final RadioButton airwayexclude_but = (RadioButton)view.findViewById(R.id.airwayexclude_but);
			Button airwayok_but = (Button)view.findViewById(R.id.airwayok_but);
			Button airwaycancel_but = (Button)view.findViewById(R.id.airwaycancel_but);
			Button allselect_but = (Button)view.findViewById(R.id.allselect_but);
			Button allcancel_but = (Button)view.findViewById(R.id.allcancel_but);
			final EditText airwaysearchInput =(EditText)view.findViewById(R.id.airwaysearchInput);
			ListView airwaylist = (ListView)view.findViewById(R.id.airwaylist);
			final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);
			airwaylist.setAdapter(airwayAdapter);
			WlMyAirwayInfo wlMyAirwayInfo =  MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()!=null?MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo():null;
			// Exclude mode is shown only when a current case exists and its flag is not "Y". With
			// no case, include ("Y") is the default.
			if(wlMyAirwayInfo!=null&&!(wlMyAirwayInfo.getIsinclude().equals("Y"))){
				airwayinclude_but.setChecked(false);
				airwayexclude_but.setChecked(true);
				isInclude = "N";
			}else{
				airwayinclude_but.setChecked(true);
				airwayexclude_but.setChecked(false);
				isInclude = "Y";
			}
			if(wlMyAirwayInfo!=null){
				// The checked codes list is the current case's own list. Select-all and clear
				// below change it in place.
				airwayCheckList = wlMyAirwayInfo.getMyairways();
			}
			//载入航路列表
			airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
			if(airwayBaseList!=null){
				Collections.sort(airwayBaseList,new SortList(25));
				airwayAdapter.notifyDataSetChanged();
			}
			airwaymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					if(i == airwayinclude_but.getId()){
						isInclude = "Y";
					}else if(i == airwayexclude_but.getId()){
						isInclude = "N";
					}					
				}
				
			});
			casesave_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					showDialog(36);
				}});
			casedel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					String selectItem = (String)caseselect_spin.getSelectedItem();
					if(selectItem!=null){
						//perform delete
						MyAirwayCaseManager.getInstance().DelMyAirwayCaseList(selectItem);
						ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
						Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
				        Gson gson = new Gson();
				        String itemsStr = gson.toJson(myAirwayCaseList, listType);
				        // The case is deleted from the manager before the remaining list is
				        // serialized, so the upload holds the list without it.
				        myCaseSaveType = "D";
				        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
						sendTask.execute(); 						
					}
				}});
			airwayok_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
					myAirwayInfo.setIsinclude(isInclude);
					myAirwayInfo.setMyairways(airwayCheckList);
					WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					// Confirming keeps the current case name and marks it current "Y". Dialog 36
					// instead takes the typed name and marks it "N".
					myAirwayCaseInfo.setName(currentMyAirwayCase);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("Y");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					//extra : send to server
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
			        Gson gson = new Gson();
			        String itemsStr = gson.toJson(myAirwayCaseList, listType);
			        myCaseSaveType = "W";
			        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
					sendTask.execute(); 
				}});
			airwaycancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					removeDialog(24);		
				}
				
			});
			allselect_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Only the airways in the list as it now stands are added, which after typing
					// in the search box is the filtered list. Codes already checked are not added
					// twice.
					for (WlAirwayInfo airwayInfo : airwayBaseList) {
						if(!airwayCheckList.contains(airwayInfo.getCode())){
							airwayCheckList.add(airwayInfo.getCode());
						}
					}
					airwayAdapter.notifyDataSetChanged();
				}});
			allcancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					airwayCheckList.clear();
					airwayAdapter.notifyDataSetChanged();
					
				}});
			airwaysearchInput.setOnTouchListener(new View.OnTouchListener() { 
		    @Override
			    public boolean onTouch(View v, MotionEvent event) { 
		    	// Focus is dropped on every press. Returning false still lets the EditText handle
		    	// the touch itself.
		    	if(event.getAction() == MotionEvent.ACTION_DOWN){ 
		    		
		    	    v.clearFocus(); // 释放焦点
		    	     
		    	}
		       return false; 

		    }  
		    });
			airwaysearchInput.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Each edit reloads the airway list filtered by the full text and sorts it
					// again. The adapter is refreshed only when a list comes back.
					airwayBaseList = AirwayBaseManager.getInstance().getAirwayList(s.toString());
					if(airwayBaseList!=null){
						Collections.sort(airwayBaseList,new SortList(25));
						airwayAdapter.notifyDataSetChanged();
					}
				}
			});
			dlg.setContentView(view);
			
	    	//获取屏幕大小
	    	Display displayAirayfilt = getWindowManager().getDefaultDisplay();
	    	if(displayAirayfilt.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 750;	    		
	    	}
	    	else if(displayAirayfilt.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 950;	    		
	    	}
	    	else if(displayAirayfilt.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1150;	
	    	}
			dlg.getWindow().setAttributes(params);			
			break;
		case 31:	//点击航班列表时刻显示的时刻选择 时刻
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.abnormalbase_select_dlg, null);
			timestampSelectListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			ArrayList<WlTimeStampInfo> timeStampList = TimeStampManager.getInstance().getTimestampList();
			Collections.sort(timeStampList,new SortList(30));
			TimestampSelectAdapter listItemAdapterTimestampSelect = new TimestampSelectAdapter(timeStampList);
			timestampSelectListView.setAdapter(listItemAdapterTimestampSelect);
			timestampSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					WlTimeStampInfo wlTimestampInfo = listItemAdapterTimestampSelect.getItem(arg2);
					// An entry with an empty id clears the search box instead of showing its name.
					if("".equals(wlTimestampInfo.getId()))
					{
						searchInput.setText("");
						saveTimestampId = wlTimestampInfo.getId();
					}
					else
					{
					searchInput.setText(wlTimestampInfo.getName());
					saveTimestampId = wlTimestampInfo.getId();
					}
					removeDialog(31);
					FlightSearchListManager.getInstance().ClearFlightList();
					refreshcount=0;
					// Unlike the area dialog, no empty-box check is made here, so a "" timestamp
					// id is still sent.
					if(flisearchspinner_state==5){//点击航班列表时刻显示的时刻选择 时刻
							if(inoutflightstate==0){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
							}
							else if(inoutflightstate==1){
							   HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
										SearchFlightActivity.this); 
							   sendTask.execute();
								 }
							else if(inoutflightstate==2){
								HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 
										1,
								SearchFlightActivity.this); 
						  sendTask.execute();
							}
						}
				}
			});
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displayTimestampselect = getWindowManager().getDefaultDisplay();
	    	if(displayTimestampselect.getWidth()<500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 600;	    		
	    	}
	    	else if(displayTimestampselect.getWidth()<800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 900;			    		
	    	}
	    	else if(displayTimestampselect.getWidth()<1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 1250;		    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;
		case 36:
			dlg = new Dialog(this, R.style.popDialog);
			params = dlg.getWindow().getAttributes();
			mLayoutInflater = LayoutInflater.from(this);
			view = mLayoutInflater.inflate(R.layout.inputname_dlg, null);
			final EditText nameinput_edit = (EditText)view.findViewById(R.id.nameinput_edit);
			Button name_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button name_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			// Prefilled with the current case name, "" if none.
			nameinput_edit.setText(currentMyAirwayCase);
			name_ok_but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    
					//提交
					
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
					myAirwayInfo.setIsinclude(isInclude);
					myAirwayInfo.setMyairways(airwayCheckList);
					WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					// The typed text becomes the case name as is, including empty text.
					myAirwayCaseInfo.setName(nameinput_edit.getText().toString());
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("N");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					//extra : send to server
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType=new TypeToken<ArrayList<WlMyAirwayCaseInfo>>(){}.getType();
			        Gson gson = new Gson();
			        String itemsStr = gson.toJson(myAirwayCaseList, listType);
			        myCaseSaveType = "I";
			        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendAirwaySave(itemsStr),1,SearchFlightActivity.this);
					sendTask.execute(); 	
				}
			});
			
			name_cancel_but.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					removeDialog(36);		
				}
				
			});
			
			dlg.setContentView(view);
			//获取屏幕大小
	    	Display displaySystime = getWindowManager().getDefaultDisplay();
	    	if(displaySystime.getWidth()<=500)
	    	{
				//设置定制输入框窗口属性
				params.width = 440;
				params.height = 440;	    		
	    	}
	    	else if(displaySystime.getWidth()<=800)
	    	{
				//设置定制输入框窗口属性
				params.width = 600;
				params.height = 600;	    		
	    	}
	    	else if(displaySystime.getWidth()<=1100)
	    	{
				//设置定制输入框窗口属性
				params.width = 850;
				params.height = 850;	    		
	    	}
			dlg.getWindow().setAttributes(params);
			break;

			
		default:
			break;

		}
		// One key handler serves every dialog, and id is captured so Back removes the right one.
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean consumed =false;
				switch(keyCode)
				{
				// Back removes the dialog, then falls through to the cases below so the key is
				// also consumed.
				case KeyEvent.KEYCODE_BACK:
					removeDialog(id);
				// These keys are swallowed while a dialog is showing. Every other key passes on.
				case KeyEvent.KEYCODE_HOME: 
				case KeyEvent.KEYCODE_CALL: 
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					consumed = true;
					break;
				default:
					break;
				}
				
				return consumed;
			}
		});
		// Outside touches do nothing. The dialog closes only through its own buttons or Back.
		dlg.setCanceledOnTouchOutside(false);// 弹窗 outside
		// Mask and value are the same single top bit, so only that window flag is set and the
		// others stay as they were.
		dlg.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dlg.show();
		return dlg;
	}
}
