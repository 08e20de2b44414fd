package com.daldato.outerads;

/**
 * The outer ads' layouts, by their resource names.
 */
public final class ResLayout {
    public static final int ad_exit_activity = R.layout.ad_exit_activity;
    public static final int ad_exit_card_layout = R.layout.ad_exit_card_layout;
    public static final int ad_fullscreen_card_layout = R.layout.ad_fullscreen_card_layout;
    public static final int ad_interstitial_card_layout = R.layout.ad_interstitial_card_layout;
    public static final int ad_notification = R.layout.ad_notification;
    public static final int ad_notification_activity = R.layout.ad_notification_activity;
    public static final int ad_notification_big_image = R.layout.ad_notification_big_image;
    public static final int ad_notification_card_layout = R.layout.ad_notification_card_layout;
    public static final int ad_popup_card_layout = R.layout.ad_popup_card_layout;
    public static final int ad_splash_fullscreen_card_layout = R.layout.ad_splash_fullscreen_card_layout;
    public static final int ad_trigger_activity = R.layout.ad_trigger_activity;
    public static final int ad_trigger_ad_card_layout = R.layout.ad_trigger_ad_card_layout;
    public static final int grid_fullscreen_card_layout = R.layout.grid_fullscreen_card_layout;
    public static final int grid_splash_fullscreen_card_layout = R.layout.grid_splash_fullscreen_card_layout;
    public static final int outer_grid_gif_controller = R.layout.outer_grid_gif_controller;
    public static final int outer_grid_video_controller = R.layout.outer_grid_video_controller;
}
