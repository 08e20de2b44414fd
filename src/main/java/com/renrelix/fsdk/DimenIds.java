/*
 * Holds dimension ids as int constants in a final class with no methods or state, read statically
 * and inlined into callers at compile time.
 */
package com.renrelix.fsdk;

public final class DimenIds {
  public static final int T1_H1 = 2131230899;

  public static final int T1_H2 = 2131230900;

  public static final int T1_H3 = 2131230901;

  public static final int T1_H4 = 2131230902;

  public static final int T1_H5 = 2131230903;

  /**
   * T1_H7 is 2131231041, which is 138 above T1_H5's 2131230903, and no T1_H6 is declared.
   */
  public static final int T1_H7 = 2131231041;

  public static final int btnRadius = 2131230904;

  /**
   * The number in a dp_ name is only part of the name, not the value: dp_10 is 2131230905. Ids
   * follow the text order of the names, so dp_150 (2131230908) sits between dp_14 and dp_16, and
   * dp_4 (2131230917) comes after dp_37.
   */
  public static final int dp_10 = 2131230905;

  public static final int dp_12 = 2131230906;

  public static final int dp_14 = 2131230907;

  public static final int dp_150 = 2131230908;

  public static final int dp_16 = 2131230909;

  public static final int dp_18 = 2131230910;

  public static final int dp_21 = 2131230911;

  public static final int dp_24 = 2131230912;

  public static final int dp_26 = 2131230913;

  public static final int dp_30 = 2131230914;

  public static final int dp_36 = 2131230915;

  public static final int dp_37 = 2131230916;

  public static final int dp_4 = 2131230917;

  public static final int dp_40 = 2131230918;

  public static final int dp_5 = 2131230919;

  public static final int dp_50 = 2131230920;

  public static final int dp_6 = 2131230921;

  public static final int dp_60 = 2131230922;

  public static final int dp_66 = 2131230923;

  public static final int dp_8 = 2131230924;

  public static final int dp_80 = 2131230925;

  public static final int renrelix_sdk_icon = 2131230926;

  public static final int reminder_setting_title_height = 2131230927;

  public static final int status_bar_default_height = 2131230928;
}
