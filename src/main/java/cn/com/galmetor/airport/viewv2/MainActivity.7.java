package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public class MainActivity extends SlidingFragmentActivity {

	private ArrayList<HashMap<String, Object>> flightlistItem; // 航班显示列表
	

	private BaseAdapter myFlightAdapter;
	private BaseExpandableListAdapter myTaskAdapter; // 任务Adapter
	private RadioButton worktask_but;
	private ArrayList<WlAirwayInfo> airwayBaseList; // 航线结构缓存数据
	private ArrayList<String> airwayCaseList; // 方案列表缓存
	private ArrayList<String> airwayCheckList; // 选择的航线列表缓存
	private int concern_inoutflightstate; // 关注的航班进出性质1进2出0全部

	// 刷新本用航班列表
	private void displayMyFlightList() {
		// 航班列表排序
		ArrayList<WlFlightInfo> flightList = MyFlightListManager.getInstance().GetFlightList();
		Collections.sort(flightList, new SortList(0));
		flightlistItem.clear();

		ListIterator<WlFlightInfo> itr = flightList.listIterator();
		while (itr.hasNext()) {
			WlFlightInfo flightInfo = (WlFlightInfo) itr.next();
			// Mode 1 drops "D" flights and mode 2 drops "A" flights. Mode 0, or any other value,
			// keeps every flight.
			if ((concern_inoutflightstate == 1 && "D".equals(flightInfo.getIsoffin()))
					|| (concern_inoutflightstate == 2 && "A".equals(flightInfo.getIsoffin()))) {
				continue;
			}

			HashMap<String, Object> flightMap = new HashMap<String, Object>();

			flightMap.put("FLIGHTID", flightInfo.getFlightid());
			flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
			flightMap.put("ASSCFLIGHTEXEDATE", flightInfo.getAssociateexecutedate());

			flightMap.put("FLIGHTNO", flightInfo.getFlightno());
			flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno());
			flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate());
			flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
			flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
			// Later non-empty values override earlier ones, so the real time wins over the altered
			// time, which wins over the scheduled time.
			String flightTime = "";
			if (flightInfo.getScheduletime() != null && !flightInfo.getScheduletime().equals("")) {
				flightTime = flightInfo.getScheduletime();
			}
			if (flightInfo.getAltertime() != null && !flightInfo.getAltertime().equals("")) {
				flightTime = flightInfo.getAltertime();
				if ("A".equals(flightInfo.getIsoffin())) {
					// Only arrivals ("A") get this key, and it holds the raw altered string, not
					// the formatted one.
					flightMap.put("AODBALTERINTIME", flightInfo.getAltertime());
				}
			}
			if (flightInfo.getRealtime() != null && !flightInfo.getRealtime().equals("")) {
				flightTime = flightInfo.getRealtime();
			}
			if (flightTime.length() > 0) {
				// Assumes a fixed "yyyy-MM-dd HH:mm:ss" layout and shows it as "HH:mm[dd]". Any
				// non-empty value shorter than 16 characters throws
				// StringIndexOutOfBoundsException.
				flightMap.put("FLIGHTTIME", flightTime.substring(11, 16) + "[" + flightTime.substring(8, 10) + "]");
			} else {
				flightMap.put("FLIGHTTIME", "");
			}

			// Same real > altered > scheduled precedence as above, applied to the associated
			// flight.
			String assflightTime = "";
			if (flightInfo.getAssscheduletime() != null && !flightInfo.getAssscheduletime().equals("")) {
				assflightTime = flightInfo.getAssscheduletime();
			}
			if (flightInfo.getAssaltertime() != null && !flightInfo.getAssaltertime().equals("")) {
				assflightTime = flightInfo.getAssaltertime();
			}
			if (flightInfo.getAssrealtime() != null && !flightInfo.getAssrealtime().equals("")) {
				assflightTime = flightInfo.getAssrealtime();
			}
			if (assflightTime.length() > 0) {
				flightMap.put("ASSFLIGHTTIME", assflightTime.substring(11, 16) + "[" + assflightTime.substring(8, 10) + "]");
			} else {
				flightMap.put("ASSFLIGHTTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				flightMap.put("CDMALTERINTIME", flightInfo.getCdmalterintime().substring(11, 16) + "["
						+ flightInfo.getCdmalterintime().substring(8, 10) + "]");
			} else {
				flightMap.put("CDMALTERINTIME", "");
			}

			if (flightInfo.getCdmalterintime() != null && !flightInfo.getCdmalterintime().equals("")
					&& "A".equals(flightInfo.getIsoffin())) {
				// Holds the full unformatted value, unlike CDMALTERINTIME. It is set for arrivals
				// only and is otherwise "".
				flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
			} else {
				flightMap.put("CDMALTERINTIMETOCOM", "");
			}

			flightMap.put("FLIGHTCRAFTTYPE", flightInfo.getCrafttype());
			flightMap.put("FLIGHTCRAFTNO", flightInfo.getCraftno());
			// The key is absent when FLIGHTISOFFIN is neither "A" nor "D", so get() on it returns
			// null.
			if (("A").equals(flightMap.get("FLIGHTISOFFIN"))) {
				flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands());
			} else if (("D").equals(flightMap.get("FLIGHTISOFFIN"))) {
				flightMap.put("FLIGHTCRAFTSITE", flightInfo.getStands());
			}

			flightMap.put("ASSFLIGHTCRAFTSITE", flightInfo.getAssstands());

			String progressStr = "";
			if (flightInfo.getNormalstate() != null && !flightInfo.getNormalstate().equals("")) {
				flightMap.put("FLIGHTPROGRESSCODE", flightInfo.getNormalstate());
				progressStr += CProgressStateMap.getInstance().GetStateValue(flightInfo.getNormalstate());
			}
			if (flightInfo.getAbnormalstate() != null && !flightInfo.getAbnormalstate().equals("")) {
				flightMap.put("FLIGHTABNORMALCODE", flightInfo.getAbnormalstate());
				// The leading space separates the two names. If only the abnormal state is set,
				// the text starts with a space.
				progressStr += " " + CProgressStateMap.getInstance().GetStateValue(flightInfo.getAbnormalstate());
			}

			flightMap.put("FLIGHTPROGRESSNAME", progressStr);
			flightMap.put("FLIGHTBELT", flightInfo.getBelt());
			flightMap.put("FLIGHTWAYS", flightInfo.getLuggageways());
			flightMap.put("FLIGHTBORDINGGATE", flightInfo.getBordinggate());
			flightMap.put("FLIGHTARRIVEGATE", flightInfo.getArrivegate());
			flightMap.put("FLIGHTATTRIBUTE", FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
			flightMap.put("FLIGHTRUNWAY", flightInfo.getRunway());

			// 关键节点
			String endTime = "";
			String p_endTime = "";
			// Each node's code becomes its own map key. If two nodes share a code, the later node
			// overwrites the earlier one.
			ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo.getFlightkeynodes();
			if (flightkeynodes != null) {
				for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
					endTime = wlFlightKeyNodeInfo.getEndtime();
					p_endTime = wlFlightKeyNodeInfo.getPtime();
					// A recorded actual end time takes precedence over any planned-time warning.
					if (endTime != null && !"".equals(endTime)) {
						// 判断实际时间与计划时间的关系，决定在时间后加标记
						flightMap.put(
								wlFlightKeyNodeInfo.getCode(),
								endTime.substring(11, 16) + "[" + endTime.substring(8, 10) + "]");
						// 实际时间(判断实际时间与计划时间的关系)
						if (p_endTime != null && !"".equals(p_endTime)) {
							// Comparing the first 19 characters as strings orders correctly only
							// because both values use the same fixed-width layout. "告" is appended
							// when the actual time is at or after the planned time.
							if (p_endTime.substring(0, 19).compareTo(
									endTime.substring(0, 19)) <= 0) {
								flightMap.put(
										wlFlightKeyNodeInfo.getCode(),
										endTime.substring(11, 16) + "["
												+ endTime.substring(8, 10)
												+ "]告");
							} else {
								flightMap.put(
										wlFlightKeyNodeInfo.getCode(),
										endTime.substring(11, 16) + "["
												+ endTime.substring(8, 10)
												+ "]");
							}
						} else {
							// 只有实际时间(判断实际时间与计划时间的关系)
							flightMap.put(
									wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						}
					} else {
						// 计划时间(判断当前时间与节点时间与预警时间的关系)
						if (p_endTime != null && !"".equals(p_endTime)) {
							String currentTime = OperToolHelper.getInstance().getCurrentTimeToSecond();
							// The planned time has passed with no actual time recorded, so the
							// node is shown as overdue.
							if (p_endTime.substring(0, 19).compareTo(currentTime.substring(0, 19)) <= 0) {
								flightMap
										.put(wlFlightKeyNodeInfo.getCode(), "超时告警");
							} else {
								String wirelessMin = wlFlightKeyNodeInfo.getWmins();
								if (wirelessMin != null && !wirelessMin.equals("")) {
									long realendTime = OperToolHelper
											.getInstance().getLongTimeByStr(
													p_endTime);
									// wmins is a count of minutes before the planned time. For
									// example, "15" gives 900000 ms, and the warning starts 15
									// minutes before the plan. A non-numeric value throws
									// NumberFormatException.
									long wirelessTime = Long
											.parseLong(wirelessMin) * 60 * 1000;
									long warmTime = realendTime - wirelessTime;
									long toDayLong = System
											.currentTimeMillis();
									// Uses the system clock here, while the overdue check above
									// uses the helper's time string.
									if (toDayLong > warmTime) {
										flightMap.put(
												wlFlightKeyNodeInfo.getCode(),
												"超时预警");
									} else {
										flightMap.put(
												wlFlightKeyNodeInfo.getCode(), "");
									}
								} else {
									flightMap
											.put(wlFlightKeyNodeInfo.getCode(), "");
								}
							}
						}else{
							// Writes an empty string so the node's key is always present.
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
						}

					}
				}
			}

			flightlistItem.add(flightMap);
		}
		// Call this only after flightlistItem has been fully rebuilt, because the adapter reads
		// that list directly.
		myFlightAdapter.notifyDataSetChanged();

	}

	// 刷新任务保障任务列表
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList; // 任务保障航班列表

	private void displayTaskGuardList() {
		if (FlightTaskKeyListManager.getInstance().isHasNewTask()) {
			Drawable newdrawableRight = getResources().getDrawable(R.drawable.tips_new);
			// setCompoundDrawables draws nothing unless the drawable's bounds are set first.
			newdrawableRight.setBounds(0, 0, newdrawableRight.getMinimumWidth(),
					newdrawableRight.getMinimumHeight());
			worktask_but.setCompoundDrawables(null, null, newdrawableRight, null);
		} else {
			worktask_but.setCompoundDrawables(null, null, null, null);
		}
		listItem_flightTaskKeyList = FlightTaskKeyListManager.getInstance().getFlightTaskKeyList();

		// Each flight's work tasks are sorted in place after the outer list is sorted. Flights
		// whose task list is null are skipped.
		Collections.sort(listItem_flightTaskKeyList, new SortList(7));
		// 任务排序
		Iterator<WlFlightTaskKeyListInfo> itor = listItem_flightTaskKeyList.iterator();
		while (itor.hasNext()) {
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = (WlFlightTaskKeyListInfo) itor.next();
			ArrayList<WlFlightTaskListKeyTaskInfo> worklist = wlFlightTaskKeyListInfo.getWorktasks();
			if (worklist != null) {
				Collections.sort(worklist, new SortList(18));
			}
		}
		myTaskAdapter.notifyDataSetChanged();
	}

	class FliConcernAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliConcernAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 返回ListView中Item的个数
		@Override
		public int getCount() {
			return flightlistItem.size();
		}

		// 返回ListView中特定的Item
		@Override
		public Object getItem(int position) {
			return flightlistItem.get(position);
		}

		// 返回ListView中特定的Item的ID
		@Override
		public long getItemId(int position) {
			return 0;
		}

	}

	
	
	// 区域选择操作
	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {

		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// The superclass returns convertView when it reuses a row. A holder is created only
			// for a newly inflated row, because a reused row already carries one in its tag.
			if (v != convertView && v != null) {
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
				v.setTag(holder);

			}

			AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
			String areaSelectName = getItem(position).getName();
			holder.areaSelectText.setText(areaSelectName);
			return v;
		}
	}

	public final class AreaSelectHolder {
		public TextView areaSelectText;
	}

	

	
	class AirwayBaseAdapter extends BaseAdapter {
		/**
		 * 得到一个LayoutInflater对象用来导入布局
		 */
		private LayoutInflater mInflater;

		public AirwayBaseAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 返回ListView中Item的个数
		@Override
		public int getCount() {
			return airwayBaseList.size();
		}

		// 返回ListView中特定的Item
		@Override
		public Object getItem(int position) {
			return airwayBaseList.get(position);
		}

		// 返回ListView中特定的Item的ID
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			AirwayBaseHolder holder = null;
			if (convertView == null) {
				holder = new AirwayBaseHolder();
				convertView = mInflater.inflate(R.layout.airway_list, null);
				holder.airwaylist_code = (TextView) convertView.findViewById(R.id.airwaylist_code);
				holder.airwaylist_name = (ScrollTextView) convertView.findViewById(R.id.airwaylist_name);
				holder.add_check = (ImageView) convertView.findViewById(R.id.add_check);

				convertView.setTag(holder);
			} else {
				holder = (AirwayBaseHolder) convertView.getTag();
			}
			// Guards against a position beyond the current list, which would otherwise throw.
			if (position < airwayBaseList.size()) {
				final WlAirwayInfo wlAirwayInfo = airwayBaseList.get(position);
				holder.airwaylist_code.setText(wlAirwayInfo.getCode());
				holder.airwaylist_name.setText(wlAirwayInfo.getName());
				if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
					holder.add_check.setImageResource(R.drawable.checkbox_selected_selector);
				} else {
					holder.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
				}
				// A final copy is needed for capture by the anonymous listener.
				final AirwayBaseHolder holder1 = holder;
				// The listener is replaced on every bind, so a recycled row acts on the route it
				// currently shows.
				holder.add_check.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) { // 切换航线选中状态
						// Toggles membership by route code. The contains check keeps the code from
						// being added twice.
						if (airwayCheckList.contains(wlAirwayInfo.getCode())) {
							holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
							airwayCheckList.remove(wlAirwayInfo.getCode());
						} else {
							holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
							airwayCheckList.add(wlAirwayInfo.getCode());
						}
					}
				});
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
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

	
	
	// 方案选择操作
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
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AirwayCaseSelectHolder holder = null;
			if (convertView == null) {
				holder = new AirwayCaseSelectHolder();
				convertView = mInflater.inflate(R.layout.spinner_scrolltextview, null);
				holder.select_txt = (ScrollTextView) convertView.findViewById(R.id.select_txt);
				convertView.setTag(holder);
			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}
			String airwayCaseSelectStr = airwayCaseList.get(position);
			holder.select_txt.setText(airwayCaseSelectStr);
			return convertView;

		}

	}

	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}

}
