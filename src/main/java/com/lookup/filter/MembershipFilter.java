package com.lookup.filter;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A bloom filter over a bit set: a key might be in the set when all of its hashCount bits are set
 * (false positives possible, no false negatives). Bit positions come from two 32-bit FNV-1a
 * hashes of the key, each with its own seeded basis, combined as h1 + i * h2 (strategy 0).
 */
public final class MembershipFilter {
    public final byte[] bits;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public volatile boolean closed;
    private final int bitCount;
    private final int hashCount;
    private final int seed;
    private final byte strategy;

    public MembershipFilter(byte[] bits, int bitCount, int hashCount, int seed, byte strategy) {
        this.bits = bits;
        this.bitCount = bitCount;
        this.hashCount = hashCount;
        this.seed = seed;
        this.strategy = strategy;
    }

    public void checkOpen() {
        if (closed) {
            throw new IllegalStateException("filter closed");
        }
    }

    public boolean mightContain(byte[] key) {
        lock.readLock().lock();
        try {
            if (closed) {
                return false;
            }
            int h1 = fnv(key, 0x811c9dc5 ^ seed);
            int h2 = fnv(key, 0x01000193 + seed) | 1;
            for (int i = 0; i < hashCount; i++) {
                int bit = (int) (((h1 + (long) i * h2) & 0xffffffffL) % bitCount);
                if ((bits[bit >>> 3] & (1 << (bit & 7))) == 0) {
                    return false;
                }
            }
            return true;
        } finally {
            lock.readLock().unlock();
        }
    }

    private static int fnv(byte[] key, int basis) {
        int h = basis;
        for (byte b : key) {
            h ^= b & 0xff;
            h *= 0x01000193;
        }
        return h;
    }
}
