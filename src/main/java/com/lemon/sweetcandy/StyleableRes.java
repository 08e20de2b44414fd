package com.lemon.sweetcandy;

/**
 * Styleable attribute arrays and indices. Each index constant is a position inside its array, so
 * reordering an array breaks every index that refers to it.
 */
public final class StyleableRes {
	/**
	 * Three entries, so valid indices for AdsAttrs are 0 to 2.
	 */
	public final static int[] AdsAttrs = { 0x7f010025,
			0x7f010026, 0x7f010027 };
	/**
	 * <p>This symbol is the offset where the adSize
	 * attribute's value can be found in the {@link #AdsAttrs} array.
	 */
	public final static int AdsAttrs_adSize = 0;
	/**
	 * adSizes reads the second entry, 0x7f010026.
	 */
	public final static int AdsAttrs_adSizes = 1;
	public final static int AdsAttrs_adUnitId = 2;

	/**
	 * A single-entry array, so its only valid index is 0.
	 */
	public final static int[] BatteryPercentView = {
			0x7f010031
	};
	public final static int BatteryPercentView_isNormalStyle = 0;

	/**
	 * The first entry is the framework orientation attribute. The remaining four are app
	 * attributes, giving five entries and indices 0 to 4.
	 */
	public final static int[] RecyclerView = { android.R.attr.orientation,
			0x7f010081, 0x7f010082, 0x7f010083,
			0x7f010084 };
	/**
	 * <p>This symbol is the offset where the {@link android.R.attr#orientation}
	 * attribute's value can be found in the {@link #RecyclerView} array.
	 *
	 * @attr name android:orientation
	 */
	public final static int RecyclerView_android_orientation = 0;
	/**
	 * <p>
	 * This symbol is the offset where the layoutManager
	 * attribute's value can be found in the {@link #RecyclerView} array.
	 */
	public final static int RecyclerView_layoutManager = 1;
	/**
	 * <p>
	 * This symbol is the offset where the reverseLayout
	 * attribute's value can be found in the {@link #RecyclerView} array.
	 */
	public final static int RecyclerView_reverseLayout = 3;
	/**
	 * <p>This symbol is the offset where the spanCount
	 * attribute's value can be found in the {@link #RecyclerView} array.
	 */
	public final static int RecyclerView_spanCount = 2;
	/**
	 * <p>
	 * This symbol is the offset where the stackFromEnd
	 * attribute's value can be found in the {@link #RecyclerView} array.
	 */
	public final static int RecyclerView_stackFromEnd = 4;

	/**
	 * Hint text, color and size map to indices 0, 1 and 2 in array order.
	 */
	public final static int[] SlideUnSweetHintView = { 0x7f0100a9,
			0x7f0100aa, 0x7f0100ab };
	public final static int SlideUnSweetHintView_hintText = 0;
	public final static int SlideUnSweetHintView_hintTextColor = 1;
	public final static int SlideUnSweetHintView_hintTextSize = 2;

	/**
	 * Five attributes, 0x7f010165 to 0x7f010169, mapped in order to indices 0 to 4 below.
	 */
	public static final int[] lsFontTextView={0x7f010165,
		0x7f010166,0x7f010167,0x7f010168,
		0x7f010169};
	public static final int lsFontTextView_lsFontType = 0;
	public static final int lsFontTextView_lsAutoResize = 1;
	public static final int lsFontTextView_lsFontSize1 = 2;
	public static final int lsFontTextView_lsFontSize2 = 3;
	public static final int lsFontTextView_lsIsUseFontEver = 4;
}
