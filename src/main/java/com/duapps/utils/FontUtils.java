package com.duapps.utils;

import android.graphics.Typeface;

public class FontUtils {

    public static final int FONT_LIGHT = 1;
    public static final int FONT_THIN = 2;

    /** The system's Roboto light (1) or thin (2) face; the default face otherwise. */
    public static Typeface getTypeface(int font) {
        if (font == FONT_LIGHT) {
            return Typeface.create("sans-serif-light", Typeface.NORMAL);
        } else if (font == FONT_THIN) {
            return Typeface.create("sans-serif-thin", Typeface.NORMAL);
        }
        return Typeface.DEFAULT;
    }
}
