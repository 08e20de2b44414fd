package com.renrelix.fsdk.callmonitor.support;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.renrelix.fsdk.init.AppContext;

/**
 * Sizes on the screen of the app context, and the two device ids of the request parameters.
 */
public final class DensityUtil {
    public static int dp2px(float dp) {
        return SystemUtils.dp2px(AppContext.getContext(), dp);
    }

    public static Point getScreenSize() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** Screens narrower than 480 px take the compact card. */
    public static boolean isSmallScreen() {
        return getScreenSize().x < 480;
    }

    public static String getPrimaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSecondaryId(Context context) {
        return android.os.Build.SERIAL;
    }
}
