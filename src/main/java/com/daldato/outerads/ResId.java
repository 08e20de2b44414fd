package com.daldato.outerads;

/**
 * The outer ads' view ids, by their resource names.
 */
public final class ResId {
    public static final int ad_close = R.id.ad_close;
    public static final int ad_container = R.id.ad_container;
    public static final int ad_desc = R.id.ad_desc;
    public static final int ad_dl = R.id.ad_dl;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_image = R.id.ad_image;
    public static final int ad_image_shadow = R.id.ad_image_shadow;
    public static final int ad_label_rect = R.id.ad_label_rect;
    public static final int ad_label_triangle = R.id.ad_label_triangle;
    public static final int ad_refresh = R.id.ad_refresh;
    public static final int ad_time = R.id.ad_time;
    public static final int ad_title = R.id.ad_title;
    public static final int ad_trigger_fb_label = R.id.ad_trigger_fb_label;
    public static final int ad_trigger_label = R.id.ad_trigger_label;
    public static final int container = R.id.container;
    public static final int exit_ad_container = R.id.exit_ad_container;
    public static final int exit_ad_leave = R.id.exit_ad_leave;
    public static final int fragment = R.id.fragment;
    public static final int gif = R.id.gif;
    public static final int gif_cover = R.id.gif_cover;
    public static final int gif_view = R.id.gif_view;
    public static final int outer_ad_facebook_left_logo = R.id.outer_ad_facebook_left_logo;
    public static final int outer_ad_left_logo = R.id.outer_ad_left_logo;
    public static final int play_or_pause = R.id.play_or_pause;
    public static final int root = R.id.root;
    public static final int splash_ad_facebook_left_logo = R.id.splash_ad_facebook_left_logo;
    public static final int splash_ad_left_logo = R.id.splash_ad_left_logo;
    public static final int trigger_close = R.id.trigger_close;
    public static final int trigger_cloud1 = R.id.trigger_cloud1;
    public static final int trigger_cloud2 = R.id.trigger_cloud2;
    public static final int trigger_loading_area = R.id.trigger_loading_area;
    public static final int trigger_retry_btn = R.id.trigger_retry_btn;
    public static final int trigger_robot = R.id.trigger_robot;
    public static final int tv_install = R.id.tv_install;
    public static final int video_container = R.id.video_container;
    public static final int video_cover = R.id.video_cover;
    public static final int video_mute = R.id.video_mute;
    public static final int video_seekBar = R.id.video_seekBar;
    public static final int video_view = R.id.video_view;
}
