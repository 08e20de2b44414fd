package com.daldato.common.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The parameters every request to the config servers carries: app, version, locale, system and
 * screen, as a URL query without the leading "?".
 */
public class CommonParams {

    public static String buildQuery(Context context) {
        String pkg = context.getPackageName();
        int versionCode = 0;
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            versionCode = info.versionCode;
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps 0 and ""
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Uri.Builder query = new Uri.Builder()
                .appendQueryParameter("pkg", pkg)
                .appendQueryParameter("v", String.valueOf(versionCode))
                .appendQueryParameter("vn", versionName)
                .appendQueryParameter("locale", Locale.getDefault().toString())
                .appendQueryParameter("sdk", String.valueOf(Build.VERSION.SDK_INT))
                .appendQueryParameter("h", String.valueOf(dm.heightPixels))
                .appendQueryParameter("w", String.valueOf(dm.widthPixels))
                .appendQueryParameter("dpi", String.valueOf(dm.densityDpi));
        return query.build().getEncodedQuery();
    }
}
