package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;
import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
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

public class FlightDetailActivity extends SherlockActivity{

	private int detailSelectIndexNo;
	
	private ExpandableListView flightKeyServiceList;
	private ExpandableListView flightKeyNodeList;
	
	private EditText flightnoticecontent_edit;
		
	private String flowNameStr;
	private int keySelectIndexNo;
	private int saveServiceExpandPos;
	private int saveNodeExpandPos;
	
	private String keyServiceId;
	private String servicedatasid;
	private String servicedatasvalue;
	
	private String nodeId;
	private String abnormalCodeStr = "";
	private String abnormalNameStr = "";
	
	private ArrayList<String> nodeIdHasBackArrayList;	//已收报完成的节点ID集合
	private ArrayList<String> nodeIdAbnormalHasBackArrayList;	//已收报异常的节点ID集合

	private String applyType;
	private String keyServiceIdToSave;
	private String specialType;
	

	private String flightIdStr;
	private String flightNoStr;
	private String flightIsOffInStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String flightInOffIdStr;
	private String flightInOffNoStr;
	
	private String flightIdSaveForApplyTask;
	
	
	/**
	 * Dispatches UI updates by message code. It runs on the thread of the Looper it was built
	 * with, so every view call in it relies on that being the main thread.
	 */
	class MyHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10:
				setDetailLayoutControl(1);
    			setDetailSelectControl(1);
    			displayFlightDetail();
    			break;
    		case 20:
    			FlightDetailActivity.this.finish();
    			break;
    		case 25:
    			setDetailLayoutControl(1);
    			setDetailSelectControl(1);
    			displayCheckBox();
    			displayFlightDetail();
    			// The span covers the whole title, from 0 to length, so every character of the
    			// action bar title is drawn white.
    			SpannableString msppm = new SpannableString(flightNoStr);
    			msppm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msppm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(msppm);
    			break;
    		case 30:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(1);
    			displayCheckBox();
    			displayFlightKeyService();
    			
    			// In the combined id, the "A" flight always goes before "#" and the "D" flight
    			// after it, whichever of the two this screen was opened with.
    			if("A".equals(flightIsOffInStr)){
    				flightInOffIdStr = flightIdStr + "#" + asscFlightIdStr;
    				// Both numbers need at least two characters before substring(0, 2) can be
    				// taken. Otherwise, including when either is null, the plain joined form is
    				// used.
    				if(flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr.length() > 1 && asscFlightNoStr.length() > 1){
    					// When the first two characters match, the second number loses them. For
    					// example, "XY1234" and "XY5678" give "XY1234/5678", while "XY1234" and
    					// "ZW5678" give "XY1234/ZW5678".
    					if(flightNoStr.substring(0, 2).equals(asscFlightNoStr.substring(0, 2))){
    						flightInOffNoStr = flightNoStr.substring(0,2) + flightNoStr.substring(2, flightNoStr.length()) + "/" + asscFlightNoStr.substring(2, asscFlightNoStr.length());
	    				}else{
	    					flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
	    				}
    				}else{
    					flightInOffNoStr = flightNoStr + "/" + asscFlightNoStr;
    				}
    				
    				SpannableString mspbm = new SpannableString(flightInOffNoStr);
    				mspbm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspbm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspbm); 
    			}else if("D".equals(flightIsOffInStr)){
    				// Same rule as the "A" branch, with the associated flight as the first half.
    				flightInOffIdStr = asscFlightIdStr + "#" + flightIdStr;
    				if(asscFlightNoStr != null && !"".equals(asscFlightNoStr) && flightNoStr != null && !"".equals(flightNoStr) && asscFlightNoStr.length() > 1 && flightNoStr.length() > 1){
    					if(asscFlightNoStr.substring(0, 2).equals(flightNoStr.substring(0, 2))){
    	    				flightInOffNoStr = asscFlightNoStr.substring(0,2) + asscFlightNoStr.substring(2, asscFlightNoStr.length()) + "/" + flightNoStr.substring(2, flightNoStr.length());
    					}else{
    						flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;  						
    					}
    				}else{
    					flightInOffNoStr = asscFlightNoStr + "/" + flightNoStr;
    				}
    				
    				SpannableString mspdm = new SpannableString(flightInOffNoStr);
    				mspdm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspdm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspdm); 
    			}
    			// -1 means no group is waiting to be re-expanded. Resetting it makes the expansion
    			// happen once, after the list has been rebuilt.
    			if(saveServiceExpandPos != -1){
    				flightKeyServiceList.expandGroup(saveServiceExpandPos);
    				saveServiceExpandPos = -1;
    			}
    			
    			MyFlightListManager.getInstance().AddTasktoMyFlight();
    			break;
    		case 31:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			displayCheckBox();
    			displayFlightKeyNode();
    			
    			SpannableString mspndm = new SpannableString(flightNoStr);
        		mspndm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspndm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspndm); 

    			break;
    		case 32:
    			// The task can be opened when no staff number is assigned, or when it matches this
    			// user's CFG_STAFFNO. Any other staff number only shows a toast.
    			if(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno() != null && !"".equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())){
    				if(!FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"))){
    					Toast toast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT);
    	    			toast.show();
    				}else{
    					Intent intent = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
        				intent.putExtra("FLIGHTID", flightInOffIdStr);
        				intent.putExtra("FLIGHTNO", flightInOffNoStr);
        				FlightDetailActivity.this.startActivity(intent);
        				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
    				}
    			}else{
    				Intent intent = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
    				intent.putExtra("FLIGHTID", flightInOffIdStr);
    				intent.putExtra("FLIGHTNO", flightInOffNoStr);
    				FlightDetailActivity.this.startActivity(intent);
    				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
    			} 				
    			break;
    		case 35:
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(1);
    			
    			// Writes one edited value into the cached key-service list. Only the first service
    			// with keyServiceId and its first data item with servicedatasid are changed. If
    			// nothing matches, the list is stored back unchanged.
    			ArrayList<WlFlightKeyServiceInfo> keyServiceListTmp = FlightKeyServiceListManager.getInstance().GetFlightKeyServiceList();
				ListIterator<WlFlightKeyServiceInfo> itr = keyServiceListTmp.listIterator();
				while(itr.hasNext()){
					WlFlightKeyServiceInfo keyServiceTmp = itr.next();
					if(keyServiceTmp.getId().equals(FlightDetailActivity.this.keyServiceId)){
						ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = keyServiceTmp.getServicedatas();
						ListIterator<WlFlightKeyServiceDataInfo> sditr = serviceDataListTmp.listIterator();
						while(sditr.hasNext()){
							WlFlightKeyServiceDataInfo serviceDataTmp = sditr.next();
							if(serviceDataTmp.getId().equals(servicedatasid)){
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
				FlightDetailActivity.this.displayFlightKeyService();
    			break;
    		case 36:
    			// The node is taken off both the completed and the abnormal pending lists before
    			// its history entry is added.
    			nodeIdHasBackArrayList.remove(nodeId); 
    			nodeIdAbnormalHasBackArrayList.remove(nodeId); 
    			
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			
    			ArrayList<WlFlightKeyNodeInfo> keyNodeListTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				ListIterator<WlFlightKeyNodeInfo> nodeitr = keyNodeListTmp.listIterator();
				while(nodeitr.hasNext()){
					WlFlightKeyNodeInfo keyNodeTmp = nodeitr.next();
					if(keyNodeTmp.getId().equals(FlightDetailActivity.this.nodeId)){
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						String excuteTime;
						// getString returns null when "EXCUTETIME" is absent, so the end time can
						// still be null here.
						if(msg.getData() == null){
							excuteTime = "";
						}else{
							excuteTime = msg.getData().getString("EXCUTETIME");
						}
						wlHistoryNodesInfoTmp.setEndtime(excuteTime);
						
						String reportUser;
						if(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME") == null){
							reportUser = "";
						}else{
							reportUser = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						}
						wlHistoryNodesInfoTmp.setReportuser(reportUser);
						
						// Uses whatever abnormal code and name are in the fields at this moment,
						// so they must be set before this message is sent.
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						// A node with no history yet gets a new list, so the first report is not
						// lost.
						if(historyNodesListTmp == null){
							historyNodesListTmp = new ArrayList<WlHistoryNodesInfo>();
						}
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeitr.set(keyNodeTmp);
						break;
					}	
				}
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListTmp);
				FlightDetailActivity.this.displayFlightKeyNode();
				// Expansion is restored only after displayFlightKeyNode rebuilds the list, so the
				// group index refers to the new data.
				if(saveNodeExpandPos != -1){
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
    			break;
    		case 42:
    			// An apply request is sent only when the key-service task query came back empty.
    			// Otherwise dialog 13 is shown.
    			if(TaskQueryByKeyServiceManager.getInstance().getTaskList().size() == 0){
    				// The key-service id is stored even when applyType is neither "A" nor "S" and
    				// nothing is sent.
    				FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
    				if("A".equals(applyType)){
    					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "A"), 1, FlightDetailActivity.this);
		    			sendTask.execute();
    				}else if("S".equals(applyType)){
    					// For type "S", a "TXL" special type opens dialog 21 instead of sending
    					// the request. TXL data is sent later, in the 61 case.
    					if(specialType == null || !"TXL".equals(specialType)){
    						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "S"), 1, FlightDetailActivity.this);
		    				sendTask.execute();
    					}else{
    						showDialog(21);
    					}
    				}

    			}else{
    				showDialog(13);
    			}   			
    			break;
    		case 45:
    			setDetailLayoutControl(2);
    			setDetailSelectControl(2);
    			displayCheckBox();
    			displayPassenger();
    			
    			SpannableString mspnm = new SpannableString(flightNoStr);
        		mspnm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspnm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspnm); 
    			break;
    		case 47:
    			setDetailLayoutControl(3);
    			setDetailSelectControl(3);
    			displayCheckBox();
    			displayload();
    			
    			SpannableString mspnlm = new SpannableString(flightNoStr);
        		mspnlm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspnlm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspnlm);
    			break;
    		case 48:
    			setDetailLayoutControl(3);
    			setDetailSelectControl(3);
    			displayCheckBox();
    			displayunload();
    			
    			SpannableString mspunm = new SpannableString(flightNoStr);
        		mspunm.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspunm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		FlightDetailActivity.this.getSupportActionBar().setTitle(mspunm); 
    			
    			break;
    		case 52:
    			// Redraws only the tab that is currently selected, using data that is already
    			// cached.
    			if(detailSelectIndexNo == 1){
    				displayFlightDetail();
	       		 }else if(detailSelectIndexNo == 2){
	       			 displayPassenger();
	       		 }else if(detailSelectIndexNo == 3){
	       			 // On tab 3, "A" shows unloading and "D" shows loading. Any other value leaves
	       			 // the tab as it is.
	       			 if("A".equals(flightIsOffInStr)){
	       				 displayunload();
	       			 }else if("D".equals(flightIsOffInStr)){
	       				 displayload();
	       			 }
	       		 }else if(detailSelectIndexNo == 4){
	       			// Tab 4 has two sub-views: 1 for key services and 2 for key nodes.
	       			if(keySelectIndexNo == 1){
	    				 displayFlightKeyService();
	    			}else if(keySelectIndexNo == 2){
	    				displayFlightKeyNode();
	    			}
	       		 }else if(detailSelectIndexNo == 5){
	       			 displayFlightNotice();
	       		 }else if(detailSelectIndexNo == 6){
	       			 displayFlowMainList();
	       		 }
    			break;
    		case 53:
    			SharedPreferences reader = FlightDetailActivity.this.getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE);
    			// The start page is stored per user, under the USERID value, with "1" as the
    			// default. Its format is "tab" or "tab-subtab", for example "4-2".
    			String layoutSelect = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
    			String[] selects = layoutSelect.split("-");
    			// Set before any branch runs, so the selected tab is 1 until a reply or an
    			// explicit control call changes it.
    			detailSelectIndexNo = 1;

    			// selects[1] is read only in this branch, so stored values beginning with "4" are
    			// expected to carry a sub-tab.
    			if("4".equals(selects[0])){
    				displayFlightDetailTitle();
    				 if("1".equals(selects[1])){
             			String aflightIdStr;
             			if("A".equals(flightIsOffInStr)){
             				aflightIdStr = flightIdStr;
             			}else{
             				aflightIdStr = asscFlightIdStr;
             			}
             			String dflightIdStr;
             			if("D".equals(flightIsOffInStr)){
             				dflightIdStr = flightIdStr;
             			}else{
             				dflightIdStr = asscFlightIdStr;
             			}
             			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
             			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(aflightIdStr,dflightIdStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, FlightDetailActivity.this);
             			sendTask.execute();
             		}else if("2".equals(selects[1])){
             			// A non-empty associated flight id marks the key-node query as covering
             			// the joined pair.
             			if(asscFlightIdStr != null && !"".equals(asscFlightIdStr)){
         					FlightKeyNodeListManager.getInstance().setJoin(true);
         				}else{
         					FlightKeyNodeListManager.getInstance().setJoin(false);
         				}
         				FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
             			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,flightIsOffInStr,UserReferenceListManager.getInstance().getUserKeyNodeIdList(),UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, FlightDetailActivity.this);
             			sendTask.execute();
             		}
	    		}else if("1".equals(selects[0])){
            		setDetailLayoutControl(1);
        			setDetailSelectControl(1);
        			displayCheckBox();
        			displayFlightDetail();
            	}else if("2".equals(selects[0])){
            		displayFlightDetailTitle();
            		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr), 1, FlightDetailActivity.this);
					sendTask.execute();
                }else if("3".equals(selects[0])){
                	displayFlightDetailTitle();
                	if("A".equals(flightIsOffInStr)){
                		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr), 1, FlightDetailActivity.this);
						sendTask.execute();
                	}else{
                		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr), 1, FlightDetailActivity.this);
						sendTask.execute();
                	}
                }else if("5".equals(selects[0])){
                	displayFlightDetailTitle();
                	// A null max index is sent as "0".
                	String maxIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
                	if(maxIndexNo == null){
                		maxIndexNo = "0";
                	}
                	HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, maxIndexNo), 1, FlightDetailActivity.this);
					sendTask.execute();
                }else if("6".equals(selects[0])){
                	displayFlightDetailTitle();
                	setDetailLayoutControl(6);
        			setDetailSelectControl(6);
        			displayCheckBox();
        			displayFlowMainList();
        			
        			SpannableString mspf = new SpannableString(flightNoStr);
    				mspf.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspf.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    				FlightDetailActivity.this.getSupportActionBar().setTitle(mspf);
                }
    			break;
    		case 54:
    			Intent intent = new Intent(FlightDetailActivity.this,FlightKeyServiceActActivity.class);
				FlightDetailActivity.this.startActivity(intent);
				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 57:
    				// aflightIdStr and dflightIdStr use the same "A"/"D" split as the combined id
    				// in case 30.
    				String aflightIdStr;
        			if("A".equals(flightIsOffInStr)){
        				aflightIdStr = flightIdStr;
        			}else{
        				aflightIdStr = asscFlightIdStr;
        			}
        			String dflightIdStr;
        			if("D".equals(flightIsOffInStr)){
        				dflightIdStr = flightIdStr;
        			}else{
        				dflightIdStr = asscFlightIdStr;
        			}
        			FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
        			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(aflightIdStr,dflightIdStr,UserReferenceListManager.getInstance().getUserKeyServiceIdList(),UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, FlightDetailActivity.this);
        			sendTask.execute();
        			break;
    		case 58:
    			Toast toast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "没有对应航班！", Toast.LENGTH_LONG);
    			toast.show();
    			break;
    		case 59:
    			Toast successtoast = Toast.makeText(FlightDetailActivity.this.getApplicationContext(), "请求收到，请等待审核！", Toast.LENGTH_LONG);
    			successtoast.show();
    			break;
    		case 61:
    			// The task id is sent only for the "TXL" special type. Other types ignore this
    			// message.
    			if(specialType != null && "TXL".equals(specialType)){
    				sendTxlServiceData(msg.getData().getString("TASKID"));
    			}
    			break;
    		case 83:
    			// Unlike 36, only the abnormal pending list is cleared, and the history entry has
    			// no end time.
    			nodeIdAbnormalHasBackArrayList.remove(nodeId);
    			
    			setDetailLayoutControl(4);
    			setDetailSelectControl(4);
    			setDetailKeySelectControl(2);
    			
    			ArrayList<WlFlightKeyNodeInfo> keyNodeListAnTmp = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
				ListIterator<WlFlightKeyNodeInfo> nodeAnitr = keyNodeListAnTmp.listIterator();
				while(nodeAnitr.hasNext()){
					WlFlightKeyNodeInfo keyNodeTmp = nodeAnitr.next();
					if(keyNodeTmp.getId().equals(nodeId)){
						ArrayList<WlHistoryNodesInfo> historyNodesListTmp = keyNodeTmp.getHistorynodes();
						WlHistoryNodesInfo wlHistoryNodesInfoTmp = new WlHistoryNodesInfo();
						
						String reportUser;
						if(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME") == null){
							reportUser = "";
						}else{
							reportUser = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
						}
						wlHistoryNodesInfoTmp.setReportuser(reportUser);
						
						wlHistoryNodesInfoTmp.setAbnormalcode(abnormalCodeStr);
						wlHistoryNodesInfoTmp.setAbnormalname(abnormalNameStr);
						
						if(historyNodesListTmp == null){
							historyNodesListTmp = new ArrayList<WlHistoryNodesInfo>();
						}
						historyNodesListTmp.add(wlHistoryNodesInfoTmp);
						keyNodeTmp.setHistorynodes(historyNodesListTmp);
						nodeAnitr.set(keyNodeTmp);
						break;
					}	
				}
				FlightKeyNodeListManager.getInstance().SetFlightList(keyNodeListAnTmp);
				FlightDetailActivity.this.displayFlightKeyNode();
				if(saveNodeExpandPos != -1){
					flightKeyNodeList.expandGroup(saveNodeExpandPos);
					saveNodeExpandPos = -1;
				}
    			break;
    		case 85:
    			flightnoticecontent_edit.setText("");
    			displayFlightNotice();
    			break;
    		case 86:
    			setDetailLayoutControl(5);
    			setDetailSelectControl(5);
    			displayCheckBox();
    			displayFlightNotice();
    			SpannableString mspsn = new SpannableString(flightNoStr);
    			mspsn.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspsn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(mspsn);
    			break;
    		case 89:
    			displayFlightKeyService();
    			break;
    		case 90:
    			displayFlightKeyNode();
    			break;
    		case 98:
    			Intent intentJA = new Intent(FlightDetailActivity.this,FlightTaskActActivity.class);
				intentJA.putExtra("FLIGHTID", flightInOffIdStr);
				intentJA.putExtra("FLIGHTNO", flightInOffNoStr);
				FlightDetailActivity.this.startActivity(intentJA);
				FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 117:
    			setDetailLayoutControl(6);
    			setDetailSelectControl(6);
    			displayCheckBox();
    			displayFlowMainList();
    			
    			SpannableString mspft = new SpannableString(flightNoStr);
				mspft.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mspft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			FlightDetailActivity.this.getSupportActionBar().setTitle(mspft);
    			break;
    		case 141:
    			Intent intentReturn = new Intent(FlightDetailActivity.this,FlowLugReturnMainActivity.class);
    			intentReturn.putExtra("FLIGHTID",flightIdStr);
    			intentReturn.putExtra("ISOFFIN", flightIsOffInStr);
    			intentReturn.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentReturn);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 144:
    			Intent intentBigLug = new Intent(FlightDetailActivity.this,FlowBigLugMainActivity.class);
    			intentBigLug.putExtra("FLIGHTID",flightIdStr);
    			intentBigLug.putExtra("ISOFFIN", flightIsOffInStr);
    			intentBigLug.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentBigLug);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		case 148:
    			Intent intentLugPull = new Intent(FlightDetailActivity.this,FlowLugPullMainActivity.class);
    			intentLugPull.putExtra("FLIGHTID",flightIdStr);
    			intentLugPull.putExtra("FLOWNAME", flowNameStr);
    			FlightDetailActivity.this.startActivity(intentLugPull);
    			FlightDetailActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				break;
    		default:
    			 break; 
			}
		}
		
		
	}
	
	
	/**
	 * Any message delivered to this handler throws a RuntimeException on the thread of its Looper.
	 * Code that posts to it must expect that thread's loop to be interrupted.
	 */
	private static class MyLoopHandler extends Handler {
		
		@Override
		public void handleMessage(Message mesg) {
        	throw new RuntimeException();
		}
	}
	
	
	/**
	 * A TimerTask runs on the Timer's own background thread, not the main thread. updateTaskAuto
	 * is therefore called off the UI thread.
	 */
	class UpdateTask extends TimerTask
	{
		@Override
		public void run() 
		{
			FlightDetailActivity.this.updateTaskAuto();
		}
	}

}
