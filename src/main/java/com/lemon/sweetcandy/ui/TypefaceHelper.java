/*
 * Loads the Roboto Light and Thin fonts from assets on first request and caches each in a static
 * field, so later calls share one Typeface per font. Any font code other than FONT_THIN gets the
 * light face. It also offers a locale check.
 */
package com.lemon.sweetcandy.ui;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceHelper {

    public static final int FONT_LIGHT = 1;
    public static final int FONT_THIN = 2;

    private static Typeface fontLight;
    private static Typeface fontThin;

    public static Typeface getTypeface(Context context, int font) {
        Typeface typeface = null;

        if (FONT_THIN == font) {
            if (fontThin == null) {
                fontThin = Typeface.createFromAsset(
                        context.getAssets(),
                        "fonts/Roboto-Thin.ttf");
            }
            typeface = fontThin;
        } else if (FONT_LIGHT == font) {
            if (fontLight == null) {
                fontLight = Typeface.createFromAsset(
                        context.getAssets(),
                        "fonts/Roboto-Light.ttf");
            }
            typeface = fontLight;
        } else {
            if (fontLight == null) {
                fontLight = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Light.ttf");
            }
            typeface = fontLight;
        }
        return typeface;
    }

    public static boolean isEnglishLocale(Context context) {
        boolean isEn = false;
        try {
            // True when the locale string starts with "en", e.g. "en_US"; any exception while
            // reading it gives false.
            if (context.getResources().getConfiguration().locale.toString()
                    .startsWith("en")) {
                isEn = true;
            }
        } catch (Exception e) {
        }

        return isEn;
    }
}
