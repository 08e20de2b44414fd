/*
 * Fixed int identifiers for dimensions, grouped by screen area through names and comments only.
 * Each is a compile-time constant that javac inlines into every reader, so an edited value reaches
 * callers only once they are recompiled. Declaration order often differs from value order, so no
 * entry can be worked out from its neighbour. Some names also appear in IdRes with other values,
 * lock_screen_current_time being 0x7f08004f here and 0x7f0e0252 there, so the class qualifier
 * decides which is meant.
 */
package com.lemon.sweetcandy;

public final class DimenRes {

	// Lock Screen DimenRes
	public final static int lock_screen_ads_area_margin_bottom_max = 0x7f080045;

	// 锁屏广告位
	public final static int lock_screen_ads_area_shade = 0x7f080046;
	/**
	 * Declared after the shade entry yet lower in value: cover is 0x7f080044, the bottom margin
	 * above is 0x7f080045 and shade is 0x7f080046.
	 */
	public final static int lock_screen_ads_area_cover = 0x7f080044;
	/**
	 * Stands apart from the rest of the ads-area group, whose values run from 0x7f080044 to
	 * 0x7f080047.
	 */
	public final static int lock_screen_ads_area_translation_y = 0x7f08009d;

	// mopub
	public final static int lock_screen_ads_mopubb_area_margin_bottom_max = 0x7f080047;

	/**
	 * Upper and lower button-width bounds are independent entries; nothing in this class keeps the
	 * maximum at or above the minimum.
	 */
	public static final int ad_btn_max_width = 0x7f080173;
	public static final int ad_btn_min_width = 0x7f080174;
	// 电池文字距离底部距离
	public final static int lock_screen_battery_margin_bottom = 0x7f080048;
	// 电池文字距离顶部距离
	public final static int lock_screen_battery_margin_top = 0x7f080049;
	// 充电内容距离底部距离
	public final static int lock_screen_charge_content_margin_bottom = 0x7f08004a;
	// 电池文字大数字size
	public final static int lock_screen_charging_status_description_digital_text_size = 0x7f08004b;
	// 电池文字圆点单位size
	public final static int lock_screen_charging_status_description_sign_text_size = 0x7f08004c;
	// 电池文字标题size
	public final static int lock_screen_charging_status_description_title_text_size = 0x7f08004d;
	// Charging 文字距离顶部的位置
	public static final int lock_screen_charging_status_margin_top = 0x7f08004e;
	// lock_screen_current_time 时间设置
	public static final int lock_screen_current_time = 0x7f08004f;
	// lock_screen_current_time 时间距离顶部的距离
	public static final int lock_screen_current_time_margin_top = 0x7f080050;
	// week Date
	public static final int lock_screen_week_day = 0x7f08005b;
	// lock_screen_label
	public static final int lock_screen_label_margin_top = 0x7f080059;
	public static final int lock_screen_label_text_size = 0x7f08005a;
	// week date
	public static final int lock_screen_week_day_margin_top = 0x7f08005c;
	// lock_scrent_info_view
	public static final int lock_scrent_info_view_margin_left = 0x7f08005d;
	/**
	 * The info-view top margin (0x7f08005e) is followed in value by the minimum top margin
	 * declared below (0x7f08005f); they are separate entries, so changing one leaves the other as
	 * it is.
	 */
	public static final int lock_scrent_info_view_margin_top = 0x7f08005e;
	// min margin
	public static final int lock_scrent_info_view_min_margin_top = 0x7f08005f;
	// 锁屏环型图指标
	public static final int lock_screen_info_cycle_img_width = 0x7f080053;
	public static final int lock_screen_info_cycle_max_width = 0x7f080054;
	public static final int lock_screen_info_cycle_text_size = 0x7f080055;
	public static final int lock_screen_info_cycle_title_margin_top = 0x7f080056;
	public static final int lock_screen_info_cycle_title_text_size = 0x7f080057;
	public static final int lock_screen_info_cycle_width = 0x7f080058;
	/**
	 * Width is declared before height but has the higher value: 0x7f0800a2 against 0x7f0800a1.
	 */
	public static final int lock_screen_power_view_battery_width = 0x7f0800a2;
	public static final int lock_screen_power_view_battery_height = 0x7f0800a1;

	//锁屏充电页广告tips上边距
	public final static int lock_screen_ads_tips_margin_top = 0x7f08009e;

	// 电量页充电时间上边距
	public final static int lock_screen_charging_time_margin_top = 0x7f08009f;
	// 电量页光环半径
	public final static int lock_screen_halo_radius_width = 0x7f0800a0;
	// 电量页外圈线宽度
	public final static int lock_screen_outer_line_width = 0x7f0802f6;
	// 电量页内圆r值
	public final static int lock_screen_inner_radius_width = 0x7f0802f3;
	// 电量页中间圆r值
	public final static int lock_screen_middle_radius_width = 0x7f0802f5;
	// 电量页外圆r值
	public final static int lock_screen_outer_radius_width = 0x7f0802f7;
	// 电量页内圈线宽度
	public final static int lock_screen_inner_line_width = 0x7f0802f2;
	// 电量页中间圈线宽度
	public final static int lock_screen_middle_line_width = 0x7f0802f4;

	public final static int sl_big_ad_padding_horiziton = 0x7f080363;
	public final static int sl_big_ad_margin = 0x7f080362;

	public final static int duapps_ad_loading_des_text_size = 0x7f0801d4;    //文字大小

	public final static int interstitial_action_height_normal = 0x7f0802cc;
	public final static int interstitial_close_size = 0x7f0802dd;
	public final static int interstitial_text_size_title = 0x7f0802ea;
	public final static int interstitial_text_size_desc = 0x7f0802e9;
	public final static int interstitial_text_size_btn = 0x7f0802e8;
	/**
	 * The interstitial entries come in landscape and portrait sets of unequal size: landscape has
	 * seven (content height, icon size, icon margin, button max width, button padding, content
	 * padding, close margin) while portrait has three (content height, icon margin, icon size), so
	 * code that switches on orientation finds no portrait counterpart for the button,
	 * content-padding and close-margin entries.
	 */
	public final static int interstitial_screen_land_content_height = 0x7f0802e1;
	public final static int interstitial_screen_land_icon_size = 0x7f0802e4;
	public final static int interstitial_screen_land_icon_margin = 0x7f0802e3;
	public final static int interstitial_screen_land_btn_max_width = 0x7f0802de;
	public final static int interstitial_screen_land_btn_padding = 0x7f0802df;
	public final static int interstitial_screen_land_content_padding = 0x7f0802e2;
	public final static int interstitial_screen_port_content_height = 0x7f0802e5;
	public final static int interstitial_screen_port_icon_margin = 0x7f0802e6;
	public final static int interstitial_screen_port_icon_size = 0x7f0802e7;
	public final static int interstitial_screen_land_close_margin = 0x7f0802e0;

	public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0802eb;
	/**
	 * This and the entry below have near-identical names, swipe_escape_max_velocity (0x7f0802ec)
	 * and swipe_escape_velocity (0x7f0802ed); choosing the wrong one references the other value.
	 */
	public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f0802ec;
	public final static int item_touch_helper_swipe_escape_velocity = 0x7f0802ed;

	/**
	 * The five screenlock card entries fill 0x7f080344 to 0x7f080348 but are declared out of value
	 * order, with min_height first and highest.
	 */
	public final static int screenlock_card_shortdes_min_height = 0x7f080348;
	public final static int screenlock_card_shortdes_margin_left = 0x7f080347;
	public final static int screenlock_card_btn_height = 0x7f080344;
	public final static int screenlock_card_ic_size = 0x7f080345;
	public final static int screenlock_card_icon_margin_left = 0x7f080346;


	public final static int yahoo_search_buzz_icon_size = 0x7f0803bc;    // Yahoo 搜索栏目图标


	public final static int charge_remain_time_margin_top = 0x7f080126;

	public final static int charge_guide_setting_lock_height = 0x7f080013;

	public final static int lock_screen_battery_view_outline_small_part_corner = 0x7f080128;
	public final static int lock_screen_battery_view_outline_power_corner = 0x7f080127;
	public final static int lock_screen_battery_view_outline_stroke_width = 0x7f080129;

	public final static int sweet_candy_admob_tv_ad_title_text_size = 0x7f08036b;
	public final static int sweet_candy_admob_ad_icon_margin_top = 0x7f080369;
	public final static int sweet_candy_admob_ad_icon_margin_left = 0x7f080368;
	public final static int sweet_candy_admob_big_image_layout_margin_top = 0x7f08036a;

	public final static int sweet_candy_taboola_tv_ad_title_margin_top = 0x7f080373;
	public final static int sweet_candy_taboola_tv_ad_title_text_size = 0x7f080374;

	public final static int sweet_candy_taboola_left_logo_margin_bottom = 0x7f08036d;
	public final static int sweet_candy_taboola_left_logo_text_size = 0x7f08036e;

	/**
	 * The four right-logo paddings are separate entries; declared top, bottom, left, right, their
	 * values run bottom (0x7f08036f), left, right, top (0x7f080372).
	 */
	public final static int sweet_candy_taboola_right_logo_padding_top = 0x7f080372;
	public final static int sweet_candy_taboola_right_logo_padding_bottom = 0x7f08036f;
	public final static int sweet_candy_taboola_right_logo_padding_left = 0x7f080370;
	public final static int sweet_candy_taboola_right_logo_padding_right = 0x7f080371;

	/**
	 * The description-area height (0x7f08036c) is declared last but is the lowest value among the
	 * taboola entries.
	 */
	public final static int sweet_candy_taboola_desc_area_height = 0x7f08036c;
}
