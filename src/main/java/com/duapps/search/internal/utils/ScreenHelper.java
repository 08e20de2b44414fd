package com.duapps.search.internal.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the floating icon and the circle that grows from it.
 */
public class ScreenHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The diameter of a circle that covers the whole screen from any point: its diagonal. */
    public static int getCircleSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) Math.hypot(metrics.widthPixels, metrics.heightPixels);
    }
}
