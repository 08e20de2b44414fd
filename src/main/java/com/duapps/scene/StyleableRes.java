/*
 * Pairs each attribute group, an int[] of attribute identifiers, with int constants that give each
 * attribute's position inside that array. Code that gets attribute values back in the array's
 * order uses the index constant, not the identifier, to pick one value. The two must therefore
 * stay in step: the index names a slot, and the array entry at that slot is that attribute's ID.
 * Every array holds its IDs in ascending order, while the index constants are listed by name, not
 * by position.
 */
package com.duapps.scene;

public final class StyleableRes {
	/**
	 * AdsAttrs holds three consecutive IDs. AdsAttrs_adSize = 0 selects 2130772005, and
	 * AdsAttrs_adUnitId = 2 selects the third, 2130772007.
	 */
	public static final int[] AdsAttrs = new int[] {
		2130772005,
		2130772006,
		2130772007
	};
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;
	public static final int[] ArcMotion = new int[] {
		2130772014,
		2130772015,
		2130772016
	};
	/**
	 * Here the constants are listed out of slot order: maximumAngle is listed first but holds
	 * index 2, the last slot. Match each name by its value, not by where it appears.
	 */
	public static final int ArcMotion_maximumAngle = 2;
	public static final int ArcMotion_minimumHorizontalAngle = 0;
	public static final int ArcMotion_minimumVerticalAngle = 1;
	/**
	 * ChangeBounds and the other one-element arrays below (Fade, PatternPathMotion,
	 * RoundImageView, Scale, Slide, TransitionSet, VisibilityTransition) allow only index 0, and
	 * any other index is out of bounds.
	 */
	public static final int[] ChangeBounds = new int[] {
		2130772029
	};
	public static final int ChangeBounds_resizeClip = 0;
	public static final int[] ChangeTransform = new int[] {
		2130772030,
		2130772031
	};
	public static final int ChangeTransform_reparent = 1;
	public static final int ChangeTransform_reparentWithOverlay = 0;
	public static final int[] CommonTextView = new int[] {
		2130772032,
		2130772033
	};
	public static final int CommonTextView_fontFamily = 0;
	public static final int CommonTextView_maxLines = 1;
	/**
	 * Twelve IDs, so valid indexes run from 0 to 11. For example,
	 * DS_CommonSingleResultCard_ds_headerBg = 0 reads 2130772034, and ds_commonTextContent = 11
	 * reads the last entry, 2130772045.
	 */
	public static final int[] DS_CommonSingleResultCard = new int[] {
		2130772034,
		2130772035,
		2130772036,
		2130772037,
		2130772038,
		2130772039,
		2130772040,
		2130772041,
		2130772042,
		2130772043,
		2130772044,
		2130772045
	};
	public static final int DS_CommonSingleResultCard_ds_adBtnBg = 8;
	public static final int DS_CommonSingleResultCard_ds_adBtnTextColor = 9;
	public static final int DS_CommonSingleResultCard_ds_adunlockBtnBg = 2;
	public static final int DS_CommonSingleResultCard_ds_adunlockBtnTextColor = 3;
	public static final int DS_CommonSingleResultCard_ds_adunlockDesTextColor = 5;
	public static final int DS_CommonSingleResultCard_ds_adunlockSwitchOff = 7;
	public static final int DS_CommonSingleResultCard_ds_adunlockSwitchOn = 6;
	public static final int DS_CommonSingleResultCard_ds_adunlockTitleTextColor = 4;
	public static final int DS_CommonSingleResultCard_ds_commonTextContent = 11;
	public static final int DS_CommonSingleResultCard_ds_commonTextTitle = 10;
	public static final int DS_CommonSingleResultCard_ds_headerBg = 0;
	public static final int DS_CommonSingleResultCard_ds_headerTextColor = 1;
	public static final int[] DxEmptyView = new int[] {
		2130772058,
		2130772059
	};
	public static final int DxEmptyView_image = 0;
	public static final int DxEmptyView_tips = 1;
	public static final int[] Fade = new int[] {
		2130772065
	};
	public static final int Fade_fadingMode = 0;
	public static final int[] FontTextView = new int[] {
		2130772066,
		2130772067,
		2130772068,
		2130772069,
		2130772070
	};
	public static final int FontTextView_autoResize = 1;
	public static final int FontTextView_fontSize1 = 2;
	public static final int FontTextView_fontSize2 = 3;
	public static final int FontTextView_fontType = 0;
	public static final int FontTextView_isUseFontEver = 4;
	/**
	 * Although the index constants are compile-time values copied into callers, the arrays are
	 * objects built when this class is initialised, so every reader of an array field gets the
	 * array created here.
	 */
	public static final int[] PatternPathMotion = new int[] {
		2130772094
	};
	public static final int PatternPathMotion_patternPathData = 0;
	/**
	 * Index 0 holds a much smaller identifier, 16842948, and RecyclerView_android_orientation = 0
	 * points at it. The other four IDs follow in ascending order at indexes 1 to 4.
	 */
	public static final int[] RecyclerView = new int[] {
		16842948,
		2130772097,
		2130772098,
		2130772099,
		2130772100
	};
	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_layoutManager = 1;
	/**
	 * Note that reverseLayout is 3 and spanCount is 2: the slot order follows the array, not the
	 * alphabetical order of the names.
	 */
	public static final int RecyclerView_reverseLayout = 3;
	public static final int RecyclerView_spanCount = 2;
	public static final int RecyclerView_stackFromEnd = 4;
	public static final int[] RoundImageView = new int[] {
		2130772101
	};
	public static final int RoundImageView_rect_adius = 0;
	public static final int[] Scale = new int[] {
		2130772102
	};
	public static final int Scale_disappearedScale = 0;
	/**
	 * Fifteen IDs, from 2130772121 to 2130772135, with indexes 0 to 14. For example,
	 * ShimmerLJYFrameLayout_auto_start = 0 reads the first and ShimmerLJYFrameLayout_tilt = 14
	 * reads the last.
	 */
	public static final int[] ShimmerLJYFrameLayout = new int[] {
		2130772121,
		2130772122,
		2130772123,
		2130772124,
		2130772125,
		2130772126,
		2130772127,
		2130772128,
		2130772129,
		2130772130,
		2130772131,
		2130772132,
		2130772133,
		2130772134,
		2130772135
	};
	public static final int ShimmerLJYFrameLayout_angle = 6;
	public static final int ShimmerLJYFrameLayout_auto_start = 0;
	public static final int ShimmerLJYFrameLayout_base_alpha = 1;
	public static final int ShimmerLJYFrameLayout_dropoff = 7;
	public static final int ShimmerLJYFrameLayout_duration = 2;
	public static final int ShimmerLJYFrameLayout_fixed_height = 9;
	public static final int ShimmerLJYFrameLayout_fixed_width = 8;
	public static final int ShimmerLJYFrameLayout_intensity = 10;
	public static final int ShimmerLJYFrameLayout_relative_height = 12;
	public static final int ShimmerLJYFrameLayout_relative_width = 11;
	public static final int ShimmerLJYFrameLayout_repeat_count = 3;
	public static final int ShimmerLJYFrameLayout_repeat_delay = 4;
	public static final int ShimmerLJYFrameLayout_repeat_mode = 5;
	public static final int ShimmerLJYFrameLayout_shape = 13;
	public static final int ShimmerLJYFrameLayout_tilt = 14;
	public static final int[] Slide = new int[] {
		2130772136
	};
	public static final int Slide_slideEdge = 0;
	/**
	 * Five IDs with indexes 0 to 4, in slot order line_position, max_amplitude, amplitude_count,
	 * amplitude_time, back_color.
	 */
	public static final int[] SpringRopeView = new int[] {
		2130772144,
		2130772145,
		2130772146,
		2130772147,
		2130772148
	};
	public static final int SpringRopeView_amplitude_count = 2;
	public static final int SpringRopeView_amplitude_time = 3;
	public static final int SpringRopeView_back_color = 4;
	public static final int SpringRopeView_line_position = 0;
	public static final int SpringRopeView_max_amplitude = 1;
	/**
	 * The two small IDs at indexes 0 and 1 belong to android_interpolator and android_duration,
	 * and four more follow from 2130772287. Transition_tr_duration = 2 and Transition_interpolator
	 * = 4 are different slots from the android_ ones, so each pair of similar names reads a
	 * different entry.
	 */
	public static final int[] Transition = new int[] {
		16843073,
		16843160,
		2130772287,
		2130772288,
		2130772289,
		2130772290
	};
	public static final int Transition_android_duration = 1;
	public static final int Transition_android_interpolator = 0;
	public static final int Transition_interpolator = 4;
	public static final int Transition_matchOrder = 5;
	public static final int Transition_startDelay = 3;
	public static final int Transition_tr_duration = 2;
	public static final int[] TransitionManager = new int[] {
		2130772291,
		2130772292,
		2130772293
	};
	public static final int TransitionManager_fromScene = 1;
	public static final int TransitionManager_toScene = 2;
	public static final int TransitionManager_transition = 0;
	public static final int[] TransitionSet = new int[] {
		2130772294
	};
	public static final int TransitionSet_transitionOrdering = 0;
	/**
	 * Six IDs with indexes 0 to 5, in slot order targetId, excludeId, targetClass, excludeClass,
	 * targetName, excludeName.
	 */
	public static final int[] TransitionTarget = new int[] {
		2130772295,
		2130772296,
		2130772297,
		2130772298,
		2130772299,
		2130772300
	};
	public static final int TransitionTarget_excludeClass = 3;
	public static final int TransitionTarget_excludeId = 1;
	public static final int TransitionTarget_excludeName = 5;
	public static final int TransitionTarget_targetClass = 2;
	public static final int TransitionTarget_targetId = 0;
	public static final int TransitionTarget_targetName = 4;
	public static final int[] VisibilityTransition = new int[] {
		2130772306
	};
	public static final int VisibilityTransition_transitionVisibilityMode = 0;
	public static final int[] dusceneTextViewRipple = new int[] {
		2130772319,
		2130772320,
		2130772321
	};
	public static final int dusceneTextViewRipple_dusceneTextViewRippleBackground = 1;
	public static final int dusceneTextViewRipple_dusceneTextViewRippleColor = 2;
	public static final int dusceneTextViewRipple_dusceneTextViewRippleCornerRadius = 0;
	/**
	 * This group has the same three-slot pattern as dusceneTextViewRipple: CornerRadius at 0,
	 * Background at 1, Color at 2. Its IDs start at 2130772322 instead of 2130772319, so equal
	 * indexes name different attributes in the two arrays.
	 */
	public static final int[] duscene_ripple = new int[] {
		2130772322,
		2130772323,
		2130772324
	};
	public static final int duscene_ripple_dusceneRippleBackground = 1;
	public static final int duscene_ripple_dusceneRippleColor = 2;
	public static final int duscene_ripple_dusceneRippleCornerRadius = 0;
}
