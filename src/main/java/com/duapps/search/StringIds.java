/*
 * Maps Android string resource ids from the generated R.string class onto public constant names in
 * com.duapps.search. The constant name often differs from the resource it reads: the
 * search_delete_* entries read db_delete_* strings, and several others add or drop a prefix. The
 * right-hand side is therefore the only reliable way to find the text that is actually shown.
 */
package com.duapps.search;

public final class StringIds {
	/**
	 * This line and the next four all read strings whose resource names start with db_delete_, not
	 * search_delete_.
	 */
	public static final int search_delete_all_records = R.string.db_delete_all;
	public static final int search_delete_all_records_dialog = R.string.db_delete_all_message;
	public static final int search_delete_cancel = R.string.db_delete_cancel;
	public static final int search_delete_confirm = R.string.db_delete_confirm;
	public static final int search_delete_single_record = R.string.db_delete_single_message;
	/**
	 * The network and loading messages read resources without the search_ prefix, for example
	 * enable_network_message and loading_message.
	 */
	public static final int search_enable_network_message = R.string.enable_network_message;
	public static final int search_nonetwork_message = R.string.nonetwork_message;
	public static final int search_loading_message = R.string.loading_message;
	
	public static final int contain_sponsored_content = R.string.contain_sponsored_content;
	public static final int open_search = R.string.open_search;
	public static final int search_no_sim_message = R.string.no_sim_message;
	/**
	 * search_settings reads duapps_ad_settings, so editing this text also changes it wherever that
	 * resource is used directly.
	 */
	public static final int search_settings = R.string.duapps_ad_settings;
	
	//Common Text
	public static final int duapps_ad_empty_title = R.string.ad_empty_title;
	public static final int duapps_ad_no_apps_refresh_button_text = R.string.ad_no_apps_refresh_button_text;
	public static final int duapps_ad_no_browser_play = R.string.duapp_ad_no_browser_play;
	/**
	 * The constant name does not match its resource; it reads devices_no_google_play.
	 */
	public static final int duapps_ad_loading_switch_google_play_des = R.string.devices_no_google_play;

	//Ad Card
	public static final int duappd_ad_item_action_btn = R.string.duappd_ad_item_ad_action_text;

	public static final int float_search_window = R.string.float_search_window;
	public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
	public static final int search_bar_hint = R.string.search_bar_hint;
	public static final int search_bar_hint_ad = R.string.search_bar_hint_ad;
	public static final int search_bar_enable = R.string.search_bar_enable;
	/**
	 * search_check_btn and the loading-failed and network constants below drop the search_ prefix
	 * in their resources, for example check_btn and loading_failed_btn.
	 */
	public static final int search_check_btn = R.string.check_btn;
	public static final int search_buzz_head = R.string.search_buzz_head;
	public static final int search_loading_failed = R.string.loading_failed;
	public static final int search_network_mobile = R.string.network_mobile;
	public static final int search_network_wifi = R.string.network_wifi;
	public static final int search_network_empty = R.string.network_empty;
	public static final int search_loading_failed_btn = R.string.loading_failed_btn;
}
