/*
 * Holds attribute ids as int constants in a final class with no methods or state. They are literal
 * static finals, so their values are inlined into callers at compile time, and those callers must
 * be recompiled when a value here changes.
 */
package com.renrelix.fsdk;

public final class AttrIds {
  /**
   * The eleven caller_ values run consecutively from 2130772159 to 2130772169, but not in the
   * order they are declared, e.g. caller_ad_title_color is 2130772165, below
   * caller_ad_digest_color at 2130772166.
   */
  public static final int caller_ad_bg = 2130772164;

  public static final int caller_ad_digest_color = 2130772166;

  public static final int caller_ad_logo = 2130772167;

  public static final int caller_ad_title_color = 2130772165;

  public static final int caller_corner_icon_outgoing = 2130772162;

  public static final int caller_corner_icon_receive = 2130772163;

  public static final int caller_main_icon_scam = 2130772168;

  public static final int caller_main_icon_spam = 2130772169;

  public static final int caller_normal_bg = 2130772159;

  public static final int caller_normal_bg_corner = 2130772160;

  public static final int caller_spam_bg = 2130772161;

  public static final int indicatorColor = 2130771977;

  public static final int indicatorName = 2130771976;

  public static final int maxHeight = 2130771975;

  public static final int maxWidth = 2130771973;

  public static final int minHeight = 2130771974;

  public static final int minWidth = 2130771972;
}
