/*
 * Holds a snapshot of one port's state and limits. The protected constructor stores each argument
 * by position, the getters return the values unchanged, and toString joins them into one string.
 * PortState and Mtu are plain enums with no explicit codes, so any conversion from integers
 * depends on their declaration order. The fields are package-private, so other code in this
 * package can change them directly.
 */
package com.ibm.net.rdma.jverbs.verbs;

/**
 * Port Attribute Class
 *
 */

@SuppressWarnings("unused")
public class PortAttribute {
	/**
	 * enumeration of PortState with respect to the IB port states
	 */
	public static enum PortState {
		IBV_PORT_NOP, 
		IBV_PORT_DOWN, 
		IBV_PORT_INIT, 
		IBV_PORT_ARMED,
		IBV_PORT_ACTIVE, 
		IBV_PORT_ACTIVE_DEFER;
	}

	/**
	 * enumeration of Mtu with respect to the IB Mtu
	 */
	public static enum Mtu {
		/**
		 * NOT_USED takes ordinal 0, so IBV_MTU_256 is ordinal 1 and IBV_MTU_4096 is ordinal 5.
		 * Reordering these constants would shift every ordinal.
		 */
		NOT_USED, IBV_MTU_256, IBV_MTU_512, IBV_MTU_1024, IBV_MTU_2048, IBV_MTU_4096;
	}

	PortState state;
	Mtu maxMtu;
	Mtu activeMtu;
	int gidTableLength;
	int portCapFlags;
	int maxMsgSize;
	int badPkeyCounter;
	int qkeyViolationCounter;
	int pkeyTableLength;
	int lid;
	int smLid;
	short lmc;
	short maxVlNum;
	short smSl;
	short subnetTimeout;
	short initTypeReply;
	short activeWidth;
	short activeSpeed;
	short physicalState;
	short linkLayer;
	short extActiveSpeed;
	short pad;

	/**
	 * The parameters are snake_case and each is copied into the matching camelCase field. Most
	 * share a type, so swapped arguments compile silently, and no value is range-checked.
	 */
	protected PortAttribute(
			PortState state, 
			Mtu max_mtu, 
			Mtu active_mtu, 
			int gid_tbl_len, 
			int port_cap_flags, 
			int max_msg_sz, 
			int bad_pkey_cntr, 
			int qkey_viol_cntr, 
			int pkey_tbl_len, 
			int lid, 
			int sm_lid, 
			short lmc, 
			short max_vl_num, // 0-14 VL0-VL14, 15 is VL15
			short sm_sl, // Service level for SM QPs
			short subnet_timeout, // Timeout for outgoing SM packets 4.096us*2^subnet_timeout
			short init_type_reply, 
			short active_width, 
			short active_speed, 
			short phys_state, 
			short link_layer, 
			short ext_active_speed, 
			short pad) {
		
		this.state = state; 
		this.maxMtu =max_mtu; 
		this.activeMtu = active_mtu; 
		this.gidTableLength = gid_tbl_len; 
		this.portCapFlags = port_cap_flags; 
		this.maxMsgSize = max_msg_sz; 
		this.badPkeyCounter = bad_pkey_cntr; 
		this.qkeyViolationCounter = qkey_viol_cntr; 
		this.pkeyTableLength = pkey_tbl_len;
		this.lid = lid;
		this.smLid = sm_lid;
		this.lmc = lmc; // Base Port LID Mask control between 0 and 7
		this.maxVlNum = max_vl_num; // 0-14 VL0-VL14, 15 is VL15
		this.smSl = sm_sl; // Service level for SM QPs
		this.subnetTimeout = subnet_timeout; // Timeout for outgoing SM packets 4.096us*2^subnet_timeout
		this.initTypeReply = init_type_reply; 
		this.activeWidth = active_width; 
		this.activeSpeed = active_speed; 
		this.physicalState = phys_state; 
		this.linkLayer = link_layer; 
		this.extActiveSpeed = ext_active_speed; 
		this.pad = pad;
	}
	
	public PortState getState() {
	
		return state;
	}
	
	public Mtu getMaxMtu() {
	
		return maxMtu;
	}

	public Mtu getActiveMtu() {
	
		return activeMtu;
	}
	
	public int getGidTableLength() {
	
		return gidTableLength;
	}
	
	public int getPortCapFlags() {
	
		return portCapFlags;
	}
	
	public int getMaxMessageSize() {
	
		return maxMsgSize;
	}
	
	public int getBadPkeyConuter() {
	
		return badPkeyCounter;
	}
	
	public int getQkeyViolationCounter() {
	
		return qkeyViolationCounter;
	}
	
	public int getPkeyTableLength() {
	
		return pkeyTableLength;
	}
	
	public int getLid() {
	
		return lid;
	}
	
	public int getSmLid() {
	
		return smLid;
	}
	
	public short getLmc() {
	
		return lmc;
	}
	
	public short getMaxVlNum() {
	
		return maxVlNum;
	}
	
	public short getSmSl() {
	
		return smSl;
	}
	
	/**
	 * This returns the raw exponent, not a duration. By the formula noted at the constructor, a
	 * value of 18 gives 4.096 us times 262144, which is about 1.07 s.
	 */
	public short getSubnetTimeout() {
	
		return subnetTimeout;
	}
	
	public short getInitTypeReply() {
	
		return initTypeReply;
	}
	
	public short getActiveWidth() {
	
		return activeWidth;
	}
	
	public short getActiveSpeed() {
	
		return activeSpeed;
	}
	
	public short getPhysicalState() {
	
		return physicalState;
	}
	
	public short getLinkLayer() {
	
		return linkLayer;
	}
	
	public short getExtActiveSpeed() {
	
		return extActiveSpeed;
	}
	
	/**
	 * The pad value is kept and returned exactly as the constructor received it.
	 */
	public short getPad() {
	
		return pad;
	}

	@Override
	public String toString() {
		
		// No separator or newline is placed between fields, so each name follows the previous
		// value directly, as in "lid = 5sm_lid = 1". Code that parses this output must split on
		// the field names.
		return "state:\t " + state + 

				"max_mtu = " + maxMtu + 

				"active_mtu = " + activeMtu + 

				"gid_tbl_len = " + gidTableLength + 

				"port_cap_flags = " + portCapFlags + 

				"max_msg_sz = " + maxMsgSize + 

				"bad_pkey_cntr = " + badPkeyCounter + 

				"qkey_viol_cntr = " + qkeyViolationCounter + 

				"pkey_tbl_len = " + pkeyTableLength +
				"lid = " + lid +
				"sm_lid = " + smLid +
				"lmc = " + lmc +
				"max_vl_num = " + maxVlNum + // 0-14 VL0-VL14, 15 is VL15
				"sm_sl = " + smSl + // Service level for SM QPs
				"subnet_timeout = " + subnetTimeout + // Timeout for outgoing SM packets 4.096us*2^subnet_timeout
				"init_type_reply = " + initTypeReply + 
				"active_width = " + activeWidth + 
				"active_speed = " + activeSpeed + 
				"phys_state = " + physicalState + 
				"link_layer = " + linkLayer + 
				"ext_active_speed = " + extActiveSpeed + 
				"pad = " + pad;
	}

	
}
