/*
 * Holds named int constants for other code to reference, inlined into callers as compile-time
 * constants.
 */
package com.daldato.c.res;

public final class IdRes {

    public static final int button = 2131624036;

    public static final int close = 2131624750;

    public static final int container = 2131624103;

    public static final int desc = 2131624619;

    public static final int icon = 2131624052;

    public static final int image = 2131624049;

    public static final int title = 2131624053;

    public static final int item_touch_helper_previous_elevation = 2131623946;

    public static final int toast_message = 2131624741;

    /**
     * DrawableRes also declares replay with a different value, so the two must not be swapped, and
     * a static import of both would make the bare name ambiguous.
     */
    public static final int replay = 2131624751;

    public static final int content_layout = 2131624618;

    public static final int toolbox_loading_des = 2131624742;

    public static final int toolbox_loading_dots = 2131624743;

    public static final int app_info = 2131623940;

    public static final int ad_corner_image = 2131624749;

    public static final int media_layout = 2131624748;

    public static final int blur_bg = 2131624747;

    public static final int root_container = 2131624746;
}
