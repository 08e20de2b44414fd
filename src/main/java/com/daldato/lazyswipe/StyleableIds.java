/*
 * Holds attribute arrays shaped like Android styleable resources, each with index constants. Each
 * index names a slot in the array sharing its prefix, so RecyclerView_android_orientation (0)
 * selects android.R.attr.orientation. The arrays and their indices must change together or lookups
 * read the wrong attribute.
 */
package com.daldato.lazyswipe;

public final class StyleableIds {

    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    public static final int DragCurveGridView_dragview_title = 0;

    public static final int MsgRoundImageView_round_degree = 0;

    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    /**
     * Indices follow array position, not declaration order: spanCount is slot 2 and reverseLayout
     * slot 3.
     */
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;

    public static final int TBRipple_TBRippleBackground = 1;
    public static final int TBRipple_TBRippleColor = 2;
    public static final int TBRipple_TBRippleCornerRadius = 0;

    public static final int[] AdsAttrs = {

    2130772005, 2130772006, 2130772007};

    public static final int[] DragCurveGridView = {

    2130772049};

    public static final int[] MsgRoundImageView = {

    2130772093};

    public static final int[] RecyclerView = {

    android.R.attr.orientation, 2130772097, 2130772098, 2130772099, 2130772100};

    public static final int[] TBRipple = {

    2130772156, 2130772157, 2130772158};
}
