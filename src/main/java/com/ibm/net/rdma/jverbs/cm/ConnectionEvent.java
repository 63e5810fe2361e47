/*
 * Carries one connection-manager event: its type, the listening id, the connection id and a
 * parameter object. The constructor is protected and sets only the parameter object, so the other
 * fields stay null until code in this package or a subclass fills them in.
 */
package com.ibm.net.rdma.jverbs.cm;

public class ConnectionEvent {
	
	public enum EventType {
		RDMA_CM_EVENT_ADDR_RESOLVED,
		RDMA_CM_EVENT_ADDR_ERROR,
		RDMA_CM_EVENT_ROUTE_RESOLVED,
		RDMA_CM_EVENT_ROUTE_ERROR,
		RDMA_CM_EVENT_CONNECT_REQUEST,
		RDMA_CM_EVENT_CONNECT_RESPONSE,
		RDMA_CM_EVENT_CONNECT_ERROR,
		RDMA_CM_EVENT_UNREACHABLE,
		RDMA_CM_EVENT_REJECTED,
		RDMA_CM_EVENT_ESTABLISHED,
		RDMA_CM_EVENT_DISCONNECTED,
		RDMA_CM_EVENT_DEVICE_REMOVAL,
		RDMA_CM_EVENT_MULTICAST_JOIN,
		RDMA_CM_EVENT_MULTICAST_ERROR,
		RDMA_CM_EVENT_ADDR_CHANGE,
		RDMA_CM_EVENT_TIMEWAIT_EXIT;
	}
	
	protected EventType event;
	protected ConnectionId listenId;
	protected ConnectionId connectionId;
	protected ConnectionParameter connectionParam;
	
	protected ConnectionEvent() {
		event = null;
		listenId = null;
		connectionId = null;
		// The parameter object is created here, so getConnectionParameter never returns null,
		// while the other three getters return null until their fields are set.
		connectionParam = new ConnectionParameter();
	}
	
	public EventType getEventType() {
		return event;
	}
	
	public ConnectionId getListenId() {
		return listenId;
	}
	
	public ConnectionId getConnectionId() {
		return connectionId;
	}
	
	public ConnectionParameter getConnectionParameter() {
		return connectionParam;
	}
	
}
