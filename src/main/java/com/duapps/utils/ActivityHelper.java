package com.duapps.utils;

import android.app.Activity;

public class ActivityHelper {

    /** A result page needs a live activity to attach to. */
    public static void checkActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
    }
}
