/*
 * Shows the cargo handover list for one flight as an expandable list, with cargo grouped under a
 * key and four tabs that each load a different server query. A tab change or refresh sends a
 * request through HTTPSendTask. The list is then redrawn from NewAFlightCargoHandoverMapManager,
 * either when a message reaches the handler stored in GlobalVar or at start-up. The adapter, the
 * tab handlers and the action button all share the current tab number, the set of picked cargo ids
 * and the set of ticked group keys. The action button sends the picked ids as JSON to the server
 * call that matches the current tab. Tapping a cargo row opens a read-only detail dialog.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlNewACargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewAFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewAFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewFlowACHCargoHandActivity extends SherlockActivity {
	
	/**
	 * Values read from the launching intent in onCreate. The flight id is passed to every server
	 * request this screen builds.
	 */
	private String flowNameStr;
	private String isOffInStr;
	private String flightIdStr;
	
	private CheckBox  selectAll_cboxbut;
	private RadioGroup concern_cargoprogress_select;
	private RadioButton waitHand_but;
	private RadioButton waitStart_but;
	private RadioButton waitRecive_but;
	private RadioButton other_but;
	
	private Button handover_but;
	private Button refresh_but;
	private ExpandableListView  cargoListView;
	
	private View.OnClickListener selectAll_cboxbut_cl;
	private RadioGroup.OnCheckedChangeListener concern_cargoprogress_select_Listener;
	private View.OnClickListener handover_but_cl;
	private View.OnClickListener refresh_but_cl;
	
	/**
	 * Holds a CargoAdapter, which reads wlNewCargoTrailerKeyList directly at each call, so it sees
	 * any new list assigned to that field.
	 */
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	
	/**
	 * The groups now on screen, each with its cargo children. It is replaced as a whole each time
	 * the list is redrawn from the manager.
	 */
	List<WlNewACargoHandTrailerKey> wlNewCargoTrailerKeyList;
	/**
	 * Keys of the groups that are expanded. Group views are recycled, so getGroupView reapplies
	 * the expand state from this set each time it binds a group.
	 */
	private Set<String> cargoExpandSet = new HashSet<String>();
	
	private int concern_cargoprogressstate = 0;//0 表示待交接  1：表示准备开始  2：表示待接收  3：表示其他（包括完成）
	private boolean isExpandedTotelFlag = true;//当切换列表到当前页面的时候，会执行
	/**
	 * Ids of the cargo picked for the next action. The action button serializes this set and sends
	 * it. The child check images are drawn from it.
	 */
	private Set<Long> readyToStartCargoIdSet = new HashSet<Long>();
	/**
	 * Keys of the groups whose own check box shows as ticked. Ticking a group adds its children to
	 * readyToStartCargoIdSet, and unticking it removes them.
	 */
	private Set<String> readyToStartCargoParentKeySet = new HashSet<String>();
	/**
	 * Cargo shown by dialog 41. It starts as an empty object, so the dialog's null check passes
	 * even before any row has been tapped.
	 */
	private WlNewAFlightCargoHandover wlNewAFlightCargoHandoverToUpdate = new WlNewAFlightCargoHandover();

	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
    	this.setTheme(R.style.Theme_Sherlock);//这句话必须加在 super.onCreate(savedInstanceState);之前
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_newflowcargo_handoverlist);
        // Registers the handler where other code can reach it, so results and commands can be
        // posted to this screen while it exists; onDestroy clears it again.
        GlobalVar.newFlowACHCargoHandoverHandler = new MyHandler(); 
 
        
        flowNameStr=this.getIntent().getStringExtra("FLOWNAME");
        flightIdStr=this.getIntent().getStringExtra("FLIGHTID");
        isOffInStr=this.getIntent().getStringExtra("ISOFFIN");
        
        
        // init must run first because it finds the views. setListener only builds the listener
        // objects and listenerEvent attaches them, so swapping those two would attach null
        // listeners.
        init();
        setListener();
        listenerEvent();
        
        // The first draw uses whatever the manager already holds; no query is sent here. Tab 0 is
        // the starting state of concern_cargoprogressstate.
        displayAFlightCargoHandoverList();
    }
     
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
        // Returns true without adding items, so the bar shows only the up arrow and the title.
        return true;  
    } 
 
   @Override
   protected void onDestroy(){
	   super.onDestroy();
	   // Clearing the shared handler reference stops later messages from reaching an activity that
	   // has been destroyed.
	   GlobalVar.newFlowACHCargoHandoverHandler = null;
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       boolean ret = true;  
       switch (item.getItemId()) {  
       
       // The up arrow closes the screen with the same slide animation as the BACK key in
       // onKeyDown.
       case android.R.id.home:  
       	this.finish();
       	this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
       	ret = true;
           break;
       default:  
           ret = super.onOptionsItemSelected(item);  
           break;  
       }  
       return ret;  
   }
    /**
     * 描述：初始化actionbar
     *
     * @return no return
     */
    private void init(){
 
   	
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
    	String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
    	// Any value other than "A" or "D", including null, keeps the default label, which is the
    	// same as the one for "A".
    	String isOffInCn="进港";
    	if("A".equals(isOffInStr))isOffInCn="进港";
    	else if("D".equals(isOffInStr))isOffInCn="出港";
		// For example flowName "F", isOffIn "D" and flight number "AB123" give the title "F
		// 出港AB123". A white span covers the whole text.
		SpannableString msp = new SpannableString(flowNameStr+" "+isOffInCn+flightNoTitle);
		
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);     
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		
		selectAll_cboxbut= (CheckBox) (findViewById(R.id.selectall_cboxbut));
		concern_cargoprogress_select= (RadioGroup) (findViewById(R.id.concern_cargoprogress_select));
		waitHand_but= (RadioButton) (findViewById(R.id.waitHand_but));
		waitStart_but= (RadioButton) (findViewById(R.id.waitStart_but));
		waitRecive_but= (RadioButton) (findViewById(R.id.waitRecive_but));
		other_but= (RadioButton) (findViewById(R.id.other_but));
		
		handover_but= (Button) (findViewById(R.id.handover_but));
		refresh_but= (Button) (findViewById(R.id.refresh_but));
		
		wlNewCargoTrailerKeyList = new ArrayList<WlNewACargoHandTrailerKey>();
		
		 
	    cargoListView = (ExpandableListView)this.findViewById(R.id.cargoList);	  
	    // The adapter is set once here; later data changes reach the list through
	    // notifyDataSetChanged.
	    wlNewCargoTrailerKeyAdapter = new CargoAdapter(NewFlowACHCargoHandActivity.this);
	    cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
    }
    
    @Override   
    public boolean onKeyDown(int keyCode, KeyEvent event)    
    {    
        // HOME and MENU are consumed. BACK closes the screen and then falls through to MENU's
        // return true. Every other key returns false without calling super.
        switch(keyCode)    
        {
        case KeyEvent.KEYCODE_HOME:
        	return true;//禁用手机的HOME
        case KeyEvent.KEYCODE_BACK: 
        	this.finish();
        	this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
        case KeyEvent.KEYCODE_MENU: 
            return true;    
        }    
        return false;    
    }   
    
    /**
     * 渲染界面 根据NewAFlightCargoHandoverMapManager中的数据刷新列表
     */
    private void displayAFlightCargoHandoverList(){
    	
    		// The result comes straight from the manager. If it is null, nothing below runs and
    		// the adapter is not notified.
    		wlNewCargoTrailerKeyList = NewAFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
    		
    		if(wlNewCargoTrailerKeyList!=null){
    			
    			
    			// In tab 3 no cargo is picked and the group keys are left alone; only the optional
    			// staff filter applies.
    			if(concern_cargoprogressstate==3){//当是要显示 其他的时候  应该过滤数据 只显示关注的！！！！
    				if(selectAll_cboxbut.isChecked()){//只显示本人的数据
    					Iterator<WlNewACargoHandTrailerKey> itorPar = wlNewCargoTrailerKeyList.iterator();
    					while(itorPar.hasNext()){
    						WlNewACargoHandTrailerKey  parentElem = itorPar.next();
    						List<WlNewAFlightCargoHandover> list = parentElem.getWlNewAFlightCargoHandoverList();
    						if(list!=null){
    							// Drops each cargo whose driver staff id differs from the
    							// configured CFG_STAFFID. A group whose list ends up empty is then
    							// removed as well, while a group with a null list is kept.
    							Iterator<WlNewAFlightCargoHandover> itor = list.iterator();
	    						while(itor.hasNext()){
	    							WlNewAFlightCargoHandover wlNewAFlightCargoHandover = itor.next();
	    							if(!Long.valueOf(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")).equals(wlNewAFlightCargoHandover.getDriverStaffId())){
	    								itor.remove();
	    							}
	    						}
	    						//删除一个货物之后 判断list大小 是否 变为0 ，如果是，就不显示这个提单，既然提单下面的子货物都不显示了，留着有什么用呢？
	    						if(list==null || list.size()==0)itorPar.remove();
    						}
    					}
    				}
    			}
    			else{
		    	
	    			//设置提单
	    			int parentPos =0;
	    			// In tabs 0 to 2 every loaded cargo whose step is not yet done starts out picked. The id set is rebuilt
	    			// from the new list and every group key is added. The key set is only ever
	    			// added to here, so it is emptied only by unticking the box.
	    			readyToStartCargoIdSet.clear();
	    			for(WlNewACargoHandTrailerKey parentElem: wlNewCargoTrailerKeyList){
						List<WlNewAFlightCargoHandover> list = parentElem.getWlNewAFlightCargoHandoverList();
						if(list!=null){
							for(WlNewAFlightCargoHandover childElem: list){
		    					if(!isStepDone(childElem))readyToStartCargoIdSet.add(childElem.getId());
		    				}
						}
	    				
		    			readyToStartCargoParentKeySet.add(parentElem.getKey());
		    			parentPos++;
	    			}
	    		}
	    		if(isExpandedTotelFlag){//每次重新显示数据的时候，都要重新默认展开所有
					for(WlNewACargoHandTrailerKey wlNewACargoHandTrailerKey:wlNewCargoTrailerKeyList){
						cargoExpandSet.add(wlNewACargoHandTrailerKey.getKey());//加入默认展开的集合，在getGroupView的时候会刷新
					}
				}
	    		// Needed because the field now points at a new list and the picked sets may have
	    		// changed, even when the expand flag was already off.
	    		wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
	    		// After the first draw following a tab change, later redraws keep the user's
	    		// expand and collapse choices. Groups whose keys were never added to
	    		// cargoExpandSet stay collapsed.
	    		isExpandedTotelFlag=false;
	    	}
    	
    	
	}
    
    
	private boolean isStepDone(WlNewAFlightCargoHandover c){
		// Chooses the time of the step that the current tab acts on. Tab 0 checks the driver end
		// time, tab 1 the start time and tab 2 the receive time. Tab 3 gets null, so it counts as
		// not done.
		Object t = concern_cargoprogressstate==0?c.getDriverEndTime():concern_cargoprogressstate==1?c.getDriverStartTime():concern_cargoprogressstate==2?c.getDriverReceiveTime():null;
		// A null or empty time means the step is still open. For example, in tab 1 a cargo whose
		// start time is "" can be picked.
		return t!=null && !"".equals(t);
	}
    
	private void setListener(){
		selectAll_cboxbut_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// In tab 3 the box is the own-data filter, so a click fetches the list again. It
				// also resets the expand state so every group opens once the new data is drawn.
				if(concern_cargoprogressstate==3){
					isExpandedTotelFlag = true;
					cargoExpandSet.clear();//这个是为了重新显示的时候展开全部 
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoOtherCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
				}
				else{
					// Ticking adds to the current picks without clearing them first, so cargo
					// picked one by one stays picked. It adds every group key, even a group whose
					// children are all done.
					if(selectAll_cboxbut.isChecked()){//全选
			    		wlNewCargoTrailerKeyList = NewAFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
			    		if(wlNewCargoTrailerKeyList!=null){
			    			int parentPos =0;
			    			for(WlNewACargoHandTrailerKey parentElem: wlNewCargoTrailerKeyList){
								List<WlNewAFlightCargoHandover> list=parentElem.getWlNewAFlightCargoHandoverList();
								if(list!=null){
				    				for(WlNewAFlightCargoHandover childElem: list){
				    					if(!isStepDone(childElem))readyToStartCargoIdSet.add(childElem.getId());
				    				}
								}
			    				readyToStartCargoParentKeySet.add(parentElem.getKey());
			    				parentPos++;
			    			}
			    		}
					}
					else{//全消
						// Unticking clears both sets, which turns every group and child check off
						// on the next bind.
						readyToStartCargoParentKeySet.clear();
						readyToStartCargoIdSet.clear();
					}
				}
				// The check images come only from the two sets, so without this call the visible
				// boxes would not change.
				wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();//必须刷新界面！！！！
			}
		};
		
		concern_cargoprogress_select_Listener = new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Switching tab resets the expand state, clears the picks and ticks the box again.
				// Setting the box this way does not run its click listener, so no extra query or
				// select-all runs here. The picks are rebuilt once displayAFlightCargoHandoverList
				// runs with the new list. The group key set is not cleared here.
				isExpandedTotelFlag = true;
				cargoExpandSet.clear();//这个是为了当从 代处理切到其他的时候重新显示的时候展开全部  
				readyToStartCargoIdSet.clear();
				selectAll_cboxbut.setChecked(true);
				 
				// Each tab branch sets the tab number, the action button label and visibility, and
				// the box label, then sends that tab's query. The return ends the handler after
				// the request is sent.
				if(i==waitHand_but.getId()){//待交接
					concern_cargoprogressstate=0;
					handover_but.setText("交接");
					handover_but.setVisibility(View.VISIBLE);
					
					selectAll_cboxbut.setText("全选");
					
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverInProgressCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(i==waitStart_but.getId()){//准备开始
					concern_cargoprogressstate=1;
					handover_but.setText("开始");
					handover_but.setVisibility(View.VISIBLE);
					
					selectAll_cboxbut.setText("全选");
					
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNotStartCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(i==waitRecive_but.getId()){//待接收
					concern_cargoprogressstate=2;
					handover_but.setText("接单");
					handover_but.setVisibility(View.VISIBLE);
					
					selectAll_cboxbut.setText("全选");
					
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNoReceivedCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(i==other_but.getId()){//其他（包括完成）
					concern_cargoprogressstate=3;
					
					selectAll_cboxbut.setText("仅看本人的数据");
					
					// Tab 3 has no action, so the button is hidden and handover_but_cl has no
					// branch for state 3.
					handover_but.setVisibility(View.GONE);
					
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoOtherCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
			}
		};
		
		handover_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Each of the three branches shows a toast and sends nothing when no cargo is
				// picked; otherwise it sends the pick set to that tab's server call.
				if(concern_cargoprogressstate==0){
					if(readyToStartCargoIdSet==null || readyToStartCargoIdSet.size()==0){
						Toast.makeText(NewFlowACHCargoHandActivity.this.getApplicationContext(), "请选择要交接的货物", Toast.LENGTH_SHORT).show();
					}else{
						// Gson writes the Set<Long> as a JSON array, for example ids 12 and 15
						// become "[12,15]" or "[15,12]"; HashSet keeps no order.
						Type listType2 = new TypeToken<Set<Long>>() {}.getType();
						Gson gson = new Gson();
						String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType2);
						
						// The picks are not cleared here; they are rebuilt when the list is
						// redrawn from new data.
						HTTPSendTask task = new HTTPSendTask(
								MsgSendContent.getInstance().sendNewIncargoDriverHandover(flightIdStr,haveInputCodeStr),
								1, NewFlowACHCargoHandActivity.this);
						task.execute();
					}
					
				}else if(concern_cargoprogressstate==1){
					
					if(readyToStartCargoIdSet==null || readyToStartCargoIdSet.size()==0){
						Toast.makeText(NewFlowACHCargoHandActivity.this.getApplicationContext(), "请选择要开始的货物", Toast.LENGTH_SHORT).show();
					}else{
						Type listType2 = new TypeToken<Set<Long>>() {}.getType();
						Gson gson = new Gson();
						String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType2);
						
						HTTPSendTask task = new HTTPSendTask(
								MsgSendContent.getInstance().sendNewIncargoDriverStart(flightIdStr,haveInputCodeStr),
								1, NewFlowACHCargoHandActivity.this);
						task.execute();
					}
					
				}else if(concern_cargoprogressstate==2){
					
					if(readyToStartCargoIdSet==null || readyToStartCargoIdSet.size()==0){
						Toast.makeText(NewFlowACHCargoHandActivity.this.getApplicationContext(), "请选择要接单的货物", Toast.LENGTH_SHORT).show();
					}else{
						Type listType2 = new TypeToken<Set<Long>>() {}.getType();
						Gson gson = new Gson();
						String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet, listType2);
						
						HTTPSendTask task = new HTTPSendTask(
								MsgSendContent.getInstance().sendNewIncargoDriverReceive(flightIdStr,haveInputCodeStr),
								1, NewFlowACHCargoHandActivity.this);
						task.execute();
					}
					
				}
			}
		};
		
		//刷新按钮的事件
		refresh_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Sends the same query as the current tab. Unlike a tab change, it keeps the
				// expand state and the picks until the list is redrawn.
				if(concern_cargoprogressstate==0){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverInProgressCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(concern_cargoprogressstate==1){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNotStartCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(concern_cargoprogressstate==2){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNoReceivedCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				else if(concern_cargoprogressstate==3){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoOtherCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
			        return;
				}
				
			}
		};
		
	}
     
     
	private void listenerEvent(){
		// Only click listeners are attached to the box; the radio group reports changes through
		// its own listener.
		selectAll_cboxbut.setOnClickListener(selectAll_cboxbut_cl);
		concern_cargoprogress_select.setOnCheckedChangeListener(concern_cargoprogress_select_Listener);
		handover_but.setOnClickListener(handover_but_cl);
		refresh_but.setOnClickListener(refresh_but_cl);
		
		
	}

		
    @Override
    protected Dialog onCreateDialog(int id,Bundle b) { 
    	
    	Dialog dialog = null;
    	// Copied into a final local so the button and key listeners can pass it to removeDialog.
    	final int  dialogid = id;
    	WindowManager.LayoutParams params = null;
    	View view = null;
    	DecimalFormat df = null;
    	
    	
		switch (id) {
		
		
		// Builds a dialog with a code field and a list; both the OK and Cancel buttons only close
		// it.
		case 42:
			//对话框
			dialog = new Dialog(this,R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			LayoutInflater addcargodetail_inflater = LayoutInflater.from(this);
			view = addcargodetail_inflater.inflate(R.layout.newflow_addcargodetail_dlg, null);
			EditText text =(EditText) view.findViewById(R.id.goodCode_edit);
			ListView view1 =(ListView) view.findViewById(R.id.cargoList);
			Button addcargodetail_ok_but = (Button) view.findViewById(R.id.ok_but);
			Button addcargodetail_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			
			
			addcargodetail_ok_but.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View v) {//退出
					// removeDialog drops the cached dialog, so the next showDialog with this id
					// builds it again from scratch.
					removeDialog(dialogid);
				}
			});
			
			addcargodetail_cancel_but.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View v) {//退出
					removeDialog(dialogid);
				}
			});
			dialog.setContentView(view);
			
			Display addCargoDetailDisplay = getWindowManager().getDefaultDisplay();  
			// Size depends on display width: up to 500 gives 440x440, up to 800 gives 600x600 and
			// up to 1100 gives 850x850. A wider display keeps the window's default size. For
			// example, a 720-wide display gets 600x600.
			if(addCargoDetailDisplay.getWidth()<=500){
				params.width=440;
				params.height=440;
			}else if(addCargoDetailDisplay.getWidth()<=800){
				params.width=600;
				params.height=600;  
			}else if(addCargoDetailDisplay.getWidth()<=1100){
				params.width=850;
				params.height=850;  
			}
			dialog.getWindow().setAttributes(params);
	
			break;
			
		// Read-only detail of wlNewAFlightCargoHandoverToUpdate. Delete, OK and scan are hidden
		// and the fields are made unclickable, so Cancel or BACK are the only ways out.
		case 41:
			//对话框
			dialog = new Dialog(this,R.style.popDialog);
			params = dialog.getWindow().getAttributes();
			
			LayoutInflater inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.newflow_addgood_dlg, null);
			Button addgood_delete_but =(Button) view.findViewById(R.id.delete_but);
			addgood_delete_but.setVisibility(View.GONE);
			Button addgood_ok_but = (Button) view.findViewById(R.id.ok_but);
			addgood_ok_but.setVisibility(View.GONE);
			
			Button addgood_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			TextView addgood_title = (TextView) view.findViewById(R.id.addgood_title);
			
			final EditText goodType_content = (EditText) view.findViewById(R.id.goodType_content);
			goodType_content.setEnabled(false);
			final EditText uldType_content = (EditText) view.findViewById(R.id.uldType_content);
			uldType_content.setClickable(false);
			final EditText goodCode_edit = (EditText) view.findViewById(R.id.goodCode_edit);
			goodCode_edit.setClickable(false);
			final EditText goodAirway_edit = (EditText) view.findViewById(R.id.goodAirway_edit);
			goodAirway_edit.setClickable(false);
			final EditText goodWeight_edit = (EditText) view.findViewById(R.id.goodWeight_edit);
			goodWeight_edit.setClickable(false);
			final EditText mailWeight_edit = (EditText) view.findViewById(R.id.mailWeight_edit);
			mailWeight_edit.setClickable(false);
			final EditText goodCount_edit = (EditText) view.findViewById(R.id.goodCount_edit);
			goodCount_edit.setClickable(false);
			final EditText volume_edit = (EditText) view.findViewById(R.id.volume_edit);
			volume_edit.setClickable(false);
			final TextView terminalStation_text=(TextView) view.findViewById(R.id.terminalStation_text);
			terminalStation_text.setText("始发航站");
			final EditText terminalStation_edit = (EditText) view.findViewById(R.id.terminalStation_edit);
			terminalStation_edit.setClickable(false);
			final EditText class_edit = (EditText) view.findViewById(R.id.class_edit);
			class_edit.setClickable(false);
			final Spinner priority_spinner=(Spinner) view.findViewById(R.id.priority_spinner);
			priority_spinner.setEnabled(false);
			final EditText remark_edit = (EditText) view.findViewById(R.id.remark_edit);
			remark_edit.setClickable(false);
			final EditText specialcode1_edit = (EditText) view.findViewById(R.id.specialcode1_edit);
			specialcode1_edit.setClickable(false);
			final EditText specialcode2_edit = (EditText) view.findViewById(R.id.specialcode2_edit);
			specialcode2_edit.setClickable(false);
			final EditText specialcode3_edit = (EditText) view.findViewById(R.id.specialcode3_edit);
			specialcode3_edit.setClickable(false);
			final EditText specialcode4_edit = (EditText) view.findViewById(R.id.specialcode4_edit);
			specialcode4_edit.setClickable(false);
			final EditText specialcode5_edit = (EditText) view.findViewById(R.id.specialcode5_edit);
			specialcode5_edit.setClickable(false);
			final EditText specialCount_edit = (EditText) view.findViewById(R.id.specialCount_edit);
			specialCount_edit.setClickable(false);
			final EditText specialWeight_edit = (EditText) view.findViewById(R.id.specialWeight_edit); 
			specialWeight_edit.setClickable(false);
			
			final RadioGroup goodagreeset_rg = (RadioGroup) view.findViewById(R.id.agreeset_rg);
	    	goodagreeset_rg.setEnabled(false);
	    	final RadioButton goodradioPlate_but = (RadioButton) view.findViewById(R.id.radioPlate_but);
	    	goodradioPlate_but.setClickable(false);
			final RadioButton goodradioBox_but = (RadioButton) view.findViewById(R.id.radioBox_but);
			goodradioBox_but.setClickable(false);
			final RadioButton goodradioBase_but = (RadioButton) view.findViewById(R.id.radioBase_but);
			goodradioBase_but.setClickable(false);
			final EditText plateCode_edit = (EditText) view.findViewById(R.id.plateCode_edit);
			plateCode_edit.setClickable(false);
			ImageButton goodcodeScan_but = (ImageButton) view.findViewById(R.id.codeScan_but);
			goodcodeScan_but.setVisibility(View.GONE);
			
			final TextView datafrom_text=(TextView) view.findViewById(R.id.datafrom_text);
			final TextView createTime_text=(TextView) view.findViewById(R.id.createTime_text);
			final TextView handLauncher_text=(TextView) view.findViewById(R.id.handLauncher_text);
			final TextView launchTime_text=(TextView) view.findViewById(R.id.launchTime_text);
			final TextView carryDriver_text=(TextView) view.findViewById(R.id.carryDriver_text);
			final TextView reciveTime_text=(TextView) view.findViewById(R.id.reciveTime_text);
			final TextView carryStartTime_text=(TextView) view.findViewById(R.id.carryStartTime_text);
			final TextView carryEndTime_text=(TextView) view.findViewById(R.id.carryEndTime_text);
			
			
			// The fields are filled from the cargo object each time this dialog is built, which is
			// why every close path calls removeDialog.
			if(wlNewAFlightCargoHandoverToUpdate!=null){
				addgood_title.setText("查看明细");
				goodType_content.setText(wlNewAFlightCargoHandoverToUpdate.getCargoType());
				uldType_content.setText(wlNewAFlightCargoHandoverToUpdate.getUldType());
				goodCode_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCargoNo());
				goodAirway_edit.setText(wlNewAFlightCargoHandoverToUpdate.getAirline());
				// Decimal values show two places, for example a weight of 12.5 reads "12.50"; a
				// null value shows an empty field.
				df = new DecimalFormat("0.00");  
				
				goodWeight_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCargoWeight()==null?"":df.format(wlNewAFlightCargoHandoverToUpdate.getCargoWeight()));
				mailWeight_edit.setText(wlNewAFlightCargoHandoverToUpdate.getMailWeight()==null?"":df.format(wlNewAFlightCargoHandoverToUpdate.getMailWeight()));
				goodCount_edit.setText(wlNewAFlightCargoHandoverToUpdate.getPieces()==null?"":""+wlNewAFlightCargoHandoverToUpdate.getPieces());
				volume_edit.setText(wlNewAFlightCargoHandoverToUpdate.getGrossVolume()==null?"":df.format(wlNewAFlightCargoHandoverToUpdate.getGrossVolume()));
				
				terminalStation_edit.setText(wlNewAFlightCargoHandoverToUpdate.getDepartureAirport());
				
				class_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCabin());
				String priorityStr = wlNewAFlightCargoHandoverToUpdate.getPriority();
				// Priority "1" to "4" maps to spinner position 0 to 3, for example "2" selects
				// position 1. Integer.valueOf throws on text that is not a number.
				if(priorityStr!=null)priority_spinner.setSelection(Integer.valueOf(priorityStr)-1);
				
				remark_edit.setText(wlNewAFlightCargoHandoverToUpdate.getCargoRemark());
				specialcode1_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode1());
				specialcode2_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode2());
				specialcode3_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode3());
				specialcode4_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode4());
				specialcode5_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoCode5());
				specialCount_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoPieces()==null?"":""+wlNewAFlightCargoHandoverToUpdate.getSpecialCargoPieces());
				specialWeight_edit.setText(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoWeight()==null?"":df.format(wlNewAFlightCargoHandoverToUpdate.getSpecialCargoWeight()));
				
				// "B", "X" and "D" each check one of the three trailer radio buttons; any other
				// value leaves all three unchecked.
				String trailerType = wlNewAFlightCargoHandoverToUpdate.getTrailerType();
				if("B".equals(trailerType)){
					goodradioPlate_but.setChecked(true);
				}else if("X".equals(trailerType)){
					goodradioBox_but.setChecked(true);
				}else if("D".equals(trailerType)){
					goodradioBase_but.setChecked(true);
				}
				plateCode_edit.setText(wlNewAFlightCargoHandoverToUpdate.getTrailerCode());
				
				
				datafrom_text.setText(wlNewAFlightCargoHandoverToUpdate.getDataSource());
				createTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getCreatedTime());
				handLauncher_text.setText(wlNewAFlightCargoHandoverToUpdate.getStartorName());
				launchTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getStartTime());
				carryDriver_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverName());
				reciveTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverReceiveTime());
				carryStartTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverStartTime());
				carryEndTime_text.setText(wlNewAFlightCargoHandoverToUpdate.getDriverEndTime());
				
			}
			
			
			addgood_cancel_but.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View v) {//退出
					removeDialog(dialogid);
				}
			});
			dialog.setContentView(view);
			
	
			
			// Same width bands as dialog 42 but taller: 440x740, 600x1000 and 850x1450; wider
			// displays keep the default size.
			Display gooddisplaySystime = getWindowManager().getDefaultDisplay();  
			if(gooddisplaySystime.getWidth()<=500){
				params.width=440;
				params.height=740;
			}else if(gooddisplaySystime.getWidth()<=800){
				params.width=600;
				params.height=1000;  
			}else if(gooddisplaySystime.getWidth()<=1100){
				params.width=850;
				params.height=1450;  
			}
			dialog.getWindow().setAttributes(params);
			break;
			
		default:  
            dialog = null;  
            break; 
		}
		//拦截对话框中的按键，BACK键关闭对话框
		
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode,  
                    KeyEvent event) {  

                // The same key rules apply to both dialogs. BACK removes the dialog so it is
                // rebuilt next time, and HOME, STAR, CALL, SYM and MENU are consumed. Other keys
                // return false and pass on.
                switch(keyCode)    
                {
                case KeyEvent.KEYCODE_HOME:
                	return true;//禁用手机的HOME
                case KeyEvent.KEYCODE_BACK:
                	removeDialog(dialogid);
                	return true;
                case KeyEvent.KEYCODE_STAR:
                	return true;
                case KeyEvent.KEYCODE_CALL: 
                return true;  
                case KeyEvent.KEYCODE_SYM: 
                	return true;
                case KeyEvent.KEYCODE_MENU:
                	return true;  
                }    
                return false;    
                
            }  
        }); 
        //设置点击空白区域不能点击取消 
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();
        return dialog;
	}
    
    
    /**
     * Reads wlNewCargoTrailerKeyList on each call and draws the check images from the shared pick
     * sets. Group and child ids are plain positions, and hasStableIds is false.
     */
    class CargoAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mInflater;
        public CargoAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Group position picks the key group and child position indexes into that group's
            // cargo list.
            return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList().get(childPosition);
        }
        @Override
        public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
        	// ViewHolder pattern: a recycled row keeps its holder in the tag, so the lookups run
        	// only when a row is first inflated.
        	final CargoChildHolder holder;
            if (convertView == null) {
            	holder = new CargoChildHolder();
                convertView = mInflater.inflate(R.layout.newflow_cargo_sublist, null);
                holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
 
                // 设置布局的标识
                holder.goodCode_content=((ScrollTextView) convertView.findViewById(R.id.goodCode_content));
 
              
                holder.uld_content=((ScrollTextView) convertView.findViewById(R.id.uld_content));
                 
                holder.weight_content=((ScrollTextView) convertView.findViewById(R.id.weight_content));
                
                holder.volumn_content=((ScrollTextView) convertView.findViewById(R.id.volumn_content));

                holder.loadDescript_content=((ScrollTextView) convertView.findViewById(R.id.loadDescript_content));

 
                convertView.setTag(holder);// 绑定ViewHolder对象
            }
            else {
                // 取出ViewHolder对象
                holder = (CargoChildHolder) convertView.getTag();
            }
			// Odd positions get the single selector and even positions the double one, so stripes
			// restart at position 0 in each group.
			if (childPosition%2 == 1){
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			}else if(childPosition%2 == 0){
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
            // 设置布局中的数据显示
 
            final WlNewAFlightCargoHandover wlNewAFlightCargoHandover = wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList().get(childPosition);
            holder.goodCode_content.setText(wlNewAFlightCargoHandover.getCargoNo());
           
            holder.uld_content.setText(wlNewAFlightCargoHandover.getUldType());
            
            String cargoWeightStr = "--";
            // Weights are cut to whole numbers and joined as cargo/mail/gross, with "--" for a
            // null value. For example 12.7, null and 30.2 show "12/--/30".
            if(wlNewAFlightCargoHandover.getCargoWeight()!=null)cargoWeightStr=""+wlNewAFlightCargoHandover.getCargoWeight().intValue();
            String mailWeightStr = "--";
            if(wlNewAFlightCargoHandover.getMailWeight()!=null)mailWeightStr=""+wlNewAFlightCargoHandover.getMailWeight().intValue();
            String grossWeightStr = "--";
            if(wlNewAFlightCargoHandover.getGrossWeight()!=null)grossWeightStr=""+wlNewAFlightCargoHandover.getGrossWeight().intValue();
            holder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
            
            // Volume is also cut to a whole number, but a null shows a single "-".
            holder.volumn_content.setText(wlNewAFlightCargoHandover.getGrossVolume()==null?"-":"" + wlNewAFlightCargoHandover.getGrossVolume().intValue());

            // Codes "1" to "4" gain their labels. Any other value is shown as it stands, and null
            // becomes "--", so "2" with no remark reads "2.后装|--".
            String priorityStr = wlNewAFlightCargoHandover.getPriority();
            if("1".equals(priorityStr))priorityStr="1.先装";
            else if("2".equals(priorityStr))priorityStr="2.后装";
            else if("3".equals(priorityStr))priorityStr="3.实配";
            else if("4".equals(priorityStr))priorityStr="4.预拉"; 
            holder.loadDescript_content.setText((priorityStr==null?"--":priorityStr)+"|"+(wlNewAFlightCargoHandover.getCargoRemark()==null?"--":wlNewAFlightCargoHandover.getCargoRemark()));

            // Sets the picked or unpicked image first; tab 3 then overwrites it with a progress
            // colour.
            if(readyToStartCargoIdSet.contains(wlNewAFlightCargoHandover.getId())){
				holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}else{
				holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
            
            
            // In tab 3 the image shows the furthest step reached, checked from the last step back.
            // An end time gives colour 5, then start time 4, receive time 3, a startor id 2, and
            // otherwise colour 1. Unlike isStepDone, these checks treat an empty string as set.
            if(concern_cargoprogressstate==3){
            	holder.item_check.setEnabled(false);
	            if(wlNewAFlightCargoHandover.getDriverEndTime()!=null){
	            	holder.item_check.setImageResource(R.drawable.checkbox_color5);
	            }else if(wlNewAFlightCargoHandover.getDriverStartTime()!=null){
	            	holder.item_check.setImageResource(R.drawable.checkbox_color4);
	            }else if(wlNewAFlightCargoHandover.getDriverReceiveTime()!=null){
	            	holder.item_check.setImageResource(R.drawable.checkbox_color3);
	            }else if(wlNewAFlightCargoHandover.getStartorId()!=null){
	            	holder.item_check.setImageResource(R.drawable.checkbox_color2);
	            }else{
	            	holder.item_check.setImageResource(R.drawable.checkbox_color1);
	            }
	            holder.item_check.setVisibility(View.VISIBLE);
            }
            else{
            	// Rows are recycled across tabs, so the enabled state and visibility must be reset
            	// on every bind.
            	holder.item_check.setEnabled(true);
	            holder.item_check.setVisibility(View.VISIBLE);
	            
	            // In tabs 0 to 2 the check is hidden once the step that tab acts on already has a
	            // non-empty time. Such cargo is never added to the picked set.
	            if(concern_cargoprogressstate==0){//不显示已交接的
	            	if(wlNewAFlightCargoHandover.getDriverEndTime()!=null && !wlNewAFlightCargoHandover.getDriverEndTime().equals("")){
	            		holder.item_check.setVisibility(View.GONE);
	            	}
	            }else if(concern_cargoprogressstate==1){
	            	if(wlNewAFlightCargoHandover.getDriverStartTime()!=null && !wlNewAFlightCargoHandover.getDriverStartTime().equals("")){
	            		holder.item_check.setVisibility(View.GONE);
	            	}
	            }else if(concern_cargoprogressstate==2){
	            	if(wlNewAFlightCargoHandover.getDriverReceiveTime()!=null && !wlNewAFlightCargoHandover.getDriverReceiveTime().equals("")){
	            		holder.item_check.setVisibility(View.GONE);
	            	}
	            }
	            
            }

            
            // Toggles this cargo in the pick set and updates only this row's image. The group's
            // check box is not changed and the adapter is not notified.
            holder.item_check.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(readyToStartCargoIdSet.contains(wlNewAFlightCargoHandover.getId())){
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						readyToStartCargoIdSet.remove(wlNewAFlightCargoHandover.getId());
					}else{
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoIdSet.add(wlNewAFlightCargoHandover.getId());
					}
				}
			});
            
            
    		
            // Stores the tapped cargo before showDialog(41), since the dialog reads it from that
            // field when it is built.
            convertView.setOnClickListener(new View.OnClickListener(){
 				@Override
 				public void onClick(View v) {
 					
 					wlNewAFlightCargoHandoverToUpdate = wlNewAFlightCargoHandover;
 					showDialog(41);
 				}
 			});
            return convertView;
        }
        @Override
        public int getChildrenCount(int groupPosition) {
            // A group with a null cargo list counts as having zero children, so it draws as an
            // empty group.
            return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList()==null?0:wlNewCargoTrailerKeyList.get(groupPosition).getWlNewAFlightCargoHandoverList().size();
        }
        @Override
        public Object getGroup(int groupPosition) {
            return wlNewCargoTrailerKeyList.get(groupPosition);
        }
        @Override
        public int getGroupCount() {
            return wlNewCargoTrailerKeyList.size();
        }
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        	final CargoGroupHolder holder;
            if (convertView == null) {
            	holder = new CargoGroupHolder();
                // 获取list_item布局文件的视图
                convertView = mInflater.inflate(R.layout.newflow_cargo_list, null);
                
                holder.item_check = (ImageView) convertView.findViewById(R.id.item_check);
                
                holder.name_text = ((TextView) convertView.findViewById(R.id.name_text) );
                holder.addItem_but = ((ImageButton) convertView.findViewById(R.id.addItem_but) );
                holder.arrowImage = ((ImageView) convertView.findViewById(R.id.arrowImage) );
                
                
                convertView.setTag(holder);// 绑定ViewHolder对象
            }
            else {
                // 取出ViewHolder对象
                holder = (CargoGroupHolder) convertView.getTag();
            }
            
           
            final WlNewACargoHandTrailerKey wlNewACargoHandTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);
            
            // Reapplies the stored expand state on every bind. A recycled view then shows the
            // right arrow, and the default expand set by displayAFlightCargoHandoverList takes
            // effect here.
            if(cargoExpandSet.contains(wlNewACargoHandTrailerKey.getKey())){
				cargoListView.expandGroup(groupPosition);
				holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
			}else{
				cargoListView.collapseGroup(groupPosition);
				holder.arrowImage.setBackgroundResource(R.drawable.detail);
			}
            
            // Tapping the group toggles its expansion and records the change in cargoExpandSet, so
            // it survives redraws and refreshes.
            convertView.setOnClickListener(new View.OnClickListener(){
 				@Override
 				public void onClick(View v) {
 					
 					if(cargoListView.isGroupExpanded(groupPosition)) {  
 						holder.arrowImage.setBackgroundResource(R.drawable.detail);
 						cargoListView.collapseGroup(groupPosition);
 						cargoExpandSet.remove(wlNewACargoHandTrailerKey.getKey());
					}else {  
						holder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);  
						cargoExpandSet.add(wlNewACargoHandTrailerKey.getKey());
					}
 				}
 			});
             
            holder.name_text.setText(wlNewACargoHandTrailerKey.getKey());
            
            holder.addItem_but.setVisibility(View.GONE);
            
       
            // Groups have no picking in tab 3, so their check is hidden there.
            if(concern_cargoprogressstate==3){
            	holder.item_check.setVisibility(View.GONE);
            }else{
            	holder.item_check.setVisibility(View.VISIBLE);
            }
            if(readyToStartCargoParentKeySet.contains(wlNewACargoHandTrailerKey.getKey())){
				holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}else{
				holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
            
            holder.item_check.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Unticking removes every child id in the group, including cargo picked one by
					// one. Ticking adds only children whose step is not done, the same rule that
					// displayAFlightCargoHandoverList uses.
					if(readyToStartCargoParentKeySet.contains(wlNewACargoHandTrailerKey.getKey())){
						holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						List<WlNewAFlightCargoHandover> list = wlNewACargoHandTrailerKey.getWlNewAFlightCargoHandoverList();
						if(list!=null){
							for(WlNewAFlightCargoHandover elem: list){
	    						readyToStartCargoIdSet.remove(elem.getId());
	    					}
						}
    					readyToStartCargoParentKeySet.remove(wlNewACargoHandTrailerKey.getKey());
					}else{
						List<WlNewAFlightCargoHandover> list = wlNewACargoHandTrailerKey.getWlNewAFlightCargoHandoverList();
						if(list!=null){
							for(WlNewAFlightCargoHandover elem: list){
	    						if(!isStepDone(elem))readyToStartCargoIdSet.add(elem.getId());
	    					}
						}
    					
						holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoParentKeySet.add(wlNewACargoHandTrailerKey.getKey());
					}
					// Redraws so the child check images reflect the changed pick set.
					wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
				}
			});
            return convertView;
        }
        @Override   
        public boolean hasStableIds() {
            return false;
        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
    
	
	// 存放分组视图控件
    public final class CargoGroupHolder {  
    	/**
    	 * Cached views of one group row, bound in getGroupView.
    	 */
    	public ImageView item_check;
    	public TextView name_text;
		public ImageButton addItem_but;
		public ImageView arrowImage;
		
    }
	
	public final class CargoChildHolder {   
		/**
		 * Cached views of one cargo row, bound in getChildView.
		 */
		public ImageView item_check;
	
		public ScrollTextView goodCode_content;
		
		public ScrollTextView uld_content;
		
		public ScrollTextView weight_content;
		
		public ScrollTextView volumn_content;
		
		public ScrollTextView loadDescript_content;
	}
	
	
	/**
	 * Created in onCreate, so it runs on the main thread, where the view updates in each case must
	 * happen.
	 */
	class MyHandler extends Handler {  
	    
		public MyHandler() {  
	    }  
	    
	    
	    @Override
	    public void handleMessage(Message msg) {  
	        super.handleMessage(msg); 
	        switch (msg.what) {
	        // Redraws the list from the data the manager now holds.
	        case 164:
	        	displayAFlightCargoHandoverList();
	        	break;
	        // Sends the query for the current tab again, the same way refresh_but_cl does.
	        case 165:
	        	if(concern_cargoprogressstate==0){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverInProgressCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
				}
				else if(concern_cargoprogressstate==1){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNotStartCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
				}
				else if(concern_cargoprogressstate==2){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoDriverNoReceivedCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
				}
				else if(concern_cargoprogressstate==3){
					HTTPSendTask task = new HTTPSendTask(
							MsgSendContent.getInstance().sendNewIncargoOtherCargosQuery(flightIdStr),
							1, NewFlowACHCargoHandActivity.this);
					task.execute();
				}
	        	break;
	        // Closes this screen.
	        case 20:
	        	NewFlowACHCargoHandActivity.this.finish();
	        	break;
	            
	        default:  
	            break;  
	        }  
	  
	    }


	}

}
