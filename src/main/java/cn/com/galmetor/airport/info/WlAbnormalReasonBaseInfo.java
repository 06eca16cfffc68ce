/*
 * Groups two lists of abnormal reasons, one of service entries and one of node entries. Both lists
 * are null until set, and each getter returns the stored list itself, so a caller that changes the
 * returned list changes this object's data.
 */
package cn.com.galmetor.airport.info;

import java.util.List;

/**
 * 异常原因实体类
 * 
 */
public class WlAbnormalReasonBaseInfo {

	// service
	private List<WlAbnormalReasonServiceInfo> serviceabnormalreason;

	// node
	private List<WlAbnormalReasonNodeInfo> nodeabnormalreason;

	public List<WlAbnormalReasonServiceInfo> getServiceabnormalreason() {
		return serviceabnormalreason;
	}

	public void setServiceabnormalreason(
			List<WlAbnormalReasonServiceInfo> serviceabnormalreason) {
		this.serviceabnormalreason = serviceabnormalreason;
	}

	public List<WlAbnormalReasonNodeInfo> getNodeabnormalreason() {
		return nodeabnormalreason;
	}

	public void setNodeabnormalreason(
			List<WlAbnormalReasonNodeInfo> nodeabnormalreason) {
		this.nodeabnormalreason = nodeabnormalreason;
	}

}
