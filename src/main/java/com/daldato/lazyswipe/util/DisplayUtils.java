package com.daldato.lazyswipe.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversions for the swipe panel.
 */
public class DisplayUtils {
    /** Below this screen width (in dp) the column shows no big card. */
    private static final int BIG_CARD_MIN_WIDTH_DP = 320;

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The distance between two points, rounded down. */
    public static int distance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    public static boolean supportsBigCard(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density >= BIG_CARD_MIN_WIDTH_DP;
    }
}
