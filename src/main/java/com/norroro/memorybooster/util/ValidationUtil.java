/*
 * Helpers for checking empty values and whether an activity is no longer usable.
 */
package com.norroro.memorybooster.util;

import android.app.Activity;
import android.os.Build;


import java.util.List;

public class ValidationUtil {
    /**
     * Null, "" and empty Lists count as empty; any other type, even an empty Map or array, does
     * not.
     */
    public static boolean isEmpty2(Object value) {
        if (value != null) {
            if (value instanceof String) {
                return "".equals((String) value);
            } else if (value instanceof List) {
                return ((List) value).isEmpty();
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isActivityGone(Activity activity) {
        try {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= 17) {
                return activity.isDestroyed() || activity.isFinishing();
            }
        } catch (NoSuchMethodError e) {
            // The error is rethrown only when AppLog.isEnabled(); otherwise the code falls back to
            // isFinishing.
            if (AppLog.isEnabled()) {
                throw new NoSuchMethodError(e.toString());
            }
        }
        return activity.isFinishing();
    }

}
