/*
 * Maps each string resource name to its integer identifier, and every value has the upper half
 * 0x7f07. Fields are listed mostly by name, but the values do not follow that order everywhere, so
 * a field's place in the list says nothing reliable about its number. The class holds only
 * constants, and nothing is computed or stored at run time.
 */
package com.duapps.scene;

/**
 * These are compile-time constants, so readers in other classes carry a copied value. Editing a
 * number here changes nothing for them until they are rebuilt.
 */
public final class StringRes
{

    /**
     * From ad_loading through adunlock_install_desc the low bits climb by one, from 0x25 to 0x2d.
     * The next field, backgroundtask_title, jumps to 0x31, so the numbering skips 0x2e to 0x30.
     */
    public static final int ad_loading = 0x7f070025;
    public static final int adunlock_card_btn = 0x7f070026;
    public static final int adunlock_card_desc = 0x7f070027;
    public static final int adunlock_card_title = 0x7f070028;
    public static final int adunlock_card_title_lock = 0x7f070029;
    public static final int adunlock_dialog_btn = 0x7f07002a;
    public static final int adunlock_dialog_desc = 0x7f07002b;
    public static final int adunlock_dialog_title = 0x7f07002c;
    public static final int adunlock_install_desc = 0x7f07002d;
    public static final int backgroundtask_title = 0x7f070031;
    public static final int battery_low_btn = 0x7f070034;
    public static final int battery_low_content = 0x7f070035;
    public static final int battery_low_tickertext = 0x7f070036;
    public static final int battery_low_title = 0x7f070037;
    public static final int battery_sharpdec_title = 0x7f070038;
    public static final int battery_sharpdec_title_red = 0x7f070039;
    /**
     * At 0x7f07001e this is the lowest value in the class, even though its name places it
     * mid-list. The highest is new_res_page_ad_btn_default at 0x7f0701a4.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f07001e;
    public static final int cpu_cool_down_button_msg = 0x7f070050;
    public static final int cpu_cooler_message = 0x7f070051;
    public static final int cpu_cooler_right_icon_text = 0x7f070053;
    public static final int cpu_cooler_tickertext = 0x7f070055;
    public static final int cpu_cooling_result_card_msg = 0x7f070057;
    public static final int cpu_scanning_msg = 0x7f070058;
    public static final int cpu_temperature_drop_msg = 0x7f070059;
    public static final int cpu_temperature_state_normal_msg = 0x7f07005a;
    public static final int cpu_temperature_state_overheated_msg = 0x7f07005b;
    public static final int ds_ad_nonetwork_message = 0x7f07005e;
    public static final int ds_renrelix_card_btn_notification = 0x7f07005f;
    public static final int ds_renrelix_card_desc = 0x7f070060;
    public static final int ds_renrelix_card_full_btn_install = 0x7f070061;
    public static final int ds_renrelix_card_full_button_open = 0x7f070062;
    public static final int ds_renrelix_card_full_desc = 0x7f070063;
    /**
     * The neighbours of this field hold 0x7f070063 and 0x7f070064, but it holds 0x7f07017e.
     * Sorting the fields by value would therefore move it far from the other ds_renrelix_card
     * names.
     */
    public static final int ds_renrelix_card_full_title = 0x7f07017e;
    public static final int ds_renrelix_card_title = 0x7f070064;
    public static final int ds_singlepage_recommend_mc_desc = 0x7f070065;
    public static final int ds_singlepage_recommend_mc_title = 0x7f070066;
    public static final int ds_singlepage_recommend_pc_desc = 0x7f070067;
    public static final int ds_singlepage_recommend_pc_title = 0x7f070068;
    public static final int ds_singlepage_recommend_pe_desc = 0x7f070069;
    public static final int ds_singlepage_recommend_pe_title = 0x7f07006a;
    /**
     * The low bits skip from 0x93 to 0x95 here, and later from 0xe4 to 0xe7 and from 0xe7 to 0xef.
     * Gaps like these are normal in this class and carry no meaning on their own.
     */
    public static final int duappd_ad_item_action_btn = 0x7f070093;
    public static final int duapps_ad_loading_switch_google_play_des = 0x7f070095;
    public static final int duapps_ad_no_apps_refresh_button_text = 0x7f070096;
    public static final int duapps_ad_no_browser_play = 0x7f070097;
    public static final int killing_apps_cooldown_cpu = 0x7f0700d5;
    public static final int landing_page_common_complete_tip = 0x7f0700d6;
    public static final int landing_page_frequent_network_app_tip = 0x7f0700d9;
    public static final int landing_page_frequent_network_func_tip = 0x7f0700da;
    public static final int landing_page_low_battery_func = 0x7f0700db;
    public static final int landing_page_low_battery_func_tip = 0x7f0700dc;
    public static final int landing_page_mem_high_func = 0x7f0700dd;
    public static final int landing_page_mem_high_func_tip = 0x7f0700de;
    public static final int landing_page_title_optimized = 0x7f0700e0;
    public static final int landing_page_title_problem_found = 0x7f0700e1;
    public static final int landing_page_title_suggestion = 0x7f0700e2;
    public static final int landingpage_apps_des = 0x7f0700e3;
    public static final int landingpage_basharpdec_des = 0x7f0700e4;
    public static final int landingpage_header_title = 0x7f0700e7;
    public static final int lp_resolve_btn_txt = 0x7f0700ef;
    public static final int netflow_screenoff_btn = 0x7f0700fb;
    public static final int netflow_screenoff_title = 0x7f0700fc;
    /**
     * This value, 0x7f0701a4, also sits apart: the rest of the new_res_page group runs without
     * gaps from 0x7f0700fe to 0x7f070106.
     */
    public static final int new_res_page_ad_btn_default = 0x7f0701a4;
    public static final int new_res_page_battery_button = 0x7f0700fe;
    public static final int new_res_page_battery_content = 0x7f0700ff;
    public static final int new_res_page_battery_download_btn = 0x7f070100;
    public static final int new_res_page_battery_title = 0x7f070101;
    public static final int new_res_page_booster_button = 0x7f070102;
    public static final int new_res_page_booster_content = 0x7f070103;
    public static final int new_res_page_booster_download_btn = 0x7f070104;
    public static final int new_res_page_booster_title = 0x7f070105;
    public static final int new_res_page_collage_download_btn = 0x7f070106;
    public static final int no_process_optimized_result_msg = 0x7f070107;
    /**
     * The rec_detail fields take 0x16f to 0x171 in the low bits, and the two rec_renrelix fields
     * below continue the run at 0x172 and 0x173.
     */
    public static final int rec_detail_btn = 0x7f07016f;
    public static final int rec_detail_desc4 = 0x7f070170;
    public static final int rec_detail_desc5 = 0x7f070171;
    /**
     * rec_renrelix (0x173) has a higher entry than rec_renrelix_notify (0x172), although it sorts
     * first by name.
     */
    public static final int rec_renrelix = 0x7f070173;
    public static final int rec_renrelix_notify = 0x7f070172;
    /**
     * The result_page fields and the two after them drop back to a run from 0x118 to 0x120, then
     * total_cpu_content jumps to 0x162. Checked across the whole class, no two fields share a
     * value, so each name resolves to exactly one string.
     */
    public static final int result_page_apps_close_text = 0x7f070118;
    public static final int result_page_battery_extend_text = 0x7f070119;
    public static final int result_page_cpu_droped_text = 0x7f07011a;
    public static final int result_page_cpu_temperature_text = 0x7f07011b;
    public static final int result_page_mem_clean_text = 0x7f07011c;
    public static final int result_page_problem_fixed_text = 0x7f07011d;
    public static final int result_page_problem_text = 0x7f07011e;
    public static final int running_apps_heatingup_cpu = 0x7f07011f;
    public static final int scanning_cpu_title = 0x7f070120;
    public static final int total_cpu_content = 0x7f070162;
    public static final int total_cpu_title = 0x7f070163;
    public static final int total_memory_tickertext = 0x7f070164;

}
