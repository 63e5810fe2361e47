/*
 * Holds the handles and settings of one queue pair: its verbs context, protection domain, separate
 * send and receive completion queues, number, type and limits, all assigned by the constructor.
 * Posting work goes through the verbs handle opened in the constructor: each prepare method passes
 * this queue pair and a list of work requests to it and returns the object it builds.
 */
package com.ibm.net.rdma.jverbs.verbs;

import java.io.IOException;
import java.util.List;

public class QueuePair {
	
	private RdmaJVerbs verbs;
	
	VerbsContext context;
	ProtectionDomain protectionDomain;
	CompletionQueue sendCompletionQueue;
	CompletionQueue receiveCompletionQueue;
	int queuePairNum = -1;
	State state;
	Type queuePairType;
	QueuePairLimit queuePairLimit;
	

	protected QueuePair(VerbsContext context, ProtectionDomain pd, int num, Type type, CompletionQueue sendCq, CompletionQueue receiveCq, QueuePairLimit qpl) throws IOException {
		// Both prepare methods delegate to this handle; an IOException from open aborts
		// construction.
		verbs = RdmaJVerbs.open();
		this.queuePairNum = num;
		this.context = context;
		this.protectionDomain = pd;
		this.queuePairType = type;
		this.sendCompletionQueue = sendCq;
		this.receiveCompletionQueue = receiveCq;
		this.queuePairLimit = qpl;
	}
	
	public VerbsContext getVerbsContext() {
		return context;
	}

	public ProtectionDomain getProtectionDomain(){
		return protectionDomain;
	}
	

	public CompletionQueue getSendCompletionQueue(){
		return sendCompletionQueue;
	}
	

	public CompletionQueue getReceiveCompletionQueue(){
		return receiveCompletionQueue;
	}
	

	public int getQueuePairNum() {
		return queuePairNum;
	}

	public Type getQueuePairType() {
		return queuePairType;
	}
	
	public QueuePairLimit getQueuePairLimit() {
		return queuePairLimit;
	}

	public enum Type {
		/**
		 * getValue returns the number given in parentheses, for example 4 for IBV_QPT_UD.
		 */
		IBV_QPT_RC(2), IBV_QPT_UC(3), IBV_QPT_UD(4);
		private int value;

		private Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum State {
		IBV_QPS_RESET, IBV_QPS_INIT, IBV_QPS_RTR, IBV_QPS_RTS, IBV_QPS_SQD, IBV_QPS_SQE, IBV_QPS_ERR
	};
	
	/**
	 * Any exception the verbs handle throws passes straight to the caller, including
	 * IllegalArgumentException.
	 */
	public PostSendMethod preparePostSend(List<SendWorkRequest> sendWRs) throws IllegalArgumentException, IOException {
		return verbs.preparePostSend(this, sendWRs);
	}
	
	/**
	 * This mirrors preparePostSend, using receive work requests and the verbs handle's receive
	 * counterpart.
	 */
	public PostReceiveMethod preparePostReceive(List<ReceiveWorkRequest> receiveWRs) throws IllegalArgumentException, IOException {
		return verbs.preparePostReceive(this, receiveWRs);
	}
}
