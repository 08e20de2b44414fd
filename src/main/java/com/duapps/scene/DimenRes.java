package com.duapps.scene;

/**
 * Dimension resources of the scene SDK and result page.
 */
public final class DimenRes {
    public static final int cpu_scan_end_temperature_text_size = R.dimen.cpu_scan_end_temperature_text_size;
    public static final int cpu_scan_text_size = R.dimen.cpu_scan_text_size;
    public static final int cpu_temperature_margin_size = R.dimen.cpu_temperature_margin_size;
    public static final int inner_result_title_margin = R.dimen.inner_result_title_margin;
    public static final int inner_result_title_margin_left = R.dimen.inner_result_title_margin_left;
    public static final int inner_result_title_margin_top = R.dimen.inner_result_title_margin_top;
    public static final int list_fading_edge = R.dimen.list_fading_edge;
    public static final int round_rect_degree = R.dimen.round_rect_degree;
    public static final int runapp_iconshow_size = R.dimen.runapp_iconshow_size;
    public static final int shine_line_width = R.dimen.shine_line_width;
}
