/*
 * Holds the integer identifiers of layout resources, one public static final int per layout, so
 * other code names a layout by field instead of by raw number. All values share the upper half
 * 0x7f04 and differ only in the low 16 bits. No two fields share a value. There are no methods or
 * state, only read-only constants.
 */
package com.duapps.scene;

/**
 * Each field is a static final int set from a constant, so the Java compiler copies its value into
 * every class that reads it, and a changed value reaches those callers only once they are
 * recompiled.
 */
public final class LayoutRes
{

    /**
     * From here through ds_scene_problem_fixed_layout the values climb by one in the order listed,
     * with no gaps: 41 fields cover 0x36 through 0x5e in the low bits (0x5e - 0x36 = 40, plus
     * one).
     */
    public static final int ds_ad_admob_content_layout = 0x7f040036;
    public static final int ds_ad_admob_install_layout = 0x7f040037;
    public static final int ds_ad_am_content_new_res = 0x7f040038;
    public static final int ds_ad_am_install_new_res = 0x7f040039;
    public static final int ds_ad_large_card = 0x7f04003a;
    public static final int ds_ad_new_result_page = 0x7f04003b;
    public static final int ds_ad_process_card_layout = 0x7f04003c;
    public static final int ds_ad_small_card = 0x7f04003d;
    public static final int ds_adunlock_card = 0x7f04003e;
    public static final int ds_appicon_layout = 0x7f04003f;
    public static final int ds_card_header = 0x7f040040;
    public static final int ds_completemark_star_layout = 0x7f040041;
    public static final int ds_cpu_animator_layout = 0x7f040042;
    public static final int ds_cpu_cool_activity = 0x7f040043;
    public static final int ds_dialog_adunlock = 0x7f040044;
    public static final int ds_fragment_inner_single_page = 0x7f040045;
    public static final int ds_fragment_multi_result_page = 0x7f040046;
    public static final int ds_fragment_single_result_page = 0x7f040047;
    public static final int ds_inner_single_page_ad_am_content_layout = 0x7f040048;
    public static final int ds_inner_single_page_ad_am_install_layout = 0x7f040049;
    public static final int ds_inner_single_page_ad_layout = 0x7f04004a;
    public static final int ds_landing_page_app_run_back_one = 0x7f04004b;
    public static final int ds_landing_page_apps_run_back_view_layout = 0x7f04004c;
    public static final int ds_landing_page_top_container_warn = 0x7f04004d;
    public static final int ds_langding_page_guide_layout = 0x7f04004e;
    public static final int ds_progress_dialog = 0x7f04004f;
    public static final int ds_recommend_card = 0x7f040050;
    public static final int ds_result_card_layout = 0x7f040051;
    public static final int ds_result_card_view = 0x7f040052;
    public static final int ds_result_card_view_new = 0x7f040053;
    public static final int ds_scene_adunlock_layout = 0x7f040054;
    public static final int ds_scene_apps_close_layout = 0x7f040055;
    public static final int ds_scene_battery_layout = 0x7f040056;
    public static final int ds_scene_common_layout = 0x7f040057;
    public static final int ds_scene_cpu_cool_layout = 0x7f040058;
    /**
     * This name breaks alphabetical order, since it sits before ds_scene_listview, yet its value
     * 0x59 still follows the listed order, one below that field's 0x5a.
     */
    public static final int ds_scene_renrelix_recommand_layout = 0x7f040059;
    public static final int ds_scene_listview = 0x7f04005a;
    public static final int ds_scene_mem_clean_layout = 0x7f04005b;
    public static final int ds_scene_notification_oneline = 0x7f04005c;
    public static final int ds_scene_notification_twoline = 0x7f04005d;
    public static final int ds_scene_problem_fixed_layout = 0x7f04005e;
    /**
     * The last five values are not contiguous: 0xba and 0xbb, then 0xef and 0xf0, then 0xf3.
     * Values here are unique but spaced unevenly, so one ID cannot be derived from another by
     * adding an offset.
     */
    public static final int reward_cta_bottom_land = 0x7f0400ba;
    public static final int reward_cta_bottom_port = 0x7f0400bb;
    public static final int toast_layout = 0x7f0400ef;
    public static final int toolbox_loadingdialog = 0x7f0400f0;
    public static final int video_full_screen = 0x7f0400f3;

}
