/*
 * Holds five named int constants for other code; as compile-time constants they are copied into
 * callers, which must be recompiled after any change.
 */
package com.daldato.c.res;

public final class StringRes {

    public static final int common_google_play_services_unknown_issue = 2131165214;

    public static final int duappd_ad_item_action_btn = 2131165331;

    public static final int duapps_ad_loading_switch_google_play_des = 2131165333;

    public static final int duapps_ad_no_apps_refresh_button_text = 2131165334;

    public static final int duapps_ad_no_browser_play = 2131165335;

}
