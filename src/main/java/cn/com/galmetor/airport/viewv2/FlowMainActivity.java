/*
 * Shows the process control list for the current flight, built from the flows in the
 * FlowMainManager singleton, and opens FlowInCargoMainActivity for the flow that is tapped.
 * displayFlowMainList copies each flow's id and name into listItem_main, and FlowMainAdapter
 * renders that list. The MyHandler instance stored in GlobalVar lets other code post 117 to
 * rebuild the list or 20 to close the screen. onDestroy clears that global reference.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlowMainInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowMainManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class FlowMainActivity extends SherlockActivity {
	private ListView flowlist_main;//流程管控主界面列表
	private ArrayList<HashMap<String, Object>> listItem_main;
	private Long flowNameId;//流程名称ID
	private String flowTypeStr;//流程类型代码
	private String flowNameStr;//流程名称
	
	/**
	 * Keys shared by displayFlowMainList, the adapter and the click listener; each row's map must
	 * use these exact strings.
	 */
	private final String FLOWID = "FLOWID";
	private final String FLOWTYPE = "FLOWTYPE";
	private final String FLOWNAME = "FLOWNAME";
	
	public FlowMainActivity(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//android4.0风格标题栏
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_main);
		//设置全局handler
		GlobalVar.flowMainHandler = new MyHandler();
		// flowMainInit must run first, because it creates listItem_main and finds the ListView
		// that the later calls use.
		flowMainInit();
		setListener();
		listenerEvent();
		displayFlowMainList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清空全局handler
		GlobalVar.flowMainHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			// Up navigation closes the screen with the same slide-out animation as the back key.
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}
	
	
	private void flowMainInit()
	{
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		//获取航班号
    	String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();

		//设置actionbar标题文字风格
		SpannableString msp = new SpannableString("流程管控"+"-"+flightNoTitle);
		// Only characters 0 to 4, the four-character prefix, are coloured white; the dash and the
		// flight number keep the default title colour.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		flowlist_main = (ListView)findViewById(R.id.flow_main_list);
		listItem_main = new ArrayList<HashMap<String, Object>>();
		
		
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		switch (keyCode) {
		// With no break, the back key falls through and is reported as consumed after the screen
		// closes.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			//返回键关闭界面后同样消费该事件
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;
		default:
			// Any other key returns false without calling super, so this activity does not handle
			// it.
			ret = false;
		}
		return ret;
	}
	
	
	/**
	 * 设置监听
	 */
	private AdapterView.OnItemClickListener flowlist_main_icl;
	private void setListener() {
		//点击流程列表
		flowlist_main_icl = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
                    // The item at a position is the HashMap that the adapter's getItem returns, so
                    // the tapped row is found by position. The id argument is ignored and is
                    // always 0 here.
                    HashMap<String, Object> map = (HashMap<String, Object>) flowlist_main.getItemAtPosition(arg2);
                    // The map built in displayFlowMainList has no FLOWTYPE entry, so flowTypeStr
                    // is always set to null.
                    flowNameId = (Long) map.get(FLOWID);
                    flowTypeStr = (String) map.get(FLOWTYPE);
                    flowNameStr = (String) map.get(FLOWNAME);
                    
                    //跳到流程子界面
                    Intent intent = new Intent(FlowMainActivity.this, FlowInCargoMainActivity.class);
                    // Only the flow name is passed on; the id and type read above stay in fields
                    // of this activity.
                    intent.putExtra("FLOWNAME", flowNameStr);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_slide_right_to_left,R.anim.activity_hold);
				
				
			}
		};

	}
	
	/**
	 * 监听执行
	 */
	private void listenerEvent() {
		flowlist_main.setOnItemClickListener(flowlist_main_icl);
	}

	
	
	private void displayFlowMainList()
	{
		// Each call rebuilds the rows from the manager's current list, so a 117 message shows the
		// latest flows.
		List<FlowMainInfo> flowMainList = FlowMainManager.getInstance().getFlowMainList();
		listItem_main.clear();
		//遍历
		FlowMainInfo flowMainInfo = null;
		HashMap<String, Object> flowMainMap = null;
		for (ListIterator<FlowMainInfo> itr = flowMainList.listIterator();itr.hasNext();) {
			flowMainInfo = itr.next();
			flowMainMap = new HashMap<String, Object>();
			flowMainMap.put(FLOWID, flowMainInfo.getId());
			flowMainMap.put(FLOWNAME, flowMainInfo.getName());
			listItem_main.add(flowMainMap);
		}
		
		//设置流程主界面列表项详细信息
		flowlist_main.setAdapter(new FlowMainAdapter(FlowMainActivity.this));
	}
	
	class FlowMainAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlowMainAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listItem_main.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem_main.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, which is why the click listener works by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FlowMainViewHolder holder = null;
			// Recycled row views keep their holder in the view tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				holder = new FlowMainViewHolder();
				convertView = mInflater.inflate(R.layout.flow_main_list, null);
				holder.flowMainContentText = (TextView) convertView.findViewById(R.id.flowMainContentText);
				convertView.setTag(holder);
			} else {
				holder = (FlowMainViewHolder) convertView.getTag();
			}

			// The position check keeps get from going out of range if the list shrank between
			// getCount and getView.
			if (position < listItem_main.size())
			{
				//设置行背景
				if(position % 2 == 1)//单数行
				{
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}
				else if(position % 2 == 0)//双数行
				{
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				holder.flowMainContentText.setText((String) listItem_main.get(position).get(FLOWNAME));
				
			}
			return convertView;

		}
	}
	
	public final class FlowMainViewHolder {
		
		public TextView flowMainContentText;//流程名称
		
	}
	
	/**
	 * 界面更新
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 117:
				//刷新流程列表
				displayFlowMainList();
				break;
			// Unlike the back and up paths, this close does not override the transition animation.
			case 20:
				//关闭界面
				finish();
				break;
			default:
				break;
			}

		}
	}
	
	
}
