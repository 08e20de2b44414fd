/*
 * Maps drawable names to fixed int IDs as compile-time constants, so other code can name a
 * drawable through a field instead of a literal number. Nothing here runs: the class only declares
 * values that callers read. A caller passes one of these ints to whatever drawable lookup it uses.
 * The number a name maps to must match the drawable the app was built with. If it does not, the
 * lookup fails or returns some other drawable.
 */
package com.duapps.scene;

/**
 * Every member is a static final int set from a literal, so javac copies the value into each class
 * that reads it rather than loading this class. If a number here changes, classes compiled against
 * the old value keep the old number until they are rebuilt too.
 */
public final class DrawableRes {
    /**
     * Every field is a plain int, so the compiler cannot stop a drawable ID from being passed
     * where a view ID or any other int is expected. The mistake only shows at run time, as a
     * missing or wrong resource.
     */
    public static final int ad = 2130837564;
    public static final int ad_icon_bg = 2130837570;
    public static final int ad_image_bg = 2130837571;
    public static final int ad_large_default_bg = 2130837575;
    public static final int admob_content_bg = 2130837593;
    public static final int adunlock_cross = 2130837594;
    public static final int adunlock_dialog_bg = 2130837595;
    public static final int adunlock_dialog_btn = 2130837596;
    public static final int close_dark = 2130837616;
    public static final int cpucooling_button = 2130837649;
    public static final int default_apk_icon = 2130837698;
    public static final int ds_access_finish_slide_arrow = 2130837706;
    public static final int ds_ad_badge_lefttop = 2130837707;
    /**
     * The normal and press entries for one button are separate constants one apart (…708 and
     * …709). Code needing both states must name each field and must not add or subtract to reach
     * the other, since the numbering is not a contract.
     */
    public static final int ds_ad_btn_normal = 2130837708;
    public static final int ds_ad_btn_press = 2130837709;
    public static final int ds_ad_close = 2130837710;
    public static final int ds_ad_default_btn_bg = 2130837711;
    public static final int ds_ad_default_small_icon = 2130837712;
    public static final int ds_ad_full_default = 2130837713;
    public static final int ds_ad_label = 2130837714;
    public static final int ds_ad_label_rect = 2130837715;
    public static final int ds_ad_splash_card_dl_bg = 2130837716;
    public static final int ds_admob_new_ad = 2130837717;
    public static final int ds_adunlock_card_image = 2130837718;
    public static final int ds_adunlock_card_switch_off = 2130837719;
    public static final int ds_adunlock_card_switch_on = 2130837720;

    /**
     * Across the whole class the values rise as the names rise in plain string order. A new entry
     * therefore has to keep that pairing, or the list stops matching the numbering it was taken
     * from.
     */
    public static final int ds_adunlock_circle = 2130837721;
    public static final int ds_adunlock_close_press = 2130837722;
    public static final int ds_adunlock_cross_icon = 2130837723;
    public static final int ds_back_arrow = 2130837724;
    public static final int ds_cloud_recommend_default = 2130837725;
    public static final int ds_common_btn_normal = 2130837726;
    public static final int ds_common_btn_pressed = 2130837727;
    public static final int ds_cpu_cooler_finish = 2130837728;
    public static final int ds_cpucool_btn_grey = 2130837729;
    public static final int ds_cpucooler_fan = 2130837730;
    public static final int ds_cpucooler_lines_black = 2130837731;
    public static final int ds_cpucooler_lines_white = 2130837732;
    public static final int ds_cpucooler_outterline_ring1 = 2130837733;
    public static final int ds_cpucooler_outterline_ring2 = 2130837734;
    public static final int ds_enable_false_bg = 2130837735;
    public static final int ds_full_ad_default_small_icon = 2130837736;

    /**
     * The six ds_ic_notify_scene_* names and the six ds_ic_scene_* names share suffixes but hold
     * different numbers, for example cpu is …738 in one set and …744 in the other. Choosing the
     * wrong prefix still compiles and just yields another image.
     */
    public static final int ds_ic_notify_scene_cellular_used = 2130837737;
    public static final int ds_ic_notify_scene_cpu = 2130837738;
    public static final int ds_ic_notify_scene_cpucool = 2130837739;
    public static final int ds_ic_notify_scene_power_consumption = 2130837740;
    public static final int ds_ic_notify_scene_power_low = 2130837741;
    public static final int ds_ic_notify_scene_ramlow = 2130837742;
    public static final int ds_ic_scene_cellular_used = 2130837743;
    public static final int ds_ic_scene_cpu = 2130837744;
    public static final int ds_ic_scene_cpucool = 2130837745;
    public static final int ds_ic_scene_power_consumption = 2130837746;
    public static final int ds_ic_scene_power_low = 2130837747;
    public static final int ds_ic_scene_ramlow = 2130837748;
    public static final int ds_icon_land_batteryfast = 2130837749;
    public static final int ds_icon_land_batterylow = 2130837750;
    public static final int ds_icon_land_cpuhigh = 2130837751;
    public static final int ds_icon_land_ramhigh = 2130837752;

    /**
     * The normal/press pairs here, such as ds_landingpage_btn_normal and ds_landingpage_btn_press,
     * follow the same rule as the ad buttons above. Each state is its own constant, adjacent in
     * value but to be referenced by name.
     */
    public static final int ds_inner_ad_btn_bg = 2130837753;
    public static final int ds_landing_page_warn_icon = 2130837754;
    public static final int ds_landing_page_warning = 2130837755;
    public static final int ds_landingpage_btn_normal = 2130837756;
    public static final int ds_landingpage_btn_press = 2130837757;
    public static final int ds_loading_circle = 2130837758;
    public static final int ds_recommend_ad = 2130837759;
    public static final int ds_res_page_recommend_default = 2130837760;
    public static final int ds_resultpage_adunlock_icon = 2130837761;
    public static final int ds_resultpage_battery_icon = 2130837762;
    public static final int ds_resultpage_caller_banner = 2130837763;
    public static final int ds_resultpage_caller_icon = 2130837764;
    public static final int ds_resultpage_checked_icon = 2130837765;
    public static final int ds_resultpage_checked_icon_bg = 2130837766;
    public static final int ds_resultpage_cup_cool_icon = 2130837767;
    public static final int ds_resultpage_renrelix_icon = 2130837768;
    public static final int ds_resultpage_screenoff_icon = 2130837769;
    public static final int ds_resultpage_speed_icon = 2130837770;
    public static final int ds_singlepage_recommend_mc_icon = 2130837771;
    public static final int ds_singlepage_recommend_pc_icon = 2130837772;
    public static final int ds_singlepage_recommend_pe_icon = 2130837773;
    /**
     * The three starmark entries (plain, left, middle) are distinct IDs. Code that picks one by
     * position must map each position to its field explicitly.
     */
    public static final int duscene_complete_checkmark = 2130837842;
    public static final int duscene_complete_starmark = 2130837843;
    public static final int duscene_complete_starmark_left = 2130837844;
    public static final int duscene_complete_starmark_middle = 2130837845;
    public static final int interstitial_ad_callaction_rect_bg = 2130837926;
    public static final int interstitial_ad_callaction_rect_normal_bg = 2130837927;
    public static final int interstitial_ad_callaction_rect_pressed_bg = 2130837928;
    public static final int landingpage_round_button = 2130837930;
    public static final int lp_guide_single_app_bg = 2130837958;
    public static final int lp_top_panel_circle = 2130837960;
    public static final int new_res_head_bg_cloud = 2130837980;
    public static final int new_res_head_bg_iceberg = 2130837981;
    public static final int new_res_head_bg_moutain = 2130837982;
    public static final int new_res_head_bg_pillar = 2130837983;
    public static final int new_res_head_bg_wave = 2130837984;
    public static final int new_res_page_ad_border = 2130837985;
    public static final int new_res_page_ad_left_corner = 2130837986;
    public static final int new_res_page_ad_right_corner = 2130837987;
    public static final int new_res_page_battery = 2130837988;
    public static final int new_res_page_big_default = 2130837989;
    public static final int new_res_page_booster = 2130837990;
    public static final int new_res_page_btn_normal = 2130837991;
    public static final int new_res_page_btn_press = 2130837992;
    /**
     * new_res_page_default and new_res_page_big_default are different drawables, …993 and …989.
     * Swapping them compiles without complaint.
     */
    public static final int new_res_page_default = 2130837993;
    public static final int new_res_page_icon_battery = 2130837994;
    public static final int new_res_page_icon_booster = 2130837995;
    public static final int new_resultcard_round_button = 2130837996;
    public static final int notification_bg = 2130837998;
    public static final int notification_cleaner_btn = 2130838000;
    public static final int public_button = 2130838029;
    public static final int replay = 2130838033;
    /**
     * result_card_bg_selector, result_card_btn and resultcard_header_crown differ in spelling
     * (result_card versus resultcard). References must use each name exactly as declared.
     */
    public static final int result_card_bg_selector = 2130838034;
    public static final int result_card_btn = 2130838035;
    public static final int resultcard_header_crown = 2130838036;
    public static final int scroll_bar_back = 2130838049;
    public static final int single_result_adunlock_btn = 2130838170;
    public static final int single_result_adunlock_switch_off = 2130838171;
    public static final int single_result_adunlock_switch_on = 2130838172;
    public static final int single_result_guide_button = 2130838173;
    public static final int single_result_page_btn_normal = 2130838174;
    public static final int single_result_page_btn_press = 2130838175;
    public static final int toast_bg = 2130838249;
    /**
     * Because the values follow string order of the names, the numeric suffixes do not count up
     * with the numbers. toolbox_dots_1 is …251, toolbox_dots_10 is …252 and toolbox_dots_2 is
     * …253, so a frame index cannot be turned into an ID by adding it to toolbox_dots.
     */
    public static final int toolbox_dots = 2130838250;
    public static final int toolbox_dots_1 = 2130838251;
    public static final int toolbox_dots_10 = 2130838252;
    public static final int toolbox_dots_2 = 2130838253;
    public static final int toolbox_dots_3 = 2130838254;
    public static final int toolbox_dots_4 = 2130838255;
    public static final int toolbox_dots_5 = 2130838256;
    public static final int toolbox_dots_6 = 2130838257;
    public static final int toolbox_dots_7 = 2130838258;
    public static final int toolbox_dots_8 = 2130838259;
    public static final int toolbox_dots_9 = 2130838260;
    /**
     * vol_close and vol_open are two separate constants. A toggle must pick between the fields,
     * not compute one from the other.
     */
    public static final int vol_close = 2130838280;
    public static final int vol_open = 2130838281;
    /**
     * This last entry holds the largest value in the class, 2130838285. Every ID in IdRes is
     * larger than that, so no drawable number here equals any view ID there.
     */
    public static final int ysbsdk_commercial_icon = 2130838285;
}
