/*
 * Gives fixed int values names for what the field names present as screen layouts: ad cards,
 * search dialogs and fragments, setting menu rows, guides and toasts. Each field is a public
 * static final int literal, so readers get the number inlined when they compile, and a changed
 * value reaches them only after they are recompiled. No state or call order is involved.
 */
package com.daldato.lazyswipe;

/**
 * Final and method-free; values are read as LayoutRes.name, for example LayoutRes.toast_layout
 * giving 2130968815.
 */
final public class LayoutRes {
    /**
     * du_swipe_ad_container_layout is 2130968675, but the four du_search fields at the end of the
     * class hold the smaller 2130968671 to 2130968674. File order does not follow numeric order.
     */
    public static final int du_swipe_ad_container_layout = 2130968675;

    public static final int du_swipe_column_ad_card = 2130968676;

    public static final int duswipe_trigger_mode_dialog_for_sdk = 2130968695;

    public static final int edit_app_dialog = 2130968697;

    public static final int fan_menu_item_layout = 2130968700;

    public static final int float_search_window_setting_view = 2130968701;

    public static final int full_screen_swipe_layout = 2130968705;

    public static final int guide_view_layout = 2130968708;

    public static final int long_press_left_guide_layout = 2130968727;

    public static final int long_press_right_guide_layout = 2130968728;

    /**
     * reward_cta_bottom_land and reward_cta_bottom_port are one apart (2130968762, 2130968763),
     * and the search layouts after them continue one apart up to 2130968778.
     */
    public static final int reward_cta_bottom_land = 2130968762;

    public static final int reward_cta_bottom_port = 2130968763;

    public static final int search_bar_layout = 2130968764;

    public static final int search_buzz_item = 2130968765;

    public static final int search_card_battery = 2130968766;

    public static final int search_dialog_layout = 2130968767;

    public static final int search_enable_network_dialog_layout = 2130968768;

    public static final int search_engine_item_layout = 2130968769;

    public static final int search_engines_popup_layout = 2130968770;

    public static final int search_history_item_layout = 2130968771;

    public static final int search_history_popup_layout = 2130968772;

    public static final int search_hotwords_card = 2130968773;

    public static final int search_loading_dialog_layout = 2130968774;

    public static final int search_loading_failed_layout = 2130968775;

    public static final int search_mysearch_item_layout = 2130968776;

    public static final int search_no_net_fragment_layout = 2130968777;

    public static final int search_webview_fragment_layout = 2130968778;

    /**
     * The four setting_menu layouts run one apart from 2130968782 to 2130968785, then the list
     * jumps to 2130968790 for slide_instruct_view_layout.
     */
    public static final int setting_menu_ctrl_item_layout = 2130968782;

    public static final int setting_menu_indicator_item_layout = 2130968783;

    public static final int setting_menu_item_layout = 2130968784;

    public static final int setting_menu_switch_item_layout = 2130968785;

    public static final int slide_instruct_view_layout = 2130968790;

    public static final int slide_menu_view_layout = 2130968791;

    /**
     * swipe_ad_card is 2130968796 here and 2131624709 in IdRes. Code holding one of these cannot
     * be matched against the other.
     */
    public static final int swipe_ad_card = 2130968796;

    public static final int swipe_am_content_ad_card = 2130968797;

    public static final int swipe_am_install_ad_card = 2130968798;

    public static final int swipe_banner_ad_card = 2130968799;

    public static final int swipe_big_ad_card = 2130968800;

    public static final int swipe_edit_app_item_layout = 2130968801;

    public static final int swipe_game_declare_layout = 2130968802;

    public static final int swipe_mpb_ad_card = 2130968803;

    public static final int swipe_new_big_card = 2130968804;

    public static final int swipe_progress_dialog = 2130968805;

    public static final int swipe_setting_layout = 2130968806;

    public static final int swipe_show_occassion_dialog = 2130968807;

    public static final int swipe_slient_app_dialog = 2130968808;

    public static final int swipe_slient_app_item_layout = 2130968809;

    public static final int swipe_small_ad_card = 2130968810;

    public static final int swipe_small_card = 2130968811;

    public static final int swipe_toast_layout = 2130968812;

    public static final int swipe_trigger_mode_dialog = 2130968813;

    /**
     * swpie_trigger_area_layout is 2130968814 and falls between swipe_trigger_mode_dialog
     * (2130968813) and toast_layout (2130968815). The field is named with this exact spelling.
     */
    public static final int swpie_trigger_area_layout = 2130968814;

    public static final int toast_layout = 2130968815;

    public static final int toolbox_loadingdialog = 2130968816;

    public static final int v2_toolbox_swipe_float_ad_card = 2130968818;

    public static final int video_full_screen = 2130968819;

    public static final int webview_layout = 2130968826;

    /**
     * The du_search fields from 2130968671 to 2130968674 are declared last although they are the
     * lowest values in this class.
     */
    public static final int du_search_ad_card_layout = 2130968671;

    public static final int du_search_ad_fragment_layout = 2130968672;

    public static final int du_search_bar_fragment_layout = 2130968673;

    public static final int du_search_fragment_activity = 2130968674;
}
