/*
 * Tests that a Device reads its name and GUID from sysfs-style files in a temporary folder, that
 * native values map to the NodeType, TransportType and AtomicLimit enums, and how DeviceAttribute
 * and PortAttribute render as text. The sysfs test changes and deletes node_guid between reads, so
 * a read can't come from a value stored earlier.
 */
package com.ibm.net.rdma.jverbs.verbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.net.rdma.jverbs.verbs.DeviceAttribute.AtomicLimit;
import com.ibm.net.rdma.jverbs.verbs.PortAttribute.Mtu;
import com.ibm.net.rdma.jverbs.verbs.PortAttribute.PortState;

class DeviceTest {
	
	private static Device device(Path uverbs, Path ibdev) throws IOException {
		// An anonymous subclass whose instance initializer sets the two path fields, so no real
		// device folder is needed.
		return new Device() {
			{
				devPath = uverbs.toString();
				ibvdevPath = ibdev.toString();
			}
		};
	}
	
	@Test
	void nameAndGuidAreReadFromSysfs(@TempDir Path sys) throws IOException {
		Path uverbs = Files.createDirectories(sys.resolve("class/infiniband_verbs/uverbs0"));
		Path ibdev = Files.createDirectories(sys.resolve("class/infiniband/mlx4_0"));
		// The trailing newlines in both files have to be trimmed before the name is compared and
		// the GUID is parsed.
		Files.writeString(uverbs.resolve("ibdev"), "mlx4_0\n");
		Files.writeString(ibdev.resolve("node_guid"), "0002:c903:0010:7e6e\n");
		Device device = device(uverbs, ibdev);
		assertEquals("mlx4_0", device.getDeviceName());
		// The four groups 0002, c903, 0010 and 7e6e are joined into the 16 hex digits
		// 0002c90300107e6e.
		assertEquals(0x0002c90300107e6eL, device.getDeviceGuid());
		Files.writeString(ibdev.resolve("node_guid"), "f452:1403:0010:7e6e\n");
		// The top bit is set here, so this GUID is a negative long, and the 16 digits must be
		// parsed as unsigned.
		assertEquals(0xf452140300107e6eL, device.getDeviceGuid());
		Files.delete(ibdev.resolve("node_guid"));
		// With node_guid gone, the read fails with IOException.
		assertThrows(IOException.class, device::getDeviceGuid);
	}
	
	@Test
	void typesMapFromNativeValues() {
		assertEquals(Device.NodeType.IBV_NODE_CA, Device.NodeType.getEnumFromValue(1));
		assertEquals(Device.NodeType.IBV_NODE_RNIC, Device.NodeType.getEnumFromValue(4));
		// Value 0 matches no node type and yields null rather than throwing.
		assertNull(Device.NodeType.getEnumFromValue(0));
		// A transport value of -1 maps to UNKNOWN, while an unmatched 2 yields null.
		assertEquals(Device.TransportType.IBV_TRANSPORT_UNKNOWN, Device.TransportType.getEnumFromValue(-1));
		assertEquals(Device.TransportType.IBV_TRANSPORT_IWARP, Device.TransportType.getEnumFromValue(1));
		assertNull(Device.TransportType.getEnumFromValue(2));
	}
	
	@Test
	void deviceAttributePrintsOneFieldALine() {
		DeviceAttribute attr = new DeviceAttribute("2.9.1000", -2L, 3L, 4L, 5L, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
				17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, (short) 38,
				(short) 39, AtomicLimit.IBV_ATOMIC_HCA);
		String[] lines = attr.toString().split("\n");
		// Each of the 40 constructor arguments prints on its own line, in order, so argument n
		// lands in lines[n - 1]; for example, 6 is the sixth argument and lands in lines[5].
		assertEquals(40, lines.length);
		assertEquals("fw_ver = 2.9.1000", lines[0]);
		// The GUID prints as a signed decimal, so -2L shows as -2.
		assertEquals("node_guid = -2", lines[1]);
		assertEquals("vendor_id = 6", lines[5]);
		assertEquals("max_pkeys = 37", lines[36]);
		assertEquals("atomic_cap = IBV_ATOMIC_HCA", lines[39]);
	}
	
	@Test
	void atomicLimitMatchesExactValuesOnly() {
		assertEquals(AtomicLimit.IBV_ATOMIC_GLOB, AtomicLimit.getAtomicLimit(2));
		assertEquals(AtomicLimit.IBV_EXP_ATOMIC_HCA_REPLY_BE, AtomicLimit.getAtomicLimit(0x40));
		// The value must match exactly: 0x41 contains the bit 0x40 but still falls back to
		// IBV_ATOMIC_NONE, as the unmatched 5 does.
		assertEquals(AtomicLimit.IBV_ATOMIC_NONE, AtomicLimit.getAtomicLimit(0x41));
		assertEquals(AtomicLimit.IBV_ATOMIC_NONE, AtomicLimit.getAtomicLimit(5));
	}
	
	@Test
	void portAttributePrintsFieldsInConstructorOrder() {
		PortAttribute attr = new PortAttribute(PortState.IBV_PORT_ACTIVE, Mtu.IBV_MTU_4096, Mtu.IBV_MTU_1024, 1, 2, 3, 4, 5,
				6, 7, 8, (short) 9, (short) 10, (short) 11, (short) 12, (short) 13, (short) 14, (short) 15, (short) 16,
				(short) 17, (short) 18, (short) 19);
		// The fields run together with no separator between them; only the state label is followed
		// by a tab.
		assertEquals("state:\t IBV_PORT_ACTIVEmax_mtu = IBV_MTU_4096active_mtu = IBV_MTU_1024gid_tbl_len = 1"
				+ "port_cap_flags = 2max_msg_sz = 3bad_pkey_cntr = 4qkey_viol_cntr = 5pkey_tbl_len = 6lid = 7"
				+ "sm_lid = 8lmc = 9max_vl_num = 10sm_sl = 11subnet_timeout = 12init_type_reply = 13"
				+ "active_width = 14active_speed = 15phys_state = 16link_layer = 17ext_active_speed = 18pad = 19",
				attr.toString());
	}
}
