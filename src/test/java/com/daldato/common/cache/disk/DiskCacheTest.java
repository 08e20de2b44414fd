package com.daldato.common.cache.disk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class DiskCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void put(DiskCache cache, String key, int bytes) throws IOException {
        CacheEditor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(new byte[bytes]);
        out.close();
        editor.commit();
    }

    @Test
    public void leastRecentlyUsedEntriesGoWhenTheCacheIsFull() throws IOException {
        DiskCache cache = DiskCache.open(tmp.getRoot(), 1, 1, 100);
        put(cache, "a", 40);
        put(cache, "b", 40);
        cache.get("a").getInputStream(0).close();
        put(cache, "c", 40);

        assertNotNull(cache.get("a"));
        assertNull(cache.get("b"));
        assertNotNull(cache.get("c"));
    }

    @Test
    public void abortedOrConcurrentEditsLeaveNoEntry() throws IOException {
        DiskCache cache = DiskCache.open(tmp.getRoot(), 1, 1, 100);
        CacheEditor editor = cache.edit("a");
        assertNull(cache.edit("a"));
        editor.newOutputStream(0).close();
        editor.abort();

        assertNull(cache.get("a"));
        assertEquals(1, tmp.getRoot().list().length); // only the version file
    }

    @Test
    public void entriesSurviveReopeningUnlessTheVersionChanges() throws IOException {
        File dir = tmp.getRoot();
        put(DiskCache.open(dir, 1, 1, 100), "a", 10);

        assertNotNull(DiskCache.open(dir, 1, 1, 100).get("a"));
        assertNull(DiskCache.open(dir, 2, 1, 100).get("a"));
    }
}
