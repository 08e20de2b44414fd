package com.dl.shell.reflux.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.dl.shell.reflux.silentdownload.RefluxApkPathResolver;
import com.dl.shell.reflux.stat.RefluxEntryReporter;

import java.io.File;

/**
 * Once every listed APK is downloaded: watches installs, and when a downloaded app is installed,
 * reports it and deletes its APK folder.
 */
public class ReceiverRegistrar extends BroadcastReceiver {
    private static final ReceiverRegistrar INSTANCE = new ReceiverRegistrar();
    private Context registeredWith;

    public static ReceiverRegistrar getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        Context app = context.getApplicationContext();
        if (registeredWith == app) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        app.registerReceiver(this, filter);
        registeredWith = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String pkg = data == null ? null : data.getSchemeSpecificPart();
        if (pkg == null || RefluxApkPathResolver.getCacheDir() == null) {
            return;
        }
        File folder = new File(RefluxApkPathResolver.getPackageDir(pkg));
        if (folder.isDirectory()) {
            RefluxEntryReporter.reportEntry(context, pkg, "Install_entry");
            RefluxApkPathResolver.deleteFile(folder);
        }
    }
}
