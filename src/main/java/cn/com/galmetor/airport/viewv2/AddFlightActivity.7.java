package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;

public class AddFlightActivity extends SherlockActivity {
	private Spinner flisearch_pinner;
	private int flisearchspinner_state;
	private CheckBox isfilt_cboxbut;
	private EditText selInput;
	private String inputStr;
	private int refreshcount;
	private String saveCraftSites;// 存储区域的值
	private String saveTimestampId;// 存储时间段ID的值
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	private PopupWindow pop;// 定义一个PopupWindow
	private boolean isRecordSearch;//是否为记录查询模式
	private int inoutflightstate;// 表示进出港状态，1为进港航班，2为出港航班
	

	/**
	 * Lists the saved search records in the popup. Each row re-runs its query when tapped.
	 * flightSearchRecordList must be non-null before the list asks for its count.
	 */
	public class FliSearchRecordAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FliSearchRecordAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightSearchRecordList.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FliSearchRecordHolder holder;
			if (convertView == null) {
				holder = new FliSearchRecordHolder();
				convertView = mInflater.inflate(R.layout.flisearchrecordlist,
						null);

				holder.fliSearchRecordText = (TextView) convertView
						.findViewById(R.id.fliSearchRecordText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRecordHolder) convertView.getTag();
			}

			// The record is captured as final per bind, so a recycled row's new listener always
			// refers to the record now shown in it.
			final WlFlightSearchRecordInfo flightSearchRecordInfo = (WlFlightSearchRecordInfo) flightSearchRecordList
					.get(position);

			holder.fliSearchRecordText.setText(flightSearchRecordInfo
					.getSearchContent());

			// 点击搜索记录后按记录的类型和内容重新查询
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					String searhContent = flightSearchRecordInfo
							.getSearchContent();
					int searhType = flightSearchRecordInfo.getSearchType();
					// Record mode is flagged before the spinner selection changes, and the state
					// is set directly. The query below then uses the stored type, not whatever the
					// spinner reports.
					isRecordSearch = true;
					flisearchspinner_state = searhType;
					// The stored search type doubles as the spinner position, so it must lie
					// within the spinner's item range; the branches below handle 0 to 5.
					flisearch_pinner.setSelection(searhType);
					// For area (4) and time-slot (5) records, the stored extra value replaces the
					// typed text as the query key. It overwrites any area or time slot chosen
					// earlier.
					if(searhType == 4){
						saveCraftSites = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}else if(searhType == 5){
						saveTimestampId = flightSearchRecordInfo.getSaveCraftSitesAndTime();
					}
					// A record search is a fresh query: old results are dropped and the page count
					// restarts at 0, which is sent as "0".
					FlightAddSearchListManager.getInstance().ClearFlightList();
					inputStr = searhContent;
					refreshcount = 0;
					HTTPSendTask exesend;
					// Types 0 to 3 put inputStr into the first to fourth query slot. Type 4 sends
					// saveCraftSites in the fifth slot and type 5 sends saveTimestampId in the
					// sixth. All other slots are empty strings.
					if (flisearchspinner_state == 0) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// "A" is sent for arriving flights (state 1) and "D" for departing ones
						// (state 2). Any other state sends nothing, but the popup is still closed
						// below.
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											inputStr, "", "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();

						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											inputStr, "", "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();

						}

					} else if (flisearchspinner_state == 1) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", inputStr, "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", inputStr, "", "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}

					} else if (flisearchspinner_state == 2) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", inputStr, "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", inputStr, "", "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					} else if (flisearchspinner_state == 3) {
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(),
									"请输入1位以上的查询内容",
									Toast.LENGTH_SHORT).show();
							return;
						}
						if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", inputStr, "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", inputStr, "", "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					} else if (flisearchspinner_state == 4) {
						// 按区域搜索
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择区域",
									Toast.LENGTH_SHORT).show();
							return;
						} if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", "", saveCraftSites, "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", "", saveCraftSites, "",
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}

					} else if (flisearchspinner_state == 5) {
						// 时间段搜索
						if (selInput.getText().length() < 0) {
							Toast.makeText(getApplicationContext(), "请选择时间段",
									Toast.LENGTH_SHORT).show();
							return;
						} if (inoutflightstate == 1) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "A",
											"", "", "", "", "", saveTimestampId,
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						} else if (inoutflightstate == 2) {
							exesend = new HTTPSendTask(MsgSendContent
									.getInstance().sendFlightAddSearch(
											getIsNoOnr(), getIsDep(),
											getIsArr(), getIsNoAgree(), "D",
											"", "", "", "", "", saveTimestampId,
											String.valueOf(refreshcount),
											isfilt_cboxbut.isChecked()), 1,
									AddFlightActivity.this);
							exesend.execute();
						}
					}
					// pop must be non-null here. It is set to null after closing, so it has to be
					// assigned again before another row click reaches this line.
					pop.dismiss();
					pop = null;
				}
			});
			return convertView;
		}
	}

	// 搜索记录列表项的holder
	public final class FliSearchRecordHolder {
		public TextView fliSearchRecordText;
	}

	// 列表选中的holder
	public final class FliSearchViewHolder {
		public ScrollTextView fli_oneList;
		public ScrollTextView fli_twoList;
		public ScrollTextView fli_threeList;
		public ScrollTextView fli_fourList;
		public ScrollTextView fli_fiveList;
		public ScrollTextView fli_sixList;
		public ScrollTextView fli_sevenList;
		public ScrollTextView fli_eightList;
		public ImageView fli_inOffList;
		public ImageView add_check;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;

	}

	class MyHandler extends Handler {
		public MyHandler() {
		}
	}

}
