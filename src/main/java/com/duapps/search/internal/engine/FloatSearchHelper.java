/*
 * Gathers the preference checks that decide whether the floating search icon may show. It also
 * lets callers change the stored setting, which then triggers a fresh state check.
 */
package com.duapps.search.internal.engine;

import android.content.Context;

import com.duapps.search.internal.utils.SearchPrefs;

public class FloatSearchHelper {
    public static void applyState(Context context, Boolean enabled) {
        // When isSearchOn is false nothing is stored, so the setting and the Ufcs flag stay as
        // they were.
        if (FloatWindowController.getInstance(context).isSearchOn()) {
            SearchPrefs.getInstance(context).setFloatWindowEnabled(context, enabled);
            SearchPrefs.setUfcsEnabled(context);
            FloatWindowController.getInstance(context).scheduleStateCheck();
        }
    }

    public static boolean shouldShowFloat(Context context) {
        // Once the Ufcs flag is set, as applyState does, the stored setting alone decides. Before
        // that, the icon also stays hidden while isInProTime is true.
        if (SearchPrefs.isUfcsEnabled(context)) {
            return SearchPrefs.isFloatWindowEnabled(context);
        }
        return SearchPrefs.isFloatWindowEnabled(context) && !SearchPrefs.isInProTime(context);
    }

    /** The float-search setting as stored. */
    public static boolean isEnabled(Context context) {
        return SearchPrefs.isFloatWindowEnabled(context);
    }

    public static boolean isAvailable(Context context) {
        return SearchPrefs.isFss(context) && FloatWindowController.getInstance(context).isSearchOn();
    }
}
