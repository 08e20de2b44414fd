package com.daldato.outerads;

/**
 * The outer ads' dimensions, by their resource names.
 */
public final class ResDimen {
    public static final int exit_card_magin_boundry = R.dimen.exit_card_magin_boundry;
    public static final int exit_card_padding = R.dimen.exit_card_padding;
    public static final int facebook_ad_choice_margin_top = R.dimen.facebook_ad_choice_margin_top;
    public static final int notification_big_image_height = R.dimen.notification_big_image_height;
    public static final int notification_card_magin_boundry = R.dimen.notification_card_magin_boundry;
    public static final int trigger_btn_radius_default = R.dimen.trigger_btn_radius_default;
    public static final int trigger_loading_area_width = R.dimen.trigger_loading_area_width;
}
