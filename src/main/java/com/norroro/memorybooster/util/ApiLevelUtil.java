package com.norroro.memorybooster.util;

import android.os.Build;

public class ApiLevelUtil {

    public static boolean isAtLeastJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
