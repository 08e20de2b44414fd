/*
 * Fixed int identifiers for layouts, each a compile-time constant inlined into every caller, so an
 * edited value needs those callers recompiled.
 */
package com.lemon.sweetcandy;

public final class LayoutRes {
	// fullscreen
	public final static int video_full_screen = 0x7f0400f3;

	public final static int lock_screen_info_cycle_view_layout = 0x7f040091;
	public final static int lock_screen_info_view_area_layout = 0x7f040092;
	public final static int lock_screen_fragment_tab_activity = 0x7f040090;
	public final static int lock_screen_setting_view = 0x7f040095;
	public final static int lock_screen_slide_layout = 0x7f040096;
	// 充电状态页面布局
	public final static int lock_screen_layout = 0x7f040093;
	public final static int lock_screen_layout_left_time = 0x7f040094;
	// 时间布局
	public final static int lock_screen_digital_time_display = 0x7f04008e;
	// 第一页左滑占位布局
	public final static int lock_screen_empty_layout = 0x7f04008f;

	// ad
	public final static int reward_cta_bottom_land = 0x7f0400ba;
	/**
	 * Landscape and portrait bottom layouts are separate entries (0x7f0400ba, 0x7f0400bb); this
	 * class holds no orientation logic, so picking one is left to the caller.
	 */
	public final static int reward_cta_bottom_port = 0x7f0400bb;
	public final static int view_screenlock_big = 0x7f0400f8;
	public final static int sweet_candy_big_ad_taboola = 0x7f0400db;
	/**
	 * The content and install big-card layouts are two separate entries with adjacent values,
	 * 0x7f0400f4 and 0x7f0400f5.
	 */
	public final static int view_am_screenlock_content_big = 0x7f0400f4;
	public final static int view_am_screenlock_install_big = 0x7f0400f5;
	public final static int v2_toolbox_mpb_ad_card = 0x7f0400f1;

	//toolbox...
	public final static int toolbox_loadingdialog = 0x7f0400f0;
	public final static int toast_layout = 0x7f0400ef;
}
