package cn.com.galmetor.airport.viewv2;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceDetailManager;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class HisFlightDetailActivity extends SherlockActivity {

	private ExpandableListView flightKeyServiceList;
	private String keyServiceIdToSave;
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;

	private String applyType = ""; // 申请发起的类型
	private String specialType = ""; //按服务情况申请需要区别特殊类型

	/**
	 * -1 means no group is pending.
	 */
	private int saveServiceExpandPos = -1;
	private HashMap<Integer, Boolean> keyServiceExpandMap = new HashMap<Integer, Boolean>();
	
	private boolean serviceQueryFlag = true; 
	
	/**
	 * Groups are the flight's key services; the child count combines each group's work tasks and
	 * service data.
	 */
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;
		
		@Override
		public int getChildrenCount(int groupPosition) {
			int nCount = 0;
			// Children are the work tasks followed by the service data entries; a null or empty
			// list adds nothing.
			if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks() != null && listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size() > 0) {
				nCount = nCount + listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			}
			if(listItem_flightKeyServiceList.get(groupPosition).getServicedatas() != null && listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size() > 0) {
				nCount = nCount + listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size();
			}
			return nCount;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listItem_flightKeyServiceList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return listItem_flightKeyServiceList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Group ids are positions, so they change whenever the list is reordered.
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
				ViewGroup parent) {
			
			FliKeyServiceGroupViewHolder keyServiceholder = null;
			
			if(convertView == null) {
				keyServiceholder = new FliKeyServiceGroupViewHolder();
				
		        convertView = mInflater.inflate(R.layout.flightkeyservicegroup_list, null);
		        
		        keyServiceholder.serviceNameText_list = (ScrollTextView) convertView.findViewById(R.id.serviceNameText);  //用来显示服务名称
		        
		        keyServiceholder.serviceLTime_list = (TextView) convertView.findViewById(R.id.serviceLTime_content_Text);
		        keyServiceholder.serviceSTime_list = (TextView) convertView.findViewById(R.id.serviceSTime_content_Text);
		        keyServiceholder.serviceETime_list = (TextView) convertView.findViewById(R.id.serviceETime_content_Text);
		        keyServiceholder.servicePLTime_list = (TextView) convertView.findViewById(R.id.servicePLTime_content_Text);
		        keyServiceholder.servicePSTime_list = (TextView) convertView.findViewById(R.id.servicePSTime_content_Text);
		        keyServiceholder.servicePETime_list = (TextView) convertView.findViewById(R.id.servicePETime_content_Text);
		        
		        //用来显示申请按钮
		        keyServiceholder.serviceApply_but_list = (Button) convertView.findViewById(R.id.serviceApply_but);
		        
		        keyServiceholder.serviceStateText_list_un = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_un);
		        keyServiceholder.serviceStateText_list_in = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_in);
		        keyServiceholder.serviceStateText_list_do = (ScrollTextView) convertView.findViewById(R.id.serviceStateText_do);

		        keyServiceholder.arrowImage_list_layout = (LinearLayout)convertView.findViewById(R.id.arrowImage_layout);
		        keyServiceholder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);
		        keyServiceholder.secondline = (LinearLayout)convertView.findViewById(R.id.secondline);
		        keyServiceholder.thirdline = (RelativeLayout)convertView.findViewById(R.id.thirdline);
		        
		        
		        keyServiceholder.show_title_Text = (TextView)convertView.findViewById(R.id.show_title_Text);
		        keyServiceholder.show_Content_Text = (TextView)convertView.findViewById(R.id.show_Content_Text);
		        keyServiceholder.input_title_Text = (TextView)convertView.findViewById(R.id.input_title_Text);
		        keyServiceholder.input_Content_Text = (EditText)convertView.findViewById(R.id.input_Content_Text);

		        keyServiceholder.serviceLTime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceLTime_Layout);
		        keyServiceholder.serviceSTime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceSTime_Layout);
		        keyServiceholder.serviceETime_Layout = (LinearLayout)convertView.findViewById(R.id.serviceETime_Layout);
		        keyServiceholder.fourthline_Layout = (LinearLayout)convertView.findViewById(R.id.fourthline);
		        
		        keyServiceholder.serviceLTitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceLTime_title_Text);
		        keyServiceholder.serviceSTitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceSTime_title_Text);
		        keyServiceholder.serviceETitle_list = (ScrollTextView) convertView.findViewById(R.id.serviceETime_title_Text);
		        
		        
		        convertView.setTag(keyServiceholder);		        

			} else {
				keyServiceholder = (FliKeyServiceGroupViewHolder) convertView.getTag();
			}
			
			// Expansion follows keyServiceExpandMap on every bind, not the list's own state. A
			// missing entry or false collapses the group.
			if(keyServiceExpandMap.get(groupPosition) != null && keyServiceExpandMap.get(groupPosition) == true) {
				flightKeyServiceList.expandGroup(groupPosition);
			}else{
				flightKeyServiceList.collapseGroup(groupPosition);
			}
			
			final WlFlightKeyServiceInfo wlFlightKeyServiceInfo = (WlFlightKeyServiceInfo) listItem_flightKeyServiceList.get(groupPosition);
			final ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = getProcessByKeyServiceId(wlFlightKeyServiceInfo.getId());
			
			keyServiceholder.serviceNameText_list.setText(wlFlightKeyServiceInfo.getName());
			
			// Final copy of the holder so the click listeners below can reach this row's views.
			final FliKeyServiceGroupViewHolder holder = keyServiceholder;
			
			if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceInfo.getId())) //用户此关键保障权利
			{
				// The button is offered only when the user holds this key service and its dispatch
				// mode is A, M, RW or RC. A null mode hides it.
				if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null 
						&& (UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || 
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M") ||
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW") ||
						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))) {

					// Type "S" always qualifies; type "G" qualifies only when the ISHEADMAN
					// dynamic setting is exactly "Y".
					if("S".equals(wlFlightKeyServiceInfo.getHumanrestype()) || ("G".equals(wlFlightKeyServiceInfo.getHumanrestype()) && "Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN")))) {
						keyServiceholder.serviceApply_but_list.setVisibility(View.VISIBLE);
						
						if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")) {
							String specialFlowCodeTmp = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
							// The button label is also the flag the apply click reads: "发起" later
							// sets applyType "S" and "申请" sets "A". Changing these texts changes
							// the request type.
							if(specialFlowCodeTmp != null && ("BDC".equals(specialFlowCodeTmp) || "TXL".equals(specialFlowCodeTmp))) { // 特殊流程 申请按钮变成 发起
								keyServiceholder.serviceApply_but_list.setText("发起");
							}else {
								keyServiceholder.serviceApply_but_list.setText("申请");
							}
						}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW") ||
								UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC")) {
							keyServiceholder.serviceApply_but_list.setText("汇报");
						}
						
					}else {
						keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
					}
				}else {
					keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
				}
			}else {
				keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
			}
			

			//按任务情况
			final ArrayList<WlFlightKeyServiceTaskInfo> workTaskList = wlFlightKeyServiceInfo.getWorktasks();
			
			int nUnCount = 0;
			int nInCount = 0;
			int nDoCount = 0;
			
			if(workTaskList !=  null && workTaskList.size() > 0){
				for(WlFlightKeyServiceTaskInfo workTask : workTaskList) {
					
					// End time takes precedence over in-place time, so each task is counted
					// exactly once as done, in progress or not started.
					if(workTask.getEndtime() != null && !"".equals(workTask.getEndtime())) { //end时间不空，服务完成
						++nDoCount;
					}else if(workTask.getInplacetime() != null && !"".equals(workTask.getInplacetime())) { //in时间不空，正在保障
						++nInCount;
					}else { //还没执行
						++nUnCount;
					}
				}
			}
			
			//按任务情况汇报
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null 
					&& (UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A") || 
							UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M") ||
							UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RP")))
			{
				//设置未执行、正在执行、完成的信息
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.serviceStateText_list_un.setText(nUnCount + ""); //未执行数
				keyServiceholder.serviceStateText_list_in.setText(nInCount + ""); //正在保障数
				keyServiceholder.serviceStateText_list_do.setText(nDoCount + ""); //完成数
				
				// The in-place, begin and end rows are shown only when the process list has an
				// entry with the matching code. The titles come from those entries' names.
				if(userKeyServiceProcessList != null) {
					boolean isHasLFlag = false;
					boolean isHasSFlag = false;
					boolean isHasEFlag = false;
					for(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo: userKeyServiceProcessList) {
						
						String processCode = userKeyServiceProcessInfo.getCode();
						if("INPLACE".equals(processCode)) {
							keyServiceholder.serviceLTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasLFlag = true;
						}else if("BEGIN".equals(processCode)) {
							keyServiceholder.serviceSTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasSFlag = true;
						}else if("END".equals(processCode)) {
							keyServiceholder.serviceETitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasEFlag = true;
						}
						
					}
					if(isHasLFlag) {
						keyServiceholder.serviceLTime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceLTime_Layout.setVisibility(View.GONE);
					}
					
					if(isHasSFlag) {
						keyServiceholder.serviceSTime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceSTime_Layout.setVisibility(View.GONE);
					}
					
					if(isHasEFlag) {
						keyServiceholder.serviceETime_Layout.setVisibility(View.VISIBLE);
					}else {
						keyServiceholder.serviceETime_Layout.setVisibility(View.GONE);
					}
										
				}
				
			    //设置各时间值
				String strTime;
				
				strTime = wlFlightKeyServiceInfo.getInplacetime();
				if(strTime != null && !"".equals(strTime)){
					
					// Times are expected as "yyyy-MM-dd HH:mm..." text, at least 16 characters
					// long; chars 11–15 give the time and chars 8–9 the day, so "yyyy-MM-07
					// 09:45:00" shows as "09:45[07]". A shorter non-empty string makes substring
					// throw.
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceLTime_list.setText(showText);
				} else {
					keyServiceholder.serviceLTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getBegintime();
				if(strTime != null && !"".equals(strTime)){
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceSTime_list.setText(showText);
				} else {
					keyServiceholder.serviceSTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getEndtime();
				if(strTime != null && !"".equals(strTime)){
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";
					
					keyServiceholder.serviceETime_list.setText(showText);
				} else {
					keyServiceholder.serviceETime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanarrivetime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePLTime_list.setText(showText);
				} else {
					keyServiceholder.servicePLTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanbegintime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePSTime_list.setText(showText);
				} else {
					keyServiceholder.servicePSTime_list.setText("--:--");
				}
				
				strTime = wlFlightKeyServiceInfo.getPlanendtime();
				if(strTime != null && !"".equals(strTime)){
					
					String showText = strTime.substring(11, 16) + "[" + strTime.substring(8, 10) + "]";					
					keyServiceholder.servicePETime_list.setText(showText);
				} else {
					keyServiceholder.servicePETime_list.setText("--:--");
				}
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW"))
			{
				
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
			
				keyServiceholder.show_title_Text.setText("已汇报工时(分):");
				keyServiceholder.input_title_Text.setText("需汇报工时(分):");
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getWorktime()==null?"":wlFlightKeyServiceInfo.getWorktime());
				// Work time accepts decimals, while the RC count below accepts whole numbers only.
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				keyServiceholder.input_Content_Text.setHint("输入工时");
				// Cleared on every bind so a recycled row never shows input typed for another
				// group.
				keyServiceholder.input_Content_Text.setText("");
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
			{
				
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
			
				keyServiceholder.show_title_Text.setText("已汇报次数(次):");
				keyServiceholder.input_title_Text.setText("需汇报次数(次):");
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getUsagecounter()==null?"":wlFlightKeyServiceInfo.getUsagecounter());
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
				keyServiceholder.input_Content_Text.setHint("输入次数");
				keyServiceholder.input_Content_Text.setText("");
				
			}
			
			
			// This block runs after the mode-specific blocks above and overrides their
			// secondline/thirdline choices, so it decides the final layout. Moving it earlier
			// would let those blocks win instead.
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
			{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.tips_enable);
				
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))) {
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
			}else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "R".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
			}else
			{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				//设置“任务列表”“箭头显示
				if(getChildrenCount(groupPosition) == 0){
					keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
					keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
				}else{
					
					keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
					// The arrow reflects the expansion state passed in for this bind.
					if(isExpanded) {
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
					}else{
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);						
					}	
				}
			}
			
			
			//关键保障点击
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// RP groups never expand on click. They record the key service and send a
					// detail query instead; every other mode toggles expansion.
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))
					{
						keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
						
						applayTaskFlightSelect();
						
						FlightKeyServiceDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceDetailQuery(flightIdSaveForApplyTask, wlFlightKeyServiceInfo.getId()), 1, HisFlightDetailActivity.this);
						sendTask.execute();
						
					}else {
						// isExpanded is the state captured when this row was bound, not read at
						// click time.
						if(isExpanded) {
							flightKeyServiceList.collapseGroup(groupPosition);
						}else {
							flightKeyServiceList.expandGroup(groupPosition);
						}
					}
					
				}
			});
			
			//输入服务绑定“OnFocusChangeListener”事件:监听是否获取焦点
			keyServiceholder.input_Content_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					// serviceQueryFlag stays false while an input box holds focus and becomes true
					// when focus leaves.
					serviceQueryFlag = !hasFocus;
					
				}
			});

			//服务申请按钮
			keyServiceholder.serviceApply_but_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Only RW and RC need typed input; other modes ignore the field and go
					// straight to the task query.
					if("".equals(holder.input_Content_Text.getText().toString()) && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())))
					{
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_SHORT).show();
					}else {
						keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
						applayTaskFlightSelect();
						// Taken from the key service's special flow code and may be null.
						specialType = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
						
						if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode() != null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))) {
							if(!"".equals(holder.input_Content_Text.getText().toString())) {
								// The dispatch mode and the raw input text are sent together, so
								// RW sends minutes and RC sends a count.
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightServiceotherdataAct(flightIdSaveForApplyTask, wlFlightKeyServiceInfo.getId(), UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode(), holder.input_Content_Text.getText().toString()), 1, HisFlightDetailActivity.this);
								sendTask.execute();
							}
						}else {
							if("发起".equals(holder.serviceApply_but_list.getText())) {
								applyType = "S";
							}else if("申请".equals(holder.serviceApply_but_list.getText())) { //其它申请
								applyType = "A";
							}
							
							String aflightId;
							String dflightId;
							
							// A flight marked "A" supplies its own id as the arrival id and its
							// associated flight as the departure id; "D" is the reverse. Any other
							// value sends the associated id for both.
							if("A".equals(flightIsOffInStr)) {
								aflightId = flightIdStr;
							}else {
								aflightId = asscFlightIdStr;
							}
							
							if("D".equals(flightIsOffInStr)) {
								dflightId = flightIdStr;
							}else {
								dflightId = asscFlightIdStr;
							}
							
							FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(wlFlightKeyServiceInfo.getId()));	
							FlightTaskDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
							
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskQueryByKeySerivce(aflightId, dflightId, keyServiceIdToSave), 1, HisFlightDetailActivity.this);
							sendTask.execute();
							
							// Remembers which group issued the task query; -1 means none has.
							saveServiceExpandPos = groupPosition;
						}
					}
				}
			});
			
			return convertView;
		}
		
	}

	private String flightIdStr = "";
	/**
	 * Expected values are "A" or "D"; the apply click picks arrival and departure ids from this.
	 */
	private String flightIsOffInStr = "";
	private String asscFlightIdStr = "";
	
	/**
	 * Flight id sent with key service detail queries and RW/RC reports.
	 */
	private String flightIdSaveForApplyTask = "";
	
}
