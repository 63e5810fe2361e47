package com.ibm.net.rdma.jverbs.verbs;

/**
 * One scatter/gather element of a work request: address, length and local key of a registered
 * memory region.
 */
public class ScatterGatherElement implements PostSendMethod.StatefulSge {
	
	private long address;
	private int length;
	private int lkey;
	
	public long getAddress() {
		return address;
	}
	
	public void setAddress(long address) {
		this.address = address;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
	
	public int getLocalKey() {
		return lkey;
	}
	
	public void setLocalKey(int lkey) {
		this.lkey = lkey;
	}
}
