/*
 * Fixed int identifiers for drawables, each a compile-time constant that javac inlines into every
 * caller. States of one control, such as normal and pressed backgrounds or switch open and close,
 * are separate entries, so changing a look means passing a different constant rather than editing
 * one.
 */
package com.lemon.sweetcandy;

public final class DrawableRes {
	public final static int ad_card_mpb_bg = 0x7f02003d;
	public static final int lock_screen_ads_shade = 0x7f0201b0;    //广告背景的阴影
	public static final int lock_screen_background = 0x7f0201b1;    //背景图片
	public static final int lock_screen_charge_flash_icon = 0x7f0201b2;    //充电的图标
	public static final int lock_screen_charge_setting_strong_press = 0x7f0201b3;
	public static final int lock_screen_charge_setting_weak_img = 0x7f0201b5;
	public static final int lock_screen_charge_setting_weak_drawable_img = 0x7f0201b4;
	public static final int lock_screen_scan = 0x7f0201b6;    //扫描线
	/**
	 * The back control has three state entries, normal, press and clecked (0x7f0201b7, 0x7f0201b8,
	 * 0x7f0201bc), each picked by its own constant.
	 */
	public static final int lock_screen_setting_back_normal = 0x7f0201b7;    //back normal state
	public static final int lock_screen_setting_back_press = 0x7f0201b8;    //back press state
	public static final int lock_screensaver_setting_back_clecked = 0x7f0201bc;    //back clecked state
	public static final int close_dark = 0x7f020070;
	public static final int replay = 0x7f020211;
	public static final int vol_close = 0x7f020308;
	public static final int vol_open = 0x7f020309;
	public static final int lock_screen_setting_switch_open = 0x7f0201ba;    // switch open
	public static final int lock_screen_setting_switch_close = 0x7f0201b9;  //switch close
	public static final int lock_screen_turbine = 0x7f0201bb;  //turbine
	// 插屏
	public static final int interstitial_ad_callaction_rect_bg = 0x7f0201a6; //btn background
	/**
	 * The normal (0x7f0201a7) and pressed (0x7f0201a8) backgrounds are separate from the plain one
	 * above (0x7f0201a6), so each of the three is picked by its own constant.
	 */
	public static final int interstitial_ad_callaction_rect_normal_bg = 0x7f0201a7; //btn background normal state
	public static final int interstitial_ad_callaction_rect_pressed_bg = 0x7f0201a8; //btn background pressed state
	//adv
	public static final int ad = 0x7f02003c;
	public static final int lockscreen_mpbb_ad = 0x7f0201c2;
	public final static int mpb_ad = 0x7f0201da;
	public final static int mpb_icon = 0x7f0201db;
	// screenLock
	public final static int ad_icon_bg = 0x7f020042;

	public final static int ad_image_bg = 0x7f020043;

	public final static int ic_ad_screenlock_big = 0x7f020187;

	public final static int screenlock_big_bg = 0x7f02021a;
	public final static int screenlock_small_btn_bg = 0x7f02021f;
	public final static int screenlock_big_ad_icon = 0x7f020219;
	public final static int screenlock_big_btn_bg = 0x7f02021b;
	public final static int screenlock_big_btn_bg_press = 0x7f02021c;

	public static final int ysbsdk_commercial_icon = 0x7f02030d;
	public final static int toast_bg = 0x7f0202e9;    //toast背景色
	//toolbox loadingview
	public final static int toolbox_dots = 0x7f0202ea;
	/**
	 * The numbered frames are not in value order: toolbox_dots_10 (0x7f0202ec) falls between
	 * toolbox_dots_1 (0x7f0202eb) and toolbox_dots_2 (0x7f0202ed), so a frame sequence must list
	 * the constants by name, since adding an index to a base value would yield dots_10 second.
	 */
	public final static int toolbox_dots_1 = 0x7f0202eb;
	public final static int toolbox_dots_2 = 0x7f0202ed;
	public final static int toolbox_dots_3 = 0x7f0202ee;
	public final static int toolbox_dots_4 = 0x7f0202ef;
	public final static int toolbox_dots_5 = 0x7f0202f0;
	public final static int toolbox_dots_6 = 0x7f0202f1;
	public final static int toolbox_dots_7 = 0x7f0202f2;
	public final static int toolbox_dots_8 = 0x7f0202f3;
	public final static int toolbox_dots_9 = 0x7f0202f4;
	public final static int toolbox_dots_10 = 0x7f0202ec;


	public final static int sweet_candy_taboola_right_logo_bg = 0x7f0202a3;

	public static final int screenlock_samll_icon_default = 0x7f02021e;


	public final static int screenlock_big_img_bg = 0x7f02021d;

}
