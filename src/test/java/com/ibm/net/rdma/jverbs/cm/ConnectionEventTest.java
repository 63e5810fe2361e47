/*
 * Checks that a fresh ConnectionEvent already has a connection parameter, while its event type and
 * connection id are still null.
 */
package com.ibm.net.rdma.jverbs.cm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConnectionEventTest {
	
	@Test
	void parameterIsThereBeforeAnythingSetsIt() {
		ConnectionEvent event = new ConnectionEvent() {};
		assertNotNull(event.getConnectionParameter());
		assertNull(event.getEventType());
		assertNull(event.getConnectionId());
	}
}
