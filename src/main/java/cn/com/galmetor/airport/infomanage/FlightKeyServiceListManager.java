/*
 * Keeps one shared list of flight key service records and merges it with the per-user key service
 * definitions held by UserKeyServiceListManager. A caller sets the flight context with setParam
 * and then runs margeDynAndUserKeyService. Each user service whose id is already in the list has
 * its name, code, tasks, progress entries and data entries refreshed. Each other user service is
 * appended only if it passes the direction rules and is reportable. The remaining methods read,
 * replace, append to or clear the same list, and addFlightTask relies on keyServiceIdTemp having
 * been set first.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * <p>航班关键服务信息列表管理类</p>
 */
@SuppressWarnings("unchecked")
public class FlightKeyServiceListManager {
	/**
	 * Created lazily by getInstance, so every caller works on the same list and the same parameter
	 * fields.
	 */
	private static FlightKeyServiceListManager instance = null;
	/**
	 * Starts as an empty list, but SetFlightKeyServiceList can swap in a caller's list or null.
	 * Every other method except GetFlightKeyServiceList dereferences it without a null check.
	 */
	private ArrayList<WlFlightKeyServiceInfo> flightKeyServiceList = null;
	private String flightIdStr = "";
	/**
	 * When non-empty, margeDynAndUserKeyService skips the arrival and departure test, so every
	 * unmatched user service is offered to AddFlightKeyServiceByUserKeyService.
	 */
	private String assflightIdStr = "";
	/**
	 * Compared with "A" or "D" against each user service's isoffin value when neither a default
	 * direction nor a linked flight id is present.
	 */
	private String isOffInStr = "";
	/**
	 * Target service id for addFlightTask. It must be set to a non-null id before that call,
	 * because it is passed to String.compareTo.
	 */
	private String keyServiceIdTemp;

	/**
	 * <p>构造方法</p>
	 */
	private FlightKeyServiceListManager() {		
		flightKeyServiceList = new ArrayList<WlFlightKeyServiceInfo>();
	}

	/**
	 * <p>线程安全地获取单一实例方法</p>
	 * @return 单一实例对象
	 */
	public synchronized static FlightKeyServiceListManager getInstance() {
		// The method is synchronized, so two threads making the first call concurrently still end
		// up with a single instance.
		if (instance == null) {
			instance = new FlightKeyServiceListManager();
		}

		return instance;
	}

	/**
	 * <p>设置参数信息方法</p>
	 * @param flightIdStr
	 * @param assflightIdStr
	 * @param isOffInStr
	 */
	public void setParam(String flightIdStr, String assflightIdStr, String isOffInStr) {
		// Only assflightIdStr and isOffInStr are read later in this class, by
		// margeDynAndUserKeyService. Call this before the merge so that they describe the current
		// flight.
		this.flightIdStr = flightIdStr;
		this.assflightIdStr = assflightIdStr;
		this.isOffInStr = isOffInStr;
	}

	/**
	 * <p>获取航班关键服务信息列表方法</p>
	 * @return 航班关键服务信息列表
	 */
	public ArrayList<WlFlightKeyServiceInfo> GetFlightKeyServiceList() {
		// ArrayList.clone is shallow, so callers get their own list, but the service objects in it
		// are the shared ones.
		return flightKeyServiceList != null ? (ArrayList<WlFlightKeyServiceInfo>) flightKeyServiceList
				.clone() : null;
	}
	/**
	 * <p>设置航班关键服务信息列表方法</p>
	 * @param flightKeyServiceList 航班关键服务信息列表
	 */
	public void SetFlightKeyServiceList(ArrayList<WlFlightKeyServiceInfo> flightKeyServiceList) {
		// Stores the given reference as is, so later adds, updates or clears here change the
		// caller's list too.
		this.flightKeyServiceList = flightKeyServiceList;
	}

	/**
	 * <p>合并静态服务和动态数据服务信息方法</p>
	 */
	public void margeDynAndUserKeyService() {
		// GetKeyService is called on the same manager later, for the ids taken from this list.
		ArrayList<WlUserKeyServicesInfo> userKeyServices = UserKeyServiceListManager
				.getInstance().GetKeyServiceList();// 根据人员已报表服务查询

		ListIterator<WlUserKeyServicesInfo> itr = userKeyServices.listIterator();// 遍历人员关键服务信息列表
		while (itr.hasNext()) {
			WlUserKeyServicesInfo userKeyServiceTmp = itr.next();// 遍历人员已报表服务信息
			// 判断航班关键服务信息列表是否已经包含了该人员服务信息
			if (isFlightKeyServiceContainsId(userKeyServiceTmp.getId())) {
				// Existing entries are updated in place instead of being added again, so a merge
				// never duplicates an id that is already present.
				UpdateFlightKeyServiceByUserKeyService(userKeyServiceTmp);
			} else {
				// 静态服务 defaultisoffin不为空时直接添加，为空时按isoffin判断
				String isOffInTmp = userKeyServiceTmp.getIsoffin();// 进出港属性
				String isDefaultTmp = userKeyServiceTmp.getDefaultisoffin();// 默认进出港属性
				// Order of tests: a non-empty default direction adds the service, then a linked
				// flight adds it, then isoffin must equal isOffInStr. Example: no default and no
				// linked flight, isoffin "A" and isOffInStr "D" means the service is skipped. An
				// isoffin that is neither "A" nor "D" is also skipped.
				if(isDefaultTmp != null && !"".equals(isDefaultTmp)){
					AddFlightKeyServiceByUserKeyService(userKeyServiceTmp);
				}else if (assflightIdStr != null && !"".equals(assflightIdStr)) {
					//有联班航班时 关键服务中的可以报表的服务都取出来
					AddFlightKeyServiceByUserKeyService(userKeyServiceTmp);
				} else if ("A".equals(isOffInTmp)) {
					// Even when a service passes these tests, AddFlightKeyServiceByUserKeyService
					// still drops it unless canreport is "Y".
					if ("A".equals(isOffInStr))
						AddFlightKeyServiceByUserKeyService(userKeyServiceTmp);
				} else if ("D".equals(isOffInTmp)) {
					if ("D".equals(isOffInStr))
						AddFlightKeyServiceByUserKeyService(userKeyServiceTmp);
				}
			}
		}
	}

	/**
	 * <p>根据动态数据更新静态关键服务信息方法</p>
	 * @param userKeyServiceTmp 静态数据服务
	 */
	private void UpdateFlightKeyServiceByUserKeyService(
			WlUserKeyServicesInfo userKeyServiceTmp) {
		// The loop does not stop at the first match, so every entry carrying this id is updated.
		ListIterator<WlFlightKeyServiceInfo> itr = flightKeyServiceList
				.listIterator();// 遍历航班关键服务信息列表

		while (itr.hasNext()) {// 用人员关键服务信息更新航班关键服务信息列表
			WlFlightKeyServiceInfo flightKeyServiceTmp = itr.next();// 获取航班关键服务信息
			if (flightKeyServiceTmp.getId().equals(userKeyServiceTmp.getId())) {
				// Query-only service (canquery "Y", canreport "N"). The entry keeps only its
				// header fields and refreshed "S" data, and its tasks are discarded.
				if ("Y".equals(userKeyServiceTmp.getCanquery())
						&& "N".equals(userKeyServiceTmp.getCanreport())) {
					flightKeyServiceTmp.setCode(userKeyServiceTmp.getCode());
					flightKeyServiceTmp.setName(userKeyServiceTmp.getName());
					flightKeyServiceTmp.setHumanrestype(userKeyServiceTmp
							.getHumanrestype());
					// Query-only services show no work tasks, so any tasks that were merged in
					// earlier are dropped.
					flightKeyServiceTmp.setWorktasks(null);
					// 服务记录数据
					ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
							.getInstance().GetKeyService(userKeyServiceTmp.getId())
							.getServicedatas();
					if (userKeyServiceServiceDataList != null) {
						for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {
							// In this branch only "S" entries that already exist are retyped. No
							// new data entries are added, unlike the reportable branch below.
							if ("S".equals(userKeyServiceServiceData.getRecordtype())) {
								String serviceDataId = userKeyServiceServiceData.getId();
								ArrayList<WlFlightKeyServiceDataInfo> flightKeyServiceDataList = flightKeyServiceTmp
										.getServicedatas();
								if (flightKeyServiceDataList != null) {
									ListIterator<WlFlightKeyServiceDataInfo> itrData = flightKeyServiceDataList
											.listIterator();
									while (itrData.hasNext()) {
										WlFlightKeyServiceDataInfo flightKeyServiceDataTmp = itrData
												.next();
										if (flightKeyServiceDataTmp.getId().equals(serviceDataId)) {
											flightKeyServiceDataTmp.setType(userKeyServiceServiceData.getDatatype());
											flightKeyServiceDataTmp.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
										}
									}
								}
								// Writes back the same list object, which may be null when the
								// entry had no data.
								flightKeyServiceTmp.setServicedatas(flightKeyServiceDataList);
							}
						}
					}
					itr.set(flightKeyServiceTmp);// 重置航班关键服务信息
				} else if ("Y".equals(userKeyServiceTmp.getCanreport())) {
					ArrayList<WlFlightKeyServiceTaskInfo> flightKeyServiceTaskList = flightKeyServiceTmp
							.getWorktasks();
					if (flightKeyServiceTaskList != null) {
						ListIterator<WlFlightKeyServiceTaskInfo> itrTask = flightKeyServiceTaskList
								.listIterator();// 遍历航班关键服务任务列表
						while (itrTask.hasNext()) {
							WlFlightKeyServiceTaskInfo flightKeyServiceTaskTmp = itrTask
									.next();// 获取航班关键服务任务信息
							// 进度数据
							ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = userKeyServiceTmp
									.getProcesses();
							// Every user process is merged into every task's progress list, so all
							// tasks of a service end up with the same set of progress ids.
							if (userKeyServiceProcessList != null) {
								for (WlUserKeyServiceProcessInfo userKeyServiceProcessInfo : userKeyServiceProcessList) {
									ArrayList<WlFlightKeyServiceTaskProcessInfo> flightKeyServiceTaskProcessList = flightKeyServiceTaskTmp
											.getProgresses();
									if (flightKeyServiceTaskProcessList != null) {
										// Counts entries that did not match. A match breaks out
										// early and leaves count below size, so count >= size
										// means the id was not found. Example: 3 progresses and no
										// match gives count 3, so a new progress is added.
										int count = 0;
										ListIterator<WlFlightKeyServiceTaskProcessInfo> itrTaskPro = flightKeyServiceTaskProcessList
												.listIterator();// 遍历任务进度列表
										while (itrTaskPro.hasNext()) {
											WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProTmp = itrTaskPro
													.next();// 获取任务进度信息
											if (userKeyServiceProcessInfo
													.getId()
													.equals(flightKeyServiceTaskProTmp
															.getId())) {
												// Keeps the existing progress object but adds any
												// "W" data for this process that it lacks.
												itrTaskPro.set(margeProcess(flightKeyServiceTaskProTmp,userKeyServiceProcessInfo,userKeyServiceTmp.getId()));// 重置航班关键服务任务进度信息
												break;
											}
											count += 1;
										}
										if (count >= flightKeyServiceTaskProcessList
												.size()) {
											// The loop ran to the end, so the iterator cursor is
											// after the last element and the new progress is
											// appended.
											itrTaskPro
													.add(addProcess(userKeyServiceProcessInfo,userKeyServiceTmp.getId()));// 添加航班关键服务任务进度信息
										}
									} else {
										// A task with no progress list gets a new one holding this
										// single new progress.
										flightKeyServiceTaskProcessList = new ArrayList<WlFlightKeyServiceTaskProcessInfo>();
										flightKeyServiceTaskProcessList
												.add(addProcess(userKeyServiceProcessInfo,userKeyServiceTmp.getId()));// 添加航班关键服务任务进度信息
									}

									// Reattaches the list so that the created or changed progress
									// list belongs to the task.
									flightKeyServiceTaskTmp
											.setProgresses(flightKeyServiceTaskProcessList);
								}
							}
							// 任务数据
							ArrayList<WlFlightKeyServiceDataInfo> taskkeyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
							// 服务记录数据
							ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
									.getInstance().GetKeyService(userKeyServiceTmp.getId())
									.getServicedatas();
							if (userKeyServiceServiceDataList != null) {
								for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {
									if ("W".equals(userKeyServiceServiceData.getRecordtype())) {
										// A W record without a process id is copied only when the
										// task had no data before this merge. The list built here
										// then replaces the task's data only in that case.
										if ((userKeyServiceServiceData
												.getProcessid() == null || userKeyServiceServiceData
												.getProcessid().equals(""))
												&& (flightKeyServiceTaskTmp
														.getServicedatas() == null || flightKeyServiceTaskTmp
														.getServicedatas().size() == 0)) {
											WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();// 航班关键服务任务数据
											flightKeyServiceData
													.setId(userKeyServiceServiceData
															.getId());
											flightKeyServiceData
													.setName(userKeyServiceServiceData
															.getName());
											flightKeyServiceData
													.setType(userKeyServiceServiceData
															.getDatatype());
											flightKeyServiceData
													.setSelectvalue(userKeyServiceServiceData
															.getSelectvalue());
											taskkeyServiceDataList
													.add(flightKeyServiceData);
										}
									}
								}
							}
							// Task-level data is filled only once. A task that already has data
							// keeps it unchanged.
							if (flightKeyServiceTaskTmp.getServicedatas() == null
									|| flightKeyServiceTaskTmp.getServicedatas().size() == 0) {
								flightKeyServiceTaskTmp
										.setServicedatas(taskkeyServiceDataList);
							}
							// Unpublished tasks are dropped. Published tasks are dropped when
							// their human resource is "S" and staffno is the empty string.
							// Example: PUBLISH, staffno "", humanresource "S" is removed, while
							// the same task with staffno "007" is kept. All other tasks are
							// written back.
							if ("INITIATE"
									.equals(flightKeyServiceTaskTmp.getDistributestate())) {// 如果分发状态为未发布，去掉该条航班关键服务任务信息
								itrTask.remove();
							} else if ("PUBLISH"
									.equals(flightKeyServiceTaskTmp.getDistributestate())
									&& "".equals(flightKeyServiceTaskTmp.getStaffno())
									&& "S".equals(flightKeyServiceTaskTmp.getHumanresource())) {// 如果分发状态为已发布，人力来源为服务人员，服务人员编号为空，去掉该条航班关键服务任务信息
								itrTask.remove();
							} else {
								itrTask.set(flightKeyServiceTaskTmp);// 重置航班关键服务任务信息
							}
						}
						// Header fields are refreshed only when the entry had a task list.
						// Otherwise the entry keeps its old code, name and human resource type.
						flightKeyServiceTmp.setCode(userKeyServiceTmp
								.getCode());
						flightKeyServiceTmp.setName(userKeyServiceTmp
								.getName());
						flightKeyServiceTmp.setHumanrestype(userKeyServiceTmp
								.getHumanrestype());
						flightKeyServiceTmp.setWorktasks(flightKeyServiceTaskList);// 重置航班关键服务任务列表
					}
					// 非任务数据
					ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
							.getInstance().GetKeyService(userKeyServiceTmp.getId())
							.getServicedatas();
					// Merges flight-level "S" data: existing entries with the same id get a new
					// type and selectvalue, and missing ones are appended.
					if (userKeyServiceServiceDataList != null) {
						for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {
							if ("S".equals(userKeyServiceServiceData.getRecordtype())) {
								String serviceDataId = userKeyServiceServiceData
										.getId();
								ArrayList<WlFlightKeyServiceDataInfo> flightKeyServiceDataList = flightKeyServiceTmp
										.getServicedatas();
								if (flightKeyServiceDataList != null) {
									ListIterator<WlFlightKeyServiceDataInfo> itrData = flightKeyServiceDataList
											.listIterator();// 遍历航班关键服务数据列表
									// Same not-found count as for progresses: count reaches the
									// list size only when no entry has serviceDataId.
									int count = 0;
									while (itrData.hasNext()) {
										WlFlightKeyServiceDataInfo flightKeyServiceDataTmp = itrData
												.next();// 获取航班关键服务数据
										if (flightKeyServiceDataTmp.getId()
												.equals(serviceDataId)) {
											flightKeyServiceDataTmp
													.setType(userKeyServiceServiceData
															.getDatatype());
											flightKeyServiceDataTmp
													.setSelectvalue(userKeyServiceServiceData
															.getSelectvalue());
											break;
										}
										count += 1;
									}
									// No entry had this id. The cursor is at the end, so the new
									// data entry is appended.
									if (count >= flightKeyServiceDataList.size()) {
										WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();// 航班关键服务任务数据
										flightKeyServiceData.setId(serviceDataId);
										flightKeyServiceData
												.setName(userKeyServiceServiceData
														.getName());
										flightKeyServiceData
												.setType(userKeyServiceServiceData
														.getDatatype());
										flightKeyServiceData
												.setSelectvalue(userKeyServiceServiceData
														.getSelectvalue());
										itrData.add(flightKeyServiceData);
									}
								} else {
									// The entry had no data list yet, so a new list holding just
									// this record is created and set below.
									flightKeyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
									WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();// 航班关键服务任务数据
									flightKeyServiceData.setId(serviceDataId);
									flightKeyServiceData
											.setName(userKeyServiceServiceData
													.getName());
									flightKeyServiceData
											.setType(userKeyServiceServiceData
													.getDatatype());
									flightKeyServiceData
											.setSelectvalue(userKeyServiceServiceData
													.getSelectvalue());
									flightKeyServiceDataList.add(flightKeyServiceData);
								}
								flightKeyServiceTmp
										.setServicedatas(flightKeyServiceDataList);
							}
						}
					}
					// Done after all merging so that the iterator slot holds the updated entry.
					itr.set(flightKeyServiceTmp);// 重置航班关键服务信息
				}
			}
		}
	}
	/**
	 * <p>根据动态数据更新进度数据方法</p>
	 * @param flightKeyServiceTaskProcessInfo 航班关键服务任务进度
	 * @param userKeyServiceProcessInfo 静态数据进度
	 * @param keyServiceId 关键服务id
	 */
	private WlFlightKeyServiceTaskProcessInfo margeProcess(WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProcessInfo,WlUserKeyServiceProcessInfo userKeyServiceProcessInfo,String keyServiceId){
		// "W" records are matched to this progress by this id.
		String processId = flightKeyServiceTaskProcessInfo.getId();
		ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
				.getInstance().GetKeyService(keyServiceId)
				.getServicedatas();
		// Without service records there is nothing to add, and the progress is returned unchanged.
		if (userKeyServiceServiceDataList == null) {
			return flightKeyServiceTaskProcessInfo;
		}
		for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {// 遍历服务记录数据
			// 如果是该进度的数据且尚不存在，将其加入到进度数据列表
			if ("W".equals(userKeyServiceServiceData.getRecordtype())) {
				// Only work records tied to this progress are considered. Records with a null
				// process id are left for the task-level copy.
				if ((userKeyServiceServiceData.getProcessid() != null)	&& userKeyServiceServiceData.getProcessid().equals(processId)) {
					String serviceDataId = userKeyServiceServiceData.getId();
					ArrayList<WlFlightKeyServiceDataInfo> flightKeyServiceDataList = flightKeyServiceTaskProcessInfo.getServicedatas();
					// The progress must already have a non-null data list here, because it is
					// iterated with no null check.
					ListIterator<WlFlightKeyServiceDataInfo> itrData = flightKeyServiceDataList.listIterator();// 遍历进度数据列表
					int count = 0;
					while (itrData.hasNext()) {
						WlFlightKeyServiceDataInfo flightKeyServiceDataTmp = itrData.next();// 获取进度数据
						if (flightKeyServiceDataTmp.getId().equals(serviceDataId)) {
							break;
						}
						count += 1;
					}
					// No entry with this id was found, so a copy of the record is appended at the
					// end. Entries already present keep their values.
					if (count >= flightKeyServiceDataList.size()) {
						WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();// 航班关键服务任务数据
						flightKeyServiceData.setId(serviceDataId);
						flightKeyServiceData.setName(userKeyServiceServiceData
								.getName());
						flightKeyServiceData.setType(userKeyServiceServiceData
								.getDatatype());
						flightKeyServiceData.setSelectvalue(userKeyServiceServiceData
								.getSelectvalue());
						itrData.add(flightKeyServiceData);
						flightKeyServiceTaskProcessInfo.setServicedatas(flightKeyServiceDataList);
					}
				}
			}
		}
		return flightKeyServiceTaskProcessInfo;
	}
	/**
	 * <p>添加进度方法</p>
	 * @param userKeyServiceProcessInfo 静态数据服务
	 */
	private WlFlightKeyServiceTaskProcessInfo addProcess(
			WlUserKeyServiceProcessInfo userKeyServiceProcessInfo,String keyServiceId) {
		// Builds a new progress from the user process. It holds the process's id, code, name and
		// index number.
		WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProcessInfo = new WlFlightKeyServiceTaskProcessInfo();// 进度
		String processId = userKeyServiceProcessInfo.getId();
		flightKeyServiceTaskProcessInfo.setId(processId);
		flightKeyServiceTaskProcessInfo.setCode(userKeyServiceProcessInfo
				.getCode());
		flightKeyServiceTaskProcessInfo.setName(userKeyServiceProcessInfo
				.getName());
		flightKeyServiceTaskProcessInfo.setIndexno(userKeyServiceProcessInfo
				.getIndexNo());

		ArrayList<WlFlightKeyServiceDataInfo> processkeyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();// 进度数据
		// 服务记录数据
		ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
				.getInstance().GetKeyService(keyServiceId)
				.getServicedatas();

		// Only "W" records whose process id equals this process's id become data of the new
		// progress.
		if (userKeyServiceServiceDataList != null) {
			for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {
				if ("W".equals(userKeyServiceServiceData.getRecordtype())) {
					if ((userKeyServiceServiceData.getProcessid() != null)
							&& userKeyServiceServiceData.getProcessid().equals(
									processId)) {
						WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
						flightKeyServiceData.setId(userKeyServiceServiceData.getId());// 航班关键服务任务数据
						flightKeyServiceData.setName(userKeyServiceServiceData
								.getName());
						flightKeyServiceData
								.setType(userKeyServiceServiceData.getDatatype());
						flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
						processkeyServiceDataList.add(flightKeyServiceData);
					}
				}
			}
		}
		// Always sets a non-null list, which may be empty. Because of this, margeProcess can later
		// iterate it directly.
		flightKeyServiceTaskProcessInfo
				.setServicedatas(processkeyServiceDataList);

		return flightKeyServiceTaskProcessInfo;
	}

	/**
	 * <p>静态数据添加到FlightKeyServiceList方法</p>
	 * @param userKeyServiceTmp 已填报表服务信息
	 */
	private void AddFlightKeyServiceByUserKeyService(
			WlUserKeyServicesInfo userKeyServiceTmp) {
		// Services that are not reportable are never added, even when the direction rules selected
		// them.
		if ("Y".equals(userKeyServiceTmp.getCanreport())) {
			WlFlightKeyServiceInfo flightKeyServiceInfo = new WlFlightKeyServiceInfo();
			flightKeyServiceInfo.setId(userKeyServiceTmp.getId());
			flightKeyServiceInfo.setCode(userKeyServiceTmp.getCode());
			flightKeyServiceInfo.setName(userKeyServiceTmp.getName());
			flightKeyServiceInfo.setDispatchmode(userKeyServiceTmp.getDispatchmode());
			flightKeyServiceInfo.setHumanrestype(userKeyServiceTmp.getHumanrestype());

			// 任务数据
			ArrayList<WlFlightKeyServiceDataInfo> taskkeyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
			// 服务记录数据
			ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = UserKeyServiceListManager
					.getInstance().GetKeyService(userKeyServiceTmp.getId())
					.getServicedatas();
			if (userKeyServiceServiceDataList != null) {
				for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData : userKeyServiceServiceDataList) {
					if ("S".equals(userKeyServiceServiceData.getRecordtype())) {
						// Only "S" records with no process id are copied. The data-list test reads
						// the new object before its data list is set further below.
						if ((userKeyServiceServiceData.getProcessid() == null || userKeyServiceServiceData
								.getProcessid().equals(""))
								&& (flightKeyServiceInfo.getServicedatas() == null || flightKeyServiceInfo
										.getServicedatas().size() == 0)) {
							WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();// 航班关键服务任务数据
							flightKeyServiceData.setId(userKeyServiceServiceData.getId());
							flightKeyServiceData.setName(userKeyServiceServiceData.getName());
							flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
							flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
							taskkeyServiceDataList.add(flightKeyServiceData);
						}
					}
				}
			}

			// The entry gets a fresh list, which may be empty, and starts with no work tasks set
			// here.
			flightKeyServiceInfo.setServicedatas(taskkeyServiceDataList);

			// Appended at the end of the list, after the entries that were already present.
			flightKeyServiceList.add(flightKeyServiceInfo);
		}
	}
	/**
	 * <p>根据id查询信息方法</p>
	 * @param id 
	 * @return 查询结果
	 */
	public boolean isFlightKeyServiceContainsId(String id) {
		// Linear search by equals. Each stored entry must have a non-null id.
		boolean flag = false;
		ListIterator<WlFlightKeyServiceInfo> itr = flightKeyServiceList
				.listIterator();/* 遍历航班关键服务信息列表 */
		while (itr.hasNext()) {
			WlFlightKeyServiceInfo flightKeyServiceTmp = itr.next();/* 获取航班关键服务信息 */
			if (flightKeyServiceTmp.getId().equals(id)) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	/**
	 * <p>增加信息方法</p>
	 * @param flightKeyServiceInfo 关键业务服务实体信息
	 */
	public void AddFlightKeyServiceList(WlFlightKeyServiceInfo flightKeyServiceInfo) {
		ListIterator<WlFlightKeyServiceInfo> itr = flightKeyServiceList
				.listIterator();
		// A new list iterator starts before index 0, so the entry is inserted at the front.
		// Example: [A, B] plus C becomes [C, A, B].
		itr.add(flightKeyServiceInfo);
	}
	/**
	 * <p>更新信息方法</p>
	 * @param flightKeyServiceInfo 关键业务服务实体信息
	 */
	public void UpdateFlightKeyServiceList(WlFlightKeyServiceInfo flightKeyServiceInfo) {
		ListIterator<WlFlightKeyServiceInfo> itr = flightKeyServiceList
				.listIterator();/* 遍历航班关键服务信息列表 */
		// Replaces only the first entry whose id matches. If none matches, the list is left
		// unchanged.
		while (itr.hasNext()) {
			WlFlightKeyServiceInfo flightKeyServiceTmp = itr.next();/* 获取航班关键服务信息 */
			if (flightKeyServiceTmp.getId().equals(flightKeyServiceInfo.getId())) {
				itr.set(flightKeyServiceInfo);// 重置关键服务信息
				break;
			}
		}
	}
	/**
	 * <p>获取关键业务服务信息列表大小方法</p>
	 * @return 关键业务服务信息列表大小
	 */
	public int getFlightKeyServiceSize() {
		return flightKeyServiceList.size();
	}
	/**
	 * <p>清除关键业务服务信息列表方法</p>
	 */
	 public void ClearFlightKeyServiceList(){
		 // Clears the list in place. If it came from SetFlightKeyServiceList, the caller's list is
		 // cleared as well.
		 flightKeyServiceList.clear();
	 }
	/**
	 * <p>判断关键业务服务信息列表是否非空方法</p>
	 * @return 列表非空时为true
	 */
	 public boolean FlightKeyServiceListExist(){
		 return !flightKeyServiceList.isEmpty();
	 }
	/**
	 * <p>根据id获取信息方法</p>
	 * @param id 
	 * @return 关键业务服务实体信息
	 */
	 public WlFlightKeyServiceInfo GetFlightKeyServiceInfo(String id) {
			/* 复制航班关键服务信息列表 */
			ListIterator<WlFlightKeyServiceInfo> itr = ((ArrayList<WlFlightKeyServiceInfo>) flightKeyServiceList
					.clone()).listIterator();
			while (itr.hasNext()) {
				WlFlightKeyServiceInfo flightKeyServiceInfoTemp = itr.next();/* 获取航班关键服务信息 */
				// The copy is only walked. The object returned is the shared one, so changes to it
				// show up in the managed list.
				if (flightKeyServiceInfoTemp.getId().compareTo(id) == 0) {/* 查找指定保障服务 */
					return flightKeyServiceInfoTemp;
				}
			}
			// Null means no entry has this id.
			return null;
		}
	/**
	 * <p>添加航班任务方法</p>
	 * @param wlFlightKeyServiceTaskInfo 关键业务服务任务信息
	 */
	 public void addFlightTask(WlFlightKeyServiceTaskInfo wlFlightKeyServiceTaskInfo){
		ListIterator<WlFlightKeyServiceInfo> itr = flightKeyServiceList.listIterator();/* 遍历航班关键服务信息列表 */
		while (itr.hasNext()) {
			WlFlightKeyServiceInfo flightKeyServiceInfoTemp = itr.next();/* 获取航班关键服务信息 */
			// Every entry whose id equals keyServiceIdTemp gets the task, because the loop does
			// not break.
			if (flightKeyServiceInfoTemp.getId().compareTo(this.keyServiceIdTemp) == 0) {/* 查找指定保障服务 */
				ArrayList<WlFlightKeyServiceTaskInfo> wlFlightKeyServiceTaskInfoList = flightKeyServiceInfoTemp.getWorktasks();
				// A service with no task list gets a new list, which is attached below.
				if(wlFlightKeyServiceTaskInfoList == null){
					wlFlightKeyServiceTaskInfoList = new ArrayList<WlFlightKeyServiceTaskInfo>();
				}
				// The same task object is added to each matching service, not a copy of it.
				wlFlightKeyServiceTaskInfoList.add(wlFlightKeyServiceTaskInfo);
				flightKeyServiceInfoTemp.setWorktasks(wlFlightKeyServiceTaskInfoList);
				itr.set(flightKeyServiceInfoTemp);
			}
		}
	 }
	public String getKeyServiceIdTemp() {
		return keyServiceIdTemp;
	}
	public void setKeyServiceIdTemp(String keyServiceIdTemp) {
		this.keyServiceIdTemp = keyServiceIdTemp;
	}
	
}
