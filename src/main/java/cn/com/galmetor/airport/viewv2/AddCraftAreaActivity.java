/*
 * Lets the user create or edit a named area that groups stands, boarding gates or belts, depending
 * on the FLIGHTAREATYPE extra ("C", "B" or "BE"). onCreate reads the intent: a non-empty area name
 * means edit mode, which locks the name field and pre-checks the saved comma-separated members.
 * Tapping a row's check image toggles that entry in craftSiteCheckList. The add button validates
 * the input, asks for confirmation, serializes the whole area list with Gson and sends it over
 * HTTP. MyHandler, published in GlobalVar while the screen lives, receives the reply; on message
 * 71 it updates CraftAreaManager, notifies the area list screen with 73 and closes.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.BeltsBaseManager;
import cn.com.galmetor.airport.infomanage.BoardinggateBaseManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.CraftSiteBaseManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/*
 * 机位区域添加、修改
 */
public class AddCraftAreaActivity extends SherlockActivity {

	private ListView craftareacontentListView;
	private BaseAdapter craftareacontentAdapter;
	private ArrayList<String> craftareacontentlist;
	private ArrayList<String> craftSiteCheckList;
	private Button add_but;
	
	private EditText craftareatitle_edit;
	private String flightAreaType;
	
	private OnClickListener add_but_cl;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_craftarea_add);
	    // The handler is published before any request can be sent, so a reply that arrives for
	    // this screen always finds it.
	    GlobalVar.craftAreaAddHandler = new MyHandler();
		
		craftAreaAddInit();
		setListener();
		listenerEvent();
		
		// The extra names carry their spelling as is and must match what the caller puts into the
		// intent.
		String craftAreaName = getIntent().getStringExtra("INTENT_CRAFTAREANAME");
		String craftAreaCotent = getIntent().getStringExtra("INTENT_CRAFTAREACONTENT");
		flightAreaType = getIntent().getStringExtra("FLIGHTAREATYPE");
		
		// Edit mode is chosen only by a non-null, non-empty name; the enabled state of the title
		// field then serves as the add/edit flag for the rest of the class.
		if (craftAreaName!=null&&!craftAreaName.equals("")) {
			SpannableString msp = new SpannableString("修改区域");  
	        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	        getSupportActionBar().setTitle(msp);
			craftareatitle_edit.setEnabled(false);
			add_but.setText("修改");
			craftareatitle_edit.setText(craftAreaName);
			craftareatitle_edit.setTextColor(Color.GRAY);
			// Each comma-separated member becomes a pre-checked entry; for example "A1,A2" adds
			// "A1" and "A2" to craftSiteCheckList before the list is shown.
			String craftArAreaContentArray[] = craftAreaCotent.split(",");
			int craftArAreaContentArrayLength = craftArAreaContentArray.length;
			for (int i = 0; i < craftArAreaContentArrayLength; i++) {
				String s = craftArAreaContentArray[i];
				craftSiteCheckList.add(s);
			}
			displayCraftAreaAdd();
			// Returning here skips the add-mode title and the re-enabling of the name field below.
			return;
		}
		
		if ("C".equals(flightAreaType)) {
			SpannableString msp = new SpannableString("添加机位区域");  
	        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	        getSupportActionBar().setTitle(msp);
		}else if ("B".equals(flightAreaType)) {
			SpannableString msp = new SpannableString("添加登机口区域");  
	        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	        getSupportActionBar().setTitle(msp);
		}else if ("BE".equals(flightAreaType)) {
			SpannableString msp = new SpannableString("添加转盘区域");  
	        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
	        getSupportActionBar().setTitle(msp);
		}
		       
		// In add mode the name stays editable, and the unknown-type case still reaches
		// displayCraftAreaAdd with only the default action bar title.
		craftareatitle_edit.setEnabled(true);
		craftareatitle_edit.setTextColor(Color.parseColor("#ffffff"));
		add_but.setText("添加");
		
		displayCraftAreaAdd();
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
	    // Clearing the global reference lets senders see a null handler and skip this closed
	    // screen instead of posting to it.
	    GlobalVar.craftAreaAddHandler = null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		switch (item.getItemId()) {
	    case android.R.id.home: // 监听程序图标
	    	finish();
	    	// The same exit animation is used for the Back key and for message 71, so every
	    	// user-driven close looks the same.
	    	overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
	        flag = true;
	    	break;
	    default:
		    flag = super.onOptionsItemSelected(item);
	    }
	    return flag;
	}
	
	private void craftAreaAddInit() {
    	getSupportActionBar().setDisplayShowHomeEnabled(false);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
    	View concernView = LayoutInflater.from(this).inflate(R.layout.addcraftarea_bar, null);
    	getSupportActionBar().setCustomView(concernView);
    	getSupportActionBar().setDisplayShowCustomEnabled(true);
    	add_but = (Button) concernView.findViewById(R.id.add_but);
    	
    	craftareatitle_edit = (EditText) findViewById(R.id.craftareatitle_edit);
    	
    	craftSiteCheckList = new ArrayList<String>();
    	craftareacontentlist = new ArrayList<String>();
    	craftareacontentListView = (ListView) findViewById(R.id.craftareacontentlist);
    	// The adapter reads the craftareacontentlist field on each call, so displayCraftAreaAdd
    	// can later swap in a manager's list and only needs notifyDataSetChanged.
    	craftareacontentAdapter = new CraftAreaAddAdapter(AddCraftAreaActivity.this);
    	craftareacontentListView.setAdapter(craftareacontentAdapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 回退键
			finish();
			overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
			flag = true;
			break;
		case KeyEvent.KEYCODE_HOME:// Home键
			flag = true;

			break;
		case KeyEvent.KEYCODE_MENU:// menu键
			flag = true;

			break;
		default:
			break;
		}
		// Returning true for Home and Menu consumes those keys with no action; other keys are
		// reported as unhandled.
		return flag;// 是否执行完这个事件后不继续往下传递
	}
	
	private void setListener() {
		add_but_cl = new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The checks run in order: empty name, then no member checked, then in add mode a
				// duplicate name, each stopping with a toast before any dialog opens.
				if ("".equals(craftareatitle_edit.getText().toString())) {
					Toast.makeText(AddCraftAreaActivity.this, "请设置区域！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (craftSiteCheckList.size()==0) {
					Toast.makeText(AddCraftAreaActivity.this, "请选择机位！", Toast.LENGTH_SHORT).show();
					return;
				}
				// The duplicate-name check applies only when adding, because in edit mode the name
				// is the existing entry's own name.
				if (craftareatitle_edit.isEnabled()&&CraftAreaManager.getInstance().isContainName(craftareatitle_edit.getText().toString())) {
					Toast.makeText(AddCraftAreaActivity.this, "相同区域名称，请重新编辑！", Toast.LENGTH_SHORT).show();
					return;
				}
				
				AlertDialog.Builder builder = new Builder(AddCraftAreaActivity.this);
				builder.setTitle("系统提示");
				
				if (craftareatitle_edit.isEnabled()) {
					builder.setMessage("确定添加区域吗？");
				}else {
					builder.setMessage("确定修改区域吗？");
				}
				
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The area list from CraftAreaManager is changed here and then
							// serialized in full, so the request carries every area, not just this
							// one.
							ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager.getInstance().GetCraftAreaist();
							if(craftareatitle_edit.isEnabled()) {
								WlCraftAreaInfo craftAreaInfo = new WlCraftAreaInfo();
								craftAreaInfo.setName(craftareatitle_edit.getText().toString());
								craftAreaInfo.setType(flightAreaType);
								// The chosen members are sorted with the same comparator used for
								// the displayed list before they are joined.
								Collections.sort(craftSiteCheckList, new SortList(24));
								String str = "";
								for (String s : craftSiteCheckList) {
									str = str + s + ",";
								}
								// Dropping the final character removes the trailing comma;
								// ["A1","A2"] builds "A1,A2," and becomes "A1,A2". The earlier
								// size check keeps the string from being empty here.
								str = str.substring(0, str.length()-1);
								craftAreaInfo.setContent(str);
								craftAreaList.add(craftAreaInfo);
							}else {
								// In edit mode the matching entry by name gets its content
								// replaced with the members joined in their current order; its
								// type is left unchanged.
								for (WlCraftAreaInfo craftAreaInfo : craftAreaList) {
									if (craftareatitle_edit.getText().toString().equals(craftAreaInfo.getName())) {
										String str = "";
										for (String s : craftSiteCheckList) {
											str = str + s + ",";
										}
										str = str.substring(0, str.length()-1);
										craftAreaInfo.setContent(str);
									}
								}
							}
							Type listType = new TypeToken<ArrayList<WlCraftAreaInfo>>() {}.getType();
							Gson gson = new Gson();
							String craftAreaListStr = gson.toJson(craftAreaList, listType);
							// A serialized list longer than 3500 characters is not sent, and the
							// user is told to reduce the areas instead.
							if (craftAreaListStr!=null&&craftAreaListStr.length()>3500) {
								Toast.makeText(getApplicationContext(), "保存失败，请减少区域！", Toast.LENGTH_LONG).show();
							}else {
								// The reply to this request is handled in MyHandler, where message
								// 71 updates the local manager.
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendCraftAreaSave(craftAreaListStr),1, AddCraftAreaActivity.this);
								sendTask.execute();
							}
						}

				});
				
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				
				AlertDialog dialog = builder.create();
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {	
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
						boolean flag = false;
						// Only the listed keys are swallowed; Back falls through to the default
						// and can still dismiss the dialog.
						switch (keyCode) {
						case KeyEvent.KEYCODE_CALL: // 拨号键
							flag = true;
							break;
						case KeyEvent.KEYCODE_HOME:// Home键
							flag = true;
							break;
						case KeyEvent.KEYCODE_MENU:// menu键
							flag = true;
							break;
						case KeyEvent.KEYCODE_STAR:// 星号键
							flag = true;
							break;
						case KeyEvent.KEYCODE_SYM: // 符号键
							flag = true;
							break;
						default:
							break;
						}
						return flag;
					}
		        });
				dialog.setCanceledOnTouchOutside(false);//点击外面区域不会让dialog消失
				dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
				dialog.show();
			}
		};
	}
	
	private void listenerEvent() {
		add_but.setOnClickListener(add_but_cl);
	}
	
	private void displayCraftAreaAdd() {
		// If the type matches none of the three values, the empty list made in craftAreaAddInit
		// stays in place and the screen shows no rows.
		if ("C".equals(flightAreaType)) {
			craftareacontentlist = CraftSiteBaseManager.getInstance().GetCraftSiteBaseList();
		}else if ("B".equals(flightAreaType)) {
			craftareacontentlist = BoardinggateBaseManager.getInstance().GetBoardinggateBaseList();
		}else if ("BE".equals(flightAreaType)) {
			craftareacontentlist = BeltsBaseManager.getInstance().GetBeltsBaseList();
		}
		if (craftareacontentlist!=null) {
			// Collections.sort reorders the list returned by the manager in place before the
			// adapter redraws.
			Collections.sort(craftareacontentlist, new SortList(24));
			craftareacontentAdapter.notifyDataSetChanged();
		}
	}
	
	class CraftAreaAddAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		public CraftAreaAddAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return craftareacontentlist.size();
		}

		@Override
		public Object getItem(int position) {
			return craftareacontentlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so nothing here may rely on row ids.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			CraftSiteHolder holder;
			// Rows are recycled: a new view is inflated and given a holder only once, and later
			// binds reuse the holder stored in its tag.
			if (convertView == null) {
				holder = new CraftSiteHolder();
				convertView = mInflater.inflate(R.layout.craftareaadd_list, null);
				holder.craftsitelist_content = (TextView)convertView.findViewById(R.id.craftarealist_content);
				holder.add_check = (ImageView)convertView.findViewById(R.id.add_check);
				convertView.setTag(holder);
			}else {
				holder = (CraftSiteHolder) convertView.getTag();
			}
			// The position check guards against the list shrinking between getCount and getView.
			if(position<craftareacontentlist.size()){
				// Rows alternate backgrounds: odd positions use the single selector and even
				// positions the double one.
				if(position%2==1){
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}else{
					if(position%2==0){
						convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
					}	
				}
				final String craftSiteStr = craftareacontentlist.get(position);
				holder.craftsitelist_content.setText(craftSiteStr);
				// The check image is set again on every bind because a recycled view may still
				// show the state of another entry.
				if (craftSiteCheckList.contains(craftSiteStr)) {
					holder.add_check.setImageResource(R.drawable.checkbox_selected_selector);
				}else {
					holder.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				final CraftSiteHolder holder1 = holder;
				// A fresh listener is attached on each bind so the toggle acts on this row's entry
				// and holder, not on those the recycled view was last bound to.
				holder.add_check.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (craftSiteCheckList.contains(craftSiteStr)) {
							holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
							craftSiteCheckList.remove(craftSiteStr);
						}else {
							holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
							craftSiteCheckList.add(craftSiteStr);
						}
					}
				});
				// Row taps do nothing; membership changes only through the check image.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			return convertView;
		}
	}
	
	/**
	 * Caches one row's views so getView avoids repeated findViewById calls.
	 */
	public final class CraftSiteHolder {
		public TextView craftsitelist_content;
		public ImageView add_check;
	}
	
	class MyHandler extends Handler {
        public MyHandler(){
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // Message 20 closes the screen at once, without the slide animation used elsewhere.
            case 20:
				finish();
				break;  
			// Message 71 rebuilds the area from the current name, type and sorted members, so the
			// local copy matches the order used when adding.
			case 71:
				 WlCraftAreaInfo craftAreaInfo = new WlCraftAreaInfo();
				 craftAreaInfo.setName(craftareatitle_edit.getText().toString());
				 craftAreaInfo.setType(flightAreaType);
				 Collections.sort(craftSiteCheckList, new SortList(24));
				 String str = "";
				 for (String s : craftSiteCheckList) {
					str = str + s + ",";
				 }
				 str = str.substring(0, str.length()-1);
				 craftAreaInfo.setContent(str);
				 // The rebuilt entry is handed to CraftAreaManager here, after the request has
				 // been sent.
				 CraftAreaManager.getInstance().UpdateCraftAreaList(craftAreaInfo);
				 // The area list screen is told to refresh with message 73 only if its handler is
				 // still registered.
				 if (GlobalVar.craftAreaHandler!=null) {
					Message msgCraftArea=Message.obtain();
					msgCraftArea.what = 73;
					GlobalVar.craftAreaHandler.sendMessage(msgCraftArea);
				 }
				 finish();
				 overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
				 break;
			default:
				break;
            }
        }
    }
}
