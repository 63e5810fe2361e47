/*
 * Describes a post-send method whose work requests are reached by index through stateful views.
 * Each request exposes its id, flags, opcode, indexed scatter/gather entries and RDMA target.
 * Setters on these views allow the id, addresses, lengths and keys to be changed.
 */
package com.ibm.net.rdma.jverbs.verbs;

public abstract class PostSendMethod implements StatefulVerbsMethod<PostSendMethod> {
	
	/**
	 * An index outside the requests this method holds is declared to raise
	 * IndexOutOfBoundsException.
	 */
	public abstract StatefulWorkRequest getStatefulWorkRequest(int index) throws IndexOutOfBoundsException;
	
	public interface StatefulWorkRequest {
		
		public long getWorkRequestId();
		public void setWorkRequestId(long workReqId);
		public int getSgeCount();
		public int getSendFlags();
		public SendWorkRequest.Opcode getOpcode();
		public StatefulSge getStatefulSge(int index) throws IndexOutOfBoundsException;
		public StatefulRdma getStatefulRdma();
	}
		
	public interface StatefulSge {
		
		public long getAddress();
		public void setAddress(long address);
		public int getLength();
		public void setLength(int length);
		public int getLocalKey();
		public void setLocalKey(int lkey);
	}
	
	public interface StatefulRdma {
		
		public long getRemoteAddress();
		public void setRemoteAddress(long remoteAddress);
		public int getRemoteKey();
		public void setRemoteKey(int rkey);
	}
}
