/*
 * Describes an RDMA device. Two enums map integer node and transport codes to constants. Protected
 * fields hold names, paths, types and a context for code in this package or a subclass to fill in,
 * and plain getters return them. getDeviceName and getDeviceGuid instead query the verbs handle
 * that the constructor opens.
 */
package com.ibm.net.rdma.jverbs.verbs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class Device {
	
	/**
	 * enumeration of NodeType with respect to the IB CA types
	 */
	public static enum NodeType {
		IBV_NODE_UNKNOWN(-1),
		IBV_NODE_CA(1),
		IBV_NODE_SWITCH(2),
		IBV_NODE_ROUTER(3),
		IBV_NODE_RNIC(4);
		
		private int value;
		
		private static final Map<Integer, NodeType> IBV_NODE_TYPE_MAP;
		
		static {
			IBV_NODE_TYPE_MAP = new HashMap<Integer, NodeType>();
			// Each constant is keyed by its own value, so getEnumFromValue is a map lookup that
			// returns null for an unlisted code such as 5.
			for(NodeType t : NodeType.values())
				IBV_NODE_TYPE_MAP.put(t.value, t);
		}
		
		NodeType(int value) {
			this.value = value;
		}
		
		public static NodeType getEnumFromValue(int value) {
			return IBV_NODE_TYPE_MAP.get(value);
		}
		
		public int getValue() {
			return value;
		}
	}
	
	/**
	 * enumeration of TransportType with respect to the IB CA transport types
	 */
	public static enum TransportType {
		IBV_TRANSPORT_UNKNOWN(-1),
		/**
		 * Each value counts on from the previous constant: UNKNOWN is -1, IB is 0 and IWARP is 1.
		 * This works because earlier enum constants are already built when later ones are created.
		 */
		IBV_TRANSPORT_IB(IBV_TRANSPORT_UNKNOWN.value+1),
		IBV_TRANSPORT_IWARP(IBV_TRANSPORT_IB.value+1);
		
		private int value;
		
		private static final Map<Integer, TransportType> IBV_TRANSPORT_TYPE_MAP;
		
		static {
			IBV_TRANSPORT_TYPE_MAP = new HashMap<Integer, TransportType>();
			for(TransportType t : TransportType.values())
				IBV_TRANSPORT_TYPE_MAP.put(t.value, t);
		}
		
		TransportType(int value) {
			this.value = value;
		}
		
		public static TransportType getEnumFromValue(int value) {
			return IBV_TRANSPORT_TYPE_MAP.get(value);
		}
		
		public int getValue() {
			return value;
		}
	}
	
	protected RdmaJVerbs verbs;
	protected String name;
	protected String deviceName;
	protected String devPath;
	protected String ibvdevPath;
	protected NodeType ibvNodeType;
	protected TransportType ibvTransportType;
	protected VerbsContext context;

	protected Device() throws IOException {
		// A device can only be constructed if the verbs handle opens; otherwise the IOException
		// escapes the constructor. The two query methods below depend on this handle.
		verbs = RdmaJVerbs.open();
	}
	
	public String getName() {
		
		return name;
	}
	
	public String getDevName() {
		
		return deviceName;
	}
	
	public String getDevicePath() {
		
		return devPath;
	}
	
	public String getIbvDevicePath() {
		
		return ibvdevPath;
	}
	
	public NodeType getNodeType() {

		return ibvNodeType;
	}
	
	public TransportType getTransportType() {
		
		return ibvTransportType;
	}
	
	/**
	 * Unlike getDevName, which returns the stored field, this asks the verbs handle on every call
	 * and may throw IOException.
	 */
	public String getDeviceName() throws IOException {
		
		return verbs.getDeviceName(this);
	}
	
	public long getDeviceGuid() throws IOException {
		
		return verbs.getDeviceGuid(this);
	}
	
	public VerbsContext getContext() {
		
		return context;
	}
	
	
}
