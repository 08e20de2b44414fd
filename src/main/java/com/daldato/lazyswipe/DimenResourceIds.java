package com.daldato.lazyswipe;

/**
 * The swipe panel's dimensions (res/values/swipe.xml).
 */
public final class DimenResourceIds {
    public static final int duswipe_ad_card_line_length = R.dimen.duswipe_ad_card_line_length;
    public static final int duswipe_ad_card_line_margin_right = R.dimen.duswipe_ad_card_line_margin_right;
    public static final int duswipe_ad_card_line_trim_length = R.dimen.duswipe_ad_card_line_trim_length;
    public static final int duswipe_column_ad_card_margin_top_no_search = R.dimen.duswipe_column_ad_card_margin_top_no_search;
    public static final int duswipe_column_ad_card_margin_top_search = R.dimen.duswipe_column_ad_card_margin_top_search;
    public static final int duswipe_drag_curve_ring_width = R.dimen.duswipe_drag_curve_ring_width;
    public static final int duswipe_favorite_image_margin_bottom = R.dimen.duswipe_favorite_image_margin_bottom;
    public static final int duswipe_favorite_image_margin_left = R.dimen.duswipe_favorite_image_margin_left;
    public static final int duswipe_float_helper_default_position_y = R.dimen.duswipe_float_helper_default_position_y;
    public static final int duswipe_float_helper_img_centre_radius = R.dimen.duswipe_float_helper_img_centre_radius;
    public static final int duswipe_float_helper_img_middle_radius = R.dimen.duswipe_float_helper_img_middle_radius;
    public static final int duswipe_float_helper_img_width = R.dimen.duswipe_float_helper_img_width;
    public static final int duswipe_instruct_remove_icon_margin = R.dimen.duswipe_instruct_remove_icon_margin;
    public static final int duswipe_instruct_remove_icon_margin_bottom = R.dimen.duswipe_instruct_remove_icon_margin_bottom;
    public static final int duswipe_instruct_remove_icon_margin_left = R.dimen.duswipe_instruct_remove_icon_margin_left;
    public static final int duswipe_long_press_guide_left_fix = R.dimen.duswipe_long_press_guide_left_fix;
    public static final int duswipe_long_press_guide_right_fix = R.dimen.duswipe_long_press_guide_right_fix;
    public static final int duswipe_long_press_guide_top_fix = R.dimen.duswipe_long_press_guide_top_fix;
    public static final int duswipe_recent_image_margin_bottom = R.dimen.duswipe_recent_image_margin_bottom;
    public static final int duswipe_recent_image_margin_left = R.dimen.duswipe_recent_image_margin_left;
    public static final int duswipe_slide_menu_view_height = R.dimen.duswipe_slide_menu_view_height;
    public static final int duswipe_tools_image_margin_bottom = R.dimen.duswipe_tools_image_margin_bottom;
    public static final int duswipe_tools_image_margin_left = R.dimen.duswipe_tools_image_margin_left;
    public static final int duswipe_trigger_area_max_height = R.dimen.duswipe_trigger_area_max_height;
    public static final int duswipe_trigger_area_max_land = R.dimen.duswipe_trigger_area_max_land;
    public static final int duswipe_trigger_area_max_width = R.dimen.duswipe_trigger_area_max_width;
    public static final int duswipe_trigger_area_min_height = R.dimen.duswipe_trigger_area_min_height;
    public static final int duswipe_trigger_area_min_land = R.dimen.duswipe_trigger_area_min_land;
    public static final int duswipe_trigger_area_min_width = R.dimen.duswipe_trigger_area_min_width;
    public static final int float_ad_card_corner_radius = R.dimen.float_ad_card_corner_radius;
    public static final int swipe_ad_card_width = R.dimen.swipe_ad_card_width;
    public static final int swipe_ad_image_padding_boundary = R.dimen.swipe_ad_image_padding_boundary;
    public static final int swipe_big_ad_margin = R.dimen.swipe_big_ad_margin;
    public static final int swipe_new_big_card_margin = R.dimen.swipe_new_big_card_margin;
    public static final int swipe_new_big_card_round_corner = R.dimen.swipe_new_big_card_round_corner;
    public static final int swipe_small_ad_card_height = R.dimen.swipe_small_ad_card_height;
    public static final int swipe_small_ad_card_margin = R.dimen.swipe_small_ad_card_margin;
}
