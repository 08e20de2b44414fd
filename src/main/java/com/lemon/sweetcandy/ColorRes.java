/*
 * Fixed int identifiers named after colors, written as static final literals. Being compile-time
 * constants, javac copies each value into every class that reads it, so an edited value reaches a
 * caller only after that caller is recompiled.
 */
package com.lemon.sweetcandy;

public final class ColorRes {

	// Current date & time color
	public final static int charge_current_date = 0x7f0d002f;
	public final static int charge_current_time = 0x7f0d0030;
	public final static int interstitial_content_translucent_bg = 0x7f0d00a6;
	public final static int interstitial_text_color_white = 0x7f0d00a7;
	public final static int lock_screen_background_gradient_end = 0x7f0d00b3;
	public final static int lock_screen_background_gradient_start = 0x7f0d00b4;
	/**
	 * IdRes declares lock_screen_charge_status with a different value, 0x7f0e025f against
	 * 0x7f0d00b5 here, so the class qualifier, not the name, decides which identifier a caller
	 * gets.
	 */
	public final static int lock_screen_charge_status = 0x7f0d00b5;
	public final static int lock_screen_digital_time_text_color = 0x7f0d00b6;
	public final static int lock_screen_ad_gradient_end = 0x7f0d00b1;
	public final static int lock_screen_ad_gradient_start = 0x7f0d00b2;
	public final static int sweet_candy_taboola_tv_ad_title_text_color = 0x7f0d00fc;
	public final static int sweet_candy_taboola_left_logo_text_color = 0x7f0d00fa;
	public final static int sweet_candy_taboola_right_logo_text_color = 0x7f0d00fb;
	public final static int transparent_black = 0x7f0d0116; // 透明黑色
	public final static int duapps_ad_offer_wall2_bg_color = 0x7f0d006c; //背景颜色
	public final static int duapps_ad_toolbox_loading_des_text_color = 0x7f0d006d;
	public final static int duapps_ad_toolbox_loading_mask_color = 0x7f0d006e;
}
