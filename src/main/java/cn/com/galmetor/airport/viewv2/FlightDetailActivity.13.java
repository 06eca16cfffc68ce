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

/**
 * Activity listing a flight's key service items as an expandable list, where each item can be
 * applied for or reported on.
 */
public class FlightDetailActivity extends SherlockActivity {

	private ArrayList<WlFlightKeyServiceInfo> 	listItem_flightKeyServiceList; //保障项目列表
	private ExpandableListView flightKeyServiceList;
	/**
	 * Group position of the item last applied for.
	 */
	private int saveServiceExpandPos;	//记录选中并展开的保障服务项目序号
	/**
	 * Keyed by group position: true means expanded. An absent key is treated as collapsed.
	 */
	private HashMap<Integer, Boolean> keyServiceExpandMap;	//标记保障项目是否展开
	

	/**
	 * Cleared while a report input field holds focus.
	 */
	private boolean serviceQueryFlag;		//标注是否进入保障项目查询
	
	private String keyServiceIdToSave;
	
	private String flightIdSaveForApplyTask;
	
	private String applyType;
	
	private String specialType;
	
	private String flightIdStr;
	private String asscFlightIdStr;
	/**
	 * "A" or "D". Decides which of flightIdStr and asscFlightIdStr is sent as the arrival or
	 * departure id.
	 */
	private String flightIsOffInStr;
	
	/**
	 * Groups are the entries of listItem_flightKeyServiceList, in the same order.
	 */
	class FliKeyServiceAdapter  extends BaseExpandableListAdapter {
		
		private LayoutInflater mInflater;
		
		/**
		 * Binds one key service row. Layout, button label and click behaviour all depend on the
		 * service's dispatch mode from UserKeyServiceListManager.
		 */
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
	
			final FliKeyServiceGroupViewHolder keyServiceholder;

			// Views are looked up once per inflated row and kept in the tag. Recycled rows reuse
			// the holder, so every branch below must reset anything it shows or hides.
			if (convertView == null) {
				keyServiceholder = new FliKeyServiceGroupViewHolder();
				convertView = mInflater.inflate(R.layout.flightkeyservicegroup_list, null);
				
				keyServiceholder.serviceNameText_list = ((ScrollTextView) convertView.findViewById(R.id.serviceNameText));
				keyServiceholder.serviceLTime_list = ((TextView) convertView.findViewById(R.id.serviceLTime_content_Text));
				keyServiceholder.serviceSTime_list = ((TextView) convertView.findViewById(R.id.serviceSTime_content_Text));
				keyServiceholder.serviceETime_list = ((TextView) convertView.findViewById(R.id.serviceETime_content_Text));
				keyServiceholder.servicePLTime_list = ((TextView) convertView.findViewById(R.id.servicePLTime_content_Text));
				keyServiceholder.servicePSTime_list = ((TextView) convertView.findViewById(R.id.servicePSTime_content_Text));
				keyServiceholder.servicePETime_list = ((TextView) convertView.findViewById(R.id.servicePETime_content_Text));
				keyServiceholder.serviceApply_but_list = ((Button) convertView.findViewById(R.id.serviceApply_but));
				keyServiceholder.serviceStateText_list_un = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_un));
				keyServiceholder.serviceStateText_list_in = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_in));
				keyServiceholder.serviceStateText_list_do = ((ScrollTextView) convertView.findViewById(R.id.serviceStateText_do));
				keyServiceholder.arrowImage_list_layout =   ((LinearLayout) convertView.findViewById(R.id.arrowImage_layout));
				keyServiceholder.arrowImage_list = ((ImageView) convertView.findViewById(R.id.arrowImage));
				
				keyServiceholder.secondline =   ((LinearLayout) convertView.findViewById(R.id.secondline));
				
				keyServiceholder.thirdline =   ((RelativeLayout) convertView.findViewById(R.id.thirdline));
				keyServiceholder.show_title_Text = ((TextView) convertView.findViewById(R.id.show_title_Text));
				keyServiceholder.show_Content_Text = ((TextView) convertView.findViewById(R.id.show_Content_Text));
				keyServiceholder.input_title_Text = ((TextView) convertView.findViewById(R.id.input_title_Text));
				keyServiceholder.input_Content_Text = ((EditText) convertView.findViewById(R.id.input_Content_Text));

				keyServiceholder.serviceLTime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceLTime_Layout));
				keyServiceholder.serviceSTime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceSTime_Layout));
				keyServiceholder.serviceETime_Layout = ((LinearLayout) convertView.findViewById(R.id.serviceETime_Layout));
				
				keyServiceholder.fourthline_Layout = ((LinearLayout) convertView.findViewById(R.id.fourthline));
				
				keyServiceholder.serviceLTitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceLTime_title_Text));
				keyServiceholder.serviceSTitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceSTime_title_Text));
				keyServiceholder.serviceETitle_list = ((ScrollTextView) convertView.findViewById(R.id.serviceETime_title_Text));
			
				convertView.setTag(keyServiceholder);
				
			} else {
				keyServiceholder = (FliKeyServiceGroupViewHolder) convertView.getTag();
				
			}
			
			// Expansion follows keyServiceExpandMap, not the view, so a recycled row never carries
			// another group's state. A missing entry counts as collapsed.
			if(keyServiceExpandMap.get(groupPosition)!=null&&keyServiceExpandMap.get(groupPosition))
			{
				flightKeyServiceList.expandGroup(groupPosition);
			}
			else
			{
				flightKeyServiceList.collapseGroup(groupPosition);
			}
			
			// Throws if groupPosition is outside the list.
			final WlFlightKeyServiceInfo wlFlightKeyServiceInfo = listItem_flightKeyServiceList.get(groupPosition);
			final ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = getProcessByKeyServiceId(wlFlightKeyServiceInfo.getId());
			
			//保障项目名称
			keyServiceholder.serviceNameText_list.setText(wlFlightKeyServiceInfo.getName());
			
			
			
			
			
    		// The apply button shows only when the user holds this service, the dispatch mode is
    		// A, M, RW or RC, and the human resource type is "S", or "G" with ISHEADMAN "Y". Every
    		// other case hides it.
    		if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceInfo.getId())
    				&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null
    				&&(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
    				&&("S".equals(wlFlightKeyServiceInfo.getHumanrestype()) 
    						||("G".equals(wlFlightKeyServiceInfo.getHumanrestype()) 
    								&& "Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN"))))){
    			keyServiceholder.serviceApply_but_list.setVisibility(View.VISIBLE);
    			// A and M read "发起" for special flow BDC or TXL and "申请" otherwise. RW and RC read
    			// "汇报". The click handler relies on these exact strings.
    			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M"))
    			{
    				String specialFlowCodeTmp =UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode(); 
    				if(specialFlowCodeTmp!=null && ("BDC".equals(specialFlowCodeTmp) || "TXL".equals(specialFlowCodeTmp))){
    					keyServiceholder.serviceApply_but_list.setText("发起");
    				}
    				else{
    					keyServiceholder.serviceApply_but_list.setText("申请");
    				}
    				
    			}
    			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC")){
    				keyServiceholder.serviceApply_but_list.setText("汇报");
    			}
    		}
    		else
    		{
    			keyServiceholder.serviceApply_but_list.setVisibility(View.GONE);
    		}
			
			
			ArrayList<WlFlightKeyServiceTaskInfo> workTaskList = wlFlightKeyServiceInfo.getWorktasks();
			// A task with an end time is done. One without an end time but with an in-place time
			// is in progress. One with neither is not started. An empty string counts as absent. A
			// null or empty list leaves all three at 0.
			int unCount = 0,inCount = 0,doCount = 0;
			//任务数目
			if(workTaskList != null && workTaskList.size()>0){
	        	for(WlFlightKeyServiceTaskInfo workTask : workTaskList){
	        		if(workTask.getEndtime() == null || "".equals(workTask.getEndtime())){
		        		if(workTask.getInplacetime() == null || "".equals(workTask.getInplacetime())){
		        			unCount ++;
		        		}
		        		else {
		        			inCount ++;
		        		}
	        		}
	        		else{
	        			doCount ++;
	        		}
	        	}
			}
			// A, M and RP show the count and time line. RW and RC show the input line instead.
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("A")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("M")||UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RP"))){
				
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				
				keyServiceholder.serviceStateText_list_un.setText(new StringBuilder().append(unCount).toString());
		        keyServiceholder.serviceStateText_list_in.setText(new StringBuilder().append(inCount).toString());
		        keyServiceholder.serviceStateText_list_do.setText(new StringBuilder().append(doCount).toString());
		        
		        
				if(userKeyServiceProcessList!=null)
				{
					boolean isHasLFlag = false;
					boolean isHasSFlag = false;
					boolean isHasEFlag = false;
					
					// If several steps share a code, the last one's name is the title shown.
					for(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo:userKeyServiceProcessList)
					{
						if ("INPLACE".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceLTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasLFlag = true;
						}
						else if ("BEGIN".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceSTitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasSFlag = true;
						}
						else if ("END".equals(userKeyServiceProcessInfo.getCode()))
						{
							keyServiceholder.serviceETitle_list.setText(userKeyServiceProcessInfo.getName());
							isHasEFlag = true;
						}
					}
					//是否包含其中某些步骤
					if(isHasLFlag)
					{
						keyServiceholder.serviceLTime_Layout.setVisibility(View.VISIBLE);//显示
					}else{
						keyServiceholder.serviceLTime_Layout.setVisibility(View.GONE);//隐藏
					}
			
					if(isHasSFlag)
					{
						keyServiceholder.serviceSTime_Layout.setVisibility(View.VISIBLE);
					}else{
						keyServiceholder.serviceSTime_Layout.setVisibility(View.GONE);
					}
			
					if(isHasEFlag)
					{
						keyServiceholder.serviceETime_Layout.setVisibility(View.VISIBLE);
					}else{
						keyServiceholder.serviceETime_Layout.setVisibility(View.GONE);
					}
				}
			
				// Chars 11–15 and 8–9 are taken as hour:minute and day. A value laid out as
				// "yyyy-MM-dd HH:mm:ss" with HH:mm 14:35 and day 07 shows "14:35[07]". Any
				// non-empty value shorter than 16 chars throws StringIndexOutOfBoundsException.
				// Null or empty shows "--:--".
				if(wlFlightKeyServiceInfo.getInplacetime()!=null && !"".equals(wlFlightKeyServiceInfo.getInplacetime()))
					keyServiceholder.serviceLTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getInplacetime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getInplacetime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceLTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getBegintime()!=null && !"".equals(wlFlightKeyServiceInfo.getBegintime()))
					keyServiceholder.serviceSTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getBegintime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getBegintime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceSTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getEndtime()!=null && !"".equals(wlFlightKeyServiceInfo.getEndtime()))
					keyServiceholder.serviceETime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getEndtime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getEndtime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.serviceETime_list.setText("--:--");
			
				if(wlFlightKeyServiceInfo.getPlanarrivetime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanarrivetime()))
					keyServiceholder.servicePLTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanarrivetime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanarrivetime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.servicePLTime_list.setText("--:--");
			
				if(wlFlightKeyServiceInfo.getPlanbegintime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanbegintime()))
					keyServiceholder.servicePSTime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanbegintime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanbegintime().substring(8, 10)).append("]").toString());
				else
					keyServiceholder.servicePSTime_list.setText("--:--");

				if(wlFlightKeyServiceInfo.getPlanendtime()!=null && !"".equals(wlFlightKeyServiceInfo.getPlanendtime()))
					keyServiceholder.servicePETime_list.setText(new StringBuilder(String.valueOf(wlFlightKeyServiceInfo.getPlanendtime().substring(11,16))).append("[").append(wlFlightKeyServiceInfo.getPlanendtime().substring(8, 10)).append("]").toString());
				else 
					keyServiceholder.servicePETime_list.setText("--:--");
			
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RW")){
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				// Label for report mode RW: minutes of work time.
				keyServiceholder.show_title_Text.setText("已汇报工时(分):");
				keyServiceholder.input_title_Text.setText("需汇报工时(分):");
				
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getWorktime()==null?"":wlFlightKeyServiceInfo.getWorktime());
				// Work time may be decimal, while the count below accepts whole numbers only.
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				keyServiceholder.input_Content_Text.setHint("输入工时");
				// Cleared on every bind because rows are recycled. Text typed for one group would
				// otherwise appear under another, and unsent input is lost when the row is
				// rebound.
				keyServiceholder.input_Content_Text.setText("");
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode().equals("RC"))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				// Label for report mode RC: usage count.
				keyServiceholder.show_title_Text.setText("已汇报次数(次):");
				keyServiceholder.input_title_Text.setText("需汇报次数(次):");
				
				keyServiceholder.show_Content_Text.setText(wlFlightKeyServiceInfo.getUsagecounter()==null?"":wlFlightKeyServiceInfo.getUsagecounter());
				keyServiceholder.input_Content_Text.setInputType(InputType.TYPE_CLASS_NUMBER);
				keyServiceholder.input_Content_Text.setHint("输入次数");
				keyServiceholder.input_Content_Text.setText("");
			}
			
			// This runs after the block above and overrides its secondline and thirdline
			// visibility, so keep the order. The final layout per dispatch mode is decided here.
			if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && "RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.tips_enable);
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && ("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())))
			{
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.VISIBLE);
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
			}
			else if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null && "R".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
				keyServiceholder.secondline.setVisibility(View.GONE);
				keyServiceholder.fourthline_Layout.setVisibility(View.GONE);
				keyServiceholder.thirdline.setVisibility(View.GONE);//隐藏
				
				keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
				keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
			}
			else{
				keyServiceholder.secondline.setVisibility(View.VISIBLE);
				keyServiceholder.fourthline_Layout.setVisibility(View.VISIBLE);
				keyServiceholder.thirdline.setVisibility(View.GONE);//隐藏
				
				// With no children there is nothing to expand, so the arrow is hidden.
				if(getChildrenCount(groupPosition)==0){
					keyServiceholder.arrowImage_list_layout.setVisibility(View.GONE);
					keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
				}
				else{
					keyServiceholder.arrowImage_list_layout.setVisibility(View.VISIBLE);
					//箭头
					if(isExpanded)
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
					else
						keyServiceholder.arrowImage_list.setBackgroundResource(R.drawable.detail);
				}
				
			}
			
			// Set on every bind because a recycled row still holds the previous group's listener.
			// RP opens a detail query instead of toggling. Other modes toggle using isExpanded as
			// it was at bind time.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&"RP".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode())){
						// Called before the request is built, and the request reads
						// flightIdSaveForApplyTask.
						applayTaskFlightSelect();
						
						// Set before the request is sent.
						FlightKeyServiceDetailManager.getInstance().setKeyServiceId(wlFlightKeyServiceInfo.getId());
						
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent
									.getInstance()
									.sendFlightKeyServiceDetailQuery(
											flightIdSaveForApplyTask,
											wlFlightKeyServiceInfo.getId()
									),1,FlightDetailActivity.this
							);
						sendTask.execute();
					}
					else if(isExpanded){
						flightKeyServiceList.collapseGroup(groupPosition);
					}
					else{
						flightKeyServiceList.expandGroup(groupPosition);
					}
				}
			});
			
			keyServiceholder.input_Content_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					// False while the input field has focus, true once it loses focus.
					serviceQueryFlag = !hasFocus;
				}
			});
			
			final FliKeyServiceGroupViewHolder holder = keyServiceholder;
			
			keyServiceholder.serviceApply_but_list.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// RW and RC reject empty input before any state is changed, so
					// keyServiceIdToSave keeps its old value.
					if(("".equals(holder.input_Content_Text.getText().toString())) && UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))){
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Recorded before any request is sent, on both the report and the apply paths.
					keyServiceIdToSave = wlFlightKeyServiceInfo.getId();
					
					applayTaskFlightSelect();
					
					specialType = UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getSpecialflowcode();
					
					if(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()!=null&&("RW".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()) || "RC".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode()))){
						if(!"".equals(holder.input_Content_Text.getText().toString())){
							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent
									.getInstance()
									.sendFlightServiceotherdataAct(
											flightIdSaveForApplyTask,
											wlFlightKeyServiceInfo.getId(),
											UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceInfo.getId()).getDispatchmode(),
											holder.input_Content_Text.getText().toString()
										),1,FlightDetailActivity.this);
							
							sendTask.execute();
						}
					}
					else {
						// applyType is read back from the button label set during binding: "发起"
						// gives "S" and "申请" gives "A". Changing those labels changes what is
						// sent. Any other label leaves applyType at its previous value.
						if("发起".equals(holder.serviceApply_but_list.getText())){
							applyType="S";
						}
						else if("申请".equals(holder.serviceApply_but_list.getText())){
							applyType = "A";
						}
						String aflightIdStr;
						String dflightIdStr;
						// "A" means this flight is the arrival and the associated one the
						// departure, and "D" the reverse. With A, flightIdStr goes first and
						// asscFlightIdStr second. Any other value sends asscFlightIdStr as both
						// ids.
						if("A".equals(flightIsOffInStr)){
							aflightIdStr= flightIdStr;
						}
						else{
							aflightIdStr= asscFlightIdStr;
						}
						if("D".equals(flightIsOffInStr)){
							dflightIdStr= flightIdStr;
						}
						else{
							dflightIdStr= asscFlightIdStr;
						}
						FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(
								listItem_flightKeyServiceList.get(groupPosition).getId()));
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId());
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent
								.getInstance()
								.sendFlightTaskQueryByKeySerivce(
										aflightIdStr,
										dflightIdStr,
										keyServiceIdToSave
										
									),1,FlightDetailActivity.this
								);
						sendTask.execute();
						// Set only on the apply path, after the query is started.
						saveServiceExpandPos = groupPosition;
					}
				}
			});
			
			return convertView;
		}

		
		
	}

}
