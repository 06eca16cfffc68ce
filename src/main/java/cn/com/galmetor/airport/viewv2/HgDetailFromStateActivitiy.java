/*
 * Shows one luggage handover record and lets the user move it through the three statuses: from
 * published to accepted, from accepted to submitted, and back into an edit of a submitted record.
 * Every read goes through the record held by LuggageHandoverDetailManager. Clicks on oper_but send
 * HTTPSendTask requests. MyHandler, reached through GlobalVar, updates that same record in place
 * and calls displayHandGoodDetail to redraw. The five count fields take input only from a popup
 * keyboard dialog, which opens when a field is touched.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.infomanage.LuggageHandoverDetailManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class HgDetailFromStateActivitiy extends SherlockActivity {
	/**
	 * These are the only status values the screen reacts to; a record with any other status leaves
	 * all four sections hidden and the button untouched.
	 */
	public static final String STATUS_PUBLISHED = "PUBLISHED";
	public static final String STATUS_ACCEPTED = "ACCEPTED";
	public static final String STATUS_SUBMITTED = "SUBMITTED";
	private String taskIdStr = "";
	private String sel_flightId = "";
	/**
	 * Matters only for a SUBMITTED record: false shows the read-only result panel, true shows the
	 * edit panel prefilled. The first button click sets it, and a 116 message clears it.
	 */
	private boolean isSubmitEdit = false;
	private RadioButton oper_but;
	private LinearLayout servicelaunchlayout;
	private ScrollTextView flightNo_content, flightCraftNo_content, flightTerminal_content, flightCraftSite_content, 
		flightLugNum_content, flightLugWeight_content, flightLauncher_content, flightLaunchTime_content;
	private TextView flightServiceInfo_content;

	private LinearLayout LoadAcceptlayout;
	private ScrollTextView flightAcceptor_content, flightAcceptTime_content;

	private LinearLayout LoadFinishlayout_Edit;
	private EditText flightLugBoard_content, flightLugBox_content, flightLugRealGet_content,
	flightLugLateOut_content, flightLugRealLoad_content, loadInfoInput_edit;

	private LinearLayout LoadFinishlayout_Show;
	private ScrollTextView flightLugBoard_content_s, flightLugBox_content_s, flightLugRealGet_content_s,
	flightLugLateOut_content_s, flightLugRealLoad_content_s, flightFinishMan_content, flightFinishTime_content;
	private TextView flightLoadnfo_content_s;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The theme has to be set before super.onCreate and setContentView so the views inflated
		// below pick it up.
		setTheme(R.style.Theme_Sherlock);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hgdetailfromstate);
		// The handler is published in GlobalVar so code outside this activity can post to
		// MyHandler; onDestroy sets it back to null.
		GlobalVar.hgdetailfromstateHandler = new MyHandler();
		// The order matters: init finds the views, setListener builds the listener objects, and
		// listenerEvent attaches those objects to those views. Any other order would hand null to
		// a view or call on a null view.
		init();
		setListener();
		listenerEvent();

		// When opened from a notification, nothing is drawn here; the record is fetched by id, and
		// the screen stays blank until something calls displayHandGoodDetail, for example a 111
		// message.
		String comeFromType = getIntent().getStringExtra("COMEFROMTYPE");
		if("NOTIFICATION_TYPE".equals(comeFromType)) {
			Long handOverId = getIntent().getLongExtra("HANDOVERID", -1);
			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverDetailQueryByTaskId(handOverId), 1, this);
			sendTask.execute();
		}else{
			displayHandGoodDetail();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the global reference means later lookups find null instead of this destroyed
		// activity's handler.
		GlobalVar.hgdetailfromstateHandler = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu holds nothing.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;

		switch (item.getItemId()) {
		// The up arrow closes the screen the same way the back key does in onKeyDown, with the
		// same slide-out animation.
		case android.R.id.home://返回首页键
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			bRet = true;
			break;

		default:
			bRet = super.onOptionsItemSelected(item);
		}
		return bRet;
	}

	private void init(){
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is wrapped in a span so it draws in white across its full length.
		SpannableString msp = new SpannableString("详细");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		// The custom bar view carries oper_but, the single control that drives every status change
		// on this screen.
		View hdView= LayoutInflater.from(this).inflate(R.layout.hgdetailfromstate_bar, null);
		getSupportActionBar().setCustomView(hdView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		oper_but = (RadioButton)hdView.findViewById(R.id.oper_but);

		servicelaunchlayout = (LinearLayout)findViewById(R.id.servicelaunchlayout);
		flightNo_content = (ScrollTextView)findViewById(R.id.flightNo_content);
		flightCraftNo_content = (ScrollTextView)findViewById(R.id.flightCraftNo_content);
		flightTerminal_content = (ScrollTextView)findViewById(R.id.flightTerminal_content);
		flightCraftSite_content = (ScrollTextView)findViewById(R.id.flightCraftSite_content);
		flightLugNum_content = (ScrollTextView)findViewById(R.id.flightLugNum_content);
		flightLugWeight_content = (ScrollTextView)findViewById(R.id.flightLugWeight_content);
		flightServiceInfo_content = (TextView)findViewById(R.id.flightServiceInfo_content);
		flightLauncher_content = (ScrollTextView)findViewById(R.id.flightLauncher_content);
		flightLaunchTime_content = (ScrollTextView)findViewById(R.id.flightLaunchTime_content);

		LoadAcceptlayout = (LinearLayout)findViewById(R.id.LoadAcceptlayout);
		flightAcceptor_content = (ScrollTextView)findViewById(R.id.flightAcceptor_content);
		flightAcceptTime_content = (ScrollTextView)findViewById(R.id.flightAcceptTime_content);

		LoadFinishlayout_Edit = (LinearLayout)findViewById(R.id.LoadFinishlayout_Edit);
		flightLugBoard_content = (EditText)findViewById(R.id.flightLugBoard_content);
		flightLugBox_content = (EditText)findViewById(R.id.flightLugBox_content);
		flightLugRealGet_content = (EditText)findViewById(R.id.flightLugRealGet_content);
		flightLugLateOut_content = (EditText)findViewById(R.id.flightLugLateOut_content);
		flightLugRealLoad_content = (EditText)findViewById(R.id.flightLugRealLoad_content);
		loadInfoInput_edit = (EditText)findViewById(R.id.loadInfoInput_edit);

		LoadFinishlayout_Show = (LinearLayout)findViewById(R.id.LoadFinishlayout_Show);
		flightLugBoard_content_s = (ScrollTextView)findViewById(R.id.flightLugBoard_content_s);
		flightLugBox_content_s = (ScrollTextView)findViewById(R.id.flightLugBox_content_s);
		flightLugRealGet_content_s = (ScrollTextView)findViewById(R.id.flightLugRealGet_content_s);
		flightLugLateOut_content_s = (ScrollTextView)findViewById(R.id.flightLugLateOut_content_s);
		flightLugRealLoad_content_s = (ScrollTextView)findViewById(R.id.flightLugRealLoad_content_s);
		flightLoadnfo_content_s = (TextView)findViewById(R.id.flightLoadnfo_content_s);
		flightFinishMan_content = (ScrollTextView)findViewById(R.id.flightFinishMan_content);
		flightFinishTime_content = (ScrollTextView)findViewById(R.id.flightFinishTime_content);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		// Back closes the screen with the slide animation. Home and menu are consumed by returning
		// true. Every other key returns false without calling super.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			this.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			bRet = true;
			break;
		case KeyEvent.KEYCODE_HOME:
			bRet = true;
			break;
		case KeyEvent.KEYCODE_MENU:
			bRet = true;
			break;
		default:
			break;

		}
		return bRet;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	private View.OnClickListener oper_but_cl;
	private View.OnTouchListener flightLugBoard_content_tl,
	flightLugBox_content_tl, flightLugRealGet_content_tl,
	flightLugLateOut_content_tl, flightLugRealLoad_content_tl;
	private void setListener(){
		// Reads the shared record at click time, so it acts on whatever status the last redraw or
		// handler update left there. With no record, a click does nothing.
		oper_but_cl = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				WlLuggageHandoverInfo wlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				if(wlLuggageHandoverInfo != null){
					if(STATUS_PUBLISHED.equals(wlLuggageHandoverInfo.getStatus())){
						// The accept request carries only the record id.
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugHandoverAccept(""+wlLuggageHandoverInfo.getId()), 1, HgDetailFromStateActivitiy.this);
						sendTask.execute();

					}else if(STATUS_ACCEPTED.equals(wlLuggageHandoverInfo.getStatus())){
						// The five counts and the remark are sent as typed, so an empty field goes
						// out as an empty string.
						HTTPSendTask sendTask= new HTTPSendTask(
								MsgSendContent.getInstance().sendLugHandoverSubmit(""+wlLuggageHandoverInfo.getId(),
										flightLugBoard_content.getText().toString(),
										flightLugBox_content.getText().toString(),
										flightLugRealGet_content.getText().toString(),
										flightLugLateOut_content.getText().toString(),
										flightLugRealLoad_content.getText().toString(),
										loadInfoInput_edit.getText().toString()), 1, HgDetailFromStateActivitiy.this);
						sendTask.execute();

					}else if(STATUS_SUBMITTED.equals(wlLuggageHandoverInfo.getStatus())){
						// Editing a submitted record takes two clicks. The first switches to edit
						// mode and redraws with the edit panel prefilled. The second sends the
						// same submit request that the accepted state sends.
						if(isSubmitEdit){//提交数据
							HTTPSendTask sendTask= new HTTPSendTask(
									MsgSendContent.getInstance().sendLugHandoverSubmit(""+wlLuggageHandoverInfo.getId(),
											flightLugBoard_content.getText().toString(),
											flightLugBox_content.getText().toString(),
											flightLugRealGet_content.getText().toString(),
											flightLugLateOut_content.getText().toString(),
											flightLugRealLoad_content.getText().toString(),
											loadInfoInput_edit.getText().toString()), 1, HgDetailFromStateActivitiy.this);
							sendTask.execute();
						}else{
							// Since this branch runs only while isSubmitEdit is false, the toggle
							// always sets it to true.
							isSubmitEdit = !isSubmitEdit;
							displayHandGoodDetail();
						}
					}
				}
			}
		};

		// onTouch runs for every touch event on the field, not just the first. Returning false
		// lets the EditText still handle the touch itself.
		flightLugBoard_content_tl=new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				// The bundle value is how onCreateDialog tells which EditText the keyboard should
				// write into.
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_BOA");
				showDialog(2, b);
				return false;
			}      

		};

		flightLugBox_content_tl=new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_BOX");
				showDialog(2, b);
				return false;
			}      

		};

		flightLugRealGet_content_tl=new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_RGE");
				showDialog(2, b);
				return false;
			}      

		};

		flightLugLateOut_content_tl=new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_LAO");
				showDialog(2, b);
				return false;
			}      

		};

		flightLugRealLoad_content_tl=new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_RLO");
				showDialog(2, b);
				return false;
			}      

		};
	}

	private void listenerEvent(){
		oper_but.setOnClickListener(oper_but_cl);
		flightLugBoard_content.setOnTouchListener(flightLugBoard_content_tl);
		flightLugBox_content.setOnTouchListener(flightLugBox_content_tl);
		flightLugRealGet_content.setOnTouchListener(flightLugRealGet_content_tl);
		flightLugLateOut_content.setOnTouchListener(flightLugLateOut_content_tl);
		flightLugRealLoad_content.setOnTouchListener(flightLugRealLoad_content_tl);
	}

	private void displayHandGoodDetail(){
		// The record is re-read on each call, so calls to the manager that change it show up on
		// the next redraw.
		WlLuggageHandoverInfo wlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
		// All sections are hidden first, then reopened by status, so a redraw after a status
		// change never leaves an earlier state's panel on screen.
		servicelaunchlayout.setVisibility(View.GONE);
		LoadAcceptlayout.setVisibility(View.GONE);
		LoadFinishlayout_Edit.setVisibility(View.GONE);
		LoadFinishlayout_Show.setVisibility(View.GONE);
		if(wlLuggageHandoverInfo != null){
			taskIdStr = String.valueOf(wlLuggageHandoverInfo.getId());
			sel_flightId = String.valueOf(wlLuggageHandoverInfo.getFlightId());
			if(STATUS_PUBLISHED.equals(wlLuggageHandoverInfo.getStatus()) 
					|| STATUS_ACCEPTED.equals(wlLuggageHandoverInfo.getStatus())
					|| STATUS_SUBMITTED.equals(wlLuggageHandoverInfo.getStatus())){
				oper_but.setText("确认接收");
				// Control-point checks: without the service entry the button is hidden; with
				// service but not load it is shown. With both entries, the button keeps whatever
				// visibility it already had.
				ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
				if(!controlpoints.contains("menulist/handluggage/service")){
					oper_but.setVisibility(View.GONE);
				}else if(!controlpoints.contains("menulist/handluggage/load")){
					oper_but.setVisibility(View.VISIBLE);
				}

				servicelaunchlayout.setVisibility(View.VISIBLE);
				flightNo_content.setText(wlLuggageHandoverInfo.getFlightNo());
				flightCraftNo_content.setText(wlLuggageHandoverInfo.getCraftNo());
				flightTerminal_content.setText(wlLuggageHandoverInfo.getDestination());
				flightCraftSite_content.setText(wlLuggageHandoverInfo.getCraftSite());
				flightLugNum_content.setText(""+wlLuggageHandoverInfo.getLuggagePieces());
				// A null weight shows as an empty field rather than the text "null".
				flightLugWeight_content.setText(wlLuggageHandoverInfo.getLuggageWeight() == null?"":(""+wlLuggageHandoverInfo.getLuggageWeight()));
				List<String> specilList = wlLuggageHandoverInfo.getSpecification();
				// Each entry is followed by two spaces, then the sponsor remark is added. For
				// entries A and B and remark R, the result is "A  B  R". With a null remark it is
				// "A  B  ".
				if(specilList != null && specilList.size() != 0){
					String specilStr = "";
					for(String specilElem : specilList){
						specilStr += (specilElem+"  ");
					}
					flightServiceInfo_content.setText(specilStr + (wlLuggageHandoverInfo.getSponsorRemark() == null?"":wlLuggageHandoverInfo.getSponsorRemark()));
				}else{
					flightServiceInfo_content.setText(wlLuggageHandoverInfo.getSponsorRemark() == null?"":wlLuggageHandoverInfo.getSponsorRemark());
				}
				flightLauncher_content.setText(wlLuggageHandoverInfo.getSponsorName());
				// Takes characters 11 through 15, five characters in all, so the stored time
				// string must be at least 16 characters long.
				flightLaunchTime_content.setText(wlLuggageHandoverInfo.getSponsoredTime().substring(11, 16));

				// Accepted and submitted records also show the accept section, and the button
				// label changes from the accept label to the submit label.
				if(STATUS_ACCEPTED.equals(wlLuggageHandoverInfo.getStatus()) 
						|| STATUS_SUBMITTED.equals(wlLuggageHandoverInfo.getStatus())){//已接收
					oper_but.setText("提交");
					LoadAcceptlayout.setVisibility(View.VISIBLE);
					flightAcceptor_content.setText(wlLuggageHandoverInfo.getAccepterName());
					flightAcceptTime_content.setText(wlLuggageHandoverInfo.getAccepterTime().substring(11, 16));

					// For an accepted record, only a user with service but not load gets the
					// editable counts. For a submitted record, the branch below sets the panel
					// again either way.
					if(controlpoints.contains("menulist/handluggage/service") 
							&& !controlpoints.contains("menulist/handluggage/load")){
						LoadFinishlayout_Edit.setVisibility(View.VISIBLE);
					}
					if(STATUS_SUBMITTED.equals(wlLuggageHandoverInfo.getStatus())){//已提交
						if(isSubmitEdit){
							oper_but.setText("提交");
							LoadFinishlayout_Edit.setVisibility(View.VISIBLE);
							LoadFinishlayout_Show.setVisibility(View.GONE);

							// Nulls become empty strings here, mirroring the parse in the 116
							// handler, so an untouched field stays empty through a submit and
							// redraw.
							flightLugBoard_content.setText(wlLuggageHandoverInfo.getPlateCount() == null?"":(""+wlLuggageHandoverInfo.getPlateCount()));
							flightLugBox_content.setText(wlLuggageHandoverInfo.getTrailerCount() == null?"":(""+wlLuggageHandoverInfo.getTrailerCount()));
							flightLugRealGet_content.setText(wlLuggageHandoverInfo.getReceivePieces() == null?"":(""+wlLuggageHandoverInfo.getReceivePieces()));
							flightLugLateOut_content.setText(wlLuggageHandoverInfo.getLatePieces() == null?"":(""+wlLuggageHandoverInfo.getLatePieces()));
							flightLugRealLoad_content.setText(wlLuggageHandoverInfo.getLoadingPieces() == null?"":(""+wlLuggageHandoverInfo.getLoadingPieces()));

							loadInfoInput_edit.setText(wlLuggageHandoverInfo.getSubmitterRemark());
						}else{
							// The read-only view puts the modify label on the button, and the next
							// click enters edit mode through the click handler.
							oper_but.setText("修改");
							LoadFinishlayout_Edit.setVisibility(View.GONE);
							LoadFinishlayout_Show.setVisibility(View.VISIBLE);

							flightLugBoard_content_s.setText(wlLuggageHandoverInfo.getPlateCount() == null?"":(""+wlLuggageHandoverInfo.getPlateCount()));
							flightLugBox_content_s.setText(wlLuggageHandoverInfo.getTrailerCount() == null?"":(""+wlLuggageHandoverInfo.getTrailerCount()));
							flightLugRealGet_content_s.setText(wlLuggageHandoverInfo.getReceivePieces() == null?"":(""+wlLuggageHandoverInfo.getReceivePieces()));
							flightLugLateOut_content_s.setText(wlLuggageHandoverInfo.getLatePieces() == null?"":(""+wlLuggageHandoverInfo.getLatePieces()));
							flightLugRealLoad_content_s.setText(wlLuggageHandoverInfo.getLoadingPieces() == null?"":(""+wlLuggageHandoverInfo.getLoadingPieces()));
							flightLoadnfo_content_s.setText(wlLuggageHandoverInfo.getSubmitterRemark());

							flightFinishMan_content.setText(wlLuggageHandoverInfo.getSubmitterName());
							flightFinishTime_content.setText(wlLuggageHandoverInfo.getSubmitTime().substring(11, 16));
						}
					}
				}
			}
		}
	}

	/**
	 * Runs on the thread that built it, which is the UI thread from onCreate, so each branch may
	 * touch views directly.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// A 20 message closes the screen; a 111 message only redraws from the record as it now
			// stands.
			if(msg.what == 20){
				HgDetailFromStateActivitiy.this.finish();
			}else if(msg.what == 111){
				displayHandGoodDetail();

			}else if(msg.what == 115){
				// A 115 message marks the shared record as accepted locally, with the current
				// staff name and the time taken from the message. The redraw then shows the accept
				// section and the submit label without fetching the record again.
				String execTimeStr = msg.getData() == null?null:msg.getData().getString("EXCUTETIME");
				WlLuggageHandoverInfo wlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				wlLuggageHandoverInfo.setAccepterName(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
				wlLuggageHandoverInfo.setAccepterTime(execTimeStr);
				wlLuggageHandoverInfo.setStatus("ACCEPTED");
				displayHandGoodDetail();

			}else if(msg.what == 116){
				// A 116 message leaves edit mode first, so the redraw below falls into the
				// read-only panel.
				isSubmitEdit = false;
				String execTimeStr = msg.getData() == null?null:msg.getData().getString("EXCUTETIME");
				WlLuggageHandoverInfo wlLuggageHandoverInfo = LuggageHandoverDetailManager.getInstance().getLugHandoverDetailInfo();
				wlLuggageHandoverInfo.setSubmitterName(DynamicConfig.getInstance().GetDynamicArg("STAFFNAME"));
				wlLuggageHandoverInfo.setSubmitTime(execTimeStr);
				wlLuggageHandoverInfo.setStatus("SUBMITTED");

				// The typed values are copied back into the record, with an empty field stored as
				// null. For example, "3" becomes 3, and "" becomes null, which redraws as an empty
				// field.
				wlLuggageHandoverInfo.setPlateCount("".equals(flightLugBoard_content.getText().toString())?null:Integer.valueOf(flightLugBoard_content.getText().toString()));
				wlLuggageHandoverInfo.setTrailerCount("".equals(flightLugBox_content.getText().toString())?null:Integer.valueOf(flightLugBox_content.getText().toString()));
				wlLuggageHandoverInfo.setReceivePieces("".equals(flightLugRealGet_content.getText().toString())?null:Integer.valueOf(flightLugRealGet_content.getText().toString()));
				wlLuggageHandoverInfo.setLatePieces("".equals(flightLugLateOut_content.getText().toString())?null:Integer.valueOf(flightLugLateOut_content.getText().toString()));
				wlLuggageHandoverInfo.setLoadingPieces("".equals(flightLugRealLoad_content.getText().toString())?null:Integer.valueOf(flightLugRealLoad_content.getText().toString()));
				wlLuggageHandoverInfo.setSubmitterRemark(loadInfoInput_edit.getText().toString());

				displayHandGoodDetail();

			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle b) {
		// Only id 2 builds a dialog here; every other id leaves it null.
		Dialog dialog = null;
		switch (id) {

		// 键盘
		case 2:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			View view = LayoutInflater.from(this).inflate(R.layout.keyboard_abc_dlg, null);
			
			// The keyboard view is configured with the field named by the bundle, so key presses
			// go straight into that EditText.
			if("BUNDLE_VALUE_BOA".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugBoard_content);
			}else if("BUNDLE_VALUE_BOX".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugBox_content);
			}else if("BUNDLE_VALUE_RGE".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugRealGet_content);
			}else if("BUNDLE_VALUE_LAO".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugLateOut_content);
			}else if("BUNDLE_VALUE_RLO".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoard123OnlyConfig(this, view, flightLugRealLoad_content);
			}
			
			dialog.setContentView(view);
			Display display123 = getWindowManager().getDefaultDisplay();
			// Size is picked by display width: up to 500 gives 440 by 700, up to 800 gives 600 by
			// 1000, up to 1100 gives 850 by 1450. For example, a width of 720 gets 600 by 1000.
			// Wider displays keep the window's default size.
			if (display123.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			} else if (display123.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			} else if (display123.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			dialog.getWindow().setAttributes(params);
			break;
		default:
			break;
		}
		// Swallows home, call, star, sym and menu while the keyboard is open. Back removes the
		// keyboard, so the next touched field gets one of its own.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					removeDialog(2);
					return true;
				case KeyEvent.KEYCODE_HOME:
					return true;
				case KeyEvent.KEYCODE_CALL:
					return true;
				case KeyEvent.KEYCODE_STAR:
					return true;
				case KeyEvent.KEYCODE_SYM:
					return true;
				case KeyEvent.KEYCODE_MENU:
					return true;
				}
				return false;
			}
		});
		// Touching outside does not close the keyboard; only back, handled by the key listener
		// above, removes it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(0x80000000, 0x80000000);
		dialog.show();
		return dialog;
	}
}
