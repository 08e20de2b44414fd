package com.daldato.outerads;

/**
 * The outer ads' colours, by their resource names.
 */
public final class ResColor {
    public static final int ad_trigger_btn_color_default = R.color.ad_trigger_btn_color_default;
    public static final int ad_trigger_btn_default_color = R.color.ad_trigger_btn_default_color;
    public static final int ad_trigger_btn_text_color_default = R.color.ad_trigger_btn_text_color_default;
}
