/*
 * Lists the luggage-return records of one flight and opens FlowLugReturnReturnActivity for a
 * tapped record. A record with no handling staff opens as a new entry, and any other record opens
 * as an update. onCreate reads the flow name, arrival/departure flag and flight id from the
 * Intent, sets the action bar title and binds the list held by FlightLugReturnListManager. Each
 * row shows the notification part, and shows the handling part only when a staff id exists. The
 * chosen record reaches the next screen through FlightLugReturnDetailManager, and a Handler
 * published in GlobalVar lets other code refresh or close this screen.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlightLuggageReturn;
import cn.com.galmetor.airport.flow.info.Staff;
import cn.com.galmetor.airport.flow.infomanager.FlightLugReturnDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLugReturnListManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 行李归还主界面
 *
 */
public class FlowLugReturnMainActivity extends SherlockActivity {	
	
	/**
	 * Read by the adapter on every call; it is non-null once displayList has run, because a null
	 * from the manager is replaced by an empty list.
	 */
	List<FlightLuggageReturn> flightLugReturnList=null;
	private BaseAdapter flightLugReturnAdapter;
	private String flightIsOffInStr,flightIdStr,flowNameStr,flowSubType;	
	private ListView flow_lugreturn_main_listview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_flow_lugreturn_main);
		// Published so other code can post to this screen; onDestroy sets it back to null.
		GlobalVar.flowLugReturnMainHandler =new MyHandler();	
		
		Intent intent = getIntent();
		flowNameStr=intent.getStringExtra("FLOWNAME");
		flightIsOffInStr=intent.getStringExtra("ISOFFIN");//判断进离港		
		flightIdStr=intent.getStringExtra("FLIGHTID");
		flowSubType=intent.getStringExtra("GOINDETAILTYPE");
		// init must run first, because displayList sets the adapter on the list view that init
		// looks up.
		init();
		setListener();
		listenerEvent();
		displayList();				
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
		
	/**
	 * Clears the shared return list and drops the GlobalVar handler, so posts through GlobalVar
	 * find null once this screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlightLugReturnListManager.getInstance().clear();
		GlobalVar.flowLugReturnMainHandler = null;
	}

	/**
	 * The up arrow closes the screen with the same slide-out animation as the back key; other
	 * items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean returnValue = true;
	
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		
		return returnValue;
	}
	private void init(){		
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);				
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is the flow name, a dash and the flight number, drawn white over its whole
		// length, in the same form as on the pull screen.
		String flightNoTitle=FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		
		SpannableString msp = new SpannableString(flowNameStr+"-"+flightNoTitle);
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		flow_lugreturn_main_listview=(ListView) findViewById(R.id.flow_lugreturn_main_listview);
	}
	
	/**
	 * Back finishes with the slide animation and then falls through into the HOME and MENU cases,
	 * so it returns true and is consumed; all other keys return false.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  switch (keyCode) {
	   // 返回按钮
	   case KeyEvent.KEYCODE_BACK:
	    finish();
	    overridePendingTransition(R.anim.activity_hold,
				R.anim.activity_slide_left_to_right);
	   case KeyEvent.KEYCODE_HOME:
	   // 菜单按钮
	   case KeyEvent.KEYCODE_MENU:
	    return true;
	   default:
	    break;
	  }

	  return false;
	 }
	
	private void setListener(){
	}
	private void listenerEvent() {
	}

	/**
	 * No sorting is done here, so rows appear in the manager's order. A fresh adapter is built on
	 * each call, which also makes this the refresh path for MyHandler.
	 */
	private void displayList(){
		flightLugReturnList=FlightLugReturnListManager.getInstance().getFlightLuggageReturnList();
		if(flightLugReturnList == null) {
			flightLugReturnList = new ArrayList<>();
		}
		flightLugReturnAdapter=new FlowLugReturnAdapter(FlowLugReturnMainActivity.this);
		flow_lugreturn_main_listview.setAdapter(flightLugReturnAdapter);
	}	
	/**
	 * 行李归还列表BaseAdapter
	 *
	 */
	class FlowLugReturnAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public FlowLugReturnAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
	
		/**
		 * Count and items always read the outer flightLugReturnList, so the adapter created after
		 * a reload sees the newly loaded list.
		 */
		@Override
		public int getCount() {		
			
			return flightLugReturnList.size();
		}

		@Override
		public Object getItem(int position) {			
			return flightLugReturnList.get(position);
		}

		@Override
		public long getItemId(int position) {			
			return 0;
		}

		/**
		 * Rows are reused through a holder kept in the view tag. A fresh row is inflated and its
		 * nine views are looked up once; a recycled row gets its holder back from getTag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {				
			final FlowLugReturnViewHolder holder;	
			final FlightLuggageReturn info;	
		
			if (convertView == null) {
				holder = new FlowLugReturnViewHolder();				
				convertView = mInflater.inflate(R.layout.flow_lugreturn_list, null);				
				holder.noteLayout=(RelativeLayout) convertView.findViewById(R.id.noteLayout);
				holder.noteStaffTitle=(TextView) convertView.findViewById(R.id.noteStaffTitle);
				holder.noteNumTitle=(TextView) convertView.findViewById(R.id.noteNumTitle);	
				holder.noteTimeTitle=(TextView) convertView.findViewById(R.id.noteTimeTitle);	
				holder.dealLayout=(RelativeLayout) convertView.findViewById(R.id.dealLayout);
				holder.dealStaffTitle=(TextView) convertView.findViewById(R.id.dealStaffTitle);
				holder.dealNumTitle=(TextView) convertView.findViewById(R.id.dealNumTitle);	
				holder.dealTimeTitle=(TextView) convertView.findViewById(R.id.dealTimeTitle);	
				holder.remark_content=(ScrollTextView) convertView.findViewById(R.id.remark_content);
			
				convertView.setTag(holder);
			} else {
				holder = (FlowLugReturnViewHolder) convertView.getTag();
			}

			if (position < flightLugReturnList.size()) {					
				
				info = flightLugReturnList.get(position);	
				// Rows are striped by parity: position 0 gets the double selector, position 1 the
				// single one, and so on.
				if ((position%2)==1) {					
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if ((position%2)==0) {					
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				//通知人
				holder.noteStaffTitle.setText(info.getNotifier());
				//通知人行李袋号
				holder.noteNumTitle.setText(info.getLuggageReturnAddress());
				//通知人时间
				holder.noteTimeTitle.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(info.getNotificationTime()));
				// A null staff id hides the handling block. Visibility is set in both branches
				// because rows are recycled: a row that last showed a handled record must hide
				// that block again.
				if (info.getStaffId() == null) {
					//没有处理人，隐藏处理内容
					holder.dealLayout.setVisibility(View.GONE);
				}else {
					//有处理人，填充处理数据
					holder.dealLayout.setVisibility(View.VISIBLE);
					Staff luggageReturnStaffStub = info.getStaffStub();
					// With a staff id but no staff stub, the name text is cleared.
					if (luggageReturnStaffStub != null ) {
						//行李归还人
						holder.dealStaffTitle.setText(luggageReturnStaffStub.getName());												
					} else {
						holder.dealStaffTitle.setText("");
					}
					//行李归还行李袋号
					holder.dealNumTitle.setText(info.getLuggageReturnAddress());
					//行李归还时间
					holder.dealTimeTitle.setText(OperToolHelper.getInstance().getHHMMTimeFromDate(info.getLuggageReturnTime()));					
				}					
				//备注
				holder.remark_content.setText((info.getRemark() == null  ) ? "" : info.getRemark());
				
				//列表点击(修改)
				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {						
						FlightLugReturnDetailManager.getInstance().setFlightLuggageReturn(info);
						Intent intent  =new Intent(FlowLugReturnMainActivity.this, FlowLugReturnReturnActivity.class);
						// The if below puts the same key again, and the later putExtra replaces
						// this value. A record with a null staff id is therefore sent as
						// "GOINDETAILTYPE_NEW", and any other record as "GOINDETAILTYPE_UPDATE".
						intent.putExtra("GOINDETAILTYPE", "GOINDETAILTYPE_UPDATE");
						intent.putExtra("FLIGHTID", flightIdStr);
						intent.putExtra("ISOFFIN", flightIsOffInStr);
						if (info.getStaffId() == null) {//没有人员信息，则为新建
							intent.putExtra("GOINDETAILTYPE", "GOINDETAILTYPE_NEW");
						}else {
							intent.putExtra("GOINDETAILTYPE", "GOINDETAILTYPE_UPDATE");//修改时候
						}
						
						FlowLugReturnMainActivity.this.startActivity(intent);	
						FlowLugReturnMainActivity.this.overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
					}					
				});
			}
			return convertView;
		}
		
	}
	
	/**
	 * 定义行李归还控件类
	 *
	 */
	public final class FlowLugReturnViewHolder{
		public RelativeLayout noteLayout;//通知内容父布局
		public TextView noteStaffTitle;//通知人员
		public TextView noteNumTitle;//行李袋号
		public TextView noteTimeTitle;//通知时间
		public RelativeLayout dealLayout;//处理内容父布局
		public TextView dealStaffTitle;//行李归还人员
		public TextView dealNumTitle;//行李袋号
		public TextView dealTimeTitle;//行李归还时间
		public ScrollTextView remark_content;//备注	
	}
	
	/**
	 * Runs messages posted through GlobalVar.flowLugReturnMainHandler on the thread that created
	 * it in onCreate. what 20 closes the screen, what 141 reloads the list through displayList,
	 * and all other values are ignored.
	 */
	class MyHandler extends Handler {
		public MyHandler(){}		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {				
			case 20:
				finish();
				break;
			
			case 141:
				displayList();							
				break;		
		
			default:
				break;
			}
		}
	}
	
	/**
	 * Exposes the flight id read from the "FLIGHTID" extra; setting it changes the id sent by
	 * later row taps.
	 */
	public String getFlightIdStr() {
		return flightIdStr;
	}
	public void setFlightIdStr(String flightIdStr) {
		this.flightIdStr = flightIdStr;
	}

}
