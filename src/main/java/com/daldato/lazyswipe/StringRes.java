/*
 * Gives fixed int values names for what the field names present as user-facing text: search
 * messages, setting labels, toggle item names, trigger-mode choices and ad card captions. Each
 * field is a public static final int literal, so it is inlined into every class that reads it when
 * that class is compiled. A changed value therefore takes effect only in recompiled callers. No
 * state is kept and nothing needs calling in order.
 */
package com.daldato.lazyswipe;

/**
 * Final, with no methods; a value is read as StringRes.name.
 */
final public class StringRes {
    /**
     * The order is not numeric: float_search_window is 2131165362, open_search 2131165450, and the
     * search group that follows starts at 2131165474.
     */
    public static final int float_search_window = 2131165362;

    public static final int open_search = 2131165450;

    /**
     * search_bar_enable (2131165474) and duswipe_search_bar_enable (2131165346) are separate
     * fields with different values.
     */
    public static final int search_bar_enable = 2131165474;

    public static final int search_bar_hint = 2131165475;

    public static final int search_bar_hint_ad = 2131165476;

    public static final int search_buzz_head = 2131165477;

    public static final int search_check_btn = 2131165478;

    public static final int search_enable_network_message = 2131165484;

    public static final int search_loading_failed = 2131165485;

    public static final int search_loading_failed_btn = 2131165486;

    public static final int search_loading_message = 2131165487;

    public static final int search_network_empty = 2131165488;

    public static final int search_network_mobile = 2131165489;

    public static final int search_network_wifi = 2131165490;

    public static final int search_no_sim_message = 2131165491;

    public static final int search_nonetwork_message = 2131165492;

    /**
     * The search_delete group holds 2131165479 to 2131165483. Those values fall between
     * search_buzz_head (2131165477) and search_enable_network_message (2131165484), although the
     * group is declared after search_nonetwork_message (2131165492).
     */
    public static final int search_delete_all_records = 2131165479;

    public static final int search_delete_all_records_dialog = 2131165480;

    public static final int search_delete_cancel = 2131165481;

    public static final int search_delete_confirm = 2131165482;

    public static final int search_delete_single_record = 2131165483;

    public static final int setting_guide_tips_text = 2131165496;

    public static final int long_press_guide_tips_text = 2131165422;

    public static final int setting_tip = 2131165500;

    public static final int contain_sponsored_content = 2131165262;

    /**
     * The three setting_menu fields are declared in descending order: trigger_area 2131165499,
     * show_occasion 2131165498, inactive 2131165497.
     */
    public static final int setting_menu_trigger_area = 2131165499;

    public static final int setting_menu_show_occasion = 2131165498;

    public static final int setting_menu_inactive = 2131165497;

    /**
     * Declared as recent, favorite, tool, the slide_indicate fields hold 2131165521, 2131165520
     * and 2131165522. Their numbers follow the alphabetical order of the names, not the
     * declaration order.
     */
    public static final int slide_indicate_recent_string = 2131165521;

    public static final int slide_indicate_favorite_string = 2131165520;

    public static final int slide_indicate_tool_string = 2131165522;

    public static final int setting_enable_swipe = 2131165494;

    public static final int setting_enable_swipe_contain_sponsored = 2131165495;

    public static final int mode_on = 2131165431;

    public static final int mode_status_on = 2131165434;

    public static final int mode_status_off = 2131165433;

    public static final int du_swipe_settting_title = 2131165330;

    public static final int show_occassion_home_only = 2131165515;

    public static final int show_occassion_home_with_all_apps = 2131165516;

    public static final int show_occassion_home_without_full_screen = 2131165517;

    public static final int slient_app_dialog_title = 2131165523;

    public static final int slient_app_none_second_title = 2131165524;

    public static final int item_wlan = 2131165396;

    public static final int item_data = 2131165389;

    public static final int item_bluetooth = 2131165387;

    public static final int item_gps = 2131165390;

    public static final int item_swipe_setting = 2131165395;

    public static final int item_rotation = 2131165391;

    public static final int item_airplane = 2131165386;

    public static final int bottom_left_text = 2131165249;

    public static final int bottom_right_text = 2131165250;

    public static final int common_google_play_services_unknown_issue = 2131165214;

    public static final int duappd_ad_item_action_btn = 2131165331;

    public static final int duapps_ad_empty_title = 2131165332;

    public static final int duapps_ad_loading_switch_google_play_des = 2131165333;

    public static final int duapps_ad_no_apps_refresh_button_text = 2131165334;

    public static final int duapps_ad_no_browser_play = 2131165335;

    public static final int duswipe_ad_card_header_text = 2131165336;

    public static final int duswipe_ad_loading = 2131165337;

    public static final int duswipe_float_helper_click_in_swipe_toast_text = 2131165338;

    public static final int duswipe_float_point_guide_button_text = 2131165339;

    public static final int duswipe_float_point_guide_context = 2131165340;

    /**
     * duswipe_game_declare_text and duswipe_game_declare_title are 2131165568 and 2131165569.
     * These are higher than the other duswipe fields around them, which run from 2131165336 to
     * 2131165352.
     */
    public static final int duswipe_game_declare_text = 2131165568;

    public static final int duswipe_game_declare_title = 2131165569;

    public static final int duswipe_item_camera = 2131165341;

    public static final int duswipe_item_flashlight = 2131165342;

    public static final int duswipe_item_slot_machine = 2131165343;

    public static final int duswipe_item_slot_machine_toast_no_network = 2131165344;

    public static final int duswipe_msgbox_goseeit = 2131165345;

    public static final int duswipe_search_bar_enable = 2131165346;

    public static final int duswipe_setting_menu_trigger_mode = 2131165347;

    public static final int duswipe_toast_flashLigt_used_by_other = 2131165348;

    public static final int duswipe_tool_item_search = 2131165349;

    public static final int duswipe_trigger_mode_float_helper_and_trigger_from_corner = 2131165350;

    public static final int duswipe_trigger_mode_float_helper_only = 2131165351;

    public static final int duswipe_trigger_mode_trigger_from_corner_only = 2131165352;

    public static final int edit_app_cancel = 2131165353;

    public static final int edit_app_ok = 2131165354;

    public static final int edit_app_title = 2131165355;

    public static final int item_brightness = 2131165388;

    /**
     * item_sound, item_sound_slient and item_sound_vibrate are one apart (2131165392 to
     * 2131165394), next to item_brightness (2131165388) declared just above.
     */
    public static final int item_sound = 2131165392;

    public static final int item_sound_slient = 2131165393;

    public static final int item_sound_vibrate = 2131165394;

    /**
     * The brightness fields follow name order as text, not numeric percent: percent_10 is
     * 2131165425, percent_100 is 2131165426 and percent_20 is 2131165427. The 100 entry therefore
     * sits between 10 and 20.
     */
    public static final int mode_brightness_percent_10 = 2131165425;

    public static final int mode_brightness_percent_100 = 2131165426;

    public static final int mode_brightness_percent_20 = 2131165427;

    public static final int mode_brightness_percent_30 = 2131165428;

    public static final int mode_brightness_percent_40 = 2131165429;

    public static final int mode_brightness_percent_50 = 2131165430;

    public static final int mode_setting_value_auto = 2131165432;

    public static final int search_settings = 2131165493;

    public static final int slient_app_second_title = 2131165525;

    public static final int smart_settings_open_switch = 2131165527;

    /**
     * swipe_edit_app_dialog_limit, 2131165532, is the last field declared, and it is not the
     * largest value here.
     */
    public static final int swipe_edit_app_dialog_limit = 2131165532;
}
