/*
 * Loads the spam number filter from spam.dat into a static MembershipFilter and answers lookups
 * against it. getInstance builds the instance lazily, rebuilding it when the filter is absent.
 * isSpam reads the static filter directly, and release wipes and drops it so the next getInstance
 * reloads from disk.
 */
package com.renrelix.fsdk.callmonitor.support;

import com.lookup.filter.FilterFile;
import com.lookup.filter.MembershipFilter;

import com.renrelix.fsdk.init.AppContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class SpamDatabase {
    /**
     * The path is the app's database folder's spam.dat, fixed once when the class loads.
     */
    public static final String DB_PATH = AppContext.getContext().getDatabasePath("spam.dat").getPath();
    private static volatile SpamDatabase instance = null;
    private static MembershipFilter spamFilter = null;

    /**
     * When the file is missing or fails to read, both static fields are cleared; getInstance still
     * stores the new object afterwards, so only spamFilter stays null.
     */
    private SpamDatabase() {
        File file = new File(DB_PATH);
        if (file.exists()) {
            try {
                FilterFile filterFile = new FilterFile(file);
                spamFilter = new MembershipFilter(filterFile.bits, filterFile.bitCount, filterFile.hashCount, filterFile.seed, (byte) 0);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        instance = null;
        spamFilter = null;
    }

    public static SpamDatabase getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The fast path returns any existing instance without looking at the filter; inside the
        // lock a null filter also forces a reload.
        if (instance != null) {
            return instance;
        }
        synchronized (SpamDatabase.class) {
            if (instance == null || spamFilter == null) {
                instance = new SpamDatabase();
            }
        }
        new StringBuilder(" init time ").append(System.currentTimeMillis() - currentTimeMillis);
        return instance;
    }

    public static boolean isSpam(String str) {
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        // The number is matched as its UTF-8 bytes; with no filter loaded the answer is false.
        return spamFilter != null && spamFilter.mightContain(bytes);
    }

    public static void release() {
        instance = null;
        if (spamFilter != null) {
            MembershipFilter filter = spamFilter;
            // Zeroing the bits and marking the filter closed happen under its write lock, after
            // checkOpen on it.
            filter.lock.writeLock().lock();
            try {
                filter.checkOpen();
                for (int i = 0; i < filter.bits.length; i++) {
                    filter.bits[i] = (byte) 0;
                }
                filter.closed = true;
            } finally {
                filter.lock.writeLock().unlock();
            }
            spamFilter = null;
        }
    }

    /**
     * Checks only that the file is present; nothing is loaded.
     */
    public static boolean exists() {
        return new File(DB_PATH).exists();
    }
}
