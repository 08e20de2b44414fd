package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.renrelix.fsdk.init.AppContext;

import java.util.Locale;

/**
 * Ids and names of the device and the host app, and the product's values for the lookup key.
 */
public final class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();
    /** The lookup protocol's key salt and seed: the key is HashUtil.hash(productId + salt + seed). */
    private static final String KEY_SALT = "whosthat";
    private static final String KEY_SEED = "sesdk";

    public static DeviceInfo getInstance() {
        return instance;
    }

    /** The product id: the SDK's pid. */
    public static String getProductId() {
        return String.valueOf(AppContext.getPid());
    }

    public static String getKeySalt() {
        return KEY_SALT;
    }

    public static String getKeySeed() {
        return KEY_SEED;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPackageName() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    /** The install source ("ls") of the host app, or "". */
    public static String getLs() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getChannel() {
        Context context = AppContext.getContext();
        String channel = context == null ? null : RegionUtil.getChannel(context);
        return channel == null ? "" : channel;
    }

    public static String getAndroidId() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    public static int getIdVersion() {
        return 1;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    public static long getInstallTime(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
