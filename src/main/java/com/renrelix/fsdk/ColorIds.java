/*
 * Holds color ids as int constants in a final class with no methods or state. Callers read them
 * statically, and each literal is inlined into them at compile time.
 */
package com.renrelix.fsdk;

public final class ColorIds {
  public static final int C1_H1 = 2131558400;

  public static final int C1_H2 = 2131558401;

  public static final int C1_H3 = 2131558402;

  public static final int C1_H4 = 2131558403;

  public static final int C1_H5 = 2131558404;

  /**
   * C2_H5 takes the id right after C2_H1 (2131558405, 2131558406), and no C2_H2 to C2_H4 exist
   * here, so code cannot assume a run of five like C1_H1 to C1_H5 (2131558400 to 2131558404).
   */
  public static final int C2_H1 = 2131558405;

  public static final int C2_H5 = 2131558406;

  public static final int blue_above_color = 2131558427;

  public static final int btn_color = 2131558434;

  public static final int btn_pressed_color = 2131558435;

  public static final int caller_color_10w = 2131558440;

  public static final int caller_color_20w = 2131558441;

  public static final int color_00000030 = 2131558454;

  public static final int color_0079FD = 2131558455;

  public static final int color_666666 = 2131558456;

  public static final int color_FB4C28 = 2131558457;

  public static final int color_d4d4d4 = 2131558460;

  public static final int color_e9ebf2 = 2131558461;

  public static final int color_f1f7ff = 2131558462;

  public static final int color_ffcb00 = 2131558463;

  public static final int color_ffffff40 = 2131558464;

  public static final int dialog_window_bg = 2131558496;

  /**
   * Same name as DrawableIds.guide_card_bg (2130837891) but a different value, so references must
   * name the class.
   */
  public static final int guide_card_bg = 2131558553;

  public static final int themecolor_themea_main = 2131558675;

  public static final int transparent = 2131558676;

  public static final int transparent_background = 2131558677;
}
