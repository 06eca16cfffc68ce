package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

public class SearchFlightActivity extends SherlockActivity {
	
	private ArrayList<HashMap<String, Object>> flightlistItem;
	private int headCount;

	private ListView flightListView;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private LinearLayout flight_header_2;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private FliSearchAdapter fliSearchAdapter;
	private int inoutflightstate;
	private int saveProgressStateIndex;
	private int saveCDMAlterInTimeIndex;
	private int refreshcount;
	
	private ArrayList<WlAirwayInfo> airwayBaseList;

	private ArrayList<String> airwayCaseList;
	private ArrayList<String> airwayCheckList;



	/**
	 * 得到已选择表头的个数
	 */
	private int getCheckedCount() {
		// This counts entries whose check flag is exactly "Y". Null items and any other flag are
		// skipped.
		int count = 0;
		int cnt = listItemAdapterFlightHeader.getCount();
		for (int i = 0; i < cnt; i++) {
			WlFlightHeaderInfo flightHeaderInfo = (WlFlightHeaderInfo) listItemAdapterFlightHeader
					.getItem(i);
			if (flightHeaderInfo != null
					&& "Y".equals(flightHeaderInfo.getIschecked())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 显示表头标题内容
	 */
	private void displayHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderListTmp = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr3 = flightHeaderListTmp
				.listIterator();
		// Headers are numbered only among checked entries. Only the first eight are shown, but
		// headCount keeps counting past eight.
		headCount = 0;
		header_1.setText("");
		header_2.setText("");
		header_3.setText("");
		header_4.setText("");
		header_5.setText("");
		header_6.setText("");
		header_7.setText("");
		header_8.setText("");
		while (itr3.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = (WlFlightHeaderInfo) itr3
					.next();
			if (("Y").equals(flightHeaderTmp.getIschecked())) {
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME")) {
					// This stores the column position of the progress column. If several headers
					// match, the last one wins. If none match, the old index is kept.
					saveProgressStateIndex = headCount;
				}
				// 保存CDM更改时间列的索引
				if (flightHeaderTmp.getHeadcode().contains(
						"CDMALTERINTIME")) {
					saveCDMAlterInTimeIndex = headCount;
				}
				if (headCount == 0) {
					header_1.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 1) {
					header_2.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 2) {
					header_3.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 3) {
					header_4.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 4) {
					header_5.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 5) {
					header_6.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 6) {
					header_7.setText(flightHeaderTmp.getHeadname());
				} else if (headCount == 7) {
					header_8.setText(flightHeaderTmp.getHeadname());
				}
				headCount++;
			}

		}

		// The second header row is shown only when more than four headers are checked.
		if (headCount > 4) {
			flight_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示航班数据
	 */
	private void displayFlightList() {

		ArrayList<WlFlightInfo> searchFlightList = FlightSearchListManager
				.getInstance().GetFlightList();
		// When the manager returns null, the previous rows and the adapter are left untouched.
		if(searchFlightList!=null){

		// The list is sorted before rows are built, so the rows follow that order.
		Collections.sort(searchFlightList, new SortList(0));
		// The rows are rebuilt from scratch on every call, so the adapter never sees stale
		// entries.
		flightlistItem.clear();
		ListIterator<WlFlightInfo> itr = searchFlightList
				.listIterator();

		while (itr.hasNext()) {
			WlFlightInfo flightInfo = (WlFlightInfo) itr.next();
			// 判断出入港状态
			if (((inoutflightstate == 1) && (!"A".equals(flightInfo.getIsoffin())))
					|| ((inoutflightstate == 2) && (!"D".equals(flightInfo
							.getIsoffin())))) {
				continue;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("FLIGHTID", flightInfo.getFlightid());
			map.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
			// 航班号
			map.put("FLIGHTNO", flightInfo.getFlightno());
			map.put("FLIGHTEXEDATE",
					flightInfo.getExecutedate());
			// 出入港
			map.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
			// 关联航班号
			map.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
			map.put("ASSCFLIGHTEXEDATE",
					flightInfo.getAssociateexecutedate());

			String temptime = "";
			// 计划时间
			if (flightInfo.getScheduletime() != null
					&& !flightInfo.getScheduletime().equals("")) {
				temptime = flightInfo.getScheduletime();
			}
			// 更改时间
			if (flightInfo.getAltertime() != null
					&& !flightInfo.getAltertime().equals("")) {
				temptime = flightInfo.getAltertime();

				// 如果是进港航班，保存更改时间
				if ("A".equals(flightInfo.getIsoffin())) {
					map.put("AODBALTERINTIME",
							flightInfo.getAltertime());
				}
			}

			// The real time overrides the change time, which overrides the scheduled time. An
			// empty string at any level leaves the earlier choice in place.
			if (flightInfo.getRealtime() != null
					&& !flightInfo.getRealtime().equals("")) {
				temptime = flightInfo.getRealtime();
			}

			if (temptime.length() > 0) {
				// Characters 11–15 and 8–9 are cut out, so a stamp laid out as "yyyy-MM-dd
				// HH:mm:ss" becomes "HH:mm[dd]". Any non-empty value shorter than 16 characters
				// throws StringIndexOutOfBoundsException.
				String tempStr = temptime.substring(11, 16)
						+ "["
						+ temptime.substring(8,
								10) + "]";

				map.put("FLIGHTTIME", tempStr);
			} else {
				map.put("FLIGHTTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null
					&& !flightInfo.getCdmalterintime()
							.equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				map.put("CDMALTERINTIME",
						(flightInfo
								.getCdmalterintime()
								.substring(11, 16)
								+ "["
								+ flightInfo.getCdmalterintime()
										.substring(
												8,
												10))
								+ "]");
			} else {
				map.put("CDMALTERINTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null
					&& !flightInfo.getCdmalterintime()
							.equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				// The raw CDM change time is kept next to the formatted one. It is empty for
				// departures and when no value is present.
				map.put("CDMALTERINTIMETOCOM",
						flightInfo
								.getCdmalterintime());
			} else {
				map.put("CDMALTERINTIMETOCOM", "");
			}

			// 机型
			map.put("FLIGHTCRAFTTYPE",
					flightInfo.getCrafttype());
			// 机号
			map.put("FLIGHTCRAFTNO",
					flightInfo.getCraftno());
			// 机位
			if (map.get("FLIGHTISOFFIN").equals("A")) {
				map.put("FLIGHTCRAFTSITE",
						flightInfo.getStands());
			} else {
				if (map.get("FLIGHTISOFFIN").equals(
						"D")) {
					map.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
				}
			}

			// 航班状态

			String stateTmp = "";
			if (flightInfo.getNormalstate() != null
					&& !flightInfo.getNormalstate().equals("")) {
				map.put("FLIGHTPROGRESSCODE",
						flightInfo.getNormalstate());
				stateTmp += CProgressStateMap
						.getInstance().GetStateValue(
								flightInfo.getNormalstate());
			}
			if (flightInfo.getAbnormalstate() != null
					&& !flightInfo.getAbnormalstate().equals("")) {
				map.put("FLIGHTABNORMALCODE",
						flightInfo.getAbnormalstate());
				// If there is only an abnormal state, the name starts with a space.
				stateTmp += (" " + CProgressStateMap
						.getInstance().GetStateValue(
								flightInfo
										.getAbnormalstate()));
			}
			map.put("FLIGHTPROGRESSNAME", stateTmp);

			map.put("FLIGHTBELT",
					flightInfo.getBelt());
			map.put("FLIGHTWAYS",
					flightInfo.getLuggageways());
			map.put("FLIGHTBORDINGGATE",
					flightInfo.getBordinggate());
			map.put("FLIGHTARRIVEGATE",
					flightInfo.getArrivegate());
			map.put("FLIGHTATTRIBUTE",
					FlightAttributeCodeMap
							.getInstance().GetCodeValue(
									flightInfo.getAttribute()));
			map.put("FLIGHTRUNWAY",
					flightInfo.getRunway());
			// 默契标志
			map.put("ISAGREE",
					flightInfo.getIsagree());

			ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo.getFlightkeynodes();
			if (flightkeynodes != null) {
				for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
					String endTime = wlFlightKeyNodeInfo.getEndtime();
					if (endTime != null && !"".equals(endTime)) {
						// Each key node's code is used directly as a map key, in the same key
						// space as the fixed column keys. If two nodes share a code, the later one
						// wins. Node end times use the same "HH:mm[dd]" cut as the flight time.
						map.put(wlFlightKeyNodeInfo.getCode(), endTime
								.substring(11, 16)
								+ "["
								+ endTime.substring(8,
										10) + "]");
					} else {
						map.put(wlFlightKeyNodeInfo.getCode(), "");
					}
				}
			}
			flightlistItem.add(map);
		}

		// 填充适配器
		if (refreshcount == 0) {
			flightListView.setAdapter(fliSearchAdapter);
		} else {
			fliSearchAdapter.notifyDataSetChanged();
		}
		}

	}

	class AirwayBaseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AirwayBaseAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return airwayBaseList.size();
		}

		@Override
		public Object getItem(int position) {

			return airwayBaseList.get(position);
		}

		@Override
		public long getItemId(final int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final AirwayBaseHolder holder;

			if (convertView == null) {
				holder = new AirwayBaseHolder();

				convertView = mInflater.inflate(R.layout.airway_list, null);
				holder.airwaylist_code = (TextView) convertView
						.findViewById(R.id.airwaylist_code);
				holder.airwaylist_name = (ScrollTextView) convertView
						.findViewById(R.id.airwaylist_name);
				holder.add_check = (ImageView) convertView
						.findViewById(R.id.add_check);

				convertView.setTag(holder);

			} else {
				holder = (AirwayBaseHolder) convertView.getTag();
			}

			// This guard covers positions past the end of the list. Such a recycled row keeps
			// whatever it showed before.
			if (position < airwayBaseList.size()) {

				final WlAirwayInfo wlAirwayInfo = airwayBaseList.get(position);

				holder.airwaylist_code.setText(wlAirwayInfo.getCode());
				holder.airwaylist_name.setText(wlAirwayInfo.getName());

				if (airwayCheckList.contains(wlAirwayInfo.getCode())) {

					holder.add_check
							.setImageResource(R.drawable.checkbox_selected_selector);
				} else {

					holder.add_check
							.setImageResource(R.drawable.checkbox_unselect_selector);
				}

				// The listener is bound again on each getView because rows are recycled. It uses
				// the WlAirwayInfo of the current position. A click toggles the code's membership
				// in airwayCheckList and the icon together.
				holder.add_check.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {

						if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
							holder.add_check
									.setImageResource(R.drawable.checkbox_unselect_selector);
							// remove(Object) removes the first equal code string.
							airwayCheckList.remove(wlAirwayInfo.getCode());

						} else {
							holder.add_check
									.setImageResource(R.drawable.checkbox_selected_selector);
							airwayCheckList.add(wlAirwayInfo.getCode());
						}

					}

				});

				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

					}

				});

			}

			return convertView;
		}

	}

	public final class AirwayBaseHolder {
		public TextView airwaylist_code;
		public ScrollTextView airwaylist_name;
		public ImageView add_check;
	}

	public class AirwayCaseSelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AirwayCaseSelectAdapter(Context context) {

			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return airwayCaseList.size();
		}

		@Override
		public Object getItem(int position) {

			// Items are not exposed. Callers must read airwayCaseList by position.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final AirwayCaseSelectHolder holder;

			if (convertView == null)

			{

				holder = new AirwayCaseSelectHolder();

				convertView = mInflater.inflate(
						R.layout.spinner_scrolltextview, null);

				holder.select_txt = (ScrollTextView) convertView
						.findViewById(R.id.select_txt);

				convertView.setTag(holder);

			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}

			final String airwayCaseSelectStr = airwayCaseList.get(position);

			holder.select_txt.setText(airwayCaseSelectStr);

			return convertView;
		}
	}


	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}

	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {

		public AreaSelectAdapter(
				ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(SearchFlightActivity.this,
					R.layout.spinner_seftdefine_list,
					R.id.contentText, areaSelectListTmp);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			AreaSelectHolder holder;

			View v = super.getView(position, convertView, parent);

			// Only a newly built view gets a holder. A recycled view already carries one from an
			// earlier call.
			if (v != convertView && v != null) {

				holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(holder);

			}

			holder = (AreaSelectHolder) v.getTag();

			final WlCraftAreaInfo areaSelectItem = getItem(position);

			final String areaSelectName = areaSelectItem.getName();

			holder.areaSelectText.setText(areaSelectName);

			return v;

		}

	}

	public final class AreaSelectHolder {
		public TextView areaSelectText;
	}

}
