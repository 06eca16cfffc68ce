package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.mobeta.android.dslv.DragSortListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sliding-menu activity holding the flight search list, the draggable header list and the
 * range-end picker. The adapters read its fields directly.
 */
public class MainActivity extends SlidingFragmentActivity {

	private DragSortListView dragSortListView;
	private ArrayList<HashMap<String, Object>> flightSearchlistItem;
	private ArrayList<WlFlightSearchRangeInfo> searchRangeStartList;

	/**
	 * Current range-end selection. It is updated when an entry is clicked and compared on every
	 * bind.
	 */
	private String saveFliRangeEndCode, saveFliRangeEndName;

	private BaseAdapter fliSearchRangeEndAdapter;
	private ScrollTextView searchrangeEndText;
	
	/**
	 * Compared against 4 to decide whether the second column row is visible.
	 */
	private int headCount;

	/**
	 * Column indexes 0 to 7, selecting which of the eight columns gets the abnormal text colour
	 * and the CDM time background.
	 */
	private int saveProgressStateIndex, saveCDMAlterInTimeIndex;

	public final class FliConcernViewHolder {
		public ImageView remove_check;
		public ImageView fli_inOffList;
		public ScrollTextView fli_oneList;
		public ScrollTextView fli_twoList;
		public ScrollTextView fli_threeList;
		public ScrollTextView fli_fourList;
		public ScrollTextView fli_fiveList;
		public ScrollTextView fli_sixList;
		public ScrollTextView fli_sevenList;
		public ScrollTextView fli_eightList;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
		public LinearLayout assflight_layout;
		public ScrollTextView ass_flightno;
		public ScrollTextView ass_flightstands;
		public ScrollTextView ass_flighttime;
	}

	/**
	 * Caches the views of one search row, so findViewById runs only once per inflated view.
	 */
	public final class FliSearchViewHolder {
		public ImageView fli_inOffList;
		public ScrollTextView fli_oneList;
		public ScrollTextView fli_twoList;
		public ScrollTextView fli_threeList;
		public ScrollTextView fli_fourList;
		public ScrollTextView fli_fiveList;
		public ScrollTextView fli_sixList;
		public ScrollTextView fli_sevenList;
		public ScrollTextView fli_eightList;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
	}

	public final class FliSearchRangeStartHolder {
		public ScrollTextView searchrangelistText;
	}

	class FliSearchAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliSearchAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return flightSearchlistItem.size();
		}

		@Override
		public Object getItem(int position) {
			return flightSearchlistItem.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchViewHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchViewHolder();
				// With a null parent, the layout parameters on the root of the XML are not
				// applied.
				convertView = mInflater
						.inflate(R.layout.flightsearch_list, null);
				holder.fli_inOffList = (ImageView) convertView
						.findViewById(R.id.inOffList);
				holder.fli_oneList = (ScrollTextView) convertView
						.findViewById(R.id.oneList);
				holder.fli_twoList = (ScrollTextView) convertView
						.findViewById(R.id.twoList);
				holder.fli_threeList = (ScrollTextView) convertView
						.findViewById(R.id.threeList);
				holder.fli_fourList = (ScrollTextView) convertView
						.findViewById(R.id.fourList);
				holder.fli_fiveList = (ScrollTextView) convertView
						.findViewById(R.id.fiveList);
				holder.fli_sixList = (ScrollTextView) convertView
						.findViewById(R.id.sixList);
				holder.fli_sevenList = (ScrollTextView) convertView
						.findViewById(R.id.sevenList);
				holder.fli_eightList = (ScrollTextView) convertView
						.findViewById(R.id.eightList);
				holder.flight_layout_list1 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list2);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchViewHolder) convertView.getTag();
			}
			// Rows are only bound while position is inside the list; otherwise the view is
			// returned as it was, including any content from a recycled row.
			if (position < flightSearchlistItem.size()) {
				// The second row of columns is shown only when headCount is greater than 4.
				if(headCount > 4){
					holder.flight_layout_list2.setVisibility(android.view.View.VISIBLE);
				}else{
					holder.flight_layout_list2.setVisibility(android.view.View.GONE);
				}
				
				// 判断是否异常
				String abnormalStateStr = (String) flightSearchlistItem.get(
						position).get("FLIGHTABNORMALCODE");
				// A missing or empty abnormal code counts as normal and gives yellow.
				if (abnormalStateStr != null
						&& !abnormalStateStr.equals("")) {
					// Only the column at saveProgressStateIndex is recoloured. An index outside 0
					// to 7 leaves every text colour as it was.
					if (saveProgressStateIndex == 0) {
						holder.fli_oneList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 1) {
						holder.fli_twoList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 2) {
						holder.fli_threeList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList.setTextColor(Color.RED);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList.setTextColor(Color.RED);
					}
				} else {

					if (saveProgressStateIndex == 0) {
						holder.fli_oneList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 1) {
						holder.fli_twoList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 2) {
						holder.fli_threeList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList.setTextColor(Color.YELLOW);
					}
				}

				// 进港/离港图标
				String isOffInStr = (String) flightSearchlistItem.get(position)
						.get("FLIGHTISOFFIN");
				// Values other than "A" and "D" leave the icon from any earlier use of this view.
				if ("A".equals(isOffInStr)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_down_pressed);
				} else if ("D".equals(isOffInStr)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_up_pressed);
				}

				// 到达航班，cdm修订到场时间是否大于5分钟，如是则变色
				if ("A".equals(isOffInStr)) {
					String cdmAlterInTimeStr = (String) flightSearchlistItem
							.get(position).get("CDMALTERINTIMETOCOM");
					String aodbAlterInTimeStr = (String) flightSearchlistItem
							.get(position).get("AODBALTERINTIME");

					boolean isCdmAlterInTimeOverTime = false;

					if (cdmAlterInTimeStr != null
							&& !"".equals(cdmAlterInTimeStr)) {
						// A CDM time with no AODB time always counts as over time.
						if (aodbAlterInTimeStr == null
								|| "".equals(aodbAlterInTimeStr)) {
							isCdmAlterInTimeOverTime = true;
						} else {
							// 有实效，判断
							long cdmAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											cdmAlterInTimeStr);
							long aodbAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											aodbAlterInTimeStr);

							if (cdmAlterInTimeLong != -1
									&& aodbAlterInTimeLong != -1) {
								// The difference is in milliseconds, so 300000 is five minutes.
								// For example, 10:00 against 10:06 gives 360000 and is flagged,
								// while exactly 5 minutes is not. If either time fails to parse
								// (-1), nothing is flagged.
								if (Math.abs(cdmAlterInTimeLong
										- aodbAlterInTimeLong) > 300000L) {
									isCdmAlterInTimeOverTime = true;
								}
							}
						}
					}

					if (isCdmAlterInTimeOverTime) {
						if (saveCDMAlterInTimeIndex == 0) {
							holder.fli_oneList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(Color
									.parseColor("#CC0000"));
						}
					} else {
						// The background is reset to transparent because row views are recycled,
						// and a red from an earlier row would otherwise stay.
						if (saveCDMAlterInTimeIndex == 0) {
							holder.fli_oneList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(0);
						}
					}
				} else {
					// Departures and rows without an arrival flag also clear the marked column,
					// for the same reason.
					if (saveCDMAlterInTimeIndex == 0) {
						holder.fli_oneList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 1) {
						holder.fli_twoList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 2) {
						holder.fli_threeList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 3) {
						holder.fli_fourList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 4) {
						holder.fli_fiveList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 5) {
						holder.fli_sixList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 6) {
						holder.fli_sevenList.setBackgroundColor(0);
					} else if (saveCDMAlterInTimeIndex == 7) {
						holder.fli_eightList.setBackgroundColor(0);
					}
				}


				//判断是否显示禁止协同航班
				if("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))){
					// position is never negative, so the two parity branches cover every row and
					// alternate the selectors.
					if (position % 2 == 1) {
						convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
					} else if (position % 2 == 0) {
						convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
					}
				}else{
					String isAgree = (String) flightSearchlistItem.get(position).get("ISAGREE");
					//设置背景色
					if("Y".equals(isAgree)){
						if (position % 2 == 1) {
							convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
						} else if (position % 2 == 0) {
							convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
						}
					}else if("N".equals(isAgree)){
						// Rows that do not agree get a translucent grey (alpha 0x44). Any ISAGREE
						// value other than "Y" or "N" leaves the background unchanged.
						convertView.setBackgroundColor(0x44666666);
					}
				}
				// Each column shows the row value stored under the key that FlightHeaderMapManager
				// returns for slots 1 to 8. A key the row lacks gives null text.
				holder.fli_oneList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(1))));
				holder.fli_twoList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(2))));
				holder.fli_threeList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(3))));
				holder.fli_fourList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(4))));
				holder.fli_fiveList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(5))));
				holder.fli_sixList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(6))));
				holder.fli_sevenList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(7))));
				holder.fli_eightList
						.setText((String) flightSearchlistItem
								.get(position)
								.get(FlightHeaderMapManager
										.getInstance()
										.getFlightHeader(
												Integer.valueOf(8))));
			}
			return convertView;
		}
	}

	public class FliSearchRangeEndAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliSearchRangeEndAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return searchRangeStartList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// No item is returned here. Callers read searchRangeStartList directly.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchRangeStartHolder holder = null;
			if (convertView == null) {
				holder = new FliSearchRangeStartHolder();
				convertView = mInflater.inflate(
						R.layout.flight_searchrange_list, null);
				holder.searchrangelistText = (ScrollTextView) convertView
						.findViewById(R.id.searchrangelistText);
				convertView.setTag(holder);
			} else {
				holder = (FliSearchRangeStartHolder) convertView.getTag();
			}
			final WlFlightSearchRangeInfo flightSearchRecordInfo = searchRangeStartList
					.get(position);
			holder.searchrangelistText.setText(flightSearchRecordInfo.getName());

			// saveFliRangeEndCode must be non-null before the first bind, or this call throws. The
			// matching entry is highlighted.
			if (saveFliRangeEndCode
					.equals(flightSearchRecordInfo.getCode())) {
				convertView.setBackgroundColor(Color.parseColor("#457CDB"));
			} else {
				convertView.setBackgroundColor(0);
			}
			// The listener is set again on every bind so that it captures this row's entry rather
			// than the one a recycled view last held.
			holder.searchrangelistText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveFliRangeEndCode = flightSearchRecordInfo
							.getCode();
					saveFliRangeEndName = flightSearchRecordInfo
							.getName();
					searchrangeEndText.setText(saveFliRangeEndName);
					// A full refresh moves the highlight from the old entry to the new one.
					fliSearchRangeEndAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	public final class FliSearchRangeEndHolder {
		public ScrollTextView searchrangelistText;
	}

	// 适配器
	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {
		// 初始化项目
		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> HeaderList) {
			super(MainActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, HeaderList);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// 初始化适配器控件
			View v = super.getView(position, convertView, parent);
			// ArrayAdapter hands back convertView when it reuses it. A new holder is made only for
			// a freshly inflated view, so reused views keep their tag.
			if (v != convertView && v != null) {
				FliHeaderHolder holder = new FliHeaderHolder();
				holder.checkedTextView = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				v.setTag(holder);
			}

			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String headerName = ((WlFlightHeaderInfo) getItem(position))
					.getHeadname();

			holder.checkedTextView.setText(headerName);

			// The checked state lives in the list view rather than in the CheckedTextView. Only
			// "Y" checks the row.
			dragSortListView.setItemChecked(
					position,
					"Y".equals(((WlFlightHeaderInfo) getItem(position))
							.getIschecked()));

			return v;
		}
	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}
}
