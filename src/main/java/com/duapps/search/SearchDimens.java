/*
 * Dimension resource IDs for the search module, kept as literal ints rather than references to a
 * generated R class. Each is a compile-time constant, so its value is copied into every caller at
 * build time, and changing one means rebuilding those callers. A value that no longer matches the
 * packaged resource table resolves to the wrong dimension or fails lookup with a not-found
 * exception.
 */
package com.duapps.search;

/**
 * 搜索模块的dimen资源ID。
 */
public final class SearchDimens {

	/**
	 * 浮动窗口宽度
	 */
	public static final int float_search_window_width = 2131231382;
	
	/**
	 * Entries here are written in decimal and those further down in hex. The notation changes only
	 * the literal form, not the value.
	 */
	public static final int yahoo_ad_card_difference = 2131231666;
	public static final int yahoo_ad_card_image_margin = 2131231667;
	public static final int yahoo_ad_card_margin = 2131231668;
	public static final int yahoo_popupwindow_height = 2131231672;
	public static final int yahoo_search_buzz_icon_size = 2131231676;
	public static final int yahoo_search_buzz_item_height = 2131231677;
	public static final int yahoo_search_buzz_item_margin_bottom = 2131231678;
	public static final int yahoo_search_buzz_item_margin_bottom_normal = 2131231679;
	public static final int yahoo_search_buzz_item_margin_right = 2131231680;
	public static final int yahoo_search_buzz_item_padding = 2131231681;
	
	/**
	 * 上边距
	 */
	public static final int search_engines_dialog_margin_top = 2131231561;
	
	/**
	 * 搜索弹出框边距
	 */
	public static final int yahoo_search_dialog_margin = 2131231685;

	/**
	 * From here the IDs are hex literals, and within this block they are listed in ascending
	 * order.
	 */
	public static final int duapps_ad_loading_des_text_size = 0x7f0801d4;
	public static final int icon_ad_margin_left = 0x7f0802c1;
	public static final int icon_ad_margin_top = 0x7f0802c2;
	public static final int interstitial_action_height_normal = 0x7f0802cc;
	public static final int interstitial_close_size = 0x7f0802dd;
	public static final int interstitial_screen_land_btn_max_width = 0x7f0802de;
	public static final int interstitial_screen_land_btn_padding = 0x7f0802df;
	public static final int interstitial_screen_land_close_margin = 0x7f0802e0;
	public static final int interstitial_screen_land_content_height = 0x7f0802e1;
	public static final int interstitial_screen_land_content_padding = 0x7f0802e2;
	public static final int interstitial_screen_land_icon_margin = 0x7f0802e3;
	public static final int interstitial_screen_land_icon_size = 0x7f0802e4;
	public static final int interstitial_screen_port_content_height = 0x7f0802e5;
	public static final int interstitial_screen_port_icon_margin = 0x7f0802e6;
	public static final int interstitial_screen_port_icon_size = 0x7f0802e7;
	public static final int interstitial_text_size_btn = 0x7f0802e8;
	public static final int interstitial_text_size_desc = 0x7f0802e9;
	public static final int interstitial_text_size_title = 0x7f0802ea;
	/**
	 * Renaming a field never changes which resource it points to; only the literal value does
	 * that.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0802eb;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0802ec;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0802ed;
	public static final int yahoo_history_popupwindow_height = 0x7f0803b5;
	public static final int yahoo_history_text_offset = 0x7f0803b6;
	public static final int yahoo_history_width_offset = 0x7f0803b7;
	public static final int yahoo_popupwindow_margin_left = 0x7f0803b9;
	public static final int yahoo_popupwindow_margin_top = 0x7f0803ba;
	public static final int yahoo_search_bar_padding = 0x7f0803bb;
	public static final int yahoo_search_buzz_item_result_margin_right = 0x7f0803c2;
	public static final int yahoo_search_buzz_item_result_padding = 0x7f0803c3;
	public static final int yahoo_search_buzz_item_text_size = 0x7f0803c4;
	public static final int yahoo_search_dialog_width = 0x7f0803c6;

	/**
	 * bar_height is listed apart from bar_left and bar_tv_height below, yet its value comes
	 * immediately before theirs. The grouping in this file is only textual.
	 */
	public static final int bar_height = 0x7f080193;
	public static final int float_height_line = 0x7f080295;

	public static final int bar_left = 0x7f080194;
	public static final int bar_tv_height = 0x7f080195;
	public static final int setting_title = 0x7f08034a;
	public static final int switch_height = 0x7f080397;
	public static final int switch_iv_right = 0x7f080398;
	public static final int switch_left = 0x7f080399;
	public static final int switch_second_title_margin_top = 0x7f08039a;
	public static final int switch_second_title_text_size = 0x7f08039b;
	public static final int switch_title_margin_top = 0x7f08039c;
	/**
	 * swith_tv_sz is spelled as it stands, and callers must use that exact name.
	 */
	public static final int swith_tv_sz = 0x7f08039d;
	public static final int title_width = 0x7f0803a1;
}
