package com.dl.shell.grid.innerpop.config;

import android.content.Context;

import com.norroro.memorybooster.async.thread.ThreadHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the inner pop-up's config from InnerPopConstants.configUrl and keeps the last answer
 * (the pop-up itself is not in the first commit; GridLibrary starts this only for a home dialog sid).
 */
public class InnerPopConfigManager {
    private static InnerPopConfigManager instance;
    private final Context context;
    private volatile String config;

    private InnerPopConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new InnerPopConfigManager(context);
        }
    }

    public static InnerPopConfigManager getInstance() {
        return instance;
    }

    public String getConfig() {
        return config;
    }

    public void refreshConfig() {
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(InnerPopConstants.configUrl).openConnection();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    config = out.toString("UTF-8");
                } catch (Exception e) {
                    config = null;
                }
            }
        });
    }
}
