package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeShowInfo;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.mobeta.android.dslv.DragSortListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

public class AddFlightActivity extends SherlockActivity {

	/** flight search list */
	private ArrayList<WlFlightInfo> searchFlightList;
	private ListView flightListView;
	private DragSortListView dragSortListView;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private FliSearchAdapter fliSearchAdapter;
	private ArrayList<HashMap<String, Object>> flightlistItem;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private LinearLayout flight_header_2;
	/** flight header count */
	private int headCount;
	/** flight progress state index */
	private int saveProgressStateIndex;
	/**cdm alter InTime**/
	private int saveCDMAlterInTimeIndex;
	/** in/out flight state - In:1 Out:2 */
	private int inoutflightstate;
	/** airway case list */
	private ArrayList<String> airwayCaseList;
	/** refresh count */
	private int refreshcount;
	/**before check list*/
	private ArrayList<String> airwayCheckList;
	private ArrayList<WlAirwayInfo> airwayBaseList;
	private boolean isRecordSearch;
	
		
	/**
	 * Counts the header entries marked "Y". Null entries are skipped.
	 */
	private int getCheckedCount() {
		int count = 0;
		int allCount = listItemAdapterFlightHeader.getCount();
		for(int i=0;i<allCount;i++) {
			WlFlightHeaderInfo itemHeader = listItemAdapterFlightHeader
			.getItem(i);
			if(itemHeader==null) continue;
			if("Y".equals(itemHeader.getIschecked())) count++;
		}
		return count;
	}

	/**
	 * show flight list header
	 */
	private void displayHeaderTitle() {
		ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
		ListIterator<WlFlightHeaderInfo> itr = flightHeaderList.listIterator();
		// Recounted from zero on each call. The two saved indexes are not reset, so they keep
		// their old values when no matching header is checked.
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
			// if header is choiced
			if ("Y".equals(flightHeaderTmp.getIschecked())) {
				// if header is flight progress
				if (flightHeaderTmp.getHeadcode().contains("FLIGHTPROGRESSNAME")||
					flightHeaderTmp.getHeadcode().contains("FLIGHTALLINPROGRESSNAME")||
					flightHeaderTmp.getHeadcode().contains("FLIGHTALLOUTPROGRESSNAME")) {
					saveProgressStateIndex = headCount;
				}
				//if header is cdm alter in time
				if (flightHeaderTmp.getHeadcode().contains("CDMALTERINTIME")){
					saveCDMAlterInTimeIndex=headCount;
				}
				
				// Only the first eight checked headers get a title. headCount still counts every
				// checked header.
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
		// The second header row is shown only when more than four columns are checked.
		if (headCount>4){
			flight_header_2.setVisibility(View.VISIBLE);
		}else{
			flight_header_2.setVisibility(View.GONE);
		}
	}

	/**
	 * show flight list addFlightList
	 */
	private void displayFlightList() {
		// Reset on every rebuild so a new list is never treated as a record search.
		isRecordSearch = false;
		// get search addFlightList
		searchFlightList = FlightAddSearchListManager.getInstance().GetFlightList();
		// When the manager returns null, nothing is cleared and the view keeps showing the
		// previous rows.
		if (searchFlightList != null) {
			// sort list
			Collections.sort(searchFlightList, new SortList(0));
			// Cleared only after sorting, and refilled from the sorted list, so row order follows
			// SortList(0).
			flightlistItem.clear();
			ListIterator<WlFlightInfo> itr = searchFlightList.listIterator();
			while (itr.hasNext()) {
				WlFlightInfo flightInfo = itr.next();
				// in
				if (inoutflightstate == 1
						&& !"A".equals(flightInfo.getIsoffin())) {
					continue;
				}
				// out
				if (inoutflightstate == 2
						&& !"D".equals(flightInfo.getIsoffin())) {
					continue;
				}
				// map
				HashMap<String, Object> flightMap = new HashMap<String, Object>();
				// flight id
				flightMap.put("FLIGHTID", flightInfo.getFlightid());
				// association id
				flightMap.put("ASSCFLIGHTID", flightInfo.getAssociatedid());
				// flight no
				flightMap.put("FLIGHTNO", flightInfo.getFlightno());
				// share flight no
				flightMap.put("SHAREFLIGHTNO", flightInfo.getShareflightno());
				// flight exe date
				flightMap.put("FLIGHTEXEDATE", flightInfo.getExecutedate());
				// in/out
				flightMap.put("FLIGHTISOFFIN", flightInfo.getIsoffin());
				// association no
				flightMap.put("ASSCFLIGHTNO", flightInfo.getAssociatedno());
				// association flight exe date
				flightMap.put("ASSCFLIGHTEXEDATE",
						flightInfo.getAssociateexecutedate());
				// flightTime display scheduleTime -> the alterTime
				// -> relTime
				// -parentheses (day)
				String flightTime = "";
				if (flightInfo.getScheduletime() != null
						&& !"".equals(flightInfo.getScheduletime())) {
					flightTime = flightInfo.getScheduletime();
				}
				
				if (flightInfo.getAltertime() != null
						&& !flightInfo.getAltertime().equals("")) {
					flightTime = flightInfo.getAltertime();
					//aodb time
					if("A".equals(flightInfo.getIsoffin())){
						// Only arrivals with an alter time get this key. Other rows have no entry
						// at all, not an empty string as CDMALTERINTIME has.
						flightMap.put("AODBALTERINTIME",
								flightInfo.getAltertime());
					}
					
				}
				
						
				// The real time is checked last, so it wins over the alter time, which wins over
				// the schedule time. Empty strings are skipped, so an empty real time falls back
				// to the earlier choice.
				if (flightInfo.getRealtime() != null
						&& !"".equals(flightInfo.getRealtime())) {
					flightTime = flightInfo.getRealtime();
				}
				
							
				
				// Keeps only the time and day from a "yyyy-MM-dd HH:mm" style value: characters
				// 11–15 give "HH:mm" and 8–9 give the day, shown as "HH:mm[dd]". A non-empty value
				// shorter than 16 characters throws StringIndexOutOfBoundsException.
				if (flightTime.length() > 0) {
					flightMap.put("FLIGHTTIME", flightTime
							.substring(11, 16)
							+ "[" + flightTime.substring(8, 10)+"]");
				} else {
					flightMap.put("FLIGHTTIME", "");
				}
				//cdm alter in time
				if (flightInfo.getCdmalterintime()!=null&&!flightInfo.getCdmalterintime().equals("")&&"A".equals(flightInfo.getIsoffin())){
					flightMap.put("CDMALTERINTIME", flightInfo.getCdmalterintime().substring(11,16)+"["+flightInfo.getCdmalterintime().substring(8,10)+"]");
				}else{
					flightMap.put("CDMALTERINTIME","");
				}
				//raw cdm alter in time for comparison
				if (flightInfo.getCdmalterintime()!=null&&!flightInfo.getCdmalterintime().equals("")&&"A".equals(flightInfo.getIsoffin())){
					flightMap.put("CDMALTERINTIMETOCOM", flightInfo.getCdmalterintime());
				}else{
					flightMap.put("CDMALTERINTIMETOCOM","");
				}
				
				// craftType display
				flightMap.put("FLIGHTCRAFTTYPE",
						flightInfo.getCrafttype());
				// craftNo display
				flightMap
						.put("FLIGHTCRAFTNO", flightInfo.getCraftno());
				// if in flight
				if ("A".equals(flightMap
						.get("FLIGHTISOFFIN"))) {
					// gate display
					flightMap.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
					// If out fly
				} else if ("D".equals(flightMap
						.get("FLIGHTISOFFIN"))){
					// gate display
					flightMap.put("FLIGHTCRAFTSITE",
							flightInfo.getStands());
				}
				// progress
				String progressStr = "";
				// normalState
				if (flightInfo.getNormalstate() != null
						&& !"".equals(flightInfo.getNormalstate())) {
					flightMap.put("FLIGHTPROGRESSCODE", flightInfo
							.getNormalstate());
					progressStr += CProgressStateMap.getInstance()
							.GetStateValue(flightInfo.getNormalstate());
				}
				// abnormalState
				if (flightInfo.getAbnormalstate() != null
						&& !"".equals(flightInfo.getAbnormalstate())) {
					flightMap.put("FLIGHTABNORMALCODE", flightInfo
							.getAbnormalstate());
					// With only an abnormal state, the progress text starts with a space. With
					// neither state it is "".
					progressStr += " "
							+ CProgressStateMap.getInstance().GetStateValue(
									flightInfo.getAbnormalstate());
				}
				// progress display
				flightMap.put("FLIGHTPROGRESSNAME", progressStr);
				// belt display
				flightMap.put("FLIGHTBELT", flightInfo.getBelt());
				// luggageways display
				flightMap.put("FLIGHTWAYS", flightInfo
						.getLuggageways());
				// boarding gate
				flightMap.put("FLIGHTBORDINGGATE", flightInfo
						.getBordinggate());
				// arrive gate
				flightMap.put("FLIGHTARRIVEGATE", flightInfo
						.getArrivegate());
				// attribute
				flightMap.put("FLIGHTATTRIBUTE",
						FlightAttributeCodeMap.getInstance().GetCodeValue(flightInfo.getAttribute()));
				// runWay
				flightMap.put("FLIGHTRUNWAY",
						flightInfo.getRunway());
				// isAgree
				flightMap.put("ISAGREE", flightInfo.getIsagree());
				// add key node info
				ArrayList<WlFlightKeyNodeShowInfo> flightkeynodes = flightInfo
						.getFlightkeynodes();
				// Each key node code becomes a map key of its own. A code equal to one of the
				// fixed keys above overwrites that value. End times use the same "HH:mm[dd]"
				// slicing and need at least 16 characters.
				if (flightkeynodes != null) {
					for (WlFlightKeyNodeShowInfo wlFlightKeyNodeInfo : flightkeynodes) {
						String endTime = wlFlightKeyNodeInfo.getEndtime();
						if (endTime != null && !"".equals(endTime)) {
							flightMap.put(wlFlightKeyNodeInfo.getCode(),
									endTime.substring(11, 16) + "["
											+ endTime.substring(8, 10) + "]");
						} else {
							flightMap.put(wlFlightKeyNodeInfo.getCode(), "");
						}
					}
				}
				
				flightlistItem.add(flightMap);
			}
			// The adapter is attached only while refreshcount is 0. Later rebuilds reuse the
			// attached adapter and only notify it. This method never changes refreshcount.
			if (refreshcount == 0) {
				flightListView.setAdapter(fliSearchAdapter);
			} else {
				fliSearchAdapter.notifyDataSetChanged();
			}
		}
	}

		
	/**
	 * Add airway selected adapter
	 */
	public class AirwayCaseSelectAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AirwayCaseSelectAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// getItem returns null, so rows must be read from airwayCaseList directly.
			return airwayCaseList.size();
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
			AirwayCaseSelectHolder holder = null;
			if (convertView == null) {
				holder = new AirwayCaseSelectHolder();
				convertView = mInflater.inflate(
						R.layout.spinner_scrolltextview, null);
				holder.select_txt = (ScrollTextView) convertView
						.findViewById(R.id.select_txt);
				convertView.setTag(holder);
			} else {
				holder = (AirwayCaseSelectHolder) convertView.getTag();
			}
			// get case select str
			String airwayCaseSelectStr = airwayCaseList.get(position);
			holder.select_txt.setText(airwayCaseSelectStr);
			return convertView;
		}
	}

	public final class AirwayCaseSelectHolder {
		public ScrollTextView select_txt;
	}

	/**
	 * Add airway list adapter
	 */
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
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AirwayBaseHolder holder = null;
			if (convertView == null) {

				holder = new AirwayBaseHolder();
				convertView = mInflater.inflate(R.layout.airway_list,
						null);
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

			// Guards against a position past the end if airwayBaseList shrinks before the list
			// redraws.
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
				// The listener is rebound on every bind because recycled rows may belong to
				// another airway. The final copy lets the inner class reach the current row's
				// icon.
				final AirwayBaseHolder holder1 = holder;
				holder.add_check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// if air ways records contains code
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

	/**
	 * Add areaSelect adapter
	 */
	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {

		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(AddFlightActivity.this, R.layout.spinner_seftdefine_list,
					R.id.contentText, areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// ArrayAdapter returns convertView when it recycles. That view already carries the
			// holder set when it was first created here.
			if (v == convertView || v == null) { // recycled or null
			} else { // new view
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v
						.findViewById(R.id.contentText);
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

	/**
	 * Add flight check list adapter
	 */
	class FliHeaderAdapter extends ArrayAdapter<WlFlightHeaderInfo> {

		public FliHeaderAdapter(ArrayList<WlFlightHeaderInfo> headerList) {
			super(AddFlightActivity.this, R.layout.drag_listview_item,
					R.id.flightHeaderChecked, headerList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v == convertView || v == null) { // recycled or null
			} else { // new view
				FliHeaderHolder holder = new FliHeaderHolder();
				CheckedTextView tv = (CheckedTextView) v
						.findViewById(R.id.flightHeaderChecked);
				holder.checkedTextView = tv;

				v.setTag(holder);
			}
			FliHeaderHolder holder = (FliHeaderHolder) v.getTag();
			String headerName = getItem(position).getHeadname();
			holder.checkedTextView.setText(headerName);
			// The checked state is pushed to the list on every bind, so the "Y" flag in the data
			// decides the check mark and a recycled view's old state is never shown.
			dragSortListView.setItemChecked(position, "Y"
					.equals(getItem(position).getIschecked()));
			return v;
		}
	}

	public final class FliHeaderHolder {
		public CheckedTextView checkedTextView;
	}

}
