package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlEquipmentInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightMsgChgManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.ServiceAreaManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.MediaPlayManager;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends SlidingFragmentActivity{



	/**
	 * Toggled when edit mode ends. Add and remove bars are swapped alongside it.
	 */
	private boolean isEdit = false;	
	
	private RelativeLayout concern_flight_layout;
	private LinearLayout concern_add_layout;
	private LinearLayout concern_remove_layout;
	/**
	 * Flights ticked in edit mode; deleted from the followed list when edit mode ends.
	 */
	private ArrayList<String> flightCheckList;
	private ImageButton message_but;
	private ArrayList<String> controlpoints;

	//flight header
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private LinearLayout flightHeaderLayout;
	private LinearLayout flightSearchHeaderLayout;
	private LinearLayout flight_header_hide_layout;
	private LinearLayout flight_search_header_hide_layout;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private TextView headersearch_1;
	private TextView headersearch_2;
	private TextView headersearch_3;
	private TextView headersearch_4;
	private TextView headersearch_5;
	private TextView headersearch_6;
	private TextView headersearch_7;
	private TextView headersearch_8;
	/**
	 * 0-based header column holding FLIGHTPROGRESSNAME, kept from the last rebuild when no checked
	 * header matches.
	 */
	private int saveProgressStateIndex ;
	/**
	 * 0-based header column holding CDMALTERINTIME, with the same keep-on-no-match rule.
	 */
	private int saveCDMAlterInTimeIndex ;
	/**
	 * Used only when opening the task screen from the task-grab check.
	 */
	private String flightInOffIdStr;
	private String flightInOffNoStr;

	//flight detail
	private String flightIdStr;
	private String flightIsOffInStr;
	private String flightNoStr;
	private String flightExeDateStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;
	
	//myairway case manager
	private Spinner caseselect_spin;
	private ArrayList<String> airwayCaseList ;
	private String currentMyAirwayCase;
	/**
	 * Spinner position found by name in the sorted case list.
	 */
	private int myCaseSelectPostion;
	private String myAirwayInputName;
	private String myCaseSaveType;
	private BaseAdapter airwayCaseAdapter;

	
	//flight list search 
	private LinearLayout search_flight_layout;
	private EditText searchInput;
	private String inputStr;
	private CheckBox isfilt_cboxbut;
	private ScrollTextView serviceAreaselectText;
	private String curServiceName;

	/**
	 * Direction filter for flight search: 0 sends "W", 1 "A", 2 "D".
	 */
	private int inoutflightstate;//0,1,2
	/**
	 * 0 to 3 are text-query modes, each filling a different request slot. 4 searches by saved
	 * craft sites and 5 by saved time period.
	 */
	private int flisearchspinner_state;//0,1,2,3,4,5
	/**
	 * Sent in the area slot and stored with search records in mode 4.
	 */
	private String saveSearchCraftSites;
	/**
	 * Sent in the time slot and stored with search records in mode 5.
	 */
	private String saveTimestampId;
	/**
	 * Sent as a string paging counter with each search. It is reset to 0 when a new search starts.
	 */
	private int refreshcount;
	
	
	private PullToRefreshListView flightRefreshListView;
	
	
	/**
	 * Dispatches UI events by msg.what. Almost every branch touches views, so messages must be
	 * handled on the main thread's Looper.
	 */
	class MyHandler extends Handler
	{
	    // 该方法接受消息并处理消息
	    @Override 
	    public void handleMessage(Message msg)
	    {
	        super.handleMessage(msg);
	        if(msg.what == 84)
	        {
	        	// Only one header collapses per message. When the followed-flight layout is
	        	// visible it wins, even if the search layout is also visible.
	        	if(concern_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	        		flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topup));
	        		flightHeaderLayout.setVisibility(View.GONE);

	        		// The collapsed strip is shown in place of the header that slid away.
	        		flight_header_hide_layout.setVisibility(View.VISIBLE);
	        	}
	        	else if(search_flight_layout.getVisibility() == View.VISIBLE)
	        	{

	        		flightSearchHeaderLayout.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.menu_slide_topup));
	        		flightSearchHeaderLayout.setVisibility(View.GONE);

	        		flight_search_header_hide_layout.setVisibility(View.VISIBLE);
	        	}

	        }	        
	        else if(msg.what == 5)
	        {
	        	// Closes the sliding menu before the dialog is shown.
	        	MainActivity.this.toggle();
	        	showDialog(10);
	        }
	        else if(msg.what == 11)
	        {
	      	   try
	           {
	            Thread.sleep(1000);
	           }
	           catch(InterruptedException e)
	     	  {
	     		  e.printStackTrace();
	     	  }
	      	 // Ends the pull-to-refresh animation, then logs a search record only when the box
	      	 // holds text. The list is redisplayed either way.
	      	 flightRefreshListView.onRefreshComplete();
	      	 if(searchInput.getText() == null ||("").equals(searchInput.getText().toString()))
	  		{

	  		}
	  		else
	  		{
	  			WlFlightSearchRecordInfo fliSearchRecordInfo = new WlFlightSearchRecordInfo();
	  			fliSearchRecordInfo.setSearchType(flisearchspinner_state);
	  			fliSearchRecordInfo.setSearchContent(searchInput.getText().toString());
	  			// Only the area (4) and time-period (5) modes store their saved selection with the
	  			// record. The text modes store just the typed content.
	  			if( flisearchspinner_state == 4 )
	  			{
	  				fliSearchRecordInfo.setSaveCraftSitesAndTime(saveSearchCraftSites);
	  			}
	  			else if( flisearchspinner_state == 5 )
	  			{
	  				fliSearchRecordInfo.setSaveCraftSitesAndTime(saveTimestampId);
	  			}
	  			// Record time is epoch milliseconds from the device clock.
	  			fliSearchRecordInfo.setSearchTime(System.currentTimeMillis());

	  			FlightSearchRecordManager.getInstance().insertRecord(fliSearchRecordInfo);  				
	  		}
	        	displayFlightList();
	        }
	        else if(msg.what == 2)
	        {
	        	// Every menu selection closes the sliding menu first, whichever entry was picked.
	        	MainActivity.this.toggle();
	           	
	        	final Bundle b = msg.getData();
	            // The menu id comes from the message bundle. An unknown id only closes the menu.
	            final int menuID = b.getInt("MENU_ID_SELECT");

	            if(menuID == 2)
	            {
	            	 startActivity(new Intent(MainActivity.this, SearchFlightActivity.class));	
	                 MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 15)
	            {
	            	 startActivity(new Intent(MainActivity.this, SearchHisFlightActivity.class));	
	                 MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 3)
	            {
	            	startActivity(new Intent(MainActivity.this, TravelorActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 5)
	            {
	            	startActivity(new Intent(MainActivity.this, BulletinActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 6)
	            {
	            	startActivity(new Intent(MainActivity.this, SystemSetActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 8)
	            {
	            	startActivity(new Intent(MainActivity.this, ModifyPwdActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 7)
	            {
	            	startActivity(new Intent(MainActivity.this, AboutActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 13)						
	            {
	            	startActivity(new Intent(MainActivity.this, TaskSearchActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }	    
	            else if(menuID == 4)	
	            {
	            	// This menu entry opens no screen itself. It only sends the online-user query
	            	// as a type-1 task bound to this activity.
	            	HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendUserIMOnlineQuery(),1,MainActivity.this);
	        		sendTask.execute();	            	
	            }	 
	            else if(menuID == 9)
	            {
		        	showDialog(14);	            	
	            }
	            else if(menuID == 14)
	            {
		        	//展示crafttypes	            	
	            	startActivity(new Intent(MainActivity.this, CraftAreaActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 16)
	            {
	            	startActivity(new Intent(MainActivity.this, EquipmentBindActivity.class));	
	                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	            }
	            else if(menuID == 17)
	            {
	            	ArrayList<String> controlpoints= UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();


	            	// Each control point the user lacks opens its own screen. If both are missing,
	            	// both activities start, the load screen ends on top, and TXL_TYPE is left as
	            	// the load value. If both are present, nothing opens.
	            	if(!controlpoints.contains("menulist/pickluggage/service"))  
	            	{
		            	startActivity(new Intent(MainActivity.this, ServiceFindLugActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	                

		                // The arg is set after startActivity. The new activity is only created
		                // after this message returns, so it still reads the value set here.
		                DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/service");
	            	}
	            	if(!controlpoints.contains("menulist/pickluggage/load"))  	            	
	            	{
		            	startActivity(new Intent(MainActivity.this, TxlLoadMainActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	  
		                
		                DynamicConfig.getInstance().SetDynamicArg("TXL_TYPE", "menulist/pickluggage/load");	                
	            	}
	            	           		
	            }	     
	            else if(menuID == 18)
	            {
	            	ArrayList<String> controlpoints= UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();


	            	// The same rule as the pickluggage entry, using the handluggage control points
	            	// and HG_TYPE.
	            	if(!controlpoints.contains("menulist/handluggage/service"))  
	            	{
		            	startActivity(new Intent(MainActivity.this, HgServiceLaunchActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	   
		                
		                DynamicConfig.getInstance().SetDynamicArg("HG_TYPE", "menulist/handluggage/service");
	            	}
	            	if(!controlpoints.contains("menulist/handluggage/load"))  	
	            	{
		            	startActivity(new Intent(MainActivity.this, HgLoadMainActivity.class));	
		                MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	   
		                
		                DynamicConfig.getInstance().SetDynamicArg("HG_TYPE", "menulist/handluggage/load");
	            	}
	            	           		
	            }
	            else if(menuID == 19)
				{
					startActivity(new Intent(MainActivity.this, FlowMainActivity.class));	
				    MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	            		
				}
	        	     	
	        }
 	       else if(msg.what == 34)
 	       {

 	    	   displayTaskGuardList();

 	       }	       
	        else if(msg.what == 15)
	        {
	        	// Clears the saved token. commit() writes synchronously, so the value is on disk
	        	// before the next message runs.
	        	final SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("TOKENSET_PREF",MODE_PRIVATE).edit();
	             
	        	editor.putString("PREF_TOKEN", "");

	        	editor.commit();  	        	    		
	        }	    
	        else if(msg.what == 20)
	        {
	        	// Same token clearing, then a switch to login. finish() removes this screen so
	        	// Back does not return to it.
	        	final SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("TOKENSET_PREF",MODE_PRIVATE).edit();
	             
	        	editor.putString("PREF_TOKEN", "");

	        	editor.commit();   
	        	
	        	// The token is committed before LoginActivity starts, so the login screen reads
	        	// the cleared value.
	        	startActivity(new Intent(MainActivity.this, LoginActivity.class));
	        	MainActivity.this.finish();   	        		        	
	        }	 
	        else if(msg.what == 22)
	        {
	        	// Rebuilds up to eight header columns from the checked items. j walks every
	        	// adapter item, while i counts only checked ones, so unchecked items leave no
	        	// gaps. For example, checked items at j = 0, 2 and 5 fill columns 1, 2 and 3.
	        	if(concern_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	    			//初始化
	    			int i = 0;
	        		header_1.setText("");
	        		header_2.setText("");
	        		header_3.setText("");
	        		header_4.setText("");
	        		header_5.setText("");
	        		header_6.setText("");
	        		header_7.setText("");
	        		header_8.setText("");

	        		// Both stores are cleared before refilling, so columns from the previous
	        		// selection cannot survive a shorter new selection.
	        		FlightHeaderMapManager.getInstance().clearSet();

	        		FlightHeaderSelectManager.getInstance().clearFlightHeaderList();

	    			//flight header	    			
		        	final int size = listItemAdapterFlightHeader.getCount();
		        	// Every item goes into FlightHeaderSelectManager, including unchecked and null
		        	// ones. Only checked items reach the column map.
		        	for (int j = 0; j < size; j++) {

		        		WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(j);

		        		FlightHeaderSelectManager.getInstance().addFlightHeaderList(flightHeaderInfo);	        		

		        		if(flightHeaderInfo != null)
		        		{
		        			if("Y".equals(flightHeaderInfo.getIschecked()))
			        		{
		        				// A checked header must have a non-null head code, or contains()
		        				// throws here. If no checked header matches, the saved index keeps
		        				// its earlier value.
		        				if(flightHeaderInfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
		        				{
		        					// Stores the 0-based column position; the column map below
		        					// uses 1-based keys (i = 0 maps to key 1).
		        					saveProgressStateIndex = i;
		        				}
		        				if(flightHeaderInfo.getHeadcode().contains("CDMALTERINTIME"))
		        				{
		        					saveCDMAlterInTimeIndex = i;
		        				}		        				
				        		String code = flightHeaderInfo.getHeadcode();
				        		if(i == 0)
				        		{
				        			header_1.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(1, code);
				        		}
				        		else if(i==1)
					        	{
				        			header_2.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(2, code);
					        	}
				        		else if(i==2)
					        	{
				        			header_3.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(3, code);
					        	}
				        		else if(i==3)
					        	{
				        			header_4.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(4, code);
					        	}
				        		else if(i==4)
					        	{
				        			header_5.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(5, code);
					        	}
				        		else if(i==5)
					        	{
				        			header_6.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(6, code);
					        	}
				        		else if(i==6)
					        	{
				        			header_7.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(7, code);
					        	}
				        		else if(i==7)
					        	{
				        			header_8.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(8, code);
					        	}	        		
				        		// i also advances past the eighth checked header, so a ninth or
				        		// later checked item gets neither a text view nor a map entry.
				        		i = i + 1;
			        		}	        			
		        		}	        			        		     		        		        			        			        		
					}       	
			   		displaySearchHeaderTitle();
			   		
			   		displayMyFlightList();	 
			   		
			   		displayFlightList();
	        	}
	        	else if(search_flight_layout.getVisibility() == View.VISIBLE)
	        	{
	    			//初始化
	    			int i = 0;
	    			headersearch_1.setText("");
	    			headersearch_2.setText("");
	    			headersearch_3.setText("");
	    			headersearch_4.setText("");
	    			headersearch_5.setText("");
	    			headersearch_6.setText("");
	    			headersearch_7.setText("");
	    			headersearch_8.setText("");

	        		FlightHeaderMapManager.getInstance().clearSet();

	        		FlightHeaderSelectManager.getInstance().clearFlightHeaderList();

	    			//flight header	    			
		        	final int size = listItemAdapterFlightHeader.getCount();
		        	for (int j = 0; j < size; j++) {

		        		WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(j);

		        		FlightHeaderSelectManager.getInstance().addFlightHeaderList(flightHeaderInfo);		

		        		if(flightHeaderInfo != null)
		        		{
		        			if("Y".equals(flightHeaderInfo.getIschecked()))
			        		{
		        				if(flightHeaderInfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
		        				{
		        					saveProgressStateIndex = i;
		        				}
		        				if(flightHeaderInfo.getHeadcode().contains("CDMALTERINTIME"))
		        				{
		        					saveCDMAlterInTimeIndex = i;
		        				}
				        		String code = flightHeaderInfo.getHeadcode();
				        		if(i == 0)
				        		{
				        			headersearch_1.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(1, code);
				        		}
				        		else if(i==1)
					        	{
				        			headersearch_2.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(2, code);
					        	}
				        		else if(i==2)
					        	{
				        			headersearch_3.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(3, code);
					        	}
				        		else if(i==3)
					        	{
				        			headersearch_4.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(4, code);
					        	}
				        		else if(i==4)
					        	{
				        			headersearch_5.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(5, code);
					        	}
				        		else if(i==5)
					        	{
				        			headersearch_6.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(6, code);
					        	}
				        		else if(i==6)
					        	{
				        			headersearch_7.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(7, code);
					        	}
				        		else if(i==7)
					        	{
				        			headersearch_8.setText(flightHeaderInfo.getHeadname());

				        			FlightHeaderMapManager.getInstance().setFlightHeader(8, code);
					        	}	        	
				        		i = i + 1;
			        		}	        			
		        		}	
					}       	
		   		
			   		displayHeaderTitle();
			   		
			   		displayFlightList();
	        	}
	        }
	        else if(msg.what == 23)
	        {
		   		 //发送航班关注信息到服务器	
		   		 HTTPSendTask sendTask = new HTTPSendTask();
		   		 // Posts in the background with no activity attached, so nothing on this screen
		   		 // reacts to the reply.
		   		 sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightSearch());

	        }		     
	        else if(msg.what == 27)
	        {
	        	// Leaves edit mode, swaps the add and remove bars back, and deletes the flights
	        	// ticked in flightCheckList before redrawing the list.
	        	isEdit = !isEdit;
	        	concern_add_layout.setVisibility(View.VISIBLE);
	        	concern_remove_layout.setVisibility(View.GONE);

	        	 MyFlightListManager.getInstance().deleteMyFlightList(flightCheckList);
	        	 displayMyFlightList();

	        }
	        else if(msg.what == 29)
	        {
	        	displayMyFlightList();
	        }
	        else if(msg.what == 38)
	        {
		   		 displayHeaderTitle();
		   		
		   		 displayMyFlightList();
		   		 
		   		 displaySearchHeaderTitle();
		   		
		   		 displayFlightList();	        	
	        }   
	        else if(msg.what == 32)
	        {
	        	// A task counts as taken by someone else only when its staff number is non-empty
	        	// and differs from CFG_STAFFNO. A null or empty staff number, or the user's own
	        	// number, lets the task screen open.
	        	if((FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno()!=null))
	        	{
	        		if(!("").equals(FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno())
	        				&& 
	        			!FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo().getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO")))
	        		{
	        			Toast.makeText(getApplicationContext(), "亲，该任务已被别人抢！", Toast.LENGTH_SHORT).show();
	        		}
	        		else
	        		{
				        Intent intent = new Intent(MainActivity.this, FlightTaskActActivity.class);
				        // Passes the in/out flight fields set before this message, not the detail
				        // fields used by the flight-detail codes.
				        intent.putExtra("FLIGHTID", flightInOffIdStr);
				        intent.putExtra("FLIGHTNO", flightInOffNoStr);
				          
				        startActivity(intent);	
				        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	        		}
	        	}
	        	else
	        	{
			        Intent intent = new Intent(MainActivity.this, FlightTaskActActivity.class);
			        intent.putExtra("FLIGHTID", flightInOffIdStr);
			        intent.putExtra("FLIGHTNO", flightInOffNoStr);
			          
			        startActivity(intent);	
			        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	            	
	        	}


	        }   
	        else if(msg.what == 25
	        		|| msg.what == 45
	        		|| msg.what == 47
	        		|| msg.what == 30
	        		|| msg.what == 31
	        		|| msg.what == 86)
	        {	        		       
		        // All six codes open the same detail screen using whatever flight fields were last
		        // stored. Those fields must be set before any of these messages is sent.
		        Intent intent = new Intent(MainActivity.this, FlightDetailActivity.class);
		        intent.putExtra("FLIGHTID", flightIdStr);
		        intent.putExtra("ISOFFIN",flightIsOffInStr);

		        intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
		        intent.putExtra("FLIGHTNO", flightNoStr);
		        intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
		        
		        intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
		        intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);

		        startActivity(intent);
		        
		        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
	        }  
	        else if(msg.what == 41)
	        {
	        	// The unread-bulletin alert plays sound and vibration every time this message
	        	// arrives while anything stays unread, not just once.
	        	if(BulletinListManager.getInstance().isContainsUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();
	        	}
	        	else
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}
	        }
	        else if(msg.what == 28)  
	        {
	        	if(FlightMsgChgManager.getInstance().isContainsUnRead())
	        	{
	        		message_but.setImageResource(R.drawable.message_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();			
	        	}
	        	else
	        	{
	        		message_but.setImageResource(R.drawable.message);
	        	}
	        }
	        else if(msg.what == 106)  
	        {
	        	// Unlike the plain flight-change code, this one uses the warning sound and redraws
	        	// the followed-flight list in both branches.
	        	if(FlightMsgChgManager.getInstance().isContainsUnRead())
	        	{
	        		message_but.setImageResource(R.drawable.message_tips);
	        		
					MediaPlayManager.getInstance().playMedia("MEDIA_WARMMSG"); 
					
					MediaPlayManager.getInstance().playVibrate();

					displayMyFlightList();
	        	}
	        	else
	        	{
	        		message_but.setImageResource(R.drawable.message);

	        		displayMyFlightList();
	        	}
	        }
	        else if(msg.what == 66)  
	        {
	        	if(ChatContentManager.getInstance().isContainUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	            	           						
					MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG");
					
					MediaPlayManager.getInstance().playVibrate();	            						
					
	        	}
	        	else
	        	{
	        	  MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}
	        }	      
	        else if(msg.what == 64)  
	        {
	        	showDialog(8);
	        }	 
	        else if(msg.what == 65)  
	        {
		        Intent intent = new Intent(MainActivity.this, UserIMListActivity.class);
		        startActivity(intent);	  
		        MainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);	        		
	        }
	        else if(msg.what == 67)  
	        {
	        	// A null or empty chat map also shows the tips logo, not only unread chat.
	        	if((ChatContentManager.getInstance().getChatMap()==null) || ((ChatContentManager.getInstance().getChatMap()).size() == 0) || ChatContentManager.getInstance().isContainUnRead())
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist_tips);
	        	}
	        	else
	        	{
	        		MainActivity.this.getSupportActionBar().setLogo(R.drawable.menulist);
	        	}       	
	        }
	        else if(msg.what == 78)  
	        {
        		HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendMyFlightSearch(),1,MainActivity.this);
        		sendTask.execute();	        		        		
	        }
	        else if(msg.what == 80)
	        {
	        	// The area picker dialog opens only when at least one service area exists.
	        	// Otherwise a toast asks for configuration.
	        	if(ServiceAreaManager.getInstance().GetServiceAreaList().size() > 0)
	        	{
			        showDialog(27);  
	        	}
	        	else
	        	{
	        		Toast.makeText(MainActivity.this.getApplicationContext(), "没有可选的服务区域，请管理员配置~", Toast.LENGTH_SHORT).show();
	        	}
	        }
	        else if(msg.what == 81)
	        {
	        	serviceAreaselectText.setText(curServiceName);
	        }
	        else if(msg.what == 75)
	        {
        		// The case list is copied before the save type is checked, so all three outcomes
        		// see the updated list.
        		MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
	        	
	        	// myCaseSaveType: "I" is a new case saved from the input dialog, "W" a set action,
	        	// and "D" a delete. Any other value only copies the list.
	        	if("I".equals(myCaseSaveType))
	        	{
	        		MainActivity.this.removeDialog(36);

            		Toast.makeText(getApplicationContext(), "保存成功！", Toast.LENGTH_SHORT).show();

            		if(airwayCaseAdapter != null)   
            		{
            			airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
            			// sort list
            			Collections.sort(airwayCaseList, new SortList(40));
        		
                		myCaseSelectPostion = airwayCaseList.indexOf(myAirwayInputName);

                		
                		caseselect_spin.setSelection(myCaseSelectPostion);
            		}      		
            }
	        	else if("W".equals(myCaseSaveType))
	        	{
	        		MainActivity.this.removeDialog(24);

                	Toast.makeText(getApplicationContext(), "设置成功！", Toast.LENGTH_SHORT).show();
	        	}
	        	else if("D".equals(myCaseSaveType))
	        	{
	        		Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
	        		
	            	airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
	            	Collections.sort(airwayCaseList, new SortList(40));      		
	           	
	            	
	            	// With no current case, "" is looked up, so the position is whatever indexOf
	            	// gives for an empty name.
	            	currentMyAirwayCase = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null ? "" :
	            		MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getName(); 
	        		myCaseSelectPostion = airwayCaseList.indexOf(currentMyAirwayCase);
	        		
	        		caseselect_spin.setSelection(myCaseSelectPostion);	        		
	        	}   
	        }    
	        else if(msg.what == 82) 
	        {
	        	// Starts a new search. The cached result list is emptied and refreshcount goes
	        	// back to 0, so the request asks for the first batch again.
	        	FlightSearchListManager.getInstance().ClearFlightList();
	        	
			inputStr = searchInput.getText().toString();
			refreshcount = 0;	 
			// flisearchspinner_state picks which sendFlightSearch slot gets the query. States 0 to
			// 3 put the typed text in the first to fourth slot after the direction code. State 4
			// sends saveSearchCraftSites in the fifth slot, and state 5 sends saveTimestampId in
			// the sixth. Every other slot is "". Any other state value sends nothing.
			if(flisearchspinner_state == 0)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					// inoutflightstate 0, 1 and 2 send direction code "W", "A" and "D". Any other
					// value sends no request.
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D",inputStr,"","","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 1)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",inputStr,"","","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 2)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","",inputStr,"","","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}							
			}
			else if(flisearchspinner_state == 3)
			{
				if(inputStr.length() < 0)
				{
	      		Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","",inputStr,"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 4)
			{
				// For the area and time-period modes the text field must be non-empty, but its
				// text is not what gets sent. The saved selection is sent instead.
				if(inputStr.length() < 1)
				{
	      		Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}
			else if(flisearchspinner_state == 5)
			{
				if(inputStr.length() < 1)
				{
	      		Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();					
				}
				else
				{
					if(inoutflightstate == 0)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();									
					}
					else if(inoutflightstate == 1)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
					else if(inoutflightstate == 2)
					{
						HTTPSendTask sendTask ;
						sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),1,MainActivity.this);
						sendTask.execute();	
					}
				}
			}	 
	        }	  
	        else if(msg.what == 104)  
	        {
				// Binding is sent only when the equipment, its type id, and a key service for that
				// type all exist. A null equipment or type id does nothing, with no toast.
				final WlEquipmentInfo equipmentInfo = EquipmentManager.getInstance().getEquipmentInfo();
				if(equipmentInfo != null)
				{
					final String equipmentTypeIdBind = equipmentInfo.getEquipmenttypeid();
					if(equipmentTypeIdBind != null)
					{
						String keyserviceidBind = EquipmentBindManager.getInstance().getKeyServiceIdByTypeId(equipmentTypeIdBind);
						
						if(keyserviceidBind != null)
						{
							// The request is a type-1 task bound to this activity.
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendEquipmentBindSave(keyserviceidBind,equipmentInfo.getEquipmenttypeid(),equipmentInfo.getEquipmentno()),1,MainActivity.this);
							sendTask.execute();	
						}
						else
						{
							Toast.makeText(getApplicationContext(), "无此设备的权限!", Toast.LENGTH_SHORT).show(); 	
						}									
					}								
				}            	
            } 
	        else if(msg.what == 95)  
	        {
		        // GPS starts only after the bind succeeds, before the toast.
		        startGPS();
		        
		        Toast.makeText(MainActivity.this, "设备绑定成功！", Toast.LENGTH_SHORT).show();
	        }           
	    }
	}
	

}
