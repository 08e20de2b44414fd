/*
 * Collects Android view ids from the generated R.id class under public constant names in
 * com.duapps.search, for use with findViewById and similar lookups. All but one constant share the
 * name of the id they read; title_left_button reads title_bar_left_menu. The order of the fields
 * only groups related names and has no effect, since every field is an independent constant.
 */
package com.duapps.search;

public final class ViewIds {
    /**
     * The ad card ids are separate values. A layout that declares only some of them, for instance
     * ad_label_result but not ad_label_fb_result, yields null from findViewById for the rest.
     */
    public static final int app_info = R.id.app_info;
    public static final int ad_card = R.id.ad_card;
    public static final int ad_big_image = R.id.ad_big_image;
    public static final int ad_big_image_container = R.id.ad_big_image_container;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_title = R.id.ad_title;
    public static final int ad_desc = R.id.ad_desc;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_label_result = R.id.ad_label_result;
    public static final int ad_label_fb_result = R.id.ad_label_fb_result;
    public static final int ad_layout = R.id.ad_layout;
    public static final int ad_view_pager = R.id.ad_view_pager;
    public static final int black_bg = R.id.black_bg;
    public static final int search_bar_view = R.id.search_bar_view;
    public static final int search_bar_bg = R.id.search_bar_bg;
    /**
     * Generic ids such as close, button and image, and further down icon, title, message, cancel
     * and container, can be declared in several layouts. findViewById returns the first matching
     * view in the subtree it searches, so a lookup has to start from the root of the intended
     * layout.
     */
    public static final int close = R.id.close;
    public static final int replay = R.id.replay;
    public static final int blur_bg = R.id.blur_bg;
    public static final int media_layout = R.id.media_layout;
    public static final int root_container = R.id.root_container;
    public static final int toast_message = R.id.toast_message;
    /**
     * toolbox_loading_des and toolbox_loading_dots here, and loading_text and loading_circle
     * further down, are two separate pairs of ids. A loading view answers only to the pair its
     * layout declares.
     */
    public static final int toolbox_loading_des = R.id.toolbox_loading_des;
    public static final int toolbox_loading_dots = R.id.toolbox_loading_dots;
    public static final int float_search_container = R.id.float_search_container;
    public static final int is_open = R.id.is_open;
    public static final int button = R.id.button;
    public static final int image = R.id.image;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int hotword_item_url_id = R.id.hotword_item_url_id;
    /**
     * The constant name differs from its resource: it reads title_bar_left_menu, so searching
     * layout XML for title_left_button finds nothing.
     */
    public static final int title_left_button = R.id.title_bar_left_menu;
    public static final int search_logo = R.id.search_logo;

    public static final int view_board = R.id.view_board;
    public static final int pb = R.id.pb;
    public static final int no_net_message = R.id.no_net_message;

    /**
     * search_engine_name_id and search_engine_name further down are distinct ids, and each finds
     * only the view declared with that exact id.
     */
    public static final int search_engine_name_id = R.id.search_engine_name_id;
    public static final int up = R.id.up;


    public static final int search_bar = R.id.search_bar;
    public static final int search_engines_icon = R.id.search_engines_icon;
    public static final int search_edit_text = R.id.search_edit_text;
    public static final int clear_area = R.id.clear_area;
    public static final int clear_logo = R.id.clear_logo;
    public static final int search_logo_divider = R.id.search_logo_divider;
    public static final int search_area = R.id.search_area;
    public static final int search_setting = R.id.search_setting;
    public static final int container = R.id.container;

    public static final int du_search_bar = R.id.du_search_bar;
    public static final int search_history_item_text = R.id.search_history_item_text;
    public static final int icon = R.id.icon;
    public static final int title = R.id.title;
    public static final int message = R.id.message;
    public static final int cancel = R.id.cancel;

    /**
     * The two list views have distinct ids, so each list must be looked up with its own constant.
     */
    public static final int search_records_listview = R.id.search_records_listview;
    public static final int search_mysearch_listview = R.id.search_mysearch_listview;
    public static final int loading_text=R.id.loading_text;
    public static final int loading_circle=R.id.loading_circle;
    public static final int search_buzz_item_layout = R.id.search_buzz_item_layout;
    public static final int search_buzz_card = R.id.search_buzz_card;
    public static final int search_buzz_refresh = R.id.search_buzz_refresh;
    public static final int trending_layout = R.id.trending_layout;
    /**
     * search_buzz_head and search_buzz_header are different ids. StringIds also has a
     * search_buzz_head constant, but that one holds a string resource id and cannot be used in its
     * place.
     */
    public static final int search_buzz_head = R.id.search_buzz_head;
    public static final int search_buzz_header = R.id.search_buzz_header;
    public static final int search_result_card_logo = R.id.search_result_card_logo;
    public static final int search_result_card = R.id.search_result_card;
    public static final int search_box_content = R.id.search_box_content;
    public static final int search_choice_engine = R.id.search_choice_engine;
    public static final int search_engines = R.id.search_engines;

    public static final int search_engines_popup_ll = R.id.search_engines_popup_ll;
    public static final int search_engine_icon = R.id.search_engine_icon;
    public static final int search_engine_name = R.id.search_engine_name;

    /**
     * The mobile and wlan indicators each have an image id and a text id, which makes four
     * separate lookups.
     */
    public static final int search_mobile_image=R.id.search_mobile_image;

    public static final int search_mobile_text=R.id.search_mobile_text;


    public static final int search_wlan_image=R.id.search_wlan_image;

    public static final int search_wlan_text=R.id.search_wlan_text;

    public static final int cancel_area=R.id.cancel_area;

    public static final int content_layout=R.id.content_layout;

    /**
     * These are app-defined ids from R.id, not the android.R.id button ids that AlertDialog uses,
     * so they match only views declared with these ids in the app's own layouts.
     */
    public static final int btn_positive=R.id.btn_positive;
    public static final int btn_negative=R.id.btn_negative;
    public static final int search_webview=R.id.search_webview;
    public static final int search_reload = R.id.search_reload;
    public static final int search_network_check=R.id.search_network_check;
    public static final int ad_corner_image=R.id.ad_corner_image;
    public static final int desc=R.id.desc;
    public static final int search_settting_bar_container = R.id.search_settting_bar_container;
}
