package com.ibm.net.rdma.jverbs.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.TreeMap;

import sun.nio.ch.DirectBuffer;

/**
 * Process-wide pool of buffers keyed by size and type. Only DIRECT buffers are cached, and at most
 * one per key.
 */
public class MemoryBufferPool {
	
	public static enum MemType {
		INDIRECT,
		DIRECT;
	}
	
	private static MemoryBufferPool instance = null;
	
	private TreeMap<String, MemoryBuffer> table;
	
	/**
	 * get a instance of MemoryBufferPool
	 */
	public static synchronized MemoryBufferPool getInstance() {
		if(instance == null) {
			instance = new MemoryBufferPool();
		}
		return instance;
	}
	
	private MemoryBufferPool() {
		table = new TreeMap<String, MemoryBuffer>();
	}
		
	/**
	 * wrap a ByteBuffer object to a direct MemoryBuffer object
	 * @param buffer the input ByteBuffer object
	 * @return a direct MemoryBuffer object, or null if the buffer is not direct
	 */
	@SuppressWarnings("restriction")
	public static synchronized MemoryBuffer wrap(ByteBuffer buffer) {
		// Only a direct buffer has a native address to expose, so heap buffers give null.
		if(buffer instanceof DirectBuffer) {
			long address = ((DirectBuffer)buffer).address();
			// Unlike buffers from _allocate, a wrapped buffer gets null in place of this pool.
			return new MemoryBuffer(MemType.DIRECT, buffer, address, null);
		}
		return null;
	}
	
	/**
	 * allocate a MemoryBuffer object from memory pool
	 * @param size the buffer size
	 * @param type the memory type
	 * @return the allocated MemoryBuffer object
	 */
	public synchronized MemoryBuffer allocate(int size, MemType type) {
		if(type == MemType.DIRECT) {
			String key = generateKey(size, type);
			if(table.containsKey(key)) {
				// Removing the entry hands the buffer to the caller. clear() resets position and
				// limit but leaves the old contents in place.
				MemoryBuffer buffer = table.remove(key);
				buffer.getBuffer().clear();
				return buffer;
			}
		}
		return _allocate(size, type);
	}
	
	/**
	 * cache a MemoryBuffer object for reusing
	 * @param buffer the MemoryBuffer object to be cached
	 */
	public synchronized void cache(MemoryBuffer buffer) {
		if(buffer.getType() == MemType.DIRECT) {
			// allocateDirect(size) yields capacity == size, so this key matches the one allocate
			// builds, e.g. 4096 bytes gives "4096:DIRECT".
			String key = generateKey(buffer.getBuffer().capacity(), buffer.getType());
			// A second buffer of an already cached size is freed at once. INDIRECT buffers are
			// neither cached nor freed here.
			if(!table.containsKey(key)) {
				table.put(key, buffer);
			}else {
				buffer.free();
			}
		}
	}
	
	private String generateKey(int size, MemType type) {
		return size + ":" + type;
	}
	
	@SuppressWarnings("restriction")
	private MemoryBuffer _allocate(int size, MemType type) {
		if(type == MemType.INDIRECT) {
			ByteBuffer buffer = ByteBuffer.allocate(size);
			// ByteBuffer defaults to big-endian. Native order keeps multi-byte values in the
			// host's own layout.
			buffer.order(ByteOrder.nativeOrder());
			return new MemoryBuffer(MemType.INDIRECT, buffer, 0, this);
		}else {
			ByteBuffer buffer = ByteBuffer.allocateDirect(size);
			buffer.order(ByteOrder.nativeOrder());
			long address = ((DirectBuffer)buffer).address();
			return new MemoryBuffer(MemType.DIRECT, buffer, address, this);
		}
	}
	
	public synchronized void cleanupBuffers() {
		Iterator<MemoryBuffer> iter = table.values().iterator();
		while(iter.hasNext()) {
			MemoryBuffer buffer = iter.next();
			if(buffer.getType() == MemType.DIRECT)
				buffer.free();
		}
		// Freed buffers must leave the table too, or a later allocate could hand one out again.
		table.clear();
	}

}
