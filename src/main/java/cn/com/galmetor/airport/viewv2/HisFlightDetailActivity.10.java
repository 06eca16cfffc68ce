package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.TimerTask;

/*
 * The message handler refreshes the flight key service and key node lists,
 * updates the action bar title and starts the task and apply flows.
 */
public class HisFlightDetailActivity extends SherlockActivity {

	private ExpandableListView flightKeyServiceList;
	
	private ExpandableListView flightKeyNodeList;

	private String keyServiceId;
	
	private String nodeId;
	
	private String servicedatasid;     //提交数据标志
	
	private String servicedatasvalue;  //提交数据值
	
	private String abnormalCodeStr = "";       //报异常的code
	
	private String abnormalNameStr = "";
		
	private String applyType = ""; //申请方式: 申请服务传递类型 A 或 S
	
	private String specialType = ""; //如果是TXL的特殊处理
	
	private String keyServiceIdToSave;
	
	private String flightIdSaveForApplyTask = ""; //请求任务服务的航班ID
	
	private int saveServiceExpandPos = -1;
	
	private int saveNodeExpandPos = -1;
	
	private String flightInOffIdStr = "";
	private String flightInOffNoStr = "";
	
	private ArrayList<String> nodeIdHasBackArrayList = null;
	private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;

	private String flightIdStr = "";
	private String flightIsOffInStr = "";
	private String flightNoStr = "";
	private String asscFlightIdStr = "";
	private String asscFlightNoStr = "";

	
	/**
	 * run() executes on the Timer's thread, not the UI thread, so updateTaskAuto is called off the
	 * main thread.
	 */
	class UpdateTask extends TimerTask {
	    public void run() {
            updateTaskAuto();
	    }
	}
	
	/**
	 * Messages arrive by their "what" code; unknown codes are ignored.
	 */
	class MyHandler extends Handler {
    	
		@Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
            case 30:
				setDetailLayoutControl(2);
				setDetailSelectControl(2);
				// Cases showing key services pass 1 here, cases showing key nodes pass 2.
				setDetailKeySelectControl(1);
				
    			//查询关键服务数据成功
				displayFlightKeyService();
    			
				if("A".equals(flightIsOffInStr))
				{
					//来
					flightInOffIdStr = flightIdStr+"#"+asscFlightIdStr;
					// Both numbers need at least two characters before substring(0,2) is used;
					// shorter, empty or null numbers are joined whole with "/".
					if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null && !"".equals(asscFlightNoStr)
						&& flightNoStr.length()>1 && asscFlightNoStr.length()>1)
					{
						if(flightNoStr.substring(0,2).equals(asscFlightNoStr.substring(0,2)))
						{
							// Shared two-character prefix is written once, e.g. "CA1234" and
							// "CA1235" give "CA1234/1235"; the first part rebuilds flightNoStr
							// unchanged.
							flightInOffNoStr = flightNoStr.substring(0,2)+flightNoStr.substring(2,flightNoStr.length())+"/"+asscFlightNoStr.substring(2,asscFlightNoStr.length());
						}
						else
						{
							flightInOffNoStr = flightNoStr+"/"+asscFlightNoStr;
						}

					}
					else
					{
					    flightInOffNoStr = flightNoStr+"/"+asscFlightNoStr;
					}
					
					SpannableString mspa = new SpannableString(flightInOffNoStr);
					// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the whole title is drawn white.
					mspa.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspa.length(), 33);
			          
	    			getSupportActionBar().setTitle(mspa);
				}
				else if("D".equals(flightIsOffInStr))
				{
					//走
					flightInOffIdStr = asscFlightIdStr+"#"+flightIdStr;
					if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null && !"".equals(flightNoStr)
							&& asscFlightNoStr.length()>1 && flightNoStr.length()>1)
					{
						// Same prefix rule as the "A" branch, with the associated flight written
						// first, e.g. "CA1234" and "CA1235" give "CA1234/1235".
						if(asscFlightNoStr.substring(0,2).equals(flightNoStr.substring(0,2)))
						{
							flightInOffNoStr = asscFlightNoStr.substring(0,2)+asscFlightNoStr.substring(2,asscFlightNoStr.length())+"/"+flightNoStr.substring(2,flightNoStr.length());
						}
						else
						{
							flightInOffNoStr = asscFlightNoStr+"/"+flightNoStr;
						}
					}
					else
					{
					    flightInOffNoStr = asscFlightNoStr+"/"+flightNoStr;
					}
					SpannableString mspd = new SpannableString(flightInOffNoStr);
                    mspd.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspd.length(), 33);
			          
    			    getSupportActionBar().setTitle(mspd);
				}
				
				// The saved group is expanded once after the redraw, then cleared so later
				// refreshes do not reopen it.
				if(saveServiceExpandPos!=-1)
				{
					flightKeyServiceList.expandGroup(saveServiceExpandPos);
					saveServiceExpandPos = -1;
				}
				MyFlightListManager.getInstance().AddTasktoMyFlight();
                break;
            case 31:
				setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
				//查询关键节点数据成功
				displayFlightKeyNode();
	    			
		        // Node view titles with this flight's number only, not the combined pair.
		        SpannableString msps = new SpannableString(flightNoStr);
		        
		        msps.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msps.length(), 33);
		          
				getSupportActionBar().setTitle(msps);
				
    			break;
            case 35:
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(1);
            	
				ArrayList<WlFlightKeyServiceInfo> keyServiceListTmp = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
				
				ListIterator itr = keyServiceListTmp.listIterator();
				while(itr.hasNext())
				{
					WlFlightKeyServiceInfo keyServiceTmp = (WlFlightKeyServiceInfo)itr.next();
					// Only the first service with a matching id is updated, and inside it only the
					// first data item with servicedatasid; with no match the list is stored back
					// unchanged.
					if(keyServiceTmp.getId().equals(keyServiceId))
					{
						ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = keyServiceTmp.getServicedatas();
						ListIterator sditr = serviceDataListTmp.listIterator(); 
						while(sditr.hasNext())
						{
							WlFlightKeyServiceDataInfo serviceDataTmp = (WlFlightKeyServiceDataInfo)sditr.next();
							if(serviceDataTmp.getId().equals(servicedatasid))
							{
								serviceDataTmp.setValue(servicedatasvalue);
								sditr.set(serviceDataTmp);
								break;
							}
						}
						keyServiceTmp.setServicedatas(serviceDataListTmp);
						itr.set(keyServiceTmp);
						break;
					}
				}
				
				FlightKeyServiceListManager.getInstance().SetFlightKeyServiceList(keyServiceListTmp);
				displayFlightKeyService();
    			break;
            case 36:
            	// A normal report clears the node from both pending lists, while case 83 clears
            	// only the abnormal list.
            	nodeIdHasBackArrayList.remove(nodeId);
            	nodeIdAbnormalHasBackArrayList.remove(nodeId);
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
            	ArrayList<WlFlightKeyNodeInfo> keyNodeListTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				
				ListIterator nodeitr = keyNodeListTmp.listIterator();
				while(nodeitr.hasNext())
				{
					WlFlightKeyNodeInfo keyNodeTmp = (WlFlightKeyNodeInfo)nodeitr.next();
					if(keyNodeTmp.getId().equals(nodeId))
					{
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						//为上报的节点追加一条历史记录
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						// Only the normal report records an end time; the abnormal record in case
						// 83 leaves it unset.
						wlHistoryNodesInfoTmp.setEndtime(msg.getData()==null?"":msg.getData().getString("EXCUTETIME"));
						// A missing staff name is stored as "" instead of null.
						wlHistoryNodesInfoTmp.setReportuser(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")==null?"":(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")));
						
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						// A node may have no history yet, so a list is created before the new
						// record is added.
						if(historyNodesListTmp == null)
						{
							historyNodesListTmp = new  ArrayList<WlHistoryNodesInfo>();
						}
						
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeitr.set(keyNodeTmp);
						break;
					}
				}
				
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListTmp);
				displayFlightKeyNode();
				
				if(saveNodeExpandPos!=-1)
				{
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
				
				break;
            case 32:
            	//任务已被其他人领取时只提示
            	if(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno() != null
            			&& !"".equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())
            			&& !FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
            	{
            		Toast.makeText(getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT).show();
            	}
            	else
            	{
            		Intent intent = new Intent(HisFlightDetailActivity.this,FlightTaskActActivity.class);
            		// Both extras hold the combined inbound#outbound id and number built in case
            		// 30, or "" if case 30 has not set them.
            		intent.putExtra("FLIGHTID", flightInOffIdStr);
            		intent.putExtra("FLIGHTNO", flightInOffNoStr);
            		startActivity(intent);
            		overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
            	}
            	break;
            case 83:
            	// Abnormal report: the node leaves only the abnormal pending list and gets a
            	// history record with the abnormal code and name.
            	nodeIdAbnormalHasBackArrayList.remove(nodeId);
            	setDetailLayoutControl(2);
				setDetailSelectControl(2);
				setDetailKeySelectControl(2);
				
            	ArrayList<WlFlightKeyNodeInfo> keyNodeListAnTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				
				ListIterator nodeAnitr = keyNodeListAnTmp.listIterator();
				while(nodeAnitr.hasNext())
				{
					WlFlightKeyNodeInfo keyNodeTmp = (WlFlightKeyNodeInfo)nodeAnitr.next();
					if(keyNodeTmp.getId().equals(nodeId))
					{
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						//为上报异常的节点追加一条历史记录
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						wlHistoryNodesInfoTmp.setReportuser(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")==null?"":(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME")));
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);

						if(historyNodesListTmp == null)
						{
							historyNodesListTmp = new  ArrayList<WlHistoryNodesInfo>();
						}
						
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeAnitr.set(keyNodeTmp);
						break;
					}
				}
				
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListAnTmp);
				displayFlightKeyNode();
				
				if(saveNodeExpandPos!=-1)
				{
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
				
				break;
			case 54:
            	Intent intent4 = new Intent(HisFlightDetailActivity.this,FlightKeyServiceActActivity.class);
            	startActivity(intent4);
            	overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
            	break;
            case 42:
            	ListIterator iter = TaskQueryByKeyServiceManager.getInstance().getTaskList().listIterator();
            	// A new list iterator starts at index 0, so hasPrevious() is false here and this
            	// tests only whether any task exists.
            	if(iter.hasNext() || iter.hasPrevious())
            	{
            		showDialog(13);
            	}
            	else
            	{
					// The key service id is stored before either send, including the "TXL" path
					// that only opens dialog 21.
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
	            	
	            	// Only "A" and "S" send a request; any other applyType sends nothing.
	            	if("A".equals(applyType))
	            	{
	    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask,keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"A"),1,HisFlightDetailActivity.this);
    		        	sendTask.execute();
    		        	
	            	}
	            	else if("S".equals(applyType))
	            	{
	            		// A "TXL" service applied with "S" goes through dialog 21 instead of being
	            		// sent here.
	            		if(specialType != null && "TXL".equals(specialType))
	            		{
	            			showDialog(21);
	            		}
	            		else
	            		{
		    				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask,keyServiceIdToSave,EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),"S"),1,HisFlightDetailActivity.this);
		    		        sendTask.execute();
	            		}
	            	}
            	}
            	break;
            case 59:
            	Toast.makeText(getApplicationContext(), "请求收到，请等待审核！", Toast.LENGTH_LONG).show();
            	break; 
            case 61:
            	// Only "TXL" services act on this reply, using the task id in the message data.
            	if(specialType != null && "TXL".equals(specialType))
            	{
            		String TXLTaskId = msg.getData().getString("TASKID");
            		
            		sendTxlServiceData(TXLTaskId);
            	}
            	break;
            case 89:
            	displayFlightKeyService();
            	break;
            case 90:
            	displayFlightKeyNode();
            	break;
            case 98:
				Intent intent2 = new Intent(HisFlightDetailActivity.this,FlightTaskActActivity.class);
				intent2.putExtra("FLIGHTID", flightInOffIdStr);
				intent2.putExtra("FLIGHTNO", flightInOffNoStr);
	           	startActivity(intent2);
	           	overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
            case 57:
            	String flightQeuryService1;
            	// Inbound id goes first and outbound second; for values other than "A" and "D"
            	// both arguments are asscFlightIdStr.
            	if("A".equals(flightIsOffInStr))
            	{
            		flightQeuryService1 = flightIdStr;
            	}
            	else
            	{
            		flightQeuryService1 = asscFlightIdStr;
            	}

            	String flightQeuryService2;
            	if("D".equals(flightIsOffInStr))
            	{
            		flightQeuryService2 = flightIdStr;
            	}
            	else
            	{
            		flightQeuryService2 = asscFlightIdStr;
            	}
            		
    			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
    			HTTPSendTask sendTaskKeyService = new HTTPSendTask(MsgSendContent.getInstance()
    					.sendFlightKeyServiceQuery(flightQeuryService1,
    							flightQeuryService2,
    							UserReferenceListManager.getInstance()
    							.getUserKeyServiceIdList(),
    							UserReferenceListManager.getInstance()
    							.getOtherKeyServiceIdList()),1,HisFlightDetailActivity.this);	
    			sendTaskKeyService.execute();
            	break;
            case 20:
            	finish();
            	break;
            default:
            	break;
            }
        }
	}
	
	/**
	 * Every message sent to this handler throws, so the exception leaves the Looper loop that
	 * dispatches it.
	 */
	private static class MyLoopHandler extends Handler {
		@Override
		public void handleMessage(Message mesg) {
			throw new RuntimeException();
		}
	}
}
