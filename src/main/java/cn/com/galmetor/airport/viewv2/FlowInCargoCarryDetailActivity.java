/*
 * Shows a read-only list of cargo cabin rows for the current flight, taken from the list held by
 * FlowInCargoLoadDetailManager, with station, cabin, type, planned count and loaded count in each
 * row. onCreate registers a MyHandler in GlobalVar so other code can post messages to this screen,
 * reads the intent extras, builds the action bar title and then binds the list. onDestroy clears
 * that handler reference again. The adapter reads flowMainList directly, so displayList must set
 * the field before the adapter is attached.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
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
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlowInCargoLoadDetailInfo;
import cn.com.galmetor.airport.flow.infomanager.FlowInCargoLoadDetailManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * 业务流程Activity
 *
 */
public class FlowInCargoCarryDetailActivity extends SherlockActivity {

    private Long flowId;
    private String flowNameStr;

    private ListView flowlist_carrydetail_listview;

    List<FlowInCargoLoadDetailInfo> flowMainList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flow_incargo_carrydetail);

		// Registered before anything else runs; onDestroy sets it back to null so the global
		// reference does not keep pointing at this screen after it ends.
		GlobalVar.flowInCargoCarryDetailHandler = new MyHandler();

		// Falls back to -1 when the extra is absent.
		flowId = getIntent().getLongExtra("FLOWID", -1);
		// init uses this to build the title, so it has to be read before init runs.
		flowNameStr = getIntent().getStringExtra("FLOWNAME");

		init();
		setListener();
		listenerEvent();
		displayList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the bar carries only the up arrow that init enables.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		GlobalVar.flowInCargoCarryDetailHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			// The up arrow closes the screen, then the default exit animation is replaced with the
			// slide-out pair.
			finish();
			//退出的时候调用出场动画
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void init() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

		//加状态title
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();

		// The title is the flow name and the flight number joined by a hyphen, so flow "Load" and
		// flight number "1234" give "Load-1234"; a null flow name becomes the text "null" through
		// string concatenation.
		SpannableString msp = new SpannableString(flowNameStr + "-" + flightNoTitle);

		// The span runs from 0 to the full length, so every character of the title is painted
		// white.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(msp);

		//加视图
		flowlist_carrydetail_listview = (ListView) findViewById(R.id.flow_incargo_carrydetail_listview);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the up arrow; Home and Menu are consumed with no action, and any other
        // key returns false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	finish();

            	//退出的时候调用出场动画
    			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                return true;

            //屏蔽Home和菜单键
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }

        return false;
    }

    //设置view监听
    private void setListener() {
    }

    //监听事件
	private void listenerEvent() {
	}

    //显示list
    private void displayList() {

    	// Takes the manager's current list as it is. Each later call, such as one from message
    	// 118, picks up whatever list the manager holds at that point and attaches a fresh
    	// adapter.
    	flowMainList = FlowInCargoLoadDetailManager.getInstance().getFlowMainList();
    	flowlist_carrydetail_listview.setAdapter(new FlowInCargoMainAdapter(this));
	}

    class FlowInCargoMainAdapter extends BaseAdapter {

    	private LayoutInflater mInflater;
    	public FlowInCargoMainAdapter(Context context){

    		this.mInflater = LayoutInflater.from(context);
    	}

    	@Override
    	public int getCount() {

    		// The row count comes straight from the shared list, which this screen does not copy.
    		return flowMainList.size();
    	}

    	@Override
    	public Object getItem(int position) {

    		return flowMainList.get(position);
    	}

    	@Override
    	public long getItemId(int position) {

    		// Every row reports id 0.
    		return 0;
    	}

    	@Override
    	public View getView(final int position, View convertView, final ViewGroup parent) {
    		FlowInCargoMainViewHolder holder = null;

    		// A recycled row already carries its holder in its tag, so the view lookups run only
    		// once per inflated row.
    		if(convertView == null){
    			holder = new FlowInCargoMainViewHolder();

    			convertView = mInflater.inflate(R.layout.flow_incargo_carrydetail_list, null);

    			//站点
    			holder.stationText = (ScrollTextView)convertView.findViewById(R.id.stationText);
    			//舱位
    			holder.cabinText = (TextView) convertView.findViewById(R.id.cabinText);
    			//类型
    			holder.cabinTypeText = (TextView) convertView.findViewById(R.id.cabinTypeText);
    			//计划件数
    			holder.leftNumText = (TextView) convertView.findViewById(R.id.leftNumText);
    			//已装载件数
    			holder.loadNumText = (TextView) convertView.findViewById(R.id.loadNumText);

    			convertView.setTag(holder);
    		}else{
    			holder = (FlowInCargoMainViewHolder)convertView.getTag();
    		}

    		//赋值
    		if(position < flowMainList.size()){

	    		final FlowInCargoLoadDetailInfo info = (FlowInCargoLoadDetailInfo) flowMainList.get(position);

	    		// Rows alternate backgrounds: odd positions get the single selector and even ones
	    		// the double, so position 0 uses the double drawable.
	    		if(position % 2 == 1){
	    			convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
	    		}else if(position % 2 == 0){
	    			convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
	    		}

	    		//站点
	    		holder.stationText.setText(info.getStation());
	    		//舱位
	    		holder.cabinText.setText(info.getCabin());
	    		//类型
	    		holder.cabinTypeText.setText("" + info.getCabinType());
	    		//计划件
	    		if(info.getLeftNum() == null){
	    			// A null planned count shows "0" rather than the text "null" that
	    			// concatenation would produce.
	    			holder.leftNumText.setText("0");
	    		} else {
	    			holder.leftNumText.setText("" + info.getLeftNum());
	    		}
	    		//已装载件数
	    		if(info.getLoadNum() == null){
	    			holder.loadNumText.setText("0");
	    		}else {
	    			holder.loadNumText.setText("" + info.getLoadNum());
	    		}

    		}

    		return convertView;
    	}
    }

    /**
     * Holds the five row views that are looked up once per inflated row, so rebinding only has to
     * set text.
     */
    public final class FlowInCargoMainViewHolder{

    	//站点
    	public ScrollTextView stationText;
    	//舱位
    	public TextView cabinText;
    	//类型
    	public TextView cabinTypeText;
    	//计划件数
    	public TextView leftNumText;
    	//已装载件数
    	public TextView loadNumText;
    }

	//消息handler
	class MyHandler extends Handler{

		public MyHandler() {
		}

	    @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

    		// Message 20 closes the screen without the slide animation, and 118 reloads the list
    		// from the manager and rebinds it; every other code is ignored.
    		switch(msg.what){
    		//返回
    		case 20:
    			finish();
    			break;

    		//刷新列表
    		case 118:
    			displayList();
    			break;
    		}
	    }
	}
}
