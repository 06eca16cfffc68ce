/*
 * Lets a user collect oversized luggage items for one flight and submit them together as one
 * request. Items are typed in, or get their barcode from a scan, and are held in the shared
 * FlightBigLugDetailListManager singleton, which is cleared when the screen starts. The launch
 * button's label shows the pool size. The button opens a dialog that lists the sorted pool with a
 * delete button per row, and confirming it serializes the pool to JSON and sends it through
 * HTTPSendTask. MyHandler is published through a GlobalVar static field and reacts to scan results
 * and to follow-up messages by filling the barcode field or closing the screen.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.flow.info.FlightLuggageDetail;
import cn.com.galmetor.airport.flow.infomanager.FlightBigLugDetailListManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowBigLugLaunchActivity extends SherlockActivity {
    
    /**
     * Flight id taken from the "FLIGHTID" intent extra. It is sent with both the launch request
     * and the follow-up query.
     */
    private String flightIdStr;
    
    private Button add_but; 
    private Button launch_but;
    private ImageButton bagid_but;
    private EditText lugNoText;
    private EditText boardNoText;
    private EditText pasrNameText;
    
    private  OnClickListener add_but_cl;
    private  OnClickListener launch_but_cl;
    private  OnClickListener bagid_but_cl;
    
    /**
     * Bound only when dialog 34 is built, and written both there and by the row delete handler,
     * which can only run inside that dialog.
     */
    private TextView luggagepool_total_text;
    
    /**
     * Replaced with a new LuggagePoolAdapter every time the dialog is built.
     */
    private BaseAdapter lugpoolAdapter;
    /**
     * Starts as an empty local list, but onCreateDialog reassigns it to whatever the manager
     * returns, and from then on the adapter reads that reference.
     */
    private List<FlightLuggageDetail> luggagePoolList = new ArrayList<FlightLuggageDetail>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_biglug_launch);
        // The static handler field is set here and nulled in onDestroy, so it points at this
        // handler only while the activity exists.
        GlobalVar.flowBigLugLaunchHandler = new MyHandler();                
        flightIdStr = getIntent().getStringExtra("FLIGHTID");
        
        // init must run first because setListener and listenerEvent use the views it looks up;
        // display has no body.
        init();
        setListener();
        listenerEvent();
        display();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu is empty; the up arrow is still handled
        // in onOptionsItemSelected.
        return true;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	GlobalVar.flowBigLugLaunchHandler = null;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = true;
        switch (item.getItemId())
        {
            // The up arrow enabled in init closes the screen with the same slide animation as the
            // back key in onKeyDown.
            case android.R.id.home:
            	finish();
    			overridePendingTransition(R.anim.activity_hold,
    					R.anim.activity_slide_left_to_right);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
    
    private void init() {
    	// 去除ActionBar的图标
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
    	// 返回键显示
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));//设置背景图片    	
    	
    	String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();	
		// The title is a fixed prefix plus the current flight number from FlightDetailManager,
		// coloured white across its whole length.
		SpannableString msp = new SpannableString("加超大发起-"+flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
    	getSupportActionBar().setTitle(msp);    	
    	
    	// launch_but lives in this inflated action bar view rather than in the activity layout,
    	// which is why it is found through detailView.
    	View detailView = LayoutInflater.from(this).inflate(R.layout.flow_button_bar, null);
    	getSupportActionBar().setCustomView(detailView);
    	getSupportActionBar().setDisplayShowCustomEnabled(true);
    	
    	add_but = (Button) findViewById(R.id.add_but);
    	launch_but = (Button) detailView.findViewById(R.id.launch_but);
    	bagid_but = (ImageButton)findViewById(R.id.bagid_but);
    	
    	lugNoText = (EditText)findViewById(R.id.lugNoText);
    	boardNoText = (EditText)findViewById(R.id.boardNoText);
    	pasrNameText = (EditText)findViewById(R.id.pasrNameText);
    	
    	// 清空大件发起单例对象，放置上一次残留的数据
    	FlightBigLugDetailListManager.getInstance().clear();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home and menu are consumed by returning true with no action, back closes the screen, and
		// any other key returns false so default handling applies.
		boolean ret = true;
		switch (keyCode) {

		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			ret = false;
		}
		return ret;
	}
    
    private void setListener() {
    	add_but_cl = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only an empty barcode is rejected; the boarding number and passenger name may be
				// left empty.
				if ("".equals(lugNoText.getText().toString())) {
					Toast.makeText(getApplicationContext(),
					         "请输入行李编号!", Toast.LENGTH_SHORT).show();
				} else {
					FlightLuggageDetail flightLuggageDetail = new FlightLuggageDetail();
					
					flightLuggageDetail.setBarcode(lugNoText.getText().toString());
					flightLuggageDetail.setBoardingNumber(boardNoText.getText().toString());
					flightLuggageDetail.setPassengerName(pasrNameText.getText().toString());
					
					// Duplicates are detected by barcode alone, so re-entering an existing barcode
					// shows a toast and leaves the pool size unchanged.
					if (FlightBigLugDetailListManager.getInstance().hasBagCode(lugNoText.getText().toString())) {
						Toast.makeText(getApplicationContext(),
						         "已有该行李，请重新添加!", Toast.LENGTH_SHORT).show();
					} else {
						FlightBigLugDetailListManager.getInstance().add(flightLuggageDetail);
						// The label carries the pool size in parentheses, for example 3 after
						// three distinct barcodes have been added.
						launch_but.setText("发起(" + FlightBigLugDetailListManager.getInstance().GetSize() + ")");
					}
				}
			}
		};
		
		launch_but_cl = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// onCreateDialog builds and shows dialog 34. Cancel, back and the success path all
				// call removeDialog, so each opening rebuilds it from the current pool.
				showDialog(34);
			}
		};
		
        bagid_but_cl = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(FlowBigLugLaunchActivity.this,
                        MipcaActivityCapture.class);
                // MyHandler only copies a scan into the barcode field when the message carries
                // this same SCANTYPE_READBAGID tag.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_READBAGID");
                startActivity(intent);
            }
        };
    }
    
    @Override
    protected Dialog onCreateDialog(final int id, Bundle args) {
        Dialog dialog = null;
        final Button ok_but;
        final Button cancel_but;
        ListView lugpoolListView;
        LayoutInflater factory = LayoutInflater.from(this);
        View view;
        WindowManager.LayoutParams params;
        Display displayAirayfilt;
        TextView luggagepool_title_text;
        switch (id) {
            case 34:
            {
                dialog = new Dialog(this, R.style.popDialog);
                params = dialog.getWindow().getAttributes();
                view = factory.inflate(R.layout.flow_luggagepool_dlg, null);
                luggagepool_title_text = (TextView) view.findViewById(R.id.luggagepool_title_text);
                luggagepool_total_text = (TextView) view.findViewById(R.id.luggagepool_total_text);
                ok_but = (Button) view.findViewById(R.id.ok_but);
                cancel_but = (Button) view.findViewById(R.id.cancel_but);
                
                lugpoolListView = (ListView) view.findViewById(R.id.lugpoolListView);
                lugpoolAdapter = new LuggagePoolAdapter((Context) this);
                lugpoolListView.setAdapter(lugpoolAdapter);
                
                // From here on the adapter's getCount and getView read this list returned by the
                // manager.
                luggagePoolList = FlightBigLugDetailListManager.getInstance().getFlightLuggageDetails();
        		
        		// 界面显示
        		if (null != luggagePoolList) {
        			// 排序
    				Collections.sort(luggagePoolList, new SortList(46));
    				// Collections.sort reorders this list in place, so the sorted order remains in
    				// the list the manager returned.
    				lugpoolAdapter.notifyDataSetChanged();
    				luggagepool_title_text.setText("行李池");
    				// The total is the pool size followed by a unit character, for example "5件"
    				// for five items.
    				luggagepool_total_text.setText(luggagePoolList.size()+"件");
        		} else {
        			luggagepool_title_text.setText("行李池");
        		}
                
                ok_but.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                    	
                    	// With no items, a toast is shown and no request is sent.
                    	if ((luggagePoolList == null) || (0 == luggagePoolList.size())) {
                    		 Toast.makeText(getApplicationContext(),
                                     "请添加行李后，再发起", Toast.LENGTH_SHORT).show();
                    		 return;
                    	} 
                    	
                    	// The list is fetched again from the manager at confirm time, so items
                    	// deleted in the dialog are not sent.
                    	List<FlightLuggageDetail> flightLuggageDetails = FlightBigLugDetailListManager.getInstance().getFlightLuggageDetails();   
                    	
            			// java对象转换成json字符
            			Type setType = new TypeToken<ArrayList<FlightLuggageDetail>>() {}.getType();
            			
            			Gson gson = new Gson();
            			// The TypeToken gives Gson the full generic type
            			// ArrayList<FlightLuggageDetail>, so each element is serialized with its
            			// own fields.
            			String itemsStr = gson.toJson(flightLuggageDetails,setType);
            			
            			// The request combines the staff id from DynamicConfig, this flight's id
            			// and the JSON item list, and is passed to HTTPSendTask with this
            			// activity.
            			HTTPSendTask sendTask = new HTTPSendTask(
            					MsgSendContent.getInstance().sendBigLugLaunch(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID"), flightIdStr, itemsStr),1,
            					FlowBigLugLaunchActivity.this);
            			sendTask.execute();   
                    }
                });
                cancel_but.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                    	// Discards the managed dialog instead of only hiding it, so the next
                    	// showDialog(34) rebuilds it.
                    	removeDialog(id);
                    }
                });
                dialog.setContentView(view);
                displayAirayfilt = this.getWindowManager().getDefaultDisplay();
    			// Size is chosen by screen width. For example, a 720-pixel-wide display gives 600
    			// by 950. At 1100 or more no branch matches and the window keeps its default size.
    			if (displayAirayfilt.getWidth() < 500) {
    				params.width = 440;
    				params.height = 750;
    			} else if (displayAirayfilt.getWidth() < 800) {
    				params.width = 600;
    				params.height = 950;
    			} else if (displayAirayfilt.getWidth() < 1100) {
    				params.width = 850;
    				params.height = 1150;
    			}
    			dialog.getWindow().setAttributes(params);
            }
        }
        // In the dialog, back removes it; home, call, star, menu and sym are consumed with no
        // action; other keys are passed on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                boolean ret = true;
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_HOME:
                        break;
                    case KeyEvent.KEYCODE_CALL:
                        break;
                    case KeyEvent.KEYCODE_STAR:
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        removeDialog(id);
                        break;
                    case KeyEvent.KEYCODE_SYM:
                        break;
                    default:
                        ret = false;
                }
                return ret;
            }
        });
        // Touching outside does not close the dialog; only cancel, back or the success message
        // remove it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The dialog is shown here as well as being returned to the showDialog machinery.
        dialog.show();
        return dialog;
    }
    
    private void listenerEvent() {    	
    	// Attaches the listeners created in setListener, so it must run after both init and
    	// setListener.
    	add_but.setOnClickListener(add_but_cl);
    	launch_but.setOnClickListener(launch_but_cl);
    	bagid_but.setOnClickListener(bagid_but_cl);
    }
    
    private void display() {
    	
    }
    
    /**
     * Reads the outer luggagePoolList on every call, so it shows whichever list onCreateDialog
     * last assigned.
     */
    class LuggagePoolAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        
        public LuggagePoolAdapter(Context context) {
        	mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount()
        {
            return luggagePoolList.size();
        }
        
        @Override
        public Object getItem(int position)
        {
        	return luggagePoolList.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so rows have no distinct ids.
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            LuggagePoolHolder holder;
            // A recycled row keeps its view holder in the tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
            	holder = new LuggagePoolHolder();
                convertView = mInflater.inflate(R.layout.flow_luggagepool_list, null);
                
                holder.luggageNoText           = (ScrollTextView) convertView.findViewById(R.id.luggageNoText);
                holder.boardNoText             = (ScrollTextView) convertView.findViewById(R.id.boardNoText);
                holder.passNameText            = (ScrollTextView) convertView.findViewById(R.id.passNameText);	
                holder.del_LugPool_but         = (Button) convertView.findViewById(R.id.del_LugPool_but);   
                
                convertView.setTag(holder);
            } else {
                holder = (LuggagePoolHolder) convertView.getTag();
            }
                        
            // Positions past the end of the list leave the recycled row showing its previous
            // content.
            if (position < luggagePoolList.size()) {
            	final FlightLuggageDetail luggageInfo = luggagePoolList.get(position);
            	
            	holder.luggageNoText.setText(luggageInfo.getBarcode());
            	holder.boardNoText.setText(luggageInfo.getBoardingNumber());
            	holder.passNameText.setText(luggageInfo.getPassengerName());
            	
            	// A new listener is attached on each bind and captures this row's item, so a
            	// recycled row deletes the item it currently shows.
            	holder.del_LugPool_but.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Removes the item by barcode from the manager, then refreshes the dialog
						// total, the list and the launch label from the new size.
						FlightBigLugDetailListManager.getInstance().delByBagCode(luggageInfo.getBarcode());
						
						luggagepool_total_text.setText(FlightBigLugDetailListManager.getInstance().GetSize()+"件");
						lugpoolAdapter.notifyDataSetChanged();
						
						launch_but.setText("发起(" + FlightBigLugDetailListManager.getInstance().GetSize() + ")");
					}
				});
            }
            
            return convertView;
        }
    }
    
    public final class LuggagePoolHolder
    {
        public  ScrollTextView  luggageNoText;
        public  ScrollTextView  boardNoText;
        public  ScrollTextView  passNameText;
        public  Button          del_LugPool_but;
        
    }
    
    /**
     * Receives messages through GlobalVar.flowBigLugLaunchHandler and acts on the views and the
     * singleton pool of this activity.
     */
    class MyHandler extends Handler {
        public MyHandler() {  
        }
        
        public void handleMessage(Message msg) { 
        	super.handleMessage(msg);
        	switch (msg.what) {
        		case GlobalVar.WHAT_SCANSUC: 
        		{    
        			Bundle bundle = msg.getData();
        			String scanType = bundle.getString("SCANTYPE_TITLE");
        			// Only fills the barcode field; the user still presses the add button to put
        			// the item into the pool.
        			if ("SCANTYPE_READBAGID".equals(scanType) ) {
        				String scanContent = bundle.getString("SCAN_CONTENT");
        				lugNoText.setText(scanContent);
        			}
        			break;
        		}
        		case 147:
        		{
        			// 大件板车发起成功后
        			FlightBigLugDetailListManager.getInstance().clear();
        			// For what 147, the pool is cleared, dialog 34 is removed and the screen
        			// finishes; a query for this flight is then sent with this finishing activity
        			// passed to HTTPSendTask.
        			Toast.makeText(getApplicationContext(), "任务发起成功", Toast.LENGTH_SHORT).show();
        			removeDialog(34);
        			finish();
        			overridePendingTransition(R.anim.activity_hold,
        					R.anim.activity_slide_left_to_right);
        			
        			// 重新查询航班大件信息
        			HTTPSendTask sendTaskStartEnd = new HTTPSendTask(
							MsgSendContent.getInstance().sendBigLugQuery(flightIdStr),1,
							FlowBigLugLaunchActivity.this);
					sendTaskStartEnd.execute();            			
        			
        		}
        			break;
        		// For what 20, the screen only closes, with no change to the pool.
        		case 20:
        			finish();
        			overridePendingTransition(R.anim.activity_hold,
							R.anim.activity_slide_left_to_right);
        			break;
        		default:
        			break;
        	}
        }
    }
}
