package com.duapps.scene;

/**
 * Animation resources of the scene SDK and result page.
 */
public final class AnimRes {
    public static final int appicon_out_anim = R.anim.appicon_out_anim;
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int new_result_page_ad_in = R.anim.new_result_page_ad_in;
    public static final int new_result_page_head_icon_in = R.anim.new_result_page_head_icon_in;
    public static final int new_result_page_head_text_in = R.anim.new_result_page_head_text_in;
    public static final int new_result_page_left_out = R.anim.new_result_page_left_out;
    public static final int new_result_page_right_in = R.anim.new_result_page_right_in;
}
