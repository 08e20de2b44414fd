/*
 * Fixed int identifiers for strings, each a compile-time constant inlined by javac into readers.
 * Entries that look alike stay distinct: common_time_hour (0x7f07004c) and common_time_hour_common
 * (0x7f07017c) are separate, as are the two minute entries, so swapping one for its twin
 * references a different string.
 */
package com.lemon.sweetcandy;

public final class StringRes {
	// Google Play Services Info
	public final static int common_google_play_services_unknown_issue = 0x7f07001e;
	// 剩余充电时间
	public final static int battery_info_remaining_charging_time = 0x7f070032;
	// 剩余使用时间
	public final static int battery_info_remaining_discharging_time = 0x7f070033;
	// Slide to enter
	public final static int charging_screen_slide_to_enter = 0x7f07004a;
	// Charging Complete
	public final static int charging_screen_charging_complete = 0x7f070049;

	// 电池
	public final static int info_area_battery_title = 0x7f0700c6;
	// SD卡
	public final static int info_area_sd_card_title = 0x7f0700c7;

	// 锁屏设置
	public final static int lock_screen_setting = 0x7f0700eb;
	public final static int lock_screen_switch = 0x7f0700ec;
	// 充电加速时间
	public final static int lockscreen_charge_boost_time = 0x7f0700ed;
	// only Common时间单位简写
	public final static int common_time_hour = 0x7f07004c;

	// Common包下的String
	public final static int common_time_hour_common = 0x7f07017c;
	// only Common时间简写
	public final static int common_time_minute = 0x7f07004d;
	// Common包下的String
	public final static int common_time_minute_common = 0x7f07017d;

	//内存
	public final static int info_aree_memory_title = 0x7f0700c8;


	// 充电加速时间
	public final static int screen_lock_charging_boosted_time = 0x7f070121;

	//ad enter button string
	public final static int charging_screen_ad_enter = 0x7f070048;
	//ad delete button string
	public final static int charging_screen_ad_delete = 0x7f070047;
	public final static int swipe_setting_description = 0x7f07015d;

	public final static int ad_card_mpb_title = 0x7f070024;

	/**
	 * Spelled with duappd while its neighbours use duapps, so a search by the duapps prefix misses
	 * this entry.
	 */
	public final static int duappd_ad_item_action_btn = 0x7f070093;
	public final static int duapps_ad_loading_switch_google_play_des = 0x7f070095;
	public final static int duapps_ad_no_browser_play = 0x7f070097;
	public final static int duapps_ad_no_apps_refresh_button_text = 0x7f070096;
	public static final int sweet_candy_taboola_right_logo_text = 0x7f0701ad;
}
