package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DistributeStateMap;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Detail screen for a historical flight. It shows the flight's key nodes and builds the pop-up
 * dialogs for abnormal-node entry, task apply/start confirmation, luggage code input and list
 * selection.
 */
public class HisFlightDetailActivity extends SherlockActivity{
		

	private BaseExpandableListAdapter keyNodeAdapter;
	private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
		
	private String applyType = "";
	private String specialType = "";
	private String keyServiceIdToSave;
	
	private EditText lugCodeInput;
	private Button ok_but;
	private Button cancel_but;
	private ImageButton addlugage_but;
	private ListView lugageaddlistView;
	private List<String> addLugageList;
	

	private boolean serviceQueryFlag = true;
	private boolean nodeQueryFlag = true;
	
    private int keySelectIndexNo;
	private int detailSelectIndexNo;
	
	private EditText abnormalInput_DlgTmp_Edit; 
	private EditText serviceDataInputTemp;
	
	private ListView abnormalBaseListView = null; 
	private ArrayList<String> abnormalArrayList = null;
	private ArrayList<String> serviceDataSelectArrayList = null;
	
	private String flightIdStr = "";
	private String flightIsOffInStr = "";
	private String asscFlightIdStr = "";
	private String flightIdSaveForApplyTask = "";
	
	private ArrayList<WlUserKeyServicesInfo> keyservices;

	
	class AbnormalBaseAdapter extends ArrayAdapter<String> {
	    public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp) {
	        super(HisFlightDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, abnormalListTmp);                
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = super.getView(position, convertView, parent);
	        // A holder is attached only when super.getView produced a new view. Recycled views
	        // already carry their holder from that first pass.
	        if(v != convertView && v != null) {
	        	AbnormalBaseHolder holder = new AbnormalBaseHolder();
	        	holder.abnormalBaseText = (TextView)v.findViewById(R.id.contentText);
	            v.setTag(holder);
	        }
	        final AbnormalBaseHolder holder = (AbnormalBaseHolder)v.getTag();
	        String abnormalName = getItem(position);
	        holder.abnormalBaseText.setText(abnormalName);
    		return v;
	    }

	}
	

	
	
	/**
	 * Returns null when keyservices is unset or no entry has this id. If ids repeat, the first
	 * match wins.
	 */
	private ArrayList<WlUserKeyServiceProcessInfo> getProcessByKeyServiceId(String keyServiceId){
		
		ArrayList<WlUserKeyServiceProcessInfo> keyServiceProcessList = null;
		
		if (keyservices != null)
		    {
			    for (WlUserKeyServicesInfo userKeyServicesInfo : keyservices)
			    	if (userKeyServicesInfo.getId().equals(keyServiceId))
			    	{
			    		keyServiceProcessList = userKeyServicesInfo.getProcesses();
			    		break;
			    	}
		    	}
		
		return keyServiceProcessList;
	}
	
	
	
	
	
	
	private void displayFlightKeyNode()
	{

		listItem_flightKeyNodeList = FlightKeyNodeListManager.getInstance().GetFlightKeyNodeList();
		// The key nodes are sorted first, then each node's history list is sorted on its own.
		Collections.sort(listItem_flightKeyNodeList, new SortList(13));
		
		if (listItem_flightKeyNodeList.size() > 0)
		{
	        ListIterator<WlFlightKeyNodeInfo> itr = listItem_flightKeyNodeList.listIterator();
	        while (itr.hasNext()) {
	        	WlFlightKeyNodeInfo keyNodeTmp = itr.next();
	        	ArrayList<WlHistoryNodesInfo> keyHistoryNodeList = keyNodeTmp.getHistorynodes();
	        	// Nodes without history are left as they are.
	        	if (keyHistoryNodeList != null)
	        	{
	        	    Collections.sort(keyHistoryNodeList, new SortList(8));
	            	keyNodeTmp.setHistorynodes(keyHistoryNodeList);
	            	itr.set(keyNodeTmp);
	        	}
	        }
		}

	    keyNodeAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Refreshes only when detailSelectIndexNo is 4. keySelectIndexNo 1 re-queries key services and
	 * 2 re-queries key nodes. Creating dialog 11 or 28 clears nodeQueryFlag, which stops the node
	 * query here.
	 */
	private void updateTaskAuto(){
        if (detailSelectIndexNo == 4)
		{
			if (keySelectIndexNo == 1)
			{
		        if (serviceQueryFlag == true)
		        {
		        	String aflightIdStr;
		        	String dflightIdStr;
		        	// The current flight fills the slot matching its own direction, and the
		        	// associated flight fills the other. For example, "A" with flight X and
		        	// associated Y gives arrival X and departure Y. Any other value puts the
		        	// associated id in both slots.
		        	if ("A".equals(flightIsOffInStr))
		        		aflightIdStr = flightIdStr;
		        	else 
		        		aflightIdStr = asscFlightIdStr;
		        	
		        	if ("D".equals(flightIsOffInStr))
		        		dflightIdStr = flightIdStr;
		        	else 
		        		dflightIdStr = asscFlightIdStr;
		        	
		        	FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
		        	HTTPSendTask					sendTask = new HTTPSendTask();
					sendTask
					.httpPostBackGround(MsgSendContent.getInstance()
							.sendFlightKeyServiceQuery(aflightIdStr, dflightIdStr, 
	                		UserReferenceListManager.getInstance().getUserKeyServiceIdList(), 
	                		UserReferenceListManager.getInstance().getOtherKeyServiceIdList()));
		        }
			}
			else if (keySelectIndexNo == 2)
			{
		        if (nodeQueryFlag == true)
		        {
		        	
					HTTPSendTask					sendTask = new HTTPSendTask();
					sendTask
					.httpPostBackGround(MsgSendContent.getInstance()
							.sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, 
	                		UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
	                		UserReferenceListManager.getInstance().getOtherKeyNodeIdList()));
		        }
			}
		}
	}
	
	
	private void sendTxlServiceData(String taskID)
	{
		
		// Only the TXL special type carries luggage codes.
		if (specialType != null && "TXL".equals(specialType))
		{
			// the luggage codes go into the first writable service data of the key service
			ArrayList<WlUserKeyServiceServiceDataInfo> serviceDataList = UserKeyServiceListManager.getInstance().GetKeyService(keyServiceIdToSave).getServicedatas();
			if (serviceDataList != null)
			{
				for (WlUserKeyServiceServiceDataInfo userServiceDataInfo : serviceDataList)
				{
					if ("W".equals(userServiceDataInfo.getRecordtype()))
					{
						String[] servicedatasidArray = new String[1];
						String[] servicedatasvalueArray = new String[1];
						servicedatasidArray[0] = userServiceDataInfo.getId();
						servicedatasvalueArray[0] = AddLugageManager.getInstance().getLugageCodeStr();
						// An empty code string sends nothing. The loop still stops at this first
						// "W" entry either way.
						if (!servicedatasvalueArray[0].equals(""))
						{
							HTTPSendTask sendTaskServiceData = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskProgressDataOnlyAct(
									taskID,
									userServiceDataInfo.getProcessid(),
									servicedatasidArray, 
									servicedatasvalueArray
									), 1, HisFlightDetailActivity.this);
							sendTaskServiceData.execute();
						}
						break;
					}
					
				}
			}
		}																				
	}
	
	
	
	/**
	 * Clears the luggage set each time dialog 21 is built. Because the dialog is closed with
	 * removeDialog, the next showDialog(21) rebuilds it and starts from an empty list.
	 */
	private void initLugageInputDetail(View view) {
		AddLugageManager.getInstance().clearAddLugageList();
		ok_but = (Button) view.findViewById(R.id.ok_but);
		cancel_but = (Button) view.findViewById(R.id.cancel_but);
		addlugage_but = (ImageButton)view.findViewById(R.id.addlugage_but);
		lugCodeInput = (EditText) view.findViewById(R.id.lugCodeInput);
		lugageaddlistView = (ListView)view.findViewById(R.id.lugageaddlist);

		displayAddLugageList();
		
		addlugage_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// Blank input is rejected with a toast and the field is kept.
				if ("".equals(lugCodeInput.getText().toString()))
				{
					Toast.makeText(getApplicationContext(), "请输入行李编号", Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					AddLugageManager.getInstance().addLugageSet(lugCodeInput.getText().toString());
					displayAddLugageList();
					// The field is cleared only after the code has been stored and the list
					// redrawn.
					lugCodeInput.setText("");
				}
			}
		});
		
		
		ok_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int lugageSize = AddLugageManager.getInstance().GetSize();
				if (lugageSize >= 0)
				{
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
							getFlightIdByKeyServiceId(keyServiceIdToSave), 
							keyServiceIdToSave,
							EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
							"S"
							), 1, HisFlightDetailActivity.this);
					sendTask.execute();
					
					// removeDialog, not dismiss, so the next showing is rebuilt from scratch.
					removeDialog(21);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "请输入行李编号再确认！", Toast.LENGTH_LONG).show();
				}
			}
		});

		cancel_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				removeDialog(21);
			}
		});
	}
	
	
	/**
	 * addLugageList must already exist, because it is cleared here. It is refilled from the
	 * manager's set before a fresh adapter is attached.
	 */
	private void displayAddLugageList() {
		addLugageList.clear();
		Collection <String> collTmp;
		
		collTmp = AddLugageManager.getInstance().getLugageSet();
		for (String lugageStr:collTmp)
		{
			addLugageList.add(lugageStr);
		}
		
		lugageaddlistView.setAdapter(new AddLugageAdapter(this));
	}
	
	
	
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(final int id, Bundle bundle) {
		Dialog dialog = null;
		switch (id) {
		case 11:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			
			nodeQueryFlag = false;
	    	LayoutInflater inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        View view = inflater.inflate(R.layout.abnormalnode_select_dlg, null);
	        // Id 11 must be shown with a bundle holding ABNORMALKEYNODEID, because the bundle is
	        // read here without a check.
	        initAbnormalNode(view, bundle.getString("ABNORMALKEYNODEID"));
	        
	        dialog.setContentView(view);
			
	        Display displayabc = getWindowManager().getDefaultDisplay();
	        // For example, a 720-wide display falls in the second band and gets a 600 x 800
	        // window. Dialogs 11, 21 and 28 use inclusive bounds, while 23 and 25 use strict ones.
	        if (displayabc.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 500;
			}
	        else if (displayabc.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 800;
	        }
	        else if (displayabc.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 950;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		case 21:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.lugagecodeinput_dlg, null);
	        // This also empties the luggage set for this showing.
	        initLugageInputDetail(view);
			
	        dialog.setContentView(view);

	        Display displaydetail = getWindowManager().getDefaultDisplay();
	        if (displaydetail.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 700;
			}
	        else if (displaydetail.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 1000;
	        }
	        
	        else if (displaydetail.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 1450;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		case 13:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			String[] items = getTaskListAdapterByKeyService();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					HisFlightDetailActivity.this);
			// The title is set only for "A" or "S". Any other applyType shows an untitled list.
			if ("A".equals(applyType))
			{
				builder.setTitle("是否继续申请？");
			} else if ("S".equals(applyType))
			{
				builder.setTitle("是否继续发起？");
			}
			
			// Tapping a task row does nothing. Only the buttons act.
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			builder.setPositiveButton(R.string.goon,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The confirmation is removed before any request or follow-up dialog is
					// started.
					removeDialog(id);
					
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
					
					// "A" sends an apply straight away. "S" of type TXL first asks for luggage
					// codes in dialog 21, whose OK button sends the "S" request. Other "S"
					// requests are sent at once.
					if (applyType.equals("A"))
					{
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
								flightIdSaveForApplyTask,
								keyServiceIdToSave, 
								EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
								"A"
								), 1, HisFlightDetailActivity.this);
						sendTask.execute();
					}
					else if ("S".equals(applyType))
					{
						if (specialType != null && "TXL".equals(specialType))
						{
                            showDialog(21);
							
						}
						else
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(
									flightIdSaveForApplyTask,
									keyServiceIdToSave, 
									EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave),
									"S"
									), 1, HisFlightDetailActivity.this);
							sendTask.execute();
						}
						
					}
				}
			});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(13);
				}
			});
			dialog = builder.create();
			break;
		case 23:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
	        
	        abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
	        // abnormalInput_DlgTmp_Edit must be set before id 23 is shown, because a picked item
	        // is written into it.
	        final AbnormalBaseAdapter listItemAdapterAbnormalBase = new AbnormalBaseAdapter(abnormalArrayList);
	        abnormalBaseListView.setAdapter(listItemAdapterAbnormalBase);
	        abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position,
						long rowId) {
					abnormalInput_DlgTmp_Edit.setText(listItemAdapterAbnormalBase.getItem(position));
					removeDialog(23);
				}
        		
        	});

	        dialog.setContentView(view);

			Display displaydrag = getWindowManager().getDefaultDisplay();
	        if (displaydrag.getWidth() < 500)
			{
	            params.width = 440;
	            params.height = 600;
			}
	        else if (displaydrag.getWidth() < 800)
	        {
	            params.width = 600;
	            params.height = 900;
	        }
	        else if (displaydrag.getWidth() < 1100)
	        {
	            params.width = 850;
	            params.height = 1250;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		case 25:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			// If either field is unset, the dialog gets no content and is still shown below.
			if (serviceDataInputTemp != null && serviceDataSelectArrayList != null)
			{
				inflater = LayoutInflater.from(HisFlightDetailActivity.this);
		        view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
		        
		        abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
		        final AbnormalBaseAdapter listItemAdapterDataSelect = new AbnormalBaseAdapter(serviceDataSelectArrayList);
		        abnormalBaseListView.setAdapter(listItemAdapterDataSelect);
		        abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView, int position,
							long rowId) {
						serviceDataInputTemp.setText(listItemAdapterDataSelect.getItem(position));
						removeDialog(25);
					}
		        		
		        	});

		        dialog.setContentView(view);
		        
				Display displayservicedataselect = getWindowManager().getDefaultDisplay();
		        if (displayservicedataselect.getWidth() < 500)
				{
		            params.width = 440;
		            params.height = 600;
				}
		        else if (displayservicedataselect.getWidth() < 800)
		        {
		            params.width = 600;
		            params.height = 900;
		        }
		        
		        else if (displayservicedataselect.getWidth() < 1100)
		        {
		            params.width = 850;
		            params.height = 1250;
			    }
		        
		        dialog.getWindow().setAttributes(params);

			}
			break;
		case 28:
			dialog = new Dialog(HisFlightDetailActivity.this, R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			nodeQueryFlag = false;
			inflater = LayoutInflater.from(HisFlightDetailActivity.this);
	        view = inflater.inflate(R.layout.systimeset_dlg, null);
	        initSystimeDlg(view);
	        dialog.setContentView(view);
				
	        Display displaySystime = getWindowManager().getDefaultDisplay();
	        if (displaySystime.getWidth() <= 500)
			{
	            params.width = 440;
	            params.height = 440;
			}
	        else if (displaySystime.getWidth() <= 800)
	        {
	            params.width = 600;
	            params.height = 600;
	        }
	        else if (displaySystime.getWidth() <= 1100)
	        {
	            params.width = 850;
	            params.height = 850;
		    }
	        
	        dialog.getWindow().setAttributes(params);
			break;
		default:
		}
		
		// swallow hardware keys while the dialog is open; back also closes it
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean flag = true;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// No break here. Back falls through with the other listed keys, so the event
					// is also consumed after the dialog is removed.
					removeDialog(id);
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					break;
				default:
					flag = false;
					break;
				}
				return flag;
			}
		});
		
		// The dialog closes only through its own buttons, a list pick or back.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		// Each dialog is shown as soon as it is built and also returned to the framework.
		dialog.show();

		return dialog;
	}	
	
	/**
	 * Returns one row per task: staff name, two spaces, then the mapped distribute state. An empty
	 * task list gives an empty array, so dialog 13 shows no rows.
	 */
	private String[] getTaskListAdapterByKeyService()
    {
		ArrayList<WlTaskQueryByKeyserviceInfo> taskList = TaskQueryByKeyServiceManager.getInstance().getTaskList();

	    ListIterator<WlTaskQueryByKeyserviceInfo> itr = taskList.listIterator();
	    

	    int i = 0;
	    
		String[] taskArray = new String[taskList.size()];
	    while (itr.hasNext()) { 
	    	WlTaskQueryByKeyserviceInfo taskInfo = itr.next();
	    	taskArray[i] = taskInfo.getStaffname() + "  " + DistributeStateMap.getInstance().GetStateValue(taskInfo.getDistributestate());
	    	i++;
	    }
	    
	    return taskArray;
    }

}
