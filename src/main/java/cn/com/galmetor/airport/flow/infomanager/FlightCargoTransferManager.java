/*
 * Tracks flight cargo transfers in one shared list and sorts them by whether staff are assigned. A
 * transfer with no cargo staff, driver or loader id counts as not yet saved. A transfer with any
 * of initiator, cargo staff, driver or loader id counts as staffed. The three query methods apply
 * these tests to the stored list and return results without changing it, while the setter and
 * clearList act on the stored list itself.
 */
package cn.com.galmetor.airport.flow.infomanager;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.info.PlatformTrailer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FlightCargoTransferManager {
	private static FlightCargoTransferManager instance = null;
	/**
	 * @param flightCargoTransferList 货站板车任务列表
	 */
	private List<FlightCargoTransfer> flightCargoTransferList = null;
	/**
	 * A new instance starts with one transfer of id 0 carrying a single platform trailer with a
	 * fixed code, 23 pieces and weight 432. GetSize therefore returns 1 until the list is replaced
	 * or cleared.
	 */
	private FlightCargoTransferManager() {
		flightCargoTransferList  = new ArrayList<FlightCargoTransfer>();
		
		FlightCargoTransfer flightCargoTransfer = new FlightCargoTransfer();
		flightCargoTransfer.setId(0L);
		Set<FlightPlatformTrailer> trailerSet = new HashSet<FlightPlatformTrailer>();
		FlightPlatformTrailer trailer = new FlightPlatformTrailer();
		PlatformTrailer trailerBase = new PlatformTrailer();
		trailerBase.setCode("D1231");
		trailer.setPlatformTrailer(trailerBase);
		trailer.setPCS(23);
		trailer.setWeight(432);
		trailerSet.add(trailer);
		flightCargoTransfer.setFlightPlatformTrailers(trailerSet);
		flightCargoTransferList.add(flightCargoTransfer);
	}

	public synchronized static FlightCargoTransferManager getInstance() {
		if (instance == null) {
			instance =  new FlightCargoTransferManager();
		} 
		return instance;
	}
	public List<FlightCargoTransfer> getFlightCargoTransferListAll()
	{
		// A null field yields a fresh empty list that is not stored, so items added to that
		// returned list are not kept.
		return flightCargoTransferList==null? new ArrayList<FlightCargoTransfer>():flightCargoTransferList;
	}
	/**返回board trailer数组
	 * @return
	 */
	public Set<FlightPlatformTrailer> getFlightPlatformTrailerTmp()
	{
		if(flightCargoTransferList!=null){
			for (FlightCargoTransfer transfer : flightCargoTransferList) {
				// Returns the trailer set of only the first transfer that passes the unsaved test.
				// Later unsaved transfers are ignored, and the method returns null when none
				// passes or the list is null.
				if(transfer.getCargostaffId() == null && transfer.getDriverId() == null &&transfer.getLoaderId() == null)
				{
					return transfer.getFlightPlatformTrailers();
				}
			}
		}
		return null;
	}
	/**返回所有还没保存到数据库的对象
	 * @return
	 */
	public List<FlightCargoTransfer> getFlightCargoTransferListTmp()
	{
		List<FlightCargoTransfer> transferListTmp = new ArrayList<FlightCargoTransfer>();
		if(flightCargoTransferList!=null){
			for (FlightCargoTransfer transfer : flightCargoTransferList) {
				if(transfer.getCargostaffId() == null && transfer.getDriverId() == null &&transfer.getLoaderId() == null)
				{
					transferListTmp.add(transfer);
				}
			}
			return transferListTmp;
		}
		return transferListTmp;
	}
	/**返回所有已经有了人员数据的对象
	 * @return
	 */
	public List<FlightCargoTransfer> getFlightCargoTransferListWithStaff()
	{
		List<FlightCargoTransfer> transferListTmp = new ArrayList<FlightCargoTransfer>();
		if(flightCargoTransferList!=null){
			for (FlightCargoTransfer transfer : flightCargoTransferList) {
				// This test also looks at the initiator id, which the unsaved test does not. A
				// transfer with only an initiator id is therefore returned both here and by
				// getFlightCargoTransferListTmp.
				if(transfer.getInitiatorId()!=null || transfer.getCargostaffId()!=null || transfer.getDriverId()!=null ||transfer.getLoaderId()!=null)
				{
					transferListTmp.add(transfer);
				}
			}
			return transferListTmp;
		}
		return transferListTmp;
	}
	
	
	public void setFlightCargoTransferList(List<FlightCargoTransfer> flightCargoTransferList) {
		this.flightCargoTransferList = flightCargoTransferList;
	}
	public int GetSize()
	{
		return flightCargoTransferList.size();
	}
	public void clearList()
	{
		flightCargoTransferList.clear();
	}
}
