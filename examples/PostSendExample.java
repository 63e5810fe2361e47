/*
 * Reads a device's name and GUID from the folders under stubs/sys, then builds two send requests
 * over one pooled 4096-byte direct buffer and prepares a post-send for them on a queue pair.
 * Changes made through the prepared method's view of the second request land in the caller's own
 * SendWorkRequest objects, which the loop then prints. The buffer goes back to the pool at the
 * end.
 */
import java.io.IOException;
import java.util.List;

import com.ibm.net.rdma.jverbs.common.MemoryBuffer;
import com.ibm.net.rdma.jverbs.common.MemoryBufferPool;
import com.ibm.net.rdma.jverbs.verbs.Device;
import com.ibm.net.rdma.jverbs.verbs.PostSendMethod;
import com.ibm.net.rdma.jverbs.verbs.QueuePair;
import com.ibm.net.rdma.jverbs.verbs.ScatterGatherElement;
import com.ibm.net.rdma.jverbs.verbs.SendWorkRequest;

/**
 * Reads the stand-in device under stubs/sys, then prepares a post-send over two requests that
 * point into a pooled buffer and edits the second one in place.
 */
public class PostSendExample {
	
	static class SysfsDevice extends Device {
		/**
		 * Sets the inherited path fields directly: the name comes from the first folder's ibdev
		 * file and the GUID from the second folder's node_guid.
		 */
		SysfsDevice(String uverbsPath, String ibdevPath) throws IOException {
			devPath = uverbsPath;
			ibvdevPath = ibdevPath;
		}
	}
	
	static SendWorkRequest request(long id, long address, int length) {
		ScatterGatherElement sge = new ScatterGatherElement();
		sge.setAddress(address);
		sge.setLength(length);
		SendWorkRequest request = new SendWorkRequest();
		request.setWorkRequestId(id);
		request.setOpcode(SendWorkRequest.Opcode.IBV_WR_SEND);
		request.setSgeList(List.of(sge));
		return request;
	}
	
	static void print(PostSendMethod.StatefulWorkRequest request) {
		PostSendMethod.StatefulSge sge = request.getStatefulSge(0);
		System.out.printf("request %d: %s address 0x%x length %d%n", request.getWorkRequestId(),
				request.getOpcode(), sge.getAddress(), sge.getLength());
	}
	
	public static void main(String[] args) throws IOException {
		Device device = new SysfsDevice("stubs/sys/class/infiniband_verbs/uverbs0", "stubs/sys/class/infiniband/rxe0");
		System.out.println("device " + device.getDeviceName() + " guid 0x" + Long.toHexString(device.getDeviceGuid()));
		
		MemoryBufferPool pool = MemoryBufferPool.getInstance();
		MemoryBuffer buffer = pool.allocate(4096, MemoryBufferPool.MemType.DIRECT);
		// The two SGEs cover bytes 0 to 1023 and 1024 to 2047 of the buffer, and both keep local
		// key 0.
		List<SendWorkRequest> requests = List.of(request(1, buffer.getAddress(), 1024),
				request(2, buffer.getAddress() + 1024, 1024));
		QueuePair queuePair = new QueuePair(null, null, 1, QueuePair.Type.IBV_QPT_RC, null, null, null) {};
		PostSendMethod postSend = queuePair.preparePostSend(requests);
		
		PostSendMethod.StatefulWorkRequest second = postSend.getStatefulWorkRequest(1);
		second.setWorkRequestId(20);
		// The second SGE now ends at 1024 + 3072 = 4096, which is the buffer's full size.
		second.getStatefulSge(0).setLength(3072);
		// Prints ids 1 and 20 with lengths 1024 and 3072, reading only the first SGE of each
		// request.
		for(SendWorkRequest request : requests)
			print(request);
		pool.cache(buffer);
	}
}
