/*
 * Holds five named int constants, compile-time constants that callers inline, so a changed value
 * needs callers rebuilt.
 */
package com.daldato.c.res;

public final class LayoutRes {

    public static final int reward_cta_bottom_land = 2130968762;

    public static final int reward_cta_bottom_port = 2130968763;

    public static final int toast_layout = 2130968815;

    public static final int toolbox_loadingdialog = 2130968816;

    public static final int video_full_screen = 2130968819;

}
