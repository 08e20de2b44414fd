/*
 * Re-exposes eight Android style resource ids from the generated R.style class as public constants
 * in com.duapps.search. Each constant carries exactly the name of the style it reads, including
 * the dialog styles and the two SearchBuzzItem variants.
 */
package com.duapps.search;

public final class StyleIds {
    public static final int Theme_IAPTheme = R.style.Theme_IAPTheme;
    public static final int Dialog_Fullscreen = R.style.Dialog_Fullscreen;
    
    public static final int Loading_Dialog_Fullscreen = R.style.Loading_Dialog_Fullscreen;
    
    public static final int FullHeightDialog= R.style.FullHeightDialog;
    public static final int AppThemeNoTitle = R.style.AppThemeNoTitle;
    
    public static final int SearchEnginesDialog= R.style.SearchEnginesDialog;
    public static final int SearchBuzzItemNormal = R.style.SearchBuzzItemNormal;
    public static final int SearchBuzzItemWhite = R.style.SearchBuzzItemWhite;
}
