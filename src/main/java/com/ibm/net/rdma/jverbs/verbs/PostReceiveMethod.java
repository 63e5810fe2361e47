package com.ibm.net.rdma.jverbs.verbs;

/**
 * The receive side's counterpart of PostSendMethod: work request ids and SGE addresses, lengths
 * and keys are changed in place.
 */
public abstract class PostReceiveMethod implements StatefulVerbsMethod<PostReceiveMethod> {
	
	/**
	 * An index outside the request list throws IndexOutOfBoundsException, as declared.
	 */
	public abstract StatefulWorkRequest getStatefulWorkRequest(int index) throws IndexOutOfBoundsException;
	
	public interface StatefulWorkRequest {
		
		public long getWorkRequestId();
		public void setWorkRequestId(long workReqId);
		public int getSgeCount();
		public PostSendMethod.StatefulSge getStatefulSge(int index) throws IndexOutOfBoundsException;
	}
}
