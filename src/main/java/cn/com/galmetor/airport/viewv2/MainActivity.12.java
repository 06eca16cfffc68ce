package cn.com.galmetor.airport.viewv2;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity  extends SlidingFragmentActivity  {
	
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList; // Flight task listings

	private String flightInOffIdStr; // Arrival and departure flight ids, joined with "#"
	private String flightInOffNoStr; // Landing and takeoff numbers for display

	private ExpandableListView taskList;

	// task List status map
	private HashMap<Integer, Boolean> taskListExpandMap;

	
	/**
	 * This holder caches the row's child views in the view tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	public final class FliTaskKeyGroupViewHolder { 
		public ScrollTextView flightNoList_list;
		public ScrollTextView craftSiteList_list;
		public ScrollTextView taskTypeList_list;
		public ScrollTextView taskStateList_list_un; 
		public ScrollTextView taskStateList_list_in; 
		public ScrollTextView taskStateList_list_do; 
		public ScrollTextView flightTimeList_list; 
		public ImageView arrowImage_list;
	}
	
	class FliTaskListAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			FliTaskKeyGroupViewHolder fliTaskKeyGroupViewHolder = null; 
			if (convertView == null) {
				fliTaskKeyGroupViewHolder = new FliTaskKeyGroupViewHolder();
				// Inflating with a null parent means the layout's root layout parameters are not
				// applied against the list.
				convertView = mInflater.inflate(R.layout.flighttaskkeygroup_list,
						null);
				fliTaskKeyGroupViewHolder.flightNoList_list = (ScrollTextView) convertView
						.findViewById(R.id.flightNoList);
				fliTaskKeyGroupViewHolder.craftSiteList_list = (ScrollTextView) convertView
						.findViewById(R.id.craftSiteList);
				fliTaskKeyGroupViewHolder.taskTypeList_list = (ScrollTextView) convertView
						.findViewById(R.id.taskTypeList);
				fliTaskKeyGroupViewHolder.taskStateList_list_un = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_un); 
				fliTaskKeyGroupViewHolder.taskStateList_list_in = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_in); 
				fliTaskKeyGroupViewHolder.taskStateList_list_do = (ScrollTextView) convertView
						.findViewById(R.id.taskStateList_do);
				
				fliTaskKeyGroupViewHolder.flightTimeList_list = (ScrollTextView) convertView
						.findViewById(R.id.flightTimeList);
		
				fliTaskKeyGroupViewHolder.arrowImage_list = (ImageView) convertView.findViewById(R.id.arrowImage);
				
				convertView.setTag(fliTaskKeyGroupViewHolder);
			} else { 
				fliTaskKeyGroupViewHolder = (FliTaskKeyGroupViewHolder) convertView.getTag(); 
			}
			
			// Rows alternate backgrounds by position parity. Positions are never negative, so one
			// of the two branches always applies.
			if (groupPosition % 2 == 1) {
				convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
			} else if (groupPosition % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
			}
			
			
			// Expansion is re-applied from taskListExpandMap on every bind, keyed by group
			// position, so the map must be updated when the list data changes. A missing entry
			// counts as collapsed.
			if (taskListExpandMap.get(groupPosition) != null && taskListExpandMap.get(groupPosition) == true) {
				taskList.expandGroup(groupPosition);	
			} else {
				taskList.collapseGroup(groupPosition);	
			}
			
			
			
			WlFlightTaskKeyListInfo wlFlightTaskKeyListInfo = listItem_flightTaskKeyList.get(groupPosition);
			
			// Flight No. (arrival/departure)
			String aflightnoStr = wlFlightTaskKeyListInfo.getAflightno();
			String dflightnoStr = wlFlightTaskKeyListInfo.getDflightno();
			
			String flightnoshow = "";
			// Both flight numbers must be non-empty and at least two characters long before the
			// shared prefix can be merged. Otherwise a missing side shows as "--", for example
			// "CA1234/--".
			if (aflightnoStr == null || "".equals(aflightnoStr) || dflightnoStr == null || "".equals(dflightnoStr) || (2 > aflightnoStr.length()) || (2 > dflightnoStr.length())) {
				flightnoshow = (aflightnoStr == null || "".equals(aflightnoStr))?"--":aflightnoStr;
				flightnoshow = flightnoshow + "/" + ((dflightnoStr == null || "".equals(dflightnoStr))?"--":dflightnoStr);
			} else {
				// When both numbers start with the same two characters, the prefix is shown only
				// once: "CA1234" and "CA1235" give "CA1234/1235". Numbers with different prefixes
				// are joined in full, as in "CA1234/MU5678".
				if (aflightnoStr.substring(0, 2).equals(dflightnoStr.substring(0, 2))) {
					flightnoshow = aflightnoStr.substring(0, 2) + aflightnoStr.substring(2, aflightnoStr.length()) + "/" + dflightnoStr.substring(2, dflightnoStr.length());
				} else {
					flightnoshow = aflightnoStr + "/" + dflightnoStr;
				}
			}
			fliTaskKeyGroupViewHolder.flightNoList_list.setText(flightnoshow);		
			
			// Landing or takeoff time[date]
			String flightInTmpStr = "";
			String flightOffTmpStr = "";
			// The three checks run in order, so a later non-empty value wins: the real time
			// overrides the altered time, which overrides the planned time.
			if (wlFlightTaskKeyListInfo.getPlanintime() != null && !wlFlightTaskKeyListInfo.getPlanintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getPlanintime();
			}
			if (wlFlightTaskKeyListInfo.getAlterintime() != null && !wlFlightTaskKeyListInfo.getAlterintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getAlterintime();
			}
			if (wlFlightTaskKeyListInfo.getRealintime() != null && !wlFlightTaskKeyListInfo.getRealintime().equals("")) {
				flightInTmpStr = wlFlightTaskKeyListInfo.getRealintime();
			}
			// The code takes characters 11–15 as the time and 8–9 as the day, shown as time[day].
			// Any non-empty value shorter than 16 characters throws here.
			if (flightInTmpStr != null && !flightInTmpStr.equals("")) {
				flightInTmpStr = flightInTmpStr.substring(11, 16) +
					   	"[" + flightInTmpStr.substring(8, 10) + "]";
			} else {
				flightInTmpStr = "--";
			}

			if (wlFlightTaskKeyListInfo.getPlanofftime() != null && !wlFlightTaskKeyListInfo.getPlanofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getPlanofftime();
			}
			if (wlFlightTaskKeyListInfo.getAlterofftime() != null && !wlFlightTaskKeyListInfo.getAlterofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getAlterofftime();
			}
			if (wlFlightTaskKeyListInfo.getRealofftime() != null && !wlFlightTaskKeyListInfo.getRealofftime().equals("")) {
				flightOffTmpStr = wlFlightTaskKeyListInfo.getRealofftime();
			}
			if (flightOffTmpStr != null && !flightOffTmpStr.equals("")) {
				flightOffTmpStr = flightOffTmpStr.substring(11, 16) +
					   	"[" + flightOffTmpStr.substring(8, 10) + "]";
			} else {
				flightOffTmpStr = "--";
			}
			
			
			// A task counts as having no flight only when both flight numbers are null; empty
			// strings still take the flight branch. Each planned time shows "--:--" only when it
			// is null.
			if (aflightnoStr == null && dflightnoStr == null) {
				// No flight: show the planned start and end time of the task
				String planBeginTime = wlFlightTaskKeyListInfo.getPlanBeginTime();
				String planEndTime = wlFlightTaskKeyListInfo.getPlanEndTime();
				if(planBeginTime != null){
					planBeginTime = planBeginTime.substring(11, 16) + "[" + planBeginTime.substring(8, 10) + "]";
				}else{
					planBeginTime = "--:--";			
				}
				if(planEndTime != null){
					planEndTime = planEndTime.substring(11, 16) + "[" + planEndTime.substring(8, 10) + "]";
				}else{
					planEndTime = "--:--";			
				}
				fliTaskKeyGroupViewHolder.flightTimeList_list.setText("S: " + planBeginTime
					+  " E:" + planEndTime);
			} else {
				fliTaskKeyGroupViewHolder.flightTimeList_list.setText(flightInTmpStr + "/" + flightOffTmpStr);
			}

			
			//Parking position/(landing and takeoff gates)
			String arrStand = wlFlightTaskKeyListInfo.getAstands();
			String depStand = wlFlightTaskKeyListInfo.getDstands();
	
			String arrivegate = wlFlightTaskKeyListInfo.getArrivegate();
			String boardinggates = wlFlightTaskKeyListInfo.getBordinggates();
			
			String standShow = "";
			String gateShow = "";
			// A shared stand is shown once, and a missing side becomes "--". With no stand at all,
			// only "--" is shown.
			if (arrStand != null && !"".equals(arrStand) && depStand != null && !"".equals(depStand)) {
				if (arrStand.equals(depStand)) {
					standShow = arrStand;
				} else {
					standShow = arrStand + "/" + depStand;
				}
			} else if ((arrStand != null && !"".equals(arrStand)) || (depStand != null && !"".equals(depStand))) {
				if (arrStand != null && !"".equals(arrStand)) {
					if (depStand == null || "".equals(depStand)) {
						standShow = arrStand + "/--";
					}
				} else {
					standShow = "--" + "/" + depStand;
				}
			} else {
				standShow = "--";
			}
			
			if (arrivegate == null || arrivegate.equals("")) {
				arrivegate = "--";
			}
			
			if (boardinggates == null || boardinggates.equals("")) {
				boardinggates = "--";
			}
			
			// The gate suffix is added only when at least one gate is known, for example
			// "(--/12)".
			if (!arrivegate.equals("--") || !boardinggates.equals("--")) {
				gateShow = "(" + arrivegate + "/" + boardinggates + ")";
			}
			
			// shows parking position
			if (aflightnoStr == null && dflightnoStr == null) {
				fliTaskKeyGroupViewHolder.craftSiteList_list.setText(wlFlightTaskKeyListInfo.getTaskLabel());
			} else {
				fliTaskKeyGroupViewHolder.craftSiteList_list.setText(standShow + gateShow);
			}
		
			fliTaskKeyGroupViewHolder.taskTypeList_list.setText(wlFlightTaskKeyListInfo.getKeyservicename());
			
			final ArrayList<WlFlightTaskListKeyTaskInfo> workTaskList = wlFlightTaskKeyListInfo.getWorktasks();
			// Statistics on the completion of a work task
			int unCount = 0;
			int inCount = 0;
			int doCount = 0;
			if (workTaskList != null && workTaskList.size() > 0) {
				for (WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo : workTaskList) {
					// Each work task is counted exactly once. An end time wins over the in-place
					// and begin times, so a finished task is always counted as done.
					if (wlFlightTaskListKeyTaskInfo.getEndtime() != null && !wlFlightTaskListKeyTaskInfo.getEndtime().equals("")) {
						doCount++;
					} else if ((wlFlightTaskListKeyTaskInfo.getInplacetime() != null && !wlFlightTaskListKeyTaskInfo.getInplacetime().equals("")) ||
							(wlFlightTaskListKeyTaskInfo.getBegintime() != null && !wlFlightTaskListKeyTaskInfo.getBegintime().equals(""))) {
						inCount++;
					} else {
						unCount++;
					}
				}
			}
			// Not started, in progress, completed
			fliTaskKeyGroupViewHolder.taskStateList_list_un.setText("未:" + unCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_in.setText("正:" + inCount);
			fliTaskKeyGroupViewHolder.taskStateList_list_do.setText("完:" + doCount);
			
			// Click the line item binding event
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// If there is only one work task in that flight, go to the flight task detail
					if (workTaskList != null && workTaskList.size() == 1) {
						// flight id
				
						if ("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())) {
							FlightTaskDetailManager.getInstance().setFlightId(
									listItem_flightTaskKeyList.get(groupPosition).getAflightid());
						} else if ("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())) {
							FlightTaskDetailManager.getInstance().setFlightId(
									listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						} 


						// Either side may be blank, so a flight with no departure gives "<arrival
						// id>#".
						flightInOffIdStr = (listItem_flightTaskKeyList.get(groupPosition).getAflightid() == null?"":
							listItem_flightTaskKeyList.get(groupPosition).getAflightid())
							+ "#" + 
							(listItem_flightTaskKeyList.get(groupPosition).getDflightid() == null?"":
								listItem_flightTaskKeyList.get(groupPosition).getDflightid());
						
						
						String aflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getAflightno();
						String dflightNoStr = listItem_flightTaskKeyList.get(groupPosition).getDflightno();
						if (aflightNoStr == null || "".equals(aflightNoStr) || dflightNoStr == null || "".equals(dflightNoStr) || (2 > aflightNoStr.length()) || (2 > dflightNoStr.length())) {
							// Unlike the row text, only null becomes "--" here; an empty flight
							// number stays empty.
							flightInOffNoStr = (aflightNoStr == null?"--":aflightNoStr) + "/" + (dflightNoStr == null?"--":dflightNoStr);
						} else {
							if (aflightNoStr.substring(0, 2).equals(dflightNoStr.substring(0, 2))) {
								flightInOffNoStr = aflightNoStr.substring(0, 2) + aflightNoStr.substring(2, aflightNoStr.length()) + "/" + dflightNoStr.substring(2, dflightNoStr.length());
							} else {
								flightInOffNoStr = aflightNoStr + "/" + dflightNoStr;
							}
						}
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
						
						// First work task of the group
						WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfoTmp =
							listItem_flightTaskKeyList.get(groupPosition).getWorktasks().get(0);
						// Go to flight mission details
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendFlightTaskDetailQuery(
										wlFlightTaskListKeyTaskInfoTmp.getId(),
										wlFlightTaskListKeyTaskInfoTmp.getNewTypeTask()),
										1, MainActivity.this);
						sendTask.execute();
					} else {
						if (taskListExpandMap.get(groupPosition) != null && taskListExpandMap.get(groupPosition) == true) {
							taskList.collapseGroup(groupPosition);	
						} else {
							taskList.expandGroup(groupPosition);
						}
						
					}
				}
			});
			
			// The arrow follows the expansion state passed in by the list view, not
			// taskListExpandMap.
			if (isExpanded) {
				fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
				
			} else {
				fliTaskKeyGroupViewHolder.arrowImage_list.setBackgroundResource(R.drawable.detail);
				
			}
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Returning false means the list view does not keep expansion state by item id across
			// data changes.
			return false;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows never report as selectable.
			return false;
		}

		
	}
	
	class MyHandler extends Handler {

		public MyHandler() {
		}

	}
	
}
