package com.duapps.scene;

/**
 * Color resources of the scene SDK and result page.
 */
public final class ColorRes {
    public static final int cpu_cool_blue_background = R.color.cpu_cool_blue_background;
    public static final int cpu_cool_purple_background = R.color.cpu_cool_purple_background;
    public static final int cpu_cool_red_background = R.color.cpu_cool_red_background;
    public static final int cpu_scan_text_color = R.color.cpu_scan_text_color;
    public static final int single_result_adunlock_btn_text = R.color.single_result_adunlock_btn_text;
    public static final int single_result_adunlock_desc = R.color.single_result_adunlock_desc;
    public static final int single_result_page_background = R.color.single_result_page_background;
}
