/*
 * Gives fixed int values names for what the field names present as dialog and theme styles, such
 * as full-screen, translucent, toast and search-engine dialogs, plus buzz item looks. Each field
 * is a public static final int literal, inlined into readers when they compile, so a changed value
 * needs callers rebuilt; there is no state or call order.
 */
package com.daldato.lazyswipe;

/**
 * Final, with no methods; read values as StyleRes.name.
 */
final public class StyleRes {
    /**
     * Dialog_Fullscreen (2131296443), progress_Dialog_Fullscreen (2131296650) and
     * Loading_Dialog_Fullscreen (2131296450) are three distinct fields with different values.
     */
    public static final int Dialog_Fullscreen = 2131296443;

    public static final int FullHeightDialog = 2131296448;

    public static final int HalfTrunslucent = 2131296449;

    public static final int AppThemeNoTitle = 2131296393;

    public static final int SwipeTransparent = 2131296485;

    public static final int progress_Dialog_Fullscreen = 2131296650;

    public static final int SearchBuzzItemNormal = 2131296477;

    public static final int SwipeToastDialogStyle = 2131296484;

    public static final int SwipeTriggerAreaDialogTransparent = 2131296486;

    public static final int Loading_Dialog_Fullscreen = 2131296450;

    public static final int SearchEnginesDialog = 2131296479;

    /**
     * BuzzItemDefault and BuzzItemOthers are one apart (2131296438, 2131296439), as are
     * SearchBuzzItemNormal and SearchBuzzItemWhite (2131296477, 2131296478).
     */
    public static final int BuzzItemDefault = 2131296438;

    public static final int SearchBuzzItemWhite = 2131296478;

    public static final int BuzzItemOthers = 2131296439;

    public static final int Theme_IAPTheme = 2131296547;

    public static final int AppLockDialogStyle = 2131296391;

    public static final int Swipe_Intelligence_Dialog = 2131296487;
}
