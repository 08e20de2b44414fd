/*
 * Holds layout ids as int constants in a final class with no methods or state, read statically and
 * inlined into callers at compile time. The renrelix_ layouts fill 2130968677 to 2130968694 in the
 * text order of their names; the other layouts are scattered around that run.
 */
package com.renrelix.fsdk;

public final class LayoutIds {
  /**
   * Most layouts come as a pair: a plain form and a _full_ form, for example
   * renrelix_identify_layout and renrelix_identify_full_layout. Callers choose between them, and
   * each pair's ids are adjacent but not in a uniform order.
   */
  public static final int activity_base_call_card = 2130968602;

  public static final int call_reminder_dialog_layout = 2130968619;

  public static final int call_setting_layout = 2130968620;

  public static final int common_activity_layout = 2130968626;

  public static final int renrelix_adcontact_layout = 2130968677;

  public static final int renrelix_adhalf_layout = 2130968678;

  /**
   * The plain form is spelled call_info and the full form callinfo, so this pair's names cannot be
   * derived from each other by inserting _full.
   */
  public static final int renrelix_call_info_layout = 2130968679;

  public static final int renrelix_callinfo_full_layout = 2130968680;

  public static final int renrelix_callreminder_layout = 2130968681;

  public static final int renrelix_floatphoneview = 2130968682;

  public static final int renrelix_identify_full_layout = 2130968683;

  public static final int renrelix_identify_layout = 2130968684;

  public static final int renrelix_identify_received_full_layout = 2130968685;

  public static final int renrelix_identify_received_layout = 2130968686;

  public static final int renrelix_onlynumcard_full_layout = 2130968687;

  public static final int renrelix_onlynumcard_layout = 2130968688;

  public static final int renrelix_policy_content_layout = 2130968689;

  public static final int renrelix_policy_layout = 2130968690;

  public static final int renrelix_remind_layout = 2130968691;

  public static final int renrelix_tag_full_layout = 2130968692;

  public static final int renrelix_tag_layout = 2130968693;

  public static final int renrelix_title_bar = 2130968694;

  /**
   * Same name as ViewIds.more_tag_form (2131624419), but this value is 2130968736, so the two are
   * not interchangeable.
   */
  public static final int more_tag_form = 2130968736;

  public static final int spam_guide_layout = 2130968792;
}
