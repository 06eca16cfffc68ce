package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;

/**
 * The inner adapters read and write this activity's search fields directly. A click on a range row
 * or a record row changes state that later searches use.
 */
public class MainActivity extends SlidingFragmentActivity {

	//航班运行信息查询范围起始编码
	private String saveFliRangeStartCode;
	// 航班运行信息查询范围起始名称
	private String saveFliRangeStartName;
	private ScrollTextView searchrangeStartText;
	private ArrayList<WlFlightSearchRangeInfo> searchRangeStartList;
	private BaseAdapter fliSearchRangeStartAdapter;
	
	private Spinner flisearch_pinner;
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	private int flisearchspinner_state;
	private int inoutflightstate;
	private String inputStr;
	private int refreshcount;
	private String saveSearchCraftSites;
	private String saveTimestampId;
	
	//标识是否搜索记录搜索
	private boolean isRecordSearch;

	private PopupWindow pop;//搜索记录弹出框
	
	private CheckBox isfilt_cboxbut;//是否过滤筛选
	
	/**
	 * Caches the cell views of one flight row so a recycled row does not look them up again.
	 */
	public final class FliSearchViewHolder {
		public ScrollTextView fli_fourList;
		public ScrollTextView fli_oneList;
		public ScrollTextView fli_twoList;
		public ScrollTextView fli_threeList;
		public ScrollTextView fli_fiveList;
		public ScrollTextView fli_sixList;
		public ScrollTextView fli_sevenList;
		public ScrollTextView fli_eightList;
		public ImageView fli_inOffList;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
	}
	
	public final class FliTaskKeyChildViewHolder {
		public TextView taskNameText_list;//任务名称
		public TextView dispatchTimeText_list;//派发时间
		public TextView lastProcessNameText_list;//上一节点名称
	}
	
	//搜索范围列表适配器
	public class FliSearchRangeStartAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public FliSearchRangeStartAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			// The row count is read directly from the activity's list, so that list must be
			// non-null whenever the adapter is attached.
			return searchRangeStartList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Holder pattern: the text view is looked up once when the row is inflated and is
			// reused through the view tag after that.
			FliSearchRangeStartHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRangeStartHolder();
				convertView = mInflater.inflate(R.layout.flight_searchrange_list, null);
				holder.searchrangelistText = (ScrollTextView) convertView.findViewById(R.id.searchrangelistText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRangeStartHolder) convertView.getTag();
			}

			final WlFlightSearchRangeInfo flightSearchRecordInfo = searchRangeStartList.get(position);
			holder.searchrangelistText.setText(flightSearchRecordInfo.getName());
			// saveFliRangeStartCode must be set before this list is shown. The call is made on it,
			// so a null value would throw while a row is drawn. The row whose code matches it gets
			// the highlight colour, and every other row is set back to transparent, because
			// recycled views may still carry the old colour.
			if (saveFliRangeStartCode.equals(flightSearchRecordInfo.getCode())) {
				convertView.setBackgroundColor(Color.parseColor("#457CDB"));
			} else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			
			// The listener is attached again on every getView, because a recycled view now shows a
			// different position, and it must capture the item for this position.
			holder.searchrangelistText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveFliRangeStartCode = flightSearchRecordInfo.getCode();
					saveFliRangeStartName = flightSearchRecordInfo.getName();
					searchrangeStartText.setText(saveFliRangeStartName);
					// Redrawing the list moves the highlight to the chosen row and clears it from
					// the row chosen before.
					fliSearchRangeStartAdapter.notifyDataSetChanged();
				}
			});
			
			return convertView;
		}
	}
	public final class FliSearchRangeStartHolder {
		public ScrollTextView searchrangelistText;
	}
	
	//搜索记录
	public class FliSearchRecordAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public FliSearchRecordAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public int getCount() {
			// The rows mirror flightSearchRecordList directly. After that list changes, the
			// adapter has to be notified before the rows reflect it.
			return flightSearchRecordList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchRecordHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRecordHolder();
				convertView = mInflater.inflate(R.layout.flisearchrecordlist, null);
				holder.fliSearchRecordText = (TextView) convertView.findViewById(R.id.fliSearchRecordText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRecordHolder) convertView.getTag();
			}

			final WlFlightSearchRecordInfo flightSearchRecordInfo = flightSearchRecordList.get(position);
			holder.fliSearchRecordText.setText(flightSearchRecordInfo.getSearchContent());
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The record's search type is also used as the spinner position, so type
					// values 0 to 5 must match the order of the spinner entries.
					final int recordType = flightSearchRecordInfo.getSearchType();
					final String recordContent = flightSearchRecordInfo.getSearchContent();
					
					// This flag is set before the spinner selection changes, which marks the
					// search that follows as coming from a stored record.
					isRecordSearch = true;
					flisearchspinner_state = recordType;
					flisearch_pinner.setSelection(recordType);
					
					// getSaveCraftSitesAndTime holds area sites for type 4 and a time period id
					// for type 5. Records of other types leave both saved values as they were.
					if(recordType == 4){//区域记录
						saveSearchCraftSites = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}else if(recordType == 5){//时间段记录
						saveTimestampId = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}
					// The shared flight list is cleared and refreshcount is reset to 0 before
					// sending, so results from the previous search are not kept alongside the new
					// ones.
					FlightSearchListManager.getInstance().ClearFlightList();
					inputStr = recordContent;
					refreshcount = 0;

					// The search type decides which slot of sendFlightSearch carries the query: 0
					// flight number, 1 aircraft number, 2 bridge position, 3 company, 4 area
					// sites, 5 time period id. Every other slot gets an empty string, so only one
					// criterion is sent per request.
					if (flisearchspinner_state == 0) {//航班号
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							// The direction code follows inoutflightstate: 0 sends "W", 1 sends
							// "A", 2 sends "D". Any other value sends no request, but the popup is
							// still dismissed below.
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", 
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A",
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", 
												inputStr, "", "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 1) {//机号
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", 
												inputStr, "","", "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 2) {//桥位
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "",  
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", 
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", 
												inputStr, "","", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 3) {//公司
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "",
												inputStr, "", "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 4) {//区域
						// For area records the saved sites from the record are sent instead of
						// inputStr, so here the record text only serves as the displayed query.
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择区域",Toast.LENGTH_SHORT).show();
							return;
						} else {
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "", "",
												saveSearchCraftSites, "",
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					} else if (flisearchspinner_state == 5) {//时间段
						if (inputStr.length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择时间段",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							// Time period records send saveTimestampId in the last criterion slot,
							// after an empty area slot.
							if (inoutflightstate == 0) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 1) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							} else if (inoutflightstate == 2) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
										.sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D", "", "", "", "",
												"",saveTimestampId,
												String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1,MainActivity.this);
								sendTask.execute();
							}
						}
					}

					// The popup is closed once the request has been sent, and the reference is
					// dropped, so the next record search needs a new popup.
					pop.dismiss();
					pop = null;
				}
			});
			
			return convertView;
		}
	}
	public final class FliSearchRecordHolder {
		public TextView fliSearchRecordText;
	}

}
