package com.fenvevo.emergency;

/**
 * Hard-coded string ids. Each must equal the generated id for the same name, or getText returns
 * another string or throws.
 */
public final class StringIds {

    // ------ string -------

    public static final int download_complete = 0x7f07005c;

    public static final int download_failed = 0x7f07005d;

    public static final int emergency_update_notification_content = 0x7f0700af;

    public static final int emergency_update_notification_title = 0x7f0700b0;

    public static final int install_sdcard_not_mounted = 0x7f0700c9;

    public static final int switchwidget_no_sim = 0x7f07015e;

    /**
     * Shown uppercased on the notification button.
     */
    public static final int update_update_now = 0x7f07016c;

    public static final int common_cancel = 0x7f07004b;

    public static final int emergency_update = 0x7f0700ac;

    public static final int emergency_update_dialog_content_new_version = 0x7f0700ad;

    public static final int emergency_update_dialog_ok_new_version = 0x7f0700ae;

    public static final int toolbox_enable_network_title = 0x7f070161;

    public static final int widget_apn_set = 0x7f07016d;

    public static final int widget_wifi_set = 0x7f07016e;
}
