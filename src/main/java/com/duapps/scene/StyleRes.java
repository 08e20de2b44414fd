/*
 * Lists the integer identifiers of style resources, all with the upper half 0x7f09, as fixed
 * constants with no state or behaviour.
 */
package com.duapps.scene;

public final class StyleRes
{

    /**
     * Values rise in the order listed, from 0x7f090089 to 0x7f09018c, but with uneven gaps. A
     * style must be chosen by field name, never by arithmetic on the values.
     */
    public static final int AppThemeNoTitle = 0x7f090089;
    public static final int Dialog_Fullscreen = 0x7f0900bb;
    public static final int DuScene = 0x7f0900bd;
    public static final int DuScene_NotificationBtn = 0x7f0900be;
    public static final int DuScene_NotificationBtn_GreenBtn = 0x7f0900bf;
    public static final int Loading_Dialog_Fullscreen = 0x7f0900c2;
    public static final int MyTheme_FeedDialog = 0x7f0900d4;
    public static final int MyWidget = 0x7f0900d6;
    public static final int MyWidget_PublicButton = 0x7f0900da;
    public static final int MyWidget_TitleBarTextBase = 0x7f0900dc;
    public static final int Theme_IAPTheme = 0x7f090123;
    public static final int ad_card_desc = 0x7f09016c;
    public static final int ad_card_title = 0x7f09016d;
    public static final int adunlock_dialog_button = 0x7f09016e;
    public static final int progress_Dialog_Fullscreen = 0x7f09018a;
    public static final int resultcard = 0x7f09018b;
    public static final int resultcard_round_button = 0x7f09018c;

}
