package com.daldato.outerads;

/**
 * The outer ads' strings, by their resource names.
 */
public final class ResString {
    public static final int trigger_btn_failed_text = R.string.trigger_btn_failed_text;
    public static final int trigger_btn_loading_text = R.string.trigger_btn_loading_text;
}
