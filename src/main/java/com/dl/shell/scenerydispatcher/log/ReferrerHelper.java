package com.dl.shell.scenerydispatcher.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.URLUtil;

import com.duapps.resultcard.ui.ResultPageUtils;
import com.duapps.search.internal.utils.CommonUtils;
import com.duapps.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Store referrers, store and browser pages, and the network state, for the shell's promotions
 * (the referrer and store page are ResultPageUtils').
 */
public class ReferrerHelper {
    private static final String DIALOG_ACTIVITY = "com.dl.shell.scenerydispatcher.ui.ShellDialogActivity";

    public static String getReferrer(Context context, String entry, String creative) {
        return ResultPageUtils.buildEncodedReferrer(context, entry, creative);
    }

    /** Opens the store page of pkg with the referrer of the entry. */
    public static void openPackage(Context context, String pkg, String entry, String creative) {
        ResultPageUtils.openGooglePlayInstall(context, pkg, entry, creative);
    }

    public static void openUrl(Context context, String url) {
        if (isValidUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtil.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /** The installed apps, this one included, that host the shell's scene dialog. */
    public static List<String> getHostPackages(Context context) {
        List<String> hosts = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
            for (ActivityInfo activity : info.activities == null ? new ActivityInfo[0] : info.activities) {
                if (DIALOG_ACTIVITY.equals(activity.name)) {
                    hosts.add(info.packageName);
                    break;
                }
            }
        }
        return hosts;
    }
}
