/*
 * Shows one chat conversation with another user and lets this user send text to them. onCreate
 * reads the peer's details from intent extras and publishes its handler through GlobalVar, so a
 * message with what 66 makes it play an alert and reload. It then calls SetChatContentLastTime for
 * the peer's staffno and loads the history. Sending stores a WlChatContentInfo in
 * ChatContentManager under staffno and queues a delimited string on the UDP sender thread. The
 * adapter draws whatever list displayUserChatList last pulled from the manager, then notifies the
 * view.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlChatContentInfo;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.transport.UDPRecvSendThread;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MediaPlayManager;
import cn.com.galmetor.airport.utils.OperToolHelper;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class UserChatActivity extends SherlockActivity {

	/**
	 * Peer's staff number and the key for ChatContentManager; while it is null, nothing is stored,
	 * sent or reloaded.
	 */
	private String staffno;
	/**
	 * Peer's user id; if it is null or empty, the input box and send button are hidden and the
	 * chat is read-only.
	 */
	private String userId;
	/**
	 * Peer address and client type, joined with "&&&&" as the prefix of every queued outgoing
	 * packet.
	 */
	private String ipStr;
	private String type;
	private String antherUserName;
	/**
	 * Starts empty so the adapter can count rows before any history is loaded; displayUserChatList
	 * swaps in the manager's list.
	 */
	private List<WlChatContentInfo> wlChatContentList = new ArrayList<WlChatContentInfo>();
	
	private ListView chatlistView;
	private BaseAdapter userChatAdapter;
	private EditText chatcontent_edit;
	private Button send_but;
	private MyHandler chatHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		chatHandler = new MyHandler();
		// Registers this handler so code elsewhere can post 66 messages to this activity.
		GlobalVar.userChatContentHandler = chatHandler;
		antherUserName = getIntent().getStringExtra("USERNAME");
		staffno = getIntent().getStringExtra("CFG_STAFFNO");
		ipStr = getIntent().getStringExtra("CHATIP");
		type = getIntent().getStringExtra("CHATCLIENTTYPE");
		userId = getIntent().getStringExtra("USERID");
		userChatInit();
		setListener();
		listenerEvent();
		// Stamps the conversation's last time before the history is first shown.
		ChatContentManager.getInstance().SetChatContentLastTime(staffno);
		displayUserChatList();
		// Tells each other screen's handler that is set, with what 67, after this chat opens.
		if (GlobalVar.mainHandler != null) {
			Message msg = Message.obtain();
			msg.what = 67;
			GlobalVar.mainHandler.sendMessage(msg);
		}
		if (GlobalVar.fragMenuHandler != null) {
			Message msg = Message.obtain();
			msg.what = 67;
			GlobalVar.fragMenuHandler.sendMessage(msg);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this handler again on resume, since another chat activity may have taken the
		// shared slot meanwhile.
		GlobalVar.userChatContentHandler = chatHandler;
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();  
        // This clears the shared handler, if it is still this activity's, so that later 66
        // messages no longer reach this finished activity.
        if (GlobalVar.userChatContentHandler == chatHandler) {
        	GlobalVar.userChatContentHandler = null;
        }
    }
	
	@Override  
    public boolean onCreateOptionsMenu(Menu menu) { 
		return true;  
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
		    // Respond to the action bar's Up/Home button 
		    case android.R.id.home: 
		    	finish();
		    	overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
		        return true;
	        default:
		    	return super.onOptionsItemSelected(item);
	    }
	}
	
	private void userChatInit() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
        // 显示返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
        
        String taskNameStr = "";
        
        // With antherUserName "A" and staffno "12" the title is "A(12)"; a null or empty staffno
        // leaves just "A".
        if(staffno == null || "".equals(staffno)){
        	taskNameStr = antherUserName;
        }else{
        	taskNameStr = antherUserName+"("+staffno+")";
        }        
        
        SpannableString msp = new SpannableString(taskNameStr);
        
        // Colours the whole title white so it can be read on the custom bar drawable.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0 , msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
	    getSupportActionBar().setTitle(msp);
	    getSupportActionBar().setDisplayShowCustomEnabled(true);
	    chatlistView = (ListView)findViewById(R.id.chatlistView);
	    chatcontent_edit = (EditText)findViewById(R.id.chatcontent_edit);
	    send_but = (Button)findViewById(R.id.send_but);
	    
	    if(userId != null && !userId.equals("")) {
		    chatcontent_edit.setVisibility(View.VISIBLE);
		    send_but.setVisibility(View.VISIBLE);
	    } else {
	    	chatcontent_edit.setVisibility(View.GONE);
		    send_but.setVisibility(View.GONE);
	    }
	    
	    userChatAdapter = new UserChatAdapter(this);
	    chatlistView.setAdapter(userChatAdapter);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{  
	    // BACK finishes and then falls through to the MENU/HOME case, so all three keys return
	    // true and are consumed; other keys return false.
	    boolean ret = false;   
	    switch (keyCode)  
	    {  	    
		    case KeyEvent.KEYCODE_BACK : {
		    	finish();
		    	overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
		    }
		    case KeyEvent.KEYCODE_MENU :    
		    case KeyEvent.KEYCODE_HOME :    	
		        ret = true;
		        break;  	    
	    } 
	    return ret;  
	}
	
	private View.OnClickListener send_but_cl;
	private TextWatcher chatcontent_edit_tw;
	
	private void setListener() {
		// Send builds the message with this user's own staff number from DynamicConfig, so the
		// adapter later draws it on the right side.
		send_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WlChatContentInfo wlChatContentInfo = new WlChatContentInfo();
				wlChatContentInfo.setStaffno(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"));
				wlChatContentInfo.setContent(chatcontent_edit.getText().toString());	
				wlChatContentInfo.setTime(OperToolHelper.getInstance().getCurrentTimeToMinSecond());
				// A null staffno skips both storing and sending, but the box is still cleared and
				// the list refreshed.
				if(staffno != null) {
					ChatContentManager.getInstance().SetChatContentInfo(staffno, userId, antherUserName, wlChatContentInfo);
					String staffname = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
					// With content "hi" the packet is
					// ipStr&&&&type&&&&mine####hi####myName####myIp####userId####antherUserName,
					// six "####" fields after the two-field prefix.
					String sendStr = wlChatContentInfo.getStaffno()+"####"+wlChatContentInfo.getContent()+"####"+staffname+"####"+OperToolHelper.getInstance().getIpAddr()+"####"+userId+"####"+antherUserName;
					UDPRecvSendThread.getInstance().AddSendQueue(ipStr+"&&&&"+type+"&&&&"+sendStr);
			    }
			    // Clearing the text fires afterTextChanged, which disables the send button until
			    // the user types again.
			    chatcontent_edit.setText("");
				displayUserChatList();
			}
		};
		
		chatcontent_edit_tw = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// Keeps the button disabled for an empty box, so an empty message cannot be sent
				// by tapping.
				if(editable.toString().equals("")) {
					send_but.setEnabled(false);
				} else {
					send_but.setEnabled(true);
				}

			}
		};
	}
	
	private void listenerEvent() {
		send_but.setOnClickListener(send_but_cl);
	    chatcontent_edit.addTextChangedListener(chatcontent_edit_tw);
	}
	
	/**
	 * Called after sending, on a 66 message and at start; when staffno is null it keeps the
	 * current list and only redraws.
	 */
	public void displayUserChatList() {		
		if(staffno != null) {
			wlChatContentList = ChatContentManager.getInstance().GetChatContentList(staffno);
		}		
		userChatAdapter.notifyDataSetChanged();
	}
	
	public final class ChatViewHolder{  	     
        public RelativeLayout user_l_layout;
		public ImageView user_l_img;
		public TextView user_l_content;
		public TextView user_l_time;
    	public RelativeLayout user_r_layout;
		public ImageView user_r_img;
		public TextView user_r_content;
		public TextView user_r_time;
    }
	
	class MyHandler extends Handler {
		public MyHandler() {}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			// new chat content received
			case 66:
				MediaPlayManager.getInstance().playMedia("MEDIA_FLICHGMSG");
				MediaPlayManager.getInstance().playVibrate();
				// Stamps the last time again, since the user is looking at the conversation as the
				// new content arrives.
				ChatContentManager.getInstance().SetChatContentLastTime(staffno);
				displayUserChatList();
				break;
			}
		}
	}
	
	class UserChatAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
    	
        public UserChatAdapter(Context context){ 
        	this.mInflater = LayoutInflater.from(context); 
        }
        
		@Override
		public int getCount() {
			return wlChatContentList.size();
		}

		@Override
		public Object getItem(int position) {
			return wlChatContentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the list cannot tell rows apart by id.
			return 0;
		}
		
		@Override  
        public View getView(int position, View convertView, ViewGroup parent) 
		{  
			ChatViewHolder holder = null;  
            // Inflates a row and caches its eight views in a ChatViewHolder tag only once;
            // recycled rows reuse the cached views.
            if (convertView == null) {             	
                holder=new ChatViewHolder();         	 
                convertView = mInflater.inflate(R.layout.chatcontent_list, null);
                holder.user_l_layout = (RelativeLayout)convertView.findViewById(R.id.user_l_layout);
                holder.user_l_img = (ImageView)convertView.findViewById(R.id.user_l_img);
        	    holder.user_l_content = (TextView)convertView.findViewById(R.id.user_l_content);
        	    holder.user_l_time = (TextView)convertView.findViewById(R.id.user_l_time);
        	    holder.user_r_layout = (RelativeLayout)convertView.findViewById(R.id.user_r_layout);
        	    holder.user_r_img = (ImageView)convertView.findViewById(R.id.user_r_img);
        	    holder.user_r_content = (TextView)convertView.findViewById(R.id.user_r_content);
        	    holder.user_r_time = (TextView)convertView.findViewById(R.id.user_r_time);
                convertView.setTag(holder);	                 
            }else {              	
                holder = (ChatViewHolder)convertView.getTag();
            }
			// Guards against a position beyond the current list, leaving the recycled view
			// unchanged in that case.
			if(position < wlChatContentList.size()) {
        		WlChatContentInfo wlChatContentInfo = wlChatContentList.get(position);
        		// If either staff number is null, neither half is updated, so a recycled row keeps
        		// its previous content.
        		if((wlChatContentInfo.getStaffno() != null) && (DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO") != null)) {
        			// Rows whose staff number matches this user's go in the right-hand layout; all
        			// others go on the left.
        			if(wlChatContentInfo.getStaffno().equals(DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO"))) {
        				holder.user_r_layout.setVisibility(View.VISIBLE);
	                    holder.user_l_layout.setVisibility(View.GONE);
	                    holder.user_r_img.setBackgroundResource(R.drawable.userself);
	                    holder.user_r_content.setText(wlChatContentInfo.getContent());
	                    // Shows only the characters at indices 11 to 15 of the stored time, so the
	                    // time string must be at least 16 characters long.
	                    holder.user_r_time.setText(wlChatContentInfo.getTime().substring(11, 16));
        			} else {
	                    holder.user_l_layout.setVisibility(View.VISIBLE);
	                    holder.user_r_layout.setVisibility(View.GONE);
	                    holder.user_l_img.setBackgroundResource(R.drawable.userother);
	                    holder.user_l_content.setText(wlChatContentInfo.getContent());
	                    holder.user_l_time.setText(wlChatContentInfo.getTime().substring(11, 16));
        			}
        		}    		
            }
			return convertView;
		}
	}

}
