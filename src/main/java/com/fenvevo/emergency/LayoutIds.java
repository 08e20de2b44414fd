package com.fenvevo.emergency;

/**
 * Container for resource layouts (layout fold in res).
 */
public final class LayoutIds {

    // ------ layout -------

    public static final int emergency_activity = 0x7f04007a;

    public static final int emergency_update_dialog = 0x7f04007b;

    /**
     * RemoteViews layout for the update notification. It must contain the title, content and
     * button view ids.
     */
    public static final int notification_layout = 0x7f0400a2;

    public static final int network_one_key_switch_layout = 0x7f0400a1;

    public static final int common_titlebar = 0x7f040034;
}
