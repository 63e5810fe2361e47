/*
 * Holds a snapshot of a device's identifiers and limits. The protected constructor takes every
 * value by position and stores it unchanged, the getters hand the values back, and toString prints
 * one "name = value" line per field. AtomicLimit turns an integer atomic-capability code into a
 * constant and falls back to none for codes it does not know. The fields are package-private, so
 * other code in this package can read or overwrite them directly; outside the package the object
 * is read-only.
 */
package com.ibm.net.rdma.jverbs.verbs;

/**
 * Device Attribute Class 
 *
 */

@SuppressWarnings("unused")
public class DeviceAttribute {
	/**
	 * enumeration of AtomicLimit with respect to the IB CA atomic limit
	 */
	public static enum AtomicLimit {
		IBV_ATOMIC_NONE(0),
		IBV_ATOMIC_HCA(1),
		IBV_ATOMIC_GLOB(2),
		/**
		 * This code is 0x40 rather than the next integer after 2, so lookups must compare stored
		 * values and cannot rely on ordinal order.
		 */
		IBV_EXP_ATOMIC_HCA_REPLY_BE(0x40),
		;
		
		private final int atomicLimit;
		
		AtomicLimit(int value) {
			atomicLimit = value;
		}
		
		/**
		 * Scans the constants one by one. An unmatched code such as 3 returns IBV_ATOMIC_NONE, not
		 * null, so callers cannot tell an unknown code from a real 0.
		 */
		public static AtomicLimit getAtomicLimit(int value) {
			for(AtomicLimit a : AtomicLimit.values()) {
				if(a.atomicLimit == value)
					return a;
			}
			return IBV_ATOMIC_NONE;
		}
		
		/**
		 * This method is static and takes the constant as its argument, so passing null throws
		 * NullPointerException.
		 */
		public static int getValue(AtomicLimit a) {
			return a.atomicLimit;
		}
		
	}
	
	String fwVer;
	long nodeGuid;
	long sysImageGuid;
	long maxMrSize;
	long pageSizeCap;
	int vendorId;
	int vendorPartId;
	int hwVer;
	int maxQp;
	int maxQpWr;
	int deviceCapFlags;
	int maxSge;
	int maxSgeRd;
	int maxCq;
	int maxCqe;
	int maxMr;
	int maxPd;
	int maxQpRdAtom;
	int maxEeRdAtom;
	int maxResRdAtom;
	int maxQpInitRdAtom;
	int maxEeInitRdAtom;
	int maxEe;
	int maxRdd;
	int maxMw;
	int maxRawIpv6Qp;
	int maxRawEthyQp;
	int maxMcastGrp;
	int maxMcastQpAttach;
	int maxTotalMcastQpAttach;
	int maxAh;
	int maxFmr;
	int maxMapPerFmr;
	int maxSrq;
	int maxSrqWr;
	int maxSrqSge;
	int maxPkeys;
	short localCaAckDelay;
	short physPortCnt;
	/**
	 * This field holds whatever the constructor received and is null if null was passed; toString
	 * then prints "atomic_cap = null".
	 */
	AtomicLimit atomicCap;

	/**
	 * The parameters match the fields one to one and in the same order. Most of them are ints, so
	 * swapping two arguments still compiles and silently stores each value in the wrong field. No
	 * range checks are made, so negative or zero limits are kept exactly as given.
	 */
	protected DeviceAttribute(String fwVer, long nodeGuid, long sysImageGuid, long maxMrSize, long pageSizeCap, int vendorId,
			int vendorPartId, int hwVer, int maxQp, int maxQpWr, int deviceCapFlags, int maxSge, int maxSgeRd, int maxCq,
			int maxCqe, int maxMr, int maxPd, int maxQpRdAtom, int maxEeRdAtom, int maxResRdAtom, int maxQpInitRdAtom,
			int maxEeInitRdAtom, int maxEe, int maxRdd, int maxMw, int maxRawIpv6Qp, int maxRawEthyQp, int maxMcastGrp,
			int maxMcastQpAttach, int maxTotalMcastQpAttach, int maxAh, int maxFmr, int maxMapPerFmr, int maxSrq,
			int maxSrqWr, int maxSrqSge, int maxPkeys, short localCaAckDelay, short physPortCnt, AtomicLimit atomicCap) {
		
		this.fwVer = fwVer;
		this.nodeGuid = nodeGuid;
		this.sysImageGuid = sysImageGuid;
		this.maxMrSize = maxMrSize;
		this.pageSizeCap = pageSizeCap;
		this.vendorId = vendorId;
		this.vendorPartId = vendorPartId;
		this.hwVer = hwVer;
		this.maxQp = maxQp;
		this.maxQpWr = maxQpWr;
		this.deviceCapFlags = deviceCapFlags;		
		this.maxSge = maxSge;
		this.maxSgeRd = maxSgeRd;
		this.maxCq = maxCq;
		this.maxCqe = maxCqe;
		this.maxMr = maxMr;
		this.maxPd = maxPd;
		this.maxQpRdAtom = maxQpRdAtom;
		this.maxEeRdAtom = maxEeRdAtom;
		this.maxResRdAtom = maxResRdAtom;
		this.maxQpInitRdAtom = maxQpInitRdAtom;
		this.maxEeInitRdAtom = maxEeInitRdAtom;
		this.maxEe = maxEe;
		this.maxRdd = maxRdd;
		this.maxMw = maxMw;
		this.maxRawIpv6Qp = maxRawIpv6Qp;
		this.maxRawEthyQp = maxRawEthyQp;
		this.maxMcastGrp = maxMcastGrp;
		this.maxMcastQpAttach = maxMcastQpAttach;
		this.maxTotalMcastQpAttach = maxTotalMcastQpAttach;
		this.maxAh = maxAh;
		this.maxFmr = maxFmr;
		this.maxMapPerFmr = maxMapPerFmr;
		this.maxSrq = maxSrq;
		this.maxSrqWr = maxSrqWr; 
		this.maxSrqSge = maxSrqSge;
		this.maxPkeys = maxPkeys;
		this.localCaAckDelay = localCaAckDelay;
		this.physPortCnt = physPortCnt;
		this.atomicCap = atomicCap;
	}

	public String getFirmwareVersion() {
		
		return fwVer;
	}

	public long getNodeGuid() {
		
		return nodeGuid;
	}

	public long getSystemImageGuid() {
		
		return sysImageGuid;
	}

	public long getMaxMemoryRegionSize() {
		
		return maxMrSize;
	}

	public long getPageSizeLimit() {
		
		return pageSizeCap;
	}

	public int getVendorId() {
		
		return vendorId;
	}

	public int getVendorPartId() {
		
		return vendorPartId;
	}

	public int getHardwareVersion() {
		
		return hwVer;
	}

	public int getMaxQueuePair() {
		
		return maxQp;
	}

	public int getMaxQueuePairWorkRequest() {
		
		return maxQpWr;
	}

	/**
	 * This is the raw capability bit mask; nothing in this class decodes the individual bits.
	 */
	public int getDeviceCapFlags() {
		
		return deviceCapFlags;
	}

	public int getMaxSge() {
		
		return maxSge;
	}

	public int getMaxSgeRd() {
		
		return maxSgeRd;
	}

	public int getMaxCompletionQueue() {
		
		return maxCq;
	}

	public int getMaxCompletionQueueEvents() {
		
		return maxCqe;
	}

	public int getMaxMemoryRegion() {
		
		return maxMr;
	}

	public int getMaxProtectionDomains() {
		
		return maxPd;
	}

	public int getMaxQpRdAtom() {
		
		return maxQpRdAtom;
	}

	public int getMaxEeRdAtom() {
		
		return maxEeRdAtom;
	}

	public int getMaxResRdAtom() {
		
		return maxResRdAtom;
	}

	public int getMaxQpInitRdAtom() {
		
		return maxQpInitRdAtom;
	}

	public int getMaxEeInitRdAtom() {
		
		return maxEeInitRdAtom;
	}

	public int getMaxEe() {
		
		return maxEe;
	}

	public int getMaxRdd() {
		
		return maxRdd;
	}

	public int getMaxMw() {
		
		return maxMw;
	}

	public int getMaxRawIpv6Qp() {
		
		return maxRawIpv6Qp;
	}

	public int getMaxRawEthernetQp() {
		
		return maxRawEthyQp;
	}

	public int getMaxMcastGrp() {
		
		return maxMcastGrp;
	}

	public int getMaxMcastQpAttach() {
		
		return maxMcastQpAttach;
	}

	public int getMaxTotalMcastQpAttach() {
		
		return maxTotalMcastQpAttach;
	}

	public int getMaxAh() {
		
		return maxAh;
	}

	public int getMaxFmr() {
		
		return maxFmr;
	}

	public int getMaxMapPerFmr() {
		
		return maxMapPerFmr;
	}

	public int getMaxSrq() {
		
		return maxSrq;
	}

	public int getMaxSrqWorkRequest() {
		
		return maxSrqWr;
	}

	public int getMaxSrqSge() {
		
		return maxSrqSge;
	}

	public int getMaxPkeys() {
		
		return maxPkeys;
	}

	public short getLocalCaAckDelay() {
		
		return localCaAckDelay;
	}

	public short getPhysicalPortCount() {
		
		return physPortCnt;
	}

	/**
	 * The value is whatever the constructor stored, which may be the IBV_ATOMIC_NONE fallback from
	 * getAtomicLimit.
	 */
	public AtomicLimit getAtomicCap() {
		
		return atomicCap;
	}

	@Override
	public String toString() {
		// The GUIDs are longs joined by string concatenation, so they print as signed decimal
		// rather than hex. A GUID with its top bit set therefore shows as a negative number.
		return "fw_ver = " + fwVer + "\nnode_guid = " + nodeGuid + "\n" +
				"sys_image_guid = " + sysImageGuid + "\nmax_mr_size = " + maxMrSize + "\n" +
				"page_size_cap = " + pageSizeCap + "\nvendor_id = " + vendorId + "\n" +
				"vendor_part_id = " + vendorPartId + "\nhw_ver = " + hwVer + "\n" +
				"max_qp = " + maxQp + "\nmax_qp_wr = " + maxQpWr + "\n" +
				"device_cap_flags = " + deviceCapFlags + "\nmax_sge = " + maxSge + "\n" +
				"max_sge_rd = " + maxSgeRd + "\nmax_cq = " + maxCq + "\n" +
				"max_cqe = " + maxCqe + "\nmax_mr = " + maxMr + "\n" +
				"max_pd = " + maxPd + "\nmax_qp_rd_atom = " + maxQpRdAtom + "\n" +
				"max_ee_rd_atom = " + maxEeRdAtom + "\nmax_res_rd_atom = " + maxResRdAtom + "\n" +
				"max_qp_init_rd_atom = " + maxQpInitRdAtom + "\nmax_ee_init_rd_atom = " + maxEeInitRdAtom + "\n" +
				"max_ee = " + maxEe + "\nmax_rdd = " + maxRdd + "\n" +
				"max_mw = " + maxMw + "\nmax_raw_ipv6_qp = " + maxRawIpv6Qp + "\n" +
				"max_raw_ethy_qp = " + maxRawEthyQp + "\nmax_mcast_grp = " + maxMcastGrp + "\n" +
				"max_mcast_qp_attach = " + maxMcastQpAttach + "\nmax_total_mcast_qp_attach = " + maxTotalMcastQpAttach + "\n" +
				"max_ah = " + maxAh + "\nmax_fmr = " + maxFmr + "\n" +
				"max_map_per_fmr = " + maxMapPerFmr + "\nmax_srq = " + maxSrq + "\n" +
				"max_srq_wr = " + maxSrqWr + "\nmax_srq_sge = " + maxSrqSge + "\n" +
				"max_pkeys = " + maxPkeys + "\nlocal_ca_ack_delay = " + localCaAckDelay + "\n" +
				"phys_port_cnt = " + physPortCnt + "\natomic_cap = " + atomicCap;
	}

	
}
