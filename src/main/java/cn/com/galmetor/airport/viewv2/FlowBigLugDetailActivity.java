/*
 * Shows one oversized-luggage task for a flight and lets the user act on it: the action bar shows
 * the flight number, a pager has one page per luggage item, and text rows show who launched,
 * accepted, started and ended the task and when. The task is read from FlightBigLugDetailManager.
 * The accept, start and end buttons send requests through HTTPSendTask. Result codes come back to
 * MyHandler, which is published in GlobalVar; it reloads the task and redraws, sends a new query
 * for the flight, or closes the screen. Each pager page looks up its photo URL with a blocking
 * HTTP POST on a worker thread, then passes it to the shared ImageLoader on the UI thread.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galmetor.airport.flow.info.FlightLuggageDetail;
import cn.com.galmetor.airport.flow.info.FlightLuggageTask;
import cn.com.galmetor.airport.flow.info.Staff;
import cn.com.galmetor.airport.flow.infomanager.FlightBigLugDetailManager;
import cn.com.galmetor.airport.flow.infomanager.FlightLuggageTaskManager;
import cn.com.galmetor.airport.info.WlLuggageSearchInfo;
import cn.com.galmetor.airport.info.WlQueryLuggageMsg;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.TxlServiceSearchLugListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.CookieStoreManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wl.orignalrequest.RequestInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class FlowBigLugDetailActivity extends SherlockActivity{
	private List<View> viewList;
	private PagerAdapter lugDetailAdapter;
	private ViewPager lugDetailPager;
	private ScrollTextView lunchNameText;
	private ScrollTextView acceptNameText;
	private ScrollTextView startNameText;
	private ScrollTextView endNameText;
	private Button acceptCommit_but;
	private Button startCommit_but;
	private Button endCommit_but;
	
	private View.OnClickListener acceptCommit_but_cl;
	private View.OnClickListener startCommit_but_cl;
	private View.OnClickListener endCommit_but_cl;
	
	/**
	 * Backing list for the pager. It starts empty, so getCount is 0 until display runs, and
	 * display replaces it with a copy of the task's details each time.
	 */
	private  List<FlightLuggageDetail> flightLuggageDetailList = new ArrayList<FlightLuggageDetail>();
	
	/**
	 * Job name from the "JOBNAME" extra; init uses it to decide whether the three commit buttons
	 * are shown.
	 */
	private String taskName;
	
	/**
	 * Flight id from the "FLIGHTID" extra; MyHandler uses it to ask the server again for the
	 * flight's task list.
	 */
	private String flightIdStr; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_flow_biglug_deal);
		
		// Published through GlobalVar so other code can post the result codes MyHandler handles;
		// onDestroy sets it back to null.
		GlobalVar.flowBigLugDealHandler = new MyHandler();
		
		taskName = this.getIntent().getStringExtra("JOBNAME");
		
		flightIdStr = this.getIntent().getStringExtra("FLIGHTID");
		
		// Create global configuration and initialize ImageLoader with this configuration
		initImageLoader(getApplicationContext());
		
		// The order matters: init finds the buttons that setListener's listeners and listenerEvent
		// rely on, and display runs last so it can hide buttons for stages already recorded.
		init();
		setListener();
		listenerEvent();
		display();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty; the up arrow is still
		// handled in onOptionsItemSelected.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the shared task and the image caches, so the next opening of this screen starts
		// from new data and downloads photos again.
		FlightBigLugDetailManager.getInstance().clear();
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
		GlobalVar.flowBigLugDealHandler = null;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		switch (item.getItemId()) {
	  		case android.R.id.home:
	  			//菜单返回
	  			finish();
	  			// Runs after finish so the screen slides out the same way as with the back key.
	  			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
	  			res = true;
	  			break;
			default:
				res = super.onOptionsItemSelected(item);
		}
		
		return res;
	}
	
	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// FlightDetailManager must already hold the flight detail here; a null detail makes this
		// line throw.
		String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		SpannableString msp = new SpannableString( "处理加超大" + "-" + flightNoTitle);
		// The whole title, the fixed prefix plus "-" plus the flight number, is colored white.
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		lugDetailPager = (ViewPager) findViewById(R.id.lugdetailPager);
		
		lunchNameText = (ScrollTextView) findViewById(R.id.lunchNameText);
		acceptNameText = (ScrollTextView) findViewById(R.id.acceptNameText);
		startNameText = (ScrollTextView) findViewById(R.id.startNameText);
		endNameText = (ScrollTextView) findViewById(R.id.endNameText);
		
		acceptCommit_but = (Button) findViewById(R.id.acceptCommit_but);
		startCommit_but = (Button) findViewById(R.id.startCommit_but);
		endCommit_but = (Button) findViewById(R.id.endCommit_but);
		
		// Any other job name leaves the buttons at their layout visibility.
		if("服务".equals(taskName)){
			acceptCommit_but.setVisibility(View.GONE);
			startCommit_but.setVisibility(View.GONE);
			endCommit_but.setVisibility(View.GONE);
		}else if("装卸".equals(taskName)){
			acceptCommit_but.setVisibility(View.VISIBLE);
			startCommit_but.setVisibility(View.VISIBLE);
			endCommit_but.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean res;
		switch(keyCode){
        case KeyEvent.KEYCODE_BACK:  //返回键			
        	//菜单返回
  			finish();
  			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
		// Back falls through into this case after finishing, so it is also reported as consumed;
		// home and menu are swallowed without any action.
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:  //菜单键
			res = true;
			break;
		default:
			res = false;
			break;
		}
		return res;
	}
	
	private void setListener(){
		 // Each listener reads the task when the button is clicked, not when it is created, so it
		 // uses whatever MyHandler last stored. With no task, a click does nothing. Accept also
		 // sends the staff id from the "CFG_STAFFID" config value; start and end send only the
		 // task id.
		 acceptCommit_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {				
				FlightLuggageTask flightLuggageTask = FlightBigLugDetailManager.getInstance().getFlightLuggageTask();
				if(flightLuggageTask != null){
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugReceive(flightLuggageTask.getId(), DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")), 1, FlowBigLugDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		
		startCommit_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FlightLuggageTask flightLuggageTask = FlightBigLugDetailManager.getInstance().getFlightLuggageTask();
				if(flightLuggageTask != null){
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugStart(flightLuggageTask.getId()), 1, FlowBigLugDetailActivity.this);
					sendTask.execute();
				}
			}
		};
		
		endCommit_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FlightLuggageTask flightLuggageTask = FlightBigLugDetailManager.getInstance().getFlightLuggageTask();
				if(flightLuggageTask != null){
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugEnd(flightLuggageTask.getId()), 1, FlowBigLugDetailActivity.this);
					sendTask.execute();
				}
			}
		};		
	}
	
	private void listenerEvent(){
		acceptCommit_but.setOnClickListener(acceptCommit_but_cl);
		startCommit_but.setOnClickListener(startCommit_but_cl);
		endCommit_but.setOnClickListener(endCommit_but_cl);
	}

	private void display(){
		// Called from onCreate and again from MyHandler on code 144. Buttons are only ever hidden
		// here, never shown again, so a stage once recorded keeps its button hidden while this
		// screen lives.
		FlightLuggageTask flightLuggageTask = FlightBigLugDetailManager.getInstance().getFlightLuggageTask();
		if(flightLuggageTask != null){
			if(flightLuggageTask.getReceiveTime() != null){
				acceptCommit_but.setVisibility(View.GONE);
			}
			
			if(flightLuggageTask.getStartTime() != null){
				startCommit_but.setVisibility(View.GONE);
			}
			
			if(flightLuggageTask.getEndTime() != null){
				endCommit_but.setVisibility(View.GONE);
			}
			
			// A null detail list becomes an empty list, which gives a pager with zero pages.
			if(flightLuggageTask.getFlightLuggageDetails() == null){
				flightLuggageDetailList = new ArrayList<FlightLuggageDetail>();
			}else{
				flightLuggageDetailList = new ArrayList<FlightLuggageDetail>(flightLuggageTask.getFlightLuggageDetails());
			}
			// A new adapter on each call makes the pager rebuild its pages from the freshly copied
			// list.
			lugDetailAdapter = new FlowBigLugDetailAdapter(this);
			lugDetailPager.setAdapter(lugDetailAdapter);
			
			
			Date launchTime = flightLuggageTask.getLaunchTime();
			Staff launchStaff = flightLuggageTask.getInitiatorStub();
			// The launch row is written only when both the time and the initiator are known; it
			// reads as the time, a space, the name, then the staff number in parentheses.
			if((launchTime != null) && (launchStaff != null)){
				lunchNameText.setText(String.valueOf(OperToolHelper.getInstance().getHHMMTimeFromDate(launchTime)) + " " + launchStaff.getName() + "(" + launchStaff.getStaffNo() +  ")");
			}
			
			Staff receiveStaff = flightLuggageTask.getReceiverStub();
			Date acceptTime = flightLuggageTask.getReceiveTime();
			Date startTime = flightLuggageTask.getStartTime();
			Date endTime = flightLuggageTask.getEndTime();
			// The accept, start and end rows all name the receiver, so nothing is written without
			// one. Rows are not cleared when a value is null, so text from an earlier display call
			// stays.
			if(receiveStaff != null){
				if(acceptTime != null){
					acceptNameText.setText(String.valueOf(OperToolHelper.getInstance().getHHMMTimeFromDate(acceptTime)) + " " + receiveStaff.getName() + "(" + receiveStaff.getStaffNo() +  ")");
				}
				if(startTime != null){
					startNameText.setText(String.valueOf(OperToolHelper.getInstance().getHHMMTimeFromDate(startTime)) + " " + receiveStaff.getName() + "(" + receiveStaff.getStaffNo() +  ")");
				}
				if(endTime != null){
					endNameText.setText(String.valueOf(OperToolHelper.getInstance().getHHMMTimeFromDate(endTime)) + " " + receiveStaff.getName() + "(" + receiveStaff.getStaffNo() +  ")");
				}
			}
		}
	}
	
	/**
	 * Reads the body line by line and appends "\n" after every line, the last one included. Any
	 * exception is swallowed and the text read so far is returned, so callers get "" on failure,
	 * never null.
	 */
	private String getDataStr(HttpResponse httpResponse) {
		BufferedReader in = null;
		StringBuffer sbreturn = new StringBuffer("");

		try {
			in = new BufferedReader(new InputStreamReader(httpResponse
					.getEntity().getContent()));
			String lineStr = "";
			while ((lineStr = in.readLine()) != null) {
				sbreturn.append(lineStr + "\n");
			}
			in.close();
			in = null;

		} catch (Exception e) {

		} finally {
			if (in != null) {
				try {
					in.close(); // 最后要关闭BufferedReader
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sbreturn.toString();
	}
	
	/**
	 * Blocking POST, so it must run off the UI thread; Android rejects network calls on the main
	 * thread. The connect timeout is 3 s and the read timeout 6 s. It returns the photo URL of the
	 * first luggage entry only when the reply's CODE is "1". Any other status or code, and any
	 * exception, gives null.
	 */
	private String getImageUrlByLugCode(RequestInfo m_requestInfo){
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),3000); //连接超时时间
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 6000);	
			HttpPost request = new HttpPost(m_requestInfo.getURI());
			Log.d("uuuuuu","uuuu"+m_requestInfo.getURI());
			StringEntity requesEntity = new StringEntity(m_requestInfo.getJsonRequest(), "utf-8");

			requesEntity.setContentEncoding("UTF-8");
			request.setHeader("Content-type", "application/json");

			request.setEntity(requesEntity);
			
			// Reuses the session cookies held by CookieStoreManager so the request belongs to the
			// logged-in session.
			if(CookieStoreManager.getInstance().getCookieStore() != null){
				httpClient.setCookieStore(CookieStoreManager.getInstance().getCookieStore());
			}
			
			HttpResponse httpResponse = httpClient.execute(request);
			
			// Saves the client's cookie store back, so later requests also send any cookies this
			// reply set.
			CookieStore mCookieStore = httpClient.getCookieStore();
            if (mCookieStore != null) {  
            	CookieStoreManager.getInstance().setCookieStore(httpClient.getCookieStore());
                for (int i = 0; i < mCookieStore.getCookies().size();i ++){
                	// only the cookie name is logged, never its value
                	Log.d("CookIsContent", "AAAAAA" + mCookieStore.getCookies().get(i).getName());
                	
                }
            }else{
            	Log.d("CookIsEm", "AAAAAA");
            }
            
			// A status other than 200 skips parsing and the method returns null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
			
				String strResult = getDataStr(httpResponse);
				Log.d("SUCESS", "请求服务器端成功"+strResult);
				
				// The string from getDataStr is never null, so this branch always runs: quoted
				// "null" values become empty strings, and the shared search list in
				// TxlServiceSearchLugListManager is emptied as a side effect.
				if(strResult != null){
					strResult = strResult.replace("\"null\"", "\"\"");
					//清空
					TxlServiceSearchLugListManager.getInstance().clear();
				}
				
				Gson gson = new Gson();
				
				// An empty body parses to null, which the check below turns into a null result.
				WlQueryLuggageMsg wlQueryLuggageMsg = gson.fromJson(strResult, WlQueryLuggageMsg.class);
				
				// A reply without a CODE value throws a NullPointerException here; the catch below
				// turns that into a null result.
				if((wlQueryLuggageMsg != null) && (wlQueryLuggageMsg.getQueryluggugemsg() != null) && (wlQueryLuggageMsg.getQueryluggugemsg().getCODE().equals("1"))){
					if((wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE() != null) && (wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA() != null) &&(wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA().size() > 0)){
						// Only the first match is used, even when the barcode query returns
						// several entries.
						WlLuggageSearchInfo wlLuggageSearchInfo = wlQueryLuggageMsg.getQueryluggugemsg().getMESSAGE().getLUGGUGEDATA().get(0);
						return wlLuggageSearchInfo.getSPHOTOURL();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Called from every onCreate. The configuration lowers the loader's thread priority, keeps one
	 * size per image in memory, names disk files by MD5 hash and caps the disk cache at 50 MiB.
	 * LIFO order loads the most recently requested image first, which favors the page the user has
	 * just scrolled to.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}
	
	/**
	 * Fades an image in over 500 ms only the first time its URI loads in this process. The list is
	 * static and synchronized, so it outlives this activity and grows by one entry for each
	 * distinct URI.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * Inner class, so it reads the outer flightLuggageDetailList directly; when display swaps the
	 * list, a new adapter is set.
	 */
	public class FlowBigLugDetailAdapter extends PagerAdapter
	{
		private DisplayImageOptions options;
		
		public FlowBigLugDetailAdapter (Context context)
		{
			// The loader shows a stub while loading, the empty image when the URI is null, which
			// is what a failed lookup gives, and the error image when loading fails. Corners are
			// rounded with radius 100.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(100))
			.build();
			
			mInflater = LayoutInflater.from(context);
		}
		
		private LayoutInflater mInflater;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		@Override
		public int getCount()
		{
			return flightLuggageDetailList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// Each page object is the page view itself, as returned by instantiateItem.
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView((View)object);
		}
		
		@Override
		public Object instantiateItem(View container, int position)
		{
			 // container is the pager, not a recycled page: each page is a new view, added to it
			 View convertView = null;
			 FlowBigLugDetailViewHolder holder;
			 
			 if (convertView == null)
			 {
				 holder = new FlowBigLugDetailViewHolder();
				 convertView = mInflater.inflate(R.layout.flow_biglugdetail_list, null);
				 holder.luggage_img = (ImageView) convertView.findViewById(R.id.luggage_img);
				 holder.pageNoText = (TextView) convertView.findViewById(R.id.pageNoText);
				 holder.luggageNoText = (ScrollTextView) convertView.findViewById(R.id.luggageNoText);
				 holder.boardNoText = (ScrollTextView) convertView.findViewById(R.id.boardNoText);
				 holder.passNameText = (ScrollTextView) convertView.findViewById(R.id.passNameText);
				
				 convertView.setTag(holder);
	         }
			 else 
			 {
		         holder = (FlowBigLugDetailViewHolder) convertView.getTag();
			 }
			 ((ViewPager) container).addView(convertView);
			 
			 // Guards against a position past the current list; such a page is added to the pager
			 // but left blank.
			 if(position < flightLuggageDetailList.size()){
			     final FlightLuggageDetail info = flightLuggageDetailList.get(position);
			     final ImageView luggageImg = holder.luggage_img;
			     //获取行李图像: the lookup is a network call, so it runs off the UI thread
			     new Thread(new Runnable() {
			    	 public void run() {
			    		 // The search sends only the barcode; the other query fields are null.
			    		 info.setLuggageImg(getImageUrlByLugCode(MsgSendContent.getInstance().sendServiceTxlSearch(null, null, info.getBarcode(), null)));
			    		 runOnUiThread(new Runnable() {
			    			 public void run() {
			    				 // Posted back to the UI thread because displaying the image
			    				 // touches the ImageView.
			    				 ImageLoader.getInstance().displayImage(info.getLuggageImg(), luggageImg, options, animateFirstListener);
			    			 }
			    		 });
			    	 }
			     }).start();
			     // The position is zero-based, so the first of 3 pages shows "当前页0/3".
			     holder.pageNoText.setText("当前页" + position + "/" + flightLuggageDetailList.size());
				 holder.luggageNoText.setText(info.getBarcode());
				 holder.boardNoText.setText(info.getBoardingNumber());
				 holder.passNameText.setText(info.getPassengerName());
				 
				 //点击查看大图
			     holder.luggage_img.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Opens the large-image screen with the stored URL; it is still unset or
						// null if the lookup has not finished or has failed.
						Intent intent = new Intent(FlowBigLugDetailActivity.this,StandardImageProgrammatic.class); 
						intent.putExtra("IMAGEURL", info.getLuggageImg());
						startActivity(intent);
					}
				});
			}
			 
            return convertView;
		}
	}
	
	/**
	 * Holds the views of one page; instantiateItem stores it as the page view's tag.
	 */
	public final class FlowBigLugDetailViewHolder{
		private ImageView luggage_img;
		public TextView pageNoText;
		public ScrollTextView luggageNoText;
		public ScrollTextView boardNoText;
		public ScrollTextView passNameText;
	}
	
	/**
	 * Created in onCreate on the main thread, so the default constructor binds it to the main
	 * looper and handleMessage can touch views.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            switch (msg.what) {
            	// Code 20 closes the screen with the same slide-out animation as the back key.
            	case 20:	
					finish();
					overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				break;
            	case 144:
            		// Code 144 reloads the task by its id from FlightLuggageTaskManager and
            		// redraws. If that manager has no such task, null is stored, display does
            		// nothing, and the commit buttons stop acting until another task is set.
            		FlightLuggageTask flightLuggageTask = FlightLuggageTaskManager.getInstance().getFlightLuggageTaskById(FlightBigLugDetailManager.getInstance().getFlightLuggageTask().getId());
            		FlightBigLugDetailManager.getInstance().setFlightLuggageTask(flightLuggageTask);
            		display();
            		break;
            	case 145:
            		Boolean.valueOf((String) msg.obj).booleanValue();
					// Code 145 asks the server again for the flight's big-luggage tasks, using the
					// flight id from the intent.
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugQuery(flightIdStr), 1, FlowBigLugDetailActivity.this);
					sendTask.execute();
            		break;
            	case 146:
            		// Code 146 sends the same query; falling through into default only reaches its
            		// break.
            		HTTPSendTask sendTaskStartEnd = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugQuery(flightIdStr), 1, FlowBigLugDetailActivity.this);
            		sendTaskStartEnd.execute();
            	default:
            		break;
            }
        }
    }
}
