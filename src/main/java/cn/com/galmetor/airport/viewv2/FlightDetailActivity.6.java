package cn.com.galmetor.airport.viewv2;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import cn.com.galmetor.airport.flow.info.FlowMainInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowMainManager;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class FlightDetailActivity extends SherlockActivity {

private ListView flowlist_main;

private ImageButton addlugage_but;
private Button ok_but;
private Button cancel_but;
private EditText lugCodeInput;
private ListView lugageaddlistView; 
private List<String> addLugageList;

private ListView abnormalBaseListView;

private ArrayList<HashMap<String, Object>> listItem_flowmain;

private String flightIdSaveForApplyTask;

private String flightIdStr;
private String flightNoStr;
private String flightExeDateStr;
private String flightIsOffInStr;

private String keyServiceIdToSave;

private String asscFlightIdStr;
private String asscFlightNoStr;
private String asscFlightExeDateStr;

private ListView applyTaskFlightListView;

private void displayFlowMainList(){// 根据岗位从flowmain获取本岗位流程
	 String jobName = DynamicConfig.getInstance()
	   .GetDynamicArg("JOBNAME");
	 // With no job name, both the flow list and its adapter stay as they were.
	 if(jobName==null){
	         return;
	 }
	 List<FlowMainInfo> flowMainList = FlowMainManager.getInstance().getFlowMainList();
	 UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
	 // The manager's shared list is cleared and refilled, so other readers of FlowMainManager see
	 // only this job's flows.
	 flowMainList.clear();
	 // 根据状态和岗位显示流程，进出港二选一，行李服务区分
		if ("A".equals(flightIsOffInStr)) {
			if(jobName.contains("装卸")){
				// Ids 0 is used for both arrival and departure cargo handover. The flight
				// direction tells them apart.
				FlowMainInfo infomA = new FlowMainInfo();
				infomA.setId(0L);
				infomA.setName("进港货物交接");
				flowMainList.add(infomA);
			}
		} else if ("D".equals(flightIsOffInStr)) {
			if(jobName.contains("装卸") 
					|| jobName.contains("物流")
					|| jobName.contains("交接")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(0L);
				infomD.setName("出港货物交接");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(5L);
				infomD.setName("出港货物拉回");
				flowMainList.add(infomD);
			}
			if(jobName.contains("航服") 
					|| jobName.contains("装卸")
					|| jobName.contains("行李房")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(1L);
				infomD.setName("出港行李交接");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(2L);
				infomD.setName("旅客行李退运");
				flowMainList.add(infomD);
			}
			if(jobName.contains("航服") 
					|| jobName.contains("装卸")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(3L);
				infomD.setName("加超大行李");
				flowMainList.add(infomD);
			}
			if(jobName.contains("装卸")
					|| jobName.contains("物流")){
				FlowMainInfo infomD = new FlowMainInfo();
				infomD.setId(4L);
				infomD.setName("出港拉货");
				flowMainList.add(infomD);
			}
		}
		 // Rebuilt in the same order as flowMainList, which is the order the rows show.
		 listItem_flowmain.clear();
		 
		 ListIterator<FlowMainInfo> Itr = flowMainList.listIterator();
			while (Itr.hasNext()) {
				 FlowMainInfo aFlowMainInfo  = (FlowMainInfo) Itr.next();
				 HashMap<String, Object> map = new HashMap<String, Object>();
				 map.put("FLOWID", aFlowMainInfo.getId());
				 map.put("FLOWNAME", aFlowMainInfo.getName());
				 listItem_flowmain.add(map);
			}
		 flowlist_main.setAdapter(new FlowMainAdapter(this));
}
/**
 * Picks the current or the associated flight id for a service. Without a default direction, the
 * service's own type decides. For example, on a "D" flight a type "A" service returns
 * asscFlightIdStr. With a default direction, the default decides. With no associated flight,
 * flightIdStr is always returned. Returns "" when the service is unknown, or when a direction is
 * neither "A" nor "D" while an associated flight exists.
 */
private  String getFlightIdByKeyServiceId(String keyServiceId){
	String flightIdServiceStr = "";
	WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceId);
	if(wlUserKeyServicesInfo == null){
		flightIdServiceStr = "";
	}else{
		String isOffInTmp = wlUserKeyServicesInfo.getIsoffin(); // 服务作业处理类型
		String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();// 默认的航班出港，进港
		// 根据服务作业处理类型和默认的航班出港，进港，来确定航班id
		if(isDefaultTmp == null || "".equals(isDefaultTmp)){
			if(asscFlightIdStr != null && !("".equals(asscFlightIdStr))){
				if("A".equals(isOffInTmp)){
					if("A".equals(flightIsOffInStr)){
						flightIdServiceStr = flightIdStr;
					}else if("D".equals(flightIsOffInStr)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}else if("D".equals(isOffInTmp)){
					if("D".equals(flightIsOffInStr)){
						flightIdServiceStr = flightIdStr;
					}else if("A".equals(flightIsOffInStr)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}
			}else{
				flightIdServiceStr = flightIdStr;
			}
		}else{
			if(asscFlightIdStr != null && !("".equals(asscFlightIdStr))){
				if("A".equals(flightIsOffInStr)){
					if("A".equals(isDefaultTmp)){
						flightIdServiceStr = flightIdStr;
					}else if("D".equals(isDefaultTmp)){
						flightIdServiceStr = asscFlightIdStr;
					}
				}else if("D".equals(flightIsOffInStr)){
					if("A".equals(isDefaultTmp)){
						flightIdServiceStr = asscFlightIdStr;
					}else if("D".equals(isDefaultTmp)){
						flightIdServiceStr = flightIdStr;
					}
				}
			}else{
				flightIdServiceStr = flightIdStr;
			}			
		}
	}
	return flightIdServiceStr;
}	//getFlightIdByKeyServiceId
private void applayTaskFlightSelect(){
	// 判断航班计划时间是否跨天
	if(flightIdStr == null || "".equals(flightIdStr) ||
		 asscFlightIdStr == null || "".equals(asscFlightIdStr) || 
		 flightExeDateStr == null || asscFlightExeDateStr == null ||flightExeDateStr.substring(0,10).equals(asscFlightExeDateStr.substring(0,10))){
	     flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);
	}else{ // 跨天
		WlUserKeyServicesInfo wlUserKeyServicesInfo = UserKeyServiceListManager.getInstance().getUserKeyServicesInfo(keyServiceIdToSave);
		if(wlUserKeyServicesInfo == null){
			flightIdSaveForApplyTask = "";
		}else{
			String isOffInTmp = wlUserKeyServicesInfo.getIsoffin(); // 服务作业处理类型
			String isDefaultTmp = wlUserKeyServicesInfo.getDefaultisoffin();// 默认的航班出港，进港
			// Only a cross-day pair whose service has both a type and a default direction asks the
			// user to choose. Otherwise the id is derived.
			if(isOffInTmp != null && isDefaultTmp != null && !"".equals(isOffInTmp) && !("".equals(isDefaultTmp))){
                 showApplyTaskFlightListDlg();
			}else{
				flightIdSaveForApplyTask = getFlightIdByKeyServiceId(keyServiceIdToSave);
			}
		}
	}

}

/**
 * The list holds the current flight, plus the associated flight tagged with the opposite direction
 * when one exists.
 */
private void showApplyTaskFlightListDlg(){
	   ArrayList<WlFlightInfo> applyTaskFlightSelectArray = new ArrayList<WlFlightInfo>();
	    // 加载数据
	    WlFlightInfo flightInfoTmp = new WlFlightInfo();
	    flightInfoTmp.setFlightid(flightIdStr);
	    flightInfoTmp.setFlightno(flightNoStr);
	    flightInfoTmp.setIsoffin(flightIsOffInStr);
	    applyTaskFlightSelectArray.add(flightInfoTmp);
	    if (asscFlightIdStr != null && !("".equals(asscFlightIdStr))) {
			WlFlightInfo flightInfoTmp1 = new WlFlightInfo();
			flightInfoTmp1.setFlightid(asscFlightIdStr);
			flightInfoTmp1.setFlightno(asscFlightNoStr);
			if ("A".equals(flightIsOffInStr)) {
				flightInfoTmp1.setIsoffin("D");
			} else {
				flightInfoTmp1.setIsoffin("A");
			}
			applyTaskFlightSelectArray.add(flightInfoTmp1);
		}

		Collections.sort(applyTaskFlightSelectArray, new SortList(
				39)); //排序
		// 创建一个定制的对话框
		final Dialog dialog = new Dialog(this, R.style.popDialog);
		final WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
		LayoutInflater inflaterFlightChild = LayoutInflater.from(this);
		// 引入窗口配置文件
		final View v_FlightChild = inflaterFlightChild.inflate(
				R.layout.abnormalbase_select_dlg, null);
		// 绑定ListView数据项
		applyTaskFlightListView = (ListView) v_FlightChild
				.findViewById(R.id.abnormalBaseListView);
		
		// 生成适配器，数组===》ListItem
		final AppTaskFlightSelectAdapter listItemAdapterDataSelect = new AppTaskFlightSelectAdapter(
				applyTaskFlightSelectArray); // 创建适配器

		// 绑定适配器
		applyTaskFlightListView.setAdapter(listItemAdapterDataSelect);

		applyTaskFlightListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						WlFlightInfo wlFlightInfo = (WlFlightInfo) listItemAdapterDataSelect
								.getItem(arg2);
						flightIdSaveForApplyTask = wlFlightInfo.getFlightid();
						dialog.dismiss();// 退出dialog
                        
						// 让阻塞中的消息循环抛出异常，从而结束模态等待
						final MyLoopHandler mHandler = new MyLoopHandler();
						Message m = mHandler.obtainMessage();
						mHandler.sendMessage(m);
					}
				});

		// 对话框设置界面
		dialog.setContentView(v_FlightChild);
        // 动态调整尺寸
		Display displaydragselect = getWindowManager().getDefaultDisplay();
		// Displays 1100 or more wide keep the dialog's default size.
		if(displaydragselect.getWidth() < 500){
			params.width = 440;
			params.height = 600;
		}else if(displaydragselect.getWidth() < 800){
			params.width = 600;
			params.height = 900;
		}else if(displaydragselect.getWidth() < 1100){
			params.width = 850;
			params.height = 1250;
		}
		dialog.getWindow().setAttributes(params);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
		        Integer.MIN_VALUE);
		dialog.show();
		// 阻塞等待用户选择，直到 MyLoopHandler 抛出异常
		try {
			// Runs a nested message loop on the main thread so this method returns only after a
			// flight is picked. MyLoopHandler's exception is the only exit, and it is swallowed
			// here, so flightIdSaveForApplyTask is already set once the method returns.
			Looper.loop();
		} catch (Exception ex) {
		}
}

private static class MyLoopHandler extends Handler {
	@Override
	public void handleMessage(Message mesg) {
		// Throwing is the signal that ends the nested Looper.loop() in showApplyTaskFlightListDlg.
		throw new RuntimeException();
	}
}
 private void initLugageInputDetail(View view){
	 // Cleared so that baggage from an earlier dialog is not carried into this one.
	 AddLugageManager.getInstance().clearAddLugageList();
	 ok_but = (Button) view.findViewById(R.id.ok_but);
	 cancel_but = (Button) view.findViewById(R.id.cancel_but);
	 addlugage_but = (ImageButton) view.findViewById(R.id.addlugage_but);
	 lugCodeInput = (EditText) view.findViewById(R.id.lugCodeInput);
	 lugageaddlistView = (ListView) view.findViewById(R.id.lugageaddlist); 
	 displayAddLugageList();
		addlugage_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only an exactly empty input is rejected. Spaces are kept as a code.
				if("".equals(lugCodeInput.getText().toString())){
					Toast.makeText(getApplicationContext(), "请输入行李编号", Toast.LENGTH_LONG).show();
				}else{
		            AddLugageManager.getInstance().addLugageSet(lugCodeInput.getText().toString());
					displayAddLugageList();
					lugCodeInput.setText("");
				}
			}
		});

		ok_but
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						int lugageSize = AddLugageManager.getInstance().GetSize();
				       // The request uses the id from getFlightIdByKeyServiceId, not
				       // flightIdSaveForApplyTask.
				       if(lugageSize >=0){
				    	    HTTPSendTask sendTask = new HTTPSendTask(
				    				MsgSendContent.getInstance().sendFlightTaskApply(getFlightIdByKeyServiceId(keyServiceIdToSave), keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"S"), 1,FlightDetailActivity.this);
				    		sendTask.execute();
						 // Dialog id 21 is the baggage input dialog, closed on send and on cancel.
						 removeDialog(21);
				       }  else{
				   		Toast.makeText(getApplicationContext(), "请输入行李编号再确认！", Toast.LENGTH_LONG).show();  
				       }
					}
				});
		
		cancel_but
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeDialog(21);
			}
		});
	 
 }
 private void displayAddLugageList(){
  addLugageList.clear();
	 // The codes come from a Set, so a repeated code shows once. The list is rebuilt in full each
	 // time.
	 Set<String>  addLugageSet = AddLugageManager.getInstance().getLugageSet();
	 Iterator<String> Itr = addLugageSet.iterator();
		while (Itr.hasNext()) {
			 String aLugageInfo  = (String) Itr.next();
			 addLugageList.add(aLugageInfo);
		}
		lugageaddlistView.setAdapter(new AddLugageAdapter(this));
}
}
