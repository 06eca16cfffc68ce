/*
 * Shows one flight's cargo handover entries, grouped under trailer keys in an expandable list,
 * lets the user tick entries and submit them as passed or rejected, and opens a read-only detail
 * dialog for a tapped entry. onCreate registers a MyHandler in GlobalVar so other code can post to
 * this screen: message 166 resends the request for the current tab, and 167 or 168 redraw the list
 * from NewDFlightCargoHandoverMapManager's display data. The radio group switches
 * concern_cargoprogressstate between 0 and 1, which picks the request sent, the buttons shown and
 * how CargoAdapter draws each check image. Ticked entries live in readyToStartCargoIdSet (child
 * ids) and readyToStartCargoParentKeySet (group keys), shared by the select-all box, the group and
 * child check images and the pass and reject buttons, while cargoExpandSet holds which groups are
 * open.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlNewDCargoHandTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoHandover;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoHandoverMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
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

public class NewFlowDCHCargoCheckActivity extends SherlockActivity{

	/**
	 * Created in onCreate on the main thread, so the no-argument Handler constructor binds it to
	 * the main looper and its messages may safely touch views.
	 */
	class MyHandler extends Handler{
		public MyHandler() {
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HTTPSendTask sendTask;
			switch(msg.what){
			// Code 20 closes the screen without the slide animation that the back key and the up
			// arrow use.
			case 20:
				finish();
				break;
			// Sends the same request as the refresh button. State 0 builds the "Tobe" request,
			// state 1 the "Query" request, and any other state sends nothing.
			case 166:
				if(concern_cargoprogressstate==0){
					sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}else if(concern_cargoprogressstate==1){
					sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosQuery(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}
				break;
			case 167:
			// Both codes redraw from the manager's current display list and ignore any payload
			// carried in msg.
			case 168:
				displayDFlightCargoCheckList();
				break;
			}
		}
	}
	
	
	
	/**
	 * Read from the intent in onCreate. flightIdStr goes into every request built by
	 * MsgSendContent, while the other two only shape the title.
	 */
	private String flightIdStr;
	private String flowNameStr;
	private String isOffInStr;
	
	
	private CheckBox selectAll_cboxbut;
	private RadioGroup concern_cargoprogress_select;
	private RadioButton waitCheck_but;
	private RadioButton haveCheck_but;
	private Button pass_but;
	private Button reject_but;
	private Button refresh_but;
	/**
	 * Holds a CargoAdapter, which reads this activity's list and sets directly, so any change to
	 * them shows only after notifyDataSetChanged.
	 */
	private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
	/**
	 * Replaced by the manager's list on every display pass and on select-all. init starts it as an
	 * empty list so the adapter has something to read before the first load.
	 */
	List<WlNewDCargoHandTrailerKey> wlNewCargoTrailerKeyList;
	/**
	 * Keys of the groups to show expanded. getGroupView expands or collapses each group to match
	 * this set every time it binds, so the set, not the list view, decides what stays open across
	 * redraws.
	 */
	private Set<String> cargoExpandSet=new HashSet<String>();
	private ExpandableListView cargoListView;
	/**
	 * 0 is the tab behind waitCheck_but and 1 the tab behind haveCheck_but. Only the radio group
	 * listener sets it; the handler, the refresh button and the adapter read it.
	 */
	private int concern_cargoprogressstate=0;
	
	/**
	 * While true, the next display pass adds every group key to cargoExpandSet so all groups open.
	 * That pass resets it, and a tab switch sets it again.
	 */
	private boolean isExpandedTotelFlag=true;
	/**
	 * Ids of the ticked child entries. Pass and reject send only this set.
	 */
	private Set<Long> readyToStartCargoIdSet=new HashSet<Long>();
	/**
	 * Keys of the groups whose check image shows as ticked. Toggling a group adds or removes all
	 * of its children's ids together with its key.
	 */
	private Set<String> readyToStartCargoParentKeySet=new HashSet<String>();
	
	/**
	 * Entry shown by dialog 41, assigned when a child row is tapped and just before showDialog. It
	 * starts as an empty object, so the dialog has something to read even before any tap.
	 */
	private WlNewDFlightCargoHandover wlNewDFlightCargoHandoverToUpdate=new WlNewDFlightCargoHandover();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView, or the inflated views
		// won't use it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newflowcargo_checklist);
		// Publishing the handler lets other components post messages to this screen. onDestroy
		// clears the reference again.
		GlobalVar.newFlowDCHCargoCheckHandler=new MyHandler();
		flowNameStr=getIntent().getStringExtra("FLOWNAME");
		flightIdStr=getIntent().getStringExtra("FLIGHTID");
		isOffInStr=getIntent().getStringExtra("ISOFFIN");
		// Order matters. init finds the views and creates the adapter, setListener builds the
		// listener objects, and listenerEvent attaches them; attaching before setListener would
		// register nothing. The final display call then fills the list from whatever the manager
		// already holds.
		init();
		setListener();
		listenerEvent();
		displayDFlightCargoCheckList();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the options menu stays empty. The up arrow
		// enabled in init is handled in onOptionsItemSelected.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the global reference to this destroyed activity's handler.
		GlobalVar.newFlowDCHCargoCheckHandler=null;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow closes the screen with the same slide-out animation as the back key.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title joins the flow name, a space, a direction label and the flight number. "A" and
		// "D" pick between the two labels, and any other value, including null, keeps the first
		// label as the default.
		String flightNoTitle=FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
		String isOffInCn="进港";
		 if("A".equals(isOffInStr)){
			isOffInCn="进港";
		}else if("D".equals(isOffInStr)){
			isOffInCn="出港";
		}
		SpannableString msp = new SpannableString(flowNameStr+" "+isOffInCn+flightNoTitle);
	    // A white span covers the whole title, from 0 to its length.
	    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		selectAll_cboxbut=(CheckBox) findViewById(R.id.selectall_cboxbut);
		concern_cargoprogress_select=(RadioGroup) findViewById(R.id.concern_cargoprogress_select);
		waitCheck_but=(RadioButton) findViewById(R.id.waitCheck_but);
		haveCheck_but=(RadioButton) findViewById(R.id.haveCheck_but);
		pass_but=(Button) findViewById(R.id.pass_but);
		reject_but=(Button) findViewById(R.id.reject_but);
		refresh_but=(Button) findViewById(R.id.refresh_but);
		wlNewCargoTrailerKeyList=new ArrayList<WlNewDCargoHandTrailerKey>();
		cargoListView=(ExpandableListView) findViewById(R.id.cargoList);
		wlNewCargoTrailerKeyAdapter=new CargoAdapter(NewFlowDCHCargoCheckActivity.this);
		cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
		
		

	}
	/**
	 * Home and menu are swallowed, and back finishes with the slide animation. Any other key
	 * returns false without calling super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			return true;
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			return true;
		}
		return false;
	}
	
	/**
	 * Rereads the manager's display list and, when it isn't null, rebuilds the selection. Child
	 * ids are cleared first and then every child id is added, so after each load every entry
	 * starts ticked. Group keys are only ever added here.
	 */
	private void displayDFlightCargoCheckList(){
		wlNewCargoTrailerKeyList=NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
		if(wlNewCargoTrailerKeyList!=null){
			int parentPos=0;
			readyToStartCargoIdSet.clear();
			Iterator<WlNewDCargoHandTrailerKey> errandSituationIt=wlNewCargoTrailerKeyList.iterator();
			while(errandSituationIt.hasNext()){
				WlNewDCargoHandTrailerKey parentElem=errandSituationIt.next();
				List<WlNewDFlightCargoHandover> list=parentElem.getWlNewDFlightCargoHandoverList();
				// A null or empty child list adds no ids, but its group key is still added to the
				// key set.
				if(list!=null&&list.size()>0){
					Iterator<WlNewDFlightCargoHandover> childIt=list.iterator();
					while(childIt.hasNext()){
						WlNewDFlightCargoHandover childElem=childIt.next();
						readyToStartCargoIdSet.add(childElem.getId());
					}
				}
				readyToStartCargoParentKeySet.add(parentElem.getKey());
				parentPos++;
			}
			
			// Opens every group only on the first pass after onCreate or after a tab switch.
			if(isExpandedTotelFlag){
				Iterator<WlNewDCargoHandTrailerKey> it=wlNewCargoTrailerKeyList.iterator();
				while(it.hasNext()){
					cargoExpandSet.add(it.next().getKey());
				}
			}
			wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			// Reset after one pass, so later reloads keep the user's own expand and collapse
			// choices stored in cargoExpandSet.
			isExpandedTotelFlag=false;
		}
	}
	
	private void setListener(){
		// Select-all. When ticked, it rereads the manager's list and adds every child id and group
		// key to the existing sets. When unticked, it empties both sets. Either way the adapter
		// then redraws every check image.
		selectAll_cboxbut_cl = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectAll_cboxbut.isChecked()){
					wlNewCargoTrailerKeyList=NewDFlightCargoHandoverMapManager.getInstance().getCargoMapDisplay();
					if(wlNewCargoTrailerKeyList!=null){
						int parentPos=0;
						Iterator<WlNewDCargoHandTrailerKey> errandSituationIt=wlNewCargoTrailerKeyList.iterator();
						while(errandSituationIt.hasNext()){
							WlNewDCargoHandTrailerKey parentElem=errandSituationIt.next();
							List<WlNewDFlightCargoHandover> list=parentElem.getWlNewDFlightCargoHandoverList();
							if(list!=null&&list.size()>0){
								Iterator<WlNewDFlightCargoHandover> childIt=list.iterator();
								while(childIt.hasNext()){
									WlNewDFlightCargoHandover childElem=childIt.next();
									readyToStartCargoIdSet.add(childElem.getId());
								}
							}
							readyToStartCargoParentKeySet.add(parentElem.getKey());
							parentPos++;
						}
					}
				}else{
					readyToStartCargoParentKeySet.clear();
					readyToStartCargoIdSet.clear();
				}
				wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
			}
		};
		// Tab switch. It marks all groups to reopen on the next display pass and drops the child
		// selection, then sets the state, shows or hides the selection controls, and sends the
		// matching request.
		concern_cargoprogress_select_Listener=new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				isExpandedTotelFlag=true;
				cargoExpandSet.clear();
				readyToStartCargoIdSet.clear();
				if(checkedId==waitCheck_but.getId()){
					concern_cargoprogressstate=0;
					// A programmatic setChecked does not fire the checkbox's OnClickListener, so
					// the sets aren't refilled here. The next display pass ticks everything
					// instead.
					selectAll_cboxbut.setChecked(true);
					selectAll_cboxbut.setVisibility(View.VISIBLE);
					pass_but.setVisibility(View.VISIBLE);
					reject_but.setVisibility(View.VISIBLE);
					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}else if(checkedId==haveCheck_but.getId()){
					concern_cargoprogressstate=1;
					pass_but.setVisibility(View.GONE);
					reject_but.setVisibility(View.GONE);
					selectAll_cboxbut.setVisibility(View.GONE);
					HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosQuery(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}
			}
		};
		// Pass. The ids go out as a JSON array, with a parallel array of "Y" of the same length.
		// For ids {12, 40} that is "[12,40]" and ["Y","Y"]. Every value in the result array is the
		// same, so HashSet order doesn't matter. An empty selection sends two empty arrays.
		pass_but_cl =new OnClickListener(){
			@Override
			public void onClick(View v) {
				Type listType = new TypeToken<Set<Long>>(){}.getType();   
				Gson gson = new Gson();
				String haveInputCodeStr=gson.toJson(readyToStartCargoIdSet, listType);
				List<String> checkResultsList=new ArrayList<String>();
				int size=readyToStartCargoIdSet.size();
				for(int i=0;i<size;i++){
					checkResultsList.add("Y");
				}
				Type listType2 = new TypeToken<List<String>>(){}.getType();   
				Gson gson2 = new Gson();
				String checkResultsJson=gson2.toJson(checkResultsList, listType2);
				// The selection is cleared before the request runs, so it is gone whatever the
				// outcome of the send.
				readyToStartCargoIdSet.clear();
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargos(flightIdStr,haveInputCodeStr,checkResultsJson), 1, NewFlowDCHCargoCheckActivity.this);
				sendTask.execute();
			
			}			
		};
		// Reject builds the same pair of arrays as pass, but every result is "N". It also clears
		// the selection before sending.
		reject_but_cl =new OnClickListener(){
			@Override
			public void onClick(View v) {
				Type listType = new TypeToken<Set<Long>>(){}.getType();   
				Gson gson = new Gson();
				String haveInputCodeStr=gson.toJson(readyToStartCargoIdSet, listType);
				List<String> checkResultsList=new ArrayList<String>();
				int size=readyToStartCargoIdSet.size();
				for(int i=0;i<size;i++){
					checkResultsList.add("N");
				}
				Type listType2 = new TypeToken<List<String>>(){}.getType();
				Gson gson2 = new Gson();
				String checkResultsJson=gson2.toJson(checkResultsList, listType);
				readyToStartCargoIdSet.clear();
				HTTPSendTask sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargos(flightIdStr,haveInputCodeStr,checkResultsJson), 1, NewFlowDCHCargoCheckActivity.this);
				sendTask.execute();
			}
		};
		// Refresh picks the request by tab, exactly as handler message 166 does.
		refresh_but_cl = new OnClickListener() {
			@Override
			public void onClick(View v) {
				HTTPSendTask sendTask;
				if(concern_cargoprogressstate==0){
					sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosTobe(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}else if(concern_cargoprogressstate==1){
					sendTask=new HTTPSendTask(MsgSendContent.getInstance().sendNewOffcargoCheckCargosQuery(flightIdStr), 1, NewFlowDCHCargoCheckActivity.this);
					sendTask.execute();
				}				
			}
		};
	}
	
	/**
	 * Must run after setListener, because it attaches the listener objects that setListener
	 * assigns.
	 */
	private void listenerEvent(){
		selectAll_cboxbut.setOnClickListener(selectAll_cboxbut_cl);
		concern_cargoprogress_select.setOnCheckedChangeListener(concern_cargoprogress_select_Listener);
		pass_but.setOnClickListener(pass_but_cl);
		reject_but.setOnClickListener(reject_but_cl);
		refresh_but.setOnClickListener(refresh_but_cl);
	}
	
	
	/**
	 * Assigned in setListener and attached in listenerEvent.
	 */
	private OnClickListener selectAll_cboxbut_cl;
	private RadioGroup.OnCheckedChangeListener concern_cargoprogress_select_Listener;
	private OnClickListener pass_but_cl;
	private OnClickListener reject_but_cl;
	private OnClickListener refresh_but_cl;
	/**
	 * View holder for a group row, stored as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public final class CargoGroupHolder {
		public ImageView item_check;
		public TextView name_text;
		public ImageButton addItem_but;
		public ImageView arrowImage;
		
	}
	/**
	 * View holder for a child row, tagged on the row the same way as the group holder.
	 */
	public final class CargoChildHolder {
		public ImageView item_check;
		public ScrollTextView goodCode_content;
		public ScrollTextView uld_content;
		public ScrollTextView weight_content;
		public ScrollTextView volumn_content;
		public ScrollTextView loadDescript_content;
		

	}
	
	 @Override  
     protected Dialog onCreateDialog(int id,Bundle args) { 
		Dialog dialog=null;
		
		switch (id) {
		case 41:
			dialog = new Dialog(NewFlowDCHCargoCheckActivity.this,R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			
			LayoutInflater inflater = LayoutInflater.from(NewFlowDCHCargoCheckActivity.this);
			View view;
			view = inflater.inflate(R.layout.newflow_addgood_dlg, null);
			
			final Button addgood_delete_but = (Button) view.findViewById(R.id.delete_but);
			// Delete, OK and scan are hidden, and the input fields are disabled or made
			// unclickable, which leaves cancel as the only active control.
			addgood_delete_but.setVisibility(View.GONE);
			final Button addgood_ok_but = (Button) view.findViewById(R.id.ok_but);
			addgood_ok_but.setVisibility(View.GONE);
			final Button addgood_cancel_but = (Button) view.findViewById(R.id.cancel_but);
			final TextView addgood_title=(TextView)view.findViewById(R.id.addgood_title);
			final EditText goodType_content=(EditText)view.findViewById(R.id.goodType_content);
			goodType_content.setEnabled(false);
			final EditText uldType_content=(EditText)view.findViewById(R.id.uldType_content);
			uldType_content.setClickable(false);
			final EditText goodCode_edit=(EditText)view.findViewById(R.id.goodCode_edit);
			goodCode_edit.setClickable(false);
			final EditText goodAirway_edit=(EditText)view.findViewById(R.id.goodAirway_edit);
			goodAirway_edit.setClickable(false);
			final EditText goodWeight_edit=(EditText)view.findViewById(R.id.goodWeight_edit);
			goodWeight_edit.setClickable(false);
			final EditText mailWeight_edit=(EditText)view.findViewById(R.id.mailWeight_edit);
			mailWeight_edit.setClickable(false);
			final EditText goodCount_edit=(EditText)view.findViewById(R.id.goodCount_edit);
			goodCount_edit.setClickable(false);
			final EditText volume_edit=(EditText)view.findViewById(R.id.volume_edit);
			volume_edit.setClickable(false);
			final TextView terminalStation_text=(TextView)view.findViewById(R.id.terminalStation_text);
			terminalStation_text.setText("始发航站");
			final EditText terminalStation_edit=(EditText)view.findViewById(R.id.terminalStation_edit);
			terminalStation_edit.setClickable(false);
			final EditText class_edit=(EditText)view.findViewById(R.id.class_edit);
			class_edit.setClickable(false);
			final Spinner priority_spinner=(Spinner)view.findViewById(R.id.priority_spinner);
			priority_spinner.setEnabled(false);
			final EditText remark_edit=(EditText)view.findViewById(R.id.remark_edit);
			remark_edit.setClickable(false);
			final EditText specialcode1_edit=(EditText)view.findViewById(R.id.specialcode1_edit);
			specialcode1_edit.setClickable(false);
			final EditText specialcode2_edit=(EditText)view.findViewById(R.id.specialcode2_edit);
			specialcode2_edit.setClickable(false);
			final EditText specialcode3_edit=(EditText)view.findViewById(R.id.specialcode3_edit);
			specialcode3_edit.setClickable(false);
			final EditText specialcode4_edit=(EditText)view.findViewById(R.id.specialcode4_edit);
			specialcode4_edit.setClickable(false);
			final EditText specialcode5_edit=(EditText)view.findViewById(R.id.specialcode5_edit);
			specialcode5_edit.setClickable(false);
			final EditText specialCount_edit=(EditText)view.findViewById(R.id.specialCount_edit);
			specialCount_edit.setClickable(false);
			final EditText specialWeight_edit=(EditText)view.findViewById(R.id.specialWeight_edit);
			specialWeight_edit.setClickable(false);
			final RadioGroup goodagreeset_rg=(RadioGroup)view.findViewById(R.id.agreeset_rg);
			goodagreeset_rg.setEnabled(false);
			final RadioButton goodradioPlate_but=(RadioButton)view.findViewById(R.id.radioPlate_but);
			goodradioPlate_but.setClickable(false);
			final RadioButton goodradioBox_but=(RadioButton)view.findViewById(R.id.radioBox_but);
			goodradioBox_but.setClickable(false);
			final RadioButton goodradioBase_but=(RadioButton)view.findViewById(R.id.radioBase_but);
			goodradioBase_but.setClickable(false);
			final EditText plateCode_edit=(EditText)view.findViewById(R.id.plateCode_edit);
			plateCode_edit.setClickable(false);
			final ImageButton goodcodeScan_but=(ImageButton)view.findViewById(R.id.codeScan_but);
			goodcodeScan_but.setVisibility(View.GONE);
			final TextView datafrom_text=(TextView)view.findViewById(R.id.datafrom_text);
			final TextView createTime_text=(TextView)view.findViewById(R.id.createTime_text);
			final TextView handLauncher_text=(TextView)view.findViewById(R.id.handLauncher_text);
			final TextView launchTime_text=(TextView)view.findViewById(R.id.launchTime_text);
			final TextView carryDriver_text=(TextView)view.findViewById(R.id.carryDriver_text);
			final TextView reciveTime_text=(TextView)view.findViewById(R.id.reciveTime_text);
			final TextView carryStartTime_text=(TextView)view.findViewById(R.id.carryStartTime_text);
			final TextView carryEndTime_text=(TextView)view.findViewById(R.id.carryEndTime_text);
			
			// Missing numbers show as empty text. Weights and volume use "0.00", so 1234.5 becomes
			// "1234.50", while piece counts are printed as plain integers.
			if (wlNewDFlightCargoHandoverToUpdate != null) {
				addgood_title.setText("查看明细");
				goodType_content.setText(wlNewDFlightCargoHandoverToUpdate.getCargoType());   //货物信息 区
				uldType_content.setText(wlNewDFlightCargoHandoverToUpdate.getUldType());
				goodCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoNo());
				goodAirway_edit.setText(wlNewDFlightCargoHandoverToUpdate.getAirline());
				DecimalFormat df = new DecimalFormat("0.00");
				goodWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getCargoWeight()));
				mailWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getMailWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getMailWeight()));
				goodCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getPieces()==null?"":""+wlNewDFlightCargoHandoverToUpdate.getPieces());
				volume_edit.setText(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getGrossVolume()));
				terminalStation_edit.setText(wlNewDFlightCargoHandoverToUpdate.getDestinationAirport());
				class_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCabin());
				String priorityStr=wlNewDFlightCargoHandoverToUpdate.getPriority();
				if(priorityStr!=null&&priorityStr.matches("[1-4]")){
					// The priority codes "1" to "4" map to spinner positions 0 to 3. Any other
					// code leaves the spinner at its default position.
					priority_spinner.setSelection(Integer.valueOf(priorityStr)-1);
				}
				remark_edit.setText(wlNewDFlightCargoHandoverToUpdate.getCargoRemark());
				specialcode1_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode1());
				specialcode2_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode2());
				specialcode3_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode3());
				specialcode4_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode4());
				specialcode5_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoCode5());
				specialCount_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces()==null?"":""+wlNewDFlightCargoHandoverToUpdate.getSpecialCargoPieces());
				specialWeight_edit.setText(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()==null?"":df.format(wlNewDFlightCargoHandoverToUpdate.getSpecialCargoWeight()));
				// The trailer type letters B, X and D tick one of the three radio buttons. Any
				// other value leaves all three unticked.
				String trailerType=wlNewDFlightCargoHandoverToUpdate.getTrailerType();
				if ("B".equals(trailerType)) {
					goodradioPlate_but.setChecked(true);
				} else if ("X".equals(trailerType)) {
					goodradioBox_but.setChecked(true);
				} else if ("D".equals(trailerType)) {
					goodradioBase_but.setChecked(true);
				}
				plateCode_edit.setText(wlNewDFlightCargoHandoverToUpdate.getTrailerCode());
				datafrom_text.setText(wlNewDFlightCargoHandoverToUpdate.getDataSource());   // 数据来源 区
				createTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getCreatedTime());
				handLauncher_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartorName());
				launchTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getStartTime());
				carryDriver_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverName());     //运输信息 区
				reciveTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverReceiveTime());
				carryStartTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverStartTime());
				carryEndTime_text.setText(wlNewDFlightCargoHandoverToUpdate.getDriverEndTime());
			}
			
			addgood_cancel_but.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses removeDialog rather than dismiss, so the dialog is rebuilt for the next
					// entry instead of being reused.
					removeDialog(41);
				}
			});
			
			
	         dialog.setContentView(view);
	         // Sizes the window by display width in pixels: up to 500 gives 440×740, up to 800
	         // gives 600×1000, and up to 1100 gives 850×1450. A 720-pixel display therefore gets
	         // 600×1000. Wider displays keep the size from the dialog's style.
	         Display gooddisplaySystime=getWindowManager().getDefaultDisplay();
		  	  if (gooddisplaySystime.getWidth() <= 500) {
		  	      params.width = 440;
		  	      params.height = 740;
		  	  } else if (gooddisplaySystime.getWidth() <= 800) {
		  	      params.width = 600;
		  	      params.height = 1000;
		  	  } else if (gooddisplaySystime.getWidth() <= 1100) {
		  	      params.width = 850;
		  	      params.height = 1450;
		  	  }

	         dialog.getWindow().setAttributes(params);
			break;
		}
       // Back removes the dialog by id, so it is rebuilt next time. Home, menu, call, star and sym
       // are swallowed, and other keys return false.
       dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			switch (keyCode) {
			 case KeyEvent.KEYCODE_HOME:
				 return true;
			 case KeyEvent.KEYCODE_BACK:
				NewFlowDCHCargoCheckActivity.this.removeDialog(id);
			    return true;
			 case KeyEvent.KEYCODE_MENU:
				 return true;
			 case KeyEvent.KEYCODE_CALL:
				return true;
			 case KeyEvent.KEYCODE_STAR:
				 return true;
			 case KeyEvent.KEYCODE_SYM:
			    return true;
			 }
			 return false;
		}
    	});
      // Touches outside the dialog don't close it; only cancel and back do.
      dialog.setCanceledOnTouchOutside(false);
      dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
      dialog.show();
      return dialog;
	}
	
	
	
	
	/**
	 * Groups are the entries of wlNewCargoTrailerKeyList and children are each entry's handover
	 * list. Ids are plain positions and hasStableIds is false, so nothing about a row is
	 * remembered by id between redraws.
	 */
	class CargoAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;
		public CargoAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public boolean hasStableIds() {
			return false;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Expects a non-null child list. For a null list getChildrenCount returns 0, so the
			// list view never asks for such a child.
			return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
		}
		
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final CargoChildHolder cargoChildHolder;
			
			if (convertView == null) {
				cargoChildHolder = new CargoChildHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_sublist,null);
				cargoChildHolder.item_check=(ImageView)convertView.findViewById(R.id.item_check);
				cargoChildHolder.goodCode_content=(ScrollTextView)convertView.findViewById(R.id.goodCode_content);
				cargoChildHolder.uld_content=(ScrollTextView)convertView.findViewById(R.id.uld_content);
				cargoChildHolder.weight_content=(ScrollTextView)convertView.findViewById(R.id.weight_content);
				cargoChildHolder.volumn_content=(ScrollTextView)convertView.findViewById(R.id.volumn_content);
				cargoChildHolder.loadDescript_content=(ScrollTextView)convertView.findViewById(R.id.loadDescript_content);
				convertView.setTag(cargoChildHolder);
			} else {
				cargoChildHolder = (CargoChildHolder) convertView.getTag();
			}
			
			// Backgrounds alternate by child position within its group, so the pattern starts over
			// in every group.
			if (childPosition % 2 == 1){
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			}else if(childPosition % 2 == 0){
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
			
			final WlNewDFlightCargoHandover wlNewDFlightCargoCheck=wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().get(childPosition);
			cargoChildHolder.goodCode_content.setText(wlNewDFlightCargoCheck.getCargoNo());
			cargoChildHolder.uld_content.setText(wlNewDFlightCargoCheck.getUldType());
			
			// Shows cargo/mail/gross weight truncated by intValue, with "--" for a missing value.
			// For example 1250.7, null and 1300.2 become "1250/--/1300". Volume uses a single "-"
			// when missing.
			String cargoWeightStr="--";
			if(wlNewDFlightCargoCheck.getCargoWeight()!=null){
				cargoWeightStr=""+wlNewDFlightCargoCheck.getCargoWeight().intValue();
			}
			String mailWeightStr="--";
			if(wlNewDFlightCargoCheck.getMailWeight()!=null){
				mailWeightStr=""+wlNewDFlightCargoCheck.getMailWeight().intValue();
			}
			String grossWeightStr="--";
			if(wlNewDFlightCargoCheck.getGrossWeight()!=null){
				grossWeightStr=""+wlNewDFlightCargoCheck.getGrossWeight().intValue();
			}
			
			cargoChildHolder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
			cargoChildHolder.volumn_content.setText(wlNewDFlightCargoCheck.getGrossVolume()==null?"-":""+wlNewDFlightCargoCheck.getGrossVolume().intValue());
			// Codes "1" to "4" get a numbered label, other non-null codes are shown as they are,
			// and null shows "--". A "|" and the remark (or "--") follow, so code "2" with no
			// remark shows the code-2 label and then "|--".
			String priorityStr=wlNewDFlightCargoCheck.getPriority();
			if("1".equals(priorityStr)){
				priorityStr="1.先装";
			}else if("2".equals(priorityStr)){
				priorityStr="2.后装";
			}else if("3".equals(priorityStr)){
				priorityStr="3.实配";
			}else if("4".equals(priorityStr)){
				priorityStr="4.预拉";
			}
			if(priorityStr==null){
				priorityStr="--";
			}
			cargoChildHolder.loadDescript_content.setText(priorityStr+"|"+(wlNewDFlightCargoCheck.getCargoRemark()==null?"--":wlNewDFlightCargoCheck.getCargoRemark()));
			
			// The image is set on every bind, because recycled rows still carry the previous
			// entry's state.
			if (readyToStartCargoIdSet.contains(wlNewDFlightCargoCheck.getId())){
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}else{
				cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
			// On tab 1 the image is disabled. Once a check time exists, a result of "Y" or "N"
			// replaces it with a colored icon; any other result keeps the selection image.
			if(concern_cargoprogressstate==1){
				cargoChildHolder.item_check.setEnabled(false);
				if(wlNewDFlightCargoCheck.getCheckTime()!=null){
					if("Y".equals(wlNewDFlightCargoCheck.getCheckResult())){
						cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color5);
					}else if("N".equals(wlNewDFlightCargoCheck.getCheckResult())){
						cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_color1);
					}
				}
				
				cargoChildHolder.item_check.setVisibility(View.VISIBLE);
			}else{
				cargoChildHolder.item_check.setEnabled(true);
				cargoChildHolder.item_check.setVisibility(View.VISIBLE);
				
				// On tab 0, a row whose driver end time is non-empty hides its check image, so
				// that entry can't be ticked from its row.
				if(concern_cargoprogressstate==0){
					if(wlNewDFlightCargoCheck.getDriverEndTime()!=null&&!wlNewDFlightCargoCheck.getDriverEndTime().equals("")){
						cargoChildHolder.item_check.setVisibility(View.GONE);
					}
				}else if(concern_cargoprogressstate==1){   
					if(wlNewDFlightCargoCheck.getDriverStartTime()!=null&&!wlNewDFlightCargoCheck.getDriverStartTime().equals("")){    
						cargoChildHolder.item_check.setVisibility(View.GONE);
					}
				}else if(concern_cargoprogressstate==2){
					if(wlNewDFlightCargoCheck.getDriverReceiveTime()!=null&&!wlNewDFlightCargoCheck.getDriverReceiveTime().equals("")){
						cargoChildHolder.item_check.setVisibility(View.GONE);
					}
				}
			}
			     
			
			// Tapping the check image toggles the id and swaps the image in place without
			// notifying the adapter. The parent group's tick is left as it was.
			cargoChildHolder.item_check.setOnClickListener(new OnClickListener() {
				public void onClick(View paramView) {
					if (readyToStartCargoIdSet.contains(wlNewDFlightCargoCheck.getId())) {
						cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						readyToStartCargoIdSet.remove(wlNewDFlightCargoCheck.getId());
					} else {
						cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoIdSet.add(wlNewDFlightCargoCheck.getId());
					}
					
				}
			});
			// Tapping the row stores the entry and opens dialog 41. isChildSelectable returns
			// false, so this row listener handles the tap.
			convertView.setOnClickListener(new OnClickListener() {
				public void onClick(View paramView) {
					wlNewDFlightCargoHandoverToUpdate=wlNewDFlightCargoCheck;
					showDialog(41);
				}
			});
			return convertView;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// A null child list counts as 0 children.
			return  wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList()==null ? 0
					: wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoHandoverList().size();
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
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
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			final CargoGroupHolder cargoGroupHolder;
			if (convertView == null) {
				cargoGroupHolder = new CargoGroupHolder();
				convertView = mInflater.inflate(R.layout.newflow_cargo_list,
						null);
				cargoGroupHolder.item_check=(ImageView)convertView.findViewById(R.id.item_check);
				cargoGroupHolder.name_text=(TextView)convertView.findViewById(R.id.name_text);
				cargoGroupHolder.addItem_but=(ImageButton)convertView.findViewById(R.id.addItem_but);
				cargoGroupHolder.arrowImage=(ImageView)convertView.findViewById(R.id.arrowImage);
				convertView.setTag(cargoGroupHolder);
			} else {
				cargoGroupHolder = (CargoGroupHolder) convertView.getTag();
			}
			
			final WlNewDCargoHandTrailerKey wlNewDCargoHandTrailerKey=wlNewCargoTrailerKeyList.get(groupPosition);
			
			// Re-applies expansion from cargoExpandSet on every bind, so a recycled or redrawn
			// group matches the stored state.
			if(cargoExpandSet.contains(wlNewDCargoHandTrailerKey.getKey())){
				cargoListView.expandGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detaildown);
			}else{
				cargoListView.collapseGroup(groupPosition);
				cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detail);
			}
			// The tap toggles expansion and records it in cargoExpandSet, so later binds keep the
			// group in its new state.
			convertView.setOnClickListener(new OnClickListener() {
				public void onClick(View paramView) {
					if(cargoListView.isGroupExpanded(groupPosition)){
						cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detail);
						cargoListView.collapseGroup(groupPosition);
						cargoExpandSet.remove(wlNewDCargoHandTrailerKey.getKey());
					}else{
						cargoGroupHolder.arrowImage.setBackgroundResource(R.drawable.detaildown);
						cargoListView.expandGroup(groupPosition);
						cargoExpandSet.add(wlNewDCargoHandTrailerKey.getKey());
					}
				}
			});
			
			cargoGroupHolder.name_text.setText(wlNewDCargoHandTrailerKey.getKey());
			
			// The add button is always hidden. The group check image is hidden on tab 1 and shown
			// otherwise.
			cargoGroupHolder.addItem_but.setVisibility(View.GONE);  
			if(concern_cargoprogressstate==1){
				cargoGroupHolder.item_check.setVisibility(View.GONE);
			}else{
				cargoGroupHolder.item_check.setVisibility(View.VISIBLE);
		    }

			
			if(readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())){
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
			}else{
				cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
			}
			
			// Toggles the whole group. For a group holding ids 5 and 7, ticking adds both ids and
			// the key, and unticking removes all three. notifyDataSetChanged then redraws the
			// children's images to match.
			cargoGroupHolder.item_check.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (readyToStartCargoParentKeySet.contains(wlNewDCargoHandTrailerKey.getKey())) {
						cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
						List<WlNewDFlightCargoHandover> list=wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if(list!=null&&list.size()>0){
							Iterator<WlNewDFlightCargoHandover> childIt=list.iterator();
							while(childIt.hasNext()){
								WlNewDFlightCargoHandover childElem=childIt.next();
								readyToStartCargoIdSet.remove(childElem.getId());
							}
						}
						readyToStartCargoParentKeySet.remove(wlNewDCargoHandTrailerKey.getKey());
					} else {
						List<WlNewDFlightCargoHandover> list=wlNewDCargoHandTrailerKey.getWlNewDFlightCargoHandoverList();
						if(list!=null&&list.size()>0){
							Iterator<WlNewDFlightCargoHandover> childIt=list.iterator();
							while(childIt.hasNext()){
								WlNewDFlightCargoHandover childElem=childIt.next();
								readyToStartCargoIdSet.add(childElem.getId());
							}
						}
						cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
						readyToStartCargoParentKeySet.add(wlNewDCargoHandTrailerKey.getKey());
					}
					wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
					
				}
			});
			
			return convertView;
		}
		
		
		
	}
}
