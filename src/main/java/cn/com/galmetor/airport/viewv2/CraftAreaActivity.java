/*
 * Shows the stored service areas in a sorted list and lets the user add, open or remove them.
 * onCreate registers a handler in GlobalVar, finds the views, builds the click listeners and binds
 * them, then loads the list from the CraftAreaManager singleton. The adapter reads the
 * craftAreaList field each time it draws a row. Edit mode, driven by isEdit and isFlightListEable,
 * shows checkboxes whose names collect in craftAreaCheckList. Confirming removal serializes the
 * remaining areas to JSON and sends them with HTTPSendTask. The local list changes only later,
 * when message 71 reaches MyHandler, so the check list must still hold the same names at that
 * point.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CraftAreaActivity extends SherlockActivity {
	
	// 显示的区域列表
	private ListView craftAreaListView;
	/**
	 * The adapter reads the craftAreaList field directly, so reassigning the field and calling
	 * notifyDataSetChanged is enough to redraw.
	 */
	private BaseAdapter craftAreaListAdapter;
	// 区域数据
	private List<WlCraftAreaInfo> craftAreaList = new ArrayList<WlCraftAreaInfo>();; 
	// 显示删除
	private Button edit_but;
	private Button cancel_but;
	private Button remove_but;
	/**
	 * Flipped rather than assigned by the edit, cancel and delete-done paths; getView shows the
	 * checkboxes only while it is true.
	 */
	private boolean isEdit = false;
	// 删除区域选择List
	private ArrayList<String> craftAreaCheckList;
	
	// 编辑区域
	private LinearLayout craftarea_add_layout;
    private LinearLayout craftarea_remove_layout;
    
    private View.OnClickListener edit_but_cl;
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener remove_but_cl;
	private View.OnClickListener addcraftsite_but_cl;
	private View.OnClickListener addboardinggate_but_cl;
	private View.OnClickListener addbelts_but_cl;
	
	// 添加区域
	private Button addcraftsite_but; //添加停机位
	private Button addboardinggate_but; //添加登机口
	private Button addbelts_but; //添加转盘
	
	// 列表点击事件开关
	private boolean isFlightListEable = true;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the Sherlock action bar is built with it.
		this.setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_craftarea_show);
        
        // 初始化Handler
        GlobalVar.craftAreaHandler = new MyHandler();
        
        // craftAreaInit must run first, because listenerEvent attaches listeners to the buttons it
        // finds and displayCraftAreaList notifies the adapter it creates.
        craftAreaInit();
        setListener();
        listenerEvent();
        
        displayCraftAreaList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 删除Handler
		GlobalVar.craftAreaHandler= null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow is enabled in craftAreaInit; it leaves with the same slide animation as
			// the back key.
			case android.R.id.home:
				this.finish();
				overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
				return true;
			default:
				return super.onOptionsItemSelected(item); 
		}
	}
	
	private void craftAreaInit() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		
		String title = "保障区域设置";
		SpannableString msp = new SpannableString(title);
	    // The span runs from 0 to the full length, so the whole title is drawn white.
	    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		craftAreaListView = (ListView)findViewById(R.id.craftarealist);
		craftAreaListAdapter = new CraftAreaAdapter(this);
		craftAreaListView.setAdapter(craftAreaListAdapter);
		// 区域选择框
		craftAreaCheckList = new ArrayList<String>();
		
		craftarea_add_layout = (LinearLayout)findViewById(R.id.craftarea_add_layout);
		craftarea_remove_layout = (LinearLayout)findViewById(R.id.craftarea_remove_layout);
		
		edit_but = (Button)findViewById(R.id.edit_but);
		cancel_but = (Button)findViewById(R.id.cancel_but);
		remove_but = (Button)findViewById(R.id.remove_but);
		
		addcraftsite_but = (Button)findViewById(R.id.addcraftsite_but);
		addboardinggate_but = (Button)findViewById(R.id.addboardinggate_but);
		addbelts_but = (Button)findViewById(R.id.addbelts_but);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back, menu and home return true, so the event counts as handled, and back also finishes
		// with the slide animation. Any other key returns false without calling super.
		boolean ret = true;;
        switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
	        	finish();
	    		overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
	            break;
	        case KeyEvent.KEYCODE_MENU: //监控/拦截菜单键
	            break;
	        case KeyEvent.KEYCODE_HOME: //拦截Home键
	            break;
	        default:
	            ret = false;
        }
        return ret;
    }
	
	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	}

	private void setListener() {
		// Enters edit mode: swaps the add bar for the remove bar, clears earlier selections so
		// they cannot be sent, redraws to show unchecked boxes, and disables row taps.
		edit_but_cl = new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				isEdit = !isEdit;
				craftarea_add_layout.setVisibility(View.GONE);
				craftarea_remove_layout.setVisibility(View.VISIBLE);
				
				// 将选择清空
				craftAreaCheckList.clear();
				
				displayCraftAreaList();
				
				isFlightListEable = false;
			}
		};
		// Leaves edit mode without clearing the check list; the edit button clears it the next
		// time edit mode is entered.
		cancel_but_cl = new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				isEdit = !isEdit;
				craftarea_add_layout.setVisibility(View.VISIBLE);
				craftarea_remove_layout.setVisibility(View.GONE);
				
				displayCraftAreaList();
				isFlightListEable = true;
			}
		};
		// Asks for confirmation before sending; nothing is removed locally in this listener.
		remove_but_cl = new View.OnClickListener() {	
				@Override
				public void onClick(View v) {			
					AlertDialog.Builder builder = new AlertDialog.Builder(CraftAreaActivity.this);
					builder.setTitle("系统提示"); 
					builder.setMessage("确定删除所选区域吗？");
	
					builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int i) {
							// 将删除后的区域列表发送服务器
							
							Type typeRemoveList = new TypeToken<ArrayList<WlCraftAreaInfo>>() {}.getType();
							Gson gson = new Gson();
							// The payload is the full set of areas left after removing the checked
							// names, not the list of names removed.
							String itemsStr = gson.toJson(CraftAreaManager.getInstance().getAfterRemoveCraftAreaList(craftAreaCheckList), typeRemoveList);
							
							// 限制字符串长度
							if(itemsStr != null && itemsStr.length() > 3500) {
								Toast.makeText(getApplicationContext(), "保存失败，请减少区域！", Toast.LENGTH_LONG).show();
							} else {
								// The local list and edit mode are left unchanged here; MyHandler
								// applies both when it receives message 71.
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendCraftAreaSave(itemsStr), 1, CraftAreaActivity.this);
								sendTask.execute();
							}
							
						}
					});
	
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int i) {}
					});
	
					AlertDialog dialog = builder.create();
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									// Returning true for these keys, back included, means the
									// dialog ignores them. Together with
									// setCanceledOnTouchOutside(false), this leaves the two
									// buttons as the only way to close it.
									boolean ret = true;
									switch (keyCode) {
							        case KeyEvent.KEYCODE_HOME: //拦截Home键
							            break;
							        case KeyEvent.KEYCODE_BACK: //监控/拦截/屏蔽返回键
							            break;
							        case KeyEvent.KEYCODE_CALL: //拦截拨号键
							            break;
							        case KeyEvent.KEYCODE_STAR: //拦截*键
							            break;
							        case KeyEvent.KEYCODE_SYM: //拦截符号键
							            break;
							        case KeyEvent.KEYCODE_MENU: //监控/拦截菜单键
							            break;
							        default:
							            ret = false;
									}
									return ret;
								}
							});
					// 点击外部不关闭
					dialog.setCanceledOnTouchOutside(false);
					dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
					dialog.show();
				}
			};
		// The three add buttons pass the type codes C, B and BE, the same codes that a row tap
		// compares against getType.
		addcraftsite_but_cl = new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
					intent.putExtra("FLIGHTAREATYPE", "C");
					CraftAreaActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				}
			};
		addboardinggate_but_cl = new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
					intent.putExtra("FLIGHTAREATYPE", "B");
					CraftAreaActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				}
			};
		addbelts_but_cl = new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
					intent.putExtra("FLIGHTAREATYPE", "BE");
					CraftAreaActivity.this.startActivity(intent);
					overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
				}
			};
		
	}
	
	private void listenerEvent() {
		edit_but.setOnClickListener(edit_but_cl);
		cancel_but.setOnClickListener(cancel_but_cl);
		remove_but.setOnClickListener(remove_but_cl);
		
		addcraftsite_but.setOnClickListener(addcraftsite_but_cl);
		addboardinggate_but.setOnClickListener(addboardinggate_but_cl);
		addbelts_but.setOnClickListener(addbelts_but_cl);
	}
	
	/**
	 * Re-fetches the list from the manager and sorts the returned list in place with SortList(23).
	 * When the manager returns null, nothing is sorted or redrawn.
	 */
	private void displayCraftAreaList() {
		CraftAreaManager areaManager = CraftAreaManager.getInstance();
		craftAreaList = areaManager.GetCraftAreaist();
		if(craftAreaList != null) {
			Collections.sort(craftAreaList, new SortList(23));// 排序
			craftAreaListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Caches a row's child views in its tag, so a recycled row skips findViewById.
	 */
	public final class CraftAreaViewHolder{
        public ScrollTextView craftarealist_title;
        public TextView craftarealist_content;
        public ImageView remove_check;
    }
	
	class CraftAreaAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;

		public CraftAreaAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		/**
		 * Reads the field on every call, so the count follows whichever list displayCraftAreaList
		 * assigned last.
		 */
		@Override
		public int getCount() {
			// 返回区域的个数
			return craftAreaList.size();
		}
		@Override
		public Object getItem(int position) {
			return craftAreaList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 排除解析XML的消耗，对View和TextView等控件的缓存
			final CraftAreaViewHolder holder;
			
			if(convertView == null){
				holder = new CraftAreaViewHolder();
				// The row is inflated with a null parent, so it is not attached here; the ListView
				// adds it.
				convertView = mInflater.inflate(R.layout.craftarea_show_list, null);
				holder.craftarealist_title = (ScrollTextView)convertView.findViewById(R.id.craftarealist_title);
				holder.remove_check = (ImageView)convertView.findViewById(R.id.remove_check);
				holder.craftarealist_content = (TextView)convertView.findViewById(R.id.craftarealist_content);
				convertView.setTag(holder);
			} else {
				holder = (CraftAreaViewHolder)convertView.getTag();
			}
			
			// 防止在超出数组范围界
			if(position < craftAreaList.size()) {
				// 设置奇数行的背景色
				if(position%2 == 1) {
					convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
				}
				// 设置偶数行的背景色
				else if(position%2 == 0) {
					convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				
				// 获取区域的数据
				final WlCraftAreaInfo wlCraftAreaInfo = craftAreaList.get(position);
				
				// 显示标题
				holder.craftarealist_title.setText(wlCraftAreaInfo.getName());
				// 显示详细内容
				holder.craftarealist_content.setText(wlCraftAreaInfo.getContent());
				
				// 判断是否为编辑状态
				if(!isEdit) {
					// 让checkbox隐藏
					holder.remove_check.setVisibility(View.GONE);
				} else {
					// 让checkbox显示
					holder.remove_check.setVisibility(View.VISIBLE);
					// 设置checkbox默认显示
					holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
					
					// Selection is matched by name, so two areas sharing a name show as checked
					// together.
					if(craftAreaCheckList.contains(wlCraftAreaInfo.getName())){
						holder.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
					} else {
						holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
					}
					
				}
				// 添加事件
				holder.remove_check.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String checkName = wlCraftAreaInfo.getName();
							
							// 如果列表中存在就remove
							if(craftAreaCheckList.contains(checkName)){
								// 设置checkbox为假
								holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
								craftAreaCheckList.remove(checkName);
							} else { // 否则就添加到list
								// 设置checkbox为真
								holder.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
								craftAreaCheckList.add(checkName);
							}
						}
					});
				
				// A tap opens AddCraftAreaActivity with the area's name and content, for editing.
				// Types other than C, B or BE do nothing.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 非编辑状态才可点击
						if(isFlightListEable) {
							if("C".equals(wlCraftAreaInfo.getType())) { // 停机位
								Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
								
								intent.putExtra("INTENT_CRAFTAREANAME", wlCraftAreaInfo.getName());
								intent.putExtra("INTENT_CRAFTAREACONTENT", wlCraftAreaInfo.getContent());
								intent.putExtra("FLIGHTAREATYPE", "C");
								CraftAreaActivity.this.startActivity(intent);
								overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
							} else if("B".equals(wlCraftAreaInfo.getType())) { // 登机口
								Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
								intent.putExtra("INTENT_CRAFTAREANAME", wlCraftAreaInfo.getName());
								intent.putExtra("INTENT_CRAFTAREACONTENT", wlCraftAreaInfo.getContent());
								intent.putExtra("FLIGHTAREATYPE", "B");
								CraftAreaActivity.this.startActivity(intent);
								overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
							} else if("BE".equals(wlCraftAreaInfo.getType())) { // 转盘
								Intent intent = new Intent(CraftAreaActivity.this, AddCraftAreaActivity.class);
								intent.putExtra("INTENT_CRAFTAREANAME", wlCraftAreaInfo.getName());
								intent.putExtra("INTENT_CRAFTAREACONTENT", wlCraftAreaInfo.getContent());
								intent.putExtra("FLIGHTAREATYPE", "BE");
								CraftAreaActivity.this.startActivity(intent);
								overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
							}
						}
					}
				});
			}
			// 返回区域View
			return convertView;
		}
	}
	
	
	/**
	 * Receives the messages sent through GlobalVar.craftAreaHandler while this activity is alive.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
			
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(msg.what == 20) { // 关闭
				CraftAreaActivity.this.finish();
			}
			else if(msg.what == 71) { // 删除完成
				// Leaves edit mode and removes the same checked names from the manager that were
				// sent to the server, then redraws the list and turns row taps back on.
				isEdit = !isEdit;
				craftarea_add_layout.setVisibility(View.VISIBLE);
				craftarea_remove_layout.setVisibility(View.GONE);
				
				CraftAreaManager.getInstance().removeCraftAreaListByList(craftAreaCheckList);
				
				displayCraftAreaList();
				
				isFlightListEable = true;
			}
			else if(msg.what == 73) { // 刷新
				// Re-reads and re-sorts the manager's list without changing the edit state.
				displayCraftAreaList();
			}

		}
	}
}
