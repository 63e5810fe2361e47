/*
 * Tests the MemoryBufferPool from getInstance. A cached direct buffer comes back from the next
 * allocate of its size with its position reset. Caching a second buffer of an already cached size
 * frees it, and heap (INDIRECT) buffers are never cached. cleanupBuffers frees whatever is cached,
 * and wrap accepts only direct buffers.
 */
package com.ibm.net.rdma.jverbs.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.net.rdma.jverbs.common.MemoryBufferPool.MemType;

class MemoryBufferPoolTest {
	
	private final MemoryBufferPool pool = MemoryBufferPool.getInstance();
	
	@BeforeEach
	void emptyPool() {
		// Empties the pool before each test, so a buffer cached by another test is never handed
		// out here.
		pool.cleanupBuffers();
	}
	
	@Test
	void cachedDirectBufferIsReusedCleared() {
		MemoryBuffer first = pool.allocate(64, MemType.DIRECT);
		assertNotEquals(0, first.getAddress());
		first.getBuffer().putLong(7L);
		pool.cache(first);
		MemoryBuffer again = pool.allocate(64, MemType.DIRECT);
		assertSame(first, again);
		// putLong moved the position to 8, so the reused buffer must be back at position 0 with
		// its limit at the full 64.
		assertEquals(0, again.getBuffer().position());
		assertEquals(64, again.getBuffer().limit());
		// The one cached buffer is already taken, so this allocate has to return a new object.
		assertNotSame(first, pool.allocate(64, MemType.DIRECT));
	}
	
	@Test
	void secondBufferOfCachedSizeIsFreed() {
		MemoryBuffer kept = pool.allocate(32, MemType.DIRECT);
		MemoryBuffer extra = pool.allocate(32, MemType.DIRECT);
		pool.cache(kept);
		pool.cache(extra);
		// A freed buffer reports a null ByteBuffer, because MemoryBuffer.free clears it.
		assertNull(extra.getBuffer());
		assertSame(kept, pool.allocate(32, MemType.DIRECT));
	}
	
	@Test
	void indirectBufferIsNeverCached() {
		MemoryBuffer heap = pool.allocate(16, MemType.INDIRECT);
		assertEquals(0, heap.getAddress());
		pool.cache(heap);
		// Caching a heap buffer leaves it unfreed, and the next INDIRECT allocate still returns a
		// different object.
		assertNotNull(heap.getBuffer());
		assertNotSame(heap, pool.allocate(16, MemType.INDIRECT));
	}
	
	@Test
	void cleanupFreesCachedBuffers() {
		MemoryBuffer cached = pool.allocate(128, MemType.DIRECT);
		pool.cache(cached);
		pool.cleanupBuffers();
		assertNull(cached.getBuffer());
		MemoryBuffer fresh = pool.allocate(128, MemType.DIRECT);
		assertNotSame(cached, fresh);
		assertNotNull(fresh.getBuffer());
	}
	
	@Test
	void wrapExposesDirectAddressOnly() {
		MemoryBuffer wrapped = MemoryBufferPool.wrap(ByteBuffer.allocateDirect(8));
		assertEquals(MemType.DIRECT, wrapped.getType());
		assertNotEquals(0, wrapped.getAddress());
		// A heap ByteBuffer has no native address, and wrap returns null for it.
		assertNull(MemoryBufferPool.wrap(ByteBuffer.allocate(8)));
	}
}
