package com.fenvevo.emergency;

/**
 * Container for resource drawables (drawable fold in res).
 */
public final class DrawableIds {

    // ------ drawable -------

    public static final int ic_emergency_ticker = 0x7f02018b;

    /**
     * These hard-coded ids must equal the ids the build generates for the same drawables. A
     * mismatch loads the wrong image or fails at runtime with a missing resource.
     */
    public static final int back_selector_normal = 0x7f020061;

    public static final int back_selector_pressed = 0x7f020062;

    public static final int common_header_back_selector = 0x7f02008c;

    public static final int data_normal = 0x7f020092;

    public static final int data_press = 0x7f020093;

    public static final int dialog_background = 0x7f0200c7;

    public static final int dialog_cancel_button_bg = 0x7f0200c8;

    public static final int dialog_enter_button_bg = 0x7f0200c9;

    public static final int emergency_udpate = 0x7f020165;

    public static final int notic_bj = 0x7f0201ed;

    public static final int notification_optimize_btn_green = 0x7f0201f2;

    public static final int update_button_background = 0x7f0202fd;

    public static final int update_normal = 0x7f0202fe;

    public static final int update_pressed = 0x7f0202ff;

    public static final int upgrade = 0x7f020300;

    public static final int wifi_normal = 0x7f02030a;

    public static final int wifi_press = 0x7f02030b;

    public static final int apn_switch = 0x7f02005d;

    public static final int wifi_switch = 0x7f02030c;
}
