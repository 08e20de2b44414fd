/*
 * Gives fixed int values names that other code can use instead of bare numbers; the names point at
 * ad cards, search controls, setting menu rows, guide views and dialog parts. Each field is a
 * public static final int set from a literal, so it is a compile-time constant. Java copies the
 * number into each class that reads it, so changing a value here reaches those callers only once
 * they are recompiled as well. Nothing is computed at run time, no state changes and no call order
 * is needed.
 */
package com.daldato.lazyswipe;

/**
 * Being final, the class cannot be subclassed. With no methods, a value is read as IdRes.name, for
 * example IdRes.ad_title, which gives 2131624111.
 */
final public class IdRes {
    /**
     * Fields are not kept in numeric order: container is 2131624103, yet search_bar near the end
     * is 2131624076. Look a value up by name, not by where it sits in the list.
     */
    public static final int container = 2131624103;

    /**
     * ad_container is 2131624106, four below ad_icon, while ad_icon, ad_title and ad_desc below it
     * run one apart (2131624110, 2131624111, 2131624112).
     */
    public static final int ad_container = 2131624106;

    public static final int ad_icon = 2131624110;

    public static final int ad_title = 2131624111;

    public static final int ad_desc = 2131624112;

    public static final int google_ad = 2131624167;

    /**
     * image, icon and title are 2131624049, 2131624052 and 2131624053. They are separate fields
     * from ad_icon and ad_title, so ad-related code that reads one set gets different numbers from
     * the other.
     */
    public static final int image = 2131624049;

    public static final int icon = 2131624052;

    public static final int title = 2131624053;

    public static final int button = 2131624036;

    /**
     * desc is 2131624619, a different value from ad_desc (2131624112). The two names are not
     * interchangeable.
     */
    public static final int desc = 2131624619;

    public static final int up = 2131623974;

    public static final int webview = 2131624762;

    public static final int cancel = 2131624135;

    public static final int message = 2131624132;

    /**
     * app_info, hotword_item_url_id and dgv_wobble_tag hold 2131623940, 2131623945 and 2131623942.
     * These are smaller than the ad and search fields around them, and all three carry the same
     * modifiers as the rest.
     */
    public static final int app_info = 2131623940;

    public static final int hotword_item_url_id = 2131623945;

    public static final int dgv_wobble_tag = 2131623942;

    /**
     * del_icon and app_name are 2131624456 and 2131624457. image_icon, listed much further down,
     * is 2131624455, so values next to each other in number can be far apart in the file.
     */
    public static final int del_icon = 2131624456;

    public static final int app_name = 2131624457;

    public static final int title_left_button = 2131624459;

    public static final int float_search_container = 2131624460;

    public static final int is_open = 2131624461;

    public static final int swipe_content = 2131624486;

    public static final int slide_menu_view = 2131624487;

    public static final int swipe_search_bar = 2131624488;

    public static final int search_logo = 2131624489;

    public static final int search_hint_text = 2131624490;

    public static final int ad_column_view = 2131624491;

    public static final int float_point_guide_view = 2131624492;

    public static final int float_point_guide_context = 2131624493;

    public static final int float_point_guide_button = 2131624494;

    public static final int guide_light = 2131624498;

    public static final int guide_circle = 2131624499;

    public static final int guide_hand = 2131624500;

    /**
     * trigger_mode_radio_group is 2131624442, and the two radios after it are 2131624444 and
     * 2131624445. The value between them, 2131624443, belongs to trigger_from_bottom_only_radio,
     * which is the last field of the class.
     */
    public static final int trigger_mode_radio_group = 2131624442;

    public static final int float_helper_only_radio = 2131624444;

    public static final int float_helper_and_trigger_from_bottom_radio = 2131624445;

    public static final int edit_app_dialog_title = 2131624446;

    public static final int edit_app_gridview = 2131624447;

    public static final int edit_app_dialog_cancle = 2131624448;

    public static final int edit_app_dialog_ok = 2131624449;

    /**
     * The five setting_menu_item fields, from title to arrow, run one apart from 2131624656 to
     * 2131624660.
     */
    public static final int setting_menu_item_title = 2131624656;

    public static final int setting_menu_switch_icon = 2131624657;

    public static final int setting_menu_item_second_title = 2131624658;

    public static final int setting_menu_item_new = 2131624659;

    public static final int setting_menu_item_arrow = 2131624660;

    public static final int instruct_close_layout = 2131624681;

    public static final int instruct_close_icon = 2131624682;

    public static final int instruct_remove_icon = 2131624683;

    public static final int slide_instruct_view = 2131624684;

    public static final int recent_curve_grid_view = 2131624685;

    public static final int favorite_curve_grid_view = 2131624686;

    public static final int tools_curve_grid_view = 2131624687;

    public static final int float_ad_layout = 2131624715;

    public static final int add_label = 2131624716;

    public static final int add_fb_label = 2131624717;

    /**
     * setting_guide_close is 2131624497 and is listed here among values in the 2131624715 to
     * 2131624721 range. Its number sits next to the guide fields above it (2131624498 to
     * 2131624500).
     */
    public static final int setting_guide_close = 2131624497;

    public static final int show_occassion_radio_group = 2131624721;

    public static final int home_only_radio = 2131624722;

    public static final int home_only_radio_divider = 2131624723;

    public static final int home_without_full_screen_radio = 2131624724;

    public static final int home_with_all_apps_radio = 2131624725;

    /**
     * The slient_app fields run one apart from 2131624726 to 2131624734. Refer to them by these
     * exact names, since the Java identifiers are spelled this way.
     */
    public static final int slient_app_dialog_title = 2131624726;

    public static final int slient_app_gridview = 2131624727;

    public static final int slient_app_dialog_cancel_container = 2131624728;

    public static final int slient_app_dialog_cancel = 2131624729;

    public static final int slient_app_dialog_ok_container = 2131624730;

    public static final int slient_app_dialog_ok = 2131624731;

    public static final int slient_app_image_icon = 2131624732;

    public static final int slient_app_edit_icon = 2131624733;

    public static final int slient_app_app_name = 2131624734;

    public static final int trigger_area_view = 2131624736;

    public static final int area_seekbar = 2131624737;

    public static final int bottom_left_checkbox = 2131624738;

    public static final int bottom_right_checkbox = 2131624739;

    public static final int trigger_area_ok = 2131624740;

    public static final int root_container = 2131624746;

    public static final int close = 2131624750;

    public static final int ad_media = 2131624708;

    public static final int btn_dl = 2131624707;

    public static final int big_image = 2131624706;

    public static final int result_view = 2131624705;

    public static final int ad_layout = 2131624226;

    /**
     * du_swipe_ad_card_binder and du_swipe_ad_card_dragger are 2131624324 and 2131624325, and
     * op_column_ad_card is 2131624327. The 2131624326 between them is op_column_ad_card_view,
     * which is declared lower down.
     */
    public static final int du_swipe_ad_card_binder = 2131624324;

    public static final int du_swipe_ad_card_dragger = 2131624325;

    public static final int op_column_ad_card = 2131624327;

    public static final int search_bar_view = 2131624315;

    public static final int search_bar_bg = 2131624316;

    public static final int du_search_bar = 2131624317;

    public static final int ad_card_layout = 2131624318;

    public static final int ad_card_list_header = 2131624319;

    public static final int ad_card_container = 2131624320;

    public static final int ad_card_loading = 2131624321;

    public static final int ad_card_loading_icon = 2131624322;

    public static final int ad_card_loading_text = 2131624323;

    /**
     * swipe_ad_card here is 2131624709. LayoutRes declares a field with the same name holding
     * 2130968796, so the class name has to be given to pick the right number.
     */
    public static final int swipe_ad_card = 2131624709;

    public static final int ad_call_to_action = 2131624311;

    public static final int ad_big_image = 2131624308;

    public static final int ad_big_image_container = 2131624307;

    public static final int ad_label_result = 2131624309;

    public static final int ad_label_fb_result = 2131624310;

    public static final int black_bg = 2131624314;

    public static final int setting_content = 2131624718;

    public static final int setting_menu_list = 2131624720;

    public static final int trending_layout = 2131624635;

    public static final int view_board = 2131624650;

    public static final int btn_negative = 2131624638;

    public static final int btn_positive = 2131624639;

    public static final int cancel_area = 2131624640;

    public static final int search_wlan_image = 2131624641;

    public static final int search_mobile_image = 2131624643;

    public static final int toolbox_loading_des = 2131624742;

    public static final int ad_label = 2131624744;

    public static final int ad_corner_image = 2131624749;

    public static final int swipe_toast_message = 2131624735;

    /**
     * loading_circle and loading_text (2131624249, 2131624250) follow loading_layout's 2131624248,
     * even though loading_layout is declared after them.
     */
    public static final int loading_circle = 2131624249;

    public static final int loading_text = 2131624250;

    public static final int loading_layout = 2131624248;

    public static final int no_net_message = 2131624651;

    public static final int search_wlan_text = 2131624642;

    public static final int search_mobile_text = 2131624644;

    public static final int content_layout = 2131624618;

    /**
     * The search_engines through search_settting_bar_container block mixes one-apart runs such as
     * 2131624620 to 2131624630 with values that jump back, for example search_engine_icon
     * 2131624645, which comes after search_engines_popup_ll 2131624647.
     */
    public static final int search_engines = 2131624620;

    public static final int search_engines_icon = 2131624621;

    public static final int search_choice_engine = 2131624622;

    public static final int search_edit_text = 2131624623;

    public static final int clear_area = 2131624624;

    public static final int clear_logo = 2131624625;

    public static final int search_logo_divider = 2131624626;

    public static final int search_area = 2131624627;

    public static final int search_setting = 2131624628;

    public static final int search_records_listview = 2131624629;

    public static final int search_mysearch_listview = 2131624630;

    public static final int search_result_card = 2131624632;

    /**
     * search_buzz_head is 2131624633 here, while StringRes.search_buzz_head is 2131165477. As with
     * swipe_ad_card, one name in two classes gives two unrelated numbers.
     */
    public static final int search_buzz_head = 2131624633;

    public static final int search_buzz_refresh = 2131624634;

    public static final int search_box_content = 2131624636;

    public static final int search_result_card_logo = 2131624637;

    public static final int search_engines_popup_ll = 2131624647;

    /**
     * search_engine_name (2131624646) and search_engine_name_id (2131623967) are two separate
     * fields with unrelated values. Picking the wrong one yields a different number without any
     * compile error.
     */
    public static final int search_engine_icon = 2131624645;

    public static final int search_engine_name = 2131624646;

    public static final int search_history_item_text = 2131624648;

    public static final int search_buzz_header = 2131624649;

    public static final int search_webview = 2131624654;

    public static final int search_reload = 2131624652;

    public static final int search_network_check = 2131624653;

    public static final int pb = 2131624655;

    public static final int middle_text = 2131624719;

    /**
     * From ad_card to the end, fields are in alphabetical order by name rather than by value:
     * ad_card is 2131624306 but ad_card_mpb_arrow right after it is 2131624714.
     */
    public static final int ad_card = 2131624306;

    public static final int ad_card_mpb_arrow = 2131624714;

    public static final int ad_card_mpb_container = 2131624713;

    public static final int ad_view_pager = 2131624313;

    public static final int blur_bg = 2131624747;

    public static final int edit_app_app_name = 2131624712;

    public static final int edit_app_edit_icon = 2131624711;

    public static final int edit_app_image_icon = 2131624710;

    public static final int favorite_image = 2131624679;

    public static final int image_icon = 2131624455;

    /**
     * item_touch_helper_previous_elevation is 2131623946, one above hotword_item_url_id's
     * 2131623945.
     */
    public static final int item_touch_helper_previous_elevation = 2131623946;

    public static final int iv_icon = 2131624745;

    public static final int long_press_guide_text_layout = 2131624551;

    public static final int media_layout = 2131624748;

    public static final int message_box_progressbar = 2131624761;

    public static final int op_column_ad_card_view = 2131624326;

    public static final int recent_image = 2131624678;

    public static final int replay = 2131624751;

    public static final int search_bar = 2131624076;

    public static final int search_buzz_card = 2131624312;

    public static final int search_buzz_item_layout = 2131624631;

    public static final int search_engine_name_id = 2131623967;

    public static final int search_settting_bar_container = 2131624458;

    public static final int slot_items = 2131623968;

    public static final int toast_message = 2131624741;

    public static final int toolbox_loading_dots = 2131624743;

    public static final int tools_image = 2131624680;

    /**
     * trigger_from_bottom_only_radio closes the class. Its value, 2131624443, fills the gap
     * between the trigger_mode_radio_group and float_helper_only_radio values declared earlier.
     */
    public static final int trigger_from_bottom_only_radio = 2131624443;
}
