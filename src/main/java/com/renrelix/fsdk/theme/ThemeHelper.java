package com.renrelix.fsdk.theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.renrelix.fsdk.StyleIds;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

import java.util.LinkedHashMap;

/**
 * Theme switch helper
 */
public final class ThemeHelper {
    /**
     * Maps a session index to a theme style id; only keys 0 and 1 are filled, so any other session
     * index yields null.
     */
    private static LinkedHashMap themeStyles = new LinkedHashMap<>();

    static {
        themeStyles.put(0, StyleIds.ThemeDefault);
        themeStyles.put(1, StyleIds.ThemeA);
    }

    private static int getCurrentThemeStyle() {
        // The cast unboxes the map value, so a session index other than 0 or 1 throws
        // NullPointerException here.
        return (int) themeStyles.get(SdkConfig.getInstance().getSessionIndex());
    }

    public static void applyCurrentTheme(Context context) {

        if (context != null) {
            // Passing true lets this style's attributes overwrite those already set on the theme.
            context.getTheme().applyStyle(getCurrentThemeStyle(), true);
        }
    }

    /**
     * Resolve all defined resources (e.g. color, icons)
     * in the dynamic set of attributes by reading the definition of a style (theme).
     *
     * @param context    The Context the view is running in, through which it can
     *                   access the current theme, resources, etc.
     * @param attrIds    The desired attributes that your code needs access to.
     * @param returnType The desired return type of the corresponding attrIds:
     *                   333 for a resource id, 444 for a color.
     * @return The parameter value corresponding current app theme, and required by the
     * specified attrIds array.
     */

    public static int[] resolveAttributes(Context context, int[] attrIds, int[] returnType) {
        // Stays null when context is null, so callers must handle a null array.
        int[] values = null;
        try {
            if (context != null) {
                // Only the first two attributes are ever resolved, so attrIds and returnType need
                // at least two entries each.
                values = new int[2];
                TypedArray array = context.obtainStyledAttributes(getCurrentThemeStyle(), attrIds);

                for (int i = 0; i < 2; i++) {
                    // An unknown code leaves that slot at 0, the same value a missing attribute
                    // gives.
                    switch (returnType[i]) {
                        case 444:
                            values[i] = array.getColor(i, 0);
                            break;

                        case 333:
                            values[i] = array.getResourceId(i, 0);
                            break;
                        default:
                            break;
                    }
                }
                // Skipped if a call above throws; the exception is only printed and values is
                // returned partly filled.
                array.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public static void applyDefaultTheme(Context context) {

        if (context != null) {
            // Key 0 is filled in the static block, so this style is always present.
            context.getTheme().applyStyle((int) themeStyles.get(0), true);
        }
    }
}
