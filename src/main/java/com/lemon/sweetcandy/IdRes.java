/*
 * Fixed int identifiers for views, each a compile-time constant inlined by javac into every
 * reader. Several names repeat in other classes with different values, lock_screen_current_time
 * being 0x7f0e0252 here and 0x7f08004f in DimenRes, so the class qualifier, not the name, selects
 * the identifier. Generic names such as button, icon and title are one value each, shared by all
 * code that refers to them.
 */
package com.lemon.sweetcandy;

public final class IdRes {
	/**
	 * Shares its prefix with the item_touch_helper entries in DimenRes but is a separate
	 * identifier with its own value, 0x7f0e000a.
	 */
	public final static int item_touch_helper_previous_elevation = 0x7f0e000a;

	public final static int thin = 0x7f0e0047;
	public final static int light = 0x7f0e0046;

	public final static int button = 0x7f0e0064;
	public final static int icon = 0x7f0e0074;
	public final static int image = 0x7f0e0071;
	public final static int title = 0x7f0e0075;
	public final static int replay = 0x7f0e032f;
	public final static int app_info = 0x7f0e0004;
	public final static int close = 0x7f0e032e;
	public final static int ad_corner_image = 0x7f0e032d;
	public final static int ad_media = 0x7f0e0304;

	public final static int media_layout = 0x7f0e032c;

	public final static int blur_bg = 0x7f0e032b;

	public final static int root_container = 0x7f0e032a;
	public final static int google_ad = 0x7f0e00e7;
	public final static int ad_card_mpb_container = 0x7f0e0309;

	public final static int ic_big_image = 0x7f0e02fe;
	/**
	 * The image and its background are separate entries (0x7f0e02fe and 0x7f0e02ff), so each can
	 * be addressed on its own.
	 */
	public final static int ic_big_image_bg = 0x7f0e02ff;
	public final static int sweet_candy_taboola_right_logo = 0x7f0e0300;
	public final static int big_image_layout = 0x7f0e02fd;
	public final static int sweet_candy_taboola_left_logo = 0x7f0e02fc;


	/**
	 * The four digital-time entries run consecutively from 0x7f0e0241 to 0x7f0e0244, alternating a
	 * value entry with its lable entry.
	 */
	public final static int digital_time_text_hours = 0x7f0e0241;
	public final static int digital_time_text_hours_lable = 0x7f0e0242;
	public final static int digital_time_text_minutes = 0x7f0e0243;
	public final static int digital_time_text_minutes_lable = 0x7f0e0244;
	// lock_screen_cycle
	public final static int screen_lock_ad_gradient = 0x7f0e0245;
	public final static int screen_lock_ad_cover = 0x7f0e0246;
	public final static int pager = 0x7f0e0247;
	public final static int lock_screen_info_cycle_text = 0x7f0e024b;
	// lock_screen_cycle_fragment
	public final static int lock_screen_info_cycle = 0x7f0e0248;
	public final static int lock_screen_info_cycle_img = 0x7f0e024a;
	public final static int lock_screen_info_cycle_progress = 0x7f0e0249;
	public final static int lock_screen_info_cycle_title = 0x7f0e024c;
	/**
	 * First, second and third cycle views are three fixed entries (0x7f0e024d, 0x7f0e024e,
	 * 0x7f0e024f), so a fourth view would need a new constant.
	 */
	public final static int lock_screen_info_first_cycle_view = 0x7f0e024d;
	public final static int lock_screen_info_second_cycle_view = 0x7f0e024e;
	public final static int lock_screen_info_third_cycle_view = 0x7f0e024f;
	// lock_screen_fragment
	public final static int page_content = 0x7f0e0250;
	public final static int lockscreen_settings = 0x7f0e0251;
	// 第一页时间
	public final static int lock_screen_current_time = 0x7f0e0252;
	// 第一页星期
	public final static int lock_screen_week_day = 0x7f0e0253;
	// lock_scrent_info_view
	public final static int lock_screen_info_area_view = 0x7f0e0255;


	public final static int charge_view = 0x7f0e0264;
	// 充电状态页
	public final static int content_layout = 0x7f0e02aa;
	public final static int desc = 0x7f0e02ab;
	public final static int charging_status_text_hint = 0x7f0e0254;
	/**
	 * Lock_screen_charging_image starts with an upper-case L unlike its neighbours, and Java names
	 * are case-sensitive, so a reference written with a lower-case l will not compile.
	 */
	public final static int Lock_screen_charging_image = 0x7f0e025e;
	public final static int charge_clean_view = 0x7f0e0256;
	public final static int lock_screen_charge_status = 0x7f0e025f;
	public final static int lock_screen_charge_time_left = 0x7f0e0260;
	public final static int setting_back = 0x7f0e0261;
	public final static int main_title = 0x7f0e0262;
	public final static int setting_switch = 0x7f0e0263;
	public final static int charge_setting_view = 0x7f0e0266;
	public final static int health_charge_slide_view = 0x7f0e0265;
	// lock_screen_background
	public final static int lock_screen_background = 0x7f0e033b;
	public final static int lock_screen_bottom_slide = 0x7f0e025c;
	public final static int lock_screen_ads_open = 0x7f0e0258;
	public final static int lock_screen_ads_delete = 0x7f0e0259;
	public final static int lock_screen_ads_area_drawer = 0x7f0e025a;
	public final static int lock_screen_ads_area = 0x7f0e0257;
	// lock_screen_slide
	public final static int screen_lock_ad_item = 0x7f0e025b;
	public final static int lock_screen_label = 0x7f0e025d;

	public final static int container = 0x7f0e00a7;

	// toolbox...
	public final static int toast_message = 0x7f0e0325;
	public final static int toolbox_loading_des = 0x7f0e0326;
	public final static int toolbox_loading_dots = 0x7f0e0327;
	public final static int tv_ad_desc = 0x7f0e0332;
	public final static int ic_applock_big_ad = 0x7f0e0337;
	public final static int ic_screenlock_logo = 0x7f0e0338;
	public final static int ic_small = 0x7f0e0330;
	public final static int tv_ad_title = 0x7f0e02fb;

	public final static int btn_click = 0x7f0e0331;

}
