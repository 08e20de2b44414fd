package com.renrelix.fsdk.task;

import android.content.Context;

import com.renrelix.fsdk.callmonitor.support.HashUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SpamDatabase;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The periodic jobs of an update. The spam pool: the spam filter the app ships (asset "spam.dat")
 * is put in place as databases/spam.dat whenever its MD5 differs from the pool's stored one.
 */
public final class TaskManager {
    static final String SPAM_POOL_ASSET = "spam.dat";

    public static synchronized void runTasks() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try {
            updateSpamPool(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void updateSpamPool(Context context) throws IOException {
        InputStream in = context.getAssets().open(SPAM_POOL_ASSET);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        byte[] pool = bytes.toByteArray();
        String md5 = HashUtil.hash(new String(pool, "ISO-8859-1"));
        File file = new File(SpamDatabase.DB_PATH);
        if (file.exists() && md5.equals(SettingsStore.getString("spam_pool_md5", ""))) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(pool);
        } finally {
            out.close();
        }
        SdkConfig.saveSpamPoolMd5(md5);
        SpamDatabase.release();
    }
}
