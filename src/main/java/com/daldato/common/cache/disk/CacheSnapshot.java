package com.daldato.common.cache.disk;

import java.io.InputStream;

/** The values of one cache entry as read when it was taken. */
public class CacheSnapshot {

    private final InputStream[] ins;

    CacheSnapshot(InputStream[] ins) {
        this.ins = ins;
    }

    public InputStream getInputStream(int index) {
        return ins[index];
    }
}
