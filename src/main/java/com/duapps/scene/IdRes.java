/*
 * Maps view and tag names to fixed int IDs as compile-time constants, so code that finds views or
 * stores tagged values can use a field instead of a raw number. The class holds values only, with
 * no methods and no state that changes. Each number must match the ID of the same name in the
 * app's compiled layouts and resources. If it drifts, lookups by that ID find nothing or find some
 * other element. It follows the same constant pattern as DrawableRes, but its numbers lie in a
 * separate, higher range.
 */
package com.duapps.scene;

/**
 * Unlike DrawableRes, the values here are not in name order. action_btn is 2131624220 while
 * ad_action_btn, just below it, is 2131624181. Go by field name only and never assume one entry's
 * number from its neighbours.
 */
public final class IdRes {
    /**
     * The values in this class run from 2131623940 (app_info) up to 2131624751 (replay), all above
     * the largest DrawableRes value. A number from one class therefore never equals one from the
     * other, though both are plain int and the compiler will not stop them being mixed.
     */
    public static final int action_btn = 2131624220;
    public static final int ad_action_btn = 2131624181;
    public static final int ad_action_btn_bg = 2131624232;
    public static final int ad_action_layout = 2131624234;
    public static final int ad_card_action_btn = 2131624172;
    public static final int ad_card_big_image = 2131624168;
    public static final int ad_card_content = 2131624192;
    public static final int ad_close = 2131624118;
    public static final int ad_container = 2131624106;
    public static final int ad_content = 2131624233;
    public static final int ad_corner_image = 2131624749;
    public static final int ad_desc = 2131624112;
    public static final int ad_dl = 2131624115;
    public static final int ad_header = 2131624190;
    public static final int ad_icon = 2131624110;
    public static final int ad_image = 2131624107;
    /**
     * ad_image_fram (2131624184) and ad_image_frame (2131624231) are two different IDs that differ
     * only by a final letter. Using one where the other was meant compiles, but the lookup finds a
     * different view or none.
     */
    public static final int ad_image_fram = 2131624184;
    public static final int ad_image_frame = 2131624231;
    public static final int ad_item_desc = 2131624171;
    public static final int ad_item_icon = 2131624169;
    public static final int ad_item_title = 2131624170;
    public static final int ad_label_rect = 2131624116;
    public static final int ad_label_triangle = 2131624117;
    public static final int ad_large_left_corner = 2131624188;
    public static final int ad_layout = 2131624226;
    public static final int ad_name = 2131624228;
    public static final int ad_provider_source = 2131624185;
    public static final int ad_title = 2131624111;
    public static final int adunlock_card_content = 2131624193;
    public static final int adunlock_content = 2131624266;
    public static final int adunlock_dialog_close_icon = 2131624223;
    public static final int adunlock_dialog_download_button = 2131624229;
    public static final int adunlock_dialog_feature_desc = 2131624225;
    public static final int adunlock_dialog_feature_icon = 2131624224;
    public static final int adunlock_enable_btn = 2131624271;
    public static final int adunlock_install_tips = 2131624227;
    public static final int adunlock_switch = 2131624195;
    /**
     * app_info and current_scene sit in a much lower band, 21316239xx, than most entries here.
     * Code must not assume every ID falls near the ad_* values.
     */
    public static final int app_info = 2131623940;
    public static final int appicon_grid = 2131624197;
    public static final int apps_close_common_text_layout = 2131624273;
    public static final int apps_close_content = 2131624261;
    public static final int apps_close_result_icon = 2131624272;
    public static final int apps_count = 2131624274;
    public static final int back_arrow = 2131624213;
    public static final int backview_icon = 2131624240;
    public static final int battery_common_text_layout = 2131624277;
    public static final int battery_extend_content = 2131624263;
    public static final int battery_result_icon = 2131624276;
    public static final int blank_white_bg = 2131624257;
    public static final int blur_bg = 2131624747;
    public static final int bottom = 2131624016;
    public static final int bottom_content = 2131624239;
    public static final int button = 2131624036;
    public static final int card_area = 2131624252;
    public static final int card_header = 2131624198;
    public static final int card_list_view = 2131624255;
    public static final int close = 2131624750;
    public static final int com_common_text_layout = 2131624282;
    public static final int common_content = 2131624265;
    public static final int common_fixed_text = 2131624284;
    public static final int common_problem_text = 2131624283;
    public static final int common_result_icon = 2131624280;
    public static final int common_result_icon_bg = 2131624281;
    public static final int complete_checkview = 2131624166;
    /**
     * The four complete_star IDs are consecutive (…201 to …204). Code that walks them should still
     * list each field, because the numbering carries no guarantee.
     */
    public static final int complete_star1 = 2131624201;
    public static final int complete_star2 = 2131624202;
    public static final int complete_star3 = 2131624203;
    public static final int complete_star4 = 2131624204;
    public static final int container = 2131624103;
    public static final int content_layout = 2131624618;
    public static final int cool_common_text_layout = 2131624286;
    public static final int cool_result_icon = 2131624285;
    public static final int cpu_animator_layout = 2131624216;
    public static final int cpu_animator_view = 2131624205;
    public static final int cpu_container = 2131624214;
    public static final int cpu_cool_content = 2131624262;
    public static final int cpu_drop_text = 2131624288;
    public static final int cpu_temper_text = 2131624287;
    public static final int current_scene = 2131623941;
    /**
     * cw_0, cw_90, cw_180 and cw_270 are ordinary int IDs, and their values (…010 to …013) bear no
     * arithmetic relation to the numbers in their names. Code must not derive an angle from the ID
     * or an ID from an angle.
     */
    public static final int cw_0 = 2131624010;
    public static final int cw_180 = 2131624011;
    public static final int cw_270 = 2131624012;
    public static final int cw_90 = 2131624013;
    public static final int desc = 2131624619;
    public static final int diss_layout = 2131624217;
    public static final int dropd_count = 2131624289;
    /**
     * The name ds_recommend_ad also exists in DrawableRes with a different value, 2130837759 there
     * versus 2131624292 here. If both classes are statically imported, a bare ds_recommend_ad is
     * ambiguous and will not compile. Qualify it with the class name.
     */
    public static final int ds_recommend_ad = 2131624292;
    /**
     * This entry breaks the name order of its neighbours. Declaration order has no effect in Java,
     * so it can stay here or move without changing any value.
     */
    public static final int renrelix_content = 2131624267;
    public static final int renrelix_install_btn = 2131624294;
    public static final int renrelix_install_btn_notification = 2131624295;
    public static final int extend_count = 2131624278;
    public static final int extend_unit = 2131624279;
    public static final int fade_in = 2131623985;
    public static final int fade_in_out = 2131623986;
    public static final int fade_out = 2131623987;
    public static final int fake_head_content = 2131624253;
    public static final int fb_adchoices_view = 2131624186;
    public static final int fixed_text = 2131624305;
    public static final int fl_circle = 2131624215;
    public static final int google_ad = 2131624167;
    public static final int group_layouttransition_backup = 2131623943;
    public static final int icon = 2131624052;
    public static final int image = 2131624049;
    public static final int item_touch_helper_previous_elevation = 2131623946;
    public static final int large_view = 2131624183;
    public static final int left = 2131624017;
    public static final int linear = 2131624014;
    public static final int loading_circle = 2131624249;
    public static final int loading_layout = 2131624248;
    public static final int loading_text = 2131624250;
    public static final int lp_app_run_back_one_icon = 2131624236;
    public static final int lp_app_run_back_one_name = 2131624237;
    public static final int lp_app_run_back_one_tips = 2131624238;
    public static final int lp_feature_container = 2131624245;
    public static final int lp_guide_container = 2131624247;
    public static final int lp_guide_single_top_container = 2131624235;
    public static final int lp_guide_top_container = 2131624246;
    public static final int lp_top_panel_container = 2131624241;
    public static final int lp_top_panel_img_warn = 2131624242;
    public static final int lp_top_panel_img_warn_bg = 2131624243;
    public static final int lp_top_panel_txt_warn = 2131624244;
    public static final int media_layout = 2131624748;
    public static final int medium = 2131623988;
    public static final int mem_clean_content = 2131624264;
    public static final int mem_common_content = 2131624301;
    public static final int mem_common_size = 2131624298;
    public static final int mem_common_text_layout = 2131624297;
    public static final int mem_count = 2131624299;
    public static final int mem_result_icon = 2131624296;
    public static final int mem_unit = 2131624300;
    public static final int mode_in = 2131624030;
    public static final int mode_out = 2131624031;
    public static final int new_res_adunlock_desc = 2131624270;
    public static final int new_res_adunlock_icon = 2131624268;
    public static final int new_res_adunlock_title = 2131624269;
    public static final int new_res_renrelix_desc = 2131624293;
    public static final int new_res_renrelix_icon = 2131624290;
    public static final int new_res_renrelix_title = 2131624291;
    /**
     * new_res_page_ad_left_corner is also declared in DrawableRes, with value 2130837986 there.
     * The view ID (2131624176) is the one to use for locating the element, and the drawable ID for
     * the image it shows.
     */
    public static final int new_res_page_ad_default = 2131624174;
    public static final int new_res_page_ad_left_corner = 2131624176;
    /**
     * new_res_page_ad_right_corner (…191) and res_page_ad_right_corner (…187) are separate views.
     * The only difference in name is the new_ prefix.
     */
    public static final int new_res_page_ad_right_corner = 2131624191;
    public static final int notification_button = 2131623947;
    public static final int notification_content = 2131623948;
    public static final int notification_icon = 2131623949;
    public static final int notification_icon_text = 2131623950;
    public static final int notification_title = 2131623951;
    public static final int overlay_layout_params_backup = 2131623952;
    public static final int overlay_view = 2131623953;
    /**
     * Names here mix camelCase (parentMatrix, runningTransitions, springRopeView, transitionAlpha)
     * with underscore style. Each must be referenced exactly as spelled.
     */
    public static final int parentMatrix = 2131623954;
    public static final int problem_common_text_layout = 2131624303;
    public static final int problem_fix_content = 2131624260;
    public static final int problem_fixed = 2131624275;
    public static final int problem_result_icon = 2131624302;
    public static final int problem_text = 2131624304;
    public static final int pull_to_refresh_text = 2131624196;
    public static final int radial = 2131624015;
    public static final int recommend_card_content = 2131624251;
    public static final int recommend_icon = 2131624194;
    /**
     * replay also exists in DrawableRes, as 2130838033 there. This one, 2131624751, is the largest
     * value in this class and identifies a view or tag, not an image.
     */
    public static final int replay = 2131624751;
    public static final int res_page_ad_right_corner = 2131624187;
    public static final int restart = 2131624008;
    public static final int result_page = 2131624221;
    public static final int result_page_full = 2131624222;
    public static final int result_page_head_content = 2131624230;
    public static final int resultcard_header_portrait = 2131624199;
    public static final int resultcard_header_title = 2131624200;
    public static final int reverse = 2131624009;
    public static final int right = 2131624018;
    public static final int root_container = 2131624746;
    /**
     * run_app_backview and backview_icon are different IDs (…218 and …240). Code must name the
     * exact field.
     */
    public static final int run_app_backview = 2131624218;
    public static final int runningTransitions = 2131623965;
    public static final int scene_layoutid_cache = 2131623966;
    public static final int sequential = 2131624023;
    public static final int shimmer_container = 2131624180;
    public static final int single_res_page_head_bg = 2131624259;
    public static final int slide_arrow = 2131624256;
    public static final int spring = 2131624254;
    public static final int springRopeView = 2131624258;
    public static final int start_cool_cpu = 2131624219;
    public static final int taboola_right_brand = 2131624189;
    public static final int temperature_allview = 2131624206;
    public static final int temperature_layout = 2131624207;
    /**
     * The temperature_* IDs are six separate constants (…207 to …212) and temperature_allview is a
     * seventh. Code that fills them in must set each by name; no base-plus-offset lookup is valid.
     */
    public static final int temperature_overheated_text = 2131624210;
    public static final int temperature_text = 2131624208;
    public static final int temperature_text1 = 2131624209;
    public static final int temperature_text_drop = 2131624211;
    public static final int temperature_text_drop_degree = 2131624212;
    public static final int title = 2131624053;
    public static final int together = 2131624024;
    public static final int top = 2131624019;
    public static final int toast_message = 2131624741;
    public static final int toolbox_loading_des = 2131624742;
    public static final int toolbox_loading_dots = 2131624743;
    /**
     * Both spellings appear in this block: toolbox_normal_list_item_* (image, media) and
     * toolbox_normal_listitem_* (des, free_btn, icon, name). They name different IDs, so
     * references must follow each spelling exactly.
     */
    public static final int toolbox_normal_list_item_image = 2131624175;
    public static final int toolbox_normal_list_item_media = 2131624173;
    public static final int toolbox_normal_listitem_des = 2131624179;
    public static final int toolbox_normal_listitem_free_btn = 2131624182;
    public static final int toolbox_normal_listitem_icon = 2131624177;
    public static final int toolbox_normal_listitem_name = 2131624178;
    /**
     * The four transition* IDs are consecutive (…970 to …973) yet unrelated in meaning to their
     * order. Like every field here, they are inlined into calling classes at compile time, so
     * those classes must be rebuilt when a value changes.
     */
    public static final int transitionAlpha = 2131623970;
    public static final int transitionName = 2131623971;
    public static final int transitionPosition = 2131623972;
    public static final int transitionTransform = 2131623973;
}
