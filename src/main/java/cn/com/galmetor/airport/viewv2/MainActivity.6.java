package cn.com.galmetor.airport.viewv2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.SortList;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

public class MainActivity extends SlidingFragmentActivity {

	private int inoutflightstate;
	private ListView flightSearchListView;

	private FliSearchAdapter fliSearchAdapter;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private ArrayList<HashMap<String, Object>> flightSearchlistItem;
	private LinearLayout flight_header_2;
	private int headCount;
	private LinearLayout flight_search_header_2;
	
	private int saveProgressStateIndex; // 记录已选标头中新状态的位置
	private int saveCDMAlterInTimeIndex; // 记录CDM航班时刻调整标头的位置
	private int refreshcount;

	// 航班筛选自定义标题
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	// 航班查询自定义标题
	private TextView headersearch_1;
	private TextView headersearch_2;
	private TextView headersearch_3;
	private TextView headersearch_4;
	private TextView headersearch_5;
	private TextView headersearch_6;
	private TextView headersearch_7;
	private TextView headersearch_8;

	private boolean isRecordSearch;

	// 获取选中表头的数量
	private int getCheckedCount() {
		int count = 0;
		int len = this.listItemAdapterFlightHeader.getCount();
		for (int i = 0; i < len; i++) {
			WlFlightHeaderInfo tmpInfo = this.listItemAdapterFlightHeader
					.getItem(i);
			if (tmpInfo == null)
				continue;
			if (tmpInfo.getIschecked().equals("Y")) {
				++count;
			}
		}
		return count;
	}

	private void displayHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		headCount = 0;
		header_1.setText("");
		header_2.setText("");
		header_3.setText("");
		header_4.setText("");
		header_5.setText("");
		header_6.setText("");
		header_7.setText("");
		header_8.setText("");
		while (itr.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = itr.next();
			if ("Y".equals(flightHeaderTmp.getIschecked())) {

				// Indexes count only checked headers, so they match column positions, not
				// positions in the full header list. If several headers match, the last one wins.
				// If none matches, the index keeps its value from an earlier call.
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")) // 记录CDM航班时刻调整表头的位置
					saveCDMAlterInTimeIndex = headCount;
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME"))
					saveProgressStateIndex = headCount; // 记录已选标头中新状态的位置

				// Only the first eight checked headers get a title view. headCount keeps counting
				// past eight.
				if (headCount == 0)
					header_1.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 1)
					header_2.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 2)
					header_3.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 3)
					header_4.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 4)
					header_5.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 5)
					header_6.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 6)
					header_7.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 7)
					header_8.setText(flightHeaderTmp.getHeadname());
				headCount += 1;

			}

		}
		// The second header row is shown only when there are more than four checked headers, that
		// is, when columns 5 to 8 are in use.
		if (headCount > 4) {
			flight_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_header_2.setVisibility(View.GONE);
		}
	}

	private void displaySearchHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
				.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		// headCount and both saved indexes are shared with displayHeaderTitle, so whichever method
		// ran last defines them.
		headCount = 0;
		headersearch_1.setText("");
		headersearch_2.setText("");
		headersearch_3.setText("");
		headersearch_4.setText("");
		headersearch_5.setText("");
		headersearch_6.setText("");
		headersearch_7.setText("");
		headersearch_8.setText("");

		while (itr.hasNext()) {
			WlFlightHeaderInfo flightHeaderTmp = itr.next();
			if ("Y".equals(flightHeaderTmp.getIschecked())) {
				// The checks here run in the opposite order from displayHeaderTitle, but each
				// check is independent, so the results are the same.
				if (flightHeaderTmp.getHeadcode().contains(
						"FLIGHTPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLINPROGRESSNAME")
						|| flightHeaderTmp.getHeadcode().contains(
								"FLIGHTALLOUTPROGRESSNAME"))
					saveProgressStateIndex = headCount; // 记录已选标头中新状态的位置
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")) // 记录CDM航班时刻调整标头的位置
					saveCDMAlterInTimeIndex = headCount;
				if (headCount == 0)
					headersearch_1.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 1)
					headersearch_2.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 2)
					headersearch_3.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 3)
					headersearch_4.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 4)
					headersearch_5.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 5)
					headersearch_6.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 6)
					headersearch_7.setText(flightHeaderTmp.getHeadname());
				else if (headCount == 7)
					headersearch_8.setText(flightHeaderTmp.getHeadname());
				headCount += 1;
			}

		}
		// As in the filter header, the second row is shown only when more than four headers are
		// checked.
		if (headCount > 4) {
			flight_search_header_2.setVisibility(View.VISIBLE);
		} else {
			flight_search_header_2.setVisibility(View.GONE);
		}
	}

	private void displayFlightList() {
		isRecordSearch = false;
		final ArrayList<WlFlightInfo> searchFlightList = FlightSearchListManager
				.getInstance().GetFlightList();
		if (searchFlightList != null) {

			// This sorts the manager's own list in place, so other users of that list see the new
			// order.
			Collections.sort(searchFlightList, new SortList(0));

			// The rows are rebuilt from scratch on each call.
			flightSearchlistItem.clear();
			final ListIterator<WlFlightInfo> itr = searchFlightList
					.listIterator();
			while (itr.hasNext()) {
				final WlFlightInfo flightInfo = itr.next();
				// inoutflightstate 1 keeps only arrivals ("A") and 2 keeps only departures ("D").
				// Any other value keeps every flight.
				if ((inoutflightstate == 1 && !"A".equals(flightInfo
						.getIsoffin()))
						|| (inoutflightstate == 2 && !"D".equals(flightInfo
								.getIsoffin())))
					continue;

				// 生成航班列表数据
				HashMap<String, Object> flightMap = new HashMap<String, Object>();
				flightMap.put("FLIGHTID", flightInfo.getFlightid()); // 航班ID
				flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid()); // 关联航班id
				flightMap.put("ASSCFLIGHTEXEDATE",
						flightInfo.getAssociateexecutedate()); // 关联航班执行日期
				flightMap.put("FLIGHTNO", flightInfo.getFlightno()); // 航班号
				flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno()); // 共享号
				flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate()); // 执行日期
				flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin()); // 到离标志
				flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno()); // 关联航班
				String flightTimeToCom = ""; // 优先取实际时刻，其次变更时刻，最后计划时刻
				if (flightInfo.getScheduletime() != null
						&& !flightInfo.getScheduletime().equals(""))
					flightTimeToCom = flightInfo.getScheduletime();
				if (flightInfo.getAltertime() != null
						&& !flightInfo.getAltertime().equals("")) {
					// AODBALTERINTIME is stored for arrivals even when a real time later overrides
					// FLIGHTTIME.
					flightTimeToCom = flightInfo.getAltertime();
					if ("A".equals(flightInfo.getIsoffin()))
						flightMap.put("AODBALTERINTIME",
								flightInfo.getAltertime());
				}
				if (flightInfo.getRealtime() != null
						&& !flightInfo.getRealtime().equals(""))
					flightTimeToCom = flightInfo.getRealtime();
				// The ifs above run from lowest to highest priority, so each later non-empty value
				// overwrites the earlier one. Reordering them changes which time is shown. Times
				// are cut as "HH:mm[dd]": characters 11–16 give the hour and minute, and 8–10 give
				// the day of a "yyyy-MM-dd HH:mm..." value. A non-empty value shorter than 16
				// characters throws StringIndexOutOfBoundsException.
				if (flightTimeToCom.length() > 0)
					flightMap.put("FLIGHTTIME", flightTimeToCom.substring(11, 16)
							+ "[" + flightTimeToCom.substring(8, 10) + "]");
				else
					flightMap.put("FLIGHTTIME", "");

				// The CDM time is kept only for arrivals. The formatted form is for display and
				// the raw form is for comparison; every other flight gets "" for both keys.
				if (flightInfo.getCdmalterintime() != null
						&& !flightInfo.getCdmalterintime().equals("")
						&& "A".equals(flightInfo.getIsoffin()))
					flightMap
							.put("CDMALTERINTIME",
									flightInfo.getCdmalterintime().substring(
											11, 16)
											+ "["
											+ flightInfo.getCdmalterintime()
													.substring(8, 10) + "]");
				else
					flightMap.put("CDMALTERINTIME", "");
				if (flightInfo.getCdmalterintime() != null
						&& !flightInfo.getCdmalterintime().equals("")
						&& "A".equals(flightInfo.getIsoffin()))
					flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
				else
					flightMap.put("CDMALTERINTIMETOCOM", "");
				flightMap.put("FLIGHTCRAFTTYPE", flightInfo.getCrafttype()); // 机型
				flightMap.put("FLIGHTCRAFTNO", flightInfo.getCraftno()); // 机号
				// FLIGHTCRAFTSITE is set only when the flag is "A" or "D"; for any other flag the
				// key is absent.
				if (flightMap.get("FLIGHTISOFFIN").equals("A"))
					flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands()); // 机位
				else if (flightMap.get("FLIGHTISOFFIN").equals("D"))
					flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands()); // 机位

				// 状态改为中文
				String normaltmpstr = "";
				if (flightInfo.getNormalstate() != null
						&& !flightInfo.getNormalstate().equals("")) {
					flightMap.put("FLIGHTPROGRESSCODE",
							flightInfo.getNormalstate()); // 普遍码
					normaltmpstr = normaltmpstr
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getNormalstate());
				}
				if (flightInfo.getAbnormalstate() != null
						&& !flightInfo.getAbnormalstate().equals("")) {
					flightMap.put("FLIGHTABNORMALCODE",
							flightInfo.getAbnormalstate()); // 异常码
					// When only the abnormal state is present, the name starts with a space. With
					// neither state present, it is "".
					normaltmpstr = normaltmpstr
							+ " "
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getAbnormalstate());
				}
				flightMap.put("FLIGHTPROGRESSNAME", normaltmpstr); // 状态名称
				flightMap.put("FLIGHTBELT", flightInfo.getBelt()); // 行李转盘
				flightMap.put("FLIGHTWAYS", flightInfo.getLuggageways()); // 行李道
				flightMap.put("FLIGHTBORDINGGATE", flightInfo.getBordinggate()); // 登机口
				flightMap.put("FLIGHTARRIVEGATE", flightInfo.getArrivegate()); // 到达口

				flightMap.put("FLIGHTATTRIBUTE", FlightAttributeCodeMap
						.getInstance().GetCodeValue(
								flightInfo.getAttribute()));
				// 跑道
				flightMap.put("FLIGHTRUNWAY", flightInfo.getRunway());
				flightMap.put("ISAGREE", flightInfo.getIsagree());
				ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo
						.getFlightkeynodes();
				if (flightkeynodes != null) {
					// Each key node's code becomes its own map key. A code equal to a key set
					// above replaces that value.
					for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
						String endTime = wlFlightKeyNodeInfo
								.getEndtime();
						if (endTime != null && !"".equals(endTime))
							flightMap.put(wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						else
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
					}
				}
				flightSearchlistItem.add(flightMap);
			}
			// The adapter is attached only on the first refresh. Later calls rely on it already
			// being set on the list view.
			if (refreshcount == 0) {
				flightSearchListView.setAdapter(fliSearchAdapter);
			} else {
				fliSearchAdapter.notifyDataSetChanged();
			}
		}
	}
}
