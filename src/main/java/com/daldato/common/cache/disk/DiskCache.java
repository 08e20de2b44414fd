package com.daldato.common.cache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded cache of files in one directory. Each entry has valueCount values, stored as the
 * files "key.0", "key.1", ...; when the values together pass maxSize, the least recently used
 * entries are deleted. Entries written under another appVersion are dropped on open.
 */
public class DiskCache {

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /** Keys in access order, with the bytes each entry takes. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<String, Long>(16, 0.75f, true);
    private final List<String> editing = new ArrayList<String>();
    private long size;

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, "version");
        String version = String.valueOf(appVersion);
        if (!version.equals(readText(versionFile))) {
            for (File f : directory.listFiles()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(versionFile);
            out.write(version.getBytes("UTF-8"));
            out.close();
        }
        DiskCache cache = new DiskCache(directory, valueCount, maxSize);
        cache.load();
        return cache;
    }

    private static String readText(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[(int) file.length()];
            int n = in.read(buf);
            return new String(buf, 0, Math.max(n, 0), "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Takes the complete entries found on disk, oldest first, and deletes leftovers of edits. */
    private void load() {
        List<File> firstValues = new ArrayList<File>();
        for (File f : directory.listFiles()) {
            if (f.getName().endsWith(".tmp")) {
                f.delete();
            } else if (f.getName().endsWith(".0")) {
                firstValues.add(f);
            }
        }
        java.util.Collections.sort(firstValues, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : firstValues) {
            String key = f.getName().substring(0, f.getName().length() - 2);
            long bytes = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File value = valueFile(key, i);
                complete &= value.isFile();
                bytes += value.length();
            }
            if (complete) {
                entries.put(key, bytes);
                size += bytes;
            } else {
                deleteValues(key);
            }
        }
    }

    File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    File tempFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    private void deleteValues(String key) {
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
    }

    /** The entry's values, or null while it is absent. */
    public synchronized CacheSnapshot get(String key) throws IOException {
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        for (int i = 0; i < valueCount; i++) {
            ins[i] = new FileInputStream(valueFile(key, i));
        }
        return new CacheSnapshot(ins);
    }

    /** An editor for the entry, or null while another edit of it is open. */
    public synchronized CacheEditor edit(String key) {
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new CacheEditor(this, key);
    }

    synchronized void completeEdit(String key, boolean success) {
        editing.remove(key);
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                tempFile(key, i).delete();
            }
            return;
        }
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        long bytes = 0;
        for (int i = 0; i < valueCount; i++) {
            File value = valueFile(key, i);
            File temp = tempFile(key, i);
            if (temp.isFile()) {
                value.delete();
                temp.renameTo(value);
            }
            bytes += value.length();
        }
        entries.put(key, bytes);
        size += bytes;
        trimToSize();
    }

    /** Deletes least recently used entries until the cache fits maxSize. */
    public synchronized void flush() {
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            deleteValues(eldest.getKey());
            size -= eldest.getValue();
            it.remove();
        }
    }
}
