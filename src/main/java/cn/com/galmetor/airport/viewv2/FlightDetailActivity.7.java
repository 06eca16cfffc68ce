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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlTaskQueryByKeyserviceInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.KeyNodeSortManager;
import cn.com.galmetor.airport.infomanage.KeyServiceSortManager;
import cn.com.galmetor.airport.infomanage.TaskQueryByKeyServiceManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DistributeStateMap;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;

public class FlightDetailActivity extends SherlockActivity
{
	// flight info	
	private String flightIdSaveForApplyTask;
	

	// for key service task apply and record duration
	private String keyServiceIdToSave;
	
	
	// for abnormal node
	private EditText abnormalInput_DlgTmp_Edit = null;
	
	// for data select in service duration
	private ArrayList<String> serviceDataSelectArrayList = null;
	/**
	 * Field that a pick in the service data dialog (25) writes into. It must be set together with
	 * serviceDataSelectArrayList before that dialog is shown.
	 */
	private EditText serviceDataInputTemp = null;
	
	// For save operation user selected		
	private String applyType; 			// "A": apply, "S": send.
	/**
	 * Only "TXL" changes behaviour: a send then opens the luggage input dialog (21).
	 */
	private String specialType;


	// for sort dialog operate parameter
	private boolean nodeQueryFlag = false;
	
	// for abnormal select
	private ArrayList<String> abnormalArrayList;	
	/**
	 * Shared by dialogs 23 and 25; it holds whichever of them was built last.
	 */
	private ListView abnormalBaseListView;
	
	// for keyservice and keynode sort
	private DragSortListView dragSortKeyNodeSortListView;
	private DragSortListView dragSortKeyServiceSortListView;
	private KeyServiceSortAdapter listItemAdapterKeyServiceSort;
	private KeyNodeSortAdapter listItemAdapterKeyNodeSort;
	private DragSortListView.DropListener onKeyServiceSortDrop;
	private DragSortListView.DropListener onKeyNodeSortDrop;
	private Button ok_but;
	private Button cancel_but;


	/**
	 * Lists plain strings for the abnormal-reason dialog (23) and the service data dialog (25),
	 * using the spinner item layout.
	 */
	class AbnormalBaseAdapter extends ArrayAdapter<String>
	{

		public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp)
		{
			super(FlightDetailActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, abnormalListTmp);
		}
		
	    public View getView(int position, View convertView, ViewGroup parent) {            
           View v = super.getView(position, convertView, parent);

           // super.getView hands back convertView when it can reuse it, so a different view means
           // it was newly inflated and needs its holder. A reused view already carries one.
           if (v != convertView && v != null) {
        	   
        	AbnormalBaseHolder holder = new AbnormalBaseHolder();
              
            // Cache the views            
      	    holder.abnormalBaseText = (TextView) v.findViewById(R.id.contentText);
            v.setTag(holder);      
        
          }  	    
          AbnormalBaseHolder holder = (AbnormalBaseHolder) v.getTag();    
          
          String abnormalName = getItem(position);
          holder.abnormalBaseText.setText(abnormalName);
            
          return v;
    	}
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle)
	{
		Dialog dialog = null;
		LayoutInflater inflater = null;
		WindowManager.LayoutParams lp = null;
		View view = null;
		Display display;
		
		switch (id)
		{
		
		
		// Service data select
		case 25:
			
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			
			// Both the target field and the choices must be set before showDialog(25). If either
			// is null, the dialog is still shown, but with no content view.
			if ((serviceDataInputTemp != null) && (serviceDataSelectArrayList != null))
			{
				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
				
				final AbnormalBaseAdapter listItemAdapterDataSelect = new AbnormalBaseAdapter(serviceDataSelectArrayList);
				abnormalBaseListView.setAdapter(listItemAdapterDataSelect);
					
				abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
					{					
				        serviceDataInputTemp.setText(listItemAdapterDataSelect.getItem(arg2));
						
						// removeDialog drops the cached dialog, so the next showDialog(25) calls
						// onCreateDialog again and picks up the current list and target field. A
						// plain dismiss would reshow the old list.
						removeDialog(25);
					}
				});

				dialog.setContentView(view);

				display = getWindowManager().getDefaultDisplay();
				
				// Widths below 500, 800 and 1100 pick fixed sizes; at 1100 or more the window
				// keeps its default size. Here a 500-pixel display gets 600x900, while dialog 21
				// uses <= and gives 440x700 at the same width.
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 600;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 900;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1250;
					}
				dialog.getWindow().setAttributes(lp);
			}
			break;	
			
		// for lugage input detail
		case 21:

			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);

			view = inflater.inflate(R.layout.lugagecodeinput_dlg, null);

			initLugageInputDetail(view);
			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 700;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 1000;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 1450;
			}
			dialog.getWindow().setAttributes(lp);

			break;

		
		case 11:
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			// Reset on every build of this dialog so a stale query state from an earlier dialog
			// does not carry over.
			nodeQueryFlag = false;

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.abnormalnode_select_dlg, null);
			// Id 11 needs a non-null bundle carrying "ABNORMALKEYNODEID".
			initAbnormalNode(view, bundle.getString("ABNORMALKEYNODEID"));
			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 500;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 800;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 950;
			}

			dialog.getWindow().setAttributes(lp);

			break;
		case 28:
			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();
			nodeQueryFlag = false;

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.systimeset_dlg, null);
			
			initSystimeDlg(view);			

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() <= 500)
			{
				lp.width = 440;
				lp.height = 440;
			}
			else if (display.getWidth() <= 800)
			{
				lp.width = 600;
				lp.height = 600;
			}
			else if (display.getWidth() <= 1100)
			{
				lp.width = 850;
				lp.height = 850;
			}
		
			dialog.getWindow().setAttributes(lp);

			break;
			// for task select by service same service case		
		case 13:
			String[] taskArray = null;
			lp = new Dialog(this, R.style.popDialog).getWindow().getAttributes();

			taskArray = getTaskListAdapterByKeyService();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// The title follows applyType; any value other than "A" or "S" leaves the dialog
			// untitled.
			if ("A".equals(applyType))
				builder.setTitle("是否继续申请？");
			else if ("S".equals(applyType))
				builder.setTitle("是否继续发起？");

			builder.setItems(taskArray, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{

				}
			});

			// Set the action buttons
			builder.setPositiveButton(R.string.goon, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					
					// The dialog is removed before the request starts, so a second tap cannot send
					// the same task again.
					removeDialog(13);

					// The chosen key service id is handed to the manager before the request is
					// built or dialog 21 is opened.
					FlightKeyServiceListManager.getInstance().setKeyServiceIdTemp(keyServiceIdToSave);
			
					
					// If apply
					if (applyType.equals("A"))
					{						
						HTTPSendTask httpSend = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "A"), 1,
								FlightDetailActivity.this);
						httpSend.execute();
					}
					//If send
					else
					if ("S".equals(applyType))
					{
						// If special type, show the special case dialog
						if ((specialType != null) && (("TXL".equals(specialType))))
						{
							showDialog(21);
						}
						else
							{
								HTTPSendTask httpSend = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskApply(flightIdSaveForApplyTask, keyServiceIdToSave, EquipmentBindManager.getInstance().getEquipmentIdByKeyServiceId(keyServiceIdToSave), "S"), 1,
										FlightDetailActivity.this);
								httpSend.execute();
							}
					}

				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					removeDialog(13);
				}
			});

			dialog = builder.create();
			break;

		case 23:

			dialog = new Dialog(this, R.style.popDialog);
			lp = dialog.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
			abnormalBaseListView = (ListView) view.findViewById(R.id.abnormalBaseListView);
			
			final AbnormalBaseAdapter listItemAdapterAbnormalBase = new AbnormalBaseAdapter(abnormalArrayList);
			abnormalBaseListView.setAdapter(listItemAdapterAbnormalBase);
				
			abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{					
			        // abnormalInput_DlgTmp_Edit must point at the field to fill before
			        // showDialog(23) is called.
			        abnormalInput_DlgTmp_Edit.setText(listItemAdapterAbnormalBase.getItem(arg2));
					
					removeDialog(23);
				}
			});

			dialog.setContentView(view);

			display = getWindowManager().getDefaultDisplay();
			if (display.getWidth() < 500)
			{
				lp.width = 440;
				lp.height = 600;				
			}
			else
				if (display.getWidth() < 800)
				{
					lp.width = 600;
					lp.height = 900;
				}
				else if (display.getWidth() < 1100)
				{
					lp.width = 850;
					lp.height = 1250;
				}
			dialog.getWindow().setAttributes(lp);

			break;
			

		case 29:
				dialog = new Dialog(this, R.style.popDialog);
				lp = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keyservicesort_cfg_dlg, null);

				ArrayList<WlUserKeyServicesInfo> userKeyServicesList = UserKeyServiceListManager.getInstance().GetKeyServiceList();
				// Sorts the returned list in place before it backs the adapter, so the drag list
				// opens in the current saved order.
				Collections.sort(userKeyServicesList, new SortList(28));
				
				
				Button ok_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
				
				dragSortKeyServiceSortListView = (DragSortListView) view.findViewById(R.id.keyservicesort_dragList);	
				dragSortKeyServiceSortListView.setDropListener(onKeyServiceSortDrop);		

				listItemAdapterKeyServiceSort = new KeyServiceSortAdapter(userKeyServicesList);
				dragSortKeyServiceSortListView.setAdapter(listItemAdapterKeyServiceSort);
								
				
			  	ok_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						 int size = listItemAdapterKeyServiceSort.getCount();
				          
				         // The map is cleared first so that only the rows now in the list keep a
				         // rank.
				         KeyServiceSortManager.getInstance().clearMap();
						 for(int i = 0; i < size; i++)
						 {
							 WlUserKeyServicesInfo elem = listItemAdapterKeyServiceSort.getItem(i);
							 // The rank is the 0-based row position as a string: the third row is
							 // stored as "2".
							 KeyServiceSortManager.getInstance().putKeyServiceSortMap(elem.getCode(), i+"");				 					
						 }
								
							Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
							
							Gson gson = new Gson();
							
							String itemsStr = gson.toJson(KeyServiceSortManager.getInstance().getListByHashMap(), listType);
						
							
							HTTPSendTask httpSend7 = new HTTPSendTask(MsgSendContent.getInstance().sendKeyServiceSortSave(itemsStr, UserActorsListManager.getInstance().getUserActorsInfo().getId()), 1, FlightDetailActivity.this);
						    httpSend7.execute();
						    
							// The sort is sent before the dialog is removed. The dialog closes
							// whether or not the save later succeeds.
							removeDialog(29);
						
					}});
			  	
			  	cancel_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
					  	removeDialog(29);
					
				}});
							 			

				dialog.setContentView(view);
                                              
				display = getWindowManager().getDefaultDisplay();
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 700;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 1000;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1350;
					}
					dialog.getWindow().setAttributes(lp);

				break;
			
			case 30:
				dialog = new Dialog(this, R.style.popDialog);
				lp = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keynodesort_cfg_dlg, null);

				ArrayList<WlUserKeyNodeInfo> userKeyNodeList = UserKeyNodeListManager.getInstance().GetKeyNodeList();
				
				// Same flow as the key service sort (29), but for key nodes, using
				// KeyNodeSortManager and sort key 29.
				Collections.sort(userKeyNodeList, new SortList(29));
				
				
				Button ok_keynode_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_keynode_but = (Button) view.findViewById(R.id.cancel_but);

				dragSortKeyNodeSortListView = (DragSortListView) view.findViewById(R.id.keynodesort_dragList);	
				dragSortKeyNodeSortListView.setDropListener(onKeyNodeSortDrop);		
				
				listItemAdapterKeyNodeSort = new KeyNodeSortAdapter(userKeyNodeList);
				dragSortKeyNodeSortListView.setAdapter(listItemAdapterKeyNodeSort);
								
				ok_keynode_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						 int size = listItemAdapterKeyNodeSort.getCount();
				          
				         KeyNodeSortManager.getInstance().clearMap();
						 // Ranks are 0-based row positions as strings: the first row gets "0".
						 for(int i = 0; i < size; i++)
						 {
							 WlUserKeyNodeInfo elem = listItemAdapterKeyNodeSort.getItem(i);
							 KeyNodeSortManager.getInstance().putKeyNodeSortMap(elem.getCode(), i+"");				 
						 }
							
						 Type listType = new TypeToken<ArrayList<WlFlightInfo>>(){}.getType();
							
						 Gson gson = new Gson();
							
						 String itemsStr = gson.toJson(KeyNodeSortManager.getInstance().getListByHashMap(), listType);
								
							
							HTTPSendTask httpSend8 = new HTTPSendTask(MsgSendContent.getInstance().sendKeyNodeSortSave(itemsStr, UserActorsListManager.getInstance().getUserActorsInfo().getId()), 1, FlightDetailActivity.this);
						    httpSend8.execute();
						
						removeDialog(30);
								
					
					}});
			  	
			  	cancel_keynode_but.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
					  	removeDialog(30);
					
				}});
							 			

				dialog.setContentView(view);

				display = getWindowManager().getDefaultDisplay();
				if (display.getWidth() < 500)
				{
					lp.width = 440;
					lp.height = 700;				
				}
				else
					if (display.getWidth() < 800)
					{
						lp.width = 600;
						lp.height = 1000;
					}
					else if (display.getWidth() < 1100)
					{
						lp.width = 850;
						lp.height = 1350;
					}
					dialog.getWindow().setAttributes(lp);

				break;

			default:
				dialog = null;
				break;
		}

		// Back closes the dialog and is then consumed by falling through. Home, call, star, sym
		// and menu are swallowed with no action. All other keys pass on.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{

				switch (keyCode)
				{
					case KeyEvent.KEYCODE_BACK:
						// Uses removeDialog rather than dismiss, so the next showDialog with this
						// id builds a fresh dialog.
						removeDialog(id);
						// back key is consumed as well
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_CALL:
					case KeyEvent.KEYCODE_STAR:
					case KeyEvent.KEYCODE_SYM:
					case KeyEvent.KEYCODE_MENU:
						return true;
					default:
						return false;
				}
			}
		});

		// Taps outside never close these dialogs; they close only through their buttons, a list
		// pick or the back key.
		dialog.setCanceledOnTouchOutside(false);
	    // Integer.MIN_VALUE as both flags and mask sets only the highest window flag bit and
	    // leaves every other flag as it was.
	    dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();

		return dialog;
	}
	
	/**
	 * Shows each key node by getName() in the drag-sort dialog (30) instead of the item's
	 * toString().
	 */
	class KeyNodeSortAdapter extends ArrayAdapter<WlUserKeyNodeInfo>
	{

		public KeyNodeSortAdapter(ArrayList<WlUserKeyNodeInfo> keyNodeBaseList)
		{
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item, R.id.name_text, keyNodeBaseList);
			
		}
		
	    public View getView(int position, View convertView, ViewGroup parent) { 
	    	
           	                      

           View v = super.getView(position, convertView, parent);
           // Only a newly inflated row gets a holder; reused rows keep the one set here.
           if (v != convertView && v != null) {
        	   KeyNodeBaseHolder holder = new KeyNodeBaseHolder();
              
              // Cache the views
              TextView tv = (TextView) v.findViewById(R.id.name_text);             
              holder.textView = tv; 

              v.setTag(holder);      
         
          }  	    
          KeyNodeBaseHolder holder = (KeyNodeBaseHolder) v.getTag();   
              
          
          String keyNodeBaseName = getItem(position).getName();
          holder.textView.setText(keyNodeBaseName);
              
          return v;
    	}
		
	}
	
	/**
	 * Builds one line per queued task, in list order: the staff name, two spaces, then the state
	 * text mapped from its distribute state. An empty task list gives an empty array, so dialog 13
	 * shows only its title and buttons.
	 */
	private String[] getTaskListAdapterByKeyService()
	{
		ArrayList<WlTaskQueryByKeyserviceInfo> taskList = TaskQueryByKeyServiceManager.getInstance().getTaskList();
		String taskTemp = "";

		int i = 0;
		ListIterator<WlTaskQueryByKeyserviceInfo> itr = taskList.listIterator();

		// Sized to the list, so the iterator fills every slot exactly once.
		String[] taskArray = new String[taskList.size()];
		
		while (itr.hasNext())
		{
			WlTaskQueryByKeyserviceInfo taskInfo = (WlTaskQueryByKeyserviceInfo) itr.next();
			taskTemp = taskInfo.getStaffname() + "  " + DistributeStateMap.getInstance().GetStateValue(taskInfo.getDistributestate());	
			taskArray[i] = taskTemp;
			i++;
		}
		
		return taskArray;
	}
	
	
	
	/**
	 * Shows each key service by getName() in the drag-sort dialog (29).
	 */
	class KeyServiceSortAdapter extends ArrayAdapter<WlUserKeyServicesInfo>
	{
		public KeyServiceSortAdapter(ArrayList<WlUserKeyServicesInfo> keyServiceBaseList)
		{
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item, R.id.name_text, keyServiceBaseList);
			
		}
		
	    public View getView(int position, View convertView, ViewGroup parent) { 
	    	
           	                      

           View v = super.getView(position, convertView, parent);
           // Only a newly inflated row gets a holder; reused rows keep the one set here.
           if (v != convertView && v != null) {
        	   KeyServiceBaseHolder holder = new KeyServiceBaseHolder();
              
              // Cache the views
              TextView tv = (TextView) v.findViewById(R.id.name_text);             
              holder.textView = tv; 

              v.setTag(holder);      
         
          }  	    
          KeyServiceBaseHolder holder = (KeyServiceBaseHolder) v.getTag();   
              
          
          String keyServiceBaseName = getItem(position).getName();
          holder.textView.setText(keyServiceBaseName);
              
          return v;
    	}
		
	}
	
}
