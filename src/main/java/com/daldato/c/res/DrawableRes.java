/*
 * Holds named int constants for other code to reference; like the other constant classes here,
 * they are compile-time constants inlined into callers.
 */
package com.daldato.c.res;

public final class DrawableRes {

    public static final int ad = 2130837564;

    public static final int ad_icon_bg = 2130837570;

    public static final int ad_image_bg = 2130837571;

    public static final int interstitial_ad_callaction_rect_bg = 2130837926;

    public static final int interstitial_ad_callaction_rect_normal_bg = 2130837927;

    public static final int interstitial_ad_callaction_rect_pressed_bg = 2130837928;

    public static final int toast_bg = 2130838249;

    public static final int toolbox_dots = 2130838250;

    /**
     * The numbered entries rise by one in the text order of their names, so toolbox_dots_10 is
     * toolbox_dots_1 plus 1 and toolbox_dots_2 is toolbox_dots_1 plus 2; computing an entry from
     * an index by simple addition gives the wrong one.
     */
    public static final int toolbox_dots_1 = 2130838251;

    public static final int toolbox_dots_10 = 2130838252;

    public static final int toolbox_dots_2 = 2130838253;

    public static final int toolbox_dots_3 = 2130838254;

    public static final int toolbox_dots_4 = 2130838255;

    public static final int toolbox_dots_5 = 2130838256;

    public static final int toolbox_dots_6 = 2130838257;

    public static final int toolbox_dots_7 = 2130838258;

    public static final int toolbox_dots_8 = 2130838259;

    public static final int toolbox_dots_9 = 2130838260;

    public static final int close_dark = 2130837616;

    public static final int replay = 2130838033;

    public static final int ysbsdk_commercial_icon = 2130838285;

    public static final int vol_close = 2130838280;

    public static final int vol_open = 2130838281;
}
