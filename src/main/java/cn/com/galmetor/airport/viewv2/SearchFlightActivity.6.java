package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.mobeta.android.dslv.DragSortListView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 航班查询
 * 
 */
public class SearchFlightActivity extends SherlockActivity {
	private ArrayList<HashMap<String, Object>> flightlistItem; // flight listView数组
	private int headCount;// 航班列表头数量

	private DragSortListView dragSortListView;

	private int saveCDMAlterInTimeIndex;// 由于当前自定义listview变色是重写了getView方法，再滑动时由于刷新，将该值保存并在getView方法中判断该值，设置对应控件的颜色
	/**
	 * Column index (0 to 7) whose text is coloured by the abnormal code; read in getView on every
	 * refresh.
	 */
	private int saveProgressStateIndex;

	/**
	 * Caches child lookups so findViewById runs only when a row is first inflated.
	 */
	public final class FliSearchViewHolder {
		public ImageView fli_inOffList;// 到离港
		public ScrollTextView fli_oneList;// 主列表第一列
		public ScrollTextView fli_twoList;// 主列表第二列
		public ScrollTextView fli_threeList;// 主列表第三列
		public ScrollTextView fli_fourList;// 主列表第四列
		public ScrollTextView fli_fiveList;// 主列表第五列
		public ScrollTextView fli_sixList;// 主列表第六列
		public ScrollTextView fli_sevenList;// 主列表第七列
		public ScrollTextView fli_eightList;// 主列表第八列
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;// 列数大于4时显示
	}

	class MyHandler extends Handler {
		public MyHandler() {
		}
	}

	class FliSearchAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public View getView(int position, View convertView, ViewGroup parent) {
			FliSearchViewHolder holder;
			if (convertView == null) {

				holder = new FliSearchViewHolder();

				convertView = mInflater.inflate(
						R.layout.flightsearch_list, null);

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

				holder.flight_layout_list1 = (LinearLayout) convertView
						.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout) convertView
						.findViewById(R.id.flight_layout_list2);

				// The tag is how the else branch gets the holder back on reuse.
				convertView.setTag(holder);

			} else {
				holder = (FliSearchViewHolder) convertView.getTag();
			}

			// Positions past the list size return the view without binding data, so its old
			// content shows.
			if (position < flightlistItem.size()) {
				// The second row layout holds columns five to eight and is shown only for more
				// than 4 headers.
				if (headCount > 4) {
					holder.flight_layout_list2.setVisibility(View.VISIBLE);
				} else {
					holder.flight_layout_list2.setVisibility(View.GONE);
				}
				// 根据异常代码判断字体颜色
				String flightCode = (String) flightlistItem.get(
						position).get("FLIGHTABNORMALCODE");
				if (flightCode != null && !flightCode.equals("")) {
					// Only the column at saveProgressStateIndex gets text colour: red when
					// FLIGHTABNORMALCODE is non-empty, yellow otherwise. Rows are recycled, so
					// both branches must set a colour or a reused row keeps the old one. An index
					// outside 0 to 7 leaves every colour untouched.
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
						holder.fli_threeList
								.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 3) {
						holder.fli_fourList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 4) {
						holder.fli_fiveList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 5) {
						holder.fli_sixList.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 6) {
						holder.fli_sevenList
								.setTextColor(Color.YELLOW);
					} else if (saveProgressStateIndex == 7) {
						holder.fli_eightList
								.setTextColor(Color.YELLOW);
					}
				}

				// 设置到离港图标

				String isOffIn = (String) flightlistItem.get(
						position).get("FLIGHTISOFFIN");

				// Values other than "A" or "D" set no icon, so the recycled row's previous icon
				// stays.
				if ("A".equals(isOffIn)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_down_pressed);
				} else if ("D".equals(isOffIn)) {
					holder.fli_inOffList
							.setBackgroundResource(R.drawable.ic_flight_up_pressed);
				}

				// 进港航班CDM到达时间与AODB到达时间相差超过5分钟或AODB时间为空时背景设为红色
				if ("A".equals(isOffIn)) {
					String alterInTimeStr = (String) flightlistItem.get(
							position).get("CDMALTERINTIMETOCOM");
					String aodbAlterInTime = (String) flightlistItem
							.get(position).get("AODBALTERINTIME");
					// Arrivals only: red when the CDM time is present and the AODB time is empty,
					// or when both parse and differ too much. An empty CDM time never turns red.
					boolean red = false;
					if (alterInTimeStr != null && !"".equals(alterInTimeStr)) {
						if (aodbAlterInTime != null && !"".equals(aodbAlterInTime)) {

							long alterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											alterInTimeStr);
							long aodbAlterInTimeLong = OperToolHelper
									.getInstance().getLongTimeByStr(
											aodbAlterInTime);
							if (alterInTimeLong != -1
									&& aodbAlterInTimeLong != -1) {
								// Red when the two arrival times differ by more than 300000 ms (5
								// minutes): 10:00 against 10:06 turns red, while exactly 5 minutes
								// apart does not. If either time fails to parse (-1), the cell
								// stays unmarked.
								if (Math.abs(alterInTimeLong - aodbAlterInTimeLong) > 1000 * 60 * 5) {
									red = true;
								}
							}
						} else {
							red = true;
						}
					}
					if (red) {
						if (saveCDMAlterInTimeIndex == 0) {
							holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 1) {
							holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 2) {
							holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 3) {
							holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 4) {
							holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 5) {
							holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 6) {
							holder.fli_sevenList
									.setBackgroundColor(Color.parseColor("#CC0000"));
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList
									.setBackgroundColor(Color.parseColor("#CC0000"));
						}
					} else {
						// Setting 0 (transparent) clears a red left on a recycled row; dropping
						// these resets would leave stale red cells after scrolling.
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
							holder.fli_sevenList
									.setBackgroundColor(0);
						} else if (saveCDMAlterInTimeIndex == 7) {
							holder.fli_eightList.setBackgroundColor(0);
						}
					}
				} else {
					// 非进港背景设为默认颜色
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

				// With "NOAGREE" every row uses alternating odd/even selectors. Otherwise only
				// ISAGREE "Y" rows do, "N" rows get translucent grey, and any other value keeps
				// the recycled row's background.
				if ("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg(
						"AGREESET_CFG"))) {
					if (position % 2 == 1) {
						convertView
								.setBackgroundResource(R.drawable.flight_item_single_selector);
					} else if (position % 2 == 0) {
						convertView
								.setBackgroundResource(R.drawable.flight_item_double_selector);
					}
				} else {
					String flag_isagree = (String) flightlistItem.get(
							position).get("ISAGREE");
					if ("Y".equals(flag_isagree)) {
						if (position % 2 == 1) {
							convertView
									.setBackgroundResource(R.drawable.flight_item_single_selector);
						} else if (position % 2 == 0) {
							convertView
									.setBackgroundResource(R.drawable.flight_item_double_selector);
						}
					} else if ("N".equals(flag_isagree)) {

						// ARGB value: alpha 0x44 over grey 0x666666.
						convertView.setBackgroundColor(0x44666666);
					}
				}
				// Each column shows the row value keyed by header names 1 to 8; these values must
				// be Strings or the cast throws.
				holder.fli_oneList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(1)));
				holder.fli_twoList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(2)));

				holder.fli_threeList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(3)));
				holder.fli_fourList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(4)));
				holder.fli_fiveList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(5)));
				holder.fli_sixList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(6)));
				holder.fli_sevenList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(7)));
				holder.fli_eightList
						.setText((String) flightlistItem.get(
								position).get(
								FlightHeaderMapManager.getInstance()
										.getFlightHeader(8)));

			}
			return convertView;
		}

		public FliSearchAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return flightlistItem.size();
		}

		public Object getItem(int position) {
			return flightlistItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}

	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {
		/**
		 * Binds header names and pushes each header's checked flag into the drag list.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// A view differing from convertView was newly inflated by the superclass and needs a
			// holder before getTag below.
			if (v != convertView && v != null) {
				FliHeaderHolder holder = new FliHeaderHolder();
				CheckedTextView tv = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				holder.checkedTextView = tv;
				v.setTag(holder);
			}
			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String name = getItem(position).getHeadname();
			holder.checkedTextView.setText(name);

			// Check state lives in the list, not the row view, so it is reapplied on each bind;
			// only "Y" counts as checked.
			dragSortListView.setItemChecked(position, "Y"
					.equals(getItem(position).getIschecked()));

			return v;
		}

		/**
		 * The superclass inflates drag_listview_item and puts text in flightHeaderChecked; getView
		 * then sets the text again from getHeadname.
		 */
		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> heads) {
			super(SearchFlightActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, heads);
		}
	}

}
