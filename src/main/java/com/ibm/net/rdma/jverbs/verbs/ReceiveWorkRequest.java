package com.ibm.net.rdma.jverbs.verbs;

import java.util.ArrayList;
import java.util.List;

/**
 * A receive work request. It is its own stateful view, so a change made through a prepared
 * PostReceiveMethod is made in the request itself.
 */
public class ReceiveWorkRequest implements PostReceiveMethod.StatefulWorkRequest {
	
	private long workReqId;
	private List<ScatterGatherElement> sgeList = new ArrayList<ScatterGatherElement>();
	
	public long getWorkRequestId() {
		return workReqId;
	}
	
	public void setWorkRequestId(long workReqId) {
		this.workReqId = workReqId;
	}
	
	public void setSgeList(List<ScatterGatherElement> sgeList) {
		this.sgeList = sgeList;
	}
	
	public int getSgeCount() {
		return sgeList.size();
	}
	
	public PostSendMethod.StatefulSge getStatefulSge(int index) throws IndexOutOfBoundsException {
		return sgeList.get(index);
	}
}
