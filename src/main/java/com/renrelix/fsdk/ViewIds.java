package com.renrelix.fsdk;

/**
 * Holds view ids as int constants in a final class with no methods or state, read statically and
 * inlined into callers at compile time. Values span 2131624014 (linear) to 2131624697
 * (privacy_policy_tv) and do not follow the text order of names; for example, bottom at 2131624016
 * is far below being_given_linear at 2131624138. For this reason, no id should be computed from
 * another one's value.
 */
public final class ViewIds {
  public static final int activity_dialog_frame = 2131624153;

  public static final int app_name_tv = 2131624328;

  /**
   * message, bottom_bt, ok, cancel, content, set_up_linear, being_given_linear and
   * privacy_policy_linear take the consecutive ids 2131624132 to 2131624139 in that order.
   */
  public static final int being_given_linear = 2131624138;

  public static final int bottom = 2131624016;

  public static final int bottom_bt = 2131624133;

  public static final int call_state_iv = 2131624333;

  public static final int caller_content_view = 2131624094;

  public static final int cancel = 2131624135;

  /**
   * card_rl_bg 2131624689, card_title 2131624690, card_content 2131624691 and card_time 2131624692
   * are adjacent, but their declaration order here differs from their id order.
   */
  public static final int card_content = 2131624691;

  public static final int card_rl_bg = 2131624689;

  public static final int card_time = 2131624692;

  public static final int card_title = 2131624690;

  public static final int close_iv = 2131624367;

  public static final int content = 2131624136;

  public static final int content_tv = 2131624694;

  /**
   * du_caller_ and renrelix_ view ids with matching suffixes are different views. For example,
   * du_caller_btn_spam and renrelix_btn_spam have different values, so binding code must use the
   * prefix the layout declares.
   */
  public static final int du_caller_ad = 2131624340;

  public static final int du_caller_banner_desc = 2131624346;

  public static final int du_caller_banner_title = 2131624345;

  public static final int du_caller_btn = 2131624401;

  public static final int du_caller_btn_notspam = 2131624391;

  public static final int du_caller_btn_spam = 2131624390;

  public static final int du_caller_call_icon = 2131624396;

  public static final int du_caller_call_info = 2131624347;

  public static final int du_caller_call_info_act = 2131624348;

  public static final int du_caller_call_info_close = 2131624389;

  /**
   * du_caller_info_rl, du_caller_call_info_icon, head_iv, call_state_iv, du_caller_call_title,
   * du_caller_call_loc and the du_caller_call_info_ time, number and server ids share the run
   * 2131624330 to 2131624338, mixing prefixed and unprefixed names.
   */
  public static final int du_caller_call_info_icon = 2131624331;

  public static final int du_caller_call_info_number = 2131624337;

  public static final int du_caller_call_info_rl = 2131624395;

  public static final int du_caller_call_info_server = 2131624338;

  public static final int du_caller_call_info_time = 2131624336;

  public static final int du_caller_call_loc = 2131624335;

  public static final int du_caller_call_spam_loc_ll = 2131624381;

  public static final int du_caller_call_title = 2131624334;

  public static final int du_caller_half_download = 2131624344;

  public static final int du_caller_half_icon = 2131624343;

  public static final int du_caller_half_img = 2131624341;

  public static final int du_caller_info = 2131624376;

  public static final int du_caller_info_rl = 2131624330;

  public static final int du_caller_name = 2131624397;

  public static final int du_caller_number = 2131624400;

  public static final int du_caller_phone_call = 2131624412;

  /**
   * The du_caller_remind_ ids run from 2131624405 to 2131624411, with remind_call_type
   * (2131624405) below remind_call_icon (2131624406), the reverse of their declaration order.
   */
  public static final int du_caller_remind_call_icon = 2131624406;

  public static final int du_caller_remind_call_type = 2131624405;

  public static final int du_caller_remind_loc = 2131624408;

  public static final int du_caller_remind_name = 2131624407;

  public static final int du_caller_remind_number = 2131624410;

  public static final int du_caller_remind_server = 2131624411;

  public static final int du_caller_remind_time = 2131624409;

  /**
   * du_caller_spam_missed, du_caller_info, the du_caller_spam_ ids and du_caller_call_spam_loc_ll
   * fill 2131624375 to 2131624383.
   */
  public static final int du_caller_spam_icon = 2131624377;

  public static final int du_caller_spam_info = 2131624378;

  public static final int du_caller_spam_loc = 2131624379;

  public static final int du_caller_spam_missed = 2131624375;

  public static final int du_caller_spam_number = 2131624382;

  public static final int du_caller_spam_server = 2131624383;

  public static final int du_caller_spam_time = 2131624380;

  /**
   * du_caller_tag_spam, du_caller_tag_express and du_caller_tag_scam are 2131624435, 2131624436
   * and 2131624437. The renrelix_tag_ trio uses 2131624415 to 2131624417 in the same spam,
   * express, scam order.
   */
  public static final int du_caller_tag_express = 2131624436;

  public static final int du_caller_tag_scam = 2131624437;

  public static final int du_caller_tag_spam = 2131624435;

  public static final int du_caller_tag_title = 2131624423;

  public static final int du_caller_time = 2131624399;

  public static final int du_caller_tip = 2131624398;

  public static final int renrelix_adChoices = 2131624342;

  public static final int renrelix_ad_container = 2131624339;

  public static final int renrelix_btn = 2131624356;

  /**
   * renrelix_btn_back, renrelix_display_label, renrelix_display_info and renrelix_btn_setting take
   * 2131624438 to 2131624441 in that order.
   */
  public static final int renrelix_btn_back = 2131624438;

  public static final int renrelix_btn_notspam = 2131624388;

  public static final int renrelix_btn_setting = 2131624441;

  public static final int renrelix_btn_spam = 2131624387;

  public static final int renrelix_display_info = 2131624440;

  public static final int renrelix_display_label = 2131624439;

  public static final int renrelix_icon = 2131624352;

  public static final int renrelix_loc = 2131624355;

  public static final int renrelix_name = 2131624392;

  public static final int renrelix_num = 2131624393;

  public static final int renrelix_numb_server = 2131624354;

  public static final int renrelix_number = 2131624384;

  public static final int renrelix_server = 2131624413;

  public static final int renrelix_tag = 2131624353;

  public static final int renrelix_tag_express = 2131624416;

  public static final int renrelix_tag_scam = 2131624417;

  public static final int renrelix_tag_spam = 2131624415;

  /**
   * renrelix_tip (2131624385) and renrelix_tips (2131624394) differ by one letter but hold
   * different values, as do renrelix_num (2131624393) and renrelix_number (2131624384).
   */
  public static final int renrelix_tip = 2131624385;

  public static final int renrelix_tips = 2131624394;

  public static final int expand_layout = 2131624424;

  /**
   * float_bg through loading_tip_tv (close_iv, head_iv_frame, title_tv, number_info_linear,
   * number_tv, server_tv, location_tv) take the consecutive ids 2131624366 to 2131624374, directly
   * after the _switch_iv pairs.
   */
  public static final int float_bg = 2131624366;

  /**
   * float_view_linear, spam_caller_linear, identifi_caller_linear and unknown_caller_linear each
   * have a _switch_iv id one above them, e.g. spam_caller_linear 2131624360 and
   * spam_caller_switch_iv 2131624361. Together the four pairs fill 2131624358 to 2131624365.
   */
  public static final int float_view_linear = 2131624358;

  public static final int float_view_switch_iv = 2131624359;

  public static final int head_iv = 2131624332;

  public static final int head_iv_frame = 2131624368;

  public static final int identifi_caller_linear = 2131624362;

  public static final int identifi_switch_iv = 2131624363;

  public static final int linear = 2131624014;

  public static final int ll1 = 2131624351;

  public static final int ll2 = 2131624386;

  public static final int loading_tip_tv = 2131624374;

  public static final int loading_view = 2131624099;

  public static final int location_tv = 2131624373;

  public static final int message = 2131624132;

  public static final int miss_call_tv = 2131624688;

  public static final int more_iv = 2131624329;

  /**
   * Same name as LayoutIds.more_tag_form (2130968736) but a different value, so references must
   * name the class.
   */
  public static final int more_tag_form = 2131624419;

  public static final int more_tag_tv = 2131624418;

  public static final int number_info_linear = 2131624370;

  public static final int number_tv = 2131624371;

  public static final int ok = 2131624134;

  public static final int ok_btn = 2131624156;

  public static final int policy_content = 2131624404;

  public static final int policy_url = 2131624403;

  public static final int primary_content = 2131624402;

  public static final int privacy_policy_linear = 2131624139;

  public static final int privacy_policy_tv = 2131624697;

  public static final int root = 2131624121;

  public static final int root_view = 2131624349;

  public static final int server_tv = 2131624372;

  public static final int set_up_linear = 2131624137;

  public static final int spam_caller_linear = 2131624360;

  public static final int spam_caller_switch_iv = 2131624361;

  public static final int spam_warn_iv = 2131624693;

  public static final int start_call_btn = 2131624696;

  public static final int start_call_btn_linear = 2131624695;

  /**
   * Each tab precedes a block of four tv ids: tab1 is 2131624425 followed by tv1 to tv4; tab2 is
   * 2131624430 followed by tv5 to tv8; and tab3 is 2131624556 followed by tv9 to tv12. So tvN is
   * not tv1 plus N-1: tv1 + 4 gives 2131624430, which is tab2.
   */
  public static final int tab1 = 2131624425;

  public static final int tab2 = 2131624430;

  public static final int tab3 = 2131624556;

  public static final int tag_ll = 2131624414;

  public static final int test = 2131624422;

  public static final int title = 2131624053;

  public static final int title_back = 2131624357;

  public static final int title_tv = 2131624369;

  public static final int top_bar = 2131624350;

  public static final int top_number_tv = 2131624420;

  public static final int tv1 = 2131624426;

  public static final int tv10 = 2131624558;

  public static final int tv11 = 2131624559;

  public static final int tv12 = 2131624560;

  public static final int tv2 = 2131624427;

  public static final int tv3 = 2131624428;

  public static final int tv4 = 2131624429;

  public static final int tv5 = 2131624431;

  public static final int tv6 = 2131624432;

  public static final int tv7 = 2131624433;

  public static final int tv8 = 2131624434;

  public static final int tv9 = 2131624557;

  public static final int unknown_caller_linear = 2131624364;

  public static final int unknown_switch_iv = 2131624365;
}
