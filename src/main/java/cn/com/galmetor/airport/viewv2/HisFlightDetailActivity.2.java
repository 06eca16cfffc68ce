package cn.com.galmetor.airport.viewv2;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 历史航班详细信息界面
 */
public class HisFlightDetailActivity extends SherlockActivity {

	private LinearLayout flightdetail_in_layout = null;///< 航班详细信息显示面板
	private ScrollTextView providingState_in_content = null;///< 进港航班运行状态(正常、延误、取消、补班)底部刷新显示
	private ScrollTextView abnormalState_in_content = null;///< 进港航班异常状态(21备降、22转场、23折返、24转停机位、25重新分配停机位、26使用摆渡车、27变更机型、38备降后出港、39转场加油）底部刷新显示
	private ScrollTextView planLand_in_content = null;///< 进港航班计划降落时间
	private ScrollTextView alterLand_in_content = null;///< 进港航班更改降落时间 底部刷新显示
	
	private ScrollTextView alterCDMLand_in_content = null;///< 进港航班CDM更改降落时间 底部刷新显示
	
	private ScrollTextView realLand_in_content = null;///< 进港航班实际降落时间 
	private ScrollTextView craftNo_in_content = null;///< 进港航班机号
	private ScrollTextView craftType_in_content = null;///< 进港航班机型
	private ScrollTextView attribute_in_content = null;///< 进港航班属性（国际、国内） 底部刷新显示
	private ScrollTextView isOffIn_in_content = null;///< 进港航班进出港属性 底部刷新显示
	private ScrollTextView task_in_content = null;///< 进港航班性质（国际过站、国内过站、国内往返） 底部刷新显示
	private ScrollTextView belts_in_content = null;///< 进港航班行李转盘 底部刷新显示
	private ScrollTextView runway_in_content = null;///< 进港航班跑道底部刷新显示
	private ScrollTextView airline_in_content = null;///< 进港航班航线 底部刷新显示
	private ScrollTextView craftsite_in_content = null;///< 进港航班停机位 底部刷新显示
	private ScrollTextView arrivegate_in_content = null;///< 进港航班到达口 底部刷新显示

	private LinearLayout flightdetail_off_layout = null;///< 航班详细信息显示面板（出港）
	private ScrollTextView providingState_off_content = null;///< 出港航班运行状态(正常、延误、取消、补班)底部刷新显示
	private ScrollTextView abnormalState_off_content = null;///< 出港航班异常状态(21备降、22转场、23折返、24转停机位、25重新分配停机位、26使用摆渡车、27变更机型、38备降后出港、39转场加油）底部刷新显示
	private ScrollTextView planLand_off_content = null;///< 出港航班计划起飞时间
	private ScrollTextView alterLand_off_content = null;///< 出港航班更改起飞时间 底部刷新显示
	private ScrollTextView realLand_off_content = null;///< 出港航班实际起飞时间
	private ScrollTextView craftNo_off_content = null;///< 出港航班机号
	private ScrollTextView craftType_off_content = null;///< 出港航班机型
	private ScrollTextView attribute_off_content = null;///< 出港航班属性（国际、国内） 底部刷新显示
	private ScrollTextView isOffIn_off_content = null;///< 出港航班进出港属性 底部刷新显示
	private ScrollTextView task_off_content = null;///< 出港航班性质（国际离站和过站、国内往返与过站、国内离站） 底部刷新显示
	private ScrollTextView luggageways_off_content = null;///< 出港航班值机岛 底部刷新显示
	private ScrollTextView runway_off_content = null;///< 出港航班跑道底部刷新数显示
	private ScrollTextView airline_off_content = null;///< 出港航班航线 底部刷新显示
	private ScrollTextView craftsite_off_content = null;///< 出港航班停机位 底部刷新显示
	private ScrollTextView bordinggate_off_content = null;///< 出港航班登机口 底部刷新显示

	private ListView abnormalBaseListView = null;
	private String flightIdStr = "";///< 当前航班标识
	private String flightIsOffInStr = "";///< 当前航班进出港属性
	private String flightNoStr = "";///< 当前航班航班号
	private String asscFlightIdStr = "";///< 关联航班标识
	private String asscFlightNoStr = "";///< 关联航班航班号
	private String flightExeDateStr = "";///< 当前航班执行日期
	private String asscFlightExeDateStr = "";///< 关联航班执行日期
	private String flightIdSaveForApplyTask = "";///< 当切换航班进行关键服务申请时保存的航班标识
	private ListView applyTaskFlightListView = null;///< 切换航班进行关键服务申请

	//关键服务：
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	private Button flight_but;//航班详情切换
	private Button guard_but;//日常操作切换
	private Button keyservice_but;//关键服务切换
	private Button keynode_but;//关键服务节点进度

	private View.OnClickListener flight_but_cl;
	private View.OnClickListener guard_but_cl;
	private View.OnClickListener keyservice_but_cl;
	private View.OnClickListener keynode_but_cl;
	
	private ExpandableListView flightKeyServiceList;	//航班关键服务列表
	private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;
	private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;
	private ExpandableListView flightKeyNodeList;	//航班关键服务节点进度列表
	private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;
	private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;
	
	private BaseExpandableListAdapter keyServiceAdapter;///< 关键服务保障状态主体列表适配器
	
	private String keyServiceIdToSave;///< 保存关键服务选择的标识（含父keyid或子id）
	
	private Timer updateTimer;
	

	private void listenerEvent(){

		flight_but.setOnClickListener(flight_but_cl);
		guard_but.setOnClickListener(guard_but_cl);
		keyservice_but.setOnClickListener(keyservice_but_cl);
		keynode_but.setOnClickListener(keynode_but_cl);
		
		flightKeyServiceList.setOnGroupExpandListener(flightKeyServiceList_ogel);	//航班关键服务列表
		flightKeyServiceList.setOnGroupCollapseListener(flightKeyServiceList_ogcl);
		flightKeyNodeList.setOnGroupExpandListener(flightKeyNodeList_ogel);			//航班关键服务节点进度列表
		flightKeyNodeList.setOnGroupCollapseListener(flightKeyNodeList_ogcl);
	}

	private void rightControl(){
		if(UserActorsListManager.getInstance().getUserActorsInfo()!=null){
			// Having this control point hides the daily-operation button. With no actor info
			// loaded, the button keeps its current visibility.
			if(UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints().contains("widget/FlightDetailActivity/guard_but")){
				guard_but.setVisibility(View.GONE);
			} else {
				guard_but.setVisibility(View.VISIBLE);
			}
		}
	}
	
	//收到消息即抛出异常，用于退出对话框显示时进入的Looper.loop()循环
	private static class MyLoopHandler extends Handler {
		
		@Override
		public void handleMessage(Message mesg){ //覆盖父类的handleMessage方法
			throw new RuntimeException();
		}
	} 
	
	//定时刷新定时任务
	class UpdateTask extends TimerTask {
		@Override
		public void run() {
			updateTaskAuto();
		}
	}
	
	private void startForUpdateBackground(){
		updateTimer = new Timer();
		// The first run starts at once, then repeats every 30000 ms (30 s) on the Timer's own
		// thread, not the UI thread.
		updateTimer.schedule(new UpdateTask(), 0, 30000);
	}
	private void stopForUpdateBackground(){
		// A cancelled Timer cannot be scheduled again, so startForUpdateBackground builds a new
		// one each time.
		updateTimer.cancel();
	}
	/**
	 * 显示航班信息 
	 */
	public void displayFlightDetail(){
		WlFlightInfo flightInfo = FlightSearchListManager.getInstance().getFlightByFlightId(flightIdStr);
		// The flight must be present in FlightSearchListManager, or flightInfo is null and this
		// line throws.
		flightIdStr = flightInfo.getFlightid();
		flightIsOffInStr = flightInfo.getIsoffin();
		flightNoStr = flightInfo.getFlightno();
		getSupportActionBar().setTitle(flightNoStr);
		
		// "A" fills the arrival panel and "D" the departure panel. Any other value leaves both
		// panels and their texts as they were.
		if("A".equals(flightInfo.getIsoffin())){//进港航班
			flightdetail_in_layout.setVisibility(View.VISIBLE);
			flightdetail_off_layout.setVisibility(View.GONE);		

			providingState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			// The diversion gets a leading space only when present. The abnormal reason is always
			// preceded by one space, even when null.
			abnormalState_in_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+(flightInfo.getDiversion()==null?"":" "+flightInfo.getDiversion())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));

			if(flightInfo.getScheduletime()!=null&&!"".equals(flightInfo.getScheduletime())){
				String flightTime = flightInfo.getScheduletime();
				if(flightTime.length() > 0){
					// Times are read by position, so a value shaped like yyyy-MM-dd HH:mm:ss shows
					// as HH:mm[dd]. Any non-empty value shorter than 16 characters throws. A null
					// or empty time leaves the previous text unchanged.
					planLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					planLand_in_content.setText("");
				}
			}
			if(flightInfo.getAltertime()!=null&&!"".equals(flightInfo.getAltertime())){
				String flightTime = flightInfo.getAltertime();
				if(flightTime.length() > 0){
					alterLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					alterLand_in_content.setText("");
				}
			}
			
			//CDM变更降落时间
			if(flightInfo.getCdmalterintime()!=null && !"".equals(flightInfo.getCdmalterintime())){
				// Unlike the other time fields, the CDM field is cleared when the value is absent.
				alterCDMLand_in_content.setText(flightInfo.getCdmalterintime().substring(11, 16) + "[" + flightInfo.getCdmalterintime().substring(8, 10) + "]");
			}else{
				alterCDMLand_in_content.setText("");
			}
			//若CDM变更降落时间与AODB变更降落时间相差超过5分钟，或没有AODB变更降落时间，则该条CDM变更降落时间显示为红色背景
			String cdmAlterInTimeStr = flightInfo.getCdmalterintime();
			String aodbAlterInTimeStr = flightInfo.getAltertime();
			boolean isCdmAlterInTimeOverTime = false;
			if( cdmAlterInTimeStr != null && !"".equals(cdmAlterInTimeStr) ){
				if( aodbAlterInTimeStr != null && !"".equals(aodbAlterInTimeStr) ){
						long cdmAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(cdmAlterInTimeStr);
						long aodbAlterInTimeLong = OperToolHelper.getInstance().getLongTimeByStr(aodbAlterInTimeStr);
					// 300000 ms is 5 minutes. If either parse returns -1, the highlight is
					// skipped.
					if( cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1 && Math.abs( cdmAlterInTimeLong - aodbAlterInTimeLong ) > 300000 ){
						isCdmAlterInTimeOverTime = true;
					}
				}else{
					// A CDM time with no AODB altered time is always highlighted. No CDM time
					// always gives a transparent background.
					isCdmAlterInTimeOverTime = true;
				}
			}
			
			if(isCdmAlterInTimeOverTime){
				alterCDMLand_in_content.setBackgroundColor(Color.parseColor("#D92530"));
			}else{
				alterCDMLand_in_content.setBackgroundColor(Color.TRANSPARENT);
			}
			
			//实际降落时间变更
			if(flightInfo.getRealtime()!=null&&!"".equals(flightInfo.getRealtime())){
				String flightTime = flightInfo.getRealtime();
				if(flightTime.length() > 0){
					realLand_in_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					realLand_in_content.setText("");
				}
			}

			craftNo_in_content.setText(flightInfo.getCraftno());
			craftType_in_content.setText(flightInfo.getCrafttype());
			attribute_in_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			isOffIn_in_content.setText("进");
			task_in_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			belts_in_content.setText(flightInfo.getBelt());
			runway_in_content.setText(flightInfo.getRunway());
			airline_in_content.setText(flightInfo.getRoute());
			craftsite_in_content.setText(flightInfo.getStands());
			arrivegate_in_content.setText(flightInfo.getArrivegate());
		}else if("D".equals(flightInfo.getIsoffin())){
			flightdetail_in_layout.setVisibility(View.GONE);
			flightdetail_off_layout.setVisibility(View.VISIBLE);		

			getSupportActionBar().setTitle(flightInfo.getFlightno());

			providingState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate()));
			abnormalState_off_content.setText(CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate())+(flightInfo.getDiversion()==null?"":" "+flightInfo.getDiversion())+" "+(flightInfo.getAbnormalreason()==null?"":flightInfo.getAbnormalreason()));

			if(flightInfo.getScheduletime()!=null&&!"".equals(flightInfo.getScheduletime())){
				String flightTime = flightInfo.getScheduletime();
				if(flightTime.length() > 0){
					planLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					planLand_off_content.setText("");
				}
			}
			if(flightInfo.getAltertime()!=null&&!"".equals(flightInfo.getAltertime())){
				String flightTime = flightInfo.getAltertime();
				if(flightTime.length() > 0){
					alterLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					alterLand_off_content.setText("");
				}
			}
			if(flightInfo.getRealtime()!=null&&!"".equals(flightInfo.getRealtime())){
				String flightTime = flightInfo.getRealtime();
				if(flightTime.length() > 0){
					realLand_off_content.setText(flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
				}else{
					realLand_off_content.setText("");
				}
			}
			craftNo_off_content.setText(flightInfo.getCraftno());
			craftType_off_content.setText(flightInfo.getCrafttype());
			attribute_off_content.setText(FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			isOffIn_off_content.setText("出");
			task_off_content.setText(FlightTaskCodeMap.getInstance().GetCodeValue(flightInfo.getTask()));
			luggageways_off_content.setText(flightInfo.getLuggageways());
			runway_off_content.setText(flightInfo.getRunway());
			airline_off_content.setText(flightInfo.getRoute());
			craftsite_off_content.setText(flightInfo.getStands());
			bordinggate_off_content.setText(flightInfo.getBordinggate());
		}
	}

	/**
	 * 显示航班关键服务，并对每项关键服务的任务与数据排序
	 */
	private void displayFlightKeyService(){
		listItem_flightKeyServiceList = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
		Collections.sort(listItem_flightKeyServiceList, new SortList(15));
		// Each service's task list and data list are sorted in place. A null list is skipped.
		if(listItem_flightKeyServiceList.size()>0){
			ListIterator<WlFlightKeyServiceInfo> itr = listItem_flightKeyServiceList.listIterator();
			while(itr.hasNext()){
				WlFlightKeyServiceInfo keyServiceTmp = itr.next();
				ArrayList<WlFlightKeyServiceTaskInfo> keyTaskList = keyServiceTmp.getWorktasks();
				if(keyTaskList!=null){
					Collections.sort(keyTaskList, new SortList(17));
					keyServiceTmp.setWorktasks(keyTaskList);
					itr.set(keyServiceTmp);
				}
				ArrayList<WlFlightKeyServiceDataInfo> keyDataList = keyServiceTmp.getServicedatas();
				if(keyDataList!=null){
					Collections.sort(keyDataList, new SortList(31));
					keyServiceTmp.setServicedatas(keyDataList);
					itr.set(keyServiceTmp);
				}
			}
		}
		// The adapter is notified only when at least one service exists.
		if(listItem_flightKeyServiceList!=null&&listItem_flightKeyServiceList.size()>0){
			keyServiceAdapter.notifyDataSetChanged();
		}
	}

	//*********************************************************************
	// Task任务相关方法
	//*********************************************************************
    
    /**
     * 确定关键服务申请所用的航班标识：
     * 当前航班与关联航班都存在且执行日期不同，并且关键服务同时定义了进出港属性与默认进出港属性时，弹出航班选择框；
     * 此时若关键服务不存在，则航班标识置空；
     * 其余情况按关键服务定义直接确定航班标识。
     */
    private void applayTaskFlightSelect(){
    	// Both ids must be non-empty and the dates must differ in their first 10 characters for
    	// the dialog path. When both ids are set, each execution date must be at least 10
    	// characters long, or substring throws.
    	if(flightIdStr==null||"".equals(flightIdStr)||asscFlightIdStr==null||"".equals(asscFlightIdStr)||flightExeDateStr==null||asscFlightExeDateStr==null||flightExeDateStr.substring(0, 10).equals(asscFlightExeDateStr.substring(0, 10))){
        	flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);		
    	}else{
			WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceIdToSave);
			if(wlUserKeyServicesInfo==null){
				flightIdSaveForApplyTask = "";
			}else{
				String isOffInTmp = wlUserKeyServicesInfo.getIsoffin();
				String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();
				if(isOffInTmp==null||isDefaultTmp==null||"".equals(isOffInTmp)||"".equals(isDefaultTmp)){
		        	flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);		
				}else{
					// The dialog blocks here until a flight is chosen. Afterwards
					// flightIdSaveForApplyTask holds the chosen flight id.
					showApplyTaskFlightListDlg();
				}
			}
    	}
    }
    
    private void showApplyTaskFlightListDlg(){
		//加载内容数据，适配到ListView
		ArrayList<WlFlightInfo> applyTaskFlightSelectArray = new ArrayList<WlFlightInfo>();
		
		WlFlightInfo flightInfoTmp = new WlFlightInfo();
		flightInfoTmp.setFlightid(flightIdStr);
		flightInfoTmp.setFlightno(flightNoStr);
		flightInfoTmp.setIsoffin(flightIsOffInStr);
		applyTaskFlightSelectArray.add(flightInfoTmp);
		
		if(asscFlightIdStr!=null&&!"".equals(asscFlightIdStr)){
			WlFlightInfo flightInfoTmp1 = new WlFlightInfo();
			flightInfoTmp1.setFlightid(asscFlightIdStr);
			flightInfoTmp1.setFlightno(asscFlightNoStr);
			// The associated flight is listed with the opposite direction of the current one. Any
			// current value other than "A" marks it "A".
			if("A".equals(flightIsOffInStr))
				flightInfoTmp1.setIsoffin("D");
			else
				flightInfoTmp1.setIsoffin("A");
			
			applyTaskFlightSelectArray.add(flightInfoTmp1);
		}
		
		Collections.sort(applyTaskFlightSelectArray, new SortList(39));
		

		Dialog dialog = new Dialog(HisFlightDetailActivity.this,R.style.popDialog);
		WindowManager.LayoutParams params= dialog.getWindow().getAttributes(); //获取窗口对象 
		
        LayoutInflater inflaterFlight = LayoutInflater.from(HisFlightDetailActivity.this);
		View v_FlightChild = inflaterFlight.inflate(R.layout.abnormalbase_select_dlg,null);
        
		applyTaskFlightListView = (ListView)v_FlightChild.findViewById(R.id.abnormalBaseListView);
		final AppTaskFlightSelectAdapter listItemAdapterDataSelect = new AppTaskFlightSelectAdapter(applyTaskFlightSelectArray);
		applyTaskFlightListView.setAdapter(listItemAdapterDataSelect);
		applyTaskFlightListView.setOnItemClickListener(
    			new AdapterView.OnItemClickListener(){
    				@Override
    				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
    					WlFlightInfo wlFlightInfo = listItemAdapterDataSelect.getItem(arg2);
    					
    					flightIdSaveForApplyTask = wlFlightInfo.getFlightid();
    					
    					dialog.dismiss();
    					//发消息退出Looper.loop()循环
						MyLoopHandler mHandler = new MyLoopHandler(); 
						Message m = mHandler.obtainMessage();
						mHandler.sendMessage(m);
    				}
    			}
    		);	
        				
		dialog.setContentView(v_FlightChild);
    	Display displaydragselect = getWindowManager().getDefaultDisplay();   //为获取屏幕宽、高     
    	// Widths under 500 give 440x600, under 800 give 600x900, and under 1100 give 850x1250.
    	// Wider screens keep the dialog's own size.
    	if(displaydragselect.getWidth()<500){
	    	params.width=440;  
	    	params.height = 600;
    	}else if(displaydragselect.getWidth()<800){
	    	params.width=600;  
	    	params.height = 900;
		}else if(displaydragselect.getWidth() < 1100){
	    	params.width=850;  
	    	params.height = 1250;
		}
        
        dialog.getWindow().setAttributes(params);	
        // Touching outside cannot close the dialog. Only an item click posts the message that ends
        // the nested loop.
        dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		
			dialog.show();
			//阻塞等待选择，直到MyLoopHandler抛出异常退出循环
			try {
				// This nested Looper.loop() keeps handling main-thread messages until the item
				// click posts a message to MyLoopHandler. Its RuntimeException unwinds this loop
				// into the empty catch, so the method returns only after a flight is picked.
				Looper.loop();
			} catch (Exception e) {
			}
    }
    		
    /**
     * 根据关键服务标识，获取有效的航班标识：
     * 1、关键服务不存在时返回空；
     * 2、没有关联航班时，选择当前航班标识；
     * 3、定义了默认进出港属性时，选择与默认进出港属性相符的航班；
     * 4、否则选择与关键服务进出港属性相符的航班。
     */
    private String getFlightIdByKeyServiceId(String keyServiceId){
		WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceId);
		String flightIdServiceStr = "";
		if(wlUserKeyServicesInfo==null){
			flightIdServiceStr = "";
		}else{
			String isOffInTmp = wlUserKeyServicesInfo.getIsoffin();
			String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();
			// Without a default direction, the service's own direction decides. With one, the
			// default direction decides.
			if(isDefaultTmp==null||"".equals(isDefaultTmp)){
				// With no associated flight, the current flight is used whatever the service's
				// direction.
				if(asscFlightIdStr==null||"".equals(asscFlightIdStr)){
					flightIdServiceStr = flightIdStr;
				}else{				
					// The associated flight is taken to run the opposite direction to the current
					// one. The flight whose direction matches the service's is chosen. If either
					// direction is neither "A" nor "D", the result stays empty.
					if("A".equals(isOffInTmp)){
						if("A".equals(flightIsOffInStr)){
							flightIdServiceStr = flightIdStr;
						}else if("D".equals(flightIsOffInStr)){
							flightIdServiceStr = asscFlightIdStr;
						}
					} else if ("D".equals(isOffInTmp)){
						if("D".equals(flightIsOffInStr)){
							flightIdServiceStr = flightIdStr;
						}else if("A".equals(flightIsOffInStr)){
							flightIdServiceStr = asscFlightIdStr;
						}
					}
				}
			}else{
				if(asscFlightIdStr==null||"".equals(asscFlightIdStr)){
					flightIdServiceStr = flightIdStr;
				}else{
					// Same matching as above, but against the default direction. An unmatched
					// value returns an empty id.
					if("A".equals(flightIsOffInStr)){
						if("A".equals(isDefaultTmp)){
							flightIdServiceStr = flightIdStr;
						}else if("D".equals(isDefaultTmp)){
							flightIdServiceStr = asscFlightIdStr;
						}
					} else if ("D".equals(flightIsOffInStr)){
						if("A".equals(isDefaultTmp)){
							flightIdServiceStr = asscFlightIdStr;
						}else if("D".equals(isDefaultTmp)){
							flightIdServiceStr = flightIdStr;
						}
					}
				}
			}
		}
		
		return flightIdServiceStr;
    }
}
