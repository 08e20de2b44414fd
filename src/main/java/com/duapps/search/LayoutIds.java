/*
 * Groups Android layout resource ids under public constant names in com.duapps.search, and each
 * constant copies one field of the generated R.layout class. Most names match the R field they
 * read, but several do not. search_dialog_layout, for instance, reads duapps_ad_dialog_layout, and
 * video_full_screen reads fullscreen_video_layout. To find the layout file actually inflated,
 * follow the right-hand side, not the constant name.
 */
package com.duapps.search;

/**
 * A final class with only static int fields. Renaming a layout resource means updating the
 * matching right-hand side here, or the class no longer compiles.
 */
public final class LayoutIds {
    public static final int du_search_ad_card_layout = R.layout.du_search_ad_card_layout;
    public static final int du_search_ad_fragment_layout = R.layout.du_search_ad_fragment_layout;
    public static final int du_search_bar_fragment_layout = R.layout.du_search_bar_fragment_layout;
    public static final int search_card_battery = R.layout.search_card_battery;

    public static final int search_webview_fragment_layout = R.layout.search_webview_fragment_layout;
    public static final int search_no_net_fragment_layout = R.layout.search_no_net_fragment_layout;
    public static final int du_search_fragment_activity = R.layout.du_search_fragment_activity;

    public static final int float_search_window_setting_view = R.layout.float_search_window_setting_view;
    
    public static final int search_bar_layout = R.layout.search_bar_layout;
    public static final int search_buzz_item = R.layout.search_buzz_item;

    public static final int search_engines_popup_layout = R.layout.search_engines_popup_layout;
    public static final int search_engine_item_layout = R.layout.search_engine_item_layout;
    public static final int search_history_item_layout = R.layout.search_history_item_layout;
    public static final int search_history_popup_layout = R.layout.search_history_popup_layout;
    
    public static final int search_mysearch_item_layout = R.layout.search_mysearch_item_layout;

    /**
     * Both dialog layouts come from files prefixed duapps_ad_, not search_, so changing how either
     * search dialog looks means editing those files.
     */
    public static final int search_dialog_layout = R.layout.duapps_ad_dialog_layout;
    public static final int search_loading_dialog_layout = R.layout.duapps_ad_loading_dialog_layout;
    public static final int toolbox_loadingdialog = R.layout.toolbox_loadingdialog;
    /**
     * toast_layout reads toolbox_toast_layout; no layout file named toast_layout is involved.
     */
    public static final int toast_layout = R.layout.toolbox_toast_layout;
    public static final int search_enable_network_dialog_layout= R.layout.search_enable_network_dialog_layout;
    public static final int search_loading_failed_layout = R.layout.search_loading_failed_layout;
    public static final int search_hotwords_card = R.layout.search_hotwords_card;

        public static final int reward_cta_bottom_land = R.layout.reward_cta_bottom_land;
        public static final int reward_cta_bottom_port = R.layout.reward_cta_bottom_port;

    /**
     * video_full_screen reads fullscreen_video_layout, so the two names differ in word order as
     * well as prefix.
     */
    public static final int video_full_screen = R.layout.fullscreen_video_layout;
}
