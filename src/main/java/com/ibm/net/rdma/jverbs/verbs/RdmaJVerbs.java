package com.ibm.net.rdma.jverbs.verbs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * A handle on the verbs provider. Device facts are read from sysfs, as the verbs library does on
 * Linux; post-send and post-receive methods are prepared over the caller's own requests.
 */
public class RdmaJVerbs {
	
	private RdmaJVerbs() {
	}
	
	public static RdmaJVerbs open() throws IOException {
		return new RdmaJVerbs();
	}
	
	/**
	 * Reads the file ibdev in the device's uverbs folder, e.g. /sys/class/infiniband_verbs/uverbs0.
	 */
	public String getDeviceName(Device device) throws IOException {
		return readAttribute(device.getDevicePath(), "ibdev");
	}
	
	/**
	 * Reads node_guid in the device's folder, e.g. /sys/class/infiniband/mlx4_0, whose four
	 * colon-separated groups of hex digits, such as 0002:c903:0010:7e6e, are the GUID's 64 bits.
	 */
	public long getDeviceGuid(Device device) throws IOException {
		String guid = readAttribute(device.getIbvDevicePath(), "node_guid");
		return Long.parseUnsignedLong(guid.replace(":", ""), 16);
	}
	
	private String readAttribute(String dir, String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(dir, file)), StandardCharsets.US_ASCII).trim();
	}
	
	public PostSendMethod preparePostSend(QueuePair qp, final List<SendWorkRequest> sendWRs) throws IllegalArgumentException {
		checkNotEmpty(sendWRs);
		return new PostSendMethod() {
			public StatefulWorkRequest getStatefulWorkRequest(int index) throws IndexOutOfBoundsException {
				return sendWRs.get(index);
			}
		};
	}
	
	public PostReceiveMethod preparePostReceive(QueuePair qp, final List<ReceiveWorkRequest> receiveWRs) throws IllegalArgumentException {
		checkNotEmpty(receiveWRs);
		return new PostReceiveMethod() {
			public StatefulWorkRequest getStatefulWorkRequest(int index) throws IndexOutOfBoundsException {
				return receiveWRs.get(index);
			}
		};
	}
	
	private void checkNotEmpty(List<?> workRequests) throws IllegalArgumentException {
		if(workRequests.isEmpty()) {
			throw new IllegalArgumentException("no work requests to post");
		}
	}
}
