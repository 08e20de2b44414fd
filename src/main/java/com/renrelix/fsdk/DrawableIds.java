/*
 * Holds drawable ids as int constants in a final class with no methods or state, read statically
 * and inlined into callers at compile time. Values come in runs: the dc_ ids fill 2130837652 to
 * 2130837697, the du_caller_ ids fill 2130837774 to 2130837782, and the renrelix_ ids fill
 * 2130837809 to 2130837841. Sparse ids up to 2130838123 follow.
 */
package com.renrelix.fsdk;

public final class DrawableIds {
  /**
   * The 46 dc_ ids are consecutive and follow the text order of their names, from dc_ad_icon at
   * 2130837652 and dc_ad_img at 2130837653 through to dc_travel_tag at 2130837697.
   */
  public static final int dc_ad_icon = 2130837652;

  public static final int dc_ad_img = 2130837653;

  public static final int dc_close_blue = 2130837654;

  public static final int dc_education_tag = 2130837655;

  /**
   * Each _pressed id is one above its plain tag, e.g. dc_express_tag 2130837656 and
   * dc_express_tag_pressed 2130837657. Only the express, food, other, sales, scam, spam and
   * transportation tags have a _pressed constant; education, health, hotel, shopping and travel do
   * not.
   */
  public static final int dc_express_tag = 2130837656;

  public static final int dc_express_tag_pressed = 2130837657;

  public static final int dc_food_tag = 2130837658;

  public static final int dc_food_tag_pressed = 2130837659;

  public static final int dc_health_tag = 2130837660;

  public static final int dc_hotel_tag = 2130837661;

  public static final int dc_icon_cafe = 2130837662;

  public static final int dc_icon_contact = 2130837663;

  public static final int dc_icon_education = 2130837664;

  public static final int dc_icon_express = 2130837665;

  public static final int dc_icon_game = 2130837666;

  public static final int dc_icon_health = 2130837667;

  public static final int dc_icon_hotel = 2130837668;

  public static final int dc_icon_idenfied = 2130837669;

  public static final int dc_icon_insurance = 2130837670;

  /**
   * Each _themea id in this run sits right after its plain form: dc_icon_scam is 2130837671 and
   * dc_icon_scam_themea is 2130837672, and dc_icon_spam and its _themea form follow the same
   * pattern.
   */
  public static final int dc_icon_scam = 2130837671;

  public static final int dc_icon_scam_themea = 2130837672;

  public static final int dc_icon_services = 2130837673;

  public static final int dc_icon_shopping = 2130837674;

  public static final int dc_icon_spam = 2130837675;

  public static final int dc_icon_spam_themea = 2130837676;

  public static final int dc_icon_taxi = 2130837677;

  public static final int dc_icon_telemarketing = 2130837678;

  public static final int dc_icon_travel = 2130837679;

  public static final int dc_icon_unknow = 2130837680;

  public static final int dc_other_tag = 2130837681;

  public static final int dc_other_tag_pressed = 2130837682;

  public static final int dc_reminder_bg = 2130837683;

  public static final int dc_sales_tag = 2130837684;

  public static final int dc_sales_tag_pressed = 2130837685;

  public static final int dc_scam_tag = 2130837686;

  public static final int dc_scam_tag_pressed = 2130837687;

  public static final int dc_shopping_tag = 2130837688;

  public static final int dc_spam_tag = 2130837689;

  public static final int dc_spam_tag_pressed = 2130837690;

  public static final int dc_title_back_grey = 2130837691;

  public static final int dc_title_back_white = 2130837692;

  public static final int dc_toggle_off = 2130837693;

  public static final int dc_toggle_on = 2130837694;

  public static final int dc_transportation_tag = 2130837695;

  public static final int dc_transportation_tag_pressed = 2130837696;

  public static final int dc_travel_tag = 2130837697;

  /**
   * The du_caller_ and renrelix_ prefixes are two distinct sets of ids with a gap between them.
   * The prefix is part of the name and cannot be dropped or merged.
   */
  public static final int du_caller_ad_corner_bg = 2130837774;

  public static final int du_caller_bg_frame = 2130837775;

  public static final int du_caller_blue_circle_btn_bg = 2130837776;

  public static final int du_caller_blue_header_bg = 2130837777;

  public static final int du_caller_bluefloatview_bg = 2130837778;

  public static final int du_caller_green_btn_selector = 2130837779;

  public static final int du_caller_loc = 2130837780;

  public static final int du_caller_redfloatview_bg = 2130837781;

  public static final int du_caller_white_btn_bg = 2130837782;

  /**
   * renrelix_ad_close (2130837809) comes just before the twelve selector ids, 2130837810 to
   * 2130837821. Each selector is named after one of the twelve dc_ tag kinds.
   */
  public static final int renrelix_ad_close = 2130837809;

  /**
   * renrelix_ad_*_selector ids are state-list drawables. They likely pick between a dc_*_tag
   * drawable and its pressed form, so they should be set as backgrounds, not as static images.
   */
  public static final int renrelix_ad_education_selector = 2130837810;

  public static final int renrelix_ad_express_selector = 2130837811;

  public static final int renrelix_ad_food_selector = 2130837812;

  public static final int renrelix_ad_health_selector = 2130837813;

  public static final int renrelix_ad_hotel_selector = 2130837814;

  public static final int renrelix_ad_other_selector = 2130837815;

  public static final int renrelix_ad_sales_selector = 2130837816;

  public static final int renrelix_ad_scam_selector = 2130837817;

  public static final int renrelix_ad_shopping_selector = 2130837818;

  public static final int renrelix_ad_spam_selector = 2130837819;

  public static final int renrelix_ad_transportation_selector = 2130837820;

  public static final int renrelix_ad_travel_selector = 2130837821;

  public static final int renrelix_bg_themea = 2130837822;

  /**
   * renrelix_blue_bg (2130837823) and renrelix_blue_bg_themea (2130837826) are not adjacent,
   * because the bg2 pair sits between them. renrelix_bg_themea has no plain renrelix_bg
   * counterpart.
   */
  public static final int renrelix_blue_bg = 2130837823;

  public static final int renrelix_blue_bg2 = 2130837824;

  public static final int renrelix_blue_bg2_themea = 2130837825;

  public static final int renrelix_blue_bg_themea = 2130837826;

  public static final int renrelix_error = 2130837827;

  /**
   * renrelix_half_ad_label and renrelix_red_bg each have a _themea id one above them.
   */
  public static final int renrelix_half_ad_label = 2130837828;

  public static final int renrelix_half_ad_label_themea = 2130837829;

  public static final int renrelix_more = 2130837830;

  public static final int renrelix_policy_icon = 2130837831;

  public static final int renrelix_porterhouse = 2130837832;

  public static final int renrelix_red_bg = 2130837833;

  public static final int renrelix_red_bg_themea = 2130837834;

  public static final int renrelix_setting_icon2 = 2130837835;

  public static final int renrelix_shadow_elevation = 2130837836;

  public static final int renrelix_spam_ad_bg2 = 2130837837;

  public static final int renrelix_spam_ad_bg3 = 2130837838;

  public static final int renrelix_toggle_button = 2130837839;

  public static final int renrelix_white_card_bg = 2130837840;

  public static final int renrelix_white_round_bg = 2130837841;

  /**
   * This guide_card_bg is 2130837891, while ColorIds.guide_card_bg is 2131558553. They share a
   * name but not a value, so qualify the class.
   */
  public static final int guide_card_bg = 2130837891;

  public static final int guide_start_btn_bg = 2130837894;

  public static final int ic_guide_close = 2130837900;

  public static final int ic_spam_warn = 2130837905;

  /**
   * From here on the ids are sparse, e.g. miss_icon 2130837977, outgoing_icon 2130838016 and
   * received_icon 2130838031, so no fixed offset leads from one to the next.
   */
  public static final int miss_icon = 2130837977;

  public static final int outgoing_icon = 2130838016;

  public static final int received_icon = 2130838031;

  public static final int setting_item_bg = 2130838123;
}
