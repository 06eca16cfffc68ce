/*
 * Shows a list of service and equipment bindings and lets the user bind an equipment number to a
 * row or unbind it, sending each request through HTTPSendTask. onCreate publishes a MyHandler in
 * GlobalVar, builds the action bar, wires the refresh button, then fills the list from
 * EquipmentBindManager. Results come back as messages on that handler, which reloads the list,
 * shows a toast, or closes the screen. The id of the row being unbound is kept in deleteSaveId
 * between the click and the handler message that removes it locally.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlEquipmentBindInfo;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;

public class EquipmentBindActivity extends SherlockActivity {
	private ListView equipmentlistview;
	private ArrayList<WlEquipmentBindInfo> equipmentBindList;
	private ImageButton refresh_but;
	private View.OnClickListener refresh_but_cl;
	/**
	 * Id of the row whose unbind request was last sent; MyHandler reads it on message 96 to drop
	 * that row from EquipmentBindManager, and a second unbind before then overwrites it.
	 */
	private String deleteSaveId;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 注意：在super.onCreate()之前调用setTheme()
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_equipmentbind);
		
		//----------------------------------------------------
		//保持handle的句柄
		//----------------------------------------------------
		GlobalVar.equipmentBindHandler = new MyHandler();
		
		// Order matters: equipmentBindInit finds refresh_but and the list view, setListener
		// creates the listener, listenerEvent attaches it, and displayEquipmentBind needs the list
		// view, so reordering these would use a null field.
		equipmentBindInit();
		setListener();
		listenerEvent();	
		displayEquipmentBind();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global handle so the handler of this finished activity can no longer be
		// reached through GlobalVar.
		GlobalVar.equipmentBindHandler = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true but adds no items, so no menu entries appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up arrow closes the screen just as Back does in onKeyDown, with the same
			// slide-out animation.
			finish();
			//页面退出动画
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	   
	private void equipmentBindInit(){
		//设置ActionBarTitle具体显示的内容
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Enabling Up               
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//显示TitleBar相关
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		// The title is wrapped in a span so it is drawn white over the custom bar background.
		SpannableString msp = new SpannableString("设备绑定");
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		       
		// The custom bar view supplies refresh_but, which is looked up in this inflated view
		// rather than in the activity layout.
		View view = LayoutInflater.from(this).inflate(R.layout.bulletin_bar, null);
		getSupportActionBar().setCustomView(view);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		refresh_but = (ImageButton)view.findViewById(R.id.refresh_but);
		
		equipmentlistview = (ListView) findViewById(R.id.equipmentBind_list);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with the slide-out animation, Menu and Home are swallowed, and every other
		// key returns false without calling super.
		switch(keyCode){
		//返回
		case KeyEvent.KEYCODE_BACK:
			finish();
			//页面退出动画
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_HOME:
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	private void setListener(){
		refresh_but_cl = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Refresh only sends the binding query; the list is not redrawn here, redrawing
				// happens in MyHandler.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
						.sendEquipmentBindQuery(), 1, EquipmentBindActivity.this);
				sendTask.execute();
			}	
		};
	}
	
	private void listenerEvent(){
		refresh_but.setOnClickListener(refresh_but_cl);
	}
	
	private void displayEquipmentBind(){
		// Re-reads the manager's list, sorts it in place with SortList(32) and sets a new adapter,
		// so each call rebuilds all rows instead of notifying the old adapter.
		equipmentBindList = EquipmentBindManager.getInstance().GetEquipmentBindList();
		Collections.sort(equipmentBindList, new SortList(32));
		equipmentlistview.setAdapter(new EquipmentBindAdapter(this));
	}
	
	/**
	 * The adapter reads the activity's equipmentBindList field directly, so it reflects whatever
	 * list displayEquipmentBind last assigned.
	 */
	class EquipmentBindAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EquipmentBindAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return equipmentBindList.size();
		}

		@Override
		public Object getItem(int position) {
			return equipmentBindList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EquipmentBindViewHolder holder = null;
			// Rows are recycled: a new row inflates the layout and stores its views in a holder
			// tag, while a reused row takes the holder back from its tag.
			if (convertView == null) {
				holder = new EquipmentBindViewHolder();

				convertView = mInflater.inflate(R.layout.equipmentbind_list, null);
				holder.serviceNameText = (ScrollTextView) convertView.findViewById(R.id.serviceNameText);
				holder.equipmentNameText = (ScrollTextView) convertView.findViewById(R.id.equipmentNameText);
				holder.equipmentnoInput = (EditText) convertView.findViewById(R.id.equipmentnoInput);
				holder.equipmentnoText = (TextView) convertView.findViewById(R.id.equipmentnoText);
				holder.bind_but = (Button)convertView.findViewById(R.id.bind_but);

				convertView.setTag(holder);
			} else {
				holder = (EquipmentBindViewHolder) convertView.getTag();
			}

			/***************************************
			 * options for UI Display string
			 **************************************/
			if (position < equipmentBindList.size()) {
				final WlEquipmentBindInfo wlEquipmentBindInfo = equipmentBindList.get(position);
			    //根据奇偶位来区分列表点击背景
				if (position % 2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				// Final copy of the holder so the click listener can read this row's input field.
				final EquipmentBindViewHolder boundHolder = holder;
				holder.serviceNameText.setText(wlEquipmentBindInfo.getKeyservicename());
				holder.equipmentNameText.setText(wlEquipmentBindInfo.getEquipmentname());
				// Both branches set visibility and text because a recycled row may come from the
				// other state; a null or empty number shows the input and the bind label,
				// otherwise the stored number and the unbind label.
				if(wlEquipmentBindInfo.getEquipmentno() == null || "".equals(wlEquipmentBindInfo.getEquipmentno())){
					holder.equipmentnoInput.setVisibility(View.VISIBLE);
					holder.equipmentnoInput.setText("");
					holder.equipmentnoText.setVisibility(View.GONE);
					holder.bind_but.setText("绑定");
				}else{
					holder.equipmentnoInput.setVisibility(View.GONE);
					holder.equipmentnoText.setVisibility(View.VISIBLE);
					holder.equipmentnoText.setText(wlEquipmentBindInfo.getEquipmentno());
					holder.bind_but.setText("解绑");
				}
				
				// The listener is replaced on every bind so it captures the current item, not the
				// one a recycled row showed before.
				holder.bind_but.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Bind or unbind is chosen from the item's stored number, not the button
						// text; an empty input only shows a toast and sends nothing.
						if(wlEquipmentBindInfo.getEquipmentno() == null || "".equals(wlEquipmentBindInfo.getEquipmentno())){
							if(boundHolder.equipmentnoInput.getText() == null ||boundHolder.equipmentnoInput.getText().toString().equals("")){
								Toast.makeText(EquipmentBindActivity.this, "设备不能为空", Toast.LENGTH_SHORT).show();
							}else{
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendEquipmentBindSave(wlEquipmentBindInfo.getKeyserviceid(), 
												wlEquipmentBindInfo.getEquipmenttypeid(),
												boundHolder.equipmentnoInput.getText().toString()), 1, EquipmentBindActivity.this);
								sendTask.execute();
							}
						}else{
							// The id is saved before sending so the handler can remove the same
							// row locally when message 96 arrives.
							deleteSaveId = wlEquipmentBindInfo.getId();
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
									.sendEquipmentBindDelete(wlEquipmentBindInfo.getId()), 1, EquipmentBindActivity.this);
							sendTask.execute();
						}
					}
                   });
			    }
			return convertView;
		}
	}
	/**
	 * Holds one row's views so getView looks them up only once per inflated row.
	 */
	public final class EquipmentBindViewHolder {
		public ScrollTextView serviceNameText;
		public ScrollTextView equipmentNameText;
		public EditText equipmentnoInput;
		public TextView equipmentnoText;
		public Button bind_but;
	}
	
	class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 20 closes the screen, 94 reloads the list, 95 shows a toast and reloads, and
			// 96 shows a toast, deletes the row saved in deleteSaveId, then reloads; other codes
			// are ignored.
			if(msg.what == 20){
				finish();
			}else if(msg.what == 94){
				displayEquipmentBind();
			}else if(msg.what == 95){
				Toast.makeText(EquipmentBindActivity.this, "设备绑定成功！", Toast.LENGTH_SHORT).show();
				displayEquipmentBind();
			}else if(msg.what == 96){
				Toast.makeText(EquipmentBindActivity.this, "设备解绑成功！", Toast.LENGTH_SHORT).show();
				EquipmentBindManager.getInstance().deleteEquipmentBindById(deleteSaveId);
				displayEquipmentBind();
			}
		}
	}
}
