package cn.com.galmetor.airport.viewv2;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.flow.info.FlightUnLoading;
import cn.com.galmetor.airport.flow.infomanager.FlightUnLoadingManager;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlLoadGoodInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.LoadGoodManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class FlightDetailActivity extends SherlockActivity {
	
	private int detailSelectIndexNo;
	private CheckBox firstPage_cboxbut;
	
	private RelativeLayout flightTask_layout;
	private RelativeLayout flightNotice_layout;
	
	private ExpandableListView flightKeyServiceList;
	private ExpandableListView flightKeyNodeList;
	
	private Button keyservice_but;
	private Button keynode_but;
	
	private int keySelectIndexNo = 0;
	
	private Button flight_but;
	private Button travelor_but;
	private Button load_but;
	private Button guard_but;
	private Button flightnotice_but;
	private Button flow_but;
	
	private LinearLayout flightdetail_in_layout;
	private LinearLayout flightdetail_off_layout;
	private RelativeLayout travelor_layout;
	private RelativeLayout load_layout;
	private RelativeLayout load_in_layout;
	private RelativeLayout flow_layout;
	
	private TextView header_1;
	private ListView goodListView;
	private ArrayList<HashMap<String, Object>> goodListViewItem;
	private ListView unloadinglistView;
	
	private List<FlightUnLoading> flightUnLoadingList;
	
	private BaseAdapter flightNoticeAdapter;
	private List<WlFlightNoticeInfo> flightNoticeContentList = new ArrayList<WlFlightNoticeInfo>();
	
	private BaseExpandableListAdapter keyServiceAdapter;
	
	private BaseExpandableListAdapter keyNodeAdapter;
	
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
	
	private String flightIdStr;
	private String flightIsOffInStr;
	private String flightNoStr;
	private String asscFlightNoStr;
	private String flightInOffNoStr;
	
	/**
	 * Fills the loading list. The header and the STATION column depend on the direction: "A" uses
	 * the current station and "D" uses the destination.
	 */
	public void displayload(){
	    if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
	    	header_1.setText("始发站");
	    }else if(flightIsOffInStr != null && "D".equals(flightIsOffInStr)){
	    	header_1.setText("目的站");
	    }
	    // If the manager returns null, the rows and the adapter are left as they were.
	    ArrayList<WlLoadGoodInfo> goodList = LoadGoodManager.getInstance().GetGoodList();		
		if(goodList != null){
		    // This sorts the manager's list in place, not a copy.
		    Collections.sort(goodList, new SortList(12));
	        // Cleared first so that calling this again does not duplicate rows.
	        goodListViewItem.clear();
		    ListIterator<WlLoadGoodInfo> itr = goodList.listIterator();
		    while (itr.hasNext()) { 
		    	 WlLoadGoodInfo goodInfo = itr.next();
		    	 HashMap<String, Object> goodMap = new HashMap<String, Object>();
		        
		    	 goodMap.put("GOODID", goodInfo.getId());//编号
		    	 goodMap.put("GOODTYPE", goodInfo.getGoodstype());//类型
		    	 
		    	 goodMap.put("GOODSHIPSPACE", goodInfo.getShippingspace());//货舱
		    	 goodMap.put("GOODTRAILER", goodInfo.getTrailernumber());//拖车编号
		    	 goodMap.put("GOODSPECIAL1", goodInfo.getSpecialgoods1());//特殊货物

		    	 // When the direction is neither "A" nor "D", the map gets no STATION key.
		    	 if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
		    	     goodMap.put("STATION", goodInfo.getCurrentstation());//当前站
		    	 }else if(flightIsOffInStr != null && "D".equals(flightIsOffInStr)){
		    		 goodMap.put("STATION", goodInfo.getDestination());//目的地
		    	 }
		    	 
		    	 goodMap.put("ALLWEIGHT", goodInfo.getAllweight());//本航班重量 
		    	 
		         goodListViewItem.add(goodMap);
		     }
		     
		     goodListView.setAdapter(new GoodListAdapter(this));
		}
	}
	
	public void displayunload(){
		
		// Keeps the manager's list in the field before the adapter is created.
		flightUnLoadingList = FlightUnLoadingManager.getInstance().GetGoodList();
		
		unloadinglistView.setAdapter(new FlightUnLoadingAdapter(this));
	
	}
	
	// The per-user preference holds the start page as "page" or "page-subpage"
	private void displayLayoutSelect(){
		SharedPreferences reader = getSharedPreferences("FIRSTPAGE_PREF", 0);
		// The stored value falls back to "1" when this user has no entry. A "4" entry must carry a
		// subpage after the dash, because selects[1] is read for it, and both parts must parse as
		// integers.
		String[] selects = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1").split("-");
		// Reset before any branch so that an unrecognised page or subpage leaves the checkbox
		// unticked. Only the branches below tick it.
		firstPage_cboxbut.setChecked(false);
		detailSelectIndexNo = 1;
		// This also stores the index in detailSelectIndexNo. Values outside 1 to 6 change no
		// button and no layout.
		setDetailSelectControl(Integer.parseInt(selects[0]));
		setDetailLayoutControl(Integer.parseInt(selects[0]));
		if("4".equals(selects[0])){
			setDetailKeySelectControl(Integer.parseInt(selects[1]));
			detailSelectIndexNo = 4;
			if("1".equals(selects[1])){
				keySelectIndexNo = 1;
				firstPage_cboxbut.setChecked(true);
				// For "A" the flight's own number comes first and the associated number second.
				// For "D" the order is reversed.
				if("A".equals(flightIsOffInStr)){
					// Both numbers need at least two characters for substring(0, 2). Otherwise
					// they are joined as they are, and a null joins as the text "null".
					if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null
							&& !"".equals(asscFlightNoStr) && flightNoStr.length() > 1 && asscFlightNoStr.length() > 1){
						//same airline prefix: show it only once
						if(flightNoStr.substring(0, 2).equals(asscFlightNoStr.substring(0, 2))){
							// The first two parts rebuild flightNoStr itself, so "AB123" with
							// "AB124" gives "AB123/124".
							flightInOffNoStr = flightNoStr.substring(0, 2) + flightNoStr.substring(2, flightNoStr.length())
									+ "/" + asscFlightNoStr.substring(2, asscFlightNoStr.length());
						}else{
							// Different prefixes keep both full numbers: "AB123" with "XY456"
							// gives "AB123/XY456".
							flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
						}
					}else{
						flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
					}
					SpannableString msp = new SpannableString(flightInOffNoStr);
					// The whole title is white. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
					msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
					getSupportActionBar().setTitle(msp);
				}else if("D".equals(flightIsOffInStr)){
					if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null
							&& !"".equals(flightNoStr) && asscFlightNoStr.length() > 1 && flightNoStr.length() > 1){
						if(asscFlightNoStr.substring(0, 2).equals(flightNoStr.substring(0, 2))){
							// This mirrors the "A" case with the associated number leading:
							// "AB124" with "AB123" gives "AB124/123".
							flightInOffNoStr = asscFlightNoStr.substring(0, 2) + asscFlightNoStr.substring(2, asscFlightNoStr.length())
									+ "/" + flightNoStr.substring(2, flightNoStr.length());
						}else{
							flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
						}
					}else{
						flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
					}
					SpannableString msp = new SpannableString(flightInOffNoStr);
					msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
					getSupportActionBar().setTitle(msp);
				}
				displayFlightKeyService();
			}else if("2".equals(selects[1])){
				keySelectIndexNo = 2;
				firstPage_cboxbut.setChecked(true);
				// All pages except key service show only the flight's own number as the title.
				SpannableString msp = new SpannableString(flightNoStr);
				msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
				getSupportActionBar().setTitle(msp);
				displayFlightKeyNode();
			}
		}else if("1".equals(selects[0])){
			detailSelectIndexNo = 1;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlightDetail();
		}else if("2".equals(selects[0])){
			detailSelectIndexNo = 2;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayPassenger();
		}else if("3".equals(selects[0])){
			detailSelectIndexNo = 3;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			// "A" flights show unloading and "D" flights show loading. Any other value leaves the
			// page empty.
			if("A".equals(flightIsOffInStr)){
				displayunload();
			}else if("D".equals(flightIsOffInStr)){
				displayload();
			}
		}else if("5".equals(selects[0])){
			detailSelectIndexNo = 5;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlightNotice();
		}else if("6".equals(selects[0])){
			detailSelectIndexNo = 6;
			firstPage_cboxbut.setChecked(true);
			SpannableString msp = new SpannableString(flightNoStr);
			msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), 33);
			getSupportActionBar().setTitle(msp);
			displayFlowMainList();
		}
	}
	
	/**
	 * The selected tab button gets the colour 0xff3ba3ca at size 20. Every other button is white
	 * at size 18. Any other index only updates detailSelectIndexNo.
	 */
	private void setDetailSelectControl(int index){
		detailSelectIndexNo = index;
		if(index == 1){
			flight_but.setTextColor(0xff3ba3ca);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(20);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 2){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xff3ba3ca);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(20);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 3){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xff3ba3ca);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(20);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 4){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xff3ba3ca);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(20);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(18);
		}else if(index == 5){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xff3ba3ca);
			flow_but.setTextColor(0xffffffff);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(20);
			flow_but.setTextSize(18);
		}else if(index == 6){
			flight_but.setTextColor(0xffffffff);
			travelor_but.setTextColor(0xffffffff);
			load_but.setTextColor(0xffffffff);
			guard_but.setTextColor(0xffffffff);
			flightnotice_but.setTextColor(0xffffffff);
			flow_but.setTextColor(0xff3ba3ca);
			flight_but.setTextSize(18);
			travelor_but.setTextSize(18);
			load_but.setTextSize(18);
			guard_but.setTextSize(18);
			flightnotice_but.setTextSize(18);
			flow_but.setTextSize(20);
		}
	}
	
	/**
	 * For indexes 1 to 6 exactly one page layout is left visible. Pages 1 and 3 choose their
	 * layout by direction.
	 */
	private void setDetailLayoutControl(int index){
		
		if(index == 1){
			// Anything other than "A", including null, shows the off layout.
			if("A".equals(flightIsOffInStr)){
			    flightdetail_in_layout.setVisibility(View.VISIBLE);
			    flightdetail_off_layout.setVisibility(View.GONE);
			}else{
				flightdetail_in_layout.setVisibility(View.GONE);
			    flightdetail_off_layout.setVisibility(View.VISIBLE);
			}
			
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 2){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.VISIBLE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 3){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			// "A" flights show load_in_layout and all others show load_layout, matching the button
			// text set below.
			if("A".equals(flightIsOffInStr)){
				load_in_layout.setVisibility(View.VISIBLE);
                load_layout.setVisibility(View.GONE);
			}else{
				load_layout.setVisibility(View.VISIBLE);
			    load_in_layout.setVisibility(View.GONE);
			}
			
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 4){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.VISIBLE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 5){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.VISIBLE);
			flow_layout.setVisibility(View.GONE);
		}else if(index == 6){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.GONE);
			travelor_layout.setVisibility(View.GONE);
			load_layout.setVisibility(View.GONE);
			load_in_layout.setVisibility(View.GONE);
			flightTask_layout.setVisibility(View.GONE);
			flightNotice_layout.setVisibility(View.GONE);
			flow_layout.setVisibility(View.VISIBLE);
		}
		
		// Runs for every index, including ones outside 1 to 6, so the button label always follows
		// the direction.
		if(flightIsOffInStr != null && "A".equals(flightIsOffInStr)){
		    this.load_but.setText(R.string.unload);//装载按钮设置为"卸载"
	    }else{
		    this.load_but.setText(R.string.load);//装载按钮设置为"装载"	    
	    }
		
		
	}
	
	
	/**
	 * Only 1 and 2 are handled. Any other index leaves keySelectIndexNo, the buttons and both
	 * lists unchanged.
	 */
	private void setDetailKeySelectControl(int index){
		
		if(index == 1){
			keySelectIndexNo = 1;
		    keyservice_but.setBackgroundResource(R.drawable.button_blue_press);
		    keynode_but.setBackgroundResource(R.drawable.button_blue_default);
		    flightKeyServiceList.setVisibility(View.VISIBLE);
		    flightKeyNodeList.setVisibility(View.GONE);
		}else if(index == 2){	
			keySelectIndexNo = 2;	
			keyservice_but.setBackgroundResource(R.drawable.button_blue_default);
		    keynode_but.setBackgroundResource(R.drawable.button_blue_press);
		    flightKeyServiceList.setVisibility(View.GONE);
		    flightKeyNodeList.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sorts the key services, then each service's tasks and service data, all in place on the
	 * manager's lists.
	 */
	private void displayFlightKeyService(){
		
		listItem_flightKeyServiceList = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
		Collections.sort(listItem_flightKeyServiceList, new SortList(15));
		//排列子节点		
		if(listItem_flightKeyServiceList.size()>0){
			ListIterator<WlFlightKeyServiceInfo> itr = listItem_flightKeyServiceList.listIterator();	            	
    	    while (itr.hasNext()) { 
    	    	WlFlightKeyServiceInfo keyServiceTmp = itr.next();
    	    	ArrayList<WlFlightKeyServiceTaskInfo> keyTaskList = keyServiceTmp.getWorktasks();
    	    	if(keyTaskList != null){
    	    		Collections.sort(keyTaskList, new SortList(17));
        	    	keyServiceTmp.setWorktasks(keyTaskList);
        	    	// This writes back the same object, so the outer list keeps its order and
        	    	// size.
        	    	itr.set(keyServiceTmp);
    	    	}
    	    	
    	    	ArrayList<WlFlightKeyServiceDataInfo> keyDataList = keyServiceTmp.getServicedatas();
    	    	if(keyDataList != null){
    	    		Collections.sort(keyDataList, new SortList(31));
        	    	keyServiceTmp.setServicedatas(keyDataList);
        	    	itr.set(keyServiceTmp);
    	    	}
    	    }
		}
		
		// The adapter is notified only when there is at least one service.
		if(listItem_flightKeyServiceList != null && listItem_flightKeyServiceList.size() > 0){
			keyServiceAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Sorts key nodes and each node's history nodes in place. Unlike the service page, the adapter
	 * is always notified.
	 */
	private void displayFlightKeyNode(){
		
		listItem_flightKeyNodeList = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
		Collections.sort(listItem_flightKeyNodeList, new SortList(13));
		//排列子节点		
		if(listItem_flightKeyNodeList.size()>0){
			ListIterator<WlFlightKeyNodeInfo> itr = listItem_flightKeyNodeList.listIterator();	            	
    	    while (itr.hasNext()) { 
    	    	WlFlightKeyNodeInfo keyNodeTmp = itr.next();
    	    	ArrayList<WlHistoryNodesInfo> keyHistoryNodeList = keyNodeTmp.getHistorynodes();
    	    	if(keyHistoryNodeList != null){
    	    		Collections.sort(keyHistoryNodeList, new SortList(8));
        	    	keyNodeTmp.setHistorynodes(keyHistoryNodeList);
        	    	itr.set(keyNodeTmp);
    	    	}
    	    }
		}
		
		keyNodeAdapter.notifyDataSetChanged();
	}
	
	private void displayFlightNotice(){
		// This replaces the field with the manager's list for this flight id before the adapter is
		// notified.
		flightNoticeContentList = FlightNoticeManager.getInstance().GetFlightNoticeListByID(this.flightIdStr);
		flightNoticeAdapter.notifyDataSetChanged();
	}
}
