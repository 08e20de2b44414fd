package com.renrelix.fsdk.theme;

import android.content.Context;

import com.renrelix.fsdk.AttrIds;

/**
 * Attributes whose values are taken from the current theme.
 */
public final class ThemeAttributes {

    /**
     * Get the resource ids of the scam and spam caller icons from the current theme.
     *
     * @param context Context
     */
    public static int[] getThemeAttributes(Context context) {
        // Order matters: index 0 comes back as the scam icon and index 1 as the spam icon.
        int[] attrs = {AttrIds.caller_main_icon_scam, AttrIds.caller_main_icon_spam};
        // 333: read as resource id
        int[] returnType = {333, 333};
        // Returns null when context is null.
        return ThemeHelper.resolveAttributes(context, attrs, returnType);
    }
}
