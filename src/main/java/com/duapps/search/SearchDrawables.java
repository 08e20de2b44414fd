/*
 * Drawable resource IDs for the search module, held as literal hex ints in ascending order. Each
 * is a compile-time constant copied into callers at build time, so values must match the packaged
 * resources or lookups return the wrong image or fail. Changing one means rebuilding every caller.
 * Variant suffixes such as _normal, _pressed, _big and _small each name a separate ID.
 */
package com.duapps.search;

/**
 * 搜索模块的drawable资源ID。
 */
public final class SearchDrawables {

	public static final int ad = 0x7f02003c;

	public static final int ad_icon_bg = 0x7f020042;

	public static final int ad_image_bg = 0x7f020043;
	public static final int ad_label_fb_result = 0x7f020045;
	/**
	 * The two ad_label entries are adjacent, as are ad_icon_bg and ad_image_bg, but
	 * ad_label_fb_result does not directly follow ad_image_bg.
	 */
	public static final int ad_label_result = 0x7f020046;

	public static final int card_content_bg = 0x7f020069;

	public static final int close_dark = 0x7f020070;

	public static final int float_search_switch_bg = 0x7f020167;

	/**
	 * 插屏行动号召按钮背景
	 */
	public static final int interstitial_ad_callaction_rect_bg = 0x7f0201a6;

	/**
	 * The normal and pressed call-to-action backgrounds take the two values right after the
	 * combined one above.
	 */
	public static final int interstitial_ad_callaction_rect_normal_bg = 0x7f0201a7;

	public static final int interstitial_ad_callaction_rect_pressed_bg = 0x7f0201a8;

	public static final int progress_bar_states = 0x7f02020c;

	public static final int replay = 0x7f020211;

	public static final int scrollbar_thumb_personal_center = 0x7f020222;

	public static final int search_ad_bg = 0x7f020223;

	public static final int search_ad_card_dl_btn = 0x7f020224;
	public static final int search_ad_fragment_drawable = 0x7f020225;

	public static final int search_bar_drawable = 0x7f020226;

	public static final int search_buzz_item = 0x7f020227;

	/**
	 * search_buzz_item through search_buzz_item7 have consecutive values despite the gaps in their
	 * numbering. search_buzz_item3 plus one is search_buzz_item6, so an index-based lookup cannot
	 * add the digit to a base ID.
	 */
	public static final int search_buzz_item2 = 0x7f020228;

	public static final int search_buzz_item3 = 0x7f020229;

	public static final int search_buzz_item6 = 0x7f02022a;

	public static final int search_buzz_item7 = 0x7f02022b;

	public static final int search_buzz_refresh = 0x7f02022c;
	public static final int search_buzz_result_logo = 0x7f02022d;

	public static final int search_buzz_result_logo_pressed = 0x7f02022e;

	public static final int search_choice_engine = 0x7f02022f;

	public static final int search_dialog_drawable = 0x7f020230;

	public static final int search_dialog_negative_btn = 0x7f020231;

	public static final int search_dialog_positive_btn = 0x7f020232;

	public static final int search_enable_cancel_normal = 0x7f020233;

	public static final int search_enable_cancel_pressed = 0x7f020234;

	public static final int search_enable_network_cancel_drawable = 0x7f020235;

	/**
	 * Each engine has a _big and a _small entry with adjacent values, big first. Code choosing by
	 * size must name the field rather than compute an offset.
	 */
	public static final int search_engines_bing_big = 0x7f020236;

	public static final int search_engines_bing_small = 0x7f020237;

	public static final int search_engines_default_big = 0x7f020238;

	public static final int search_engines_default_small = 0x7f020239;

	public static final int search_engines_google_big = 0x7f02023a;

	public static final int search_engines_google_small = 0x7f02023b;

	public static final int search_engines_popup_drawable = 0x7f02023c;

	public static final int search_engines_yahoo_big = 0x7f02023d;

	public static final int search_engines_yahoo_small = 0x7f02023e;

	public static final int search_history_icon = 0x7f02023f;

	public static final int search_history_item_drawable = 0x7f020240;
	/** 历史记录使用的向上的icon */
	public static final int search_history_up = 0x7f020241;

	public static final int search_item_all_corners_drawable = 0x7f020242;

	public static final int search_item_bottom_two_drawable = 0x7f020243;

	public static final int search_item_none_drawable = 0x7f020244;

	public static final int search_item_top_two_drawable = 0x7f020245;

	public static final int search_list_drawable = 0x7f020246;

	public static final int search_loading = 0x7f020247;

	public static final int search_loading_circle_bg_drawable = 0x7f020248;

	public static final int search_logo_clear_drawable = 0x7f020249;

	public static final int search_logo_clear_normal = 0x7f02024a;

	public static final int search_logo_clear_pressed = 0x7f02024b;

	public static final int search_logo_drawable = 0x7f02024c;

	public static final int search_logo_normal = 0x7f02024d;

	public static final int search_logo_pressed = 0x7f02024e;

	public static final int search_logo_swipe = 0x7f02024f;

	/**
	 * @value 网络状态按钮disable
	 */
	public static final int search_mobile_disable = 0x7f020250;

	/**
	 * @value 网络状态按钮enable
	 */
	public static final int search_mobile_enable = 0x7f020251;

	public static final int search_mysearch_icon = 0x7f020252;

	/**
	 * @value 检查网络按钮
	 */
	public static final int search_network_check_btn = 0x7f020253;

	/**
	 * @value 无网图片
	 */
	public static final int search_network_error = 0x7f020254;

	public static final int search_result_card_box = 0x7f020255;

	public static final int search_result_card_logo = 0x7f020256;

	public static final int search_setting_drawable = 0x7f020257;

	public static final int search_setting_normal = 0x7f020258;

	public static final int search_setting_press = 0x7f020259;

	public static final int search_swipe_normal = 0x7f02025a;

	public static final int search_swipe_pressed = 0x7f02025b;

	public static final int search_swipe_search_bar = 0x7f02025c;

	/**
	 * Like the mobile pair above, the WLAN pair is adjacent, with disable first.
	 */
	public static final int search_wlan_disable = 0x7f02025d;

	/**
	 * @value 网络状态按钮enable
	 */
	public static final int search_wlan_enable = 0x7f02025e;
	
	/**
	 * setting_close and setting_find are adjacent, but setting_open jumps ahead, so the setting_
	 * entries are not one contiguous run.
	 */
	public static final int setting_close = 0x7f020264;
	
	public static final int setting_find = 0x7f020265;
	public static final int setting_open = 0x7f020271;
	public static final int setting_page_back = 0x7f020272;
	public static final int setting_page_back_press = 0x7f020273;
	public static final int title_bar_left_button = 0x7f0202e7;
	public static final int toast_bg = 0x7f0202e9;
	public static final int toolbox_dots = 0x7f0202ea;
	/**
	 * The toolbox_dots entries follow string order, not numeric order. toolbox_dots_1 plus one
	 * gives toolbox_dots_10, and toolbox_dots_2 comes after that, so stepping through frames 1 to
	 * 10 must use the named fields.
	 */
	public static final int toolbox_dots_1 = 0x7f0202eb;
	public static final int toolbox_dots_10 = 0x7f0202ec;
	public static final int toolbox_dots_2 = 0x7f0202ed;
	public static final int toolbox_dots_3 = 0x7f0202ee;
	public static final int toolbox_dots_4 = 0x7f0202ef;
	public static final int toolbox_dots_5 = 0x7f0202f0;
	public static final int toolbox_dots_6 = 0x7f0202f1;
	public static final int toolbox_dots_7 = 0x7f0202f2;
	public static final int toolbox_dots_8 = 0x7f0202f3;
	public static final int toolbox_dots_9 = 0x7f0202f4;
	
	/**
	 * The last group mixes unrelated names, but their values still rise in the listed order.
	 */
	public static final int v2_default_icon = 0x7f020301;
	public static final int vol_close = 0x7f020308;
	public static final int vol_open = 0x7f020309;
	public static final int ysbsdk_commercial_icon = 0x7f02030d;
}
