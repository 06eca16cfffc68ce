/*
 * Merges a flight's key service task with the key service definition attached to it and keeps the
 * merged task in one shared, process-wide instance. setFlightTaskDetailInfo must be called with a
 * task before margeData, which reads getKeyService from that task and changes nothing when it is
 * null. margeData first brings each defined process into the task's progress list, updating
 * matches through margeProcess and appending new ones built by addProcess. It then rebuilds the
 * task's service data and dispatch data lists from the definitions. The remaining fields are plain
 * values stored alongside the task for callers.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceProcessInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FlightTaskDetailManager {
	private static FlightTaskDetailManager instance = null;
	/**
	 * This is null until setFlightTaskDetailInfo is called and again after
	 * clearFlightTaskDetailInfo, and margeData dereferences it without a check.
	 */
	private WlFlightKeyServiceTaskInfo wlFlightKeyServiceTaskInfo= null;
	private String flightId; 
	private String keyServiceId; 
	private String planTime;
	private String alterTime;
	private String realTime;
	private String stands;
	private String bordingGate;
	private String arrvieGate;
	private String isOffIn;
	
	private FlightTaskDetailManager(){
		
	}
	
	public static synchronized FlightTaskDetailManager getInstance() {
		if(FlightTaskDetailManager.instance ==null){
			FlightTaskDetailManager.instance = new FlightTaskDetailManager();
		}
		return FlightTaskDetailManager.instance;
	}
	
	public WlFlightKeyServiceTaskInfo getFlighTaskDetailInfo(){
		return this.wlFlightKeyServiceTaskInfo;
	}
	
	public void setFlightTaskDetailInfo(WlFlightKeyServiceTaskInfo wlFlightKeyServiceTaskInfo){
		this.wlFlightKeyServiceTaskInfo = wlFlightKeyServiceTaskInfo;
	}

	/**
	 * The stored task and its lists are changed in place, so anyone holding the object from
	 * getFlighTaskDetailInfo sees the merged result.
	 */
	public void margeData(){
		WlUserKeyServicesInfo userKeyServicesInfo=	this.wlFlightKeyServiceTaskInfo.getKeyService();
		if(userKeyServicesInfo!=null){
			ArrayList<WlUserKeyServiceProcessInfo> userKeyServiceProcessList = this.wlFlightKeyServiceTaskInfo.getKeyService().getProcesses();
			ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = this.wlFlightKeyServiceTaskInfo.getKeyService().getServicedatas();
			/**
			 * 对比航班任务详细信息中的关键保障过程和关键过程详细信息中的关键保障过程，取两者之和，并将信息补充完整
			 */
			if(userKeyServiceProcessList != null)
			{
				for(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo	:userKeyServiceProcessList){
					if(userKeyServiceProcessInfo != null )
					{
						// The list is read again on each pass, so a list created in the else
						// branch for the first process is found and extended for the later ones.
						ArrayList<WlFlightKeyServiceTaskProcessInfo> flightKeyServiceTaskProcessList = this.wlFlightKeyServiceTaskInfo.getProgresses();
						if(flightKeyServiceTaskProcessList != null ){
							// count ends at the matching index after a break, or at the list size
							// when nothing matched. For example, with progresses [A, B] and
							// defined process C, the loop runs twice and count becomes 2 >= 2; the
							// iterator then sits past the end, so add appends C, giving [A, B, C].
							// Defined process B breaks at count 1 and is replaced in place
							// instead.
							int count =0;
							ListIterator<WlFlightKeyServiceTaskProcessInfo> itrTaskPro = flightKeyServiceTaskProcessList.listIterator();
							while(itrTaskPro.hasNext()){
								WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProTmp =itrTaskPro.next();
								if(userKeyServiceProcessInfo.getId().equals(flightKeyServiceTaskProTmp.getId()) ){		
									itrTaskPro.set(margeProcess(flightKeyServiceTaskProTmp,userKeyServiceProcessInfo,userKeyServicesInfo));
									break;
								}
								count++;
							}
							if(count >= flightKeyServiceTaskProcessList.size()){ 
								if(userKeyServiceProcessInfo != null )
								{
									itrTaskPro.add(addProcess(userKeyServiceProcessInfo,userKeyServicesInfo));
								}
							}
						}else{
							flightKeyServiceTaskProcessList = new ArrayList<WlFlightKeyServiceTaskProcessInfo>();
							if(userKeyServiceProcessInfo != null )
							{
								flightKeyServiceTaskProcessList.add(addProcess(userKeyServiceProcessInfo,userKeyServicesInfo));
							}
						}
						this.wlFlightKeyServiceTaskInfo.setProgresses(flightKeyServiceTaskProcessList);
					}
				}
			}
			/**
			 * 对比关键保障过程和航班任务详细信息中的关键保障过程中的关键保障信息，取两者并集，将信息补充完整
			 */
			ArrayList<WlFlightKeyServiceDataInfo> taskServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
			ArrayList<WlFlightKeyServiceDataInfo> dispatchServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
			if(userKeyServiceServiceDataList != null )
			{
				for (WlUserKeyServiceServiceDataInfo userKeyServiceServiceData :userKeyServiceServiceDataList)
				{
					// The task's list is not replaced until after the loop, so every definition is
					// searched against the original entries. This list must be non-null whenever
					// there are definitions.
					ArrayList<WlFlightKeyServiceDataInfo> taskDynServiceDataList = this.wlFlightKeyServiceTaskInfo.getServicedatas();
					ListIterator<WlFlightKeyServiceDataInfo> itrTaskDynData = taskDynServiceDataList.listIterator();
					int dyncount = 0;
					while(itrTaskDynData.hasNext()){
					
						WlFlightKeyServiceDataInfo flightkeyServiceDataTmp = itrTaskDynData.next();
						// A matched entry is kept, with its type overwritten from the definition,
						// only when the definition has no process id. A matched entry whose
						// definition has a process id, or a record type other than W or D, is left
						// out. In every case the break also stops the block below from adding a
						// second copy.
						if(flightkeyServiceDataTmp.getId().equals(userKeyServiceServiceData.getId())){
							if("W".equals(userKeyServiceServiceData.getRecordtype())){
								if(userKeyServiceServiceData.getProcessid() != null && !("").equals(userKeyServiceServiceData.getProcessid())){
									break;
								}else{
									flightkeyServiceDataTmp.setType(userKeyServiceServiceData.getDatatype());
									taskServiceDataList.add(flightkeyServiceDataTmp);
									break;
								}
							}else if("D".equals(userKeyServiceServiceData.getRecordtype())){
								if( userKeyServiceServiceData.getProcessid() != null && !("").equals(userKeyServiceServiceData.getProcessid())){
									break;
								}else{
									flightkeyServiceDataTmp.setType(userKeyServiceServiceData.getDatatype());
									dispatchServiceDataList.add(flightkeyServiceDataTmp);
									break;
								}
							}else{
								break;
							}
						}
						dyncount++;
					}
					// not found in the task's own data: add it from the key service definition
					if(dyncount >= taskDynServiceDataList.size()){
						if("W".equals(userKeyServiceServiceData.getRecordtype())){
							if(userKeyServiceServiceData.getProcessid() == null || "".equals(userKeyServiceServiceData.getProcessid())){
								WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
								flightKeyServiceData.setId(userKeyServiceServiceData.getId());
								flightKeyServiceData.setName(userKeyServiceServiceData.getName());
								flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
								flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
								taskServiceDataList.add(flightKeyServiceData);
							}
						}else if("D".equals(userKeyServiceServiceData.getRecordtype())){
							if(userKeyServiceServiceData.getProcessid() == null || "".equals(userKeyServiceServiceData.getProcessid())){
								WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
								flightKeyServiceData.setId(userKeyServiceServiceData.getId());
								flightKeyServiceData.setName(userKeyServiceServiceData.getName());
								flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
								flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
								dispatchServiceDataList.add(flightKeyServiceData);
							}
						}
					}
				}
			}
			// With no definitions at all, both lists end up empty and replace whatever the task
			// held.
			this.wlFlightKeyServiceTaskInfo.setServicedatas(taskServiceDataList);
			this.wlFlightKeyServiceTaskInfo.setDispatchdatas(dispatchServiceDataList);
			this.wlFlightKeyServiceTaskInfo.setSpecialflowcode(userKeyServicesInfo.getSpecialflowcode());
		}
	}
	
	/**
	 * Updates the given task process in place and returns the same object. For each W definition
	 * whose process id equals this process's id, an existing entry with the same id takes its type
	 * from the definition, and a missing one is appended with id, name, type and select value.
	 * Unlike the task-level merge, entries with no matching definition stay in place. The
	 * process's service data list must be non-null.
	 */
	private WlFlightKeyServiceTaskProcessInfo margeProcess(WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProcessInfo ,
			WlUserKeyServiceProcessInfo userKeyServiceProcessInfo,WlUserKeyServicesInfo userKeyServicesInfo){
		String processId = flightKeyServiceTaskProcessInfo.getId();
		ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = userKeyServicesInfo.getServicedatas();
		if(userKeyServiceServiceDataList != null)
		{
			for(WlUserKeyServiceServiceDataInfo userKeyServiceServiceData:userKeyServiceServiceDataList){
				if("W".equals(userKeyServiceServiceData.getRecordtype()) && userKeyServiceServiceData.getProcessid() != null && userKeyServiceServiceData.getProcessid().equals(processId) ){
					String serviceDataId = userKeyServiceServiceData.getId();
					ArrayList<WlFlightKeyServiceDataInfo> flightKeyServiceDataList = flightKeyServiceTaskProcessInfo.getServicedatas();
					ListIterator<WlFlightKeyServiceDataInfo> itrData = flightKeyServiceDataList.listIterator();
					int count = 0;
					while(itrData.hasNext()){
						WlFlightKeyServiceDataInfo flightKeyServiceDataTmp = itrData.next();
						if(flightKeyServiceDataTmp.getId().equals(serviceDataId)){
							flightKeyServiceDataTmp.setType(userKeyServiceServiceData.getDatatype());
							break;
						}
						count++;
					}
					
					// The same index rule as in margeData applies: a break leaves count below the
					// size, so only an id with no match is appended, at the iterator's end
					// position.
					if(count >= flightKeyServiceDataList.size()){
						WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
						flightKeyServiceData.setId(serviceDataId);
						flightKeyServiceData.setName(userKeyServiceServiceData.getName());
						flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
						flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
						itrData.add(flightKeyServiceData);
						flightKeyServiceTaskProcessInfo.setServicedatas(flightKeyServiceDataList);
					}
				}
			}
			return flightKeyServiceTaskProcessInfo;
		}
		return flightKeyServiceTaskProcessInfo;
	}
	
	/**
	 * Builds a new task process that copies id, code, name and index number from the defined
	 * process. Its service data is made from every W definition bound to that process id. The list
	 * is empty when no definition matches or when the definition has no service data.
	 */
	private WlFlightKeyServiceTaskProcessInfo addProcess(WlUserKeyServiceProcessInfo userKeyServiceProcessInfo,WlUserKeyServicesInfo userKeyServicesInfo){
		WlFlightKeyServiceTaskProcessInfo flightKeyServiceTaskProcessInfo = new WlFlightKeyServiceTaskProcessInfo();
		String processId= userKeyServiceProcessInfo.getId();
		flightKeyServiceTaskProcessInfo.setId(processId);
		flightKeyServiceTaskProcessInfo.setCode(userKeyServiceProcessInfo.getCode());
		flightKeyServiceTaskProcessInfo.setName(userKeyServiceProcessInfo.getName());
		flightKeyServiceTaskProcessInfo.setIndexno(userKeyServiceProcessInfo.getIndexNo());

		ArrayList<WlFlightKeyServiceDataInfo> keyServiceDataList = new ArrayList<WlFlightKeyServiceDataInfo>();
		ArrayList<WlUserKeyServiceServiceDataInfo> userKeyServiceServiceDataList = userKeyServicesInfo.getServicedatas();
		if(userKeyServiceServiceDataList != null)
		{
			for(WlUserKeyServiceServiceDataInfo userKeyServiceServiceData:userKeyServiceServiceDataList){
				if("W".equals(userKeyServiceServiceData.getRecordtype()) && userKeyServiceServiceData.getProcessid() != null && userKeyServiceServiceData.getProcessid().equals(processId) ){
					WlFlightKeyServiceDataInfo flightKeyServiceData = new WlFlightKeyServiceDataInfo();
					flightKeyServiceData.setId(userKeyServiceServiceData.getId());
					flightKeyServiceData.setName(userKeyServiceServiceData.getName());
					flightKeyServiceData.setType(userKeyServiceServiceData.getDatatype());
					flightKeyServiceData.setSelectvalue(userKeyServiceServiceData.getSelectvalue());
					keyServiceDataList.add(flightKeyServiceData);
				}
			}
		}
		flightKeyServiceTaskProcessInfo.setServicedatas(keyServiceDataList);
		return flightKeyServiceTaskProcessInfo;
	}
	
	public void clearFlightTaskDetailInfo()
	{
		// After this, margeData fails until a new task is set.
		this.wlFlightKeyServiceTaskInfo=null;
	}
	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getKeyServiceId() {
		return keyServiceId;
	}

	public void setKeyServiceId(String keyServiceId) {
		this.keyServiceId = keyServiceId;
	}

	public String getPlanTime() {
		return planTime;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
	}

	public String getAlterTime() {
		return alterTime;
	}

	public void setAlterTime(String alterTime) {
		this.alterTime = alterTime;
	}

	public String getRealTime() {
		return realTime;
	}

	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}

	public String getStands() {
		return stands;
	}

	public void setStands(String stands) {
		this.stands = stands;
	}

	public String getBordingGate() {
		return bordingGate;
	}

	public void setBordingGate(String bordingGate) {
		this.bordingGate = bordingGate;
	}

	public String getArrvieGate() {
		return arrvieGate;
	}

	public void setArrvieGate(String arrvieGate) {
		this.arrvieGate = arrvieGate;
	}

	public String getIsOffIn() {
		return isOffIn;
	}

	public void setIsOffIn(String isOffIn) {
		this.isOffIn = isOffIn;
	}
}
