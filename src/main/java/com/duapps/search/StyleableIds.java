/*
 * Exposes styleable attribute arrays from R.styleable, together with literal index constants used
 * to read custom view attributes from a TypedArray. The indices are fixed numbers, not reads of
 * generated index fields, so each one matches only while its array keeps its attributes in that
 * position. For example, RecyclerView_spanCount is 2 and RecyclerView_reverseLayout is 3.
 */
package com.duapps.search;

public final class StyleableIds {
    public static final int TBRipple_TBRippleBackground = 1;
    public static final int TBRipple_TBRippleColor = 2;
    public static final int TBRipple_TBRippleCornerRadius = 0;
    public static final int[] AdsAttrs=R.styleable.AdsAttrs;
    public static final int AdsAttrs_adSize=0;
    public static final int AdsAttrs_adSizes=1;
    public static final int AdsAttrs_adUnitId=2;

    public static final int[] RecyclerView=R.styleable.RecyclerView;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;


    public static final int[] TBRipple = R.styleable.TBRipple;
}
