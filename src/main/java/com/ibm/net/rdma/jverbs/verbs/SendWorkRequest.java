package com.ibm.net.rdma.jverbs.verbs;

import java.util.ArrayList;
import java.util.List;

/**
 * A send work request. It is its own stateful view, so a change made through a prepared
 * PostSendMethod is made in the request itself.
 */
public class SendWorkRequest implements PostSendMethod.StatefulWorkRequest, PostSendMethod.StatefulRdma {
	
	/**
	 * The send opcodes in their native order: the ordinal is the native value.
	 */
	public enum Opcode {
		IBV_WR_RDMA_WRITE,
		IBV_WR_RDMA_WRITE_WITH_IMM,
		IBV_WR_SEND,
		IBV_WR_SEND_WITH_IMM,
		IBV_WR_RDMA_READ,
		IBV_WR_ATOMIC_CMP_AND_SWP,
		IBV_WR_ATOMIC_FETCH_AND_ADD;
	}
	
	private long workReqId;
	private Opcode opcode;
	private int sendFlags;
	private List<ScatterGatherElement> sgeList = new ArrayList<ScatterGatherElement>();
	private long remoteAddress;
	private int rkey;
	
	public long getWorkRequestId() {
		return workReqId;
	}
	
	public void setWorkRequestId(long workReqId) {
		this.workReqId = workReqId;
	}
	
	public Opcode getOpcode() {
		return opcode;
	}
	
	public void setOpcode(Opcode opcode) {
		this.opcode = opcode;
	}
	
	public int getSendFlags() {
		return sendFlags;
	}
	
	public void setSendFlags(int sendFlags) {
		this.sendFlags = sendFlags;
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
	
	public PostSendMethod.StatefulRdma getStatefulRdma() {
		return this;
	}
	
	public long getRemoteAddress() {
		return remoteAddress;
	}
	
	public void setRemoteAddress(long remoteAddress) {
		this.remoteAddress = remoteAddress;
	}
	
	public int getRemoteKey() {
		return rkey;
	}
	
	public void setRemoteKey(int rkey) {
		this.rkey = rkey;
	}
}
