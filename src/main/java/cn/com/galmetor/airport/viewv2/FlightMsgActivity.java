/*
 * Shows the flight change messages held by FlightMsgChgManager as a sorted list and lets the user
 * clear them, edit the message-type settings in a drag-sort dialog, or tap a row to send a flight
 * query before FlightDetailActivity is opened. onCreate sets up the action bar and finds the
 * views, builds the listeners and then attaches them, in that order, and finally fills the list.
 * MyHandler is stored in GlobalVar.flightMsgHandler and acts on message codes posted to it: it
 * refreshes the list, shows the settings dialog, finishes the activity, or starts the detail
 * screen. The flight fields saved by the last row tap are shared state between the tap listener
 * and that handler, which copies them into the intent extras.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightMsgChgInfo;
import cn.com.galmetor.airport.info.WlFlightMsgTypeInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightMsgChgManager;
import cn.com.galmetor.airport.infomanage.FlightMsgTypeManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

public class FlightMsgActivity extends SherlockActivity
{

	private final String MSGID = "MSGID";
	/**
	 * Keys of each row map in listItem_flichg. displayFlightMsgList writes them, and FliMsgAdapter
	 * and the row click listener read them back.
	 */
	private final String FLIGHTID = "FLIGHTID";
	private final String FLIGHTNO = "FLIGHTNO";
	private final String CRAFTSITE = "CRAFTSITE";
	private final String FLIGHTISOFFIN = "FLIGHTISOFFIN";
	private final String CREATETIME = "CREATETIME";
	private final String MSGCONTENT = "MSGCONTENT";	
	
	private Button clear_but;
	private Button config_but;
	private ListView messagelist_flichg;
	/**
	 * Row data for the message list. FliMsgAdapter reads this list directly rather than holding a
	 * copy, so it must be refilled before a new adapter is set.
	 */
	private ArrayList<HashMap<String, Object>> listItem_flichg;
	/**
	 * These fields hold the flight from the most recent row tap. MyHandler later reads them to
	 * build the FlightDetailActivity intent, so they stay stale until the next tap that finds a
	 * flight.
	 */
	private String flightIdStr;
	private String flightIsOffInStr;
	private String asscFlightIdStr;
	private String flightNoStr;
	private String asscFlightNoStr;
	private String flightExeDateStr;
	private String asscFlightExeDateStr;
	/**
	 * Created only when dialog 15 is built. FliMsgTypeAdapter.getView calls setItemChecked on this
	 * view, so the adapter needs it to be set first.
	 */
	private DragSortListView dragSortListView;
	private FliMsgTypeAdapter listItemAdapterFlightMsgType;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme must be set before super.onCreate so the window and action bar are created
		// with it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flightmsg);
		// Registered before any data is loaded, so messages posted through GlobalVar can reach
		// this instance. onDestroy sets it back to null.
		GlobalVar.flightMsgHandler = new MyHandler();

		flightMsgInit();
		setListener();
		listenerEvent();
		
		// Called before the list is first drawn, so displayFlightMsgList reads the manager's list
		// after this update.
		FlightMsgChgManager.getInstance().UpdateAllMsgChgList();
		
		// Code 28 is sent to the main screen's handler only when that handler is registered.
		if(GlobalVar.mainHandler != null)
		{
			Message msg = Message.obtain();
			msg.what = 28;

			GlobalVar.mainHandler.sendMessage(msg);	
		}
		
		displayFlightMsgList();			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without adding any items, so the options menu is empty.
		return true;
	}

	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Once cleared, code that reads GlobalVar.flightMsgHandler no longer finds this destroyed
		// activity.
		GlobalVar.flightMsgHandler = null;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;
		switch(item.getItemId())
		{	
			// The action bar's up arrow closes the screen with the same slide animation as the
			// back key.
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				break;
	         
			default:
				ret =  super.onOptionsItemSelected(item);
	    }
	    return ret;
	}

	private void flightMsgInit()
	{
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		SpannableString msp = new SpannableString("航班变更");
		// The span covers characters 0 to 4, which is the whole four-character title. The end
		// index must change if the title text changes.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		// The clear and config buttons live in this custom action bar view, not in the content
		// layout, so they are looked up from detailView.
		View detailView = LayoutInflater.from(this).inflate(R.layout.flight_msg_bar, null);
		getSupportActionBar().setCustomView(detailView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		clear_but = (Button) detailView.findViewById(R.id.clear_but);	
		config_but = (Button) detailView.findViewById(R.id.config_but);
		messagelist_flichg = (ListView) findViewById(R.id.flightmsg_list);
		listItem_flichg = new ArrayList<HashMap<String, Object>>();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		// Back finishes with the slide animation and then falls into the next cases, so it also
		// returns true. Menu and home are consumed with no action. Other keys return false without
		// calling the superclass.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:    // 返回
				finish();
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);			
				
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_HOME:
				result = true;
				break;

			default:
				break;
		}
		
		return result;
	}
	
	private OnClickListener clear_but_cl;
	private OnClickListener config_but_cl;
	private OnItemClickListener messagelist_flichg_icl;
	private void setListener()
	{
		clear_but_cl = new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The list is rebuilt from the now-cleared manager list, so the screen empties
				// straight away.
				FlightMsgChgManager.getInstance().ClearFlightMsg();
				displayFlightMsgList();
			}		
		};
		config_but_cl = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightMsgTypeQuery(), 1, FlightMsgActivity.this);
				sendTask.execute();
			}			
		};
		messagelist_flichg_icl = new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				//选定航班进入航班详情
				HashMap<String, Object> map = (HashMap<String, Object>)messagelist_flichg.getItemAtPosition(position);
				// The row map comes from FliMsgAdapter.getItem. If MyFlightListManager has no
				// flight with this id, the tap does nothing.
				flightIdStr = (String)map.get(FLIGHTID);

				WlFlightInfo flightInfo = MyFlightListManager.getInstance().GetFlightInfo(flightIdStr);
				
				if(flightInfo != null)
				{
					flightIsOffInStr = flightInfo.getIsoffin();
					asscFlightIdStr = flightInfo.getAssociatedid();
					flightNoStr = flightInfo.getFlightno();
					asscFlightNoStr = flightInfo.getAssociatedno();
					flightExeDateStr = flightInfo.getExecutedate();
					asscFlightExeDateStr = flightInfo.getAssociateexecutedate();
					
					String aflightIdStr;
					SharedPreferences reader = getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE);
					// The preference is stored per user id as parts joined by "-", for example
					// "4-2". The first part picks the query branch, and the second part is read
					// only in branch "4". The default "1" gives a single part, which matches none
					// of the numbered branches and so lands in the detail fallback.
					String[] selects = reader.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1").split("-");
					
					ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
					// Each numbered branch runs only when the user's control points lack the
					// matching widget entry. Otherwise the tap falls through to the detail
					// fallback.
					if("4".equals(selects[0]) && !controlpoints.contains("widget/FlightDetailActivity/guard_but"))
					{
						if("1".equals(selects[1]))
						{
							// aflightIdStr takes the tapped flight's id when it is "A" and
							// otherwise its associated id. flightIdOther takes the tapped id when
							// it is "D" and otherwise the associated id. For example, a "D" flight
							// with associated id X sends X first and its own id second.
							if("A".equals(flightIsOffInStr))
							{
								aflightIdStr = flightIdStr;
							}
							else
							{
								aflightIdStr = asscFlightIdStr;
							}
							
							String flightIdOther;
							if("D".equals(flightIsOffInStr))
							{
								flightIdOther = flightIdStr;
							}
							else
							{
								flightIdOther = asscFlightIdStr;
							}
							// The flight pair and its A/D flag are stored in the manager before
							// the key service query is sent.
							FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(aflightIdStr, flightIdOther, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, FlightMsgActivity.this);
							sendTask.execute();
						}
						else if("2".equals(selects[1]))
						{
							// The join flag is true only when the associated flight id is neither
							// null nor empty.
							if(asscFlightIdStr == null || asscFlightIdStr.equals(""))
							{
								FlightKeyNodeListManager.getInstance().setJoin(false);
							}
							else
							{
								FlightKeyNodeListManager.getInstance().setJoin(true);
							}
							
							FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
						
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(), UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, FlightMsgActivity.this);
							sendTask.execute();
						}
					}
					else if("2".equals(selects[0]) && !controlpoints.contains("widget/FlightDetailActivity/travelor_but"))
					{
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr), 1, FlightMsgActivity.this);
						sendTask.execute();
					}
					else if("3".equals(selects[0]) && !controlpoints.contains("widget/FlightDetailActivity/load_but"))
					{
						// An "A" flight sends the unloading query. Any other value, "D" included,
						// sends the loading query.
						if("A".equals(flightIsOffInStr))
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr), 1, FlightMsgActivity.this);
							sendTask.execute();
						}
						else
						{
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr), 1, FlightMsgActivity.this);
							sendTask.execute();
						}
					}
					else if ("5".equals(selects[0]) && !controlpoints.contains("widget/FlightDetailActivity/flightnotice_but"))
					{
						//set flight id in the notice interface
						String maxIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
						// A flight with no stored index number starts from "0".
						if(maxIndexNo == null)
						{
							maxIndexNo = "0";
						}
						FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, maxIndexNo), 1, FlightMsgActivity.this);
						sendTask.execute();						
					}
					else
					{
						// The stored choice is reset to "1" for this user, so later taps also take
						// this detail path until the preference changes again.
						SharedPreferences.Editor editor = getSharedPreferences("FIRSTPAGE_PREF", Context.MODE_PRIVATE).edit();
						editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
						editor.commit();
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr), 1, FlightMsgActivity.this);
						sendTask.execute();
					}
				}				
			}
		};
	}

	private void listenerEvent()
	{
		clear_but.setOnClickListener(clear_but_cl);
		config_but.setOnClickListener(config_but_cl);
		messagelist_flichg.setOnItemClickListener(messagelist_flichg_icl);
	}	
	
	private void displayFlightMsgList()
	{
		ArrayList<WlFlightMsgChgInfo> flightMsgList = FlightMsgChgManager.getInstance().GetFlightMsgList();
		// SortList(5) orders the messages before they are copied, so the rows appear in that
		// sorted order.
		Collections.sort(flightMsgList, new SortList(5));
		listItem_flichg.clear();

		for(ListIterator<WlFlightMsgChgInfo> itr = flightMsgList.listIterator(); itr.hasNext(); )
		{
			WlFlightMsgChgInfo flightMsgInfo = itr.next();
			HashMap<String, Object> flightMsgMap = new HashMap<String, Object>();
			
			flightMsgMap.put(FLIGHTID, flightMsgInfo.getFlightId());
			flightMsgMap.put(FLIGHTNO, flightMsgInfo.getFlightNo());
			flightMsgMap.put(CRAFTSITE, flightMsgInfo.getCraftsite());
			flightMsgMap.put(FLIGHTISOFFIN, flightMsgInfo.getIsOffIn());
			flightMsgMap.put(CREATETIME, flightMsgInfo.getCreateTime());
			flightMsgMap.put(MSGCONTENT, flightMsgInfo.getContent());
			listItem_flichg.add(flightMsgMap);
		}
		// A new adapter is set on every refresh instead of notifying the old one. This works
		// because the adapter reads listItem_flichg directly.
		FliMsgAdapter listAdapter = new FliMsgAdapter(this);
		messagelist_flichg.setAdapter(listAdapter);	
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args)
	{
		Dialog dialog= null;
		
		// Only id 15 builds a dialog. The code after the switch then adds the key listener, the
		// window flags and show().
		switch(id)
		{
			case 15:
			{
				dialog = new Dialog(this, R.style.popDialog);
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				
				View view = LayoutInflater.from(this).inflate(R.layout.flightmsg_cfg_dlg, null);
				// The adapter wraps the manager's list of type objects, so the toggles below
				// change those same WlFlightMsgTypeInfo objects.
				final ArrayList<WlFlightMsgTypeInfo> flightMsgTypeList = FlightMsgTypeManager.getInstance().getFlightMsgTypeList();
				Button ok_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
				 
				
				dragSortListView = (DragSortListView) view.findViewById(R.id.flightmsgconfig_dragList);
				listItemAdapterFlightMsgType = new FliMsgTypeAdapter(flightMsgTypeList);
				dragSortListView.setAdapter(listItemAdapterFlightMsgType);
				
				ok_but.setOnClickListener(new OnClickListener()
				{
                    public void onClick(View v)
                    {
                    	// Items are collected in the adapter's current order, so the saved JSON
                    	// carries both that order and each item's Y/N flag.
                    	int size = listItemAdapterFlightMsgType.getCount();
                    	ArrayList<WlFlightMsgTypeInfo> flightMsgTypeListtoSend = new ArrayList<WlFlightMsgTypeInfo>();
                		for(int i=0;i<size;i++)
                		{
                			flightMsgTypeListtoSend.add(listItemAdapterFlightMsgType.getItem(i));
                		}
                		
                		Type listType = new TypeToken<ArrayList<WlFlightInfo>>()
                				{}.getType();                		
                		Gson gson = new Gson();
                		// After sending, removeDialog drops the cached dialog, so the next
                		// showDialog(15) runs onCreateDialog again and rebuilds it from the
                		// manager's list.
                		String itemsStr = gson.toJson(flightMsgTypeListtoSend,listType);
                		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightMsgTypeSave(itemsStr), 1, FlightMsgActivity.this);
        				sendTask.execute();
        				removeDialog(15);
                    }
                });
				
				cancel_but.setOnClickListener(new OnClickListener()
				{
                    public void onClick(View v)
                    {
                    	removeDialog(15);
                    }
                });
				dragSortListView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A tap flips the model flag between "Y" and "N".
						// FliMsgTypeAdapter.getView derives the row's check mark from that flag.
						if("Y".equals(listItemAdapterFlightMsgType.getItem(position).getIschecked())){
							listItemAdapterFlightMsgType.getItem(position).setIschecked("N");
						}else{
							listItemAdapterFlightMsgType.getItem(position).setIschecked("Y");
						}
					}

				});
				
				dialog.setContentView(view);
				
				// dialog size depends on the screen width
				Display displaydrag = getWindowManager().getDefaultDisplay(); 
				// The dialog size follows the screen width. A width under 500 gives 440x700, under
				// 800 gives 600x1000, and under 1100 gives 850x1350. At 1100 or more the window's
				// own size is left as is. For example, a 720-pixel-wide screen gets 600x1000.
				if(displaydrag.getWidth() < 500)
				{
					params.width = 440;
					params.height = 700;					
				}
				else if(displaydrag.getWidth() < 800)
				{
					params.width = 600;
					params.height = 1000;					
				}
				else if(displaydrag.getWidth() < 1100)
				{
					params.width = 850;
					params.height = 1350;					
				}
				
				dialog.getWindow().setAttributes(params);
				
				break;
			}

			default:
				break;

		}
		
		{
			// The id is copied into a final local so the anonymous key listener can use it.
			final int curId = id; 
			
			dialog.setOnKeyListener(new  OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					boolean result = false;
					
					switch(keyCode)
					{
						// Back removes the dialog and falls into the next cases, so it returns
						// true like the other listed keys, which are consumed with no action.
						case KeyEvent.KEYCODE_BACK:
							removeDialog(curId);
						case KeyEvent.KEYCODE_HOME:
						case KeyEvent.KEYCODE_CALL:    // 发出号码
						case KeyEvent.KEYCODE_STAR:
						case KeyEvent.KEYCODE_SYM:
						case KeyEvent.KEYCODE_MENU:
							result = true;
							break;
						default:
							break;
					}
					
					return result;
				}
	        });
		}
		
		// Touching outside does not close the dialog. Only ok, cancel or back remove it.
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.getWindow().setFlags(0x80000000,0x80000000);
		// The dialog is shown here before it is returned to the framework.
		dialog.show();
		
		return dialog;
	}
	//航班变更列表Adapter
	class FliMsgAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		public FliMsgAdapter(Context context)  
        {  
            mInflater = LayoutInflater.from(context);
        }
	    
		@Override
		public int getCount() {
			// The count comes straight from listItem_flichg, so it matches whatever
			// displayFlightMsgList last built.
			return listItem_flichg.size();
		}
		
		@Override
		public Object getItem(int position) {
			return listItem_flichg.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0. The row click listener uses the position, not this id.
			return 0;
		}

		//动态设置列表的信息
		@Override
		public View getView(int position,  View convertView, ViewGroup parent) {
			FliMsgViewHolder holder;  

            // A new row layout is inflated only when no recycled view is passed in. Recycled views
            // carry their holder in the tag.
            if (convertView == null)
            {  
            	holder = new FliMsgViewHolder();  
                convertView = mInflater.inflate(R.layout.flightmsg_list,null);
                
                holder.fli_inOffList = (ImageView) convertView.findViewById(R.id.inOffList);
                holder.fli_flightNoList = (TextView) convertView.findViewById(R.id.flightNoText);
                holder.fli_craftSiteList = (TextView) convertView.findViewById(R.id.craftsiteText);
                holder.fli_creatTimeList = (TextView) convertView.findViewById(R.id.createTimeText);
                holder.fli_msgContentList= (TextView) convertView.findViewById(R.id.msgContentText);
                
                convertView.setTag(holder);  
            }  
            else
            {  
                holder = (FliMsgViewHolder) convertView.getTag();  
            }
            if(position < listItem_flichg.size())
            {
            	/*
            	 * 判断单双号
            	 */
            	if(position % 2 == 1)
            		convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
            	else if(position % 2 == 0)
            		convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
            	
            	String isOffInStr = (String)listItem_flichg.get(position).get(FLIGHTISOFFIN);
        		
            	// "A" shows the down icon and "D" shows the up icon. Any other value sets no icon.
            	if("A".equals(isOffInStr))
            	{
            		holder.fli_inOffList.setImageResource(R.drawable.ic_flight_down_pressed);
            	}
            	else if("D".equals(isOffInStr))
            	{
            		holder.fli_inOffList.setImageResource(R.drawable.ic_flight_up_pressed);
            	}
            	
            	holder.fli_flightNoList.setText((String)listItem_flichg.get(position).get(FLIGHTNO));
            	holder.fli_craftSiteList.setText((String)listItem_flichg.get(position).get(CRAFTSITE));
            	holder.fli_creatTimeList.setText((String)listItem_flichg.get(position).get(CREATETIME));
            	holder.fli_msgContentList.setText((String)listItem_flichg.get(position).get(MSGCONTENT));
            }
         
			return convertView;
		}	
	}
	
	class FliMsgTypeAdapter extends ArrayAdapter<WlFlightMsgTypeInfo>
	{
		public FliMsgTypeAdapter(ArrayList<WlFlightMsgTypeInfo> msgTypeList)
		{
			// The base ArrayAdapter inflates msgtype_listview_item and puts each item's text into
			// flightMsgTypeChecked. getView below then replaces that text with the head name.
			super(FlightMsgActivity.this,R.layout.msgtype_listview_item,R.id.flightMsgTypeChecked, msgTypeList);
		}
		
		@Override
		public View getView(int position,View convertView,ViewGroup parent)
		{
			View v = super.getView(position, convertView, parent);
			FliMsgTypeHolder holder;
			
			// A holder is made only when the base class inflated a fresh view, that is when v
			// differs from convertView. Recycled views already hold a tag.
			if(v != convertView && v != null)
			{
				holder = new FliMsgTypeHolder();
				CheckedTextView tv = (CheckedTextView)v.findViewById(R.id.flightMsgTypeChecked);
				holder.checkedTextView = tv;
				v.setTag(holder);
			}
			 
			holder = (FliMsgTypeHolder) v.getTag();
			String headerName = getItem(position).getHeadname();
			
			holder.checkedTextView.setText(headerName);
			// The list view's checked state is set from the item's "Y"/"N" flag each time a row is
			// bound, so scrolling keeps check marks in line with the model.
			dragSortListView.setItemChecked(position,"Y".equals(getItem(position).getIschecked()));
			
			return v;
		}
	}
	
	public final class FliMsgTypeHolder{
		public CheckedTextView checkedTextView;
	}
	
	public final class FliMsgViewHolder{  
        public ImageView fli_inOffList;  
        public TextView fli_flightNoList; 
        public TextView fli_craftSiteList; 
        public TextView fli_creatTimeList;  
        public TextView fli_msgContentList;
    }  
	
	/**
	 * Created in onCreate with the no-argument Handler constructor, so it runs on the thread that
	 * created it.
	 */
	class MyHandler extends Handler
	{
		public MyHandler()
		{
		}

		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			switch(msg.what)
			{
				// Each of these codes opens FlightDetailActivity with the flight fields saved by
				// the last row tap.
				case 25:
				case 30:
				case 31:
				case 45:
				case 47:
				case 48:
				case 86:
				{	
					Intent intent = new Intent(FlightMsgActivity.this, FlightDetailActivity.class);
					
					intent.putExtra("FLIGHTID", flightIdStr);
					intent.putExtra("ISOFFIN", flightIsOffInStr);
					intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
					intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
					intent.putExtra("FLIGHTNO", flightNoStr);
					intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
					intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);					
					
					FlightMsgActivity.this.startActivity(intent);
					
					FlightMsgActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
					break;
				}
					
				// Code 28 rebuilds the list from the manager's current data.
				case 28:
				{
					displayFlightMsgList();
					break;
				}
				// Code 43 shows the message-type dialog, which onCreateDialog builds under id 15.
				case 43:
				{
					showDialog(15);
					break;
				}
				
				// Code 20 closes this screen.
				case 20:
				{
					FlightMsgActivity.this.finish();			
					break;
				}
				default:
					break;
		    }
		}
	}
}
