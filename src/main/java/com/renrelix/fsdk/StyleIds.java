package com.renrelix.fsdk;

import com.tools.clean.memorybooster.R;

/**
 * The caller-information SDK's card themes (res/values/fsdk.xml).
 */
public final class StyleIds {
    public static final int ThemeDefault = R.style.ThemeDefault;
    public static final int ThemeA = R.style.ThemeA;
}
