package com.norroro.memorybooster;

import com.tools.clean.memorybooster.R;

/**
 * Attribute sets of the app's own views, in ascending id order as obtainStyledAttributes needs
 * (the ids are pinned in public.xml).
 */
public final class Styleable {

    /** 0 title, 1 name, 2 summary, 3 enabled, 4 type, 5 newTip, 6 layout. */
    public static final int[] DxPreference = {
        R.attr.dxp_title, R.attr.dxp_name, R.attr.dxp_summary, R.attr.dxp_enabled,
        R.attr.dxp_type, R.attr.dxp_newTip, R.attr.dxp_layout
    };

    /** 0 checked, 1 checkedDrawable, 2 disabledAlpha. */
    public static final int[] DXToggleButton = {
        R.attr.dxt_checked, R.attr.dxt_checkedDrawable, R.attr.dxt_disabledAlpha
    };
}
