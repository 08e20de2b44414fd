/*
 * Holds four named int constants that callers inline at compile time.
 */
package com.daldato.c.res;

public final class StyleRes {

    public static final int AppThemeNoTitle = 2131296393;

    public static final int Theme_IAPTheme = 2131296547;

    public static final int Loading_Dialog_Fullscreen = 2131296450;

    public static final int Dialog_Fullscreen = 2131296443;
}
