/*
 * Tests that the post-send and post-receive methods prepared on a queue pair expose the caller's
 * own request objects. Ids, SGE fields and RDMA remote fields changed through
 * getStatefulWorkRequest are read back from the original requests. It also checks the failure
 * rules: an index outside the request or SGE list throws IndexOutOfBoundsException, and preparing
 * over an empty list throws IllegalArgumentException.
 */
package com.ibm.net.rdma.jverbs.verbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueuePairTest {
	
	private final QueuePair queuePair;
	
	QueuePairTest() throws IOException {
		// An anonymous subclass built with null for all of its object arguments.
		queuePair = new QueuePair(null, null, 1, QueuePair.Type.IBV_QPT_RC, null, null, null) {};
	}
	
	private static ScatterGatherElement sge(long address, int length, int lkey) {
		ScatterGatherElement sge = new ScatterGatherElement();
		sge.setAddress(address);
		sge.setLength(length);
		sge.setLocalKey(lkey);
		return sge;
	}
	
	@Test
	void postSendChangesCallersRequestInPlace() throws IOException {
		SendWorkRequest first = new SendWorkRequest();
		SendWorkRequest second = new SendWorkRequest();
		second.setWorkRequestId(2);
		second.setOpcode(SendWorkRequest.Opcode.IBV_WR_RDMA_WRITE);
		second.setSendFlags(2);
		// List.of makes the SGE list fixed in size, but its elements can still be changed through
		// their setters.
		second.setSgeList(List.of(sge(0x1000, 64, 5)));
		PostSendMethod post = queuePair.preparePostSend(List.of(first, second));
		
		// Index 1 gives the view of the second request, the only one given an opcode, flags and an
		// SGE.
		PostSendMethod.StatefulWorkRequest stateful = post.getStatefulWorkRequest(1);
		assertEquals(SendWorkRequest.Opcode.IBV_WR_RDMA_WRITE, stateful.getOpcode());
		assertEquals(2, stateful.getSendFlags());
		assertEquals(1, stateful.getSgeCount());
		stateful.setWorkRequestId(20);
		stateful.getStatefulSge(0).setAddress(0x2000);
		stateful.getStatefulSge(0).setLength(128);
		stateful.getStatefulSge(0).setLocalKey(6);
		stateful.getStatefulRdma().setRemoteAddress(0x3000);
		stateful.getStatefulRdma().setRemoteKey(7);
		
		// Each change made through the view is read back from the caller's second request.
		assertEquals(20, second.getWorkRequestId());
		PostSendMethod.StatefulSge sge = second.getStatefulSge(0);
		assertEquals(0x2000, sge.getAddress());
		assertEquals(128, sge.getLength());
		assertEquals(6, sge.getLocalKey());
		assertEquals(0x3000, second.getStatefulRdma().getRemoteAddress());
		assertEquals(7, second.getStatefulRdma().getRemoteKey());
		// The first request keeps its defaults: id 0 and an empty SGE list.
		assertEquals(0, first.getWorkRequestId());
		assertEquals(0, first.getSgeCount());
		
		// Index 2 is one past the end of the two-request list.
		assertThrows(IndexOutOfBoundsException.class, () -> post.getStatefulWorkRequest(2));
		// The second request has one SGE, so index 1 is already outside its list.
		assertThrows(IndexOutOfBoundsException.class, () -> stateful.getStatefulSge(1));
		assertThrows(IllegalArgumentException.class, () -> queuePair.preparePostSend(Collections.emptyList()));
	}
	
	@Test
	void postReceiveChangesCallersRequestInPlace() throws IOException {
		ReceiveWorkRequest request = new ReceiveWorkRequest();
		request.setWorkRequestId(1);
		request.setSgeList(List.of(sge(0x1000, 64, 5)));
		PostReceiveMethod post = queuePair.preparePostReceive(List.of(request));
		
		PostReceiveMethod.StatefulWorkRequest stateful = post.getStatefulWorkRequest(0);
		stateful.setWorkRequestId(10);
		stateful.getStatefulSge(0).setLength(32);
		assertEquals(10, request.getWorkRequestId());
		assertEquals(32, request.getStatefulSge(0).getLength());
		
		// A negative index is rejected just as an index past the end is.
		assertThrows(IndexOutOfBoundsException.class, () -> post.getStatefulWorkRequest(-1));
		assertThrows(IllegalArgumentException.class, () -> queuePair.preparePostReceive(Collections.emptyList()));
	}
}
