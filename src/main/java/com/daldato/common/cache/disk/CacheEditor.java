package com.daldato.common.cache.disk;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes the values of one entry aside; commit makes them the entry's values, abort drops them.
 * A value not written keeps its old content.
 */
public class CacheEditor {

    private final DiskCache cache;
    private final String key;
    private boolean done;

    CacheEditor(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        return new FileOutputStream(cache.tempFile(key, index));
    }

    public void commit() {
        finish(true);
    }

    public void abort() {
        finish(false);
    }

    private void finish(boolean success) {
        if (!done) {
            done = true;
            cache.completeEdit(key, success);
        }
    }
}
