package com.fenvevo.emergency;

/**
 * Container for resource views (id fold in res).
 */
public final class ViewIds {

    // ------ id -------

    public static final int notification_button = 0x7f0e000b;

    /**
     * showUpdateNotification fills this id, notification_title and notification_button. All three
     * must be views in notification_layout, or the notification cannot render.
     */
    public static final int notification_content = 0x7f0e000c;

    public static final int notification_icon = 0x7f0e000d;

    public static final int notification_title = 0x7f0e000f;

    public static final int cancel = 0x7f0e00c7;

    public static final int title_am_ly = 0x7f0e00df;

    public static final int logo = 0x7f0e00dd;

    public static final int paddingBegin = 0x7f0e00de;

    public static final int progress_bar = 0x7f0e00d1;

    public static final int update_information_imageView = 0x7f0e0202;

    public static final int progress_info = 0x7f0e0204;

    public static final int download_button = 0x7f0e0205;

    public static final int start_now = 0x7f0e0206;

    public static final int update_information = 0x7f0e0203;

    public static final int wifi = 0x7f0e0271;

    public static final int apn = 0x7f0e0272;

    public static final int title = 0x7f0e0075;

    public static final int titlebar = 0x7f0e0098;
}
