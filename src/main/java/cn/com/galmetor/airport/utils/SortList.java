/*
 * Provides one Comparator over Object whose ordering is chosen by an integer mode passed to the
 * constructor. compare hands both arguments to one of many per-type methods; each casts them to
 * one record type and compares a key. Most methods fold a field's compareTo into -1, 0 or 1 in
 * ascending order, and a few flip the signs to put the newest first. Others build string keys from
 * a status rank plus a time. Key-node and key-service orderings read a configured rank per code
 * from the KeyNodeSortManager or KeyServiceSortManager singleton, and compare raw codes when that
 * manager is empty.
 */
package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.flow.info.FlightLuggageDetail;
import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;
import cn.com.galmetor.airport.flow.info.FlightLuggageTask;
import cn.com.galmetor.airport.info.TaskGuardInfo;
import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.info.WlAbnormalReasonServiceInfo;
import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlAreaCondtionInfo;
import cn.com.galmetor.airport.info.WlBulletinInfo;
import cn.com.galmetor.airport.info.WlChatContentInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlEquipmentBindInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDetailProcessInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskProcessInfo;
import cn.com.galmetor.airport.info.WlFlightMsgChgInfo;
import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.info.WlHgFlightInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlIMDepartmentInfo;
import cn.com.galmetor.airport.info.WlIMUserInfo;
import cn.com.galmetor.airport.info.WlImMsgInfo;
import cn.com.galmetor.airport.info.WlLoadGoodInfo;
import cn.com.galmetor.airport.info.WlLoadTxlTaskInfo;
import cn.com.galmetor.airport.info.WlLuggageHandoverInfo;
import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlServiceAreaInfo;
import cn.com.galmetor.airport.info.WlServiceTxlTaskInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.info.WlUserActorsInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.info.WlUserLoginInfo;
import cn.com.galmetor.airport.infomanage.KeyNodeSortManager;
import cn.com.galmetor.airport.infomanage.KeyServiceSortManager;

import java.util.Comparator;
import java.util.ListIterator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class SortList implements Comparator<Object> {
	/**
	 * Mode code fixed at construction that picks which comparison compare runs; the dispatch
	 * handles 0 through 46, and any other value makes every pair compare equal.
	 */
	private int sortState;
	/**
	 * SortList <br>
	 *
	 * @param arg0
	 *            0: 航班时间; 1: TaskID升序; 2: TaskID降序 3:通告创建时间升序 ; 4: 区域情况升序
	 *            ; 5: 航班消息列表 ; 6: 航班任务综合视图 ; 7:航班任务列表 ; 8: 航班关键节点视图
	 *            <br>
	 */
	public SortList(int arg0) {
		this.sortState = arg0;
	}

	/**
	 * compare <br>
	 * Description: 排序比较
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object arg0, Object arg1) {

		// Each mode maps to exactly one method and the tests use distinct constants, so the
		// position of 31 between 17 and 18 changes nothing. An unmatched code returns 0, so a
		// stable sort such as Collections.sort leaves the list in its input order. The chosen
		// method casts both arguments, so elements of another type throw ClassCastException.
		return this.sortState == 0 ? FlightSort(arg0, arg1) : this.sortState == 1 ? TaskIdRiseSort(
				arg0,
				arg1) : this.sortState == 2 ? TaskIdDisSort(arg0, arg1) : this.sortState == 3 ? TimeBulletinSort(
				arg0,
				arg1) : this.sortState == 4 ? AreaConditionRiseSort(arg0, arg1) : this.sortState == 5 ? FlightMsgCreateTime(
				arg0,
				arg1) : this.sortState == 6 ? FlightTaskProcessIndexNo(arg0,
				arg1) : this.sortState == 7 ? FlightTaskList(arg0, arg1) : this.sortState == 8 ? FlightKeyNodeReportTime(
				arg0,
				arg1) : this.sortState == 9 ? ActorList(arg0, arg1) : this.sortState == 10 ? AbnormalServiceList(
				arg0,
				arg1) : this.sortState == 11 ? AbnormalNodeList(arg0, arg1) : this.sortState == 12 ? GoodList(
				arg0,
				arg1) : this.sortState == 13 ? KeyNodeCodeList(arg0, arg1) : this.sortState == 14 ? FlightKeyServiceProcessIndexNo(
				arg0,
				arg1) : this.sortState == 15 ? KeyServiceList(arg0, arg1) : this.sortState == 16 ? TimeLoginSort(
				arg0,
				arg1) : this.sortState == 17 ? KeyTaskSort(arg0, arg1) : sortState == 31 ? KeyDataSort(
				arg0,
				arg1) : this.sortState == 18 ? TaskIdList(arg0, arg1) : this.sortState == 19 ? IMDeparmentList(
				arg0,
				arg1) : this.sortState == 20 ? IMUserList(arg0, arg1) : this.sortState == 21 ? ChatContentList(
				arg0,
				arg1) : this.sortState == 22 ? ImMsgList(arg0, arg1) : this.sortState == 23 ? CraftAreaList(
				arg0,
				arg1) : this.sortState == 24 ? CraftSiteList(arg0, arg1) : this.sortState == 25 ? AirwayBaseList(
				arg0,
				arg1) : this.sortState == 26 ? ServiceAreaList(arg0, arg1) : this.sortState == 27 ? FlightNoticeList(
				arg0,
				arg1) : this.sortState == 28 ? KeyServiceBaseList(arg0, arg1) : this.sortState == 29 ? KeyNodeBaseList(
				arg0,
				arg1) : this.sortState == 30 ? TimestampIdList(arg0, arg1) : this.sortState == 32 ? EquipmentBindListSort(
				arg0,
				arg1) : this.sortState == 33 ? FliSearchRecordSort(arg0, arg1) : this.sortState == 34 ? FliSearchRangeSort(
				arg0,
				arg1) : this.sortState == 35 ? txlServiceMainList(arg0, arg1) : this.sortState == 36 ? TxlLuggageDetailSortList(
				arg0,
				arg1) : this.sortState == 37 ? TxlLugNoList(arg0, arg1) : this.sortState == 38 ? txlLoadMainList(
				arg0,
				arg1) : this.sortState == 39 ? FlightSortById(arg0, arg1) : this.sortState == 40 ? MyAirwayCaseList(
				arg0,
				arg1) : this.sortState == 41 ? LuggageHandOverList(arg0, arg1) : this.sortState == 42 ? HgFlightList(
				arg0,
				arg1) : this.sortState == 43 ? lugHandoverLaunchTimeList(arg0,
				arg1) : this.sortState == 44 ? bigLugLaunchTimeList(arg0, arg1)
				: this.sortState == 45 ? lugPullLaunchTimeList(arg0, arg1)
						: this.sortState == 46 ? BigLugNoList(arg0, arg1) : 0;
	}

	/**
	 * Mode 39: ascending by flight id, with the compareTo result folded to -1, 0 or 1.
	 */
	public int FlightSortById(Object arg0, Object arg1) {
		WlFlightInfo obj1 = (WlFlightInfo) arg0;
		WlFlightInfo obj2 = (WlFlightInfo) arg1;
		return obj1.getFlightid().compareTo(obj2.getFlightid()) > 0 ? 1 : obj1
				.getFlightid().compareTo(obj2.getFlightid()) < 0 ? -1 : 0;
	}

	/**
	 * Mode 16: the signs are swapped relative to compareTo, so later login times come first.
	 */
	public int TimeLoginSort(Object arg0, Object arg1) {
		WlUserLoginInfo obj1 = (WlUserLoginInfo) arg0;
		WlUserLoginInfo obj2 = (WlUserLoginInfo) arg1;
		return obj1.GetLoginTime().compareTo(obj2.GetLoginTime()) < 0 ? 1 : obj1
				.GetLoginTime().compareTo(obj2.GetLoginTime()) > 0 ? -1 : 0;
	}

	/**
	 * Mode 0: orders flights by their most current known time, compared as plain strings in
	 * ascending order.
	 */
	public int FlightSort(Object arg0, Object arg1) {
		WlFlightInfo obj1 = (WlFlightInfo) arg0;
		WlFlightInfo obj2 = (WlFlightInfo) arg1;
		// Starts empty, so a flight with no time at all gets the empty string, which sorts ahead
		// of every non-empty time.
		String time1 = "";
		String time2 = "";
		if (obj1.getScheduletime() != null && !"".equals(obj1.getScheduletime())) {

			time1 = obj1.getScheduletime();
		}
		// Each later check overwrites the earlier one, so real time wins over alter time, which
		// wins over schedule time; e.g. schedule "0800" and alter "0830" with no real time yield
		// "0830".
		if (obj1.getAltertime() != null && !"".equals(obj1.getAltertime())) {
			time1 = obj1.getAltertime();
		}
		if (obj1.getRealtime() != null && !"".equals(obj1.getRealtime())) {
			time1 = obj1.getRealtime();
		}
		if (obj2.getScheduletime() != null && !"".equals(obj2.getScheduletime())) {

			time2 = obj2.getScheduletime();
		}
		if (obj2.getAltertime() != null && !"".equals(obj2.getAltertime())) {
			time2 = obj2.getAltertime();
		}
		if (obj2.getRealtime() != null && !"".equals(obj2.getRealtime())) {
			time2 = obj2.getRealtime();
		}
		// The comparison is lexicographic, so it matches chronological order only when both times
		// share one fixed-width format.
		return time1.compareTo(time2) < 0 ? -1 : time1.compareTo(time2) > 0 ? 1
				: 0;
	}

	/**
	 * Mode 2: descending by task id, so the largest id sorts first.
	 */
	public int TaskIdDisSort(Object arg0, Object arg1) {
		TaskGuardInfo obj1 = (TaskGuardInfo) arg0;
		TaskGuardInfo obj2 = (TaskGuardInfo) arg1;
		return obj1.GetTaskId().compareTo(obj2.GetTaskId()) > 0 ? -1
				: obj1.GetTaskId().compareTo(obj2.GetTaskId()) < 0 ? 1 : 0;

	}

	/**
	 * Mode 1: ascending by task id, the mirror of TaskIdDisSort.
	 */
	public int TaskIdRiseSort(Object arg0, Object arg1) {
		TaskGuardInfo obj1 = (TaskGuardInfo) arg0;
		TaskGuardInfo obj2 = (TaskGuardInfo) arg1;
		return obj1.GetTaskId().compareTo(obj2.GetTaskId()) < 0 ? -1
				: obj1.GetTaskId().compareTo(obj2.GetTaskId()) > 0 ? 1 : 0;
	}

	/**
	 * Mode 4: ascending by id.
	 */
	public int AreaConditionRiseSort(Object arg0, Object arg1) {
		WlAreaCondtionInfo obj1 = (WlAreaCondtionInfo) arg0;
		WlAreaCondtionInfo obj2 = (WlAreaCondtionInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) < 0 ? -1 : obj1.getId()
				.compareTo(obj2.getId()) > 0 ? 1 : 0;
	}

	/**
	 * Mode 3: ascending by creation date, oldest first.
	 */
	public int TimeBulletinSort(Object arg0, Object arg1) {
		WlBulletinInfo obj1 = (WlBulletinInfo) arg0;
		WlBulletinInfo obj2 = (WlBulletinInfo) arg1;
		return obj1.getCreate_date().compareTo(obj2.getCreate_date()) < 0 ? -1
				: obj1.getCreate_date().compareTo(obj2.getCreate_date()) > 0 ? 1
						: 0;
	}

	/**
	 * Mode 5: newest first by creation time, since a smaller first time returns 1.
	 */
	public int FlightMsgCreateTime(Object arg0, Object arg1) {

		WlFlightMsgChgInfo obj1 = (WlFlightMsgChgInfo) arg0;
		WlFlightMsgChgInfo obj2 = (WlFlightMsgChgInfo) arg1;
		return obj1.getCreateTime().compareTo(obj2.getCreateTime()) < 0 ? 1
				: obj1.getCreateTime().compareTo(obj2.getCreateTime()) > 0 ? -1
						: 0;
	}

	/**
	 * Mode 6: ascending by index number.
	 */
	public int FlightTaskProcessIndexNo(Object arg0, Object arg1) {

		WlFlightKeyServiceTaskProcessInfo obj1 = (WlFlightKeyServiceTaskProcessInfo) arg0;
		WlFlightKeyServiceTaskProcessInfo obj2 = (WlFlightKeyServiceTaskProcessInfo) arg1;
		int i = 0;
		// If either element is null, the pair counts as equal and i stays 0.
		if (obj1 != null && obj2 != null) {
			if (obj1.getIndexno().compareTo(obj2.getIndexno()) > 0) {
				i = 1;
			} else if (obj1.getIndexno().compareTo(obj2.getIndexno()) < 0) {
				i = -1;
			}

		}

		return i;
	}

	/**
	 * Mode 14: ascending by index number; both elements and their index numbers must be non-null
	 * here.
	 */
	public int FlightKeyServiceProcessIndexNo(Object arg0, Object arg1) {

		WlFlightKeyServiceDetailProcessInfo obj1 = (WlFlightKeyServiceDetailProcessInfo) arg0;
		WlFlightKeyServiceDetailProcessInfo obj2 = (WlFlightKeyServiceDetailProcessInfo) arg1;

		return obj1.getIndexno().compareTo(obj2.getIndexno()) > 0 ? 1 : obj1
				.getIndexno().compareTo(obj2.getIndexno()) < 0 ? -1 : 0;
	}

	/**
	 * Mode 8: ascending by report end time.
	 */
	public int FlightKeyNodeReportTime(Object arg0, Object arg1) {
		int i = 0;
		WlHistoryNodesInfo obj1 = (WlHistoryNodesInfo) arg0;
		WlHistoryNodesInfo obj2 = (WlHistoryNodesInfo) arg1;
		// When either report end time is null the method returns 0, so such an entry is treated as
		// equal to every other entry.
		if (obj1.getReportendtime() != null
				&& obj2.getReportendtime() != null) {
			if (obj1.getReportendtime().compareTo(obj2.getReportendtime()) < 0) {
				i = -1;
			} else if (obj1.getReportendtime().compareTo(
					obj2.getReportendtime()) > 0) {
				i = 1;
			}
		}
		return i;
	}

	/**
	 * Mode 7: groups flights by the most urgent state among their work tasks, then by planned
	 * time.
	 */
	public int FlightTaskList(Object arg0, Object arg1) {
		WlFlightTaskKeyListInfo obj1 = (WlFlightTaskKeyListInfo) arg0;
		WlFlightTaskKeyListInfo obj2 = (WlFlightTaskKeyListInfo) arg1;
		// 9 is the rank for a null flight or for a null or empty task list, so those flights sort
		// after any flight with at least one task.
		int rank1 = 9;
		int rank2 = 9;
		if (obj1 != null) {
			if (obj1.getWorktasks() != null) {
				ListIterator itr = obj1.getWorktasks().listIterator();
				while (itr.hasNext()) {
					// The iterator is raw, so the list must hold only WlFlightTaskListKeyTaskInfo
					// or the cast throws.
					WlFlightTaskListKeyTaskInfo taskTmp = (WlFlightTaskListKeyTaskInfo) itr
							.next();

					// A task gets rank 1 when it has an in-place time but no end time, 3 when it
					// has both, and 2 when the in-place time is missing. The inner test repeats
					// the outer in-place check, so inside this branch either 1 or 3 is always
					// chosen.
					int taskRank = 9;
					if (taskTmp.getInplacetime() != null
							&& !"".equals(taskTmp.getInplacetime())) {

						if (taskTmp.getInplacetime() != null
								&& !"".equals(taskTmp.getInplacetime())
								&& (taskTmp.getEndtime() == null || ""
										.equals(taskTmp.getEndtime()))) {
							taskRank = 1;
						} else if (taskTmp.getEndtime() != null
								&& !"".equals(taskTmp.getEndtime())) {

							taskRank = 3;
						}

					} else {

						taskRank = 2;

					}

					// Keeping the minimum means a single rank-1 task puts the whole flight in
					// group 1, whatever its other tasks are.
					if (taskRank < rank1) {
						rank1 = taskRank;
					}
				}

			}
		}

		// Same ranking as above, applied to the second flight.
		if (obj2 != null) {

			if (obj2.getWorktasks() != null) {
				ListIterator itr = obj2.getWorktasks().listIterator();
				while (itr.hasNext()) {
					WlFlightTaskListKeyTaskInfo taskTmp = (WlFlightTaskListKeyTaskInfo) itr
							.next();

					int taskRank = 9;
					if (taskTmp.getInplacetime() != null
							&& !"".equals(taskTmp.getInplacetime())) {

						if (taskTmp.getInplacetime() != null
								&& !"".equals(taskTmp.getInplacetime())
								&& (taskTmp.getEndtime() == null || ""
										.equals(taskTmp.getEndtime()))) {
							taskRank = 1;
						} else if (taskTmp.getEndtime() != null
								&& !"".equals(taskTmp.getEndtime())) {

							taskRank = 3;
						}

					} else {

						taskRank = 2;

					}

					if (taskRank < rank2) {
						rank2 = taskRank;
					}
				}

			}
		}
		// The key is the single-digit rank followed by the planned in-time when isoffin is "A",
		// and by the planned off-time otherwise; e.g. tasks ranked 3 and 2 with planned off-time
		// "1030" give "21030".
		String objStr1 = "" + rank1
				+ ("A".equals(obj1.getIsoffin()) ? obj1.getPlanintime()
						: obj1.getPlanofftime());
		String objStr2 = "" + rank2
				+ ("A".equals(obj2.getIsoffin()) ? obj2.getPlanintime()
						: obj2.getPlanofftime());

		// The rank is the first character, so it decides the order before any time digit is
		// compared; times only break ties within a rank, and they compare lexicographically.
		return objStr1.compareTo(objStr2) < 0 ? -1 : objStr1
				.compareTo(objStr2) > 0 ? 1 : 0;
	}

	/**
	 * Mode 9: ascending by id.
	 */
	public int ActorList(Object arg0, Object arg1) {
		WlUserActorsInfo obj1 = (WlUserActorsInfo) arg0;
		WlUserActorsInfo obj2 = (WlUserActorsInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 10: ascending by code.
	 */
	public int AbnormalServiceList(Object arg0, Object arg1) {
		WlAbnormalReasonServiceInfo obj1 = (WlAbnormalReasonServiceInfo) arg0;
		WlAbnormalReasonServiceInfo obj2 = (WlAbnormalReasonServiceInfo) arg1;
		return obj1.getCode().compareTo(obj2.getCode()) > 0 ? 1 : obj1
				.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 11: ascending by code.
	 */
	public int AbnormalNodeList(Object arg0, Object arg1) {
		WlAbnormalReasonNodeInfo obj1 = (WlAbnormalReasonNodeInfo) arg0;
		WlAbnormalReasonNodeInfo obj2 = (WlAbnormalReasonNodeInfo) arg1;
		return obj1.getCode().compareTo(obj2.getCode()) > 0 ? 1 : obj1
				.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 12: ascending by shipping space.
	 */
	public int GoodList(Object arg0, Object arg1) {
		WlLoadGoodInfo obj1 = (WlLoadGoodInfo) arg0;
		WlLoadGoodInfo obj2 = (WlLoadGoodInfo) arg1;
		return obj1.getShippingspace().compareTo(obj2.getShippingspace()) > 0 ? 1
				: obj1.getShippingspace().compareTo(obj2.getShippingspace()) < 0 ? -1
						: 0;

	}

	/**
	 * Mode 13: orders key nodes by the value KeyNodeSortManager holds for each code, or by the raw
	 * code when that manager is empty.
	 */
	public int KeyNodeCodeList(Object arg0, Object arg1) {

		WlFlightKeyNodeInfo obj1 = (WlFlightKeyNodeInfo) arg0;
		WlFlightKeyNodeInfo obj2 = (WlFlightKeyNodeInfo) arg1;
		// k keeps its start value of 1 only when the first element should sort after the second,
		// which is the one case both inner ifs exclude.
		int k = 1;
		if (KeyNodeSortManager.getInstance().getSize() > 0) {
			if (KeyNodeSortManager.getInstance().getValueByKey(obj1.getCode()) == null
					|| KeyNodeSortManager.getInstance().getValueByKey(
							obj2.getCode()) == null
					|| KeyNodeSortManager.getInstance()
							.getValueByKey(obj1.getCode()).compareTo(
									KeyNodeSortManager.getInstance()
											.getValueByKey(obj2.getCode())) <= 0) {
				// Inside this branch, both values present with the first smaller gives -1, and a
				// missing value on either side or equal values give 0. E.g. values "02" and "05"
				// give -1, "05" and "02" skip the branch and keep 1, and an unmapped code compares
				// equal to anything.
				k = KeyNodeSortManager.getInstance().getValueByKey(obj1.getCode()) != null
						&& KeyNodeSortManager.getInstance().getValueByKey(
								obj2.getCode()) != null
						&& KeyNodeSortManager.getInstance()
								.getValueByKey(obj1.getCode()).compareTo(
										KeyNodeSortManager.getInstance()
												.getValueByKey(obj2.getCode())) < 0 ? -1 : 0;
			}

		} else {
			// Fallback: the codes are compared directly and folded to -1, 0 or 1 through the same
			// start value of 1.
			if (obj1.getCode().compareTo(obj2.getCode()) <= 0) {
				k = obj1.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;
			}
		}

		return k;
	}

	/**
	 * Mode 15: same scheme as KeyNodeCodeList, but the ranks come from KeyServiceSortManager.
	 */
	public int KeyServiceList(Object arg0, Object arg1) {
		WlFlightKeyServiceInfo obj1 = (WlFlightKeyServiceInfo) arg0;
		WlFlightKeyServiceInfo obj2 = (WlFlightKeyServiceInfo) arg1;

		// The result is 1 only when both codes have a rank and the first rank is greater; a
		// missing rank on either side yields 0.
		int k = 1;
		if (KeyServiceSortManager.getInstance().getSize() > 0) {
			if (KeyServiceSortManager.getInstance().getValueByKey(
					obj1.getCode()) == null
					|| KeyServiceSortManager.getInstance().getValueByKey(
							obj2.getCode()) == null
					|| KeyServiceSortManager.getInstance().getValueByKey(
							obj1.getCode()).compareTo(
							KeyServiceSortManager.getInstance().getValueByKey(
									obj2.getCode())) <= 0) {
				k = KeyServiceSortManager.getInstance()
						.getValueByKey(obj1.getCode()) != null
						&& KeyServiceSortManager.getInstance().getValueByKey(
								obj2.getCode()) != null
						&& KeyServiceSortManager.getInstance().getValueByKey(
								obj1.getCode()).compareTo(
								KeyServiceSortManager.getInstance().getValueByKey(
										obj2.getCode())) < 0 ? -1 : 0;
			}

		} else {
			if (obj1.getCode().compareTo(obj2.getCode()) <= 0) {
				k = obj1.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;
			}
		}
		return k;
	}

	/**
	 * Mode 32: ascending by key service id.
	 */
	public int EquipmentBindListSort(Object arg0, Object arg1) {
		WlEquipmentBindInfo obj1 = (WlEquipmentBindInfo) arg0;
		WlEquipmentBindInfo obj2 = (WlEquipmentBindInfo) arg1;
		return obj1.getKeyserviceid().compareTo(obj2.getKeyserviceid()) > 0 ? 1
				: obj1.getKeyserviceid().compareTo(obj2.getKeyserviceid()) < 0 ? -1
						: 0;
	}

	/**
	 * Mode 17: ascending by id.
	 */
	public int KeyTaskSort(Object arg0, Object arg1) {

		WlFlightKeyServiceTaskInfo obj1 = (WlFlightKeyServiceTaskInfo) arg0;
		WlFlightKeyServiceTaskInfo obj2 = (WlFlightKeyServiceTaskInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 31: ascending by id.
	 */
	public int KeyDataSort(Object arg0, Object arg1) {

		WlFlightKeyServiceDataInfo obj1 = (WlFlightKeyServiceDataInfo) arg0;
		WlFlightKeyServiceDataInfo obj2 = (WlFlightKeyServiceDataInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 18: ascending by id.
	 */
	public int TaskIdList(Object arg0, Object arg1) {

		WlFlightTaskListKeyTaskInfo obj1 = (WlFlightTaskListKeyTaskInfo) arg0;
		WlFlightTaskListKeyTaskInfo obj2 = (WlFlightTaskListKeyTaskInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 19: ascending by department code.
	 */
	public int IMDeparmentList(Object arg0, Object arg1) {
		WlIMDepartmentInfo obj1 = (WlIMDepartmentInfo) arg0;
		WlIMDepartmentInfo obj2 = (WlIMDepartmentInfo) arg1;
		return obj1.getDepartmentcode().compareTo(obj2.getDepartmentcode()) > 0 ? 1
				: obj1.getDepartmentcode().compareTo(obj2.getDepartmentcode()) < 0 ? -1
						: 0;

	}

	/**
	 * Mode 21: ascending by time, oldest first.
	 */
	public int ChatContentList(Object arg0, Object arg1) {
		WlChatContentInfo obj1 = (WlChatContentInfo) arg0;
		WlChatContentInfo obj2 = (WlChatContentInfo) arg1;
		return obj1.getTime().compareTo(obj2.getTime()) > 0 ? 1 : obj1
				.getTime().compareTo(obj2.getTime()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 22: the signs are reversed, so the most recent message time comes first.
	 */
	public int ImMsgList(Object arg0, Object arg1) {
		WlImMsgInfo obj1 = (WlImMsgInfo) arg0;
		WlImMsgInfo obj2 = (WlImMsgInfo) arg1;
		return obj1.getTime().compareTo(obj2.getTime()) > 0 ? -1 : obj1
				.getTime().compareTo(obj2.getTime()) < 0 ? 1 : 0;

	}

	/**
	 * Mode 23: ascending by name.
	 */
	public int CraftAreaList(Object arg0, Object arg1) {
		WlCraftAreaInfo obj1 = (WlCraftAreaInfo) arg0;
		WlCraftAreaInfo obj2 = (WlCraftAreaInfo) arg1;
		return obj1.getName().compareTo(obj2.getName()) > 0 ? 1 : obj1
				.getName().compareTo(obj2.getName()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 26: ascending by id.
	 */
	public int ServiceAreaList(Object arg0, Object arg1) {
		WlServiceAreaInfo obj1 = (WlServiceAreaInfo) arg0;
		WlServiceAreaInfo obj2 = (WlServiceAreaInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 27: ascending by time.
	 */
	public int FlightNoticeList(Object arg0, Object arg1) {
		WlFlightNoticeInfo obj1 = (WlFlightNoticeInfo) arg0;
		WlFlightNoticeInfo obj2 = (WlFlightNoticeInfo) arg1;
		return obj1.getTime().compareTo(obj2.getTime()) > 0 ? 1 : obj1
				.getTime().compareTo(obj2.getTime()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 25: ascending by code.
	 */
	public int AirwayBaseList(Object arg0, Object arg1) {
		WlAirwayInfo obj1 = (WlAirwayInfo) arg0;
		WlAirwayInfo obj2 = (WlAirwayInfo) arg1;
		return obj1.getCode().compareTo(obj2.getCode()) > 0 ? 1 : obj1
				.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 24: the elements are plain strings, compared in natural ascending order.
	 */
	public int CraftSiteList(Object arg0, Object arg1) {
		String obj1 = (String) arg0;
		String obj2 = (String) arg1;
		return obj1.compareTo(obj2) > 0 ? 1 : obj1.compareTo(obj2) < 0 ? -1
				: 0;

	}

	/**
	 * Mode 33: the numeric search times are compared directly, largest first, so the latest search
	 * leads.
	 */
	public int FliSearchRecordSort(Object arg0, Object arg1) {
		WlFlightSearchRecordInfo obj1 = (WlFlightSearchRecordInfo) arg0;
		WlFlightSearchRecordInfo obj2 = (WlFlightSearchRecordInfo) arg1;
		return obj1.getSearchTime() > obj2.getSearchTime() ? -1 : obj1
				.getSearchTime() < obj2.getSearchTime() ? 1 : 0;

	}

	/**
	 * Mode 34: ascending by code.
	 */
	public int FliSearchRangeSort(Object arg0, Object arg1) {
		WlFlightSearchRangeInfo obj1 = (WlFlightSearchRangeInfo) arg0;
		WlFlightSearchRangeInfo obj2 = (WlFlightSearchRangeInfo) arg1;
		return obj1.getCode().compareTo(obj2.getCode()) > 0 ? 1 : obj1
				.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 30: ascending by id.
	 */
	public int TimestampIdList(Object arg0, Object arg1) {
		WlTimeStampInfo obj1 = (WlTimeStampInfo) arg0;
		WlTimeStampInfo obj2 = (WlTimeStampInfo) arg1;
		return obj1.getId().compareTo(obj2.getId()) > 0 ? 1 : obj1.getId()
				.compareTo(obj2.getId()) < 0 ? -1 : 0;

	}

	/**
	 * Mode 35: ascending by launch time using after and before, so equal instants return 0; both
	 * launch times must be non-null.
	 */
	public int txlServiceMainList(Object arg0, Object arg1) {
		WlServiceTxlTaskInfo obj1 = (WlServiceTxlTaskInfo) arg0;
		WlServiceTxlTaskInfo obj2 = (WlServiceTxlTaskInfo) arg1;
		return obj1.getLaunchtime().after(obj2.getLaunchtime()) ? 1 : obj1
				.getLaunchtime().before(obj2.getLaunchtime()) ? -1 : 0;

	}

	/**
	 * Mode 38: numeric ids are compared directly, ascending.
	 */
	public int txlLoadMainList(Object arg0, Object arg1) {
		WlLoadTxlTaskInfo obj1 = (WlLoadTxlTaskInfo) arg0;
		WlLoadTxlTaskInfo obj2 = (WlLoadTxlTaskInfo) arg1;
		return obj1.getId() > obj2.getId() ? 1
				: obj1.getId() < obj2.getId() ? -1 : 0;
	}

	/**
	 * Mode 37: ascending by bag id.
	 */
	public int TxlLugNoList(Object arg0, Object arg1) {
		WlLuggageInfo obj1 = (WlLuggageInfo) arg0;
		WlLuggageInfo obj2 = (WlLuggageInfo) arg1;
		return obj1.getBagid().compareTo(obj2.getBagid()) > 0 ? 1
				: obj1.getBagid().compareTo(obj2.getBagid()) < 0 ? -1 : 0;
	}

	/**
	 * Mode 40: plain strings in natural ascending order, the same rule as CraftSiteList.
	 */
	public int MyAirwayCaseList(Object arg0, Object arg1) {
		String obj1 = (String) arg0;
		String obj2 = (String) arg1;
		return obj1.compareTo(obj2) > 0 ? 1 : obj1.compareTo(obj2) < 0 ? -1
				: 0;

	}

	/**
	 * Mode 28: user key services are ordered like KeyServiceList, by KeyServiceSortManager rank or
	 * by raw code.
	 */
	public int KeyServiceBaseList(Object arg0, Object arg1) {

		WlUserKeyServicesInfo obj1 = (WlUserKeyServicesInfo) arg0;
		WlUserKeyServicesInfo obj2 = (WlUserKeyServicesInfo) arg1;
		// As in KeyServiceList, a code with no configured rank makes the pair compare equal while
		// the manager has entries.
		int k = 1;
		if (KeyServiceSortManager.getInstance().getSize() > 0) {
			if (KeyServiceSortManager.getInstance().getValueByKey(
					obj1.getCode()) == null
					|| KeyServiceSortManager.getInstance().getValueByKey(
							obj2.getCode()) == null
					|| KeyServiceSortManager.getInstance().getValueByKey(
							obj1.getCode()).compareTo(
							KeyServiceSortManager.getInstance().getValueByKey(
									obj2.getCode())) <= 0) {
				k = KeyServiceSortManager.getInstance()
						.getValueByKey(obj1.getCode()) != null
						&& KeyServiceSortManager.getInstance().getValueByKey(
								obj2.getCode()) != null
						&& KeyServiceSortManager.getInstance().getValueByKey(
								obj1.getCode()).compareTo(
								KeyServiceSortManager.getInstance().getValueByKey(
										obj2.getCode())) < 0 ? -1 : 0;
			}

		} else {
			if (obj1.getCode().compareTo(obj2.getCode()) <= 0) {
				k = obj1.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;
			}
		}
		return k;
	}

	/**
	 * Mode 29: user key nodes are ordered like KeyNodeCodeList, by KeyNodeSortManager rank or by
	 * raw code.
	 */
	public int KeyNodeBaseList(Object arg0, Object arg1) {
		WlUserKeyNodeInfo obj1 = (WlUserKeyNodeInfo) arg0;
		WlUserKeyNodeInfo obj2 = (WlUserKeyNodeInfo) arg1;

		int k = 1;
		if (KeyNodeSortManager.getInstance().getSize() > 0) {
			if (KeyNodeSortManager.getInstance().getValueByKey(obj1.getCode()) == null
					|| KeyNodeSortManager.getInstance().getValueByKey(
							obj2.getCode()) == null
					|| KeyNodeSortManager.getInstance()
							.getValueByKey(obj1.getCode()).compareTo(
									KeyNodeSortManager.getInstance()
											.getValueByKey(obj2.getCode())) <= 0) {
				k = KeyNodeSortManager.getInstance().getValueByKey(obj1.getCode()) != null
						&& KeyNodeSortManager.getInstance().getValueByKey(
								obj2.getCode()) != null
						&& KeyNodeSortManager.getInstance()
								.getValueByKey(obj1.getCode()).compareTo(
										KeyNodeSortManager.getInstance()
												.getValueByKey(obj2.getCode())) < 0 ? -1 : 0;
			}

		} else {
			if (obj1.getCode().compareTo(obj2.getCode()) <= 0) {
				k = obj1.getCode().compareTo(obj2.getCode()) < 0 ? -1 : 0;
			}
		}

		return k;

	}

	/**
	 * Mode 20: staff names are converted to pinyin text before comparing, so Chinese names sort by
	 * their romanized spelling; when the first comparison is not positive, both names are
	 * converted again for the second.
	 */
	public int IMUserList(Object arg0, Object arg1) {

		WlIMUserInfo obj1 = (WlIMUserInfo) arg0;
		WlIMUserInfo obj2 = (WlIMUserInfo) arg1;
		return ToPinYinString(obj1.getStaffname()).compareTo(
				ToPinYinString(obj2.getStaffname())) > 0 ? 1
				: ToPinYinString(obj1.getStaffname()).compareTo(
						ToPinYinString(obj2.getStaffname())) < 0 ? -1 : 0;

	}

	/**
	 * Mode 42: ascending by execution date.
	 */
	public int HgFlightList(Object arg0, Object arg1) {

		WlHgFlightInfo obj1 = (WlHgFlightInfo) arg0;
		WlHgFlightInfo obj2 = (WlHgFlightInfo) arg1;
		return obj1.getExcuteDate().compareTo(obj2.getExcuteDate()) > 0 ? 1
				: obj1.getExcuteDate().compareTo(obj2.getExcuteDate()) < 0 ? -1
						: 0;
	}

	/**
	 * Mode 41: orders handovers by status group first, then by the most current flight time.
	 */
	public int LuggageHandOverList(Object arg0, Object arg1) {

		WlLuggageHandoverInfo obj1 = (WlLuggageHandoverInfo) arg0;
		WlLuggageHandoverInfo obj2 = (WlLuggageHandoverInfo) arg1;
		String statusSort1 = "";
		String flightTime1 = "";
		String statusSort2 = "";
		String flightTime2 = "";
		// Real time wins over alter time, which wins over plan time, because each later non-empty
		// value overwrites the earlier one; when none is set the time stays "".
		if (obj1.getPlanTime() != null && !"".equals(obj1.getPlanTime())) {

			flightTime1 = obj1.getPlanTime();
		}
		if (obj1.getAlterTime() != null && !obj1.getAlterTime().equals("")) {

			flightTime1 = obj1.getAlterTime();
		}
		if (obj1.getRealTime() != null && !obj1.getRealTime().equals("")) {
			flightTime1 = obj1.getRealTime();
		}
		// PUBLISHED maps to "1", ACCEPTED to "2" and SUBMITTED to "3"; any other status adds no
		// prefix.
		if ("PUBLISHED".equals(obj1.getStatus())) {
			statusSort1 = "1";
		} else if ("ACCEPTED".equals(obj1.getStatus())) {
			statusSort1 = "2";
		} else if ("SUBMITTED".equals(obj1.getStatus())) {
			statusSort1 = "3";
		}

		if (obj2.getPlanTime() != null && !"".equals(obj2.getPlanTime())) {

			flightTime2 = obj2.getPlanTime();
		}
		if (obj2.getAlterTime() != null && !obj2.getAlterTime().equals("")) {

			flightTime2 = obj2.getAlterTime();
		}
		if (obj2.getRealTime() != null && !obj2.getRealTime().equals("")) {
			flightTime2 = obj2.getRealTime();
		}
		if ("PUBLISHED".equals(obj2.getStatus())) {
			statusSort2 = "1";
		} else if ("ACCEPTED".equals(obj2.getStatus())) {
			statusSort2 = "2";
		} else if ("SUBMITTED".equals(obj2.getStatus())) {
			statusSort2 = "3";
		}

		// The keys are compared as strings: PUBLISHED with real time "1200" gives "11200" and
		// sorts before ACCEPTED with "0900", whose key is "20900". A handover with an unlisted
		// status has only its time as key, so where it lands among the prefixed keys depends on
		// the time's first character.
		return (statusSort1 + flightTime1).compareTo(statusSort2 + flightTime2) > 0 ? 1
				: (statusSort1 + flightTime1).compareTo(statusSort2
						+ flightTime2) < 0 ? -1 : 0;
	}

	/**
	 * Builds a sort key by replacing each Chinese character with the pinyin readings pinyin4j
	 * returns for it, and keeping every other character as it is.
	 */
	private String ToPinYinString(String str) {
		StringBuilder sb = new StringBuilder();
		// A null name becomes the empty key, which sorts before every non-empty one.
		if (str == null) {
			str = "";
		}
		for (int i = 0; i < str.length(); i++) {
			String[] arr = PinyinHelper.toHanyuPinyinStringArray(str.charAt(i));
			// pinyin4j returns null for characters it has no reading for, such as Latin letters or
			// digits, so those characters are kept unchanged.
			if (arr == null) {
				arr = new String[] { String.valueOf(str.charAt(i)) };
			}
			if (arr != null && arr.length > 0) {
				// Characters with several readings return several strings, and all of them are
				// appended in the returned order.
				for (String string : arr) {
					sb.append(string);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Mode 36: orders luggage by bag state, then by the timestamp that belongs to that state.
	 */
	public int TxlLuggageDetailSortList(Object arg0, Object arg1) {
		WlLuggageInfo obj1 = (WlLuggageInfo) arg0;
		WlLuggageInfo obj2 = (WlLuggageInfo) arg1;
		// 9 ranks a null element or an unknown state after all six known states, and its time
		// stays 0.
		int rank1 = 9;
		int rank2 = 9;
		long objTime1 = 0, objTime2 = 0;
		if (obj1 != null) {
			String lugState = obj1.getBagstate();
			// States map to ranks LAC 1, LAU 2, ACC 3, FIN 4, HAD 5 and CAN 6, each paired with
			// its own timestamp in milliseconds, or 0 when that timestamp is null.
			if ("LAC".equals(lugState)) {
				rank1 = 1;
				if (obj1.getLaunchcanceltime() != null) {
					objTime1 = obj1.getLaunchcanceltime().getTime();
				}
			} else if ("LAU".equals(lugState)) {
				rank1 = 2;
				if (obj1.getLaunchtime() != null) {
					objTime1 = obj1.getLaunchtime().getTime();
				}
			} else if ("ACC".equals(lugState)) {
				rank1 = 3;
				if (obj1.getAccepttime() != null) {
					objTime1 = obj1.getAccepttime().getTime();
				}
			} else if ("FIN".equals(lugState)) {
				rank1 = 4;
				if (obj1.getFindtime() != null) {
					objTime1 = obj1.getFindtime().getTime();
				}
			} else if ("HAD".equals(lugState)) {
				rank1 = 5;
				if (obj1.getHandovertime() != null) {
					objTime1 = obj1.getHandovertime().getTime();
				}
			} else if ("CAN".equals(lugState)) {
				rank1 = 6;
				if (obj1.getCfmhandovertime() != null) {
					objTime1 = obj1.getCfmhandovertime().getTime();
				}
			}
		}

		// Same mapping as above, applied to the second element.
		if (obj2 != null) {
			String lugState = obj2.getBagstate();
			if ("LAC".equals(lugState)) {
				rank2 = 1;
				if (obj2.getLaunchcanceltime() != null) {
					objTime2 = obj2.getLaunchcanceltime().getTime();
				}
			} else if ("LAU".equals(lugState)) {
				rank2 = 2;
				if (obj2.getLaunchtime() != null) {
					objTime2 = obj2.getLaunchtime().getTime();
				}
			} else if ("ACC".equals(lugState)) {
				rank2 = 3;
				if (obj2.getAccepttime() != null) {
					objTime2 = obj2.getAccepttime().getTime();
				}
			} else if ("FIN".equals(lugState)) {
				rank2 = 4;
				if (obj2.getFindtime() != null) {
					objTime2 = obj2.getFindtime().getTime();
				}
			} else if ("HAD".equals(lugState)) {
				rank2 = 5;
				if (obj2.getHandovertime() != null) {
					objTime2 = obj2.getHandovertime().getTime();
				}
			} else if ("CAN".equals(lugState)) {
				rank2 = 6;
				if (obj2.getCfmhandovertime() != null) {
					objTime2 = obj2.getCfmhandovertime().getTime();
				}
			}
		}
		// The key is the rank digit followed by the milliseconds as decimal text; e.g. rank 2 with
		// a missing time gives "20", and rank 2 with 500 gives "2500".
		String objStr1 = "" + rank1 + objTime1;
		String objStr2 = "" + rank2 + objTime2;

		// The rank, as the first character, decides first. Within a rank the times compare as
		// text, which matches numeric order only when both have the same digit count: rank 2 with
		// time 9 gives "29", which sorts after "2500".
		return objStr1.compareTo(objStr2) < 0 ? -1 : objStr1
				.compareTo(objStr2) > 0 ? 1 : 0;

	}

	/**
	 * Mode 43: ascending by launch time; both launch times must be non-null.
	 */
	public int lugHandoverLaunchTimeList(Object arg0, Object arg1) {

		FlightLuggageHandover obj1 = (FlightLuggageHandover) arg0;
		FlightLuggageHandover obj2 = (FlightLuggageHandover) arg1;

		return obj1.getLaunchTime().before(obj2.getLaunchTime()) ? -1 : obj1
				.getLaunchTime().after(obj2.getLaunchTime()) ? 1 : 0;
	}

	/**
	 * Mode 44: the same launch-time ordering, for luggage tasks.
	 */
	public int bigLugLaunchTimeList(Object arg0, Object arg1) {

		FlightLuggageTask obj1 = (FlightLuggageTask) arg0;
		FlightLuggageTask obj2 = (FlightLuggageTask) arg1;

		return obj1.getLaunchTime().before(obj2.getLaunchTime()) ? -1 : obj1
				.getLaunchTime().after(obj2.getLaunchTime()) ? 1 : 0;
	}

	/**
	 * Mode 45: the same launch-time ordering, for cargo tasks.
	 */
	public int lugPullLaunchTimeList(Object arg0, Object arg1) {

		FlightCargoTask obj1 = (FlightCargoTask) arg0;
		FlightCargoTask obj2 = (FlightCargoTask) arg1;

		return obj1.getLaunchTime().before(obj2.getLaunchTime()) ? -1 : obj1
				.getLaunchTime().after(obj2.getLaunchTime()) ? 1 : 0;
	}

	/**
	 * Mode 46: ascending by barcode.
	 */
	public int BigLugNoList(Object arg0, Object arg1) {

		FlightLuggageDetail obj1 = (FlightLuggageDetail) arg0;
		FlightLuggageDetail obj2 = (FlightLuggageDetail) arg1;

		return obj1.getBarcode().compareTo(obj2.getBarcode()) > 0 ? 1 : obj1
				.getBarcode().compareTo(obj2.getBarcode()) < 0 ? -1 : 0;
	}
}
