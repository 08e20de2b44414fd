/*
 * Holds named int constants for other code to reference. Because they are public static final ints
 * initialised with literals, they are compile-time constants inlined into callers, so changing a
 * value takes effect only after those callers are recompiled.
 */
package com.daldato.c.res;

public final class DimenRes {

    public static final int interstitial_action_height_normal = 2131231436;

    public static final int interstitial_close_size = 2131231453;

    public static final int interstitial_screen_land_btn_max_width = 2131231454;

    public static final int interstitial_screen_land_btn_padding = 2131231455;

    public static final int interstitial_screen_land_close_margin = 2131231456;

    public static final int interstitial_screen_land_content_height = 2131231457;

    public static final int interstitial_screen_land_content_padding = 2131231458;

    public static final int interstitial_screen_land_icon_margin = 2131231459;

    public static final int interstitial_screen_land_icon_size = 2131231460;

    /**
     * Portrait has only content height and icon margin and size; the button and padding constants
     * exist for landscape only, so code that picks by orientation cannot assume matching pairs.
     */
    public static final int interstitial_screen_port_content_height = 2131231461;

    public static final int interstitial_screen_port_icon_margin = 2131231462;

    public static final int interstitial_screen_port_icon_size = 2131231463;

    public static final int interstitial_text_size_btn = 2131231464;

    public static final int interstitial_text_size_desc = 2131231465;

    public static final int interstitial_text_size_title = 2131231466;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131231467;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131231468;

    public static final int item_touch_helper_swipe_escape_velocity = 2131231469;

    public static final int yahoo_search_buzz_icon_size = 2131231676;

    public static final int duapps_ad_loading_des_text_size = 2131231188;
}
