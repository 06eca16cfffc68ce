package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/*
 * Flight search screen.
 */
public class SearchFlightActivity extends SherlockActivity {

	private BaseAdapter airwayCaseAdapter;
	private LinearLayout flightHeaderLayout;
	private PullToRefreshListView flightRefreshListView;
	private LinearLayout flight_header_hide_layout;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private CheckBox isfilt_cboxbut;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private EditText searchInput;

	private String inputStr;
	private String flightIdStr,flightIsOffInStr,asscFlightIdStr,asscFlightNoStr,
				   flightNoStr,flightExeDateStr,asscFlightExeDateStr;	

	private int inoutflightstate;
	private int flisearchspinner_state;
	/**
	 * Holds the 0-based column of the FLIGHTPROGRESSNAME header. It keeps its old value when no
	 * checked header carries that code.
	 */
	private int saveProgressStateIndex;
	private int saveCDMAlterInTimeIndex;
	private String saveCraftSites;
	private String saveTimestampId;
	/**
	 * Sent as a string with each search. It is reset to 0 whenever a new search is started from
	 * the input box.
	 */
	private int refreshcount;
	private String myCaseSaveType;

	/**
	 * A Handler built with no arguments runs handleMessage on the looper of the thread that
	 * constructs it, so the view calls here need that thread to be the UI thread.
	 */
	class MyHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch(msg.what){
			// All of these message codes open the detail screen with the flight fields set before
			// the message arrived. A field that was never set is passed as a null extra.
			case 25:
			case 30:
			case 31:
			case 45:
			case 47:
			case 86:
			case 117:
		        Intent intent = new Intent(SearchFlightActivity.this,FlightDetailActivity.class );
		        intent.putExtra("FLIGHTID", flightIdStr);
		        intent.putExtra("ISOFFIN", flightIsOffInStr);
		        intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
		        intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
		        intent.putExtra("FLIGHTNO", flightNoStr);
		        intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
		        intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);
		        startActivity(intent );
		        // This must come right after startActivity to replace the default transition.
		        overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold );
				break;
			case 20:
				finish();
				break;
				
			case 75:	
				// The case list is copied before the adapter is notified, so the list shows the
				// updated data.
				MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
		        // "I" closes dialog 36, while "W" and "D" close dialog 24. "W" does not refresh
		        // the adapter. Any other type copies the list and closes no dialog.
		        if ("I".equals(myCaseSaveType)){
					removeDialog(36);
					Toast.makeText(getApplicationContext(), "\u4fdd\u5b58\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		            if (airwayCaseAdapter!=null)airwayCaseAdapter.notifyDataSetChanged();
		        }else if ("W".equals(myCaseSaveType)){
		        	removeDialog(24);
					Toast.makeText(getApplicationContext(), "\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		        	
		        }else if ("D".equals(myCaseSaveType)){
					removeDialog(24);
					Toast.makeText(getApplicationContext(), "\u5220\u9664\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
		            if (airwayCaseAdapter!=null)airwayCaseAdapter.notifyDataSetChanged();
		        }				
				break;
			case 82:
				// The old results are dropped and refreshcount goes back to 0 before sending, so a
				// new search starts again from the first batch and does not mix with earlier rows.
				FlightSearchListManager.getInstance().ClearFlightList();
				inputStr=searchInput.getText().toString();
				refreshcount=0;
				// The spinner state decides which argument carries the query. States 0 to 3 put
				// inputStr in the sixth to ninth argument, state 4 sends saveCraftSites in the
				// tenth and state 5 sends saveTimestampId in the eleventh. Any other state clears
				// the list and sends nothing.
				if (flisearchspinner_state==0){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
						// inoutflightstate 0, 1 and 2 send "W", "A" and "D". Any other value sends
						// no request.
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D",inputStr,	
			        				"","","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==1){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
			
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",	
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",	
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",		
			        				inputStr,"","",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}

				
					}					
				}else if (flisearchspinner_state==2){
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
					
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",		
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",			
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",					
			        				"",inputStr,"",
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					}	
				}else if (flisearchspinner_state==3){			
					if (inputStr.length()<0){
						Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u51651\u4f4d\u4ee5\u4e0a\u7684\u67e5\u8be2\u5185\u5bb9",Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","",inputStr,
			        				"","",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==4){	
					// For states 4 and 5, inputStr is only checked for being non-empty. The saved
					// site or time selection is what gets sent.
					if (inputStr.length()<1){
						Toast.makeText(getApplicationContext(), "\u8bf7\u9009\u62e9\u533a\u57df", Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","","",saveCraftSites,
			        				"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					
					}		
				}else if (flisearchspinner_state==5){	
					if (inputStr.length()<1){
						Toast.makeText(getApplicationContext(), "\u8bf7\u9009\u62e9\u65f6\u95f4\u6bb5", Toast.LENGTH_SHORT).show();
					}else{
										
						if (inoutflightstate==0){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}else if (inoutflightstate==1){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();

						}else if (inoutflightstate==2){
							HTTPSendTask sendTaskInput=new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(
			        				getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","",
			        				"","","","",
			        				saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()),
			        				1,
			        				SearchFlightActivity.this);
							sendTaskInput.execute();
						}
					}					
				}

				break;
			case 84:
				// The slide animation starts before the layout is set to GONE, and the collapsed
				// layout is then shown in its place.
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(SearchFlightActivity.this, R.anim.menu_slide_topup));
				flightHeaderLayout.setVisibility(View.GONE);
				flight_header_hide_layout.setVisibility(View.VISIBLE);			
				break;	
			case 22:
				int spinCount = 0;
				// All titles and both managers are cleared first, so fewer checked headers than
				// before leave no stale columns behind.
				header_1.setText("");
				header_2.setText("");
				header_3.setText("");
				header_4.setText("");
				header_5.setText("");
				header_6.setText("");
				header_7.setText("");
				header_8.setText("");
				FlightHeaderMapManager.getInstance().clearSet();
				FlightHeaderSelectManager.getInstance().clearFlightHeaderList();
				int count = listItemAdapterFlightHeader.getCount();			
				for(int k=0;k<count;k++){
					WlFlightHeaderInfo selectFlightHeaderinfo = listItemAdapterFlightHeader.getItem(k);
					// Every adapter item is added here, checked or not, before the check below, so
					// the select manager ends up holding the full list in adapter order.
					FlightHeaderSelectManager.getInstance().addFlightHeaderList(selectFlightHeaderinfo);
					if (null != selectFlightHeaderinfo && 
							"Y".equals(selectFlightHeaderinfo.getIschecked())) {
				
						// Each checked header takes the next free column: spinCount counts only
						// checked items, so the first checked one goes to header_1 and map key 1
						// even if unchecked items come before it. The map keys run 1 to 8 while
						// spinCount runs 0 to 7. For example, with items A unchecked, B checked
						// and C checked with code FLIGHTPROGRESSNAME, B goes to header_1 and key
						// 1, C goes to header_2 and key 2, and saveProgressStateIndex becomes 1.
						if(selectFlightHeaderinfo.getHeadcode().contains("FLIGHTPROGRESSNAME"))
							saveProgressStateIndex = spinCount;
						if(selectFlightHeaderinfo.getHeadcode().contains("CDMALTERINTIME"))
							saveCDMAlterInTimeIndex = spinCount;	
						String head = selectFlightHeaderinfo.getHeadcode();					
						if(spinCount == 0) {
							header_1.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(1, head);
						}else if(spinCount == 1){
							header_2.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(2, head);
						}else if(spinCount == 2){
							header_3.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(3, head);
						}else if(spinCount == 3){
							header_4.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(4, head);
						}else if(spinCount == 4){
							header_5.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(5, head);
						}else if(spinCount == 5){
							header_6.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(6, head);
						}else if(spinCount == 6){
							header_7.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(7, head);
						}else if(spinCount == 7){
							header_8.setText(selectFlightHeaderinfo.getHeadname());
							FlightHeaderMapManager.getInstance().setFlightHeader(8, head);
						}
						// A checked item past the eighth still raises spinCount but gets no title
						// or map entry, so at most eight columns are shown.
						spinCount++;
					}else{
						continue;
					}
				}			
				displayHeaderTitle();
				displayFlightList();
				break;
			case 11:
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This ends the pull-to-refresh indicator before the list is redrawn.
				flightRefreshListView.onRefreshComplete();
				displayFlightList();
				break;	
			
			default:
				break;

			}
		}			
	}

}
