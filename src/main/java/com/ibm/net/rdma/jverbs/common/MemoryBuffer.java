package com.ibm.net.rdma.jverbs.common;

import java.nio.ByteBuffer;

import com.ibm.net.rdma.jverbs.common.MemoryBufferPool.MemType;

/**
 * A buffer handed out by MemoryBufferPool, or wrapped by it, with its native address (0 for
 * INDIRECT buffers). The pool is null for a wrapped buffer.
 */
public class MemoryBuffer {
	
	private MemType type;
	private ByteBuffer buffer;
	private long address;
	private MemoryBufferPool pool;
	
	public MemoryBuffer(MemType type, ByteBuffer buffer, long address, MemoryBufferPool pool) {
		this.type = type;
		this.buffer = buffer;
		this.address = address;
		this.pool = pool;
	}
	
	public MemType getType() {
		return type;
	}
	
	public ByteBuffer getBuffer() {
		return buffer;
	}
	
	public long getAddress() {
		return address;
	}
	
	/**
	 * Releases the buffer: afterwards getBuffer gives null and the address is 0, so a freed
	 * buffer is never handed out again.
	 */
	public void free() {
		buffer = null;
		address = 0;
	}
}
