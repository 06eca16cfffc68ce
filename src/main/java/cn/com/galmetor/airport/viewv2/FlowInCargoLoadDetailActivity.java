/*
 * Lets the user enter loaded piece counts per cabin row for a flight's trailer and sends them to
 * the server as a trailer add or a trailer update. For departures ("D"), onCreate starts a
 * load-goods query, but the list is bound only when MyHandler receives message 47, which rebuilds
 * the shared FlowInCargoLoadDetailManager list from LoadGoodManager, or message 118.
 * goInDetailType chooses the mode. Coming from a list, the counts are preloaded from the trailer
 * in FlightPlatformTrailerManager and an update is sent; coming from a scan, zeros are shown and
 * an add is sent that also carries the scanned platform trailer. After a 123 or 125 message the
 * screen queries the flight's trailers again and closes, and onDestroy clears the trailer manager
 * and the global handler.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.info.FlightPlatformTrailerDetail;
import cn.com.galmetor.airport.flow.info.FlowInCargoLoadDetailInfo;
import cn.com.galmetor.airport.flow.infomanager.FlightPlatformTrailerManager;
import cn.com.galmetor.airport.flow.infomanager.FlowInCargoLoadDetailManager;
import cn.com.galmetor.airport.flow.infomanager.PlatformTrailerManager;
import cn.com.galmetor.airport.info.WlLoadGoodInfo;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.LoadGoodManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 业务流程Activity
 *
 */
public class FlowInCargoLoadDetailActivity extends SherlockActivity {

	/**
	 * "GOINDETAILTYPE_LIST" edits an existing trailer and "GOINDETAILTYPE_SCAN" adds a new one;
	 * with any other value, pressing done on a non-empty list sends nothing and does not close the
	 * screen.
	 */
	private String goInDetailType;
    private String flightIdStr;
    /**
     * Expected to be "A" or "D". Each sets a different station column title, and only "D" starts
     * the load-goods query.
     */
    private String flightIsOffInStr;
    private String flowNameStr;

    private TextView flowStationTitle;

    private Button done_but;
    private View.OnClickListener done_but_cl;

    private ListView flowlist_loaddetail_listview;

    /**
     * Stays null until displayList runs, and displayList is called only from MyHandler, so the
     * done button has to handle a null list.
     */
    List<FlowInCargoLoadDetailInfo> flowMainList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flow_incargo_loaddetail);

		// Registered before the query below is started; onDestroy sets it back to null.
		GlobalVar.flowInCargoLoadDetailHandler = new MyHandler();

		goInDetailType = getIntent().getStringExtra("GOINDETAILTYPE");

		flightIdStr = getIntent().getStringExtra("FLIGHTID");
		flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
		flowNameStr = getIntent().getStringExtra("FLOWNAME");

		init();
		setListener();
		listenerEvent();

		//如果是出港则发送请求装载件数的包
		if("D".equals(flightIsOffInStr)){

			// Departure flights ask the server for this flight's loaded goods. The list shows up
			// only once message 47 or 118 reaches MyHandler.
			HTTPSendTask httpTask = new HTTPSendTask(MsgSendContent.getInstance()
					.sendLoadGoodQuery(flightIdStr), 1, FlowInCargoLoadDetailActivity.this);
			httpTask.execute();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops the shared trailer the manager holds once this screen ends.
		FlightPlatformTrailerManager.getInstance().clear();
		GlobalVar.flowInCargoLoadDetailHandler = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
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

		SpannableString msp = new SpannableString(flowNameStr + "-" + flightNoTitle);

		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(msp);

        //加一个自定义菜单栏
        View detailView = LayoutInflater.from(this).inflate(R.layout.flow_incargo_loaddetail_bar, null);
        // The custom bar view hosts the done button, so done_but has to be looked up in detailView
        // and not in the activity layout.
        getSupportActionBar().setCustomView(detailView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

		done_but = (Button) detailView.findViewById(R.id.done_but);

		//加视图
		flowlist_loaddetail_listview = (ListView) findViewById(R.id.flow_incargo_loaddetail_listview);

		flowStationTitle = (TextView) findViewById(R.id.flowStationTitle);

		// Arrivals label the station column as the origin station and departures as the
		// destination station; any other value keeps the layout's own text.
		if("A".equals(flightIsOffInStr)){
			flowStationTitle.setText("始发站");
		}else if("D".equals(flightIsOffInStr)){
			flowStationTitle.setText("目的站");
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the up arrow; Home and Menu are consumed with no action, and any other
        // key returns false.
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

    	// Turns each row into a trailer detail holding its cabin, type and typed loaded count. It
    	// borrows ids from the trailer's existing details, totals the counts and then sends an
    	// update or an add depending on goInDetailType.
    	done_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A null list means displayList never ran, so the user is told the content is
				// empty and the screen closes.
				if(flowMainList != null){

					FlightPlatformTrailer flightPlatformTrailer = FlightPlatformTrailerManager.getInstance().getFlightPlatformTrailer();

					// The existing details are searched only to copy their ids onto matching new
					// details.
					Set<FlightPlatformTrailerDetail> detailTmpSet = flightPlatformTrailer.getFlightPlatformTrailerDetails();
					Set<FlightPlatformTrailerDetail> detailSet = new HashSet<FlightPlatformTrailerDetail>();

					// The total treats a null count as 0, so rows loaded with 3, null and 4 give a
					// PCS total of 7.
					Integer pcsTotal = 0;

					for(FlowInCargoLoadDetailInfo elem : flowMainList){

						//明细中
						FlightPlatformTrailerDetail flightPlatformTrailerDetail = new FlightPlatformTrailerDetail();

						flightPlatformTrailerDetail.setCabin(elem.getCabin());
						flightPlatformTrailerDetail.setType(elem.getCabinType());
						// The detail keeps the raw count, so a null stays null here even though
						// the total counts it as 0.
						flightPlatformTrailerDetail.setPCS(elem.getLoadNum());

						//求总和
						pcsTotal += (elem.getLoadNum() == null ? 0 : elem.getLoadNum());

						//找到id，用来update
						if(detailTmpSet != null){
							for(FlightPlatformTrailerDetail elemDetail : detailTmpSet){

								// A match needs both cabin and type to be equal, and the first
								// match found ends the search; a row with a null cabin or type
								// never gets an id.
								if(flightPlatformTrailerDetail.getCabin() != null && flightPlatformTrailerDetail.getType() != null &&
										flightPlatformTrailerDetail.getCabin().equals(elemDetail.getCabin()) &&
										flightPlatformTrailerDetail.getType().equals(elemDetail.getType())){

									flightPlatformTrailerDetail.setId(elemDetail.getId());
									break;
								}
							}
						}

						detailSet.add(flightPlatformTrailerDetail);
					}

					//发送数据
					if(detailSet.size() > 0){

						//如果是从列表进入
						if("GOINDETAILTYPE_LIST".equals(goInDetailType)){

							// The built set replaces the trailer's details outright, so any
							// existing detail with no matching row is left out of what is sent.
							flightPlatformTrailer.setFlightPlatformTrailerDetails(detailSet);
							flightPlatformTrailer.setPCS(pcsTotal);

							//发送load数据包
							Gson gson = new Gson();
							// The whole trailer is serialized with Gson, including the detail ids
							// copied above and the new total.
							String sendStr = gson.toJson(flightPlatformTrailer);

							HTTPSendTask httpTask = new HTTPSendTask(MsgSendContent.getInstance()
									.sendFlightTrailerUpdate(sendStr), 1, FlowInCargoLoadDetailActivity.this);
							httpTask.execute();

						}else if("GOINDETAILTYPE_SCAN".equals(goInDetailType)){

							flightPlatformTrailer.setFlightPlatformTrailerDetails(detailSet);
							flightPlatformTrailer.setPCS(pcsTotal);
							// Scan mode also attaches the platform trailer held by
							// PlatformTrailerManager before sending the add request.
							flightPlatformTrailer.setPlatformTrailer(PlatformTrailerManager.getInstance().getPlatformTrailer());

							//发送load数据包
							Gson gson = new Gson();
							String sendStr = gson.toJson(flightPlatformTrailer);

							HTTPSendTask httpTask = new HTTPSendTask(MsgSendContent.getInstance()
									.sendFlightTrailerAdd(sendStr), 1, FlowInCargoLoadDetailActivity.this);
							httpTask.execute();

						}
					}else{
						//直接返回
						finish();
			        	//退出的时候调用出场动画
						overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
					}

				} else {
					//提示空
					Toast.makeText(getApplicationContext(), "内容为空，无法完成", Toast.LENGTH_LONG).show();

					//退出
       			 	finish();
       			 	//退出的时候调用出场动画
       			 	overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				}
			}
		};

    }

    //监听事件
	private void listenerEvent() {
		// Must run after setListener, which creates done_but_cl; in the reverse order the button
		// would be given a null listener.
		done_but.setOnClickListener(done_but_cl);
	}

    //显示list
    private void displayList() {

    	// Each call re-reads the manager's list. The info objects in it are the same ones the
    	// adapter's watchers edit and the done button reads.
    	flowMainList = FlowInCargoLoadDetailManager.getInstance().getFlowMainList();

    	//从列表过来的，显示已有的
    	if("GOINDETAILTYPE_LIST".equals(goInDetailType)){

    		//显示已装载的
    		FlightPlatformTrailer flightPlatformTrailer = FlightPlatformTrailerManager.getInstance().getFlightPlatformTrailer();

    		// In list mode, counts already saved on the trailer replace the row values wherever
    		// cabin and type match. For example, a row whose matching detail has PCS 5 shows 5
    		// loaded.
    		Set<FlightPlatformTrailerDetail> flightPlatformTrailerSet = flightPlatformTrailer
    				.getFlightPlatformTrailerDetails();

    		if(flightPlatformTrailerSet != null && flightPlatformTrailerSet.size() > 0){
	    		for(FlowInCargoLoadDetailInfo info : flowMainList){

	    			String cabin = info.getCabin();
	    			String type = info.getCabinType();

	    			//已有的
	    			for(FlightPlatformTrailerDetail detail : flightPlatformTrailerSet){

	    				// Every detail is checked, with no break, so when two details match the
	    				// same row the later one in the set's iteration order wins.
	    				if(cabin != null && type != null && cabin.equals(detail.getCabin()) && type.equals(detail.getType())){

	    					//赋值级件数
	    					info.setLoadNum(detail.getPCS());
	    				}
	    			}
	        	}
    		}
    	}

    	// A fresh adapter is attached on each call so the rows show the list just read.
    	flowlist_loaddetail_listview.setAdapter(new FlowInCargoMainAdapter(this));
	}

    class FlowInCargoMainAdapter extends BaseAdapter {

    	private LayoutInflater mInflater;
    	public FlowInCargoMainAdapter(Context context){

    		this.mInflater = LayoutInflater.from(context);
    	}

    	@Override
    	public int getCount() {

    		return flowMainList.size();
    	}

    	@Override
    	public Object getItem(int position) {

    		return flowMainList.get(position);
    	}

    	@Override
    	public long getItemId(int position) {

    		return 0;
    	}

    	@Override
    	public View getView(final int position, View convertView, final ViewGroup parent) {
    		FlowInCargoMainViewHolder holder = null;

    		if(convertView == null){
    			holder = new FlowInCargoMainViewHolder();

    			// A recycled row already carries its holder in its tag, so the view lookups run
    			// only once per inflated row.
    			convertView = mInflater.inflate(R.layout.flow_incargo_loaddetail_list, null);

    			//站点
    			holder.stationText = (ScrollTextView)convertView.findViewById(R.id.stationText);
    			//舱位
    			holder.cabinText = (TextView) convertView.findViewById(R.id.cabinText);
    			//类型
    			holder.cabinTypeText = (TextView) convertView.findViewById(R.id.cabinTypeText);
    			//计划件数
    			holder.leftNumText = (TextView) convertView.findViewById(R.id.leftNumText);
    			//已装载件数
    			holder.loadNumText = (EditText) convertView.findViewById(R.id.loadNumText);

    			convertView.setTag(holder);
    		}else{
    			holder = (FlowInCargoMainViewHolder)convertView.getTag();
    		}

    		//赋值
    		if(position < flowMainList.size()){

	    		final FlowInCargoLoadDetailInfo info = (FlowInCargoLoadDetailInfo) flowMainList.get(position);

	    		// Rows alternate backgrounds: odd positions get the single selector and even ones
	    		// the double, starting with the double drawable at position 0.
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

	    		//计划件(取消扫描进来的已有计划件数的显示)
	    		if(info.getLeftNum() == null || "GOINDETAILTYPE_SCAN".equals(goInDetailType)){
	    			// In scan mode the planned count always shows 0, whatever the row holds.
	    			holder.leftNumText.setText("0");
	    		} else {
	    			holder.leftNumText.setText("" + info.getLeftNum());
	    		}

	    		// A recycled EditText still holds the watcher of the row it showed before.
	    		// Removing it first stops the setText below from writing this row's text into that
	    		// earlier row's info.
	    		if(holder.loadNumWatcher != null){
	    			holder.loadNumText.removeTextChangedListener(holder.loadNumWatcher);
	    		}

	    		//已装载件数
	    		if(info.getLoadNum() == null || "GOINDETAILTYPE_SCAN".equals(goInDetailType)){
	    			// In scan mode the loaded field also starts at 0, even when the row's info
	    			// already holds a count.
	    			holder.loadNumText.setText("0");
	    		}else {
	    			holder.loadNumText.setText("" + info.getLoadNum());
	    		}

	    		//改变时设置
	    		final FlowInCargoMainViewHolder holder1 = holder;
	    		// The watcher captures this row's info and holder, so typed text updates the same
	    		// info object that the done button later reads.
	    		holder.loadNumWatcher = new TextWatcher(){

					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						String loadNum = holder1.loadNumText.getText().toString();

						//改变内容
						if(loadNum != null && !loadNum.equals("")){
							// Empty text leaves the stored count unchanged, so clearing the field
							// and pressing done still sends the previous value; typing "12" stores
							// 12.
							info.setLoadNum(Integer.valueOf(loadNum));
						}
					}
	    		};
	    		// Added only after setText, so filling in the field during binding does not fire
	    		// the watcher.
	    		holder.loadNumText.addTextChangedListener(holder.loadNumWatcher);

    		}

    		return convertView;
    	}
    }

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
    	public EditText loadNumText;
    	/**
    	 * Kept per holder so getView can detach it when the row is reused for another position.
    	 */
    	public TextWatcher loadNumWatcher;
    }

	//消息handler
	class MyHandler extends Handler{

		public MyHandler() {
		}

	    @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

    		// Message 20 closes the screen, 118 rebinds the list, 47 rebuilds it from the goods
    		// list, and 123 and 125 query the trailers again and then close; other codes are
    		// ignored.
    		switch(msg.what){
    		//返回
    		case 20:
    			finish();
    			break;

    		//刷新列表
    		case 118:
    			displayList();
    			break;
    		//装载货物列表返回
    		case 47:

    			//更新mFlowMainList
    			List<WlLoadGoodInfo> goodList = LoadGoodManager.getInstance().GetGoodList();

    			// A null or empty goods list keeps the manager's current list, which is then
    			// simply rebound.
    			if(goodList != null && goodList.size() > 0){

    				//清空list
    				FlowInCargoLoadDetailManager.getInstance().clearList();
    				//重新设置list
					FlowInCargoLoadDetailManager.getInstance().setFlowMainListFromGoodList(goodList);
    			}

    			//显示
    			displayList();

    			break;
    		//添加成功
    		case 123:

    			// After an add, the flight's trailers are queried again and the screen closes
    			// straight away, without waiting for that reply.
    			HTTPSendTask httpTask = new HTTPSendTask(MsgSendContent.getInstance()
					.sendFlightTrailersQueryByFlight(flightIdStr), 1, FlowInCargoLoadDetailActivity.this);
				httpTask.execute();

    			//退出
    			finish();
	        	//退出的时候调用出场动画
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				break;

    		//更新成功
    		case 125:

    			// Handles an update the same way as an add: query the flight's trailers, then
    			// close with the slide animation.
    			HTTPSendTask httpTaskUpdate = new HTTPSendTask(MsgSendContent.getInstance()
					.sendFlightTrailersQueryByFlight(flightIdStr), 1, FlowInCargoLoadDetailActivity.this);
    			httpTaskUpdate.execute();

    			//退出
    			finish();
	        	//退出的时候调用出场动画
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				break;
    		}
	    }
	}
}
